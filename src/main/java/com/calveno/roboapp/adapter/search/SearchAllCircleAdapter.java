/*
 * Lists circles from a search with name, avatar, follower and post counts, and a follow or
 * already-following button chosen by the item's follow flag. Unlike the listener-only variant,
 * each button tap swaps the two buttons in the row at once and then tells OnClickAttentionListener
 * the requested state and the item. The item's follow flag is never changed here. A later rebind
 * therefore shows the old buttons again unless the listener updates the flag.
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

public class SearchAllCircleAdapter extends BaseQuickAdapter<AttentionCircleEntity.DataBean, BaseViewHolder> {
    private Context context;
    private OnClickAttentionListener listener;

    public SearchAllCircleAdapter(int layoutResId, List<AttentionCircleEntity.DataBean> data , Context context, OnClickAttentionListener listener) {
        super(layoutResId, data);
        this.context=context;
        this.listener=listener;
    }
    @Override
    protected void convert(final BaseViewHolder helper, final AttentionCircleEntity.DataBean item) {
        helper.setText(R.id.tv_circle_name_all,item.getName());

        RequestOptions options1 = new MyGlideRequest().getRequest(R.mipmap.default_image);
        // The server base and avatar path are joined with no separator. Failed or missing loads
        // fall back to the default image options.
        Glide.with(context).load(RetrofitClient.server() + item.getAvatar()).apply(options1).into((ImageView) helper.getView(R.id.qmui_user_head));

        helper.setText(R.id.tv_num_all,String.format(context.getResources().getString(R.string.attention_and_message),item.getFollow_user_count(),item.getMoment_count()));
        // Both views are set in each branch so recycled rows never show both buttons or neither.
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
                // The buttons swap before the listener runs, so the row shows "not following"
                // right away, whatever the listener then does with the request.
                helper.getView(R.id.btn_to_attention).setVisibility(View.VISIBLE);
                helper.getView(R.id.btn_already_attention).setVisibility(View.GONE);
                listener.clickAttention(false,item);
            }
        });
        helper.getView(R.id.btn_to_attention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This mirrors the unfollow handler: the buttons swap to "following" first, then
                // the listener is told that a follow was requested.
                helper.getView(R.id.btn_already_attention).setVisibility(View.VISIBLE);
                helper.getView(R.id.btn_to_attention).setVisibility(View.GONE);
                listener.clickAttention(true,item);
            }
        });
    }
    public interface OnClickAttentionListener{
        /**
         * b is true for a follow request and false for an unfollow request.
         */
        void clickAttention(boolean b,AttentionCircleEntity.DataBean item);
    }
}
