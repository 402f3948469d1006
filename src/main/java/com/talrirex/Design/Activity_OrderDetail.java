/*
 * Shows one stored order, identified by the OrderID extra, and lets the user update its quantities
 * or delete it. Every seller spinner selection reloads the order's lines through
 * DBHelper_Menu.Select_OrderMenu into an Adapter_OrderDetail and shows the order's date. onResume
 * reloads the lines as well. Saving first asks for confirmation, then writes the order's time and
 * total, then a quantity for each line; it reads the per-row values and transaction ids that
 * Adapter_OrderDetail keeps in static fields. Both saving and deleting end on
 * Activity_OrderSummary, while back goes to Activity_Dashboard.
 */
package com.talrirex.Design;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talrirex.Adapter.Adapter_OrderDetail;
import com.talrirex.Bean.Bean_Menu;
import com.talrirex.Bean.Bean_Order;
import com.talrirex.Bean.Bean_OrderDetail;
import com.talrirex.DBHelper.DBHelper_Item;
import com.talrirex.DBHelper.DBHelper_Menu;
import com.talrirex.DBHelper.DBHelper_Order;
import com.talrirex.DBHelper.DBHelper_Seller;
import com.talrirex.R;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Activity_OrderDetail extends AppCompatActivity {

    ListView lstproduct;
    ArrayList<Bean_OrderDetail> arrayorder;
    ArrayList<Bean_Menu> arraymenu;
    int sellerwiseid;
    DBHelper_Order dbo;
    Bean_Order bo;
    /**
     * Static, so code outside this activity can set the total; the save handler parses its text as
     * the order amount.
     */
    public static TextView tv_totalprice;
    TextView tv_date,tv_order_date;
    Spinner spSeller;
    Button detail_save,btn_delete;
    String[] strSeller;
    DBHelper_Seller db_seller;
    DBHelper_Menu db_menu;
    DBHelper_Item db_item;
    DBHelper_Order db_order;
    LinearLayout layout;
    TextView tv_time;
    TextView tv_orderid,tv_unit,tv_totalunit;
    /**
     * Key for every read, update and delete on this screen; it defaults to 0 when the OrderID
     * extra is absent.
     */
    int order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);

        Toolbar toolbar = findViewById(R.id.tool_bar_navigation);
        setSupportActionBar(toolbar);
        setTitle("Order Detail");
        toolbar.setTitleTextColor(Color.WHITE);

        tv_date = findViewById(R.id.detail_tvdate);
        spSeller = findViewById(R.id.detail_spseller);
        arrayorder = new ArrayList<Bean_OrderDetail>();
        bo = new Bean_Order();
        tv_totalprice = findViewById(R.id.detail_tvtotalrupees);
        lstproduct = findViewById(R.id.detail_lstmenu);
        tv_orderid = findViewById(R.id.order_tvid);
        tv_time = findViewById(R.id.detail_tvtime);
        tv_order_date = findViewById(R.id.detail_tvdate1);
        detail_save = findViewById(R.id.detail_btnsave);
        btn_delete = findViewById(R.id.detail_btndelete);

        order_id = getIntent().getIntExtra("OrderID",0);
        sellerwiseid = getIntent().getIntExtra("SellerwiseItemID",0);

        arraymenu = new ArrayList<Bean_Menu>();

        db_menu = new DBHelper_Menu(this);
        db_item = new DBHelper_Item(this);
        db_order = new DBHelper_Order(this);
        db_menu.getItem();
        db_seller = new DBHelper_Seller(this);
        strSeller = db_seller.getSeller();
        dbo = new DBHelper_Order(this);


        layout = findViewById(R.id.menudetail_layout);

        // The time is captured once, when the screen is created, and this text is what an update
        // stores as the order time. For example, a quarter past three in the afternoon prints as
        // 03 : 15 : 00 PM, since hh is the 12-hour clock and a adds the AM/PM marker.
        Date now = new Date();
        SimpleDateFormat sdfTime = new SimpleDateFormat("hh : mm : ss a");
        String strTime = sdfTime.format(now);
        tv_time.setText(strTime);

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(Activity_OrderDetail.this
                , R.layout.support_simple_spinner_dropdown_item, strSeller);

        spSeller.setAdapter(adapter1);
        // The selected position is never read: any selection loads the same order's lines and
        // date, so the listener mainly triggers the first load once the spinner reports its
        // initial selection.
        spSeller.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                arrayorder = db_menu.Select_OrderMenu(order_id);
                lstproduct.setAdapter(new Adapter_OrderDetail(Activity_OrderDetail.this,arrayorder));

                // Replaces bo with the stored order, so tv_date shows the order's saved date
                // rather than today's.
                bo =  db_menu.Select_Order(order_id);

                tv_date.setText(bo.getDate());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        detail_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String chkcount = String.valueOf(tv_totalprice.getText());
                // An empty total or a total of 0 blocks the update and shows a toast instead. Any
                // other text must parse as an int, because it is parsed again as the amount.
                if(!chkcount.equals("") && Integer.parseInt(chkcount) != 0){
                    new androidx.appcompat.app.AlertDialog.Builder(Activity_OrderDetail.this)
                            .setTitle("Update Order")
                            .setMessage("Are you sure you want to update this order ?")
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // One Bean_Order carries the header values and is then
                                            // reused for every line, with only its item quantity
                                            // changing between updateOrderQuantity calls.
                                            final Bean_Order order = new Bean_Order();
                                            order.setOrderID(order_id);
                                            order.setOrderTime(tv_time.getText().toString());
                                            int Amount = Integer.parseInt(tv_totalprice.getText().toString());
                                            order.setOrderAmount(Amount);
                                            // The order header, with its time and total, is
                                            // written before any line quantities.
                                            dbo.updateOrder(order, order_id);

                                            // The adapter's JSON object maps row positions as
                                            // strings ("0", "1", ...) to quantities. A missing or
                                            // null key leaves that slot at the array default of 0,
                                            // and an unparsable value also sets it to 0. With
                                            // {"0":"2"} and three rows, quantity becomes [2,0,0], so
                                            // every row still gets a quantity written.
                                            JSONObject object = Adapter_OrderDetail.jsonObject;
                                            int quantity[] = new int[arrayorder.size()];

                                            for (int j = 0; j < arrayorder.size(); j++) {
                                                try {
                                                    if (object.isNull(String.valueOf(j)) != true) {
                                                        Object value = object.get(String.valueOf(j));
                                                        quantity[j] = Integer.parseInt(String.valueOf(value));
                                                    }
                                                } catch (Exception e) {
                                                    quantity[j] = 0;
                                                }
                                            }

                                            // Row i is matched to the i-th entry of the adapter's
                                            // arrayTransList, so that list must hold one
                                            // transaction id per row, in arrayorder's order. If
                                            // the list is shorter, get throws
                                            // IndexOutOfBoundsException partway through, after the
                                            // earlier rows have already been written.
                                            for(int i=0; i<arrayorder.size();i++)
                                            {

                                               int transId = Adapter_OrderDetail.arrayTransList.get(i);
                                                order.setItemQuantity(quantity[i]);
                                                dbo.updateOrderQuantity(order,transId);
                                            }

                                            AlertDialog alertDialog = new AlertDialog.Builder(Activity_OrderDetail.this).create();
                                            alertDialog.setMessage("Order Updated Successfully");
                                            // Navigation waits for OK on this neutral button, so
                                            // the success message stays up until the user closes
                                            // it and the summary screen opens.
                                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            Intent intent = new Intent(Activity_OrderDetail.this,Activity_OrderSummary.class);
                                                            startActivity(intent);
                                                            finish();
                                                        }
                                                    });
                                            alertDialog.show();
                                        }

                                    }).setNegativeButton("No", null).show();
                }else
                {
                    Toast.makeText(getApplicationContext(),"Please enter item",Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new androidx.appcompat.app.AlertDialog.Builder(Activity_OrderDetail.this)
                        .setTitle("Delete Order")
                        .setMessage("Are you sure you want to delete this order ?")
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                        bo.setOrderID(order_id);

                                        // The deletion uses only order_id; the id set on bo just
                                        // above does not take part in it.
                                        dbo.deleteOrder(order_id);
                                        Toast.makeText(getApplicationContext(),"Order Deleted Successfully",Toast.LENGTH_SHORT).show();
                                        // After deleting, the summary screen opens and this
                                        // activity finishes, so back cannot return to the deleted
                                        // order.
                                        Intent intent = new Intent(Activity_OrderDetail.this,Activity_OrderSummary.class);
                                        startActivity(intent);
                                        finish();
                                    }

                                }).setNegativeButton("No", null).show();
            }
        });
    }

    @Override
    protected void onResume() {
        // Rebuilds the line list with a fresh adapter whenever the activity resumes, so the rows
        // match what is stored for order_id.
        arrayorder = db_menu.Select_OrderMenu(order_id);
        lstproduct.setAdapter(new Adapter_OrderDetail(Activity_OrderDetail.this,arrayorder));
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back jumps straight to the dashboard and finishes, skipping whatever screen opened this
        // one.
        startActivity(new Intent(Activity_OrderDetail.this,Activity_Dashboard.class));
        finish();
    }
}
