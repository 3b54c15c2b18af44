/*
 * Shows, for one chosen day, a table of product names and quantities. The date is picked in a
 * DatePickerDialog and written into the order_date field as month-day-year. runRpt loads the rows
 * on a worker thread through getProductReport, with the date padded to two-digit month and day,
 * into the parallel arrays prodName and prodQty sized by nbrOfRows. A Handler built on the UI
 * thread then rebuilds the table. Each run takes a new number in rptRun, and a run whose number is
 * no longer the latest neither loads nor draws.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Calendar;

public class Report_Products_Total extends Activity {
   
	 /**
	  * reportType comes from the intent extras and is only logged here; dateDialogId records the
	  * id last passed to onCreateDialog.
	  */
	 private int reportType = 0, dateDialogId=0;

	 private Bundle b;
	 /**
	  * The only dialog id this class passes to showDialog.
	  */
	 private static final int ONE_DAY_RPT = 0;

	 private LinearLayout one_day_LL;
	 private EditText scrOneDay;

	 private MainDbAdapter mMainDbHelper;

	 private TableLayout  tl;
	 private TableRow tltr;
	 private ProgressDialog progDailog;
	 // The number of the latest run; a run that is no longer the latest loads and shows nothing.
	 private volatile int rptRun = 0;
	 /**
	  * Parallel arrays of length nbrOfRows, filled by the worker thread while holding the activity
	  * lock and read by createReportTable on the UI thread.
	  */
	 private String[] prodName;
	 private double[] prodQty;
	 private int nbrOfRows=0;

     /**
      * The unsuffixed fields hold the picked date with a zero-based month, as Calendar gives it;
      * the 1 and 2 fields are only logged.
      */
     private int mYear, mYear1, mYear2;
	 private int mMonth, mMonth1, mMonth2;
	 private int mDay, mDay1, mDay2;

     String[] items;
     long[] itemsRowId;
     String[][] itemsDetail;
     
  	 AlertDialog showDownloadDialog_1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
 		// The database is opened before the extras check; without extras no layout is set and
 		// nothing else is set up.
 		mMainDbHelper = new MainDbAdapter(this);
 		mMainDbHelper.open();

 		Intent intent = getIntent();
 		b = intent.getExtras();
 		if (b != null){
  	        reportType = b.getInt("reportType");
  	        Utility.l("i", "===Report_Products_Total.onCreate() reportType=" + reportType);
 	 		setContentView(R.layout.report_products_total);
	 		
	 		one_day_LL = (LinearLayout)findViewById(R.id.report_day_1);

	        scrOneDay = (EditText)findViewById(R.id.order_date);

	   		ImageButton runRptButton = (ImageButton)findViewById(R.id.run_my_report);
	   		runRptButton.setOnClickListener(new View.OnClickListener() {
	   			public void onClick(View v) {
	   				runRpt();
	   			}
	   		});
	 		
	   	
	        // The dialog starts on today's date until the user picks another.
	        final Calendar c = Calendar.getInstance();
	        mYear = c.get(Calendar.YEAR);
	        mMonth = c.get(Calendar.MONTH);
	        mDay = c.get(Calendar.DAY_OF_MONTH);
	         
			one_day();
        }

    }
 	
	
    public void one_day() {
		 one_day_LL.setVisibility(LinearLayout.VISIBLE);

	     scrOneDay = (EditText)findViewById(R.id.order_date);
	     String today = Utility.date_Screen_Format();
	     scrOneDay.setText(today); 
	     
		 scrOneDay.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		        	showDialog(ONE_DAY_RPT);
		        }
		        });
		 
		 // The touch listener consumes every touch event and opens the dialog, so the date can
		 // only be changed through the picker.
		 scrOneDay.setOnTouchListener(new View.OnTouchListener(){
				public boolean onTouch(View v, MotionEvent e){
					showDialog(ONE_DAY_RPT);
					
			 		return true;
				}
			});  	
	}

  	/**
  	 * Android calls this only on the first showDialog for an id and reuses that dialog afterwards,
  	 * so mYear, mMonth and mDay are read only that once.
  	 */
  	protected Dialog onCreateDialog(int id) {
  		this.dateDialogId = id;
        return new DatePickerDialog(this,
        		mDateSetListener,
                mYear, mMonth, mDay);
    }

    
    private DatePickerDialog.OnDateSetListener mDateSetListener =
    	new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, 
                              int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
    		Utility.l("i","=== Report_Products_Total.DatePickerDialog.OnDateSetListener(): mYear=" + mYear + ", mMonth=" + mMonth + ", mDay=" + mDay);

            updateDisplay();
        }
    };

    /**
     * Writes the date unpadded with the month made one-based: mMonth 2 and mDay 7 give 3-7-
     * followed by the year.
     */
    private void updateDisplay() {
		String  wrk = new StringBuilder()
		.append(mMonth + 1).append("-").append(mDay).append("-").append(mYear).toString();
		
			
   		Utility.l("i","=== Report_Products_Total.updateDisplay(): reportType=" + reportType  + ", dateDialogId=" + this.dateDialogId  + ", mMonth=" + mMonth + ", mDay=" + mDay + ", mYear=" + mYear);
			scrOneDay.setText(wrk);
   		Utility.l("i","=== Report_Products_Total.updateDisplay(): AFTER reportType=" + reportType  + ", dateDialogId=" + this.dateDialogId + " \n 1: " + mMonth1 + "-" + mDay1 +  "-" + mYear1 + " \n 2: " + mMonth2 + "-" + mDay2 +  "-" + mYear2);
     	
    }    

	public void runRpt() {
		 // The handler is created on the UI thread, so showTableRpt runs there even though the
		 // data loads on a worker thread. One load runs at a time and only the latest is shown.
		 final int run = ++rptRun;
		 // msg.what carries the run number, so a message from an older run draws nothing once a
		 // newer run has started.
		 final Handler handler = new Handler() {
		        public void handleMessage(Message msg) {
		        	if (msg.what == rptRun) showTableRpt();
		        }
		    };
		    // Each run gets its own dialog; runDialog keeps it so this run dismisses its own
		    // dialog even after progDailog is replaced by a newer run.
		    this.progDailog = new ProgressDialog(this);
		    this.progDailog.setCancelable(true);
		    this.progDailog.setMessage("Loading...");
		    this.progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		    this.progDailog.show();
		    final ProgressDialog runDialog = progDailog;   // this run's own dialog
		    
		    // Load the report data in the background, then build the table on the UI thread
		    Thread thread = new Thread(){
		    	  @Override
		    	  public void run() {
		    	    try {
						Utility.l("i","==== Report_Products_Total.runRpt(): ====== INSIDE THREAD! =====");
						// The lock keeps two workers from filling the arrays at once, and the
						// second check skips the load if a newer run started while this one
						// waited.
						synchronized (Report_Products_Total.this) {
							if (run == rptRun) getOrderListsAndTotals();
						}
		    	    } catch (Exception e) {
						Utility.l("e","==== Report_Products_Total.runRpt(): inside Thread e=" + e );
		    	    }
		    	    // The message is sent even after an exception, so the latest run's table is always
		    	    // redrawn. If the first load fails, nbrOfRows stays 0 and only the header appears.
		    	    handler.sendEmptyMessage(run);
					runDialog.dismiss();
		    	  }
		    	};
		    thread.start();
	}
	public void  showTableRpt() {
		createReportTable();
	}
	
	private void getOrderListsAndTotals() {
		Utility.l("i","==== Report_Products_Total.getOrderListsAndTotals(): 1. reportType=" + reportType);
		// The query takes the date as text in the padded form from formatDateForCriteria, or an
		// empty string when the field cannot be parsed.
		String yyyymmddCreiteria = formatDateForCriteria(scrOneDay);

		Cursor c = mMainDbHelper.getProductReport(yyyymmddCreiteria);

	     // With a null cursor the arrays and nbrOfRows keep the previous run's values, so the
	     // table is redrawn with the earlier rows.
	     if (c != null) {
	    	 startManagingCursor(c);
	    	 nbrOfRows = c.getCount();
	    	 prodName = new String[nbrOfRows]; 
	    	 prodQty  = new double[nbrOfRows]; 

	         for (int i = 0;i < nbrOfRows; i++) {
	        	 prodName[i] = c.getString(0);
	        	 // Names longer than 52 characters are cut to 52 and get " ..." appended, so a
	        	 // 60-character name shows as 56 characters.
	        	 if (prodName[i] != null && prodName[i].length() > 52) {
	        		 prodName[i] = prodName[i].substring(0, 52) + " ...";
	        	 }
	        	 // Column 1 is read as text and converted to a double by
	        	 // Utility.ConvertStringToDouble.
	        	 double wrkD  = Utility.ConvertStringToDouble(c.getString(1), null); 
	        	 prodQty[i] = wrkD;
				Utility.l("i","==== !!! ==== " + i + " " + prodName[i] + ",  " + prodQty[i]);
	        	 c.moveToNext();
	         }
	         // The data is copied into the arrays before the cursor is released, so the table
	         // never reads the cursor.
	         stopManagingCursor(c);
	         c.close();

	     } else {
	    	 Utility.l("i","==== !!! Report_Products_Total.getOrderListsAndTotals(): Report is empty! cursor is NULL ");
	     }
	}
	/**
	 * Pads a single-digit month or day with a zero: "3-7-" plus the year becomes "03-07-" plus the
	 * year. An empty field returns "". Text without a dash makes substring(0, -1) throw, which is
	 * caught and also returns "".
	 */
	private String formatDateForCriteria( EditText scrOneDay) { 
		 String yyyymmddCreiteria = "";
		 if (scrOneDay == null || scrOneDay.getText() == null || scrOneDay.getText().toString() == null) {
			 Utility.l("i","==== Report_Products_Total.formatDateForCriteria(): 2.1.a. scrOneDay == null, so return nothing");
			 yyyymmddCreiteria = "";
		 } else {
			 String scrDateFld = scrOneDay.getText().toString();
			 if (scrDateFld == null || scrDateFld.trim().equals("")) {
				 //do nothing yet
			 } else {
				 try {
					 int pos = scrDateFld.indexOf("-");
					 String mm = (pos == 1 ? "0" + scrDateFld.substring(0,pos) : scrDateFld.substring(0,pos));
					  scrDateFld = scrDateFld.substring(pos+1);
					 pos = scrDateFld.indexOf("-");
					 String dd = (pos == 1 ? "0" + scrDateFld.substring(0,pos) : scrDateFld.substring(0,pos));
					 String yyyy = scrDateFld.substring(pos + 1 ) ;
					 yyyymmddCreiteria = mm + "-" + dd + "-" + yyyy;
				 } catch (Exception e) {
					 Utility.l("e","===Report_Products_Total.getStringFromDate(): error convert to yyyymmdd scrDateFld=" + scrDateFld + "\n   e=" + e);
				 }

			 }
		 }
		 return yyyymmddCreiteria;
	}

	private void createReportTable() {

	    tl = (TableLayout) findViewById(R.id.myTableLayout);
		if (tl == null) {
		   System.out.println("######## tl NOT FOUND");
		} else {
			   System.out.println("######## tl  FOUND");
		}
	    // Clearing first makes each run replace the whole table, header included, instead of
	    // adding to it.
	    tl.removeAllViews();
	    
		 TableRow hdr = new TableRow(this);
		 hdr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
		 TextView hdrTvE = new TextView(this);
		 hdrTvE.setTypeface(null, Typeface.BOLD);
		 hdrTvE.setText("  ");
		 hdrTvE.setTextSize(16.0F);
		 hdr.addView(hdrTvE);
		 
		 TextView hdrTv0 = new TextView(this);
		 hdrTv0.setTypeface(null, Typeface.BOLD);
		 hdrTv0.setText("NAME");
		 hdrTv0.setTextSize(16.0F);
		 hdr.addView(hdrTv0);
		 
		 TextView hdrTv1 = new TextView(this);
		 hdrTv1.setTypeface(null, Typeface.BOLD);
		 hdrTv1.setTextSize(16.0F);
		 hdrTv1.setText("QUANTITY");
		 hdr.addView(hdrTv1);
		 
		 hdr.setGravity(Gravity.CENTER_VERTICAL);
		 tl.addView(hdr, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
		// Each row has an indent cell, the name and the quantity, matching the three header cells.
		if (nbrOfRows > 0) {
		     for(int i = 0;i < nbrOfRows ;i++){
		    	 tltr = new TableRow(this);
				 tltr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
				 

                 TextView tvE = new TextView(this);
                 tvE.setText("   ");
                 tvE.setTextSize(14.0F);
				 tltr.addView(tvE);
		    	 
                 TextView tv1 = new TextView(this);
                 tv1.setText(prodName[i]);
                 tv1.setTextSize(14.0F);
				 tltr.addView(tv1);
		    	 
		    	 TextView tv2 = new TextView(this);
		    	 // Strip trailing zeros and a dangling decimal point from the quantity
		    	 String s = String.valueOf(prodQty[i]);
		    	 // 12.0 prints as "12.0", loses its zero to "12." and then its point to "12"; 2.5
		    	 // stays "2.5", and 100.0 stops at "100." because the next character is the point,
		    	 // then becomes "100".
		    	 while (s.endsWith("0")) {
		    		 s = s.substring(0, s.length()-1);
		    	 }
		    	 if (s.endsWith(".")) {
		    		 s = s.substring(0, s.length()-1);
		    	 }
		    	 tv2.setText(s);
		    	 tv2.setTextSize(14.0F);
				 tltr.addView(tv2);
				 
			     tl.addView(tltr, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

                             
 	       }
		 }
	}


}
