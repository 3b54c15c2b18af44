package mrw.com.roadwarier;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import mrw.com.roadwarrior.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start under Robolectric, as a phone starts it: the launcher, then each screen that a
 * screen starts. Prints the screen it settles on and writes its picture under target/screens/.
 * -Dstart.activity=CLASS starts that declared activity instead of the launcher. It waits three
 * seconds for the screen's own threads before it reads the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Host.layOutSdCard();
		String screen = System.getProperty("start.activity", GoogleTrialStart.class.getName());
		Activity shown = Host.start(new Intent(Intent.ACTION_MAIN)
				.setClassName("mrw.com.roadwarier", screen));
		// A screen's own threads (a network call, say) post to the main thread: give them time.
		for (int waited = 0; waited < 3000; waited += 100) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		System.out.println(Host.describe(shown));
		File png = Host.picture(shown, new File("target/screens/" + shown.getClass().getSimpleName() + ".png"));
		System.out.println("Picture: " + png.getAbsolutePath());
	}
}
