/*
 * Robolectric tests for the product screens: the list, edit form, search, catalog, image picker
 * and restock scan. Each test seeds the database through MainDbAdapter, opens a screen through the
 * main menu or directly by intent, drives it with clicks, typing and menu items, then checks the
 * stored rows by SQL and the result or started intents. The static helpers keep no state between
 * calls; each opens and closes its own adapter. The nested Media provider serves picture rows from
 * a static list, which setUp registers under the authority "media" and empties before every test.
 */
package mrw.com.roadwarrior;

import static mrw.com.roadwarrior.Host.idle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import mrw.com.roadwarier.GoogleTrialStart;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ProductsTest {

	/**
	 * Value of the callingProcess extra that makes the list, search and catalog screens finish
	 * with the picked product's id instead of opening it.
	 */
	static final String ORDER = "NEW ORDER PROCESS";

	@Before
	public void setUp() throws Exception {
		// The SD card layout is prepared before the provider is registered, so the picture files
		// the tests write under /sdcard/DCIM have a place to go.
		Host.layOutSdCard();
		Robolectric.setupContentProvider(Media.class, "media");
		// rows is static and outlives a single test, so without this clear the pictures added by
		// one test would show up in the next.
		Media.rows.clear();
	}

	// ---- helpers shared with VendorsTest ----


	/** MainMenu → My files → the given Housekeeping button. */
	static Activity fromMyFiles(int button) {
		// Starts at the real entry screen so the whole navigation path is exercised, and asserts
		// that the middle screen is Housekeeping before pressing the button.
		Activity menu = Host.start(new Intent(Intent.ACTION_MAIN)
				.setClassName("mrw.com.roadwarier", GoogleTrialStart.class.getName()));
		menu.findViewById(R.id.myfiles).performClick();
		Activity hk = Host.follow(menu);
		assertTrue(hk instanceof Housekeeping);
		hk.findViewById(button).performClick();
		return Host.follow(hk);
	}

	/**
	 * Returns an opened adapter; the caller owns it and must close it.
	 */
	static MainDbAdapter db() {
		MainDbAdapter db = new MainDbAdapter(RuntimeEnvironment.getApplication());
		db.open();
		return db;
	}

	/** Adds a product row: name, description, barcode, price, tax, size. */
	static long product(String name, String price) {
		// Each call opens and closes its own adapter, so a product is committed before any screen
		// reads it.
		MainDbAdapter db = db();
		db.getProductColumnName();
		// Slot 0 is left null, the name goes in slot 1 and the price in slot 4; the other fields
		// stay empty strings. The edit form shows these fields from slot 1 onward, which is why
		// the tests type the price at row position 3.
		long id = db.createProduct(new String[] { null, name, "", "", price, "", "" });
		db.close();
		return id;
	}

	static int count(String table) {
		MainDbAdapter db = db();
		// The table name is concatenated into the SQL, so only fixed names from the tests are
		// passed here.
		Cursor c = db.getDB().rawQuery("SELECT * FROM " + table, null);
		int n = c.getCount();
		c.close();
		db.close();
		return n;
	}

	static String value(String sql, String... args) {
		MainDbAdapter db = db();
		Cursor c = db.getDB().rawQuery(sql, args);
		// Reads the first column of the first row and gives null when the query matches nothing,
		// which the delete test relies on.
		String v = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		db.close();
		return v;
	}

	/** Opens the options menu and clicks the item with that title. */
	static void menu(Activity a, String title) {
		// A fresh menu is built on each call, so the items reflect the activity's current state,
		// such as the read-only catalog view that leaves out Confirm.
		Menu m = new RoboMenu(a);
		a.onCreateOptionsMenu(m);
		MenuItem item = find(m, title);
		assertNotNull("menu item " + title, item);
		// Routes the click through onMenuItemSelected with the options-panel feature, the same
		// path a real menu press takes, then idles so any started activity or dialog is posted.
		a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
		idle();
	}

	/**
	 * Returns the first item whose title matches exactly, or null, which lets tests assert that an
	 * item is absent.
	 */
	static MenuItem find(Menu m, String title) {
		for (int i = 0; i < m.size(); i++) {
			if (m.getItem(i).getTitle().toString().equals(title)) {
				return m.getItem(i);
			}
		}
		return null;
	}

	static void tap(ListView list, int position) {
		// The position is also used as the child index, so this only works while the first visible
		// row is row 0.
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		idle();
	}

	/** Types into the value field of the edit screen's row (scrolling to it first). */
	static void type(ListActivity a, int position, String text) {
		ListView list = a.getListView();
		// Scrolling first makes the row exist as a child view; its child index is its position
		// minus the first visible position, e.g. position 3 with row 1 at the top gives child 2.
		list.setSelection(position);
		idle();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		((EditText) row.findViewById(R.id.colValue)).setText(text);
	}

	static List<String> rows(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			Cursor c = (Cursor) list.getItemAtPosition(i);
			// Reads the _NAME column of each adapter cursor in adapter order; with Bread inserted
			// before Apple the list still yields Apple, Bread, so the tests expect name order.
			names.add(c.getString(c.getColumnIndexOrThrow("_NAME")));
		}
		return names;
	}

	static ActivityController<? extends Activity> open(Class<? extends Activity> screen, Intent extras) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
		if (extras != null) {
			i.putExtras(extras);
		}
		// setup() runs the activity through create, start and resume before the test touches it.
		ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, i).setup();
		idle();
		return c;
	}

	static Intent extras() {
		return new Intent();
	}

	/** A small PNG on the SD card, as a camera picture. */
	static String picture(String name) throws Exception {
		return picture(name, 40, 30);
	}

	/** A PNG of the given size on the SD card. */
	static String picture(String name, int width, int height) throws Exception {
		// The image is written with the JVM's ImageIO as an all-black RGB PNG of the given size,
		// and the absolute path is what the tests later compare with the stored image column.
		File f = new File("/sdcard/DCIM/" + name);
		f.getParentFile().mkdirs();
		javax.imageio.ImageIO.write(
				new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", f);
		return f.getAbsolutePath();
	}

	/** Waits for a screen's background loader to publish n items. */
	static void await(android.widget.Adapter adapter, int n) throws InterruptedException {
		// Polls at most 500 times with 20 ms sleeps, about 10 seconds, idling the main looper each
		// time so the loader's results are published, then asserts the exact count.
		for (int i = 0; i < 500 && adapter.getCount() < n; i++) {
			Thread.sleep(20);
			idle();
		}
		assertEquals(n, adapter.getCount());
	}

	// ---- jobs ----

	@Test
	public void listShowsProductsAndReturnsTheTappedOneToAnOrder() {
		product("Bread", "2.50");
		long apple = product("Apple", "1.20");

		Activity shown = fromMyFiles(R.id.products);
		assertTrue(shown instanceof Product);
		assertTrue(Host.describe(shown).contains("Apple"));
		assertEquals(List.of("Apple", "Bread"), rows(((Product) shown).getListView()));

		// From an order: the tap returns the product.
		Product fromOrder = (Product) open(Product.class,
				extras().putExtra("currRowId", "-1").putExtra("callingProcess", ORDER)).get();
		tap(fromOrder.getListView(), 0);
		assertTrue(fromOrder.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(fromOrder).getResultCode());
		// Apple sorts first, so position 0 returns Apple's id even though Bread was inserted
		// first.
		assertEquals(apple, shadowOf(fromOrder).getResultIntent().getLongExtra("productId", -1));
	}

	@Test
	public void addThenEditAProduct() {
		Product list = (Product) fromMyFiles(R.id.products);
		menu(list, "Add product");
		ProductEdit edit = (ProductEdit) Host.follow(list);
		// Row 0 is the name and row 3 the price in the edit form.
		type(edit, 0, "Cheese");
		type(edit, 3, "4.75");
		menu(edit, "Confirm");
		assertTrue(edit.isFinishing());
		assertEquals("4.75", value("SELECT _PRICE FROM CUST_PRODUCT WHERE _NAME = 'Cheese'"));

		// The child's result is handed back by hand; the list then requeries and shows the new
		// product.
		shadowOf(list).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
		assertEquals(List.of("Cheese"), rows(list.getListView()));

		// Edit: open it from the list, change the price and leave (a pause saves).
		tap(list.getListView(), 0);
		Intent opened = shadowOf(list).getNextStartedActivity();
		ActivityController<ProductEdit> c = Robolectric.buildActivity(ProductEdit.class, opened).setup();
		assertEquals("4.75", ((EditText) c.get().getListView().getChildAt(3).findViewById(R.id.colValue)).getText().toString());
		type(c.get(), 3, "5.00");
		// No Confirm here: pausing the screen alone must store the new price.
		c.pause().stop();
		assertEquals("5.00", value("SELECT _PRICE FROM CUST_PRODUCT WHERE _NAME = 'Cheese'"));
		// The edit updated the existing row rather than adding one.
		assertEquals(1, count("CUST_PRODUCT"));
	}

	@Test
	public void productNameMustBeGivenAndUniqueWhenTheOptionIsOn() {
		product("Apple", "1");
		MainDbAdapter db = db();
		db.setUniqueNameOptionForProduct("Y");
		db.close();

		// A currRowId of -1 opens the form for a new product.
		ProductEdit empty = (ProductEdit) open(ProductEdit.class, extras().putExtra("currRowId", -1L)).get();
		menu(empty, "Confirm");
		assertFalse(empty.isFinishing());
		assertEquals(empty.getString(R.string.pr_empty_product_name), ShadowToast.getTextOfLatestToast());

		type(empty, 0, "Apple");
		menu(empty, "Confirm");
		assertFalse(empty.isFinishing());
		assertEquals(empty.getString(R.string.pr_duplicate_product_name), ShadowToast.getTextOfLatestToast());
		// Both rejected confirms left the table at the single seeded row.
		assertEquals(1, count("CUST_PRODUCT"));
	}

	@Test
	public void deleteFromTheListAndFromTheEditScreen() {
		product("Apple", "1");
		long bread = product("Bread", "2");
		Product list = (Product) fromMyFiles(R.id.products);
		// Deletes through the row's long-press context menu item, leaving Bread as the only row.
		Host.longPress(list.getListView(), 0, "Delete product");
		assertEquals(List.of("Bread"), rows(list.getListView()));

		tap(list.getListView(), 0);
		ProductEdit edit = (ProductEdit) Host.follow(list);
		menu(edit, "Delete");
		AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
		// Delete on a saved product asks first; only the positive button removes it.
		assertEquals(edit.getString(R.string.pr_are_you_sure), shadowOf(sure).getMessage().toString());
		sure.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(edit.isFinishing());
		assertEquals(0, count("CUST_PRODUCT"));
		assertNull(value("SELECT _id FROM CUST_PRODUCT WHERE _id = ?", "" + bread));
	}

	@Test
	public void deleteOfANewUnsavedProductJustCloses() {
		ActivityController<? extends Activity> c = open(ProductEdit.class, extras().putExtra("currRowId", -1L));
		ProductEdit edit = (ProductEdit) c.get();
		type(edit, 0, "Cheese");
		menu(edit, "Delete");
		assertTrue(edit.isFinishing());
		// Running the full teardown after Delete shows that the typed but never confirmed name is
		// not saved on pause.
		c.pause().stop().destroy();
		assertEquals(0, count("CUST_PRODUCT"));
	}

	@Test
	public void searchOpensThePickedProductOrReturnsItToTheOrder() throws Exception {
		product("Apple", "1");
		long bread = product("Bread", "2");
		Product list = (Product) fromMyFiles(R.id.products);
		menu(list, "Search product");
		ProductSearch search = (ProductSearch) Host.follow(list);
		// "Bre" matches only Bread, so exactly one suggestion is expected.
		pick(search, "Bre");
		Intent opened = shadowOf(search).getNextStartedActivity();
		assertEquals(ProductEdit.class.getName(), opened.getComponent().getClassName());
		assertEquals(bread, opened.getLongExtra("currRowId", -1));

		ProductSearch fromOrder = (ProductSearch) open(ProductSearch.class,
				extras().putExtra("callingProcess", ORDER)).get();
		pick(fromOrder, "Bre");
		assertTrue(fromOrder.isFinishing());
		assertEquals(bread, shadowOf(fromOrder).getResultIntent().getLongExtra("productId", -1));
	}

	/** Types part of a name in the search field and picks the first suggestion. */
	static void pick(ProductSearch search, String part) throws Exception {
		AutoCompleteTextView field = search.findViewById(R.id.orderproduct);
		field.requestFocus();
		field.setText(part);
		// Suggestions are filtered asynchronously, so this loops until the adapter holds exactly
		// one entry, for up to about 10 seconds.
		for (int i = 0; i < 500 && field.getAdapter().getCount() != 1; i++) {
			Thread.sleep(20);
			idle();
		}
		assertEquals(1, field.getAdapter().getCount());
		// Showing the drop-down, selecting row 0 and performing completion together act like a
		// user tapping the suggestion.
		field.showDropDown();
		idle();
		field.setListSelection(0);
		field.performCompletion();
		idle();
	}

	@Test
	public void scanBarcodeStoresAndShowsIt() {
		long apple = product("Apple", "1");
		Product list = (Product) fromMyFiles(R.id.products);
		tap(list.getListView(), 0);
		ActivityController<ProductEdit> c =
				Robolectric.buildActivity(ProductEdit.class, shadowOf(list).getNextStartedActivity()).setup();
		ProductEdit edit = c.get();
		menu(edit, "Scan barcode");
		Intent scan = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
		// The scanner's reply carries the code in SCAN_RESULT and the symbology in
		// SCAN_RESULT_FORMAT.
		shadowOf(edit).receiveResult(scan, Activity.RESULT_OK,
				new Intent().putExtra("SCAN_RESULT", "4006381333931").putExtra("SCAN_RESULT_FORMAT", "EAN_13"));
		idle();
		assertEquals("4006381333931", value(
				"SELECT CH_PRODUCT_BARCODE FROM PRODUCT_HELPER WHERE CH_PRODUCT_ID = ?", "" + apple));
		EditText shown = edit.findViewById(R.id.barcode);
		assertEquals(View.VISIBLE, shown.getVisibility());
		assertEquals("4006381333931", shown.getText().toString());

		// Without a scanner app the dialog tells so.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		menu(edit, "Scan barcode");
		AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(none.isShowing());
		assertTrue(shadowOf(none).getMessage().toString().contains("scanner app"));
	}

	@Test
	public void addImageStoresThePathAndShowsTheThumbnail() throws Exception {
		long apple = product("Apple", "1");
		String path = picture("apple.png");
		// The row's id 7 matches the last segment of the content URI returned from the gallery
		// below.
		Media.rows.add(new Object[] { 7, path });

		Product list = (Product) fromMyFiles(R.id.products);
		tap(list.getListView(), 0);
		ActivityController<ProductEdit> c =
				Robolectric.buildActivity(ProductEdit.class, shadowOf(list).getNextStartedActivity()).setup();
		ProductEdit edit = c.get();
		menu(edit, "Add image");
		Intent chooser = shadowOf(edit).getNextStartedActivityForResult().intent;
		Intent gallery = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		// A pause and resume cycle follows the result before the stored path and thumbnail are
		// checked.
		c.pause().resume();
		idle();
		assertEquals(path, value("SELECT CH_PRODUCT_IMG FROM PRODUCT_HELPER WHERE CH_PRODUCT_ID = ?", "" + apple));
		ImageView thumb = edit.findViewById(R.id.product_img);
		assertNotNull(thumb.getDrawable());
		// The 40 by 30 picture is shown with an intrinsic width of 70.
		assertEquals(70, thumb.getDrawable().getIntrinsicWidth());

		thumb.performClick(); // the full-size image replaces the form
		c.pause().resume();   // leaving the app and coming back
		// Tapping the thumbnail swaps the form for the full image, and the swap survives pause and
		// resume, so the thumbnail view is gone.
		assertNull(edit.findViewById(R.id.product_img));
	}

	@Test
	public void catalogShowsProductsReturnsTheTappedOneAndOpensTheLongPressedOneReadOnly() throws Exception {
		long apple = product("Apple", "1.20");
		long bread = product("Bread", "2.50");
		MainDbAdapter db = db();
		// The helper row takes product id, name, image path and barcode; only the image is set
		// here.
		db.createProductHelper("" + apple, "Apple", picture("apple.png"), null);
		db.close();

		// As the order's catalog button sends it.
		Intent fromOrder = extras().putExtra("productNames", new String[] { "Apple", "Bread" })
				.putExtra("productPrice", new String[] { "1.20", "2.50" })
				.putExtra("productId", new long[] { apple, bread });
		Catalog catalog = (Catalog) open(Catalog.class, fromOrder).get();
		ListView list = catalog.findViewById(R.id.list);
		await(list.getAdapter(), 2);
		idle();
		String screen = Host.describe(catalog);
		assertTrue(screen, screen.contains("Apple") && screen.contains("1.20") && screen.contains("Bread"));
		assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.prodimg)).getDrawable());
		assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.prodimg)).getDrawable());

		// The long-press listener is called directly with position 0, which is Apple.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		Intent view = shadowOf(catalog).getNextStartedActivity();
		assertEquals("CATALOG PROCESS", view.getStringExtra("callingProcess"));
		ActivityController<ProductEdit> ro = Robolectric.buildActivity(ProductEdit.class, view).setup();
		Menu m = new RoboMenu(ro.get());
		ro.get().onCreateOptionsMenu(m);
		// The catalog opens the form read-only, so there is no Confirm.
		assertNull(find(m, "Confirm"));
		type(ro.get(), 3, "9.99");
		ro.pause().stop();
		// The typed 9.99 was not stored on pause; the price is still 1.20.
		assertEquals("1.20", value("SELECT _PRICE FROM CUST_PRODUCT WHERE _NAME = 'Apple'"));

		tap(list, 1);
		assertTrue(catalog.isFinishing());
		assertEquals(bread, shadowOf(catalog).getResultIntent().getLongExtra("productId", -1));
	}

	/**
	 * Native graphics gives real bitmaps, so isRecycled reports their real state.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void catalogShowsAnImageThatIsAlreadyFiftyPixelsSquare() throws Exception {
		long apple = product("Apple", "1.20");
		MainDbAdapter db = db();
		db.createProductHelper("" + apple, "Apple", picture("fifty.png", 50, 50), null);
		db.close();

		Catalog catalog = (Catalog) open(Catalog.class, extras().putExtra("productNames", new String[] { "Apple" })
				.putExtra("productPrice", new String[] { "1.20" }).putExtra("productId", new long[] { apple })).get();
		ListView list = catalog.findViewById(R.id.list);
		await(list.getAdapter(), 1);
		idle();
		ImageView shown = list.getChildAt(0).findViewById(R.id.prodimg);
		assertFalse(((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap().isRecycled());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void imagePickerSelectsTheTappedPictureAfterOneFailedAndKeepsAllOnRotation() throws Exception {
		long apple = product("Apple", "1");
		File broken = new File("/sdcard/DCIM/broken.png");
		broken.getParentFile().mkdirs();
		java.nio.file.Files.write(broken.toPath(), "not a picture".getBytes());
		// Id 1 is a file that is not an image; ids 2 to 40 are valid pictures, 40 rows in all.
		Media.rows.add(new Object[] { 1, broken.getPath() });
		for (int k = 2; k <= 40; k++) {
			Media.rows.add(new Object[] { k, picture(k + ".png") });
		}
		ActivityController<MComImage> c = Robolectric.buildActivity(MComImage.class, new Intent()
				.setClassName("mrw.com.roadwarier", MComImage.class.getName())
				.putExtra("tableToProcess", "Product").putExtra("currRowId", "" + apple).putExtra("currName", "Apple")).setup();
		GridView grid = c.get().findViewById(R.id.sdcard);
		// The unreadable file is dropped, leaving 39 entries, while the grid lays out only the
		// cells that fit, fewer than 39.
		await(grid.getAdapter(), 39);
		assertTrue(grid.getChildCount() < 39);

		c = c.recreate(); // the phone turned
		idle();
		grid = c.get().findViewById(R.id.sdcard);
		// After recreation the adapter still holds all 39 entries.
		assertEquals(39, grid.getAdapter().getCount());
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		idle();
		menu(c.get(), "Select");
		// The first surviving entry is 2.png, so tapping position 0 selects it; calling picture
		// again rewrites that file and returns the same path to compare.
		assertEquals(picture("2.png"), value("SELECT CH_PRODUCT_IMG FROM PRODUCT_HELPER WHERE CH_PRODUCT_ID = ?", "" + apple));
	}

	@Test
	public void imagePickerShowsTheGalleryAndSelectStoresThePicked() throws Exception {
		long apple = product("Apple", "1");
		Media.rows.add(new Object[] { 1, picture("one.png") });
		String two = picture("two.png");
		Media.rows.add(new Object[] { 2, two });

		Activity picker = Host.start(new Intent(Intent.ACTION_MAIN)
				.setClassName("mrw.com.roadwarier", MComImage.class.getName())
				.putExtra("tableToProcess", "Product").putExtra("currRowId", "" + apple)
				.putExtra("currName", "Apple"));
		GridView grid = picker.findViewById(R.id.sdcard);
		await(grid.getAdapter(), 2);

		// Tapping position 1 replaces the content view with the full-size picture.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		idle();
		View content = ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content instanceof ImageView);
		assertNotNull(((ImageView) content).getDrawable());

		menu(picker, "Select");
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// Select stores the tapped picture's path and finishes with RESULT_OK.
		assertEquals(two, value("SELECT CH_PRODUCT_IMG FROM PRODUCT_HELPER WHERE CH_PRODUCT_ID = ?", "" + apple));
	}

	@Test
	public void restockScanOpensTheProductWithThatBarcodeOrSaysNoneHasIt() {
		long apple = product("Apple", "1");
		MainDbAdapter db = db();
		db.createProductHelper("" + apple, "Apple", null, "111");
		// Barcode lookup gives the product id, or -1 when no product has that code.
		assertEquals(apple, db.getProdIdByBarcode("111"));
		assertEquals(-1, db.getProdIdByBarcode("999"));
		db.close();

		for (String code : new String[] { "111", "999" }) {
			// Each code starts over from the main menu, since the scan screen finishes after
			// either result.
			Activity scancode = fromMyFiles(R.id.restock);
			assertTrue(scancode instanceof Scancode);
			Intent scan = shadowOf(scancode).getNextStartedActivityForResult().intent;
			assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
			shadowOf(scancode).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
			idle();
			assertTrue(scancode.isFinishing());
			Intent next = shadowOf(scancode).getNextStartedActivity();
			if (code.equals("111")) {
				assertEquals(ProductEdit.class.getName(), next.getComponent().getClassName());
				assertEquals(apple, next.getLongExtra("currRowId", -1));
			} else {
				assertEquals(scan, next); // nothing started after the scanner
				assertEquals("No product found: 999", ShadowToast.getTextOfLatestToast());
			}
		}
	}

	@Test
	public void helpAndLogoutFromEachScreen() {
		long apple = product("Apple", "1");
		// Each entry is a screen whose menu offers Help and Logout.
		Intent[] screens = {
				new Intent().setClass(RuntimeEnvironment.getApplication(), Product.class),
				new Intent().setClass(RuntimeEnvironment.getApplication(), ProductEdit.class).putExtra("currRowId", apple),
				new Intent().setClass(RuntimeEnvironment.getApplication(), ProductSearch.class),
				new Intent().setClass(RuntimeEnvironment.getApplication(), Catalog.class)
						.putExtra("productNames", new String[] { "Apple" }).putExtra("productId", new long[] { apple }),
				new Intent().setClass(RuntimeEnvironment.getApplication(), MComImage.class),
				new Intent().setClass(RuntimeEnvironment.getApplication(), Vendor.class),
				new Intent().setClass(RuntimeEnvironment.getApplication(), VendorEdit.class),
		};
		for (Intent i : screens) {
			Activity a = Host.launch(i);
			menu(a, "Help");
			Intent help = shadowOf(a).getNextStartedActivity();
			assertEquals(HelpScreen.class.getName(), help.getComponent().getClassName());
			menu(a, "Logout");
			assertTrue(i.getComponent().getClassName(), a.isFinishing());
			// Logout finishes the screen with result code 100.
			assertEquals(100, shadowOf(a).getResultCode());
		}

		// A logout in the edit screen reaches the list, which passes it on.
		Product list = (Product) fromMyFiles(R.id.products);
		menu(list, "Add product");
		Intent edit = shadowOf(list).getNextStartedActivity();
		// A 100 result from the child makes the list finish with 100 too, passing the logout up.
		shadowOf(list).receiveResult(edit, 100, null);
		assertTrue(list.isFinishing());
		assertEquals(100, shadowOf(list).getResultCode());
	}

	/** The phone's MediaStore: images (and their thumbnails) as rows of _id and _data. */
	public static class Media extends ContentProvider {
		/**
		 * Each row is an id and a file path, matching the _id and _data columns.
		 */
		static final List<Object[]> rows = new ArrayList<>();

		@Override
		public boolean onCreate() {
			// Nothing to prepare; the data lives in the static list.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { "_id", "_data" });
			String last = uri.getLastPathSegment();
			for (Object[] r : rows) {
				// A URI whose last segment is not all digits, such as a collection URI, returns
				// every row; a numeric one, e.g. .../media/7, returns only the row with id 7.
				if (!last.matches("\\d+") || last.equals("" + r[0])) {
					c.addRow(r);
				}
			}
			return c;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			for (Object[] r : rows) {
				// Opens the file of the row whose id matches the URI's last segment, read-only; no
				// match ends in FileNotFoundException.
				if (uri.getLastPathSegment().equals("" + r[0])) {
					return ParcelFileDescriptor.open(new File((String) r[1]), ParcelFileDescriptor.MODE_READ_ONLY);
				}
			}
			throw new FileNotFoundException(uri.toString());
		}

		@Override
		public String getType(Uri uri) {
			// Every URI reports a PNG type.
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Writes are not supported: insert returns null and delete and update report zero
			// rows.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
