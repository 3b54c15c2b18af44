/*
 * Shows an order report for one business day or a date range, as a table with totals, a pie chart
 * or a bar chart. onCreate picks the one-day or range layout from the reportType extra and wires
 * the date fields to a DatePickerDialog, whose callback writes the picked date into the matching
 * field and, for the range, into the from and to date fields of the activity. Each of the three
 * report buttons sets reportForm and calls runRpt, which loads orders on a worker thread
 * (getOrderList, then getOtherOrderData fills parallel per-order arrays and the totals) and posts
 * a message that a Handler on the UI thread turns into the table or a chart. The worker and
 * onDestroy lock on the activity, and rptRun numbers the runs so only the newest load is drawn.
 * The options menu leads back, forward to a filtered order list, to help, or to logout, which
 * passes result 100 up the chain of screens.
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
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Show parameters for report:
 * 	  - today or
 *    - order date range
 */
public class Report_1_b4_range extends Activity {

	/**
	 * Opened in onCreate and closed in onDestroy inside the activity lock; all order reads on the
	 * worker thread go through it.
	 */
	private MainDbAdapter mMainDbHelper;
	/**
	 * Extras of the starting Intent; when they are null onCreate sets no layout and wires nothing.
	 */
	private Bundle b;
    private int reportType = 0; // 0 - one day, 1 - date range
	private static final int ONE_DAY_DIALOG_ID = 0;
	private static final int RANGE_DAY_1_DIALOG_ID = 1;
	private static final int RANGE_DAY_2_DIALOG_ID = 2;
	private int dateDialogId = 0; // 0-one date, 1-day1, 2-day2
	private String tableName;
	/**
	 * Receives the return value of one_day or day_range, which is an empty string in both cases.
	 */
	private String sql_when="";
	private int reportForm = 0; // 0 - table, 1-Pie, 2-Bar
	 // ACTIVITY MENU
	private static final int ACTIVITY_EDIT=101;
	/**
	 * Menu item ids used by onCreateOptionsMenu and dispatched in onMenuItemSelected.
	 */
	private static final int ACTIVITY_LOGOUT=102;
	private static final int ACTIVITY_HELP=103;
	private static final int ACTIVITY_FORWARD=104;
	private static final int ACTIVITY_BACKWARD=105;
	private static final int ACTIVITY_DELETE = 106;
	private String cameFrom = null;
	private String selectSql = null;
	/**
	 * Set true by getOrderList for any non-null cursor, including one with no rows, and false only
	 * when the cursor is null; the Handler draws nothing while it is false.
	 */
	private boolean recFound = false;
	/**
	 * Order numbers of the last load, read from column 0 of the cursor; index i lines up with
	 * index i of every ord* array filled by getOtherOrderData.
	 */
	private int[] ordNumbers = null;
	/**
	 * Text form of ordNumbers, rebuilt after each load in prepareArraysToShow and, if still null,
	 * in the Handler.
	 */
	private String ordNumbersStr[] = null;
	private String ordDocType[] = null;
	private String ordDate[] = null;
	private String ordClient[] = null;
	private String ordBalance[] = null;
	private String ordAmount[] = null;
	private String ordTotal[] = null;
	/**
	 * Starts as the single NO_ORDERS marker so setNewTable draws only the header before the first
	 * load; getOrderList puts the marker back when a load finds no rows.
	 */
	private String ordStatus[] = {"Empty"};
	private String ordTax[] = null;
	private String ordDiscount[] = null;
	private String ordCost[] = null;
	/**
	 * Running sums over the loaded orders, reset at the start of getOtherOrderData and shown by
	 * setTotals and both charts.
	 */
	private double totBalance = 0.00;
	private double totAmount = 0.00;
	private double totTotal  = 0.00;
	private double totCost = 0.00;
	private double totTax = 0.00;
	private double totDiscount = 0.00;
	/**
	 * Currency of the first loaded order, replaced by a later differing non-blank currency; passed
	 * to the amount parser and the totals formatter.
	 */
	private String ordCurrency="";
	/**
	 * Cleared when two non-blank order currencies differ; setTotals then hides the money totals
	 * and shows NoTotalsLayout instead.
	 */
	private boolean theSameCurrency = true;
	private static final String NO_ORDERS = "Empty";
    /**
     * Row count of the last non-null cursor; setTotals shows it even when money totals are hidden.
     */
    private int nbrOfOrders = 0;
    private int cartRowIdx=0;
	private TableLayout tl;
	private TableRow tltr;
	private TableLayout totalTl;
	private TableRow totalTlTr;
	private LinearLayout totalsLayout;
	private LinearLayout noTotalsLayout;
	private TextView totOrdersTv;
	private TextView totPaidTv;
	private TextView totTotalTv;
	private TextView totBalanceTv;
	private TextView totCostTv;
	private TextView totDiscountTv;
	private TextView totTaxTv;
    private EditText scrOneDay;
    private EditText scrRangeDay1;
    private EditText scrRangeDay2;
    private LinearLayout one_day_LL;
    private LinearLayout day_range_LL;
    private LinearLayout month_LL;
	private LinearLayout client_LL;
    private LinearLayout barChart;
    private GraphicalView BarChartView;
    /**
     * Date last picked in any dialog (0-based month), shared by all three date fields and used as
     * the start date when a dialog is first created.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Range start, copied from mYear/mMonth/mDay only when the from-date dialog sets a date.
     */
    private int mYear1;
    private int mMonth1;
    private int mDay1;
    /**
     * Range end, copied only when the to-date dialog sets a date; createRptDayRange_Where swaps
     * start and end if they are reversed.
     */
    private int mYear2;
    private int mMonth2;
    private int mDay2;

    String items[];
    String itemsDetail[][];
    long itemsRowId[];
    AlertDialog showDownloadDialog_1;
	/**
	 * Replaced by each runRpt call; each worker thread dismisses the dialog it captured, not this
	 * field.
	 */
	private ProgressDialog progDailog;
	// the values of the ? in the date range's where clause; null for the other reports
	private String[] sqlArgs;
	// The number of the latest run; a run that is no longer the latest loads and shows nothing.
	private volatile int rptRun = 0;
	
	
	
	/**
	 * Builds the screen only when extras are present: the layout, the three report buttons, the
	 * totals views, today as the initial picker date, then the one-day or range date fields.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mMainDbHelper = new MainDbAdapter(this);
		mMainDbHelper.open();
        // Get data from parent Activity
		Intent intent = getIntent();	
		b = intent.getExtras();		
		if (b != null) {
			// Bundle.getInt returns 0 when the key is absent, so a missing reportType gives the
			// one-day report.
			reportType = b.getInt("reportType");
			Utility.l("i", "===Report_1.onCreate() reportType="+reportType ); 
			setContentView(R.layout.report_1);
		
			one_day_LL = (LinearLayout) findViewById(R.id.report_day_1);
		    day_range_LL = (LinearLayout) findViewById(R.id.report_day_range);
			scrOneDay = (EditText)findViewById(R.id.order_date);
			ImageButton runRptButton = (ImageButton) findViewById(R.id.run_my_report);
			// Each button stores its report form before calling runRpt; the Handler reads
			// reportForm when the message arrives, not when the button was pressed.
			runRptButton.setOnClickListener(new View.OnClickListener(){
		        	 public void onClick(View v){
		     			 reportForm = 0;
			        	 runRpt();  		        		
			         }
				 });		
			ImageButton pieChartButton = (ImageButton) findViewById(R.id.pie_chart);
			pieChartButton.setOnClickListener(new View.OnClickListener(){
		        	 public void onClick(View v){
			        	 reportForm = 1;
			        	 runRpt();  		        		
			        	 }
				 });		
			
			ImageButton barChartButton = (ImageButton) findViewById(R.id.line_chart);
			barChartButton.setOnClickListener(new View.OnClickListener(){
		        	 public void onClick(View v){
			        	 reportForm = 2;
			        	 runRpt();  		        		
			         }
				 });		
			barChart = (LinearLayout) findViewById(R.id.chart);
			noTotalsLayout = (LinearLayout)findViewById(R.id.NoTotalsLayout);
			totalsLayout = (LinearLayout)findViewById(R.id.TotalsLayout);
			totOrdersTv = (TextView)findViewById(R.id.tot_orders);
			totPaidTv = (TextView)findViewById(R.id.tot_paid);
			totBalanceTv = (TextView)findViewById(R.id.tot_balance);
		        		
			totCostTv = (TextView)findViewById(R.id.tot_cost);			
			totDiscountTv = (TextView)findViewById(R.id.tot_discount);
			totTaxTv = (TextView)findViewById(R.id.tot_tax);
			totTotalTv = (TextView)findViewById(R.id.tot_total);
				
			// mMonth is 0-based, as Calendar.MONTH is, which is why updateDisplay adds 1 before
			// showing it.
			final Calendar c = Calendar.getInstance();
	        mYear = c.get(Calendar.YEAR);
	        mMonth = c.get(Calendar.MONTH);
	        mDay = c.get(Calendar.DAY_OF_MONTH);
	        
		    // Any value other than 1 falls back to the one-day layout.
		    switch(reportType) {
		    case 0: // One Business day
		        sql_when = one_day();
		        break;
		    case 1: // Date Range
		        sql_when = day_range();
		        break;
		    default: // One Business day
		        sql_when = one_day();	       
	        }
		}
	}
 	
// 0 ========  One Business day  ================================================
	
	public String one_day() {
		// Shows the one-day block, hides the range block, fills the date field with today's text
		// and makes both a click and a touch open the one-day date picker; returns an empty
		// string.
		String when = "";
		// 1 set screen fields 
		one_day_LL.setVisibility(LinearLayout.VISIBLE);
		day_range_LL.setVisibility(LinearLayout.GONE);
        // 2 init Business date with today
		scrOneDay = (EditText)findViewById(R.id.order_date);
		// The screen text starts as today's date from Utility; the where clause is built later
		// from whatever text the field holds.
		String today = Utility.date_Screen_Format();		
		scrOneDay.setText(today);
	    // 3 listen events
		scrOneDay.setOnClickListener(new View.OnClickListener() {
		       public void onClick(View v) {
		    	   showDialog(ONE_DAY_DIALOG_ID);
		       }
		});
		// Returning true consumes the touch, so the picker opens instead of the usual text
		// editing.
		scrOneDay.setOnTouchListener(new View.OnTouchListener() {		   
		       public boolean onTouch(View v, MotionEvent e) {
		    	   showDialog(ONE_DAY_DIALOG_ID);
		    	   return true;
		       }
		});
		return when;
		
	}
// 1 ========  Date Range ================================================
	
	public String day_range() {
		// Mirror of one_day for two fields: both start as today's text, and each opens its own
		// picker id so updateDisplay knows which field and which of mYear1/mYear2 to set.
		String when = "";
		one_day_LL.setVisibility(LinearLayout.GONE);
		day_range_LL.setVisibility(LinearLayout.VISIBLE);
		 // 2 init Calendar
		scrRangeDay1 = (EditText)findViewById(R.id.order_date_1);
		scrRangeDay2 = (EditText)findViewById(R.id.order_date_2);
		// Only the text is set to today here; mYear1..mDay2 stay 0 until a range date is picked in
		// a dialog.
		String today = Utility.date_Screen_Format();		
		scrRangeDay1.setText(today);
		scrRangeDay2.setText(today);
	    // 3 listen events
		scrRangeDay1.setOnClickListener(new View.OnClickListener() {
		       public void onClick(View v) {
		    	   showDialog(RANGE_DAY_1_DIALOG_ID);
		       }
		});
		scrRangeDay1.setOnTouchListener(new View.OnTouchListener() {		   
		       public boolean onTouch(View v, MotionEvent e) {
		    	   showDialog(RANGE_DAY_1_DIALOG_ID);
		    	   return true;
		       }
		});
		scrRangeDay2.setOnClickListener(new View.OnClickListener() {
		       public void onClick(View v) {
		    	   showDialog(RANGE_DAY_2_DIALOG_ID);
		       }
		});
		scrRangeDay2.setOnTouchListener(new View.OnTouchListener() {		   
		       public boolean onTouch(View v, MotionEvent e) {
		    	   showDialog(RANGE_DAY_2_DIALOG_ID);
		    	   return true;
		       }
		});
		return when;
	}

	// START ===== All YEARS, MONTHs and DAYs to Dialog Calendar
	  //will be called to create and show/open dialog
	   @Override
	   protected Dialog onCreateDialog(int id) {
		   // 0 - one date, 1 - from date, 2 - to date
		   dateDialogId = id;		  
		   // The Activity creates this once per id and reuses it afterwards, so the picker's
		   // starting date is the shared date at the moment that id was first shown.
		   return new DatePickerDialog(this,
		                mDateSetListener,
		                mYear, mMonth, mDay);
	   }

	   // called before every showing, also for a cached dialog
	   @Override
	   protected void onPrepareDialog(int id, Dialog dialog) {
		   super.onPrepareDialog(id, dialog);
		   dateDialogId = id;
	   }
		   
	   
       
		// updates the date we display in the TextView
		  private void updateDisplay() {
		         // Month is shown without zero padding, so mMonth 2 and mDay 7 give "3-7-"
		         // followed by the year; reformatDate pads it when the query is built.
		         String shipDate = new StringBuilder()
		                 // Month is 0 based so add 1
		                 .append(mMonth + 1).append("-")
		                 .append(mDay).append("-")
		                 .append(mYear).toString();

		      Utility.l("i", "=== Report_1.updateDisplay(): reportType="
		    		  +reportType+", dateDialogId="+dateDialogId+", mMonth="+mMonth+", mDay="
		    		  +mDay+", mYear="+mYear);
		      // dateDialogId, set in onPrepareDialog, decides which field receives the picked date.
		      // Only the range fields also copy it into mYear1..mDay2. Those stay 0 until a range
		      // date has been picked.
		      switch(dateDialogId) {
		      case 0: // one date
		    	  scrOneDay.setText(shipDate);
		          break;
		      case 1: // from date
		    	  mYear1 = mYear;
		    	  mMonth1 = mMonth;
		    	  mDay1 = mDay;
		    	  scrRangeDay1.setText(shipDate);
		          break;
			  case 2: // to date
				  mYear2 = mYear;
		    	  mMonth2 = mMonth;
		    	  mDay2 = mDay;
		          scrRangeDay2.setText(shipDate);
		          break;
		      default:
		    	  scrOneDay.setText(shipDate);	    	  
	      }
		 }		
			 
		// the callback received when the user "sets" the date in the dialog
		    private DatePickerDialog.OnDateSetListener mDateSetListener =
		                new DatePickerDialog.OnDateSetListener() {
		                    public void onDateSet(DatePicker view, int year, 
		                                          int monthOfYear, int dayOfMonth) {
		                        // The picked date becomes the shared date before updateDisplay
		                        // routes it by dateDialogId to the right field.
		                        mYear = year;
		                        mMonth = monthOfYear;
		                        mDay = dayOfMonth;
		                        updateDisplay();
		                    }
		                };
    // END ===== All YEARS, MONTHs and DAYs to Dialog Calendar
		                
	    /**
	     * Open ProgressDialog and start running report	     
	     */
		public void runRpt() {
			// The handler is created in runRpt, which is called from button clicks on the UI
			// thread, so handleMessage runs there and may touch views. The worker thread below
			// must not touch views itself. One load runs at a time and only the latest is shown.
			final int run = ++rptRun;
			// Discards any message whose what is not the current rptRun, so a slower older run
			// cannot overwrite the result of a newer button press.
			final Handler handler = new Handler() {		 
	        @Override
	        public void handleMessage(Message msg) {
	        	// process incoming messages here
	        	if (recFound && msg.what == rptRun) {
                    // Covers a load whose prepareArraysToShow did not run; an absent ordNumbers
                    // gives an empty array so later code can read its length.
                    if (ordNumbersStr == null) {
                        if (ordNumbers == null) {
                            ordNumbersStr = new String[0];
                        } else {
                            int ordNbrL = ordNumbers.length;
                    	    ordNumbersStr = new String[ordNbrL];
                    	    for (int i = 0; i < ordNbrL; i++) {
                    		    ordNumbersStr[i] = ""+ordNumbers[i];
                    	    }
                        }
            	    }
                	// The table form also fills the totals area; the chart forms start a separate
                	// chart activity built from the totals only.
                	switch(reportForm) {
                	case 0: // table
                	    setNewTable();
                	    setTotals();
                    	break;
                	case 1: // Pie chart
                    	pieChart();
                    	break;
                	case 2: // Bar chart
                    	barChart();
                    	break;
                	default: // table
                        setNewTable();
                	    setTotals();
                	}
	        	}
	        }
	   };

		  	// Cancelable, so the user can close the spinner while the worker keeps loading.
		  	progDailog = new ProgressDialog(Report_1_b4_range.this);
			progDailog.setCancelable(true);
			progDailog.setMessage("Loading...");
			progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progDailog.show();
			final ProgressDialog runDialog = progDailog;   // this run's own dialog
			// All database reads happen off the UI thread; results reach the screen only through
			// the Handler.
			new Thread() {
			 @Override
			 public void run() {
				 try {
					 // get and prepare data to display
			         synchronized (Report_1_b4_range.this) {
			        	 // Holding the activity lock keeps onDestroy from closing the adapter
			        	 // mid-load; a run that is no longer the newest skips loading entirely.
			        	 if (run == rptRun) prepareArraysToShow();
			         }
				 }catch (Exception e) {
			         Utility.l("e", "==== Report_1.onCreate(): inside Thread e="+e);
				 }
	             // Sent even when loading was skipped or threw, so the spinner is always
	             // dismissed; the Handler then ignores the message unless this run is still
	             // current and recFound is true.
	             handler.sendEmptyMessage(run);				 
			     runDialog.dismiss();
			 }
			}.start(); 
		}
	    // Pie Chart starts here
		public void pieChart() {
			// Starts the pie chart activity with the current totals; it does not read the
			// per-order arrays.
			Intent chartIntent = executePieChart(this);
		    startActivity(chartIntent);
		}
		
		public Intent executePieChart(Context context) {			     
		    // Four colors for four slices, in the same order as the categories added below.
		    DefaultRenderer renderer = buildCategoryRenderer(new int[] {
		        Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN});
		    renderer.setBackgroundColor(Color.WHITE);
		    renderer.setChartTitleTextSize(18);
		    renderer.setLabelsTextSize(18);
		    renderer.setLegendTextSize(18);
		    
		    CategorySeries categorySeries=new CategorySeries("Report");
		    String paid=getResources().getString(R.string.rpt_pie_paid);
		    String balance=getResources().getString(R.string.rpt_pie_balance);
		    String discount=getResources().getString(R.string.rpt_pie_discount);
		    String tax=getResources().getString(R.string.rpt_pie_tax);
		    
		    // Slices are paid, balance, discount and tax; the order total and cost are not part of
		    // the chart.
		    categorySeries.add(paid, totAmount);
		    categorySeries.add(balance, totBalance);
		    categorySeries.add(discount, totDiscount);
		    categorySeries.add(tax, totTax);
		    return ChartFactory.getPieChartIntent(context, categorySeries, renderer,
		        "Mobile Road Warrior");
		}
		//Buld custom renderer
		protected DefaultRenderer buildCategoryRenderer(int[] colors) {			 
		    // Adds one series renderer per color, in the order given, each with 18-point value
		    // text.
		    DefaultRenderer renderer = new DefaultRenderer();
		    for (int color : colors) {
		      SimpleSeriesRenderer r = new SimpleSeriesRenderer();
		      r.setChartValuesTextSize(18);
		      r.setColor(color);		      
		      renderer.addSeriesRenderer(r);
		    }
		    return renderer;
		}
		// Bar Chart
		public void barChart() {
			// Combines the axis ranges from setChartSettings, the labelled renderer and the
			// four-value dataset into a default bar chart intent.
			XYMultipleSeriesRenderer renderer = getBarRenderer();
		    setChartSettings(renderer);
		    Intent i = ChartFactory.getBarChartIntent(this, getBarDataset(),
		    renderer, BarChart.Type.DEFAULT);
		    startActivity(i);
		}
		//Bar Chart
	    private XYMultipleSeriesDataset getBarDataset() {
		    // One series holding the same four totals as the pie chart, in the order paid,
		    // balance, discount, tax.
		    XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();		   		    
		    Random r = new Random();
		    	    	
	    	CategorySeries series = new CategorySeries("BarChart");
		          // toXYSeries places these values at x 1 to 4, which is where getBarRenderer puts
		          // the matching text labels.
		          series.add(totAmount);
		          series.add(totBalance);
		          series.add(totDiscount);
		          series.add(totTax);
		    dataset.addSeries(series.toXYSeries());
		    return dataset;
		}
		// Bar Chart
	    public XYMultipleSeriesRenderer getBarRenderer() {
		    // Text sizes, bar spacing, one red series and text labels on the x axis at positions 1
		    // to 4.
		    XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		    renderer.setAxisTitleTextSize(18);
		    renderer.setChartTitleTextSize(20);
		    renderer.setLabelsTextSize(18);
		    renderer.setLegendTextSize(18);
		    renderer.setBarSpacing(1);
		    
		    String paid=getResources().getString(R.string.rpt_pie_paid);
		    String balance=getResources().getString(R.string.rpt_pie_balance);
		    String discount=getResources().getString(R.string.rpt_pie_discount);
		    String tax=getResources().getString(R.string.rpt_pie_tax);

		    //Labels for X axe
		    renderer.addXTextLabel(1, paid);
		    renderer.addXTextLabel(2, balance);
		    renderer.addXTextLabel(3, discount);
		    renderer.addXTextLabel(4, tax);
		    
		    // Margins in the order top, left, bottom, right.
		    int[] margins={20,30,15,0};
		    renderer.setMargins(margins);

		    SimpleSeriesRenderer r = new SimpleSeriesRenderer();
		    r.setColor(Color.RED);
		    renderer.addSeriesRenderer(r);
		    return renderer;
		}
		// Bar Chart
		private void setChartSettings(XYMultipleSeriesRenderer renderer) {
		    // An x range of 0 to 7 leaves room around the four bars at x 1 to 4; y starts at 0.
		    renderer.setXAxisMin(0);
		    renderer.setXAxisMax(7);
		    renderer.setYAxisMin(0);
		}
		
    	/**
    	 * Main method to get all arrays with order data 
    	 */
	private void prepareArraysToShow() {
	    // Runs on the worker thread under the activity lock; after getOrderList it turns each
	    // number into text, for example {12, 40} into {"12", "40"}.
	    getOrderList();
		// ordNumbers keeps the previous load's numbers when the cursor is null, but recFound
		// is false then, so nothing is redrawn.
		if (ordNumbers != null) {
	    int ordNbrL = ordNumbers.length;
	    Utility.l("i", "==== Report_1.prepareArraysToShow(): ordNbrL="+ordNbrL);
	    ordNumbersStr = new String[ordNbrL];

	    for (int i = 0; i < ordNbrL; i++) {
	    	Utility.l("i", "==== Report_1.prepareArraysToShow(): ordNumbers["+i+"] = "+ordNumbers[i]);
		    ordNumbersStr[i] = ""+ordNumbers[i];
	    }
		}
	}
	
	/**
	 * Get orders from DataBase and put it to String Array
	 */
	private void getOrderList() {
		// The where clause depends on reportType; sqlArgs is reset first so only the range report
		// sends parameters.
		Utility.l("i", "==== Report_1.getOrderList(): 1. reportType="+reportType ); 
		tableName = "CUSTOM_ORDER";	
		String sqlWhere = ""; 
		Cursor c;
		sqlArgs = null;
	    switch(reportType) {
	    	case 0: // One Business day
		        sqlWhere = createRptOneDay_Where();
		        break;
		    case 1: // Date Range
			    sqlWhere = createRptDayRange_Where();
			    break;
		    default: 
		        sqlWhere = createRptOneDay_Where();	       
	    }
		Utility.l("i", "==== Report_1.getOrderList(): 3. sqlWhere="+sqlWhere );
		// A blank where clause fetches every order number instead of a filtered set.
		if (sqlWhere != null && sqlWhere.trim().length() > 0) {
		    c = mMainDbHelper.fetchOrderWithFilterAndSort(tableName, sqlWhere, sqlArgs);
		} else {
		    c = mMainDbHelper.fetchAllOrderNbr(tableName);
		}
		// A null cursor leaves all arrays and totals from the previous load as they were.
		if(c == null) {
			Utility.l("i", "==== Report_1.getOrderList(): OrderTable is empty! cursor is NULL ");
			recFound = false;
		} else {
			// Hands the cursor's lifecycle to the activity.
			startManagingCursor(c);
		    nbrOfOrders = c.getCount(); 
	        Utility.l("i", "==== Report_1.getOrderList(): OrderTable has nbrOfOrders="+nbrOfOrders);
	        // Order numbers and the other field arrays are replaced on every load. When no row
	        // matches they are emptied and the totals reset, so the empty result is drawn.
	        if (nbrOfOrders > 0) {
	        	recFound = true;
	            ordNumbers = new int[nbrOfOrders]; 	
	            for (int i = 0; i < nbrOfOrders; i++) {
	        	    // Only column 0, the order number, is read here; every other field is fetched
	        	    // per order in getOtherOrderData.
	        	    int wrkOrdNumber = c.getInt(0);
	        	    ordNumbers[i] = wrkOrdNumber;
	        	    Utility.l("i", "==== Report_1.getOrderList(): ordNumbers["+i+"] = "+wrkOrdNumber);
	        	    c.moveToNext();
                }	    
	            // Called after ordNumbers is filled because it looks up each order by the number
	            // at the same index.
	            getOtherOrderData(nbrOfOrders);
	        } else {
	        	// An empty result still produces zero-length arrays, zeroed totals and the
	        	// NO_ORDERS marker, and recFound is true so the header-only table and zero totals
	        	// are drawn.
	        	ordNumbers = new int[0];
	        	getOtherOrderData(0);
	        	ordStatus = new String[] {NO_ORDERS};
	        	recFound = true;
	        }
		}
        	
	}
	
	/**
	 * Create string with where clause from scrOneDay EditText
	 * to use it in a Where clause
	 * @return
	 */
	private String createRptOneDay_Where() {
		// Pads the screen text to mm-dd-yyyy and matches it against the stored order DATE field,
		// for example "3-7-" plus the year becomes "03-07-" plus the year; quotes in the text are
		// doubled so they stay inside the literal.
		String filterSql = "";
		Utility.l("i", "==== Report_1.createRptOneDay_Where(): 2.1. "); 
        if (scrOneDay != null) {
    	if (scrOneDay.getText() != null && scrOneDay.getText().toString() != null) {
			String criteriaDate = scrOneDay.getText().toString();
			String yyyymmddCreiteria = reformatDate(criteriaDate);
			// escape quotes so the date text stays inside the SQL literal
			filterSql = 
 				" WHERE CURR_ORD_FIELD_NAME = 'DATE' AND CURR_ORD_FIELD_VALUE = '"+yyyymmddCreiteria.replace("'", "''")+"'";
 		    Utility.l("i", "=== Report_1.createRptOneDay_Where(): 2.4. filterSql=\n"+filterSql);
 	    } else {
 	    	Utility.l("i", "==== Report_1.createRptOneDay_Where(): 2.1.a. scrOneDay == null, so return nothing");
 	    }
        } else {
        	Utility.l("i", "==== Report_1.createRptOneDay_Where(): 2.1.a. scrOneDay == null, so return nothing");
       	}
		// An empty result makes getOrderList fetch all orders.
		return filterSql;
	}
	
	/**
	 * Create string with where clause.
	 * Reads 2 EditTexts; every date between them ends up in the where clause, as sqlArgs
	 * @return - String with Where clause
	 */
	private String createRptDayRange_Where() {
		// Builds an IN clause with one ? per calendar day of the range, the values going into
		// sqlArgs; the days come from mYear1..mDay2, while the field texts only have to be present
		// and numeric.
		String filterSql = "";
		Utility.l("i", "==== Report_1.createRptDayRange_Where(): 2.1. "); 
		// Check what date is greater
		Calendar newDateFrom = Calendar.getInstance();
        // Calendar months are 0-based, the same as mMonth1 and mMonth2.
        newDateFrom.set(Calendar.YEAR, mYear1);
        newDateFrom.set(Calendar.MONTH, mMonth1);
        newDateFrom.set(Calendar.DAY_OF_MONTH, mDay1);
        Calendar newDateTo = Calendar.getInstance();
        newDateTo.set(Calendar.YEAR, mYear2);
        newDateTo.set(Calendar.MONTH, mMonth2);
        newDateTo.set(Calendar.DAY_OF_MONTH, mDay2);
        if (newDateFrom != null && newDateTo != null) {
        	if (newDateFrom.before(newDateTo) || newDateFrom.equals(newDateTo)) {
        		// OK, do nothing
        	} else {
        		// Swapping needed
        		Calendar wrk = newDateFrom;
        		newDateFrom = newDateTo;
        		newDateTo = wrk;
        	}
        }
        // ---- START ---- get Date range 
        if (scrRangeDay1 != null) {
        	if (scrRangeDay1.getText() != null && scrRangeDay1.getText().toString() != null) {
    			// Each text must parse as a number once its dashes are removed; an exception here
    			// ends the load and is logged by the catch in runRpt's thread.
    			String criteriaDate1 = scrRangeDay1.getText().toString();
    			String yyyymmddCreiteria1 = reformatDate(criteriaDate1);
    			String yyyymmddS1 = criteriaDate1.replaceAll("-", "");
    			int yyyymmddI1 = Integer.valueOf(yyyymmddS1);
    			String yyyymmddCreiteria2 = "";
    			Utility.l("i", "=================== yyyymmddCreiteria1="+yyyymmddCreiteria1);
    			if (scrRangeDay2 != null && scrRangeDay2.getText() != null && scrRangeDay2.getText().toString() != null) {
    				String criteriaDate2 = scrRangeDay2.getText().toString();
    				yyyymmddCreiteria2 = reformatDate(criteriaDate2);
    				String yyyymmddS2 = criteriaDate2.replaceAll("-", "");
    				int yyyymmddI2 = Integer.valueOf(yyyymmddS2);
    				if (yyyymmddI1 > yyyymmddI2) {
    					filterSql = 
    	 			      " WHERE CURR_ORD_FIELD_NAME = 'DATE' AND CURR_ORD_FIELD_VALUE = '"+yyyymmddCreiteria2+"'";
    				}
    				// ---- START ---- Check what Date is greater
    			    newDateFrom.set(Calendar.YEAR, mYear1);
    			    newDateFrom.set(Calendar.MONTH, mMonth1);
    			    newDateFrom.set(Calendar.DAY_OF_MONTH, mDay1);
    			    newDateTo.set(Calendar.YEAR, mYear2);
    			    newDateTo.set(Calendar.MONTH, mMonth2);
    			    newDateTo.set(Calendar.DAY_OF_MONTH, mDay2);
    			    if (newDateFrom != null && newDateTo != null) {
    			       	if (newDateFrom.before(newDateTo) || newDateFrom.equals(newDateTo)) {
    			       		// OK, do nothing
    			       	}
    			    }
    				// ---- END ---- Check what Date is greater
    					
    			    // Every date from the earlier to the later one is matched, each as a parameter
    			    Calendar day = new GregorianCalendar(mYear1, mMonth1, mDay1);
    			    Calendar lastDay = new GregorianCalendar(mYear2, mMonth2, mDay2);
    			    // Swapping makes the loop run forward whichever date was picked first.
    			    if (day.after(lastDay)) {
    			    	Calendar wrk = day;
    			    	day = lastDay;
    			    	lastDay = wrk;
    			    }
    			    ArrayList<String> dates = new ArrayList<String>();
    			    String marks = "";
    			    // Walks day by day, inclusive of both ends; the same day for start and end
    			    // gives one parameter, and three days give "?, ?, ?".
    			    for (; !day.after(lastDay); day.add(Calendar.DATE, 1)) {
    			    	// Builds the same m-d-yyyy text updateDisplay shows and pads it, so each
    			    	// value has the form the one-day filter compares against.
    			    	dates.add(reformatDate((day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH) + "-" + day.get(Calendar.YEAR)));
    			    	marks += (marks.length() == 0 ? "?" : ", ?");
    			    }
    			    // Read by getOrderList and passed with the clause to
    			    // fetchOrderWithFilterAndSort.
    			    sqlArgs = dates.toArray(new String[0]);
        		    filterSql = 	
     			      " WHERE CURR_ORD_FIELD_NAME = 'DATE' AND CURR_ORD_FIELD_VALUE IN (" + marks + ")";	
    			    Utility.l("i", "=== Report_1.createRptOneDay_Where(): 2.4. filterSql=\n"+filterSql);
    	 		} else {
    	 		   	Utility.l("i", "==== Report_1.createRptDayRange_Where(): 2.1.a. scrRangeDay2 == null, so return nothing");
    	 		}
 		    } else {
 	    	    Utility.l("i", "==== Report_1.createRptDayRange_Where(): 2.1.a. scrRangeDay1 == null, so return nothing");
 		    }
        } else {
             Utility.l("i", "==== Report_1.createRptDayRange_Where(): 2.1.a. scrRangeDay1 == null, so return nothing");
        }
        // ---- END ---- from Date  	
		return filterSql;
	}
	
    /**
     * Method to convert user's date to format mm-dd-yyyy with two-digit month and day
     * @param scrDateFld - date in format m-d-yyyy
     * @return - mm-dd-yyyy
     */
    private String reformatDate(String scrDateFld) {     	
    	// Returns "" for null or blank input and, through the catch, for text without two dashes,
    	// since substring then gets a negative end.
    	String yyyymmddCreiteria =  "";
    	if (scrDateFld != null && !scrDateFld.trim().equals("")) {
    	try {         		
            String mm, dd, yyyy;
            //
            int pos = scrDateFld.indexOf("-");
            // A part one character long gets a leading zero, so "3" becomes "03"; a longer part is
            // kept as typed.
            if (pos == 1) {
              mm = "0"+scrDateFld.substring(0, pos);
   	        } else {
   	           mm = scrDateFld.substring(0, pos);
   	        }
            //
            scrDateFld = scrDateFld.substring(pos+1);
            // The rest of the string is searched again, so the day is the text between the first
            // and second dash and the year is everything after it.
            pos = scrDateFld.indexOf("-");
            if (pos == 1) {
               dd = "0"+scrDateFld.substring(0, pos);
   	        } else {
   	           dd = scrDateFld.substring(0, pos);
   	        }
   	        //
            yyyy = scrDateFld.substring(pos+1);
            //
            yyyymmddCreiteria = mm+"-"+dd+"-"+yyyy;
    	} catch(Exception e) {
    		 // Leaves the result as "", so the caller's filter compares against an empty value.
    		 Utility.l("e", "===Report_1.getStringFromDate(): error convert to yyyymmdd scrDateFld=" +
	     			scrDateFld + "\n   e="+e);
    	}
    	} // if date not zero length

    	// For "3-17-" plus a year, the result is "03-17-" plus the same year.
    	return yyyymmddCreiteria;
   }
	
	/**
	 * Get needed order fields
	 * @param nbrOfOrders - nbrOfOrders
	 */
	private void getOtherOrderData(int nbrOfOrders) {
		// Resets all totals and per-order arrays to the given size before filling them, so a load
		// with zero orders leaves empty arrays and zero totals.
		totBalance = 0.00;
		totAmount = 0.00;
		totTotal  = 0.00;
		totCost = 0.00;
		totTax = 0.00;
		totDiscount = 0.00;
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
		String nullDollarValue = "0.00";
		ordCurrency = "";
        theSameCurrency = true; 
		// Every field is read by order number and table name; blank money fields become "0.00" so
		// each parse and each table cell has a value.
		for (int i = 0; i < nbrOfOrders; i++) {
    	    int wrkOrdNumber = ordNumbers[i];
    	    String ordFieldValue = 
                mMainDbHelper.get_OrderField(tableName, wrkOrdNumber, "DOCUMENT_TYPE");
            // Keeps the first three characters of the document type; shorter or blank values are
            // shown as "doc".
            if (ordFieldValue != null && !ordFieldValue.trim().equals("") && ordFieldValue.length() >= 3) {
        	    ordFieldValue = ordFieldValue.substring(0, 3);
        	    ordDocType[i] = ordFieldValue;
   		    } else {
   			    ordDocType[i] = "doc";
   		    }
            //
    	    ordFieldValue = 
                mMainDbHelper.get_OrderField(tableName, wrkOrdNumber, "CLIENT_NAME");
            // Stored as returned, which may be null.
            ordClient[i] = ordFieldValue;
            //
            ordFieldValue = mMainDbHelper.get_OrderField(tableName, wrkOrdNumber, "ORD_CURRENCY"); 
            // Null becomes "" so the trim and equals calls below run on a string.
            if (ordFieldValue == null) ordFieldValue = "";
            // Check whether all orders share the same currency
            Utility.l("i", "@@@ i="+i+", ordCurrency="+ordCurrency+", ordFieldValue="+ordFieldValue);
    	    // The first order sets the currency. A later non-blank currency that differs clears
    	    // theSameCurrency and becomes the new ordCurrency. A blank current or previous
    	    // currency leaves the flag as it is.
    	    if (i == 0) {
        	    // Example: currencies "USD", blank, "EUR" leave theSameCurrency false and
        	    // ordCurrency "EUR"; if the first order's currency is blank, ordCurrency stays ""
        	    // and no later order is compared.
        	    ordCurrency = ordFieldValue.trim();
            } else {
           	    // not first record - check previous currency
           	    if (ordCurrency != null && !ordCurrency.trim().equals("")) {
           	       if (ordFieldValue != null && !ordFieldValue.trim().equals("")) {
               	       ordFieldValue = ordFieldValue.trim();
           	           if (!ordCurrency.equals(ordFieldValue)) {
                	       // Currencies are different - totals can't be shown
                	       ordCurrency = ordFieldValue;
                	       theSameCurrency = false;
                	   }
                   } else {
                	   // blank currency keeps theSameCurrency as it is
                   }
           	     } else {
           	    	 // previous currency is missing, theSameCurrency stays as it is
           	     }
            } 
            Utility.l("i", "@@@ i="+i+", ordCurrency="+ordCurrency+", ordFieldValue="+ordFieldValue
            		+", theSameCurrency="+theSameCurrency);
            //
    	    ordFieldValue = mMainDbHelper.get_OrderField(tableName, wrkOrdNumber, "DATE");
    	    // A blank date is shown as "00-00-0000".
    	    if (ordFieldValue != null && !ordFieldValue.trim().equals("")) {
        	    ordDate[i] = ordFieldValue;
   		    } else {
   			    ordDate[i] = "00-00-0000";
    	    }
    	    //
    		ordFieldValue = mMainDbHelper.get_OrderField(tableName, wrkOrdNumber, "PAY_BALANCE"); 
    		if (ordFieldValue == null || ordFieldValue.trim().length() == 0) ordFieldValue = nullDollarValue;
        	ordBalance[i] = ordFieldValue;
            //
        	double wrk = Utility.ConvertStringToDouble(ordFieldValue, ordCurrency);
        	totBalance +=  wrk;
        	Utility.l("i", "@@@: ordBalance["+i+"]= "+ordBalance[i]+", "+ordFieldValue+
					", ordCurrency="+ordCurrency+", wrk="+wrk+", totBalance="+totBalance);
            //
        	ordFieldValue = mMainDbHelper.get_OrderField(tableName, wrkOrdNumber, "PAY_AMOUNT");
        	if (ordFieldValue == null || ordFieldValue.trim().length() == 0) ordFieldValue = nullDollarValue;
        	ordAmount[i] = ordFieldValue;
            //
        	wrk = Utility.ConvertStringToDouble(ordFieldValue, ordCurrency);
        	totAmount +=  wrk;               	        
            //
        	ordFieldValue = mMainDbHelper.get_OrderField(tableName, wrkOrdNumber, "ORD_TOTAL");
        	if (ordFieldValue == null || ordFieldValue.trim().length() == 0) ordFieldValue = nullDollarValue;
        	ordTotal[i] = ordFieldValue;
        	wrk =  Utility.ConvertStringToDouble(ordFieldValue, ordCurrency);
        	totTotal +=  wrk;
        	Utility.l("i", "@@@: ordTotal["+i+"]= "+ordTotal[i]+", "+ordFieldValue+
					", ordCurrency="+ordCurrency+", wrk="+wrk+", totTotal="+totTotal);
            //
        	ordFieldValue = mMainDbHelper.get_OrderField(tableName, wrkOrdNumber, "STATUS");  
    		// A blank status is shown as "Open".
    		if (ordFieldValue != null && !ordFieldValue.trim().equals("")) {
        		ordStatus[i] = ordFieldValue;
        	} else {
        		ordStatus[i] = "Open";
        	}
            // 
    		ordFieldValue = mMainDbHelper.get_OrderField(tableName, wrkOrdNumber, "ORD_TOTAL_TAX");
        	if (ordFieldValue == null || ordFieldValue.trim().length() == 0) ordFieldValue = nullDollarValue;
        	ordTax[i] = ordFieldValue;
        	wrk =  Utility.ConvertStringToDouble(ordFieldValue, ordCurrency);
        		
        	totTax +=  wrk;
            // 
    		ordFieldValue = mMainDbHelper.get_OrderField(tableName, wrkOrdNumber, "ORD_TOTAL_DISCOUNT");
        	if (ordFieldValue == null || ordFieldValue.trim().length() == 0) ordFieldValue = nullDollarValue;
        	ordDiscount[i] = ordFieldValue;
        	wrk =  Utility.ConvertStringToDouble(ordFieldValue, ordCurrency);
        	             		
        	totDiscount +=  wrk;
            // 
        	ordFieldValue = mMainDbHelper.get_OrderField(tableName, wrkOrdNumber, "ORD_TOTAL_COST");
        	if (ordFieldValue == null || ordFieldValue.trim().length() == 0) ordFieldValue = nullDollarValue;
        	ordCost[i] = ordFieldValue;
        	wrk =  Utility.ConvertStringToDouble(ordFieldValue, ordCurrency);
        	             		
        	totCost +=  wrk;
		}// for each order
		
	}
	
	/**
	 * Runs under the same lock as the worker's load, so the adapter is never closed while
	 * prepareArraysToShow is using it.
	 */
	@Override
    public void onDestroy() {
        // The adapter opened in onCreate is closed here, once a running load is done. It stays
        // null only if onCreate did not run.
        synchronized (this) {
            // Bumping the run number makes a worker that has not yet entered its block skip the
            // load, and makes any pending message be ignored by the Handler.
            rptRun++;
            if (mMainDbHelper != null) {
                mMainDbHelper.close();
            }
        }
        super.onDestroy();
    }
	
	/**
     * Build the options menu: backward, forward, delete, help, logout.
     */
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {          
      // All items use group 0 and order 0, so they show in the order added.
      super.onCreateOptionsMenu(menu);      
      MenuItem miBackward = menu.add(0, ACTIVITY_BACKWARD, 0, R.string.oe_move_backward); 
	  miBackward.setIcon(R.drawable.ap_6_leftarrow);
	  MenuItem miForward = menu.add(0, ACTIVITY_FORWARD, 0, R.string.oe_move_forward); 
	  miForward.setIcon(R.drawable.ap_6_rightarrow);
      menu.add(0, ACTIVITY_DELETE, 0, R.string.oe_delete).setIcon(android.R.drawable.ic_menu_close_clear_cancel);
	  menu.add(0, ACTIVITY_HELP, 0, R.string.common_help).setIcon(android.R.drawable.ic_menu_help);
	  menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout).setIcon(android.R.drawable.ic_menu_revert);
	  return true;
    }  
	
	/**
	 * Consumes every item id defined here; other ids go to the default handling.
	 */
	@Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case ACTIVITY_BACKWARD:
                finish();
                break;
            case ACTIVITY_FORWARD:
            	moveForward(); 
                break;	  
            case ACTIVITY_DELETE:
                break;	  
            case ACTIVITY_HELP:            
            	showHelpScreen(); 
                break;       
            case ACTIVITY_LOGOUT: // Exit all the screens
            	// Do Logout Processing - Exit the Program
            	setResult(100, null);
            	// Result 100 is the same code this activity's onActivityResult treats as logout.
            	finish();
            	break;
            default:
                return super.onMenuItemSelected(featureId, item);
        }     

        return true;
    }
	
    /**
	 * Prepare Intent to run OrderList activity filtered by selectSql
	 */
   private void moveForward() {
    	// Opens OrderList starting from the 30th loaded order only when exactly 30 orders were
    	// loaded; otherwise it shows a toast.
    	Intent i = new Intent(this, OrderList.class);
        if (ordNumbers == null || ordNumbers.length != 30) {        	
        	Toast.makeText(this, "No more records", Toast.LENGTH_SHORT).show();
        } else {
        	// With 30 orders and ordNumbers[29] equal to 512, the filter is " WHERE
        	// ORD_NBR_FIELD_NAME <= 512 ".
        	int wrkOrdNumber = ordNumbers[29]; // start from 30th
            String filterSql = 
 				" WHERE ORD_NBR_FIELD_NAME <= "+wrkOrdNumber+" ";
            i.putExtra("cameFrom", "OrderList");
            i.putExtra("selectSql", filterSql);
            i.putExtra("orderTableName", this.tableName);
        	startActivity(i);
        }
	}
	
   /**
	 * Prepare Intent to run HelpScreen activity
	 */
   private void showHelpScreen() {
	   // The help screen is told which screen asked for it.
	   Intent i = new Intent(this, HelpScreen.class);
	   i.putExtra("ScreenName", "Report_1");
	   startActivity(i);
	}

   @Override
   public void onActivityResult(int reqCode, int resultCode, Intent data) {
      super.onActivityResult(reqCode, resultCode, data);
      // Receive Logout command from previous screens
      if (resultCode == 100) {
    	  // A child screen that ended with result 100 closes this one too and passes the same code
    	  // on, so logout unwinds every screen.
    	  setResult(100, null);
          finish();
      }
   }

	 /**
	  * Rebuilds the table from scratch on the UI thread: header row first, then one row per loaded
	  * order.
	  */
	 private void setNewTable() {
		 Utility.l("i","=== Report_1.setNewTable(): ordNumbers="+ordNumbers);

		 tl=(TableLayout)findViewById(R.id.myTableLayout);
		  if (tl == null) {
			  System.out.println("######## tl NOT FOUND");
		  }
		  // Clearing first keeps rows from an earlier run from piling up.
		  tl.removeAllViews();  
		//  Set Caption (header)
          TableRow hdr = new TableRow(this);
	      hdr.setLayoutParams(new TableRow.LayoutParams(
	                    TableRow.LayoutParams.FILL_PARENT,
	                    TableRow.LayoutParams.WRAP_CONTENT));
	     
	      // Six header columns in the order document, status, total, amount, balance, name,
	      // matching the cells of each row below.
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
	      tl.addView(hdr, new TableLayout.LayoutParams(
	                    TableRow.LayoutParams.FILL_PARENT,
	                    TableRow.LayoutParams.WRAP_CONTENT));
	      
	      // Draw all the rows 
	      if (ordNumbers != null && (ordStatus == null || (ordStatus != null && !ordStatus[0].equals(NO_ORDERS)))) { // ordNumbers 
	        int ordNumbersLen = ordNumbers.length;
	        Utility.l("i","=== Report_1.setNewTable(): ordNumbersLen="+ordNumbersLen);
 	        // Reads all per-order arrays at index i; they share the length of ordNumbers because
 	        // getOtherOrderData sized them from the same count.
 	        for (int i = 0; i < ordNumbersLen; i++) { 
 	        	Utility.l("i", "=== Report_1.setNewTable(): -"+i
 	        			+"- number="+ordNumbers[i] + ", docType= "
 		        		+ordDocType[i]+ ", ordStatus="+ordStatus[i]
 		        		+", Balance="+ordBalance[i]+ordDocType[i]+", date="+ordDate[i]
 		        		+", ordClient="+ordClient[i]+", ordAmount="+ordAmount[i] + ", ordTotal="+ordTotal[i]);
               
	        	tltr = new TableRow(this);
	 	        tltr.setLayoutParams(new TableRow.LayoutParams(
	 	                    TableRow.LayoutParams.FILL_PARENT,
	 	                    TableRow.LayoutParams.WRAP_CONTENT));
	 	        // The first cell joins the three-letter document type and the order number, for
	 	        // example "inv 12".
	 	        TextView tv1 = new TextView(this);
 	    		tv1.setText(ordDocType[i]+" "+ordNumbers[i]);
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
 	    		tv5.setText(""+ordBalance[i]);
 	    		tv5.setTextSize(18);
 	            tltr.addView(tv5);
	           
	 	        TextView tv6 = new TextView(this);
 	    		tv6.setText(ordClient[i]);
 	    		tv6.setTextSize(18);
 	            tltr.addView(tv6);
	            // Rows use the same fill-width, wrap-height parameters as the header.
	            tl.addView(tltr, new TableLayout.LayoutParams(
	                    TableRow.LayoutParams.FILL_PARENT,
	                    TableRow.LayoutParams.WRAP_CONTENT));
 	        } 
	 	} else { // Nothing to show
            Utility.l("i","=== Report_1.setNewTable(): orderlist is empty");
	 	}
	 	  
	 }
	 
	 /**
	  * Shows the order count always; the six money totals are shown only when all non-blank
	  * currencies agreed.
	  */
	 public void setTotals() {
		 Utility.l("i", "=== Report_1.setTotals(): nbrOfOrders="+nbrOfOrders);
		 Utility.l("i", "=== Report_1.setTotals(): totAmount="+totAmount+
			", totBalance="+totBalance+", totCost="+totCost+", totTax="+totTax+
			 ", -- totTotal="+totTotal);
		 
		 		 
		 String wrkS = ""+nbrOfOrders;
		 totOrdersTv.setText(wrkS);
			 // Mixed currencies switch to NoTotalsLayout, since sums across different currencies
			 // would be meaningless.
			 if (!theSameCurrency) {
		 	    noTotalsLayout.setVisibility(LinearLayout.VISIBLE);
			    totalsLayout.setVisibility(LinearLayout.GONE);
		     } else {
   		   	    noTotalsLayout.setVisibility(LinearLayout.GONE);
		 	    totalsLayout.setVisibility(LinearLayout.VISIBLE);
                //
		    	wrkS = Utility.CurrencyFormatter(ordCurrency, totAmount);
		        totPaidTv.setText(wrkS);           
		        //
		        wrkS = Utility.CurrencyFormatter(ordCurrency, totBalance);
		        totBalanceTv.setText(wrkS);
		        //
		        wrkS = Utility.CurrencyFormatter(ordCurrency, totCost);
		        totCostTv.setText(wrkS);
		        //
		        wrkS = Utility.CurrencyFormatter(ordCurrency, totDiscount);
		        totDiscountTv.setText(wrkS);    
		        //
		        wrkS = Utility.CurrencyFormatter(ordCurrency, totTax);
		        totTaxTv.setText(wrkS);
		        //
		        wrkS = Utility.CurrencyFormatter(ordCurrency, totTotal);
		        totTotalTv.setText(wrkS);           
		   
			 }
	 
	 }
	  
}
