/*
 * Shows orders in the same row layout as the order list, always with the seller section visible.
 * Dates are shown as day-month-year joined by plain hyphens. getView reuses recycled rows through
 * a ViewHolder stored in the view's tag.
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
import com.talrirex.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Adapter_Total extends BaseAdapter {
    Activity activity;
    ArrayList<Bean_Order> list;
    String strTotal[];
    String date = "";
     public static int finalTotal;

    public Adapter_Total(Activity activity, ArrayList<Bean_Order> arrayList) {
        this.activity = activity;
        list = arrayList;
        this.strTotal = new String[list.size() + 1];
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
        ViewHolder holder;
        LayoutInflater li = activity.getLayoutInflater();

        // A row is inflated and its views are looked up only when there is none to recycle;
        // otherwise the holder kept in its tag is reused.
        if (view == null) {
            view = li.inflate(R.layout.lst_order, null);
            holder = new ViewHolder();
            holder.tv_orderdate = view.findViewById(R.id.order_tvdate);
            holder.tv_orderamount = view.findViewById(R.id.order_tvtotalprice);
            holder.tv_orderid = view.findViewById(R.id.order_tvid);
            holder.tv_ordertime = view.findViewById(R.id.order_tvtime);
            holder.tv_sellerid = view.findViewById(R.id.order_tvsellerid);
            holder.tv_ordersellername = view.findViewById(R.id.order_tvsellername);
            holder.seller_layout = view.findViewById(R.id.seller_layout);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Made visible on every bind, with no check of any seller filter, unlike the order list.
        holder.seller_layout.setVisibility(View.VISIBLE);
        holder.tv_sellerid.setText("" + list.get(position).getSellerID());
        holder.tv_ordertime.setText(list.get(position).getOrderTime());
        holder.tv_ordersellername.setText(list.get(position).getSellerName());
        holder.tv_orderid.setText("" + list.get(position).getOrderID());
        holder.tv_orderamount.setText("" + list.get(position).getOrderAmount());

        // Stored dates are parsed as year-month-day, then the same formatter is switched to
        // day-month-year without spaces for display. A parse failure is printed and leaves mmdate
        // null.
        SimpleDateFormat sdfd = new SimpleDateFormat("yyyy-MM-dd");
        Date mmdate = null;
        try {
            mmdate = sdfd.parse(list.get(position).getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sdfd.applyPattern("dd-MM-yyyy");
        String mydate = sdfd.format(mmdate);

        holder.tv_orderdate.setText(mydate);

        return view;
    }
}
