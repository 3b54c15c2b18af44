/*
 * An activity that either shows the stored signature for the order named by the launching intent's
 * "ordNbr" extra, or lets the user draw and save one. onCreate first calls checkIfSignExistsShow,
 * which reads the first line of the order's file and passes it through MyCrypt.decrypt and Base64
 * decoding into a bitmap. Only if that gives no image does createSignature build the drawing
 * screen. Saving renders the DrawView into a bitmap, compresses it to PNG, Base64-encodes it and
 * passes it through MyCrypt.encrypt, then writes the result to "<ordNbr>_S.txt". signatureFileIn
 * builds that file for both reading and writing.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import net.iharder.Base64;

public class Signature extends Activity {

	/**
	 * Directory shared by saving and checking; both create it when it is missing.
	 */
	private static File SIGNATURE_FILE_PATH = new File("/sdcard/MobileRoadWarrior/signatures/");
	/**
	 * Stays null when the intent has no extras; string concatenation then turns the file name into
	 * "null_S.txt".
	 */
	private String ordNbr; 
	/**
	 * Set only by createSignature, so saveSignature, which reads it, can only run from the Save
	 * button built there.
	 */
	DrawView drawView; 
	private Bitmap returnedBitmap;
	private Canvas canvas;
	
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		Bundle inentBundle = intent.getExtras(); 
		if (inentBundle != null) { 
    		ordNbr = inentBundle.getString("ordNbr");      	
    	}
		// The drawing screen is built only when no stored signature could be shown; otherwise the
		// content view set by the check stays.
		if (!checkIfSignExistsShow()) {
			createSignature(); 
		} 
	}
	
	private void cancel() {
		finish(); 
	}
	
	private void createSignature() {
		// Both window changes must happen before setContentView further down, because window
		// features can't be requested once content is set.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		LinearLayout ll = new LinearLayout(this);
		ll.setBackgroundColor(0xff0000ff); 

		drawView = new DrawView(this);
		drawView.setBackgroundColor(0xffffffff);
		RelativeLayout.LayoutParams shareParams = new RelativeLayout.LayoutParams(
        		ViewGroup.LayoutParams.WRAP_CONTENT,
        		ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout llSide = new LinearLayout(this);
		llSide.setGravity(Gravity.LEFT);
		llSide.setOrientation(LinearLayout.VERTICAL); 
		llSide.setLayoutParams(shareParams); 
		// tv1 and tv2 hold only blank text and act as vertical spacers through their padding: 10
		// px above and below the Save button, then 80 px above and 50 px below before Cancel.
		TextView tv1 = new TextView(this);
		tv1.setText(" "); 
		tv1.setPadding(5, 10, 5, 10); 
		TextView tv2 = new TextView(this);
		tv2.setText(" "); 		
		tv2.setPadding(5, 80, 5, 50); 
		Button saveButton = new Button(this);
		saveButton.setText("Save");
		saveButton.setTextColor(0xffffffff); 
		saveButton.setBackgroundColor(0xff888888); 
		saveButton.setPadding(5, 5, 5, 5);
		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				saveSignature(); 
			}
		});		
		Button cleanButton = new Button(this);
		cleanButton.setText("Cancel");
		cleanButton.setTextColor(0xffffffff); 
		cleanButton.setBackgroundColor(0xff888888); 
		cleanButton.setPadding(5, 5, 5, 5);
		cleanButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cancel(); 
			}
		});	
		llSide.addView(tv1); 
		llSide.addView(saveButton);
		llSide.addView(tv2);
		llSide.addView(cleanButton);
		
		// The button column is added first, so in this horizontal layout it sits left of the
		// drawing area.
		ll.addView(llSide);
		ll.addView(drawView);	
		
		setContentView(ll);
				
		drawView.requestFocus();      
	}
	
	private void saveSignature() {
		try { 			
			
			// The bitmap takes the drawing view's current laid-out size. A zero width or height
			// makes createBitmap throw, which the last catch handles, so the screen stays open.
			int screenWidth = drawView.getWidth();
			int screenHeight = drawView.getHeight();
			returnedBitmap = Bitmap.createBitmap(
					screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
			 	  // Create a canvas with the specified bitmap to draw into		
		    canvas = new Canvas(returnedBitmap);
		    // Laying out at the origin with the same size keeps the drawing aligned with the
		    // bitmap's top-left corner.
		    drawView.layout(0, 0, screenWidth, screenHeight);
		    drawView.draw(canvas); 	
		
			if (!SIGNATURE_FILE_PATH.exists()) {
				SIGNATURE_FILE_PATH.mkdirs();
			} 
			
			// The screen is closed only after the signature has been written below.
			
		    Bitmap copyBitmap = returnedBitmap; 
		    ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			copyBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);         
			byte[] imageBytes = baos.toByteArray();
    	    try { 
    	    	
    	    	String signToString = Base64.encodeBytes(imageBytes); 
    	    	String encriptedSignature = null; 
    	    	
    	    	// The encryption step runs only for a non-blank Base64 string. If it throws, the
    	    	// result stays null.
    	    	if ((signToString != null) && !signToString.trim().equals("")) {
        	    	try { 
        	    		encriptedSignature = MyCrypt.encrypt("YOUR_ENCRYPTION_PASSWORD", signToString);
        	    	} catch (Exception e) {
        	    		encriptedSignature = null;
        	    		Utility.l("e", " === Signature.encryptingSign: signToString; e=" + e); 
        	    	} 
    	    	}
    	    	
    	    	if (signToString != null)
        	    	Utility.l("i", " === Signature.encryptingSign: signToString.l=" + signToString.length()); 
    	    	if (encriptedSignature != null) 
        	    	Utility.l("i", " === Signature.encryptingSign: encriptedSignature.l=" + encriptedSignature.length()); 
        	    // When there is no result, the method returns without writing anything and the
        	    // screen stays open, so the user can try again.
        	    if (encriptedSignature == null)
        	    	return;
        	    // For example, ordNbr "1234" gives
        	    // "/sdcard/MobileRoadWarrior/signatures/1234_S.txt"; an existing file is
        	    // overwritten.
        	    File encrSigFile = signatureFileIn(SIGNATURE_FILE_PATH, ordNbr);
        	    FileOutputStream fOut = new FileOutputStream(encrSigFile);
        	    try {
        	    	// Written as a single line with no line break, which matches the single
        	    	// readLine in checkIfSignExistsShow.
        	    	fOut.write(encriptedSignature.getBytes());
        	    } finally {
        	    	fOut.close();
        	    }
        	    finish();
    	    } catch (Error e) {
    	    	Utility.l("e", "=== Signature. new code, Base64 error: e=" + e); 
    	    } 

			
		} catch (FileNotFoundException fnfe) {
			Utility.l("e", "=== Signature saveButton: fnfe=" + fnfe); 
		} catch (IOException ioe) {
			Utility.l("e", "=== Signature saveButton:  ioe=" + ioe); 
		} catch (Exception e) {
			Utility.l("e", "=== Signature saveButton:  e=" + e);
		}
	}
	
	/**
	 * Resolves "<orderNumber>_S.txt" inside dir and throws IOException when the canonical result
	 * lies outside it. For example, "../x" resolves to the parent folder and is rejected. The
	 * trailing separator on base also rejects a sibling folder such as "signatures2" that merely
	 * shares the prefix.
	 */
	private static File signatureFileIn(File dir, String orderNumber) throws IOException {
		File file = new File(dir, orderNumber + "_S.txt");
		String base = dir.getCanonicalPath() + File.separator;
		if (!file.getCanonicalPath().startsWith(base)) {
			throw new IOException("Invalid order number: " + orderNumber);
		}
		return file;
	}
	
	/**
	 * Returns true when the stored signature is shown; a first line that can't be decrypted or
	 * decoded gives false, so a new one can be drawn. If the directory is missing it is created
	 * and false is returned. A missing file ends in
	 * FileNotFoundException and false.
	 */
	private boolean checkIfSignExistsShow() { 
		boolean result = false;
		try { 
			if (!SIGNATURE_FILE_PATH.exists()) {
				Utility.l("i", " === Signature.checkIfSignExistsShow(): check if sign file NOT exists - Path does not exisrt");				
	    	    SIGNATURE_FILE_PATH.mkdirs();
	    	    result = false; 	    
			} else { 
				// The lookup uses "/mnt" followed by the directory, i.e.
				// "/mnt/sdcard/MobileRoadWarrior/signatures/<ordNbr>_S.txt", while the existence
				// check above uses the plain directory.
				File signatureFile = signatureFileIn(new File("/mnt" + SIGNATURE_FILE_PATH), ordNbr);
				FileInputStream fileIS = new FileInputStream(signatureFile);
				BufferedReader buf = new BufferedReader(new InputStreamReader(fileIS));
			    String readString;
			    try {
			    	// Only the first line is used, since saving writes the whole value on one
			    	// line.
			    	readString = buf.readLine();
			    } finally {
			    	buf.close();
			    }
			    	
			    // An empty file makes readLine return null, so result stays false.
			    if (readString != null) { 
			    	Utility.l("i", " === Signature.checkIfSignExistsShow(): check if sign file exists - exists");
			    	try {			    		
			    		String decryptedSignToString = MyCrypt.decrypt(
			    				"YOUR_ENCRYPTION_PASSWORD", readString); 
			    		
                        byte[] imageBytes = Base64.decode(decryptedSignToString); 
                        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);     
			    		
			    		// If decodeByteArray returns null, this call throws NullPointerException,
			    		// which is caught below and leaves result false.
			    		Bitmap newBMap = decodedBitmap.copy(Bitmap.Config.ARGB_8888, true);
			    		
                    	// The content view is replaced only here, so true means the layout with
                    	// the R.id.sign image is on screen.
                    	setContentView(R.layout.signature);
                    	ImageView image = (ImageView) findViewById(R.id.sign);
                    	image.setImageBitmap(newBMap); 
                    	result = true;
			    	} catch (Exception e) {
			    		Utility.l("e", " === Signature.checkIfSignExistsShow(): Decription: e=" + e); 
			    	} 
			    } 
			} 
		} catch (FileNotFoundException fnfE) {
			Utility.l("e", " === Signature.checkIfSignExistsShow(): e=" + fnfE); 
			fnfE.printStackTrace();
		}  catch (IOException ioeE) {
			Utility.l("e", " === Signature.checkIfSignExistsShow(): e=" + ioeE); 
			ioeE.printStackTrace();
		}	
		return result; 
	} 
	
	
	/**
	 * Shows a fixed "1.png" from the signatures directory in the same layout. decodeFile returns
	 * null for a missing or unreadable file, which leaves the image view empty.
	 */
	public void signTest() {
		try {
			      setContentView(R.layout.signature);
			      
			      ImageView image = (ImageView) findViewById(R.id.sign);
			      
  	    		Bitmap bMap =  BitmapFactory.decodeFile("/mnt/sdcard/MobileRoadWarrior/signatures/"+"/"+"1.png"); 
	        	    	
			      image.setImageBitmap(bMap);   
			      
			    } catch (Exception e) {				    	
			    	Utility.l("e", "=== Signature().try without decrypt e=" + e);

			    }
	}
}
