package mrw.com.roadwarrior;

/**
 * Database adapter of the application. Holds the string constants for
 * attribute names, table names, column names and the SQL statements used to
 * create and seed the application database.
 */
public class MainDbAdapter
{
    /**
     * This name is also seeded as the value of the 'DEMO DB' row in MASTER.
     */
    public static final String DATABASE_NAME = "mcom8";
    public static final int DATABASE_VERSION = 2;
    public static final String CLIENT_TABLE = "client";

    // current order table
    public static final String CURR_ORDER_TABLE_NAME = "CURRENT_ORDER";
    /**
     * These column names are the same as their constant names, and they must match
     * CURR_ORDER_TABLE_CREATE.
     */
    public static final String CURR_ORD_FIELD_NAME = "CURR_ORD_FIELD_NAME";
    public static final String CURR_ORD_FIELD_VALUE = "CURR_ORD_FIELD_VALUE";
    public static final String CURR_ORD_PROD_NAME = "CURR_ORD_PROD_NAME";
    public static final String CURR_ORD_PROD_PRICE = "CURR_ORD_PROD_PRICE";
    public static final String CURR_ORD_PROD_AMT = "CURR_ORD_PROD_AMT";
    public static final String CURR_ORD_PROD_TAXABLE = "CURR_ORD_PROD_TAXABLE";

    // current order header info
    public static final String CURR_ORD_CL_ID = "CLIENT_ID";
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
     * These keys match the DISCLOSURE_TEXT and CURRENCY_SYMBOL rows seeded in MASTER.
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
     * These names must match the MASTER columns in MASTER_DATABASE_CREATE. The changedate column
     * is text.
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
     * These must match CLIENT_HELPER_CREATE, where the id and name are not null.
     */
    public static final String CL_HELPER_CLIENT_ID = "CH_CLIENT_ID";
    public static final String CL_HELPER_CLIENT_NAME = "CH_CLIENT_NAME";
    public static final String CL_HELPER_CLIENT_IMG = "CH_CLIENT_IMG";

    // custom order table
    public static final String CUSTOM_ORDER_TABLE_NAME = "CUSTOM_ORDER";

    /**
     * This key matches the CC_EMAIL_ADDR row, which is seeded with a single space.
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
     * The login option is seeded as 'N'.
     */
    public static final String LOGIN_OPTION = "LOGIN_OPTION";

    // database names
    public static final String DEMO_DB = "DEMO DB";
    public static final String CUSTOM_DB = "CUSTOM DB";

    // demo tables
    public static final String DEMO_CLIENT_TABLE_NAME = "DEMO_CLIENT";
    public static final String DEMO_ORDER_TABLE_NAME = "DEMO_ORDER";
    public static final String DEMO_PRODUCT_TABLE_NAME = "DEMO_PRODUCT";
    public static final String DEMO_VENDOR_TABLE_NAME = "DEMO_VENDOR";

    /**
     * MASTER is a key/value store with one row per attribute. Nothing makes attribute unique, so
     * seeding twice leaves duplicate keys. Value is not null, so every insert must supply one;
     * blank settings use ' ' or ''.
     */
    private static final String MASTER_DATABASE_CREATE =
                "create table MASTER ( _id integer primary key autoincrement, attribute text not null, value text not null, description text, changedate text   );";

    /**
     * Every column is text, including price and amount, so they must be parsed before any
     * arithmetic. The column names must stay equal to the CURR_ORD_FIELD_ and CURR_ORD_PROD_
     * constants.
     */
    private static final String CURR_ORDER_TABLE_CREATE =
        "create table CURRENT_ORDER ( _id  integer primary key autoincrement, CURR_ORD_FIELD_NAME text, CURR_ORD_FIELD_VALUE text, CURR_ORD_PROD_NAME text, CURR_ORD_PROD_PRICE text, CURR_ORD_PROD_AMT text, CURR_ORD_PROD_TAXABLE text   );";

        /**
         * This has the same columns as CURRENT_ORDER plus the integer ORD_NBR_FIELD_NAME. A change
         * to one order layout should be mirrored in CUSTOM_ORDER_CREATE and
         * CURR_ORDER_TABLE_CREATE.
         */
        private static final String DEMO_ORDER_CREATE =
        "create table DEMO_ORDER ( _id  integer primary key autoincrement, ORD_NBR_FIELD_NAME integer, CURR_ORD_FIELD_NAME text, CURR_ORD_FIELD_VALUE text, CURR_ORD_PROD_NAME text, CURR_ORD_PROD_PRICE text, CURR_ORD_PROD_AMT text, CURR_ORD_PROD_TAXABLE text   );";

        private static final String CUSTOM_ORDER_CREATE =
        "create table CUSTOM_ORDER ( _id  integer primary key autoincrement, ORD_NBR_FIELD_NAME integer, CURR_ORD_FIELD_NAME text, CURR_ORD_FIELD_VALUE text, CURR_ORD_PROD_NAME text, CURR_ORD_PROD_PRICE text, CURR_ORD_PROD_AMT text, CURR_ORD_PROD_TAXABLE text   );";

    // client helper table
    private static final String CLIENT_HELPER_CREATE =
        "create table CLIENT_HELPER ( _id  integer primary key autoincrement, CH_CLIENT_ID text not null, CH_CLIENT_NAME text not null, CH_CLIENT_IMG text   );";



    // create the basic fieldnames for the client table
    private static final String CL_CUST_1 =
        "CREATE TABLE CUST_CLIENT ( _id integer primary key autoincrement, _NAME text, _BADDR text, _SADDR text, _PHONE1 text, _PHONE2 text, _EMAIL1 text, _EMAIL2  text, _NOTES text, _RATE text ); ";

    /**
     * The trailing space is needed because the table name and column list are appended straight
     * after it.
     */
    private static final String DATABASE_CREATE_1 = "CREATE TABLE ";
    /**
     * The drop prefix opens a single quote, so the table name appended to it must be followed by a
     * closing "'" or the statement will not parse.
     */
    private static final String DATABASE_DROP_1 = "DROP TABLE IF EXISTS '";

    // column entries of the custom client table in the master table
    private static final String CL_CUST_2  = "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_CLIENT_COLUMN', '_id', '0', 20101223174649753 );";

    /**
     * Together with the '_id' row, these add one MASTER row per CUST_CLIENT column, in the order
     * CL_CUST_1 creates them, with the column position in description. From '1 ' on, the position
     * carries a trailing space, so it must be trimmed before Integer.parseInt, which rejects "1 ".
     * The changedate here is an unquoted number going into a text column.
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
        * Every MASTER_DATABASE_INIT_ statement from here down stops after the description value,
        * so none is valid SQL on its own. The changedate value and the closing ");" must be
        * appended before it is executed. The 'MCOM' seeded here is the same text as
        * INIT_LOGIN_PWD, so the two must be changed together.
        */
       private static final String MASTER_DATABASE_INIT_LOGIN_PWD =
     " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('LOGIN_PWD', 'MCOM', ' ', ";
    private static final String MASTER_DATABASE_INIT_DOC_TYPE =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOCUMENT_TYPE', 'Invoice', ' ', ";
    private static final String MASTER_DATABASE_INIT_DOC_STATUS =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOCUMENT_STATUS', 'Close', ' ', ";
    private static final String MASTER_DATABASE_INIT_DOC_TEMPLATE =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOC_TEMPLATE', 'Sale English', ' ', ";
    /**
     * Order numbers start at '1' and are stored as text, so they need parsing before they can be
     * incremented.
     */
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
    /**
     * 'A' is the value of ANDROID_API; the only other API code here is JAVA_API.
     */
    private static final String MASTER_DATABASE_INIT_EMAIL_API =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('EMAIL_API', 'A', ' ', ";
    private static final String MASTER_DATABASE_INIT_LOGIN_OPTION =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('LOGIN_OPTION', 'N', ' ', ";
    /**
     * The key matches APP_AS_SALE_SERVICE; the default mode is 'SALE'.
     */
    private static final String MASTER_DATABASE_INIT_USE_SALE =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('SALE_SERVICE', 'SALE', ' ', ";
    /**
     * This attribute key has a space instead of an underscore and no constant in this class, so
     * readers must match 'SEND EMAIL' exactly.
     */
    private static final String MASTER_DATABASE_INIT_SEND_EMAIL =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('SEND EMAIL', 'Y', ' ', ";
    private static final String MASTER_DATABASE_INIT_USE_VENDOR =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('USE_VENDOR', 'Y', ' ', ";
    /**
     * The value must equal DEMO_DB, because it also serves as the attribute key of the row seeded
     * next.
     */
    private static final String MASTER_DATABASE_INIT_CURRENT_DB =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('CURRENT_DB', 'DEMO DB', ' ', ";
    /**
     * The value must equal DATABASE_NAME. Renaming the database without changing this row leaves
     * the two out of step.
     */
    private static final String MASTER_DATABASE_INIT_DEMO_DB =
    " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DEMO DB', 'mcom8', ' ', ";
    /**
     * Each unique-name flag starts as 'N', the value of DEFALT_UNIQUE_NAME_VALUE.
     */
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
     * The MY_COMPANY_ rows seed an empty string rather than the single space used by other blank
     * settings, so a check for ' ' will not match them.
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
     * The private and public constants hold the same table names and must stay equal to each other
     * and to the name in CL_CUST_1.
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
    public static final String ANDROID_API = "A";
    public static final String JAVA_API = "J";
    /**
     * This is the value seeded for every _UNIQUE_NAME attribute.
     */
    public static final String DEFALT_UNIQUE_NAME_VALUE = "N";
    public static final String ATTR_CUST_CLIENT_COLUMN = "CUST_CLIENT_COLUMN";
    public static final String ATTR_CUST_PRODUCT_COLUMN = "CUST_PRODUCT_COLUMN";
    public static final String ATTR_CUST_VENDOR_COLUMN = "CUST_VENDOR_COLUMN";
    /**
     * These keys match the CURRENT_DB and CURRENT_THEME rows; the theme defaults to 'BlueTheme'.
     */
    public static final String ATTR_CURRENT_DB = "CURRENT_DB";
    public static final String ATTR_CURRENT_THEME = "CURRENT_THEME";
    public static final String ATTR_CLIENT_DEMO_UNIQUE_NAME = "CLIENT_DEMO_UNIQUE_NAME";
    public static final String ATTR_PRODUCT_DEMO_UNIQUE_NAME = "PRODUCT_DEMO_UNIQUE_NAME";
    public static final String ATTR_VENDOR_DEMO_UNIQUE_NAME = "VENDOR_DEMO_UNIQUE_NAME";
    public static final String ATTR_CLIENT_CUSTOM_UNIQUE_NAME = "CLIENT_CUSTOM_UNIQUE_NAME";
    public static final String ATTR_VENDOR_CUSTOM_UNIQUE_NAME = "VENDOR_CUSTOM_UNIQUE_NAME";
    public static final String ATTR_PRODUCT_CUSTOM_UNIQUE_NAME = "PRODUCT_CUSTOM_UNIQUE_NAME";

    public static final String CREATE_ORD_INVOICE = "CREATE_ORD_INVOICE";
    public static final String LOGIN_INFO = "LOGIN_INFO";
    /**
     * This matches the 'MARKET' row seeded in MASTER.
     */
    public static final String MARKET_LINK = "MARKET";
    public static final String EMAIL_API = "EMAIL_API";
}
