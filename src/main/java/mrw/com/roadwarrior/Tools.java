/*
 * An activity that shows the tools layout with two buttons. One sends an ACTION_SEND plain-text
 * email intent with a fixed recipient, subject and body; the other opens PriceCalculator with a
 * "CurrDBType" extra. The options menu offers Help, which opens HelpScreen for "Tools", and
 * Logout, which returns result code 100 to the caller and closes this screen.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class Tools extends Activity {
	/**
	 * Request code for the email intent; onActivityResult only passes results on to super.
	 */
	private static final int ACTIVITY_EMAIL = 2;
	private static final int ACTIVITY_HELP = 101;

	private static final int ACTIVITY_LOGOUT = 102;

	private String mCurrDBType; 
	
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.tools); 
		
		Button eMail = (Button) findViewById(R.id.email);
		eMail.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) { 
				sendEmail();
			}
		});
		
		Button priceCalc = (Button) findViewById(R.id.price_calc);
		priceCalc.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View view) { 				
				priceCalc();
			}
		}); 
	}    
	/**
	 * Item ids are the ACTIVITY_HELP and ACTIVITY_LOGOUT constants, which onMenuItemSelected
	 * matches.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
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
			showHelpScreen();
			return true;
		case ACTIVITY_LOGOUT:
			// Result code 100 with no data intent lets the calling activity tell a logout apart
			// from other returns.
			setResult(100, null);
			finish();
			return true;
		}
		// Any other item is handled by the default menu behaviour.
		return super.onMenuItemSelected(featureId, item);
	}

	private void showHelpScreen() {
		Intent i = new Intent(Tools.this, HelpScreen.class);
		i.putExtra("ScreenName", "Tools");
		startActivity(i);
	}
	    
	public void sendEmail() {
	    try {
	    	Intent emailIntent = new Intent(Intent.ACTION_SEND);
	    	String[] aEmailList = { "recipient@example.com", "" };//Recipient's email ID needs to be mentioned.
	    	 
	    	emailIntent.putExtra(Intent.EXTRA_EMAIL, aEmailList);
	    	emailIntent.putExtra(Intent.EXTRA_SUBJECT, "My subject   No. 5");//Email's Subject
	    	// The plain-text type decides which apps can take the send intent.
	    	emailIntent.setType("text/plain"); 
	        	emailIntent.putExtra(Intent.EXTRA_TEXT, "My message body   No. 1.");   //This is the message part of email
	        	// If no app handles ACTION_SEND, startActivityForResult throws
	        	// ActivityNotFoundException, which the catch below handles.
	        	startActivityForResult(emailIntent, ACTIVITY_EMAIL); 
		} catch (Exception e) {
			Utility.l("e", "==================Tools.sendEmail(): error e=" + e);
		}

	} 
	
    private void priceCalc() { 
    	Intent i = new Intent(Tools.this, PriceCalculator.class); 
		i.putExtra("CurrDBType", mCurrDBType);
		startActivity(i);
    }
    
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
    }
	
	 
}
