/*
 * One screen both registers and edits a seller, chosen by the integer "SellerID" extra: 0 adds,
 * and any other value loads that seller through DBHelper_Seller and shows update and delete. Both
 * save handlers require a name and a mobile entry of exactly ten characters before writing
 * anything. A newly stored seller is passed by name to Activity_ManageMenuItem. Updates and
 * confirmed deletes return to Activity_SellerList, and Back clears the task and opens
 * Activity_Dashboard.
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

import com.talrirex.Bean.Bean_Seller;
import com.talrirex.DBHelper.DBHelper_Seller;
import com.talrirex.R;

public class Activity_AddNewSeller extends AppCompatActivity {
    EditText ed_name, ed_mobile, ed_address;
    /* id - 0 when adding a new seller, otherwise the id of the seller being edited */
    int id;
    String sellerID;

    DBHelper_Seller db_seller;
    Activity_AddNewSeller context;
    Button btn_save, btn_delete;
    /**
     * Seller currently shown; each save handler rebuilds it from the inputs before writing.
     */
    Bean_Seller bs;
    Boolean bit = true;
    int seller_ID;
    /**
     * Name sent as the "SellerName" extra once a new seller has been saved.
     */
    String seller_Name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addnewseller);

        Toolbar tool = findViewById(R.id.tool_bar_navigation);
        setSupportActionBar(tool);
        this.setTitle("Add New Seller");
        tool.setTitleTextColor(Color.WHITE);

        db_seller = new DBHelper_Seller(this);
        context = this;

        id = getIntent().getIntExtra("SellerID", 0);

        sellerID = getIntent().getStringExtra("SellerID");

        // Loaded in both modes, including id 0, and used at once to fill the three fields below.
        bs = db_seller.Select_Detail(id);

        btn_save = findViewById(R.id.addseller_btnsave);
        btn_delete = findViewById(R.id.addseller_btndelete);
        ed_name = findViewById(R.id.addseller_edname);
        ed_mobile = findViewById(R.id.addseller_edphone);
        ed_address = findViewById(R.id.addseller_edaddress);

        ed_name.setText(bs.getSellerName());
        ed_mobile.setText(bs.getSellerMobile());
        ed_address.setText(bs.getSellerAddress());

        // Add mode: the button inserts a new seller.
        if (id == 0) {
            btn_save.setText("Save");
            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean Error = false;

                    if (ed_name.getText().toString().length() <= 0) {
                        ed_name.setError("Please Enter Name");
                        Error = true;
                    }

                    // The mobile entry must be exactly 10 characters. "98765" or an 11-character
                    // entry both fail, and only the length is checked, so any characters count.
                    // The address has no check and may be left empty.
                    if (ed_mobile.getText().toString().length() < 10 || ed_mobile.getText().toString().length() > 10) {
                        ed_mobile.setError("Please Enter Valid Number");
                        Error = true;
                    }

                    if (Error == true) {

                        return;
                    } else {
                        bit = true;
                        bs = new Bean_Seller();

                        // A Select_SellerName result equal to "0", compared case-insensitively,
                        // lets the add go on. Anything else shows a dialog whose OK returns to
                        // Activity_SellerList, and the return below stops the insert.
                        String sellerExist = db_seller.Select_SellerName(ed_name.getText().toString());
                        if (sellerExist.equalsIgnoreCase("0")) {

                        } else {
                            AlertDialog alertDialog = new AlertDialog.Builder(Activity_AddNewSeller.this).create();
                            alertDialog.setMessage("Seller already available");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent gotoActivity = new Intent(Activity_AddNewSeller.this, Activity_SellerList.class);
                                    startActivity(gotoActivity);
                                    finish();
                                }
                            });
                            alertDialog.show();

                            return;
                        }
                        if (bit == true) {
                            bs.setSellerName(ed_name.getText().toString());
                            bs.setSellerAddress(ed_address.getText().toString());
                            bs.setSellerMobile(ed_mobile.getText().toString());

                            if (bit == true) {
                                db_seller.addSeller(bs);
                                Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
                                // finish() only marks the activity to close after this handler
                                // returns, so the lines below still run and open
                                // Activity_ManageMenuItem with the name just saved.
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), "Please Enter Valid Data", Toast.LENGTH_SHORT).show();
                            }

                            // Read from the input after the insert, so it matches the name stored
                            // by addSeller.
                            seller_Name = ed_name.getText().toString();

                            Intent gotoActivity = new Intent(Activity_AddNewSeller.this, Activity_ManageMenuItem.class);
                            gotoActivity.putExtra("SellerName", seller_Name);
                            startActivity(gotoActivity);
                            finish();
                        }
                    }
                }
            });
        } else {
            // Edit mode: the button updates the seller and the delete button is made visible.
            btn_save.setText("Update");
            btn_delete.setVisibility(View.VISIBLE);
            // Repeats the Select_Detail lookup for id and refills the three fields.
            bs = db_seller.Select_Detail(id);

            ed_name.setText(bs.getSellerName());
            ed_mobile.setText(bs.getSellerMobile());
            ed_address.setText(bs.getSellerAddress());

            this.setTitle("Seller Detail");

            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean Error = false;

                    if (ed_name.getText().toString().length() <= 0) {
                        ed_name.setError("Please Enter Name");
                        Error = true;
                    } else {
                        ed_name.setError(null);
                    }

                    // Same ten-character rule as in add mode, and here a valid entry also clears
                    // any earlier error.
                    if (ed_mobile.getText().toString().length() < 10 || ed_mobile.getText().toString().length() > 10) {
                        ed_mobile.setError("Please Enter Valid Number");
                        Error = true;
                    } else {
                        ed_mobile.setError(null);
                    }

                    if (Error == true) {
                        return;
                    } else {
                        bit = true;
                        bs = new Bean_Seller();
                        bs.setSellerName(ed_name.getText().toString());
                        bs.setSellerAddress(ed_address.getText().toString());
                        bs.setSellerMobile(ed_mobile.getText().toString());

                        if (bit == true) {

                            // updateSeller writes name, address and mobile in one call keyed by
                            // id, after which the list screen is started.
                            bs.setSellerID(id);
                            db_seller.updateSeller(bs, id);
                            Toast.makeText(getApplicationContext(), "Updated", Toast.LENGTH_SHORT).show();
                            Intent gotoActivity = new Intent(Activity_AddNewSeller.this, Activity_SellerList.class);
                            startActivity(gotoActivity);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Enter Valid Data", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Reached only after the update branch, because a failed check returns
                    // earlier.
                    finish();
                }
            });

            btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Delete asks for confirmation first. "No" has no listener, so it just closes
                    // the dialog and the seller stays.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Activity_AddNewSeller.this)
                            .setTitle("Add Order")
                            .setMessage("Are you sure you want to delete all transactions of this seller ?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    bs.setSellerID(id);

                                    // Removal is keyed by id. The second dialog's OK then returns
                                    // to Activity_SellerList.
                                    db_seller.deleteSeller(id);

                                    final AlertDialog alertDialog = new AlertDialog.Builder(Activity_AddNewSeller.this).create();
                                    alertDialog.setMessage("Record Deleted Successfully");
                                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Intent gotoActivity = new Intent(Activity_AddNewSeller.this, Activity_SellerList.class);
                                            startActivity(gotoActivity);
                                            finish();
                                        }
                                    });
                                    alertDialog.show();
                                }
                            }).setNegativeButton("No", null);
                    alertDialog.show();
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        Intent gotoActivity = new Intent(this, Activity_Dashboard.class);
        // NEW_TASK together with CLEAR_TASK empties the current task before Activity_Dashboard
        // starts, so Back from the dashboard does not return to screens opened earlier in this
        // task.
        gotoActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(gotoActivity);
        finish();
    }

}
