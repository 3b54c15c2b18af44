/*
 * Shows orders from the CUSTOM_ORDER table as a list, either all of them or only those matching an
 * SQL filter passed in by the search screen or by a previous page of this list. onCreate starts a
 * background thread that loads order numbers and per-order fields into parallel arrays. A Handler
 * on the UI thread then installs OrderListAdapter over those arrays if any order was found. Each
 * row's button marks or unmarks its order in ordToDelete, and the Delete menu item asks for
 * confirmation before deleting the marked orders and blanking their rows in place. Forward opens
 * another OrderList with a narrowed filter, Backward finishes, and result code 100 from a child is
 * passed up as a logout.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.Arrays;

public class OrderList extends ListActivity {

    String[] items = null;
    String[][] itemsDetail = null;
    long[] itemsRowId = null;

    /**
     * ordStatus starts as the one-element array {NO_ORDERS} and is replaced only when orders are
     * loaded, so ordStatus[0] equal to this value marks the empty state for the click handler and
     * the adapter.
     */
    private static final String NO_ORDERS = "Empty";
    /**
     * These constants are the ids of the options menu items and the request codes for child
     * activities started here.
     */
    private static final int ACTIVITY_EDIT = 101;
    private static final int ACTIVITY_LOGOUT = 102;
    private static final int ACTIVITY_HELP = 103;
    private static final int ACTIVITY_FORWARD = 104;
    private static final int ACTIVITY_BACKWARD = 105;
    private static final int ACTIVITY_DELETE = 106;

    private Bundle extras;
    /**
     * cameFrom decides the query: selectSql and selectArgs are read from the intent only when it
     * is "OrderSearch" or "OrderList", and otherwise every order is fetched.
     */
    private String cameFrom = null;
    private String selectSql = null;
    private String[] selectArgs = null;
    /**
     * Read from the intent, but getOrderList overwrites it with "CUSTOM_ORDER" before any query,
     * so every fetch, field read, delete and order opened from here uses that table.
     */
    private String tableName;
    private MainDbAdapter mMainDbHelper;
    /**
     * Set by the loader thread in getOrderList. The Handler installs an adapter only when it is
     * true, so with no orders no adapter is set at all.
     */
    private boolean recFound = false;
    /**
     * ordNumbers and the string arrays below are parallel: index i of each describes the same
     * order, in cursor order. A deleted order keeps its index, with number -1 and blank strings,
     * so row positions never shift.
     */
    private int[] ordNumbers = null;
    private String[] ordNumbersStr;
    private String[] ordStatus = {NO_ORDERS};
    private String[] ordDocType;
    private String[] ordDate;
    private String[] ordClient;
    private String[] ordBalance;
    /**
     * ordToDelete holds selected order numbers, with -1 for an empty slot. ordToDelIndx is one
     * past the highest slot used so far; a mark takes the first free slot, so freed slots are
     * reused.
     */
    private int[] ordToDelete;
    private int ordToDelIndx = 0;
    private String ordToDelString = "";
    private int nbrOfOrders;
    /**
     * Shown in onCreate and dismissed from the loader thread after that thread posts its message,
     * whether or not loading threw.
     */
    private ProgressDialog progDailog;
     /**
      * Delete confirmation dialog, created once in onCreate; deleteDocs sets its message to the
      * currently marked order numbers each time before showing it.
      */
     AlertDialog  showDownloadDialog_1 ;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper stays open for the activity's lifetime, is used by the loader thread and by
        // the delete path, and is closed in onDestroy.
        mMainDbHelper = new MainDbAdapter(this);
        mMainDbHelper.open();

        Intent intent = getIntent();
        extras = intent.getExtras();
        if (extras != null) {
            cameFrom = extras.getString("cameFrom");
            tableName = extras.getString("orderTableName");

            Utility.l("i", "===OrderList.onCreate() cameFrom=" + cameFrom);
            // Only the search screen or a previous page of this list supplies a filter; any other
            // caller, or an intent with no extras, lists every order.
            if (cameFrom != null && (cameFrom.equals("OrderSearch") || cameFrom.equals("OrderList"))) {
                selectSql = extras.getString("selectSql");
                selectArgs = extras.getStringArray("selectArgs");

            } else {
                selectSql = null;
            }
        }

        setContentView(R.layout.order_list);

        // Created on the UI thread, so handleMessage runs there; the loader thread posts to it
        // because the list adapter has to be set from the UI thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (recFound) {
                    // prepareArraysToShow has normally filled ordNumbersStr already, so this
                    // branch runs only if it is still null.
                    if (ordNumbersStr == null) {
                        if (ordNumbers != null) {
                            int ordNbrL = ordNumbers.length;
                            ordNumbersStr = new String[ordNbrL];
                            for (int i = 0; i < ordNbrL; i++) {
                                ordNumbersStr[i] = ordNumbers[i] + "";
                            }
                            ordNumbersStr = new String[ordNbrL];
                        } else {
                            ordNumbersStr = new String[0];
                        }

                    }
                    // The adapter reads the shared arrays directly, so a new adapter is built
                    // whenever they change.
                    setListAdapter(new OrderListAdapter(OrderList.this));
                }
            }
        };

        progDailog = new ProgressDialog(this);
        progDailog.setCancelable(true);//you can cancel it by pressing back button
        progDailog.setMessage("Loading...");
        progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDailog.show();

        // Loads the arrays off the UI thread. An exception is only logged, and the message and the
        // dismissal still follow, so a failed load still closes the spinner.
        new Thread() {
            public void run() {
                try {

                    prepareArraysToShow();
                } catch (Exception e) {
                    Utility.l("e", "==== OrderList.onCreate(): inside Thread e=" + e);
                }
                handler.sendEmptyMessage(0);
                progDailog.dismiss();
            }
        }.start();



/************* Create delete confirmation dialog ****************/
            AlertDialog.Builder downloadDialog = new AlertDialog.Builder(this);
            // Confirmation dialog for the Delete menu item; setCancelable(false) means only its
            // two buttons close it.
            downloadDialog.setTitle("Warning!");
            downloadDialog.setIcon(R.drawable.app_warning_1);
            downloadDialog.setCancelable(false);


        // Runs on the UI thread while the loader may still be working: if ordNumbersStr is still
        // null, it is set from ordNumbers as it stands at that moment, or to an empty array.
        if (ordNumbersStr == null) {
            if (ordNumbers != null) {
                int ordNbrL = ordNumbers.length;
                ordNumbersStr = new String[ordNbrL];
                for (int i = 0; i < ordNbrL; i++) {
                    ordNumbersStr[i] = ordNumbers[i] + "";
                }
            } else {
                ordNumbersStr = new String[0];
            }

        }

        // Confirming deletes every marked order, then rebuilds the adapter so the blanked rows are
        // redrawn.
        downloadDialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface interfaceDialog, int id) {
                deleteSelectedOrders();
                setListAdapter(new OrderListAdapter(OrderList.this));
            }
        });

        // Declining keeps the marks in ordToDelete, but the rebuilt adapter inflates fresh rows
        // whose buttons show no X.
        downloadDialog.setNegativeButton("Do not delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();      // ===  Close Dialog
                setListAdapter(new OrderListAdapter(OrderList.this));
            }
        });

showDownloadDialog_1 = downloadDialog.create();

        registerForContextMenu(getListView());
    }


    /**
     * Runs on the loader thread: it queries the orders, then gives each order number a string form
     * so that ordNumbersStr has one entry per row for the adapter. With no orders, ordNumbers
     * stays null and ordNumbersStr is left untouched.
     */
    private void prepareArraysToShow() {
        getOrderList();

        if (ordNumbers != null) {
            int ordNbrL = ordNumbers.length;
            ordNumbersStr = new String[ordNbrL];
            for (int i = 0; i < ordNbrL; i++) {
                ordNumbersStr[i] = ordNumbers[i] + "";
            }
        }
    }


    /**
     * Picks the filtered or the unfiltered query from cameFrom, then reads column 0 at each cursor
     * step into ordNumbers. It sizes ordToDelete to match, with every slot empty (-1). A null
     * cursor or zero rows leaves recFound false and the arrays as they were.
     */
    private void getOrderList() {
        Cursor c;
        tableName = "CUSTOM_ORDER";
        if (cameFrom != null && (cameFrom.equals("OrderSearch") || cameFrom.equals("OrderList"))) {
            c = mMainDbHelper.fetchOrderWithFilterAndSort(tableName, selectSql, selectArgs);
        } else {
            c = mMainDbHelper.fetchAllOrderNbr(tableName);
        }


        if (c == null) {
            Utility.l("i", "==== OrderList.getOrderList(): OrderTable is empty! cursor is NULL ");
            recFound = false;
        } else {
            // Hands the cursor to the activity, which manages it with its own lifecycle; this
            // method never closes it.
            startManagingCursor(c);
            nbrOfOrders = c.getCount();

            Utility.l("i", "==== OrderList.getOrderList(): OrderTable has nbrOfOrders=" + nbrOfOrders);

            if (nbrOfOrders > 0) {

                recFound = true;

                ordNumbers = new int[nbrOfOrders];
                // One delete slot per loaded order. Each order can be recorded at most once, so
                // the slots cannot run out.
                ordToDelete = new int[nbrOfOrders];

                for (int i = 0; i < nbrOfOrders; i++) {
                    int wrkOrdNumber = c.getInt(0);
                    ordNumbers[i] = wrkOrdNumber;
                    ordToDelete[i] = -1;
                    c.moveToNext();
                }

                getOtherOrderData(nbrOfOrders);

            } else {
                recFound = false;
            }
        }

    }

    /**
     * Fills the per-row display arrays with one get_OrderField call per field per order, so n
     * orders take 5n lookups. Client name and balance are stored as returned, even if null;
     * document type, date and status get defaults when empty.
     */
    private void getOtherOrderData(int nbrOfOrders) {

        ordDocType = new String[nbrOfOrders];
        ordClient = new String[nbrOfOrders];
        ordDate = new String[nbrOfOrders];
        ordBalance = new String[nbrOfOrders];
        ordStatus = new String[nbrOfOrders];

        for (int i = 0; i < nbrOfOrders; i++) {

            int wrkOrdNumber = ordNumbers[i];
            String ordFieldValue = mMainDbHelper.get_OrderField(tableName, wrkOrdNumber, "DOCUMENT_TYPE");
            // Document type is cut to its first three characters, e.g. "Invoice" gives "Inv"; a
            // null, blank or shorter value such as "PO" shows as "doc".
            if (ordFieldValue != null && !ordFieldValue.trim().equals("") && ordFieldValue.length() >= 3) {
                ordFieldValue = ordFieldValue.substring(0, 3);
                ordDocType[i] = ordFieldValue;
            } else {
                ordDocType[i] = "doc";
            }

            ordFieldValue = mMainDbHelper.get_OrderField(tableName, wrkOrdNumber, "CLIENT_NAME");
            ordClient[i] = ordFieldValue;

            ordFieldValue = mMainDbHelper.get_OrderField(tableName, wrkOrdNumber, "DATE");
            // A null or blank date shows as "00-00-0000".
            if (ordFieldValue != null && !ordFieldValue.trim().equals("")) {
                ordDate[i] = ordFieldValue;
            } else {
                ordDate[i] = "00-00-0000";
            }

            ordFieldValue = mMainDbHelper.get_OrderField(tableName, wrkOrdNumber, "PAY_BALANCE");
            ordBalance[i] = ordFieldValue;

            ordFieldValue = mMainDbHelper.get_OrderField(tableName, wrkOrdNumber, "STATUS");
            // A null or blank status shows as "Open".
            if (ordFieldValue != null && !ordFieldValue.trim().equals("")) {
                ordStatus[i] = ordFieldValue;
            } else {
                ordStatus[i] = "Open";
            }

        }

    }


    /**
     * For each marked slot, deletes the order and its signature, then blanks its row in every
     * parallel array instead of removing it, so the positions held by rows and click handlers stay
     * valid. Every slot is reset to -1, so a second call deletes nothing.
     */
    public void deleteSelectedOrders() {
        if (ordToDelete != null) {
            int l1 = ordToDelete.length;
            if (l1 > 0) {
                for (int i = 0; i < l1; i++) {
                    int ordNbr = ordToDelete[i];
                    if (ordNbr > -1) {
                        mMainDbHelper.deleteOrders(tableName, ordNbr);

                        // Matches by order number rather than position, because slots are filled
                        // in click order; l1 also bounds ordNumbers, since both arrays were sized
                        // from the same count.
                        for (int j = 0; j < l1; j++) {
                            if (ordNumbers[j] == ordNbr) {
                                ordNumbers[j] = -1;
                                ordNumbersStr[j] = "";
                                ordDocType[j] = "";
                                ordClient[j] = "";
                                ordDate[j] = "";
                                ordBalance[j] = "";
                                ordStatus[j] = "";
                            }
                        }
                        Utility.deleteSignature(ordNbr+"");
                    }
                    ordToDelete[i] = -1;
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        if (mMainDbHelper != null) {
            mMainDbHelper.close();
        }
        super.onDestroy();
    }


    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        Utility.l("i", "+++++++++++++ onListItemClick ++++++++++++++++ id=" + id + ", position=" + position);

        Intent i = new Intent(OrderList.this, OrderNewEdit.class);

        // ordStatus[0] still holding NO_ORDERS means nothing was loaded, so the click does
        // nothing.
        if (ordNumbers != null && position <= ordNumbers.length && ordStatus != null && !ordStatus[0].equals(NO_ORDERS)) {
            // A deleted row keeps its place with number -1; there is no order to open.
            if (ordNumbers[position] != -1) {
                i.putExtra("cameFrom", "OrderList");
                // The order is identified by its number; a result of 100 from the edit screen is
                // handled in onActivityResult.
                i.putExtra("currOrdId", ordNumbers[position]);
                i.putExtra("orderTableName", tableName);
                startActivityForResult(i, ACTIVITY_EDIT);
            }
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        menu.add(0, ACTIVITY_BACKWARD, 0, R.string.oe_move_backward).setIcon(R.drawable.ap_6_leftarrow);
        menu.add(0, ACTIVITY_FORWARD, 0, R.string.oe_move_forward).setIcon(R.drawable.ap_6_rightarrow);
        // Delete does not remove anything by itself; it only opens the confirmation for orders
        // marked with the row buttons.
        menu.add(0, ACTIVITY_DELETE, 0, R.string.oe_delete).setIcon(android.R.drawable.ic_menu_close_clear_cancel);

        menu.add(0, ACTIVITY_HELP, 0, R.string.common_help).setIcon(android.R.drawable.ic_menu_help);
        menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout).setIcon(android.R.drawable.ic_menu_revert);

        return true;
    }


    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {

        switch (item.getItemId()) {

            // Result code 100 is the logout signal: each screen that receives it in
            // onActivityResult also returns 100 and finishes.
            case ACTIVITY_LOGOUT:
                setResult(100, null);
                finish();
                return true;

            case ACTIVITY_HELP:
                showHelpScreen();
                return true;

            case ACTIVITY_FORWARD:
                moveForward();
                return true;

            // Each page is its own activity, so going back just finishes this one and the previous
            // page reappears with its own arrays.
            case ACTIVITY_BACKWARD:
                finish();
                return true;

            case ACTIVITY_DELETE:
                deleteDocs();
                return true;

        }
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * Only exactly 30 loaded orders count as a full page. Any other count shows "No more records".
     * The next page is a new OrderList with cameFrom "OrderList" and this page's filter, limited
     * to the orders below this page's last one.
     */
    private void moveForward() {
        Intent i = new Intent(OrderList.this, OrderList.class);
        String filterSql = "";
        if (ordNumbers != null && ordNumbers.length == 30) {
            int wrkOrdNumber = ordNumbers[29];
            // E.g. with no filter and ordNumbers[29] = 1234, the next page gets " WHERE
            // ORD_NBR_FIELD_NAME < ? " with args ["1234"]; with " WHERE CLIENT_NAME = ?" and
            // ["x"], it gets " WHERE CLIENT_NAME = ? AND ORD_NBR_FIELD_NAME < ? " with ["x",
            // "1234"].
            filterSql = (selectSql == null || selectSql.trim().equals("") ? " WHERE" : selectSql + " AND")
                    + " ORD_NBR_FIELD_NAME < ? ";
            // The copy is one element longer so that the new placeholder's value goes last,
            // matching its place at the end of the SQL; a null selectArgs becomes a one-element
            // array.
            String[] filterArgs = Arrays.copyOf(selectArgs == null ? new String[0] : selectArgs,
                    selectArgs == null ? 1 : selectArgs.length + 1);
            filterArgs[filterArgs.length - 1] = String.valueOf(wrkOrdNumber);
            i.putExtra("cameFrom", "OrderList");
            i.putExtra("selectSql", filterSql);
            i.putExtra("selectArgs", filterArgs);
            i.putExtra("orderTableName", tableName);
            // Started for a result so that a logout on a later page passes back through this one.
            startActivityForResult(i, ACTIVITY_FORWARD);
        } else {
            Toast.makeText(OrderList.this, "No more records", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Lists the marked order numbers in the confirmation dialog, or shows a toast when nothing is
     * marked. E.g. marks on 12 and 15 build "12, 15, ", which becomes "12, 15 ?".
     */
    private void deleteDocs() {
        ordToDelString = "";
        if (ordToDelete != null) {
            int l1 = ordToDelete.length;
            if (l1 > 0) {
                for (int i = 0; i < l1; i++) {
                    if (ordToDelete[i] > -1) {
                        ordToDelString = ordToDelString + ordToDelete[i] + ", ";
                    }
                }
                Utility.l("i", "=== OrderList. deleteDocs(): ordToDelString=" + ordToDelString);
            }
        }

        // Any non-empty list is at least three characters long, one digit plus ", ", so this
        // amounts to checking that something was marked.
        if (ordToDelString.length() > 1) {
             int ordToDelStringL = ordToDelString.length();
             if (ordToDelStringL > 2)  {
                 ordToDelString = ordToDelString.substring(0,ordToDelStringL-2);
                 ordToDelString = ordToDelString + " ?";
            }

            showDownloadDialog_1.setMessage("You are about to delete orders: " + ordToDelString);
            showDownloadDialog_1.show();

        } else {
            Toast toast1 = Toast.makeText(OrderList.this, "No document selected for delete", Toast.LENGTH_LONG);
            toast1.show();
        }
    }


    private void showHelpScreen() {
        Intent i = new Intent(OrderList.this, HelpScreen.class);
        i.putExtra("ScreenName", "OrderList");
        startActivity(i);
    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        if (resultCode == 100) {
            setResult(100, null);
            finish();
        }
    }

    /**
     * Row adapter backed by ordNumbersStr, so the list has one row per entry there; getView
     * ignores that string and draws each row from the parallel arrays at the same position.
     */
    class OrderListAdapter extends ArrayAdapter<String> {
        Activity context;

        OrderListAdapter(Activity context) {
            super(context, R.layout.order_list_row, ordNumbersStr);
            this.context = context;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = context.getLayoutInflater();
            // A new row is inflated on every call and convertView is never reused, so each drawn
            // row starts with a blank, unmarked button.
            View row = inflater.inflate(R.layout.order_list_row, null);

            final int MY_POSITION = position;

            // Real rows need loaded orders; otherwise the row shows only the text "empty" and
            // hides everything else.
            if (ordNumbers != null && (ordStatus == null || !ordStatus[0].equals(NO_ORDERS))) {

                final Button deleteButton = (Button) row.findViewById(R.id.line_del);
                deleteButton.setText("");
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A deleted row keeps its place with number -1 and cannot be marked.
                        if (ordNumbers[MY_POSITION] == -1) {
                            Toast.makeText(OrderList.this, "This document already deleted.", Toast.LENGTH_SHORT).show();
                        } else {
                            Utility.l("i", "==== OrderList.Delete button about to delete line position=" + MY_POSITION + ", ordNumbers=" + ordNumbers[MY_POSITION]);

                            // "X" marks the row as selected for deletion; clicking again unselects it
                            String x = deleteButton.getText().toString();
                            if (x != null && x.equals("X")) {
                                deleteButton.setText("");
                                // Unmarking clears each slot that holds this order, scanning only
                                // up to ordToDelIndx because no slot beyond it has been used.
                                for (int i = 0; i < ordToDelIndx; i++) {
                                    if (ordToDelete[i] == ordNumbers[MY_POSITION]) {
                                        ordToDelete[i] = -1;
                                    }
                                }
                            } else {
                                deleteButton.setText("X");

                                int l = ordToDelete.length;
                                // The mark takes the first free slot unless the order is already
                                // recorded.
                                int free = -1;
                                // Rows are re-inflated with a blank button, so a row whose order
                                // is already marked can land here. A match then breaks out with
                                // free = -1, and nothing is added.
                                for (int i = 0; i < l; i++) {
                                    if (ordToDelete[i] == ordNumbers[MY_POSITION]) {
                                        free = -1;
                                        break;
                                    }
                                    if (free == -1 && ordToDelete[i] == -1) {
                                        free = i;
                                    }
                                }
                                if (free > -1) {
                                    ordToDelete[free] = ordNumbers[MY_POSITION];
                                    // Example with three empty slots: marking 12, then 15, gives
                                    // [12, 15, -1] and ordToDelIndx 2. Unmarking 12 gives [-1, 15,
                                    // -1]. Marking 20 then reuses slot 0, and ordToDelIndx stays
                                    // 2.
                                    ordToDelIndx = Math.max(ordToDelIndx, free + 1);
                                }
                            }

                        }
                    }
                });


                TextView ordNbr = (TextView) row.findViewById(R.id.ord_nbr);
                // A deleted row shows a blank number next to its blanked fields.
                ordNbr.setText(ordNumbers[position] == -1 ? "" : ordNumbers[position] + "");

                TextView docType = (TextView) row.findViewById(R.id.doc_type);
                docType.setText(ordDocType[position]);

                TextView status = (TextView) row.findViewById(R.id.ord_status);
                status.setText(ordStatus[position]);

                TextView date = (TextView) row.findViewById(R.id.ord_date);
                date.setText(ordDate[position]);

                TextView clName = (TextView) row.findViewById(R.id.client_name);
                clName.setText(ordClient[position]);

                TextView balance = (TextView) row.findViewById(R.id.ord_balance);
                balance.setText(ordBalance[position]);


            } else {
                final  Button deleteButton = (Button) row.findViewById(R.id.line_del);
                deleteButton.setVisibility(View.GONE);
                TextView ordNbr = (TextView) row.findViewById(R.id.ord_nbr);
                ordNbr.setText("empty");

                TextView docType = (TextView) row.findViewById(R.id.doc_type);
                docType.setVisibility(View.GONE);

                TextView status = (TextView) row.findViewById(R.id.ord_status);
                status.setVisibility(View.GONE);

                TextView date = (TextView) row.findViewById(R.id.ord_date);
                date.setVisibility(View.GONE);

                TextView clName = (TextView) row.findViewById(R.id.client_name);
                clName.setVisibility(View.GONE);

                TextView balance = (TextView) row.findViewById(R.id.ord_balance);
                balance.setVisibility(View.GONE);
            }
            return (row);
        }


        /**
         * Reads a named int field declared on the given class through reflection. Passing the
         * Class object as the instance works only for static fields, since getInt ignores the
         * instance argument for those.
         */
        public int getFieldValue(String name, Class<?> obj) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
            Field field = obj.getDeclaredField(name);
            int value = field.getInt(obj);
            return value;
        }

    }
}
