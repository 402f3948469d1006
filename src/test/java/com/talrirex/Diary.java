package com.talrirex;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.talrirex.Design.Activity_AddNewSeller;
import com.talrirex.Design.Activity_Main;
import com.talrirex.Design.Activity_ManageMenuItem;

import org.robolectric.shadows.ShadowDialog;

/**
 * Test helpers that enter the diary's data through its screens.
 */
public class Diary {

    /** Saves a new seller through its form, which goes on to that seller's menu. */
    public static Activity_ManageMenuItem newSeller(String name, String mobile) throws Exception {
        Activity_AddNewSeller form = Screens.open(Activity_AddNewSeller.class, new Intent());
        Screens.type(form, R.id.addseller_edname, name);
        Screens.type(form, R.id.addseller_edphone, mobile);
        Screens.click(form, R.id.addseller_btnsave);
        return Screens.follow();
    }

    /** Ticks or clears an item's box; a tick is answered in the price prompt with OK or CANCEL. */
    public static void tick(Activity_ManageMenuItem menu, int position, String price, int button) {
        menuRow(menu, position).findViewById(R.id.checkbox_item).performClick();
        Screens.idle();
        if (price != null) {
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editTextDialogUserInput)).setText(price);
            Screens.answer(button);
        }
    }

    /** The row of the item at this position on the seller's menu screen. */
    public static View menuRow(Activity_ManageMenuItem menu, int position) {
        return ((RecyclerView) menu.findViewById(R.id.manageitem_lstitem)).getChildAt(position);
    }

    /** A new seller selling every item at its master price. */
    public static void sellerOfAll(String name, String mobile) throws Exception {
        Activity_ManageMenuItem menu = newSeller(name, mobile);
        for (int i = 0; i < 3; i++) {
            tick(menu, i, "", DialogInterface.BUTTON_NEGATIVE);
        }
    }

    /** Places an order on the new-order screen: the seller's spinner position, the date, and a quantity a line. */
    public static void order(int seller, int year, int month, int day, String... quantities) {
        Activity_Main order = Screens.open(Activity_Main.class, new Intent());
        ((Spinner) order.findViewById(R.id.main_spseller)).setSelection(seller);
        Screens.idle();
        ListView lines = order.findViewById(R.id.main_lstmenu);
        for (int i = 0; i < quantities.length; i++) {
            ((EditText) lines.getChildAt(i).findViewById(R.id.main_edvalue)).setText(quantities[i]);
        }
        Screens.pickDate(order, R.id.date_layout, year, month, day);
        Screens.click(order, R.id.main_btnaddorder);
    }
}
