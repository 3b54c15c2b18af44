/*
 * Exercises the vendor list and the VendorEdit form under Robolectric, reusing ProductsTest's
 * helpers for database access, menus, list taps and typing into form rows. Vendors are either
 * created directly through MainDbAdapter by vendor() or entered through the screens. Each test
 * checks both what the screens show and the CUST_VENDOR and VENDOR_HELPER rows, read back with
 * value and count. vendor and vendorOption each open their own adapter through ProductsTest.db and
 * close it before returning.
 */
package mrw.com.roadwarrior;

import static mrw.com.roadwarrior.ProductsTest.count;
import static mrw.com.roadwarrior.ProductsTest.db;
import static mrw.com.roadwarrior.Host.idle;
import static mrw.com.roadwarrior.ProductsTest.menu;
import static mrw.com.roadwarrior.ProductsTest.picture;
import static mrw.com.roadwarrior.ProductsTest.rows;
import static mrw.com.roadwarrior.ProductsTest.tap;
import static mrw.com.roadwarrior.ProductsTest.type;
import static mrw.com.roadwarrior.ProductsTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import mrw.com.roadwarier.GoogleTrialStart;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class VendorsTest {

	@Before
	public void setUp() throws Exception {
		Host.layOutSdCard();
	}

	/**
	 * values has one slot per vendor column, all null except index 1, which holds the name; the
	 * returned id is the key the image test looks up in VENDOR_HELPER.
	 */
	static long vendor(String name) {
		MainDbAdapter db = db();
		String[] values = new String[db.getVendorColumnName().length];
		values[1] = name;
		long id = db.createVendor(values);
		db.close();
		return id;
	}

	static void vendorOption(String yn) {
		MainDbAdapter db = db();
		db.setVendorOption(yn);
		db.close();
	}

	@Test
	public void vendorsButtonFollowsTheVendorOption() {
		vendorOption("N");
		// The launcher is started by class name in package "mrw.com.roadwarier", spelled as it
		// stands; its myfiles button opens the screen that holds the vendors button.
		Activity menu = Host.start(new Intent(Intent.ACTION_MAIN)
				.setClassName("mrw.com.roadwarier", GoogleTrialStart.class.getName()));
		menu.findViewById(R.id.myfiles).performClick();
		Activity hk = Host.follow(menu);
		assertEquals(View.GONE, hk.findViewById(R.id.vendors).getVisibility());

		// Once the option is switched on, a new trip through fromMyFiles finds the button and it
		// opens the Vendor list.
		vendorOption("Y");
		assertTrue(ProductsTest.fromMyFiles(R.id.vendors) instanceof Vendor);
	}

	@Test
	public void addThenEditAVendorWithItsEmailsAndNotes() {
		Vendor list = (Vendor) ProductsTest.fromMyFiles(R.id.vendors);
		menu(list, "Add vendor");
		VendorEdit edit = (VendorEdit) Host.follow(list);
		// The form is a list of nine field rows; the test uses position 0 for the name, 6 for the
		// email and 8 for notes.
		assertEquals(9, edit.getListView().getCount());
		type(edit, 0, "Acme");
		type(edit, 6, "sales@acme.example");
		type(edit, 8, "Delivers on Mondays");
		// Child views exist only for visible rows, so the position is offset by the first visible
		// position to reach the row's view.
		assertEquals("NOTES", ((TextView) edit.getListView().getChildAt(8 - edit.getListView().getFirstVisiblePosition())
				.findViewById(R.id.colName)).getText().toString().trim());
		menu(edit, "Confirm");
		assertTrue(edit.isFinishing());
		assertEquals("sales@acme.example", value("SELECT _EMAIL1 FROM CUST_VENDOR WHERE _NAME = 'Acme'"));
		assertEquals("Delivers on Mondays", value("SELECT _NOTES FROM CUST_VENDOR WHERE _NAME = 'Acme'"));

		// Delivers the edit's result to the list by hand; afterwards the list shows the new
		// vendor.
		shadowOf(list).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
		assertEquals(List.of("Acme"), rows(list.getListView()));
		tap(list.getListView(), 0);
		ActivityController<VendorEdit> c =
				Robolectric.buildActivity(VendorEdit.class, shadowOf(list).getNextStartedActivity()).setup();
		// Scrolling to position 6 and idling lays out that row before its text is read.
		c.get().getListView().setSelection(6);
		idle();
		View email = c.get().getListView().getChildAt(6 - c.get().getListView().getFirstVisiblePosition());
		assertEquals("sales@acme.example", ((EditText) email.findViewById(R.id.colValue)).getText().toString());
		type(c.get(), 6, "orders@acme.example");
		// No Confirm here: pausing and stopping saves the change, and the count of 1 shows the row
		// was updated, not added.
		c.pause().stop();
		assertEquals("orders@acme.example", value("SELECT _EMAIL1 FROM CUST_VENDOR WHERE _NAME = 'Acme'"));
		assertEquals(1, count("CUST_VENDOR"));
	}

	@Test
	public void vendorNameMustBeGivenAndUniqueWhenTheOptionIsOn() {
		vendor("Acme");
		MainDbAdapter db = db();
		// With the unique-name option on, Confirm refuses first an empty name and then a saved
		// one, each with its toast, leaving the form open and the table at one row.
		db.setUniqueNameOptionForVendor("Y");
		db.close();
		VendorEdit edit = Robolectric.buildActivity(VendorEdit.class).setup().get();
		menu(edit, "Confirm");
		assertFalse(edit.isFinishing());
		assertEquals(edit.getString(R.string.vn_empty_vendor_name), ShadowToast.getTextOfLatestToast());
		type(edit, 0, "Acme");
		menu(edit, "Confirm");
		assertFalse(edit.isFinishing());
		assertEquals(edit.getString(R.string.vn_duplicate_vendor_name), ShadowToast.getTextOfLatestToast());
		assertEquals(1, count("CUST_VENDOR"));
	}

	@Test
	public void deleteFromTheListFromTheEditScreenAndOfANewVendor() {
		vendor("Acme");
		vendor("Bolt");
		Vendor list = (Vendor) ProductsTest.fromMyFiles(R.id.vendors);
		// The long-press menu removes the first row, Acme, leaving Bolt.
		Host.longPress(list.getListView(), 0, "Delete vendor");
		assertEquals(List.of("Bolt"), rows(list.getListView()));

		tap(list.getListView(), 0);
		VendorEdit edit = (VendorEdit) Host.follow(list);
		// Delete on the form asks first; only the positive button removes the row and finishes the
		// form.
		menu(edit, "Delete");
		AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
		sure.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(edit.isFinishing());
		assertEquals(0, count("CUST_VENDOR"));

		// A form never saved is deleted without a dialog, and its later pause, stop and destroy
		// must not save the typed name either.
		ActivityController<VendorEdit> unsaved = Robolectric.buildActivity(VendorEdit.class).setup();
		type(unsaved.get(), 0, "Cora");
		menu(unsaved.get(), "Delete");
		assertTrue(unsaved.get().isFinishing());
		unsaved.pause().stop().destroy();
		assertEquals(0, count("CUST_VENDOR"));
	}

	@Test
	public void addImageStoresThePathAndShowsTheThumbnail() throws Exception {
		long acme = vendor("Acme");
		String path = picture("acme.png");
		Vendor list = (Vendor) ProductsTest.fromMyFiles(R.id.vendors);
		tap(list.getListView(), 0);
		ActivityController<VendorEdit> c =
				Robolectric.buildActivity(VendorEdit.class, shadowOf(list).getNextStartedActivity()).setup();
		VendorEdit edit = c.get();
		assertEquals(View.GONE, edit.findViewById(R.id.vendor_img).getVisibility());
		menu(edit, "Add image");
		// Add image starts a chooser whose wrapped intent is ACTION_GET_CONTENT; the test answers
		// it with a file Uri to the picture.
		Intent chooser = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT,
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
		// Pausing, resuming and idling let the form handle the picked image before the path and
		// thumbnail are checked.
		c.pause().resume();
		idle();
		assertEquals(path, value("SELECT VN_VENDOR_IMG FROM VENDOR_HELPER WHERE VN_VENDOR_ID = ?", "" + acme));
		ImageView thumb = edit.findViewById(R.id.vendor_img);
		assertEquals(View.VISIBLE, thumb.getVisibility());
		assertNotNull(thumb.getDrawable());

		thumb.performClick(); // the full-size image replaces the form
		c.pause().resume();   // leaving the app and coming back
		// After the full-size image has replaced the form, resuming keeps it, so the thumbnail
		// view is no longer found.
		assertNull(edit.findViewById(R.id.vendor_img));
	}
}
