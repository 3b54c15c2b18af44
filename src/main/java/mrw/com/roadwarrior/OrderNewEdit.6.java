package mrw.com.roadwarrior;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;
import java.lang.reflect.Field;

/**
 * Order entry screen: picks a client and a product by barcode scan, catalog, DB or contacts, shows
 * the product's price, tax flag, description and icon, and writes the client into the current
 * order.
 */
public class OrderNewEdit extends ListActivity implements
    android.view.View.OnClickListener, android.view.View.OnKeyListener {
    
  private MainDbAdapter mMainDbHelper;
  
  /**
   * An empty path makes prepareImg() hide the icon.
   */
  private String imgPath = "";
  String [] productNames;
  String [] productPrice;
  String [] productTaxable;
  long [] productId;
  String[] productDesc;
  
  String [][] vendDetail;
  /**
   * Column indices stay -1 until found; -1 means the column is absent and its screen field gets a
   * default.
   */
  private int prodNameCol1 = -1;
  private int priceCol1 = -1;
  private int taxableCol1 = -1;
  private int descrCol1 = -1;
  String[] valToInsert;
 
  
  private EditText orderPhone;
  private EditText orderEmail;
  private EditText orderBAddr;
  
  private ImageView image;
  
  private String scr_prodDescr = "";
  /**
   * Only exactly "Y" makes new products default to taxable.
   */
  private String taxAll_Default = "N";
  private int currTab = 0;
  /**
   * -1 means no product is chosen; saved with the instance state.
   */
  private long currentProdId = -1L;

  private RadioButton scrProductTaxY;
  private RadioButton scrProductTaxN;
  private EditText scrProductPrice;
  private TextView scrProductDescr;
  
  private String scr_clientName = new String();
  private String scr_cleintAddr = new String();
  private String scr_clientEmail = new String();
  private String scr_clientPhone = new String();

  private String cameFrom = "OrderNewEdit";
  private TabHost tabs;
        
  private AutoCompleteTextView productView;
  private AutoCompleteTextView clientView;
  
  private int barcodeCol = -1;

  /**
   * Show details of the specified product.
   * @param position position of the product in the product arrays.
   */
  public void setProductDetails(int position) {
    
    String addlInfoString = "";
    // The whole body is guarded, so a position past the arrays is only logged at warning level,
    // and fields set before the failing access keep their new values.
    try  {

      if (productDesc != null && productDesc.length >= position) {
        if (productDesc[position] != null) {
          addlInfoString = productDesc[position];
        }
        
        scrProductDescr.setText(addlInfoString);
        scr_prodDescr = addlInfoString;
      }
      scrProductPrice.setText(productPrice[position]);
      if (productTaxable != null && productTaxable.length >= position) {
        String t = productTaxable[position];
        setProdTaxable(t);
      } else {
        setDefaultValueForProdTaxable();
      }
    } catch(Exception e) {
      Utility.l("w", "===OrderNewEdit.setProductDetails(): position=" + 
            position + "\n Ignore this error - it mostlikely out of array " +
            "boundary.\n e=" + e);
    }
  }
  
  /**
   * Set icon of the specified product.
   * 
   * @param position position of the product in productNames array.
   */
  public void setProductImg (int position) {
    int productNamesLen = productNames.length;
    int productIdLen = productId.length;
    
    // With both arrays empty nothing is looked up and the current icon stays as it is.
    if (productNamesLen > 0 && productIdLen > 0 && position >= 0 &&
          position <= productNamesLen && position <= productIdLen) {
      String prodName = productNames[position];
      // A negative id is passed to the lookup as an empty string, not as a number.
      String s = productId[position] < 0 ? "" : String.valueOf(productId[position]);
      
      imgPath = mMainDbHelper.getProdImgByProdId(s, prodName);
      
      prepareImg();
    }
  }
  
  /**
   * Called after press [ADD] button.
   * It adds chosen product to the shopping list.
   */
  public void addProductToOrder() {
    // Order matters: the product is added to the current order before the checkout list is
    // refreshed, and the product fields are cleared only after that.
    createOrderOnCurrOrd();
    addProductToCurrOrd();
    showProductsOnCheckoutScreen();
    cleanProdOnScreen();
    
    //Send order tab|screen
    tabs.setCurrentTab(4);
  }
  
  /**
   * Open the market search for the ZXing scanner, or show a hint
   * when no market link is known.
   */
  public void gotoDownloadZXingScanner() {
    
    String marketLink = mMainDbHelper.getMarketLink();
    // A missing link is treated like the bare search prefix, which means no link is known and only
    // a hint is shown.
    if (marketLink == null) {
      marketLink = "market://search?";
    }
    if (marketLink.equals("market://search?")) {
      Toast.makeText(this, getText(R.string.download_zxind), Toast.LENGTH_LONG).show();
    } else {
      Uri uri = Uri.parse(marketLink + "q=pname:com.google.zxing.client.android");
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      startActivity(intent);      
    }
  }

  /**
   * Set details of the specified vendor.
   * @param position position of the vendor in vendDetail 2 dimension array.
   */
  public void setVendorDetails(int position) {
    TextView clDetailView; 
    clDetailView = (TextView) findViewById(R.id.vendordetails);
    // Column 3 of the vendor row holds the detail text; the position must be inside vendDetail.
    clDetailView.setText(vendDetail[position][3]);
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, 
      final Intent intent) {
      super.onActivityResult(requestCode, resultCode, intent);
      Utility.l("i", "=== OrderNewEdit.onActivityResult(): resultCode=" + resultCode);
      
      switch (requestCode) {
        case 100: {
          // Passes result code 100 back to the caller and closes this screen.
          setResult(100, null);
          finish();
          break;
        }
        case 103: {
          // barcode scan result
          if (mMainDbHelper == null) {
            mMainDbHelper.open();
          }
          if (resultCode == RESULT_OK) {
            String barcode = intent.getStringExtra("SCAN_RESULT");
            String format = intent.getStringExtra("SCAN_RESULT_FORMAT");
            Utility.l("i", "=== OrderNewEdit.onActivityResult(): Scancode === format: " + 
                  format + ", barcode: " + barcode + ";");
            processCode(barcode);
          } else {
            Utility.l("i", "=== OrderNewEdit.onActivityResult(): Scancode ==Failed== requestCode=" +
                  requestCode);
          }
          break;
        }
        case 104: {
          // product chosen from the catalog
          if (mMainDbHelper == null) {
            mMainDbHelper.open();
          }
          if (resultCode == RESULT_OK) {
            long prodId = intent.getLongExtra("productId", -1);
            // The id and image path are stored before showProdByproductId(), so prepareImg() draws
            // the catalog's image.
            currentProdId = prodId;
            imgPath = intent.getStringExtra("imgPath");
            Utility.l("i", "=== OrderNewEdit.onActivityResult(): Catalog prodId: " + prodId +
                  ", imgPath=" + imgPath);
            showProdByproductId(prodId);
          } else {
            Utility.l("i", "=== OrderNewEdit.onActivityResult(): Catalog ==Failed== requestCode=" +
                  requestCode);
          }
          break;
        }
        case 111: {
          // product chosen from the DB
          if (mMainDbHelper == null) {
            mMainDbHelper.open();
          }  
          if (resultCode == RESULT_OK) {
            
            long productId = intent.getLongExtra("productId", -1);
            Utility.l("i", "=== OrderNewEdit.onActivityResult(): ACTIVITY_PRODUCT_FROM_DB:" +
                  "\n>>>>>>>> productId=" + productId);
            // productId is a long, so this calls the DB overload, not the array-position one.
            setProductDetails(productId);
            
          } else {
            Utility.l("i", "=== OrderNewEdit.onActivityResult(): Catalog ==Failed== requestCode=" +
                  requestCode);
          }
          break;
        }
        case 110: {
          // client chosen from the DB
          if (mMainDbHelper == null) {
            mMainDbHelper.open();
          }  
          if (resultCode == RESULT_OK) {
            long clientId = intent.getLongExtra("clientId", -1);
            // saveClientToOrder() reads the on-screen fields, so they must be filled before it
            // runs.
            setClientDetails(clientId);
            saveClientToOrder();
          } else {
            Utility.l("i", "=== OrderNewEdit.onActivityResult(): Catalog ==Failed== requestCode=" +
                  requestCode);
          }
          break;
        }
        case 108: {
          // client from saved orders
          if (mMainDbHelper == null) {
            mMainDbHelper.open();
          }  
          
          break;
        }
        case 109: {
          /**
           * Download Contact, and then check is this client exists on DB.
           * If yes, then prompt user to choose what to do with exists client.
           */
          if (mMainDbHelper == null) {
            mMainDbHelper.open();
          }          
          String catName = intent.getStringExtra("name");
          String catPhone = intent.getStringExtra("phone");
          String catEmail = intent.getStringExtra("email");
          String catAddr = intent.getStringExtra("addr");

          // The fields are set before saveClientToOrder(), which reads them back from the views.
          clientView.setText(catName);
          orderPhone.setText(catPhone);
          orderEmail.setText(catEmail);
          orderBAddr.setText(catAddr);
          
          saveClientToOrder();
          
          saveContactOnDB(intent);
          break;
        }
        default:
          break;
      }
    
  }
  
  protected void saveContactOnDB(Intent intent) {
    if (intent != null) {
      // The dialog cannot be dismissed by back or an outside tap, so the user must pick Update or
      // Do not Update.
      final AlertDialog.Builder downloadDialog = new AlertDialog.Builder(this);
      downloadDialog.setCancelable(false);
      
      downloadDialog.setPositiveButton("Update", 
        new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // Runs later, on the button tap, and reads valToInsert then; the field must not be
              // replaced while the dialog is open.
              updateClient();
            }
      });      
      downloadDialog.setNegativeButton("Do not Update", 
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
          }
        });
      AlertDialog showDownloadDialog = downloadDialog.create();
  
      String contactName = intent.getStringExtra("name");
      String contactPhone = intent.getStringExtra("phone");
      String contactEmail = intent.getStringExtra("email");
      String contactAddr = intent.getStringExtra("addr");
    
      valToInsert = intent.getStringArrayExtra("arrayToInsert");    
      boolean duplicateName = intent.getBooleanExtra("duplicateName", false);
      long dbId = intent.getLongExtra("dbId", -1);
      String dbPhoneNumber = intent.getStringExtra("dbPhoneNumber");
      String dbEmailAddress = intent.getStringExtra("dbEmailAddress");
      String dbFullAddrB = intent.getStringExtra("dbFullAddrB");
      String dbFullAddrS = intent.getStringExtra("dbFullAddrS");
      
      // Only a duplicate name with a known DB id asks the user; every other contact is created as
      // a new client without a prompt.
      if (duplicateName && dbId > -1) {
        // Slot 0 carries the existing client's id so updateClient() can read it back.
        valToInsert[0] = String.valueOf(dbId);
        String question = "Client table already has client: " +
            contactName + "\n" + 
            "on DB: " + "\n" + 
                dbPhoneNumber + "\n" + 
                dbEmailAddress + "\n" + 
                dbFullAddrB + "\n" + 
                dbFullAddrS + "\n" +
            "\nfrom Contacts: " + "\n" + 
                contactPhone + "\n" + 
                contactEmail + "\n" + 
                contactAddr + "\n" + 
            "Do you want to update " + contactName + " with Contact data?";
        showDownloadDialog.setMessage(question);        
        showDownloadDialog.show(); 
      } else {
        createNewClient();        
      }
    }
  }
  
  public void createNewClient() {
    mMainDbHelper.createClient(valToInsert);
  }
  
  public void updateClient() {
    // Slot 0 must hold a number, as written by saveContactOnDB(); otherwise Long.valueOf throws
    // NumberFormatException.
    long dbId = Long.valueOf(valToInsert[0]);
    mMainDbHelper.updateClient(dbId, valToInsert);
  }
  
  /**
   * Store the client fields shown on screen into the current order.
   */
  public void saveClientToOrder() {
    String catName = clientView.getText().toString();
    String catPhone = orderPhone.getText().toString();
    String catEmail = orderEmail.getText().toString();
    String catAddr = orderBAddr.getText().toString();
    
    scr_clientName = catName;
    scr_cleintAddr = catAddr;
    scr_clientEmail = catEmail;
    scr_clientPhone = catPhone;
    
    // Each value is stored in the current order under a fixed field name.
    mMainDbHelper.insert_update_CurrentOrderField("CLIENT_NAME", scr_clientName);
    mMainDbHelper.insert_update_CurrentOrderField("BADDR", scr_cleintAddr);
    mMainDbHelper.insert_update_CurrentOrderField("EMAIL", scr_clientEmail);
    mMainDbHelper.insert_update_CurrentOrderField("PHONE", scr_clientPhone);
  }    
  
  public void setProductDetails(long productId) {
    // A negative id is only logged; the screen keeps its current values.
    if (productId < 0) {
      Utility.l("i", "=== OrderNewEdit.setProductDetails(): productId=" + productId + 
            " - this product does not exists");
      
    } else {
      Cursor cl = mMainDbHelper.fetchProduct(productId);
  
      if (cl != null) {
        startManagingCursor(cl);
        
        // Refreshes the column indices before they are read below.
        getProductColNames();    
        // Here index 0 counts as absent for name, description and price, while the taxable check
        // below accepts 0.
        if (prodNameCol1 > 0) {
          productView.setText(cl.getString(prodNameCol1));
        } else {
          productView.setText("");
        }
        if (descrCol1 > 0) {
          scrProductDescr.setText(cl.getString(descrCol1));
        } else {
          scrProductDescr.setText("");
        }
        if (priceCol1 > 0) {
          scrProductPrice.setText(cl.getString(priceCol1));
        } else {
          scrProductPrice.setText("");
        }
        if (taxableCol1 > -1) {
          String wrkFldValue = cl.getString(taxableCol1);
          setProdTaxable(wrkFldValue);
        } else {
          setDefaultValueForProdTaxable();
        }
      }		
    }
  }
  
  /**
   * Find product name by scanned barcode
   * @param barcode barcode to search
   */
  public void processCode(String barcode) {
    long productId = -1;

    if (barcode != null && !barcode.trim().equals("")) {
      // The product-table scan compares against this trimmed upper-case form, e.g. " abc12 "
      // matches "ABC12", while the helper table below gets the barcode as received.
      String paramBarcode = barcode.trim().toUpperCase();
      boolean productFound = false;
      
      Cursor cProdHelper = mMainDbHelper.getProductByBarcode(barcode);

      //1. Searching at ProductHelper table
      if (cProdHelper == null) {
        Utility.l("i", "=== OrderNewEdit.processCode():  1.  No Products with barcode=" + barcode +
             " found at PRODUCT_HELPER table.");
      } else {
        startManagingCursor(cProdHelper);
        int nbrOfFoundProds = cProdHelper.getCount();
        
        if (nbrOfFoundProds == 0) {
          Utility.l("i", "=== OrderNewEdit.processCode(): 2. No Products with barcode=" + barcode +
              " found at PRODUCT_HELPER table.");
        } else {
          /** Found it at ProductHelper table */
          productId = cProdHelper.getLong(1);
          imgPath = cProdHelper.getString(3);
          productFound = true;
          Utility.l("i", "=== OrderNewEdit.processCode(): barcode=" + barcode + 
              ", found " + nbrOfFoundProds + "products at ProductHelper table." + 
              " productId=" + productId + ", imgPath=" + imgPath + ";");
        }
      }
      // Stays -1 when the helper table has no match; showProdByproductId() then returns without
      // touching the screen.
      currentProdId = productId;
      showProdByproductId(productId);
      
      //2. Check at PRODUCT table
      if (!productFound) {
      
        try {
          // The product table can only be scanned when a barcode column is known.
          if (barcodeCol > -1) {
            Cursor cProduct = mMainDbHelper.fetchAllProduct();
            if (cProduct == null) {
              Utility.l("i", "=== OrderNewEdit.processCode(): 2. barcode=" + barcode + 
                    ", but cProduct == null");
            } else {
              startManagingCursor(cProduct);
              cProduct.moveToFirst();
              int nbrOfProducts = cProduct.getCount();
              if (nbrOfProducts > 0) {
                for(int i = 0; i < nbrOfProducts; i++) {
                  String rowBarcode = cProduct.getString(barcodeCol);
                  // Stops at the first row whose barcode matches exactly.
                  if (rowBarcode != null && rowBarcode.equals(paramBarcode)) {
                    productFound = true;
                    String prodName = 
                      cProduct.getString(cProduct.getColumnIndexOrThrow("NAME")).trim();
                    productView.setText(prodName);
                    
                    String wrkFldValue = "";
                    if (priceCol1 > -1) {
                      wrkFldValue = cProduct.getString(priceCol1);
                    }
                    scrProductPrice.setText(wrkFldValue);
                    if (taxableCol1 > -1) {
                      wrkFldValue = cProduct.getString(taxableCol1);
                      setProdTaxable(wrkFldValue);
                    } else {
                      setDefaultValueForProdTaxable();
                    }
                    if (descrCol1 > -1) {
                      wrkFldValue = cProduct.getString(descrCol1);
                    } else {
                      wrkFldValue = "";
                    }
                    // An empty description leaves the previous one on screen.
                    if (!wrkFldValue.equals("")) {
                      scrProductDescr.setText(wrkFldValue);
                      scr_prodDescr = wrkFldValue;
                    }
                    break;
                  } else {
                    cProduct.moveToNext();
                  }
                }
              } else {
                //No Products
                Utility.l("i", "=== OrderNewEdit.processCode(): 2. barcode=" + barcode + 
                      ", but nbrOfProducts=" + nbrOfProducts);
              }
            }
          }
        } catch (Exception e) {
          // Any failure during the scan ends in the not-found toast.
          productFound = false;
          Utility.l("w", "Customize.processCode(): error e=" + e);
        }      
      }   
      if (!productFound) {
        Toast.makeText(this, getText(R.string.oe_prod_4_barcode_notfound_1) + 
            paramBarcode + getText(R.string.oe_prod_4_barcode_notfound_2), 
            Toast.LENGTH_LONG).show();      
      }
    } else {
      Utility.l("i", "=== OrderNewEdit.processCode(): error in barcode=" + barcode);
      // A null or blank barcode shows the same toast with an empty code between the two message
      // parts.
      Toast.makeText(this, getText(R.string.oe_prod_4_barcode_notfound_1) + " " + 
          getText(R.string.oe_prod_4_barcode_notfound_2), Toast.LENGTH_LONG).show();
    }
  }
  
  private void showProdByproductId(long productId) {
    // Negative ids are ignored, so callers may pass -1 for "not found".
    if (productId > -1) {
      Cursor cProduct = mMainDbHelper.fetchProduct(productId);
      if (cProduct == null) {
        Utility.l("i", "=== OrderNewEdit.showProdByproductId(): productId=" + productId + 
              ", cProduct == null, at PRODUCT table");
      } else {
        startManagingCursor(cProduct);
        cProduct.moveToFirst();
        boolean productFound = false;
        
        if (cProduct.getCount() <= 0) {
          Utility.l("i", "=== OrderNewEdit.showProdByproductId(): productId=" + productId + 
                ", but cProduct.getCount()==0, at PRODUCT table");
        } else {
          productFound = true;
          Utility.l("i", "=== OrderNewEdit.showProdByproductId(): Found Product by productId=" + 
                productId +  ", at PRODUCT table");
          
        }
        String wrkFldValue = "";
        if (productFound) {
          wrkFldValue = Utility.masageColName("NAME");
          
          String prodName = 
            cProduct.getString(cProduct.getColumnIndexOrThrow(wrkFldValue)).trim();
            productView.setText(prodName);
            if (priceCol1 > -1) {
              wrkFldValue = cProduct.getString(priceCol1);
            }
        }
        // When no row was found the price is cleared and the tax flag falls back to the default.
        scrProductPrice.setText(wrkFldValue);
        if (productFound) {
          if (taxableCol1 > -1) {
            wrkFldValue = cProduct.getString(taxableCol1);
            setProdTaxable(wrkFldValue);
          } else {
            setDefaultValueForProdTaxable();
          }
        } else {
          setDefaultValueForProdTaxable();
        }

        wrkFldValue = "";
        
        if (productFound) {
          if (descrCol1 > -1) {
            wrkFldValue = cProduct.getString(descrCol1);
          }
        }
        // As in processCode(), an empty description does not overwrite the one shown.
        if (!wrkFldValue.equals("")) {
          scrProductDescr.setText(wrkFldValue);
          scr_prodDescr = wrkFldValue;
        }
        // Uses whatever imgPath holds now, set by the caller beforehand.
        prepareImg();
      }
    }
  }
  
  private void prepareImg() {
    if (imgPath != null && !imgPath.trim().equals("")) {
      Bitmap bMap = null;
      /** Get image from res: names starting with "am_mrw_" are drawable resources */
      if (imgPath.length() > 6 && imgPath.substring(0, 7).equals("am_mrw_")) {
        try {
          // The name is resolved by reflection to an R.drawable id; an unknown name throws and
          // leaves the icon hidden.
          int drValue = getFieldValue(imgPath, R.drawable.class);
          bMap = BitmapFactory.decodeResource(getResources(), drValue);
        } catch(Throwable te) {
          Utility.l("e", "===OrderNewEdit.prepareImg(): te=" + te);
        }                    
      } else { 
        /** Get image from SD Card*/
        try {
          bMap = BitmapFactory.decodeFile(imgPath);   
        } catch (Exception e) {
          Utility.l("e", "=== OrderNewEdit.prepareImg(): e=" + e);
        } 
      }
      if (bMap != null)  {
        
        // The icon is always shown at 60x60; the full-size bitmap is recycled right after scaling
        // to free its memory.
        Bitmap newBitmap = Bitmap.createScaledBitmap(bMap, 60, 60, true);
        bMap.recycle();
        if (newBitmap != null) {
          image.setImageBitmap(newBitmap);
          image.setVisibility(ImageView.VISIBLE);
        } else {
          image.setVisibility(ImageView.GONE);             
        }
      } else {
        image.setVisibility(ImageView.GONE);               
      }
    } else {
      image.setVisibility(ImageView.GONE);                     
    }
  }
  
  /**
   * Consumes key-down events of ENTER and DPAD_CENTER.
   *  
   * @see android.view.View.OnKeyListener#onKey(android.view.View, int,
   *      android.view.KeyEvent)
   */
  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    
    Utility.l("i", "==== OrderNewEdit.onKey(): 1. I catch an action scrProductQty!!! keyCode=" 
          + keyCode);

    // Only key-down is handled; key-up and all other keys return false and go on to default
    // handling.
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_CENTER:
        case KeyEvent.KEYCODE_ENTER:
          Utility.l("i", "==== OrderNewEdit.onKey(): 2. I catch an action - KEYCODE_ENTER - scrProductQty!!! keyCode="+ 
                keyCode);
          // Consumes ENTER and DPAD_CENTER so they have no further effect in the field.
          return true;
        default:            
          break;
      }
    }
    return false;
  }

  @Override
  public void onClick(View v) {
    Utility.l("i", "==== OrderNewEdit.onClick(): 3. I catch an action scrProductQty!!! ");
  }
  
  public void setProdTaxable (String txblVal) {
    // Does nothing when either radio button is missing.
    if (scrProductTaxY != null && scrProductTaxN != null) {
      if (txblVal != null && txblVal.length() > 0) {
        // Only the first character counts, case-insensitive: "yes" checks Y, "No" checks N, "X" or
        // "" gives the default.
        String t1 = txblVal.substring(0, 1);
        if (t1.equalsIgnoreCase("Y")) {
          scrProductTaxY.setChecked(true);
          scrProductTaxN.setChecked(false);
        } else if (t1.equalsIgnoreCase("N")) {
          scrProductTaxY.setChecked(false);
          scrProductTaxN.setChecked(true);
        } else {
          setDefaultValueForProdTaxable();
        }
      } else {
        setDefaultValueForProdTaxable();
      }
    }
  }
  
  /**
   * Set the product's taxable radio buttons from taxAll_Default.
   */
  public void setDefaultValueForProdTaxable () {
    // Unlike setProdTaxable(), the radio buttons are not checked for null here.
    if (taxAll_Default != null && taxAll_Default.equals("Y")) {
       scrProductTaxY.setChecked(true);
       scrProductTaxN.setChecked(false);
     } else {
       scrProductTaxY.setChecked(false);
       scrProductTaxN.setChecked(true);
     }
  }
  /**
   * @param name field name
   * @param obj container class
   */
  public int getFieldValue(String name, Class<?> obj) throws NoSuchFieldException, 
         IllegalArgumentException, IllegalAccessException{

    Field field = obj.getDeclaredField(name);
    // For a static field such as an R.drawable id the object argument is ignored, so passing the
    // class works.
    int value = field.getInt(obj);
     
    return value;
  }

  public boolean hasNumber(String s) {
  // True only if every character is a digit: "123" is true, "12a" false, "" true; null throws.
  for (int j=0; j < s.length(); j++) {
    if (!Character.isDigit(s.charAt(j)))
      return false;
    }
    return true;
  }
  
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putLong("currProdId", currentProdId);
    outState.putString("cameFrom", cameFrom);
    outState.putString("prodDescr", scr_prodDescr);
    outState.putString("prodImgPath", imgPath);
    
    // The tab is read from the TabHost at save time so the saved value matches what is shown.
    currTab = tabs.getCurrentTab();
    outState.putInt("currTab", currTab);
  }
}
