/*
 * Stores company records for the app in one SQLite table and maps rows to and from CompanyInfo
 * objects. The helper creates the table on first open and, on a version change, drops and
 * recreates it. Reads fetch the full column list in a fixed order and read it by the index
 * constants below, so that projection order and those constants must change together. Writes copy
 * each CompanyInfo field into a ContentValues keyed by the column-name constants.
 */
package pl.dalmevia.mobile.faktura.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import pl.dalmevia.mobile.faktura.CompanyInfo;

public class CompanyInfoDb extends SQLiteOpenHelper 
{
	/**
	 * Raising this value triggers onUpgrade, which discards every stored company.
	 */
	private static final int DATABASE_VERSION = 1;
	public static final String dbName = "companyInfoDB";
	//columnts names
	public static final String colID = "companyID";
	public static final String colName = "CompanyName";
	public static final String colAddres_1 = "Address_L1";
	public static final String colAddres_2 = "Address_L2";
	public static final String colNip = "Nip";
	public static final String colCarNumber = "CarNumber";
	public static final String colRegon = "Regon";
	public static final String colBankAccount = "BankAccount"; 
	//tables names
	public static final String companyTable = "Company"; 
	//columns index
	public static int COMPANY_ID = 0;
    public static int COMPANY_NAME = COMPANY_ID + 1;
    public static int COMPANY_ADDRESS_1 = COMPANY_NAME + 1;
    public static int COMPANY_ADDRESS_2 = COMPANY_ADDRESS_1 + 1;
    public static int COMPANY_NIP = COMPANY_ADDRESS_2 + 1;
    public static int COMPANY_CAR_NUMBER = COMPANY_NIP + 1;
    public static int COMPANY_REGON = COMPANY_CAR_NUMBER + 1;
    public static int COMPANY_BANK_ACCOUNT = COMPANY_REGON + 1;
	
    public CompanyInfoDb(Context context) 
    {
    	super(context, dbName, null, DATABASE_VERSION);
    }

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		// AUTOINCREMENT makes SQLite hand out ids that are not reused after a delete, so a company
		// id held elsewhere in the app points at the same record or at none. All other columns are
		// TEXT with no NOT NULL rule.
		String createCompanyTable = "CREATE TABLE " + companyTable + " (" + colID + " INTEGER PRIMARY KEY AUTOINCREMENT, " 
		+ colName + " TEXT, " + colAddres_1 + " TEXT, " + colAddres_2 + " TEXT, " + colNip + " TEXT, "+ colCarNumber + " TEXT, " + colRegon + " TEXT, " + colBankAccount + " TEXT" + ")";
		db.execSQL(createCompanyTable);
	}
	
	
	/**
	 * Upgrading keeps no data: oldVersion and newVersion are not looked at and the table is
	 * rebuilt empty.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + companyTable);
		// create fresh company table
		this.onCreate(db);
	 
	}

	//number of accounts added by user, -1 on error
	public int countElementsInDB()
	{
		int count = 0;
		Cursor cur = null;
		try
		{
			SQLiteDatabase db = this.getReadableDatabase();
			// Fetches every row only to read the count; the cursor is closed in finally on both
			// the success and the error path.
			cur = db.query(companyTable, null, null, null, null, null, null);
			count = cur.getCount();
		}
		catch(Exception ex)
		{
			count = -1;
		}
		finally
		{
			if (cur != null)
				cur.close();
		}
		return count;
	}
	
	public CompanyInfo getFirstCompany()
	{
		// Opening the database sits before the try, so a failure there reaches the caller instead
		// of becoming null.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur = null;
		try
		{
			// No ORDER BY is given, so the first row is whichever SQLite returns first; the method
			// yields null when the table is empty or a read throws.
			cur = db.query(companyTable, new String[] {colID, colName, colAddres_1,colAddres_2, colNip,
					colCarNumber, colRegon, colBankAccount}, null, null, null, null, null);
			if (cur != null)
			{
		        if (cur.moveToFirst())
		        {
		        	cur.moveToFirst();
		        	int id = cur.getInt(COMPANY_ID);
		        	String tmpName = cur.getString(COMPANY_NAME);
		            String tmpAddress_1 = cur.getString(COMPANY_ADDRESS_1);
		            String tmpAddress_2 = cur.getString(COMPANY_ADDRESS_2);
		            String tmpNIP = cur.getString(COMPANY_NIP);
		            String tmpCar = cur.getString(COMPANY_CAR_NUMBER);
		            String tmpRegon = cur.getString(COMPANY_REGON);
		            String tmpBankAccount = cur.getString(COMPANY_BANK_ACCOUNT);
		            return new CompanyInfo(id, tmpName, tmpAddress_1, tmpAddress_2, tmpNIP, tmpCar, tmpRegon, tmpBankAccount);
		        }
			}
		}
		catch(Exception ex)
		{
			return null;
		}
		finally
		{
			if (cur != null)
				cur.close();
		}
		return null;
	}
	
	// position is 1-based, the cursor starts before the first row
	public CompanyInfo getCompanyInPos(int pos)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur = null;
		try
		{
			cur = db.query(companyTable, new String[] {colID, colName, colAddres_1,colAddres_2, colNip,
					colCarNumber, colRegon, colBankAccount}, null, null, null, null, null);
			if (cur != null)
			{
		        // move() is relative to position -1, so pos 1 lands on row 0 and 3 on row 2. A
		        // value of 0 or less, or one past the row count, fails the move and the method
		        // returns null.
		        if (cur.move(pos))
		        {
		        	int id = cur.getInt(COMPANY_ID);
		        	String tmpName = cur.getString(COMPANY_NAME);
		            String tmpAddress_1 = cur.getString(COMPANY_ADDRESS_1);
		            String tmpAddress_2 = cur.getString(COMPANY_ADDRESS_2);
		            String tmpNIP = cur.getString(COMPANY_NIP);
		            String tmpCar = cur.getString(COMPANY_CAR_NUMBER);
		            String tmpRegon = cur.getString(COMPANY_REGON);
		            String tmpBankAccount = cur.getString(COMPANY_BANK_ACCOUNT);
		            return new CompanyInfo(id, tmpName, tmpAddress_1, tmpAddress_2, tmpNIP, tmpCar, tmpRegon, tmpBankAccount);
		        }
			}
		}
		catch(Exception ex)
		{
			return null;
		}
		finally
		{
			if (cur != null)
				cur.close();
		}
		return null;
	}
	
	public CompanyInfo getCompanyWithId(int comp_id)
	{
		
		Cursor cur = null;
		SQLiteDatabase db = this.getReadableDatabase();
		try
		{
			// The id is bound as a selection argument; because it is the primary key the query
			// yields at most one row, and an unknown id ends in null.
			cur = db.query(companyTable, new String[] {colID, colName, colAddres_1,
					colAddres_2, colNip, colCarNumber, colRegon, colBankAccount}, 
					colID + "=?",new String[] {String.valueOf(comp_id)},null, 
					null, null);	
			 if (cur != null)
		            if (cur.moveToFirst())
		            {
		            	int id = cur.getInt(COMPANY_ID);
		            	String tmpName = cur.getString(COMPANY_NAME);
			            String tmpAddress_1 = cur.getString(COMPANY_ADDRESS_1);
			            String tmpAddress_2 = cur.getString(COMPANY_ADDRESS_2);
			            String tmpNIP = cur.getString(COMPANY_NIP);
			            String tmpCar = cur.getString(COMPANY_CAR_NUMBER);
			            String tmpRegon = cur.getString(COMPANY_REGON);
			            String tmpBankAccount = cur.getString(COMPANY_BANK_ACCOUNT);
			            return new CompanyInfo(id, tmpName, tmpAddress_1, tmpAddress_2, tmpNIP, tmpCar, tmpRegon, tmpBankAccount);
		            }
		}
		catch(Exception ex)
		{
			return null;
		}
		finally
		{
			if (cur != null)
				cur.close();
		}
		return null;
	}
	
	public void InsertCompany(CompanyInfo ci)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// The id is not put, so SQLite assigns a new one on insert and ci.Company_Id() plays no
		// part here.
		cv.put(colName, ci.Name());
		cv.put(colAddres_1, ci.Company_Address_L1());
		cv.put(colAddres_2, ci.Company_Address_L2());
		cv.put(colNip, ci.Company_NIP());
		cv.put(colCarNumber, ci.Car_Number());
		cv.put(colRegon, ci.Company_Regon());
		cv.put(colBankAccount, ci.Company_Bank_Account());
		
		db.insert(companyTable, colID, cv);
		db.close();
	}
	
	public int UpdateCompany(CompanyInfo ci)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(colName, ci.Name());
		cv.put(colAddres_1, ci.Company_Address_L1());
		cv.put(colAddres_2, ci.Company_Address_L2());
		cv.put(colNip, ci.Company_NIP());
		cv.put(colCarNumber, ci.Car_Number());
		cv.put(colRegon, ci.Company_Regon());
		cv.put(colBankAccount, ci.Company_Bank_Account());
		// Matches the row by id, which SQLite reads as plain equality; returns the number of rows
		// changed, 0 when no row has that id.
		return db.update(companyTable, cv, colID +" == " + ci.Company_Id(), null);
		
	}
	public void DeleteCompany(CompanyInfo ci)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		
		// Only the id of ci is used; if no row has it, nothing is removed and no error is raised.
		db.delete(companyTable, colID + "=?", new String[] {String.valueOf(ci.Company_Id() )});
		db.close();
	}
}
