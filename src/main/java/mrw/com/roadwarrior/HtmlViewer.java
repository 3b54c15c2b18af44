/*
 * Shows an HTML document in a WebView and holds the HTML fragments used to build such documents.
 * onCreate takes the markup from the "htmlCode" extra and the base URL from "myCoLogoPath", and
 * loads a fixed warning page when the markup is null or blank. The static strings are not used by
 * onCreate. Each one closes the previous cell's span and opens a new cell, so callers join them in
 * tag order, putting a value between each pair. The fragments only render as intended inside
 * PAPER_STYLE's classes, wrapped by HTML_START, BODY_START and HTML_BODY_THE_END.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

public class HtmlViewer extends Activity {

    /**
     * The WebView from the html_viewer layout. It is assigned after setContentView, because
     * findViewById returns null before the layout is inflated.
     */
    private WebView engine;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String myHtml;
        String myImg;

        Intent i = getIntent();
        Bundle b = i.getExtras();
        // "htmlCode" carries the full page markup. "myCoLogoPath" is passed below as the base URL,
        // so relative paths in the markup, such as an img src, resolve against it.
        myHtml = b.getString("htmlCode");
        myImg  = b.getString("myCoLogoPath");

        setContentView(R.layout.html_viewer);
        engine = (WebView) findViewById(R.id.web_engine);

        // Whitespace-only input counts as empty. For example, "   " trims to "" and falls back to
        // WARNING_PAGE, so the viewer never shows a blank page.
        if (myHtml == null || myHtml.trim().equals("")) {
            myHtml = WARNING_PAGE;
        }

        // The markup is given as text/html in UTF-8, matching the charset meta in HTML_START. The
        // last argument is the history URL, here the empty string.
        engine.loadDataWithBaseURL(myImg, myHtml, "text/html", "UTF-8", "");
    }

   /*======================================================*/
   /*     Set html Statics                                 */
   /*======================================================*/

   public static final String SUB_TOTAL_THE_END = "</span></td> </tr>" ;
   /**
    * A totals row, like the other footer rows below. Three borderless cells of 350, 400 and 50px
    * fill columns 1–3, and a label spans colspan=3 over columns 4–6. The value cell lands in
    * column 7 (3 + 3 + 1 = 7), under DETAIL_HEADER's last "Total" column. The caller appends the
    * amount and then the matching *_THE_END.
    */
   public static final String SUB_TOTAL ="<tr> <td class=white_w width=350px></td>"
                   +"<td class=white_w width=400px></td><td class=white_w width= 50px></td>"
                   +"<td class=white_l colspan=3><span class=txt_normal>Items Total (incl. Tax):</span></td>"
                   +"<td class=white_r width=100px><span class=txt_normal>";

    public static final String FOOTER_TOTAL_THE_END = "</span></td> </tr>" ;
    public static final String FOOTER_TOTAL ="<tr> <td class=white_w width=350px></td>"
                   +"<td class=white_w width=400px></td><td class=white_w width= 50px></td>"
                   +"<td class=white_l colspan=3><span class=txt_normal>Total:</span></td>"
                   +"<td class=white_r width=100px><span class=txt_normal>";

    public static final String FOOTER_S_H_THE_END = "</span></td> </tr>" ;
    public static final String FOOTER_S_H ="<tr><td class=white_w width=350px></td>"
                    +"<td class=white_w width=400px></td><td class=white_w width= 50px></td>"
                    +"<td class=white_l colspan=3><span class=txt_normal>S&H:</span></td> "
                    +"<td class=white_r width=100px><span class=txt_normal>";


    public static final String FOOTER_PAID_THE_END = "</span></td></tr>" ;
    public static final String FOOTER_PAID ="<tr><td class=white_w width=350px></td>"
                    +"<td class=white_w width=400px></td><td class=white_w width= 50px></td>"
                    +"<td class=white_l colspan=3><span class=txt_normal>Paid:</span></td>"
                    +"<td class=white_r width=100px><span class=txt_normal>";


    public static final String FOOTER_DUE_THE_END = "</span></td></tr>" ;
    /**
     * Same layout as the other footer rows, except that the 400px cell holds a fixed thank-you
     * line instead of being empty.
     */
    public static final String FOOTER_DUE ="<tr><td class=white_w width=350px></td>"
                    +"<td class=white_w width=400px><span class=txt_normal><i>Thank you for your business</td>"
                    +"<td class=white_w width= 50px></td>"
                    +"<td class=white_l colspan=3><span class=txt_normal>Total Due:</span></td>"
                    +"<td class=white_r width=100px><span class=txt_normal>";

    public static final String DOC_DISCOUNT_THE_END = "</span></td> </tr>" ;

    public static final String DOC_TAX_TOTAL_THE_END = "</span></td> </tr>" ;

   public static final String DOC_TAX_TOTAL ="<tr> <td class=white_w width=350px></td>"
                   +"<td class=white_w width=400px></td><td class=white_w width= 50px></td>"
                   +"<td class=white_l colspan=3><span class=txt_normal>Tax Total:</span></td>"
                   +"<td class=white_r width=100px><span class=txt_normal>";

   public static final String DOC_DISCOUNT ="<tr> <td class=white_w width=350px></td>"
                   +"<td class=white_w width=400px></td><td class=white_w width= 50px></td>"
                   +"<td class=white_l colspan=3><span class=txt_normal>Discount Total:</span></td>"
                   +"<td class=white_r width=100px><span class=txt_normal>";

   /**
    * Closes the table and div opened by DETAIL_HEADER. It goes after the last detail row and
    * before any footer rows only if those rows are meant to sit outside the table.
    */
   public static final String DETAIL_THE_END = "</table></div>";


   public static final String DETAIL_ROW_ITEM_THE_END = "</span></td></tr>";



   /**
    * The seven row fragments match DETAIL_HEADER's seven columns by width. They are joined in this
    * order: DETAIL_ROW_ITEM_NAME (350), DESCR (400), QTY (50), PRICE (100), SUB_TOTAL (100), TAX
    * (20), ITEM_TOTAL (100), then DETAIL_ROW_ITEM_THE_END. A value goes after each fragment.
    */
   public static final String DETAIL_ROW_ITEM_TOTAL = "</span></td> <td class=white_r width=100px><span class=txt_normal>";

   public static final String DETAIL_ROW_SUB_TOTAL = "</span></td><td class=white_r width=100px><span class=txt_normal>";

   public static final String DETAIL_ROW_ITEM_PRICE ="</span></td><td class=white_r width=100px><span class=txt_normal>";

   /**
    * The tax cell uses the centred white_c class at 20px, unlike the right-aligned 100px money
    * cells around it.
    */
   public static final String DETAIL_ROW_ITEM_TAX = "</span></td><td class=white_c width=20px><span class=txt_normal>";

   public static final String  DETAIL_ROW_ITEM_QTY = "</span></td><td class=white_r width=50px><span class=txt_normal>";

   /**
    * Starts a detail row. It is the only row fragment that opens a <tr>; the others continue the
    * row.
    */
   public static final String  DETAIL_ROW_ITEM_NAME = "<tr><td class=white_l width=350px><span class=txt_normal>";
   public static final String  DETAIL_ROW_ITEM_DESCR = "</span></td><td class=white_r width=400px><span class=txt_normal>";

   /**
    * Opens div.detail and table.detail and writes the header row. The text "AAA%" is emitted
    * literally unless a caller replaces it before output.
    */
   public static final String DETAIL_HEADER = "<div class=detail > <table class=detail><tr>"

    + " <td class=blue width=350px><span class=txt_normal>Name</span></td>"
    + " <td class=blue width=400px><span class=txt_normal>Description</span></td>"
    + " <td class=blue width= 50px><span class=txt_normal>Qty</span></td> "
    + " <td class=blue width=100px><span class=txt_normal>Price Each</span></td> "
    + " <td class=blue width=100px><span class=txt_normal>Price Total</span></td> "
    + " <td class=blue width=100px><span class=txt_normal>Total Tax AAA%</span></td>"
    + "<td class=blue width=100px><span class=txt_normal>Total </span></td> </tr>";

   /**
    * Header row of the notes table, with seven columns: Memo, Payment, P.O.#, Terms, Ship via,
    * Ship Date and Tax Rate. Values follow in the order DOC_NOTES_MEMO, PAYMENT_MEMO, PONBR,
    * TERMS, SHIP_MEMO, SHIP_DATE, TAX_RATE, then DOC_NOTES_THE_END, which closes the row, table
    * and div.
    */
   public static final String DOC_NOTES_HEAD = "<div class=notes > <table class=detail><tr>"
   + " <td class=white_h width=540px><span class=txt_normal>Memo</span></td> "

   + " <td class=white_h width=140px><span class=txt_normal>Payment</span></td>"

   + "<td class=white_h width=100px><span class=txt_normal>P.O.#:</span></td> "

   + " <td class=white_h width=100px><span class=txt_normal>Terms</span></td> "

   + " <td class=white_h width=100px><span class=txt_normal>Ship via</span></td>"

   + "<td class=white_h width=100px><span class=txt_normal>Ship Date</span></td> "

   + " <td class=white_h width=90px><span class=txt_normal>Tax Rate</span></td>"
   + " </tr>\t";


    public static final String DOC_NOTES_THE_END ="</span></td></tr></table></div>";

    public static final String DOC_NOTES_MEMO ="<tr><td class=white_l width=540px><span class=txt_normal>";

    public static final String DOC_NOTES_PAYMENT_MEMO ="</span></td> <td class=white_l width=140px><span class=txt_normal>";

    public static final String DOC_NOTES_PONBR ="</span></td><td class=white_l width=100px><span class=txt_normal>";

    public static final String DOC_NOTES_TERMS ="</span></td> <td class=white_l width=100px><span class=txt_normal>";

    public static final String DOC_NOTES_SHIP_MEMO="</span></td> <td class=white_l width=100px><span class=txt_normal>";

    public static final String DOC_NOTES_SHIP_DATE ="</span></td><td class=white_l width=100px><span class=txt_normal>";

    public static final String DOC_NOTES_TAX_RATE = "</span></td><td class=white_l width=90px><span class=txt_normal>";

    /**
     * Ends the company block. It closes the No./Date table, its cell, the outer row, the
     * company_div table and div.company. Because of this it must come after MY_COMPANY_NAME …
     * MY_COMPANY_THE_END and DOC_TYPE … DOC_DATE.
     */
    public static final String DOC_THE_END = "</span></td></tr></table></td></tr> </table></div>" ;

    /**
     * Closes the document-name cell, adds a blank spacer row and a No./Date header row, then opens
     * the cell for the number. DOC_DATE follows with the date.
     */
    public static final String DOC_NBR = "</span></td></tr><tr><td colspan=2><span class=txt_normal>&nbsp;</span></td></tr><tr><td class=blue_sm><span class=txt_normal>No.</span></td><td class=blue_sm><span class=txt_normal>Date</span></td> </tr><tr><td class=white_sm><span class=txt_normal>" ;

    public static final String DOC_DATE = "</span></td><td class=white_sm><span class=txt_normal>";

    /**
     * Opens the right-hand cell of the company row, with the nested company_nbr_date table and a
     * doc_name span for the document title.
     */
    public static final String DOC_TYPE = "<td class=company_doc_part valign=top> <table  class=company_nbr_date ><tr><td colspan=2 align=right><span class=doc_name>" ;


    public static final String EXTRA_TEXT_THE_END = "</span> </div>";
    /**
     * Opens a disclaimer div with a small-text span. EXTRA_TEXT_THE_END closes both.
     */
    public static final String EXTRA_TEXT = "<p/><div class=disclaimer > <span class=txt_small> ";

    /**
     * Stylesheet for every class the fragments use: the div sections are 1000px wide with an 80px
     * left indent, and the td/span classes set borders, alignment and font sizes. It belongs in
     * the head, between HTML_START and BODY_START.
     */
    public static final String PAPER_STYLE = "<STYLE> div.logo \t\t"
        + "{width:1100px;  padding-top:  3px; padding-left: 80px; }  "
        + "div.company \t{width:1000px;  padding-top: 15px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;} "
        + "div.client  \t{width:1000px;  padding-top: 30px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;} "
        + "div.notes   \t{width:1000px;  padding-top: 30px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;} "
        + "div.detail  \t{width:1000px;  padding-top: 30px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;} "
        + "div.disclaimer{width:1000px;  padding-top: 70px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;} "

        + "table.company_div \t {width: 1000px;\tborder-width: 0px;} "
        + "table.company_name \t {width: 547px;\t\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;} "
        + "table.company_nbr_date {width: 447px;\t\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;} "
        + "table.client\t\t\t {width: 1000px;\tborder-width: 0px; border-collapse: collapse; padding: 5px; margin:\t0px;} "
        + "table.notes\t\t\t {width: 1000px;\tborder-width: 1px; border: 0px #000000 solid "
        + " color: #000000; padding: 0px; margin:\t0px;} "
        + "table.detail\t\t\t {width: 1000px;\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;} "

        + "td.company_name_part {width:500px; align=left;} "
        + "td.company_doc_part {width:500px;} "
        + "td.blue_sm   {width:200px; background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;} "
        + "td.white_sm  {width:200px; background-color: #FFFFFF; border: 1px #000000 solid; color: #000000; text-align: center;} "
        + "td.blue_mid  {width:450px; background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;} "
        + "td.white_mid {width:450px; background-color: #FFFFFF; border: 1px #000000 solid; color: #000000; text-align: left;} "
        + "td.blue    {background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;} "
        + "td.blue_l  {background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: left;} "
        + "td.white_l {border: 1px solid #000000; padding: 5px; text-align: left; } "
        + "td.white_r {border: 1px solid #000000; padding: 5px; text-align: right;} "
        + "td.white_h {border: 1px solid #000000; padding: 1px; text-align: center;} "
        + "td.white_c {border: 1px solid #000000; padding: 5px; text-align: center;} "
        + "td.white_w {border: 0px solid #FFFFFF; padding: 5px; text-align: left; vertical-align:text-top;} "
        + "td.white_r_old {background-color: #FFFFFF; border: 1px #000000 solid "
        + " color: #000000; text-align: right;} "
        + "td.white_r_old_2 { border-style: none solid solid none; border-width: 1px; border-color: black; padding: 2px 5px; } "
        + " td.white_w_old {background-color: #FFFFFF; border: 0px; text-align: left; vertical-align:text-top;} "

        + "span.co_name    {font-size: 25px; font-weight: bold;    color: #000099; } "  //Company name
        + "span.doc_name   {font-size: 36px; font-weight: bolder;  color: #AA0000;} "   // document name
        + "span.txt_normal {font-size: 16px; \t\t\t\t\t  color: #000000; } "
        + "span.txt_small  {font-size: 14px;\t\t\t\t\t\t  color: #000000; }"
        + "</STYLE>";


    /**
     * Closes the company-name inner table and its cell but leaves the company_div row open, so
     * DOC_TYPE can add the second cell.
     */
    public static final String MY_COMPANY_THE_END = "</span></td></tr></table></td> " ;

    /**
     * Opens div.company, the outer company_div table, and the left cell with its inner table,
     * starting with the bold co_name span.
     */
    public static final String MY_COMPANY_NAME = "<div class=company><table  class=company_div><tr>"
        +"<td class=company_name_part valign=top ><table  class= company_name  >"
        +"<tr><td><span class=co_name>";


    /**
     * After the name, inserts a blank spacer row before the address row.
     */
    public static final String MY_COMPANY_ADDRESS = "</span></td></tr>"
    + "\t<tr><td><span class=txt_normal>&nbsp;</span></td></tr>"
    + "\t<tr><td><span class=txt_normal>";

    /**
     * The tel/fax, email, web and "more" fragments are the same: each closes one line and opens
     * the next.
     */
    public static final String MY_COMPANY_TEL_FAX = "</span></td></tr><tr><td><span class=txt_normal>";
    public static final String MY_COMPANY_EMAIL = "</span></td></tr><tr><td><span class=txt_normal>";
    public static final String MY_COMPANY_WEB = "</span></td></tr><tr><td><span class=txt_normal>";
    public static final String MY_COMPANY_MORE ="</span></td></tr><tr><td><span class=txt_normal>";

    public static final String MY_CLIENT_THE_END = "</span></td></tr></table></div>" ;
    /**
     * Opens the client table with Billing/Shipping header cells separated by a 100px gap cell,
     * then opens the billing value cell. MY_CLIENT_SADDR moves to the shipping cell, and
     * MY_CLIENT_THE_END closes the row, table and div.
     */
    public static final String MY_CLIENT_BADDR = "<div class=client > <table class=client> "
    + "<tr><td class=blue_mid><span class=txt_normal>Billing Address</span></td><td width=100px> \t</td>"
    + "<td class=blue_mid> <span class=txt_normal>Shipping Address</span></td> </tr>"
    + "<tr><td class=white_mid><span class=txt_normal>";

    public static final String MY_CLIENT_SADDR = "</span></td><td width=100px></td><td class=white_mid> <span class=txt_normal>";

    /**
     * Ends inside the src attribute's opening quote. The caller appends the image path, then the
     * closing quote and the rest of the tag, and closes div.logo.
     */
    public static final String MY_LOGO_1 = "<div class=logo> <img src=\"";
    /**
     * Pads with fifteen non-breaking spaces in a large doc_name span before the image. The image
     * path follows, then CLIENT_SIGN_2.
     */
    public static final String CLIENT_SIGN_1= "<div class=logo> <span class=doc_name>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</span> <img src=\"" ;

    /**
     * Closes the src quote and adds literal HHH/WWW size values, which are emitted as-is unless
     * replaced. The img tag is still open afterwards.
     */
    public static final String CLIENT_SIGN_2= "\"  height=HHH width=WWW";

    public static final String GOOGLE_CLOUD_PRINT = "<div id=\"print_ button_container\"> </div>";


    /**
     * Puts the charset meta before <head>. PAPER_STYLE is appended next, then BODY_START.
     */
    public static final String HTML_START = " <html>  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /> <head>";

    public static final String BODY_START = "</head> <body> ";
    public static final String HTML_BODY_THE_END = " </body></html>";

    /**
     * A complete standalone page, shown by onCreate when no markup was supplied.
     */
    public static final String WARNING_PAGE =" <html>  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /> <head></head> <body>Sorry, your document does not exist.</body></html>";
}
