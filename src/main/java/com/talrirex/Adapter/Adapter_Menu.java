/*
 * Lists catalogue items in a RecyclerView so that a seller's menu can be edited. Each row shows
 * one Bean_Item's price, ids and name, with a checkbox. Checking a box opens a price dialog whose
 * OK button writes the item through DBHelper_Menu: it adds a menu row when the item has no
 * sellerwise id yet and updates the row otherwise. Clearing a box deletes that row. Each item's
 * sellerwise id in the list is kept in step with the database, so later clicks choose add, update
 * or delete correctly. The seller id and the cached menu come from static fields of
 * Activity_ManageMenuItem and Activity_Main.
 */
package com.talrirex.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrirex.Bean.Bean_Item;
import com.talrirex.Bean.Bean_Menu;
import com.talrirex.DBHelper.DBHelper_GetID;
import com.talrirex.DBHelper.DBHelper_Menu;
import com.talrirex.Design.Activity_Main;
import com.talrirex.Design.Activity_ManageMenuItem;
import com.talrirex.R;

import java.util.ArrayList;

public class Adapter_Menu extends RecyclerView.Adapter<Adapter_Menu.MyViewHolder> {

    /**
     * Holds the dialog's price field from the moment the dialog opens until its OK handler reads
     * it. Because it is static, every adapter instance shares it and each new dialog replaces it.
     */
    public static EditText editText;
     Activity activity;
    /**
     * Backing rows, indexed directly by adapter position; the click handlers write sellerwise ids
     * back into these items.
     */
    public ArrayList<Bean_Item> list;
    String id;
    /**
     * Sellerwise id of the most recently clicked item, read just before the add, update or delete
     * choice; static, so it is shared across instances.
     */
    public static int sellerwiseid;
    public  int itemid;

    public Adapter_Menu(Activity activity, ArrayList<Bean_Item> list,String id) {
        this.activity = activity;
        this.list = list;
        this.id = id;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lst_item,parent,false);
        return new MyViewHolder(view);
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Made on each bind and captured by the click listener, which performs all of this row's
        // database writes.
        final DBHelper_Menu dm = new DBHelper_Menu(activity);

        // A zero or negative price shows no price.
        if(list.get(position).getProductPrice() > 0){
            holder.txtprice.setText(""+list.get(position).getProductPrice());
        } else {
            holder.txtprice.setText("");
        }

        holder.txtsellerwiseid.setText(""+list.get(position).getSellerwiseID());
        holder.txtproduct.setText(list.get(position).getProductName());
        holder.txtid.setText(""+list.get(position).getProductId());

        // A positive sellerwise id means the item is already on this seller's menu, so its box
        // starts checked; a recycled row is cleared otherwise.
        holder.check.setChecked(list.get(position).getSellerwiseID()>0);

        // A new listener is set on each bind, so it captures this binding's position and holder.
        // By the time onClick runs, isChecked already reflects the new state.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.check.isChecked()){
                    // The prompt starts with the row's shown price, which is empty when the listed
                    // price is 0 or less.
                    View promptsView = LayoutInflater.from(activity).inflate(R.layout.prompt,null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(promptsView);
                    final Bean_Menu bmm = new Bean_Menu();
                    editText = promptsView.findViewById(R.id.editTextDialogUserInput);
                    editText.setText(holder.txtprice.getText().toString());
                    // The positive button carries the CANCEL label and the negative button carries
                    // OK. CANCEL unchecks the box through setChecked, which does not fire the
                    // click listener, so no delete runs and the database is untouched.
                    builder.setCancelable(false).setPositiveButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.cancel();
                            holder.check.setChecked(!holder.check.isChecked());

                        }
                    }).setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            String price = editText.getText().toString().trim();
                            sellerwiseid = list.get(position).getSellerwiseID();
                            itemid = list.get(position).getProductId();

                            // A non-empty, non-zero entry becomes the price; typing 40 shows and
                            // stores 40. An empty entry or "0" falls back to the listed price when
                            // it is positive, and the stored price is then parsed from the row's
                            // price text.
                            if (!price.isEmpty() && Integer.parseInt(price)!=0) {
                                holder.txtprice.setText(editText.getText().toString());
                                bmm.setProductPrice(Integer.parseInt(editText.getText().toString()));
                                // Reloads Activity_Main's cached menu for its current rowid after
                                // a new price is accepted.
                                Activity_Main.arraymenu = dm.Select_Menu(Activity_Main.rowid);

                            } else {
                                if (list.get(position).getProductPrice() > 0) {
                                    holder.txtprice.setText("" + list.get(position).getProductPrice());
                                }
                                bmm.setProductPrice(Integer.parseInt(holder.txtprice.getText().toString()));
                            }

                            // The seller comes from the manage screen's rowid, cast to int.
                            bmm.setSellerID( (int) Activity_ManageMenuItem.rowid);
                            bmm.setProductID(list.get(position).getProductId());
                            // An item not yet on the menu is added and keeps its new sellerwise id.
                            if(sellerwiseid == 0){
                                dm.addMenu(bmm);
                                // Keeping the new id lets a later uncheck delete this row, and
                                // lets a later OK update it instead of adding a second row.
                                list.get(position).setSellerwiseID(new DBHelper_GetID(activity).getLastSellerwiseId());
                           }else{
                                // Rewrites the existing menu row, found by its sellerwise id, with
                                // the price chosen above.
                                dm.updateMenu(bmm,sellerwiseid);
                         }
                        }

                    });

                    AlertDialog dialog = builder.create();
                    // Keeps the soft keyboard shown so the user can type a price as soon as the
                    // dialog opens.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    dialog.show();

                }

                // Reached only when the click cleared the box. It deletes by the item's current
                // sellerwise id, which is then 0 again, and restores the listed price.
                if(!holder.check.isChecked()){
                    sellerwiseid = list.get(position).getSellerwiseID();
                    dm.deleteProduct(sellerwiseid);
                    list.get(position).setSellerwiseID(0);
                    holder.txtprice.setText(""+list.get(position).getProductPrice());
                }
            }
        });

    }

    /**
     * Caches a row's views so they are looked up only once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtproduct;
         public TextView txtid;
        TextView txtprice;
        CheckBox check;
        TextView txtsellerid;
        TextView txtsellerwiseid;

        public MyViewHolder(View v) {
            super(v);
            txtproduct = v.findViewById(R.id.lst_product_item);
            txtid = v.findViewById(R.id.item_id_item);
            txtprice = v.findViewById(R.id.lst_price_item);
            txtsellerid = v.findViewById(R.id.item_seller_id);
            txtsellerwiseid = v.findViewById(R.id.item_sellerwise_id);
            check = v.findViewById(R.id.checkbox_item);
        }
    }

}
