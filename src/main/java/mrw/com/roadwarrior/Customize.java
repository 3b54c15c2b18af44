/*
 * Settings screen with three tabs: the user's company details and logo, app options such as login,
 * e-mail, order numbering, tax and document defaults, and database tools that create, import,
 * export and clear the custom tables. onCreate opens the MainDbAdapter first, and every handle*
 * method loads its stored values from it into widgets and fields. Spinners and the tax-all
 * checkbox write to the database as soon as they change; the other options stay in fields until an
 * apply button or onDestroy calls saveMyCompany and saveSetTabData. Imports and exports run on a
 * worker thread that reads its arguments from static fields, stores the outcome in importResult or
 * exportResult, and posts to a Handler that shows a toast. onDestroy waits for the latest worker
 * before it saves and closes the helper.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;

public class Customize extends Activity {
  /**
   * These four names are the keys the import and export code switches on. They are also the base
   * names of the import files, so "client" with format csv reads client.csv from the imports
   * folder.
   */
  public static final String VENDOR_TABLE_NAME_UP_DOWN_LOAD   = "vendor";
  public static final String CLIENT_TABLE_NAME_UP_DOWN_LOAD   = "client";
  public static final String PRODUCT_TABLE_NAME_UP_DOWN_LOAD  = "product";
  public static final String ORDER_TABLE_NAME_UP_DOWN_LOAD    = "document";
  
  public static       boolean sAnswer = false;
  public static       String  sDB;
  /**
   * Static so that a worker thread started by importCustomTable or exportTable, and its result
   * handler, can read the arguments. Each start sets them again just before the thread is created.
   */
  private  static     String  db      = "";
  private  static     String  tableName  = "";
  
  /**
   * A null importResult means the latest import succeeded; otherwise it holds the message shown
   * after the table name. exportResult is true after a successful export.
   */
  private  static     String  importResult = null;
  private  static     boolean exportResult = true;
  
  public static final String  EXPORT_FILE_NAME = "/sdcard/exportAll.xml";
  public static final String  EXPORT_FILE_NAME_FOR_CVS_TABLE_1 = "/sdcard/backup_";
  public static final String  EXPORT_FILE_NAME_FOR_CVS_TABLE_2 = ".csv";
  
  /**
   * downloadFileName is the table that the shared import warning dialog imports on Continue. Each
   * import button sets it before showing that dialog. downloadFileFormat follows the import radio
   * group.
   */
  public static String downloadFileName   = "client";
  public static String downloadFileFormat = "csv";
  
  /**
   * Recomputed from the export radio buttons on every export click, so its starting value only
   * matters until the first click.
   */
  public static String exportFileFormat = "csv";
  
  /**
   * Both are overwritten with the argument of importCustomTable or exportTable just before the
   * worker thread reads them.
   */
  public static String importFormat = "";
  public static String exportFormat = "";
  
  private ProgressDialog progDailog;          // progress shown during export/import
  private Thread workThread;                 // the latest import or export, waited for in onDestroy
  
  private TabHost tabs;
  /**
   * HELP and LOGOUT serve as options-menu item ids. ADD_LOGO and MEDIA_CHOOSER are request codes
   * matched in onActivityResult.
   */
  private final static int ACTIVITY_HELP = 101;
  private final static int ACTIVITY_LOGOUT = 102;
  private final static int ACTIVITY_ADD_LOGO = 201;
  private final static int ACTIVITY_MEDIA_CHOOSER  = 107;
  
  ImageButton changePwd;
  EditText pwd1;
  EditText pwd2;
  EditText companyNameFld;
  EditText companyAddressFld;
  EditText companyPhoneFld;
  EditText companyFaxFld;
  EditText companyEmailFld;
  EditText companyEmailPwdFld;
  EditText companyWebFld;
  EditText companyMoreFld;
  EditText nextOrderNbrFld;
  EditText orderPfxFld;
  
  EditText taxRateDefaultFld;
  EditText ccEmaiAddr;
  EditText emailSubject;
  
  RadioGroup showDBStructure;
  RadioButton structDemoDB;
  RadioButton structMyOwnDB;
  ToggleButton structShowHide;
  LinearLayout showStructureButtonsSection;
  String[] existingCustDBs;
  
  String mChoosenDB = "demo";
  String dbToShow   = "demo";
  
  ToggleButton selectDBShowHide;
  LinearLayout createMyOwnDBSection;
  RadioGroup   mDBRadiogroup;
  RadioGroup   mFormatradiogroup;
  RadioGroup   mFormatradiogroup2;

  RadioButton  demoDB;
  RadioButton  likeDemoDB;
  RadioButton  importedDB;

  TextView  dbToShowStruct;
  String custom_atribute;
  String custom_value;
  CheckBox cb;
  
  LinearLayout pwdSectn;
  
  /*
   * Data from DB
   */
  private  MainDbAdapter mMainDbHelper;
  /**
   * The option fields hold "Y" or "N" as loaded from the database and are written back by
   * saveSetTabData. prevLoginOpt keeps the login option as it was loaded, so a switch from N to Y
   * can be detected.
   */
  private String currLoginOpt     = "Y";
  private String prevLoginOpt     = "";
  private String updatePwd        = "N";
  private String newPwd1          = "";
  private String newPwd2          = "";

  private String currClientOpt    = "Y";
  private String currProductOpt   = "Y";
  private String currVendorOpt    = "Y";
  private String sendEmailOpt     = "Y";
  /**
   * sendEmailUsing and currSaleOrService are not assigned anywhere else in this class, so
   * saveSetTabData always writes "Android" and "SALE".
   */
  private String sendEmailUsing   = "Android"; 
  /**
   * currNextOrdNbr and currTaxRate are updated only when saveSetTabData manages to parse the form
   * text.
   */
  private int    currNextOrdNbr   = 1;
  private double currTaxRate      = 0;
  private String taxAllProd       = "Y";
  private String currSaleOrService = "SALE"; 
  
  private String myCompanyName    = "My Company Name";
  private String myCompanyAddress = "";
  private String myCompanyPhone   = "";
  private String myCompanyFax     = "";
  private String myCompanyEmail   = "";
  private String myCompanyWeb     = "";
  private String myCompanyMore    = "";
  private String myCompanyLogoPath = "";
  /**
   * Static arrays that back the four spinners. Each listener maps the selected position back to a
   * name through the same array that filled its adapter.
   */
  static String[] taxNameArray;
  static String[] currencySymbolArray;
  static String[] docTemplateArray;
  static String[] documentTypeArray;
  static String[] ordStatusArray;

  String disclosureTxt = ""; 

  /**
   * Tab index in the order the tabs are added: 0 is My Company, 1 is Customize, 2 is Database. A
   * fresh start opens Customize.
   */
  private int currTab = 1;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    mMainDbHelper = new MainDbAdapter(this);
    // The helper is opened before any handle* call, because each one reads stored values through
    // it.
    mMainDbHelper.open();
    
    if (savedInstanceState != null) {
      try{
        // Bundle.getInt returns 0 for a missing key rather than throwing, so a bundle without
        // "currTab" opens the My Company tab. The catch only covers other failures.
        currTab = savedInstanceState.getInt("currTab");
      }catch(Exception e){
        currTab = 1;
      }
    } else {
      currTab   = 1;
    }

    setContentView(R.layout.customize);
    
    tabs = (TabHost)findViewById(R.id.tabhost);
    // setup() is required before addTab when the TabHost is found by id instead of being hosted by
    // a TabActivity.
    tabs.setup();

    //  ================= create 3 tabs   =========================
    TabHost.TabSpec spec = tabs.newTabSpec("tag0"); 
    spec.setContent(R.id.tab0);
    spec.setIndicator(getString(R.string.custm_my_company), 
                      getResources().getDrawable(R.drawable.ap_6_star)); 
    tabs.addTab(spec);

    spec = tabs.newTabSpec("tag15"); 
    spec.setContent(R.id.tab15);
    spec.setIndicator(getString(R.string.custm_customize), 
                      getResources().getDrawable(R.drawable.ap_customize_1)); 
    tabs.addTab(spec);

    spec = tabs.newTabSpec("tag1"); 
    spec.setContent(R.id.tab2);
    spec.setIndicator(getString(R.string.custm_database), 
                      getResources().getDrawable(R.drawable.ap_db)); 
    tabs.addTab(spec);
    
    // The restored index is applied only after all three tabs exist; an index beyond the last tab
    // would not select anything valid.
    tabs.setCurrentTab(currTab);

    // These run after setContentView, so every findViewById inside them finds its view. In
    // handleCustomize, handleChangePwd sets pwdSectn, which the login checkbox listener uses only
    // on click, after both have run.
    handleMyCompany();
    handleCustomize();
    handleDatabaseTab();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The current tab is read from the widget rather than the field, so a tab the user switched to
    // survives a rotation.
    currTab  = tabs.getCurrentTab();
    outState.putInt("currTab", currTab);
  }
  
    
  @Override
  public void onDestroy() {
    // A running import or export ends first, as it writes through the helper closed below.
    if (workThread != null) {
      try {
        workThread.join();
      } catch (InterruptedException e) {
        Utility.l("e", "=== Customize.onDestroy(): e=" + e);
      }
    }
    // Makes sure the two saves below have an open helper even if onCreate did not get far enough
    // to create one.
    if (mMainDbHelper == null) {
      mMainDbHelper = new MainDbAdapter(this);
      mMainDbHelper.open();
    }
    // save tab data into database
    saveMyCompany();
    saveSetTabData();

    // Shown on every exit, even when saveSetTabData has already shown an error toast for a
    // rejected password, order number or tax rate.
    Toast.makeText(Customize.this, R.string.custm_apply_setting_tost, Toast.LENGTH_SHORT).show();

    // Closed only after the worker thread has been joined and both saves have used the helper.
    if (mMainDbHelper != null) {
      mMainDbHelper.close();
    }
    super.onDestroy();
  }

  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    // The item ids reuse the ACTIVITY_HELP and ACTIVITY_LOGOUT constants, which onMenuItemSelected
    // switches on.
    menu.add(0, ACTIVITY_HELP, 0, R.string.common_help).setIcon(android.R.drawable.ic_menu_help);
    menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout).setIcon(android.R.drawable.ic_menu_revert);
    return true;
  }

  public boolean onMenuItemSelected(int featureId, MenuItem item) {
    boolean result;
    switch (item.getItemId()) {
    case ACTIVITY_HELP:
      showHelpScreen();
      result = true;
      break;
    case ACTIVITY_LOGOUT:
      // Logout returns result code 100 with no data to the caller, then finishes. onDestroy still
      // saves both tabs.
      setResult(100, null);
      finish();
      result = true;
      break;
    default:
      result = super.onMenuItemSelected(featureId, item);
    }
    return result;
  }

  private void showHelpScreen(){
    Intent i = new Intent(this, HelpScreen.class);
    // The "ScreenName" extra tells HelpScreen which screen asked for help.
    i.putExtra("ScreenName", "Customize");
    startActivity(i);
  }

  /**
   * Order matters: handleMyCompanyLogo sets the logo button's text, which the click listener
   * installed just before reads to decide between delete and select.
   */
  public void handleMyCompany(){
    // ask the media scanner to rescan external storage
    MediaScannerConnection.scanFile(this, 
                  new String[] { Environment.getExternalStorageDirectory().toString() }, null, null);
    
    // logo button
    handleMyCompanyLogoButton();

    // logo
    handleMyCompanyLogo();

    // company
    handleMyCompanyData();
    
    handleApplyMyCompanyButton();
  }
  
  public void handleCustomize(){
    
    // allow User to Login
    handleLoginCheckbox();
    
    handleChangePwd();
    
    // allow User to keep Vendors
    handleVendorCheckbox();

    // by default allow User to send Doc via Email
    handleEmailCheckbox();
    
    // CC e-mail address
    handleCCEmailAddr();

    // Subject for e-mails
    handleEmailSubject();
    
    // Order Number
    handleNextOrderNbr();
    
    // Order Number Prefix
    handleOrderPfx();

    // Default Tax
    handleTaxRateDefault();
    handleTaxAllDefault();
    
    // Tax name
    handleTaxName();
    
    // Currency symbol
    handleCurrencySymbol();
    
    // Document template
    handleDocTemplate();
    
    // Document type
    handleDocumentType();
    
    // Document status
    handleDocumentStatus();
    
    handleApplySetButton();
  }

  /**
   * Each field is looked up once and kept in a member, so saveMyCompany can read it later. Each
   * field is filled with the value the helper returns.
   */
  public void handleMyCompanyData(){
    // company name
    companyNameFld = (EditText) findViewById(R.id.my_company_name); 
    myCompanyName = mMainDbHelper.getMyCompanyName();
    companyNameFld.setText(myCompanyName);
    
    // company address
    companyAddressFld = (EditText) findViewById(R.id.my_company_address);
    myCompanyAddress = mMainDbHelper.getMyCompanyAddr();
    companyAddressFld.setText(myCompanyAddress);

    // phone
    companyPhoneFld = (EditText) findViewById(R.id.my_company_phone);
    myCompanyPhone = mMainDbHelper.getMyCompanyPhone();
    companyPhoneFld.setText(myCompanyPhone);

    // fax
    companyFaxFld = (EditText) findViewById(R.id.my_company_fax);
    myCompanyFax = mMainDbHelper.getMyCompanyFax();
    companyFaxFld.setText(myCompanyFax);

    // email
    companyEmailFld = (EditText) findViewById(R.id.my_company_email);
    myCompanyEmail = mMainDbHelper.getMyCompanyEmail();
    companyEmailFld.setText(myCompanyEmail);

    // e-mail password: left empty, a typed one replaces the stored one
    companyEmailPwdFld = (EditText) findViewById(R.id.my_company_email_pwd);
 
    // web site
    companyWebFld = (EditText) findViewById(R.id.my_company_web);
    myCompanyWeb = mMainDbHelper.getMyCompanyWeb();
    companyWebFld.setText(myCompanyWeb);
 
    // more
    companyMoreFld = (EditText) findViewById(R.id.my_company_more);
    myCompanyMore = mMainDbHelper.getMyCompanyMore();
    companyMoreFld.setText(myCompanyMore);
   }

  public void handleMyCompanyLogoButton(){
    final Button logoButton = (Button) findViewById(R.id.logo_button);

    // The button's label doubles as its state. When it reads as the delete label, a click clears
    // the logo; otherwise a click opens an image chooser.
    logoButton.setOnClickListener( new OnClickListener() {
      public void onClick(View v) {
        try{
          String    logoBtnText = logoButton.getText().toString();
          String    btnDelete   = Customize.this.getResources().getString(R.string.custm_delete_logo);
          if (logoBtnText != null && logoBtnText.equals(btnDelete)){
            // The delete is written to the database at once, not deferred to saveMyCompany, and
            // the button then switches back to the select label.
            myCompanyLogoPath = "";
            mMainDbHelper.setMyCompanyLogo(myCompanyLogoPath);
            ImageView    logo    = (ImageView) findViewById(R.id.custm_company_logo);
            logo.setVisibility(View.GONE);

            logoButton.setText(R.string.custm_select_logo);
          }else{
            // The picked image comes back to onActivityResult under ACTIVITY_MEDIA_CHOOSER, which
            // resolves it to a file path.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Select Logo:"), ACTIVITY_MEDIA_CHOOSER);
          }
        } catch (ActivityNotFoundException e) {
          // Thrown when no installed app handles ACTION_GET_CONTENT for images; it is only logged,
          // so the click has no visible effect.
          Utility.l("i", "=== Customize.handleMyCompanyLogoButton(): ActivityNotFoundException, need to install AndExplorer e=" + e);
        }
      }
    });
  }

  /**
   * Reloads the path from the database, overwriting any in-memory value. A null or blank path
   * hides the image and offers select. Otherwise the image is shown with the delete label; if
   * decoding fails, setImageBitmap gets null and the view shows no picture while the label still
   * offers delete.
   */
  private void handleMyCompanyLogo(){
    final Button logoButton = (Button) findViewById(R.id.logo_button);
    ImageView    logo    = (ImageView) findViewById(R.id.custm_company_logo);
    
    // company logo path 
    myCompanyLogoPath = mMainDbHelper.getMyCompanyLogo();
    
    if (myCompanyLogoPath == null || myCompanyLogoPath.trim().equals("")){
      logo.setVisibility(View.GONE);
      logoButton.setText(R.string.custm_select_logo);
      
   } else{
     Bitmap bMap = decodeFile(myCompanyLogoPath);
     logo.setImageBitmap(bMap);
     logo.setVisibility(View.VISIBLE);
     logoButton.setText(R.string.custm_delete_logo);
    }
  }
  
  /**
   * Create Bitmap from file, scaled down by a power of two so that it is about 70 pixels.
   *  
   * @param path - Image’s full path
   * @return Bitmap - scaled bitmap, or null if the file can't be read
   */
  private Bitmap decodeFile(String path) {
    Bitmap b = null;
    try {
      //Decode image size
      File f = new File(path);
      BitmapFactory.Options o = new BitmapFactory.Options();
      // With inJustDecodeBounds set, the first pass only fills outWidth and outHeight without
      // allocating pixels, so a large photo costs almost no memory here.
      o.inJustDecodeBounds = true;
      FileInputStream fis = new FileInputStream(f);
      BitmapFactory.decodeStream(fis, null, o);
      fis.close();

      int scale = 1;
      // The scale is the power of two nearest to longest side / 70. For 1000x800: 70/1000 = 0.07,
      // log(0.07)/log(0.5) is about 3.84, which rounds to 4, so scale = 16 and the result is about
      // 62x50. For 100x50 the exponent rounds to 1, giving scale 2. An image of 70 or less on both
      // sides keeps scale 1.
      if (o.outHeight > 70 || o.outWidth > 70) {
        scale = (int) Math.round(Math.pow(2, (int) Math.round(Math.log(70.0 / Math.max(o.outHeight, o.outWidth)) / Math.log(0.5))));
      }

      //Decode with inSampleSize
      BitmapFactory.Options o2 = new BitmapFactory.Options();
      // The second pass decodes from a new stream at 1/scale of each side. Any exception in either
      // pass is swallowed, and b stays null.
      o2.inSampleSize = scale;
      FileInputStream fis1 = new FileInputStream(f);
      b = BitmapFactory.decodeStream(fis1, null, o2);
      fis1.close();
    } catch (FileNotFoundException e) {
    } catch (IOException e) {
    }catch (Exception e) {
    }
      return b;
  }
  
  /**
   * Resets to the no-logo state first, so a missing or undecodable file leaves the image hidden.
   * It shows the path picked in onActivityResult, which reaches the database only when
   * saveMyCompany runs.
   */
  private void ShowMyCompanyLogoAfterSelectedNew(){
    ImageView    logo    = (ImageView) findViewById(R.id.custm_company_logo);
    logo.setVisibility(View.GONE);
    Button logoButton = (Button) findViewById(R.id.logo_button);
    logoButton.setText(R.string.custm_select_logo);
    
    try{
      if (myCompanyLogoPath != null && !myCompanyLogoPath.trim().equals("")){
        Bitmap myBitmap = decodeFile(myCompanyLogoPath);
        logo.setImageBitmap(myBitmap);
        logo.setVisibility(View.VISIBLE);
        logoButton.setText(R.string.custm_delete_logo);
      } 
    }catch(Exception e){
      Utility.l("e", "===  Customize.ShowMyCompanyLogoAfterSelectedNew(): error e=" + e);
    }
  }

  public void handleApplyMyCompanyButton(){
    Button applyCoSetting = (Button) findViewById(R.id.apply_company_setting);

    // Saves the company tab at once. onDestroy saves it again on exit.
    applyCoSetting.setOnClickListener(new OnClickListener(){
            public void onClick(View view) {
              // save tab data into database
              saveMyCompany();
            }

    });
  }

  /**
   * startActivity throws ActivityNotFoundException when no app handles market: links, and this
   * method does not catch it.
   */
  public void gotoDownloadApp(){
    Uri uri = Uri.parse("market://search?q=pname:lysesoft.andexplorer");
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    startActivity(intent);
  }
  
  /**
   * Copies each field into its member and the database. A field that was never looked up is saved
   * as an empty string, overwriting the stored value.
   */
  public void saveMyCompany(){
    // company name
    myCompanyName = companyNameFld == null ? "" : companyNameFld.getText().toString();
    mMainDbHelper.setMyCompanyName(myCompanyName);
    
    // company address
    myCompanyAddress = companyAddressFld == null ? "" : companyAddressFld.getText().toString();
    mMainDbHelper.setMyCompanyAddr(myCompanyAddress);

    // phone
    myCompanyPhone = companyPhoneFld == null ? "" : companyPhoneFld.getText().toString();
    mMainDbHelper.setMyCompanyPhone(myCompanyPhone);

    // fax
    myCompanyFax = companyFaxFld == null ? "" : companyFaxFld.getText().toString();
    mMainDbHelper.setMyCompanyFax(myCompanyFax);

    // email
    myCompanyEmail = companyEmailFld == null ? "" : companyEmailFld.getText().toString();
    mMainDbHelper.setMyCompanyEmail(myCompanyEmail);

    // email password, stored encrypted
    String emailPwd = companyEmailPwdFld == null ? "" : companyEmailPwdFld.getText().toString();
    // A blank password field leaves the stored password unchanged. Only typed text is passed on,
    // and a false return from the setter is reported with a long toast.
    if (!emailPwd.trim().equals("") && !mMainDbHelper.setMyCompanyEmailPwd(emailPwd)){
      Toast.makeText(Customize.this, R.string.custm_myco_pwd_err, Toast.LENGTH_LONG).show();
    }
 
    // web site
    myCompanyWeb = companyWebFld == null ? "" : companyWebFld.getText().toString();
    mMainDbHelper.setMyCompanyWeb(myCompanyWeb);
 
    // more
    myCompanyMore = companyMoreFld == null ? "" : companyMoreFld.getText().toString();
    mMainDbHelper.setMyCompanyMore(myCompanyMore);
 
    // company logo path 
    myCompanyLogoPath = myCompanyLogoPath == null ? "" : myCompanyLogoPath;
    mMainDbHelper.setMyCompanyLogo(myCompanyLogoPath);
  }

  ///////////////////////////////////////////////////////////////
  /**
   *  Handle Login option
   */
  public void handleLoginCheckbox(){
    // Only a stored "N" unchecks the box. Null or any other value is treated as "Y" and checked.
    final CheckBox loginCheckbox = (CheckBox) findViewById(R.id.show_login_checkbox);
    loginCheckbox.requestFocus();
    
    // get from Database
    currLoginOpt = mMainDbHelper.getLoginOption();
    if (currLoginOpt != null && currLoginOpt.equals("N")){
      loginCheckbox.setChecked(false);
    }else{
      currLoginOpt = "Y";
      loginCheckbox.setChecked(true);
    }
    prevLoginOpt = currLoginOpt;

    loginCheckbox.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        if (loginCheckbox.isChecked()){
          currLoginOpt = "Y";
          // currLoginOpt was just set to "Y", so the section opens only when login was off as
          // loaded. saveSetTabData warns if the new password is then left empty.
          if (prevLoginOpt.equalsIgnoreCase("N") && currLoginOpt.equalsIgnoreCase("Y")){
            pwdSectn.setVisibility(View.VISIBLE);
          }
       }else{
          currLoginOpt = "N";
          // Turning login off hides the password fields. Any text typed into them is still read by
          // saveSetTabData.
          pwdSectn.setVisibility(View.GONE);
        }    
      }
    });
  }

  /**
   * The image button only toggles the new-password section. The passwords are read and checked in
   * saveSetTabData.
   */
  public void handleChangePwd(){
    changePwd = (ImageButton) findViewById(R.id.change_pwd);
    
    pwd1 = (EditText) findViewById(R.id.new_pwd_1);
    pwd2 = (EditText) findViewById(R.id.new_pwd_2);
    pwdSectn = (LinearLayout) findViewById(R.id.newPwdSection);
    
    changePwd.setOnClickListener(new OnClickListener(){
      public void onClick(View v) {
        int visible = pwdSectn.getVisibility();
        
        if (visible == View.VISIBLE){
          pwdSectn.setVisibility(View.GONE);
        }else{
          pwdSectn.setVisibility(View.VISIBLE);
        }
      }
    });
  }
  
  /**
   *  Handle Vendor option
   */
  public void handleVendorCheckbox(){
    final CheckBox vendorCheckbox = (CheckBox) findViewById(R.id.use_vendors);
    // get from Database
    currVendorOpt = mMainDbHelper.getVendorOption();
    if (currVendorOpt != null && currVendorOpt.equals("N")){
      vendorCheckbox.setChecked(false);
    }else{
      currVendorOpt = "Y";
      vendorCheckbox.setChecked(true);
    }

    vendorCheckbox.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        if (vendorCheckbox.isChecked()){
          currVendorOpt = "Y";
       }else{
          currVendorOpt = "N";
        }
      }
    });
  }
  
  /**
   *  Handle Email option
   */
  public void handleEmailCheckbox(){
    final CheckBox emailCheckbox = (CheckBox) findViewById(R.id.send_email);
    // get from Database
    sendEmailOpt = mMainDbHelper.getEmailOption();
    if (sendEmailOpt != null && sendEmailOpt.equals("N")){
      emailCheckbox.setChecked(false);
    }else{
      sendEmailOpt = "Y";
      emailCheckbox.setChecked(true);
    }

    emailCheckbox.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        if (emailCheckbox.isChecked()){
          sendEmailOpt = "Y";
       }else{
          sendEmailOpt = "N";
        }
      }
    });
  }

  /**
   *  Handle CC E-mail Address
   */
  public void handleCCEmailAddr(){
    ccEmaiAddr = (EditText) findViewById(R.id.cc_email);

    // get from Database
    String  ccEmail = mMainDbHelper.getCCEmail();
      
    ccEmaiAddr.setText(ccEmail);
  }

  /**
   *  Handle Email Subject
   */
  public void handleEmailSubject(){
    emailSubject = (EditText) findViewById(R.id.email_subject);

    // get from Database
    String myEmailSubject = mMainDbHelper.getStringFromMaster("EMAIL_SUBJECT");
    // A missing EMAIL_SUBJECT key shows an empty field. On save, an empty subject becomes "MRW
    // Doc".
    if (myEmailSubject == null) {
      myEmailSubject = "";
    }
    
    emailSubject.setText(myEmailSubject);
  }
  
  /**
   *  Handle Order Number: allow User to start Order Number from any value
   */
  public void handleNextOrderNbr(){
    nextOrderNbrFld = (EditText) findViewById(R.id.next_ord_nbr);
    // Keeps the reference returned by Utility.HideKeybord, which replaces the one found by id.
    nextOrderNbrFld = Utility.HideKeybord(nextOrderNbrFld);
    
    // This local shadows the field of the same name, so the field is not touched here.
    int currNextOrdNbr = mMainDbHelper.getNextOrderNbr();
    String workString = "" + currNextOrdNbr;
    nextOrderNbrFld.setText(workString);
  }

  /**
   *  Handle Order Number Prefix: allow User to start list of Orders from Prefix
   */
  public void handleOrderPfx() {
    orderPfxFld = (EditText) findViewById(R.id.next_ord_prefix);

    // get from Database
    String  ordPfx = mMainDbHelper.getOrdPfx();

    orderPfxFld.setText(ordPfx);
  }

  /**
   *  Handle Tax Rate: allow User to make Tax Rate
   */
  public void handleTaxRateDefault(){
    taxRateDefaultFld = (EditText) findViewById(R.id.tax_rate_default);
    
    double taxRateDefault = mMainDbHelper.getTaxRateDefault();
    // String concatenation of a double always shows a decimal point, e.g. 7.5 gives "7.5" and 0
    // gives "0.0".
    String workString = "" + taxRateDefault;
    taxRateDefaultFld.setText(workString);
  }
  
  public void handleTaxAllDefault(){
    final CheckBox taxAllDefaultCB = (CheckBox) findViewById(R.id.tax_all_default);

    // get from Database
    taxAllProd = mMainDbHelper.getStringFromMaster("TAX_ALL_DEFAULT");
    if (taxAllProd != null && taxAllProd.equals("Y")){
      taxAllProd = "Y";
      taxAllDefaultCB.setChecked(true);
    }else{
      taxAllProd = "N";
      taxAllDefaultCB.setChecked(false);
    }

    taxAllDefaultCB.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        if (taxAllDefaultCB.isChecked()){
          taxAllProd = "Y";
        }else{
          taxAllProd = "N";
        }
        // put to Database
        mMainDbHelper.setStringToMaster("TAX_ALL_DEFAULT",taxAllProd);
      }
    });
  }
  
  /**
   *  Handle Tax Name 
   */
  public void handleTaxName(){
    // The spinner is filled from the database array. A blank stored name falls back to "Tax", and
    // its position is looked up in the same array. Each selection is written to the database
    // immediately.
    taxNameArray = mMainDbHelper.getTaxNameArray();

    Spinner s = (Spinner) findViewById(R.id.tax_name);
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, taxNameArray);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    s.setAdapter(adapter);

    String currTaxName = mMainDbHelper.getTaxName();
    if (currTaxName == null || currTaxName.equals("")) {
      currTaxName = "Tax";
    }

    int pos = mMainDbHelper.getPositionByName(taxNameArray, currTaxName);
    s.setSelection(pos);

    // Spinner listeners are also called when the spinner first lays out its selection, so the
    // shown entry is written back once without a user action.
    s.setOnItemSelectedListener( new OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        String taxName = mMainDbHelper.getNameByPosition(taxNameArray, position);
        mMainDbHelper.setTaxName(taxName);
      }
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
  }

  /**
   *  Handle Currency Symbol 
   */
  public void handleCurrencySymbol(){
    currencySymbolArray = mMainDbHelper.getCurrencySymbolArray();

    Spinner s = (Spinner) findViewById(R.id.currency_symbol);
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, currencySymbolArray);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    s.setAdapter(adapter);

    // A blank or missing CURRENCY_SYMBOL selects "$". The chosen symbol is stored under the same
    // key.
    String currCurrencySymbol = mMainDbHelper.getStringFromMaster("CURRENCY_SYMBOL");
    if (currCurrencySymbol == null || currCurrencySymbol.trim().equals("")) {
      currCurrencySymbol = "$";
    }

    int pos = mMainDbHelper.getPositionByName(currencySymbolArray, currCurrencySymbol);
    s.setSelection(pos);

    s.setOnItemSelectedListener( new OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        String currencySymbol = mMainDbHelper.getNameByPosition(currencySymbolArray, position);
        mMainDbHelper.setStringToMaster("CURRENCY_SYMBOL", currencySymbol);
      }
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
  }
  /**
   *  Handle Doc Template 
   */
  public void handleDocTemplate(){
    docTemplateArray = mMainDbHelper.getDocTemplateArray();

    Spinner s = (Spinner) findViewById(R.id.doc_template);
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, docTemplateArray);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    s.setAdapter(adapter);

    String currDocTemplate = mMainDbHelper.getDocTemplate();
    if (currDocTemplate == null || currDocTemplate.equals("")) {
      // With no stored template, the first entry of the array is selected.
      currDocTemplate = docTemplateArray[0];
    }

    int pos = mMainDbHelper.getPositionByName(docTemplateArray, currDocTemplate);
    s.setSelection(pos);

    s.setOnItemSelectedListener( new OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        String docTemplate = mMainDbHelper.getNameByPosition(docTemplateArray, position);
        mMainDbHelper.setDocTemplate(docTemplate);
      }
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
  }
  
  /**
   *  Handle Document Type 
   */
  public void handleDocumentType(){
    documentTypeArray = mMainDbHelper.getDocumentTypeArray();

    Spinner s = (Spinner) findViewById(R.id.doc_name);
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, documentTypeArray);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    s.setAdapter(adapter);

    // No default is applied here; whatever name is stored, null included, goes to
    // getPositionByName.
    String currDocType = mMainDbHelper.getDocumentType();

    int pos = mMainDbHelper.getPositionByName(documentTypeArray, currDocType);
    s.setSelection(pos);

    s.setOnItemSelectedListener( new OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        String docType = mMainDbHelper.getNameByPosition(documentTypeArray, position);
        mMainDbHelper.setDocumentType(docType);
      }
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
  }
  /**
   *  Handle Document Status 
   */
  public void handleDocumentStatus(){
    ordStatusArray = mMainDbHelper.getDocumentStatusArray();

    Spinner statusSpinner = (Spinner) findViewById(R.id.doc_status);
    ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ordStatusArray);
    statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    statusSpinner.setAdapter(statusAdapter);

    // The status name is matched against the status array the same way as the other spinners, and
    // changes are stored at once.
    String currDocStatus = mMainDbHelper.getDocumentStatus();
    // A missing or empty status defaults to "Close".
    if (currDocStatus == null || currDocStatus.equals("")) {
      currDocStatus = "Close";
    }

    int posStat = mMainDbHelper.getPositionByName(ordStatusArray, currDocStatus);
    statusSpinner.setSelection(posStat);

    statusSpinner.setOnItemSelectedListener( new OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        String ordStatus = mMainDbHelper.getNameByPosition(ordStatusArray, position);
        mMainDbHelper.setDocumentStatus(ordStatus);
      }
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
  }

  public void handleApplySetButton(){
    Button applySetting = (Button) findViewById(R.id.apply_custom_setting);

    applySetting.setOnClickListener(new OnClickListener(){
            public void onClick(View view) {
              saveSetTabData();
            }
    });
  }
  
  /**
   * Writes the Customize tab: the checkbox options, then the password, order number, prefix, tax
   * rate, CC address and subject. Bad password or number input shows a toast and leaves that
   * stored value unchanged, while the other values are still saved.
   */
  public void saveSetTabData(){
    // Login
    mMainDbHelper.setLoginOption(currLoginOpt);

    
    // Vendor
    mMainDbHelper.setVendorOption(currVendorOpt);
    
    // Email option
    mMainDbHelper.setEmailOption(sendEmailOpt);
    mMainDbHelper.setEmailUsing(sendEmailUsing);
    
    //========================
    newPwd1 = pwd1 == null ? null : pwd1.getText().toString().trim();
    newPwd2 = pwd2 == null ? null : pwd2.getText().toString().trim();
    
    // Two empty fields mean no password change. If login was just switched from off to on, a
    // warning asks for a password.
    if ((newPwd1 == null && newPwd2 == null) || 
       (newPwd1 != null && newPwd1.trim().equals("") && newPwd2 != null && newPwd2.trim().equals(""))){
      updatePwd = "N";
      if (prevLoginOpt.equalsIgnoreCase("N") && currLoginOpt.equalsIgnoreCase("Y")){
        Toast.makeText(Customize.this, R.string.custm_new_pwd_error3, Toast.LENGTH_LONG).show();
      }
    }else{
      // The match ignores case, so "Secret" and "secret" count as equal, and the first entry is
      // the one stored. Text with &, | or = is refused with error1; a mismatch gives error2.
      if (newPwd1 != null && newPwd2 != null && newPwd1.trim().equalsIgnoreCase(newPwd2.trim())){
        if (newPwd1.contains("&") || newPwd1.contains("|") || newPwd1.contains("=")){
          updatePwd = "N";
          Toast.makeText(Customize.this, R.string.custm_new_pwd_error1, Toast.LENGTH_LONG).show();
        }else{
          updatePwd = "Y";
        }
      }else{
        updatePwd = "N";
        Toast.makeText(Customize.this, R.string.custm_new_pwd_error2, Toast.LENGTH_LONG).show();
      }
    }
    
    // if allowed to update Password
    if (updatePwd == "Y"){
      mMainDbHelper.setLoginPwd(newPwd1);
    }
    
    // Order Nbr
    String nxtNum;
    // An empty order number becomes 1, and the text is written back so the form shows what was
    // saved. Text such as "12a" is refused with an error and the stored number is kept.
    nxtNum = nextOrderNbrFld == null ? "1" : nextOrderNbrFld.getText().toString();
    if (nxtNum == null || nxtNum.trim().equals("")){
      nxtNum = "1";
    }
    // set data to form
    nextOrderNbrFld.setText(nxtNum);
    
    // set data to client
    try{
      // The text is trimmed before parsing, so " 25 " stores 25. The untrimmed text has already
      // been written back to the form.
      currNextOrdNbr = Integer.parseInt(nxtNum.trim());
      mMainDbHelper.setNextOrderNbr(currNextOrdNbr);   
    }catch(NumberFormatException e){
      Toast.makeText(Customize.this, R.string.custm_order_nbr_error, Toast.LENGTH_LONG).show();
    }
    
    // Order Nbr Prefix
    String ordPfx;
    ordPfx = orderPfxFld == null ? "" : orderPfxFld.getText().toString();
    if (ordPfx == null || ordPfx.trim().equals("")) {
      ordPfx = "";
    }
    // An empty prefix is saved as "", which clears any stored prefix.
    orderPfxFld.setText(ordPfx);
    mMainDbHelper.setOrdPfx(ordPfx);
    
    // Default Tax Rate
    String taxRateS;
    // An empty tax rate becomes 0. Non-numeric text is refused with an error and the stored rate
    // is kept.
    taxRateS = taxRateDefaultFld == null ? "0" : taxRateDefaultFld.getText().toString();
    if (taxRateS == null || taxRateS.trim().equals("")){
      taxRateS = "0";
    }
    // set data to form
    taxRateDefaultFld.setText(taxRateS);
    
    // set data to client
    try{
      // Double.parseDouble ignores surrounding whitespace, so " 7.5 " stores 7.5. "abc" throws
      // NumberFormatException, and the stored rate is kept.
      currTaxRate = Double.parseDouble(taxRateS);
      mMainDbHelper.setTaxRateDefault(currTaxRate);   
    }catch(NumberFormatException e){
      Toast.makeText(Customize.this, R.string.custm_tax_rate_error, Toast.LENGTH_LONG).show();
    }
    
    // CC to Email
    String ccEmailS;
    ccEmailS = ccEmaiAddr == null ? "" : ccEmaiAddr.getText().toString();
    if (ccEmailS == null || ccEmailS.trim().equals("")){
      ccEmailS = "";
    }
    ccEmaiAddr.setText(ccEmailS);
    mMainDbHelper.setCCEmail(ccEmailS);
    
    // Email Subject
    String s;
    s = emailSubject == null ? "" : emailSubject.getText().toString();
    if (s == null || s.trim().equals("")){
      // An empty subject is replaced by "MRW Doc" in both the form and the database.
      s = "MRW Doc";
    }
    emailSubject.setText(s);
    mMainDbHelper.setStringToMaster("EMAIL_SUBJECT", s);
    
    // Default Sale Or Service
    mMainDbHelper.setSaleOrService(currSaleOrService);
  }  

  ///////////////////////////////////////////////////////////////
  /**
   *  Database Area    
   */
  public void handleDatabaseTab(){
    // The Database tab is set up entirely by selectCurrentDB.
    selectCurrentDB();
  }


  /**
   *  Select Currently used Data Base 
   */
  public void selectCurrentDB(){
    // Views are captured as finals so the listeners below can use them. The import, create and
    // unique-name sections act as one panel group: opening one hides the other two.
    final LinearLayout importFormatLayout = (LinearLayout) findViewById(R.id.importFormatLayout);
    
    final RadioGroup importFormatRadiogroup = (RadioGroup) findViewById(R.id.importFormatRadioGroup);
    final RadioButton csvFormat = (RadioButton) findViewById(R.id.formatCSV);
    final RadioButton tsvFormat = (RadioButton) findViewById(R.id.formatTSV);
    final RadioButton iifFormat = (RadioButton) findViewById(R.id.formatIIF);
    
    final Button createDBButton = (Button) findViewById(R.id.customNew);
    
    final Button importDBButton = (Button) findViewById(R.id.customImport);
    final Button customUniqueNameButton = (Button) findViewById(R.id.customUniqueName);
    final Button customDeleteOrdersButton = (Button) findViewById(R.id.deleteOrders);
    final Button importDisclosureButton = (Button) findViewById(R.id.importDisclosure);
    
    final Button importClientsButton = (Button) findViewById(R.id.btnImportClients);
    final Button importProductsButton = (Button) findViewById(R.id.btnImportItems);
    final Button importVendorsButton = (Button) findViewById(R.id.btnImportVendors);
    final Button importDocumentsButton = (Button) findViewById(R.id.btnImportDocuments);

    final LinearLayout createNewDBLayout = (LinearLayout) findViewById(R.id.createNewDBLayout);
    final Button createClientsButton = (Button) findViewById(R.id.enter_clients);
    final Button createProductsButton = (Button) findViewById(R.id.enter_products);
    final Button createVendorsButton = (Button) findViewById(R.id.enter_vendors);
    
    final LinearLayout uniqueNameLayout = (LinearLayout) findViewById(R.id.UniqueNameLayout);
    
    final CheckBox uniqueClient = (CheckBox) findViewById(R.id.unique_client);
    final CheckBox uniqueProduct = (CheckBox) findViewById(R.id.unique_product);
    final CheckBox uniqueVendor = (CheckBox) findViewById(R.id.unique_vendor);
    
    final Button applyUniqueNameButton = (Button) findViewById(R.id.apply_unique_names);

    final Button exportBackupButton = (Button) findViewById(R.id.exportDB);
    final LinearLayout exportFormatLayout = (LinearLayout) findViewById(R.id.exportFormatLayout);
    final RadioGroup exportFormatRadiogroup = (RadioGroup) findViewById(R.id.exportFormatRadioGroup);
    final RadioButton exp_csvFormat = (RadioButton) findViewById(R.id.expformatCSV);
    final RadioButton exp_tsvFormat = (RadioButton) findViewById(R.id.expformatTSV);

    final Button exportClientsButton = (Button) findViewById(R.id.btnExportClients);
    final Button exportProductsButton = (Button) findViewById(R.id.btnExportItems);
    final Button exportVendorsButton = (Button) findViewById(R.id.btnExportVendors);
    final Button exportOrdersButton = (Button) findViewById(R.id.btnExportOrders);
    
    /////////////////////////////////////////////////////////////////////
    // create Dialog for Import DB process
    /////////////////////////////////////////////////////////////////////
    AlertDialog.Builder alertBoxBuilder = new AlertDialog.Builder(this);
    // Each warning dialog is built once, cannot be dismissed by Back, and gets its message set
    // just before each show.
    alertBoxBuilder.setTitle("Warning!");
    alertBoxBuilder.setIcon(R.drawable.app_warning_1);
    alertBoxBuilder.setCancelable(false);
    
    alertBoxBuilder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {
          // Reads the static downloadFileName, so every button that shows this shared dialog must
          // set it first, as the four import buttons do. The format is the one chosen for import.
          importCustomTable(downloadFileName, downloadFileFormat);
      }
    });

    alertBoxBuilder.setNegativeButton("Stop", new DialogInterface.OnClickListener() {
      public void  onClick(DialogInterface dialog, int whichButton){
        // "STOP" process, do nothing
        dialog.cancel();
       }
    });

    final AlertDialog alertBoxImportDB = alertBoxBuilder.create();
    
    
    /////////////////////////////////////////////////////////////////////
    // create Dialog for Create DB process
    /////////////////////////////////////////////////////////////////////
    AlertDialog.Builder alertBoxBuilder2 = new AlertDialog.Builder(this);
    alertBoxBuilder2.setTitle("Warning!");
    alertBoxBuilder2.setIcon(R.drawable.app_warning_1);
    alertBoxBuilder2.setCancelable(false);
    
    // Continue creates the three custom tables with the default columns and reveals the buttons
    // for entering clients, products and vendors.
    alertBoxBuilder2.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {
        createNewCustomDB();
        createNewDBLayout.setVisibility(View.VISIBLE);
      }
    });

    alertBoxBuilder2.setNegativeButton("Stop", new DialogInterface.OnClickListener() {
      public void  onClick(DialogInterface dialog, int whichButton){
        // "STOP" process 
        createNewDBLayout.setVisibility(View.GONE);
        dialog.cancel();
       }
    });

    final AlertDialog alertBoxCreateDB = alertBoxBuilder2.create();
    

    /////////////////////////////////////////////////////////////////////
    // create Dialog for Disclosure Text import process
    /////////////////////////////////////////////////////////////////////
    AlertDialog.Builder alertBoxBuilder4 = new AlertDialog.Builder(this);
    alertBoxBuilder4.setTitle("Warning!");
    alertBoxBuilder4.setIcon(R.drawable.app_warning_1);
    alertBoxBuilder4.setCancelable(false);
    
    // Continue replaces the disclosure text with the file's contents. A null result means the file
    // could not be read, and the stored text is kept.
    alertBoxBuilder4.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {
        disclosureTxt = importText("notes");
        if (disclosureTxt != null) mMainDbHelper.setDisclosureText(disclosureTxt);
      }
    });

    alertBoxBuilder4.setNegativeButton("Stop", new DialogInterface.OnClickListener() {
      public void  onClick(DialogInterface dialog, int whichButton){
        // "STOP" process do nothing
        dialog.cancel();
       }
    });

    final AlertDialog alertBoxDisclosureText = alertBoxBuilder4.create();
    

    // sDB is set to "CUSTOM DB" when the Database tab is built.
    sDB = "CUSTOM DB";
    /**
    * Button to create a new Custom DB
    */
    createDBButton.setOnClickListener(new OnClickListener(){
      // A second click closes the open create section. Opening it hides the import and unique-name
      // sections.
      public void onClick(View view) {
        int visible = createNewDBLayout.getVisibility();

        if (visible == View.VISIBLE){
          importFormatLayout.setVisibility(View.GONE);
          createNewDBLayout.setVisibility(View.GONE);
          uniqueNameLayout.setVisibility(View.GONE);
        }else{
          importFormatLayout.setVisibility(View.GONE);
          createNewDBLayout.setVisibility(View.VISIBLE);
          uniqueNameLayout.setVisibility(View.GONE);

          // If any custom client, product or vendor table exists, creation waits for the warning
          // dialog. Otherwise the tables are created at once.
          if (mMainDbHelper.does_Client_CUST_exists() || 
              mMainDbHelper.does_Product_CUST_exists() || 
              mMainDbHelper.does_Vendor_CUST_exists()){  
            String myWarning = "By creating new Custom DB your current database will be deleted!"
                + "\nWe recoment you to backup your database firts.\n\nIf you wish to make bakeup - press 'Stop'";  
            alertBoxCreateDB.setMessage(myWarning);
            alertBoxCreateDB.show();
          }else{
            createNewCustomDB();
            createNewDBLayout.setVisibility(View.VISIBLE);
          }
       }
       
      }
    });
    
    // These open the ordinary editing screens for clients, products and vendors.
    createClientsButton.setOnClickListener(new OnClickListener(){
      public void onClick(View view) {
        Intent i = new Intent(Customize.this, Client.class);
        startActivity(i);
      }
    });

    createProductsButton.setOnClickListener(new OnClickListener(){
      public void onClick(View view) {
        Intent i = new Intent(Customize.this, Product.class);
        startActivity(i);
      }
    });

    createVendorsButton.setOnClickListener(new OnClickListener(){
      public void onClick(View view) {
        Intent i = new Intent(Customize.this, Vendor.class);
        startActivity(i);
      }
    });

    // Only toggles the import format section. The actual imports start from the per-table buttons
    // inside it.
    importDBButton.setOnClickListener(new OnClickListener(){
      public void onClick(View view) {
        int visible = importFormatLayout.getVisibility();

        if (visible == View.VISIBLE){
          importFormatLayout.setVisibility(View.GONE);
          createNewDBLayout.setVisibility(View.GONE);
          uniqueNameLayout.setVisibility(View.GONE);
      }else{
          importFormatLayout.setVisibility(View.VISIBLE);
          createNewDBLayout.setVisibility(View.GONE);
          uniqueNameLayout.setVisibility(View.GONE);
      }
      }
    });
  
    ////////////////////////////////////////////////////////
    /**
    * select File format
    */
    importFormat = "CUSTOM_FMT";
    // the layout opens with csv checked
    downloadFileFormat = "csv";
    // Runs on every change of the checked button and recomputes downloadFileFormat from which
    // button is checked.
    importFormatRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      public void onCheckedChanged(RadioGroup group, int checkedId){
        // Cleared first, so if no button is checked the format stays "" and
        // importCustomTableProcess rejects it.
        downloadFileFormat = "";
        if (csvFormat.isChecked()){
          downloadFileFormat = "csv";
        } else if (tsvFormat.isChecked()){
          downloadFileFormat = "tsv";
        } else if (iifFormat.isChecked()){
          downloadFileFormat = "iif";
          // importFormat is set only for iif and is not reset by the other choices.
          // importCustomTable overwrites it with its own argument anyway.
          importFormat = "QB_IIF_FMT";
        }
      }
    });
  
    ////////////////////////////////////////////////////////
    /**
    * import CUSTOM TABLES DATA from files
    */
    importClientsButton.setOnClickListener(new OnClickListener(){ 
      public void onClick(View view) {
        // When a custom client table already exists, the table name is stored for the shared
        // dialog and the import waits for Continue. Otherwise it runs at once with the chosen
        // format.
        if (mMainDbHelper.does_Client_CUST_exists()){ 
          String myWarning = "By importing Client from backup you will loose current Documents!"
            + "\nWe recommend you to press 'Stop' and create backup, if you didn't do it yet";
          downloadFileName = CLIENT_TABLE_NAME_UP_DOWN_LOAD;
          alertBoxImportDB.setMessage(myWarning);
          alertBoxImportDB.show();
        }else{
          // The format is read at click time, so a later radio change does not affect an import
          // that has already started.
          importCustomTable(CLIENT_TABLE_NAME_UP_DOWN_LOAD, downloadFileFormat);
        }
      }
    });

    importProductsButton.setOnClickListener(new OnClickListener(){ 
      public void onClick(View view) {
        if (mMainDbHelper.does_Product_CUST_exists()){ 
          String myWarning = "By importing new Product data you will loose current Product data!"
            + "\nWe recommend you to press 'Stop' and create backup, if you didn't do it yet";
          downloadFileName = PRODUCT_TABLE_NAME_UP_DOWN_LOAD;
          alertBoxImportDB.setMessage(myWarning);
          alertBoxImportDB.show();
        }else{
          importCustomTable(PRODUCT_TABLE_NAME_UP_DOWN_LOAD, downloadFileFormat);
        }
      }
    });

    importVendorsButton.setOnClickListener(new OnClickListener(){ 
      public void onClick(View view) {
        if (mMainDbHelper.does_Vendor_CUST_exists()){ 
          String myWarning = "By importing new Vendor data you will loose current Vendor data!"
            + "\nWe recommend you to press 'Stop' and create backup, if you didn't do it yet";
          downloadFileName = VENDOR_TABLE_NAME_UP_DOWN_LOAD;
          alertBoxImportDB.setMessage(myWarning);
          alertBoxImportDB.show();
        }else{
          importCustomTable(VENDOR_TABLE_NAME_UP_DOWN_LOAD, downloadFileFormat);
        }
      }
    });

    importDocumentsButton.setOnClickListener(new OnClickListener(){ 
      public void onClick(View view) {
        // Same pattern for documents, checked against the custom order table.
        // importCustomTableProcess refuses iif for documents.
        if (mMainDbHelper.does_Order_CUST_exists()){ 
          String myWarning = "By importing new Document data you will loose current Document data!"
                             + "\nWe recommend you to press 'Stop' and create backup, if you didn't do it yet";
          downloadFileName = ORDER_TABLE_NAME_UP_DOWN_LOAD;
          alertBoxImportDB.setMessage(myWarning);
          alertBoxImportDB.show();
        }else{
          importCustomTable(ORDER_TABLE_NAME_UP_DOWN_LOAD, downloadFileFormat);
        }
      }
    });
    
    // Each opening reloads the three checkboxes from the database, so unsaved ticks from an
    // earlier opening are discarded.
    customUniqueNameButton.setOnClickListener(new OnClickListener(){
      public void onClick(View view) {
        int visible = uniqueNameLayout.getVisibility();

        if (visible == View.VISIBLE){
          importFormatLayout.setVisibility(View.GONE);
          createNewDBLayout.setVisibility(View.GONE);
          uniqueNameLayout.setVisibility(View.GONE);
        }else{
          uniqueClient.setChecked(mMainDbHelper.getUniqueNameOptionForClient());
          uniqueProduct.setChecked(mMainDbHelper.getUniqueNameOptionForProduct());
          uniqueVendor.setChecked(mMainDbHelper.getUniqueNameOptionForVendor());

          importFormatLayout.setVisibility(View.GONE);
          createNewDBLayout.setVisibility(View.GONE);
          uniqueNameLayout.setVisibility(View.VISIBLE);
       }
      }
    });

    applyUniqueNameButton.setOnClickListener(new OnClickListener(){
      public void onClick(View view) {
        // Each tick becomes "Y" or "N" and is written at once. currVendorOpt also receives the
        // vendor tick here.
        currClientOpt =  uniqueClient.isChecked()? "Y" : "N";
        mMainDbHelper.setUniqueNameOptionForClient(currClientOpt);
        currProductOpt =  uniqueProduct.isChecked()? "Y" : "N";
        mMainDbHelper.setUniqueNameOptionForProduct(currProductOpt);
        currVendorOpt =  uniqueVendor.isChecked()? "Y" : "N";
        mMainDbHelper.setUniqueNameOptionForVendor(currVendorOpt);
      }
    });

    /////////////////////////////////////////////////////////////////////
    // create Dialog for Delete All Orders process
    /////////////////////////////////////////////////////////////////////
    AlertDialog.Builder alertBoxBuilder3 = new AlertDialog.Builder(this);
    alertBoxBuilder3.setTitle("Warning!");
    alertBoxBuilder3.setIcon(R.drawable.app_warning_1);
    alertBoxBuilder3.setCancelable(false);
    
    // Continue deletes all orders, then the signatures through Utility, then the current order.
    alertBoxBuilder3.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {
        // delete All Orders  
        mMainDbHelper.deleteAllOrders();
        Utility.deleteAllSignatures();
        mMainDbHelper.deleteCurrentOrder();
      }
    });

    alertBoxBuilder3.setNegativeButton("Stop", new DialogInterface.OnClickListener() {
      public void  onClick(DialogInterface dialog, int whichButton){
        // "STOP" process
        dialog.cancel();
       }
    });

    final AlertDialog alertBoxDeleteAllOrders = alertBoxBuilder3.create();
    

    // Every click asks for confirmation; nothing is deleted until Continue is pressed.
    customDeleteOrdersButton.setOnClickListener(new OnClickListener(){
      public void onClick(View view) {
          String myWarning = "Delete All Orders ? \n\nGood idea to Export Orders before deleting.";

         alertBoxDeleteAllOrders.setMessage(myWarning);
         alertBoxDeleteAllOrders.show();
      }     
    });

    ////////////////////////////////////////////////////////
    // import Disclosure Text
    importDisclosureButton.setOnClickListener(new OnClickListener(){ 
      public void onClick(View view) {
        // An empty stored text is replaced without asking. Otherwise the dialog quotes the current
        // text before replacing it.
        String disclosureText = mMainDbHelper.getDisclosureText();
        if (disclosureText == null || disclosureText.trim().equals("")){  
          disclosureTxt = importText("notes");
          if (disclosureTxt != null) mMainDbHelper.setDisclosureText(disclosureTxt); 
        }else{
          String myWarning; 
          
          // Long texts are cut to 30 characters for the warning. A 45-character text shows its
          // first 30 characters followed by " ...".
          if (disclosureText.length() > 30){
            disclosureText = disclosureText.substring(0, 30) + " ...";
          }
          myWarning = "By importing new Disclosure text you will loose current text!"
              +"\ncurrent text: " + disclosureText;
          alertBoxDisclosureText.setMessage(myWarning);
          alertBoxDisclosureText.show();
        }
      }
    });

    
    /////////////////////////////////////////////////////////////////
    // Export CUSTOM Tables into csv or tsv file
    /////////////////////////////////////////////////////////////////
    exportOrdersButton.setOnClickListener(new OnClickListener(){
      public void onClick(View view) {
        // Orders are always exported as csv, with no existence check, unlike the three buttons
        // below.
        exportTable("CUSTOM DB", ORDER_TABLE_NAME_UP_DOWN_LOAD, "csv");
      }
    });
    
    // Only shows or hides the export format section; nothing is exported here.
    exportBackupButton.setOnClickListener(new OnClickListener(){
      public void onClick(View view) {
        int visible = exportFormatLayout.getVisibility();
        if (visible == View.VISIBLE){
          exportFormatLayout.setVisibility(View.GONE);
        }else{
          exportFormatLayout.setVisibility(View.VISIBLE);
        }
      }
    });

    // Any change that leaves neither button checked falls back to csv.
    exportFormatRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      public void onCheckedChanged(RadioGroup group, int checkedId){
        exportFileFormat = "csv";
        if (exp_csvFormat.isChecked()){
          exportFileFormat = "csv";
        } else if (exp_tsvFormat.isChecked()){
          exportFileFormat = "tsv";
        }
      }
    });

    exportClientsButton.setOnClickListener(new OnClickListener(){
      public void onClick(View view) {
        // The format is read from the export radio buttons at click time and is csv when neither
        // is checked. It is kept in exportFileFormat, apart from the format chosen for import.
        exportFileFormat = "";
        
        if (exp_csvFormat.isChecked()){
          exportFileFormat = "csv";
        } else if (exp_tsvFormat.isChecked()){
          exportFileFormat = "tsv";
        }else{
          exportFileFormat = "csv";
        }
      
        // A client export runs only when the custom client table exists; otherwise a toast
        // explains why nothing happened.
        if (mMainDbHelper.does_Client_CUST_exists()){
          exportTable("CUSTOM DB", CLIENT_TABLE_NAME_UP_DOWN_LOAD, exportFileFormat);
        }else{
          Toast.makeText(Customize.this, R.string.custm_cant_export_custom_client, Toast.LENGTH_SHORT).show();
        }
      }
    });

    exportProductsButton.setOnClickListener(new OnClickListener(){
      public void onClick(View view) {
        exportFileFormat = "";
        
        if (exp_csvFormat.isChecked()){
          exportFileFormat = "csv";
        } else if (exp_tsvFormat.isChecked()){
          exportFileFormat = "tsv";
        }else{
          exportFileFormat = "csv";
        }

        if (mMainDbHelper.does_Product_CUST_exists()){
          exportTable("CUSTOM DB", PRODUCT_TABLE_NAME_UP_DOWN_LOAD, exportFileFormat);
        }else{
          Toast.makeText(Customize.this, R.string.custm_cant_export_custom_product, Toast.LENGTH_SHORT).show();
        }
      }
    });

    exportVendorsButton.setOnClickListener(new OnClickListener(){
      public void onClick(View view) {
        exportFileFormat = "";
        
        if (exp_csvFormat.isChecked()){
          exportFileFormat = "csv";
        } else if (exp_tsvFormat.isChecked()){
          exportFileFormat = "tsv";
        }else{
          exportFileFormat = "csv";
        }
      
        if (mMainDbHelper.does_Vendor_CUST_exists()){
          exportTable("CUSTOM DB", VENDOR_TABLE_NAME_UP_DOWN_LOAD, exportFileFormat);
        }else{
          Toast.makeText(Customize.this, R.string.custm_cant_export_custom_vendor, Toast.LENGTH_SHORT).show();
        }
     }
    });

  }
  
  /**
   * create new CUST_CLIENT table, CUST_PRODUCT table, CUST_VENDOR table 
   * with the demo-like column names
   */
  public void createNewCustomDB(){
    // Each create_CUST_* call gets its column name array from DBMComFormatFileProcess. The button
    // handler shows a warning before this when custom tables already exist.
    mMainDbHelper.create_CUST_Client_Table(DBMComFormatFileProcess.MCOM_CLIENT_LIKE_DEMO_COL_NAMES);
    mMainDbHelper.create_CUST_Product_Table(DBMComFormatFileProcess.MCOM_PRODUCT_LIKE_DEMO_COL_NAMES);
    mMainDbHelper.create_CUST_Vendor_Table(DBMComFormatFileProcess.MCOM_VENDOR_LIKE_DEMO_COL_NAMES);
  } 

  /**
   * Show warning before creating a new Custom DB
   */
  public void showCreateNewWarning(String  myWarning){
    // A new dialog is built on each call. Continue only reveals the create section and does not
    // create any tables.
    new AlertDialog.Builder(this).setTitle("Warning!").setMessage(myWarning).setIcon(R.drawable.app_warning_1)
        // "Continue" button shows the create section
        .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
                Customize.this.findViewById(R.id.createNewDBLayout).setVisibility(View.VISIBLE);
          }
        })
        .setNegativeButton("Stop", new DialogInterface.OnClickListener() {
          public void  onClick(DialogInterface dialog, int whichButton){
            Customize.this.findViewById(R.id.createNewDBLayout).setVisibility(View.GONE);
          }
        })
        .show();
  }

  //  ================ Import Custom Disclosure Text =================

  /**
   * Import of the text "notes" from imports/notes.txt; null when it could not be read
   */
  public String importText(String textName){
    // Only the name "notes" is handled. Any other name, or null, returns null without a toast.
    String myDisclosure = null;
    
    DatabaseImport da = new DatabaseImport();
    if (textName != null && textName.equals("notes")){
      // Reads notes.txt from the imports folder through DatabaseImport, then toasts whether the
      // text was imported.
      myDisclosure = da.importFileTXT(textName, importFilePath(textName, "txt"));
      Utility.l("i", "==== Customize.importText(): myDisclosure=" + myDisclosure);
      Toast.makeText(Customize.this, myDisclosure == null ? R.string.notes_not_imported : R.string.notes_imported,
                     Toast.LENGTH_LONG).show();
    }
    return myDisclosure;
  }
  
  //  ================ Import CUSTOM Tables =================
  /**
   * Import custom table in a background thread and show the result
   */
  public void importCustomTable(String tableName, String importFormat){
    // The Handler is created on the calling UI thread. Its toast therefore runs there when the
    // worker sends its empty message, reading the static tableName and importResult.
    final Handler handlerImpClHandl = new Handler() {
      public void handleMessage(Message msg) {
        if (importResult == null){
          Toast.makeText(Customize.this, Customize.tableName + " " + getText(R.string.table_imported), Toast.LENGTH_LONG).show();
        }else{
          Toast.makeText(Customize.this, Customize.tableName + " : " + importResult, Toast.LENGTH_LONG).show();
        }
      }
    };

    // The arguments are copied to statics because the anonymous Thread reads them later; a second
    // import started before then would replace them.
    Customize.tableName = tableName;
    Customize.importFormat = importFormat;

     // setCancelable(true) lets Back dismiss the spinner, but the worker keeps running and
     // onDestroy still waits for it.
     progDailog = new ProgressDialog(this);
     progDailog.setCancelable(true);
     progDailog.setMessage("Importing " + tableName + " table ...");
     progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

     progDailog.show();

     (workThread = new Thread() {
        public void run() {
          try{
            // Any exception becomes a failure message, so the handler always has an outcome to
            // show.
            importResult = importCustomTableProcess(Customize.tableName, Customize.importFormat);
          }catch (Exception e) {
            importResult = "import fail - " + e;
            Utility.l("e", "==== Customize.ImportCustomTable(): inside Thread. tableName=" + Customize.tableName 
                      + ", importFormat=" + Customize.importFormat + " \ne=" + e);
          }
          // The result message is queued before the dialog is dismissed. workThread keeps this
          // thread for the join in onDestroy.
          handlerImpClHandl.sendEmptyMessage(0);
          progDailog.dismiss();
        }
     }).start();
  }
  
  /**
   * Import table from csv, tsv or IIF text file (QuickBooks format)  to Custom dB
   *
   * @param tableName  - can be CLIENT_TABLE_NAME_UP_DOWN_LOAD, PRODUCT_TABLE_NAME_UP_DOWN_LOAD,
   *                     VENDOR_TABLE_NAME_UP_DOWN_LOAD, ORDER_TABLE_NAME_UP_DOWN_LOAD
   * @param importFormat  - can be "csv", "tsv" or "iif"
   */
  public String importCustomTableProcess(String tableName, String importFormat){
    //error text
    String importMsg = null;
    
    // Accepts client, product or vendor in any case, or "document" exactly. A null or other name
    // gets an error message and toast.
    if (tableName != null && (tableName == null || tableName.equalsIgnoreCase(CLIENT_TABLE_NAME_UP_DOWN_LOAD) ||
        tableName.equalsIgnoreCase(PRODUCT_TABLE_NAME_UP_DOWN_LOAD) || tableName.equalsIgnoreCase(VENDOR_TABLE_NAME_UP_DOWN_LOAD) ||
        tableName.equals("document"))){

      // The format must be csv, tsv or iif in any case. The branches below compare the lower-case
      // spellings exactly.
      if (importFormat != null && (importFormat == null || importFormat.equalsIgnoreCase("csv") || 
          importFormat.equalsIgnoreCase("tsv") || importFormat.equalsIgnoreCase("iif"))) {
        // Every pair is allowed except "document" with "iif", which leads to the error in the else
        // branch.
        if (!tableName.equals(ORDER_TABLE_NAME_UP_DOWN_LOAD) || (!importFormat.equals("iif"))){

          // csv and tsv go through the generic importer for any table. iif goes to the QuickBooks
          // importer for client, product or vendor.
          if (importFormat.equals("tsv") || importFormat.equals("csv")){
            importMsg = importTable_CSV_TSV(tableName, importFormat);
          } else{
            if (tableName.equalsIgnoreCase(CLIENT_TABLE_NAME_UP_DOWN_LOAD) && importFormat.equals("iif")){
              importMsg = importClientTable_IIF();
            }else{
              if (tableName.equalsIgnoreCase(PRODUCT_TABLE_NAME_UP_DOWN_LOAD) && importFormat.equals("iif")) {
                importMsg = importProductTable_IIF();
              }else{
                if (tableName.equalsIgnoreCase(VENDOR_TABLE_NAME_UP_DOWN_LOAD) && importFormat.equals("iif")) {
                  importMsg = importVendorTable_IIF();
                }
              }
            }
          }
        }
        else{
          // Documents cannot come from an iif file; the message says they are imported only from a
          // backup.
          importMsg = "Invalid tableName=" + tableName + ", importFormat=" + importFormat + " is invalid. document imported only from backup! ";
          Utility.l("e", "===Customize.ImportCustomTableProcess(): tableName=" + tableName + ", importFormat=" + importFormat + " is invalid. document imported only from backup! ");
        }
      }else {
        importMsg = "Invalid importFormat=" + importFormat;
        Utility.l("e", "===Customize.ImportCustomTableProcess(): invalid importFormat=" + importFormat);
        Toast.makeText(Customize.this, R.string.import_error_2, Toast.LENGTH_SHORT).show();
      }
    } else{
      importMsg = "Invalid tableName=" + tableName;
      Utility.l("e", "===Customize.ImportCustomTableProcess(): invalid tableName=" + tableName);
      Toast.makeText(Customize.this, R.string.import_error_1, Toast.LENGTH_SHORT).show();
    }
    return importMsg;
  }

  /**
   * Rechecks the table name, then hands the file path, format and this Activity to
   * DatabaseImport.importData. Its return value is passed through: null means success, text is the
   * error.
   */
  public String importTable_CSV_TSV(String tableName, String importFormat){
    //error text
    String importMsg = null;

    DatabaseImport da = new DatabaseImport();

    // the file is imports/<table>.<format>, e.g. imports/client.csv
    if (!tableName.equalsIgnoreCase(CLIENT_TABLE_NAME_UP_DOWN_LOAD) &&
        !tableName.equalsIgnoreCase(PRODUCT_TABLE_NAME_UP_DOWN_LOAD) &&
        !tableName.equalsIgnoreCase(VENDOR_TABLE_NAME_UP_DOWN_LOAD) &&
        !tableName.equalsIgnoreCase(ORDER_TABLE_NAME_UP_DOWN_LOAD)){
      // Reached only for a name outside the four tables; the message is returned as the import
      // error.
      importMsg = "Wriong table name tableName=" + tableName;
    }else{
      importMsg = da.importData(tableName, importFilePath(tableName, importFormat), importFormat, this);
    }
    return importMsg;
  }

  /**
   * The file of a table and format in the SD card's MobileRoadWarrior/imports/ folder
   */
  private String importFilePath(String name, String format){
    // The base is the external storage root, e.g. client and csv give
    // <root>/MobileRoadWarrior/imports/client.csv.
    return Environment.getExternalStorageDirectory() + "/MobileRoadWarrior/imports/" + name + "." + format;
  }

  
   /**
    * ==================  Import  from QB ================
    */
  public String importClientTable_IIF(){
    //error text
    String importMsg = null;

    DatabaseImport da = new DatabaseImport();

    String[][] importedTable = (String[][]) null;

    // Only the client import passes a file path. The product and vendor versions call no-argument
    // importers.
    importedTable = da.import_QBCustomer_IIF(CLIENT_TABLE_NAME_UP_DOWN_LOAD, importFilePath(CLIENT_TABLE_NAME_UP_DOWN_LOAD, "iif"));

    if (importedTable == null || importedTable.length == 0 ){
      Utility.l("e", "=== Customize.importClientTableIIF(): importData('CUST_CLIENT', 'iif') fail");
      importMsg = "import fail - no data found";
      return importMsg;
    }else{
      // row 0 names the columns and rows 1 onward are clients
      if (mMainDbHelper.create_CUST_Client_Table(importedTable[0])){
        for (int i = 1; i < importedTable.length; i++) {
          // Each row from index 1 becomes one client, so a file with only the header row creates
          // an empty table and still reports success.
          mMainDbHelper.createClient_CUST(importedTable[i]);
        }
        // null tells importCustomTable's handler to show the success toast.
        return null;
      }else{
        return "import fail - error creating table";
      }
    }
    
  }

  /**
   * =================  Import  from QB ================
   */
  public String importProductTable_IIF(){
    DatabaseImport da = new DatabaseImport();
    //error text
    String importMsg = null;

    String[][] importedTable = (String[][]) null;
    // Row 0 of the returned table holds the column names used to create the product table; any
    // further rows are products.
    importedTable = da.import_QBProduct_IIF();   
    if (importedTable == null || importedTable.length == 0 ){
      Utility.l("e", "=== Customize.importProductTable_IIF(): importData('CUST_PRODUCT', 'iif') fail");
      importMsg = "import fail - no data found";
      return importMsg;
    }else{
      if (mMainDbHelper.create_CUST_Product_Table(importedTable[0])){
        // populate table with data
        int rowNbr = importedTable.length;
        // With only the header row the loop is skipped and the empty table counts as a successful
        // import.
        if (rowNbr > 1){
          for (int i = 1; i < rowNbr; i++) {
            mMainDbHelper.createProduct_CUST(importedTable[i]);
          }
        } // rowNbr > 1
        return null;
      }else{
        return "import fail - error creating table";
      }
    }
  }

  /**
   * =================  Import  from QB ================
   */
  public String importVendorTable_IIF() {
    DatabaseImport da = new DatabaseImport();
    //error text
    String importMsg = null;
        
    String[][] importedTable = (String[][]) null;
    importedTable = da.import_QBVendor_IIF();      
    if (importedTable == null || importedTable.length == 0 ){
      Utility.l("e", "=== Customize.importVendorTable_IIF(): importData('CUST_VENDOR', 'iif') fail");
      importMsg = "import fail - no data found";
      return importMsg;
    }else{
      // Same scheme as the product import: row 0 creates the vendor table, and rows 1 onward are
      // inserted.
      if (mMainDbHelper.create_CUST_Vendor_Table(importedTable[0])){
        // populate table with data
        int rowNbr = importedTable.length;
        if (rowNbr > 1){
          for (int i = 1; i < rowNbr; i++) {
            mMainDbHelper.createVendor_CUST(importedTable[i]);
          }
        } // rowNbr > 1
        return null;
      }else{
        return "import fail - error creating table";
      }
    }
  }
  

  //  ================ Export =================
  /**
   * export tableName of db in a background thread
   * with format = exportFormat
   */
  public void exportTable(String db, String tableName, String exportFormat){
    // Mirrors importCustomTable. The handler, created on the UI thread, toasts success, or the
    // table name with an error, based on the static exportResult.
    final Handler handlerExpHandl = new Handler() {
      public void handleMessage(Message msg) {
        if (exportResult == true){
          Toast.makeText(Customize.this, R.string.export_success, Toast.LENGTH_LONG).show();
        }else{
          Toast.makeText(Customize.this, Customize.tableName + " "
                         + getText(R.string.export_error_1), Toast.LENGTH_LONG).show();
        }
      }
    };

    // Copied to statics for the worker thread, as in importCustomTable.
    Customize.db  = db;
    Customize.tableName = tableName;
    Customize.exportFormat = exportFormat;

    progDailog = new ProgressDialog(this);
    progDailog.setCancelable(true);
    progDailog.setMessage("Exporting " + tableName + " table ...");
    progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

    progDailog.show();

    (workThread = new Thread() {
       public void run() {
         try{
            // An exception counts as a failed export and is logged with the arguments that were
            // used.
            exportResult = exportTableProcess(Customize.db, Customize.tableName, Customize.exportFormat);
        }catch (Exception e) {
          exportResult = false;
          Utility.l("e", "==== Customize.exportTable(): inside Thread db=" + Customize.db + ", tableName=" + Customize.tableName 
                    + ", exportFormat=" + Customize.exportFormat + "  \ne=" + e);
        }
         handlerExpHandl.sendEmptyMessage(0);
         progDailog.dismiss();
       }
    }).start();
  }

/**
 * export tableName to file with format = exportFormat
 */
public boolean exportTableProcess(String db, String tableName, String exportFormat){
  // Maps the database kind and table key to an SQL table and a file base name, then runs
  // DatabaseExport. It returns true only when the exporter object was created.
  DatabaseExport  da = null;
  boolean ret = false;
  
  // Only "CUSTOM DB" and "DEMO DB" are accepted. Anything else logs and toasts an error and
  // returns false.
  if (db != null && (db == null || db.equals("CUSTOM DB") || db.equals("DEMO DB"))){
    String expotrTableName = "";
    String expotrFileName = "";

    // The export uses the helper's own open database.
    SQLiteDatabase myDB = mMainDbHelper.getDB();

    // CUSTOM DB maps client, product, vendor and document to CUST_CLIENT, CUST_PRODUCT,
    // CUST_VENDOR and CUSTOM_ORDER. Any other db value uses the DEMO_ tables.
    if (db.equals("CUSTOM DB")){
      if (tableName.equalsIgnoreCase(CLIENT_TABLE_NAME_UP_DOWN_LOAD)){
        expotrTableName = "CUST_CLIENT";      
        expotrFileName = CLIENT_TABLE_NAME_UP_DOWN_LOAD;
      }else{
        if (tableName.equalsIgnoreCase(PRODUCT_TABLE_NAME_UP_DOWN_LOAD)){
          expotrTableName = "CUST_PRODUCT";
          expotrFileName = PRODUCT_TABLE_NAME_UP_DOWN_LOAD;
        } else{
          if (tableName.equalsIgnoreCase(VENDOR_TABLE_NAME_UP_DOWN_LOAD)){
            expotrTableName = "CUST_VENDOR";
            expotrFileName = VENDOR_TABLE_NAME_UP_DOWN_LOAD;
          } else{
            if (tableName.equalsIgnoreCase(ORDER_TABLE_NAME_UP_DOWN_LOAD)){
              expotrTableName = "CUSTOM_ORDER";
              expotrFileName = ORDER_TABLE_NAME_UP_DOWN_LOAD;
            }
          }
        }
      }
    }else{
      if (tableName.equalsIgnoreCase(CLIENT_TABLE_NAME_UP_DOWN_LOAD)){
        expotrTableName = "DEMO_CLIENT";      
        expotrFileName = CLIENT_TABLE_NAME_UP_DOWN_LOAD;
      }else{
        if (tableName.equalsIgnoreCase(PRODUCT_TABLE_NAME_UP_DOWN_LOAD)){
          expotrTableName = "DEMO_PRODUCT";
          expotrFileName = PRODUCT_TABLE_NAME_UP_DOWN_LOAD;
        } else{
          if (tableName.equalsIgnoreCase(VENDOR_TABLE_NAME_UP_DOWN_LOAD)){
            expotrTableName = "DEMO_VENDOR";
            expotrFileName = VENDOR_TABLE_NAME_UP_DOWN_LOAD;
          } else{
            if (tableName.equalsIgnoreCase(ORDER_TABLE_NAME_UP_DOWN_LOAD)){
              expotrTableName = "DEMO_ORDER";
              expotrFileName = ORDER_TABLE_NAME_UP_DOWN_LOAD;
            }
          }
        }
      }
    }
 
    // An unknown table key leaves both names as "" when they are passed to DatabaseExport.
    da = new DatabaseExport(this, myDB, expotrTableName, 
                            expotrFileName, exportFormat);
    
    // A null _exporter means nothing is exported and false is returned. Otherwise true is returned
    // as soon as exportData comes back.
    if (da._exporter != null){
      da.exportData();
      ret = true;
    }
  } else{
    Utility.l("e", "===Customize.exportTable(): invalid tableName=" + tableName);
    Toast.makeText(Customize.this, R.string.export_error_0, Toast.LENGTH_SHORT).show();

    ret = false;
  }
  return ret;
}

  public void savePrevCustomDB(){
  }

  /**
  * Handles the logo picked from the GET_CONTENT chooser and the result of the add-logo screen
  */  
  public void onActivityResult(int reqCode, int resultCode, Intent data) {
    // The chooser result is turned into a file path that decodeFile can open. The add-logo result
    // carries the path in the "imgPath" extra.
    super.onActivityResult(reqCode, resultCode, data);
    Uri uri_new;
    
    switch (reqCode) {
     case ACTIVITY_MEDIA_CHOOSER:
        // A null intent, such as a cancelled chooser, skips this case.
        if (data != null){
          uri_new = data.getData();
          Utility.l("i", "=== Customize.onActivityResult from Chooser:resultCode=" + resultCode + ", uri=" + uri_new);
          // A non-OK result goes to the else branch, which only logs the cancel.
          if (resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            Utility.l("i", "=== Customize.onActivityResult uri=" + uri);
            if (uri != null) {
                String path = uri.toString();
                Utility.l("i", "=== I AM HERE path=" + path);    

                if (path.toLowerCase().startsWith("file://")) {
                  // file URI: take the path directly
                  path = (new File(URI.create(path))).getAbsolutePath();
                }else {
                  // content URI: look up the file path
                  String[] projection = {MediaStore.Images.Media.DATA};
                  // If the query returns no cursor, no row or no path column, path keeps the URI
                  // string.
                  Cursor cursor = managedQuery(uri, projection, null, null, null);
                  // For content: URIs the DATA column of the first row gives the file path.
                  // startManagingCursor ties the cursor to this Activity's lifecycle.
                  if (cursor != null) {
                      startManagingCursor(cursor);
                      int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                      if (column_index >= 0 && cursor.moveToFirst())
                        path = cursor.getString(column_index);
                  }
                }
                // The path is kept in memory and displayed; it reaches the database when
                // saveMyCompany runs.
                myCompanyLogoPath = path;
                ShowMyCompanyLogoAfterSelectedNew();
              }
        } else {
            Utility.l("i", "=== Customize.onActivityResult from ACTIVITY_ANDEXPLORER Pick completed: Back from pick with cancel status");
        }
      }
      break;

      // A missing intent, missing extras or missing "imgPath" all reduce the path to "".
      case ACTIVITY_ADD_LOGO:
        if (data == null){
          myCompanyLogoPath = "";
        }else{
          Bundle b = data.getExtras();
          if (b == null){
            myCompanyLogoPath = "";
          }else{
            myCompanyLogoPath = b.getString("imgPath");
            if (myCompanyLogoPath == null){
              myCompanyLogoPath = "";
            }
          }
        }
        // handleMyCompanyLogo reloads the path from the database, so the display follows the
        // stored logo rather than the value just set.
        handleMyCompanyLogo();
      break;
    }
  }
}
