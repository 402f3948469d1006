/*
 * Checks sellers' menus: each ticked item gets a MST_SellerWiseItem row at the price typed in the
 * prompt, or at the master price when the prompt is left empty. The menu screen shows each
 * seller's own ticks and prices, and shown reads a menu row as its tick and displayed price. The
 * second test runs in landscape, where fewer rows fit, and scrolls to check that reused rows show
 * their own state.
 */
package com.talrirex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.talrirex.Design.Activity_Dashboard;
import com.talrirex.Design.Activity_Main;
import com.talrirex.Design.Activity_ManageItemList;
import com.talrirex.Design.Activity_ManageMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static String shown(Activity_ManageMenuItem menu, int position) {
        View row = Diary.menuRow(menu, position);
        return ((CheckBox) row.findViewById(R.id.checkbox_item)).isChecked() + "|"
                + Screens.text(row, R.id.lst_price_item);
    }

    @Test
    public void eachSellerSellsTheItemsTickedAtTheirPrices() throws Exception {
        Activity_ManageMenuItem menu = Diary.newSeller("Ramesh", "9876543210");
        // In the price prompt the negative button confirms: item 1 is ticked at 8, and item 2
        // below keeps its master price 15 because its price is left empty.
        Diary.tick(menu, 0, "8", DialogInterface.BUTTON_NEGATIVE);
        Diary.tick(menu, 1, "", DialogInterface.BUTTON_NEGATIVE);
        // The positive button cancels, so item 3 stays unticked at its master price 20.
        Diary.tick(menu, 2, "25", DialogInterface.BUTTON_POSITIVE);
        assertEquals("false|20", shown(menu, 2));
        Screens.click(menu, R.id.manageitem_btnsave);
        // Saving the menu goes on to the new-order screen.
        assertEquals(Activity_Main.class.getName(), Screens.nextStarted(0).getComponent().getClassName());

        Diary.newSeller("Suresh", "9123456780");
        Activity_Dashboard dashboard = Screens.open(Activity_Dashboard.class, new Intent());
        Screens.click(dashboard, R.id.dashboard_btnmenu);
        menu = Screens.follow();
        Spinner sellers = menu.findViewById(R.id.manageitem_spseller);
        // The menu screen opens on the first seller.
        assertEquals("Ramesh", sellers.getSelectedItem());
        sellers.setSelection(1);
        Screens.idle();
        assertEquals("false|10", shown(menu, 0));
        Diary.tick(menu, 2, "22", DialogInterface.BUTTON_NEGATIVE);
        // Rows are numbered in the order they were saved across sellers: Ramesh's two, then
        // Suresh's.
        assertEquals(Arrays.asList("1|1|1|8", "2|1|2|15", "3|2|3|22"),
                Screens.rows("select SellerwiseItemID, SellerID, ItemID, ItemPrice from MST_SellerWiseItem"));

        sellers.setSelection(0);
        Screens.idle();
        assertEquals("true|8", shown(menu, 0));
        assertEquals("true|15", shown(menu, 1));
        assertEquals("false|20", shown(menu, 2));
        // Clearing a tick opens no prompt and deletes that seller's row, here row 1.
        Diary.tick(menu, 0, null, 0);
        assertEquals(Arrays.asList("2|15", "3|22"), Screens.rows("select ItemID, ItemPrice from MST_SellerWiseItem"));

        Screens.click(menu, R.id.manageitem_btnadd);
        Activity_ManageItemList add = Screens.follow();
        EditText name = add.findViewById(R.id.menuitem_edproductname);
        EditText price = add.findViewById(R.id.menuitem_edproductprice);
        name.setText("");
        price.setText("0");
        // Both fields are checked together: an empty name and a price of 0 each get an error.
        Screens.click(add, R.id.manageitem_btnsave);
        assertEquals("Please Enter Product Name", name.getError());
        assertEquals("Please Enter Product Price", price.getError());
        name.setText("Coffee");
        price.setText("18");
        Screens.click(add, R.id.manageitem_btnsave);
        // Coffee already exists, so the new item is refused even at a new price.
        assertEquals("You can not save same product", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        name.setText("Lemon Tea");
        Screens.click(add, R.id.manageitem_btnsave);
        // A good save returns to the seller's menu screen and stores the item in MST_Item as id 4.
        assertEquals(Activity_ManageMenuItem.class, Screens.follow().getClass());
        assertEquals(Arrays.asList("4|Lemon Tea|18"), Screens.rows("select * from MST_Item where ItemID=4"));
    }

    @Test
    @Config(qualifiers = "land")
    public void aTickUndoneAndRedoneKeepsOneRowAndScrolledRowsShowTheirOwnState() throws Exception {
        Activity_ManageMenuItem menu = Diary.newSeller("Ramesh", "9876543210");
        Diary.tick(menu, 0, "12", DialogInterface.BUTTON_NEGATIVE);
        Diary.tick(menu, 0, null, 0);
        Diary.tick(menu, 0, "14", DialogInterface.BUTTON_NEGATIVE);
        // Tick, clear and tick again leave a single row carrying the last price, 14.
        assertEquals(Arrays.asList("1|1|14"), Screens.rows("select SellerID, ItemID, ItemPrice from MST_SellerWiseItem"));

        for (int i = 0; i < 5; i++) {
            Activity_ManageItemList add = Screens.open(Activity_ManageItemList.class, new Intent());
            Screens.type(add, R.id.menuitem_edproductname, "Item " + i);
            // Prices 30 to 34, which are listed after the three starting items.
            Screens.type(add, R.id.menuitem_edproductprice, "3" + i);
            Screens.click(add, R.id.manageitem_btnsave);
        }
        menu = Screens.open(Activity_ManageMenuItem.class, new Intent());
        List<String> expected = Arrays.asList("true|14", "false|15", "false|20", "false|30", "false|31", "false|32", "false|33", "false|34");
        RecyclerView rows = menu.findViewById(R.id.manageitem_lstitem);
        for (int step = 0; step < 8; step++) {
            // Eight scrolls of 60 pixels each, with the layout settled after each one, move rows
            // off and on screen so that row views get reused.
            rows.scrollBy(0, 60);
            Screens.idle();
            for (int i = 0; i < rows.getChildCount(); i++) {
                // Each attached row is matched to the adapter position it now shows, so a reused
                // view keeping another row's tick or price fails here.
                assertEquals(expected.get(rows.getChildAdapterPosition(rows.getChildAt(i))), shown(menu, i));
            }
        }
    }
}
