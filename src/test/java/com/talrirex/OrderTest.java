/*
 * Drives the new-order screen under Robolectric and checks the rows it writes to the order tables.
 * The first test starts from an empty database and goes through the seller form. It sets up two
 * sellers' menus, places one order for each seller, and compares MST_Order and TRS_Order row by
 * row. The second test scrolls the item list in landscape and checks that quantities survive row
 * reuse. Both tests set up data through Diary and read screens and the database through Screens.
 */
package com.talrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.talrirex.Design.Activity_AddNewSeller;
import com.talrirex.Design.Activity_Dashboard;
import com.talrirex.Design.Activity_Main;
import com.talrirex.Design.Activity_ManageMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * getChildAt counts only the rows currently laid out, so position 0 is the first visible line,
     * not necessarily the first menu item once the list has scrolled.
     */
    private static View line(Activity_Main order, int position) {
        return ((ListView) order.findViewById(R.id.main_lstmenu)).getChildAt(position);
    }

    private static String total(Activity_Main order) {
        return Screens.text(order, R.id.main_tvtotalrupees);
    }

    @Test
    public void ordersAreSavedWithALinePerMenuItem() throws Exception {
        Activity_Dashboard dashboard = Screens.open(Activity_Dashboard.class, new Intent());
        Screens.click(dashboard, R.id.dashboard_btnneworder);
        Activity_Main order = Screens.follow();
        // With no seller saved yet, the order screen that the dashboard opens starts the
        // add-seller form instead.
        assertEquals(Activity_AddNewSeller.class.getName(), Screens.nextStarted(0).getComponent().getClassName());

        Activity_ManageMenuItem menu = Diary.newSeller("Ramesh", "9876543210");
        Diary.tick(menu, 0, "8", DialogInterface.BUTTON_NEGATIVE);
        Diary.tick(menu, 1, "", DialogInterface.BUTTON_NEGATIVE);
        Diary.tick(menu, 2, "", DialogInterface.BUTTON_NEGATIVE);
        menu = Diary.newSeller("Suresh", "9123456780");
        Diary.tick(menu, 0, "", DialogInterface.BUTTON_NEGATIVE);
        Diary.tick(menu, 2, "22", DialogInterface.BUTTON_NEGATIVE);

        Screens.click(dashboard, R.id.dashboard_btnneworder);
        order = Screens.follow();
        Screens.click(order, R.id.main_btnaddorder);
        // Placing an order before any quantity is set is refused with this toast.
        assertEquals("Please enter item", ShadowToast.getTextOfLatestToast());

        assertEquals("Tea", Screens.text(line(order, 0), R.id.main_tvproduct));
        line(order, 0).findViewById(R.id.main_btnadd).performClick();
        line(order, 0).findViewById(R.id.main_btnadd).performClick();
        // Two taps on plus and one on minus leave Tea at quantity 1.
        line(order, 0).findViewById(R.id.main_btnsub).performClick();
        ((EditText) line(order, 1).findViewById(R.id.main_edvalue)).setText("3");
        // Three of the second line give 45, so that item costs 15 each.
        assertEquals("45", Screens.text(line(order, 1), R.id.main_tvtotal));
        // 53 is the 45 of the second line plus 8 for the single Tea.
        assertEquals("53", total(order));
        // Month is counted from 0, so 2 is March and the saved date below reads 2026-03-05.
        Screens.pickDate(order, R.id.date_layout, 2026, 2, 5);
        Screens.click(order, R.id.main_btnaddorder);
        assertEquals("Order Placed Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity_Dashboard.class.getName(), Screens.nextStarted(0).getComponent().getClassName());

        // Opened directly, so the seller spinner must be moved to position 1 (Suresh, the second
        // seller saved) and the looper idled before the list shows his items.
        order = Screens.open(Activity_Main.class, new Intent());
        ((Spinner) order.findViewById(R.id.main_spseller)).setSelection(1);
        Screens.idle();
        // One each of his two menu lines gives 32.
        line(order, 1).findViewById(R.id.main_btnadd).performClick();
        line(order, 0).findViewById(R.id.main_btnadd).performClick();
        assertEquals("32", total(order));
        Screens.click(order, R.id.main_btnaddorder);

        // The second order keeps the date the screen showed by default, so that date is read back
        // from main_tvdate1 rather than fixed.
        assertEquals(Arrays.asList("1|1|2026-03-05|53", "2|2|" + Screens.text(order, R.id.main_tvdate1) + "|32"),
                Screens.rows("select OrderID, SellerID, OrderDate, OrderAmount from MST_Order"));
        // Time is stored as spaced hours, minutes and seconds followed by more text.
        assertTrue(Screens.rows("select OrderTime from MST_Order").get(0).matches("\\d\\d : \\d\\d : \\d\\d .+"));
        assertEquals(Arrays.asList("1|1|1|1", "2|1|2|3", "3|1|3|0", "4|2|4|1", "5|2|5|1"),
                Screens.rows("select TransOrderID, OrderID, SellerwiseItemID, ItemQuantity from TRS_Order"));
    }

    @Test
    @Config(qualifiers = "land")
    public void linesScrolledAwayKeepTheirItemAndQuantity() throws Exception {
        // Landscape leaves too little height for every line, so the list must scroll and its rows
        // are recycled.
        Diary.sellerOfAll("Ramesh", "9876543210");
        Activity_Main order = Screens.open(Activity_Main.class, new Intent());
        ListView lines = order.findViewById(R.id.main_lstmenu);
        line(order, 0).findViewById(R.id.main_btnadd).performClick();
        line(order, 0).findViewById(R.id.main_btnadd).performClick();
        // Scrolling to the third line pushes the first out, and the last visible child is then the
        // third line, as the saved SellerwiseItemID 3 confirms.
        lines.setSelection(2);
        Screens.idle();
        line(order, lines.getChildCount() - 1).findViewById(R.id.main_btnadd).performClick();
        lines.setSelection(0);
        Screens.idle();
        // Back at the top, the first line still shows 2, so the quantity was kept outside the
        // recycled view.
        assertEquals("2", Screens.text(line(order, 0), R.id.main_edvalue));
        assertEquals("40", total(order));
        Screens.click(order, R.id.main_btnaddorder);
        // Quantities 2, 0 and 1 are saved for the three lines, matching the clicks made before and
        // after scrolling.
        assertEquals(Arrays.asList("1|2", "2|0", "3|1"), Screens.rows("select SellerwiseItemID, ItemQuantity from TRS_Order"));
    }
}
