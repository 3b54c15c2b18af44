/*
 * Shows one product row as an editable list of column-name and value pairs and writes it back
 * through MainDbAdapter, either updating the row whose id came in the intent or creating a new
 * one. onCreate loads the column names and, for an existing row, its values, skipping the id
 * column, and hands both to a DbFieldRowAdapter; saveProduct later reads the edited values back
 * from that adapter. An image path and a barcode for the product are kept in a separate helper
 * table keyed by the product's id and name. They are filled from an image chooser or a barcode
 * scanner and shown again by prepareImg and prepareBarcode on every resume. Saving happens on the
 * confirm menu item and on every pause, except when the screen came from an order or catalog
 * process or a new product was discarded.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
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
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;

/**
 * ListActivity whose list holds one row per product column except the id; its layout also holds
 * the list container, image and barcode views that prepareImg, prepareBarcode and setListSize look
 * up.
 */
public class ProductEdit extends ListActivity {

	/**
	 * Row layout handed to DbFieldRowAdapter for each field.
	 */
	private int mRowLayoutIndex;
								
	/**
	 * Raw product column names from the database, with index 0 taken as the id column that the
	 * screen skips; null or empty when no product table could be read.
	 */
	private String[] mColumns; 			
	/**
	 * Row id being edited; null and -1 both mean a new product not yet inserted, and every check
	 * tests for both.
	 */
	private Long mProductEditRowId = (long) -1;        
	/**
	 * Names the launching screen; the values NEW ORDER PROCESS and CATALOG PROCESS stop
	 * saveProduct from writing and hide the editing menu items.
	 */
	private String mCallingProcess;
	
	

	private MainDbAdapter mMainDbHelper;

	private DbFieldRowAdapter mLA;

	private static final String PRODUCT_NAME = "NAME";

	private int mNbrOfCol = 0;
	/**
	 * Index of the NAME column. onCreate sets it as a screen index, which skips the id, while
	 * saveProduct resets it to a position in the full column array, which is how it indexes
	 * sValues.
	 */
	private int colNbrForNAME = 0;
	/**
	 * Id and name of the product as stored; they key the image and barcode helper rows and stay
	 * empty for a new product until its first successful insert.
	 */
	private String mCurrentProductId = "";
	private String mCurrentProductName = "";
	/**
	 * Set when delete is chosen on a product never inserted, so onPause does not create it.
	 */
	private boolean mDiscardNewProduct = false;
	
	/**
	 * Image path last read from the helper table by prepareImg; the full-screen viewer decodes
	 * this same path.
	 */
	private String imgPath ="";
	private String prod_barcode ="";

	/**
	 * prepareImg keeps only the 70x70 thumbnail in newBm, and the full-screen viewer reuses bm for
	 * its half-size image; each is recycled before being replaced.
	 */
	private Bitmap bm = null;
	private Bitmap newBm = null;
    
	/**
	 * Menu item ids; ACTIVITY_ADD_BARCODE and ACTIVITY_MEDIA_CHOOSER are also the request codes
	 * matched in onActivityResult.
	 */
	private static final int ACTIVITY_CONFIRM = 1;
	private static final int ACTIVITY_DELETE = 2;
	private static final int ACTIVITY_HELP = 3;
	private static final int ACTIVITY_LOGOUT = 5;
	private static final int ACTIVITY_ADD_IMG = 6;
	private static final int ACTIVITY_ADD_BARCODE = 8;
	private static final int ACTIVITY_MEDIA_CHOOSER = 9;


	/**
	 * Builds the form. A missing bundle or an id extra of -1 means a new product; column names are
	 * read, formatted and shifted past the id column, and values are filled only for an existing
	 * row. For a new product the value array passed to the adapter holds only nulls, and the
	 * image, barcode and list size are left to restoreState in onResume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Intent i = getIntent(); 
		Bundle b = i.getExtras();
		if (b == null) {
			mProductEditRowId = null;
			mCallingProcess = null;
		} else {
			mProductEditRowId = b.getLong("currRowId");
			if (mProductEditRowId.longValue() == -1) {
				mProductEditRowId = null;
			}
			mCallingProcess = b.getString("callingProcess");
		}


		// A failed open is only logged; mNbrOfCol then stays 0, so formatColumnName returns an
		// empty array and onCreate returns before any adapter is set.
		try{
			mMainDbHelper = new MainDbAdapter(this);
			mMainDbHelper.open();

			mColumns = mMainDbHelper.getProductColumnName(); 

			if(mColumns == null || mColumns.length == 0) {
				Toast.makeText(this, getText(R.string.cl_db_notexist) + " " +
						getText(R.string.cl_db_notexist_2) , Toast.LENGTH_LONG).
						show(); 
			}
			else {
				mNbrOfCol = mColumns.length;
			}
		}
		catch (SQLException sqle)
		{ 	
			Utility.l("e", "=== ProductEdit.onCreate(): sqle=" + sqle);
		}


		setContentView(R.layout.product_edit);


		mRowLayoutIndex = R.layout.product_edit_row;


		String[] screenNames = null;

		screenNames = formatColumnName(); 

		if(screenNames == null || screenNames.length <= 0) {
			return;
		}

		String[] screenValues;

		screenValues = createValues(); 

		// For example, columns ID, NAME, PRICE give two screen columns, with NAME at screen index
		// 0 and PRICE at 1.
		int scrColNbr = screenNames.length - 1; // skip ID column index 0
		String[] scrColumnsNames = new String[scrColNbr];
		String[] scrColumnsVal = new String[scrColNbr];

		// The NAME match is case-insensitive against the formatted name, whose underscores are
		// already spaces; if nothing matches, index 0 is kept.
		for(int k=0; k<scrColNbr; k++) {
			scrColumnsNames[k] = screenNames[k+1]; // shift by 1 to skip ID
			// col
			if(scrColumnsNames[k] != null && scrColumnsNames[k].equalsIgnoreCase(PRODUCT_NAME))
			{
				colNbrForNAME = k;
			}
		}


		// No stored values means a new product, so the screen values stay null.
		if(screenValues == null || screenValues.length <= 0) { 
		}
		else {
			for(int k=0; k<scrColNbr; k++) {
				scrColumnsVal[k] = screenValues[k+1]; // shift by 1 to skip ID
				// col
			}

			// Id and name come from the stored row and key the helper-table lookups that follow.
			mCurrentProductId = screenValues[0];
			mCurrentProductName = scrColumnsVal[colNbrForNAME];

			// Add Image
			prepareImg();

			// Add Barcode
			prepareBarcode();
			
			// Set list size
			setListSize();

		}

		mLA = new DbFieldRowAdapter(this, mRowLayoutIndex, scrColumnsNames,
				scrColumnsVal);

		setListAdapter(mLA); 
	}

	/**
	 * Writes -1 for a new product because a Bundle cannot hold a null long; this also sets the
	 * field to -1, which the rest of the code treats the same as null.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(mProductEditRowId == null)
			mProductEditRowId = (long) -1;
		outState.putLong("currRowId", mProductEditRowId);
		outState.putString("callingProcess", mCallingProcess);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The returned message is dropped here, so a failed or rejected save on pause is only
		// logged. A new product that is discarded is not saved.
		if (!mDiscardNewProduct)
			saveState();
	}

	/**
	 * Runs after onCreate and after any onActivityResult, so an image picked in another app is
	 * shown when control returns.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		restoreState();
	}

	@Override
	public void onDestroy() 
	{
		if(mMainDbHelper != null)
			mMainDbHelper.close();

		super.onDestroy();
	}

	/**
	 * Turns raw column names into screen labels by replacing each underscore with a space and
	 * dropping double quotes, so a quoted "UNIT_PRICE" column shows as UNIT PRICE; a null name
	 * becomes empty. The result has mNbrOfCol entries and is empty when no columns were loaded.
	 */
	private String[] formatColumnName() {

		int colNbr = mNbrOfCol;

		String colNames[] = new String[ colNbr ];

		for(int i = 0; i < colNbr; i++) {

			String formatColName = mColumns[i];

			if(formatColName == null)
				formatColName = "";
			else
				formatColName = formatColName.replaceAll("_", " "); 

			if(formatColName == null)
				formatColName = "";
			else
				formatColName = formatColName.replaceAll("\"", ""); 

			colNames[i] = formatColName;
		}

		return colNames;
	}

	/**
	 * Returns null for a new product or a null cursor. Otherwise it returns one string per column
	 * from the product cursor, index 0 being the id, and null cells leave their entries null.
	 */
	private String[] createValues() {
		String colVal[] = null;

		if(mProductEditRowId == null || mProductEditRowId == -1)
			return colVal;

		Cursor product = mMainDbHelper.fetchProduct(mProductEditRowId); 
		startManagingCursor(product);


		if (product != null) {
			startManagingCursor(product);


			colVal = new String[ mNbrOfCol ];

			for(int i = 0; i < mNbrOfCol; i++) {
				if(product != null && product.getCount() > 0 && product.getString(i) != null)
				{
					colVal[i] = product.getString(i);
				}
			}


		}

		return colVal;
	}


	/**
	 * Validates and stores the edited values, returning an empty string on success or a message
	 * saying why nothing was saved. Values are read back from the list adapter into sValues by
	 * full column position, leaving slot 0 for the id. The NAME column is then located and its
	 * value must not be blank; for a new product it must also be unique when that database option
	 * is on.
	 */
	private String saveProduct() {

		String invalidNameMsg = "";

		// Screens opened from an order or catalog never write; the returned message is non-empty,
		// so a caller would treat it as a failure.
		if(mCallingProcess != null && (mCallingProcess.equals("NEW ORDER PROCESS") || mCallingProcess.equals("CATALOG PROCESS"))) {
			invalidNameMsg = "Product should not be saved because it initiated from mCallingProcess=" + mCallingProcess;
			Utility.l("i", "===ProductEdit.saveProduct(): "+invalidNameMsg);
			return invalidNameMsg;
		}
		else if(mColumns == null || mNbrOfCol == 0) {

			invalidNameMsg = getText(R.string.pr_save_fail).toString();
			Utility.l("i", "=== ProductEdit.saveProduct(): before exit method invalidNameMsg=" + invalidNameMsg);

			return invalidNameMsg;

		}


		String productName = PRODUCT_NAME;

		int valuesL = mNbrOfCol;

		String sValues[] = new String[ valuesL ];

		String hasValue = null;
		// The loop starts at 1 so slot 0 stays free for the id; without an adapter every field is
		// saved as empty.
		for(int i = 1; i < valuesL; i++) {
			if(mLA != null) {
				sValues[i] = mLA.getFieldValue(i);

				if(hasValue == null && sValues[i] != null && !(sValues[i].equals(""))) {
					hasValue = sValues[i];
				}
			}
			else
				sValues[i] = "";
		}

        
		// The constant NAME is passed through Utility.masageColName before matching. It is
		// compared both bare and wrapped in double quotes, so either stored form of the column is
		// found.
		productName = productName.replace('\"', ' ').trim(); 
		productName = Utility.masageColName(productName); 

		String productNameQuoted = '"' + productName + '"';


		int colNbr = mColumns.length;

		// On a match colNbrForNAME becomes a full column index; with no match the earlier value is
		// kept.
		for(int k=0; k<colNbr; k++) {
			if(mColumns[k] != null && 
					(mColumns[k].equalsIgnoreCase(productName)
							|| mColumns[k].equalsIgnoreCase(productNameQuoted)) )  {
				colNbrForNAME = k;
				break;
			}
		}



		boolean uniqueName = mMainDbHelper.getUniqueNameOptionForProduct();

		boolean save = true;


		//----- Product's Name 

		String nameOfColName = sValues[colNbrForNAME];


		// A null or all-whitespace name blocks the save with the empty-name message.
		if(nameOfColName == null || (nameOfColName.trim()).equals("")) {

			save = false;
			invalidNameMsg = getText(R.string.pr_empty_product_name).toString();
		}


		// Uniqueness is checked only for new products, and against the trimmed name.
		if(save == true && (mProductEditRowId == null || mProductEditRowId == -1) && uniqueName == true) {

			nameOfColName = nameOfColName.trim();

			save = mMainDbHelper.checkForUniqueName(
					"product", nameOfColName );

			if(save == false) {
				invalidNameMsg = getText(R.string.pr_duplicate_product_name).toString();

			}
		}

		if(save == true) {
			if(mProductEditRowId != null && mProductEditRowId != -1) { // Update old

				sValues[0] = mProductEditRowId.toString();

				Boolean b = mMainDbHelper.updateProduct(mProductEditRowId, sValues);

				// A failed update is only logged and the returned message stays empty, so the
				// caller treats it as saved.
				if(b.booleanValue() != true) {
					Utility.l("e", "=== ProductEdit.saveProduct(): mProductEditRowId=" +
							mProductEditRowId + " was not updated. \n sValues=" +
							sValues.toString() );
				}

			} else { // Create new
				// After a successful insert the new id becomes the edited row, so later saves,
				// including the one in onPause, update it instead of inserting again. The id also
				// goes into the launching intent's currRowId extra, which onCreate reads; an id of
				// zero or less gives the save-failed message.
				long id = mMainDbHelper.createProduct(sValues);
				if (id > 0) {
					mProductEditRowId = id;
					mCurrentProductId = String.valueOf(id);
					mCurrentProductName = sValues[colNbrForNAME];

					Intent intent = getIntent(); 
					intent.putExtra("currRowId", mProductEditRowId);

				} else {
					invalidNameMsg = getText(R.string.pr_save_fail).toString();
				}

			}
		}

		Utility.l("i", "=== ProductEdit.saveProduct(): before exit method invalidNameMsg=" + invalidNameMsg);

		return invalidNameMsg;
	}

	private void saveState() {
		saveProduct();
	}

	/**
	 * Refreshes the image and barcode views from the helper table; it runs on resume and whenever
	 * the form layout is set again.
	 */
	private void restoreState() {

		// While the full-size image replaces the form, there is nothing to prepare.
		if (findViewById(R.id.productEditList) == null)
			return;

		// Add Image
		prepareImg();

		// Add Barcode
		prepareBarcode();
				

	}


	/**
	 * Save, delete, image and barcode items are added only when the screen was not opened from an
	 * order or catalog process; help and logout are always present.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		super.onCreateOptionsMenu(menu);

		if(!(mCallingProcess != null && (mCallingProcess.equals("NEW ORDER PROCESS") || mCallingProcess.equals("CATALOG PROCESS"))) )
		{
			menu.add(0, ACTIVITY_CONFIRM, 0, R.string.cl_confirm).setIcon(
					android.R.drawable.ic_menu_save);

			menu.add(0, ACTIVITY_DELETE, 0, R.string.cl_delete).setIcon(
					android.R.drawable.ic_menu_delete);

			menu.add(0, ACTIVITY_ADD_IMG, 0, R.string.common_add_img).setIcon(
					android.R.drawable.ic_menu_gallery);

			menu.add(0, ACTIVITY_ADD_BARCODE, 0, R.string.common_scan_barcode).setIcon(
					R.drawable.ap_barcode_3          
			);
		}

		menu.add(0, ACTIVITY_HELP, 0, R.string.common_help).setIcon(
				android.R.drawable.ic_menu_help);

		menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout).setIcon(
				android.R.drawable.ic_menu_revert);

		return true;
	}

	/**
	 * The delete confirmation dialog is built on every call but shown only for the delete item on
	 * an existing row; its Continue button deletes the row and closes the screen.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean result = true;

		AlertDialog.Builder alertBoxBuilder = new AlertDialog.Builder(this); 
		String myWarning;
		alertBoxBuilder.setTitle("Warning!");
		alertBoxBuilder.setIcon(R.drawable.app_warning_1);
		alertBoxBuilder.setCancelable(false); 

		// Set Positive Button
		alertBoxBuilder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {

				mMainDbHelper.deleteProduct(mProductEditRowId);

				finish();

			}
		});  
		// Set Negative Button
		alertBoxBuilder.setNegativeButton("Stop", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
				dialog.cancel();
			}
		});

		AlertDialog alertBoxDelete = alertBoxBuilder.create(); 



		switch (item.getItemId()) {
		case ACTIVITY_CONFIRM:
		{

			// An empty message means the save succeeded, so RESULT_OK is returned and the screen
			// closes; otherwise the message is shown and the screen stays open.
			String saveErrMsg = saveProduct();

			if(saveErrMsg != null && saveErrMsg.equals("") == false)
				Toast.makeText(this, saveErrMsg, Toast.LENGTH_LONG).show(); 
			else {
				setResult(RESULT_OK); 
				finish();
			}		

		};
		break; //ACTIVITY_CONFIRM

		case ACTIVITY_DELETE:	

			// A product never inserted has nothing to delete; the discard flag keeps onPause from
			// inserting it as the screen closes.
			if (mProductEditRowId != null && mProductEditRowId != -1) {
				myWarning = getText(R.string.pr_are_you_sure).toString(); 
				alertBoxDelete.setMessage(myWarning);  
				alertBoxDelete.show();
			} else {
				mDiscardNewProduct = true;
				finish();
			}

			break;

		case ACTIVITY_HELP:
			showHelpScreen();
			break;

		case ACTIVITY_LOGOUT:  

			// Result code 100 is returned to the caller for logout.
			setResult(100, null);
			finish();

			break;

		case ACTIVITY_ADD_BARCODE:
			{
	            // to refresh screen first
	            try {
					// Setting the form layout again matters when the full-size image view has
					// replaced it, and restoreState then refills the image and barcode.
					setContentView(R.layout.product_edit);
					restoreState();
				} catch (Exception e) {
					Utility.l("e", "=== ProductEdit.onMenuItemSelected(): error e=" + e);
				}
	            
	            addBarcode();
	            
	            break;
			}
			
		case ACTIVITY_ADD_IMG:
		{
			// to refresh screen first
            try {
				// Same refresh as for the barcode item, done before the image chooser opens.
				setContentView(R.layout.product_edit);
				restoreState();
			} catch (Exception e) {
				Utility.l("e", "=== ProductEdit.onMenuItemSelected(): error e=" + e);
			}
            
            addImg();
            
            break;
		}

		default:
		{
			result = super.onMenuItemSelected(featureId, item);
			break;
		}
		}

		return result;
	}


	private void showHelpScreen() {
		Intent i = new Intent(this, HelpScreen.class);
		i.putExtra("ScreenName", "ProductEdit");
		startActivity(i);
	}

	/**
	 * Starts the ZXing scan intent with the current product's id and name as extras, and the
	 * result comes back to onActivityResult under ACTIVITY_ADD_BARCODE. The install dialog is
	 * prepared first and shown only when no app handles the scan action.
	 */
	private void addBarcode()
	{
		AlertDialog.Builder downloadDialog = new AlertDialog.Builder(this);
		downloadDialog.setTitle("Warning!");
		downloadDialog.setMessage(R.string.download_zxind);
		downloadDialog.setIcon(R.drawable.app_warning_1);
		downloadDialog.setCancelable(false);
		
		// Set Positive Button
		String marketLink = mMainDbHelper.getMarketLink();
		// When the market link is exactly the bare search prefix, the dialog offers only OK; any
		// other link, null included, gets an Install button that opens the market search.
		if(marketLink != null && marketLink.equals("market://search?"))
		{
			downloadDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialogInterface, int i) {
					dialogInterface.cancel(); 
				}
			});
		}
		else
		{
			downloadDialog.setPositiveButton("Install", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialogInterface, int i) {
					gotoDownloadZXingScanner();  
				}
			});
			downloadDialog.setNegativeButton("I do not need scanner", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialogInterface, int i) {
					dialogInterface.cancel(); 
				}
			});
		}


		AlertDialog showDownloadDialog = downloadDialog.create();

		Utility.l("i", "=== ProductEdit.addBarcode(): mProductEditRowId=" + mProductEditRowId);

		try {
				Intent i = new Intent("com.google.zxing.client.android.SCAN");
				i.putExtra("tableToProcess", "Product");
				i.putExtra("currRowId", mCurrentProductId);
				i.putExtra("currName", mCurrentProductName);
				
				startActivityForResult(i, ACTIVITY_ADD_BARCODE);

		} catch (ActivityNotFoundException e) {

			Utility.l("i", "=== ProductEdit.addBarcode(): ActivityNotFoundException, need to install ZXing e=" + e);

			// This text replaces the message set from resources before the dialog is shown.
			String myWarning = "Barcode scanner app ZXbra not found. Please downlod free one.";
			showDownloadDialog.setMessage(myWarning);  
			showDownloadDialog.show();

		}
	}

	/**
	 * Asks any app that can return image content to pick one, and the chosen URI comes back to
	 * onActivityResult under ACTIVITY_MEDIA_CHOOSER. Without a handler the failure is only logged.
	 */
	private void addImg()
	{
		Utility.l("i", "=== ProductEdit.addImg(): mProductEditRowId=" + mProductEditRowId);

		try {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
	        startActivityForResult(
	        		Intent.createChooser(intent, "Select product's image:"),
	        		ACTIVITY_MEDIA_CHOOSER);

		} catch (ActivityNotFoundException e) {

			Utility.l("i", "=== ProductEdit.addImg(): ActivityNotFoundException, need to install AndExplorer e=" + e);

		}
	}

	/**
	 * Stores the picked image path in a helper row for the current product id and name, with no
	 * barcode. A local adapter hides the field of the same name and is opened and closed here; a
	 * SQL error is only logged.
	 */
	private void updateHelperTableWithSelectedImg(String path) {

		MainDbAdapter mMainDbHelper = null;

		try { 
			mMainDbHelper = new MainDbAdapter(this);
			mMainDbHelper.open();

			mMainDbHelper.createProductHelper(mCurrentProductId, mCurrentProductName, path, null);

		} catch (SQLException sqle)
		{
			Utility.l("e", "=== ProductEdit.updateHelperTableWithSelectedImg(): mCurrentProductId=" + mCurrentProductId + 
					", mCurrentProductName=" +  mCurrentProductName +
					",\n path=" +  path +			
					"\n sqle=" + sqle);
		}
		finally
		{
			if(mMainDbHelper != null)
				mMainDbHelper.close(); 
		}
	}

	/**
	 * Shows the stored thumbnail for the current product and sets the list height. The image view
	 * is made visible on every path; a bitmap and click listener are added only when the helper
	 * row holds a non-blank path that decodes.
	 */
	private void prepareImg() {
		LinearLayout productEditList = (LinearLayout) findViewById(R.id.productEditList);
		
		int scrH = Utility.ObjectEditHeight_WithImg(ProductEdit.this);
		
		
			ImageView image = (ImageView) findViewById(R.id.product_img);
			
			if(mCurrentProductName == null || mCurrentProductName.trim().equals("")) {

				image.setVisibility(View.VISIBLE);

			}
			else {
				Cursor c = mMainDbHelper.fetchProductHelperByName(mCurrentProductName); 

				if(c != null)
					startManagingCursor(c);

				if(c == null || c.getCount() <= 0) {
					image.setVisibility(View.VISIBLE);
				}
				else {
					// Throws if the helper cursor has no CH_PRODUCT_IMG column.
					int idx = c.getColumnIndexOrThrow("CH_PRODUCT_IMG");
					imgPath = c.getString(idx);

					
					if(imgPath == null || imgPath.trim().equals("")) {
						image.setVisibility(View.VISIBLE);
					}
					else {

						// Old bitmaps are recycled before decoding so repeated resumes keep no
						// extra pixel buffers; the view is cleared first so it never draws a
						// recycled thumbnail.
						if (bm != null) {
							bm.recycle();
						}
						
						if (newBm != null) {
							image.setImageBitmap(null);
							newBm.recycle();
						}

						// decodeFile returns null for a missing or unreadable file, which leaves
						// the image without a bitmap.
						bm = BitmapFactory.decodeFile(imgPath);
						newBm = null;
						
						if (bm != null) {
							// keep only a 70x70 thumbnail, the full bitmap is released
							newBm = Bitmap.createScaledBitmap(bm, 70, 70, true);
							// Only the 70x70 copy is kept. bm now refers to a recycled bitmap and
							// must not be drawn, unless it is already 70x70 and so is the copy.
							if (newBm != bm) bm.recycle();
							
							
							if (newBm != null) {
								image.setImageBitmap(newBm);
								image.setOnClickListener(myImageViewListener);
								image.setVisibility(View.VISIBLE); 
							}
						}
						
						scrH = Utility.ObjectEditHeight_WithImg(ProductEdit.this);
					}
				}
			}
			
		
		
		
		// Set list height
		productEditList.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, scrH));

	}

	/**
	 * Tapping the thumbnail saves the form, then replaces the whole content view with a plain
	 * ImageView of the picture. inSampleSize 2 halves width and height, so a 2000x1500 photo
	 * decodes at 1000x750, a quarter of the pixels. While this view is up, findViewById finds none
	 * of the form views, which is why restoreState checks for the list container.
	 */
	private View.OnClickListener myImageViewListener = new View.OnClickListener() {
		public void onClick(View v) {
			
			try {
				
				// save first
				saveProduct();

				if (bm != null) {
					bm.recycle();
				}

				// show the image at half resolution as the whole screen
				BitmapFactory.Options bfo = new BitmapFactory.Options();
				bfo.inSampleSize = 2;
				
				bm = BitmapFactory.decodeFile(imgPath,bfo);
				
				ImageView iv = new ImageView(getApplicationContext());
				iv.setImageBitmap(bm);
				iv.setOnClickListener(myImageViewListener2);
				setContentView(iv);
				
			} catch (Exception e) {
				Utility.l("e", "=== ProductEdit.myImageViewListener(): if complains about ListView- it's ok. Ignore it.\n e=" +  e);
			}
		}
	};

	/**
	 * Tapping the full-size image puts the form layout back and refills the image and barcode; any
	 * failure is only logged.
	 */
	private View.OnClickListener myImageViewListener2 = new View.OnClickListener() {
		public void onClick(View v) {
			
			try {
				
				setContentView(R.layout.product_edit);
				restoreState();
				
			} catch (Exception e) {
				Utility.l("e", "=== ProductEdit.myImageViewListener2(): error e=" +  e);
			}
			
		}
	};

	/**
	 * Reads an int field by name from the given class through reflection. The Class object is
	 * passed as the target, which the platform ignores only for static fields; getDeclaredField
	 * does not search superclasses.
	 */
	public int getFieldValue(String name, Class<?> obj)
			throws NoSuchFieldException, IllegalArgumentException,
			IllegalAccessException {
		Field field = obj.getDeclaredField(name);
		int value = field.getInt(obj);
		return value;
	}

	/**
	 * Blank or null scan results are ignored. Otherwise deleteProductByBarcode runs for the value
	 * before a helper row with the barcode and no image path is created for the current product,
	 * both through a separate adapter closed in finally.
	 */
	private void saveBarcode(String barcodeValue) {

		if(barcodeValue != null && barcodeValue.trim().length() > 0)
		{
			// Save in helper table
			MainDbAdapter mMainDbHelper = null;

			try { 
				mMainDbHelper = new MainDbAdapter(this);
				mMainDbHelper.open();

				mMainDbHelper.deleteProductByBarcode(barcodeValue);

				mMainDbHelper.createProductHelper(mCurrentProductId, mCurrentProductName, null, barcodeValue);

			} catch (SQLException sqle)
			{
				Utility.l("e", "=== ProductEdit.saveBarcode(): mCurrentProductId=" + mCurrentProductId + 
						", mCurrentProductName=" +  mCurrentProductName +
						", barcodeValue=" +  barcodeValue +			
						"\n sqle=" + sqle );
			}
			finally
			{
				if(mMainDbHelper != null)
					mMainDbHelper.close(); 
			}
		}
	}

	/**
	 * A null market link falls back to the bare search prefix, and the package query for the
	 * scanner is appended to whichever link is used.
	 */
	public void gotoDownloadZXingScanner() {

		String marketLink = mMainDbHelper.getMarketLink();
		if(marketLink == null)
			marketLink = "market://search?";


		Uri uri = Uri.parse(marketLink + "q=pname:com.google.zxing.client.android");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	/**
	 * Shows the barcode header and field only when the helper row for the current product name
	 * holds a non-blank barcode; every other case hides both. The stored value is also kept in
	 * prod_barcode.
	 */
	private void prepareBarcode() {
		
		TextView barcodeHeader = (TextView) findViewById(R.id.barcode_header);
		EditText barcodeET = (EditText) findViewById(R.id.barcode);
		if(mCurrentProductName == null || mCurrentProductName.trim().equals("")) {

			barcodeET.setVisibility(View.GONE);
			barcodeHeader.setVisibility(View.GONE);

		}
		else {
			Cursor c = mMainDbHelper.fetchProductHelperByName(mCurrentProductName); 

			if(c != null)
				startManagingCursor(c);

			if(c == null || c.getCount() <= 0) {
				barcodeET.setVisibility(View.GONE);
				barcodeHeader.setVisibility(View.GONE);
			}
			else {
				int idx = c.getColumnIndexOrThrow("CH_PRODUCT_BARCODE");
				prod_barcode = c.getString(idx);


				if(prod_barcode == null || prod_barcode.trim().equals("")) {
					barcodeET.setVisibility(View.GONE);
					barcodeHeader.setVisibility(View.GONE);
				}
				else {
					
					barcodeET.setText(prod_barcode);
					barcodeHeader.setVisibility(View.VISIBLE);
					barcodeET.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Sets the list height to the image-layout height from Utility on both branches; when no
	 * barcode or image view is visible, the image-and-barcode container is made visible.
	 */
	private void setListSize() {
		LinearLayout productImgBarcode = (LinearLayout) findViewById(R.id.productImgBarcode);
		LinearLayout productEditList = (LinearLayout) findViewById(R.id.productEditList);
		
		int scrH = Utility.ObjectEditHeight_WithImg(ProductEdit.this);
		
		TextView barcodeHeader = (TextView) findViewById(R.id.barcode_header);
		EditText barcodeET = (EditText) findViewById(R.id.barcode);

		ImageView image = (ImageView) findViewById(R.id.product_img);
		
		if((barcodeHeader != null && barcodeHeader.getVisibility() == View.VISIBLE)
		    || (barcodeET != null && barcodeET.getVisibility() == View.VISIBLE)
		    || (image != null && image.getVisibility() == View.VISIBLE)
		   )
			scrH = Utility.ObjectEditHeight_WithImg(ProductEdit.this);
		else
			productImgBarcode.setVisibility(View.VISIBLE);
		
		// Set list height
		productEditList.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, scrH));

	}
	
	/**
	 * Handles results from the scanner and the image chooser. A scan result is saved and the
	 * barcode views refreshed right away, while a picked image is only stored and the following
	 * onResume shows it through restoreState.
	 */
	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);

		Uri uri;

		switch (reqCode) {
		
		case ACTIVITY_ADD_BARCODE:
			if (resultCode == RESULT_OK) {
				String contents = data.getStringExtra("SCAN_RESULT");
				String format = data.getStringExtra("SCAN_RESULT_FORMAT");
				Utility.l("i",
						"=== ProductEdit.onActivityResult()-ACTIVITY_ADD_BARCODE: Scancode === Format: "
								+ format + "\nContents: " + contents + " ===");

				saveBarcode(contents);

				// Add Barcode
				prepareBarcode();

				// Set list size
				setListSize();

			} else if (resultCode == RESULT_CANCELED) {
				Utility.l("i", "=== ProductEdit.onActivityResult()-ACTIVITY_ADD_BARCODE: Scancode === Failed === ");
			}
			break;
			
		case ACTIVITY_MEDIA_CHOOSER:
			if (data != null) {
				Uri uri_new = data.getData();
				Utility.l("i",
						"=== ProductEdit.onActivityResult from Chooser:resultCode="
								+ resultCode + ", uri=" + uri_new);

				String[] projection = { MediaStore.Images.Media.DATA };
	
				if (resultCode == Activity.RESULT_OK && data != null) {
					Cursor cursor;
					uri = data.getData();
					Utility.l("i", "=== ProductEdit.onActivityResult uri=" + uri);
					
					if (uri != null) {
	
						String path = uri.toString();
						// A file URI is turned straight into a filesystem path. For other URIs the
						// MediaStore DATA column is queried, and if that yields nothing the URI
						// text itself is stored as the path.
						if (path.toLowerCase().startsWith("file://")) {
							// Selected file/directory path is below
							path = (new File(URI.create(path))).getAbsolutePath();
						} else {
							cursor = managedQuery(
									uri, projection, null,
									null, null);
							if (cursor != null) {
								startManagingCursor(cursor);
								int column_index = cursor
										.getColumnIndex(MediaStore.Images.Media.DATA);
								if (column_index >= 0 && cursor.moveToFirst())
									path = cursor.getString(column_index);
							}
						}
	
						Utility.l("i",
								"=== ProductEdit.onActivityResult path=" + path + 
								"\n mCurrentProductId=" + mCurrentProductId +
								"\n mCurrentProductName=" + mCurrentProductName);

						updateHelperTableWithSelectedImg(path);
					}
	
				} else {
					Utility.l("i",
							"=== ClientEdit.onActivityResult from ACTIVITY_ANDEXPLORER Pick completed: Back from pick with cancel status");
				}
			}
			break;

		}

	}	

}
