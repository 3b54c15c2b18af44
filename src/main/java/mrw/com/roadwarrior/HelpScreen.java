/*
 * Shows help text for the screen that launched it: onCreate reads the screen name from the intent
 * and inflates the help layout, then fillData maps that name to a string resource and puts it in
 * the help text view. Unknown names get a generic message that includes the name.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

/* Help screen
 * 
 * Show the help text from the string resources for the calling screen
 */
public class HelpScreen extends Activity {
	private static final String COMMON_HELP_1 = "Help for '";
	private static final String COMMON_HELP_2 = "' is comming soon.";
	private static final String COMMON_HELP = "Help for that page is comming soon.";
	private String mScreenName;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent i = getIntent();
        // The launching intent must carry an extras bundle; a missing ScreenName key leaves
        // mScreenName null, which fillData handles.
        mScreenName = i.getExtras().getString("ScreenName");
        
        setContentView(R.layout.help_page);
        
        // Runs after setContentView because fillData looks up the help text view in the inflated
        // layout.
        fillData();
    }
   
    private void fillData () {
 		TextView myHelpText = (TextView) findViewById(R.id.helpText);
		String helpStr;
		Resources res = this.getResources();
		// With no name or no resources, the shared message is shown without any lookup.
		if (mScreenName == null || res == null) {
			helpStr = COMMON_HELP;
		} else if (mScreenName.equals("Login")) {
			helpStr = res.getString(R.string.help_login);
		} else if (mScreenName.equals("MainMenu")) {
			helpStr = res.getString(R.string.help_main_menu);
		} else if (mScreenName.equals("Customize")) {
			helpStr = res.getString(R.string.help_customize);
		} else if (mScreenName.equals("AboutApp")) {
			helpStr = res.getString(R.string.help_about_app);
		} else if (mScreenName.equals("ViewImage")) {
			helpStr = res.getString(R.string.help_view_image);
		} else if (mScreenName.equals("Catalog")) {
			helpStr = res.getString(R.string.help_catalog);
		} else if (mScreenName.equals("OrderMenu")) {
			helpStr = res.getString(R.string.help_order_menu);
		} else if (mScreenName.equals("OrderNewEdit")) {
			helpStr = res.getString(R.string.help_new_edit);
		} else if (mScreenName.equals("OrderList")) {
			helpStr = res.getString(R.string.help_order_list);
		} else if (mScreenName.equals("OrderSearch")) {
			helpStr = res.getString(R.string.help_order_search);
		} else if (mScreenName.equals("Housekeeping")) {
			// The Housekeeping screen's name maps to the help_my_files_menu resource.
			helpStr = res.getString(R.string.help_my_files_menu);
		} else if (mScreenName.equals("Client")) {
			helpStr = res.getString(R.string.help_client_list);
		} else if (mScreenName.equals("ClientEdit")) {
			helpStr = res.getString(R.string.help_client_edit);
		} else if (mScreenName.equals("Product")) {
			helpStr = res.getString(R.string.help_product_list);
		} else if (mScreenName.equals("ProductEdit")) {
			helpStr = res.getString(R.string.help_product_edit);
		} else if (mScreenName.equals("Vendor")) {
			helpStr = res.getString(R.string.help_vendor_list);
		} else if (mScreenName.equals("VendorEdit")) {
			helpStr = res.getString(R.string.help_vendor_edit);
		} else if (mScreenName.equals("PriceCalc")) {
			helpStr = res.getString(R.string.help_price_calc);
		} else {
			// For example, a name of Reports shows: Help for 'Reports' is comming soon.
			helpStr = COMMON_HELP_1 + mScreenName + COMMON_HELP_2;
		}
		myHelpText.setText(helpStr);
    }

}
