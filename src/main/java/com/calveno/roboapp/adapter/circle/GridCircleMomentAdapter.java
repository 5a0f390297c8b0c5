/*
 * Shows a grid of thumbnails for a moment's attachments and, unless isClick is false, opens a full
 * image viewer on tap. The viewer list is built from the first size entries of the constructor's
 * list, so size must not exceed that list's length.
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
import com.calveno.roboapp.entity.NewHomentsEntity;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：圈子模块中gridView的适配器
 */

public class GridCircleMomentAdapter extends BaseQuickAdapter<NewHomentsEntity.DataBean.AttachmentIdsBean, BaseViewHolder> {

    private RequestOptions override;
    private boolean isClick = true;
    /**
     * The number of attachments handed to the viewer; it is fixed at construction and does not
     * follow the list's length.
     */
    private int size;
    private List<NewHomentsEntity.DataBean.AttachmentIdsBean> data;

    public GridCircleMomentAdapter(int layoutResId, @Nullable List<NewHomentsEntity.DataBean.AttachmentIdsBean> data, int size) {
        super(layoutResId, data);
        this.size = size;
        this.data = data;
    }

    public GridCircleMomentAdapter(int layoutResId, @Nullable List<NewHomentsEntity.DataBean.AttachmentIdsBean> data, int size, boolean isClick) {
        super(layoutResId, data);
        this.size = size;
        this.isClick = isClick;
        this.data = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, NewHomentsEntity.DataBean.AttachmentIdsBean item) {

        // Created on the first bind and shared by all later cells.
        if (override == null) {
            override = new RequestOptions()
                    .placeholder(R.mipmap.default_image)
                    .dontAnimate()
                    .error(R.mipmap.default_image)
                    .centerCrop()
                    .override(Target.SIZE_ORIGINAL);
        }

        // Loads the thumbnail address behind the server prefix with the adapter's context; a
        // tenth-size copy shows first.
        Glide.with(mContext)
                .load(RetrofitClient.server() + item.getThum_attach_url())
                .apply(override)
                .thumbnail(0.1f)
                .into((ImageView) helper.getView(R.id.qmui_img_circle_grid));

        // With isClick false no cell gets a listener.
        if (!isClick) return;

        helper.getView(R.id.qmui_img_circle_grid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ImageInfo> imageInfoList = new ArrayList<>();
                // Example: size 4 with six attachments gives the viewer the first four images; a
                // size of 7 would make get fail at index 6.
                for (int i = 0; i < size; i++) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setOriginUrl(RetrofitClient.server() + data.get(i).getAttach_url());
                    imageInfo.setThumbnailUrl(RetrofitClient.server() + data.get(i).getThum_attach_url());
                    imageInfoList.add(imageInfo);
                }
                // The viewer starts at the tapped cell's position in the grid.
                ImageUtils.showImage(mContext, imageInfoList, helper.getPosition());

            }
        });
    }
}
