package mrw.com.roadwarrior;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Transaction summary of the saved documents (ReportMenu, reportType 6): for each document type,
 * the number of documents and the sums of their total, paid amount, balance, discount and tax.
 */
public class FinRpt1 extends Activity {
	private MainDbAdapter mMainDbHelper;

	/** The order fields summed, in the order of the table's money columns. */
	private static final String[] SUM_FIELDS = {"ORD_TOTAL", "PAY_AMOUNT", "PAY_BALANCE", "ORD_TOTAL_DISCOUNT", "ORD_TOTAL_TAX"};

	// one entry per document type, in the order the types are first met
	private ArrayList<String> docTypes = new ArrayList<String>();
	private ArrayList<Integer> docCounts = new ArrayList<Integer>();
	private ArrayList<double[]> docSums = new ArrayList<double[]>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMainDbHelper = new MainDbAdapter(this);
		mMainDbHelper.open();

		getSummary();
		showSummary();
	}

	@Override
	public void onDestroy() {
		if (mMainDbHelper != null) {
			mMainDbHelper.close();
		}
		super.onDestroy();
	}

	/**
	 * Reads every saved document of CUSTOM_ORDER and adds it to its type's count and sums. A
	 * document without a type counts as "doc", as in Report_1.
	 */
	private void getSummary() {
		Cursor c = mMainDbHelper.fetchOrderNumbers("CUSTOM_ORDER");
		if (c == null) {
			Utility.l("i", "==== FinRpt1.getSummary(): cursor is NULL ");
			return;
		}
		int nbrOfOrders = c.getCount();
		for (int n = 0; n < nbrOfOrders; n++) {
			int ordNbr = c.getInt(0);
			c.moveToNext();

			String docType = mMainDbHelper.get_OrderField("CUSTOM_ORDER", ordNbr, "DOCUMENT_TYPE");
			if (docType == null || docType.trim().equals("")) {
				docType = "doc";
			} else {
				docType = docType.trim();
			}
			int i = docTypes.indexOf(docType);
			if (i < 0) {
				docTypes.add(docType);
				docCounts.add(0);
				docSums.add(new double[SUM_FIELDS.length]);
				i = docTypes.size() - 1;
			}
			docCounts.set(i, docCounts.get(i) + 1);

			String currency = mMainDbHelper.get_OrderField("CUSTOM_ORDER", ordNbr, "ORD_CURRENCY");
			currency = (currency == null) ? "" : currency.trim();
			double[] sums = docSums.get(i);
			for (int f = 0; f < SUM_FIELDS.length; f++) {
				String value = mMainDbHelper.get_OrderField("CUSTOM_ORDER", ordNbr, SUM_FIELDS[f]);
				sums[f] += Utility.ConvertStringToDoubleWRound(value, currency);
			}
		}
		c.close();
	}

	/** One table row per document type under a header row. */
	private void showSummary() {
		TableLayout tl = new TableLayout(this);
		tl.addView(newRow(true, "TYPE", "DOCS", "TOTAL", "PAID", "BALANCE", "DISCOUNT", "TAX"));
		for (int i = 0; i < docTypes.size(); i++) {
			double[] sums = docSums.get(i);
			tl.addView(newRow(false, docTypes.get(i), docCounts.get(i) + "",
					Utility.CurrencyFormatter("", Utility.roundDoubleCurr(sums[0])),
					Utility.CurrencyFormatter("", Utility.roundDoubleCurr(sums[1])),
					Utility.CurrencyFormatter("", Utility.roundDoubleCurr(sums[2])),
					Utility.CurrencyFormatter("", Utility.roundDoubleCurr(sums[3])),
					Utility.CurrencyFormatter("", Utility.roundDoubleCurr(sums[4]))));
		}
		HorizontalScrollView across = new HorizontalScrollView(this);
		across.addView(tl);
		ScrollView down = new ScrollView(this);
		down.addView(across);
		setContentView(down);
	}

	private TableRow newRow(boolean header, String... texts) {
		TableRow tr = new TableRow(this);
		for (String text : texts) {
			TextView tv = new TextView(this);
			if (header) {
				tv.setTypeface(null, Typeface.BOLD);
			}
			tv.setTextSize(header ? 14 : 18);
			tv.setPadding(0, 0, 16, 0);
			tv.setText(text);
			tr.addView(tv);
		}
		return tr;
	}
}
