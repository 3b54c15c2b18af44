package mrw.com.roadwarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import mrw.com.roadwarier.GoogleTrialStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Taking an order (issue 6): the order screen from header to save, reached as the user reaches it
 * (launcher → main menu → Orders → New order). Other apps and other areas' screens are answered
 * with results.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

	private MainDbAdapter db;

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
		Activity menu = Host.start(GoogleTrialStart.class);
		if (db == null) {
			db = new MainDbAdapter(menu.getApplicationContext());
			db.open();
		}
		return openNewOrderFrom(menu);
	}

	private OrderNewEdit openNewOrderFrom(Activity menu) {
		click(menu, R.id.orders);
		Activity orders = Host.follow(menu);
		click(orders, R.id.order_entry);
		return (OrderNewEdit) Host.follow(orders);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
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
}
