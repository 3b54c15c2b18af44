package mrw.com.roadwarrior;

import android.app.ListActivity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import java.io.ByteArrayOutputStream;

public class OrderNewEdit extends ListActivity implements View.OnClickListener, View.OnKeyListener  {

	private MainDbAdapter mMainDbHelper;

	// Custom (working) currency
	private String wrkCurrencySymbol  = "$";
	
	private String  db_ord_nbr = "";
	private String  db_ord_pfx = "";               
	private String  db_ord_s_h        = "";
	private String  db_ord_pay_method = "";         
	private String  db_ord_pay_amt    = "";         
	private String  db_tax_name = ""; // Tax Name
	
 	private String  CUST_SIGN;
	
	/**
	 * Builds the full order document as an HTML string: the inline style sheet, then the logo,
	 * then the body chosen by the current document template. It also rewrites CUST_SIGN,
	 * db_ord_pfx and db_tax_name, and for the Spanish templates db_ord_pay_method.
	 */
	public String prepareHtml(String aboutImg) {
		
		String MY_LOGO = "";
		String MY_LOGO_IN = "";
		
		String logoPath = "";
		String logoFile = "";

		int logoSizeH = 150;
		int logoSizeW = 150;
		
		String strForLogoIn = "";
		
		logoFile = mMainDbHelper.getMyCompanyLogo();
		logoPath = "file://"+logoFile +"/";
		Utility.l("i", "=== OrderNewEdit.prepareHtml():  logoPath="+logoPath);
		
		// ---------------------------------------------- logo
			
			try {
				// Logo image format from the file extension
				String logoImgFormat = "";
				boolean logoFormatRecognized = true;
				if(logoFile != null) {
					logoFile = logoFile.trim();
					int l = logoFile.length();
					if(l>4) {
						int dot = logoFile.lastIndexOf(".");
						// With no dot, lastIndexOf gives -1, so the whole name becomes the format
						// and falls to the unrecognized branch below.
						logoImgFormat = logoFile.substring(dot+1);
					}
				}

				Utility.l("i", "=== OrderNewEdit.prepareHtml(): creating Logo: logoImgFormat="+logoImgFormat);

				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				Uri uri=Uri.parse(logoPath);
				
				Bitmap bitmapOrig = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
				
				Bitmap bitmap = null;
				if(bitmapOrig != null) {
					
					Utility.l("i", ">>>>><<<<< bitmapOrig.getHeight()="+bitmapOrig.getHeight()+", bitmapOrig.getWidth()="+bitmapOrig.getWidth());
					
					int realSizeH = bitmapOrig.getHeight();;
					int realSizeW = bitmapOrig.getWidth();

					
					// A logo taller than 250 or wider than 2000 is set to 150 high, with the width
					// kept in proportion. For example, 600 wide by 400 high gives 600*150/400 =
					// 225 wide. Multiplying before dividing keeps integer precision. A smaller
					// logo keeps its own size.
					if ( realSizeH > 250 || realSizeW > 2000) {
						
						try {
							logoSizeW = realSizeW*logoSizeH/realSizeH; // Proportional
						} catch(Exception eSc) {
							
						}
					} else {
						logoSizeH = realSizeH;
						logoSizeW = realSizeW;
					}
		
					bitmap = Bitmap.createScaledBitmap(bitmapOrig, logoSizeW, logoSizeH, true);
					// The original bitmap is not used after scaling, so its memory is released at
					// once.
					bitmapOrig.recycle();
					
				}

				// Add to the HTML BODY output logo image 
				if(logoImgFormat != null) { 
					if(logoImgFormat.equalsIgnoreCase("JPEG") 
							|| logoImgFormat.equalsIgnoreCase("JPG") 
							|| logoImgFormat.equalsIgnoreCase("JPE")) {
						// When decoding failed, bitmap is still null here. The exception is caught
						// below and leaves no embedded logo.
						bitmap.compress(Bitmap.CompressFormat.JPEG,100,baos);
					} else if(logoImgFormat.equalsIgnoreCase("PNG")) {
						bitmap.compress(Bitmap.CompressFormat.PNG,100,baos);
					} else { 
						logoFormatRecognized = false;
						
						Utility.l("e", "=== OrderNewEdit.prepareHtml(): creating Logo: different logoImgFormat="+logoImgFormat);
					}
				} else {
					logoFormatRecognized = false;
					Utility.l("e", "=== OrderNewEdit.prepareHtml(): creating Logo: different logoImgFormat="+logoImgFormat);
				}
				Utility.l("i", "=== OrderNewEdit.prepareHtml(): logoFormatRecognized="+logoFormatRecognized);

				if(logoFormatRecognized) {
					byte[] b = baos.toByteArray();
					try {
						String logoInString = Base64.encodeBytes(b);
						strForLogoIn =
								"<div class=logo> <img src=\"data:image/jpeg;base64," + logoInString  +"\""
								+"  height=" + logoSizeH 
								+" width=" + logoSizeW 
								+" ></div>";
					} catch(Error e) {
						strForLogoIn = "";
						Utility.l("e", "=== OrderNewEdit. creating Logo, Base64 error: e="+e);
					}
				}
				
			} catch(Exception e) {
				strForLogoIn = "";
				Utility.l("e", "=== OrderNewEdit.prepareHtml(): creating Logo: e="+e);
			}
		// ---------------------------------------------- ^^ logo	
			
		if(logoFile == null || logoFile.trim().equals("")) {
			MY_LOGO_IN = "";
		} else {
			MY_LOGO_IN = strForLogoIn;  
		}
		Utility.l("i", "=== OrderNewEdit.prepareHtml(): MY_LOGO_IN="+MY_LOGO_IN);
		
		if(logoFile == null || logoFile.trim().equals("")) {
			MY_LOGO = "";
		} else {
			// The linked logo uses the sizes computed above. If decoding failed, both sizes stay
			// at the default 150.
			MY_LOGO = "<div class=logo> " +
				"<img src=\""+logoPath+"\" "+" height="+logoSizeH+" width="+logoSizeW+" >" +
				"</div>"; 
		}	
		
		String strForSignIn = "";
			
		// Get the Signature
		
		Utility.l("i", "=== OrderNewEdit.prepareHtml():  logoPath="+logoPath+"\n Utility.MRW_TEMP_SIGNATURE="+"file:///mnt/sdcard/MobileRoadWarrior/temp/test.png/");

				if(db_ord_nbr != null && Utility.doesSignatureExists(db_ord_nbr)) {
			try {
					// The signature is decoded from the fixed temp path only after createTempImg
					// reports success.
					if(Utility.createTempImg(db_ord_nbr)) {

							// Client's Signature
							ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
							Uri uri2=Uri.parse("file:///mnt/sdcard/MobileRoadWarrior/temp/test.png/");
							
							Bitmap bitmapOrig2 = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri2));
							
							Bitmap bitmap2 = null;
							if(bitmapOrig2 != null) {
								bitmap2 = Bitmap.createScaledBitmap(bitmapOrig2, 150, 150, true);
								bitmapOrig2.recycle();
							}
							// A failed decode leaves bitmap2 null. The exception is caught below
							// and CUST_SIGN ends up empty.
							bitmap2.compress(Bitmap.CompressFormat.PNG,100,baos2);
							byte[] b2 = baos2.toByteArray();
							try {
								strForSignIn = Base64.encodeBytes(b2);
							} catch(Error e) {
								strForSignIn = "";
								Utility.l("e", "=== OrderNewEdit.prepareHtml(): creating Signature, Base64 error: e="+e);
							}
							int imageH = 100;
							int imageW = 0;
							
							// Signature size follows the screen proportions
							try {
								int w = Utility.ScreenWidth(this);
								int h = Utility.ScreenHeight(this);
								// The signature is 100 high, with the width taken from the screen
								// proportions. A 480x800 screen gives 480*100/800 = 60, which is
								// raised to 100 wide, and the height becomes 800*100/480 = 166. A
								// screen height of 0 or any other failure falls back to 200 wide.
								imageW = w*imageH/h;
								if(imageW<100) {
									imageW = 100;
									imageH = h*imageW/w;
								}
							} catch(Exception eOuter) {		
								imageW = 200;
							}
							
							String sized_CLIENT_SIGN_2 = "\" +  height=" + imageH + " width=" + imageW; 

							strForSignIn = "<div class=logo> <span class=doc_name>" 
									 + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</span>" 
									 + " <img src=\"data:image/png;base64,"
									 + strForSignIn 
									 + sized_CLIENT_SIGN_2; 

						} else {
							strForSignIn = "";
						}
				}
		 catch(Exception e) {
			strForSignIn = "";
			Utility.l("e", "=== OrderNewEdit.prepareHtml(): creating Signature: e="+e);
		}
				}
		
		// CUST_SIGN is empty when the order has no number or signature, or when any step failed.
		CUST_SIGN = strForSignIn;

		Utility.l("i", "=== OrderNewEdit. creating Logo: CUST_SIGN="+CUST_SIGN);
		
	    // Order number prefix
		db_ord_pfx = mMainDbHelper.getOrdPfx();
		if (db_ord_pfx == null) {
			db_ord_pfx = "";
		} else {
			// The trailing space separates the prefix from the order number. A null prefix adds
			// nothing.
			db_ord_pfx = db_ord_pfx + " ";
		}
		
		// --------------------------------- Tax Name
		db_tax_name = mMainDbHelper.getTaxName();
		// A missing or blank tax name is shown as "Tax".
		if(db_tax_name == null || db_tax_name.trim().equals("")) {
			db_tax_name = "Tax";
		}
		
		// --------------------------------- Sale Amount
		String db_ord_s_h_S = db_ord_s_h;
		try {
			Double value = Double.valueOf(db_ord_s_h).doubleValue();
			db_ord_s_h_S = Utility.CurrencyFormatter(wrkCurrencySymbol,value);
		} catch(Exception e) {
			// An unparseable shipping amount is shown as blank.
			db_ord_s_h_S = "";
		} 
		
		// ---------------------------------- Payed Amount
		String db_ord_pay_amt_S = db_ord_pay_amt;
		try {
			Double value = Double.valueOf(db_ord_pay_amt_S).doubleValue();
			db_ord_pay_amt_S = Utility.CurrencyFormatter(wrkCurrencySymbol,value);
		} catch(Exception e) {
			// An unparseable payment amount is shown as a formatted zero, not blank.
			db_ord_pay_amt_S = Utility.CurrencyFormatter(wrkCurrencySymbol,0);
		} 
		
		// -----------------------  Document template for Body (can be EN or SP)
		
		String[] docTemplateArray = mMainDbHelper.getDocTemplateArray();
		
		String currDocTemplate = mMainDbHelper.getDocTemplate();
		// An unset template falls back to the first entry of the template array.
		if(currDocTemplate == null || currDocTemplate.equals("")) {
			currDocTemplate = docTemplateArray[0];
		}
		
		// Find out the index of the Current Template
		int currDocTemplatePosition = mMainDbHelper.getPositionByName(docTemplateArray, currDocTemplate);
		String htmlBody = "";
		
		// Positions follow the order of the template array. Any other result, such as a name not
		// found, uses the English sale body.
		switch(currDocTemplatePosition) {
		case 0: // DOC_SALE_EN
			htmlBody = createHtmlBody_SALE_EN(db_ord_pfx,db_tax_name,db_ord_s_h_S,db_ord_pay_amt_S);
			break;
		case 1: // DOC_SALE_SP
			// The translated payment method overwrites the field, so every later read of
			// db_ord_pay_method sees the Spanish text.
			String db_ord_pay_method_SP = Utility.Translate("SP",db_ord_pay_method);
			db_ord_pay_method = db_ord_pay_method_SP;
			htmlBody = createHtmlBody_SALE_SP(db_ord_pfx,db_tax_name,db_ord_s_h_S,db_ord_pay_amt_S);
			break;
		case 2: // DOC_SERVICE_EN
			htmlBody = createHtmlBody_SERVICE_EN(db_ord_pfx,db_tax_name,db_ord_s_h_S,db_ord_pay_amt_S);
			break;
		case 3: // DOC_SERVICE_SP
			db_ord_pay_method_SP = Utility.Translate("SP",db_ord_pay_method);
			db_ord_pay_method = db_ord_pay_method_SP;
			htmlBody = createHtmlBody_SERVICE_SP(db_ord_pfx,db_tax_name,db_ord_s_h_S,db_ord_pay_amt_S);
			break;
		default: // DOC_SALE_EN
			htmlBody = createHtmlBody_SALE_EN(db_ord_pfx,db_tax_name,db_ord_s_h_S,db_ord_pay_amt_S);
		}
		
		String eMail =  " <html> " + 
		" <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />" + 
		
		" <head><STYLE>" +
		   " div.logo \t\t{width:1100px;  padding-top:  3px; padding-left: 80px; } " + 
		  " div.company \t{width:1000px;  padding-top: 15px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;}" +
		  " div.client  \t{width:1000px;  padding-top: 30px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;}" +
		  " div.notes   \t{width:1000px;  padding-top: 30px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;}" +
		  " div.detail  \t{width:1000px;  padding-top: 30px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;}" +
		  " div.disclaimer{width:1000px;  padding-top: 70px; padding-left: 80px; font-family: Verdana, Helvatica, sans-serif;}" +	
		  " table.company_div \t {width: 1000px;\tborder-width: 0px;}" +
		  " table.company_name \t {width: 547px;\t\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;}" +
		  " table.company_nbr_date {width: 447px;\t\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;}" +
		  " table.client\t\t\t {width: 1000px;\tborder-width: 0px; border-collapse: collapse; padding: 5px; margin:\t0px;}" +
		  " table.notes\t\t\t {width: 1000px;\tborder-width: 1px; border: 0px #000000 solid  color: #000000; padding: 0px; margin:\t0px;}" +
		  " table.detail\t\t\t {width: 1000px;\tborder-width: 0px; border-collapse: collapse; padding: 0px; margin:\t0px;}" +
		  
		  " td.company_name_part {width:500px; align=left;}"  +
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
		  
		  " td.white_r_old {background-color: #FFFFFF; border: 1px #000000 solid  color: #000000; text-align: right;}" +
		  " td.white_r_old_2 { border-style: none solid solid none; border-width: 1px; border-color: black; padding: 2px 5px; } " +
		  
		  " td.white_w_old {background-color: #FFFFFF; border: 0px; text-align: left; vertical-align:text-top;}" +

		  " span.co_name    {font-size: 25px; font-weight: bold;    color: #000099; }" +
		  " span.doc_name   {font-size: 36px; font-weight: bolder;  color: #AA0000;}" +
		  " span.txt_normal {font-size: 16px; \t\t\t\t\t  color: #000000; }" +
		  " span.txt_small  {font-size: 14px;\t\t\t\t\t\t  color: #000000; }" +
		  
		"</STYLE></head>" +
		" <body> ";

		// "withImg" links the logo file instead of embedding it
		if(aboutImg != null && aboutImg.equals("withImg")) {	
			// "withImg" links the logo by file path. Any other value, including null, embeds the
			// base64 copy.
			eMail = eMail + MY_LOGO;
		} else {
			
			eMail = eMail + MY_LOGO_IN;			
		}
		
		eMail =  eMail + htmlBody;

		return eMail;

	}// prepareHtml
	
}
