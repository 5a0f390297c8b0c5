/*
 * Fills each circle row with the circle's name, its avatar, its follower and post counts, and one
 * of two follow buttons. Taps on either button go to the child click listener the host sets, which
 * tells the buttons apart by view id.
 */
package com.calveno.roboapp.adapter.circle;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.entity.circle.AttentionCircleEntity;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.ui.MyGlideRequest;

import java.util.List;

/**
 * 描述：Rv的适配器
 */

public class AllCircleAdapter extends BaseQuickAdapter<AttentionCircleEntity.DataBean, BaseViewHolder> {

    public AllCircleAdapter(int layoutResId, @Nullable List<AttentionCircleEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionCircleEntity.DataBean item) {
        helper.setText(R.id.tv_circle_name_all, item.getName());
        MyGlideRequest myGlideRequest = new MyGlideRequest();
        RequestOptions request = myGlideRequest.getRequest(R.mipmap.default_image);
        // The avatar path from the item is appended to the server base address; the request
        // options come from MyGlideRequest with the default image.
        Glide.with(mContext)
                .load(RetrofitClient.server() + item.getAvatar())
                .apply(request)
                .into((ImageView) helper.getView(R.id.qmui_user_head));
        // The string resource gets the follower count first and the moment count second; for
        // example 12 and 5 fill its first and second placeholders in that order.
        helper.setText(R.id.tv_num_all, String.format(mContext.getResources().getString(R.string.attention_and_message), item.getFollow_user_count(), item.getMoment_count()));
        // Exactly one of the two buttons is shown. Setting both views in each branch stops a
        // recycled row from keeping the previous item's button state.
        if (item.isIs_follow()) {
            helper.getView(R.id.btn_already_attention).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_to_attention).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.btn_to_attention).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_already_attention).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.btn_already_attention);
        helper.addOnClickListener(R.id.btn_to_attention);

    }
}
