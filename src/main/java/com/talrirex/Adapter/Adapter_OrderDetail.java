/*
 * Lets the user change the quantities of an order's lines and keeps the bill total up to date.
 * Per-line quantities live in the static jsonObject, keyed by position, and per-line totals live
 * in strTotal. The constructor seeds both from the stored lines, so a recycled row loses none of
 * its line's values. The minus button, the plus button and typing in the quantity field all end in
 * setTotalBill. That method saves the quantity, recomputes the line total, sums every line and
 * writes the result to Activity_OrderDetail's total view. Static fields expose quantities,
 * transaction ids and the final total to other code.
 */
package com.talrirex.Adapter;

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

import com.talrirex.Bean.Bean_OrderDetail;
import com.talrirex.Design.Activity_OrderDetail;
import com.talrirex.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_OrderDetail extends BaseAdapter {
     Activity activity;
    public  ArrayList<Bean_OrderDetail> list;
     /**
      * Running sum of price steps from the plus and minus presses; it is reset to 0 whenever an
      * adapter is built and is shared as a static field.
      */
     public static int myTotal;
    public int total = 0;
    /**
     * Each line's total as text, by position. It is filled by the constructor and by setTotalBill
     * and summed into finalTotal; it is sized one slot larger than the list.
     */
    String strTotal[];
    public int total1 = 0;
    /**
     * Maps a position, written as a string, to that line's current quantity; it is rebuilt for
     * each new adapter.
     */
    public static JSONObject jsonObject;
    /**
     * Sum of all line totals from the latest setTotalBill call.
     */
    public static int finalTotal;
    /**
     * Transaction ids in list order, collected once by the constructor.
     */
    public static ArrayList<Integer> arrayTransList;
   /**
    * Quantity left by the most recent plus or minus press.
    */
   public static  int quantity;

    public Adapter_OrderDetail(Activity activity, ArrayList<Bean_OrderDetail> list) {
        this.activity = activity;
        this.list = list;
        this.myTotal = 0;
        this.strTotal = new String[list.size() + 1];
        arrayTransList = new ArrayList<Integer>();
        jsonObject = new JSONObject();
        // Each line starts with its stored transaction, quantity and total, so lines not shown yet
        // keep them in the bill total and in what is saved.
        for (int i = 0; i < list.size(); i++) {
            arrayTransList.add(list.get(i).getTransID());
            strTotal[i] = "" + list.get(i).getItemPrice() * list.get(i).getItemQuantity();
            try {
                jsonObject.put(String.valueOf(i), list.get(i).getItemQuantity());
            } catch (JSONException e) {
                e.printStackTrace();
            }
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
        EditText tvQuantity;
        TextView tvProductPrice, tvTotalPrice;
        TextView tvid, tvsellerwiseid;
        TextView tvtransid;
        Button btn_minus, btn_plus;
        int position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        LayoutInflater li = activity.getLayoutInflater();

        if (convertView == null) {

            convertView = li.inflate(R.layout.lst_menu, null);
            holder = new ViewHolder();
            holder.tvProduct = convertView.findViewById(R.id.main_tvproduct);
            holder.tvQuantity = convertView.findViewById(R.id.main_edvalue);
            holder.tvProductPrice = convertView.findViewById(R.id.main_tvprice);
            holder.tvTotalPrice = convertView.findViewById(R.id.main_tvtotal);
            holder.tvid = convertView.findViewById(R.id.main_itemid);
            holder.tvsellerwiseid = convertView.findViewById(R.id.main_sellerwiseitemid);
            holder.tvtransid = convertView.findViewById(R.id.main_transid);
            holder.btn_minus = convertView.findViewById(R.id.main_btnsub);
            holder.btn_plus = convertView.findViewById(R.id.main_btnadd);

            notifyDataSetChanged();

            // Final copy so the anonymous listeners can capture the holder. The listeners are
            // attached only when a view is first inflated, so they read the line's position from
            // the holder, which every binding sets.
            final ViewHolder holder2 = holder;
            holder.btn_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Treats an empty field as 0 so that the parse below cannot fail on empty
                    // text.
                    if (holder2.tvQuantity.getText().toString().trim().length() == 0) {
                        holder2.tvQuantity.setText("0");
                    }

                    int qty = Integer.parseInt(holder2.tvQuantity.getText().toString());
                    // A press at quantity 0 does nothing, so the quantity never goes below 0.
                    if (qty > 0) {

                        qty = qty - 1;
                        quantity = qty;
                        String str = String.valueOf(quantity);
                        // Setting the text already fires the TextWatcher, which runs setTotalBill;
                        // the explicit call below runs it again with the same values.
                        holder2.tvQuantity.setText(str);

                        int price = Integer.parseInt(holder2.tvProductPrice.getText().toString());
                        quantity = Integer.parseInt(holder2.tvQuantity.getText().toString());
                        holder2.tvTotalPrice.setText("" + price * quantity);

                        total = price * quantity;
                        // With price 50 and quantity 3, a press leaves quantity 2; the line shows
                        // 100 and myTotal drops by 50.
                        myTotal -= price;
                        setTotalBill(holder2,holder2.position);
                    }
                }
            });

            holder.btn_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (holder2.tvQuantity.getText().toString().trim().length() == 0) {
                        holder2.tvQuantity.setText("0");
                    }

                    quantity = Integer.parseInt(holder2.tvQuantity.getText().toString());
                    // There is no upper bound. With price 50 and quantity 2, a press leaves
                    // quantity 3; the line shows 150 and myTotal rises by 50.
                    quantity = quantity + 1;

                    String str = String.valueOf(quantity);
                    holder2.tvQuantity.setText(str);

                    int price = Integer.parseInt(holder2.tvProductPrice.getText().toString());

                    quantity = Integer.parseInt(holder2.tvQuantity.getText().toString());
                    holder2.tvTotalPrice.setText("" + price * quantity);

                    total = price * quantity;
                    myTotal += price;
                    setTotalBill(holder2,holder2.position);
                }
            });

            // Every text change recalculates the bill, whether the user typed it or a button press
            // or a binding set it.
            holder.tvQuantity.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    setTotalBill(holder2,holder2.position);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position and price are set before the quantity because setting the quantity fires the
        // TextWatcher. Its setTotalBill call reads both values from this holder, so in the other
        // order a recycled row would put its old price into the new line's total.
        holder.position = position;
        holder.tvProductPrice.setText(""+list.get(position).getItemPrice());
        holder.tvProduct.setText(list.get(position).getItemName());
        // Restores the quantity saved for this position, so edits survive recycling; optString
        // gives "" when the key is missing.
        holder.tvQuantity.setText(jsonObject.optString(String.valueOf(position)));
        holder.tvid.setText(""+list.get(position).getItemID());
        holder.tvsellerwiseid.setText(""+list.get(position).getSellerwiseID());
        holder.tvtransid.setText(""+list.get(position).getTransID());

        return convertView;

    }

   protected void setTotalBill(ViewHolder holder, int position) {

        int price = 0;
        int qty = 0;

        // If either field fails to parse, for example an empty quantity, the exception is printed
        // and the line shows 0. jsonObject then keeps the old quantity, because the put comes
        // after both parses.
        try {
            qty = Integer.parseInt(holder.tvQuantity.getText().toString());
            price = Integer.parseInt(holder.tvProductPrice.getText().toString());
            jsonObject.put(String.valueOf(position), qty);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.tvTotalPrice.setText(""+qty * price);
        // The stored text is what the sum below parses for this line.
        strTotal[position] = holder.tvTotalPrice.getText().toString();

        // A slot never filled counts as "0", so every slot summed below parses.
        for (int i = 0; i < list.size(); i++) {
            if (strTotal[i] == null) {
                strTotal[i] = "0";
            }
        }

      for (int i = 0; i < list.size(); i++) {
          // Logs each line's total under the MYPrice tag.
          Log.d("MYPrice" , "" + strTotal[i]);
      }

        finalTotal = 0;
        for (int m = 0; m < list.size(); m++) {
            // Line totals of "100" and "150" give a bill total of 250.
            finalTotal += Integer.parseInt(strTotal[m]);
        }
        Activity_OrderDetail.tv_totalprice.setText("" + finalTotal);
    }

}
