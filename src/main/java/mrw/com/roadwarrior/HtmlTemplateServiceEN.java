/*
 * Holds static HTML and CSS fragments that, joined with values the caller supplies, build a
 * printable business document page with English labels, plus a lookup that turns a document type
 * into a Spanish heading. Most fragments end inside an open span cell, and the next fragment
 * starts by closing it, so one value goes between each pair. The tags only nest properly when the
 * pieces follow the page order: start, style, body start, logo, company block, document type,
 * number and date, client box, item table with its item and total rows, notes, extra text, closing
 * tags. No state is kept.
 */
package mrw.com.roadwarrior;

public class HtmlTemplateServiceEN {
    /**
     * A complete page on its own rather than a fragment, so it needs none of the other constants
     * around it.
     */
    public static final String WARNING_PAGE = " <html> " +
            " <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />" +
            " <head></head> <body>Sorry, your document does not exist.</body></html>";


    /**
     * Opens html and head only; PAPER_STYLE and then BODY_START must follow to fill and close the
     * head before any body content.
     */
    public static final String HTML_START =
            " <html> " +
            " <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />" +
            " <head>";

    /**
     * Defines the classes the fragments below refer to: section divs, table widths, blue and white
     * cell styles and span font sizes. The two company tables, 547px and 447px wide, fit inside
     * the 1000px company_div, so the name block and the number/date block sit side by side.
     */
    public static final String PAPER_STYLE =
            "<STYLE>"+
            " div.logo \t\t{width:1100px;  padding-top:  15px; height: 160px;} "+
            " div.company \t{width:1000px;  padding-top:  15px; font-family: Verdana, Helvatica, sans-serif;}"+
            " div.client  \t{width:1000px;  padding-top:  30px; font-family: Verdana, Helvatica, sans-serif;}"+
            " div.notes   \t{width:1000px;  padding-top:  30px; font-family: Verdana, Helvatica, sans-serif;}"+
            " div.detail  \t{width:1000px;  padding-top:  30px; font-family: Verdana, Helvatica, sans-serif;}"+
            " div.disclaimer{width:1000px;  padding-top: 100px; font-family: Verdana, Helvatica, sans-serif;}"+

            " table.company_div \t {width: 1000px;\tborder-width: 0px;}"+
            " table.company_name \t {width: 547px;\t\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;}"+
            " table.company_nbr_date {width: 447px;\t\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;}"+
            " table.client\t\t\t {width: 1000px;\tborder-width: 0px; border-collapse: collapse; padding: 5px; margin:\t0px;}"+
            " table.notes\t\t\t {width: 1000px;\tborder-width: 1px; border: 0px #000000 solid "+
            " color: #000000; padding: 0px; margin:\t0px;}"+
            " table.detail\t\t\t {width: 1000px;\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;}"+

            " td.company_name_part {width:500px; align=left;} "+
            "td.company_doc_part {width:500px;} "+

            "td.blue_sm   {width:200px; background-color: #EAEEF9; border: 1px #000000 solid; "+
            "color: #000000; text-align: center;}"+
            " td.white_sm  {width:200px; background-color: #FFFFFF; border: 1px #000000 solid; "+
            "color: #000000; text-align: center;}"+

            " td.blue_mid  {width:450px; background-color: #EAEEF9; border: 1px #000000 solid; "+
            "color: #000000; text-align: center;}"+
            " td.white_mid {width:450px; background-color: #FFFFFF; border: 1px #000000 solid; "+
            "color: #000000; text-align: left;}"+

            " td.blue    {background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;}"+
            " td.blue_l  {background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: left;}"+
            " td.white_l {border: 1px solid #000000; padding: 5px; text-align: left; }"+
            " td.white_r {border: 1px solid #000000; padding: 5px; text-align: right;}"+
            " td.white_h {border: 1px solid #000000; padding: 1px; text-align: center;}"+
            " td.white_c {border: 1px solid #000000; padding: 5px; text-align: center;}"+
            " td.white_w {border: 0px solid #FFFFFF; padding: 5px; text-align: left; vertical-align:text-top;}"+

            " td.white_r_old {background-color: #FFFFFF; border: 1px #000000 solid  color: #000000; text-align: right;}"+
            " td.white_r_old_2 { border-style: none solid solid none; border-width: 1px; border-color: black; padding: 2px 5px; } "+

            " td.white_w_old {background-color: #FFFFFF; border: 0px; text-align: left; vertical-align:text-top;}"+

            // fonts
            " span.co_name    {font-size: 25px; font-weight: bold;    color: #000099; }"+
            " span.doc_name   {font-size: 36px; font-weight: bolder;  color: #AA0000;}"+
            " span.txt_normal {font-size: 16px; \t\t\t\t\t  color: #000000; }"+
            " span.txt_small  {font-size: 14px;\t\t\t\t\t\t  color: #000000; }"+

            "</STYLE>";

    public static final String BODY_START = "</head> <body> ";

    /**
     * Closes body and html, so it goes after every other fragment.
     */
    public static final String HTML_BODY_THE_END = " </body></html>";

    // document main sections
    public static final String MY_LOGO_1 = "<div class=logo> <img src=\"";

    /**
     * Opens the company div, its outer table, the left cell and the inner name table, leaving a
     * co_name span open for the company name. The address lines are appended after the name, and
     * MY_COMPANY_THE_END closes whichever span and row is open last.
     */
    public static final String MY_COMPANY_NAME =
            "<div class=company>"+
                    "<table  class=company_div>"+
                    "<tr>"+
                    "<td class=company_name_part valign=top >"+
                    "<table  class= company_name  >"+
                    "<tr><td><span class=co_name>";

    /**
     * Closes the inner name table and the left cell but leaves the outer company_div row open,
     * because DOC_TYPE adds the right-hand cell to that same row.
     */
    public static final String MY_COMPANY_THE_END =
            "</span></td></tr>"+
                    "</table>"+
                    "</td> ";

    /**
     * Opens the right cell, the company_nbr_date table and a large doc_name span for the heading,
     * such as the label returned by docType.
     */
    public static final String DOC_TYPE =
            "<td class=company_doc_part valign=top> " +
                    "<table  class=company_nbr_date ><tr><td colspan=2 align=right><span class=doc_name>";

    /**
     * Closes the heading, adds an empty spacer row and the No. and Date header cells, then opens
     * the number cell; DOC_DATE switches from that cell to the date cell.
     */
    public static final String DOC_NBR =
            "</span></td></tr>"+
                    "<tr><td colspan=2><span class=txt_normal>&nbsp;</span></td></tr>"+
                    "<tr><td class=blue_sm><span class=txt_normal>No.</span></td>"+
                    "<td class=blue_sm><span class=txt_normal>Date</span></td> </tr>"+
                    "<tr><td class=white_sm><span class=txt_normal>";

    public static final String DOC_DATE =
            "</span></td><td class=white_sm><span class=txt_normal>";

    /**
     * Closes the date cell and unwinds both tables, the outer row and the company div opened by
     * MY_COMPANY_NAME, so it must come after MY_COMPANY_THE_END and DOC_TYPE.
     */
    public static final String DOC_THE_END =
            "</span></td></tr>"+
                    "</table>"+
                    "</td></tr> "+
                    "</table>"+
                    "</div>";



    /**
     * Begins by closing the name span and row, then inserts an empty spacer row before the first
     * address line, so it must come straight after the company name.
     */
    public static final String MY_COMPANY_ADDRESS = "</span></td></tr>"+
            "\t<tr><td><span class=txt_normal>&nbsp;</span></td></tr>"+
            "\t<tr><td><span class=txt_normal>";

    public static final String MY_COMPANY_TEL_FAX = "</span></td></tr>"+
            "<tr><td><span class=txt_normal>";

    /**
     * MY_COMPANY_TEL_FAX, MY_COMPANY_EMAIL, MY_COMPANY_WEB and MY_COMPANY_MORE hold the same
     * markup: each closes the previous line's row and opens a new one, so any of them can be left
     * out without breaking the nesting.
     */
    public static final String MY_COMPANY_EMAIL = "</span></td></tr><tr><td><span class=txt_normal>";

    public static final String MY_COMPANY_WEB = "</span></td></tr><tr><td><span class=txt_normal>";

    public static final String MY_COMPANY_MORE = "</span></td></tr><tr><td><span class=txt_normal>";



    /**
     * Two-column table: the left column has the Name / Address heading and, below it, the open
     * white_mid cell for the client text, while the right column stays empty.
     */
    public static final String MY_CLIENT_BADDR =
            "<div class=client >"+
                    " <table class=client>"+
                    " <tr>"+
                    "<td class=blue_mid><span class=txt_normal>Name / Address</span></td>"+
                    "<td> \t</td> "+
                    " </tr>"+
                    "<tr><td class=white_mid><span class=txt_normal>";

    /**
     * Closes the client cell, adds the empty right cell to match the heading row, then closes the
     * table and div.
     */
    public static final String MY_CLIENT_THE_END =
            "</span></td><td></td></tr>"+
                    "</table>"+
                    "</div>";

    /**
     * Seven heading cells; every item row built from the DETAIL_ROW fragments and every total row
     * below also fills seven columns, so the grid stays aligned.
     */
    public static final String DETAIL_HEADER =
            "<div class=detail > "+
                    "<table class=detail>"+
                    "<tr>"+
                    " <td class=blue width=350px><span class=txt_normal>Name</span></td>"+
                    " <td class=blue width=400px><span class=txt_normal>Description</span></td>"+
                    " <td class=blue width= 50px><span class=txt_normal>Qty</span></td> "+
                    " <td class=blue width=100px><span class=txt_normal>Price Each</span></td> "+
                    " <td class=blue width=100px><span class=txt_normal>Price Total</span></td> "+
                    " <td class=blue width=100px><span class=txt_normal>Total Tax AAA%</span></td>" +
                    "<td class=blue width=100px><span class=txt_normal>Total </span></td>" +
                    " </tr>";

    /**
     * Opens the first cell of an item row; the other DETAIL_ROW fragments follow in turn, each
     * after one value, ending with DETAIL_ROW_ITEM_THE_END.
     */
    public static final String DETAIL_ROW_ITEM_NAME =
            "<tr><td class=white_l width=350px><span class=txt_normal>";

    public static final String DETAIL_ROW_ITEM_DESCR =
            "</span></td><td class=white_r width=400px><span class=txt_normal>";

    public static final String DETAIL_ROW_ITEM_QTY =
            "</span></td><td class=white_r width=50px><span class=txt_normal>";

    /**
     * Identical markup to DETAIL_ROW_ITEM_PRICE, so the order in which the caller uses the two
     * decides only which value lands under Price Each and which under Price Total.
     */
    public static final String DETAIL_ROW_SUB_TOTAL =
            "</span></td><td class=white_r width=100px><span class=txt_normal>";

    public static final String DETAIL_ROW_ITEM_PRICE =
            "</span></td><td class=white_r width=100px><span class=txt_normal>";


    /**
     * The tax cell uses white_c, so its value is centred while the other number cells are
     * right-aligned.
     */
    public static final String DETAIL_ROW_ITEM_TAX =
            "</span></td><td class=white_c width=20px><span class=txt_normal>";

    public static final String DETAIL_ROW_ITEM_TOTAL =
            "</span></td> <td class=white_r width=100px><span class=txt_normal>";

    /**
     * Closes the seventh cell and the row; the next item starts again with DETAIL_ROW_ITEM_NAME.
     */
    public static final String DETAIL_ROW_ITEM_THE_END =
            "</span></td></tr>";

    /**
     * Closes the item table and its div, so the total rows below must be appended before it.
     */
    public static final String DETAIL_THE_END =
            "</table></div>";


    /**
     * Notes get their own four-column table headed Memo, Payment Memo, Terms and Tax Rate, filled
     * by the DOC_NOTES fragments in that order.
     */
    public static final String DOC_NOTES_HEAD =
            "<div class=notes > "+
                    "<table class=detail>" +
                    "<tr>"+
                    " <td class=white_h width=740px><span class=txt_normal>Memo</span></td> "+
                    " <td class=white_h width=240px><span class=txt_normal>Payment Memo</span></td>" +
                    "<td class=white_h width=100px><span class=txt_normal>Terms</span></td> "+
                    " <td class=white_h width=90px><span class=txt_normal>Tax Rate</span></td> "+
                    "</tr>\t";

    public static final String DOC_NOTES_MEMO =
            "<tr><td class=white_l width=740px><span class=txt_normal>";

    public static final String DOC_NOTES_PAYMENT_MEMO =
            "</span></td> <td class=white_l width=240px><span class=txt_normal>";

    public static final String DOC_NOTES_TERMS =
            "</span></td> <td class=white_l width=100px><span class=txt_normal>";

    public static final String DOC_NOTES_TAX_RATE =
            "</span></td><td class=white_l width=90px><span class=txt_normal>";

    /**
     * Closes the tax-rate cell, the single data row, the table and the notes div.
     */
    public static final String DOC_NOTES_THE_END =
            "</span></td></tr></table></div>";


    /**
     * Each total row leaves the first three columns as borderless white_w cells, spans its label
     * over the next three and puts the amount in the seventh; the matching _THE_END constant
     * closes the amount cell and the row.
     */
    public static final String SUB_TOTAL =
            "<tr> <td class=white_w width=350px></td>"+
                    "<td class=white_w width=400px></td>"+
                    "<td class=white_w width= 50px></td>"+
                    "<td class=white_l colspan=3><span class=txt_normal>Items Total (incl. Tax):</span></td>"+
                    "<td class=white_r width=100px><span class=txt_normal>";
    public static final String SUB_TOTAL_THE_END = "</span></td> </tr>";

    public static final String DOC_TAX_TOTAL =
            "<tr> <td class=white_w width=350px></td>"+
                    "<td class=white_w width=400px></td>"+
                    "<td class=white_w width= 50px></td>"+
                    "<td class=white_l colspan=3><span class=txt_normal>Tax Total:</span></td>"+
                    "<td class=white_r width=100px><span class=txt_normal>";
    public static final String DOC_TAX_TOTAL_THE_END = "</span></td> </tr>";

    public static final String DOC_DISCOUNT =
            "<tr> <td class=white_w width=350px></td>"+
                    "<td class=white_w width=400px></td>"+
                    "<td class=white_w width= 50px></td>"+
                    "<td class=white_l colspan=3><span class=txt_normal>Discount Total:</span></td>"+
                    "<td class=white_r width=100px><span class=txt_normal>";
    public static final String DOC_DISCOUNT_THE_END = "</span></td> </tr>";

    public static final String FOOTER_TOTAL =
            "<tr> <td class=white_w width=350px></td>"+
                    "<td class=white_w width=400px></td>"+
                    "<td class=white_w width= 50px></td>"+
                    "<td class=white_l colspan=3><span class=txt_normal>Total:</span></td>"+
                    "<td class=white_r width=100px><span class=txt_normal>";
    public static final String FOOTER_TOTAL_THE_END = "</span></td> </tr>";

    /**
     * Unlike the other total rows, this one puts a thank-you line in the description column.
     */
    public static final String FOOTER_DUE =
            "<tr><td class=white_w width=350px></td>"+
                    "<td class=white_w width=400px><span class=txt_normal>"+
                    "<i>Thank you for your business</td>"+
                    "<td class=white_w width= 50px></td>"+
                    "<td class=white_l colspan=3><span class=txt_normal>Total Due:</span></td>"+
                    "<td class=white_r width=100px><span class=txt_normal>";
    public static final String FOOTER_DUE_THE_END = "</span></td></tr>";

    public static final String FOOTER_PAID =
            "<tr><td class=white_w width=350px></td>"+
                    "<td class=white_w width=400px></td>"+
                    "<td class=white_w width= 50px></td>"+
                    "<td class=white_l colspan=3><span class=txt_normal>Paid:</span></td>"+
                    "<td class=white_r width=100px><span class=txt_normal>";
    public static final String FOOTER_PAID_THE_END = "</span></td></tr>";



    /**
     * Paragraph break, then a disclaimer div, set 100px below the content by its style, with small
     * text for closing remarks; EXTRA_TEXT_THE_END closes it.
     */
    public static final String EXTRA_TEXT =
            "<p/>"+
                    "<div class=disclaimer > <span class=txt_small> ";

    public static final String EXTRA_TEXT_THE_END =
            "</span> </div>";

    /**
     * Matches the English document type case-insensitively against a fixed list and returns its
     * Spanish heading; null or any unlisted value falls back to Factura. For example, "ORDER"
     * returns Pedido and "Credit" returns Factura.
     */
    public static String docType(String docType) {
        // Because this default is also the Invoice result, the Invoice branch returns the same
        // value the fallback would.
        String docType_SP = "Factura";
        if (docType != null) {
            if (docType.equalsIgnoreCase("Invoice"))  docType_SP = "Factura";
            else
           if (docType.equalsIgnoreCase("Order"))    docType_SP =  "Pedido";
           else
           if (docType.equalsIgnoreCase("Receipt"))  docType_SP =  "Recibo";
           else
           if (docType.equalsIgnoreCase("Proposal")) docType_SP =  "Presupuesto";
           else
           if (docType.equalsIgnoreCase("Estimate")) docType_SP =  "Estimación";
           else
           if (docType.equalsIgnoreCase("Quote"))    docType_SP =  "Cotización";
           else
           if (docType.equalsIgnoreCase("Return"))   docType_SP =  "Devolución";
        }
        return docType_SP;
    }

    /**
     * Reuses the logo div and a large doc_name span holding a run of non-breaking spaces to indent
     * the signature image, then opens the img src attribute for the caller's image address.
     */
    public static final String CLIENT_SIGN_1 =
            "<div class=logo>"+
            " <span class=doc_name>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</span>"+
             " <img src=\"";

    /**
     * Closes the src quote and adds the height and width attributes as written; the img tag's
     * closing bracket and the div close are not included, so the caller appends them.
     */
    public static final String CLIENT_SIGN_2 =
            "\"  height=HHH width=WWW";

}
