/*
 * Builds an order report for one day or for a date range, and shows it as a table with totals, a
 * pie chart or a bar chart. onCreate reads the report type, shows the matching date fields, and
 * wires the date picker and the three run buttons; each button sets reportForm and calls runRpt.
 * runRpt loads on a worker thread, which fills the ord*, tot* and per-day range fields through
 * MainDbAdapter. A Handler on the UI thread then draws the chosen form from those same fields. A
 * run counter and a lock on the activity let one load run at a time and show only the latest run.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Holds the report inputs, the loaded per-order and per-day data, and the views they are drawn
 * into. A load fills the fields, and whichever show method the run's reportForm selects then reads
 * them, so a show method sees only what the last completed load left.
 */
public class Report_1 extends Activity {
 /* ========================================================================
  * This handles 
  *   1. general Order report (one day, date range) 
  *       runs and image on the screen
  *   2. Run and show report on the screen
  *     ========================================================================
  */
    private MainDbAdapter mMainDbHelper; 
    /**
     * Read from the "reportType" extra. Loading and the show methods treat any value except
     * RANGE_DAY_1_RPT as one day.
     */
    private int reportType = 0;      // 0-one day, 1-day range
    
	private LinearLayout one_day_LL;
	private LinearLayout day_range_LL;
	
    private LinearLayout month_LL;
 
	private LinearLayout client_LL;
    /**
     * The loads read the text of these fields, not the picker's date fields, so whatever they
     * display is what the query uses.
     */
    private EditText scrOneDay;
    private EditText scrRangeDay1;
    private EditText scrRangeDay2;
    private Bundle b;
    
    private String sql_when = "";
	
    /**
     * Chooses how handleMessage draws a finished run: TABLE_RPT_FORM, PIE_RPT_FORM or
     * BAR_RPT_FORM, with any other value drawing the table. Each run button sets it just before
     * runRpt, and it is read when the load completes, not when it starts.
     */
    private int reportForm = 0;
	private static final int TABLE_RPT_FORM = 0;
	private static final int PIE_RPT_FORM = 1;
	private static final int BAR_RPT_FORM = 2;
	
    private LinearLayout noTotalsLayout;
    private LinearLayout totalsLayout;
    
    private GraphicalView BarChartView;
    private LinearLayout barChart;
    
    String[] items;
    String[][] itemsDetail;
    long[] itemsRowId;
    AlertDialog showDownloadDialog_1;
	
	private String cameFrom = null;
	private String selectSql = null;
	private boolean recFound = false;
	/**
	 * Number of day rows the last range load wrote into the *RangeRow arrays; the range table and
	 * the range bar chart read only indexes 0 to daysBetween-1. A one-day load leaves it
	 * unchanged.
	 */
	private int daysBetween = 0;
	
    /**
     * Order numbers from the last one-day query, one per cursor row in cursor order, or null when
     * that query found nothing. A range load runs the one-day query once per day, so afterwards
     * this holds only the last day's orders.
     */
    private int[] ordNumbers = null;
    private String[] ordNumbersStr;
    /**
     * Per-day arrays of a range load, each allocated with maxRangeDays slots and indexed by the
     * day's offset from the start date; slot i holds that day's mm-dd-yyyy key or its sums.
     */
    private String[] dateRangeRow;
    private int[] totOrdersRangeRow;
    private double[] totBalanceRangeRow;
    private double[] totAmountRangeRow;
    private double[] totTotalRangeRow;
    private double[] totCostRangeRow;
    private double[] totTaxRangeRow;
    private double[] totDiscountRangeRow;
    /**
     * Parallel per-order arrays with the same length and order as ordNumbers, filled by
     * getOtherOrderData. For Estimate, Proposal and Quote documents only ordDocType, ordClient and
     * ordDate are set, and the money and status slots stay null.
     */
    private String[] ordDocType;
    private String[] ordClient;
    private String[] ordDate;
    private String[] ordBalance;
    private String[] ordAmount;
    private String[] ordTotal;
    private String[] ordTax;
    private String[] ordDiscount;
    private String[] ordCost;
    /**
     * Starts as a one-element marker array; setNewTable_OneDay treats a first element equal to
     * NO_ORDERS as no data.
     */
    private String[] ordStatus = {NO_ORDERS};
	
    private int nbrOfOrders;
    
    /**
     * Sums for one day's query. getOneDayRptData zeroes them before each query, and the range loop
     * copies them into the day's row and then zeroes them again.
     */
    private int totOrders = 0;
    private double totBalance = 0, totAmount = 0, totTotal = 0, totCost = 0, totTax = 0, totDiscount = 0;
    /**
     * Currency code the totals are formatted with, and whether every non-blank currency seen
     * during the run matched it. getOrderListsAndTotals resets both at the start of each load.
     */
    private String ordCurrency = "";
    private boolean theSameCurrency = true;
    
    private TableLayout totalTl;
    private TableRow totalTlTr,tltr;
    private TableLayout tl;
    
    /**
     * Dialog of the latest run only; each run also keeps its own reference so that it can dismiss
     * the dialog it showed.
     */
    private ProgressDialog progDailog;
    // The number of the latest run; a run that is no longer the latest loads and shows nothing.
    private volatile int rptRun = 0;
    
    private static final String NO_ORDERS = "Empty";
    
	private static final int ONE_DAY_RPT = 0;
	private static final int RANGE_DAY_1_RPT = 1;         // use components 1 and 2
	private static final int RANGE_DAY_2_RPT = 2;
    
	private static final int ACTIVITY_LOGOUT=102;
	private static final int ACTIVITY_HELP=103;

	private TextView totOrdersTv;
	private TextView totPaidTv;
	private TextView totBalanceTv;
	private TextView totCostTv;
	private TextView totTotalTv;
	private TextView totTaxTv;
	private TextView totDiscountTv;
    
    
    /**
     * Upper bound on the days in one range load, and the size of every per-day array.
     */
    private final int  maxRangeDays = 1000;
    /**
     * Sums across all days of a range load, each a running total of the per-day values added after
     * every day's query.
     */
    private int totOrdersRange = 0;
    private double totBalanceRange = 0, totAmountRange = 0, totTotalRange = 0, totCostRange = 0, totTaxRange = 0, totDiscountRange = 0;
    
    private int cartRowIdx = 0;
    
    // date
    private int mYear;
    /**
     * Last date chosen in any picker, with a 0-based month as Calendar gives it; each picker
     * dialog opens on these values when it is first created.
     */
    private int mMonth;
    private int mDay;
    /**
     * Range dates. updateDisplay copies a picked date in with a 0-based month, but
     * getDateRangeRptData overwrites them by parsing the field text with a 1-based month and then
     * subtracting one.
     */
    private int mYear1;
    private int mMonth1;
    private int mDay1;
    private int mYear2;
    private int mMonth2;
    private int mDay2;
    /**
     * Records which field opened the date picker: 0 for the one-day field, or RANGE_DAY_1_RPT or
     * RANGE_DAY_2_RPT for the range fields. The range fields set it each time they open their
     * picker, as the Activity creates each id's dialog once (onCreateDialog) and reuses it.
     */
    private int dateDialogId = 0;  

    @Override
    public void onCreate(Bundle savedInstanceState) { 
    	super.onCreate(savedInstanceState);
        mMainDbHelper = new MainDbAdapter(this);
        mMainDbHelper.open();
        
        Intent intent=getIntent();
        b=intent.getExtras();

        if ( b!= null) { 
           // getInt gives 0 when the extra is missing, which selects the one-day layout;
           // RANGE_DAY_2_RPT and any unknown value also fall through to one_day.
           reportType = b.getInt("reportType");
           Utility.l("i", "===Report_1.onCreate() reportType=" + reportType);
       
           setContentView(R.layout.report_1);   
   		   one_day_LL = (LinearLayout) findViewById(R.id.report_day_1);
		   day_range_LL = (LinearLayout) findViewById(R.id.report_day_range);
		
		   scrOneDay = (EditText) findViewById(R.id.order_date);
		   ImageButton runRptButton = (ImageButton) findViewById(R.id.run_my_report);
		   runRptButton.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {
			      reportForm = TABLE_RPT_FORM;  
		       	  runRpt();  
			   }
		   });
		   
		   ImageButton pieChartButton = (ImageButton) findViewById(R.id.pie_chart);
		   pieChartButton.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {
			      reportForm = PIE_RPT_FORM;  
		       	  runRpt();  
			   }
		   });
		   
		   ImageButton barChartButton = (ImageButton) findViewById(R.id.line_chart);
		   barChartButton.setOnClickListener(new View.OnClickListener() {
			   public void onClick(View v) {
			      reportForm = BAR_RPT_FORM;  
		       	  runRpt();  
			   }
		   });
		   
		   noTotalsLayout = (LinearLayout) findViewById(R.id.NoTotalsLayout);
		   totalsLayout = (LinearLayout) findViewById(R.id.TotalsLayout);
		   totOrdersTv = (TextView) findViewById(R.id.tot_orders);
		   totPaidTv = (TextView) findViewById(R.id.tot_paid);
		   totBalanceTv = (TextView) findViewById(R.id.tot_balance);
		   totCostTv = (TextView) findViewById(R.id.tot_cost);
		   totDiscountTv = (TextView) findViewById(R.id.tot_discount);
		   totTaxTv = (TextView) findViewById(R.id.tot_tax);
		   totTotalTv = (TextView) findViewById(R.id.tot_total);
		   
		   // initiate calendar for date picker
		   final Calendar c = Calendar.getInstance();
		   // Seeds the picker's first dialog with today's date; one_day and day_range fill the
		   // field text separately.
		   mYear = c.get(Calendar.YEAR);
		   mMonth = c.get(Calendar.MONTH);
		   mDay = c.get(Calendar.DAY_OF_MONTH);
		   
		   switch ( reportType ) {
		   case ONE_DAY_RPT:    one_day(); break;
           case RANGE_DAY_1_RPT: day_range(); break;
	       default:    one_day();
		   }
        }
     }


    /**
     * Shows only the one-day block, fills its field with today's date in screen form, and makes
     * any click or touch on the field open dialog 0. The touch listener returns true, so the touch
     * is consumed by opening the picker.
     */
    public void one_day() {
       one_day_LL.setVisibility(View.VISIBLE);
       day_range_LL.setVisibility(View.GONE);
       
	   scrOneDay = (EditText) findViewById(R.id.order_date);
	   String today = Utility.date_Screen_Format();
	   scrOneDay.setText(today);
	   scrOneDay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			    showDialog(0);
			}
		});
	   scrOneDay.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				showDialog(0);
		        return true;
			}
		});
	}
    
    
    /**
     * Shows only the range block and fills both fields with today's date. Each field sets
     * dateDialogId before calling showDialog, because the dialog for an id is created once and
     * then reused, and onCreateDialog, which also sets the id, runs only that first time.
     */
    public void day_range() {
       one_day_LL.setVisibility(View.GONE);
       day_range_LL.setVisibility(View.VISIBLE);
       
	   scrRangeDay1 = (EditText) findViewById(R.id.order_date_1);
	   scrRangeDay2 = (EditText) findViewById(R.id.order_date_2);
	   
	   String today = Utility.date_Screen_Format();
	   scrRangeDay1.setText(today);
	   scrRangeDay2.setText(today);
	   
	   scrRangeDay1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			    dateDialogId = RANGE_DAY_1_RPT;
			    showDialog(RANGE_DAY_1_RPT);
			}
		});

	   scrRangeDay1.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				dateDialogId = RANGE_DAY_1_RPT;
				showDialog(RANGE_DAY_1_RPT);
		        return true;
			}
		});
	   
	   scrRangeDay2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			    dateDialogId = RANGE_DAY_2_RPT;
			    showDialog(RANGE_DAY_2_RPT);
			}
		});

	   scrRangeDay2.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				dateDialogId = RANGE_DAY_2_RPT;
				showDialog(RANGE_DAY_2_RPT);
		        return true;
			}
		});
	}

	
	// the callback received when the user "sets" the date in the dialog
	private DatePickerDialog.OnDateSetListener mDateSetListener =
	    new DatePickerDialog.OnDateSetListener() {
	        // One listener serves all three dialogs: it stores the picked date with a 0-based
	        // month, then lets updateDisplay route it to the field named by dateDialogId.
	        public void onDateSet(DatePicker view, int year, 
	                              int monthOfYear, int dayOfMonth) {
	            mYear = year;
	            mMonth = monthOfYear;
	            mDay = dayOfMonth;
			Utility.l("i", "=== Report_1.DatePickerDialog.OnDateSetListener(): mYear=" + mYear + ", mMonth=" + mMonth + ", mDay=" + mDay); 
	            updateDisplay();
	        }
	    };

		@Override
	    protected Dialog onCreateDialog(int id) {
			// The dialog opens on the date held when this id's dialog was first created; later
			// showDialog calls reuse that dialog without passing through here.
			dateDialogId = id;
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
	    }
	    
		
	    /**
	     * Writes the picked date as m-d-yyyy, with the month turned 1-based and nothing
	     * zero-padded; month index 2 and day 5 give "3-5-" followed by the year.
	     * formatDateForCriteria later pads this to mm-dd-yyyy for the query.
	     */
	    private void updateDisplay() {
	        String screenDate = new StringBuilder()
	                .append(mMonth + 1).append("-")
	                .append(mDay).append("-")
	                .append(mYear).toString();
	        Utility.l("i", "=== Report_1.updateDisplay(): reportType=" + reportType + ", dateDialogId=" + dateDialogId + ", mMonth=" + mMonth + ", mDay=" + mDay + ", mYear=" + mYear);
	        switch ( dateDialogId ) {
	        case 0: 
	     	   scrOneDay.setText(screenDate);
	     	   break;
	        case RANGE_DAY_1_RPT: 
	           // Range picks are also copied here, but getDateRangeRptData reparses the field text
	           // and does not read these copies.
	           mYear1 = mYear;
	           mMonth1 = mMonth;
	           mDay1 = mDay;
	     	   scrRangeDay1.setText(screenDate);
	     	   break;
	     	case RANGE_DAY_2_RPT: 
	     	   mYear2 = mYear;
	     	   mMonth2 = mMonth;
	     	   mDay2 = mDay;
	     	   scrRangeDay2.setText(screenDate);
	     	   break;
		default: scrOneDay.setText(screenDate);
	       }
	        Utility.l("i", "=== Report_1.updateDisplay(): AFTER reportType=" + reportType + ", dateDialogId=" + dateDialogId + " \n 1: " + mMonth1 + "-"+ mDay1 + "-" + mYear1 + 
	        		                        " \n 2: " + mMonth2 + "-"+ mDay2 + "-" + mYear2);
	    }

	    
        /**
         * The Handler is created on the UI thread, so handleMessage runs there and may touch
         * views. The worker thread only fills fields. A failure while loading is logged and the
         * message is still sent, so the chosen form draws whatever the fields hold. Cancelling the
         * progress dialog does not stop the thread, but one load runs at a time and only the
         * latest run is shown.
         */
        public void runRpt() { 
    	  // Each run takes a new number first. An earlier run whose thread has not yet entered the
    	  // lock then skips its load, and any earlier run's message is ignored.
    	  final int run = ++rptRun;
    	  final Handler handler = new Handler() {
    		   @Override
    		   public void handleMessage(Message msg) {
   		   // msg.what carries the run number sent by the worker; messages from runs that are no
   		   // longer the latest are dropped before anything is drawn.
   		   if ( msg.what != rptRun ) return;
   		   switch ( reportForm ) {
			   case TABLE_RPT_FORM: showTableRpt(); break;
			   case PIE_RPT_FORM: showPieRpt(); break;
			   case BAR_RPT_FORM: showBarRpt(); break;
			   default: showTableRpt();
   		   }
 		   }
    	  };  // --- end of Handler
    	  
    	  // A new dialog is created for each run. runDialog below keeps this run's reference
    	  // because the next run replaces progDailog, and each worker must dismiss the dialog it
    	  // showed.
    	  progDailog = new ProgressDialog(this);
    	  progDailog.setCancelable(true);
    	  progDailog.setMessage("Loading...");
    	  progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    	  progDailog.show();
    	  final ProgressDialog runDialog = progDailog;   // this run's own dialog

    	  Thread thread = new Thread() {
    	   public void run() {
    		  try {  
    		    Utility.l("i", "==== Report_1.runRpt(): ====== INSIDE THREAD! =====");

		        synchronized (Report_1.this) {
		          // Locks on the activity so that two loads never write the shared fields at once
		          // and onDestroy cannot close the adapter in the middle of a load. The run number
		          // is checked again inside the lock, because a newer run or onDestroy may have
		          // moved it while this thread waited.
		          if ( run == rptRun ) getOrderListsAndTotals();
		        }
		     
    		  } catch (Exception e) {
    			  Utility.l("e", "==== Report_1.runRpt(): inside Thread e=" + e);
    		  }
    		  
	          // Sent even after a skipped or failed load; handleMessage discards it unless this
	          // run is still the latest one.
	          handler.sendEmptyMessage(run);
	          // Dialog.dismiss may be called from any thread, so the worker closes its own dialog
	          // directly after queuing the message.
	          runDialog.dismiss();
  	       }
  	      };
  	      thread.start();
   	 }
        
        
    /**
     * Redraws the table and the totals from the last load. RANGE_DAY_1_RPT uses the per-day rows
     * and range sums; every other type uses the per-order arrays and day sums.
     */
    public void showTableRpt() {
   		   switch ( reportType ) {
		   case ONE_DAY_RPT: setNewTable_OneDay();
		                     setTotals_OneDay();
		   break;
		   case RANGE_DAY_1_RPT: setNewTable_DayRange();
		                         setTotals_DayRange();
		   break;
		   default: setNewTable_OneDay();
		            setTotals_OneDay();
   		   }
      }
    
    
    /**
     * Picks the pie chart source the same way showTableRpt picks the table: range sums for
     * RANGE_DAY_1_RPT, day sums otherwise.
     */
    public void showPieRpt() {
  		   switch ( reportType ) {
		   case ONE_DAY_RPT:    pieChartOneDay();
		   break;
		   case RANGE_DAY_1_RPT:   pieChartRange();
		   break;
		   default: pieChartOneDay();
  		   }
      }

    /**
     * Picks the bar chart source like the other show methods: one bar per day for RANGE_DAY_1_RPT,
     * four summary bars otherwise.
     */
    public void showBarRpt() {
  		   switch ( reportType ) {
		   case ONE_DAY_RPT:    barChartOneDay();
		   break;
		   case RANGE_DAY_1_RPT:   barChartRange();
		   break;
		   default: barChartOneDay();
  		   }
     }
    
    
    
    /**
     * Runs on the worker thread inside the activity lock. It branches on reportType the same way
     * the show methods do, so the load and its display agree on one day versus a range. It then
     * builds ordNumbersStr from whatever ordNumbers the load left.
     */
    private void getOrderListsAndTotals() { 
    	String sqlWhere = "";
	 	Utility.l("i", "==== Report_1.getOrderListsAndTotals(): 1. reportType=" + reportType);
		// One currency check for the whole run, so a range compares the currencies of all its days
		ordCurrency = "";
		theSameCurrency = true;
		 
		switch ( reportType ) {
	    	case ONE_DAY_RPT:    sqlWhere = createRptOneDay_Where();
	    	                     getOneDayRptData(sqlWhere);
	    	break;
			case RANGE_DAY_1_RPT:   getDateRangeRptData();
			break;
			default:  sqlWhere = createRptOneDay_Where();
                      getOneDayRptData(sqlWhere);
	   }
	   
	   // After a range load this reflects only the last day's query, because each day resets
	   // ordNumbers; it is null when that day had no orders.
	   if ( ordNumbers != null ) {
           int ordNbrL = ordNumbers.length;
           Utility.l("i", "==== Report_1.getOrderListsAndTotals(): ordNbrL=" + ordNbrL);
       	   ordNumbersStr = new String[ordNbrL];
           for ( int i=0; i<ordNbrL; i++ ) {
               Utility.l("i", "==== Report_1.getOrderListsAndTotals(): ordNumbers[" + i + "] = " + ordNumbers[i]);
              	ordNumbersStr[i] = ordNumbers[i] + ""; 
           }
       }
    	 
    }

  //-------------------------------------------------
    
    private void getOneDayRptData(String sqlWhere) {
		 // An empty filter fetches every order number. When the cursor is null or empty, recFound
		 // is false, ordNumbers is null and the tot* fields are zero.
		 Cursor c;
		 // Resets the one-day results before querying, so a day without orders leaves zero sums
		 // and a null ordNumbers for the range loop to copy.
		 recFound = false; ordNumbers = null; nbrOfOrders = 0; totOrders = 0;
		 totBalance = 0; totAmount = 0; totTotal = 0; totCost = 0; totTax = 0; totDiscount = 0;
         Utility.l("i", "==== Report_1.getOneDayRptData(): 3. sqlWhere=" + sqlWhere);

  		 if ( sqlWhere != null && sqlWhere.trim().length() > 0) {
	   	   c = mMainDbHelper.fetchOrderWithFilterAndSort("CUSTOM_ORDER", sqlWhere);
  	   } else {
           c = mMainDbHelper.fetchAllOrderNbr("CUSTOM_ORDER");
  	   }
/******
* allOrdNumber cursor contain: 0-orderNumber
*******/
  	   if ( c == null) {
 		 Utility.l("i", "==== Report_1.getOrderList(): OrderTable is empty! cursor is NULL ");
		 recFound = false;
  	   } else {
	     // Ties the cursor to the activity's lifecycle until it is read and closed below.
	     startManagingCursor(c);
	     // Column 0 is read before the first moveToNext, so the loop relies on the adapter
	     // returning the cursor already on its first row.
	     nbrOfOrders = c.getCount();
		 Utility.l("i", "==== Report_1.getOrderList(): OrderTable has nbrOfOrders=" + nbrOfOrders);
   	   
   	    if ( nbrOfOrders > 0 ) {
   		  recFound = true;
     	  ordNumbers = new int[nbrOfOrders];
	   	  int wrkOrdNumber;
	   	  for ( int i=0; i<nbrOfOrders; i++ ) {
	   	      wrkOrdNumber = c.getInt(0);
	   		  ordNumbers[i] = wrkOrdNumber;
	       Utility.l("i", "==== Report_1.getOrderList(): ordNumbers[" + i + "] = " + wrkOrdNumber);
 	   		  c.moveToNext();
	   	  }
	   	  
	   	  // Must run after ordNumbers is filled, because it looks up the remaining fields for each
	   	  // number in that array.
	   	  getOtherOrderData(nbrOfOrders);
	   	  
   	     } else {
	        recFound = false;
   	     }  
   	     // Reached whenever the cursor is non-null, whether or not it had rows, so each such
   	     // cursor is closed.
   	     stopManagingCursor(c);
   	     c.close();
   	   }  
    }

   	/**
   	 * Builds the one-day filter from the one-day field. An empty or unparsable field gives the
   	 * value '' in the filter, so the query then matches only orders whose DATE value is empty.
   	 */
   	private String createRptOneDay_Where() {
        Utility.l("i", "==== Report_1.createRptOneDay_Where(): 2.1. ");
        String yyyymmddCreiteria = formatDateForCriteria(scrOneDay);
		String sqlWhere = getWhere(yyyymmddCreiteria);
   		return sqlWhere;
  	} 
   	
   	/**
   	 * Pads the month and day of an m-d-yyyy field to two digits, so "3-5-yyyy" becomes
   	 * "03-05-yyyy" and "11-20-yyyy" passes unchanged; the year is whatever follows the second
   	 * dash. Returns "" for a missing or blank field. It also returns "" when a dash is missing,
   	 * because substring then throws before the result is assigned.
   	 */
   	private String formatDateForCriteria(EditText scrOneDay) {
   		String yyyymmddCreiteria = "";
    if (scrOneDay == null || scrOneDay.getText() == null || scrOneDay.getText().toString() == null) {
        Utility.l("i", "==== Report_1.formatDateForCriteria(): 2.1.a. scrOneDay == null, so return nothing");
   		return "";
   	}
	  	 
	  	 String scrDateFld = scrOneDay.getText().toString();
  	   	 if ( scrDateFld == null || scrDateFld.trim().equals("") ) {
  	   		 return yyyymmddCreiteria;
  	   	 }
	  	 
  		 // convert screen date from m-d-yyyy to mm-dd-yyyy to search for this day or range
	  	 try {
         	    int pos = scrDateFld.indexOf("-");
         	    String mm, dd, yyyy;
         	    // pos is the index of the first dash, so pos 1 means the part before it has one
         	    // digit.
         	    if ( pos == 1 ) {
         	    	mm = "0" + scrDateFld.substring(0, pos);
         	    } else {
         	    	mm = scrDateFld.substring(0, pos);
         	    }
         	    scrDateFld = scrDateFld.substring(pos+1);
         	    
          	    pos = scrDateFld.indexOf("-");
          	  
         	    if ( pos == 1 ) {
         	    	dd = "0" + scrDateFld.substring(0, pos);
         	    } else {
         	    	dd = scrDateFld.substring(0, pos);
         	    }
         	    
         	    yyyy = scrDateFld.substring(pos+1);
         	  yyyymmddCreiteria = mm + "-" + dd + "-" + yyyy;
	  	 } catch (Exception e) {
	  		Utility.l("e", "===Report_1.getStringFromDate(): error convert to yyyymmdd scrDateFld=" + scrDateFld +
                    "\n   e=" + e 
                    );
	  	  }

  		  return yyyymmddCreiteria;
  	}

   	
   	// ********************************************************************
   	private String getWhere(String yyyymmddCreiteria) {
	   // quotes are doubled so the value stays inside the SQL string literal
	   String filterSql = " WHERE CURR_ORD_FIELD_NAME = 'DATE' AND CURR_ORD_FIELD_VALUE = '" +  String.valueOf(yyyymmddCreiteria).replace("'", "''") + "'";
 	   Utility.l("i", "=== Report_1.createRptOneDay_Where(): 2.4. filterSql=\n" + filterSql);
	  return filterSql;
   	}
    
    
  //-------------------------------------------------
    
    private void getDateRangeRptData() {
      
   	      Calendar newCurrDate;
   	      
   	      totOrdersRange = 0;
   	      totBalanceRange = 0; totAmountRange = 0; totTotalRange = 0; totCostRange = 0; totTaxRange = 0; totDiscountRange = 0;
   	      
   	      dateRangeRow = new String[maxRangeDays];
   	      
   	      totOrdersRangeRow = new int[maxRangeDays];
   	      totBalanceRangeRow = new double[maxRangeDays];
   	      totAmountRangeRow = new double[maxRangeDays];
   	      totTotalRangeRow = new double[maxRangeDays];
   	      totTaxRangeRow = new double[maxRangeDays];
   	      totDiscountRangeRow = new double[maxRangeDays]; 

   	   String scrDayFrom = formatDateForCriteria(scrRangeDay1);
   	   String scrDayTo = formatDateForCriteria(scrRangeDay2);
	   String todayYMD = Utility.todayYMD();
   	      
	   Utility.l("i", "************** scrDayFrom=" + scrDayFrom + ", scrDayTo=" + scrDayTo + ", todayYMD=" + todayYMD);

	   String today = Utility.date_Screen_Format();
   	      
	   // A 10-character mm-dd-yyyy key is split by position: characters 0-1 are the month, 3-4 the
	   // day and 6 onward the year, with the month still 1-based here. Otherwise the code parses
	   // today's screen date when it is 8 characters long, or uses zeros.
	   if ( scrDayFrom != null && scrDayFrom.length() == 10 ) {
		   String wrk = scrDayFrom.substring(0,2);
		   mMonth1 = Integer.valueOf(wrk).intValue(); mDay1 = Integer.valueOf(scrDayFrom.substring(3,5)).intValue(); mYear1 = Integer.valueOf(scrDayFrom.substring(6)).intValue();
	   } else if ( today != null && today.length() == 8 ) {
		   mYear1 = Integer.valueOf(today.substring(0, 5)).intValue(); mMonth1 = Integer.valueOf(today.substring(5,7)).intValue(); mDay1 = Integer.valueOf(today.substring(7)).intValue();
	   } else {
     	   mMonth1 = 0; mDay1 = 0; mYear1 = 0;
	   }
   	      
	   if ( scrDayTo != null && scrDayTo.length() == 10 ) {
		   String wrk = scrDayTo.substring(0,2);
		   mMonth2 = Integer.valueOf(wrk).intValue(); mDay2 = Integer.valueOf(scrDayTo.substring(3,5)).intValue(); mYear2 = Integer.valueOf(scrDayTo.substring(6)).intValue();
	   } else if ( today != null && today.length() == 8 ) {
		   mYear2 = Integer.valueOf(today.substring(0, 5)).intValue(); mMonth2 = Integer.valueOf(today.substring(5,7)).intValue(); mDay2 = Integer.valueOf(today.substring(7)).intValue();
	   } else {
	        mMonth2 = 0; mDay2 = 0; mYear2 = 0;
	   }

    	Utility.l("i", "************** Date1 y-m-d=" + mYear1+"-"+mMonth1+"-"+mDay1);
    	Utility.l("i", "************** Date2 y-m-d=" + mYear2+"-"+mMonth2+"-"+mDay2);

    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cFrom = null;
        Calendar cTo = null;


 	    Utility.l("i", "************** scrDayFrom=" + scrDayFrom + ", scrDayTo=" + scrDayTo + ", todayYMD=" + todayYMD);

      // **** don't forget --  mMonth1/2 are 0 based, so subtract 1
      mMonth1--;
      mMonth2--;
   	  Utility.l("i", "****new******* Date1 y-m-d=" + mYear1+"-"+mMonth1+"-"+mDay1);
   	  Utility.l("i", "****new******* Date2 y-m-d=" + mYear2+"-"+mMonth2+"-"+mDay2);
   	   
        cFrom = Calendar.getInstance();
      // set changes only the year, month and day; the time of day stays as getInstance gave it, so
      // cFrom and cTo each carry the moment they were created.
      cFrom.set(mYear1, mMonth1, mDay1);
	  Utility.l("i", "From Date is : " + sdf.format(cFrom.getTime()));
   
        cTo = Calendar.getInstance();
	  cTo.set(mYear2, mMonth2, mDay2);
	  Utility.l("i", "To   Date is : " + sdf.format(cTo.getTime()));
	  
 	    //**** reverse the dates to be correct
 	    if ( cFrom != null && cTo != null ) {  
   	     // Calendar.equals also compares milliseconds, so same-day dates pass through before() or
   	     // equals(), because cFrom was created no later than cTo.
   	     if ( cFrom.before(cTo) || cFrom.equals(cTo) ) {
    	       Utility.l("i", "********** dates are OK");
   	     } else {
   		   Calendar cTemp = cFrom;
   		   cFrom = cTo;
   		   cTo = cTemp;
   		}
 	   }
       
  	       Utility.l("i", "cFrom-cTO :" + sdf.format(cFrom.getTime()) + " - " + sdf.format(cTo.getTime()));
        
       Calendar currDate = Calendar.getInstance();
       // newCurrDate is the same object as cFrom, so stepping it also moves cFrom; cFrom is not
       // read again after this line.
       newCurrDate = cFrom;
       
       String newCurrDateS;
       daysBetween = 0;
	   
       boolean keepRunning = true;
      
       do {
  		  int mm = newCurrDate.get(Calendar.MONTH); // Note: zero based!
		  int dd = newCurrDate.get(Calendar.DAY_OF_MONTH);
		  int yy = newCurrDate.get(Calendar.YEAR);
		  
		  // Calendar months are 0-based, so one is added before building the mm-dd-yyyy key that
		  // the stored DATE values are compared with.
		  mm++;
		  String mmS, ddS;
		  if (mm < 10){
		    mmS = "0"+mm;
		  } else {
		    mmS = mm+"";
		  }
		  if (dd < 10){
		    ddS = "0"+dd;
		  } else {
		    ddS = dd+"";
		  }
   	       String yyyymmddCreiteria = mmS + "-" + ddS + "-" + yy;
   	     Utility.l("i", "************** yyyymmddCreiteria m-d-y=" + yyyymmddCreiteria);
         String sqlWhere = getWhere(yyyymmddCreiteria);
 	     Utility.l("i", "=== ");
         Utility.l("i", "=== Report_1.getDateRangeRptData() daysBetween=" + daysBetween + ", sqlWhere=" + sqlWhere);
         getOneDayRptData(sqlWhere);
         Utility.l("i", "=== Report_1.getDateRangeRptData() daysBetween=" + daysBetween + ", yyyymmddCreiteria=" + yyyymmddCreiteria + ", totOrders=" + totOrders + ", totTotal=" + totTotal);

         // The day's sums are read after getOneDayRptData has set them. A day with no orders still
         // gets a row with count 0, which the table skips and the range bar chart draws as a zero
         // bar.
         dateRangeRow[daysBetween] = yyyymmddCreiteria;
         totOrdersRangeRow[daysBetween] = totOrders;
         totBalanceRangeRow[daysBetween] = totBalance; totAmountRangeRow[daysBetween] = totAmount; totTotalRangeRow[daysBetween] = totTotal;   totTaxRangeRow[daysBetween] = totTax; totDiscountRangeRow[daysBetween] = totDiscount; 
         Utility.l("i", "=== Report_1.getDateRangeRptData() daysBetween=" + daysBetween + 
        		 ", totOrdersRange=" + totOrdersRange + ", totBalanceRange=" + totBalanceRange + ", totTotalRange=" + totTotalRange
        		 );
         
         // The range sums are built from the same per-day values that go into the rows, with
         // totCost added to the range only, since there is no cost row.
         totOrdersRange += totOrders;
         totBalanceRange += totBalance; totAmountRange += totAmount; totTotalRange += totTotal; totCostRange += totCost; totTaxRange += totTax; totDiscountRange += totDiscount; 

	     // The per-day totals are zeroed after they are copied.
	     totOrders = 0;
	     totBalance = 0; totAmount = 0; totTotal = 0; totCost = 0; totTax = 0; totDiscount = 0;
    
	     try {
		  // Calendar.add rolls the month and year over, so stepping past a month's last day gives
		  // the first day of the next month.
		  newCurrDate.add(Calendar.DATE, 1);
		  newCurrDateS = sdf.format(newCurrDate.getTime());
        Utility.l("i", "\n\n************** newCurrDateS=" + newCurrDateS + ", cTo=" + sdf.format(cTo.getTime()) + "\n\n");
   	     } catch (Exception e) {
       Utility.l("i", "\n\n********* ERROR newCurrDate=" + sdf.format(newCurrDate.getTime()) + ", e=" + e); 
	     }
   	     daysBetween++;
      // This stops once maxRangeDays rows exist and days remain, so the last index written is 999
      // and the per-day arrays never overflow.
      if ( daysBetween >= maxRangeDays && !newCurrDate.after(cTo) ) {
    	Utility.l("i", "\n\n* BREAK ************* daysBetween=" + daysBetween + ", maxRangeDays=" + maxRangeDays + "\n\n"); 
 	    final String maxMsg = getText(R.string.rpt_max_rec_nbr_1).toString() + maxRangeDays + getText(R.string.rpt_max_rec_nbr_2).toString();
 	    // this runs on the worker thread, the toast has to be shown on the UI thread
 	    runOnUiThread(new Runnable() {
 	    	public void run() {
 	    		Toast.makeText(Report_1.this, maxMsg, Toast.LENGTH_LONG).show();
 	    	}
 	    });
    	keepRunning = false;
      }

        Utility.l("i", "\n\n************** newCurrDate=" + sdf.format(newCurrDate.getTime()) + ", cTo=" + sdf.format(cTo.getTime()) + "\n\n"); 
 	    // Checked after the step, so the start day is always written, and the loop ends once the
 	    // next day falls after cTo.
 	    if ( newCurrDate.after(cTo) ) {
              Utility.l("i", "\n\n* BREAK ************* newCurrDate=" + sdf.format(newCurrDate.getTime()) + ", cTo=" + sdf.format(cTo.getTime()) + "\n\n"); 
 	    	keepRunning = false;
        }
     
   	   } while (keepRunning);
    }
  

    /**
     * Looks up each order's fields one at a time through get_OrderField and fills the per-order
     * arrays at the same index as ordNumbers. Money fields are read and summed only for documents
     * that count money; Estimate, Proposal and Quote, compared trimmed and ignoring case, do not.
     * A blank money value counts as 0.00.
     */
    private void getOtherOrderData(int nbrOfOrders) {
	   boolean countMoney;
   	   totOrders = nbrOfOrders;
       totBalance = 0; totAmount = 0; totTotal = 0; totCost = 0; totTax = 0; totDiscount = 0;
       
       ordDocType = new String[nbrOfOrders];
       ordClient = new String[nbrOfOrders];
       ordDate = new String[nbrOfOrders];
       ordBalance = new String[nbrOfOrders];
       ordAmount = new String[nbrOfOrders];
       ordTotal = new String[nbrOfOrders];
       ordStatus = new String[nbrOfOrders];
       ordTax = new String[nbrOfOrders];
       ordDiscount = new String[nbrOfOrders];
       ordCost = new String[nbrOfOrders];
       
       String ordFieldValue = null; 
       String nullDollarValue = "0.00";
       
       for ( int i=0; i<nbrOfOrders; i++ ) {
		   int wrkOrdNumber = ordNumbers[i];
		   
		   ordFieldValue = mMainDbHelper.get_OrderField("CUSTOM_ORDER", wrkOrdNumber, "DOCUMENT_TYPE");
	    // A missing document type, or one under three characters, shows as "doc" and counts money.
	    // A longer type keeps its first three characters, so "Return" shows as "Ret", which the
	    // PAY_AMOUNT step below turns negative.
	    if ( ordFieldValue != null && !ordFieldValue.trim().equals("") && ordFieldValue.length() >= 3 ){
	    	if ( !ordFieldValue.trim().equalsIgnoreCase("Estimate") && !ordFieldValue.trim().equalsIgnoreCase("Proposal") && !ordFieldValue.trim().equalsIgnoreCase("Quote") ) {
	    		countMoney = true;
	    	} else {
		 		countMoney = false;
		 	}
	 	   ordFieldValue = ordFieldValue.substring(0, 3);    // shorten to 3 characters 
	 	   ordDocType[i] = ordFieldValue;
	    } else {         // ordFieldValue null or too short
	 	   ordDocType[i] = "doc";
	 	   countMoney = true;
	    }
	     
 	    ordFieldValue = mMainDbHelper.get_OrderField("CUSTOM_ORDER", wrkOrdNumber, "CLIENT_NAME");
        ordClient[i] = ordFieldValue;
        
    // get currency and check to see if all is the same
        ordFieldValue = mMainDbHelper.get_OrderField("CUSTOM_ORDER", wrkOrdNumber, "ORD_CURRENCY");
 	    if ( ordFieldValue == null  ) ordFieldValue = "";
 	    // The run's first order's currency is the reference; a day's first order takes it only
 	    // while no earlier day gave one. A later order with a different non-blank
 	    // code sets theSameCurrency false, which hides the money totals, and that code becomes the
 	    // new reference.
 	    if ( i == 0 && ordCurrency.equals("") ) {
 	    	ordCurrency = ordFieldValue.trim();
 	    } else {
           if ( ordCurrency == null || ordCurrency.trim().equals("") ) {
        	   // previous currency is missing, theSameCurrency stays as it is
           } else {
        	 if ( ordFieldValue == null || ordFieldValue.trim().equals("") ) {
        		 // blank currency keeps theSameCurrency as it is
        	 } else {
        		 ordFieldValue = ordFieldValue.trim();
        		 if ( !ordCurrency.equals(ordFieldValue) ) {
        			 ordCurrency =  ordFieldValue;
        			 theSameCurrency = false;
        		 }
        	 }
           }
        }
        
        ordFieldValue = mMainDbHelper.get_OrderField("CUSTOM_ORDER", wrkOrdNumber, "DATE");
        if ( ordFieldValue==null || ordFieldValue.trim().equals("") ) {
        	// A missing date is shown as 00-00-0000.
        	ordDate[i] = "00-00-0000";
        } else {
            ordDate[i] = ordFieldValue;
        }
        
        if ( countMoney ) {
	       ordFieldValue = mMainDbHelper.get_OrderField("CUSTOM_ORDER", wrkOrdNumber, "PAY_BALANCE");
     	   if ( ordFieldValue==null || ordFieldValue.trim().length() == 0 ) {
     		   ordFieldValue = nullDollarValue;
     	   }
           ordBalance[i] = ordFieldValue;
           // Each value is parsed with the currency known so far in this run.
           double wrk = Utility.ConvertStringToDoubleWRound(ordFieldValue, ordCurrency);
	       totBalance += wrk;
	
	       ordFieldValue = mMainDbHelper.get_OrderField("CUSTOM_ORDER", wrkOrdNumber, "PAY_AMOUNT");
     	   if ( ordFieldValue==null || ordFieldValue.trim().length() == 0 ) {
     		   ordFieldValue = nullDollarValue;
     	   }
     	   // Return documents are matched on the three-character code "ret", so their paid amount
     	   // is negated both in the row and in totAmount, while their balance and total are kept
     	   // as stored.
     	   if ( ordDocType[i] != null && ordDocType[i].equalsIgnoreCase("ret") ) {
     		   ordFieldValue = Utility.makeAmt_Negative(ordFieldValue);
     	   }
        
           ordAmount[i] = ordFieldValue;
           wrk = Utility.ConvertStringToDoubleWRound(ordFieldValue, ordCurrency);
	       totAmount += wrk;
	        
	       ordFieldValue = mMainDbHelper.get_OrderField("CUSTOM_ORDER", wrkOrdNumber, "ORD_TOTAL");
     	   if ( ordFieldValue==null || ordFieldValue.trim().length() == 0 ) {
     		   ordFieldValue = nullDollarValue;
     	   }
           ordTotal[i] = ordFieldValue;
           wrk = Utility.ConvertStringToDoubleWRound(ordFieldValue, ordCurrency);
	       totTotal += wrk;
	        
	       ordFieldValue = mMainDbHelper.get_OrderField("CUSTOM_ORDER", wrkOrdNumber, "STATUS");
	       if ( ordFieldValue==null || ordFieldValue.trim().equals("") ) {
	   		   // A blank status is shown as Open.
	   		   ordStatus[i] = "Open";
	   	   } else {
	           ordStatus[i] = ordFieldValue;
           }
	
	       ordFieldValue = mMainDbHelper.get_OrderField("CUSTOM_ORDER", wrkOrdNumber, "ORD_TOTAL_TAX");
     	   if ( ordFieldValue==null || ordFieldValue.trim().length() == 0 ) {
     		   ordFieldValue = nullDollarValue;
     	   }
           ordTax[i] = ordFieldValue;
           wrk = Utility.ConvertStringToDoubleWRound(ordFieldValue, ordCurrency);
	       totTax += wrk;
	        
	       ordFieldValue = mMainDbHelper.get_OrderField("CUSTOM_ORDER", wrkOrdNumber, "ORD_TOTAL_DISCOUNT");
     	   if ( ordFieldValue==null || ordFieldValue.trim().length() == 0 ) {
     		   ordFieldValue = nullDollarValue;
     	   }
           ordDiscount[i] = ordFieldValue;
           wrk = Utility.ConvertStringToDoubleWRound(ordFieldValue, ordCurrency);
	       totDiscount += wrk;
	       
	       ordFieldValue = mMainDbHelper.get_OrderField("CUSTOM_ORDER", wrkOrdNumber, "ORD_TOTAL_COST");
     	   if ( ordFieldValue==null || ordFieldValue.trim().length() == 0 ) {
     		   ordFieldValue = nullDollarValue;
     	   }
           ordCost[i] = ordFieldValue;
           wrk = Utility.ConvertStringToDoubleWRound(ordFieldValue, ordCurrency);
	       totCost += wrk;
	  
        }  // counting money
      }
       
      // Day sums are rounded once after the loop; totCost is left as summed.
      totBalance = Utility.roundDoubleCurr(totBalance);
      totAmount = Utility.roundDoubleCurr(totAmount);
      totTotal = Utility.roundDoubleCurr(totTotal);
      totTax = Utility.roundDoubleCurr(totTax);
      totDiscount = Utility.roundDoubleCurr(totDiscount);
    }

    /**
     * Closes the adapter opened in onCreate, once a running load is done.
     */
    @Override
    public void onDestroy() {
	  synchronized (this) {
		 // Moving the run number makes any queued message stale and lets a thread still waiting
		 // for the lock skip its load. Because the lock is held, a load already in progress
		 // finishes before the adapter closes.
		 rptRun++;
		 if (mMainDbHelper != null) {
			 mMainDbHelper.close();
		 }
	  }
	  super.onDestroy();
    }


    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
	  super.onCreateOptionsMenu(menu);
	  
	  // Adds three options: help, logout, and home, the last with the literal id 999 that
	  // onMenuItemSelected matches.
	  menu.add(0, ACTIVITY_HELP, 0, R.string.common_help).setIcon(android.R.drawable.ic_menu_help);									

	  menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout).setIcon(android.R.drawable.ic_menu_revert);									

      MenuItem miHome = menu.add(0, 999,  0, R.string.common_home);
	  miHome.setIcon(R.drawable.ap_6_home);

      return true;
   }

    
   @Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
	  // Handled items return true; any other id goes to the superclass.
	  switch (item.getItemId()) {
	  case 999:{
		Utility.goHome(this);
		break;
	  }
	  case ACTIVITY_LOGOUT:{
		Utility.logout(this);
		break;
	  }
	  case ACTIVITY_HELP:{
	    showHelpScreen();
	    break;
	  }
	  default:{
	    return super.onMenuItemSelected(featureId, item);
	  }
	 }
	 return true;
  }
   
    
    private void showHelpScreen() {
 	  Intent i = new Intent(this, HelpScreen.class);
	  i.putExtra("ScreenName", "Report_1");
	  startActivity(i);
   }

	 
	 public void onActivityResult(int reqCode, int resultCode, Intent data) {
		 super.onActivityResult(reqCode, resultCode, data);
		 // A result code of 100 from a started activity is passed on to this screen's caller, and
		 // this screen then finishes.
		 if (resultCode == 100) {
		    setResult(100, null);
		    finish();
		 }
     }
    
 
    
 //************************************************************************************
    private void setNewTable_DayRange() { 
       // Rebuilds the table from scratch: one bold header row, then one row for each day with at
       // least one order, for indexes 0 to daysBetween-1. Columns are the order count, the date
       // key and the day's total, paid, balance, tax and discount, printed as Java's default
       // double text, so 12.5 shows as 12.5, not 12.50.
       tl = (TableLayout) findViewById(R.id.myTableLayout);
       
       if ( tl == null ) {
          System.out.println("######## tl NOT FOUND");
       }
       
       tl.removeAllViews();

       TableRow hdr = new TableRow(this);
       hdr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
      
       TextView hdrTv0 = new TextView(this);
       hdrTv0.setTypeface(null, Typeface.BOLD);
       hdrTv0.setText("NBR");
       hdrTv0.setTextSize(14);
       hdr.addView(hdrTv0);
       
       TextView hdrTv1 = new TextView(this);
       hdrTv1.setTypeface(null, Typeface.BOLD);
       hdrTv1.setTextSize(14);
       hdrTv1.setText("DATE");
       hdr.addView(hdrTv1);
       
       TextView hdrTv2 = new TextView(this);
       hdrTv2.setTypeface(null, Typeface.BOLD);
       hdrTv2.setTextSize(14);
       hdrTv2.setText("TOTAL");
       hdr.addView(hdrTv2);
       
       TextView hdrTv3 = new TextView(this);
       hdrTv3.setTypeface(null, Typeface.BOLD);
       hdrTv3.setTextSize(14);
       hdrTv3.setText("AMT");
       hdr.addView(hdrTv3);

       TextView hdrTv4 = new TextView(this);
       hdrTv4.setTypeface(null, Typeface.BOLD);
       hdrTv4.setTextSize(14);
       hdrTv4.setText("BALANCE");
       hdr.addView(hdrTv4);
       
       TextView hdrTv5 = new TextView(this);
       hdrTv5.setTypeface(null, Typeface.BOLD);
       hdrTv5.setTextSize(14);
       hdrTv5.setText("TAX");
       hdr.addView(hdrTv5);
       
       TextView hdrTv6 = new TextView(this);
       hdrTv6.setTypeface(null, Typeface.BOLD);
       hdrTv6.setTextSize(14);
       hdrTv6.setText("DISCOUNT");
       hdr.addView(hdrTv6);
       
      hdr.setGravity(Gravity.CENTER_VERTICAL);
      tl.addView(hdr,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
     
      // Lists rows whenever a range load has run; before any range load dateRangeRow is null and
      // only the header row is shown.
      if ( ( dateRangeRow != null ) && (dateRangeRow == null || dateRangeRow[0] == null || !dateRangeRow[0].equals(NO_ORDERS)) ) {
         int ordNumbersLen = daysBetween;
         Utility.l("i", "=== Report_1.setDateRangeTable(): ordNumbersLen=" + ordNumbersLen + ", dateRangeRow.len=" + dateRangeRow.length);

         for ( int i=0; i<ordNumbersLen; i++ ) {
        	Utility.l("i", "=== Report_1.setNewTable(): -" + i + "- totOrdersRangeRow=" + totOrdersRangeRow[i]);
        	Utility.l("i", "=== Report_1.setNewTable(): -" + i + "- dateRangeRow= " + dateRangeRow[i]);
        	Utility.l("i", "=== Report_1.setNewTable(): -" + i + "- totTotalRangeRow=" + totTotalRangeRow[i]);
        	Utility.l("i", "=== Report_1.setNewTable(): -" + i + "- totAmountRangeRow=" + totAmountRangeRow[i]);
        	Utility.l("i", "=== Report_1.setNewTable(): -" + i + "- totBalanceRangeRow=" + totBalanceRangeRow[i]);
        	Utility.l("i", "=== Report_1.setNewTable(): -" + i + "- totTaxRangeRow=" + totTaxRangeRow[i]);
        	Utility.l("i", "=== Report_1.setNewTable(): -" + i + "- totDiscountRangeRow=" + totDiscountRangeRow[i]);
        	Utility.l("i", "===");
        	 // Days without orders are left out of the table, although they keep their slot; the
        	 // NBR column shows each listed day's order count.
        	 if ( totOrdersRangeRow[i] > 0 ) {
		   	     tltr = new TableRow(this);
		   	     tltr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		   	     TextView tv1 = new TextView(this);
		   	     tv1.setText(totOrdersRangeRow[i] + "");
		   	     tv1.setTextSize(18);
		   	     tltr.addView(tv1);
		
		   	     TextView tv2 = new TextView(this);
		   	     tv2.setText(dateRangeRow[i]);
		   	     tv2.setTextSize(18);
		   	     tltr.addView(tv2);
		   	     
		   	     TextView tv3 = new TextView(this);
		   	     tv3.setText(totTotalRangeRow[i] + "");
		   	     tv3.setTextSize(18);
		   	     tltr.addView(tv3);
		   	     
		   	     TextView tv4 = new TextView(this);
		   	     tv4.setText(totAmountRangeRow[i] + "");
		   	     tv4.setTextSize(18);
		   	     tltr.addView(tv4);
		   	     
		   	     TextView tv5 = new TextView(this);
		   	     tv5.setText(totBalanceRangeRow[i]+"");
		   	     tv5.setTextSize(18);
		   	     tltr.addView(tv5);
		   	     
		   	     TextView tv6 = new TextView(this);
		   	     tv6.setText(totTaxRangeRow[i]+"");
		   	     tv6.setTextSize(18);
		   	     tltr.addView(tv6);
		   	     
		   	     TextView tv7 = new TextView(this);
		   	     tv7.setText(totDiscountRangeRow[i]+"");
		   	     tv7.setTextSize(18);
		   	     tltr.addView(tv7);
		   	     
		   	    tl.addView(tltr,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
        	 }
         }
      } else {
        Utility.l("i", "=== Report_1.setDateRangeTable(): orderlist is empty");
      }
    }
    
    
  //************************************************************************************
   private void setNewTable_OneDay() { 
    // Rebuilds the table with a header and one row per loaded order: type code and number, status,
    // total, paid, balance and client, each shown as stored text. It reads every ord* array at
    // each index of ordNumbers, so those arrays must come from the same load.
    Utility.l("i", "=== Report_1.setNewTable(): ordNumbers=" + ordNumbers);
    
    tl = (TableLayout) findViewById(R.id.myTableLayout);
    
    if ( tl == null ) {
       System.out.println("######## tl NOT FOUND");
    }
    
    tl.removeAllViews();
    
    TableRow hdr = new TableRow(this);
    hdr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
   
    TextView hdrTv0 = new TextView(this);
    hdrTv0.setTypeface(null, Typeface.BOLD);
    hdrTv0.setText(R.string.ol_doc_nbr);
    hdrTv0.setTextSize(14);
    hdr.addView(hdrTv0);
    
    TextView hdrTv1 = new TextView(this);
    hdrTv1.setTypeface(null, Typeface.BOLD);
    hdrTv1.setTextSize(14);
    hdrTv1.setText(R.string.ol_doc_status);
    hdr.addView(hdrTv1);
    
    TextView hdrTv2 = new TextView(this);
    hdrTv2.setTypeface(null, Typeface.BOLD);
    hdrTv2.setTextSize(14);
    hdrTv2.setText(R.string.ol_doc_total);
    hdr.addView(hdrTv2);
    
    TextView hdrTv3 = new TextView(this);
    hdrTv3.setTypeface(null, Typeface.BOLD);
    hdrTv3.setTextSize(14);
    hdrTv3.setText(R.string.ol_doc_amount);
    hdr.addView(hdrTv3);

    TextView hdrTv4 = new TextView(this);
    hdrTv4.setTypeface(null, Typeface.BOLD);
    hdrTv4.setTextSize(14);
    hdrTv4.setText(R.string.ol_doc_balance);
    hdr.addView(hdrTv4);
    
    TextView hdrTv5 = new TextView(this);
    hdrTv5.setTypeface(null, Typeface.BOLD);
    hdrTv5.setTextSize(14);
    hdrTv5.setText(R.string.ol_doc_name);
    hdr.addView(hdrTv5);
    
   hdr.setGravity(Gravity.CENTER_VERTICAL);
   tl.addView(hdr,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
 
   // ordNumbers is null when the day had no orders, so only the header shows; the NO_ORDERS test
   // matches the initial marker in ordStatus.
   if ( (ordNumbers != null ) && (ordStatus == null || ordStatus[0] == null || !ordStatus[0].equals(NO_ORDERS)) ) {
      int ordNumbersLen = ordNumbers.length;
      Utility.l("i", "=== Report_1.setNewTable(): ordNumbersLen=" + ordNumbersLen);

      for ( int i=0; i<ordNumbersLen; i++ ) {
      Utility.l("i", "=== Report_1.setNewTable(): -" + i + "- number=" + ordNumbers[i] + 
    		  ", docType= " + ordDocType[i] + ", ordStatus=" + ordStatus[i] + ", Balance=" + ordBalance[i] +
    		  ordDocType[i] + ", date=" + ordDate[i] + ", ordClient=" + ordClient[i] + 
    		  ", ordAmount=" + ordAmount[i] +  ", ordTotal=" + ordTotal);
   
		   tltr = new TableRow(this);
		   tltr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		   
		   TextView tv1 = new TextView(this);
		   tv1.setText(ordDocType[i] + " " + ordNumbers[i]);
		   tv1.setTextSize(18);
		   tltr.addView(tv1);
		
		   TextView tv2 = new TextView(this);
		   tv2.setText(ordStatus[i]);
		   tv2.setTextSize(18);
		   tltr.addView(tv2);
		   
		   TextView tv3 = new TextView(this);
		   tv3.setText(ordTotal[i]);
		   tv3.setTextSize(18);
		   tltr.addView(tv3);
		   
		   TextView tv4 = new TextView(this);
		   tv4.setText(ordAmount[i]);
		   tv4.setTextSize(18);
		   tltr.addView(tv4);
		   
		   TextView tv5 = new TextView(this);
		   tv5.setText(ordBalance[i]);
		   tv5.setTextSize(18);
		   tltr.addView(tv5);
		   
		   TextView tv6 = new TextView(this);
		   tv6.setText(ordClient[i]);
		   tv6.setTextSize(18);
		   tltr.addView(tv6);
		   
		   tl.addView(tltr,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
      }
   } else {
     Utility.l("i", "=== Report_1.setNewTable(): orderlist is empty");
   }
 }

   public void setTotals_OneDay() {
       // Shows the count from nbrOfOrders and, when the sums are shown, formats each day sum with
       // ordCurrency through Utility.CurrencyFormatter.
       Utility.l("i", "=== Report_1.setTotals(): nbrOfOrders=" + nbrOfOrders);
       Utility.l("i", "=== Report_1.setTotals(): totAmount=" + totAmount + ", totBalance=" + totBalance + ", totCost=" + totCost + ", totTax=" + totTax + ", -- totTotal=" + totTotal);
    
       String wrkS = nbrOfOrders + "";
       totOrdersTv.setText(wrkS);
       
       // With no orders, or with mixed currencies, NoTotalsLayout is shown instead of the sums,
       // because there are none or the amounts are not in one currency. The order count is shown
       // either way.
       if ( !recFound || !theSameCurrency ) {
           noTotalsLayout.setVisibility(View.VISIBLE);
           totalsLayout.setVisibility(View.GONE);
    	   	
       } else {
           noTotalsLayout.setVisibility(View.GONE);
           totalsLayout.setVisibility(View.VISIBLE);
           wrkS = Utility.CurrencyFormatter(ordCurrency, totAmount);
           totPaidTv.setText(wrkS);
           
           wrkS = Utility.CurrencyFormatter(ordCurrency, totBalance);
           totBalanceTv.setText(wrkS);
           
           wrkS = Utility.CurrencyFormatter(ordCurrency, totCost);
           totCostTv.setText(wrkS);
           
           wrkS = Utility.CurrencyFormatter(ordCurrency, totDiscount);
           totDiscountTv.setText(wrkS);
           
           wrkS = Utility.CurrencyFormatter(ordCurrency, totTax);
           totTaxTv.setText(wrkS);
           
           wrkS = Utility.CurrencyFormatter(ordCurrency, totTotal);
           totTotalTv.setText(wrkS);
       }
   
   }
   
   
   
   
   /**
    * Works like the one-day totals but with the range count and sums. Only a currency mismatch
    * hides the sums, so a range without orders shows zero sums. ordCurrency holds the run's
    * reference code as it stood at the end of the load.
    */
   public void setTotals_DayRange() {
       Utility.l("i", "=== Report_1.setTotals_DayRange(): nbrOfOrders=" + nbrOfOrders);
       Utility.l("i", "=== Report_1.setTotals_DayRange(): totAmount=" + totAmount + ", totBalance=" + totBalance + ", totCost=" + totCost + ", totTax=" + totTax + ", -- totTotal=" + totTotal);
    
       String wrkS = totOrdersRange + "";
       totOrdersTv.setText(wrkS);
       
       if ( !theSameCurrency ) {
           noTotalsLayout.setVisibility(View.VISIBLE);
           totalsLayout.setVisibility(View.GONE);
    	   	
       } else {
           noTotalsLayout.setVisibility(View.GONE);
           totalsLayout.setVisibility(View.VISIBLE);
           wrkS = Utility.CurrencyFormatter(ordCurrency, totAmountRange);
           totPaidTv.setText(wrkS);
           
           wrkS = Utility.CurrencyFormatter(ordCurrency, totBalanceRange);
           totBalanceTv.setText(wrkS);
           
           wrkS = Utility.CurrencyFormatter(ordCurrency, totCostRange);
           totCostTv.setText(wrkS);
           
           wrkS = Utility.CurrencyFormatter(ordCurrency, totDiscountRange);
           totDiscountTv.setText(wrkS);
           
           wrkS = Utility.CurrencyFormatter(ordCurrency, totTaxRange);
           totTaxTv.setText(wrkS);
           
           wrkS = Utility.CurrencyFormatter(ordCurrency, totTotalRange);
           totTotalTv.setText(wrkS);
       }
   
   }
  
   
 //************************************************************************************
   
	//------------  PIE CHART section ROUTINE   
	    
	    public void pieChartOneDay() {
	        // Opens the chart in a separate screen through the intent that ChartFactory builds;
	        // the chart uses the day sums as they are when the intent is built.
	        Intent chartIntent = executePieChartOneDay(Report_1.this);
	        startActivity(chartIntent);
	      }
	      
	      /**
	       * Four slices in this order: paid, balance, discount and tax. They take red, yellow,
	       * green and cyan by position through buildCategoryRenderer. The values are plain sums
	       * with no currency applied.
	       */
	      public Intent executePieChartOneDay(Context context) {
	    	  int[] colors = new int[] { Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN  };
	       
	        DefaultRenderer renderer = buildCategoryRenderer(colors);
	        renderer.setBackgroundColor(Color.WHITE);
	        renderer.setChartTitleTextSize(18);
	        renderer.setLabelsTextSize(18);
	        renderer.setLegendTextSize(18);
	        
	        CategorySeries categorySeries = new CategorySeries("Report");
		   
	        String paid = getResources().getString(R.string.rpt_pie_paid);
	        String balance = getResources().getString(R.string.rpt_pie_balance);
	        String discount = getResources().getString(R.string.rpt_pie_discount);
	        String tax = getResources().getString(R.string.rpt_pie_tax);
	        
	        categorySeries.add(paid, totAmount);
	        categorySeries.add(balance, totBalance);
	        categorySeries.add(discount, totDiscount);
	        categorySeries.add(tax, totTax);
	       
	        return(ChartFactory.getPieChartIntent(context, categorySeries, renderer, "Mobile Road Warrior")); 
	      }
	      
	         
	     public void pieChartRange() {
		        Intent chartIntent = executePieChartRange(Report_1.this);
		        startActivity(chartIntent);
		  }
	      
	    /**
	     * Draws the same chart as the one-day pie, fed from the range sums instead of the day
	     * sums.
	     */
	    public Intent executePieChartRange(Context context) {
		    	  int[] colors = new int[] { Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN  };
		       
		        DefaultRenderer renderer = buildCategoryRenderer(colors);
		        renderer.setBackgroundColor(Color.WHITE);
		        renderer.setChartTitleTextSize(18);
		        renderer.setLabelsTextSize(18);
		        renderer.setLegendTextSize(18);
		        
		        CategorySeries categorySeries = new CategorySeries("Report");
			   
		        String paid = getResources().getString(R.string.rpt_pie_paid);
		        String balance = getResources().getString(R.string.rpt_pie_balance);
		        String discount = getResources().getString(R.string.rpt_pie_discount);
		        String tax = getResources().getString(R.string.rpt_pie_tax);
		        
		        categorySeries.add(paid, totAmountRange);
		        categorySeries.add(balance, totBalanceRange);
		        categorySeries.add(discount, totDiscountRange);
		        categorySeries.add(tax, totTaxRange);
		       
		        return(ChartFactory.getPieChartIntent(context, categorySeries, renderer, "Mobile Road Warrior")); 
		}
	      
	      
	      /**
	       * Builds a category renderer to use the provided colors.
	       * 
	       * @param colors
	       *          the colors
	       * @return the category renderer
	       */
	      protected DefaultRenderer buildCategoryRenderer(int[] colors) {
	        // One series renderer per color, in array order, so the i-th category added to the
	        // series gets the i-th color.
	        DefaultRenderer renderer = new DefaultRenderer();
	        for (int color : colors) {
	          SimpleSeriesRenderer r = new SimpleSeriesRenderer();
	          r.setChartValuesTextSize(18);
	          r.setColor(color);
	          renderer.addSeriesRenderer(r);
	        }
	        return renderer;
	      }

	  //************************************************************************************
   
	 //------------ BAR CHART section ROUTINE   
	//******************   
	     /*************************
	      * Bars
	      ***************/
	 	 public void barChartOneDay() {
	 	      // Builds the renderer, fixes the axis limits, then asks ChartFactory for a bar chart
	 	      // intent over one series of four values.
	 	      XYMultipleSeriesRenderer renderer = getBarRendererOneDay();
	 	      setChartSettings(renderer);
	 	      Intent i = ChartFactory.getBarChartIntent(this, getBarDatasetOneDay(), renderer,
	 	          BarChart.Type.DEFAULT);
	 	      startActivity(i);
	 	    }
	 	  
	 	    /**
	 	     * Gets a bar dataset.
	 	     * 
	 	     * @return the bar dataset
	 	     */
	 	    private XYMultipleSeriesDataset getBarDatasetOneDay() {
	 	      // Four values in the order paid, balance, discount and tax. toXYSeries places them
	 	      // at x 1 to 4, which is where getBarRendererOneDay puts the matching labels.
	 	      XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
	 	      
	 	      String barDesc = "BarChart";
	 	      CategorySeries series = new CategorySeries(barDesc);
		 	  series.add(totAmount);
		      series.add(totBalance);
		      series.add(totDiscount);
		      series.add(totTax);

	 	      dataset.addSeries(series.toXYSeries());
	 	      return dataset;
	 	    }
	 	  
	 	    /**
	 	     * Gets a bar renderer.
	 	     * 
	 	     * @return the bar renderer
	 	     */
	 	    public XYMultipleSeriesRenderer getBarRendererOneDay() {
	 	      XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
	 	      renderer.setAxisTitleTextSize(18);
		 	  renderer.setChartTitleTextSize(20);
		 	  renderer.setLabelsTextSize(18);
		 	  renderer.setLegendTextSize(18);
	 	      
	 	      renderer.setBarSpacing(1.00);

	 	      String paid = getResources().getString(R.string.rpt_pie_paid);
		      String balance = getResources().getString(R.string.rpt_pie_balance);
		      String discount = getResources().getString(R.string.rpt_pie_discount);
		      String tax = getResources().getString(R.string.rpt_pie_tax);

		      renderer.addXTextLabel(1, paid);
		      renderer.addXTextLabel(2, balance);
		      renderer.addXTextLabel(3, discount);
		      renderer.addXTextLabel(4, tax);
	 	      
	 	      // Margins in pixels, in achartengine's order: top, left, bottom, right.
	 	      renderer.setMargins(new int[] { 20, 30, 15, 0 });
	 	      
	 	      SimpleSeriesRenderer r = new SimpleSeriesRenderer();
	 	      r.setColor(Color.RED);
	 	      renderer.addSeriesRenderer(r);
	 	      
	 	      return renderer;
    	}
	 	  

		     /*************************
		      * Bars Range
		      ***************/
		 	 public void barChartRange() {
		 	      XYMultipleSeriesRenderer renderer = getBarRendererRange();
		 	      setChartSettings(renderer);
		 	      Intent i = ChartFactory.getBarChartIntent(this, getBarDatasetRange(), renderer,
		 	          BarChart.Type.DEFAULT);
		 	      startActivity(i);
		 	    }
		 	  
		 	    /**
		 	     * Gets a bar dataset.
		 	     * 
		 	     * @return the bar dataset
		 	     */
		 	    private XYMultipleSeriesDataset getBarDatasetRange() {
		 	      // One bar per day row, holding that day's total, for indexes 0 to daysBetween-1;
		 	      // before any range load totTotalRangeRow is null and the series is empty.
		 	      XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		 	      
		 	      String barDesc = "BarChart";
		 	      CategorySeries series = new CategorySeries(barDesc);
		 	     if ( totTotalRangeRow != null && totTotalRangeRow.length > 0 && totTotalRangeRow.length >= daysBetween ) {
				     int totalTotalLen = totTotalRangeRow.length;

		 	    	 for ( int i=0; i<daysBetween; i++ ) { 
				   	    series.add(totTotalRangeRow[i]);
		 	    	 }
		 	     }
		          
		 	      dataset.addSeries(series.toXYSeries());
		 	      return dataset;
		 	    }
		 	  
		 	    /**
		 	     * Gets a bar renderer.
		 	     * 
		 	     * @return the bar renderer
		 	     */
		 	    public XYMultipleSeriesRenderer getBarRendererRange() {
		 	      XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		 	      renderer.setAxisTitleTextSize(18);
			 	  renderer.setChartTitleTextSize(20);
			 	  renderer.setLabelsTextSize(18);
			 	  renderer.setLegendTextSize(18);
		 	      
		 	      renderer.setBarSpacing(1.00);

		  	      if ( dateRangeRow != null && dateRangeRow.length > 0 && dateRangeRow.length >= daysBetween ) { 
		 			 int len = dateRangeRow.length;
				     Utility.l("i", "===###=== Report_1.XYMultipleSeriesRenderer(): dateRangeRow.length=" + len + ", nbrOfOrders=" + nbrOfOrders + ", daysBetween=" + daysBetween);	
	
		 			 for ( int i=0; i<daysBetween; i++ ) {
			  	      	Utility.l("i", "===###=== Report_1.XYMultipleSeriesRenderer(): dateRangeRow[" + i + "] =" + dateRangeRow[i]);	
					    // Label i+1 names the bar at x i+1, matching the 1-based x values that
					    // toXYSeries gives the dataset.
					    renderer.addXTextLabel(i+1, dateRangeRow[i]);
		 			 }
		 		 }

		 	      renderer.setMargins(new int[] { 20, 30, 15, 0 });
		 	      
		 	      SimpleSeriesRenderer r = new SimpleSeriesRenderer();
		 	      r.setColor(Color.RED);
		 	      renderer.addSeriesRenderer(r);
		 	      
		 	      return renderer;
	    	}
		 	  
		 	  /**
		 	     * Sets the axis limits of the bar chart renderer.
		 	     * 
		 	     * @param renderer
		 	     *          the renderer to set the properties to
		 	     */
		 	    private void setChartSettings(XYMultipleSeriesRenderer renderer) {
			      // Fixes the x axis to 0 through 7 and starts the y axis at 0, whatever the
			      // number of bars. The four one-day bars at x 1 to 4 fit with room to the right.
			      int numOfBars = 4;
		 	   // bar charts initiates bars at 1,2,...currentmaxBarId
		 	      renderer.setXAxisMin(0);
			      renderer.setXAxisMax(numOfBars + 3);
			      renderer.setYAxisMin(0);
			      
		     }

		
	 //************************************************************************************
   }
