/*
 * Lays out one block of a circle detail per row and picks the block by the item's type: 0 for
 * text, 1 for an image, 2 for a video. Only the matching view is shown, and only image and video
 * blocks report taps to the host's child click listener.
 */
package com.calveno.roboapp.adapter.circle;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.entity.DetailRecyclerBean;

import java.util.List;

/**
 * 描述：圈子详情RVadapter
 */

public class DetailRecyclerAdapter extends BaseQuickAdapter<DetailRecyclerBean, BaseViewHolder> {

    public DetailRecyclerAdapter(int layoutResId, @Nullable List<DetailRecyclerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailRecyclerBean item) {
        // setGone shows the view when passed true and removes it from the layout when passed
        // false. A type other than 0, 1 or 2 sets nothing, so a recycled row keeps whatever the
        // previous bind left.
        if (item.getType() == 0) {
            //文字
            helper.setText(R.id.tv_content, Html.fromHtml(item.getName()));
            helper.setGone(R.id.qmui_recycler, false);
            helper.setGone(R.id.video_play, false);
            helper.setGone(R.id.tv_content, true);
        } else if (item.getType() == 1) {
            //图片
            Glide.with(mContext).load(item.getName())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.default_image)
                            .error(R.mipmap.default_image)
                            .dontAnimate())
                    .into((ImageView) helper.getView(R.id.qmui_recycler));

            helper.setGone(R.id.qmui_recycler, true);
            helper.setGone(R.id.video_play, false);
            helper.setGone(R.id.tv_content, false);
            helper.addOnClickListener(R.id.qmui_recycler);
        } else if (item.getType() == 2) {
            //视频
            Glide.with(mContext).load(item.getCover())
                    .apply(new RequestOptions().error(R.mipmap.default_image))
                    .into((ImageView) helper.getView(R.id.img_thumb));
            helper.setGone(R.id.qmui_recycler, false);
            helper.setGone(R.id.video_play, true);
            helper.setGone(R.id.tv_content, false);
            helper.addOnClickListener(R.id.video_play);
        }


    }
}
