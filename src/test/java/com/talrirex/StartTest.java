/*
 * Checks the app's entry path. The splash screen starts the dashboard, and each of the seven
 * dashboard buttons starts its own screen. The share, mail and call menu items start intents that
 * carry values from Constants.
 */
package com.talrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talrirex.Design.Activity_BillHistory;
import com.talrirex.Design.Activity_Dashboard;
import com.talrirex.Design.Activity_Item;
import com.talrirex.Design.Activity_Main;
import com.talrirex.Design.Activity_ManageMenuItem;
import com.talrirex.Design.Activity_OrderSummary;
import com.talrirex.Design.Activity_SellerList;
import com.talrirex.Design.Activity_Splash;
import com.talrirex.Design.Activity_Total;
import com.talrirex.Utility.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensDashboardWhoseButtonsOpenEveryScreen() throws Exception {
        Robolectric.buildActivity(Activity_Splash.class).setup().get();
        // The splash screen starts the dashboard after a delay, so the intent is polled for up to
        // 6000 ms instead of being read once.
        Intent next = Screens.nextStarted(6000);
        assertEquals(Activity_Dashboard.class.getName(), next.getComponent().getClassName());

        Activity_Dashboard dashboard = Screens.open(Activity_Dashboard.class, next);
        assertEquals("Tea Diary", dashboard.getTitle().toString());
        // The two arrays are matched by index: button i must start screens[i], so they must keep
        // the same length and order.
        int[] buttons = {R.id.dashboard_btnneworder, R.id.dashboard_btnbilling, R.id.dashboard_btnbillhistory,
                R.id.dashboard_btnseller, R.id.dashboard_btnitem, R.id.dashboard_btnmenu, R.id.dashboard_btntotal};
        Class<?>[] screens = {Activity_Main.class, Activity_OrderSummary.class, Activity_BillHistory.class,
                Activity_SellerList.class, Activity_Item.class, Activity_ManageMenuItem.class, Activity_Total.class};
        for (int i = 0; i < buttons.length; i++) {
            // performClick returns true only when a click listener is set, so a button without one
            // fails here.
            assertTrue(dashboard.findViewById(buttons[i]).performClick());
            // follow starts the screen the click asked for, so its class is the one checked.
            assertEquals(screens[i], Screens.follow().getClass());
        }

        shadowOf(dashboard).clickMenuItem(R.id.action_share);
        Intent share = Screens.nextStarted(0);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the share message followed directly by the store link.
        assertEquals(Constants.strShareApp + Constants.AppPlayStoreLink, share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(dashboard).clickMenuItem(R.id.action_mail);
        assertEquals("mailto:" + Constants.ASWDCEmailAddress, Screens.nextStarted(0).getDataString());
        shadowOf(dashboard).clickMenuItem(R.id.action_call);
        Intent dial = Screens.nextStarted(0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + Constants.AdminMobileNo, dial.getDataString());
    }
}
