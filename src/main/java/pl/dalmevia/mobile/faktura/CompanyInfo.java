/*
 * Holds one company: seven text fields and an integer id, with getters and s_-prefixed setters.
 * AddEditCompany builds the seven-argument form for a company not yet stored. It uses the id form
 * to update an existing record, carrying over the id it loaded.
 */
package pl.dalmevia.mobile.faktura;

import java.io.Serializable;

public class CompanyInfo implements Serializable {
	private String name_;
	private String company_address_l1;
	private String company_address_l2;
	private String company_nip;
	private String company_regon;
	private String car_registration_number;
	private String company_bank_account;
	private int company_id;
	

	/**
	 * Leaves company_id at the int default 0; only s_Company_Id can change it on this object
	 * afterwards.
	 */
	public CompanyInfo(String companyName, String companyAddres_1, String companyAddres_2, String cNIP, String carNumber, String cRegon, String cBank_account){

		name_ = companyName;
		company_address_l1= companyAddres_1;
		company_address_l2= companyAddres_2;
		company_nip = cNIP;
		car_registration_number = carNumber;
		company_regon=cRegon;
		company_bank_account=cBank_account;
	}
	
	public CompanyInfo(int c_Id, String companyName, String companyAddres_1, String companyAddres_2, String cNIP, String carNumber, String cRegon, String cBank_account){

		company_id = c_Id;
		name_ = companyName;
		company_address_l1= companyAddres_1;
		company_address_l2= companyAddres_2;
		company_nip = cNIP;
		car_registration_number = carNumber;
		company_regon=cRegon;
		company_bank_account=cBank_account;		
	}
	public int Company_Id(){
		return company_id;
	}
	public void s_Company_Id(int i){
		company_id = i;
	}
	
	public String Name(){
		return name_;
	}
	
	public void s_Name(String name){
		name_=name;
	}
	
	public String Company_Address_L1(){
		return company_address_l1;
	}
	
	public void s_Company_Address_L1(String l){
		company_address_l1 = l;
	}
	
	public String Company_Address_L2(){
		return company_address_l2;
	}
	
	public void s_Company_Address_L2(String s){
		company_address_l2 = s;
	}
	
	public String Company_NIP(){
		return company_nip;
	}
	
	public void s_Company_NIP(String s){
		company_nip = s;
	}
	
	public void s_Car_Number(String s){
		car_registration_number = s;
	}
	
	public String Car_Number(){
		return car_registration_number;
	}
	
	public String Company_Regon(){
		return company_regon;
	}
	
	public void s_Company_Regon(String s){
		company_regon = s;
	}
	
	public String Company_Bank_Account(){
		return company_bank_account;
	}
	
	public void s_Company_Bank_Account(String s){
		company_bank_account = s;
	}
	
	
	
	/**
	 * Joins six fields with single spaces and leaves out the car registration number and the id; a
	 * null field prints as the text null.
	 */
	public String toString(){
		return name_+" "+company_address_l1+" "+company_address_l2+" "+company_nip+" "+company_regon+" "+company_bank_account;
	}
}
