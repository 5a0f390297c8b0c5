/*
 * Lists circles found by a search. Each row shows the circle's name, its avatar loaded from the
 * server, its follower and post counts, and one of two follow buttons chosen by the item's follow
 * flag. A tap on either button changes nothing in the row here. It passes the requested follow
 * state, the item and the row holder to OnClickAttentionListener, which must update the flag and
 * the views itself. The context is used both for Glide and to read the count format string.
 */
package com.calveno.roboapp.adapter.search;

import android.content.Context;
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

public class GroupSearchAllAdapter extends BaseQuickAdapter<AttentionCircleEntity.DataBean, BaseViewHolder> {
    private Context context;
    private OnClickAttentionListener listener;

    public GroupSearchAllAdapter(int layoutResId, List<AttentionCircleEntity.DataBean> data , Context context, OnClickAttentionListener listener) {
        super(layoutResId, data);
        this.context=context;
        this.listener=listener;
    }
    @Override
    protected void convert(final BaseViewHolder helper, final AttentionCircleEntity.DataBean item) {
        helper.setText(R.id.tv_circle_name_all,item.getName());

        // The avatar path is appended directly to the server base with no separator, and Glide
        // options are built from the default image resource.
        RequestOptions options1 = new MyGlideRequest().getRequest(R.mipmap.default_image);
        Glide.with(context).load(RetrofitClient.server() + item.getAvatar()).apply(options1).into((ImageView) helper.getView(R.id.qmui_user_head));

        // The format string gets the follower count first and the post count second, so its
        // placeholders must follow that order and those types.
        helper.setText(R.id.tv_num_all,String.format(context.getResources().getString(R.string.attention_and_message),item.getFollow_user_count(),item.getMoment_count()));
        // Only one button is visible at a time. Each branch sets both views because recycled rows
        // keep the last item's visibility.
        if (item.isIs_follow()){
            helper.getView(R.id.btn_already_attention).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_to_attention).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.btn_to_attention).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_already_attention).setVisibility(View.GONE);
        }
        helper.getView(R.id.btn_already_attention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false asks to unfollow. The holder is passed so the listener can swap the button
                // visibility once it has handled the request.
                listener.clickAttention(false,item,helper);
            }
        });
        helper.getView(R.id.btn_to_attention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.clickAttention(true,item,helper);
            }
        });
    }
    public interface OnClickAttentionListener{
        /**
         * bool is true when the follow button was tapped and false when the already-following
         * button was tapped.
         */
        void clickAttention(boolean bool, AttentionCircleEntity.DataBean item, BaseViewHolder helper);
    }

}
