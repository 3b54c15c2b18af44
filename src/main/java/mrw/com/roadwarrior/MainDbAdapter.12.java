package mrw.com.roadwarrior;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MainDbAdapter {

	/**
	 * Each method issues a plain CREATE TABLE with no IF NOT EXISTS, so running it again when the
	 * table already exists raises SQLException.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		/**
		 * The executed SQL is the quoted table name followed by the shared client column list. A
		 * failure is only logged, so the caller carries on without the table.
		 */
		public void create_Client_DEMO_table(SQLiteDatabase db) {
			final String DEMO_CLIENT_TABLE_CREATE_SQL = "CREATE TABLE  'DEMO_CLIENT' "
					+ DBMComFormatFileProcess.MCOM_CLIENT_PART_OF_SQL; 
			Utility.l("i", "=== MainDbAdapter.create_Client_DEMO_table(): DEMO_CLIENT_TABLE_CREATE_SQL=" + DEMO_CLIENT_TABLE_CREATE_SQL);
			// This second log only adds line breaks and a closing semicolon for reading. The
			// statement executed is the one built above.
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
		 * This follows the client table's pattern, with the product column list.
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
		
		/**
		 * Prices and amounts are stored as text, so sorting or comparing them works on strings,
		 * where '10' comes before '9' unless cast.
		 */
		public void create_Current_Order_table(SQLiteDatabase db) {	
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
			// This has the same columns as CURRENT_ORDER plus the integer ORD_NBR_FIELD_NAME.
			// CUSTOM_ORDER below repeats this layout exactly, so a column change belongs in both.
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

			// ID and name are not null, so an insert missing either fails with a constraint error.
			// The image may be null.
			final String CREATE_CLIENT_HELPER_TABLE_SQL = "create table CLIENT_HELPER ( _id  integer primary key autoincrement, "
					+ "CH_CLIENT_ID text not null, "
					+ "CH_CLIENT_NAME text not null, "
					+ "CH_CLIENT_IMG text   );";

			// Unlike the methods above, this has no catch, so an SQLException (for example, on an
			// existing table) propagates to the caller.
			db.execSQL(CREATE_CLIENT_HELPER_TABLE_SQL);
		}

		// Creates the local helper table for products
		public void createProductHelper(SQLiteDatabase db) {
			final String CREATE_PROD_HELPER_TABLE_SQL = "create table PRODUCT_HELPER ( _id  integer primary key autoincrement, "
					+ "CH_PRODUCT_ID text not null, "
					+ "CH_PRODUCT_NAME text not null, "
					+ "CH_PRODUCT_IMG text,  "
					+ "CH_PRODUCT_BARCODE text   );";

			db.execSQL(CREATE_PROD_HELPER_TABLE_SQL);
		}

		// Creates the local helper table for vendors
		public void createVendorHelper(SQLiteDatabase db) {
			final String CREATE_VENDOR_HELPER_TABLE_SQL = "create table VENDOR_HELPER ( _id  integer primary key autoincrement, "
					+ "VN_VENDOR_ID text not null, "
					+ "VN_VENDOR_NAME text not null, "
					+ "VN_VENDOR_IMG text   );";

			db.execSQL(CREATE_VENDOR_HELPER_TABLE_SQL);
		}
	} // DatabaseHelper
}
