/*
 * Shows the bills returned by DBHelper_Order's Select_AllBill in a ListView through Adapter_Bill.
 * Tapping a row parses the bill id from that row's bill_tvid text and opens Activity_BillPayment
 * with it as the "BillID" extra, finishing this screen. Back goes to Activity_Dashboard.
 */
package com.talrirex.Design;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talrirex.Adapter.Adapter_Bill;
import com.talrirex.Bean.Bean_Order;
import com.talrirex.DBHelper.DBHelper_Order;
import com.talrirex.R;

import java.util.ArrayList;

public class Activity_BillHistory extends AppCompatActivity {
     DBHelper_Order db_order;
    ListView lstBill;
    ArrayList<Bean_Order> arraybill;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billhistory);

        Toolbar tool = findViewById(R.id.tool_bar_navigation);
        setSupportActionBar(tool);
        this.setTitle("Bill History");
        tool.setTitleTextColor(Color.WHITE);

        db_order = new DBHelper_Order(this);

        arraybill = new ArrayList<>();
        lstBill = findViewById(R.id.list_bill);

        // Replaces the empty list created just above with the helper's result before the adapter
        // is attached.
        arraybill = db_order.Select_AllBill();
        lstBill.setAdapter(new Adapter_Bill(this, arraybill));

        lstBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is taken from the row's visible text, not from position or the id
                // argument. The adapter must therefore put the bill id into bill_tvid as a plain
                // integer, or parseInt throws.
                TextView tv = view.findViewById(R.id.bill_tvid);
                int billId = Integer.parseInt(tv.getText().toString());

                Intent gotoActivity = new Intent(Activity_BillHistory.this, Activity_BillPayment.class);
                gotoActivity.putExtra("BillID", billId);
                startActivity(gotoActivity);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        Intent gotoActivity = new Intent(this, Activity_Dashboard.class);
        startActivity(gotoActivity);
        finish();
    }
}
