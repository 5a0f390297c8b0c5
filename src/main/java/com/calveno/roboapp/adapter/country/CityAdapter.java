/*
 * Binds each CityBean to a list row, showing its cn_state as the name and a right arrow when the
 * city has child cities.
 */
package com.calveno.roboapp.adapter.country;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.bean.CityBean;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {
    public CityAdapter(int layoutResId, List<CityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean item) {
        helper.setText(R.id.tv_name, item.getCn_state());

        // getChildCity() must not return null here; an empty list hides the arrow, and any child
        // city shows it.
        if (item.getChildCity().size() > 0) {
            helper.getView(R.id.img_right).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_right).setVisibility(View.GONE);
        }
    }
}
