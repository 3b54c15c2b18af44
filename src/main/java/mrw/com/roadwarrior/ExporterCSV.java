package mrw.com.roadwarrior;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/*
 * Export in comma separated values format.   Simple csv format is used.
 * 
 * No care is given to proper CSV format if commas are embedded within the values.
 * 
 */
class ExporterCSV implements Exporter {
	/**
	 * Values are joined with this and written with no quoting or escaping.
	 */
	private static final String COMMA_SEPARATOR = ",";
	/** The separator written after each value: a comma, or a tab for a TSV backup. */
	private String _separator = COMMA_SEPARATOR;
	private static final String NEXTLINE_SEPARATOR = "\n";
	private	Context			_ctx;
	private BufferedOutputStream _bos;
	public ExporterCSV() {
		;
	}

	public ExporterCSV(Context ctx, BufferedOutputStream bos, String myFileName, String separator) throws FileNotFoundException {
		this(ctx, bos, myFileName);
		_separator = separator;
	}

	// Constructor
	public ExporterCSV(Context ctx, BufferedOutputStream bos, String myFileName) throws FileNotFoundException {
		_ctx = ctx;
		// Writes and close() both go to the stream passed in here.
		_bos = bos;
	}


	public void close() throws IOException{
		// Closing is a no-op when no stream was given.
		if( _bos != null ) {
				_bos.close();
		}
	}
			
	public void startDbExport(String dbName) throws IOException{
	}

	public void endDbExport() throws IOException {
	}

	public void startTable( String tableName ) throws IOException {
		
	}

	public void endTable() throws IOException {
	}

	public void startRow() throws IOException{
	}

	public void endRow() throws IOException {
		// Each value already carries its own trailing comma, so columns "a","b" give the line
		// "a,b,\n".
		_bos.write(NEXTLINE_SEPARATOR.getBytes());
	}

	public void addColumn( String name, String val ) throws IOException {
		// If name is null, val is written as given; a null val is written empty.
		String stg = (val == null) ? "" : val;
		if (name != null) {
		//	 Take care of writing out encrypted fields
			if (name.equals("Encrypt") == true) {
				try {
					stg = MyCrypt.encrypt("ENCRYPTION_KEY_PLACEHOLDER",stg);
					Utility.l("i", " === ExporterCSV.addColumn(): \t\t\t\t\t\t\t\t\t\tstg=" + stg);
				} catch (Exception e) {
					Utility.l("e", " === ExporterCSV.addColumn(): encription error e=" + e);
					// A failed encryption still writes an empty value and its comma, so the row
					// keeps its column count.
					stg = "";
				}
			}
		}
		stg = stg + _separator;
		_bos.write(stg.getBytes());
	}

}
