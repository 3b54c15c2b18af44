/*
 * Entry screen that optionally asks for a password before opening the main menu. onCreate opens
 * MainDbAdapter, applies the stored theme and reads the login option. Only the value "Y" shows the
 * password form with an animated logo; any other value goes straight to MainMenu. Enter checks
 * that the input is letters and digits, then checkLogin compares its trimmed, upper-cased form
 * with the stored password. Both MainMenu and RecoverPwd are started for a result.
 * onActivityResult finishes this activity whenever either returns, and onDestroy closes the
 * database opened in onCreate.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class LogIn extends Activity {

  /**
   * Opened in onCreate and used by checkLogin for the stored password. Closed in onDestroy.
   */
  private MainDbAdapter mMainDbHelper;
  /**
   * Password field, re-fetched on each Enter click and cleared after a failed or successful check.
   */
  private EditText pwd;

  //Animation drawable for logo
  AnimationDrawable logoAnimation;

  /**
   * Request code shared by both child screens. onActivityResult ignores it.
   */
  private static final int MAIN_MENU    = 2;
  /**
   * Input captured by the Enter handler and read by checkLogin. Reset to "" on each click, so a
   * stale value is never compared.
   */
  private String userPwd     = "";
  private static final int ACTIVITY_HELP    = 1;

  /**
   * Called when the activity is first created.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Window features must be requested before any setContentView call, so this comes first.
      requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

      try {
         // The default theme is set before the database lookup. If the stored theme is null or
         // unrecognised, BlueTheme still applies. Themes must be set before the layout is
         // inflated, which is why this happens ahead of setContentView.
         setTheme(R.style.BlueTheme);

         mMainDbHelper = new MainDbAdapter(this);          // Create/instantiate main db
         mMainDbHelper.open();

         String myAppTheme = mMainDbHelper.getCurrentTheme();

         if (myAppTheme != null) {
           Utility.l("i", "===Login.onCreate(): found myAppTheme=" + myAppTheme);
           if (myAppTheme.equals("BlueTheme")) {
             setTheme(R.style.BlueTheme);
           }
         }

         // Compared with "Y" case-sensitively. Any other value, including "y", skips the login
         // form.
         String loginOption = mMainDbHelper.getLoginOption();

         if (loginOption.equals("Y")) {
            setContentView(R.layout.login);
            pwd  = ((EditText)     findViewById(R.id.pwd));
            // HideKeybord returns the field, and its result replaces pwd so later code uses the
            // returned instance.
            pwd = Utility.HideKeybord(pwd);

            showLogoAnim();
             Button enterButton   = (Button)findViewById(R.id.enter);
             enterButton.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {

                   userPwd     = "";

                   pwd   = ((EditText)     findViewById(R.id.pwd));
                   if (pwd != null) {
                       userPwd  = pwd.getText().toString();

                       // Rejected input gets a toast from checkLegalCharacters and never reaches
                       // checkLogin.
                       if (checkLegalCharacters(userPwd)) {
                           checkLogin();
                       }

                   } else {
                        Utility.l("e", "===Login.onCreate(): screen Edit field: (EditText)findViewById(R.id.pwd)" + " - not found.");
                   }
                }
             });   // end OnClickListener enterButton click

             Button forgotButton = (Button)findViewById(R.id.forgot_pwd);
               forgotButton.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                      goToPwdRecovery();
                }
             }); //end OnClickListener for forgot password button

         } else {
             // With no login required, the main menu opens directly without setting this
             // activity's layout.
             goToStartApp();
         }

      } catch (Exception e) {
          // Any failure during setup, such as a database error, is only logged. The activity stays
          // open with whatever content was set before the exception.
          Utility.l("e", " === LogIn.onCreate(): e=" + e);
      }
  }

  //==========================================
  //  Start Logo animation
  //=========================================
  public void showLogoAnim() {

     //Setting animation for logo
     logoAnimation = new AnimationDrawable();

     // Twenty-seven frames: three passes over the same nine images, at 140 ms each. That is 9 ×
     // 140 = 1260 ms per pass and 3780 ms in total.
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_8), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_7), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_6), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_5), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_4), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_3), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_2), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_1), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7), 140);
     //
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_8), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_7), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_6), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_5), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_4), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_3), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_2), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_1), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7), 140);
     //
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_8), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_7), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_6), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_5), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_4), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_3), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_2), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7_1), 140);
     logoAnimation.addFrame(getResources().getDrawable(R.drawable.mrw_logo_7), 140);
     //
     logoAnimation.setOneShot(true);
     ImageView logoImage = (ImageView) (findViewById(R.id.mrw_logo));
     // The animation is set as the background, so any image in the view's src draws over it.
     logoImage.setBackgroundDrawable(logoAnimation);

     //make call to runnable after measurements are available
     logoImage.post(new Starter());
  }

  //Helper class to run the animation
  class Starter implements Runnable {
      public void run() {
         logoAnimation.start(); // Start animation
     }
  }

  //================================================
  //   checkLogin()
  //=================================================
  private void  checkLogin() {
     // A stored password that is null, or contains lower-case letters, can never equal the
     // upper-cased input. For example, typing "abc1" becomes "ABC1" and matches only a stored
     // "ABC1".
     String loginPwd = mMainDbHelper.getLoginPwd();
     if (userPwd != null) {
         userPwd = userPwd.trim();
         userPwd = userPwd.toUpperCase();

        Utility.l("i", " === LogIn.CheckLogin(): checking entered password");
        if (userPwd.equals(loginPwd)) {
            // On success the field is cleared before MainMenu starts. On failure it is set to the
            // li_empty string and a long toast explains the error.
            clearScreen();
            goToStartApp();
        } else {
             pwd.setText(R.string.li_empty);
             Toast.makeText(this, R.string.li_pwderr, Toast.LENGTH_LONG).show();
       }
     }
  }

  //========================================================================
  //  Inflates a custom toast and shows it several times so that the
  //  welcome message stays on screen longer.
  //=========================================================================
    private void welcome(){
       LayoutInflater inflater = getLayoutInflater();
       View layout = inflater.inflate(R.layout.my_toast_layout, (ViewGroup) findViewById(R.id.my_toast_layout_root));

       TextView text = (TextView) layout.findViewById(R.id.text);
       final Toast toast = new Toast(getApplicationContext());
       // The message is shown in a custom layout centred on screen.
       String welcomeToBigMessage = "Welcome to Mobile Road Warrior!\n\nPlease change your Password\n\nat Customize function" ;
       text.setText(welcomeToBigMessage);

       toast.setGravity(Gravity.CENTER, 0, 0);
       toast.setDuration(Toast.LENGTH_LONG);
       toast.setView(layout);
       toast.show();

       // A long toast lasts only a few seconds, so a background thread shows it three more times,
       // 2000 ms apart, to extend the message. Any exception stops the repeats.
       Thread t = new Thread() {
            public void run() {
               for(int i = 0; i < 3; i++){
                   try {
                        toast.show();
                        sleep(2000);
                   } catch (Exception e) {
                       Utility.l("w", "=== LogIn.welcome()(): show long toast e=" + e);
                       break;
                  }
               }
            }
       };
       t.start();
   }


    /**
     * Accepts only characters for which Character.isLetterOrDigit is true. "ab-1" fails at index 2
     * with a toast, and null returns false without one. An empty string passes, because the loop
     * runs zero times, so checkLogin then compares "" with the stored password.
     */
    private boolean checkLegalCharacters(String userPwd) {
        int userPwdL = 0;

        if (userPwd != null) {
              userPwdL = userPwd.length();
              for (int i = 0; i < userPwdL; i++) {
                   if ( !Character.isLetterOrDigit(userPwd.charAt(i)) ) {
                        Toast.makeText(this, R.string.li_pwd_illegal_char, Toast.LENGTH_LONG).show();
                        return false;
                   }

              }
         } else {
             return false;
         }

        return true;
    }

  //Start main menu screen
   private void goToStartApp() {
     // Started for a result so that onActivityResult can finish this screen when the menu returns.
     Intent i = new Intent(this, MainMenu.class);
     startActivityForResult(i, MAIN_MENU);
   }

   //Start recover screen
   private void goToPwdRecovery() {
     Intent i = new Intent(this, RecoverPwd.class);
     // Uses the same request code as the main menu, so returning from recovery also closes this
     // screen.
     startActivityForResult(i, MAIN_MENU);
   }


   /*==============================================
    *       onCreateOptionsMenu()
    *==============================================*/

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
       super.onCreateOptionsMenu(menu);
       // Adds one help item with id ACTIVITY_HELP.
       menu.add(0, ACTIVITY_HELP, 0, R.string.common_help).setIcon(android.R.drawable.ic_menu_help);

       return true;
   }

   /*==============================================
    *       onMenuItemSelected()
    *==============================================*/
   @Override
   public boolean onMenuItemSelected(int featureId, MenuItem item) {

       boolean retVal = false;

       switch (item.getItemId()) {

          // Help opens HelpScreen with ScreenName "Login". Other items go to the superclass.
          case ACTIVITY_HELP:
                showHelpScreen();
                retVal = true;
             break;

          default:
             retVal = super.onMenuItemSelected(featureId, item);
             break;
       }

       return retVal;
    }

  /*=======================================================================
   * showHelpScreen()
    *=========================================================================*/
   private void showHelpScreen () {

      Intent i = new Intent(this, HelpScreen.class);
      i.putExtra("ScreenName", "Login");
      startActivity(i);

   } // end showHelpScreen

   //===============================================
   public void onDestroy() {
       // The null check covers an onCreate that failed before the adapter was created.
       if (mMainDbHelper != null) mMainDbHelper.close();
       super.onDestroy();
   }

   private void clearScreen() {
      if (pwd != null) pwd.setText("");
   }

/*=============================================
 *       onActivityResult()
 *============================================*/
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
	  super.onActivityResult(requestCode, resultCode, data);
	  // Runs for every request code and result, so returning from MainMenu or RecoverPwd ends this
	  // activity.
	  finish();
  }
}
