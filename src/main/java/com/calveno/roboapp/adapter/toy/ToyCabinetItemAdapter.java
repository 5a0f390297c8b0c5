/*
 * Binds one owned product in the horizontal list of a cabinet card: its owned image, its name and
 * a copy-count badge.
 */
package com.calveno.roboapp.adapter.toy;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.entity.toy.ToyCabinetBean;
import com.calveno.roboapp.http.RetrofitClient;

import java.util.List;

public class ToyCabinetItemAdapter extends BaseQuickAdapter<ToyCabinetBean.DataBean.ProductListBean, BaseViewHolder> {


    public ToyCabinetItemAdapter(int layoutResId, @Nullable List<ToyCabinetBean.DataBean.ProductListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToyCabinetBean.DataBean.ProductListBean item) {

        // Always loads the owned image, since ToyCabinetAdapter fills this list only with products
        // whose user toy list is non-empty.
        Glide.with(mContext).load(RetrofitClient.server() + item.getProductImageHave())
                .into((ImageView) helper.getView(R.id.toy_img));
        ((TextView) helper.getView(R.id.toy_name)).setText(item.getProductName());

        // The badge text caps at "99+", and the badge shows only for more than one copy. For
        // example, 1 copy hides it, 5 copies show "5" and 150 copies show "99+".
        if (item.getUserToyList().size() > 99) {
            helper.setText(R.id.tv_num_nanci, "99+");
        } else {
            helper.setText(R.id.tv_num_nanci, String.valueOf(item.getUserToyList().size()));
        }

        if (item.getUserToyList().size() > 1) {
            helper.setGone(R.id.tv_num_nanci, true);
        } else {
            helper.setGone(R.id.tv_num_nanci, false);
        }
    }
}
