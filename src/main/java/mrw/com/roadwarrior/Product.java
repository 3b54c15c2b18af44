/*
 * Lists every product row from the database and lets the user add, search, edit or delete
 * products. When started with the "NEW ORDER PROCESS" calling process, picking a product returns
 * its row id to the caller instead of opening the editor. The database helper is opened in
 * onCreate and closed in onDestroy. fillData re-queries and rebinds the list after each deletion
 * and after each child screen returns. Result code 100 is the logout signal: a child returning it
 * makes this screen return 100 and finish too.
 */
package mrw.com.roadwarrior;

import android.app.ListActivity;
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
import android.widget.Toast;

// product list

public class Product extends ListActivity {

	/**
	 * Request codes for the edit screen; onActivityResult has no case for them, so they fall to
	 * the default re-query.
	 */
	private static final int ACTIVITY_CREATE = 101;
	private static final int ACTIVITY_EDIT = 102;

	/**
	 * Options and context ids share the Menu.FIRST numbering; INSERT_ID and DELETE_ID take FIRST
	 * and FIRST+1, so these continue from +2 to keep every id distinct. ACTIVITY_SEARCH is also
	 * the search screen's request code.
	 */
	private static final int ACTIVITY_HELP = Menu.FIRST + 2;
	private static final int ACTIVITY_LOGOUT = Menu.FIRST + 3;
	private static final int ACTIVITY_SEARCH = Menu.FIRST + 4;

	private static final int INSERT_ID = Menu.FIRST;
	private static final int DELETE_ID = Menu.FIRST + 1;

	/**
	 * Handed to startManagingCursor in fillData, so the activity manages its lifecycle.
	 */
	private Cursor productsCursor;
	private MainDbAdapter mMainDbHelper;
	private SimpleCursorAdapter products;

	@SuppressWarnings("unused")
	private String mCallingProcess = null;

	@SuppressWarnings("unused")
	private boolean mProductExists = false;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {

			Intent i = getIntent();
			Bundle b = i.getExtras();
			if (b != null) {
				// The caller's process name decides whether list taps and search results return an
				// id or open the editor.
				mCallingProcess = b.getString("callingProcess");
			}
			setContentView(R.layout.product_list);

			// The helper must be open before fillData queries it; it stays open until onDestroy.
			mMainDbHelper = new MainDbAdapter(this);
			mMainDbHelper.open();

			fillData();
			// Long-press on a row then shows the delete item from onCreateContextMenu.
			registerForContextMenu(getListView());

		} catch (Exception e) {
			// A failure anywhere above is only logged, leaving the screen partly set up.
			Utility.l("e", "=== Product.onCreate(): e=" + e.getMessage());
		}
	}

	@SuppressWarnings("deprecation")
	// for startManagingCursor
	private void fillData() {

		productsCursor = mMainDbHelper.fetchAllProduct();
		if (productsCursor == null) {

			mProductExists = false;

		} else {

			startManagingCursor(productsCursor);
			if (productsCursor.getCount() > 0) {
				mProductExists = true;
			} else {
				mProductExists = true;
			}

		}

		if (mProductExists) {

			// Create an array to specify the fields we want to display in the
			// list (only NAME)
			String productName = "NAME";
			// The column name goes through the same Utility.masageColName step that ProductSearch
			// applies before reading the cursor.
			String wrkColName = Utility.masageColName(productName);

			String[] from = new String[] { wrkColName };

			// and an array of the fields we want to bind those fields to (in
			// this case just productname)
			int[] to = new int[] { R.id.productname };

			// Now create a simple cursor adapter and set it to display
			products = new SimpleCursorAdapter(this, R.layout.product_row, productsCursor, from, to);
			// Each call builds a new adapter around the fresh cursor, which is how a deletion or a
			// returning child screen refreshes the list.
			setListAdapter(products);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		menu.add(0, INSERT_ID, 0, R.string.pr_menu_insert).setIcon(
				android.R.drawable.ic_menu_add);
		menu.add(0, ACTIVITY_SEARCH, 0, R.string.pr_menu_search).setIcon(
				android.R.drawable.ic_menu_search);
		menu.add(0, ACTIVITY_HELP, 0, R.string.common_help).setIcon(
				android.R.drawable.ic_menu_help);
		menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout).setIcon(
				android.R.drawable.ic_menu_revert);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {

		case INSERT_ID:
			createProduct();
			return true;
		case ACTIVITY_HELP:
			showHelpScreen();
			return true;
		case ACTIVITY_LOGOUT:
			// Result code 100 matches the logout check in onActivityResult, so logout passes back
			// through every screen started for result.
			setResult(100, null);
			finish();
			return true;
		case ACTIVITY_SEARCH:
			searchProduct();
			return true;
		}

		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(0, DELETE_ID, 0, R.string.pr_menu_delete);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case DELETE_ID:
			// info.id is the row id the adapter reports for the long-pressed item; that row is
			// deleted and the list re-queried.
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			mMainDbHelper.deleteProduct(info.id);
			fillData();
			return true;
		}
		return super.onContextItemSelected(item);
	}

	private void createProduct() {
		if (!mProductExists) // DB does not exist
		{
			if (mMainDbHelper != null)
				mMainDbHelper.close();
			Toast.makeText(this, getText(R.string.pr_db_notexist) + " " + getText(R.string.cl_db_notexist_2), Toast.LENGTH_LONG).show();
		} else {

			Intent i = new Intent(this, ProductEdit.class);
			// -1 is sent as currRowId here, where onListItemClick sends the tapped row's id.
			long id = -1;
			i.putExtra("currRowId", id);
			// Only the new-order process name is forwarded; any other value is sent as an empty
			// string.
			if (mCallingProcess != null && mCallingProcess.equals("NEW ORDER PROCESS"))
				i.putExtra("callingProcess", "NEW ORDER PROCESS");
			else
				i.putExtra("callingProcess", "");
			startActivityForResult(i, ACTIVITY_CREATE);
 
		}
	}
	
	private void searchProduct() {
		
    	Intent i = new Intent(this, ProductSearch.class);
    	if (mCallingProcess != null && mCallingProcess.equals("NEW ORDER PROCESS"))
    		i.putExtra("callingProcess", "NEW ORDER PROCESS");
    	else
    		i.putExtra("callingProcess", "");
        startActivityForResult(i, ACTIVITY_SEARCH);
			
	}

	private void showHelpScreen() {
		Intent i = new Intent(this, HelpScreen.class);
		i.putExtra("ScreenName", "Product");
		startActivity(i);

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// In the order flow the tapped row id goes back as productId with RESULT_OK and this list
		// closes; otherwise the editor opens for that row.
		if (mCallingProcess != null && mCallingProcess.equals("NEW ORDER PROCESS")) {
			Intent i = new Intent();
		    i.putExtra("productId", id);
		    setResult(RESULT_OK, i); // id to order lookup
			finish();
		} else {
			Intent i = new Intent(this, ProductEdit.class);
			i.putExtra("currRowId", id);
			startActivityForResult(i, ACTIVITY_EDIT);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		// Bundle.getLong yields 0 when productId is absent, so an order-flow reply without it
		// sends id 0.
		long id = 0;
		
		// Checked before the request code, so logout from any child screen takes effect.
		if (resultCode == 100) { // force the logout
			setResult(100, null);
			finish();
			return;
		}

		switch (requestCode) {
		case ACTIVITY_SEARCH:
			if (intent == null) {
				fillData();
			}
			else {
				
				// The search screen may return the id of the product found.
				Bundle b = intent.getExtras();
				if (b == null) {
					fillData();
				}
				else {
					// This replaces the screen's own calling process; if the reply has no such
					// extra, getString gives null and later taps open the editor.
					mCallingProcess = b.getString("callingProcess");
					id = b.getLong("productId");
					if (mCallingProcess != null && mCallingProcess.equals("NEW ORDER PROCESS")) {				
						Intent i = new Intent();
					    i.putExtra("productId", id);
					    setResult(RESULT_OK, i); // id to order lookup
					    finish();
					}
					else {
						fillData();
					}
				}
					
			}
			break;
		default:
			// Any other request code, such as the edit screen's, just re-queries so changes show.
			fillData();
		}
	}

	@Override
	public void onDestroy() {

		if (mMainDbHelper != null) {
			// Closes the helper opened in onCreate.
			mMainDbHelper.close();
		}

		super.onDestroy();
	}

}
