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

/**
 * Acts as its own click and key listener, so views can register this activity directly.
 */
public class OrderNewEdit extends ListActivity implements View.OnClickListener, View.OnKeyListener{

	public static final String PRODUCT_TABLE_NAME_UP_DOWN_LOAD	= "product";
	public static final String VENDOR_TABLE_NAME_UP_DOWN_LOAD	= "vendor";
	public static final String CLIENT_TABLE_NAME_UP_DOWN_LOAD	= "client";
	/**
	 * Static, so the chosen download table is shared by every instance and kept while the process
	 * lives. It defaults to the client table.
	 */
	public static String downloadFileName = CLIENT_TABLE_NAME_UP_DOWN_LOAD;
	public static String downloadFileFormat = "csv";
	public static String exportFileFormat   = "csv";
	/**
	 * Stays null until a format is chosen, so check for null before comparing it.
	 */
	public static String importFormat = null;
	/**
	 * Static flags shared across instances rather than kept per screen.
	 */
	public static boolean sAnswer;
	public static String sDB;
	public static final String EXPORT_FILE_NAME = "/sdcard/export.xml";
	/**
	 * Prefix and suffix of a CSV backup path. With a table name such as "client" between them, the
	 * path reads "/sdcard/backup_client.csv".
	 */
	public static final String EXPORT_FILE_NAME_FOR_CVS_TABLE_1 = "/sdcard/backup_";
	public static final String EXPORT_FILE_NAME_FOR_CVS_TABLE_2 = ".csv";
	public static final String EMAIL_WITH_IMAGE = "withImg";
	public static final String EMAIL_WITHOUT_IMAGE = "withoutImg";
	private long selectedClientId;
	String mCurrDBName ;
	/**
	 * Both start on the "demo" database until another one is chosen.
	 */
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

	ConnectivityManager connectivity;
	NetworkInfo activeNetInfo;
	NetworkInfo wifiInfo;
	NetworkInfo mobileInfo;

	/**
	 * Placeholder shown for a time that has not been recorded.
	 */
	private static final String TIME_UNDEFINED = "00:00";

	/**
	 * Dialog id. It is matched separately from the activity request codes, so 0 does not clash
	 * with them.
	 */
	private static final int DATE_DIALOG_ID = 0;
	/**
	 * Holds the month exactly as DatePicker reports it, so it is zero-based: January is 0 and
	 * December is 11. Add 1 before showing it or saving it as a calendar month.
	 */
	private int mYear;
	private int mMonth;
	int mDay;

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
	 * Request codes for launched activities. Each value from 101 to 112 must stay distinct, or a
	 * returned result would be routed to the wrong handler.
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
	private String docType = "";
	private String imgPath = "";
	private String scr_prodDescr = "";
	private int currTab = 0;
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
	 * Stays -1 until a product id is assigned.
	 */
	private long currentProdId = -1;
	private String wrkCurrencySymbol = "$";
	private String wrkAmountS;
	private String wrkBalanceS;
	private String wrkOrdTotalS;
	/**
	 * Each screen string starts as an empty string, not null, so it can be concatenated or
	 * compared before the form is filled.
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
	private String CUST_SIGN;
	String[] clientNames;
	String [] productNames;
	String [] productPrice;
	String [] productTaxable;
	String [] productDesc;
	String [][] prodDetail;
	String [] prodNames;
	String [][] vendDetail;
	String [] vendNames;

	String [] valToInsert;
	String   custom_atribute;
	String   custom_value;
	long [] productId;
	String [] productImage;

	public String mBarCode = new String();
	/**
	 * Records which date button opened the picker, so the picked date goes to the right field. It
	 * defaults to "shipping".
	 */
	private String what_calendar_button_was_pressed = "shipping";
	private String cameFrom = "OrderNewEdit";
	private int nbrOfProdInShopCart = 0;
	private String[] all_id_at_db;
	private String[] allProdName;
	/**
	 * Starts as a single placeholder element rather than null or empty. Code reading it before the
	 * cart is filled therefore sees length 1.
	 */
	private String[] allProdId = {"empty"};
	private String[] allProdQty ;
	private String[] allProdPrice ;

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

	private String[] ordStatusArray;
	private String ordStatus;
	static String[] docStatusArray;
	static String[] docTypeArray;


	/**
	 * Null until a tax rate is read. Unlike the other screen strings, it does not start empty.
	 */
	private String wrkTaxRateS = null;
	/**
	 * A "N" flag, so products start as not taxable unless this is changed.
	 */
	private String taxAll_Default = "N";
	/**
	 * Running order amounts start at zero and are built up as lines and payments are added.
	 */
	private double orderTotal = 0;
	private double orderSubTotal = 0;
	private double orderDiscTotal = 0;
	private double orderTaxTotal = 0;
	private double payAmount = 0;
	private double payBalance = 0;
	private int mShowShipping = 0;


	/**
	 * Column positions start at -1, meaning not yet located. Using a -1 index on a row array would
	 * throw.
	 */
	private int nbrOfCol = -1;
	private int prodNameCol1 = -1;
	private int priceCol1 = -1;
	private int taxableCol1 = -1;
	private int descrCol1 = -1;
	private int barcodeCol = -1;
	private String fileNameForSDCard = "";
	public String progressRpt = "";
	/**
	 * Volatile, so a write from one thread is seen by a loop reading it on another thread without
	 * extra locking.
	 */
	volatile boolean stop = false;

	private String  mCurr_OrderTableName;

	private String eMail = "";
	private String txt_eMail = "";
	private String emailSubject = "";
	private String emailShortMsg = "";
	private int emailErrorStep = 0;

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
	private boolean getDocFromDb = false;

	// Stores the picked date and refreshes the date field on screen
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			Utility.l("i", " *** 2 ********** year=" + year + ", monthOfYear=" + monthOfYear + ", dayOfMonth=" + dayOfMonth);
			// Copied as given. The listener receives monthOfYear already zero-based, so no offset
			// is applied here.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			// Runs only after all three fields are set, so the display never mixes the old and new
			// date.
			updateDisplay();
			Utility.l("i", " *** 3 ********** mYear=" + mYear + ", mMonth=" + mMonth + ", mDay=" + mDay);
		}
	};
}
