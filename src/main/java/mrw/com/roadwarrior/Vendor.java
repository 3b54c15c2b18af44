/*
 * A list screen of vendors read through MainDbAdapter, opened in onCreate and closed in onDestroy.
 * The options menu adds a vendor, shows help, or logs out. A long press offers delete, and tapping
 * a row opens VendorEdit with that row's id. Result code 100, the value of Utility.LOGOUT_PROCESS,
 * is passed up and finishes this screen, so a logout unwinds the whole stack. Any other result
 * refreshes the list.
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

public class Vendor extends ListActivity {
    /**
     * Request codes for VendorEdit. onActivityResult treats both the same way.
     */
    private static final int ACTIVITY_CREATE = 101;
    private static final int ACTIVITY_EDIT   = 102;
    
    
    /**
     * Menu ids counted up from Menu.FIRST so the options and context menus never clash.
     */
    private static final int INSERT_ID = Menu.FIRST;
    private static final int DELETE_ID = Menu.FIRST + 1;
    private static final int ACTIVITY_HELP = Menu.FIRST + 2;
    private static final int ACTIVITY_LOGOUT = Menu.FIRST + 3;
    
    private MainDbAdapter   mMainDbHelper;

	private SimpleCursorAdapter vendors;
	private Cursor vendorsCursor;
    
	/**
	 * Set only by fillData: false when the vendor query returns no cursor, true otherwise even
	 * when the table has no rows.
	 */
	private boolean mVendorExists = false;

    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {    
            setContentView(R.layout.vendor_list);  // ---> vendor screen

            
            // ***  D B   S E T   U P ***********  	
            //  open DB

            mMainDbHelper =  new MainDbAdapter(this);
            // The database must be open before fillData queries it. Any failure here is only
            // logged and leaves the screen without an adapter.
            mMainDbHelper.open();
            fillData();
                
            registerForContextMenu(getListView());
        }

        catch (Exception e)
    	{   Utility.l("e", "=== Vendor.onCreate(): e=" + e.getMessage());   }
    }
        
    
        
    private void fillData() {
        vendorsCursor = mMainDbHelper.fetchAllVendor();

        // A null cursor is treated as a missing vendor table; createVendor then refuses to open
        // the editor.
        if ( vendorsCursor == null )
        {
        	//  DB does not exist
        	 mVendorExists = false;
        }
        else
        {
        	// The activity now manages the cursor's lifecycle, so each fillData call registers a
        	// fresh one.
        	startManagingCursor(vendorsCursor);
        	if ( vendorsCursor.getCount() > 0 )
        	{ mVendorExists = true; }
   		    else
   		    { mVendorExists = true; } // --> Table exists
        }
        
        
        if (mVendorExists)
        {
            String vendorName = "NAME";
		    // Binds to the stored column name, "_NAME", produced by masageColName.
		    String wrkColName = Utility.masageColName(vendorName);
		    
            String[] from;
            from = new String[] {wrkColName};
            int[] to = new int[] {R.id.vendorname};
        
       
            // Now create a cursor adapter and set it to display using our row
            vendors =
                    new SimpleCursorAdapter(this, R.layout.vendor_row, vendorsCursor, from, to);
            setListAdapter(vendors);
        }
    }
    
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        
        menu.add(0, INSERT_ID, 0, R.string.vn_menu_insert).setIcon(android.R.drawable.ic_menu_add); 
        menu.add(0, ACTIVITY_HELP, 0, R.string.common_help).setIcon(android.R.drawable.ic_menu_help);
        menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout).setIcon(android.R.drawable.ic_menu_revert);
        return true;
    }    

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
        
        case INSERT_ID:
            createVendor();
            return true;
            
        case ACTIVITY_LOGOUT:
        	setResult(100, null);
       		finish();            
       		return true;
       		
        case ACTIVITY_HELP:
        	showHelpScreen();
       		return true;    		      		
        }
        
        return super.onMenuItemSelected(featureId, item);    
    }
    
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.add(0, DELETE_ID, 0, R.string.vn_menu_delete);
    }   

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch(item.getItemId()) {
        case DELETE_ID:
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            // info.id is the adapter's row id, taken from the cursor's _id column. The list is
            // re-queried right after so the deleted row disappears.
            mMainDbHelper.deleteVendor(info.id);
            fillData();
            return true;
        }
        return super.onContextItemSelected(item);
    }    
    
    
    private void createVendor() {
    // With no vendor table the helper is closed and a toast explains why, instead of opening the
    // editor.
    if (!mVendorExists)
    {
    	if (mMainDbHelper != null)
    	{
    		mMainDbHelper.close();
    	}
    	
    	Toast.makeText(this, getText(R.string.vn_db_notexist) + " " + getText(R.string.cl_db_notexist_2), Toast.LENGTH_LONG).show();
    	
    	return;
    }	

        
    	Intent i = new Intent(this, VendorEdit.class);
        startActivityForResult(i, ACTIVITY_CREATE);
    }
    
    private void showHelpScreen() {
    	
        Intent i = new Intent(this, HelpScreen.class);
        i.putExtra("ScreenName", "Vendor");
        startActivity(i);
    }    

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Intent i = new Intent(this, VendorEdit.class);
        // Passes the tapped row's id as a long extra, which VendorEdit reads under "currRowId".
        i.putExtra("currRowId", id);
        startActivityForResult(i, ACTIVITY_EDIT);
    }    

    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        
        // Any other result code, including a cancel, re-queries so edits and additions show up.
        if (resultCode == 100)
        { setResult(100, null); finish(); }
        else
        { fillData(); }
    	
    }        
    @Override
    public void onDestroy() {   	
        // Null when onCreate failed before the helper was built.
        if (mMainDbHelper != null) {
            mMainDbHelper.close();
        }
        
        super.onDestroy();
    }
    
    
 }
