/*
 * Static helpers used across the app: fixed paths under external storage, shared date and number
 * formats, parsing of typed amounts that carry currency symbols and thousands separators, screen
 * measurements, and file handling for per-order signature files. A signature lives in
 * MRW_DIR_SIGNATURE as <ordNbr>_S.txt. doesSignatureExists checks that its first line is
 * non-empty, createTempImg turns that line into a PNG at MRW_TEMP_SIGNATURE_TEST, and
 * deleteTempImg removes that PNG. The format objects and the static editText field are one shared
 * instance each for the whole process. Most methods catch their exceptions, log a message and
 * return a default value instead of throwing.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UtilityBroken {

	/**
	 * Every other directory constant is built from this root when the class loads, so changing it
	 * moves all of them.
	 */
	public static final String MRW_DIR_EXTENTION = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "MobileRoadWarrior";
	public static final String MRW_DIR_SIGNATURE = MRW_DIR_EXTENTION+File.separator + "signatures";
	public static final String MRW_TEMP_SIGNATURE_DIR = MRW_DIR_EXTENTION+ File.separator + "temp";
	public static final String MRW_TEMP_SIGNATURE_TEST = MRW_TEMP_SIGNATURE_DIR + File.separator + "test.png";
	public static final String MRW_DIR_DOCUMENTS = MRW_DIR_EXTENTION + File.separator + "documents";
	public static final String MRW_DIR_BACKUPS = MRW_DIR_EXTENTION + File.separator + "backups";
	public static final String MRW_DIR_IMPORTS = MRW_DIR_EXTENTION + File.separator + "imports";
	/**
	 * Unlike the other directory constants, this one ends with a separator, so callers can append
	 * a file name directly.
	 */
	public static final String MRW_DIR_IMAGES = MRW_DIR_EXTENTION + File.separator + "images" + File.separator;
	/**
	 * Each format object is a single shared instance, and SimpleDateFormat keeps mutable state
	 * while formatting or parsing, so use these from one thread at a time.
	 */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat (
	        "yyyyMMdd");
	/**
	 * "SS" prints milliseconds with at least two digits: 5 ms gives "05" and 123 ms gives "123",
	 * so the stamp is 16 or 17 characters long.
	 */
	public static final SimpleDateFormat TIME_STAMP_FORMAT = new SimpleDateFormat (
		        "yyyyMMddHHmmssSS");
	public static final SimpleDateFormat DATE_TIME_MIN_FORMAT = new SimpleDateFormat (
	        "yyyyMMddHHmm");	
	public static final SimpleDateFormat DATE_TIME_MIN_AM_FORMAT = new SimpleDateFormat (
	        "yyyyMMddhhmma");	
	public static final SimpleDateFormat DATE_TIME_MIN_AM_FORMAT2 = new SimpleDateFormat (
	        "MM_dd_yyyy__hh_mma");
	public static final SimpleDateFormat DATE_FORMAT2 = new SimpleDateFormat (
	        "MM_dd_yyyy");
	public static final SimpleDateFormat TIME_24HR_MIN_FORMAT = new SimpleDateFormat (
	        "HHmm");
	public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat (
	        "yyyy_MM_dd___HH_mm");
	public static final SimpleDateFormat DATE_TIME_SCREEN = new SimpleDateFormat (
	        "MM-dd-yyyy  HH:mm");
	public static final SimpleDateFormat DATE_SCREEN = new SimpleDateFormat (
	        "MM-dd-yyyy");
	public static final SimpleDateFormat TIME_SCREEN = new SimpleDateFormat (
		    "hh:mmaa");
	public static final SimpleDateFormat DATE_YMD = new SimpleDateFormat (
	        "yyyy-MM-dd");
    /**
     * Prints at least one integer digit and exactly two decimals, with no grouping, using the
     * default locale's decimal separator: 3.14159 becomes "3.14" and 0.5 becomes "0.50".
     */
    public static final NumberFormat FORMATTER = new DecimalFormat ( "##########0.00" );
 
	public static final int RPT_ONE_DAY   = 0;
	public static final int RPT_DAY_RANGE = 1;
	public static final int RPT_ONE_WEEK  = 2;
	public static final int RPT_MONTH     = 3;
	public static final int RPT_YEAR      = 4;
	public static final int RPT_CLIENT    = 5;

	public static final String EMAIL_SUBJECT_DEFAULT = "MRW Doc";
    public static final String CURRENCY_SYMBOL_BY_DEFAULT = "$";
	public static final String TEMP_DOC = "tempDoc.html";
    public static final String PRODUCT_LIST_PROCESS = "PRODUCT LIST PROCESS";
    public static final String CATALOG_PROCESS = "CATALOG PROCESS";
    public static final String NEW_ORDER_PROCESS = "NEW ORDER PROCESS";
    
    public static final int ACTIVITY_HOME = 999;
	public static final int LOGOUT_PROCESS = 100;

	public static final String ENCRYPT  = "Encrypt";
	public static final String COST     = "Cost";
	public static final String DISCOUNT = "Discount";
	
	public static final String EMAIL_SEND_SUCCESS = "E-Mail Successfully Send";
	public static final String EMAIL_SEND_FAIL    = "E-Mail Send Fail";

	/**
	 * Unlike every other member, this field is not static, so it can only be reached through an
	 * instance of the class.
	 */
	String[] currencySymbols = {"$", "\u20ac", "\u00a3", "\u00a5", "CAD", "INR", "ILS", "kr", "KRW", "NT$", "R", "Rp"};
	
	/**
	 * HideKeybord writes this field on each call, and its touch listener reads the field rather
	 * than its own argument, so the listener acts on whichever EditText was passed most recently.
	 */
	public static EditText editText;
	
	public static final String FILE_MANAGER = "q=file+manager+free";
	public static final String APP_MRW   = "q=pname:mrw.com.roadwarierbase";
	public static final String APP_MRW_3x   = "q=pname:mrw.com.mrwTrial3x";
	public static final String APP_ZXING = "q=pname:com.google.zxing.client.android";
	
	public static final String MARKET_GOOGLE = "market://search?"; 
	public static final String MARKET_AMAZON = "http://www.amazon.com/gp/mas/dl/android?";
	public static final String MARKET_CISCO  = "market://search?";

	public static final int VERSOIN_TRIAL    = 1;
	public static final int VERSOIN_TRIAL_3x = 2;

	public static final int VERSOIN_INVOICE    = 50;
	public static final int VERSOIN_INVOICE_3x = 51;
	
	public static final int TRIAL_MAX_ORDERS    = 50;
	
	public static final int TEMPLATE_SALE_EN    = 0;
	public static final int TEMPLATE_SALE_SP    = 1;
	public static final int TEMPLATE_SERVICE_EN    = 2;
	public static final int TEMPLATE_SERVICE_SP    = 3;


	/**
	 * This method and the ones after it format the current moment with one of the shared format
	 * objects above.
	 */
	public static String myTimestamp() {
		return(TIME_STAMP_FORMAT.format (new Date ()));		
	}    

	public static String myTimestampUpToMin() {
		return(DATE_TIME_MIN_FORMAT.format (new Date ()));		
	}    
	
	public static String myTimestampUpToMinAaPm() {
		return(DATE_TIME_MIN_AM_FORMAT.format (new Date ()));		
	} 	
	
	public static String myTimestampUpToMinAaPm2() {
		return(DATE_TIME_MIN_AM_FORMAT2.format (new Date ()));		
	} 	
	
	public static String myDateFormat2() {
		return(DATE_FORMAT2.format (new Date ()));		
	} 	
	    
	public static String curr_Time() {
		return(TIME_SCREEN.format (new Date ()));		
	}   	
	
	public static String date_time() {
		return(DATE_TIME_FORMAT.format (new Date ()));		
	}   	
	
	public static String todayYMD() {
		return(DATE_YMD.format (new Date ()));		
	}   	
	
	public static String date_Screen_Format() {
		return(DATE_SCREEN.format (new Date ()));		
	}   	
	
	/**
	 * Parses an MM-dd-yyyy string and reformats it in the default locale's medium date style. If
	 * parsing fails, for example on a different layout or on null, the input is returned
	 * unchanged.
	 */
	public static String date_Screen_Format_Locale(String d ) {

		try {
				Date d_date = DATE_SCREEN.parse(d);
				DateFormat df = DateFormat.getDateInstance();
				d = df.format(d_date);
			} catch (Exception e ) {//Do nothing
	   	}
		return(d);		
	}   	
	
	/**
	 * Rounds the value by printing it through FORMATTER and parsing it back: 2.3456 gives "2.35"
	 * and then 2.35. In a locale that uses a comma as the decimal separator, the text "2,35" fails
	 * to parse, and the unrounded amount is returned.
	 */
	public static double FormatDouble (double amt) {
		double d;
		try {
			String s =  FORMATTER.format (amt);
		    d = Double.parseDouble(s);
		} catch (Exception e) {
			d = amt;
	    } 
		    
		return(d); 
	}
	
	/**
	 * DecimalFormat accepts Number objects only; any other type makes format throw
	 * IllegalArgumentException, which reaches the caller.
	 */
	public static String FormatNbrToStr (Object amt ) { 
		String s =  FORMATTER.format (amt);
		return(s);
	}
	
	/**
	 * Puts the currency symbol after a leading minus sign so that it sits next to the digits:
	 * -12.5 with "€" gives "-€12.50", and 7 with "$" gives "$7.00".
	 */
	public static String CurrencyFormatter(String currency, Object amt ) {

		String s = FormatNbrToStr(amt);

		char mySign = s.charAt(0); //Take care on negative sign - 
		if (mySign == '-') {
			String justAmt = s.substring(1);
			s = mySign + currency + justAmt;
		} else {
			s =  currency + s;
		}
	    return (s);
	}
	
	/**
	 * Moves the first '-' found after position 0 to the front, followed by a space: "12.50-" gives
	 * "- 12.50" and "$-5" gives "- $5". A leading '-' (index 0) or no '-' leaves the text as is,
	 * and null gives "".
	 */
	public static String ReFormatNegativeVal (String amt ) { 
		String s = "";
		if (amt != null) {
			int idx = amt.indexOf("-");
			if ((idx > 0) && (idx < amt.length())) {
				s = "- " + amt.substring(0, idx) + amt.substring(idx+1);
			} else {
				s = amt;
			}
		}
		return(s);
	}
	
	/**
	 * US symbols keep the decimal point a '.', so Double.valueOf can always read the text back.
	 * Rounding is half-even and trailing zeros are dropped: 2.456 gives "2.46" and then 2.46, and
	 * 3.0 gives "3".
	 */
	public static double roundTwoDecimals(double d) {
		DecimalFormat twoDForm = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
		return Double.valueOf(twoDForm.format(d));
	}
	
    
	/**
	 * Double.MIN_VALUE, the smallest positive double and not a negative number, is the failure
	 * result. It is returned for null, for any character other than a digit, a comma or a dot
	 * (including a minus sign), and for a second dot. Commas are dropped: "1,234.5" gives 1234.5,
	 * while "1.2.3" and "-4" give MIN_VALUE.
	 */
	public static double StringToDouble (String myStr) {
		double myDouble = Double.MIN_VALUE; 
		int nbrOfDecPoints = 0;
		if (myStr != null ) {
			try {
				String newMyString = "";
				int myStrL = myStr.length();
		
				for (int i=0; i<myStrL; i++) {
					 char c = myStr.charAt(i); 
					 if (c == ',') {
						 continue;
					 } else if (c == '.') {
						 if (nbrOfDecPoints != 0) {
							 return (myDouble); 
						 } else {
							 newMyString = newMyString + c;
							 nbrOfDecPoints = nbrOfDecPoints + 1;
						 }
					 } else {
						 boolean b = Character.isDigit(c); 
						 if (!b) {
							 return (myDouble); 
						 }
						 newMyString = newMyString + c;
					 }
				}    
				// An empty or dot-only remainder, such as from "" or ",", makes valueOf throw. The
				// catch below logs it and leaves the MIN_VALUE result.
				myDouble = Double.valueOf (newMyString);
			} catch (Exception e) {
				Utility.l("e", " === Utility.StringToDouble(): " 
					   + "myStr=" + myStr
					   + ", e="  + e.getMessage()
			    );
			}
		}
		return (myDouble);
		
	} //StringToDouble
	
	
	
	/**
	 * Splits whole minutes into hours and zero-padded minutes: 125 gives "2:05" and 600 gives
	 * "10:00". Zero or negative input gives "00:00", the only case where hours are padded.
	 */
	public static String ConvertMinToHrMin (long min) {
		String outHrMin = "00:00";
		if (min > 0) {
			long h = min / 60; 
			long m = min % 60; 		
			outHrMin = h + ":";
			if (m < 10) {
				outHrMin = outHrMin + "0" + m;
			} else {
				outHrMin = outHrMin + m;
			}
		}
		return(outHrMin);
	}
	
	/**
	 * Fills a new DisplayMetrics from the activity's default display. ScreenWidth and ScreenHeight
	 * read their pixel values from it.
	 */
	public static DisplayMetrics MyScreenSize (Activity activity) {
		
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return(dm);
	}
	public static int ScreenWidth (Activity activity) {
		DisplayMetrics dm =  MyScreenSize(activity);
		int screenWidth = dm.widthPixels;
		return(screenWidth);
	}
	
	public static int ScreenHeight (Activity activity) {
		DisplayMetrics dm =  MyScreenSize(activity);
		int screenHeight = dm.heightPixels;
		return(screenHeight);
	}
	
	/**
	 * The 32 here and the 105 below are raw pixel offsets taken from the pixel height; they are
	 * not scaled for screen density.
	 */
	public static int ObjectEditHeight_NoImg (Activity activity) {
		return(ScreenHeight (activity) - 32);
		
	}
	
	public static int ObjectEditHeight_WithImg (Activity activity) {
		return(ScreenHeight (activity) - 105);
	}

	/**
	 * TYPE_NULL keeps the soft keyboard from opening when the field gains focus. The first touch
	 * switches the field to plain text input and passes the event on to the EditText, and
	 * returning true marks the touch as handled.
	 */
	public static EditText HideKeybord (EditText et)  {
		
		editText = et;
		editText.setInputType(InputType.TYPE_NULL);
		 editText.setOnTouchListener(new View.OnTouchListener(){
			 @Override
			public boolean onTouch(View v, MotionEvent event) {
				editText.setInputType(InputType.TYPE_CLASS_TEXT);
         		editText.onTouchEvent(event);
         		return true;
         	}
     	});
		return(editText);
	}

	/**
	 * Null gives 0. Otherwise the given currency text, any "$" and commas are removed, double
	 * quotes become spaces, and the text is trimmed before parsing: "€1,234.50" with "€" gives
	 * 1234.5, and "-$5" gives -5.0. Text that does not parse logs a message and gives 0.
	 */
	public static double ConvertStringToDouble (String wrkS, String currency) {
		double wrkD = 0; 
		String sWrk = wrkS;
		if (sWrk == null) {
			sWrk = "";
		} else {
			if (currency != null) {
	            String localSMisk = currency; 
			    String strPattern = localSMisk;
				if (strPattern != null) {
					if (strPattern.length() > 0) {
						wrkS  = wrkS.replace (localSMisk, "");
					}
				}
			}
			wrkS = wrkS.replace ("$", "");
			wrkS = wrkS.replace (",", "");
			wrkS = wrkS.replace ('\"', ' ');
			wrkS = wrkS.trim();
						
			try {		
				wrkD =	Double.valueOf (wrkS);
			} catch (NumberFormatException e) {    
				wrkD = 0;
				l("e", "=== Utility().ConvertStringToDouble: NumberFormatException: wrkS=" + wrkS + ", will use wrkD = 0;");
			}
		}
		return wrkD;
	} 	
	
	/**
	 * Applies the same cleanup as ConvertStringToDouble but parses into BigDecimal, which keeps
	 * the exact decimal digits and scale: "1,234.50" gives 1234.50 with scale 2. Null or text that
	 * does not parse gives 0.00.
	 */
	public static BigDecimal convertCurrencyToBigDecimal (String wrkS, String currency) {
		BigDecimal wrkBD     = new BigDecimal("0.00");
		if (wrkS == null) {
			wrkBD = new BigDecimal("0.00");
		} else {
			if (currency != null) {
	            String localSMisk = currency; 
			    String strPattern = localSMisk;
				if (strPattern != null) {
					if (strPattern.length() > 0) {
						wrkS  = wrkS.replace (localSMisk, "");
					}
				}
			}
			wrkS = wrkS.replace ("$", "");
			wrkS = wrkS.replace (",", "");
			wrkS = wrkS.replace ('\"', ' ');
			wrkS = wrkS.trim();
			
		    try {		
				wrkBD =	new BigDecimal(wrkS);
			} catch (NumberFormatException e) {    
				wrkBD = new BigDecimal("0.00");
				l("e", "=== Utility().ConvertStringToDouble: NumberFormatException: wrkS=" + wrkS + ", will use wrkD = 0;");
			}
		}
		return wrkBD;
	} 	
	
	
	/**
	 * Applies the same cleanup as ConvertStringToDouble, then rounds to cents through
	 * roundDoubleCurr: "9.996" gives 999.6 cents, which rounds to 1000 and gives 10.0.
	 */
	public static double ConvertStringToDoubleWRound (String wrkS, String currency) {
		double wrkD = 0; 
		String sWrk = wrkS;
		if (sWrk == null) {
			sWrk = "";
		} else {
			if (currency != null) {
	            String localSMisk = currency; 
			    String strPattern = localSMisk;
				if (strPattern != null) {
					if (strPattern.length() > 0) {
						wrkS  = wrkS.replace (localSMisk, "");
					}
				}
			}
			wrkS = wrkS.replace ("$", "");
			wrkS = wrkS.replace (",", "");
			wrkS = wrkS.replace ('\"', ' ');
			wrkS = wrkS.trim();
		
			try {		
				wrkD =	roundDoubleCurr (Double.valueOf (wrkS));
			} catch (NumberFormatException e) {    
				
				wrkD = 0;
				l("e", "=== Utility().ConvertStringToDouble: NumberFormatException: wrkS=" + wrkS + ", will use wrkD = 0;");
			}
		}
		return wrkD;
	} 	
	
	/**
	 * Scales to cents, rounds to the nearest whole cent with Math.round (ties go up) and scales
	 * back: 3.14159 becomes 314.159, then 314, then 3.14. Math.round caps at the long range, so
	 * results stop growing past roughly 9.2e16 cents.
	 */
	public static double roundDoubleCurr (double wrkD) {
			
		double d;
		wrkD = wrkD * 100;
		
		try {
			d = Math.round(wrkD) / (double) 100;
		} catch (Exception e) {
			d = 0;
			l("e", "=== Utility().roundDoubleCurr: wrkD=" + d + ", will use wrkD = 0;" + " e=" + e);
		}
		return d;
	} 
	
	
	/**
	 * Collects every character before the first ASCII digit: "$12.00" gives "$", "USD 5" gives
	 * "USD " with its trailing space, and "-$3" gives "-$". Text with no digit comes back whole,
	 * and null or empty text gives "".
	 */
	public static String GuessCurrency (String wrkS) {
		String guessCurrency = "";
		if ((wrkS != null) && (wrkS.length() != 0)) {
		 	int len = wrkS.length();
		 	for (int i=0; i<len; i++) {
		 	 	char c = wrkS.charAt(i);
		 	 	if ((c >= 48) && (c <= 57)) { //0-9: the currency prefix ends at the first digit
		 	 		break;
		 	 	} else {
		 	 		guessCurrency = guessCurrency + c;
		 	 	}
		 	 }
		}
		l ("i", "=== Utility.ConvertStringToDouble wrkS=" + wrkS 
				   + ", guessCurrency=" + guessCurrency
				  );
	
	 	return guessCurrency;
	}
	
	/**
	 * Three fixed English payment labels map to Spanish for any language argument; every other
	 * text, including null, is returned as given.
	 */
	public static String Translate (String language, String text) { 

		String result = text; 
		if (text != null) {
			if (text.equals("Cash")) {
				result = "Dinero efectivo";
			} else if (text.equals("Check")) {
				result = "Cheque";
			} else if (text.equals("Credit Card")) {
				result =  "Tarjeta de cr\u00e9dito"; // Tarjeta de crédito
			}
		}
		return (result);
	} 
	
    /**
     * Uppercases the name, turns one leading underscore into a space, trims, and puts a single
     * underscore in front: "abc" and "_abc" both give "_ABC", and "__x" gives "__X". Null becomes
     * " " and then "_". An empty string makes substring throw StringIndexOutOfBoundsException.
     */
    public static String masageColName (String colName) {
    	String  firstChar;
    	String  wrkColName = colName;   	
    	if (wrkColName == null) {
    		wrkColName = " ";
    	} else {
    		wrkColName = wrkColName.toUpperCase();
    	}
    	firstChar = wrkColName.substring(0,1);
    	
    	if (firstChar != null) {
    		if (firstChar.equals("_")) {
    			wrkColName = wrkColName.replaceFirst("_", " ");
    		} 
    	}	
    	wrkColName = wrkColName.trim();
    	wrkColName = "_" + wrkColName;

    	l ("i", "=== Utility.masageColName colName=" + colName   
     			  	                        + ", wrkColName=" + wrkColName
     			  	                        );
    	
    	return wrkColName;
    	
    }
    
    
    /**
     * Removes one leading underscore, so "_ABC" gives "ABC" and "ABC" stays unchanged. Null and
     * any text of length 0 or 1, including "_", give "". Passing text through masageColName and
     * then this method returns it in uppercase.
     */
    public static String masageColNameBackward (String colName) {
    	if (colName == null) {
    		return "";
    	}
       
    	String  firstChar;
    	String  wrkColName = colName;   	
    	if ((wrkColName == null) || (wrkColName.length() <=1)) {
    		return "";
    	} 
    	firstChar = wrkColName.substring(0,1);
    	
    	if (firstChar != null) {
    		if (firstChar.equals("_")) {
    			wrkColName = wrkColName.substring(1);
    		} 
    	}	
    
    	return wrkColName;
    }
 
    public static void CopyStream(InputStream is, OutputStream os) throws IOException
    {
        // The same 1 KB array is reused for every read. Only the count actually read is written,
        // so a short last read copies no leftover bytes.
        final int buffer_size=1024;
            byte[] bytes=new byte[buffer_size];
            for(;;)
            {
              // The copy runs in 1 KB chunks until end of stream. Neither stream is closed here,
              // and a read or write error goes to the caller.
              int count=is.read(bytes, 0, buffer_size);
              if(count==-1)
                  break;
              os.write(bytes, 0, count);
            }
    }
    
	/**
	 * Prints the level and the message with nothing between them to standard output: l("e", " x")
	 * prints "e x".
	 */
	public static void l (String lvl, String msg) 
	{
		System.out.println(lvl + msg);
	}
	
	public static void p (String msg) {
	}

	/**
	 * Deletes the entries inside the signature directory but keeps the directory itself; a
	 * subdirectory that is not empty stays. If list() returns null, the resulting exception is
	 * caught and logged.
	 */
	public static void deleteAllSignatures() {
		
		try {
			  File signDir = new File(MRW_DIR_SIGNATURE);          
	          if (signDir.isDirectory()) {
	              String[] children = signDir.list();
	              for (int i = 0; i < children.length; i++) {
	                  new File(signDir, children[i]).delete();
	              }
	          }     
		} catch (Exception e) {
			Utility.l("e", " === Utility.deleteAllSignatures(): e=" + e);
		}
		
	}	

	/**
	 * A missing file makes delete return false, which is logged; it is not treated as an error.
	 */
	public static void deleteSignature(String ordNbr) {
		
		try {
			  File signFile = new File(MRW_DIR_SIGNATURE + File.separator + ordNbr + "_S.txt");
			  boolean deleted = signFile.delete();    
			  Utility.l("i", " === Utility.deleteSignature(): ordNbr=" + ordNbr
					  + ", deleted=" + deleted
					  );
		} catch (Exception e) {
			Utility.l("e", " === Utility.deleteSignature(): ordNbr=" + ordNbr
					  + ", e=" + e
					  );
		}
	}
	
	/**
	 * When the signature directory is missing, it is created and the result is false without
	 * looking for the file. Otherwise the result is true only if the first line of <ordNbr>_S.txt
	 * is non-empty. A missing file gives FileNotFoundException, which is logged and gives false.
	 */
	public static boolean doesSignatureExists (String ordNbr) {
 
		boolean result = false;
		try {

			 File signatureFilePath = new File(Utility.MRW_DIR_SIGNATURE);        

			 if (!signatureFilePath.exists()) {
				 signatureFilePath.mkdirs();
				 
			 } else {

				File f = new File(Utility.MRW_DIR_SIGNATURE
	    				+ File.separator + ordNbr + "_S.txt"
	    				       			);     	
				FileInputStream fileIS = new FileInputStream(f);
 
				BufferedReader buf = new BufferedReader(new InputStreamReader(fileIS));
				
				String readString;
				try {
					readString = buf.readLine();
				} finally {
					// Closing in finally releases the file even when readLine throws.
					buf.close();
				}
				if (readString != null) {
					if (readString.length() > 0) {
						result = true;
					}
				}
			}
		} catch (FileNotFoundException  fnfe){
			Utility.l("e", "=== Utility.doesSignatureExists: ordNbr=" + ordNbr
					     + ", fnfe=" + fnfe);
		} catch (IOException ioe) {
			Utility.l("e", "=== Utility.doesSignatureExists: ordNbr=" + ordNbr
				     + ", ioe=" + ioe);
		} catch (Exception e) {
			Utility.l("e", "=== Utility.doesSignatureExists: ordNbr=" + ordNbr
				     + ", e=" + e);
		}
		return(result);
	}
	
	
	/**
	 * Returns false when the signature directory is missing, when the file is missing or
	 * unreadable, when decryption throws, or when the bytes are not an image. In that last case
	 * decodeByteArray returns null and the copy below throws, and the exception is caught. It
	 * returns true only after the PNG has been written.
	 */
	public static boolean createTempImg (String ordNbr) {
		
		File signatureFilePath = new File(Utility.MRW_DIR_SIGNATURE);
		boolean result = false;
		try {
			
			if (!signatureFilePath.exists()) {
			} else { 

				String path = MRW_DIR_SIGNATURE + File.separator + ordNbr + "_S.txt";
				
				l("i", "=== Utility.createTempImg(): path=" + path );
				 File f = new File(path);      	
				if (f == null) {
					l("i", "=== Utility.createTempImg(): f== null;" );
				}
				
				FileInputStream fileIS = new FileInputStream(f);
				if (fileIS == null) {
					l("i", "=== Utility.createTempImg(): fileIS== null;" );
				}

				BufferedReader buf = new BufferedReader(new InputStreamReader(fileIS));
				
				if (buf == null) {
					l("i", "=== Utility.createTempImg(): buf== null;" );
				} else {
					l("i", "=== Utility.createTempImg(): buf != null");
				}
				
				String readString;
				try {
					readString = buf.readLine();
				} finally {
					buf.close();
				}
				l("i", "=== Utility.createTempImg(): readString=" + readString );

				if (readString != null) {
					
					try {
						// The first line is decrypted with MyCrypt.decrypt, and the result goes
						// through Base64.decode and then BitmapFactory. A failure at this step
						// returns false at once, without reaching the outer catches.
						readString = MyCrypt.decrypt("YOUR_SIGNATURE_PASSWORD", readString );
					} catch (Exception e) {
						Utility.l("e", " === Signature.checkIfSignExistsShow(): Decription: e=" + e);
						return(false); 
					}
					
					byte[] b =	Base64.decode(readString);  
					Bitmap decodedBitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
					// Copying as ARGB_8888 gives a mutable bitmap in a fixed pixel format. For
					// PNG, compress ignores the quality value of 90 because the format is
					// lossless.
					Bitmap newBMap = decodedBitmap.copy(Bitmap.Config.ARGB_8888, true);
					
					// The temp directory is not made by checkSDCard, so it is created here before
					// the first write.
					File tempDir = new File(MRW_TEMP_SIGNATURE_DIR);   
					if (!tempDir.exists()) {
						tempDir.mkdirs();
					}
					
					// The decoded PNG image is written to the temp file.
					FileOutputStream out = new FileOutputStream(new File(MRW_TEMP_SIGNATURE_TEST));
					try {
						newBMap.compress(Bitmap.CompressFormat.PNG, 90, out);
						out.flush();
					} finally {
			 	    	out.close();
					}
			 	   result = true;
				} 
			}
		} catch (FileNotFoundException  fnfE){
			Utility.l("e", " === Utility.createTempImg(): fnfE=" + fnfE);
		} catch (IOException ioeE) {
			Utility.l("e", " === Utility.createTempImg(): ioeE=" + ioeE);
		} catch (Exception e) {
			Utility.l("e", " === Utility.createTempImg(): e=" + e);
		}
		return(result);
	}
	
	
	
	/**
	 * Every createTempImg call writes to the same path and replaces the earlier image, so this
	 * removes whichever image was written last. A missing file only logs deleted=false.
	 */
	public static void deleteTempImg() {
		
		try {
			
			File tempFile = new File(MRW_TEMP_SIGNATURE_TEST);
			
			boolean deleted = tempFile.delete();    
			Utility.l("i", " === Utility.deleteTempImg(): deleted=" + deleted);
		
		} catch (Exception e) {
			Utility.l("e", " === Utility.deleteTempImg(): e=" + e);
		}
	
	}
	
	/**
	 * Works only when external storage reports MEDIA_MOUNTED. It creates the root, imports and
	 * images directories but not the signature, documents, backups or temp directories. The result
	 * is true once storage is mounted, regardless of what mkdirs returns.
	 */
	public static boolean checkSDCard() {
		boolean result = false;
		
		try {
			if (Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED)) {

	    	 	 File  MRW_FILE_PATH 	 	= new File(MRW_DIR_EXTENTION);
	    	 	 File  MRW_FILE_IMPORTS 	= new File(MRW_DIR_IMPORTS);
	    	 	 File  MRW_FILE_IMAGES 		= new File(MRW_DIR_IMAGES);
	 		
	    	 	 if (!MRW_FILE_PATH.exists()) {
	    	 	   	MRW_FILE_PATH.mkdirs();
	    	 	 }
	    	 	 if (!MRW_FILE_IMPORTS.exists()) {
	    	 	  	MRW_FILE_IMPORTS.mkdirs();
	    	 	 }
	    	 	  if (!MRW_FILE_IMAGES.exists()) {
	    	 		 MRW_FILE_IMAGES.mkdirs();
	    	 	 }
	    	 	 result = true;
			}
		} catch (Exception e) {
			l("e", "=== Utility.checkSDCard(): Detected error with SD card e=" + e	);
		}
    	return(result);	
	}
	
	/**
	 * With FLAG_ACTIVITY_CLEAR_TOP, if MainMenu is already in the task, the activities above it
	 * are finished and it comes back to the front instead of a second copy starting.
	 */
	public static void goHome(Context ctx) {

	   final Intent i = new Intent(ctx, MainMenu.class);
	   i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	   ctx.startActivity(i);
	}
	
	/**
	 * Called from MainMenu itself, it just finishes that activity. From anywhere else it starts
	 * MainMenu the same way goHome does, but adds the extra "exit" = LOGOUT_PROCESS.
	 */
	public static void logout(Context ctx) {
		if (ctx instanceof MainMenu) {
			((Activity)ctx).finish();
		} else {
			final Intent intent = new Intent(ctx, MainMenu.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			Bundle bundle = new Bundle();  
			bundle.putInt("exit", LOGOUT_PROCESS); //100
			intent.putExtras(bundle);
			ctx.startActivity(intent);
		}
	}
	
	public static boolean DemoExpired() {
		return (false);
	}
	
	/**
	 * Gives the date one month from today in MM-dd-yyyy, the layout appExpired reads back.
	 * Calendar.MONTH counts from zero, hence the +1 below, and adding a month to a 31st gives the
	 * last day of a shorter following month. If anything throws, today's date in the same layout
	 * is returned.
	 */
	public static String TrialExpirationDay() {
		
		String expDate = date_Screen_Format();
		try {
			Calendar todayDate = Calendar.getInstance();
			todayDate.add(Calendar.MONTH, 1);  //Make active for one month
			int mm = todayDate.get(Calendar.MONTH);
			int dd = todayDate.get(Calendar.DAY_OF_MONTH);
			int yy = todayDate.get(Calendar.YEAR);
			
			mm = mm + 1; 
			
		    String mmS = "";
			if (mm < 10) {
				mmS = "0" + mm;
			} else {
		        mmS = "" + mm;
			}
			
			String s = "";
			if (dd < 10) {
				s = "0" + dd;
			} else {
		        s = "" + dd;
			}
			    
			expDate = mmS + "-" + s + "-" + yy;
		} catch (Exception e) {
				l("e", "If error - expired today e=" + e);
		}
		return(expDate);
	}
				
	
	
	/**
	 * Reads fixed character positions of an MM-dd-yyyy string: month at 0-1, day at 3-4, year from
	 * 6 to the end. The separators are not checked. Null, a short string or non-digits make it
	 * throw, which is logged and gives false.
	 */
	public static boolean appExpired(String expDateS) {

		boolean result = false;
		try {
	 
			String wrk = expDateS.substring(0, 2);
			int mMonth1 = Integer.valueOf(wrk);
			// Calendar months count from zero, so the month from the text is reduced by one before
			// set.
			mMonth1 = mMonth1 - 1;
			int mDay1   = Integer.valueOf(expDateS.substring(3, 5));
			int mYear1  = Integer.valueOf(expDateS.substring(6));
	
			Calendar expDate = Calendar.getInstance();
			expDate.set(mYear1, mMonth1, mDay1);
	
			Calendar todayDate = Calendar.getInstance();
	 
	 		if (todayDate.after(expDate)) {
	 			result = true;
	 		}
 
		} catch (Exception e) {
			l("e", "If error - expired today e=" + e);
		}
		return(result);
	}
	
	
    /**
     * Sets the single tab-change listener on the TabHost, replacing any earlier one, so the
     * colours are first applied on the first tab change, not at setup. Every tab becomes light
     * gray with a black title, then the current tab turns dark blue with a white title. Each tab
     * indicator must contain a TextView with id android.R.id.title, or the listener throws.
     */
    public static void colorTabs (TabHost tabHost) {
    	final TabHost TABS = tabHost;    
		TABS.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {

            
                for (int i = 0; i < TABS.getTabWidget().getChildCount(); i++) {
                	TABS.getTabWidget().getChildAt(i).setBackgroundColor(Color.LTGRAY);
                	TextView tv = (TextView) TABS.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
                	tv.setTextColor(Color.parseColor("#000000"));
                }

                int selectedChild = TABS.getCurrentTab();
    			TABS.getTabWidget().getChildAt(selectedChild).setBackgroundColor(Color.parseColor("#0000AA"));// selected
    			TextView tv = (TextView) TABS.getTabWidget().getChildAt(selectedChild).findViewById(android.R.id.title);
    			tv.setTextColor(Color.parseColor("#ffffff"));
            
            }

        });
	}
	
    
	/**
	 * Gives today's date as yyyyMMdd, the layout of DATE_FORMAT.
	 */
	public static String todayDate_YYYYMMDD() {
		String todayS = DATE_FORMAT.format (new Date ());
		 return (todayS); 
		}
	
} // Utility Class end
