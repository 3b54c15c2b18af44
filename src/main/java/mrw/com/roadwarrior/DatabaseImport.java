/*
 * Loads import files into the app: a CSV or TSV file is parsed line by line and written through
 * MainDbAdapter into a client, product, vendor or document table, while IIF files for customers,
 * products and vendors are parsed into a string matrix left in importedTable. importData picks the
 * reader from a three-letter format, matched without regard to case. Both parseInputString
 * overloads report the field count of the line they last parsed through the shared colNbr field,
 * and every caller reads it right after a parse. The IIF readers also stage each line in the
 * shared newTable buffer, so each parse overwrites the previous line's count and, for a dropped
 * line, its staged row.
 */
package mrw.com.roadwarrior;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.util.Arrays;

class DatabaseImport {
   /**
    * Result of the last IIF read: row 0 holds the header field names without the leading
    * record-type marker, later rows the kept records; set to null at the start of each IIF or CSV
    * read and left null when a read fails or finds no header.
    */
   String[][] importedTable;
   /**
    * Product column names fetched from the database right after the product table is created;
    * passed with every product row to createProduct_CUST.
    */
   String[] realProductColumnNames;
   /**
    * Field count of the most recent parseInputString call, written as a side effect; callers read
    * it right after parsing, before the next parse overwrites it.
    */
   private int colNbr=0;
   String[] allQBColumns[];
   /**
    * Staging buffer for IIF lines, indexed by kept-row number and then by field number.
    */
   String[][] newTable;
 /**
  * Directory under external storage from which the no-argument product and vendor readers take
  * their files.
  */
 private static final String MRW_DIR_EXTENTION = "/MobileRoadWarrior/imports/";

   final private static String TAB_SEPARATOR = "\t";
   final private static String COMMA_SEPARATOR = ",";

  public DatabaseImport() {
     // Fixed buffer reused by every IIF read; each row is cleared before it is parsed. IIF files are limited to 10000
     // kept rows and 100 fields per line; indexing past that throws
     // ArrayIndexOutOfBoundsException.
     newTable = new String[10000][100];
  }

   /*** ================= importData() =========== */
   public String importData(String tableName, String path, String format, Context cont) {
      // Returns a message for the caller: "" for the iif and xml paths and for any format that is
      // not three characters long, the CSV reader's result (null on success) for csv and tsv, or
      // an unsupported-format message.
      String x="";

      // Bad parameters are only logged; the method does not return here.
      if (tableName == null || format == null) {
         Utility.l("e", "=== DatabaseImport.importData(): error in params: tableName=" + tableName + ", format=" + format);
      }

      // A format of any other length, such as "json", skips every branch and returns "" with no
      // import done.
      if (format.length() == 3) {
         if (format.equalsIgnoreCase("iif")) {
            // The iif branch ignores tableName and always reads customer records; the parsed rows
            // stay in importedTable rather than being returned.
            importedTable = import_QBCustomer_IIF(tableName, path);
         } else if ((format != null) && format.equalsIgnoreCase("csv")) {
            importedTable = new String[2][2];
            x = importFileCSV(tableName, path, format, cont);
         } else if ((format != null) && format.equalsIgnoreCase("tsv")) {
            importedTable = new String[2][2];
            x = importFileCSV(tableName, path, format, cont);
         } else if ((format != null) && format.equalsIgnoreCase("xml")) {
            importedTable = importFileXML(tableName, format);
         } else {
            x = "format='" + format + "' does not support at this time. Supported formats: 'csv', 'tsv', 'iif' and 'xml'";
            Utility.l("e", "=== DatabaseImport.importData(): format='" + format + "' does not support at this time. Supported formats: 'csv' and 'xml'");
         }
      }

      Utility.l("i", "=== DatabaseImport.importData(): x=" + x);

      return x;
   }

   /*** ================= importFileCSV() =========== */
   public String importFileCSV(String tableName, String path, String format,
                               Context cont) {
         // Creates the target table through MainDbAdapter from the header line and inserts each
         // following line as a row, returning null on success or a user-facing failure message.
         // The header must contain a column named NAME unless tableName is "document". The helper
         // is opened here, and the finally block closes it on every exit, including the early
         // returns.
         importedTable = null;
         String importMsg = null;
         MainDbAdapter mMainDbHelper = new MainDbAdapter(cont);
         mMainDbHelper.open();
         FileInputStream fileIS = null;

         try {
           if (path != null) {
               File f = new File(path);
               fileIS = new FileInputStream(f);
               BufferedReader buf = new BufferedReader(new InputStreamReader(fileIS));
               String readString = new String();
               String[] importedTableRow;
               int lineNbr=0; /* number of line record */
               // An empty file leaves readString null, skips validation, table creation and the
               // row loop, and the method returns null.
               readString = buf.readLine(); /* Read header */
               // Comma is used unless the format is tsv, so a direct caller passing any other
               // format also gets comma splitting.
               String separator = COMMA_SEPARATOR;
               if (readString != null) {
                  if (format.equalsIgnoreCase("tsv")) {
                      separator = TAB_SEPARATOR;
                  }
                  // Sets colNbr from the header. This overload counts the last field unless the line
                  // ends with the separator, as the backups' lines do.
                  String[] parsedLine = parseInputString(readString, separator);
                  /** create columns */
                  importedTableRow = new String[colNbr];
                  /*** Check if has mandatory column 'NAME'
                   *  and exit with error msg if does not */
                  boolean validImport = false;
                  // For any table other than document, including a null tableName, the scan stops
                  // at the first header field that upper-cases and trims to NAME; for example "
                  // name " matches.
                  if (tableName == null || !tableName.equalsIgnoreCase("document")) {
                     for (int j=0; j<colNbr; j++) {
                        String colNameForTest = parsedLine[j];
                        if (colNameForTest == null){
                           colNameForTest = " ";
                        } else {
                           colNameForTest = colNameForTest.toUpperCase();
                        }
                        if (colNameForTest.trim().equals("NAME")) {
                           validImport = true;
                           break;
                        }
                     }
                  } else {
                     validImport = true; /* dont to verify header for DOC */
                  }
                  if (!validImport) {
                     Utility.l("e", " === DatabaseImport().importFileCSV: tableName=" + tableName + "Imported file does not have mandatory column with name 'NAME' \nImport fail.");
                     mMainDbHelper.close();
                     importMsg = "Import fail.\nImported file='" + tableName + "' does not have mandatory column with name 'NAME'.";
                     return importMsg;
                  } /*** end Check if has mandatory column 'NAME' */

                  // Only the counted header fields are copied, so an empty field after a final
                  // separator is not passed to the table-creation call.
                  for (int i=0; i<colNbr; i++) {
                     importedTableRow[i] = parsedLine[i];
                  }

                  /* create table */
                  if (tableName.equalsIgnoreCase("client")) { /* ===== CUST */
                     // A false result from the create call ends the import before any row is read.
                     if (!mMainDbHelper.create_CUST_Client_Table(importedTableRow)) {
                         importMsg = "Import fail.\nImported file='" + tableName + "' Error while creating table.";
                         return importMsg;
                     }
                  } else if (tableName.equalsIgnoreCase("product")) { /* ===== PROD */
                     if (!mMainDbHelper.create_CUST_Product_Table(importedTableRow)) {
                         importMsg = "Import fail.\nImported file='" + tableName + "' Error while creating table.";
                         return importMsg;
                     }
                     /* get column names */
                     realProductColumnNames = mMainDbHelper.getRealProductColumnNames();
                  } else if (tableName.equalsIgnoreCase("vendor")) { /* ===== VEND */
                     if (!mMainDbHelper.create_CUST_Vendor_Table(importedTableRow)) {
                         importMsg = "Import fail.\nImported file='" + tableName + "' Error while creating table.";
                         return importMsg;
                     }
                  } else if (tableName.equalsIgnoreCase("document")) {  /* ===== DOC */
                      // For documents the header's fields are not passed on, and no result from
                      // createOrderTable is checked.
                      mMainDbHelper.createOrderTable();
                  }
               } /* end create Table */
               /*** ========================= insert columns ==============  */
               boolean needDecrypt=false;
               // Document files hold encrypted field values; client, product and vendor values are
               // stored exactly as they were read.
               if (tableName.equalsIgnoreCase("document")) { /* need to decrypt these table values */
                  needDecrypt=true;
               }
               while ((readString = buf.readLine()) != null) {
                  // This call resets colNbr for the current line, so newRow's width comes from
                  // this line and not from the header: with a comma header "NAME,CITY", the data
                  // line "Bob," gives a row with one field.
                  String[] parsedLine = parseInputString(readString, separator);
                  // Data lines are counted from 1, so the first line after the header is record #
                  // 1 in the failure messages.
                  lineNbr ++;
                  long rowId=0;
                  /**  read columns */
                  String[] newRow = new String[colNbr];
                  for (int j=0; j<colNbr; j++) {
                     newRow[j] = parsedLine[j];
                     if (needDecrypt) {
                        String x = newRow[j];
                        if (x != null) {
                           try {
                              // Blank or all-space fields become "" without decryption; only
                              // non-blank text is passed to MyCrypt.decrypt, and any exception it
                              // throws stops the whole import with the record number.
                              if (x.trim().equals("")) {
                                 x = "";
                              } else {
                                 x = MyCrypt.decrypt("ENCRYPTION_KEY_PLACEHOLDER", x);
                              }
                           } catch (Exception e) {
                              Utility.l("e", " === DatabaseImport().importFileCSV: decryption error lineNbr="+lineNbr + parsedLine[j] + "x=" + x + "\ne=" + e);
                              importMsg ="Import fail. Decryption error record# "+lineNbr;
                              if (mMainDbHelper != null) {
                                 mMainDbHelper.close();
                              }
                              return importMsg;
                           }
                        } else {
                           x = "";
                        }
                        newRow[j] = x;
                     }
                  }
                  if (tableName.equalsIgnoreCase("client")) { /* ===== CUST */
                     rowId = mMainDbHelper.createClient_CUST(newRow);
                  } else if (tableName.equalsIgnoreCase("product")) { /* ===== PROD */
                     rowId = mMainDbHelper.createProduct_CUST(realProductColumnNames, newRow, colNbr);
                  } else if (tableName.equalsIgnoreCase("vendor")) { /* ===== VEND */
                     rowId = mMainDbHelper.createVendor_CUST(newRow);
                  } else if (tableName.equalsIgnoreCase("document")) { /* ===== DOCUM */
                     try {  /** Expecting first item in CSV format to be doc number in int */
                        // Any exception here, whether a non-numeric first field or a line with
                        // fewer than seven fields (newRow[6] is then out of range), ends the
                        // import with a format error.
                        int docNbr = Integer.parseInt(newRow[0]);
                        // Fields 1 to 6 go to insertOrderProdField with the constant
                        // "CUSTOM_ORDER"; any fields after the seventh are ignored.
                        rowId = mMainDbHelper.insertOrderProdField("CUSTOM_ORDER", docNbr, newRow[1], newRow[2], newRow[3], newRow[4], newRow[5], newRow[6]);
                     } catch (Exception e) {
                        Utility.l("e", " === DatabaseImport().importFileCSV: tableName=" + tableName + ", conversion to int importedTableRow[0]="+newRow[0] + ", e="+e);
                        if (mMainDbHelper != null) {
                           mMainDbHelper.close();
                        }
                        importMsg ="Import fail.\nImported file='"+tableName+"' format error.";
                        return importMsg;
                     }
                  }
                  // A result of -1 from any insert call stops the import at that record; for a
                  // tableName other than the four known ones, rowId stays 0 and lines are read
                  // without any insert.
                  if (rowId==-1) {
                     if (mMainDbHelper != null) {
                        mMainDbHelper.close();
                     }
                     importMsg = "Import fail on record # "+lineNbr;
                     Utility.l("e", " === DatabaseImport().importFileCSV: tableName="+tableName + ", Import fail on record # "+lineNbr);
                     return importMsg;
                  }
               }
               if (mMainDbHelper != null) {
                  mMainDbHelper.close();
               }
           } /* end path */
           else {
               // A null path reads nothing, and the method goes on to return null.
               Utility.l("i", "=== DatabaseImport.importFileCSV(): format error format=" + format);
           }
         } catch (FileNotFoundException fnfE) {
               Utility.l("e", "=== DatabaseImport.importFileCSV(): e=" + fnfE);
               fnfE.printStackTrace();
               importMsg = "Import fail.\nImported file='"+tableName+"'. File Not found.";
               return importMsg;
         } catch (IOException ioeE) {
               Utility.l("e", "=== DatabaseImport.importFileCSV(): e=" + ioeE);
               ioeE.printStackTrace();
               importMsg = "Import fail.\nImported file='"+tableName+"'. Input exception.";
               return importMsg;
         } finally {
            // This runs after every return above, so the stream and the helper are closed on each
            // exit path.
            closeStream(fileIS);
            if (mMainDbHelper  != null) {
               mMainDbHelper.close();
         }}
         // A null result tells importData's caller that the import succeeded.
         return null;

   }  /*** ============ end importFileCSV() =========== */

   /*** ================= import_QBCustomer_IIF() =========== */
   public String[][] import_QBCustomer_IIF(String tableName, String path) {
      // Reads a tab-separated IIF file and returns the "!CUST" header, without its marker field,
      // as row 0, followed by each "CUST" record. It returns null if path is null, the file cannot
      // be read, or no "!CUST" line with at least one field after the marker is found. Lines
      // before the header and lines of any other record type are parsed but dropped.
      importedTable = null;

      if (path != null) {
         FileInputStream fileIS = null;
         try {
             File f = new File(path);
             fileIS = new FileInputStream(f);
             BufferedReader buf = new BufferedReader(new InputStreamReader(fileIS));
             String readString = new String();

             int lineNbr=0;
             boolean headerRecord=true;

             int qbColNbr = 0;

            // lineNbr advances only for kept lines, so a dropped line is parsed into the same
            // newTable row and overwritten by the next line; rows below lineNbr hold the kept
            // lines in order.
            while ((readString = buf.readLine()) != null) {
               parseInputString(readString, lineNbr, TAB_SEPARATOR);
               if (headerRecord) {
                  if (newTable[lineNbr][0] != null) {
                     if (newTable[lineNbr][0].equals("!CUST")) {
                        // Example: "!CUST\tNAME\tPHONE" parses to colNbr 3, giving qbColNbr 2
                        // output columns.
                        headerRecord = false;
                        /*** first column holds the record type */
                        qbColNbr = colNbr-1;
                        lineNbr++;
                     }
                  }
                  // Every line up to and including the header ends here, so only lines after the
                  // header reach the record check.
                  continue;
               }
               if (newTable[lineNbr][0] != null) {
                  // Records match exactly, so "cust" or a line with leading spaces is dropped, and
                  // so is a second "!CUST" line after the header.
                  if (newTable[lineNbr][0].equals("CUST")) {
                        lineNbr++;
                  }
               }
            } /*** while */

            if (qbColNbr > 0) {
               // There is one output row per kept line, each qbColNbr wide; extra fields are cut
               // off, and missing trailing fields stay null because parseInputString cleared the
               // row first. With header "!CUST\tNAME\tPHONE", the record "CUST\tAcme" becomes
               // ["Acme", null].
               importedTable = new String[lineNbr][qbColNbr];
               for (int i=0; i<lineNbr; i++) {
                  if (newTable[i][0] != null) {
                     if ((newTable[i][0].equals("!CUST")) || newTable[i][0].equals("CUST")) {
                        for (int j=0; j<qbColNbr; j++) {
                           importedTable[i][j] = newTable[i][j+1];
                        }
                     }
                  }
               }
            } else {
               // No header, or a header with no field after the marker, gives null.
               return null;
            }
         } catch (FileNotFoundException fnfE) {
               // Read errors are only logged; importedTable is filled after the loop, so after an
               // error it is still null and null is returned.
               Utility.l("e", " === DatabaseImport.import_QBCustomer_IIF(): e=" + fnfE);
               fnfE.printStackTrace();
         } catch (IOException ioeE) {
               Utility.l("e", " === DatabaseImport.import_QBCustomer_IIF(): e=" + ioeE);
               ioeE.printStackTrace();
         } finally {
               closeStream(fileIS);
         }
      } /* end path */
      return importedTable;
   }  /*** ============ end import_QBCustomer_IIF() =========== */

   /*** ================= import_QBProduct_IIF() =========== */
   public String[][] import_QBProduct_IIF() {
      // Reads the fixed file product.iif in the imports directory under external storage.
      String dir = Environment.getExternalStorageDirectory().toString() + MRW_DIR_EXTENTION;
      Utility.l("i", "=== DatabaseImport.import_QBProduct_IIF(): dir=" + dir + ";");
      return import_QBProduct_IIF(dir + "product" + ".iif");
   }

   /** Reads the IIF file at path. */
   public String[][] import_QBProduct_IIF(String path) {
      // Parses the same way as the customer reader, keyed on "!INVITEM" and "INVITEM"; each raw
      // line is logged before it is parsed.
      importedTable = null;
      FileInputStream fileIS = null;

      try {
          File f = new File(path);
          fileIS = new FileInputStream(f);
          BufferedReader buf = new BufferedReader(new InputStreamReader(fileIS));
          String readString = new String();

          int lineNbr=0;
          boolean headerRecord=true;

          int qbColNbr = 0;

         while ((readString = buf.readLine()) != null) {
            Utility.l("i", " === DatabaseImport.import_QBProduct_IIF(): line="+lineNbr + ":" + readString);
            parseInputString(readString, lineNbr, TAB_SEPARATOR);
            if (headerRecord) {
               if (newTable[lineNbr][0] != null) {
                  if (newTable[lineNbr][0].equals("!INVITEM")) {
                     headerRecord = false;
                     /*** first column holds the record type */
                     qbColNbr = colNbr-1;
                     lineNbr++;
                  }
               }
               continue;
            }
            if (newTable[lineNbr][0] != null) {
               if (newTable[lineNbr][0].equals("INVITEM")) {
                     lineNbr++;
               }
            }
         } /*** while */

         // Row 0 holds the "!INVITEM" header field names and later rows hold the INVITEM records,
         // cut to the header's width or padded with nulls.
         if (qbColNbr > 0) {
            importedTable = new String[lineNbr][qbColNbr];
            for (int i=0; i<lineNbr; i++) {
               if (newTable[i][0] != null) {
                  if ((newTable[i][0].equals("!INVITEM")) || newTable[i][0].equals("INVITEM")) {
                     for (int j=0; j<qbColNbr; j++) {
                        importedTable[i][j] = newTable[i][j+1];
                     }
                  }
               }
            }
         } else {
            return null;
         }
      } catch (FileNotFoundException fnfE) {
          Utility.l("e", " === DatabaseImport.import_QBProduct_IIF(): e=" + fnfE);
          fnfE.printStackTrace();
      } catch (IOException ioeE) {
          Utility.l("e", " === DatabaseImport.import_QBProduct_IIF(): e=" + ioeE);
          ioeE.printStackTrace();
      } finally {
          closeStream(fileIS);
      }
      return importedTable;
   }  /*** ============ end import_QBProduct_IIF() =========== */

   /*** ================= import_QBVendor_IIF() =========== */
   public String[][] import_QBVendor_IIF() {
      // Reads the fixed file vendor.iif in the imports directory under external storage.
      String dir = Environment.getExternalStorageDirectory().toString() + MRW_DIR_EXTENTION;
      Utility.l("i", "=== DatabaseImport.import_QBVendor_IIF(): dir=" + dir + ";");
      return import_QBVendor_IIF(dir + "vendor" + ".iif");
   }

   /** Reads the IIF file at path. */
   public String[][] import_QBVendor_IIF(String path) {
      // Parses the same way as the customer reader, keyed on "!VEND" and "VEND", with each raw
      // line logged.
      importedTable = null;
      FileInputStream fileIS = null;

      try {
          File f = new File(path);
          fileIS = new FileInputStream(f);
          BufferedReader buf = new BufferedReader(new InputStreamReader(fileIS));
          String readString = new String();

          int lineNbr=0;
          boolean headerRecord=true;

          int qbColNbr = 0;

         while ((readString = buf.readLine()) != null) {
            Utility.l("i", " === DatabaseImport.import_QBVendor_IIF(): line="+lineNbr + ":" + readString);
            parseInputString(readString, lineNbr, TAB_SEPARATOR);
            if (headerRecord) {
               if (newTable[lineNbr][0] != null) {
                  if (newTable[lineNbr][0].equals("!VEND")) {
                     headerRecord = false;
                     /*** first column holds the record type */
                     qbColNbr = colNbr-1;
                     lineNbr++;
                  }
               }
               continue;
            }
            if (newTable[lineNbr][0] != null) {
               if (newTable[lineNbr][0].equals("VEND")) {
                     lineNbr++;
               }
            }
         } /*** while */

         if (qbColNbr > 0) {
            importedTable = new String[lineNbr][qbColNbr];
            for (int i=0; i<lineNbr; i++) {
               if (newTable[i][0] != null) {
                  if ((newTable[i][0].equals("!VEND")) || newTable[i][0].equals("VEND")) {
                     for (int j=0; j<qbColNbr; j++) {
                        importedTable[i][j] = newTable[i][j+1];
                     }
                  }
               }
            }
         } else {
            return null;
         }

      } catch (FileNotFoundException fnfE) {
          Utility.l("e", " === DatabaseImport.import_QBVendor_IIF(): e=" + fnfE);
          fnfE.printStackTrace();
      } catch (IOException ioeE) {
          Utility.l("e", " === DatabaseImport.import_QBVendor_IIF(): e=" + ioeE);
          ioeE.printStackTrace();
      } finally {
          closeStream(fileIS);
      }
      return importedTable;
   }  /*** ============ end import_QBVendor_IIF() =========== */

   /*** ================= parseInputString() =========== */
   public String[] parseInputString(String readString, String delimiter) {
          // Splits readString on delimiter into a fresh 150-slot array and sets colNbr to the
          // number of fields counted; a line with 150 or more separators throws
          // ArrayIndexOutOfBoundsException.
          int position;
          colNbr = 0;
          String []result = new String[150];
          // Single quotes become backticks in every field; the IIF overload below does not do
          // this.
          readString = readString.replaceAll("'", "`");
          while((position = readString.indexOf(delimiter)) >= 0) {
              result[colNbr] = readString.substring(0, position);
              // Skipping position+1 characters works only for a one-character delimiter, which
              // both separators are.
              readString =  readString.substring(position+1);
              colNbr++;
          }
          /* last column: counted unless the line ends with the separator */
          result[colNbr] = readString;
          // For "a,b," the fields are a and b and colNbr is 2; for "a,b,c" colNbr is 3; an empty
          // line gives colNbr 0.
          if (readString.length() > 0) colNbr++;
          return result;
   }
   /*** without RESULT: */
   public void parseInputString(String readString, int lineNbr, String delimiter) {
          int position;
          // Writes the fields into newTable row lineNbr instead of returning them. The last field
          // is always counted, even when it is empty: "CUST\tAcme\t" gives colNbr 3 with an empty
          // third field.
          colNbr = 0;
          // Clearing the row removes fields left by an earlier, longer line parsed into the same
          // row, so missing fields read as null.
          Arrays.fill(newTable[lineNbr], null);
          while((position = readString.indexOf(delimiter)) >= 0) {
              newTable[lineNbr][colNbr] = readString.substring(0, position);
              readString =  readString.substring(position+1);
              colNbr++;
          }
          /* last column */
          newTable[lineNbr][colNbr] = readString;
          colNbr++;
   }

   private static void closeStream(FileInputStream in) {
      // An IOException on close is logged, not thrown, so a finally block calling this never
      // replaces the method's result with an exception.
      if (in != null) {
         try {
            in.close();
         } catch (IOException e) {
            Utility.l("e", "=== DatabaseImport.closeStream(): e=" + e);
         }
      }
   }

/*** ================= import_XML() =========== */
   public String[][] importFileXML(String tableName, String format) {
      // Returns null for every input; this local shadows the importedTable field, which importData
      // then sets to null for xml.
      String[][] importedTable = null;

      return importedTable;

   }
 /*** ================= importFileTXT() =========== */
   public String importFileTXT(String textName, String path) {

         // Returns only the first line of the file, without its line terminator, and only when
         // both arguments are non-null and textName is exactly "notes" (case-sensitive);
         // otherwise, and on a read error or an empty file, it returns null.
         String readString = null;
         /*** only the "notes" text is imported */
         if ((textName!=null) && (path!=null)) {
            if (textName.equals("notes")) {
               FileInputStream fileIS = null;
               try {
                   File f = new File(path);
                   fileIS = new FileInputStream(f);
                   BufferedReader buf = new BufferedReader(new InputStreamReader(fileIS));
                   readString = buf.readLine();
               } catch (FileNotFoundException fnfE) {
                       Utility.l("e", "=== DatabaseImport.importFileTXT(): e=" + fnfE);
                       fnfE.printStackTrace();
               } catch (IOException ioeE) {
                       Utility.l("e", "=== DatabaseImport.importFileTXT(): e=" + ioeE);
                       ioeE.printStackTrace();
               } finally {
                       closeStream(fileIS);
               }
            }
         }

      return readString;
   }  /*** ============ end importFileTXT() =========== */

}
