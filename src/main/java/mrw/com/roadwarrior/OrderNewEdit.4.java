package mrw.com.roadwarrior;

import android.app.ListActivity;
import android.database.Cursor;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

public class OrderNewEdit extends ListActivity implements View.OnClickListener, View.OnKeyListener {

    // global variables and resources 
    static String [] docTypeArray;
    private AutoCompleteTextView clientView;
    private String currDocStatus;
    private String currDocType;
    private String currTravelButtonText;
    private String currWorkButtonText;
    private Spinner docTypeSpinner;
    private String mCurr_OrderTableName;
    private MainDbAdapter mMainDbHelper;
    private TextView nextOrderNbrFld;
    private String[] ordStatusArray;
    private EditText orderBAddr;
    private TextView orderDate;
    private EditText orderEmail;
    private EditText orderPhone;
    private EditText orderPhone2;
    private EditText orderSAddr;
    private EditText orderTerms;
    private EditText scrOrdMemo;
    private TextView scrOrdShipDate;
    private EditText scrOrdShipVia;
    private EditText scrOrdSnH;
    private EditText scrOrdTaxRate;
    private EditText scrPONbr;
    private RadioButton scrPayCash;
    private RadioButton scrPayCheck;
    private RadioButton scrPayCrCard;
    private EditText scrPaymentAmount;
    private TextView scrPaymentBalance;
    private EditText scrPaymentMemo;
    private TextView scrPaymentTotal;
    private EditText scrTravelTime;
    private TextView scrTravelTimeStart;
    private TextView scrTravelTimeStop;
    private EditText scrWorkTime;
    private TextView scrWorkTimeStart;
    private TextView scrWorkTimeStop;
    private String  sendEmailUsing;
    private Spinner statusSpinner;
    
    private String docType = "";
    
    private String eMail = "";
    private String txt_eMail = "";
    private String emailSubject = "";
    private String emailShortMsg = "";
    private int emailErrorStep = 0;
 
    private String currTravelStartTime = null;
    private String currTravelStopTime = null;
    private String currTravelTotalTime = null;
   
    private String currWorkStartTime = null;
    private String currWorkStopTime = null;
    private String currWorkTotalTime = null;
   
    private String scr_ordNbr = new String();
    private int    scr_position = 0;   
    private String scr_docType = new String();
    private String scr_docTypeUpper = new String();
    
    private int    scr_positionS = 0;   
    private String scr_docStatus = new String();
    
    private String scr_ordDate = new String();
    private String scr_ordPoNbr = new String();
    private String scr_ordTerm = new String();
    private String scr_clientName = new String();
    private String scr_cleintAddr = new String();
    private String scr_clientEmail = new String();
    private String scr_clientPhone = new String();
    private String scr_clientPhone2 = new String();
    private String scr_clientSAddr = new String();
    private String scr_ordTotal = new String();
    private String scr_ordPayBalance = new String();
    private String scr_ordPayAmt = new String();
    private String scr_ordPayMemo = new String();
    private String scr_ordPayMethod = new String();
    private String scr_ordShipDate = new String();
    private String scr_ordShipVia = new String();
    private String scr_ordSnH = new String();
    private String scr_ordTaxRate = new String();
    private String scr_ordOrderMemo = new String();
       
    private String cameFrom = "OrderNewEdit";
        
    private String wrkTaxRateS = null;
    
    private String fileNameForSDCard = "";
    
    public String progressRpt = "";
        
    private String db_ord_nbr = "";
    private String db_ord_type = "";
    private String db_ord_date = "";
    private String db_ord_total = "";
    private String db_ord_pay_amt = "";
    private String db_ord_pay_balance = "";
    
    private String myCoLogoPath = "";
    
    /**
     * Runs the save steps in a fixed order: screen to current order, current order to Order DB, SD
     * card, clearing the current order, then the next number. A failure in steps 2 to 5 is caught
     * and logged, and the later steps still run. emailErrorStep ends up holding the number of the
     * last step that failed, or 0 if none did.
     */
    private void justSaveOrder_noEmails() {
        emailErrorStep = 0;
        // 1. start writing Order-related data into the Current Order DB
        saveValuesFromScreenToCurrentOrderTable();
        Utility.l("i", "=== OrderNewEdit.justSaveOrder_noEmails(): 2. save current order to Order DB");
        try {
                saveCurrOrderToOrderDb();
            } catch (Exception e)  {
                emailErrorStep = 2;
                Utility.l("e", "=== OrderNewEdit.justSaveOrder_noEmails(): // 2. \n e="+e);
            }
            
            Utility.l("i", "=== OrderNewEdit.justSaveOrder_noEmails():  3. save Order on SD");
            try {
                saveOrderOnSD();
            }catch (Exception e) {
                emailErrorStep = 3;
                Utility.l("e", "=== OrderNewEdit.justSaveOrder_noEmails(): // 3. \n e="+e);
            }
            Utility.l("i", "=== OrderNewEdit.justSaveOrder_noEmails():  4. clean after yourself, prepare for next Order  or go back from where you came");
            try {
                // Clears the current order only after steps 2 and 3 have read from it. Moving this
                // earlier would leave nothing to copy to the Order DB.
                mMainDbHelper.deleteCurrentOrder();
            }catch (Exception e) {
                emailErrorStep = 4;
                Utility.l("e", "=== OrderNewEdit.justSaveOrder_noEmails():  // 4. \n e="+e);
            }   
            Utility.l("i", "=== OrderNewEdit.justSaveOrder_noEmails():  5. Prepare next ord number");
            try {
                // When opened from OrderList or OrderSearch, the stored counter is left as is.
                // Otherwise it is advanced by one; for example, a stored 41 becomes 42.
                if (cameFrom != null && (cameFrom.equals("OrderList") || cameFrom.equals("OrderSearch"))) {
                    // don't need to increase the next document number
                } else {
                    int currOrd  = mMainDbHelper.getNextOrderNbr();
                    currOrd = (currOrd + 1);
                    mMainDbHelper.setNextOrderNbr(currOrd);
                }
                
                // Refreshes the number field after the counter may have changed.
                setOrderNbr();
            }   
            catch (Exception e) {
                emailErrorStep = 5;
                Utility.l("e", "=== OrderNewEdit.justSaveOrder_noEmails():  // 5. \n e="+e);
            }   
            
            clearScreenFields();
            
            finish();    
    }
    
    /**
     * Copies every current-order row except ORD_NBR into mCurr_OrderTableName under the parsed
     * order number. If ORD_NBR does not parse as an int, the number stays 0, and rows are deleted
     * and inserted under 0.
     */
    private void saveCurrOrderToOrderDb(){
        
        String ordNbrS = mMainDbHelper.get_CurrentOrderField("ORD_NBR");
        int ordNbr = 0;
        long rowsInserted = 0;
        try {
            ordNbr  = Integer.parseInt(ordNbrS);
        } catch (Exception e) {
            Utility.l("e", "==== OrderNewEdit.saveCurrOrderToOrderDb(): converting String ordNbrS="+ordNbrS+", to int. \n   e="+e);
        }
        
        // Deleting the existing rows for this number first makes a re-save replace the order
        // instead of adding a second copy of each field.
        mMainDbHelper.deleteOrders(mCurr_OrderTableName, ordNbr);

        // get cursor for current order
        Cursor c = mMainDbHelper.fetchAllCurrentOrderFields();
        if (c == null){
            Utility.l("i", "==== OrderNewEdit.saveCurrOrderToOrderDb(): CurrentOrderTable is empty! cursor is NULL ");
        }
        else {
            // The activity manages this cursor's lifecycle, so the method does not close it.
            startManagingCursor(c); 
            if (c.getCount() <= 0){
                Utility.l("i", "==== OrderNewEdit.saveCurrOrderToOrderDb(): CurrentOrderTable is empty! cursor count is 0 ");              
            } else {
                // then write one row at a time until cursor is empty
                int nbrOfFlds = c.getCount();
                String ordFieldName;
                String ordFieldValue;
                String ordProdName;
                String ordProdPrice;
                String ordProdAmt;
                String ordProdTaxable;
                // Runs once per cursor row. Column 1 is the field name, column 2 its value, and
                // columns 3 to 6 are the product name, price, amount and taxable flag.
                for (int i = 0; i < nbrOfFlds; ++i) {
                    ordFieldName = c.getString(1);
                    // ORD_NBR is skipped because the number is already passed as its own argument
                    // to every insert.
                    if (ordFieldName != null && !ordFieldName.equals("ORD_NBR")) {
                        ordFieldValue = c.getString(2);
                        ordProdName = c.getString(3);
                        ordProdPrice = c.getString(4);
                        ordProdAmt = c.getString(5);
                        ordProdTaxable = c.getString(6);
                        
                        rowsInserted = mMainDbHelper.insertOrderProdField(mCurr_OrderTableName, ordNbr, ordFieldName, 
                                ordFieldValue, ordProdName, ordProdPrice, ordProdAmt, ordProdTaxable);
                        Utility.l("i", "==== OrderNewEdit.saveCurrOrderToOrderDb(): "+rowsInserted+". ordFieldName="+ordFieldName+", ordFieldValue="+ordFieldValue
                                +", ordProdName="+ordProdName+", ordProdPrice="+ordProdPrice+", ordProdAmt="+ordProdAmt+", ordProdTaxable="+ordProdTaxable);
                    }
                    c.moveToNext();
                } // end of for loop
            } // end of count <= 0, if not empty
        } // end of cursor != null
        
        // This assignment replaces any earlier report text, so each save starts a fresh report.
        // Later steps append to it.
        progressRpt = "1. Document Saved at Database";
    }
    
    // copies all information just entered in to from the Order Screen into the Current Order DB
    private void saveValuesFromScreenToCurrentOrderTable(){
        // get values entered on Screen
        scr_ordNbr = (nextOrderNbrFld.getText() == null) ? null : nextOrderNbrFld.getText().toString();  
        
        Utility.l("i", "==== OrderNewEdit.saveValuesFromScreenToCurrentOrderTable(): currDocType="+currDocType+", currDocStatus="+currDocStatus);
        scr_position = docTypeSpinner.getSelectedItemPosition();       
        // The spinner position is turned into a name by looking it up in docTypeArray. Line 230
        // does the same with ordStatusArray.
        scr_docType = mMainDbHelper.getNameByPosition(docTypeArray, scr_position);
        scr_docTypeUpper = docType.toUpperCase();

        scr_positionS = statusSpinner.getSelectedItemPosition();       
        scr_docStatus = mMainDbHelper.getNameByPosition(ordStatusArray, scr_positionS);
        
        Button travelTimerButton = (Button)findViewById(R.id.travel_timer);
        Button workTimerButton   = (Button)findViewById(R.id.work_timer);
    
        currTravelStartTime  = (scrTravelTimeStart.getText() == null) ? null : scrTravelTimeStart.getText().toString().trim();
        currTravelStopTime   = (scrTravelTimeStop.getText() == null) ? null : scrTravelTimeStop.getText().toString().trim();
        currTravelTotalTime  = (scrTravelTime.getText() == null) ? null : scrTravelTime.getText().toString().trim();
        currWorkStartTime    = (scrWorkTimeStart.getText() == null) ? null : scrWorkTimeStart.getText().toString().trim();
        currWorkStopTime     = (scrWorkTimeStop.getText() == null) ? null : scrWorkTimeStop.getText().toString().trim();
        currWorkTotalTime    = (scrWorkTime.getText() == null) ? null : scrWorkTime.getText().toString().trim();
        currTravelButtonText = (travelTimerButton.getText() == null) ? null : travelTimerButton.getText().toString().trim();
        currWorkButtonText   = (workTimerButton.getText() == null) ? null : workTimerButton.getText().toString().trim();
        
        scr_ordDate = (orderDate.getText() == null) ? null : orderDate.getText().toString().trim();
        scr_ordPoNbr = (scrPONbr.getText() == null) ? null : scrPONbr.getText().toString().trim();
        scr_ordTerm = (orderTerms.getText() == null) ? null : orderTerms.getText().toString().trim();
        scr_clientName = (clientView.getText() == null) ? null : clientView.getText().toString().trim();
        scr_cleintAddr = (orderBAddr.getText() == null) ? null : orderBAddr.getText().toString().trim();
        scr_clientEmail = (orderEmail.getText() == null) ? null : orderEmail.getText().toString().trim();

        scr_clientPhone = (orderPhone.getText() == null) ? null : orderPhone.getText().toString().trim();
        scr_clientPhone2 = (orderPhone2.getText() == null) ? null : orderPhone2.getText().toString().trim();
        scr_clientSAddr = (orderSAddr.getText() == null) ? null : orderSAddr.getText().toString().trim();
        scr_ordTotal = (scrPaymentTotal.getText() == null) ? null : scrPaymentTotal.getText().toString().trim();
        scr_ordPayBalance = (scrPaymentBalance.getText() == null) ? null : scrPaymentBalance.getText().toString().trim();
        scr_ordPayAmt = (scrPaymentAmount.getText() == null) ? null : scrPaymentAmount.getText().toString().trim();
        scr_ordPayMemo = (scrPaymentMemo.getText() == null) ? null : scrPaymentMemo.getText().toString().trim();
        
        // Only one payment method is stored. The checks run in the order cash, check, credit card,
        // and "Cash" is used when no button is checked or the buttons are null.
        if (scrPayCash != null && scrPayCash.isChecked()) {
            scr_ordPayMethod = "Cash";
        }
        else if (scrPayCheck != null && scrPayCheck.isChecked()) {
            scr_ordPayMethod = "Check";
        }
        else if (scrPayCrCard != null && scrPayCrCard.isChecked()) {
            scr_ordPayMethod = "Credit Card";
        }
        else {
            scr_ordPayMethod = "Cash";
        } 
        scr_ordShipDate = (scrOrdShipDate.getText() == null) ? null : scrOrdShipDate.getText().toString();
        scr_ordShipVia = (scrOrdShipVia.getText() == null) ? null : scrOrdShipVia.getText().toString().trim();
        scr_ordSnH = (scrOrdSnH.getText() == null) ? null : scrOrdSnH.getText().toString().trim();
        scr_ordOrderMemo = (scrOrdMemo.getText() == null) ? null : scrOrdMemo.getText().toString().trim();  
        
        // When the tax rate field is blank, the default from the DB is formatted with ""+double
        // and written back to the screen, so the user sees the rate that was saved. For example, a
        // default of 8.25 gives "8.25". If scrOrdTaxRate is null, scr_ordTaxRate keeps its
        // previous value.
        if (scrOrdTaxRate != null) {
            wrkTaxRateS  = scrOrdTaxRate.getText().toString().trim();       
            if (wrkTaxRateS == null || wrkTaxRateS.equals("")) {
                double taxRateDefault =  mMainDbHelper.getTaxRateDefault();
                wrkTaxRateS = ""+taxRateDefault;
                scrOrdTaxRate.setText(wrkTaxRateS);
                scr_ordTaxRate = wrkTaxRateS;
            }
            else{
                scr_ordTaxRate = wrkTaxRateS;
            }
        }
        

        mMainDbHelper.insert_update_CurrentOrderField("DOCUMENT_TYPE", scr_docType);
        mMainDbHelper.insert_update_CurrentOrderField("STATUS", scr_docStatus);
        
        mMainDbHelper.insert_update_CurrentOrderField("DATE", scr_ordDate);
        mMainDbHelper.insert_update_CurrentOrderField("PO_NBR", scr_ordPoNbr);
        mMainDbHelper.insert_update_CurrentOrderField("TERMS", scr_ordTerm);
        
        mMainDbHelper.insert_update_CurrentOrderField("ORD_MEMO", scr_ordOrderMemo);
        
        mMainDbHelper.insert_update_CurrentOrderField("TRAVEL_BUTTON", currTravelButtonText);
        mMainDbHelper.insert_update_CurrentOrderField("TRAVEL_START", currTravelStartTime);
        mMainDbHelper.insert_update_CurrentOrderField("TRAVEL_STOP", currTravelStopTime);
        mMainDbHelper.insert_update_CurrentOrderField("TRAVEL_TIME", currTravelTotalTime);
        mMainDbHelper.insert_update_CurrentOrderField("WORK_BUTTON", currWorkButtonText);
        mMainDbHelper.insert_update_CurrentOrderField("WORK_START", currWorkStartTime);
        mMainDbHelper.insert_update_CurrentOrderField("WORK_STOP", currWorkStopTime);
        mMainDbHelper.insert_update_CurrentOrderField("WORK_TIME", currWorkTotalTime);

        mMainDbHelper.insert_update_CurrentOrderField("SHIP_DTE", scr_ordShipDate);
        mMainDbHelper.insert_update_CurrentOrderField("SHIP_VIA", scr_ordShipVia);
        mMainDbHelper.insert_update_CurrentOrderField("S_H", scr_ordSnH);
        mMainDbHelper.insert_update_CurrentOrderField("TAX_PCNT", scr_ordTaxRate);

        mMainDbHelper.insert_update_CurrentOrderField("ORD_TOTAL", scr_ordTotal);
        mMainDbHelper.insert_update_CurrentOrderField("PAY_AMOUNT", scr_ordPayAmt);
        mMainDbHelper.insert_update_CurrentOrderField("PAY_BALANCE", scr_ordPayBalance);
        mMainDbHelper.insert_update_CurrentOrderField("PAY_METHOD", scr_ordPayMethod);
        mMainDbHelper.insert_update_CurrentOrderField("PAY_MEMO", scr_ordPayMemo);
        
        mMainDbHelper.insert_update_CurrentOrderField("CLIENT_NAME", scr_clientName);
        mMainDbHelper.insert_update_CurrentOrderField("BADDR", scr_cleintAddr);
        mMainDbHelper.insert_update_CurrentOrderField("EMAIL", scr_clientEmail);
     
        mMainDbHelper.insert_update_CurrentOrderField("PHONE", scr_clientPhone);
        mMainDbHelper.insert_update_CurrentOrderField("PHONE2", scr_clientPhone2);
        mMainDbHelper.insert_update_CurrentOrderField("SADDR", scr_clientSAddr);
    }
     
    // creates doc in HTML and, when sending with Java, in TXT
    private void prepareEmail(String aboutImg) {
        String ordNbr  = (nextOrderNbrFld.getText() == null) ? null : nextOrderNbrFld.getText().toString();
        String ordDate = (orderDate.getText() == null) ? null : orderDate.getText().toString();
        
        // The screen date read above is replaced by the current timestamp. The subject therefore
        // carries the time of sending, not the order date.
        ordDate  = Utility.myTimestampUpToMinAaPm2();
        emailSubject = mMainDbHelper.getStringFromMaster("EMAIL_SUBJECT");
        // A null or blank master subject falls back to "MRW Doc" followed by the number and
        // timestamp.
        if (emailSubject == null || emailSubject.trim().equals("") || emailSubject.length() <= 0) { 
            emailSubject = "MRW Doc"+ordNbr+" __ "+ordDate;
        }
        
        // Saves the screen to the current order before any document text is built, so the
        // documents reflect the latest edits.
        saveValuesFromScreenToCurrentOrderTable();
        eMail = "";
        txt_eMail = "";
        // sendEmailUsing is read here as last set; sendEmail() is what refreshes it from the DB.
        if (sendEmailUsing != null && sendEmailUsing.equals("J")) {
                txt_eMail = prepareTxtEmail();
        }
        
        eMail = createOrderHTML(ordNbr, aboutImg);
                
        // Uses the db_ord_* fields as they stand at this point; this method does not set them.
        emailShortMsg = mMainDbHelper.getMyCompanyName()+": "
          + db_ord_type+"# "+db_ord_nbr+"  Date: "+db_ord_date+" Total: "+db_ord_total 
          + " Paid: "+db_ord_pay_amt+" Due: "+db_ord_pay_balance;
        myCoLogoPath = "file://"+mMainDbHelper.getMyCompanyLogo()+"/";

        Utility.l("i", "=== OrderNewEdit.prepareEmail(): eMail= \n"+eMail+"\n");
        Utility.l("i", "=== OrderNewEdit.prepareEmail(): myCoLogoPath="+myCoLogoPath);
    }
    
    // builds the order HTML and loads it into the view
    private String createOrderHTML (String orderNbr, String aboutImg) {
        String myHtml = getHTML(orderNbr, aboutImg);
        loadHtml(myHtml);
        return myHtml;
    }

    /**
     * Writes eMail, so it must run after prepareEmail; until then eMail is "". The file is named
     * from the short app name, the order number and the current timestamp, and ends in ".html".
     */
    private void saveOrderOnSD() {
        String ordNbr  = (nextOrderNbrFld.getText() == null) ? null : nextOrderNbrFld.getText().toString();
        String ordDate;

        ordDate  = (nextOrderNbrFld.getText() == null) ? null : orderDate.getText().toString();
        ordDate  = Utility.myTimestampUpToMinAaPm2();
        fileNameForSDCard = getString(R.string.new_app_name_short)+" Doc "+ordNbr+" __ "+ordDate+".html";
      
        // save on SD card
        try {
            // Any exception from the export only appends a "Not saved" line to progressRpt and is
            // logged. It is never rethrown.
            DatabaseExport de = new DatabaseExport(this, fileNameForSDCard, eMail, "doc"); 
            de.exportDoc(eMail);
        
            Utility.l("i", "=== OrderNewEdit.saveOrderOnSD(): fileName="+fileNameForSDCard+" saved");
            progressRpt = progressRpt+"\n2. Document Saved on SD card";
         }
         catch (Exception e) {
             progressRpt = progressRpt+"\n2. Document was Not saved on SD card";
             Utility.l("e", "=== OrderNewEdit.saveOrderOnSD(): e="+e);
         }
    }
    
    /**
     * Re-reads the send method from the DB on each call. "J" uses the Java mail path; any other
     * value, including null, uses the Android path. A failure on either path appends a step 3 line
     * to progressRpt and is not rethrown.
     */
    private void sendEmail(){
        
       sendEmailUsing = mMainDbHelper.getEmailUsing();
       Utility.l("i", "=== OrderNewEdit.sendEmail(): sendEmailUsing="+sendEmailUsing);
       
       if (sendEmailUsing != null && sendEmailUsing.equals("J")) {
              // Java mail API
             try {           
                sendEmail_java();
             }
             catch (Exception e) {
                 progressRpt = progressRpt+"\n3. Document was Not e-mailed to your client and you " +
                         " - Send Email Error.";
                 Utility.l("e", "=== OrderNewEdit.sendEmail(): Java API. progressRpt="+progressRpt+"\n  e="+e);
             }         
       }
       else {
           try {
                // emailErrorStep is set to 100 before the Android path runs, whatever its outcome.
                emailErrorStep = 100;
                sendEmail_android();
                
           }
           catch (Exception e) {
               progressRpt = progressRpt+"\n3. Document was Not e-mailed to your client and you " +
                   "- Send Email Error.";
               Utility.l("e", "=== OrderNewEdit.sendEmail(): Android API. progressRpt="+progressRpt+"\n  e="+e);
           }
       }       
    }

}
