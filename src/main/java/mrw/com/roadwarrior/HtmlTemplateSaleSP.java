/*
 * Holds the Spanish-language sales document as fixed HTML fragments and maps an English document
 * type name to a Spanish heading. A page is built by writing the fragments one after another in
 * block order, with data written between them: page start, style, logo, company and document
 * header, client addresses, notes row, item table, summary rows, disclaimer, page end. Most
 * fragments first close the span and cell opened by the one before and then open the next, so the
 * order of writes is what keeps the tags balanced. docType is the only method and shares no state
 * with the constants.
 */
package mrw.com.roadwarrior;

public class HtmlTemplateSaleSP {
	
	/**
	 * The head element stays open between HTML_START and BODY_START, so PAPER_STYLE can be written
	 * into it before the body starts.
	 */
	public static  final String HTML_START
		= " <html>  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /> <head>";
	public static final String BODY_START = "</head> <body> ";
	/**
	 * Defines every class named in the fragments below. The content blocks are 1000px wide, and
	 * the company header splits into a 547px name table and a 447px number-and-date table.
	 */
	public static final String PAPER_STYLE 
	=	"<STYLE> "+
		"div.logo \t\t{width:1100px;  padding-top:  15px; height: 160px;}  "+
		"div.company \t{width:1000px;  padding-top:  15px; font-family: Verdana, Helvatica, sans-serif;} "+
		"div.client  \t{width:1000px;  padding-top:  30px; font-family: Verdana, Helvatica, sans-serif;} "+
		"div.notes   \t{width:1000px;  padding-top:  30px; font-family: Verdana, Helvatica, sans-serif;} "+
		"div.detail  \t{width:1000px;  padding-top:  30px; font-family: Verdana, Helvatica, sans-serif;} "+
		"div.disclaimer{width:1000px;  padding-top: 100px; font-family: Verdana, Helvatica, sans-serif;} "+

		"table.company_div \t {width: 1000px;\tborder-width: 0px;} "+
		"table.company_name \t {width: 547px;\t\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;} "+
		"table.company_nbr_date {width: 447px;\t\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;} "+
		"table.client\t\t\t {width: 1000px;\tborder-width: 0px; border-collapse: collapse; padding: 5px; margin:\t0px;} "+
		"table.notes\t\t\t {width: 1000px;\tborder-width: 1px; border: 0px #000000 solid  color: #000000; padding: 0px; margin:\t0px;} "+
		"table.detail\t\t\t {width: 1000px;\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;} "+

		"td.company_name_part {width:500px; align=left;} "+
		"td.company_doc_part {width:500px;} "+

		"td.blue_sm   {width:200px; background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;} "+
		"td.white_sm  {width:200px; background-color: #FFFFFF; border: 1px #000000 solid; color: #000000; text-align: center;} "+
		"td.blue_mid  {width:450px; background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;} "+
		"td.white_mid {width:450px; background-color: #FFFFFF; border: 1px #000000 solid; color: #000000; text-align: left;} "+

		"td.blue    {background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: center;} "+
		"td.blue_l  {background-color: #EAEEF9; border: 1px #000000 solid; color: #000000; text-align: left;} "+

		"td.white_l {border: 1px solid #000000; padding: 5px; text-align: left; } "+
		"td.white_r {border: 1px solid #000000; padding: 5px; text-align: right;} "+
		"td.white_h {border: 1px solid #000000; padding: 1px; text-align: center;} "+
		"td.white_c {border: 1px solid #000000; padding: 5px; text-align: center;} "+
		"td.white_w {border: 0px solid #FFFFFF; padding: 5px; text-align: left; vertical-align:text-top;} "+

		"td.white_r_old {background-color: #FFFFFF; border: 1px #000000 solid  color: #000000; text-align: right;} "+
		"td.white_r_old_2 { border-style: none solid solid none; border-width: 1px; border-color: black; padding: 2px 5px; }  "+
		"td.white_w_old {background-color: #FFFFFF; border: 0px; text-align: left; vertical-align:text-top;} "+
		
        "span.co_name    {font-size: 25px; font-weight: bold;    color: #000099; } "+
		"span.doc_name   {font-size: 36px; font-weight: bolder;  color: #AA0000;} "+
		"span.txt_normal {font-size: 16px; \t\t\t\t\t  color: #000000; } "+
		"span.txt_small  {font-size: 14px;\t\t\t\t\t\t  color: #000000; }"+
        "</STYLE>"
		;

	/**
	 * Ends right after the opening quote of the src attribute, so the text written next becomes
	 * the image source; the img tag and logo div are closed by later text.
	 */
	public static final String MY_LOGO_1 = "<div class=logo> <img src=\"";
	/**
	 * Same as MY_LOGO_1, but first adds a doc_name span of non-breaking spaces, which pushes the
	 * image to the right.
	 */
	public static final String CLIENT_SIGN_1 = "<div class=logo> <span class=doc_name>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</span> <img src=\"";
	/**
	 * Closes the src quote and adds size attributes, ending inside the img tag. HHH and WWW appear
	 * literally; no method in this class replaces them.
	 */
	public static final String CLIENT_SIGN_2 = "\"  height=HHH width=WWW";
	/**
	 * Opens the outer company table, its left cell and the inner name table, and leaves the
	 * co_name span open for the company name.
	 */
	public static final String MY_COMPANY_NAME = "<div class=company><table  class=company_div><tr><td class=company_name_part valign=top ><table  class= company_name  ><tr><td><span class=co_name>";
	/**
	 * TEL_FAX, EMAIL, WEB and MORE are the same string: each closes the current row and opens a
	 * new normal-text row. Only their place in the write order tells them apart.
	 */
	public static final String MY_COMPANY_TEL_FAX = "</span></td></tr><tr><td><span class=txt_normal>";
	public static final String MY_COMPANY_EMAIL = "</span></td></tr><tr><td><span class=txt_normal>"; 
	public static final String MY_COMPANY_WEB = "</span></td></tr><tr><td><span class=txt_normal>";
	public static final String MY_COMPANY_MORE = "</span></td></tr><tr><td><span class=txt_normal>";
	/**
	 * Inserts an empty spacer row before the address row.
	 */
	public static final String MY_COMPANY_ADDRESS = "</span></td></tr>\t<tr><td><span class=txt_normal>&nbsp;</span></td></tr>\t<tr><td><span class=txt_normal>";
	/**
	 * Closes the inner table and left cell but leaves the outer row open, so DOC_TYPE must follow
	 * to add the right-hand cell.
	 */
	public static final String MY_COMPANY_THE_END = "</span></td></tr></table></td> ";
 
	/**
	 * Opens the right-hand cell. The text written next lands in a right-aligned doc_name span.
	 */
	public static final String DOC_TYPE = "<td class=company_doc_part valign=top> <table  class=company_nbr_date ><tr><td colspan=2 align=right><span class=doc_name>";
	/**
	 * Closes the heading and adds a spacer row and the Número and Fecha header cells. It then
	 * opens the cell for the document number.
	 */
	public static final String DOC_NBR = "</span></td></tr><tr><td colspan=2><span class=txt_normal>&nbsp;</span></td></tr><tr><td class=blue_sm><span class=txt_normal>Número</span></td><td class=blue_sm><span class=txt_normal>Fecha</span></td> "
			                         +"</tr><tr><td class=white_sm><span class=txt_normal>";
	/**
	 * Closes the number cell and opens the date cell beside it.
	 */
	public static final String DOC_DATE = "</span></td><td class=white_sm><span class=txt_normal>";
	/**
	 * Closes the date table and the outer row and table begun by MY_COMPANY_NAME, then the company
	 * div.
	 */
	public static final String DOC_THE_END = "</span></td></tr></table></td></tr> </table></div>";
	
	/**
	 * Two 450px columns with a 100px empty gap. The billing address is written after this
	 * fragment, and MY_CLIENT_SADDR then moves to the shipping column.
	 */
	public static final String MY_CLIENT_BADDR = "<div class=client > <table class=client> <tr><td class=blue_mid><span class=txt_normal>Dirección de facturación</span></td><td width=100px> \t</td><td class=blue_mid> <span class=txt_normal>Dirección de envío</span></td> </tr><tr><td class=white_mid><span class=txt_normal>";
	public static final String MY_CLIENT_SADDR = "</span></td><td width=100px></td><td class=white_mid> <span class=txt_normal>";
	public static final String MY_CLIENT_THE_END = "</span></td></tr></table></div>";
	
	/**
	 * Writes seven column headings in one row. The value fragments below open cells in the same
	 * order: MEMO starts the data row, and each later one closes the previous cell first.
	 */
	public static final String DOC_NOTES_HEAD = "<div class=notes > <table class=detail><tr> <td class=white_h width=540px><span class=txt_normal>Recuerdo</span></td>  "
                                                         +"<td class=white_h width=140px><span class=txt_normal>Forma de pago</span></td>"
	                                                     +"<td class=white_h width=100px><span class=txt_normal>P.O.#:</span></td>  "
			                                             +"<td class=white_h width=100px><span class=txt_normal>Término</span></td>  "
			                                             +"<td class=white_h width=100px><span class=txt_normal>Enviamos a través de</span></td>"
			                                             +"<td class=white_h width=100px><span class=txt_normal>Fecha de envío</span></td>  "
			                                             +"<td class=white_h width=90px><span class=txt_normal>Tax</span></td> "
			                                             +"</tr>\t";
	public static final String DOC_NOTES_MEMO="<tr><td class=white_l width=540px><span class=txt_normal>";
	public static final String DOC_NOTES_PAYMENT_MEMO = "</span></td> <td class=white_l width=140px><span class=txt_normal>";
	public static final String DOC_NOTES_PONBR = "</span></td><td class=white_l width=100px><span class=txt_normal>";
	public static final String DOC_NOTES_TERMS = "</span></td> <td class=white_l width=100px><span class=txt_normal>";
	public static final String DOC_NOTES_SHIP_MEMO = "</span></td> <td class=white_l width=100px><span class=txt_normal>";
	public static final String DOC_NOTES_SHIP_DATE = "</span></td><td class=white_l width=100px><span class=txt_normal>";
	public static final String DOC_NOTES_TAX_RATE = "</span></td><td class=white_l width=90px><span class=txt_normal>";
	/**
	 * Closes the tax-rate cell, the data row, the table and the notes div.
	 */
	public static final String DOC_NOTES_THE_END = "</span></td></tr></table></div>";
	
	/**
	 * The header has seven columns: name, description, quantity, price, line total, tax, total.
	 * AAA appears literally in the tax heading and is not replaced here.
	 */
	public static final String DETAIL_HEADER 
		=  	"<div class=detail > <table class=detail>"+
			"<tr> <td class=blue width=350px><span class=txt_normal>Nombre</span></td> <td class=blue width=400px><span class=txt_normal>Descripción</span></td>" +
			" <td class=blue width= 50px><span class=txt_normal>Cantidad</span></td>" +
			"  <td class=blue width=100px><span class=txt_normal>Precio</span></td>" +
			
			"  <td class=blue width=100px><span class=txt_normal>Precio Total</span></td>" +
			"  <td class=blue width=100px><span class=txt_normal>Total Tax AAA%</span></td>"+
			"<td class=blue width=100px><span class=txt_normal>Total </span></td> </tr>";
	/**
	 * One item row is NAME, DESCR, QTY, PRICE, TAX, TOTAL, SUB_TOTAL, then
	 * DETAIL_ROW_ITEM_THE_END. That gives seven cells to match the header.
	 */
	public static final String DETAIL_ROW_ITEM_NAME = "<tr><td class=white_l width=350px><span class=txt_normal>";
	public static final String DETAIL_ROW_ITEM_DESCR = "</span></td><td class=white_r width=400px><span class=txt_normal>";
	public static final String DETAIL_ROW_ITEM_QTY = "</span></td><td class=white_r width=50px><span class=txt_normal>";
	public static final String DETAIL_ROW_ITEM_PRICE = "</span></td><td class=white_r width=100px><span class=txt_normal>";
	/**
	 * Only the tax cell is centered (white_c); the other numeric cells are right-aligned.
	 */
	public static final String DETAIL_ROW_ITEM_TAX = "</span></td><td class=white_c width=20px><span class=txt_normal>";
	public static final String DETAIL_ROW_ITEM_TOTAL = "</span></td> <td class=white_r width=100px><span class=txt_normal>";
	public static final String DETAIL_ROW_ITEM_THE_END = "</span></td></tr>";
	/**
	 * Same markup as DETAIL_ROW_ITEM_PRICE, a right-aligned 100px cell.
	 */
	public static final String DETAIL_ROW_SUB_TOTAL = "</span></td><td class=white_r width=100px><span class=txt_normal>";
	/**
	 * Closes the item table. The summary rows below are bare tr elements, so any written after
	 * this fall outside the table.
	 */
	public static final String DETAIL_THE_END = "</table></div>";
	
	/**
	 * Each summary row has three borderless cells (350, 400 and 50px), a label spanning three
	 * columns and a value cell, which makes 3 + 3 + 1 = 7 columns to line up under the item
	 * header. The amount goes between this fragment and its _THE_END partner.
	 */
	public static final String DOC_DISCOUNT 
		= "<tr> <td class=white_w width=350px></td>" +
	   	  "<td class=white_w width=400px></td>" +
	   	  "<td class=white_w width= 50px></td>" +
	   	  "<td class=white_l colspan=3><span class=txt_normal>Descuento Total:</span></td>" +
	   	  "<td class=white_r width=100px><span class=txt_normal>";
	public static final String DOC_DISCOUNT_THE_END = "</span></td> </tr>";
	
	/**
	 * Same layout as DOC_DISCOUNT, labelled as the tax total.
	 */
	public static final String DOC_TAX_TOTAL
		= "<tr> <td class=white_w width=350px></td>" +
   	  	  "<td class=white_w width=400px></td>" +
	   	  "<td class=white_w width= 50px></td>" +
	   	  "<td class=white_l colspan=3><span class=txt_normal>Tax Total:</span></td>" +
	   	  "<td class=white_r width=100px><span class=txt_normal>";
	public static final String DOC_TAX_TOTAL_THE_END = "</span></td> </tr>";
	
	/**
	 * Same layout, labelled as the price total.
	 */
	public static final String SUB_TOTAL 
		= "<tr> <td class=white_w width=350px></td>" +
   	  	  "<td class=white_w width=400px></td>" +
	   	  "<td class=white_w width= 50px></td>" +
	   	  "<td class=white_l colspan=3><span class=txt_normal>Precio Total:</span></td>" +
	   	  "<td class=white_r width=100px><span class=txt_normal>";
	public static final String SUB_TOTAL_THE_END = "</span></td> </tr>";

	/**
	 * Same layout, labelled as the overall total.
	 */
	public static final String FOOTER_TOTAL
		= "<tr> <td class=white_w width=350px></td>" +
   	  	  "<td class=white_w width=400px></td>" +
	   	  "<td class=white_w width= 50px></td>" +
	   	  "<td class=white_l colspan=3><span class=txt_normal>Total:</span></td>" +
	   	  "<td class=white_r width=100px><span class=txt_normal>";
	public static final String FOOTER_TOTAL_THE_END = "</span></td> </tr>";

	/**
	 * Same layout, labelled as shipping and handling.
	 */
	public static final String FOOTER_S_H
		= "<tr><td class=white_w width=350px></td>" +
	   	  "<td class=white_w width=400px></td>" +
	   	  "<td class=white_w width= 50px></td>" +
	   	  "<td class=white_l colspan=3><span class=txt_normal>Envió y manipulación:</span></td> "+
		  "<td class=white_r width=100px><span class=txt_normal>";
	public static final String FOOTER_S_H_THE_END = "</span></td> </tr>";


	/**
	 * Same layout, labelled as the amount paid.
	 */
	public static final String FOOTER_PAID
		= "<tr><td class=white_w width=350px></td>" +
	   	  "<td class=white_w width=400px></td>" +
	   	  "<td class=white_w width= 50px></td>" +
	   	  "<td class=white_l colspan=3><span class=txt_normal>Pago:</span></td>" +
		  "<td class=white_r width=100px><span class=txt_normal>";
	public static final String FOOTER_PAID_THE_END = "</span></td></tr>";
	
	/**
	 * Same layout, labelled as the amount still due.
	 */
	public static final String FOOTER_DUE
		= "<tr><td class=white_w width=350px></td>" +
	   	  "<td class=white_w width=400px></td>" +
	   	  "<td class=white_w width= 50px></td>" +
	   	  "<td class=white_l colspan=3><span class=txt_normal>Total a pagar:</span></td>" +
		  "<td class=white_r width=100px><span class=txt_normal>";
	public static final String FOOTER_DUE_THE_END = "</span></td></tr>";

	/**
	 * An empty paragraph, then a disclaimer div with 100px top padding in the small text style.
	 */
	public static final String EXTRA_TEXT
		= "<p/><div class=disclaimer > <span class=txt_small> ";
	public static final String EXTRA_TEXT_THE_END = "</span> </div>";
    
	/**
	 * Closes the body and html elements opened by BODY_START and HTML_START.
	 */
	public static final String HTML_BODY_THE_END = " </body></html>";
	

	/**
	 * Returns the Spanish heading for an English document type name by comparing it, ignoring
	 * case, against seven fixed names. For example, "quote" gives "Cotización" and "RETURN" gives
	 * "Devolución".
	 */
	public static String docType(String docType) {
		// Default result, kept for null input and for any name that matches none of the branches,
		// such as "Credit" or an empty string.
		String docType_SP = "Factura";
		if(docType != null) {
			// The Invoice branch assigns the same value as the default, so "invoice" and an
			// unknown name both give "Factura".
			if(docType.equalsIgnoreCase("Invoice"))
				docType_SP = "Factura";
			else if(docType.equalsIgnoreCase("Order"))
				docType_SP = "Pedido";
			else if(docType.equalsIgnoreCase("Receipt"))
				docType_SP = "Recibo";
			else if(docType.equalsIgnoreCase("Proposal"))
				docType_SP = "Presupuesto";
			else if(docType.equalsIgnoreCase("Estimate"))
				docType_SP = "Estimación";
			else if(docType.equalsIgnoreCase("Quote"))
				docType_SP = "Cotización";
			else if(docType.equalsIgnoreCase("Return"))
				docType_SP = "Devolución";
		}
		// Never returns null, because every path leaves docType_SP set to one of the fixed
		// strings.
		return docType_SP;
	}

}
