/*
 * Checks the billing screen's date range, seller filter, totals and saved bills. Two sellers
 * selling every item and four orders are entered through the screens: three dated today and one on
 * the first of last month. listed renders every adapter row as seller, date, amount and id,
 * writing "-" where the seller column is hidden, and totals reads the tea, coffee and overall
 * figures.
 */
package com.talrirex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.talrirex.Design.Activity_BillHistory;
import com.talrirex.Design.Activity_Dashboard;
import com.talrirex.Design.Activity_OrderDetail;
import com.talrirex.Design.Activity_OrderSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /** Each listed order as seller name (shown or not), date, amount and id. */
    private static List<String> listed(Activity_OrderSummary billing) {
        ListView list = billing.findViewById(R.id.order_lstorder);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Rows come from the adapter rather than from the list's children, so rows that would
            // fall below the screen are counted too.
            View row = list.getAdapter().getView(i, null, list);
            String seller = row.findViewById(R.id.seller_layout).getVisibility() == View.VISIBLE ? Screens.text(row, R.id.order_tvsellername) : "-";
            rows.add(seller + "|" + Screens.text(row, R.id.order_tvdate) + "|" + Screens.text(row, R.id.order_tvtotalprice) + "|" + Screens.text(row, R.id.order_tvid));
        }
        return rows;
    }

    private static String totals(Activity_OrderSummary billing) {
        return Screens.text(billing, R.id.order_tvtea) + "|"
                + Screens.text(billing, R.id.order_tvcoffee) + "|"
                + Screens.text(billing, R.id.order_tvtotal);
    }

    @Test
    public void sellersOrdersInTheRangeAreTotalledAndBilled() throws Exception {
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based and is passed on unchanged to Diary.order.
        int y = today.get(Calendar.YEAR), m = today.get(Calendar.MONTH), d = today.get(Calendar.DAY_OF_MONTH);
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        String shown = new SimpleDateFormat("dd - MM - yyyy").format(today.getTime());
        Diary.sellerOfAll("Ramesh", "9876543210");
        Diary.sellerOfAll("Suresh", "9123456780");
        // Order 1 for Ramesh: 2 × 10 + 1 × 15 = 35.
        Diary.order(0, y, m, d, "2", "1");
        // Order 2, five of the first item on the first of last month: 50, outside the default
        // range.
        Diary.order(0, before.get(Calendar.YEAR), before.get(Calendar.MONTH), 1, "5");
        // Order 3: 100 × 15 = 1500; order 4 below, for Suresh, is 10 + 2 × 15 = 40.
        Diary.order(0, y, m, d, "0", "100");
        Diary.order(1, y, m, d, "1", "2");

        Activity_Dashboard dashboard = Screens.open(Activity_Dashboard.class, new Intent());
        Screens.click(dashboard, R.id.dashboard_btnbilling);
        Activity_OrderSummary billing = Screens.follow();
        assertEquals(new SimpleDateFormat("01-MM-yyyy").format(today.getTime()), Screens.text(billing, R.id.order_tvstartPickDate));
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(today.getTime()), Screens.text(billing, R.id.order_tvendPickDate));

        Screens.click(billing, R.id.fab);
        assertEquals("Bill not saved \nPlease first select Seller", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        Screens.click(billing, R.id.order_btnshow);
        // Order 2 is left out by date; with no seller chosen, the three other orders show with
        // their seller names.
        assertEquals(Arrays.asList("Ramesh|" + shown + "|35|1", "Ramesh|" + shown + "|1500|3", "Suresh|" + shown + "|40|4"), listed(billing));
        // 3 and 103 are the summed quantities, and 35 + 1500 + 40 = 1575 is shown with a grouping
        // comma.
        assertEquals("3|103|1,575", totals(billing));

        Spinner sellers = billing.findViewById(R.id.order_spseller);
        sellers.setSelection(1);
        Screens.idle();
        assertEquals(Arrays.asList("-|" + shown + "|35|1", "-|" + shown + "|1500|3"), listed(billing));
        // Only Ramesh's orders 1 and 3 count: 2 of the first item, 1 + 100 of the second, and 35 +
        // 1500 = 1535.
        assertEquals("2|101|1,535", totals(billing));
        Screens.click(billing, R.id.fab);
        // The saved bill starts with nothing paid and the whole 1535 remaining.
        assertEquals(Arrays.asList("1|1535|0|1535"), Screens.rows("select BillID, BillAmount, BillPaid, BillRemaining from MST_Bill"));
        // The bill's own orders carry it, not the newest order of another seller, and the history lists it under its seller.
        assertEquals(Arrays.asList("1|1", "3|1"), Screens.rows("select OrderID, BillID from MST_Order where BillID is not null"));
        Activity_BillHistory history = Screens.open(Activity_BillHistory.class, new Intent());
        ListView bills = history.findViewById(R.id.list_bill);
        assertEquals("Ramesh|1535", Screens.text(bills.getChildAt(0), R.id.bill_tvsellername) + "|" + Screens.text(bills.getChildAt(0), R.id.bill_tvtotalprice));

        // A start date changed after the last Show is billed with its own orders and total.
        Screens.click(billing, R.id.order_btnshow);
        // Show is not pressed again, so the save below reads the picked date itself; the range now
        // takes in order 2, giving 1535 + 50 = 1585.
        Screens.pickDate(billing, R.id.order_tvstartPickDate, before.get(Calendar.YEAR), before.get(Calendar.MONTH), 1);
        Screens.click(billing, R.id.fab);
        assertEquals(Arrays.asList(new SimpleDateFormat("01-MM-yyyy").format(before.getTime()) + "|1585"),
                Screens.rows("select BillFromDate, BillAmount from MST_Bill where BillID=2"));
        // The totals follow the new range as well: 2 + 5 = 7 of the first item.
        assertEquals("7|101|1,585", totals(billing));

        // Row 1 in the widened range is order 2, so the rows follow order id here, not date.
        shadowOf((ListView) billing.findViewById(R.id.order_lstorder)).performItemClick(1);
        // Only the started Intent is inspected: its target screen and the OrderID extra of the
        // tapped row.
        Intent detail = Screens.nextStarted(0);
        assertEquals(Activity_OrderDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("OrderID", 0));
    }
}
