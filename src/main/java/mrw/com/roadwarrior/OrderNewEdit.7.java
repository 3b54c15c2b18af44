package mrw.com.roadwarrior;

import android.app.ListActivity;
import android.database.Cursor;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Order entry screen: it saves and restores the order in progress through the CURRENT_ORDER table
 * and works out line, tax, discount, S&H, order and balance totals.
 */
public class OrderNewEdit extends ListActivity
	implements View.OnClickListener, View.OnKeyListener {

	private MainDbAdapter mMainDbHelper;
	private String docType = "";
	private TextView nextOrderNbrFld;
	
	private Spinner docTypeSpinner;
	static String[] docTypeArray;
	
	private EditText scrOrdTaxRate;
	private EditText scrOrdSnH;
	private TextView scrOrdTotal;
	private EditText scrOrdShipVia;
	private TextView scrOrdShipDate;
	
	private EditText scrPaymentAmount;
	private Button scrProductDiscType;
	private EditText scrProductDisc;
	private EditText scrProductPrice;
	private EditText scrProductQty;
	private RadioButton scrProductTaxY;
	private AutoCompleteTextView  productView;
	private TextView scrPaymentTotal;
	private TextView scrPaymentBalance;
	
	private int emailErrorStep = 0;
	private long currentProdId = -1;
	private String wrkCurrencySymbol = "$";
	private int nbrOfProdInShopCart = 0;
	long[] productId;
	private String[] all_id_at_db;
	private String[] allProdId = {"empty"};
	private String[] allProdName;
	private String[] allProdPrice;
	private String[] allProdQty;
	private String[] allProdTaxbl;
	private double[] allProdPriceTotal;
	private String[] allProdPriceTotalS;
	private double[] allProdTaxTotal;
	private String[] allProdTaxTotalS;
	private double[] allProdTotal;
	private String[] allProdTotalS;
	private String wrkTaxRateS = null;
	private double orderTotal = 0;
	private double orderSubTotal = 0;
	private double orderDiscTotal = 0;
	private double orderTaxTotal = 0;
	private double[] allProdTotal4Scr;
	private String[] allProdDiscFlag;
	private double[] allProdDiscValue;
	private double[] allProdDiscAmt;
	private String[] allProdDiscType;
	
	private double payAmount = 0;
	private double payBalance = 0;

	
	
	
	
	@Override
    protected void onPause() {
        super.onPause();
     	Utility.l("i", "==== OrderNewEdit.onPause(): "
				+ "emailErrorStep=" + emailErrorStep); 
     	
     	// Step 100 clears the screen instead of saving it, so the cleared order is not written
     	// back to CURRENT_ORDER.
     	if (emailErrorStep == 100)
     		clearScreenFields();
     	else
     		saveValuesFromScreenToCurrentOrderTable();
     	
     	Utility.deleteTempImg();
     	
    } // onPause()
	    
	    
    @Override
    protected void onResume() {
    	super.onResume();
    	
    	// The order is restored first so the order number field is filled before it names the temp
    	// image.
    	restoreOrderFromCurrentOrderTable();
    	
    	String ordNbr;
		if (nextOrderNbrFld == null
				|| nextOrderNbrFld.getText() == null)
			;
		else {
			ordNbr = nextOrderNbrFld.getText().toString();
			Utility.createTempImg(ordNbr);
		}
		
    } // onResume()
    

    
    /**
     * Keeps CURRENT_ORDER holding exactly one ORD_NBR row equal to the screen's order number. A
     * missing field or blank number empties the table.
     */
    private void createOrderOnCurrOrd() {
    	
		String currOrderNbr;
		String dbOrdNbr;
		int nbrOfOrdersAtCurrOrder;
		Cursor c;
		
		if (nextOrderNbrFld == null) {
			
			Utility.l("w", "=== OrderNewEdit.saveOrder():0"
					+ ". nextOrderNbrFld == null"
				 	+ "; Will Clean CURRENT_ORDER table just in case and leave");
			
			mMainDbHelper.deleteCurrentOrder();
			
		} else { // 1
			
			currOrderNbr = nextOrderNbrFld.getText().toString();
			if (currOrderNbr == null
					|| currOrderNbr.trim().equals("")) {
				
				Utility.l("w", "=== OrderNewEdit.saveOrder():0"
						+ ". from screen currOrderNbr=" + currOrderNbr
						+ " Will Clean CURRENT_ORDER table just in case and leave");
				
				mMainDbHelper.deleteCurrentOrder();
				
			} else {
				
				c = mMainDbHelper.fetchCurrentOrderField("ORD_NBR");
				
				if (c != null) {
			    	startManagingCursor(c);
			    	nbrOfOrdersAtCurrOrder = c.getCount();
			    	
			    	// One row that doesn't match, or more than one row, means a different or
			    	// broken order, so the whole table is cleared before the number is written.
			    	if (nbrOfOrdersAtCurrOrder == 1) {
			    		dbOrdNbr = c.getString(2);
			    		if (dbOrdNbr == null
			    				|| !dbOrdNbr.equals(currOrderNbr)) {
							Utility.l("i", "=== OrderNewEdit.saveOrder():0"
									+ ". from screen currOrderNbr=" + currOrderNbr
									+ ", but from DB dbOrdNbr=" + dbOrdNbr
									+ ", Will Clean CURRENT_ORDER table "
									+ " and create new Order# from screen");
							mMainDbHelper.deleteCurrentOrder();
							mMainDbHelper.insertCurrentOrderField("ORD_NBR", currOrderNbr);
			    		}
			    	} else
			    		if (nbrOfOrdersAtCurrOrder > 1) {
								Utility.l("i", "=== OrderNewEdit.saveOrder():0"
										+ ". from screen currOrderNbr=" + currOrderNbr
										+ ", at DB nbrOfOrdersAtCurrOrder=" + nbrOfOrdersAtCurrOrder
										+ ", Will Clean CURRENT_ORDER table "
										+ " and create new Order# from screen");
								mMainDbHelper.deleteCurrentOrder();
								mMainDbHelper.insertCurrentOrderField("ORD_NBR", currOrderNbr);
					    	} // second  if
			    	
			    	else // == 0
			    		mMainDbHelper.insertCurrentOrderField("ORD_NBR", currOrderNbr);
			    	
				} // if  
				
			} // second else
			
		} // first else
		
    } // createOrderOnCurrOrd()

  
    
    /**
     * Adds the product from the screen fields, with quantity 1 and price 0 when their fields are
     * absent. The stored product id is -1 when the name is not found.
     */
    private void addProductToCurrOrd() {
    	
		String prodName;
		String prodPrice;
		String addProdQty;
		String prodTax;
		String addProdId;
		int prodIndex;
		
		if (productView == null)
			prodName = "";
		else
			prodName = productView.getText().toString();
		
		if (scrProductPrice == null)
			prodPrice = "0";
		else
			prodPrice = scrProductPrice.getText().toString();
		
		if (scrProductQty == null)
			addProdQty = "1";
		else
			addProdQty = scrProductQty.getText().toString();
		
		if (scrProductTaxY.isChecked())
			prodTax = "Yes";
		else
			prodTax = "No";
		
		prodIndex = checkIfProductExist();
		if (prodIndex == -1)
			addProdId = "-1";
		else // if 2
			if (productId == null
				|| productId.length == 0
				|| productId.length < prodIndex)
				addProdId = "-1";
			else {
				currentProdId = productId[prodIndex];
				addProdId = String.valueOf(currentProdId);
			} // if 2 else
		   // prodIndex

		mMainDbHelper.insert_update_CurrentOrderField_Product(
				"PRODUCT", addProdId, prodName, prodPrice, addProdQty, prodTax);
		
		// A discount that won't parse is dropped without a message, and the product row is still
		// kept.
		try {
			
		// A discount is saved as a second PRODUCT row: "Discount" goes in the price column, the
		// discount value in the quantity column and the type ("%" or otherwise) in the tax column.
		// No discount is saved when the price text is exactly "0".
		if (prodPrice.equals("0")
			|| scrProductDisc == null)
			;
		else {
			String scrDiscount;
			String s;
			scrDiscount = scrProductDisc.getText().toString();
			if (scrDiscount == null
				|| scrDiscount.trim().equals(""))
				;
			else {
				scrDiscount = scrDiscount.trim();
				Double d = Double.parseDouble(scrDiscount); 
				if (d > 0) {
					if (scrProductDiscType == null)
						s = "%";
					else
						s = scrProductDiscType.getText().toString();
						mMainDbHelper.insert_update_CurrentOrderField_Product(
								"PRODUCT", addProdId, prodName, "Discount", scrDiscount, s);
				} // if 7
			} // if 6 else
		} // if 5 else
		
		} catch (Exception e) {
			
		}

    } // addProductToCurrOrd()
      
    
    
    /**
     * Rebuilds every per-row array from CURRENT_ORDER on each call, so the sizes always match the
     * current cart count.
     */
    private void showProductsOnCheckoutScreen() {
  		
		Cursor c1;
		
  		String wrkTax;
  		double taxPercent;
  		double wrkPr;
  		double wrkQty;
  		double wrkTaxAmt;
  		double prodTotal;
  		String wrkS;
  		String currencyOut;
  		double wrkAmtD;
  		String wrkAmtS;
		String dbShipNHandlS;
		String sNhFromScr;
		double sNhFromScrD;
		boolean discountFound;
		double discAmt;
		String discType;
		double wrkDbl1;
		double wrkDbl2;
		String wrkCurrency;
		String discValueStr;
		double discPerUnit;
		double discPerRow;
		String discountItemName;
		String discountItemId;

		// Totals are reset here because every call recomputes them from stored rows.
		orderTotal = 0;
		
		// get Tax Percent
		if (wrkTaxRateS == null) {
	    	double taxRateDefault;
	    	taxRateDefault = mMainDbHelper.getTaxRateDefault();
	    	wrkTaxRateS = String.valueOf(taxRateDefault);
	    	scrOrdTaxRate.setText(wrkTaxRateS);
	    	
		} else
	    	wrkTaxRateS = scrOrdTaxRate.getText().toString();
		
		if (scrOrdTaxRate.getText() == null) 
			;
		else
			if (scrOrdTaxRate.getText().toString().trim().equals("")) {
				
			c1 = mMainDbHelper.fetchCurrentOrderField("SHIP_DTE");
			if (c1 != null) {
				startManagingCursor(c1);
				if (c1.getCount() > 0) {
					String dbShipDate = c1.getString(2);
		    		scrOrdShipDate.setText(dbShipDate);
				}
			}
		}
		
		if (scrOrdShipVia.getText() == null) 
			;
		else
			if (scrOrdShipVia.getText().toString().trim().equals("")) {
				
			c1 = mMainDbHelper.fetchCurrentOrderField("SHIP_VIA");
			if (c1 != null) {
				startManagingCursor(c1);
				if (c1.getCount() > 0) {
					String dbShipVia = c1.getString(2);
		    		scrOrdShipVia.setText(dbShipVia);
				}
			}
		}
			

		c1 = mMainDbHelper.fetchCurrentOrderField("PRODUCT");
    	if (c1 == null) {
			Utility.l("e", "=== OrderNewEdit.showProductsOnCheckoutScreen():"
					+ " no product was found in order."
					+ " c == null");
		} else {
			
	    	startManagingCursor(c1);
			nbrOfProdInShopCart = c1.getCount();
			prodTotal = 0;
			orderSubTotal = 0;
			orderDiscTotal = 0;
			orderTaxTotal = 0;

			if (nbrOfProdInShopCart > 0) {
				
				all_id_at_db = new String[nbrOfProdInShopCart];
				allProdId = new String[nbrOfProdInShopCart];
				allProdName = new String[nbrOfProdInShopCart];
				allProdPrice = new String[nbrOfProdInShopCart];
				allProdQty = new String[nbrOfProdInShopCart];
				allProdTaxbl = new String[nbrOfProdInShopCart];
				allProdPriceTotal = new double[nbrOfProdInShopCart];
				allProdPriceTotalS = new String[nbrOfProdInShopCart];
				allProdTaxTotal = new double[nbrOfProdInShopCart];
				allProdTaxTotalS = new String[nbrOfProdInShopCart];
				allProdTotal = new double[nbrOfProdInShopCart];
				allProdTotalS = new String[nbrOfProdInShopCart];
				allProdTotal4Scr = new double[nbrOfProdInShopCart];
				allProdDiscFlag = new String[nbrOfProdInShopCart];
				allProdDiscValue = new double[nbrOfProdInShopCart];
				allProdDiscAmt = new double[nbrOfProdInShopCart];
				allProdDiscType = new String[nbrOfProdInShopCart];

				taxPercent = 0;
				discountFound = false;
	    		wrkTax = scrOrdTaxRate.getText().toString();
		        if (wrkTax == null)
		        	;
		        else {
		        	try {
		        		taxPercent = Double.valueOf(wrkTax);
		        		// Converts a percent to a fraction, for example 8.25 becomes 0.0825. Text
		        		// that doesn't parse falls back to no tax.
		        		taxPercent = taxPercent * .01; // to convert into ##.##%
		        	} catch (NumberFormatException eee) {
		        		taxPercent = 0;
		    			Utility.l("e", "=== OrderNewEdit.showProductsOnCheckoutScreen():"
		    					+ " NumberFormatException: wrkTax=" + wrkTax
		    					+ ", will use taxPercent = 0;");
		        	}
		        }
		        
				// Reads begin at the cursor's current position and move forward one row per pass,
				// so the cursor must already be on the first row.
				for (int i = 0; i < nbrOfProdInShopCart; i++) {
					all_id_at_db[i] = c1.getString(0);
					allProdId[i] = c1.getString(2);
					allProdName[i] = c1.getString(3);
					
					// Column layout is 0 = table row id, 2 = product id, 3 = name. For ordinary
					// rows 4 = price, 5 = quantity and 6 = taxable flag. For discount rows 4 =
					// "Discount", 5 = value and 6 = type.
					wrkS = c1.getString(4);
					if (wrkS != null
							&& wrkS.trim().equals("Discount")) {
						discountFound = true;
						allProdDiscFlag[i] = "Discount";
						wrkS = c1.getString(5);
						allProdDiscValue[i] = Utility.ConvertStringToDouble(wrkS);
						allProdDiscType[i] = c1.getString(6);
					} else {
						allProdDiscFlag[i] = null;
						wrkPr = Utility.ConvertStringToDouble(wrkS);
						allProdPrice[i] = Utility.CurrencyFormatter(wrkCurrencySymbol, wrkPr);
						allProdQty[i] = c1.getString(5);
						wrkQty = Utility.ConvertStringToDouble(allProdQty[i]);
						// A zero or unparsable quantity shows as blank, and the row still totals
						// 0.
						if (wrkQty == 0)
							allProdQty[i] = "";
						allProdTaxbl[i] = c1.getString(6);
						// Line total is price times quantity, with tax added only when the flag is
						// "Yes". For example, 10.00 x 3 at 8% gives 30.00, tax 2.40 and total
						// 32.40.
						wrkPr = wrkPr * wrkQty;
						allProdPriceTotal[i] = wrkPr;
						if (allProdTaxbl[i].equalsIgnoreCase("Yes")) {
			        		wrkTaxAmt = wrkPr * taxPercent;
			        		// orderSubTotal gathers totals that already include tax, so orderTotal
			        		// below is just subtotal plus S&H.
			        		wrkPr = wrkPr * (1 + taxPercent);
						}
						else
			        		wrkTaxAmt = 0;
						allProdTotal[i] = wrkPr;
						allProdTotal4Scr[i] = wrkPr;
						allProdTaxTotal[i] = wrkTaxAmt;
						
						allProdPriceTotalS[i] = Utility.CurrencyFormatter(wrkCurrencySymbol, allProdPriceTotal[i]);
						// Tax under one cent shows as blank instead of a currency amount.
						if (allProdTaxTotal[i] < 0.01)
							allProdTaxTotalS[i] = "";
						else
							allProdTaxTotalS[i] = Utility.CurrencyFormatter(wrkCurrencySymbol, Double.valueOf(allProdTaxTotal[i]));
						allProdTotalS[i] = Utility.CurrencyFormatter(wrkCurrencySymbol, allProdTotal[i]);
						
						prodTotal = prodTotal + wrkPr;
						orderTaxTotal += allProdTaxTotal[i];
						orderSubTotal += allProdTotal[i];
					} // if 8 else
					c1.moveToNext();
		    	} // for
				
				if (discountFound == true) {
					for (int i = 0; i < nbrOfProdInShopCart; i++) 
						if (allProdDiscFlag[i] == null)
							;
						else {
							discountItemId = allProdId[i];
							discountItemName = allProdName[i];
							
							if (discountItemId == null
									|| discountItemName == null)
								Utility.l("i", "=== OrderNewEdit."
										+ " working with discount i=" + i
										+ ", allProdId[i]=" + allProdId[i]
										+ "," + "  allProdName[i]=" + allProdName[i]);
							else
								for (int j = 0; j < nbrOfProdInShopCart; j++){
									// A discount row applies to the first ordinary row with the
									// same product id and name. That row's old tax and total are
									// taken out of the order sums first and put back once
									// recomputed, so the sums never count it twice.
									if (allProdDiscFlag[j] == null
											&& discountItemId.equals(allProdId[j])
											&& discountItemName.equals(allProdName[j])) {
								
										orderTaxTotal = orderTaxTotal - allProdTaxTotal[j];
										orderSubTotal = orderSubTotal - allProdTotal[j]; 
										discAmt = allProdDiscValue[i];
										discType = allProdDiscType[i];
										wrkDbl1 = Utility.ConvertStringToDouble(allProdPrice[j]);
										wrkDbl2 = Utility.ConvertStringToDouble(allProdQty[j]);

										if (discType == null
												|| !discType.equals("%")){ // fixed amount
											// Any type other than "%", including null, is a fixed
											// amount per unit, multiplied by the matched row's
											// quantity.
											discPerUnit = discAmt;
											discPerRow = discAmt * wrkDbl2;
											wrkCurrency = mMainDbHelper.getCurrencySymbol();
											discValueStr = wrkCurrency + String.valueOf(allProdDiscValue[i]);
										} else {  // in %
											// Percent discount is taken per unit from the unit
											// price. For example, price 20.00, qty 2 and 10 gives
											// 2.00 per unit and 4.00 per row. With 8% tax the row
											// then becomes 36.00 + 2.88 = 38.88.
											discPerUnit = wrkDbl1/100*discAmt;
											discPerRow = discPerUnit * wrkDbl2;
											discValueStr = String.valueOf(allProdDiscValue[i]) + "%";
										}
										allProdTotal4Scr[i] = -1 * discPerRow;
										
										allProdPriceTotal[j] = allProdPriceTotal[j] - discPerRow;

										allProdPriceTotalS[j] = Utility.CurrencyFormatter(wrkCurrencySymbol, allProdPriceTotal[j]);
										allProdPriceTotalS[i] = ""; // discount applied to  price total

										allProdTaxTotalS[i] = "";
										orderDiscTotal += discPerRow;
										if (allProdTaxbl[j] != null
												&& allProdTaxbl[j].equalsIgnoreCase("Yes")) {
											allProdTaxTotal[j] = allProdPriceTotal[j] * taxPercent;
											orderTaxTotal += allProdTaxTotal[j];
											if (allProdTaxTotal[j] < 0.01)
												allProdTaxTotalS[j] = "";
											else
												allProdTaxTotalS[j] = Utility.CurrencyFormatter(wrkCurrencySymbol, Double.valueOf(allProdTaxTotal[j]));
												
											wrkPr = allProdPriceTotal[j] * (1 + taxPercent);
					        				} // if 12
										else { // if not tax
											allProdTaxTotalS[j] = ""; // no taxes
											wrkPr = allProdPriceTotal[j];
										}
										
										allProdTotal[j] = wrkPr;
										orderSubTotal += allProdTotal[j];
										
										discPerUnit = discPerUnit * -1;
										allProdPrice[i] = Utility.CurrencyFormatter(wrkCurrencySymbol, discPerUnit);
										allProdTotalS[j] = Utility.CurrencyFormatter(wrkCurrencySymbol, allProdTotal[j]);
										
										allProdDiscAmt[i] = allProdDiscAmt[i] * -1;
										prodTotal += allProdDiscAmt[i];

										// display % (if any) and the item this discount is for
										allProdName[i] = discValueStr + " "
												+ getResources().getString(R.string.oe_order_discount_for) + " "
												+ allProdName[j];
										allProdTaxbl[i] = "";
										// The discount row shows the matched row's quantity and a
										// negative per-unit price, and has no total of its own.
										allProdQty[i] = allProdQty[j];
										allProdTotalS[i] = ""; // no total
										
										break; // matching product found
							} // if 10
						} // for 9, if 8
					} // for i = 7 
				} // if 6
			} else {  // # 2 == 0
		        // An empty cart keeps the one-element "empty" marker that the field starts with.
		        allProdId = new String [1];
				allProdId[0] = "empty";
			}
			
			c1 = mMainDbHelper.fetchCurrentOrderField("S_H");
	    	if (c1 == null) {
				Utility.l("i", "=== OrderNewEdit.showProductsOnCheckoutScreen():"
						+ " no CURR_ORD_S_H was found in order."
						+ " c1 == null");
				dbShipNHandlS = "";
			} else {
				
			    	startManagingCursor(c1);
			    	if (c1.getCount() > 0) {
			    		dbShipNHandlS = c1.getString(2);
						Utility.l("i", "=== OrderNewEdit.showProductsOnCheckoutScreen():"
								+ " CURR_ORD_S_H was found in order."
								+ " dbShipNHandlS =" + dbShipNHandlS);
			    	} else
			    		dbShipNHandlS = "";
			}
	    	
	    	if (dbShipNHandlS == null)
	    		dbShipNHandlS = "";
	    	else {
	    		// Currency symbol, commas and quotes are stripped before parsing, so "$1,234.50"
	    		// reads as 1234.50. Text that still won't parse counts as 0.
	    		dbShipNHandlS = dbShipNHandlS.replace(wrkCurrencySymbol, "");
	        	dbShipNHandlS = dbShipNHandlS.replace(",", "");
	        	dbShipNHandlS = dbShipNHandlS.replace('"', ' ');
	        	dbShipNHandlS = dbShipNHandlS.trim();
	    	}
	    	
	    	
	    	double dbShipNHandlD = 0;
	    	try {
	    		if (dbShipNHandlS.equals(""))
	    			;
	    		else
	    			dbShipNHandlD = Double.valueOf(dbShipNHandlS);
	    		
			} catch (NumberFormatException eee) {
				dbShipNHandlD = 0;
				Utility.l("e", "=== OrderNewEdit.showProductsOnCheckoutScreen():"
						+ " NumberFormatException: dbShipNHandlS=" + dbShipNHandlS
						+ ", will use dbShipNHandlS = 0");
			}
	    	orderTotal = orderSubTotal + dbShipNHandlD;

	    	
			// put S&H from DB on screen if the screen value differs
			sNhFromScrD = 0;
			sNhFromScr = "";
			if (scrOrdSnH == null
					|| scrOrdSnH.getText() == null)
				;
			else {
				sNhFromScr = scrOrdSnH.getText().toString();
			    if (sNhFromScr == null)
			    	sNhFromScr = "";
			    else {
		        	sNhFromScr = sNhFromScr.replace(wrkCurrencySymbol, "");
		        	sNhFromScr = sNhFromScr.replace(",", "");
		        	sNhFromScr = sNhFromScr.replace('"', ' ');
		        	sNhFromScr = sNhFromScr.trim();
			    }
				try {
	    		if (sNhFromScr.equals(""))
	    			;
	    		else
	    			sNhFromScrD = Double.valueOf(sNhFromScr);
	    		
				} catch (NumberFormatException eee) {
					sNhFromScrD = 0;
					Utility.l("e", "=== OrderNewEdit.showProductsOnCheckoutScreen():"
							+ " NumberFormatException: sNhFromScr=" + sNhFromScr
							+ ", will use sNhFromScr = space");
			    	sNhFromScr = "";
				}
	 
	        
			}
	    	
	        currencyOut = "";
	        // The screen S&H is replaced by the stored one whenever the two differ. A stored value
	        // of 0 blanks the field.
	        if (sNhFromScrD == dbShipNHandlD)
	        	;
	        else {
	        	if (dbShipNHandlD > 0)
	        		currencyOut = String.valueOf(dbShipNHandlD);
	    		if (sNhFromScr.equals(currencyOut))
	    			;
	    		else
	    			scrOrdSnH.setText(currencyOut);  // change to S&H from DB		
	        }
	        
	    	int position = docTypeSpinner.getSelectedItemPosition();
	    	docType = mMainDbHelper.getNameByPosition(docTypeArray, position);
			if (docType != null
			&& docType.equalsIgnoreCase("Return")) {
				// A Return document shows a negative total, and the balance below is worked out
				// from that negative total.
				orderTotal = orderTotal * -1;
			}
			
			currencyOut = Utility.CurrencyFormatter(wrkCurrencySymbol, orderTotal);
	    	scrOrdTotal.setText(currencyOut);
	    	scrPaymentTotal.setText(currencyOut);
			
	        // When no payment is entered, currencyOut still holds the order total, so the balance
	        // field shows the full total.
	        if (scrPaymentAmount.getText() == null)
	        	;
	        else {
		        wrkAmtS = scrPaymentAmount.getText().toString();
		        if (wrkAmtS == null)
		        	;
		        else {
		        	wrkAmtS = wrkAmtS.replace(wrkCurrencySymbol, "");
		        	wrkAmtS = wrkAmtS.replace(",", "");
		        	wrkAmtS = wrkAmtS.replace('"', ' ');
		        	wrkAmtS = wrkAmtS.trim();
		        	
		        	if (wrkAmtS.equals(""))
				    	;
		        	else {
		        		try {
		        			wrkAmtD = Double.valueOf(wrkAmtS);
		        			payAmount = wrkAmtD;
						} catch (NumberFormatException eee) {
							payAmount = 0;
							Utility.l("e", "=== OrderNewEdit.showProductsOnCheckoutScreen():"
									+ " NumberFormatException: scrPaymentAmount.getText().toString() = "
									+ scrPaymentAmount.getText().toString()
									+ ", wrkAmtS=" + wrkAmtS
									+ ", will use payAmount = 0;");
						}
		        		
				    	payBalance = orderTotal - payAmount;
				    	currencyOut = Utility.CurrencyFormatter(wrkCurrencySymbol, payBalance);
			    	}
	        
		        }
	        }
			
	        scrPaymentBalance.setText(currencyOut);
	    	
			setListAdapter(new IconicAdapter(this));

		}
		
    } // showProducts()

   
} // class OrderNewEdit
