/*
 * Shows an about/contact screen with two tabs and opens on the contact tab. Its web-site link
 * starts a view intent, and each of its three buttons starts an email chooser. The email subject
 * joins a prefix, a category tag and a timestamp. marketPrefix computes the prefix once in
 * onCreate from the store link and trial flag stored in the database. The options menu opens help
 * or logs out, and logout returns result code 100 and closes the screen.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ToggleButton;

public class AboutApp extends Activity {
	static String sDB;
	TextView dbToShowStruct; 
    CheckBox cb;
    ToggleButton selectDBShowHide;
    ToggleButton structShowHide;
    RadioGroup mDBRadiogroup;
    RadioButton demoDB;
    RadioButton importedDB;    
    RadioButton likeDemoDB;
    RadioButton structDemoDB;
    RadioButton structMyOwnDB;
    LinearLayout createMyOwnDBSection;
    LinearLayout showStructureButtonsSection;
    RadioGroup mFormatradiogroup;
    RadioGroup mFormatradiogroup2;
    RadioGroup showDBStructure;
	static boolean sAnswer;
	String custom_value;
	String custom_atribute;
    private MainDbAdapter mMainDbHelper;
	private static final int ACTIVITY_HELP   = 101;
	private static final int ACTIVITY_LOGOUT = 102;
	String mChoosenDB = "demo";	
	String dbToShow = "demo";
	String[] existingCustDBs;
	
	String p = "=== Customize.";  // print preffix
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_app);	

		TabHost tabs = (TabHost)findViewById(R.id.tabhost);
		tabs.setup();
		TabHost.TabSpec spec = tabs.newTabSpec("tag1");
		spec.setContent(R.id.tab1);
		spec.setIndicator(getString(R.string.custm_about), getResources().getDrawable(android.R.drawable.ic_dialog_info));
		tabs.addTab(spec);
		spec = tabs.newTabSpec("tag2");
		spec.setContent(R.id.tab2);
		spec.setIndicator(getString(R.string.custm_contact_us), getResources().getDrawable(android.R.drawable.ic_dialog_email));
		tabs.addTab(spec);
		tabs.setCurrentTab(1); // Start on the "contact us" tab
	
        TextView myWebSite = (TextView) findViewById(R.id.web_site);
        myWebSite.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	toWebSite();
            }
        });
		
        // Computed once, before any click can happen; the three click handlers read the field
        // later, so the prefix reflects the database as it was when the screen was created.
        marketPref = marketPrefix(); 

        Button supportButton = (Button) findViewById(R.id.email_support); // Add support
        supportButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	String myDate = Utility.myTimestampUpToMinAaPm2();
            	// Example: with the stored link matching the first case and a trial flag of 1, the
            	// subject is MRWIT=== SUPPORT === followed by the timestamp, with no space between
            	// the prefix and the tag.
            	String emailSubject =  marketPref + "=== SUPPORT === " + myDate;
                sendEmail_android(emailSubject);
            }
        });
        
        Button commentButton = (Button) findViewById(R.id.email_comment); // Add comment
        commentButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	String myDate = Utility.myTimestampUpToMinAaPm2();
            	String emailSubject =  marketPref + "=== COMMENT === " + myDate;
                sendEmail_android(emailSubject);
            }
        });

        Button problemButton = (Button) findViewById(R.id.email_problem); // Report problem
        problemButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	String myDate = Utility.myTimestampUpToMinAaPm2();
            	String emailSubject =  marketPref + "=== ERROR === " + myDate;
                sendEmail_android(emailSubject);
            }
        });
	}	
	
	/**
	 * Empty until onCreate stores the result of marketPrefix in it.
	 */
	private String marketPref = "";
	/**
	 * Opens the database only long enough to read the link and trial flag, then picks a store code
	 * by exact string comparison; a null link, or one that is blank or a single character after
	 * trimming, keeps the default MRWX.
	 */
	private String marketPrefix() {
		String pfix = "MRWX"; // Default prefix; market-specific ones below, "T" appended for trial
		int appVersion; // 1=Trial
		String marketLink;
        mMainDbHelper = new MainDbAdapter(this);
        mMainDbHelper.open();
        marketLink = mMainDbHelper.getMarketLink();
        appVersion = mMainDbHelper.getPaidTrialApp();
        mMainDbHelper.close();
        if (marketLink != null && marketLink.trim().length() > 1 ) {
        	if (marketLink.equals("market://search?")){
        		pfix = "MRWI";
        	} else if (marketLink.equals("http://www.amazon.com/gp/mas/dl/android?")){
        		pfix = "MRWA";
        	} else if (marketLink.equals("market://search?")){   				
        		pfix = "MRWC";
        	}
        } 	
        // Any value other than 1 leaves the prefix without a suffix; example: a trial flag of 1
        // and no stored link give MRWXT.
        if ( appVersion==1 ){
        	pfix += "T";
        }
        return pfix;
	}
	
	private void toWebSite() {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.roadapp.example"));  
        // If no installed app can handle the view intent, the exception is only logged and this
        // screen stays open.
        try {
        	startActivity(i);
        } catch (ActivityNotFoundException ex) {
    		Utility.l("i", "=== AboutApp.toWebSite(): ex=" + ex);
        }		
	}

	@Override
  	public void onDestroy() {
        super.onDestroy();
    }	

	/**
	 * Fills in the recipient list, the given subject and a prefilled body asking for the sender's
	 * contact details, then lets the user pick a mail app through a chooser titled
	 * MobileRoadWarrior.
	 */
	private void sendEmail_android(String subject){
		try {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);		
	        String[] mailto = {"admin@roadapp.example", ""};
	        String myText = "In order to better serve you, please provide your contact info.\n" +
				"Name:  \n" +
				"Phone:  \n" +
				"E-mail address: \n \n \n";
	        sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
	        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
	        sendIntent.putExtra(Intent.EXTRA_TEXT, myText);				
	        sendIntent.setType("text/plain");
	        startActivity(Intent.createChooser(sendIntent, "MobileRoadWarrior"));
	        // Finishing right after starting the chooser means returning from the mail app goes
	        // back to whatever started this screen, not to AboutApp.
	        finish();
		} catch(Exception e){
			Utility.l("i", "=== AboutApp.sendEmail_android(): e=" + e);
			return;			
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
            // Result code 100 with no data is the logout reply; Catalog sends the same code for
            // its logout item.
            setResult(100, null);
        	finish();
           	return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }    

    private void showHelpScreen() {
        Intent i = new Intent(this, HelpScreen.class);
       	// The ScreenName extra names this screen as AboutApp to HelpScreen.
       	i.putExtra("ScreenName", "AboutApp");
       	startActivity(i);
    }
	
	
}
