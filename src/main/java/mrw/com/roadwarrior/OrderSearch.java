/*
 * Collects order search criteria on a form and opens either the order edit screen for one order
 * number or the order list screen with a SQL filter. onCreate opens the database adapter, loads
 * the client, status and field-name lists for suggestions and spinners, and wires the date fields
 * to a shared date picker. The Go button runs validateCriteria, which checks the fields in a fixed
 * priority: order number, date or date range, client, status, balance, then field name and value.
 * The first filled field alone decides the search. A result code of 100 from either child screen
 * is passed up as a logout.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class OrderSearch extends Activity {

	private EditText scrOrdNbr;
	private EditText scrOrdDate;
	private EditText scrOrdDateTo;
	/** The date field that the date picker writes to: scrOrdDate or scrOrdDateTo. */
	private EditText scrDatePicked;
	private AutoCompleteTextView scrClientName;
	private AutoCompleteTextView scrStatusVal;
	private EditText scrOrdBalance;
	private Spinner scrFldNameSpn;
	private EditText scrFldVal;
	private Spinner scrSortField;
	
	/**
	 * Opened in onCreate and closed in onDestroy; validateCriteria uses it for the order-number
	 * lookup, so it must stay open while the screen is live.
	 */
	private MainDbAdapter mMainDbHelper;
	/**
	 * The order table name from the adapter; it is used for the suggestion lookups and forwarded
	 * as "orderTableName" to both follow-on screens.
	 */
	private String tableName;
	
	/**
	 * ACTIVITY_HELP and ACTIVITY_LOGOUT are used as options-menu item ids, not as request codes.
	 */
	private static final int ACTIVITY_HELP    = 103;
	private static final int ACTIVITY_LOGOUT    = 102;

	/**
	 * Request code for both OrderNewEdit and OrderList; onActivityResult does not check it and
	 * reacts only to the result code.
	 */
	private static final int ACTIVITY_EDIT    = 101;
	
	// ===== Search criteria
	private String criteriaDocNbr = null;
	/**
	 * The criteria fields are filled from the screen text by validateCriteria each time Go is
	 * pressed.
	 */
	private String criteriaDate = null;
    private String criteriaClient = null;
    private String criteriaStatus = null;
    private String criteriaBalance = null;
	private String criteriaFldName = null;
	private String criteriaFldValue = null;
	
	/**
	 * A WHERE fragment forwarded as "selectSql"; it stays null when no criterion was filled in.
	 */
	private String filterSql = null;
	/**
	 * Bind values for the ? placeholders in filterSql; only the date-range and balance searches
	 * set it, and the other searches leave it null.
	 */
	private String[] filterArgs = null;
    private String sortSql = null;
    
    // Automatic completion
	private String clientNameArray[];
	/**
	 * Backs both spinners, so a spinner position indexes straight into this array.
	 */
	private String fldNameArray[];
	private String statusValArray[];

	/***** Dates. Begin *****/
    /** This integer will uniquely define the dialog to be used for displaying date picker.*/
    private static final int DATE_DIALOG_ID = 0;
    
    /** Current Year, Month and Day */
    private int mYear;
    private int mMonth;
    private int mDay;
    
    String items[];
    long itemsRowId[];
    String itemsDetail[][];
    
    /** Callback received when the user "picks" a date in the dialog */
	private DatePickerDialog.OnDateSetListener mDateSetListener =
        new DatePickerDialog.OnDateSetListener() {
	        // The month arrives zero-based, as in Calendar; updateDisplay adds 1 when it writes
	        // the text.
	        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
	            mYear = year;
	            mMonth = monthOfYear;
	            mDay = dayOfMonth;
	            updateDisplay();
	        }
	};

	/***** Dates. End *****/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters here: the adapter must be open before the table name and list lookups, and
		// setContentView must run before any findViewById.
		super.onCreate(savedInstanceState);

		/*----------------------------------
		 * Get Database adapter
		 *----------------------------------*/
		mMainDbHelper = new MainDbAdapter(this);
		mMainDbHelper.open();
		tableName = mMainDbHelper.getOrderTableName();
		
		setContentView(R.layout.order_search);
		scrOrdNbr = (EditText) findViewById(R.id.search_ord_number);
		scrOrdDate = (EditText) findViewById(R.id.search_ord_date);
		scrOrdDateTo = (EditText) findViewById(R.id.search_ord_date_to);
		scrClientName = (AutoCompleteTextView) findViewById(R.id.search_ord_client);
		scrStatusVal = (AutoCompleteTextView) findViewById(R.id.search_ord_status);
		scrOrdBalance = (EditText) findViewById(R.id.search_ord_balance);
		scrFldNameSpn = (Spinner) findViewById(R.id.search_ord_fld_name);
		scrFldVal = (EditText) findViewById(R.id.search_ord_fld_value);
		scrSortField = (Spinner) findViewById(R.id.sort_ord_fld_name);
		// After recreation, scrDatePicked is looked up again from the saved view id, because
		// updateDisplay writes into it; 0 means no date field had been picked yet.
		if (savedInstanceState != null) {
			int pickedId = savedInstanceState.getInt("datePickedId", 0);
			if (pickedId != 0) {
				scrDatePicked = (EditText) findViewById(pickedId);
			}
		}

		// Any of these lists may be null or empty; each widget gets its adapter only when its list
		// has entries.
		clientNameArray = mMainDbHelper.getAllClientsFromOrder(tableName);
		fldNameArray = mMainDbHelper.getAllFieldNamesFromOrder(tableName);
		statusValArray = mMainDbHelper.getAllStatusValFromOrder(tableName);

		// add a click listener to the button for entering Date (and the range's end date)
		// ---------------------------------------------------------------------------------------------
		View.OnClickListener pickDateClick = new View.OnClickListener() {
			public void onClick(View v) {
				scrDatePicked = (EditText) v;
				showDialog(DATE_DIALOG_ID);
			}
		};
		scrOrdDate.setOnClickListener(pickDateClick);
		scrOrdDateTo.setOnClickListener(pickDateClick);
		// Returning true consumes the touch, so the field's own touch handling does not run and
		// the picker dialog is the only way to enter a date.
		View.OnTouchListener pickDateTouch = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				scrDatePicked = (EditText) v;
				showDialog(DATE_DIALOG_ID);
				return true;
			}
		};
		scrOrdDate.setOnTouchListener(pickDateTouch);
		scrOrdDateTo.setOnTouchListener(pickDateTouch);
		
		// get the current date
		Calendar cal = Calendar.getInstance();
		mYear = cal.get(Calendar.YEAR);
		mMonth = cal.get(Calendar.MONTH);
		mDay = cal.get(Calendar.DAY_OF_MONTH);
		
        // =========================================================================
        if (clientNameArray != null && clientNameArray.length > 0) {
        	
        	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
        			android.R.layout.simple_dropdown_item_1line, clientNameArray);
        	
        	scrClientName.setThreshold(1); // set the number of characters the user must type before the drop down list is shown
        	scrClientName.setAdapter(adapter);
        	
        	// Resolves the tapped suggestion to its entry in clientNameArray by an exact match of
        	// the row's trimmed text, falls back to the clicked position when there is no row
        	// view, and falls back to the typed text when nothing matches.
        	scrClientName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        		@Override
        		public void onItemClick(AdapterView<?> parent, View view, int position,
        				long id) {
        			
        			TextView tvClientIn = (TextView) view;
        			String clientIn = null;
        			int posClientNameArray = 0;
					if ( tvClientIn == null ) {
						// String value is not found in the field scrClientName. Use position.
						posClientNameArray = position;
					} else {
	        			clientIn = tvClientIn.getText().toString().trim();
	        			
	        			// Find this client in clientNameArray
						while ( posClientNameArray < clientNameArray.length
								&& ( ! clientNameArray[posClientNameArray].equals(clientIn) ) ) {
							posClientNameArray++;
						}
					}
					
					// A failed search leaves the index equal to the array length; for example,
					// with {"Acme","Bolt"} and the text "Cole", the index ends at 2, so clientIn
					// is used.
					criteriaClient = (posClientNameArray < clientNameArray.length)
							? clientNameArray[posClientNameArray] : clientIn;
				}
			});
        }
       
        // =========================================================================
        if (statusValArray != null && statusValArray.length > 0) {
        	
        	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
        			android.R.layout.simple_dropdown_item_1line, statusValArray);
        	
        	scrStatusVal.setThreshold(1); // set the number of characters the user must type before the drop down list is shown
        	scrStatusVal.setAdapter(adapter);
        	
        	// Resolves a tapped status suggestion the same way as the client list, but against
        	// statusValArray: exact text match, else the clicked position, else the typed text.
        	scrStatusVal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        		@Override
        		public void onItemClick(AdapterView<?> parent, View view, int position,
        				long id) {
        			
        			TextView tvClientIn = (TextView) view;
        			String clientIn = null;
        			int posClientNameArray = 0;
					if ( tvClientIn == null ) {
						// String value is not found in the field scrStatusVal. Use position.
						posClientNameArray = position;
					} else {
	        			clientIn = tvClientIn.getText().toString().trim();
	        			
	        			// Find this status in statusValArray
						while ( posClientNameArray < statusValArray.length
								&& ( ! statusValArray[posClientNameArray].equals(clientIn) ) ) {
							posClientNameArray++;
						}
					}
					
					criteriaClient = (posClientNameArray < statusValArray.length)
							? statusValArray[posClientNameArray] : clientIn;
				}
			});
        }
        
        // =========================================================================
        if (fldNameArray != null && fldNameArray.length > 0) {
        	
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, fldNameArray);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            scrFldNameSpn.setAdapter(adapter);

            // Remembers the chosen field name; validateCriteria reads the spinner's selected item
            // again when Go is pressed.
            scrFldNameSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                	criteriaFldName = fldNameArray[position];
                }
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        
        // =========================================================================
        if (fldNameArray != null && fldNameArray.length > 0) {
        	
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, fldNameArray);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // The sort spinner offers the same field names as the field-name spinner.
            scrSortField.setAdapter(adapter);

            scrSortField.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                }
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        
        // =========================================================================
        Button goSerchButton = (Button) findViewById(R.id.search_go_n_search);

        // Every search starts here; no search runs while the form is being filled in.
        goSerchButton.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view) {
        		validateCriteria();
        	}
        });
	}

	@Override
	public void onDestroy() {
		// Releases the adapter opened in onCreate.
		if (mMainDbHelper != null) {
			mMainDbHelper.close();
		}
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores which date field was the picker's target under the key that onCreate reads back.
		if (scrDatePicked != null) {
			outState.putInt("datePickedId", scrDatePicked.getId());
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		
		// Only DATE_DIALOG_ID builds a dialog, starting at mYear/mMonth/mDay; any other id returns
		// null.
		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this,
					mDateSetListener,
					mYear, mMonth, mDay);
			break;
		}
		return dialog;
	}

	/** Updates the date in the TextView */
	private void updateDisplay() {
		// Builds unpadded month-day-year text; for example, month index 2, day 5 and year Y give
		// "3-5-Y". toMmDdYyyy later pads this.
		String dueDate_txt =
			new StringBuilder()
            .append(mMonth + 1).append("-")
            .append(mDay).append("-")
            .append(mYear).toString();
		
		// scrDatePicked is set by the click and touch listeners before the dialog is shown, or
		// restored in onCreate.
		scrDatePicked.setText(dueDate_txt);
	}
	
    /**
     * ---------------------------------------------------------------
     * Called when user clicks "Go" from Search criteria screen
     * ---------------------------------------------------------------
     */
    private void validateCriteria() {

    	// Reset first so that a filter from an earlier search is never forwarded with this one.
    	filterSql = null;
    	filterArgs = null;
		sortSql = null;

    	// A non-blank order number wins over every other criterion, which is then ignored.
    	criteriaDocNbr = scrOrdNbr.getText().toString();
    	if (criteriaDocNbr != null && ( ! criteriaDocNbr.trim().equals("") ) ) {
    		// Do "Find by number"
    		criteriaDocNbr = criteriaDocNbr.trim();
    		// The trimmed text must parse as an int. Non-numeric input is reported as not found.
    		int docNbrIn;
    		try {
    			// Input that is not a whole number, such as "12a", shows "not found" and returns
    			// without clearing the form or leaving the screen.
    			docNbrIn = Integer.valueOf(criteriaDocNbr);
    		} catch (NumberFormatException e) {
    			Toast.makeText(this, R.string.oe_order_not_found, Toast.LENGTH_LONG).show();
    			return;
    		}
    		
    		// ----------------------------------------------------
    		// First, check that such document exists
    		// ----------------------------------------------------
    		String docType = mMainDbHelper.get_OrderField(tableName,
    				docNbrIn,
    				"DOCUMENT_TYPE");

    		// A missing or empty DOCUMENT_TYPE is taken to mean the order does not exist.
    		if (docType == null || docType.equals("")) {
    			// 	this doc does not exists
    			Toast.makeText(this, R.string.oe_order_not_found, Toast.LENGTH_LONG).show();
    		} else {
    			//	Go to Order Edit screen with this document
    			clearScreen();
    			
    			// OrderNewEdit receives the parsed order number as "currOrdId", together with the
    			// table name and a "cameFrom" tag.
    			Intent i = new Intent(this, OrderNewEdit.class);
    			i.putExtra("cameFrom", "OrderSearch");
    			i.putExtra("currOrdId", docNbrIn);
    			i.putExtra("orderTableName", tableName);
    			startActivityForResult(i, ACTIVITY_EDIT);
    		}
    	} else {
    		//Order date, or a date range when the end date is given too
    		criteriaDate = scrOrdDate.getText().toString();
    		// The end date only matters when it comes with a start date; on its own it is moved
    		// into criteriaDate below.
    		String criteriaDateTo = scrOrdDateTo.getText().toString().trim();
    		// When only the end date is filled, the search becomes an exact match on that single
    		// day.
    		if (criteriaDate.trim().equals("")) {
    			// Only the end date given: that one day.
    			criteriaDate = criteriaDateTo;
    			criteriaDateTo = "";
    		}
    		if (criteriaDate != null && ( ! criteriaDate.trim().equals("") ) ) {
    			// Normalizes the picked text to the zero-padded form used in stored values, for
    			// example "3-5-Y" to "03-05-Y".
    			String yyyymmddCreiteria = toMmDdYyyy(criteriaDate);
    			
    			// Exact match on the stored DATE value; single quotes are doubled so the value
    			// stays inside the SQL literal.
    			filterSql =  " WHERE CURR_ORD_FIELD_NAME = 'DATE'" +
    					" AND CURR_ORD_FIELD_VALUE = '" + yyyymmddCreiteria.replace("'", "''") + "'";
    			if ( ! criteriaDateTo.equals("")) {
    				// Dates are stored as mm-dd-yyyy, so a range compares them as yyyymmdd.
    				String to = toMmDdYyyy(criteriaDateTo);
    				// SQLite substr is 1-based: positions 7 to 10 hold the year, 1 and 2 the
    				// month, and 4 and 5 the day, so the stored mm-dd-yyyy becomes yyyymmdd, whose
    				// text order is date order. BETWEEN includes both ends.
    				filterSql =  " WHERE CURR_ORD_FIELD_NAME = 'DATE' AND substr(CURR_ORD_FIELD_VALUE, 7, 4)" +
    						" || substr(CURR_ORD_FIELD_VALUE, 1, 2) || substr(CURR_ORD_FIELD_VALUE, 4, 2) BETWEEN ? AND ?";
    				// Java substring is 0-based, so "03-05-yyyy" becomes "yyyy0305"; this matches
    				// the SQL-side rearrangement of both bounds.
    				filterArgs = new String[] {
    						yyyymmddCreiteria.substring(6) + yyyymmddCreiteria.substring(0, 2) + yyyymmddCreiteria.substring(3, 5),
    						to.substring(6) + to.substring(0, 2) + to.substring(3, 5)};
    			}
    		} else {
        		//Client name
        		criteriaClient = scrClientName.getText().toString();
        		if (criteriaClient != null && ( ! criteriaClient.trim().equals("") ) ) {
        			// Exact, case-sensitive match on the whole client name as typed, with quotes
        			// doubled.
        			filterSql =  " WHERE CURR_ORD_FIELD_NAME = 'CLIENT_NAME'" +
        					" AND CURR_ORD_FIELD_VALUE = '" + criteriaClient.replace("'", "''") + "'";
        		} else {
            		//Order status
            		criteriaStatus = scrStatusVal.getText().toString();
            		if (criteriaStatus != null && ( ! criteriaStatus.trim().equals("") ) ) {
            			// Exact match on the status text as typed.
            			filterSql =  " WHERE CURR_ORD_FIELD_NAME = 'STATUS'" +
            					" AND CURR_ORD_FIELD_VALUE = '" + criteriaStatus.replace("'", "''") + "'";
            		} else {
            				//Order balance
                    		criteriaBalance = scrOrdBalance.getText().toString();
                    		if (criteriaBalance != null && ( ! criteriaBalance.trim().equals("") ) ) {
                    			
                    			// Balances are stored with their currency symbol in front, e.g. "$44.60",
                    			// so the symbol is cut off and the amount compared as a number.
                    			filterSql =  " WHERE CURR_ORD_FIELD_NAME = 'PAY_BALANCE'" +
                    					" AND CAST(substr(CURR_ORD_FIELD_VALUE, length(rtrim(CURR_ORD_FIELD_VALUE, '0123456789.-')) + 1) AS REAL)" +
                    					" > CAST(? AS REAL)";
                    			// The typed amount is bound as a parameter and compared as REAL;
                    			// only balances strictly above it match. With "$44.60", rtrim
                    			// strips the digits and dot and leaves "$", whose length is 1, so
                    			// substr starts at 2 and reads 44.60; a search for 40 matches it.
                    			filterArgs = new String[] {criteriaBalance.trim()};

                    		} else {
                        		//Order field name and value
		                		Object fldName = scrFldNameSpn.getSelectedItem();
		                		// getSelectedItem is null when the spinner has no items.
		                		criteriaFldName = (fldName == null) ? null : fldName.toString();
		                		// Both a field name and a non-blank value are needed; otherwise
		                		// the list is opened with a null selectSql.
		                		if (criteriaFldName != null && ( ! criteriaFldName.trim().equals("") )
		                				&& ( ! scrFldVal.getText().toString().trim().equals("") ) ) {
		                			criteriaFldValue = scrFldVal.getText().toString();
		                			if (criteriaFldValue == null) {
		                				criteriaFldValue = "";
		                			}
		                			// Both the field name and the value become quoted literals
		                			// with doubled quotes, matched exactly.
		                			filterSql =  " WHERE CURR_ORD_FIELD_NAME = '" + criteriaFldName.replace("'", "''") + "'" +
		                					" AND CURR_ORD_FIELD_VALUE = '" + criteriaFldValue.replace("'", "''") + "'";
		                		} else {
		                			filterSql = null;
		                		}
                    		}
            			}
            	}
        	}
    		
			// Every path except the order-number one reaches here, even when no criterion was
			// filled in.
			clearScreen();
			//	Go to Order List screen using given criteria
			Intent i = new Intent(this, OrderList.class);
			i.putExtra("cameFrom", "OrderSearch");
			i.putExtra("selectSql", filterSql);
			i.putExtra("selectArgs", filterArgs);
			i.putExtra("sortSql", sortSql);
			i.putExtra("orderTableName", tableName);
			startActivityForResult(i, ACTIVITY_EDIT);
    	}
    }
    
    /**
     * The picked date's text (month-day-year, unpadded) as zero-padded mm-dd-yyyy.
     */
    private String toMmDdYyyy(String criteriaDate) {
    	// Splits on the first two hyphens and pads a one-digit month or day; for example, "3-15-Y"
    	// gives "03-15-Y". Text without a hyphen makes substring throw, and the catch logs it and
    	// returns "".
    	String yyyymmddCreiteria = "";
    	try {
    		// Convert to zero-padded mm-dd-yyyy
    		int pos = criteriaDate.indexOf("-");
    		String mm= null;
    		// A hyphen at index 1 means the part before it is one digit.
    		if ( pos == 1) {
    			mm = "0" + criteriaDate.substring(0, pos);
    		} else {
    			mm = criteriaDate.substring(0, pos);
    		}
    		// Drops the month and its hyphen so that the next indexOf finds the hyphen after the
    		// day.
    		criteriaDate = criteriaDate.substring(pos + 1 );

    		pos = criteriaDate.indexOf("-");
    		String dd= null;
    		if ( pos == 1) {
    			dd = "0" + criteriaDate.substring(0, pos);
    		} else {
    			dd = criteriaDate.substring(0, pos);
    		}
    		// Everything after the second hyphen is taken as the year, unchanged.
    		String yyyy = criteriaDate.substring(pos + 1);
    		yyyymmddCreiteria = mm + "-" + dd + "-" + yyyy;
    	} catch (Exception e) {
    		Utility.l("e", "===OrderSearch.validateCriteria(): error convert to yyyymmdd" +
    				" criteriaDate=" + criteriaDate + 
    				"\n   e=" + e);
    	}
    	return yyyymmddCreiteria;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    	super.onActivityResult(requestCode, resultCode, intent);
    	// Code 100 means logout from any screen opened here; the same code is passed up to this
    	// screen's caller before finishing, so the chain of screens closes in turn.
    	if ( resultCode == 100 ) {
    		// Logout requested
    		setResult(100, null);
    		finish();
    	}
    }
    /**
     * Empties the six text criteria fields; the two spinners keep their selection.
     */
    private void clearScreen() {

		if (scrOrdNbr != null) { scrOrdNbr.setText(""); }
		if (scrOrdDate != null) { scrOrdDate.setText(""); }
		if (scrOrdDateTo != null) { scrOrdDateTo.setText(""); }
		if (scrClientName != null) { scrClientName.setText(""); }
		if (scrStatusVal != null) { scrStatusVal.setText(""); }
		if (scrOrdBalance != null) { scrOrdBalance.setText(""); }
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// The item ids reuse the ACTIVITY_* constants, which onMenuItemSelected switches on.
		menu.add(0 /* groupId */, ACTIVITY_HELP /* itemId */, 0 /*order*/, R.string.common_help)
		.setIcon(android.R.drawable.ic_menu_help);
		menu.add(0, ACTIVITY_LOGOUT , 0, R.string.common_logout)
		.setIcon(android.R.drawable.ic_menu_revert);
		
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		boolean rc = false;

		switch (item.getItemId()) {
		case ACTIVITY_HELP:
			showHelpScreen();
			rc = true;
			break;
		case ACTIVITY_LOGOUT:
			// set exit flag
    		setResult(100, null);
			finish();
			rc = true;
			break;
		default:
			rc = super.onMenuItemSelected(featureId, item);
		}

		return rc;
	}
	private void showHelpScreen() {
		// HelpScreen receives "OrderSearch" as its "ScreenName" extra.
		Intent i = new Intent(OrderSearch.this, HelpScreen.class);
		i.putExtra("ScreenName", "OrderSearch");
		startActivity(i);
	}
}
