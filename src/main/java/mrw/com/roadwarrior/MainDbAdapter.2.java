package mrw.com.roadwarrior;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class MainDbAdapter {

    private DatabaseHelper mMainDbHelper;
    private SQLiteDatabase mMainDb;
    public String[] CUST_Client_Column_Names;
    private int     mCUST_Client_Column_Number = 0;
    public String[] CUST_Vendor_Column_Names;
    private int     mCUST_Vendor_Column_Number = 0;
    public String[] CUST_Product_Column_Names;
    private int     mCUST_Product_Column_Number = 0;

    public  static final int ORD_LIST_REC_P_PAGE = 30;    //  max number of records per page of the Order List

    //----------------------------------
    // Application license types
    public static final String TRIAL_APP             = "TRIAL";
    public static final String PAID_APP              = "PAID";
    public static final String PAID_TRIAL_APP        = "PAID_TRIAL_APP";

    //
    //------------------------------------------------
    // 6. MASTER data base
    // MASTER stores user custom attributes. Free format. attribute, value, description, change_date
    //
    public static final String MASTER_ROWID       = "_id";
    public static final String MASTER_VALUE       = "value";

    //
    // MY_COMPANY data base
    //
    public static final String MY_COMPANY_NAME    = "MY_COMPANY_NAME";
    public static final String MY_COMPANY_ADDR    = "MY_COMPANY_ADDR";
    public static final String MY_COMPANY_EMAIL   = "MY_COMPANY_EMAIL";
    public static final String MY_COMPANY_WEB     = "MY_COMPANY_WEB";
    public static final String MY_COMPANY_PHONE   = "MY_COMPANY_PHONE";
    public static final String MY_COMPANY_FAX     = "MY_COMPANY_FAX";
    public static final String MY_COMPANY_LOGO    = "MY_COMPANY_LOGO";
    public static final String MY_COMPANY_MORE    = "MY_COMPANY_MORE";
    public static final String SEND_EMAIL         = "SEND EMAIL";
    public static final String TAX_NAME           = "TAX_NAME";
    public static final String TAX_ALL_DEFAULT    = "TAX_ALL_DEFAULT";
    public static final String TAX_RATE_DEFAULT   = "TAX_RATE_DEFAULT";
    public static final String QB_IIF_FORMAT      = "QB_IIF_FMT";
    public static final String USE_VENDOR         = "USE_VENDOR";
    public static final String QB_DB              = "QuickBooks DB";
    public static final String MY_COMPANY_EMAIL_PWD   = "MY_COMPANY_EMAIL_PWD";
    public static final String NEXT_ORDER_NBR      = "NEXT_ORDER_NBR";         //  Used to define the order nbr for an client order
    public static final String ORD_PFX             = "ORD_PFX";
    public static final String ORD_NBR_FIELD_NAME  = "ORD_NBR_FIELD_NAME";   //  Used to define the order nbr field name from Settings screen
    /**
     * These three and the _SP constants below form English and Spanish pairs in the same order.
     */
    public static final String PAY_BY_CACH = "Cash";
    public static final String PAY_BY_CHECK = "Check";
    public static final String PAY_BY_CR_CARD = "Credit Card";
    public static final String PAY_BY_CACH_SP = "Dinero efectivo";
    public static final String PAY_BY_CHECK_SP = "Cheque";
    public static final String PAY_BY_CR_CARD_SP = "Tarjeta de crédito";
    //
    //------------------------------------------------
    // 1. Client Helper data base
    //
    public static final String [] CL_HELPER_COL_NAMES    = new String[] {"_id", "CH_CLIENT_ID", "CH_CLIENT_NAME", "CH_CLIENT_IMG"} ;

    //
    //------------------------------------------------
    // 2. PRODUCT Helper data base
    // 2.1 define the PRODUCT HELPER create statement
    public static final String PRODUCT_HELPER = "PRODUCT_HELPER";
    public static final String PR_HELPER_PRODUCT_ID      = "CH_PRODUCT_ID";
    public static final String PR_HELPER_PRODUCT_NAME    = "CH_PRODUCT_NAME";
    public static final String PR_HELPER_PRODUCT_IMG     = "CH_PRODUCT_IMG";
    // PR_HELPER_PRODUCT_BARCODE holds the barcode
    public static final String PR_HELPER_PRODUCT_BARCODE = "CH_PRODUCT_BARCODE";
    /**
     * Same order as the columns in PRODUCT_HELPER_CREATE, _id first. An index into this array
     * matches the table's column position, so keep the two in step.
     */
    public static final String [] PR_HELPER_COL_NAMES    = new String[] {"_id", PR_HELPER_PRODUCT_ID, PR_HELPER_PRODUCT_NAME, PR_HELPER_PRODUCT_IMG, PR_HELPER_PRODUCT_BARCODE} ;
    private static final String PRODUCT_HELPER_CREATE =
            "create table PRODUCT_HELPER ( _id  integer primary key autoincrement, "
            +  PR_HELPER_PRODUCT_ID   + " text not null, "        + PR_HELPER_PRODUCT_NAME   + " text not null, " + PR_HELPER_PRODUCT_IMG + " text,  "
            + PR_HELPER_PRODUCT_BARCODE + " text"
            + "   );";

    // 2.2 define the CUST PRODUCT/ITEM table create statement
    public static final String PRODUCT_TABLE = "product";
    /**
     * PR_CUST_2 to PR_CUST_8 register each CUST_PRODUCT column as a MASTER row. The attribute is
     * CUST_PRODUCT_COLUMN, value holds the column name and description holds its position, from
     * '0' for _id to '6' for _SIZE. Positions after 0 carry a trailing space, so a numeric parse
     * of description must trim first. These rows must name the same columns as this CREATE TABLE.
     */
    private static final String PR_CUST_1 =  "CREATE TABLE CUST_PRODUCT ( _id integer primary key autoincrement, _NAME text, " +
			"_DESCRIPTION text, _BARCODE text, _PRICE text, _TAX text, _SIZE text " + "); ";

    // 2.3 define the CUST table values
    private static final String PR_CUST_2 =   "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_PRODUCT_COLUMN', '_id', '0', 2010122317465118 );";
    private static final String PR_CUST_3 =   "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_PRODUCT_COLUMN', '_NAME', '1 ', 2010122317465118 );";
    private static final String PR_CUST_4 =   "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_PRODUCT_COLUMN', '_DESCRIPTION', '2 ', 2010122317465118 );";
    private static final String PR_CUST_5 =   "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_PRODUCT_COLUMN', '_BARCODE', '3 ', 2010122317465118 );";
    private static final String PR_CUST_6 =   "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_PRODUCT_COLUMN', '_PRICE', '4 ', 2010122317465118 );";
    private static final String PR_CUST_7 =   "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_PRODUCT_COLUMN', '_TAX', '5 ', 2010122317465118 );";
    private static final String PR_CUST_8 =   "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_PRODUCT_COLUMN', '_SIZE', '6 ', 2010122317465118 ); ";

    //
    //------------------------------------------------
    // 3. VENDOR Helper data base
    // 3.1 define the VENDOR HELPER CREATE statement
    public static final String VENDOR_HELPER = "VENDOR_HELPER";
    public static final String VN_HELPER_VENDOR_ID   = "VN_VENDOR_ID";
    public static final String VN_HELPER_VENDOR_NAME = "VN_VENDOR_NAME";
    public static final String VN_HELPER_VENDOR_IMG  = "VN_VENDOR_IMG";
    /**
     * Same order as the columns in VENDOR_HELPER_CREATE, _id first; keep the two in step.
     */
    public static final String [] VN_HELPER_COL_NAMES    = new String[] {"_id", VN_HELPER_VENDOR_ID, VN_HELPER_VENDOR_NAME, VN_HELPER_VENDOR_IMG} ;
    private static final String VENDOR_HELPER_CREATE =
            "create table VENDOR_HELPER ( _id  integer primary key autoincrement, "
            +  VN_HELPER_VENDOR_ID   + " text not null, "        + VN_HELPER_VENDOR_NAME   + " text not null, " + VN_HELPER_VENDOR_IMG + " text "
            + "  );";

    // 3.2 define the CUST VENDOR table create statement
    public static final String VENDOR_TABLE = "vendor";
    /**
     * VN_CUST_2 to VN_CUST_8 follow the same pattern under CUST_VENDOR_COLUMN, from '0' for _id to
     * '6' for _PHONE2, again with a trailing space after the digit past position 0.
     */
    private static final String VN_CUST_1 =  "CREATE TABLE CUST_VENDOR ( _id integer primary key autoincrement, _NAME text, " +
			"_CONTACT1 text, _CONTACT2 text, _ADDR text, _PHONE1 text, _PHONE2 text, " +
			"_EMAIL1 \ttext, _EMAIL2 text, _NOTES text " + "); ";

    // 3.3 define the CUST table values
    private static final String VN_CUST_2 =   "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '_id', '0', 20101223174652209 ); ";
    private static final String VN_CUST_3 =   "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '_NAME', '1 ', 20101223174652209 ); ";
    private static final String VN_CUST_4 =   "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '_CONTACT1', '2 ', 20101223174652209 ); ";
    private static final String VN_CUST_5 =   "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '_CONTACT2', '3 ', 20101223174652209 ); ";
    private static final String VN_CUST_6 =   "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '_ADDR', '4 ', 20101223174652209 ); ";
    private static final String VN_CUST_7 =   "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '_PHONE1', '5 ', 20101223174652209 );";
    private static final String VN_CUST_8 =   "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '_PHONE2', '6 ', 20101223174652209 );";
    //
    //------------------------------------------------
    // 4. CURRENT ORDER Table
    public static final String [] CURR_ORD_COL_NAMES    = new String[] {"_id", "CURR_ORD_FIELD_NAME", "CURR_ORD_FIELD_VALUE", "CURR_ORD_PROD_NAME",
    																	"CURR_ORD_PROD_PRICE", "CURR_ORD_PROD_AMT", "CURR_ORD_PROD_TAXABLE"} ;
    //
    //------------------------------------------------
    // 5. ORDER Table same format as CURR_ORD plus the order nbr field name
    public static final String [] ORDER_COL_NAMES    = new String[] {"_id", ORD_NBR_FIELD_NAME, "CURR_ORD_FIELD_NAME", "CURR_ORD_FIELD_VALUE", "CURR_ORD_PROD_NAME",
																		"CURR_ORD_PROD_PRICE", "CURR_ORD_PROD_AMT", "CURR_ORD_PROD_TAXABLE"} ;

    // statement prefix to insert the default Login Info
    private static final String MASTER_DATABASE_INIT_LOGIN_INFO = " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('LOGIN_INFO', '"
    				+ Utility.todayDate_YYYYMMDD() + "', ' ', ";

    private final Context mMainCtx;


    /**
     * Only keeps the context; nothing touches the database until open().
     */
    public MainDbAdapter(Context ctx) {
        this.mMainCtx = ctx;
    }

    /**
     * Drops, re-creates and populates the demo client, product and vendor tables.
     */
    public static void initializeDemoDB(SQLiteDatabase mainDb) {

        // Each demo table is dropped before it is created, so the method can run again on a
        // database that already holds them. Statements run one by one without a transaction. An
        // SQLException thrown midway propagates and leaves the tables handled before it already
        // rebuilt.
        String sql;
    	// ==== Initialize DEMO DB; ================================================
    	// Step 1. Create the 3 demo tables from DBMComFormatFileProcess
        // step 1.1 Drop the DEMO_CLIENT in case it was there
        sql = "DROP TABLE IF EXISTS 'DEMO_CLIENT'";
        Utility.l("i", "=== MainDbAdapter.initializeDemoDB():  sql=" + sql);
        mainDb.execSQL(sql);

        // The table body comes from DBMComFormatFileProcess; the demo inserts that follow must fit
        // the columns it defines.
        sql =  "CREATE TABLE  'DEMO_CLIENT' " + DBMComFormatFileProcess.MCOM_CLIENT_PART_OF_SQL;
        Utility.l("i", "=== MainDbAdapter.initializeDemoDB():  sql=" + sql);
        mainDb.execSQL(sql);

        // step 1.2 add the demo data to DEMO_CLIENT
        Utility.l("i", "=== MainDbAdapter.initializeDemoDB():  MCOM_CLIENT_DEMO_INIT_1=" + DBMComFormatFileProcess.MCOM_CLIENT_DEMO_INIT_1);
        mainDb.execSQL(DBMComFormatFileProcess.MCOM_CLIENT_DEMO_INIT_1);
        mainDb.execSQL(DBMComFormatFileProcess.MCOM_CLIENT_DEMO_INIT_2);
        mainDb.execSQL(DBMComFormatFileProcess.MCOM_CLIENT_DEMO_INIT_3);
        mainDb.execSQL(DBMComFormatFileProcess.MCOM_CLIENT_DEMO_INIT_4);

        // step 2.1 Drop the DEMO_PRODUCT in case it was there
        sql = "DROP TABLE IF EXISTS 'DEMO_PRODUCT'";
        Utility.l("i", "=== MainDbAdapter.initializeDemoDB():  sql=" + sql);
        mainDb.execSQL(sql);

        // step 2.1 create the DEMO_PRODUCT table
        sql =  "CREATE TABLE  'DEMO_PRODUCT' " + DBMComFormatFileProcess.MCOM_PRODUCT_PART_OF_SQL;
        Utility.l("i", "=== MainDbAdapter.initializeDemoDB():  sql=" + sql);
        mainDb.execSQL(sql);

        // step 2.2 add the demo data to DEMO_PRODUCT
        Utility.l("i", "=== MainDbAdapter.initializeDemoDB(): MCOM_PRODUCT_DEMO_INIT_1=" + DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_1);
        mainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_1);
        mainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_2);
        mainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_3);
        mainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_4);
        mainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_5);
        mainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_6);
        mainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_7);
        mainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_8);
        mainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_9);
        mainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_10);
        mainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_11);
        mainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_12);
        mainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_13);
        // add the demo company name as a MASTER attribute
        sql = " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ( 'Am Sweet Treats' , '', ' ', '') ";
        // MASTER is not dropped here, so each run adds another row with this attribute. Value and
        // changedate are empty strings and description is a single space.
        mainDb.execSQL(sql);

        // step 3.1 Drop the DEMO_VENDOR in case it was there
        sql = "DROP TABLE IF EXISTS 'DEMO_VENDOR'";
        Utility.l("i", "=== MainDbAdapter.initializeDemoDB():  sql=" + sql);
        mainDb.execSQL(sql);

        // step 3.2 create the DEMO_VENDOR table
        sql =  "CREATE TABLE  'DEMO_VENDOR' " + DBMComFormatFileProcess.MCOM_VENDOR_PART_OF_SQL;
        Utility.l("i", "=== MainDbAdapter.initializeDemoDB():  sql=" + sql);
        mainDb.execSQL(sql);

        // step 3.3 add the demo data to DEMO_VENDOR
        Utility.l("i", "=== MainDbAdapter.initializeDemoDB(): MCOM_VENDOR_DEMO_INIT_1=" + DBMComFormatFileProcess.MCOM_VENDOR_DEMO_INIT_1);
        mainDb.execSQL(DBMComFormatFileProcess.MCOM_VENDOR_DEMO_INIT_1);

        // === END OF  Initialize DEMO DB; ================================================
    }
    
    /**
     * Open the Main database. If it cannot be opened, try to create a new
     * instance of the database. If it cannot be created, throw an exception to
     * signal the failure
     * @return this (self reference, allowing this to be chained in an
     *         initialization call)
     * @throws SQLException if the database could be neither opened or created
     */
    public MainDbAdapter open() throws SQLException {
        // Each call replaces the helper, and close() reaches only the latest one.
        mMainDbHelper = new DatabaseHelper(mMainCtx);
        // getWritableDatabase lets the helper create or upgrade the database on first use. It
        // throws SQLException when the database cannot be opened.
        mMainDb = mMainDbHelper.getWritableDatabase();
       	return this;
    }

    /**
     * Null until open() has run.
     */
    public SQLiteDatabase getDB() throws SQLException {
        return mMainDb;
    }

    public void close() {
        // open() must have run first, or mMainDbHelper is null.
        mMainDbHelper.close();
    }

    /**
     * Returns the new row id, or -1 when the insert fails. changedate is always set to the current
     * timestamp, whatever the caller passes.
     */
    public long createCustomAttr(String attr, String val, String descr) {
        ContentValues args = new ContentValues();
        String now = Utility.myTimestamp();
 
        args.put("attribute", attr);
        args.put(MASTER_VALUE, val);
        args.put("description", descr);
        args.put("changedate", now);
 
        return mMainDb.insert("MASTER", null, args);
    }

    public boolean deleteCustomAttr(long rowId) {

        Utility.l("i", "=== MainDbAdapter.deleteCustomAttr(): rowId=" + rowId);
        // rowId is a long, so concatenating it into the where clause needs no argument binding.
        // Returns true only when at least one row was removed.
        return mMainDb.delete("MASTER", MASTER_ROWID + "=" + rowId, null) > 0;
    }

    // return all the records of the MASTER table
    public Cursor fetchAllCustomAttr() {
        Cursor x;

        try {
        	// The cursor is not positioned; the caller moves and closes it. Any failure returns
        	// null instead of throwing.
        	x = mMainDb.query("MASTER",
            		  new String[] {MASTER_ROWID, "attribute",
                    MASTER_VALUE, "description",
                    "changedate"}, null, null, null, null, null);
        } catch (Exception e) {
    		Utility.l("e", "=== MainDbAdapter.fetchAllCustomAttr(): e=" + e.getMessage());
        	x = null;
        }
        return x;
    }

    // fetch the records of a custom attribute, positioned on the first one
    public Cursor fetchCustomAttr(String attr) {

        Cursor mCursor;
 
        // The cursor comes back positioned on the first match. With no match, moveToFirst leaves
        // it before the first row, so callers check getCount() before reading. Null is returned on
        // any failure; the caller closes a non-null cursor.
        try { mCursor = mMainDb.query(true, "MASTER", new String[] {MASTER_ROWID,
                    "attribute", MASTER_VALUE, "description",
                    "changedate"}, "attribute"
                    + "= ?", new String[] {String.valueOf(attr)}, null, null, null, null);
            if (mCursor != null) {
                mCursor.moveToFirst();
            } else {
                Utility.l("e", "=== MainDbAdapter.fetchCustomAttr() attr=" + attr + " === ERROR === mCursor is NULL");
                mCursor = null;
            }
        } catch (SQLException sqle) {
    		Utility.l("e", "=== MainDbAdapter.fetchCustomAttr() attr=" + attr + " sqle=" + sqle);
    		// When the message starts with "no such table:", the MCom tables are created, but this
    		// call still returns null. Only a later call can see rows. A null message skips the
    		// check.
    		String msg = sqle.getMessage();
    		if (msg == null) {
    		} else if (msg.substring(0, 14).equals("no such table:")) {
    			// the table is missing: create the MCom tables
    			mMainDbHelper.create_MCom_DataBase(mMainDb);

    		}
    		mCursor = null;
    	} catch (Exception e) {
    		Utility.l("e", "=== MainDbAdapter.fetchCustomAttr() attr=" + attr + " e=" + e);
    		mCursor = null;
		}
        return mCursor;
    }


    public boolean updateCustomAttr(long rowId, String attr, String val, String descr) {
        ContentValues args = new ContentValues();
        String now = Utility.myTimestamp();

        args.put(MASTER_ROWID, Long.valueOf(rowId));
        args.put(MASTER_VALUE, attr);
        args.put("description", val);
        args.put("changedate", now);
 
        return mMainDb.update("MASTER", args, MASTER_ROWID + "=" + rowId, null) > 0;
    }

    public boolean updateCustomAttrByAttr(String attr, String val, String descr) {
    	boolean result;

        ContentValues args = new ContentValues();
        String now = Utility.myTimestamp();
 
        try {
        	args.put("attribute", attr);
        	args.put(MASTER_VALUE, val);
        	args.put("description", descr);
        	args.put("changedate", now);

        	// Every MASTER row with this attribute gets the same value, description and timestamp.
        	// When no row matches, the result is false and nothing is inserted. The insert below
        	// runs only after an SQLException.
        	int nbrOfRows = mMainDb.update("MASTER", args, "attribute" + "= ?", new String[] {String.valueOf(attr)});
        	if( nbrOfRows > 0) {
        		result = true;
        	} else {
        		result = false;
        	}
        	
        } catch (SQLException sqle) {
    		Utility.l("e", "=== MainDbAdapter.updateCustomAttrByAttr(): attr=" + attr + ", val=" + val + ", descr="
    				+ descr + "\n sqle=" + sqle);
        	// args already holds all four columns, so the fallback insert writes a complete row.
        	// insert returns -1 on failure, which gives false.
        	try {
        		if( mMainDb.insert("MASTER", null, args) > 0) {
        			result = true;
        		} else {
        			result = false;
        		}
        	} catch (SQLException sqle2) {
        		result = false;
        		Utility.l("e", "=== MainDbAdapter.updateCustomAttrByAttr(): Inserting" + " attr=" + attr + ", val=" + val 
        				+ ", descr=" + descr + "\n sqle=" + sqle2);
        	}
        	
        }
        return result;
    }

    /**
     * Drops only names longer than five characters that start with "CUST_". Null, shorter names
     * and any other prefix are ignored without notice. A failed drop is logged, not thrown.
     */
    public void deleteCustomTable(String tableName) {
    	// Delete this table only when the tableName starts with "CUST_"
    	//
		if(tableName == null) {
		} else if (tableName.length() <= 5) {
		} else if (tableName.substring(0, 5).equals("CUST_")) {
        	String sql = null;

        	// SQLite accepts a single-quoted name as the table identifier in DROP TABLE.
        	sql = "DROP TABLE IF EXISTS '" + tableName + "'";
            Utility.l("i", "=== MainDbAdapter.deleteCustomTable(): dbName=" + tableName + "; sql="
                      + sql + "; === ");

            try {
                mMainDb.execSQL(sql);
            } catch (SQLException e) {
            	Utility.l("i", "=== MainDbAdapter.deleteCustomTable(): Cound not drop the table tableName="
            			+ tableName + "; \ne=" + e);

            }

		}

    }
    // Show MASTER records at the moment - information purpose only
    public void showCustmizeTable() {
        Cursor x;
    	Utility.l("i", "=== MainDbAdapter.showTable()");
        Utility.l("i", "=== Show MASTER Table === ");
        Utility.l("i", "============================ ");
        try {
        	x = mMainDb.query("MASTER",
            	  new String[] {MASTER_ROWID, "attribute",
            	MASTER_VALUE, "description",
            	"changedate"}, null, null, null, null, null);
        	if (x == null) {
                Utility.l("i", " === MASTER databases NOT found === ");
        	} else {
	        	x.moveToFirst();
	            Utility.l("i", " === # of records=" + x.getCount() + "; " );
	            Utility.l("i", " ===    _id, attribute, value, description, changedate;" );
	            if(x.getCount() == 0) {
	            } else {
	            	// Reached only when the table has rows. The do-while reads before its first
	            	// moveToNext, so the cursor must already sit on a row.
	            	int i = 1;
	            	do {
	            		Utility.l("i", " === " + i++ + ". " + x.getString(x.getColumnIndexOrThrow(MainDbAdapter.MASTER_ROWID))
	                		+ ", " + x.getString(x.getColumnIndexOrThrow("attribute"))
	                		+ ", " + x.getString(x.getColumnIndexOrThrow(MainDbAdapter.MASTER_VALUE))
	                		+ ", " + x.getString(x.getColumnIndexOrThrow("description"))
	                		+ ", " + x.getString(x.getColumnIndexOrThrow("changedate")) + "; ");
	            	} while (x.moveToNext());
		            Utility.l("i", " === The End ===");
	            }
        	}
        } catch (Exception e) {
    		Utility.l("e", "=== MainDbAdapter.showTable(): e=" + e.getMessage());

        }
    }

    public String getCurrentDbType_CURR_QB() {
    	// Always returns "CUSTOM DB".
    	String db = "CUSTOM DB";

        return(db);
    }
    
    // return the current login option. The default is Y
    public String getLoginOption() {
    	
    	String loginOpt = "Y";
        // A null cursor, a missing LOGIN_OPTION row and a null value all leave the result at "Y".
        Cursor loginCursor = fetchCustomAttr("LOGIN_OPTION");

        if (loginCursor == null) {
    		Utility.l("e", "=== MainDbAdapter.getLoginOption(): === ERROR === loginCursor is NULL on : Use Yes as default");
        } else  {
        	if( loginCursor.getCount() > 0 ) {
		        loginOpt = loginCursor.getString(
		                loginCursor.getColumnIndexOrThrow(MASTER_VALUE));
		        if(loginOpt == null) {
		    		Utility.l("e", "=== MainDbAdapter.getLoginOption(): === ERROR === invalid loginOpt=" + loginOpt + "; Use Yes as default");
		        } else {
		        	// The stored value is compared after trimming and upper-casing, so " n " reads
		        	// as "N".
		        	loginOpt = loginOpt.trim().toUpperCase();
		        	if( loginOpt.equalsIgnoreCase("Y") | loginOpt.equalsIgnoreCase("N")) {

		        	} else {
		        		Utility.l("e", "=== MainDbAdapter.getLoginOption(): === ERROR === invalid loginOpt=" + loginOpt + "; Use Yes as default");
		        	}
		        }
        	} else { // if no record, insert the record
        		// With no LOGIN_OPTION row yet, one is written with value 'N'. This call still
        		// returns the default "Y"; only later calls read the stored value.
        		String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getLoginOption(): " + " CUST_DATABASE_INIT_LOGIN_OPTION= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('LOGIN_OPTION', 'N', ' ', "
                		+ now + " );");
        		mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('LOGIN_OPTION', 'N', ' ', "
        				+ now + " );");
        	}
	    	// Closed on both the empty and non-empty paths; the null path has nothing to close.
	    	loginCursor.close();
        }

    	return loginOpt;
    }

}
