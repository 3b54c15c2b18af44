package mrw.com.roadwarrior;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Adapter over the MASTER table, which holds one row per setting keyed by its attribute column.
 * Each getter creates a missing row on first read, so callers never have to seed the table.
 */
public class MainDbAdapter {


    /**
     * Every method uses this without a null check, so the database must be open before any call.
     */
    private SQLiteDatabase mMainDb;


  // ======================================================================================================================================
  //  Name   : MarketLink
  //  Desc   : Get/Set MarketLink from master table
  // ======================================================================================================================================

  public String getMarketLink() {
      String marketLink = "";
      // The getters read column 2 or the "value" column from the current row without moving the
      // cursor, so they rely on fetchCustomAttr leaving it on the first row.
      Cursor c = fetchCustomAttr("MARKET");
      if (c == null) {
          Utility.l("i", "=== MainDbAdapter.getMarketLink(): === ERROR === c is NULL on : Use space as default");
      } else {
          if (c.getCount() > 0) {
              // Reads by column position, so it depends on the column order fetchCustomAttr
              // returns.
              marketLink = c.getString(2);
              Utility.l("i", "=== MainDbAdapter.getMarketLink(): marketLink="+marketLink);
          } else {
              String now = Utility.myTimestamp();
              Utility.l("i", " === MainDbAdapter.getMarketLink():  MASTER_DATABASE_INIT_MARKET_LINK= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MARKET', ' ', ' ', " + now + " );");
              // Seeds the row with a single space. This call returns an empty string, but later
              // reads return the stored space.
              mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MARKET', ' ', ' ', " + now + " );");
              marketLink = "";
          }
          // Closed on both branches; a null cursor has nothing to close.
          c.close();
      }
      return marketLink;
  }


  public void setMarketLink(String marketLink ) {
      ContentValues args = new ContentValues();
      if (marketLink == null) marketLink="";
      // If the MARKET row does not exist yet, this update changes no rows and throws nothing. The
      // matching getter is what creates the row.
      try {
          args.put("value", marketLink);
          mMainDb.update("MASTER", args, "attribute= 'MARKET'", null);
      } catch (Exception e) {
          Utility.l("e", "=== MainDbAdapter.setMarketLink: marketLink=" + marketLink);
          String now = Utility.myTimestamp();
          // This insert writes a single space, not marketLink, so the requested value is not
          // stored on this path.
          mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MARKET', ' ', ' ', " + now + " );");
      }
  }



    // ======================================================================================================================================
    //  Name   : PaidTrialApp
    //  Desc   : Get/Set Paid Trial App from master table
    // ======================================================================================================================================

    public int getPaidTrialApp() {
        // -1 is returned when no cursor comes back or when the row has just been created.
        int app = -1;
        Cursor c = fetchCustomAttr("PAID_TRIAL_APP");
        if (c == null) {
            Utility.l("i", "=== MainDbAdapter.getPaidTrialApp(): === ERROR === c is NULL on : Use space as default");
        } else {
            if (c.getCount() > 0) {
                // Reads column 2 as an int; the value that getInt yields for the seeded space
                // comes from SQLite's text-to-integer conversion.
                app = c.getInt(2);
                Utility.l("i", "=== MainDbAdapter.getPaidTrialApp(): app="+app);
            } else {
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.detPaidTrialApp():  MASTER_DATABASE_INIT_PAID_TRIAL_APP= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('PAID_TRIAL_APP', ' ', ' ', " + now + " );");
                mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('PAID_TRIAL_APP', ' ', ' ', " + now + " );");
                app = -1;
            }
            c.close();
        }
        return app;
    }


    public void setPaidTrialApp(int app) {
        ContentValues args = new ContentValues();
        try {
            // The int is stored in the same "value" column that holds text for other attributes.
            args.put("value", app);
            mMainDb.update("MASTER", args, "attribute= 'PAID_TRIAL_APP'", null);
        } catch (Exception e) {
            Utility.l("e", "=== MainDbAdapter.setPaidTrialApp: app=" + app);
            String now = Utility.myTimestamp();
            mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('PAID_TRIAL_APP', ' ', ' ', " + now + " );");
        }
    }


  // ======================================================================================================================================
  //  Name   : Disclosure Text
  //  Desc   : Get/Set my disclosure text from master table
  // ======================================================================================================================================

  public String getDisclosureText(){
      String disclosureText="";
      Cursor c = fetchCustomAttr("DISCLOSURE_TEXT");
      if (c == null) {
          Utility.l("i", "=== MainDbAdapter.getDisclosureText(): === ERROR === c is NULL on : Use space0 as default");
      } else {
          if (c.getCount() > 0) {
              disclosureText = c.getString(2);
              Utility.l("i", "=== MainDbAdapter.getDisclosureText(): disclosureText="+disclosureText);
          } else {
              String now = Utility.myTimestamp();
              Utility.l("i", " === MainDbAdapter.getDisclosureText():  MASTER_DATABASE_INIT_DISCLOSURE_TEXT= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DISCLOSURE_TEXT', ' ', ' ', " + now + " );");
              mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DISCLOSURE_TEXT', ' ', ' ', " + now + " );");
              disclosureText = "";
          }
          c.close();
      }
      return disclosureText;
  }


  public void setDisclosureText(String disclosureText ) {
      ContentValues args = new ContentValues();
      // A null argument is turned into an empty string before it is stored.
      if (disclosureText == null) disclosureText="";
      try {
          args.put("value", disclosureText);
          mMainDb.update("MASTER", args, "attribute= 'DISCLOSURE_TEXT'", null);
      } catch (Exception e) {
          Utility.l("e", "=== MainDbAdapter.setDisclosureText: disclosureText=" + disclosureText);
          String now = Utility.myTimestamp();
          mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DISCLOSURE_TEXT', ' ', ' ', " + now + " );");
      }
  }

  public String getMyCompanyName(){
      // This default is returned only when the cursor is null or on the call that creates the row.
      // After that, reads return the stored empty string.
      String myCompanyName="My Company Name";
      String attr= "MY_COMPANY_NAME";
      Cursor nameCursor = fetchCustomAttr(attr);
      if (nameCursor == null) {
          Utility.l("e", "=== MainDbAdapter.getMyCompanyName(): === ERROR === nameCursor is NULL on : Use 'My Company Name' as default");
      } else {
          if (nameCursor.getCount() > 0) {
              myCompanyName = nameCursor.getString(nameCursor.getColumnIndexOrThrow("value"));
          } else {
              String now = Utility.myTimestamp();
              Utility.l("i", " === MainDbAdapter.getMyCompanyName():  CUST_DATABASE_INIT_MY_COMPANY_NAME= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_NAME', '', ' ', " + now + " );");
              // Unlike the MARKET, PAID_TRIAL_APP and DISCLOSURE_TEXT seeds, the company
              // attributes are seeded with an empty string rather than a space.
              mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_NAME', '', ' ', " + now + " );");
          }
          nameCursor.close();
      }
      return myCompanyName;
  }


  public void setMyCompanyName(String myCompanyName ) {
      ContentValues args = new ContentValues();
      args.put("value", myCompanyName);
      // If the row does not exist yet, this update changes nothing; getMyCompanyName creates it.
      mMainDb.update("MASTER", args, "attribute= 'MY_COMPANY_NAME'", null);
  }


  // ======================================================================================================================================
  //  Name   : MyCompanyAddr
  //  Desc   : Get/Set my company address from master table
  // ======================================================================================================================================

  public String getMyCompanyAddr(){
      // The empty string is returned when the cursor is null, when the row has just been created,
      // or when that is the stored value.
      String wrk="";
      String attr = "MY_COMPANY_ADDR";
      Cursor c = fetchCustomAttr(attr);
      if (c == null) {
          Utility.l("e", "=== MainDbAdapter.getMyCompanyAddr(): === ERROR === nameCursor is NULL on : Use space as default");
      } else {
          if (c.getCount() > 0) {
              wrk = c.getString(c.getColumnIndexOrThrow("value"));
          } else {
              String now = Utility.myTimestamp();
              Utility.l("i", " === MainDbAdapter.getMyCompanyAddr(): " + " MASTER_DATABASE_INIT_MY_COMPANY_ADDR= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_ADDR', '', ' ', " + now + " );");
              mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_ADDR', '', ' ', " + now + " );");
          }
          c.close();
      }
      return wrk;
  }

  public void setMyCompanyAddr(String myCompanyAddr) {
      ContentValues args = new ContentValues();
      // The same pattern applies to every company setter: there is no null handling and no insert,
      // so the row must already exist.
      args.put("value", myCompanyAddr);
      mMainDb.update("MASTER", args, "attribute= 'MY_COMPANY_ADDR'", null);
  }

  // ======================================================================================================================================
  //  Name   : MyCompanyPhone
  //  Desc   : Get/Set from master table
  // ======================================================================================================================================

  public void setMyCompanyPhone(String myCompanyPhone) {
      ContentValues args = new ContentValues();
      args.put("value", myCompanyPhone);
      mMainDb.update("MASTER", args, "attribute= 'MY_COMPANY_PHONE'", null);
  }


  public String getMyCompanyPhone(){
      String wrk="";
      String attr = "MY_COMPANY_PHONE";
      Cursor c = fetchCustomAttr(attr);
      if (c == null) {
          Utility.l("e", "=== MainDbAdapter.getMyCompanyPhone(): === ERROR === nameCursor is NULL on : Use space as default");
      } else {
          if (c.getCount() > 0) {
              wrk = c.getString(c.getColumnIndexOrThrow("value"));
          } else {
              String now = Utility.myTimestamp();
              Utility.l("i", " === MainDbAdapter.getMyCompanyPhone(): " + " MASTER_DATABASE_INIT_MY_COMPANY_PHONE= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_PHONE', '', ' ', " + now + " );");
              mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_PHONE', '', ' ', " + now + " );");
          }
          c.close();
      }
      return wrk;
  }



  // ======================================================================================================================================
  //  Name   : MyCompanyFax
  //  Desc   : Get/Set from master table
  // ======================================================================================================================================

  public void setMyCompanyFax(String myCompanyFax) {
      ContentValues args = new ContentValues();
      args.put("value", myCompanyFax);
      mMainDb.update("MASTER", args, "attribute= 'MY_COMPANY_FAX'", null);
  }


  public String getMyCompanyFax(){
      String wrk="";
      String attr= "MY_COMPANY_FAX";
      Cursor c = fetchCustomAttr(attr);
      if (c == null) {
          Utility.l("e", "=== MainDbAdapter.getMyCompanyFax(): === ERROR === nameCursor is NULL on : Use space as default");
      } else {
          if (c.getCount() > 0) {
              wrk = c.getString(c.getColumnIndexOrThrow("value"));
          } else {
              String now = Utility.myTimestamp();
              Utility.l("i", " === MainDbAdapter.getMyCompanyFax(): " + " MASTER_DATABASE_INIT_MY_COMPANY_FAX= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_FAX', '', ' ', " + now + " );");
              mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_FAX', '', ' ', " + now + " );");
          }
          c.close();
      }
      return wrk;
  }

  // ======================================================================================================================================
  //  Name   : MyCompanyEmail
  //  Desc   : Get/Set from master table
  // ======================================================================================================================================

  public void setMyCompanyEmail(String myCompanyEmail) {
      ContentValues args = new ContentValues();
      args.put("value", myCompanyEmail);
      mMainDb.update("MASTER", args, "attribute= 'MY_COMPANY_EMAIL'", null);
  }

  public String getMyCompanyEmail(){
      String wrk="";
      String attr= "MY_COMPANY_EMAIL";
      Cursor c = fetchCustomAttr(attr);
      if (c == null) {
          Utility.l("e", "=== MainDbAdapter.getMyCompanyEmail(): === ERROR === nameCursor is NULL on : Use space as default");
      } else {
          if (c.getCount() > 0) {
              wrk = c.getString(c.getColumnIndexOrThrow("value"));
          } else {
              String now = Utility.myTimestamp();
              Utility.l("i", " === MainDbAdapter.getMyCompanyEmail(): " + " MASTER_DATABASE_INIT_MY_COMPANY_EMAIL= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_EMAIL', '', ' ', " + now + " );");
              mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_EMAIL', '', ' ', " + now + " );");
          }
          c.close();
      }
      return wrk;
  }

  // ======================================================================================================================================
  //  Name   : MyCompanyEmailPwd
  //  Desc   : Get/Set from master table
  // ======================================================================================================================================
  public boolean setMyCompanyEmailPwd(String planetextPwd) {
      // Returns true only when a non-blank password was encrypted and the update was issued. A
      // null or blank password leaves the stored value unchanged and returns false.
      boolean success=false;
      try {
          String encriptedPwd = null;
          if (planetextPwd != null && !planetextPwd.trim().equals("")) {
              try {
                  // An encryption failure returns false before touching the table.
                  encriptedPwd = MyCrypt.encrypt("CHANGE_ME_ENCRYPTION_KEY", planetextPwd); // plain text password encription
              } catch (Exception e) {
                  Utility.l("e", " === MainDbAdapter.setMyCompanyEmailPwd(): planetextPwd; encription error e=" + e);
                  return success;
              }
          }
          // Stays null only for null or blank input, because an encryption failure has already
          // returned.
          if (encriptedPwd != null) {
              ContentValues args = new ContentValues();
              args.put("value", encriptedPwd);
              // Returns true even if no row matched, because the row count from update is not
              // checked.
              mMainDb.update("MASTER", args, "attribute= 'MY_COMPANY_EMAIL_PWD'", null);
              success = true;
          }
      } catch (Exception e) {
          Utility.l("e", " === MainDbAdapter.setMyCompanyEmailPwd(): eSql="+e);
      } finally {
          // Returning from finally means this method always returns success and never propagates
          // an exception. This includes the early return in the inner catch.
          return success;
      }
  }


  public String  getMyCompanyEmailPwd() {
      // Null is returned for a null cursor, a missing row, a blank stored value, or a value that
      // fails to decrypt. Callers cannot tell these cases apart.
      String planetextPwd = null;
      Cursor c = fetchCustomAttr("MY_COMPANY_EMAIL_PWD");
      if (c == null) {
          Utility.l("e", "=== MainDbAdapter.getMyCompanyEmailPwd(): === ERROR === Cursor is NULL on : Use space as default");
      } else {
          if (c.getCount() > 0) {
              String encriptedPwd = c.getString(c.getColumnIndexOrThrow("value"));
              if (encriptedPwd!=null && !encriptedPwd.trim().equals("")) {
                  try {
                      // Must use the same key as setMyCompanyEmailPwd, or stored passwords will
                      // fail to decrypt and this method will return null.
                      planetextPwd = MyCrypt.decrypt("CHANGE_ME_ENCRYPTION_KEY", encriptedPwd); // decrypt the stored password
                  } catch (Exception e) {
                      planetextPwd = null;
                      Utility.l("e", " === MainDbAdapter.getMyCompanyEmailPwd(): e=" + e);
                  }
              } else planetextPwd = null;
          } else {
              String now = Utility.myTimestamp();
              Utility.l("i", " === MainDbAdapter.getMyCompanyEmailPwd(): " + " MASTER_DATABASE_INIT_MY_COMPANY_EMAIL_PWD= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_EMAIL_PWD', '', ' ', " + now + " );");
              // The seed is an empty string, which the blank check above treats as "no password".
              mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_EMAIL_PWD', '', ' ', " + now + " );");
              planetextPwd = null;
          }
          c.close();
      }
      return planetextPwd;
  }

  // ======================================================================================================================================
  //  Name   : MyCompanyWeb
  //  Desc   : Get/Set from master table
  // ======================================================================================================================================

  public void setMyCompanyWeb(String myCompanyWeb) {
      ContentValues args = new ContentValues();
      args.put("value", myCompanyWeb);
      mMainDb.update("MASTER", args, "attribute= 'MY_COMPANY_WEB'", null);
  }

  public String getMyCompanyWeb(){
      String wrk="";
      String attr= "MY_COMPANY_WEB";
      Cursor c = fetchCustomAttr(attr);
      if (c == null) {
          Utility.l("e", "=== MainDbAdapter.getMyCompanyWeb(): === ERROR === nameCursor is NULL on : Use space as default");
      } else {
          if (c.getCount() > 0) {
              wrk = c.getString(c.getColumnIndexOrThrow("value"));
          } else {
              String now = Utility.myTimestamp();
              Utility.l("i", " === MainDbAdapter.getMyCompanyWeb(): " + " MASTER_DATABASE_INIT_MY_COMPANY_WEB= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_WEB', '', ' ', " + now + " );");
              mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_WEB', '', ' ', " + now + " );");
          }
          c.close();
      }
      return wrk;
  }

  // ======================================================================================================================================
  //  Name   : MyCompanyMore
  //  Desc   : Get/Set from master table
  // ======================================================================================================================================

  public void setMyCompanyMore(String myCompanyMore) {
      ContentValues args = new ContentValues();
      args.put("value", myCompanyMore);
      mMainDb.update("MASTER", args, "attribute= 'MY_COMPANY_MORE'", null);
  }

  public String getMyCompanyMore(){
      String wrk="";
      String attr= "MY_COMPANY_MORE";
      Cursor c = fetchCustomAttr(attr);
      if (c == null) {
          Utility.l("e", "=== MainDbAdapter.getMyCompanyMore(): === ERROR === nameCursor is NULL on : Use space as default");
      } else {
          if (c.getCount() > 0) {
              wrk = c.getString(c.getColumnIndexOrThrow("value"));
          } else {
              String now = Utility.myTimestamp();
              Utility.l("i", " === MainDbAdapter.getMyCompanyMore(): " + " MASTER_DATABASE_INIT_MY_COMPANY_MORE= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_MORE', '', ' ', " + now + " );");
              mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_MORE', '', ' ', " + now + " );");
          }
          c.close();
      }
      return wrk;
  }


  //========================================================================
  // Set/Get MyCompanyLogo: function to get and set Company Logo image
  //=======================================================================
  public String getMyCompanyLogo(){
      String wrk="";
      String attr= "MY_COMPANY_LOGO";
      Cursor c = fetchCustomAttr(attr);
      if (c == null) {
          Utility.l("e", "=== MainDbAdapter.getMyCompanyLogo(): === ERROR === nameCursor is NULL on : Use space as default");
      } else {
          if (c.getCount() > 0) {
              wrk = c.getString(c.getColumnIndexOrThrow("value"));
          } else {
              String now = Utility.myTimestamp();
              Utility.l("i", " === MainDbAdapter.getMyCompanyLogo(): " + " MASTER_DATABASE_INIT_MY_COMPANY_LOGO= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_LOGO', '', ' ', " + now + " );");
              mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_LOGO', '', ' ', " + now + " );");
          }
          c.close();
      }
      return wrk;
  }

  public void setMyCompanyLogo(String myCompanyLogo) {
      ContentValues args = new ContentValues();
      args.put("value", myCompanyLogo);
      mMainDb.update("MASTER", args, "attribute= 'MY_COMPANY_LOGO'", null);
  }


  // ======================================================================================================================================
  //  Name   : SaleOrService
  //  Desc   : Get/Set SaleOrService from master table
  //           Determines whether the work is a sale or a service
  // ======================================================================================================================================

  public String getSaleOrService(){
      // The result is always either "SALE" or "SERVICE" in upper case; anything else falls back to
      // "SALE".
      String saleOrService = "SALE";
      Cursor saleOrServiceCursor = fetchCustomAttr("SALE_SERVICE");
      if (saleOrServiceCursor == null) {
          Utility.l("e", "=== MainDbAdapter.getSaleOrService(): === ERROR === saleOrServiceCursor is NULL on : Use SALE as default");
      } else {
          if (saleOrServiceCursor.getCount() > 0) {
              saleOrService = saleOrServiceCursor.getString(saleOrServiceCursor.getColumnIndexOrThrow("value"));
              if (saleOrService!=null) {
                  // Normalises the stored value, so " service " reads back as "SERVICE".
                  saleOrService = saleOrService.trim().toUpperCase();
                  if (!saleOrService.equalsIgnoreCase("SALE") && !saleOrService.equalsIgnoreCase("SERVICE")) {
                      Utility.l("e", "=== MainDbAdapter.getSaleOrService(): === ERROR === invalid saleOrService=" + saleOrService + "; Use SALE as default");
                      // The fallback is only returned; the invalid stored value stays in the
                      // table.
                      saleOrService = "SALE";
                  }
              } else {
                  Utility.l("e", "=== MainDbAdapter.getSaleOrService(): === ERROR === invalid saleOrService=" + saleOrService + "; Use SALE as default");
                  saleOrService = "SALE";
              }
          } else {
              String now = Utility.myTimestamp();
              Utility.l("i", " === MainDbAdapter.getSaleOrService(): " + " CUST_DATABASE_INIT_USE_SALE= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('SALE_SERVICE', 'SALE', ' ', " + now + " );");
              // This is the only getter that seeds a meaningful value. A fresh row holds 'SALE',
              // which matches the default returned here.
              mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('SALE_SERVICE', 'SALE', ' ', " + now + " );");
          }
          saleOrServiceCursor.close();
      }
      return saleOrService;
  }


  public void setSaleOrService(String saleOrService ) {
      // Validation ignores case, but the value is stored as given, such as "Service".
      // getSaleOrService upper-cases it on read.
      if (saleOrService!=null && (saleOrService.equalsIgnoreCase("SALE") || saleOrService.equalsIgnoreCase("SERVICE"))) {
          Utility.l("i", "=== MainDbAdapter.setSaleOrService(): " + saleOrService);
      } else {
          Utility.l("i", "=== MainDbAdapter.setSaleOrService(): entered saleOrService="+saleOrService+", by default will be SALE");
          // Null or unknown input is stored as "SALE", not rejected.
          saleOrService = "SALE";
      }
      ContentValues args = new ContentValues();
      args.put("value", saleOrService);
      // i is the number of rows changed. It is 0 when the SALE_SERVICE row has not been created
      // yet by getSaleOrService.
      int i = mMainDb.update("MASTER", args, "attribute= 'SALE_SERVICE'", null);
      Utility.l("i", "=== MainDbAdapter.setSaleOrService(): i=" + i);
  }

    // ======================================================================================================================================
    //  Name   : Helper methods
    // ======================================================================================================================================

    public int getPositionByName(String[] array, String name) {
        // 0 is returned both for a match at index 0 and for no match, a null array or a null name.
        // Callers cannot tell these apart.
        int pos = 0;
        if (array!=null && array.length>0 && name!=null) {
            int l = array.length;
            for (int i = 0; i < l; i++) {
                // Null elements are skipped, and the first equal element wins when there are
                // duplicates. For example, {"A","B","B"} with "B" gives 1.
                if (array[i]!=null && array[i].equals(name)) {
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }


    public String getNameByPosition(String[] array, int i) {
        // An empty string is returned for a null or empty array, or an index outside 0..length-1.
        String name = "";
        if (array!=null && array.length>0) {
            if (i>=0 && i<array.length) {
                // Can return null if the array holds a null at this index.
                name = array[i];
            }
        }
        return name;
    }


}
