/*
 * Lists sellers with each one's name, id and mobile number, reusing rows through a ViewHolder kept
 * in the view's tag. Tapping a row's phone area opens the dialer with that row's number.
 */
package com.talrirex.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrirex.Bean.Bean_Seller;
import com.talrirex.R;

import java.util.ArrayList;

public class Adapter_Seller extends BaseAdapter {

     Activity activity;
    public ArrayList<Bean_Seller> list;

    public Adapter_Seller(Activity activity, ArrayList<Bean_Seller> list) {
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
    public long getItemId(int i) {
        return 0;
    }

    private class ViewHolder {
        TextView tv_name;
        TextView tv_id;
        TextView tv_phone;
        LinearLayout lv_phone;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        LayoutInflater li = activity.getLayoutInflater();
        // Views are looked up, and the phone click listener is attached, only when a row is first
        // inflated.
        if (view == null) {
            view = li.inflate(R.layout.lst_seller, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = view.findViewById(R.id.sellerlist_seller);
            viewHolder.tv_id = view.findViewById(R.id.sellerlist_tvid);
            viewHolder.tv_phone = view.findViewById(R.id.sellerlist_tvphone);
            viewHolder.lv_phone = view.findViewById(R.id.layout_phone);
            view.setTag(viewHolder);

            String number = viewHolder.tv_phone.getText().toString();
            Intent callintent = new Intent(Intent.ACTION_CALL, Uri.parse(number));

            final ViewHolder holder = viewHolder;
            // The listener reads the phone text when the tap happens, so a recycled row dials the
            // number currently bound to it.
            viewHolder.lv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hyphens are removed and the number is sent as a tel: URI with ACTION_DIAL,
                    // which opens the dialer with the number filled in rather than placing the
                    // call.
                    String phone = holder.tv_phone.getText().toString().replaceAll("-","");
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    activity.startActivity(intent);
                }
            });

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Rebinding on every call overwrites whatever text a recycled row still shows.
        viewHolder.tv_name.setText(list.get(position).getSellerName());
        viewHolder.tv_id.setText("" + list.get(position).getSellerID());
        viewHolder.tv_phone.setText(list.get(position).getSellerMobile());

        return view;
    }

}
