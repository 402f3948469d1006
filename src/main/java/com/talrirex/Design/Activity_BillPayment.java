/*
 * Shows one bill's dates, total, paid and remaining amounts, loaded by the BillID extra, and
 * records a payment against it. Tapping the paid button opens a prompt dialog, and the entered
 * amount is checked against the remaining amount shown on screen. If accepted, the screen fields
 * and the Bean_Order are updated and written back through DBHelper_Order.updatePaidBill. The
 * on-screen TextViews are the working state, so each later payment reads the current paid and
 * remaining values from them rather than from the database. Back returns to the bill history
 * screen.
 */
package com.talrirex.Design;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talrirex.Bean.Bean_Order;
import com.talrirex.DBHelper.DBHelper_Bill;
import com.talrirex.DBHelper.DBHelper_Order;
import com.talrirex.R;

public class Activity_BillPayment extends AppCompatActivity{

/**
 * The remaining and paid views hold the live amounts that each payment reads and rewrites, so they
 * must always contain plain integer text.
 */
TextView tv_bill_from_date,tv_bill_to_date,tv_bill_remaining,tv_bill_paid,tv_bill_id,tv_bill_total;
    Button btn_paid;
    DBHelper_Bill dbbill;
    /**
     * Bill loaded in onCreate; it is updated in place and passed to updatePaidBill on each
     * payment.
     */
    Bean_Order bo;
    DBHelper_Order db_order;
    /**
     * Bill id from the launching intent, 0 when the extra is absent; used both to load the bill
     * and to save payments against it.
     */
    int billid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billpayment);

        Toolbar toolbar = findViewById(R.id.tool_bar_navigation);
        setSupportActionBar(toolbar);
        setTitle("Bill Payment");
        toolbar.setTitleTextColor(Color.WHITE);


        tv_bill_from_date = findViewById(R.id.tv_bill_from_date);
        tv_bill_to_date = findViewById(R.id.tv_bill_to_date);
        tv_bill_remaining = findViewById(R.id.tv_bill_remaining);
        tv_bill_paid = findViewById(R.id.tv_bill_paid);
        tv_bill_id = findViewById(R.id.tv_bill_id);
        tv_bill_total = findViewById(R.id.tv_bill_total);
        btn_paid = findViewById(R.id.btn_paid);
        dbbill = new DBHelper_Bill(this);
        bo=new Bean_Order();
        db_order=new DBHelper_Order(this);

        billid = getIntent().getIntExtra("BillID",0);
        // Replaces the empty bean created just above with the stored bill detail.
        bo = dbbill.Select_BillDetail(billid);

        tv_bill_from_date.setText(bo.getFromDate());
        tv_bill_to_date.setText(bo.getToDate());
        // Numbers are concatenated with an empty string so setText gets a CharSequence; a bare int
        // would be taken as a string resource id.
        tv_bill_remaining.setText(bo.getBillRemaining() + "");
        tv_bill_paid.setText(bo.getBillPaid() + "");
        tv_bill_id.setText(bo.getBillID()+"");
        tv_bill_total.setText(bo.getBillAmount()+"");

        btn_paid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater li = LayoutInflater.from(Activity_BillPayment.this);
                // With a null root, the prompt layout is inflated unattached and the dialog
                // builder supplies its container.
                final View promptView = li.inflate(R.layout.prompt_paid, null);

                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Activity_BillPayment.this);
                alertDialogBuilder.setView(promptView);


                final EditText userInput = promptView
                        .findViewById(R.id.editTextDialogUserInputPaid);

                // Reads the remaining amount from the screen, not the bean, so it reflects
                // payments made earlier during this visit.
                int totalremaining = Integer.parseInt(tv_bill_remaining.getText().toString());

                // A fully paid bill gets a message instead of the payment prompt.
                if (totalremaining==0)
                {
                    final AlertDialog dialog = new AlertDialog.Builder(Activity_BillPayment.this).create();
                    dialog.setMessage("Bill Already Paid");
                    dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                else
                {
                    // setup a dialog window
                    alertDialogBuilder
                            .setCancelable(false)
                            .setPositiveButton("Cancel",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    })
                            .setNegativeButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            String paidentry = userInput.getText().toString().trim();

                                                // Empty or literal 0 entry: the bean's current
                                                // amounts are written back unchanged and the user is
                                                // asked for an amount.
                                                if (paidentry.isEmpty() || paidentry.equalsIgnoreCase("0"))
                                                {
                                                    tv_bill_paid.setText(""+bo.getBillPaid());
                                                    tv_bill_remaining.setText(""+bo.getBillRemaining());
                                                    bo.setBillRemaining(Integer.parseInt(tv_bill_remaining.getText().toString()));
                                                    bo.setBillPaid(Integer.parseInt(tv_bill_paid.getText().toString()));
                                                    db_order.updatePaidBill(bo, billid);
                                                    Toast.makeText(getApplicationContext(),"Please enter paid amount",
                                                            Toast.LENGTH_LONG).show();
                                                }
                                                else if (Long.parseLong(userInput.getText().toString()) <= Integer.parseInt(tv_bill_remaining.getText().toString())){

                                                    int paidamount = Integer.parseInt(userInput.getText()+"");
                                                    int previouspaid = Integer.parseInt(tv_bill_paid.getText().toString());
                                                    // Example: remaining 500, paid 200, entry 150 gives
                                                    // new remaining 350 and paid 350.
                                                    int newremaining = Integer.parseInt(String.valueOf(tv_bill_remaining.getText())) - Integer.parseInt(String.valueOf(userInput.getText()));
                                                    tv_bill_remaining.setText(newremaining + "");
                                                    tv_bill_paid.setText(paidamount + previouspaid + "");


                                                // The bean takes the recomputed values before
                                                // saving, so the stored bill matches what the screen
                                                // shows.
                                                bo.setBillRemaining(newremaining);
                                                bo.setBillPaid(Integer.parseInt(tv_bill_paid.getText().toString()));
                                                db_order.updatePaidBill(bo,billid);
                                                Toast.makeText(getApplicationContext(),"Bill Saved Successfully",Toast.LENGTH_LONG).show();
                                            }
                                        else
                                        {
                                           // Reached when the entry is more than the remaining
                                           // amount.
                                           final AlertDialog dialog1 = new AlertDialog.Builder(Activity_BillPayment.this).create();
                                            dialog1.setMessage("Please Enter Valid Price");
                                            dialog1.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();

                                                }
                                            });
                                            dialog1.show();
                                        }



                                        }
                                    });


                    // create alert dialog
                    AlertDialog alertDialog = alertDialogBuilder.create();

                    // show it
                    alertDialog.show();

                    }


            }
        });

    }

    /**
     * Opens the bill history screen explicitly and finishes this one instead of relying on the
     * back stack.
     */
    public void onBackPressed() {
        startActivity(new Intent(Activity_BillPayment.this, Activity_BillHistory.class));
        Activity_BillPayment.this.finish();
    }
}
