package mrw.com.roadwarrior;

import android.app.ListActivity;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

public class OrderNewEdit extends ListActivity
    implements
    	View.OnClickListener, View.OnKeyListener
{

    private AutoCompleteTextView clientView;
    private AutoCompleteTextView productView;

    /**
     * This field is static, so every instance of this activity shares the same document type
     * array.
     */
    static  String[] docTypeArray = null;
    private Spinner docTypeSpinner;

    private TextView nextOrderNbrFld;
    private TextView orderDate;
    private EditText scrPONbr;
    private EditText orderTerms;
    private EditText scrOrdMemo;
    
    private TextView scrTravelTimeStart;
    private TextView scrTravelTimeStop;
    private EditText scrTravelTime;
    private TextView scrWorkTimeStart;
    private TextView scrWorkTimeStop;
    private EditText scrWorkTime;   

    // Client Information
    private TextView addnlClientInfo;
    private EditText orderBAddr;
    private EditText orderSAddr;
    private EditText orderEmail;
    private EditText orderPhone;
    private EditText orderPhone2;
    private EditText orderClNote;

    private TextView scrProductDescr;
    private EditText scrProductPrice;
    private EditText scrProductQty;
    private EditText scrProductDisc;
    private TextView scrOrdTotal;
    private EditText scrOrdTaxRate;
    private TextView scrPaymentTotal;
    private String imgPath="";
    private ImageView image;
    private TextView scrOrdShipDate;
    private EditText scrOrdShipVia;
    private String[] ordStatusArray;
    private Spinner statusSpinner;
    private EditText scrOrdSnH;
    private EditText scrPaymentAmount;
    private TextView scrPaymentBalance;
    private RadioButton scrPayCash;
    private RadioButton scrPayCheck;
    private RadioButton scrPayCrCard;
    private EditText scrPaymentMemo;
    
    private String currDocType;
    private String currDocStatus;

    private long selectedClientId;
    private String scr_prodDescr="";

    private MainDbAdapter mMainDbHelper;
    /**
     * -1 means no product is currently selected.
     */
    private long currentProdId=-1;
    
    private String wrkTaxRateS=null;

    private Button signDocButton;
    
    private String db_ord_nbr="";
    private String db_ord_type="";
    private String db_ord_date="";
    private String db_ord_ponbr="";
    private String db_ord_term="";
    private String db_ord_memo="";
    private String db_ord_cl_name="";
    private String db_ord_cl_bsaddr="";
    private String db_ord_cl_saddr="";
    private String db_ord_cl_email="";
    private String db_ord_cl_note="";
    private String db_ord_cl_phone="";
    private String db_ord_sh_via="";
    private String db_ord_tax_pcnt="";
    private String db_ord_total="";
    private String db_ord_s_h="";
    private String db_ord_pay_amt="";
    private String db_ord_pay_balance="";
    private String db_ord_pay_method="";
    private String db_ord_pay_memo="";
    private String db_ord_sh_date="";    
    
    /**
     * This flag is set by getCurrentOrderFromDB and read by getHTML.
     */
    private boolean getDocFromDb=false;

	// Switches the list's descendant focusability depending on the clicked item.
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
	   super.onListItemClick(l, v, position, id);
	   Utility.l("i", "OrderNewEdit.onListItemClick(): position="+position+", id="+id);
	   // For row 1, descendants are allowed to take focus first so an editable field inside the
	   // row can receive input.
	   if (position == 1) {
		    l.setDescendantFocusability(
		    		ViewGroup.FOCUS_AFTER_DESCENDANTS);
		    LayoutInflater vi = getLayoutInflater();
		    View layout = vi.inflate(R.layout.shopping_cart_prod_row,
		    		null);
			EditText qty=(EditText)layout.findViewById(R.id.qty);
			qty.requestFocus();
	   } else if (!l.isFocused()) {
	        l.setDescendantFocusability(
	        		ViewGroup.FOCUS_BEFORE_DESCENDANTS);
	        l.requestFocus();
	   }
	}

	public void onNothingSelected(AdapterView<?> listView) {
		Utility.l("i", "************** onNothingSelected ************ ");
		// When nothing is selected, the list takes focus before its children.
		listView.setDescendantFocusability(
				ViewGroup.FOCUS_BEFORE_DESCENDANTS);		
	}	
	
    private void cleanProdOnScreen() {
    	if (productView != null) {
    		productView.setText("");
        }	
    	if (scrProductPrice != null) {
    		scrProductPrice.setText("");
        }
    	if (scrProductQty != null) {
    		// The quantity defaults to 1 for the next product entry.
    		scrProductQty.setText("1");
        }	      	   
    	if (scrProductDescr != null) {
    		scrProductDescr.setText("");
    		scr_prodDescr = "";
    	}
    	if (scrProductDisc != null) {
    		scrProductDisc.setText("");
    	}
		imgPath ="";
		if (image != null) {
			image.setVisibility(View.GONE);	
	    }
        setDefaultValueForProdTaxable();
        // -1 marks that no product is selected.
        currentProdId=-1;
    }
        
    private void restoreOrderFromCurrentOrderTable() {    
    	Cursor c=mMainDbHelper.fetchAllCurrentOrderFields();
    	if (c==null) {
    		Utility.l("i", "==== OrderNewEdit.restoreOrderFromCurrentOrderTable(): nothing to restore");
    		clearScreenFields();     
    	}
    	else {	
    	    startManagingCursor(c);
    	    if (c.getCount()>0) {
    	    	String ordField;
    	    	String ordFldValue;
    	    	int nbrOfFlds=c.getCount();
    	    	// The cursor holds one row per order field, with the field name in column 1 and
    	    	// its value in column 2, so the loop runs once per row and advances with
    	    	// moveToNext at the end of each pass.
    	    	for (int i = 0; i < nbrOfFlds; i++) {
    	    	    ordField=c.getString(1);
    	    	    ordFldValue=c.getString(2);
    	    	    Utility.l("i", "==== OrderNewEdit.restoreOrderFromCurrentOrderTable(): ordField="+ordField+", ordFldValue="+ordFldValue);
    	    	    // Rows with a null or blank field name are skipped, and names that match no
    	    	    // branch below are ignored, so extra rows never fail the restore.
    	    	    if (ordField != null && !ordField.trim().equals("")) {
    	    		if (ordField.equals("ORD_NBR")) {nextOrderNbrFld.setText(ordFldValue);}
    	    		else if (ordField.equals("PROCESS_TYPE")) {
    					int pos = mMainDbHelper.getPositionByName(docTypeArray, ordFldValue);
    					docTypeSpinner.setSelection(pos);
    			    }
    			    else if (ordField.equals("STATUS")) {
    				    int position = mMainDbHelper.getPositionByName(ordStatusArray, ordFldValue);
    				    statusSpinner.setSelection(position);
    			    }	    			    
    			    else if (ordField.equals("DATE")) { orderDate.setText(ordFldValue);}	    			    
    			    else if (ordField.equals("PO_NBR")) { scrPONbr.setText(ordFldValue);}    			    
    			    else if (ordField.equals("TERMS")) { orderTerms.setText(ordFldValue);}
    	    		else if (ordField.equals("ORD_MEMO")) { scrOrdMemo.setText(ordFldValue);}
    			    else if (ordField.equals("TRAVEL_BUTTON")) {
    			    	Button travelTimerButtonX = (Button) findViewById(R.id.travel_timer);
    			    	travelTimerButtonX.setText(ordFldValue);
    			    }
    			    else if (ordField.equals("TRAVEL_START")) { scrTravelTimeStart.setText(ordFldValue); }
    			    else if (ordField.equals("TRAVEL_STOP")) { scrTravelTimeStop.setText(ordFldValue); }
    			    else if (ordField.equals("TRAVEL_TIME")) { scrTravelTime.setText(ordFldValue); }
    			    else if (ordField.equals("WORK_BUTTON")) {
    			    	Button workTimerButtonX = (Button) findViewById(R.id.work_timer);
    			    	workTimerButtonX.setText(ordFldValue);
    			    }
    			    else if (ordField.equals("WORK_START")) { scrWorkTimeStart.setText(ordFldValue); }
       			    else if (ordField.equals("WORK_STOP")) { scrWorkTimeStop.setText(ordFldValue); } 
       			    else if (ordField.equals("WORK_TIME")) { scrWorkTime.setText(ordFldValue); }
       			    else if (ordField.equals("CLIENT_ID")) { 
       			    	// A null or empty CLIENT_ID resets the selection to -1, meaning no client.
       			    	// A non-numeric value makes Long.valueOf throw NumberFormatException.
       			    	if (ordFldValue!= null && !ordFldValue.equals("")) {
       			    		selectedClientId=Long.valueOf(ordFldValue);	
       			    	}
       			    	else {selectedClientId=-1;}
       			    }
       			    else if (ordField.equals("CLIENT_NAME")) { clientView.setText(ordFldValue); }
    			    else if (ordField.equals("BADDR")) { orderBAddr.setText(ordFldValue);} 
    			    else if (ordField.equals("SADDR")) { orderSAddr.setText(ordFldValue);}    
    			    else if (ordField.equals("EMAIL")) { orderEmail.setText(ordFldValue);}
    			    else if (ordField.equals("CL_NOTE")) { orderClNote.setText(ordFldValue);}
    			    else if (ordField.equals("PHONE")) { orderPhone.setText(ordFldValue);}
    			    else if (ordField.equals("PHONE2")) { orderPhone2.setText(ordFldValue);} 
    			    else if (ordField.equals("CL_ADDL_INFO")) { addnlClientInfo.setText(ordFldValue); }    			    
    			    else if (ordField.equals("PROD_ID")) {
    			    } 			   
    			    else if (ordField.equals("PROD_NAME")) { productView.setText(ordFldValue); }
    			    else if (ordField.equals("PROD_PRICE")) { scrProductPrice.setText(ordFldValue); }
    			    else if (ordField.equals("PROD_QTY")) { scrProductQty.setText(ordFldValue); }
    			    else if (ordField.equals("PROD_DESC")) { 
    			    	scrProductDescr.setText(ordFldValue);
    			    	scr_prodDescr=ordFldValue;
    			    }
    			    else if (ordField.equals("PROD_IMG_PATH")) {
    			    	// Only the path is kept here. Whether the image is shown is decided
    			    	// elsewhere.
    			    	imgPath=ordFldValue;
    			    }
    			    else if (ordField.equals("SHIP_DTE")) { scrOrdShipDate.setText(ordFldValue);}	    			    
    			    else if (ordField.equals("SHIP_VIA")) { scrOrdShipVia.setText(ordFldValue);}
    			    else if (ordField.equals("TAX_PCNT")) { scrOrdTaxRate.setText(ordFldValue); }
    			    else if (ordField.equals("ORD_TOTAL")) { 
    			    	// The order total is mirrored into the payment total so both views show
    			    	// the same figure.
    			    	scrOrdTotal.setText(ordFldValue);
    			    	scrPaymentTotal.setText(ordFldValue);}
    			    else if (ordField.equals("S_H")) { scrOrdSnH.setText(ordFldValue);}	    			    
    			    else if (ordField.equals("PAY_AMOUNT")) { scrPaymentAmount.setText(ordFldValue);}	    			    
    			    else if (ordField.equals("PAY_BALANCE")) { scrPaymentBalance.setText(ordFldValue);}
    			    else if (ordField.equals("PAY_MEMO")) { scrPaymentMemo.setText(ordFldValue);}
    			    else if (ordField.equals("PROD_TAXBL")) { setProdTaxable(ordFldValue); }
    			    else if (ordField.equals("PAY_METHOD")) { 
    			    	// Matching is case-insensitive. Exactly one of the three radio buttons
    			    	// ends up checked, and anything other than "Check" or "Credit Card",
    			    	// including null, falls back to Cash.
    			    	if (ordFldValue!= null && ordFldValue.equalsIgnoreCase("Check")) {
    			    		scrPayCash.setChecked(false);            			
  	    	    			scrPayCheck.setChecked(true);
  	    	    			scrPayCrCard.setChecked(false);
    			    	}
    			    	else if (ordFldValue!= null && ordFldValue.equalsIgnoreCase("Credit Card")) {
    			    		scrPayCash.setChecked(false);            			
  	    	    			scrPayCheck.setChecked(false);
  	    	    			scrPayCrCard.setChecked(true);
    			    	}
    			    	else {
    			    		scrPayCash.setChecked(true);            			
  	    	    			scrPayCheck.setChecked(false);
  	    	    			scrPayCrCard.setChecked(false);
    			    	}
    			    }
    	    		}
    			    c.moveToNext();
    	    	}
    	    }
    	    else {
    	    	Utility.l("i", "==== OrderNewEdit.restoreOrderFromCurrentOrderTable(): current order counter is 0");
    	    	clearScreenFields();
    	    }
    	    
    	}    	
    	// This runs after either branch, restore or clear, because clearScreenFields also assigns
    	// an order number through setOrderNbr. The signature label therefore always follows
    	// whatever order number is on screen.
    	String ordNbrFromScr=nextOrderNbrFld.getText().toString();
    	processSignatureButtonText(ordNbrFromScr);   	
    }

    private void processSignatureButtonText( String ordNbr) {
    	// check if a signature exists for the document
    	if (Utility.doesSignatureExists(ordNbr)){
    		signDocButton.setText(R.string.oe_button_signed);
    	}
    	else {
    		signDocButton.setText(R.string.oe_button_sign);
    	}
    }      
    
    private void clearScreenFields() {
    	// The order number is set first so that the signature check in the caller sees the new
    	// number.
    	setOrderNbr();
    	Button travelTimerButtonX = (Button) findViewById(R.id.travel_timer);
    	Button workTimerButtonX = (Button) findViewById(R.id.work_timer);
		// clear screen
		if (scrTravelTimeStart != null) { scrTravelTimeStart.setText("00:00"); }	
		if (scrTravelTimeStop != null) { scrTravelTimeStop.setText("00:00"); }
		if (scrTravelTime != null) { scrTravelTime.setText("00:00"); }
		if (scrWorkTimeStart != null) { scrWorkTimeStart.setText("00:00"); }	
		if (scrWorkTimeStop != null) { scrWorkTimeStop.setText("00:00"); }
		if (scrWorkTime != null) { scrWorkTime.setText("00:00"); }
		if (travelTimerButtonX != null) { travelTimerButtonX.setText("Start"); }
		if (workTimerButtonX != null) { workTimerButtonX.setText("Start"); }
		if (docTypeSpinner != null) {
			// The default document type and status come from the database and are mapped to
			// spinner positions by name.
			currDocType=mMainDbHelper.getDocumentType();
			int pos = mMainDbHelper.getPositionByName(docTypeArray, currDocType);
			docTypeSpinner.setSelection(pos);
	    }
	    if (statusSpinner != null) {
	    	currDocStatus=mMainDbHelper.getDocumentStatus();
		    int posStat = mMainDbHelper.getPositionByName(ordStatusArray, currDocStatus);
		    statusSpinner.setSelection(posStat);
	    }
	    // adding tax rate
		if (scrOrdTaxRate != null) {
			// The double is turned into text by string concatenation, so a default of 7 shows as
			// "7.0" and 7.5 shows as "7.5".
			double taxRateDefault=mMainDbHelper.getTaxRateDefault();
    		wrkTaxRateS=taxRateDefault+"";
    		scrOrdTaxRate.setText(wrkTaxRateS);
    	}
			if (orderDate != null) {
				orderDate.setText("");
		    }
				if (scrPONbr != null) { scrPONbr.setText(""); }    			    
				if (orderTerms != null) { orderTerms.setText(""); }
				if (scrOrdMemo != null) { scrOrdMemo.setText(""); }
				if (clientView != null) { clientView.setText(""); }
				if (orderBAddr != null) { orderBAddr.setText(""); } 
	    		if (orderSAddr != null) { orderSAddr.setText(""); }    
	        	if (orderEmail != null) { orderEmail.setText(""); }
	        	if (orderClNote != null) { orderClNote.setText(""); }
	        	if (orderPhone != null) { orderPhone.setText(""); }
	        	if (orderPhone2 != null) { orderPhone2.setText(""); } 
	        	if (addnlClientInfo != null) { addnlClientInfo.setText(""); }
	        	if (productView != null) { productView.setText(""); }
	        	if (scrProductPrice != null) { scrProductPrice.setText(""); }
			    // Unlike cleanProdOnScreen, which puts "1" in the quantity, a full clear leaves
			    // the quantity empty.
			    if (scrProductQty != null) { scrProductQty.setText(""); }
			    if (scrProductDescr != null) { scrProductDescr.setText(""); scr_prodDescr="";}
			    if (imgPath != null) { imgPath=""; }
			    if (image != null) { image.setVisibility(View.GONE);	}
			    if (scrOrdShipDate != null) { scrOrdShipDate.setText("");}	    			    
				if (scrOrdShipVia != null) { scrOrdShipVia.setText("");}
    			if (scrOrdTotal != null) { scrOrdTotal.setText(""); }    			    
    			if (scrPaymentTotal != null) { scrPaymentTotal.setText(""); }	    			   
    			if (scrOrdSnH != null) { scrOrdSnH.setText("");}	    			    
    			if (scrPaymentAmount != null) { scrPaymentAmount.setText("");}	    			    
    			if (scrPaymentBalance != null) { scrPaymentBalance.setText("");}
    			if (scrPaymentMemo != null) { scrPaymentMemo.setText("");}
	    		if (orderSAddr != null) { orderSAddr.setText("");}
	    		setDefaultValueForProdTaxable();
	    		if (scrPayCash != null) { scrPayCash.setChecked(true);}            			
	    		if (scrPayCheck != null) { scrPayCheck.setChecked(false);}
	    		if (scrPayCrCard != null) { scrPayCrCard.setChecked(false);}
	    		signDocButton.setText(R.string.oe_button_sign);
	    		// imgPath ends as null after a full clear, while cleanProdOnScreen leaves it as
	    		// "". Code that reads it has to handle both.
	    		imgPath=null;
	    		// -1 marks that no client is selected, matching the empty CLIENT_ID case during
	    		// restore.
	    		selectedClientId=-1;
	}
    
    // reads the current order table into the db_ord_* fields
    public void getCurrentOrderFromDB(String orderNbr) {
    	// The db_ord_* fields are not reset before reading. A field missing from the table keeps
    	// the value left by an earlier call.
    	Cursor c=mMainDbHelper.fetchAllCurrentOrderFields();
    	if (c==null) {
    		getDocFromDb=false;
    		Utility.l("i", "==== OrderNewEdit.getCurrentOrderFromDB(): nothing to restore");    
    	}
    	else {
    		startManagingCursor(c);
    	    if (c.getCount()>0) {
    	    	String ordField;
    	    	String ordFldValue;
    	    	int nbrOfFlds=c.getCount();
    	    	for (int i = 0; i < nbrOfFlds; i++) {
    	    	    ordField=c.getString(1);
    	    	    ordFldValue=c.getString(2);
    	    	    Utility.l("i", "==== OrderNewEdit.getCurrentOrderFromDB(): ordField="+ordField+", ordFldValue="+ordFldValue);
    	    	    if (ordField != null && !ordField.trim().equals("")) {
    	    		    if (ordField.equals("ORD_NBR")) { db_ord_nbr=ordFldValue;}
    	    		    else if (ordField.equals("DOCUMENT_TYPE")) { db_ord_type=ordFldValue;}
    			    else if (ordField.equals("DATE")) { db_ord_date=ordFldValue;}	    			    
    			    else if (ordField.equals("PO_NBR")) { db_ord_ponbr=ordFldValue;}    			    
    			    else if (ordField.equals("TERMS")) { db_ord_term=ordFldValue;}
    	    		else if (ordField.equals("ORD_MEMO")) { db_ord_memo=ordFldValue;}
    			    else if (ordField.equals("CLIENT_NAME")) { db_ord_cl_name=ordFldValue;}
    			    else if (ordField.equals("BADDR")) { db_ord_cl_bsaddr=ordFldValue;} 
    			    else if (ordField.equals("SADDR")) { db_ord_cl_saddr=ordFldValue;}    
    			    else if (ordField.equals("EMAIL")) { db_ord_cl_email=ordFldValue;}
    			    else if (ordField.equals("CL_NOTE")) { db_ord_cl_note=ordFldValue;}
    			    else if (ordField.equals("PHONE")) { db_ord_cl_phone=ordFldValue;}
    			    else if (ordField.equals("SHIP_VIA")) { db_ord_sh_via=ordFldValue;}
    			    else if (ordField.equals("TAX_PCNT")) { db_ord_tax_pcnt=ordFldValue; }
    			    else if (ordField.equals("ORD_TOTAL")) { db_ord_total=ordFldValue;}
    			    else if (ordField.equals("S_H")) { db_ord_s_h=ordFldValue;}	    			    
    			    else if (ordField.equals("PAY_AMOUNT")) { db_ord_pay_amt=ordFldValue;}	    			    
    			    else if (ordField.equals("PAY_BALANCE")) { db_ord_pay_balance=ordFldValue;}
    			    else if (ordField.equals("PAY_MEMO")) { db_ord_pay_memo=ordFldValue;}
    			    else if (ordField.equals("PAY_METHOD")) { db_ord_pay_method=ordFldValue;}
    			    else if (ordField.equals("SHIP_DTE")) { db_ord_sh_date=ordFldValue;}
    			    else if (ordField.equals("PAY_METHOD")) { db_ord_cl_phone=ordFldValue;}
    	    		}
    			    c.moveToNext();
    	    	}
    	    	// getDocFromDb becomes true only when the table has at least one row. getHTML
    	    	// relies on this flag.
    	    	getDocFromDb=true;
    	    	
    	    }
    	    else {
    	    	getDocFromDb=false;
    	    	Utility.l("i", "==== OrderNewEdit.getCurrentOrderFromDB(): current order counter is 0");
    	    }
    	}
    		// Only the first 10 characters of the stored date are kept. For example, a
    		// 16-character value keeps characters 0 to 9 and drops the rest.
    		if (db_ord_date != null && db_ord_date.length()>10) {
                db_ord_date=db_ord_date.substring(0, 10);
    		}    	
    	
    }
    
    public String getHTML(String ordN, String aboutImg) {
    	// This fallback page is returned unless a non-blank order number is given and the current
    	// order table has rows.
    	String htmlCode=" <html> "+
        " <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />"+
        " <head></head> <body>Sorry, your document does not exist.</body></html>";
    	
    	if (ordN != null && !ordN.trim().equals("")) {
    		// This fills the db_ord_* fields and sets getDocFromDb, which decides whether
    		// prepareHtml runs.
    		getCurrentOrderFromDB(ordN);
      	   if (getDocFromDb) {
      		 htmlCode=prepareHtml(aboutImg);
      	   }
     	}
    	return htmlCode;
    }
    
    
    public void loadHtml(String myHtml) {
        if (myHtml != null && myHtml.trim()
        	.equals("")) {
        }
     }	    
    
}
