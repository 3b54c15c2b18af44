/*
 * Shows "Bye!" by inflating the help page layout, setting the text view's text, and making that
 * view alone the screen's content.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class Logout extends Activity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.help_page);

      fillData();

  }

  private void fillData() {

     TextView myHelpText = (TextView)findViewById(R.id.helpText);
     myHelpText.setText("Bye!");
     setContentView(myHelpText);

  }    //fillData

}
