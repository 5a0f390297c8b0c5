/*
 * Binds one entry in a list of users who want a toy: avatar, display name and message. Clicks on
 * the chat button and the avatar go to the adapter's item-child click listener. The chat button is
 * hidden on the entry whose user id matches the id stored in SPUtils, which defaults to -1 when
 * none is saved.
 */
package com.calveno.roboapp.adapter.toy;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.entity.toy.WantsToyBean;
import com.calveno.roboapp.http.RetrofitClient;

import java.util.List;

public class WantsToyAdapter extends BaseQuickAdapter<WantsToyBean.DataBean, BaseViewHolder> {

    public WantsToyAdapter(int layoutResId, @Nullable List<WantsToyBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WantsToyBean.DataBean item) {
        long myUserId = SPUtils.getInstance().getLong("userId", -1);
        // The stored id is compared as text with the entry's user id, e.g. a stored 42 matches
        // "42".
        if (item.getUserId().equals(myUserId + "")) {
            helper.setGone(R.id.chat_message, false);
        } else {
            helper.setGone(R.id.chat_message, true);
        }

        helper.addOnClickListener(R.id.chat_message);
        helper.addOnClickListener(R.id.avatar);

        helper.setText(R.id.tv_name, item.getDisplayName());
        helper.setText(R.id.message, item.getContent());
        // centerCrop fits the avatar to the view, and the default image shows while loading and
        // when the load fails.
        Glide.with(mContext).load(RetrofitClient.server() + item.getAvatar())
                .apply(new RequestOptions().placeholder(R.mipmap.default_image).dontAnimate()
                        .error(R.mipmap.default_image).centerCrop())
                .into((ImageView) helper.getView(R.id.avatar));
    }

}
