/*
 * Lets the user view, edit, create or delete one vendor record and attach an image to it. onCreate
 * reads the row id from the launching intent, loads the vendor column names and the row's values
 * through MainDbAdapter, and binds them, minus the leading id column, to a DbFieldRowAdapter list.
 * saveVendor reads the edited values back from that adapter, checks the name, and then updates or
 * inserts the row. It runs from the Confirm menu item, from onPause unless a new record was
 * discarded, and before the full-size image is shown. A picked image path is stored in a vendor
 * helper table with the vendor's id and name, and prepareImg looks it up by name on each onResume
 * to show a 70x70 thumbnail.
 */
package mrw.com.roadwarrior;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.net.URI;

/**
 *
 * Description: This class creates and manages activity that let's user edit the vendor data. 
 */
public class VendorEdit extends ListActivity {

    /**
     * Ids handed to menu.add and matched in onMenuItemSelected; each value must stay distinct from
     * the others.
     */
    private static final int ACTIVITY_CONFIRM = Menu.FIRST;
    private static final int ACTIVITY_DELETE = Menu.FIRST + 1;
    private static final int ACTIVITY_HELP = Menu.FIRST + 2;
    private static final int ACTIVITY_LOGOUT = Menu.FIRST + 4;
    private static final int ACTIVITY_ADD_IMG = Menu.FIRST + 5;
    /**
     * Request code for the image chooser started in addImg and matched in onActivityResult, not a
     * menu item.
     */
    private static final int ACTIVITY_MEDIA_CHOOSER = Menu.FIRST + 8;
    
    /**
     * Column name, compared case-insensitively, that marks the vendor name field both on screen
     * and when saving.
     */
    private static final String VENDOR_NAME = "NAME";

    /**
     * Opened in onCreate and closed in onDestroy; createValues, saveVendor and prepareImg all rely
     * on it being open between those calls.
     */
    private MainDbAdapter mMainDbHelper;
    /**
     * Row id of the vendor being edited; null and -1 both mean a new record not yet inserted, and
     * the checks in this class test for both.
     */
    private Long mVendorEditRowId = -1L;

    // array that holds all column's names for current vendor:
    private String[] mColumns;
    /**
     * Stays 0 when the column names could not be loaded, which makes formatColumnName return an
     * empty array so onCreate builds no list, and makes saveVendor refuse to save.
     */
    private int mNbrOfCol = 0;
    /**
     * In onCreate this is an index into the on-screen arrays, which exclude the id column;
     * saveVendor overwrites it with an index into mColumns, where the id is position 0.
     */
    private int colNbrForNAME = 0;
    /**
     * Adapter holding the editable field values; saveVendor reads them back through getFieldValue.
     */
    private DbFieldRowAdapter mLA;
    private int mRowLayoutIndex;
    
    // vendors paramas:
    private String mCurrentVendorId = "";
    /**
     * Vendor id and name used to store and find the image in the helper table; filled from the
     * loaded row in onCreate, or after the first insert in saveVendor.
     */
    private String mCurrentVendorName = "";
    /**
     * Path of the current image as read by prepareImg; the full-size view in myImageViewListener
     * decodes this same path.
     */
    private String imgPath = "";
    // set when a new, unsaved vendor is discarded, so onPause() does not insert it:
    private boolean mDiscardNew = false;
    
    // drawables for Images:
    private Bitmap bm = null;
    /**
     * newBm is the 70x70 thumbnail shown on the edit screen, while bm holds a decoded full image;
     * each is recycled before it is replaced to free bitmap memory.
     */
    private Bitmap newBm = null;
    
    /**
     * =================================================================
     * Description: Activity lifecycle
     * =================================================================
     */    
    @Override
		protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // A missing extras bundle or a stored id of -1 both mark a new vendor, which is
        // represented from here on as null.
        Intent i = getIntent();
        Bundle b = i.getExtras();
        
        if (b == null) 
        {
            mVendorEditRowId = null;
        } else
        {
            mVendorEditRowId = b.getLong("currRowId");

            if (mVendorEditRowId == -1)
            {
                mVendorEditRowId = null;
            }
        }

        try
        {
            // The helper is opened once here and reused for the activity's whole life; an
            // SQLException is only logged, leaving mColumns null.
            mMainDbHelper = new MainDbAdapter(this);
            mMainDbHelper.open();
            mColumns = mMainDbHelper.getVendorColumnName();

            // Without column names there is nothing to edit, so the user is told the database is
            // missing and mNbrOfCol stays 0.
            if (mColumns == null || mColumns.length == 0)
            {
                Toast.makeText (this, getText(R.string.cl_db_notexist) + " " +
                    getText(R.string.cl_db_notexist_2), Toast.LENGTH_LONG).show();
            } else
            {
                mNbrOfCol = mColumns.length;
            }

        } catch (SQLException sqle)
        {
            Utility.l("e", "=== VendorEdit.onCreate(): sqle=" + sqle);
        }

        // The layout must be set before prepareImg runs, because it looks up views by id.
        setContentView(R.layout.vendor_edit);
        mRowLayoutIndex = R.layout.vendor_edit_row;
        String[] screenNames = formatColumnName();

        if (screenNames != null && screenNames.length > 0)
        {
            String[] screenValues = createValues();
            // Column 0 is the id and is not shown; for example, columns [ID, NAME, PHONE] give
            // scrColNbr 2, screen names [NAME, PHONE] and colNbrForNAME 0.
            int scrColNbr = screenNames.length - 1; // due to field_id 
            String[] scrColumnsNames = new String[scrColNbr];
            String[] scrColumnsVal = new String[scrColNbr];

            for (int k=0; k<scrColNbr; k++)
            {
                scrColumnsNames[k] = screenNames[k+1];  // due to field_id

                // The comparison uses the formatted name, so a stored column written as "Name"
                // with quotes still matches VENDOR_NAME once formatColumnName has removed them.
                if (scrColumnsNames[k] != null && scrColumnsNames[k].equalsIgnoreCase(VENDOR_NAME))
                {
                    colNbrForNAME = k;
                }
            }

            // createValues returns null for a new vendor, so the value array stays all null and no
            // image is loaded until onResume calls prepareImg.
            if (screenValues != null && screenValues.length > 0)
            {
                for (int k=0; k<scrColNbr; k++)
                {
                    scrColumnsVal[k] = screenValues[k+1]; // due to field_id 
                }

                // Element 0 of the row is the id; the name comes from the shifted value array,
                // using the screen index found above.
                mCurrentVendorId = screenValues[0];
                mCurrentVendorName = scrColumnsVal[colNbrForNAME];

                prepareImg();
            }

            mLA = new DbFieldRowAdapter(this, mRowLayoutIndex, scrColumnsNames, scrColumnsVal);
            setListAdapter(mLA);
        }
    }
    // ==========================================================================================

    @Override

		protected void onSaveInstanceState (Bundle outState)
    {
        super.onSaveInstanceState (outState);

        // A Bundle long cannot hold null, so -1 is written instead; this also sets the field
        // itself to -1, which the rest of the class treats the same as null.
        if (mVendorEditRowId == null) 
        {
            mVendorEditRowId = -1L;
        }

        // Save values into Bundle:
        outState.putLong("currRowId", mVendorEditRowId);
    }
    // -------------------------------------------------------------------

    @Override
		protected void onPause() 
    {
        super.onPause();
        // Attempts a save on every pause, so edits are kept without Confirm; the returned message
        // is ignored here, so a blank or duplicate name is simply not stored.
        saveState();
    }
    // ------------------------------------------------------

    @Override
		protected void onResume() 
    {
        super.onResume();
        // Runs after onCreate and again after returning from the image chooser, so a newly picked
        // image is shown here.
        restoreState();
    }
    // ------------------------------------------------------

    @Override
		public void onDestroy()
    {
        // Closed before super.onDestroy(); the helper is not used after this.
        if (mMainDbHelper != null)
        {
            mMainDbHelper.close();
        }

        super.onDestroy();
    }
    // ==============================================================================================

    /**
     * =================================================================
     * Description: private functions
     * =================================================================
     */
    private String[] formatColumnName(){

        // Turns each stored column name into a label by changing underscores to spaces and
        // removing double quotes, so VENDOR_PHONE becomes VENDOR PHONE. A null name becomes an
        // empty string, and with mNbrOfCol 0 the result is an empty array.
        int colNbr = mNbrOfCol;
        String formatColName;
        String[] colNames = new String[colNbr];

        for (int i=0; i<colNbr; i++)
        {
            formatColName = mColumns[i];
            formatColName = (formatColName == null) ? "" : formatColName.replaceAll("_", " ");
            formatColName = (formatColName == null) ? "" : formatColName.replaceAll("\"", "");
            colNames[i] = formatColName;
        }

        return colNames;        
    }
    // ---------------------------------------------------------------

    private String[] createValues()
    {
        // Null tells onCreate to start with empty fields.
        if(mVendorEditRowId == null || mVendorEditRowId == -1)
        {
            return null;
        }

        Cursor vendor = mMainDbHelper.fetchVendor(mVendorEditRowId);

        if (vendor != null)
        {
            // Letting the activity manage the cursor ties its closing to the activity lifecycle.
            startManagingCursor(vendor);
        }

        // One entry per column, including the id at index 0; a null column value or an empty
        // cursor leaves that entry null.
        String[] colVal = new String[mNbrOfCol];

        for (int i=0; i<mNbrOfCol; i++)
        {
            if (vendor != null && vendor.getCount() > 0 &&
                vendor.getString(i) != null)
            {
                colVal[i] = vendor.getString(i);
            }
        }

        return colVal;
    }
    // --------------------------------------------------

    /**
     * =================================================================
     * Description: This method prepares the data (columns' values) that have to be saved and 
     * checks it for requirements.
     * =================================================================
     */
    private String saveVendor()
    {
        // Returns an empty string on success and a user-facing message otherwise.
        String invalidNameMsg =  "";

        // Validate the column names were loaded:
        if (mColumns == null || mNbrOfCol == 0)
        {
            invalidNameMsg = "Rec was not saved.";
            Utility.l("i", "=== VendorEdit.saveVendor(): before exit method invalidNameMsg=" + invalidNameMsg);
            return invalidNameMsg;
        }

        // Initialize variables:
        String vendorName = VENDOR_NAME;
        int valuesL = mNbrOfCol;
        String[] sValues = new String[valuesL];
        String hasValue = null;

        // Index 0 is the id, which the adapter does not show, and is filled only on update below.
        // If the adapter is missing, every value is empty, so the blank-name check refuses the
        // save.
        for (int i=1; i<valuesL; i++)
        {
            if (mLA != null)
            {
                sValues[i] = mLA.getFieldValue(i);

                if (hasValue == null && (sValues[i] != null && !sValues[i].equals("")))
                {
                    hasValue = sValues[i];
                }
            } else
            {
                sValues[i] = "";
            }
        }

        // The lookup name starts as VENDOR_NAME and is passed through Utility.masageColName;
        // columns are then matched in both bare and double-quoted form, because stored names may
        // carry quotes.
        vendorName = vendorName.replace('\"', ' ');
        vendorName = vendorName.trim();
        vendorName = Utility.masageColName(vendorName);
        String vendorNameQuoted = '\"' + vendorName + '\"';

        // Find out index of "NAME":
        int colNbr = mColumns.length;

        // Only the first match is used; if none matches, colNbrForNAME keeps its previous value.
        for (int k=0; k<colNbr; k++)
        {
            if (mColumns[k] != null && (mColumns[k].equalsIgnoreCase(vendorName) ||
                mColumns[k].equalsIgnoreCase(vendorNameQuoted)))
            {
                colNbrForNAME = k;
                break;
            }
        }

        boolean save = true;
        boolean uniqueName = mMainDbHelper.getUniqueNameOptionForVendor();
        // This indexes the full-width sValues array, because colNbrForNAME now counts the id
        // column.
        String nameOfColName = sValues[colNbrForNAME];

        // Validate VENDOR_NAME value is not blank:
        if (nameOfColName == null || nameOfColName.trim().equals(""))
        {
            invalidNameMsg = getText(R.string.vn_empty_vendor_name).toString();
            save = false;
        }

        // If record is new- validate the VENDOR_NAME value is unique:
        if (save && (mVendorEditRowId == null || mVendorEditRowId == -1) && uniqueName)
        {
            nameOfColName = nameOfColName.trim();

            save = mMainDbHelper.checkForUniqueName("vendor", nameOfColName);

            if (!save)
            {
                invalidNameMsg = getText(R.string.vn_duplicate_vendor_name).toString();
            }
        }

        if (save)
        {
            if (mVendorEditRowId != null && mVendorEditRowId != -1)
            {
                // The update passes the id as the first value, matching the column order in
                // mColumns.
                sValues[0] = mVendorEditRowId.toString();
                boolean updStatus = mMainDbHelper.updateVendor(mVendorEditRowId, sValues);

                if (!updStatus)
                {
                    Utility.l("e", "=== VendorEdit.saveVendor(): mVendorEditRowId=" +
                        mVendorEditRowId + " was not updated. \n sValues=" + sValues.toString());

                    invalidNameMsg = getText(R.string.vn_save_fail).toString();
                }

            } else
            {
                // A positive id means the insert worked.
                long id = mMainDbHelper.createVendor(sValues);

                if (id > 0)
                {
                    // Recording the id makes later saves from onPause or Confirm update this row
                    // instead of inserting it again.
                    mVendorEditRowId = id;

                    mCurrentVendorId = String.valueOf(id);
                    mCurrentVendorName = sValues[colNbrForNAME];

                    Intent intent = getIntent();
                    // Storing the id in the launching intent means a recreated activity reads it
                    // in onCreate and edits the saved row.
                    intent.putExtra("currRowId", mVendorEditRowId);

                } else
                {
                    invalidNameMsg = getText(R.string.vn_save_fail).toString();
                }
            }
        }

        Utility.l("i", "=== VendorEdit.saveVendor(): before exit method invalidNameMsg=" + invalidNameMsg);
        return invalidNameMsg;
    }
    // ----------------------------------------------------

    private void saveState() 
    {
        if (!mDiscardNew)
        {
            saveVendor();
        }
    }
    // -------------------------------------------------------------

    private void restoreState()
    {
        prepareImg();
    }
    // -------------------------------------------------------------

    /**
     * =================================================================
     * Description: "menu" functionality
     * =================================================================
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Items are added in this order: Confirm, Delete, Add image, Help, Logout; returning true
        // lets the menu be shown.
        super.onCreateOptionsMenu(menu);

        menu.add(0, ACTIVITY_CONFIRM, 0, R.string.cl_confirm)
            .setIcon(android.R.drawable.ic_menu_save);

        menu.add(0, ACTIVITY_DELETE, 0, R.string.cl_delete)
            .setIcon(android.R.drawable.ic_menu_delete);

        menu.add(0, ACTIVITY_ADD_IMG, 0, R.string.common_add_img)
            .setIcon(android.R.drawable.ic_menu_gallery);

        menu.add(0, ACTIVITY_HELP, 0, R.string.common_help)
            .setIcon(android.R.drawable.ic_menu_help);

        menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout)
            .setIcon(android.R.drawable.ic_menu_revert);

        return true;
    }
    // -----------------------------------------------------------------------------------------

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item)
    {
        // The confirmation dialog is built on every selection but shown only when deleting a saved
        // vendor; it cannot be dismissed without choosing a button.
        AlertDialog.Builder alertBoxBuilder = new AlertDialog.Builder(this);
        alertBoxBuilder.setTitle("Warning!");
        alertBoxBuilder.setIcon(R.drawable.app_warning_1);
        alertBoxBuilder.setCancelable(false);

        alertBoxBuilder.setPositiveButton("Continue", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int whichButton)
            {
                // delete the current vendor:
                mMainDbHelper.deleteVendor(mVendorEditRowId);
                finish();
            }
        });
        // ------------------------------

        alertBoxBuilder.setNegativeButton("Stop", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.cancel();
            }
        });

        AlertDialog alertBoxDelete = alertBoxBuilder.create();
        String myWarning = "";

        switch(item.getItemId())
        {
            case ACTIVITY_CONFIRM:
                // A non-empty message means validation or the database write failed, and the
                // screen stays open so the user can correct it.
                String saveErrMsg = saveVendor();

                if (saveErrMsg != null && !saveErrMsg.equals(""))
                {
                    Toast.makeText(this, saveErrMsg, Toast.LENGTH_LONG).show();
                } else
                {
                    setResult(RESULT_OK);
                    finish();
                }
                return true;

            case ACTIVITY_DELETE:
                // A saved vendor needs confirmation first. A new one has no database row, so it is
                // discarded, and mDiscardNew stops onPause from inserting it.
                if (mVendorEditRowId != null && mVendorEditRowId != -1)
                {
                    myWarning = getText(R.string.vn_are_you_sure).toString();
                    alertBoxDelete.setMessage(myWarning);
                    alertBoxDelete.show();
                } else
                {
                    mDiscardNew = true;
                    finish();
                }
                return true;

            case ACTIVITY_ADD_IMG:
                addImg();
                return true;

            case ACTIVITY_HELP:
                showHelpScreen();
                return true;

            case ACTIVITY_LOGOUT:
                // pass back that it's a logout request:
                setResult(100, null);
                finish();
                return true;

        }

        // Item ids not handled above go to the default handling.
        return super.onMenuItemSelected(featureId, item);
    }
    // --------------------------------------------------------------

    private void showHelpScreen()
    {
        // The ScreenName extra tells HelpScreen which screen asked for help.
        Intent i = new Intent (this, HelpScreen.class);
        i.putExtra("ScreenName", "VendorEdit");
        startActivity(i);
    }
	// -------------------------------------------------------------------------

    /**
     * =================================================================
     * Description: used for adding image
     * =================================================================
     */
    private void addImg()
    {
        Utility.l("i", "=== VendorEdit.addImg(): mVendorEditRowId=" + mVendorEditRowId);

        try
        {
            // Asks for an app that can return an image and lets the user pick one in a chooser;
            // the result comes back to onActivityResult under ACTIVITY_MEDIA_CHOOSER.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent,"Select vendor's image:"), ACTIVITY_MEDIA_CHOOSER);
        }
        catch (ActivityNotFoundException e)
        {
            // When no app can handle the request, nothing happens apart from this log entry.
            Utility.l("i", "=== VendorEdit.addImg(): ActivityNotFoundException, need to install AndExplorer e=" + e);
        }
    }
    // --------------------------------------------------------------------------

    private void updateHelperTableWithSelectedImg(String path)
    {
        // A separate local adapter is opened and closed here instead of the field of the same
        // name.
        MainDbAdapter mMainDbHelper = null;

        try
        {
            mMainDbHelper = new MainDbAdapter(this);
            mMainDbHelper.open();

            // The image is stored against the vendor id and name captured in onCreate(), or set
            // when a new record is first saved.
            mMainDbHelper.createVendorHelper(mCurrentVendorId, mCurrentVendorName, path);
        }
        catch (SQLException sqle)
        {
            Utility.l("e", "=== VendorEdit.updateHelperTableWithSelectedImg(): " +
                "mCurrentVendorId=" + mCurrentVendorId + ", mCurrentVendorName=" + mCurrentVendorName +
                ",\n path=" + path + "\n sqle=" + sqle);

        } finally
        {
            // Closed in every case, including after an SQLException.
            if (mMainDbHelper != null)
            {
                mMainDbHelper.close();
            }
        }
    }
    // -----------------------------------------------------------------------------------------------------

    private void prepareImg()
    {
        // Returns early when the current content view lacks these views, as when the full-size
        // image has replaced the edit layout.
        LinearLayout vendorEditList = (LinearLayout)findViewById(R.id.vendorEditList);
        // The list height depends on whether a thumbnail is shown; each branch below sets the
        // final value before it is applied at the end.
        int scrH = Utility.ObjectEditHeight_WithImg(this);
        ImageView image = (ImageView)findViewById(R.id.vendor_img);

        if (vendorEditList == null || image == null)
        {
            return;
        }

        if (mCurrentVendorName != null && !mCurrentVendorName.trim().equals(""))
        {
            // The image path is looked up by vendor name, so a vendor without a name shows no
            // image.
            Cursor c = mMainDbHelper.fetchVendorHelperByName(mCurrentVendorName);

            if (c != null)
            {
                startManagingCursor(c);
            }

            if (c == null || c.getCount() ==0)
            {
                image.setVisibility(View.GONE);
                scrH = Utility.ObjectEditHeight_NoImg(this);
            } else
            {
                // getColumnIndexOrThrow throws if the helper cursor has no VN_VENDOR_IMG column.
                int imgPathColIndex = c.getColumnIndexOrThrow("VN_VENDOR_IMG");
                imgPath = c.getString(imgPathColIndex);

                if (imgPath == null || imgPath.trim().equals(""))
                {
                    image.setVisibility(View.GONE);
                    scrH = Utility.ObjectEditHeight_NoImg(this);

                } else
                {
                    image = (ImageView)findViewById(R.id.vendor_img);

                    // The view drops its old bitmap before the old bitmaps are recycled, so it
                    // never draws a recycled one.
                    image.setImageBitmap(null);
                    if (bm != null) bm.recycle();
                    if (newBm != null) newBm.recycle();

                    // pass the path of your image to BitmapFactory:
                    bm = BitmapFactory.decodeFile(imgPath);
                    newBm = null;

                    // decodeFile returns null if the path cannot be decoded, and then no thumbnail
                    // is set.
                    if (bm != null)
                    {
                        // Only the 70x70 copy is displayed. The full-size source is recycled right
                        // away to free its memory, unless it is already 70x70 and so is the copy.
                        newBm = Bitmap.createScaledBitmap(bm, 70, 70, true);

                        if (newBm != bm) bm.recycle(); // !!!
                        
                        if (newBm != null)
                        {
                            image.setImageBitmap(newBm);
                            // Tapping the thumbnail opens the full-size view.
                            image.setOnClickListener(myImageViewListener);
                            image.setVisibility(View.VISIBLE);
                        }
                    }

                    scrH = Utility.ObjectEditHeight_WithImg(this);
                }
            }

        } else
        {
            image.setVisibility(View.GONE);
            scrH = Utility.ObjectEditHeight_NoImg(this);
        }

        // The list's height is fixed to the chosen value, so room is left for the thumbnail only
        // when one is shown.
        vendorEditList.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.FILL_PARENT, scrH));
    }
    // ---------------------------------------------------------------------------

    private View.OnClickListener myImageViewListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            try
            {
                // The edit values are saved first because the content view is about to be replaced
                // by a single ImageView.
                saveVendor();

                if (bm != null) bm.recycle();

                BitmapFactory.Options bfo = new BitmapFactory.Options();
                // With inSampleSize 2, each dimension is halved, so a 1600x1200 file decodes to
                // 800x600, a quarter of the pixels.
                bfo.inSampleSize = 2; // sets resolution to 1/2 size

                bm = BitmapFactory.decodeFile(imgPath, bfo);
                
                ImageView iv = new ImageView(getApplicationContext());
                iv.setImageBitmap(bm);
                iv.setOnClickListener(myImageViewListener2);

                // Replacing the whole content view hides the list; tapping the image runs
                // myImageViewListener2 to bring it back.
                setContentView(iv);
            }
            catch (Exception e)
            {
                Utility.l("e", "=== VendorEdit.myImageViewListener(): if complains about ListView- " +
                    "it's ok. Ignore it.\n e=" + e);
            }
        }
    };
    // ---------------------------------------------------------------------------------------------------

    private View.OnClickListener myImageViewListener2 = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            try
            {
                // Restores the edit layout, then frees both bitmaps before restoreState decodes a
                // fresh thumbnail through prepareImg.
                setContentView(R.layout.vendor_edit);

                if (bm != null) bm.recycle();
                if (newBm != null) newBm.recycle();

                restoreState();
            }
            catch (Exception e)
            {
                Utility.l("e", "=== VendorEdit.myImageViewListener2(): error e=" + e);
            }
        }
    };
    // -------------------------------------------------------------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        String path = "";
        Uri uri = null;

        // Only the chooser request is handled; other request codes do nothing here.
        switch (requestCode)
        {
            case ACTIVITY_MEDIA_CHOOSER:

                if (data != null)
                {
                    Uri newUri = data.getData();
                    Utility.l("i", "=== ClientEdit.onActivityResult from Chooser:resultCode=" + resultCode +
                        ", uri=" + newUri);

                    if (resultCode == RESULT_OK && data != null)
                    {
                        uri = data.getData();
                        Utility.l("i", "=== ClientEdit.onActivityResult uri=" + uri);

                        if (uri != null)
                        {
                            path = uri.toString();
                            if (path.toLowerCase().startsWith("file://"))
                            {
                                // file:// URI: convert it directly to a local path
                                File f = new File(URI.create(path));
                                path = f.getAbsolutePath();
                            }
                            else
                            {
                                // Get the path from the URI through the media store:
                                String[] projection = { MediaStore.Images.Media.DATA };
                                // For other URIs, the media store DATA column gives the file path;
                                // if the query yields no row or no such column, path stays the URI
                                // string.
                                Cursor cursor = managedQuery(uri, projection, null, null, null);
                                if (cursor != null)
                                {
                                    startManagingCursor(cursor);
                                    int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                                    if (column_index >= 0 && cursor.moveToFirst())
                                    {
                                        path = cursor.getString(column_index);
                                    }
                                }
                            }
                            // ------------------------

                            Utility.l("i", "=== VendorEdit.onActivityResult path=" + path +
                                "\n mCurrentVendorId=" + mCurrentVendorId +
                                "\n mCurrentVendorName=" + mCurrentVendorName);

                            // Only the helper table is updated here; the thumbnail appears when
                            // onResume calls prepareImg.
                            updateHelperTableWithSelectedImg(path);
                        }

                    } else
                    {
                        // Back with Cancel results
                        Utility.l("i", "=== VendorEdit.onActivityResult from ACTIVITY_ANDEXPLORER " +
                            "Pick completed: Back from pick with cancel status");
                    }
                }
                break;
        }
    }
    // --------------------------------------------------------------------------------------------------

}
