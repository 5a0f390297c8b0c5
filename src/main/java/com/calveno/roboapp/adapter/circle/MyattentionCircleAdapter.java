/*
 * Binds the list of circles the user follows: each row shows the name, avatar, description and two
 * count lines. The avatar URL is the server address from RetrofitClient plus the entity's relative
 * path, loaded with MyGlideRequest options built around default_image.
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
 * @Description 我关注的圈子适配器
 */
public class MyattentionCircleAdapter extends BaseQuickAdapter<AttentionCircleEntity.DataBean, BaseViewHolder> {
    /**
     * Caller-supplied context, used for string resources and as the Glide scope.
     */
    private Context context;

    public MyattentionCircleAdapter(int layoutResId, List<AttentionCircleEntity.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, AttentionCircleEntity.DataBean item) {
        helper.setText(R.id.tv_circle_name_attention, item.getName());
        MyGlideRequest request = new MyGlideRequest();
        RequestOptions options = request.getRequest(R.mipmap.default_image);
        Glide.with(context).load(RetrofitClient.server() + item.getAvatar()).apply(options).into((ImageView) helper.getView(R.id.img_user_head));
        helper.setText(R.id.tv_description, item.getDescription());
        //关注人数和圈子信息
        String attention = String.format(context.getResources().getString(R.string.point_num_and_attention), item.getFollow_user_count());
        // point_num_and_attention takes the follower count, and point_num_and_message below takes
        // the moment count; each is formatted with a single argument.
        helper.setText(R.id.tv_num_attention, attention);
        String moment = String.format(context.getResources().getString(R.string.point_num_and_message), item.getMoment_count());
        helper.setText(R.id.tv_num_message, moment);

    }
}
