/*
 * Holds the SQL text for a demo data set: column names, column definitions and ready-made INSERT
 * statements for client, product and vendor tables, plus one MASTER row. Each table group follows
 * one pattern: a constant for each column name, an array of the processed names led by _id, an
 * array of raw names without _id, a parenthesized column list for table creation, and INSERT
 * strings whose VALUES follow the column list order. getProdHelperImgSQL links the product demo
 * rows to image entries. It matches a product name against the same NAME literals used in the
 * product inserts, then builds a PRODUCT_HELPER insert for the id the caller supplies.
 */
package mrw.com.roadwarrior;

/**
 * All SQL text here is static and is set up in declaration order, so a shared prefix such as
 * MCOM_CLIENT_DEMO_INIT_COLUMNS must stay above the statements that concatenate it, or the build
 * fails on an illegal forward reference.
 */
class DBMComFormatFileProcess {
	/**
	 * Complete statement with no parameters: one MASTER row whose attribute holds the shop name
	 * and whose value, description and changedate are empty strings.
	 */
	public static final String MASTER_DATABASE_INIT_MY_COMPANY_NAME_DEMO = " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ( 'Am Sweet Treats' , '', ' ', '') ";

	
	/**
	 * The id column is spelled _id and kept out of Utility.masageColName in every array and
	 * fragment below, so it stays the literal name that each create fragment declares.
	 */
	public static final String MCOM_CLIENT_COL_NAME_ID = "_id";
	/**
	 * NAME is the only client column declared not null in MCOM_CLIENT_PART_OF_SQL, so every client
	 * insert has to supply it.
	 */
	public static final String  MCOM_CLIENT_COL_NAME_CL_NAME = "NAME";
	public static final String MCOM_CLIENT_COL_NAME_BILL_ADDR = "BADDR";
	public static final String MCOM_CLIENT_COL_NAME_SHIP_ADDR = "SADDR";
	public static final String MCOM_CLIENT_COL_NAME_PHONE_1 = "PHONE1";
	public static final String MCOM_CLIENT_COL_NAME_PHONE_2 = "PHONE2";
	public static final String MCOM_CLIENT_COL_NAME_EMAIL_1 = "EMAIL1";
	public static final String MCOM_CLIENT_COL_NAME_EMAIL_2 = "EMAIL2";
	public static final String MCOM_CLIENT_COL_NAME_NOTES = "NOTES";
	/**
	 * RATE is declared as text and the demo rows give it as the string '0.00', so code reading it
	 * gets text rather than a number.
	 */
	public static final String MCOM_CLIENT_COL_NAME_RATE = "RATE";

	/**
	 * Projection list for client queries. It starts with _id, then each remaining column passed
	 * through Utility.masageColName in the order of the create fragment and the insert column
	 * list, so index 1 is the processed NAME and index 9 the processed RATE.
	 */
	public static final String[] MCOM_CLIENT_COL_NAMES = {MCOM_CLIENT_COL_NAME_ID, 
		Utility.masageColName(MCOM_CLIENT_COL_NAME_CL_NAME),
		Utility.masageColName(MCOM_CLIENT_COL_NAME_BILL_ADDR),
		Utility.masageColName(MCOM_CLIENT_COL_NAME_SHIP_ADDR),
		Utility.masageColName(MCOM_CLIENT_COL_NAME_PHONE_1),
		Utility.masageColName(MCOM_CLIENT_COL_NAME_PHONE_2),
		Utility.masageColName(MCOM_CLIENT_COL_NAME_EMAIL_1),
		Utility.masageColName(MCOM_CLIENT_COL_NAME_EMAIL_2),
		Utility.masageColName(MCOM_CLIENT_COL_NAME_NOTES),
		Utility.masageColName(MCOM_CLIENT_COL_NAME_RATE)};
	
	/**
	 * Holds the same nine client columns as MCOM_CLIENT_COL_NAMES without _id, using the raw names
	 * rather than processed ones; element i here pairs with element i+1 there.
	 */
	public static final String[] MCOM_CLIENT_LIKE_DEMO_COL_NAMES = {MCOM_CLIENT_COL_NAME_CL_NAME,
		MCOM_CLIENT_COL_NAME_BILL_ADDR, MCOM_CLIENT_COL_NAME_SHIP_ADDR, MCOM_CLIENT_COL_NAME_PHONE_1,
		MCOM_CLIENT_COL_NAME_PHONE_2, MCOM_CLIENT_COL_NAME_EMAIL_1, MCOM_CLIENT_COL_NAME_EMAIL_2,
		MCOM_CLIENT_COL_NAME_NOTES, MCOM_CLIENT_COL_NAME_RATE};
	
	/**
	 * Parenthesized column definitions ending in a semicolon, so it reads as the tail of a CREATE
	 * TABLE statement once a table name is put before it. _id is an SQLite autoincrement integer
	 * key, and every other column is text.
	 */
	public static final String MCOM_CLIENT_PART_OF_SQL = 
			" (  _id integer primary key autoincrement, "+Utility.masageColName(MCOM_CLIENT_COL_NAME_CL_NAME)+
			" text not null, "+Utility.masageColName(MCOM_CLIENT_COL_NAME_BILL_ADDR)+
			" text, "+Utility.masageColName(MCOM_CLIENT_COL_NAME_SHIP_ADDR)+
			" text, "+Utility.masageColName(MCOM_CLIENT_COL_NAME_PHONE_1)+
			" text, "+Utility.masageColName(MCOM_CLIENT_COL_NAME_PHONE_2)+
			" text, "+Utility.masageColName(MCOM_CLIENT_COL_NAME_EMAIL_1)+
			" text, "+Utility.masageColName(MCOM_CLIENT_COL_NAME_EMAIL_2)+
			" text, "+Utility.masageColName(MCOM_CLIENT_COL_NAME_NOTES)+
			" text, "+Utility.masageColName(MCOM_CLIENT_COL_NAME_RATE)+
			" text   );";
	
	/**
	 * Shared INSERT INTO DEMO_CLIENT prefix that lists nine columns and leaves out _id, so the
	 * table assigns the id. Each VALUES tuple appended to it must give nine values in this order.
	 */
	public static final String MCOM_CLIENT_DEMO_INIT_COLUMNS = 
	" INSERT INTO DEMO_CLIENT ( "+ Utility.masageColName(MCOM_CLIENT_COL_NAME_CL_NAME)+", "+
			Utility.masageColName(MCOM_CLIENT_COL_NAME_BILL_ADDR)+", "+
			Utility.masageColName(MCOM_CLIENT_COL_NAME_SHIP_ADDR)+", "+
			Utility.masageColName(MCOM_CLIENT_COL_NAME_PHONE_1)+", "+
			Utility.masageColName(MCOM_CLIENT_COL_NAME_PHONE_2)+", "+
			Utility.masageColName(MCOM_CLIENT_COL_NAME_EMAIL_1)+", "+
			Utility.masageColName(MCOM_CLIENT_COL_NAME_EMAIL_2)+", "+
			Utility.masageColName(MCOM_CLIENT_COL_NAME_NOTES)+", "+
			Utility.masageColName(MCOM_CLIENT_COL_NAME_RATE)+" ) ";
	
	/**
	 * Nine quoted values in column order: name, billing and shipping address, two phones, two
	 * emails, empty notes, and rate '0.00'. Values are inlined as SQL literals, so an edited value
	 * must not carry an unescaped single quote.
	 */
	public static final String MCOM_CLIENT_DEMO_INIT_1 =
			MCOM_CLIENT_DEMO_INIT_COLUMNS+
			" VALUES ( "+
			"'John Doe', "+
			"'Washington D.C', 'Washington D.C', "+
			"'555-1212', '555-1212', '111@yahoo.com', '111@gmail.com', '', '0.00'"+
			" ) ";
	public static final String MCOM_CLIENT_DEMO_INIT_2 =
			MCOM_CLIENT_DEMO_INIT_COLUMNS+
			" VALUES ( "+
			"'Justin Test', "+
			"'Boston, MA', 'Boston, MA',"+
			"'123-456-7890', '111-111-1111', '111@yahoo.com', '111@gmail.com', '', '0.00'"+
			" ) ";
	/**
	 * Unlike the first two rows, this one fills NOTES with text; the count of values still has to
	 * stay at nine to match the shared column list.
	 */
	public static final String MCOM_CLIENT_DEMO_INIT_3 =
			MCOM_CLIENT_DEMO_INIT_COLUMNS+
			" VALUES ( "+
			"'Earl E. Bird', "+
			"'Jersey City, NJ', 'Jersey City, NJ',"+
			"'111-111-1111', '222-222-2222', '111@yahoo.com', '111@gmail.com', 'Liberty State Park, NJ', '0.00'"+
			" ) ";
	public static final String MCOM_CLIENT_DEMO_INIT_4 =
			MCOM_CLIENT_DEMO_INIT_COLUMNS+
			" VALUES ( "+
			"'Lily Pond', "+
			"'7th Ave, New York, NY 10019', '7th Ave, New York, NY 10019',"+
			"'111-111-1111', '222-222-2222', '111@yahoo.com', '111@gmail.com', 'Central Park, NYC', '0.00'"+
			" ) ";
	
	
	
	
	/**
	 * Product columns follow the client pattern. NAME has the same spelling as the client and
	 * vendor name columns, and each demo insert targets its own table.
	 */
	public static final String MCOM_PRODUCT_COL_NAME_ID = "_id";
	public static final String  MCOM_PRODUCT_COL_NAME_PR_NAME = "NAME";
	public static final String MCOM_PRODUCT_COL_NAME_DESCR = "DESCRIPTION";
	public static final String MCOM_PRODUCT_COL_NAME_BAR_CODE = "BARCODE";
	/**
	 * PRICE, like TAX and SIZE, is a text column; the demo rows pass prices as strings such as
	 * '4.99'.
	 */
	public static final String MCOM_PRODUCT_COL_NAME_PRICE = "PRICE";
	public static final String MCOM_PRODUCT_COL_NAME_TAX = "TAX";
	public static final String MCOM_PRODUCT_COL_NAME_SIZE = "SIZE";
	
	/**
	 * Seven entries: _id plus the six processed product column names, in the order of
	 * MCOM_PRODUCT_PART_OF_SQL.
	 */
	public static final String[] MCOM_PRODUCT_COL_NAMES = {MCOM_PRODUCT_COL_NAME_ID, 
		Utility.masageColName(MCOM_PRODUCT_COL_NAME_PR_NAME),
		Utility.masageColName(MCOM_PRODUCT_COL_NAME_DESCR),
		Utility.masageColName(MCOM_PRODUCT_COL_NAME_BAR_CODE),
		Utility.masageColName(MCOM_PRODUCT_COL_NAME_PRICE),
		Utility.masageColName(MCOM_PRODUCT_COL_NAME_TAX),
		Utility.masageColName(MCOM_PRODUCT_COL_NAME_SIZE)};
	
	/**
	 * Raw product names without _id; element i matches element i+1 of MCOM_PRODUCT_COL_NAMES.
	 */
	public static final String[] MCOM_PRODUCT_LIKE_DEMO_COL_NAMES = {MCOM_PRODUCT_COL_NAME_PR_NAME,
		MCOM_PRODUCT_COL_NAME_DESCR,
		MCOM_PRODUCT_COL_NAME_BAR_CODE,
		MCOM_PRODUCT_COL_NAME_PRICE,
		MCOM_PRODUCT_COL_NAME_TAX,
		MCOM_PRODUCT_COL_NAME_SIZE		                                                      
		};
	
	/**
	 * Same create-fragment shape as the client one. Only NAME is not null, and BARCODE has no
	 * unique constraint, so repeated codes such as '12345' in rows 1 and 11 are accepted.
	 */
	public static final String MCOM_PRODUCT_PART_OF_SQL = 
			" (  _id integer primary key autoincrement, "+Utility.masageColName(MCOM_PRODUCT_COL_NAME_PR_NAME)+
			" text not null, "+Utility.masageColName(MCOM_PRODUCT_COL_NAME_DESCR)+
			" text, "+Utility.masageColName(MCOM_PRODUCT_COL_NAME_BAR_CODE)+
			" text, "+Utility.masageColName(MCOM_PRODUCT_COL_NAME_PRICE)+
			" text, "+Utility.masageColName(MCOM_PRODUCT_COL_NAME_TAX)+
			" text, "+Utility.masageColName(MCOM_PRODUCT_COL_NAME_SIZE)+
			" text   );";
	
	/**
	 * Opens a DEMO_PRODUCT insert through 'VALUES ( '. Each product row appends six quoted
	 * literals and then MCOM_PRODUCT_DEMO_INIT_END closes the tuple, so the literals must come in
	 * the column order listed here.
	 */
	public static final String MCOM_PRODUCT_DEMO_INIT_START = " INSERT INTO DEMO_PRODUCT ( "+ Utility.masageColName(MCOM_PRODUCT_COL_NAME_PR_NAME)+", "+
			Utility.masageColName(MCOM_PRODUCT_COL_NAME_DESCR)+", "+
			Utility.masageColName(MCOM_PRODUCT_COL_NAME_BAR_CODE)+", "+
			Utility.masageColName(MCOM_PRODUCT_COL_NAME_PRICE)+", "+
			Utility.masageColName(MCOM_PRODUCT_COL_NAME_TAX)+", "+
			Utility.masageColName(MCOM_PRODUCT_COL_NAME_SIZE)+" )  VALUES ( ";
			
	/**
	 * Closing parenthesis paired with MCOM_PRODUCT_DEMO_INIT_START; without it the product
	 * statements would end inside the VALUES list.
	 */
	public static final String MCOM_PRODUCT_DEMO_INIT_END = " ) ";
	
	/**
	 * Prefix for a PRODUCT_HELPER insert over product id, name and image columns.
	 * getProdHelperImgSQL writes this same prefix out in full rather than concatenating this
	 * constant.
	 */
	public static final String MCOM_PRODUCT_HELPER_DEMO_INIT_START = " INSERT INTO PRODUCT_HELPER ( CH_PRODUCT_ID, CH_PRODUCT_NAME, CH_PRODUCT_IMG )  VALUES ( ";
	
	/**
	 * The NAME literal of each product row equals one branch of getProdHelperImgSQL exactly.
	 * Renaming a product here without changing the matching branch makes that method return null
	 * for it.
	 */
	public static final String MCOM_PRODUCT_DEMO_INIT_1 =
			MCOM_PRODUCT_DEMO_INIT_START+
			"'Black forest cupcake', "+
			"'The cupcake version of black forest cake. Chocolate cupcakes with maraschino cherries,whipped topping. Stuffed with creamchees and cherries. ', "+
			"'12345', '4.99', "+
			"'YES', '1 cupcake'"+
			MCOM_PRODUCT_DEMO_INIT_END;
	public static final String MCOM_PRODUCT_DEMO_INIT_2 =
			MCOM_PRODUCT_DEMO_INIT_START+
			"'Chocolate cupcake', "+
			"'Chocolate cupcake with chockolate whipped topping.', "+
			"'23456', '3.49', "+
			"'NO', '1 cupcake'"+
			MCOM_PRODUCT_DEMO_INIT_END;
	public static final String MCOM_PRODUCT_DEMO_INIT_3 =
			MCOM_PRODUCT_DEMO_INIT_START+
			"'Coconut cupcake', "+
			"'Lemon cupcake with tosted coconut topping.', "+
			"'34567', '3.49', "+
			"'NO', '1 cupcake'"+
			MCOM_PRODUCT_DEMO_INIT_END;
	public static final String MCOM_PRODUCT_DEMO_INIT_4 =
			MCOM_PRODUCT_DEMO_INIT_START+
			"'Vanila cupcake', "+
			"'Vanila cupcake with blue vanila topping.', "+
			"'45678', '3.49', "+
			"'NO', '1 cupcake'"+
			MCOM_PRODUCT_DEMO_INIT_END;
	public static final String MCOM_PRODUCT_DEMO_INIT_5 =
			MCOM_PRODUCT_DEMO_INIT_START+
			"'Chocolate covered pretzels', "+
			"'Chocolate-Dipped Pretzels. Combination of sweet chocolate and salty, crunchy pretzels is fantastic.', "+
			"'56789', '9.99', "+
			"'YES', '6 pretzels'"+
			MCOM_PRODUCT_DEMO_INIT_END;
	public static final String MCOM_PRODUCT_DEMO_INIT_6 =
			MCOM_PRODUCT_DEMO_INIT_START+
			"'M&M and Chocolate pretzels', "+
			"'Chocolate-Dipped Pretzels with M&Ms. ', "+
			"'67890', '12.99', "+
			"'YES', '6 pretzels'"+
			MCOM_PRODUCT_DEMO_INIT_END;
	public static final String MCOM_PRODUCT_DEMO_INIT_7 =
			MCOM_PRODUCT_DEMO_INIT_START+
			"'Chocolate pretzels with nuts bark', "+
			"'Milk chocolate-dipped pretzels with touch of almonds and penuts. ', "+
			"'78901', '13.99', "+
			"'YES', '6 pretzels'"+
			MCOM_PRODUCT_DEMO_INIT_END;
	public static final String MCOM_PRODUCT_DEMO_INIT_8 =
			MCOM_PRODUCT_DEMO_INIT_START+
			"'Dark Chocolate Truffles', "+
			"'A bite-sized round petit fours that are made from a mixture of Godiva dark chocolate and cream. ', "+
			"'89012', '9.99', "+
			"'YES', '6'"+
			MCOM_PRODUCT_DEMO_INIT_END;
	public static final String MCOM_PRODUCT_DEMO_INIT_9 =
			MCOM_PRODUCT_DEMO_INIT_START+
			"'White Chocolate Truffles', "+
			"'A bite-sized round petit fours that are made from a mixture of white chocolate and cream with liqueur.', "+
			"'90123', '9.99', "+
			"'YES', '6'"+
			MCOM_PRODUCT_DEMO_INIT_END;
	public static final String MCOM_PRODUCT_DEMO_INIT_10 =
			MCOM_PRODUCT_DEMO_INIT_START+
			"'Strawberry Truffles', "+
			"'A bite-sized round petit fours.', "+
			"'01234', '9.99', "+
			"'YES', '6'"+
			MCOM_PRODUCT_DEMO_INIT_END;
	public static final String MCOM_PRODUCT_DEMO_INIT_11 =
			MCOM_PRODUCT_DEMO_INIT_START+
			"'Assortment Truffles', "+
			"'Mix of 12 Assorted Truffles', "+
			"'12345', '19.99', "+
			"'YES', '12'"+
			MCOM_PRODUCT_DEMO_INIT_END;
	public static final String MCOM_PRODUCT_DEMO_INIT_12 =
			MCOM_PRODUCT_DEMO_INIT_START+
			"'Pineapple Upside Down Mini Cake', "+
			"'Individual size pineapple upside-down cakes s', "+
			"'54321', '6.99', "+
			"'NO', '1'"+
			MCOM_PRODUCT_DEMO_INIT_END;
	public static final String MCOM_PRODUCT_DEMO_INIT_13 =
			MCOM_PRODUCT_DEMO_INIT_START+
			"'Turtle Cheesecake', "+
			"'Gourmet Turtle Cheesecake with Caramel Cream Cheese Filling and Caramel, Chocolate and a Pecan topping ', "+
			"'65432', '35.00', "+
			"'Yes', '3lb (48 oz) Cheesecake - 9inch '"+
			MCOM_PRODUCT_DEMO_INIT_END;
	
	
	
	/**
	 * Vendor columns follow the same pattern, with a single ADDR column where clients have billing
	 * and shipping addresses, and no rate.
	 */
	public static final String MCOM_VENDOR_COL_NAME_ID = "_id";
	public static final String  MCOM_VENDOR_COL_NAME_VN_NAME = "NAME";
	public static final String MCOM_VENDOR_COL_NAME_CONTACT1 = "CONTACT1";
	public static final String MCOM_VENDOR_COL_NAME_CONTACT2 = "CONTACT2";
	public static final String MCOM_VENDOR_COL_NAME_ADDR = "ADDR";
	public static final String MCOM_VENDOR_COL_NAME_PHONE_1 = "PHONE1";
	public static final String MCOM_VENDOR_COL_NAME_PHONE_2 = "PHONE2";
	public static final String MCOM_VENDOR_COL_NAME_EMAIL_1 = "EMAIL1";
	public static final String MCOM_VENDOR_COL_NAME_EMAIL_2 = "EMAIL2";
	public static final String MCOM_VENDOR_COL_NAME_NOTES = "NOTES";
	
	/**
	 * Ten entries: _id, then nine processed vendor names in create-fragment order.
	 */
	public static final String[] MCOM_VENDOR_COL_NAMES = {MCOM_VENDOR_COL_NAME_ID, 
		Utility.masageColName(MCOM_VENDOR_COL_NAME_VN_NAME),
		Utility.masageColName(MCOM_VENDOR_COL_NAME_CONTACT1),
		Utility.masageColName(MCOM_VENDOR_COL_NAME_CONTACT2),
		Utility.masageColName(MCOM_VENDOR_COL_NAME_ADDR),
		Utility.masageColName(MCOM_VENDOR_COL_NAME_PHONE_1),
		Utility.masageColName(MCOM_VENDOR_COL_NAME_PHONE_2),
		Utility.masageColName(MCOM_VENDOR_COL_NAME_EMAIL_1),
		Utility.masageColName(MCOM_VENDOR_COL_NAME_EMAIL_2),
		Utility.masageColName(MCOM_VENDOR_COL_NAME_NOTES)};
	
	/**
	 * Raw vendor names without _id, aligned one position behind MCOM_VENDOR_COL_NAMES.
	 */
	public static final String[] MCOM_VENDOR_LIKE_DEMO_COL_NAMES = {MCOM_VENDOR_COL_NAME_VN_NAME,
		MCOM_VENDOR_COL_NAME_CONTACT1, MCOM_VENDOR_COL_NAME_CONTACT2, MCOM_VENDOR_COL_NAME_ADDR,
		MCOM_VENDOR_COL_NAME_PHONE_1, MCOM_VENDOR_COL_NAME_PHONE_2, MCOM_VENDOR_COL_NAME_EMAIL_1,
		MCOM_VENDOR_COL_NAME_EMAIL_2, MCOM_VENDOR_COL_NAME_NOTES};
	
	/**
	 * Only NAME is not null. The empty strings given for CONTACT2, PHONE2 and EMAIL2 in the demo
	 * row are stored as empty text, not NULL.
	 */
	public static final String MCOM_VENDOR_PART_OF_SQL = 
			" (  _id integer primary key autoincrement, "+Utility.masageColName(MCOM_VENDOR_COL_NAME_VN_NAME)+
			" text not null, "+Utility.masageColName(MCOM_VENDOR_COL_NAME_CONTACT1)+
			" text, "+Utility.masageColName(MCOM_VENDOR_COL_NAME_CONTACT2)+
			" text, "+Utility.masageColName(MCOM_VENDOR_COL_NAME_ADDR)+
			" text, "+Utility.masageColName(MCOM_VENDOR_COL_NAME_PHONE_1)+
			" text, "+Utility.masageColName(MCOM_VENDOR_COL_NAME_PHONE_2)+
			" text, "+Utility.masageColName(MCOM_VENDOR_COL_NAME_EMAIL_1)+
			" text, "+Utility.masageColName(MCOM_VENDOR_COL_NAME_EMAIL_2)+
			" text, "+Utility.masageColName(MCOM_VENDOR_COL_NAME_NOTES)+
			" text   );";
	
	/**
	 * Single vendor row written as one statement, with its column list inline instead of a shared
	 * prefix. Its nine literals line up with the nine listed columns, with '' for the second
	 * contact, phone and email.
	 */
	public static final String MCOM_VENDOR_DEMO_INIT_1 =
			" INSERT INTO DEMO_VENDOR ( "+ Utility.masageColName(MCOM_VENDOR_COL_NAME_VN_NAME)+", "+
			Utility.masageColName(MCOM_VENDOR_COL_NAME_CONTACT1)+", "+
			Utility.masageColName(MCOM_VENDOR_COL_NAME_CONTACT2)+", "+
			Utility.masageColName(MCOM_VENDOR_COL_NAME_ADDR)+", "+
			Utility.masageColName(MCOM_VENDOR_COL_NAME_PHONE_1)+", "+
			Utility.masageColName(MCOM_VENDOR_COL_NAME_PHONE_2)+", "+
			Utility.masageColName(MCOM_VENDOR_COL_NAME_EMAIL_1)+", "+
			Utility.masageColName(MCOM_VENDOR_COL_NAME_EMAIL_2)+", "+
			Utility.masageColName(MCOM_VENDOR_COL_NAME_NOTES)+" )  VALUES ( "+
			"'Wholesale Club', "+
			"'Hazle Nutt', '', 'Philadelphia, PA',  "+
			"'(111) 111-111-1111', '', '111@wholesaleclub.com', '', 'M-F 10:00am - 8:30pm. Sut,Sun - 10:00am - 6:00pm. '"+
			" ) ";
	
	
	/**
	 * Takes no arguments and sets nothing, since all data is static; an instance is needed only to
	 * call getProdHelperImgSQL.
	 */
	public DBMComFormatFileProcess() {
	}
	
	/**
	 * Builds a PRODUCT_HELPER insert that links a product id to a fixed image name, chosen by an
	 * exact, case-sensitive match on prod_name. For example, prod_id 3 with 'Coconut cupcake'
	 * yields VALUES ( '3','Coconut cupcake','am_mrw_coconutapcake' ), with the id written as a
	 * quoted literal. A null prod_name throws NullPointerException at the first equals call.
	 */
	public String getProdHelperImgSQL(int prod_id, String prod_name) {
		// Stays null unless a branch matches, so callers must check the result before executing
		// it.
		String rc = null;
		// Each of the thirteen branches tests one product NAME from the demo inserts, and the
		// first match wins.
		if(prod_name.equals("Black forest cupcake")) {
			// prod_name is inlined only after it has equalled a fixed literal, so the text placed
			// in the statement is one of the known names, none of which contains a single quote.
			rc = " INSERT INTO PRODUCT_HELPER ( CH_PRODUCT_ID, CH_PRODUCT_NAME, CH_PRODUCT_IMG )  VALUES ( '"+prod_id+"','"+prod_name+"','am_mrw_blackforrestcapcake'   ) ";
		} else 	if(prod_name.equals("Chocolate cupcake")) {
			rc = " INSERT INTO PRODUCT_HELPER ( CH_PRODUCT_ID, CH_PRODUCT_NAME, CH_PRODUCT_IMG )  VALUES ( '"+prod_id+"','"+prod_name+"','am_mrw_chocolatecupcake'   ) ";
		}  else 	if(prod_name.equals("Coconut cupcake")) {
			rc = " INSERT INTO PRODUCT_HELPER ( CH_PRODUCT_ID, CH_PRODUCT_NAME, CH_PRODUCT_IMG )  VALUES ( '"+prod_id+"','"+prod_name+"','am_mrw_coconutapcake'   ) ";
		}  else 	if(prod_name.equals("Vanila cupcake")) {
			rc = " INSERT INTO PRODUCT_HELPER ( CH_PRODUCT_ID, CH_PRODUCT_NAME, CH_PRODUCT_IMG )  VALUES ( '"+prod_id+"','"+prod_name+"','am_mrw_vanilacapcake'   ) ";
		}  else 	if(prod_name.equals("Chocolate covered pretzels")) {
			rc = " INSERT INTO PRODUCT_HELPER ( CH_PRODUCT_ID, CH_PRODUCT_NAME, CH_PRODUCT_IMG )  VALUES ( '"+prod_id+"','"+prod_name+"','am_mrw_pretzelwchocolate'   ) ";
		}  else 	if(prod_name.equals("M&M and Chocolate pretzels")) {
			rc = " INSERT INTO PRODUCT_HELPER ( CH_PRODUCT_ID, CH_PRODUCT_NAME, CH_PRODUCT_IMG )  VALUES ( '"+prod_id+"','"+prod_name+"','am_mrw_pretzelwmnms'   ) ";
		}  else 	if(prod_name.equals("Chocolate pretzels with nuts bark")) {
			rc = " INSERT INTO PRODUCT_HELPER ( CH_PRODUCT_ID, CH_PRODUCT_NAME, CH_PRODUCT_IMG )  VALUES ( '"+prod_id+"','"+prod_name+"','am_mrw_pretzelwnuts'   ) ";
		}  else 	if(prod_name.equals("Dark Chocolate Truffles")) {
			rc = " INSERT INTO PRODUCT_HELPER ( CH_PRODUCT_ID, CH_PRODUCT_NAME, CH_PRODUCT_IMG )  VALUES ( '"+prod_id+"','"+prod_name+"','am_mrw_truffles_drkc'   ) ";
		}  else 	if(prod_name.equals("White Chocolate Truffles")) {
			rc = " INSERT INTO PRODUCT_HELPER ( CH_PRODUCT_ID, CH_PRODUCT_NAME, CH_PRODUCT_IMG )  VALUES ( '"+prod_id+"','"+prod_name+"','am_mrw_traffles_whc'   ) ";
		}  else 	if(prod_name.equals("Strawberry Truffles")) {
			rc = " INSERT INTO PRODUCT_HELPER ( CH_PRODUCT_ID, CH_PRODUCT_NAME, CH_PRODUCT_IMG )  VALUES ( '"+prod_id+"','"+prod_name+"','am_mrw_truffles_strc'   ) ";
		}  else 	if(prod_name.equals("Assortment Truffles")) {
			rc = " INSERT INTO PRODUCT_HELPER ( CH_PRODUCT_ID, CH_PRODUCT_NAME, CH_PRODUCT_IMG )  VALUES ( '"+prod_id+"','"+prod_name+"','am_mrw_truffles_bigset'   ) ";
		}  else 	if(prod_name.equals("Pineapple Upside Down Mini Cake")) {
			rc = " INSERT INTO PRODUCT_HELPER ( CH_PRODUCT_ID, CH_PRODUCT_NAME, CH_PRODUCT_IMG )  VALUES ( '"+prod_id+"','"+prod_name+"','am_mrw_pineappleupsidedown'   ) ";
		}  else 	if(prod_name.equals("Turtle Cheesecake")) {
			rc = " INSERT INTO PRODUCT_HELPER ( CH_PRODUCT_ID, CH_PRODUCT_NAME, CH_PRODUCT_IMG )  VALUES ( '"+prod_id+"','"+prod_name+"','am_mrw_cheesecake'   ) ";
		}  else {
			// Reached for any name outside the thirteen demo products, including a different
			// capitalization of one; the id and name go to Utility.l and rc remains null.
			Utility.l("i", "=== DBMComFormatFileProcess.getProdHelperImgSQL(): prodId="+prod_id+", prod_name="+prod_name+";");
		}
		
		// Returns either a complete statement or null; this method only builds the text and
		// executes nothing.
		return rc;
	}
	
}
