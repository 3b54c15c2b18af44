/*
 * Runs a three-tab screen that manages the app's custom database. The first tab creates the custom
 * client, product and vendor tables, sets the unique-name options and deletes all orders. The
 * second tab imports a table or the disclosure text from a file the user picks. The third tab
 * exports a custom table as csv or tsv. An import button may first show a data-loss warning, then
 * opens a system chooser; onActivityResult turns the returned Uri into a path and format with
 * getPath and getExtention before importCustomTable starts. Imports and exports run on a worker
 * thread that takes its arguments from static fields and reports through a Handler toast, all over
 * the one MainDbAdapter opened in onCreate.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.File;
import java.net.URI;

/**
 * Activity behind the database, import and backup tabs. The static fields below carry the
 * arguments and results of import and export between the UI thread and the worker thread. Each
 * holds the values of the most recently started operation.
 */
public class FileManager extends Activity{
	public final static String EXPORT_FILE_NAME =  "/sdcard/exportAll.xml";
	public final static String EXPORT_FILE_NAME_FOR_CVS_TABLE_1 =  "/sdcard/backup_";
	public final static String EXPORT_FILE_NAME_FOR_CVS_TABLE_2 =  ".csv";
	/**
	 * Ids for the two options-menu items, matched in onMenuItemSelected.
	 */
	private static final int ACTIVITY_HELP = 101;
	private static final int ACTIVITY_LOGOUT = 102;
	/**
	 * Request codes handed to startActivityForResult by importCustomTableStartChooser.
	 * onActivityResult matches them to know which table the chosen file is for.
	 */
	private static final int ACTIVITY_CLIENT_CHOOSER = 103;
	private static final int ACTIVITY_PRODUCT_CHOOSER = 104;
	private static final int ACTIVITY_VENDOR_CHOOSER = 105;
	private static final int ACTIVITY_NOTES_CHOOSER = 106;
	private static final int ACTIVITY_DOCUMENT_CHOOSER = 107;
	
	/**
	 * Table keys shared by the import buttons, onActivityResult and importCustomTableStartChooser,
	 * which compares them case-insensitively. exportTableProcess maps the same names to SQLite
	 * tables.
	 */
	public static final String CLIENT_TABLE_NAME_UP_DOWN_LOAD = "client";
	public static final String PRODUCT_TABLE_NAME_UP_DOWN_LOAD = "product";
	public static final String VENDOR_TABLE_NAME_UP_DOWN_LOAD = "vendor";
	public static final String ORDER_TABLE_NAME_UP_DOWN_LOAD = "document";
	public static final String NOTES_TABLE_NAME_UP_DOWN_LOAD = "notes";
	
	/**
	 * Table key saved while the shared import warning dialog is open, so its Continue button,
	 * pressed later, knows which chooser to open.
	 */
	public static String downloadFileName = "";
	/**
	 * Format resolved from the export radio buttons at click time and passed straight to
	 * exportTable.
	 */
	public static String downloadFileFormat = "csv";
	/**
	 * Updated by the export format radio listener, defaulting to csv.
	 */
	public static String exportFileFormat = "csv";
	
	/**
	 * Import and export format handed to the worker threads; the worker reads these rather than
	 * its method parameters.
	 */
	public static String importFormat = "";
	public static String exportFormat = "";
	/**
	 * Database label, table key and file path of the latest import or export. They are set on the
	 * UI thread before the worker starts, and tableName also prefixes the result toasts.
	 */
	private static String db = "";
	private static String tableName = "";
	private static String path = "";
	/**
	 * Outcome of the latest import. Null means success; any other value is the error text that the
	 * handler shows.
	 */
	private static String importResult = null;
	/**
	 * Outcome of the latest export: true when exportTableProcess built an exporter and ran it,
	 * false when it did not or threw.
	 */
	private static boolean exportResult = true;
	
	ToggleButton selectDBShowHide;
	LinearLayout createMyOwnDBSection;
	
	ToggleButton structShowHide;
	LinearLayout showStructureButtonsSection;
	RadioGroup showDBStructure;
	
	RadioButton importedDB;
	RadioButton likeDemoDB;
	RadioButton demoDB;
	RadioButton structMyOwnDB;
	RadioButton structDemoDB;
	
	/**
	 * Set to CUSTOM DB each time handleDatabaseTab runs.
	 */
	public static String sDB;
	String mChoosenDB = "demo";
	
	String dbToShow = "demo";
	
	TextView dbToShowStruct;
	  
	RadioGroup mDBRadiogroup;
    CheckBox cb;

    EditText companyNameFld;
    EditText companyAddressFld;
    EditText companyPhoneFld;
    EditText companyFaxFld;
    EditText companyEmailFld;
    EditText companyWebFld;
    
    EditText companyMoreFld;
    
    EditText nextOrderNbrFld;
    EditText orderPfxFld;
    static String[] ordStatusArray;
    static String[] currencySymbolArray;
    static String[] documentTypeArray;
    static String[] docTemplateArray;
    
    EditText taxRateDefaultFld;
    static String[] taxNameArray;
    
    EditText ccEmaiAddr;
    EditText emailSubject;
    
    EditText pwd1;
	EditText pwd2;
    LinearLayout pwdSectn;
    ImageButton changePwd;

    static public boolean sAnswer;

    /**
     * Opened in onCreate and used by every click handler and by the worker threads. It is closed
     * in onDestroy only after the latest worker has been joined.
     */
    private MainDbAdapter mMainDbHelper;
    
    private TabHost tabs;
    /**
     * Tab to show. A fresh launch opens on index 1, the import tab, and a restored one opens on
     * the tab saved in onSaveInstanceState.
     */
    private int currTab = 1;
    RadioGroup mFormatradiogroup;
    RadioGroup mFormatradiogroup2;
  
    /**
     * Last Y or N values written by the apply-unique-names button.
     */
    private String currClientOpt = "Y";
    private String currProductOpt = "Y";
    private String currVendorOpt = "Y";
    
   String[] existingCustDBs;
   String disclosureTxt = "";
   String custom_atribute;
   String custom_value;

   /**
    * Spinner shown while a worker runs. Each new import or export replaces this reference, and the
    * worker dismisses it when finished.
    */
   private ProgressDialog progDailog;
   private Thread workThread;   // the latest import or export, waited for in onDestroy
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The helper is opened first so that every listener wired below can query it the moment a
        // button is pressed.
        mMainDbHelper = new MainDbAdapter(this);
    	mMainDbHelper.open();
    	
    	Utility.l("i", "=== FileManager.onCreate() === ");
         
        // A restored instance returns to the saved tab, or falls back to the first tab (0) if
        // reading it throws.
        if(savedInstanceState != null){
        	try{
        		currTab = savedInstanceState.getInt("currTab");	
        	}catch(Exception e){
        		currTab = 0;
        	}
        	       	      	
        }else{
      	  currTab = 1;
        }
        
       setContentView(R.layout.file_manager);
       
       // A TabHost found by id must have setup() called before addTab. The three specs put the
       // tab0, tab1 and tab2 layouts under the database, import and backup indicators.
       tabs=(TabHost)findViewById(R.id.tabhost);
       tabs.setup();
       
       TabHost.TabSpec spec=tabs.newTabSpec("tag0");

       spec.setContent(R.id.tab0);
       spec.setIndicator(getString(R.string.custm_dboptions), getResources().getDrawable(R.drawable.ap_db));
       tabs.addTab(spec);

       spec=tabs.newTabSpec("tag1");
       spec.setContent(R.id.tab1);
       spec.setIndicator(getString(R.string.custm_importeddb), getResources().getDrawable(R.drawable.ap_db_download));
       tabs.addTab(spec);

       spec=tabs.newTabSpec("tag2");
       spec.setContent(R.id.tab2);
       spec.setIndicator(getString(R.string.custm_backupdb), getResources().getDrawable(R.drawable.ap_db_upload));
       tabs.addTab(spec);

       // The saved tab is selected only after all three tabs exist, so any index 0 to 2 is in
       // range.
       tabs.setCurrentTab(currTab);
       
       // Listeners are wired after setContentView, since each handler finds its views by id in
       // that layout.
       handleDatabaseTab();
       handleImportTab();
       handleBuckupExportTab();
        
      }
    
    @Override
     protected void onSaveInstanceState(Bundle outState) {
    		super.onSaveInstanceState(outState);
    		// The tab is read at save time so that a rotation or restart reopens the same tab.
    		currTab = tabs.getCurrentTab();
    		outState.putInt("currTab", currTab);
    	}
    
    /**
     * Joins the latest worker, then closes the database helper.
     */
    public void onDestroy(){

    	// A running import or export ends first, as it works through the helper closed below.
    	if(workThread != null){
    		try {
    			workThread.join();
    		} catch (InterruptedException e) {
    			Utility.l("e", "=== FileManager.onDestroy(): e=" + e);
    		}
    	}
    	// If no helper exists, one is opened so that the close call below has an adapter to act
    	// on.
    	if(mMainDbHelper == null){
    		mMainDbHelper = new MainDbAdapter(this);
    		mMainDbHelper.open();
    	}
    	
        if(mMainDbHelper != null){
        	
   		 	mMainDbHelper.close();
        }

        mMainDbHelper.close();
        
    	super.onDestroy();
    }
    
    
    
    
    /**
     * Adds the help and logout items, using the request-code constants as item ids.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);
	    	    	     	
	    menu.add(0, ACTIVITY_HELP, 0, R.string.common_help).setIcon(
	    			        android.R.drawable.ic_menu_help);
	    menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout).setIcon(
			        android.R.drawable.ic_menu_revert);

	    return true;
	}
    
    /**
     * Help opens HelpScreen. Logout ends this screen with result code 100 and no data for the
     * calling activity. Any other item is passed to the superclass, and its answer is returned.
     */
    public boolean onMenuItemSelected(int featureId, MenuItem item){
    	   	
    	boolean rtrn = false;
    	  switch (item.getItemId()) {

          case ACTIVITY_HELP:
          	showHelpScreen();
          	rtrn = true;
              break;
            
          case ACTIVITY_LOGOUT:
          	  setResult(100,null);
          	  finish();
          	  rtrn = true;
                break;  
          	  
          default:
        	  rtrn = super.onMenuItemSelected(featureId, item);
      	
      }
    	
    	 return rtrn;
    	  
    }
    

    
    private void showHelpScreen(){
	    
    	// HelpScreen learns which screen called it through the ScreenName extra.
    	Intent i = new Intent(this, HelpScreen.class);
		i.putExtra("ScreenName", "FileManager");
		startActivity(i);
		
    }
    
    
    
    /**
     * Wires the import tab. Each table button checks whether its custom table already exists: if
     * it does, a warning is shown first; if not, the file chooser opens at once. The disclosure
     * button warns only when stored text exists.
     */
    public void handleImportTab(){
    	
    	// One dialog serves the client, product, vendor and document buttons. Each button sets
    	// downloadFileName and the message before show(), and Continue reads downloadFileName only
    	// when pressed.
    	AlertDialog.Builder alertBoxBuilder = new AlertDialog.Builder(this);
    	
    	alertBoxBuilder.setTitle("Warning!");
    	alertBoxBuilder.setIcon(R.drawable.app_warning_1);
    	// Not cancelable, so the dialog ends only through Continue or Stop.
    	alertBoxBuilder.setCancelable(false);
        alertBoxBuilder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {

              public void onClick(DialogInterface dialog, int whichButton) {
               	FileManager.this.importCustomTableStartChooser(FileManager.downloadFileName);
              }
        });
        alertBoxBuilder.setNegativeButton("Stop", new DialogInterface.OnClickListener() {

              public void onClick(DialogInterface dialog, int whichButton) {
           	   	   dialog.cancel();
              }
        });
        
        final AlertDialog alertBoxImportDB = alertBoxBuilder.create();
        
        
        // Separate dialog for the disclosure text. Its Continue always opens the notes chooser.
        AlertDialog.Builder alertBoxBuilder4 = new AlertDialog.Builder(this);
    	
    	alertBoxBuilder4.setTitle("Warning!");
    	alertBoxBuilder4.setIcon(R.drawable.app_warning_1);
    	alertBoxBuilder4.setCancelable(false);
        alertBoxBuilder4.setPositiveButton("Continue", new DialogInterface.OnClickListener() {

              public void onClick(DialogInterface dialog, int whichButton) {
               	FileManager.this.importCustomTableStartChooser("notes");
              }
        });
        alertBoxBuilder4.setNegativeButton("Stop", new DialogInterface.OnClickListener() {

              public void onClick(DialogInterface dialog, int whichButton) {
           	   	   dialog.cancel();
              }
        });
        
        final AlertDialog alertBoxDisclosureText = alertBoxBuilder4.create();
        
       
    	 // Opens the search intent built by gotoDownloadFileManager.
    	 Button b_02 = (Button) findViewById(R.id.btn_install_f_m);
         b_02.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
            	 gotoDownloadFileManager();
             }
         });
        

             Button b2 = (Button) findViewById(R.id.btnImportClients);
             final Button b4 = (Button) findViewById(R.id.btnImportItems);
             final Button b5 = (Button) findViewById(R.id.btnImportVendors);
             final Button b6 = (Button) findViewById(R.id.btnImportDocuments);
             Button b7 = (Button) findViewById(R.id.importDisclosure);
             

             
     b2.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
            	
                 // An existing custom client table leads to the warning, which says documents will
                 // be lost. Without one, the client chooser opens directly.
                 if(mMainDbHelper.does_Client_CUST_exists()){
           	      		String myWarning = "By importing Client from backup you will loose current Documents!\n" +
           	      		                   "We recommend you to press 'Stop' and create backup, if you didn't do it yet";
           	      		// Saved for the dialog's Continue handler, which runs after this method
           	      		// has returned.
           	      		downloadFileName = CLIENT_TABLE_NAME_UP_DOWN_LOAD;
           	      		alertBoxImportDB.setMessage(myWarning);
           	          	alertBoxImportDB.show();
           	      	   
           	      	 }else{
           	      		FileManager.this.importCustomTableStartChooser("client"); 
           	      	 }

             }
     });
     
     
     b4.setOnClickListener(new View.OnClickListener() {
      	     
      	     public void onClick(View v) {
      	    	 // Same check for products: replacing an existing custom product table needs
      	    	 // confirmation.
      	    	 if(mMainDbHelper.does_Product_CUST_exists()){
    	      		String myWarning = "By importing new Product data you will loose current Product data!\n" +
    	      		                   "We recommend you to press 'Stop' and create backup, if you didn't do it yet";
    	      		downloadFileName = PRODUCT_TABLE_NAME_UP_DOWN_LOAD;
    	      		alertBoxImportDB.setMessage(myWarning);
    	          	alertBoxImportDB.show();
    	      	 }else{
    	      		FileManager.this.importCustomTableStartChooser("product");
    	      	 }
      	     }
     });
     
     b5.setOnClickListener(new View.OnClickListener() {
       	     
       	     public void onClick(View v) {
       	            
       	    		 // Same check for vendors before the vendor chooser is opened.
       	    		 if(mMainDbHelper.does_Vendor_CUST_exists()){
     	      		String myWarning = "By importing new Vendor data you will loose current Vendor data!\n" +
     	      		                   "We recommend you to press 'Stop' and create backup, if you didn't do it yet";
     	      		downloadFileName = VENDOR_TABLE_NAME_UP_DOWN_LOAD;
     	      		alertBoxImportDB.setMessage(myWarning);
     	          	alertBoxImportDB.show();
       	    	 }else{
       	    		FileManager.this.importCustomTableStartChooser("vendor");
       	    	 }
       	     }
      });


     b6.setOnClickListener(new View.OnClickListener() {
    	     
    	     public void onClick(View v) {
    	    	 // Same check for documents. The document chooser then accepts only csv files.
    	    	 if(mMainDbHelper.does_Order_CUST_exists()){
    	      		String myWarning = "By importing new Document data you will loose current Document data!\n" +
    	      		                   "We recommend you to press 'Stop' and create backup, if you didn't do it yet";
    	      		downloadFileName = ORDER_TABLE_NAME_UP_DOWN_LOAD;
    	      		alertBoxImportDB.setMessage(myWarning);
    	          	alertBoxImportDB.show();
    	      	 }else{
    	      		FileManager.this.importCustomTableStartChooser("document");
    	      	 }
    	     }
     });
     
     b7.setOnClickListener(new View.OnClickListener() {
  	     
  	     public void onClick(View v) {
  	    	// A null, empty or blank stored disclosure goes straight to the notes chooser.
  	    	// Otherwise the warning quotes the current text.
  	    	String disclosureText = mMainDbHelper.getDisclosureText();
  	    	if(disclosureText == null || disclosureText.trim().equals("")){
  	    		FileManager.this.importCustomTableStartChooser(NOTES_TABLE_NAME_UP_DOWN_LOAD);
	      	 }else{
	      		 // Long texts are cut for the dialog. For example, a 45-character text shows its
	      		 // first 30 characters followed by " ...".
	      		 if(disclosureText.length() > 30){
	      			disclosureText = disclosureText.substring(0,30) + " ...";
	      		 }
	      		 String myWarning = "By importing new Disclosure text you will loose current text!\n" + 
  	      		                    "current text: " + disclosureText;
	      		alertBoxDisclosureText.setMessage(myWarning);
	      		alertBoxDisclosureText.show();
	      	 }
  	     }
 });
    }
    
    
    
    
    
    /**
     * Wires the export tab. The client, product and vendor buttons read the csv/tsv choice and
     * export only when the custom table exists, otherwise they show a toast. The documents button
     * always exports csv.
     */
    public void handleBuckupExportTab(){
    	
    	RadioGroup exportFormatRadiogroup = (RadioGroup) findViewById(R.id.exportFormatRadioGroup);
		RadioButton exp_csvFormat = (RadioButton) findViewById(R.id.expformatCSV);
		RadioButton exp_tsvFormat = (RadioButton) findViewById(R.id.expformatTSV);
		
		
		Button exportClientsButton = (Button) findViewById(R.id.btnExportClients);
		final Button exportProductsButton = (Button) findViewById(R.id.btnExportItems);
		final Button exportVendorsButton = (Button) findViewById(R.id.btnExportVendors);
		final Button exportOrdersButton = (Button) findViewById(R.id.btnExportOrders);
		
		// Keeps exportFileFormat in step with the radio group, resetting it to csv before checking
		// which button is on.
		exportFormatRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        	
 	        public void onCheckedChanged(RadioGroup group, int checkedId) {

 	        	exportFileFormat = "csv";
	 	        if (exp_csvFormat.isChecked()) {
	 	        	exportFileFormat = "csv";
	
	 	        } else if (exp_tsvFormat.isChecked()) {
	 	        	exportFileFormat = "tsv";
	 	        } 
 	         }
 		});
		
		
		
		
		exportClientsButton.setOnClickListener(new View.OnClickListener() {
      	   public void onClick(View v) {
      		 // The format is read at click time from the radio buttons. With neither checked it
      		 // falls back to csv.
      		 downloadFileFormat = "";
			   	  if (exp_csvFormat.isChecked()) {
			   		  downloadFileFormat = "csv";
			         } else if (exp_tsvFormat.isChecked()) {
			      	   downloadFileFormat = "tsv";
			         } else {
			     	   downloadFileFormat = "csv";
			     }
		          
			        // Only an existing custom client table is exported. exportTable runs the work
			        // off the UI thread and reports by toast.
			        if(mMainDbHelper.does_Client_CUST_exists()){
			              	exportTable("CUSTOM DB", "client", downloadFileFormat);
			      }else{
			      	  Toast.makeText(FileManager.this, R.string.custm_cant_export_custom_client, Toast.LENGTH_SHORT).show();
			      }
      	   }
            
         });
		
		exportProductsButton.setOnClickListener(new View.OnClickListener() {

         public void onClick(View v) {
        	 downloadFileFormat = "";
		   	  if (exp_csvFormat.isChecked()) {
		   		downloadFileFormat = "csv";
		         } else if (exp_tsvFormat.isChecked()) {
		      	   downloadFileFormat = "tsv";
		         } else {
		     	   downloadFileFormat = "csv";
		     }
	         
	        // Products follow the client pattern: export from the custom table if it exists, else
	        // a toast.
	        if(mMainDbHelper.does_Product_CUST_exists()){     	        
	     	  exportTable("CUSTOM DB", "product", downloadFileFormat);
	      }else{
	      	  Toast.makeText(FileManager.this, R.string.custm_cant_export_custom_product, Toast.LENGTH_SHORT ).show();
	      }
        }
      });
	
		exportVendorsButton.setOnClickListener(new View.OnClickListener() {
     


        public void onClick(View v) {
      	  downloadFileFormat = "";
		   	  if (exp_csvFormat.isChecked()) {
		   		downloadFileFormat = "csv";
		         } else if (exp_tsvFormat.isChecked()) {
		      	   downloadFileFormat = "tsv";
		         } else {
		     	   downloadFileFormat = "csv";
		     }
	          
	           // Vendors follow the same pattern with their own toast text.
	           if(mMainDbHelper.does_Vendor_CUST_exists()){
	        	exportTable("CUSTOM DB", "vendor", downloadFileFormat);
	         }else{
	      	   Toast.makeText(FileManager.this, R.string.custm_cant_export_custom_vendor, Toast.LENGTH_SHORT).show();
	         }
        }
     });
		
		exportOrdersButton.setOnClickListener(new View.OnClickListener() {
     
        	public void onClick(View v) {
        	
        		// Documents skip both the format choice and the existence check, and always go out
        		// as csv, the only format the document import accepts.
        		downloadFileFormat = "csv";
        		exportTable("CUSTOM DB", "document", downloadFileFormat);
        	}
     });
   }
    
    
    
    
    
    /**
     * Wires the database tab. The create button toggles the create section and builds the custom
     * tables, warning first when any already exist. The unique-name section loads and stores three
     * Y/N options, and delete-orders clears orders after confirmation.
     */
    public void handleDatabaseTab(){
    	
    	Button createDBButton = (Button) findViewById(R.id.customNew);
    	Button customDeleteOrdersButton = (Button) findViewById(R.id.deleteOrders);
        
        
        Button customUniqueNameButton = (Button) findViewById(R.id.customUniqueName);
        final LinearLayout uniqueNameLayout = (LinearLayout) findViewById(R.id.UniqueNameLayout);
        final CheckBox uniqueClient = (CheckBox) findViewById(R.id.unique_client);
        final CheckBox uniqueProduct = (CheckBox) findViewById(R.id.unique_product);
        final CheckBox uniqueVendor = (CheckBox) findViewById(R.id.unique_vendor);
        Button applyUniqueNameButton = (Button) findViewById(R.id.apply_unique_names);
        
        final LinearLayout createNewDBLayout = (LinearLayout) findViewById(R.id.createNewDBLayout);
        
        final Button createClientsButton = (Button) findViewById(R.id.enter_clients);
        final Button createProductsButton = (Button) findViewById(R.id.enter_products);
        final Button createVendorsButton = (Button) findViewById(R.id.enter_vendors);
 
        // Continue builds the custom tables and shows the section for entering records. Stop hides
        // that section.
        AlertDialog.Builder alertBoxBuilder2 = new AlertDialog.Builder(this);
    	
    	alertBoxBuilder2.setTitle("Warning!");
    	alertBoxBuilder2.setIcon(R.drawable.app_warning_1);
    	alertBoxBuilder2.setCancelable(false);
        alertBoxBuilder2.setPositiveButton("Continue", new DialogInterface.OnClickListener() {

              public void onClick(DialogInterface dialog, int whichButton) {
            	   	      createNewCustomDB();
            	   	      createNewDBLayout.setVisibility(View.VISIBLE);
              }
        });
        alertBoxBuilder2.setNegativeButton("Stop", new DialogInterface.OnClickListener() {

              public void onClick(DialogInterface dialog, int whichButton) {
           	   	   createNewDBLayout.setVisibility(View.GONE);
           	   	   dialog.cancel();
              }
        });
        
        final AlertDialog alertBoxCreateDB = alertBoxBuilder2.create();
        sDB = "CUSTOM DB"; 
        
        
        
        createDBButton.setOnClickListener(new View.OnClickListener() {
      	     
      	     public void onClick(View v) {
      	    	 
      	    		 // Works as a toggle. A visible create section is hidden together with the
      	    		 // unique-name section. A hidden one is shown with unique names hidden, and
      	    		 // the tables are then built.
      	    		 int visible = createNewDBLayout.getVisibility();
      	    		 
      	    		 if(visible == View.VISIBLE){
      	    			createNewDBLayout.setVisibility(View.GONE);
      	    			 uniqueNameLayout.setVisibility(View.GONE);
      	    		 }else{
      	    			createNewDBLayout.setVisibility(View.VISIBLE);
      	    			uniqueNameLayout.setVisibility(View.GONE);
      	    			
      	    		   // With none of the three custom tables present, they are created without
      	    		   // asking. If any exists, the warning dialog decides.
      	    		   if(!(mMainDbHelper.does_Client_CUST_exists() || mMainDbHelper.does_Product_CUST_exists() || mMainDbHelper.does_Vendor_CUST_exists())){
      	      	    	  createNewCustomDB();
      	      	    	  createNewDBLayout.setVisibility(View.VISIBLE);
      	                }else{      	
      	    	    		  String myWarning = "By creating new Custom DB your current database will be deleted!\n" +
      	    	     		                     "We recoment you to backup your database firts.\n\n" +
      	    	     		                     "If you wish to make bakeup - press 'Stop'";
      	    	     	  alertBoxCreateDB.setMessage(myWarning);
      	                  alertBoxCreateDB.show(); 
      	                }  
      	    		 }
      	     }
        });
        
        
        createClientsButton.setOnClickListener(new View.OnClickListener() {
    	     
        	     public void onClick(View v) {
        
        	    	 // Each enter button opens the matching editor screen without waiting for a
        	    	 // result.
        	    	 Intent i = new Intent(FileManager.this, Client.class);
     	    		 startActivity(i);
        	    		            
        	     }
        });

        createProductsButton.setOnClickListener(new View.OnClickListener() {
    	     
    	     public void onClick(View v) {
    	    	 
    	    	 Intent i = new Intent(FileManager.this, Product.class);
 	    		 startActivity(i);
    	    	 
    	     }
        });
        
        createVendorsButton.setOnClickListener(new View.OnClickListener() {
    	     
    	     public void onClick(View v) {
    	    	 
    	    	 Intent i = new Intent(FileManager.this, Vendor.class);
 	    		 startActivity(i);
    	    	 
    	     }
        });
        
        customUniqueNameButton.setOnClickListener(new View.OnClickListener() {
    	     
    	     public void onClick(View v) {
    	    	 
    	    	 	// Also a toggle. When opening, the checkboxes are first loaded from the stored
    	    	 	// options so they show the saved state, and the create section is hidden.
    	    	 	int visible = uniqueNameLayout.getVisibility();
    	    		 
    	    		 if(visible == View.VISIBLE){
    	    			 createNewDBLayout.setVisibility(View.GONE);
    	    			 uniqueNameLayout.setVisibility(View.GONE);
    	    		 }else{
    	    	         uniqueClient.setChecked(mMainDbHelper.getUniqueNameOptionForClient());
    	    	         uniqueProduct.setChecked(mMainDbHelper.getUniqueNameOptionForProduct());
    	    	         uniqueVendor.setChecked(mMainDbHelper.getUniqueNameOptionForVendor());
    	    	         
    	    	         createNewDBLayout.setVisibility(View.GONE);
    	    			 uniqueNameLayout.setVisibility(View.VISIBLE);
    	    		 }
    	     }
        });
        
        applyUniqueNameButton.setOnClickListener(new View.OnClickListener() {
  	     
  	     public void onClick(View v) {
  	    	 
  	    	 // Each checkbox is mapped to Y or N, kept in a field and stored through the helper at
  	    	 // once.
  	    	 currClientOpt = uniqueClient.isChecked() ? "Y" : "N";
	    	 mMainDbHelper.setUniqueNameOptionForClient(currClientOpt);
	    	 currProductOpt = uniqueProduct.isChecked() ? "Y" : "N";
	    	 mMainDbHelper.setUniqueNameOptionForProduct(currProductOpt);
	    	 currVendorOpt = uniqueVendor.isChecked() ? "Y" : "N";
	    	 mMainDbHelper.setUniqueNameOptionForVendor(currVendorOpt);
	    	 
  	    	 
  	     }
      });
        
        
        //--- Delete All Orders
        AlertDialog.Builder alertBoxBuilder3 = new AlertDialog.Builder(this);
    	
    	alertBoxBuilder3.setTitle("Warning!");
    	alertBoxBuilder3.setIcon(R.drawable.app_warning_1);
    	alertBoxBuilder3.setCancelable(false);
        // Continue deletes all orders, then the signatures through Utility, then the current
        // order. Stop only closes the dialog.
        alertBoxBuilder3.setPositiveButton("Continue", new DialogInterface.OnClickListener() {

              public void onClick(DialogInterface dialog, int whichButton) {
            	  
            	  mMainDbHelper.deleteAllOrders();
            	  Utility.deleteAllSignatures();
            	  mMainDbHelper.deleteCurrentOrder();
              }
        });
        alertBoxBuilder3.setNegativeButton("Stop", new DialogInterface.OnClickListener() {

              public void onClick(DialogInterface dialog, int whichButton) {
           	   	   dialog.cancel();
              }
        });
        
        final AlertDialog alertBoxDeleteAllOrders = alertBoxBuilder3.create();
        
        
        customDeleteOrdersButton.setOnClickListener(new View.OnClickListener() {
    	     
    	     public void onClick(View v) {

    	    	  // The dialog's message is set on every click before it is shown.
    	    	  String myWarning = "Delete All Orders ? \n\nGood idea to Export Orders before deleting.";
				  alertBoxDeleteAllOrders.setMessage(myWarning);
				  alertBoxDeleteAllOrders.show();    	     
    	     }
        });
        
        
        
    }
    
    /**
     * Creates the three custom tables from DBMComFormatFileProcess's like-demo column lists. The
     * iif import paths call the same create methods with column names read from the file.
     */
    public void createNewCustomDB(){
    	
    	mMainDbHelper.create_CUST_Client_Table(DBMComFormatFileProcess.MCOM_CLIENT_LIKE_DEMO_COL_NAMES);
    	mMainDbHelper.create_CUST_Product_Table(DBMComFormatFileProcess.MCOM_PRODUCT_LIKE_DEMO_COL_NAMES);
    	mMainDbHelper.create_CUST_Vendor_Table(DBMComFormatFileProcess.MCOM_VENDOR_LIKE_DEMO_COL_NAMES);
    }
    
    /**
     * Builds and shows a new warning dialog each call. Continue shows the create section and Stop
     * hides it; neither creates tables.
     */
    public void showCreateNewWarning(String myWarning){
    	
    	new AlertDialog.Builder(this)
    	.setTitle("Warning!")
        .setMessage(myWarning)
        .setIcon(R.drawable.app_warning_1)
        .setPositiveButton("Continue", new DialogInterface.OnClickListener() {

              public void onClick(DialogInterface dialog, int whichButton) {
            	            
            	      	LinearLayout createNewDBLayout = (LinearLayout) findViewById(R.id.createNewDBLayout);
            	      	createNewDBLayout.setVisibility(View.VISIBLE);
                    	
              }
        })
        .setNegativeButton("Stop", new DialogInterface.OnClickListener() {

              public void onClick(DialogInterface dialog, int whichButton) {
            	  LinearLayout createNewDBLayout = (LinearLayout) findViewById(R.id.createNewDBLayout);
            	  createNewDBLayout.setVisibility(View.GONE);
              }
        })
        .show();
    }
    
    
    /**
     * Reads a txt file through DatabaseImport on the UI thread and stores it as the disclosure
     * text. A null path or name, or any name other than notes, does nothing.
     */
    public void importText(String textName,  String path) {         
          
          DatabaseImport da = null;
          String myDisclosure = null;
          
          if(path == null || textName == null){
        	  
          }else if(textName.equals("notes")){
        	  
        	  da = new DatabaseImport();
        	  myDisclosure = da.importFileTXT(textName, path);
        	  Utility.l("i", "==== FileManager.importText(): myDisclosure=" + myDisclosure);
        	  if(myDisclosure == null){
        		  // The toast is prefixed with the static tableName left by the latest import or
        		  // export, which is empty if none has run.
        		  Toast.makeText(this, (FileManager.tableName + " " + getText(R.string.notes_not_imported)), Toast.LENGTH_LONG).show();
        	  }else{
        		  Toast.makeText(this, (FileManager.tableName + " " + getText(R.string.notes_imported)), Toast.LENGTH_LONG).show();
        	  }
        	  
        	  
        	 // The stored disclosure text is replaced only when the import returned text.
        	 if(myDisclosure != null) mMainDbHelper.setDisclosureText(myDisclosure);
        	 
        	  
          }
         
    }
    
  
    /**
     * Opens a system chooser for the table's content type and records the table in the request
     * code. A null name does nothing, and unknown names are only logged.
     */
    public void importCustomTableStartChooser(String tableName){
    	
    	if(tableName == null){
    		
    	}else if(tableName.equalsIgnoreCase("client")){
    
    		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
       	    // Client, product and vendor accept any text type, because csv, tsv and iif are told
       	    // apart later by extension. Documents ask for text/csv and notes for text/plain.
       	    intent.setType("text/*");   
       	    
       	    Intent j = Intent.createChooser(intent, "Select Client File");
       	    startActivityForResult(j, ACTIVITY_CLIENT_CHOOSER);    	
    		
    	}else if(tableName.equalsIgnoreCase("product")){
    		
    		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
       	    intent.setType("text/*");   
       	    
       	    Intent j = Intent.createChooser(intent, "Select Product File");
       	    startActivityForResult(j, ACTIVITY_PRODUCT_CHOOSER);
    		
    	}else if(tableName.equalsIgnoreCase("vendor")){
    	
    		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
       	    intent.setType("text/*"); 
       	    
       	    Intent j = Intent.createChooser(intent, "Select Vendor File");
       	    startActivityForResult(j, ACTIVITY_VENDOR_CHOOSER);
    		
    	}else if(tableName.equalsIgnoreCase("document")){
    	
    		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
       	    intent.setType("text/csv");
       	    
       	    Intent j = Intent.createChooser(intent, "Select Document from BACKUPS!!!");
       	    startActivityForResult(j, ACTIVITY_DOCUMENT_CHOOSER);
    		
    	}else if(tableName.equalsIgnoreCase("notes")){
        	
    		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
       	    intent.setType("text/plain"); 
       	    
       	    Intent j = Intent.createChooser(intent, "Select Notes File");
       	    startActivityForResult(j, ACTIVITY_NOTES_CHOOSER);
    		
    	}else{
    		Utility.l("e", "==== FileManager.importCustomTable(): tableName=" + tableName + " not in use today");
    	}
    	
    }
    
    public void importCustomTable(String tableName, String path, String importFormat){
	      
	      // Created on the UI thread, so handleMessage runs there and can show toasts. A null
	      // importResult gives the success toast; anything else is shown as the error.
	      final Handler handlerImpClHandl = new Handler() {
	          @Override
			public void handleMessage(Message msg) {
	              if(importResult == null){
	            	  Toast.makeText(FileManager.this, (FileManager.tableName + " " + getText(R.string.table_imported)), Toast.LENGTH_LONG).show();
	              }else{
	            	  Toast.makeText(FileManager.this, (FileManager.tableName + " : " + importResult), Toast.LENGTH_LONG ).show();
	              }	            
	        }
	    };
	      
	      // The worker reads these statics rather than the parameters, so they must be set before
	      // start().
	      FileManager.tableName = tableName;
	      FileManager.path = path;
	      FileManager.importFormat = importFormat;
	      
	      progDailog = new ProgressDialog(this);
	      // Cancelable, so the back key can dismiss the spinner; the worker goes on regardless.
	      progDailog.setCancelable(true);
	      progDailog.setMessage("Importing " + tableName + " table ...");
	      progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	      progDailog.show();
	      
	      (workThread = new Thread() {
	          @Override
			public void run() {
	            try{   

	            	// importResult is assigned from the process result. If it throws, the
	            	// field is set to an error text in the catch below.
	            	importResult = importCustomTableProcess(FileManager.tableName, FileManager.path, FileManager.importFormat);                  

	            } catch (Exception e) {
	                importResult = "import fail - " + e;
	                Utility.l("e", "==== FileManager.ImportCustomTable(): inside Thread. tableName=" + FileManager.tableName + ", path=" + FileManager.path + " \ne=" + e);
	            }
	            
	            // The message is sent and the spinner dismissed after both success and failure,
	            // since the catch above does not return.
	            handlerImpClHandl.sendEmptyMessage(0);
	            progDailog.dismiss();
	        }
	      }).start();             
    }
    
    /**
     * Dispatches on format first. csv or tsv goes to the shared reader whatever the table, and iif
     * goes to the table's own reader. No matching branch leaves the result null.
     */
    public String importCustomTableProcess(String tableName, String path, String importFormat){
              /* 
               *   Table	  ,  Format  => method 
               *   Client	  ,  CSV/TSV => importTable_CSV_TSV()
               *   Client   ,  IIF     => importClientTable_IIF()
               *   Product  ,  CSV/TSV => importTable_CSV_TSV()
               *   Product  ,  IIF     => importProductTable_IIF()
               *   Vendor   ,  CSV/TSV => importTable_CSV_TSV()
               *   Vendor   ,  IIF     => importVendorTable_IIF()
               */ 
    	
    	String importMsg = null;
    	
    	// A null importFormat throws here, and the worker's catch turns that into an error text.
    	if(importFormat.equals("tsv") || importFormat.equals("csv")){
    		
    		importMsg = importTable_CSV_TSV(tableName, path, importFormat);
    		
        }else if(tableName.equalsIgnoreCase("client") && importFormat.equals("iif")){
        	importMsg = importClientTable_IIF(tableName, path);
        	
        }else if(tableName.equalsIgnoreCase("product") && importFormat.equals("iif")){
        	
        	importMsg = importProductTable_IIF(path);
        	
        }else if(tableName.equalsIgnoreCase("vendor") && importFormat.equals("iif")){
        	
        	importMsg = importVendorTable_IIF(path);
          	
        }
        	
    	return importMsg;
    }
    
    /**
     * Hands this activity to DatabaseImport.importData as context and returns its message
     * unchanged.
     */
    public String importTable_CSV_TSV(String tableName, String path, String importFormat){
    	
    	String importMsg = null;
    	DatabaseImport da = new DatabaseImport();
  		   
    	importMsg = da.importData(tableName, path, importFormat, this);
  	  
        return importMsg;
    }
    
    /**
     * Row 0 of the parsed table is the column list for a new custom client table, and each later
     * row becomes a client. For example, 4 rows give one table and 3 clients. Returns null on
     * success, or a failure text.
     */
    public String importClientTable_IIF(String tableName, String path){
    	
         String[][]   importedTable = null;
         String s = null;
         DatabaseImport da = new DatabaseImport();        
        
         importedTable = da.import_QBCustomer_IIF(tableName, path);
        
         if(importedTable == null || importedTable.length == 0){
        	 Utility.l("e", "=== FileManager.importClientTableIIF(): importData('CUST_CLIENT', 'iif') fail");
        	 s = "import fail - no data found";
         }else{
        	 // The table is created before any row is inserted. If creation fails, no rows are
        	 // written and the error text is returned.
        	 boolean tabStatus = mMainDbHelper.create_CUST_Client_Table(importedTable[0]);
        	 if(tabStatus){
        		 int rowNbr = importedTable.length;
        		 // A file with only the header row builds an empty table and still returns null.
        		 if(rowNbr > 1){
        			 for(int i = 1; i < rowNbr; i++){
        				 mMainDbHelper.createClient_CUST(importedTable[i]);
        			 } 
        		 }
        	 }else{
        		 s = "import fail - error creating table";
        	 }        	       	      
        }
    	 
    	return s;
    	
    }
    
    /**
     * Same scheme as the client import: header row to a custom product table, later rows to
     * products, and null on success.
     */
    public String importProductTable_IIF(String path){
        
        String[][] importedTable = null;
        String s = null;
        DatabaseImport da = new DatabaseImport();
        
        importedTable = da.import_QBProduct_IIF(path);
        
        if(importedTable == null || importedTable.length == 0){
       	 Utility.l("e", "=== FileManager.importProductTable_IIF(): importData('CUST_PRODUCT', 'iif') fail");
       	 s = "import fail - no data found";
        }else{
       	 
       	 // The product rows are inserted only after the table has been created from row 0.
       	 boolean tabStatus = mMainDbHelper.create_CUST_Product_Table(importedTable[0]);
       	 if(tabStatus){
       		 int rowNbr = importedTable.length;
       		 if(rowNbr > 1){
       			 for(int i = 1; i < rowNbr; i++){
       				 mMainDbHelper.createProduct_CUST(importedTable[i]);
       			 } 
       		 }
       	 }else{
       		 s = "import fail - error creating table";
       	 }        	       	      
       }

    	return s;
    }
    
    /**
     * Same scheme for vendors: header row to a custom vendor table, later rows to vendors.
     */
    public String importVendorTable_IIF(String path){
        
        String[][] importedTable = null;
        String s = null;
        DatabaseImport da = new DatabaseImport();
        
    	importedTable = da.import_QBVendor_IIF(path);
    	
    	if(importedTable == null || importedTable.length == 0){
       	 Utility.l("e", "=== FileManager.importVendorTable_IIF(): importData('CUST_VENDOR', 'iif') fail");
       	 s = "import fail - no data found";
        }else{
       	 
       	 // If the vendor table cannot be created, the error text is returned and no rows are
       	 // inserted.
       	 boolean tabStatus = mMainDbHelper.create_CUST_Vendor_Table(importedTable[0]);
       	 if(tabStatus){
       		 int rowNbr = importedTable.length;
       		 if(rowNbr > 1){
       			 for(int i = 1; i < rowNbr; i++){
       				 mMainDbHelper.createVendor_CUST(importedTable[i]);
       			 } 
       		 }
       	 }else{
       		 s = "import fail - error creating table";
       	 }        	       	      
       }

    	return s;
    }

    /**
     * Same pattern as importCustomTable: statics first, then the spinner, a worker running
     * exportTableProcess, and a Handler toast on the UI thread.
     */
    public void exportTable(String db, String tableName, String exportFormat){
      
  final Handler handlerExpHandl = new Handler() {
          @Override
		public void handleMessage(Message msg) {
              // exportResult is read once the worker has sent its message. A failure toast names
              // the table from the static tableName.
              if(exportResult){
            	  Toast.makeText(FileManager.this, R.string.export_success, Toast.LENGTH_LONG ).show();
              }else {
            	  Toast.makeText(FileManager.this, (FileManager.tableName + " " + getText(R.string.table_not_imported)), Toast.LENGTH_LONG).show();
              }
              
          
        }
  };
      
      
      // The worker reads these statics instead of the parameters, so they are set before start().
      FileManager.db = db;
      FileManager.tableName = tableName;
      FileManager.exportFormat = exportFormat;
      
      progDailog = new ProgressDialog(this);
      progDailog.setCancelable(true);
      progDailog.setMessage("Exporting " + tableName + " table ...");
      progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      progDailog.show();
      
      (workThread = new Thread() {
          @Override
		public void run() {
        	
            try{                
            	
            	// Runs off the UI thread. exportResult is set to false if exportTableProcess
            	// throws.
            	exportResult = exportTableProcess(FileManager.db, FileManager.tableName, FileManager.exportFormat);
                                
            } catch (Exception e) {
                exportResult = false;
                Utility.l("e", "==== FileManager.exportTable(): inside Thread db=" + FileManager.db + ", tableName=" + FileManager.tableName + ", exportFormat=" + FileManager.exportFormat + "  \ne=" + e);
            }
            
            // Message and dismiss run after success and failure alike.
            handlerExpHandl.sendEmptyMessage(0);
            progDailog.dismiss();
        }
      }).start();             
}
    
/**
 * Maps the database label and table key to a SQLite table and a file base name, then has
 * DatabaseExport write it. For example, CUSTOM DB with product gives CUST_PRODUCT and product, and
 * DEMO DB with vendor gives DEMO_VENDOR and vendor. Returns true only when the exporter exists and
 * exportData has run.
 */
public boolean exportTableProcess(String db, String tableName, String exportFormat){
    
	boolean ret = false;
    
   if(db != null && (db.equals("CUSTOM DB") || db.equals("DEMO DB"))){
	   // A table key outside the four known ones leaves both names empty, and they are passed to
	   // DatabaseExport as they are.
	   String expotrTableName = "";
       String expotrFileName = "";
       
       
      // The export reads the open connection held by the helper, so the helper must still be open
      // when the worker runs.
      SQLiteDatabase myDB = mMainDbHelper.getDB(); 
	            
	  if(db.equals("CUSTOM DB")){
            
        if(tableName.equalsIgnoreCase("client")){
      	  expotrTableName = "CUST_CLIENT";
      	  expotrFileName = "client";
      	  
        }else if(tableName.equalsIgnoreCase("product")){
      	  expotrTableName = "CUST_PRODUCT";
      	  expotrFileName = "product";
      	  
        }else if(tableName.equalsIgnoreCase("vendor")){
      	  expotrTableName = "CUST_VENDOR";
      	  expotrFileName = "vendor";
      	   
        }else if(tableName.equalsIgnoreCase("document")){
        	expotrTableName = "CUSTOM_ORDER";
	      	expotrFileName = "document";
	      	   
      }
	  	
       }else{
           
            if(tableName.equalsIgnoreCase("client")){
          	  expotrTableName = "DEMO_CLIENT";
          	  expotrFileName = "client";
          	   
            }else if(tableName.equalsIgnoreCase("product")){
          	  expotrTableName = "DEMO_PRODUCT";
          	  expotrFileName = "product";
          	   
            }else if(tableName.equalsIgnoreCase("vendor")){
          	  expotrTableName = "DEMO_VENDOR";
          	  expotrFileName = "vendor";
          	   
            }else if(tableName.equalsIgnoreCase("document")){
          	  expotrTableName = "DEMO_ORDER";
          	  expotrFileName = "document";
         	   
            }             
    	   	 
        }   
       
        DatabaseExport da = new DatabaseExport(this, myDB, expotrTableName, expotrFileName, exportFormat);
        
        // When DatabaseExport's _exporter is null, nothing is written and false is returned.
        if(da._exporter != null){
      	  da.exportData();
      	  ret = true;
        } 

      
   }else{
	   // Any db other than CUSTOM DB or DEMO DB, including null, is logged and returns false.
	   Utility.l("e", "===FileManager.exportTable(): invalid tableName=" + tableName);
	   Toast.makeText(this, R.string.export_error_0, Toast.LENGTH_SHORT ).show();
       ret = false;
   }
	
   return ret;         
}
    
    
    /**
     * Turns the chooser's Uri into a local file path. File URIs are converted through
     * java.io.File, and content URIs are looked up in the DATA column. The result is kept only if
     * it names an existing file; resultCode is not read.
     */
    public String getPath(int resultCode, Intent data){
    	
    	String path = null;
    	
    	
    	if(data != null){
    		Uri uri = data.getData();
       	    Utility.l("i", "=== FileManager.onActivityResult getPath(): uri=" + uri);
       	    
       	    if(uri != null){
       		 path= uri.toString();
       		 Utility.l("i", "=== FileManager.onActivityResult getPath(): path=" + path);
       	     if(path.toLowerCase().startsWith("file://")) {
       	    	 path = (new File(URI.create(path))).getAbsolutePath();
       	    } else if(path.toLowerCase().startsWith("content://")) {
       	    	 // content URI: look up the file path, as the image pickers do
       	    	 Cursor cursor = getContentResolver().query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null);
       	    	 if(cursor != null) {
       	    		 int column_index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
       	    		 // The DATA value replaces the path only when the column exists, a first row
       	    		 // exists and the value is not null. Otherwise the path stays the content URI
       	    		 // string, which fails the isFile check below.
       	    		 if(column_index >= 0 && cursor.moveToFirst() && cursor.getString(column_index) != null)
       	    			 path = cursor.getString(column_index);
       	    		 // The cursor is closed whether or not a value was found.
       	    		 cursor.close();
       	    	 }
       	    }
       	     Utility.l("i", "=== FileManager.onActivityResult getPath(): again! path=" + path); 
       	     // A file that is not there counts as no file chosen.
       	     if(!new File(path).isFile()) path = null;
       	  }	
    	}
    	
    	return path;
    }
    
    /**
     * Takes the last three characters as the extension when the fourth character from the end is a
     * dot, and lower-cases them. For example, /sdcard/Data.CSV gives csv. A four-letter extension
     * such as notes.text, a path under 4 characters, or null all give null.
     */
    public String getExtention(String path){
    	
    	String ext = null;
    	
    	if(path == null){
    		Utility.l("e", "=== FileManager.getExtention(): path == null;");
    		
    	}else{
    		// Trimmed first so that trailing spaces do not shift the dot test.
    		path = path.trim();
    		String s = path;
    		int pathL = s.length();
    		
    		if(pathL < 4){
    			Utility.l("e", "=== FileManager.getExtention(): too short path=" + s + ", pathL=" + pathL);
    		}else if(s.charAt(pathL - 4) == '.'){    			
    			int extIdx = pathL-3;
       	    	ext = s.substring(extIdx);
       	    	ext = ext.toLowerCase();
       	    	
       	    	Utility.l("i", "=== FileManager.getExtention(): path=" + s + ", extIdx=" + extIdx + ", ext=" + ext + ", extL=" + ext.length());
       	      
    		}else{
    			Utility.l("e", "=== FileManager.getExtention(): dot not found. path=" + s);
       	    }
    	}
    	
    	return ext;
    }
    
    
    /**
     * Each chooser request follows the same chain: getPath, then getExtention, then a format check
     * before the import starts, with its own toast for each failure. A null Intent is only logged.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
   	    super.onActivityResult(reqCode, resultCode, data);
   	    String path = null;
   	    String ext = null;
   	    
   	 Utility.l("i", "===FileManager.onActivityReturn(): reqCode=" + reqCode + ", resultCode=" + resultCode);

   	    if(data == null) {
   	    	Utility.l("i", "===FileManager.onActivityReturn(): data==null");
   	    }else{
   	    	
   	    Utility.l("i", "===FileManager.onActivityReturn(): data.getData()=" + data.getData());
   	    
   	    	switch(reqCode) {
   		    	case (ACTIVITY_CLIENT_CHOOSER) :
   		    				   		    	    
   		    		path = getPath(resultCode, data);
   		    	    if(path != null){
   		    	    	ext = getExtention(path);
   		    	    	
   		    	         if(ext != null){
   		    	        	 // Client files may be csv, tsv or iif, and the extension becomes the
   		    	        	 // import format passed to importCustomTableProcess.
   		    	        	 if(ext.equals("csv") || ext.equals("tsv") || ext.equalsIgnoreCase("iif")){
   		    	        		 importCustomTable(CLIENT_TABLE_NAME_UP_DOWN_LOAD, path, ext);
   		    	        	 }else{
   		    	                 Toast.makeText(this, getText(R.string.fm_file_ext_error) + ext, Toast.LENGTH_LONG).show();
   		    	        	 }
   		    	         }else{
   		    	        	 Toast.makeText(this, R.string.fm_file_ext_nfnd, Toast.LENGTH_LONG).show();
   		    	         }
   		    	    }else{
   		    	    	 Toast.makeText(this, R.string.fm_file_nfnd, Toast.LENGTH_SHORT).show();
   		    	    }
   		    	    
   		    		 break;
   		    	case (ACTIVITY_PRODUCT_CHOOSER):
   		    		         		    		 
   		    		path = getPath(resultCode, data);
   		    	 
   		    	    if(path != null){
   		    	    	ext = getExtention(path);
   		    	    	
   		    	         if(ext != null){
   		    	        	 // Product files accept the same three extensions as clients.
   		    	        	 if(ext.equals("csv") || ext.equals("tsv") || ext.equalsIgnoreCase("iif")){
   		    	        		 importCustomTable(PRODUCT_TABLE_NAME_UP_DOWN_LOAD, path, ext);
   		    	        	 }else{
   		    	                 Toast.makeText(this, getText(R.string.fm_file_ext_error) + ext, Toast.LENGTH_LONG).show();
   		    	        	 }
   		    	         }else{
   		    	        	 Toast.makeText(this, R.string.fm_file_ext_nfnd, Toast.LENGTH_LONG).show();
   		    	         }
   		    	    }else{
   		    	    	 Toast.makeText(this, R.string.fm_file_nfnd, Toast.LENGTH_SHORT).show();
   		    	    }
   		    	    
   		    		 break;
   		    	
   		    	case (ACTIVITY_VENDOR_CHOOSER):
   		    		 
   		    		path = getPath(resultCode, data);
   		    	   		 
   		    	    if(path != null){
   		    	    	ext = getExtention(path);
   		    	    	
   		    	         if(ext != null){
   		    	        	 // Vendor files accept the same three extensions as clients.
   		    	        	 if(ext.equals("csv") || ext.equals("tsv") || ext.equalsIgnoreCase("iif")){
   		    	        		 importCustomTable(VENDOR_TABLE_NAME_UP_DOWN_LOAD, path, ext);
   		    	        	 }else{
   		    	        		 Toast.makeText(this, getText(R.string.fm_file_ext_error) + ext, Toast.LENGTH_LONG).show();
   		    	        	 }
   		    	         }else{
   		    	        	 Toast.makeText(this, R.string.fm_file_ext_nfnd, Toast.LENGTH_LONG).show();
   		    	         }
   		    	    }else{
   		    	    	 Toast.makeText(this, R.string.fm_file_nfnd, Toast.LENGTH_SHORT).show();
   		    	    }
   		    	 
   		    		 break;
   		    	 
   		    	case (ACTIVITY_DOCUMENT_CHOOSER):
 		    		 
   		    		path = getPath(resultCode, data);
   		    	   		 
   		    	    if(path != null){
   		    	    	ext = getExtention(path);
   		    	    	
   		    	         if(ext != null){
   		    	        	 // Documents accept only csv, matching the csv-only document export.
   		    	        	 if(ext.equals("csv")){
   		    	        		 importCustomTable(ORDER_TABLE_NAME_UP_DOWN_LOAD, path, ext);
   		    	        		 
   		    	        	 }else{
   		    	        		 Toast.makeText(this, getText(R.string.fm_doc_ext_error) + ext, Toast.LENGTH_LONG).show();
   		    	        	 }
   		    	         }else{
   		    	        	 Toast.makeText(this, R.string.fm_file_ext_nfnd, Toast.LENGTH_LONG).show();
   		    	         }
   		    	    }else{
   		    	    	 Toast.makeText(this, R.string.fm_file_nfnd, Toast.LENGTH_SHORT).show();
   		    	    }
   		    	 
   		    		 break;
   		    	
   		    	case (ACTIVITY_NOTES_CHOOSER):
   		    		 
   		    		 path = getPath(resultCode, data);
   		    	 
   		    	    if(path != null){
   		    	    	ext = getExtention(path);
   		    	    	
   		    	         if(ext != null){
   		    	        	 // Notes accept only txt and are read by importText on the UI thread,
   		    	        	 // not through a worker.
   		    	        	 if(ext.equals("txt")){
   		    	        		 importText(NOTES_TABLE_NAME_UP_DOWN_LOAD, path);
   		    	        	 }else{
   		    	        		 Toast.makeText(this, getText(R.string.fm_txt_ext_error) + ext, Toast.LENGTH_LONG).show();
   		    	        	 }
   		    	         }else{
   		    	        	 Toast.makeText(this, R.string.fm_file_ext_nfnd, Toast.LENGTH_LONG).show();
   		    	         }
   		    	    }else{
   		    	    	 Toast.makeText(this, R.string.fm_file_nfnd, Toast.LENGTH_SHORT).show();
   		    	    }
   		    	 
   		    		 break;
    	   	    	
    	   			// Request codes from other activities are ignored.
    	   			default:
   			
    	   			break;
   	    }
   	 }
   }
    
    /**
     * Builds a view Intent from the stored market link, using a built-in prefix when none is
     * stored, and appends a file-manager search query.
     */
    public void gotoDownloadFileManager(){
    	String marketLink = mMainDbHelper.getMarketLink(); 
    	if(marketLink == null) marketLink = "market://search?";
          
          Uri uri = Uri.parse(marketLink + "q=file+manager+free");
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          startActivity(intent);
    }
    
    public void savePrevCustomDB(){
         
     }
    
    
    
}
