/*
 * Shows a product list with a 50x50 thumbnail, a name and a price per row, and returns the chosen
 * product to the caller. Names, prices, ids and optional image paths arrive as parallel arrays in
 * the intent extras; when no image array is given, setProductImg fills one from the database. A
 * background task then decodes and scales each image and publishes it to ImageAdapter, whose row
 * count equals the number of published images, so rows appear as thumbnails load. A tap returns
 * the product id and image path with RESULT_OK, and a long press opens ProductEdit for that
 * product. Empty or mismatched input returns id -1 at once.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class Catalog extends Activity {

	private ListView list;
	private ImageView mypic;
	/**
	 * Parallel to productNames by position; a negative id is passed to the image lookup as an
	 * empty string.
	 */
	private long[] productId;
	private String imgPath = "";
	/**
	 * One entry per position: a bundled drawable name starting with am_mrw_, a file path, or null
	 * or blank for the placeholder image.
	 */
	private String[] prodImgPath;
	private ImageAdapter imageAdapter;  
    private MainDbAdapter mMainDbHelper;

    private static final int ACTIVITY_HELP   = 2;
	private static final int ACTIVITY_LOGOUT = 3;
	private static final int ACTIVITY_VIEW_PRODUCT = 4;
	
	private String[] productNames;
	private String[] productPrice;
	/**
	 * Placeholder drawable used whenever a path is blank or decoding gives no bitmap.
	 */
	final int empty_img = android.R.drawable.checkbox_off_background;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	Intent i = getIntent(); 
    	Bundle b = i.getExtras();
    	// Without extras every array stays null, and the empty-catalog branch below runs.
    	if (b != null) {
    		productNames = b.getStringArray("productNames");
    		productPrice = b.getStringArray("productPrice");
    		productId = b.getLongArray("productId");
    		prodImgPath = b.getStringArray("prodImgPath"); // list of images
    	} 	
    	// An empty catalog still replies with RESULT_OK, productId -1 and a null image path, the
    	// same shape as a normal pick, so the caller gets a result rather than a cancel.
    	if (productNames == null || productNames.length == 0 ||
    		productId == null || productId.length == 0	 ){
			Toast.makeText(this, "Catalog is empty - no products defined yet.", Toast.LENGTH_LONG).show();
        	Intent x = new Intent(this, ProductEdit.class);
        	Bundle bundle = new Bundle();
        	bundle.putLong("productId",  -1);
        	bundle.putString("imgPath",  null);
        	x.putExtras(bundle);          	
        	setResult(RESULT_OK, x);               	
        	finish();               	
    	} else {
    		// Names and ids must line up by position; price lengths are not checked here, and
    		// getView guards each price it reads.
    		if (productNames.length != productId.length){
        		Toast.makeText(this, "Problem creating Catalog - try again", Toast.LENGTH_LONG).show();
            	Intent x = new Intent(this, ProductEdit.class);
            	Bundle bundle = new Bundle();
            	bundle.putLong("productId",  -1);
            	bundle.putString("imgPath",  null);
            	x.putExtras(bundle);          	
            	setResult(RESULT_OK, x);               	
            	finish();               		
    		} else {
    			if (prodImgPath == null) {
    				setProductImg();
    			}
    			// requestWindowFeature has to come before setContentView, or the platform throws;
    			// it enables the title spinner that the loader turns on and off.
    			requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
    			setContentView(R.layout.catalog_list);
    			// setupViews has to run before loadImages so that imageAdapter exists when the
    			// first thumbnail is published.
    			setupViews();
    			loadImages();
    		}  // if (productNames.length != productId.length)
    	} // if (productNames == null || productNames.length == 0) 		
    	
	} // onCreate
	
	/**
	 * Allocates one path slot per name, then for each position asks the database for the product's
	 * image by id and name; imgPath is left holding the last path looked up.
	 */
	public void setProductImg() {
    	int productNamesLen = productNames.length;
    	int productIdLen = productId.length;
    	prodImgPath = new String[productNamesLen];
    	
    	if ( productNamesLen==0 || productNamesLen != productIdLen) { 
    		return;
    	}
    		
    	String prodId;
		mMainDbHelper = new MainDbAdapter(this);
		mMainDbHelper.open();
	    for (int position=0; position < productNamesLen; position++){	    	
	    	String prodName = productNames[position]; // get product name by position 
	    	// Example: id 42 is passed as the string 42, and id -1 as an empty string.
	    	if ( productId[position] < 0) {
	    		prodId = "";
	    	} else {
	    		prodId = productId[position] + "";
	    	}
	    	if (prodImgPath[position] == null ) {
	    		imgPath = mMainDbHelper.getProdImgByProdId(prodId, prodName);
	    		prodImgPath[position] = imgPath;
	    	} else {
	    		imgPath = prodImgPath[position];
	    	}
	        Utility.l("i", "=== ImageListActivity.setProductImg(): position=" + position + ", imgPath=" + imgPath);    	
	    }	//  for (int position=0; 
		// The database stays open for the whole loop and is closed once after it.
		mMainDbHelper.close();
	    
	}
	
	private void setupViews()	{
		list = (ListView)findViewById(R.id.list);
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            	Intent i = new Intent(Catalog.this, ProductEdit.class);
            	Bundle bundle = new Bundle();
    			// The position comes from the list, whose row count follows the loaded images, so
    			// it is checked against productId before use; out of range, the reply carries id
    			// -1 and a null path.
    			if ( productId != null && productId.length > position) {
                	bundle.putLong("productId",  productId[position]);
                	bundle.putString("imgPath",  prodImgPath[position]);
          		} else {
                	bundle.putLong("productId",  -1);
                	bundle.putString("imgPath",  null);            			
            	}
            	i.putExtras(bundle);          	
            	setResult(RESULT_OK, i);               	
            	finish();               	
			}
		});
		
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
				long currentProdId;
            	// Opens ProductEdit with the row's id and a CATALOG PROCESS marker, and this
            	// screen stays open. Returning true consumes the long press, so no ordinary click
            	// follows it.
            	if (productId != null && productId.length > position) {
                	currentProdId = productId[position];
                	Intent i = new Intent(Catalog.this, ProductEdit.class);
                	i.putExtra("currRowId", currentProdId);
                	i.putExtra("callingProcess", "CATALOG PROCESS");
                	startActivityForResult(i, ACTIVITY_VIEW_PRODUCT);
            	} 
				return true;
			}
		});
		
		// The adapter's rows come from the loaded photos, not from productNames, so the list
		// starts empty.
		imageAdapter = new ImageAdapter(this);
		list.setAdapter(imageAdapter);
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results from the long-press ProductEdit are only logged; the list is not reloaded.
        Utility.l("i", "=== Catalog.onActivityResult(): resultCode=" + resultCode);
    }
    	

	private void loadImages()
	{
		// Loading starts unless a non-empty View array was handed over by a previous instance of
		// this activity.
		final Object data = getLastNonConfigurationInstance();
		if (data == null){
			new LoadImagesFromSDCard().execute();
		} else {
			final View[] row = (View[])data;
			if (row == null || row.length == 0) {
				new LoadImagesFromSDCard().execute();
			}
		}		
	}


    /**
     * Called on the UI thread through onProgressUpdate; each added photo raises getCount by one,
     * and the notify call redraws the list.
     */
    private void addImage(LoadedImage... value)
    {
        for (LoadedImage image : value) {
            imageAdapter.addPhoto(image);
            imageAdapter.notifyDataSetChanged();
        }
    }
	
	
	/**
	 * onPreExecute shows the title spinner, doInBackground decodes one thumbnail per product in
	 * order, onProgressUpdate appends each one to the adapter, and onPostExecute hides the
	 * spinner.
	 */
	class LoadImagesFromSDCard extends AsyncTask<Object, LoadedImage, Object> {
		private String filename="";
		
        @Override
        protected void onPreExecute() {
            setProgressBarIndeterminateVisibility(true);
        }

        @Override
        protected Object doInBackground(Object... params) {
            Bitmap bitmap = null;
            Bitmap newBitmap = null;
            
            // Both lengths are read once; positions past the end of prodImgPath are only logged
            // and publish nothing, so no row is added for them.
            int productNamesLen = Catalog.this.productNames.length;
        	int prodImgPathLen = Catalog.this.prodImgPath.length;   
        	Resources mRes = Catalog.this.getResources();
               
            try {
                for (int i = 0; i < productNamesLen; i++) {        		

                	if (i < prodImgPathLen ) {                		                		

                		filename = Catalog.this.prodImgPath[i];
                		Utility.l("i", "===Catalog.doInBackground(): productNames[" + i + "] =" + Catalog.this.productNames[i] + ", prodImgPath=" + filename);
                		
                		if (filename == null || filename.trim().equals("")) {
                			try { 
                				bitmap = BitmapFactory.decodeResource(mRes, empty_img);
                			} catch (Exception e){
                				Utility.l("e", "===Catalog.doInBackground(): e=" + e);        			
                			}                		
                		} else {
                			// Names starting with "am_mrw_" are bundled drawables, others are file paths
                			if ( filename.length() > 6 && filename.substring(0,7).equals("am_mrw_") ) {
                				try {
                					// The drawable id is read by reflection from the R.drawable
                					// field with exactly this name; a name with no such field
                					// throws and falls back to the placeholder. The length check
                					// above makes sure the seven-character substring exists.
                					int drValue = getFieldValue(filename, R.drawable.class);
                					bitmap = BitmapFactory.decodeResource(getResources(), drValue);
               					
                				} catch (Throwable  te){
                					try {
                						Utility.l("e", "===Catalog.doInBackground(): te=" + te); 
                						bitmap = BitmapFactory.decodeResource(mRes, empty_img);
                					} catch (Exception e){
                						Utility.l("e", "===Catalog.doInBackground(): e=" + e);        			
                					}
                				}                							
                			} else {                		
                				try {
                					// decodeFile returns null for a file it cannot read or decode,
                					// and the null check below then supplies the placeholder.
                					bitmap = BitmapFactory.decodeFile(filename);                        
                				} catch (Exception e) {
                					Utility.l("e", "=== Catalog.doInBackground(): e=" + e);                			
                				}                			
                			}                		
                		}
                		
                		// Every position that has a path slot ends up with some bitmap, so it
                		// publishes a row unless scaling fails.
                		if (bitmap == null) {
                			bitmap = BitmapFactory.decodeResource(mRes, empty_img);
                		}                	

                		// Scaled to a fixed 50x50 without keeping the aspect ratio; true enables
                		// filtering. The full-size source is recycled next to free its memory,
                		// unless it is already 50x50 and so is the scaled bitmap itself.
                		newBitmap = Bitmap.createScaledBitmap(bitmap, 50, 50, true);
                		if (newBitmap != bitmap) bitmap.recycle();
                   	
                		if (newBitmap != null) {
                			publishProgress(new LoadedImage(newBitmap));
                		}                		
                	} else {
                        Utility.l("i", "===Catalog.doInBackground(): productNames[" + i + "] =" + Catalog.this.productNames[i]);                		
                	} //  if (i < prodImgPathLen )
                }} catch (Exception e) {
		           e.printStackTrace();
       		   } catch (OutOfMemoryError e) {
            	   // a toast is shown from the UI thread
            	   runOnUiThread(new Runnable() {
            		   public void run() {
            			   Toast.makeText(Catalog.this, R.string.cat_out_of_memory, Toast.LENGTH_LONG).show();
            		   }
            	   });
       		   } 
            return null;
        }

        /**
         * Reads a static int field of the given class by name; passing the class object as the
         * target works because the instance argument is ignored for static fields.
         */
        public int getFieldValue(String name, Class<?> obj) //  to get R image from R.java
		  throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
		  Field field = obj.getDeclaredField(name);
		  int value = (Integer) field.getInt(obj);
		  return (value);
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
	
    private class LoadedImage {
        Bitmap mBitmap;

        LoadedImage(Bitmap bitmap) {
            mBitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }
    }		
	
    /**
     * Passes productNames to its superclass but overrides count and item lookup to use the photo
     * list, so position i shows the i-th published photo beside name i and price i.
     */
    class ImageAdapter extends ArrayAdapter<Object>
    {
        private ArrayList<LoadedImage> photos = new ArrayList<LoadedImage>();
        private Activity mContext;

        public ImageAdapter(Activity context)
        {
            super(context, R.layout.catalog_row, productNames);
            mContext = context;
        }

        public void addPhoto(LoadedImage photo)
        {
            photos.add(photo);
        }

        public int getCount()
        {
            return photos.size();
        }

        public Object getItem(int position)
        {
            return photos.get(position);
        }
        
        public long getItemId(int position)
        {
            return position;
        }
        
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A fresh row is inflated on every call instead of using convertView.
            View row = mContext.getLayoutInflater().inflate(R.layout.catalog_row, null);

            try {
	            // If a retained View array covers this position, its view is returned as it is,
	            // skipping the image and text setup below.
	            final Object dataLast = getLastNonConfigurationInstance();
	            if (dataLast != null) {
	    			final View[] rowLast = (View[])dataLast;	    			
	    			if (rowLast != null && rowLast.length > position){
		                row = rowLast[position];
		                return row;
	    			}
	            }
            } catch (Exception e) {
        		Utility.l("e", "=== Catalog.ImageAdapter.getView(): e=" + e);
            }
            
            mypic = (ImageView)row.findViewById(R.id.prodimg); 
            mypic.setImageBitmap(photos.get(position).getBitmap());

            TextView label=(TextView)row.findViewById(R.id.item);
            // A missing name or price shows a single space, so the row keeps its layout.
            if (productNames != null && productNames.length > position) {
            	label.setText(productNames[position]);
            } else {
            	label.setText(" ");
            }         
            TextView price=(TextView)row.findViewById(R.id.price);
            if (productPrice != null && productPrice.length > position) {
            	price.setText(productPrice[position]);
            } else {
            	price.setText(" ");
            }         
            return row;
        }
    }	
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(0, ACTIVITY_HELP, 0, R.string.common_help).setIcon(android.R.drawable.ic_menu_help);
        menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout).setIcon(android.R.drawable.ic_menu_revert);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {     
        case ACTIVITY_HELP:
         	showHelpScreen();
           	return true;
        case ACTIVITY_LOGOUT:
            // Logout replies with result code 100 and no data, which the caller can tell apart
            // from the RESULT_OK of a product pick.
            setResult(100, null);
        	finish();
           	return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }    

    private void showHelpScreen() {
        Intent i = new Intent(this, HelpScreen.class);
      	// The ScreenName extra names this screen as Catalog to HelpScreen.
      	i.putExtra("ScreenName", "Catalog");
        startActivity(i);
    }	
}
