/*
 * Shows one of a fixed set of message texts, chosen by an index passed in the starting intent's
 * extras. onCreate reads the index, detail text and type, falls back to index 0 when the index is
 * too large, then inflates the layout and calls fillData. fillData looks up the message, fills in
 * the detail text for messages 1 and 2, and shows the result.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class MessageScreen extends Activity {
	/**
	 * Indexed by the "mcomMsg" extra; entries 1 and 2 carry "***" placeholders that fillData
	 * replaces with the detail text.
	 */
	private String[] msgArray = {
			"System warning.\n\nPlease call (555) 555-0100",
			"Can not 'View and Edit' Custom *** table because it doesn't exist yet.\nTo create Custom *** table you have to do following steps\n"+
			"1. Main screen\n"+
			"2. Housekeeping\n"+
			"3. *** \n"+
			"4. Import *** table from .csv file ",
			"Can not 'View and Edit' Demo *** table because it is not exists yet.\nTo create Demo *** table you have to do following steps\n"+
			"1. Main screen\n"+
			"2.Housekeeping\n"+
			"3. *** \n"+
			"4.Refresh *** DEMO database ",
			"Error opening DB Exporter.\n" +
			"Export data to SD Card you have to: \n"+
			"1. Connect phone to computer by USB connector \n"+
			"2. Select USB icone on the Left Top corner of your phone screen\n"+
			"3. Select 'Turn off USB storage'\n"+
			"4. Confirm 'Turn Off' on pop-up window\n"+
			"5. Wait for msg 'Preparing sd card' disappear from left top corner\n"+
			" Now you are ready to export your files to SD card \n\nP.S. For security purpouse: Do not forget to delete all sencetive information from your SD card after you copied them."			
	};
	private int msgNbr;
	private String msgDetail;
	/**
	 * Read from the extras but used only in the error log below.
	 */
	private String msgType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get parameters from prev calling activity
        Intent i = getIntent();
        Bundle b = i.getExtras();
        msgNbr = b.getInt("mcomMsg");
        msgDetail = b.getString("mcomDetail");
        msgType = b.getString("mcomMsgType");
        int msgNbrMax = msgArray.length;
        // An index at or past the array length, e.g. 4 with four entries, is logged and replaced
        // by 0, the general system warning.
        if (msgNbr >= msgNbrMax ) {
	        Utility.l("e", " === MessageScreen.onCreate() msgNbr="+msgNbr+", msgNbrMax="+msgNbrMax+", msgDetail="+msgDetail+", msgType="+msgType+";");
        	msgNbr = 0;
        }
    	// Must come before fillData, because findViewById searches the layout set here.
    	setContentView(R.layout.message_page);
    	fillData();
    }

    private void fillData() {
    	TextView myMsgText = (TextView) findViewById(R.id.msgText);
    	String newMsg = msgArray[msgNbr];
    	// Every "***" occurrence is replaced.
    	if (msgNbr == 1 || msgNbr == 2 ) {
    		// "***" is a literal placeholder for the detail text
    		newMsg = newMsg.replace("***", msgDetail);
    	}
    	myMsgText.setText(newMsg);
    	this.setContentView(myMsgText);
    }

}
