/*
 * Robolectric tests of the client screens, driven as a user would: from the launcher through the
 * main menu and My files to the Client list, then into ClientEdit, ClientFromContacts and the help
 * screens. Started screens are not run automatically; the helpers take each started intent, build
 * a controller for it and send the finished screen's result back to its parent by hand. The stored
 * data is checked directly through one MainDbAdapter, opened on first use and closed after each
 * test. The phone's contacts app and provider are played here, with one contact, id 7.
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
import android.app.ListActivity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Contacts;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Issue 4: the client list, add, edit, delete, image, contacts and the client process menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ClientsTest {

	// Menu ids of the screens (Menu.FIRST + n).
	private static final int LIST_INSERT = Menu.FIRST,
			LIST_HELP = Menu.FIRST + 2, LIST_CONTACT = Menu.FIRST + 4;
	/**
	 * Menu ids of ClientEdit; the list's ids above share the same numbering from Menu.FIRST.
	 */
	private static final int EDIT_CONFIRM = Menu.FIRST, EDIT_DELETE = Menu.FIRST + 1,
			EDIT_HELP = Menu.FIRST + 2, EDIT_LOGOUT = Menu.FIRST + 4, EDIT_ADD_IMG = Menu.FIRST + 5;

	/**
	 * Opened lazily by db() and closed in tearDown, so each test gets at most one open adapter.
	 */
	private MainDbAdapter db;

	@Before
	public void setUp() throws Exception {
		// Toasts and dialogs are recorded statically; resetting them keeps a test from reading the
		// latest toast or dialog of an earlier test.
		Host.layOutSdCard();
		ShadowToast.reset();
		ShadowAlertDialog.reset();
	}

	@After
	public void tearDown() {
		if (db != null) {
			db.close();
		}
	}

	// ---------------------------------------------------------------- jobs, from the start

	@Test
	public void listShowsClientsAndReturnsTheTappedOneToTheOrder() {
		Client list = clientList();
		assertTrue(names(list).isEmpty());
		db().createClient(row("Ann Lee", "1 Main St", "555-1", "ann@x.com", "vip", "2.5"));
		db().createClient(row("Bob Ray", "2 Elm St", "555-2", "bob@x.com", "", "0"));

		// The list is opened again because the first one was built before the rows were stored.
		list = clientList();
		assertEquals(List.of("Ann Lee", "Bob Ray"), names(list));

		// From an order, a tap returns the client's id.
		Intent fromOrder = new Intent(list, Client.class).putExtra("callingProcess", "NEW ORDER PROCESS");
		// The callingProcess extra makes the list a picker that returns the tapped client instead
		// of opening it.
		Activity picker = Host.start(fromOrder);
		// Position 1 is Bob Ray, the second row in stored order.
		tap(picker, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(idOf("Bob Ray"), shadowOf(picker).getResultIntent().getLongExtra("clientId", -1));
	}

	@Test
	public void listCreatesTheMissingTableWithTheDemoColumns() {
		// Deleting the table makes fetchAllClient return null, the state the list must recover
		// from.
		db().deleteCustomTable("CUST_CLIENT");
		assertNull(db().fetchAllClient());

		Client list = clientList();

		assertNotNull(db().fetchAllClient());
		// Ten columns, the same layout that row() fills, with _NAME second after _id.
		assertEquals("_NAME", db().getClientColumnName()[1]);
		assertEquals(10, db().getClientColumnName().length);
		shadowOf(list).clickMenuItem(LIST_INSERT);
		assertTrue(Host.follow(list) instanceof ClientEdit);
	}

	@Test
	public void addClientConfirmsAndLeavingSaves() {
		Client list = clientList();
		shadowOf(list).clickMenuItem(LIST_INSERT);
		ActivityController<ClientEdit> edit = next(list, ClientEdit.class);
		assertEquals("", field(edit.get(), "NAME").getText().toString());
		type(edit.get(), "NAME", "Carl Fox");
		type(edit.get(), "PHONE1", "555-3");
		shadowOf(edit.get()).clickMenuItem(EDIT_CONFIRM);
		// Confirm saves and finishes the edit screen.
		assertTrue(edit.get().isFinishing());
		// The finished edit screen's result goes back so the list reloads before its names are
		// read.
		back(list, edit);

		assertEquals(List.of("Carl Fox"), names(list));
		assertEquals("555-3", column("Carl Fox", "_PHONE1"));

		// Leaving the screen without Confirm saves as well.
		shadowOf(list).clickMenuItem(LIST_INSERT);
		edit = next(list, ClientEdit.class);
		type(edit.get(), "NAME", "Dana Orr");
		// Destroying the screen without Confirm must still store the typed client.
		edit.pause().stop().destroy();
		assertNotNull(column("Dana Orr", "_NAME"));
	}

	@Test
	public void editClientSavesTheChangeAndTheModeButtonSwitchesTheRows() {
		db().createClient(row("Ann Lee", "1 Main St", "555-1", "ann@x.com", "vip", "2.5"));
		Client list = clientList();
		tap(list, 0);
		ActivityController<ClientEdit> edit = next(list, ClientEdit.class);
		assertEquals("555-1", field(edit.get(), "PHONE1").getText().toString());
		assertEquals("Edit Client", text(edit.get(), R.id.client_mode_header));
		type(edit.get(), "PHONE1", "555-9");
		shadowOf(edit.get()).clickMenuItem(EDIT_CONFIRM);
		assertEquals("555-9", column("Ann Lee", "_PHONE1"));
		// Notes were not shown as changed, so editing one field must leave the others as stored.
		assertEquals("vip", column("Ann Lee", "_NOTES"));

		back(list, edit);

		// Contact mode: the same client again, with read-only contact rows.
		tap(list, 0);
		edit = next(list, ClientEdit.class);
		// The mode button starts a second ClientEdit for the same client in contact mode.
		edit.get().findViewById(R.id.client_mode).performClick();
		ActivityController<ClientEdit> contact = next(edit.get(), ClientEdit.class);
		assertEquals("Contact Client", text(contact.get(), R.id.client_mode_header));
		assertEquals("555-9", field(contact.get(), "PHONE1").getText().toString());
		// Contact rows are read-only, while the edit screen behind them still takes input.
		assertFalse(field(contact.get(), "PHONE1").isFocusable());
		assertTrue(field(edit.get(), "PHONE1").isFocusable());
	}

	@Test
	public void deleteFromTheListMenuAndFromTheEditScreen() {
		db().createClient(row("Ann Lee", "", "", "", "", ""));
		db().createClient(row("Bob Ray", "", "", "", "", ""));
		Client list = clientList();

		// Press and hold the first row: Delete, then Continue in the warning.
		Host.longPress(list.getListView(), 0, list.getString(R.string.cl_menu_delete));
		assertEquals(list.getText(R.string.cl_are_you_sure), dialogMessage());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("Bob Ray"), names(list));
		// idOf gives -1 when no row has the name, so the client is gone from the table.
		assertEquals(-1, idOf("Ann Lee"));

		// Stop keeps the client.
		Host.longPress(list.getListView(), 0, list.getString(R.string.cl_menu_delete));
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(List.of("Bob Ray"), names(list));

		tap(list, 0);
		ActivityController<ClientEdit> edit = next(list, ClientEdit.class);
		shadowOf(edit.get()).clickMenuItem(EDIT_DELETE);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(edit.get().isFinishing());
		back(list, edit);
		assertTrue(names(list).isEmpty());
		assertEquals(-1, idOf("Bob Ray"));

		// A new client deleted before it is saved is not stored when the screen closes.
		shadowOf(list).clickMenuItem(LIST_INSERT);
		edit = next(list, ClientEdit.class);
		type(edit.get(), "NAME", "Carl Fox");
		shadowOf(edit.get()).clickMenuItem(EDIT_DELETE);
		assertTrue(edit.get().isFinishing());
		back(list, edit);
		assertEquals(-1, idOf("Carl Fox"));
	}

	@Test
	public void clientImageIsStoredShownAndShownLarge() throws Exception {
		// A 200 by 160 PNG on the fake SD card plays the picture chosen from the gallery.
		File picture = new File(Host.SD_CARD.toFile(), "DCIM/ann.png");
		picture.getParentFile().mkdirs();
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(200, 160,
				java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
		Client list = clientList();
		shadowOf(list).clickMenuItem(LIST_INSERT);
		ActivityController<ClientEdit> edit = next(list, ClientEdit.class);
		type(edit.get(), "NAME", "Ann Lee");
		ImageView thumb = edit.get().findViewById(R.id.client_img);
		assertNull(thumb.getDrawable());

		shadowOf(edit.get()).clickMenuItem(EDIT_ADD_IMG);
		// Add image starts a chooser that wraps a GET_CONTENT request for the gallery.
		Intent chooser = shadowOf(edit.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent gallery = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		// The screen is paused before the result arrives, as when the chooser covers it.
		edit.pause();
		shadowOf(edit.get()).receiveResult(chooser, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture)));
		edit.resume();
		ShadowLooper.idleMainLooper();

		Cursor helper = db().fetchClientHelperByName("Ann Lee");
		// The chosen picture's path is stored in the client helper table, not in CUST_CLIENT.
		assertEquals(picture.getAbsolutePath(), helper.getString(helper.getColumnIndexOrThrow("CH_CLIENT_IMG")));
		helper.close();
		thumb = edit.get().findViewById(R.id.client_img);
		// The thumbnail is scaled to 70 pixels wide.
		assertEquals(70, ((android.graphics.drawable.BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());

		// A tap on the thumbnail replaces the screen's content with a larger image, 100 pixels
		// wide, as the content view's first child.
		thumb.performClick();
		View large = edit.get().getWindow().getDecorView().findViewById(android.R.id.content);
		ImageView shown = (ImageView) ((android.view.ViewGroup) large).getChildAt(0);
		assertEquals(100, ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
		edit.pause().resume(); // leaving the app and coming back keeps the full-size image
		// A tap on the large image brings back the edit layout with its thumbnail.
		shown.performClick();
		assertNotNull(edit.get().findViewById(R.id.client_img));
	}

	@Test
	public void clientFromContactsCreatesTheClient() {
		Client list = clientList();
		// Picking contact 7 with no client of that name creates the client without asking.
		pickContact(list, Activity.RESULT_OK);

		assertEquals(List.of("Eve Stone"), names(list));
		assertEquals("555-7777", column("Eve Stone", "_PHONE1"));
		assertEquals("eve@mail.com", column("Eve Stone", "_EMAIL1"));
		// The address parts are expected joined by single spaces with one trailing space, and the
		// null PO box adds nothing.
		assertEquals("12 Oak St Springfield IL 62701 USA ", column("Eve Stone", "_BADDR"));
	}

	@Test
	public void clientProcessMenuOpensTheClientList() {
		Activity menu = Host.start(ClientProcessMenu.class);
		menu.findViewById(R.id.clients).performClick();
		assertTrue(Host.follow(menu) instanceof Client);
	}

	@Test
	public void helpAndLogoutFromTheClientScreens() {
		Client list = clientList();
		shadowOf(list).clickMenuItem(LIST_HELP);
		Activity help = Host.follow(list);
		assertEquals(list.getString(R.string.help_client_list), text(help, R.id.helpText));

		shadowOf(list).clickMenuItem(LIST_INSERT);
		ActivityController<ClientEdit> edit = next(list, ClientEdit.class);
		shadowOf(edit.get()).clickMenuItem(EDIT_HELP);
		help = Host.follow(edit.get());
		assertEquals(list.getString(R.string.help_client_edit), text(help, R.id.helpText));

		// Logout from the edit screen goes up through the list.
		shadowOf(edit.get()).clickMenuItem(EDIT_LOGOUT);
		// Logout ends the edit screen with result code 100.
		assertEquals(100, shadowOf(edit.get()).getResultCode());
		back(list, edit);
		// The list, receiving 100, finishes with 100 as well, so logout passes up screen by
		// screen.
		assertTrue(list.isFinishing());
		assertEquals(100, shadowOf(list).getResultCode());
	}

	// ---------------------------------------------------------------- rules

	@Test
	public void emptyNameIsNotSaved() {
		Client list = clientList();
		shadowOf(list).clickMenuItem(LIST_INSERT);
		ActivityController<ClientEdit> edit = next(list, ClientEdit.class);
		type(edit.get(), "PHONE1", "555-3");
		shadowOf(edit.get()).clickMenuItem(EDIT_CONFIRM);
		// An empty name is refused with a message and the screen stays open.
		assertEquals(list.getString(R.string.cl_empty_client_name), ShadowToast.getTextOfLatestToast());
		assertFalse(edit.get().isFinishing());
		// Closing the screen after the refusal must not store the client either.
		edit.pause().stop().destroy();
		assertEquals(0, db().fetchAllClient().getCount());
	}

	@Test
	public void duplicateNameIsRefusedOnlyWithTheUniqueNameOption() {
		db().createClient(row("Ann Lee", "", "", "", "", ""));
		Client list = clientList();

		// The unique-name option is read when Confirm is pressed, so it can be set after the list
		// is open.
		db().setUniqueNameOptionForClient("Y");
		shadowOf(list).clickMenuItem(LIST_INSERT);
		ActivityController<ClientEdit> edit = next(list, ClientEdit.class);
		type(edit.get(), "NAME", "Ann Lee");
		shadowOf(edit.get()).clickMenuItem(EDIT_CONFIRM);
		assertEquals(list.getString(R.string.cl_duplicate_client_name), ShadowToast.getTextOfLatestToast());
		edit.pause().stop().destroy();
		// Only the first Ann Lee exists; the refused duplicate was not saved on close either.
		assertEquals(1, db().fetchClient_byName("Ann Lee").getCount());

		db().setUniqueNameOptionForClient("N");
		shadowOf(list).clickMenuItem(LIST_INSERT);
		edit = next(list, ClientEdit.class);
		type(edit.get(), "NAME", "Ann Lee");
		shadowOf(edit.get()).clickMenuItem(EDIT_CONFIRM);
		assertTrue(edit.get().isFinishing());
		// With the option off, a second client of the same name is stored.
		assertEquals(2, db().fetchClient_byName("Ann Lee").getCount());
	}

	@Test
	public void updateFromAContactKeepsWhatTheContactLacks() {
		// row() puts the same phone into PHONE1 and PHONE2, so PHONE2 keeps "555-0000" unless the
		// contact overwrites it.
		db().createClient(row("Eve Stone", "old addr", "555-0000", "old@mail.com", "pays late", "7.5"));
		Client list = clientList();
		pickContact(list, Activity.RESULT_OK);

		// A client of the contact's name already exists, so the screen asks before updating it.
		assertTrue(dialogMessage().contains("Do you want to update Eve Stone"));
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("Eve Stone"), names(list));
		assertEquals("555-7777", column("Eve Stone", "_PHONE1"));
		assertEquals("eve@mail.com", column("Eve Stone", "_EMAIL1"));
		// Notes, rate and second phone have no value in the contact, so the stored ones must stay.
		assertEquals("pays late", column("Eve Stone", "_NOTES"));
		assertEquals("7.5", column("Eve Stone", "_RATE"));
		assertEquals("555-0000", column("Eve Stone", "_PHONE2"));
	}

	@Test
	public void cancelledContactPickChangesNothing() {
		db().createClient(row("Eve Stone", "old addr", "555-0000", "old@mail.com", "", ""));
		Client list = clientList();
		// The contacts app cancels the pick.
		Activity picker = pickContact(list, Activity.RESULT_CANCELED);

		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
		assertNull(shadowOf(picker).getResultIntent());
		// No update question is shown when nothing was picked.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(List.of("Eve Stone"), names(list));
		assertEquals("555-0000", column("Eve Stone", "_PHONE1"));
	}

	// ---------------------------------------------------------------- helpers

	/** Launcher → main menu → My files → Clients. */
	private Client clientList() {
		// The launcher is started by name, as the phone starts it, so the list is reached through
		// the real menus.
		Activity main = Host.start(new Intent(Intent.ACTION_MAIN)
				.setClassName("mrw.com.roadwarier", GoogleTrialStart.class.getName()));
		main.findViewById(R.id.myfiles).performClick();
		Activity myFiles = Host.follow(main);
		assertTrue(myFiles instanceof Housekeeping);
		myFiles.findViewById(R.id.clients).performClick();
		// The screen that My files starts for Clients is expected to be the Client list.
		return (Client) Host.follow(myFiles);
	}

	private MainDbAdapter db() {
		if (db == null) {
			// The adapter uses the application, so it does not depend on any screen staying alive.
			db = new MainDbAdapter(org.robolectric.RuntimeEnvironment.getApplication());
			db.open();
		}
		return db;
	}

	/** A CUST_CLIENT row: _id, NAME, BADDR, SADDR, PHONE1, PHONE2, EMAIL1, EMAIL2, NOTES, RATE. */
	private static String[] row(String name, String addr, String phone, String email, String notes, String rate) {
		// _id is null; the address, phone and e-mail each fill both of their columns, for example
		// BADDR and SADDR.
		return new String[] {null, name, addr, addr, phone, phone, email, email, notes, rate};
	}

	private long idOf(String name) {
		Cursor c = db().fetchClient_byName(name);
		// Reads the first column, _id, from the cursor as returned, and gives -1 when no row has
		// the name.
		long id = c.getCount() > 0 ? c.getLong(0) : -1;
		c.close();
		return id;
	}

	private String column(String name, String column) {
		Cursor c = db().fetchClient_byName(name);
		// Null when no client has the name, so a missing client and a stored null look the same
		// here.
		String v = c.getCount() > 0 ? c.getString(c.getColumnIndexOrThrow(column)) : null;
		c.close();
		return v;
	}

	private static List<String> names(ListActivity list) {
		// Pending main-thread work, such as a list load, runs first so the adapter is current.
		ShadowLooper.idleMainLooper();
		List<String> names = new ArrayList<>();
		// A list with no adapter yet counts as empty.
		if (list.getListAdapter() == null) {
			return names;
		}
		ListView lv = list.getListView();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Each row is built from the adapter, so names include rows not laid out on screen.
			View row = lv.getAdapter().getView(i, null, lv);
			names.add(((TextView) row.findViewById(R.id.clientname)).getText().toString());
		}
		return names;
	}

	private static void tap(Activity activity, int position) {
		ListView lv = ((ListActivity) activity).getListView();
		ShadowLooper.idleMainLooper();
		// The tapped view comes from the laid-out children, while the item id comes from the
		// adapter at that position.
		lv.performItemClick(lv.getChildAt(position), position, lv.getAdapter().getItemId(position));
		ShadowLooper.idleMainLooper();
	}

	private static String dialogMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(d).getMessage().toString();
	}

	private static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Starts the next screen the activity started (of the given class) with a controller. */
	private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
		ShadowLooper.idleMainLooper();
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails the test if the screen started next is not of the expected class.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// setup() takes the new screen through create, start and resume so it can be used at once.
		ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
		ShadowLooper.idleMainLooper();
		return c;
	}

	/** The child finishes; its result goes back to the screen that started it. */
	private static void back(Activity parent, ActivityController<? extends Activity> child) {
		Activity a = child.get();
		// The child's result is read after it is destroyed and handed to the parent with the
		// child's own starting intent, so the parent matches it to its request.
		child.pause().stop().destroy();
		shadowOf(parent).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		ShadowLooper.idleMainLooper();
	}

	private static EditText field(Activity edit, String column) {
		ListView lv = ((ListActivity) edit).getListView();
		ShadowLooper.idleMainLooper();
		// Only laid-out rows are searched, matched on the trimmed column name; a column not on
		// screen fails the test.
		for (int i = 0; i < lv.getChildCount(); i++) {
			View row = lv.getChildAt(i);
			if (((TextView) row.findViewById(R.id.colName)).getText().toString().trim().equals(column)) {
				return row.findViewById(R.id.colValue);
			}
		}
		throw new AssertionError("no row " + column + " shown");
	}

	private static void type(Activity edit, String column, String value) {
		field(edit, column).setText(value);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Menu "Add client from contacts": the contacts app (played here) answers the pick with the
	 * contact's URI, or cancels; the result of ClientFromContacts goes back to the list.
	 */
	private Activity pickContact(Client list, int pickResult) {
		// Registers the played contacts provider under the authority the contact lookups use.
		Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
		shadowOf(list).clickMenuItem(LIST_CONTACT);
		// Peeked and not taken, so Host.follow can still start this intent and it can be used
		// later to send the picker's result back.
		Intent toPicker = shadowOf(list).peekNextStartedActivity();
		Activity picker = Host.follow(list);
		assertTrue(picker instanceof ClientFromContacts);
		Intent pick = shadowOf(picker).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(Contacts.CONTENT_TYPE, pick.getType());
		// A successful pick answers with the URI of contact 7, which the played provider knows.
		shadowOf(picker).receiveResult(pick, pickResult, pickResult == Activity.RESULT_OK
				? new Intent().setData(Uri.withAppendedPath(Contacts.CONTENT_URI, "7")) : null);
		assertTrue(picker.isFinishing());
		// The finished picker's result is delivered to the list, which then creates or offers to
		// update the client.
		shadowOf(list).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		ShadowLooper.idleMainLooper();
		return picker;
	}

	/** The phone's contacts provider: one contact, Eve Stone, with a phone, e-mail and address. */
	public static class ContactsProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			String path = uri.getPath();
			// The contact itself is found by its path; the phone, e-mail and address queries below
			// are found by their data paths instead.
			if (path.startsWith("/contacts/7")) {
				MatrixCursor c = new MatrixCursor(new String[] {Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER});
				c.addRow(new Object[] {7, "Eve Stone", 1});
				return c;
			}
			// Spaces are removed, so "contact_id = 7" and "contact_id=7" both match; any other
			// selection gets an empty cursor with the right columns.
			boolean ofEve = selection != null && selection.replace(" ", "").equals("contact_id=7");
			if (path.equals("/data/phones")) {
				MatrixCursor c = new MatrixCursor(new String[] {Phone.CONTACT_ID, Phone.NUMBER});
				if (ofEve) c.addRow(new Object[] {7, "555-7777"});
				return c;
			}
			if (path.equals("/data/emails")) {
				MatrixCursor c = new MatrixCursor(new String[] {Email.CONTACT_ID, Email.DATA});
				if (ofEve) c.addRow(new Object[] {7, "eve@mail.com"});
				return c;
			}
			if (path.equals("/data/postals")) {
				MatrixCursor c = new MatrixCursor(new String[] {StructuredPostal.CONTACT_ID, StructuredPostal.POBOX,
						StructuredPostal.STREET, StructuredPostal.CITY, StructuredPostal.REGION,
						StructuredPostal.POSTCODE, StructuredPostal.COUNTRY});
				if (ofEve) c.addRow(new Object[] {7, null, "12 Oak St", "Springfield", "IL", "62701", "USA"});
				return c;
			}
			// Any other path has no data here.
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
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
