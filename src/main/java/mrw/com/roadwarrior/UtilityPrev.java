/*
 * Static helpers for an Android order and invoicing app: formatting dates, times and amounts,
 * parsing user-typed money strings, screen sizing, keyboard suppression, and the folders under
 * external storage. Signature helpers share one folder and read only the first line of each
 * per-order "_S.txt" file. createTempImg writes a decrypted signature to a single temp PNG, and
 * deleteTempImg later removes it. Trial helpers make an "MM-dd-yyyy" date one month ahead, and
 * appExpired reads that same format back. The date formatters and the editText field are static
 * and shared by every caller.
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

public class UtilityPrev {


	public static final String CURRENCY_SYMBOL_BY_DEFAULT = "$";
	
	public static final int ACTIVITY_HOME = 999;
	
	public static final String EMAIL_SUBJECT_DEFAULT = "MRW Doc";
	public static final String EMAIL_SEND_SUCCESS = "E-Mail Successfully Send";
	public static final String EMAIL_SEND_FAIL = "E-Mail Send Fail";
	
	public static final int TRIAL_MAX_ORDERS = 50;
	
	public static final String SLASH = File.separator; // On Android, the separator is "/"
	
	/**
	 * Read once when the class loads, so a storage location that changes later is not picked up
	 * until the process restarts.
	 */
	public static final String MRW_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
												+ SLASH + "MobileRoadWarrior";
	
	/**
	 * Same as MRW_DIR but with a trailing separator, so the folder constants below can append a
	 * plain subfolder name.
	 */
	public static final String MRW_DIR_EXTENTION = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ SLASH + "MobileRoadWarrior" + SLASH;
	
	public static final String MRW_DIR_DOCUMENTS= MRW_DIR_EXTENTION + "documents";
	public static final String MRW_DIR_BACKUPS	= MRW_DIR_EXTENTION + "backups";
	public static final String EXPORT_FILES_DIR = MRW_DIR_EXTENTION;
	public static final String MRW_DIR_SIGNATURE = MRW_DIR_EXTENTION + "signatures";
	public static final String MRW_DIR_SIGNATURE_EXT = MRW_DIR_EXTENTION + "signatures" + SLASH;
	public static final String MRW_DIR_TEMP_SIGNATURE = MRW_DIR_EXTENTION + "temp";
	/**
	 * A file URI for the same file that createTempImg writes (MRW_DIR_TEMP_SIGNATURE + SLASH +
	 * "test.png") and that deleteTempImg deletes.
	 */
	public static final String MRW_TEMP_SIGNATURE = "file://" + MRW_DIR_EXTENTION + "temp" + SLASH + "test.png";

	
	public static final String MRW_DIR_IMPORTS	= MRW_DIR_EXTENTION + "imports";
	public static final String MRW_DIR_IMAGES	= MRW_DIR_EXTENTION + "images";

	public static final int TEMPLATE_SALE_EN 		= 0;
	public static final int TEMPLATE_SALE_SP 		= 1;
	public static final int TEMPLATE_SERVICE_EN 	= 2;
	public static final int TEMPLATE_SERVICE_SP		= 3;

	/**
	 * SimpleDateFormat is not synchronized, so these shared instances should be used from one
	 * thread at a time. Each one takes the default locale at class load.
	 */
	public static final SimpleDateFormat  DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");
	/**
	 * "SS" sets a minimum of two millisecond digits, not a maximum: 5 ms prints "05" and 123 ms
	 * prints "123", so the stamp is 16 or 17 characters long.
	 */
	public static final SimpleDateFormat  TIME_STAMP_FORMAT = new SimpleDateFormat("yyyyMMddHHmmssSS");
	public static final SimpleDateFormat  DATE_TIME_MIN_FORMAT = new SimpleDateFormat("yyyyMMddHHmm");
	/**
	 * "hh" is the 12-hour clock and "a" adds the locale's AM/PM marker, so the same minute in the
	 * morning and evening gives different strings.
	 */
	public static final SimpleDateFormat  DATE_TIME_MIN_AM_FORMAT = new SimpleDateFormat("yyyyMMddhhmma");
	public static final SimpleDateFormat  DATE_TIME_MIN_AM_FORMAT2 = new SimpleDateFormat("MM_dd_yyyy__hh_mma");
	public static final SimpleDateFormat  DATE_FORMAT2 = new SimpleDateFormat("MM_dd_yyyy");
	public static final SimpleDateFormat  TIME_24HR_MIN_FORMAT = new SimpleDateFormat("HHmm");
	public static final SimpleDateFormat  DATE_TIME_FORMAT = new SimpleDateFormat("yyyy_MM_dd___HH_mm");
	public static final SimpleDateFormat  DATE_TIME_SCREEN = new SimpleDateFormat("MM-dd-yyyy  HH:mm");
	public static final SimpleDateFormat  DATE_SCREEN = new SimpleDateFormat("MM-dd-yyyy");				// 10 char
	public static final SimpleDateFormat  TIME_SCREEN = new SimpleDateFormat("hh:mmaa");
	public static final SimpleDateFormat  DATE_YMD = new SimpleDateFormat("yyyy-MM-dd");				// 10 char
	
	/**
	 * Holds the EditText from the latest HideKeybord call; each call replaces it.
	 */
	public static EditText editText;
	
	public static final String COST 	= "Cost";
	public static final String DISCOUNT = "Discount";

	
	public static final String CATALOG_PROCESS 	= "CATALOG PROCESS";
	public static final String PRODUCT_LIST_PROCESS 	= "PRODUCT LIST PROCESS";
	public static final String NEW_ORDER_PROCESS 	= "NEW ORDER PROCESS";


	public static final int RPT_ONE_DAY 		= 0;
	public static final int RPT_DAY_RANGE 		= 1;
	public static final int RPT_ONE_WEEK 		= 2;
	public static final int RPT_MONTH 			= 3;
	public static final int RPT_YEAR 			= 4;
	public static final int RPT_CLIENT 			= 5;

	public static final int VERSOIN_TRIAL 				= 1;
	public static final int VERSOIN_TRIAL_3x 			= 2;
	public static final int VERSOIN_INVOICE 			= 50;
	public static final int VERSOIN_INVOICE_3x 		= 51;
	
	public static final String ENCRYPT 				= "Encrypt";
	
	public static final String MARKET_CISCO 			= "market://search?";
	public static final String MARKET_GOOGLE 			= "market://search?";
	public static final String MARKET_AMAZON 			= "http://www.amazon.com/gp/mas/dl/android?";
	
	public static final String APP_ZXING 				= "q=pname:com.google.zxing.client.android";
	public static final String APP_MRW 				= "q=pname:mrw.com.roadwarierbase";
	public static final String APP_MRW_3x 				= "q=pname:mrw.com.mrwTrial3x";
	public static final String FILE_MANAGER 			= "q=file+manager+free";

	public static final int LOGOUT_PROCESS 			= 100;

	public static final String TEMP_DOC				= "tempDoc.html";

	/**
	 * The only instance member. The first entry equals CURRENCY_SYMBOL_BY_DEFAULT, and the rest
	 * mix symbols with three-letter codes.
	 */
	String[] currencySymbols = {"$", "\u20ac", "\u00a3", "\u00a5", "CAD", "INR", "ILS", "kr", "KRW", "NT$", "R", "Rp"};


	
	    /**
	     * Discards its message, while l below prints its arguments.
	     */
	    public static void p(String msg) {
	    }
		
	    
	    /**
	     * Writes the level and message joined with no separator to standard output, e.g. l("e",
	     * "x") prints "ex".
	     */
	    public static void l(String lvl, String msg) {
	    	System.out.println(lvl + msg);
	    }

	    
	    /**
	     * Each of these helpers formats the current moment with one of the shared formatters
	     * above.
	     */
	    public static String myTimestamp() {
	    	return TIME_STAMP_FORMAT.format(new Date());
	    }
	    
	    
	    public static String myTimestampUpToMin() {
	    	return DATE_TIME_MIN_FORMAT.format(new Date());
	    }
	    
	    
	    public static String myTimestampUpToMinAaPm() {
	    	return DATE_TIME_MIN_AM_FORMAT.format(new Date());
	    }
	    
	    public static String myTimestampUpToMinAaPm2() {
	    	return DATE_TIME_MIN_AM_FORMAT2.format(new Date());
	    }
	    
	    public static String myDateFormat2() {
	    	return DATE_FORMAT2.format(new Date());
	    }
	    
	    
	    public static String curr_Time() {
	    	return TIME_SCREEN.format(new Date());
	    }
	    
	    
	    public static String date_time() {
	    	return DATE_TIME_FORMAT.format(new Date());
	    }
	    
	    public static String todayYMD(){
	    	return DATE_YMD.format(new Date());
	    }
	    

	    public static String date_Screen_Format() {
	    	return DATE_SCREEN.format(new Date());
	    }

	    
	    /**
	     * Converts "MM-dd-yyyy" text into the default locale's medium date style. If parsing
	     * fails, or d is null, the catch leaves d unchanged and it is returned as given.
	     */
	    public static String date_Screen_Format_Locale(String d) {

	    	try{
		    	Date d_date = DATE_SCREEN.parse(d);
				 DateFormat df = DateFormat.getDateInstance();
		
				 d = df.format(d_date);
	    	} catch (Exception dTD_e) {
	    	}
	    	
	    	return d;
	    	
	    }
	    
	    
		/**
		 * Always prints at least "0.00" with exactly two decimals and no grouping. The decimal
		 * separator follows the default locale.
		 */
		public static final NumberFormat FORMATTER = new DecimalFormat( "##########0.00" );

		
		/**
		 * Rounds to two decimals by formatting and parsing back, e.g. 3.14159 becomes "3.14" and
		 * then 3.14. If the locale prints a comma separator, parseDouble throws and amt comes back
		 * unrounded.
		 */
		public static double FormatDouble(double amt) {

			double d;
			
			try{
			 String s = FORMATTER.format( amt );
			 d = Double.parseDouble(s);
			 
			} catch (Exception ee) {
				d = amt;
			}
			
			return d;
		}

		
		/**
		 * amt must be a Number; DecimalFormat.format(Object) rejects other types with
		 * IllegalArgumentException.
		 */
		public static String FormatNbrToStr(Object amt) {

			 String s = FORMATTER.format(amt);
			 
			 return s;

		}
		
		
		/**
		 * Puts the currency after any minus sign, e.g. ("$", -12.5) gives "-12.50" and then
		 * "-$12.50", and ("$", 3) gives "$3.00".
		 */
		public static String CurrencyFormatter(String currency, Object amt) {

			 String s = FormatNbrToStr(amt);
			 
			 // FormatNbrToStr always returns at least "0.00", so charAt(0) has a character to
			 // read.
			 char mySign = s.charAt(0);
			 
			 if (mySign == '-') {
				 String justAmt = s.substring(1);
				 
				 s = mySign + currency + justAmt;
				 
			 } else {
				 s = currency + s;
			 }
			 
			 return s;

		}
		

		
		/**
		 * Moves a '-' found after the first character to the front as "- ", e.g. "$-12.50" becomes
		 * "- $12.50". A leading '-' or no '-' returns the input as is, and null returns "".
		 */
		public static String ReFormatNegativeVal(String amt) {

			 String s = "";
			 
			 if (amt != null) {
				 
				 int idx = amt.indexOf("-");
				 
				 if (idx > 0 && (idx < amt.length())) {
					 
					 s = "- " + amt.substring(0, idx) + 
							 	amt.substring((idx + 1));
					 
				 } else {
					 s = amt;
				 }
			 }
			 
			 return s;
		}
		
		
		
		/**
		 * Trailing zeros are dropped: 3.14159 becomes "3.14" and 2.0 becomes "2". Both parse back
		 * to a double.
		 */
		public static double roundTwoDecimals(double d) {
			
	        // Fixing US symbols makes the output use '.', which Double.valueOf needs whatever the
	        // device locale.
	        DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
	        return Double.valueOf(twoDForm.format(d));
			
		}
		

		/**
		 * Accepts only digits, commas and at most one '.'. Any other character, including '-',
		 * spaces or a currency sign, returns Double.MIN_VALUE, and so does a second '.'. Example:
		 * "1,234.5" becomes "1234.5" and then 1234.5.
		 */
		public static double StringToDouble(String myStr) {

			double d = Double.MIN_VALUE;
			
			if (myStr != null) {
				try {
					
					char c;
					int i;
					boolean b;
					int nbrOfDecPoints = 0;
					int myStrL;
					String newMyString = "";
					
					
					myStrL = myStr.length();
					
					for (i = 0; i < myStrL; i++)  {
						c = myStr.charAt(i);
						
						// Commas are dropped wherever they appear, so "1,2,3" reads as 123.
						if (c == ',') {
							continue;
						} else if (c == '.') {
							if (nbrOfDecPoints == 0) {
								newMyString += c;
								nbrOfDecPoints++;
								continue;
							} else {
								return d;
							}
						}
						
						b = Character.isDigit(c);
						
						if (!b) {
							return d;
						} else {
							newMyString += c;
						}
					}
					
					// An empty string, or one left as just ".", throws here; the catch logs it and
					// Double.MIN_VALUE is returned.
					d = Double.valueOf(newMyString);
				
				} catch (Exception e) {
					
					Utility.l("e", " === Utility.StringToDouble(): myStr=" + myStr + ", e=" + e.getMessage());
				}
			}

			return d;
		}

		
		
		/**
		 * Splits minutes into hours and zero-padded minutes, e.g. 125 gives "2:05" and 5 gives
		 * "0:05". Hours are not padded, and zero or negative input stays "00:00".
		 */
		public static String ConvertMinToHrMin(long min) {
			
			long h, m;
			String outHrMin = "00:00";
			
			if (min > 0) {
				h = min / 60;
				m = min % 60;
				
				outHrMin = h + ":";
				
				
				if (m < 10) 	{  outHrMin +=  "0" + m; }
				else 			{  outHrMin +=        m; } 
			}
			
			
			return outHrMin;
			
		}
		
		
		
		
		// ==================
		// === My Methods ===
		// ==================
		
		public static DisplayMetrics MyScreenSize(Activity activity){
			
			// Fills the metrics from the activity's default display. The width and height helpers
			// below read its pixel fields.
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			
			return dm;
		}
		
		
		public static int ScreenWidth(Activity activity){
			
			DisplayMetrics dm = MyScreenSize(activity);
			int screenWidth = dm.widthPixels;
			
			return screenWidth;
		}
		
		
		public static int ScreenHeight(Activity activity){
			
			DisplayMetrics dm = MyScreenSize(activity);
			int screenHeight = dm.heightPixels;
			
			return screenHeight;
		}

		
		/**
		 * These two return the screen height minus a fixed number of pixels, 32 without an image
		 * and 105 with one.
		 */
		public static int ObjectEditHeight_NoImg(Activity activity){
			
			int screenHeight = ScreenHeight(activity) - 32;
			
			return screenHeight;
		}

		
		public static int ObjectEditHeight_WithImg(Activity activity){
			
			int screenHeight = ScreenHeight(activity) - 105;
			
			return screenHeight;
		}
		
		
		
		// === Hide Software Keybord
		public static EditText HideKeybord(final EditText et) {

			// Every call replaces the shared editText field. TYPE_NULL keeps the soft keyboard
			// hidden until the first touch, when the listener below switches the field to plain
			// text input.
			editText = et;
			
			editText.setInputType(InputType.TYPE_NULL); //This disables displaying the keyboard, for all editors
			editText.setOnTouchListener(new View.OnTouchListener() {
				  @Override
				  public boolean onTouch(View v, MotionEvent event) {
				     // A problem could be caused here. If you don't set the input type
				     // to normal or some other text input type before using it from 
				     // code, and then try to modify the content of your editor, the keyboard
				     // will only be able to generate Numeric keycodes (0-9 + separators and signs).
				     et.setInputType(InputType.TYPE_CLASS_TEXT);
				     // The touch is passed on to the view's own handler so the cursor and focus
				     // still work. Returning true marks the event as handled.
				     et.onTouchEvent(event);
				     return true;
				  }
				});
			
			return editText;
		}
		
		
		

		/**
		 * Strips the given currency, then "$" and commas, and turns double quotes into spaces
		 * before trimming, e.g. "\"$1,234.50\"" gives 1234.5. A leading '-' still parses. null or
		 * unparseable text gives 0.
		 */
		public static double ConvertStringToDouble(String wrkS, String currency){
			
			double wrkD;
				
			if (wrkS == null) {

				wrkD = 0d;
				
			} else {

				if (currency != null) {
					wrkS = wrkS.replace(currency, "");
				}
				
				wrkS = wrkS.replace("$", "");
				wrkS = wrkS.replace(",", "");
				// Quotes become spaces rather than being removed, so trim() can only clear them at
				// the ends; a quote inside the number makes parsing fail and yields 0.
				wrkS = wrkS.replace('"',' ');
				wrkS = wrkS.trim();
				
				try {
					
					wrkD = Double.valueOf(wrkS);
					
				} catch (NumberFormatException  e) {
					wrkD = 0d;
					l("e","=== Utility().ConvertStringToDouble: NumberFormatException: " +
								"wrkS=" + wrkS + ", will use wrkD = 0;");
					
				}
				
			}
			
			return wrkD;
		}
		
		
		
		/**
		 * Cleans the text the same way as ConvertStringToDouble but keeps the written scale, e.g.
		 * "1,234.50" gives 1234.50. null or bad input gives 0.00.
		 */
		public static BigDecimal convertCurrencyToBigDecimal(String wrkS, String currency){
			
			BigDecimal wrkBD = new BigDecimal("0.00");
				
			if (wrkS == null) {

				wrkBD = new BigDecimal("0.00");
				
			} else {

				if (currency != null) {
					wrkS = wrkS.replace(currency, "");
				}
				
				wrkS = wrkS.replace("$", "");
				wrkS = wrkS.replace(",", "");
				wrkS = wrkS.replace('"',' ');
				wrkS = wrkS.trim();
				
				try {
					
					wrkBD = new BigDecimal(wrkS);
					
				} catch (NumberFormatException  e) {
					wrkBD = new BigDecimal("0.00");
					l("e","=== Utility().ConvertStringToDouble: NumberFormatException: " +
								"wrkS=" + wrkS + ", will use wrkD = 0;");
					
				}
				
			}
			
			return wrkBD;
		}
		
		
		/**
		 * Same cleanup and fallback as ConvertStringToDouble, then rounds the value to cents
		 * through roundDoubleCurr.
		 */
		public static double ConvertStringToDoubleWRound(String wrkS, String currency){
			
			double wrkD;
				
			if (wrkS == null) {

				wrkD = 0d;
				
			} else {

				if (currency != null) {
					wrkS = wrkS.replace(currency, "");
				}
				
				wrkS = wrkS.replace("$", "");
				wrkS = wrkS.replace(",", "");
				wrkS = wrkS.replace('"',' ');
				wrkS = wrkS.trim();
				
				try {
					
					wrkD = roundDoubleCurr(Double.valueOf(wrkS));
					
				} catch (NumberFormatException  e) {
					wrkD = 0d;
					l("e","=== Utility().ConvertStringToDouble: NumberFormatException: " +
								"wrkS=" + wrkS + ", will use wrkD = 0;");
					
				}
				
			}
			
			return wrkD;
		}

		
		
		/**
		 * Rounds to cents by scaling, e.g. 12.346 becomes 1234.6, rounds to 1235, then 12.35.
		 * Math.round rounds halves up.
		 */
		public static double roundDoubleCurr(double wrkD){
		
			wrkD = wrkD * 100;
			
			try {
				
				wrkD	 	= Math.round(wrkD) 	/ 100.0;		

			} catch (Exception e) {
				wrkD = 0d;
				l("e","=== Utility().roundDoubleCurr: wrkD=" + wrkD + ", will use wrkD = 0;" +
						" e=" + e);
				
			}
			
			return wrkD;
		}

		
		
		/**
		 * Returns every character before the first digit, e.g. "$12" gives "$", "kr 50" gives "kr
		 * " and "-$5" gives "-$". Text with no digits is returned whole, and null or empty gives
		 * "".
		 */
		public static String GuessCurrency(String wrkS){
			
			String guessCurrency = "";
				
			if (wrkS == null || wrkS.length() == 0) {

				
			} else {

				int len = wrkS.length();

				char c;

				for(int i = 0; i < len; i++ ){
					
					c = wrkS.charAt(i);
					
					if (c >= '0' && c <= '9') {
						break;
					} else {
						guessCurrency += c;
					}
 				}
				
			}
			
			l("i", "=== Utility.ConvertStringToDouble wrkS=" + wrkS + 
					", guessCurrency=" + guessCurrency);
			
			return guessCurrency;
		}

		
		
		/**
		 * Only "Cash", "Check" and "Credit Card" get Spanish text. The match is exact and
		 * case-sensitive, and any other text, including null, comes back unchanged.
		 */
		public static String Translate(String language, String text){

			String result = text;
			
			if (text != null) {
			
				if (text.equals("Cash")) {
					result = "Dinero efectivo";
					
				} else if (text.equals("Check")) {
					result = "Cheque";
				
				} else if (text.equals("Credit Card")) {
					result = "Tarjeta de cr\u00e9dito";
				}
				
			}
			
			return result;
			
		}

		
		
		/**
		 * Uppercases the name, turns one leading '_' into a space, trims, then adds a single '_'
		 * prefix, e.g. "_price" gives "_PRICE" and so does "price". null gives just "_".
		 */
		public static String masageColName(String colName) {
			
			String wrkColName = colName;
			
			if (wrkColName == null) {
				wrkColName = " ";
			} else {
				wrkColName = wrkColName.toUpperCase();
			}
			
			// An empty, non-null colName has no first character, so substring throws
			// StringIndexOutOfBoundsException here.
			String firstChar = wrkColName.substring(0, 1);
			
			if (firstChar != null && firstChar.equals("_")) {
				wrkColName = wrkColName.replaceFirst("_", " ");
				
			} 			
			
			wrkColName = wrkColName.trim();
			wrkColName = "_" + wrkColName; 
			l("i", "=== Utility.masageColName colName=" + colName +
					", wrkColName=" + wrkColName);
			
			return wrkColName;
		}

		
		
		/**
		 * Undoes masageColName's prefix by removing one leading '_', e.g. "_PRICE" gives "PRICE".
		 * null or a name of at most one character, such as "_", gives "".
		 */
		public static String masageColNameBackward(String colName) {
			
			if (colName != null && colName.length() > 1) {
				String firstChar = colName.substring(0, 1);
				
				if (firstChar != null && firstChar.equals("_")) {
					colName = colName.substring(1);
				}
				
			} else {
				colName = "";
			}
			
			
			return colName;
		}

		
		
	   //InputStream is and OutputStream os opened Streams from the calling method
	   public  static void CopyStream(InputStream is, OutputStream os) throws IOException
		{
			// Copies in 1 KB chunks until read returns -1. It neither flushes nor closes either
			// stream, so any IOException goes straight to the caller.
			final int buffer_size=1024;
			
	            byte[] bytes=new byte[buffer_size];
	            
	            for(;;){
	              int count=is.read(bytes, 0, buffer_size);
	              
	              if(count==-1)
	                  break;
	              
	              os.write(bytes, 0, count);
	            }
		}
	   
	   
	   
	   /**
	    * Exceptions are caught and logged, so callers never see a failure.
	    */
	   public static void deleteAllSignatures() {
		   
		   try {
			   
			   // This path puts "/mnt" in front of MRW_DIR_SIGNATURE, unlike the existence check
			   // in doesSignatureExists.
			   File signDir = new File("/mnt" + MRW_DIR_SIGNATURE + "/");
			   
			   
			   if (signDir.isDirectory()) {
				        String[] children = signDir.list();
				        
				        // Deletes only the entries directly in the folder. File.delete fails on a
				        // subfolder that still has files, and that result is not checked.
				        for (int i = 0; i < children.length; i++) {
				            new File(signDir, children[i]).delete();
				        }
			    }			   
			   
		   } catch (Exception allSignEx) {
			   Utility.l("e", " === Utility.deleteAllSignatures(): e=" + allSignEx);
		   }
	   }
	   
	   
	   
	   /**
	    * Deletes "<ordNbr>_S.txt" from the same "/mnt"-prefixed signature folder. A missing file
	    * only makes delete() return false, and that result is logged.
	    */
	   public static void deleteSignature(String ordNbr) {
		   
		   try {
		       File signFile = new File("/mnt" + MRW_DIR_SIGNATURE + "/" + ordNbr + "_S.txt");
		       boolean deleted = signFile.delete();
		       
		       Utility.l("i", " === Utility.deleteSignature(): ordNbr=" + ordNbr + ", deleted=" + deleted);
		       
		   } catch (Exception signEx) {
			   Utility.l("e", " === Utility.deleteSignature(): ordNbr=" + ordNbr + ", e=" + signEx);
		   }
		   
	   }
	   
	   
	   // ================== Touching SIGNATURE
	   public static boolean doesSignatureExists(String ordNbr) {

	       // True only when the order's signature file exists and its first line is not empty. If
	       // the signature folder is missing, it is created and false is returned without reading
	       // anything.
	       boolean z = false;
		   
		   try {
		   	  File f;
			  File signatureFilePath = new File(Utility.MRW_DIR_SIGNATURE);
			  FileInputStream fileIS;
			  BufferedReader buf;
			  String readString;
		   	  
		   	  // The existence check uses MRW_DIR_SIGNATURE as given, while the file read below
		   	  // adds "/mnt" in front of the same path.
		   	  if (!signatureFilePath.exists()) {
		   			   signatureFilePath.mkdirs();
		   	  } else {
				   f = new File("/mnt" + signatureFilePath + "/" + ordNbr + "_S.txt");
				   
				   fileIS = new FileInputStream(f);
				   buf = new BufferedReader(new InputStreamReader(fileIS));
				   try {
					   readString = buf.readLine();
				   } finally {
					   buf.close();
				   }
				   
				   // A missing file throws FileNotFoundException and is caught above, so false
				   // covers both a missing signature and an empty one.
				   if (readString != null && (readString.length() > 0 )) {
					   z = true;
				   }
               }
			   
		   } catch (FileNotFoundException fnfe) {
		          Utility.l("e", "=== Utility.doesSignatureExists: ordNbr=" + ordNbr +
		                  ", fnfe=" + fnfe);
			   
		   } catch (IOException ioe) {
		          Utility.l("e", "=== Utility.doesSignatureExists: ordNbr=" + ordNbr +
		                  ", ioe=" + ioe);
			   
		   } catch (Exception e) {
		          Utility.l("e", "=== Utility.doesSignatureExists: ordNbr=" + ordNbr +
		                  ", e=" + e);
		   }
		   
		   return z;
	   }
	   

	   
	   /**
	    * Turns an order's stored signature into temp/test.png: it reads the first line of
	    * "<ordNbr>_S.txt", decrypts it, Base64-decodes it to image bytes, and writes a PNG. It
	    * returns true only after the PNG is closed. A missing folder or file, or any exception
	    * along the way, gives false.
	    */
	   public static boolean createTempImg(String ordNbr) {

	       boolean z = false;
		   
		   try {
		   	  File f;
			  File signatureFilePath = new File(Utility.MRW_DIR_SIGNATURE);
			  FileInputStream fileIS;
			  BufferedReader buf;
			  String readString;
		   	  
		   	  
		   	  if (!signatureFilePath.exists()) {
		   			   z = false;
		   	  } else {
				   f = new File(signatureFilePath + SLASH + ordNbr + "_S.txt");
				   fileIS = new FileInputStream(f);
				   buf = new BufferedReader(new InputStreamReader(fileIS));
				   try {
					   readString = buf.readLine();
				   } finally {
					   buf.close();
				   }
				   
				   if (readString != null) {
					   String signString = null;

				        try {
				            // A decryption failure is only logged, so signString stays null.
				            // Whatever the following steps then throw is caught by the outer
				            // handlers, and false is returned.
				            signString = MyCrypt.decrypt(
				            		"YOUR_SECRET_KEY", readString);
				        } catch (Exception cryptE) {
				        	Utility.l("e", " === Signature.checkIfSignExistsShow(): Decription: e=" + cryptE);
				        }
					   
					   byte[] b = Base64.decode(signString);
					   
					   // === Get original Temp picture
					   Bitmap decodedBitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
					   // Copies the decoded bitmap into a mutable ARGB_8888 bitmap before it is
					   // compressed.
					   Bitmap newBMap = decodedBitmap.copy(Bitmap.Config.ARGB_8888, true);
					   
					   
					   // === Save Temp Picture to SDCard ===
					   File tempDir = new File(MRW_DIR_TEMP_SIGNATURE);
					   
					   if (!tempDir.exists()) {
						   tempDir.mkdirs();
					   }
					   

					   // Each call writes to the same fixed file, so a later order's signature
					   // replaces the earlier one.
					   FileOutputStream out = new FileOutputStream(new File(MRW_DIR_TEMP_SIGNATURE + SLASH + "test.png"));

					   try {
						   // PNG is lossless, so the quality value 90 has no effect on the output.
						   newBMap.compress(Bitmap.CompressFormat.PNG, 90, out);
						   out.flush();
					   } finally {
						   out.close();
					   }
					   
					   z = true;
				   }
               }
			   
		   } catch (FileNotFoundException fnfE) {
		          Utility.l("e", " === Utility.createTempImg(): fnfE=" + fnfE);
			   
		   } catch (IOException ioeE) {
		          Utility.l("e", " === Utility.createTempImg(): ioeE=" + ioeE);
			   
		   } catch (Exception e) {
		          Utility.l("e", " === Utility.createTempImg(): e=" + e);
		   }
		   
		   return z;
	   }
	   

		   
	   /**
	    * Removes the single file written by createTempImg. delete() returns false if it is already
	    * gone, and that result is logged.
	    */
	   public static void deleteTempImg() {
			   
		   try {
			       File tempFile = new File(MRW_DIR_TEMP_SIGNATURE + SLASH + "test.png");
			       boolean deleted = tempFile.delete();
			       
			       Utility.l("i", " === Utility.deleteTempImg(): deleted=" + deleted);
			       
		   } catch (Exception allSignEx) {
		       Utility.l("e", " === Utility.deleteTempImg(): e=" + allSignEx);
		   }
		   
	   }

		   
		   // ===================
		   // === SDCard Part ===
		   // ===================
		   
		   
		   // === Check SDCard && Create if needed Files
		   public static boolean checkSDCard(){
			   
			   // Returns true whenever external storage is mounted, because mkdirs results are not
			   // checked. Only the base, imports and images folders are created here; signatures,
			   // temp, documents and backups are created elsewhere or not at all.
			   boolean z = false;
			   
			   try{
				   
				   if(Environment.getExternalStorageState().
						   equals(android.os.Environment.MEDIA_MOUNTED))
				   {

					   File MRW_FILE_PATH 		= new File(MRW_DIR);
					   File MRW_FILE_IMPORTS 	= new File(MRW_DIR_IMPORTS);
					   File MRW_FILE_IMAGES 	= new File(MRW_DIR_IMAGES);
					   
					   if (!MRW_FILE_PATH.exists()) {
						   MRW_FILE_PATH.mkdirs();
					   }

					   if (!MRW_FILE_IMPORTS.exists()) {
						   MRW_FILE_IMPORTS.mkdirs();
					   }
					   
					   if (!MRW_FILE_IMAGES.exists()) {
						   MRW_FILE_IMAGES.mkdirs();
					   }
					   
					   // Reached only when the storage state is MEDIA_MOUNTED. Read-only or
					   // missing storage leaves the result false.
					   z = true;

				   }
			   } catch (Exception e) {
	    		   l("e", "=== Utility.checkSDCard(): " +
	    		   		"Detected error with SD card e=" + e);
			   }
			   
			   return z;
		   }

		   
		   
		   /**
		    * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainMenu in the
		    * task, so MainMenu comes back to the top instead of being stacked again.
		    */
		   public static void goHome(Context ctx) {
			   
			  Intent i = new Intent(ctx, MainMenu.class);
			  
			  i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			  ctx.startActivity(i);
		   }

		   
		   /**
		    * From any other screen, it clears back to MainMenu with an "exit" extra equal to
		    * LOGOUT_PROCESS (100). When ctx is already MainMenu, it casts it to Activity and
		    * finishes it.
		    */
		   public static void logout(Context ctx) {
			   
			   if ( !(ctx instanceof MainMenu) ) {
				  Intent intent = new Intent(ctx, MainMenu.class);
					
				  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				  
				  Bundle bundle = new Bundle();					
				  bundle.putInt("exit", LOGOUT_PROCESS);

				  intent.putExtras(bundle);

				  ctx.startActivity(intent);

				} else {
					((Activity) ctx).finish();
				}
		   }
		   
		   /**
		    * Always returns false.
		    */
		   public static boolean DemoExpired() {
			   
			   boolean expired = false;
				
				return expired;
			   
		   }
		   


		   /**
		    * Builds "MM-dd-yyyy" for one month from today, the format appExpired parses. On an
		    * exception it falls back to today's date in the same format through
		    * date_Screen_Format.
		    */
		   public static String TrialExpirationDay() {
			   
			   String expDate = date_Screen_Format();
			   
				try {
					final Calendar todayDate = Calendar.getInstance();
					// Calendar clamps to the end of a shorter month, so a 31st followed by a
					// 30-day month gives the 30th.
					todayDate.add(Calendar.MONTH, 1);
					
	
					int mm = todayDate.get(Calendar.MONTH);
					int dd = todayDate.get(Calendar.DAY_OF_MONTH);
					int yy = todayDate.get(Calendar.YEAR);
	
					// Calendar.MONTH counts from 0, so one is added to print 1 to 12.
					mm++;
					
					String mmS, ddS;
					
					if (mm < 10) mmS = 0 + "" + mm; 
					else 		 mmS =      "" + mm;
	
	
					if (dd < 10) ddS = 0 + "" + dd; 
					else 		 ddS =      "" + dd;
	
					expDate = mmS + "-" + ddS + "-" + yy;
					
				
				} catch (Exception e) {
					l("e", "If error - expired today e=" + e);
				}
			   
			   return expDate;
		   }
		   
		   
		   /**
		    * Reads "MM-dd-yyyy" by fixed positions: month from characters 0-1, day from 3-4 and
		    * year from 6 onward. It returns true once now is after that date. null or malformed
		    * text is caught and treated as not expired.
		    */
		   public static boolean appExpired(String expDateS) {
			   
			   boolean z = false;
			   
				try {
					
					// The month is read 1-based, so one is taken off to match Calendar's 0-based
					// months.
					String wrk = expDateS.substring(0, 2);
					int mMonth1 = Integer.valueOf(wrk);
					mMonth1--;
					
					int mDay1   = Integer.valueOf(expDateS.substring(3, 5));
					int mYear1  = Integer.valueOf(expDateS.substring(6));
					
					
				final Calendar expDate = Calendar.getInstance();
					// set(y, m, d) changes only the date fields and leaves the time of day from
					// getInstance(), so the comparison below is made at that time of day.
					expDate.set(mYear1, mMonth1, mDay1);
					
				final Calendar todayDate = Calendar.getInstance();

				      if(todayDate.after(expDate)){ z = true; }
				
				} catch (Exception e) {
					l("e", "If error - expired today e=" + e);
					
				}
				
				return z;
		   }
		   
		   
		   
		   
		   /**
		    * Colors tabs only when the selected tab changes; no colors are set until then. On each
		    * change every tab is reset to light gray with a black title, and then the current tab
		    * gets a #0000AA background with a white title.
		    */
		   public static void colorTabs(TabHost tabHost)
		   {
			   final TabHost TABS = tabHost;
		 
			   TABS.setOnTabChangedListener(new TabHost.OnTabChangeListener(){
		    	 @Override   
		    	 public void onTabChanged(String tabId) { 
		    		 
		    		 // All tabs are reset first, so the previously selected tab loses its
		    		 // highlight before the new one is painted.
		    		 for(int i=0;i<TABS.getTabWidget().getChildCount();i++) 
		    		 { 
		    			 TABS.getTabWidget().getChildAt(i).setBackgroundColor(Color.LTGRAY); 
		    			 TextView tv = (TextView) TABS.getTabWidget().getChildAt(i).findViewById(android.R.id.title); //Unselected Tabs
		    			 tv.setTextColor(Color.parseColor("#000000"));
		    		 } 
		    		 
				     int selectedChild = TABS.getCurrentTab();
				     
				     TABS.getTabWidget().getChildAt(selectedChild).setBackgroundColor(Color.parseColor("#0000AA")); // selected
				     
				     TextView tv = (TextView) TABS.getTabWidget().getChildAt(selectedChild).findViewById(android.R.id.title); //for Selected Tab
				     tv.setTextColor(Color.parseColor("#ffffff"));
				     
		    	 }
	    	 });
		 	}

		   

		   
			/**
			 * Returns today as eight digits in year, month, day order, using the shared
			 * DATE_FORMAT.
			 */
			public static String todayDate_YYYYMMDD() {
				
				String todayS = DATE_FORMAT.format(new Date());
				
				return todayS;
				
			}
	   

	 
 }
