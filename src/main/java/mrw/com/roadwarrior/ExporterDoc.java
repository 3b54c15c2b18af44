/*
 * Writes an export as raw text: each non-null column value goes to the buffered stream as its
 * bytes, back to back, and the database, table and row callbacks write nothing, so no separators
 * or line breaks appear.
 */
package mrw.com.roadwarrior;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class ExporterDoc implements Exporter {
	
	private BufferedOutputStream _bos; 
	
	public ExporterDoc(Context _ctx, String filename) throws FileNotFoundException {		
		// Opens a private app file, replacing any earlier content, and buffers it.
		this(new BufferedOutputStream(_ctx.openFileOutput(filename, Context.MODE_PRIVATE)));
	}
	
	public ExporterDoc(BufferedOutputStream bos) {
		_bos = bos;
	}
	
	public void close() throws IOException{
		if( _bos != null ) {
			_bos.close(); 
		}
	}
	
	public void startDbExport(String dbName) 
			throws IOException{
	}
	
	public void endDbExport() throws IOException { 
	}
	
	
	public void startTable( String tableName )
			throws IOException {
		
	}
	
	public void endTable()
			throws IOException {
	}
	
	public void startRow()
			throws IOException{
	}
	
	public void endRow()
			throws IOException { 
	}
	
	
	public void addColumn( String name, String myString )
			throws IOException {
		if (myString != null) {
			_bos.write(myString.getBytes());
		}
	}
	
}
