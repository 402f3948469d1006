/*
 * Lists saved bills between two chosen dates and opens the detail screen of a tapped bill. Each
 * date is kept in two text views: one shown as dd-MM-yyyy and a companion in yyyy-MM-dd that the
 * bill query reads. Two date pickers, created by id through the managed-dialog callbacks, write
 * both forms and then pull the start back if it lies after the end. The list fills only when the
 * show button is pressed, not when the screen opens.
 */
package com.talrirex.Design;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talrirex.Adapter.Adapter_Total;
import com.talrirex.Bean.Bean_Order;
import com.talrirex.DBHelper.DBHelper_Bill;
import com.talrirex.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Activity_Total extends AppCompatActivity {
    ListView lst_order;
    ArrayList<Bean_Order> arrayorder;
    DBHelper_Bill dbill;
    Button btn_show;
    /**
     * Initial year, month and day handed to both date pickers when their dialogs are built.
     */
    private int year;
    private int month;
    private int day;
    TextView tv_from, tv_to, tv_orderstartdate, tv_orderenddate, tv_time;
    /**
     * Static, so the last tapped order id stays readable through the class after this screen
     * finishes.
     */
    public static int orderid;
    public static TextView tvtotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total);
        Toolbar toolbar = findViewById(R.id.tool_bar_navigation);
        setSupportActionBar(toolbar);
        setTitle("Tea Diary");
        toolbar.setTitleTextColor(Color.WHITE);
        arrayorder = new ArrayList<>();
        dbill = new DBHelper_Bill(this);
        btn_show = findViewById(R.id.btn_showtotal);
        lst_order = findViewById(R.id.order_lsttotal);
        tv_to = findViewById(R.id.total_tvendPickDate);
        tv_from = findViewById(R.id.total_tvstartPickDate);
        tv_time = findViewById(R.id.total_bill_time);

        tv_orderstartdate = findViewById(R.id.total_tvstartDate);
        tv_orderenddate = findViewById(R.id.total_tvendDate);
        tvtotal = findViewById(R.id.order_tvtotal);
        // The current time is formatted once, at creation, in 12-hour form with an AM/PM marker;
        // it does not tick afterwards.
        Date c = new Date();
        SimpleDateFormat df = new SimpleDateFormat("hh:mm :ss a");
        String currenttime = df.format(c);
        tv_time.setText(currenttime);


        final Calendar calendar = Calendar.getInstance();
        // Moving to the month's smallest day makes the default range run from the 1st of the
        // current month to today.
        calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);

        final SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy");
        final SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd");

        String fromDate = displayFormat.format(calendar.getTime());
        String orderstartdate = dbFormat.format(calendar.getTime());

        tv_from.setText(fromDate);
        tv_orderstartdate.setText(orderstartdate);

        // A fresh calendar is used because the first one was moved to day 1.
        final Calendar c1 = Calendar.getInstance();

        String toDate = displayFormat.format(c1.getTime());
        String orderenddate = dbFormat.format(c1.getTime());

        tv_to.setText(toDate);
        tv_orderenddate.setText(orderenddate);


        lst_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is read from the row's order_tvid text, so that text must hold a plain
                // integer or parseInt throws.
                orderid = Integer.parseInt(((TextView) view.findViewById(R.id.order_tvid)).getText().toString());
                Intent intent = new Intent(Activity_Total.this, Activity_OrderDetail.class);
                intent.putExtra("OrderID", orderid);
                startActivity(intent);
                // Finishing here means returning from the detail screen does not land back on this
                // list.
                finish();

            }
        });

        // These overwrite the first-of-month values, so both pickers open on today rather than on
        // the shown start date.
        final Calendar c2 = Calendar.getInstance();
        day = c2.get(Calendar.DAY_OF_MONTH);
        month = c2.get(Calendar.MONTH);
        year = c2.get(Calendar.YEAR);

        tv_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(0);
            }
        });

        tv_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(1);
            }
        });

        btn_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The query takes the yyyy-MM-dd texts, not the displayed ones, and replaces the
                // list with a new adapter on every press.
                arrayorder = dbill.Select_Bill(tv_orderstartdate.getText().toString(), tv_orderenddate.getText().toString());
                lst_order.setAdapter(new Adapter_Total(Activity_Total.this, arrayorder));
            }
        });

    }

    @Deprecated
    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 0 builds the start picker and id 1 the end picker; any other id gets null. With this
        // API a dialog is normally built once per id and reused, so the initial date applies only
        // to its first showing.
        if (id == 0) {
            return new DatePickerDialog(this, fromDateListener, year, month, day);
        } else if (id == 1) {
            return new DatePickerDialog(this, toDateListener, year, month, day);
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener fromDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int selectedyear, int selectedmonth, int selectedday) {
            String d1 = null;
            String m = null;
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
            Date monthDate = null;
            Date dayDate = null;
            try {
                // Parsing the 1-based month with pattern MM and formatting it back pads it to two
                // digits, for example selected month 2 becomes "3" and then "03"; day 7 likewise
                // becomes "07".
                monthDate = monthFormat.parse(String.valueOf(selectedmonth + 1));
                dayDate = dayFormat.parse(String.valueOf(selectedday));
                m = monthFormat.format(monthDate);
                d1 = dayFormat.format(dayDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The shown text uses day-month-year, while the next line stores year-month-day for
            // the query and the comparison.
            tv_from.setText(d1+"-"+m+"-"+selectedyear);
            tv_orderstartdate.setText(selectedyear + "-" + m + "-" + d1);
            pullStartBackToEnd();
        }
    };

    private DatePickerDialog.OnDateSetListener toDateListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker datePicker, int selectedyear, int selectedmonth, int selectedday) {
            String d1 = null;
            String m = null;
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
            Date monthDate = null;
            Date dayDate = null;
            try {
                monthDate = monthFormat.parse(String.valueOf(selectedmonth + 1));
                dayDate = dayFormat.parse(String.valueOf(selectedday));
                m = monthFormat.format(monthDate);
                d1 = dayFormat.format(dayDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tv_to.setText(d1+"-"+m+"-"+selectedyear);
            // Padding the month and day keeps the stored text the same width, so comparing it as a
            // string orders dates correctly.
            tv_orderenddate.setText(selectedyear + "-" + m + "-" + d1);
            // Picking an end earlier than the current start also moves the start to that end date.
            pullStartBackToEnd();
        }
    };

    /**
     * A start after the end is pulled back to the end date, shown and queried.
     */
    private void pullStartBackToEnd() {
        // The strings are zero-padded year-month-day, so a negative compareTo means the end falls
        // before the start.
        if(tv_orderenddate.getText().toString().compareTo(tv_orderstartdate.getText().toString())<0){
            tv_from.setText(tv_to.getText().toString());
            tv_orderstartdate.setText(tv_orderenddate.getText().toString());
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens the dashboard and closes this screen instead of returning to whatever
        // opened it.
        Intent intent = new Intent(Activity_Total.this, Activity_Dashboard.class);
        startActivity(intent);
        finish();
    }
}
