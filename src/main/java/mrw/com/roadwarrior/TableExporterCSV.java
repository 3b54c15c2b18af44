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

/**
 * Writes every table of the database as nested tags into /sdcard/exportprodall.csv.
 */
public class TableExporterCSV {
	private final static String EXPORT_FILE_NAME = "/sdcard/export.xml";
	private final static String EXPORT_FILE_PRODUCT_TABLE_ALL_CSV = "/sdcard/exportprodall.csv";

	private Context _ctx;
	private SQLiteDatabase _db; 
	private Exporter _exporter;

	public TableExporterCSV(Context ctx, SQLiteDatabase db) {
		_ctx = ctx;
		_db = db;
		try { 
			File myFile = new File(EXPORT_FILE_PRODUCT_TABLE_ALL_CSV);
			// createNewFile returns false if the file already exists. The FileOutputStream
			// truncates it either way.
			myFile.createNewFile();
			FileOutputStream fOut = new FileOutputStream(myFile);
			
			BufferedOutputStream bos = new BufferedOutputStream(fOut);
			// If opening fails, _exporter stays null and the exception is only printed.
			_exporter = new Exporter(bos);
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

		try {
			_exporter.startDbExport(_db.getPath());
			
			String sql = "SELECT * FROM sqlite_master";
			Cursor cur = _db.rawQuery(sql, new String[0]);
			if (cur != null) {
				Log.d("db", "show tables, cur size " + cur.getCount());
				cur.moveToFirst(); 
				
				// The loop runs while the position is below the row count, and moveToNext after
				// the last row moves the position past it.
				while (cur.getPosition() < cur.getCount()) {
					String tableName = cur.getString(cur.getColumnIndex("name"));
					log("table name " + tableName);

					// Skips Android's locale table and SQLite's autoincrement counter table.
					if (!tableName.equals("android_metadata")
							&& !tableName.equals("sqlite_sequence")) { 							
						exportTable(tableName);
					}
					cur.moveToNext();
				}
				cur.close();
			}
			_exporter.endDbExport();
			_exporter.close();
		} catch (IOException eIO) { 
			System.out.println("TableExporterCSV.exportData(): eIO=" + eIO);
			eIO.printStackTrace();
		} catch (Exception e) {
			System.out.println("TableExporterCSV:exportData(): e=" + e);
			e.printStackTrace();
		} 				
	}
	
	private void exportTable(String tableName) throws IOException {
		_exporter.startTable(tableName);
		// quote the table name as an SQL identifier
		String sql = "select * from \"" + tableName.replace("\"", "\"\"") + "\"";
		Cursor cur = _db.rawQuery(sql, new String[0]);
		if (cur != null) {
			int numcols = cur.getColumnCount();
			log("TableExporterCSV:Start exporting table " + tableName);
			
			cur.moveToFirst();
				
			while (cur.getPosition() < cur.getCount()) { 	
				_exporter.startRow();
				String name;
				String val;
										
				for (int idx = 0; idx < numcols; idx++) {
					name = cur.getColumnName(idx); 
					// A NULL column comes back as null and is written as the text "null".
					val = cur.getString(idx);

					log(   "col '" + name + "' -- val '" + val + "'");
					_exporter.addColumn(name, val);
				}
				_exporter.endRow(); 
				cur.moveToNext();
			}
			cur.close();
		}
		_exporter.endTable();
	}

	private void log(String msg) {
		Log.d("DatabaseAssistant", msg);

	}

	/**
	 * Writes raw tag text in call order. Each start call must be matched by its end call to keep
	 * the nesting.
	 */
	class Exporter {
		private final static String START_DB = "<export-database name='";
		private final static String END_DB = "</export-database>";

		private final static String START_TABLE = "<table name='";
		private final static String END_TABLE = "</table>";

		private final static String START_ROW = "<row>";
		private final static String END_ROW = "</row>";

		private final static String START_COL = "<col name='";
		private final static String END_COL = "</col>";
		private final static String CLOSING_WITH_TICK = "'>";

		private BufferedOutputStream _bos;

		public Exporter() throws FileNotFoundException {
			this(new BufferedOutputStream(_ctx.openFileOutput(EXPORT_FILE_NAME,
					Context.MODE_WORLD_READABLE)));
		}

		public Exporter(BufferedOutputStream bos) {
			_bos = bos;
		}
		

		public void close() throws IOException {
			if (_bos != null)
				_bos.close();
		} 

		public void startDbExport(String dbName) throws IOException {
			String stg = START_DB + dbName + CLOSING_WITH_TICK;
			// getBytes uses the platform default charset.
			_bos.write(stg.getBytes());
		}

		public void endDbExport() throws IOException { 			
			_bos.write(END_DB.getBytes());
		} 

		public void startTable(String tableName) throws IOException {
			String stg = START_TABLE + tableName + CLOSING_WITH_TICK; 
			_bos.write(stg.getBytes());
		} 

		public void endTable() throws IOException {
			_bos.write(END_TABLE.getBytes()); 
		}

		public void startRow() throws IOException {
			_bos.write(START_ROW.getBytes());
		}

		public void endRow() throws IOException {
			_bos.write(END_ROW.getBytes());
		} 
	 
		public void addColumn(String name, String val) throws IOException {
			String stg = START_COL + name + CLOSING_WITH_TICK + val + END_COL;
			_bos.write(stg.getBytes());
		}
	}
	class Importer {
		

	} 
}
