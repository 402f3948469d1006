/*
 * One screen both adds and edits a product, chosen by the integer "ItemID" extra: 0 means add, and
 * any other value loads that product through DBHelper_Item and also offers delete. onCreate
 * attaches every listener up front, so that extra fixes which save handler the button runs for the
 * life of the activity. Each handler checks the two text fields, writes through DBHelper_Item,
 * then starts Activity_Item and finishes itself. Back goes to Activity_Dashboard instead.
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

public class Activity_AddItem extends AppCompatActivity {
    EditText ed_product_name, ed_product_price;
    Button product_save, product_delete;
    /**
     * Product currently shown; each save handler replaces it with a fresh Bean_Item before filling
     * it from the inputs.
     */
    Bean_Item bp;
    DBHelper_Item db_item;
    /**
     * Reset to true at the start of each save; the insert and update branches below run only while
     * it is true.
     */
    Boolean bit = true;
    int id;
    String product_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additem);

        Toolbar tool = findViewById(R.id.tool_bar_navigation);
        setSupportActionBar(tool);
        this.setTitle("Add New Item");
        tool.setTitleTextColor(Color.WHITE);

        product_save = findViewById(R.id.add_btnsave);
        product_delete = findViewById(R.id.add_btndelete);

        db_item = new DBHelper_Item(this);

        //-----------------------------0 = add a new item, otherwise the item to edit
        id = getIntent().getIntExtra("ItemID", 0);

        product_ID = getIntent().getStringExtra("ItemID");

        // Runs in both modes, including id 0, and its result fills the two fields just below.
        bp = db_item.Select_Detail(id);

        ed_product_name = findViewById(R.id.add_edproductname);
        ed_product_price = findViewById(R.id.add_edproductprice);

        ed_product_name.setText(bp.getProductName());
        // Joining with "" turns the numeric price into text for setText.
        ed_product_price.setText("" + bp.getProductPrice());

        //----------------------------- Set price field to blank

        ed_product_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus wipes the price so a new number is typed from scratch; in edit
                // mode the loaded price is gone from the field until it is retyped.
                if (hasFocus) {
                    ed_product_price.setText("");
                }
            }
        });

        //------------------------------Add and Edit

        if (id == 0) {

            // Add mode: the button inserts a new row.
            product_save.setText("Save");

            product_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    boolean Error = false;

                    if (ed_product_name.getText().toString().length() <= 0) {
                        ed_product_name.setError("Please Enter Product Name");
                        Error = true;
                    }

                    // The price is rejected when empty or exactly "0", "00" or "000". For example
                    // "000" fails here, while "0000" or "05" pass on to Integer.parseInt below.
                    if (ed_product_price.getText().toString().length() <= 0 ||
                            ed_product_price.getText().toString().equalsIgnoreCase("0") || ed_product_price.getText().toString().equalsIgnoreCase("00") || ed_product_price.getText().toString().equalsIgnoreCase("000")) {
                        ed_product_price.setError("Please Enter Product Price");
                        // Emptying the field leaves the error on a blank input so the price has to
                        // be entered again.
                        ed_product_price.setText("");
                        Error = true;
                    }

                    if (Error == true) {
                        return;
                    } else {
                        bit = true;
                        bp = new Bean_Item();

                        // A Select_ItemName result equal to "0", compared case-insensitively, lets
                        // the insert go on. Any other result shows a dialog whose OK button
                        // returns to Activity_Item, and the return below stops the insert.
                        String ItemExist = db_item.Select_ItemName(ed_product_name.getText().toString());
                        if (ItemExist.equalsIgnoreCase("0")) {

                        } else {
                            AlertDialog alertDialog = new AlertDialog.Builder(Activity_AddItem.this).create();
                            alertDialog.setMessage("You can not add same product");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent gotoActivity = new Intent(Activity_AddItem.this, Activity_Item.class);
                                    startActivity(gotoActivity);
                                    finish();
                                }
                            });
                            alertDialog.show();

                            return;
                        }
                        if (bit == true) {
                            bp.setProductName(ed_product_name.getText().toString());
                            // Integer.parseInt throws NumberFormatException unless the text is a
                            // whole int, so the price field must hold digits only for the save to
                            // reach the database.
                            bp.setProductPrice(Integer.parseInt(ed_product_price.getText().toString()));

                            if (bit == true) {
                                // After the insert the list screen is started and this activity
                                // finishes, so coming back from the list does not return here.
                                db_item.addProduct(bp);
                                Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
                                Intent gotoActivity = new Intent(Activity_AddItem.this, Activity_Item.class);
                                startActivity(gotoActivity);
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), "Please Enter Valid Data", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });
        } else {

            // Edit mode: the button updates the existing row and the delete button is made
            // visible.
            product_save.setText("Update");

            product_delete.setVisibility(View.VISIBLE);

            // Reloads the product with Select_Product and refills the fields, replacing what
            // Select_Detail put there above.
            bp = db_item.Select_Product(id);

            ed_product_name.setText(bp.getProductName());
            ed_product_price.setText("" + bp.getProductPrice());

            this.setTitle("Item Detail");

            product_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean Error = false;

                    if (ed_product_name.getText().toString().length() <= 0) {
                        ed_product_name.setError("Please Enter Product Name");
                        Error = true;
                    } else {
                        // Clearing an earlier error lets a corrected name lose its error mark on
                        // the next tap.
                        ed_product_name.setError(null);
                    }

                    if (ed_product_price.getText().toString().length() <= 0 ||
                            ed_product_price.getText().toString().equalsIgnoreCase("0") || ed_product_price.getText().toString().equalsIgnoreCase("00") || ed_product_price.getText().toString().equalsIgnoreCase("000")) {
                        ed_product_price.setError("Please Enter Product Price");
                        ed_product_price.setText("");
                        Error = true;

                    } else {
                        ed_product_name.setError(null);
                    }

                    if (Error == true) {
                        return;
                    } else {
                        bit = true;

                        // A fresh bean carries the edited values, and it gets the edited id just
                        // before the two update calls.
                        bp = new Bean_Item();
                        bp.setProductName(ed_product_name.getText().toString());
                        bp.setProductPrice(Integer.parseInt(ed_product_price.getText().toString()));

                        if (bit == true) {
                            bp.setProductId(id);
                            // Name and price are written by two separate helper calls, each keyed
                            // by id.
                            db_item.updateProductName(bp, id);
                            db_item.updateProductPrice(bp, id);
                            Toast.makeText(getApplicationContext(), "Updated", Toast.LENGTH_SHORT).show();
                            Intent gotoActivity = new Intent(Activity_AddItem.this, Activity_Item.class);
                            startActivity(gotoActivity);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Enter Valid Data", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            product_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    bp.setProductId(id);

                    // Ids 1, 2 and 3 are refused here, and any other id goes to deleteItem. Both
                    // paths then return to Activity_Item.
                    if (id == 1 || id == 2 || id == 3) {
                        Toast.makeText(getApplicationContext(), "You Can't Delete This Product", Toast.LENGTH_SHORT).show();
                    } else {
                        db_item.deleteItem(id);
                        Toast.makeText(getApplicationContext(), "Deleted", Toast.LENGTH_SHORT).show();
                    }
                    Intent gotoActivity = new Intent(Activity_AddItem.this, Activity_Item.class);
                    startActivity(gotoActivity);
                    finish();

                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        // Back skips the item list and goes straight to Activity_Dashboard, finishing this screen.
        Intent gotoActivity = new Intent(this, Activity_Dashboard.class);
        startActivity(gotoActivity);
        finish();
    }
}
