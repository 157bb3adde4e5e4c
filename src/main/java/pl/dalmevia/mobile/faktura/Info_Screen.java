/*
 * Entry screen that routes on stored data. Each time it resumes it counts stored companies; with
 * at least one it opens Main_Activity and finishes. With none it shows the text_page layout with
 * the next button visible. addNewCompany opens AddEditCompany without extras, which puts that form
 * in add mode.
 */
package pl.dalmevia.mobile.faktura;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import pl.dalmevia.android.noti.AvNotyficationActionType;
import pl.dalmevia.android.noti.Noti;
import pl.dalmevia.mobile.faktura.viewpager.Main_Activity;

public class Info_Screen extends Activity{
    private DataContainer instance_;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance_ = (DataContainer)Info_Screen.this.getApplication();
		// Runs once per creation of this activity, not on each resume.
		Noti.sendStatistics(AvNotyficationActionType.STATS_LAUNCHED);
	}
	@Override
	protected void onResume() {
		super.onResume();
		int size = instance_.countElementInDb();
		if(size > 0){
				Intent int_ = new Intent(this, Main_Activity.class);
				startActivityForResult(int_,0);
				finish();
		}else{
			// The layout is set only in the empty case; when companies exist, the activity
			// finishes without showing a view.
			setContentView(R.layout.text_page);
			Button next = (Button)findViewById(R.id.next_button);
			next.setVisibility(View.VISIBLE);
		}
	}
	@Override
	protected void onPause() {
		
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}
	
	public void addNewCompany(View view) {
			Intent addCompany = new Intent(this, AddEditCompany.class);		  
			this.startActivityForResult(addCompany, 0);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
}
