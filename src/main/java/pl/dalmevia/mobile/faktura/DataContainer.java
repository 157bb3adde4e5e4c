/*
 * Application-wide state that the activities reach through getApplication(): a lazily created
 * CompanyInfoDb and a plain int position. The position is held only in memory and is lost when the
 * process ends. Every database wrapper calls createDB first, so callers never get a null database
 * through these methods.
 */
package pl.dalmevia.mobile.faktura;

import android.app.Application;

import pl.dalmevia.android.noti.Noti;
import pl.dalmevia.mobile.faktura.database.CompanyInfoDb;

public class DataContainer extends Application {
    public CompanyInfoDb database;
    private int posInTable = 0;
    
    public static final String PREFS_NAME_NOTIFS = "faktura_notifs";
    @Override
    public void onCreate() {
	    super.onCreate();
	    	
	    // Any failure while setting up Noti is only printed, so the app still starts without it.
	    try{
	    	Noti.initialize(19L,getApplicationContext(),this.getResources().obtainTypedArray(R.array.icons_id));
	    	Noti.setNotyficationLayoutIDs(R.layout.notification_simple, R.id.notification_title, R.id.notification_text, R.id.notification_im);
	    	Noti.commitTags();
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	    
    }
	public int countElementInDb(){
		createDB();
		return database.countElementsInDB();
	}
	
	public CompanyInfo getFirstCompany(){
		createDB();
		return database.getFirstCompany();
	}
	
	public CompanyInfo getCompanyInPos(int pos){
		createDB();
		return database.getCompanyInPos(pos);
	}
	
	public CompanyInfo getCompanyWithId(int id){
		createDB();
		return database.getCompanyWithId(id);
	}
	
	public void InsertToDb(CompanyInfo ci){
		createDB();
		database.InsertCompany(ci);
	}
	
	public void UpdateInDb(CompanyInfo ci){
		createDB();
		database.UpdateCompany(ci);
	}
	
	
	/**
	 * Creates the database helper once, on first use, from the application context rather than
	 * from an activity.
	 */
	private void createDB(){
		if(database==null){
			database = new CompanyInfoDb(getApplicationContext());
		}
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		if(database!=null)
			database.close();
	}
	public int getLastPosInTable(){
		return posInTable;
	}
	public void setLastPosInTable(int i){
		posInTable=i;
	}
}
