/*
 * Supplies cards for a BaseAdapter-backed widget, one per entry in a toy's user toy list, showing
 * the entry's birthday and acquire time as dates and its identity coding. Every card loads the
 * same product image, taken from the toy rather than from the entry. Positions double as item ids.
 */
package com.calveno.roboapp.activity.me.toy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calveno.roboapp.R;
import com.calveno.roboapp.entity.toy.ToyScanBean;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {
    private List<ToyScanBean.DataBean.UserToyListBean> mList = new ArrayList<>();
    Context context;
    ToyScanBean.DataBean toy;

    public GalleryAdapter(Context context, ToyScanBean.DataBean toy) {
        // Replaces the empty list from the field initializer with whatever getUserToyList
        // returned, which getCount, getItem and getView then read.
        mList = toy.getUserToyList();
        this.context = context;
        this.toy = toy;
    }

    public int getCount() {
        return mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(
                R.layout.view_card_item, null);
        ImageView image = (ImageView) convertView
                .findViewById(R.id.imageView);
        TextView birthday = (TextView) convertView.findViewById(R.id.birthday);
        TextView identity_number = convertView.findViewById(R.id.identity_number);
        TextView  activation_date= convertView.findViewById(R.id.activation_date);
        ImageView toy_img = convertView.findViewById(R.id.toy_img);

        ToyScanBean.DataBean.UserToyListBean userToyListBean = mList.get(position);
        // The birthday string goes through Long.valueOf, so a non-numeric value throws
        // NumberFormatException here; acquire time is passed on as it is.
        birthday.setText(TimeUtils.formateTimeYYYY_MM_DD(Long.valueOf(userToyListBean.getBirthday())));
        identity_number.setText(userToyListBean.getIdentityCoding());
        activation_date.setText(TimeUtils.formateTimeYYYY_MM_DD(userToyListBean.getAcquireTime()));
        // The server address and the image path are joined with no separator added between them.
        Glide.with(context).load(RetrofitClient.server()+toy.getProductImageHave()).into(toy_img);
        return convertView;
    }

}
