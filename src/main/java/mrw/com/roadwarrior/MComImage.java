/*
 * Shows the device's image thumbnails in a grid, opens a tapped one at reduced size, and through
 * the options menu stores the chosen image's file path in a database row named by the launching
 * intent's extras. onCreate reads the extras, builds the grid and its adapter, then fills the
 * adapter either from the array kept across a configuration change or from a background task that
 * decodes, scales and publishes each thumbnail one by one on the UI thread. Each loaded thumbnail
 * keeps its media store cursor row, which onItemClick uses to re-query the file path into
 * mImagePath. The first menu item then writes that path through MainDbAdapter and finishes with
 * RESULT_OK, while logout finishes with result code 100.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MComImage extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * The grid is both the initial content view and the view restored after a full-size image is
	 * dismissed, so its adapter and loaded thumbnails survive that swap.
	 */
	private GridView sdcardImages;
	private Display display;
	private ImageAdapter imageAdapter;

	/**
	 * Filled from the intent extras in onCreate; all three must be non-null for
	 * updateHelperTableWithSelectedImg to write anything.
	 */
	private String mTableToProcess = null;
	private String mTablesObjectRowId = null;
	private String mTablesObjectName = null;
	/**
	 * Stays null until a grid item is tapped and its file path is read from the media store.
	 */
	private String mImagePath = null;

	/**
	 * Consecutive menu IDs from Menu.FIRST; onCreateOptionsMenu adds them and onMenuItemSelected
	 * switches on them.
	 */
	private static final int ACTIVITY_SELECT = Menu.FIRST;
	private static final int ACTIVITY_HELP = Menu.FIRST + 1;
	private static final int ACTIVITY_LOGOUT = Menu.FIRST + 2;

	/**
	 * Attached to the full-size ImageView; putting the same grid instance back shows the
	 * thumbnails without reloading them.
	 */
	private View.OnClickListener myImageViewListener = new View.OnClickListener() {
		public void onClick(View v) {
			// go back to thumbnails view
			setContentView(sdcardImages);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* Get Extras data from previous intent */
		Intent i = getIntent();
		Bundle b = i.getExtras();
		// Without extras the three fields stay null, so choosing the first menu item later only
		// logs.
		if (b != null) {
			mTableToProcess = b.getString("tableToProcess");
			mTablesObjectRowId = b.getString("currRowId");
			mTablesObjectName = b.getString("currName");
		}

		// Has to come before setContentView; it enables the spinner that LoadImagesFromSDCard
		// shows and hides.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.sdcard);

		// Fetched before setupViews because the column count is derived from its width.
		display = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay();

		// setupViews creates imageAdapter, which loadImages needs through addImage, so this order
		// is required.
		setupViews();
		loadImages();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// cleanup
		GridView grid = sdcardImages;
		// Only the grid's currently attached child views are visited; each drawable's callback is
		// cleared so it no longer points back at its view.
		int count = grid.getChildCount();
		for (int i = 0, il = count; i < il; i++) {
			ImageView v = (ImageView) grid.getChildAt(i);
			BitmapDrawable d = (BitmapDrawable) v.getDrawable();
			d.setCallback(null);
		}
	}

	private void setupViews() {

		sdcardImages = (GridView) findViewById(R.id.sdcard);
		// Integer division by 95 pixels per column, e.g. a 480 px wide display gives 5 columns.
		sdcardImages.setNumColumns(display.getWidth() / 95);
		sdcardImages.setClipToPadding(false);
		sdcardImages.setOnItemClickListener(this);
		
		imageAdapter = new ImageAdapter(getApplicationContext());
		sdcardImages.setAdapter(imageAdapter);
	}

	private void loadImages() {
		// Holds the array from onRetainNonConfigurationInstance after a configuration change, and
		// null on a first start, which triggers a fresh load.
		final Object data = getLastNonConfigurationInstance();
		if (data == null) {
			new LoadImagesFromSDCard().execute();
		} else {
			final LoadedImage[] photos = (LoadedImage[]) data;
			// An empty retained array also restarts the task; the loop below then adds nothing.
			if (photos.length == 0) {
				new LoadImagesFromSDCard().execute();
			}
			for (LoadedImage photo : photos) {
				addImage(photo);
			}
		}
	}

	private void addImage(LoadedImage... value) {
		for (LoadedImage image : value) {
			imageAdapter.addPhoto(image);
			// Notified after every single photo, so the grid redraws as each thumbnail arrives.
			imageAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// Every photo in the adapter is kept, not only the grid's current child views.
		final int count = imageAdapter.getCount();
		// Returned to loadImages through getLastNonConfigurationInstance once the activity is
		// recreated.
		final LoadedImage[] list = new LoadedImage[count];

		for (int i = 0, il = count; i < il; i++) {
			list[i] = (LoadedImage) imageAdapter.getItem(i);
		}

		return list;
	}

	/**
	 * List-backed adapter whose positions are list indices, also used as item IDs.
	 */
	class ImageAdapter extends BaseAdapter {

		private ArrayList<LoadedImage> photos = new ArrayList<LoadedImage>();
		private Context mContext;

		public ImageAdapter(Context context) {
			mContext = context;
		}

		public void addPhoto(LoadedImage photo) {
			photos.add(photo);
		}

		public int getCount() {
			return photos.size();
		}

		public Object getItem(int position) {
			return photos.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Recycles convertView when given; scale type and padding are reapplied on every call so
		 * reused and new views look the same.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView iV;

			if (convertView == null) {
				iV = new ImageView(mContext);
			} else {
				iV = (ImageView) convertView;
			}

			// set image properties
			iV.setScaleType(ImageView.ScaleType.FIT_CENTER);
			iV.setPadding(8, 8, 8, 8);

			// now set the photo
			iV.setImageBitmap(photos.get(position).getBitmap());

			return iV;
		}

	}

	/**
	 * doInBackground runs off the UI thread; each publishProgress call reaches onProgressUpdate on
	 * the UI thread, which adds the image to the adapter.
	 */
	class LoadImagesFromSDCard extends AsyncTask<Object, LoadedImage, Object> {

		@Override
		protected void onPreExecute() {
			setProgressBarIndeterminateVisibility(true);
		}

		@Override
		protected Object doInBackground(Object... params) {

			try {
				// Set up an array of the Thumbnail Image ID column we want
				String[] projection = { MediaStore.Images.Thumbnails._ID };
				// Create the cursor pointing to the SDCard
				Cursor cursor = managedQuery(
						MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
						projection, // Which columns to return
						null, // Return all rows
						null, null);
				if (cursor != null) {
					startManagingCursor(cursor);

					// Get the column index of the Thumbnails Image ID
					int columnIndex = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Thumbnails._ID);
					int size = cursor.getCount();
					if (size > 0) {
						for (int i = 0; i < size; i++) {
							cursor.moveToPosition(i);
							int imageID = cursor.getInt(columnIndex);
							// The row's ID is appended to the thumbnails URI, e.g. ID 42 gives the
							// thumbnails content URI followed by /42.
							Uri uri = Uri.withAppendedPath(
									MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
									"" + imageID);
							// An IOException for one thumbnail is logged and the loop moves on to
							// the next row; any other exception ends the whole loop through the
							// outer catch.
							try {
								Bitmap bitmap = BitmapFactory
										.decodeStream(getContentResolver()
												.openInputStream(uri));
								if (bitmap != null) {
									// Every thumbnail is scaled to 70 x 70 pixels, whatever its
									// source size. A 70 x 70 source is the scaled bitmap itself.
									Bitmap scaledBitmap = Bitmap.createScaledBitmap(
											bitmap, 70, 70, true);
									// Recycling when both are the same object would destroy the
									// bitmap about to be published.
									if (scaledBitmap != bitmap) bitmap.recycle();

									if (scaledBitmap != null) {
										// The row index i is kept so a later tap can find the same
										// row in a new query.
										publishProgress(new LoadedImage(
												scaledBitmap, i));
									}
								}
							} catch (IOException e) {
								Utility.l("e",
										"=== MComImageError.LoadImagesFromSDCard.doInBackground():error fetching image.\n e="
												+ e);
							}
						}
					}
					
					stopManagingCursor(cursor);
					cursor.close();
				}// if
			}// try
			catch (Exception e) {
				Utility.l("e",
						"=== MComImageError.LoadImagesFromSDCard.doInBackground(): e="
								+ e);
			}

			// The result is not used; onPostExecute only hides the spinner.
			return null;
		}

		@Override
		public void onProgressUpdate(LoadedImage... value) {
			addImage(value);
		}

		@Override
		protected void onPostExecute(Object result) {
			setProgressBarIndeterminateVisibility(false);
		}
	}

	/**
	 * Pairs a scaled thumbnail with the cursor row it came from.
	 */
	private class LoadedImage {
		Bitmap mBitmap;
		// the thumbnail's row in the media store's cursor
		int mRow;

		LoadedImage(Bitmap bitmap, int row) {
			mBitmap = bitmap;
			mRow = row;
		}

		public Bitmap getBitmap() {
			return mBitmap;
		}
	}
	
	
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Only the file path column is needed to decode the full image.
		String[] projection = { MediaStore.Images.Thumbnails.DATA };
		// Create the cursor pointing to the SDCard
		Cursor cursor = managedQuery(
		    MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
		    projection, // Which columns to return 
		    null,       // Return all rows
		    null, 
		    null);

		// The thumbnail's cursor row is taken, which holds only while this query returns the
		// same rows in the same order as the one that filled the grid.
		if (cursor != null) {
			startManagingCursor(cursor);
			// Get the column index of the Thumbnails Image Path 
		    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA);

		    // Grid position and cursor row differ once any thumbnail failed to load, e.g. if row 3
		    // could not be decoded, grid position 3 holds row 4.
		    cursor.moveToPosition(((LoadedImage) imageAdapter.getItem(position)).mRow);
		    mImagePath = cursor.getString(columnIndex);

		    Utility.l("i", "=== MComImage.onItemClick():  mImagePath=" + mImagePath);
			FileInputStream fileStream = null;
			BufferedInputStream bufferedStream = null;
			boolean fileStreamOpen = false;
			boolean bufferedStreamOpen = false;
			try {
	            BitmapFactory.Options bfo=new BitmapFactory.Options();
	            // Decodes every other pixel in each direction, e.g. a 2000 x 1500 file becomes
	            // 1000 x 750.
	            bfo.inSampleSize=2; // 1/nth of original size, e.g. 2 = half of original image
	            Bitmap bm = BitmapFactory.decodeFile(mImagePath, bfo);
	            
				ImageView iv=new ImageView(getApplicationContext());
				iv.setImageBitmap(bm);
				iv.setOnClickListener(myImageViewListener);
				// The full image replaces the grid as content view; tapping it runs
				// myImageViewListener to bring the grid back.
				setContentView(iv);
				
			} catch (Exception e) {
				Utility.l("e",
						"=== MComImageError.onItemClick():error to show full screen image.\n e="
								+ e);
			}//try
			finally {
				try {
					if (bufferedStreamOpen)
						bufferedStream.close();
					if (fileStreamOpen)
						fileStream.close();
					
					// Runs in finally, so the cursor is released whether or not decoding
					// succeeded.
					stopManagingCursor(cursor);
					cursor.close();
					
				} catch (Exception e) {
				}//try
			}//try
		}//if

	
	}

	
	/**
	 * Adds the three items in menu order, each with a system icon.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		menu.add(0, ACTIVITY_SELECT, 0, R.string.vi_select).setIcon(
				android.R.drawable.ic_menu_crop);
		menu.add(0, ACTIVITY_HELP, 0, R.string.common_help).setIcon(
				android.R.drawable.ic_menu_help);
		menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout).setIcon(
				android.R.drawable.ic_menu_revert);
		return true;
	}

	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean status = false;

		switch (item.getItemId()) {
		case ACTIVITY_SELECT:

			// The database write happens before setResult and finish, so the caller sees the
			// result only after the path is stored.
			updateHelperTableWithSelectedImg();

			setResult(Activity.RESULT_OK);
			finish();
			status = true;
			break;

		case ACTIVITY_HELP:
			showHelpScreen();
			status = true;
			break;

		case ACTIVITY_LOGOUT:
			Intent mIntent = null;
			// Result code 100 with no data intent lets the caller tell logout apart from
			// RESULT_OK.
			setResult(100, mIntent);
			finish();
			status = true;
			break;

		default:
			status = super.onMenuItemSelected(featureId, item);
			break;
			
		}// switch

		return status;
		
	}// onMenuItemSelected

	private void updateHelperTableWithSelectedImg() {

		Bundle b = null;

		Intent i = getIntent();
		b = i.getExtras();
		b.putString("imgPath", mImagePath);

		// Table names are matched without regard to case, while MASTER and its row ID must match
		// exactly.
		if ((mTableToProcess != null && mTablesObjectRowId != null && mTablesObjectName != null)) {
			if (mTableToProcess.equalsIgnoreCase("Client")) {
				MainDbAdapter mMainDbHelper = null;

				try {
					mMainDbHelper = new MainDbAdapter(this);
					mMainDbHelper.open();
					mMainDbHelper.createClientHelper(mTablesObjectRowId,
							mTablesObjectName, mImagePath);

				} catch (SQLException sqle) {
					Utility.l("e",
							"=== MComImage.updateHelperTableWithSelectedImg(): mTablesObjectRowId="
									+ mTablesObjectRowId + ", mTablesObjectName="
									+ mTablesObjectName + ",\n mImagePath="
									+ mImagePath + "\n sqle=" + sqle);
				}// try

				finally {
					if (mMainDbHelper != null)
						mMainDbHelper.close();
				}// try
			}// if
			else if (mTableToProcess.equalsIgnoreCase("Product")) {
				MainDbAdapter mMainDbHelper = null;

				try {
					mMainDbHelper = new MainDbAdapter(this);
					mMainDbHelper.open();
					// Unlike the client and vendor helpers, the product helper takes a fourth
					// argument, passed as null.
					mMainDbHelper.createProductHelper(mTablesObjectRowId,
							mTablesObjectName, mImagePath, null);

				} catch (SQLException sqle) {
					Utility.l("e",
							"=== MComImage.updateHelperTableWithSelectedImg(): mTableToProcess="
									+ mTableToProcess + "\n mTablesObjectRowId="
									+ mTablesObjectRowId + ", mTablesObjectName="
									+ mTablesObjectName + ",\n mImagePath="
									+ mImagePath + "\n sqle=" + sqle);
				}// try

				finally {
					if (mMainDbHelper != null)
						mMainDbHelper.close();
				}// try
			}// if
			else if (mTableToProcess.equalsIgnoreCase("Vendor")) {
				MainDbAdapter mMainDbHelper = null;

				try {
					mMainDbHelper = new MainDbAdapter(this);
					mMainDbHelper.open();
					mMainDbHelper.createVendorHelper(mTablesObjectRowId,
							mTablesObjectName, mImagePath);

				} catch (SQLException sqle) {
					Utility.l("e",
							"=== MComImage.updateHelperTableWithSelectedImg(): mTableToProcess="
									+ mTableToProcess + "\n mTablesObjectRowId="
									+ mTablesObjectRowId + ", mTablesObjectName="
									+ mTablesObjectName + ",\n mImagePath="
									+ mImagePath + "\n sqle=" + sqle);
				}// try

				finally {
					if (mMainDbHelper != null)
						mMainDbHelper.close();
				}// try
			}// if
			else if (mTableToProcess.equals("MASTER") && mTablesObjectRowId.equals("MY_COMPANY_LOGO")) {
				MainDbAdapter mMainDbHelper = null;

				try {
					mMainDbHelper = new MainDbAdapter(this);
					mMainDbHelper.open();
					mMainDbHelper.setMyCompanyLogo(mImagePath);
					mMainDbHelper.close();

				} catch (SQLException sqle) {
					Utility.l("e",
							"=== MComImage.updateHelperTableWithSelectedImg(): mTableToProcess="
									+ mTableToProcess + "\n mTablesObjectRowId="
									+ mTablesObjectRowId + ", mTablesObjectName="
									+ mTablesObjectName + ",\n mImagePath="
									+ mImagePath + "\n sqle=" + sqle);
				}// try

				finally {
					if (mMainDbHelper != null)
						mMainDbHelper.close();
				}// try
			}// if
		}//if
		else {
			// Reached when any of the three extras is missing; nothing is written.
			Utility.l("e",
					"=== MComImage.updateHelperTableWithSelectedImg(): invalid data: mTableToProcess="
							+ mTableToProcess + ", mTablesObjectRowId="
							+ mTablesObjectRowId + ", \n mTablesObjectName="
							+ mTablesObjectName + ", mImagePath=" + mImagePath);
		}// if

	}// updateHelperTableWithSelectedImg

	private void showHelpScreen() {

		// Starts the help screen with ScreenName ViewImage; this activity stays on the back stack.
		Intent i = new Intent(this, HelpScreen.class);
		i.putExtra("ScreenName", "ViewImage");
		startActivity(i);
	}// showHelpScreen

}
