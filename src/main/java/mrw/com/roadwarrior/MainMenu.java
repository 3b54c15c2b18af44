package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Displays available roadwarrior activities
 *
 */
public class MainMenu extends Activity {

    /* ************************************************************************ */

    private static final int ACTIVITY_HELP           = 1;
    /**
     * These values serve as menu item ids and as request codes checked in onActivityResult, so
     * each must stay unique.
     */
    private static final int ACTIVITY_LOGOUT         = 2;
    private static final int ACTIVITY_ORDER          = 3;
    private static final int ACTIVITY_MY_FILES       = 4;
    private static final int ACTIVITY_TOOLS          = 5;
    private static final int ACTIVITY_CUSTOMIZE      = 6;
    private static final int ACTIVITY_SYSTEM      = 7;

    /**
     * Stays null when the demo has expired, because onCreate finishes before opening it; onDestroy
     * depends on that null check.
     */
    MainDbAdapter mMainDbHelper;

    /* ************************************************************************ */

    /**
     * Called when the activity is first created. This is where you should do all
     * of your normal static set up: create views, bind data to lists, and so on.
     * This method is passed a Bundle object containing the activity's previous
     * state, if that state was captured. Always followed by onStart().
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);
        // Brought forward by Utility.logout(): the logout goes on, back to the start.
        if (getIntent().getIntExtra("exit", 0) == Utility.LOGOUT_PROCESS) {
        	finish();
        	return;
        }

        // When the demo has expired, the activity finishes without opening the database or wiring
        // any button.
        if (Utility.DemoExpired()) {
        	Toast.makeText(this, "Demo version Expired", Toast.LENGTH_LONG).show();
        	finish();
        }else {

        	mMainDbHelper = new MainDbAdapter(this);
        	// open DB
        	mMainDbHelper.open();

        	setAppVariables();

        	// create order entry action
        	Button orderentryButton = (Button) findViewById(R.id.orders);
        	// The order button shows the stored document type instead of a fixed label;
        	// onActivityResult re-reads it after Customize returns.
        	String currDocType = mMainDbHelper.getDocumentType();
        	orderentryButton.setText(currDocType);
        	orderentryButton.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View view) {
        			orderentry();
        		}
        	});

        	// create my files action
        	Button housekeepingButton = (Button) findViewById(R.id.myfiles);
        	housekeepingButton.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View view) {
        			myFiles();
        		}
        	});

        	// create customize action
        	Button customizeButton = (Button) findViewById(R.id.customize);
        	customizeButton.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View view) {
        			customize();
        		}
        	});

        	// create tools action
        	Button toolsButton = (Button) findViewById(R.id.tools);
        	toolsButton.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View view) {
        			tools();
        		}
        	});

        	// create about app action
        	Button sysinfoButton = (Button) findViewById(R.id.sys_info);
        	sysinfoButton.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View view) {
        			sysInfo();
        		}
        	});
        	/* show the trial notes and the buy button depending on the app version:
        	   1 - Full featured version with limitations */
        	final Button buymeButton = (Button) findViewById(R.id.buyme);
        	final TextView trialText1 = (TextView) findViewById(R.id.trialText1);
        	final TextView trialText2 = (TextView) findViewById(R.id.trialText2);
    		// Values 1 and 2 both show the trial notes, the used-document count and the buy
    		// button; any other value hides all three.
    		int appVersion = mMainDbHelper.getPaidTrialApp();
        	if (appVersion == 1) {
        		// With 12 orders stored, the second note ends with "Limit 50 documents, 12 used".
        		int count = mMainDbHelper.getTotalOrders();
        		String text2 = "Full featured version with limitations:\n1. Document will not be attached to email\n2. Limit 50 documents, " +
        				count + " used";
        		trialText1.setVisibility(View.VISIBLE);
        		trialText2.setText(text2);
        		trialText2.setVisibility(View.VISIBLE);		
        		buymeButton.setVisibility(View.VISIBLE);
        	// 2 - Full featured version with limitations
            }else if(appVersion == 2) {
        		int count = mMainDbHelper.getTotalOrders();
        		String text2 = "Full featured version with limitations:\n1. Document will not be attached to email\n2. Limit 50 documents, " +
        				count + " used";
        		trialText1.setVisibility(View.VISIBLE);
        		trialText2.setText(text2);		
        		trialText2.setVisibility(View.VISIBLE);		
        		buymeButton.setVisibility(View.VISIBLE);
        	// any other value - registered version
            }else{
            		trialText1.setVisibility(View.GONE);
            		trialText2.setVisibility(View.GONE);
                buymeButton.setVisibility(View.GONE);
            }
            // Buy the app if it is demo
        	buymeButton.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View view) {
        			gotoBuyMyApp();
        		}
        	});
    	} // endif if (Utility.DemoExpired())
    } // End OnCreate (Bundle savedInstanceState)

    /* ************************************************************************ */

    /**
     * Initialize the contents of the option menu
     *
     * @param menu is the container of menu items
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Both items use group 0 and order 0, and their ids are the same constants used as request
        // codes.
        menu.add(0, ACTIVITY_HELP, 0, R.string.common_help)
                .setIcon(android.R.drawable.ic_menu_help);
        menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout)
                .setIcon(android.R.drawable.ic_menu_revert);

        return true;
    }

    /* ************************************************************************ */

    /**
     * Handles a click on a menu action item
     *
     * @param featureID is the feature id to use
     * @param menuItem is the menu item that was selected
     */
    @Override
    public boolean onMenuItemSelected(final int featureID, final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case ACTIVITY_HELP:
                showHelpScreen();
                return true;

            case ACTIVITY_LOGOUT:
                // Logout only finishes this activity.
                finish();
                return true;
        }

        // Ids not handled here fall through to the platform's default handling.
        return super.onMenuItemSelected(featureID, menuItem);
    }

    /* ************************************************************************ */

    /**
     * Opens the order menu
     */
    private void orderentry() {
        Intent i = new Intent(MainMenu.this, OrderMenu.class);
        startActivityForResult(i, ACTIVITY_ORDER);
    }

    /* ************************************************************************ */

    /**
     * Show app help screen
     */
    private void showHelpScreen() {
        Intent i = new Intent(MainMenu.this, HelpScreen.class);
        i.putExtra("ScreenName", "MainMenu");

        startActivity(i);
    }

    /* ************************************************************************ */

    /**
     * Opens the housekeeping screen
     */
    private void myFiles() {
        Intent i = new Intent(MainMenu.this, Housekeeping.class);
        startActivityForResult(i, ACTIVITY_MY_FILES);
    }

    /* ************************************************************************ */

    /**
     * Opens the tools screen
     */
    private void tools() {
        Intent i = new Intent(MainMenu.this, Tools.class);
        startActivityForResult(i, ACTIVITY_TOOLS);
    }

    /* ************************************************************************ */

    /**
     * Opens the customize screen
     */
    private void customize() {
        Intent i = new Intent(MainMenu.this, Customize.class);
        startActivityForResult(i, ACTIVITY_CUSTOMIZE);
    }

    /* ************************************************************************ */

    /**
     * Opens the sys Info screen
     */
    private void sysInfo() {
        Intent i = new Intent(MainMenu.this, AboutApp.class);
        startActivityForResult(i, ACTIVITY_SYSTEM);
    }

    /* ************************************************************************ */

    /**
     * Hook for app-wide settings; currently does nothing
     */
    private void setAppVariables() {
    }

    /* ************************************************************************ */
    /**
     * Opens the market page of the paid version. If no market link
     * is stored a default one is used
     */
    public void gotoBuyMyApp() {
        String market = mMainDbHelper.getMarketLink();
        if (market == null) market = "market://search?";
    	market = market + "q=pname:mrw.com.roadwarierbase";
    	
    	Utility.l("i", "++++++++++++++++++"+market);
    	Utility.l("i", "++++++++++++++++++market://search?q=pname:mrw.com.roadwarierbase");
        
    	Uri uri = Uri.parse(market); 
    	// startActivity throws ActivityNotFoundException if no installed app handles this URI.
    	Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
    	startActivity(intent);
    }

    /* ************************************************************************ */
    /**
     * Handles the results of the started screens
     */

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        switch (reqCode) {
            case ACTIVITY_HELP:
                break;
            // Customize may change the document type, so the order button label is read again from
            // the database.
            case ACTIVITY_CUSTOMIZE:
                // get action name for the main screen button
                Button orderentryButton = (Button) findViewById(R.id.orders);
                if (mMainDbHelper == null) {
                	// open DB
                	mMainDbHelper.open();
                }
                String currDocType = mMainDbHelper.getDocumentType();
               	orderentryButton.setText(currDocType);
                setAppVariables();
                // close this screen on the restart result code
                if (resultCode == 100) {
    	    		finish();
                }		    
                break;
            default:
                // close this screen on the restart result code
                if (resultCode == 100) {
	    		finish();
                }		    
                break;
        }
    }

    /* ************************************************************************ */

    /**
     * Activity will finish all cleanup (i.e. of threads, cursors, etc.) before
     * Activity.onDestroy() returns, so the platform doesn't need to try and
     * kill the process itself before that happens.
     */
    @Override
    public void onDestroy() {
	// Skipped when onCreate finished early on an expired demo and never opened the database.
	if (mMainDbHelper != null) {
    	    mMainDbHelper.close();
	}
        super.onDestroy();
    } // End onDestroy()
}
