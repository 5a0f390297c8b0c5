/*
 * Fills each group chat card with a blurred, tinted background made from the group icon, plus the
 * member count and the group name.
 */
package com.calveno.roboapp.adapter.circle;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.entity.circle.GroupMomentsTYpeEntity;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.utils.BlurTransColorFilterFormation;

import java.util.List;

public class ChatGroupAdapter extends BaseQuickAdapter<GroupMomentsTYpeEntity.DataBean.GroupChatsBean, BaseViewHolder> {
    private int layoutResId;
    private List<GroupMomentsTYpeEntity.DataBean.GroupChatsBean> data;

    public ChatGroupAdapter(int layoutResId, @Nullable List<GroupMomentsTYpeEntity.DataBean.GroupChatsBean> data) {
        super(layoutResId, data);
        this.layoutResId = layoutResId;
        this.data = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMomentsTYpeEntity.DataBean.GroupChatsBean item) {
        // The icon path is appended to the server base address.
        RequestBuilder<Drawable> builder = Glide.with(mContext).load(RetrofitClient.server() + item.getIcon());
        // A failed load shows the fixed circle background; dontAnimate skips the fade, so recycled
        // cards switch images at once.
        RequestOptions options = new RequestOptions().error(R.mipmap.img_bac_circle).centerCrop().dontAnimate();
        // The picture is first cropped to the view and then passed to
        // BlurTransColorFilterFormation, in that order, so the blur works on the cropped bitmap.
        builder.apply(options.transform(new MultiTransformation<Bitmap>(new CenterCrop(), new BlurTransColorFilterFormation()))).into((ImageView) helper.getView(R.id.qmui_one_bac));
        // The member count fills the placeholder of the member_now_chat string.
        helper.setText(R.id.tv_group_number, String.format(mContext.getResources().getString(R.string.member_now_chat), item.getMember_count()));
        helper.setText(R.id.tv_group_name, item.getGroup_chat_name());
    }
}
