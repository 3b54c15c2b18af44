package mrw.com.roadwarrior;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

// Application settings kept as rows (attribute / value) in the MASTER table.
public class MainDbAdapter {
    /**
     * Setters only run an UPDATE, which changes no row when the attribute is missing, so a setting
     * written before its getter has ever run is lost. The getters insert the missing row with a
     * default, after which setters take effect.
     */
    private SQLiteDatabase mMainDb;

    public void setLoginOption(String loginOpt) {
        // The check ignores case, so "y" is stored as lower-case "y"; anything else, including
        // null, is stored as "N".
        if (loginOpt == null || (!loginOpt.equalsIgnoreCase("Y") && !loginOpt.equalsIgnoreCase("N")) ) {
            Utility.l("i", "=== MainDbAdapter.setLoginOption(): " + "entered loginOpt=" + loginOpt + ", by default will be N");
            loginOpt = "N";
        } else {
            Utility.l("i", "=== MainDbAdapter.setLoginOption(): " + loginOpt);
        }
        ContentValues args = new ContentValues();
        args.put("value", loginOpt);
        mMainDb.update("MASTER", args, "attribute= 'LOGIN_OPTION'", null);
    }
	
    public void setLoginPwd(String loginPwd) {
    	String encriptedLogin = null;
    	// A null or blank password, or a failed encryption, stores NULL in the value column rather
    	// than leaving the old value.
    	if (loginPwd != null && !loginPwd.trim().equals("")) {
    		try {
    			encriptedLogin = MyCrypt.encrypt("CRYPTO_KEY_PLACEHOLDER", loginPwd);
    		} catch (Exception e) {
    			encriptedLogin = null;
                Utility.l("e", " === MainDbAdapter.setLoginPwd(): loginPwd, e=" + e);
    		}
    	}
    	ContentValues args = new ContentValues();
        args.put("value", encriptedLogin);		// Crypto
        mMainDb.update("MASTER", args, "attribute= 'LOGIN_PWD'", null);
    }
    
    public String getLoginPwd() {
        String loginPwd= "";
        Cursor loginCursor = fetchCustomAttr("LOGIN_PWD");
        if (loginCursor == null) {
            Utility.l("e","=== MainDbAdapter.getLoginPwd(): === ERROR === loginPwd is NULL on : Use DefaultPwd as default");
        } else {
            if (loginCursor.getCount() > 0) {
                String encriptedLogin = loginCursor.getString(loginCursor.getColumnIndexOrThrow("value"));
                if (encriptedLogin != null && !encriptedLogin.trim().equals("")) {
                    try {
                        // The result is trimmed and upper-cased, so callers comparing a typed
                        // password must normalise it the same way. An empty string comes back on a
                        // null cursor, a missing row, a blank stored value or a decrypt failure.
                        loginPwd = MyCrypt.decrypt("CRYPTO_KEY_PLACEHOLDER", encriptedLogin).trim().toUpperCase();
                    } catch (Exception e) {
                        Utility.l("e", " === MainDbAdapter.getLoginPwd(): Decription: e=" + e);
                    }
                }
            } else {
                // A missing row is created here but this call still returns an empty string. The
                // inserted value is stored as written and is not encrypted.
                try {
                    String now = Utility.myTimestamp();
                    // The timestamp is joined into the SQL without quotes, so
                    // Utility.myTimestamp() must return a form SQLite accepts as a bare literal,
                    // such as a plain number.
                    Utility.l("i",  " === MainDbAdapter.getLoginPwd():  CUST_DATABASE_INIT_LOGIN_PWD= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('LOGIN_PWD', 'MCOM', ' ', "
                            + now + " );");
                    mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('LOGIN_PWD', 'MCOM', ' ', "
                                    + now + " );");
                } catch (Exception e) {
                    Utility.l("e", " === MainDbAdapter.getLoginPwd(): Update DB: e=" + e);
                }
            }
            // The cursor is closed on both branches; nothing is returned from inside them.
            loginCursor.close();
        }

        return loginPwd;
    }
    
    /**
     * Built once when the class loads, so the date is the load day, not the day of the call. It
     * ends after the description field; callers append the timestamp and " );" to close the
     * statement.
     */
    private static final String MASTER_DATABASE_INIT_LOGIN_INFO = " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('LOGIN_INFO', '"
            + Utility.todayDate_YYYYMMDD() + "', ' ', ";
    public void setLoginInfo(String loginInfo) {
    	String encriptedLogin = null;
    	if (loginInfo != null && !loginInfo.trim().equals("")) {
    		try {
    			encriptedLogin = MyCrypt.encrypt("CRYPTO_KEY_PLACEHOLDER", loginInfo);
    		} catch (Exception e) {
    			encriptedLogin = null;
        		Utility.l("e", " === MainDbAdapter.setLoginInfo(): loginInfo, e=" + e);
    		}
    	}
    	ContentValues args = new ContentValues();
        args.put("value", encriptedLogin);
        mMainDb.update("MASTER", args, "attribute= 'LOGIN_INFO'", null);
    }
    public String getLoginInfo() {
        String loginInfo= "";
        Cursor loginCursor = fetchCustomAttr("LOGIN_INFO");
        if (loginCursor == null) {
        	Utility.l("e","=== MainDbAdapter.getLoginInfo(): === ERROR === V is NULL on : Use DefaultPwd as default");
        } else {
            if (loginCursor.getCount() > 0) {
                String encriptedLogin = loginCursor.getString(loginCursor.getColumnIndexOrThrow("value"));
                if (encriptedLogin != null && !encriptedLogin.trim().equals("")) {
                    try {
                        loginInfo = MyCrypt.decrypt("CRYPTO_KEY_PLACEHOLDER", encriptedLogin).trim().toUpperCase();
                    } catch (Exception e) {
                        Utility.l("e", " === MainDbAdapter.getLoginInfo(): Decription: e=" + e);
                    }
                }
            } else {
                // The inserted LOGIN_INFO value is the plain YYYYMMDD date from
                // MASTER_DATABASE_INIT_LOGIN_INFO, not an encrypted one; this call returns an
                // empty string.
                try {
                    String now = Utility.myTimestamp();
                    Utility.l("i",  " === MainDbAdapter.getLoginInfo():  CUST_DATABASE_INIT_LOGIN_INFO="
                            + MASTER_DATABASE_INIT_LOGIN_INFO  + now + " );");
                    mMainDb.execSQL(MASTER_DATABASE_INIT_LOGIN_INFO + now + " );");
                } catch (Exception e) {
                    Utility.l("e", " === MainDbAdapter.getLoginInfo(): Update DB: e=" + e);
                }
            }
            loginCursor.close();
        }
        return loginInfo;
    }
    
    // Returns the stored value as is, without decrypting it
    public String getLoginPwdEncrypted() {
        String loginPwd= "";
        Cursor loginCursor = fetchCustomAttr("LOGIN_PWD");
        if (loginCursor == null) {
        	Utility.l("e","=== MainDbAdapter.getLoginPwd(): === ERROR === loginPwd is NULL on : Use DefaultPwd as default");
        } else {
            if (loginCursor.getCount() > 0) {
                String encriptedLogin = loginCursor.getString(loginCursor.getColumnIndexOrThrow("value"));
                // Returned exactly as stored, so this may be null if the column holds NULL (for
                // example after setLoginPwd with a blank password).
                loginPwd = encriptedLogin; 
            } else {
                try {
                    String now = Utility.myTimestamp();
                    Utility.l("i",  " === MainDbAdapter.getLoginPwd():  CUST_DATABASE_INIT_LOGIN_PWD= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('LOGIN_PWD', 'MCOM', ' ', "
                            + now + " );");
                    mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('LOGIN_PWD', 'MCOM', ' ', "
                                    + now + " );");
                } catch (Exception e) {
                    Utility.l("e", " === MainDbAdapter.getLoginPwd(): Update DB: e=" + e);
                }
            }
            loginCursor.close();
        }

        return loginPwd;
    }

    public String getVendorOption() {
		String vendorOpt = "Y";
        Cursor vendorCursor = fetchCustomAttr("USE_VENDOR");
        if (vendorCursor == null) {
        	Utility.l("e","=== MainDbAdapter.getVendorOption(): === ERROR === vendorCursor is NULL on : Use Yes as default");
        } else {
            if (vendorCursor.getCount() > 0) {
                vendorOpt = vendorCursor.getString(vendorCursor.getColumnIndexOrThrow("value"));
	            if (vendorOpt == null) {
	                Utility.l("e", "=== MainDbAdapter.getVendorOption(): === ERROR === invalid vendorOpt=" + vendorOpt + "; Use Yes as default");
                    vendorOpt = "Y";
	            } else {
	                // Trimmed and upper-cased first, so " y " reads as "Y". A value other than Y
	                // or N is only logged and is returned as is, e.g. "X".
	                vendorOpt = vendorOpt.trim().toUpperCase();
	    			if (!vendorOpt.equalsIgnoreCase("Y") && !vendorOpt.equalsIgnoreCase("N")) {
	                    Utility.l("e", "=== MainDbAdapter.getVendorOption(): === ERROR === invalid vendorOpt=" + vendorOpt + "; Use Yes as default");
	    			}
	            }
            } else {
                // This insert has no try/catch, unlike the login getters, so an SQL error here
                // propagates to the caller.
                String now = Utility.myTimestamp();
                Utility.l("i",  " === MainDbAdapter.getVendorOption():  CUST_DATABASE_INIT_USE_VENDOR= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('USE_VENDOR', 'Y', ' ', "
                        + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('USE_VENDOR', 'Y', ' ', "
                                + now + " );");
            }
            vendorCursor.close();
        }

        return vendorOpt;
    }
	
    public void setVendorOption(String vendorOpt) {
        // Null or anything other than Y or N, in any case, is stored as "Y".
        if (vendorOpt == null || (!vendorOpt.equalsIgnoreCase("Y") && !vendorOpt.equalsIgnoreCase("N")) ) {
            Utility.l("i", "=== MainDbAdapter.setVendorOption(): " + "entered vendorOpt=" + vendorOpt + ", by default will be Y" );
            vendorOpt = "Y";
        } else {
            Utility.l("i", "=== MainDbAdapter.setVendorOption(): " + vendorOpt);
        }
        ContentValues args = new ContentValues();
        args.put("value", vendorOpt);
        mMainDb.update("MASTER", args, "attribute= 'USE_VENDOR'", null);
    }

    public String getEmailOption() {
		String emailOpt = "Y";
        // The attribute key contains a space; setEmailOption must use the identical string "SEND
        // EMAIL".
        Cursor emailCursor = fetchCustomAttr("SEND EMAIL");
        if (emailCursor == null) {
        	Utility.l("e","=== MainDbAdapter.getEmailOption(): === ERROR === emailCursor is NULL on : Use Yes as default");
        } else {
            if (emailCursor.getCount() > 0) {
                emailOpt = emailCursor.getString(emailCursor.getColumnIndexOrThrow("value"));
	            if (emailOpt == null) {
	                Utility.l("e", "=== MainDbAdapter.getEmailOption(): === ERROR === invalid emailOpt=" + emailOpt + "; Use Yes as default");
                    emailOpt = "Y";
	            } else {
	                emailOpt = emailOpt.trim().toUpperCase();
	    			if (!emailOpt.equalsIgnoreCase("Y") && !emailOpt.equalsIgnoreCase("N")) {
	                    Utility.l("e", "=== MainDbAdapter.getEmailOption(): === ERROR === invalid emailOpt=" + emailOpt + "; Use Yes as default");
	    			}
	            }
            } else {
                String now = Utility.myTimestamp();
                Utility.l("i",  " === MainDbAdapter.getEmailOption():  CUST_DATABASE_INIT_SEND_EMAIL= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('SEND EMAIL', 'Y', ' ', "
                        + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('SEND EMAIL', 'Y', ' ', "
                                + now + " );");
            }
            emailCursor.close();
        }

        return emailOpt;
    }

    public void setEmailOption(String emailOpt) {
        if (emailOpt == null || (!emailOpt.equalsIgnoreCase("Y") && !emailOpt.equalsIgnoreCase("N")) ) {
            Utility.l("i", "=== MainDbAdapter.setEmailOption(): " + "entered emailOpt=" + emailOpt + ", by default will be Y" );
            emailOpt = "Y";
        } else {
            Utility.l("i", "=== MainDbAdapter.setEmailOption(): " + emailOpt);
        }
        ContentValues args = new ContentValues();
        args.put("value", emailOpt);
        mMainDb.update("MASTER", args, "attribute= 'SEND EMAIL'", null);
    }

    // "A" = Android API, "J" = JavaMail
    public String getEmailUsing() {
        String emailUsing = "A";
        Cursor emailCursor = fetchCustomAttr("EMAIL_API");
        if (emailCursor == null) {
            Utility.l("e","=== MainDbAdapter.getEmailUsing(): === ERROR === emailCursor is NULL on : Use ANDROID_API as default");
        } else {
            if (emailCursor.getCount() > 0) {
                // Unlike the Y/N getters, this value is neither trimmed nor upper-cased. An
                // unknown value is logged and returned unchanged.
                emailUsing = emailCursor.getString(emailCursor.getColumnIndexOrThrow("value"));
                if (emailUsing == null) {
                    Utility.l("e", "=== MainDbAdapter.getEmailUsing(): === ERROR === invalid emailUsing=" + emailUsing + "; Use ANDROID_API as default");
                    emailUsing = "A";
                } else {
                    if (!emailUsing.equalsIgnoreCase("A") && !emailUsing.equalsIgnoreCase("J")) {
                        Utility.l("e", "=== MainDbAdapter.getEmailUsing(): === ERROR === invalid emailUsing=" + emailUsing + "; Use ANDROID_API as default");
                    }
                }
            } else {
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getEmailUsing():  MASTER_DATABASE_INIT_EMAIL_API= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('EMAIL_API', 'A', ' ', "
                        + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('EMAIL_API', 'A', ' ', "
                                + now + " );");
            }
            emailCursor.close();
        }

        return emailUsing;
    }

    public void setEmailUsing(String emailUsing) {
        // Case-sensitive, unlike the Y/N setters: "j" or "a" is replaced by "A".
        if (emailUsing == null || (!emailUsing.equals("J") && !emailUsing.equals("A")) ) {
            Utility.l("i", "=== MainDbAdapter.setEmailUsing(): " + "entered emailUsing=" + emailUsing + ", by default will be ANDROID_API" );
            emailUsing = "A";
        } else {
            Utility.l("i", "=== MainDbAdapter.setEmailUsing(): " + emailUsing);
        }
        ContentValues args = new ContentValues();
        args.put("value", emailUsing);
        mMainDb.update("MASTER", args, "attribute= 'EMAIL_API'", null);
    }

    public String getCurrentTheme() {
		 String currTheme = "BlueTheme";
		 // Any exception, including one from the insert, is swallowed; the caller then gets
		 // whatever currTheme held at that point, normally "BlueTheme".
		 try {
	        Cursor c = fetchCustomAttr("CURRENT_THEME");
	        if (c == null) {
	        	Utility.l("e", "=== MainDbAdapter.getCurrentTheme(): === ERROR === c is NULL on : Use BlueTheme as default");
	        } else {
	        	if (c.getCount() > 0) {
	        		 // A NULL stored value is returned as null.
	        		 currTheme = c.getString(c.getColumnIndexOrThrow("value"));
	        	} else {
	        		String now = Utility.myTimestamp();
                    Utility.l("i",  " === MainDbAdapter.getCurrentTheme():   INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CURRENT_THEME', 'BlueTheme', ' ', "
                         + now + " );");
                    mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CURRENT_THEME', 'BlueTheme', ' ', "
                		     	+ now + " );");
	    		    currTheme = "BlueTheme";
                }
	            c.close();
	        }
		 } catch (Exception e) {
			 Utility.l("i", "=== MainDbAdapter.getCurrentTheme(): e=" + e + ", by default will be BlueTheme");
		 }
        return currTheme;
    }
	
    public void setCurrentTheme(String currTheme) {
    	try {
	        ContentValues args = new ContentValues();
	        // No validation: any string, including null, is written as the theme.
	        args.put("value", currTheme);
	        mMainDb.update("MASTER", args, "attribute= 'CURRENT_THEME'", null);
    	} catch (Exception e) {
			 // Exceptions from the update are only logged, so a failed write is invisible to the
			 // caller.
			 Utility.l("i", "=== MainDbAdapter.setCurrentTheme(): " + "currTheme=" + currTheme + ", e=" + e);
		}
    }

    public int getNextOrderNbr() {
        int  nextOrderNbr = 1;
        Cursor orderNbrCursor = fetchCustomAttr("NEXT_ORDER_NBR");
        if (orderNbrCursor == null) {
        	Utility.l("e", "=== MainDbAdapter.getNextOrderNbr(): === ERROR === orderNbrCursor is NULL on : Use 1 as default");
        } else {
        	if (orderNbrCursor.getCount() > 0) {
        		// getInt converts the stored text, so the '1' written by the insert below reads as
        		// 1. Reading does not advance the number; the caller must store the next one with
        		// setNextOrderNbr.
        		nextOrderNbr = orderNbrCursor.getInt(orderNbrCursor.getColumnIndexOrThrow("value"));
            } else {
                String now = Utility.myTimestamp();
                Utility.l("i",  " === MainDbAdapter.getNextOrderNbr():  CUST_DATABASE_INIT_NEXT_ORDER_NBR= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('NEXT_ORDER_NBR', '1', ' ', "
                        + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('NEXT_ORDER_NBR', '1', ' ', "
                                + now + " );");
                nextOrderNbr = 1;
            }
            orderNbrCursor.close();
        }
        return nextOrderNbr;
    }

    public void setOrdPfx(String ordPfx) {
        ContentValues args = new ContentValues();
        args.put("value", ordPfx);
        mMainDb.update("MASTER", args, "attribute= 'ORD_PFX'", null);
    }

    public String getOrdPfx() {
        String ordPfx = "";
        Cursor c = fetchCustomAttr("ORD_PFX");
        if (c == null) {
    		Utility.l("e", "=== MainDbAdapter.getOrdPfx(): === ERROR === c is NULL on : Use ' ' as default");
        } else {
        	if (c.getCount() > 0) {
        		// Reads by position, relying on the value column being index 2 in
        		// fetchCustomAttr's result. The same holds in the tax rate, currency and CC email
        		// getters.
        		ordPfx = c.getString(2);
	        } else {
	            String now = Utility.myTimestamp();
	            Utility.l("i",  " === MainDbAdapter.getOrdPfx():  MASTER_DATABASE_INIT_ORD_PFX= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('ORD_PFX', ' ', ' ', "
	                    + now + " );");
	            // The new row stores a single space, but this call returns "". Later calls return
	            // " " as stored.
	            mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('ORD_PFX', ' ', ' ', "
	                            + now + " );");
	            ordPfx = "";
	        }
	        c.close();
        }
        return ordPfx;
    }

    /**
     * Stored as an integer, whereas the initial insert wrote the text '1'; getInt reads either.
     */
    public void setNextOrderNbr(int nextOrderNbr) {
        ContentValues args = new ContentValues();
        args.put("value", nextOrderNbr);
        mMainDb.update("MASTER", args, "attribute= 'NEXT_ORDER_NBR'", null);
    }
    
    public double getTaxRateDefault() {
        double taxRateDefault = 0.0;
        Cursor c = fetchCustomAttr("TAX_RATE_DEFAULT");
        if (c == null) {
    		Utility.l("e", "=== MainDbAdapter.getTaxRateDefault(): === ERROR === c is NULL on : Use 0 as default");
        } else {
        	if (c.getCount() > 0) {
        		// The initial row holds the text '0', which getDouble reads as 0.0.
        		taxRateDefault = c.getDouble(2);
	        } else {
	            String now = Utility.myTimestamp();
	            Utility.l("i",  " === MainDbAdapter.getTaxRateDefault():  CUST_DATABASE_INIT_NEXT_ORDER_NBR= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('TAX_RATE_DEFAULT', '0', ' ', "
	                    + now + " );");
	            mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('TAX_RATE_DEFAULT', '0', ' ', "
	                            + now + " );");
	            taxRateDefault = 0;
	        }
	        c.close();
        }
        return taxRateDefault;
    }

    public void setTaxRateDefault(double taxRate) {
        ContentValues args = new ContentValues();
        // Stored as a REAL, e.g. 0.07 for a 7% rate if callers use fractions.
        args.put("value", taxRate);
        mMainDb.update("MASTER", args, "attribute= 'TAX_RATE_DEFAULT'", null);
    }

    public String getCurrencySymbol() {
        String currencySymbol = "$";
        Cursor c = fetchCustomAttr("CURRENCY_SYMBOL");
        if (c == null) {
    		Utility.l("e", "=== MainDbAdapter.getCurrencySymbol(): === ERROR === c is NULL : Use $ as default");
        } else {
        	if (c.getCount() > 0) {
        		currencySymbol = c.getString(2);
	        } else {
	            String now = Utility.myTimestamp();
	            Utility.l("i",  " === MainDbAdapter.getCurrencySymbol():  MASTER_DATABASE_INIT_CURRENCY_SYMBOL= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CURRENCY_SYMBOL', '$', ' ', "
	                    + now + " );");
	            mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CURRENCY_SYMBOL', '$', ' ', "
	                            + now + " );");
	        }
	        c.close();
        }
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        ContentValues args = new ContentValues();
        args.put("value", currencySymbol);
        mMainDb.update("MASTER", args, "attribute= 'CURRENCY_SYMBOL'", null);
    }
    
    public String getCCEmail() {
        String emailAddr = null;
        Cursor c = fetchCustomAttr("CC_EMAIL_ADDR");
        if (c == null) {
    		Utility.l("e", "=== MainDbAdapter.getCCEmail(): === ERROR === c is NULL : Use null as default");
        } else {
        	if (c.getCount() > 0) {
        		// Null is returned when the cursor is null and on the call that creates the row.
        		// Later calls return the single space inserted below until setCCEmail stores an
        		// address.
        		emailAddr = c.getString(2);
	        } else {
	            String now = Utility.myTimestamp();
	        	Utility.l("i", " === MainDbAdapter.getTaxRateDefault():  MASTER_DATABASE_INIT_CC_EMAIL_ADDR= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CC_EMAIL_ADDR', ' ', ' ', "
	        	        + now + " );");
	        	mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CC_EMAIL_ADDR', ' ', ' ', "
	                            + now + " );");
	        }
	        c.close();
        }
        return emailAddr;
    }
    
    public void setCCEmail(String ccEmail) {
        ContentValues args = new ContentValues();
        // Null is accepted and stored as NULL in the value column.
        args.put("value", ccEmail);
        mMainDb.update("MASTER", args, "attribute= 'CC_EMAIL_ADDR'", null);
    }
}
