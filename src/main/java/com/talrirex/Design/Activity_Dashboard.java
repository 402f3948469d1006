/*
 * Builds the home screen: onCreate installs the layout's toolbar as the action bar, titles it in
 * white and binds seven buttons through open. The options menu routes its three items to implicit
 * intents built from Constants.
 */
package com.talrirex.Design;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talrirex.R;
import com.talrirex.Utility.Constants;

/**
 * Home screen, opened by the splash and by every screen's Back. Each button opens one screen; the
 * options menu shares the app, mails support or dials the admin.
 */
public class Activity_Dashboard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        Toolbar toolbar = findViewById(R.id.tool_bar_navigation);
        // setTitle below sets the action bar's title, so the toolbar is installed first for the
        // title to appear on it.
        setSupportActionBar(toolbar);
        setTitle("Tea Diary");
        toolbar.setTitleTextColor(Color.WHITE);

        open(R.id.dashboard_btnneworder, Activity_Main.class);
        open(R.id.dashboard_btnbilling, Activity_OrderSummary.class);
        open(R.id.dashboard_btnbillhistory, Activity_BillHistory.class);
        open(R.id.dashboard_btnseller, Activity_SellerList.class);
        open(R.id.dashboard_btnitem, Activity_Item.class);
        open(R.id.dashboard_btnmenu, Activity_ManageMenuItem.class);
        open(R.id.dashboard_btntotal, Activity_Total.class);
    }

    // The button with this id starts the given screen.
    private void open(int buttonId, final Class<?> screen) {
        // findViewById returns null for an id missing from activity_dashboard, and this call would
        // then throw a NullPointerException during onCreate.
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // screen is captured by the anonymous listener, which is why the parameter is
                // final.
                startActivity(new Intent(Activity_Dashboard.this, screen));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // The two constants are joined with nothing between them, so any space before the link
            // has to end strShareApp.
            share.putExtra(Intent.EXTRA_TEXT, Constants.strShareApp + Constants.AppPlayStoreLink);
            startActivity(share);
            return true;
        } else if (id == R.id.action_mail) {
            // ACTION_SENDTO with a mailto: URI offers only mail apps, addressed to the support
            // address.
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Constants.ASWDCEmailAddress)));
            return true;
        } else if (id == R.id.action_call) {
            // ACTION_DIAL only opens the dialer with the number filled in; nothing is called until
            // the user confirms, and no call permission is needed.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Constants.AdminMobileNo)));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
