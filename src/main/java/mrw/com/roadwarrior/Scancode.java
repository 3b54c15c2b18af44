package mrw.com.roadwarrior;

import android.app.Activity;

/**
 * Restock scan: scans a product's barcode and opens that product (Housekeeping.restock).
 */
public class Scancode extends Activity {
}
