/*
 * Walks the seller screens from end to end: adding from the list with validation and duplicate
 * checks, dialling, editing, and deleting along with the seller's menu rows and orders. It then
 * checks that the menu, new-order and billing screens still pick the right seller after the IDs
 * leave a gap. State builds up in one database through the whole test, so each step relies on rows
 * written by the steps before it. Results are checked on screen and by reading MST_Seller,
 * MST_SellerWiseItem and MST_Order directly.
 */
package com.talrirex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.talrirex.Bean.Bean_Order;
import com.talrirex.DBHelper.DBHelper_Order;
import com.talrirex.Design.Activity_AddNewSeller;
import com.talrirex.Design.Activity_Dashboard;
import com.talrirex.Design.Activity_Main;
import com.talrirex.Design.Activity_ManageMenuItem;
import com.talrirex.Design.Activity_OrderSummary;
import com.talrirex.Design.Activity_SellerList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SellerTest {

    /**
     * Yields one row "menuRows|orders" for seller 1, so "1|1" means one menu line and one order,
     * and "0|0" means both are gone.
     */
    private static final String MENU_AND_ORDERS_OF_1 = "select (select count(*) from MST_SellerWiseItem where SellerID=1),"
            + " (select count(*) from MST_Order where SellerID=1)";

    /**
     * Uses the list's add action and returns the form it starts, which opens with empty fields.
     */
    private Activity_AddNewSeller addFromList(Activity_SellerList list) throws Exception {
        shadowOf(list).clickMenuItem(R.id.action_add);
        return Screens.follow();
    }

    /**
     * Fills all three fields before saving; an empty string clears a field.
     */
    private void save(Activity_AddNewSeller form, String name, String mobile, String address) {
        Screens.type(form, R.id.addseller_edname, name);
        Screens.type(form, R.id.addseller_edphone, mobile);
        Screens.type(form, R.id.addseller_edaddress, address);
        Screens.click(form, R.id.addseller_btnsave);
    }

    @Test
    public void addListDialEditAndDeleteSellers() throws Exception {
        Activity_Dashboard dashboard = Screens.open(Activity_Dashboard.class, new Intent());
        Screens.click(dashboard, R.id.dashboard_btnseller);
        Activity_SellerList list = Screens.follow();

        Activity_AddNewSeller form = addFromList(list);
        assertEquals("", ((EditText) form.findViewById(R.id.addseller_edname)).getText().toString());
        // A blank name and a five-digit number set errors on both fields and save nothing.
        save(form, "", "98765", "");
        assertEquals("Please Enter Name", ((EditText) form.findViewById(R.id.addseller_edname)).getError());
        assertEquals("Please Enter Valid Number", ((EditText) form.findViewById(R.id.addseller_edphone)).getError());
        assertEquals(Arrays.asList(), Screens.rows("select * from MST_Seller"));

        save(form, "Ramesh", "9876543210", "Station Road");
        // A successful save moves on to the menu screen with the new seller already chosen.
        Activity_ManageMenuItem menu = Screens.follow();
        assertEquals("Ramesh", ((Spinner) menu.findViewById(R.id.manageitem_spseller)).getSelectedItem());
        RecyclerView items = menu.findViewById(R.id.manageitem_lstitem);
        items.getChildAt(0).findViewById(R.id.checkbox_item).performClick();
        // The dialog opened by ticking an item is closed with the negative button, leaving seller
        // 1 with one menu row.
        Screens.answer(DialogInterface.BUTTON_NEGATIVE);
        // An order for seller 1 is written straight through the helper, so the later delete has an
        // order to remove.
        Bean_Order order = new Bean_Order();
        order.setSellerID(1);
        new DBHelper_Order(menu).addData(order);

        save(addFromList(list), "Suresh", "9123456780", "Market");
        menu = Screens.follow();
        assertEquals("Suresh", ((Spinner) menu.findViewById(R.id.manageitem_spseller)).getSelectedItem());
        assertEquals(Arrays.asList("1|Ramesh|9876543210|Station Road", "2|Suresh|9123456780|Market"),
                Screens.rows("select SellerID, SellerName, SellerMobileNo, SellerAddress from MST_Seller"));

        // A name already taken is refused even with a new number, and the counts below show
        // nothing was added or changed.
        save(addFromList(list), "Ramesh", "9000000000", "");
        assertEquals("Seller already available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(2, Screens.rows("select * from MST_Seller").size());
        assertEquals(Arrays.asList("1|1"), Screens.rows(MENU_AND_ORDERS_OF_1));

        // Reopened so its list is rebuilt from the two saved sellers.
        list = Screens.open(Activity_SellerList.class, new Intent());
        ListView rows = list.findViewById(R.id.sellerlist_lstword);
        assertEquals(2, rows.getCount());
        // Tapping the phone area of row 1 dials that seller's number without opening the form.
        rows.getChildAt(1).findViewById(R.id.layout_phone).performClick();
        Intent dial = Screens.nextStarted(0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9123456780", dial.getDataString());

        // Tapping the row itself opens the form filled with that seller; saving then edits row 2
        // in place and returns to the list.
        shadowOf(rows).performItemClick(1);
        form = Screens.follow();
        assertEquals("Suresh", ((EditText) form.findViewById(R.id.addseller_edname)).getText().toString());
        save(form, "Suresh Tea", "9111111111", "Market");
        assertEquals(Activity_SellerList.class.getName(), Screens.nextStarted(0).getComponent().getClassName());
        assertEquals(Arrays.asList("Suresh Tea|9111111111"),
                Screens.rows("select SellerName, SellerMobileNo from MST_Seller where SellerID=2"));

        // The seller's orders and menu rows go with it.
        form = Screens.open(Activity_AddNewSeller.class, new Intent().putExtra("SellerID", 1));
        // Deleting asks for confirmation, and only after the positive button is the seller removed
        // with its menu rows and orders.
        Screens.click(form, R.id.addseller_btndelete);
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Record Deleted Successfully", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(Arrays.asList("2|Suresh Tea"), Screens.rows("select SellerID, SellerName from MST_Seller"));
        assertEquals(Arrays.asList("0|0"), Screens.rows(MENU_AND_ORDERS_OF_1));

        // After a deletion the screens still act on the seller chosen by name.
        save(addFromList(list), "Mohan", "9000000000", "");
        // Mohan gets SellerID 3, since the freed ID 1 is not reused.
        menu = Screens.follow();
        assertEquals("Mohan", ((Spinner) menu.findViewById(R.id.manageitem_spseller)).getSelectedItem());
        // Ticking the second item writes row 3|2, now the only menu row.
        Diary.tick(menu, 1, "", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("3|2"), Screens.rows("select SellerID, ItemID from MST_SellerWiseItem"));
        // With Suresh Tea and Mohan left, spinner position 1 is Mohan even though his SellerID is
        // 3.
        Activity_Main newOrder = Screens.open(Activity_Main.class, new Intent());
        ((Spinner) newOrder.findViewById(R.id.main_spseller)).setSelection(1);
        Screens.idle();
        ((ListView) newOrder.findViewById(R.id.main_lstmenu)).getChildAt(0).findViewById(R.id.main_btnadd).performClick();
        Screens.click(newOrder, R.id.main_btnaddorder);
        // The order is saved under SellerID 3, so the order screen mapped the spinner choice to
        // the seller's ID and not to its position; one item at 15 gives the amount.
        assertEquals(Arrays.asList("3|15"), Screens.rows("select SellerID, OrderAmount from MST_Order"));
        Activity_OrderSummary billing = Screens.open(Activity_OrderSummary.class, new Intent());
        ((Spinner) billing.findViewById(R.id.order_spseller)).setSelection(2);
        Screens.idle();
        assertEquals(1, ((ListView) billing.findViewById(R.id.order_lstorder)).getCount());
    }
}
