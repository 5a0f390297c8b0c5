/*
 * Lists users from a search. Each row shows an avatar, a name, a signature, and a follow or
 * already-followed button picked from the item's followed flag. Button taps go to
 * OnUserItemClickListener with the item, the requested state and the row holder. The adapter
 * changes neither the flag nor the views itself, so the listener must refresh the row. Unlike the
 * circle rows, the avatar URL puts a slash between the server base and the path.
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
import com.calveno.roboapp.entity.search.SearchAllUserEntity;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.ui.MyGlideRequest;

import java.util.List;

public class UserSearchALLAdapter extends BaseQuickAdapter<SearchAllUserEntity.DataBean, BaseViewHolder> {
    /**
     * The listener is set only in the constructor. If it is null, any button tap throws a
     * NullPointerException.
     */
    OnUserItemClickListener onUserItemClickListener;
    private Context context;

    public UserSearchALLAdapter(int layoutResId, List<SearchAllUserEntity.DataBean> data,Context context, OnUserItemClickListener onItemClickListener) {
        super(layoutResId, data);
        this.context=context;
        this.onUserItemClickListener=onItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SearchAllUserEntity.DataBean item) {
        //头像

        RequestOptions options1 = new MyGlideRequest().getRequest(R.mipmap.default_image);
        // A "/" is always inserted, so an avatar path that already starts with one gives a double
        // slash in the URL.
        Glide.with(context).load(RetrofitClient.server() + "/" + item.getFollowed_avatar()).apply(options1).into((ImageView) helper.getView(R.id.qmui_user_head));
        helper.setText(R.id.tv_user_name,item.getFollowed_name());//名字
        helper.setText(R.id.tv_user_description,item.getFollowed_signature());//简介
        // Both buttons are set in each branch because recycled rows carry over the previous item's
        // visibility.
        if (item.isIs_followed()){
            helper.getView(R.id.btn_to_attention).setVisibility(View.GONE);
            helper.getView(R.id.btn_already_attention).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.btn_to_attention).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_already_attention).setVisibility(View.GONE);
        }
        helper.getView(R.id.btn_to_attention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // true means a follow was requested for this item. The holder lets the listener
                // swap the buttons after its request completes.
                onUserItemClickListener.addAttention(item,true,helper);
            }
        });
        helper.getView(R.id.btn_already_attention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false means an unfollow was requested. As with follow, the row stays unchanged
                // until the listener acts.
                onUserItemClickListener.addAttention(item,false,helper);
            }
        });

    }

    public interface OnUserItemClickListener {
        void addAttention(SearchAllUserEntity.DataBean item,boolean added, BaseViewHolder helper);
    }
}
