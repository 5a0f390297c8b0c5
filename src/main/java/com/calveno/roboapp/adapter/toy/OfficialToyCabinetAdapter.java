/*
 * Binds a series card showing the series cover, its name, one featured product image and a nested
 * six-column grid of the remaining products built with NanciToyAdapter. The featured product is
 * the first one with type "0" and a non-null user toy list. Its image is the owned or not-owned
 * variant, chosen by whether that list is empty, and it is dropped from the grid's copy of the
 * list. Tapping any grid image opens ToyNanciActivity for the series, passing the stored user id
 * and user name.
 */
package com.calveno.roboapp.adapter.toy;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.me.toy.ToyNanciActivity;
import com.calveno.roboapp.entity.toy.ToyCabinetBean;
import com.calveno.roboapp.http.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

public class OfficialToyCabinetAdapter extends BaseQuickAdapter<ToyCabinetBean.DataBean, BaseViewHolder> {

    /**
     * Forwarded to ToyNanciActivity as extras; these stay 0 and null when a shorter constructor is
     * used.
     */
    private long userId;
    private String userName;

    public OfficialToyCabinetAdapter(int layoutResId, @Nullable List<ToyCabinetBean.DataBean> data) {
        super(layoutResId, data);
    }

    public OfficialToyCabinetAdapter(int layoutResId, @Nullable List<ToyCabinetBean.DataBean> data, long userId) {
        super(layoutResId, data);
        this.userId = userId;
    }

    public OfficialToyCabinetAdapter(int layoutResId, @Nullable List<ToyCabinetBean.DataBean> data, long userId, String userName) {
        super(layoutResId, data);
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    protected void convert(BaseViewHolder helper, ToyCabinetBean.DataBean item) {
        Glide.with(mContext).load(RetrofitClient.server() + item.getProductSeriesImage())
                .into((ImageView) helper.getView(R.id.img_cardview));

        helper.setText(R.id.tv_toy_cabinet_name, item.getProductSeriesName());

        //获取到 productList 里需要显示的图片
        String imUrl = "";
        // Set together with imUrl at the first qualifying product, after which the loop stops; -1
        // means no product qualified and imUrl stays empty.
        int featuredIndex = -1;
        for (int i = 0; i < item.getProductList().size(); i++) {
            if ("0".equals(item.getProductList().get(i).getProductType()) && item.getProductList().get(i).getUserToyList() != null) {
                if (item.getProductList().get(i).getUserToyList().size() > 0) {
                    imUrl = RetrofitClient.server() + item.getProductList().get(i).getProductImageHave();
                } else {
                    imUrl = RetrofitClient.server() + item.getProductList().get(i).getProductImageLose();
                }
                featuredIndex = i;
                break;
            }
        }

        Glide.with(mContext).load(imUrl)
                .apply(new RequestOptions().centerCrop())
                .into((ImageView) helper.getView(R.id.img_change));

        //设置二级 item 盒子列表的适配器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 6);
        // The grid gets its own copy of productList, so removing the featured entry below leaves
        // the item's list unchanged for the next bind. Example: with the featured product at index
        // 2 of 7, the grid shows the other 6.
        NanciToyAdapter nanciToyAdapter = new NanciToyAdapter(R.layout.item_nanci_mini, new ArrayList<>(item.getProductList()));
        if (featuredIndex >= 0) {
            nanciToyAdapter.getData().remove(featuredIndex);
        }
        RecyclerView recyclerView = helper.getView(R.id.recycler_nanci_list);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(nanciToyAdapter);

        // A new listener is set on each bind and captures this item, so the extras describe the
        // series this cell was last bound to. The position is ignored, so every image in the grid
        // opens the same series.
        nanciToyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_nanci:
                        Intent intent = new Intent(mContext, ToyNanciActivity.class);
                        intent.putExtra("productSeriesId", item.getProductSeriesId());
                        intent.putExtra("productSeriesName", item.getProductSeriesName());
                        intent.putExtra("userId", userId);
                        intent.putExtra("userName", userName);
                        mContext.startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
