/*
 * Shows the fixed info text on the shared text_page layout with its next button hidden. On Back it
 * returns to Info_Screen instead of the previous activity.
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
import android.widget.TextView;

public class About extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_page);
		Button next = (Button)findViewById(R.id.next_button);
		next.setVisibility(View.VISIBLE);
	}
	@Override
	protected void onResume() {
		// onCreate makes the button visible, but onResume always runs after it and hides it with
		// GONE, so the button takes no space while this screen is shown.
		super.onResume();
		TextView infoView = (TextView)findViewById(R.id.info_txt_te);
		infoView.setText(R.string.info_txt);
		Button next = (Button)findViewById(R.id.next_button);
		next.setVisibility(View.GONE);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean result = true;
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	// Back clears everything above Info_Screen from the task and finishes this activity;
	    	// returning true stops the default Back handling.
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
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
}
