/*
 * Writes the tables of an SQLite database, or a single string, to files under the
 * MobileRoadWarrior folder on external storage. The constructor makes sure the documents and
 * backups folders exist, opens the output file for the requested format (doc, xml, csv or tsv) and
 * wraps it in the matching Exporter. exportData walks sqlite_master and drives that exporter:
 * first startDbExport, then for each chosen table startTable, a header row of column names, one
 * row per record and endTable, and finally endDbExport. exportDoc instead writes one string and
 * closes the exporter.
 */
package mrw.com.roadwarrior;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DatabaseExport {
	private Context _ctx = null;
	/**
	 * _exporttablename holds the constructor's file-name argument and _applicTableName its
	 * table-name argument; the first decides csv/tsv naming and support, the second filters tables
	 * in exportData.
	 */
	private String _exporttablename, _applicTableName = "";
	private SQLiteDatabase _db;
	/**
	 * Set by the constructor to match the chosen format; every write in this class goes through
	 * it.
	 */
	public Exporter _exporter;

	private File myFile;
	private String myFileName;
	
	public final static String EXPORT_FILE_NAME_FOR_FILE = "/sdcard/MobileRoadWarrior";

	/**
	 * Opens the output for exportFormat: doc goes to documents/<exportTableName>, xml to
	 * backups/exportAll.xml, and csv or tsv to a time-stamped backups file named after
	 * expotrFileName. When a folder cannot be made, the file falls back to MobileRoadWarrior for
	 * doc, or to /sdcard for the other formats. An unknown format, or csv/tsv with database or
	 * all, is only logged and leaves _exporter null.
	 */
	public DatabaseExport(Context ctx, SQLiteDatabase db, final String exportTableName, final String expotrFileName, final String exportFormat ) {
		_ctx = ctx;
		_db = db;
		_exporttablename = expotrFileName;
		_applicTableName = exportTableName;
		try {
			File dirDocs = new File(EXPORT_FILE_NAME_FOR_FILE + "/documents");
			File dirBups = new File(EXPORT_FILE_NAME_FOR_FILE + "/backups");
			boolean docsDirExist = dirDocs.exists();
			boolean docsDirReal = dirDocs.isDirectory();
			boolean docsDirCreated = false;
			// docsDirCreated ends up true when the folder already exists as a directory or mkdirs
			// succeeds, and it decides the doc file's folder below.
			if( docsDirExist && docsDirReal){
				docsDirCreated = true;
			} else {
				docsDirCreated = dirDocs.mkdirs();				
			}
			Utility.l("i", "DatabaseExport: dirDocs=" + dirDocs + ", " +
						"docsDirExist=" + docsDirExist + ", " +
						"docsDirReal=" + docsDirReal + ", " +
						"docsDirCreated=" + docsDirCreated);
			boolean bupsDirExist = dirBups.exists();
			boolean bupsDirReal = dirBups.isDirectory();
			boolean bupsDirCreated = false;
			if( bupsDirExist && bupsDirReal){
				bupsDirCreated = true;
			} else {
				bupsDirCreated = dirBups.mkdirs();				
			}
			Utility.l("i", "DatabaseExport: dirBups=" + dirBups + ", " +
					"bupsDirExist=" + bupsDirExist + ", " +
					"bupsDirReal=" + bupsDirReal + ", " +
					"bupsDirCreated=" + bupsDirCreated);
			if (exportFormat != null && exportFormat.equalsIgnoreCase("doc")) {
				// Write doc
				String newFileName;
				if( docsDirCreated ) {
					newFileName  = dirDocs + "/" + exportTableName;
				} else {
					newFileName = EXPORT_FILE_NAME_FOR_FILE + "/" + exportTableName;
				}
				Utility.l("i", " === DatabaseExport: newFileName='" + newFileName+  "' before export.");
				myFile = new File( newFileName );
				// createNewFile leaves an existing file in place; the FileOutputStream opened next
				// truncates it, so an earlier export of the same name is replaced.
				myFile.createNewFile();
				FileOutputStream fOut = new FileOutputStream(myFile);
				BufferedOutputStream bos = new BufferedOutputStream(fOut);
				_exporter = new ExporterDoc( bos );
				Utility.l("i", " === DatabaseExport: myFileName='" + exportTableName + "' exported.");
			}else if (exportFormat != null && exportFormat.equalsIgnoreCase("xml")) {
				String newFileName;
				if( bupsDirCreated ) {
					newFileName  =dirBups + "/" + "exportAll.xml";
				} else {
					newFileName = "/sdcard/" + "exportAll.xml";
				}
				myFile = new File( newFileName );
				myFile.createNewFile();
				FileOutputStream fOut = new FileOutputStream(myFile);
				BufferedOutputStream bos = new BufferedOutputStream(fOut);
				_exporter = new ExporterXML( bos );
				Utility.l("i", " === DatabaseExport: myFileName='" + myFileName + "' exported.");
			} else if (exportFormat != null && (exportFormat.equalsIgnoreCase("csv") || exportFormat.equalsIgnoreCase("tsv")) && _exporttablename != null ) {
					// Write cvs
					// Open .csv file, Write column name and  append to the file
					if( _exporttablename.equalsIgnoreCase("database") ){
						Utility.l("i", " === DatabaseExport: .csv for database not supported for this release. exportTableName=" 
								+_exporttablename + ", exportFormat=" + exportFormat);						
					}else if( _exporttablename.equalsIgnoreCase("all") ){
						Utility.l("i", " === DatabaseExport: .csv for all tables not supported for this release. exportTableName=" 
								+_exporttablename + ", exportFormat=" + exportFormat);						
					}else{
						String newFileName;
						if( bupsDirCreated ) {
							newFileName  = dirBups + "/" + "backup_";
						} else {
							newFileName = "/sdcard/" +"backup_";
						}
						// For example, table CLIENT gives "backup_CLIENT_" followed by
						// Utility.date_time() and ".csv" (".tsv" for tsv), so each export gets its own file.
						boolean tsv = exportFormat.equalsIgnoreCase("tsv");
						myFileName = newFileName 
								+ _exporttablename +"_"+ Utility.date_time() + (tsv ? ".tsv" : ".csv");
						myFile = new File( myFileName );
						myFile.createNewFile();
						FileOutputStream fOut = new FileOutputStream(myFile);
						BufferedOutputStream bos = new BufferedOutputStream(fOut);
						_exporter = new ExporterCSV( _ctx, bos, myFileName, tsv ? "\t" : ",");
						Utility.l("i", " === DatabaseExport: myFileName='" + myFileName + "' exported.");
					}
			} else {
					Utility.l("e", " === DatabaseExport: DatabaseExport error in paramethers!  " +
							" exportTableName=" + _exporttablename + ", exportFormat=" + exportFormat);
			}
	} catch (FileNotFoundException eFNF) {
			Utility.l("e", " === DatabaseExport: eFNF=" + eFNF);
			eFNF.printStackTrace();
		} catch (IOException eIO) {
			Utility.l("e", " === DatabaseExport: eIO=" + eIO);
			eIO.printStackTrace();
		}
	}

	/**
	 * Builds an exporter without a database, while exportData reads _db. The argument order
	 * matters: myFileName becomes the table name and myfile becomes the file name.
	 */
	public DatabaseExport(Context ctx, final String myFileName, final String myfile, final String exportFormat) {
		this(ctx, null, myFileName, myfile, exportFormat );
	}

	/**
	 * The name database matches every table in exportData, and the xml format writes them all to
	 * exportAll.xml in backups.
	 */
	public DatabaseExport(Context ctx, SQLiteDatabase db) {
		this( ctx, db, "database", "database", "xml" );
	}

	public void exportData() {
		Utility.l("i", " === DatabaseExport.exportData(): Exporting Data");
		try {
			_exporter.startDbExport(_db.getPath());

			// get the tables
			String sql = "SELECT * FROM sqlite_master";
			// sqlite_master lists the schema objects, and its name column drives the table filter
			// below.
			Cursor cur = _db.rawQuery(sql, new String[0]);
			if (cur != null) {
				Utility.l("i", " === DatabaseExport.exportData(): show tables, cur size " + cur.getCount());
				cur.moveToFirst();
				String tableName;
				while (cur.getPosition() < cur.getCount()) {
					tableName = cur.getString(cur.getColumnIndex("name"));
					Utility.l("i", " === DatabaseExport.exportData(): table name " + tableName);
					// don't process these two tables
					if (!tableName.equals("android_metadata")
							&& !tableName.equals("sqlite_sequence") 
								&& ( _applicTableName.equalsIgnoreCase("all") 
										|| _applicTableName.equalsIgnoreCase("database")
										|| _applicTableName.equalsIgnoreCase(tableName) )) {
						// With all or database, every entry other than the two skipped ones is
						// exported; otherwise only the name equal, ignoring case, to
						// _applicTableName is exported.
						exportTable(tableName);
					}
					cur.moveToNext();
				}
				cur.close();
			}

			// The exporter is closed in the finally block, whether or not the export succeeds.
			_exporter.endDbExport();
		} catch (IOException eIO) {
			Utility.l("e", " === DatabaseExport.exportData():  eIO=" + eIO);
			eIO.printStackTrace();
		} catch (Exception e) {
			Utility.l("e", " === DatabaseExport.exportData():  e=" + e);
			e.printStackTrace();
		} finally {
			try {
				if (_exporter != null) {
					_exporter.close();
				}
			} catch (Exception eClose) {
				Utility.l("e", " === DatabaseExport.exportData():  eClose=" + eClose);
			}
		}

	}

	/**
	 * Writes one table section: a header row of column names, then one row per record, both
	 * starting at column index 1 so the first column is never written. A table of 5 columns, for
	 * example, gives 4 cells per row.
	 */
	private void exportTable(String tableName) throws IOException {
		_exporter.startTable(tableName);
		if(tableName == null){
			Utility.l("e", " === DatabaseExport.exportTable(): tableName=" + tableName);
			return;
		}
		// get everything from table
		String sql = "select * from " + tableName;
		Cursor cur = _db.rawQuery(sql, new String[0]);
		if (cur != null) {
			int numcols = cur.getColumnCount();
			String name, val, colName;
			int idx;
			boolean needEncrypt = false;
			Utility.l("i", " === DatabaseExport.exportTable(): Start exporting table " + tableName );
			// CUSTOM_ORDER's values are labelled "Encrypt". Its rows are written only when its
			// column count equals MainDbAdapter.ORDER_COL_NAMES.length.
			if( tableName.equalsIgnoreCase("CUSTOM_ORDER") ){
				int colAtOrdTable = MainDbAdapter.ORDER_COL_NAMES.length;
				// On a mismatch the section is written empty, with endTable directly after
				// startTable and no rows.
				if( numcols != colAtOrdTable){
					Utility.l("e", " === DatabaseExport.exportTable(): numcols=" + numcols + ", but colAtOrdTable=" + colAtOrdTable );
					cur.close();
					_exporter.endTable();
					return;
				} else {
					needEncrypt = true;
				}				
			}
			_exporter.startRow();
			for (idx = 1; idx < numcols; idx++) {
				colName = cur.getColumnName(idx);
				// Header cells carry the adjusted column name as both name and value.
				colName = Utility.masageColNameBackward(colName); 
				Utility.l("i", " === DatabaseExport.exportTable(): column " + colName );
				_exporter.addColumn(colName, colName);
			}
			_exporter.endRow();
			// move to first row
			cur.moveToFirst();
			while (cur.getPosition() < cur.getCount()) {
				_exporter.startRow();
				for (idx = 1; idx < numcols; idx++) {
					if(needEncrypt == true ){
						name = "Encrypt";
					}else{
						name = cur.getColumnName(idx);		
					}
					// Values are read as strings, whatever the column type.
					val = cur.getString(idx);
					Utility.l("i", " === DatabaseExport.exportTable(): col '"+name + "' -- val '" + val + "'"); 
					_exporter.addColumn(name, val);
				}
				_exporter.endRow();
				cur.moveToNext();
			}
			cur.close();
		}
		_exporter.endTable();
	}

	/**
	 * Writes myString as a single column, used as both name and value, and then closes _exporter,
	 * ending that output.
	 */
	public void exportDoc(String myString) throws IOException {
		_exporter.addColumn(myString, myString);
		_exporter.close();
	}
}
