/*
 * Binds each order record in a list to one bill-history row, showing its date, time, id, seller
 * name, amount and remaining balance. The list view calls getCount, then getView for each visible
 * row. getView reuses a recycled row when one is passed in, and keeps that row's looked-up text
 * views in a holder stored as the view's tag, so findViewById runs once per inflated row. The
 * stored date string is read as year-month-day and shown as day, month and year separated by
 * spaced dashes.
 */
package com.talrirex.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrirex.Bean.Bean_Order;
import com.talrirex.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Adapter_Bill extends BaseAdapter{
    /**
     * Assigned straight from the constructor argument, so the adapter and its caller share one
     * list; edits to it show after the adapter is notified.
     */
    public ArrayList<Bean_Order> list;
    Activity activity;

    public Adapter_Bill(Activity activity, ArrayList<Bean_Order> list){
        this.activity  = activity;
        this.list = list;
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
        // A row's id is its index in the list.
        return position;
    }

    /**
     * Holds the six text views of one inflated row, so a recycled row skips the lookups.
     */
    private static class ViewHolder{
        TextView tv_billdate;
        TextView tv_billamount;
        TextView tv_billremaining;
        TextView tv_billtime;
        TextView  tv_billid;
        TextView tv_bill_seller_name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lst_billhistory, null);
            holder = new ViewHolder();
            holder.tv_billdate = convertView.findViewById(R.id.bill_tvdate);
            holder.tv_billtime = convertView.findViewById(R.id.bill_tvtime);
            holder.tv_billamount = convertView.findViewById(R.id.bill_tvtotalprice);
            holder.tv_billremaining = convertView.findViewById(R.id.bill_tvremainingprice);
            holder.tv_billid = convertView.findViewById(R.id.bill_tvid);
            holder.tv_bill_seller_name = convertView.findViewById(R.id.bill_tvsellername);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The input pattern must match the stored date string exactly, with year, month and day
        // joined by plain dashes.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
             date = fmt.parse(list.get(position).getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The same formatter is switched to the display pattern only after parsing, because parse
        // reads with the pattern that is current when it runs.
        fmt.applyPattern("dd - MM - yyyy");

        String dateFormatted = fmt.format(date);

        holder.tv_billdate.setText(dateFormatted);
        // Concatenating with an empty string turns the id into text for display.
        holder.tv_billid.setText(list.get(position).getBillID() + "");
        holder.tv_billtime.setText(list.get(position).getBillTime());
        holder.tv_billremaining.setText(String.valueOf(list.get(position).getBillRemaining()));
        holder.tv_billamount.setText(String.valueOf(list.get(position).getBillAmount()));
        holder.tv_bill_seller_name.setText(list.get(position).getSellerName());
        return convertView;
    }
}
