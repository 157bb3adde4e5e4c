/*
 * Supplies one PrezentScreen per stored company, mapping the 0-based page position to the 1-based
 * position DataContainer takes, so page 0 shows company 1. The page count is the live row count
 * read from the database on each call.
 */
package pl.dalmevia.mobile.faktura.viewpager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import pl.dalmevia.mobile.faktura.DataContainer;

public class ViewPagerAdapter extends FragmentPagerAdapter
{
	private Context _context;
	private DataContainer instance_;
	
	public ViewPagerAdapter(Context context, FragmentManager fm, DataContainer dt_) 
	{
		super(fm);
		instance_ = dt_;
		_context = context;
	}
	
	@Override
	public Fragment getItem(int position) 
	{	
		// take data form container when enter to screen
		return PrezentScreen.newInstance(_context, instance_.getCompanyInPos(position + 1));
	}

	@Override
	public int getCount() 
	{
		return instance_.database.countElementsInDB();
	}

}
