/*
 * Drives each report screen through ReportMenu under Robolectric and checks the table rows, totals
 * panel, charts and toasts it shows, after saving documents straight into the database through
 * MainDbAdapter. The static helpers are used in a fixed order. open clicks a menu button and
 * returns the screen that click started. pick sets a date field through its dialog, and run clicks
 * a report button and waits out the loading dialog. rows, totals and chart then read back what the
 * report showed.
 */
package mrw.com.roadwarrior;

import static mrw.com.roadwarrior.Host.idle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.achartengine.GraphicalActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The report screens, each job from the host's start of ReportMenu, over documents saved on
 * 03-14-2025 (an invoice and a return) and 03-16-2025 (an invoice).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

	/**
	 * Used only to write test data; the assertions show that the screens read back what it writes.
	 */
	private MainDbAdapter db;

	/**
	 * Runs before every test, so each test saves its documents through a newly opened adapter.
	 */
	@Before
	public void setUp() throws Exception {
		Host.layOutSdCard();
		db = new MainDbAdapter(RuntimeEnvironment.getApplication());
		db.open();
	}

	/** Saves a document as OrderNewEdit does: one CUSTOM_ORDER row per field, PRODUCT rows. */
	private void saveOrder(int nbr, String date, String type, String client, String total, String paid,
			String balance, String cost, String discount, String tax, String status, String... nameQty) {
		// Each field becomes its own CUSTOM_ORDER row keyed by the document number, and every
		// document is saved in "$", the currency the expected totals are formatted with.
		String[][] fields = { { "DATE", date }, { "DOCUMENT_TYPE", type }, { "CLIENT_NAME", client },
				{ "ORD_TOTAL", total }, { "PAY_AMOUNT", paid }, { "PAY_BALANCE", balance },
				{ "ORD_TOTAL_COST", cost }, { "ORD_TOTAL_DISCOUNT", discount }, { "ORD_TOTAL_TAX", tax },
				{ "STATUS", status }, { "ORD_CURRENCY", "$" } };
		for (String[] f : fields) {
			db.insertOrderField("CUSTOM_ORDER", nbr, f[0], f[1]);
		}
		// nameQty is read as name, quantity pairs, so it must have an even length; an odd one
		// fails on nameQty[i + 1]. Each product line is priced at 10.00 and flagged "Yes".
		for (int i = 0; i < nameQty.length; i += 2) {
			db.insertOrderProdField("CUSTOM_ORDER", nbr, "PRODUCT", "-1", nameQty[i], "10.00", nameQty[i + 1], "Yes");
			// a discount line of that product, which is no quantity sold
			db.insertOrderProdField("CUSTOM_ORDER", nbr, "PRODUCT", "-1", nameQty[i], "Discount", "5", "%");
		}
	}

	/**
	 * First day: an invoice of 100.00 (60.00 paid, 40.00 due, Widget 2 and Gadget 1) and a fully
	 * paid return of 20.00 (Widget 1). The third day has one fully paid invoice of 250.00 with
	 * Gadget 3.
	 */
	private void saveTwoDays() {
		saveOrder(1, "03-14-2025", "Invoice", "Acme", "100.00", "60.00", "40.00", "50.00", "5.00", "8.00", "Open",
				"Widget", "2", "Gadget", "1");
		saveOrder(2, "03-14-2025", "Return", "Bolt", "20.00", "20.00", "0.00", "10.00", "0.00", "1.50", "Closed",
				"Widget", "1");
		saveOrder(4, "03-16-2025", "Invoice", "Acme", "250.00", "250.00", "0.00", "120.00", "10.00", "20.00", "Open",
				"Gadget", "3");
	}

	/** ReportMenu as the host starts it, the button clicked, and the screen it opens. */
	static Activity open(int button) {
		// Host.follow returns whatever activity the click started, so the caller gets the screen
		// the button actually opens, not a fixed class.
		Activity menu = Host.start(ReportMenu.class);
		menu.findViewById(button).performClick();
		return Host.follow(menu);
	}

	/** Picks the date in the picker that the date field opens. */
	static void pick(Activity screen, int field, int year, int month, int day) {
		screen.findViewById(field).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog counts months from 0, so the 1-based month is lowered by one; month 3
		// reaches the picker as 2.
		picker.updateDate(year, month - 1, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main looper so the date listener's update of the field text has happened before
		// the caller reads it.
		idle();
	}

	/** Clicks the button and waits until the report's worker thread has loaded and shown it. */
	static void run(Activity screen, int button) throws InterruptedException {
		screen.findViewById(button).performClick();
		// The latest dialog right after the click is taken to be the loading dialog the report
		// shows while its worker runs.
		Dialog loading = ShadowDialog.getLatestDialog();
		// Polls at most 1200 times every 50 ms, about 60 seconds; each idle() runs what the worker
		// posted to the main looper, which is where the table is filled and the dialog dismissed.
		for (int i = 0; i < 1200 && loading.isShowing(); i++) {
			Thread.sleep(50);
			idle();
		}
		// Fails with a message rather than letting later asserts read a half-filled table when the
		// wait runs out.
		assertFalse("report still loading", loading.isShowing());
	}


	/** The table's rows below its header, each as its cells' texts joined by "|". */
	static List<String> rows(Activity screen) {
		TableLayout tl = screen.findViewById(R.id.myTableLayout);
		List<String> rows = new ArrayList<String>();
		// Child 0 is the header, so reading starts at 1; every later child is cast to TableRow and
		// each cell to TextView, so any other view in the table throws ClassCastException.
		for (int r = 1; r < tl.getChildCount(); r++) {
			TableRow tr = (TableRow) tl.getChildAt(r);
			StringBuilder sb = new StringBuilder();
			for (int c = 0; c < tr.getChildCount(); c++) {
				sb.append(c > 0 ? "|" : "").append(((TextView) tr.getChildAt(c)).getText());
			}
			rows.add(sb.toString());
		}
		return rows;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Orders, paid, balance, cost, discount, tax and total as the totals show them. */
	static String totals(Activity screen) {
		// The texts mean something only when the totals layout shows and the no-totals layout is
		// gone, so both are checked before reading.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.TotalsLayout).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.NoTotalsLayout).getVisibility());
		return text(screen, R.id.tot_orders) + " " + text(screen, R.id.tot_paid) + " " + text(screen, R.id.tot_balance)
				+ " " + text(screen, R.id.tot_cost) + " " + text(screen, R.id.tot_discount) + " "
				+ text(screen, R.id.tot_tax) + " " + text(screen, R.id.tot_total);
	}

	/** The chart that the report opened, as the chart stand-in shows it. */
	private static String chart(Activity report) {
		// The chart is the activity the report started last; it must be a GraphicalActivity, and
		// Host.describe renders its views as indented "[text]" lines that the chart tests search
		// in.
		Activity chart = Host.follow(report);
		assertTrue(chart instanceof GraphicalActivity);
		return Host.describe(chart);
	}

	@Test
	public void oneDayReportListsTheDaysDocumentsAndTotalsWithReturnsNegative() throws Exception {
		saveTwoDays();
		// Document 3 has no amounts, so it adds a row with empty money cells and counts as an
		// order without changing any sum.
		db.insertOrderField("CUSTOM_ORDER", 3, "DATE", "03-14-2025"); // a quote: no money counted
		db.insertOrderField("CUSTOM_ORDER", 3, "DOCUMENT_TYPE", "Quote");
		db.insertOrderField("CUSTOM_ORDER", 3, "CLIENT_NAME", "Cole");
		db.insertOrderField("CUSTOM_ORDER", 3, "ORD_CURRENCY", "$");
		Activity report = open(R.id.daily);
		pick(report, R.id.order_date, 2025, 3, 14);
		assertEquals("3-14-2025", text(report, R.id.order_date));
		run(report, R.id.run_my_report);

		// Each row holds type abbreviation and number, status, total, paid, balance and client, in
		// descending document number; the return's paid amount shows as -20.00.
		assertEquals(List.of("Quo 3|||||Cole", "Ret 2|Closed|20.00|-20.00|0.00|Bolt", "Inv 1|Open|100.00|60.00|40.00|Acme"),
				rows(report));
		// Traced: 3 documents; paid 60.00 − 20.00 = 40.00; balance 40.00 + 0.00; cost 50.00 +
		// 10.00 = 60.00; discount 5.00; tax 8.00 + 1.50 = 9.50; total 100.00 + 20.00 = 120.00.
		assertEquals("3 $40.00 $40.00 $60.00 $5.00 $9.50 $120.00", totals(report));
	}

	@Test
	public void dateRangeReportSumsEachDayAndTheRangeWithItsOwnCost() throws Exception {
		saveTwoDays();
		Activity report = open(R.id.date_range);
		pick(report, R.id.order_date_1, 2025, 3, 15);
		pick(report, R.id.order_date_2, 2025, 3, 16);
		// Picking From again after To checks that the later pick replaces the earlier one.
		pick(report, R.id.order_date_1, 2025, 3, 14); // the From date corrected
		assertEquals("3-14-2025 3-16-2025", text(report, R.id.order_date_1) + " " + text(report, R.id.order_date_2));
		run(report, R.id.run_my_report);

		// One row per day that has documents: count, date, total, paid, balance, tax, discount.
		// The first day's values match the one-day totals, and the empty middle day has no row.
		assertEquals(List.of("2|03-14-2025|120.0|40.0|40.0|9.5|5.0", "1|03-16-2025|250.0|250.0|0.0|20.0|10.0"),
				rows(report));
		// Both days added: 40 + 250 = 290 paid, 40 balance, cost 60 + 120 = 180 (cost is not in
		// the day rows), discount 5 + 10 = 15, tax 9.5 + 20 = 29.5, total 120 + 250 = 370, and 2 +
		// 1 = 3 orders.
		assertEquals("3 $290.00 $40.00 $180.00 $15.00 $29.50 $370.00", totals(report));
	}

	@Test
	public void dateRangeWithADayInAnotherCurrencyShowsNoTotals() throws Exception {
		saveTwoDays(); // in $
		db.insertOrderField("CUSTOM_ORDER", 5, "DATE", "03-15-2025");
		db.insertOrderField("CUSTOM_ORDER", 5, "DOCUMENT_TYPE", "Invoice");
		// The euro amount and currency make this day's currency differ from the dollar days around
		// it.
		db.insertOrderField("CUSTOM_ORDER", 5, "ORD_TOTAL", "\u20ac50.00");
		db.insertOrderField("CUSTOM_ORDER", 5, "ORD_CURRENCY", "\u20ac");
		Activity report = open(R.id.date_range);
		pick(report, R.id.order_date_1, 2025, 3, 14);
		pick(report, R.id.order_date_2, 2025, 3, 16);
		run(report, R.id.run_my_report);

		// With two currencies in the range, the no-totals layout is shown in place of the totals.
		assertEquals(View.VISIBLE, report.findViewById(R.id.NoTotalsLayout).getVisibility());
		assertEquals(View.GONE, report.findViewById(R.id.TotalsLayout).getVisibility());
	}

	@Test
	public void aRunAfterACancelledOneShowsItsOwnTotals() throws Exception {
		saveTwoDays();
		Activity report = open(R.id.date_range);
		pick(report, R.id.order_date_1, 2023, 1, 1);
		pick(report, R.id.order_date_2, 2025, 3, 16);
		report.findViewById(R.id.run_my_report).performClick();
		ShadowDialog.getLatestDialog().cancel(); // the first run goes on behind
		// The first, wider run still works after its dialog is cancelled; this run must show
		// exactly its own sums, the same as the plain range run, with nothing added from the
		// first.
		run(report, R.id.run_my_report);

		assertEquals("3 $290.00 $40.00 $180.00 $15.00 $29.50 $370.00", totals(report));
	}

	@Test
	public void monthlyAndClientButtonsShowTheOneDayReport() throws Exception {
		saveTwoDays();
		// Both buttons open a screen with the single order_date field that shows the same rows and
		// totals as the one-day report, checked here on the day with one invoice.
		for (int button : new int[] { R.id.monthly, R.id.client }) {
			Activity report = open(button);
			pick(report, R.id.order_date, 2025, 3, 16);
			run(report, R.id.run_my_report);
			assertEquals(List.of("Inv 4|Open|250.00|250.00|0.00|Acme"), rows(report));
			assertEquals("1 $250.00 $0.00 $120.00 $10.00 $20.00 $250.00", totals(report));
		}
	}

	@Test
	public void pieAndBarChartsOfTheDayAndOfTheRange() throws Exception {
		saveTwoDays();
		Activity day = open(R.id.daily);
		pick(day, R.id.order_date, 2025, 3, 14);
		run(day, R.id.pie_chart);
		// The pie's paid, balance, discount and tax are the same numbers as that day's totals.
		assertTrue(chart(day).contains("Mobile Road Warrior\n  [text] Paid: 40.0\n  [text] Balance: 40.0\n"
				+ "  [text] Discount: 5.0\n  [text] Tax: 9.5\n"));
		run(day, R.id.line_chart);
		assertTrue(chart(day).contains("Paid: 40.0\n  [text] Balance: 40.0\n  [text] Discount: 5.0\n  [text] Tax: 9.5\n"));

		Activity range = open(R.id.date_range);
		pick(range, R.id.order_date_1, 2025, 3, 14);
		pick(range, R.id.order_date_2, 2025, 3, 16);
		run(range, R.id.pie_chart);
		assertTrue(chart(range).contains("Paid: 290.0\n  [text] Balance: 40.0\n  [text] Discount: 15.0\n"
				+ "  [text] Tax: 29.5\n"));
		run(range, R.id.line_chart);
		// The range bar chart plots each day's total, including the day without documents at 0.0.
		assertTrue(chart(range).contains("03-14-2025: 120.0\n  [text] 03-15-2025: 0.0\n  [text] 03-16-2025: 250.0\n"));
	}

	@Test
	public void productsTotalListsEachProductSoldThatDay() throws Exception {
		saveTwoDays();
		Activity report = open(R.id.daily_prod);
		assertTrue(report instanceof Report_Products_Total);
		pick(report, R.id.order_date, 2025, 3, 14);
		run(report, R.id.run_my_report);
		// Quantities are summed per product over the day: Widget 2 sold plus 1 on the return gives
		// 3; the "Discount" lines add nothing, and the first cell is blank.
		assertEquals(List.of("   |Gadget|1", "   |Widget|3"), rows(report));
	}

	@Test
	public void transactionSummarySumsAllDocumentsByType() throws Exception {
		saveTwoDays();
		Activity summary = open(R.id.fin_rpt_1);
		assertTrue(summary instanceof FinRpt1);
		// All documents are grouped by type whatever their date: invoices 2, total 100 + 250 =
		// 350, paid 60 + 250 = 310, balance 40, discount 5 + 10 = 15, tax 8 + 20 = 28; the single
		// return gives 20.00, 20.00, 0.00, 0.00, 1.50.
		assertTrue(Host.describe(summary).contains("[text] TAX\n"
				+ "  [text] Invoice\n  [text] 2\n  [text] 350.00\n  [text] 310.00\n  [text] 40.00\n  [text] 15.00\n  [text] 28.00\n"
				+ "  [text] Return\n  [text] 1\n  [text] 20.00\n  [text] 20.00\n  [text] 0.00\n  [text] 0.00\n  [text] 1.50\n"));
	}

	@Test
	public void trialPastFiftyDocumentsShowsTheRestrictionAndTheButtonsDoNothing() {
		db.getPaidTrialApp(); // makes the flag's row, as the launcher's first start does
		db.setPaidTrialApp(1);
		for (int nbr = 1; nbr <= 50; nbr++) {
			db.insertOrderField("CUSTOM_ORDER", nbr, "DOCUMENT_TYPE", "Invoice");
		}
		// Fifty documents are still within the limit, so the daily button opens Report_1.
		assertTrue(open(R.id.daily) instanceof Report_1);

		// The 51st document passes the limit: the menu shows the restriction text, and none of the
		// six buttons starts an activity.
		db.insertOrderField("CUSTOM_ORDER", 51, "DOCUMENT_TYPE", "Invoice");
		Activity menu = Host.start(ReportMenu.class);
		assertTrue(text(menu, R.id.trialExceeded).contains("limit of 50 documents"));
		assertEquals(View.VISIBLE, menu.findViewById(R.id.trialExceeded).getVisibility());
		for (int button : new int[] { R.id.daily, R.id.date_range, R.id.monthly, R.id.client, R.id.daily_prod,
				R.id.fin_rpt_1 }) {
			menu.findViewById(button).performClick();
		}
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void helpLogoutAndHome() {
		Activity menu = Host.start(ReportMenu.class);
		// Item 101 starts HelpScreen; item 102 sets result code 100 and finishes the menu.
		shadowOf(menu).clickMenuItem(101);
		assertEquals(HelpScreen.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		shadowOf(menu).clickMenuItem(102);
		assertEquals(100, shadowOf(menu).getResultCode());
		assertTrue(menu.isFinishing());

		Activity report = open(R.id.daily);
		// On a report, 103 opens help with "ScreenName" set to the screen's name; 999 starts
		// MainMenu with FLAG_ACTIVITY_CLEAR_TOP; 102 starts MainMenu with an "exit" extra of 100.
		shadowOf(report).clickMenuItem(103);
		Intent help = shadowOf(report).getNextStartedActivity();
		assertEquals("Report_1", help.getStringExtra("ScreenName"));
		shadowOf(report).clickMenuItem(999);
		Intent home = shadowOf(report).getNextStartedActivity();
		assertEquals(MainMenu.class.getName(), home.getComponent().getClassName());
		assertNotEquals(0, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		shadowOf(report).clickMenuItem(102);
		Intent logout = shadowOf(report).getNextStartedActivity();
		assertEquals(MainMenu.class.getName(), logout.getComponent().getClassName());
		assertEquals(100, logout.getIntExtra("exit", 0));
	}

	@Test
	public void anEmptyDayShowsNoRowsAndNoTotals() throws Exception {
		saveTwoDays();
		Activity report = open(R.id.daily);
		pick(report, R.id.order_date, 2025, 3, 14);
		run(report, R.id.run_my_report);
		// Running again on a day with no documents must clear the previous run's rows and hide the
		// totals, not keep the first day's.
		pick(report, R.id.order_date, 2025, 3, 15);
		run(report, R.id.run_my_report);

		assertEquals(List.of(), rows(report));
		assertEquals("0", text(report, R.id.tot_orders));
		assertEquals(View.VISIBLE, report.findViewById(R.id.NoTotalsLayout).getVisibility());
		assertEquals(View.GONE, report.findViewById(R.id.TotalsLayout).getVisibility());
		// A pie chart still opens for the empty day, with zero values.
		run(report, R.id.pie_chart);
		assertTrue(chart(report).contains("Paid: 0.0\n  [text] Balance: 0.0\n"));
	}

	@Test
	public void aRangeOfMoreThanTheMaximumDaysShowsTheLimitMessage() throws Exception {
		saveTwoDays();
		// from lies 999 days before the last saved day, so a 1000-day range ends exactly on it and
		// a 1001-day range ends one day later.
		LocalDate from = LocalDate.of(2025, 3, 16).minusDays(999);
		for (int days : new int[] { 1000, 1001 }) {
			LocalDate to = from.plusDays(days - 1);
			Activity report = open(R.id.date_range);
			pick(report, R.id.order_date_1, from.getYear(), from.getMonthValue(), from.getDayOfMonth());
			pick(report, R.id.order_date_2, to.getYear(), to.getMonthValue(), to.getDayOfMonth());
			ShadowToast.reset();
			run(report, R.id.run_my_report);
			// Only the 1001-day range shows the toast; both ranges cover every saved document
			// within their first 1000 days, so their totals match the plain range run.
			assertEquals(days == 1000 ? null
					: "The range is longer than 1000 days, the most a report shows: only its first days are shown.",
					ShadowToast.getTextOfLatestToast());
			assertEquals("3 $290.00 $40.00 $180.00 $15.00 $29.50 $370.00", totals(report));
		}
	}
}
