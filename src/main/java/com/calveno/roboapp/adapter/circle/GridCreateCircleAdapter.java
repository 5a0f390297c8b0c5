/*
 * Binds the image grid used when creating a circle post: each entry is an image source string, and
 * an empty entry stands for the add tile. Clicks on the image and on the delete badge are only
 * registered here, and the owner handles them through the adapter's child-click listener.
 */
package com.calveno.roboapp.adapter.circle;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.utils.MyStringUtils;

import java.util.List;

/**
 * @Description 发布圈子图片适配器
 */
public class GridCreateCircleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public GridCreateCircleAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String s) {
        // An empty entry draws the plus icon and hides the delete badge with GONE, since there is
        // nothing to remove.
        if (MyStringUtils.isEmpty(s)) {
            Glide.with(mContext).load(R.mipmap.icon_plus).into((ImageView) helper.getView(R.id.qmui_img_image));
            helper.setGone(R.id.img_delete, false);
        } else {
            helper.setGone(R.id.img_delete, true);
            helper.addOnClickListener(R.id.img_delete);
            Glide.with(mContext).load(s).apply(
                    new RequestOptions().centerCrop().placeholder(R.mipmap.default_image)
            ).into((ImageView) helper.getView(R.id.qmui_img_image));
        }
        helper.addOnClickListener(R.id.qmui_img_image);
    }
}
