/*
 * Reads QuickBooks-style text exports from external storage into String tables. parseInputString
 * splits each input line into a row of the shared newTable buffer (1000 by 200) and sets colNbr to
 * that line's cell count. The import methods then copy the filled part into an array of the right
 * size, which they keep in the importedTable field and return. importData picks the reader by
 * format: comma or tab files go to importFileCSV, IIF customer files go to import_QBCustomer_IIF,
 * and xml goes to importFileXML. create_QBCustimer_Client_CUST hands the first row of a result to
 * MainDbAdapter.
 */
package mrw.com.roadwarrior;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.util.Arrays;

class DBQuickBooksFileProcess {
	
	private static final String TAB_SEPARATOR = "\t";
	private static final String COMMA_SEPARATOR = ",";
	
	String [][] newTable; 
	String [][] importedTable, allQBColumns;
	/**
	 * Cell count of the line parsed most recently; parseInputString sets it and the import loops
	 * read it right after each call.
	 */
	private int colNbr = 0;
	
	public static final String QB_CLIENT_COL_NAME_CL_NAME = "NAME";
	public static final String QB_CLIENT_COL_NAME_IMG_ID = "IMGID";
	public static final String QB_CLIENT_COL_NAME_BILL_ADDR = "BADDR";
	public static final String QB_CLIENT_COL_NAME_SHIP_ADDR = "SADDR";
	public static final String QB_CLIENT_COL_NAME_PHINE = "PHONE";
	public static final String QB_CLIENT_COL_NAME_EMAIL = "EMAIL";
	
	public static final String QB_PRODUCT_COL_NAME_PR_NAME = "NAME";
	
	public DBQuickBooksFileProcess(){
		
		// fixed-size work table: up to 1000 lines of up to 200 columns
		newTable = (String[][]) Array.newInstance(String.class, new int[] {1000, 200});
		
		
	}
	/**
	 * Passes only row 0 to the database helper; after an IIF import that row is the !CUST header
	 * line without its tag, so it holds the field names. A null helper, a null table or a table
	 * with zero rows is logged and nothing is created.
	 */
	public void create_QBCustimer_Client_CUST(final MainDbAdapter mMainDbHelper, final String [][] importedTable){
		if( mMainDbHelper != null && importedTable != null  &&  importedTable.length > 0 ){
				mMainDbHelper.create_CUST_Client_Table(importedTable[0]);
		} else {
			Utility.l("e", "=== QuickBooksFileProcess.create_QBCustimer_Client_CUST(): " +
					"importedTable[][] not exists or is empty. " +
					"importedTable= "+ importedTable + "\n" +
							"or DB connection mMainDbHelper not exists. mMainDbHelper=" + mMainDbHelper);
		}			
		
	}
	
	
	
	/**
	 * Chooses the reader from a three-letter format, compared ignoring case; csv and tsv share
	 * importFileCSV, which picks comma or tab from the same format value. A null or unknown
	 * format, or one of another length, returns null, and iif ignores tableName. Null parameters
	 * are logged first but do not stop the dispatch.
	 */
	public String [][] importData(final String tableName, final String format){
		String [][] importedTable = null;
		
		if( tableName == null || format == null ){
			Utility.l("e", "=== DatabaseImport.importData(): error in params: "
							+ "tableName=" + tableName + ", format=" + format);
		}
		if(format != null && format.length() == 3 ){
			if(format.equalsIgnoreCase("iif")) {
				importedTable = import_QBCustomer_IIF();
			} else if(format != null && format.equalsIgnoreCase("csv")){
				importedTable = importFileCSV(tableName, format);
			} else if(format != null && format.equalsIgnoreCase("tsv")){
				importedTable = importFileCSV(tableName, format);
			} else if(format != null && format.equalsIgnoreCase("xml")){
				importedTable = importFileXML(tableName, format);
			}

		}
		return importedTable;
	}
	
	public String [][] importFileXML(final String tableName, final String format){
		
		return null;
	}

	public String [][] importFileCSV(final String tableName, final String format){
		importedTable = null;
		try {
			String dir = Environment.getExternalStorageDirectory().toString();
			Utility.l("i", "=== DatabaseImport.importFileCSV(): dir="+dir + ";");
			File f = new File("/sdcard/" + "export_4_" + tableName + ".csv");
	        FileInputStream fileIS = new FileInputStream(f);
	        BufferedReader buf = new BufferedReader(new InputStreamReader(fileIS));
	        String readString = new String();
	        int lineNbr = 0;
	        // the widest line gives the table's width
	        int maxColNbr = 0;
	        // Reads at most newTable.length (1000) lines, and each line is parsed into the row of
	        // the same index.
	        while(lineNbr < newTable.length && (readString = buf.readLine()) != null) {
	        	Utility.l("i", " === DatabaseImport.importFileCSV(): line="+lineNbr + " " + readString);
	        	parseInputString(readString, lineNbr, format.equalsIgnoreCase("tsv") ? TAB_SEPARATOR : COMMA_SEPARATOR);
	        	// Lines with fewer cells than the widest keep null in the rest of the row; for
	        	// example, lines of 3 and 5 cells give a width of 5, and the shorter row ends in
	        	// two nulls.
	        	maxColNbr = Math.max(maxColNbr, colNbr);
	        	lineNbr++;
	        }
			// copy filled table to application size table
			importedTable = (String[][]) Array.newInstance(String.class, new int[] {lineNbr, maxColNbr});
			for(int i = 0; i < lineNbr; i++){
				for(int j = 0; j < maxColNbr; j++){
					importedTable [i][j]= newTable[i][j]; 
				}
			}
		} catch (FileNotFoundException fnfE) {
			// A missing file leaves importedTable at the null set above, so the caller gets null.
			Utility.l("e", "=== DatabaseImport.importFileCSV(): e="+fnfE);
			fnfE.printStackTrace();			
		} catch (IOException ioeE) {
			Utility.l("e", "=== DatabaseImport.importFileCSV(): e="+ioeE);
			ioeE.printStackTrace();
		}
		return importedTable;


	}
	
	/**
	 * Reads Customer1.iif from external storage and keeps only the !CUST header line and the CUST
	 * lines after it, each without its first cell, the tag.
	 */
	public String [][] import_QBCustomer_IIF(){
		importedTable = null;
		try {
			String dir = Environment.getExternalStorageDirectory().toString();
			Utility.l("i", "=== DatabaseImport.import_QBCustomer_IIF(): dir="+dir + ";");
			File f = new File(dir + "/Customer" + "1"  + ".iif");
	        FileInputStream fileIS = new FileInputStream(f);
	        BufferedReader buf = new BufferedReader(new InputStreamReader(fileIS));
	        String readString = new String();
	        int lineNbr = 0;
	    	boolean headerRecord = true;
	    	int qbColNbr = 0;
	        // lineNbr advances only when a line is kept, so each other line is parsed into the
	        // same row and overwritten by the next line.
	        while(lineNbr < newTable.length && (readString = buf.readLine()) != null) {
	        	Utility.l("i", " === DatabaseImport.import_QBCustomer_IIF(): line="+lineNbr + " " + readString);
	        	parseInputString(readString, lineNbr, TAB_SEPARATOR);
    			// separate CUST from !CUST after this
    			if(headerRecord){
    				if( newTable[lineNbr][0] != null && newTable[lineNbr][0].equals("!CUST")){
    					headerRecord = false;
    					// The tag cell is not copied, so the width is one less: a line with the
    					// cells !CUST, NAME and EMAIL gives 3 cells and a qbColNbr of 2.
    					qbColNbr = ( colNbr - 1 );
    					lineNbr ++;
    				}
    			}
    			else{
    				if(newTable[lineNbr][0] != null && newTable[lineNbr][0].equals("CUST")){
    					lineNbr ++;
    				}    				
    			}
	        }
	        // With no header line, or a header holding only the tag, qbColNbr stays 0 and the
	        // method returns null.
	        if(qbColNbr > 0){
				// copy filled table to application size table at "CUST" lines
				importedTable = (String[][]) Array.newInstance(String.class, new int[] {lineNbr, qbColNbr});
				for(int i = 0; i < lineNbr; i++){
					if(newTable[i][0] != null && (newTable[i][0].equals("!CUST") || newTable[i][0].equals("CUST"))){
						for(int j = 0; j < qbColNbr; j++){
							// j+1 skips the tag cell, so result row 0 holds the header field names
							// and later rows hold the customer values.
							importedTable [i][j] = newTable[i][j+1]; 
						}
					}    			
				}
			} else {
				return null;
			}
		} catch (FileNotFoundException fnfE) {
			Utility.l("e", "=== DatabaseImport.import_QBCustomer_IIF(): e="+fnfE);
			fnfE.printStackTrace();			
		} catch (IOException ioeE) {
			Utility.l("e", "=== DatabaseImport.import_QBCustomer_IIF(): e="+ioeE);
			ioeE.printStackTrace();
		}
		return importedTable;


	}

	/**
	 * Splits readString on delimiter into newTable[lineNbr], one cell per field, and leaves the
	 * field count in colNbr. Cutting at position+1 assumes a one-character delimiter, which both
	 * separators are. For example, a,b,,c gives a, b, an empty cell and c, with colNbr 4; a line
	 * without the delimiter gives one cell. An out-of-range lineNbr returns with colNbr 0.
	 */
	public void parseInputString(String readString, int lineNbr, String delimiter){
    	int position = - 11111;
    	Utility.l("i", "=== DatabaseImport.parseInputString(): delimiter="+delimiter + ", lineNbr=" + lineNbr 
					+ ", readString=" + readString);
		colNbr = 0;
		if (lineNbr < 0 || lineNbr >= newTable.length) {
			return;
		}
		// cells left from an earlier line or import are cleared
		Arrays.fill(newTable[lineNbr], null);
    	// separate values before "separator"...
		while (colNbr < newTable[lineNbr].length && (position = readString.indexOf(delimiter)) >= 0){
	    	newTable[lineNbr][colNbr] = readString.substring(0, position); 
	    	readString = readString.substring(position+1);
	    	colNbr ++;
		}// while 
		// last column: the text after the last separator
		if (colNbr < newTable[lineNbr].length) {
			newTable[lineNbr][colNbr] = readString;
			colNbr ++;
		}
		Utility.l("i", " === DatabaseImport.parseInputString(): header colNbr=" + colNbr );
				
	
	}

}
