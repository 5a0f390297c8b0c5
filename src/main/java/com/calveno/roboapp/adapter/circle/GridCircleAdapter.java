/*
 * Shows a grid of attachment thumbnails and, unless the adapter was built with isClick false,
 * opens a full image viewer on tap. The viewer gets every attachment in the list given to the
 * constructor and starts at the tapped one.
 */
package com.calveno.roboapp.adapter.circle;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.RoboApplication;
import com.calveno.roboapp.entity.homepage.HomeMomentsEntity;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：圈子详情Adapter
 */

public class GridCircleAdapter extends BaseQuickAdapter<HomeMomentsEntity.DataBean.AttachmentIdsBean, BaseViewHolder> {

    /**
     * Built on the first bind and then reused for every cell, because the options never change.
     */
    private RequestOptions override;
    private boolean isClick = true;
    /**
     * The list given to the constructor; a tap reads it to build the viewer list.
     */
    private List<HomeMomentsEntity.DataBean.AttachmentIdsBean> data;

    public GridCircleAdapter(int layoutResId, @Nullable List<HomeMomentsEntity.DataBean.AttachmentIdsBean> data) {
        super(layoutResId,data);
        this.data = data;
    }

    public GridCircleAdapter(int layoutResId, @Nullable List<HomeMomentsEntity.DataBean.AttachmentIdsBean> data, boolean isClick) {
        super(layoutResId,data);
        this.data = data;
        this.isClick =isClick;
    }

    @Override
    protected void convert(final BaseViewHolder helper, HomeMomentsEntity.DataBean.AttachmentIdsBean item) {


        if (override == null){
            override = new RequestOptions()
                    .placeholder(R.mipmap.default_image)
                    .dontAnimate()
                    .error(R.mipmap.default_image)
                    .centerCrop()
                    .override(Target.SIZE_ORIGINAL);
        }

        // The application context ties the load to the app's lifetime, not to a screen, so the
        // load is not paused or cleared with the screen that shows the grid.
        Glide.with(RoboApplication.getContext())
                .load(RetrofitClient.server()+item.getThum_attach_url())
                .apply(override)
                .thumbnail(0.1f)
                .into((ImageView)helper.getView(R.id.qmui_img_circle_grid));

        // The flag is fixed for each adapter, so either every cell gets a click listener or none
        // does.
        if (!isClick) return;
        // Each bind sets a new listener, which replaces the one from an earlier bind of this cell.
        helper.getView(R.id.qmui_img_circle_grid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ImageInfo> imageInfoList = new ArrayList<>();
                // Example: with three attachments, a tap on the second cell gives a list of three
                // entries, each pairing the full and thumbnail addresses with the server prefix,
                // and the viewer opens at index 1.
                for (int i = 0; i < data.size(); i++) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setOriginUrl(RetrofitClient.server()+data.get(i).getAttach_url());
                    imageInfo.setThumbnailUrl(RetrofitClient.server()+data.get(i).getThum_attach_url());
                    imageInfoList.add(imageInfo);
                }
                ImageUtils.showImage(mContext,imageInfoList,helper.getPosition());

            }
        });

    }

}
