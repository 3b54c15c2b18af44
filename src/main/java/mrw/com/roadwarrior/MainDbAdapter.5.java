package mrw.com.roadwarrior;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class MainDbAdapter {
    /**
     * The order matters, because readers of these cursors address columns by index: 0 is _id and 3
     * is CH_CLIENT_IMG.
     */
    public static final String[] CL_HELPER_COL_NAMES = { "_id", "CH_CLIENT_ID", "CH_CLIENT_NAME", "CH_CLIENT_IMG" };
	private SQLiteDatabase mMainDb;
   public String[] getTaxNameArray(){
        // Some names appear twice (Tax, GST, IVA, IPI), so a name does not map to one position. A
        // new array is built on every call, so callers may change it.
        String[] taxNames = new String[]{  "Tax", "GST", "VAT", "IVA",
                "AAH", "ALV", "BTW", "CBL", "DDV", "DGhG", "DPH", "GST", "HST", "ICMS", "IGIC", "IPI",
                "ISS", "IPI", "IVA", "MOMS", "MWSt", "PTU", "PVM", "PVN", "Tax",
                "TPS", "TVA", "TVH", "TVSH", "TWA", "USt", "VSK", "VASK"
        };
        return taxNames;
    }
    public void setTaxName(String taxName){
 	    // A null name is replaced by "Tax" before the write, so a null value is never stored here.
 	    if( taxName != null){
 	    	Utility.l("i", "=== MainDbAdapter.settaxName(): taxName="+taxName);
 	    }else{
 	    	taxName = "Tax";
 	    }
		ContentValues args = new ContentValues();
		args.put("value", taxName);
		// The attribute key is a fixed literal, so the update touches at most the TAX_NAME rows. A
		// zero count means the row does not exist yet.
		int i = mMainDb.update("MASTER", args, "attribute= 'TAX_NAME'", null);
		if( i == 0 ) {
			String now = Utility.myTimestamp();
			final String MASTER_DATABASE_INIT_TAX_NAME = " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('TAX_NAME', 'Tax', ' ', " + now + " );";
			mMainDb.execSQL(MASTER_DATABASE_INIT_TAX_NAME);
		}
    }
    public String getTaxName(){
 	    String taxName = "Tax";
	    // A null cursor returns "Tax" without writing anything. With no row, a default row is
	    // inserted so later reads find it.
	    Cursor c = fetchCustomAttr("TAX_NAME");
		if( c == null ){
			Utility.l("e", "=== MainDbAdapter.getTaxName(): === ERROR === c is NULL on : Use Tax as default");
		}else{
			if( c.getCount() > 0 ){
				// Index 2 is the stored value and depends on the column order fetchCustomAttr
				// returns. The value is trimmed, so surrounding spaces never reach callers.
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
		String[] docTemplates = new String[]{  "Sale English", "Sale Espa\u00f1ol", "Service English", "Service Espa\u00f1ol" };
				return docTemplates;
	}
	public void setDocTemplate(String docTemplate){
		// A null template falls back to "Sale English", the first entry of getDocTemplateArray.
		if( docTemplate == null){
			docTemplate = "Sale English";
		}
		ContentValues args = new ContentValues();
		args.put("value", docTemplate);
		int i = mMainDb.update("MASTER", args, "attribute= 'DOC_TEMPLATE'", null);
		if( i == 0 ) {
			String now = Utility.myTimestamp();
			final String MASTER_DATABASE_INIT_DOC_TEMPLATE = " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOC_TEMPLATE', 'Sale English', ' ', " + now + " );";
			mMainDb.execSQL(MASTER_DATABASE_INIT_DOC_TEMPLATE);
		}
    }
	public String getDocTemplate(){
		String docTemplate = "Sale English";
		// Follows the same rules as getTaxName: a null cursor returns the default, a missing row
		// is created with "Sale English", and a stored value is trimmed.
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
	/**
	 * Mixes symbols with currency codes. A new array is built on every call, so callers may change
	 * it.
	 */
	public String[] getCurrencySymbolArray(){
        String[] taxNames = new String[]{  "$", "\u20AC", "\u00A3", "\u00A5", "\u0192", "kr", "USD", "CAD",
                "ILS", "INR", "KPW", "KYD", "NT$", "PHP", "R", "Rp", "ZAR"
        };
        return taxNames;
    }
   public String[] getDocumentTypeArray(){
       String[] docStatus = new String[]{  "Estimate", "Invoice", "Order", "Purchase Order", "Proposal", "Quote", "Receipt", "Return", "Tax Invoice"
        };
        return docStatus;
    }
    /**
     * A null type becomes "Invoice". The update, with an insert when no row exists, keeps a single
     * DOCUMENT_TYPE row once it exists.
     */
    public void setDocumentType(String docType){
 	    if( docType != null){
 	    	Utility.l("i", "=== MainDbAdapter.setDocumentType(): docType="+docType);
 	    }else{
 	    	docType = "Invoice";
 	    }
		ContentValues args = new ContentValues();
		args.put("value", docType);
		int i = mMainDb.update("MASTER", args, "attribute= 'DOCUMENT_TYPE'", null);
		if( i == 0 ) {
			String now = Utility.myTimestamp();
			final String MASTER_DATABASE_INIT_DOC_TYPE = " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOCUMENT_TYPE', 'Invoice', ' ', " + now + " );";
			mMainDb.execSQL(MASTER_DATABASE_INIT_DOC_TYPE);
		}
    }
    public String getDocumentType(){
 	    String docType = "Invoice";
	    // A null cursor returns "Invoice" without writing. A missing row is inserted, and a stored
	    // null is reported and replaced by "Invoice".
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
	    String docStatus = "Closed";
 	    // Returns "Closed" when the cursor is null or the stored value is null. A stored value is
 	    // trimmed before it is returned.
 	    Cursor c = fetchCustomAttr("DOCUMENT_STATUS");
		if( c == null ){
			Utility.l("e", "=== MainDbAdapter.getDocumentStatus(): === ERROR === c is NULL on : Use Close as default");
		}else{
			if( c.getCount() > 0 ){
				docStatus = c.getString(2);
				if( docStatus == null){
					Utility.l("e", "=== MainDbAdapter.getDocumentStatus(): === ERROR === invalid docType==null; Use Invoice as default");
					docStatus = "Closed";
				}else{
					docStatus = docStatus.trim();
				}
			}else{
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
     * A null status becomes "Closed" before the update.
     */
    public void setDocumentStatus(String docStatus){
  	    if( docStatus != null){
 	    	Utility.l("i", "=== MainDbAdapter.setDocumentStatus(): docType="+docStatus);
 	    }else{
 	    	docStatus = "Closed";
 	    }
		ContentValues args = new ContentValues();
		args.put("value", docStatus);
		int i = mMainDb.update("MASTER", args, "attribute= 'DOCUMENT_STATUS'", null);
		if( i == 0 ) {
			String now = Utility.myTimestamp();
			final String MASTER_DATABASE_INIT_DOC_STATUS = " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOCUMENT_STATUS', 'Close', ' ', " + now + " );";
			mMainDb.execSQL(MASTER_DATABASE_INIT_DOC_STATUS);
		}
    }
    public String[] getDocumentStatusArray(){
    	String[] docStatus = new String[]{  "Open", "Close", "Pending", "Cancel" 
    	};
        return docStatus;
    }
	public String getStringFromMaster(String fldName){
		// Returns "" for a null name or a null cursor, and returns whatever fldValue held if an
		// exception is caught, so callers cannot tell "missing" from "empty".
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
						// A missing attribute is created with the value " " (a space before the
						// empty fldValue), while this call still returns the empty string.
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
		try{
			ContentValues args = new ContentValues();
			args.put("value", fldValue);
			// String.valueOf turns a null fldName into the text "null", so a null name reads and
			// writes a row whose attribute is literally "null" instead of failing.
			int i = mMainDb.update("MASTER", args, "attribute= ?", new String[]{ String.valueOf(fldName) });
			if( i == 0 ) {
				String now = Utility.myTimestamp();
				final String MASTER_DATABASE_INIT_FLD =  " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES (?, ?, ' ', " + now + " );";
				Utility.l("i", " === MainDbAdapter.setStringToMaster():  MASTER_DATABASE_INIT_FLD=\n" + MASTER_DATABASE_INIT_FLD);
				// The inserted value gets a leading space, and a null fldValue becomes " null";
				// only the update path stores fldValue unchanged.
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
		// Each table is dropped, recreated and refilled in order. There is no transaction, so an
		// SQLException stops the remaining steps and leaves the earlier tables already rebuilt.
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
			
            String saleOrService = "Am Sweet Treats";
        	// Writes a MASTER row keyed by this text with an empty value and an empty changedate.
        	// The call is not guarded by a prior check, so it runs again on every refresh.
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
		// Replaces the image link for an id and name pair: matching rows are deleted first, then
		// one row is inserted. A failed delete is only logged, and the insert is still tried.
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
		// The cursor is closed before the insert, whether or not rows were found.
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

    /**
     * Inserts without checking for an existing row; createClientHelper deletes matching rows first
     * when a single entry is needed.
     */
    public long insertIntoClientHelper(String client_id, String clientName, String imgLink) {
    	// Stays -1 if an exception is caught; SQLiteDatabase.insert also returns -1 on its own
    	// failure, so callers should check for -1.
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
    	boolean resultOK = false;
        ContentValues args = new ContentValues();
        args.put("CH_CLIENT_ID", id);
        args.put("CH_CLIENT_NAME", name);
        args.put("CH_CLIENT_IMG", imgPath);
        try {
        	// The row is matched on _id using the same id that is also written into CH_CLIENT_ID.
        	// The result is true only if at least one row changed.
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
	        Cursor x = null;
	        try{
		        x = mMainDb.query(true, "CLIENT_HELPER", CL_HELPER_COL_NAMES, 
	    				"CH_CLIENT_NAME= ?", new String[]{ String.valueOf(name) },
	    				null, null, null, null );
		        // Moved to the first row so callers can read columns at once; check getCount()
		        // first, because an empty result has no current row.
		        if (x != null) {
		            x.moveToFirst();
		        }
	        } catch(SQLException sqle){
	        	Utility.l("e", "=== MainDbAdapter.fetchClientHelperByName(): "
	        			+ "name="+name+"\n sqle="+sqle);
	        } 
	        // Null is returned only when the query threw an SQLException; other exceptions reach
	        // the caller.
	        return x;
	}
	 
	/**
	 * The query is DISTINCT and filters on both client id and name. Both values pass through
	 * String.valueOf, so null becomes "null".
	 */
	public Cursor fetchClientHelperByIdName(String id, String name) {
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
}
