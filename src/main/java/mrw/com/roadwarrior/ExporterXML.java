/*
 * Writes a database export as XML markup to a buffered stream, either an app-private file named by
 * TableExporterCSV.EXPORT_FILE_NAME or a stream the caller passes in. A caller opens the database,
 * then each table, then each row, adds columns inside a row, and closes each level in reverse
 * order. No header, line breaks or indentation are written. Names and values pass through escape
 * so quotes and angle brackets in data keep the markup well formed, and close() must run last to
 * flush and close the stream.
 */
package mrw.com.roadwarrior;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes raw tag text in call order. Each start call must be matched by its end call to keep
 * the nesting.
 */
class ExporterXML implements Exporter {
	private final static String START_DB = "<export-database name='";
	private final static String END_DB = "</export-database>";

	private final static String START_TABLE = "<table name='";
	private final static String END_TABLE = "</table>";

	private final static String START_ROW = "<row>";
	private final static String END_ROW = "</row>";

	private final static String START_COL = "<col name='";
	private final static String END_COL = "</col>";
	/**
	 * Closes the single-quoted name attribute and the opening tag: startTable("a&b") writes <table
	 * name='a&amp;b'>.
	 */
	private final static String CLOSING_WITH_TICK = "'>";

	/**
	 * Owned by this exporter; close() closes it, so a stream passed in must not be written to
	 * afterwards.
	 */
	private BufferedOutputStream _bos;

	public ExporterXML(Context _ctx) throws FileNotFoundException {
		// MODE_PRIVATE replaces any file already there, so each export starts a new file.
		this(new BufferedOutputStream(_ctx.openFileOutput(TableExporterCSV.EXPORT_FILE_NAME,
				Context.MODE_PRIVATE)));
	}

	public ExporterXML(BufferedOutputStream bos) {
		_bos = bos;
	}
	

	public void close() throws IOException {
		if (_bos != null)
			_bos.close();
	} 

	public void startDbExport(String dbName) throws IOException {
		String stg = START_DB + escape(dbName) + CLOSING_WITH_TICK;
		_bos.write(stg.getBytes(StandardCharsets.UTF_8));
	}

	public void endDbExport() throws IOException { 			
		_bos.write(END_DB.getBytes());
	} 

	public void startTable(String tableName) throws IOException {
		String stg = START_TABLE + escape(tableName) + CLOSING_WITH_TICK; 
		_bos.write(stg.getBytes(StandardCharsets.UTF_8));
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
		// A column is written as one complete element: addColumn("qty", "<5>") writes <col
		// name='qty'>&lt;5&gt;</col>.
		String stg = START_COL + escape(name) + CLOSING_WITH_TICK + escape(val) + END_COL;
		_bos.write(stg.getBytes(StandardCharsets.UTF_8));
	}

	/** Text as XML character data or a quoted attribute value; null gives "". */
	private static String escape(String text) {
		if (text == null)
			return "";
		// The ampersand must be replaced first; otherwise the entities made by the later replaces
		// would be escaped again, turning "<" into "&amp;lt;" instead of "&lt;".
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("'", "&apos;").replace("\"", "&quot;");
	}
}
