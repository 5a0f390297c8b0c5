/*
 * Displays followed-user entries from the search home data with avatar, name, signature and the
 * follow button that matches the item's followed flag. Instead of setting listeners directly, both
 * buttons are registered with the base adapter's child-click mechanism. The code that owns the
 * adapter handles taps through its item-child click listener and tells the buttons apart by view
 * id.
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
import com.calveno.roboapp.entity.search.SearchHomeEntity;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.ui.MyGlideRequest;

import java.util.List;

public class UserSearchAdapter extends BaseQuickAdapter<SearchHomeEntity.DataBean.UserFollowUserVoListBean, BaseViewHolder> {
    private Context context;


    public UserSearchAdapter(int layoutResId, List<SearchHomeEntity.DataBean.UserFollowUserVoListBean> data,Context context) {
        super(layoutResId, data);
        this.context=context;

    }

    @Override
    protected void convert(BaseViewHolder holder, SearchHomeEntity.DataBean.UserFollowUserVoListBean bean) {
        //头像
        RequestOptions options1 = new MyGlideRequest().getRequest(R.mipmap.default_image);
        // A slash joins the server base and the avatar path, the same as in the all-users search
        // rows.
        Glide.with(context).load(RetrofitClient.server() + "/" + bean.getFollowed_avatar()).apply(options1).into((ImageView) holder.getView(R.id.qmui_user_head));
        holder.setText(R.id.tv_user_name,bean.getFollowed_name());
        holder.setText(R.id.tv_user_description,bean.getFollowed_signature());

        // Each branch sets both buttons so a recycled row never keeps the previous user's button
        // state.
        if (bean.isIs_followed()){
            holder.getView(R.id.btn_to_attention).setVisibility(View.GONE);
            holder.getView(R.id.btn_already_attention).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.btn_to_attention).setVisibility(View.VISIBLE);
            holder.getView(R.id.btn_already_attention).setVisibility(View.GONE);
        }
        // These calls route taps to BaseQuickAdapter's item-child click listener. Without them the
        // buttons' clicks would reach no handler in this adapter.
        holder.addOnClickListener(R.id.btn_to_attention);
        holder.addOnClickListener(R.id.btn_already_attention);
    }
    public interface OnUserItemClickListener {
        void addAttention(SearchHomeEntity.DataBean.UserFollowUserVoListBean item,boolean added,int i);
    }
}
