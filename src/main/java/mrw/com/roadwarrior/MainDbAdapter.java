/*
 * Keeps the app's settings, custom catalogs, image and barcode lookups and orders in one SQLite
 * database, and offers them as plain Java calls. The MASTER table holds attribute/value rows. Most
 * are single settings, each with a getter that inserts a default row when the attribute is absent
 * and a setter that updates it. Others are CUST_*_COLUMN rows that record the column layout of the
 * CUST_CLIENT, CUST_PRODUCT and CUST_VENDOR tables. The CUST_*_Column_Names arrays cache those
 * layouts and are shared by each catalog's create, update, delete and fetch methods, so values
 * travel as arrays in that column order. Orders live in CURRENT_ORDER and CUSTOM_ORDER as one row
 * per field, with product lines marked by the field name PRODUCT. A caller constructs the adapter,
 * calls open() before any data method and close() at the end; the nested DatabaseHelper builds and
 * seeds the tables when the database file is new.
 */
package mrw.com.roadwarrior;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database adapter of the application. Holds the string constants for
 * attribute names, table names, column names and the SQL statements used to
 * create and seed the application database.
 */
public class MainDbAdapter
{
    /**
     * DatabaseHelper passes the literals "mcom8" and 2 to SQLiteOpenHelper rather than these two
     * constants, so the file it opens and the version it checks follow those literals. When the
     * helper's 2 is higher than the version stored on disk, SQLiteOpenHelper calls onUpgrade.
     */
    public static final String DATABASE_NAME = "mcom8";
    public static final int DATABASE_VERSION = 2;
    /**
     * This lower-case name matches the table argument that checkForUniqueName tests without regard
     * to case; PRODUCT_TABLE and VENDOR_TABLE further down play the same part for products and
     * vendors.
     */
    public static final String CLIENT_TABLE = "client";

    // current order table
    public static final String CURR_ORDER_TABLE_NAME = "CURRENT_ORDER";
    /**
     * Column names of CURRENT_ORDER. Each constant's value equals the column it names, the same
     * names that CURR_ORD_COL_NAMES and the create statement spell out as literals. A row is
     * either a header field (name in CURR_ORD_FIELD_NAME, value in CURR_ORD_FIELD_VALUE, product
     * columns set to empty strings) or a PRODUCT line with the four product columns filled.
     */
    public static final String CURR_ORD_FIELD_NAME = "CURR_ORD_FIELD_NAME";
    public static final String CURR_ORD_FIELD_VALUE = "CURR_ORD_FIELD_VALUE";
    public static final String CURR_ORD_PROD_NAME = "CURR_ORD_PROD_NAME";
    public static final String CURR_ORD_PROD_PRICE = "CURR_ORD_PROD_PRICE";
    public static final String CURR_ORD_PROD_AMT = "CURR_ORD_PROD_AMT";
    public static final String CURR_ORD_PROD_TAXABLE = "CURR_ORD_PROD_TAXABLE";

    // current order header info
    public static final String CURR_ORD_CL_ID = "CLIENT_ID";
    /**
     * These are values written into CURR_ORD_FIELD_NAME, one row per order field. CLIENT_NAME,
     * STATUS, DATE and PRODUCT are matched as literals by getAllClientsFromOrder,
     * getAllStatusValFromOrder, getProductReport and the product-line methods, so changing one of
     * these values changes what those queries find.
     */
    public static final String CURR_ORD_CL_NAME = "CLIENT_NAME";
    public static final String CURR_ORD_CL_EMAIL = "EMAIL";
    public static final String CURR_ORD_CL_BADDR = "BADDR";
    public static final String CURR_ORD_CL_SADDR = "SADDR";
    public static final String CURR_ORD_CL_PHONE = "PHONE";
    public static final String CURR_ORD_CL_PHONE2 = "PHONE2";
    public static final String CURR_ORD_CL_NOTE = "CL_NOTE";
    public static final String CURR_ORD_ADDL_CL_INFO = "CL_ADDL_INFO";
    public static final String CURR_ORD_SHIP_VIA = "SHIP_VIA";
    public static final String CURR_ORD_SHIP_DTE = "SHIP_DTE";
    public static final String CURR_ORD_PO_NBR = "PO_NBR";
    public static final String CURR_ORD_DATE_TIME = "DATE";
    public static final String CURR_ORD_PROCESS_TYPE = "PROCESS_TYPE";
    public static final String CURR_ORD_ORD_STATUS = "STATUS";
    public static final String CURR_ORD_ORD_NBR = "ORD_NBR";
    public static final String CURR_ORD_ORD_MEMO = "ORD_MEMO";
    public static final String CURR_ORD_ORD_TOTAL = "ORD_TOTAL";
    public static final String CURR_ORD_TERMS = "TERMS";
    public static final String CURR_ORD_TAX_PCNT = "TAX_PCNT";
    public static final String CURR_ORD_S_H = "S_H";
    /**
     * Product lines carry this field name. insert_update_CurrentOrderField_Product and
     * insert_update_OrderField_Product reject any other name and return -1.
     */
    public static final String CURR_ORD_PRODUCT = "PRODUCT";
    public static final String CURR_ORD_PAY_BALANCE = "PAY_BALANCE";

    // for payments
    public static final String CURR_ORD_PAY_METHOD = "PAY_METHOD";
    public static final String CURR_ORD_PAY_AMOUNT = "PAY_AMOUNT";
    public static final String CURR_ORD_PAY_MEMO = "PAY_MEMO";

    // more for time tracking
    public static final String CURR_ORD_WORK_BUTTON = "WORK_BUTTON";
    public static final String CURR_ORD_WORK_START = "WORK_START";
    public static final String CURR_ORD_WORK_STOP = "WORK_STOP";
    public static final String CURR_ORD_WORK_TIME = "WORK_TIME";

    // for travel
    public static final String CURR_ORD_TRAVEL_BUTTON = "TRAVEL_BUTTON";
    public static final String CURR_ORD_TRAVEL_START = "TRAVEL_START";
    public static final String CURR_ORD_TRAVEL_STOP = "TRAVEL_STOP";
    public static final String CURR_ORD_TRAVEL_TIME = "TRAVEL_TIME";

    // master table
    public static final String MASTER_DATABASE_TABLE = "MASTER";

    // attributes
    public static final String ATTR_MY_NAME = "MOBIL_APP";
    /**
     * Attribute names looked up in MASTER: DISCLOSURE_TEXT by getDisclosureText and
     * setDisclosureText, CURRENCY_SYMBOL by getCurrencySymbol and setCurrencySymbol. Those methods
     * spell the names as literals rather than reading these constants.
     */
    public static final String ATTR_DISCLOSURE_TEXT = "DISCLOSURE_TEXT";
    public static final String CURRENCY_SYMBOL = "CURRENCY_SYMBOL";

	// current doc type
	public static final String DOCUMENT_TYPE = "DOCUMENT_TYPE";
    // current doc template
    public static final String DOC_TEMPLATE = "DOC_TEMPLATE";
	// current document status
    public static final String DOCUMENT_STATUS = "DOCUMENT_STATUS";

    // the attributes of the master table
    public static final String MASTER_ATTRIBUTE = "attribute";
    /**
     * MASTER columns other than _id and value (see MASTER_ROWID and MASTER_VALUE).
     * createCustomAttr, updateCustomAttr and updateCustomAttrByAttr fill changedate from
     * Utility.myTimestamp(); the single-value setters further down change only the value column.
     */
    public static final String MASTER_DESCR = "description";
    public static final String MASTER_CHANGEDTE = "changedate";

    // whether the app is used for sales or service
    public static final String APP_AS_SALE_SERVICE = "SALE_SERVICE";

    // init pwd
    public static final String INIT_LOGIN_PWD = "MCOM";
    public static final String EMERGENCY_LOGIN_PWD = "<EMERGENCY_LOGIN_PWD>";
    public static final String EMERGENCY_LOGIN_PWD2 = "<EMERGENCY_LOGIN_PWD2>";
    public static final String EMERGENCY_LOGIN_PWD3 = "<EMERGENCY_LOGIN_PWD3>";

    // client helper table
    public static final String CLIENT_HELPER = "CLIENT_HELPER";
    /**
     * Columns of CLIENT_HELPER. createClientHelper keys a row by the pair CH_CLIENT_ID plus
     * CH_CLIENT_NAME and replaces any earlier row with the same pair.
     */
    public static final String CL_HELPER_CLIENT_ID = "CH_CLIENT_ID";
    public static final String CL_HELPER_CLIENT_NAME = "CH_CLIENT_NAME";
    public static final String CL_HELPER_CLIENT_IMG = "CH_CLIENT_IMG";

    // custom order table
    public static final String CUSTOM_ORDER_TABLE_NAME = "CUSTOM_ORDER";

    /**
     * MASTER attribute for a copy address, read by getCCEmail and written by setCCEmail;
     * create_MCom_DataBase does not seed it.
     */
    public static final String CC_EMAIL_ADDR = "CC_EMAIL_ADDR";

    // screen field names
    public static final String CURR_ORD_SCR_PROD_IMG = "PROD_IMG_PATH";
    public static final String CURR_ORD_SCR_PROD_ID = "PROD_ID";
    public static final String CURR_ORD_SCR_PROD_TAXBL = "PROD_TAXBL";
    public static final String CURR_ORD_SCR_PROD_NAME = "PROD_NAME";
    public static final String CURR_ORD_SCR_PROD_PRICE = "PROD_PRICE";
    public static final String CURR_ORD_SCR_PROD_QTY = "PROD_QTY";
    public static final String CURR_ORD_SCR_PROD_DESC = "PROD_DESC";

    // document attributes for email
    public static final String EMAIL_SUBJECT = "EMAIL_SUBJECT";

    // logon
    public static final String LOGIN_PWD = "LOGIN_PWD";
    /**
     * LOGIN_OPTION holds Y or N. getLoginOption returns Y when it cannot read a row, and
     * setLoginOption stores N for anything other than Y or N.
     */
    public static final String LOGIN_OPTION = "LOGIN_OPTION";

    // database names
    public static final String DEMO_DB = "DEMO DB";
    /**
     * CUSTOM DB is the text getCurrentDbType_CURR_QB returns. DEMO DB is the value
     * create_MCom_DataBase seeds for the CURRENT_DB attribute, and it is also an attribute of its
     * own whose seeded value is the database file name.
     */
    public static final String CUSTOM_DB = "CUSTOM DB";

    // demo tables
    public static final String DEMO_CLIENT_TABLE_NAME = "DEMO_CLIENT";
    /**
     * Names of the demo tables that initializeDemoDB, refreshDemo and DatabaseHelper drop and
     * create; their column layout comes from DBMComFormatFileProcess.
     */
    public static final String DEMO_ORDER_TABLE_NAME = "DEMO_ORDER";
    public static final String DEMO_PRODUCT_TABLE_NAME = "DEMO_PRODUCT";
    public static final String DEMO_VENDOR_TABLE_NAME = "DEMO_VENDOR";

    /**
     * The value column is not null, so any insert into MASTER must supply a value; the seeding
     * statements use '' or ' ' for empty settings. DatabaseHelper builds the same schema from its
     * own string.
     */
    private static final String MASTER_DATABASE_CREATE =
                "create table MASTER ( _id integer primary key autoincrement, attribute text not null, value text not null, description text, changedate text   );";

    /**
     * Same layout as create_Current_Order_table builds. The cursor index of each column follows
     * CURR_ORD_COL_NAMES: 0 _id, 1 field name, 2 field value, 3 product name, 4 price, 5 amount, 6
     * taxable.
     */
    private static final String CURR_ORDER_TABLE_CREATE =
        "create table CURRENT_ORDER ( _id  integer primary key autoincrement, CURR_ORD_FIELD_NAME text, CURR_ORD_FIELD_VALUE text, CURR_ORD_PROD_NAME text, CURR_ORD_PROD_PRICE text, CURR_ORD_PROD_AMT text, CURR_ORD_PROD_TAXABLE text   );";

        /**
         * DEMO_ORDER and CUSTOM_ORDER add ORD_NBR_FIELD_NAME as column 1, which groups all rows of
         * one saved order. That moves the field value to cursor index 3, the index get_OrderField
         * reads.
         */
        private static final String DEMO_ORDER_CREATE =
        "create table DEMO_ORDER ( _id  integer primary key autoincrement, ORD_NBR_FIELD_NAME integer, CURR_ORD_FIELD_NAME text, CURR_ORD_FIELD_VALUE text, CURR_ORD_PROD_NAME text, CURR_ORD_PROD_PRICE text, CURR_ORD_PROD_AMT text, CURR_ORD_PROD_TAXABLE text   );";

        /**
         * Same schema as create_Order_table_CUSTOM and createOrderTable build for CUSTOM_ORDER,
         * the table getOrderTableName returns.
         */
        private static final String CUSTOM_ORDER_CREATE =
        "create table CUSTOM_ORDER ( _id  integer primary key autoincrement, ORD_NBR_FIELD_NAME integer, CURR_ORD_FIELD_NAME text, CURR_ORD_FIELD_VALUE text, CURR_ORD_PROD_NAME text, CURR_ORD_PROD_PRICE text, CURR_ORD_PROD_AMT text, CURR_ORD_PROD_TAXABLE text   );";

    // client helper table
    private static final String CLIENT_HELPER_CREATE =
        "create table CLIENT_HELPER ( _id  integer primary key autoincrement, CH_CLIENT_ID text not null, CH_CLIENT_NAME text not null, CH_CLIENT_IMG text   );";



    // create the basic fieldnames for the client table
    private static final String CL_CUST_1 =
        "CREATE TABLE CUST_CLIENT ( _id integer primary key autoincrement, _NAME text, _BADDR text, _SADDR text, _PHONE1 text, _PHONE2 text, _EMAIL1 text, _EMAIL2  text, _NOTES text, _RATE text ); ";

    /**
     * DATABASE_DROP_1 ends with an opening quote, so a statement built from it needs the table
     * name and a closing quote appended; deleteCustomTable builds its DROP statement the same way
     * from literals.
     */
    private static final String DATABASE_CREATE_1 = "CREATE TABLE ";
    private static final String DATABASE_DROP_1 = "DROP TABLE IF EXISTS '";

    // column entries of the custom client table in the master table
    private static final String CL_CUST_2  = "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_id', '0', 20101223174649753 );";

    /**
     * Each CUST_CLIENT_COLUMN row stores one column name in value and its zero-based position in
     * description. The position text carries a trailing space, e.g. '1 ', and
     * get_colum_names_Client_CUST reads it back with getInt to place the name, so _NAME lands at
     * index 1 of the array.
     */
    private static final String CL_CUST_3 = "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_NAME', '1 ', 20101223174649753 );";
    private static final String CL_CUST_4 = "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_BADDR', '2 ', 20101223174649753 ); ";
    private static final String CL_CUST_5 = "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_SADDR', '3 ', 20101223174649753 );";
    private static final String CL_CUST_6 = "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_PHONE1', '4 ', 20101223174649753 );";
    private static final String CL_CUST_7 = "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_PHONE2', '5 ', 20101223174649753 );";
    private static final String CL_CUST_8 = "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_EMAIL1', '6 ', 20101223174649753 );";
    private static final String CL_CUST_9  = "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_EMAIL2', '7 ', 20101223174649753 );";
    private static final String CL_CUST_10  = "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_NOTES', '8 ', 20101223174649753 );";
    private static final String CL_CUST_11  = "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_RATE', '9 ', 20101223174649753 );";

       /**
        * Each MASTER_DATABASE_INIT_* prefix stops after the description value. A statement is
        * complete only after a changedate value and " );" are appended, as getLoginInfo does with
        * MASTER_DATABASE_INIT_LOGIN_INFO; the getters further down build the same statements from
        * inline literals.
        */
       private static final String MASTER_DATABASE_INIT_LOGIN_PWD =
     " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('LOGIN_PWD', 'MCOM', ' ', ";
    private static final String MASTER_DATABASE_INIT_DOC_TYPE =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOCUMENT_TYPE', 'Invoice', ' ', ";
    private static final String MASTER_DATABASE_INIT_DOC_STATUS =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOCUMENT_STATUS', 'Close', ' ', ";
    private static final String MASTER_DATABASE_INIT_DOC_TEMPLATE =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOC_TEMPLATE', 'Sale English', ' ', ";
    private static final String MASTER_DATABASE_INIT_NEXT_ORDER_NBR =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('NEXT_ORDER_NBR', '1', ' ', ";
    private static final String MASTER_DATABASE_INIT_ORD_PFX =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('ORD_PFX', ' ', ' ', ";
    private static final String MASTER_DATABASE_INIT_TAX_RATE_DEFAULT =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('TAX_RATE_DEFAULT', '0', ' ', ";
    private static final String MASTER_DATABASE_INIT_TAX_NAME =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('TAX_NAME', 'Tax', ' ', ";
    private static final String MASTER_DATABASE_INIT_CURR_THEME =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CURRENT_THEME', 'BlueTheme', ' ', ";
    private static final String MASTER_DATABASE_INIT_DISCLOSURE_TEXT =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DISCLOSURE_TEXT', ' ', ' ', ";
    private static final String MASTER_DATABASE_INIT_EMAIL_API =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('EMAIL_API', 'A', ' ', ";
    private static final String MASTER_DATABASE_INIT_LOGIN_OPTION =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('LOGIN_OPTION', 'N', ' ', ";
    private static final String MASTER_DATABASE_INIT_USE_SALE =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('SALE_SERVICE', 'SALE', ' ', ";
    /**
     * This attribute name contains a space, which works because it is written inside quotes, as in
     * getEmailOption and setEmailOption.
     */
    private static final String MASTER_DATABASE_INIT_SEND_EMAIL =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('SEND EMAIL', 'Y', ' ', ";
    private static final String MASTER_DATABASE_INIT_USE_VENDOR =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('USE_VENDOR', 'Y', ' ', ";
    private static final String MASTER_DATABASE_INIT_CURRENT_DB =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CURRENT_DB', 'DEMO DB', ' ', ";
    /**
     * The value seeded for the DEMO DB attribute is the same text as DATABASE_NAME.
     */
    private static final String MASTER_DATABASE_INIT_DEMO_DB =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DEMO DB', 'mcom8', ' ', ";
    private static final String MASTER_DATABASE_INIT_CLIENT_DEMO_UNIQUE_NAME =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CLIENT_DEMO_UNIQUE_NAME', 'N', ' ', ";
    private static final String MASTER_DATABASE_INIT_VENDOR_DEMO_UNIQUE_NAME =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('VENDOR_DEMO_UNIQUE_NAME', 'N', ' ', ";
    private static final String MASTER_DATABASE_INIT_PRODUCT_DEMO_UNIQUE_NAME =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('PRODUCT_DEMO_UNIQUE_NAME', 'N', ' ', ";
    private static final String MASTER_DATABASE_INIT_CLIENT_CUSTOM_UNIQUE_NAME =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CLIENT_CUSTOM_UNIQUE_NAME', 'N', ' ', ";
    private static final String MASTER_DATABASE_INIT_VENDOR_CUSTOM_UNIQUE_NAME =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('VENDOR_CUSTOM_UNIQUE_NAME', 'N', ' ', ";
    private static final String MASTER_DATABASE_INIT_PRODUCT_CUSTOM_UNIQUE_NAME =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('PRODUCT_CUSTOM_UNIQUE_NAME', 'N', ' ', ";

    private static final String MASTER_DATABASE_INIT_CC_EMAIL_ADDR =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CC_EMAIL_ADDR', ' ', ' ', ";

    private static final String MASTER_DATABASE_INIT_MARKET_LINK =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MARKET', ' ', ' ', ";
    /**
     * In these prefixes the MY_COMPANY_* values are empty strings, while DISCLOSURE_TEXT, MARKET
     * and CC_EMAIL_ADDR use a single space. The getters return stored text unchanged, so the two
     * kinds read back as "" and " ".
     */
    private static final String MASTER_DATABASE_INIT_MY_COMPANY_NAME =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_NAME', '', ' ', ";
    private static final String MASTER_DATABASE_INIT_MY_COMPANY_EMAIL =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_EMAIL', '', ' ', ";
    private static final String MASTER_DATABASE_INIT_MY_COMPANY_EMAIL_PWD =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_EMAIL_PWD', '', ' ', ";
    private static final String MASTER_DATABASE_INIT_MY_COMPANY_ADDR =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_ADDR', '', ' ', ";
    private static final String MASTER_DATABASE_INIT_MY_COMPANY_PHONE =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_PHONE', '', ' ', ";
    private static final String MASTER_DATABASE_INIT_MY_COMPANY_FAX =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_FAX', '', ' ', ";
    private static final String MASTER_DATABASE_INIT_MY_COMPANY_WEB =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_WEB', '', ' ', ";

    private static final String MASTER_DATABASE_INIT_MY_COMPANY_MORE =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_MORE', '', ' ', ";
    private static final String MASTER_DATABASE_INIT_MY_COMPANY_LOGO =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_LOGO', '', ' ', ";
    private static final String MASTER_DATABASE_INIT_PAID_TRIAL_APP =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('PAID_TRIAL_APP', ' ', ' ', ";
    private static final String MASTER_DATABASE_INIT_CURRENCY_SYMBOL =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CURRENCY_SYMBOL', '$', ' ', ";

    /**
     * CUST_CLIENT_TABLE_NAME and CUSTOM_CLIENT_TABLE_NAME hold the same table name, one private
     * and one public; the product and vendor pairs below follow the same pattern.
     */
    private static final String CUST_CLIENT_TABLE_NAME = "CUST_CLIENT";
    public static final String CUSTOM_CLIENT_TABLE_NAME = "CUST_CLIENT";
    private static final String CUST_PRODUCT_TABLE_NAME = "CUST_PRODUCT";
    private static final String CUST_VENDOR_TABLE_NAME = "CUST_VENDOR";
    public static final String CUSTOM_PRODUCT_TABLE_NAME = "CUST_PRODUCT";
    public static final String CUSTOM_VENDOR_TABLE_NAME = "CUST_VENDOR";
    public static final String CUSTOM_FORMAT = "CUSTOM_FMT"; // determines whether client table is perm and custom, or like demo
    public static final String LIKE_DEMO_FORMAT = "LIKE_DEMO_FMT";
    public static final String ATTR_CUST_CLIENT_FORMAT = "CUST_CLIENT_FORMAT";
    public static final String ATTR_CUST_PROD_FORMAT = "CUST_PROD_FORMAT" ;
    public static final String ATTR_CUST_VENDOR_FORMAT = "CUST_VENDOR_FORMAT" ;
    /**
     * Values of the EMAIL_API attribute. getEmailUsing returns A when it cannot read a value, and
     * setEmailUsing stores A for anything other than exactly J or A.
     */
    public static final String ANDROID_API = "A";
    public static final String JAVA_API = "J";
    /**
     * Default of the *_UNIQUE_NAME attributes. The getUniqueNameOptionFor* methods report true
     * only for a stored Y.
     */
    public static final String DEFALT_UNIQUE_NAME_VALUE = "N";
    /**
     * Attribute of the MASTER rows that describe a custom table: value holds one column name and
     * description its position. The number of such rows is the column count that the
     * get_colum_names_* methods use for the array length.
     */
    public static final String ATTR_CUST_CLIENT_COLUMN = "CUST_CLIENT_COLUMN";
    public static final String ATTR_CUST_PRODUCT_COLUMN = "CUST_PRODUCT_COLUMN";
    public static final String ATTR_CUST_VENDOR_COLUMN = "CUST_VENDOR_COLUMN";
    /**
     * CURRENT_DB is seeded with DEMO DB by create_MCom_DataBase.
     */
    public static final String ATTR_CURRENT_DB = "CURRENT_DB";
    public static final String ATTR_CURRENT_THEME = "CURRENT_THEME";
    /**
     * Unique-name switches. create_MCom_DataBase seeds both the DEMO and the CUSTOM variants, but
     * the getters and setters in this class read and write only the CUSTOM variants.
     */
    public static final String ATTR_CLIENT_DEMO_UNIQUE_NAME = "CLIENT_DEMO_UNIQUE_NAME";
    public static final String ATTR_PRODUCT_DEMO_UNIQUE_NAME = "PRODUCT_DEMO_UNIQUE_NAME";
    public static final String ATTR_VENDOR_DEMO_UNIQUE_NAME = "VENDOR_DEMO_UNIQUE_NAME";
    public static final String ATTR_CLIENT_CUSTOM_UNIQUE_NAME = "CLIENT_CUSTOM_UNIQUE_NAME";
    public static final String ATTR_VENDOR_CUSTOM_UNIQUE_NAME = "VENDOR_CUSTOM_UNIQUE_NAME";
    public static final String ATTR_PRODUCT_CUSTOM_UNIQUE_NAME = "PRODUCT_CUSTOM_UNIQUE_NAME";

    public static final String CREATE_ORD_INVOICE = "CREATE_ORD_INVOICE";
    public static final String LOGIN_INFO = "LOGIN_INFO";
    public static final String MARKET_LINK = "MARKET";
    public static final String EMAIL_API = "EMAIL_API";


    /**
     * Created by open(). close() calls into it, so close() needs open() to have run first.
     */
    private DatabaseHelper mMainDbHelper;
    /**
     * Writable handle set by open(). It is null until then, and the data methods use it directly.
     */
    private SQLiteDatabase mMainDb;
    /**
     * Column names of CUST_CLIENT in table order. get_colum_names_Client_CUST loads them from
     * MASTER (null when MASTER has no CUST_CLIENT_COLUMN rows); create_CUST_Client_Table sets the
     * caller's array instead. In a layout loaded from MASTER, index 0 is _id.
     */
    public String[] CUST_Client_Column_Names;
    /**
     * Reset from an array length before each loop that reads it.
     */
    private int     mCUST_Client_Column_Number = 0;
    /**
     * Same role as CUST_Client_Column_Names for CUST_VENDOR, filled by get_colum_names_Vendor_CUST
     * or create_CUST_Vendor_Table.
     */
    public String[] CUST_Vendor_Column_Names;
    private int     mCUST_Vendor_Column_Number = 0;
    /**
     * Same role for CUST_PRODUCT, filled by get_colum_names_Product_CUST or
     * create_CUST_Product_Table; create_CUST_Product_Table may have renamed a repeated QNTY in it.
     */
    public String[] CUST_Product_Column_Names;
    private int     mCUST_Product_Column_Number = 0;

    /**
     * The literal LIMIT 30 in fetchAllOrderNbr and fetchOrderWithFilterAndSort has the same value,
     * but those queries do not read this constant, so changing it alone does not change how many
     * order numbers they return.
     */
    public  static final int ORD_LIST_REC_P_PAGE = 30;    //  max number of records per page of the Order List

    //----------------------------------
    // Application license types
    public static final String TRIAL_APP             = "TRIAL";
    /**
     * PAID_TRIAL_APP is also the MASTER attribute that getPaidTrialApp and setPaidTrialApp read
     * and write as an integer.
     */
    public static final String PAID_APP              = "PAID";
    public static final String PAID_TRIAL_APP        = "PAID_TRIAL_APP";

    //
    //------------------------------------------------
    // 6. MASTER data base
    // MASTER stores user custom attributes. Free format. attribute, value, description, change_date
    //
    public static final String MASTER_ROWID       = "_id";
    /**
     * Key for the value column. ContentValues built with this constant or with the literal "value"
     * target the same column.
     */
    public static final String MASTER_VALUE       = "value";

    //
    // MY_COMPANY data base
    //
    public static final String MY_COMPANY_NAME    = "MY_COMPANY_NAME";
    /**
     * Attribute names of the company settings. create_MCom_DataBase seeds most of them with an
     * empty value (MY_COMPANY_MORE is not seeded); each one has its own getter and setter below.
     */
    public static final String MY_COMPANY_ADDR    = "MY_COMPANY_ADDR";
    public static final String MY_COMPANY_EMAIL   = "MY_COMPANY_EMAIL";
    public static final String MY_COMPANY_WEB     = "MY_COMPANY_WEB";
    public static final String MY_COMPANY_PHONE   = "MY_COMPANY_PHONE";
    public static final String MY_COMPANY_FAX     = "MY_COMPANY_FAX";
    public static final String MY_COMPANY_LOGO    = "MY_COMPANY_LOGO";
    public static final String MY_COMPANY_MORE    = "MY_COMPANY_MORE";
    /**
     * Contains a space, unlike the other attribute names.
     */
    public static final String SEND_EMAIL         = "SEND EMAIL";
    public static final String TAX_NAME           = "TAX_NAME";
    public static final String TAX_ALL_DEFAULT    = "TAX_ALL_DEFAULT";
    /**
     * TAX_RATE_DEFAULT holds a number as text; getTaxRateDefault reads it with getDouble, so '0'
     * gives 0.0.
     */
    public static final String TAX_RATE_DEFAULT   = "TAX_RATE_DEFAULT";
    public static final String QB_IIF_FORMAT      = "QB_IIF_FMT";
    public static final String USE_VENDOR         = "USE_VENDOR";
    public static final String QB_DB              = "QuickBooks DB";
    public static final String MY_COMPANY_EMAIL_PWD   = "MY_COMPANY_EMAIL_PWD";
    public static final String NEXT_ORDER_NBR      = "NEXT_ORDER_NBR";         //  Used to define the order nbr for an client order
    /**
     * Attribute read by getOrdPfx and written by setOrdPfx.
     */
    public static final String ORD_PFX             = "ORD_PFX";
    public static final String ORD_NBR_FIELD_NAME  = "ORD_NBR_FIELD_NAME";   //  Used to define the order nbr field name from Settings screen
    /**
     * Payment method labels in English and, in the *_SP constants, Spanish.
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
    /**
     * Columns of PRODUCT_HELPER. As with the client helper, a row is keyed by CH_PRODUCT_ID plus
     * CH_PRODUCT_NAME, and CH_PRODUCT_BARCODE is what getProdIdByBarcode and
     * fetchProductHelperByBarcode search.
     */
    public static final String PR_HELPER_PRODUCT_ID      = "CH_PRODUCT_ID";
    public static final String PR_HELPER_PRODUCT_NAME    = "CH_PRODUCT_NAME";
    public static final String PR_HELPER_PRODUCT_IMG     = "CH_PRODUCT_IMG";
    // PR_HELPER_PRODUCT_BARCODE holds the barcode
    public static final String PR_HELPER_PRODUCT_BARCODE = "CH_PRODUCT_BARCODE";
    /**
     * The order of this projection fixes the cursor indexes: 0 _id, 1 product id, 2 name, 3 image,
     * 4 barcode. getProdIdByBarcode reads index 1 and getProdImgByProdId reads index 3, so
     * reordering the array changes what they return.
     */
    public static final String [] PR_HELPER_COL_NAMES    = new String[] {"_id", PR_HELPER_PRODUCT_ID, PR_HELPER_PRODUCT_NAME, PR_HELPER_PRODUCT_IMG, PR_HELPER_PRODUCT_BARCODE} ;
    /**
     * Same table as DatabaseHelper.createProductHelper builds; that version adds IF NOT EXISTS.
     */
    private static final String PRODUCT_HELPER_CREATE =
            "create table PRODUCT_HELPER ( _id  integer primary key autoincrement, "
            +  PR_HELPER_PRODUCT_ID   + " text not null, "        + PR_HELPER_PRODUCT_NAME   + " text not null, " + PR_HELPER_PRODUCT_IMG + " text,  "
            + PR_HELPER_PRODUCT_BARCODE + " text"
            + "   );";

    // 2.2 define the CUST PRODUCT/ITEM table create statement
    public static final String PRODUCT_TABLE = "product";
    /**
     * Default layout of CUST_PRODUCT. The matching CUST_PRODUCT_COLUMN rows give positions from
     * _id at 0 to _SIZE at 6, and fetchAllProduct_CUST orders by the _NAME column defined here.
     */
    private static final String PR_CUST_1 =  "CREATE TABLE CUST_PRODUCT ( _id integer primary key autoincrement, _NAME text, " +
			"_DESCRIPTION text, _BARCODE text, _PRICE text, _TAX text, _SIZE text " + "); ";

    // 2.3 define the CUST table values
    private static final String PR_CUST_2 =   "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_PRODUCT_COLUMN', '_id', '0', 2010122317465118 );";
    /**
     * Position rows for the default CUST_PRODUCT columns. get_colum_names_Product_CUST reads them
     * back, and the seven rows yield an array of length 7.
     */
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
    /**
     * Columns of VENDOR_HELPER, keyed by VN_VENDOR_ID plus VN_VENDOR_NAME; unlike the client and
     * product helpers these use a VN_ prefix.
     */
    public static final String VN_HELPER_VENDOR_ID   = "VN_VENDOR_ID";
    public static final String VN_HELPER_VENDOR_NAME = "VN_VENDOR_NAME";
    public static final String VN_HELPER_VENDOR_IMG  = "VN_VENDOR_IMG";
    /**
     * Projection order gives the cursor indexes 0 _id, 1 vendor id, 2 name, 3 image.
     */
    public static final String [] VN_HELPER_COL_NAMES    = new String[] {"_id", VN_HELPER_VENDOR_ID, VN_HELPER_VENDOR_NAME, VN_HELPER_VENDOR_IMG} ;
    private static final String VENDOR_HELPER_CREATE =
            "create table VENDOR_HELPER ( _id  integer primary key autoincrement, "
            +  VN_HELPER_VENDOR_ID   + " text not null, "        + VN_HELPER_VENDOR_NAME   + " text not null, " + VN_HELPER_VENDOR_IMG + " text "
            + "  );";

    // 3.2 define the CUST VENDOR table create statement
    public static final String VENDOR_TABLE = "vendor";
    /**
     * Default CUST_VENDOR layout with nine named columns after _id. create_MCom_DataBase writes
     * position rows for all ten columns, 0 through 9.
     */
    private static final String VN_CUST_1 =  "CREATE TABLE CUST_VENDOR ( _id integer primary key autoincrement, _NAME text, " +
			"_CONTACT1 text, _CONTACT2 text, _ADDR text, _PHONE1 text, _PHONE2 text, " +
			"_EMAIL1 \ttext, _EMAIL2 text, _NOTES text " + "); ";

    // 3.3 define the CUST table values
    private static final String VN_CUST_2 =   "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '_id', '0', 20101223174652209 ); ";
    /**
     * These constants stop at _PHONE2, position 6; create_MCom_DataBase adds _EMAIL1, _EMAIL2 and
     * _NOTES as positions 7 to 9 in a loop.
     */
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

    /**
     * Used by open() to build the DatabaseHelper; the constructor only stores it.
     */
    private final Context mMainCtx;


    /**
     * Does not open the database; open() must run before any method that reads or writes data.
     */
    public MainDbAdapter(Context ctx) {
        this.mMainCtx = ctx;
    }

    /**
     * Drops, re-creates and populates the demo client, product and vendor tables.
     */
    public static void initializeDemoDB(SQLiteDatabase mainDb) {

        // Works on the database handed in, not on mMainDb, so it does not need open() to have run.
        // No try block or transaction wraps the steps: an SQLException from any statement reaches
        // the caller, and the tables already dropped or filled stay that way.
        String sql;
    	// ==== Initialize DEMO DB; ================================================
    	// Step 1. Create the 3 demo tables from DBMComFormatFileProcess
        // step 1.1 Drop the DEMO_CLIENT in case it was there
        sql = "DROP TABLE IF EXISTS 'DEMO_CLIENT'";
        Utility.l("i", "=== MainDbAdapter.initializeDemoDB():  sql=" + sql);
        // IF EXISTS lets the first run, before DEMO_CLIENT has ever been created, go on to the
        // CREATE below. On later runs the drop removes the old demo rows, so the inserts do not
        // add to them.
        mainDb.execSQL(sql);

        // The column part is DBMComFormatFileProcess.MCOM_CLIENT_PART_OF_SQL, the same text
        // DatabaseHelper.create_Client_DEMO_table uses, so both paths give DEMO_CLIENT the same
        // layout.
        sql =  "CREATE TABLE  'DEMO_CLIENT' " + DBMComFormatFileProcess.MCOM_CLIENT_PART_OF_SQL;
        Utility.l("i", "=== MainDbAdapter.initializeDemoDB():  sql=" + sql);
        mainDb.execSQL(sql);

        // step 1.2 add the demo data to DEMO_CLIENT
        Utility.l("i", "=== MainDbAdapter.initializeDemoDB():  MCOM_CLIENT_DEMO_INIT_1=" + DBMComFormatFileProcess.MCOM_CLIENT_DEMO_INIT_1);
        // The four client rows need the table just created, so these calls must stay after the
        // CREATE.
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
        // Same drop-then-create sequence for DEMO_PRODUCT, with its layout from
        // MCOM_PRODUCT_PART_OF_SQL.
        mainDb.execSQL(sql);

        // step 2.2 add the demo data to DEMO_PRODUCT
        Utility.l("i", "=== MainDbAdapter.initializeDemoDB(): MCOM_PRODUCT_DEMO_INIT_1=" + DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_1);
        // Thirteen product rows, the same list refreshDemo inserts.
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
        // Adds a MASTER row whose attribute is the demo company name and whose value and
        // changedate are empty strings. MASTER has no unique constraint on attribute, so each run
        // adds one more such row.
        mainDb.execSQL(sql);

        // step 3.1 Drop the DEMO_VENDOR in case it was there
        sql = "DROP TABLE IF EXISTS 'DEMO_VENDOR'";
        Utility.l("i", "=== MainDbAdapter.initializeDemoDB():  sql=" + sql);
        // Same drop, create and fill sequence for DEMO_VENDOR.
        mainDb.execSQL(sql);

        // step 3.2 create the DEMO_VENDOR table
        sql =  "CREATE TABLE  'DEMO_VENDOR' " + DBMComFormatFileProcess.MCOM_VENDOR_PART_OF_SQL;
        Utility.l("i", "=== MainDbAdapter.initializeDemoDB():  sql=" + sql);
        mainDb.execSQL(sql);

        // step 3.3 add the demo data to DEMO_VENDOR
        Utility.l("i", "=== MainDbAdapter.initializeDemoDB(): MCOM_VENDOR_DEMO_INIT_1=" + DBMComFormatFileProcess.MCOM_VENDOR_DEMO_INIT_1);
        // A single vendor row completes the demo set.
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
        // A new helper is built on each call. getWritableDatabase runs onCreate when the database
        // file is new and onUpgrade when its stored version is below 2, before returning the
        // handle.
        mMainDbHelper = new DatabaseHelper(mMainCtx);
        mMainDb = mMainDbHelper.getWritableDatabase();
       	// Returning this lets a caller write new MainDbAdapter(ctx).open() in one expression.
       	return this;
    }

    public SQLiteDatabase getDB() throws SQLException {
        // Null until open() has run.
        return mMainDb;
    }

    public void close() {
        // Closes the handle the helper opened. mMainDb is not cleared, so data methods called
        // after close() work on a closed handle.
        mMainDbHelper.close();
    }

    /**
     * Inserts a new MASTER row even when the attribute already exists, since MASTER has no unique
     * constraint; fetchCustomAttr then returns both rows and the single-value getters read the
     * first. Returns the new row id, or -1 when SQLiteDatabase.insert reports failure.
     */
    public long createCustomAttr(String attr, String val, String descr) {
        ContentValues args = new ContentValues();
        // changedate is set here, unlike in the single-value setters further down, which change
        // only value.
        String now = Utility.myTimestamp();
 
        args.put("attribute", attr);
        args.put(MASTER_VALUE, val);
        args.put("description", descr);
        args.put("changedate", now);
 
        return mMainDb.insert("MASTER", null, args);
    }

    public boolean deleteCustomAttr(long rowId) {

        Utility.l("i", "=== MainDbAdapter.deleteCustomAttr(): rowId=" + rowId);
        // rowId is appended as a number to the where clause; the result is true when at least one
        // row was removed.
        return mMainDb.delete("MASTER", MASTER_ROWID + "=" + rowId, null) > 0;
    }

    // return all the records of the MASTER table
    public Cursor fetchAllCustomAttr() {
        Cursor x;

        try {
        	// Returns every MASTER row with the columns _id, attribute, value, description,
        	// changedate. The cursor is not moved to its first row, unlike in fetchCustomAttr, so
        	// the caller moves it; any exception yields null.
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
 
        // Distinct query for one attribute, with the name bound as an argument. The projection
        // order makes index 2 the value column, which many getters below read with getString(2).
        // The cursor is moved to its first row; on an empty result moveToFirst returns false, so
        // the callers check getCount before reading. The caller closes the cursor.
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
    		// An SQLException whose message starts with "no such table:" makes this method build
    		// the tables through create_MCom_DataBase on mMainDb. This call still returns null; a
    		// later call finds MASTER with its seeded rows.
    		Utility.l("e", "=== MainDbAdapter.fetchCustomAttr() attr=" + attr + " sqle=" + sqle);
    		String msg = sqle.getMessage();
    		// A null message skips the table check. Otherwise substring(0, 14) takes exactly the
    		// length of "no such table:".
    		if (msg == null) {
    		} else if (msg.substring(0, 14).equals("no such table:")) {
    			// the table is missing: create the MCom tables
    			mMainDbHelper.create_MCom_DataBase(mMainDb);

    		}
    		mCursor = null;
    	} catch (Exception e) {
    		// Other exceptions also produce null; the getters below answer a null cursor with
    		// their built-in default.
    		Utility.l("e", "=== MainDbAdapter.fetchCustomAttr() attr=" + attr + " e=" + e);
    		mCursor = null;
		}
        return mCursor;
    }


    public boolean updateCustomAttr(long rowId, String attr, String val, String descr) {
        ContentValues args = new ContentValues();
        String now = Utility.myTimestamp();

        // Rewrites all five columns of the row with this _id, including attribute, so it can also
        // rename an attribute; changedate becomes now. True when a row matched.
        args.put(MASTER_ROWID, Long.valueOf(rowId));
        args.put("attribute", attr);
        args.put(MASTER_VALUE, val);
        args.put("description", descr);
        args.put("changedate", now);
 
        return mMainDb.update("MASTER", args, MASTER_ROWID + "=" + rowId, null) > 0;
    }

    public boolean updateCustomAttrByAttr(String attr, String val, String descr) {
    	// Updates every MASTER row whose attribute equals attr. A match count of zero returns
    	// false without inserting. The insert runs only when the update throws SQLException, and
    	// it reuses the same args, so the new row gets the same four values.
    	boolean result;

        ContentValues args = new ContentValues();
        String now = Utility.myTimestamp();
 
        try {
        	args.put("attribute", attr);
        	args.put(MASTER_VALUE, val);
        	args.put("description", descr);
        	args.put("changedate", now);

        	int nbrOfRows = mMainDb.update("MASTER", args, "attribute" + "= ?", new String[] {String.valueOf(attr)});
        	if( nbrOfRows > 0) {
        		result = true;
        	} else {
        		result = false;
        	}
        	
        } catch (SQLException sqle) {
    		Utility.l("e", "=== MainDbAdapter.updateCustomAttrByAttr(): attr=" + attr + ", val=" + val + ", descr="
    				+ descr + "\n sqle=" + sqle);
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

    public void deleteCustomTable(String tableName) {
    	// Delete this table only when the tableName starts with "CUST_"
    	//
		if(tableName == null) {
		} else if (tableName.length() <= 5) {
		} else if (tableName.substring(0, 5).equals("CUST_")) {
        	String sql = null;

        	// IF EXISTS keeps an absent table from raising; other SQL failures are caught and
        	// handed to Utility.l. Reaching this line takes a name longer than five characters
        	// that begins with CUST_: CUST_CLIENT is dropped, while DEMO_CLIENT, null or the bare
        	// prefix CUST_ are left alone. The MASTER rows that describe the table are not touched
        	// here; the create_CUST_* methods delete them separately.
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
        // Hands a header, the row count and one line per MASTER row to Utility.l; it changes
        // nothing. Any exception, including one from getColumnIndexOrThrow, is caught.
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
	            	// Numbering starts at 1, and the do-while reads the current row before moving,
	            	// which is why an empty cursor is kept out of this branch above.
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
	            // Closed after the loop in both the empty and the non-empty case.
	            x.close();
        	}
        } catch (Exception e) {
    		Utility.l("e", "=== MainDbAdapter.showTable(): e=" + e.getMessage());

        }
    }

    public String getCurrentDbType_CURR_QB() {
    	// Returns the fixed text CUSTOM DB without reading MASTER. updateClient, updateProduct and
    	// updateVendor pass this value on, so the other DB-type literal that updateClient_CUST,
    	// updateProduct_CUST and updateVendor_CUST test for is never met through them, and those
    	// updates start at column 1.
    	String db = "CUSTOM DB";

        return(db);
    }
    
    // return the current login option. The default is Y
    public String getLoginOption() {
    	
    	// Defaults to Y, which is returned when the cursor is null and on the call that finds no
    	// row.
    	String loginOpt = "Y";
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
		        	// A stored value is trimmed and upper-cased, so " n" reads back as N.
		        	loginOpt = loginOpt.trim().toUpperCase();
		        	// The single | evaluates both comparisons. The result only decides whether a
		        	// message goes to Utility.l; loginOpt is returned either way.
		        	if( loginOpt.equalsIgnoreCase("Y") | loginOpt.equalsIgnoreCase("N")) {

		        	} else {
		        		Utility.l("e", "=== MainDbAdapter.getLoginOption(): === ERROR === invalid loginOpt=" + loginOpt + "; Use Yes as default");
		        	}
		        }
        	} else { // if no record, insert the record
        		// With no LOGIN_OPTION row, a row holding N is inserted, the same value
        		// create_MCom_DataBase seeds, while this call still returns Y; the next call reads
        		// N.
        		String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getLoginOption(): " + " CUST_DATABASE_INIT_LOGIN_OPTION= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('LOGIN_OPTION', 'N', ' ', "
                		+ now + " );");
        		mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('LOGIN_OPTION', 'N', ' ', "
        				+ now + " );");
        	}
	    	loginCursor.close();
        }

    	return loginOpt;
    }


    // Application settings kept as rows (attribute / value) in the MASTER table.


    public void setLoginOption(String loginOpt) {
        // Null or any value other than Y or N, in any case, is stored as N; e.g. "yes" becomes N.
        // A lower-case "y" is stored as given and getLoginOption upper-cases it on read. Only an
        // update runs, so nothing is stored while no LOGIN_OPTION row exists.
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
    	// Non-blank input is passed through MyCrypt.encrypt with a fixed key string, and the
    	// result replaces the value of every LOGIN_PWD row.
    	String encriptedLogin = null;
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
        // Returns the decrypted value trimmed and upper-cased; e.g. a stored encryption of "
        // secret" reads back as SECRET, so anything compared with it must be upper case. Returns
        // "" when the cursor is null, the stored value is blank, or decryption throws.
        String loginPwd= "";
        Cursor loginCursor = fetchCustomAttr("LOGIN_PWD");
        if (loginCursor == null) {
            Utility.l("e","=== MainDbAdapter.getLoginPwd(): === ERROR === loginPwd is NULL on : Use DefaultPwd as default");
        } else {
            if (loginCursor.getCount() > 0) {
                String encriptedLogin = loginCursor.getString(loginCursor.getColumnIndexOrThrow("value"));
                if (encriptedLogin != null && !encriptedLogin.trim().equals("")) {
                    try {
                        loginPwd = MyCrypt.decrypt("CRYPTO_KEY_PLACEHOLDER", encriptedLogin).trim().toUpperCase();
                    } catch (Exception e) {
                        Utility.l("e", " === MainDbAdapter.getLoginPwd(): Decription: e=" + e);
                    }
                }
            } else {
                // With no LOGIN_PWD row, a row holding the plain text MCOM is inserted, the same
                // value create_MCom_DataBase seeds, and this call returns "".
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
    public void setLoginInfo(String loginInfo) {
    	// Encrypts non-blank input with the same fixed key as setLoginPwd and writes it to the
    	// LOGIN_INFO row. Like the other setters it only updates, so an absent row is not created
    	// here.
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
        // Same decrypt, trim and upper-case path as getLoginPwd, applied to LOGIN_INFO.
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
                try {
                    String now = Utility.myTimestamp();
                    Utility.l("i",  " === MainDbAdapter.getLoginInfo():  CUST_DATABASE_INIT_LOGIN_INFO="
                            + MASTER_DATABASE_INIT_LOGIN_INFO  + now + " );");
                    // MASTER_DATABASE_INIT_LOGIN_INFO embeds the result of
                    // Utility.todayDate_YYYYMMDD() computed once when the class was initialised,
                    // since it is a static final field. A process that keeps running into the next
                    // day still inserts the earlier day's text.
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
        // Returns the stored LOGIN_PWD text unchanged, or "" when the cursor is null or a row had
        // to be inserted; the absent-row path inserts MCOM just as getLoginPwd does.
        String loginPwd= "";
        Cursor loginCursor = fetchCustomAttr("LOGIN_PWD");
        if (loginCursor == null) {
        	Utility.l("e","=== MainDbAdapter.getLoginPwd(): === ERROR === loginPwd is NULL on : Use DefaultPwd as default");
        } else {
            if (loginCursor.getCount() > 0) {
                String encriptedLogin = loginCursor.getString(loginCursor.getColumnIndexOrThrow("value"));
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
		// Default Y, returned for a null cursor, a null stored value, and on the call that inserts
		// the absent USE_VENDOR row with Y. A stored value comes back trimmed and upper-cased.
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
	                vendorOpt = vendorOpt.trim().toUpperCase();
	    			if (!vendorOpt.equalsIgnoreCase("Y") && !vendorOpt.equalsIgnoreCase("N")) {
	                    Utility.l("e", "=== MainDbAdapter.getVendorOption(): === ERROR === invalid vendorOpt=" + vendorOpt + "; Use Yes as default");
	    			}
	            }
            } else {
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
        // Null or anything other than Y or N in any case becomes Y, the opposite default from
        // setLoginOption. Only updates; an absent row is not created here.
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
		// Same pattern as getVendorOption for the SEND EMAIL attribute, whose name includes a
		// space; the default is Y. create_MCom_DataBase does not seed this attribute, so the first
		// read on a new database inserts the Y row.
		String emailOpt = "Y";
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
        // Null or a value other than Y or N becomes Y before the update. Only updates, so it
        // stores nothing until getEmailOption has created the row.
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
        // Unlike the Y/N getters, the value is returned without trimming or change of case; only a
        // null value is replaced with A.
        String emailUsing = "A";
        Cursor emailCursor = fetchCustomAttr("EMAIL_API");
        if (emailCursor == null) {
            Utility.l("e","=== MainDbAdapter.getEmailUsing(): === ERROR === emailCursor is NULL on : Use ANDROID_API as default");
        } else {
            if (emailCursor.getCount() > 0) {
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
                // EMAIL_API is not seeded by create_MCom_DataBase, so the first read on a new
                // database inserts it with A.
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
        // The check is case-sensitive: "J" and "A" are stored as given, while "j", "a" or null
        // become A.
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
		 // Everything runs inside one try, so any exception returns BlueTheme, the same default
		 // used for a null cursor and for the call that inserts the absent CURRENT_THEME row. A
		 // stored value is returned without trimming.
		 String currTheme = "BlueTheme";
		 try {
	        Cursor c = fetchCustomAttr("CURRENT_THEME");
	        if (c == null) {
	        	Utility.l("e", "=== MainDbAdapter.getCurrentTheme(): === ERROR === c is NULL on : Use BlueTheme as default");
	        } else {
	        	if (c.getCount() > 0) {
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
    	// Stores any text without validation; an exception from the update is caught and handed to
    	// Utility.l. Only updates, so it needs the row that getCurrentTheme creates.
    	try {
	        ContentValues args = new ContentValues();
	        args.put("value", currTheme);
	        mMainDb.update("MASTER", args, "attribute= 'CURRENT_THEME'", null);
    	} catch (Exception e) {
			 Utility.l("i", "=== MainDbAdapter.setCurrentTheme(): " + "currTheme=" + currTheme + ", e=" + e);
		}
    }

    public int getNextOrderNbr() {
        // Reads the counter without advancing it; only setNextOrderNbr changes the stored number,
        // so code that wants a new number each time must store the following one itself, e.g.
        // after taking 5 it stores 6. Returns 1 when the cursor is null or the row had to be
        // inserted.
        int  nextOrderNbr = 1;
        Cursor orderNbrCursor = fetchCustomAttr("NEXT_ORDER_NBR");
        if (orderNbrCursor == null) {
        	Utility.l("e", "=== MainDbAdapter.getNextOrderNbr(): === ERROR === orderNbrCursor is NULL on : Use 1 as default");
        } else {
        	if (orderNbrCursor.getCount() > 0) {
        		// getInt converts the text value, so the seeded '1' reads as 1.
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
        // Stores the prefix as given, with no trimming; getOrdPfx returns it the same way.
        ContentValues args = new ContentValues();
        args.put("value", ordPfx);
        mMainDb.update("MASTER", args, "attribute= 'ORD_PFX'", null);
    }

    public String getOrdPfx() {
        // Reads cursor index 2, the value column in fetchCustomAttr's projection. ORD_PFX is not
        // seeded; the row this method inserts holds a single space, so that call returns "" and
        // later calls return " ".
        String ordPfx = "";
        Cursor c = fetchCustomAttr("ORD_PFX");
        if (c == null) {
    		Utility.l("e", "=== MainDbAdapter.getOrdPfx(): === ERROR === c is NULL on : Use ' ' as default");
        } else {
        	if (c.getCount() > 0) {
        		ordPfx = c.getString(2);
	        } else {
	            String now = Utility.myTimestamp();
	            Utility.l("i",  " === MainDbAdapter.getOrdPfx():  MASTER_DATABASE_INIT_ORD_PFX= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('ORD_PFX', ' ', ' ', "
	                    + now + " );");
	            mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('ORD_PFX', ' ', ' ', "
	                            + now + " );");
	            ordPfx = "";
	        }
	        c.close();
        }
        return ordPfx;
    }

    public void setNextOrderNbr(int nextOrderNbr) {
        // The int is stored through ContentValues; getNextOrderNbr reads it back with getInt.
        ContentValues args = new ContentValues();
        args.put("value", nextOrderNbr);
        mMainDb.update("MASTER", args, "attribute= 'NEXT_ORDER_NBR'", null);
    }
    
    public double getTaxRateDefault() {
        // Returns the value as a double through getDouble(2); the inserted '0' gives 0.0, as does
        // a null cursor. create_MCom_DataBase does not seed this attribute.
        double taxRateDefault = 0.0;
        Cursor c = fetchCustomAttr("TAX_RATE_DEFAULT");
        if (c == null) {
    		Utility.l("e", "=== MainDbAdapter.getTaxRateDefault(): === ERROR === c is NULL on : Use 0 as default");
        } else {
        	if (c.getCount() > 0) {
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
        // The double is stored as given, e.g. 8.25, without range checks; it has effect only once
        // getTaxRateDefault has created the row.
        ContentValues args = new ContentValues();
        args.put("value", taxRate);
        mMainDb.update("MASTER", args, "attribute= 'TAX_RATE_DEFAULT'", null);
    }

    public String getCurrencySymbol() {
        // $ is the default for a null cursor and for the call that inserts the absent row.
        // create_MCom_DataBase does not seed this attribute, so a new database takes the insert
        // path on its first read.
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
        // Only updates, so it has no effect until getCurrencySymbol has inserted the row.
        ContentValues args = new ContentValues();
        args.put("value", currencySymbol);
        mMainDb.update("MASTER", args, "attribute= 'CURRENCY_SYMBOL'", null);
    }
    
    public String getCCEmail() {
        // The default is null, not an empty string. The inserted row holds a single space, which
        // later calls return as " ".
        String emailAddr = null;
        Cursor c = fetchCustomAttr("CC_EMAIL_ADDR");
        if (c == null) {
    		Utility.l("e", "=== MainDbAdapter.getCCEmail(): === ERROR === c is NULL : Use null as default");
        } else {
        	if (c.getCount() > 0) {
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
        // Only updates the CC_EMAIL_ADDR row that getCCEmail creates.
        ContentValues args = new ContentValues();
        args.put("value", ccEmail);
        mMainDb.update("MASTER", args, "attribute= 'CC_EMAIL_ADDR'", null);
    }




  // ======================================================================================================================================
  //  Name   : MarketLink
  //  Desc   : Get/Set MarketLink from master table
  // ======================================================================================================================================

  public String getMarketLink() {
      // The seeded MARKET value is a single space and is returned as " "; "" comes back only for a
      // null cursor or for the call that inserts an absent row.
      String marketLink = "";
      Cursor c = fetchCustomAttr("MARKET");
      if (c == null) {
          Utility.l("i", "=== MainDbAdapter.getMarketLink(): === ERROR === c is NULL on : Use space as default");
      } else {
          if (c.getCount() > 0) {
              marketLink = c.getString(2);
              Utility.l("i", "=== MainDbAdapter.getMarketLink(): marketLink="+marketLink);
          } else {
              String now = Utility.myTimestamp();
              Utility.l("i", " === MainDbAdapter.getMarketLink():  MASTER_DATABASE_INIT_MARKET_LINK= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MARKET', ' ', ' ', " + now + " );");
              mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MARKET', ' ', ' ', " + now + " );");
              marketLink = "";
          }
          c.close();
      }
      return marketLink;
  }


  public void setMarketLink(String marketLink ) {
      ContentValues args = new ContentValues();
      // Null is turned into an empty string before the update.
      if (marketLink == null) marketLink="";
      try {
          args.put("value", marketLink);
          mMainDb.update("MASTER", args, "attribute= 'MARKET'", null);
      } catch (Exception e) {
          Utility.l("e", "=== MainDbAdapter.setMarketLink: marketLink=" + marketLink);
          String now = Utility.myTimestamp();
          mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MARKET', ' ', ' ', " + now + " );");
      }
  }



    // ======================================================================================================================================
    //  Name   : PaidTrialApp
    //  Desc   : Get/Set Paid Trial App from master table
    // ======================================================================================================================================

    public int getPaidTrialApp() {
        // Returns -1 for a null cursor or an absent row. The seeded value is a single space, which
        // getInt turns into 0, so a new database reads 0 until setPaidTrialApp stores a number.
        int app = -1;
        Cursor c = fetchCustomAttr("PAID_TRIAL_APP");
        if (c == null) {
            Utility.l("i", "=== MainDbAdapter.getPaidTrialApp(): === ERROR === c is NULL on : Use space as default");
        } else {
            if (c.getCount() > 0) {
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
        // Stores the int through ContentValues on the seeded PAID_TRIAL_APP row.
        ContentValues args = new ContentValues();
        try {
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
      // The seeded DISCLOSURE_TEXT value is a single space and is returned as " "; "" comes back
      // for a null cursor or the call that inserts an absent row.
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
      // Null is turned into an empty string before the update.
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
      // The default text is returned only for a null cursor and for the call that inserts an
      // absent row. The seeded value is '' and is returned as an empty string, so a new database
      // yields no name rather than the default.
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
              mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_NAME', '', ' ', " + now + " );");
          }
          nameCursor.close();
      }
      return myCompanyName;
  }


  public void setMyCompanyName(String myCompanyName ) {
      // Writes the given name to the MY_COMPANY_NAME row without trimming or checks.
      ContentValues args = new ContentValues();
      args.put("value", myCompanyName);
      mMainDb.update("MASTER", args, "attribute= 'MY_COMPANY_NAME'", null);
  }


  // ======================================================================================================================================
  //  Name   : MyCompanyAddr
  //  Desc   : Get/Set my company address from master table
  // ======================================================================================================================================

  public String getMyCompanyAddr(){
      // Reads by column name rather than index; returns "" for a null cursor, an absent row, or
      // the seeded empty value.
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
      // Only updates; the target is the row seeded by create_MCom_DataBase or inserted by
      // getMyCompanyAddr.
      ContentValues args = new ContentValues();
      args.put("value", myCompanyAddr);
      mMainDb.update("MASTER", args, "attribute= 'MY_COMPANY_ADDR'", null);
  }

  // ======================================================================================================================================
  //  Name   : MyCompanyPhone
  //  Desc   : Get/Set from master table
  // ======================================================================================================================================

  public void setMyCompanyPhone(String myCompanyPhone) {
      // Only updates the seeded MY_COMPANY_PHONE row.
      ContentValues args = new ContentValues();
      args.put("value", myCompanyPhone);
      mMainDb.update("MASTER", args, "attribute= 'MY_COMPANY_PHONE'", null);
  }


  public String getMyCompanyPhone(){
      // Same read-or-insert pattern as getMyCompanyAddr for MY_COMPANY_PHONE.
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
      // Only updates the seeded MY_COMPANY_FAX row.
      ContentValues args = new ContentValues();
      args.put("value", myCompanyFax);
      mMainDb.update("MASTER", args, "attribute= 'MY_COMPANY_FAX'", null);
  }


  public String getMyCompanyFax(){
      // Same read-or-insert pattern as getMyCompanyAddr for MY_COMPANY_FAX.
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
      // Only updates the seeded MY_COMPANY_EMAIL row.
      ContentValues args = new ContentValues();
      args.put("value", myCompanyEmail);
      mMainDb.update("MASTER", args, "attribute= 'MY_COMPANY_EMAIL'", null);
  }

  public String getMyCompanyEmail(){
      // Same read-or-insert pattern as getMyCompanyAddr for MY_COMPANY_EMAIL.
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
      // Returns true only when a non-blank password was encrypted and the update ran without
      // throwing. Blank or null input returns false and leaves the stored value alone. The return
      // inside finally ends every path, a caught exception included, with the current value of
      // success.
      boolean success=false;
      try {
          String encriptedPwd = null;
          if (planetextPwd != null && !planetextPwd.trim().equals("")) {
              try {
                  encriptedPwd = MyCrypt.encrypt("CHANGE_ME_ENCRYPTION_KEY", planetextPwd); // plain text password encription
              } catch (Exception e) {
                  Utility.l("e", " === MainDbAdapter.setMyCompanyEmailPwd(): planetextPwd; encription error e=" + e);
                  // Returning from this inner catch still passes through finally, which returns
                  // the same false.
                  return success;
              }
          }
          if (encriptedPwd != null) {
              ContentValues args = new ContentValues();
              args.put("value", encriptedPwd);
              mMainDb.update("MASTER", args, "attribute= 'MY_COMPANY_EMAIL_PWD'", null);
              success = true;
          }
      } catch (Exception e) {
          Utility.l("e", " === MainDbAdapter.setMyCompanyEmailPwd(): eSql="+e);
      } finally {
          return success;
      }
  }


  public String  getMyCompanyEmailPwd() {
      // Decrypts with the same fixed key that setMyCompanyEmailPwd uses and returns the plain text
      // without the trim and upper-casing that getLoginPwd applies. Returns null for a null
      // cursor, a blank stored value (the seed is ''), a failed decryption, or the call that
      // inserts the row.
      String planetextPwd = null;
      Cursor c = fetchCustomAttr("MY_COMPANY_EMAIL_PWD");
      if (c == null) {
          Utility.l("e", "=== MainDbAdapter.getMyCompanyEmailPwd(): === ERROR === Cursor is NULL on : Use space as default");
      } else {
          if (c.getCount() > 0) {
              String encriptedPwd = c.getString(c.getColumnIndexOrThrow("value"));
              if (encriptedPwd!=null && !encriptedPwd.trim().equals("")) {
                  try {
                      planetextPwd = MyCrypt.decrypt("CHANGE_ME_ENCRYPTION_KEY", encriptedPwd); // decrypt the stored password
                  } catch (Exception e) {
                      planetextPwd = null;
                      Utility.l("e", " === MainDbAdapter.getMyCompanyEmailPwd(): e=" + e);
                  }
              } else planetextPwd = null;
          } else {
              String now = Utility.myTimestamp();
              Utility.l("i", " === MainDbAdapter.getMyCompanyEmailPwd(): " + " MASTER_DATABASE_INIT_MY_COMPANY_EMAIL_PWD= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_EMAIL_PWD', '', ' ', " + now + " );");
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
      // Only updates the seeded MY_COMPANY_WEB row.
      args.put("value", myCompanyWeb);
      mMainDb.update("MASTER", args, "attribute= 'MY_COMPANY_WEB'", null);
  }

  public String getMyCompanyWeb(){
      // Same read-or-insert pattern as getMyCompanyAddr for MY_COMPANY_WEB.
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
      // Only updates; MY_COMPANY_MORE is not seeded, so the row exists only after getMyCompanyMore
      // has inserted it.
      args.put("value", myCompanyMore);
      mMainDb.update("MASTER", args, "attribute= 'MY_COMPANY_MORE'", null);
  }

  public String getMyCompanyMore(){
      // Same read-or-insert pattern as getMyCompanyAddr; on a new database the first call is the
      // one that inserts the empty MY_COMPANY_MORE row.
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
      // Same read-or-insert pattern as getMyCompanyAddr for MY_COMPANY_LOGO, returned as stored
      // text.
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
      // Only updates the seeded MY_COMPANY_LOGO row.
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
      // Normalises to SALE or SERVICE: the value is trimmed and upper-cased, and anything else,
      // null included, becomes SALE; e.g. " service" gives SERVICE and "repair" gives SALE.
      String saleOrService = "SALE";
      Cursor saleOrServiceCursor = fetchCustomAttr("SALE_SERVICE");
      if (saleOrServiceCursor == null) {
          Utility.l("e", "=== MainDbAdapter.getSaleOrService(): === ERROR === saleOrServiceCursor is NULL on : Use SALE as default");
      } else {
          if (saleOrServiceCursor.getCount() > 0) {
              saleOrService = saleOrServiceCursor.getString(saleOrServiceCursor.getColumnIndexOrThrow("value"));
              if (saleOrService!=null) {
                  saleOrService = saleOrService.trim().toUpperCase();
                  if (!saleOrService.equalsIgnoreCase("SALE") && !saleOrService.equalsIgnoreCase("SERVICE")) {
                      Utility.l("e", "=== MainDbAdapter.getSaleOrService(): === ERROR === invalid saleOrService=" + saleOrService + "; Use SALE as default");
                      saleOrService = "SALE";
                  }
              } else {
                  Utility.l("e", "=== MainDbAdapter.getSaleOrService(): === ERROR === invalid saleOrService=" + saleOrService + "; Use SALE as default");
                  saleOrService = "SALE";
              }
          } else {
              String now = Utility.myTimestamp();
              Utility.l("i", " === MainDbAdapter.getSaleOrService(): " + " CUST_DATABASE_INIT_USE_SALE= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('SALE_SERVICE', 'SALE', ' ', " + now + " );");
              mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('SALE_SERVICE', 'SALE', ' ', " + now + " );");
          }
          saleOrServiceCursor.close();
      }
      return saleOrService;
  }


  public void setSaleOrService(String saleOrService ) {
      // Accepts SALE or SERVICE in any case and stores it as given, e.g. "Service";
      // getSaleOrService upper-cases it on read. Anything else is stored as SALE. The update's row
      // count only goes to Utility.l, so an absent row is not created here.
      if (saleOrService!=null && (saleOrService.equalsIgnoreCase("SALE") || saleOrService.equalsIgnoreCase("SERVICE"))) {
          Utility.l("i", "=== MainDbAdapter.setSaleOrService(): " + saleOrService);
      } else {
          Utility.l("i", "=== MainDbAdapter.setSaleOrService(): entered saleOrService="+saleOrService+", by default will be SALE");
          saleOrService = "SALE";
      }
      ContentValues args = new ContentValues();
      args.put("value", saleOrService);
      int i = mMainDb.update("MASTER", args, "attribute= 'SALE_SERVICE'", null);
      Utility.l("i", "=== MainDbAdapter.setSaleOrService(): i=" + i);
  }

    // ======================================================================================================================================
    //  Name   : Helper methods
    // ======================================================================================================================================

    public int getPositionByName(String[] array, String name) {
        // Linear search for an exact, case-sensitive match, where the first match wins. Returns 0
        // both for a match at index 0 and when the name is absent or the array is null or empty,
        // so the result alone does not tell those cases apart.
        int pos = 0;
        if (array!=null && array.length>0 && name!=null) {
            int l = array.length;
            for (int i = 0; i < l; i++) {
                if (array[i]!=null && array[i].equals(name)) {
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }


    public String getNameByPosition(String[] array, int i) {
        // Returns "" for a null or empty array or for an index outside 0..length-1; a null element
        // comes back as null.
        String name = "";
        if (array!=null && array.length>0) {
            if (i>=0 && i<array.length) {
                name = array[i];
            }
        }
        return name;
    }



   public String[] getTaxNameArray(){
        // Returns a new array on each call, so a caller that changes it does not affect later
        // calls. Some names occur twice, and getPositionByName gives the first index of such a
        // name.
        String[] taxNames = new String[]{  "Tax", "GST", "VAT", "IVA",
                "AAH", "ALV", "BTW", "CBL", "DDV", "DGhG", "DPH", "GST", "HST", "ICMS", "IGIC", "IPI",
                "ISS", "IPI", "IVA", "MOMS", "MWSt", "PTU", "PVM", "PVN", "Tax",
                "TPS", "TVA", "TVH", "TVSH", "TWA", "USt", "VSK", "VASK"
        };
        return taxNames;
    }
    public void setTaxName(String taxName){
 	    // Null becomes Tax; other text, empty included, goes to the update as given.
 	    if( taxName != null){
 	    	Utility.l("i", "=== MainDbAdapter.settaxName(): taxName="+taxName);
 	    }else{
 	    	taxName = "Tax";
 	    }
		ContentValues args = new ContentValues();
		args.put("value", taxName);
		int i = mMainDb.update("MASTER", args, "attribute= 'TAX_NAME'", null);
		// When the update matched no row, a TAX_NAME row holding Tax is inserted, so the attribute
		// exists for the next update.
		if( i == 0 ) {
			String now = Utility.myTimestamp();
			final String MASTER_DATABASE_INIT_TAX_NAME = " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('TAX_NAME', 'Tax', ' ', " + now + " );";
			mMainDb.execSQL(MASTER_DATABASE_INIT_TAX_NAME);
		}
    }
    public String getTaxName(){
 	    // Reads index 2, trims it, and falls back to Tax for a null cursor or a null value.
 	    // TAX_NAME is not seeded by create_MCom_DataBase, so the first read on a new database
 	    // inserts it with Tax.
 	    String taxName = "Tax";
	    Cursor c = fetchCustomAttr("TAX_NAME");
		if( c == null ){
			Utility.l("e", "=== MainDbAdapter.getTaxName(): === ERROR === c is NULL on : Use Tax as default");
		}else{
			if( c.getCount() > 0 ){
				taxName = c.getString(2);
				if( taxName == null){
					Utility.l("e", "=== MainDbAdapter.getDocumentType(): === ERROR === invalid taxName==null; Use Tax as default");
					taxName = "Tax";
				}else{
					taxName = taxName.trim();
				}
			}else{
				String now = Utility.myTimestamp();
				final String MASTER_DATABASE_INIT_TAX_NAME = " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('TAX_NAME', 'Tax', ' ', " + now + " );";
				Utility.l("i", " === MainDbAdapter.getDocumentType():  MASTER_DATABASE_INIT_TAX_NAME="+MASTER_DATABASE_INIT_TAX_NAME);
				mMainDb.execSQL(MASTER_DATABASE_INIT_TAX_NAME);
			}
			c.close();
		}
		return taxName;
    }
	public String[] getDocTemplateArray(){
		// Returns a new array on each call; its first entry, Sale English, is also the default of
		// getDocTemplate and setDocTemplate.
		String[] docTemplates = new String[]{  "Sale English", "Sale Espa\u00f1ol", "Service English", "Service Espa\u00f1ol" };
				return docTemplates;
	}
	public void setDocTemplate(String docTemplate){
		// Null becomes Sale English before the update.
		if( docTemplate == null){
			docTemplate = "Sale English";
		}
		ContentValues args = new ContentValues();
		args.put("value", docTemplate);
		int i = mMainDb.update("MASTER", args, "attribute= 'DOC_TEMPLATE'", null);
		// When no row matched, a DOC_TEMPLATE row holding Sale English is inserted.
		if( i == 0 ) {
			String now = Utility.myTimestamp();
			final String MASTER_DATABASE_INIT_DOC_TEMPLATE = " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOC_TEMPLATE', 'Sale English', ' ', " + now + " );";
			mMainDb.execSQL(MASTER_DATABASE_INIT_DOC_TEMPLATE);
		}
    }
	public String getDocTemplate(){
		// Reads index 2 and trims it; Sale English is used for a null cursor or value.
		// DOC_TEMPLATE is not seeded, so a new database inserts it here on the first read.
		String docTemplate = "Sale English";
		Cursor c = fetchCustomAttr("DOC_TEMPLATE");
		if( c == null ){
			Utility.l("e", "=== MainDbAdapter.getDocTemplate(): === ERROR === c is NULL on : Use Sale Engilsh as default");
		}else{
			if( c.getCount() > 0 ){
				docTemplate = c.getString(2);
				if( docTemplate == null){
					Utility.l("e", "=== MainDbAdapter.getDocTemplate(): === ERROR === invalid docTemplate==null; Use Sale English as default");
					docTemplate = "Sale English";
				}else{
					docTemplate = docTemplate.trim();
				}
			}else{
				String now = Utility.myTimestamp();
				final String MASTER_DATABASE_INIT_DOC_TEMPLATE =  " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOC_TEMPLATE', 'Sale English', ' ', " + now + " );";
				Utility.l("i", " === MainDbAdapter.getDocumentType():  MASTER_DATABASE_INIT_DOC_TEMPLATE="+MASTER_DATABASE_INIT_DOC_TEMPLATE);
				mMainDb.execSQL(MASTER_DATABASE_INIT_DOC_TEMPLATE);
			}
			c.close();
		}
		return docTemplate;
	}
	public String[] getCurrencySymbolArray(){
        // Returns a new array on each call; $ at index 0 matches getCurrencySymbol's default.
        String[] taxNames = new String[]{  "$", "\u20AC", "\u00A3", "\u00A5", "\u0192", "kr", "USD", "CAD",
                "ILS", "INR", "KPW", "KYD", "NT$", "PHP", "R", "Rp", "ZAR"
        };
        return taxNames;
    }
   public String[] getDocumentTypeArray(){
       // Invoice, the default of getDocumentType and setDocumentType, is at index 1.
       String[] docStatus = new String[]{  "Estimate", "Invoice", "Order", "Purchase Order", "Proposal", "Quote", "Receipt", "Return", "Tax Invoice"
        };
        return docStatus;
    }
    public void setDocumentType(String docType){
 	    // Null becomes Invoice; other text is stored as given.
 	    if( docType != null){
 	    	Utility.l("i", "=== MainDbAdapter.setDocumentType(): docType="+docType);
 	    }else{
 	    	docType = "Invoice";
 	    }
		ContentValues args = new ContentValues();
		args.put("value", docType);
		int i = mMainDb.update("MASTER", args, "attribute= 'DOCUMENT_TYPE'", null);
		// When no row matched, a DOCUMENT_TYPE row holding Invoice is inserted.
		if( i == 0 ) {
			String now = Utility.myTimestamp();
			final String MASTER_DATABASE_INIT_DOC_TYPE = " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOCUMENT_TYPE', 'Invoice', ' ', " + now + " );";
			mMainDb.execSQL(MASTER_DATABASE_INIT_DOC_TYPE);
		}
    }
    public String getDocumentType(){
 	    // DOCUMENT_TYPE is seeded with Invoice by create_MCom_DataBase, so the insert branch runs
 	    // only when that row is absent. A stored value is trimmed; a null value or cursor gives
 	    // Invoice.
 	    String docType = "Invoice";
	    Cursor c = fetchCustomAttr("DOCUMENT_TYPE");
		if( c == null ){
			Utility.l("e", "=== MainDbAdapter.getDocumentType(): === ERROR === c is NULL on : Use Invoice as default");
		}else{
			if( c.getCount() > 0 ){
				docType = c.getString(2);
				if( docType == null){
					Utility.l("e", "=== MainDbAdapter.getDocumentType(): === ERROR === invalid docType==null; Use Invoice as default");
					docType = "Invoice";
				}else{
					docType = docType.trim();
				}
			}else{
				String now = Utility.myTimestamp();
				final String MASTER_DATABASE_INIT_DOC_TYPE =  " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOCUMENT_TYPE', 'Invoice', ' ', " + now + " );";
				Utility.l("i", " === MainDbAdapter.getDocumentType():  MASTER_DATABASE_INIT_DOC_TYPE="+MASTER_DATABASE_INIT_DOC_TYPE);
				mMainDb.execSQL(MASTER_DATABASE_INIT_DOC_TYPE);
			}
			c.close();
		}
		return docType;
    }
    
    public String getDocumentStatus(){
	    String docStatus = "Close";
 	    // Returns "Close" when the cursor is null, the row is new or the stored value is null. A
 	    // stored value is trimmed before it is returned.
 	    Cursor c = fetchCustomAttr("DOCUMENT_STATUS");
		if( c == null ){
			Utility.l("e", "=== MainDbAdapter.getDocumentStatus(): === ERROR === c is NULL on : Use Close as default");
		}else{
			if( c.getCount() > 0 ){
				docStatus = c.getString(2);
				if( docStatus == null){
					Utility.l("e", "=== MainDbAdapter.getDocumentStatus(): === ERROR === invalid docType==null; Use Invoice as default");
					docStatus = "Close";
				}else{
					docStatus = docStatus.trim();
				}
			}else{
				// DOCUMENT_STATUS is not among the rows create_MCom_DataBase seeds, so a new
				// database inserts it here on the first read.
				String now = Utility.myTimestamp();   
				final String MASTER_DATABASE_INIT_DOC_STATUS =  " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOCUMENT_STATUS', 'Close', ' ', " + now + " );";
				Utility.l("i", " === MainDbAdapter.getDocumentStatus():  MASTER_DATABASE_INIT_DOC_STATUS="+MASTER_DATABASE_INIT_DOC_STATUS);
				mMainDb.execSQL(MASTER_DATABASE_INIT_DOC_STATUS);
			}
			c.close();
		}
		return docStatus;
    }
    /**
     * A null status becomes "Close" before the update.
     */
    public void setDocumentStatus(String docStatus){
  	    if( docStatus != null){
 	    	Utility.l("i", "=== MainDbAdapter.setDocumentStatus(): docType="+docStatus);
 	    }else{
 	    	docStatus = "Close";
 	    }
		ContentValues args = new ContentValues();
		args.put("value", docStatus);
		int i = mMainDb.update("MASTER", args, "attribute= 'DOCUMENT_STATUS'", null);
		// When the update matched no row, a DOCUMENT_STATUS row holding Close is inserted.
		if( i == 0 ) {
			String now = Utility.myTimestamp();
			final String MASTER_DATABASE_INIT_DOC_STATUS = " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOCUMENT_STATUS', 'Close', ' ', " + now + " );";
			mMainDb.execSQL(MASTER_DATABASE_INIT_DOC_STATUS);
		}
    }
    public String[] getDocumentStatusArray(){
    	// Close, the default used by getDocumentStatus and setDocumentStatus, is at index 1.
    	String[] docStatus = new String[]{  "Open", "Close", "Pending", "Cancel" 
    	};
        return docStatus;
    }
	public String getStringFromMaster(String fldName){
		// Generic getter for any attribute name; a null name returns "" without a query. For an
		// absent row it inserts the name with the value " " + fldValue, a single space because
		// fldValue is still "", and returns "" for this call. Name and value are bound; changedate
		// is appended as text.
		String fldValue = "";
		if( fldName != null){
			try{
				Cursor c = fetchCustomAttr(fldName);
				if( c == null ){
					Utility.l("e", "=== MainDbAdapter.getStringFromMaster(): === ERROR === c is NULL : Use \' \' as default; fldName="+fldName);
				}else{
					if( c.getCount() > 0 ){
						fldValue = c.getString(2);
					}else{
						String now = Utility.myTimestamp();
						final String MASTER_DATABASE_INIT_FLD =  " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES (?, ?, ' ', " + now + " );";
						Utility.l("i", " === MainDbAdapter.getStringToMaster():  MASTER_DATABASE_INIT_FLD=\n" + MASTER_DATABASE_INIT_FLD);
						mMainDb.execSQL(MASTER_DATABASE_INIT_FLD, new Object[]{ fldName, " " + fldValue });
					}
					c.close();
				}
			} catch(Exception e) {
				Utility.l("e", " === MainDbAdapter.getStringToMaster(): fldName="+fldName+", fldValue="+fldValue+", e="+e);
			}
		}
		return fldValue;
	}
	public void setStringToMaster(String fldName, String fldValue){
		// Updates every row of the attribute. When none matched, or when the update throws, it
		// inserts a row whose value is fldValue prefixed with one space, e.g. "abc" becomes "
		// abc", whereas the update path stores fldValue unchanged.
		try{
			ContentValues args = new ContentValues();
			args.put("value", fldValue);
			int i = mMainDb.update("MASTER", args, "attribute= ?", new String[]{ String.valueOf(fldName) });
			if( i == 0 ) {
				String now = Utility.myTimestamp();
				final String MASTER_DATABASE_INIT_FLD =  " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES (?, ?, ' ', " + now + " );";
				Utility.l("i", " === MainDbAdapter.setStringToMaster():  MASTER_DATABASE_INIT_FLD=\n" + MASTER_DATABASE_INIT_FLD);
				mMainDb.execSQL(MASTER_DATABASE_INIT_FLD, new Object[]{ String.valueOf(fldName), " " + fldValue });
			}
		} catch(Exception e) {
			try{
				String now = Utility.myTimestamp();
				final String MASTER_DATABASE_INIT_FLD =  " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES (?, ?, ' ', " + now + " );";
				Utility.l("i", " === MainDbAdapter.getStringToMaster 2():  MASTER_DATABASE_INIT_FLD=\n" + MASTER_DATABASE_INIT_FLD);
				mMainDb.execSQL(MASTER_DATABASE_INIT_FLD, new Object[]{ String.valueOf(fldName), " " + fldValue });
			} catch(Exception e2) {
				Utility.l("e", " === MainDbAdapter.setStringToMaster(): fldName="+fldName+", fldValue="+fldValue+", e2="+e2);
			}
			
		}
	}
 
	// Recreates the demo client, product and vendor tables and fills them with sample rows.
	public void refreshDemo(){
		// Same drop, create and fill sequence as initializeDemoDB, but on mMainDb and inside one
		// try: the first SQLException stops the remaining steps and goes to Utility.l, with no
		// transaction to undo the steps already run. Each call also adds one more MASTER row named
		// after the demo company.
		Utility.l("i", "===MainDbAdapter.refreshDemo(): following 1., 2., 3.");
		try{
			String sql = "DROP TABLE IF EXISTS \'DEMO_CLIENT\'";
			Utility.l("i", "=== 1.  sql="+sql);
			mMainDb.execSQL(sql);

			sql = "CREATE TABLE  \'DEMO_CLIENT\' " + DBMComFormatFileProcess.MCOM_CLIENT_PART_OF_SQL;
			Utility.l("i", "=== 2.  sql="+sql);
			mMainDb.execSQL(sql);
			Utility.l("i", "=== 3. MCOM_CLIENT_DEMO_INIT_1="+DBMComFormatFileProcess.MCOM_CLIENT_DEMO_INIT_1);
			mMainDb.execSQL(DBMComFormatFileProcess.MCOM_CLIENT_DEMO_INIT_1);
			mMainDb.execSQL(DBMComFormatFileProcess.MCOM_CLIENT_DEMO_INIT_2);
			mMainDb.execSQL(DBMComFormatFileProcess.MCOM_CLIENT_DEMO_INIT_3);
			mMainDb.execSQL(DBMComFormatFileProcess.MCOM_CLIENT_DEMO_INIT_4);

			sql = "DROP TABLE IF EXISTS \'DEMO_PRODUCT\'";
			Utility.l("i", "=== 1.  sql="+sql);
			mMainDb.execSQL(sql);

			sql = "CREATE TABLE  \'DEMO_PRODUCT\' " + DBMComFormatFileProcess.MCOM_PRODUCT_PART_OF_SQL;
			Utility.l("i", "=== 2.  sql="+sql);
			mMainDb.execSQL(sql);
			Utility.l("i", "=== 3. MCOM_PRODUCT_DEMO_INIT_1="+DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_1);
			mMainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_1);
			mMainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_2);
			mMainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_3);
			mMainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_4);
			mMainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_5);

			mMainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_6);
			mMainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_7);
			mMainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_8);
			mMainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_9);
			mMainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_10);
			mMainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_11);
			mMainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_12);
			mMainDb.execSQL(DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_13);
			
            // The local saleOrService holds the demo company name that becomes a MASTER attribute,
            // not a sale or service setting.
            String saleOrService = "Am Sweet Treats";
        	mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ( "+
        				"\'"+saleOrService+"\' , '', ' ', \'\') ");
            
			sql = "DROP TABLE IF EXISTS \'DEMO_VENDOR\'";
			Utility.l("i", "=== 1.  sql="+sql);
			mMainDb.execSQL(sql);

			sql = "CREATE TABLE  \'DEMO_VENDOR\' " + DBMComFormatFileProcess.MCOM_VENDOR_PART_OF_SQL;
			Utility.l("i", "=== 2.  sql="+sql);
			mMainDb.execSQL(sql);
			Utility.l("i", "=== 3. MCOM_VENDOR_DEMO_INIT_1="+DBMComFormatFileProcess.MCOM_VENDOR_DEMO_INIT_1);
			mMainDb.execSQL(DBMComFormatFileProcess.MCOM_VENDOR_DEMO_INIT_1);
			Utility.l("i", "=== MainDbAdapter.refreshDemo(): entered saleOrService= by default will be SALE" ); 
		} catch (SQLException sqle){
			Utility.l("e", "== MainDbAdapter.refreshDemo(): sqle="+sqle+"\n "
							+ DBMComFormatFileProcess.MCOM_CLIENT_DEMO_INIT_1+"\n "
							+ DBMComFormatFileProcess.MCOM_PRODUCT_DEMO_INIT_1+"\n "
							+ DBMComFormatFileProcess.MCOM_VENDOR_DEMO_INIT_1);
		}
	}
	 
	public void createClientHelper(String client_id, String clientName, String imgLink){
		// Replaces the helper row for a client: rows with the same CH_CLIENT_ID and CH_CLIENT_NAME
		// are deleted, then a row with imgLink is inserted, so the row gets a new _id on each
		// call. Unlike createProductHelper, no earlier value is carried over, so a null imgLink
		// clears the image.
		Cursor cursImgForClient = fetchClientHelperByIdName(client_id, clientName);
		if( cursImgForClient != null ){
			if( cursImgForClient.getCount() > 0 ){
				try{
					int nbrOfRows = mMainDb.delete("CLIENT_HELPER",
							"CH_CLIENT_ID = ? AND CH_CLIENT_NAME = ?",
							new String[]{ String.valueOf(client_id), String.valueOf(clientName) });
					Utility.l("i", "=== MainDbAdapter.createClientHelper(): deleted nbrOfRows="+nbrOfRows+"\n for client_id="+client_id+", clientName="+clientName  );
				}catch(Exception e){
					Utility.l("e", "=== MainDbAdapter.createClientHelper(): delete \n client_id="+client_id+", clientName="+clientName+", imgLink="+imgLink+"\n e="+e  );
				}
			}
		}
		// The cursor is closed before the insert; it was only used to test whether a row existed.
		if( cursImgForClient != null ){
			cursImgForClient.close();
		}
		try{
			Long l = insertIntoClientHelper(client_id, clientName, imgLink);
			Utility.l("i", "=== MainDbAdapter.createClientHelper(): inserted img l="+l+"\n for client_id="+client_id+", clientName="+clientName+", imgLink="+imgLink  );
		}catch(Exception e){
			Utility.l("e", "=== MainDbAdapter.createClientHelper(): delete \n client_id="+client_id+", clientName="+clientName+", imgLink="+imgLink+"\n e="+e  );
		}
	}

    public long insertIntoClientHelper(String client_id, String clientName, String imgLink) {
    	// Returns the new _id, or -1 when insert fails or throws. CH_CLIENT_ID and CH_CLIENT_NAME
    	// are not null in the schema, so a null id or name makes the insert fail.
    	long clHelpId = -1l;
        ContentValues args = new ContentValues();
        args.put("CH_CLIENT_ID", client_id);
        args.put("CH_CLIENT_NAME", clientName);
        args.put("CH_CLIENT_IMG", imgLink);
        try{
        	clHelpId = mMainDb.insert("CLIENT_HELPER", null, args);
       } catch (SQLException sqle){
   		Utility.l("e", "=== MainDbAdapter.insertIntoClientHelper(): client_id="+client_id+
  					", clientName="+clientName+", imgLink="+imgLink+"\n sqle="+sqle );
       } catch (Exception e){
      		Utility.l("e", "=== MainDbAdapter.insertIntoClientHelper(): client_id="+client_id+
					", clientName="+clientName+", imgLink="+imgLink+"\n e="+e );	
       }
        return clHelpId ;
    }
	
    
	public boolean updateClientHelper(String id, String name, String imgPath){
    	// The id argument is used twice: written to CH_CLIENT_ID and matched against the row's
    	// _id, so a row changes only when that value is the row id. True when a row was updated.
    	boolean resultOK = false;
        ContentValues args = new ContentValues();
        args.put("CH_CLIENT_ID", id);
        args.put("CH_CLIENT_NAME", name);
        args.put("CH_CLIENT_IMG", imgPath);
        try {
        	resultOK =  (mMainDb.update("CLIENT_HELPER", args, "_id = ?",
        			new String[]{ String.valueOf(id) }) > 0);
        }catch(SQLException sqle){
        	Utility.l("e", "=== MainDbAdapter.updateClientHelper(): Error udating "
        			+ "id="+id+", name="+name+", imgPath="+imgPath+"\n sqle="+sqle);
        } catch(Exception e){
        	Utility.l("e", "=== MainDbAdapter.updateClientHelper(): Error udating "
        			+ "id="+id+", name="+name+", imgPath="+imgPath+"\n e="+e);
        }
        return resultOK;
    }
	public Cursor fetchClientHelperByName(String name) {
	        // Distinct query on the name alone; several clients sharing a name give several rows.
	        // The cursor sits on its first row, SQLException gives null, and the caller closes the
	        // cursor.
	        Cursor x = null;
	        try{
		        x = mMainDb.query(true, "CLIENT_HELPER", CL_HELPER_COL_NAMES, 
	    				"CH_CLIENT_NAME= ?", new String[]{ String.valueOf(name) },
	    				null, null, null, null );
		        if (x != null) {
		            x.moveToFirst();
		        }
	        } catch(SQLException sqle){
	        	Utility.l("e", "=== MainDbAdapter.fetchClientHelperByName(): "
	        			+ "name="+name+"\n sqle="+sqle);
	        } 
	        return x;
	}
	 
	public Cursor fetchClientHelperByIdName(String id, String name) {
        // Same as fetchClientHelperByName but matches the id and the name together, the pair
        // createClientHelper uses as its key.
        Cursor x = null;
        try{
	        x = mMainDb.query(true, "CLIENT_HELPER", CL_HELPER_COL_NAMES, 
    				"CH_CLIENT_ID = ? AND CH_CLIENT_NAME = ?",
    				new String[]{ String.valueOf(id), String.valueOf(name) },
    				null, null, null, null );
	        if (x != null) {
	            x.moveToFirst();
	        }
        } catch(SQLException sqle){
        	Utility.l("e", "=== MainDbAdapter.fetchClientHelperByName(): "
        			+ "name="+name+"\n sqle="+sqle);
        } 
        return x;
}



	public void createProductHelper(String product_id, String productName, String imgLink, String barcode) {
		// Replaces a product's helper row while keeping fields the caller leaves blank: a stored
		// image or barcode survives unless a non-blank new one is given. E.g. a stored barcode 123
		// and a call with barcode "" and imgLink a.png keep 123 and store a.png. The old row is
		// deleted and a new one inserted, so the _id changes.
		String currImg = null;
		String currBarcode = null;
		Cursor cursImgForProduct = fetchProductHelperByIdName(product_id, productName);
		
		// A count above 0 means the cursor is on the first matching row, whose image and barcode
		// become the starting values of currImg and currBarcode.
		if (cursImgForProduct != null && cursImgForProduct.getCount() > 0)	{ 	
			// need to delete current record before inserting new one:
			try {
				currImg = cursImgForProduct.getString(cursImgForProduct.getColumnIndexOrThrow("CH_PRODUCT_IMG"));
				currBarcode = cursImgForProduct.getString(cursImgForProduct.getColumnIndexOrThrow("CH_PRODUCT_BARCODE"));
				Utility.l("i", "=== MainDbAdapter.createProductHelper(): cursImgForProduct.getCount()=" + cursImgForProduct.getCount() 
						+ "\n for product_id=" + product_id + ", productName=" + productName 
						+ "\n currImg=" + currImg + ", currBarcode=" + currBarcode);

				if (imgLink != null && imgLink.trim().length() > 0) {
					currImg = imgLink;
				}
				
				if (barcode != null && barcode.trim().length() > 0) {
					currBarcode = barcode;
				}
								
				// need to delete current record before inserting new one:
				int nbrOfRows =  
					mMainDb.delete("PRODUCT_HELPER", "CH_PRODUCT_ID = ? AND CH_PRODUCT_NAME = ?",
							new String[] { String.valueOf(product_id), String.valueOf(productName) });
				Utility.l("i", "=== MainDbAdapter.createProductHelper(): deleted nbrOfRows=" + nbrOfRows 
						+ "\n for product_id=" + product_id + ", productName=" + productName 
						+ "\n currImg=" + currImg + ", currBarcode=" + currBarcode);
			} catch (Exception e) {
				Utility.l("e", "=== MainDbAdapter.createProductHelper(): delete \n product_id=" + product_id
							+ ", productName=" + productName +", imgLink=" + imgLink + ", barcode=" + barcode
							+ "\n e=" + e);
			}
		} else {			
			// With no stored row, a blank or null image or barcode stays null in the new row.
			if (imgLink != null && imgLink.trim().length() > 0) {
				currImg = imgLink;
			}
		
			if (barcode != null && barcode.trim().length() > 0) {
				currBarcode = barcode;
			}
		}
		// Closed before the insert in both branches.
		if (cursImgForProduct != null) { cursImgForProduct.close();}
		
		try {
			Long l = insertIntoProductHelper(product_id, productName, currImg, currBarcode);
			Utility.l("i", "=== MainDbAdapter.createProductHelper(): inserted img l=" + l 
								+ "\n for product_id=" +product_id
								+ ", productName=" + productName + ", currImg=" + currImg + ", currBarcode=" + currBarcode);	
		} catch (Exception e) {
			Utility.l("e", "=== MainDbAdapter.createProductHelper(): delete \n product_id=" + product_id
					+ ", productName=" + productName +", currImg=" + currImg + ", currBarcode=" + currBarcode
					+ "\n e=" + e);
		}
	}
	
	public long insertIntoProductHelper(String product_id, String productName, String imgLink, String barcode) {
		// Writes all four helper columns as given; returns the new _id, or -1.
		ContentValues args = new ContentValues();
		args.put("CH_PRODUCT_ID", product_id);
		args.put("CH_PRODUCT_NAME", productName);
		args.put("CH_PRODUCT_IMG", imgLink);		
		args.put("CH_PRODUCT_BARCODE", barcode);		
		long clHelpId = -1;
		
		try {
			clHelpId = mMainDb.insert( "PRODUCT_HELPER", null, args );
		}catch (SQLException sqle) {
			Utility.l("e", "=== MainDbAdapter.insertIntoProductHelper(): product_id=" + product_id + ", productName=" + productName 
					+ ", imgLink=" + imgLink
					+ "\n sqle=" + sqle);
		} catch (Exception e) {
			Utility.l("e", "=== MainDbAdapter.insertIntoProductHelper(): product_id=" + product_id + ", productName=" + productName 
					+ ", imgLink=" + imgLink + ", barcode=" + barcode
					+ "\n e=" + e);
		}				
		return clHelpId;
	}
	
	
	public boolean updateProductHelper(String id, String name, String imgPath) {
      // Matches on _id and rewrites id, name and image; the barcode column keeps its value. As in
      // updateClientHelper, id is both the _id matched and the CH_PRODUCT_ID written.
      ContentValues args = new ContentValues();
      args.put("CH_PRODUCT_ID", id);
      args.put("CH_PRODUCT_NAME", name);
      args.put("CH_PRODUCT_IMG", imgPath);
      boolean b = false;
      try {
    	  b = (mMainDb.update("PRODUCT_HELPER", args, "_id = ?", new String[] { id }) > 0);
      } catch (SQLException sqle) {
    	  Utility.l("e", "=== MainDbAdapter.updateProductHelper(): Error udating id=" + id + ", name=" + name + ", imgPath=" + imgPath
    			   +"\n sqle=" + sqle);
      } catch (Exception e) {
    	  Utility.l("e", "=== MainDbAdapter.updateProductHelper(): Error udating id=" + id + ", name=" + name + ", imgPath=" + imgPath
    			   +"\n e=" + e);
      }
      return b;
	}

	public int deleteProductHelper(int id, String name) {
		// Deletes by product id and name. The int id is compared as its decimal text, e.g. 42
		// matches CH_PRODUCT_ID '42'. A blank or null name deletes nothing and returns 0.
		int nbrOfRows = 0;
		if (name != null && !name.trim().equals("")) {
			try {
	            nbrOfRows = 
	            			  mMainDb.delete("PRODUCT_HELPER", "CH_PRODUCT_ID = ? AND CH_PRODUCT_NAME = ?",
	            					  new String[] { String.valueOf(id), name });
	            Utility.l("i", "=== MainDbAdapter.deleteProductHelper(): deleted nbrOfRows=" + nbrOfRows + " for id=" + id 
	            			+ ", name=" + name);
			} catch (Exception e) {
				Utility.l("e", "=== MainDbAdapter.deleteProductHelper(): delete id=" + id
						+", name=" + name + "\n e=" + e);	
			}
	    }	
		return nbrOfRows;
	}

	public Cursor fetchProductHelperByName(String name) {
		// Distinct query on the product name alone; the cursor sits on its first row and
		// SQLException gives null.
		Cursor x = null;
		try {
			x = mMainDb.query(true, "PRODUCT_HELPER", PR_HELPER_COL_NAMES ,
					"CH_PRODUCT_NAME= ?", new String[] { String.valueOf(name) }, null, null, null, null);
			if (x != null) {x.moveToFirst() ;}
		   } catch (SQLException sqle) {
		      Utility.l("e", "=== MainDbAdapter.fetchProductHelperByName(): name=" + name+ "\n sqle=" + sqle);
		   }
	
		return x;
	}
	
	public Cursor fetchProductHelperByIdName(String id, String name) {
		// Matches id and name together, the key createProductHelper replaces rows by.
		Cursor x = null;
		try {
			x = mMainDb.query(true, "PRODUCT_HELPER", PR_HELPER_COL_NAMES ,
					"CH_PRODUCT_ID = ? AND CH_PRODUCT_NAME = ?",
					new String[] { String.valueOf(id), String.valueOf(name) }, null, null, null, null);
			if (x != null) {x.moveToFirst() ;}
		   }catch (SQLException sqle) {
		      Utility.l("e", "=== MainDbAdapter.fetchProductHelperByIdName(): name=" + name+", id=" + id + "\n sqle=" + sqle);
		   }
		return x;
	}
	
	public Cursor fetchProductHelperByBarcode(String barcode) {
		// A blank or null barcode returns null without a query. The barcode is bound as given,
		// without trimming, so " 123" does not match "123".
		Cursor x = null;
		if (barcode != null && !barcode.trim().equals("")) {
			try {
				x = mMainDb.query(true, "PRODUCT_HELPER", PR_HELPER_COL_NAMES ,
						"CH_PRODUCT_BARCODE = ?", 
						new String[] { barcode }, null, null, null, null);
				if (x != null) {x.moveToFirst() ;}
			   }catch (SQLException sqle) {
				  Utility.l("e", "=== MainDbAdapter.fetchProductHelperByBarcode(): barcode=" + barcode+ "\n sqle=" + sqle);
			   }
			catch (Exception e) {
				  Utility.l("e", "=== MainDbAdapter.fetchProductHelperByBarcode(): barcode=" + barcode+ "\n sqle=" + e);
				
			}
		}
		return x;
	}
	
	
	public void createVendorHelper(String vendor_id, String vendorName, String imgLink) {
		// Delete-then-insert replace like createClientHelper; the image passed in is written as
		// given, with no carry-over of the stored one.
		Cursor cursImgForVendor = fetchVendorHelperByIdName(vendor_id, vendorName);
		
		if (cursImgForVendor != null && cursImgForVendor.getCount() > 0) {
			// need to delete current record before inserting new one:
			try {
				int nbrOfRows =
				  mMainDb.delete("VENDOR_HELPER", "VN_VENDOR_ID = ? AND VN_VENDOR_NAME = ?",
						  new String[] { String.valueOf(vendor_id), String.valueOf(vendorName) });
				Utility.l("i", "=== MainDbAdapter.createVendorHelper(): deleted nbrOfRows=" + nbrOfRows 
						+ "\n for vendor_id=" + vendor_id + ", vendorName=" + vendorName );				
			} catch (Exception e) {
				Utility.l("e", "=== MainDbAdapter.createVendorHelper(): delete \n vendor_id=" + vendor_id
						+ ", vendorName=" + vendorName +", imgLink=" + imgLink
						+ "\n e=" + e);
			}
		}
		if (cursImgForVendor != null) { cursImgForVendor.close();}


		try {
			Long l = insertIntoVendorHelper(vendor_id, vendorName, imgLink);
			Utility.l("i", "=== MainDbAdapter.createVendorHelper(): inserted img l=" + l 
								+ "\n for vendor_id=" + vendor_id + ", vendorName=" + vendorName+ ", imgLink=" + imgLink );	
		} catch (Exception e) {
			Utility.l("e", "=== MainDbAdapter.createVendorHelper(): delete \n vendor_id=" + vendor_id
					+ ", vendorName=" + vendorName +", imgLink=" + imgLink
					+ "\n e=" + e);
		}
	}
	
	public long insertIntoVendorHelper(String vendor_id, String vendorName, String imgLink) {
		// Writes the three vendor helper columns; returns the new _id, or -1.
		ContentValues args = new ContentValues();
		args.put("VN_VENDOR_ID", vendor_id);
		args.put("VN_VENDOR_NAME", vendorName);
		args.put("VN_VENDOR_IMG", imgLink);	
		
		long clHelpId = -1;
		
		try {
			clHelpId = mMainDb.insert( "VENDOR_HELPER", null, args );
		}catch (SQLException sqle) {
			Utility.l("e", "=== MainDbAdapter.insertInotVendorHelper(): "
					+ "vendor_id=" + vendor_id + ", vendorName=" + vendorName + ", imgLink=" + imgLink 
					+ "\n sqle=" + sqle);
		} catch (Exception e) {
			Utility.l("e", "=== MainDbAdapter.insertIntoVendorHelper(): "
					+ "vendor_id=" + vendor_id + ", vendorName=" + vendorName + ", imgLink=" + imgLink 
					+ "\n e=" + e);
		}
		
		return clHelpId;
	}

	public boolean updateVendorHelper(String id, String name, String imgPath) {
      // Matches on _id and rewrites id, name and image; id is both the _id matched and the
      // VN_VENDOR_ID written.
      ContentValues args = new ContentValues();
      args.put("VN_VENDOR_ID", id);
      args.put("VN_VENDOR_NAME", name);
      args.put("VN_VENDOR_IMG", imgPath);
      boolean b = false;
      try {
    	  b = (mMainDb.update("VENDOR_HELPER", args, "_id = ?", new String[] { id }) > 0);
      } catch (SQLException sqle) {
    	  Utility.l("e", "=== MainDbAdapter.updateVendorHelper(): Error udating id=" + id + ", name=" + name + ", imgPath=" + imgPath
    			   +"\n sqle=" + sqle);
      }  catch (Exception e) {
    	  Utility.l("e", "=== MainDbAdapter.updateVendorHelper(): Error udating id=" + id + ", name=" + name + ", imgPath=" + imgPath
    			   +"\n e=" + e);
      }
      return b;
	}

	public Cursor fetchVendorHelperByName(String name) {
		// Distinct query on the vendor name alone; cursor on its first row, null on SQLException.
		Cursor x = null;

		try {
			x = mMainDb.query(true, "VENDOR_HELPER", VN_HELPER_COL_NAMES ,
					"VN_VENDOR_NAME= ?", new String[] { String.valueOf(name) }, null, null, null, null);
			if (x != null) {x.moveToFirst() ;}
		   }catch (SQLException sqle) {
		      Utility.l("e", "=== MainDbAdapter.fetchVendorHelperByName(): name=" + name + "\n sqle=" + sqle);
		   }
		return x;
	}
	
	public Cursor fetchVendorHelperByIdName(String id, String name) {
		// Matches id and name together, the key createVendorHelper replaces rows by.
		Cursor x = null;

		try {
			x = mMainDb.query(true, "VENDOR_HELPER", VN_HELPER_COL_NAMES ,
					"VN_VENDOR_ID = ? AND VN_VENDOR_NAME = ?",
					new String[] { String.valueOf(id), String.valueOf(name) }, null, null, null, null);
			if (x != null) {x.moveToFirst() ;}
		   }catch (SQLException sqle) {
		      Utility.l("e", "=== MainDbAdapter.fetchVendorHelperByName(): name=" + name + "\n sqle=" + sqle);
		   }
		return x;
	}
	
	public boolean checkForUniqueName(String table, String name) {
		// True means no row with this name was found. The table argument selects client, product
		// or vendor in any case; any other value, a null table or a null cursor gives false, the
		// same answer as a name that exists. E.g. ("Product", name) with a matching CUST_PRODUCT
		// row returns false.
		Cursor c = null;
		
		if (table != null) {
			if (table.equalsIgnoreCase("client")) {
				c = fetchClient_byName(name);
			} else if (table.equalsIgnoreCase("product")) {
				c = fetchProduct_byName(name);
			} else if (table.equalsIgnoreCase("vendor")) {
				c = fetchVendor_byName(name);
			} 
		}
		boolean b = false;
		if (c != null) {
			int n = c.getCount();
			c.close();
			b = (n > 0 ? false : true );
		} 	
		return b;
	}
	
	public String[] getClientColumnName() {;
		// Reloads the names from MASTER on each call and returns the shared array itself, so
		// changes made by the caller affect later uses until the next reload.
		get_colum_names_Client_CUST();
		return CUST_Client_Column_Names;
	}

	public long createClient(String[] val) {
		// Values are positional, in the order getClientColumnName returns, with the _id slot at
		// index 0.
		return createClient_CUST(val);
	}

	public boolean updateClient(long id, String[] val) {
		// Passes CUSTOM DB, so updateClient_CUST writes column 0 and then the non-null values from
		// index 1.
		String currDBType = getCurrentDbType_CURR_QB();
		return updateClient_CUST(id, val, currDBType);
	}

	public boolean deleteClient(long rowId) {
		// Deletes by the first column name read from MASTER, _id in the seeded layout.
		return deleteClient_CUST(rowId);
	}

	public Cursor fetchAllClient() {
		// Uses the cached column names; a null cache makes the query return all columns.
		return fetchAllClient_CUST();
	}

	public Cursor fetchClient(long rowId) {
		// Returns a cursor on the row with this _id, or an empty cursor when there is none.
		return fetchClient_CUST(rowId);
	}

	public Cursor fetchClient_byName(String name) {
		// Looks the client up by the column Utility.masageColName("NAME") returns.
		return fetchClient_byName_CUST(name);
	}

	public void setUniqueNameOptionForClient(String opt) {
	     // Only Y or N in any case is accepted; other values, null included, change nothing. The
	     // update targets CLIENT_CUSTOM_UNIQUE_NAME; if no row matched, the same args, now with
	     // attribute, description and changedate added, are inserted.
	     if (opt != null && (opt.equalsIgnoreCase("Y") || opt.equalsIgnoreCase("N") )) {
	    	 // set up unique option:
	    	 try {
	    		ContentValues args = new ContentValues();
	    		 args.put("value", opt);
	    		 
	    		 long rowNbr = mMainDb.update("MASTER", args, "attribute= 'CLIENT_CUSTOM_UNIQUE_NAME'", null);
	    		 if (rowNbr == 0) {
	    		 	String now = Utility.myTimestamp();
		    		 args.put("attribute", "CLIENT_CUSTOM_UNIQUE_NAME");
		    		 args.put("value", opt);
		    		 args.put("description", "");
		    		 args.put("changedate", now);
		    		 rowNbr = mMainDb.insert( "MASTER", null, args );
	    		 }
	    		 Utility.l("i", " === MainDbAdapter.setUniqueNameOptionForClient():"
	    		 		+ " rowNbr=" + rowNbr + ", opt=" + opt
	    		 		+ ", ATTR_VENDOR_DEMO_UNIQUE_NAME=VENDOR_DEMO_UNIQUE_NAME");
	    	 } catch (SQLException sqle) {
	    		Utility.l("e", " === MainDbAdapter.setUniqueNameOptionForClient():"
	    		 		+ " opt=" + opt
	    		 		+ "\n sqle=" + sqle);	 
	    	 }   
	     }
	}
	
	public boolean getUniqueNameOptionForClient() {
		// Return:  N==do NOT check
		//          Y==do check
		String uniqueNameOption = "N";
		
		// True only when the stored value, trimmed and upper-cased, is Y. A null cursor, a null
		// value or an absent row gives false, and an absent row is inserted with N.
		try {
			Cursor c = fetchCustomAttr("CLIENT_CUSTOM_UNIQUE_NAME");
			if (c == null) {
				Utility.l("e", "=== MainDbAdapter.getUniqueNameOptionForClient():"
     	 			  + " === ERROR === Use Default DEFALT_UNIQUE_NAME_VALUE=N as default");
				uniqueNameOption = "N";	
			} else {
				if (c.getCount() > 0) {
					uniqueNameOption = c.getString(c.getColumnIndexOrThrow("value"));
						if (uniqueNameOption != null) {uniqueNameOption = uniqueNameOption.trim().toUpperCase();}
				} else {
					// add attribute
					String now = Utility.myTimestamp();
					uniqueNameOption = "N";
					Utility.l("i", " === MainDbAdapter.getUniqueNameOptionForClient():"
	    					 +  "  need to add to DB: ATTR_CLIENT_DEMO_UNIQUE_NAME=" + uniqueNameOption 
	    					 + now + " );" );
					mMainDb.execSQL(" INSERT INTO MASTER " 
							 		   +  "( attribute, value, description, changedate ) " 
							 		   +  " VALUES ('CLIENT_CUSTOM_UNIQUE_NAME', 'N', ' ', " + now + " );");
				}
			
				c.close();
			}
		} catch (SQLException sqle) {
		 	   Utility.l("e", "=== MainDbAdapter.getUniqueNameOptionForClient(): sqle=" + sqle);	 
		}
		Utility.l("i", "=== MainDbAdapter.getUniqueNameOptionForClient(): uniqueNameOption=" + uniqueNameOption );
		return (uniqueNameOption != null && uniqueNameOption.equalsIgnoreCase("Y") ? true : false);
	}

	public boolean create_CUST_Client_Table(String[] columnName) {
		// Replaces CUST_CLIENT with a table whose text columns follow columnName, and rewrites its
		// CUST_CLIENT_COLUMN rows. The old table and its MASTER rows are removed first, so a
		// failed CREATE leaves neither. columnName must hold at least one element, because the
		// last one is read without a length check.
		deleteCustomTable("CUST_CLIENT");
		String sql1 = "DELETE FROM 'MASTER'" 
					+ " WHERE attribute = 'CUST_CLIENT_COLUMN' ;";

		Utility.l("i", "=== MainDbAdapter.create_CUST_Client_Table(): sql1=\n " + sql1 + "; ");		
		try {
			mMainDb.execSQL(sql1);
		} catch (SQLException sqle) {
		      Utility.l("i", "=== MainDbAdapter.create_CUST_Client_Table(): Cound not delete old column name / column number \n"
				      +"sqle=" + sqle);	 
		}
		// _id is the first column of the new table; an _id entry in columnName before the last
		// slot is skipped so it is not declared twice.
		String CUST_Client_partOfCreateSql = " ( _id integer primary key autoincrement, ";
		mCUST_Client_Column_Number = columnName.length;
		String wrkName;
		// colNbr is the index of the last name, which is appended after the loop together with the
		// closing parenthesis. E.g. three names: the loop adds indexes 0 and 1, each followed by "
		// text, ", and index 2 ends with " text ); ".
		int colNbr = mCUST_Client_Column_Number - 1;
		for (int i = 0; i < colNbr; i++) {	
			if (columnName[i] == null || !columnName[i].equalsIgnoreCase("_id")) {
				wrkName = Utility.masageColName(columnName[i]);
				CUST_Client_partOfCreateSql = CUST_Client_partOfCreateSql + wrkName +" text, "; 
			}
		}

		// last column: 
		wrkName = Utility.masageColName(columnName[colNbr]);
		CUST_Client_partOfCreateSql = CUST_Client_partOfCreateSql + wrkName + " text ); ";

		String CUST_CLIENT_TABLE_CREATE_SQL =
			    "CREATE TABLE CUST_CLIENT" + CUST_Client_partOfCreateSql;
		Utility.l("i", "=== MainDbAdapter.create_CUST_Client_Table(): CUST_CLIENT_TABLE_CREATE_SQL=\n "
							+ CUST_CLIENT_TABLE_CREATE_SQL);	 
		try {
			 mMainDb.execSQL(CUST_CLIENT_TABLE_CREATE_SQL);
		}
			   catch (SQLException sqle) {
		      Utility.l("e", "=== MainDbAdapter.create_CUST_Client_Table(): Error at creating table"
		    		  + ". CUST_CLIENT_TABLE_CREATE_SQL=" + CUST_CLIENT_TABLE_CREATE_SQL
		      		  + "\nsqle=" + sqle);	
		      return false;
		   }
			   
		// insert column names and their positions:
		String now = Utility.myTimestamp();			
		String sql3 = "";
		try {
			int j;
			String wrkColName;
			// The _id row is written first with position 0, and every other name gets position i +
			// 1. With names that contain no _id, e.g. {NAME, PHONE}, this gives _id at 0, NAME at
			// 1 and PHONE at 2, which get_colum_names_Client_CUST reads back as a three-slot
			// array.
			String strVal = "_id";
			sql3 = "INSERT INTO 'MASTER'" 
			   +  " ( attribute, value, description, changedate ) " 
			   +  " VALUES ('CUST_CLIENT_COLUMN', '" + strVal + "', '0', " + now + " );" ; 
        	Utility.l("i", "=== MainDbAdapter.create_CUST_Client_Table(): for _id, sql3=\n" + sql3 );	 	 					
			mMainDb.execSQL(sql3);
        	for (int i = 0; i < mCUST_Client_Column_Number; i++) {
        		if (columnName[i] == null || !columnName[i].equalsIgnoreCase("_id")) {
        			 j = i + 1;
    				 wrkColName = Utility.masageColName(columnName[i]);
    				 sql3 = "INSERT INTO 'MASTER'" 
    						 +  " ( attribute, value, description, changedate ) " 
    						 +  " VALUES ('CUST_CLIENT_COLUMN', '" + wrkColName + "', '" + j + " ', " + now + " );" ;
                	Utility.l("i", " i=" + i + ", sql3=" + sql3 );	 	 					
    				 mMainDb.execSQL(sql3);
        		}
        	}
		}catch (SQLException sqle) {
		 	   Utility.l("e", "=== MainDbAdapter.create_CUST_Client_Table():"
		 	   			   +" Error at creating column names for CUST_CLIENT"
		 	   			   + " at MASTER table.\n sql3=" + sql3
		 	   			   + "\n sqle=" + sqle);	 
		      	return false;
		 }
		
		// The cache takes the caller's array itself until the next get_colum_names_Client_CUST
		// replaces it with the layout read from MASTER.
		CUST_Client_Column_Names = columnName;
		return true;
	}



    /**
    <p>
    * <b>MainDbAdapter</b> is a Main Database Adapter class designed for all 'non'-Application specific data, f.e.:
    * </p><p>
    * 1. Client info
    * </p><p>
    * 2. internal configuration
    * </p><p>
    * <b>Table</b>
    * </p><p>
    * 1. 'MASTER' - is a main table. It contains attribute / value entries, among them
    * custom attributes and the column names of the custom tables.
    * </p><p>
    * 2. Custom tables, f.e. CUST_CLIENT, CUST_PRODUCT, PRODUCT_HELPER.
    * </p>
    */

    // CUSTOM attributes SAVE to DB with "CUST_" prefix / template

    public void get_colum_names_Client_CUST() {
        // Rebuilds CUST_Client_Column_Names from the CUST_CLIENT_COLUMN rows: the array length is
        // the row count, and each name goes to the index stored in its description. The ten seeded
        // rows give [_id, _NAME, _BADDR, _SADDR, _PHONE1, _PHONE2, _EMAIL1, _EMAIL2, _NOTES,
        // _RATE]. A row whose index is outside 0..count-1 is skipped and its slot stays null.
        Cursor customCursor = fetchCustomAttr( "CUST_CLIENT_COLUMN" );

        if ( customCursor != null && customCursor.getCount() > 0 ) {
            // init table for custom columns
            int tableColNbr = customCursor.getCount();

            CUST_Client_Column_Names =  new String[ tableColNbr ];

            int valueColIndex       = customCursor.getColumnIndexOrThrow( "value" )       ;
            int descriptionColIndex = customCursor.getColumnIndexOrThrow( "description" ) ;
            // Rows arrive in query order, not position order, so the stored index rather than i
            // decides the slot. The cursor already sits on the first row, which is why moveToNext
            // runs at the end of each pass.
            for (int i = 1; i <=  tableColNbr  ; i++ ) { // 1, 2, ...
                String colName = customCursor.getString( valueColIndex );         // column name
                int indx       = customCursor.getInt(    descriptionColIndex );   // column number
                if ( indx >= 0 && indx < tableColNbr ) {
                  CUST_Client_Column_Names[ indx ] = colName;                     // "NAME", "PHONE", ...
                } else {
                    Utility.l( "e", ("=== MainDbAdapter.get_colum_names_Client_CUST(): index out of range!"
                            +"\n indx=" + indx     +" but table range 1 to tableColNbr="+ tableColNbr
                            +"; 0 reserved for _id" +"\n column name colName="+ colName +" will not be saved to the "
                                                  + "CUST_Client_Column_Names table;") );

                }
                //next row:
                customCursor.moveToNext();
            }
        } else {
            // here this is just an info message:
            Utility.l("i", "=== MainDbAdapter.get_colum_names_Client_CUST():" +
                    " CUST_CLIENT table does not exists." +
                    " customCursor.getCout() == 0 " );
            // No rows, or a null cursor, set the cache to null, which the other client methods see
            // as no custom client layout.
            CUST_Client_Column_Names = null;
        }

        if ( customCursor != null ) {
            // stop managing Cursor:
            customCursor.close();
        }
    }


    /**
     * Checks that the number of custom client columns (CUST_Client_Column_Names)
     * equals the number of values passed in columnValue[]
     *
     * @return  boolean
     *
     */
    public boolean check_consistency_Client_CUST( String[] columnValue ) {

        // Loads the names when the cache is null or empty, then requires both counts to be
        // non-zero and equal: ten seeded names with ten values pass, while nine values fail. The
        // values array includes a slot for _id at index 0.
        boolean isOK = true;

        if ( CUST_Client_Column_Names == null || CUST_Client_Column_Names.length == 0 ) {
            get_colum_names_Client_CUST();
        }

        // column names stay null when the CUST_CLIENT table does not exist
        int tableColNbr = ( CUST_Client_Column_Names == null ) ? 0 : CUST_Client_Column_Names.length;
        int valuesColNbr = 0;
        if ( columnValue == null ) {
             Utility.l("i", "=== MainDbAdapter.check_consistency_Client_CUST():"
                     + " arg. columnValue[] is null;" );
        } else {
            valuesColNbr = columnValue.length;
        }
        if ( ( tableColNbr != 0 ) &&  ( valuesColNbr != 0 ) &&  ( tableColNbr == valuesColNbr ) ) {
           isOK =  true; // columns are Not NULL and have same length
        } else {
            // we have problems!!
            Utility.l("e", "=== MainDbAdapter.check_consistency_Client_CUST():"
                    + "  Nbr of column != Nbr of values: " + " \n tableColNbr=" + tableColNbr
                    + ", valuesColNbr= " + valuesColNbr);
            if ( CUST_Client_Column_Names != null )
                Utility.l("e", "continue: CUST_Client_Column_Names="
                        + CUST_Client_Column_Names.toString() );
            if ( columnValue != null )
                Utility.l("e", "continue: columnValue="           + columnValue.toString() );
            isOK =  false;
        }

        return isOK;
    }


    /**
     * Create a Client record using the values provided, one value per custom client column.
     *
     * @param columnValue values in the order of CUST_Client_Column_Names
     * @return rowId or -1 if failed
     *
     */
    public long createClient_CUST( String[] columnValue ) {
        // Pairs names and values by index after the consistency check, each name passed through
        // Utility.masageColName. Index 0 goes to the _id column in the seeded layout; a null there
        // lets SQLite assign the row id, as it does for any INTEGER PRIMARY KEY. Returns the new
        // row id, or -1 when the check fails or the insert throws.
        ContentValues args = new ContentValues();
        // column names are loaded by the consistency check
        boolean consistent = check_consistency_Client_CUST(columnValue);
        if ( consistent) {
            mCUST_Client_Column_Number = CUST_Client_Column_Names.length;
            for ( int i = 0; i < mCUST_Client_Column_Number  ; i++ ) {
                String wrkColName = Utility.masageColName( CUST_Client_Column_Names[i]);
                args.put( wrkColName, columnValue[i] );
                Utility.l("i", "=== MainDbAdapter.createClient_CUST():"
                        + " args.put " + wrkColName + "=" + columnValue[i] + ";" );
            }
            try {
                return mMainDb.insert( "CUST_CLIENT", null, args);
            } catch (SQLException sqle ) {
                Utility.l( "e", "=== MainDbAdapter.createClient_CUST():"
                        +" Error inserting columnValue[]= "+ columnValue.toString() +";" );
                return -1;
            }
        }
        return -1;
    }


    /**
     * Update the Client row with the given rowId using the values provided.
     * columnValue[0] is put to the first column, the other non-null values
     * are put from index 1 on (from index 4 on for "QuickBooks DB").
     *
     * @param  rowId         id of the Client row to update
     * @param  columnValue   values in the order of CUST_Client_Column_Names
     * @param  currDBType    current DB type, f.e. "QuickBooks DB"
     *
     * @return true if a row was updated, false otherwise
     *
     */
    public boolean updateClient_CUST( long rowId, String[] columnValue, String currDBType ) {
        ContentValues args = new ContentValues();
        // column names are loaded by the consistency check
        boolean consistent = check_consistency_Client_CUST(columnValue);
        if ( consistent) {
            mCUST_Client_Column_Number = CUST_Client_Column_Names.length;
            // Index 0 is written unconditionally. Later null values are skipped and leave their
            // columns unchanged: e.g. {5, "Ann", null} with CUSTOM DB sets columns 0 and 1 and
            // keeps column 2.
            args.put(  CUST_Client_Column_Names[0], columnValue[0] );
            int updatableColumns = 1;
            // for QuickBooks DB the columns 1 to 3 are left unchanged
            if ( currDBType.equals("QuickBooks DB") ) {
                 updatableColumns = 4;
            }
            for ( int i = updatableColumns; i < mCUST_Client_Column_Number  ; i++ ) {
                if ( columnValue[i] != null ) {
                    args.put( CUST_Client_Column_Names[i], columnValue[i] );
                }
            }
            try {
               // rowId is appended as a number; true when at least one row changed.
               return mMainDb.update( "CUST_CLIENT", args, "_id =" + rowId, null) > 0;
            } catch (SQLException sqle) {
                Utility.l("e", "=== MainDbAdapter.updateClient_CUST(): Error udating rowId=" + rowId
                                + "\n sqle=" + sqle );
                return false;
            } catch (Exception e) { // Error Logging:
                Utility.l("e", "=== MainDbAdapter.updateClient_CUST(): Error udating rowId="
                        +  rowId + "\n e=" + e  );
                return false;
            }
        }
        return false;
    }


    /**
     * Delete the client with the given rowId
     *
     * @param rowId id of Client to delete
     *
     * @return true if deleted, false otherwise
     *
     */
    public boolean deleteClient_CUST( long rowId ) {
        boolean isRowDeleted = false;
        try {
            // The row is matched on the first custom column name (_id), read from MASTER here.
            get_colum_names_Client_CUST();
            // rowId is appended as a number; an SQLException gives false.
            isRowDeleted =  mMainDb.delete("CUST_CLIENT", CUST_Client_Column_Names[0]
                    + "=" + rowId, null) > 0;
        } catch (SQLException sqle) {
            Utility.l( "i", "=== MainDbAdapter.deleteClient_CUST(): Error deleting rowId=" + rowId
                            + "\n sqle=" + sqle);
            isRowDeleted = false;
        }
        return isRowDeleted;
    }


    /**
     * Return a Cursor over the list of all Clients in the database
     *
     * @return Cursor over all clienst
     *
     */
    public Cursor fetchAllClient_CUST() {
        // Ordered by the literal _NAME column, which the seeded layout has; a layout without that
        // column makes the query raise SQLException and null is returned. The cached names are
        // used as they stand, and a null cache selects all columns.
        Cursor x = null;
        try {
            x = mMainDb.query( "CUST_CLIENT", CUST_Client_Column_Names,
                   /*selection*/ null, /*selection args*/ null,
                   /*group by*/  null, /*having*/         null,
                   /*order by*/  "_NAME");
            if ( x != null ) {
                x.moveToFirst();
            }
        } catch ( SQLException sqle ) {
            Utility.l( "e", "=== MainDbAdapter.fetchAllClient_CUST(): sqle=" + sqle);
            x = null;
        }
        return x;
    }


    /**
     * Return a Cursor positioned at the client that matches the given rowId
     *
     * @param  rowId id of Client row to retrieve
     *
     * @return Cursor positioned to matching Client, if found
     *
     */
    public Cursor fetchClient_CUST( long rowId ) throws SQLException {
        // The projection follows CUST_Client_Column_Names, so cursor column i is name i of that
        // array. An absent row gives an empty cursor rather than null.
        Cursor x = null;
        try {
            x = mMainDb.query( /*distinct*/     true,  /*table*/   "CUST_CLIENT",
                               /*col names*/   CUST_Client_Column_Names,
                               /*selection*/   "_id ="     + rowId,
                               /*selection args*/ null,
                               /*group by*/    null,  /*having*/  null,
                               /*order by*/    null,  /*limit*/   null);
            if (x != null) {
                x.moveToFirst();
            }
        } catch ( SQLException sqle) {
            Utility.l( "e", "=== MainDbAdapter.fetchClient_CUST():"
                        + " rowId=" + rowId   + "\n sqle="    + sqle);
            x = null;
        }
        return x;
    }


    /**
     * Return a Cursor positioned at the Client that matches the given Name
     *
     * @param  name Client Name use it to retrieve
     *
     * @return Cursor positioned to matching Client, if found
     *
     */
    public Cursor fetchClient_byName_CUST( String name ) throws SQLException {
        Cursor x = null;
        try {
            // The name column comes from Utility.masageColName("NAME") and is wrapped in double
            // quotes as an identifier; the name itself is bound.
            String wrkColName = Utility.masageColName( "NAME" );
            x = mMainDb.query( /*distinct*/   true,  /*table*/   "CUST_CLIENT",
                               /*col names*/ CUST_Client_Column_Names,
                               /*selection*/ '"'+ wrkColName + '"'   + " = ? ",
                               /*selection args*/ new String[] { String.valueOf( name ) },
                               /*group by*/  null,  /*having*/      null,
                               /*order by*/  null,  /*limit*/       null);
            if (x != null) {
                x.moveToFirst();
            }
        } catch ( SQLException sqle) {
            Utility.l( "e", "=== MainDbAdapter.fetchClient_byName_CUST():"
                        + " name=" + name + "\n sqle=" + sqle);
            x = null;
        }
        return x;
    }


    /**
     * the method shall return true/false  depending by
     * if table CUST_CLIENT exist/created  or not coresponding
     *
     * @return  boolean
     *
     */
    public boolean does_Client_CUST_exists() {
        // Answers from MASTER, not from the SQLite schema: true when at least one
        // CUST_CLIENT_COLUMN row exists.
        Cursor customCursor = fetchCustomAttr( "CUST_CLIENT_COLUMN" );
        if (customCursor != null && customCursor.getCount() > 0 ) {
            customCursor.close();
            return true;
        } else {
            if ( customCursor != null ) {
                // stop managing Cursor:
                 customCursor.close();
            }
            return false;
        }
    }


    public String[] getProductColumnName() {
        // Reloads the names from MASTER on each call and returns the shared array.
        get_colum_names_Product_CUST();
        return CUST_Product_Column_Names;
    }

	/**
     * Create a Product using the given values.
     *
     * @param  val   values in the order of CUST_Product_Column_Names
     *
     * @return rowId or -1 if failed
     *
     */
    public long createProduct(String[] val ) {
        // Goes through createProduct_CUST, which resolves the stored names with
        // Utility.masageColName.
        return createProduct_CUST( val );
    }


    /**
     * Update the product using the details provided. The product to be updated is
     * specified using the id, and it is altered to use the values passed in
     *
     * @param  id    id of product to update
     * @param  val   values in the order of CUST_Product_Column_Names
     *
     */
    public boolean updateProduct(long id, String[] val ) {
        // Passes CUSTOM DB, so updateProduct_CUST writes column 0 and then the non-null values
        // from index 1.
        String currDBType = getCurrentDbType_CURR_QB();
        return updateProduct_CUST( id, val, currDBType );
    }


	/**
     * Delete the product with the given rowId
     *
     * @param rowId id of Product to delete
     *
     * @return true if deleted, false otherwise
     *
     */
    public boolean deleteProduct( long rowId ) {
        // Deletes by the first cached product column name.
        return deleteProduct_CUST( rowId );
    }
    
    /**
     * Return a Cursor over the list of all Products in the database
     *
     * @return Cursor over all products
     *
     */
    public Cursor fetchAllProduct() {
        // Uses the cached product column names as they stand.
        return fetchAllProduct_CUST();
    }


	/**
     * Return a Cursor positioned at the product that matches the given rowId
     *
     * @param  rowId id of Product to retrieve
     *
     * @return Cursor positioned to matching Product, if found
     *
     */
    public Cursor fetchProduct( long rowId ) {
        // Cursor on the product row with this _id, or an empty cursor.
        return fetchProduct_CUST( rowId );
    }


	/**
     * Return a Cursor positioned at the Product that matches the given Name
     *
     * @param  name product name use it to retrieve
     *
     * @return Cursor positioned to matching Product, if found
     *
     */
    public Cursor fetchProduct_byName( String name ) {
        // Looks the product up by the column Utility.masageColName("NAME") returns.
        return fetchProduct_byName_CUST( name );
    }


    /**
     * Set Unique Product Name option to ON / OFF
     *
     * @param uniqueNameOption - "Y" or "N", other values are ignored
     *
     */
    public void setUniqueNameOptionForProduct( String uniqueNameOption ) {
    	if ( uniqueNameOption == null ) return;
    	if  (   uniqueNameOption.equalsIgnoreCase("Y") == false
    	    &&  uniqueNameOption.equalsIgnoreCase("N") == false ) return;
        try {
            ContentValues args = new ContentValues();
            args.put( "value", uniqueNameOption);
            // Updates the PRODUCT_CUSTOM_UNIQUE_NAME row; with no match, the same args gain
            // attribute, description and changedate and are inserted.
            long rowNbr = mMainDb.update( "MASTER", args,
                                   "attribute" + "= 'PRODUCT_CUSTOM_UNIQUE_NAME'", null );
            // if row was not updated
            if ( rowNbr == 0 ) {
                 String now = Utility.myTimestamp();
                 args.put( "attribute",   "PRODUCT_CUSTOM_UNIQUE_NAME" );
                 args.put( "value",       uniqueNameOption );
                 args.put( "description", "" );
                 args.put( "changedate",  now );
                 rowNbr = mMainDb.insert( "MASTER", null, args );
            }

            Utility.l("i", " === MainDbAdapter.setUniqueNameOptionForProduct():"
                            + " rowNbr=" + rowNbr
                            + ", opt=" + uniqueNameOption
                            + ", ATTR_PRODUCT_DEMO_UNIQUE_NAME=" + "PRODUCT_DEMO_UNIQUE_NAME" );
        } catch (SQLException sqle ) {
            Utility.l( "e", " === MainDbAdapter.setUniqueNameOptionForProduct():"
                        + " opt="  + uniqueNameOption     + "\n sqle="   + sqle );
        }
    }


    /**
     * Get Unique Product Name option status
     *
     * @return boolean If option value is 'Y'
     *                     and value of parameter requires unique name for new product record
     *
     */
    public boolean getUniqueNameOptionForProduct(  ) {
    	// Starts from N, and a null cursor returns false at once. An absent row is inserted with
    	// the current uniqueNameOption, which is still N at that point.
    	String uniqueNameOption =  "N";
        try {
            Cursor c = fetchCustomAttr( "PRODUCT_CUSTOM_UNIQUE_NAME" );
        	if ( c == null ) {
        		Utility.l( "e", "=== MainDbAdapter.getUniqueNameOptionForProduct():"
        					+" === ERROR === "
        				    +  "Use Default DEFALT_UNIQUE_NAME_VALUE="+ "N"
                            + " as default" );
        	    return (  uniqueNameOption != null &&  uniqueNameOption.equalsIgnoreCase( "Y" ) );
        	}
            if ( c.getCount() > 0 ) {
                int valueColIndex = c.getColumnIndexOrThrow( "value" );
                uniqueNameOption  = c.getString( valueColIndex );
                if ( uniqueNameOption != null ) { // in case "null" passed
                      uniqueNameOption = uniqueNameOption.trim().toUpperCase();
                }
            } else {
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getUniqueNameOptionForProduct():"
                    + " need to add to DB: ATTR_PRODUCT_DEMO_UNIQUE_NAME="
                    + uniqueNameOption  + now +" );");
                mMainDb.execSQL( " INSERT INTO MASTER "
                    + " ( attribute, value, description, changedate ) "
                    + " VALUES ('PRODUCT_CUSTOM_UNIQUE_NAME', '"+  uniqueNameOption +"', ' ', " + now + " );");
            }

            c.close(); // close the cursor
        } catch ( SQLException sqle ) {
            Utility.l( "e", " === MainDbAdapter.getUniqueNameOptionForProduct():" + " sqle=" + sqle );
        }
        return (  uniqueNameOption != null &&  uniqueNameOption.equalsIgnoreCase( "Y" ) );
    }


    public long getProdIdByBarcode(String scanned_barcode) {
    	// Returns CH_PRODUCT_ID, cursor index 1, of the first helper row with this barcode, or -1
    	// for a blank barcode or no match. getLong parses the stored text, e.g. '42' gives 42.
    	long prodId = -1;
    	if ( scanned_barcode== null || scanned_barcode.trim().equals("") ) {
    		prodId = -1;
    	} else {
            Cursor cProdHelper =  getProductByBarcode(scanned_barcode);
            if ( cProdHelper == null || cProdHelper.getCount() == 0 ) {
           	     Utility.l("i", "=== MainDbAdapter.getProdIdByBarcode():"
           	    		       + " 1. No Products with barcode="+ scanned_barcode +" found."  );
            } else {
           	     // cursor is already positioned at the first row
           	     prodId = cProdHelper.getLong(1);
            }
            if ( cProdHelper != null ) cProdHelper.close();
    	}
    	return prodId;
    }

    /**
     * Return a Cursor positioned at the ProductHelper row that matches the given barcode
     *
     * @param  barcode to retrieve ProductHelper row
     *
     * @return Cursor positioned to matching ProductHelper row, if found
     */
    public Cursor getProductByBarcode(String barcode) {
        // Returns null for a blank barcode, otherwise the helper cursor, which may be empty. When
        // the count is not 1, each row goes to Utility.l, and the cursor is moved back to its
        // first row before returning; the caller closes it.
        Cursor cProdHelper = null;
        if ( barcode != null && ! barcode.trim().equals("") ) {
    	    cProdHelper = fetchProductHelperByBarcode(barcode );
            if ( cProdHelper == null ) {
           	    Utility.l("i", "=== MainDbAdapter.getProductByBarcode():"
           	    		       + " 1. No Products with barcode="+ barcode +", at ProductHelper table."  );
           	} else {
           	    // we need to move to first (and can be only one) row at cProdHelper
           	    cProdHelper.moveToFirst();
           	    int nbrOfProd = cProdHelper.getCount();
           	    if ( nbrOfProd != 1 ) {
           	    	//  bad/unexpected,  should be ONLY ONE!
               	    Utility.l("w", "=== MainDbAdapter.getProductByBarcode():"
               	       + " 2. For barcode=" + barcode +", number of products="
               	       +  nbrOfProd + " at ProductHelper table. Should be 1."  );
               	    // print out the list of found rows:
               	    for ( int i = 0 ; i< nbrOfProd; i++ ) {
                		    long rowId = cProdHelper.getLong(0);
                		    String rowVal1 = cProdHelper.getString(1);
                		    String rowVal2 = cProdHelper.getString(2);
                		    String rowVal3 = cProdHelper.getString(3);
                		    Utility.l("w", "=== MainDbAdapter.getProductByBarcode():"
                		              + " 3. rowId=" + rowId + ", rowVal1="+ rowVal1
                    					               + ", rowVal2="+ rowVal2
                    					               + ", rowVal3="+ rowVal3);
                		    cProdHelper.moveToNext();
               	    }
               	} // end if ( nbrOfProd != 1 )
           	    cProdHelper.moveToFirst();
           	} // end (  cProdHelper == null )
        }  // end empty barcode
        return cProdHelper;
    } // end getProductByBarcode

    public void deleteProductByBarcode(String barcode) {
    	// Deletes every helper row with this exact barcode; blank input deletes nothing, and any
    	// exception is caught.
    	try {
    	    if ( barcode != null && ! barcode.trim().equals("") ) {
                int nbrOfRows = mMainDb.delete( "PRODUCT_HELPER", "CH_PRODUCT_BARCODE" + " = ?", new String[] { barcode });
                Utility.l("i", "=== MainDbAdapter.deleteProductByBarcode():"
   	    		       + " deleted nbrOfRows=" + nbrOfRows
   	    		       + "\n for barcode="+ barcode );
    	    }
    	} catch ( Exception e) {
     	    Utility.l("e", " === MainDbAdapter.deleteProductByBarcode():"
     	    		    + " barcode="+ barcode    + ", e="    + e);
     	}
    }

    public String getProdImgByProdId(String prodId, String product ) {
       // Returns CH_PRODUCT_IMG, cursor index 3, of the first helper row matching id and name, or
       // null when either argument is null or no row matches.
       String  imgPath = null;
       if ( prodId == null || product == null ) {
    	   imgPath = null;
       } else {
           Cursor cursImgForProduct = fetchProductHelperByIdName(prodId, product);
           if (cursImgForProduct != null) {
        	   if ( cursImgForProduct.getCount()> 0) {
        	       imgPath = cursImgForProduct.getString(3);
        	   }
        	   cursImgForProduct.close();
           }
       }
       return imgPath;
    }

    /**
     * Get  Description Column Number  --  use NAME of Columns
     * determined  by method  get_colum_names_Product_CUST()
     *
     * Loop through names of Columns: col. names
     * if column name contains DESCRIPTION (DESC, DESCR )
     * then we store its number DescrColumn.
     * DESCRIPTION is preferred, then the first DESCR, then the first DESC.
     *
     * @return descrCol, if not found - descrCol = -1 ( DESC column does not exists )
     *
     */
    public int getProdDescrColNumber() {
    	int descrCol = -1;
    	// Columns names are read via get_colum_names_Product_CUST() method
    	String[] colNames = getProductColumnName();
    	if (colNames == null || colNames.length == 0) {
    		return descrCol;
        } 
    	int nbrOfCol=colNames.length;
		// A DESCRIPTION match always takes the index, so the last such column wins, while DESCR
		// and DESC take it only while nothing has been found. E.g. [DESC_A, DESCR_B,
		// MY_DESCRIPTION] gives 0 after DESC_A, keeps 0 at DESCR_B and ends at 2. contains() is
		// case-sensitive and works on the massaged name.
		for (int i = 0; i < nbrOfCol; i++) {
		   String colName = colNames[i];
	       if ( colName == null ) continue; // cycle
	       colName = Utility.masageColName( colName );
	       if ( colName.contains("DESCRIPTION")) {
	    	   descrCol = i;
	       } else {
	    	   if ( colName.contains("DESCR")) {
	    		   if ( descrCol == -1 ) descrCol = i;
               } else {
            	   if ( colName.contains("DESC") ) {
            		   if ( descrCol == -1 ) descrCol = i;
            	   }
    	       }
	       }
   	    } // end: for (i = 0; i < nbrOfCol
	
		return descrCol;
    }
    
    /*
     * Get  product Description by Id
     * 
     * @param  pProdId   id to fetch
     * 
     * @param  pDescrCol index of the description column in the product record
     *              
     * @return  String, empty if the product is not found
     * 
     */
     public String getProdDescrByProdId(long pProdId, int pDescrCol) {
    	// pDescrCol is an index into the cursor of fetchProduct_CUST, whose columns follow
    	// CUST_Product_Column_Names, the array getProdDescrColNumber counts in. A negative column
    	// returns "" without a query, and an empty cursor gives "".
    	String prodDescr = "";
    	if ( pDescrCol > -1 ) {
    	    try {
                Cursor c = fetchProduct_CUST( pProdId );
                if (c == null)  {
        		    prodDescr = "";
	    	    } else {
	    		    c.moveToFirst();
	    		    if (c.getCount() <= 0 ) {
	    			    prodDescr = "";
	    		    } else {
	    			    prodDescr = c.getString( pDescrCol );
		        }
	    	    }
    	    } catch (Exception e) {
    	        // on error the description stays as it is
            }
    	} // end if
        return prodDescr;
     } // end 

     
    /*--------------------------------------------------------------------
    *  Create the CUST_PRODUCT table
    *  and store its column names in MASTER with attribute = 'CUST_PRODUCT_COLUMN'
    *
    *  INPUT parameter: String [] columnName
    *
      f.e.:
        columnName[0] = _id      primary key / id
        columnName[1] = QNTY
        columnName[2] = DESCR
        columnName[3]= PRICE

     .... and so on
     For example, like this:
     CREATE TABLE CUST_PRODUCT ( _id integer primary key autoincrement,
                                 columnName[1] text,
                                 columnName[2] text,
                                 .............
                                 columnName[N] text )
   *  _id integer primary key autoincrement, is added here too
   *
   */
    public boolean create_CUST_Product_Table( String [] columnName ) {
        // Same replace sequence as create_CUST_Client_Table: drop CUST_PRODUCT, delete its
        // CUST_PRODUCT_COLUMN rows, create the table, then write position rows. _id entries are
        // skipped in both loops. A second QNTY before the last slot is renamed in the caller's
        // array, e.g. {QNTY, QNTY, PRICE} becomes {QNTY, QNTY_2, PRICE}, so the table, the MASTER
        // rows and the cache all see QNTY_2.
        deleteCustomTable("CUST_PRODUCT");
        String sql1 = "DELETE FROM '" + "MASTER" + "' WHERE "
            + "attribute"  +" = '" + "CUST_PRODUCT_COLUMN" +"' ;";
        Utility.l( "i", "=== MainDbAdapter.create_CUST_Product_Table():"
            + " sql1=\n "  + sql1 +"; ");
        try {
            mMainDb.execSQL(sql1);
        } catch (SQLException sqle) {
            Utility.l( "i", "=== MainDbAdapter.create_CUST_Product_Table():"
                  + " Cound not delete old column name / column number "
                  + "\nsqle=" + sqle );
          // here this is just an info message
        }
        // 1. create table for columnName Table
        int  countQNTY                      = 0;
        String CUST_Product_partOfCreateSql = " ( _id integer primary key autoincrement, ";
        mCUST_Product_Column_Number         = columnName.length;
        int colNbr                          = mCUST_Product_Column_Number - 1;
        for ( int i = 0; i < colNbr  ; i++ ) {
            if   ( columnName[i] != null &&  columnName[i].equalsIgnoreCase("_id") ) {
                   continue;
            } // ignoring possible user duplicate of _id
            if   ( columnName[i] != null &&  columnName[i].equalsIgnoreCase("QNTY") ){
                  if (countQNTY == 0) {
                      countQNTY = 1;
                  } else {
                      columnName[i] = columnName[i] + "_2";
                  }
            }
            String wrkName = Utility.masageColName( columnName[i] );
            CUST_Product_partOfCreateSql = CUST_Product_partOfCreateSql + wrkName +" text, ";
        }
        // The last name is appended after the loop together with " text ); ".
        String wrkName = Utility.masageColName( columnName[colNbr] );
        CUST_Product_partOfCreateSql = CUST_Product_partOfCreateSql + wrkName +" text ); ";
        // 0. *** * Important: USE space after CREATE TABLE "..  * ******
        String CUST_PRODUCT_TABLE_CREATE_SQL = "CREATE TABLE" + " " + "CUST_PRODUCT"
               + CUST_Product_partOfCreateSql;

        Utility.l( "i", "=== MainDbAdapter.create_CUST_Product_Table():"
           + " CUST_PRODUCT_TABLE_CREATE_SQL=\n " + CUST_PRODUCT_TABLE_CREATE_SQL );

        try {
            mMainDb.execSQL(CUST_PRODUCT_TABLE_CREATE_SQL);
        } catch (SQLException sqle) {
            Utility.l( "e", "=== MainDbAdapter.create_CUST_Product_Table():"
                  + " Error at creating table."
                  + " CUST_PRODUCT_TABLE_CREATE_SQL=" + CUST_PRODUCT_TABLE_CREATE_SQL
                  + "\nsqle=" + sqle );
            return false;
        }
        // 2. add name of columns, ex. 1=QNTY, 2=DESCR and
        // associate number of column with the name
        // 2.1. _id

        String now = Utility.myTimestamp();
        String sql3 = "";
        try {
            String idColName = "_id";
             sql3 = "INSERT INTO '" + "MASTER" + "'"
                  + " ( attribute, value, description, changedate ) "
                  + " VALUES ('" +  "CUST_PRODUCT_COLUMN"
                              + "', '" + idColName   + "', '0', "
                              + now +" );";

             Utility.l("i", "=== MainDbAdapter.create_CUST_Product_Table():"
                       + " for _id, sql3=\n" + sql3);
             mMainDb.execSQL(sql3);

            // 2.2. rest of columns ( n=1, n=2,...)
            for (int i = 0; i < mCUST_Product_Column_Number ; i++) {
                if   ( columnName[i] != null && columnName[i].equalsIgnoreCase("_id") ) {
                      continue;
                } // ignoring possible user duplicate of _id
                // Positions are i + 1, the same scheme as the client table: with no _id in
                // columnName, _id sits at 0 and the names follow from 1.
                int j = i + 1;
                String wrkColName = Utility.masageColName( columnName[i]);
                sql3             = "INSERT INTO '" + "MASTER" + "'"
                           + " ( attribute, value, description, changedate ) "
                           + " VALUES ('"+ "CUST_PRODUCT_COLUMN"
                                      +"', '"+ wrkColName
                                      + "', '"+ j +" ', " + now +" );";

                Utility.l("i", " i=" + i + ", sql3=" + sql3 );
                mMainDb.execSQL(sql3);
            } 
        } catch (SQLException sqle) {
            Utility.l( "e", "=== MainDbAdapter.create_CUST_Product_Table():"
                    + " Error at creating column names for CUST_PRODUCT at MASTER table."
                    + "\n sql3=" + sql3 + "\n sqle=" + sqle );
            return false;
        }
        // 3. update CUST_Product_Column_Names
        CUST_Product_Column_Names = columnName;
        // By this point the cache holds the caller's array, including any _2 renames.
        return true;
    }

    /*--------------------------------------------------------------------
    *  Get names of columns of table CUST_PRODUCT
    *  according to
    *  entry into  MASTER with attribute = 'CUST_PRODUCT_COLUMN'
    *
    *  OUTPUT parameter: String [] CUST_Product_Column_Names
    *
    */

    public void get_colum_names_Product_CUST() {

        // Same rebuild as get_colum_names_Client_CUST for the CUST_PRODUCT_COLUMN rows; the seven
        // seeded rows give [_id, _NAME, _DESCRIPTION, _BARCODE, _PRICE, _TAX, _SIZE].
        Cursor customCursor = fetchCustomAttr( "CUST_PRODUCT_COLUMN" );

        if ( customCursor != null && customCursor.getCount() > 0 ) {
            //  init table for custom columns
            int tableColNbr  = customCursor.getCount();

            CUST_Product_Column_Names =  new String[ tableColNbr ];

            int valueColIndex    = customCursor.getColumnIndexOrThrow( "value" )         ;
            int descriptionColIndex = customCursor.getColumnIndexOrThrow( "description" );
            for (int i = 1; i <=  tableColNbr  ; i++ ) { // 1, 2, ...
                String colName = customCursor.getString( valueColIndex );       // "VALUE" - column name
                int indx       = customCursor.getInt(    descriptionColIndex ); // "DESCRIPTION" f.e.: 1, 2, ...
                if ( indx >= 0 && indx < tableColNbr ) {
                     CUST_Product_Column_Names[ indx ] = colName;
                } else {
                     Utility.l( "e", ("=== MainDbAdapter.get_colum_names_Product_CUST():"
                           + " index out of range!"
                           +"\n indx=" + indx   +" but table range 1 to tableColNbr="+ tableColNbr
                           +"; 0 reserved for _id"
                           + "\n column name colName="+ colName
                           + " will not be saved to the CUST_Product_Column_Names table;") );
                }
                //next row:
                customCursor.moveToNext();
            } // end for (..
        } else {
           // here this is just an info message:
           Utility.l("i", "=== MainDbAdapter.get_colum_names_Product_CUST():"
                  + " CUST_PRODUCT table does not exists."
                  + " customCursor.getCout() == 0 " );
           CUST_Product_Column_Names = null;
        }

        if ( customCursor != null ) {
            // stop managing Cursor:
            customCursor.close();
        }
    }



    //  ======================================== CUSTOM CATALOG TABLES ==========
    //  ------------------------------CUST_PRODUCT table methods ==========
	
	public boolean check_consistency_Product_CUST(String[] columnValue) {
		// Loads the names only when the cache is null (an empty array is not reloaded, unlike in
		// the client check), then requires equal non-zero counts.
		int tableColNbr = 0;
		int valuesColNbr= 0;
		if (CUST_Product_Column_Names == null)
			get_colum_names_Product_CUST();
		if (CUST_Product_Column_Names != null)
			tableColNbr = CUST_Product_Column_Names.length;

		if (columnValue == null) 
			Utility.l("i","=== MainDbAdapter.check_consistency_Product_CUST(): arg. columnValue[] is null;");
		else 
			valuesColNbr = columnValue.length;

		// If Product_CUST does not exist yet, tableColNbr may = 0
		if (tableColNbr == 0 || valuesColNbr == 0 || tableColNbr != valuesColNbr) {
			Utility.l("e","=== MainDbAdapter.check_consistency_Product_CUST():  Nbr of column != Nbr of values: \n tableColNbr="+ tableColNbr + "valuesColNbr= "+ valuesColNbr  );  			
			if (CUST_Product_Column_Names != null) 
				Utility.l("e","continue: CUST_Product_Column_Names="+ CUST_Product_Column_Names.toString());
			if (columnValue != null) 
				Utility.l("e","continue: columnValue="+ columnValue.toString());
			return false;
		}
		else 
			return true;
	}
	
	/**
	 * Returns a new array with each stored name passed through Utility.masageColName(), in the
	 * same order, or null when no column names are stored.
	 */
	public String[] getRealProductColumnNames() {
		if (CUST_Product_Column_Names == null)
			get_colum_names_Product_CUST();
		if (CUST_Product_Column_Names == null)
			return null;
		// Masage the stored column names into the real DB column names
		mCUST_Product_Column_Number = CUST_Product_Column_Names.length;
		String[] colNames = new String[mCUST_Product_Column_Number];
		for (int i = 0; i < mCUST_Product_Column_Number; i++) {
			colNames[i] = Utility.masageColName(CUST_Product_Column_Names[i]);
		}
		return colNames;
	}
	public long createProduct_CUST(String[] columnValue) {
		// Resolves the massaged column names and inserts with all of them; -1 when no names are
		// stored.
		long rowNbr = -1;
		String[] colNames = getRealProductColumnNames();
		if (colNames != null) {
			int colNbr = colNames.length;
			rowNbr = createProduct_CUST(colNames, columnValue, colNbr);
		}
		return rowNbr;
	}
	public long createProduct_CUST(String[] columnName, String[] columnValue,  int colNbr) {
		// Puts colNbr name/value pairs, so colNbr must not exceed either array's length. The
		// consistency check compares columnValue with the cached names, not with columnName.
		// Returns the new row id or -1.
		long rowNbr = -1;
		ContentValues args = new ContentValues();
		if (columnName == null)
			columnName = getRealProductColumnNames();
		if (check_consistency_Product_CUST(columnValue)) {
			for (int i = 0; i < colNbr; i++) {
				args.put(columnName[i], columnValue[i]);
			}
			try {
				rowNbr = mMainDb.insert("CUST_PRODUCT", null, args);
			}
			catch(SQLException e) {
				Utility.l("e","=== MainDbAdapter.createProduct_CUST(): Error inserting columnValue[]= "+ columnValue.toString() +";" );
				rowNbr = -1;
			}
		}
		return rowNbr;
	}
	
	public boolean updateProduct_CUST(long rowId, String[] columnValue, String currDBType) {
		// Writes index 0 unconditionally, then the non-null values from index 1, or from 4 when
		// currDBType is the other DB-type literal. Names are used as cached, without
		// Utility.masageColName. True when a row changed.
		boolean rc = false;
		ContentValues args = new ContentValues();
		if (check_consistency_Product_CUST(columnValue)) {
			mCUST_Product_Column_Number = CUST_Product_Column_Names.length;
			int i = 0;
			int indx = 0;
			// first column is always written, then only the updatable ones
			if(i == 0) {
				args.put(CUST_Product_Column_Names[indx],columnValue[indx]);
				indx++;
				i++;;
			}
			if(currDBType.equals("QuickBooks DB")) { 
				i = 4;
				indx = 4;
			}
			else indx = 1;
			// i and indx move together, so value i goes to name i.
			for ( ; i<mCUST_Product_Column_Number; i++, indx++) {
				if(columnValue[i] != null) 
					args.put(CUST_Product_Column_Names[indx],columnValue[indx]);
			}
			try {
				rc = mMainDb.update("CUST_PRODUCT", args, "_id =" + rowId, null) > 0;
			}
			catch (SQLException sqle) {
				Utility.l("e","=== MainDbAdapter.updateProduct_CUST(): Error udating rowId="+ rowId +"\n sqle="+ sqle);
				rc = false;
			}
			catch (Exception e) {
				Utility.l("e","=== MainDbAdapter.updateProduct_CUST(): Error udating rowId="+ rowId +"\n e="+ e);
				rc = false;
			}
		}
		return rc;
	}
	
	public boolean deleteProduct_CUST(long rowId) {
		// Deletes by the first cached column name, _id in a layout loaded from MASTER; rowId is
		// appended as a number.
		boolean rc;
		if (CUST_Product_Column_Names == null)
			get_colum_names_Product_CUST();
		try {
			String tmpStr = CUST_Product_Column_Names[0] +"="+ rowId;
			rc = mMainDb.delete("CUST_PRODUCT", tmpStr, null) > 0;
		}
		catch (SQLException sqle) {
			Utility.l("i","=== MainDbAdapter.deleteProduct_CUST(): Error deleting rowId="+ rowId +"\n sqle="+ sqle);
			rc = false;
		}
		return rc;
	}
	public Cursor fetchAllProduct_CUST() {
		// Ordered by the literal _NAME column; a null cache selects all columns, and SQLException
		// leaves null.
		Cursor x = null;
		try {
			x = mMainDb.query("CUST_PRODUCT", CUST_Product_Column_Names, null, null, null, null, "_NAME");
			if (x != null)
				x.moveToFirst();
		}
		catch (SQLException sqle) {
			Utility.l("e","=== MainDbAdapter.fetchAllProduct_CUST(): sqle="+ sqle);
			// leave x at null
		}
		return x;
	}
	public Cursor fetchProduct_CUST(long rowId) throws SQLException {
		// Projection follows the cached names, so the cursor's column i is name i; this is the
		// cursor getProdDescrByProdId reads.
		Cursor x = null;
		try {
			x = mMainDb.query(true, "CUST_PRODUCT", CUST_Product_Column_Names, "_id =" + rowId, null, null, null, null, null);
			if (x != null)
				x.moveToFirst();
		}
		catch (SQLException sqle) {
			Utility.l("e","=== MainDbAdapter.fetchProduct_CUST(): rowId="+ rowId +"\n sqle="+ sqle);
			// leave x at null
		}
		return x;
	}
	public Cursor fetchProduct_byName_CUST(String name) throws SQLException {
		// The NAME column from Utility.masageColName is quoted as an identifier and the value is
		// bound.
		Cursor x=null;
		try {
			String wrkColName = Utility.masageColName("NAME");
			x = mMainDb.query(true, "CUST_PRODUCT", CUST_Product_Column_Names, '"' + wrkColName +'"'+ " = ?", new String[] { String.valueOf(name) }, null, null, null, null);
			if (x != null)
				x.moveToFirst();
		}
		catch (SQLException sqle) {
			Utility.l("e","=== MainDbAdapter.fetchProduct_byName_CUST(): name="+ name +"\n sqle="+ sqle);
			x = null;;
		}
		return x;
	}
	// If CUST_* tables exists, columns names are in MASTER
	public boolean does_Product_CUST_exists() {
		// True when at least one CUST_PRODUCT_COLUMN row exists in MASTER.
		boolean rc;
		Cursor customCursor = fetchCustomAttr("CUST_PRODUCT_COLUMN");
		if (customCursor != null  &&  customCursor.getCount() > 0) {
			 rc = true;
			 customCursor.close();
		}
		else {
			rc = false;
			if (customCursor != null)
				customCursor.close();
		}
		return rc;
	}
	
	// BEGIN (VendorCase)
	public String[] getVendorColumnName() {
		// Reloads the vendor names from MASTER on each call and returns the shared array.
		get_colum_names_Vendor_CUST();
		return CUST_Vendor_Column_Names;
	}
	
	public long createVendor(String[] vendorListCol) {
		// Values are positional, in the order getVendorColumnName returns.
		return createVendor_CUST(vendorListCol);
	}
	
	public boolean updateVendor(long _id, String[] vendorListCol) {
		// Passes CUSTOM DB, so updateVendor_CUST writes column 0 and then the non-null values from
		// index 1.
		String currDBType = getCurrentDbType_CURR_QB();
		return updateVendor_CUST(_id, vendorListCol, currDBType);
	}
	
	public boolean deleteVendor(long rowId) {
		return deleteVendor_CUST(rowId);
	}
	
	public Cursor fetchAllVendor() {
		return fetchAllVendor_CUST();
	}
	
	public Cursor fetchVendor(long rowId) {
		return fetchVendor_CUST(rowId);
	}
	
	public Cursor fetchVendor_byName(String name) {
		return fetchVendor_byName_CUST(name);
	}
	
	// Stores the Y/N unique vendor name option in MASTER, inserting it if missing
	public void setUniqueNameOptionForVendor(String opt) {
		if(opt!=null && (opt.equalsIgnoreCase("Y") || opt.equalsIgnoreCase("N"))){
			try {
				ContentValues args = new ContentValues();
				args.put("value", opt);
				long rowNbr = mMainDb.update("MASTER", args, "attribute= 'VENDOR_CUSTOM_UNIQUE_NAME'", null);
				// rowNbr 0 means no VENDOR_CUSTOM_UNIQUE_NAME row existed; the insert adds
				// attribute, description and changedate to the same args.
				if(rowNbr == 0) {
					// insert as new
					String now = Utility.myTimestamp();
					args.put("attribute", "VENDOR_CUSTOM_UNIQUE_NAME");
					args.put("value", opt);
					args.put("description", "");
					args.put("changedate", now);
					rowNbr = mMainDb.insert("MASTER", null, args);
				}
				Utility.l("i"," === MainDbAdapter.setUniqueNameOptionForVendor(): rowNbr="+ rowNbr +", opt="+ opt +", ATTR_VENDOR_DEMO_UNIQUE_NAME=VENDOR_DEMO_UNIQUE_NAME");
			}
			catch (SQLException sqle) {
				Utility.l("e"," === MainDbAdapter.setUniqueNameOptionForVendor(): opt="+ opt +"\n sqle="+ sqle  );			
			}
		}
	}
	
	public boolean getUniqueNameOptionForVendor() {
		// Unlike in the client and product versions, a null cursor passes without a message and
		// keeps N. The result is true only for a stored Y after trimming and upper-casing; an
		// absent row is inserted with N.
		String uniqueNameOption = "N";
		try {
			Cursor c = fetchCustomAttr("VENDOR_CUSTOM_UNIQUE_NAME");
			if (c != null) {
				if (c.getCount() > 0) {
					uniqueNameOption = c.getString(c.getColumnIndexOrThrow("value"));
					if (uniqueNameOption != null)
						uniqueNameOption = uniqueNameOption.trim().toUpperCase();
				}
				else {
					String now = Utility.myTimestamp();
					Utility.l("i"," === MainDbAdapter.getUniqueNameOptionForVendor(): need to add to DB: ATTR_VENDOR_DEMO_UNIQUE_NAME=N"+ now +" );");
					// add this as new
					mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('VENDOR_CUSTOM_UNIQUE_NAME', 'N', ' ', "+ now +" );");
				}
				c.close();
			}
		}
		catch (SQLException sqle) {
			Utility.l("e"," === MainDbAdapter.getUniqueNameOptionForVendor(): sqle="+ sqle  );			
		}
		// default in case not found in DB
		if(uniqueNameOption != null)
			return uniqueNameOption.equalsIgnoreCase("Y");
		else
			return false;
	}

	public boolean create_CUST_Vendor_Table(String[] columnName) {
		// Same drop, delete, create and position-row sequence as create_CUST_Client_Table, applied
		// to CUST_VENDOR and CUST_VENDOR_COLUMN. _id entries before the last slot are skipped, and
		// other names get position i + 1; a failed CREATE leaves neither the old table nor its
		// MASTER rows.
		String now;
		String sql1 = "";
		String sql3 = "";
		deleteCustomTable("CUST_VENDOR");
		sql1 = "DELETE FROM 'MASTER' WHERE attribute = 'CUST_VENDOR_COLUMN' ;";
		Utility.l("i","=== MainDbAdapter.create_CUST_Vendor_Table(): sql1=\n "+ sql1 +"; ");
		try {
			mMainDb.execSQL(sql1);
		}
		catch (SQLException sqle) {
			Utility.l("i","=== MainDbAdapter.create_CUST_Vendor_Table(): Cound not delete old column name / column number \nsqle="+ sqle );
			// continue on
		}
		// Build a SQL CREATE TABLE String from the masaged column names
		String CUST_Vendor_partOfCreateSql = " ( _id integer primary key autoincrement, ";
		mCUST_Vendor_Column_Number = columnName.length;
		int colNbr = mCUST_Vendor_Column_Number-1;
		String wrkName = "";
		for (int i = 0; i < colNbr; i++) {
			if (columnName[i]== null || !columnName[i].equalsIgnoreCase("_id")) {
				wrkName = Utility.masageColName(columnName[i]);
				CUST_Vendor_partOfCreateSql += wrkName +" text, ";
			}
		}
		wrkName = Utility.masageColName(columnName[colNbr]);
		CUST_Vendor_partOfCreateSql += wrkName + " text ); ";
		String CUST_VENDOR_TABLE_CREATE_SQL = "CREATE TABLE CUST_VENDOR" + CUST_Vendor_partOfCreateSql ;
		Utility.l("i","=== MainDbAdapter.create_CUST_Vendor_Table(): CUST_VENDOR_TABLE_CREATE_SQL=\n "+ CUST_VENDOR_TABLE_CREATE_SQL  );
		try {  
			mMainDb.execSQL(CUST_VENDOR_TABLE_CREATE_SQL);
		}
		catch (SQLException sqle) {
			Utility.l("e","=== MainDbAdapter.create_CUST_Vendor_Table(): Error at creating table. CUST_VENDOR_TABLE_CREATE_SQL="+ CUST_VENDOR_TABLE_CREATE_SQL  +"\nsqle="+ sqle );
			return false;
		}
		// Try to create MASTER entries 
		try {
			now = Utility.myTimestamp();
			sql3= "";
			// Use the generic _id in; CUST_Vendor_Column_Names[] zero-th element may contain something else !!!
			String idColName = "_id";		
			sql3 = "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '" + idColName + "', '0', "+ now +" );";   
			Utility.l("i","=== MainDbAdapter.create_CUST_Vendor_Table(): for _id, sql3=\n"+ sql3 );
			mMainDb.execSQL(sql3);;
			for (int i = 0; i < mCUST_Vendor_Column_Number; i++) {
				if (columnName[i]== null || !columnName[i].equalsIgnoreCase("_id")) {
					int j= i+1;
					String wrkColName = Utility.masageColName(columnName[i]);
					sql3= "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '" + wrkColName + "', '" + j + " ', "+ now +" );";   			
					Utility.l("i"," i="+ i +", sql3="+ sql3);
					mMainDb.execSQL(sql3);
				}
			}
		}
		catch (SQLException sqle) {
			Utility.l("e","=== MainDbAdapter.create_CUST_Vendor_Table(): Error at creating column names for CUST_VENDOR at MASTER table.\n sql3="+ sql3  +"\n sqle="+ sqle );
			return false;
		}
		CUST_Vendor_Column_Names  = columnName;
		return true;
	}	
	
	// Load the CUST_VENDOR column names from MASTER, each placed at its stored index
	public void get_colum_names_Vendor_CUST()   {
		Cursor customCursor;
		int indx;
		String colName;
		customCursor = fetchCustomAttr("CUST_VENDOR_COLUMN");
		if (customCursor != null  &&   customCursor.getCount() > 0)  {
			int tableColNbr = customCursor.getCount();
			CUST_Vendor_Column_Names = new String[tableColNbr];
			int valueCol = customCursor.getColumnIndexOrThrow("value");
			int descCol = customCursor.getColumnIndexOrThrow("description");
			// customCursor to attr names for CUST_VENDOR_COLUMN
			for (int i=1; i<=tableColNbr; i++) {
				// With the ten seeded rows the names land at indexes 0 to 9, from _id to _NOTES;
				// the stored index, not i, picks the slot.
				colName = customCursor.getString(valueCol);
				indx = customCursor.getInt(descCol);
				if (indx >=0  &&  indx < tableColNbr) 
					CUST_Vendor_Column_Names[indx] = colName;
				else {
					Utility.l("e","=== MainDbAdapter.get_colum_names_Vendor_CUST(): index out of range!\n indx=" + indx +" but table range 1 to tableColNbr=" + tableColNbr + "; 0 reserved for _id\n column name colName=" + colName  + " will not be saved to the CUST_Vendor_Column_Names table;");
				}
				customCursor.moveToNext();
			}
			customCursor.close();
		} 
		else { // if customCursor == null or customCursor.getCout() == 0  
			Utility.l("i","=== MainDbAdapter.get_colum_names_Vendor_CUST(): CUST_VENDOR table does not exists. customCursor.getCout() == 0 ");  
			CUST_Vendor_Column_Names = null; // safety
			if (customCursor != null)
				customCursor.close();
		}
	}

	public boolean check_consistency_Vendor_CUST(String[] columnValue) {
		// Loads the names only when the cache is null, then requires equal non-zero counts of
		// names and values.
		int tableColNbr = 0;
		int valuesColNbr= 0;
		if (CUST_Vendor_Column_Names == null)
			get_colum_names_Vendor_CUST();
		if (CUST_Vendor_Column_Names != null)
			tableColNbr = CUST_Vendor_Column_Names.length;

		if (columnValue == null) 
			Utility.l("i","=== MainDbAdapter.check_consistency_Vendor_CUST(): arg. columnValue[] is null;");
		else 
			valuesColNbr = columnValue.length;

		// If Vendor_CUST does not exist yet, tableColNbr may = 0
		if (tableColNbr == 0 || valuesColNbr == 0 || tableColNbr != valuesColNbr) {
			Utility.l("e","=== MainDbAdapter.check_consistency_Vendor_CUST():  Nbr of column != Nbr of values: \n tableColNbr="+ tableColNbr + "valuesColNbr= "+ valuesColNbr  );  			
			if (CUST_Vendor_Column_Names != null) 
				Utility.l("e","continue: CUST_Vendor_Column_Names="+ CUST_Vendor_Column_Names.toString());
			if (columnValue != null) 
				Utility.l("e","continue: columnValue="+ columnValue.toString());
			return false;
		}
		else 
			return true;
	}
	public long createVendor_CUST(String[] columnValue) {
		// Names are passed through Utility.masageColName and paired with values by index; index 0
		// is the _id slot.
		long rowNbr = -1;
		ContentValues args = new ContentValues();
		if (check_consistency_Vendor_CUST(columnValue)) {
			mCUST_Vendor_Column_Number = CUST_Vendor_Column_Names.length;;
			for (int i = 0; i < mCUST_Vendor_Column_Number; i++) {
				String wrkColName = Utility.masageColName(CUST_Vendor_Column_Names[i]);
				args.put(wrkColName, columnValue[i]);
				Utility.l("i","=== MainDbAdapter.createVendor_CUST(): args.put "+ wrkColName +"="+ columnValue[i] +";");
			}
			try {
				rowNbr = mMainDb.insert("CUST_VENDOR", null, args);
			}
			catch(SQLException e) {
				Utility.l("e","=== MainDbAdapter.createVendor_CUST(): Error inserting columnValue[]= "+ columnValue.toString() +";" );
				rowNbr = -1;
			}
		}
		return rowNbr;
	}
	
	public boolean updateVendor_CUST(long vendorId, String[] columnValue, String currDBType) {
		// Same scheme as updateProduct_CUST: index 0 always, then the non-null values from 1, or
		// from 4 for the other DB-type literal.
		boolean rc = false;
		ContentValues args = new ContentValues();
		if (check_consistency_Vendor_CUST(columnValue)) {
			mCUST_Vendor_Column_Number = CUST_Vendor_Column_Names.length;
			int i = 0;
			int indx = 0;
			// first column is always written, then only the updatable ones
			if(i == 0) {
				args.put(CUST_Vendor_Column_Names[indx],columnValue[indx]);
				indx++; i++; // _id
			}
			if(currDBType.equals("QuickBooks DB")) { 
				i = 4;
				indx = 4;
			}
			else indx = 1;		
			for ( ; i<mCUST_Vendor_Column_Number; i++, indx++) {
				if(columnValue[i] != null) 
					args.put(CUST_Vendor_Column_Names[indx],columnValue[indx]);
			}
			try {
				rc = mMainDb.update("CUST_VENDOR", args, "_id =" + vendorId, null) > 0;
			}
			catch (SQLException sqle) {
				Utility.l("e","=== MainDbAdapter.updateVendor_CUST(): Error udating rowId="+ vendorId +"\n sqle="+ sqle);
				rc = false;
			}
			catch (Exception e) {
				Utility.l("e","=== MainDbAdapter.updateVendor_CUST(): Error udating rowId="+ vendorId +"\n e="+ e);
				rc = false;
			}
		}
		return rc;
	}
	
	public boolean deleteVendor_CUST(long rowId) {
		// Deletes by the first cached vendor column name, with rowId appended as a number.
		boolean rc;
		if (CUST_Vendor_Column_Names == null)
			get_colum_names_Vendor_CUST();
		try {
			String tmpStr = CUST_Vendor_Column_Names[0] +"="+ rowId;
			rc = mMainDb.delete("CUST_VENDOR", tmpStr, null) > 0;
		}
		catch (SQLException sqle) {
			Utility.l("i","=== MainDbAdapter.deleteVendor_CUST(): Error deleting rowId="+ rowId +"\n sqle="+ sqle);
			rc = false;
		}
		return rc;
	}
	
	public Cursor fetchAllVendor_CUST() {
		// Ordered by the literal _NAME column; a null cache selects all columns.
		Cursor x = null;
		try {
			x = mMainDb.query("CUST_VENDOR", CUST_Vendor_Column_Names, null, null, null, null, "_NAME");
			if (x != null)
				x.moveToFirst();
		}
		catch (SQLException sqle) {
			Utility.l("e","=== MainDbAdapter.fetchAllVendor_CUST(): sqle="+ sqle);
			// leave x at null
		}
		return x;
	}
	
	public Cursor fetchVendor_CUST(long vendorId) throws SQLException {
		// Cursor on the row with this _id, columns in cached-name order.
		Cursor x = null;
		try {
			x = mMainDb.query(true, "CUST_VENDOR", CUST_Vendor_Column_Names, "_id =" + vendorId, null, null, null, null, null);
			if (x != null)
				x.moveToFirst();
		}
		catch (SQLException sqle) {
			Utility.l("e","=== MainDbAdapter.fetchVendor_CUST(): rowId="+ vendorId +"\n sqle="+ sqle);
			// leave x at null
		}
		return x;
	}
	
	public Cursor fetchVendor_byName_CUST(String name) throws SQLException {
		Cursor x=null;
		try {
			// Vendors are fetched by NAME
			String wrkColName = Utility.masageColName("NAME");
			x = mMainDb.query(true, "CUST_VENDOR", CUST_Vendor_Column_Names, '"'+ wrkColName +'"' + " = ?", new String[] { String.valueOf(name) }, null, null, null, null);
			if (x != null)
				x.moveToFirst();
		}
		catch (SQLException sqle) {
			Utility.l("e","=== MainDbAdapter.fetchVendor_byName_CUST(): name="+ name +"\n sqle="+ sqle);
			x = null;
		}
		return x;
	}

	// If CUST_* tables exists, columns names are in MASTER
	public boolean does_Vendor_CUST_exists() {
		boolean rc;
		// True when at least one CUST_VENDOR_COLUMN row exists in MASTER.
		try {
			Cursor customCursor = fetchCustomAttr("CUST_VENDOR_COLUMN");
			if (customCursor != null  && customCursor.getCount() > 0) {
				 rc = true;
				 customCursor.close();
			}
			else {
				rc = false;
				if (customCursor != null)
					customCursor.close();
			}
		}
		catch (SQLException sqle) {
			Utility.l("e","=== MainDbAdapter.does_Vendor_CUST_exists(): sqle="+ sqle);
			rc = false;
		}
		return rc;
	}


  
    /** 
     *  Drop and recreate Current Order table
     *  @param NONE
     *  @return nothing. 
     */ 	
 	public void createCurrentOrderTable() {
 		
 		try {
 			mMainDb.execSQL("DROP TABLE IF EXISTS 'CURRENT_ORDER'");
 		} catch (SQLException sqle) {
 			Utility.l("e", "=== MainDbAdapter.createCurrentOrderTable(): sqle=" + sqle);
 		}
 		
 		// The helper's CREATE has no IF NOT EXISTS, so the drop just above is what lets it succeed
 		// when the table already exists; dropping removes every row of the current order.
 		mMainDbHelper.create_Current_Order_table(mMainDb);       
 		
 	}
 	
    /** 
     *  New record will be insert OR the exists record will be updated
     *  @param  String  currOrdFieldName - name of the Field
     *  @param  String  currOrdFieldValue - value of the Field
     *  @return long    rowId or -1 if failed
     */
    public long insert_update_CurrentOrderField(String currOrdFieldName,
    		    							String currOrdFieldValue) {
      	
		// Upsert keyed on CURR_ORD_FIELD_NAME: a null cursor or no match inserts, otherwise the
		// first matching row (its _id at index 0) is rewritten with the new value and emptied
		// product columns. An insert returns the new row id; an update returns
		// updateCurrentOrder's row count, 1 when one row changed.
		long rowId;
		
		Cursor c = fetchCurrentOrderField(currOrdFieldName);
		
		if ( c == null) {
			rowId = insertCurrentOrderField(currOrdFieldName,
					                        currOrdFieldValue);
		} else {
	        // Record in not exists - insert
			if ( c.getCount() == 0) {
				rowId = insertCurrentOrderField(currOrdFieldName,
						                        currOrdFieldValue);
				c.close();
				
    		} else {
    			// Record exists - replace
    			long ordRowId = c.getLong(0);
    			rowId = updateCurrentOrder(ordRowId,
				                           currOrdFieldName,
				                           currOrdFieldValue);
    			c.close();
    		}
		}
		
		return rowId;
	}

	/** 
	 * Get value from Current Order table
     * @param   String  currOrdFieldName - name of the Current Order field
	 * @return  String  value of the field or null 
     */ 
	public String  get_CurrentOrderField(String currOrdFieldName) {
    	
		// Reads index 2, CURR_ORD_FIELD_VALUE in CURR_ORD_COL_NAMES order, from the first matching
		// row; null when nothing matches.
		String currOrdFieldValue;
		Cursor c =  fetchCurrentOrderField(currOrdFieldName);

		if( c == null || c.getCount() == 0) {
			currOrdFieldValue = null;
			Utility.l("i", "=== OrderNewEdit.get_CurrentOrderField(): "
	                       + "currOrdFieldName=" + currOrdFieldName  + " not found at Current Order table.");
		}else{
			c.moveToFirst();
			currOrdFieldValue = c.getString(2);
		}
		if (c != null) c.close();
		
		return currOrdFieldValue;
    }	
	
    /** 
     *  Return a Cursor over the data in table Current Order fileds
	 *  @param            String fieldName
     *  @return           Cursor over all Current Order fileds with filedName
     *  @throws SQLException     
     */ 
	public Cursor fetchCurrentOrderField(String fieldName) throws SQLException {
        Cursor x;
		// Distinct query with the field name bound; rows differ by _id, so DISTINCT keeps each
		// one. The cursor sits on its first row.
		try {
			
			x = mMainDb.query(true, "CURRENT_ORDER", CURR_ORD_COL_NAMES, 
					          "\"CURR_ORD_FIELD_NAME\" = ?", 
					          new String[] { String.valueOf(fieldName) }, 
					          null, null, null, null);
			if (x != null) {
				x.moveToFirst();
			}//if
            
		} catch (SQLException sqle) {
			Utility.l("e", " === MainDbAdapter.fetchCurrentOrderField(): "
	                       + "fieldName=" + fieldName +  ",\n "
		                   + "sqle="      + sqle.getMessage());
            x = null;
		}
		return x;
	}	    
	
    /** 
     *  Update Current Order field of the record whith rowId
     *  
     *  @param  long        rowId 
     *  @param  String      currOrdFieldName 
     *  @param  String      currOrdFieldValue
     *  @return int         number of modified rows 
     */ 	
 	public int updateCurrentOrder(long rowId,
 			                      String currOrdFieldName,
 			                      String currOrdFieldValue) {
 		
 		// Requires a positive rowId and a non-blank field name, else returns 0 without writing.
 		// The four product columns are set to empty strings, so using this on a PRODUCT row clears
 		// its product data.
 		int nbrOfRows = 0;
 		ContentValues args = new ContentValues();
 		
 		if ( rowId <= 0 || currOrdFieldName == null  || currOrdFieldName.trim().equals("")) {
 			Utility.l("e", "=== MainDbAdapter.updateCurrentOrder():"
 		                   + " illegal rowId=" + rowId              + ","
 		                   + " currOrdFieldName="      + currOrdFieldName      + ","
 		                   + " should be not empty and not null");
 			return nbrOfRows;
 		}
 		
        args.put("CURR_ORD_FIELD_NAME",        currOrdFieldName);
    	args.put("CURR_ORD_FIELD_VALUE",       currOrdFieldValue);
    	args.put("CURR_ORD_PROD_NAME",         "");
    	args.put("CURR_ORD_PROD_PRICE",        "");
    	args.put("CURR_ORD_PROD_AMT",          "");
    	args.put("CURR_ORD_PROD_TAXABLE",      "");
		
    	try {
    		nbrOfRows = mMainDb.update("CURRENT_ORDER", args,         
        		                       "_id = " + rowId, null);
    	} catch (SQLException sqle) {
    		Utility.l("e", "=== MainDbAdapter.updateCurrentOrder():"
    		               + " Error udating rowId=" + rowId  +  "\n sqle=" + sqle);
    		nbrOfRows = 0;
    	}
    	
    	return nbrOfRows;
    }		
	
    /** 
     *  New record will be insert OR the exists record will be updated
     *  @param  String  currOrdFieldName      must be 'PRODUCT'. partial key to identify record
     *  @param  String  currOrdFieldValue -   '-1' means search by product name
     *  @param  String  currName -            partial key to identify record---ディスカウント、クーポン
     *  @param  String  currPrice
     *  @param  String  currAmt
     *  @param  String  currTaxable
     *  @return long    rowId or -1 if failed
     */
    public long insert_update_CurrentOrderField_Product(String currOrdFieldName,
    		    										String currOrdFieldValue,
    		    										String currName,
    		    										String currPrice,
    		    										String currAmt,
    		    										String currTaxable) {
		
		// Finds an existing product line either by name (field value -1) or by field value, then
		// decides by price: a line matches when the new price and the stored price (index 4) are
		// both Discount or both not. E.g. a Cake line priced 3.00 and a new Discount for Cake: the
		// first row does not match, the next row is tried, and with no second row a separate
		// discount line is inserted. A null new or stored price inserts.
		long rowId = -1;
		
		// currOrdFieldName must be not null and equals to 'PRODUCT'
		if ((currOrdFieldName == null) 
			|| !currOrdFieldName.equals("PRODUCT")) {
			
			Utility.l("w", "=== MainDbAdapter.insert_update_CurrentOrderField_Product():"
					       + " illegal currOrdFieldName=" + currOrdFieldName + ","
					       + " should be not null and equals to  'PRODUCT'");
			return rowId;
		}
		
		Cursor c;
		if ((currOrdFieldValue != null) && currOrdFieldValue.equals("-1")) {
		    c = fetchCurrentOrder_ProdByName(currName);
		} else {
			c = fetchCurrentOrderFieldValue(currOrdFieldName, currOrdFieldValue);
		}
		
		if ( c == null) {
			rowId = insertCurrentOrderProdField(currOrdFieldName,
					                            currOrdFieldValue,
    		                                    currName,
    		                                    currPrice,
    		                                    currAmt,
    		                                    currTaxable);
		} else {
	        // Record in not exists - insert
			if ( c.getCount() == 0) {
				c.close();
				rowId = insertCurrentOrderProdField(currOrdFieldName,
						                            currOrdFieldValue,
    		                                        currName,
    		                                        currPrice,
    		                                        currAmt,
    		                                        currTaxable);
    		} else {
    			// Record exists - replace
    			long prevRowId = c.getLong(0);
    			String dbPrice = c.getString(4);
    			if ( (currPrice != null) && (dbPrice != null)) {
    			    if ( (currPrice.equals("Discount") && dbPrice.equals("Discount"))  ||
    				     (!currPrice.equals("Discount") && !dbPrice.equals("Discount")) ) {
        			    rowId = prevRowId;
        			    c.close();
    			        // rowId is the existing line's _id; the update's boolean result is not
    			        // used, so this id is returned even if the update changed nothing.
    			        updateCurrentOrderProdField(rowId,
                                                currOrdFieldValue,
                                                currName,
                                                currPrice,
                                                currAmt,
                                                currTaxable);
    			    } else {
    			    	// current record is not match to discount/nosale
    			    	if ( c.moveToNext()  && 
    			    		 (dbPrice = c.getString(4)) != null &&
    			    		 ( (currPrice.equals("Discount") && dbPrice.equals("Discount"))  ||
    			    		   (!currPrice.equals("Discount") && !dbPrice.equals("Discount")) )  ) {
    			    		
    			            // Only one further row is tried; a third row with the same name or
    			            // value is not examined.
    			            rowId = c.getLong(0);
    			            c.close();
    			            updateCurrentOrderProdField(rowId,
                                                    currOrdFieldValue,
                                                    currName,
                                                    currPrice,
                                                    currAmt,
                                                    currTaxable);
    			    	} else {
        			        c.close();
        			        rowId = insertCurrentOrderProdField(currOrdFieldName,
        			        									currOrdFieldValue,
		                                                        currName,
		                                                        currPrice,
		                                                        currAmt,
		                                                        currTaxable);
        			    }
    			    }		    	
    			
    			} else {
			        c.close();
    			    rowId = insertCurrentOrderProdField(currOrdFieldName,
    	                                        currOrdFieldValue,
    		                                    currName,
    		                                    currPrice,
    		                                    currAmt,
    		                                    currTaxable);
    			}
        		
    		}
		}
		
		return rowId;
	}
   
    /** 
     *  Insert Current Order field
     *  return rowId or -1 if failed
	 *  @param  String      currOrdFieldName, currOrdFieldValue
     *  @return long        rowId
     */ 	
 	public long insertCurrentOrderField(String currOrdFieldName,
 			                            String currOrdFieldValue) {

 		// Refuses a null or blank field name with -1; product columns are stored as empty strings.
 		// Returns the new _id, or -1.
 		long insert;
 		ContentValues args = new ContentValues();
 		
 		if ( currOrdFieldName == null  || currOrdFieldName.trim().equals("")) {
 			Utility.l("e", "=== MainDbAdapter.insertCurrentOrderField():"
 		                   + " illegal currOrdFieldName=" + currOrdFieldName + ","
 		                   + " should be not empty and not null");
 			insert = -1;
 			return insert;
 		} // if
 		
 		args.put("CURR_ORD_FIELD_NAME",         currOrdFieldName);
 		args.put("CURR_ORD_FIELD_VALUE",        currOrdFieldValue);
    	args.put("CURR_ORD_PROD_NAME",          "");
    	args.put("CURR_ORD_PROD_PRICE",         "");
    	args.put("CURR_ORD_PROD_AMT",           "");
    	args.put("CURR_ORD_PROD_TAXABLE",       "");
 		
    	try {
    		insert = mMainDb.insert("CURRENT_ORDER", null, args);
    	} catch (SQLException sqle) {
    		Utility.l("e", "=== MainDbAdapter.insertCurrentOrderField():"
    		               + " Error inserting currOrdFieldName=" + currOrdFieldName +  "\n sqle=" + sqle);
    		insert = -1;
    	}
    	
    	return insert;
 	}
 	
    /** 
     *  Insert Current Order Product field
     *  return rowId or -1 if failed
	 *  @param  String      currOrdFieldName, currOrdFieldValue
	 *  @param  String      currOrdProdName  -   partial key to identify record
	 *  @param  String      currOrdProdPrice 
	 *  @param  String      currOrdProdAmt   
	 *  @param  String      currOrdProdTaxable 
     *  @return long        rowId
     */ 	
 	public long insertCurrentOrderProdField(String currOrdFieldName,
 			                                String currOrdFieldValue,
 			                                String currOrdProdName,
 			                                String currOrdProdPrice,
 			                                String currOrdProdAmt,
 			                                String currOrdProdTaxable) {

 		// Same as insertCurrentOrderField, but fills the four product columns with the given
 		// texts, null included.
 		long insert;
 		ContentValues args = new ContentValues();
 		
 		if ( currOrdFieldName == null  || currOrdFieldName.trim().equals("")) {
 			Utility.l("e", "=== MainDbAdapter.insertCurrentOrderField():"
 		                   + " illegal currOrdFieldName=" + currOrdFieldName + ","
 		                   + " should be not empty and not null");
 			insert = -1;
 			return insert;
 		} // if
 		
 		args.put("CURR_ORD_FIELD_NAME",         currOrdFieldName);
 		args.put("CURR_ORD_FIELD_VALUE",        currOrdFieldValue);
    	args.put("CURR_ORD_PROD_NAME",          currOrdProdName);
    	args.put("CURR_ORD_PROD_PRICE",         currOrdProdPrice);
    	args.put("CURR_ORD_PROD_AMT",           currOrdProdAmt);
    	args.put("CURR_ORD_PROD_TAXABLE",       currOrdProdTaxable);
 		
    	try {
    		insert = mMainDb.insert("CURRENT_ORDER", null, args);
    	} catch (SQLException sqle) {
    		Utility.l("e", "=== MainDbAdapter.insertCurrentOrderField():"
    		               + " Error inserting"
    				       + " currOrdFieldName="    + currOrdFieldName 
    			           + ", currOrdFieldValue="  + currOrdFieldValue 
    			           + ", currOrdProdName="    + currOrdProdName 
    			           + ", currOrdProdPrice="   + currOrdProdPrice 
    			           + ", currOrdProdAmt="     + currOrdProdAmt 
    			           + ", currOrdProdTaxable=" + currOrdProdTaxable 
    		               +  "\n sqle=" + sqle);
    		insert = -1;
    	}
    	
    	return insert;
 	}

    /** 
     *  Update Current Order  Prod field
     *  
	 *  @param  long        rowId
     *  @param  String      currOrdFieldValue
     *  @param  String      currOrdProdName  -   partial key to identify record
	 *  @param  String      currOrdProdPrice 
	 *  @param  String      currOrdProdAmt   
	 *  @param  String      currOrdProdTaxable 
	 *  
     *  @return boolean     true if ok; false if failed
     */ 	
 	public boolean updateCurrentOrderProdField(long rowId,
 			                            		String currOrdFieldValue,
 			                            		String currOrdProdName,
 			                            		String currOrdProdPrice,
 			                            		String currOrdProdAmt,
 			                            		String currOrdProdTaxable) {
 	    
 		// The field name is fixed to PRODUCT, so the row becomes a product line whatever it was
 		// before; a rowId of 0 or less returns false without writing. True when the update changed
 		// at least one row.
 		String currOrdFieldName = "PRODUCT";
 		int nbrOfRows = 0;
 		ContentValues args = new ContentValues();
 		
 		if ( rowId <= 0 || currOrdFieldName == null  || currOrdFieldName.trim().equals("")) {
 			Utility.l("e", "=== MainDbAdapter.updateCurrentOrder():"
 		                   + " illegal rowId=" + rowId              + ","
 		                   + " currOrdFieldName="      + currOrdFieldName      + ","
 		                   + " should be not empty and not null");
 			return false;
 		}
 		
        args.put("CURR_ORD_FIELD_NAME",        currOrdFieldName);
    	args.put("CURR_ORD_FIELD_VALUE",       currOrdFieldValue);
    	args.put("CURR_ORD_PROD_NAME",         currOrdProdName);
    	args.put("CURR_ORD_PROD_PRICE",        currOrdProdPrice);
    	args.put("CURR_ORD_PROD_AMT",          currOrdProdAmt);
    	args.put("CURR_ORD_PROD_TAXABLE",      currOrdProdTaxable);
		
    	boolean retcode = false;
    	
    	try {
    		nbrOfRows = mMainDb.update("CURRENT_ORDER", args,         
        		                       "_id = " + rowId, null);
    	 
    		if ( nbrOfRows > 0) {
    			retcode = true;
    		}
        	
    	} catch (SQLException sqle) {
    		Utility.l("e", "=== MainDbAdapter.updateCurrentOrder():"
    		               + " Error udating rowId="         + rowId  
    		               + ", currOrdFieldName="           + currOrdFieldName 
    		               + ", currOrdFieldValue="          + currOrdFieldValue 
    		               + ", currOrdProdName="            + currOrdProdName 
    		               + ", currOrdProdPrice="           + currOrdProdPrice 
    		               + ", currOrdProdAmt="             + currOrdProdAmt 
    		               + ", currOrdProdTaxable="         + currOrdProdTaxable  
    		               + "\n sqle="         + sqle);}
  
    	return retcode;
    }		

    /** 
     *  Delete all data in Current Order table
     *  @param NONE 
     *  @return nothing. 
     */ 		
    public void deleteCurrentOrder() {
    	
    	try {
    		// The where clause "1" matches every row, so the delete returns the number removed;
    		// the table itself stays.
    		int i = mMainDb.delete("CURRENT_ORDER", "1", null);
    		Utility.l("i", " === MainDbAdapter.deleteCurrentOrder(): deleted i=" + i + " rows");
    	} catch (SQLException sqle) {
    		Utility.l("e", " === MainDbAdapter.deleteCurrentOrder(): sqle=" + sqle);
    	}
    	
    }
	
    /** 
     *  Delete product from Current Order table
	 *  @param String recordId
	 *  @param String recordPrice
     *  @return              boolean
     */ 	
	
	public boolean deleteProdFromCurrentOrder(String recordId, String recordPrice) {
      	
		// A Discount price narrows the delete to the row whose _id and price both match, so a
		// non-discount row with that id is kept; any other price, null included, deletes by _id
		// alone. True when a row was removed.
		boolean retcode;
		
		try {
			if ( (recordPrice != null) && recordPrice.equals("Discount")) {
				int deleted = mMainDb.delete("CURRENT_ORDER",
						                     "\"_id\" = ?" +
					                         " AND \"CURR_ORD_PROD_PRICE\" = ?",
					                         new String[] { String.valueOf(recordId), recordPrice });
				if ( deleted > 0) {
					retcode = true;
				} else {
					retcode = false;
				}
			} else {
			    if ( mMainDb.delete("CURRENT_ORDER",
			                        " _id = ?",
	                                new String[] { String.valueOf(recordId) }) > 0 ) {
	                retcode = true;
               } else {
	                retcode = false;
	           }
			}
		} catch (SQLException sqle) {
			Utility.l("e", " === MainDbAdapter.deleteProdFromCurrentOrder():"
		            	   + " recordId="    + recordId   + ", "
	    	               + " recordPrice=" + recordPrice+ "  \n"
					       + "sqle="         + sqle);
			return false;
		}
	
		return retcode;
	    
	}
 	
    /** 
     *  Return a Cursor over the all data in table
     *  @param                  none
     *  @return                 Cursor over all Current Order filed
     */ 
	
	public Cursor fetchAllCurrentOrderFields() {
		
        Cursor x;
		try {
			// All rows in table order with the CURR_ORD_COL_NAMES projection. On SQLException the
			// table is dropped and recreated through createCurrentOrderTable and null is returned,
			// so the next call reads an empty table.
			x = mMainDb.query("CURRENT_ORDER",
					           CURR_ORD_COL_NAMES,
					           null,           // selection,
					           null,           // selectionArgs,
					           null,           // groupBy,
					           null,           //having,
					           null );         //orderBy
			if (x != null) {
				x.moveToFirst();
            }//if
		} catch (SQLException sqle) {
			Utility.l("e", " === MainDbAdapter.fetchAllCurrentOrderFields(): sqle=" + sqle.getMessage());
            x = null;
            // Current Order table not found; recreate it
            createCurrentOrderTable();
		}
		return x;
		
	}
	
    /** 
     *  Return a Cursor over the data in table Current Order fileds
	 *  @param            String fieldName, fieldvalue
     *  @return           Cursor over all Current Order fileds with filedName
     *  @throws SQLException     
     */ 
	public Cursor fetchCurrentOrderFieldValue(String fieldName, String fieldValue) throws SQLException {
        Cursor x;
		try {
			
			// Matches field name and value together, both bound; the product upsert uses this when
			// the field value is not -1.
			x = mMainDb.query(true, "CURRENT_ORDER", CURR_ORD_COL_NAMES, 
					          "\"CURR_ORD_FIELD_NAME\" = ?" +
					          " AND \"CURR_ORD_FIELD_VALUE\" = ?", 
					          new String[] { String.valueOf(fieldName), String.valueOf(fieldValue) }, 
					          null, null, null, null);
			if (x != null) {
				x.moveToFirst();
			}//if
            
		} catch (SQLException sqle) {
			Utility.l("e", " === MainDbAdapter.fetchCurrentOrderFieldValue(): "
	                       + "fieldName=" + fieldName +  ","
	                       + " fieldValue=" + fieldValue + ",\n "
		                   + "sqle="      + sqle.getMessage());
            x = null;
		}
		return x;
	}	    
	
    /** 
     *  Return a Cursor over the Product data in table Current Order
	 *  @param  String fieldName
     *  @return Cursor over all product into Current Order with this filedName
     *  @throws SQLException     
     */ 
	public Cursor fetchCurrentOrder_ProdByName(String fieldName) throws SQLException {
        Cursor x;
		try {
			// Despite its parameter name, fieldName is the product name matched against
			// CURR_ORD_PROD_NAME among PRODUCT rows.
			x = mMainDb.query(true, "CURRENT_ORDER", CURR_ORD_COL_NAMES, 
					          "\"CURR_ORD_FIELD_NAME\" = 'PRODUCT'" +
					          " AND \"CURR_ORD_PROD_NAME\" = ?", 
					          new String[] { String.valueOf(fieldName) }, 
					          null, null, null, null);
			if (x != null) {
				x.moveToFirst();
			}//if
            
		} catch (SQLException sqle) {
			Utility.l("e", " === MainDbAdapter.fetchCurrentOrder_ProdByName():"
		                   + " fieldName=" + fieldName +  ",\n "
		                   + "sqle="       + sqle.getMessage());
            x = null;
		}
		return x;
	}	    	
	 
    /** 
     *  Return  total product number in Current Order
     *  @param  NONE
     *  @return int 
     */ 			
	public int numberOfProductsInCurrentOrder() throws SQLException {

		// Counts PRODUCT rows, each line once, so an item and its separate discount line count as
		// two. 0 on error.
		int nbrOfProd = 0;
		Cursor c;
		
		try {
			c = mMainDb.query(true, "CURRENT_ORDER", CURR_ORD_COL_NAMES,
		                      "\"CURR_ORD_FIELD_NAME\" = 'PRODUCT'", 
                          null, 
                          null, null, null, null);
			if ( c != null ) {
				c.moveToFirst();
			    nbrOfProd = c.getCount();
			    c.close();
			}

		}
		catch (SQLException sqle) {
			Utility.l("e", " === MainDbAdapter.numberOfProductsInCurrentOrder(): sqle=" + sqle.getMessage());
		}
		return nbrOfProd;
	}	    
    
	
    /** 
     *  Drop and recreate Order table
     *  @param NONE
     *  @return nothing. 
     */ 	
 	public void createOrderTable() {
 		try {

 			// Dropping CUSTOM_ORDER removes every saved order before the empty table is made
 			// again; a failure in either step is caught.
 			mMainDb.execSQL("DROP TABLE IF EXISTS 'CUSTOM_ORDER'");
 			mMainDb.execSQL("create table " 
    			            + "CUSTOM_ORDER"
	        	            + " ( "  
                	        + "_id"                        +"  integer primary key autoincrement, " 
                	        + "ORD_NBR_FIELD_NAME"         +" integer, " 
    			            + "CURR_ORD_FIELD_NAME"        +" text, "
    			            + "CURR_ORD_FIELD_VALUE"       +" text, "
    			            + "CURR_ORD_PROD_NAME"         +" text, " 
    			            + "CURR_ORD_PROD_PRICE"        +" text, "    
    			            + "CURR_ORD_PROD_AMT"          +" text, "    
    			            + "CURR_ORD_PROD_TAXABLE"      +" text " 
                	        +   "  );");
			
 		} catch (SQLException sqle) {
 			Utility.l("e", "=== MainDbAdapter.createOrderTable():"
 		                   + " Error in drop or create Order table; sqle=" + sqle);
 		}
 		
 	}
 	
    /** 
     *  New record will be insert OR the exists record will be updated
     *  @param  int     orderNbr
     *  @param  String  ordFieldName - name of the Field
     *  @param  String  ordFieldValue - value of the Field
     *  @return long    rowId or -1 if failed
     */
    public long insert_update_OrderField(int orderNbr,
    		    					     String ordFieldName,
    		    					     String ordFieldValue) {
      	
		// Same upsert as insert_update_CurrentOrderField, keyed by order number plus field name in
		// CUSTOM_ORDER. Here the returned value is the row's _id in both branches, and the
		// update's result is not checked.
		long rowId;
		String tableName = "CUSTOM_ORDER";
		
		Cursor c = fetchOrderField(tableName, orderNbr, ordFieldName);
		
		if ( c == null) {
			rowId = insertOrderField(tableName, orderNbr, ordFieldName,
					                        ordFieldValue);
		} else {
	        // Record in not exists - insert
			if ( c.getCount() == 0) {
				c.close();
				rowId = insertOrderField(tableName, orderNbr, ordFieldName,
						                        ordFieldValue);
    		} else {
    			// Record exists - replace
    			rowId = c.getLong(0) ;
    			updateOrderField(tableName, rowId, ordFieldName, ordFieldValue);
    			c.close();
    		}
		}
		
		return rowId;
	}

	/** 
	 * Get value from Custom Orders table
	 * @param     String  tableName
     * @param     int     orderNbr
     * @param     String  ordFieldName - name of the Custom Orders field
	 * @return  String  value of the field or null 
     */ 
	public String  get_OrderField(String tableName, int orderNbr, String ordFieldName) {
    	
		// Reads index 3, because ORDER_COL_NAMES puts ORD_NBR_FIELD_NAME at index 1 and shifts the
		// field value one place right of where get_CurrentOrderField finds it.
		String ordFieldValue;
		Cursor c =  fetchOrderField(tableName, orderNbr, ordFieldName);

		if( c == null || c.getCount() == 0) {
			ordFieldValue = null;
			Utility.l("i", "=== MainDbAdapter.get_OrderField(): "
	                       + "ordFieldName=" + ordFieldName  + " not found at Current Order table.");
		}else{
			c.moveToFirst();
			ordFieldValue = c.getString(3);
		}
		if (c != null) c.close();
		
		return ordFieldValue;
    }	
	
    /** 
     *  New record will be insert OR the exists record will be updated
     *  @param  int     orderNbr 
     *  @param  String  ordFieldName      must be 'PRODUCT'. partial key to identify record
     *  @param  String  ordFieldValue -   '-1' means search by product name
     *  @param  String  prodName -        partial key to identify record---ディスカウント、クーポン
     *  @param  String  prodPrice
     *  @param  String  prodAmt
     *  @param  String  prodTaxable
     *  @return long    rowId or -1 if failed
     */
    public long insert_update_OrderField_Product(int orderNbr,
    											 String ordFieldName,
    										     String ordFieldValue,
    										     String prodName,
    										     String prodPrice,
    										     String prodAmt,
    										     String prodTaxable) {
		
		// Same lookup as the current-order version, by product name for -1 or by value otherwise,
		// but without the Discount test: the first matching row is updated whatever its price.
		long rowId;
		
		// ordFieldName must be not null and equals to 'PRODUCT'
		if ((ordFieldName == null) 
			|| !ordFieldName.equals("PRODUCT")) {
			
			Utility.l("w", "=== MainDbAdapter.insert_update_OrderField_Product():"
					       + " illegal ordFieldName=" + ordFieldName + ","
					       + " should be not null and equals to  'PRODUCT'");
			rowId = -1;
			return rowId;
		}
		
		Cursor c;
		String tableName = "CUSTOM_ORDER";
		if ((ordFieldValue != null) && ordFieldValue.equals("-1")) {
		    c = fetchOrder_ProdByName(tableName, orderNbr, prodName);
		} else {
			c = fetchOrderFieldValue(tableName, orderNbr, ordFieldName, ordFieldValue);
		}
		
		if ( c == null) {
			rowId = insertOrderProdField(tableName,
					                     orderNbr,
					                     ordFieldName,
					                     ordFieldValue,
    		                             prodName,
    		                             prodPrice,
    		                             prodAmt,
    		                             prodTaxable);
		} else {
	        // Record in not exists - insert
			if ( c.getCount() == 0) {
				c.close();
				rowId = insertOrderProdField(tableName,
						                     orderNbr,
						                     ordFieldName,
						                     ordFieldValue,
    		                                 prodName,
    		                                 prodPrice,
    		                                 prodAmt,
    		                                 prodTaxable);
    		} else {
    			// Record exists - replace
    			rowId = c.getLong(0);
			    c.close();
    			updateOrderProdField(tableName,
    					             rowId,
                                     ordFieldValue,
                                     prodName,
                                     prodPrice,
                                     prodAmt,
                                     prodTaxable);
    			    		
    		}
		}
		
		return rowId;
	}
   
    /** 
     *  Insert Orders field
     *  return rowId or -1 if failed
	 *  @param  String      tableName
	 *  @param  int         orderNbr
	 *  @param  String      ordFieldName, ordFieldValue
     *  @return long        rowId
     */ 	
 	public long insertOrderField(String tableName,
 			                     int orderNbr,
 			                     String ordFieldName,
 			                     String ordFieldValue) {

 		// Needs a non-blank field name and table name. The order number goes into
 		// ORD_NBR_FIELD_NAME as an Integer, and the product columns get empty strings. Returns the
 		// new _id, or -1.
 		long rowId;
 		ContentValues args = new ContentValues();
 		
 		if ( ordFieldName == null  || ordFieldName.trim().equals("")
 			|| (tableName == null) || tableName.trim().equals("")) {
 			Utility.l("e", "=== MainDbAdapter.insertOrderField():"
 		                   + " illegal "
 					+ " tableName=" + tableName   + ","
 		            + " orderNbr="  + orderNbr  + ","
 		            + " ordFieldName=" + ordFieldName + ","
 		            + " ordFieldValue=" + ordFieldValue + ","
 		                   + " should be not empty and not null");
 			rowId = -1;
 			return rowId;
 		} // if
 		
 		args.put("ORD_NBR_FIELD_NAME",              Integer.valueOf(orderNbr));
 		args.put("CURR_ORD_FIELD_NAME",             ordFieldName);
 		args.put("CURR_ORD_FIELD_VALUE",            ordFieldValue);
    	args.put("CURR_ORD_PROD_NAME",              "");
    	args.put("CURR_ORD_PROD_PRICE",             "");
    	args.put("CURR_ORD_PROD_AMT",               "");
    	args.put("CURR_ORD_PROD_TAXABLE",           "");
 		
    	rowId = -1;
    	try {
    		rowId = mMainDb.insert(tableName, null, args);
    	} catch (SQLException sqle) {
    		Utility.l("e", "=== MainDbAdapter.insertOrderField():"
    		               + " Error inserting "
    		               + " tableName=" + tableName + ","
    		               + " orderNbr=" + orderNbr + ","
    		               + " ordFieldName=" + ordFieldName + ", "
    		               + "ordFieldValue=" + ordFieldValue
    		               +  "\n sqle=" + sqle);
    	}

    	return rowId;

 	}


    /**
    * Database adapter for the order tables.
    */


	/**
	 * Update a single order field by row ID. 
	 * @param tableName
	 * @param customOrdRowID
	 * @param ordFieldName
	 * @param ordFieldValue
	 * @return <b>true</b> if successful.
	 */
	public boolean updateOrderField(String tableName, long customOrdRowID, 
											String ordFieldName, String ordFieldValue) {

		ContentValues args = new ContentValues();
		boolean rtnStatus = false;
		if (customOrdRowID <= 0 || ordFieldName == null || ordFieldName.trim().equals("")) {
			Utility.l("e", "=== MainDbAdapter.updateOrderField(): illegal rowId=" 
                                                + customOrdRowID + ", ordFieldName=" + ordFieldName 
																+ ", ordFieldValue=" + ordFieldValue 
																+ ", tableName=" + tableName 
																+ ", should be not empty and not null");
		} else {
			// Product columns are cleared to empty strings, as in updateCurrentOrder.
			args.put("CURR_ORD_FIELD_NAME", ordFieldName);
			args.put("CURR_ORD_FIELD_VALUE", ordFieldValue);
			args.put("CURR_ORD_PROD_NAME", "");
			args.put("CURR_ORD_PROD_PRICE", "");
			args.put("CURR_ORD_PROD_AMT", "");
			args.put("CURR_ORD_PROD_TAXABLE", "");
			try {
				rtnStatus = (mMainDb.update(tableName, args, "_id = " + customOrdRowID, null) > 0);
			} catch (SQLException sqle) {
				Utility.l("e", "=== MainDbAdapter.updateOrderField(): Error udating rowId=" 
							+ customOrdRowID + ", ordFieldName=" + ordFieldName
							+ ", ordFieldValue=" + ordFieldValue + ", tableName=" + tableName + "\n sqle=" + sqle);
			}
		}

		return rtnStatus;
	}

	/**
	 * Insert an order field entry for an order nbr using the given information.
	 *  
	 * @param tableName
	 * @param ordNbrFieldName The order number
	 * @param ordFieldName The order field name, such as "CLIENT_NAME", "PROJECT", "RECEIVE_DATE"
	 * @param ordFieldValue The order field value, could be another field name, such as "BILL_TO", "SHIP_TO".
	 * @param ordProdName Product name, save in CUSTOM_ORDER.CURR_ORD_PROD_NAME
	 * @param ordProdPrice Product price, save in CUSTOM_ORDER.CURR_ORD_PROD_PRICE
	 * @param ordProdAmt Product amount, save in CUSTOM_ORDER.CURR_ORD_PROD_AMT
	 * @param ordProdTaxable Product taxable, save in CUSTOM_ORDER.CURR_ORD_PROD_TAXABLE
	 * @return the row ID of the new entry, or -1 if failed.
	 */
	public long insertOrderProdField(String tableName, int ordNbrFieldName, String ordFieldName,
			String ordFieldValue, String ordProdName, String ordProdPrice, String ordProdAmt, 
			String ordProdTaxable)  {

		long rtnStatus = -1;
		ContentValues args = new ContentValues();
		if (ordFieldName == null || ordFieldName.trim().equals("")) {
			Utility.l("e", "=== MainDbAdapter.insertOrderProdField(): illegal ordFieldName=" + ordFieldName
								+ ", should be not empty and not null"
                                                            			   + "\n   tableName=" + tableName
                                                                   + ", orderNbr=" + ordNbrFieldName 
                                                                   + ", ordFieldValue=" + ordFieldValue
                                                                   + ", ordProdName=" + ordProdName 
                                                                   + ", ordProdPrice=" + ordProdPrice 
                                                                   + ", ordProdAmt=" + ordProdAmt 
                                                                   + ", ordProdTaxable=" + ordProdTaxable);
		} else {
			// The order number is stored as an Integer in the integer column; the four product
			// texts are stored as given.
			args.put("ORD_NBR_FIELD_NAME", Integer.valueOf(ordNbrFieldName));
			args.put("CURR_ORD_FIELD_NAME", ordFieldName);
			args.put("CURR_ORD_FIELD_VALUE", ordFieldValue);
			args.put("CURR_ORD_PROD_NAME", ordProdName);
			args.put("CURR_ORD_PROD_PRICE", ordProdPrice);
			args.put("CURR_ORD_PROD_AMT", ordProdAmt);
			args.put("CURR_ORD_PROD_TAXABLE", ordProdTaxable);
			try {
				rtnStatus = mMainDb.insert(tableName, null, args);
      	} catch (SQLException sqle) {
      		Utility.l("e", "=== MainDbAdapter.insertOrderProdField(): " 
										+ "Error inserting ordFieldName=" + ordFieldName 
						           + "\n   tableName=" + tableName
										+ ", orderNbr=" + ordNbrFieldName
				                  + ", ordFieldValue=" + ordFieldValue
						            + ", ordProdName=" + ordProdName
				                  + ", ordProdPrice=" + ordProdPrice 
				                  + ", ordProdAmt=" + ordProdAmt
				                  + ", ordProdTaxable=" + ordProdTaxable
			                     + "\n   sqle=" + sqle);
      	}
   	}

		return rtnStatus;
	}

	/**
	 * Update an order's single product field by rowID, using the given information.
	 *  
	 * @param tableName
	 * @param customOrdRowID The row ID
	 * @param ordFieldValue The order field value, could be another field name, such as "BILL_TO", "SHIP_TO".
	 * @param ordProdName Product name, save in CUSTOM_ORDER.CURR_ORD_PROD_NAME
	 * @param ordProdPrice Product price, save in CUSTOM_ORDER.CURR_ORD_PROD_PRICE
	 * @param ordProdAmt Product amount, save in CUSTOM_ORDER.CURR_ORD_PROD_AMT
	 * @param ordProdTaxable Product taxable, save in CUSTOM_ORDER.CURR_ORD_PROD_TAXABLE
 	 * @return <b>true</b> if successful.
	 */
	public boolean updateOrderProdField(String tableName, long customOrdRowID,
			String ordFieldValue, String ordProdName,
			String ordProdPrice, String ordProdAmt, String ordProdTaxable) {

		String ordFieldName = "PRODUCT";
		ContentValues args = new ContentValues();
		boolean rtnStatus = false;
		if (customOrdRowID <= 0 || ordFieldName == null || ordFieldName.trim().equals("")) {
			Utility.l("e", "=== MainDbAdapter.updateOrderProdField(): illegal rowId=" + customOrdRowID
						+ ", ordFieldName=" + ordFieldName + ", should be not empty and not null"
                        + "\n   tableName=" + tableName + ", ordFieldValue=" + ordFieldValue + ", ordProdName=" + ordProdName
                        + ", ordProdPrice=" + ordProdPrice + ", ordProdAmt=" + ordProdAmt
                        + ", ordProdTaxable=" + ordProdTaxable);
		} else {
			// The field name is forced to PRODUCT here, whatever the row held.
			args.put("CURR_ORD_FIELD_NAME", ordFieldName);
			args.put("CURR_ORD_FIELD_VALUE", ordFieldValue);
			args.put("CURR_ORD_PROD_NAME", ordProdName);
			args.put("CURR_ORD_PROD_PRICE", ordProdPrice);
			args.put("CURR_ORD_PROD_AMT", ordProdAmt);
			args.put("CURR_ORD_PROD_TAXABLE", ordProdTaxable);
			try {
					rtnStatus = (mMainDb.update(tableName, args, "_id = " + customOrdRowID, null) > 0);
			} catch (SQLException sqle) {
					Utility.l("e", "=== MainDbAdapter.updateOrderProdField(): Error udating rowId="
							+ customOrdRowID + ", ordFieldName=" + ordFieldName + "\n   tableName=" + tableName
                        + ", ordFieldValue=" + ordFieldValue + ", ordProdName=" + ordProdName
                        + ", ordProdPrice=" + ordProdPrice + ", ordProdAmt=" + ordProdAmt
                        + ", ordProdTaxable=" + ordProdTaxable + "\n    sqle=" + sqle);
			}
		}

		return rtnStatus;
	}

	/**
	 * Delete an order (all fields having the given order number).
	 *
	 * @param tablename
	 * @param ordNbrFieldName Order number
	 * @return the number of rows deleted, or 0 if unsuccessful.
	 */
	public int deleteOrders(String tablename,  int ordNbrFieldName) {

		// Removes all rows of one order; the number is appended unquoted and compared with the
		// integer column. Returns the deleted row count, 0 on SQLException.
		int rtnStatus = 0;
		try {
			rtnStatus = mMainDb.delete(tablename, "\"ORD_NBR_FIELD_NAME\" = " + ordNbrFieldName, null);
			Utility.l("i", " === MainDbAdapter.deleteOrders(): tablename=" + tablename 
																+ ", orderNbr=" + ordNbrFieldName
																+ ", deleted " + rtnStatus + " rows");
		} catch (SQLException sqle) {
			Utility.l("e", " === MainDbAdapter.deleteOrders(): tablename=" 
																+ tablename 
																+ ", orderNbr=" 
																+ ordNbrFieldName 
																+ ", sqle=" 
																+ sqle);
		}

		return rtnStatus;
	}

	/**
	 * Delete all DB entries in the CUSTOM_ORDER table.
	 * 
	 */
	public void deleteAllOrders() {
		// Empties CUSTOM_ORDER with the where clause "1", keeping the table.
		final String tablename = "CUSTOM_ORDER";
		try {
			int i = mMainDb.delete(tablename, "1", null);
			Utility.l("i", " === MainDbAdapter.deleteAllOrders(): tablename=" + tablename 
					      + " deleted i=" + i + " rows");
		} catch (SQLException sqle) {
			Utility.l("e", " === MainDbAdapter.deleteAllOrders(): sqle=" + sqle);
      }
   }

	/**
	 * Delete an entire order (all rows having the same order number).
	 * 
	 * @param ordNbr
	 */
	public void deleteOrder(int ordNbr) {
		// Works through deleteOrders on CUSTOM_ORDER; i is the count of field rows removed for
		// that one order.
		final String tablename = "CUSTOM_ORDER";
		try {
			int i = deleteOrders(tablename, ordNbr);
			Utility.l("i", " === MainDbAdapter.deleteOrder(): tablename=" + tablename 
					      + ", ordNbr=" + ordNbr + ", deleted i=" + i + " orders");
		} catch (SQLException sqle) {
			Utility.l("e", " === MainDbAdapter.deleteOrder(): tablename=" 
								+ tablename + ", ordNbr=" + ordNbr + ", sqle=" + sqle);
      }
   }

	/**
	 * Return the number of orders defined in the order table (all of them, not one list page).
	 */
	public int getTotalOrders() {
		// Counts distinct order numbers, not rows: rows for orders 1, 1, 2 and 5 give 3. 0 when
		// the table is empty or the query fails.
		int totalOrders = 0;
		Cursor c;
		final String tableName = getOrderTableName();
		c = fetchOrderNumbers(tableName);
		if (c != null && c.moveToFirst()) {
			totalOrders = c.getCount();
		}
		if (c != null) {
			c.close();
		}
		return totalOrders;
	}

	/**
	 * Fetch all the distinct order numbers of the given table, lowest first.
	 */
	public Cursor fetchOrderNumbers(String tableName) {

		// Distinct order numbers in ascending order, with no limit; null on SQLException.
		Cursor x = null;
		try {
			x = mMainDb.rawQuery(" SELECT DISTINCT ORD_NBR_FIELD_NAME FROM " + tableName
							+ " ORDER BY ORD_NBR_FIELD_NAME;", null);
			if (x != null) {
				x.moveToFirst();
			}
		} catch (SQLException sqle) {
			Utility.l("e", " === MainDbAdapter.fetchOrderNumbers(): sqle=" + sqle.getMessage());
			x = null;
		}

		return x;
	}

	/**
	 * Fetch the distinct order numbers of the given table, newest first.
	 */
	public Cursor fetchAllOrderNbr(String tableName) {

		// The 30 highest order numbers, highest first. On SQLException the helper is asked to
		// create CUSTOM_ORDER and null is returned; when the table already exists, that create
		// raises and catches its own error.
		Cursor x = null;
		try {
			String mySql = " SELECT  DISTINCT ORD_NBR_FIELD_NAME FROM " + tableName
							+ " ORDER BY ORD_NBR_FIELD_NAME DESC LIMIT 30;";
			x = mMainDb.rawQuery(mySql, null);
			if (x != null) {
				x.moveToFirst();
			}
		} catch (SQLException sqle) {
			Utility.l("e", " === MainDbAdapter.fetchAllCurrentOrderFields(): sqle=" + sqle.getMessage());
			// create the order table in case it is missing
			mMainDbHelper.create_Order_table_CUSTOM(mMainDb);
			x = null;
		}

		return x;
	}

   public Cursor fetchOrderByOrdNumber(String tablename, int ordNbrFieldName)
   		throws SQLException {
   
      // All field rows of one order with the ORDER_COL_NAMES projection; the order number is
      // appended unquoted.
      Cursor x = null;
      try {
         String[] columns = ORDER_COL_NAMES;
         x = mMainDb.query(true, tablename, columns, "\"ORD_NBR_FIELD_NAME\" = "
         	+ ordNbrFieldName, null, null, null, null, null);
         if (x != null) { 
         	x.moveToFirst();
         }
      } catch (SQLException sqle) {
      	Utility.l("e", " === MainDbAdapter.fetchOrderByOrdNumber(): tableName=" + tablename 
      			  + ", orderNbr=" + ordNbrFieldName + "," 
      			  + "\n   sqle=" + sqle.getMessage());
      	x = null;
      }
      
      return x;      
   }

	public Cursor fetchOrderField(String tableName, int ordNbrFieldName, String ordFieldName)
			throws SQLException {

		// The order number is put in quotes as text; SQLite applies the integer column's affinity
		// to the comparison, so '5' matches 5. The field name is bound.
		Cursor x = null;
		try {
			String[] columns = ORDER_COL_NAMES;
			x = mMainDb.query(true, tableName, columns, "\"ORD_NBR_FIELD_NAME\" = '"
									+ ordNbrFieldName + "' AND " 
        					+ "\"CURR_ORD_FIELD_NAME\" = ?",
									new String[] {String.valueOf(ordFieldName)}, null, null, null, null);
			if (x != null) { 
				x.moveToFirst();
			}
		} catch (SQLException sqle) {
			Utility.l("e", " === MainDbAdapter.fetchOrderField(): tableName=" + tableName 
						+ ", orderNbr=" + ordNbrFieldName + ", fieldName=" + ordFieldName + ","
                        + "\n sqle=" + sqle.getMessage());
         x = null;
      }
      
      return x;      
	}

	public Cursor fetchOrderFieldValue(String tableName, int ordNbrFieldName, 
                               		String ordFieldName, String ordFieldVal)
			throws SQLException {

		Cursor x = null;
		StringBuilder sb = null;
		// The where clause puts the order number in quotes, then binds the field name and value in
		// that order.
		try {
			String[] columns = ORDER_COL_NAMES;
			sb = new StringBuilder();
			sb.append("\"ORD_NBR_FIELD_NAME\" = '").append(ordNbrFieldName)
   			.append("' AND ").append('"').append("CURR_ORD_FIELD_NAME")
   			.append('"').append(" = ?").append(" AND ")
   			.append('"').append("CURR_ORD_FIELD_VALUE").append('"')
   			.append(" = ?");
			x = mMainDb.query(true, tableName, columns, sb.toString(),
					new String[] {String.valueOf(ordFieldName), String.valueOf(ordFieldVal)},
					null, null, null, null);
			if (x != null) { 
				x.moveToFirst();
			}
		} catch (SQLException sqle) {
			Utility.l("e", " === MainDbAdapter.fetchOrderFieldValue():  tableName=" + tableName
              + ", orderNbr=" + ordNbrFieldName + "fieldName=" + ordFieldName 
              + ", fieldValue=" + ordFieldVal + "\n   sqle=" + sqle.getMessage());
         x = null;
      }
      
      return x;      
	}


	/**
	 * Fetch the product row with the given product name in an order.
	 * 
	 * @param tablename
	 * @param ordNbrFieldName
	 * @param ordProdName
	 * @return the cursor, or null on error.
	 * @throws SQLException 
	 */
	public Cursor fetchOrder_ProdByName(String tablename, int ordNbrFieldName, 
											String ordProdName) throws SQLException {
		Cursor x = null;
		StringBuilder sb = null;
		try {
			String[] columns = ORDER_COL_NAMES;
			sb = new StringBuilder();
			// Restricts to PRODUCT rows of one order and binds the product name.
			sb.append("\"ORD_NBR_FIELD_NAME\" = '").append(ordNbrFieldName)
					.append("' AND ").append('"').append("CURR_ORD_FIELD_NAME")
					.append('"').append(" = 'PRODUCT'").append(" AND ")
					.append('"').append("CURR_ORD_PROD_NAME").append('"')
					.append(" = ?");
			x = mMainDb.query(true, tablename, columns, sb.toString(),
											new String[] {String.valueOf(ordProdName)}, null, null, null,
											null);
			if (x != null) { 
				x.moveToFirst();
			}
		} catch (SQLException sqle) {
			Utility.l("e", " === MainDbAdapter.fetchOrder_ProdByName(): tableName=" + tablename
                     + ", orderNbr=" + ordNbrFieldName + ", fieldName=" + ordProdName 
                     + "\n   sqle=" + sqle.getMessage());
         x = null;
      }
      
      return x;      
	}


	/**
	 * Get all client names in this order.
	 *  
	 * @param tableName
	 * @return the client names, or a single empty name if none.
	 * @throws SQLException
	 */
	public String[] getAllClientsFromOrder(String tableName) throws SQLException {
		
		// Collects distinct CLIENT_NAME values across all orders in the table, not one order; null
		// values are excluded by the where clause. Returns {""} when nothing matches or the query
		// fails.
		String[] clientName = new String[] {""};
		String[] colName = new String[]{"CURR_ORD_FIELD_VALUE"}; // returns the field values for the field name
		StringBuilder sb = null;
		try {							
			sb = new StringBuilder();
			sb.append("CURR_ORD_FIELD_NAME")
   			.append(" = 'CLIENT_NAME'")
   			.append(" AND ")
						.append("CURR_ORD_FIELD_VALUE")
   			.append(" NOT NULL ")
			   .append("  AND ")
   			.append("CURR_ORD_FIELD_VALUE")
   			.append(" > \"\"");		   				
			// Distinct over the single value column, so each client name appears once however many
			// orders use it.
			Cursor x = mMainDb.query(true, tableName, colName, sb.toString(), null, null,
					null, null, null);
			if (x != null) { 
				x.moveToFirst();
				int nbrOfNames = x.getCount();
				if (nbrOfNames > 0) {
					clientName = new String[nbrOfNames];
					for (int i = 0; i < nbrOfNames; i++) {
						clientName[i] = x.getString(0); // name is in column 0
						x.moveToNext();
					}
				}
				x.close();
			}
		} catch (SQLException sqle) {
			Utility.l("e", " === MainDbAdapter.getAllClientsFromOrder(): tableName=" + tableName
											+ ",\n sqle=" + sqle.getMessage());
      }
		
		return clientName;
	}

	/**
	 * Get all status values in this order.
	 *  
	 * @param tableName
	 * @return the status values, or a single empty value if none.
	 * @throws SQLException
	 */
	public String[] getAllStatusValFromOrder(String tableName) throws SQLException {

		// Same pattern as getAllClientsFromOrder for STATUS rows: distinct values across all
		// orders, or {""}.
		String[] status = new String[] { "" };
		Cursor x = null;
		StringBuilder sb = null;
		try {
			String[] colName = new String[]{"CURR_ORD_FIELD_VALUE"}; // returns the field values for the field name
			sb = new StringBuilder();
			sb.append("CURR_ORD_FIELD_NAME")
   			.append(" = 'STATUS'")
   			.append(" AND ")
   			.append("CURR_ORD_FIELD_VALUE")
   			.append(" NOT NULL ")
   			.append("  AND ")
   			.append("CURR_ORD_FIELD_VALUE")
   			.append(" > \"\"");		   				
   		x = mMainDb.query(true, tableName, colName, sb.toString(), null, null, null, null, null);
   		if (x != null) {
   			x.moveToFirst();
   			int nbrOfStatuess = x.getCount();
   			if (nbrOfStatuess > 0) {
   				status = new String[nbrOfStatuess];
   				for (int i = 0; i < nbrOfStatuess; i++) {
   					status[i] = x.getString(0);
   					x.moveToNext();
   				}
   			}
   			x.close();
   		}
   	} catch (SQLException sqle) {
   		Utility.l("e", " === MainDbAdapter.getAllStatusValFromOrder(): tableName=" + tableName
   				+ ",\n sqle=" + sqle.getMessage());
   	}

   	return status;
   }

	/**
	 * Get all field names in this order, preceded by a blank entry.
	 *  
	 * @param tableName
	 * @return the field names, or a single empty name if none.
	 * @throws SQLException
	 */
	public String[] getAllFieldNamesFromOrder(String tableName) throws SQLException {
		
		Cursor x = null;
		StringBuilder sb = null;
		// Index 0 of a non-empty result is a single space and the distinct field names follow from
		// index 1, e.g. three names give an array of length 4. With no rows or on error the result
		// is {""}, without the leading space entry.
		String[] fieldName = new String[] {""};
		try {
			// the column containing field names
			String[] colName = new String[]{"CURR_ORD_FIELD_NAME"};
			sb = new StringBuilder();
			sb.append("CURR_ORD_FIELD_NAME")
   			.append(" NOT NULL ")
   			.append("  AND ")
   			.append("CURR_ORD_FIELD_NAME")
   			.append(" > \"\"");		   				
   		x = mMainDb.query(true, tableName, colName, sb.toString(), null, null, null, null, null);
   		if (x != null) {
   			x.moveToFirst();
   			int nbrOfNames = x.getCount();
   			if (nbrOfNames > 0) {
   				fieldName = new String[nbrOfNames + 1]; // extra 1 for first blank field
   				fieldName[0] = " ";
   				for (int i = 1; i <= nbrOfNames; i++) {
   					fieldName[i] = x.getString(0);
   					x.moveToNext();
   				}
   			}
   			x.close();
   		}
   	} catch (SQLException sqle) {
   		Utility.l("e", " === MainDbAdapter.getAllFieldNamesFromOrder(): tableName=" + tableName
   				+ ",\n sqle=" + sqle.getMessage());
   	}
   	
   	return fieldName;
	}
	
	public Cursor fetchOrderWithFilter(String tableName, String searchSql)
			throws SQLException {
		
		// searchSql is used as the where clause exactly as given; the result is the distinct order
		// numbers that match, in no set order.
		Cursor x = null;
		try {
			String[] columns = new String[] {"ORD_NBR_FIELD_NAME"};
			x = mMainDb.query(true, tableName, columns, searchSql, null, 
								null, null, null, null);
			if (x != null) { 
				x.moveToFirst();
			}
		} catch (SQLException sqle) {
			Utility.l("e", " === MainDbAdapter.fetchOrderWithFilterAndSort():"
					 	+ " tableName=" + tableName + ", searchSql=" + searchSql
					 	+ ", sqle=" + sqle.getMessage());
         x = null;
      }
      
      return x;      
	}


	public Cursor fetchOrderWithFilterAndSort(String tableName, String searchSql)
			throws SQLException {
		// Same as the three-argument form with no bound arguments.
		return fetchOrderWithFilterAndSort(tableName, searchSql, null);
	}

	/**
	 * Fetch the distinct order numbers matching the given search, newest first, 30 at most.
	 * 
	 * @param tableName
	 * @param searchSql SQL text appended after the table name; null for every order
	 * @param searchArgs the values of the ? in searchSql, or null
	 * @return the cursor, or null on error.
	 * @throws SQLException
	 */
	public Cursor fetchOrderWithFilterAndSort(String tableName, String searchSql, String[] searchArgs)
			throws SQLException {

		// searchSql is appended right after the table name, so it must start with a space and its
		// own WHERE, e.g. " WHERE CURR_ORD_FIELD_NAME = ? AND CURR_ORD_FIELD_VALUE = ?" with two
		// searchArgs. The result is the 30 highest matching order numbers.
		Cursor x = null;
		try {
			String mySql = " SELECT  DISTINCT ORD_NBR_FIELD_NAME FROM "
							+ tableName + (searchSql == null ? "" : searchSql)
							+ " ORDER BY ORD_NBR_FIELD_NAME DESC LIMIT 30;";
			Utility.l("i", " === MainDbAdapter.fetchOrderWithFilterAndSort(): "
								+ "mySql=" + mySql);
			x = mMainDb.rawQuery(mySql, searchArgs);
			if (x != null) { 
				x.moveToFirst();
			}
		} catch (SQLException sqle) {
			Utility.l("e", " === MainDbAdapter.fetchOrderWithFilterAndSort():"
							+ " tableName=" + tableName + ", searchSql=" + searchSql
							+ ",\n sqle=" + sqle.getMessage());
			x = null;
		}
		
		return x;      
	}

	
	/**
	 * Products sold on one day: for the saved orders whose DATE is the given mm-dd-yyyy text,
	 * each product name (column 0) with its quantity added up (column 1), by name. Discount
	 * lines are left out.
	 * 
	 * @return the cursor, or null on error.
	 */
	public Cursor getProductReport(String mmddyyyyDate) {

		// E.g. two orders whose DATE field equals the given text, holding Cake lines with amounts
		// 2 and 3, give one row Cake with a total of 5. SUM treats the text amounts as numbers, as
		// SQLite does for numeric-looking text. The date is bound and must match the stored DATE
		// text exactly.
		Cursor x = null;
		try {
			String mySql = " SELECT CURR_ORD_PROD_NAME, SUM(CURR_ORD_PROD_AMT) FROM CUSTOM_ORDER"
							+ " WHERE CURR_ORD_FIELD_NAME = 'PRODUCT' AND CURR_ORD_PROD_PRICE <> 'Discount'"
							+ " AND ORD_NBR_FIELD_NAME IN (SELECT ORD_NBR_FIELD_NAME FROM CUSTOM_ORDER"
							+ " WHERE CURR_ORD_FIELD_NAME = 'DATE' AND CURR_ORD_FIELD_VALUE = ?)"
							+ " GROUP BY CURR_ORD_PROD_NAME ORDER BY CURR_ORD_PROD_NAME;";
			x = mMainDb.rawQuery(mySql, new String[] {String.valueOf(mmddyyyyDate)});
			if (x != null) {
				x.moveToFirst();
			}
		} catch (SQLException sqle) {
			Utility.l("e", " === MainDbAdapter.getProductReport(): date=" + mmddyyyyDate
							+ ", sqle=" + sqle.getMessage());
			x = null;
		}

		return x;
	}

	/** 
	 * Check to see if we have any order defined in the order table.
	 * @return <b>true</b> if yes, <b>false</b> otherwise.
	 */
	public boolean does_Order_CUST_exists() {
		// Reads every row only to count them; true when CUSTOM_ORDER has any row, false when it is
		// empty or the query fails, for example when the table is absent.
		boolean ordExists = false;
		try {					
			String mySql = " SELECT  * \tFROM CUSTOM_ORDER;";
			Cursor x = mMainDb.rawQuery(mySql, null);
			if (x != null) {
				x.moveToFirst();
				int count = x.getCount();
				if (count > 0) {
					ordExists = true;
				}
				x.close();
			} 
		} catch (SQLException sqle) {
			final String msg = " === MainDbAdapter.does_Order_CUST_exists(): sqle=" + sqle.getMessage();
			Utility.l("e", msg);
			ordExists = false;
		}
		return ordExists;
	}

	/**
	 * @return the current order table name.
	 */
	public String getOrderTableName() {
		// Always CUSTOM_ORDER; getTotalOrders takes its table name from here.
		String tableName;
		tableName = "CUSTOM_ORDER";
		
		return tableName;
	}



	/**
	 * Except for the helper tables, which use IF NOT EXISTS, each method issues a plain CREATE
	 * TABLE, so running it again when the table already exists raises SQLException.
	 */

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			// Opens mcom8 at version 2 through SQLiteOpenHelper, which calls onCreate for a new
			// file and onUpgrade for an older version when the database is first opened.
			super (context, "mcom8", null, 2);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// onCreate runs inside the transaction SQLiteOpenHelper opens for it, and builds
			// everything through create_MCom_DataBase.
			create_MCom_DataBase(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {		
			// Drops the four demo tables and reruns onCreate. In that run, creating MASTER fails
			// because it still exists, so the catch in create_MCom_DataBase skips the rest of its
			// seeding. IF NOT EXISTS leaves the helper tables as they are, the demo tables are
			// created again empty, and the CUSTOM_ORDER and CURRENT_ORDER creates fail and are
			// caught. MASTER, the CUST_ tables and saved orders keep their data.
			Utility.l("i", " * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * ");
			Utility.l("i", "=== MainDbAdapter.onUpdate(): Upgrading database from version " + 
  			oldVersion + " to " + newVersion + ", which will destroy all old data");
			Utility.l("i", " * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * ");

			db.execSQL("DROP TABLE IF EXISTS 'DEMO_CLIENT' ");
			db.execSQL("DROP TABLE IF EXISTS 'DEMO_PRODUCT' ");
			db.execSQL("DROP TABLE IF EXISTS 'DEMO_VENDOR' ");
			db.execSQL("DROP TABLE IF EXISTS 'DEMO_ORDER'");

			onCreate(db);
		}//onUpgrade


		 /*
		  * Builds the MASTER settings table and its initial rows, the custom client, product
		  * and vendor tables with their column rows in MASTER, then the helper, demo and order tables.
		  */
		 public void create_MCom_DataBase (SQLiteDatabase db) { 
			 // One try covers MASTER's creation, the default settings, the three CUST_ tables and
			 // their position rows, so the first failing statement skips everything after it in
			 // that block. timeStamp is appended unquoted as the changedate of each setting row.
			 String timeStamp = Utility.myTimestamp(); 
			 try { 
				 String main_col = "_id integer primary key autoincrement, " 
					 + "attribute text not null, " 
					 + "value text not null, " 
					 + "description text, " 
					 + "changedate text ";

				 // MASTER must exist before the inserts below; when it already exists, this
				 // statement throws and none of the seeding in this try runs.
				 db.execSQL( "create table MASTER ( " + main_col + "  );"); 					 				 

				 String cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('DEMO DB', 'mcom8', ' ', " + 	
					 timeStamp + " );";

				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  CUST_DATABASE_INIT_DEMO_DB=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );

				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('CURRENT_DB', 'DEMO DB', ' ', " + 	
					 timeStamp + " );";
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  CUST_DATABASE_INIT_CURRENT_DB=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );

				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('LOGIN_OPTION', 'N', ' ', " + 	
					 timeStamp + " );";
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  CUST_DATABASE_INIT_LOGIN_OPTION=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );

				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('LOGIN_PWD', 'MCOM', ' ', " + 	
					 timeStamp + " );";
				 // the password value is kept out of the log
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  CUST_DATABASE_INIT_LOGIN_PWD= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('LOGIN_PWD', '****', ' ', " 
					 + timeStamp + " );");
				 db.execSQL( cl_cust_sql_1 );
			
				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('USE_VENDOR', 'Y', ' ', " + 	
					 timeStamp + " );";
				
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  CUST_DATABASE_INIT_USE_VENDOR=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );

				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('SALE_SERVICE', 'SALE', ' ', " + 	
					 timeStamp + " );";
				
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  CUST_DATABASE_INIT_USE_SALE=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );

				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('DOCUMENT_TYPE', 'Invoice', ' ', " + 	
					 timeStamp + " );";
		
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_DOC_TYPE=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );

				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('NEXT_ORDER_NBR', '1', ' ', " + 	
					 timeStamp + " );";
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  CUST_DATABASE_INIT_NEXT_ORDER_NBR=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );

				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('CLIENT_DEMO_UNIQUE_NAME', 'N', ' ', " + 	
					 timeStamp + " );";
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_CLIENT_DEMO_UNIQUE_NAME=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );

				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('CLIENT_CUSTOM_UNIQUE_NAME', 'N', ' ', " + 	
					 timeStamp + " );";
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_CLIENT_CUSTOM_UNIQUE_NAME=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );

				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('PRODUCT_DEMO_UNIQUE_NAME', 'N', ' ', " + 	
					 timeStamp + " );";
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_PRODUCT_DEMO_UNIQUE_NAME=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );

				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('PRODUCT_CUSTOM_UNIQUE_NAME', 'N', ' ', " + 	
					 timeStamp + " );";
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_PRODUCT_CUSTOM_UNIQUE_NAME=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );

				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('VENDOR_DEMO_UNIQUE_NAME', 'N', ' ', " + 	
					 timeStamp + " );";
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_VENDOR_DEMO_UNIQUE_NAME=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );

				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('VENDOR_CUSTOM_UNIQUE_NAME', 'N', ' ', " + 	
					 timeStamp + " );";

				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_VENDOR_CUSTOM_UNIQUE_NAME=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );

				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('MY_COMPANY_NAME', '', ' ', " + 	
					 timeStamp + " );";
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_MY_COMPANY_NAME=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );

				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('MY_COMPANY_ADDR', '', ' ', " + 	
					 timeStamp + " );";
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_MY_COMPANY_ADDR=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );
			
				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('MY_COMPANY_PHONE', '', ' ', " + 	
					 timeStamp + " );";
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_MY_COMPANY_PHONE=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );
			
				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('MY_COMPANY_FAX', '', ' ', " + 	
					 timeStamp + " );";
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_MY_COMPANY_FAX=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );
			
				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('MY_COMPANY_EMAIL', '', ' ', " + 	
					 timeStamp + " );";
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_MY_COMPANY_EMAIL=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );

				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('MY_COMPANY_EMAIL_PWD', '', ' ', " + 	
					 timeStamp + " );";
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_MY_COMPANY_EMAIL_PWD=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );
			
				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('MY_COMPANY_WEB', '', ' ', " + 	
					 timeStamp + " );";
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_MY_COMPANY_WEB=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );
			
				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('MY_COMPANY_LOGO', '', ' ', " + 	
					 timeStamp + " );";
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_MY_COMPANY_LOGO=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );

				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('DISCLOSURE_TEXT', ' ', ' ', " + 	
					 timeStamp + " );";
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_DISCLOSURE_TEXT=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );
	
				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('MARKET', ' ', ' ', " + 	
					 timeStamp + " );";
				 
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_MARKET_LINK=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );
				 
				 cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('PAID_TRIAL_APP', ' ', ' ', " + 	
					 timeStamp + " );";
				 
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  MASTER_DATABASE_INIT_MARKET_LINK=" + cl_cust_sql_1);
				 // PAID_TRIAL_APP starts as a single space, which getPaidTrialApp reads as 0.
				 db.execSQL( cl_cust_sql_1 );
				 
				 //CLIENT 1 
				 String cl_cust_sql_create = 
					 "CREATE TABLE CUST_CLIENT ( _id integer primary key autoincrement, _NAME text, _BADDR text, _SADDR text, _PHONE1 text, _PHONE2 text, _EMAIL1 text, _EMAIL2  text, _NOTES text, _RATE text ); ";
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  CL_CUST_1=" + cl_cust_sql_create);
				 // Creates the default CUST_CLIENT. The ten position rows that follow must agree
				 // with its columns, since get_colum_names_Client_CUST builds the name array from
				 // those rows alone.
				 db.execSQL( cl_cust_sql_create ); 
				 
				 //CLIENT 2
				 String cl_cust_sql_2 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_CLIENT_COLUMN', '_id', '0', 20101223174649753 );"; 	
				 
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  CL_CUST_2=" + cl_cust_sql_2);
				 db.execSQL( cl_cust_sql_2 ); 
			  
				 //CLIENT 3
				 String cl_cust_sql_3 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_CLIENT_COLUMN', '_NAME', '1 ', 20101223174649753 );"; 	
		  
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  CL_CUST_3=" + cl_cust_sql_3);
				 db.execSQL( cl_cust_sql_3 ); 
				 
				 String cl_cust_sql_4 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_CLIENT_COLUMN', '_BADDR', '2 ', 20101223174649753 ); "; 	
		  
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  CL_CUST_4=" + cl_cust_sql_4);
				 db.execSQL( cl_cust_sql_4 ); 
				 
				 String cl_cust_sql_5 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_CLIENT_COLUMN', '_SADDR', '3 ', 20101223174649753 );"; 	
		  
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  CL_CUST_5=" + cl_cust_sql_5);
				 db.execSQL( cl_cust_sql_5 ); 
  
				 String cl_cust_sql_6 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_CLIENT_COLUMN', '_PHONE1', '4 ', 20101223174649753 );"; 	
		  
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  CL_CUST_6=" + cl_cust_sql_6);
				 db.execSQL( cl_cust_sql_6 ); 
  
				 String cl_cust_sql_7 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_CLIENT_COLUMN', '_PHONE2', '5 ', 20101223174649753 );"; 	
		  
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  CL_CUST_7=" + cl_cust_sql_7);
				 db.execSQL( cl_cust_sql_7 ); 
  
				 String cl_cust_sql_8 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_CLIENT_COLUMN', '_EMAIL1', '6 ', 20101223174649753 );"; 	
		  
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  CL_CUST_8=" + cl_cust_sql_8);
				 db.execSQL( cl_cust_sql_8 ); 
  
				 String cl_cust_sql_9 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_CLIENT_COLUMN', '_EMAIL2', '7 ', 20101223174649753 );"; 	
		  
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  CL_CUST_9=" + cl_cust_sql_9);
				 db.execSQL( cl_cust_sql_9 ); 
  
				 String cl_cust_sql_10 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_CLIENT_COLUMN', '_NOTES', '8 ', 20101223174649753 );"; 	
		  
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  CL_CUST_10=" + cl_cust_sql_10);
				 db.execSQL( cl_cust_sql_10 ); 
				 
				 String cl_cust_sql_11 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_CLIENT_COLUMN', '_RATE', '9 ', 20101223174649753 );"; 	
		  
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  CL_CUST_11=" + cl_cust_sql_11);
				 db.execSQL( cl_cust_sql_11 ); 
				 
				 //PRODUCT 1
				 String pr_cust_sql_create = 
					 "CREATE TABLE CUST_PRODUCT ( _id integer primary key autoincrement, _NAME text, _DESCRIPTION text, _BARCODE text, _PRICE text, _TAX text, _SIZE text ); ";
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  PR_CUST_1=" + pr_cust_sql_create);
				 // Default CUST_PRODUCT; the seven rows after it record positions 0 to 6 for its
				 // columns.
				 db.execSQL( pr_cust_sql_create ); 
				 
				 // PRODUCT 2
				 String pr_cust_sql_2 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_PRODUCT_COLUMN', '_id', '0', 2010122317465118 );"; 	
		  
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  PR_CUST_2=" + pr_cust_sql_2);
				 db.execSQL( pr_cust_sql_2 ); 
  
				 // PRODUCT 3
				 String pr_cust_sql_3 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_PRODUCT_COLUMN', '_NAME', '1 ', 2010122317465118 );"; 	
		  
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  PR_CUST_3=" + pr_cust_sql_3);
				 db.execSQL( pr_cust_sql_3 ); 
				 
				 //PRODUCT 4
				 String pr_cust_sql_4 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_PRODUCT_COLUMN', '_DESCRIPTION', '2 ', 2010122317465118 );"; 	
		  
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  PR_CUST_4=" + pr_cust_sql_4);
				 db.execSQL( pr_cust_sql_4 ); 
				 
				 // PRODUCT 5
				 String pr_cust_sql_5 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_PRODUCT_COLUMN', '_BARCODE', '3 ', 2010122317465118 );"; 	
		  
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  PR_CUST_5=" + pr_cust_sql_5);
				 db.execSQL( pr_cust_sql_5 ); 
				 
				 // PRODUCT 6
				 String pr_cust_sql_6 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_PRODUCT_COLUMN', '_PRICE', '4 ', 2010122317465118 );"; 	
		  
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  PR_CUST_6=" + pr_cust_sql_6);
				 db.execSQL( pr_cust_sql_6 ); 
  
				 // PRODUCT 7
				 String pr_cust_sql_7 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_PRODUCT_COLUMN', '_TAX', '5 ', 2010122317465118 );"; 	
		  
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  PR_CUST_7=" + pr_cust_sql_7);
				 db.execSQL( pr_cust_sql_7 ); 
  
				 // PRODUCT 8
				 String pr_cust_sql_8 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_PRODUCT_COLUMN', '_SIZE', '6 ', 2010122317465118 ); "; 	
		  
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  PR_CUST_8=" + pr_cust_sql_8);
				 db.execSQL( pr_cust_sql_8 ); 
				 
				 // VENDOR 1
				 String vd_cust_sql_create = 
					 "CREATE TABLE CUST_VENDOR ( _id integer primary key autoincrement, _NAME text, _CONTACT1 text, _CONTACT2 text, _ADDR text, _PHONE1 text, _PHONE2 text, _EMAIL1 \ttext, _EMAIL2 text, _NOTES text ); ";
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  VN_CUST_1=" + vd_cust_sql_create);
				 // Default CUST_VENDOR; the rows after it record positions 0 to 9 for its ten
				 // columns.
				 db.execSQL( vd_cust_sql_create ); 

				 // VENDOR 2
				 String vd_cust_sql_2 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_VENDOR_COLUMN', '_id', '0', 20101223174652209 ); "; 	
		  
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  VN_CUST_2=" + vd_cust_sql_2);
				 db.execSQL( vd_cust_sql_2 ); 
				 
				 // VENDOR 3
				 String vd_cust_sql_3 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_VENDOR_COLUMN', '_NAME', '1 ', 20101223174652209 ); "; 	
		  
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  VN_CUST_3=" + vd_cust_sql_3);
				 db.execSQL( vd_cust_sql_3 ); 
				 
				 // VENDOR 4
				 String vd_cust_sql_4 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_VENDOR_COLUMN', '_CONTACT1', '2 ', 20101223174652209 ); "; 	
		  
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  VN_CUST_4=" + vd_cust_sql_4);
				 db.execSQL( vd_cust_sql_4 ); 
				 
				 // VENDOR 5
				 String vd_cust_sql_5 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_VENDOR_COLUMN', '_CONTACT2', '3 ', 20101223174652209 ); "; 	
		  
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  VN_CUST_5=" + vd_cust_sql_5);
				 db.execSQL( vd_cust_sql_5 ); 
				 
				 // VENDOR 6
				 String vd_cust_sql_6 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_VENDOR_COLUMN', '_ADDR', '4 ', 20101223174652209 ); "; 	
		  
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  VN_CUST_6=" + vd_cust_sql_6);
				 db.execSQL( vd_cust_sql_6 ); 
				 
				 // VENDOR 7
				 String vd_cust_sql_7 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_VENDOR_COLUMN', '_PHONE1', '5 ', 20101223174652209 );"; 	
		  
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  VN_CUST_7=" + vd_cust_sql_7);
				 db.execSQL( vd_cust_sql_7 ); 
				 
				 // VENDOR 8
				 String vd_cust_sql_8 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_VENDOR_COLUMN', '_PHONE2', '6 ', 20101223174652209 );"; 	
		  
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  VN_CUST_8=" + vd_cust_sql_8);
				 db.execSQL( vd_cust_sql_8 ); 

				 // VENDOR 9 to 11: the e-mails and notes
				 String[] vd_cust_more = { "_EMAIL1", "_EMAIL2", "_NOTES" };
				 // Adds the last three vendor positions with bound values: k = 0, 1, 2 give
				 // _EMAIL1 at "7 ", _EMAIL2 at "8 " and _NOTES at "9 ", continuing after _PHONE2
				 // at 6. The changedate is bound as a long.
				 for (int k = 0; k < vd_cust_more.length; k++) {
					 db.execSQL("INSERT INTO MASTER ( attribute, value, description, changedate ) VALUES (?, ?, ?, ?);",
							 new Object[] { "CUST_VENDOR_COLUMN", vd_cust_more[k], (k + 7) + " ", 20101223174652209L });
				 }
				  
			 } catch (Exception e) { 
				 Utility.l("e", "=== MainDbAdapter.create_MCom_DataBase(): e=" + e.getMessage()); 		 
			 } 

			// These calls sit outside the try above, so they run even when seeding stopped early.
			createClientHelper(db);
			createProductHelper(db);
			createVendorHelper(db);
			// The demo tables are created empty here; initializeDemoDB and refreshDemo fill them.
			create_Client_DEMO_table(db);
			create_Product_DEMO_table(db);
			create_Vendor_DEMO_table(db);
			create_Order_table_DEMO(db);
			create_Order_table_CUSTOM(db);
			create_Current_Order_table(db);
		 }


		/**
		 * Plain CREATE TABLE: when DEMO_CLIENT already exists, the SQLException is caught and the
		 * table kept as it is.
		 */
		public void create_Client_DEMO_table(SQLiteDatabase db) {
			final String DEMO_CLIENT_TABLE_CREATE_SQL = "CREATE TABLE  'DEMO_CLIENT' "
					+ DBMComFormatFileProcess.MCOM_CLIENT_PART_OF_SQL; 
			Utility.l("i", "=== MainDbAdapter.create_Client_DEMO_table(): DEMO_CLIENT_TABLE_CREATE_SQL=" + DEMO_CLIENT_TABLE_CREATE_SQL);
			Utility.l("i", "=== MainDbAdapter.create_Client_DEMO_table(): DEMO_CLIENT_TABLE_CREATE_SQL=" + "\nCREATE TABLE " + "\n" + "DEMO_CLIENT"
					+ "\n" +DBMComFormatFileProcess.MCOM_CLIENT_PART_OF_SQL
					+ "\n" + ";");

			try{
				db.execSQL(DEMO_CLIENT_TABLE_CREATE_SQL);
			} 
			catch (SQLException sqle) {
				Utility.l("e", "=== MainDbAdapter.create_Client_DEMO_table(): sqle=" + sqle);
			}
		}

		/**
		 * Same pattern for DEMO_PRODUCT; an existing table is kept and the error caught.
		 */
		public void create_Product_DEMO_table(SQLiteDatabase db) {
			final String DEMO_PRODUCT_TABLE_CREATE_SQL = "CREATE TABLE  'DEMO_PRODUCT' "
					+ DBMComFormatFileProcess.MCOM_PRODUCT_PART_OF_SQL; 
			Utility.l("i", "=== MainDbAdapter.create_Product_DEMO_table(): DEMO_PRODUCT_TABLE_CREATE_SQL=" + DEMO_PRODUCT_TABLE_CREATE_SQL);
			Utility.l("i", "=== MainDbAdapter.create_Product_DEMO_table(): DEMO_PRODUCT_TABLE_CREATE_SQL=" + "\nCREATE TABLE " + "\n" + "DEMO_PRODUCT"
					+ "\n" +DBMComFormatFileProcess.MCOM_PRODUCT_PART_OF_SQL
					+ "\n" + ";");
			
			try{
				db.execSQL(DEMO_PRODUCT_TABLE_CREATE_SQL);
			} 
			catch (SQLException sqle) {
				Utility.l("e", "=== MainDbAdapter.create_Product_DEMO_table(): sqle=" + sqle);
			}
		}

		/**
		 * Same pattern for DEMO_VENDOR; an existing table is kept and the error caught.
		 */
		public void create_Vendor_DEMO_table(SQLiteDatabase db) {
			final String DEMO_VENDOR_TABLE_CREATE_SQL = "CREATE TABLE  'DEMO_VENDOR' "
					+ DBMComFormatFileProcess.MCOM_VENDOR_PART_OF_SQL; 
			Utility.l("i", "=== MainDbAdapter.create_Vendor_DEMO_table(): DEMO_VENDOR_TABLE_CREATE_SQL=" + DEMO_VENDOR_TABLE_CREATE_SQL);
			Utility.l("i", "=== MainDbAdapter.create_Vendor_DEMO_table(): DEMO_VENDOR_TABLE_CREATE_SQL=" + "\nCREATE TABLE " + "\n" + "DEMO_VENDOR"
					+ "\n" +DBMComFormatFileProcess.MCOM_VENDOR_PART_OF_SQL
					+ "\n" + ";");
			
			try{
				db.execSQL(DEMO_VENDOR_TABLE_CREATE_SQL);
			} 
			catch (SQLException sqle) {
				Utility.l("e", "=== MainDbAdapter.create_Vendor_DEMO_table(): sqle=" + sqle);
			}
		}
		
		public void create_Current_Order_table(SQLiteDatabase db) {	
			// Same schema as CURR_ORDER_TABLE_CREATE at the top of the class;
			// createCurrentOrderTable drops the table before calling this.
			final String CURR_ORDER_TABLE_CREATE =
				"create table CURRENT_ORDER ( _id  integer primary key autoincrement, "
				+ "CURR_ORD_FIELD_NAME text, "
				+ "CURR_ORD_FIELD_VALUE text, " 
				+ "CURR_ORD_PROD_NAME text, " 
				+ "CURR_ORD_PROD_PRICE text, " 
				+ "CURR_ORD_PROD_AMT text, " 
				+ "CURR_ORD_PROD_TAXABLE text   );";
			
			Utility.l("i", "=== MainDbAdapter.create_Current_Order_table(): CURR_ORDER_TABLE_CREATE= " + "\n " + CURR_ORDER_TABLE_CREATE);

			try{db.execSQL(CURR_ORDER_TABLE_CREATE);} 
			catch (SQLException sqle) {
				Utility.l("e", "=== MainDbAdapter.create_Current_Order_table():" + "\n sqle=" + sqle);
			}
		}

		public void create_Order_table_DEMO(SQLiteDatabase db) {
			// DEMO_ORDER has the CUSTOM_ORDER layout, with ORD_NBR_FIELD_NAME as column 1.
			final String DEMO_ORDER_CREATE = "create table DEMO_ORDER ( _id  integer primary key autoincrement, "
					+ "ORD_NBR_FIELD_NAME integer, "
					+ "CURR_ORD_FIELD_NAME text, "
					+ "CURR_ORD_FIELD_VALUE text, " 
					+ "CURR_ORD_PROD_NAME text, " 
					+ "CURR_ORD_PROD_PRICE text, " 
					+ "CURR_ORD_PROD_AMT text, "
					+ "CURR_ORD_PROD_TAXABLE text   );";

			Utility.l("i", "=== MainDbAdapter.create_Order_table_DEMO(): DEMO_ORDER_CREATE= " + "\n " + DEMO_ORDER_CREATE);

			try{db.execSQL(DEMO_ORDER_CREATE);} 
			catch (SQLException sqle) {
				Utility.l("e", "=== MainDbAdapter.create_Order_table_DEMO():" + "\n sqle=" + sqle);
			}
		}

		public void create_Order_table_CUSTOM(SQLiteDatabase db) {
			// CUSTOM_ORDER is the table getOrderTableName returns; fetchAllOrderNbr also calls
			// this when its query fails.
			final String ORDER_DETAIL_CREATE = "create table CUSTOM_ORDER ( _id  integer primary key autoincrement, "
					+ "ORD_NBR_FIELD_NAME integer, "
					+ "CURR_ORD_FIELD_NAME text, "
					+ "CURR_ORD_FIELD_VALUE text, " 
					+ "CURR_ORD_PROD_NAME text, " 
					+ "CURR_ORD_PROD_PRICE text, " 
					+ "CURR_ORD_PROD_AMT text, "
					+ "CURR_ORD_PROD_TAXABLE text   );";

			Utility.l("i", "=== MainDbAdapter.create_Order_table_CUSTOM(): ORDER_DETAIL_CREATE= " + "\n " + ORDER_DETAIL_CREATE);

			try{db.execSQL(ORDER_DETAIL_CREATE);} 
			catch (SQLException sqle) {
				Utility.l("e", "=== MainDbAdapter.create_Order_table_CUSTOM():" + "\n sqle=" + sqle);
			}
		}

		// Creates the local helper table for clients
		public void createClientHelper(SQLiteDatabase db) {

			// IF NOT EXISTS makes repeated calls, as from onUpgrade, leave the table and its rows
			// untouched.
			final String CREATE_CLIENT_HELPER_TABLE_SQL = "create table IF NOT EXISTS CLIENT_HELPER ( _id  integer primary key autoincrement, "
					+ "CH_CLIENT_ID text not null, "
					+ "CH_CLIENT_NAME text not null, "
					+ "CH_CLIENT_IMG text   );";

			// Unlike the methods above, this has no catch, so an SQLException propagates to the
			// caller.
			db.execSQL(CREATE_CLIENT_HELPER_TABLE_SQL);
		}

		// Creates the local helper table for products
		public void createProductHelper(SQLiteDatabase db) {
			// PRODUCT_HELPER includes CH_PRODUCT_BARCODE, which fetchProductHelperByBarcode and
			// deleteProductByBarcode search.
			final String CREATE_PROD_HELPER_TABLE_SQL = "create table IF NOT EXISTS PRODUCT_HELPER ( _id  integer primary key autoincrement, "
					+ "CH_PRODUCT_ID text not null, "
					+ "CH_PRODUCT_NAME text not null, "
					+ "CH_PRODUCT_IMG text,  "
					+ "CH_PRODUCT_BARCODE text   );";

			db.execSQL(CREATE_PROD_HELPER_TABLE_SQL);
		}

		// Creates the local helper table for vendors
		public void createVendorHelper(SQLiteDatabase db) {
			final String CREATE_VENDOR_HELPER_TABLE_SQL = "create table IF NOT EXISTS VENDOR_HELPER ( _id  integer primary key autoincrement, "
					+ "VN_VENDOR_ID text not null, "
					+ "VN_VENDOR_NAME text not null, "
					+ "VN_VENDOR_IMG text   );";

			db.execSQL(CREATE_VENDOR_HELPER_TABLE_SQL);
		}
	}//Class DatabaseHelper
}
