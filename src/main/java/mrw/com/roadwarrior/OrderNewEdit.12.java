package mrw.com.roadwarrior;

import android.app.Activity;
import android.app.ListActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

public class OrderNewEdit extends ListActivity implements View.OnClickListener, View.OnKeyListener {

	// Defines the database Adapter
	private MainDbAdapter mMainDbHelper;

	private ListView l1;

	private String txt_eMail = "";
	// ###
	// ###
	// ###
	// ### UI Screen text fields.
	//
	private String wrkCurrencySymbol = "$";

	
	private String scr_ordNbr = new String();
	private String scr_docType = new String();
	private String scr_docTypeUpper = new String();
	private String scr_docStatus = new String();

	private String scr_ordDate = new String();
	private String scr_ordPoNbr = new String();
	private String scr_clientName = new String();

	private String scr_cleintAddr = new String();
	private String scr_clientEmail = new String();
	private String scr_clientPhone = new String();

	private String scr_clientSAddr = new String();
	private String scr_ordTotal = new String();
	private String scr_ordPayBalance = new String();

	private String scr_ordPayAmt = new String();
	private String scr_ordPayMemo = new String();
	private String scr_ordPayMethod = new String();

	private String scr_ordShipDate = new String();
	private String scr_ordShipVia = new String();
	private String scr_ordSnH = new String();

	private String scr_ordTaxRate = new String();
	private String scr_ordOrderMemo = new String();

	// Current order line items. Master table:
	private double allProdTotal4Scr[];

	private String allProdName[];
	private String allProdPrice[];
	private String allProdQty[];
	private String allProdTaxbl[];
	private double allProdTotal[];
	private String all_id_at_db[];

	private int nbrOfProdInShopCart = 0;

	/**
	 * "empty" in the first slot marks an empty cart for getView. The adapter is built on this
	 * array, so its row count is this array's length.
	 */
	private String allProdId[] = { "empty" };

	// ##########################################################################
	//
	// #####
	// ##### S-T-A-R-T // Format text body for e-mail. //
	//
	private String prepareTxtEmail() {
		String br = "\n";
		String bigSpace = "                                             ";
		String smallSpace = "       ";
		String divider = "===================================================================================";
		String header = "Itm#  Item                              Price       Qty     Tax       Total       ";

		double wrkDouble = 0.00;
		String wrkCurrency = "";

		txt_eMail = br;

		txt_eMail = txt_eMail + br + mMainDbHelper.getMyCompanyName();
		txt_eMail = txt_eMail + br + mMainDbHelper.getMyCompanyAddr();
		txt_eMail = txt_eMail + br + mMainDbHelper.getMyCompanyPhone();
		txt_eMail = txt_eMail + br + mMainDbHelper.getMyCompanyFax();
		txt_eMail = txt_eMail + br + mMainDbHelper.getMyCompanyEmail();
		txt_eMail = txt_eMail + br + mMainDbHelper.getMyCompanyWeb();

		txt_eMail = txt_eMail + br + smallSpace + smallSpace + smallSpace + scr_docTypeUpper;
		txt_eMail = txt_eMail + br + bigSpace + scr_docType + " No. : " + scr_ordNbr;
		txt_eMail = txt_eMail + br + bigSpace + " P.O. #   : " + scr_ordPoNbr;
		txt_eMail = txt_eMail + br + bigSpace + " Date     : " + scr_ordDate;

		txt_eMail = txt_eMail + br + bigSpace + " Status   : " + scr_docStatus;

		txt_eMail = txt_eMail + br + "To : ";
		txt_eMail = txt_eMail + br + scr_clientName;
		txt_eMail = txt_eMail + br + scr_cleintAddr;
		txt_eMail = txt_eMail + br + scr_clientEmail;
		txt_eMail = txt_eMail + br + scr_clientPhone;

		txt_eMail = txt_eMail + br;

		// Only null skips a line. The scr_ fields start as empty strings, so the label still
		// prints with no value after it.
		if (null != scr_ordShipDate) {
			txt_eMail = txt_eMail + br + "Ship Date   : " + scr_ordShipDate;
		}
		if (null != scr_ordShipVia) {
			txt_eMail = txt_eMail + br + "Ship via    : " + scr_ordShipVia;
		}
		if (null != scr_clientSAddr) {
			txt_eMail = txt_eMail + br + "Ship address: " + scr_clientSAddr;
		}
		txt_eMail = txt_eMail + br; // extra blank line for delimiter.

		// Order memo exist?
		if (null != scr_ordOrderMemo) {
			txt_eMail = txt_eMail + br + "Order memo  : " + scr_ordOrderMemo + br;
		}
		txt_eMail = txt_eMail + br; // extra blank line for delimiter.

		// ###
		// ### Line item products
		// ###
		if (nbrOfProdInShopCart > 0) {

			txt_eMail = txt_eMail + br + divider;
			txt_eMail = txt_eMail + br + header;
			txt_eMail = txt_eMail + br + divider;

			for (int i = 0; i < nbrOfProdInShopCart; i++) {
				// All the allProd arrays are read as parallel, and each must hold at least
				// nbrOfProdInShopCart entries.
				String msg = allProdId[i] + "  " + allProdName[i];
				String spaces = "";

				int nbrSpaces = 0;
				int len = msg.length();

				// #####
				// ##### Displaying LONG 'item lines' on multiple rows.
				// #####
				while (len > 29) {
					txt_eMail = txt_eMail + br + msg.substring(0, 29);
					msg = msg.substring(29);
					len = (null == msg) ? 0 : msg.length();
				}
				// #####
				// ##### Formatting extra spaces after the item name.
				// ##### Since "len" is the length of the remaining portion of
				// ##### of item name.
				if (len < 35) {
					// After the split loop, len is at most 29, so this branch always runs there. A
					// 12-character remainder gets 23 spaces, so the price starts at column 35.
					nbrSpaces = 35 - len;
					for (int j = 0; j < nbrSpaces; j++) {
						spaces = spaces + " ";
					}
				}
				txt_eMail = txt_eMail + br + msg + spaces + allProdPrice[i] + smallSpace + allProdQty[i] + smallSpace
						+ allProdTaxbl[i] + smallSpace + allProdTotal[i];
			}
			txt_eMail = txt_eMail + br + divider;

		} else {
			txt_eMail = txt_eMail + br + smallSpace + "No items";
		}

		// #####
		// ##### Summary part
		// #####
		String wrkS = new String();
		// ### Shipping & handling:
		wrkDouble = 0.00;
		if (null != scr_ordSnH) {
			if (!scr_ordSnH.equals("")) {

				// The field itself is trimmed in place. An empty or unparsable value is logged and
				// prints as zero S&H.
				scr_ordSnH = scr_ordSnH.trim();
				try {
					wrkDouble = Double.valueOf(scr_ordSnH);
				} catch (Exception e) {
					Utility.l("e", " === OrderNewEdit.prepareTxtEmail(): Error converting scr_ordSnH=" + scr_ordSnH + " to double number. \n e=" + e);
					wrkDouble = 0.0;
				}
			}
		}
		wrkS = Utility.CurrencyFormatter(wrkCurrencySymbol, wrkDouble);
		txt_eMail = txt_eMail + br + bigSpace + "    S&H: " + wrkS;

		txt_eMail = txt_eMail + br + bigSpace + "  Total: " + scr_ordTotal;

		// --- Payments:
		// ### Paid
		wrkDouble = 0.00;
		if (null != scr_ordPayAmt) {
			if (!scr_ordPayAmt.equals("")) {
				scr_ordPayAmt = scr_ordPayAmt.trim();
				try {
					wrkDouble = Double.valueOf(scr_ordPayAmt);
				} catch (Exception e) {
					Utility.l("e", " === OrderNewEdit.prepareTxtEmail(): Error converting scr_ordPayAmt=" + scr_ordPayAmt + " to double number. \n e=" + e);
					wrkDouble = 0.0;
				}
			}
		}
		wrkCurrency = Utility.CurrencyFormatter(wrkCurrencySymbol, wrkDouble);
		txt_eMail = txt_eMail + br + bigSpace + "   Paid: " + wrkCurrency;

		// A non-empty balance is printed as the stored text without reformatting. Otherwise a
		// formatted zero is shown.
		if (null != scr_ordPayBalance && !scr_ordPayBalance.equals("")) {
			wrkCurrency = scr_ordPayBalance;
		} else {
			wrkDouble = 0.00;
			wrkCurrency = Utility.CurrencyFormatter(wrkCurrencySymbol, wrkDouble);
		}
		txt_eMail = txt_eMail + br + bigSpace + "Balance: " + wrkCurrency;
		txt_eMail = txt_eMail + br + smallSpace + "=========================";
		txt_eMail = txt_eMail + br + smallSpace + scr_ordPayMethod + " : " + scr_ordPayMemo;

		if (null != scr_ordTaxRate) {
			txt_eMail = txt_eMail + br + smallSpace + "_________________________";
			txt_eMail = txt_eMail + br + smallSpace + " Tax Rate: " + scr_ordTaxRate + "%";
		}
		txt_eMail = txt_eMail + br + br;
		Utility.l("i","=== OrderNewEdit.prepareTxtEmail(): txt_eMail= \n" + txt_eMail + "\n");
		return txt_eMail;
	}
	// #####
	// ##### E-N-D // Format text body for e-mail. //
	//

	// ##########################################################################
	// ##########################################################################
	// ###########################################################################
	// ### ListActivity
	// ### S-T-A-R-T
	// #####

	class IconicAdapter extends ArrayAdapter<String> {
		Activity context;

		IconicAdapter(Activity context) {

			super(context, R.layout.shopping_cart_prod_row, allProdId);
			this.context = context;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = context.getLayoutInflater();

			// ### Editable View:
			final View row = inflater.inflate (R.layout.shopping_cart_prod_row,null);
			// The position is copied to a final local so the watcher and button listeners can use
			// it.
			final int MY_POSITION = position;

			// ####
			// #### Prepare active shopping cart lines
			// ####
			if (null != allProdId && (null == allProdId || !allProdId[0].equals("empty"))) {

				// ### Prod short name
				TextView label = (TextView) row.findViewById(R.id.title);
				label.setText(allProdName[position]);

				// ### Prod qnty
				EditText qty = (EditText) row.findViewById(R.id.qty);
				qty.setText(allProdQty[position]);

				qty.addTextChangedListener(new TextWatcher() {

					// Focus moves from the quantity field to the list after each edit.
					public void afterTextChanged(Editable s) {
						// ### Move focus from the Qty widget to the list.
						l1.requestFocus();
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						Utility.l("i", "=== OrderNewEdit.IconicAdapter().addTextChangedLis"
										+ "tener().onTextChanged(): " + "\n   s=" + s
										+ ", start=" + start + ", before=" + before
										+ ", after=" + count);
						// A blank or null entry counts as 0. A parse failure is logged and also
						// leaves dblQty at 0.
						double dblQty = 0.00;
						String wrkS2 = "";
						if (null != s) {
							try {
								wrkS2 = s.toString();
								wrkS2 = wrkS2.trim();
								if (wrkS2.equals("")) {
									dblQty = 0.00;
								} else {
									dblQty = Double.parseDouble(wrkS2);
								}
							} catch (Exception e) {
								Utility.l("e", "=== OrderNewEdit.IconicAdapter() newQtyS=" + s.toString() + e);
							}
						} else {
							dblQty = 0.00;
						}
						// The stored quantity takes the double's text form, so "3" is saved as
						// "3.0".
						wrkS2 = dblQty + "";

						// Every keystroke writes the line to the database before the refresh
						// check.
						mMainDbHelper.insert_update_CurrentOrderField_Product(
								"PRODUCT", allProdId[MY_POSITION], allProdName[MY_POSITION],
								allProdPrice[MY_POSITION], wrkS2, allProdTaxbl[MY_POSITION]);

						// ### Some minor optimization:
						//
						if ((null == allProdQty) || ( !(MY_POSITION < allProdQty.length) ||
							  !allProdQty[MY_POSITION].equals(wrkS2)) ) {
							showProductsOnCheckoutScreen(); // recalculate everything.
						}
					}
				});

				// ### Price & total
				TextView price = (TextView) row.findViewById(R.id.price);
				price.setText(allProdPrice[position]);
				//
				// ## Row taxable
				//
				TextView rowtaxable = (TextView) row.findViewById(R.id.rowtaxable);
				String rowTaxableS = "";
				// Only "yes", in any case, is shown as taxable "T". Null or any other value shows
				// "-".
				if (null != allProdTaxbl && null != allProdTaxbl[position] &&
					allProdTaxbl[position].equalsIgnoreCase("yes")) {
					rowTaxableS = "T";
				} else {
					rowTaxableS = "-";
					}
				rowtaxable.setText(rowTaxableS);

				TextView linetotal = (TextView) row.findViewById(R.id.line_total);
				// The screen line total comes from allProdTotal4Scr, while the e-mail uses
				// allProdTotal.
				String wrkS = Utility.CurrencyFormatter(wrkCurrencySymbol,
							allProdTotal4Scr[position]);
				linetotal.setText(wrkS);

				// ### Del button activation & event.
				Button deleteButton = (Button) row.findViewById(R.id.line_del);
				deleteButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						Utility.l("i", "==== OrderNewEdit. about to delete line position="+ MY_POSITION);

						// The line is removed by its database id and price, and then the whole
						// screen is redrawn.
						mMainDbHelper.deleteProdFromCurrentOrder(
								all_id_at_db[MY_POSITION], allProdPrice[MY_POSITION] );

						// #
						// # Rewrite status of screen:
						// #
						showProductsOnCheckoutScreen();
					}
				});

			} else {
				//
				// ### If nothing in the shopping cart -
				// ### DO NOT SHOW ANY UI Command Buttons.
				//
				TextView label = (TextView) row.findViewById(R.id.title); 
				label.setText("empty");
				
				TextView wrk = (TextView) row.findViewById(R.id.qty);
				wrk.setVisibility(View.GONE);
				// A Button is a TextView, so the same variable can hide the delete button as well.
				wrk = (Button) row.findViewById(R.id.line_del);
				wrk.setVisibility(View.GONE);
			}
			return (row);
		}
	}
	// #####
	// ##### E-N-D // ListActivity // AREA
	// ###########################################################################
	// ###########################################################################

}
