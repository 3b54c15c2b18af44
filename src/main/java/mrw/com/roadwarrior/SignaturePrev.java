/*
 * For the order number passed in the "ordNbr" intent extra, this activity first tries to read,
 * decrypt and show a stored signature image, and builds a full-screen drawing screen only when
 * that fails. Saving renders the DrawView into a bitmap, compresses it to PNG, Base64-encodes it,
 * encrypts the text with MyCrypt and writes it to "<ordNbr>_S.txt" in the signature directory.
 * Showing reverses those steps on the first line of a file of the same name, read from a path
 * prefixed with "/mnt". The order number is set in onCreate before either path runs, and drawView
 * exists only after createSignature has built the drawing screen.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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

public class SignaturePrev extends Activity{
    /**
     * Set only by createSignature; saveSignature renders it, so it is non-null whenever the Save
     * button exists.
     */
    DrawView drawView;
    /**
     * Holds the bitmap from the latest save; canvas below draws into it.
     */
    private Bitmap returnedBitmap;
    private Canvas canvas;
    /**
     * Stays null when the intent has no extras, and string concatenation then gives file names
     * such as "null_S.txt".
     */
    private String ordNbr;
    
    /**
     * Built once when the class loads and shared by every instance; both the save and show paths
     * create the directory with mkdirs when it is absent.
     */
    private static File SIGNATURE_FILE_PATH = new File(Utility.MRW_DIR_SIGNATURE);
    
    /**
     * On success checkIfSignExistsShow sets the content itself, so onCreate builds the drawing
     * screen only on a false result.
     */
    public void onCreate(Bundle savedInstanceState){
        
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle inentBundle = intent.getExtras();
        if(inentBundle != null){
            ordNbr = inentBundle.getString("ordNbr");
        }
                
        boolean signExists = false;
        //Check if signature exists. If yes - Show signsture
        signExists = checkIfSignExistsShow();
        
        // False covers a missing directory, a missing or empty file, or a line that fails to
        // decrypt or decode.
        if(!signExists){
            //create 
            createSignature();
        }
        
    }

    
    /**
     * Closes without writing anything, so any existing file for this order is left as it was.
     */
    private void cancel(){
       this.finish();
    }
    
    /**
     * Builds the drawing screen in code: a blue row holding a vertical side column (spacer, Save,
     * spacer, Cancel) and the white DrawView. Android rejects window features requested after
     * content is set; requesting no title here works because the show path sets content only when
     * it succeeds.
     */
    private void createSignature() {
        //Layout
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    	                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	 // for without TITLE setContentView()
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        LinearLayout ll = new LinearLayout(this);
        
        ll.setBackgroundColor(Color.BLUE);
        drawView = new DrawView(this);
        drawView.setBackgroundColor(Color.WHITE);
        
        RelativeLayout.LayoutParams shareParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        
        LinearLayout llSide = new LinearLayout(this);
        llSide.setGravity(Gravity.LEFT);
        llSide.setOrientation(LinearLayout.VERTICAL);
        llSide.setLayoutParams(shareParams);
        
        // The two blank TextViews only add vertical space through padding: 10 above and below the
        // first, 80 above and 50 below the one between the buttons.
        TextView tv1 = new TextView(this);
        tv1.setText(" ");
        tv1.setPadding(5, 10, 5, 10);
        
        TextView tv2 = new TextView(this);
        tv2.setText(" ");
        tv2.setPadding(5, 80, 5, 50);
        
        
         //Buttons
         Button saveButton = new Button(this);
         saveButton.setText("Save");
         saveButton.setTextColor(Color.WHITE);
         saveButton.setBackgroundColor(Color.GRAY);
         saveButton.setPadding(5, 5, 5, 5);
         saveButton.setOnClickListener(new OnClickListener() {
         public void onClick(View v) {
                  saveSignature();
            }
        });
       
        Button cleanButton = new Button(this);
        cleanButton.setText("Cancel");
        cleanButton.setTextColor(Color.WHITE);
        cleanButton.setBackgroundColor(Color.GRAY);
        cleanButton.setPadding(5, 5, 5, 5);
        cleanButton.setOnClickListener(new OnClickListener() {
        public void onClick(View v) {
             cancel();
           }
        });
         
       llSide.addView(tv1);
       llSide.addView(saveButton);
       llSide.addView(tv2);
       llSide.addView(cleanButton);
       
       ll.addView(llSide);
       ll.addView(drawView);
       
       setContentView(ll);
       
        drawView.requestFocus();
        
        
    }
    
    /**
     * Draws the current DrawView into a new bitmap of the view's present size, then encodes,
     * encrypts and writes it.
     */
    private void saveSignature() {
        try{
            int screenWidth = drawView.getWidth();
            int screenHeight = drawView.getHeight();
            
            // A view with width or height 0 makes createBitmap throw; the outer catch for
            // Exception logs it, nothing is saved and the activity stays open.
            returnedBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
            
            //Bind a canvas to it
            canvas = new Canvas(returnedBitmap);
            
            //Lay out the view to the bitmap size
            drawView.layout(0, 0, screenWidth, screenHeight);
            
            //And draw it on to the canvas
            drawView.draw(canvas);
            
            if(!SIGNATURE_FILE_PATH.exists()){
                SIGNATURE_FILE_PATH.mkdirs();
            }
            
            // finish only marks the activity to close; the encoding and file write below still run
            // to the end of this call.
            this.finish();
            // This is the same bitmap object; no pixels are copied.
            Bitmap copyBitmap = returnedBitmap;
            
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            copyBitmap.compress(CompressFormat.PNG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            
            // This catch takes only Errors raised while encoding; exceptions thrown in this block
            // pass to the outer catches.
            try{
                //Base64
                String signToString = Base64.encodeBytes(imageBytes);
                String encriptedSignature = null;
                // Encryption runs only on non-blank text; if it throws, the value stays null and
                // the failure is logged.
                if (signToString != null && !signToString.trim().equals("")){
                    try{
                        encriptedSignature = MyCrypt.encrypt("SIGNATURE_PASSWORD_PLACEHOLDER", signToString);
                    }catch (Exception e){
                        encriptedSignature = null;
                        Utility.l("e"," === Signature.encryptingSign: signToString; e=" + e);
                    }
                }
                if(signToString != null){
                    Utility.l("i"," === Signature.encryptingSign: signToString.l="+signToString.length());
                }
                if(encriptedSignature != null){
                    Utility.l("i"," === Signature.encryptingSign: encriptedSignature.l="+encriptedSignature.length());
                }
                
                //get ordername and append "_S" to name of signature
                File encrSigFile = new File(SIGNATURE_FILE_PATH + "/" + ordNbr +  "_S.txt");
                
                // For ordNbr "1234" the file is "1234_S.txt" under the signature directory; an
                // existing file of that name is overwritten.
                FileOutputStream fOut = new FileOutputStream(encrSigFile);
                
                try{
                    // The text is written with no line break, which suits the single readLine on
                    // the show path. If encryption failed the value is null, getBytes throws,
                    // finally still closes the stream and the outer catch logs it, leaving the
                    // opened file empty.
                    fOut.write(encriptedSignature.getBytes());
                }finally{
                    fOut.close();
                }
                
              }catch(Error e){
                  Utility.l("e", "=== Signature. new code, Base64 error: e=" + e);
              }
              
        }catch (FileNotFoundException fnfe){
            Utility.l("e", "=== Signature saveButton: fnfe=" + fnfe);
        }catch (IOException ioe){
            Utility.l("e", "=== Signature saveButton:  ioe=" + ioe);
        }catch (Exception e){
            Utility.l("e", "=== Signature saveButton:  e=" + e);
        }
        
    }
    
    /**
     * Returns true when a first line is read and shown; when decrypting or decoding it fails,
     * the failure is logged and false is returned.
     */
    private boolean checkIfSignExistsShow(){
        boolean signExists = false;
        
        File f = null;
        
        try{
            // A missing directory is created and the method returns false without looking for a
            // file.
            if (!SIGNATURE_FILE_PATH.exists()) {
                Utility.l("i", " === Signature.checkIfSignExistsShow(): check if sign file NOT exists - Path does not exisrt");
                SIGNATURE_FILE_PATH.mkdirs();
            }else{
                // The read path puts "/mnt" before the directory path: a directory "/d" and order
                // "1234" give "/mnt/d/1234_S.txt".
                f = new File("/mnt"+ SIGNATURE_FILE_PATH + "/" + ordNbr + "_S.txt");
                // A missing file throws FileNotFoundException, which the catch below turns into
                // false.
                FileInputStream fileIS = new FileInputStream(f);
                
                BufferedReader buf = new BufferedReader(new InputStreamReader(fileIS));
                
                String readString;
                try{
                    // Only the first line is read; an empty file gives null and so false.
                    readString = buf.readLine ();
                }finally{
                    buf.close();
                }
                    if(readString != null){
                        signExists = true;
                        Utility.l("i", " === Signature.checkIfSignExistsShow(): check if sign file exists - exists");
                        
                        try {
                            // The steps run in reverse of saveSignature: decrypt the line,
                            // Base64-decode the result, then decode the PNG bytes.
                            byte[]  encodeByte = Base64.decode(MyCrypt.decrypt("SIGNATURE_PASSWORD_PLACEHOLDER", readString));
                            // decodeByteArray returns null for bytes that are not an image; the
                            // copy then throws and the catch sets false, so onCreate builds the
                            // drawing screen.
                            Bitmap decodedBitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                            Bitmap newBMap = decodedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            // Content is replaced only after decoding worked, which keeps
                            // createSignature's later window feature request valid on every
                            // failure.
                            setContentView(R.layout.signature);
                            ImageView image = (ImageView) findViewById(R.id.sign);
                            image.setImageBitmap(newBMap);
                        } catch (Exception e) {
                            signExists = false;
                            Utility.l("e"," === Signature.checkIfSignExistsShow(): Decription: e="+e);
                        }
             
                        
                    }
                    else{
                        signExists = false;
                    }
                
            }
            
            
        }
        catch(FileNotFoundException fnfE){
            signExists = false;
            Utility.l("e", " === Signature.checkIfSignExistsShow(): e=" + fnfE);
            fnfE.printStackTrace();
            
        }catch (IOException ioeE){
            signExists = false;
            Utility.l("e", " === Signature.checkIfSignExistsShow(): e=" + ioeE);
            ioeE.printStackTrace();
        }
        
        return signExists;
    }
    
   
   /**
    * Shows a PNG from a fixed path in the signature layout with no decryption or Base64 step;
    * decodeFile returns null for a missing or unreadable file, leaving the image empty.
    */
   public void signTest(){
       try{
           setContentView(R.layout.signature);
           ImageView image = (ImageView) findViewById(R.id.sign);
           
           Bitmap bMap = BitmapFactory.decodeFile("/mnt/sdcard/MobileRoadWarrior/signatures//1.png");
           
           image.setImageBitmap(bMap);
           
       }catch(Exception e){
           Utility.l("e", "=== Signature().try without decrypt e=" + e);
       }
       
       
   }
}
