/*
 * Tests finding orders through the real Orders screens under Robolectric. Each test writes its
 * orders straight into the database as one CUSTOM_ORDER row per field, then starts OrderMenu,
 * follows the screens it starts, and waits in `loaded` for the list's loading dialog to close
 * before reading order numbers through the list adapter. Menu items are picked by building the
 * options menu into a RoboMenu and dispatching the item whose title matches. The shared adapter is
 * opened after the SD card is laid out and closed after each test.
 */
package mrw.com.roadwarrior;

import static mrw.com.roadwarrior.Host.idle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mrw.com.roadwarier.GoogleTrialStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Finding orders: Orders menu, the order list and its pages, search, reopen, delete, trial limit. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

	/**
	 * Shared by saveOrder and the assertions; opened on the application context, so it stays valid
	 * while screens come and go.
	 */
	private MainDbAdapter db;

	@Before
	public void setUp() throws Exception {
		// The card is laid out before opening, so every test begins with an empty app folder.
		Host.layOutSdCard();
		db = new MainDbAdapter(RuntimeEnvironment.getApplication());
		db.open();
	}

	@After
	public void tearDown() {
		db.close();
	}

	// ---- jobs, through the real screens ----

	@Test
	public void allOrdersShowsThirtyToAPageNewestFirstAndForwardShowsTheNext() throws Exception {
		// 65 orders make three pages of 30, 30 and 5; even numbers are Paid and odd ones Open.
		for (int n = 1; n <= 65; n++) {
			saveOrder(n, "Invoice", "03-07-2024", "Client " + n, n % 2 == 0 ? "Paid" : "Open", n + ".00");
		}
		ListActivity page1 = openList(R.id.all_orders);

		assertEquals(range(65, 36), numbers(page1));
		View row = row(page1, 0);
		// The document type is shown shortened, so "Invoice" appears as "Inv".
		assertEquals(Arrays.asList("65", "Inv", "Client 65", "03-07-2024", "65.00", "Open"), Arrays.asList(
				text(row, R.id.ord_nbr), text(row, R.id.doc_type), text(row, R.id.client_name),
				text(row, R.id.ord_date), text(row, R.id.ord_balance), text(row, R.id.ord_status)));
		// Confirms the row text also appears in the screen's view tree, not only in the adapter.
		assertTrue(Host.describe(page1).contains("Client 65"));

		ListActivity page2 = forward(page1);
		assertEquals(range(35, 6), numbers(page2));
		ListActivity page3 = forward(page2);
		assertEquals(range(5, 1), numbers(page3));
		// Forward on the last page starts no page and only shows a toast.
		menu(page3, "Forward");
		assertEquals("No more records", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchFindsByEachCriterionAndListsAllWithNone() throws Exception {
		saveOrder(1, "Invoice", "03-05-2024", "Acme", "Open", "10.00");
		saveOrder(2, "Invoice", "03-07-2024", "Bolt", "Paid", "0.00");
		db.insertOrderField("CUSTOM_ORDER", 2, "PO_NBR", "77");
		saveOrder(3, "Estimate", "03-20-2024", "Acme", "Paid", "5.00");
		saveOrder(4, "Invoice", "04-02-2024", "Cora", "Open", "0.00");
		db.insertOrderField("CUSTOM_ORDER", 4, "PO_NBR", "88");
		saveOrder(5, "Invoice", "03-07-2025", "Bolt", "Open", "0.00");
		// Dates are stored as MM-dd-yyyy text; order 5 falls in the next year and order 4 in
		// April, so date searches skip them.
		Activity search = Host.follow(click(Host.start(OrderMenu.class), R.id.search_orders));

		// The month is zero-based, so 2 is March: the single date 03-07-2024 matches only order 2.
		pickDate(search, R.id.search_ord_date, 2024, 2, 7);
		assertEquals(Arrays.asList("2"), go(search));

		pickDate(search, R.id.search_ord_date, 2024, 2, 1);
		pickDate(search, R.id.search_ord_date_to, 2024, 2, 31);
		// The range March 1 to 31 of 2024 gives orders 1 to 3, newest first.
		assertEquals(Arrays.asList("3", "2", "1"), go(search));

		((EditText) search.findViewById(R.id.search_ord_client)).setText("Acme");
		assertEquals(Arrays.asList("3", "1"), go(search));

		((EditText) search.findViewById(R.id.search_ord_status)).setText("Paid");
		// The expected lists match the newly set criterion alone; order 2 is Bolt, so the earlier
		// client filter no longer narrows the result.
		assertEquals(Arrays.asList("3", "2"), go(search));

		// Selects the custom field by its name in the spinner, so the value 88 matches order 4's
		// PO_NBR.
		Spinner fldName = search.findViewById(R.id.search_ord_fld_name);
		for (int i = 0; i < fldName.getCount(); i++) {
			if ("PO_NBR".equals(fldName.getItemAtPosition(i))) {
				fldName.setSelection(i);
			}
		}
		((EditText) search.findViewById(R.id.search_ord_fld_value)).setText("88");
		assertEquals(Arrays.asList("4"), go(search));

		// The first spinner entry means no field criterion, and all five orders come back.
		fldName.setSelection(0);
		assertEquals(range(5, 1), go(search));

		((EditText) search.findViewById(R.id.search_ord_number)).setText("4");
		// Searching by order number skips the list and opens the order itself, passing its number
		// as currOrdId.
		click(search, R.id.search_go_n_search);
		Intent edit = shadowOf(search).getNextStartedActivity();
		assertEquals(OrderNewEdit.class.getName(), edit.getComponent().getClassName());
		assertEquals(4, edit.getIntExtra("currOrdId", 0));
	}

	@Test
	public void searchByBalanceComparesTheAmounts() throws Exception {
		// Balances are stored with and without a dollar sign: $100.00 and 12.00 are above 10 and
		// match, $9.50 is not.
		saveOrder(1, "Invoice", "03-05-2024", "Acme", "Open", "$100.00");
		saveOrder(2, "Invoice", "03-07-2024", "Bolt", "Open", "$9.50");
		saveOrder(3, "Invoice", "03-07-2024", "Cora", "Open", "12.00");
		Activity search = Host.follow(click(Host.start(OrderMenu.class), R.id.search_orders));
		((EditText) search.findViewById(R.id.search_ord_balance)).setText("10");
		assertEquals(Arrays.asList("3", "1"), go(search));
	}

	@Test
	public void forwardKeepsTheSearchFilter() throws Exception {
		// Odd numbers are Acme, so 35 of the 70 orders match, from 69 down to 1.
		for (int n = 1; n <= 70; n++) {
			saveOrder(n, "Invoice", "03-07-2024", n % 2 == 1 ? "Acme" : "Bolt", "Open", "1.00");
		}
		Activity search = Host.follow(click(Host.start(OrderMenu.class), R.id.search_orders));
		((EditText) search.findViewById(R.id.search_ord_client)).setText("Acme");
		click(search, R.id.search_go_n_search);
		ListActivity page1 = loaded(Host.follow(search));
		assertEquals(30, numbers(page1).size());
		// Page one holds the 30 Acme orders 69, 67, …, 11, since (69 − 11) / 2 + 1 = 30.
		assertEquals("11", numbers(page1).get(29));

		// The next page keeps the client filter, giving only the remaining odd numbers.
		assertEquals(Arrays.asList("9", "7", "5", "3", "1"), numbers(forward(page1)));
	}

	@Test
	public void tappingAnOrderReopensItInTheOrderScreen() throws Exception {
		saveOrder(1, "Invoice", "03-05-2024", "Acme", "Open", "10.00");
		saveOrder(2, "Invoice", "03-07-2024", "Bolt", "Paid", "0.00");
		ListActivity list = openList(R.id.all_orders);

		// The list is newest first, so position 1 is order 1.
		shadowOf(list.getListView()).performItemClick(1);
		Intent edit = shadowOf(list).getNextStartedActivity();
		assertEquals(OrderNewEdit.class.getName(), edit.getComponent().getClassName());
		assertEquals(1, edit.getIntExtra("currOrdId", 0));
		assertEquals("CUSTOM_ORDER", edit.getStringExtra("orderTableName"));
		assertEquals("OrderList", edit.getStringExtra("cameFrom"));
	}

	@Test
	public void markedOrderIsDeletedAndItsBlankRowOpensNothing() throws Exception {
		for (int n = 1; n <= 3; n++) {
			saveOrder(n, "Invoice", "03-07-2024", "Client " + n, "Open", "1.00");
		}
		ListActivity list = openList(R.id.all_orders);
		// Row 1 is order 2, since the list runs 3, 2, 1.
		View del = row(list, 1).findViewById(R.id.line_del);
		for (int i = 0; i < 6; i++) {
			del.performClick(); // marked and unmarked, three times
		}
		// Six clicks end unmarked, so this seventh leaves the row marked for the Delete item.
		del.performClick();
		menu(list, "Delete");
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		// Order 2's fields are gone and the total drops to 2, yet the list keeps a blank row in
		// its place that starts nothing when tapped.
		assertNull(db.get_OrderField("CUSTOM_ORDER", 2, "DATE"));
		assertEquals(2, db.getTotalOrders());
		assertEquals(Arrays.asList("3", "", "1"), numbers(list));
		shadowOf(list.getListView()).performItemClick(1);
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void trialAllowsFiftyDocumentsAndHidesNewOrderPastThem() throws Exception {
		// Host.start follows the launcher to the main menu, whose orders button opens OrderMenu.
		Activity main = Host.start(new Intent(Intent.ACTION_MAIN)
				.setClassName("mrw.com.roadwarier", GoogleTrialStart.class.getName()));
		for (int n = 1; n <= 50; n++) {
			saveOrder(n, "Invoice", "03-07-2024", "Acme", "Open", "1.00");
		}
		Activity orders = Host.follow(click(main, R.id.orders));
		assertEquals(View.VISIBLE, orders.findViewById(R.id.order_entry).getVisibility());
		assertEquals(View.GONE, orders.findViewById(R.id.trialExceeded).getVisibility());
		orders.finish();

		// The 51st document passes the limit of 50, so New order is hidden and the limit message
		// is shown.
		saveOrder(51, "Invoice", "03-07-2024", "Acme", "Open", "1.00");
		assertEquals(51, db.getTotalOrders());
		orders = Host.follow(click(main, R.id.orders));
		assertEquals(View.GONE, orders.findViewById(R.id.order_entry).getVisibility());
		assertTrue(Host.describe(orders).contains("You completed limit of 50 documents"));
	}

	@Test
	public void eachScreenShowsItsHelpAndLogsOut() throws Exception {
		// 31 orders give the list a second page, so Forward below has one to start.
		for (int n = 1; n <= 31; n++) {
			saveOrder(n, "Invoice", "03-07-2024", "Acme", "Open", "1.00");
		}
		Activity orderMenu = Host.start(OrderMenu.class);
		ListActivity list = openList(R.id.all_orders);
		Activity search = Host.follow(click(Host.start(OrderMenu.class), R.id.search_orders));
		// Each help text is matched by its start, in the same order as the screens.
		String[] helps = {"New order writes a new document", "Forward shows the next page",
				"Enter a date, a date range"};
		Activity[] screens = {orderMenu, list, search};
		for (int i = 0; i < screens.length; i++) {
			Activity help = Host.follow(menu(screens[i], "Help"));
			assertTrue(Host.describe(help).contains(helps[i]));
			menu(screens[i], "Logout");
			assertTrue(screens[i].isFinishing());
			assertEquals(100, shadowOf(screens[i]).getResultCode());
		}

		// Logging out on a later page unwinds through the page before it.
		ListActivity page1 = openList(R.id.all_orders);
		// The second page is only started, never launched; a result of 100 from it makes page one
		// finish and pass the same 100 on.
		menu(page1, "Forward");
		Intent page2 = shadowOf(page1).getNextStartedActivity();
		shadowOf(page1).receiveResult(page2, 100, null);
		assertTrue(page1.isFinishing());
		assertEquals(100, shadowOf(page1).getResultCode());
	}

	// ---- helpers ----

	/** An order as the order screen saves it: one CUSTOM_ORDER row per field. */
	private void saveOrder(int nbr, String type, String date, String client, String status, String balance) {
		// Five fields per order, all keyed by the order number.
		String[][] fields = {{"DOCUMENT_TYPE", type}, {"DATE", date}, {"CLIENT_NAME", client},
				{"STATUS", status}, {"PAY_BALANCE", balance}};
		for (String[] f : fields) {
			db.insertOrderField("CUSTOM_ORDER", nbr, f[0], f[1]);
		}
	}

	private ListActivity openList(int menuButton) throws Exception {
		return loaded(Host.follow(click(Host.start(OrderMenu.class), menuButton)));
	}

	/** Waits for the list's loading thread; it dismisses the "Loading..." dialog when done. */
	private static ListActivity loaded(Activity list) throws Exception {
		// Takes the latest dialog to be the loading one and polls up to 1000 times at 10 ms while
		// it shows, idling the main looper so the dismissal posted by the thread can run; the last
		// idle lets queued work on the list run.
		Dialog loading = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 1000 && loading.isShowing(); i++) {
			Thread.sleep(10);
			idle();
		}
		idle();
		return (ListActivity) list;
	}

	/**
	 * Forward starts the next page; follow launches it before waiting for its load.
	 */
	private static ListActivity forward(ListActivity page) throws Exception {
		menu(page, "Forward");
		return loaded(Host.follow(page));
	}

	/**
	 * Finishing the list after reading it leaves the search screen ready for the next search.
	 */
	private static List<String> go(Activity search) throws Exception {
		click(search, R.id.search_go_n_search);
		ListActivity list = loaded(Host.follow(search));
		List<String> found = numbers(list);
		list.finish();
		return found;
	}

	/**
	 * month0 is zero-based as in DatePickerDialog; the click opens the picker, and the positive
	 * button writes the date into the field.
	 */
	private static void pickDate(Activity search, int field, int year, int month0, int day) {
		click(search, field);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month0, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * A list with no adapter yet gives an empty result instead of failing.
	 */
	private static List<String> numbers(ListActivity list) {
		List<String> found = new ArrayList<>();
		ListAdapter adapter = list.getListAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			found.add(text(row(list, i), R.id.ord_nbr));
		}
		return found;
	}

	/**
	 * Counts down inclusively: range(5, 1) gives "5", "4", "3", "2", "1".
	 */
	private static List<String> range(int from, int downTo) {
		List<String> r = new ArrayList<>();
		for (int n = from; n >= downTo; n--) {
			r.add(String.valueOf(n));
		}
		return r;
	}

	/**
	 * Passing a null convertView makes the adapter build a new row view, so no ListView layout is
	 * needed.
	 */
	private static View row(ListActivity list, int position) {
		return list.getListAdapter().getView(position, null, list.getListView());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the activity so the call can feed straight into Host.follow.
	 */
	private static Activity click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
		return activity;
	}

	/** Picks the options-menu item with this title, as the user does. */
	private static Activity menu(Activity activity, String title) {
		// Builds a new menu on each call and dispatches the first item whose title matches, as the
		// options panel would; a missing title fails the test.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (title.contentEquals(item.getTitle())) {
				activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
				idle();
				return activity;
			}
		}
		throw new AssertionError("no menu item " + title);
	}

}
