/*
 * Shows the housekeeping layout with a clients button that opens the Client activity for a result.
 * It also adds an options menu with help and logout entries. Help opens HelpScreen with this
 * screen's name, and logout finishes with result code 100 for the caller. The activity keeps no
 * state of its own.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class ClientProcessMenu extends Activity 
{
    	
    	/**
    	 * Request code used when starting Client.
    	 */
    	private static final int ACTIVITY_LIST_EDIT = 1;

        /**
         * These constants serve both as the menu item ids and as the switch labels in
         * onMenuItemSelected.
         */
        private static final int ACTIVITY_HELP = 101;
        private static final int ACTIVITY_LOGOUT = 103;
    	
        @Override
    	public void onCreate(Bundle savedInstanceState) 
	    {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.housekeeping);
	        Button lbutton;
	
	        lbutton = (Button) findViewById(R.id.clients);
	        lbutton.setOnClickListener(new View.OnClickListener() 
	        {
                public void onClick(View view) 
                {
                	clients();
                }
	        });
	    }
	
	
		public void clients() 
		{
	        Intent i = new Intent(this, Client.class);
	        startActivityForResult(i, ACTIVITY_LIST_EDIT);
	    }
		
		  @Override
		    public boolean onCreateOptionsMenu(Menu menu) 
		    {
		        super.onCreateOptionsMenu(menu);

		        // Both items are in group 0 with no set order, so they appear in the order they
		        // are added.
		        menu.add(0, ACTIVITY_HELP, Menu.NONE, R.string.common_help).setIcon(android.R.drawable.ic_menu_help);
		        menu.add(0, ACTIVITY_LOGOUT, Menu.NONE, R.string.common_logout).setIcon(android.R.drawable.ic_menu_revert);

		        return true;
		    }
		    
		    @Override
		    public boolean onMenuItemSelected(int featureId, MenuItem item) 
		    {
		        switch (item.getItemId()) 
		        {
		            case ACTIVITY_HELP:
		                showHelpScreen();
		                return true;

		            case ACTIVITY_LOGOUT:
		               // result code 100 signals a user logout
		               setResult(100, null);
		               finish();
		               return true;
		                
		        }

		        // Any other item falls through to the framework's default handling.
		        return super.onMenuItemSelected(featureId, item);
		    }
		    
		    
		    
		    private void showHelpScreen() 
		    {
		        Intent i = new Intent(this, HelpScreen.class);
		        // The screen name is passed under the key "ScreenName".
		        i.putExtra("ScreenName", "ClientProcess");
		        startActivity(i);
		        return;
		    }
		    
		    
		    @Override
			public void onDestroy()
		    {
		        super.onDestroy();
		    }
		    

}
