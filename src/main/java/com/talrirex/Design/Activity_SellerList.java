/*
 * Lists the stored sellers and opens the seller form, either to edit a seller or to add one. Rows
 * come from Select_Detail through Adapter_Seller, and onResume rebuilds them, so changes made in
 * the form appear on return. Tapping a row sends its id as the SellerID extra. The toolbar add
 * action opens the form without that extra and stores the next row count in the static
 * item_sellerid. Back clears the task and starts the dashboard in a fresh one.
 */
package com.talrirex.Design;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talrirex.Adapter.Adapter_Seller;
import com.talrirex.Bean.Bean_Seller;
import com.talrirex.DBHelper.DBHelper_Seller;
import com.talrirex.R;

import java.util.ArrayList;

public class Activity_SellerList extends AppCompatActivity {

    //Widgets
    ListView lst_seller;

    //Other class
    DBHelper_Seller dbs;
    DBHelper_Seller dhs;

    //Variables
    ArrayList<Bean_Seller> arrayseller;
    int seller_ID = 0;
    /**
     * Set to the row count plus one when adding; for example, 4 rows give 5. Only the add action
     * writes it in this class.
     */
    public static int item_sellerid;

    //Activity
    Activity activity;

    TextView tv_phone;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sellerlist);
        Toolbar toolbar = findViewById(R.id.tool_bar_navigation);
        setSupportActionBar(toolbar);
        setTitle("Seller List");
        toolbar.setTitleTextColor(Color.WHITE);

        //Widgets
        lst_seller = findViewById(R.id.sellerlist_lstword);

        //Activity
        activity = this;

        //Other Class
        arrayseller = new ArrayList<>();
        dbs = new DBHelper_Seller(this);
        dhs = new DBHelper_Seller(this);

        //Get Selected Information
        arrayseller = dbs.Select_Detail();
        Adapter_Seller adapter = new Adapter_Seller(this, arrayseller);
        lst_seller.setAdapter(adapter);

        String[] seller = dbs.getSeller();
        this.adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, seller);

        tv_phone = findViewById(R.id.sellerlist_tvphone);

        //OnItemClickListener
        lst_seller.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {

                // The id is read from the row's sellerlist_tvid text and must parse as an integer.
                seller_ID = Integer.parseInt(((TextView) view.findViewById(R.id.sellerlist_tvid)).getText().toString());
                Intent i = new Intent(Activity_SellerList.this, Activity_AddNewSeller.class);
                i.putExtra("SellerID", seller_ID);
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_addseller, menu);
        return true;
    }

    //Add Item on ListView
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_add) {
            Intent i = new Intent(this, Activity_AddNewSeller.class);
            startActivity(i);

            // Counts the rows currently shown, so it reflects the list as last loaded in onCreate
            // or onResume.
            item_sellerid = lst_seller.getCount() + 1;

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so on first opening the list is read twice.
        arrayseller = dbs.Select_Detail();
        Adapter_Seller adapter = new Adapter_Seller(this, arrayseller);
        lst_seller.setAdapter(adapter);

        String[] seller = dbs.getSeller();
        this.adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, seller);




        super.onResume();
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(Activity_SellerList.this, Activity_Dashboard.class);
        // NEW_TASK together with CLEAR_TASK removes this screen and the rest of its task, leaving
        // the dashboard on its own.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }
}
