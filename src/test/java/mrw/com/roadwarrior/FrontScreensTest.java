/*
 * Drives the app's front screens end to end under Robolectric, from the launcher through log-in,
 * password recovery, the main menu and the screens it opens, down to logout. The helpers chain
 * screens by taking each intent a screen started and launching it with Host, and they keep the
 * last one in `started` so a test can later deliver a result to it or rebuild that screen.
 * Settings the log-in screen reads are written to the database between getting its intent and
 * launching it. Mail, market and web actions are checked as intents meant for other apps, since no
 * component is named.
 */
package mrw.com.roadwarrior;

import static mrw.com.roadwarrior.Host.idle;
import static mrw.com.roadwarrior.Host.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import mrw.com.roadwarier.GoogleTrialStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/** The front screens: start, log-in, password recovery, main menu, help, about, tools, price calculator, logout. */
@RunWith(RobolectricTestRunner.class)
public class FrontScreensTest {

	/**
	 * Set by launcherToLogIn, so a test can check at the end whether the first screen has finished
	 * too.
	 */
	private Activity launcher;
	/** The intent that started the screen last reached by {@link #next}. */
	private Intent started;

	/**
	 * Runs before every test, so the app's folder on the card starts empty each time.
	 */
	@Before
	public void sdCard() throws Exception {
		Host.layOutSdCard();
	}

	// ---------------------------------------------------------------- helpers

	/** Starts the launcher and stops on the log-in screen before it is created. */
	private Intent launcherToLogIn() {
		// Host.nextOwnScreen returns the log-in intent without creating the screen, which lets
		// logInAsking change the stored settings before log-in reads them.
		launcher = Host.launch(new Intent(Intent.ACTION_MAIN)
				.setClassName("mrw.com.roadwarier", GoogleTrialStart.class.getName()));
		return Host.nextOwnScreen(launcher);
	}

	/** The launcher, the log-in screen (option "N"), the main menu. */
	private Activity[] launcherToMainMenu() {
		// With the default option the log-in screen goes straight on to the main menu, so
		// `started` afterwards holds the intent that opened the menu.
		Activity logIn = Host.launch(launcherToLogIn());
		Activity menu = next(logIn);
		assertTrue(menu instanceof MainMenu);
		return new Activity[] {logIn, menu};
	}

	/** Launches the screen of this app that {@code from} started last. */
	private Activity next(Activity from) {
		// Overwrites `started` on every call; a test that needs an earlier intent must copy it
		// first, as logoutFromToolsGoesUpWith100BackToTheStart does.
		started = Host.nextOwnScreen(from);
		assertNotNull("no screen started by " + from, started);
		return Host.launch(started);
	}



	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The intent of another app that the screen started (the chooser's inner intent if any). */
	private static Intent otherApp(Activity a) {
		// getNextStartedActivity consumes the intent, so a second call sees only later starts; an
		// intent with no component is one that leaves the app.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertNotNull(i);
		assertNull(i.getComponent());
		return Intent.ACTION_CHOOSER.equals(i.getAction()) ? (Intent) i.getParcelableExtra(Intent.EXTRA_INTENT) : i;
	}

	/**
	 * Opens a fresh adapter; the caller must close it.
	 */
	private static MainDbAdapter db(Activity a) {
		MainDbAdapter db = new MainDbAdapter(a);
		db.open();
		return db;
	}

	/** Launcher, then log-in with option "Y" and password "abc1" set as Customize sets them. */
	private Activity logInAsking() {
		Intent toLogIn = launcherToLogIn();
		MainDbAdapter db = db(launcher);
		db.setLoginOption("Y");
		db.setLoginPwd("abc1");
		db.close();
		Activity logIn = Host.launch(toLogIn);
		// A password field and no started screen show that log-in is waiting for input rather than
		// passing through.
		assertNotNull(logIn.findViewById(R.id.pwd));
		assertNull(Host.nextOwnScreen(logIn));
		return logIn;
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void logInWithTheRightPasswordOpensTheMainMenu() {
		Activity logIn = logInAsking();
		type(logIn, R.id.pwd, "abc1");
		click(logIn, R.id.enter);
		assertTrue(next(logIn) instanceof MainMenu);
	}

	@Test
	public void recoverPasswordSendsTheEncryptedValuesToTheMailApp() {
		Activity logIn = logInAsking();
		click(logIn, R.id.forgot_pwd);
		Activity recover = next(logIn);
		assertTrue(recover instanceof RecoverPwd);
		type(recover, R.id.ordnbr, "GPA.1234");
		type(recover, R.id.addr, "1 Main St");
		type(recover, R.id.email, "a.b@c.com");
		click(recover, R.id.submit_req);

		// The body must hold the stored encrypted password but never the plain "abc1", and the
		// screen closes once the mail is handed off.
		Intent send = otherApp(recover);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String body = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(body.contains("Entered Email Address   = a.b@c.com"));
		MainDbAdapter db = db(recover);
		String encrypted = db.getLoginPwdEncrypted();
		db.close();
		assertTrue(body.contains("Encrypted Pwd     = " + encrypted));
		assertFalse(body.contains("abc1"));
		assertTrue(recover.isFinishing());
	}

	@Test
	public void mainMenuShowsDocumentTypeAndTrialAndOpensEachScreen() {
		Activity menu = launcherToMainMenu()[1];
		// On a fresh card the orders button shows the default document type and the trial counter
		// reads zero.
		assertEquals("Invoice", text(menu, R.id.orders));
		assertTrue(text(menu, R.id.trialText2).endsWith("Limit 50 documents, 0 used"));

		click(menu, R.id.buyme);
		Intent market = otherApp(menu);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=pname:mrw.com.roadwarierbase", market.getDataString());
		MainDbAdapter db = db(menu);
		// The buy click also writes 1 to the value that getPaidTrialApp reads.
		assertEquals(1, db.getPaidTrialApp());

		// Each click's intent is consumed in turn, so every check sees only its own button; the
		// last one, Customize, is kept for the result below.
		int[] buttons = {R.id.orders, R.id.myfiles, R.id.tools, R.id.sys_info, R.id.customize};
		Class<?>[] screens = {OrderMenu.class, Housekeeping.class, Tools.class, AboutApp.class, Customize.class};
		Intent customize = null;
		for (int k = 0; k < buttons.length; k++) {
			click(menu, buttons[k]);
			customize = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[k].getName(), customize.getComponent().getClassName());
		}
		// Change the type behind the menu's back, then return RESULT_OK to the Customize request;
		// the menu re-reads it and relabels the button without closing.
		db.setDocumentType("Estimate");
		db.close();
		shadowOf(menu).receiveResult(customize, Activity.RESULT_OK, null);
		idle();
		assertEquals("Estimate", text(menu, R.id.orders));
		assertFalse(menu.isFinishing());
	}

	@Test
	public void helpShowsTheHelpTextOfTheCallingScreen() {
		Activity menu = launcherToMainMenu()[1];
		// Options item 1 is Help, which shows the help string of the screen that opened it.
		shadowOf(menu).clickMenuItem(1);
		Activity help = next(menu);
		assertEquals(menu.getString(R.string.help_main_menu), text(help, R.id.helpText));
	}

	@Test
	public void aboutHasTwoTabsWebSiteAndThreeMailsWithTheMarketPrefix() {
		Activity menu = launcherToMainMenu()[1];
		click(menu, R.id.sys_info);
		Activity about = next(menu);
		ShadowTabHost tabs = shadowOf((TabHost) about.findViewById(R.id.tabhost));
		assertNotNull(tabs.getSpecByTag("tag1"));
		// About opens on its second tab while the first still exists.
		assertEquals("tag2", tabs.getCurrentTabSpec().getTag());

		click(about, R.id.web_site);
		assertEquals("http://www.roadapp.example", otherApp(about).getDataString());

		int[] mails = {R.id.email_support, R.id.email_comment, R.id.email_problem};
		String[] kinds = {"SUPPORT", "COMMENT", "ERROR"};
		for (int k = 0; k < mails.length; k++) {
			// After the first mail, each button is clicked on a new About built from the same
			// intent that next(menu) kept.
			if (k > 0) about = Host.launch(started);
			click(about, mails[k]);
			Intent send = otherApp(about);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			// the launcher stored the Google market link and the trial flag
			assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("MRWIT=== " + kinds[k] + " === "));
		}
	}

	@Test
	public void toolsSendsMailAndOpensThePriceCalculator() {
		Activity menu = launcherToMainMenu()[1];
		click(menu, R.id.tools);
		Activity tools = next(menu);
		click(tools, R.id.email);
		assertEquals(Intent.ACTION_SEND, otherApp(tools).getAction());
		click(tools, R.id.price_calc);
		assertTrue(next(tools) instanceof PriceCalculator);
	}

	@Test
	public void priceCalculatorGivesNewPriceAndDifference() {
		// The expected values fit the percentages being applied in turn: 100 less 10% is 90, plus
		// 20% is 108, plus the fee of 5 is 113, less 3 is 110; the difference is 110 − 100 = 10.
		Activity calc = priceCalculator();
		assertEquals("$", text(calc, R.id.currency_sign_1));
		type(calc, R.id.original_price, "100");
		type(calc, R.id.discount_percent, "10");
		type(calc, R.id.markup_percent, "20");
		type(calc, R.id.additional_fee, "5");
		type(calc, R.id.additional_discount, "3");
		click(calc, R.id.calculate);
		assertEquals("$110.00", text(calc, R.id.new_price));
		assertEquals("$10.00", text(calc, R.id.price_difference));
	}

	/**
	 * Reaches the calculator through the real path: launcher, log-in, main menu, Tools.
	 */
	private Activity priceCalculator() {
		Activity menu = launcherToMainMenu()[1];
		click(menu, R.id.tools);
		Activity tools = next(menu);
		click(tools, R.id.price_calc);
		return next(tools);
	}

	@Test
	public void logoutAndMessageScreensShowTheirTextAlone() {
		Activity bye = Host.start(Logout.class);
		// Both screens set a bare TextView as their content, so it is the first child of the
		// content frame.
		TextView shown = (TextView) ((ViewGroup) bye.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Bye!", shown.getText().toString());

		// The detail extra is placed into the message text that the code and type extras select.
		Activity msg = Host.start(new Intent(Intent.ACTION_MAIN)
				.setClassName("mrw.com.roadwarier", MessageScreen.class.getName())
				.putExtra("mcomMsg", 1).putExtra("mcomDetail", "Client").putExtra("mcomMsgType", "E"));
		shown = (TextView) ((ViewGroup) msg.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(shown.getText().toString().startsWith("Can not 'View and Edit' Custom Client table"));
	}

	@Test
	public void logoutFromToolsGoesUpWith100BackToTheStart() {
		Activity[] front = launcherToMainMenu();
		// Copied now because next(menu) below replaces `started`, and the log-in screen's result
		// must go back to the request that opened the menu.
		Intent toMenu = started;
		Activity menu = front[1];
		click(menu, R.id.tools);
		Activity tools = next(menu);
		// Options item 102 is Logout; it finishes the screen with result code 100.
		shadowOf(tools).clickMenuItem(102);
		assertTrue(tools.isFinishing());
		assertEquals(100, shadowOf(tools).getResultCode());

		// Code 100 passes upward: the menu finishes and hands its own result code to log-in, which
		// finishes as well, and the launcher is closed by the end.
		shadowOf(menu).receiveResult(started, 100, null);
		idle();
		assertTrue(menu.isFinishing());
		shadowOf(front[0]).receiveResult(toMenu, shadowOf(menu).getResultCode(), null);
		idle();
		assertTrue(front[0].isFinishing());
		assertTrue(launcher.isFinishing());
	}

	// ---------------------------------------------------------------- rules

	@Test
	public void logInRejectsIllegalCharactersAndClearsAWrongPassword() {
		Activity logIn = logInAsking();
		// A character outside the allowed set is refused before any comparison and the field keeps
		// the input.
		type(logIn, R.id.pwd, "abc-1");
		click(logIn, R.id.enter);
		assertEquals(logIn.getString(R.string.li_pwd_illegal_char), ShadowToast.getTextOfLatestToast());
		assertEquals("abc-1", text(logIn, R.id.pwd));

		// A legal but wrong password is refused, the field is cleared, and the screen neither
		// closes nor starts another.
		type(logIn, R.id.pwd, "abc2");
		click(logIn, R.id.enter);
		assertEquals(logIn.getString(R.string.li_pwderr), ShadowToast.getTextOfLatestToast());
		assertEquals("", text(logIn, R.id.pwd));
		assertNull(Host.nextOwnScreen(logIn));
		assertFalse(logIn.isFinishing());
	}

	@Test
	public void recoveryNeedsAllFieldsAndAValidAddress() {
		Activity recover = Host.start(RecoverPwd.class);
		// Each bad address is paired with the toast expected for it; an empty field gets the plain
		// "Email Address" prompt instead of the "Valid" one.
		String[] bad = {"abc.com@x", "@c.com", "abc@com", ""};
		String[] errors = {"Valid Email Address ", "Valid Email Address ", "Valid Email Address ", "Email Address "};
		for (int k = 0; k < bad.length; k++) {
			type(recover, R.id.ordnbr, "1234");
			type(recover, R.id.addr, "1 Main St");
			type(recover, R.id.email, bad[k]);
			click(recover, R.id.submit_req);
			assertEquals("Enter " + errors[k], ShadowToast.getTextOfLatestToast());
		}
		// A blank order number counts as missing even with a valid address, and no mail intent is
		// started.
		type(recover, R.id.ordnbr, " ");
		type(recover, R.id.email, "a@c.com");
		click(recover, R.id.submit_req);
		assertEquals("Enter Order Number ", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(recover).getNextStartedActivity());
		assertFalse(recover.isFinishing());
	}

	@Test
	public void discountOver100IsRejectedAndEmptyFieldsCountAsZero() {
		Activity calc = priceCalculator();
		// Only the price is filled, so the empty percentage and fee fields count as zero and the
		// price comes back unchanged.
		type(calc, R.id.original_price, "80");
		click(calc, R.id.calculate);
		assertEquals("$80.00", text(calc, R.id.new_price));
		assertEquals("$0.00", text(calc, R.id.price_difference));

		// A discount above 100 raises the toast and leaves the earlier result on screen.
		type(calc, R.id.discount_percent, "101");
		click(calc, R.id.calculate);
		assertEquals(calc.getString(R.string.dsc_disc_persent_err), ShadowToast.getTextOfLatestToast());
		assertEquals("$80.00", text(calc, R.id.new_price));
	}

	@Test
	public void logoutFromAnyScreenEndsAtTheMainMenuWhichCloses() {
		Activity menu = launcherToMainMenu()[1];
		click(menu, R.id.sys_info);
		Activity about = next(menu);
		// About logs out the same way Tools does, with code 100.
		shadowOf(about).clickMenuItem(102);
		assertEquals(100, shadowOf(about).getResultCode());
		assertTrue(about.isFinishing());

		// Utility.logout(), as a screen with no result path calls it (Report_1), brings the menu forward
		Utility.logout(about);
		// The menu brought forward by the logout is already finishing when it is launched, and
		// logout called on the menu itself closes it.
		Activity broughtForward = next(about);
		assertTrue(broughtForward instanceof MainMenu);
		assertTrue(broughtForward.isFinishing());
		Utility.logout(menu);
		assertTrue(menu.isFinishing());
	}
}
