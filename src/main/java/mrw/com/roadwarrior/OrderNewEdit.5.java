package mrw.com.roadwarrior;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Order entry screen. It offers client and product autocomplete, fills order fields from the
 * client record, and e-mails the document.
 */
public class OrderNewEdit extends ListActivity implements View.OnClickListener, View.OnKeyListener {

	private EditText orderTerms;
	private EditText orderEmail;
	private EditText orderPhone;
	private EditText orderPhone2;
	private EditText orderSAddr;
	private EditText orderBAddr;
	private EditText orderClNote;
	private AutoCompleteTextView clientView;
	private AutoCompleteTextView productView;
	private String[] mColumns;  // Column names of the last table read
	String[] clientNames;  // Used for Autocomplete
	private TextView scrProductDescr;
	private EditText scrProductPrice;
	
	private MainDbAdapter  mMainDbHelper;
	
	private ImageView  image;

	private String txt_eMail = "";
	private String emailSubject = "";
	private String emailShortMsg = "";

	String[] productNames;  // Used for Autocomplete
	String[] productPrice; 
	String[] productTaxable; 
	String[] productDesc; 
	long[] productId; 
	private long currentProdId = -1;
	private String scr_clientEmail = new String();
	private int nbrOfCol = -1;
	private int prodNameCol1 = -1;
	private int priceCol1 = -1;
	private int taxableCol1 = -1;
	private int descrCol1 = -1;
	private int barcodeCol = -1;
	private String fileNameForSDCard = "";
	
	public String progressRpt = "";

	/**
	 * Send the document e-mail to the client through GmailSender, from the company e-mail account.
	 * The outcome is appended to progressRpt.
	 */
	private void sendEmail_java() {
		try {
			Utility.l("i", "=== OrderNewEdit.sendEmail_1(): before call for GmailSender - e-mail from Gmail");
			
			boolean myCoEmailOk = false;
			boolean clientEmailOk = false;
			String myCompanyEmail = mMainDbHelper.getMyCompanyEmail();
			String myCompanyPassword = mMainDbHelper.getMyCompanyEmailPwd();
			
			if (myCompanyEmail != null && !myCompanyEmail.trim().equals("")) {
				int idxAt = myCompanyEmail.indexOf('@');
				int idxPoint = myCompanyEmail.indexOf('.');
				if (idxAt > 0 && idxPoint > 0 && idxPoint > idxAt && myCompanyPassword != null && myCompanyPassword != null) {
					myCoEmailOk = true;
				}
			}
			
			if (scr_clientEmail != null && !scr_clientEmail.trim().equals("")) {
				int idxAt = scr_clientEmail.indexOf('@');
				int idxPoint = scr_clientEmail.indexOf('.');
				if (idxAt > 0 && idxPoint > 0 && idxPoint > idxAt) {
					clientEmailOk = true;
				}
			}

			if (!myCoEmailOk) {
				progressRpt += "\n3. Document was Not e-mailed because your company e-mail address is invalid:"
						+" \n  "+myCompanyEmail+"\n\nGo to Main Menu->Customize->My Company tab and enter valid e-mail address";
				Utility.l("w", "=== OrderNewEdit.sendEmail_1(): emailSubject="+emailSubject+", scr_clientEmail="+scr_clientEmail+", myCompanyEmail="+myCompanyEmail+
						" was Not e-mailed because your company e-mail address is invalid.");
				return;
			}
			if (!clientEmailOk) {
				progressRpt += "\n3. Document was Not e-mailed because client e-mail address is invalid:"
						+" \n  "+scr_clientEmail;
				Utility.l("w", "=== OrderNewEdit.sendEmail_1(): emailSubject="+emailSubject+", scr_clientEmail="+scr_clientEmail+", myCompanyEmail="+myCompanyEmail+
						" was Not e-mailed because client e-mail address is invalid.");
				return;
			}
			
			// send e-mail
			GmailSender sender = new GmailSender(myCompanyEmail, myCompanyPassword);
			
			String sendingStatus = sender.sendMail(emailSubject, txt_eMail, myCompanyEmail, scr_clientEmail);
			// Success is recognised only by this exact status text from sendMail. Null or any
			// other text is reported as a failure.
			if (sendingStatus != null && sendingStatus.equals("E-Mail Successfully Send")) {
				progressRpt += "\n3. Document e-mailed to your client\n  "+scr_clientEmail;
				Utility.l("i", "=== OrderNewEdit.sendEmail_1(): emailSubject="+emailSubject+", scr_clientEmail="+scr_clientEmail+", myCompanyEmail="+myCompanyEmail+
						" was Successfully e-mailed.");
			}else {
				progressRpt += "\n3. Document e-mail Fail.";
				Utility.l("w", "=== OrderNewEdit.sendEmail_1(): emailSubject="+emailSubject+", scr_clientEmail="+scr_clientEmail+", myCompanyEmail="+myCompanyEmail+
						" was Not e-mailed because sendingStatus="+sendingStatus);
			}

		}catch(Exception e) {
			progressRpt += "\n3. Document was Not e-mailed to your client. System error.";
			Utility.l("e", "=== OrderNewEdit.sendEmail_1(): was Not e-mailed because of Eception., emailSubject="+emailSubject+", scr_clientEmail="+scr_clientEmail+
					"\n e="+e.getMessage() );
		}
	}
	
	/**
	 * Send the document to the client through the device e-mail application chooser.
	 * The document on the SD card is attached only in the paid version.
	 */
	private void sendEmail_android() {
		try {
			
			progressRpt += "\n3. Starts e-maile Document process\n  ";
				
			int appVersion = mMainDbHelper.getPaidTrialApp();
			if (appVersion == 1) {
				progressRpt = "WARNING: at Trial version document NOT attached to email";
			}
				
			final Intent sendIntent = new Intent(Intent.ACTION_SEND);
			
			// Get client e-mail, if avail 
			
			String clientEmail_fromScreen = "";
			if (scr_clientEmail != null && !scr_clientEmail.trim().equals("")) {
				int idxAt = scr_clientEmail.indexOf('@');
				int idxPoint = scr_clientEmail.indexOf('.');
				if (idxAt > 0 && idxPoint > 0 && idxPoint > idxAt) {
					clientEmail_fromScreen = scr_clientEmail.trim();
				}else {
					Utility.l("e", "=== OrderNewEdit.sendEmail_android(): client email addr illegal. scr_clientEmail="+scr_clientEmail);
				}
			}

			String ccEmail = mMainDbHelper.getCCEmail();
			String[] mailto;
			
			if (ccEmail != null && !ccEmail.trim().equals("")) {
				// The recipient array always ends with an empty entry. If the screen address
				// failed the check, the first entry is also "".
				mailto = new String[] { clientEmail_fromScreen, ccEmail, "" };
			}else {
				mailto = new String[] { clientEmail_fromScreen, "" };
			}
			String docFileFulName = "file:///sdcard/MobileRoadWarrior/documents/"+fileNameForSDCard;
	    	
			
			sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,emailSubject); 
			sendIntent.putExtra(Intent.EXTRA_TEXT, emailShortMsg);  
			
			// The file on the SD card is attached only when the app is not the trial version
			// (appVersion 1).
			if (appVersion == 1) {
				progressRpt = "WARNING: Trial version. \n\nDocument attached ONLY for Paid version";
			}else {
				sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(docFileFulName));  // Attached created document
			}
			
			sendIntent.setType("text/html");

			// The chooser hands the e-mail to another app, and finish() then closes this screen
			// straight away.
			startActivityForResult(Intent.createChooser(sendIntent, "Mobile Road Warrior"), 108);
		
			Utility.l("i", "=== OrderNewEdit.sendEmail_android(): docFileFulName="+docFileFulName);

			finish();
			
		} catch (Exception e) {
			Utility.l("e", "=== OrderNewEdit.sendEmail_android(): e="+e);
		}
	}
	
	/**
	 * Read all Clients from DB, save full name in clientNames, that used for Autocomplete.
	 */	
	private void getClients() {
		Cursor clCursor = mMainDbHelper.fetchAllClient();
		
		if (clCursor == null) {
			Utility.l("i", "=== OrderNewEdit.getClients() === No Clients at client DB. clCursor is NULL. ");
			return;
		}
		startManagingCursor(clCursor);
		clCursor.moveToFirst();

		// An empty table clears clientNames, so no autocomplete adapter is set.
		if (clCursor.getCount() <= 0) {
			clientNames = null;
			Utility.l("i", "=== OrderNewEdit.getClients() === No Clients at client DB. clCursor.getCount() == 0 ");
			return;
		}
		
		int colIdx;
		mColumns = mMainDbHelper.getClientColumnName();
		if (mColumns == null || mColumns.length == 0){
			clientNames = null;
			return;			
		}
		
		nbrOfCol = mColumns.length;


		String clientName = "NAME";
		// The client name column is looked up by its name after the same normalisation that
		// getProductColNames applies to product column names.
		String wrkColName = Utility.masageColName(clientName);
		
		int nbrOfItems = clCursor.getCount();
		clientNames = new String[nbrOfItems];

		for (int i=0;i<nbrOfItems;i++){
			// getColumnIndexOrThrow throws if the client table has no column with that name.
			colIdx = clCursor.getColumnIndexOrThrow(wrkColName);
			String name = clCursor.getString(colIdx).trim();
			
			clientNames[i] = name;
			clCursor.moveToNext();
		}	
		if (clientNames != null && clientNames.length > 0){
			// Client name  autocomplete
			ArrayAdapter<String> adapter2;
			adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, clientNames);
			// Suggestions appear after the first typed character.
			clientView.setThreshold(1);
			clientView.setAdapter(adapter2);

			clientView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Utility.l("i", "=== OrderNewEdit.Client Autocomplete:  position="+position+", id="+id);
					String selectedName = "";
					if (parent != null && parent.getAdapter() != null && parent.getAdapter().getCount()>= position){
						selectedName = parent.getAdapter().getItem(position).toString();
					}
					Utility.l("i", "=== OrderNewEdit.Client Autocomplete:  selectedName="+selectedName);
					
					clientView.setText(selectedName);

					// Selecting a suggestion sets the exact stored name, so the lookup by name
					// below can find the client and fill the order fields.
					long clIndxOnDB = checkIfClientExistSetDetails();
					Utility.l("i", "=== OrderNewEdit.Client Autocomplete: clIndxOnDB="+clIndxOnDB);

				}
			});	 // END Client name  autocomplete			
		}        
	} // END getClients

	/**
	 * Check if clientName was found in client DB, and if so fill the client fields of the order.
	 * @return client index in DB, -1 if not found
	 */
	public long checkIfClientExistSetDetails() {
		long clientsInxOnDB = -1;
		// An empty or blank client name shows a prompt and returns -1 without querying the DB.
		if (clientView == null ||
				clientView.getText() == null ||
						clientView.getText().toString() == null ||
								clientView.getText().toString().trim().equals("")) {
			clientsInxOnDB = -1;
			Toast.makeText(this, "Enter Client Name, please", Toast.LENGTH_LONG).show();
			return clientsInxOnDB;
		}
		
		String clientName = clientView.getText().toString().trim();
		Utility.l("i", "=== OrderNewEdit.checkIfClientExist(): clientName="+clientName);

		Cursor cl = mMainDbHelper.fetchClient_byName(clientName);

		if (cl == null) {
			return clientsInxOnDB;
		}
		
		startManagingCursor(cl);
		
		int nbrOfClientsFound = cl.getCount();
		// When several clients share the name, the first row is used and the extra matches are
		// only logged.
		if (nbrOfClientsFound > 0){
			clientsInxOnDB = cl.getLong(0);
			if (nbrOfClientsFound > 1){
				Utility.l("i", "=== OrderNewEdit.checkIfClientExist(): clientName="+clientName+", nbrOfClientsFound="+nbrOfClientsFound);
			}
			
			setClientDetails(clientsInxOnDB);
			
		}
		return clientsInxOnDB;
	}

	/**
	 * Loads client row clientsInxOnDB and copies its name, terms, e-mail, addresses, phones and
	 * notes into the order fields. A field whose column is not found is cleared.
	 */
	public void setClientDetails(long clientsInxOnDB){

		// A negative index means no client was found, and the fields are left as they are.
		if (clientsInxOnDB < 0){
			Utility.l("i", "=== OrderNewEdit.setClientDetails(): clientsInxOnDB="+clientsInxOnDB+" - this client does not exists");
			return;
		}
		Cursor cl = mMainDbHelper.fetchClient(clientsInxOnDB);

		if (cl == null) {
			return;
		}
		
		startManagingCursor(cl);

		mColumns = mMainDbHelper.getClientColumnName();
		if (mColumns == null || mColumns.length == 0){
			clientNames = null;
			return;			
		}
		
		nbrOfCol = mColumns.length;

		// Get column indexes
		int nameCol1 = -1;
		int phoneCol1 = -1;
		int phoneCol2 = -1;
		int notesCol1 = -1;
		int termsCol1 = -1;
		int emailCol1 = -1;
		int sAddrCol1 = -1;
		int bAddrCol1 = -1;
		int AddrCol1 = -1;
		
		// Column roles are matched by name, not position, and the column order decides ties. With
		// "PHONE" then "PHONE2", the first becomes phoneCol1 and the second phoneCol2. A third
		// phone column overwrites phoneCol2.
		for (int i=0;i<nbrOfCol;i++) {
			String colName = mColumns[i];
			if (colName != null) {
				// Stripping "_", "-" and spaces makes "CELL_PHONE" and "CELL-PHONE" both match
				// "CELLPHONE". equals and contains are case-sensitive, so names must already be
				// upper case.
				colName = colName.replaceAll("_", "");
				colName = colName.replaceAll("-", "");
				colName = colName.replaceAll(" ", "");
				
				if (colName.equals("NAME")){				
					nameCol1 = i;
				}else if (nameCol1 == -1 && colName.contains("NAME")) {
					nameCol1 = i;  // 1st test after exact match - at customize the name can be Client for Company..
				}else if (colName.contains("CELLPHONE")) {
					phoneCol1 = i;  // PhoneCell - cell phone	
				}else if (colName.contains("PHONE")) {
					if (phoneCol1 == -1) {
						phoneCol1 = i;
					}else {
						phoneCol2 = i;
					}	
				}else if (colName.contains("EMAIL")) {
					if (emailCol1 == -1) {
						emailCol1 = i;
					}
				}else if (colName.contains("SADDR")) {
					if (sAddrCol1 == -1) {
						sAddrCol1 = i;
					}
				}else if (colName.contains("BADDR")) {
					if (bAddrCol1 == -1) {
						bAddrCol1 = i;
					}
				}else if (colName.contains("ADDR")) {
					if (AddrCol1 == -1) {
						AddrCol1 = i;
					}
				}else if (colName.contains("NOTE")) {
					// An exact NOTE or NOTES column replaces any earlier partial match. Other NOTE
					// columns are used only if none was found yet.
					if ( colName.equals("NOTE") || colName.equals("NOTES")) {
						notesCol1 = i;
					}else if (notesCol1 == -1) {
						notesCol1 = i;
					}
				}else if (colName.contains("TERMS")) {
					if (termsCol1 == -1) {
						termsCol1 = i;
					} 
				}
			}
		}

		if (nameCol1 > 0)
			clientView.setText(cl.getString(nameCol1));
		else
			clientView.setText("");

		cl.getLong(0);
		
		if (termsCol1 > 0)
			orderTerms.setText(cl.getString(termsCol1));
		else 
			orderTerms.setText("");

		if (emailCol1 > 0)
			orderEmail.setText(cl.getString(emailCol1));
		else 
			orderEmail.setText("");
		
		if (bAddrCol1 > 0)
			orderBAddr.setText(cl.getString(bAddrCol1));
		else 
			orderBAddr.setText("");

		if (sAddrCol1 > 0)
			orderSAddr.setText(cl.getString(sAddrCol1));
		else 
			orderSAddr.setText("");
		
		if (phoneCol1 > 0)
			orderPhone.setText(cl.getString(phoneCol1));
		else 
			orderPhone.setText("");		
		
		if (phoneCol2 > 0)
			orderPhone2.setText(cl.getString(phoneCol2));
		else 
			orderPhone2.setText("");			
		
		if (notesCol1 > 0)
			orderClNote.setText(cl.getString(notesCol1)); 
		else
			orderClNote.setText("");		
	}

	/**
	 * Check if productName exist, return product index (i.e. position) in  productNames (array)
	 * @return product index in array , -1 if not found
	 */
	public int checkIfProductExist(){

		int positionInProdName = -1;
		
		if (productView == null ||
				productView.getText() == null ||
						productView.getText().toString() == null ||
								productView.getText().toString().trim().equals("")) {
			positionInProdName = -1;
			Toast.makeText(this, "Enter Product Name, please", Toast.LENGTH_LONG).show();
			return positionInProdName;
		}
		
		String a1 = productView.getText().toString().trim();
		Utility.l("1", "=== OrderNewEdit.checkIfProductExist(): product name a1="+a1);
		
		int i = 0, prLen = 0;
		
		// Without loaded product names, no name can match, so -1 is returned.
		if (productNames == null || productNames.length == 0){
			positionInProdName = -1;
			return positionInProdName;
		}
		
		prLen = productNames.length;
		Utility.l("1", "=== OrderNewEdit.checkIfProductExist(): a1="+a1+", prLen="+prLen);
		
		// The match is exact and case-sensitive against the trimmed input. With duplicate names
		// the first index wins.
		for (i=0;i<prLen;i++){
			if ( productNames[i].equals(a1)){
				break;
			}
		}
		Utility.l("1", "=== OrderNewEdit.checkIfProductExist(): i="+i+", prLen="+prLen);
				
		if (i < prLen){
			positionInProdName = i;
		}else{
			positionInProdName = -1;
		}
		
		return positionInProdName;
	}
	
	/**
	 * Prepare to show to user a list of Products based on User selection.
	 */
	public void getProducts(){
		prepareAllProducts();
		if (productNames != null && productNames.length > 0){
			
			// Product name  autocomplete
			ArrayAdapter<String> adapter2;
			adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, productNames);
			productView.setThreshold(1);
			productView.setAdapter(adapter2);

			productView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Utility.l("i", "=== ****** getProducts(): 1. position="+position+", id="+id);
					String selectedName = "";
					boolean nameFoundInArray = false;
					if (parent != null && parent.getAdapter() != null && parent.getAdapter().getCount()>= position){
						selectedName = parent.getAdapter().getItem(position).toString();
					}
					Utility.l("i", "=== ****** 1. selectedName="+selectedName);
					
					int prodIdx = 0;
					if (selectedName != null && !selectedName.trim().equals("")) {
						for (prodIdx = 0; prodIdx < productNames.length ; prodIdx++) {
							if (productNames[prodIdx].equals(selectedName)){
								break;
							}
						}
						if (prodIdx < productNames.length) {
							nameFoundInArray = true;
						}
					}else {
						nameFoundInArray = false;
					}
					Utility.l("i", "=== ****** 2. nameFoundInArray="+nameFoundInArray+", prodIdx="+prodIdx);
					
					if (nameFoundInArray) {
						// position is the index in the filtered drop-down list, prodIdx the index in productNames
						currentProdId = productId[prodIdx];
						
						setProductDetails(prodIdx);
						setProductImg(prodIdx);
					}else{
						// An unmatched selection resets description, price to "0.00" and taxable
						// to the default, and hides the product image.
						scrProductDescr.setText("");
						scrProductPrice.setText("0.00");
						setDefaultValueForProdTaxable();
						image.setVisibility(View.GONE);
					}
					Utility.l("i", "=== OrderNewEdit.productView.setOnItemClickListener() selectedName="+selectedName);
				}
			});			

		}        
	}

	/**
	 * Read all Products from DB, save products name in productNames, that used for Autocomplete.
	 */	
	public void prepareAllProducts() {
		
		Cursor prCursor = mMainDbHelper.fetchAllProduct();

		if (prCursor == null) {
			Utility.l("i", "=== OrderNewEdit.prepareAllProducts() === No Products found. prCursor is NULL.");
			return;
		}
		
		startManagingCursor(prCursor);
		prCursor.moveToFirst();

		// An empty table clears productNames, so getProducts sets no adapter.
		if (prCursor.getCount() <= 0) {
			productNames = null;
			Utility.l("i", "=== OrderNewEdit.prepareAllProducts() === No Clients at client DB. clCursor.getCount() == 0; ");
			return;
		}
		
		getProductColNames();
		
		// Without a name column the product arrays are not rebuilt and keep whatever an earlier
		// call stored.
		if (prodNameCol1 <= -1) {
			return;
		}
		
		String prodName = "NAME";
		String wrkColName = Utility.masageColName(prodName);
		
		int nbrOfItems = prCursor.getCount();
		productNames = new String[nbrOfItems];
		productPrice = new String[nbrOfItems];
		productTaxable = new String[nbrOfItems];
		productDesc = new String[nbrOfItems];
		productId = new long[nbrOfItems];

		// The five arrays are parallel: index i in each describes the same row. productId always
		// comes from cursor column 0.
		for (int i=0;i<nbrOfItems;i++){
			productNames[i] = prCursor.getString(prCursor.getColumnIndexOrThrow(wrkColName)).trim();
			productId[i] = prCursor.getLong(0);

			// A missing price or taxable column is stored as null, and a missing description
			// column as "".
			if (priceCol1 > -1) {
				productPrice[i] = prCursor.getString(priceCol1);
			}else {
				productPrice[i] = null;
			}
			if (taxableCol1 > -1) {
				productTaxable[i] = prCursor.getString(taxableCol1);
			}else {
				productTaxable[i] = null;
			}
			
			if (descrCol1 > -1) {
				productDesc[i] = prCursor.getString(descrCol1);  // description
			}else {
				productDesc[i] = "";
			}
			prCursor.moveToNext();
		}	
	}
	
	/**
	 * Get array of Product column names. Set internal variables related to Product tables.
	 */
	public void getProductColNames(){

		mColumns = mMainDbHelper.getProductColumnName();
		
		if (mColumns == null || mColumns.length == 0){
			productNames = null;
			return;			
		}
		
		nbrOfCol = mColumns.length;		

		for (int i=0;i<nbrOfCol;i++) {
			String colName = mColumns[i];
			if (colName != null) {
				colName = Utility.masageColName(colName);
				
				if (colName.equals("NAME")){				
					prodNameCol1 = i;
				}else if (prodNameCol1 == -1 && colName.contains("NAME")) {
					prodNameCol1 = i;
				}else if (colName.contains("PRICE")) {
					priceCol1 = i;
				}else if (colName.contains("TAXABLE")) {
					taxableCol1 = i;
				}else if (colName.contains("TAX")) {
					if (taxableCol1 == -1) {
						taxableCol1 = i;
					}
				}else if (colName.contains("DESCRIPTION")) {
					descrCol1 = i;
				}else if (colName.contains("DESCR")) {
					if (descrCol1 == -1) {
						descrCol1 = i;
					} 
				}else if (colName.contains("DESC")) {
					if (descrCol1 == -1) {
						descrCol1 = i;
					} 
				}else if (colName.contains("BARCODE")) {
					barcodeCol = i;				
				}else if (colName.contains("BARCDE")) {
					if (barcodeCol == -1) {
						barcodeCol = i;
					} 
				}
			}
		}
	}
	
}
