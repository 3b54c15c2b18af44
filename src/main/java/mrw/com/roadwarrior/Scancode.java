/*
 * Runs a restock scan without a screen of its own: it asks an external barcode scanner app for a
 * scan, and when the result comes back it looks up the product with that barcode and opens it in
 * ProductEdit, or shows a message naming the barcode. The activity finishes once the scan result
 * arrives, or right away when no scanner app is installed.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Restock scan: scans a product's barcode and opens that product (Housekeeping.restock).
 */
public class Scancode extends Activity {

	/**
	 * Request code checked in onActivityResult to tell the scan result apart.
	 */
	private static final int ACTIVITY_SCAN = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The same scanner app as ProductEdit's Scan barcode.
		try {
			Intent i = new Intent("com.google.zxing.client.android.SCAN");
			startActivityForResult(i, ACTIVITY_SCAN);
		} catch (ActivityNotFoundException e) {
			Utility.l("i", "=== Scancode.onCreate(): ActivityNotFoundException, need to install ZXing e=" + e);
			Toast.makeText(this, R.string.download_zxind, Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled scan or any other request skips the lookup but still reaches finish() below.
		if (requestCode == ACTIVITY_SCAN && resultCode == RESULT_OK && data != null) {
			String barcode = data.getStringExtra("SCAN_RESULT");

			// The database is opened only for this one lookup and closed before the product screen
			// starts.
			MainDbAdapter mMainDbHelper = new MainDbAdapter(this);
			mMainDbHelper.open();
			long prodId = mMainDbHelper.getProdIdByBarcode(barcode);
			mMainDbHelper.close();

			// Only a positive id counts as a found product.
			if (prodId > 0) { // open the product found
				Intent i = new Intent(this, ProductEdit.class);
				i.putExtra("currRowId", prodId);
				startActivity(i);
			} else {
				Toast.makeText(this, getText(R.string.pr_no_products) + ": " + barcode, Toast.LENGTH_LONG).show();
			}
		}
		finish();
	}
}
