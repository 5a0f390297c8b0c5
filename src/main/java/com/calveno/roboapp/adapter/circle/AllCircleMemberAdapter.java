/*
 * Fills each member row with an avatar, a display name and a signature, and shows a remove button
 * under a condition fixed at construction. Taps on the avatar and on the remove button go to the
 * host's child click listener.
 */
package com.calveno.roboapp.adapter.circle;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.entity.circle.AllCircleMemberBean;
import com.calveno.roboapp.http.RetrofitClient;

import java.util.List;

/**
 * 描述：
 * 所有圈子成员adapter
 */

public class AllCircleMemberAdapter extends BaseQuickAdapter<AllCircleMemberBean.DataBean, BaseViewHolder> {


    /**
     * Set once in the constructor; together with user_id it decides the remove button in every
     * row.
     */
    boolean isShowRemove;
    long user_id;

    /**
     * 初始化
     *
     * @param layoutResId The layoutResource of BaseViewHolder
     * @param data        成员数据
     */
    public AllCircleMemberAdapter(int layoutResId, @Nullable List<AllCircleMemberBean.DataBean> data, boolean isShowRemove, long user_id) {
        super(layoutResId, data);
        this.isShowRemove = isShowRemove;
        this.user_id = user_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCircleMemberBean.DataBean item) {
        // A null avatar path loads the local default image; otherwise the server path is loaded,
        // with the same default shown if that load fails.
        if (item.getRt_avatar() == null) {
            Glide.with(mContext).load(R.mipmap.img_hear_default)
                    .apply(new RequestOptions().centerCrop()).into((ImageView) helper.getView(R.id.avatar));
        } else {
            Glide.with(mContext).load(RetrofitClient.server() + item.getRt_avatar())
                    .apply(new RequestOptions().centerCrop().error(R.mipmap.img_hear_default)).into((ImageView) helper.getView(R.id.avatar));
        }
        helper.setText(R.id.tv_name, item.getDisplay_name())
                .setText(R.id.description, item.getRt_signature());

        // setVisible hides the button with INVISIBLE, so its space is kept. Example: with
        // isShowRemove true and user_id 7, the member with id 7 gets no button while the member
        // with id 8 gets one; with isShowRemove false no row shows it.
        helper.setVisible(R.id.remove, isShowRemove && item.getId() != user_id);

        helper.addOnClickListener(R.id.avatar);
        helper.addOnClickListener(R.id.remove);

    }


}
