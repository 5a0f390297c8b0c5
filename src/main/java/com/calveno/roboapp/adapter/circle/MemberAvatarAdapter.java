/*
 * Binds a row of circle member avatars from a list of relative image paths.
 */
package com.calveno.roboapp.adapter.circle;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.http.RetrofitClient;

import java.util.List;

/**
 * @Description 圈子成员头像的适配器
 */
public class MemberAvatarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MemberAvatarAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String avatar) {
        // A null path skips the network and shows the default head image directly. Any other
        // value, an empty string included, is appended to the server address and falls back to the
        // same image on a load error.
        if (avatar == null) {
            Glide.with(mContext).load(R.mipmap.img_hear_default).apply(
                    new RequestOptions().centerCrop()).into((ImageView) helper.getView(R.id.img_avatar));
        } else {
            Glide.with(mContext).load(RetrofitClient.server() + avatar).apply(
                    new RequestOptions().centerCrop().error(R.mipmap.img_hear_default)).into((ImageView) helper.getView(R.id.img_avatar));

        }

    }
}
