/*
 * Robolectric test that starts the launcher activity the way a phone does and checks where it
 * settles: on MainMenu with the trial note, a stored trial flag and market link, and the app's
 * folder on the fake SD card.
 */
package mrw.com.roadwarier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import mrw.com.roadwarrior.Host;
import mrw.com.roadwarrior.MainDbAdapter;
import mrw.com.roadwarrior.MainMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleTrialStartTest {

	@Before
	public void sdCard() throws Exception {
		// The SD card is laid out before each test so that the launcher finds it and the folder
		// check below has something to look in.
		Host.layOutSdCard();
	}

	@Test
	public void launcherStoresTheTrialAndSettlesOnTheMainMenu() {
		// The launcher class is named by package and class name, as a phone's launcher names it.
		Activity shown = Host.start(new Intent(Intent.ACTION_MAIN)
				.setClassName("mrw.com.roadwarier", GoogleTrialStart.class.getName()));

		assertTrue(shown instanceof MainMenu);
		TextView note = shown.findViewById(mrw.com.roadwarrior.R.id.trialText2);
		assertTrue(note.getText().toString().contains("Limit 50 documents, 0 used"));
		MainDbAdapter db = new MainDbAdapter(shown);
		db.open();
		assertEquals(1, db.getPaidTrialApp());
		assertEquals("market://search?", db.getMarketLink());
		db.close();
		assertTrue(new java.io.File("/sdcard/MobileRoadWarrior").isDirectory());
	}
}
