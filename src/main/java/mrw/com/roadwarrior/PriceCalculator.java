/*
 * Works out a new price from an original price by applying a percent discount, a percent markup, a
 * fixed fee and a fixed discount. The screen shows the new price and its difference from the
 * original. onCreate reads the currency symbol from the database once for the three labels. The
 * Calculate button parses the five inputs, turning blank or unreadable ones into 0.0, and rejects
 * a discount above 100 percent. Otherwise it computes the result and writes both values through a
 * currency formatter.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;

public class PriceCalculator extends Activity {
	private MainDbAdapter mMainDbHelper;
	
	private EditText	mOriginalPrice;
	private EditText	mDiscountPcnt;
	private EditText	mMarkupPcnt;
	private EditText	mAddFee;
	private EditText	mAddDiscount;
	private TextView	mCurrency_1;
	private TextView	mCurrency_2;
	private TextView	mCurrency_3;

	private TextView	mNewPrice;
	private TextView	mPriceDiff;
	
	/**
	 * The parsed inputs; each click overwrites all five, so no value carries over between
	 * calculations.
	 */
	private double 	origPrice = 0.0;
	private double 	discPct = 0.0;
	private double 	mupPct = 0.0;
	private double 	adlFeeDol = 0.0;
	private double 	adlDiscDol = 0.0;
	
	/**
	 * The last computed price and difference, set to 0.0 if the calculation block throws.
	 */
	private double 	newPirce = 0.0;
	private double 	pirceDiff = 0.0;
	/**
	 * Formats with the currency and rounding of the device's default locale.
	 */
	private NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance();
	/**
	 * The "$" default is replaced by the symbol from the database in onCreate.
	 */
	private String	wrkCurrencySymbol = "$";
	
	private static final int ACTIVITY_HELP = 101;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.price_calc);

		// --------------------------------
		// Initialize screen elements
		// --------------------------------
		mOriginalPrice = (EditText) findViewById(R.id.original_price);
		mDiscountPcnt = (EditText) findViewById(R.id.discount_percent);
		mMarkupPcnt = (EditText) findViewById(R.id.markup_percent);
		mAddFee = (EditText) findViewById(R.id.additional_fee);
		mAddDiscount = (EditText) findViewById(R.id.additional_discount);
		
		mNewPrice = (TextView) findViewById(R.id.new_price);
		mPriceDiff = (TextView) findViewById(R.id.price_difference);
		mCurrency_1 = (TextView) findViewById(R.id.currency_sign_1);
		mCurrency_2 = (TextView) findViewById(R.id.currency_sign_2);
		mCurrency_3 = (TextView) findViewById(R.id.currency_sign_3);
		
		// The database is opened only to read the currency symbol and is closed right after, so
		// nothing stays open for the life of the screen.
		mMainDbHelper = new MainDbAdapter(this);
		mMainDbHelper.open();
		
		// --------------------------------------------------------------------------
		// Initialize currency format
		// --------------------------------------------------------------------------
		wrkCurrencySymbol = mMainDbHelper.getCurrencySymbol();
		mMainDbHelper.close();
		mCurrency_1.setText(wrkCurrencySymbol);
		mCurrency_2.setText(wrkCurrencySymbol);
		mCurrency_3.setText(wrkCurrencySymbol);
		
		// ================================================================================
		Button mCalcButton = (Button) findViewById(R.id.calculate);
		
		mCalcButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Each input follows the same pattern: blank gives 0.0, and text that
				// Double.valueOf rejects, such as "abc", is logged and also gives 0.0.
				String workS = mOriginalPrice.getText().toString();
				try {
					if (workS != null && ( ! workS.trim().equals("") ) ) {
						origPrice = Double.valueOf(workS);
					} else {
						origPrice = 0.0;
					}
				} catch (NumberFormatException nfe) {
					Utility.l("e", "=== PriceCalculator.onCreate(): " +
							"mOriginalPrice = workS=" + workS +
							", nfe=" + nfe);
					origPrice = 0.0;
				}
				
				workS = mDiscountPcnt.getText().toString();
				try {
					if (workS != null && ( ! workS.trim().equals("") ) ) {
						discPct = Double.valueOf(workS);
					} else {
						discPct = 0.0;
					}
				} catch (NumberFormatException nfe) {
					Utility.l("e", "=== PriceCalculator.onCreate(): " +
							"mDiscountPcnt = workS=" + workS +
							", nfe=" + nfe);
					discPct = 0.0;
				}
				
				workS = mMarkupPcnt.getText().toString();
				try {
					if (workS != null && ( ! workS.trim().equals("") ) ) {
						mupPct = Double.valueOf(workS);
					} else {
						mupPct = 0.0;
					}
				} catch (NumberFormatException nfe) {
					Utility.l("e", "=== PriceCalculator.onCreate(): " +
							"mMarkupPcnt = workS=" + workS +
							", nfe=" + nfe);
					mupPct = 0.0;
				}
				
				workS = mAddFee.getText().toString();
				try {
					if (workS != null && ( ! workS.trim().equals("") ) ) {
						adlFeeDol = Double.valueOf(workS);
					} else {
						adlFeeDol = 0.0;
					}
				} catch (NumberFormatException nfe) {
					Utility.l("e", "=== PriceCalculator.onCreate(): " +
							"mAddFee = workS=" + workS +
							", nfe=" + nfe);
					adlFeeDol = 0.0;
				}
				
				workS = mAddDiscount.getText().toString();
				try {
					if (workS != null && ( ! workS.trim().equals("") ) ) {
						adlDiscDol = Double.valueOf(workS);
					} else {
						adlDiscDol = 0.0;
					}
				} catch (NumberFormatException nfe) {
					Utility.l("e", "=== PriceCalculator.onCreate(): " +
							"mAddDiscount = workS=" + workS +
							", nfe=" + nfe);
					adlDiscDol = 0.0;
				}
				
				Utility.l("i", "=== PriceCalculator.onCreate(): " +
						"origPrice=" + origPrice + 
						", discPct=" + discPct +
						", mupPct=" + mupPct +
						", adlFeeDol=" + adlFeeDol +
						", adlDiscDol=" + adlDiscDol
				);
				
				// A discount of exactly 100 is allowed and zeroes the price before the markup;
				// above 100, only a toast is shown and the result views keep their previous text.
				if ( discPct > 100 ) {
					String myError = getText(R.string.dsc_disc_persent_err).toString();
					Toast.makeText(PriceCalculator.this, myError, Toast.LENGTH_LONG).show();
				} else {
					// -----------------------------------------------------------------------
					// 1. Apply discount to original price.
					// 2. Add markup
					// 3. Add additional fee
					// 4. Subtract additional discount
					// -----------------------------------------------------------------------
					try {
						// The steps run in this order; for example, an original price of 200, a 10
						// percent discount, a 20 percent markup, a fee of 5 and a discount of 3
						// give 180, then 216, then 221, then 218, so the difference is 18.
						newPirce = origPrice * ((100 - discPct) / 100);
						newPirce = newPirce * ((100 + mupPct) / 100);
						newPirce = newPirce + adlFeeDol;
						newPirce = newPirce - adlDiscDol;
						pirceDiff = newPirce - origPrice;
					} catch (Exception e) {
						Utility.l("e", "=== PriceCalculator.onCreate(): Discount calculation error." +
								" e=" + e);
						newPirce = 0.0;
						pirceDiff = 0.0;
						String myError = getText(R.string.dsc_calculation_err).toString();
						Toast.makeText(PriceCalculator.this, myError, Toast.LENGTH_LONG).show();
					}
					
					// Formatting happens after the try as well, so a failed calculation shows the
					// zeroed values.
					String wrkCurrency = currencyFormatter.format(newPirce);
					mNewPrice.setText(wrkCurrency);
					
					wrkCurrency = currencyFormatter.format(pirceDiff);
					mPriceDiff.setText(wrkCurrency);
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Help is the only menu item; onMenuItemSelected matches it by ACTIVITY_HELP.
		menu.add(0 /* groupId */, ACTIVITY_HELP /* itemId */, 0 /*order*/, R.string.common_help)
		.setIcon(android.R.drawable.ic_menu_help);

		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		boolean rc = false;
		
		switch (item.getItemId()) {
		case ACTIVITY_HELP:
			showHelpScreen();
			rc = true;
			break;
		default:
			rc = super.onMenuItemSelected(featureId, item);
		}

		return rc;
	}
	/** Shows Help screen */
	private void showHelpScreen() {
		// HelpScreen receives "PriceCalc" as its "ScreenName" extra.
		Intent i = new Intent(PriceCalculator.this, HelpScreen.class);
		i.putExtra("ScreenName", "PriceCalc");
		startActivity(i);
	}
}
