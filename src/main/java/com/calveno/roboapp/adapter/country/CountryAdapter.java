/*
 * Binds each CountryBean to a list row: cname goes into tv_name, a right arrow marks countries
 * that have cities, and a tick marks the selection.
 */
package com.calveno.roboapp.adapter.country;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.bean.CountryBean;

import java.util.List;

public class CountryAdapter extends BaseQuickAdapter<CountryBean, BaseViewHolder> {

    public CountryAdapter(int layoutResId, List<CountryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryBean item) {
        helper.setText(R.id.tv_name, item.getCname());

        // getCitys() must not return null; one or more cities shows the arrow, and an empty list
        // hides it.
        if (item.getCitys().size() > 0) {
            helper.getView(R.id.img_right).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_right).setVisibility(View.GONE);
        }

        // The tick appears only for a selected country with no cities. A selected country that has
        // cities hides the tick here.
        if (item.isSelect()) {
            // The `<= 0` test is the same as an empty list, because a list size is never negative.
            if (item.getCitys().size() <= 0) {
                helper.getView(R.id.img_select).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.img_select).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.img_select).setVisibility(View.GONE);
        }
    }
}
