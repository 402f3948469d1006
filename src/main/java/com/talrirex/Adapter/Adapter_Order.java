/*
 * Shows a read-only list of orders. Each row holds the seller id and name, the order id, time and
 * amount, and a reformatted date. getView reuses recycled rows through a ViewHolder stored in the
 * view's tag. The seller section is made visible when the order summary screen's seller spinner is
 * set to "All Seller".
 */
package com.talrirex.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrirex.Bean.Bean_Order;
import com.talrirex.Design.Activity_OrderSummary;
import com.talrirex.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class Adapter_Order extends BaseAdapter {
    Activity activity;
    ArrayList<Bean_Order> list;
     public static String strTotal[];
    public static JSONObject jsonObject;

    public Adapter_Order(Activity activity, ArrayList<Bean_Order> list) {
        this.activity = activity;
        this.list = list;
        // Each new adapter replaces the static strTotal and jsonObject, so they always belong to
        // the most recently built instance.
        this.strTotal = new String[list.size() + 1];
        jsonObject = new JSONObject();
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
        // Every row reports id 0.
        return 0;
    }

    private static class ViewHolder {
        TextView tv_orderid, tv_sellerid, tv_ordersellername, tv_ordertime;
        TextView tv_orderamount, tv_orderdate;
        LinearLayout seller_layout;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        LayoutInflater li = activity.getLayoutInflater();

        // A row is inflated and its views are looked up only when there is none to recycle;
        // otherwise the holder kept in its tag is reused.
        if (view == null) {
            view = li.inflate(R.layout.lst_order, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_orderdate = view.findViewById(R.id.order_tvdate);
            viewHolder.tv_orderamount = view.findViewById(R.id.order_tvtotalprice);
            viewHolder.tv_orderid = view.findViewById(R.id.order_tvid);
            viewHolder.tv_ordertime = view.findViewById(R.id.order_tvtime);
            viewHolder.tv_sellerid = view.findViewById(R.id.order_tvsellerid);
            viewHolder.tv_ordersellername = view.findViewById(R.id.order_tvsellername);
            viewHolder.seller_layout = view.findViewById(R.id.seller_layout);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Compared, ignoring case, against the spinner's selection at bind time. This branch only
        // makes the section visible and never hides it.
        if(Activity_OrderSummary.spSeller.getSelectedItem().toString().equalsIgnoreCase("All Seller")){
            viewHolder.seller_layout.setVisibility(View.VISIBLE);
        }

        viewHolder.tv_sellerid.setText("" + list.get(position).getSellerID());
        viewHolder.tv_ordertime.setText(list.get(position).getOrderTime());
        viewHolder.tv_orderid.setText("" + list.get(position).getOrderID());
        viewHolder.tv_orderamount.setText("" + list.get(position).getOrderAmount());
        viewHolder.tv_ordersellername.setText(list.get(position).getSellerName());

        // Stored dates are parsed as year-month-day. The same formatter is then switched to day -
        // month - year with spaced hyphens for display. A parse failure is printed and leaves
        // mmdate null.
        SimpleDateFormat sdfd = new SimpleDateFormat("yyyy-MM-dd");
        Date mmdate = null;
        try {
            mmdate = sdfd.parse(list.get(position).getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sdfd.applyPattern("dd - MM - yyyy");
        String mydate = sdfd.format(mmdate);
        viewHolder.tv_orderdate.setText(mydate);

        return view;

    }
}
