package mrw.com.roadwarrior;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database adapter for the order tables.
 */
public class MainDbAdapter {

   private SQLiteDatabase mMainDb;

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
	 * Return the number of orders defined in the order table.
	 */
	public int getTotalOrders() {
		int totalOrders = 0;
		Cursor c;
		final String tableName = getOrderTableName();
		c = fetchAllOrderNbr(tableName);
		if (c != null && c.moveToFirst()) {
			totalOrders = c.getCount();
		}
		if (c != null) {
			c.close();
		}
		return totalOrders;
	}

	/**
	 * Fetch the distinct order numbers of the given table, newest first.
	 */
	public Cursor fetchAllOrderNbr(String tableName) {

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
			createCurrentOrderTable();
			x = null;
		}

		return x;
	}

   public Cursor fetchOrderByOrdNumber(String tablename, int ordNbrFieldName)
   		throws SQLException {
   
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


	/**
	 * Fetch the distinct order numbers matching the given search, newest first.
	 * 
	 * @param tableName
	 * @param searchSql SQL text appended after the table name
	 * @return the cursor, or null on error.
	 * @throws SQLException
	 */
	public Cursor fetchOrderWithFilterAndSort(String tableName, String searchSql)
			throws SQLException {

		Cursor x = null;
		try {
			String mySql = " SELECT  DISTINCT ORD_NBR_FIELD_NAME FROM "
							+ tableName + searchSql
							+ " ORDER BY ORD_NBR_FIELD_NAME DESC LIMIT 30;";
			Utility.l("i", " === MainDbAdapter.fetchOrderWithFilterAndSort(): "
								+ "mySql=" + mySql);
			x = mMainDb.rawQuery(mySql, null);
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
	 * Check to see if we have any order defined in the order table.
	 * @return <b>true</b> if yes, <b>false</b> otherwise.
	 */
	public boolean does_Order_CUST_exists() {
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
		String tableName;
		tableName = "CUSTOM_ORDER";
		
		return tableName;
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super (context, "mcom8", null, 2);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			create_MCom_DataBase(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {		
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
	}//Class DatabaseHelper

}// class MainDbAdapter
