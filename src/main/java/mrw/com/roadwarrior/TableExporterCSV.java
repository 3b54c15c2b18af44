/*
 * Walks every table of an SQLite database and writes its rows through an Exporter into the fixed
 * file "/sdcard/exportprodall.csv". The constructor opens that file and wraps it in an
 * ExporterXML. exportData lists the tables from sqlite_master, skips android_metadata and
 * sqlite_sequence, and calls exportTable for each one. exportTable emits startTable, then a
 * startRow, addColumn and endRow group per row, then endTable. exportData closes the exporter in
 * its finally block, whether or not the export succeeded.
 */
package mrw.com.roadwarrior;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class TableExporterCSV {
	final static String EXPORT_FILE_NAME = "/sdcard/export.xml";
	private final static String EXPORT_FILE_PRODUCT_TABLE_ALL_CSV = "/sdcard/exportprodall.csv";

	private Context _ctx;
	private SQLiteDatabase _db; 
	/**
	 * Stays null if opening the file failed; exportData checks for this before doing anything.
	 */
	private Exporter _exporter;

	public TableExporterCSV(Context ctx, SQLiteDatabase db) {
		_ctx = ctx;
		_db = db;
		try { 
			File myFile = new File(EXPORT_FILE_PRODUCT_TABLE_ALL_CSV);
			// createNewFile returns false if the file already exists; the FileOutputStream then
			// truncates it.
			myFile.createNewFile();
			FileOutputStream fOut = new FileOutputStream(myFile);
			
			BufferedOutputStream bos = new BufferedOutputStream(fOut);
			_exporter = new ExporterXML(bos);
		} catch (FileNotFoundException eFNF) {
			System.out.println("TableExporterCSV: eFNF=" + eFNF);
			eFNF.printStackTrace();
		} catch (IOException eIO) {
			System.out.println("TableExporterCSV: eIO=" + eIO);
			eIO.printStackTrace();
		}
	}

	public void exportData() { 
		log("TableExporterCSV: exporting Data()");
		System.out.println("Exporting Data");
		if (_exporter == null) {
			log("TableExporterCSV: export file could not be opened");
			return;
		}
		Cursor cur = null;

		try {
			_exporter.startDbExport(_db.getPath());
			
			String sql = "SELECT * FROM sqlite_master WHERE type = 'table'";
			// The empty argument array matches the query, which has no placeholders.
			cur = _db.rawQuery(sql, new String[0]);
			if (cur != null) {
				Log.d("db", "show tables, cur size " + cur.getCount());
				cur.moveToFirst(); 
				
				// Iterates by position until it equals the count. On an empty result, moveToFirst
				// leaves the position at 0 with a count of 0, so the loop is skipped.
				while (cur.getPosition() < cur.getCount()) {
					String tableName = cur.getString(cur.getColumnIndex("name"));
					log("table name " + tableName);

					if (!tableName.equals("android_metadata")
							&& !tableName.equals("sqlite_sequence")) { 							
						exportTable(tableName);
					}
					cur.moveToNext();
				}
				cur.close();
			}
			_exporter.endDbExport();
		} catch (IOException eIO) { 
			System.out.println("TableExporterCSV.exportData(): eIO=" + eIO);
			eIO.printStackTrace();
		} catch (Exception e) {
			System.out.println("TableExporterCSV:exportData(): e=" + e);
			e.printStackTrace();
		} finally {
			// In normal flow the cursor is already closed above; this closes it only when an
			// exception cut the loop short.
			if (cur != null && !cur.isClosed()) {
				cur.close();
			}
			try {
				// Close failures are caught here so they never escape the finally block.
				_exporter.close();
			} catch (Exception eClose) {
				System.out.println("TableExporterCSV.exportData(): eClose=" + eClose);
			}
		} 				
	}
	
	private void exportTable(String tableName) throws IOException {
		_exporter.startTable(tableName);
		// quote the table name as an SQL identifier
		String sql = "select * from \"" + tableName.replace("\"", "\"\"") + "\"";
		Cursor cur = _db.rawQuery(sql, new String[0]);
		if (cur != null) {
			try {
			int numcols = cur.getColumnCount();
			log("TableExporterCSV:Start exporting table " + tableName);
			
			cur.moveToFirst();
				
			while (cur.getPosition() < cur.getCount()) { 	
				_exporter.startRow();
				String name;
				String val;
										
				for (int idx = 0; idx < numcols; idx++) {
					name = cur.getColumnName(idx); 
					// Values are read in text form; an SQL NULL gives a null val passed to
					// addColumn.
					val = cur.getString(idx);

					log(   "col '" + name + "' -- val '" + val + "'");
					_exporter.addColumn(name, val);
				}
				_exporter.endRow(); 
				cur.moveToNext();
			}
			} finally {
				// The cursor is closed even if the exporter throws partway through a row.
				cur.close();
			}
		}
		_exporter.endTable();
	}

	private void log(String msg) {
		Log.d("DatabaseAssistant", msg);

	}

	class Importer {
		

	} 
}
