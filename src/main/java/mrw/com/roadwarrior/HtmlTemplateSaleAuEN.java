/*
 * Holds the fixed HTML pieces of an English sale document, meant to be joined in a set order with
 * data values written between them. Each piece closes the span or cell opened by the one before it
 * and opens the next, so a value placed between two neighbouring pieces lands in exactly one cell.
 * The page runs from the head and stylesheet through a logo or signature image, a company block
 * beside the document type, number and date, billing and shipping addresses, a notes row, the item
 * table with its summary rows, a small-print block and the closing tags. Skipping or reordering
 * pieces inside a section leaves tags unbalanced.
 */
package mrw.com.roadwarrior;

/**
 * Has no methods or instance state; every member is a public static final String, so the class is
 * used only through its constants.
 */
public class HtmlTemplateSaleAuEN {

    /**
     * CSS rules for the classes that the fragments below refer to; the two company tables, 547px
     * and 447px wide, sit side by side inside the 1000px company_div table.
     */
    public static final String PAPER_STYLE=
             "<STYLE>"
           + " div.logo 		{width:1100px;  padding-top:  15px; height: 160px;} "

           + " div.company 	{width:1000px;  padding-top:  15px; font-family: Verdana, Helvatica, sans-serif;}"
           + " div.client  	{width:1000px;  padding-top:  30px; font-family: Verdana, Helvatica, sans-serif;}"
           + " div.notes   	{width:1000px;  padding-top:  30px; font-family: Verdana, Helvatica, sans-serif;}"
           + " div.detail  	{width:1000px;  padding-top:  30px; font-family: Verdana, Helvatica, sans-serif;}"
           + " div.disclaimer{width:1000px;  padding-top: 100px; font-family: Verdana, Helvatica, sans-serif;}"

           + " table.company_div 	 {width: 1000px;	border-width: 0px;}"
           + " table.company_name 	 {width: 547px;		border-width: 0px; border-collapse: collapse; padding: 0px; margin:	0px;}"
           + " table.company_nbr_date {width: 447px;		border-width: 0px; border-collapse: collapse; padding: 0px; margin:	0px;}"
           + " table.client			 {width: 1000px;	border-width: 0px; border-collapse: collapse; padding: 5px; margin:	0px;}"
           + " table.notes			 {width: 1000px;	border-width: 1px; border: 0px #000000 solid  color: #000000; padding: 0px; margin:	0px;}"
           + " table.detail			 {width: 1000px;	border-width: 0px; border-collapse: collapse; padding: 0px; margin:	0px;}"

           + " td.company_name_part {width:500px; align=left;}"
           + " td.company_doc_part {width:500px;}"
           + " td.blue_sm   {width:200px; background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;}"
           + " td.white_sm  {width:200px; background-color: #FFFFFF; border: 1px #000000 solid; color: #000000; text-align: center;}"
           + " td.blue_mid  {width:450px; background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;}"
           + " td.white_mid {width:450px; background-color: #FFFFFF; border: 1px #000000 solid; color: #000000; text-align: left;}"

           + " td.blue    {background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;}"    
           + " td.blue_l  {background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: left;}"    
           + " td.white_l {border: 1px solid #000000; padding: 5px; text-align: left; }"   
           + " td.white_r {border: 1px solid #000000; padding: 5px; text-align: right;}"    
           + " td.white_h {border: 1px solid #000000; padding: 1px; text-align: center;}"
           + " td.white_c {border: 1px solid #000000; padding: 5px; text-align: center;}"
           + " td.white_w {border: 0px solid #FFFFFF; padding: 5px; text-align: left; vertical-align:text-top;}"

           + " td.white_r_old {background-color: #FFFFFF; border: 1px #000000 solid  color: #000000; text-align: right;}"
           + " td.white_r_old_2 { border-style: none solid solid none; border-width: 1px; border-color: black; padding: 2px 5px; } "    
           + " td.white_w_old {background-color: #FFFFFF; border: 0px; text-align: left; vertical-align:text-top;}"    

           + " span.co_name    {font-size: 25px; font-weight: bold;    color: #000099; }"   
           + " span.doc_name   {font-size: 36px; font-weight: bolder;  color: #AA0000;}"  
           + " span.txt_normal {font-size: 16px; 					  color: #000000; }"
           + " span.txt_small  {font-size: 14px;						  color: #000000; }"    
           + "</STYLE>";


    /**
     * PAPER_STYLE goes after this piece and before BODY_START, so that the style block falls
     * inside the head that BODY_START closes.
     */
    public static final String HTML_START = " <html>  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /> <head>";
    public static final String BODY_START  = "</head> <body> ";
    /**
     * Ends just after the opening quote of the src attribute; the caller appends the image source
     * and must then close the quote, the img tag and the logo div, since no constant here does.
     */
    public static final String MY_LOGO_1   = "<div class=logo> <img src=\"";

    /**
     * Same logo div, but a run of non-breaking spaces in the 36px doc_name font pushes the image
     * to the right before its src attribute opens.
     */
    public static final String CLIENT_SIGN_1 = "<div class=logo> <span class=doc_name>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</span> <img src=\"";
    /**
     * Closes the src quote and adds height and width set to the literal tokens HHH and WWW, which
     * reach the output unchanged unless replaced first; the img tag is left open for the caller to
     * finish.
     */
    public static final String CLIENT_SIGN_2 = "\"  height=HHH width=WWW";

    /**
     * Opens the company div, an outer two-cell table, its left cell and an inner table, ending
     * inside the span that holds the company name.
     */
    public static final String MY_COMPANY_NAME    =    "<div class=company><table  class=company_div><tr><td class=company_name_part valign=top ><table  class= company_name  ><tr><td><span class=co_name>";
    /**
     * Ends the name row, adds an empty spacer row, then opens the row for the address.
     */
    public static final String MY_COMPANY_ADDRESS = "</span></td></tr>"
                                                + "	<tr><td><span class=txt_normal>&nbsp;</span></td></tr>"
            									+ "	<tr><td><span class=txt_normal>";
    /**
     * This and the next three pieces are the same string, each ending one text row and starting
     * another, so using fewer of them just gives fewer rows without unbalancing the tags.
     */
    public static final String MY_COMPANY_TEL_FAX = "</span></td></tr><tr><td><span class=txt_normal>";
    public static final String MY_COMPANY_EMAIL   = "</span></td></tr><tr><td><span class=txt_normal>";
    public static final String MY_COMPANY_MORE    = "</span></td></tr><tr><td><span class=txt_normal>";
    public static final String MY_COMPANY_WEB     = "</span></td></tr><tr><td><span class=txt_normal>";
    /**
     * Closes only the inner table and the left cell; the outer row, table and div stay open for
     * DOC_TYPE through DOC_THE_END, which must come next.
     */
    public static final String MY_COMPANY_THE_END = "</span></td></tr></table></td> ";

    /**
     * Opens the right-hand cell of the company table and a right-aligned span in which the
     * document type name is written.
     */
    public static final String DOC_TYPE     = "<td class=company_doc_part valign=top> <table  class=company_nbr_date ><tr><td colspan=2 align=right><span class=doc_name>";
    /**
     * Ends the type name, adds a spacer row and a No./Date heading row, then opens the cell for
     * the document number.
     */
    public static final String DOC_NBR  		= "</span></td></tr><tr><td colspan=2><span class=txt_normal>&nbsp;</span></td></tr><tr><td class=blue_sm><span class=txt_normal>No.</span></td><td class=blue_sm><span class=txt_normal>Date</span></td> </tr><tr><td class=white_sm><span class=txt_normal>";
    public static final String DOC_DATE = "</span></td><td class=white_sm><span class=txt_normal>";
    /**
     * Closes the date cell and row, the right-hand table, then the outer company row, table and
     * div left open by MY_COMPANY_THE_END.
     */
    public static final String DOC_THE_END  = "</span></td></tr></table></td></tr> </table></div>";

    /**
     * Opens the client div, writes the Billing and Shipping heading cells with a 100px gap cell
     * between them, then opens the billing address cell.
     */
    public static final String MY_CLIENT_BADDR = "<div class=client > <table class=client> <tr><td class=blue_mid><span class=txt_normal>Billing Address</span></td><td width=100px> 	</td><td class=blue_mid> <span class=txt_normal>Shipping Address</span></td> </tr><tr><td class=white_mid><span class=txt_normal>";												 
    /**
     * Ends the billing address and repeats the 100px gap so the shipping cell lines up under its
     * heading.
     */
    public static final String MY_CLIENT_SADDR = "</span></td><td width=100px></td><td class=white_mid> <span class=txt_normal>";
    public static final String MY_CLIENT_THE_END = "</span></td></tr></table></div>";

    /**
     * Heading row of seven columns, Memo to Tax Rate; it uses the detail table class, not notes.
     */
    public static final String DOC_NOTES_HEAD =   "<div class=notes > <table class=detail><tr> <td class=white_h width=540px><span class=txt_normal>Memo</span></td>  <td class=white_h width=140px><span class=txt_normal>Payment</span></td><td class=white_h width=100px><span class=txt_normal>P.O.#:</span></td>  <td class=white_h width=100px><span class=txt_normal>Terms</span></td>  <td class=white_h width=100px><span class=txt_normal>Ship via</span></td><td class=white_h width=100px><span class=txt_normal>Ship Date</span></td>  <td class=white_h width=90px><span class=txt_normal>Tax Rate</span></td> </tr>	";
    /**
     * Opens the single value row and its Memo cell; the six pieces that follow each close one cell
     * and open the next, matching the heading columns in order.
     */
    public static final String DOC_NOTES_MEMO =      "<tr><td class=white_l width=540px><span class=txt_normal>";
    public static final String DOC_NOTES_PAYMENT_MEMO = "</span></td> <td class=white_l width=140px><span class=txt_normal>";
    public static final String DOC_NOTES_PONBR = 	 "</span></td><td class=white_l width=100px><span class=txt_normal>";
    public static final String DOC_NOTES_TERMS = 	 "</span></td> <td class=white_l width=100px><span class=txt_normal>";
    public static final String DOC_NOTES_SHIP_MEMO = "</span></td> <td class=white_l width=100px><span class=txt_normal>";
    public static final String DOC_NOTES_SHIP_DATE = "</span></td><td class=white_l width=100px><span class=txt_normal>";
    public static final String DOC_NOTES_TAX_RATE =  "</span></td><td class=white_l width=90px><span class=txt_normal>";
    /**
     * Closes the value row, the table and the notes div, so only one notes row fits per document.
     */
    public static final String DOC_NOTES_THE_END = 	 "</span></td></tr></table></div>";
 
    /**
     * Seven heading cells; the tax heading contains the literal token AAA before the percent sign,
     * which is printed as-is unless replaced before output.
     */
    public static final String DETAIL_HEADER = "<div class=detail > <table class=detail><tr> <td class=blue width=350px><span class=txt_normal>Name</span></td> <td class=blue width=400px><span class=txt_normal>Description</span></td> <td class=blue width= 50px><span class=txt_normal>Qty</span></td>  <td class=blue width=100px><span class=txt_normal>Price Each</span></td>  <td class=blue width=100px><span class=txt_normal>Price Total</span></td>  <td class=blue width=100px><span class=txt_normal>Total Tax AAA%</span></td><td class=blue width=100px><span class=txt_normal>Total </span></td> </tr>";
    /**
     * An item row is built as NAME, DESCR, QTY, PRICE, TOTAL, TAX, then DETAIL_ROW_SUB_TOTAL for
     * the seventh Total column, then DETAIL_ROW_ITEM_THE_END, with one value after each piece but
     * the last.
     */
    public static final String DETAIL_ROW_ITEM_NAME = "<tr><td class=white_l width=350px><span class=txt_normal>";
    public static final String DETAIL_ROW_ITEM_DESCR = "</span></td><td class=white_r width=400px><span class=txt_normal>";
    public static final String DETAIL_ROW_ITEM_QTY = "</span></td><td class=white_r width=50px><span class=txt_normal>";
    public static final String DETAIL_ROW_ITEM_PRICE = "</span></td><td class=white_r width=100px><span class=txt_normal>";
    public static final String DETAIL_ROW_ITEM_TOTAL = "</span></td> <td class=white_r width=100px><span class=txt_normal>";
    /**
     * Opens the centred tax cell, which is given 20px, narrower than its 100px heading.
     */
    public static final String DETAIL_ROW_ITEM_TAX = "</span></td><td class=white_c width=20px><span class=txt_normal>";
    public static final String DETAIL_ROW_ITEM_THE_END = "</span></td></tr>";
    /**
     * Opens the last cell of an item row; placing it between the tax value and
     * DETAIL_ROW_ITEM_THE_END keeps each row at seven cells, like the heading.
     */
    public static final String DETAIL_ROW_SUB_TOTAL = "</span></td><td class=white_r width=100px><span class=txt_normal>";
    
    /**
     * Each summary row has three empty borderless cells, a label cell spanning three columns and a
     * value cell, seven columns in all, so the amount sits under the Total heading.
     */
    public static final String SUB_TOTAL = "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Items Total (incl. Tax):</span></td><td class=white_r width=100px><span class=txt_normal>";
    public static final String SUB_TOTAL_THE_END = "</span></td> </tr>";
    public static final String DOC_TAX_TOTAL = "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Tax Total:</span></td><td class=white_r width=100px><span class=txt_normal>";
    public static final String DOC_TAX_TOTAL_THE_END = "</span></td> </tr>";
    public static final String DOC_DISCOUNT = "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Discount Total:</span></td><td class=white_r width=100px><span class=txt_normal>";
    public static final String DOC_DISCOUNT_THE_END = "</span></td> </tr>";
 
    /**
     * Closes the item table and its div; the summary and footer rows are table rows, so they must
     * all be written before this piece.
     */
    public static final String DETAIL_THE_END = "</table></div>";
    
    /**
     * Same seven-column layout as the summary rows above, used for the final amounts.
     */
    public static final String FOOTER_TOTAL = "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Total:</span></td><td class=white_r width=100px><span class=txt_normal>";
    public static final String FOOTER_TOTAL_THE_END = "</span></td> </tr>";
    public static final String FOOTER_PAID = "<tr><td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Paid:</span></td><td class=white_r width=100px><span class=txt_normal>";
    public static final String FOOTER_PAID_THE_END = "</span></td></tr>";
    public static final String FOOTER_S_H = "<tr><td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>S&H:</span></td> <td class=white_r width=100px><span class=txt_normal>";
    public static final String FOOTER_S_H_THE_END = "</span></td> </tr>";
    /**
     * Puts a thank-you line in the description column of the Total Due row, beside the label and
     * amount.
     */
    public static final String FOOTER_DUE = "<tr><td class=white_w width=350px></td><td class=white_w width=400px><span class=txt_normal><i>Thank you for your business</td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Total Due:</span></td><td class=white_r width=100px><span class=txt_normal>";
    public static final String FOOTER_DUE_THE_END = "</span></td></tr>";
    
    
    /**
     * Starts a new paragraph and a disclaimer div with 100px of top padding, and opens a 14px span
     * for free text.
     */
    public static final String EXTRA_TEXT = "<p/><div class=disclaimer > <span class=txt_small> ";
    public static final String EXTRA_TEXT_THE_END = "</span> </div>";

    /**
     * Closes the body opened by BODY_START and the html element opened by HTML_START.
     */
    public static final String HTML_BODY_THE_END = " </body></html>";
}
