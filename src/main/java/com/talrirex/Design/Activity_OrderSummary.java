/*
 * Shows a billing summary of orders for a date range, either for all sellers or for one seller
 * chosen in a spinner, and saves a bill for one seller. Each end of the range is kept twice: a
 * dd-MM-yyyy text the user sees and a yyyy-MM-dd text that the database queries read. The date
 * pickers write both forms. Choosing a seller stores its id in the static rowid. The seller choice
 * and the Show button then load the orders, sum their amounts into total, and show the tea and
 * coffee figures. The save button reloads the range, adds the bill, then links every listed order
 * to it.
 */
package com.talrirex.Design;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talrirex.Adapter.Adapter_Order;
import com.talrirex.Bean.Bean_Order;
import com.talrirex.Bean.Bean_Seller;
import com.talrirex.DBHelper.DBHelper_Bill;
import com.talrirex.DBHelper.DBHelper_Order;
import com.talrirex.DBHelper.DBHelper_Seller;
import com.talrirex.R;
import com.talrirex.Utility.Constant_CurrencyFormat;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Activity_OrderSummary extends AppCompatActivity {

    //Widgets
    TextView tv_from;
    TextView tv_to;
    public static TextView tvtotal;
    /**
     * Rupee-formatted text of total, written only by a single-seller load.
     */
    public String finalTotal;
    TextView tv_time;
    Button btn_show;
    ListView lst_order;

    //Variable
    public int total;
    private Calendar cal;
    /**
     * Starting date for both pickers. By the end of onCreate it holds today's day, month
     * (zero-based, as Calendar gives it) and year.
     */
    private int day;
    private int month;
    private int year;
    /**
     * Written only by the spinner listener, so the Show and save buttons act on the seller chosen
     * last.
     */
    public static long rowid;
    /**
     * Id of the last tapped order. It is also sent as the OrderID extra.
     */
    public static int orderid;
    /**
     * These two fields hold the yyyy-MM-dd range ends that every query here reads. tv_from and
     * tv_to show the same dates as dd-MM-yyyy.
     */
    TextView tv_orderstartdate;
    TextView tv_orderenddate;

    String[] strSeller;

    public String tvfrom = "";
    public String tvto = "";
    public String from = "";
    public String to = "";

    //Other class
    DBHelper_Order dho;
    DBHelper_Bill dbill;
    DBHelper_Seller dbs;
    DBHelper_Order db_order;
    /**
     * Orders from the last load. The list, the total and the save loop all read it, so a save
     * links exactly what was last loaded.
     */
    public static ArrayList<Bean_Order> arrayorder;
    public static ArrayList<Bean_Order> arraytotal;

    //layout
    LinearLayout layout;
    TextView tv_tea;
    TextView tv_coffee;

    LinearLayout totallayout;
    LinearLayout sellernamelayout;

    public static Spinner spSeller;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordersummary);
        Toolbar toolbar = findViewById(R.id.tool_bar_navigation);
        setSupportActionBar(toolbar);
        setTitle("Billing");
        toolbar.setTitleTextColor(Color.WHITE);

        //DataBase
        dbs = new DBHelper_Seller(this);

        //layout
        tvtotal = findViewById(R.id.order_tvtotal);

        //Other class
        db_order = new DBHelper_Order(this);
        dho = new DBHelper_Order(this);
        dbill = new DBHelper_Bill(this);

        //String
        strSeller = dbs.getAllSeller();

        //Widget

        spSeller = findViewById(R.id.order_spseller);
        tv_to = findViewById(R.id.order_tvendPickDate);
        tv_from = findViewById(R.id.order_tvstartPickDate);
        lst_order = findViewById(R.id.order_lstorder);
        btn_show = findViewById(R.id.order_btnshow);
        tv_time = findViewById(R.id.order_bill_time);
        tv_tea = findViewById(R.id.order_tvtea);
        tv_coffee = findViewById(R.id.order_tvcoffee);
        tv_orderstartdate = findViewById(R.id.order_tvstartDate);
        tv_orderenddate = findViewById(R.id.order_tvendDate);
        totallayout = findViewById(R.id.order_totallayout);
        FloatingActionButton fab = findViewById(R.id.fab);
        totallayout.setVisibility(View.INVISIBLE);
        fab.setVisibility(View.INVISIBLE);

        //Arraylist
        arrayorder = new ArrayList<>();

        // Get Current Time
        java.util.Date c = new java.util.Date();
        // Uses a 12-hour clock with an AM/PM marker. The time is taken once when the screen opens
        // and is stored as the bill time on save.
        SimpleDateFormat df = new SimpleDateFormat("hh : mm : ss a");
        String formattedDate = df.format(c);
        tv_time.setText(formattedDate);

        //First day of the current month
        Calendar cal = Calendar.getInstance();
        // getActualMinimum(DATE) is 1, so the range starts on the first day of the current month
        // and, below, ends today.
        cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);

        // displayFormat feeds the visible fields and the saved bill. dbFormat gives the yyyy-MM-dd
        // strings the queries take, and these also sort in date order as plain text.
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date fdate = cal.getTime();
        String fromDate = displayFormat.format(fdate);

        String orderstartdate = dbFormat.format(fdate);
        tv_from.setText(fromDate);
        tv_orderstartdate.setText(orderstartdate);
        java.util.Date tdate = Calendar.getInstance().getTime();
        String toDate = displayFormat.format(tdate);
        String orderenddate = dbFormat.format(tdate);
        tv_to.setText(toDate);
        tv_orderenddate.setText(orderenddate);

        //Seller adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.support_simple_spinner_dropdown_item, strSeller);

        spSeller.setAdapter(adapter);

        //List OnItemClickListener
        lst_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                // The order id is parsed from the row's order_tvid text, so that text must be a
                // plain integer or parseInt throws. This instance is then finished, so it is not
                // kept under the detail screen.
                orderid = Integer.parseInt(((TextView) view.findViewById(R.id.order_tvid)).getText().toString());
                Intent i = new Intent(Activity_OrderSummary.this, Activity_OrderDetail.class);
                i.putExtra("OrderID", orderid);
                startActivity(i);
                finish();
            }
        });

        //SimpleDateFormat
        tvfrom = tv_orderstartdate.getText().toString();
        tvto = tv_orderenddate.getText().toString();

        //from
        try {
            // Round-trips each query date through dbFormat. If parsing fails, the field keeps its
            // empty starting value.
            from = dbFormat.format(dbFormat.parse(tvfrom));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        //to
        try {
            to = dbFormat.format(dbFormat.parse(tvto));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //Seller SelectedItem
        spSeller.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {

                Bean_Seller bean_seller = new Bean_Seller();

                // The seller's own id, from the seller list in strSeller's order after "All Seller"
                // (which keeps 0), is what the queries and the saved bill use.
                rowid = arg2 == 0 ? 0 : dbs.Select_Detail().get(arg2 - 1).getSellerID();
                bean_seller.setSellerName((spSeller.getSelectedItem().toString()));
                // For "All Seller" nothing is loaded here; the Show button does that load. The
                // panel and the save button are still revealed below.
                if (!spSeller.getSelectedItem().toString().equalsIgnoreCase("All Seller")) {
                    String Tea = "";
                    String Coffee = "";
                    // The tea and coffee figures come back as text and are shown as they are.
                    Tea = dbill.SelectSellerTea((int) rowid, tv_orderstartdate.getText().toString(), tv_orderenddate.getText().toString());
                    Coffee = dbill.SelectSellerCoffee((int) rowid, tv_orderstartdate.getText().toString(), tv_orderenddate.getText().toString());
                    try {
                        // On a ParseException, arrayorder keeps its earlier list, so the total and
                        // the list below show that earlier list.
                        arrayorder = db_order.Select_Order((int) rowid, tv_orderstartdate.getText().toString(), tv_orderenddate.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Sums int amounts. For example, orders of 120 and 80 give 200, which is shown
                    // as rupeeFormat("200").
                    int sum = 0;
                    for (int i = 0; i < arrayorder.size(); i++) {
                        sum = sum + arrayorder.get(i).getOrderAmount();
                    }

                    total = sum;
                    String result = String.valueOf(sum);
                    finalTotal = Constant_CurrencyFormat.rupeeFormat(result);
                    tvtotal.setText(finalTotal);

                    Adapter_Order adapter2 = new Adapter_Order(Activity_OrderSummary.this,
                            arrayorder);
                    lst_order.setAdapter(adapter2);

                    tv_tea.setText(Tea);
                    tv_coffee.setText(Coffee);
                }

                // The panel and the save button start invisible in onCreate and appear only after
                // a seller choice or a load.
                totallayout.setVisibility(View.VISIBLE);
                fab.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        //Get Current Date
        final Calendar c1 = Calendar.getInstance();
        // Overwrites the first-of-month values set above, so both pickers open at today's date.
        day = c1.get(Calendar.DAY_OF_MONTH);
        month = c1.get(Calendar.MONTH);
        year = c1.get(Calendar.YEAR);

        //From PickDate
        tv_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show the DatePickerDialog
                showDialog(0);
            }
        });

        //To PickDate
        tv_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show the DatePickerDialog
                showDialog(1);
            }
        });

        //Button Show
        btn_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For "All Seller" this reads the bill-side queries with only the range. The total
                // and finalTotal fields are not touched here, since saving works only for a single
                // seller.
                if (spSeller.getSelectedItem().toString().equalsIgnoreCase("All Seller")) {
                    String Tea = "";
                    String Coffee = "";

                    arrayorder = dbill.Select_Bill(tv_orderstartdate.getText().toString(), tv_orderenddate.getText().toString());
                    Tea = dbill.SelectTotalTea(tv_orderstartdate.getText().toString(), tv_orderenddate.getText().toString());
                    Coffee = dbill.SelectTotalCoffee(tv_orderstartdate.getText().toString(), tv_orderenddate.getText().toString());

                    int sum = 0;
                    for (int i = 0; i < arrayorder.size(); i++) {
                        sum = sum + arrayorder.get(i).getOrderAmount();
                    }

                    String result = String.valueOf(sum);
                    String finalTotal = Constant_CurrencyFormat.rupeeFormat(result);
                    tvtotal.setText(finalTotal);

                    Adapter_Order adapter2 = new Adapter_Order(Activity_OrderSummary.this,
                            arrayorder);
                    lst_order.setAdapter(adapter2);
                    tv_tea.setText(Tea);
                    tv_coffee.setText(Coffee);

                } else {
                    String Tea = "";
                    String Coffee = "";
                    // Same load as the spinner's seller branch, using the rowid set by the last
                    // spinner choice.
                    Tea = dbill.SelectSellerTea((int) rowid, tv_orderstartdate.getText().toString(), tv_orderenddate.getText().toString());
                    Coffee = dbill.SelectSellerCoffee((int) rowid, tv_orderstartdate.getText().toString(), tv_orderenddate.getText().toString());
                    try {
                        arrayorder = db_order.Select_Order((int) rowid, tv_orderstartdate.getText().toString(), tv_orderenddate.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    int sum = 0;
                    for (int i = 0; i < arrayorder.size(); i++) {
                        sum = sum + arrayorder.get(i).getOrderAmount();
                    }

                    total = sum;
                    String result = String.valueOf(sum);
                    finalTotal = Constant_CurrencyFormat.rupeeFormat(result);
                    tvtotal.setText(finalTotal);

                    Adapter_Order adapter2 = new Adapter_Order(Activity_OrderSummary.this,
                            arrayorder);
                    lst_order.setAdapter(adapter2);

                    tv_tea.setText(Tea);
                    tv_coffee.setText(Coffee);
                }

                totallayout.setVisibility(View.VISIBLE);
                fab.setVisibility(View.VISIBLE);
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A bill needs a single seller id, so "All Seller" only gets a message and nothing
                // is saved.
                if (spSeller.getSelectedItem().toString().equalsIgnoreCase("All Seller")) {

                    AlertDialog alertDialog = new AlertDialog.Builder(
                            Activity_OrderSummary.this).create();
                    alertDialog.setMessage("Bill not saved \nPlease first select Seller");
                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss(); } });
                    alertDialog.show();


                } else {
                    // Loads the range on screen first, so a date changed since the last load is
                    // billed with its own orders and total.
                    btn_show.performClick();
                    // The bill's range uses the dd-MM-yyyy display text, not the query form.
                    Bean_Order bean_order = new Bean_Order();
                    bean_order.setFromDate(tv_from.getText().toString());
                    bean_order.setToDate(tv_to.getText().toString());
                    bean_order.setSellerID((int) rowid);
                    bean_order.setBillTime(tv_time.getText().toString());
                    // The new bill owes its whole amount: remaining equals total and paid is 0.
                    bean_order.setBillAmount(total);
                    bean_order.setBillRemaining(total);
                    bean_order.setBillPaid(0);

                    // The bill is added before the orders on screen, which it totals, are linked to it.
                    dho.addBill(bean_order);
                    for (int i = 0; i < arrayorder.size(); i++) {
                        // Each listed order is linked to this bill by its OrderID.
                        dho.updateOrderBill(bean_order, arrayorder.get(i).getOrderID());
                    }
                    Toast.makeText(getApplicationContext(), "Bill saved successfully in Bill History", Toast.LENGTH_SHORT).show();
                    // Hidden again until the next load, so one press saves one bill.
                    view.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    //Date
    @Override
    @Deprecated
    protected Dialog onCreateDialog(int id) {
        // Reached through showDialog. The activity keeps the dialog it made for each id and reuses
        // it, so year, month and day only set the date shown the first time it opens.
        if (id == 0) {
            return new DatePickerDialog(this, fromDateListener, year, month,
                    day);

        } else if (id == 1) {
            return new DatePickerDialog(this, toDateListener, year, month,
                    day);
        } else {
            // Any other id returns null, so no dialog is shown.
            return null;
        }

    }

    //From
    private DatePickerDialog.OnDateSetListener fromDateListener = new DatePickerDialog.OnDateSetListener() {
        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

            SimpleDateFormat m = new SimpleDateFormat("MM");
            SimpleDateFormat d = new SimpleDateFormat("dd");

            String mo = null;
            String da = null;
            // DatePicker months are zero-based, so an index of 2 becomes 3 here.
            selectedMonth = selectedMonth + 1;
            try {
                // Parsing and then formatting with MM and dd pads each part to two digits, so 3
                // becomes "03" and 7 becomes "07". This padding keeps the yyyy-MM-dd strings
                // comparable as text in pullStartBackToEnd.
                java.util.Date m2 = m.parse(String.valueOf(selectedMonth));
                java.util.Date d2 = d.parse(String.valueOf(selectedDay));
                mo = m.format(m2);
                da = d.format(d2);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The visible field gets dd-MM-yyyy and the query field gets yyyy-MM-dd. Nothing
            // reloads until the Show button, the spinner or the save button is used.
            String date1 = (da + "-" + mo + "-" + selectedYear);
            tv_from.setText(date1);

            tv_orderstartdate.setText(selectedYear + "-" + mo + "-" + da);
            // Runs after both start fields are set, so the check compares the newly picked start.
            pullStartBackToEnd();

        }
    };

    //To
    private DatePickerDialog.OnDateSetListener toDateListener = new DatePickerDialog.OnDateSetListener() {
        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

            SimpleDateFormat m = new SimpleDateFormat("MM");
            SimpleDateFormat d = new SimpleDateFormat("dd");

            String mo = null;
            String da = null;
            // Same formatting as the start listener. Because the check below always adjusts the
            // start, an end picked before the start moves the start, not the end.
            selectedMonth = selectedMonth + 1;
            try {
                java.util.Date m2 = m.parse(String.valueOf(selectedMonth));
                java.util.Date d2 = d.parse(String.valueOf(selectedDay));
                mo = m.format(m2);
                da = d.format(d2);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            String date1 = (da + "-" + mo + "-" + selectedYear);
            tv_to.setText(date1);

            tv_orderenddate.setText(selectedYear + "-" + mo + "-" + da);
            pullStartBackToEnd();

        }
    };

    /**
     * A start later than the end is pulled back to the end date in both the shown and the query
     * fields. The yyyy-MM-dd query forms are compared, so the string order matches the date order.
     * For example, a start on the 20th with an end on the 15th of that month becomes the 15th.
     */
    private void pullStartBackToEnd() {
        if (tv_orderenddate.getText().toString().compareTo(tv_orderstartdate.getText().toString()) < 0) {
            tv_from.setText(tv_to.getText().toString());
            tv_orderstartdate.setText(tv_orderenddate.getText().toString());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so no menu items are added.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // action_settings is consumed without doing anything.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back opens the dashboard and finishes this screen, instead of returning to whatever was
        // below it.
        Intent i = new Intent(Activity_OrderSummary.this,
                Activity_Dashboard.class);
        startActivity(i);
        finish();
    }

}
