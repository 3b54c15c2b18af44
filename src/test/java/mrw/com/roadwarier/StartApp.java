package mrw.com.roadwarier;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import mrw.com.roadwarrior.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, as a phone starts it: the launcher, then each screen that a
 * screen starts. Prints the screen it settles on and writes its picture under target/screens/.
 * -Dstart.activity=CLASS starts that declared activity instead of the launcher.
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
		System.out.println(Host.describe(shown));
		File png = Host.picture(shown, new File("target/screens/" + shown.getClass().getSimpleName() + ".png"));
		System.out.println("Picture: " + png.getAbsolutePath());
	}
}
