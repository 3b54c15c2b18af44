/*
 * Robolectric tests of My files (Housekeeping), the FileManager screen's tabs, its backup export
 * and imports, the XML export, and the parsing rules of DatabaseImport called directly. Each test
 * lays out the SD card and opens a MainDbAdapter on the application; data is seeded through the
 * adapter or raw SQL, screens are started through Host, and the answer and chooseFile helpers play
 * dialogs and the file chooser. Exports and imports post their result toasts later, so awaitToast
 * polls the toast count while idling the main looper. Tables are compared through rows, which
 * reads on a fresh connection and flattens each row to a column=value| string; backup copies each
 * written backup into Download/ before it is read or imported.
 */
package mrw.com.roadwarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TabHost;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** My files: the housekeeping menu, the file manager's tabs, backups, imports and the XML export. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {

	/**
	 * The SD card root that Host prepares; exports are written under BACKUPS.
	 */
	private static final File SD = Host.SD_CARD.toFile();
	private static final File BACKUPS = new File(SD, "MobileRoadWarrior/backups");
	private MainDbAdapter db;

	@Before
	public void setUp() throws Exception {
		Host.layOutSdCard();
		db = new MainDbAdapter(RuntimeEnvironment.getApplication());
		db.open();
	}

	// ---- jobs, through the screens ----

	@Test
	public void housekeepingButtonsOpenTheirScreensAndVendorsNeedTheOption() {
		Activity hk = Host.start(Housekeeping.class);
		int[] buttons = {R.id.clients, R.id.products, R.id.vendors, R.id.file_manager};
		Class<?>[] screens = {Client.class, Product.class, Vendor.class, FileManager.class};
		for (int i = 0; i < buttons.length; i++) {
			hk.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(hk).getNextStartedActivity().getComponent().getClassName());
		}
		// The option is read when My files starts, so only a screen started after the change hides
		// the Vendors button.
		db.setVendorOption("N");
		assertEquals(View.GONE, Host.start(Housekeeping.class).findViewById(R.id.vendors).getVisibility());
	}

	@Test
	public void fileManagerShowsItsTabsThenHelpAndLogout() {
		Activity hk = Host.start(Housekeeping.class);
		hk.findViewById(R.id.file_manager).performClick();
		Activity fm = Host.follow(hk);
		ShadowTabHost tabs = shadowOf((TabHost) fm.findViewById(R.id.tabhost));
		// The file manager opens on its second tab, Import; the tabs are tagged tag0 to tag2 in
		// the order of the labels below.
		assertEquals(1, ((TabHost) fm.findViewById(R.id.tabhost)).getCurrentTab());
		String[] labels = {"DB options", "Import", "Backup"};
		for (int i = 0; i < 3; i++) {
			assertEquals(labels[i], shadowOf(tabs.getSpecByTag("tag" + i)).getIndicatorLabel());
		}
		shadowOf(fm).clickMenuItem(101);
		Intent help = shadowOf(fm).getNextStartedActivity();
		assertEquals(HelpScreen.class.getName(), help.getComponent().getClassName());
		// Help learns which text to show from the ScreenName extra.
		assertEquals("FileManager", help.getStringExtra("ScreenName"));
		shadowOf(fm).clickMenuItem(102);
		assertTrue(fm.isFinishing());
		assertEquals(100, shadowOf(fm).getResultCode());
		// Housekeeping passes the logout on to the main menu.
		shadowOf(hk).receiveResult(new Intent(hk, FileManager.class), 100, null);
		assertTrue(hk.isFinishing());
		assertEquals(100, shadowOf(hk).getResultCode());
	}

	@Test
	public void dbOptionsCreateTheCustomDbEnterDataSetUniqueNamesAndDeleteOrders() {
		// The custom tables exist from the start: creating them anew warns first.
		db.getDB().execSQL("INSERT INTO CUST_CLIENT (_NAME) VALUES ('Ann')");
		Activity fm = Host.start(FileManager.class);
		View section = fm.findViewById(R.id.createNewDBLayout);
		fm.findViewById(R.id.customNew).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(View.GONE, section.getVisibility());
		assertEquals(1, rows("CUST_CLIENT").size());
		fm.findViewById(R.id.customNew).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(View.VISIBLE, section.getVisibility());
		assertEquals(0, rows("CUST_CLIENT").size());
		assertTrue(db.does_Product_CUST_exists() && db.does_Vendor_CUST_exists());
		fm.findViewById(R.id.enter_products).performClick();
		assertEquals(Product.class.getName(), shadowOf(fm).getNextStartedActivity().getComponent().getClassName());

		fm.findViewById(R.id.customUniqueName).performClick();
		assertEquals(View.VISIBLE, fm.findViewById(R.id.UniqueNameLayout).getVisibility());
		// Opening the unique-names section hides the create section, so only one of them shows at
		// a time.
		assertEquals(View.GONE, section.getVisibility());
		((CheckBox) fm.findViewById(R.id.unique_vendor)).setChecked(true);
		fm.findViewById(R.id.apply_unique_names).performClick();
		assertTrue(db.getUniqueNameOptionForVendor());
		assertFalse(db.getUniqueNameOptionForClient());

		db.insertOrderProdField("CUSTOM_ORDER", 1, "CLIENT_NAME", "Ann", null, null, null, null);
		fm.findViewById(R.id.deleteOrders).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, rows("CUSTOM_ORDER").size());
	}

	@Test
	public void backupThenImportGivesBackTheSameClientsProductsAndVendors() throws Exception {
		// The demo column lists give the standard tables; Bob's row holds a null and empty strings
		// to test how blanks survive a round trip.
		db.create_CUST_Client_Table(DBMComFormatFileProcess.MCOM_CLIENT_LIKE_DEMO_COL_NAMES);
		db.createClient_CUST(clientRow("Ann Lee"));
		db.createClient_CUST(new String[] {"Bob", null, "", "", "", "", "", "", "0.00"});
		db.create_CUST_Product_Table(DBMComFormatFileProcess.MCOM_PRODUCT_LIKE_DEMO_COL_NAMES);
		db.createProduct_CUST(new String[] {"Tea", "Green tea", "0123", "2.50", "YES", "1 box"});
		db.create_CUST_Vendor_Table(DBMComFormatFileProcess.MCOM_VENDOR_LIKE_DEMO_COL_NAMES);
		db.createVendor_CUST(new String[] {"Wholesale", "Hazel", "", "Philadelphia, PA", "1", "2", "w@x.com", "", "M-F"});
		String[] tables = {"CUST_CLIENT", "CUST_PRODUCT", "CUST_VENDOR"};
		// Rows are saved before any export so the re-imported tables can be compared against them.
		List<List<String>> saved = new ArrayList<>();
		for (String t : tables) {
			saved.add(rows(t));
		}

		Activity fm = Host.start(FileManager.class);
		int[] export = {R.id.btnExportClients, R.id.btnExportItems, R.id.btnExportVendors};
		int[] imports = {R.id.btnImportClients, R.id.btnImportItems, R.id.btnImportVendors};
		String[] names = {"client", "product", "vendor"};
		for (int i = 0; i < 3; i++) {
			// The TSV choice is made only before the vendor export; clients and products use the
			// starting CSV format.
			if (i == 2) {
				fm.findViewById(R.id.expformatTSV).performClick();
			}
			// The toast count is taken before the click so awaitToast waits for the message of
			// this export.
			int toasts = ShadowToast.shownToastCount();
			fm.findViewById(export[i]).performClick();
			assertEquals("Backup written.", awaitToast(toasts));
			File backup = backup(names[i], i == 2 ? ".tsv" : ".csv");
			List<String> lines = Files.readAllLines(backup.toPath(), StandardCharsets.UTF_8);
			String sep = i == 2 ? "\t" : ",";
			// A backup holds a header line plus one line for each row.
			assertEquals(saved.get(i).size() + 1, lines.size());
			assertTrue(lines.get(0), lines.get(0).startsWith("NAME" + sep));
			if (i == 2) {
				// In TSV the comma in Philadelphia, PA is written as it is, empty fields stay
				// empty, and each line ends with a tab.
				assertEquals("Wholesale\tHazel\t\tPhiladelphia, PA\t1\t2\tw@x.com\t\tM-F\t", lines.get(1));
			}

			fm.findViewById(imports[i]).performClick();
			answer(AlertDialog.BUTTON_POSITIVE); // the table exists: warning first
			assertEquals(names[i] + " table imported.", chooseFile(fm, backup));
			assertEquals(saved.get(i), rows(tables[i]));
		}
	}

	@Test
	public void importClientsProductsAndVendorsFromChosenCsvTsvAndIifFiles() throws Exception {
		Activity fm = Host.start(FileManager.class);
		File clients = write("clients.csv", "NAME\nAnn\nBob\n");
		fm.findViewById(R.id.btnImportClients).performClick();
		answer(AlertDialog.BUTTON_POSITIVE); // each custom table exists: warning first
		assertEquals("client table imported.", chooseFile(fm, clients));
		assertEquals(Arrays.asList("_NAME=Ann|", "_NAME=Bob|"), rows("CUST_CLIENT"));

		// In this IIF file only the !INVITEM header and its INVITEM rows become columns and rows;
		// the !HDR and !ENDGRP lines add nothing.
		File items = write("items.iif", "!HDR\tPROD\n!INVITEM\tNAME\tDESC\tPRICE\n!ENDGRP\n"
				+ "INVITEM\tWidget\tA widget\t9.99\nINVITEM\tGadget\tA gadget\t5\n");
		fm.findViewById(R.id.btnImportItems).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("product table imported.", chooseFile(fm, items));
		assertEquals(Arrays.asList("_NAME=Widget|_DESC=A widget|_PRICE=9.99|", "_NAME=Gadget|_DESC=A gadget|_PRICE=5|"),
				rows("CUST_PRODUCT"));

		File vendors = write("vendors.iif", "!VEND\tNAME\tPHONE1\nVEND\tAcme\t555\n");
		fm.findViewById(R.id.btnImportVendors).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("vendor table imported.", chooseFile(fm, vendors));
		assertEquals(Arrays.asList("_NAME=Acme|_PHONE1=555|"), rows("CUST_VENDOR"));

		// A client IIF import rebuilds the table with the file's own columns, so the earlier CSV
		// rows and columns are gone.
		File customers = write("customers.iif", "!CUST\tNAME\tBADDR1\nCUST\tZed Co\tMain St\n");
		fm.findViewById(R.id.btnImportClients).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("client table imported.", chooseFile(fm, customers));
		assertEquals(Arrays.asList("_NAME=Zed Co|_BADDR1=Main St|"), rows("CUST_CLIENT"));
	}

	@Test
	public void importFromAFileThatTheChooserGivesAsAContentAddress() throws Exception {
		File clients = write("clients.csv", "NAME\nAnn\nBob\n");
		org.robolectric.Robolectric.setupContentProvider(ProductsTest.Media.class, "media");
		ProductsTest.Media.rows.clear();
		ProductsTest.Media.rows.add(new Object[] {5, clients.getPath()});
		Activity fm = Host.start(FileManager.class);
		fm.findViewById(R.id.btnImportClients).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		IntentForResult chooser = shadowOf(fm).getNextStartedActivityForResult();
		int toasts = ShadowToast.shownToastCount();
		shadowOf(fm).receiveResult(chooser.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/file/5")));
		assertEquals("client table imported.", awaitToast(toasts));
		assertEquals(Arrays.asList("_NAME=Ann|", "_NAME=Bob|"), rows("CUST_CLIENT"));
	}

	@Test
	public void restoreDocumentsGivesBackEveryOrder() throws Exception {
		// Order 7 has a client field and a product line, and order 8 a name with an apostrophe,
		// giving three lines to back up.
		db.insertOrderProdField("CUSTOM_ORDER", 7, "CLIENT_NAME", "Ann, Inc", null, null, null, null);
		db.insertOrderProdField("CUSTOM_ORDER", 7, "PRODUCT", "1", "Tea", "2.50", "3", "YES");
		db.insertOrderProdField("CUSTOM_ORDER", 8, "CLIENT_NAME", "O'Brien", null, null, null, null);
		List<String> saved = rows("CUSTOM_ORDER");

		Activity fm = Host.start(FileManager.class);
		int toasts = ShadowToast.shownToastCount();
		fm.findViewById(R.id.btnExportOrders).performClick();
		assertEquals("Backup written.", awaitToast(toasts));
		File backup = backup("document", ".csv");
		String text = new String(Files.readAllBytes(backup.toPath()), StandardCharsets.UTF_8);
		assertEquals(4, text.split("\n").length); // header and three lines
		// The entered values are not in the backup as plain text, yet the import below restores
		// every row unchanged.
		assertFalse(text.contains("Tea") || text.contains("Ann"));

		fm.findViewById(R.id.btnImportDocuments).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("document table imported.", chooseFile(fm, backup));
		assertEquals(saved, rows("CUSTOM_ORDER"));
	}

	@Test
	public void importNotesSetsTheDisclosureText() throws Exception {
		Activity fm = Host.start(FileManager.class);
		// Only the first line of the notes file becomes the disclosure text.
		File notes = write("notes.txt", "Prices include VAT.\nsecond line\n");
		fm.findViewById(R.id.importDisclosure).performClick();
		IntentForResult chooser = shadowOf(fm).getNextStartedActivityForResult();
		shadowOf(fm).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
		// Only the end of the toast is checked, as its text may begin with more than this message.
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Notes imported."));
		assertEquals("Prices include VAT.", db.getDisclosureText());

		// Now that a text is there, the screen warns before replacing it.
		fm.findViewById(R.id.importDisclosure).performClick();
		// With a text stored, the screen asks before replacing it and quotes the current text in
		// the dialog.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.contains("current text: Prices include VAT."));
	}

	@Test
	public void xmlExportWritesWellFormedXmlOfTheTables() throws Exception {
		// The values hold &, <, >, quotes and a null to test the XML escaping.
		db.create_CUST_Client_Table(new String[] {"NAME", "NOTES"});
		db.createClient_CUST(new String[] {"A&B <Ltd>", "it's \"new\""});
		db.createClient_CUST(new String[] {"C", null});
		// exportData writes every table into exportAll.xml in the backups folder.
		new DatabaseExport(RuntimeEnvironment.getApplication(), db.getDB()).exportData();

		Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(BACKUPS, "exportAll.xml"));
		NodeList tables = xml.getDocumentElement().getElementsByTagName("table");
		Element clients = null;
		// The loop keeps the last table element whose name attribute is CUST_CLIENT.
		for (int i = 0; i < tables.getLength(); i++) {
			if (((Element) tables.item(i)).getAttribute("name").equals("CUST_CLIENT")) {
				clients = (Element) tables.item(i);
			}
		}
		assertNotNull(clients);
		NodeList rows = clients.getElementsByTagName("row");
		assertEquals(3, rows.getLength()); // the column names, then the two clients
		NodeList cols = ((Element) rows.item(1)).getElementsByTagName("col");
		// Column names appear in the XML as stored, with the leading underscore.
		assertEquals("_NAME", ((Element) cols.item(0)).getAttribute("name"));
		assertEquals("A&B <Ltd>", cols.item(0).getTextContent());
		assertEquals("it's \"new\"", cols.item(1).getTextContent());
		// A null column is written as an empty element.
		assertEquals("", ((Element) rows.item(2)).getElementsByTagName("col").item(1).getTextContent());
	}

	// ---- the rules the imports rest on ----

	@Test
	public void csvAndTsvParsingRules() throws Exception {
		// importData returns null on success and an error message otherwise.
		DatabaseImport imp = new DatabaseImport();
		android.content.Context ctx = RuntimeEnvironment.getApplication();
		// Separators; the last field counts with or without a trailing separator; ' becomes `.
		assertNull(imp.importData("client", write("a.csv", "NAME,CITY,\nO'Hara,Cork,\nLee,Kent\n").getPath(), "csv", ctx));
		assertEquals(Arrays.asList("_NAME=O`Hara|_CITY=Cork|", "_NAME=Lee|_CITY=Kent|"), rows("CUST_CLIENT"));
		assertNull(imp.importData("vendor", write("b.tsv", "NAME\tNOTE\nAcme\tx, y\n").getPath(), "tsv", ctx));
		assertEquals(Arrays.asList("_NAME=Acme|_NOTE=x, y|"), rows("CUST_VENDOR"));
		// A file without a NAME column is refused and leaves the table alone.
		String msg = imp.importData("client", write("c.csv", "TITLE,CITY\nX,Y\n").getPath(), "csv", ctx);
		assertTrue(msg, msg.contains("does not have mandatory column with name 'NAME'"));
		assertEquals(2, rows("CUST_CLIENT").size());
		// A row with another number of fields than the header stops the import there.
		msg = imp.importData("client", write("d.csv", "NAME,CITY\nAnn,Cork\nBob\n").getPath(), "csv", ctx);
		// Record # 2 is Bob, the second data row, which has one field where the header has two.
		assertEquals("Import fail on record # 2", msg);
	}

	@Test
	public void iifHeaderAndRows() throws Exception {
		// The result holds the !CUST column names first, then one array for each CUST line; the
		// HDR, !ENDCUST and TRNS lines are skipped.
		String[][] t = new DatabaseImport().import_QBCustomer_IIF("client", write("c.iif",
				"!HDR\tVER\nHDR\t1\n!CUST\tNAME\tPHONE1\tEMAIL\n!ENDCUST\nCUST\tAnn\t1\ta@b\nTRNS\tz\nCUST\tBob\t2\n").getPath());
		assertEquals(Arrays.asList("NAME", "PHONE1", "EMAIL"), Arrays.asList(t[0]));
		assertEquals(Arrays.asList("Ann", "1", "a@b"), Arrays.asList(t[1]));
		// A CUST line with fewer fields than the header is padded with null.
		assertEquals(Arrays.asList("Bob", "2", null), Arrays.asList(t[2]));
		assertEquals(3, t.length);
		// A file with no vendor section gives null from the vendor parser.
		assertNull(new DatabaseImport().import_QBVendor_IIF(write("v.iif", "!CUST\tNAME\nCUST\tAnn\n").getPath()));
	}

	@Test
	public void chooserAnswersWithAWrongExtensionOrAMissingFileAreRefused() throws Exception {
		Activity fm = Host.start(FileManager.class);
		fm.findViewById(R.id.btnImportClients).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		// The chooser answer is refused by its extension before any reading, and the toast names
		// the extension it got.
		chooseFileNoWait(fm, write("clients.xls", "NAME\nAnn\n"));
		assertEquals("Choose a .csv, .tsv or .iif file, not: xls", ShadowToast.getTextOfLatestToast());
		fm.findViewById(R.id.btnImportItems).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		// A chosen file that does not exist gives File not found.
		chooseFileNoWait(fm, new File(SD, "none.csv"));
		assertEquals("File not found.", ShadowToast.getTextOfLatestToast());
		assertEquals("_NAME=|_BADDR=", rows("CUST_CLIENT").isEmpty() ? "_NAME=|_BADDR=" : "changed");
	}

	// ---- helpers ----

	private static String[] clientRow(String name) {
		// Nine client values, as many as the Bob row in the backup test.
		return new String[] {name, "1 Main St", "2 Side St", "555-1", "555-2", "a@b.com", "c@d.com", "note", "0.00"};
	}

	/**
	 * Each row of the table but _id, as column=value| (a NULL as empty), in _id order. Read on a
	 * new connection: one opened before another connection rebuilt the table reports its old columns.
	 */
	private static List<String> rows(String table) {
		List<String> out = new ArrayList<>();
		MainDbAdapter fresh = new MainDbAdapter(RuntimeEnvironment.getApplication());
		fresh.open();
		try (Cursor c = fresh.getDB().rawQuery("SELECT * FROM " + table + " ORDER BY _id", null)) {
			while (c.moveToNext()) {
				StringBuilder sb = new StringBuilder();
				// Starting at 1 skips column 0, taken here to be _id.
				for (int i = 1; i < c.getColumnCount(); i++) {
					sb.append(c.getColumnName(i)).append('=').append(c.isNull(i) ? "" : c.getString(i)).append('|');
				}
				out.add(sb.toString());
			}
		}
		fresh.close();
		return out;
	}

	private static File write(String name, String text) throws Exception {
		File f = new File(SD, "Download/" + name); // as a phone keeps downloads
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	/**
	 * The backup written, copied at once to Download/ (tests of other areas that run at the same
	 * time on this machine clear the app's folder on the shared SD card).
	 */
	private static File backup(String table, String ext) throws Exception {
		// The backup is found by its backup_<table>_ prefix and its extension, and exactly one
		// must match.
		File[] found = BACKUPS.listFiles((d, n) -> n.startsWith("backup_" + table + "_") && n.endsWith(ext));
		assertNotNull(found);
		assertEquals(1, found.length);
		// The copy keeps the backup's file name and content, so the import sees the same name and
		// extension.
		return write(found[0].getName(), new String(Files.readAllBytes(found[0].toPath()), StandardCharsets.UTF_8));
	}

	private static void answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		// The looper is idled so the work the button's handler posts runs before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Plays the file chooser: answers the started chooser with the file's file:// address. */
	private static void chooseFileNoWait(Activity fm, File file) {
		// The chooser must wrap a GET_CONTENT request; the answer is delivered at once, so the
		// caller can check a toast shown synchronously.
		IntentForResult chooser = shadowOf(fm).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
		Intent get = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
		shadowOf(fm).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
	}

	/** Plays the chooser, then waits for the import's message. */
	private static String chooseFile(Activity fm, File file) throws InterruptedException {
		// The count is taken before answering, so even a message shown during the answer counts as
		// new.
		int toasts = ShadowToast.shownToastCount();
		chooseFileNoWait(fm, file);
		return awaitToast(toasts);
	}

	/** Waits for the background import or export to post its message. */
	private static String awaitToast(int before) throws InterruptedException {
		// Up to 400 rounds of 25 ms, about ten seconds; if none arrives, the latest older text is
		// returned and the caller's assert on it fails.
		for (int i = 0; i < 400 && ShadowToast.shownToastCount() <= before; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}
}
