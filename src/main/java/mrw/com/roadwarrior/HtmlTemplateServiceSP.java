/*
 * Builds a Spanish-language document page, such as an invoice or order, from HTML fragments, and
 * maps English document type names to Spanish titles. Each fragment closes the span and cell
 * opened by the one before it and opens the next, so a caller writes the fragments in sequence
 * with a data value between each pair. The markup only nests correctly when every opening fragment
 * is eventually followed by its matching THE_END fragment. The class attributes in the fragments
 * refer to rules defined in PAPER_STYLE, and docType supplies the title placed after DOC_TYPE.
 */
package mrw.com.roadwarrior;

/**
 * Holds only static constants and one static method, with no instance state, so it needs no setup
 * and nothing is shared between calls.
 */
public class HtmlTemplateServiceSP {
    public static final String HTML_START                        = " <html> " +
            " <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /> " +
            "<head>";
    /**
     * Closes the head element that HTML_START opens, so anything written between the two, such as
     * PAPER_STYLE, ends up inside the head.
     */
    public static final String BODY_START                        = "</head> <body> ";
    public static final String HTML_BODY_THE_END                 = " </body></html>";
    /**
     * Unlike the other fragments, this is a complete standalone page that needs no other constants
     * around it.
     */
    public static final String WARNING_PAGE                      = " <html> " +
            " <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /> " +
            "<head></head> <body>Sorry, your document does not exist." +
            "</body></html>";

    /**
     * Gives fixed pixel widths to the blocks the fragments use; for example, company_name at 547px
     * and company_nbr_date at 447px add up to 994px, which fits inside the 1000px company_div
     * table that holds them side by side.
     */
    public static final String PAPER_STYLE =
            "<STYLE> " +

            "div.logo \t\t{width:1100px; " +
            " padding-top:  15px; height: 160px;} " +

            " div.company \t{width:1000px; " +
            " padding-top:  15px; font-family: Verdana, Helvatica, sans-serif;}" +

            " div.client  \t{width:1000px; " +
            " padding-top:  30px; font-family: Verdana, Helvatica, sans-serif;}" +

            " div.notes   \t{width:1000px; " +
            " padding-top:  30px; font-family: Verdana, Helvatica, sans-serif;}" +

            " div.detail  \t{width:1000px; " +
            " padding-top:  30px; font-family: Verdana, Helvatica, sans-serif;}" +

            " div.disclaimer{width:1000px; " +
            " padding-top: 100px; font-family: Verdana, Helvatica, sans-serif;}" +

            " table.company_div \t {width: 1000px;\tborder-width: 0px;}" +
            " table.company_name \t {width: 547px;\t\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;}" +
            " table.company_nbr_date {width: 447px;\t\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;}" +
            " table.client\t\t\t {width: 1000px;\tborder-width: 0px; border-collapse: collapse; padding: 5px; margin:\t0px;}" +
            " table.notes\t\t\t {width: 1000px;\tborder-width: 1px; border: 0px #000000 solid " +
            " color: #000000; padding: 0px; margin:\t0px;}" +
            " table.detail\t\t\t {width: 1000px;\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;}" +

            " td.company_name_part {width:500px; align=left;}" +
            " td.company_doc_part {width:500px;}" +

            " td.blue_sm   {width:200px; background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;}" +
            " td.white_sm  {width:200px; background-color: #FFFFFF; border: 1px #000000 solid; color: #000000; text-align: center;}" +

            " td.blue_mid  {width:450px; background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;}" +
            " td.white_mid {width:450px; background-color: #FFFFFF; border: 1px #000000 solid; color: #000000; text-align: left;}" +

            " td.blue    {background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;}" +
            " td.blue_l  {background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: left;}" +

            " td.white_l {border: 1px solid #000000; padding: 5px; text-align: left; }" +
            " td.white_r {border: 1px solid #000000; padding: 5px; text-align: right;}" +
            " td.white_h {border: 1px solid #000000; padding: 1px; text-align: center;}" +
            " td.white_c {border: 1px solid #000000; padding: 5px; text-align: center;}" +

            " td.white_w {border: 0px solid #FFFFFF; padding: 5px; text-align: left; vertical-align:text-top;}" +

            " td.white_r_old {background-color: #FFFFFF; border: 1px #000000 solid " +
            " color: #000000; text-align: right;}" +
            " td.white_r_old_2 { border-style: none solid solid none; " +
            "border-width: 1px; border-color: black; padding: 2px 5px; } " +
            " td.white_w_old {background-color: #FFFFFF; border: 0px; text-align: left; vertical-align:text-top;}" +

            " span.co_name    {font-size: 25px; font-weight: bold;    color: #000099; }" +
            " span.doc_name   {font-size: 36px; font-weight: bolder;  color: #AA0000;}" +
            " span.txt_normal {font-size: 16px; \t\t\t\t\t  color: #000000; }" +
            " span.txt_small  {font-size: 14px;\t\t\t\t\t\t  color: #000000; }" +
            "</STYLE>";

    /**
     * Opens the company div, the outer table, its row, the left cell and a nested table, and ends
     * inside an open co_name span, so the next text written is the company name.
     */
    public static final String MY_COMPANY_NAME      =
            "<div class=company>" +
                    "<table  class=company_div>" +
                    "<tr>" +
                    "<td class=company_name_part valign=top >" +

                    "<table  class= company_name  >" +
                    "<tr><td><span class=co_name>";
    /**
     * Closes the name row, adds a blank spacer row, then opens a span for the address.
     */
    public static final String MY_COMPANY_ADDRESS   = "</span></td></tr>" +
            "\t<tr><td><span class=txt_normal>&nbsp;</span></td></tr>" +
            "\t<tr><td><span class=txt_normal>";

    /**
     * This constant and the next three are identical: each closes the previous line's span and row
     * and opens a new one, so every value written after them lands on its own row in the order
     * written.
     */
    public static final String MY_COMPANY_TEL_FAX   = "</span></td></tr><tr><td><span class=txt_normal>";
    public static final String MY_COMPANY_WEB       = "</span></td></tr><tr><td><span class=txt_normal>";
    public static final String MY_COMPANY_EMAIL     = "</span></td></tr><tr><td><span class=txt_normal>";
    public static final String MY_COMPANY_MORE      = "</span></td></tr><tr><td><span class=txt_normal>";

    /**
     * Closes the last span, the nested table and the left cell but leaves the outer row, table and
     * div open for the document-number cell that follows.
     */
    public static final String MY_COMPANY_THE_END      = "</span></td></tr></table></td> ";


    /**
     * Opens the right-hand cell with its own nested table, ending inside a doc_name span where the
     * title from docType goes.
     */
    public static final String DOC_TYPE =  "<td class=company_doc_part valign=top> " +
            "<table  class=company_nbr_date >" +
            "<tr>" +
            "<td colspan=2 align=right>" +
            "<span class=doc_name>";

    /**
     * Closes the title, adds a spacer row and a header row labelled Número and Fecha, then opens
     * the cell for the document number.
     */
    public static final String DOC_NBR =  "</span></td></tr><tr><td colspan=2><span class=txt_normal>&nbsp;</span></td></tr>" +
            "<tr><td class=blue_sm><span class=txt_normal>Número</span></td>" +
            "<td class=blue_sm><span class=txt_normal>Fecha</span></td> " +
            "</tr>" +
            "<tr><td class=white_sm><span class=txt_normal>";

    /**
     * Sits between the number and the date, moving from the first white_sm cell to the second.
     */
    public static final String DOC_DATE    =      "</span></td><td class=white_sm><span class=txt_normal>";
    /**
     * Closes the date cell and the right-hand nested table, then closes the outer row, table and
     * company div opened by MY_COMPANY_NAME.
     */
    public static final String DOC_THE_END =      "</span></td></tr></table></td></tr> </table></div>";

    /**
     * Builds a two-column client block: a labelled header cell beside an empty one, then opens the
     * cell that receives the name and address.
     */
    public static final String MY_CLIENT_BADDR =
            "<div class=client > " +
                    "<table class=client> " +
                    "<tr>" +
                    "<td class=blue_mid><span class=txt_normal>Nombre / Dirección</span></td>" +
                    "<td>" +
                    " \t</td> " +
                    " </tr>" +
                    "<tr><td class=white_mid><span class=txt_normal>";

    /**
     * The empty second cell keeps the value row at the same two columns as the header row.
     */
    public static final String MY_CLIENT_THE_END =
            "</span></td>" +
                    "<td></td></tr></table></div>";

    /**
     * Writes four column headings; the fragments below fill them in the same order: memo, payment,
     * terms, tax rate.
     */
    public static final String DOC_NOTES_HEAD =
            "<div class=notes > " +
                    "<table class=detail>" +
                    "<tr> " +
                    "<td class=white_h width=740px><span class=txt_normal>Recuerdo</span></td> " +
                    " <td class=white_h width=240px><span class=txt_normal>Forma de pago</span></td>" +
                    "<td class=white_h width=100px><span class=txt_normal>Término</span></td> " +
                    " <td class=white_h width=90px><span class=txt_normal>Tax</span></td> " +
                    "</tr>\t";

    /**
     * Opens the single notes row; the sequence is memo, DOC_NOTES_PAYMENT_MEMO, payment text,
     * DOC_NOTES_TERMS, terms, DOC_NOTES_TAX_RATE, rate, then DOC_NOTES_THE_END. That last fragment
     * closes the table, so there is room for only one row.
     */
    public static final String DOC_NOTES_MEMO   = "<tr><td class=white_l width=740px><span class=txt_normal>";
    public static final String DOC_NOTES_PAYMENT_MEMO = "</span></td> " +
            "<td class=white_l width=240px><span class=txt_normal>";
    public static final String DOC_NOTES_TERMS  = "</span></td> <td class=white_l width=100px><span class=txt_normal>";
    public static final String DOC_NOTES_TAX_RATE = "</span></td><td class=white_l width=90px><span class=txt_normal>";
    public static final String DOC_NOTES_THE_END =  "</span></td></tr></table></div>";

    /**
     * Seven heading cells; the last-but-one label contains the literal text AAA%, which nothing in
     * this class replaces.
     */
    public static final String DETAIL_HEADER =
            "<div class=detail > <table class=detail><tr> " +
                    "<td class=blue width=350px><span class=txt_normal>Nombre</span></td> " +
                    "<td class=blue width=400px><span class=txt_normal>Descripción</span></td> " +
                    "<td class=blue width= 50px><span class=txt_normal>Cantidad</span></td>  " +
                    "<td class=blue width=100px><span class=txt_normal>Precio</span></td>  " +
                    "<td class=blue width=100px><span class=txt_normal>Precio Total</span></td>  " +
                    "<td class=blue width=100px><span class=txt_normal>Total Tax AAA%</span></td>" +
                    "<td class=blue width=100px><span class=txt_normal>Total </span></td> </tr>";

    /**
     * Between this and DETAIL_ROW_ITEM_THE_END, the six fragments that follow give seven value
     * slots: name, description, quantity, price, subtotal, tax and total. These match the seven
     * headings, and the sequence repeats once per item row.
     */
    public static final String DETAIL_ROW_ITEM_NAME         = "<tr><td class=white_l width=350px><span class=txt_normal>";
    public static final String DETAIL_ROW_ITEM_DESCR        = "</span></td><td class=white_r width=400px><span class=txt_normal>";
    public static final String DETAIL_ROW_ITEM_QTY          = "</span></td><td class=white_r width=50px><span class=txt_normal>";
    public static final String DETAIL_ROW_ITEM_PRICE        = "</span></td><td class=white_r width=100px><span class=txt_normal>";
    public static final String DETAIL_ROW_SUB_TOTAL         = "</span></td><td class=white_r width=100px><span class=txt_normal>";
    /**
     * The tax cell uses white_c, so its value is centred while the neighbouring numeric cells are
     * right-aligned.
     */
    public static final String DETAIL_ROW_ITEM_TAX          = "</span></td><td class=white_c width=20px><span class=txt_normal>";
    public static final String DETAIL_ROW_ITEM_TOTAL        = "</span></td> <td class=white_r width=100px><span class=txt_normal>";
    public static final String DETAIL_ROW_ITEM_THE_END      = "</span></td></tr>";
    /**
     * Closes the detail table and div, so the total rows below, which are bare tr elements, must
     * be written before it to stay inside the table.
     */
    public static final String DETAIL_THE_END               =  "</table></div>";

    /**
     * Each total row has three borderless white_w cells, a label spanning three columns and a
     * value cell: 3 + 3 + 1 = 7 columns, which lines the value up under the Total column of the
     * detail grid.
     */
    public static final String SUB_TOTAL   =  "<tr> <td class=white_w width=350px></td>" +
            "<td class=white_w width=400px></td>" +
            "<td class=white_w width= 50px></td>" +
            "<td class=white_l colspan=3><span class=txt_normal>Precio Total:</span></td>" +
            "<td class=white_r width=100px><span class=txt_normal>";
    public static final String SUB_TOTAL_THE_END =  "</span></td> </tr>";

    /**
     * Same seven-column shape as SUB_TOTAL, labelled for the total discount.
     */
    public static final String DOC_DISCOUNT   =  "<tr> <td class=white_w width=350px></td>" +
            "<td class=white_w width=400px></td>" +
            "<td class=white_w width= 50px></td>" +
            "<td class=white_l colspan=3><span class=txt_normal>Descuento Total:</span></td>" +
            "<td class=white_r width=100px><span class=txt_normal>";
    public static final String DOC_DISCOUNT_THE_END =  "</span></td> </tr>";

    /**
     * Same shape, labelled for the tax total; the amount goes between this and
     * DOC_TAX_TOTAL_THE_END.
     */
    public static final String DOC_TAX_TOTAL  =   "<tr> <td class=white_w width=350px></td>" +
            "<td class=white_w width=400px></td>" +
            "<td class=white_w width= 50px></td>" +
            "<td class=white_l colspan=3><span class=txt_normal>Tax Total:</span></td>" +
            "<td class=white_r width=100px><span class=txt_normal>";
    public static final String DOC_TAX_TOTAL_THE_END =  "</span></td> </tr>";

	/**
	 * Same shape, labelled for the overall total.
	 */
	public static final String FOOTER_TOTAL  =   "<tr> <td class=white_w width=350px></td>" +
			"<td class=white_w width=400px></td>" +
			"<td class=white_w width= 50px></td>" +
			"<td class=white_l colspan=3><span class=txt_normal>Total:</span></td>" +
			"<td class=white_r width=100px><span class=txt_normal>";
	public static final String FOOTER_TOTAL_THE_END =  "</span></td> </tr>";

    /**
     * Carries the same closing markup as the other total rows.
     */
    public static final String FOOTER_S_H_THE_END =  "</span></td> </tr>";

    /**
     * Same shape, labelled for the amount due.
     */
    public static final String FOOTER_DUE   =  "<tr><td class=white_w width=350px></td>" +
            "<td class=white_w width=400px></td>" +
            "<td class=white_w width= 50px></td>" +
            "<td class=white_l colspan=3><span class=txt_normal>Total a pagar:</span></td>" +
            "<td class=white_r width=100px><span class=txt_normal>";
    public static final String FOOTER_DUE_THE_END =  "</span></td></tr>";

    /**
     * Same shape, labelled for the amount paid.
     */
    public static final String FOOTER_PAID   = "<tr><td class=white_w width=350px></td>" +
            "<td class=white_w width=400px></td>" +
            "<td class=white_w width= 50px></td>" +
            "<td class=white_l colspan=3><span class=txt_normal>Pago:</span></td>" +
            "<td class=white_r width=100px><span class=txt_normal>";
    public static final String FOOTER_PAID_THE_END =  "</span></td></tr>";

    /**
     * Opens the disclaimer div, which PAPER_STYLE gives 100px of top padding, with text in the
     * smaller 14px span.
     */
    public static final String EXTRA_TEXT    =    "<p/><div class=disclaimer > <span class=txt_small> ";
    public static final String EXTRA_TEXT_THE_END  =  "</span> </div>";

    /**
     * Ends inside an open src attribute value, so the next text written becomes the image address;
     * closing the quote and the tag is left to whatever follows.
     */
    public static final String MY_LOGO_1    =    "<div class=logo> <img src=\"";
    /**
     * Like MY_LOGO_1, this leaves src open; the run of non-breaking spaces at doc_name size pushes
     * the image to the right.
     */
    public static final String CLIENT_SIGN_1 =
            "<div class=logo> " +
                    "<span class=doc_name>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</span> " +
                    "<img src=\"";
    /**
     * Closes the src quote and adds height and width attributes with the literal tokens HHH and
     * WWW, leaving the img tag itself unclosed.
     */
    public static final String CLIENT_SIGN_2 =  "\"  height=HHH width=WWW";

    /**
     * Compares the input against seven English names, ignoring case, and returns the Spanish
     * title; for example, "ORDER" gives "Pedido", while "Credit" or null gives the default
     * "Factura".
     */
    public static String docType(String docType) {
        // The default is set first, so both null and unmatched names fall through to it without
        // needing an else branch.
        String docType_SP = "Factura";

        // Without this check, calling equalsIgnoreCase on a null docType would throw a
        // NullPointerException.
        if(docType != null) {
            // Assigns the same value as the default, so removing this branch would not change any
            // result.
            if (docType.equalsIgnoreCase("Invoice")) {
                docType_SP = "Factura";
            } else if (docType.equalsIgnoreCase("Order")) {
                docType_SP = "Pedido";
            } else if (docType.equalsIgnoreCase("Receipt")) {
                docType_SP = "Recibo";
            } else if (docType.equalsIgnoreCase("Proposal")) {
                docType_SP = "Presupuesto";
            } else if (docType.equalsIgnoreCase("Estimate")) {
                docType_SP = "Estimación";
            } else if (docType.equalsIgnoreCase("Quote")) {
                docType_SP = "Cotización";
            } else if (docType.equalsIgnoreCase("Return")) {
                docType_SP = "Devolución";
            }
        }
        return docType_SP;
    }

}
