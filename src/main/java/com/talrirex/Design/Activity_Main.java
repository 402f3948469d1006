/*
 * Builds and places a new order: the user picks a date and a seller, sees that seller's menu
 * items, enters quantities and places the order. Choosing a seller sets the static rowid and
 * reloads the static arraymenu that Adapter_Main renders. On placing, quantities are read back
 * from Adapter_Main.jsonObject keyed by list position, and item ids from Adapter_Main.arrayListID.
 * One order row is written through DBHelper_Order.addData, then one quantity row per menu item
 * through addOrderQuantity, before returning to the dashboard. Several fields are public static,
 * so their values are shared with other classes and outlive this activity instance.
 */
package com.talrirex.Design;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talrirex.Adapter.Adapter_Main;
import com.talrirex.Bean.Bean_Menu;
import com.talrirex.Bean.Bean_Order;
import com.talrirex.DBHelper.DBHelper_Item;
import com.talrirex.DBHelper.DBHelper_Menu;
import com.talrirex.DBHelper.DBHelper_Order;
import com.talrirex.DBHelper.DBHelper_Seller;
import com.talrirex.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Activity_Main extends AppCompatActivity {
    TextView tv_date, tv_orderid, tv_time, ordertv_date;
    LinearLayout date_layout, layout;
    ImageView tv_select_date;
    Button btn_addmenu;
    Spinner spSeller;

    /**
     * Seller names in the order getSeller returns; spinner positions index into this order.
     */
    String[] strSeller;
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    DBHelper_Seller db_seller;
    DBHelper_Menu db_menu;
    DBHelper_Item db_item;
    /**
     * Today's date in yyyy-MM-dd, set in onCreate.
     */
    public static String orderdate;
    DBHelper_Order dbo;
    public static ArrayList<Bean_Menu> arraymenu;
    public static TextView tv_totalprice, tvsellerwiseid;
    /**
     * Selected seller's id; being static, it keeps its last value across instances and is 0 before
     * any seller has been selected in the process.
     */
    public static long rowid;
    ListView lstproduct;
    public String str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.tool_bar_navigation);
        setSupportActionBar(toolbar);
        setTitle("New Order");
        toolbar.setTitleTextColor(Color.WHITE);

        btn_addmenu = findViewById(R.id.main_btnaddorder);
        spSeller = findViewById(R.id.main_spseller);
        tv_totalprice = findViewById(R.id.main_tvtotalrupees);
        lstproduct = findViewById(R.id.main_lstmenu);
        tv_orderid = findViewById(R.id.order_tvid);
        tv_time = findViewById(R.id.main_tvtime);
        ordertv_date = findViewById(R.id.main_tvdate1);
        tv_select_date = findViewById(R.id.main_date);
        tvsellerwiseid = findViewById(R.id.main_sellerwiseitemid);
        date_layout = findViewById(R.id.date_layout);
        arraymenu = new ArrayList<Bean_Menu>();
        db_menu = new DBHelper_Menu(this);
        db_item = new DBHelper_Item(this);
        lstproduct.setItemsCanFocus(true);
        db_seller = new DBHelper_Seller(this);
        strSeller = db_seller.getSeller();
        dbo = new DBHelper_Order(Activity_Main.this);

        // yyyy-MM-dd is the stored form of the order date; tv_date shows the same day as d-M-yyyy
        // for display.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        tv_date = findViewById(R.id.main_tvdate);
        // Calendar months are 0-based, so 1 is added for display.
        tv_date.setText(day + "-" + (month + 1) + "-" + year);
        Date todayyddate = Calendar.getInstance().getTime();
        String strtodaydate = formatter.format(todayyddate);
        orderdate = formatter.format(todayyddate);
        ordertv_date.setText(strtodaydate);
        layout = findViewById(R.id.menu_layout);
        Date expDate = new Date();

        // 12-hour time with an AM/PM marker, taken once when the screen opens and saved with the
        // order exactly as shown.
        SimpleDateFormat s = new SimpleDateFormat("hh : mm : ss a");

        String date = s.format(expDate);
        tv_time.setText(date);

        date_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the dialog built by onCreateDialog, which does not check the id.
                showDialog(0);
            }
        });

        ArrayAdapter<String> adapters = new ArrayAdapter<String>(Activity_Main.this, R.layout.support_simple_spinner_dropdown_item, strSeller);
        spSeller.setAdapter(adapters);

        // With no sellers there is nothing to order from, so the add-seller screen is opened on
        // top of this one.
        if (strSeller.length <= 0) {
            Intent insert = new Intent(Activity_Main.this,
                    Activity_AddNewSeller.class);
            startActivity(insert);
        }

        spSeller.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The seller's own id, from the seller list in getSeller's order, so a deleted
                // seller leaves no gap.
                rowid = db_seller.Select_Detail().get(position).getSellerID();
                str = spSeller.getSelectedItem().toString();
                // Loads the chosen seller's menu into the shared list and rebuilds the list
                // adapter for it.
                Activity_Main.arraymenu = db_menu.Select_Menu(Activity_Main.rowid);

                lstproduct.setAdapter(new Adapter_Main(Activity_Main.this, Activity_Main.arraymenu));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        btn_addmenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The total is read from the shared total view; a total of 0 blocks the order.
                int sum = Integer.parseInt(String.valueOf(tv_totalprice.getText()));
                if (sum == 0)
                    Toast.makeText(getApplicationContext(), "Please enter item", Toast.LENGTH_LONG).show();
                else {

                    Bean_Order bo = new Bean_Order();
                    bo.setSellerID((int) rowid);
                    bo.setDate(ordertv_date.getText().toString());
                    bo.setOrderTime(tv_time.getText().toString());
                    bo.setOrderAmount(Integer.parseInt(tv_totalprice.getText().toString()));

                    // The order row is saved first; the same bean is then reused for each quantity
                    // row, with only the quantity and item id changed.
                    dbo.addData(bo);

                    int count = Activity_Main.arraymenu.size();
                    // One slot per menu item; Java zero-fills the array, so items with no entry in
                    // jsonObject keep quantity 0.
                    int[] data = new int[count];

                    for (int i = 0; i < Activity_Main.arraymenu.size(); i++) {
                        try {
                            // jsonObject is keyed by list position as a string; a value that fails
                            // to parse lands in the catch and is stored as 0.
                            if (!Adapter_Main.jsonObject.isNull(String.valueOf(i)))
                                data[i] = Integer.parseInt(String.valueOf(Adapter_Main.jsonObject.get(String.valueOf(i))));
                        } catch (Exception e) {
                            data[i] = 0;
                        }
                    }

                    // Every menu item gets a row, including those with quantity 0. arrayListID
                    // must line up with arraymenu by index.
                    for (int i = 0; i < Activity_Main.arraymenu.size(); i++) {
                        bo.setItemQuantity(data[i]);
                        bo.setSellerwiseItemID(Adapter_Main.arrayListID.get(i));
                        dbo.addOrderQuantity(bo);
                    }

                    Toast.makeText(getApplicationContext(), "Order Placed Successfully", Toast.LENGTH_SHORT).show();
                    // Finishing after starting the dashboard keeps this order form off the back
                    // stack.
                    Intent intent = new Intent(Activity_Main.this, Activity_Dashboard.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Receives the picked date from the dialog and rewrites both date views.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            String mon = null;
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            tv_date.setText(selectedDay + " - " + (selectedMonth + 1) + " - " + selectedYear);
            // Builds an unpadded date, e.g. ...-3-5 for month index 2 and day 5; parsing with
            // yyyy-MM-dd and formatting again yields the zero-padded ...-03-05 that is stored with
            // the order.
            ordertv_date.setText(selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay);
            try {
                Date dt1 = new SimpleDateFormat("yyyy-MM-dd").parse(ordertv_date.getText().toString());
                mon = formatter.format(dt1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            ordertv_date.setText(mon);
        }
    };

    @Override
    @Deprecated
    protected Dialog onCreateDialog(int id) {
        // Opens the picker on the day captured in onCreate, because the listener never updates
        // year, month and day.
        return new DatePickerDialog(this, datePickerListener, year, month, day);
    }

    @Override
    protected void onResume() {
        // Reloads the menu for the last selected seller whenever the screen returns to the front.
        Activity_Main.arraymenu = db_menu.Select_Menu(Activity_Main.rowid);
        lstproduct.setAdapter(new Adapter_Main(Activity_Main.this, Activity_Main.arraymenu));
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(Activity_Main.this, Activity_Dashboard.class);
        // NEW_TASK with CLEAR_TASK clears the existing task, so the dashboard becomes its only
        // activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        Activity_Main.this.finish();
    }


}
