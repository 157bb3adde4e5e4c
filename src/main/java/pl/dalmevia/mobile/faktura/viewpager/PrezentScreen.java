/*
 * Renders one company as a page: the company travels in the fragment's arguments as a
 * Serializable, and onCreateView reads it back and fills the layout's text fields. An optional
 * field with empty text is hidden along with its label group, so a page shows only the data the
 * company has.
 */
package pl.dalmevia.mobile.faktura.viewpager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pl.dalmevia.mobile.faktura.CompanyInfo;
import pl.dalmevia.mobile.faktura.R;

public class PrezentScreen extends Fragment
{
	/**
	 * Read from the arguments on each onCreateView, so it reflects what newInstance stored.
	 */
	private CompanyInfo currentCompany;
	
	/**
	 * The company goes in the arguments, which the framework keeps when it rebuilds the fragment
	 * through its no-argument constructor.
	 */
	public static Fragment newInstance(Context context, CompanyInfo currentCompany_) 
    {
		PrezentScreen f = new PrezentScreen();
		Bundle args = new Bundle();
		args.putSerializable("company", currentCompany_);
		f.setArguments(args);
		return f;
    }

	@Override
	public void onPause() 
	{
		super.onPause();
		
	}

	@Override
	public void onResume() 
	{
		super.onResume();
	}

	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{	
		// Inflated without a parent, so no parent layout params are applied; the view is returned
		// unfilled when the arguments hold no company.
		ViewGroup root = (ViewGroup)inflater.inflate(R.layout.view_page, null);
		currentCompany = (CompanyInfo)getArguments().getSerializable("company");
		if (currentCompany != null)
		{
	    	TextView textKey;
	    	
	    	//company  name
     		textKey = (TextView)root.findViewById(R.id.company_Name_value);
			// The name is set without an emptiness check, so it is shown even when empty.
			textKey.setText(currentCompany.Name());
			
			//company Address
			if(currentCompany.Company_Address_L1().length() > 0 || currentCompany.Company_Address_L2().length() > 0)
				root.findViewById(R.id.company_Address_View).setVisibility(View.VISIBLE);
			else
				root.findViewById(R.id.company_Address_View).setVisibility(View.GONE);
			
			// address line 1
			if (currentCompany.Company_Address_L1().length() > 0)
     		{
				textKey = (TextView)root.findViewById(R.id.company_Address_1_value);
				textKey.setText(currentCompany.Company_Address_L1());
     		}
			else
				root.findViewById(R.id.company_Address_1_value).setVisibility(View.GONE);
			
			// address line 2
			if(currentCompany.Company_Address_L2().length() > 0)
     		{
				textKey = (TextView)root.findViewById(R.id.company_Address_2_value);
				textKey.setText(currentCompany.Company_Address_L2());
     		}
			else
				root.findViewById(R.id.company_Address_2_value).setVisibility(View.GONE);
			
			// company NIP number
			if(currentCompany.Company_NIP().length() > 0)
     		{
				
				// Unlike the address lines, an empty NIP hides both its label group and its value,
				// and a non-empty one re-shows the group.
				root.findViewById(R.id.company_NIP_View).setVisibility(View.VISIBLE);
				textKey = (TextView)root.findViewById(R.id.company_NIP_value);
				
				textKey.setText(currentCompany.Company_NIP());
     		}
			else
			{
				root.findViewById(R.id.company_NIP_View).setVisibility(View.GONE);
				root.findViewById(R.id.company_NIP_value).setVisibility(View.GONE);
			}
			
			// car registration number
			if(currentCompany.Car_Number().length() > 0)
     		{
				root.findViewById(R.id.car_reg_View).setVisibility(View.VISIBLE);
				textKey = (TextView)root.findViewById(R.id.car_reg_number_value);
				textKey.setText(currentCompany.Car_Number());
     		}
			else
			{
				root.findViewById(R.id.car_reg_View).setVisibility(View.GONE);
				root.findViewById(R.id.car_reg_number_value).setVisibility(View.GONE);
			}
			
			// REGON
			if(currentCompany.Company_Regon().length() > 0)
     		{
				root.findViewById(R.id.company_Regon_View).setVisibility(View.VISIBLE);
				textKey = (TextView)root.findViewById(R.id.company_REGON_value);
				textKey.setText(currentCompany.Company_Regon());
     		}
			else
			{
				root.findViewById(R.id.company_Regon_View).setVisibility(View.GONE);
				root.findViewById(R.id.company_REGON_value).setVisibility(View.GONE);
			}
			
			
			// bank account
			if(currentCompany.Company_Bank_Account().length() > 0)
     		{
				// Same pattern as NIP: empty text hides group and value, while non-empty text
				// makes the group visible and sets the value.
				root.findViewById(R.id.company_bank_account_View).setVisibility(View.VISIBLE);
				textKey = (TextView)root.findViewById(R.id.company_Bank_Account_value);
				textKey.setText(currentCompany.Company_Bank_Account());
     		}
			else
			{
				root.findViewById(R.id.company_bank_account_View).setVisibility(View.GONE);
				root.findViewById(R.id.company_Bank_Account_value).setVisibility(View.GONE);
			}	
		} 
		
		return root;
	}
}
