package mrw.com.roadwarrior;

import android.app.ListActivity;
import android.view.View;

/**
 * Activity that holds the cart arrays and order fields that the HTML builders below render into
 * one invoice document.
 */
public class OrderNewEdit extends ListActivity implements View.OnClickListener, View.OnKeyListener {

	private MainDbAdapter mMainDbHelper;

	private String wrkCurrencySymbol = "$";

	// work variables associated with products user selected
	private int nbrOfProdInShopCart = 0;
	/**
	 * Starts with a single placeholder entry while the cart count is zero. The row loop never
	 * reads it then, and if it were parsed as an id, the failure is caught and the description
	 * stays empty.
	 */
	private String[] allProdId = { "empty" };
	/**
	 * These arrays run in parallel with allProdId. Each must hold at least nbrOfProdInShopCart
	 * entries, or the row loop fails with an index or null error.
	 */
	private String[] allProdName;
	private String[] allProdPrice;
	private String[] allProdQty;
	private String[] allProdPriceTotalS;
	private String[] allProdTaxTotalS;
	private String[] allProdTotalS;
	/**
	 * Raw totals, formatted with wrkCurrencySymbol only at render time. db_ord_total and
	 * db_ord_pay_balance, by contrast, are printed exactly as stored.
	 */
	private double orderSubTotal = 0;
	private double orderDiscTotal = 0;
	private double orderTaxTotal = 0;

	private String db_ord_nbr = "";
	private String db_ord_type = "";
	private String db_ord_date = "";
	private String db_ord_term = "";
	private String db_ord_memo = "";

	private String db_ord_cl_name = "";
	private String db_ord_cl_bsaddr = "";
	private String db_ord_cl_email = "";
	private String db_ord_cl_phone = "";

	private String db_ord_tax_pcnt = "";

	private String db_ord_total = "";
	private String db_ord_pay_balance = "";
	private String db_ord_pay_memo = "";

	private String CUST_SIGN;

	/**
	 * Builds the English service invoice body from the cart and order fields. db_ord_pfx is
	 * printed directly before the order number.
	 */
	private String createHtmlBody_SERVICE_EN(String db_ord_pfx, String db_tax_name, String db_ord_s_h_S,
			String db_ord_pay_amt_S) {

		int descrCol;
		String prodDescr;

		// This block ends with an open row, table and div. DOC must follow it immediately to close
		// them.
		String MY_COMPANY = "<div class=company>"
				+ "<table  class=company_div>"
				+ "<tr><td class=company_name_part valign=top >"
				+ "<table  class= company_name  >"
				+ 
				"<tr><td><span class=co_name>"+mMainDbHelper.getMyCompanyName()+"</span></td></tr>" +
				"\t<tr><td><span class=txt_normal>&nbsp;</span></td></tr>"+
				"\t<tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyAddr()+"</span></td></tr>"+
				"<tr><td><span class=txt_normal>Tel. "+mMainDbHelper.getMyCompanyPhone()+"&nbsp;&nbsp;&nbsp; Fax. "+
				                                                                           mMainDbHelper.getMyCompanyFax()+"</span></td></tr>"+
			    "<tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyEmail()+"</span></td></tr>"+
			    "<tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyWeb()+"</span></td></tr>"+
			    "<tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyMore()+"</span></td></tr>"+
			    "</table>"
				+ "</td> ";
		String wrk_doc_type = db_ord_type;

		
		String db_ord_date_Loc = Utility.date_Screen_Format_Locale(db_ord_date);
		

		// The tail of this block closes the company row, table and div opened in MY_COMPANY.
		String DOC = "<td class=company_doc_part valign=top> "
				+ "<table  class=company_nbr_date >"
				+ "<tr><td colspan=2 align=right><span class=doc_name>"+wrk_doc_type+"</span></td></tr>"
				+ "<tr><td colspan=2><span class=txt_normal>&nbsp;</span></td></tr>"
				+ "<tr><td class=blue_sm><span class=txt_normal>No.</span></td>"
				+ "<td class=blue_sm><span class=txt_normal>Date</span></td> </tr>"
				+ "<tr><td class=white_sm><span class=txt_normal>"
				+ db_ord_pfx
				+ db_ord_nbr
				+ "</span></td>"
				+ "<td class=white_sm><span class=txt_normal>"
				+ db_ord_date_Loc
				+ "</span></td></tr>" + "</table></td></tr> </table></div>";

		String CLIENT = "<div class=client > "
				+ "<table class=client> "
				+ "<tr><td class=blue_mid><span class=txt_normal>Name / Address</span></td><td> \t</td>  </tr>"
				+ "<tr><td class=white_mid><span class=txt_normal>"
				+ db_ord_cl_name + " <br/>" + db_ord_cl_bsaddr + " <br/>"
				+ db_ord_cl_email + " <br/>" + db_ord_cl_phone
				+ "</span></td>" + "<td></td></tr></table></div>";

		String docNotesHead = "<div class=notes > "
				+ "<table class=detail>"
				+ "<tr> <td class=white_h width=740px><span class=txt_normal>Memo</span></td>  <td class=white_h width=240px><span class=txt_normal>Payment Memo</span></td>"
				+ "<td class=white_h width=100px><span class=txt_normal>Terms</span></td>  <td class=white_h width=90px><span class=txt_normal>Tax Rate</span></td> </tr>\t";

		// replaceAll reads its arguments as regex and replacement patterns, so db_tax_name must
		// not contain '$' or '\'. With "IVA", the header "Tax Rate" becomes "IVA Rate".
		docNotesHead = docNotesHead.replaceAll("Tax", db_tax_name);

		String DOC_NOTES = docNotesHead + "<tr>" + "<td class=white_l width=740px><span class=txt_normal>"
				+ db_ord_memo
				+ "</span></td>"
				+ " <td class=white_l width=240px><span class=txt_normal>"
				+ db_ord_pay_memo
				+ "</span></td>"
				+ " <td class=white_l width=100px><span class=txt_normal>"
				+ db_ord_term
				+ "</span></td>"
				+ "<td class=white_l width=90px><span class=txt_normal>"
				+ db_ord_tax_pcnt + "</span></td>" + "</tr>"
				+ "</table></div>";
		String rows = "";
		// With an empty cart, rows stays "" and the detail table has only its header.
		if (nbrOfProdInShopCart > 0) {
		 	descrCol = mMainDbHelper.getProdDescrColNumber();
			for (int i = 0; i < nbrOfProdInShopCart; i++) {
		 		prodDescr = "";
		 		// A column number of -1 means no description column exists, so every description
		 		// cell is left empty.
		 		if (descrCol>-1) {
			 		try {
			 			// A non-numeric id throws here. That error, or any failure in the lookup,
			 			// is swallowed and leaves the description empty rather than dropping the
			 			// row.
			 			long wkProdId = Long.valueOf(allProdId[i]);
			 			prodDescr = mMainDbHelper.getProdDescrByProdId(wkProdId, descrCol);
			 		} catch (Exception e) {}
		 		}
				rows += "<tr><td class=white_l width=350px><span class=txt_normal>"
						+ allProdName[i]
						+ "</span></td><td class=white_r width=400px><span class=txt_normal>"
						+ prodDescr
						+ "</span></td><td class=white_r width=50px><span class=txt_normal>"
						+ allProdQty[i]
						+ "</span></td><td class=white_r width=100px><span class=txt_normal>"
						+ allProdPrice[i]

						+ "</span></td><td class=white_r width=100px><span class=txt_normal>"
						+ allProdPriceTotalS[i]
						+ "</span></td>"

						+ "<td class=white_c width=20px><span class=txt_normal>"
						+ allProdTaxTotalS[i]
						+ "</span></td> <td class=white_r width=100px><span class=txt_normal>"
						+ allProdTotalS[i] + "</span></td></tr>";

			}
		}
		String DETAIL = "<div class=detail > "+ "<table class=detail>"+
		"<tr> <td class=blue width=350px><span class=txt_normal>Name</span></td> <td class=blue width=400px><span class=txt_normal>Description</span></td> "+
		 "<td class=blue width= 50px><span class=txt_normal>Qty</span></td>  <td class=blue width=100px><span class=txt_normal>Price Each</span></td>  "+
		 "<td class=blue width=100px><span class=txt_normal>Price Total</span></td>  "+
		 "<td class=blue width=100px><span class=txt_normal>Total Tax AAA%</span></td>"+"<td class=blue width=100px><span class=txt_normal>Total "+
		 "</span></td> </tr>";


	
		// "AAA" is replaced before "Tax". With percent "8.25" and name "VAT", the header reads
		// "Total VAT 8.25%". Any exception, such as a '$' in either value, leaves the header
		// partly or wholly unreplaced.
		try {DETAIL = DETAIL.replaceAll("AAA", db_ord_tax_pcnt);
			 DETAIL = DETAIL.replaceAll("Tax", db_tax_name);
		}  catch (Exception e) { 
			
		} 
		// The rows are appended inside DETAIL's still-open table. FOOTER rows also join that
		// table, which is closed in myHtmlBody.
		DETAIL += rows;

		String orderSubTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
				orderSubTotal);
		String orderDiscTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
				orderDiscTotal);
		String orderTaxTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
				orderTaxTotal);

		String docTaxTotal = "<tr> "+
		"<td class=white_w width=350px></td>"+
		"<td class=white_w width=400px></td>"+
		"<td class=white_w width= 50px></td>"+
		"<td class=white_l colspan=3><span class=txt_normal>Tax Total:</span></td>"+
		"<td class=white_r width=100px><span class=txt_normal>";
		 // Same regex rules as above. Here db_tax_name is not guarded by a try, so a '$' or '\' in
		 // it throws out of the method.
		 docTaxTotal = docTaxTotal.replaceAll("Tax",  db_tax_name);
		 
		 
		String docSubTotal = "<tr> "+
		 "<td class="+"white_w width=350px></td>"+
		 "<td class="+"white_w width=400px></td>"+
		 "<td class="+"white_w width= 50px></td>"+
		 "<td class="+"white_l colspan=3><span class=txt_normal>Items Total (incl. Tax):</span></td>"+
		 "<td class=white_r width=100px><span class=txt_normal>";
		// This turns "(incl. Tax)" into the tax name, for example "(incl. VAT)".
		docSubTotal = docSubTotal.replaceAll("Tax", db_tax_name);

		String FOOTER = 
	 docSubTotal + orderSubTotalS+"</span></td> </tr>"+
	 "<tr> "+
	 "<td class=white_w width=350px></td>"+
	 "<td class=white_w width=400px></td>"+
	 "<td class=white_w width= 50px></td>"+
	 "<td class=white_l colspan=3><span class=txt_normal>Discount Total:</span></td>"+
	 "<td class=white_r width=100px><span class=txt_normal>"+orderDiscTotalS+"</span></td> </tr>"+
	 docTaxTotal+orderTaxTotalS+"</span></td> </tr>"+
    	"<tr> "+
	    "<td class=white_w width=350px></td>"+
	    "<td class=white_w width=400px></td>"+
	    "<td class=white_w width= 50px></td>"+
	    "<td class=white_l colspan=3><span class=txt_normal>Total:</span></td>"+
	    "<td class=white_r width=100px><span class=txt_normal>"+db_ord_total+"</span></td> </tr>"+
		"<tr><td class=white_w width=350px></td>"+
		"<td class=white_w width=400px></td>"+
		"<td class=white_w width= 50px></td>"+
		"<td class=white_l colspan=3><span class=txt_normal>Paid:</span></td>"+
		"<td class=white_r width=100px><span class=txt_normal>"+db_ord_pay_amt_S+"</span></td></tr>"+
		"<tr><td class=white_w width=350px></td>"+
		"<td class=white_w width=400px><span class=txt_normal><i>Thank you for your business</td>"+
		"<td class=white_w width= 50px></td>"+
		"<td class=white_l colspan=3><span class=txt_normal>Total Due:</span></td>"+
		"<td class=white_r width=100px><span class=txt_normal>"+db_ord_pay_balance+"</span></td></tr>";

 

		String disclosureText = mMainDbHelper.getDisclosureText();

		String DISCLOSURE_TEXT = "<p/><div class=disclaimer > "
				+ "<span class=txt_small> "
				+ disclosureText + "</span> " + "</div>";

		// The order of the parts is fixed by the markup. "</table></div>" closes the detail table
		// and div that FOOTER wrote into. A null CUST_SIGN is concatenated as the text "null". The
		// result closes body and html but never opens them, so it has to be appended after markup
		// that does.
		String myHtmlBody = MY_COMPANY + DOC + CLIENT + DOC_NOTES + DETAIL
				+ FOOTER + "</table></div>" + CUST_SIGN + DISCLOSURE_TEXT
				+ " </body></html>";

		return myHtmlBody;
	}

	
	
	/**
	 * Spanish variant of the same layout. The document type is translated through
	 * HtmlTemplateSaleSP, the labels are Spanish, and the footer has no thank-you line.
	 */
	private String createHtmlBody_SERVICE_SP(String db_ord_pfx, String db_tax_name, String db_ord_s_h_S,
			String db_ord_pay_amt_S) {

		int descrCol;
		String prodDescr;

		String MY_COMPANY = "<div class=company>"
				+ "<table  class=company_div>"
				+ "<tr><td class=company_name_part valign=top >"
				+ "<table  class= company_name  >"
				+ 
				"<tr><td><span class=co_name>"+mMainDbHelper.getMyCompanyName()+"</span></td></tr>" +
				"\t<tr><td><span class=txt_normal>&nbsp;</span></td></tr>"+
				"\t<tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyAddr()+"</span></td></tr>"+
				"<tr><td><span class=txt_normal>Tel. "+mMainDbHelper.getMyCompanyPhone()+"&nbsp;&nbsp;&nbsp; Fax. "+
				                                                                           mMainDbHelper.getMyCompanyFax()+"</span></td></tr>"+
			    "<tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyEmail()+"</span></td></tr>"+
			    "<tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyWeb()+"</span></td></tr>"+
			    "<tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyMore()+"</span></td></tr>"+
			    "</table>"
				+ "</td> ";
		// Unlike the English builder, the stored order type is mapped before it is printed.
		String wrk_doc_type = HtmlTemplateSaleSP.docType(db_ord_type);
		
		String db_ord_date_Loc = Utility.date_Screen_Format_Locale(db_ord_date);
		

		String DOC = "<td class=company_doc_part valign=top> "
				+ "<table  class=company_nbr_date >"
				+ "<tr><td colspan=2 align=right><span class=doc_name>"+wrk_doc_type+"</span></td></tr>"
				+ "<tr><td colspan=2><span class=txt_normal>&nbsp;</span></td></tr>"
				+ "<tr><td class=blue_sm><span class=txt_normal>N\u00famero</span></td>"
				+ "<td class=blue_sm><span class=txt_normal>Fecha</span></td> </tr>"
				+ "<tr><td class=white_sm><span class=txt_normal>"
				+ db_ord_pfx
				+ db_ord_nbr
				+ "</span></td>"
				+ "<td class=white_sm><span class=txt_normal>"
				+ db_ord_date_Loc
				+ "</span></td></tr>" + "</table></td></tr> </table></div>";

		String CLIENT = "<div class=client > "
				+ "<table class=client> "
				+ "<tr><td class=blue_mid><span class=txt_normal>Nombre / Direcci\u00f3n</span></td><td> \t</td>  </tr>"
				+ "<tr><td class=white_mid><span class=txt_normal>"
				+ db_ord_cl_name + " <br/>" + db_ord_cl_bsaddr + " <br/>"
				+ db_ord_cl_email + " <br/>" + db_ord_cl_phone
				+ "</span></td>" + "<td></td></tr></table></div>";
		String docNotesHead = "<div class=notes > "
				+ "<table class=detail>"
				+ "<tr> <td class=white_h width=740px><span class=txt_normal>Recuerdo</span></td>  <td class=white_h width=240px><span class=txt_normal>Forma de pago</span></td>"
				+ "<td class=white_h width=100px><span class=txt_normal>T\u00e9rmino</span></td>  <td class=white_h width=90px><span class=txt_normal>Tax</span></td> </tr>\t";

		// The tax column label here is just "Tax", so it becomes the tax name alone. The same
		// regex limits on db_tax_name apply.
		docNotesHead = docNotesHead.replaceAll("Tax", db_tax_name);

		String DOC_NOTES = docNotesHead + "<tr>" + "<td class=white_l width=740px><span class=txt_normal>"
				+ db_ord_memo
				+ "</span></td>"
				+ " <td class=white_l width=240px><span class=txt_normal>"
				+ db_ord_pay_memo
				+ "</span></td>"
				+ " <td class=white_l width=100px><span class=txt_normal>"
				+ db_ord_term
				+ "</span></td>"
				+ "<td class=white_l width=90px><span class=txt_normal>"
				+ db_ord_tax_pcnt + "</span></td>" + "</tr>"
				+ "</table></div>";

		// Logs the complete notes block, memos included.
		Utility.l("i", "<><><>DOC_NOTES="+DOC_NOTES);
		
		
		String rows = "";
		if (nbrOfProdInShopCart > 0) {
		 	descrCol = mMainDbHelper.getProdDescrColNumber();
			for (int i = 0; i < nbrOfProdInShopCart; i++) {
		 		prodDescr = "";
		 		if (descrCol>-1) {
			 		try {
			 			long wkProdId = Long.valueOf(allProdId[i]);
			 			prodDescr = mMainDbHelper.getProdDescrByProdId(wkProdId, descrCol);
			 		} catch (Exception e) {}
		 		}
				rows += "<tr><td class=white_l width=350px><span class=txt_normal>"
						+ allProdName[i]
						+ "</span></td><td class=white_r width=400px><span class=txt_normal>"
						+ prodDescr
						+ "</span></td><td class=white_r width=50px><span class=txt_normal>"
						+ allProdQty[i]
						+ "</span></td><td class=white_r width=100px><span class=txt_normal>"
						+ allProdPrice[i]

						+ "</span></td><td class=white_r width=100px><span class=txt_normal>"
						+ allProdPriceTotalS[i]
						+ "</span></td>"

						+ "<td class=white_c width=20px><span class=txt_normal>"
						+ allProdTaxTotalS[i]
						+ "</span></td> <td class=white_r width=100px><span class=txt_normal>"
						+ allProdTotalS[i] + "</span></td></tr>";

			}
		}
		String DETAIL = "<div class=detail > "+ "<table class=detail>"+
		"<tr> <td class=blue width=350px><span class=txt_normal>Nombre</span></td> <td class=blue width=400px><span class=txt_normal>Descripci\u00f3n</span></td> "+
		 "<td class=blue width= 50px><span class=txt_normal>Cantidad</span></td>  <td class=blue width=100px><span class=txt_normal>Precio</span></td>  "+
		 "<td class=blue width=100px><span class=txt_normal>Precio Total</span></td>  "+
		 "<td class=blue width=100px><span class=txt_normal>Total Tax AAA%</span></td>"+"<td class=blue width=100px><span class=txt_normal>Total "+
		 "</span></td> </tr>";


	
		// Same placeholder order as in the English header: percent first, then tax name, with
		// failures swallowed.
		try {DETAIL = DETAIL.replaceAll("AAA", db_ord_tax_pcnt);
			 DETAIL = DETAIL.replaceAll("Tax", db_tax_name);
		}  catch (Exception e) { 
			
		} 
		DETAIL += rows;

		String orderSubTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
				orderSubTotal);
		String orderDiscTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
				orderDiscTotal);
		String orderTaxTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
				orderTaxTotal);

		String docTaxTotal = "<tr> "+
		"<td class=white_w width=350px></td>"+
		"<td class=white_w width=400px></td>"+
		"<td class=white_w width= 50px></td>"+
		"<td class=white_l colspan=3><span class=txt_normal>Tax Total:</span></td>"+
		"<td class=white_r width=100px><span class=txt_normal>";
		 docTaxTotal = docTaxTotal.replaceAll("Tax",  db_tax_name);
		 
		 
		String docSubTotal = "<tr> "+
		 "<td class="+"white_w width=350px></td>"+
		 "<td class="+"white_w width=400px></td>"+
		 "<td class="+"white_w width= 50px></td>"+
		 "<td class="+"white_l colspan=3><span class=txt_normal>Precio Total:</span></td>"+
		 "<td class=white_r width=100px><span class=txt_normal>";
		// The Spanish subtotal label contains no "Tax", so this call leaves it unchanged. It still
		// throws if db_tax_name holds a '$' or '\'.
		docSubTotal = docSubTotal.replaceAll("Tax", db_tax_name);

		String FOOTER = 
	 docSubTotal + orderSubTotalS+"</span></td> </tr>"+
	 "<tr> "+
	 "<td class=white_w width=350px></td>"+
	 "<td class=white_w width=400px></td>"+
	 "<td class=white_w width= 50px></td>"+
	 "<td class=white_l colspan=3><span class=txt_normal>Descuento Total:</span></td>"+
	 "<td class=white_r width=100px><span class=txt_normal>"+orderDiscTotalS+"</span></td> </tr>"+
	 docTaxTotal+orderTaxTotalS+"</span></td> </tr>"+
    	"<tr> "+
	    "<td class=white_w width=350px></td>"+
	    "<td class=white_w width=400px></td>"+
	    "<td class=white_w width= 50px></td>"+
	    "<td class=white_l colspan=3><span class=txt_normal>Total:</span></td>"+
	    "<td class=white_r width=100px><span class=txt_normal>"+db_ord_total+"</span></td> </tr>"+
		"<tr><td class=white_w width=350px></td>"+
		"<td class=white_w width=400px></td>"+
		"<td class=white_w width= 50px></td>"+
		"<td class=white_l colspan=3><span class=txt_normal>Pago:</span></td>"+
		"<td class=white_r width=100px><span class=txt_normal>"+db_ord_pay_amt_S+"</span></td></tr>"+
		"<tr><td class=white_w width=350px></td>"+
		"<td class=white_w width=400px></td>"+
		"<td class=white_w width= 50px></td>"+
		"<td class=white_l colspan=3><span class=txt_normal>Total a pagar:</span></td>"+
		"<td class=white_r width=100px><span class=txt_normal>"+db_ord_pay_balance+"</span></td></tr>";

 

		String disclosureText = mMainDbHelper.getDisclosureText();

		String DISCLOSURE_TEXT = "<p/><div class=disclaimer > "
				+ "<span class=txt_small> "
				+ disclosureText + "</span> " + "</div>";

		// Part order must match the English builder, so that the closing tags line up with the
		// tables opened in DETAIL and FOOTER.
		String myHtmlBody = MY_COMPANY + DOC + CLIENT + DOC_NOTES + DETAIL
				+ FOOTER + "</table></div>" + CUST_SIGN + DISCLOSURE_TEXT
				+ " </body></html>";

		return myHtmlBody;
	}
	
}
