/*
 * Declares the steps of writing a database export to a file path, from start through tables, rows
 * and named column values to end and close; each step may throw IOException.
 */
package mrw.com.roadwarrior;

import java.io.IOException;

 interface Exporter {
    public void startDbExport(String filePath) throws IOException;

    public void startTable(String tableName) throws IOException;
    public void startRow() throws IOException;
    public void addColumn(String name, String value) throws IOException;
    public void endRow()  throws IOException;
    public void endTable() throws IOException;
    public void endDbExport() throws IOException;
    public void close() throws IOException;
}
