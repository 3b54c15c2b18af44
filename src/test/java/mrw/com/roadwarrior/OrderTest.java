package mrw.com.roadwarrior;

import static mrw.com.roadwarrior.Host.idle;
import static mrw.com.roadwarrior.Host.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.util.Arrays;

import javax.mail.internet.MimeMessage;

import mrw.com.roadwarier.GoogleTrialStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Taking an order (issue 6): the order screen from header to save, reached as the user reaches it
 * (launcher → main menu → Orders → New order). Other apps and other areas' screens are answered
 * with results.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderTest {

	private MainDbAdapter db;
	private ActivityController<OrderNewEdit> orderScreen;

	@Before
	public void sdCard() throws Exception {
		Host.layOutSdCard();
	}

	@After
	public void closeDb() {
		if (db != null) {
			db.close();
		}
	}

	// ------------------------------------------------------------------ helpers

	/** Launcher → main menu → Orders → New order. */
	private OrderNewEdit openNewOrder() {
		return openNewOrderFrom(start());
	}

	/** The launcher, settled on the main menu; opens the test's handle on the database. */
	private Activity start() {
		Activity menu = Host.start(GoogleTrialStart.class);
		db = new MainDbAdapter(menu.getApplicationContext());
		db.open();
		return menu;
	}

	/** Columns: id, name, bill addr, ship addr, phone 1, phone 2, e-mail 1, e-mail 2, notes, rate. */
	private long seedClient(String name, String bAddr, String phone, String email) {
		db.getClientColumnName();
		return db.createClient(new String[] {null, name, bAddr, "9 Dock Rd", phone, "", email, "", "Rings twice", ""});
	}

	/** Columns: id, name, description, barcode, price, tax, size. */
	private long seedProduct(String name, String descr, String barcode, String price, String tax) {
		db.getProductColumnName();
		return db.createProduct(new String[] {null, name, descr, barcode, price, tax, ""});
	}

	/** Main menu → Orders → New order; the order screen's controller is kept for its pauses. */
	private OrderNewEdit openNewOrderFrom(Activity menu) {
		click(menu, R.id.orders);
		Activity orders = Host.follow(menu);
		click(orders, R.id.order_entry);
		orderScreen = Robolectric.buildActivity(OrderNewEdit.class, Host.nextOwnScreen(orders)).setup();
		idle();
		return orderScreen.get();
	}

	/** Our company as Customize stores it (each setting's row is made by its first read). */
	private void company(String name, String email, String password, String disclosure) {
		db.getMyCompanyName();
		db.setMyCompanyName(name);
		db.getMyCompanyEmail();
		db.setMyCompanyEmail(email);
		db.getMyCompanyEmailPwd();
		db.setMyCompanyEmailPwd(password);
		db.getDisclosureText();
		db.setDisclosureText(disclosure);
	}



	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
		idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void select(Activity a, int spinnerId, String item) {
		Spinner s = a.findViewById(spinnerId);
		for (int i = 0; i < s.getCount(); i++) {
			if (item.equals(s.getItemAtPosition(i))) {
				s.setSelection(i);
				idle();
				return;
			}
		}
		throw new AssertionError(item + " not offered");
	}

	/** Types the start of a name into an autocomplete field and picks the suggestion offered. */
	private static void pickSuggestion(Activity a, int id, String typed, String suggestion) throws Exception {
		AutoCompleteTextView field = a.findViewById(id);
		field.requestFocus();
		field.setText(typed);
		for (int i = 0; i < 500 && field.getAdapter().getCount() != 1; i++) {
			Thread.sleep(20); // the adapter filters on its own thread
			idle();
		}
		field.showDropDown(); // the host's window has no focus, so the list is opened as the phone would
		assertTrue(field.isPopupShowing());
		assertEquals(suggestion, field.getAdapter().getItem(0));
		ListPopupWindow list = ReflectionHelpers.getField(field, "mPopup");
		idle();
		list.performItemClick(0); // the user taps the suggestion
		idle();
	}

	private static void pickDate(Activity a, int buttonId, int year, int month, int day) {
		click(a, buttonId);
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(year, month, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static void answer(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	private static String minutesAgo(int minutes) {
		return Utility.TIME_SCREEN.format(new java.util.Date(System.currentTimeMillis() - minutes * 60000L));
	}

	/** The cart in the current order, a line each: name|price|qty|taxable (discounts: name|Discount|value|type). */
	private String cart() {
		StringBuilder sb = new StringBuilder();
		Cursor c = db.fetchCurrentOrderField("PRODUCT");
		for (int i = 0; i < c.getCount(); i++, c.moveToNext()) {
			sb.append(c.getString(3)).append('|').append(c.getString(4)).append('|').append(c.getString(5))
					.append('|').append(c.getString(6)).append('\n');
		}
		c.close();
		return sb.toString();
	}

	/** Types a product as the user does on the product tab and presses Add product. */
	private static void addProduct(Activity order, String name, String price, String qty, boolean taxable,
			String discount, boolean discountInPercent) {
		type(order, R.id.orderproduct, name);
		type(order, R.id.prod_price, price);
		type(order, R.id.prod_qty, qty);
		((RadioButton) order.findViewById(taxable ? R.id.prod_taxable_y : R.id.prod_taxable_n)).setChecked(true);
		if (!text(order, R.id.prod_disc_type).equals(discountInPercent ? "%" : "$")) {
			click(order, R.id.prod_disc_type);
		}
		type(order, R.id.prod_disc, discount);
		click(order, R.id.add_product);
	}

	/** The cart line shown on the checkout tab: name|qty|price|taxable|line total. */
	private static String cartLine(OrderNewEdit order, int position) {
		android.view.View row = cartRow(order, position);
		return text(row, R.id.title) + "|" + text(row, R.id.qty) + "|" + text(row, R.id.price) + "|"
				+ text(row, R.id.rowtaxable) + "|" + text(row, R.id.line_total);
	}

	/** The cart list's row as the list draws it (the list shows three rows at a time). */
	private static android.view.View cartRow(OrderNewEdit order, int position) {
		ListView list = order.getListView();
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(android.view.View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private String saved(int ordNbr, String field) {
		return db.get_OrderField("CUSTOM_ORDER", ordNbr, field);
	}

	// ------------------------------------------------------------------ jobs

	/** 1. Header: type and status spinners, order and ship dates, P.O. number, terms. */
	@Test
	public void header_isKeptSavedAndShownAgain() {
		OrderNewEdit order = openNewOrder();
		assertEquals("1", text(order, R.id.order_number));

		select(order, R.id.doc_name, "Return");
		assertEquals("Return", db.get_CurrentOrderField("DOCUMENT_TYPE"));
		select(order, R.id.order_status, "Pending");
		assertEquals("Pending", db.get_CurrentOrderField("STATUS"));
		pickDate(order, R.id.pick_order_date, 2025, 2, 7);
		assertEquals("03-07-2025", text(order, R.id.order_date));
		pickDate(order, R.id.pickDate, 2025, 3, 1);
		assertEquals("04-01-2025", text(order, R.id.ship_date));
		type(order, R.id.po_number, "PO-77");
		type(order, R.id.terms, "Net 30");

		click(order, R.id.just_save);
		assertTrue(order.isFinishing());
		assertEquals("Return", saved(1, "DOCUMENT_TYPE"));
		assertEquals("Pending", saved(1, "STATUS"));
		assertEquals("03-07-2025", saved(1, "DATE"));
		assertEquals("04-01-2025", saved(1, "SHIP_DTE"));
		assertEquals("PO-77", saved(1, "PO_NBR"));
		assertEquals("Net 30", saved(1, "TERMS"));

		// Opened again from the order list (its intent, as OrderList sends it).
		Activity again = Host.start(new Intent().setClassName("mrw.com.roadwarier", OrderNewEdit.class.getName())
				.putExtra("cameFrom", "OrderList").putExtra("currOrdId", 1).putExtra("orderTableName", "CUSTOM_ORDER"));
		assertEquals("Return", ((Spinner) again.findViewById(R.id.doc_name)).getSelectedItem());
		assertEquals("Pending", ((Spinner) again.findViewById(R.id.order_status)).getSelectedItem());
		assertEquals("Return", db.get_CurrentOrderField("DOCUMENT_TYPE"));
		assertEquals("PO-77", text(again, R.id.po_number));
		assertEquals("03-07-2025", text(again, R.id.order_date));
	}

	/** 2. Road tab: travel and work timers add up their minutes; gas cost from miles and price. */
	@Test
	public void road_timersAddUpAndGasIsCalculated() {
		OrderNewEdit order = openNewOrder();
		click(order, R.id.travel_timer);
		assertEquals("Stop", text(order, R.id.travel_timer));
		db.insert_update_CurrentOrderField("TRAVEL_START", minutesAgo(45)); // the trip began 45 minutes ago
		click(order, R.id.travel_timer);
		assertEquals("Start", text(order, R.id.travel_timer));
		assertTrue(Arrays.asList("00:45", "00:46").contains(text(order, R.id.order_travel_time)));
		assertEquals(text(order, R.id.order_travel_time), db.get_CurrentOrderField("TRAVEL_TIME"));

		click(order, R.id.work_timer);
		db.insert_update_CurrentOrderField("WORK_START", minutesAgo(30));
		db.insert_update_CurrentOrderField("WORK_TIME", "01:15"); // minutes worked before
		click(order, R.id.work_timer);
		assertTrue(Arrays.asList("01:45", "01:46").contains(db.get_CurrentOrderField("WORK_TIME")));
		assertEquals(db.get_CurrentOrderField("WORK_TIME"), text(order, R.id.order_work_time));

		type(order, R.id.order_mile_start, "1000");
		type(order, R.id.order_mile_stop, "1150");
		type(order, R.id.gas_per_gallon, "3.50");
		click(order, R.id.calc_gas_expenses);
		assertEquals("525.0", text(order, R.id.order_gas_total));
		type(order, R.id.order_mile_total, "120");
		click(order, R.id.calc_gas_expenses);
		assertEquals("420.0", text(order, R.id.order_gas_total));
	}

	/** 3. Client: by typing, from the client list, from the contacts; View client opens it. */
	@Test
	public void client_pickedFromEachSourceIsStoredAndViewed() throws Exception {
		Activity menu = start();
		long acme = seedClient("Acme Corp", "1 Main St", "555-0101", "buyer@acme.test");
		long bolt = seedClient("Bolt Ltd", "2 High St", "555-0200", "orders@bolt.test");
		OrderNewEdit order = openNewOrderFrom(menu);

		pickSuggestion(order, R.id.orderclient, "Ac", "Acme Corp");
		assertEquals("buyer@acme.test", text(order, R.id.email));
		assertEquals("1 Main St", text(order, R.id.bill_addr));
		assertEquals("555-0101", text(order, R.id.client_phone));
		assertEquals(String.valueOf(acme), db.get_CurrentOrderField("CLIENT_ID"));
		click(order, R.id.view_client);
		Intent view = shadowOf(order).getNextStartedActivity();
		assertEquals(ClientEdit.class.getName(), view.getComponent().getClassName());
		assertEquals(acme, view.getLongExtra("currRowId", -1));

		click(order, R.id.get_client_from_db); // the client list answers with the row picked
		Intent list = shadowOf(order).getNextStartedActivity();
		assertEquals(Client.class.getName(), list.getComponent().getClassName());
		shadowOf(order).receiveResult(list, Activity.RESULT_OK, new Intent().putExtra("clientId", bolt));
		idle();
		assertEquals("Bolt Ltd", text(order, R.id.orderclient));
		assertEquals("orders@bolt.test", text(order, R.id.email));
		assertEquals(String.valueOf(bolt), db.get_CurrentOrderField("CLIENT_ID"));

		click(order, R.id.add_client_from_contacts); // the contacts screen answers with the contact picked
		Intent contacts = shadowOf(order).getNextStartedActivity();
		assertEquals(ClientFromContacts.class.getName(), contacts.getComponent().getClassName());
		shadowOf(order).receiveResult(contacts, Activity.RESULT_OK, new Intent().putExtra("name", "Cara Diaz")
				.putExtra("phone", "555-0300").putExtra("email", "cara@mail.test").putExtra("addr", "5 Elm St")
				.putExtra("duplicateName", false).putExtra("dbId", -1L).putExtra("arrayToInsert",
						new String[] {null, "Cara Diaz", "5 Elm St", "5 Elm St", "555-0300", "", "cara@mail.test", "", "", ""}));
		idle();
		assertEquals("Cara Diaz", db.get_CurrentOrderField("CLIENT_NAME"));
		assertEquals("cara@mail.test", db.get_CurrentOrderField("EMAIL"));
		Cursor cara = db.fetchClient_byName("Cara Diaz");
		assertEquals(1, cara.getCount());
		click(order, R.id.view_client);
		assertEquals(cara.getLong(0), shadowOf(order).getNextStartedActivity().getLongExtra("currRowId", -1));
		cara.close();
	}

	/** 4. Products: by typing, from the product list, the catalog and the scanner; then Add product. */
	@Test
	public void products_fromEachSourceGoIntoTheCart() throws Exception {
		Activity menu = start();
		long widget = seedProduct("Widget", "Blue widget", "12345", "10.00", "Y");
		long gadget = seedProduct("Gadget", "Small gadget", "67890", "5.00", "N");
		OrderNewEdit order = openNewOrderFrom(menu);

		pickSuggestion(order, R.id.orderproduct, "Wi", "Widget");
		assertEquals("10.00", text(order, R.id.prod_price));
		assertEquals("Blue widget", text(order, R.id.product_additional_info));
		assertTrue(((RadioButton) order.findViewById(R.id.prod_taxable_y)).isChecked());
		type(order, R.id.prod_qty, "3");
		type(order, R.id.prod_disc, "10"); // percent, the type the button shows first
		click(order, R.id.add_product);
		assertEquals("Widget|10.00|3|Yes\nWidget|Discount|10|%\n", cart());
		assertEquals("", text(order, R.id.orderproduct)); // ready for the next product

		click(order, R.id.get_product_from_db); // the product list answers with the row picked
		Intent list = shadowOf(order).getNextStartedActivity();
		assertEquals(Product.class.getName(), list.getComponent().getClassName());
		shadowOf(order).receiveResult(list, Activity.RESULT_OK, new Intent().putExtra("productId", gadget));
		idle();
		assertEquals("Gadget", text(order, R.id.orderproduct));
		assertEquals("5.00", text(order, R.id.prod_price));
		assertTrue(((RadioButton) order.findViewById(R.id.prod_taxable_n)).isChecked());
		type(order, R.id.prod_qty, "2");
		click(order, R.id.prod_disc_type);
		assertEquals("$", text(order, R.id.prod_disc_type));
		type(order, R.id.prod_disc, "1");
		click(order, R.id.add_product);
		assertTrue(cart().endsWith("Gadget|5.00|2|No\nGadget|Discount|1|$\n"));

		click(order, R.id.catalog); // the catalog answers with the product tapped
		Intent catalog = shadowOf(order).getNextStartedActivity();
		assertEquals(Catalog.class.getName(), catalog.getComponent().getClassName());
		assertEquals(Arrays.asList("Gadget", "Widget"), Arrays.asList(catalog.getStringArrayExtra("productNames")));
		shadowOf(order).receiveResult(catalog, Activity.RESULT_OK, new Intent().putExtra("productId", widget));
		idle();
		assertEquals("Widget", text(order, R.id.orderproduct));
		assertEquals("10.00", text(order, R.id.prod_price));

		scan(order, "67890"); // the scanner app answers with the code read
		assertEquals("Gadget", text(order, R.id.orderproduct));
		assertEquals("5.00", text(order, R.id.prod_price));
		scan(order, "00000");
		assertEquals(order.getString(R.string.oe_prod_4_barcode_notfound_1) + "00000"
				+ order.getString(R.string.oe_prod_4_barcode_notfound_2), ShadowToast.getTextOfLatestToast());
	}

	private static void scan(Activity order, String code) {
		click(order, R.id.scancode);
		Intent scan = shadowOf(order).getNextStartedActivity();
		assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
		shadowOf(order).receiveResult(scan, Activity.RESULT_OK,
				new Intent().putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", "EAN_13"));
		idle();
	}

	/** 5. Checkout: the cart with quantity change and line delete; tax, S&H and total. */
	@Test
	public void checkout_cartLinesAndTotals() {
		Activity menu = start();
		db.getTaxRateDefault(); // Customize: default tax rate 8.25%
		db.setTaxRateDefault(8.25);
		OrderNewEdit order = openNewOrderFrom(menu);
		assertEquals("8.25", text(order, R.id.order_tax_rate));
		addProduct(order, "Widget", "10.00", "3", true, "10", true);
		addProduct(order, "Gadget", "5.00", "2", false, "1", false);
		addProduct(order, "Gizmo", "2.00", "1", true, "", true);
		type(order, R.id.ship_n_handle, "7.50");
		// Widget 27.00 + 8.25% tax, Gadget 8.00 untaxed, Gizmo 2.00 + tax, S&H 7.50
		assertEquals("$46.89", text(order, R.id.total));
		assertEquals("Widget|3|$10.00|T|$32.48", cartLine(order, 0));
		assertEquals("10.0% discount for Widget|3|$-1.00|-|$-3.00", cartLine(order, 1));
		assertEquals("Gadget|2|$5.00|-|$10.00", cartLine(order, 2));
		assertEquals("$1.0 discount for Gadget|2|$-1.00|-|$-2.00", cartLine(order, 3));

		((EditText) cartRow(order, 0).findViewById(R.id.qty)).setText("4");
		idle();
		assertEquals("Widget|4.0|$10.00|T|$43.30", cartLine(order, 0));
		assertEquals("$56.63", text(order, R.id.total)); // 36.00 + tax for the widgets now

		cartRow(order, 4).findViewById(R.id.line_del).performClick(); // Gizmo
		idle();
		assertEquals(4, order.getListView().getCount());
		assertEquals("$54.47", text(order, R.id.total));
		assertEquals("$54.47", text(order, R.id.payment_total));

		type(order, R.id.order_tax_rate, "10");
		click(order, R.id.change_tax_rate);
		assertEquals("$55.10", text(order, R.id.total));
		assertEquals("10", db.get_CurrentOrderField("TAX_PCNT"));
	}

	/** 6. Payment: method, amount paid and the balance, memo; kept with the saved order. */
	@Test
	public void payment_amountPaidGivesTheBalance() {
		OrderNewEdit order = openNewOrder();
		addProduct(order, "Widget", "25.00", "2", false, "", true);
		assertEquals("$50.00", text(order, R.id.payment_total));
		click(order, R.id.pay_check);
		type(order, R.id.amount_paid, "20");
		assertEquals("$30.00", text(order, R.id.payment_balance));
		type(order, R.id.payment_memo, "Check #1042");

		click(order, R.id.just_save);
		assertEquals("Check", saved(1, "PAY_METHOD"));
		assertEquals("20", saved(1, "PAY_AMOUNT"));
		assertEquals("$30.00", saved(1, "PAY_BALANCE"));
		assertEquals("$50.00", saved(1, "ORD_TOTAL"));
		assertEquals("Check #1042", saved(1, "PAY_MEMO"));
	}

	/** The totals: tax only on taxable lines, percent and amount discounts, S&H, paid → balance, returns negative. */
	@Test
	public void totals_followTheRules() {
		Activity menu = start();
		db.getTaxRateDefault();
		db.setTaxRateDefault(10);
		OrderNewEdit order = openNewOrderFrom(menu);
		addProduct(order, "Taxed", "10.00", "1", true, "", true);
		addProduct(order, "Untaxed", "10.00", "1", false, "", true);
		assertEquals("$21.00", text(order, R.id.total)); // 10% only on the taxable line
		addProduct(order, "Percent off", "20.00", "2", false, "25", true);
		assertEquals("$51.00", text(order, R.id.total)); // 40.00 less 25%
		addProduct(order, "Amount off", "20.00", "2", false, "3", false);
		assertEquals("$85.00", text(order, R.id.total)); // 40.00 less 3.00 a unit
		type(order, R.id.ship_n_handle, "5");
		assertEquals("$90.00", text(order, R.id.total));
		type(order, R.id.amount_paid, "30");
		assertEquals("$60.00", text(order, R.id.payment_balance));

		select(order, R.id.doc_name, "Return");
		type(order, R.id.ship_n_handle, "5.00");
		assertEquals("$-90.00", text(order, R.id.total));
		assertEquals("$-120.00", text(order, R.id.payment_balance));
	}
	/** 8. Just save: the document on the SD card; the order's tax and discount in the reports. */
	@Test
	public void justSave_writesTheDocumentAndTheReportsShowItsTaxAndDiscount() throws Exception {
		Activity menu = start();
		db.getTaxRateDefault();
		db.setTaxRateDefault(10);
		OrderNewEdit order = openNewOrderFrom(menu);
		pickDate(order, R.id.pick_order_date, 2025, 2, 7);
		type(order, R.id.orderclient, "Acme Corp");
		addProduct(order, "Widget", "20.00", "2", true, "10", true); // 40.00 less 4.00, then 10% tax
		assertEquals("$39.60", text(order, R.id.total));
		// a small logo, embedded in the document at its own size
		android.graphics.Bitmap logo = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
		try (java.io.FileOutputStream out = new java.io.FileOutputStream("/mnt/sdcard/logo.png")) {
			logo.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		db.getMyCompanyLogo();
		db.setMyCompanyLogo("/mnt/sdcard/logo.png");
		click(order, R.id.just_save);

		java.io.File[] docs = new java.io.File("/sdcard/MobileRoadWarrior/documents").listFiles();
		assertEquals(1, docs.length);
		String html = new String(java.nio.file.Files.readAllBytes(docs[0].toPath()));
		assertTrue(html, html.contains("Acme Corp") && html.contains("$39.60"));
		assertTrue(html.matches("(?s).*<div class=logo> <img src=\"data:image/jpeg;base64,[^\"]+\"  height=30 width=40 ></div>.*"));

		Activity report = ReportsTest.open(R.id.daily);
		ReportsTest.pick(report, R.id.order_date, 2025, 3, 7);
		ReportsTest.run(report, R.id.run_my_report);
		assertEquals("1 $0.00 $39.60 $0.00 $4.00 $3.60 $39.60", ReportsTest.totals(report));
		assertTrue(Host.describe(ReportsTest.open(R.id.fin_rpt_1)).contains(
				"[text] Invoice\n  [text] 1\n  [text] 39.60\n  [text] 0.00\n  [text] 39.60\n  [text] 4.00\n  [text] 3.60\n"));
	}

	/** In a currency other than "$": the percent discount applies, and the reports read the totals. */
	@Test
	public void otherCurrency_discountAppliesAndTheReportsShowTheTotals() throws Exception {
		Activity menu = start();
		db.getCurrencySymbol();
		db.setCurrencySymbol("\u20AC");
		OrderNewEdit order = openNewOrderFrom(menu);
		pickDate(order, R.id.pick_order_date, 2025, 2, 7);
		addProduct(order, "Widget", "20.00", "2", false, "10", true);
		assertEquals("\u20AC36.00", text(order, R.id.total));
		((EditText) cartRow(order, 0).findViewById(R.id.qty)).setText("3");
		idle();
		assertEquals("\u20AC54.00", text(order, R.id.total));
		((EditText) cartRow(order, 0).findViewById(R.id.qty)).setText("2");
		idle();
		click(order, R.id.just_save);

		Activity report = ReportsTest.open(R.id.daily);
		ReportsTest.pick(report, R.id.order_date, 2025, 3, 7);
		ReportsTest.run(report, R.id.run_my_report);
		assertEquals("1 \u20AC0.00 \u20AC36.00 \u20AC0.00 \u20AC4.00 \u20AC0.00 \u20AC36.00", ReportsTest.totals(report));
		assertTrue(Host.describe(ReportsTest.open(R.id.fin_rpt_1)).contains("[text] 1\n  [text] 36.00\n"));
	}

	/** 7. Signature: drawn and saved encrypted under the order number; "signed"; in the document. */
	@Test
	public void signature_isSavedShownSignedAndInTheDocument() throws Exception {
		OrderNewEdit order = openNewOrder();
		type(order, R.id.orderclient, "Acme Corp");
		assertEquals(order.getString(R.string.oe_button_sign), text(order, R.id.sign_doc));
		Signature signature = sign(order);
		assertTrue(signature.isFinishing());

		java.io.File stored = new java.io.File("/sdcard/MobileRoadWarrior/signatures/1_S.txt");
		String content = new String(java.nio.file.Files.readAllBytes(stored.toPath()));
		assertTrue(content.length() > 0);
		assertTrue("stored encrypted, not as the PNG's Base64", !content.startsWith("iVBORw0KGgo"));

		orderScreen.resume();
		idle();
		assertEquals(order.getString(R.string.oe_button_signed), text(order, R.id.sign_doc));
		// Signing again shows the signature kept for the order.
		click(order, R.id.sign_doc);
		Activity shown = Host.launch(Host.nextOwnScreen(order));
		assertNotNull(((android.widget.ImageView) shown.findViewById(R.id.sign)).getDrawable());

		String document = preview(order);
		assertTrue(document.contains("<img src=\"data:image/png;base64,"));
		assertTrue(document.matches("(?s).*<img src=\"data:image/png;base64,[^\"]*\"  height=\\d+ width=\\d+ ></div>.*"));
	}

	/** Sign: the signature screen for the order's number, a stroke drawn, Save. */
	private Signature sign(OrderNewEdit order) {
		click(order, R.id.sign_doc);
		Intent sign = Host.nextOwnScreen(order);
		assertEquals(text(order, R.id.order_number), sign.getStringExtra("ordNbr"));
		orderScreen.pause();
		Signature signature = (Signature) Host.launch(sign);
		long t = android.os.SystemClock.uptimeMillis();
		signature.drawView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 30, 0));
		signature.drawView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, 60, 0));
		signature.drawView.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 140, 40, 0));
		buttonLabelled(signature, "Save").performClick();
		idle();
		return signature;
	}

	private static android.widget.Button buttonLabelled(Activity a, String label) {
		java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
		a.getWindow().getDecorView().findViewsWithText(found, label, android.view.View.FIND_VIEWS_WITH_TEXT);
		return (android.widget.Button) found.get(0);
	}

	/** Preview in the trial version: "Next time" shows the document; returns the HTML it shows. */
	private static String preview(OrderNewEdit order) {
		click(order, R.id.preview_print_order);
		AlertDialog buy = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(order.getString(R.string.oe_trial_preview_msg), shadowOf(buy).getMessage().toString());
		answer(buy, DialogInterface.BUTTON_NEGATIVE);
		Activity viewer = Host.launch(Host.nextOwnScreen(order));
		assertTrue(viewer instanceof HtmlViewer);
		android.webkit.WebView web = viewer.findViewById(R.id.web_engine);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}
	/** 8. Preview: the trial offers Buy (the market) or Next time → the document, in the chosen template. */
	@Test
	public void preview_offersBuyThenShowsTheDocumentInTheChosenTemplate() {
		Activity menu = start();
		company("Road Co", "sales@roadco.test", "secret", "Goods remain ours until paid.");
		OrderNewEdit order = openNewOrderFrom(menu);
		type(order, R.id.orderclient, "Acme Corp");
		type(order, R.id.bill_addr, "1 Main St");
		addProduct(order, "Widget", "10.00", "3", false, "", true);

		click(order, R.id.preview_print_order);
		answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE); // Buy now
		Intent market = shadowOf(order).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=pname:mrw.com.roadwarierbase", market.getDataString());
		assertEquals(1, db.getPaidTrialApp()); // still the trial

		String document = preview(order);
		for (String shown : new String[] {"Road Co", "sales@roadco.test", "Invoice", "Acme Corp", "1 Main St",
				"Widget", "$30.00", "Goods remain ours until paid.", "Billing Address"}) {
			assertTrue(shown, document.contains(shown));
		}

		db.setDocTemplate("Service Espa\u00f1ol"); // chosen in Customize
		document = preview(order);
		assertTrue(document.contains("Nombre / Direcci\u00f3n"));
		assertTrue(document.contains(">Factura<"));
		assertTrue(!document.contains("Billing Address"));
	}
	/** 9. Save and e-mail by Java mail: saved, next number, current order cleared, mail sent, report shown. */
	@Test
	public void saveAndEmail_byJavaMail_reachesTheSmtpServer() throws Exception {
		GreenMail smtp = startSmtp();
		try {
			Activity menu = start();
			company("Road Co", "sales@roadco.test", "secret", "");
			db.getEmailUsing();
			db.setEmailUsing("J"); // Customize: send with Java mail
			OrderNewEdit order = openNewOrderFrom(menu);
			type(order, R.id.orderclient, "Acme Corp");
			type(order, R.id.email, "buyer@acme.test");
			addProduct(order, "Widget", "10.00", "3", false, "", true);
			select(order, R.id.doc_name, "Quote");

			click(order, R.id.save_and_email_order);
			String report = waitForReport(order);

			assertTrue(report, report.contains("1. Document Saved at Database"));
			assertTrue(report, report.contains("Document e-mailed to your client\n  buyer@acme.test"));
			assertEquals("Acme Corp", saved(1, "CLIENT_NAME"));
			assertEquals(2, db.getNextOrderNbr());
			assertEquals(null, db.get_CurrentOrderField("CLIENT_NAME"));
			assertTrue(order.isFinishing());

			MimeMessage[] got = smtp.getReceivedMessages();
			assertEquals(1, got.length);
			assertEquals("buyer@acme.test", got[0].getAllRecipients()[0].toString());
			assertEquals("sales@roadco.test", got[0].getFrom()[0].toString());
			String body = GreenMailUtil.getBody(got[0]);
			for (String line : new String[] {"Road Co", "QUOTE", "Quote No. : 1", "Acme Corp", "Widget", "Total: $30.00"}) {
				assertTrue(line + " in\n" + body, body.contains(line));
			}
		} finally {
			stopSmtp(smtp);
		}
	}

	/** A local SMTP server on a free loopback port; GmailSender is pointed at it. */
	private static GreenMail startSmtp() throws Exception {
		int port;
		try (java.net.ServerSocket free = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
			port = free.getLocalPort();
		}
		GreenMail smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		smtp.setUser("sales@roadco.test", "sales@roadco.test", "secret");
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(port));
		System.setProperty("mail.smtp.starttls.enable", "false");
		return smtp;
	}

	private static void stopSmtp(GreenMail smtp) {
		smtp.stop();
		System.clearProperty("mail.smtp.host");
		System.clearProperty("mail.smtp.port");
		System.clearProperty("mail.smtp.starttls.enable");
	}

	/** Waits for the save's worker to finish and post its report toast, and returns the toast's text. */
	private static String waitForReport(Activity order) throws Exception {
		for (int i = 0; i < 200 && (!order.isFinishing() || ShadowToast.getLatestToast() == null); i++) {
			Thread.sleep(50);
			idle();
		}
		android.widget.Toast toast = ShadowToast.getLatestToast();
		assertNotNull("report toast", toast);
		Thread.sleep(2100); // the screen shows the report twice more, a second apart, from its own thread
		return ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
	}
	/** 9. Save and e-mail by the mail app (paid version): the document on the SD card, attached. */
	@Test
	public void saveAndEmail_byMailApp_savesTheDocumentAndHandsItToTheMailApp() throws Exception {
		Activity menu = start();
		company("Road Co", "sales@roadco.test", "secret", "");
		db.setPaidTrialApp(0); // the paid version
		OrderNewEdit order = openNewOrderFrom(menu);
		type(order, R.id.orderclient, "Acme Corp");
		type(order, R.id.email, "buyer@acme.test");
		addProduct(order, "Widget", "10.00", "3", false, "", true);

		click(order, R.id.save_and_email_order);
		String report = waitForReport(order);
		assertTrue(report, report.contains("Document Saved on SD card"));
		assertEquals("$30.00", saved(1, "ORD_TOTAL"));
		java.io.File[] docs = new java.io.File("/sdcard/MobileRoadWarrior/documents").listFiles();
		assertEquals(1, docs.length);
		assertTrue(docs[0].getName().startsWith(order.getString(R.string.new_app_name_short) + " Doc 1 __ "));
		String html = new String(java.nio.file.Files.readAllBytes(docs[0].toPath()));
		assertTrue(html.contains("Road Co") && html.contains("Acme Corp") && html.contains("Widget"));

		Intent chooser = shadowOf(order).getNextStartedActivity(); // the mail app is played here
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("buyer@acme.test", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Road Co: Invoice# 1"));
		assertEquals("file:///sdcard/MobileRoadWarrior/documents/" + docs[0].getName(),
				send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		assertTrue(order.isFinishing());
	}
	/** 9. An order without client or products asks first: "Dont Save" keeps it, "Save" saves it. */
	@Test
	public void saveAndEmail_emptyOrderAsksFirst() throws Exception {
		OrderNewEdit order = openNewOrder();
		click(order, R.id.save_and_email_order);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to save order without?\nClient and Product info?",
				shadowOf(ask).getMessage().toString());
		answer(ask, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(!order.isFinishing());
		assertEquals(1, db.getNextOrderNbr());

		click(order, R.id.save_and_email_order);
		answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		waitForReport(order);
		assertEquals("Invoice", saved(1, "DOCUMENT_TYPE"));
		assertEquals(2, db.getNextOrderNbr());
	}

	/** The e-mail checks: an invalid company or client address sends nothing and says why. */
	@Test
	public void email_invalidCompanyOrClientAddressIsReported() throws Exception {
		Activity menu = start();
		company("Road Co", "roadco.test", "secret", ""); // no @
		db.getEmailUsing();
		db.setEmailUsing("J");
		OrderNewEdit order = openNewOrderFrom(menu);
		type(order, R.id.orderclient, "Acme Corp");
		type(order, R.id.email, "buyer@acme.test");
		addProduct(order, "Widget", "10.00", "1", false, "", true);
		click(order, R.id.save_and_email_order);
		String report = waitForReport(order);
		assertTrue(report, report.contains("Document was Not e-mailed because your company e-mail address is invalid:"
				+ " \n  roadco.test"));

		db.setMyCompanyEmail("sales@roadco.test");
		order = openNewOrderFrom(menu);
		type(order, R.id.orderclient, "Acme Corp");
		type(order, R.id.email, "buyer.acme.test"); // no @
		addProduct(order, "Widget", "10.00", "1", false, "", true);
		click(order, R.id.save_and_email_order);
		report = waitForReport(order);
		assertTrue(report, report.contains("Document was Not e-mailed because client e-mail address is invalid:"
				+ " \n  buyer.acme.test"));
		assertEquals("Acme Corp", saved(2, "CLIENT_NAME")); // saved all the same
	}

	/** 10. Cancel: "Stop" keeps the order; "Continue" deletes it and its signature. */
	@Test
	public void cancel_deletesTheOrderAndItsSignature() throws Exception {
		OrderNewEdit order = openNewOrder();
		type(order, R.id.orderclient, "Acme Corp");
		addProduct(order, "Widget", "10.00", "1", false, "", true);
		sign(order);
		java.io.File signature = new java.io.File("/sdcard/MobileRoadWarrior/signatures/1_S.txt");
		assertTrue(signature.exists());

		click(order, R.id.cancel_order);
		answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE); // Stop
		assertTrue(!order.isFinishing());
		assertEquals("Acme Corp", db.get_CurrentOrderField("CLIENT_NAME"));

		click(order, R.id.cancel_order);
		answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE); // Continue
		assertTrue(order.isFinishing());
		assertEquals(null, db.get_CurrentOrderField("CLIENT_NAME"));
		assertTrue(!signature.exists());
		assertEquals(1, db.getNextOrderNbr());
	}

	/** 11. Menu: price calculator, help, logout. */
	@Test
	public void menu_priceCalculatorHelpAndLogout() {
		OrderNewEdit order = openNewOrder();
		shadowOf(order).clickMenuItem(107);
		assertEquals(PriceCalculator.class.getName(),
				shadowOf(order).getNextStartedActivity().getComponent().getClassName());
		shadowOf(order).clickMenuItem(101);
		Activity help = Host.launch(Host.nextOwnScreen(order));
		assertEquals(order.getString(R.string.help_new_edit), text(help, R.id.helpText));
		shadowOf(order).clickMenuItem(102);
		assertTrue(order.isFinishing());
		assertEquals(100, shadowOf(order).getResultCode());
	}
}
