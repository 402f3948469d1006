/*
 * Checks the order detail screen. One seller selling every item and its orders are entered through
 * the screens. Orders are then opened from the billing screen or by OrderID, their lines are
 * changed with the plus and minus buttons, and they are saved or deleted. line takes a visible
 * line of the detail list, and total reads the amount field. The second test opens in landscape,
 * so the third line starts below the screen.
 */
package com.talrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talrirex.Design.Activity_OrderDetail;
import com.talrirex.Design.Activity_OrderSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    private static View line(Activity_OrderDetail detail, int position) {
        return ((ListView) detail.findViewById(R.id.detail_lstmenu)).getChildAt(position);
    }

    private static String total(Activity_OrderDetail detail) {
        return Screens.text(detail, R.id.detail_tvtotalrupees);
    }

    /** Opens the billing screen on the first seller and taps the order in that row. */
    private static Activity_OrderDetail openFromBilling(int row) throws Exception {
        Activity_OrderSummary billing = Screens.open(Activity_OrderSummary.class, new Intent());
        ((Spinner) billing.findViewById(R.id.order_spseller)).setSelection(1);
        Screens.idle();
        shadowOf((ListView) billing.findViewById(R.id.order_lstorder)).performItemClick(row);
        return Screens.follow();
    }

    @Test
    public void anOrderIsChangedOrDeleted() throws Exception {
        Calendar today = Calendar.getInstance();
        Diary.sellerOfAll("Ramesh", "9876543210");
        // Order 1 is 2 × 10 + 1 × 15 = 35; order 2 below is one of the third item, 20.
        Diary.order(0, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), "2", "1");
        Diary.order(0, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), "0", "0", "1");

        Activity_OrderDetail detail = openFromBilling(0);
        assertEquals("2", ((EditText) line(detail, 0).findViewById(R.id.main_edvalue)).getText().toString());
        assertEquals("35", total(detail));
        TextView sum = detail.findViewById(R.id.detail_tvtotalrupees);
        assertTrue("the total set while the list is laid out shows whole", sum.getWidth() >= sum.getPaint().measureText("35"));
        // One more of the third item and one less of the first: 35 + 20 − 10 = 45.
        line(detail, 2).findViewById(R.id.main_btnadd).performClick();
        line(detail, 0).findViewById(R.id.main_btnsub).performClick();
        assertEquals("45", total(detail));
        Screens.click(detail, R.id.detail_btnsave);
        // The positive button confirms the save, and the neutral button on the success alert goes
        // back to the billing screen.
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Order Updated Successfully", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        Screens.answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Activity_OrderSummary.class.getName(), Screens.nextStarted(0).getComponent().getClassName());
        assertEquals(Arrays.asList("45"), Screens.rows("select OrderAmount from MST_Order where OrderID=1"));
        // Order 1 keeps transaction ids 1 to 3, so saving rewrites its lines' quantities in place;
        // as order 2 shows, lines with a quantity of 0 are stored too.
        assertEquals(Arrays.asList("1|1|1|1", "2|1|2|1", "3|1|3|1", "4|2|1|0", "5|2|2|0", "6|2|3|1"),
                Screens.rows("select TransOrderID, OrderID, SellerwiseItemID, ItemQuantity from TRS_Order"));

        detail = openFromBilling(1);
        ((EditText) line(detail, 2).findViewById(R.id.main_edvalue)).setText("0");
        Screens.click(detail, R.id.detail_btnsave);
        assertEquals("Please enter item", ShadowToast.getTextOfLatestToast());
        Screens.click(detail, R.id.detail_btndelete);
        // Delete is confirmed with the positive button and leads back to the billing screen, where
        // only order 1 is left.
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        Activity_OrderSummary billing = Screens.follow();
        ((Spinner) billing.findViewById(R.id.order_spseller)).setSelection(1);
        Screens.idle();
        assertEquals(1, ((ListView) billing.findViewById(R.id.order_lstorder)).getCount());
        assertEquals(Arrays.asList("1"), Screens.rows("select OrderID from MST_Order"));
    }

    @Test
    public void linesBelowTheScreenCountAndKeepTheirQuantities() throws Exception {
        Calendar today = Calendar.getInstance();
        Diary.sellerOfAll("Ramesh", "9876543210");
        // 2 × 10 + 0 + 1 × 20 = 40.
        Diary.order(0, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), "2", "0", "1");
        // The qualifier is switched after the order is placed, so only the detail screen opens in
        // landscape.
        RuntimeEnvironment.setQualifiers("+land");

        Activity_OrderDetail detail = Screens.open(Activity_OrderDetail.class, new Intent().putExtra("OrderID", 1));
        assertEquals("40", total(detail));
        // 3 × 10 + 20 = 50.
        line(detail, 0).findViewById(R.id.main_btnadd).performClick();
        ListView lines = detail.findViewById(R.id.detail_lstmenu);
        // Scrolling to the third line makes it the last attached child; adding one there gives 50
        // + 20 = 70.
        lines.setSelection(2);
        Screens.idle();
        line(detail, lines.getChildCount() - 1).findViewById(R.id.main_btnadd).performClick();
        assertEquals("70", total(detail));
        Screens.click(detail, R.id.detail_btnsave);
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        // Both changes are saved, including the one made to a line that started off screen.
        assertEquals(Arrays.asList("1|3", "2|0", "3|2"), Screens.rows("select SellerwiseItemID, ItemQuantity from TRS_Order"));
        assertEquals(Arrays.asList("70"), Screens.rows("select OrderAmount from MST_Order"));
    }
}
