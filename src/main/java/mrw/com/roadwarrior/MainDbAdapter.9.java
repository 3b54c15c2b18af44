package mrw.com.roadwarrior;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads and writes two tables. CURRENT_ORDER holds the order being entered, as rows of field name
 * and value plus PRODUCT rows. CUSTOM_ORDER holds the same columns plus an order number. Every
 * method uses mMainDb, which must be open before any call.
 */
public class MainDbAdapter {

    /**
     * Other methods read these columns by position: 0 is _id, 2 the field value and 4 the product
     * price. Reordering this array changes what getLong(0), getString(2) and getString(4) return.
     */
    public static final String[] CURR_ORD_COL_NAMES = new String[] {
    	    "_id", 
    	    "CURR_ORD_FIELD_NAME",
    	    "CURR_ORD_FIELD_VALUE",
    	    "CURR_ORD_PROD_NAME",
    	    "CURR_ORD_PROD_PRICE",
    	    "CURR_ORD_PROD_AMT",
    	    "CURR_ORD_PROD_TAXABLE"
    };  
    
    private SQLiteDatabase mMainDb;

 	private DatabaseHelper mMainDbHelper;
  
    /** 
     *  Drop and recreate Current Order table
     *  @param NONE
     *  @return nothing. 
     */ 	
 	public void createCurrentOrderTable() {
 		
 		try {
 			// A failed drop is only logged, and creating the table is still attempted.
 			mMainDb.execSQL("DROP TABLE IF EXISTS 'CURRENT_ORDER'");
 		} catch (SQLException sqle) {
 			Utility.l("e", "=== MainDbAdapter.createCurrentOrderTable(): sqle=" + sqle);
 		}
 		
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
      	
		long rowId;
		
		Cursor c = fetchCurrentOrderField(currOrdFieldName);
		
		// Null means the query threw; an insert is still attempted.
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
    			// On this path the value returned is the updated row count from updateCurrentOrder
    			// (1 or 0), not a row id as on the insert paths.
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
    	
		String currOrdFieldValue;
		Cursor c =  fetchCurrentOrderField(currOrdFieldName);

		if( c == null || c.getCount() == 0) {
			currOrdFieldValue = null;
			Utility.l("i", "=== OrderNewEdit.get_CurrentOrderField(): "
	                       + "currOrdFieldName=" + currOrdFieldName  + " not found at Current Order table.");
		}else{
			c.moveToFirst();
			// Column 2 is CURR_ORD_FIELD_VALUE.
			currOrdFieldValue = c.getString(2);
		}
		// The cursor is closed on both paths; the value has already been read out.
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
		try {
			
			x = mMainDb.query(true, "CURRENT_ORDER", CURR_ORD_COL_NAMES, 
					          "\"CURR_ORD_FIELD_NAME\" = ?", 
					          new String[] { String.valueOf(fieldName) }, 
					          null, null, null, null);
			if (x != null) {
				// The cursor is left on its first row so callers can read columns without moving
				// it. On an empty result moveToFirst returns false, so callers check getCount
				// first.
				x.moveToFirst();
			}//if
            
		} catch (SQLException sqle) {
			Utility.l("e", " === MainDbAdapter.fetchCurrentOrderField(): "
	                       + "fieldName=" + fieldName +  ",\n "
		                   + "sqle="      + sqle.getMessage());
            // Errors are logged and become a null cursor, so callers must handle null as well as
            // an empty cursor.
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
 		
 		int nbrOfRows = 0;
 		ContentValues args = new ContentValues();
 		
 		// A rowId of 0 or less, or a blank field name, is rejected and 0 is returned as the row
 		// count.
 		if ( rowId <= 0 || currOrdFieldName == null  || currOrdFieldName.trim().equals("")) {
 			Utility.l("e", "=== MainDbAdapter.updateCurrentOrder():"
 		                   + " illegal rowId=" + rowId              + ","
 		                   + " currOrdFieldName="      + currOrdFieldName      + ","
 		                   + " should be not empty and not null");
 			return nbrOfRows;
 		}
 		
        args.put("CURR_ORD_FIELD_NAME",        currOrdFieldName);
    	args.put("CURR_ORD_FIELD_VALUE",       currOrdFieldValue);
    	// Plain field rows keep the product columns as empty strings. Updating a PRODUCT row
    	// through this method therefore clears its product data.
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
    		// A failed update reports 0 rows, the same as a missing row.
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
		
		// Stays -1 when the field name is not "PRODUCT"; only PRODUCT rows are handled here.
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
		// A field value of "-1" switches the lookup to CURR_ORD_PROD_NAME, so rows are matched by
		// product name instead of by CURR_ORD_FIELD_VALUE.
		if ((currOrdFieldValue != null) && currOrdFieldValue.equals("-1")) {
		    c = fetchCurrentOrder_ProdByName(currName);
		} else {
			c = fetchCurrentOrderFieldValue(currOrdFieldName, currOrdFieldValue);
		}
		
		// A null cursor means the lookup threw and was logged. The row is then inserted, which can
		// add a second row for the same key.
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
				// Closed before inserting; the insert does not use the cursor.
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
    			// Column 4 is CURR_ORD_PROD_PRICE. A price of "Discount" marks a discount line,
    			// and a discount line can share its name or value with a priced line. So a row is
    			// reused only when both the new and the stored line are discounts, or both are
    			// not.
    			String dbPrice = c.getString(4);
    			if ( (currPrice != null) && (dbPrice != null)) {
    			    // A row with the same key but of the other kind is left untouched, so a
    			    // discount and the product it goes with stay as two separate rows.
    			    if ( (currPrice.equals("Discount") && dbPrice.equals("Discount"))  ||
    				     (!currPrice.equals("Discount") && !dbPrice.equals("Discount")) ) {
        			    rowId = prevRowId;
        			    c.close();
    			        // The found row's id is returned whether or not this update changes the
    			        // row; the boolean result is not checked.
    			        updateCurrentOrderProdField(rowId,
                                                currOrdFieldValue,
                                                currName,
                                                currPrice,
                                                currAmt,
                                                currTaxable);
    			    } else {
    			    	// current record is not match to discount/nosale
    			    	if ( c.moveToNext()  && 
    			    		 ( (currPrice.equals("Discount") && dbPrice.equals("Discount"))  ||
    			    		   (!currPrice.equals("Discount") && !dbPrice.equals("Discount")) )  ) {
    			    		
    			            rowId = prevRowId;
    			            c.close();
    			            updateCurrentOrderProdField(rowId,
                                                    currOrdFieldValue,
                                                    currName,
                                                    currPrice,
                                                    currAmt,
                                                    currTaxable);
    			    	} else {
        			        // No row of the same kind was found, so a separate row is added next
        			        // to the existing one.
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
			        // If either price is null the two kinds can't be compared, so a new row is
			        // inserted rather than overwriting the found one.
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
 	    
 		// The field name is fixed to "PRODUCT", so the blank-name part of the check below never
 		// fails and only rowId <= 0 is rejected.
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
    	 
    		// If no row is updated, for example because rowId no longer exists, the result is
    		// false.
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
    		// Passing "1" as the where clause deletes every row and still returns the number of
    		// rows deleted.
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
      	
		boolean retcode;
		
		try {
			// A discount row is deleted only when both the id and the stored price "Discount"
			// match. Any other price deletes by id alone.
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
			// A database error reports false, the same as when no row matched.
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
            // A failing query is taken to mean the table is missing. The table is recreated empty,
            // but this call still returns null; the next call sees an empty table.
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
			
			// Both the name and the value must match. String.valueOf makes a null value the text
			// "null".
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
			// Only PRODUCT rows are searched; that type is a literal in the SQL and only the name
			// is bound.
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

		int nbrOfProd = 0;
		Cursor c;
		
		try {
			c = mMainDb.query(true, "CURRENT_ORDER", CURR_ORD_COL_NAMES,
		                      "\"CURR_ORD_FIELD_NAME\" = 'PRODUCT'", 
                          null, 
                          null, null, null, null);
			if ( c != null ) {
				c.moveToFirst();
			    // Counts every PRODUCT row, so each discount line counts as a product too.
			    nbrOfProd = c.getCount();
			    c.close();
			}

		}
		catch (SQLException sqle) {
			Utility.l("e", " === MainDbAdapter.numberOfProductsInCurrentOrder(): sqle=" + sqle.getMessage());
		}
		// Stays 0 on a query error.
		return nbrOfProd;
	}	    
    
	
    /** 
     *  Drop and recreate Order table
     *  @param NONE
     *  @return nothing. 
     */ 	
 	public void createOrderTable() {
 		try {

 			// Dropping CUSTOM_ORDER removes every stored order, not just one.
 			mMainDb.execSQL("DROP TABLE IF EXISTS 'CUSTOM_ORDER'");
 			// The columns match CURR_ORD_COL_NAMES, with ORD_NBR_FIELD_NAME added at position 1 to
 			// hold the order number.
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
      	
		long rowId;
		String tableName = "CUSTOM_ORDER";
		
		// A null cursor is treated like no match, and the field is inserted.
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
    			// Unlike the current-order version, the value returned here is the found row id,
    			// and the update result is ignored.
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
    	
		String ordFieldValue;
		Cursor c =  fetchOrderField(tableName, orderNbr, ordFieldName);

		if( c == null || c.getCount() == 0) {
			ordFieldValue = null;
			Utility.l("i", "=== MainDbAdapter.get_OrderField(): "
	                       + "ordFieldName=" + ordFieldName  + " not found at Current Order table.");
		}else{
			c.moveToFirst();
			// Index 3 is read here rather than 2 as in get_CurrentOrderField. It depends on the
			// column order of the cursor from fetchOrderField.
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
		// "-1" again means match by product name, within this order number.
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

 		long rowId;
 		ContentValues args = new ContentValues();
 		
 		// A blank field name or a blank table name is rejected with -1 before anything is written.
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
 		
 		// The order number is stored as an integer and keeps rows of different orders apart in the
 		// shared table.
 		args.put("ORD_NBR_FIELD_NAME",              Integer.valueOf(orderNbr));
 		args.put("CURR_ORD_FIELD_NAME",             ordFieldName);
 		args.put("CURR_ORD_FIELD_VALUE",            ordFieldValue);
    	args.put("CURR_ORD_PROD_NAME",              "");
    	args.put("CURR_ORD_PROD_PRICE",             "");
    	args.put("CURR_ORD_PROD_AMT",               "");
    	args.put("CURR_ORD_PROD_TAXABLE",           "");
 		
    	// Preset so that a thrown SQLException returns -1.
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

}
