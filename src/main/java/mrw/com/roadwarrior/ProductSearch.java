package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

public class ProductSearch extends Activity {

	private MainDbAdapter mMainDbHelper;

	private AutoCompleteTextView productView;
	private int prodNameCol = -1;

	private String[] productNames;
	long[] productId;
	private String mCallingProcess;

	private static final int ACTIVITY_HELP = Menu.FIRST + 1;
	private static final int ACTIVITY_LOGOUT = Menu.FIRST + 2;

	/**
	 * Called when the activity is first created. This function will inflate and
	 * display the defined XML layout as well as initialize an Adapter that will
	 * be accessing the SQLite Database.
	 * 
	 * @param savedInstanceState
	 *            If the activity is being re-initialized after previously being
	 *            shut down then this Bundle contains the data it most recently
	 *            supplied in onSaveInstanceState(Bundle). Note: Otherwise it is
	 *            null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent i = getIntent();
		Bundle b = i.getExtras();
		if (b == null)
			mCallingProcess = null;
		else {
			mCallingProcess = b.getString("callingProcess");
		}

		// Inflate our UI from its XML layout description.
		setContentView(R.layout.product_search);

		productView = (AutoCompleteTextView) findViewById(R.id.orderproduct);

		try {
			mMainDbHelper = new MainDbAdapter(this);
			mMainDbHelper.open();
			getProducts(); // load all the product names to screen

		} catch (SQLException sqle) {
			Utility.l("e", "=== ProductEdit.onCreate(): sqle=" + sqle);
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void getProducts() {

		prepareAllProducts();

		if (productNames == null || productNames.length <= 0) {
			// do not set adapter for auto complete

		} else { // set adapter for auto complete fields

			// product
			ArrayAdapter adapter2 = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, productNames);
			productView.setThreshold(1); // start to response after 1 letter
											// typed
			productView.setAdapter(adapter2);

			
			// product identified by its name
			productView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								
					Utility.l("i", "=== ****** getProducts(): 1. position=" + position + ", id=" + id);
					
					String selectedName = "";
					boolean nameFoundInArray = false;
					int prodIdx = 0;
					if ((parent != null) && (parent.getAdapter() != null) &&(parent.getAdapter().getCount() >= position) )
						selectedName = parent.getAdapter().getItem(position).toString();
					
					
					Utility.l("i", "=== ****** 1. selectedName=" + selectedName);
					
					if ((selectedName == null) || (selectedName.trim().equals(""))) { // nothing selected
						nameFoundInArray = false;
					}
					else { // name selected from product name action, get products id for this name             
						for (prodIdx = 0; prodIdx < productNames.length; prodIdx++) {
							if (productNames[prodIdx].equals(selectedName))
								break;
						}
						if (prodIdx < productNames.length)
							nameFoundInArray = true;
					} 

					Utility.l("i", "=== ****** 2. nameFoundInArray=" + nameFoundInArray + ", prodIdx=" + prodIdx);

					if (nameFoundInArray) { // found in array, selected from action list
						
						long prodId = productId[prodIdx];
						
						if (mCallingProcess != null && mCallingProcess.equals("NEW ORDER PROCESS")) { // return product id to Order screen																	 			
							Intent i = new Intent();
						    i.putExtra("productId", prodId);
						    i.putExtra("callingProcess", mCallingProcess);
						    setResult(RESULT_OK, i); // id to order lookup
						    finish();						
						}
						else { // call the product edit screen
							
							Intent i = new Intent(ProductSearch.this, ProductEdit.class);
							i.putExtra("currRowId", prodId);  
							startActivity(i);
							
						}						
					}

					Utility.l("i", "=== OrderNewEdit.productView.setOnItemClickListener() selectedName=" + selectedName);
				}
			});
		}
	}

	public void prepareAllProducts() {
		Cursor prCursor = mMainDbHelper.fetchAllProduct();
		if (prCursor == null) {
			Utility.l("i", "=== OrderNewEdit.prepareAllProducts() === No Products found. prCursor is NULL.");
		} else {
			startManagingCursor(prCursor);
			prCursor.moveToFirst();

			if (prCursor.getCount() <= 0) // no records
			{
				productNames = null;
				Utility.l("i", "=== OrderNewEdit.prepareAllProducts() === No Clients at client DB. clCursor.getCount() == 0; ");
			} else { // get name from DB and load to array

				prodNameCol = getProductNameCol(); // get name column from
													// product DB

				if (prodNameCol > -1) { // name column exists in the product DB

					String prodName = mMainDbHelper.getProductColumnName()[prodNameCol];
					String wrkColName = Utility.masageColName(prodName);

					int nbrOfItems = prCursor.getCount();
					productNames = new String[nbrOfItems];
					productId = new long[nbrOfItems]; 

					for (int i = 0; i < nbrOfItems; i++) {

						productNames[i] = prCursor.getString(prCursor.getColumnIndexOrThrow(wrkColName)).trim(); // product name

						productId[i] = prCursor.getLong(0); // ROW ID
						
						prCursor.moveToNext();
					}
				}
			}
		}
	}

	public int getProductNameCol() {

		String[] mColumns; // product columns
		String colName;
		int prodNameCol = -1;
		int nbrOfCol;

		mColumns = mMainDbHelper.getProductColumnName(); // get columns of
															// product db

		if (mColumns == null || mColumns.length == 0) // no columns
		{
			productNames = null;
		} else {

			nbrOfCol = mColumns.length;

			for (int i = 0; i < nbrOfCol; i++) {

				colName = mColumns[i];
				if (colName != null) {
					colName = Utility.masageColName(colName);
				} else {
					colName = "";
				}

				if (colName.equals("NAME")) { // field with product name
					prodNameCol = i;
				} else {
					if (prodNameCol == -1) {
						if (colName.contains("NAME"))
							prodNameCol = i;
					}
				}
			}
		}

		return prodNameCol;
	}

	/**
	 * Called prior to the Activity being placed in background. This function stores
	 * the calling process to the Bundle instance.
	 * 
	 * @param outState
	 *            The Bundle to update.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("callingProcess", mCallingProcess);
	}

	/**
	 * Closes the dbHelper onDestroy().
	 */
	@Override
	public void onDestroy() {
		// closed the database.
		if (mMainDbHelper != null) {
			mMainDbHelper.close();
		}
		
		// call the parent onDestroy()
		super.onDestroy();

	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		if (mCallingProcess != null && mCallingProcess.equals("NEW ORDER PROCESS")) {
		} else if (mCallingProcess != null && mCallingProcess.equals("CATALOG PROCESS")) {
		}

		menu.add(0, ACTIVITY_HELP, 0, R.string.common_help).setIcon(
				android.R.drawable.ic_menu_help);
		menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout).setIcon(
				android.R.drawable.ic_menu_revert);
		
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case ACTIVITY_HELP:
			Intent i = new Intent(this, HelpScreen.class);
			i.putExtra("ScreenName", "ProductSearch");
			startActivity(i);
			return true;
		case ACTIVITY_LOGOUT:
			setResult(100, null);
			finish();
			return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}

}
