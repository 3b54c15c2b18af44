package mrw.com.roadwarrior;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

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
public class MainDbAdapter  {

    // CUSTOM attributes SAVE to DB with "CUST_" prefix / template


    public String[] CUST_Client_Column_Names;

    public String[] CUST_Product_Column_Names;

    private int mCUST_Client_Column_Number  = 0;

    private int mCUST_Product_Column_Number = 0;

    private SQLiteDatabase mMainDb;

    /**
     * Rebuilds CUST_Client_Column_Names from the CUST_CLIENT_COLUMN rows of MASTER. "value" holds
     * the column name and "description" holds its slot number. Each row is read and then the
     * cursor is moved on, so the cursor must start at the first row.
     */
    public void get_colum_names_Client_CUST() {
        Cursor customCursor = fetchCustomAttr( "CUST_CLIENT_COLUMN" );

        if ( customCursor != null && customCursor.getCount() > 0 ) {
            // init table for custom columns
            int tableColNbr = customCursor.getCount();

            // The array length equals the row count. Rows _id/0, NAME/1, PHONE/2 give {_id, NAME,
            // PHONE}.
            CUST_Client_Column_Names =  new String[ tableColNbr ];

            int valueColIndex       = customCursor.getColumnIndexOrThrow( "value" )       ;
            int descriptionColIndex = customCursor.getColumnIndexOrThrow( "description" ) ;
            for (int i = 1; i <=  tableColNbr  ; i++ ) { // 1, 2, ...
                String colName = customCursor.getString( valueColIndex );         // column name
                int indx       = customCursor.getInt(    descriptionColIndex );   // column number
                // A slot outside 0..count-1 is logged and its slot stays null. With duplicate
                // numbers the later row overwrites the earlier one and another slot stays null.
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
            // null, not an empty array, means no custom client columns.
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

        boolean isOK = true;

        // Names are loaded lazily, only when missing or empty.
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
        // Both sides must be non-empty and of equal length. For example, 3 columns with 3 values
        // passes, while 3 columns with 2 values or no columns fails.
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
        ContentValues args = new ContentValues();
        // column names are loaded by the consistency check
        boolean consistent = check_consistency_Client_CUST(columnValue);
        if ( consistent) {
            mCUST_Client_Column_Number = CUST_Client_Column_Names.length;
            for ( int i = 0; i < mCUST_Client_Column_Number  ; i++ ) {
                // Names go through Utility.masageColName before insert, and values are matched to
                // columns by position.
                String wrkColName = Utility.masageColName( CUST_Client_Column_Names[i]);
                args.put( wrkColName, columnValue[i] );
                Utility.l("i", "=== MainDbAdapter.createClient_CUST():"
                        + " args.put " + wrkColName + "=" + columnValue[i] + ";" );
            }
            try {
                // SQLiteDatabase.insert also reports its own failures as -1, so every failure path
                // returns -1.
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
            // Slot 0 is always written, even when its value is null.
            args.put(  CUST_Client_Column_Names[0], columnValue[0] );
            int updatableColumns = 1;
            // for QuickBooks DB the columns 1 to 3 are left unchanged
            if ( currDBType.equals("QuickBooks DB") ) {
                 // For "QuickBooks DB", slots 1 to 3 are not written. With 6 columns, only slots
                 // 0, 4 and 5 are put. currDBType must be non-null.
                 updatableColumns = 4;
            }
            for ( int i = updatableColumns; i < mCUST_Client_Column_Number  ; i++ ) {
                // A null value leaves that column's stored value unchanged.
                if ( columnValue[i] != null ) {
                    args.put( CUST_Client_Column_Names[i], columnValue[i] );
                }
            }
            try {
               // True only when at least one row with this _id changed.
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
            // The row is matched on the first custom column name, so the client column names must
            // already be loaded.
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
        Cursor x = null;
        try {
            // The result is ordered by the _NAME column. The caller owns the returned cursor and
            // must close it.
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
        Cursor x = null;
        try {
            // null is returned on SQLException. Otherwise the cursor is at its first row, or past
            // the end when no row matches.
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
        Cursor customCursor = fetchCustomAttr( "CUST_CLIENT_COLUMN" );
        // Existence is judged from the MASTER column-name rows, not from the CUST_CLIENT table
        // itself.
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
        // The names are reread from MASTER on every call.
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
        // The DB type is read on every update, so a change takes effect on the next call.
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
        return deleteProduct_CUST( rowId );
    }
    
    /**
     * Return a Cursor over the list of all Products in the database
     *
     * @return Cursor over all products
     *
     */
    public Cursor fetchAllProduct() {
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
    	// Only Y or N, in either case, are stored, and they are kept in the case given.
    	if  (   uniqueNameOption.equalsIgnoreCase("Y") == false
    	    &&  uniqueNameOption.equalsIgnoreCase("N") == false ) return;
        try {
            ContentValues args = new ContentValues();
            args.put( "value", uniqueNameOption);
            // Update first, then insert when no row matched, so repeated calls keep a single
            // PRODUCT_CUSTOM_UNIQUE_NAME row.
            long rowNbr = mMainDb.update( "MASTER", args,
                                   "attribute" + "= 'PRODUCT_CUSTOM_UNIQUE_NAME'", null );
            // if row was not updated
            if ( rowNbr == 0 ) {
                 String now = Utility.myTimestamp();
                 // args still holds "value" from the update and now gets the full row for the
                 // insert.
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
    	// The default is "N", so a missing cursor or row yields false.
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
                // The stored value is trimmed and uppercased, so " y " also counts as on.
                if ( uniqueNameOption != null ) { // in case "null" passed
                      uniqueNameOption = uniqueNameOption.trim().toUpperCase();
                }
            } else {
                String now = Utility.myTimestamp();
                Utility.l("i", " === MainDbAdapter.getUniqueNameOptionForProduct():"
                    + " need to add to DB: ATTR_PRODUCT_DEMO_UNIQUE_NAME="
                    + uniqueNameOption  + now +" );");
                // When no row is found, the default is written and false is returned.
                mMainDb.execSQL( " INSERT INTO MASTER "
                    + " ( attribute, value, description, changedate ) "
                    + " VALUES ('PRODUCT_DEMO_UNIQUE_NAME', '"+  uniqueNameOption +"', ' ', " + now + " );");
            }

            c.close(); // close the cursor
        } catch ( SQLException sqle ) {
            Utility.l( "e", " === MainDbAdapter.getUniqueNameOptionForProduct():" + " sqle=" + sqle );
        }
        return (  uniqueNameOption != null &&  uniqueNameOption.equalsIgnoreCase( "Y" ) );
    }


    public long getProdIdByBarcode(String scanned_barcode) {
    	long prodId = -1;
    	// Returns -1 for a null or blank barcode and when no helper row is found.
    	if ( scanned_barcode== null || scanned_barcode.trim().equals("") ) {
    		prodId = -1;
    	} else {
            // Column 1 of the helper row is read as the product id. The cursor comes back already
            // at its first row.
            Cursor cProdHelper =  getProductByBarcode(scanned_barcode);
            if ( cProdHelper == null ) {
           	     Utility.l("i", "=== MainDbAdapter.getProdIdByBarcode():"
           	    		       + " 1. No Products with barcode="+ scanned_barcode +" found."  );
            } else {
           	     // cursor is already positioned at the first row
           	     prodId = cProdHelper.getLong(1);
            }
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
        Cursor cProdHelper = null;
        // A null or blank barcode returns null without a query.
        if ( barcode != null && ! barcode.trim().equals("") ) {
    	    cProdHelper = fetchProductHelperByBarcode(barcode );
            if ( cProdHelper == null ) {
           	    Utility.l("i", "=== MainDbAdapter.getProductByBarcode():"
           	    		       + " 1. No Products with barcode="+ barcode +", at ProductHelper table."  );
           	} else {
           	    // we need to move to first (and can be only one) row at cProdHelper
           	    cProdHelper.moveToFirst();
           	    int nbrOfProd = cProdHelper.getCount();
           	    // More than one row is logged row by row, with columns 0 to 3, and the first row
           	    // is still used.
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
           	    // The listing loop moves the cursor, so it is reset here. A non-null result is
           	    // always at its first row.
           	    cProdHelper.moveToFirst();
           	} // end (  cProdHelper == null )
        }  // end empty barcode
        return cProdHelper;
    } // end getProductByBarcode

    public void deleteProductByBarcode(String barcode) {
    	try {
    	    // A blank barcode deletes nothing. The barcode is bound as an argument, so the match
    	    // is exact.
    	    if ( barcode != null && ! barcode.trim().equals("") ) {
                // Errors are only logged, and the caller gets no result either way.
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
       String  imgPath = null;
       // Returns null when either argument is null or no helper row matches.
       if ( prodId == null || product == null ) {
    	   imgPath = null;
       } else {
           Cursor cursImgForProduct = fetchProductHelperByIdName(prodId, product);
           if (cursImgForProduct != null) {
        	   if ( cursImgForProduct.getCount()> 0) {
        	       // Column 3 of the helper row is read as the image path, from the row the cursor
        	       // is already on.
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
    	// -1 means no description column.
    	int descrCol = -1;
    	// Columns names are read via get_colum_names_Product_CUST() method
    	String[] colNames = getProductColumnName();
    	if (colNames == null || colNames.length == 0) {
    		return descrCol;
        } 
    	int nbrOfCol=colNames.length;
		for (int i = 0; i < nbrOfCol; i++) {
		   String colName = colNames[i];
	       if ( colName == null ) continue; // cycle
	       colName = Utility.masageColName( colName );
	       // A DESCRIPTION match always replaces an earlier pick, so the last DESCRIPTION column
	       // wins.
	       if ( colName.contains("DESCRIPTION")) {
	    	   descrCol = i;
	       } else {
	    	   // Otherwise the first column containing DESCR or DESC wins, whichever comes first.
	    	   // For example {_id, DESC, DESCR} gives 1, and {_id, DESC, DESCRIPTION} gives 2.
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
    	String prodDescr = "";
    	// pDescrCol is a column index into the product cursor, as returned by
    	// getProdDescrColNumber(). A negative value skips the query.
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
	    			    // The result is "" when there is no cursor or no row, or when an exception
	    			    // is thrown.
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
        // The old table is dropped first so the new column set fully replaces it.
        deleteCustomTable("CUST_PRODUCT");
        // Old column-name rows are removed so they do not mix with the new ones when
        // get_colum_names_Product_CUST() rebuilds the array from MASTER.
        String sql1 = "DELETE FROM '" + "MASTER" + "' WHERE "
            + "attribute"  +" = '" + "CUST_PRODUCT_COLUMN" +"' ;";
        Utility.l( "i", "=== MainDbAdapter.create_CUST_Product_Table():"
            + " sql1=\n "  + sql1 +"; ");
        try {
            // A failed delete is only logged and creation continues.
            mMainDb.execSQL(sql1);
        } catch (SQLException sqle) {
            Utility.l( "i", "=== MainDbAdapter.create_CUST_Product_Table():"
                  + " Cound not delete old column name / column number "
                  + "\nsqle=" + sqle );
          // here this is just an info message
        }
        // 1. create table for columnName Table
        int  countQNTY                      = 0;
        // _id is always the first column, so any "_id" in the input is skipped, ignoring case.
        String CUST_Product_partOfCreateSql = " ( _id integer primary key autoincrement, ";
        mCUST_Product_Column_Number         = columnName.length;
        // columnName must hold at least one entry. All but the last entry end with "text, " and
        // the last one closes the statement with "text );".
        int colNbr                          = mCUST_Product_Column_Number - 1;
        for ( int i = 0; i < colNbr  ; i++ ) {
            if   ( columnName[i] != null &&  columnName[i].equalsIgnoreCase("_id") ) {
                   continue;
            } // ignoring possible user duplicate of _id
            // Only the first QNTY keeps its name. A later QNTY is renamed QNTY_2 in the caller's
            // own array.
            if   ( columnName[i] != null &&  columnName[i].equalsIgnoreCase("QNTY") ){
                  if (countQNTY == 0) {
                      countQNTY = 1;
                  } else {
                      columnName[i] = columnName[i] + "_2";
                  }
            }
            // With masaged names, {QNTY, DESCR, PRICE} gives "CREATE TABLE CUST_PRODUCT ( _id
            // integer primary key autoincrement, QNTY text, DESCR text, PRICE text ); ".
            String wrkName = Utility.masageColName( columnName[i] );
            CUST_Product_partOfCreateSql = CUST_Product_partOfCreateSql + wrkName +" text, ";
        }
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
            // _id is recorded with slot number 0 so it lands in slot 0 on reload.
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
                // Names are numbered i + 1 in input order, after _id at 0. For example {QNTY,
                // DESCR, PRICE} stores 1, 2, 3 and reads back as a 4-slot array with _id in slot
                // 0.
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
            // If a MASTER insert fails here, CUST_PRODUCT already exists and the rows inserted so
            // far stay.
            Utility.l( "e", "=== MainDbAdapter.create_CUST_Product_Table():"
                    + " Error at creating column names for CUST_PRODUCT at MASTER table."
                    + "\n sql3=" + sql3 + "\n sqle=" + sqle );
            return false;
        }
        // 3. update CUST_Product_Column_Names
        CUST_Product_Column_Names = columnName;
        // On success CUST_Product_Column_Names holds the caller's array itself, with unmasaged
        // names. Later changes by the caller show through until the names are reloaded from
        // MASTER.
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

        Cursor customCursor = fetchCustomAttr( "CUST_PRODUCT_COLUMN" );

        if ( customCursor != null && customCursor.getCount() > 0 ) {
            //  init table for custom columns
            int tableColNbr  = customCursor.getCount();

            // Works the same way as the client version: rows _id/0, QNTY/1, DESCR/2 give {_id,
            // QNTY, DESCR}.
            CUST_Product_Column_Names =  new String[ tableColNbr ];

            int valueColIndex    = customCursor.getColumnIndexOrThrow( "value" )         ;
            int descriptionColIndex = customCursor.getColumnIndexOrThrow( "description" );
            for (int i = 1; i <=  tableColNbr  ; i++ ) { // 1, 2, ...
                String colName = customCursor.getString( valueColIndex );       // "VALUE" - column name
                int indx       = customCursor.getInt(    descriptionColIndex ); // "DESCRIPTION" f.e.: 1, 2, ...
                // A slot number outside 0..count-1 is logged and skipped, so that slot stays null.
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
           // null means no CUST_PRODUCT column rows in MASTER, and getProdDescrColNumber() then
           // returns -1.
           CUST_Product_Column_Names = null;
        }

        if ( customCursor != null ) {
            // stop managing Cursor:
            customCursor.close();
        }
    }


}
