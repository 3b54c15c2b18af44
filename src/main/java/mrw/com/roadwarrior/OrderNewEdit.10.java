package mrw.com.roadwarrior;
import android.app.ListActivity;
import android.view.View;

public  class  OrderNewEdit  extends  ListActivity  implements View.OnClickListener,
                                                               View.OnKeyListener{

  /**
   * Number of rows rendered from the parallel product arrays. Every allProd* array must hold at
   * least this many entries before an HTML builder runs. While it is 0 the loops are skipped, so
   * the arrays other than allProdId may still be null.
   */
  private int         nbrOfProdInShopCart = 0;
  /**
   * The allProd* arrays are parallel: index i in each describes the same cart line. The "empty"
   * placeholder is not numeric, so a description lookup for it falls into the catch and yields an
   * empty cell.
   */
  private String[]    allProdId           = { "empty" };    // product ids in the shop cart
  private String[]    allProdName         ;
  private String[]    allProdQty          ;
  private String[]    allProdPrice        ;
  private String[]    allProdPriceTotalS  ;
  /**
   * Rendered under the "Taxable" column in the English layout and under "Total Tax AAA%" in the
   * Spanish one.
   */
  private String[]    allProdTaxTotalS    ; // yes - tax total
  private String[]    allProdTotalS       ;
  /**
   * These three totals are formatted with wrkCurrencySymbol at render time. db_ord_total and
   * db_ord_pay_balance are printed as stored strings.
   */
  private double      orderSubTotal=0D    ;
  private double      orderDiscTotal=0D   ;
  private double      orderTaxTotal=0D    ;

  private String  wrkCurrencySymbol    = "$";

  /**
   * No default value. If it is never assigned, string concatenation renders the text "null"
   * between the detail table and the disclosure.
   */
  private String  CUST_SIGN            ;

  private MainDbAdapter mMainDbHelper;

  /**
   * The db_ord_* fields default to "" so that an order field that was never loaded renders as an
   * empty cell.
   */
  private String db_ord_nbr = "";
  private String db_ord_type = "";
  private String db_ord_date="";
  private String db_ord_ponbr="";
  private String db_ord_term="";
  private String db_ord_memo="";


  private String db_ord_cl_name="";
  private String db_ord_cl_bsaddr="";
  private String db_ord_cl_saddr="";
  private String db_ord_cl_email="";
  private String db_ord_cl_phone="";

  private String db_ord_sh_via="";
  private String db_ord_tax_pcnt="";

  private String db_ord_total="";
  private String db_ord_pay_balance="";
  private String db_ord_pay_method="";
  private String db_ord_pay_memo="";

  private String db_ord_sh_date="";

  /**
   * Builds the English sale document body from the current order fields and cart arrays. The
   * result starts at the company div and ends with "</body></html>", so the caller must prepend
   * the html/head part. TaxName is used as a regex replacement string, so a "$" or "\" in it is
   * interpreted rather than copied.
   */
  private String createHtmlBody_SALE_EN (String prefix,String TaxName,
      String wrk_ord_s_h_S, String wrk_ord_pay_amt_S){

    // Leaves the outer company table and its row open. DOC closes them, so the two must be
    // concatenated in this order.
    String  MY_COMPANY = "<div class=company><table  class=company_div><tr><td class=company_name_part valign=top ><table  class= company_name  ><tr><td><span class=co_name>"+
    mMainDbHelper.getMyCompanyName()+
    "</span></td></tr>\t<tr><td><span class=txt_normal>&nbsp;</span></td></tr>\t<tr><td><span class=txt_normal>"+
    mMainDbHelper.getMyCompanyAddr()+"</span></td></tr><tr><td><span class=txt_normal>Tel. "+
    mMainDbHelper.getMyCompanyPhone()+"&nbsp;&nbsp;&nbsp; Fax. "+mMainDbHelper.getMyCompanyFax()+
    "</span></td></tr><tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyEmail()+
    "</span></td></tr><tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyWeb()+
    "</span></td></tr><tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyMore()+
    "</span></td></tr></table></td> ";
    // The closing "</tr></table></div>" here ends the table opened in MY_COMPANY.
    String  DOC   = "<td class=company_doc_part valign=top> <table  class=company_nbr_date >" + 
    "<tr><td colspan=2 align=right><span class=doc_name>"+
    db_ord_type+
    "</span></td></tr>"+
    "<tr><td colspan=2><span class=txt_normal>&nbsp;</span></td></tr>" + 
    "<tr><td class=blue_sm><span class=txt_normal>No.</span></td><td class=blue_sm><span class=txt_normal>Date</span></td> </tr>" + 
    "<tr><td class=white_sm><span class=txt_normal>"+prefix+db_ord_nbr+"</span></td><td class=white_sm><span class=txt_normal>"+
    Utility.date_Screen_Format_Locale(db_ord_date)+
    "</span></td></tr></table></td></tr> </table></div>";

    // The shipping block repeats the billing name. Email and phone appear only under billing.
    String CLIENT = "<div class=client > <table class=client> <tr><td class=blue_mid><span class=txt_normal>Billing Address</span></td><td width=100px> " +
    "	</td><td class=blue_mid> <span class=txt_normal>Shipping Address</span></td> </tr>"+
    "<tr><td class=white_mid><span class=txt_normal>"+db_ord_cl_name+" <br/>"+db_ord_cl_bsaddr+" <br/>"+db_ord_cl_email+" <br/>"+db_ord_cl_phone+"</span></td><td width=100px></td>" +
    "<td class=white_mid> <span class=txt_normal>"+db_ord_cl_name+" <br/>"+db_ord_cl_saddr+" <br/></span></td>" +
    "</tr></table></div>";

    // Every "Tax" in the header is replaced, e.g. TaxName "VAT" turns "Tax Rate" into "VAT Rate".
    // Unlike the DETAIL replacement, a failure here is not caught.
    String docNotesHead=("<div class=notes > <table class=detail><tr> <td class=white_h width=540px><span class=txt_normal>Memo</span></td>  " +
      "<td class=white_h width=140px><span class=txt_normal>Payment</span></td>" +
      "<td class=white_h width=100px><span class=txt_normal>P.O.#:</span></td>  " +
      "<td class=white_h width=100px><span class=txt_normal>Terms</span></td>  " +
      "<td class=white_h width=100px><span class=txt_normal>Ship via</span></td>" +
      "<td class=white_h width=100px><span class=txt_normal>Ship Date</span></td>  " +
      "<td class=white_h width=90px><span class=txt_normal>Tax Rate</span></td> </tr>\t").replaceAll("Tax", TaxName);
    
    // Always contains "; ", so an order with no method and no memo shows just "; ".
    String docPayMemo      = db_ord_pay_method + "; "+ db_ord_pay_memo ;
    String  DOC_NOTES =
      docNotesHead  +
      "<tr><td class=white_l width=540px><span class=txt_normal>"+  db_ord_memo+         "</span></td> " +
      "<td class=white_l width=140px><span class=txt_normal>"+      docPayMemo    +     "</span></td>" +
      "<td class=white_l width=100px><span class=txt_normal>"+      db_ord_ponbr+       "</span></td> " +
      "<td class=white_l width=100px><span class=txt_normal>"+      db_ord_term       + "</span></td> " +
      "<td class=white_l width=100px><span class=txt_normal>"+      db_ord_sh_via     + "</span></td>" +
      "<td class=white_l width=100px><span class=txt_normal>"+      db_ord_sh_date     + "</span></td>" +
      "<td class=white_l width=90px><span class=txt_normal>"+      db_ord_tax_pcnt     + "</span></td></tr>" +
      "</table></div>";

    String rows = "";
    String descr="";
    // The description column is looked up once per document, not once per row.
    if (nbrOfProdInShopCart > 0) {
      int myDescrCol = mMainDbHelper.getProdDescrColNumber();
      for (int i = 0; i < nbrOfProdInShopCart; i++) {
        descr="";
        // A column number of -1 or below means no description is shown.
        if (myDescrCol > -1) {
          try {
            // A non-numeric id, or any failure in the lookup, leaves the description empty instead
            // of aborting the document.
            long wrkProdId = Long.valueOf(allProdId[i]);
            descr = mMainDbHelper.getProdDescrByProdId(wrkProdId, myDescrCol);
          } catch (Exception ef){}
        }
        rows = rows + "<tr>"+
        "<td class=white_l width=350px><span class=txt_normal>"+allProdName[i]+"</span></td>"+
        "<td class=white_r width=400px><span class=txt_normal>"+descr+"</span></td>"+
        "<td class=white_r width=50px><span class=txt_normal>"+allProdQty[i]+"</span></td>"+
        "<td class=white_r width=100px><span class=txt_normal>"+allProdPrice[i]+"</span></td>"+
        "<td class=white_r width=100px><span class=txt_normal>"+allProdPriceTotalS[i]+"</span></td>"+
        "<td class=white_c width=20px><span class=txt_normal>"+allProdTaxTotalS[i]+"</span></td>"+
        " <td class=white_r width=100px><span class=txt_normal>"+allProdTotalS[i]+"</span></td></tr>" ;
      }
    }
    // This header contains no "AAA", so only the "Tax" replacement changes it. "Taxable" becomes
    // TaxName + "able", e.g. "VATable".
    String DETAIL = "<div class=detail > <table class=detail><tr> <td class=blue width=350px><span class=txt_normal>Name</span></td> <td class=blue width=400px><span class=txt_normal>Description</span></td> <td class=blue width= 50px><span class=txt_normal>Qty</span></td>  <td class=blue width=100px><span class=txt_normal>Price Each</span></td>  <td class=blue width=100px><span class=txt_normal>Price Total</span></td>  <td class=blue width=100px><span class=txt_normal>Taxable</span></td><td class=blue width=100px><span class=txt_normal>Total </span></td> </tr>";

    // Each assignment happens only after its replace succeeds. If the second replace throws,
    // DETAIL keeps the result of the first.
    try{
      DETAIL=DETAIL.replaceAll("AAA", db_ord_tax_pcnt);
      DETAIL=DETAIL.replaceAll("Tax", TaxName);
    } catch (Exception ef){}

    // The detail table is left open. FOOTER adds its total rows to the same table, and
    // "</table></div>" in myHtmlBody closes it.
    DETAIL = DETAIL + rows;

    String orderSubTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
        orderSubTotal);
    String orderDiscTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
        orderDiscTotal);
    String orderTaxTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
        orderTaxTotal);

    // These row prefixes stop inside an open span and cell. FOOTER appends the amount and the
    // closing tags.
    String docTaxTotal = "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Tax Total:</span></td><td class=white_r width=100px><span class=txt_normal>".replaceAll("Tax", TaxName);
    String docSubTotal = "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Items Total (incl. Tax):</span></td><td class=white_r width=100px><span class=txt_normal>".replaceAll("Tax", TaxName);

    // Each footer row has three blank cells, a label spanning three columns and an amount cell.
    // That is 7 columns, matching the 7 detail headers.
    String FOOTER =
      "<tr><td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>S&H:</span></td> <td class=white_r width=100px><span class=txt_normal>"+
      wrk_ord_s_h_S +          "</span></td> </tr>" +
      docSubTotal+
      orderSubTotalS + "</span></td> </tr>"+
      "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Discount Total:</span></td><td class=white_r width=100px><span class=txt_normal>"+
      orderDiscTotalS + "</span></td> </tr>"+
      docTaxTotal+
      orderTaxTotalS + "</span></td> </tr>"+
      "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Total:</span></td><td class=white_r width=100px><span class=txt_normal>"+
      db_ord_total+         "</span></td> </tr>"+
      "<tr><td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Paid:</span></td><td class=white_r width=100px><span class=txt_normal>"+
      wrk_ord_pay_amt_S+         "</span></td></tr>"+
      "<tr><td class=white_w width=350px></td><td class=white_w width=400px><span class=txt_normal><i>Thank you for your business</td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Total Due:</span></td><td class=white_r width=100px><span class=txt_normal>"+
      db_ord_pay_balance+         "</span></td></tr>";

    String disclosureText = mMainDbHelper.getDisclosureText();
    String DISCLOSURE_TEXT = "<p/><div class=disclaimer > <span class=txt_small> "+ disclosureText +
    "</span> </div>";

    // Fixed order: company, document number/date, client, notes, detail rows, footer, the closing
    // tags for the detail table, signature, disclosure.
    String myHtmlBody = MY_COMPANY + DOC  +CLIENT  + DOC_NOTES + DETAIL  + FOOTER + "</table></div>" +CUST_SIGN+DISCLOSURE_TEXT+" </body></html>";
    return myHtmlBody;

  }


  private String createHtmlBody_SALE_SP (String prefix,String TaxName,
      String wrk_ord_s_h_S, String wrk_ord_pay_amt_S){

    String  MY_COMPANY = "<div class=company><table  class=company_div><tr><td class=company_name_part valign=top ><table  class= company_name  ><tr><td><span class=co_name>"+
    mMainDbHelper.getMyCompanyName()+
    "</span></td></tr>\t<tr><td><span class=txt_normal>&nbsp;</span></td></tr>\t<tr><td><span class=txt_normal>"+
    mMainDbHelper.getMyCompanyAddr()+"</span></td></tr><tr><td><span class=txt_normal>Tel. "+
    mMainDbHelper.getMyCompanyPhone()+"&nbsp;&nbsp;&nbsp; Fax. "+mMainDbHelper.getMyCompanyFax()+
    "</span></td></tr><tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyEmail()+
    "</span></td></tr><tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyWeb()+
    "</span></td></tr><tr><td><span class=txt_normal>"+mMainDbHelper.getMyCompanyMore()+
    "</span></td></tr></table></td> ";
    // The heading comes from HtmlTemplateSaleSP.docType rather than the raw db_ord_type. The date
    // below is printed as stored, without the locale formatting used in the English version.
    String wrk_doc_type = HtmlTemplateSaleSP.docType(db_ord_type);
    String  DOC   = "<td class=company_doc_part valign=top> <table  class=company_nbr_date >" + 
    "<tr><td colspan=2 align=right><span class=doc_name>"+
    wrk_doc_type+
    "</span></td></tr>"+
    "<tr><td colspan=2><span class=txt_normal>&nbsp;</span></td></tr>" + 
    "<tr><td class=blue_sm><span class=txt_normal>N\u00famero</span></td><td class=blue_sm><span class=txt_normal>Fecha</span></td> </tr>" + 
    "<tr><td class=white_sm><span class=txt_normal>"+prefix+db_ord_nbr+"</span></td><td class=white_sm><span class=txt_normal>"+
    db_ord_date+"</span></td></tr></table></td></tr> </table></div>";

    String CLIENT = "<div class=client > <table class=client> <tr><td class=blue_mid><span class=txt_normal>Direcci\u00f3n de facturaci\u00f3n</span></td><td width=100px> " +
    "	</td><td class=blue_mid> <span class=txt_normal>Direcci\u00f3n de env\u00edo</span></td> </tr>"+
    "<tr><td class=white_mid><span class=txt_normal>"+db_ord_cl_name+" <br/>"+db_ord_cl_bsaddr+" <br/>"+db_ord_cl_email+" <br/>"+db_ord_cl_phone+"</span></td><td width=100px></td>" +
    "<td class=white_mid> <span class=txt_normal>"+db_ord_cl_name+" <br/>"+db_ord_cl_saddr+" <br/></span></td>" +
    "</tr></table></div>";

    // The last header cell is literally "Tax", so it becomes exactly TaxName.
    String docNotesHead=("<div class=notes > <table class=detail><tr> <td class=white_h width=540px><span class=txt_normal>Recuerdo</span></td>  " +
      "<td class=white_h width=140px><span class=txt_normal>Forma de pago</span></td>" +
      "<td class=white_h width=100px><span class=txt_normal>P.O.#:</span></td>  " +
      "<td class=white_h width=100px><span class=txt_normal>T\u00e9rmino</span></td>  " +
      "<td class=white_h width=100px><span class=txt_normal>Enviamos a trav\u00e9s de</span></td>" +
      "<td class=white_h width=100px><span class=txt_normal>Fecha de env\u00edo</span></td>  " +
      "<td class=white_h width=90px><span class=txt_normal>Tax</span></td> </tr>\t").replaceAll("Tax", TaxName);

    // The payment cell shows only db_ord_pay_memo, not the method.
    String  DOC_NOTES =
    docNotesHead  +
      "<tr><td class=white_l width=540px><span class=txt_normal>"+  db_ord_memo+         "</span></td> " +
      "<td class=white_l width=140px><span class=txt_normal>"+      db_ord_pay_memo    +     "</span></td>" +
      "<td class=white_l width=100px><span class=txt_normal>"+      db_ord_ponbr+       "</span></td> " +
      "<td class=white_l width=100px><span class=txt_normal>"+      db_ord_term       + "</span></td> " +
      "<td class=white_l width=100px><span class=txt_normal>"+      db_ord_sh_via     + "</span></td>" +
      "<td class=white_l width=100px><span class=txt_normal>"+      db_ord_sh_date     + "</span></td>" +
      "<td class=white_l width=90px><span class=txt_normal>"+      db_ord_tax_pcnt     + "</span></td></tr>" +
      "</table></div>";

    String rows = "";
    String descr="";
    if (nbrOfProdInShopCart > 0) {
      int myDescrCol = mMainDbHelper.getProdDescrColNumber();
      for (int i = 0; i < nbrOfProdInShopCart; i++) {
        descr="";
        if (myDescrCol > -1) {
          try {
            long wrkProdId = Long.valueOf(allProdId[i]);
            descr = mMainDbHelper.getProdDescrByProdId(wrkProdId, myDescrCol);
          } catch (Exception ef){}
        }
        rows = rows + "<tr>"+
        "<td class=white_l width=350px><span class=txt_normal>"+allProdName[i]+"</span></td>"+
        "<td class=white_r width=400px><span class=txt_normal>"+descr+"</span></td>"+
        "<td class=white_r width=50px><span class=txt_normal>"+allProdQty[i]+"</span></td>"+
        "<td class=white_r width=100px><span class=txt_normal>"+allProdPrice[i]+"</span></td>"+
        "<td class=white_r width=100px><span class=txt_normal>"+allProdPriceTotalS[i]+"</span></td>"+
        "<td class=white_c width=20px><span class=txt_normal>"+allProdTaxTotalS[i]+"</span></td>"+
        " <td class=white_r width=100px><span class=txt_normal>"+allProdTotalS[i]+"</span></td></tr>" ;
      }
    }
    // AAA replaced with tax percent
    String DETAIL = "<div class=detail > <table class=detail><tr> <td class=blue width=350px><span class=txt_normal>Nombre</span></td> <td class=blue width=400px><span class=txt_normal>Descripci\u00f3n</span></td> <td class=blue width= 50px><span class=txt_normal>Cantidad</span></td>  <td class=blue width=100px><span class=txt_normal>Precio</span></td>  <td class=blue width=100px><span class=txt_normal>Precio Total</span></td>  <td class=blue width=100px><span class=txt_normal>Total Tax AAA%</span></td><td class=blue width=100px><span class=txt_normal>Total </span></td> </tr>";

    try{
      // Replaces the placeholder with the stored percent, e.g. "8.25" with TaxName "IVA" gives
      // "Total IVA 8.25%". AAA is replaced first, so text inside the percent is never treated as
      // "Tax". A "$" or "\" in either value makes replaceAll interpret it or throw.
      DETAIL=DETAIL.replaceAll("AAA", db_ord_tax_pcnt);
      DETAIL=DETAIL.replaceAll("Tax", TaxName);
    } catch (Exception ef){}

    DETAIL = DETAIL + rows;

    String orderSubTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
        orderSubTotal);
    String orderDiscTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
        orderDiscTotal);
    String orderTaxTotalS = Utility.CurrencyFormatter(wrkCurrencySymbol,
        orderTaxTotal);

    String docTaxTotal = "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Tax Total:</span></td><td class=white_r width=100px><span class=txt_normal>".replaceAll("Tax", TaxName);
    
    // Same 7-column row layout as the English footer, without the separate items-total label or
    // the closing thank-you cell.
    String FOOTER =
      "<tr><td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Envi\u00f3 y manipulaci\u00f3n:</span></td> <td class=white_r width=100px><span class=txt_normal>"+
      wrk_ord_s_h_S +          "</span></td> </tr>"+
      "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Precio Total:</span></td><td class=white_r width=100px><span class=txt_normal>"+
      orderSubTotalS + "</span></td> </tr>" +
      "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Descuento Total:</span></td><td class=white_r width=100px><span class=txt_normal>"+
      orderDiscTotalS + "</span></td> </tr>"+
      docTaxTotal+
      orderTaxTotalS + "</span></td> </tr>"+
      "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Total:</span></td><td class=white_r width=100px><span class=txt_normal>"+
      db_ord_total+         "</span></td> </tr>"+
      "<tr><td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Pago:</span></td><td class=white_r width=100px><span class=txt_normal>"+
      wrk_ord_pay_amt_S+         "</span></td></tr>"+
      "<tr><td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Total a pagar:</span></td><td class=white_r width=100px><span class=txt_normal>"+
      db_ord_pay_balance+         "</span></td></tr>";

    String disclosureText = mMainDbHelper.getDisclosureText();
    String DISCLOSURE_TEXT = "<p/><div class=disclaimer > <span class=txt_small> "+ disclosureText +
    "</span> </div>";

    String myHtmlBody = MY_COMPANY + DOC  +CLIENT  + DOC_NOTES + DETAIL  + FOOTER + "</table></div>" +CUST_SIGN+DISCLOSURE_TEXT+" </body></html>";
    return myHtmlBody;

  }


}// end of class OrderNewEdit
