/*
 * Shows the stored clients in a list and lets the user add, edit, delete or import them from the
 * phone contacts, or pick one to return to a new-order screen. The list is filled from the
 * MainDbAdapter opened in onCreate and closed in onDestroy, and fillData re-runs the query after
 * each change. Child screens are started for a result: when one returns 100 this screen also sets
 * result 100 and finishes, and when the contacts picker returns OK, saveContactOnDB either inserts
 * the contact or asks first whether to overwrite a client with the same name.
 */
package mrw.com.roadwarrior;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Displays a list of clients.
 */

public class Client extends ListActivity {

    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to decide
     * whether to re-query or to save an imported contact.
     */
    private static final int ACTIVITY_CREATE = 101;
    private static final int ACTIVITY_EDIT   = 102;

    private static final int ACTIVITY_CLIENT_FROM_CONTACTS = 104;

    /**
     * Menu item ids; ACTIVITY_HELP and ACTIVITY_LOGOUT are options-menu ids too, not request
     * codes, and all must stay distinct for the switch in onMenuItemSelected.
     */
    private static final int INSERT_ID = Menu.FIRST;
    private static final int DELETE_ID = Menu.FIRST + 1;

    private static final int ACTIVITY_HELP   = Menu.FIRST + 2;
    private static final int ACTIVITY_LOGOUT = Menu.FIRST + 3;

    private static final int MENU_PICK_CONTACT = Menu.FIRST + 4;

    private SimpleCursorAdapter clients;

    private MainDbAdapter mMainDbHelper;
    private Cursor clientsCursor;
    /**
     * Becomes true once fetchAllClient returns a cursor, even an empty one; createClient and
     * getClientFromContactList only open their screens when it is true.
     */
    private boolean mClientExists = false;

    /**
     * Holds the row id between the long-press and the delete dialog's Continue button, which runs
     * later on its own listener.
     */
    private long itemToDelete;

    /**
     * Column indexes filled in by getClientColumnNames; -1 means no matching column was found.
     */
    private int nameCol1 = -1, phoneCol1 = -1, notesCol1 = -1, termsCol1 = -1, emailCol1 = -1;
    private int sAddrCol1 = -1, bAddrCol1 = -1, AddrCol1 = -1;

    private String mCallingProcess = null;

    private String contactName = null;
    private String contactPhone = null;
    private String contactEmail = null;
    private String contactAddr = null;
    /**
     * Copied from the contacts-picker result by saveContactOnDB and kept in fields so the Update
     * button listener can still reach them after the method returns.
     */
    private String[] valToInsert = null;

    private boolean duplicateName = false;
    private long dbId = -1;
    private String dbPhoneNumber = null;
    private String dbEmailAddress = null;
    private String dbFullAddrB = null;
    private String dbFullAddrS = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception here is caught and passed to Utility.l, so the screen can stay open with
        // no adapter and possibly no database helper.
        try {
            Intent i = getIntent();
            Bundle b = i.getExtras();
            if (b != null) {
                // The value "NEW ORDER PROCESS" makes a list click return the client id instead of
                // opening the editor.
                mCallingProcess = b.getString("callingProcess");
            }
            setContentView(R.layout.client_list);

            mMainDbHelper = new MainDbAdapter(this);
            mMainDbHelper.open();
            fillData();

            registerForContextMenu(getListView());

        } catch (Exception e) {
            Utility.l("e", "=== Client.onCreate(): e=" + e.getMessage());
        }
    }

    private void fillData() {
        clientsCursor = mMainDbHelper.fetchAllClient();
        if (clientsCursor == null) {
            mClientExists = false;
        }
        else {
            // Lets the activity manage the cursor's lifecycle; each fillData call registers the
            // newly fetched cursor.
            startManagingCursor(clientsCursor);
            if (clientsCursor.getCount() > 0) {
                mClientExists = true;
            }
            else {
                mClientExists = true;
            }
        }

        if (mClientExists) {

            String clientName = "NAME";
            // The column shown in each row comes from Utility.masageColName("NAME") and is bound
            // to R.id.clientname in client_row.
            String wrkColName = Utility.masageColName(clientName);
            String[] from = new String[]{wrkColName};
            int[] to      = new int[]{R.id.clientname};

            // Now create an array adapter and set it to display using our row
            clients = new SimpleCursorAdapter(this, R.layout.client_row, clientsCursor, from, to);

            setListAdapter(clients);
        } else {
            // With no cursor, the client table is created from the demo column names and the flag
            // is set, but no adapter is set in this call; the list gets one on the next fillData.
            mMainDbHelper.create_CUST_Client_Table(DBMComFormatFileProcess.MCOM_CLIENT_LIKE_DEMO_COL_NAMES);
            mClientExists = true;
        }
    }

    //*****************************************************************************************************************
    //** saveContactOnDB
    //*****************************************************************************************************************
    protected void saveContactOnDB(final Intent intent) {
        if (intent != null) {
            // The dialog is built before the extras are read; its message is set, and it is shown,
            // only in the duplicate branch below.
            AlertDialog.Builder downloadDialog = new AlertDialog.Builder(this);
            downloadDialog.setCancelable(false);

            //===========================================================
            // YES button
            //===========================================================
            downloadDialog.setPositiveButton("Update",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            updateClient();
                        }
                    });
            downloadDialog.setNegativeButton("Do not Update",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    });


            final AlertDialog showDownloadDialog = downloadDialog.create();

            contactName    = intent.getStringExtra("name");
            contactPhone   = intent.getStringExtra("phone");
            contactEmail   = intent.getStringExtra("email");
            contactAddr    = intent.getStringExtra("addr");
            valToInsert    = intent.getStringArrayExtra("arrayToInsert");
            duplicateName  = intent.getBooleanExtra("duplicateName", false);
            //============================================
            // if duplicateName = true then if has the following fields from DB
            // the dbId, dbPhoneNumber, dbEmailAddress, dbFullAddrB, dbFullAddrS
            //============================================
            dbId           = intent.getLongExtra("dbId", -1);
            dbPhoneNumber  = intent.getStringExtra("dbPhoneNumber");
            dbEmailAddress = intent.getStringExtra("dbEmailAddress");
            dbFullAddrB    = intent.getStringExtra("dbFullAddrB");
            dbFullAddrS    = intent.getStringExtra("dbFullAddrS");


            // A duplicate needs both the flag and a real row id; for example duplicateName true
            // with dbId -1 falls through to inserting a new client.
            if (duplicateName && (dbId > -1)) {
                String question = "Client table already has client: " + contactName +
                        "\non DB: \n" + dbPhoneNumber +
                        "\n" + dbEmailAddress +
                        "\n" + dbFullAddrB +
                        "\n" + dbFullAddrS +
                        "\n\nfrom Contacts: \n" + contactPhone +
                        "\n"  + contactEmail     +
                        "\n"  + contactAddr      +
                        "\nDo you want to update " + contactName + " with Contact data?";
                showDownloadDialog.setMessage(question);
                showDownloadDialog.show();
            }
            else  {
                createNewClient();
            }
        }
    }

    public void createNewClient() {
        // Inserts the array received from the contacts picker, then re-queries so the new row
        // appears.
        mMainDbHelper.createClient(valToInsert);
        fillData();
    }
    public void updateClient() {
        // Overwrites the first element with the existing row id as text before the array goes to
        // updateClient.
        valToInsert[0] = "" + dbId;
        mMainDbHelper.updateClient(dbId, valToInsert);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(0, INSERT_ID, 0, R.string.cl_menu_insert).setIcon(android.R.drawable.ic_menu_add);
        menu.add(0, MENU_PICK_CONTACT, 0, R.string.cl_menu_add_contact).setIcon(android.R.drawable.ic_menu_my_calendar);
        menu.add(0, ACTIVITY_HELP, 0, R.string.common_help).setIcon(android.R.drawable.ic_menu_help);
        menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout).setIcon(android.R.drawable.ic_menu_revert);

        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case INSERT_ID:
                createClient();
                return true;
            case ACTIVITY_HELP:
                showHelpScreen();
                return true;
            case ACTIVITY_LOGOUT:
            	
                // Result 100 is the logout signal that onActivityResult in a parent screen passes
                // further up.
                setResult(100, null);
            	
                finish();
                return true;
            case MENU_PICK_CONTACT:
            	getClientFromContactList();
            	return true;
        }

        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            super.onCreateContextMenu(menu, v, menuInfo);
            menu.add(0, DELETE_ID, 0, R.string.cl_menu_delete);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // The confirmation dialog is built on every context-item selection but is shown only for
        // DELETE_ID.
        AlertDialog.Builder alertBoxBuilder = new AlertDialog.Builder(this);
        alertBoxBuilder.setTitle("Warning!");
        alertBoxBuilder.setIcon(R.drawable.app_warning_1);
        alertBoxBuilder.setCancelable(false);

        alertBoxBuilder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                mMainDbHelper.deleteClient(itemToDelete);
                fillData();
            }
        });

        alertBoxBuilder.setNegativeButton("Stop", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });

        AlertDialog alertBoxDelete = alertBoxBuilder.create();

        switch (item.getItemId()) {
            case DELETE_ID:
                // For a list built from a cursor adapter, info.id is the row id of the
                // long-pressed item, not its position.
                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                itemToDelete = info.id;

                String myWarning = getText(R.string.cl_are_you_sure).toString();
                alertBoxDelete.setMessage(myWarning);
                alertBoxDelete.show();
        }

        // Returns the superclass result even after the delete item was handled here.
        return super.onContextItemSelected(item);
    }

    private void createClient() {
        // When no client table was found, this only creates it; the user must choose the menu item
        // again to open the editor.
        if ( ! mClientExists) {
            mMainDbHelper.create_CUST_Client_Table(DBMComFormatFileProcess.MCOM_CLIENT_LIKE_DEMO_COL_NAMES);
        } else {
            Intent i = new Intent(this, ClientEdit.class);
            // A row id of -1 tells ClientEdit to create a new client rather than load an existing
            // one.
            long id = -1;
            i.putExtra("currRowId", id);
            // The new-order mode is passed on to the editor; any other caller gets an empty
            // string.
            if (mCallingProcess != null && mCallingProcess.equals("NEW ORDER PROCESS")) {
                i.putExtra("callingProcess", "NEW ORDER PROCESS");
            } else {
                i.putExtra("callingProcess", "");
            }
            startActivityForResult(i, ACTIVITY_CREATE);
        }
    }

    private void getClientFromContactList() {
        if ( ! mClientExists) {
            mMainDbHelper.create_CUST_Client_Table(DBMComFormatFileProcess.MCOM_CLIENT_LIKE_DEMO_COL_NAMES);
        } else {
            Intent i = new Intent(this, ClientFromContacts.class);
            // The picker is always given "NEW ORDER PROCESS", whatever mode this screen was opened
            // in.
            i.putExtra("callingProcess", "NEW ORDER PROCESS");
            startActivityForResult(i, ACTIVITY_CLIENT_FROM_CONTACTS);
        }
    }

    private void showHelpScreen() {
        Intent i = new Intent(this, HelpScreen.class);
        i.putExtra("ScreenName", "Client");
        startActivity(i);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // when picking a client for a new order, return the selected id
        if (mCallingProcess != null && mCallingProcess.equals("NEW ORDER PROCESS"))
        {
            // The picked id goes back under "clientId" with RESULT_OK and this screen closes.
            Intent i = new Intent();
            i.putExtra("clientId", id);
            setResult(RESULT_OK, i);
            finish();
        } else
        {
            // The clicked row's id is passed as currRowId, so ClientEdit opens that client for
            // editing.
            Intent i = new Intent(this, ClientEdit.class);
            i.putExtra("currRowId", id);
            startActivityForResult(i, ACTIVITY_EDIT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A child that logged out returns 100, which is passed up the chain.
        if (resultCode == 100) {
            setResult(100, null);
            finish();
            return;
        }
        // Create and edit results re-query whatever their result code, so a cancelled edit also
        // refreshes the list.
        switch (requestCode) {
            case ACTIVITY_CREATE:
                fillData();
                break;
            case ACTIVITY_EDIT:
                fillData();
                break;
            case ACTIVITY_CLIENT_FROM_CONTACTS:
            	// A cancelled picker leaves the database unchanged; only RESULT_OK passes the
            	// returned extras on to saveContactOnDB.
            	if (resultCode == RESULT_OK) {
                    saveContactOnDB(intent);
            	} 
                break;
            default:
                fillData();
                break;
        }
    }

    @Override
    public void onDestroy()
    {
        // The helper can be null if onCreate threw before it was built.
        if (mMainDbHelper != null)
        {
            mMainDbHelper.close();
        }
        super.onDestroy();
    }

    public void getClientColumnNames() {
        String[] mColumns = mMainDbHelper.getClientColumnName();
        
        // With no column names the index fields keep their current values.
        if (mColumns == null || mColumns.length == 0) {
        	return;
        }
        // get field numbers of names and phone # and notes and terms
        int nbrOfCol = mColumns.length;
        int i;

        for (i = 0; i < nbrOfCol; i++) {
            String colName = mColumns[i];
            if (colName != null) {
                // Underscores, hyphens and spaces are removed before matching, so "CELL_PHONE"
                // becomes "CELLPHONE"; the matching is case-sensitive, so lowercase names find
                // nothing.
                colName = colName.replaceAll("_", "").replaceAll("-", "").replaceAll(" ", "");
                // The else-if order decides the field, so a column containing NAME is never
                // treated as a phone or address, and SADDR and BADDR are tested before plain ADDR.
                // NAME and CELLPHONE matches always overwrite, so the last such column wins. The
                // other matches keep the first one found, including any left from an earlier call,
                // because the fields are never reset.
                if     (colName.contains("NAME"))  { nameCol1  = i; }
                else if (colName.contains("CELLPHONE")) { phoneCol1 = i; }
                else if (colName.contains("PHONE")) {
                    if  (phoneCol1 == -1) { phoneCol1 = i; }
                }
                else if (colName.contains("EMAIL")) {
                    if (emailCol1 == -1 ) { emailCol1 = i; }
                }
                else if (colName.contains("SADDR")) {
                    if (sAddrCol1 == -1)  { sAddrCol1 = i; }
                }
                else if (colName.contains("BADDR")) {
                    if (bAddrCol1 == -1)  { bAddrCol1 = i; }
                }
                else if (colName.contains("ADDR"))  {
                    if (AddrCol1 == -1)   { AddrCol1 = i; }
                }
                else if (colName.contains("NOTE"))  {
                    // An exact NOTE or NOTES column replaces any index already taken from a longer
                    // name such as "NOTES2"; a longer name is taken only when no notes column is
                    // set yet.
                    if (colName.equals("NOTE") || colName.equals("NOTES")) {
                        notesCol1 = i;   // these 2 have priority
                    }
                    else if (notesCol1 == -1) {
                        notesCol1 = i;
                    }

                }
                else if (colName.contains("TERMS")) {
                    if (termsCol1 == -1) { termsCol1 = i; }
                }
            }
        }
    }

}
