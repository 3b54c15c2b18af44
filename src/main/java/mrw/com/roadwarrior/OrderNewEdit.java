/*
 * Runs the order-entry screen of a field-sales app as a tabbed list activity. The user builds a
 * document step by step: type and status, travel and work timers, gas costs, client, products with
 * discounts, checkout totals and payment. Most edits are written straight into a draft "current
 * order" table through MainDbAdapter, and restoreOrderFromCurrentOrderTable rebuilds the screen
 * from that draft on create and resume. showProductsOnCheckoutScreen turns the draft's PRODUCT
 * rows into parallel allProd* arrays and totals, which IconicAdapter lists and the HTML and
 * plain-text builders reuse. Saving copies the draft into the order table, writes an HTML document
 * to the SD card, deletes the draft, advances the next order number and can e-mail the document.
 * createOrderOnCurrOrd must run before product or S&H rows are written, so the draft stays keyed
 * to the number shown on screen.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;
import java.util.Calendar;
import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import java.io.File;
import java.io.InputStream;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import java.lang.reflect.Field;
import java.io.ByteArrayOutputStream;

import net.iharder.Base64;

/**
 * The activity is its own click and key listener only for the product quantity field: onKey
 * swallows Enter, and onClick just logs.
 */
public class OrderNewEdit extends ListActivity implements View.OnClickListener, View.OnKeyListener{

	public static final String PRODUCT_TABLE_NAME_UP_DOWN_LOAD	= "product";
	public static final String VENDOR_TABLE_NAME_UP_DOWN_LOAD	= "vendor";
	public static final String CLIENT_TABLE_NAME_UP_DOWN_LOAD	= "client";
	/**
	 * Static, like the fields below it, so every instance of this screen shares one value; it
	 * starts as the client table name.
	 */
	public static String downloadFileName = CLIENT_TABLE_NAME_UP_DOWN_LOAD;
	public static String downloadFileFormat = "csv";
	public static String exportFileFormat   = "csv";
	public static String importFormat = null;
	/**
	 * Shared static flags with no reader in this class; other screens may set them.
	 */
	public static boolean sAnswer;
	public static String sDB;
	/**
	 * Fixed SD-card paths; the CSV backup name is built as prefix + table name + ".csv".
	 */
	public static final String EXPORT_FILE_NAME = "/sdcard/export.xml";
	public static final String EXPORT_FILE_NAME_FOR_CVS_TABLE_1 = "/sdcard/backup_";
	public static final String EXPORT_FILE_NAME_FOR_CVS_TABLE_2 = ".csv";
	/**
	 * These values match the "withImg" and "withoutImg" literals passed to prepareEmail, which
	 * prepareHtml compares against to choose between a linked logo and an embedded one.
	 */
	public static final String EMAIL_WITH_IMAGE = "withImg";
	public static final String EMAIL_WITHOUT_IMAGE = "withoutImg";
	/**
	 * Row id of the client picked for this order, where -1 means none. It is set by
	 * setClientDetails and by the CLIENT_ID row during restore, and reset by clearScreenFields.
	 * The View client button refuses to open ClientEdit while it is -1.
	 */
	private long selectedClientId;
	String mCurrDBName ;
	String mChoosenDB = "demo";
	String dbToShow = "demo";
	String[] existingCustDBs;
	private String[] mColumns;
	RadioGroup mDBRadiogroup;
	RadioGroup mFormatradiogroup;
	RadioGroup mFormatradiogroup2;
	RadioButton demoDB;
	RadioButton importedDB;
	RadioButton likeDemoDB;
	ToggleButton selectDBShowHide;
	RadioGroup showDBStructure;
	RadioButton structDemoDB;
	RadioButton structMyOwnDB;
	ToggleButton structShowHide;

	LinearLayout showStructureButtonsSection;
	TextView dbToShowStruct;

	LinearLayout createMyOwnDBSection;

	/**
	 * Network handles held as fields; nothing in this class reads them.
	 */
	ConnectivityManager connectivity;
	NetworkInfo activeNetInfo;
	NetworkInfo wifiInfo;
	NetworkInfo mobileInfo;

	/**
	 * Timer fields use this "HH:MM" zero form; the code writes the literal "00:00" wherever it
	 * resets a timer.
	 */
	private static final String TIME_UNDEFINED = "00:00";

	/**
	 * The only dialog id; showDialog(0) and the case 0 in onCreateDialog must agree with it.
	 */
	private static final int DATE_DIALOG_ID = 0;
	/**
	 * Date parts handed to and from the date picker. mMonth is zero-based like Calendar.MONTH, so
	 * updateDisplay adds one before showing it.
	 */
	private int mYear;
	private int mMonth;
	int mDay;

	/**
	 * Number of the saved order opened from OrderList or OrderSearch; onCreate reads it from the
	 * "currOrdId" extra.
	 */
	private int currOrdNbr;
	private EditText orderClNote;

	private ProgressDialog progDailog;
	CheckBox cb;
	private LinearLayout addlInfoClLayout;

	private TextView addnlClientInfo;
    private TextView nextOrderNbrFld;
	private TextView orderDate;
	private TextView scrOrdShipDate;
	private EditText scrOrdShipVia;
	private EditText scrOrdMemo;

	private TextView scrOrdTotal;
	private EditText scrOrdTaxRate;
	private TextView scrOrdAddPrDollar; //$ Symbol
	private TextView scrOrdAddPrDollar2; //$ Symbol
	private EditText scrOrdSnH;
	private TextView scrOrdSnHCurr;
	private ImageButton pickOrderDate;

	private RadioButton scrPayCash;
	private RadioButton scrPayCheck;
	private RadioButton scrPayCrCard;
	private EditText scrPaymentAmount;
	private EditText scrPaymentMemo;
	private TextView scrPaymentBalance;
	private TextView scrPaymentTotal;
	private EditText scrProductQty;
	private EditText scrProductPrice;
	private EditText scrProductDisc;
	private TextView scrProductDescr;

	private Button scrProductDiscType;
	private LinearLayout scrShippingRow;

	private EditText scrPONbr;

	private ImageView image;

	ImageButton changePwd;
	EditText pwd1;
	EditText pwd2;
	LinearLayout pwdSectn;

	private AutoCompleteTextView clientView;
	private AutoCompleteTextView productView;
	private RadioButton scrProductTaxY;
	private RadioButton scrProductTaxN;

	private Spinner docTypeSpinner;
	private Spinner statusSpinner;

	private Button signDocButton;
	private EditText scrGas1Gallon;
	private TextView scrGasTotal;
	private EditText scrMileStart;
	private EditText scrMileStop;
	private EditText scrMileTotal;
	private TabHost tabs;
	public LayoutInflater inflater;
	private String currDocType;
	private String currDocStatus;
	private String currTravelButtonText;
	private String currWorkButtonText;
	private EditText scrWorkTime;
	private EditText scrTravelTime;
	private EditText orderSAddr;
	private EditText orderBAddr;
	private EditText orderPhone;
	private EditText orderPhone2;
	private EditText orderEmail;
	private EditText orderTerms;
	private String sendEmailUsing;

	private ListView l1;
	private MainDbAdapter mMainDbHelper;
	public Activity myActivity;
	/**
	 * Request and menu ids. Most call sites pass the same numbers as literals (106, 109, 110, 111,
	 * 103, 104, 108, and menu items 101, 102, 107), so a change here must also change those
	 * literals and the cases in onActivityResult.
	 */
	private static final int ACTIVITY_HELP = 101;
	private static final int ACTIVITY_LOGOUT = 102;
	private static final int ACTIVITY_SCANCODE = 103;
	private static final int ACTIVITY_CATALOG = 104;
	private static final int VIEW_PRODUCT = 105;

	private static final int VIEW_CLIENT = 106;
	private static final int ACTIVITY_CALC_PRICE = 107;
	private static final int ACTIVITY_EMAIL = 108;
	private static final int ACTIVITY_CLIENT_FROM_CONTACTS = 109;
	private static final int ACTIVITY_CLIENT_FROM_DB = 110;
	private static final int ACTIVITY_PRODUCT_FROM_DB = 111;
	private static final int ACTIVITY_BROWSER = 112;
	/**
	 * Document type found by the last checkout recalculation; "Return" makes the total negative.
	 */
	private String docType = "";
	/**
	 * Image of the product being entered. A name starting "am_mrw_" is a drawable resource;
	 * anything else is a file path. prepareImg reads it.
	 */
	private String imgPath = "";
	/**
	 * Product description kept across recreation via onSaveInstanceState, so the product tab can
	 * show it again.
	 */
	private String scr_prodDescr = "";
	/**
	 * Index of the visible tab, saved and restored so a rotation returns the user to the same tab.
	 */
	private int currTab = 0;
	/**
	 * Timer texts copied from the screen by saveValuesFromScreenToCurrentOrderTable just before
	 * they are written to the draft.
	 */
	private String currTravelStartTime = null;
	private String currTravelStopTime= null;
	private String currTravelTotalTime= null;
	private String currWorkStartTime = null;
	private String currWorkStopTime= null;
	private String currWorkTotalTime= null;
	private TextView scrTravelTimeStart;
	private TextView scrTravelTimeStop;
	private TextView scrWorkTimeStart;
	private TextView scrWorkTimeStop;
	/**
	 * Id of the product shown in the entry fields, or -1 when none is picked or the name was typed
	 * by hand.
	 */
	private long currentProdId = -1;
	/**
	 * Placeholder until onCreate loads the configured symbol. Amount parsing strips this symbol,
	 * so it must match what CurrencyFormatter puts in front of amounts.
	 */
	private String wrkCurrencySymbol = "$";
	/**
	 * Formatted amount, balance and total last computed by the payment watcher; savePaymentInfo
	 * stores them. They stay null until the watcher has run once.
	 */
	private String wrkAmountS;
	private String wrkBalanceS;
	private String wrkOrdTotalS;
	/**
	 * The scr_* fields are a snapshot of the screen taken by
	 * saveValuesFromScreenToCurrentOrderTable. prepareTxtEmail and the e-mail senders read them,
	 * so they are only current right after that method runs.
	 */
	private String scr_ordNbr = new String();
	private int scr_position = 0;
	private String scr_docType = new String();
	private String scr_docTypeUpper = new String();
	private int scr_positionS = 0;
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
	/**
	 * HTML fragment holding the embedded signature image, built by prepareHtml and appended by
	 * every body template; empty when no signature exists.
	 */
	private String CUST_SIGN;
	/**
	 * Client names for the autocomplete, in the row order of the client cursor.
	 */
	String[] clientNames;
	String [] productNames;
	String [] productPrice;
	String [] productTaxable;
	String [] productDesc;
	/**
	 * Vendor arrays; setVendorDetails reads column 3 of a vendDetail row.
	 */
	String [][] prodDetail;
	String [] prodNames;
	String [][] vendDetail;
	String [] vendNames;

	/**
	 * Client column values returned by the contacts screen. For an update, slot 0 is overwritten
	 * with the existing database id; updateClient reads the id back from there.
	 */
	String [] valToInsert;
	String   custom_atribute;
	String   custom_value;
	/**
	 * Product ids in the same order as productNames, productPrice, productTaxable and productDesc,
	 * so one index addresses the same product in all five arrays.
	 */
	long [] productId;
	String [] productImage;

	/**
	 * Last scanned barcode text.
	 */
	public String mBarCode = new String();
	/**
	 * Which date button opened the picker: "order" or "shipping". updateDisplay uses it to choose
	 * the field and draft row that get the picked date.
	 */
	private String what_calendar_button_was_pressed = "shipping";
	/**
	 * Where the screen was opened from. "OrderList" and "OrderSearch" mean an existing order was
	 * loaded. Saving then keeps that order's number, and onDestroy drops the draft. Any other
	 * value is treated like the order menu.
	 */
	private String cameFrom = "OrderNewEdit";
	/**
	 * Number of PRODUCT rows, discount rows included, found by the last
	 * showProductsOnCheckoutScreen. The HTML and text builders loop over this count.
	 */
	private int nbrOfProdInShopCart = 0;
	/**
	 * Parallel cart arrays rebuilt by showProductsOnCheckoutScreen: index i in each describes the
	 * same PRODUCT row of the draft. all_id_at_db holds the draft row ids the delete button uses.
	 */
	private String[] all_id_at_db;
	private String[] allProdName;
	/**
	 * Starts as the single placeholder "empty", so IconicAdapter shows one empty row before any
	 * product is added.
	 */
	private String[] allProdId = {"empty"};
	private String[] allProdQty ;
	private String[] allProdPrice ;
	private String[] allProdPriceRaw ;

	/**
	 * Discount value and type per row, filled only for rows whose price column is "Discount".
	 */
	private double[] allProdDiscValue ;

	private double[] allProdDiscAmt ;
	private double[] allProdDiscTaxAmt;
	private double[] allProdTaxTotal;
	private String[] allProdTaxbl;
	private double[] allProdTotal;
	private double[] allProdTotal4Scr;
	private String[] allProdDiscType;
	private String[] allProdDiscFlag;
	private String[] allProdPriceTotalS;
	private String[] allProdTaxTotalS;
	private String[] allProdTotalS;
	private double[] allProdPriceTotal;

	/**
	 * Status names for the status spinner; a spinner position indexes this array.
	 */
	private String[] ordStatusArray;
	private String ordStatus;
	/**
	 * Static, so every instance shares the status and document type arrays.
	 */
	static String[] docStatusArray;
	static String[] docTypeArray;


	/**
	 * Tax rate text as last read from the tax field. null means it was never read, and
	 * showProductsOnCheckoutScreen then loads the default rate.
	 */
	private String wrkTaxRateS = null;
	/**
	 * "Y" when new products default to taxable; onCreate turns any other stored value into "N".
	 */
	private String taxAll_Default = "N";
	/**
	 * Totals from the last checkout recalculation. orderTotal is the items total plus S&H, negated
	 * for a Return. The payment watcher uses it for the balance.
	 */
	private double orderTotal = 0;
	private double orderSubTotal = 0;
	private double orderDiscTotal = 0;
	private double orderTaxTotal = 0;
	/**
	 * Payment amount parsed from the screen and the balance derived from it.
	 */
	private double payAmount = 0;
	private double payBalance = 0;
	/**
	 * 1 while the shipping row is visible, 0 while it is hidden.
	 */
	private int mShowShipping = 0;


	/**
	 * Column indexes in the product table, found by name in getProductColNames; -1 means no
	 * matching column was found.
	 */
	private int nbrOfCol = -1;
	private int prodNameCol1 = -1;
	private int priceCol1 = -1;
	private int taxableCol1 = -1;
	private int descrCol1 = -1;
	private int barcodeCol = -1;
	/**
	 * Name of the HTML file last written by saveOrderOnSD. sendEmail_android attaches the file by
	 * this name, so the SD save must come before the e-mail.
	 */
	private String fileNameForSDCard = "";
	/**
	 * Report of the save steps, shown in the long toast after saving. saveCurrOrderToOrderDb
	 * replaces it, and later steps append to it.
	 */
	public String progressRpt = "";
	/**
	 * Set when the save worker is still running after its 6-second wait.
	 */
	volatile boolean stop = false;

	/**
	 * Table that saved orders are copied into.
	 */
	private String  mCurr_OrderTableName;

	private String eMail = "";
	private String txt_eMail = "";
	private String emailSubject = "";
	private String emailShortMsg = "";
	/**
	 * Number of the last save step that threw (1 to 6). 100 marks that the e-mail chooser was
	 * started, which makes onPause clear the screen instead of writing it back into a draft that
	 * was already deleted.
	 */
	private int emailErrorStep = 0;

	/**
	 * Values read from the draft by getCurrentOrderFromDB for the HTML document; they keep their
	 * last values between calls.
	 */
	private String db_ord_nbr = "";
	private String db_ord_pfx = "";
	private String db_ord_type = "";
	private String db_ord_date = "";
	private String db_ord_ponbr = "";
	private String db_ord_term = "";
	private String db_ord_memo = "";

	private String db_ord_cl_name = "";
	private String db_ord_cl_bsaddr = "";
	private String db_ord_cl_saddr = "";
	private String db_ord_cl_email = "";
	private String db_ord_cl_note = "";
	private String db_ord_cl_phone = "";
	private String db_ord_cl_more = "";
	private String db_ord_sh_via = "";
	private String db_ord_tax_pcnt = "";
	private String db_ord_total = "";
	private String db_ord_s_h = "";
	private String db_ord_pay_amt = "";
	private String db_ord_pay_balance = "";
	private String db_ord_pay_method = "";
	private String db_ord_pay_memo = "";
	private String db_ord_sh_date = "";
	private String db_tax_name = "";

	private String myCoLogoPath = "";
	/**
	 * true when getCurrentOrderFromDB found draft rows; getHTML builds the real document only
	 * then.
	 */
	private boolean getDocFromDb = false;

	// Stores the picked date and refreshes the date field on screen
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			Utility.l("i", " *** 2 ********** year=" + year + ", monthOfYear=" + monthOfYear + ", dayOfMonth=" + dayOfMonth);
			// monthOfYear arrives zero-based; updateDisplay turns it into a one-based month and
			// writes the date to the field named by what_calendar_button_was_pressed.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
			Utility.l("i", " *** 3 ********** mYear=" + mYear + ", mMonth=" + mMonth + ", mDay=" + mDay);
		}
	};

    /*
    * Order entry activity. onCreate() wires the tabs, spinners, date pickers,
    * timers, gas calculator, client and product buttons, and the save, preview
    * and cancel dialogs, and restores any order that was opened from a list
    * or search.
    */

    /*
   * Which calendar button opened the date picker (decides where the picked date goes):
   *      "shipping" - save date in shipping date field
   *      "order" - save date in order date field
   */
    /*
   * Default taxable flag for new products:
   *  'Y' - products are taxable by default,
   *  'N' - products are non-taxable by default (used for any other stored value).
   */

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
    
    // The base class must run first. It restores view state, and every later step needs a working
    // activity.
    super.onCreate(savedInstanceState);

    // The database helper is opened before anything else because almost every later step reads or
    // writes the draft through it; onDestroy closes it.
    mMainDbHelper=new MainDbAdapter(this);
    mMainDbHelper.open();

    // The currency symbol from settings is read once here. Amount parsing strips exactly this
    // symbol.
    wrkCurrencySymbol = mMainDbHelper.getCurrencySymbol();

    // Saved orders are stored in and deleted from this table.
    mCurr_OrderTableName = "CUSTOM_ORDER";

	// Extras of the starting intent; on first creation they supply cameFrom, and for an opened
	// order also orderTableName and currOrdId.
	final Bundle inentBundle = getIntent().getExtras();

	// default value if it was not set in the starting Intent
	cameFrom = "OrderMenu";
	
    // On recreation the saved bundle, not the intent, supplies the origin, the product being
    // entered and the visible tab; all other fields come back from the draft table.
    if (savedInstanceState != null) {
      cameFrom = savedInstanceState.getString("cameFrom");
      currentProdId = savedInstanceState.getLong("currProdId");
      scr_prodDescr = savedInstanceState.getString("prodDescr");
      imgPath = savedInstanceState.getString("prodImgPath");
      
      try { 
    	  currTab = savedInstanceState.getInt("currTab");
      } catch (Exception e1) { currTab = 0; } // ignore
    	
    } else { // first onCreate of the process
  	  // Overwrites the "OrderMenu" default with the intent's extra. Bundle.getString gives null
  	  // when the extra is absent, and later checks treat a null cameFrom like the menu.
  	  cameFrom = inentBundle.getString("cameFrom");
  	  currTab=0;
    }
    
    // The layout must be set before any findViewById call below.
    setContentView(R.layout.order_new_edit);
    
    // setup() is required before tabs are added to a TabHost that is found in a layout.
    tabs = (TabHost) findViewById(R.id.tabhost);
    tabs.setup();
    
    // Seven tabs in this order: 0 start, 1 road, 2 client, 3 product, 4 checkout, 5 payment, 6
    // final. addProductToOrder jumps to index 4, so reordering the tabs must update that number.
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

    // Reopens the tab that was visible before recreation, or tab 0 on first creation.
    tabs.setCurrentTab(currTab);
    
    // setting document type spinner
    docTypeArray = mMainDbHelper.getDocumentTypeArray();
    // The document type spinner is backed by the shared static docTypeArray, so spinner positions
    // map to names through that array.
    docTypeSpinner = (Spinner)findViewById(R.id.doc_name);
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, 
        android.R.layout.simple_spinner_item, docTypeArray);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    docTypeSpinner.setAdapter(adapter);
    
    // The type comes from the draft when there is one, otherwise from the configured default.
    currDocType = mMainDbHelper.get_CurrentOrderField("DOCUMENT_TYPE");
    if (currDocType==null || currDocType.equals("")) {
      currDocType = mMainDbHelper.getDocumentType();
    }
    docTypeArray = mMainDbHelper.getDocumentTypeArray();
    // getPositionByName maps the type name to the spinner index used for the initial selection.
    int pos = mMainDbHelper.getPositionByName(docTypeArray, currDocType);
    docTypeSpinner.setSelection(pos);
    
    // listener on document type spinner
    docTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View v, int position, 
          long id) {
        // Every selection, including the ones made by setSelection during restore, is written back
        // to the draft's DOCUMENT_TYPE row.
        String rowValue = mMainDbHelper.getNameByPosition(docTypeArray, position);
        mMainDbHelper.
        insert_update_CurrentOrderField("DOCUMENT_TYPE", rowValue);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
                
      }
    });

    // setting order status spinner
    ordStatusArray = mMainDbHelper.getDocumentStatusArray();
    // The status spinner works like the type spinner, with ordStatusArray as its backing array.
    statusSpinner = (Spinner)findViewById(R.id.order_status);
    ArrayAdapter<String> adapter_stat = new ArrayAdapter<String>(this, 
        android.R.layout.simple_spinner_item, ordStatusArray);
    adapter_stat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    statusSpinner.setAdapter(adapter_stat);
    
    currDocStatus = mMainDbHelper.get_CurrentOrderField("STATUS");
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
        // Writes the chosen status straight into the draft's STATUS row.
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
    
    // Puts a date on screen: the DATE stored in CUSTOM_ORDER under the next order number, or else
    // today's date, which is also written to the draft.
    setOrderCurrDate();
    
    //*************************************************** order Date popup
  // addListener on picker button 
    pickOrderDate = (ImageButton)findViewById(R.id.pick_order_date);
    // Seeds the picker with today's date and sets the target to "order" so updateDisplay fills the
    // order date.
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
        // showDialog(0) reaches onCreateDialog case 0, which builds the DatePickerDialog.
        showDialog(0);
      }
    });
    
    //#######################################   now let's set FIELD vars to screen elements
    scrPONbr = (EditText)findViewById(R.id.po_number);
    // The statements below bind screen widgets to fields; later code reads and writes the widgets
    // only through these fields.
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
    // Puts the product description back after recreation; scr_prodDescr was just read from the
    // saved bundle.
    if (scrProductDescr != null && 
        scr_prodDescr != null && 
        scr_prodDescr.length() > 0) {
      scrProductDescr.setText(scr_prodDescr);                
    }

    scrProductPrice = (EditText)findViewById(R.id.prod_price);
    
    // using taken picture for a product image
    image = (ImageView)findViewById(R.id.product_img);
    // Shows the product image named by imgPath, which may come from the saved bundle; with no path
    // the image view is hidden.
    prepareImg();
    
    scrShippingRow = (LinearLayout) findViewById(R.id.shipping_row);

    // Quantity field: onKey consumes Enter and DPAD_CENTER so they do not act on the field, and
    // onClick only logs.
    scrProductQty = (EditText)findViewById(R.id.prod_qty); 
    scrProductQty.setOnKeyListener(this);
    scrProductQty.setOnClickListener(this);

    // Toggle for the discount type. Its text is saved with a discount row, and
    // showProductsOnCheckoutScreen treats "%" as percent and anything else as a fixed amount.
    scrProductDiscType = (Button)findViewById(R.id.prod_disc_type); 
    scrProductDiscType.setOnClickListener( new View.OnClickListener() {
      public void onClick(View view) {
        // toggles the discount type between percent and currency
        String discountSign = scrProductDiscType.getText().toString();
        // Toggles the label: any text other than "%" switches to the percent string, and "%"
        // switches to the currency symbol. Starting from "$", one tap shows the percent string and
        // a second tap shows "$" again.
        if (discountSign != null && !discountSign.trim().equals("%")) {
          discountSign = getResources().getString(R.string.oe_discount_percent);
        } else {
          discountSign = mMainDbHelper.getCurrencySymbol();
        }
        scrProductDiscType.setText(discountSign);
      }
    });

    // The cart list, whose rows come from IconicAdapter. The quantity watcher returns focus to it
    // after each edit.
    l1 = (ListView) findViewById(android.R.id.list);
    
    scrOrdShipDate = (TextView)findViewById(R.id.ship_date); 
    
    scrOrdShipVia = (EditText)findViewById(R.id.ship_via); 
    // The same currency symbol is shown beside the S&H field and both additional-price labels.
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
        
        // Each S&H keystroke removes the currency symbol, commas and quotes from the text, for
        // example "$1,250.00" becomes "1250.00", stores the result as S_H, and recalculates the
        // checkout.
        String wrkSnHS; // s&h amount after entry screen
        if (s != null) {
          String curr = mMainDbHelper.getCurrencySymbol();
          wrkSnHS = s.toString().replace(curr, "").replace(",", "").
              replace('"', ' ').trim();
          if (wrkSnHS.equals("")) wrkSnHS = "";
        } else {
          wrkSnHS = "";
        }

        // Makes sure the draft is keyed to the number on screen before the S_H row is written;
        // otherwise the value could land in a draft of another order.
        createOrderOnCurrOrd ();
        
    /*
     * update S_H field of the current order with entered value of S&H 
     */
        mMainDbHelper.insert_update_CurrentOrderField("S_H", wrkSnHS);

        // Recalculates totals with the new S&H. When the draft and screen values differ, that
        // method may reset this field, which fires this watcher again; the second pass finds the
        // values equal and stops.
        showProductsOnCheckoutScreen();
      } // end of onTextChanged
    });    
    
    scrOrdTotal = (TextView)findViewById(R.id.total); 

    scrOrdMemo = (EditText)findViewById(R.id.order_memo);
    
    // Tax rate: an empty field or "0.00" is replaced by the default rate from settings. Any other
    // value is kept and copied into scr_ordTaxRate.
    scrOrdTaxRate = (EditText)findViewById(R.id.order_tax_rate);
    
    if (scrOrdTaxRate != null) {
      wrkTaxRateS = scrOrdTaxRate.getText().toString().trim(); 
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
    
    // The payment fields are bound twice, once here and again below before the watcher is
    // attached; both lookups use the same ids.
    scrPaymentAmount = (EditText)findViewById(R.id.amount_paid);
    scrPaymentMemo = (EditText)findViewById(R.id.payment_memo);

    // ==============================   scrPaymentAmount
    scrPaymentAmount = (EditText)findViewById(R.id.amount_paid);
    // Recomputes the balance on every change of the paid amount. For example, with orderTotal 100
    // and "$40" typed, payAmount is 40 and the balance shows as the formatted 60. Text that does
    // not parse counts as 0.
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

          // Removes the symbol, commas and quotes before parsing, so formatted text such as
          // "$1,000" parses as 1000.
          wrkAmtS = wrkAmtS.replace(wrkCurrencySymbol, "").replace(",", "")
              .replace('"', ' ').trim();
          
          if (wrkAmtS.equals("")) wrkAmtS = "0";

        } else {
          wrkAmtS = "0";
        }          

        try {
          payAmount =  Double.valueOf(wrkAmtS);
        } catch (NumberFormatException e) {
          payAmount = 0;
          Utility.
          l("e", "=== OrderNewEdit.onCreate(): NumberFormatException: wrkAmtS="
              +wrkAmtS+", will use payAmount = 0;");
        }

        wrkAmountS = Utility.
            CurrencyFormatter(wrkCurrencySymbol, payAmount);
        
        // orderTotal comes from the last showProductsOnCheckoutScreen, so the balance is only as
        // current as the most recent checkout recalculation.
        payBalance = orderTotal - payAmount;
            
        wrkBalanceS = Utility.
            CurrencyFormatter(wrkCurrencySymbol, payBalance);

        wrkOrdTotalS = Utility.
            CurrencyFormatter(wrkCurrencySymbol, orderTotal);
        
        // Only the balance label changes here; wrkAmountS, wrkBalanceS and wrkOrdTotalS are
        // written to the draft later by savePaymentInfo.
        scrPaymentBalance.setText(wrkBalanceS);

      } // end of onTextChanged for scrPaymentAmount
    });    

    scrPayCash = (RadioButton)findViewById(R.id.pay_cash); 
    scrPayCheck = (RadioButton)findViewById(R.id.pay_check); 
    scrPayCrCard = (RadioButton)findViewById(R.id.pay_credit); 

    // Opens the signature screen for this order number after the screen has been written to the
    // draft.
    signDocButton = (Button)findViewById(R.id.sign_doc); 
    signDocButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        signDoc(); 
      }
    });        

    // First adapter over allProdId, which still holds the "empty" placeholder, so the cart shows
    // one empty row until products are loaded.
    setListAdapter(new IconicAdapter(this));
    
    // A null bundle means first creation: only then is a saved order loaded from the intent, or a
    // new order decided for the menu path.
    Bundle b = savedInstanceState;

    if (b == null) {
      // Taken only for a non-null origin other than "OrderMenu"; a null origin goes to the menu
      // branch below.
      if (cameFrom != null && 
          (cameFrom == null || !cameFrom.equals("OrderMenu"))) {
      
        // Opening an existing order replaces the draft with a copy of that order.
        if (cameFrom.equals("OrderList")
            || cameFrom.equals("OrderSearch")) {
        // if previously at [OrderList] or [OrderSearch] screen row was picked 
          String orderTableName = inentBundle.getString("orderTableName");
          // Orders opened without a table name are read from CUSTOM_ORDER.
          if (orderTableName == null) {
            orderTableName = "CUSTOM_ORDER";
          }
          // The draft is emptied first so that no rows from another order mix with the copied
          // ones.
          mMainDbHelper.deleteCurrentOrder();
          // getInt returns 0 when "currOrdId" is absent, and the fetch below then finds no order.
          currOrdNbr = inentBundle.getInt("currOrdId");

          // populating screen [Order][dropdownlist][Document type][from field ORDER]
          String ordDocType = 
              mMainDbHelper.get_OrderField(orderTableName, currOrdNbr, "DOCUMENT_TYPE");        
          // Positions the type spinner on the saved order's type; its listener then writes that
          // type to the draft as well.
          int ordDocTypePos = mMainDbHelper.getPositionByName(docTypeArray, ordDocType);
          docTypeSpinner.setSelection(ordDocTypePos);

          // populating screen [Order][dropdownlist][Status field from ORDER]
          String ordDocStatus = 
              mMainDbHelper.get_OrderField(orderTableName, currOrdNbr, "STATUS");        
          int ordDocStatusPos = mMainDbHelper.getPositionByName(ordStatusArray, ordDocStatus);
          statusSpinner.setSelection(ordDocStatusPos);
          
          // copy currOrderNbr
          String wrkCurrOrdNbr = currOrdNbr+"";
          // The saved number is shown and written to the draft's ORD_NBR row, so
          // createOrderOnCurrOrd later finds the draft matching the screen.
          nextOrderNbrFld.setText(wrkCurrOrdNbr);
          mMainDbHelper.
          insert_update_CurrentOrderField("ORD_NBR", wrkCurrOrdNbr); 
          
          // Each saved row is read by column: 0 row id, 1 order number, 2 field name, 3 value,
          // then 4 product name, 5 price, 6 amount and 7 taxable for product rows.
          Cursor c = mMainDbHelper.
              fetchOrderByOrdNumber(orderTableName, currOrdNbr);
          if (c != null) { // copy this order into current order
            this.startManagingCursor(c);
            int records = c.getCount();
            Utility.l("i", 
                "=== OrderNewEdit.onCreate(): from OrderList"
                +" records="+records);
            
            // Walks c.getCount() rows, stepping with moveToNext at the end of each pass.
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
              // PRODUCT rows carry name, price, amount and taxable columns, so they go through the
              // product insert; every other field is a plain name/value pair.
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
              // A result below 1 means the helper reported no row written; the row is logged and
              // the copy goes on.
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
            
            // Fills the screen from the freshly copied draft.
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
          // If ORD_NBR is missing or not a number, Integer.valueOf throws NumberFormatException
          // and the catch below starts a new order.
          int currNextOrdNbr_fromCurrOrd = 
              Integer.valueOf(mMainDbHelper.get_CurrentOrderField("ORD_NBR"));
          int currNextOrdNbr_fromNaster = mMainDbHelper.getNextOrderNbr();

          // A draft number different from the master's next number means the last order was
          // already saved. For example, a draft at 41 with next number 42 starts a fresh order,
          // while 42 and 42 continue the draft.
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

    // Runs on every creation, recreation included, so the screen always reflects the draft;
    // onResume runs the same restore again.
    restoreOrderFromCurrentOrderTable();
    
    // Builds the client and product autocomplete lists from the database.
    getClients();
    getProducts();

//  =====================================  Traveling Button processing - Linked with Database       
    Button travelTimerButton = (Button) findViewById(R.id.travel_timer);

    // restore the button state from the current order
    currTravelButtonText = 
        mMainDbHelper.get_CurrentOrderField("TRAVEL_BUTTON");
    // The button text is the timer state ("Start" or "Stop") and is mirrored in the draft's
    // TRAVEL_BUTTON row. With no stored state, the timer starts idle.
    if (currTravelButtonText == null || currTravelButtonText.equals("")) {
      // so far we have no travels - set Start travels time
      currTravelButtonText = "Start";
      mMainDbHelper.
          insert_update_CurrentOrderField("TRAVEL_BUTTON", currTravelButtonText);
    }
    travelTimerButton.setText(currTravelButtonText);
    
    // A travel timer split into two halves. Start stamps the start time and keeps the accumulated
    // total. Stop adds the span from the stored start to now onto that total.
    travelTimerButton.setOnClickListener( new View.OnClickListener() {
      public void onClick(View view) {
        String travelTimerText = travelTimerButton.getText().toString();
        String start, stop, prevTravelTotal, travelTime;
        
        // Any text other than "Start" is handled as a stop.
        if (travelTimerText != null && travelTimerText.equals("Start")) {
        // about to start new travel
          travelTimerButton.setText("Stop");
          // Start clears the stop time to "00:00" and carries the previous total forward, so
          // several trips add up on one order.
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

          // All four travel rows are written at once so the draft can rebuild the timer exactly
          // after a restart.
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
          
          // The start time is read back from the draft, not the screen, so a stop after recreation
          // still pairs with the stored start.
          start = mMainDbHelper.get_CurrentOrderField("TRAVEL_START");
          prevTravelTotal = 
              mMainDbHelper.get_CurrentOrderField("TRAVEL_TIME");
          // A missing total counts as "00:00", so the first trip's span is the whole total.
          if (prevTravelTotal == null || prevTravelTotal.length()==0) prevTravelTotal = "00:00";

    // Calculate TRAVEL TIME
          travelTime = calculateTime(start, stop, prevTravelTotal);
          // Start "09:50", stop "10:20" and a previous total of "01:15" give 30 + 75 minutes,
          // shown as "01:45".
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
    // The work timer follows the same scheme as the travel timer, using the WORK_BUTTON,
    // WORK_START, WORK_STOP and WORK_TIME rows.
    if (currWorkButtonText == null || currWorkButtonText.equals("")) {
      // so far we have no work - set Start work time
      currWorkButtonText = "Start";
      mMainDbHelper.
          insert_update_CurrentOrderField("WORK_BUTTON", currWorkButtonText);
    }
    workTimerButton.setText(currWorkButtonText);
    // Start stamps a new start and keeps the accumulated WORK_TIME; Stop adds the span since
    // WORK_START to it.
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
          
          // As with travel, the stored start is used so the timer survives recreation.
          start = mMainDbHelper.get_CurrentOrderField("WORK_START");
          prevWorkTotal = 
            mMainDbHelper.get_CurrentOrderField("WORK_TIME");
          if (prevWorkTotal == null || prevWorkTotal.length()==0) prevWorkTotal = "00:00";

    // Calculate WORK TIME
          workTime = calculateTime(start, stop, prevWorkTotal);
          // calculateTime adds 1440 minutes when the stop is earlier than the start, so a session
          // across midnight still counts forward.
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
    // Gas cost is price per gallon times miles. A positive total-miles value wins; otherwise stop
    // minus start is used. Total 0, start 1000, stop 1120 and price 3.5 give 120 × 3.5 = 420.0.
    gasCalculator.setOnClickListener( new View.OnClickListener() {
      public void onClick(View view) {
        
        String wrkStr;
        
        double miTotal;
        double miStart;
        double miStop;
        double gas1Gal; 
        double gasTotal;
       
        // Any parse error, such as letters in a mileage field, lands in the catch below and shows
        // a generic error toast.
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

           // A zero price is caught first, so the message asks for the price even when miles were
           // entered.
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

           // The result is shown as Double.toString gives it, for example "420.0", without
           // currency formatting.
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
    // Opens the stored client for viewing. The name on screen is looked up again first, which also
    // refreshes the client fields.
    viewClientButton.setOnClickListener( new View.OnClickListener() {
      public void onClick(View view) {
                
        long clientIndex;
        
        // -1 means no client was picked from the database for this order.
        if (selectedClientId==-1) {
          Toast.makeText(OrderNewEdit.this, 
              "Client does not exist on Client Table", 
              Toast.LENGTH_LONG).show();
        } else {
          // A second lookup by name; -1 means the name on screen matches no client row.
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

            // Opens ClientEdit with request code 106 (VIEW_CLIENT); onActivityResult has no case
            // for it, so returning changes nothing.
            startActivityForResult(i, 106);          
          }
        } // end-if for clientIndex == -1  
      }
    });

//  =============================   end of viewClientButton

//  =====================================  Button 'CLIENT FROM CONTACTS' - add client from existing contacts
    Button getClientfromContactsButton = (Button) findViewById(R.id.add_client_from_contacts);
    // Contacts picker; the result comes back under code 109, which fills the client fields and
    // offers to create or update the client.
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
    // Client list in pick mode ("currRowId" "-1"); the chosen id comes back under code 110.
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
    // Normalizes the stored default: anything other than "Y" in any case becomes "N", so later
    // checks only need to test for "Y".
    if (taxAll_Default == null 
        || !taxAll_Default.equalsIgnoreCase("Y")) {
      taxAll_Default = "N";
    }
        
//  =====================================  setting product discount and taxable default values
    scrProductDisc = (EditText)findViewById(R.id.prod_disc);
    
    // The taxable radio pair starts at the default; setProdTaxable and
    // setDefaultValueForProdTaxable set both buttons together.
    scrProductTaxY = (RadioButton)findViewById(R.id.prod_taxable_y); 
    scrProductTaxN = (RadioButton)findViewById(R.id.prod_taxable_n); 
    
    setDefaultValueForProdTaxable();
    
//  ======================================================= zxing-Scanner alert dialog
    AlertDialog.Builder downloadDialog = new AlertDialog.Builder(this);
    // The scanner-install dialog is built once and reused whenever the scan intent finds no
    // handler.
    downloadDialog.setTitle("Warning!");
    downloadDialog.setMessage(getText(R.string.download_zxind));
    downloadDialog.setIcon(R.drawable.app_warning_1);
    downloadDialog.setCancelable(false);
    
    String marketLink = mMainDbHelper.getMarketLink();
    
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
   
    final AlertDialog showDownloadDialog_1 = downloadDialog.create(); 
    
//  =====================================  Button 'scancode' - ZXing scanner
    Button scancodeButton = (Button) findViewById(R.id.scancode);
    // Starts a scan through the ZXing SCAN intent; the result comes back under code 103 and goes
    // to processCode.
    scancodeButton.setOnClickListener( new View.OnClickListener() {
      public void onClick(View view) {
        try {
          // This is an implicit intent. When no installed app handles it, startActivityForResult
          // throws ActivityNotFoundException and the install dialog is shown.
          Intent i = new Intent("com.google.zxing.client.android.SCAN");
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
    // The catalog gets the product arrays built by prepareAllProducts. The chosen product id and
    // image path come back under code 104.
    catalogButton.setOnClickListener( new View.OnClickListener() {
      public void onClick(View view) {
        
        Intent i = new Intent(OrderNewEdit.this, Catalog.class);
        i.putExtra("CurrDBName", mCurrDBName);
        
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
    // Add button: the product needs a name, a numeric price and a non-empty quantity before
    // addProductToOrder runs; each missing piece gets its own toast.
    addProdButton.setOnClickListener( new View.OnClickListener() {
      public void onClick(View view) {
        
        String wrkPrice;
        
        if (productView != null && 
            productView.getText() != null && 
            productView.getText().toString() != null &&
            !productView.getText().toString().trim().equals("") ) { // productView is required field
          
          if (scrProductPrice != null && 
              scrProductPrice.getText() != null && 
              scrProductPrice.getText().toString() != null &&
              !scrProductPrice.getText().toString().trim().equals("") ) { // price is required field
            wrkPrice = scrProductPrice.getText().toString().trim();
            // Utility.StringToDouble returns Double.MIN_VALUE for text it cannot parse, and that
            // value is used here as the not-a-number signal.
            if (Utility.StringToDouble(wrkPrice)==Double.MIN_VALUE) {
              scrProductPrice.requestFocus();
              Toast.makeText(OrderNewEdit.this, 
                  "Product Price must be a number", 
                  Toast.LENGTH_LONG).show();
            } else {
              // Quantity is only checked for being present; checkout parses it later with
              // ConvertStringToDouble.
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
    // Opens the product screen with "-1" for a new product; the chosen id comes back under code
    // 111.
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
    // Applies a manually typed tax rate: the rate is stored in the draft and the checkout is
    // recalculated with it.
    taxRateButton.setOnClickListener( new View.OnClickListener() {
      public void onClick(View view) {
        
        // Ensures the draft carries the screen's number before TAX_PCNT is written.
        createOrderOnCurrOrd (); // just in case
        
        // The text is stored unvalidated; checkout falls back to a 0 rate when it cannot be
        // parsed.
        wrkTaxRateS = scrOrdTaxRate.getText().toString(); 
        mMainDbHelper.insert_update_CurrentOrderField("TAX_PCNT", wrkTaxRateS);
        showProductsOnCheckoutScreen(); // will update TAX field on CO screen
      }
    });        
//  =============================   end of taxRateButton

//  =====================================  Button 'Hide/Display' Shipping section
    final ImageButton hideShippingRowButton = 
        (ImageButton) findViewById(R.id.hide_shipping_row);
    // The shipping row starts hidden (mShowShipping 0), so the button shows the "show" icon.
    hideShippingRowButton.setImageResource(R.drawable.ap_6_line_show);
    // Toggles the shipping row and resizes the cart list to make room: 171 px tall while the row
    // is hidden, 133 px while it is shown.
    hideShippingRowButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        
        ListView scrList = (ListView) findViewById(android.R.id.list);
        
        if (mShowShipping == 1) {
          mShowShipping = 0;
          hideShippingRowButton.setImageResource(R.drawable.ap_6_line_show);
          scrShippingRow.setVisibility(View.GONE);
          // LinearLayout.LayoutParams takes pixels, so these heights do not scale with screen
          // density.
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
    // Seeds the picker with today and targets the ship date field.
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
    
    // Confirmation used by Save & Process when the order has no client or no products; Save
    // continues with the full save flow.
    myAlertBoxBuilderSaveOrder.setTitle("Warning!");
    myAlertBoxBuilderSaveOrder.setIcon(R.drawable.app_warning_1);
    myAlertBoxBuilderSaveOrder.setCancelable(false);
    myAlertBoxBuilderSaveOrder.setPositiveButton("Save", 
        new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
Utility.l("i", "=== OrderNewEdit.onCreate().alertBox 'Warning for save Order without Client or Product data' - Save");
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
    
    // Save without e-mail: it runs synchronously on the UI thread and then closes the screen.
    mSaveButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        justSaveOrder_noEmails();
      }
    });
    
   
    final AlertDialog alertBoxSaveOrder = myAlertBoxBuilderSaveOrder.create(); 

//  =====================================  Button 'Save and Process screen
    mSaveButton = (Button) findViewById(R.id.save_and_email_order);
    
    // Save & Process: payment is stored first, then the order is checked for a client and for
    // products before the background save and e-mail flow starts.
    mSaveButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {

      // saving payment info
        createOrderOnCurrOrd ();
        // Stores the payment fields the watcher computed; the screen snapshot taken during the
        // save writes them again.
        savePaymentInfo();

        String OrdClientId, myWarning;
        int nbrOfProd;
        
        OrdClientId = mMainDbHelper.get_CurrentOrderField("CLIENT_ID");
        scr_clientName = clientView.getText()==null ? null : clientView.getText().toString().trim();
        // The warning shows when there is no client at all (no CLIENT_ID in the draft and no name
        // on screen) or when the draft holds no products; a typed name alone counts as a client.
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
          // Everything checks out, so the save starts at once without a prompt.
          ordSaveEmailPrepforNextOrd_2 (); 
        } // end-if for checking on CHECKOUT order
      
      }
    });

//  ======================================================= Buy MyApps - Buy button alert dialog
    
    AlertDialog.Builder myAlertBoxBuilderBuyToPrint = 
        new AlertDialog.Builder(OrderNewEdit.this);
    
    // Shown only in the trial version before a preview; Buy opens the store page and Next Time
    // still shows the preview in the in-app viewer.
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
        previewDoc();
        }});

    final AlertDialog alertBoxBuyToPrint = myAlertBoxBuilderBuyToPrint.create(); 

//  =====================================  Button 'preview / print order'
    
    Button printButton = (Button) findViewById(R.id.preview_print_order);
    // Preview and print: the HTML is rebuilt with a linked logo, then shown in the in-app viewer
    // (trial) or in the browser (full version).
    printButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {

      // prepare current order data for printing
        prepForPreviewAndPrint();

        // trialVersion() is true when getPaidTrialApp() returns 1.
        if (trialVersion ()) {
        // trial version: offer the user to buy the app
          String myWarning = getText(R.string.oe_trial_preview_msg).toString();        
          
          alertBoxBuyToPrint.setMessage(myWarning);
          alertBoxBuyToPrint.show();
        } else { // full version - can continue with printing
          // The full version writes the HTML to tempDoc.html and opens it in the browser.
          browserPreviewAndPrint();
        }
        
      } // end of onClick
    });
    
    //  =============================   Cancel button alert dialog
   final AlertDialog.Builder myAlertBoxBuilderCancelOrder = 
     new AlertDialog.Builder(OrderNewEdit.this);
    
    myAlertBoxBuilderCancelOrder.setTitle("Warning!");
    myAlertBoxBuilderCancelOrder.setIcon(R.drawable.app_warning_1);
    myAlertBoxBuilderCancelOrder.setCancelable(false);
    myAlertBoxBuilderCancelOrder.setPositiveButton("Continue", 
        new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
        /*
         * Delete the current order and its signature, clear the screen and leave
         */
          String currOrdNbr;
          
          // Delete the draft, then its signature (kept under the number on screen, as signDoc
          // names it), then clear the screen fields and leave the screen.
          currOrdNbr = nextOrderNbrFld.getText().toString();
          mMainDbHelper.deleteCurrentOrder();
          
          Utility.deleteSignature(currOrdNbr);
          clearScreenFields();
          
          finish();
          }});
    myAlertBoxBuilderCancelOrder.setNegativeButton("Stop", 
        new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
        }});
    // The confirmation dialog is created once and reused for every cancel press.
    final AlertDialog alertBoxCancelOrder = myAlertBoxBuilderCancelOrder.create(); 


    
    Button cancelButton = (Button) findViewById(R.id.cancel_order);
    // Cancel only asks for confirmation; the dialog's Continue button deletes the draft and
    // signature and leaves the screen.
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
  

    // scr - screen

	@Override
	public void onDestroy() {
		// A draft copied from OrderList or OrderSearch is discarded when the screen is destroyed,
		// so it does not linger as the menu's current order; a draft started from the menu is kept
		// for next time.
		if (cameFrom != null && (cameFrom.equals("OrderList")
				|| cameFrom.equals("OrderSearch"))) {
			mMainDbHelper.deleteCurrentOrder();
		}
		// The helper is closed last, after the draft cleanup that still needs it.
		if (mMainDbHelper != null) {
			mMainDbHelper.close();
		}
		super.onDestroy();
	}

	// update the date in the appropriate screen field
	private void updateDisplay() {
		// re-calculate mMonth to a human readable format
		int wrkMM = mMonth + 1;
		Utility.l("i", " *** 7 ********** mYear=" + mYear + ", mMonth=" + mMonth
				+ ", mDay=" + mDay);
		String selectedDate;

		// Builds "MM-DD-YYYY" with zero padding: mMonth 2 and mDay 7 give "03-07-" followed by the
		// four-digit year.
		if (wrkMM < 10) {
			selectedDate = "0" + wrkMM;
		} else {
			selectedDate = "" + wrkMM;
		}

		if (mDay < 10) {
			selectedDate += "-0" + mDay;
		} else {
			selectedDate += "-" + mDay;
		}

		selectedDate += "-" + mYear;

		// The picked date goes to the order date or the ship date, both on screen and in the
		// matching draft row (DATE or SHIP_DTE); any other target is only logged.
		if (what_calendar_button_was_pressed != null) {
			if (what_calendar_button_was_pressed.equals("order")) {
				orderDate.setText(selectedDate);
				mMainDbHelper.insert_update_CurrentOrderField("DATE",
						selectedDate);
			} else if (what_calendar_button_was_pressed.equals("shipping")) {
				scrOrdShipDate.setText(selectedDate);
				mMainDbHelper.insert_update_CurrentOrderField("SHIP_DTE",
						selectedDate);
			} else {
				Utility.l("e",
						"=== OrderNewEdit.updateDisplay(): update date from calendar. \n  what_calendar_button_was_pressed="
								+ what_calendar_button_was_pressed
								+ ", selectedDate=" + selectedDate);
			}
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Only id 0 builds a dialog; any other id returns null.
		switch (id) {
		case 0:
			Utility.l("i", " *** 1 ********** mYear=" + mYear + ", mMonth="
					+ mMonth + ", mDay=" + mDay);
			// Values outside 1900–2100, months 0–11 or days 1–31 are replaced with today, so the
			// picker never opens on an impossible date.
			if (mYear < 1900 || mYear > 2100 || mMonth < 0 || mMonth > 11
					|| mDay < 1 || mDay > 31) {
				final Calendar c = Calendar.getInstance();
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH);
				mDay = c.get(Calendar.DAY_OF_MONTH);
				Utility.l("i", " *** 6 ********** mYear=" + mYear + ", mMonth="
						+ mMonth + ", mDay=" + mDay);

			}

			dialog = new DatePickerDialog(this, mDateSetListener, mYear,
					mMonth, mDay);
			break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Menu ids 107 (price calculator), 101 (help) and 102 (logout) are the ones
		// onMenuItemSelected handles.
		menu.add(0, 107, 0, R.string.dsc_header).setIcon(
				R.drawable.ap_6_calculator_sm);

		menu.add(0, 101, 0, R.string.common_help).setIcon(
				android.R.drawable.ic_menu_help);
		menu.add(0, 102, 0, R.string.common_logout).setIcon(
				android.R.drawable.ic_menu_revert);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean bFlag = false;
		switch (item.getItemId()) {
		case 101:
			showHelpScreen();
			bFlag = true;
			break;
		case 102:
			// Logout returns result code 100 to the caller and closes this screen.
			setResult(100, null);
			finish();
			bFlag = true;
			break;
		case 107:
			priceCalc();
			bFlag = true;
			break;
		default:
			bFlag = super.onMenuItemSelected(featureId, item);
			break;
		} // switch(item.getItemId())
		return bFlag;
	}

	// ----------------------------------------------------------
	private void priceCalc() {
		Intent i = new Intent(this, PriceCalculator.class);
		startActivity(i);
	} // priceCalc()

	private void startBrowser() {
		// Opens the last written tempDoc.html in the stock browser by naming its activity class
		// explicitly.
		String path = "sdcard/MobileRoadWarrior/documents/tempDoc.html";
		Utility.l("i", "path=" + path);
		File f = new File(path);

		Uri data_uri = Uri.fromFile(f);
		Intent i = new Intent(Intent.ACTION_VIEW);

		i.setData(data_uri);
		i.setClassName("com.android.browser",
				"com.android.browser.BrowserActivity");
		startActivity(i);
	}

	private void showHelpScreen() {
		Intent i = new Intent(this, HelpScreen.class);
		i.putExtra("ScreenName", "OrderNewEdit");
		startActivity(i);
	} // showHelpScreen()

	private void prepForPreviewAndPrint() {
		// The screen is written to the draft first, because the HTML builder reads its values from
		// the draft, not from the widgets.
		saveValuesFromScreenToCurrentOrderTable();
		// "withImg" makes the document link the logo file instead of embedding it, which suits
		// local viewing.
		prepareEmail("withImg");
	}

	private boolean trialVersion() {
		boolean trial = true;
		// 1 from getPaidTrialApp means trial. The same value turns off the SD save and the e-mail
		// attachment during a save.
		if (mMainDbHelper.getPaidTrialApp() == 1) {
			trial = true;
		} else {
			trial = false;
		}
		return trial;
	}

	private void previewDoc() {
		Intent htmlint = new Intent(this, HtmlViewer.class);
		// The viewer gets the order number, the full HTML built by prepareEmail and the logo URL.
		htmlint.putExtra("htmlOrder", scr_ordNbr);

		htmlint.putExtra("htmlCode", eMail);
		htmlint.putExtra("myCoLogoPath", myCoLogoPath);
		startActivity(htmlint);
	}

	private void gotoBuyMyApp() {
		String market = mMainDbHelper.getMarketLink();
		if (market == null) {
			market = "market://search?";
		}

		Uri uri = Uri.parse(market + "q=pname:mrw.com.roadwarierbase");
	
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	private void browserPreviewAndPrint() {
		try {
			// Writes the current HTML (eMail) to tempDoc.html through DatabaseExport in "doc"
			// mode, then opens that file in the browser; any failure is only logged.
			DatabaseExport de = new DatabaseExport(this, "tempDoc.html",
					eMail, "doc");
			de.exportDoc(eMail);

			String path = "sdcard/MobileRoadWarrior/documents/tempDoc.html";
			Utility.l("i", "path=" + path);
			File f = new File(path);

			Uri data_uri = Uri.fromFile(f);
			Intent i = new Intent(Intent.ACTION_VIEW);

			i.setData(data_uri);
			i.setClassName("com.android.browser",
					"com.android.browser.BrowserActivity");
			startActivity(i);
		} catch (Exception e) {
			Utility.l("e", "=== OrderNewEdit.printDoc(): e=" + e);
		}
	}

	private void signDoc() {
		// Saving first refreshes scr_ordNbr, the number the signature is stored under; restore
		// later checks that number to label the button "signed".
		saveValuesFromScreenToCurrentOrderTable();
		Intent i = new Intent(this, Signature.class);
		i.putExtra("ordNbr", scr_ordNbr);
		startActivity(i);
	}

	// /////////////////////////////////////////////////////////////////////////////
	private void setOrderNbr() {
		// Shows the master's next order number; it does not write the number to the draft.
		int currNextOrdNbr = 0;
		String workString = "";
		// show next order nbr
		currNextOrdNbr = (int) mMainDbHelper.getNextOrderNbr();

		workString = "" + currNextOrdNbr;
		nextOrderNbrFld.setText(workString);

	}

	private void resetTimers() {
		// reset timers on the screen
		scrTravelTimeStart.setText("00:00");
		// Only screen fields are reset here; the draft keeps its timer rows until the screen is
		// written back.
		scrTravelTimeStop.setText("00:00");
		scrTravelTime.setText("00:00");
		scrWorkTimeStart.setText("00:00");
		scrWorkTimeStop.setText("00:00");
		scrWorkTime.setText("00:00");

	}

	private void setOrderCurrDate() {
		int currNextOrdNbr = 0;
		// The date looked up belongs to the order already saved under the next number, if any;
		// otherwise today's date in screen format is shown and stored.
		currNextOrdNbr = (int) mMainDbHelper.getNextOrderNbr();
		String ordDateFromDB = mMainDbHelper
				.get_OrderField("CUSTOM_ORDER", currNextOrdNbr, "DATE");

		if (ordDateFromDB == null || ordDateFromDB.trim().equals("")) {
			ordDateFromDB = Utility.date_Screen_Format();
			mMainDbHelper.insert_update_CurrentOrderField("DATE", ordDateFromDB);
		}
		orderDate.setText(ordDateFromDB);
	}

	private void setTaxRate() {
		// Prefers the rate stored in the draft, then the default from settings.
		String s = mMainDbHelper.get_CurrentOrderField("TAX_PCNT");
		if (s != null && !s.equals("") && s.length() >= 1) {
			scrOrdTaxRate.setText(s);
		} else {
			double taxRateDefault = mMainDbHelper.getTaxRateDefault();
			wrkTaxRateS = "" + taxRateDefault;
			scrOrdTaxRate.setText(wrkTaxRateS);
		}
	}

	public int getTimeinMin(String myDate) {
		int timeInMin = 0;

		// Two formats are read. Seven characters is "hh:mmAM" or "hh:mmPM", turned into 24-hour
		// time; five characters is "HH:MM". Any other length counts as 0.
		if (myDate != null && myDate.length() == 7) {
			String timeHrS = myDate.substring(0, 2);
			String timeMinS = myDate.substring(3, 5);
			String timeAmpmS = myDate.substring(5);

			int timeHrI = 0;
			int timeMinI = 0;
			if (timeHrS == null || timeHrS.trim().equals("")) {
			} else {
				timeHrI = Integer.valueOf(timeHrS);
			}
			if (timeMinS == null || timeMinS.trim().equals("")) {
			} else {
				timeMinI = Integer.valueOf(timeMinS);
			}

			// PM adds 12 except at 12 PM: "01:30PM" is 13:30, so 810 minutes.
			if (timeAmpmS != null && timeAmpmS.equalsIgnoreCase("PM")
					&& timeHrI < 12) {
				timeHrI = timeHrI + 12;
			}
			// 12 AM is the day's first hour.
			if (timeAmpmS != null && timeAmpmS.equalsIgnoreCase("AM") && timeHrI == 12) {
				// "12:15AM" becomes 0:15, so 15 minutes.
				timeHrI = 0;
			}

			timeInMin = timeHrI * 60 + timeMinI;

		} else if (myDate != null && myDate.length() == 5) {
			// "HH:MM" is read as is: "09:05" gives 9*60+5 = 545. Non-digit text throws
			// NumberFormatException from Integer.valueOf.
			String timeHrS = myDate.substring(0, 2);
			String timeMinS = myDate.substring(3, 5);

			int timeHrI = 0;
			int timeMinI = 0;
			if (timeHrS == null || timeHrS.trim().equals("")) {
			} else {
				timeHrI = Integer.valueOf(timeHrS);
			}
			if (timeMinS == null || timeMinS.trim().equals("")) {
			} else {
				timeMinI = Integer.valueOf(timeMinS);
			}

			timeInMin = timeHrI * 60 + timeMinI;

		}
		return timeInMin;
	}

	public String calculateTime(String startTime, String stopTime,
			String prevTotalTime) {
		// Converts all three times to minutes and returns the previous total plus the span from
		// start to stop, formatted as "HH:MM".
		int startMin = getTimeinMin(startTime);
		int stopMin = getTimeinMin(stopTime);
		int prevTotalTimeMin = getTimeinMin(prevTotalTime);

		// A stop before the start is taken as the next day: start "23:30" and stop "00:10" give
		// 1450 - 1410 = 40 minutes.
		if (startMin > stopMin) {
			stopMin = stopMin + 1440;
		}

		// Hours are not wrapped at 24, so 1500 accumulated minutes come out as "25:00".
		int diffMin = stopMin - startMin;
		diffMin = diffMin + prevTotalTimeMin;
		int diffHH = diffMin / 60;
		int diffMM = diffMin % 60;

		String diffHHS = null;
		// Both parts are zero-padded to two digits; three-digit hours stay unpadded, for example
		// "100:00".
		if (diffHH < 10) {
			diffHHS = "0" + diffHH;
		} else {
			diffHHS = "" + diffHH;
		}
		String s = null;
		if (diffMM < 10) {
			s = "0" + diffMM;
		} else {
			s = "" + diffMM;
		}

		String diffHHMMS = diffHHS + ":" + s;

		return diffHHMMS;
	}

	public int getTimeInterval(String start, String stop) {
		int timeIntervalInMin = 0;
		int startTimeInMin = 0;
		int stopTimeInMin = 0;

		int hrI = 0;
		int minI = 0;

		// Returns 0 unless both strings are non-empty.
		if (start != null && !start.equals("")) {
			if (stop != null && !stop.equals("")) {
				// The hour is read from characters 12–13 and the minutes from character 15 to the
				// end, so both strings must be at least 15 characters long; shorter text throws
				// StringIndexOutOfBoundsException.
				String hrS = start.substring(12, 14);
				String minS = start.substring(15);
				if (hrS == null) {
					hrI = 0;
				} else {
					hrI = Integer.valueOf(hrS).intValue();
				}

				if (minS == null) {
					minI = 0;
				} else {
					minI = Integer.valueOf(minS).intValue();
				}
				startTimeInMin = hrI * 60 + minI;
				hrS = stop.substring(12, 14);
				minS = stop.substring(15);
				if (hrS == null) {
					hrI = 0;
				} else {
					hrI = Integer.valueOf(hrS).intValue();
				}
				if (minS == null) {
					minI = 0;
				} else {
					minI = Integer.valueOf(minS).intValue();
				}
				stopTimeInMin = hrI * 60 + minI;
				// As in calculateTime, a stop before the start adds a day of 1440 minutes.
				if (startTimeInMin > stopTimeInMin) {
					stopTimeInMin = stopTimeInMin + 1440;
				}
				timeIntervalInMin = stopTimeInMin - startTimeInMin;
			}
		}

		return timeIntervalInMin;
	}

	private void savePaymentInfo() {
		try {
			String wrkString = null;
			// Checks the three radio buttons in order; with none checked, "Cash" is stored.
			if (scrPayCash != null && scrPayCash.isChecked() == true) {
				wrkString = "Cash";
			} else if (scrPayCheck != null && scrPayCheck.isChecked() == true) {
				wrkString = "Check";
			} else if (scrPayCrCard != null && scrPayCrCard.isChecked() == true) {
				wrkString = "Credit Card";
			} else {
				wrkString = "Cash";
			}

			// The widgets are looked up again before their text is read.
			scrPaymentAmount = (EditText) findViewById(R.id.amount_paid);
			scrPaymentMemo = (EditText) findViewById(R.id.payment_memo);

			String payMemo = scrPaymentMemo.getText().toString();
			mMainDbHelper
					.insert_update_CurrentOrderField("PAY_METHOD", wrkString);
			// Amount, balance and total are the formatted strings from the payment watcher, not
			// the raw field text; the later screen snapshot overwrites them with the text shown on
			// screen.
			mMainDbHelper.insert_update_CurrentOrderField("PAY_AMOUNT",
					wrkAmountS);
			mMainDbHelper.insert_update_CurrentOrderField("PAY_BALANCE",
					wrkBalanceS);
			mMainDbHelper
					.insert_update_CurrentOrderField("ORD_TOTAL", wrkOrdTotalS);
			mMainDbHelper.insert_update_CurrentOrderField("PAY_MEMO", payMemo);

			Utility.l("i",
					"=== OrderNewEdit.savePaymentInfo() - CURR_ORD_PAY_METHOD=wrkString="
							+ wrkString + ", wrkAmountS=" + wrkAmountS
							+ ", wrkBalanceS=" + wrkBalanceS + ", payMemo="
							+ payMemo);
		} catch (Exception e) {
			Utility.l(
					"e",
					"=== OrderNewEdit.savePaymentInfo() - save_and_email_order button: 1. save Payment info \n e="
							+ e);
		}
	}

	private void ordSaveEmailPrepforNextOrd_2() {
		// The handler is created here on the UI thread, so handleMessage runs there. After the
		// worker finishes, it clears the screen, shows the progress report in a custom toast and
		// closes the activity.
		Handler handlerExpHandl = new Handler() {
			public void handleMessage(Message msg) {
				clearScreenFields();

				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.my_toast_layout,
						(ViewGroup) findViewById(R.id.my_toast_layout_root));

				TextView text = (TextView) layout.findViewById(R.id.text);

				final Toast toast = new Toast(getApplicationContext());

				text.setText(progressRpt);

				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);

				toast.show();

				// A toast cannot be made longer than LENGTH_LONG, so a side thread shows it again
				// once a second, lenghOfMsg times, to keep the report visible.
				Thread t = new Thread() {
					public void run() {
						try {
							// Both branches set 2, so the repeat count is the same for every
							// e-mail method.
							int lenghOfMsg = 2;
							if (sendEmailUsing != null
									&& sendEmailUsing.equals("J")) {
								lenghOfMsg = 2;
							}

							for (int i = 0; i < lenghOfMsg; i++) {
								toast.show();
								sleep(1000);
							}
						} catch (Exception e) {
							Utility.l("w",
									"=== OrderNewEdit.ordSaveEmailPrepforNextOrd_2(): show long toast e="
											+ e);
						}
					}
				};
				t.start();
				// The screen is cleared again and the activity finishes while the side thread is
				// still re-showing the toast.
				clearScreenFields();
				finish();

			} // public void handleMessage(Message msg)
		}; // new Handler()
		// A spinner dialog covers the screen while the worker runs the save steps.
		progDailog = new ProgressDialog(OrderNewEdit.this);

		progDailog.setCancelable(true);
		progDailog.setMessage("Please wait ...");
		progDailog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
		progDailog.show();
		try {
			// The whole save runs off the UI thread; when it ends, the worker posts the message
			// that clears and closes the screen, then dismisses the spinner.
			Thread t = new Thread() {
				public void run() {
					try {
						ordSaveEmailPrepforNextOrd_3();
					} catch (Exception e) {
						// Only a failure recorded at step 4 or later clears the screen here.
						if (emailErrorStep > 3) {
							clearScreenFields();
						}
						Utility.l(
								"e",
								"==== OrderNewEdit.ordSaveEmailPrepforNextOrd_2(): emailErrorStep="
										+ emailErrorStep
										+ ", inside Thread \n e=" + e);
					}
					handlerExpHandl.sendEmptyMessage(0);
					progDailog.dismiss();
				}
			};
			t.start();
			// The UI thread waits up to 6000 ms for the worker. A worker still running after that
			// is flagged through stop and interrupted.
			t.join(6000);

			if (t.isAlive()) {
				stop = true;
				t.interrupt();
			} else {
				t.interrupt();
			}
		} catch (InterruptedException e) {
			Utility.l(
					"e",
					"==== OrderNewEdit.ordSaveEmailPrepforNextOrd_2(): send e-mail timeout. InterruptedException");
			// If the wait itself is interrupted, the handler is still told to clear and close the
			// screen.
			handlerExpHandl.sendEmptyMessage(0);
			progDailog.dismiss();
		} catch (Exception e) {
			Utility.l(
					"e",
					"==== OrderNewEdit.ordSaveEmailPrepforNextOrd_2(): send e-mail timeout. Exception \n e="
							+ e);
			handlerExpHandl.sendEmptyMessage(0);
			progDailog.dismiss();
		}
	}

	private void ordSaveEmailPrepforNextOrd_3() {
		// Save steps in a fixed order: snapshot, HTML, database copy, SD file, draft delete, next
		// number, e-mail. Each step catches its own exception and records its number, so a failed
		// step does not stop the later ones.
		emailErrorStep = 0;
		// The screen must reach the draft first, because both the HTML and the database copy read
		// the draft.
		saveValuesFromScreenToCurrentOrderTable();

		// 1. prepare E-mail
		Utility.l("i",
				"=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3(): 1. prepare E-mail");
		try {
			// The HTML is built while the draft still exists, with the logo embedded so the saved
			// file stands alone.
			prepareEmail("withoutImg");
		} catch (Exception e) {
			emailErrorStep = 1;
			Utility.l("e",
					"=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3(): // 1. \n e="
							+ e);
		}

		// 2. save current order to Order DB
		Utility.l(
				"i",
				"=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3(): 2. save current order to Order DB");
		try {
			// Also starts progressRpt afresh with step 1; the later steps append to it.
			saveCurrOrderToOrderDb();
		} catch (Exception e) {
			emailErrorStep = 2;
			Utility.l("e",
					"=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3(): // 2. \n e="
							+ e);
		}

		int appVersion = mMainDbHelper.getPaidTrialApp();

		// The SD copy is skipped in the trial version (getPaidTrialApp() == 1), which also leaves
		// nothing for the e-mail to attach.
		if (appVersion != 1) {
			Utility.l(
					"i",
					"=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3():  3. save Order on SD");
			try {
				saveOrderOnSD();
			} catch (Exception e) {
				emailErrorStep = 3;
				Utility.l(
						"e",
						"=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3(): // 3. \n e="
								+ e);
			}
		}
		Utility.l(
				"i",
				"=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3():  4. clean after yourself, prepare for next Order  or go back from where you came");
		try {
			// The draft is deleted only after it was copied, so the next visit to the menu starts
			// a new order.
			mMainDbHelper.deleteCurrentOrder();
		} catch (Exception e) {
			emailErrorStep = 4;
			Utility.l("e",
					"=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3():  // 4. \n e="
							+ e);
		}

		Utility.l("i",
				"=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3():  5. Prepare next ord number");
		try {
			// Orders opened from OrderList or OrderSearch already have their number, so the
			// counter only advances for new orders. A counter at 42 becomes 43.
			if (cameFrom == null
					|| (!cameFrom.equals("OrderList")
							&& !cameFrom.equals("OrderSearch"))) {
				int currOrd = (int) mMainDbHelper.getNextOrderNbr();
				currOrd++;
				mMainDbHelper.setNextOrderNbr(currOrd);
			}
			// This runs on the save's worker thread: the number field is set on the UI thread.
			runOnUiThread(new Runnable() {
				public void run() {
					setOrderNbr();
				}
			});
		} catch (Exception e) {
			emailErrorStep = 5;
			Utility.l("e",
					"=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3():  // 5. \n e="
							+ e);
		}
		// send e-mail

		Utility.l("i",
				"=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3():  6. send E-mail");
		try {
			// E-mail is sent only when the option stored in settings is "Y"; otherwise the report
			// says why nothing was sent.
			String sendEmailOpt = mMainDbHelper.getEmailOption();
			if (sendEmailOpt != null && sendEmailOpt.equals("Y")) {
				try {
					sendEmail();
				} catch (Exception e) {
					// sendEmail catches its own errors, so this branch only runs if something
					// outside those handlers throws.
					progressRpt += " sendEmail\n3. ERROR! Document was NOT e-mailed. ";
					Utility.l("e",
							"=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3(): progressRpt="
									+ progressRpt + "\n  e=" + e);
				}
			} else {
				progressRpt += "\n3. Document was NOT e-mailed, because such option is off at Customize screen";
				Utility.l("e",
						"=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3(): progressRpt="
								+ progressRpt);
			}
		} catch (Exception e) {
			emailErrorStep = 6;
			Utility.l("e",
					"=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3():  // 6. \n e="
							+ e);
		}

	}


    // global variables and resources 
    
    private void justSaveOrder_noEmails() {
        // Same steps as the background save, run on the UI thread, with no e-mail and with the SD
        // copy made even in the trial version.
        emailErrorStep = 0;
        // 1. start writing Order-related data into the Current Order DB, under the order's number
        createOrderOnCurrOrd();
        // createOrderOnCurrOrd on the line above keys the draft to the screen's number; this
        // snapshot then writes every screen field into it.
        saveValuesFromScreenToCurrentOrderTable();
        // The document that step 3 writes on the SD card is built here, as Save & e-mail does.
        prepareEmail("withoutImg");
        Utility.l("i", "=== OrderNewEdit.justSaveOrder_noEmails(): 2. save current order to Order DB");
        try {
                // Copies the draft into the order table and starts progressRpt; on this path the
                // report is never shown.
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
                mMainDbHelper.deleteCurrentOrder();
            }catch (Exception e) {
                emailErrorStep = 4;
                Utility.l("e", "=== OrderNewEdit.justSaveOrder_noEmails():  // 4. \n e="+e);
            }   
            Utility.l("i", "=== OrderNewEdit.justSaveOrder_noEmails():  5. Prepare next ord number");
            try {
                // Orders opened from a list keep their number; only new orders advance the
                // counter.
                if (cameFrom != null && (cameFrom.equals("OrderList") || cameFrom.equals("OrderSearch"))) {
                    // don't need to increase the next document number
                } else {
                    int currOrd  = mMainDbHelper.getNextOrderNbr();
                    currOrd = (currOrd + 1);
                    mMainDbHelper.setNextOrderNbr(currOrd);
                }
                
                // Shows the advanced number before the screen is cleared and closed.
                setOrderNbr();
            }   
            catch (Exception e) {
                emailErrorStep = 5;
                Utility.l("e", "=== OrderNewEdit.justSaveOrder_noEmails():  // 5. \n e="+e);
            }   
            
            clearScreenFields();
            
            // Finishes even if a step failed; failures are only logged and kept in emailErrorStep.
            finish();    
    }
    
    private void saveCurrOrderToOrderDb(){
        
        // The order number comes from the draft. If it cannot be parsed, 0 is used and the rows
        // are saved under order 0.
        String ordNbrS = mMainDbHelper.get_CurrentOrderField("ORD_NBR");
        int ordNbr = 0;
        long rowsInserted = 0;
        try {
            ordNbr  = Integer.parseInt(ordNbrS);
        } catch (Exception e) {
            Utility.l("e", "==== OrderNewEdit.saveCurrOrderToOrderDb(): converting String ordNbrS="+ordNbrS+", to int. \n   e="+e);
        }
        
        // Rows already saved under this number are deleted first, so saving an opened order again
        // replaces it instead of duplicating its rows.
        mMainDbHelper.deleteOrders(mCurr_OrderTableName, ordNbr);

        // get cursor for current order
        Cursor c = mMainDbHelper.fetchAllCurrentOrderFields();
        // A null or empty cursor means an empty draft; no rows are written, but the report still
        // says the document was saved.
        if (c == null){
            Utility.l("i", "==== OrderNewEdit.saveCurrOrderToOrderDb(): CurrentOrderTable is empty! cursor is NULL ");
        }
        else {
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
                // Draft columns: 1 field name, 2 value, and 3–6 product name, price, amount and
                // taxable. Each row is copied under ordNbr.
                for (int i = 0; i < nbrOfFlds; ++i) {
                    ordFieldName = c.getString(1);
                    // ORD_NBR is skipped because the number already keys every copied row.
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
        
        // Assignment, not append: this line starts a new progress report.
        progressRpt = "1. Document Saved at Database";
    }
    
    // copies all information just entered in to from the Order Screen into the Current Order DB
    private void saveValuesFromScreenToCurrentOrderTable(){
        // get values entered on Screen
        scr_ordNbr = (nextOrderNbrFld.getText() == null) ? null : nextOrderNbrFld.getText().toString();  
        
        // Takes a snapshot of every screen widget into the scr_* and curr* fields, then writes
        // each one to its own draft row.
        Utility.l("i", "==== OrderNewEdit.saveValuesFromScreenToCurrentOrderTable(): currDocType="+currDocType+", currDocStatus="+currDocStatus);
        // The type and status are read by spinner position and mapped back to names through the
        // same arrays the spinners use.
        scr_position = docTypeSpinner.getSelectedItemPosition();       
        scr_docType = mMainDbHelper.getNameByPosition(docTypeArray, scr_position);
        scr_docTypeUpper = scr_docType.toUpperCase();

        scr_positionS = statusSpinner.getSelectedItemPosition();       
        scr_docStatus = mMainDbHelper.getNameByPosition(ordStatusArray, scr_positionS);
        
        Button travelTimerButton = (Button)findViewById(R.id.travel_timer);
        Button workTimerButton   = (Button)findViewById(R.id.work_timer);
    
        // Timer texts and button states are taken from the screen, so the draft matches what the
        // user sees even if a timer was never pressed.
        currTravelStartTime  = (scrTravelTimeStart.getText() == null) ? null : scrTravelTimeStart.getText().toString().trim();
        currTravelStopTime   = (scrTravelTimeStop.getText() == null) ? null : scrTravelTimeStop.getText().toString().trim();
        currTravelTotalTime  = (scrTravelTime.getText() == null) ? null : scrTravelTime.getText().toString().trim();
        currWorkStartTime    = (scrWorkTimeStart.getText() == null) ? null : scrWorkTimeStart.getText().toString().trim();
        currWorkStopTime     = (scrWorkTimeStop.getText() == null) ? null : scrWorkTimeStop.getText().toString().trim();
        currWorkTotalTime    = (scrWorkTime.getText() == null) ? null : scrWorkTime.getText().toString().trim();
        currTravelButtonText = (travelTimerButton.getText() == null) ? null : travelTimerButton.getText().toString().trim();
        currWorkButtonText   = (workTimerButton.getText() == null) ? null : workTimerButton.getText().toString().trim();
        
        // Client and order fields are trimmed before storing. The ship date below is stored
        // untrimmed.
        scr_ordDate = (orderDate.getText() == null) ? null : orderDate.getText().toString().trim();
        scr_ordPoNbr = (scrPONbr.getText() == null) ? null : scrPONbr.getText().toString().trim();
        scr_ordTerm = (orderTerms.getText() == null) ? null : orderTerms.getText().toString().trim();
        scr_clientName = (clientView.getText() == null) ? null : clientView.getText().toString().trim();
        scr_cleintAddr = (orderBAddr.getText() == null) ? null : orderBAddr.getText().toString().trim();
        scr_clientEmail = (orderEmail.getText() == null) ? null : orderEmail.getText().toString().trim();

        scr_clientPhone = (orderPhone.getText() == null) ? null : orderPhone.getText().toString().trim();
        scr_clientPhone2 = (orderPhone2.getText() == null) ? null : orderPhone2.getText().toString().trim();
        scr_clientSAddr = (orderSAddr.getText() == null) ? null : orderSAddr.getText().toString().trim();
        // Total, balance and paid amount are stored as the formatted text shown on screen, so the
        // draft holds strings like "$60.00" rather than plain numbers.
        scr_ordTotal = (scrPaymentTotal.getText() == null) ? null : scrPaymentTotal.getText().toString().trim();
        scr_ordPayBalance = (scrPaymentBalance.getText() == null) ? null : scrPaymentBalance.getText().toString().trim();
        scr_ordPayAmt = (scrPaymentAmount.getText() == null) ? null : scrPaymentAmount.getText().toString().trim();
        scr_ordPayMemo = (scrPaymentMemo.getText() == null) ? null : scrPaymentMemo.getText().toString().trim();
        
        // The payment method is taken from the radio buttons, with "Cash" when none is checked.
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
        
        // An empty tax field is filled with the default rate on screen as well as in the snapshot.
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
        

        // Each value goes to its own named row of the draft; restoreOrderFromCurrentOrderTable
        // reads the same names back.
        mMainDbHelper.insert_update_CurrentOrderField("DOCUMENT_TYPE", scr_docType);
        mMainDbHelper.insert_update_CurrentOrderField("STATUS", scr_docStatus);
        
        mMainDbHelper.insert_update_CurrentOrderField("DATE", scr_ordDate);
        mMainDbHelper.insert_update_CurrentOrderField("PO_NBR", scr_ordPoNbr);
        mMainDbHelper.insert_update_CurrentOrderField("TERMS", scr_ordTerm);
        
        mMainDbHelper.insert_update_CurrentOrderField("ORD_MEMO", scr_ordOrderMemo);
        
        // Storing the button texts lets a restart resume a running timer in its "Stop" state.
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

        // These screen values overwrite what savePaymentInfo stored earlier in the same save.
        mMainDbHelper.insert_update_CurrentOrderField("ORD_TOTAL", scr_ordTotal);
        mMainDbHelper.insert_update_CurrentOrderField("PAY_AMOUNT", scr_ordPayAmt);
        mMainDbHelper.insert_update_CurrentOrderField("PAY_BALANCE", scr_ordPayBalance);
        mMainDbHelper.insert_update_CurrentOrderField("PAY_METHOD", scr_ordPayMethod);
        mMainDbHelper.insert_update_CurrentOrderField("PAY_MEMO", scr_ordPayMemo);
        // Tax and discount totals come from the last checkout recalculation, not from a widget.
        mMainDbHelper.insert_update_CurrentOrderField("ORD_TOTAL_TAX", Utility.CurrencyFormatter(wrkCurrencySymbol, orderTaxTotal));
        mMainDbHelper.insert_update_CurrentOrderField("ORD_TOTAL_DISCOUNT", Utility.CurrencyFormatter(wrkCurrencySymbol, orderDiscTotal));
        mMainDbHelper.insert_update_CurrentOrderField("ORD_CURRENCY", wrkCurrencySymbol);
        
        // Client rows; PHONE2 and SADDR are written here but not by saveClientToOrder.
        mMainDbHelper.insert_update_CurrentOrderField("CLIENT_NAME", scr_clientName);
        mMainDbHelper.insert_update_CurrentOrderField("BADDR", scr_cleintAddr);
        mMainDbHelper.insert_update_CurrentOrderField("EMAIL", scr_clientEmail);
     
        mMainDbHelper.insert_update_CurrentOrderField("PHONE", scr_clientPhone);
        mMainDbHelper.insert_update_CurrentOrderField("PHONE2", scr_clientPhone2);
        mMainDbHelper.insert_update_CurrentOrderField("SADDR", scr_clientSAddr);
    }
     
    // creates doc in HTML and, when sending with Java, in TXT
    private void prepareEmail(String aboutImg) {
        // The order number is read from the screen; it names the document and its subject line.
        String ordNbr  = (nextOrderNbrFld.getText() == null) ? null : nextOrderNbrFld.getText().toString();
        String ordDate = (orderDate.getText() == null) ? null : orderDate.getText().toString();
        
        // The date read from the screen is replaced at once by the current timestamp, which is
        // what goes into the default subject.
        ordDate  = Utility.myTimestampUpToMinAaPm2();
        emailSubject = mMainDbHelper.getStringFromMaster("EMAIL_SUBJECT");
        // Without a configured subject, "MRW Doc" + number + " __ " + timestamp is used.
        if (emailSubject == null || emailSubject.trim().equals("") || emailSubject.length() <= 0) { 
            emailSubject = "MRW Doc"+ordNbr+" __ "+ordDate;
        }
        
        // The screen is written to the draft again so the HTML matches the latest edits.
        saveValuesFromScreenToCurrentOrderTable();
        eMail = "";
        txt_eMail = "";
        // The send method is read from the DB before the plain-text body that Java mail sends is built.
        sendEmailUsing = mMainDbHelper.getEmailUsing();
        // The plain-text body is needed only for the Java mail path ("J"); the chooser path sends
        // only the short message and the attachment.
        if (sendEmailUsing != null && sendEmailUsing.equals("J")) {
                txt_eMail = prepareTxtEmail();
        }
        
        // Builds the HTML from the draft, which also fills the db_ord_* fields used just below.
        eMail = createOrderHTML(ordNbr, aboutImg);
                
        // The short e-mail text uses db_ord_* values, so it must be built after createOrderHTML
        // has read them.
        emailShortMsg = mMainDbHelper.getMyCompanyName()+": "
          + db_ord_type+"# "+db_ord_nbr+"  Date: "+db_ord_date+" Total: "+db_ord_total 
          + " Paid: "+db_ord_pay_amt+" Due: "+db_ord_pay_balance;
        // File URL of the logo for the in-app preview.
        myCoLogoPath = "file://"+mMainDbHelper.getMyCompanyLogo()+"/";

        Utility.l("i", "=== OrderNewEdit.prepareEmail(): eMail= \n"+eMail+"\n");
        Utility.l("i", "=== OrderNewEdit.prepareEmail(): myCoLogoPath="+myCoLogoPath);
    }
    
    // builds the order HTML and loads it into the view
    private String createOrderHTML (String orderNbr, String aboutImg) {
        // getHTML builds the document from the draft, or a "does not exist" page when the number
        // is empty or the draft has no rows.
        String myHtml = getHTML(orderNbr, aboutImg);
        loadHtml(myHtml);
        return myHtml;
    }

    private void saveOrderOnSD() {
        // The file name holds the short app name, the order number and the current timestamp, so
        // each save writes a new file.
        String ordNbr  = (nextOrderNbrFld.getText() == null) ? null : nextOrderNbrFld.getText().toString();
        String ordDate;

        ordDate  = (nextOrderNbrFld.getText() == null) ? null : orderDate.getText().toString();
        ordDate  = Utility.myTimestampUpToMinAaPm2();
        // Kept in fileNameForSDCard, because the Android e-mail path attaches this same file
        // later.
        fileNameForSDCard = getString(R.string.new_app_name_short)+" Doc "+ordNbr+" __ "+ordDate+".html";
      
        // save on SD card
        try {
            // Writes the HTML prepared by prepareEmail, so prepareEmail must have run first in the
            // same save.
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
    
    private void sendEmail(){
        
       // The method is read again from settings: "J" sends through GmailSender, and anything else
       // opens the device's e-mail chooser.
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
                // Set before the chooser opens. The chooser pauses this activity, and onPause then
                // clears the screen instead of writing it into the already deleted draft.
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



    // Column names of the last table read
    // Used for Autocomplete

	/**
	 * Send the document e-mail to the client through GmailSender, from the company e-mail account.
	 * The outcome is appended to progressRpt.
	 */
	private void sendEmail_java() {
		// Both addresses are checked before anything is sent. Every outcome is appended to
		// progressRpt; nothing is thrown to the caller.
		try {
			Utility.l("i", "=== OrderNewEdit.sendEmail_1(): before call for GmailSender - e-mail from Gmail");
			
			boolean myCoEmailOk = false;
			boolean clientEmailOk = false;
			String myCompanyEmail = mMainDbHelper.getMyCompanyEmail();
			String myCompanyPassword = mMainDbHelper.getMyCompanyEmailPwd();
			
			if (myCompanyEmail != null && !myCompanyEmail.trim().equals("")) {
				int idxAt = myCompanyEmail.indexOf('@');
				int idxPoint = myCompanyEmail.indexOf('.');
				// The company account also needs a non-null password.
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

			// A bad company address ends the method before the client address is reported.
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
			
			// The plain-text body from prepareTxtEmail is sent from the company address to the
			// client's address.
			String sendingStatus = sender.sendMail(emailSubject, txt_eMail, myCompanyEmail, scr_clientEmail);
			// Only this exact status text counts as success; any other text, null included, is
			// reported as a failure.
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
		// Opens the device e-mail chooser with the recipients, subject, short message and, in the
		// full version, the saved HTML file attached.
		try {
			
			// The trial branches below replace this report instead of appending to it.
			progressRpt += "\n3. Starts e-maile Document process\n  ";
				
			int appVersion = mMainDbHelper.getPaidTrialApp();
			if (appVersion == 1) {
				progressRpt = "WARNING: at Trial version document NOT attached to email";
			}
				
			final Intent sendIntent = new Intent(Intent.ACTION_SEND);
			
			// Get client e-mail, if avail 
			
			String clientEmail_fromScreen = "";
			// An address that fails the same '@' and '.' check is left out, and the first
			// recipient becomes an empty string.
			if (scr_clientEmail != null && !scr_clientEmail.trim().equals("")) {
				int idxAt = scr_clientEmail.indexOf('@');
				int idxPoint = scr_clientEmail.indexOf('.');
				if (idxAt > 0 && idxPoint > 0 && idxPoint > idxAt) {
					clientEmail_fromScreen = scr_clientEmail.trim();
				}else {
					Utility.l("e", "=== OrderNewEdit.sendEmail_android(): client email addr illegal. scr_clientEmail="+scr_clientEmail);
				}
			}

			// A configured CC address is added as a second recipient.
			String ccEmail = mMainDbHelper.getCCEmail();
			String[] mailto;
			
			if (ccEmail != null && !ccEmail.trim().equals("")) {
				mailto = new String[] { clientEmail_fromScreen, ccEmail, "" };
			}else {
				mailto = new String[] { clientEmail_fromScreen, "" };
			}
			// Points at the file saveOrderOnSD wrote, so that step must have run in the same save.
			String docFileFulName = "file:///sdcard/MobileRoadWarrior/documents/"+fileNameForSDCard;
	    	
			
			sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,emailSubject); 
			sendIntent.putExtra(Intent.EXTRA_TEXT, emailShortMsg);  
			
			// The trial version sends without an attachment and says so in the report.
			if (appVersion == 1) {
				progressRpt = "WARNING: Trial version. \n\nDocument attached ONLY for Paid version";
			}else {
				sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(docFileFulName));  // Attached created document
			}
			
			sendIntent.setType("text/html");

			// Request 108 brings control back to onActivityResult, which only makes sure the
			// database is open.
			startActivityForResult(Intent.createChooser(sendIntent, "Mobile Road Warrior"), 108);
		
			Utility.l("i", "=== OrderNewEdit.sendEmail_android(): docFileFulName="+docFileFulName);

			// The screen closes right after the chooser is launched.
			finish();
			
		} catch (Exception e) {
			Utility.l("e", "=== OrderNewEdit.sendEmail_android(): e="+e);
		}
	}
	
	/**
	 * Read all Clients from DB, save full name in clientNames, that used for Autocomplete.
	 */	
	private void getClients() {
		// Builds clientNames from the NAME column of every client row; the autocomplete is set up
		// only when at least one name exists.
		Cursor clCursor = mMainDbHelper.fetchAllClient();
		
		// With no cursor, clientNames keeps any earlier value; with an empty cursor or no columns,
		// it becomes null.
		if (clCursor == null) {
			Utility.l("i", "=== OrderNewEdit.getClients() === No Clients at client DB. clCursor is NULL. ");
			return;
		}
		startManagingCursor(clCursor);
		clCursor.moveToFirst();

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
		// The column name is normalized with the same helper used for other column lookups, so it
		// matches the table's actual column name.
		String wrkColName = Utility.masageColName(clientName);
		
		int nbrOfItems = clCursor.getCount();
		clientNames = new String[nbrOfItems];

		for (int i=0;i<nbrOfItems;i++){
			// getColumnIndexOrThrow throws if the normalized NAME column does not exist, which
			// would stop onCreate.
			colIdx = clCursor.getColumnIndexOrThrow(wrkColName);
			String name = clCursor.getString(colIdx).trim();
			
			clientNames[i] = name;
			clCursor.moveToNext();
		}	
		if (clientNames != null && clientNames.length > 0){
			// Client name  autocomplete
			ArrayAdapter<String> adapter2;
			adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, clientNames);
			// Suggestions appear after one typed character.
			clientView.setThreshold(1);
			clientView.setAdapter(adapter2);

			clientView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Utility.l("i", "=== OrderNewEdit.Client Autocomplete:  position="+position+", id="+id);
					String selectedName = "";
					// The picked position indexes the filtered adapter, so the name is taken from
					// the adapter, not from clientNames.
					if (parent != null && parent.getAdapter() != null && parent.getAdapter().getCount()>= position){
						selectedName = parent.getAdapter().getItem(position).toString();
					}
					Utility.l("i", "=== OrderNewEdit.Client Autocomplete:  selectedName="+selectedName);
					
					clientView.setText(selectedName);

					// Picking a name looks the client up in the database and fills the address,
					// phone, e-mail, terms and note fields.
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
		// An empty name returns -1 with a prompt to enter a name.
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

		// Clients are looked up by exact name.
		Cursor cl = mMainDbHelper.fetchClient_byName(clientName);

		if (cl == null) {
			return clientsInxOnDB;
		}
		
		startManagingCursor(cl);
		
		int nbrOfClientsFound = cl.getCount();
		if (nbrOfClientsFound > 0){
			// With several matches the first row's id (column 0) is used and the count is logged.
			clientsInxOnDB = cl.getLong(0);
			if (nbrOfClientsFound > 1){
				Utility.l("i", "=== OrderNewEdit.checkIfClientExist(): clientName="+clientName+", nbrOfClientsFound="+nbrOfClientsFound);
			}
			
			// Fills the order's client fields from that row and records its id as the order's
			// client.
			setClientDetails(clientsInxOnDB);
			
		}
		return clientsInxOnDB;
	}

	public void setClientDetails(long clientsInxOnDB){

		// A negative id means no client; nothing on screen changes.
		if (clientsInxOnDB < 0){
			Utility.l("i", "=== OrderNewEdit.setClientDetails(): clientsInxOnDB="+clientsInxOnDB+" - this client does not exists");
			return;
		}
		Cursor cl = mMainDbHelper.fetchClient(clientsInxOnDB);

		if (cl == null) {
			return;
		}
		
		startManagingCursor(cl);
		// The client is the order's client: its id goes into the current order (View client reads it).
		selectedClientId = clientsInxOnDB;
		// The id is kept both in memory and in the draft, so the View client button still works
		// after recreation.
		mMainDbHelper.insert_update_CurrentOrderField("CLIENT_ID", String.valueOf(clientsInxOnDB));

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
		
		// Client columns are found by name. Underscores, dashes and spaces are removed first, so
		// "CELL_PHONE" matches as "CELLPHONE".
		for (int i=0;i<nbrOfCol;i++) {
			String colName = mColumns[i];
			if (colName != null) {
				colName = colName.replaceAll("_", "");
				colName = colName.replaceAll("-", "");
				colName = colName.replaceAll(" ", "");
				
				// An exact "NAME" wins. Otherwise the first column containing NAME is used, so a
				// renamed name column is still found.
				if (colName.equals("NAME")){				
					nameCol1 = i;
				}else if (nameCol1 == -1 && colName.contains("NAME")) {
					nameCol1 = i;  // 1st test after exact match - at customize the name can be Client for Company..
				}else if (colName.contains("CELLPHONE")) {
					// A cell-phone column takes the first phone slot. It is tested before PHONE
					// because "CELLPHONE" also contains PHONE.
					phoneCol1 = i;  // PhoneCell - cell phone	
				}else if (colName.contains("PHONE")) {
					// Plain phone columns fill slot 1 and then slot 2; a second cell-phone column
					// would replace slot 1.
					if (phoneCol1 == -1) {
						phoneCol1 = i;
					}else {
						phoneCol2 = i;
					}	
				}else if (colName.contains("EMAIL")) {
					// For e-mail, shipping address, billing address and terms, the first matching
					// column wins. SADDR and BADDR are tested before ADDR because both contain
					// ADDR.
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
					// An exact "NOTE" or "NOTES" column takes the note slot even after another
					// note-like column was found.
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

		// Each screen field gets its column's value, or is cleared when the column was not found.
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

		// Finds the typed product name in productNames by exact, case-sensitive match and returns
		// the first index, or -1.
		int positionInProdName = -1;
		
		// An empty name returns -1 with a prompt to enter it.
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
		
		// Returns -1 when no product list was loaded.
		if (productNames == null || productNames.length == 0){
			positionInProdName = -1;
			return positionInProdName;
		}
		
		prLen = productNames.length;
		Utility.l("1", "=== OrderNewEdit.checkIfProductExist(): a1="+a1+", prLen="+prLen);
		
		// The loop stops at the first match; when it runs to the end, i equals prLen and the name
		// was not found.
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
		// Loads the product arrays, then sets up the name autocomplete when any products exist.
		prepareAllProducts();
		if (productNames != null && productNames.length > 0){
			
			// Product name  autocomplete
			ArrayAdapter<String> adapter2;
			adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, productNames);
			// Suggestions appear after one typed character.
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
					
					// The picked name is searched in productNames because the position given is
					// only the index in the filtered list.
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
					
					// For a known product, its id, details and image are loaded. For an unknown
					// name, the description is cleared, the price set to "0.00", taxable reset to
					// the default and the image hidden.
					if (nameFoundInArray) {
						// position is the index in the filtered drop-down list, prodIdx the index in productNames
						currentProdId = productId[prodIdx];
						
						setProductDetails(prodIdx);
						setProductImg(prodIdx);
					}else{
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
		
		// Reads every product into the parallel arrays productNames, productPrice, productTaxable,
		// productDesc and productId, one index per cursor row.
		Cursor prCursor = mMainDbHelper.fetchAllProduct();

		if (prCursor == null) {
			Utility.l("i", "=== OrderNewEdit.prepareAllProducts() === No Products found. prCursor is NULL.");
			return;
		}
		
		startManagingCursor(prCursor);
		prCursor.moveToFirst();

		// With an empty table the names become null. With no cursor at all, the arrays keep their
		// earlier contents.
		if (prCursor.getCount() <= 0) {
			productNames = null;
			Utility.l("i", "=== OrderNewEdit.prepareAllProducts() === No Clients at client DB. clCursor.getCount() == 0; ");
			return;
		}
		
		// Column indexes must be known before the rows are read.
		getProductColNames();
		
		// Without a name column there is nothing to list, and the arrays are left as they were.
		if (prodNameCol1 <= -1) {
			return;
		}
		
		String prodName = "NAME";
		String wrkColName = Utility.masageColName(prodName);
		
		int nbrOfItems = prCursor.getCount();
		// Each array is sized to the row count and filled in the same loop, so the same index
		// refers to the same product in all of them.
		productNames = new String[nbrOfItems];
		productPrice = new String[nbrOfItems];
		productTaxable = new String[nbrOfItems];
		productDesc = new String[nbrOfItems];
		productId = new long[nbrOfItems];

		for (int i=0;i<nbrOfItems;i++){
			productNames[i] = prCursor.getString(prCursor.getColumnIndexOrThrow(wrkColName)).trim();
			// Column 0 is taken as the product's row id.
			productId[i] = prCursor.getLong(0);

			// A missing price or taxable column gives null for every product; a missing
			// description column gives "".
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

		// Finds the product columns by normalized name and keeps their indexes in the *Col1 and
		// barcodeCol fields. Fields for columns with no match keep their earlier values.
		mColumns = mMainDbHelper.getProductColumnName();
		
		if (mColumns == null || mColumns.length == 0){
			productNames = null;
			return;			
		}
		
		nbrOfCol = mColumns.length;		

		for (int i=0;i<nbrOfCol;i++) {
			String colName = mColumns[i];
			if (colName != null) {
				// Each name is normalized with Utility.masageColName before matching, as for the
				// other column lookups.
				colName = Utility.masageColName(colName);
				
				// An exact "NAME" wins; otherwise the first column containing NAME is used.
				if (colName.equals("NAME")){				
					prodNameCol1 = i;
				}else if (prodNameCol1 == -1 && colName.contains("NAME")) {
					prodNameCol1 = i;
				}else if (colName.contains("PRICE")) {
					// For PRICE the last matching column wins. A TAXABLE column replaces any plain
					// TAX column, which is used only while nothing better was found.
					priceCol1 = i;
				}else if (colName.contains("TAXABLE")) {
					taxableCol1 = i;
				}else if (colName.contains("TAX")) {
					if (taxableCol1 == -1) {
						taxableCol1 = i;
					}
				}else if (colName.contains("DESCRIPTION")) {
					// A DESCRIPTION column replaces an earlier DESCR or DESC match; those shorter
					// names are used only when the slot is still empty.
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
					// BARCODE wins over the shorter BARCDE spelling, which is used only as a
					// fallback.
					barcodeCol = i;				
				}else if (colName.contains("BARCDE")) {
					if (barcodeCol == -1) {
						barcodeCol = i;
					} 
				}
			}
		}
	}
	


    /**
   * Only "Y", in either case, makes new products default to taxable.
   */

  /**
   * Show details of the specified product.
   * @param position position of the product in the product arrays.
   */
  public void setProductDetails(int position) {
    
    // Fills description, price and taxable from the arrays at position; an index out of range is
    // logged and ignored.
    String addlInfoString = "";
    try  {

      // The description is also kept in scr_prodDescr so it survives recreation.
      if (productDesc != null && productDesc.length >= position) {
        if (productDesc[position] != null) {
          addlInfoString = productDesc[position];
        }
        
        scrProductDescr.setText(addlInfoString);
        scr_prodDescr = addlInfoString;
      }
      // Shows the price text exactly as stored, without formatting.
      scrProductPrice.setText(productPrice[position]);
      // Sets the taxable radio buttons from the product's stored value, or from the default when
      // there is none.
      if (productTaxable != null && productTaxable.length >= position) {
        String t = productTaxable[position];
        setProdTaxable(t);
      } else {
        setDefaultValueForProdTaxable();
      }
    } catch(Exception e) {
      Utility.l("w", "===OrderNewEdit.setProductDetails(): position=" + 
            position + "\n Ignore this error - it mostlikely out of array " +
            "boundary.\n e=" + e);
    }
  }
  
  /**
   * Set icon of the specified product.
   * 
   * @param position position of the product in productNames array.
   */
  public void setProductImg (int position) {
    // Looks up the product's image path by id and name, then shows it via prepareImg.
    int productNamesLen = productNames.length;
    int productIdLen = productId.length;
    
    // Guards against empty arrays and a negative position before indexing.
    if (productNamesLen > 0 && productIdLen > 0 && position >= 0 &&
          position <= productNamesLen && position <= productIdLen) {
      String prodName = productNames[position];
      // A negative id is passed as an empty string, so the lookup relies on the name alone.
      String s = productId[position] < 0 ? "" : String.valueOf(productId[position]);
      
      imgPath = mMainDbHelper.getProdImgByProdId(s, prodName);
      
      prepareImg();
    }
  }
  
  /**
   * Called after press [ADD] button.
   * It adds chosen product to the shopping list.
   */
  public void addProductToOrder() {
    // Order of steps: key the draft to the screen number, write the product (and any discount)
    // row, recalculate the cart, clear the entry fields, then jump to the checkout tab (index 4).
    createOrderOnCurrOrd();
    addProductToCurrOrd();
    showProductsOnCheckoutScreen();
    // Clears the entry fields only after the row is written, since addProductToCurrOrd reads them.
    cleanProdOnScreen();
    
    //Send order tab|screen
    tabs.setCurrentTab(4);
  }
  
  /**
   * Open the market search for the ZXing scanner, or show a hint
   * when no market link is known.
   */
  public void gotoDownloadZXingScanner() {
    
    // Sends the user to the store to install the ZXing scanner; without a usable link, only a hint
    // toast is shown.
    String marketLink = mMainDbHelper.getMarketLink();
    if (marketLink == null) {
      marketLink = "market://search?";
    }
    if (marketLink.equals("market://search?")) {
      Toast.makeText(this, getText(R.string.download_zxind), Toast.LENGTH_LONG).show();
    } else {
      // Searches the store by the scanner's package name.
      Uri uri = Uri.parse(marketLink + "q=pname:com.google.zxing.client.android");
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      startActivity(intent);      
    }
  }

  /**
   * Set details of the specified vendor.
   * @param position position of the vendor in vendDetail 2 dimension array.
   */
  public void setVendorDetails(int position) {
    TextView clDetailView; 
    clDetailView = (TextView) findViewById(R.id.vendordetails);
    // Column 3 of the vendor row holds the text shown in the vendor detail view.
    clDetailView.setText(vendDetail[position][3]);
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, 
      final Intent intent) {
      // Dispatches on the request codes used when the other screens were started.
      super.onActivityResult(requestCode, resultCode, intent);
      Utility.l("i", "=== OrderNewEdit.onActivityResult(): resultCode=" + resultCode);
      
      switch (requestCode) {
        // A child that returns request code 100 closes this screen too and passes result 100 up to
        // its caller.
        case 100: {
          setResult(100, null);
          finish();
          break;
        }
        case 103: {
          // barcode scan result
          if (mMainDbHelper == null) {
            mMainDbHelper.open();
          }
          if (resultCode == RESULT_OK) {
            // The scanned text comes in the SCAN_RESULT extra and goes to processCode.
            String barcode = intent.getStringExtra("SCAN_RESULT");
            String format = intent.getStringExtra("SCAN_RESULT_FORMAT");
            Utility.l("i", "=== OrderNewEdit.onActivityResult(): Scancode === format: " + 
                  format + ", barcode: " + barcode + ";");
            processCode(barcode);
          } else {
            Utility.l("i", "=== OrderNewEdit.onActivityResult(): Scancode ==Failed== requestCode=" +
                  requestCode);
          }
          break;
        }
        case 104: {
          // product chosen from the catalog
          if (mMainDbHelper == null) {
            mMainDbHelper.open();
          }
          if (resultCode == RESULT_OK) {
            // The catalog returns the product id and its image path; the image path must be set
            // before showProdByproductId, which ends by calling prepareImg.
            long prodId = intent.getLongExtra("productId", -1);
            currentProdId = prodId;
            imgPath = intent.getStringExtra("imgPath");
            Utility.l("i", "=== OrderNewEdit.onActivityResult(): Catalog prodId: " + prodId +
                  ", imgPath=" + imgPath);
            showProdByproductId(prodId);
          } else {
            Utility.l("i", "=== OrderNewEdit.onActivityResult(): Catalog ==Failed== requestCode=" +
                  requestCode);
          }
          break;
        }
        case 111: {
          // product chosen from the DB
          if (mMainDbHelper == null) {
            mMainDbHelper.open();
          }  
          if (resultCode == RESULT_OK) {
            
            // The id is a long, so the call below picks the database overload of
            // setProductDetails, not the array-index one.
            long productId = intent.getLongExtra("productId", -1);
            Utility.l("i", "=== OrderNewEdit.onActivityResult(): ACTIVITY_PRODUCT_FROM_DB:" +
                  "\n>>>>>>>> productId=" + productId);
            setProductDetails(productId);
            
          } else {
            Utility.l("i", "=== OrderNewEdit.onActivityResult(): Catalog ==Failed== requestCode=" +
                  requestCode);
          }
          break;
        }
        case 110: {
          // client chosen from the DB
          if (mMainDbHelper == null) {
            mMainDbHelper.open();
          }  
          if (resultCode == RESULT_OK) {
            // Fills the client fields from the chosen row, then copies name, billing address,
            // e-mail and phone into the draft.
            long clientId = intent.getLongExtra("clientId", -1);
            setClientDetails(clientId);
            saveClientToOrder();
          } else {
            Utility.l("i", "=== OrderNewEdit.onActivityResult(): Catalog ==Failed== requestCode=" +
                  requestCode);
          }
          break;
        }
        // Returns from the e-mail chooser; apart from the database check, nothing else is done.
        case 108: {
          // client from saved orders
          if (mMainDbHelper == null) {
            mMainDbHelper.open();
          }  
          
          break;
        }
        case 109: {
          /**
           * Download Contact, and then check is this client exists on DB.
           * If yes, then prompt user to choose what to do with exists client.
           */
          if (mMainDbHelper == null) {
            mMainDbHelper.open();
          }          
          // A cancelled pick changes nothing.
          if (resultCode != RESULT_OK) {
            break;
          }
          // Contact details come back as the extras "name", "phone", "email" and "addr".
          String catName = intent.getStringExtra("name");
          String catPhone = intent.getStringExtra("phone");
          String catEmail = intent.getStringExtra("email");
          String catAddr = intent.getStringExtra("addr");

          // The contact fills the screen first, so saveClientToOrder reads these values.
          clientView.setText(catName);
          orderPhone.setText(catPhone);
          orderEmail.setText(catEmail);
          orderBAddr.setText(catAddr);
          
          saveClientToOrder();
          
          // Then the client table is updated or a new client is created from the same intent.
          saveContactOnDB(intent);
          break;
        }
        default:
          break;
      }
    
  }
  
  protected void saveContactOnDB(Intent intent) {
    // Decides between creating a client and offering to update an existing one with the same name.
    if (intent != null) {
      final AlertDialog.Builder downloadDialog = new AlertDialog.Builder(this);
      downloadDialog.setCancelable(false);
      
      // Update overwrites the database client with the contact's values; Do not Update leaves the
      // client table as it is.
      downloadDialog.setPositiveButton("Update", 
        new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              updateClient();
            }
      });      
      downloadDialog.setNegativeButton("Do not Update", 
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
          }
        });
      AlertDialog showDownloadDialog = downloadDialog.create();
  
      String contactName = intent.getStringExtra("name");
      String contactPhone = intent.getStringExtra("phone");
      String contactEmail = intent.getStringExtra("email");
      String contactAddr = intent.getStringExtra("addr");
    
      // Column values prepared by the contacts screen; createNewClient and updateClient use this
      // array as it arrives.
      valToInsert = intent.getStringArrayExtra("arrayToInsert");    
      boolean duplicateName = intent.getBooleanExtra("duplicateName", false);
      long dbId = intent.getLongExtra("dbId", -1);
      String dbPhoneNumber = intent.getStringExtra("dbPhoneNumber");
      String dbEmailAddress = intent.getStringExtra("dbEmailAddress");
      String dbFullAddrB = intent.getStringExtra("dbFullAddrB");
      String dbFullAddrS = intent.getStringExtra("dbFullAddrS");
      
      // For an existing name with a known id, slot 0 gets that id so updateClient can find the
      // row, and the user sees both versions side by side.
      if (duplicateName && dbId > -1) {
        valToInsert[0] = String.valueOf(dbId);
        String question = "Client table already has client: " +
            contactName + "\n" + 
            "on DB: " + "\n" + 
                dbPhoneNumber + "\n" + 
                dbEmailAddress + "\n" + 
                dbFullAddrB + "\n" + 
                dbFullAddrS + "\n" +
            "\nfrom Contacts: " + "\n" + 
                contactPhone + "\n" + 
                contactEmail + "\n" + 
                contactAddr + "\n" + 
            "Do you want to update " + contactName + " with Contact data?";
        showDownloadDialog.setMessage(question);        
        showDownloadDialog.show(); 
      } else {
        // A new name is inserted right away without asking.
        createNewClient();        
      }
    }
  }
  
  public void createNewClient() {
    mMainDbHelper.createClient(valToInsert);
  }
  
  public void updateClient() {
    // Slot 0 must hold the numeric id, which saveContactOnDB puts there before offering the
    // update.
    long dbId = Long.valueOf(valToInsert[0]);
    mMainDbHelper.updateClient(dbId, valToInsert);
  }
  
  /**
   * Store the client fields shown on screen into the current order.
   */
  public void saveClientToOrder() {
    // Copies only name, phone, e-mail and billing address from the screen into the scr_* fields
    // and the draft.
    String catName = clientView.getText().toString();
    String catPhone = orderPhone.getText().toString();
    String catEmail = orderEmail.getText().toString();
    String catAddr = orderBAddr.getText().toString();
    
    scr_clientName = catName;
    scr_cleintAddr = catAddr;
    scr_clientEmail = catEmail;
    scr_clientPhone = catPhone;
    
    mMainDbHelper.insert_update_CurrentOrderField("CLIENT_NAME", scr_clientName);
    mMainDbHelper.insert_update_CurrentOrderField("BADDR", scr_cleintAddr);
    mMainDbHelper.insert_update_CurrentOrderField("EMAIL", scr_clientEmail);
    mMainDbHelper.insert_update_CurrentOrderField("PHONE", scr_clientPhone);
  }    
  
  public void setProductDetails(long productId) {
    // A negative id is only logged and the fields are left unchanged.
    if (productId < 0) {
      Utility.l("i", "=== OrderNewEdit.setProductDetails(): productId=" + productId + 
            " - this product does not exists");
      
    } else {
      // Reads one product row and fills name, description, price and taxable from the columns
      // found by getProductColNames.
      Cursor cl = mMainDbHelper.fetchProduct(productId);
  
      if (cl != null) {
        startManagingCursor(cl);
        
        // The column indexes are refreshed before the row is read.
        getProductColNames();    
        if (prodNameCol1 > 0) {
          productView.setText(cl.getString(prodNameCol1));
        } else {
          productView.setText("");
        }
        if (descrCol1 > 0) {
          scrProductDescr.setText(cl.getString(descrCol1));
        } else {
          scrProductDescr.setText("");
        }
        if (priceCol1 > 0) {
          scrProductPrice.setText(cl.getString(priceCol1));
        } else {
          scrProductPrice.setText("");
        }
        // A taxable column at any index is used; without one, the default applies.
        if (taxableCol1 > -1) {
          String wrkFldValue = cl.getString(taxableCol1);
          setProdTaxable(wrkFldValue);
        } else {
          setDefaultValueForProdTaxable();
        }
      }		
    }
  }
  
  /**
   * Find product name by scanned barcode
   * @param barcode barcode to search
   */
  public void processCode(String barcode) {
    // Two lookups: first the product helper table by barcode, then, if nothing is found there, a
    // scan of every product's barcode column. A toast reports when both fail.
    long productId = -1;

    // A blank barcode skips both lookups and shows the not-found message.
    if (barcode != null && !barcode.trim().equals("")) {
      // The product-table scan compares against the trimmed, upper-cased code: " abc123 " is
      // matched as "ABC123".
      String paramBarcode = barcode.trim().toUpperCase();
      boolean productFound = false;
      
      // The helper table is queried with the code exactly as scanned.
      Cursor cProdHelper = mMainDbHelper.getProductByBarcode(barcode);

      //1. Searching at ProductHelper table
      if (cProdHelper == null) {
        Utility.l("i", "=== OrderNewEdit.processCode():  1.  No Products with barcode=" + barcode +
             " found at PRODUCT_HELPER table.");
      } else {
        startManagingCursor(cProdHelper);
        int nbrOfFoundProds = cProdHelper.getCount();
        
        if (nbrOfFoundProds == 0) {
          Utility.l("i", "=== OrderNewEdit.processCode(): 2. No Products with barcode=" + barcode +
              " found at PRODUCT_HELPER table.");
        } else {
          /** Found it at ProductHelper table */
          productId = cProdHelper.getLong(1);
          // Helper columns: 1 holds the product id and 3 the image path, both used to show the
          // product.
          imgPath = cProdHelper.getString(3);
          productFound = true;
          Utility.l("i", "=== OrderNewEdit.processCode(): barcode=" + barcode + 
              ", found " + nbrOfFoundProds + "products at ProductHelper table." + 
              " productId=" + productId + ", imgPath=" + imgPath + ";");
        }
      }
      // With no helper hit the id stays -1, and showProdByproductId then does nothing.
      currentProdId = productId;
      showProdByproductId(productId);
      
      //2. Check at PRODUCT table
      if (!productFound) {
      
        try {
          // The full scan needs a known barcode column.
          if (barcodeCol > -1) {
            Cursor cProduct = mMainDbHelper.fetchAllProduct();
            if (cProduct == null) {
              Utility.l("i", "=== OrderNewEdit.processCode(): 2. barcode=" + barcode + 
                    ", but cProduct == null");
            } else {
              startManagingCursor(cProduct);
              cProduct.moveToFirst();
              int nbrOfProducts = cProduct.getCount();
              if (nbrOfProducts > 0) {
                for(int i = 0; i < nbrOfProducts; i++) {
                  // Every row is compared until the first exact match, which fills name, price,
                  // taxable and description.
                  String rowBarcode = cProduct.getString(barcodeCol);
                  if (rowBarcode != null && rowBarcode.equals(paramBarcode)) {
                    productFound = true;
                    String prodName = 
                      cProduct.getString(cProduct.getColumnIndexOrThrow(Utility.masageColName("NAME"))).trim();
                    productView.setText(prodName);
                    
                    String wrkFldValue = "";
                    if (priceCol1 > -1) {
                      wrkFldValue = cProduct.getString(priceCol1);
                    }
                    scrProductPrice.setText(wrkFldValue);
                    if (taxableCol1 > -1) {
                      wrkFldValue = cProduct.getString(taxableCol1);
                      setProdTaxable(wrkFldValue);
                    } else {
                      setDefaultValueForProdTaxable();
                    }
                    if (descrCol1 > -1) {
                      wrkFldValue = cProduct.getString(descrCol1);
                    } else {
                      wrkFldValue = "";
                    }
                    // An empty description leaves the current one on screen.
                    if (!wrkFldValue.equals("")) {
                      scrProductDescr.setText(wrkFldValue);
                      scr_prodDescr = wrkFldValue;
                    }
                    break;
                  } else {
                    cProduct.moveToNext();
                  }
                }
              } else {
                //No Products
                Utility.l("i", "=== OrderNewEdit.processCode(): 2. barcode=" + barcode + 
                      ", but nbrOfProducts=" + nbrOfProducts);
              }
            }
          }
        } catch (Exception e) {
          productFound = false;
          Utility.l("w", "Customize.processCode(): error e=" + e);
        }      
      }   
      // The not-found toast shows the normalized code between two resource strings.
      if (!productFound) {
        Toast.makeText(this, getText(R.string.oe_prod_4_barcode_notfound_1) + 
            paramBarcode + getText(R.string.oe_prod_4_barcode_notfound_2), 
            Toast.LENGTH_LONG).show();      
      }
    } else {
      Utility.l("i", "=== OrderNewEdit.processCode(): error in barcode=" + barcode);
      Toast.makeText(this, getText(R.string.oe_prod_4_barcode_notfound_1) + " " + 
          getText(R.string.oe_prod_4_barcode_notfound_2), Toast.LENGTH_LONG).show();
    }
  }
  
  private void showProdByproductId(long productId) {
    // Shows one product by id and finally its image from imgPath, which the caller must set.
    if (productId > -1) {
      Cursor cProduct = mMainDbHelper.fetchProduct(productId);
      if (cProduct == null) {
        Utility.l("i", "=== OrderNewEdit.showProdByproductId(): productId=" + productId + 
              ", cProduct == null, at PRODUCT table");
      } else {
        startManagingCursor(cProduct);
        cProduct.moveToFirst();
        boolean productFound = false;
        
        if (cProduct.getCount() <= 0) {
          Utility.l("i", "=== OrderNewEdit.showProdByproductId(): productId=" + productId + 
                ", but cProduct.getCount()==0, at PRODUCT table");
        } else {
          productFound = true;
          Utility.l("i", "=== OrderNewEdit.showProdByproductId(): Found Product by productId=" + 
                productId +  ", at PRODUCT table");
          
        }
        // With no matching row, the price field is set to "" and taxable reset to the default.
        String wrkFldValue = "";
        if (productFound) {
          // The name column is looked up by its normalized name.
          wrkFldValue = Utility.masageColName("NAME");
          
          String prodName = 
            cProduct.getString(cProduct.getColumnIndexOrThrow(wrkFldValue)).trim();
            productView.setText(prodName);
            if (priceCol1 > -1) {
              wrkFldValue = cProduct.getString(priceCol1);
            }
        }
        scrProductPrice.setText(wrkFldValue);
        if (productFound) {
          if (taxableCol1 > -1) {
            wrkFldValue = cProduct.getString(taxableCol1);
            setProdTaxable(wrkFldValue);
          } else {
            setDefaultValueForProdTaxable();
          }
        } else {
          setDefaultValueForProdTaxable();
        }

        wrkFldValue = "";
        
        if (productFound) {
          if (descrCol1 > -1) {
            wrkFldValue = cProduct.getString(descrCol1);
          }
        }
        // An empty description keeps what is on screen; a non-empty one is also kept in
        // scr_prodDescr.
        if (!wrkFldValue.equals("")) {
          scrProductDescr.setText(wrkFldValue);
          scr_prodDescr = wrkFldValue;
        }
        prepareImg();
      }
    }
  }
  
  private void prepareImg() {
    // An empty path hides the image.
    if (imgPath != null && !imgPath.trim().equals("")) {
      Bitmap bMap = null;
      /** Get image from res: names starting with "am_mrw_" are drawable resources */
      if (imgPath.length() > 6 && imgPath.substring(0, 7).equals("am_mrw_")) {
        // A name starting with "am_mrw_" is a drawable field name, resolved to its resource id by
        // reflection.
        try {
          int drValue = getFieldValue(imgPath, R.drawable.class);
          bMap = BitmapFactory.decodeResource(getResources(), drValue);
        } catch(Throwable te) {
          Utility.l("e", "===OrderNewEdit.prepareImg(): te=" + te);
        }                    
      } else { 
        /** Get image from SD Card*/
        try {
          // Any other path is decoded from storage; decodeFile returns null for a missing or
          // unreadable file, which hides the image.
          bMap = BitmapFactory.decodeFile(imgPath);   
        } catch (Exception e) {
          Utility.l("e", "=== OrderNewEdit.prepareImg(): e=" + e);
        } 
      }
      if (bMap != null)  {
        
        // The icon is always shown at 60x60; the full-size bitmap is recycled right after scaling
        // to free its memory, unless it is already 60x60 and so is the scaled one.
        Bitmap newBitmap = Bitmap.createScaledBitmap(bMap, 60, 60, true);
        if (newBitmap != bMap) bMap.recycle();
        if (newBitmap != null) {
          image.setImageBitmap(newBitmap);
          image.setVisibility(ImageView.VISIBLE);
        } else {
          image.setVisibility(ImageView.GONE);             
        }
      } else {
        image.setVisibility(ImageView.GONE);               
      }
    } else {
      image.setVisibility(ImageView.GONE);                     
    }
  }
  
  /**
   * Consumes key-down events of ENTER and DPAD_CENTER.
   *  
   * @see android.view.View.OnKeyListener#onKey(android.view.View, int,
   *      android.view.KeyEvent)
   */
  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    
    // Consumes Enter and DPAD_CENTER on key-down so they do not act on the quantity field; every
    // other key goes on to normal handling.
    Utility.l("i", "==== OrderNewEdit.onKey(): 1. I catch an action scrProductQty!!! keyCode=" 
          + keyCode);

    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_CENTER:
        case KeyEvent.KEYCODE_ENTER:
          Utility.l("i", "==== OrderNewEdit.onKey(): 2. I catch an action - KEYCODE_ENTER - scrProductQty!!! keyCode="+ 
                keyCode);
          return true;
        default:            
          break;
      }
    }
    return false;
  }

  @Override
  public void onClick(View v) {
    // Clicks on the quantity field are only logged.
    Utility.l("i", "==== OrderNewEdit.onClick(): 3. I catch an action scrProductQty!!! ");
  }
  
  public void setProdTaxable (String txblVal) {
    // Nothing happens unless both radio buttons exist.
    if (scrProductTaxY != null && scrProductTaxN != null) {
      if (txblVal != null && txblVal.length() > 0) {
        // Only the first character counts, in any case: "Yes" and "y" mean taxable, "No" means not
        // taxable, and anything else, such as "1", falls back to the default.
        String t1 = txblVal.substring(0, 1);
        if (t1.equalsIgnoreCase("Y")) {
          scrProductTaxY.setChecked(true);
          scrProductTaxN.setChecked(false);
        } else if (t1.equalsIgnoreCase("N")) {
          scrProductTaxY.setChecked(false);
          scrProductTaxN.setChecked(true);
        } else {
          setDefaultValueForProdTaxable();
        }
      } else {
        setDefaultValueForProdTaxable();
      }
    }
  }
  
  /**
   * Set the product's taxable radio buttons from taxAll_Default.
   */
  public void setDefaultValueForProdTaxable () {
    // Checks exactly one of the two buttons: Y when the default is "Y", N otherwise.
    if (taxAll_Default != null && taxAll_Default.equalsIgnoreCase("Y")) {
       scrProductTaxY.setChecked(true);
       scrProductTaxN.setChecked(false);
     } else {
       scrProductTaxY.setChecked(false);
       scrProductTaxN.setChecked(true);
     }
  }
  /**
   * @param name field name
   * @param obj container class
   */
  public int getFieldValue(String name, Class<?> obj) throws NoSuchFieldException, 
         IllegalArgumentException, IllegalAccessException{

    // Reads a static int field by name, as used for R.drawable ids. A name with no such field
    // throws NoSuchFieldException, which prepareImg catches.
    Field field = obj.getDeclaredField(name);
    int value = field.getInt(obj);
     
    return value;
  }

  public boolean hasNumber(String s) {
  // True only when every character is a digit; an empty string also returns true. "123" gives true
  // and "12a" gives false.
  for (int j=0; j < s.length(); j++) {
    if (!Character.isDigit(s.charAt(j)))
      return false;
    }
    return true;
  }
  
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only the product being entered, the origin and the tab are saved here; all order data comes
    // back from the draft table.
    outState.putLong("currProdId", currentProdId);
    outState.putString("cameFrom", cameFrom);
    outState.putString("prodDescr", scr_prodDescr);
    outState.putString("prodImgPath", imgPath);
    
    // The current tab is read at save time so recreation reopens it.
    currTab = tabs.getCurrentTab();
    outState.putInt("currTab", currTab);
  }



	
	
	
	
	@Override
    protected void onPause() {
        super.onPause();
     	Utility.l("i", "==== OrderNewEdit.onPause(): "
				+ "emailErrorStep=" + emailErrorStep); 
     	
     	// After the e-mail chooser starts (step 100), the draft is already deleted, so the screen
     	// is cleared instead of being written back.
     	if (emailErrorStep == 100)
     		clearScreenFields();
     	else
     		saveValuesFromScreenToCurrentOrderTable();
     	
     	// The temporary signature image made in onResume is removed.
     	Utility.deleteTempImg();
     	
    } // onPause()
	    
	    
    @Override
    protected void onResume() {
    	super.onResume();
    	
    	// The screen is refreshed from the draft each time it returns to the foreground.
    	restoreOrderFromCurrentOrderTable();
    	
    	String ordNbr;
		if (nextOrderNbrFld == null
				|| nextOrderNbrFld.getText() == null)
			;
		else {
			ordNbr = nextOrderNbrFld.getText().toString();
			// Writes the signature for this number to the temporary image file, the file
			// prepareHtml reads.
			Utility.createTempImg(ordNbr);
		}
		
    } // onResume()
    

    
    private void createOrderOnCurrOrd() {
    	
		String currOrderNbr;
		String dbOrdNbr;
		int nbrOfOrdersAtCurrOrder;
		Cursor c;
		
		// Keeps the draft keyed to the number on screen. Without a field, the draft is wiped.
		if (nextOrderNbrFld == null) {
			
			Utility.l("w", "=== OrderNewEdit.saveOrder():0"
					+ ". nextOrderNbrFld == null"
				 	+ "; Will Clean CURRENT_ORDER table just in case and leave");
			
			mMainDbHelper.deleteCurrentOrder();
			
		} else { // 1
			
			// A blank number on screen also wipes the draft.
			currOrderNbr = nextOrderNbrFld.getText().toString();
			if (currOrderNbr == null
					|| currOrderNbr.trim().equals("")) {
				
				Utility.l("w", "=== OrderNewEdit.saveOrder():0"
						+ ". from screen currOrderNbr=" + currOrderNbr
						+ " Will Clean CURRENT_ORDER table just in case and leave");
				
				mMainDbHelper.deleteCurrentOrder();
				
			} else {
				
				// ORD_NBR rows decide the case: exactly one matching row keeps the draft; one
				// different row or several rows wipe it and start over under the screen's number;
				// none just adds the number.
				c = mMainDbHelper.fetchCurrentOrderField("ORD_NBR");
				
				if (c != null) {
			    	startManagingCursor(c);
			    	nbrOfOrdersAtCurrOrder = c.getCount();
			    	
			    	if (nbrOfOrdersAtCurrOrder == 1) {
			    		// Column 2 holds the value. A draft at 41 while the screen shows 42 is
			    		// wiped entirely, products included, and restarted as 42.
			    		dbOrdNbr = c.getString(2);
			    		if (dbOrdNbr == null
			    				|| !dbOrdNbr.equals(currOrderNbr)) {
							Utility.l("i", "=== OrderNewEdit.saveOrder():0"
									+ ". from screen currOrderNbr=" + currOrderNbr
									+ ", but from DB dbOrdNbr=" + dbOrdNbr
									+ ", Will Clean CURRENT_ORDER table "
									+ " and create new Order# from screen");
							mMainDbHelper.deleteCurrentOrder();
							mMainDbHelper.insertCurrentOrderField("ORD_NBR", currOrderNbr);
			    		}
			    	} else
			    		if (nbrOfOrdersAtCurrOrder > 1) {
								Utility.l("i", "=== OrderNewEdit.saveOrder():0"
										+ ". from screen currOrderNbr=" + currOrderNbr
										+ ", at DB nbrOfOrdersAtCurrOrder=" + nbrOfOrdersAtCurrOrder
										+ ", Will Clean CURRENT_ORDER table "
										+ " and create new Order# from screen");
								mMainDbHelper.deleteCurrentOrder();
								mMainDbHelper.insertCurrentOrderField("ORD_NBR", currOrderNbr);
					    	} // second  if
			    	
			    	else // == 0
			    		mMainDbHelper.insertCurrentOrderField("ORD_NBR", currOrderNbr);
			    	
				} // if  
				
			} // second else
			
		} // first else
		
    } // createOrderOnCurrOrd()

  
    
    private void addProductToCurrOrd() {
    	
		String prodName;
		String prodPrice;
		String addProdQty;
		String prodTax;
		String addProdId;
		int prodIndex;
		
		// Missing widgets fall back to an empty name, price "0" and quantity "1".
		if (productView == null)
			prodName = "";
		else
			prodName = productView.getText().toString();
		
		if (scrProductPrice == null)
			prodPrice = "0";
		else
			prodPrice = scrProductPrice.getText().toString();
		
		if (scrProductQty == null)
			addProdQty = "1";
		else
			addProdQty = scrProductQty.getText().toString();
		
		// The taxable flag is stored as the words "Yes" or "No", which the checkout compares
		// without regard to case.
		if (scrProductTaxY.isChecked())
			prodTax = "Yes";
		else
			prodTax = "No";
		
		// A typed name not in the product list gets id "-1", so its row has no product id.
		prodIndex = checkIfProductExist();
		if (prodIndex == -1)
			addProdId = "-1";
		else // if 2
			if (productId == null
				|| productId.length == 0
				|| productId.length < prodIndex)
				addProdId = "-1";
			else {
				currentProdId = productId[prodIndex];
				addProdId = String.valueOf(currentProdId);
			} // if 2 else
		   // prodIndex

		mMainDbHelper.insert_update_CurrentOrderField_Product(
				"PRODUCT", addProdId, prodName, prodPrice, addProdQty, prodTax);
		
		// A discount that won't parse is not saved; the user is told, and the product row is still
		// kept.
		try {
			
		// A discount is only looked at when the price text is not exactly "0".
		if (prodPrice.equals("0")
			|| scrProductDisc == null)
			;
		else {
			String scrDiscount;
			String s;
			scrDiscount = scrProductDisc.getText().toString();
			if (scrDiscount == null
				|| scrDiscount.trim().equals(""))
				;
			else {
				scrDiscount = scrDiscount.trim();
				// The discount is parsed here; text that is not a number jumps to the catch, which
				// shows a toast and leaves the product row in place.
				Double d = Double.parseDouble(scrDiscount); 
				// A positive discount becomes a second PRODUCT row with the same id and name,
				// "Discount" in the price column, the value in the amount column and the type in
				// the tax column. For example: id, name, "Discount", "10", "%".
				if (d > 0) {
					if (scrProductDiscType == null)
						s = "%";
					else
						s = scrProductDiscType.getText().toString();
						// The checkout later pairs this row with the first product row having the
						// same id and name.
						mMainDbHelper.insert_update_CurrentOrderField_Product(
								"PRODUCT", addProdId, prodName, "Discount", scrDiscount, s);
				} // if 7
			} // if 6 else
		} // if 5 else
		
		} catch (Exception e) {
			Utility.l("e", "=== OrderNewEdit.addProductToCurrOrd(): discount not saved, not a number. e=" + e);
			Toast.makeText(this, "Product Discount must be a number", Toast.LENGTH_LONG).show();
		}

    } // addProductToCurrOrd()
      
    
    
    private void showProductsOnCheckoutScreen() {
  		
		// Recomputes the whole cart from the draft: line totals, tax, discounts, S&H, order total
		// and balance. It rebuilds the allProd* arrays, then rebinds the list adapter to them.
		Cursor c1;
		
  		String wrkTax;
  		double taxPercent;
  		double wrkPr;
  		double wrkQty;
  		double wrkTaxAmt;
  		double prodTotal;
  		String wrkS;
  		String currencyOut;
  		double wrkAmtD;
  		String wrkAmtS;
		String dbShipNHandlS;
		String sNhFromScr;
		double sNhFromScrD;
		boolean discountFound;
		double discAmt;
		String discType;
		double wrkDbl1;
		double wrkDbl2;
		String wrkCurrency;
		String discValueStr;
		double discPerUnit;
		double discPerRow;
		String discountItemName;
		String discountItemId;

		// orderTotal restarts at 0 for every recalculation.
		orderTotal = 0;
		
		// get Tax Percent
		if (wrkTaxRateS == null) {
	    	// The default rate is loaded only the first time; after that the rate is read from the
	    	// field.
	    	double taxRateDefault;
	    	taxRateDefault = mMainDbHelper.getTaxRateDefault();
	    	wrkTaxRateS = String.valueOf(taxRateDefault);
	    	scrOrdTaxRate.setText(wrkTaxRateS);
	    	
		} else
	    	wrkTaxRateS = scrOrdTaxRate.getText().toString();
		
		// An empty ship date or ship-via field is filled from the draft, so values entered earlier
		// reappear.
		if (scrOrdShipDate.getText() == null) 
			;
		else
			if (scrOrdShipDate.getText().toString().trim().equals("")) {
				
			c1 = mMainDbHelper.fetchCurrentOrderField("SHIP_DTE");
			if (c1 != null) {
				startManagingCursor(c1);
				if (c1.getCount() > 0) {
					String dbShipDate = c1.getString(2);
		    		scrOrdShipDate.setText(dbShipDate);
				}
			}
		}
		
		if (scrOrdShipVia.getText() == null) 
			;
		else
			if (scrOrdShipVia.getText().toString().trim().equals("")) {
				
			c1 = mMainDbHelper.fetchCurrentOrderField("SHIP_VIA");
			if (c1 != null) {
				startManagingCursor(c1);
				if (c1.getCount() > 0) {
					String dbShipVia = c1.getString(2);
		    		scrOrdShipVia.setText(dbShipVia);
				}
			}
		}
			

		// Draft columns for product rows: 0 draft row id, 2 product id, 3 name, 4 price or
		// "Discount", 5 quantity or discount value, 6 taxable flag or discount type.
		c1 = mMainDbHelper.fetchCurrentOrderField("PRODUCT");
    	if (c1 == null) {
			Utility.l("e", "=== OrderNewEdit.showProductsOnCheckoutScreen():"
					+ " no product was found in order."
					+ " c == null");
		} else {
			
	    	startManagingCursor(c1);
			// The count includes discount rows; the HTML and text builders loop over the same
			// count.
			nbrOfProdInShopCart = c1.getCount();
			prodTotal = 0;
			orderSubTotal = 0;
			orderDiscTotal = 0;
			orderTaxTotal = 0;

			if (nbrOfProdInShopCart > 0) {
				
				// All arrays are sized to the row count, so index i is the same row in each of
				// them.
				all_id_at_db = new String[nbrOfProdInShopCart];
				allProdId = new String[nbrOfProdInShopCart];
				allProdName = new String[nbrOfProdInShopCart];
				allProdPrice = new String[nbrOfProdInShopCart];
				allProdPriceRaw = new String[nbrOfProdInShopCart];
				allProdQty = new String[nbrOfProdInShopCart];
				allProdTaxbl = new String[nbrOfProdInShopCart];
				allProdPriceTotal = new double[nbrOfProdInShopCart];
				allProdPriceTotalS = new String[nbrOfProdInShopCart];
				allProdTaxTotal = new double[nbrOfProdInShopCart];
				allProdTaxTotalS = new String[nbrOfProdInShopCart];
				allProdTotal = new double[nbrOfProdInShopCart];
				allProdTotalS = new String[nbrOfProdInShopCart];
				allProdTotal4Scr = new double[nbrOfProdInShopCart];
				allProdDiscFlag = new String[nbrOfProdInShopCart];
				allProdDiscValue = new double[nbrOfProdInShopCart];
				allProdDiscAmt = new double[nbrOfProdInShopCart];
				allProdDiscType = new String[nbrOfProdInShopCart];

				taxPercent = 0;
				discountFound = false;
	    		// Tax is parsed from the field, and text that does not parse counts as 0%.
	    		wrkTax = scrOrdTaxRate.getText().toString();
		        if (wrkTax == null)
		        	;
		        else {
		        	try {
		        		taxPercent = Double.valueOf(wrkTax);
		        		// The percent becomes a fraction: "8.25" gives 0.0825.
		        		taxPercent = taxPercent * .01; // to convert into ##.##%
		        	} catch (NumberFormatException eee) {
		        		taxPercent = 0;
		    			Utility.l("e", "=== OrderNewEdit.showProductsOnCheckoutScreen():"
		    					+ " NumberFormatException: wrkTax=" + wrkTax
		    					+ ", will use taxPercent = 0;");
		        	}
		        }
		        
				for (int i = 0; i < nbrOfProdInShopCart; i++) {
					all_id_at_db[i] = c1.getString(0);
					allProdId[i] = c1.getString(2);
					allProdName[i] = c1.getString(3);
					
					wrkS = c1.getString(4);
					allProdPriceRaw[i] = wrkS;
					// Discount rows are only flagged and read on this pass; they are applied after
					// all product rows are known.
					if (wrkS != null
							&& wrkS.trim().equals("Discount")) {
						discountFound = true;
						allProdDiscFlag[i] = "Discount";
						wrkS = c1.getString(5);
						allProdDiscValue[i] = Utility.ConvertStringToDouble(wrkS);
						allProdDiscType[i] = c1.getString(6);
					} else {
						allProdDiscFlag[i] = null;
						// The price is shown formatted, and allProdPriceRaw keeps the stored text
						// that the quantity watcher writes back.
						wrkPr = Utility.ConvertStringToDouble(wrkS);
						allProdPrice[i] = Utility.CurrencyFormatter(wrkCurrencySymbol, wrkPr);
						allProdQty[i] = c1.getString(5);
						wrkQty = Utility.ConvertStringToDouble(allProdQty[i]);
						// A zero quantity shows as an empty cell.
						if (wrkQty == 0)
							allProdQty[i] = "";
						allProdTaxbl[i] = c1.getString(6);
						// Line price is price × quantity. For a taxable line the tax is added: 10
						// × 3 at 8.25% gives 30.00, tax 2.475 and total 32.475.
						wrkPr = wrkPr * wrkQty;
						allProdPriceTotal[i] = wrkPr;
						if (allProdTaxbl[i].equalsIgnoreCase("Yes")) {
			        		wrkTaxAmt = wrkPr * taxPercent;
			        		wrkPr = wrkPr * (1 + taxPercent);
						}
						else
			        		wrkTaxAmt = 0;
						// The on-screen total starts equal to the line total; for discount rows it
						// later becomes the negative discount.
						allProdTotal[i] = wrkPr;
						allProdTotal4Scr[i] = wrkPr;
						allProdTaxTotal[i] = wrkTaxAmt;
						
						allProdPriceTotalS[i] = Utility.CurrencyFormatter(wrkCurrencySymbol, allProdPriceTotal[i]);
						// Tax under one cent is shown blank.
						if (allProdTaxTotal[i] < 0.01)
							allProdTaxTotalS[i] = "";
						else
							allProdTaxTotalS[i] = Utility.CurrencyFormatter(wrkCurrencySymbol, Double.valueOf(allProdTaxTotal[i]));
						allProdTotalS[i] = Utility.CurrencyFormatter(wrkCurrencySymbol, allProdTotal[i]);
						
						prodTotal = prodTotal + wrkPr;
						orderTaxTotal += allProdTaxTotal[i];
						// The subtotal sums tax-inclusive line totals, so it is the "Items Total
						// (incl. Tax)" in the document.
						orderSubTotal += allProdTotal[i];
					} // if 8 else
					c1.moveToNext();
		    	} // for
				
				// Second pass: each discount row looks for the first product row with the same id
				// and name. That line's tax and total are taken out of the sums, recomputed with
				// the discount, and added back.
				if (discountFound == true) {
					for (int i = 0; i < nbrOfProdInShopCart; i++) 
						if (allProdDiscFlag[i] == null)
							;
						else {
							discountItemId = allProdId[i];
							discountItemName = allProdName[i];
							
							// A discount row without id or name is only logged.
							if (discountItemId == null
									|| discountItemName == null)
								Utility.l("i", "=== OrderNewEdit."
										+ " working with discount i=" + i
										+ ", allProdId[i]=" + allProdId[i]
										+ "," + "  allProdName[i]=" + allProdName[i]);
							else
								for (int j = 0; j < nbrOfProdInShopCart; j++){
									// Discount rows themselves are skipped as targets.
									if (allProdDiscFlag[j] == null
											&& discountItemId.equals(allProdId[j])
											&& discountItemName.equals(allProdName[j])) {
								
										orderTaxTotal = orderTaxTotal - allProdTaxTotal[j];
										orderSubTotal = orderSubTotal - allProdTotal[j]; 
										discAmt = allProdDiscValue[i];
										discType = allProdDiscType[i];
										// The unit price is parsed back from the formatted text,
										// so the currency symbol is stripped there.
										wrkDbl1 = Utility.ConvertStringToDouble(allProdPrice[j], wrkCurrencySymbol);
										wrkDbl2 = Utility.ConvertStringToDouble(allProdQty[j]);

										// Any type other than "%" is a fixed amount per unit. A
										// percent discount is price/100 × percent per unit: $10 at
										// 10% gives 1.00 per unit, and 3.00 for 3 units.
										if (discType == null
												|| !discType.equals("%")){ // fixed amount
											discPerUnit = discAmt;
											discPerRow = discAmt * wrkDbl2;
											wrkCurrency = mMainDbHelper.getCurrencySymbol();
											discValueStr = wrkCurrency + String.valueOf(allProdDiscValue[i]);
										} else {  // in %
											discPerUnit = wrkDbl1/100*discAmt;
											discPerRow = discPerUnit * wrkDbl2;
											discValueStr = String.valueOf(allProdDiscValue[i]) + "%";
										}
										// The discount row shows its reduction as a negative line
										// total.
										allProdTotal4Scr[i] = -1 * discPerRow;
										
										// The line's price total drops by the discount: 30.00 -
										// 3.00 = 27.00.
										allProdPriceTotal[j] = allProdPriceTotal[j] - discPerRow;

										allProdPriceTotalS[j] = Utility.CurrencyFormatter(wrkCurrencySymbol, allProdPriceTotal[j]);
										allProdPriceTotalS[i] = ""; // discount applied to  price total

										allProdTaxTotalS[i] = "";
										// orderDiscTotal sums the per-row discount amounts for the
										// document footer.
										orderDiscTotal += discPerRow;
										if (allProdTaxbl[j] != null
												&& allProdTaxbl[j].equalsIgnoreCase("Yes")) {
											// Tax is recomputed on the discounted amount: 27.00 ×
											// 0.0825 = 2.2275, making the line total 29.2275.
											allProdTaxTotal[j] = allProdPriceTotal[j] * taxPercent;
											orderTaxTotal += allProdTaxTotal[j];
											if (allProdTaxTotal[j] < 0.01)
												allProdTaxTotalS[j] = "";
											else
												allProdTaxTotalS[j] = Utility.CurrencyFormatter(wrkCurrencySymbol, Double.valueOf(allProdTaxTotal[j]));
												
											wrkPr = allProdPriceTotal[j] * (1 + taxPercent);
					        				} // if 12
										else { // if not tax
											allProdTaxTotalS[j] = ""; // no taxes
											wrkPr = allProdPriceTotal[j];
										}
										
										allProdTotal[j] = wrkPr;
										orderSubTotal += allProdTotal[j];
										
										discPerUnit = discPerUnit * -1;
										// The discount row shows the negative unit discount as its
										// price, for example -1.00.
										allProdPrice[i] = Utility.CurrencyFormatter(wrkCurrencySymbol, discPerUnit);
										allProdTotalS[j] = Utility.CurrencyFormatter(wrkCurrencySymbol, allProdTotal[j]);
										
										allProdDiscAmt[i] = allProdDiscAmt[i] * -1;
										prodTotal += allProdDiscAmt[i];

										// display % (if any) and the item this discount is for
										allProdName[i] = discValueStr + " "
												+ getResources().getString(R.string.oe_order_discount_for) + " "
												+ allProdName[j];
										// The discount row shows no taxable mark and repeats its
										// product's quantity; its name reads like "10.0%
										// <for-text> Widget".
										allProdTaxbl[i] = "";
										allProdQty[i] = allProdQty[j];
										allProdTotalS[i] = ""; // no total
										
										// Each discount applies to only one product line.
										break; // matching product found
							} // if 10
						} // for 9, if 8
					} // for i = 7 
				} // if 6
			} else {  // # 2 == 0
		        // An empty cart resets the ids to the "empty" placeholder so the list shows one
		        // empty row.
		        allProdId = new String [1];
				allProdId[0] = "empty";
			}
			
			// S&H is read from the draft, not the screen; a missing row counts as "".
			c1 = mMainDbHelper.fetchCurrentOrderField("S_H");
	    	if (c1 == null) {
				Utility.l("i", "=== OrderNewEdit.showProductsOnCheckoutScreen():"
						+ " no CURR_ORD_S_H was found in order."
						+ " c1 == null");
				dbShipNHandlS = "";
			} else {
				
			    	startManagingCursor(c1);
			    	if (c1.getCount() > 0) {
			    		dbShipNHandlS = c1.getString(2);
						Utility.l("i", "=== OrderNewEdit.showProductsOnCheckoutScreen():"
								+ " CURR_ORD_S_H was found in order."
								+ " dbShipNHandlS =" + dbShipNHandlS);
			    	} else
			    		dbShipNHandlS = "";
			}
	    	
	    	if (dbShipNHandlS == null)
	    		dbShipNHandlS = "";
	    	else {
	    		// Symbol, commas and quotes are removed so "$1,250.00" parses as 1250.0; text that
	    		// does not parse counts as 0.
	    		dbShipNHandlS = dbShipNHandlS.replace(wrkCurrencySymbol, "");
	        	dbShipNHandlS = dbShipNHandlS.replace(",", "");
	        	dbShipNHandlS = dbShipNHandlS.replace('"', ' ');
	        	dbShipNHandlS = dbShipNHandlS.trim();
	    	}
	    	
	    	
	    	double dbShipNHandlD = 0;
	    	try {
	    		if (dbShipNHandlS.equals(""))
	    			;
	    		else
	    			dbShipNHandlD = Double.valueOf(dbShipNHandlS);
	    		
			} catch (NumberFormatException eee) {
				dbShipNHandlD = 0;
				Utility.l("e", "=== OrderNewEdit.showProductsOnCheckoutScreen():"
						+ " NumberFormatException: dbShipNHandlS=" + dbShipNHandlS
						+ ", will use dbShipNHandlS = 0");
			}
	    	// Order total is items total plus S&H: 29.23 + 5 gives 34.23.
	    	orderTotal = orderSubTotal + dbShipNHandlD;

	    	
			// put S&H from DB on screen if the screen value differs
			sNhFromScrD = 0;
			// The S&H on screen is parsed the same way so it can be compared with the draft value.
			sNhFromScr = "";
			if (scrOrdSnH == null
					|| scrOrdSnH.getText() == null)
				;
			else {
				sNhFromScr = scrOrdSnH.getText().toString();
			    if (sNhFromScr == null)
			    	sNhFromScr = "";
			    else {
		        	sNhFromScr = sNhFromScr.replace(wrkCurrencySymbol, "");
		        	sNhFromScr = sNhFromScr.replace(",", "");
		        	sNhFromScr = sNhFromScr.replace('"', ' ');
		        	sNhFromScr = sNhFromScr.trim();
			    }
				try {
	    		if (sNhFromScr.equals(""))
	    			;
	    		else
	    			sNhFromScrD = Double.valueOf(sNhFromScr);
	    		
				} catch (NumberFormatException eee) {
					sNhFromScrD = 0;
					Utility.l("e", "=== OrderNewEdit.showProductsOnCheckoutScreen():"
							+ " NumberFormatException: sNhFromScr=" + sNhFromScr
							+ ", will use sNhFromScr = space");
			    	sNhFromScr = "";
				}
	 
	        
			}
	    	
	        currencyOut = "";
	        // When the two differ, the field gets the draft value ("5.0" for 5, or "" for 0). That
	        // fires the S&H watcher, which stores the same value, so the next pass sees them
	        // equal.
	        if (sNhFromScrD == dbShipNHandlD)
	        	;
	        else {
	        	if (dbShipNHandlD > 0)
	        		currencyOut = String.valueOf(dbShipNHandlD);
	    		if (sNhFromScr.equals(currencyOut))
	    			;
	    		else
	    			scrOrdSnH.setText(currencyOut);  // change to S&H from DB		
	        }
	        
	    	// The type is read from the spinner now; a "Return" in any case turns the total
	    	// negative.
	    	int position = docTypeSpinner.getSelectedItemPosition();
	    	docType = mMainDbHelper.getNameByPosition(docTypeArray, position);
			if (docType != null
			&& docType.equalsIgnoreCase("Return")) {
				orderTotal = orderTotal * -1;
			}
			
			// The same formatted total goes to the checkout and payment tabs.
			currencyOut = Utility.CurrencyFormatter(wrkCurrencySymbol, orderTotal);
	    	scrOrdTotal.setText(currencyOut);
	    	scrPaymentTotal.setText(currencyOut);
			
	        // The balance is recomputed only for a non-empty paid amount. Otherwise currencyOut
	        // still holds the formatted total, so the balance shows the full amount due.
	        if (scrPaymentAmount.getText() == null)
	        	;
	        else {
		        wrkAmtS = scrPaymentAmount.getText().toString();
		        if (wrkAmtS == null)
		        	;
		        else {
		        	wrkAmtS = wrkAmtS.replace(wrkCurrencySymbol, "");
		        	wrkAmtS = wrkAmtS.replace(",", "");
		        	wrkAmtS = wrkAmtS.replace('"', ' ');
		        	wrkAmtS = wrkAmtS.trim();
		        	
		        	if (wrkAmtS.equals(""))
				    	;
		        	else {
		        		try {
		        			wrkAmtD = Double.valueOf(wrkAmtS);
		        			payAmount = wrkAmtD;
						} catch (NumberFormatException eee) {
							payAmount = 0;
							Utility.l("e", "=== OrderNewEdit.showProductsOnCheckoutScreen():"
									+ " NumberFormatException: scrPaymentAmount.getText().toString() = "
									+ scrPaymentAmount.getText().toString()
									+ ", wrkAmtS=" + wrkAmtS
									+ ", will use payAmount = 0;");
						}
		        		
				    	// Balance is total minus paid: 34.23 - 20 gives 14.23.
				    	payBalance = orderTotal - payAmount;
				    	currencyOut = Utility.CurrencyFormatter(wrkCurrencySymbol, payBalance);
			    	}
	        
		        }
	        }
			
	        scrPaymentBalance.setText(currencyOut);
	    	
			// A new adapter is bound to the fresh arrays, because the old one was built over the
			// arrays from the previous pass.
			setListAdapter(new IconicAdapter(this));

		}
		
    } // showProducts()

   

    /**
     * This field is static, so every instance of this activity shares the same document type
     * array.
     */
    // Client Information

	// Switches the list's descendant focusability depending on the clicked item.
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
	   // Row 1 lets its children take focus, so its quantity can be edited; for other rows the
	   // list takes focus first.
	   super.onListItemClick(l, v, position, id);
	   Utility.l("i", "OrderNewEdit.onListItemClick(): position="+position+", id="+id);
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
		// With nothing selected, the list again takes focus before its rows.
		Utility.l("i", "************** onNothingSelected ************ ");
		listView.setDescendantFocusability(
				ViewGroup.FOCUS_BEFORE_DESCENDANTS);		
	}	
	
    private void cleanProdOnScreen() {
    	// Clears the product entry fields after a product is added; unlike clearScreenFields, the
    	// quantity resets to "1".
    	if (productView != null) {
    		productView.setText("");
        }	
    	if (scrProductPrice != null) {
    		scrProductPrice.setText("");
        }
    	if (scrProductQty != null) {
    		scrProductQty.setText("1");
        }	      	   
    	if (scrProductDescr != null) {
    		scrProductDescr.setText("");
    		scr_prodDescr = "";
    	}
    	if (scrProductDisc != null) {
    		scrProductDisc.setText("");
    	}
		// Clearing imgPath keeps the next product from showing the previous product's image.
		imgPath ="";
		if (image != null) {
			image.setVisibility(View.GONE);	
	    }
        setDefaultValueForProdTaxable();
        // -1 means no product is picked for the next entry.
        currentProdId=-1;
    }
        
    private void restoreOrderFromCurrentOrderTable() {    
    	// Rebuilds the screen from the draft: each row's field name selects a widget and its value
    	// becomes that widget's text or state. A missing or empty draft clears the screen.
    	Cursor c=mMainDbHelper.fetchAllCurrentOrderFields();
    	if (c==null) {
    		Utility.l("i", "==== OrderNewEdit.restoreOrderFromCurrentOrderTable(): nothing to restore");
    		clearScreenFields();     
    	}
    	else {	
    	    startManagingCursor(c);
    	    // Rows are read one by one with moveToNext; column 1 is the field name and column 2
    	    // the value.
    	    if (c.getCount()>0) {
    	    	String ordField;
    	    	String ordFldValue;
    	    	int nbrOfFlds=c.getCount();
    	    	for (int i = 0; i < nbrOfFlds; i++) {
    	    	    ordField=c.getString(1);
    	    	    ordFldValue=c.getString(2);
    	    	    Utility.l("i", "==== OrderNewEdit.restoreOrderFromCurrentOrderTable(): ordField="+ordField+", ordFldValue="+ordFldValue);
    	    	    // Field names not listed here, PRODUCT rows included, are ignored; the cart is
    	    	    // rebuilt by showProductsOnCheckoutScreen.
    	    	    if (ordField != null && !ordField.trim().equals("")) {
    	    		if (ordField.equals("ORD_NBR")) {nextOrderNbrFld.setText(ordFldValue);}
    	    		else if (ordField.equals("DOCUMENT_TYPE")) {
    					// Spinner positions come from the shared arrays, and each selection also
    					// writes the value back to the draft through the spinner's listener.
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
    			    	// Restoring the button text restores the timer state, since the click
    			    	// handlers read that text.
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
       			    	// An empty CLIENT_ID means no database client.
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
    			    	// The description is also kept in scr_prodDescr for recreation.
    			    	scrProductDescr.setText(ordFldValue);
    			    	scr_prodDescr=ordFldValue;
    			    }
    			    else if (ordField.equals("PROD_IMG_PATH")) {
    			    	// The path is only stored; the image is shown the next time prepareImg
    			    	// runs.
    			    	imgPath=ordFldValue;
    			    }
    			    else if (ordField.equals("SHIP_DTE")) { scrOrdShipDate.setText(ordFldValue);}	    			    
    			    else if (ordField.equals("SHIP_VIA")) { scrOrdShipVia.setText(ordFldValue);}
    			    else if (ordField.equals("TAX_PCNT")) { scrOrdTaxRate.setText(ordFldValue); }
    			    else if (ordField.equals("ORD_TOTAL")) { 
    			    	// The stored total is formatted text and is shown unchanged on both tabs.
    			    	scrOrdTotal.setText(ordFldValue);
    			    	scrPaymentTotal.setText(ordFldValue);}
    			    else if (ordField.equals("S_H")) { scrOrdSnH.setText(ordFldValue);}	    			    
    			    else if (ordField.equals("PAY_AMOUNT")) { scrPaymentAmount.setText(ordFldValue);}	    			    
    			    else if (ordField.equals("PAY_BALANCE")) { scrPaymentBalance.setText(ordFldValue);}
    			    else if (ordField.equals("PAY_MEMO")) { scrPaymentMemo.setText(ordFldValue);}
    			    else if (ordField.equals("PROD_TAXBL")) { setProdTaxable(ordFldValue); }
    			    else if (ordField.equals("PAY_METHOD")) { 
    			    	// Check and Credit Card are matched in any case; anything else selects
    			    	// Cash.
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
    	// Finally, the sign button label reflects whether a signature exists for the number now on
    	// screen.
    	String ordNbrFromScr=nextOrderNbrFld.getText().toString();
    	processSignatureButtonText(ordNbrFromScr);   	
    }

    private void processSignatureButtonText( String ordNbr) {
    	// check if a signature exists for the document
    	if (Utility.doesSignatureExists(ordNbr)){
    		// The label says "signed" when a signature file is stored for this number.
    		signDocButton.setText(R.string.oe_button_signed);
    	}
    	else {
    		signDocButton.setText(R.string.oe_button_sign);
    	}
    }      
    
    private void clearScreenFields() {
    	// Resets the screen to a fresh order: the next number, zero timers, default type, status
    	// and tax rate, and every other field emptied. Setting text on scrOrdSnH and
    	// scrPaymentAmount also runs their watchers.
    	setOrderNbr();
    	// Timer buttons are looked up here because only their texts carry their state.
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
			// The type and status go back to the configured defaults, not to the first spinner
			// entry.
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
			// The tax field gets the default rate.
			double taxRateDefault=mMainDbHelper.getTaxRateDefault();
    		wrkTaxRateS=taxRateDefault+"";
    		scrOrdTaxRate.setText(wrkTaxRateS);
    	}
			// The order date is emptied rather than reset to today.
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
			    if (scrProductQty != null) { scrProductQty.setText(""); }
			    if (scrProductDescr != null) { scrProductDescr.setText(""); scr_prodDescr="";}
			    if (imgPath != null) { imgPath=""; }
			    if (image != null) { image.setVisibility(View.GONE);	}
			    if (scrOrdShipDate != null) { scrOrdShipDate.setText("");}	    			    
				if (scrOrdShipVia != null) { scrOrdShipVia.setText("");}
    			if (scrOrdTotal != null) { scrOrdTotal.setText(""); }    			    
    			if (scrPaymentTotal != null) { scrPaymentTotal.setText(""); }	    			   
    			// This runs the S&H watcher, which keys the draft to the shown number and stores
    			// an empty S_H.
    			if (scrOrdSnH != null) { scrOrdSnH.setText("");}	    			    
    			if (scrPaymentAmount != null) { scrPaymentAmount.setText("");}	    			    
    			if (scrPaymentBalance != null) { scrPaymentBalance.setText("");}
    			if (scrPaymentMemo != null) { scrPaymentMemo.setText("");}
	    		if (orderSAddr != null) { orderSAddr.setText("");}
	    		// The taxable radio buttons go back to the default.
	    		setDefaultValueForProdTaxable();
	    		if (scrPayCash != null) { scrPayCash.setChecked(true);}            			
	    		if (scrPayCheck != null) { scrPayCheck.setChecked(false);}
	    		if (scrPayCrCard != null) { scrPayCrCard.setChecked(false);}
	    		// No signature belongs to a fresh order, so the button shows the plain "sign"
	    		// label.
	    		signDocButton.setText(R.string.oe_button_sign);
	    		imgPath=null;
	    		// -1 means no client is linked.
	    		selectedClientId=-1;
	}
    
    // reads the current order table into the db_ord_* fields
    public void getCurrentOrderFromDB(String orderNbr) {
    	// Reads the draft table, not a saved order, and copies each known field into its db_ord_*
    	// field for the HTML builders.
    	Cursor c=mMainDbHelper.fetchAllCurrentOrderFields();
    	if (c==null) {
    		getDocFromDb=false;
    		Utility.l("i", "==== OrderNewEdit.getCurrentOrderFromDB(): nothing to restore");    
    	}
    	else {
    		startManagingCursor(c);
    	    // getDocFromDb tells getHTML whether any rows were found.
    	    if (c.getCount()>0) {
    	    	String ordField;
    	    	String ordFldValue;
    	    	int nbrOfFlds=c.getCount();
    	    	for (int i = 0; i < nbrOfFlds; i++) {
    	    	    ordField=c.getString(1);
    	    	    ordFldValue=c.getString(2);
    	    	    Utility.l("i", "==== OrderNewEdit.getCurrentOrderFromDB(): ordField="+ordField+", ordFldValue="+ordFldValue);
    	    	    if (ordField != null && !ordField.trim().equals("")) {
    	    		    // Field names are matched exactly; names not in this list leave their
    	    		    // db_ord_* value from an earlier call.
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
    	    	getDocFromDb=true;
    	    	
    	    }
    	    else {
    	    	getDocFromDb=false;
    	    	Utility.l("i", "==== OrderNewEdit.getCurrentOrderFromDB(): current order counter is 0");
    	    }
    	}
    		// The date is cut to its first 10 characters for the document.
    		if (db_ord_date != null && db_ord_date.length()>10) {
                db_ord_date=db_ord_date.substring(0, 10);
    		}    	
    	
    }
    
    public String getHTML(String ordN, String aboutImg) {
    	// Fallback page returned when there is no order number or no draft rows.
    	String htmlCode=" <html> "+
        " <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />"+
        " <head></head> <body>Sorry, your document does not exist.</body></html>";
    	
    	if (ordN != null && !ordN.trim().equals("")) {
    		// The draft is read first; a real document is built only when it held rows.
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
    

    // Custom (working) currency
    // Tax Name
	
	/** Decodes the image at the URI and closes its stream. */
	private Bitmap decodeImage(Uri uri) throws java.io.IOException {
		// openInputStream throws for a missing file, and decodeStream returns null for data it
		// cannot decode. The finally block closes the stream in both the success and the failure
		// case.
		InputStream in = getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}

	public String prepareHtml(String aboutImg) {
		
		// MY_LOGO links the logo file, and MY_LOGO_IN embeds it as base64; prepareHtml picks one
		// by aboutImg.
		String MY_LOGO = "";
		String MY_LOGO_IN = "";
		
		String logoPath = "";
		String logoFile = "";

		// The logo is 150×150 unless the size rules below change it.
		int logoSizeH = 150;
		int logoSizeW = 150;
		
		String strForLogoIn = "";
		
		// The company logo path from settings; it is null or blank when no logo is set.
		logoFile = mMainDbHelper.getMyCompanyLogo();
		logoPath = "file://"+logoFile +"/";
		Utility.l("i", "=== OrderNewEdit.prepareHtml():  logoPath="+logoPath);
		
		// ---------------------------------------------- logo
			
			try {
				// Logo image format from the file extension
				String logoImgFormat = "";
				boolean logoFormatRecognized = true;
				if(logoFile != null) {
					logoFile = logoFile.trim();
					int l = logoFile.length();
					// The format is the text after the last dot, read only for paths longer than
					// four characters.
					if(l>4) {
						int dot = logoFile.lastIndexOf(".");
						logoImgFormat = logoFile.substring(dot+1);
					}
				}

				Utility.l("i", "=== OrderNewEdit.prepareHtml(): creating Logo: logoImgFormat="+logoImgFormat);

				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// The file URL carries a trailing "/", as built above.
				Uri uri=Uri.parse(logoPath);
				
				Bitmap bitmapOrig = decodeImage(uri);
				
				Bitmap bitmap = null;
				if(bitmapOrig != null) {
					
					Utility.l("i", ">>>>><<<<< bitmapOrig.getHeight()="+bitmapOrig.getHeight()+", bitmapOrig.getWidth()="+bitmapOrig.getWidth());
					
					int realSizeH = bitmapOrig.getHeight();;
					int realSizeW = bitmapOrig.getWidth();

					
					// A logo taller than 250 or wider than 2000 is scaled to a height of 150 with
					// its width in proportion; smaller logos keep their own size.
					if ( realSizeH > 250 || realSizeW > 2000) {
						
						try {
							// Width scales with the height: a 600-wide, 300-high logo becomes 600
							// × 150 / 300 = 300 wide at height 150.
							logoSizeW = realSizeW*logoSizeH/realSizeH; // Proportional
						} catch(Exception eSc) {
							
						}
					} else {
						logoSizeH = realSizeH;
						logoSizeW = realSizeW;
					}
		
					// Scaling happens even when the size does not change.
					bitmap = Bitmap.createScaledBitmap(bitmapOrig, logoSizeW, logoSizeH, true);
					// The original bitmap is not used after scaling, so its memory is released at
					// once, unless the logo keeps its size and so is the scaled bitmap itself.
					if (bitmap != bitmapOrig) bitmapOrig.recycle();
					
				}

				// Add to the HTML BODY output logo image 
				if(logoImgFormat != null) { 
					// JPG, JPEG, JPE and PNG extensions are compressed at quality 100; any other
					// extension means no embedded logo.
					if(logoImgFormat.equalsIgnoreCase("JPEG") 
							|| logoImgFormat.equalsIgnoreCase("JPG") 
							|| logoImgFormat.equalsIgnoreCase("JPE")) {
						bitmap.compress(Bitmap.CompressFormat.JPEG,100,baos);
					} else if(logoImgFormat.equalsIgnoreCase("PNG")) {
						bitmap.compress(Bitmap.CompressFormat.PNG,100,baos);
					} else { 
						logoFormatRecognized = false;
						
						Utility.l("e", "=== OrderNewEdit.prepareHtml(): creating Logo: different logoImgFormat="+logoImgFormat);
					}
				} else {
					logoFormatRecognized = false;
					Utility.l("e", "=== OrderNewEdit.prepareHtml(): creating Logo: different logoImgFormat="+logoImgFormat);
				}
				Utility.l("i", "=== OrderNewEdit.prepareHtml(): logoFormatRecognized="+logoFormatRecognized);

				// The bytes are base64-encoded into a data URI with the display size attached; the
				// URI is labeled image/jpeg for both formats.
				if(logoFormatRecognized) {
					byte[] b = baos.toByteArray();
					try {
						String logoInString = Base64.encodeBytes(b);
						strForLogoIn =
								"<div class=logo> <img src=\"data:image/jpeg;base64," + logoInString  +"\""
								+"  height=" + logoSizeH 
								+" width=" + logoSizeW 
								+" ></div>";
					} catch(Error e) {
						strForLogoIn = "";
						Utility.l("e", "=== OrderNewEdit. creating Logo, Base64 error: e="+e);
					}
				}
				
			} catch(Exception e) {
				// Any exception, including a logo that fails to decode, leaves no embedded logo;
				// the document is still built.
				strForLogoIn = "";
				Utility.l("e", "=== OrderNewEdit.prepareHtml(): creating Logo: e="+e);
			}
		// ---------------------------------------------- ^^ logo	
			
		if(logoFile == null || logoFile.trim().equals("")) {
			// No configured logo means neither logo form.
			MY_LOGO_IN = "";
		} else {
			MY_LOGO_IN = strForLogoIn;  
		}
		Utility.l("i", "=== OrderNewEdit.prepareHtml(): MY_LOGO_IN="+MY_LOGO_IN);
		
		if(logoFile == null || logoFile.trim().equals("")) {
			MY_LOGO = "";
		} else {
			// The linked form points at the logo file and uses the same display size.
			MY_LOGO = "<div class=logo> " +
				"<img src=\""+logoPath+"\" "+" height="+logoSizeH+" width="+logoSizeW+" >" +
				"</div>"; 
		}	
		
		String strForSignIn = "";
			
		// Get the Signature
		
		Utility.l("i", "=== OrderNewEdit.prepareHtml():  logoPath="+logoPath+"\n Utility.MRW_TEMP_SIGNATURE="+"file:///mnt/sdcard/MobileRoadWarrior/temp/test.png/");

				// A signature is added only when one is stored for this order number.
				if(db_ord_nbr != null && Utility.doesSignatureExists(db_ord_nbr)) {
			try {
					// createTempImg writes the signature to the temporary test.png file read just
					// below.
					if(Utility.createTempImg(db_ord_nbr)) {

							// Client's Signature
							ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
							Uri uri2=Uri.parse("file:///mnt/sdcard/MobileRoadWarrior/temp/test.png/");
							
							Bitmap bitmapOrig2 = decodeImage(uri2);
							
							Bitmap bitmap2 = null;
							if(bitmapOrig2 != null) {
								// The signature is scaled to 150×150 before encoding as PNG.
								bitmap2 = Bitmap.createScaledBitmap(bitmapOrig2, 150, 150, true);
								if (bitmap2 != bitmapOrig2) bitmapOrig2.recycle();
							}
							bitmap2.compress(Bitmap.CompressFormat.PNG,100,baos2);
							byte[] b2 = baos2.toByteArray();
							try {
								strForSignIn = Base64.encodeBytes(b2);
							} catch(Error e) {
								strForSignIn = "";
								Utility.l("e", "=== OrderNewEdit.prepareHtml(): creating Signature, Base64 error: e="+e);
							}
							// The display height starts at 100 and the width follows the screen's
							// proportions: width = screenWidth × 100 / screenHeight.
							int imageH = 100;
							int imageW = 0;
							
							// Signature size follows the screen proportions
							try {
								int w = Utility.ScreenWidth(this);
								int h = Utility.ScreenHeight(this);
								imageW = w*imageH/h;
								// A width under 100 is raised to 100 and the height recomputed: on
								// a 480×800 screen the width would be 60, so it becomes 100 wide
								// and 800 × 100 / 480 = 166 high.
								if(imageW<100) {
									imageW = 100;
									imageH = h*imageW/w;
								}
							} catch(Exception eOuter) {		
								// If the screen size cannot be read, the width is fixed at 200.
								imageW = 200;
							}
							
							String sized_CLIENT_SIGN_2 = "\"  height=" + imageH + " width=" + imageW + " ></div>"; 

							// The signature is indented with non-breaking spaces and shown as an
							// inline PNG data URI.
							strForSignIn = "<div class=logo> <span class=doc_name>" 
									 + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</span>" 
									 + " <img src=\"data:image/png;base64,"
									 + strForSignIn 
									 + sized_CLIENT_SIGN_2; 

						} else {
							strForSignIn = "";
						}
				}
		 catch(Exception e) {
			strForSignIn = "";
			Utility.l("e", "=== OrderNewEdit.prepareHtml(): creating Signature: e="+e);
		}
				}
		
		// Every body template appends CUST_SIGN after the totals table.
		CUST_SIGN = strForSignIn;

		Utility.l("i", "=== OrderNewEdit. creating Logo: CUST_SIGN="+CUST_SIGN);
		
	    // Order number prefix
		db_ord_pfx = mMainDbHelper.getOrdPfx();
		// A configured prefix gets a trailing space so it reads as "PFX 42"; no prefix gives "".
		if (db_ord_pfx == null) {
			db_ord_pfx = "";
		} else {
			db_ord_pfx = db_ord_pfx + " ";
		}
		
		// --------------------------------- Tax Name
		db_tax_name = mMainDbHelper.getTaxName();
		// The tax label defaults to "Tax". The templates replace every "Tax" in their headings
		// with this name.
		if(db_tax_name == null || db_tax_name.trim().equals("")) {
			db_tax_name = "Tax";
		}
		
		// --------------------------------- Sale Amount
		String db_ord_s_h_S = db_ord_s_h;
		// S&H shows formatted when it parses as a number and blank when it does not.
		try {
			Double value = Double.valueOf(db_ord_s_h).doubleValue();
			db_ord_s_h_S = Utility.CurrencyFormatter(wrkCurrencySymbol,value);
		} catch(Exception e) {
			db_ord_s_h_S = "";
		} 
		
		// ---------------------------------- Payed Amount
		String db_ord_pay_amt_S = db_ord_pay_amt;
		// The paid amount shows formatted, or as a formatted zero when it does not parse.
		try {
			Double value = Double.valueOf(db_ord_pay_amt_S).doubleValue();
			db_ord_pay_amt_S = Utility.CurrencyFormatter(wrkCurrencySymbol,value);
		} catch(Exception e) {
			db_ord_pay_amt_S = Utility.CurrencyFormatter(wrkCurrencySymbol,0);
		} 
		
		// -----------------------  Document template for Body (can be EN or SP)
		
		String[] docTemplateArray = mMainDbHelper.getDocTemplateArray();
		
		// Without a configured template, the first entry of the template list is used.
		String currDocTemplate = mMainDbHelper.getDocTemplate();
		if(currDocTemplate == null || currDocTemplate.equals("")) {
			currDocTemplate = docTemplateArray[0];
		}
		
		// Find out the index of the Current Template
		int currDocTemplatePosition = mMainDbHelper.getPositionByName(docTemplateArray, currDocTemplate);
		String htmlBody = "";
		
		// Template positions: 0 sale in English, 1 sale in Spanish, 2 service in English, 3
		// service in Spanish; any other position falls back to the English sale.
		switch(currDocTemplatePosition) {
		case 0: // DOC_SALE_EN
			htmlBody = createHtmlBody_SALE_EN(db_ord_pfx,db_tax_name,db_ord_s_h_S,db_ord_pay_amt_S);
			break;
		case 1: // DOC_SALE_SP
			// The Spanish templates translate the payment method first, replacing the
			// db_ord_pay_method field itself.
			String db_ord_pay_method_SP = Utility.Translate("SP",db_ord_pay_method);
			db_ord_pay_method = db_ord_pay_method_SP;
			htmlBody = createHtmlBody_SALE_SP(db_ord_pfx,db_tax_name,db_ord_s_h_S,db_ord_pay_amt_S);
			break;
		case 2: // DOC_SERVICE_EN
			htmlBody = createHtmlBody_SERVICE_EN(db_ord_pfx,db_tax_name,db_ord_s_h_S,db_ord_pay_amt_S);
			break;
		case 3: // DOC_SERVICE_SP
			db_ord_pay_method_SP = Utility.Translate("SP",db_ord_pay_method);
			db_ord_pay_method = db_ord_pay_method_SP;
			htmlBody = createHtmlBody_SERVICE_SP(db_ord_pfx,db_tax_name,db_ord_s_h_S,db_ord_pay_amt_S);
			break;
		default: // DOC_SALE_EN
			htmlBody = createHtmlBody_SALE_EN(db_ord_pfx,db_tax_name,db_ord_s_h_S,db_ord_pay_amt_S);
		}
		
		// Document head with the shared stylesheet; the logo and the chosen body are appended
		// after it.
		String eMail =  " <html> " + 
		" <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />" + 
		
		" <head><STYLE>" +
		   " div.logo \t\t{width:1100px;  padding-top:  3px; padding-left: 80px; } " + 
		  " div.company \t{width:1000px;  padding-top: 15px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;}" +
		  " div.client  \t{width:1000px;  padding-top: 30px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;}" +
		  " div.notes   \t{width:1000px;  padding-top: 30px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;}" +
		  " div.detail  \t{width:1000px;  padding-top: 30px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;}" +
		  " div.disclaimer{width:1000px;  padding-top: 70px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;}" +	
		  " table.company_div \t {width: 1000px;\tborder-width: 0px;}" +
		  " table.company_name \t {width: 547px;\t\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;}" +
		  " table.company_nbr_date {width: 447px;\t\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;}" +
		  " table.client\t\t\t {width: 1000px;\tborder-width: 0px; border-collapse: collapse; padding: 5px; margin:\t0px;}" +
		  " table.notes\t\t\t {width: 1000px;\tborder-width: 1px; border: 0px #000000 solid  color: #000000; padding: 0px; margin:\t0px;}" +
		  " table.detail\t\t\t {width: 1000px;\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;}" +
		  
		  " td.company_name_part {width:500px; align=left;}"  +
		  " td.company_doc_part {width:500px;}" +
		  
		  " td.blue_sm   {width:200px; background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;}" +
		  " td.white_sm  {width:200px; background-color: #FFFFFF; border: 1px #000000 solid; color: #000000; text-align: center;}" +
		  " td.blue_mid  {width:450px; background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;}" +
		  " td.white_mid {width:450px; background-color: #FFFFFF; border: 1px #000000 solid; color: #000000; text-align: left;}" +
		  
		  " td.blue    {background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;}" +
		  " td.blue_l  {background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: left;}" +

		  " td.white_l {border: 1px solid #000000; padding: 5px; text-align: left; }" +
		  " td.white_r {border: 1px solid #000000; padding: 5px; text-align: right;}" +
		  " td.white_h {border: 1px solid #000000; padding: 1px; text-align: center;}" +
		  " td.white_c {border: 1px solid #000000; padding: 5px; text-align: center;}" +
		  " td.white_w {border: 0px solid #FFFFFF; padding: 5px; text-align: left; vertical-align:text-top;}" +
		  
		  " td.white_r_old {background-color: #FFFFFF; border: 1px #000000 solid  color: #000000; text-align: right;}" +
		  " td.white_r_old_2 { border-style: none solid solid none; border-width: 1px; border-color: black; padding: 2px 5px; } " +
		  
		  " td.white_w_old {background-color: #FFFFFF; border: 0px; text-align: left; vertical-align:text-top;}" +

		  " span.co_name    {font-size: 25px; font-weight: bold;    color: #000099; }" +
		  " span.doc_name   {font-size: 36px; font-weight: bolder;  color: #AA0000;}" +
		  " span.txt_normal {font-size: 16px; \t\t\t\t\t  color: #000000; }" +
		  " span.txt_small  {font-size: 14px;\t\t\t\t\t\t  color: #000000; }" +
		  
		"</STYLE></head>" +
		" <body> ";

		// "withImg" links the logo file instead of embedding it
		if(aboutImg != null && aboutImg.equals("withImg")) {	
			// "withImg" links the logo file for local viewing; any other value embeds the logo so
			// the saved or mailed file stands alone.
			eMail = eMail + MY_LOGO;
		} else {
			
			eMail = eMail + MY_LOGO_IN;			
		}
		
		eMail =  eMail + htmlBody;

		return eMail;

	}// prepareHtml
	

    /**
   * The allProd* arrays are parallel: index i in each describes the same cart line. The "empty"
   * placeholder is not numeric, so a description lookup for it falls into the catch and yields an
   * empty cell.
   */
    // product ids in the shop cart
    /**
   * Rendered under the "Taxable" column in the English layout and under "Total Tax AAA%" in the
   * Spanish one.
   */
    // yes - tax total

  private String createHtmlBody_SALE_EN (String prefix,String TaxName,
      String wrk_ord_s_h_S, String wrk_ord_pay_amt_S){

    // Company block built from the company settings: name, address, phone, fax, e-mail, web and
    // extra text.
    String  MY_COMPANY = "<div class=company><table  class=company_div><tr><td class=company_name_part valign=top ><table  class= company_name  ><tr><td><span class=co_name>"+
    mMainDbHelper.getMyCompanyName()+
    "</span></td></tr>\t<tr><td><span class=txt_normal>&nbsp;</span></td></tr>\t<tr><td><span class=txt_normal>"+
    mMainDbHelper.getMyCompanyAddr()+"</span></td></tr><tr><td><span class=txt_normal>Tel. "+
    mMainDbHelper.getMyCompanyPhone()+"&nbsp;&nbsp;&nbsp; Fax. "+mMainDbHelper.getMyCompanyFax()+
    "</span></td></tr><tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyEmail()+
    "</span></td></tr><tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyWeb()+
    "</span></td></tr><tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyMore()+
    "</span></td></tr></table></td> ";
    // Document block: type, the number with its prefix, and the date in locale format.
    String  DOC   = "<td class=company_doc_part valign=top> <table  class=company_nbr_date >" + 
    "<tr><td colspan=2 align=right><span class=doc_name>"+
    db_ord_type+
    "</span></td></tr>"+
    "<tr><td colspan=2><span class=txt_normal>&nbsp;</span></td></tr>" + 
    "<tr><td class=blue_sm><span class=txt_normal>No.</span></td><td class=blue_sm><span class=txt_normal>Date</span></td> </tr>" + 
    "<tr><td class=white_sm><span class=txt_normal>"+prefix+db_ord_nbr+"</span></td><td class=white_sm><span class=txt_normal>"+
    Utility.date_Screen_Format_Locale(db_ord_date)+
    "</span></td></tr></table></td></tr> </table></div>";

    // Billing address block with name, billing address, e-mail and phone; the shipping block
    // repeats the name with the shipping address.
    String CLIENT = "<div class=client > <table class=client> <tr><td class=blue_mid><span class=txt_normal>Billing Address</span></td><td width=100px> " +
    "	</td><td class=blue_mid> <span class=txt_normal>Shipping Address</span></td> </tr>"+
    "<tr><td class=white_mid><span class=txt_normal>"+db_ord_cl_name+" <br/>"+db_ord_cl_bsaddr+" <br/>"+db_ord_cl_email+" <br/>"+db_ord_cl_phone+"</span></td><td width=100px></td>" +
    "<td class=white_mid> <span class=txt_normal>"+db_ord_cl_name+" <br/>"+db_ord_cl_saddr+" <br/></span></td>" +
    "</tr></table></div>";

    // The notes heading has its "Tax" label replaced with the configured tax name.
    String docNotesHead=("<div class=notes > <table class=detail><tr> <td class=white_h width=540px><span class=txt_normal>Memo</span></td>  " +
      "<td class=white_h width=140px><span class=txt_normal>Payment</span></td>" +
      "<td class=white_h width=100px><span class=txt_normal>P.O.#:</span></td>  " +
      "<td class=white_h width=100px><span class=txt_normal>Terms</span></td>  " +
      "<td class=white_h width=100px><span class=txt_normal>Ship via</span></td>" +
      "<td class=white_h width=100px><span class=txt_normal>Ship Date</span></td>  " +
      "<td class=white_h width=90px><span class=txt_normal>Tax Rate</span></td> </tr>\t").replaceAll("Tax", TaxName);
    
    // The payment cell combines the method and the memo, for example "Cash; deposit".
    String docPayMemo      = db_ord_pay_method + "; "+ db_ord_pay_memo ;
    String  DOC_NOTES =
      docNotesHead  +
      "<tr><td class=white_l width=540px><span class=txt_normal>"+  db_ord_memo+         "</span></td> " +
      "<td class=white_l width=140px><span class=txt_normal>"+      docPayMemo    +     "</span></td>" +
      "<td class=white_l width=100px><span class=txt_normal>"+      db_ord_ponbr+       "</span></td> " +
      "<td class=white_l width=100px><span class=txt_normal>"+      db_ord_term       + "</span></td> " +
      "<td class=white_l width=100px><span class=txt_normal>"+      db_ord_sh_via     + "</span></td>" +
      "<td class=white_l width=100px><span class=txt_normal>"+      db_ord_sh_date     + "</span></td>" +
      "<td class=white_l width=90px><span class=txt_normal>"+      db_ord_tax_pcnt     + "</span></td></tr>" +
      "</table></div>";

    // One table row per cart line, read from the allProd* arrays of the last checkout pass, so the
    // rows reflect the most recent recalculation.
    String rows = "";
    String descr="";
    if (nbrOfProdInShopCart > 0) {
      // A description comes from the product table by product id only when a description column
      // exists; ids that are not numbers give an empty cell.
      int myDescrCol = mMainDbHelper.getProdDescrColNumber();
      for (int i = 0; i < nbrOfProdInShopCart; i++) {
        descr="";
        if (myDescrCol > -1) {
          try {
            long wrkProdId = Long.valueOf(allProdId[i]);
            descr = mMainDbHelper.getProdDescrByProdId(wrkProdId, myDescrCol);
          } catch (Exception ef){}
        }
        rows = rows + "<tr>"+
        "<td class=white_l width=350px><span class=txt_normal>"+allProdName[i]+"</span></td>"+
        "<td class=white_r width=400px><span class=txt_normal>"+descr+"</span></td>"+
        "<td class=white_r width=50px><span class=txt_normal>"+allProdQty[i]+"</span></td>"+
        "<td class=white_r width=100px><span class=txt_normal>"+allProdPrice[i]+"</span></td>"+
        "<td class=white_r width=100px><span class=txt_normal>"+allProdPriceTotalS[i]+"</span></td>"+
        "<td class=white_c width=20px><span class=txt_normal>"+allProdTaxTotalS[i]+"</span></td>"+
        " <td class=white_r width=100px><span class=txt_normal>"+allProdTotalS[i]+"</span></td></tr>" ;
      }
    }
    String DETAIL = "<div class=detail > <table class=detail><tr> <td class=blue width=350px><span class=txt_normal>Name</span></td> <td class=blue width=400px><span class=txt_normal>Description</span></td> <td class=blue width= 50px><span class=txt_normal>Qty</span></td>  <td class=blue width=100px><span class=txt_normal>Price Each</span></td>  <td class=blue width=100px><span class=txt_normal>Price Total</span></td>  <td class=blue width=100px><span class=txt_normal>Taxable</span></td><td class=blue width=100px><span class=txt_normal>Total </span></td> </tr>";

    try{
      // The English heading has no "AAA" marker, so only the tax label replacement changes it.
      DETAIL=DETAIL.replaceAll("AAA", db_ord_tax_pcnt);
      DETAIL=DETAIL.replaceAll("Tax", TaxName);
    } catch (Exception ef){}

    DETAIL = DETAIL + rows;

    // The footer totals come from the fields set by the last checkout pass. Total and Total Due
    // are the stored draft texts.
    String orderSubTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
        orderSubTotal);
    String orderDiscTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
        orderDiscTotal);
    String orderTaxTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
        orderTaxTotal);

    String docTaxTotal = "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Tax Total:</span></td><td class=white_r width=100px><span class=txt_normal>".replaceAll("Tax", TaxName);
    String docSubTotal = "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Items Total (incl. Tax):</span></td><td class=white_r width=100px><span class=txt_normal>".replaceAll("Tax", TaxName);

    // Footer rows in order: S&H, items total including tax, discount total, tax total, total,
    // paid, total due.
    String FOOTER =
      "<tr><td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>S&H:</span></td> <td class=white_r width=100px><span class=txt_normal>"+
      wrk_ord_s_h_S +          "</span></td> </tr>" +
      docSubTotal+
      orderSubTotalS + "</span></td> </tr>"+
      "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Discount Total:</span></td><td class=white_r width=100px><span class=txt_normal>"+
      orderDiscTotalS + "</span></td> </tr>"+
      docTaxTotal+
      orderTaxTotalS + "</span></td> </tr>"+
      "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Total:</span></td><td class=white_r width=100px><span class=txt_normal>"+
      db_ord_total+         "</span></td> </tr>"+
      "<tr><td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Paid:</span></td><td class=white_r width=100px><span class=txt_normal>"+
      wrk_ord_pay_amt_S+         "</span></td></tr>"+
      "<tr><td class=white_w width=350px></td><td class=white_w width=400px><span class=txt_normal><i>Thank you for your business</td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Total Due:</span></td><td class=white_r width=100px><span class=txt_normal>"+
      db_ord_pay_balance+         "</span></td></tr>";

    // The disclosure text from settings closes the document, after the signature.
    String disclosureText = mMainDbHelper.getDisclosureText();
    String DISCLOSURE_TEXT = "<p/><div class=disclaimer > <span class=txt_small> "+ disclosureText +
    "</span> </div>";

    // Pieces are joined in page order; the closing tags end the detail table before the signature
    // and disclosure.
    String myHtmlBody = MY_COMPANY + DOC  +CLIENT  + DOC_NOTES + DETAIL  + FOOTER + "</table></div>" +CUST_SIGN+DISCLOSURE_TEXT+" </body></html>";
    return myHtmlBody;

  }


  private String createHtmlBody_SALE_SP (String prefix,String TaxName,
      String wrk_ord_s_h_S, String wrk_ord_pay_amt_S){

    // Spanish sale version; the company block is the same as in English.
    String  MY_COMPANY = "<div class=company><table  class=company_div><tr><td class=company_name_part valign=top ><table  class= company_name  ><tr><td><span class=co_name>"+
    mMainDbHelper.getMyCompanyName()+
    "</span></td></tr>\t<tr><td><span class=txt_normal>&nbsp;</span></td></tr>\t<tr><td><span class=txt_normal>"+
    mMainDbHelper.getMyCompanyAddr()+"</span></td></tr><tr><td><span class=txt_normal>Tel. "+
    mMainDbHelper.getMyCompanyPhone()+"&nbsp;&nbsp;&nbsp; Fax. "+mMainDbHelper.getMyCompanyFax()+
    "</span></td></tr><tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyEmail()+
    "</span></td></tr><tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyWeb()+
    "</span></td></tr><tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyMore()+
    "</span></td></tr></table></td> ";
    // The document type name is translated for the heading.
    String wrk_doc_type = HtmlTemplateSaleSP.docType(db_ord_type);
    // Unlike the English version, the date is shown as stored, without locale formatting.
    String  DOC   = "<td class=company_doc_part valign=top> <table  class=company_nbr_date >" + 
    "<tr><td colspan=2 align=right><span class=doc_name>"+
    wrk_doc_type+
    "</span></td></tr>"+
    "<tr><td colspan=2><span class=txt_normal>&nbsp;</span></td></tr>" + 
    "<tr><td class=blue_sm><span class=txt_normal>N\u00famero</span></td><td class=blue_sm><span class=txt_normal>Fecha</span></td> </tr>" + 
    "<tr><td class=white_sm><span class=txt_normal>"+prefix+db_ord_nbr+"</span></td><td class=white_sm><span class=txt_normal>"+
    db_ord_date+"</span></td></tr></table></td></tr> </table></div>";

    // Same billing and shipping layout as English, with Spanish headings.
    String CLIENT = "<div class=client > <table class=client> <tr><td class=blue_mid><span class=txt_normal>Direcci\u00f3n de facturaci\u00f3n</span></td><td width=100px> " +
    "	</td><td class=blue_mid> <span class=txt_normal>Direcci\u00f3n de env\u00edo</span></td> </tr>"+
    "<tr><td class=white_mid><span class=txt_normal>"+db_ord_cl_name+" <br/>"+db_ord_cl_bsaddr+" <br/>"+db_ord_cl_email+" <br/>"+db_ord_cl_phone+"</span></td><td width=100px></td>" +
    "<td class=white_mid> <span class=txt_normal>"+db_ord_cl_name+" <br/>"+db_ord_cl_saddr+" <br/></span></td>" +
    "</tr></table></div>";

    String docNotesHead=("<div class=notes > <table class=detail><tr> <td class=white_h width=540px><span class=txt_normal>Recuerdo</span></td>  " +
      "<td class=white_h width=140px><span class=txt_normal>Forma de pago</span></td>" +
      "<td class=white_h width=100px><span class=txt_normal>P.O.#:</span></td>  " +
      "<td class=white_h width=100px><span class=txt_normal>T\u00e9rmino</span></td>  " +
      "<td class=white_h width=100px><span class=txt_normal>Enviamos a trav\u00e9s de</span></td>" +
      "<td class=white_h width=100px><span class=txt_normal>Fecha de env\u00edo</span></td>  " +
      "<td class=white_h width=90px><span class=txt_normal>Tax</span></td> </tr>\t").replaceAll("Tax", TaxName);

    // Unlike English, the payment cell shows only the memo; the translated method is not printed.
    String  DOC_NOTES =
    docNotesHead  +
      "<tr><td class=white_l width=540px><span class=txt_normal>"+  db_ord_memo+         "</span></td> " +
      "<td class=white_l width=140px><span class=txt_normal>"+      db_ord_pay_memo    +     "</span></td>" +
      "<td class=white_l width=100px><span class=txt_normal>"+      db_ord_ponbr+       "</span></td> " +
      "<td class=white_l width=100px><span class=txt_normal>"+      db_ord_term       + "</span></td> " +
      "<td class=white_l width=100px><span class=txt_normal>"+      db_ord_sh_via     + "</span></td>" +
      "<td class=white_l width=100px><span class=txt_normal>"+      db_ord_sh_date     + "</span></td>" +
      "<td class=white_l width=90px><span class=txt_normal>"+      db_ord_tax_pcnt     + "</span></td></tr>" +
      "</table></div>";

    // Cart rows are built the same way as in English.
    String rows = "";
    String descr="";
    if (nbrOfProdInShopCart > 0) {
      int myDescrCol = mMainDbHelper.getProdDescrColNumber();
      for (int i = 0; i < nbrOfProdInShopCart; i++) {
        descr="";
        if (myDescrCol > -1) {
          try {
            long wrkProdId = Long.valueOf(allProdId[i]);
            descr = mMainDbHelper.getProdDescrByProdId(wrkProdId, myDescrCol);
          } catch (Exception ef){}
        }
        rows = rows + "<tr>"+
        "<td class=white_l width=350px><span class=txt_normal>"+allProdName[i]+"</span></td>"+
        "<td class=white_r width=400px><span class=txt_normal>"+descr+"</span></td>"+
        "<td class=white_r width=50px><span class=txt_normal>"+allProdQty[i]+"</span></td>"+
        "<td class=white_r width=100px><span class=txt_normal>"+allProdPrice[i]+"</span></td>"+
        "<td class=white_r width=100px><span class=txt_normal>"+allProdPriceTotalS[i]+"</span></td>"+
        "<td class=white_c width=20px><span class=txt_normal>"+allProdTaxTotalS[i]+"</span></td>"+
        " <td class=white_r width=100px><span class=txt_normal>"+allProdTotalS[i]+"</span></td></tr>" ;
      }
    }
    // AAA replaced with tax percent
    String DETAIL = "<div class=detail > <table class=detail><tr> <td class=blue width=350px><span class=txt_normal>Nombre</span></td> <td class=blue width=400px><span class=txt_normal>Descripci\u00f3n</span></td> <td class=blue width= 50px><span class=txt_normal>Cantidad</span></td>  <td class=blue width=100px><span class=txt_normal>Precio</span></td>  <td class=blue width=100px><span class=txt_normal>Precio Total</span></td>  <td class=blue width=100px><span class=txt_normal>Total Tax AAA%</span></td><td class=blue width=100px><span class=txt_normal>Total </span></td> </tr>";

    try{
      // Here "AAA" in the tax heading becomes the order's tax rate, so the heading reads like
      // "Total Tax 8.25%" before the tax name replaces "Tax".
      DETAIL=DETAIL.replaceAll("AAA", db_ord_tax_pcnt);
      DETAIL=DETAIL.replaceAll("Tax", TaxName);
    } catch (Exception ef){}

    DETAIL = DETAIL + rows;

    String orderSubTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
        orderSubTotal);
    String orderDiscTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
        orderDiscTotal);
    String orderTaxTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
        orderTaxTotal);

    String docTaxTotal = "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Tax Total:</span></td><td class=white_r width=100px><span class=txt_normal>".replaceAll("Tax", TaxName);
    
    // Same footer order as English, with Spanish labels.
    String FOOTER =
      "<tr><td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Envi\u00f3 y manipulaci\u00f3n:</span></td> <td class=white_r width=100px><span class=txt_normal>"+
      wrk_ord_s_h_S +          "</span></td> </tr>"+
      "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Precio Total:</span></td><td class=white_r width=100px><span class=txt_normal>"+
      orderSubTotalS + "</span></td> </tr>" +
      "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Descuento Total:</span></td><td class=white_r width=100px><span class=txt_normal>"+
      orderDiscTotalS + "</span></td> </tr>"+
      docTaxTotal+
      orderTaxTotalS + "</span></td> </tr>"+
      "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Total:</span></td><td class=white_r width=100px><span class=txt_normal>"+
      db_ord_total+         "</span></td> </tr>"+
      "<tr><td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Pago:</span></td><td class=white_r width=100px><span class=txt_normal>"+
      wrk_ord_pay_amt_S+         "</span></td></tr>"+
      "<tr><td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Total a pagar:</span></td><td class=white_r width=100px><span class=txt_normal>"+
      db_ord_pay_balance+         "</span></td></tr>";

    String disclosureText = mMainDbHelper.getDisclosureText();
    String DISCLOSURE_TEXT = "<p/><div class=disclaimer > <span class=txt_small> "+ disclosureText +
    "</span> </div>";

    // Assembled in the same order as the English sale document.
    String myHtmlBody = MY_COMPANY + DOC  +CLIENT  + DOC_NOTES + DETAIL  + FOOTER + "</table></div>" +CUST_SIGN+DISCLOSURE_TEXT+" </body></html>";
    return myHtmlBody;

  }




    // work variables associated with products user selected

	private String createHtmlBody_SERVICE_EN(String db_ord_pfx, String db_tax_name, String db_ord_s_h_S,
			String db_ord_pay_amt_S) {

		// Service layout: one name and address block with no shipping address, fewer note columns,
		// and no S&H row in the footer.
		int descrCol;
		String prodDescr;

		String MY_COMPANY = "<div class=company>"
				+ "<table  class=company_div>"
				+ "<tr><td class=company_name_part valign=top >"
				+ "<table  class= company_name  >"
				+ 
				"<tr><td><span class=co_name>"+mMainDbHelper.getMyCompanyName()+"</span></td></tr>" +
				"\t<tr><td><span class=txt_normal>&nbsp;</span></td></tr>"+
				"\t<tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyAddr()+"</span></td></tr>"+
				"<tr><td><span class=txt_normal>Tel. "+mMainDbHelper.getMyCompanyPhone()+"&nbsp;&nbsp;&nbsp; Fax. "+
				                                                                           mMainDbHelper.getMyCompanyFax()+"</span></td></tr>"+
			    "<tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyEmail()+"</span></td></tr>"+
			    "<tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyWeb()+"</span></td></tr>"+
			    "<tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyMore()+"</span></td></tr>"+
			    "</table>"
				+ "</td> ";
		// The type is shown untranslated.
		String wrk_doc_type = db_ord_type;

		
		// The date is shown in locale format.
		String db_ord_date_Loc = Utility.date_Screen_Format_Locale(db_ord_date);
		

		String DOC = "<td class=company_doc_part valign=top> "
				+ "<table  class=company_nbr_date >"
				+ "<tr><td colspan=2 align=right><span class=doc_name>"+wrk_doc_type+"</span></td></tr>"
				+ "<tr><td colspan=2><span class=txt_normal>&nbsp;</span></td></tr>"
				+ "<tr><td class=blue_sm><span class=txt_normal>No.</span></td>"
				+ "<td class=blue_sm><span class=txt_normal>Date</span></td> </tr>"
				+ "<tr><td class=white_sm><span class=txt_normal>"
				+ db_ord_pfx
				+ db_ord_nbr
				+ "</span></td>"
				+ "<td class=white_sm><span class=txt_normal>"
				+ db_ord_date_Loc
				+ "</span></td></tr>" + "</table></td></tr> </table></div>";

		// A single client block: name, billing address, e-mail and phone.
		String CLIENT = "<div class=client > "
				+ "<table class=client> "
				+ "<tr><td class=blue_mid><span class=txt_normal>Name / Address</span></td><td> \t</td>  </tr>"
				+ "<tr><td class=white_mid><span class=txt_normal>"
				+ db_ord_cl_name + " <br/>" + db_ord_cl_bsaddr + " <br/>"
				+ db_ord_cl_email + " <br/>" + db_ord_cl_phone
				+ "</span></td>" + "<td></td></tr></table></div>";

		// Notes columns: memo, payment memo, terms and tax rate, with the tax label renamed.
		String docNotesHead = "<div class=notes > "
				+ "<table class=detail>"
				+ "<tr> <td class=white_h width=740px><span class=txt_normal>Memo</span></td>  <td class=white_h width=240px><span class=txt_normal>Payment Memo</span></td>"
				+ "<td class=white_h width=100px><span class=txt_normal>Terms</span></td>  <td class=white_h width=90px><span class=txt_normal>Tax Rate</span></td> </tr>\t";

		docNotesHead = docNotesHead.replaceAll("Tax", db_tax_name);

		String DOC_NOTES = docNotesHead + "<tr>" + "<td class=white_l width=740px><span class=txt_normal>"
				+ db_ord_memo
				+ "</span></td>"
				+ " <td class=white_l width=240px><span class=txt_normal>"
				+ db_ord_pay_memo
				+ "</span></td>"
				+ " <td class=white_l width=100px><span class=txt_normal>"
				+ db_ord_term
				+ "</span></td>"
				+ "<td class=white_l width=90px><span class=txt_normal>"
				+ db_ord_tax_pcnt + "</span></td>" + "</tr>"
				+ "</table></div>";
		// Cart rows are built from the same allProd* arrays as in the sale documents.
		String rows = "";
		if (nbrOfProdInShopCart > 0) {
		 	descrCol = mMainDbHelper.getProdDescrColNumber();
			for (int i = 0; i < nbrOfProdInShopCart; i++) {
		 		prodDescr = "";
		 		if (descrCol>-1) {
			 		try {
			 			long wkProdId = Long.valueOf(allProdId[i]);
			 			prodDescr = mMainDbHelper.getProdDescrByProdId(wkProdId, descrCol);
			 		} catch (Exception e) {}
		 		}
				rows += "<tr><td class=white_l width=350px><span class=txt_normal>"
						+ allProdName[i]
						+ "</span></td><td class=white_r width=400px><span class=txt_normal>"
						+ prodDescr
						+ "</span></td><td class=white_r width=50px><span class=txt_normal>"
						+ allProdQty[i]
						+ "</span></td><td class=white_r width=100px><span class=txt_normal>"
						+ allProdPrice[i]

						+ "</span></td><td class=white_r width=100px><span class=txt_normal>"
						+ allProdPriceTotalS[i]
						+ "</span></td>"

						+ "<td class=white_c width=20px><span class=txt_normal>"
						+ allProdTaxTotalS[i]
						+ "</span></td> <td class=white_r width=100px><span class=txt_normal>"
						+ allProdTotalS[i] + "</span></td></tr>";

			}
		}
		// The tax heading carries "AAA", replaced with the rate, then "Tax" is replaced with the
		// tax name.
		String DETAIL = "<div class=detail > "+ "<table class=detail>"+
		"<tr> <td class=blue width=350px><span class=txt_normal>Name</span></td> <td class=blue width=400px><span class=txt_normal>Description</span></td> "+
		 "<td class=blue width= 50px><span class=txt_normal>Qty</span></td>  <td class=blue width=100px><span class=txt_normal>Price Each</span></td>  "+
		 "<td class=blue width=100px><span class=txt_normal>Price Total</span></td>  "+
		 "<td class=blue width=100px><span class=txt_normal>Total Tax AAA%</span></td>"+"<td class=blue width=100px><span class=txt_normal>Total "+
		 "</span></td> </tr>";


	
		try {DETAIL = DETAIL.replaceAll("AAA", db_ord_tax_pcnt);
			 DETAIL = DETAIL.replaceAll("Tax", db_tax_name);
		}  catch (Exception e) { 
			
		} 
		DETAIL += rows;

		String orderSubTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
				orderSubTotal);
		String orderDiscTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
				orderDiscTotal);
		String orderTaxTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
				orderTaxTotal);

		String docTaxTotal = "<tr> "+
		"<td class=white_w width=350px></td>"+
		"<td class=white_w width=400px></td>"+
		"<td class=white_w width= 50px></td>"+
		"<td class=white_l colspan=3><span class=txt_normal>Tax Total:</span></td>"+
		"<td class=white_r width=100px><span class=txt_normal>";
		 docTaxTotal = docTaxTotal.replaceAll("Tax",  db_tax_name);
		 
		 
		String docSubTotal = "<tr> "+
		 "<td class="+"white_w width=350px></td>"+
		 "<td class="+"white_w width=400px></td>"+
		 "<td class="+"white_w width= 50px></td>"+
		 "<td class="+"white_l colspan=3><span class=txt_normal>Items Total (incl. Tax):</span></td>"+
		 "<td class=white_r width=100px><span class=txt_normal>";
		docSubTotal = docSubTotal.replaceAll("Tax", db_tax_name);

		// The footer starts at the items total; this layout has no S&H row.
		String FOOTER = 
	 docSubTotal + orderSubTotalS+"</span></td> </tr>"+
	 "<tr> "+
	 "<td class=white_w width=350px></td>"+
	 "<td class=white_w width=400px></td>"+
	 "<td class=white_w width= 50px></td>"+
	 "<td class=white_l colspan=3><span class=txt_normal>Discount Total:</span></td>"+
	 "<td class=white_r width=100px><span class=txt_normal>"+orderDiscTotalS+"</span></td> </tr>"+
	 docTaxTotal+orderTaxTotalS+"</span></td> </tr>"+
    	"<tr> "+
	    "<td class=white_w width=350px></td>"+
	    "<td class=white_w width=400px></td>"+
	    "<td class=white_w width= 50px></td>"+
	    "<td class=white_l colspan=3><span class=txt_normal>Total:</span></td>"+
	    "<td class=white_r width=100px><span class=txt_normal>"+db_ord_total+"</span></td> </tr>"+
		"<tr><td class=white_w width=350px></td>"+
		"<td class=white_w width=400px></td>"+
		"<td class=white_w width= 50px></td>"+
		"<td class=white_l colspan=3><span class=txt_normal>Paid:</span></td>"+
		"<td class=white_r width=100px><span class=txt_normal>"+db_ord_pay_amt_S+"</span></td></tr>"+
		"<tr><td class=white_w width=350px></td>"+
		"<td class=white_w width=400px><span class=txt_normal><i>Thank you for your business</td>"+
		"<td class=white_w width= 50px></td>"+
		"<td class=white_l colspan=3><span class=txt_normal>Total Due:</span></td>"+
		"<td class=white_r width=100px><span class=txt_normal>"+db_ord_pay_balance+"</span></td></tr>";

 

		String disclosureText = mMainDbHelper.getDisclosureText();

		String DISCLOSURE_TEXT = "<p/><div class=disclaimer > "
				+ "<span class=txt_small> "
				+ disclosureText + "</span> " + "</div>";

		// Assembled in the same order as the sale documents.
		String myHtmlBody = MY_COMPANY + DOC + CLIENT + DOC_NOTES + DETAIL
				+ FOOTER + "</table></div>" + CUST_SIGN + DISCLOSURE_TEXT
				+ " </body></html>";

		return myHtmlBody;
	}

	
	
	private String createHtmlBody_SERVICE_SP(String db_ord_pfx, String db_tax_name, String db_ord_s_h_S,
			String db_ord_pay_amt_S) {

		// Spanish service layout; it mirrors the English service one with translated labels.
		int descrCol;
		String prodDescr;

		String MY_COMPANY = "<div class=company>"
				+ "<table  class=company_div>"
				+ "<tr><td class=company_name_part valign=top >"
				+ "<table  class= company_name  >"
				+ 
				"<tr><td><span class=co_name>"+mMainDbHelper.getMyCompanyName()+"</span></td></tr>" +
				"\t<tr><td><span class=txt_normal>&nbsp;</span></td></tr>"+
				"\t<tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyAddr()+"</span></td></tr>"+
				"<tr><td><span class=txt_normal>Tel. "+mMainDbHelper.getMyCompanyPhone()+"&nbsp;&nbsp;&nbsp; Fax. "+
				                                                                           mMainDbHelper.getMyCompanyFax()+"</span></td></tr>"+
			    "<tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyEmail()+"</span></td></tr>"+
			    "<tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyWeb()+"</span></td></tr>"+
			    "<tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyMore()+"</span></td></tr>"+
			    "</table>"
				+ "</td> ";
		// The type is translated, and the date below is locale-formatted as in the English service
		// version.
		String wrk_doc_type = HtmlTemplateSaleSP.docType(db_ord_type);
		
		String db_ord_date_Loc = Utility.date_Screen_Format_Locale(db_ord_date);
		

		String DOC = "<td class=company_doc_part valign=top> "
				+ "<table  class=company_nbr_date >"
				+ "<tr><td colspan=2 align=right><span class=doc_name>"+wrk_doc_type+"</span></td></tr>"
				+ "<tr><td colspan=2><span class=txt_normal>&nbsp;</span></td></tr>"
				+ "<tr><td class=blue_sm><span class=txt_normal>N\u00famero</span></td>"
				+ "<td class=blue_sm><span class=txt_normal>Fecha</span></td> </tr>"
				+ "<tr><td class=white_sm><span class=txt_normal>"
				+ db_ord_pfx
				+ db_ord_nbr
				+ "</span></td>"
				+ "<td class=white_sm><span class=txt_normal>"
				+ db_ord_date_Loc
				+ "</span></td></tr>" + "</table></td></tr> </table></div>";

		String CLIENT = "<div class=client > "
				+ "<table class=client> "
				+ "<tr><td class=blue_mid><span class=txt_normal>Nombre / Direcci\u00f3n</span></td><td> \t</td>  </tr>"
				+ "<tr><td class=white_mid><span class=txt_normal>"
				+ db_ord_cl_name + " <br/>" + db_ord_cl_bsaddr + " <br/>"
				+ db_ord_cl_email + " <br/>" + db_ord_cl_phone
				+ "</span></td>" + "<td></td></tr></table></div>";
		// Spanish notes heading with the same four columns.
		String docNotesHead = "<div class=notes > "
				+ "<table class=detail>"
				+ "<tr> <td class=white_h width=740px><span class=txt_normal>Recuerdo</span></td>  <td class=white_h width=240px><span class=txt_normal>Forma de pago</span></td>"
				+ "<td class=white_h width=100px><span class=txt_normal>T\u00e9rmino</span></td>  <td class=white_h width=90px><span class=txt_normal>Tax</span></td> </tr>\t";

		docNotesHead = docNotesHead.replaceAll("Tax", db_tax_name);

		String DOC_NOTES = docNotesHead + "<tr>" + "<td class=white_l width=740px><span class=txt_normal>"
				+ db_ord_memo
				+ "</span></td>"
				+ " <td class=white_l width=240px><span class=txt_normal>"
				+ db_ord_pay_memo
				+ "</span></td>"
				+ " <td class=white_l width=100px><span class=txt_normal>"
				+ db_ord_term
				+ "</span></td>"
				+ "<td class=white_l width=90px><span class=txt_normal>"
				+ db_ord_tax_pcnt + "</span></td>" + "</tr>"
				+ "</table></div>";

		Utility.l("i", "<><><>DOC_NOTES="+DOC_NOTES);
		
		
		String rows = "";
		if (nbrOfProdInShopCart > 0) {
		 	descrCol = mMainDbHelper.getProdDescrColNumber();
			for (int i = 0; i < nbrOfProdInShopCart; i++) {
		 		prodDescr = "";
		 		if (descrCol>-1) {
			 		try {
			 			long wkProdId = Long.valueOf(allProdId[i]);
			 			prodDescr = mMainDbHelper.getProdDescrByProdId(wkProdId, descrCol);
			 		} catch (Exception e) {}
		 		}
				rows += "<tr><td class=white_l width=350px><span class=txt_normal>"
						+ allProdName[i]
						+ "</span></td><td class=white_r width=400px><span class=txt_normal>"
						+ prodDescr
						+ "</span></td><td class=white_r width=50px><span class=txt_normal>"
						+ allProdQty[i]
						+ "</span></td><td class=white_r width=100px><span class=txt_normal>"
						+ allProdPrice[i]

						+ "</span></td><td class=white_r width=100px><span class=txt_normal>"
						+ allProdPriceTotalS[i]
						+ "</span></td>"

						+ "<td class=white_c width=20px><span class=txt_normal>"
						+ allProdTaxTotalS[i]
						+ "</span></td> <td class=white_r width=100px><span class=txt_normal>"
						+ allProdTotalS[i] + "</span></td></tr>";

			}
		}
		// As in the other layouts, "AAA" and "Tax" in the heading are replaced with the rate and
		// the tax name.
		String DETAIL = "<div class=detail > "+ "<table class=detail>"+
		"<tr> <td class=blue width=350px><span class=txt_normal>Nombre</span></td> <td class=blue width=400px><span class=txt_normal>Descripci\u00f3n</span></td> "+
		 "<td class=blue width= 50px><span class=txt_normal>Cantidad</span></td>  <td class=blue width=100px><span class=txt_normal>Precio</span></td>  "+
		 "<td class=blue width=100px><span class=txt_normal>Precio Total</span></td>  "+
		 "<td class=blue width=100px><span class=txt_normal>Total Tax AAA%</span></td>"+"<td class=blue width=100px><span class=txt_normal>Total "+
		 "</span></td> </tr>";


	
		try {DETAIL = DETAIL.replaceAll("AAA", db_ord_tax_pcnt);
			 DETAIL = DETAIL.replaceAll("Tax", db_tax_name);
		}  catch (Exception e) { 
			
		} 
		DETAIL += rows;

		String orderSubTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
				orderSubTotal);
		String orderDiscTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
				orderDiscTotal);
		String orderTaxTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
				orderTaxTotal);

		String docTaxTotal = "<tr> "+
		"<td class=white_w width=350px></td>"+
		"<td class=white_w width=400px></td>"+
		"<td class=white_w width= 50px></td>"+
		"<td class=white_l colspan=3><span class=txt_normal>Tax Total:</span></td>"+
		"<td class=white_r width=100px><span class=txt_normal>";
		 docTaxTotal = docTaxTotal.replaceAll("Tax",  db_tax_name);
		 
		 
		// This footer starts with "Precio Total", the items total.
		String docSubTotal = "<tr> "+
		 "<td class="+"white_w width=350px></td>"+
		 "<td class="+"white_w width=400px></td>"+
		 "<td class="+"white_w width= 50px></td>"+
		 "<td class="+"white_l colspan=3><span class=txt_normal>Precio Total:</span></td>"+
		 "<td class=white_r width=100px><span class=txt_normal>";
		docSubTotal = docSubTotal.replaceAll("Tax", db_tax_name);

		String FOOTER = 
	 docSubTotal + orderSubTotalS+"</span></td> </tr>"+
	 "<tr> "+
	 "<td class=white_w width=350px></td>"+
	 "<td class=white_w width=400px></td>"+
	 "<td class=white_w width= 50px></td>"+
	 "<td class=white_l colspan=3><span class=txt_normal>Descuento Total:</span></td>"+
	 "<td class=white_r width=100px><span class=txt_normal>"+orderDiscTotalS+"</span></td> </tr>"+
	 docTaxTotal+orderTaxTotalS+"</span></td> </tr>"+
    	"<tr> "+
	    "<td class=white_w width=350px></td>"+
	    "<td class=white_w width=400px></td>"+
	    "<td class=white_w width= 50px></td>"+
	    "<td class=white_l colspan=3><span class=txt_normal>Total:</span></td>"+
	    "<td class=white_r width=100px><span class=txt_normal>"+db_ord_total+"</span></td> </tr>"+
		"<tr><td class=white_w width=350px></td>"+
		"<td class=white_w width=400px></td>"+
		"<td class=white_w width= 50px></td>"+
		"<td class=white_l colspan=3><span class=txt_normal>Pago:</span></td>"+
		"<td class=white_r width=100px><span class=txt_normal>"+db_ord_pay_amt_S+"</span></td></tr>"+
		"<tr><td class=white_w width=350px></td>"+
		"<td class=white_w width=400px></td>"+
		"<td class=white_w width= 50px></td>"+
		"<td class=white_l colspan=3><span class=txt_normal>Total a pagar:</span></td>"+
		"<td class=white_r width=100px><span class=txt_normal>"+db_ord_pay_balance+"</span></td></tr>";

 

		String disclosureText = mMainDbHelper.getDisclosureText();

		String DISCLOSURE_TEXT = "<p/><div class=disclaimer > "
				+ "<span class=txt_small> "
				+ disclosureText + "</span> " + "</div>";

		// Assembled like the other templates.
		String myHtmlBody = MY_COMPANY + DOC + CLIENT + DOC_NOTES + DETAIL
				+ FOOTER + "</table></div>" + CUST_SIGN + DISCLOSURE_TEXT
				+ " </body></html>";

		return myHtmlBody;
	}
	

    // Defines the database Adapter
    // ###
    // ### UI Screen text fields.
    //
    // Current order line items. Master table:

	// ##########################################################################
	//
	// #####
	// ##### S-T-A-R-T // Format text body for e-mail. //
	//
	private String prepareTxtEmail() {
		// Builds the fixed-width plain-text body for the Java mail path from the scr_* snapshot
		// and the cart arrays; prepareEmail refreshes the snapshot before calling it.
		String br = "\n";
		String bigSpace = "                                             ";
		String smallSpace = "       ";
		String divider = "===================================================================================";
		// Column heading for the item lines; the item column is padded to 35 characters so the
		// amounts line up.
		String header = "Itm#  Item                              Price       Qty     Tax       Total       ";

		double wrkDouble = 0.00;
		String wrkCurrency = "";

		// txt_eMail is rebuilt from scratch on each call.
		txt_eMail = br;

		txt_eMail = txt_eMail + br + mMainDbHelper.getMyCompanyName();
		txt_eMail = txt_eMail + br + mMainDbHelper.getMyCompanyAddr();
		txt_eMail = txt_eMail + br + mMainDbHelper.getMyCompanyPhone();
		txt_eMail = txt_eMail + br + mMainDbHelper.getMyCompanyFax();
		txt_eMail = txt_eMail + br + mMainDbHelper.getMyCompanyEmail();
		txt_eMail = txt_eMail + br + mMainDbHelper.getMyCompanyWeb();

		// The document type in capitals, then number, P.O., date and status indented under it.
		txt_eMail = txt_eMail + br + smallSpace + smallSpace + smallSpace + scr_docTypeUpper;
		txt_eMail = txt_eMail + br + bigSpace + scr_docType + " No. : " + scr_ordNbr;
		txt_eMail = txt_eMail + br + bigSpace + " P.O. #   : " + scr_ordPoNbr;
		txt_eMail = txt_eMail + br + bigSpace + " Date     : " + scr_ordDate;

		txt_eMail = txt_eMail + br + bigSpace + " Status   : " + scr_docStatus;

		txt_eMail = txt_eMail + br + "To : ";
		txt_eMail = txt_eMail + br + scr_clientName;
		txt_eMail = txt_eMail + br + scr_cleintAddr;
		txt_eMail = txt_eMail + br + scr_clientEmail;
		txt_eMail = txt_eMail + br + scr_clientPhone;

		txt_eMail = txt_eMail + br;

		// Ship date, ship-via and shipping address print only when non-null; empty strings still
		// print their label.
		if (null != scr_ordShipDate) {
			txt_eMail = txt_eMail + br + "Ship Date   : " + scr_ordShipDate;
		}
		if (null != scr_ordShipVia) {
			txt_eMail = txt_eMail + br + "Ship via    : " + scr_ordShipVia;
		}
		if (null != scr_clientSAddr) {
			txt_eMail = txt_eMail + br + "Ship address: " + scr_clientSAddr;
		}
		txt_eMail = txt_eMail + br; // extra blank line for delimiter.

		// Order memo exist?
		if (null != scr_ordOrderMemo) {
			txt_eMail = txt_eMail + br + "Order memo  : " + scr_ordOrderMemo + br;
		}
		txt_eMail = txt_eMail + br; // extra blank line for delimiter.

		// ###
		// ### Line item products
		// ###
		if (nbrOfProdInShopCart > 0) {

			txt_eMail = txt_eMail + br + divider;
			txt_eMail = txt_eMail + br + header;
			txt_eMail = txt_eMail + br + divider;

			for (int i = 0; i < nbrOfProdInShopCart; i++) {
				// Each item line starts with the product id and name.
				String msg = allProdId[i] + "  " + allProdName[i];
				String spaces = "";

				int nbrSpaces = 0;
				// A name longer than 29 characters is split into 29-character pieces on separate
				// lines, and the last piece continues below.
				int len = msg.length();

				// #####
				// ##### Displaying LONG 'item lines' on multiple rows.
				// #####
				while (len > 29) {
					txt_eMail = txt_eMail + br + msg.substring(0, 29);
					msg = msg.substring(29);
					len = (null == msg) ? 0 : msg.length();
				}
				// #####
				// ##### Formatting extra spaces after the item name.
				// ##### Since "len" is the length of the remaining portion of
				// ##### of item name.
				if (len < 35) {
					// The last piece is padded to 35 characters: "12  Blue widget" is 15
					// characters, so 20 spaces follow it.
					nbrSpaces = 35 - len;
					for (int j = 0; j < nbrSpaces; j++) {
						spaces = spaces + " ";
					}
				}
				// Price, quantity, taxable flag and the raw double line total follow, separated by
				// fixed gaps.
				txt_eMail = txt_eMail + br + msg + spaces + allProdPrice[i] + smallSpace + allProdQty[i] + smallSpace
						+ allProdTaxbl[i] + smallSpace + allProdTotal[i];
			}
			txt_eMail = txt_eMail + br + divider;

		} else {
			txt_eMail = txt_eMail + br + smallSpace + "No items";
		}

		// #####
		// ##### Summary part
		// #####
		String wrkS = new String();
		// ### Shipping & handling:
		wrkDouble = 0.00;
		// S&H is parsed from the snapshot text; text that does not parse, such as text still
		// carrying a currency symbol, counts as 0.
		if (null != scr_ordSnH) {
			if (!scr_ordSnH.equals("")) {

				scr_ordSnH = scr_ordSnH.trim();
				try {
					wrkDouble = Double.valueOf(scr_ordSnH);
				} catch (Exception e) {
					Utility.l("e", " === OrderNewEdit.prepareTxtEmail(): Error converting scr_ordSnH=" + scr_ordSnH + " to double number. \n e=" + e);
					wrkDouble = 0.0;
				}
			}
		}
		wrkS = Utility.CurrencyFormatter(wrkCurrencySymbol, wrkDouble);
		txt_eMail = txt_eMail + br + bigSpace + "    S&H: " + wrkS;

		// The total is the formatted screen text as stored.
		txt_eMail = txt_eMail + br + bigSpace + "  Total: " + scr_ordTotal;

		// --- Payments:
		// ### Paid
		wrkDouble = 0.00;
		if (null != scr_ordPayAmt) {
			if (!scr_ordPayAmt.equals("")) {
				scr_ordPayAmt = scr_ordPayAmt.trim();
				try {
					wrkDouble = Double.valueOf(scr_ordPayAmt);
				} catch (Exception e) {
					Utility.l("e", " === OrderNewEdit.prepareTxtEmail(): Error converting scr_ordPayAmt=" + scr_ordPayAmt + " to double number. \n e=" + e);
					wrkDouble = 0.0;
				}
			}
		}
		wrkCurrency = Utility.CurrencyFormatter(wrkCurrencySymbol, wrkDouble);
		txt_eMail = txt_eMail + br + bigSpace + "   Paid: " + wrkCurrency;

		// The balance is the screen text when present, otherwise a formatted zero.
		if (null != scr_ordPayBalance && !scr_ordPayBalance.equals("")) {
			wrkCurrency = scr_ordPayBalance;
		} else {
			wrkDouble = 0.00;
			wrkCurrency = Utility.CurrencyFormatter(wrkCurrencySymbol, wrkDouble);
		}
		txt_eMail = txt_eMail + br + bigSpace + "Balance: " + wrkCurrency;
		txt_eMail = txt_eMail + br + smallSpace + "=========================";
		txt_eMail = txt_eMail + br + smallSpace + scr_ordPayMethod + " : " + scr_ordPayMemo;

		// The tax rate line prints whenever the snapshot has a rate.
		if (null != scr_ordTaxRate) {
			txt_eMail = txt_eMail + br + smallSpace + "_________________________";
			txt_eMail = txt_eMail + br + smallSpace + " Tax Rate: " + scr_ordTaxRate + "%";
		}
		txt_eMail = txt_eMail + br + br;
		Utility.l("i","=== OrderNewEdit.prepareTxtEmail(): txt_eMail= \n" + txt_eMail + "\n");
		return txt_eMail;
	}
	// #####
	// ##### E-N-D // Format text body for e-mail. //
	//

	// ##########################################################################
	// ##########################################################################
	// ###########################################################################
	// ### ListActivity
	// ### S-T-A-R-T
	// #####

	class IconicAdapter extends ArrayAdapter<String> {
		/**
		 * Cart list adapter over the allProdId array it was built with. Because a new adapter is
		 * set after each recalculation, positions always match the current allProd* arrays.
		 */
		Activity context;

		IconicAdapter(Activity context) {

			// The array passed here fixes the row count; the placeholder array gives one "empty"
			// row.
			super(context, R.layout.shopping_cart_prod_row, allProdId);
			this.context = context;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = context.getLayoutInflater();

			// ### Editable View:
			final View row = inflater.inflate (R.layout.shopping_cart_prod_row,null);
			// A fresh row is inflated for every call, so listeners never carry over from a reused
			// view; the position is captured for them.
			final int MY_POSITION = position;

			// ####
			// #### Prepare active shopping cart lines
			// ####
			if (null != allProdId && (null == allProdId || !allProdId[0].equals("empty"))) {

				// ### Prod short name
				TextView label = (TextView) row.findViewById(R.id.title);
				// Discount rows show the name built during recalculation, for example "10.0%
				// <for-text> Widget".
				label.setText(allProdName[position]);

				// ### Prod qnty
				EditText qty = (EditText) row.findViewById(R.id.qty);
				qty.setText(allProdQty[position]);

				// Quantity edits are stored and trigger a recalculation as they are typed.
				qty.addTextChangedListener(new TextWatcher() {

					// Afterwards, focus moves back to the list.
					public void afterTextChanged(Editable s) {
						// ### Move focus from the Qty widget to the list.
						l1.requestFocus();
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						Utility.l("i", "=== OrderNewEdit.IconicAdapter().addTextChangedLis"
										+ "tener().onTextChanged(): " + "\n   s=" + s
										+ ", start=" + start + ", before=" + before
										+ ", after=" + count);
						// Empty text counts as 0. Unparsable text is logged and also leaves 0.
						double dblQty = 0.00;
						String wrkS2 = "";
						if (null != s) {
							try {
								wrkS2 = s.toString();
								wrkS2 = wrkS2.trim();
								if (wrkS2.equals("")) {
									dblQty = 0.00;
								} else {
									dblQty = Double.parseDouble(wrkS2);
								}
							} catch (Exception e) {
								Utility.l("e", "=== OrderNewEdit.IconicAdapter() newQtyS=" + s.toString() + e);
							}
						} else {
							dblQty = 0.00;
						}
						// The quantity is stored in double form: "3" becomes "3.0".
						wrkS2 = dblQty + "";

						// Every keystroke on a product line writes it to the database before the
						// refresh check.
						if (allProdDiscFlag[MY_POSITION] == null) {
							// Only product rows are written; quantity edits on a discount row
							// change nothing in the draft. The raw price text is written back so
							// the price is not re-formatted.
							mMainDbHelper.insert_update_CurrentOrderField_Product(
									"PRODUCT", allProdId[MY_POSITION], allProdName[MY_POSITION],
									allProdPriceRaw[MY_POSITION], wrkS2, allProdTaxbl[MY_POSITION]);
						}

						// ### Some minor optimization:
						//
						if ((null == allProdQty) || ( !(MY_POSITION < allProdQty.length) ||
							  !allProdQty[MY_POSITION].equals(wrkS2)) ) {
							// Recalculation happens only when the stored quantity differs from the
							// new one. A row showing "3.0" with "3" typed is unchanged and skips
							// the refresh.
							showProductsOnCheckoutScreen(); // recalculate everything.
						}
					}
				});

				// ### Price & total
				TextView price = (TextView) row.findViewById(R.id.price);
				// Price shown as formatted during recalculation; negative for discount rows.
				price.setText(allProdPrice[position]);
				//
				// ## Row taxable
				//
				TextView rowtaxable = (TextView) row.findViewById(R.id.rowtaxable);
				String rowTaxableS = "";
				if (null != allProdTaxbl && null != allProdTaxbl[position] &&
					allProdTaxbl[position].equalsIgnoreCase("yes")) {
					// "T" marks a taxable line and "-" any other, discount rows included.
					rowTaxableS = "T";
				} else {
					rowTaxableS = "-";
					}
				rowtaxable.setText(rowTaxableS);

				TextView linetotal = (TextView) row.findViewById(R.id.line_total);
				// Line total shown: tax-inclusive for products, the negative discount amount for
				// discount rows.
				String wrkS = Utility.CurrencyFormatter(wrkCurrencySymbol,
							allProdTotal4Scr[position]);
				linetotal.setText(wrkS);

				// ### Del button activation & event.
				Button deleteButton = (Button) row.findViewById(R.id.line_del);
				// Delete removes this draft row, identified by its draft id and formatted price,
				// and recalculates the cart.
				deleteButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						Utility.l("i", "==== OrderNewEdit. about to delete line position="+ MY_POSITION);

						mMainDbHelper.deleteProdFromCurrentOrder(
								all_id_at_db[MY_POSITION], allProdPrice[MY_POSITION] );

						// #
						// # Rewrite status of screen:
						// #
						showProductsOnCheckoutScreen();
					}
				});

			} else {
				//
				// ### If nothing in the shopping cart -
				// ### DO NOT SHOW ANY UI Command Buttons.
				//
				TextView label = (TextView) row.findViewById(R.id.title); 
				// The placeholder row shows "empty" and hides the quantity field and the delete
				// button.
				label.setText("empty");
				
				TextView wrk = (TextView) row.findViewById(R.id.qty);
				wrk.setVisibility(View.GONE);
				wrk = (Button) row.findViewById(R.id.line_del);
				wrk.setVisibility(View.GONE);
			}
			// A new view is returned each time; convertView is not reused.
			return (row);
		}
	}
	// #####
	// ##### E-N-D // ListActivity // AREA
	// ###########################################################################
	// ###########################################################################
}
