/*
 * Exercises the master item list reached from the dashboard. A fresh database holds three items,
 * and new items are checked and added through the add form. An edited item's name and price reach
 * both MST_Item and the seller rows for it. Deletion is refused for the first item but carried out
 * for a new one. save fills the form's two fields and taps save; row reads a list row as name,
 * price and id.
 */
package com.talrirex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.talrirex.Bean.Bean_Menu;
import com.talrirex.DBHelper.DBHelper_Menu;
import com.talrirex.Design.Activity_AddItem;
import com.talrirex.Design.Activity_Dashboard;
import com.talrirex.Design.Activity_Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ItemTest {

    private static void save(Activity_AddItem form, String name, String price) {
        Screens.type(form, R.id.add_edproductname, name);
        Screens.type(form, R.id.add_edproductprice, price);
        Screens.click(form, R.id.add_btnsave);
    }

    private static String row(ListView list, int position) {
        android.view.View row = list.getChildAt(position);
        return Screens.text(row, R.id.product_itemlist) + "|"
                + Screens.text(row, R.id.product_itemprice) + "|"
                + Screens.text(row, R.id.item_id);
    }

    @Test
    public void listAddEditAndDeleteItems() throws Exception {
        Activity_Dashboard dashboard = Screens.open(Activity_Dashboard.class, new Intent());
        Screens.click(dashboard, R.id.dashboard_btnitem);
        Activity_Item items = Screens.follow();
        ListView list = items.findViewById(R.id.item_lstproduct);
        // Three items exist before anything is added: Tea, Coffee and Milk with ids 1 to 3.
        assertEquals(3, list.getCount());
        assertEquals("Tea|10|1", row(list, 0));

        shadowOf(items).clickMenuItem(R.id.action_add);
        Activity_AddItem form = Screens.follow();
        EditText price = form.findViewById(R.id.add_edproductprice);
        // An empty price and a price of 0 are both refused, and the empty name is flagged each
        // time.
        for (String refused : new String[]{"", "0"}) {
            save(form, "", refused);
            assertEquals("Please Enter Product Name", ((EditText) form.findViewById(R.id.add_edproductname)).getError());
            assertEquals("Please Enter Product Price", price.getError());
        }
        // A name already in the list is refused whatever the price.
        save(form, "Tea", "12");
        assertEquals("You can not add same product", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        save(form, "Lemon Tea", "12");
        // A good save returns to the list, where the new item takes id 4 and the fourth row.
        items = Screens.follow();
        list = items.findViewById(R.id.item_lstproduct);
        assertEquals("Lemon Tea|12|4", row(list, 3));

        // A seller's menu row for the item takes the new price too.
        Bean_Menu onMenu = new Bean_Menu();
        onMenu.setSellerID(1);
        onMenu.setProductID(4);
        onMenu.setProductPrice(12);
        // The seller row is written straight through DBHelper_Menu, without the menu screen, so
        // only the edit's effect on it is under test.
        new DBHelper_Menu(items).addMenu(onMenu);
        shadowOf(list).performItemClick(3);
        form = Screens.follow();
        assertEquals("Lemon Tea", ((EditText) form.findViewById(R.id.add_edproductname)).getText().toString());
        save(form, "Ginger Tea", "14");
        assertEquals(Arrays.asList("Ginger Tea|14"), Screens.rows("select ItemName, ItemPrice from MST_Item where ItemID=4"));
        assertEquals(Arrays.asList("14"), Screens.rows("select ItemPrice from MST_SellerWiseItem where ItemID=4"));

        items = Screens.follow();
        shadowOf((ListView) items.findViewById(R.id.item_lstproduct)).performItemClick(0);
        // Deleting item 1 is refused with a toast, and the form leads back to the list.
        Screens.click(Screens.follow(), R.id.add_btndelete);
        assertEquals("You Can't Delete This Product", ShadowToast.getTextOfLatestToast());
        items = Screens.follow();
        shadowOf((ListView) items.findViewById(R.id.item_lstproduct)).performItemClick(3);
        // Item 4 is deleted although a seller row refers to it, leaving the three starting items.
        Screens.click(Screens.follow(), R.id.add_btndelete);
        assertEquals(Arrays.asList("1|Tea", "2|Coffee", "3|Milk"), Screens.rows("select ItemID, ItemName from MST_Item"));
    }
}
