/*
 * Seeds two sellers and four orders on different dates, then checks the totals screen. It covers
 * the default range, that picked dates filter the listed orders, and that tapping a row opens that
 * order's details. It also checks that a start date after the end is pulled back to the end.
 */
package com.talrirex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.talrirex.Design.Activity_Dashboard;
import com.talrirex.Design.Activity_OrderDetail;
import com.talrirex.Design.Activity_Total;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TotalTest {

    @Test
    public void everySellersOrdersInTheRangeAreListed() throws Exception {
        Diary.sellerOfAll("Ramesh", "9876543210");
        Diary.sellerOfAll("Suresh", "9123456780");
        // Months count from 0, so the four orders fall on 5 Mar, 20 Mar, 2 Apr and 25 Apr 2026,
        // and they get OrderIDs 1 to 4 in this order.
        Diary.order(0, 2026, 2, 5, "1");
        Diary.order(1, 2026, 2, 20, "0", "2");
        Diary.order(0, 2026, 3, 2, "0", "0", "1");
        Diary.order(1, 2026, 3, 25, "3");

        Activity_Dashboard dashboard = Screens.open(Activity_Dashboard.class, new Intent());
        Screens.click(dashboard, R.id.dashboard_btntotal);
        Activity_Total totals = Screens.follow();
        // The default range runs from the first of the current month to today.
        assertEquals(new SimpleDateFormat("01-MM-yyyy|dd-MM-yyyy").format(new Date()),
                Screens.text(totals, R.id.total_tvstartPickDate) + "|" + Screens.text(totals, R.id.total_tvendPickDate));

        // The end is picked first so that the new start is compared with the new end rather than
        // with today.
        Screens.pickDate(totals, R.id.total_tvendPickDate, 2026, 3, 10);
        Screens.pickDate(totals, R.id.total_tvstartPickDate, 2026, 2, 15);
        // The range 15-03 to 10-04 keeps only the orders of 20 Mar and 2 Apr.
        assertEquals("15-03-2026|10-04-2026", Screens.text(totals, R.id.total_tvstartPickDate) + "|" + Screens.text(totals, R.id.total_tvendPickDate));
        Screens.click(totals, R.id.btn_showtotal);
        ListView list = totals.findViewById(R.id.order_lsttotal);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are built through the adapter so that every row is read, not only those laid
            // out.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(Screens.text(row, R.id.order_tvsellername) + "|" + Screens.text(row, R.id.order_tvdate) + "|" + Screens.text(row, R.id.order_tvtotalprice));
        }
        // Rows come in date order, each with its seller's name and order amount.
        assertEquals(Arrays.asList("Suresh|20-03-2026|30", "Ramesh|02-04-2026|20"), rows);

        shadowOf(list).performItemClick(0);
        Intent detail = Screens.nextStarted(0);
        assertEquals(Activity_OrderDetail.class.getName(), detail.getComponent().getClassName());
        // Row 0 is Suresh's order of 20 Mar, the second one seeded, so OrderID 2 is passed.
        assertEquals(2, detail.getIntExtra("OrderID", 0));

        // A start after the end is pulled back to the end date, and the end date's orders are listed.
        Screens.pickDate(totals, R.id.total_tvendPickDate, 2026, 3, 2);
        Screens.pickDate(totals, R.id.total_tvstartPickDate, 2026, 3, 20);
        assertEquals("02-04-2026|02-04-2026", Screens.text(totals, R.id.total_tvstartPickDate) + "|" + Screens.text(totals, R.id.total_tvendPickDate));
        Screens.click(totals, R.id.btn_showtotal);
        // Start and end are both 2 Apr and that day's order is still listed, so the end date is
        // inclusive.
        assertEquals(1, list.getCount());
        assertEquals("Ramesh", Screens.text(list.getAdapter().getView(0, null, list), R.id.order_tvsellername));
    }
}
