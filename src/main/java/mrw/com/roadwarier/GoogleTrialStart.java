/*
 * Records a store link and a trial flag of 1 in the database, shows a long toast if the SD card
 * check fails, then opens LogIn and finishes itself. The three steps run in order inside one try,
 * so an exception in an earlier step skips the later ones, including the move to LogIn, and is
 * only logged.
 */
package mrw.com.roadwarier;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import mrw.com.roadwarrior.LogIn;
import mrw.com.roadwarrior.MainDbAdapter;
import mrw.com.roadwarrior.Utility;

public class GoogleTrialStart extends Activity {
	private static final int ACTIVITY_HELP   = 1;
	private static final int MAIN_MENU = 2;
	private EditText pwd;

	private String userPwd = "";
    AnimationDrawable logoAnimation;
    private MainDbAdapter mMainDbHelper;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        try {
        	createMarketLink();
        	createDirOnSDcard();
            goToStartApp();
        } catch (Exception e){
    		Utility.l("e", " === LogIn.onCreate(): e=" + e);        	
        }
    }	
	
	
	private void createMarketLink() {
        mMainDbHelper = new MainDbAdapter(this);
        mMainDbHelper.open();
        mMainDbHelper.setMarketLink("market://search?");
        // A value of 1 is what AboutApp.marketPrefix reads as a trial, adding T to the email
        // subject prefix.
        mMainDbHelper.setPaidTrialApp(1);
        mMainDbHelper.close();
	}
	
    private void createDirOnSDcard() {
    	boolean fl = Utility.checkSDCard();
        if (!fl) {
        	Toast.makeText(GoogleTrialStart.this, "Detected SD card error! \n\n" + "Please check your SD card mount."
        	, Toast.LENGTH_LONG).show();
        }
    }

	private void goToStartApp() {
		Intent i = new Intent(this, LogIn.class);
		startActivity(i);
		// Finishing removes this screen from the back stack, so Back from LogIn does not return
		// here.
		finish();
	}	
}
