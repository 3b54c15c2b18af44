package mrw.com.roadwarrior;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MainDbAdapter { 

	 private static class DatabaseHelper extends SQLiteOpenHelper {

		 /*
		  * Builds the MASTER settings table and its initial rows, the custom client, product
		  * and vendor tables with their column rows in MASTER, then the helper, demo and order tables.
		  */
		 public void create_MCom_DataBase (SQLiteDatabase db) { 
			 // One timestamp is taken per run, so every settings row below gets the same
			 // changedate. It is spliced into the SQL without quotes, so it must be text SQLite
			 // reads as a literal, such as a run of digits, or the insert fails and the catch
			 // skips the rest.
			 String timeStamp = Utility.myTimestamp(); 
			 // Every statement up to the catch shares this one try. None of the creates use IF NOT
			 // EXISTS, so the first failure (for instance MASTER or a CUST_ table already
			 // existing) skips all remaining MASTER rows and CUST_ tables.
			 try { 
				 // attribute has no unique constraint, so each insert adds a new row instead of
				 // replacing one. Lookups by attribute rely on each name being inserted only once.
				 String main_col = "_id integer primary key autoincrement, " 
					 + "attribute text not null, " 
					 + "value text not null, " 
					 + "description text, " 
					 + "changedate text ";

				 // MASTER must exist before any insert below. _id is autoincrement, so SQLite
				 // never reuses an id after a row is deleted.
				 db.execSQL( "create table MASTER ( " + main_col + "  );"); 					 				 

				 // Settings are attribute/value pairs with the value kept as text. value is not
				 // null, so an unset setting has to be stored as '' or ' ', as the company and
				 // market rows further down are.
				 String cl_cust_sql_1 = 
					 " INSERT INTO MASTER ( attribute, value, description, changedate ) " 
					 + " VALUES ('DEMO DB', 'mcom8', ' ', " + 	
					 timeStamp + " );";

				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  CUST_DATABASE_INIT_DEMO_DB=" + cl_cust_sql_1);
				 db.execSQL( cl_cust_sql_1 );

				 // CURRENT_DB refers to the row above by its attribute name 'DEMO DB', so the two
				 // strings must stay identical.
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

				 // The order counter starts at '1' and, like every value here, is stored as text;
				 // readers have to convert it to a number.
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
				 db.execSQL( cl_cust_sql_1 );
				 
				 //CLIENT 1 
				 String cl_cust_sql_create = 
					 "CREATE TABLE CUST_CLIENT ( _id integer primary key autoincrement, _NAME text, _BADDR text, _SADDR text, _PHONE1 text, _PHONE2 text, _EMAIL1 text, _EMAIL2  text, _NOTES text, _RATE text ); ";
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  CL_CUST_1=" + cl_cust_sql_create);
				 db.execSQL( cl_cust_sql_create ); 
				 
				 //CLIENT 2
				 String cl_cust_sql_2 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_CLIENT_COLUMN', '_id', '0', 20101223174649753 );"; 	
				 
				 // Each CUST_CLIENT_COLUMN row names one column of CUST_CLIENT and keeps its
				 // position in description, from '0' for _id to '9' for _RATE, in the column order
				 // of the CREATE TABLE above. Adding, removing or reordering a column there needs
				 // the same change in these rows.
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  CL_CUST_2=" + cl_cust_sql_2);
				 // changedate here is a fixed numeric literal rather than timeStamp, so every
				 // column row of one table has the same changedate no matter when the database is
				 // built.
				 db.execSQL( cl_cust_sql_2 ); 
			  
				 //CLIENT 3
				 String cl_cust_sql_3 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_CLIENT_COLUMN', '_NAME', '1 ', 20101223174649753 );"; 	
		  
				 // From here on each position carries a trailing space ('1 ', '2 ', ...), while
				 // _id's is a plain '0'. description is text, so the space is stored; code
				 // comparing or parsing these values has to trim them first.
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
				 // Every CUST_PRODUCT field, price and tax included, is declared text, so numeric
				 // handling is left to the reader.
				 Utility.l("i", " === MainDbAdapter.create_MCom_DataBase():  PR_CUST_1=" + pr_cust_sql_create);
				 db.execSQL( pr_cust_sql_create ); 
				 
				 // PRODUCT 2
				 String pr_cust_sql_2 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_PRODUCT_COLUMN', '_id', '0', 2010122317465118 );"; 	
		  
				 // Product column positions run from '0' for _id to '6' for _SIZE, following
				 // CUST_PRODUCT's column order. A single-quoted 'MASTER' is accepted by SQLite as
				 // the table name, so these rows land in the same table as the settings.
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
				 db.execSQL( vd_cust_sql_create ); 

				 // VENDOR 2
				 String vd_cust_sql_2 = 
					 "INSERT INTO 'MASTER' ( attribute, value, description, changedate ) "
					 + " VALUES ('CUST_VENDOR_COLUMN', '_id', '0', 20101223174652209 ); "; 	
		  
				 // Vendor column positions follow CUST_VENDOR's column order, starting at '0' for
				 // _id, with the same trailing-space form as the client and product rows.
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
				  
			 } catch (Exception e) { 
				 // Only the message is logged and nothing is rethrown. MASTER keeps whatever rows
				 // went in before the failure, and the method carries on to the helper and order
				 // tables.
				 Utility.l("e", "=== MainDbAdapter.create_MCom_DataBase(): e=" + e.getMessage()); 		 
			 } 

			// These calls sit outside the try, so they run whether or not the block above
			// succeeded. An exception they throw is not caught here and leaves this method.
			createClientHelper(db);
			createProductHelper(db);
			createVendorHelper(db);
			create_Client_DEMO_table(db);
			create_Product_DEMO_table(db);
			create_Vendor_DEMO_table(db);
			create_Order_table_DEMO(db);
			create_Order_table_CUSTOM(db);
			create_Current_Order_table(db);
		 }	
	}
}
