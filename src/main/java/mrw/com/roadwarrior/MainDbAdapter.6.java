package mrw.com.roadwarrior;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Every method here logs SQL errors and returns null, -1, 0 or false instead of throwing.
 */
public class MainDbAdapter {

    private SQLiteDatabase mMainDb;

	public static final String[] PR_HELPER_COL_NAMES 
	 = new String[] { "_id", "CH_PRODUCT_ID", "CH_PRODUCT_NAME", "CH_PRODUCT_IMG", "CH_PRODUCT_BARCODE" };
		
	public static final String[] VN_HELPER_COL_NAMES 
	= new String[] { "_id", "VN_VENDOR_ID", "VN_VENDOR_NAME", "VN_VENDOR_IMG" };

	/**
	 * Replaces the PRODUCT_HELPER row for the (product_id, productName) pair by deleting and
	 * reinserting it. A null or whitespace-only imgLink or barcode keeps the stored value.
	 * Example: stored "a.png"/"123", called with "" and "456", gives a new row with "a.png"/"456".
	 */
	public void createProductHelper(String product_id, String productName, String imgLink, String barcode) {
		String currImg = null;
		String currBarcode = null;
		Cursor cursImgForProduct = fetchProductHelperByIdName(product_id, productName);
		
		// The values come from the first matching row, and the delete removes every row with this
		// pair.
		if (cursImgForProduct != null && cursImgForProduct.getCount() > 0)	{ 	
			// need to delete current record before inserting new one:
			try {
				// Old values are read before the delete so they can be carried into the new row.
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
				// A failure here is only logged, and the insert below still runs.
				Utility.l("e", "=== MainDbAdapter.createProductHelper(): delete \n product_id=" + product_id
							+ ", productName=" + productName +", imgLink=" + imgLink + ", barcode=" + barcode
							+ "\n e=" + e);
			}
		} else {			
			if (imgLink != null && imgLink.trim().length() > 0) {
				currImg = imgLink;
			}
		
			if (barcode != null && barcode.trim().length() > 0) {
				currBarcode = barcode;
			}
		}
		// The cursor is null when the lookup threw, and it is closed before the insert either way.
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
	
	/**
	 * Inserts without checking for an existing pair. Returns the new row id, or -1 when the insert
	 * fails or throws.
	 */
	public long insertIntoProductHelper(String product_id, String productName, String imgLink, String barcode) {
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
	
	
	/**
	 * Matches the row by _id using id and also writes id into CH_PRODUCT_ID. The barcode is left
	 * unchanged. Returns true only if a row changed.
	 */
	public boolean updateProductHelper(String id, String name, String imgPath) {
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

	/**
	 * A null or blank name deletes nothing and returns 0. id is compared as its decimal text.
	 */
	public int deleteProductHelper(int id, String name) {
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

	/**
	 * Like the other fetch methods, this returns a cursor moved to its first row, or null if the
	 * query threw. The caller closes it. A null name becomes the text "null" through
	 * String.valueOf and matches only that literal.
	 */
	public Cursor fetchProductHelperByName(String name) {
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
	
	/**
	 * A null or blank barcode returns null without querying, the same result as a failed query.
	 */
	public Cursor fetchProductHelperByBarcode(String barcode) {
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
	
	
	/**
	 * Same replace-by-pair as createProductHelper, but imgLink is always written as given, even
	 * when blank.
	 */
	public void createVendorHelper(String vendor_id, String vendorName, String imgLink) {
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
	
	/**
	 * Returns true only when a lookup ran and found no rows. A null or unknown table name (matched
	 * ignoring case) or a null cursor gives false.
	 */
	public boolean checkForUniqueName(String table, String name) {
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
	
	private int mCUST_Client_Column_Number = 0;
	
	public String[] CUST_Client_Column_Names;
	
	public String[] getClientColumnName() {;
		get_colum_names_Client_CUST();
		return CUST_Client_Column_Names;
	}

	public long createClient(String[] val) {
		return createClient_CUST(val);
	}

	public boolean updateClient(long id, String[] val) {
		String currDBType = getCurrentDbType_CURR_QB();
		return updateClient_CUST(id, val, currDBType);
	}

	public boolean deleteClient(long rowId) {
		return deleteClient_CUST(rowId);
	}

	public Cursor fetchAllClient() {
		return fetchAllClient_CUST();
	}

	public Cursor fetchClient(long rowId) {
		return fetchClient_CUST(rowId);
	}

	public Cursor fetchClient_byName(String name) {
		return fetchClient_byName_CUST(name);
	}

	/**
	 * Only "Y" or "N", in any case, is stored, and other input is ignored. It updates the existing
	 * row first and inserts one when no row changed; args already holds value, so the insert adds
	 * the remaining fields.
	 */
	public void setUniqueNameOptionForClient(String opt) {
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
	
	/**
	 * Falls back to "N" when the cursor is null, no row exists, or SQL fails. The stored value is
	 * trimmed and uppercased, so " y " counts as Y.
	 */
	public boolean getUniqueNameOptionForClient() {
		// Return:  N==do NOT check
		//          Y==do check
		String uniqueNameOption = "N";
		
		try {
			Cursor c = fetchCustomAttr("CLIENT_CUSTOM_UNIQUE_NAME");
			if (c == null) {
				Utility.l("e", "=== MainDbAdapter.getUniqueNameOptionForClient():"
     	 			  + " === ERROR === Use Default DEFALT_UNIQUE_NAME_VALUE=N as default");
				uniqueNameOption = "N";	
			} else {
				// With no row found, a MASTER row is added and "N" is returned.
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
							 		   +  " VALUES ('CLIENT_DEMO_UNIQUE_NAME', 'N', ' ', " + now + " );");
				}
			
				c.close();
			}
		} catch (SQLException sqle) {
		 	   Utility.l("e", "=== MainDbAdapter.getUniqueNameOptionForClient(): sqle=" + sqle);	 
		}
		Utility.l("i", "=== MainDbAdapter.getUniqueNameOptionForClient(): uniqueNameOption=" + uniqueNameOption );
		return (uniqueNameOption != null && uniqueNameOption.equalsIgnoreCase("Y") ? true : false);
	}

	/**
	 * Rebuilds CUST_CLIENT from columnName: clears the old table and its CUST_CLIENT_COLUMN rows
	 * in MASTER, creates the table, then records each column and its position in MASTER. It
	 * returns false if the create or a MASTER insert fails, and CUST_Client_Column_Names is set
	 * only when every step succeeds. columnName must hold at least one element, since the last one
	 * is read directly.
	 */
	public boolean create_CUST_Client_Table(String[] columnName) {
		deleteCustomTable("CUST_CLIENT");
		String sql1 = "DELETE FROM 'MASTER'" 
					+ " WHERE attribute = 'CUST_CLIENT_COLUMN' ;";

		Utility.l("i", "=== MainDbAdapter.create_CUST_Client_Table(): sql1=\n " + sql1 + "; ");		
		// A failure to clear the old column rows is only logged, and the rebuild goes on.
		try {
			mMainDb.execSQL(sql1);
		} catch (SQLException sqle) {
		      Utility.l("i", "=== MainDbAdapter.create_CUST_Client_Table(): Cound not delete old column name / column number \n"
				      +"sqle=" + sqle);	 
		}
		String CUST_Client_partOfCreateSql = " ( _id integer primary key autoincrement, ";
		// This counts every input name, including any "_id" entry.
		mCUST_Client_Column_Number = columnName.length;
		String wrkName;
		int colNbr = mCUST_Client_Column_Number - 1;
		// The loop stops before the last name so the closing ")" can follow it without a trailing
		// comma. "_id" entries are skipped because _id is already declared above.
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
			String strVal = "_id";
			sql3 = "INSERT INTO 'MASTER'" 
			   +  " ( attribute, value, description, changedate ) " 
			   +  " VALUES ('CUST_CLIENT_COLUMN', '" + strVal + "', '0', " + now + " );" ; 
        	Utility.l("i", "=== MainDbAdapter.create_CUST_Client_Table(): for _id, sql3=\n" + sql3 );	 	 					
			mMainDb.execSQL(sql3);
        	// Positions are the input index plus one, stored with a trailing space, so ["Name",
        	// "_id", "Phone"] gives rows (_id, '0'), (Name, '1 '), (Phone, '3 '). Skipping an
        	// "_id" entry leaves a gap in the numbering.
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
		
		CUST_Client_Column_Names = columnName;
		return true;
	}


}
