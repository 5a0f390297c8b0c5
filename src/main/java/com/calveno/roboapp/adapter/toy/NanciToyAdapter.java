/*
 * Binds one product cell in a grid of a series' products, loading the product's owned or not-owned
 * image from the server into img_nanci. Clicks on img_nanci go to the adapter's item-child click
 * listener, which OfficialToyCabinetAdapter uses to open the series detail.
 */
package com.calveno.roboapp.adapter.toy;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.entity.toy.ToyCabinetBean;
import com.calveno.roboapp.http.RetrofitClient;

import java.util.List;

public class NanciToyAdapter extends BaseQuickAdapter<ToyCabinetBean.DataBean.ProductListBean, BaseViewHolder> {

    public NanciToyAdapter(int layoutResId, @Nullable List<ToyCabinetBean.DataBean.ProductListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToyCabinetBean.DataBean.ProductListBean item) {
        helper.addOnClickListener(R.id.img_nanci);
        // Products whose type is "0" get no image here. Every other product needs a non-null user
        // toy list, and a null list returns before any load.
        if ("0".equals(item.getProductType())) {

        } else {
            if (item.getUserToyList() == null) {
                return;
            }
            // A non-empty user toy list counts as owned and loads the owned image; an empty list
            // loads the not-owned image.
            if (item.getUserToyList().size() > 0) {
                Glide.with(mContext).load(RetrofitClient.server() + item.getProductImageHave())
                        .into((ImageView) helper.getView(R.id.img_nanci));
            } else {
                Glide.with(mContext).load(RetrofitClient.server() + item.getProductImageLose())
                        .into((ImageView) helper.getView(R.id.img_nanci));
            }
        }
    }
}
