package mrw.com.roadwarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import mrw.stub.HelloSoapService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** WebServClient as the host starts it, pointed by webserv.url at the local stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class WebServClientTest {

	private static final String LAYOUT_TEXT = "Calling the web service...";

	@Before
	public void setUp() throws Exception {
		Host.layOutSdCard();
	}

	@After
	public void tearDown() {
		HelloSoapService.stop();
		System.clearProperty("webserv.url");
	}

	/** The screen's text once it is no longer the layout's, or after waitMs. */
	private static String shownText(Activity screen, int waitMs) throws InterruptedException {
		TextView text = screen.findViewById(R.id.textView1);
		for (int i = 0; i < waitMs / 50 && text.getText().toString().equals(LAYOUT_TEXT); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return text.getText().toString();
	}

	@Test
	public void showsTheGreetingOfTheRunningService() throws Exception {
		System.setProperty("webserv.url", HelloSoapService.url(HelloSoapService.start(0)));
		Activity screen = Host.start(WebServClient.class);
		assertEquals("Hello, " + "Android mobile", shownText(screen, 10000));
	}

	@Test
	public void showsTheErrorWhenTheServiceIsStopped() throws Exception {
		int port = HelloSoapService.start(0);
		HelloSoapService.stop(); // nothing listens on that port now
		System.setProperty("webserv.url", HelloSoapService.url(port));
		Activity screen = Host.start(WebServClient.class);
		String shown = shownText(screen, 2000); // the refused call ends in the catch
		assertTrue(shown, shown.startsWith("Error: java.net.ConnectException"));
	}
}
