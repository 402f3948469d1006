/*
 * Binds each item record to a row of the item list, showing its product name, id and price.
 * getView inflates a row only when no recycled view is passed in. It keeps that row's three text
 * views in a holder tagged on the view, then fills them from the record at the requested position.
 */
package com.talrirex.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrirex.Bean.Bean_Item;
import com.talrirex.R;

import java.util.ArrayList;

public class Adapter_Item extends BaseAdapter {

    /**
     * Shared with the caller by reference; getCount and getView read it on every call, so changes
     * appear once the adapter is notified.
     */
    public ArrayList<Bean_Item> list;

    Activity activity;


    public Adapter_Item(Activity activity, ArrayList<Bean_Item> list) {
        this.activity = activity;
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
        return 0;
    }

    /**
     * One holder per inflated row, reused whenever the list view hands that row back for another
     * position.
     */
    private class ViewHolder {
        /*textviews used in adapter*/

        TextView txtproduct;
        TextView txtid;
        TextView txtprice;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.itemlist, null);
            holder = new ViewHolder();

            holder.txtproduct = convertView.findViewById(R.id.product_itemlist);       //Initialize and bind textviews of adapter
            holder.txtid = convertView.findViewById(R.id.item_id);
            holder.txtprice = convertView.findViewById(R.id.product_itemprice);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtproduct.setText(list.get(position).getProductName());       // Model's data is binding with views
        // Concatenating with an empty string turns the price and id into text before display.
        holder.txtprice.setText(list.get(position).getProductPrice() + "");
        holder.txtid.setText(list.get(position).getProductId() + "");

        return convertView;
    }

}
