/*
 * Shared constants and static helpers for the app's screens. They cover version and
 * invoice-template codes, store queries and sdcard paths, date formats, number parsing and
 * formatting, screen sizing, keyboard suppression, and navigation back to MainMenu. The signature
 * helpers work on files named order number plus "_S.txt" in the signatures folder:
 * doesSignatureExists checks the first line, createTempImg decodes it into the temp PNG that
 * MRW_TEMP_SIGNATURE names, and deleteTempImg removes that PNG. HideKeybord keeps the last
 * EditText it was given in the shared static field editText.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.iharder.Base64;

public class Utility {

	// C O M M O N   C O N S T A N T A N T S
	// -------------------------------------
//	****+++  VERSOIN_INVOICE    50 = full version
//	****+++  VERSOIN_INVOICE_3x 51 = full version, 3x
//	****+++  VERSOIN_TRIAL      1  = trial
//	****+++  VERSOIN_TRIAL_3x   2  = trial, 3x
//
//	****+++  different invoice type are: English(0), Spanish(1), English Service(2). Spanish Service(3)
//
	public final static int VERSOIN_INVOICE = 50;
	public final static int VERSOIN_INVOICE_3x = 51;

	public final static int VERSOIN_TRIAL = 1;
	public final static int VERSOIN_TRIAL_3x = 2;
	
	public final static int TRIAL_MAX_ORDERS = 50;
	
// *******   INVOICE LANGUAGE TEMPLATES *************************//
	  public final static int TEMPLATE_SALE_EN = 0    ; // --->   PRODUCT English//
	  public final static int TEMPLATE_SALE_SP = 1    ; // --->   PRODUCT Spanish//

	  public final static int TEMPLATE_SERVICE_EN = 2 ; // --->   SERVICE English//
	  public final static int TEMPLATE_SERVICE_SP = 3 ; // --->   SERVICE Spanish//
	
//
//*********** Currency *****************
//
	public final static String CURRENCY_SYMBOL_BY_DEFAULT = "$"; // $   --------> Currency


	/**
	 * Search queries in the "q=pname:" form. Each MARKET_* prefix below ends in "?", so a query
	 * can be appended straight after it.
	 */
	public final static String APP_ZXING = "q=pname:com.google.zxing.client.android"; // --> ZXing Bar Code
	public final static String APP_MRW = "q=pname:mrw.com.roadwarierbase";
	public final static String APP_MRW_3x = "q=pname:mrw.com.mrwTrial3x";

	public final static String FILE_MANAGER = "q=file+manager+free"; // --> sdCard Explorer
	
	public final static String NEW_ORDER_PROCESS = "NEW ORDER PROCESS";
	public final static String CATALOG_PROCESS = "CATALOG PROCESS";
	public final static String PRODUCT_LIST_PROCESS = "PRODUCT LIST PROCESS";
	
	public final static int LOGOUT_PROCESS = 100;

	public final static String DISCOUNT = "Discount";
	public final static String EMAIL_SEND_SUCCESS = "E-Mail Successfully Send";
	public final static String EMAIL_SEND_FAIL    = "E-Mail Send Fail";
	public final static String EMAIL_SUBJECT_DEFAULT = "MRW Doc";
	
	public final static String ENCRYPT = "Encrypt"; 
	

	public final static String MARKET_GOOGLE = "market://search?"; 
	public final static String MARKET_AMAZON = "http://www.amazon.com/gp/mas/dl/android?"; 
	/**
	 * Same prefix string as MARKET_GOOGLE.
	 */
	public final static String MARKET_CISCO = "market://search?"; 


	// O T H E R   C O N S T A N T A N T S
	//------------------------------------

	  public final static String MRW_DIR_EXTENTION1 = "/sdcard/MobileRoadWarrior/";
	  public final static String MRW_DIR_SIGNATURE = "/sdcard/MobileRoadWarrior/signatures/";
	  public final static String MRW_DIR_IMPORTS = "/sdcard/MobileRoadWarrior/imports/";
	  
	  public final static String MRW_TEMP_SIGNATURE = "file:///mnt/sdcard/MobileRoadWarrior/temp/test.png"; // signature preview out temp file

	  public final static String TEMP_DOC = "tempDoc.html";


	/**
	 * The two subfolder names below begin with "/", so each can be appended straight to this base,
	 * giving "/sdcard/MobileRoadWarrior/backups".
	 */
	public  final static String EXPORT_FILES_DIR = "/sdcard/MobileRoadWarrior";

	/**
	 * Overwritten by every HideKeybord call, so it holds only the most recent field passed in.
	 */
	public static EditText editText;

	public  final static String EXPORT_BACKUP_FILE_DIR = "/backups";
	public  final static String EXPORT_DOCUMENT_FILE_DIR = "/documents";

    
	/**
	 * These formatters use the default locale, so markers such as AM/PM ("a") follow the device
	 * language.
	 */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");
	/**
	 * "SS" pads milliseconds to at least two digits but prints up to three, so these stamps are 16
	 * or 17 characters long.
	 */
	public static final SimpleDateFormat TIME_STAMP_FORMAT = new SimpleDateFormat("yyyyMMddHHmmssSS");
	public static final SimpleDateFormat DATE_TIME_MIN_FORMAT = new SimpleDateFormat("yyyyMMddHHmm");
	public static final SimpleDateFormat DATE_TIME_MIN_AM_FORMAT = new SimpleDateFormat("yyyyMMddhhmma");
	public static final SimpleDateFormat DATE_TIME_MIN_AM_FORMAT2 = new SimpleDateFormat("MM_dd_yyyy__hh_mma");
	
	public static final SimpleDateFormat TIME_24HR_MIN_FORMAT = new SimpleDateFormat("HHmm");
	
	public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy_MM_dd___HH_mm");
	
	public static final SimpleDateFormat DATE_TIME_SCREEN = new SimpleDateFormat("MM-dd-yyyy  HH:mm");
	public static final SimpleDateFormat DATE_SCREEN = new SimpleDateFormat("MM-dd-yyyy");
	public static final SimpleDateFormat DATE_YMD = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat TIME_SCREEN = new SimpleDateFormat("hh:mmaa");

	/**
	 * An instance field, unlike the static members around it, so it exists only on a Utility
	 * object.
	 */
	String[] currencySymbols = {"$", "\u20ac", "\u00a3", "\u00a5", "CAD", "INR", "ILS", "kr", "KRW", "NT$", "R", "Rp"};

	
	// C O D E

	public static boolean DemoExpired()
	{
		// Returns false on every call.
		return false;
	}
	
	  public static String todayDate_YYYYMMDD() {
		  String todayS = DATE_FORMAT.format(new Date());
		  return todayS;
	  }
	  
	  public static String myTimestamp()
	  {
		  return TIME_STAMP_FORMAT.format(new Date());
	  }	  
	  
	  
	  public static String myTimestampUpToMin()
	  {
		  return DATE_TIME_MIN_FORMAT.format(new Date());
	  }	  
	  
	  public static String myTimestampUpToMinAaPm()
	  {
		  return DATE_TIME_MIN_AM_FORMAT.format(new Date());
	  }
	  
	  public static String myTimestampUpToMinAaPm2()
	  {
		  return DATE_TIME_MIN_AM_FORMAT2.format(new Date());
	  }	  

	  public static String curr_Time()
	  {
		  return TIME_SCREEN.format(new Date());
	  }	  
	  public static String date_time()
	  {
		  return DATE_TIME_FORMAT.format(new Date());
	  }
	  public static String todayYMD()
	  {
		  return DATE_YMD.format(new Date());
	  }

	  public static String date_Screen_Format()
	  {
		  return DATE_SCREEN.format(new Date());
	  }
	  

	  /**
	   * Reads an "MM-dd-yyyy" string and rewrites it in the device locale's default date style.
	   * Text that fails to parse, including null, comes back as given.
	   */
	  public static String date_Screen_Format_Locale(String dateString)
	  {
		  String s;
		  
		  try {
			  Date d_date = DATE_SCREEN.parse(dateString);
			  
			  DateFormat df = DateFormat.getDateInstance(); 
			  
			  s = df.format(d_date);
			  		  
			  
		  } catch (Exception e) {
			  
			  s = dateString;
			  
		  }
		  
		  return s;
		  
	  }
	  

	  /**
	   * The pattern gives at least one integer digit, exactly two decimals and no grouping: ("$",
	   * 1234.5) gives "$1234.50". The decimal separator follows the default locale, and amt must
	   * be a Number or format throws.
	   */
	  public static String CurrencyFormatter(String currency, Object amt)
	  {
		  NumberFormat formatter = new DecimalFormat("##########0.00");
		  String s=formatter.format(amt);
		  
		  return currency + s;
		  
	  }
	  
	  /**
	   * Locale.US symbols force a "." separator, which Double.valueOf can parse: 3.14159 formats
	   * as "3.14" and returns 3.14.
	   */
	  public static double roundTwoDecimals(double value) 
	  {
		  DecimalFormat twoDForm = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
		  return Double.valueOf(twoDForm.format(value));
	  }

	/**
	 * Strict parse that returns Double.MIN_VALUE, the smallest positive double, on any rejected
	 * input. Callers must test for that value, not for zero.
	 */
	public static double StringToDouble(String myStr) {
		double d;
		String newMyString = "";
		int nbrOfDecPoints = 0;

		if (myStr == null)
			return Double.MIN_VALUE;

		try {
// ------- allow only digits and comma (and one point for decimals)
			int myStrL = myStr.length();
			boolean isDigit;

			// Commas are dropped, at most one "." is kept, and any other character rejects the
			// input. "1,234.50" becomes "1234.50", while "-5" and "1.2.3" return MIN_VALUE.
			for (int i = 0; i < myStrL; i++) {
				char c = myStr.charAt(i);
				if (c == ',')
					continue;
				if (c == '.') {
					if (nbrOfDecPoints != 0)
						return Double.MIN_VALUE;
					newMyString += c;
					nbrOfDecPoints++;
				} else {
					isDigit = Character.isDigit(c);
					if (isDigit == false)
						return Double.MIN_VALUE;
					newMyString += c;
				}
			} // End For
			// An empty or comma-only input leaves newMyString as "", which throws here and is
			// caught below as MIN_VALUE.
			d = Double.valueOf(newMyString);
		} catch (Exception e) {
			l("e", " === Utility.StringToDouble(): myStr=" + myStr + ", e="
					+ e.getMessage());
			return Double.MIN_VALUE;
		}
		return d;
	}

	  /**
	   * Splits minutes into hours and zero-padded minutes: 125 gives "2:05" and 600 gives "10:00".
	   * Zero or negative input gives "00:00".
	   */
	  public static String ConvertMinToHrMin(long min) {
	    	String outHrMin="00:00";
	    	if (min>0)
	    	{
	    		long h = min/60;
	    		long m = min%60;
	    		
	    		outHrMin = h + ":";
	    		if (m < 10)
	    		{
	    			outHrMin = outHrMin + "0" + m;
	    		}
	    		else
	    		{
	    			outHrMin = outHrMin + m;
	    		}
	    	}
	    	return outHrMin;
	    }	


	    /**
	     * Fills the metrics from the activity's default display, so the sizes below are raw
	     * pixels.
	     */
	    public static DisplayMetrics MyScreenSize(Activity activity)
	    {
			DisplayMetrics dm = new DisplayMetrics();
		    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		    return dm;
		    
	    }
	    
	    public static int ScreenWidth(Activity activity)
	    {
			DisplayMetrics dm = MyScreenSize(activity);
		    int screenWidth = dm.widthPixels;
		    return screenWidth;
	    }
	    
	    public static int ScreenHeight(Activity activity)
	    {
			DisplayMetrics dm = MyScreenSize(activity);
		    int screenHeight = dm.heightPixels;
		    return screenHeight;
	    }
	    
	    /**
	     * Full screen height in pixels less a fixed 32; the WithImg variant below subtracts 105
	     * instead.
	     */
	    public static int ObjectEditHeight_NoImg(Activity activity)
	    {
			int screenHeight = ScreenHeight(activity);
			int myHeight =  screenHeight - 32;
			
			return myHeight;
		    
	    }
	    	    
	    public static int ObjectEditHeight_WithImg(Activity activity)
	    {
			int screenHeight = ScreenHeight(activity);
			int myHeight =  screenHeight - 105; 
			
			return myHeight;
		    
	    }	    
	    

		/**
		 * TYPE_NULL keeps the field from taking typed input until it is touched. The same field is
		 * also stored in the static editText.
		 */
		public static EditText HideKeybord(EditText et) {

			editText = et;
			editText.setInputType(android.text.InputType.TYPE_NULL);

			editText
					.setOnTouchListener(new android.view.View.OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {

							// switch to text input so the touch is handled
							((EditText) v).setInputType(android.text.InputType.TYPE_CLASS_TEXT);
							((EditText) v).onTouchEvent(event);
							
							// Returning true consumes the touch, after it has been forwarded by
							// hand to the field once it is switched to text input.
							return true;
						}
					});

			return editText;

		}	    
		
	    
	    
		  /**
		   * Lenient parse: strips "$" and commas, turns double quotes into spaces, then trims.
		   * "$1,234.50" gives 1234.5. Null or unparsable text gives 0 rather than an error.
		   */
		  public static double ConvertStringToDouble(String wrkS)
		  {
			  double wrkD;
			  
			  if ( wrkS == null)
			  {wrkD = 0d; }
				else
				{
					wrkS = wrkS.replace("$", "");
					wrkS = wrkS.replace(",", "");
					wrkS = wrkS.replace('"',' ');
					wrkS = wrkS.trim();
					
					try{
						wrkD = Double.valueOf(wrkS);
					}
					catch (NumberFormatException e)
					{
						wrkD = 0d;
						l("e", "=== Utility()."+"ConvertStringToDouble: NumberFormatException: wrkS=" + wrkS + ", will use wrkD = 0;");
					}
					
				}
			  
			  return wrkD;
		  }
		  
		  
		  
		/**
		 * Removes every occurrence of a non-empty currency text first, then falls through to the
		 * lenient parse, so "€12" with currency "€" gives 12.
		 */
		public static double ConvertStringToDouble(String wrkS, String currency)
		{
			if (wrkS != null && currency != null && currency.length() > 0) {
				wrkS = wrkS.replace(currency, "");
			}
			return ConvertStringToDouble(wrkS);
		}

		/**
		 * As ConvertStringToDouble(String, String), rounded to cents.
		 */
		public static double ConvertStringToDoubleWRound(String wrkS, String currency)
		{
			return roundDoubleCurr(ConvertStringToDouble(wrkS, currency));
		}

		/**
		 * Scales to cents and rounds with Math.round, which rounds halves toward positive
		 * infinity: 3.456 gives 3.46.
		 */
		public static double roundDoubleCurr(double wrkD)
		{
			return Math.round(wrkD * 100) / 100.0;
		}

		/**
		 * The amount text of a return document, made negative: "$12.50" gives "-$12.50". Blank
		 * text and text that is already negative come back unchanged.
		 */
		public static String makeAmt_Negative(String amt)
		{
			if (amt == null || amt.trim().length() == 0 || amt.trim().startsWith("-")) {
				return amt;
			}
			return "-" + amt.trim();
		}

		/**
		 * Back to the main menu: CLEAR_TOP finishes every screen above it.
		 */
		public static void goHome(Context ctx) {
			Intent i = new Intent(ctx, MainMenu.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ctx.startActivity(i);
		}

		/**
		 * Inside MainMenu the activity just finishes. Elsewhere MainMenu is brought forward
		 * with "exit" set to LOGOUT_PROCESS.
		 */
		public static void logout(Context ctx) {
			if (ctx instanceof MainMenu) {
				((Activity) ctx).finish();
			} else {
				Intent intent = new Intent(ctx, MainMenu.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Bundle bundle = new Bundle();
				bundle.putInt("exit", LOGOUT_PROCESS);
				intent.putExtras(bundle);
				ctx.startActivity(intent);
			}
		}

		  /**
		   * Maps the three payment names Cash, Check and Credit Card to Spanish regardless of
		   * language. Any other text, and null, is returned unchanged.
		   */
		  public static String Translate(String language, String text)
		  {
			  if (text == null) return text;
			  
			  if ( text.equals("Cash"))
			  {
				  return "Dinero efectivo";
			  }
			  else if ( text.equals("Check"))
			  {
				  return "Cheque";
			  }
			  else if ( text.equals("Credit Card"))
			  {
				  return "Tarjeta de cr\u00e9dito";
			  }

			  return text;
				
		  }
		  
		  
		  //print text 
			public static void p(String msg)
			{
				System.out.println(msg);
				
			}

			//print text with log level
			
			public static void l(String lvl, String msg)
			{
				// The level is written directly in front of the message with no separator, to
				// standard output.
				System.out.println( lvl + msg);
				
			}	
			
			/**
			 * Builds the stored column name: upper-cases, turns a leading "_" into a space, trims,
			 * then prefixes "_". "name" gives "_NAME", "_abc " gives "_ABC", and null gives "_".
			 */
			public static String masageColName(String colName)
			{
				String wrkColName = colName;
				if(wrkColName == null)
					wrkColName = " ";
				wrkColName = wrkColName.toUpperCase();
				
				String firstChar = wrkColName.substring(0, 1);
				
				if ( firstChar != null && firstChar.equals("_") )
					wrkColName = wrkColName.replaceFirst("_", " ");
				
				wrkColName = wrkColName.trim();
				wrkColName = "_"+wrkColName;
				
				l("i","*** masageColName colName=" + colName + ", wrkColName=" + wrkColName   );

				return wrkColName;
			}		
			
			/**
			 * Reverses masageColName by dropping one leading "_": "_NAME" gives "NAME". Null or
			 * one-character input gives "", and names without "_" come back unchanged.
			 */
			public static String masageColNameBackward(String colName)
			{
				String firstChar;
				
				if ( colName == null   || colName.length() <=  1 )
					return ""; // error
				else
				{
					firstChar = colName.substring(0, 1);
					
					if ( firstChar != null && firstChar.equals("_") )
						return colName.substring(1);
	
				}
				
				return colName; // if no _
				
			}				
		    
			
			/**
			 * Copies in 1024-byte chunks until read returns -1. A read or write error goes to the caller.
			 * Neither stream is closed here, so the caller keeps ownership of both.
			 */
			public static void CopyStream(InputStream is, OutputStream os) throws IOException
		    {
		            final int buffer_size=1024;
		            byte[] bytes=new byte[buffer_size];
		            while(true)
		            {
		              int count=is.read(bytes, 0, buffer_size);
		              if(count==-1)
		                  break;
		              os.write(bytes, 0, count);
		            }
		    }			
			
			
			/**
			 * Deletes each entry directly in the signatures folder. File.delete does not remove a
			 * non-empty subfolder, and any exception is only logged.
			 */
			public static void deleteAllSignatures() {

				try {
	   		    	  File signatureFilePath = new File("/mnt/sdcard/MobileRoadWarrior/signatures//");
	   		    	  
	   		    	  if ( signatureFilePath.isDirectory())
	   		    	  {
	   		    		  String[] children = signatureFilePath.list();
	   		    		  for ( int i=0; i < children.length; i++)
	   		    		  {
		   		    		  new File( signatureFilePath, children[i]).delete();
	   		    		  }
	   		    	  }
	    			
				}
				catch (Exception e) {
					l("e", " === Utility.deleteAllSignatures(): e=" + e );
				}
				
			}	



			/**
			 * The deleted flag is false when no such file existed. The method reports nothing to
			 * the caller either way.
			 */
			public static void deleteSignature(String ordNbr) {
	
				try {
					
	   		    	  File signatureFile = new File("/mnt/sdcard/MobileRoadWarrior/signatures//" + ordNbr + "_S.txt");
	   		    	  boolean deleted = signatureFile.delete();
	   		    	  l("i", " === Utility.deleteSignature(): ordNbr=" + ordNbr + ", deleted=" + deleted);
	    			
				}
				catch (Exception e) {
					l("e", " === Utility.deleteSignature(): ordNbr=" + ordNbr + ", e=" + e );
				}
				
			}				

			
			/**
			 * True only when the order's signature file exists and its first line is non-empty. A
			 * missing signatures folder is created and the method returns false without looking
			 * further.
			 */
			public static boolean doesSignatureExists( String ordNbr) {

				boolean result = false;

				try
				{
					File signatureFilePath = new File(MRW_DIR_SIGNATURE);

					if ( signatureFilePath.exists())
					{}
					else
					{
						signatureFilePath.mkdirs();
						return result;   // false
					}						
					
	 			    //get ORDER SIGNATURE FILE and read it
					File f = new File("/mnt"+signatureFilePath+"/"+ordNbr+"_S.txt");

				    			    
					// The folder path loses its trailing slash in File, so order "123" opens
					// "/mnt/sdcard/MobileRoadWarrior/signatures/123_S.txt". A missing file lands
					// in the FileNotFoundException branch as false.
					FileInputStream fileIS = new FileInputStream(f);
					BufferedReader buf = new BufferedReader(new InputStreamReader(fileIS));
					String readString;
					try {
						readString = buf.readLine();
					} finally {
						buf.close();
					}
					
					if ( readString != null && readString.length() > 0)
					{
						result = true;
					}

				}
				
				catch (FileNotFoundException fnfe)
				{
					l("e", "=== Utility.doesSignatureExists: ordNbr=" + ordNbr + ", fnfe=" + fnfe);					        	
					result = false;
				}
				catch (IOException ioe)
				{
					l("e", "=== Utility.doesSignatureExists: ordNbr=" + ordNbr + ", ioe=" + ioe);
					result = false;
				}    				
				catch (Exception e)
				{
					l("e", "=== Utility.doesSignatureExists: ordNbr=" + ordNbr + ", e=" + e);
					result = false;
				} 							
				

				return result;  // true file exists
			}				

			
			/**
			 * Returns false without creating anything when the signatures folder is missing.
			 * Otherwise any error along the read, decrypt, decode and write chain is logged and
			 * gives false; result stays true only when the PNG is written.
			 */
			public static boolean createTempImg(String ordNbr) 
			{

					boolean result = true;

				try
				{
					File signatureFilePath = new File(MRW_DIR_SIGNATURE);

					if ( signatureFilePath.exists())
					{}
					else
					{
						return false; // file does not exist - do nothing
					}						
					
	 			    //get ORDER SIGNATURE FILE and read it
					File f = new File("/mnt"+signatureFilePath+"/"+ordNbr+"_S.txt");

				    			    
					FileInputStream fileIS = new FileInputStream(f);
					BufferedReader buf = new BufferedReader(new InputStreamReader(fileIS));
					String readString;
					try {
						readString = buf.readLine();
					} finally {
						buf.close();
					}
					
					// An empty file gives a null first line, which means there is no image to
					// build.
					if ( readString != null)
					{	
									String signString = null;
						  			
								    try {
								    	// A decryption error is only logged, and signString stays
								    	// null going into the Base64 step.
								    	signString = MyCrypt.decrypt("YOUR_ENCRYPTION_PASSWORD", readString); // the key Signature encrypts with
								    }
								    catch (Exception e) {
								    	l("e", " === Signature.checkIfSignExistsShow(): Decription: e=" + e);
							     		
								    }
								    
								    	        
						  			byte[] imageBytes = Base64.decode(signString);
									// decodeByteArray returns null for bytes it cannot read, and
									// the copy call then throws into the generic catch below,
									// giving false.
									Bitmap decodedBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
									// The copy is a mutable ARGB_8888 bitmap.
									Bitmap newBMap = decodedBitmap.copy(Bitmap.Config.ARGB_8888, true);


							  	      File tempDir = new File("/sdcard/MobileRoadWarrior/temp/");
							  	      if ( tempDir.exists())
							  	      {}
							  	      else
							  	      {
							  	    	 tempDir.mkdirs();
							  	      }
							  	      
							  	      
					                  // This is the same file MRW_TEMP_SIGNATURE and deleteTempImg
					                  // point at, so each call replaces the previous preview. PNG
					                  // is lossless and ignores the quality value of 90.
					                  FileOutputStream out = new FileOutputStream(new File ("/mnt/sdcard/MobileRoadWarrior/temp/test.png"));
					                  try {
					                	  newBMap.compress(Bitmap.CompressFormat.PNG, 90, out);
					                	  out.flush();
					                  } finally {
					                	  out.close();
					                  }
							
					}
					else
					{
						result = false;
					}

				}
				
				catch (FileNotFoundException fnfE)
				{
					l("e", " === Utility.createTempImg(): fnfE=" + fnfE );	
					result = false;					
				}
				catch (IOException ioeE)
				{
					l("e", " === Utility.createTempImg(): ioeE=" + ioeE );
					result = false;					
				}
				catch (Exception e)
				{
					l("e", " === Utility.createTempImg(): e=" + e );
					result = false;					
				}
				
				return result;
	
			}				

			

			public static void deleteTempImg() {

				try {
					
	   		    	  File tempFile = new File("/mnt/sdcard/MobileRoadWarrior/temp/test.png");
	   		    	  boolean deleted = tempFile.delete();
	   		    	  l("i", " === Utility.deleteTempImg(): deleted=" + deleted);
	    			
				}
				catch (Exception e) {
					l("e", " === Utility.deleteTempImg(): e=" + e );
				}
				
			}				
			
			
			public static boolean checkSDCard() {
				
				boolean result = false;
				
				File MRW_FILE_PATH;
				File MRW_FILE_IMPORTS;
				
				try {
					// Works only when external storage reports MEDIA_MOUNTED.
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
					{
						MRW_FILE_PATH = new File(Utility.MRW_DIR_EXTENTION1);
						MRW_FILE_IMPORTS = new File(Utility.MRW_DIR_IMPORTS);
						
						if ( MRW_FILE_PATH.exists())
							{}
						else
						  {
							MRW_FILE_PATH.mkdirs();
						  } // End Else
						
						if ( MRW_FILE_IMPORTS.exists())
						{}
					else
					  {
						MRW_FILE_IMPORTS.mkdirs();
					  } // End Else

						
						// The mkdirs results are not checked, so true means only that storage was
						// mounted.
						result = true;   //   SD was found
					}
					else
					{
					 result =  false;   //   SD not found
					} // End Else
				} 
				catch (Exception e)
				{
					l("e", "=== Utility.checkSDCard(): Detected error with SD card e=" + e  );
				} // End Catch
				
				return result;
				
			}			
		    
			

}
