/*
 * Collects an order number, mailing address and email from the screen and checks each one. It then
 * reads the stored encrypted login password and the company email from the database and encrypts
 * that email. If every field passed, it builds a plain-text recovery message and hands it to the
 * system share chooser. On each tap, getDataFromScreen resets errorMsg, then getDataFromDB runs,
 * then errorMsg alone decides whether the message is sent.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class RecoverPwd extends Activity {
	/**
	 * Key passed to MyCrypt.encrypt when encrypting the company email.
	 */
	private static final String MASTERPASSWORD = "MASTER_PASSWORD_PLACEHOLDER";
	AnimationDrawable logoAnimation;
	private MainDbAdapter mMainDbHelper;
	private EditText ordNbr;
	private EditText mailAddr;
	private EditText eMail;
	/**
	 * Starts as "Enter " (6 chars); every appended label is longer than four characters, so a
	 * length over 10 means at least one field failed.
	 */
	private String errorMsg = "Enter ";
	private String enteredOrdNbr = "";
	private String enteredAddr = "";
	private String enteredEmail = "";
	private String encriptedPwd = "";
	private String encriptedEmail = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		setContentView(R.layout.pwdrecovery);
		ordNbr = (EditText) findViewById(R.id.ordnbr);
		ordNbr = Utility.HideKeybord(ordNbr);

		mailAddr = (EditText) findViewById(R.id.addr);

		eMail = (EditText) findViewById(R.id.email);
		Button submit = (Button) findViewById(R.id.submit_req);

		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDataFromScreen();
				// The database is read even when a field failed; only errorMsg decides whether
				// anything is sent.
				getDataFromDB();
				// if error occurred - show the message else send the request

				if (errorMsg.length() > 10) {
					// Lists every failed field, e.g. an empty order number and empty email give
					// "Enter Order Number Email Address ".
					Toast.makeText(RecoverPwd.this, errorMsg,
							Toast.LENGTH_LONG).show();
				} else
					sendEmail_android();
			}

		});

	}

	private void getDataFromScreen() {

		// Reset on each tap so errors from an earlier tap do not pile up.
		errorMsg = "Enter ";

		// order number
		if (ordNbr != null) {
			enteredOrdNbr = ordNbr.getText().toString();
			if (enteredOrdNbr != null && enteredOrdNbr.trim().length() > 0) {
			} else {
				errorMsg = errorMsg + "Order Number ";
			}
			Utility.l("i", "1===RecoveryPwd.getDataFromScreen(): enteredOrdNbr="
							+ enteredOrdNbr);
		} else {
			// A null value shows up as the text "null" in the message, through string
			// concatenation.
			enteredOrdNbr = null;
		}

		// mailing address
		if (mailAddr != null) {
			enteredAddr = mailAddr.getText().toString();
			if (enteredAddr != null && enteredAddr.trim().length() > 0) {
			} else {
				errorMsg = errorMsg + "Mail Address ";
			}
			Utility.l("i", "1===RecoveryPwd.getDataFromScreen(): enteredAddr="
					+ enteredAddr);
		} else {
			enteredAddr = null;
		}

		// email
		if (eMail != null) {
			enteredEmail = eMail.getText().toString();
			if (enteredEmail != null && enteredEmail.trim().length() > 0) {

				int idxAt = enteredEmail.indexOf('@');
				int idxPoint = enteredEmail.lastIndexOf('.');

				if ((idxAt > 0) && (idxPoint > 0) && (idxPoint > idxAt)) {
					// Only an address that passes is trimmed before it goes into the message.
					enteredEmail = enteredEmail.trim();
				} else {
					errorMsg = errorMsg + "Valid Email Address ";
					Utility.l("e",
							"=== RecoveryPwd.getDataFromScreen(): email addr illegal. enteredEmail="
									+ enteredEmail);
				}

			} else {
				errorMsg = errorMsg + "Email Address ";
			}
			Utility.l("i", "1===RecoveryPwd.getDataFromScreen(): enteredEmail="
					+ enteredEmail);

		} else {
			enteredEmail = null;
		}

		if (errorMsg.length() > 10) {
			Utility.l("i", "1===RecoveryPwd.getDataFromScreen(): errorMsg=" + errorMsg);
		}
	}

	private void getDataFromDB() {

		// Create an instance of custom adapter
		mMainDbHelper = new MainDbAdapter(this); // android.content.Context
		// Opened afresh on each tap and closed below; onDestroy closes it again if it was ever
		// created.
		mMainDbHelper.open();

		try {

			encriptedPwd = mMainDbHelper.getLoginPwdEncrypted(); // get login password

			String coEmail = mMainDbHelper.getMyCompanyEmail(); // get email
			// A missing company email yields an empty string; an exception yields null, which
			// prints as "null" in the message.
			if (coEmail == null)
				encriptedEmail = "";
			else
				encriptedEmail = MyCrypt.encrypt(MASTERPASSWORD, coEmail);

			Utility.l("i", "===RecoveryPwd.getDataFromDB(): encriptedEmail=" + encriptedEmail);

		} catch (Exception e) {
			encriptedEmail = null;
			Utility.l("e", " === RecoveryPwd.getDataFromDB(): e=" + e);
		}

		mMainDbHelper.close();

	}

	private void sendEmail_android() {

		try {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);

			String[] mailto = { "admin@support.example", "" };
			String emailSubject = "MRWI === recovery request ===";

			String emailMsg = "Please recover my password:"
					+ "\nEntered Purchase Order Number = " + enteredOrdNbr
					+ "\nEntered Mailing Address = " + enteredAddr
					+ "\nEntered Email Address   = " + enteredEmail
					+ "\n\nEncrypted Pwd     = " + encriptedPwd
					+ "\nEncrypted Email = " + encriptedEmail
					+ "\n\n Thank you.";

			sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);

			sendIntent.putExtra(Intent.EXTRA_TEXT, emailMsg);

			sendIntent.setType("text/plain");

			// The chooser lets the user pick a mail app; this screen finishes right after starting
			// it, whether or not the mail is sent.
			startActivity(Intent.createChooser(sendIntent,
					"Mobile Road Warrior"));

			finish();

		} catch (Exception e) {
			// If starting the chooser fails, the error is only logged and the screen stays open.
			Utility.l("e", "=== RecoveryPwd.sendEmail_android(): e=" + e);
		}
	}

	@Override
	public void onDestroy() {
		// Null when submit was never tapped, since the helper is only created in getDataFromDB.
		if (mMainDbHelper != null) {
			mMainDbHelper.close();
		}
		super.onDestroy();
	}

}
