/*
 * Binds the guess-you-like circle cards from AttentionCircleEntity.DataBean rows: each card gets
 * the circle name, a follower line, a moment line and an avatar image. No child-click ids are
 * registered here, so any click handling is left to whoever owns the adapter.
 */
package com.calveno.roboapp.adapter.circle;

import android.content.Context;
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
 * @Description 猜你喜欢
 */
public class GuessuLikeCircleAdapter extends BaseQuickAdapter<AttentionCircleEntity.DataBean, BaseViewHolder> {
    /**
     * Caller-supplied context, used both to read the format strings and as the Glide scope instead
     * of the base class's mContext.
     */
    private Context context;

    public GuessuLikeCircleAdapter(int layoutResId, List<AttentionCircleEntity.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionCircleEntity.DataBean item) {
        helper.setText(R.id.tv_circle_name, item.getName());
        //关注人数和圈子信息
        String attention = String.format(context.getResources().getString(R.string.num_and_attention), item.getFollow_user_count());
        // The follower count is substituted into the num_and_attention format string with
        // String.format.
        helper.setText(R.id.tv_num_attention, attention);
        // The moment count is formatted the same way, through num_and_message.
        String circle = String.format(context.getResources().getString(R.string.num_and_message), item.getMoment_count());
        helper.setText(R.id.tv_num_circle, circle);
        MyGlideRequest request = new MyGlideRequest();
        RequestOptions options = request.getRequest(R.mipmap.default_image);
        // The avatar is a relative path joined to the server address; MyGlideRequest builds the
        // options from default_image.
        Glide.with(context).load(RetrofitClient.server() + item.getAvatar()).apply(options).into((ImageView) helper.getView(R.id.img_circle_bac));
    }
}
