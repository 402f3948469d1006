/*
 * Lists all stored items through Adapter_Item and opens the item editor either for a tapped row
 * or, from the add menu action, for a new item. The list is loaded in onCreate and again in
 * onResume, so changes made elsewhere appear on return. Going to the editor or back to the
 * dashboard finishes this activity, so it is rebuilt each time it is opened.
 */
package com.talrirex.Design;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talrirex.Adapter.Adapter_Item;
import com.talrirex.Bean.Bean_Item;
import com.talrirex.DBHelper.DBHelper_Item;
import com.talrirex.R;

import java.util.ArrayList;

public class Activity_Item extends AppCompatActivity {

    ListView lst_product;
    /**
     * Id of the last tapped item; 0 until a row is tapped.
     */
    int product_ID;
    private ArrayAdapter<String> adapter;
    DBHelper_Item db_item;
    Activity activity;
    ArrayList<Bean_Item> arrayitem;


    public Activity_Item() {
        product_ID = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item);

        Toolbar toolbar = findViewById(R.id.tool_bar_navigation);
        setSupportActionBar(toolbar);
        setTitle("Item List");
        toolbar.setTitleTextColor(Color.WHITE);

        lst_product = findViewById(R.id.item_lstproduct);
        activity = this;
        arrayitem = new ArrayList<>();
        db_item = new DBHelper_Item(this);
        arrayitem = db_item.Select_Detail();

        Adapter_Item itemAdapter = new Adapter_Item(this, arrayitem);
        lst_product.setAdapter(itemAdapter);

        String[] products = db_item.getProduct();

        adapter = new ArrayAdapter<>(Activity_Item.this, android.R.layout.simple_list_item_1, products);

        lst_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                // Takes the id from the row's item_id TextView rather than from the list position,
                // so it is the stored item id; that text must parse as an int.
                product_ID = Integer.parseInt(((TextView) v
                        .findViewById(R.id.item_id)).getText().toString());
                Intent edit_item = new Intent(Activity_Item.this,
                        Activity_AddItem.class);
                // Sent as an int extra under ItemID for the editor to load.
                edit_item.putExtra("ItemID",
                        product_ID);
                startActivity(edit_item);
                finish();
            }

        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_addseller, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_add) {
            // Started without an ItemID extra, so the editor receives no item id.
            startActivity(new Intent(Activity_Item.this, Activity_AddItem.class));
            Activity_Item.this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Re-reads the items from the database and sets a fresh adapter each time the screen comes
        // to the front.
        arrayitem = db_item.Select_Detail();
        lst_product.setAdapter(new Adapter_Item(Activity_Item.this,arrayitem));
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(Activity_Item.this, Activity_Dashboard.class));
        Activity_Item.this.finish();
    }
}
