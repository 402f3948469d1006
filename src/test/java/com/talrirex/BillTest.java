/*
 * Checks that a saved bill is paid in parts. One seller selling every item and one order dated
 * today are entered through the screens, a bill is saved from the billing screen, then it is
 * opened from the bill history and paid through the payment dialog. bill joins the payment
 * screen's range, total, paid and remaining fields with "|", and pay types an amount and submits
 * it. Each payment is checked against MST_Bill and the screen.
 */
package com.talrirex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.talrirex.Design.Activity_BillHistory;
import com.talrirex.Design.Activity_BillPayment;
import com.talrirex.Design.Activity_Dashboard;
import com.talrirex.Design.Activity_OrderSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class BillTest {

    private static String bill(Activity_BillPayment payment) {
        return Screens.text(payment, R.id.tv_bill_from_date) + "|" + Screens.text(payment, R.id.tv_bill_to_date) + "|"
                + Screens.text(payment, R.id.tv_bill_total) + "|" + Screens.text(payment, R.id.tv_bill_paid) + "|"
                + Screens.text(payment, R.id.tv_bill_remaining);
    }

    private static void pay(Activity_BillPayment payment, String amount) {
        Screens.click(payment, R.id.btn_paid);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editTextDialogUserInputPaid)).setText(amount);
        // In this dialog the negative button is the one that submits the amount.
        Screens.answer(DialogInterface.BUTTON_NEGATIVE);
    }

    @Test
    public void aSavedBillIsPaidInParts() throws Exception {
        Calendar today = Calendar.getInstance();
        Diary.sellerOfAll("Ramesh", "9876543210");
        // Quantities 0 and 100 on the first two lines; at the second item's master price of 15
        // this makes an order of 100 × 15 = 1500.
        Diary.order(0, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), "0", "100");
        Activity_OrderSummary billing = Screens.open(Activity_OrderSummary.class, new Intent());
        ((Spinner) billing.findViewById(R.id.order_spseller)).setSelection(1);
        Screens.idle();
        Screens.click(billing, R.id.fab);

        Activity_Dashboard dashboard = Screens.open(Activity_Dashboard.class, new Intent());
        Screens.click(dashboard, R.id.dashboard_btnbillhistory);
        Activity_BillHistory history = Screens.follow();
        ListView bills = history.findViewById(R.id.list_bill);
        View row = bills.getChildAt(0);
        assertEquals(new SimpleDateFormat("dd - MM - yyyy").format(today.getTime()) + "|Ramesh|1500|1500",
                Screens.text(row, R.id.bill_tvdate) + "|" + Screens.text(row, R.id.bill_tvsellername) + "|"
                        + Screens.text(row, R.id.bill_tvtotalprice) + "|" + Screens.text(row, R.id.bill_tvremainingprice));
        shadowOf(bills).performItemClick(0);
        Activity_BillPayment payment = Screens.follow();
        // The digits 0 and 1 and the | are literal in the pattern, so the range runs from the
        // first of this month to today.
        String range = new SimpleDateFormat("01-MM-yyyy|dd-MM-yyyy").format(today.getTime());
        assertEquals(range + "|1500|0|1500", bill(payment));

        pay(payment, "");
        assertEquals("Please enter paid amount", ShadowToast.getTextOfLatestToast());
        // 50000 is more than the 1500 remaining, so it is refused with an alert.
        pay(payment, "50000");
        assertEquals("Please Enter Valid Price", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        pay(payment, "500");
        assertEquals(Arrays.asList("500|1000"), Screens.rows("select BillPaid, BillRemaining from MST_Bill"));
        // 1000 pays exactly what is left: 500 + 1000 = 1500 paid, 0 remaining.
        pay(payment, "1000");
        assertEquals(Arrays.asList("1500|0"), Screens.rows("select BillPaid, BillRemaining from MST_Bill"));
        assertEquals(range + "|1500|1500|0", bill(payment));
        // With nothing remaining, the button shows an alert instead of the amount dialog.
        Screens.click(payment, R.id.btn_paid);
        assertEquals("Bill Already Paid", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        payment.onBackPressed();
        history = Screens.follow();
        assertEquals("0", Screens.text(((ListView) history.findViewById(R.id.list_bill)).getChildAt(0), R.id.bill_tvremainingprice));
    }
}
