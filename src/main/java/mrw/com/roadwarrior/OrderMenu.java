/*
 * Order menu screen: it starts a new order, lists all orders or opens the order search, and hides
 * new-order entry once a trial limit is reached. onCreate asks checkForRestrictions for a message:
 * null shows the new-order button, and any text replaces the button with that text. Child screens
 * are started for a result, so result code 100, the logout signal, is passed on to this screen's
 * caller.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class OrderMenu extends Activity {

    private MainDbAdapter mMainDbHelper;
    private static final int ACTIVITY_HELP = 101;
    private static final int ACTIVITY_LOGOUT = 102;
    private static final int ACTIVITY_ORDER_NEW = 103;
    private static final int ACTIVITY_ORDER_ALL = 104;
    private static final int ACTIVITY_ORDER_SEARCH = 105;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.order_menu);

        TextView trialText =  (TextView) findViewById(R.id.trialExceeded);
        Button newOrderButton = (Button) findViewById(R.id.order_entry);
        // Also opens the database helper as a side effect; the helper stays open until onDestroy
        // closes it.
        String restrictions = checkForRestrictions();
        if (restrictions == null)  {
            trialText.setVisibility(View.GONE);
            newOrderButton.setVisibility(View.VISIBLE);
            newOrderButton.setOnClickListener (new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    orderEntry();
                }

            });
        } else {
            trialText.setText(restrictions);
            trialText.setVisibility(View.VISIBLE);
            newOrderButton.setVisibility(View.GONE);
        }

        // Starts OrderList with no extras, so that screen fetches every order rather than a
        // filtered set.
        Button allOrdersButton = (Button) findViewById(R.id.all_orders);
        allOrdersButton.setOnClickListener (new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                allOredrs();
            }
        });

        Button selectOrderButton = (Button) findViewById(R.id.search_orders);
        selectOrderButton.setOnClickListener (new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                selectOredrs();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(0, ACTIVITY_HELP, 0, R.string.common_help).setIcon(android.R.drawable.ic_menu_help);
        menu.add(0, ACTIVITY_LOGOUT, 0, R.string.common_logout).setIcon(android.R.drawable.ic_menu_revert);
        return true;
    }


    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {

        switch (item.getItemId()) {

            case ACTIVITY_LOGOUT:
                // Result code 100 tells the caller to log out as well.
                setResult(100, null);
                finish();
                return true;

            case ACTIVITY_HELP:
                showHelpScreen();
                return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onDestroy() {
        if (mMainDbHelper != null){
            mMainDbHelper.close();
        }
        super.onDestroy();

    }

    private void showHelpScreen(){
        Intent i = new Intent (OrderMenu.this, HelpScreen.class);
        i.putExtra("ScreenName", "OrderMenu");
        startActivity(i);

    }


    public void orderEntry() {
        Intent i = new Intent (OrderMenu.this, OrderNewEdit.class);
        i.putExtra("cameFrom", "OrderMenu");
        startActivityForResult(i, ACTIVITY_ORDER_NEW);
    }


    public void allOredrs() {
        Intent i = new Intent (OrderMenu.this, OrderList.class);
        startActivityForResult(i, ACTIVITY_ORDER_ALL);
    }

    public void selectOredrs() {
        Intent i = new Intent (OrderMenu.this, OrderSearch.class);
        startActivityForResult(i, ACTIVITY_ORDER_SEARCH);
    }

    /**
     * Returns null when new orders are allowed. The order count is checked only when
     * getPaidTrialApp returns 1: a count of 51 or more gives the limit message, while exactly 50
     * still allows entry.
     */
    public String checkForRestrictions (){
        String restrictions =null;
        mMainDbHelper = new MainDbAdapter(this);
        mMainDbHelper.open();
        int paidTrialApp = mMainDbHelper.getPaidTrialApp();
        if (paidTrialApp == 1) {
            int totalOrdsDocs = mMainDbHelper.getTotalOrders();
            if (totalOrdsDocs > 50) {
                restrictions = "Thank you for taking your valuable time to evaluate our product! You completed limit of 50 documents for the Trial version. We hope you enjoyed our app and choose Mobile Road Warrior as your tool on the road" ;
            }
        }
        return restrictions;
    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data){
        super.onActivityResult(reqCode, resultCode, data);

        // Passes the logout code on and closes, so a logout from any screen started here also
        // closes this menu.
        if (resultCode == 100) {
            setResult(100, null);
            finish();
        }

    }
}
