/*
 * Binds menu items to rows where the user sets a quantity by typing or with plus and minus
 * buttons, and keeps a running bill. Each row's quantity is stored in a static JSON object keyed
 * by the row's position, so a recycled row gets the right quantity back when it is redrawn. Every
 * quantity change goes through setTotalBill, which records that row's total text in an array and
 * writes the sum of all rows to the main screen's total view. The constructor resets the static id
 * list, the JSON object and myTotal, so each new adapter starts a new bill.
 */
package com.talrirex.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talrirex.Bean.Bean_Menu;
import com.talrirex.Design.Activity_Main;
import com.talrirex.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class Adapter_Main extends BaseAdapter {

    public ArrayList<Bean_Menu> list;
    /**
     * Static fields are shared by every instance and are readable from other classes; the most
     * recently built adapter replaces them.
     */
    public static ArrayList<Integer> arrayListID;
    public static int finalTotal;
    public static int myTotal;
    public static int quantity;
    public static JSONObject jsonObject;
    public int total = 0, total1 = 0;
    Activity activity;
    /**
     * Row totals as text, indexed by position, with one slot more than the list size.
     */
    String[] strTotal;

    public Adapter_Main(Activity activity, ArrayList<Bean_Menu> list) {
        this.activity = activity;
        this.list = list;
        myTotal = 0;
        strTotal = new String[list.size() + 1];
        arrayListID = new ArrayList<>();
        jsonObject = new JSONObject();
        // One sellerwise id per row, in the rows' order, so rows never shown are saved too.
        for (Bean_Menu menu : list) {
            arrayListID.add(menu.getSellerwiseID());
        }

    }

    @Override
    public int getCount() {
        return list.size();

    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private static class ViewHolder {

        TextView tvProduct;
        TextView tvid;
        TextView tvsellerwiseid;
        EditText tvQuantity;
        TextView tvProductPrice;
        TextView tvTotalPrice;
        Button btn_minus, btn_plus;
        /**
         * The position currently bound to this row. The listeners read it rather than the getView
         * argument they captured, which goes stale once the row is recycled.
         */
        int position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        final ViewHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();
        // Listeners are attached only on first inflation, so they read the row's position from the
        // holder, which every binding sets.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lst_menu, null);
            holder = new ViewHolder();

            holder.tvProduct = convertView.findViewById(R.id.main_tvproduct);
            holder.tvQuantity = convertView.findViewById(R.id.main_edvalue);
            holder.tvProductPrice = convertView.findViewById(R.id.main_tvprice);
            holder.tvTotalPrice = convertView.findViewById(R.id.main_tvtotal);
            holder.tvid = convertView.findViewById(R.id.main_itemid);
            holder.tvsellerwiseid = convertView.findViewById(R.id.main_sellerwiseitemid);
            holder.btn_minus = convertView.findViewById(R.id.main_btnsub);
            holder.btn_plus = convertView.findViewById(R.id.main_btnadd);
            notifyDataSetChanged();

            holder.btn_minus.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    if (holder.tvQuantity.getText().toString().trim().length() == 0) {
                        holder.tvQuantity.setText("0");
                    }

                    // A blank field was set to "0" just above, so blank input parses as zero here.
                    int quantity = Integer.parseInt(holder.tvQuantity.getText().toString());
                    // Quantity never drops below zero; a tap at zero changes nothing.
                    if (quantity > 0) {
                        quantity--;
                        String str = String.valueOf(quantity);
                        holder.tvQuantity.setText(str);
                        // The price is read back from the row's text, which getView filled from
                        // the item.
                        int Price = Integer.parseInt(holder.tvProductPrice.getText().toString());
                        quantity = Integer.parseInt(holder.tvQuantity.getText().toString());
                        holder.tvTotalPrice.setText("" + quantity * Price);
                        total = quantity * Price;
                        // myTotal moves by one unit price per tap: with a price of 20, going from
                        // 3 to 2 subtracts 20.
                        myTotal = myTotal - Price;
                        setTotalBill(holder, holder.position);
                    }
                }
            });

            holder.btn_plus.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    if (holder.tvQuantity.getText().toString().trim().length() == 0) {
                        holder.tvQuantity.setText("0");
                    }
                    // Unlike the minus handler, this writes the static quantity field rather than
                    // a local.
                    quantity = Integer.parseInt(holder.tvQuantity.getText().toString());
                    quantity++;
                    String str = String.valueOf(quantity);
                    holder.tvQuantity.setText(str);
                    int Price = Integer.parseInt(holder.tvProductPrice.getText().toString());
                    quantity = Integer.parseInt(holder.tvQuantity.getText().toString());
                    // Example: with a price of 20, quantity 2 becomes 3, so the row shows 60 and
                    // myTotal grows by 20.
                    holder.tvTotalPrice.setText("" + quantity * Price);
                    total = quantity * Price;
                    myTotal = myTotal + Price;
                    setTotalBill(holder, holder.position);
                }
            });

            // Fires on every change to the text, including the setText calls made by getView and
            // by the buttons, so typed, tapped and restored quantities all update the bill.
            holder.tvQuantity.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    setTotalBill(holder, holder.position);
                }


                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });


            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Must be set before the quantity text below, because that setText fires the watcher,
        // which saves and totals the row using holder.position.
        holder.position = position;
        // The price is filled before the quantity for the same reason: the watcher reads this
        // row's price when the quantity text is set.
        holder.tvProductPrice.setText(list.get(position).getProductPrice() + "");
        // optString gives an empty string for a position that was never saved. The parse in
        // setTotalBill then fails, so the row counts as 0 and gets no JSON entry.
        holder.tvQuantity.setText(jsonObject.optString(String.valueOf(position)));
        holder.tvProduct.setText(list.get(position).getProductName());
        holder.tvid.setText(list.get(position).getProductID() + "");
        holder.tvsellerwiseid.setText(list.get(position).getSellerwiseID() + "");

        return convertView;

    }

    @SuppressLint("SetTextI18n")
    private void setTotalBill(ViewHolder holder, int position) {

        // a value that fails to parse stays 0; a parsed quantity is kept even if the price fails
        int quantity = 0;
        int price = 0;
        try {
            quantity = Integer.parseInt(holder.tvQuantity.getText().toString());
            price = Integer.parseInt(holder.tvProductPrice.getText().toString());
            jsonObject.put(String.valueOf(position), quantity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.tvTotalPrice.setText("" + quantity * price);

        // Stores this row's displayed total for the sum below.
        strTotal[position] = holder.tvTotalPrice.getText().toString();

        // Rows not yet totaled count as "0", so the sum below can parse every entry.
        for (int k = 0; k < list.size(); k++) {
            if (strTotal[k] == null) {
                strTotal[k] = "0";
            }
        }

        for (int k = 0; k < list.size(); k++) {
            Log.d("MYPrice", "" + strTotal[k]);
        }

        finalTotal = 0;

        // Example: row totals "60", "0" and "40" give 100, which is shown on the main screen.
        for (int i = 0; i < list.size(); i++) {
            finalTotal = finalTotal + Integer.parseInt(strTotal[i].toString());
        }
        Activity_Main.tv_totalprice.setText("" + finalTotal);
    }


}
