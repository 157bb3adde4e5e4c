/*
 * Shows the stored companies as swipeable pages, one per row, with up to five tab headers and
 * content slots built to match the row count. The application object, a DataContainer, is shared
 * state: it exposes the database and remembers the last viewed 1-based position, which the page
 * listener writes and onResume reads back to reopen that page. A screen wake lock is created once,
 * held while the activity is resumed and released on pause. Menu actions open the edit, add or
 * about screens and finish this activity.
 */
package pl.dalmevia.mobile.faktura.viewpager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableRow;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdView;

import pl.dalmevia.mobile.faktura.About;
import pl.dalmevia.mobile.faktura.AddEditCompany;
import pl.dalmevia.mobile.faktura.CompanyInfo;
import pl.dalmevia.mobile.faktura.DataContainer;
import pl.dalmevia.mobile.faktura.R;

public class Main_Activity extends FragmentActivity implements AdListener
{

	private AdView adView;
	/**
	 * Acquired in onResume and released in onPause, so each acquire is matched within one resume
	 * cycle.
	 */
	private PowerManager.WakeLock mWakeLock;
	private ViewPager _mViewPager;
	private ViewPagerAdapter _adapter;
	private DataContainer instance_;
	/**
	 * Company on the visible page; its id is what the edit menu sends.
	 */
	private CompanyInfo currentCompany;
	
  @SuppressWarnings("deprecation")
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    instance_ = (DataContainer) getApplication();
	setContentView(R.layout.main);
	
	//screen do not sleep
	if (mWakeLock == null)
    {
    	mWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "blockScreen");
    }
	
    //loading advert
    adView = (AdView) findViewById(R.id.advert);
    adView.setAdListener(this);
    AdRequest request = new AdRequest();
    adView.loadAd(request);
    
    //generation elements if any avaliable
    if(instance_.database.countElementsInDB() > 0)
    {
    
	    LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    TableRow tr_ = (TableRow)findViewById(R.id.table_to_add);
	    // cases fall through: one tab header per company
	    switch (instance_.database.countElementsInDB())
	    {
		    	// The row count picks the entry case: a count of 3 enters at case 3 and adds tab2,
		    	// tab1 then tab0; counts above 5 hit default and add none.
		    	case 5:
		    	{
		    		View tmp = inflater.inflate(R.layout.tab_header, null);
		    		tmp.setId(R.id.tab4);
		    		tr_.addView(tmp);
		    	}
		    	case 4:
		    	{
		    		View tmp = inflater.inflate(R.layout.tab_header, null);
		    		tmp.setId(R.id.tab3);
		    		tr_.addView(tmp);
		    	}
		    	case 3:
		    	{
		    		View tmp = inflater.inflate(R.layout.tab_header, null);
		    		tmp.setId(R.id.tab2);
		    		tr_.addView(tmp);
		    	}
		    	case 2:
		    	{
		    		View tmp = inflater.inflate(R.layout.tab_header, null);
		    		tmp.setId(R.id.tab1);
		    		tr_.addView(tmp);
		    	}
		    	case 1:
		    	{
		    		View tmp = inflater.inflate(R.layout.tab_header, null);
		    		tmp.setId(R.id.tab0);
		    		tr_.addView(tmp);
		    	}
		    	default:
		    	break;
	    }
	  
	    tr_ = (TableRow)findViewById(R.id.table_row);
	    
	    // cases fall through: one tab content per company
	    switch (instance_.database.countElementsInDB())
	    {
		    	// Same entry rule as the headers, so each header gets one content slot with the
		    	// matching suffix.
		    	case 5:
		    	{
		    		View tmp = inflater.inflate(R.layout.tab_content, null);
		    		tmp.setId(R.id.content4);
		    		tr_.addView(tmp);
		    	}
		    	case 4:
		    	{
		    		View tmp = inflater.inflate(R.layout.tab_content, null);
		    		tmp.setId(R.id.content3);
		    		tr_.addView(tmp);
		    	}
		    	case 3:
		    	{
		    		View tmp = inflater.inflate(R.layout.tab_content, null);
		    		tmp.setId(R.id.content2);
		    		tr_.addView(tmp);
		    	}
		    	case 2:
		    	{
		    		View tmp = inflater.inflate(R.layout.tab_content, null);
		    		tmp.setId(R.id.content1);
		    		tr_.addView(tmp);
		    	}
		    	case 1:
		    	{
		    		View tmp = inflater.inflate(R.layout.tab_content, null);
		    		tmp.setId(R.id.content0);
		    		tr_.addView(tmp);
		    	}
		    	default:
		    	break;
	    }  
	    
	    // The pager and adapter exist only when rows were found above; onResume finishes when the
	    // count is 0 before it touches them.
	    _mViewPager = (ViewPager) findViewById(R.id.viewPager);
	    // The adapter reads rows through instance_ each time a page is built, so pages follow the
	    // database.
	    _adapter = new ViewPagerAdapter( getApplicationContext(), this.getSupportFragmentManager(), instance_ );
	    _mViewPager.setAdapter( _adapter );
	    
	    setTab();
    }
  }

	
  @Override
  protected void onResume()
  {
	super.onResume();
    mWakeLock.acquire();
    
    // stop program if database is empty
    if(instance_.database.countElementsInDB() == 0)
    	finish();
    else
    {
    	// if there is something to show, set as review on last seen
	    _mViewPager.getAdapter().notifyDataSetChanged();
	    // Stored positions are 1-based and pages 0-based: lastPos 3 selects page 2, while 0 or
	    // less skips the lookup.
	    int lastPos = instance_.getLastPosInTable();
	    if(lastPos > 0)
	    {
	    	currentCompany = instance_.getCompanyInPos(lastPos);
	    	_mViewPager.setCurrentItem(lastPos - 1);
	    }
	    // Falls back to the first page and stores position 1 when currentCompany is still null,
	    // for example when the saved position is past the last row.
	    if (currentCompany == null)
	    {
	    	_mViewPager.setCurrentItem(0);
	    	currentCompany = instance_.getFirstCompany();
	    	instance_.setLastPosInTable(1);
	    }
    }
  }
	  
  
  @Override
  protected void onPause()
  {
	  super.onPause();
	  mWakeLock.release();
  }
  

  // setting current tab
  private void setTab()
  {
	// Keeps the saved position and currentCompany in step with the visible page, so onResume
	// reopens it and the edit menu targets it.
	_mViewPager.setOnPageChangeListener( new ViewPager.OnPageChangeListener()
	{
		@Override
		public void onPageScrollStateChanged(int state) 
		{
			
		}
	
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
		{
			
		}
	
		@Override
		public void onPageSelected(int position) 
		{
			// Stored 1-based to match getCompanyInPos and the lastPos - 1 step in onResume.
			instance_.setLastPosInTable(position+1);
			currentCompany = instance_.getCompanyInPos(position+1);
		}
	});
	
  }
  
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.menu_, menu);
		return true;
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
			case R.id.edit:
			{
				Intent int_ = new Intent(this, AddEditCompany.class);
				// Sends the database id of the shown company, or -1 when none is set, the same
				// value the add branch sends.
				if(currentCompany != null)
					int_.putExtra("editPos", currentCompany.Company_Id());	
				else
					int_.putExtra("editPos", -1);
				startActivity(int_);
				finish();
				break;
			}
			case R.id.add:
			{
				// The cap of five matches the five tab slots onCreate can build.
				if(instance_.countElementInDb() < 5)
				{
					Intent int_ = new Intent(this, AddEditCompany.class);
					int_.putExtra("editPos", -1);
					startActivity(int_);
					finish();
				}
				else
				{
					// no more that 5 accounts
					Toast.makeText(this, getText(R.string.max_account), Toast.LENGTH_LONG).show();
				}
				break;
			}
			case R.id.about:
			{
				Intent int_ = new Intent(this, About.class);
				startActivity(int_);
				finish();
				break;
			}
		}
		return true;
	}

	// removing rotation functionality
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		  // Forces portrait on each configuration change instead of letting the layout follow
		  // rotation.
		  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	
	@Override
	public void onDismissScreen(Ad ad)
	{}

	@Override
	public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) 
	{
		// Any failure other than a network error retries at once with a fresh request; a network
		// error leaves the banner empty.
		if (!errorCode.equals(ErrorCode.NETWORK_ERROR))
		{
			ad.stopLoading();
			ad.loadAd(new AdRequest());
		}
	}

	@Override
	public void onLeaveApplication(Ad ad) 
	{
		
	}

	@Override
	public void onPresentScreen(Ad ad) 
	{
		
	}

	@Override
	public void onReceiveAd(Ad ad)
	{
	
	}

}
