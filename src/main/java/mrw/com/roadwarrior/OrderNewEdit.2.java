package mrw.com.roadwarrior;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;
import java.util.Calendar;

/*
 * Order entry activity. onCreate() wires the tabs, spinners, date pickers,
 * timers, gas calculator, client and product buttons, and the save, preview
 * and cancel dialogs, and restores any order that was opened from a list
 * or search.
 */
public class OrderNewEdit 
       extends     ListActivity
       implements  View.OnClickListener, View.OnKeyListener {
  
    private String cameFrom = "OrderNewEdit";
    
  private TabHost tabs;
  private MainDbAdapter mMainDbHelper;
  String mCurrDBName;

  /*
   * Which calendar button opened the date picker (decides where the picked date goes):
   *      "shipping" - save date in shipping date field
   *      "order" - save date in order date field
   */
  private String what_calendar_button_was_pressed = "shipping";
    
  private String[] ordStatusArray;
  private TextView orderDate;
  private TextView nextOrderNbrFld;
  private String docType = "";

  private EditText orderClNote;
  private String currDocType;
  private String currDocStatus;
  private String ordStatus;
  private Spinner docTypeSpinner;
  private Spinner statusSpinner;
  private Button signDocButton;
  private ImageButton pickOrderDate;
  private ImageView image;
  private String imgPath = "";
  private EditText orderTerms;
  private EditText scrPONbr;
  private LinearLayout addlInfoClLayout;
  private TextView addnlClientInfo;
  private EditText orderBAddr;
  private EditText orderSAddr;
  private EditText orderPhone;
  private EditText orderPhone2;
  private EditText orderEmail;
  private TextView scrProductDescr;
  private String scr_prodDescr = "";
  private EditText scrOrdMemo;
  private EditText scrProductQty;
  private Button scrProductDiscType;
  private EditText scrProductPrice;
  private EditText scrProductDisc;
  private EditText scrTravelTime;
  private EditText scrWorkTime;
  private EditText scrMileStart;
  private EditText scrMileStop;
  private EditText scrMileTotal;
  private EditText scrGas1Gallon;
  private TextView scrGasTotal;
  private TextView scrWorkTimeStart;
  private TextView scrWorkTimeStop;
  private TextView scrTravelTimeStart;
  private TextView scrTravelTimeStop;
  private EditText scrOrdShipVia;
  private TextView scrOrdShipDate;
  private EditText scrOrdSnH;
  private TextView scrOrdSnHCurr;
  private TextView scrOrdAddPrDollar;
  private TextView scrOrdAddPrDollar2;
  private TextView scrOrdTotal;
  private EditText scrOrdTaxRate;
  private String scr_ordTaxRate = new String();
  private TextView scrPaymentTotal;
  private TextView scrPaymentBalance;
  private EditText scrPaymentAmount;
  private EditText scrPaymentMemo;
  private RadioButton scrPayCash;
  private RadioButton scrPayCheck;
  private RadioButton scrPayCrCard;
  private ListView l1;
  private RadioButton scrProductTaxY;
  private RadioButton scrProductTaxN;
  
  private int mYear;
  private int mMonth;
  int mDay;
  
  private String wrkCurrencySymbol = "$";
  private String wrkTaxRateS = null;
  
  private LinearLayout scrShippingRow;
  
  private double orderTotal = 0;
  private double payAmount = 0;
  private double payBalance = 0;
  private String wrkAmountS;
  private String wrkBalanceS;
  private String wrkOrdTotalS;
  
  private AutoCompleteTextView clientView; 
  private AutoCompleteTextView productView;
  String[] productNames;
  String[] productPrice;
  String[] productTaxable;
  String[] productDesc;
  long[] productId;
  private long currentProdId = -1;
  
  private int mShowShipping = 0;
  
  private long selectedClientId;
  private String scr_clientName = new String();
  private int currTab = 0;
  private String currTravelButtonText;
  private String currWorkButtonText;
  private int currOrdNbr;
  
  /*
   * Default taxable flag for new products:
   *  'Y' - products are taxable by default,
   *  'N' - products are non-taxable by default (used for any other stored value).
   */
  private String taxAll_Default="N";
  static String[] docTypeArray;

  private String mCurr_OrderTableName;

  /**
   * This is on OrderNewEdit Create. 
   * 
   * We are in OrderNewEdit when:
   *   1. open this Activity from OrderMenu - then the current order is continued,
   *      or a new one is started if the current order was already saved
   *   2. open this Activity from OrderList - then we will open an Existing Order
   *   3. open this Activity from OrderSearch - then we will open an Existing Order
   *   4. the Activity is recreated from a saved instance state
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    
    super.onCreate(savedInstanceState);

    mMainDbHelper=new MainDbAdapter(this);
    mMainDbHelper.open();

    wrkCurrencySymbol = mMainDbHelper.getCurrencySymbol();

    mCurr_OrderTableName = "CUSTOM_ORDER";

	final Bundle inentBundle = getIntent().getExtras();

	// default value if it was not set in the starting Intent
	cameFrom = "OrderMenu";
	
    if (savedInstanceState != null) {
      cameFrom = savedInstanceState.getString("cameFrom");
      currentProdId = savedInstanceState.getLong("currProdId");
      scr_prodDescr = savedInstanceState.getString("prodDescr");
      imgPath = savedInstanceState.getString("prodImgPath");
      
      try { 
    	  // A missing key gives 0, the first tab.
    	  currTab = savedInstanceState.getInt("currTab");
      } catch (Exception e1) { currTab = 0; } // ignore
    	
    } else { // first onCreate of the process
  	  // On a first start the tab always opens at 0. Only a recreate restores the last tab.
  	  cameFrom = inentBundle.getString("cameFrom");
  	  currTab=0;
    }
    
    setContentView(R.layout.order_new_edit);
    
    tabs = (TabHost) findViewById(R.id.tabhost);
    tabs.setup();
    
    TabHost.TabSpec spec = tabs.newTabSpec("tag0");
    spec.setContent(R.id.tab0_start);
    spec.setIndicator(getString(R.string.order_start), getResources().
        getDrawable(R.drawable.ap_order_1));
    tabs.addTab(spec);
    
    spec = tabs.newTabSpec("tab0a");
    spec.setContent(R.id.tab0a_road);
    spec.setIndicator(getString(R.string.order_road), getResources().
        getDrawable(R.drawable.ap_6_clock));
    tabs.addTab(spec);
    
    spec = tabs.newTabSpec("tag1");
    spec.setContent(R.id.tab2_client);
    spec.setIndicator(getString(R.string.order_client), getResources().
        getDrawable(R.drawable.ap_customer_2));
    tabs.addTab(spec);
    
    spec = tabs.newTabSpec("tag2");
    spec.setContent(R.id.tab3_product);
    spec.setIndicator(getString(R.string.order_product), getResources().
        getDrawable(R.drawable.ap_prod_11));
    tabs.addTab(spec);

    spec = tabs.newTabSpec("tab3");
    spec.setContent(R.id.tab1_checkout_ord);
    spec.setIndicator(getString(R.string.order_checkout), getResources().
        getDrawable(R.drawable.ap_6_cart2));
    tabs.addTab(spec);

    spec = tabs.newTabSpec("tag4");
    spec.setContent(R.id.tab4_payment);
    spec.setIndicator(getString(R.string.order_payment), getResources().
        getDrawable(R.drawable.ap_walet_1));
    tabs.addTab(spec);

    spec = tabs.newTabSpec("tag5");
    spec.setContent(R.id.tab5_final);
    spec.setIndicator(getString(R.string.order_final), getResources().
        getDrawable(R.drawable.ap_6_smily));
    tabs.addTab(spec);

    // Tab indexes follow the order they were added: 0 start, 1 road, 2 client, 3 product, 4
    // checkout, 5 payment, 6 final. Adding or reordering tabs shifts the saved currTab.
    tabs.setCurrentTab(currTab);
    
    // setting document type spinner
    docTypeArray = mMainDbHelper.getDocumentTypeArray();
    docTypeSpinner = (Spinner)findViewById(R.id.doc_name);
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, 
        android.R.layout.simple_spinner_item, docTypeArray);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    docTypeSpinner.setAdapter(adapter);
    
    // A document type already stored in the current order wins over the default from the database.
    currDocType = mMainDbHelper.get_CurrentOrderField("DOCUMENT_TYPE");
    if (currDocType==null || currDocType.equals("")) {
      currDocType = mMainDbHelper.getDocumentType();
    }
    docTypeArray = mMainDbHelper.getDocumentTypeArray();
    int pos = mMainDbHelper.getPositionByName(docTypeArray, currDocType);
    docTypeSpinner.setSelection(pos);
    
    // listener on document type spinner
    docTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View v, int position, 
          long id) {
        String rowValue = docType;
        mMainDbHelper.
        insert_update_CurrentOrderField("DOCUMENT_TYPE", rowValue);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
                
      }
    });

    // setting order status spinner
    ordStatusArray = mMainDbHelper.getDocumentStatusArray();
    statusSpinner = (Spinner)findViewById(R.id.order_status);
    ArrayAdapter<String> adapter_stat = new ArrayAdapter<String>(this, 
        android.R.layout.simple_spinner_item, ordStatusArray);
    adapter_stat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    statusSpinner.setAdapter(adapter_stat);
    
    currDocStatus = mMainDbHelper.get_CurrentOrderField("STATUS");
    // Same rule as the document type: the stored status first, otherwise the default.
    if (currDocStatus==null || currDocStatus.equals("")) {
      currDocStatus= mMainDbHelper.getDocumentStatus(); // default value
    }
    
    int posStat = mMainDbHelper.getPositionByName(ordStatusArray, currDocStatus);
    statusSpinner.setSelection(posStat);
    
    // listener on status spinner
    statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View v, int position, 
          long id) {
        // Every selection is written at once to STATUS, so the current order always holds the
        // shown status.
        ordStatus = mMainDbHelper.getNameByPosition(ordStatusArray, position);
        mMainDbHelper.insert_update_CurrentOrderField("STATUS", ordStatus);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
        
      }
    });

    // order number
    nextOrderNbrFld = (TextView)findViewById(R.id.order_number);

    //Initialising order date
    orderDate = (TextView)findViewById(R.id.order_date);
    
    setOrderCurrDate();
    
    //*************************************************** order Date popup
  // addListener on picker button 
    pickOrderDate = (ImageButton)findViewById(R.id.pick_order_date);
    pickOrderDate.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // get the current date
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
Utility.l("i", " *** 4 ********** mYear="+mYear+", mMonth="+mMonth+", mDay="+mDay);
        // launch date picker dialog
        what_calendar_button_was_pressed = "order";
        showDialog(0);
      }
    });
    
    //#######################################   now let's set FIELD vars to screen elements
    scrPONbr = (EditText)findViewById(R.id.po_number);
    orderTerms = (EditText)findViewById(R.id.terms);

    scrTravelTimeStart = (TextView)findViewById(R.id.travel_time_start); 
    scrTravelTimeStop = (TextView)findViewById(R.id.travel_time_stop);
    scrTravelTime = (EditText)findViewById(R.id.order_travel_time); 
    scrWorkTimeStart = (TextView)findViewById(R.id.work_time_start); 
    scrWorkTimeStop = (TextView)findViewById(R.id.work_time_stop); 
    scrWorkTime = (EditText)findViewById(R.id.order_work_time); 
    
    scrMileStart = (EditText)findViewById(R.id.order_mile_start); 
    scrMileStop = (EditText)findViewById(R.id.order_mile_stop); 
    scrMileTotal = (EditText)findViewById(R.id.order_mile_total); 
    scrGas1Gallon = (EditText)findViewById(R.id.gas_per_gallon); 
    scrGasTotal = (TextView)findViewById(R.id.order_gas_total); 
    
    clientView = (AutoCompleteTextView)findViewById(R.id.orderclient);

    addlInfoClLayout = (LinearLayout)findViewById(R.id.layout_client_additional_info);
    addnlClientInfo = (TextView)findViewById(R.id.client_additional_info);
    
    orderEmail = (EditText)findViewById(R.id.email); 
    
    orderBAddr = (EditText)findViewById(R.id.bill_addr);
    orderSAddr = (EditText)findViewById(R.id.ship_addr);

    orderClNote = (EditText)findViewById(R.id.client_note);
    
    orderPhone = (EditText)findViewById(R.id.client_phone);
    orderPhone2 = (EditText)findViewById(R.id.client_phone2);

    productView = (AutoCompleteTextView)findViewById(R.id.orderproduct);
    scrProductDescr = (TextView)findViewById(R.id.product_additional_info);
    // A description from saved state is shown only when it is not empty, so a recreate keeps what
    // was on screen.
    if (scrProductDescr != null && 
        scr_prodDescr != null && 
        scr_prodDescr.length() > 0) {
      scrProductDescr.setText(scr_prodDescr);                
    }

    scrProductPrice = (EditText)findViewById(R.id.prod_price);
    
    // using taken picture for a product image
    image = (ImageView)findViewById(R.id.product_img);
    prepareImg();
    
    scrShippingRow = (LinearLayout) findViewById(R.id.shipping_row);

    scrProductQty = (EditText)findViewById(R.id.prod_qty); 
    scrProductQty.setOnKeyListener(this);
    scrProductQty.setOnClickListener(this);

    scrProductDiscType = (Button)findViewById(R.id.prod_disc_type); 
    scrProductDiscType.setOnClickListener( new View.OnClickListener() {
      public void onClick(View view) {
        // toggles the discount type between percent and currency
        String discountSign = scrProductDiscType.getText().toString();
        // Any text other than "%" switches to the percent string, and "%" switches to the currency
        // symbol. Switching back therefore needs oe_discount_percent to read "%" after trimming.
        if (discountSign != null && !discountSign.trim().equals("%")) {
          discountSign = getResources().getString(R.string.oe_discount_percent);
        } else {
          discountSign = mMainDbHelper.getCurrencySymbol();
        }
        scrProductDiscType.setText(discountSign);
      }
    });

    l1 = (ListView) findViewById(android.R.id.list);
    
    scrOrdShipDate = (TextView)findViewById(R.id.ship_date); 
    
    scrOrdShipVia = (EditText)findViewById(R.id.ship_via); 
    scrOrdSnH = (EditText)findViewById(R.id.ship_n_handle);
    scrOrdSnHCurr = (TextView)findViewById(R.id.s_n_h_currency);
    scrOrdSnHCurr.setText(wrkCurrencySymbol);
    
    scrOrdAddPrDollar = (TextView)findViewById(R.id.add_pr_dollar);
    scrOrdAddPrDollar.setText(wrkCurrencySymbol);

    scrOrdAddPrDollar2 = (TextView)findViewById(R.id.add_pr_dollar_2);
    scrOrdAddPrDollar2.setText(wrkCurrencySymbol);

    // ==============================   scrOrdSnH -- ship and handle
    scrOrdSnH.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        
        String wrkSnHS; // s&h amount after entry screen
        if (s != null) {
          String curr = mMainDbHelper.getCurrencySymbol();
          // The same cleanup as the payment amount, but empty input is stored as an empty string,
          // not as "0".
          wrkSnHS = s.toString().replace(curr, "").replace(",", "").
              replace('"', ' ').trim();
          if (wrkSnHS.equals("")) wrkSnHS = "";
        } else {
          wrkSnHS = "";
        }

        // Called before the S_H field is written, as in the tax-rate and save handlers.
        createOrderOnCurrOrd ();
        
    /*
     * update S_H field of the current order with entered value of S&H 
     */
        mMainDbHelper.insert_update_CurrentOrderField("S_H", wrkSnHS);

        showProductsOnCheckoutScreen();
      } // end of onTextChanged
    });    
    
    scrOrdTotal = (TextView)findViewById(R.id.total); 

    scrOrdMemo = (EditText)findViewById(R.id.order_memo);
    
    scrOrdTaxRate = (EditText)findViewById(R.id.order_tax_rate);
    
    if (scrOrdTaxRate != null) {
      wrkTaxRateS = scrOrdTaxRate.getText().toString().trim(); 
      // An empty field or "0.00" is taken as a first showing and gets the default rate from the
      // database, written as a double, e.g. 8.25 becomes "8.25". Any other value is kept in
      // scr_ordTaxRate.
      if (wrkTaxRateS == null || wrkTaxRateS.equals("")
           || wrkTaxRateS.equals("0.00")) {
      // first time screen appear
        double taxRateDefault = mMainDbHelper.getTaxRateDefault();
        wrkTaxRateS = taxRateDefault+"";

        scrOrdTaxRate.setText(wrkTaxRateS);
      } else {
        scr_ordTaxRate = wrkTaxRateS;
      }
    }

    scrPaymentTotal = (TextView)findViewById(R.id.payment_total); 

    scrPaymentBalance = (TextView)findViewById(R.id.payment_balance); 
    
    scrPaymentAmount = (EditText)findViewById(R.id.amount_paid);
    scrPaymentMemo = (EditText)findViewById(R.id.payment_memo);

    // ==============================   scrPaymentAmount
    scrPaymentAmount = (EditText)findViewById(R.id.amount_paid);
    scrPaymentAmount.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

        String wrkAmtS;
        
        if (s != null) {
          wrkAmtS = s.toString();

          // The currency symbol and commas are stripped and quotes turn into spaces before
          // parsing. Example: "$1,250.50" becomes 1250.50.
          wrkAmtS = wrkAmtS.replace(wrkCurrencySymbol, "").replace(",", "")
              .replace('"', ' ').trim();
          
          // Empty input counts as 0, so the balance then equals the whole order total.
          if (wrkAmtS.equals("")) wrkAmtS = "0";

        } else {
          wrkAmtS = "0";
        }          

        try {
          payAmount =  Double.valueOf(wrkAmtS);
        } catch (NumberFormatException e) {
          // Text that cannot be parsed also counts as 0, and it is logged.
          payAmount = 0;
          Utility.
          l("e", "=== OrderNewEdit.onCreate(): NumberFormatException: wrkAmtS="
              +wrkAmtS+", will use payAmount = 0;");
        }

        wrkAmountS = Utility.
            CurrencyFormatter(wrkCurrencySymbol, payAmount);
        
        // orderTotal is not recomputed here. Example: total 100 and "$40" paid give a balance of
        // $60.00. Only the balance is written to the screen.
        payBalance = orderTotal - payAmount;
            
        wrkBalanceS = Utility.
            CurrencyFormatter(wrkCurrencySymbol, payBalance);

        wrkOrdTotalS = Utility.
            CurrencyFormatter(wrkCurrencySymbol, orderTotal);
        
        scrPaymentBalance.setText(wrkBalanceS);

      } // end of onTextChanged for scrPaymentAmount
    });    

    scrPayCash = (RadioButton)findViewById(R.id.pay_cash); 
    scrPayCheck = (RadioButton)findViewById(R.id.pay_check); 
    scrPayCrCard = (RadioButton)findViewById(R.id.pay_credit); 

    signDocButton = (Button)findViewById(R.id.sign_doc); 
    signDocButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        signDoc(); 
      }
    });        

    setListAdapter(new IconicAdapter(this));
    
    Bundle b = savedInstanceState;

    if (b == null) {
      // A null cameFrom fails this test and falls through to the OrderMenu branch below, so a
      // missing extra is handled like a start from the menu.
      if (cameFrom != null && 
          (cameFrom == null || !cameFrom.equals("OrderMenu"))) {
      
        if (cameFrom.equals("OrderList")
            || cameFrom.equals("OrderSearch")) {
        // if previously at [OrderList] or [OrderSearch] screen row was picked 
          String orderTableName = inentBundle.getString("orderTableName");
          // The list or search may send no table name, and then CUSTOM_ORDER is used.
          if (orderTableName == null) {
            orderTableName = "CUSTOM_ORDER";
          }
          // Clear the draft before copying, so fields of the picked order don't mix with rows left
          // from an earlier unsaved order.
          mMainDbHelper.deleteCurrentOrder();
          currOrdNbr = inentBundle.getInt("currOrdId");

          // populating screen [Order][dropdownlist][Document type][from field ORDER]
          String ordDocType = 
              mMainDbHelper.get_OrderField(orderTableName, currOrdNbr, "DOCUMENT_TYPE");        
          int ordDocTypePos = mMainDbHelper.getPositionByName(docTypeArray, ordDocType);
          docTypeSpinner.setSelection(ordDocTypePos);

          // populating screen [Order][dropdownlist][Status field from ORDER]
          String ordDocStatus = 
              mMainDbHelper.get_OrderField(orderTableName, currOrdNbr, "STATUS");        
          int ordDocStatusPos = mMainDbHelper.getPositionByName(ordStatusArray, ordDocStatus);
          statusSpinner.setSelection(ordDocStatusPos);
          
          // copy currOrderNbr
          String wrkCurrOrdNbr = currOrdNbr+"";
          // The shown number and the stored ORD_NBR are set to the opened order's number, so a
          // save works on that order.
          nextOrderNbrFld.setText(wrkCurrOrdNbr);
          mMainDbHelper.
          insert_update_CurrentOrderField("ORD_NBR", wrkCurrOrdNbr); 
          
          Cursor c = mMainDbHelper.
              fetchOrderByOrdNumber(orderTableName, currOrdNbr);
          if (c != null) { // copy this order into current order
            // The activity manages the cursor's lifetime from here on.
            this.startManagingCursor(c);
            int records = c.getCount();
            Utility.l("i", 
                "=== OrderNewEdit.onCreate(): from OrderList"
                +" records="+records);
            
            // The loop reads a row before it moves, so the cursor must already sit on the first
            // row. Columns: 0 id, 1 order number, 2 field name, 3 value, 4-7 product name, price,
            // amount and tax.
            for (int i=0; i<records; ++i) {
              int oId = c.getInt(0);
              int oNbr = c.getInt(1);
              String oName = c.getString(2);
              String oValue = c.getString(3);

              String oPrName = c.getString(4);
              String oPrPrice = c.getString(5);
              String oPrAmt = c.getString(6);
              String oPrTax = c.getString(7);

              Utility.l("i", "=== OrderNewEdit.onCreate()"
                  +": oId="+oId+", oNbr="+oNbr+", oName="+oName+", oValue="+oValue
                  +", oPrName="+oPrName+", oPrPrice="+oPrPrice
                  +", oPrAmt="+oPrAmt
                  +", oPrTax="+oPrTax
                  );
              long noOfRows = 0;
              // Only PRODUCT rows carry the four product columns. Every other row is stored as a
              // plain name/value pair in the current order.
              if (oName != null && oName.equals("PRODUCT")){
                noOfRows = mMainDbHelper.
                    insert_update_CurrentOrderField_Product(
                        oName, oValue, 
                        oPrName, oPrPrice, oPrAmt, oPrTax
                        );
              } else {
                noOfRows = mMainDbHelper.
                insert_update_CurrentOrderField(oName, oValue);
              }
              // A row that was not stored is only logged and the copy goes on, so a partly copied
              // order can still be shown.
              if (noOfRows<1) {
                Utility.l("w", "!!!=== OrderNewEdit.onCreate()"
                    +": not inserted: oId="+oId+", oNbr="+oNbr+", oName="+oName+", oValue="+oValue
                    +", oPrName="+oPrName+", oPrPrice="+oPrPrice
                    +", oPrAmt="+oPrAmt
                    +", oPrTax="+oPrTax
                    );
              }
            
              c.moveToNext();
            }
            
            restoreOrderFromCurrentOrderTable();
            
          } else { // no order data found
            Utility.l("w", 
                "=== OrderNewEdit.onCreate(): from OrderList"
                +" - no order data for currOrdNbr="+currOrdNbr);
          }
          
        }      
      } else { // user used action OrderMenu
      /*
       * If the order number on the current order differs from the next order
       * number (or is missing), the current order was already saved - so a new
       * order is initialised. Otherwise the current order is continued.
       */
        try {
          // Integer.valueOf throws NumberFormatException when ORD_NBR is missing or not a number,
          // so that case goes to the catch block and starts a fresh order, like a mismatch does.
          int currNextOrdNbr_fromCurrOrd = 
              Integer.valueOf(mMainDbHelper.get_CurrentOrderField("ORD_NBR"));
          int currNextOrdNbr_fromNaster = mMainDbHelper.getNextOrderNbr();

          // A draft whose number differs from the next order number was already saved. Only then
          // are the number, timers, date and tax rate reset; an equal number keeps the draft as it
          // is.
          if (currNextOrdNbr_fromCurrOrd != currNextOrdNbr_fromNaster) {
            // user started new order after saving curr order
          // setting order number
            setOrderNbr();
          // reset hour/minutes totals to 0-0
            resetTimers();
          // setting current date
            setOrderCurrDate();
          // setting tax rate
            setTaxRate();
          }
          
        } catch (NumberFormatException e) {
        // setting order number
          setOrderNbr();
        // reset hour/minutes totals to 0-0
          resetTimers();
        // setting current date
          setOrderCurrDate();
        // setting tax rate
          setTaxRate();
        }
      }
    }

    // The screen is always filled from the current order table, whichever branch ran above,
    // including after a recreate.
    restoreOrderFromCurrentOrderTable();
    
    getClients();
    getProducts();

//  =====================================  Traveling Button processing - Linked with Database       
    Button travelTimerButton = (Button) findViewById(R.id.travel_timer);

    // restore the button state from the current order
    currTravelButtonText = 
        mMainDbHelper.get_CurrentOrderField("TRAVEL_BUTTON");
    // The first use of an order stores "Start", so the button never shows empty text.
    if (currTravelButtonText == null || currTravelButtonText.equals("")) {
      // so far we have no travels - set Start travels time
      currTravelButtonText = "Start";
      mMainDbHelper.
          insert_update_CurrentOrderField("TRAVEL_BUTTON", currTravelButtonText);
    }
    travelTimerButton.setText(currTravelButtonText);
    
    travelTimerButton.setOnClickListener( new View.OnClickListener() {
      public void onClick(View view) {
        String travelTimerText = travelTimerButton.getText().toString();
        String start, stop, prevTravelTotal, travelTime;
        
        // The button text is the timer state. Only the exact text "Start" begins a period; any
        // other text is handled as a stop.
        if (travelTimerText != null && travelTimerText.equals("Start")) {
        // about to start new travel
          travelTimerButton.setText("Stop");
          start = Utility.curr_Time();
          scrTravelTimeStart.setText(start);
          scrTravelTimeStop.setText("00:00");
          
          // processing travel hours
          prevTravelTotal = 
            mMainDbHelper.get_CurrentOrderField("TRAVEL_TIME");

          if (prevTravelTotal!= null && prevTravelTotal.length()>0) {
            travelTime = prevTravelTotal;
          } else {
            travelTime  = "00:00";
          }
          
          scrTravelTime.setText(travelTime);

          mMainDbHelper.insert_update_CurrentOrderField(
              "TRAVEL_BUTTON", "Stop");
          mMainDbHelper.insert_update_CurrentOrderField(
              "TRAVEL_START", start);

          mMainDbHelper.insert_update_CurrentOrderField(
              "TRAVEL_STOP", "00:00");
          mMainDbHelper.insert_update_CurrentOrderField(
              "TRAVEL_TIME", travelTime);
          
        } else {
        // about to stop travel & time
          travelTimerButton.setText("Start");
          stop = Utility.curr_Time();
          scrTravelTimeStop.setText(stop);
          
          // The stop uses the start time stored in the database, not the one on screen, so it
          // still works after the activity was recreated.
          start = mMainDbHelper.get_CurrentOrderField("TRAVEL_START");
          prevTravelTotal = 
              mMainDbHelper.get_CurrentOrderField("TRAVEL_TIME");
          if (prevTravelTotal == null || prevTravelTotal.length()==0) prevTravelTotal = "00:00";

    // Calculate TRAVEL TIME
          travelTime = calculateTime(start, stop, prevTravelTotal);
          scrTravelTime.setText(travelTime);

          mMainDbHelper.
              insert_update_CurrentOrderField("TRAVEL_BUTTON", "Start");
          mMainDbHelper.
              insert_update_CurrentOrderField("TRAVEL_STOP", stop);
          mMainDbHelper.
              insert_update_CurrentOrderField("TRAVEL_TIME", travelTime);
          
        }
      }
    });        
//  =============================   end of travelTimerButton

    
    
//  =====================================  Work Button processing - Linked with Database       
    Button workTimerButton = (Button) findViewById(R.id.work_timer);
// restore the button state from the current order
    currWorkButtonText = 
        mMainDbHelper.get_CurrentOrderField("WORK_BUTTON"); 
    if (currWorkButtonText == null || currWorkButtonText.equals("")) {
      // so far we have no work - set Start work time
      currWorkButtonText = "Start";
      mMainDbHelper.
          insert_update_CurrentOrderField("WORK_BUTTON", currWorkButtonText);
    }
    workTimerButton.setText(currWorkButtonText);
    workTimerButton.setOnClickListener( new View.OnClickListener() {
      public void onClick(View view) {
        String workTimerText = workTimerButton.getText().toString();
        String start, stop, prevWorkTotal, workTime;
        if (workTimerText != null && workTimerText.equals("Start")) {
        // about to start new work
          workTimerButton.setText("Stop");
          start = Utility.curr_Time();
          scrWorkTimeStart.setText(start);
          scrWorkTimeStop.setText("00:00");

          // processing work hours
          prevWorkTotal = 
            mMainDbHelper.get_CurrentOrderField("WORK_TIME");

          if (prevWorkTotal!= null && prevWorkTotal.length()>0) {
            workTime = prevWorkTotal;
          } else {
            workTime  = "00:00";
          }
          
          scrWorkTime.setText(workTime);

          mMainDbHelper.insert_update_CurrentOrderField(
              "WORK_BUTTON", "Stop");
          mMainDbHelper.insert_update_CurrentOrderField(
              "WORK_START", start);

          mMainDbHelper.insert_update_CurrentOrderField(
              "WORK_STOP", "00:00");
          mMainDbHelper.insert_update_CurrentOrderField(
              "WORK_TIME", workTime);
          
        } else {
        // about to stop work & time
          workTimerButton.setText("Start");
          stop = Utility.curr_Time();
          scrWorkTimeStop.setText(stop);
          
          // Same as travel: the stored WORK_START and WORK_TIME feed calculateTime, and the result
          // replaces WORK_TIME.
          start = mMainDbHelper.get_CurrentOrderField("WORK_START");
          prevWorkTotal = 
            mMainDbHelper.get_CurrentOrderField("WORK_TIME");
          if (prevWorkTotal == null || prevWorkTotal.length()==0) prevWorkTotal = "00:00";

    // Calculate WORK TIME
          workTime = calculateTime(start, stop, prevWorkTotal);
          scrWorkTime.setText(workTime);

          mMainDbHelper.insert_update_CurrentOrderField(
              "WORK_BUTTON", "Start");
          mMainDbHelper.insert_update_CurrentOrderField(
              "WORK_STOP", stop);

          mMainDbHelper.insert_update_CurrentOrderField(
              "WORK_TIME", workTime);
          
        }
      }
    });        
//  =============================   end of workTimerButton
    
//  =====================================  Gas calculator #miles per gallon = total amount of gas expenses 
    Button gasCalculator = (Button) findViewById(R.id.calc_gas_expenses);
    gasCalculator.setOnClickListener( new View.OnClickListener() {
      public void onClick(View view) {
        
        String wrkStr;
        
        double miTotal;
        double miStart;
        double miStop;
        double gas1Gal; 
        double gasTotal;
       
        // Double.valueOf throws on text that is not a number. Any such failure ends in the catch
        // below with a toast, and the gas total is left as it was.
        try {
          gasTotal = 0;

           if (scrMileTotal != null && 
               scrMileTotal.getText() != null && 
               scrMileTotal.getText().toString() != null) {
             wrkStr = scrMileTotal.getText().toString().trim();
             if (wrkStr.equals("")) {
                miTotal = 0;
             } else {
               miTotal = Double.valueOf(wrkStr);
             }
           } else {
             miTotal = 0;
           }

           if (scrMileStart != null && 
               scrMileStart.getText() != null && 
               scrMileStart.getText().toString() != null) {
             wrkStr = scrMileStart.getText().toString().trim();
             if (wrkStr.equals("")) {
                miStart = 0;
             } else {
               miStart = Double.valueOf(wrkStr);
             }
           } else {
             miStart = 0;
           }

           if (scrMileStop != null && 
               scrMileStop.getText() != null && 
               scrMileStop.getText().toString() != null) {
             wrkStr = scrMileStop.getText().toString().trim();
             if (wrkStr.equals("")) {
                miStop = 0;
             } else {
               miStop = Double.valueOf(wrkStr);
             }
           } else {
             miStop = 0;
           }

           if (scrGas1Gallon != null && 
               scrGas1Gallon.getText() != null && 
               scrGas1Gallon.getText().toString() != null) {
             wrkStr = scrGas1Gallon.getText().toString().trim();
             if (wrkStr.equals("")) {
                gas1Gal = 0;
             } else {
               gas1Gal = Double.valueOf(wrkStr);
             }
           } else {
             gas1Gal = 0;
           }

           // Total miles win over start/stop miles. Example: total 120 at 3.50 gives 420.0; with
           // total empty, start 1000 and stop 1150 at 3.50 give 525.0.
           if (gas1Gal == 0) {
              Toast.makeText(OrderNewEdit.this, 
                  "Enter gas per gallon price", 
                  Toast.LENGTH_LONG).show();
           } else if (miTotal > 0) {
             gasTotal =
                 miTotal * gas1Gal;
           } else if (miStop <= miStart){
             Toast.makeText(OrderNewEdit.this, 
                 "Enter total miles OR start, stop miles", 
                 Toast.LENGTH_LONG).show();
           } else {
             gasTotal =
                 (miStop - miStart) * gas1Gal;
           }

           // The total is shown as a plain double, such as 420.0, not in currency format.
           wrkStr =  gasTotal+"";
           
           scrGasTotal.setText(wrkStr);
          
        } catch (Exception e) {
          Utility.l("e", "===OrderNewEdit.onCreate(): "
              +"Gas Expenses: e="+e);

          Toast.makeText(OrderNewEdit.this, 
              "Error during calculations." +
              " Check all entered fields", 
              Toast.LENGTH_LONG).show();
         
        }
          
      }
    });        
//  =============================   end of gasCalculator
    
//  =====================================  Button 'EXISTING CLIENT' - link to existing Client
    Button viewClientButton = (Button) findViewById(R.id.view_client);
    viewClientButton.setOnClickListener( new View.OnClickListener() {
      public void onClick(View view) {
                
        long clientIndex;
        
        // -1 means no client is picked. The second check also covers a picked client that can't be
        // found in the table.
        if (selectedClientId==-1) {
          Toast.makeText(OrderNewEdit.this, 
              "Client does not exist on Client Table", 
              Toast.LENGTH_LONG).show();
        } else {
          clientIndex = checkIfClientExistSetDetails();
          
          if (clientIndex == -1) {
            Toast.makeText(OrderNewEdit.this, 
                "Client not found on Client Table", 
                Toast.LENGTH_LONG).show();
          } else {
            Intent i = new Intent(OrderNewEdit.this, ClientEdit.class);
            i.putExtra("currRowId", clientIndex);
            i.putExtra("callingProcess", "NEW ORDER PROCESS");
            i.putExtra("clientMode", false);

            startActivityForResult(i, 106);          
          }
        } // end-if for clientIndex == -1  
      }
    });

//  =============================   end of viewClientButton

//  =====================================  Button 'CLIENT FROM CONTACTS' - add client from existing contacts
    Button getClientfromContactsButton = (Button) findViewById(R.id.add_client_from_contacts);
    getClientfromContactsButton.setOnClickListener( new View.OnClickListener() {
      public void onClick(View view) {

        Intent i = new Intent(OrderNewEdit.this, ClientFromContacts.class);
        i.putExtra("callingProcess", "NEW ORDER PROCESS");
        startActivityForResult(i, 109);          
      }
    });

//  =============================   end of getClientfromContactsButton

//  =====================================  Button 'CLIENT FROM DB' - pick client from the client list
    Button getClientfromDbButton = (Button) findViewById(R.id.get_client_from_db);
    getClientfromDbButton.setOnClickListener( new View.OnClickListener() {
      public void onClick(View view) {

        Intent i = new Intent(OrderNewEdit.this, Client.class);
        i.putExtra("currRowId", "-1");
        i.putExtra("callingProcess", "NEW ORDER PROCESS");
        i.putExtra("clientMode", false);
        startActivityForResult(i, 110);          
      }
    });

//  =============================   end of getClientfromDbButton

/*
 *  Setting tax status for products:
 *     'Y' - new product on screen is Taxable
 *     'N' - new product on screen is NON-taxable (any other value)
 */
    taxAll_Default = mMainDbHelper.getStringFromMaster("TAX_ALL_DEFAULT");
    // Only "Y", in either case, makes new products taxable; null or any other value is stored as
    // "N".
    if (taxAll_Default == null 
        || !taxAll_Default.equalsIgnoreCase("Y")) {
      taxAll_Default = "N";
    }
        
//  =====================================  setting product discount and taxable default values
    scrProductDisc = (EditText)findViewById(R.id.prod_disc);
    
    scrProductTaxY = (RadioButton)findViewById(R.id.prod_taxable_y); 
    scrProductTaxN = (RadioButton)findViewById(R.id.prod_taxable_n); 
    
    // Must run after taxAll_Default is set and both radio buttons are found, since it sets their
    // default from that value.
    setDefaultValueForProdTaxable();
    
//  ======================================================= zxing-Scanner alert dialog
    AlertDialog.Builder downloadDialog = new AlertDialog.Builder(this);
    downloadDialog.setTitle("Warning!");
    downloadDialog.setMessage(getText(R.string.download_zxind));
    downloadDialog.setIcon(R.drawable.app_warning_1);
    downloadDialog.setCancelable(false);
    
    String marketLink = mMainDbHelper.getMarketLink();
    
    // When the stored market link equals the bare search prefix, only OK is offered. Otherwise the
    // user can install the scanner or decline.
    if (marketLink != null && 
        marketLink.equals("market://search?")) {
      downloadDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialogInterface, int i) {  
          dialogInterface.cancel();
        }
      });
    } else {
      downloadDialog.setPositiveButton("Install", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialogInterface, int i) {  
          gotoDownloadZXingScanner();
        }
      });
      downloadDialog.setNegativeButton("I do not need scanner", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialogInterface, int i) {  
          dialogInterface.cancel();
        }
      });
    }
   
    // Built once and reused. The message is set again before each show.
    final AlertDialog showDownloadDialog_1 = downloadDialog.create(); 
    
//  =====================================  Button 'scancode' - ZXing scanner
    Button scancodeButton = (Button) findViewById(R.id.scancode);
    scancodeButton.setOnClickListener( new View.OnClickListener() {
      public void onClick(View view) {
        try {
          Intent i = new Intent("com.google.zxing.client.android.SCAN");
          // Each startActivityForResult uses its own request code (103 scan, 104 catalog, 106
          // client edit, 109 contacts, 110 client list, 111 product), which tells the result
          // handling which screen returned.
          startActivityForResult(i, 103);
        } catch (ActivityNotFoundException e) {
          Utility.l("i", "=== OrderNewEdit. Scan Barcode(): ActivityNotFoundException"
              +", need to install ZXing e="+e);
          
          String myWarning = getText(R.string.download_zxind).toString();        
          
          showDownloadDialog_1.setMessage(myWarning);
          showDownloadDialog_1.show(); 
        }

      }
    });

//  =====================================  Button 'catalog' - processing product catalog
    Button catalogButton = (Button) findViewById(R.id.catalog);
    catalogButton.setOnClickListener( new View.OnClickListener() {
      public void onClick(View view) {
        
        Intent i = new Intent(OrderNewEdit.this, Catalog.class);
        i.putExtra("CurrDBName", mCurrDBName);
        
        // These arrays are filled by getProducts() earlier in onCreate, so the catalog sees the
        // same products as the autocomplete field.
        i.putExtra("productNames", productNames);
        i.putExtra("productPrice", productPrice);
        i.putExtra("productTaxable", productTaxable);
        i.putExtra("productDesc", productDesc);
        i.putExtra("productId", productId);

        startActivityForResult(i, 104);
      }
    });

//  =====================================  Button 'Add product to order'
    Button addProdButton = (Button) findViewById(R.id.add_product);
    addProdButton.setOnClickListener( new View.OnClickListener() {
      public void onClick(View view) {
        
        String wrkPrice;
        
        // The checks run in order name, price, numeric price, quantity. Only the first failing one
        // shows a toast, and nothing is added.
        if (productView != null && 
            productView.getText() != null && 
            productView.getText().toString() != null &&
            !productView.getText().toString().trim().equals("") ) { // productView is required field
          
          if (scrProductPrice != null && 
              scrProductPrice.getText() != null && 
              scrProductPrice.getText().toString() != null &&
              !scrProductPrice.getText().toString().trim().equals("") ) { // price is required field
            wrkPrice = scrProductPrice.getText().toString().trim();
            // A price that cannot be read as a number comes back as Double.MIN_VALUE, which is
            // treated as "not a number".
            if (Utility.StringToDouble(wrkPrice)==Double.MIN_VALUE) {
              scrProductPrice.requestFocus();
              Toast.makeText(OrderNewEdit.this, 
                  "Product Price must be a number", 
                  Toast.LENGTH_LONG).show();
            } else {
              if (scrProductQty != null && 
                  scrProductQty.getText() != null && 
                  scrProductQty.getText().toString() != null &&
                  !scrProductQty.getText().toString().trim().equals("") ) { // Qty is required field
                addProductToOrder();
              } else {
                Toast.makeText(OrderNewEdit.this, 
                    "Enter Product Quantity, please", 
                    Toast.LENGTH_LONG).show();
              }
            }
            
          } else {
            Toast.makeText(OrderNewEdit.this, 
                "Enter Product Price, please", 
                Toast.LENGTH_LONG).show();
          }
            
          
        } else {
          Toast.makeText(OrderNewEdit.this, 
              "Enter Product Name, please", 
              Toast.LENGTH_LONG).show();
        }

      } // end of onClick()
    }); // end of addProdButton.setOnClickListener
    
//  =====================================  open product screen with empty values for new product
    Button prodDescrButton = (Button) findViewById(R.id.get_product_from_db);
    prodDescrButton.setOnClickListener( new View.OnClickListener() {
      public void onClick(View view) {
        Intent i = new Intent(OrderNewEdit.this, Product.class);
        i.putExtra("currRowId", "-1");
        i.putExtra("callingProcess", "NEW ORDER PROCESS");
        startActivityForResult(i, 111);          
      }
    });
//  =====================================  end of prodDescrButton
    
//  =====================================  Button 'Change tax rate' -- let user manually change TAX RATE
    Button taxRateButton = (Button) findViewById(R.id.change_tax_rate);
    taxRateButton.setOnClickListener( new View.OnClickListener() {
      public void onClick(View view) {
        
        createOrderOnCurrOrd (); // just in case
        
        // The rate is stored untrimmed, exactly as typed, before the checkout list is refreshed to
        // show the new tax.
        wrkTaxRateS = scrOrdTaxRate.getText().toString(); 
        mMainDbHelper.insert_update_CurrentOrderField("TAX_PCNT", wrkTaxRateS);
        showProductsOnCheckoutScreen(); // will update TAX field on CO screen
      }
    });        
//  =============================   end of taxRateButton

//  =====================================  Button 'Hide/Display' Shipping section
    final ImageButton hideShippingRowButton = 
        (ImageButton) findViewById(R.id.hide_shipping_row);
    hideShippingRowButton.setImageResource(R.drawable.ap_6_line_show);
    hideShippingRowButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        
        ListView scrList = (ListView) findViewById(android.R.id.list);
        
        // mShowShipping is 0 while the row is hidden and 1 while shown. The list height is in
        // pixels: 171 when hidden and 133 when shown, so it shrinks by 38 to make room for the
        // row.
        if (mShowShipping == 1) {
          mShowShipping = 0;
          hideShippingRowButton.setImageResource(R.drawable.ap_6_line_show);
          scrShippingRow.setVisibility(View.GONE);
          scrList.setLayoutParams(
              new LinearLayout.LayoutParams(
                  LinearLayout.LayoutParams.MATCH_PARENT, 171));
          
        } else {
          mShowShipping = 1;
          hideShippingRowButton.setImageResource(R.drawable.ap_6_line_hide);
          scrShippingRow.setVisibility(View.VISIBLE);
          scrList.setLayoutParams(
              new LinearLayout.LayoutParams(
                  LinearLayout.LayoutParams.MATCH_PARENT, 133));
        }
      }
    });        
//  =============================   end of hideShippingButton

//  =====================================  Button 'Pick Shipping Date' -- Show Calendar For Shipping Date
    Button mPickDate = (Button) findViewById(R.id.pickDate);
    mPickDate.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // get the current date
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
Utility.l("i", " *** 5 ********** mYear="+mYear+", mMonth="+mMonth+", mDay="+mDay);
        // launch date picker dialog
        what_calendar_button_was_pressed = "shipping";
        showDialog(0);
      }
    });        
//  =============================   end of pickDate

//  =====================================  setting alertBox for 'Warning if user is about to save Order without Client or Product'
    AlertDialog.Builder myAlertBoxBuilderSaveOrder = new AlertDialog.Builder(OrderNewEdit.this);
    
    myAlertBoxBuilderSaveOrder.setTitle("Warning!");
    myAlertBoxBuilderSaveOrder.setIcon(R.drawable.app_warning_1);
    myAlertBoxBuilderSaveOrder.setCancelable(false);
    myAlertBoxBuilderSaveOrder.setPositiveButton("Save", 
        new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
Utility.l("i", "=== OrderNewEdit.onCreate().alertBox 'Warning for save Order without Client or Product data' - Save");
          // "Save" in the warning takes the same path as an order that passes the check.
          ordSaveEmailPrepforNextOrd_2();
        }});
    myAlertBoxBuilderSaveOrder.setNegativeButton("Dont Save", 
        new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
Utility.l("i", "=== OrderNewEdit.onCreate().alertBox 'Warning for save Order without Client or Product data' - Dont Save");
        dialog.cancel();
        }});

//  =====================================  Button 'Just Save' -- save order wo printing or emailing
    Button mSaveButton = (Button) findViewById(R.id.just_save);
    
    mSaveButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        justSaveOrder_noEmails();
      }
    });
    
   
    // Created before the click handler so the same dialog is reused on every save attempt.
    final AlertDialog alertBoxSaveOrder = myAlertBoxBuilderSaveOrder.create(); 

//  =====================================  Button 'Save and Process screen
    mSaveButton = (Button) findViewById(R.id.save_and_email_order);
    
    mSaveButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {

      // saving payment info
        createOrderOnCurrOrd ();
        // Payment fields go into the current order before any save path reads it.
        savePaymentInfo();

        String OrdClientId, myWarning;
        int nbrOfProd;
        
        OrdClientId = mMainDbHelper.get_CurrentOrderField("CLIENT_ID");
        scr_clientName = clientView.getText()==null ? null : clientView.getText().toString().trim();
        nbrOfProd = mMainDbHelper.numberOfProductsInCurrentOrder();
       
      // warn before saving an order without client or products
        if (((OrdClientId == null || OrdClientId.equals("")) 
              && (scr_clientName == null || scr_clientName.equals("")))
           || nbrOfProd == 0) { 
            
          myWarning = "Are you sure you want to save order without?"
              +"\nClient and Product info?";        
          
          alertBoxSaveOrder.setMessage(myWarning);
          alertBoxSaveOrder.show();

        } else {
          ordSaveEmailPrepforNextOrd_2 (); 
        } // end-if for checking on CHECKOUT order
      
      }
    });

//  ======================================================= Buy MyApps - Buy button alert dialog
    
    AlertDialog.Builder myAlertBoxBuilderBuyToPrint = 
        new AlertDialog.Builder(OrderNewEdit.this);
    
    myAlertBoxBuilderBuyToPrint.setTitle("Warning!");
    myAlertBoxBuilderBuyToPrint.setIcon(R.drawable.app_warning_1);
    myAlertBoxBuilderBuyToPrint.setCancelable(false);
    myAlertBoxBuilderBuyToPrint.setPositiveButton("Buy Now", 
        new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
          gotoBuyMyApp ();
        }});
    myAlertBoxBuilderBuyToPrint.setNegativeButton("Next Time", 
        new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
        // Declining the purchase still previews the document.
        previewDoc();
        }});

    final AlertDialog alertBoxBuyToPrint = myAlertBoxBuilderBuyToPrint.create(); 

//  =====================================  Button 'preview / print order'
    
    Button printButton = (Button) findViewById(R.id.preview_print_order);
    printButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {

      // prepare current order data for printing
        prepForPreviewAndPrint();

        if (trialVersion ()) {
        // trial version: offer the user to buy the app
          String myWarning = getText(R.string.oe_trial_preview_msg).toString();        
          
          alertBoxBuyToPrint.setMessage(myWarning);
          alertBoxBuyToPrint.show();
        } else { // full version - can continue with printing
          browserPreviewAndPrint();
        }
        
      } // end of onClick
    });
    
    //  =============================   Cancel button alert dialog
   final AlertDialog.Builder myAlertBoxBuilderCancelOrder = 
     new AlertDialog.Builder(OrderNewEdit.this);
    
    myAlertBoxBuilderCancelOrder.setTitle("Warning!");
    myAlertBoxBuilderCancelOrder.setIcon(R.drawable.app_warning_1);
    // Not cancelable, so the user must pick Continue or Stop; the same holds for the other warning
    // dialogs.
    myAlertBoxBuilderCancelOrder.setCancelable(false);
    myAlertBoxBuilderCancelOrder.setPositiveButton("Continue", 
        new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
        /*
         * Delete the current order and its signature, clear the screen and leave
         */
          String currOrdNbr;
          
          // Delete the draft, then its signature, then clear the screen fields and leave the
          // screen.
          mMainDbHelper.deleteCurrentOrder();
          
          currOrdNbr = mMainDbHelper.get_CurrentOrderField("ORD_NBR");
          Utility.deleteSignature(currOrdNbr);
          clearScreenFields();
          
          finish();
          }});
    myAlertBoxBuilderCancelOrder.setNegativeButton("Stop", 
        new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
        }});
    final AlertDialog alertBoxCancelOrder = myAlertBoxBuilderCancelOrder.create(); 


    
    Button cancelButton = (Button) findViewById(R.id.cancel_order);
    cancelButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        
        String myWarning; 
        
        myWarning = 
            "Are you sure you want to cancel your changes?\nIf you wish to save order - press 'Stop'"
            ;        
        
        alertBoxCancelOrder.setMessage(myWarning);
        alertBoxCancelOrder.show();
      }
    });

  } // end of onCreate
  
} // end of class
