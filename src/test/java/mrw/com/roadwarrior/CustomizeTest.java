/*
 * Robolectric tests that drive the Customize screen opened from the main menu and check each
 * setting where it is read: through MainDbAdapter getters, the login screen, the main menu or the
 * My files screen. Each test lays out the SD card, starts the app from the GoogleTrialStart launch
 * intent, clicks Customize and rebuilds that screen under an ActivityController, then opens an
 * adapter on it that @After closes. The helpers type, click, select and continueDialog act on
 * views or dialogs and then run the main looper through idle, so posted work is done before any
 * assert. Imports and exports report through toasts from other threads, so waitForToast polls for
 * a new text.
 */
package mrw.com.roadwarrior;

import static mrw.com.roadwarrior.Host.idle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
import org.robolectric.shadows.ShadowToast;

/** Main menu → Customize: My Company, Customize and Database tabs, each setting seen where read. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomizeTest {

	/**
	 * Files are written here under fixed names (client.csv, vendor.tsv, client.iif, notes.txt) and
	 * the import buttons are clicked with no chooser step, so these tests expect the Customize
	 * screen to read from this folder.
	 */
	private static final File IMPORTS = new File("/mnt/sdcard/MobileRoadWarrior/imports");

	private Activity mainMenu;
	private ActivityController<Customize> screen;
	private Customize c;
	private MainDbAdapter db;

	@Before
	public void start() throws Exception {
		// The card layout is made before the app starts, so the folders that the app and these
		// helpers write to already exist.
		Host.layOutSdCard();
		// With the login option off, as on a fresh database, this launch lands on the main menu;
		// the login test relaunches the same intent after turning the option on and lands on LogIn
		// instead.
		mainMenu = Host.start(new Intent(Intent.ACTION_MAIN)
				.setClassName("mrw.com.roadwarier", GoogleTrialStart.class.getName()));
		assertTrue(mainMenu instanceof MainMenu);
		openCustomize();
		// The adapter is opened on the Customize activity, so it reads the same database that the
		// screen writes when Apply is clicked or the screen is left.
		db = new MainDbAdapter(c);
		db.open();
	}

	@After
	public void close() {
		db.close();
	}

	/** Main menu → Customize, kept under a controller so that leaving the screen can be played. */
	private void openCustomize() {
		mainMenu.findViewById(R.id.customize).performClick();
		// Only the intent that the main menu started is taken here; the screen is then built from
		// it by hand so the test keeps its controller and can play leaving it.
		Intent started = Host.nextOwnScreen(mainMenu);
		assertEquals(Customize.class.getName(), started.getComponent().getClassName());
		// setup runs create, start and resume, so the screen has loaded its stored values before
		// the first click.
		screen = Robolectric.buildActivity(Customize.class, started).setup();
		c = screen.get();
		idle();
	}

	/** Back from Customize: onDestroy saves, and the main menu gets its result. */
	private void leave() {
		screen.pause().stop().destroy();
		// The main menu receives the result that it would get when Customize closes, so its result
		// handling runs; the settings test relies on this for the order button's text.
		shadowOf(mainMenu).receiveResult(new Intent(mainMenu, Customize.class), Activity.RESULT_CANCELED, null);
		idle();
	}


	/**
	 * Text is only set, with no idle, because the screen reads the fields when Apply is clicked or
	 * the screen is left.
	 */
	private void type(int id, String text) {
		((EditText) c.findViewById(id)).setText(text);
	}

	private void click(int id) {
		c.findViewById(id).performClick();
		idle();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private String str(int id) {
		return c.getString(id);
	}

	private static void continueDialog() {
		// The latest dialog is taken and must be showing, so an assert fails if the click opened
		// no new dialog instead of pressing an old one.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Waits for the import or export thread to post its toast. */
	private static String waitForToast(String before) throws InterruptedException {
		// 200 rounds of 25 ms give the background work about five seconds.
		for (int i = 0; i < 200; i++) {
			idle();
			String t = toast();
			// The latest toast text stays until another replaces it, so only a text different from
			// before counts; callers pass null for the first toast, or else the text showing
			// before their click.
			if (t != null && !t.equals(before)) {
				return t;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("no toast after " + before);
	}

	private static void write(File f, String text) throws Exception {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private int count(String table) {
		// The count runs on the test's own connection; the table name is joined into the SQL as
		// given.
		Cursor cur = db.getDB().rawQuery("SELECT COUNT(*) FROM " + table, null);
		cur.moveToFirst();
		int n = cur.getInt(0);
		cur.close();
		return n;
	}

	// ---- job 1: my company, logo, e-mail password

	@Test
	public void myCompanyIsSavedByApplyAndByLeaving_logoComesFromTheGalleryScaled() throws Exception {
		type(R.id.my_company_name, "Acme Tools");
		type(R.id.my_company_address, "1 Main St");
		type(R.id.my_company_phone, "555-1000");
		type(R.id.my_company_fax, "555-1001");
		type(R.id.my_company_email, "sales@acme.test");
		type(R.id.my_company_email_pwd, "s3cret");
		type(R.id.my_company_web, "acme.test");
		type(R.id.my_company_more, "Since 1990");

		// the logo button opens the gallery; the test answers with a picked image
		File png = new File("/mnt/sdcard/logo.png");
		// A 400 by 200 picture is written so that the width the screen shows can be checked
		// against the sampling it applies.
		Bitmap big = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(png)) {
			big.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		click(R.id.logo_button);
		Intent chooser = shadowOf(c).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent get = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
		assertEquals("image/*", get.getType());
		shadowOf(c).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		idle();
		ImageView logo = c.findViewById(R.id.custm_company_logo);
		assertEquals(View.VISIBLE, logo.getVisibility());
		Bitmap shown = ((BitmapDrawable) logo.getDrawable()).getBitmap();
		assertEquals(50, shown.getWidth()); // 400 px sampled by 8, near 70
		// Once a logo is set, the same button is relabelled to delete it.
		assertEquals(str(R.string.custm_delete_logo), ((TextView) c.findViewById(R.id.logo_button)).getText().toString());

		click(R.id.apply_company_setting);
		assertEquals("Acme Tools", db.getMyCompanyName());
		assertEquals("1 Main St", db.getMyCompanyAddr());
		assertEquals("555-1000", db.getMyCompanyPhone());
		assertEquals("555-1001", db.getMyCompanyFax());
		assertEquals("sales@acme.test", db.getMyCompanyEmail());
		assertEquals("acme.test", db.getMyCompanyWeb());
		assertEquals("Since 1990", db.getMyCompanyMore());
		assertEquals(png.getPath(), db.getMyCompanyLogo());
		// what GmailSender logs in with, stored encrypted
		assertEquals("s3cret", db.getMyCompanyEmailPwd());
		// Read through the raw master key, the stored value must not contain the typed text, while
		// the getter above returns it in clear.
		assertFalse(db.getStringFromMaster("MY_COMPANY_EMAIL_PWD").contains("s3cret"));

		// with a logo the button deletes it
		click(R.id.logo_button);
		// Deleting stores an empty string, not null, and hides the image view.
		assertEquals("", db.getMyCompanyLogo());
		assertEquals(View.GONE, logo.getVisibility());

		// leaving the screen saves too; an empty password field keeps the stored one
		type(R.id.my_company_name, "Acme Tools Ltd");
		// A blank password field on leaving keeps the stored one instead of clearing it, while the
		// name typed before leaving is still saved.
		type(R.id.my_company_email_pwd, "");
		leave();
		assertEquals("Acme Tools Ltd", db.getMyCompanyName());
		assertEquals("s3cret", db.getMyCompanyEmailPwd());
	}

	@Test
	public void logoFromAContentAddressWithoutAFileRowKeepsTheScreen() {
		// ProductsTest's Media provider is registered under the authority media, and its rows are
		// emptied so that the picked id 99 resolves to no file.
		org.robolectric.Robolectric.setupContentProvider(ProductsTest.Media.class, "media");
		ProductsTest.Media.rows.clear();
		click(R.id.logo_button);
		Intent chooser = shadowOf(c).getNextStartedActivityForResult().intent;
		shadowOf(c).receiveResult(chooser, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/99")));
		idle(); // the screen stays, without a crash
		assertFalse(c.isFinishing());
	}

	// ---- job 2: log-in option and password

	@Test
	public void loginSwitchedOnWithAPasswordMakesTheStartAskForIt() {
		CheckBox login = c.findViewById(R.id.show_login_checkbox);
		// The log-in option starts off, and checking it shows the section with the two
		// new-password fields.
		assertFalse(login.isChecked());
		click(R.id.show_login_checkbox);
		assertEquals(View.VISIBLE, c.findViewById(R.id.newPwdSection).getVisibility());
		type(R.id.new_pwd_1, "Road42");
		type(R.id.new_pwd_2, "Road42");
		click(R.id.apply_custom_setting);
		assertEquals("Y", db.getLoginOption());
		leave();

		// The same launch intent now opens LogIn, because the stored option is Y.
		Activity logIn = Host.start(new Intent(Intent.ACTION_MAIN)
				.setClassName("mrw.com.roadwarier", GoogleTrialStart.class.getName()));
		assertTrue(logIn instanceof LogIn);
		((EditText) logIn.findViewById(R.id.pwd)).setText("Road41");
		logIn.findViewById(R.id.enter).performClick();
		// A wrong password leaves the log-in screen in place and shows the li_pwderr toast; the
		// right one opens the main menu.
		assertEquals(logIn.getString(R.string.li_pwderr), toast());
		((EditText) logIn.findViewById(R.id.pwd)).setText("Road42");
		logIn.findViewById(R.id.enter).performClick();
		assertTrue(Host.follow(logIn) instanceof MainMenu);
	}

	@Test
	public void newPasswordMustMatchAndHoldNoAmpersandBarOrEquals() {
		// The stored password is kept so that the last assert shows that no refused attempt
		// changed it.
		String before = db.getLoginPwd();
		click(R.id.show_login_checkbox);

		// Both fields empty give error3, different entries give error2, and a match holding &, |
		// or = gives error1; each case is refused before anything is saved.
		click(R.id.apply_custom_setting);
		assertEquals(str(R.string.custm_new_pwd_error3), toast());

		type(R.id.new_pwd_1, "abc1");
		type(R.id.new_pwd_2, "abc2");
		click(R.id.apply_custom_setting);
		assertEquals(str(R.string.custm_new_pwd_error2), toast());

		for (String bad : new String[] {"a&b", "a|b", "a=b"}) {
			type(R.id.new_pwd_1, bad);
			type(R.id.new_pwd_2, bad);
			click(R.id.apply_custom_setting);
			assertEquals(bad, str(R.string.custm_new_pwd_error1), toast());
		}
		assertEquals(before, db.getLoginPwd());
	}

	// ---- job 3: application settings

	@Test
	public void applicationSettingsAreSavedAndReadWhereUsed() {
		// One click on each box stores N, so both boxes start checked.
		click(R.id.use_vendors);
		click(R.id.send_email);
		type(R.id.cc_email, "boss@acme.test");
		// A subject made only of blanks is stored as the default MRW Doc.
		type(R.id.email_subject, "  ");
		type(R.id.next_ord_nbr, "120");
		type(R.id.next_ord_prefix, "INV-");
		type(R.id.tax_rate_default, "7.5");
		click(R.id.tax_all_default);
		select(R.id.tax_name, "GST");
		select(R.id.currency_symbol, "\u20AC");
		select(R.id.doc_template, "Service English");
		select(R.id.doc_name, "Order");
		select(R.id.doc_status, "Pending");
		click(R.id.apply_custom_setting);
		// Apply saves first, then leaving plays the main menu's result so its order button shows
		// the new document type.
		leave();

		assertEquals("N", db.getVendorOption());
		assertEquals("N", db.getEmailOption());
		assertEquals("boss@acme.test", db.getCCEmail());
		assertEquals("MRW Doc", db.getStringFromMaster("EMAIL_SUBJECT"));
		// what a new order takes: its number, prefix, tax, currency, type, status and template
		assertEquals(120, db.getNextOrderNbr());
		assertEquals("INV-", db.getOrdPfx());
		assertEquals(7.5, db.getTaxRateDefault(), 0);
		assertEquals("Y", db.getStringFromMaster("TAX_ALL_DEFAULT"));
		assertEquals("GST", db.getTaxName());
		assertEquals("\u20AC", db.getCurrencySymbol());
		assertEquals("Service English", db.getDocTemplate());
		assertEquals("Order", db.getDocumentType());
		assertEquals("Pending", db.getDocumentStatus());

		// the main menu's order button shows the document type; My files offers no Vendors
		assertEquals("Order", ((TextView) mainMenu.findViewById(R.id.orders)).getText().toString());
		// A My files screen started after the change reads the vendor option and hides its Vendors
		// button.
		Activity myFiles = Host.start(Housekeeping.class);
		assertEquals(View.GONE, myFiles.findViewById(R.id.vendors).getVisibility());
	}

	/**
	 * Picks the spinner entry equal to the given text and idles so the selection listener runs; if
	 * no entry matches, it fails and names the item.
	 */
	private void select(int id, String item) {
		Spinner s = c.findViewById(id);
		for (int i = 0; i < s.getCount(); i++) {
			if (item.equals(s.getItemAtPosition(i))) {
				s.setSelection(i);
				idle();
				return;
			}
		}
		throw new AssertionError(item);
	}

	@Test
	public void theStatusShownAtFirstIsTheStoredDefault() {
		// The status spinner first shows the stored default Close.
		assertEquals("Close", ((Spinner) c.findViewById(R.id.doc_status)).getSelectedItem());
		assertEquals("Close", db.getDocumentStatus());
	}

	@Test
	public void nonNumericOrderNumberOrTaxRateGivesTheErrorAndKeepsTheRest() {
		// A non-numeric order number gives its error toast and keeps the old number 1, yet the
		// prefix typed in the same pass is still saved, so Apply goes on past that field.
		type(R.id.next_ord_nbr, "12a");
		type(R.id.next_ord_prefix, "PO-");
		click(R.id.apply_custom_setting);
		assertEquals(str(R.string.custm_order_nbr_error), toast());
		assertEquals(1, db.getNextOrderNbr());
		assertEquals("PO-", db.getOrdPfx());

		type(R.id.next_ord_nbr, "12");
		// A bad tax rate gives its own error and leaves the rate at 0.0, while the now valid order
		// number 12 and the CC address are saved.
		type(R.id.tax_rate_default, "x7");
		type(R.id.cc_email, "cc@acme.test");
		click(R.id.apply_custom_setting);
		assertEquals(str(R.string.custm_tax_rate_error), toast());
		assertEquals(0.0, db.getTaxRateDefault(), 0);
		assertEquals(12, db.getNextOrderNbr());
		assertEquals("cc@acme.test", db.getCCEmail());
	}

	// ---- job 4: a new custom database

	@Test
	public void createNewCustomDatabaseWarnsThenMakesEmptyStandardTables() {
		// One client row lets the test tell a kept table (1 row) from a recreated one (0 rows).
		addClient("Acme");
		click(R.id.customNew);
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		// Cancelling the warning keeps the table and leaves the new-database section hidden.
		warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(1, count("CUST_CLIENT"));
		assertEquals(View.GONE, c.findViewById(R.id.createNewDBLayout).getVisibility());

		click(R.id.customNew);
		// Continuing recreates the client, product and vendor tables empty and shows the section
		// with the enter buttons.
		continueDialog();
		assertEquals(View.VISIBLE, c.findViewById(R.id.createNewDBLayout).getVisibility());
		assertEquals(0, count("CUST_CLIENT"));
		assertEquals(0, count("CUST_PRODUCT"));
		assertEquals(0, count("CUST_VENDOR"));
		// _id and the standard columns
		assertEquals(DBMComFormatFileProcess.MCOM_CLIENT_LIKE_DEMO_COL_NAMES.length + 1, db.getClientColumnName().length);
		assertEquals(DBMComFormatFileProcess.MCOM_PRODUCT_LIKE_DEMO_COL_NAMES.length + 1, db.getProductColumnName().length);

		// Each enter button starts the edit screen for its table.
		click(R.id.enter_clients);
		assertEquals(Client.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
		click(R.id.enter_products);
		assertEquals(Product.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
		click(R.id.enter_vendors);
		assertEquals(Vendor.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
	}

	private void addClient(String name) {
		// The column name is passed through Utility.masageColName, as the adapter stores it, and
		// the name is bound as a parameter.
		db.getDB().execSQL("INSERT INTO CUST_CLIENT (\"" + Utility.masageColName("NAME") + "\") VALUES (?)", new Object[] {name});
	}

	// ---- job 5: unique names

	@Test
	public void uniqueNamesAreSavedAndCheckedForNewRecords() {
		addClient("Acme");
		click(R.id.customUniqueName);
		assertEquals(View.VISIBLE, c.findViewById(R.id.UniqueNameLayout).getVisibility());
		click(R.id.unique_client);
		click(R.id.unique_product);
		click(R.id.apply_unique_names);
		assertTrue(db.getUniqueNameOptionForClient());
		assertTrue(db.getUniqueNameOptionForProduct());
		assertFalse(db.getUniqueNameOptionForVendor());
		// what the edit screens ask before saving a new record
		assertFalse(db.checkForUniqueName("client", "Acme"));
		assertTrue(db.checkForUniqueName("client", "Bolt"));

		// Hiding and reopening the section reloads the boxes from the database, so the checked
		// client box shows that the option was stored.
		click(R.id.customUniqueName); // hide
		click(R.id.customUniqueName); // reopened from the database
		assertTrue(((CheckBox) c.findViewById(R.id.unique_client)).isChecked());
		click(R.id.unique_client);
		click(R.id.apply_unique_names);
		assertFalse(db.getUniqueNameOptionForClient());
	}

	// ---- job 6: delete all orders

	@Test
	public void deleteAllOrdersRemovesOrdersSignaturesAndTheCurrentOrder() throws Exception {
		// Order 1, a current-order field and the signature file for order 1 are made so that the
		// delete can be seen to clear all three.
		db.insertOrderProdField("CUSTOM_ORDER", 1, "NAME", "Acme", "", "", "", "");
		db.insert_update_CurrentOrderField("NAME", "Acme");
		File sig = new File("/mnt/sdcard/MobileRoadWarrior/signatures/1_S.txt");
		write(sig, "1,2;3,4");
		click(R.id.deleteOrders);
		continueDialog();
		assertEquals(0, count("CUSTOM_ORDER"));
		assertEquals(0, count("CURRENT_ORDER"));
		assertFalse(sig.exists());
	}

	// ---- job 7: import and export from the SD card

	@Test
	public void importReadsTheChosenTablesFileInItsFormat_exportKeepsItsOwnFormat() throws Exception {
		click(R.id.customImport);
		assertEquals(View.VISIBLE, c.findViewById(R.id.importFormatLayout).getVisibility());

		// No format is clicked first, so CSV is the starting import format; the warning appears
		// because the client table already exists.
		write(new File(IMPORTS, "client.csv"), "NAME,PHONE\nAcme,555\nBolt,556\n");
		click(R.id.btnImportClients);
		continueDialog(); // warns: the client table exists
		assertEquals("client " + str(R.string.table_imported), waitForToast(null));
		assertEquals(2, count("CUST_CLIENT"));

		write(new File(IMPORTS, "vendor.tsv"), "NAME\tPHONE\nParts Inc\t777\n");
		// Choosing a format may show its own toast, so the text showing afterwards is kept as the
		// baseline for the next wait.
		click(R.id.formatTSV);
		String last = toast();
		click(R.id.btnImportVendors);
		continueDialog();
		assertEquals("vendor " + str(R.string.table_imported), waitForToast(last));
		assertEquals(1, count("CUST_VENDOR"));

		// the format chosen for import stays when an export runs in another format
		click(R.id.formatIIF);
		click(R.id.exportDB);
		click(R.id.expformatTSV);
		last = toast();
		click(R.id.btnExportClients);
		assertEquals(str(R.string.export_success), waitForToast(last));
		// Exactly one backup is expected, named after the table with the backup_client_ prefix.
		String[] backups = new File("/mnt/sdcard/MobileRoadWarrior/backups").list();
		assertEquals(1, backups.length);
		assertTrue(backups[0].startsWith("backup_client_"));
		String exported = new String(Files.readAllBytes(new File("/mnt/sdcard/MobileRoadWarrior/backups", backups[0]).toPath()), StandardCharsets.UTF_8);
		assertTrue(exported, exported.contains("Acme") && exported.contains("Bolt"));

		write(new File(IMPORTS, "client.iif"), "!CUST\tNAME\tPHONE1\nCUST\tCorner Shop\t123\n");
		last = toast();
		click(R.id.btnImportClients);
		continueDialog();
		assertEquals("client " + str(R.string.table_imported), waitForToast(last));
		// The IIF import replaces the two CSV clients with its one row.
		assertEquals(1, count("CUST_CLIENT"));
		// False from the unique check means Corner Shop is now a stored client name.
		assertFalse(db.checkForUniqueName("client", "Corner Shop"));

		// disclosure text from imports/notes.txt
		write(new File(IMPORTS, "notes.txt"), "Goods remain ours until paid.\n");
		// With no disclosure text stored, the notes import runs without a dialog and keeps the
		// line without its trailing newline.
		click(R.id.importDisclosure);
		assertEquals("Goods remain ours until paid.", db.getDisclosureText());
		assertEquals(str(R.string.notes_imported), toast());
	}

	@Test
	public void importThatFailsAfterOneThatWorkedSaysItFailed() throws Exception {
		click(R.id.customImport);
		write(new File(IMPORTS, "client.csv"), "NAME\nAcme\n");
		click(R.id.btnImportClients);
		continueDialog();
		assertEquals("client " + str(R.string.table_imported), waitForToast(null));

		// The header line has 120 columns and the file holds no data row; the import reports a
		// failure.
		StringBuilder wide = new StringBuilder("!CUST");
		for (int i = 0; i < 120; i++) {
			wide.append("\tCOL").append(i);
		}
		write(new File(IMPORTS, "client.iif"), wide + "\n");
		click(R.id.formatIIF);
		String last = toast();
		click(R.id.btnImportClients);
		continueDialog();
		// The failure must show in its own toast even though the previous toast reported a success
		// for the same table.
		assertTrue(waitForToast(last).startsWith("client : import fail"));
	}

	@Test
	public void importWithoutItsFileSaysSoAndKeepsTheData() throws Exception {
		// A stored text makes the notes import warn first; continuing with no notes.txt in the
		// folder keeps that text and shows notes_not_imported.
		db.setDisclosureText("Keep me");
		click(R.id.customImport);
		click(R.id.btnImportItems);
		continueDialog();
		// With no product file in the folder, the product import reports a failure instead of
		// emptying the table.
		assertTrue(waitForToast(null).startsWith("product : Import fail"));
		click(R.id.importDisclosure);
		continueDialog();
		assertEquals(str(R.string.notes_not_imported), toast());
		assertEquals("Keep me", db.getDisclosureText());
	}

	// ---- job 8: help and logout

	@Test
	public void helpShowsTheCustomizeTextAndLogoutReturnsToTheStart() {
		// Menu item 101 opens help with the Customize text; 102 logs out by finishing with result
		// code 100.
		shadowOf(c).clickMenuItem(101);
		Activity help = Host.follow(c);
		assertEquals(help.getString(R.string.help_customize),
				((TextView) help.findViewById(R.id.helpText)).getText().toString());

		shadowOf(c).clickMenuItem(102);
		assertEquals(100, shadowOf(c).getResultCode());
		assertTrue(c.isFinishing());
	}
}
