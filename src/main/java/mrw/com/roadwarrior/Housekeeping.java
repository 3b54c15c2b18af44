/*
 * Presents the housekeeping menu: each button starts the client, product, vendor, restock-scan or
 * file manager screen, and the options menu offers help and logout. onCreate reads the vendor
 * option from the main database to decide whether the vendor button is shown. A result code of 100
 * means logged out; it is set on logout and passed back up whenever a child screen returns it, so
 * the whole chain of screens closes.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

/* Housekeeping menu
 * 
 * Choose one of the major houskeeping activities.
 * 
 * 
 */
public class Housekeeping extends Activity {
	/**
	 * Request codes for child screens and ids for options menu items share this set of constants;
	 * ACTIVITY_HELP and ACTIVITY_LOGOUT serve as menu item ids.
	 */
	private static final int ACTIVITY_HELP		= 101;
	private static final int ACTIVITY_CLIENT	= 103;
	private static final int ACTIVITY_PRODUCT	= 104;
	private static final int ACTIVITY_VENDOR	= 105;
	private static final int ACTIVITY_LOGOUT	= 102;
	private static final int ACTIVITY_DATABASE	= 105;
	private MainDbAdapter		mMainDbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.housekeeping_new);

        // Clients
        Button clientsButton = (Button) findViewById(R.id.clients);
        clientsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	client();
            }
        });

        // Products
        Button productsButton = (Button) findViewById(R.id.products);
        productsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	product();
            }
        });
        
        // Vendors
        final Button vendorssButton = (Button) findViewById(R.id.vendors);
        vendorssButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	vendor();
            }
        });
        
        // Restock scan
        Button restockButton = (Button) findViewById(R.id.restock);
        restockButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	restock();
            }
        });

        // File Manager
        Button dbButton = (Button) findViewById(R.id.file_manager);
        dbButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	fileManager();
            }
        });
                
        // Do we do vendor options or not?  If not no reason to offer it to the client... 
        mMainDbHelper = new MainDbAdapter(this);
        // The database is opened only long enough to read the vendor option and is closed again
        // before onCreate returns.
        mMainDbHelper.open();
        String currVendorOpt = mMainDbHelper.getVendorOption();
        // Only Y, in either case, shows the button; null or any other value hides it with GONE so
        // it takes no layout space.
        if (currVendorOpt != null && currVendorOpt.equalsIgnoreCase("Y")) {
        	vendorssButton.setVisibility(View.VISIBLE);
        } else {
        	vendorssButton.setVisibility(View.GONE);
        }
        mMainDbHelper.close();
    }
    
     @Override
 	public boolean onCreateOptionsMenu(Menu menu) {
 		super.onCreateOptionsMenu(menu);

 		menu.add(Menu.NONE, ACTIVITY_HELP, Menu.NONE, R.string.common_help)
 		.setIcon(android.R.drawable.ic_menu_help);
 		menu.add(Menu.NONE, ACTIVITY_LOGOUT, Menu.NONE, R.string.common_logout)
 		.setIcon(android.R.drawable.ic_menu_revert);

 		return true;
 	}

 	@Override
 	public boolean onMenuItemSelected(int featureId, MenuItem item) {
 		switch (item.getItemId()) {
 		case ACTIVITY_HELP:
 			showHelpScreen();
 			return true;
 		case ACTIVITY_LOGOUT:
 			// 100 = logged out
 			setResult(100, null);
 			finish();
 			return true;
 		default:
 			break;
 		}

 		return super.onMenuItemSelected(featureId, item);
 	}
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 100 = logged out, pass it on
		if (resultCode == 100) {
			setResult(100, null);
			finish();
		}
	}
    
   private void showHelpScreen() {
		Intent i = new Intent(this, HelpScreen.class);
		i.putExtra("ScreenName", "Housekeeping");
		startActivity(i);
    }
    
  	/**
  	 * Started without a result, so a logout inside the scan screen is not passed back through
  	 * onActivityResult.
  	 */
  	public void restock () {
		Intent i = new Intent(this, Scancode.class);
		startActivity(i);	
	}

  	public void client () {
		Intent i = new Intent(this, Client.class);
		startActivityForResult(i, ACTIVITY_CLIENT);	
	}
  	
  	public void product () {
		Intent i = new Intent(this, Product.class);
		startActivityForResult(i, ACTIVITY_PRODUCT);	
	}
  	
  	public void vendor () {
		Intent i = new Intent(this, Vendor.class);
		startActivityForResult(i, ACTIVITY_VENDOR);	
	}
  	
  	public void fileManager() {
  		Intent i = new Intent(this, FileManager.class);
  		startActivityForResult(i, ACTIVITY_DATABASE);
  	}
  	
}
