/*
 * Holds the English HTML fragments for a sale document as string constants, which callers join
 * with values to build one page. Most constants close the previous cell or element and then open
 * the next one. A value therefore goes between two fragments in a row, and the fragments must be
 * joined in the order their tables define. The classes the fragments use, such as blue_sm or
 * white_r, are styled in PAPER_STYLE, so renaming a class means changing both places. The class
 * has no state or methods.
 */
package mrw.com.roadwarrior;

public  class HtmlTemplateSaleEN {
		
	/**
	 * Starts the page and its head. BODY_START closes that head, so PAPER_STYLE must be appended
	 * between the two for its styles to sit inside the head.
	 */
	public static final String HTML_START  = " <html>  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /> <head>";
	/**
	 * The two company sub-tables are 547px and 447px wide, 994px in all, and fit side by side in
	 * the 1000px company_div table. The blue header cells share the #EAEEF9 background, while the
	 * white value cells differ mainly in alignment and padding.
	 */
	public static final String PAPER_STYLE = "<STYLE> div.logo \t\t{width:1100px;  padding-top:  15px; height: 160px;}  div.company \t{width:1000px;  padding-top:  15px; font-family: Verdana, Helvatica, sans-serif;} div.client  \t{width:1000px;  padding-top:  30px; font-family: Verdana, Helvatica, sans-serif;} div.notes   \t{width:1000px;  padding-top:  30px; font-family: Verdana, Helvatica, sans-serif;} div.detail  \t{width:1000px;  padding-top:  30px; font-family: Verdana, Helvatica, sans-serif;} div.disclaimer{width:1000px;  padding-top: 100px; font-family: Verdana, Helvatica, sans-serif;} table.company_div \t {width: 1000px;\tborder-width: 0px;} table.company_name \t {width: 547px;\t\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;} table.company_nbr_date {width: 447px;\t\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;} table.client\t\t\t {width: 1000px;\tborder-width: 0px; border-collapse: collapse; padding: 5px; margin:\t0px;} table.notes\t\t\t {width: 1000px;\tborder-width: 1px; border: 0px #000000 solid  color: #000000; padding: 0px; margin:\t0px;} table.detail\t\t\t {width: 1000px;\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;} td.company_name_part {width:500px; align=left;} td.company_doc_part {width:500px;} td.blue_sm   {width:200px; background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;} td.white_sm  {width:200px; background-color: #FFFFFF; border: 1px #000000 solid; color: #000000; text-align: center;} td.blue_mid  {width:450px; background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;} td.white_mid {width:450px; background-color: #FFFFFF; border: 1px #000000 solid; color: #000000; text-align: left;} td.blue    {background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;} td.blue_l  {background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: left;} td.white_l {border: 1px solid #000000; padding: 5px; text-align: left; } td.white_r {border: 1px solid #000000; padding: 5px; text-align: right;} td.white_h {border: 1px solid #000000; padding: 1px; text-align: center;} td.white_c {border: 1px solid #000000; padding: 5px; text-align: center;} td.white_w {border: 0px solid #FFFFFF; padding: 5px; text-align: left; vertical-align:text-top;} td.white_r_old {background-color: #FFFFFF; border: 1px #000000 solid  color: #000000; text-align: right;} td.white_r_old_2 { border-style: none solid solid none; border-width: 1px; border-color: black; padding: 2px 5px; }  td.white_w_old {background-color: #FFFFFF; border: 0px; text-align: left; vertical-align:text-top;} span.co_name    {font-size: 25px; font-weight: bold;    color: #000099; } span.doc_name   {font-size: 36px; font-weight: bolder;  color: #AA0000;} span.txt_normal {font-size: 16px; \t\t\t\t\t  color: #000000; } span.txt_small  {font-size: 14px;\t\t\t\t\t\t  color: #000000; }</STYLE>";
	public static final String BODY_START = "</head> <body> ";
	public static final String HTML_BODY_THE_END = " </body></html>";

	/**
	 * Ends inside the src attribute's opening quote, so the next text appended becomes the image
	 * address.
	 */
	public static final String MY_LOGO_1 = "<div class=logo> <img src=\"";

	/**
	 * Opens the company div, the outer company_div table with its first row and left cell, and the
	 * inner name table. The text appended next is the company name, shown in the co_name style.
	 */
	public static final String MY_COMPANY_NAME   = "<div class=company><table  class=company_div><tr><td class=company_name_part valign=top ><table  class= company_name  ><tr><td><span class=co_name>";
	/**
	 * Closes the name, adds a spacer row holding a non-breaking space, and opens the first address
	 * row.
	 */
	public static final String MY_COMPANY_ADDRESS = "</span></td></tr>\t<tr><td><span class=txt_normal>&nbsp;</span></td></tr>\t<tr><td><span class=txt_normal>";
	/**
	 * TEL_FAX, EMAIL, WEB and MORE hold the same text. Each closes the previous line and opens a
	 * new row, so NAME, "Acme", ADDRESS, "1 Main St", TEL_FAX, "555-0100" gives three lines after
	 * the spacer.
	 */
	public static final String MY_COMPANY_TEL_FAX = "</span></td></tr><tr><td><span class=txt_normal>";
	public static final String MY_COMPANY_EMAIL = "</span></td></tr><tr><td><span class=txt_normal>";
	public static final String MY_COMPANY_WEB = "</span></td></tr><tr><td><span class=txt_normal>";
	public static final String MY_COMPANY_MORE  = "</span></td></tr><tr><td><span class=txt_normal>";
	/**
	 * Closes only the inner table and the left cell, and leaves the outer row open. DOC_TYPE must
	 * follow so the document block becomes the right-hand cell of the same row.
	 */
	public static final String MY_COMPANY_THE_END = "</span></td></tr></table></td> ";

	/**
	 * Opens the right-hand cell and its nbr-date table. The value appended next is the document
	 * title, right-aligned in the large doc_name style.
	 */
	public static final String DOC_TYPE  = "<td class=company_doc_part valign=top> <table  class=company_nbr_date ><tr><td colspan=2 align=right><span class=doc_name>";
	/**
	 * Closes the title and adds a spacer row and a blue No./Date header row. It then opens the
	 * white cell where the document number goes.
	 */
	public static final String DOC_NBR   = "</span></td></tr><tr><td colspan=2><span class=txt_normal>&nbsp;</span></td></tr><tr><td class=blue_sm><span class=txt_normal>No.</span></td><td class=blue_sm><span class=txt_normal>Date</span></td> </tr><tr><td class=white_sm><span class=txt_normal>";
	public static final String DOC_DATE  = "</span></td><td class=white_sm><span class=txt_normal>";
	/**
	 * Closes the number-date table and its cell, then the outer row, the company_div table and the
	 * company div opened by MY_COMPANY_NAME.
	 */
	public static final String DOC_THE_END = "</span></td></tr></table></td></tr> </table></div>";

	/**
	 * Reuses the logo div and puts a run of non-breaking spaces in the 36px doc_name style before
	 * the image, which shifts the signature image to the right. The image address follows
	 * directly.
	 */
	public static final String CLIENT_SIGN_1			= "<div class=logo> <span class=doc_name>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</span> <img src=\"";
	/**
	 * Closes the src quote. The height and width values are the literal tokens HHH and WWW within
	 * this constant.
	 */
	public static final String CLIENT_SIGN_2 			= "\"  height=HHH width=WWW"; 
	/**
	 * Used after MY_CLIENT_BADDR even though it is declared first. BADDR, billing text, SADDR,
	 * shipping text and MY_CLIENT_THE_END make one row, with a 100px empty gap cell between the
	 * two white address cells.
	 */
	public static final String MY_CLIENT_SADDR          = "</span></td><td width=100px></td><td class=white_mid> <span class=txt_normal>";
	/**
	 * Opens the client div and table and writes the blue Billing Address and Shipping Address
	 * header row. It then opens the billing value cell.
	 */
	public static final String MY_CLIENT_BADDR  		= "<div class=client > <table class=client> <tr><td class=blue_mid><span class=txt_normal>Billing Address</span></td><td width=100px> \t</td><td class=blue_mid> <span class=txt_normal>Shipping Address</span></td> </tr><tr><td class=white_mid><span class=txt_normal>";
	public static final String MY_CLIENT_THE_END		= "</span></td></tr></table></div>";

	/**
	 * Writes the header of the one-row notes table with seven columns. Its widths must be matched
	 * by the value cells that the DOC_NOTES fragments below open.
	 */
	public static final String DOC_NOTES_HEAD      = "<div class=notes > <table class=detail><tr> <td class=white_h width=540px><span class=txt_normal>Memo</span></td>  <td class=white_h width=140px><span class=txt_normal>Payment</span></td><td class=white_h width=100px><span class=txt_normal>P.O.#:</span></td>  <td class=white_h width=100px><span class=txt_normal>Terms</span></td>  <td class=white_h width=100px><span class=txt_normal>Ship via</span></td><td class=white_h width=100px><span class=txt_normal>Ship Date</span></td>  <td class=white_h width=90px><span class=txt_normal>Tax Rate</span></td> </tr>\t";
	/**
	 * Opens the single notes row and the memo cell. Each later DOC_NOTES fragment closes one cell
	 * and opens the next.
	 */
	public static final String DOC_NOTES_MEMO    		= "<tr><td class=white_l width=540px><span class=txt_normal>";
	public static final String DOC_NOTES_PAYMENT_MEMO = "</span></td> <td class=white_l width=140px><span class=txt_normal>";
	public static final String DOC_NOTES_PONBR        = "</span></td><td class=white_l width=100px><span class=txt_normal>";
	public static final String DOC_NOTES_TERMS        = "</span></td> <td class=white_l width=100px><span class=txt_normal>";
	public static final String DOC_NOTES_SHIP_MEMO    = "</span></td> <td class=white_l width=100px><span class=txt_normal>";
	/**
	 * Opens a 90px cell, the width of the header's last column, Tax Rate. To line up with the
	 * header, this fragment goes after SHIP_DATE, not in declaration order.
	 */
	public static final String DOC_NOTES_TAX_RATE     = "</span></td><td class=white_l width=90px><span class=txt_normal>";
	/**
	 * Opens a 100px cell matching the header's sixth column, Ship Date.
	 */
	public static final String DOC_NOTES_SHIP_DATE    = "</span></td><td class=white_l width=100px><span class=txt_normal>";
	public static final String DOC_NOTES_THE_END 	  = "</span></td></tr></table></div>";

	/**
	 * Seven blue header cells. Every item row and summary row below must also produce seven
	 * columns, or spanned cells adding up to seven, for the columns to line up.
	 */
	public static final String DETAIL_HEADER	 		= "<div class=detail > <table class=detail><tr> <td class=blue width=350px><span class=txt_normal>Name</span></td> <td class=blue width=400px><span class=txt_normal>Description</span></td> <td class=blue width= 50px><span class=txt_normal>Qty</span></td>  <td class=blue width=100px><span class=txt_normal>Price Each</span></td>  <td class=blue width=100px><span class=txt_normal>Price Total</span></td>  <td class=blue width=100px><span class=txt_normal>Taxable</span></td><td class=blue width=100px><span class=txt_normal>Total </span></td> </tr>";
	/**
	 * One item row is NAME, DESCR, QTY, PRICE, TOTAL, TAX, SUB_TOTAL and ITEM_THE_END, giving
	 * seven cells with a value before each closing fragment, under the header's Taxable and Total.
	 */
	public static final String DETAIL_ROW_ITEM_NAME      = "<tr><td class=white_l width=350px><span class=txt_normal>";       
	/**
	 * Descriptions use the right-aligned white_r class, like the numeric cells after them.
	 */
	public static final String DETAIL_ROW_ITEM_DESCR  	 = "</span></td><td class=white_r width=400px><span class=txt_normal>";
	public static final String DETAIL_ROW_ITEM_QTY       = "</span></td><td class=white_r width=50px><span class=txt_normal>"; 
	public static final String DETAIL_ROW_ITEM_PRICE 	 = "</span></td><td class=white_r width=100px><span class=txt_normal>"; 
	public static final String DETAIL_ROW_ITEM_TOTAL     = "</span></td> <td class=white_r width=100px><span class=txt_normal>";
	public static final String DETAIL_ROW_SUB_TOTAL      = "</span></td><td class=white_r width=100px><span class=txt_normal>";
	/**
	 * A narrow, centered cell that sits under the Taxable header.
	 */
	public static final String DETAIL_ROW_ITEM_TAX  	 = "</span></td><td class=white_c width=20px><span class=txt_normal>";
	public static final String DETAIL_ROW_ITEM_THE_END   = "</span></td></tr>";
	/**
	 * Closes the detail table and div. The summary rows from SUB_TOTAL to FOOTER_DUE_THE_END are
	 * table rows, so they must be appended before this, while the detail table is still open.
	 */
	public static final String DETAIL_THE_END 			 = "</table></div>";
	

	/**
	 * Fills the Name, Description and Qty columns with borderless white_w cells. A label cell
	 * spanning three columns covers Price Each, Price Total and Taxable, and the value lands in
	 * the Total column. For example, SUB_TOTAL, "120.00", SUB_TOTAL_THE_END gives one row with
	 * 120.00 under Total.
	 */
	public static final String SUB_TOTAL 		 = "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Items Total (incl. Tax):</span></td><td class=white_r width=100px><span class=txt_normal>";
	public static final String SUB_TOTAL_THE_END    = "</span></td> </tr>";
	/**
	 * Same seven-column layout as SUB_TOTAL, labelled Discount Total.
	 */
	public static final String DOC_DISCOUNT 	 = "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Discount Total:</span></td><td class=white_r width=100px><span class=txt_normal>";
	public static final String DOC_DISCOUNT_THE_END = "</span></td> </tr>";
	/**
	 * Same layout, labelled Tax Total. Close it with DOC_TAX_TOTAL_THE_END.
	 */
	public static final String DOC_TAX_TOTAL 	 = "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Tax Total:</span></td><td class=white_r width=100px><span class=txt_normal>";
	public static final String DOC_TAX_TOTAL_THE_END = "</span></td> </tr>";
	/**
	 * Same layout for the shipping and handling charge, with the ampersand in the label written as
	 * &H.
	 */
	public static final String FOOTER_S_H 	     = "<tr><td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>S&H:</span></td> <td class=white_r width=100px><span class=txt_normal>";
	public static final String FOOTER_S_H_THE_END   = "</span></td> </tr>";
	/**
	 * Same layout, labelled Total.
	 */
	public static final String FOOTER_TOTAL 	 = "<tr> <td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Total:</span></td><td class=white_r width=100px><span class=txt_normal>";
	public static final String FOOTER_TOTAL_THE_END = "</span></td> </tr>";
	/**
	 * Same layout, labelled Paid.
	 */
	public static final String FOOTER_PAID       = "<tr><td class=white_w width=350px></td><td class=white_w width=400px></td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Paid:</span></td><td class=white_r width=100px><span class=txt_normal>";
	public static final String FOOTER_PAID_THE_END= "</span></td></tr>";
	/**
	 * Same layout as the other summary rows, but the Description column also holds an italic
	 * thank-you line beside the Total Due value.
	 */
	public static final String FOOTER_DUE        = "<tr><td class=white_w width=350px></td><td class=white_w width=400px><span class=txt_normal><i>Thank you for your business</td><td class=white_w width= 50px></td><td class=white_l colspan=3><span class=txt_normal>Total Due:</span></td><td class=white_r width=100px><span class=txt_normal>";
	public static final String FOOTER_DUE_THE_END = "</span></td></tr>";
	
	/**
	 * Opens the disclaimer block after an empty paragraph. Its CSS gives a 100px top padding and
	 * 14px text, and EXTRA_TEXT_THE_END closes both the span and the div.
	 */
	public static final String EXTRA_TEXT     = "<p/><div class=disclaimer > <span class=txt_small> ";
	public static final String EXTRA_TEXT_THE_END = "</span> </div>";	

}
