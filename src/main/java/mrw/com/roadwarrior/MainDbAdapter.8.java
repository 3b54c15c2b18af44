package mrw.com.roadwarrior;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class MainDbAdapter {

	//  ======================================== CUSTOM CATALOG TABLES ==========
	//  ------------------------------CUST_PRODUCT table methods ==========

	public String[]  CUST_Product_Column_Names;
	/**
	 * Cached length of CUST_Product_Column_Names, refreshed before each use.
	 */
	private int      mCUST_Product_Column_Number = 0;
	/**
	 * Null until loaded from MASTER or set by create_CUST_Vendor_Table().
	 */
	public String[]  CUST_Vendor_Column_Names;
	private int      mCUST_Vendor_Column_Number = 0;
	private SQLiteDatabase mMainDb;
	
	/**
	 * Returns true only when the known column count and the value count are both non-zero and
	 * equal. A null columnValue counts as zero values.
	 */
	public boolean check_consistency_Product_CUST(String[] columnValue) {
		int tableColNbr = 0;
		int valuesColNbr= 0;
		if (CUST_Product_Column_Names == null)
			get_colum_names_Product_CUST();
		else 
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
	 * same order.
	 */
	public String[] getRealProductColumnNames() {
		// Masage the stored column names into the real DB column names
		mCUST_Product_Column_Number = CUST_Product_Column_Names.length;
		String[] colNames = new String[mCUST_Product_Column_Number];
		for (int i = 0; i < mCUST_Product_Column_Number; i++) {
			colNames[i] = Utility.masageColName(CUST_Product_Column_Names[i]);
		}
		return colNames;
	}
	public long createProduct_CUST(String[] columnValue) {
		long rowNbr = -1;
		String[] colNames = getRealProductColumnNames();
		if (colNames != null) {
			int colNbr = colNames.length;
			rowNbr = createProduct_CUST(colNames, columnValue, colNbr);
		}
		return rowNbr;
	}
	/**
	 * Values are matched to names by position up to colNbr. Returns the new row id, or -1 when the
	 * check fails or the insert throws.
	 */
	public long createProduct_CUST(String[] columnName, String[] columnValue,  int colNbr) {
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
			// Column 0 is always sent, then QuickBooks DB skips positions 1 to 3 and other types
			// start at 1. With 6 columns under QuickBooks DB, only positions 0, 4 and 5 are
			// written. A null value leaves that column unchanged.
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
	
	/**
	 * The first stored column name is used as the key column in the WHERE clause. Returns true
	 * only if at least one row was removed.
	 */
	public boolean deleteProduct_CUST(long rowId) {
		boolean rc;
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
	/**
	 * The cursor is already moved to its first row and must be closed by the caller. Returns null
	 * if the query threw.
	 */
	public Cursor fetchAllProduct_CUST() {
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
	/**
	 * The row id is concatenated into the WHERE clause. The cursor is positioned on the first row,
	 * or null is returned on SQLException.
	 */
	public Cursor fetchProduct_CUST(long rowId) throws SQLException {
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
	/**
	 * The column name is double-quoted so a masaged name is taken as an identifier. The value is
	 * bound with ?, and a null name binds the text "null".
	 */
	public Cursor fetchProduct_byName_CUST(String name) throws SQLException {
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
		get_colum_names_Vendor_CUST();
		return CUST_Vendor_Column_Names;
	}
	
	public long createVendor(String[] vendorListCol) {
		return createVendor_CUST(vendorListCol);
	}
	
	/**
	 * The current DB type is looked up on every call, because it decides which columns the update
	 * may write.
	 */
	public boolean updateVendor(long _id, String[] vendorListCol) {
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
				// Zero updated rows means the attribute is missing. args already holds value, so
				// the other fields are added and the same object is inserted.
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
	
	/**
	 * Returns true only for a stored value of Y, case-insensitive after trimming. A missing row, a
	 * null value or a SQLException gives false.
	 */
	public boolean getUniqueNameOptionForVendor() {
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
					mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('VENDOR_DEMO_UNIQUE_NAME', 'N', ' ', "+ now +" );");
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
		String now;
		String sql1 = "";
		String sql3 = "";
		// The old table and its MASTER column rows are removed first so CREATE TABLE does not hit
		// an existing table and no stale names remain. A failed MASTER delete is only logged.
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
			// _id is skipped here because the CREATE prefix already declares it as the
			// autoincrement primary key.
			if (columnName[i]== null || !columnName[i].equalsIgnoreCase("_id")) {
				wrkName = Utility.masageColName(columnName[i]);
				CUST_Vendor_partOfCreateSql += wrkName +" text, ";
			}
		}
		// The last column is added outside the loop so the statement closes with " text );" and no
		// trailing comma.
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
			// The _id row goes in with description '0', which get_colum_names_Vendor_CUST() reads
			// back as array index 0.
			sql3 = "INSERT INTO 'MASTER' ( attribute, value, description, changedate )  VALUES ('CUST_VENDOR_COLUMN', '" + idColName + "', '0', "+ now +" );";   
			Utility.l("i","=== MainDbAdapter.create_CUST_Vendor_Table(): for _id, sql3=\n"+ sql3 );
			mMainDb.execSQL(sql3);;
			// Each non-_id column is stored with description i+1 as its position. For input
			// {"NAME","PHONE"} MASTER gets _id at 0, NAME at 1 and PHONE at 2, so three rows fill
			// indices 0 to 2.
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
		// The field is only set after the table and every MASTER row were written, so a failure
		// keeps the previous names.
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

	/**
	 * Same rule as the product check: true only for a non-empty value array whose length matches
	 * the known vendor column count.
	 */
	public boolean check_consistency_Vendor_CUST(String[] columnValue) {
		int tableColNbr = 0;
		int valuesColNbr= 0;
		if (CUST_Vendor_Column_Names == null)
			get_colum_names_Vendor_CUST();
		else 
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
	/**
	 * Each stored name is masaged before use as a ContentValues key, and values are matched by
	 * position.
	 */
	public long createVendor_CUST(String[] columnValue) {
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
			// As in the product update, a null entry is left out so the stored value stays as it
			// is.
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
	
	/**
	 * Deletes by the first stored vendor column name. Returns false if no row matched or SQLite
	 * threw.
	 */
	public boolean deleteVendor_CUST(long rowId) {
		boolean rc;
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
	
	/**
	 * Rows are ordered by _NAME. The caller owns and must close the cursor.
	 */
	public Cursor fetchAllVendor_CUST() {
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
	
	/**
	 * The masaged NAME column is quoted and the name is passed as a bound argument. Returns null
	 * on SQLException.
	 */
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
}
