package mrw.com.roadwarrior;

import android.app.Activity;

/**
 * Transaction summary of the saved documents (ReportMenu, reportType 6).
 */
public class FinRpt1 extends Activity {
}
