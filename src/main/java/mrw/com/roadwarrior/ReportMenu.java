/*
 * Offers a menu of report buttons, each starting a report activity with an integer reportType
 * extra. onCreate first calls checkForRestrictions, which opens the database helper that stays in
 * mMainDbHelper until onDestroy closes it. If that call returns a message, the message is shown
 * and no button is wired. A result code of 100 works as a logout signal: the Logout option sets it
 * and finishes, and onActivityResult passes the same code on when a returning activity reports it.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ReportMenu extends Activity {
	/**
	 * Item ids for the options menu, matched by onMenuItemSelected to pick help or logout.
	 */
	private static final int ACTIVITY_HELP   = 101;
	private static final int ACTIVITY_LOGOUT = 102;
	private MainDbAdapter mMainDbHelper;
	
	private String currDocType;

 	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_menu);

       String restrictions = checkForRestrictions();

        TextView trialText  = (TextView)findViewById(R.id.trialExceeded);
        Button dailyRpt  = (Button)findViewById(R.id.daily);
        Button range_Rpt = (Button)findViewById(R.id.date_range);
        Button monthlyRpt = (Button)findViewById(R.id.monthly);
        Button client_Rpt = (Button)findViewById(R.id.client);
        Button daily_Prod_Rpt = (Button)findViewById(R.id.daily_prod);
     
        Button transSummaryRpt = (Button)findViewById(R.id.fin_rpt_1);
        // With a restriction message the buttons still appear but get no click listeners, so
        // tapping them does nothing.
        if (restrictions != null) {
        	trialText.setText(restrictions);
        	trialText.setVisibility(TextView.VISIBLE);
        }else {
        	trialText.setVisibility(TextView.GONE); 
            
            dailyRpt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	dailyRpt();

                }
            });
            range_Rpt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	rangeDateRpt();

                }
            });
            
            monthlyRpt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	monthlyRpt();

                }
            });
            
            client_Rpt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	clientRpt();

                }
            });
            
            daily_Prod_Rpt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dailyProdRpt();

                }
            });
            
            transSummaryRpt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	Utility.l("i", "=== ReportMenu.transSummaryButton.onClick(): I am here" );
                	finRpt1();

                }
            });
        }
        
    }
 	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(0, ACTIVITY_HELP,   0, R.string.common_help).setIcon(android.R.drawable.ic_menu_help);
        menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout).setIcon(android.R.drawable.ic_menu_revert);
        return true;
    }
 	
 	@Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
        case ACTIVITY_HELP: {
        	showHelpScreen();
            break;
        }
        case ACTIVITY_LOGOUT: {
        	// Result code 100 asks the activity that started this menu to close as well;
        	// onActivityResult below treats an incoming 100 the same way.
        	setResult(100, null);
        	finish();  
            break;
        }
        default:
            // Items other than help and logout are left to the base class, which supplies the
            // return value.
            return super.onMenuItemSelected(featureId, item);
        }
        return true;
    }
 	@Override
	public void onDestroy() {
		if (mMainDbHelper != null) {
			mMainDbHelper.close();
		}
		super.onDestroy();
	}

    private void showHelpScreen(){
		Intent i = new Intent(this, HelpScreen.class);
		i.putExtra("ScreenName", "OrderMenu");
		startActivity(i);
    	
    }
    
    /**
     * The launchers differ only in target activity and reportType: daily 0, date range 1, monthly
     * 3, client 5, finRpt1 6; dailyProdRpt sends 0 to Report_Products_Total instead.
     */
    public void dailyRpt(){
		Intent i = new Intent(this, Report_1.class);
		i.putExtra("reportType", 0);
		startActivity(i);
    }
    public void rangeDateRpt(){
		Intent i = new Intent(this, Report_1.class);
		i.putExtra("reportType", 1);
		startActivity(i);
    }
    
    public void monthlyRpt(){
		Intent i = new Intent(this, Report_1.class);
		i.putExtra("reportType", 3);
		startActivity(i);
    }
    
    public void clientRpt(){
		Intent i = new Intent(this, Report_1.class);
		i.putExtra("reportType", 5);
		startActivity(i);
    }
    
    public void dailyProdRpt(){
		Intent i = new Intent(this, Report_Products_Total.class);
		i.putExtra("reportType", 0);
		startActivity(i);
    }
    public void finRpt1(){
		Intent i = new Intent(this, FinRpt1.class);
		i.putExtra("reportType", 6);Utility.l("i", "=== ReportMenu.finRpt1(): before start activity=6");
		startActivity(i);
    }   
    /** return null if no restrictions
     *  return error msg in case restriction exists
     */
	public String checkForRestrictions(){

		// The helper is stored in the field so onDestroy can close it; a new one is opened on
		// every onCreate.
		mMainDbHelper = new MainDbAdapter(this);
        mMainDbHelper.open(); // Need to make sure that the DB is open

		// The order count is checked only when getPaidTrialApp returns 1, and the limit trips only
		// above 50: 50 orders return null, 51 return the message.
		if (mMainDbHelper.getPaidTrialApp() == 1) {
		        if (mMainDbHelper.getTotalOrders() > 50) {
		        	return "Thank you for taking your valuable time to evaluate our product! You completed limit of 50 documents for the Trial version. We hope you enjoyed our app and choose Mobile Road Warrior as your tool on the road";
		        }
		}
		return null;

	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code is ignored and this menu stays open.
        if (resultCode == 100) {
        	setResult(100, null);
        	finish();  
        }
    }
}
