package mrw.com.roadwarrior;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import java.io.File;
import java.util.Calendar;

public class OrderNewEdit extends ListActivity implements View.OnClickListener, View.OnKeyListener {
	private MainDbAdapter mMainDbHelper;

	private TextView orderDate;

	private TextView nextOrderNbrFld;

	private TextView scrOrdShipDate;
	private EditText scrOrdTaxRate;

	private EditText scrWorkTime;

	private TextView scrTravelTimeStart;

	private TextView scrTravelTimeStop;
	private EditText scrTravelTime;
	private TextView scrWorkTimeStart;
	private TextView scrWorkTimeStop;

	private RadioButton scrPayCash;
	private RadioButton scrPayCheck;
	private RadioButton scrPayCrCard;
	private EditText scrPaymentAmount;
	private EditText scrPaymentMemo;

	private String wrkAmountS;

	private String wrkBalanceS;

	private String wrkOrdTotalS;

	public LayoutInflater inflater;

	private ProgressDialog progDailog;

	private String sendEmailUsing;
	private String eMail = "";
	private int emailErrorStep = 0;
	private int mYear;
	private int mMonth;
	int mDay;

	private String scr_ordNbr = new String(); // scr - screen

	private String what_calendar_button_was_pressed = "shipping";

	private String cameFrom = "OrderNewEdit";

	private String wrkTaxRateS = null;

	public String progressRpt = "";

	volatile boolean stop = false;

	private String myCoLogoPath = "";

	@Override
	public void onDestroy() {
		// An order opened from OrderList or OrderSearch is only a working copy in the
		// current-order table. It is dropped when this screen goes away. This call must come
		// before close().
		if (cameFrom != null && (cameFrom.equals("OrderList")
				|| cameFrom.equals("OrderSearch"))) {
			mMainDbHelper.deleteCurrentOrder();
		}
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
		switch (id) {
		// Dialog id 0 is the date picker. Any other id returns null.
		case 0:
			Utility.l("i", " *** 1 ********** mYear=" + mYear + ", mMonth="
					+ mMonth + ", mDay=" + mDay);
			// Any field outside these ranges means no usable date was set, so the picker opens on
			// today instead.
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
			// Result code 100 tells the calling screen that the user logged out.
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
		// The current screen values are saved first, so the e-mail and preview use them.
		saveValuesFromScreenToCurrentOrderTable();
		prepareEmail("withImg");
	}

	private boolean trialVersion() {
		boolean trial = true;
		if (mMainDbHelper.getPaidTrialApp() == 1) {
			trial = true;
		} else {
			trial = false;
		}
		return trial;
	}

	private void previewDoc() {
		Intent htmlint = new Intent(this, HtmlViewer.class);
		htmlint.putExtra("htmlOrder", scr_ordNbr);

		htmlint.putExtra("htmlCode", eMail);
		htmlint.putExtra("myCoLogoPath", myCoLogoPath);
		startActivity(htmlint);
	}

	private void gotoBuyMyApp() {
		String market = mMainDbHelper.getMarketLink();
		// With no stored link, a market search prefix is used, and the package query is appended
		// to it.
		if (market == null) {
			market = "market://search?";
		}

		Uri uri = Uri.parse(market + "q=pname:mrw.com.roadwarierbase");
	
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	private void browserPreviewAndPrint() {
		try {
			DatabaseExport de = new DatabaseExport(this, "tempDoc.html",
					eMail, "doc");
			// This writes tempDoc.html, and the browser then opens it from the same path that
			// startBrowser uses. Any failure is only logged.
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
		saveValuesFromScreenToCurrentOrderTable();
		Intent i = new Intent(this, Signature.class);
		i.putExtra("ordNbr", scr_ordNbr);
		startActivity(i);
	}

	// /////////////////////////////////////////////////////////////////////////////
	private void setOrderNbr() {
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
		scrTravelTimeStop.setText("00:00");
		scrTravelTime.setText("00:00");
		scrWorkTimeStart.setText("00:00");
		scrWorkTimeStop.setText("00:00");
		scrWorkTime.setText("00:00");

	}

	private void setOrderCurrDate() {
		int currNextOrdNbr = 0;
		currNextOrdNbr = (int) mMainDbHelper.getNextOrderNbr();
		String ordDateFromDB = mMainDbHelper
				.get_OrderField("CUSTOM", currNextOrdNbr, "DATE");

		// A missing or blank date for the next order number is replaced by today's date, which is
		// also saved to the current order.
		if (ordDateFromDB == null || ordDateFromDB.trim().equals("")) {
			ordDateFromDB = Utility.date_Screen_Format();
			mMainDbHelper.insert_update_CurrentOrderField("DATE", ordDateFromDB);
		}
		orderDate.setText(ordDateFromDB);
	}

	private void setTaxRate() {
		String s = mMainDbHelper.get_CurrentOrderField("TAX_PCNT");
		// A rate already saved on the current order wins over the default. The default is only
		// displayed here, not written to the current order.
		if (s != null && !s.equals("") && s.length() >= 1) {
			scrOrdTaxRate.setText(s);
		} else {
			double taxRateDefault = mMainDbHelper.getTaxRateDefault();
			wrkTaxRateS = "" + taxRateDefault;
			scrOrdTaxRate.setText(wrkTaxRateS);
		}
	}

	/**
	 * Only "HH:MM" (5 characters) or "HH:MMAM"/"HH:MMPM" (7 characters) are read. Any other
	 * length, including null, gives 0. Example: "01:30PM" gives 13*60+30 = 810. Non-numeric digits
	 * make Integer.valueOf throw NumberFormatException.
	 */
	public int getTimeinMin(String myDate) {
		int timeInMin = 0;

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

			if (timeAmpmS != null && timeAmpmS.equalsIgnoreCase("PM")
					&& timeHrI < 12) {
				timeHrI = timeHrI + 12;
			}

			timeInMin = timeHrI * 60 + timeMinI;

		} else if (myDate != null && myDate.length() == 5) {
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

	/**
	 * When the stop time is earlier than the start time, the interval is taken to cross midnight.
	 * Example: start "23:30", stop "00:45", previous "00:30" gives 45+1440-1410 = 75, plus 30 =
	 * 105, returned as "01:45". Totals of 100 hours or more give three hour digits.
	 */
	public String calculateTime(String startTime, String stopTime,
			String prevTotalTime) {
		int startMin = getTimeinMin(startTime);
		int stopMin = getTimeinMin(stopTime);
		int prevTotalTimeMin = getTimeinMin(prevTotalTime);

		if (startMin > stopMin) {
			stopMin = stopMin + 1440;
		}

		int diffMin = stopMin - startMin;
		diffMin = diffMin + prevTotalTimeMin;
		int diffHH = diffMin / 60;
		int diffMM = diffMin % 60;

		String diffHHS = null;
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

	/**
	 * The hour is read from characters 12-13 and the minute from character 15 to the end, so each
	 * value needs at least 16 characters. Shorter text throws. An empty or null start or stop
	 * returns 0. A stop earlier than the start counts as the next day.
	 */
	public int getTimeInterval(String start, String stop) {
		int timeIntervalInMin = 0;
		int startTimeInMin = 0;
		int stopTimeInMin = 0;

		int hrI = 0;
		int minI = 0;

		if (start != null && !start.equals("")) {
			if (stop != null && !stop.equals("")) {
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
			// If no radio button is checked, the payment method falls back to "Cash".
			if (scrPayCash != null && scrPayCash.isChecked() == true) {
				wrkString = "Cash";
			} else if (scrPayCheck != null && scrPayCheck.isChecked() == true) {
				wrkString = "Check";
			} else if (scrPayCrCard != null && scrPayCrCard.isChecked() == true) {
				wrkString = "Credit Card";
			} else {
				wrkString = "Cash";
			}

			scrPaymentAmount = (EditText) findViewById(R.id.amount_paid);
			scrPaymentMemo = (EditText) findViewById(R.id.payment_memo);

			String payMemo = scrPaymentMemo.getText().toString();
			// The amount, balance and total strings are stored as they are. Failures are only
			// logged, so the caller continues either way.
			mMainDbHelper
					.insert_update_CurrentOrderField("PAY_METHOD", wrkString);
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

				// The toast is shown again once a second, twice in all, so the report stays on
				// screen longer than a single LENGTH_LONG.
				Thread t = new Thread() {
					public void run() {
						try {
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
				clearScreenFields();
				finish();

			} // public void handleMessage(Message msg)
		}; // new Handler()
		progDailog = new ProgressDialog(OrderNewEdit.this);

		progDailog.setCancelable(true);
		progDailog.setMessage("Please wait ...");
		progDailog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
		progDailog.show();
		try {
			Thread t = new Thread() {
				public void run() {
					try {
						ordSaveEmailPrepforNextOrd_3();
					} catch (Exception e) {
						// The screen is cleared here only when a step after 3 had already failed,
						// which is after the order was saved.
						if (emailErrorStep > 3) {
							clearScreenFields();
						}
						Utility.l(
								"e",
								"==== OrderNewEdit.ordSaveEmailPrepforNextOrd_2(): emailErrorStep="
										+ emailErrorStep
										+ ", inside Thread \n e=" + e);
					}
					// The Handler was created on the thread that ran ordSaveEmailPrepforNextOrd_2,
					// so handleMessage runs there and not on this worker. Dismissing the dialog
					// here, after the message is queued, keeps it visible until the whole save
					// sequence has ended.
					handlerExpHandl.sendEmptyMessage(0);
					progDailog.dismiss();
				}
			};
			t.join(6000);
			t.start();

			if (t.isAlive()) {
				// The worker can read stop to see that the caller has stopped waiting for it.
				stop = true;
				t.interrupt();
			} else {
				t.interrupt();
			}
		} catch (InterruptedException e) {
			Utility.l(
					"e",
					"==== OrderNewEdit.ordSaveEmailPrepforNextOrd_2(): send e-mail timeout. InterruptedException");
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

	/**
	 * Each step has its own try, so a failing step does not stop the later ones. emailErrorStep
	 * ends up holding the number of the last step that failed, or 0 if none did.
	 */
	private void ordSaveEmailPrepforNextOrd_3() {
		emailErrorStep = 0;
		saveValuesFromScreenToCurrentOrderTable();

		// 1. prepare E-mail
		Utility.l("i",
				"=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3(): 1. prepare E-mail");
		try {
			// The e-mail is built from the current order, so it must be prepared before step 4
			// deletes that order.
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
			saveCurrOrderToOrderDb();
		} catch (Exception e) {
			emailErrorStep = 2;
			Utility.l("e",
					"=== OrderNewEdit.ordSaveEmailPrepforNextOrd_3(): // 2. \n e="
							+ e);
		}

		int appVersion = mMainDbHelper.getPaidTrialApp();

		// The order is written to SD only when getPaidTrialApp() is not 1. trialVersion() treats 1
		// as the trial case.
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
			// The next order number is advanced only for a new order. Editing an order opened from
			// OrderList or OrderSearch keeps the numbering unchanged.
			if (cameFrom == null
					|| (!cameFrom.equals("OrderList")
							&& !cameFrom.equals("OrderSearch"))) {
				int currOrd = (int) mMainDbHelper.getNextOrderNbr();
				currOrd++;
				mMainDbHelper.setNextOrderNbr(currOrd);
			}
			setOrderNbr();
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
			String sendEmailOpt = mMainDbHelper.getEmailOption();
			if (sendEmailOpt != null && sendEmailOpt.equals("Y")) {
				try {
					sendEmail();
				} catch (Exception e) {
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

}
