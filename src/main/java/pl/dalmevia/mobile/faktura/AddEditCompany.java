/*
 * Form for adding, editing and deleting one company record, opened with an optional int extra
 * editPos that holds a company id. onResume chooses the mode: no extras or an id of -1 means a new
 * company with the delete button hidden. Otherwise the company is looked up through the shared
 * DataContainer and its fields are copied into the EditTexts. The save, delete and cancel handlers
 * write through DataContainer where needed, then return to Info_Screen with CLEAR_TOP and finish
 * this activity.
 */
package pl.dalmevia.mobile.faktura;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class AddEditCompany extends Activity {
    private DataContainer instance_;
    /**
     * Null until a company is loaded in onResume; saveNewCompany uses it to choose between insert
     * and update.
     */
    CompanyInfo currentCompany;
    // True once the fields hold the stored or restored values, so later resumes keep unsaved edits.
    private boolean fieldsFilled;
    	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance_ = (DataContainer)AddEditCompany.this.getApplication();
        setContentView(R.layout.add_edit_page);
        // A non-null bundle means the EditTexts already got their text back from the saved state,
        // so onResume must not overwrite it with stored values.
        fieldsFilled = savedInstanceState!=null;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Intent in = getIntent();
		Bundle extras = in.getExtras();
		if(extras==null){
		    Button delete = (Button)findViewById(R.id.delete_button);
	        delete.setVisibility(View.INVISIBLE);
		}else {
			// Bundle.getInt returns 0 when the key is absent, so extras without editPos are looked
			// up as id 0.
			int c_Id = extras.getInt("editPos");
			if(c_Id!=-1){
				currentCompany = instance_.getCompanyWithId(c_Id);
				// An unknown id leaves the fields blank and currentCompany null, so saving inserts
				// a new company. The stored values are filled in once only.
				if(currentCompany!=null && !fieldsFilled){
					fieldsFilled = true;
					((EditText)findViewById(R.id.company_Name)).setText(currentCompany.Name());
					((EditText)findViewById(R.id.company_Address_1)).setText(currentCompany.Company_Address_L1());
					((EditText)findViewById(R.id.company_Address_2)).setText(currentCompany.Company_Address_L2());
					((EditText)findViewById(R.id.company_NIP)).setText(currentCompany.Company_NIP());
					((EditText)findViewById(R.id.car_reg_number)).setText(currentCompany.Car_Number());
					((EditText)findViewById(R.id.company_REGON)).setText(currentCompany.Company_Regon());
					((EditText)findViewById(R.id.company_Bank_Account)).setText(currentCompany.Company_Bank_Account());
				}
			}else {
			    Button delete = (Button)findViewById(R.id.delete_button);
		        delete.setVisibility(View.INVISIBLE);
			}
		}
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean result = true;
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	Intent int_ = new Intent(this, Info_Screen.class);
            int_.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(int_);
            finish();
            
	    } else {
	        result = super.onKeyDown(keyCode, event);
	    }
	    return result;
	} 
    @Override
    protected void onPause() {
    	
    	super.onPause();
    }
    @Override
    protected void onDestroy() {
    
    	super.onDestroy();
    }
    
    public void deleteCompany(View view){
    	// currentCompany is only set after getCompanyWithId has run, which creates the database
    	// object, so the direct field access here finds it initialised.
    	if(currentCompany!=null)
    		instance_.database.DeleteCompany(currentCompany);
    	// Resets the shared position to 0 after any delete, even when no company was loaded.
    	instance_.setLastPosInTable(0);
    	Intent int_ = new Intent(this, Info_Screen.class);
        int_.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(int_);
        finish();
    }
    public void cancel(View view){
    	Intent int_ = new Intent(this, Info_Screen.class);
        int_.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(int_);
        finish();
    }
    public void saveNewCompany(View view){
    	String cName = ((EditText)findViewById(R.id.company_Name)).getText().toString();
        // Names shorter than two characters are rejected and nothing is saved.
        if(cName.length()<2){
        	Toast.makeText(this, getText(R.string.company_name_length),Toast.LENGTH_LONG).show();
        }else{
        	cName = ((EditText)findViewById(R.id.company_Name)).getText().toString();
    	String cAddress_1 = ((EditText)findViewById(R.id.company_Address_1)).getText().toString();
    	String cAddress_2 = ((EditText)findViewById(R.id.company_Address_2)).getText().toString();
    	String cNIP = ((EditText)findViewById(R.id.company_NIP)).getText().toString();
    	String carNumber = ((EditText)findViewById(R.id.car_reg_number)).getText().toString();
    	String cREGON = ((EditText)findViewById(R.id.company_REGON)).getText().toString();
    	String cBank_Account = ((EditText)findViewById(R.id.company_Bank_Account)).getText().toString();
    	    if(currentCompany==null){
    	    	currentCompany= new CompanyInfo(cName, cAddress_1, cAddress_2, cNIP, carNumber, cREGON, cBank_Account);
    	    	instance_.InsertToDb(currentCompany);
            	// The stored position becomes the row count after the insert; with two companies
            	// already saved, adding a third sets it to 3.
            	instance_.setLastPosInTable(instance_.countElementInDb());
    	    }
    	    else{
    	    	// Keeps the loaded id so UpdateInDb targets the same record; only the text fields
    	    	// come from the form.
    	    	currentCompany = new CompanyInfo(currentCompany.Company_Id(), cName, cAddress_1, cAddress_2, cNIP, carNumber, cREGON, cBank_Account);
    	    	instance_.UpdateInDb(currentCompany);
    	    }
    	
    	// Both save paths end here; a rejected name skips this and leaves the form open for
    	// correction.
    	Intent int_ = new Intent(this, Info_Screen.class);
        int_.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(int_);
        finish();
    }
    }
    
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
}
