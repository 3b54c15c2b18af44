/*
 * Shows one client row from the database as a list of labelled fields, either as editable fields
 * or as read-only contact rows, and writes the typed values back when the screen pauses or the
 * user confirms. onCreate reads the row id, mode and calling flow from the intent extras and loads
 * column names and values through MainDbAdapter. It drops the first column and hands the rest to
 * DbFieldRowAdapter. saveClient reads the values back from that adapter, checks the name, then
 * updates the row or creates a new one and keeps the new id. A picked image path is stored in a
 * helper table and shown as a 70x70 thumbnail that opens a larger view when clicked.
 */
package mrw.com.roadwarrior;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.net.URI;

/**
 * A form for adding or editing a client. Creating the client in the database is
 * simple- gather the text user types and create a new row. Updating a client is
 * a little trickier. You have to know what the row id is and update that
 * particular row. Luckily, the row id is passed in when activity starts. When
 * user leaves this activity, onPause() saves the client. When a Client
 * Edit row is created it's always in Edit mode. To switch to Contact mode ,
 * click on Contact Client button.
 */

public class ClientEdit extends ListActivity {

	/**
	 * Column name, compared case-insensitively, that marks which field holds the client name.
	 */
	private static final String CLIENT_NAME = "NAME";
	/**
	 * Menu item ids; ACTIVITY_EDIT is also the request code when the screen relaunches itself in
	 * the other mode, and ACTIVITY_MEDIA_CHOOSER is the request code of the image chooser.
	 */
	private static final int ACTIVITY_CONFIRM = Menu.FIRST;
	private static final int ACTIVITY_DELETE = Menu.FIRST + 1;
	private static final int ACTIVITY_ADD_IMG = Menu.FIRST + 5;
	private static final int ACTIVITY_HELP = Menu.FIRST + 2;
	private static final int ACTIVITY_LOGOUT = Menu.FIRST + 4;
	private static final int ACTIVITY_ADD_TO_ORDER = Menu.FIRST + 9;
	private static final int ACTIVITY_EDIT = Menu.FIRST + 101;
	private static final int ACTIVITY_MEDIA_CHOOSER = 8;

	private MainDbAdapter mMainDbHelper;
	private String[] mColumns;
	private DbFieldRowAdapter mLA;
	/**
	 * Row id of the shown client; null and -1 both mean a client not yet stored, and saveClient
	 * replaces either with the id of the created row.
	 */
	private Long mClientEditRowId = Long.valueOf(-1);
	/**
	 * Stays 0 when the column lookup fails, which makes formatColumnName return an empty array and
	 * onCreate stop before building the list.
	 */
	private int mNbrOfCol = 0;
	/**
	 * Set by onCreate as an index into the screen arrays, which omit the first column, and by
	 * saveClient as an index into mColumns.
	 */
	private int colNbrForNAME = 0;
	/**
	 * Id and name used as the key of the image helper row; both stay empty for a new client until
	 * saveClient creates the row.
	 */
	private String mCurrentClientId = "";
	private String mCurrentClientName = "";
	/**
	 * Path read from the helper table by prepareImg; the thumbnail click decodes it again for the
	 * enlarged view.
	 */
	private String imgPath = "";
	/**
	 * "NEW ORDER PROCESS" and "CATALOG PROCESS" force read-only contact mode, hide the mode button
	 * and the confirm, delete and image menu items, and make saveClient refuse to save.
	 */
	private String mCallingProcess;
	private boolean mClientEditMode = true;
	/**
	 * Set when the mode button is pressed; it is only logged.
	 */
	private boolean clickClientEditModeButton = false;
	/**
	 * Decoded image file; prepareImg and the enlarged view both reuse this field and recycle its
	 * old bitmap before decoding again.
	 */
	private Bitmap bm = null;
	/**
	 * 70x70 thumbnail made from bm; recycled before each redraw.
	 */
	private Bitmap newBm = null;
	private int mRowLayoutIndex;
	/**
	 * Set when the user deletes a client that was never stored, so onPause skips the save that
	 * would otherwise create it.
	 */
	private boolean mDiscardNewClient = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Intent i = getIntent();
		Bundle b = i.getExtras();

		if (b == null) {
			mClientEditRowId = null;
			mCallingProcess = null;
		} else {
			// Bundle.getLong gives 0 for a missing key, so only an explicit -1 is turned into null
			// below.
			mClientEditRowId = b.getLong("currRowId");
			if (mClientEditRowId.longValue() == -1)
				mClientEditRowId = null;
			mClientEditMode = b.getBoolean("clientMode", true);
			mCallingProcess = b.getString("callingProcess");
		}
		Utility.l("w", "=== ClientEdit.onCreate(): savedInstanceState == null, "
				+ "mClientEditRowId=" + mClientEditRowId);

		// A database error is only logged; mColumns then stays null and mNbrOfCol stays 0, so the
		// form shows no fields.
		try {
			mMainDbHelper = new MainDbAdapter(this);
			mMainDbHelper.open();

			mColumns = mMainDbHelper.getClientColumnName();
			if (mColumns == null || mColumns.length == 0) {
				Toast.makeText(
						this,
						getText(R.string.cl_db_notexist) + " "
								+ getText(R.string.cl_db_notexist_2),
						Toast.LENGTH_LONG).show();
			} else {
				mNbrOfCol = mColumns.length;
			}

		} catch (SQLException sqle) {
			Utility.l("e", "=== ClientEdit.onCreate(): sqle=" + sqle);
		}

		setContentView(R.layout.client_edit);

		final TextView clHeader = (TextView) findViewById(R.id.client_mode_header);
		final TextView clSubHeader = (TextView) findViewById(R.id.client_mode_sub_header);

		final Button clientModeButton = (Button) findViewById(R.id.client_mode);

		// The calling flow decides the starting row layout and whether the mode switch is offered
		// at all.
		if (mCallingProcess != null) {
			if (mCallingProcess.equals("NEW ORDER PROCESS")
					|| mCallingProcess.equals("CATALOG PROCESS")) {
				mClientEditMode = false;
				mRowLayoutIndex = R.layout.client_contact_row;

				clientModeButton.setVisibility(View.GONE);
				clSubHeader.setVisibility(View.GONE);
			} else {
				mRowLayoutIndex = R.layout.client_edit_row;

				clientModeButton.setVisibility(View.VISIBLE);
				clSubHeader.setVisibility(View.VISIBLE);
			}
		} else {
			mRowLayoutIndex = R.layout.client_edit_row;

			clientModeButton.setVisibility(View.VISIBLE);
			clSubHeader.setVisibility(View.VISIBLE);
		}
		
		// A client without a row id always opens in edit mode, whatever the extras asked for,
		// because there is nothing stored to contact yet.
		if (mClientEditRowId == null || mClientEditRowId.longValue() == -1)
			mClientEditMode = true;// create client workflow where Client_Id is
									// not defined
		if (mClientEditMode) {
			// The header text set in these branches is what the mode button reads later to decide
			// which way to switch.
			int contactImg = android.R.drawable.ic_menu_myplaces;
			clientModeButton.setCompoundDrawablesWithIntrinsicBounds(contactImg,
					0, 0, 0);

			clHeader.setText("Edit Client");
			clSubHeader.setText("to Contact Client press:");

			mRowLayoutIndex = R.layout.client_edit_row;
		} else {
			int editImg = android.R.drawable.ic_menu_edit;
			clientModeButton.setCompoundDrawablesWithIntrinsicBounds(editImg, 0,
					0, 0);

			clHeader.setText("Contact Client");
			clSubHeader.setText("to Edit Client press:");

			mRowLayoutIndex = R.layout.client_contact_row;
		}

		// From edit mode the button relaunches this screen in contact mode; from contact mode it
		// saves and finishes with RESULT_OK, returning to whichever screen launched it.
		clientModeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				clickClientEditModeButton = true;
				String currMod = clHeader.getText().toString();
				Utility.l("w", "=== ClientEdit.clientModeButton(): mClientEditRowId="
						+ String.valueOf(mClientEditRowId));
				// Intent extras here hold a long, so a missing id travels as -1 and onCreate turns
				// it back into null.
				if (mClientEditRowId == null)
					mClientEditRowId = Long.valueOf(-1);

				// The decision rests on the header text, so this literal must match the text set
				// in onCreate.
				if (currMod.equals("Edit Client")) {
					mRowLayoutIndex = R.layout.client_contact_row;
					mClientEditMode = false;

					// Reuses this screen's own intent, so the new instance keeps the calling flow
					// and other extras with only the id and mode replaced; this instance's onPause
					// then saves the typed values.
					Intent intent = getIntent();
					intent.putExtra("currRowId", mClientEditRowId);
					intent.putExtra("clientMode", mClientEditMode);

					startActivityForResult(intent, ACTIVITY_EDIT);

				} else {
					mRowLayoutIndex = R.layout.client_edit_row;
					mClientEditMode = true;

					saveState();

					setResult(RESULT_OK);

					finish();
				}

			}
		});

		// Example: columns {"_id", "NAME", "\"CLIENT_PHONE\""} become {" id", "NAME", "CLIENT
		// PHONE"}.
		String[] screenNames = this.formatColumnName();

		if (screenNames == null || screenNames.length <= 0)
			return;

		String[] screenValues = this.createValues();

		// The first column is left out of the form; with the names above, the screen shows
		// {"NAME", "CLIENT PHONE"} and colNbrForNAME becomes 0.
		int scrColNbr = screenNames.length - 1;

		String[] scrColumnsNames = new String[scrColNbr];
		String[] scrColumnsVal = new String[scrColNbr];

		int k;
		for (k = 0; k < scrColNbr; k++) {
			scrColumnsNames[k] = screenNames[k + 1];
			if (scrColumnsNames[k] != null
					&& scrColumnsNames[k].equalsIgnoreCase(CLIENT_NAME))
				colNbrForNAME = k;
		}

		// screenValues is null for a new client, so the values stay null and the id and name stay
		// empty; onResume still calls prepareImg.
		if ((screenValues != null) && (screenValues.length > 0)) {
			for (k = 0; k < scrColNbr; k++) {
				scrColumnsVal[k] = screenValues[k + 1];
			}

			// Slot 0 is the id column, read as text.
			mCurrentClientId = screenValues[0];
			mCurrentClientName = scrColumnsVal[colNbrForNAME];
			prepareImg();
		}

		mLA = new DbFieldRowAdapter(this, mRowLayoutIndex, scrColumnsNames,
				scrColumnsVal);

		setListAdapter(mLA);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		Utility.l("w", "=== ClientEdit.onSaveInstanceState(): mClientEditRowId"
				+ mClientEditRowId);
		// A Bundle long cannot be null, so a missing id is written as -1; the field itself also
		// becomes -1, which the rest of the code treats like null.
		if (mClientEditRowId == null)
			mClientEditRowId = (long) -1;
		outState.putLong("currRowId", mClientEditRowId);
		outState.putString("callingProcess", mCallingProcess);
	}

	@Override
	protected void onPause() {

		super.onPause();

		Utility.l("w", "\n=== ClientEdit.onPause(): mClientEditRowId="
				+ mClientEditRowId + ", clickClientEditModeButton="
				+ this.clickClientEditModeButton);

		// Every pause saves, except when a new client is discarded, so leaving the screen stores
		// what was typed. The returned message is not shown here.
		if (!mDiscardNewClient)
			saveState();

	}

	@Override
	protected void onResume() {
		super.onResume();

		Utility.l("w", "=== ClientEdit.onResume(): mClientEditRowId"
				+ mClientEditRowId);

		// Runs after returning from the image chooser as well, so a newly picked image is shown
		// without further calls.
		restoreState();
	}

	@Override
	public void onDestroy() {

		// Closes the connection opened in onCreate.
		if (mMainDbHelper != null)
			mMainDbHelper.close();

		super.onDestroy();
	}

	/**
	 * Returns one display name per column, underscores turned into spaces and double quotes
	 * removed, with "" for a null name; empty when no columns were loaded.
	 */
	private String[] formatColumnName() {

		int colNbr = mNbrOfCol;
		String formatColName;
		String[] colNames = new String[colNbr];

		for (int i = 0; i < colNbr; i++) {
			formatColName = mColumns[i];
			if (formatColName == null)
				formatColName = "";
			else
				formatColName = formatColName.replaceAll("_", " ");
			if (formatColName == null)
				formatColName = "";
			else
				formatColName = formatColName.replaceAll("\"", "");
			colNames[i] = formatColName;
		}

		return colNames;
	}

	/**
	 * Returns null for an unsaved client, otherwise one string per column read from the cursor at
	 * its current position; a slot stays null when the cursor is null or empty or the value is
	 * null.
	 */
	private String[] createValues() {

		if (mClientEditRowId == null || mClientEditRowId == -1)
			return null;

		Cursor clCursor = mMainDbHelper.fetchClient(mClientEditRowId);

		// The activity then deactivates and closes this cursor along with its own lifecycle.
		startManagingCursor(clCursor);

		String[] colVal = new String[mNbrOfCol];

		Utility.l("d", "===ClientEdit.createValues()" + ":" + "mNbrOfCol="
				+ mNbrOfCol);

		for (int i = 0; i < mNbrOfCol; i++) {
			if (clCursor == null || clCursor.getCount() <= 0
					|| clCursor.getString(i) == null)
				continue;

			colVal[i] = clCursor.getString(i);
			if (i == 0)
				Utility.l("d", "===ClientEdit.createValues()" + ":" + "i=" + i
						+ ", clCursor.  getLong(i)=" + clCursor.getLong(i));
			else
				Utility.l("d", "===ClientEdit.createValues()" + ":" + "i=" + i
						+ ", clCursor.getString(i)=" + clCursor.getString(i));
		}

		return colVal;
	}

	/**
	 * Returns "" when the client was saved, otherwise a message; onPause ignores the message and
	 * the confirm item shows it as a toast.
	 */
	private String saveClient() {

		String invalidNameMsg = "";
		
		if (mCallingProcess != null
				&& (mCallingProcess.equals("NEW ORDER PROCESS") || mCallingProcess
						.equals("CATALOG PROCESS"))) {
			invalidNameMsg = "Client should not be saved because it initiated from mCallingProcess="
					+ mCallingProcess;
			Utility.l("i", "===ClientEdit.saveClient()" + ": "
					+ invalidNameMsg);
			return invalidNameMsg;
		}

		// No columns means there is nothing to map the fields onto.
		if (mColumns == null || mNbrOfCol == 0) {
			invalidNameMsg = getText(R.string.cl_save_fail).toString();
			Utility.l("i", "=== ClientEdit.saveClient(): before exit method "
					+ "invalidNameMsg=" + invalidNameMsg);

			return invalidNameMsg;
		}

		String clientName = CLIENT_NAME;
		int valuesL = mNbrOfCol;
		String[] sValues = new String[valuesL];

		String hasValue = null;
		// Field values are read from the list adapter by position starting at 1; slot 0 stays null
		// for a create and gets the row id for an update.
		for (int i = 1; i < valuesL; i++) {
			if (mLA != null) {
				sValues[i] = mLA.getFieldValue(i);

				if (hasValue == null && sValues[i] != null
						&& !sValues[i].equals(""))
					hasValue = sValues[i];
			} else
				sValues[i] = "";
		}

		// The constant "NAME" is normalized the same way and then matched either bare or wrapped
		// in double quotes.
		clientName = clientName.replace('"', ' ');
		clientName = clientName.trim();
		clientName = Utility.masageColName(clientName);
		String clientNameQuoted = '"' + clientName + '"';

		int colNbr = mColumns.length;
		// The first matching column wins; with no match colNbrForNAME keeps its previous value.
		for (int k = 0; k < colNbr; k++) {
			if (mColumns[k] != null) {
				if (mColumns[k].equalsIgnoreCase(clientName)
						|| mColumns[k].equalsIgnoreCase(clientNameQuoted)) {
					colNbrForNAME = k;
					break;
				}
			}
		}

		boolean save = true;
		boolean uniqueName = mMainDbHelper.getUniqueNameOptionForClient();

		String nameOfColName = sValues[colNbrForNAME];
		// A blank name blocks both create and update.
		if (nameOfColName == null || nameOfColName.trim().equals("")) {
			invalidNameMsg = getText(R.string.cl_empty_client_name).toString();
			save = false;
		}

		// when update an existing row do not check for name uniqueness
		if (save && (mClientEditRowId == null || mClientEditRowId == -1)
				&& uniqueName) {
			nameOfColName = nameOfColName.trim();
			// Only a new client is checked, and only when the unique-name option is on; the name
			// is trimmed for the lookup while sValues keeps the typed text.
			if (!mMainDbHelper.checkForUniqueName("client", nameOfColName)) {
				invalidNameMsg = getText(R.string.cl_duplicate_client_name)
						.toString();
				save = false;
			}
		}

		if (!save) {
			Utility.l("i", "=== ClientEdit.saveClient(): before exit method "
					+ "invalidNameMsg=" + invalidNameMsg);
			return invalidNameMsg;
		}

		// A failed update is only logged; the returned message stays empty.
		if (mClientEditRowId != null && mClientEditRowId != -1) {
			sValues[0] = mClientEditRowId.toString();
			if (!mMainDbHelper.updateClient(mClientEditRowId, sValues))
				Utility.l("e", "=== ClientEdit.saveClient(): mClientEditRowId="
						+ mClientEditRowId + " was not updated. "
						+ "\n sValues=" + sValues[0]);
		} else {
			// Keeping the new id makes the next save, such as the one in onPause, update this row
			// instead of creating a second client.
			long id = mMainDbHelper.createClient(sValues);
			if (id > 0) {
				mClientEditRowId = id;
				// The image helper row is keyed by this id and name.
				mCurrentClientId = String.valueOf(id);
				mCurrentClientName = nameOfColName;

				// Stores the id in this screen's intent, so code that reads getIntent() again sees
				// the saved row instead of a new client.
				Intent intent = getIntent();
				intent.putExtra("currRowId", mClientEditRowId);
				intent.putExtra("clientMode", mClientEditMode);
			} else
				invalidNameMsg = getText(R.string.cl_save_fail).toString();
		}

		Utility.l("i", "=== ClientEdit.saveClient(): before exit method "
				+ "invalidNameMsg=" + invalidNameMsg);
		return invalidNameMsg;
	}

	/**
	 * Saves and drops the message, as onPause needs.
	 */
	private void saveState() {
		saveClient();
	}

	/**
	 * Only the image needs redrawing; the typed values stay in the list adapter.
	 */
	private void restoreState() {
		prepareImg();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);

		// The save, delete and image items are offered only outside the order and catalog flows,
		// the same flows in which saveClient refuses to save; help and logout are always there.
		if (mCallingProcess == null
				|| (!mCallingProcess.equals("NEW ORDER PROCESS") && !mCallingProcess
						.equals("CATALOG PROCESS"))) {

			menu.add(Menu.NONE, ACTIVITY_CONFIRM, Menu.NONE,
					R.string.cl_confirm).setIcon(
					android.R.drawable.ic_menu_save);
			menu.add(Menu.NONE, ACTIVITY_DELETE, Menu.NONE, R.string.cl_delete)
					.setIcon(android.R.drawable.ic_menu_delete);
			menu.add(Menu.NONE, ACTIVITY_ADD_IMG, Menu.NONE,
					R.string.common_add_img).setIcon(
					android.R.drawable.ic_menu_gallery);
		}

		menu.add(Menu.NONE, ACTIVITY_HELP, Menu.NONE, R.string.common_help)
				.setIcon(android.R.drawable.ic_menu_help);

		menu.add(Menu.NONE, ACTIVITY_LOGOUT, Menu.NONE, R.string.common_logout)
				.setIcon(android.R.drawable.ic_menu_revert);

		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		String myWarning;
		AlertDialog alertBoxDelete;

		// The delete confirmation is built on every selection but shown only for the delete item;
		// Continue deletes the row by the current id and closes the screen.
		AlertDialog.Builder alertBoxBuilder = new AlertDialog.Builder(this);

		alertBoxBuilder.setTitle("Warning!");
		alertBoxBuilder.setIcon(R.drawable.app_warning_1);

		alertBoxBuilder.setCancelable(false);
		alertBoxBuilder.setPositiveButton("Continue",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						mMainDbHelper.deleteClient(mClientEditRowId);
						finish();
					}
				});
		alertBoxBuilder.setNegativeButton("Stop",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});
		alertBoxDelete = alertBoxBuilder.create();

		switch (item.getItemId()) {
		case ACTIVITY_HELP:
			showHelpScreen();
			return true;
		case ACTIVITY_LOGOUT:
			// Result code 100 means logout; onActivityResult here passes 100 on the same way, so a
			// logout closes each stacked screen in turn.
			setResult(100, null);
			finish();
			return true;
		case ACTIVITY_ADD_IMG:

			try {
				// While the enlarged image replaces the layout, the mode button is absent, so the
				// form is put back before the chooser opens.
				if (findViewById(R.id.client_mode) == null) {
					setContentView(R.layout.client_edit);
					restoreState();
				}
			} catch (Exception e) {
				Utility.l("e", "=== ClientEdit.onMenuItemSelected(): error e=" + e);
			}

			addImg();
			return true;

		case ACTIVITY_ADD_TO_ORDER:
			showHelpScreen();
			return true;

		case ACTIVITY_CONFIRM:

			// An empty message means saved; the screen closes only then, otherwise it stays open
			// with the message shown.
			String saveErrMsg = saveClient();
			if (saveErrMsg != null && !saveErrMsg.equals(""))
				Toast.makeText(this, saveErrMsg, Toast.LENGTH_LONG).show();
			else {
				setResult(RESULT_OK);
				finish();
			}
			return true;

		case ACTIVITY_DELETE:

			// A null id means the client was never stored; the discard flag stops onPause from
			// saving it, and no confirmation is needed.
			if (mClientEditRowId != null) {
				myWarning = getText(R.string.cl_are_you_sure).toString();
				alertBoxDelete.setMessage(myWarning);
				alertBoxDelete.show();
			} else {
				mDiscardNewClient = true;
				finish();
			}

			return true;
		}

		return super.onMenuItemSelected(featureId, item);
	}

	private void showHelpScreen() {
		// The help screen is told which screen to describe through "ScreenName".
		Intent i = new Intent(this, HelpScreen.class);
		i.putExtra("ScreenName", "ClientEdit");

		startActivity(i);
	}

	private void addImg() {

		Utility.l(
				"i",
				"=== ClientEdit.addImg(): mClientEditRowId="
						+ mClientEditRowId);

		try {

			// Any image provider can answer; the picked item comes back in onActivityResult under
			// ACTIVITY_MEDIA_CHOOSER.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(Intent.createChooser(intent,
					"Select client's image:"), ACTIVITY_MEDIA_CHOOSER);

		} catch (ActivityNotFoundException e) {

			Utility.l("i",
					"=== ClientEditaddImg(): ActivityNotFoundException, need to install AndExplorer"
							+ " e=" + e);
		}

	}

	/**
	 * Uses its own short-lived adapter, a local that hides the field, and closes it in finally
	 * even when the insert fails.
	 */
	private void updateHelperTableWithSelectedImg(String path) {

		Utility.l("i", "=== ClientEdit.onActivityResult path=" + path
				+ "\n mCurrentClientId=" + mCurrentClientId
				+ "\n mCurrentClientName=" + mCurrentClientName
				+ "\n mClientEditMode=" + mClientEditMode);

		MainDbAdapter mMainDbHelper = null;
		try {
			mMainDbHelper = new MainDbAdapter(this);
			mMainDbHelper.open();

			// The id and name are the ones loaded in onCreate, or set by saveClient for a client
			// created in this session.
			mMainDbHelper.createClientHelper(mCurrentClientId,
					mCurrentClientName, path);

		} catch (SQLException sqle) {
			Utility.l("e", "=== ClientEdit.updateHelperTableWithSelectedImg()"
					+ ": mCurrentClientId=" + mCurrentClientId
					+ ", mCurrentClientName=" + mCurrentClientName + ",\n path="
					+ path + "\n sqle=" + sqle);
		} finally {
			if (mMainDbHelper != null)
				mMainDbHelper.close();
		}
	}

	/**
	 * Shows the client's thumbnail, found in the helper table by client name, and sizes the field
	 * list with the height from Utility; each early return still makes the image view visible and
	 * sets that height.
	 */
	private void prepareImg() {

		LinearLayout clientEditList = (LinearLayout) findViewById(R.id.clientEditList);
		
		int scrH = Utility.ObjectEditHeight_WithImg(this);

		ImageView image = (ImageView) findViewById(R.id.client_img);
		// While the full-size image replaces the form, there is nothing to prepare.
		if (clientEditList == null || image == null)
			return;
		if (mCurrentClientName == null || mCurrentClientName.trim().equals(""))
		{
			image.setVisibility(View.VISIBLE);
			clientEditList.setLayoutParams(
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, scrH));
		
			return;
		}

		// The lookup is by name, not by id, and the path is read from the cursor at its current
		// position.
		Cursor c = mMainDbHelper.fetchClientHelperByName(mCurrentClientName);

		if (c != null)
			startManagingCursor(c);

		if (c == null || c.getCount() <= 0) {
			image.setVisibility(View.VISIBLE);
			clientEditList.setLayoutParams(
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, scrH));
			return;
		}
		imgPath = c.getString(c
				.getColumnIndexOrThrow("CH_CLIENT_IMG"));
		if (imgPath == null || imgPath.trim().equals("")) {
			image.setVisibility(View.VISIBLE);
			clientEditList.setLayoutParams(
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, scrH));
		
			return;
		}

		image = (ImageView) findViewById(R.id.client_img);

		// Old bitmaps are recycled before decoding so two full images are not held at once.
		if (bm != null) bm.recycle();
		if (newBm != null) newBm.recycle();
		
		bm = BitmapFactory.decodeFile(imgPath);
		newBm = null;
		// The view is cleared so it no longer references a recycled bitmap.
		image.setImageBitmap(null);

		if (bm != null) {
			// Only the 70x70 copy is displayed, so the decoded original is recycled right away,
			// unless it is already 70x70 and so is the copy itself.
			newBm = Bitmap.createScaledBitmap(bm, 70, 70, true);
			// createScaledBitmap can return its own input when the size already matches, and then
			// recycling it would break the displayed copy.
			if (newBm != bm) bm.recycle();
			if (newBm != null) {
				image.setImageBitmap(newBm);
				image.setOnClickListener(myImageViewListener);
				image.setVisibility(View.VISIBLE);
			}
		}
		
		scrH = Utility.ObjectEditHeight_WithImg(this);
		clientEditList.setLayoutParams(
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, scrH));

	}
	
	/**
	 * Saves first, then replaces the whole screen with the image decoded at half width and height;
	 * for example a 2000x1500 file is decoded as 1000x750. Clicking that image brings the form
	 * back.
	 */
	private View.OnClickListener myImageViewListener = 
		new View.OnClickListener() {
			public void onClick(View v) {
				
				try {					
					
					saveClient();
					
					if (bm != null)
						bm.recycle();
					
					BitmapFactory.Options bfo = new BitmapFactory.Options();
					bfo.inSampleSize = 2;
					bm = BitmapFactory.decodeFile(imgPath, bfo);
					
					ImageView iv = new ImageView(getApplicationContext());
					iv.setImageBitmap(bm);
					iv.setOnClickListener(myImageViewListener2);
					
					setContentView(iv);
				} catch (Exception e) {
					Utility.l("e", "=== ClientEdit.myImageViewListener(): "
							+ "if complains about ListView- it's ok. Ignore it." +
									"\n e=" + e);
				}
			}
	};
	/**
	 * Restores the form layout, recycles both bitmaps and lets prepareImg decode the thumbnail
	 * again from imgPath.
	 */
	private View.OnClickListener myImageViewListener2 = 
		new View.OnClickListener() {
			public void onClick(View v) {
				
				try {
					setContentView(R.layout.client_edit);
					if (bm != null) bm.recycle();
					if (newBm != null) newBm.recycle();
					restoreState();
				} catch (Exception e) {
					Utility.l("e", "=== ClientEdit.myImageViewListener2(): error e=" + e);
				}
			}
	};
	
	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {

		super.onActivityResult(reqCode, resultCode, data);

		// A logout from a child screen is passed on with the same code; the switch below still
		// runs.
		if (resultCode == 100) {
			setResult(100, null);
			finish();
		}

		switch (reqCode) {
		case ACTIVITY_MEDIA_CHOOSER:

			if (data == null)
				return;

			try {
				final Uri uri_new = data.getData();
				Utility.l("i", "=== ClientEdit" + ".onActivityResult from "
						+ "Chooser:resultCode=" + resultCode + ", uri="
						+ uri_new);

				// A cancelled pick leaves the stored image unchanged.
				if (resultCode != RESULT_OK || data == null) {
					Utility.l("i", "=== ClientEdit" + ".onActivityResult from "
							+ "ACTIVITY_ANDEXPLORER Pick completed: "
							+ "Back from pick with cancel status");
					return;
				}

				Uri uri = data.getData();
				Utility.l("i", "=== ClientEdit" + ".onActivityResult uri="
						+ uri);
				if (uri != null) {
					String path = uri.toString();

					if (path.toLowerCase().startsWith("file://")) {
						// Selected file/directory path is below
						File file = new File(URI.create(path));
						path = file.getAbsolutePath();
					} else {
						String[] projection = { Media.DATA };
						Cursor cursor = managedQuery(uri, projection, null,
								null, null);
						if (cursor != null) {
							startManagingCursor(cursor);
							int column_index = cursor
									.getColumnIndexOrThrow(Media.DATA);
							cursor.moveToFirst();

							path = cursor.getString(column_index);
						}
					}

					Utility.l("i", "=== ClientEdit" + ".onActivityResult path="
							+ path + "\n mCurrentClientId="
							+ mCurrentClientId + "\n mCurrentClientName="
							+ mCurrentClientName + "\n mClientEditMode="
							+ mClientEditMode);

					// The path is stored under the current client id and name; onResume, which
					// follows this call, then shows the new thumbnail.
					updateHelperTableWithSelectedImg(path);
				}

			} catch (Exception e) {
				// doing nothing
			}
			break;
		}
	}
}
