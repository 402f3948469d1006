/*
 * Form for entering a new item's name and price and saving it under the seller id held in
 * Activity_ManageMenuItem.rowid. The fields are first filled from DBHelper_Item.Select_Detail for
 * the ItemID extra, and a save handler is attached only when that id is 0. Saving validates both
 * fields and rejects a name that Select_ItemName already finds. Otherwise it adds the product and
 * returns to the menu item screen.
 */
package com.talrirex.Design;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talrirex.Bean.Bean_Item;
import com.talrirex.DBHelper.DBHelper_Item;
import com.talrirex.R;

public class Activity_ManageItemList extends AppCompatActivity {

    EditText ed_product_name, ed_product_price;
    Button product_save, product_delete;
    Bean_Item bp;
    String product_ID;
    DBHelper_Item db_item;
    /**
     * Item id from the intent's int extra, 0 when absent; 0 selects the new-item save path.
     */
    int id;
    Boolean bit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manageitemlist);
        Toolbar toolbar = findViewById(R.id.tool_bar_navigation);
        setSupportActionBar(toolbar);
        setTitle("Add New Item");
        toolbar.setTitleTextColor(Color.WHITE);

        product_save = findViewById(R.id.manageitem_btnsave);
        product_delete = findViewById(R.id.additem_btndelete);
        db_item = new DBHelper_Item(this);
        id = getIntent().getIntExtra("ItemID", 0);
        product_ID = getIntent().getStringExtra("ItemID");

        // The fields below are filled from this bean whatever the id is.
        bp = db_item.Select_Detail(id);


        ed_product_name = findViewById(R.id.menuitem_edproductname);
        ed_product_price = findViewById(R.id.menuitem_edproductprice);


        ed_product_name.setText(bp.getProductName());
        ed_product_price.setText(bp.getProductPrice() + "");


        // Clears the price each time the field gains focus, so a value already shown need not be
        // deleted by hand.
        ed_product_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ed_product_price.setText("");

                }

            }
        });

        if (id == 0) {
            product_save.setText("Save");

            product_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean cancel = false;

                    // Both checks run before returning, so each empty field shows its own error at
                    // the same time.
                    if (ed_product_name.getText().toString().length() <= 0) {
                        ed_product_name.setError("Please Enter Product Name");
                        cancel = true;
                    } else {
                        ed_product_name.setError(null);
                    }

                    // An empty price or the exact text 0 is rejected, and the field is also
                    // cleared.
                    if (ed_product_price.getText().toString().length() <= 0 || ed_product_price.getText().toString().equalsIgnoreCase("0")) {
                        ed_product_price.setError("Please Enter Product Price");
                        ed_product_price.setText("");
                        cancel = true;
                    }

                    if (cancel == true) {
                        return;
                    }
                    bit = true;

                    bp = new Bean_Item();
                    // Any Select_ItemName result other than 0 is treated as an existing item with
                    // this name.
                    String prodname = db_item.Select_ItemName(ed_product_name.getText().toString());
                    if (!prodname.equalsIgnoreCase("0")) {
                        final AlertDialog dialog = new AlertDialog.Builder(Activity_ManageItemList.this).create();
                        dialog.setMessage("You can not save same product");
                        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent insert = new Intent(
                                        Activity_ManageItemList.this,
                                        Activity_ManageMenuItem.class);
                                // CLEAR_TOP brings a menu item screen already in the task to the
                                // front and removes the activities above it.
                                insert.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(insert);
                                finish();
                            }
                        });
                        dialog.show();
                    } else {
                        // The seller id comes from the static rowid of the menu item screen, so
                        // that screen must have set it before this save.
                        bp.setSellerID((int) Activity_ManageMenuItem.rowid);
                        String text = ed_product_name.getText().toString();
                        bp.setProductName(text);
                        // The price is stored as an int parsed from the field text.
                        bp.setProductPrice(Integer.parseInt(ed_product_price.getText().toString()));
                        if (bit) {
                            db_item.addProduct(bp);
                            Toast.makeText(getApplicationContext(), "Saved",
                                    Toast.LENGTH_SHORT).show();

                            Intent insert = new Intent(
                                    Activity_ManageItemList.this,
                                    Activity_ManageMenuItem.class);
                            startActivity(insert);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    "Please Enter Valid Data",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }
    @Override
    public void onBackPressed() {
        // Back opens the menu item screen again and finishes this form.
        startActivity(new Intent(Activity_ManageItemList.this, Activity_ManageMenuItem.class));
        Activity_ManageItemList.this.finish();

    }
}
