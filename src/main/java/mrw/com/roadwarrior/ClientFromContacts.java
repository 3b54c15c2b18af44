/*
 * Opens the system contact picker as soon as the activity starts and returns the picked contact's
 * name, phone, email and joined postal address to the caller in a result intent. It also maps the
 * client table's column names onto those values by keyword and builds a row array sized to the
 * table. It then looks the name up in the client table; on a match it flags a duplicate and
 * returns the stored id, phone, email and addresses too. getContactInfo must run before
 * saveClientToArray, because it opens the database helper and sets the column indexes that the
 * second call reads. onDestroy closes the helper.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

public class ClientFromContacts extends Activity
{

    /**
     * Request code for the picker; onActivityResult acts only on results that carry it.
     */
    private static final int ACTIVITY_PICK_CONTACT = 2;

    private MainDbAdapter mMainDbHelper; 
    
    /**
     * Indexes into the client table's column-name array, set by getClientColumnNames; -1 means no
     * column matched, so that value is never written into the row.
     */
    private int nameCol1 = -1;
    private int phoneCol1 = -1;
    private int notesCol1 = -1;
    private int termsCol1 = -1;
    private int emailCol1 = -1;
    private int sAddrCol1 = -1;
    private int bAddrCol1 = -1;
    private int AddrCol1 = -1;
    
    /**
     * Row values in client-table column order, with slot 0 left null; returned as "arrayToInsert",
     * and left null if saveClientToArray returns early.
     */
    private String [] sValues;
    
    private String name = "";
    private String phoneNumber = "";
    private String emailAddress = "";
    private String poBox = "";
    private String street = "";
    private String city = "";
    private String state = "";
    private String postalCode = "";
    private String country = "";
    private String fullAddr = "";

    /**
     * Set only when saveClientToArray finds an existing client with the same name; otherwise they
     * keep false, -1 and empty strings.
     */
    private boolean duplName = false;
    private long dbId = -1;
    private String dbPhoneNumber = "";
    private String dbEmailAddress = "";
    private String dbFullAddrB = "";
    private String dbFullAddrS = "";
	
    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // No layout is set; the activity only hosts the picker and passes its result back.
        Intent pickContactII = new Intent(Intent.ACTION_PICK);
        pickContactII.setType(ContactsContract.Contacts.CONTENT_TYPE);
        startActivityForResult(pickContactII, ACTIVITY_PICK_CONTACT);

    }
   
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode)
        {
            case ACTIVITY_PICK_CONTACT:
            {
            	if (resultCode == Activity.RESULT_OK)
				{
                    // The order matters, because saveClientToArray uses mMainDbHelper and the
                    // column indexes that getContactInfo sets up.
                    getContactInfo(intent);
                    saveClientToArray();
                    
                    Intent mIntent = new Intent();
        	       	mIntent.putExtra("name",name);
        	       	mIntent.putExtra("phone",phoneNumber);
        	       	mIntent.putExtra("email",emailAddress);
        	       	mIntent.putExtra("addr",fullAddr);
        	       	mIntent.putExtra("duplicateName",duplName);
        	       	mIntent.putExtra("dbId",dbId);
        	       	mIntent.putExtra("dbPhoneNumber",dbPhoneNumber);
        	       	mIntent.putExtra("dbEmailAddress",dbEmailAddress);
        	       	mIntent.putExtra("dbFullAddrB",dbFullAddrB);
        	       	mIntent.putExtra("dbFullAddrS",dbFullAddrS);
        	       	mIntent.putExtra("arrayToInsert",sValues);

        	       	setResult(Activity.RESULT_OK, mIntent);
                	finish();
				} else {
	     	       	// A cancelled pick changes nothing in the caller.
	     	       	setResult(Activity.RESULT_CANCELED);
	                finish();
				 }
            }
        }
    }


    protected void getContactInfo(Intent intent)
    {
        mMainDbHelper = new MainDbAdapter(this);
    	mMainDbHelper.open();
    	getClientColumnNames();

        String contactId = "";
    	Uri contactData = intent.getData();
    	// The picked contact URI is queried for its id and display name. Phone, email and postal
    	// rows are then fetched by separate queries filtered on that id. In each loop the last row
    	// read wins, so a contact with several numbers keeps only the last one.
    	Cursor c =  managedQuery(contactData, null, null, null, null);
    	if (c != null) 
        {
    	   startManagingCursor(c);
    	   while (c.moveToNext()) 
    	   {
    		   contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
    		   name = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
               
    		   String hasNumber = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
    		   boolean hasNum = false;
    		   // The phone table is queried only when HAS_PHONE_NUMBER reads "1".
    		   if (hasNumber.equalsIgnoreCase("1")) {
                   hasNum = true;
    		   } else {
                   hasNum = false;
    		   }
    	       if(Boolean.parseBoolean(String.valueOf(hasNum)))
    	       {
    	    	   Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null, 
    	    			   ContactsContract.CommonDataKinds.Phone.CONTACT_ID+" = " + contactId, null, null);
    	    	   startManagingCursor(phones);
    	    	   while (phones.moveToNext()) 
    	    	   {
    	    		   phoneNumber=phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));    	            
    	    	   }
    	       }

    	       Cursor emails = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,null,
   	    			   ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactId,null, null);
    	       startManagingCursor(emails);
    	       while (emails.moveToNext()) 
    	       {
    	    	   emailAddress=emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));    	            
    	       }
    	   
    	       Cursor address = getContentResolver().query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,null,
    	    		   ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactId,null, null);
    	       startManagingCursor(address);
    	       while (address.moveToNext()) 
    	       {
    	    	   poBox=address.getString(address.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POBOX));    
    	    	   street=address.getString(address.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
    	    	   city=address.getString(address.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
    	    	   state=address.getString(address.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION));
    	    	   postalCode=address.getString(address.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
    	    	   country=address.getString(address.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY));
    	       }
    	   }
    	}
       	// The setters turn a null phone or email into one space and join the address parts. For
       	// example, street "1 Main St" and city "Springfield" with the rest null give "1 Main St
       	// Springfield " with a trailing space.
       	setName(name);
       	setPhoneNumber(phoneNumber);
       	setEmail(emailAddress);
       	setAddr(poBox, street, city, state, postalCode, country);
    }
    
    
    
	public void saveClientToArray()
	{
		Cursor c_client;
	
		int nbrOfCol;
		
		String[] mColumns;
		
		mColumns = mMainDbHelper.getClientColumnName();
		// A null name or an empty column list leaves sValues null and the duplicate fields at
		// their defaults.
		if(name == null || mColumns == null || mColumns.length == 0)
		{
            return;
		}
		
	        
	        nbrOfCol = mColumns.length;
	        
	        sValues = new String[nbrOfCol];
	        
	        sValues[0] = null; // the ID column is left empty
	        
	        // Every slot after the id starts empty, so unmatched columns insert as "" rather than
	        // null.
	        for(int i=1; i<nbrOfCol; i++)
	        	sValues[i] = "";

	        fullAddr = getAddr();

	        // A value is written only when its column was matched and lies inside the array.
	        if(nameCol1 > -1 && nameCol1<nbrOfCol) sValues[nameCol1] = name;
	        if(emailCol1 > -1 && emailCol1<nbrOfCol) sValues[emailCol1] = emailAddress;
	        if(phoneCol1 > -1 && phoneCol1<nbrOfCol) sValues[phoneCol1] = phoneNumber;
	        // The same joined address goes into each matched address column.
	        if(bAddrCol1 > -1 && bAddrCol1<nbrOfCol) sValues[bAddrCol1] = fullAddr;
	        if(sAddrCol1 > -1 && sAddrCol1<nbrOfCol) sValues[sAddrCol1] = fullAddr;
	        if(AddrCol1 > -1 && AddrCol1<nbrOfCol) sValues[AddrCol1] = fullAddr;

	        // ========================================================
	        // Search the client database and check if the client is already there
	        // ========================================================
	        c_client = mMainDbHelper.fetchClient_byName(name);
	    	if ( c_client != null) 
	    	{
		     	startManagingCursor(c_client);
		        // Any row with this name counts as a duplicate, and only the cursor's current row
		        // is read.
		        if(c_client.getCount() > 0)
		        {
		        	duplName = true;
		        	// An update keeps the columns that the contact leaves empty.
		        	for(int i=1; i<nbrOfCol; i++)
		        		if(sValues[i] != null && sValues[i].trim().equals("")) sValues[i] = null;
		        	// Column 0 of the fetched row is taken as the client id.
		        	dbId = c_client.getLong(0);
		        	// The reads reuse the indexes from the column-name array, so they assume the
		        	// cursor returns columns in that order; any exception leaves an empty string.
		        	try {
		        		dbPhoneNumber = c_client.getString(phoneCol1);
		        	} catch (Exception e) {
		        		dbPhoneNumber = "";
		        	}
		        	try {
		        		dbEmailAddress = c_client.getString(emailCol1);
		        	} catch (Exception e) {
		        		dbEmailAddress = "";
		        	}
		        	try {
		        		dbFullAddrB = c_client.getString(bAddrCol1);
		        	} catch (Exception e) {
		        		dbFullAddrB = "";
		        	}
		        	try {
		        		dbFullAddrS = c_client.getString(sAddrCol1);
		        	} catch (Exception e) {
		        		dbFullAddrS  = "";
		        	}
		        }
	        }
		
		return;
	}
	
    @Override
	public void onDestroy()
    {
        if (mMainDbHelper != null) {
        	mMainDbHelper.close();
        }
        super.onDestroy();
        
	}
    
   	/**
   	 * Matches each column name to a field by keyword, case-sensitively, so only uppercase names
   	 * match.
   	 */
   	public void getClientColumnNames()
 	{
		String[] mClientColumnName;
		
		int nbrOfCol;
		String colName;
		
		mClientColumnName = mMainDbHelper.getClientColumnName();
		if(mClientColumnName == null || mClientColumnName.length == 0)
			return;
	
	// get the column name array
        nbrOfCol = mClientColumnName.length;
        
        for(int i=0; i<nbrOfCol; i++)
        {
			colName = mClientColumnName[i];
			if(colName == null)
				continue;
			
			// Underscores, hyphens and spaces are removed first, so "CELL_PHONE" becomes
			// "CELLPHONE".
			colName = colName.replaceAll("_", "");
			colName = colName.replaceAll("-","");
			colName = colName.replaceAll(" ","");
			// The else-if order sets priority. An exact "NAME" overrides an earlier partial match:
			// for columns "_id", "CLIENT_NAME", "NAME", nameCol1 goes 1 then 2. "CELLPHONE"
			// overrides any earlier phone column, and most other keywords keep their first match.
			// A column such as "EMAIL_ADDR" counts as email, not address.
			if(colName.equals("NAME")) {
				nameCol1 = i;
			} else if(nameCol1 == -1 && colName.contains("NAME")) {
				nameCol1 = i;
			} else if(colName.contains("CELLPHONE")) {
				phoneCol1 = i;
			} else if(colName.contains("PHONE")) {
				if(phoneCol1 == -1)
					phoneCol1 = i;
			} else if(colName.contains("EMAIL")) {
				if(emailCol1 == -1)
					emailCol1 = i;
			} else if(colName.contains("SADDR")) {
				if(sAddrCol1 == -1)
					sAddrCol1 = i;
			} else if(colName.contains("BADDR")) {
				if(bAddrCol1 == -1)
					bAddrCol1 = i;
			} else if(colName.contains("ADDR")) {
				if(AddrCol1 == -1)
					AddrCol1 = i;
			} else if(colName.contains("NOTE")) {
				// An exact "NOTE" or "NOTES" always takes the slot, and other note-like names keep
				// the first match.
				if(!colName.equals("NOTE") && !colName.equals("NOTES"))
				{
					if(notesCol1 == -1)
						notesCol1 = i;
				} else {
					notesCol1 = i;
				}
			} else if(colName.contains("TERMS")) {
				if(termsCol1 == -1)
					termsCol1 = i;
			}
        }
     
        return;
	}
    
   	   	
    public void setName(String name)
    {
        this.name = name;
        return;
    }
    
    public String getName()
    {
        return name;
    }
    
    
    public void setPhoneNumber(String phoneNumber) 
    {
    	// check for null because phone could be null
    	phoneNumber = (phoneNumber == null) ? " " : phoneNumber;
        this.phoneNumber = phoneNumber;
        return;
    }
    
    public String getPhoneNumber()
    {
        return phoneNumber;
    }
    
    
    public void setEmail(String emailAddress)
    {
    	emailAddress = (emailAddress == null) ? " " : emailAddress;
        this.emailAddress = emailAddress;
        return;
    }
    
    public String getEmail()
    {
        return emailAddress;
    }
    
    
    public void setAddr(String poBox, String street, String city, String state, String postalCode, String country)
    {
        // Each non-null part is followed by one space; when all six are null the result is "".
        String fullAdd = "";

    	if(poBox != null)
			fullAdd += poBox + " ";
    	if(street != null)
			fullAdd += street + " ";
        if(city != null)
			fullAdd += city + " ";
        if(state != null)
			fullAdd += state + " ";
        if(postalCode != null)
			fullAdd += postalCode + " ";
        if(country != null)
			fullAdd += country + " ";
                
        this.fullAddr = fullAdd;
        return;
    }
    
    public String getAddr()
    {
        return fullAddr;
    }
    
    
}
