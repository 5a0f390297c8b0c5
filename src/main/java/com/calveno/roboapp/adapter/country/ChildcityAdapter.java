/*
 * Binds each ChildCityBean to a list row: cn_name goes into tv_name, and img_select is shown only
 * when the item is selected.
 */
package com.calveno.roboapp.adapter.country;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.bean.ChildCityBean;

import java.util.List;

public class ChildcityAdapter extends BaseQuickAdapter<ChildCityBean, BaseViewHolder> {
    public ChildcityAdapter(int layoutResId, List<ChildCityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildCityBean item) {
        helper.setText(R.id.tv_name, item.getCn_name());
        // Hidden on every bind, unlike CityAdapter and CountryAdapter, which show the arrow when
        // the item has a non-empty sublist.
        helper.getView(R.id.img_right).setVisibility(View.GONE);
        if (item.isSelect()) {
            helper.getView(R.id.img_select).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_select).setVisibility(View.GONE);
        }
    }
}
