/*
 * Lets the user pick a seller from a spinner and see that seller's menu items in a list. Seller
 * names come from DBHelper_Seller.getSeller() and fill the spinner. Each selection stores the
 * seller's id in rowid and the seller's name in str, then loads DBHelper_Item.Select_Item(str)
 * into an Adapter_Menu on the RecyclerView. onResume repeats that load with the stored name, so
 * the list reflects changes made on other screens. The save, add and back actions each start
 * another screen and finish this one.
 */
package com.talrirex.Design;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrirex.Adapter.Adapter_Menu;
import com.talrirex.Bean.Bean_Item;
import com.talrirex.Bean.Bean_Menu;
import com.talrirex.Bean.Bean_Seller;
import com.talrirex.DBHelper.DBHelper_GetID;
import com.talrirex.DBHelper.DBHelper_Item;
import com.talrirex.DBHelper.DBHelper_Menu;
import com.talrirex.DBHelper.DBHelper_Seller;
import com.talrirex.R;

import java.util.ArrayList;

public class Activity_ManageMenuItem extends AppCompatActivity {

    private Activity_ManageMenuItem activity;
    /**
     * Static, so other classes can reach the spinner without a reference to this activity; it
     * holds the view of the most recently created instance.
     */
    public static Spinner sp_Seller;
    Bean_Seller bs;
    Bean_Menu bm;
    DBHelper_Menu menu;
    DBHelper_Seller db_seller;
    DBHelper_Item db_item;
    DBHelper_GetID dbgi;
    ArrayList<Bean_Seller> arrayseller;
    private ArrayAdapter<String> adapter;
    String[] strSeller;
    String seller_Name;
    /**
     * Filled in onCreate from DBHelper_GetID.getLastId(); being static, it outlives this instance
     * and is shared with any class that reads it.
     */
    public static int sellerId;
    /**
     * The id of the seller selected in the spinner, set on every selection.
     */
    public static long rowid;
    RecyclerView lstmenu;
    ArrayList<Bean_Item> arrayproduct;
    /**
     * Name of the currently selected seller, used as the key for Select_Item and Adapter_Menu;
     * only the spinner's selection listener writes it.
     */
    public String str;
    Button btn_save,btn_add;
    TextView tv_seller;
    int id,sellerwiseid;
    LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managemenuitem);

        Toolbar toolbar = findViewById(R.id.tool_bar_navigation);
        setSupportActionBar(toolbar);
        setTitle("Manage Menu Item");
        toolbar.setTitleTextColor(Color.WHITE);

        activity = Activity_ManageMenuItem.this;
        lstmenu = findViewById(R.id.manageitem_lstitem);
        arrayseller = new ArrayList<Bean_Seller>();

        // Falls back to 0 when the caller sent no SellerwiseItemID extra.
        id = getIntent().getIntExtra("SellerwiseItemID",0);

        db_seller = new DBHelper_Seller(this);
        menu = new DBHelper_Menu(this);
        dbgi = new DBHelper_GetID(this);
        sellerId = dbgi.getLastId();
        bs = new Bean_Seller();
        db_item = new DBHelper_Item(this);
        bm = new Bean_Menu();
        bs = new Bean_Seller();
        strSeller = db_seller.getSeller();

        seller_Name = getIntent().getStringExtra("SellerName");

        tv_seller = findViewById(R.id.manageitem_tvseller);
        sp_Seller = findViewById(R.id.manageitem_spseller);
        btn_save = findViewById(R.id.manageitem_btnsave);
        btn_add = findViewById(R.id.manageitem_btnadd);

        // The spinner lists names in the order getSeller() returns them, and that order is what
        // the position means in the selection listener below.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(Activity_ManageMenuItem.this
                , R.layout.support_simple_spinner_dropdown_item, strSeller);

        sp_Seller.setAdapter(adapter);

        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());

        // Preselection of the named seller happens only when the caller passed a SellerName
        // extra; otherwise the spinner starts at its first entry.
        if(seller_Name != null){
                sp_Seller.setSelection(adapter.getPosition(seller_Name));
        }

        // Each selection rebuilds the list for the chosen seller, including the selection the
        // spinner reports after its first layout. The position indexes Select_Detail(), so that
        // query and getSeller() must return sellers in the same order, or rowid belongs to a
        // different seller than the name shown.
        sp_Seller.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The seller's own id, from the seller list in the spinner's order, so a deleted
                // seller leaves no gap.
                rowid = db_seller.Select_Detail().get(position).getSellerID();

                lstmenu.setLayoutManager(mLayoutManager);
                lstmenu.setItemAnimator(new DefaultItemAnimator());
                str = sp_Seller.getSelectedItem().toString();
                // Items are looked up by the seller's name text rather than by rowid, so two
                // sellers with the same name would share one list.
                arrayproduct = db_item.Select_Item(str);
                // A new adapter is built on every selection, so no rows from the previously
                // selected seller carry over.
                Adapter_Menu adapter_menu = new Adapter_Menu(Activity_ManageMenuItem.this,arrayproduct,str);
                lstmenu.setAdapter(adapter_menu);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save writes nothing here; it only opens Activity_Main and finishes, so this
                // screen leaves the back stack.
                Intent intent = new Intent(Activity_ManageMenuItem.this,Activity_Main.class);
                startActivity(intent);
                finish();
            }
        });

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the item list screen and finishes this one; coming back recreates it, and
                // onCreate then reloads the sellers.
                Intent intent = new Intent(Activity_ManageMenuItem.this,Activity_ManageItemList.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Shows a prompt dialog with a text field. OK shows an order-placed toast and Cancel closes
     * the dialog.
     */
    public void addListenerOnChkIos() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View mView = layoutInflaterAndroid.inflate(R.layout.prompt, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this);
        alertDialogBuilderUserInput.setView(mView);

        final EditText userInputDialogEditText = mView.findViewById(R.id.editTextDialogUserInput);
        // Not cancelable, so neither the back key nor a touch outside the dialog closes it; only
        // the two buttons do.
        alertDialogBuilderUserInput
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                userInputDialogEditText.getText().toString().trim();
                                Toast.makeText(activity,"Order Placed Successfully",Toast.LENGTH_SHORT).show();
                            }
                        })

                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        alertDialogAndroid.show();
    }

    @Override
    protected void onResume() {

        // Reloads the list for the last selected seller name each time the activity returns to the
        // foreground, so edits made on other screens appear.
        arrayproduct = db_item.Select_Item(str);
        Adapter_Menu adapter_menu = new Adapter_Menu(Activity_ManageMenuItem.this,arrayproduct,str);
        lstmenu.setAdapter(adapter_menu);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back is replaced by an explicit jump to the dashboard, and this activity finishes
        // instead of being popped.
        startActivity(new Intent(Activity_ManageMenuItem.this,Activity_Dashboard.class));
        finish();
    }
}
