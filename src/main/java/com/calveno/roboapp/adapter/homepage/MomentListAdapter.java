/*
 * Binds each moment entry to one recycler row: summary, serial progress, follow and more-actions
 * controls, counters, like icon and both avatars. The avatars are loaded with Glide from
 * RetrofitClient.server() plus a relative path. The row's media area is chosen by attachment count
 * and the first attachment's type: a single thumbnail that opens VideoActivity or an XPopup image
 * viewer, or a nested three-column grid of at most six images. The child view ids registered at
 * the end of convert are reported to whatever item-child click listener the owner sets on the
 * adapter.
 */
package com.calveno.roboapp.adapter.homepage;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.video.VideoActivity;
import com.calveno.roboapp.adapter.circle.GridCircleMomentAdapter;
import com.calveno.roboapp.entity.NewHomentsEntity;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.ui.MyImageLoader;
import com.calveno.roboapp.utils.MyStringUtils;

import java.util.List;

public class MomentListAdapter extends BaseQuickAdapter<NewHomentsEntity.DataBean, BaseViewHolder> {
    /**
     * When true, convert hides the more-actions icon on the current user's own moments. Nothing
     * shown here sets it to false; if it were false, the icon would keep its layout-defined
     * visibility.
     */
    private boolean isControlBelowIcon = true;

    public MomentListAdapter(int layoutResId, @Nullable List<NewHomentsEntity.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewHomentsEntity.DataBean item) {
        // An empty summary collapses the view with GONE, so it takes no space; otherwise it is
        // made visible and filled.
        if (MyStringUtils.isEmpty(item.getSummary())) {
            helper.setGone(R.id.tv_summary, false);
        } else {
            helper.setVisible(R.id.tv_summary, true);
            helper.setText(R.id.tv_summary, item.getSummary());
        }
        helper.setText(R.id.tv_description, item.getGroup_description());
        //系列文章 一起处理
        if (item.getSerial_id() != 0) {
            helper.setVisible(R.id.linear_serial, true);
            // Gives the 1-based position of this moment in its series. For moment_ids [7, 9, 12]
            // and id 9, indexOf gives 1, so the label reads name + "2/3"; an id missing from the
            // list gives "0/3". A non-zero serial id requires getSerialInfo() to be non-null.
            int num = item.getSerialInfo().getMoment_ids().indexOf(item.getId()) + 1;
            helper.setText(R.id.tv_serial_name, item.getSerialInfo().getName() + num + "/" + item.getSerialInfo().getMoment_ids().size());
        } else {
            helper.getView(R.id.linear_serial).setVisibility(View.GONE);
        }
        // The logged-in user's id is read from shared preferences on every bind and compared with
        // the moment's creator id.
        long userId = SPUtils.getInstance().getLong("userId");
        // The follow button is only offered for another user's moment that is not yet followed.
        if (item.isIs_follow() || item.getCreate_uid() == userId) {
            helper.getView(R.id.btn_to_attention).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.btn_to_attention).setVisibility(View.VISIBLE);
        }
        if (isControlBelowIcon) {
            if (item.getCreate_uid() == userId) {
                helper.getView(R.id.img_to_below).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.img_to_below).setVisibility(View.VISIBLE);
            }
        }
        helper.setText(R.id.tv_user_name, item.getCreate_nicename()) //发布动态的用户名
                .setText(R.id.tv_circle_name, item.getGroup_name());  //圈子名字
        //评论数
        if (item.getComment_count() > 0) {
            helper.setVisible(R.id.tv_num_comment, true);
            helper.setText(R.id.tv_num_comment, String.valueOf(item.getComment_count()));
        } else {
            helper.setVisible(R.id.tv_num_comment, false);
        }
        //查看数
        if (item.getWatch_count() > 0) {
            helper.setVisible(R.id.tv_num_eye, true);
            helper.setText(R.id.tv_num_eye, String.valueOf(item.getWatch_count()));
        } else {
            helper.setVisible(R.id.tv_num_eye, false);
        }
        //点赞数
        if (item.getLike_count() > 0) {
            helper.setVisible(R.id.tv_num_zan, true);
            helper.setText(R.id.tv_num_zan, String.valueOf(item.getLike_count()));
        } else {
            helper.setVisible(R.id.tv_num_zan, false);
        }
        if (item.isIs_like()) {
            helper.setImageResource(R.id.img_zan, R.mipmap.icon_zan_true);
        } else {
            helper.setImageResource(R.id.img_zan, R.mipmap.icon_zan);
        }
        //圈子头像
        Glide.with(mContext).load(RetrofitClient.server() + item.getGroup_avatar())
                .apply(new RequestOptions().placeholder(R.mipmap.default_image).dontAnimate().error(R.mipmap.default_image).centerCrop())
                .into((ImageView) helper.getView(R.id.img_circle_avar));
        //发布人的头像
        Glide.with(mContext).load(RetrofitClient.server() + item.getCreate_user_avatar())
                .apply(new RequestOptions().placeholder(R.mipmap.default_image).dontAnimate().error(R.mipmap.default_image).centerCrop())
                .into((ImageView) helper.getView(R.id.img_header));
        // 动态需要加入缩略图    分析： 1、 有多张图   2、有一张图 3、 有视频 4、没有图
        if (item.getAttachment_ids().size() > 0) {
            // One attachment: the grid is collapsed and the single thumbnail container is shown.
            // Note that setGone(id, true) means visible.
            if (item.getAttachment_ids().size() == 1) {//只有一个附件
                //显示视频播放界面
                helper.setGone(R.id.recycler_item_circle, false); //文字下的图片不显示
                helper.setGone(R.id.relative_video_thumb, true); //单独的缩略图  可能是视频 也可能是图片
                // The constant is compared first, so a null attach_type falls through to the image
                // branch instead of throwing.
                if ("video".equals(item.getAttachment_ids().get(0).getAttach_type())) {
                    //显示播放按钮
                    helper.setVisible(R.id.img_play_video, true);
                    // 加载图片
                    Glide.with(mContext).load(RetrofitClient.server() + item.getAttachment_ids().get(0).getCover_image_url())
                            .apply(new RequestOptions().placeholder(R.mipmap.default_image).dontAnimate().error(R.mipmap.default_image).centerCrop())
                            .into((ImageView) helper.getView(R.id.img_thumb));
                    // 点击视频讯息 跳转到播放页面  播放网络视频
                    helper.getView(R.id.relative_video_thumb).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // VideoActivity receives absolute URLs in the "url" and "thumb"
                            // extras, built the same way as the thumbnail URL.
                            Intent intent = new Intent(mContext, VideoActivity.class);
                            intent.putExtra("url", RetrofitClient.server() + item.getAttachment_ids().get(0).getAttach_url());
                            intent.putExtra("thumb", RetrofitClient.server() + item.getAttachment_ids().get(0).getCover_image_url());
                            mContext.startActivity(intent);
                        }
                    });
                } else { //是单张图片
                    //不显示播放按钮
                    helper.setGone(R.id.img_play_video, false);
                    // The image is requested at its original size and then center-cropped into
                    // img_thumb.
                    Glide.with(mContext).load(RetrofitClient.server() + item.getAttachment_ids().get(0).getThum_attach_url())
                            .apply(new RequestOptions().placeholder(R.mipmap.default_image).dontAnimate().error(R.mipmap.default_image).centerCrop().override(Target.SIZE_ORIGINAL))
                            .into((ImageView) helper.getView(R.id.img_thumb));
                    //点击后大图显示
                    helper.getView(R.id.relative_video_thumb).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens a full-screen viewer anchored on img_thumb for the open
                            // transition. It shows the same thumbnail URL through MyImageLoader.
                            new XPopup.Builder(mContext)
                                    .asImageViewer((ImageView) helper.getView(R.id.img_thumb), RetrofitClient.server() + item.getAttachment_ids().get(0).getThum_attach_url(), -1, -1, 50, true, new MyImageLoader())
                                    .show();
                        }
                    });
                }
            } else if (item.getAttachment_ids().size() > 1) {//多个附件，最多显示六张图
                // With several attachments, a video first attachment takes over the row: only that
                // video's cover and playback are shown, and the remaining attachments are not
                // displayed.
                if ("video".equals(item.getAttachment_ids().get(0).getAttach_type())) {
                    helper.setGone(R.id.recycler_item_circle, false);
                    helper.setVisible(R.id.img_play_video, true);
                    helper.setGone(R.id.relative_video_thumb, true);
                    // 加载图片
                    Glide.with(mContext).load(RetrofitClient.server() + item.getAttachment_ids().get(0).getCover_image_url())
                            .apply(new RequestOptions().placeholder(R.mipmap.default_image).dontAnimate().error(R.mipmap.default_image).centerCrop())
                            .into((ImageView) helper.getView(R.id.img_thumb));
                    // 点击视频讯息 跳转到播放页面  播放网络视频
                    helper.getView(R.id.relative_video_thumb).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, VideoActivity.class);
                            intent.putExtra("url", RetrofitClient.server() + item.getAttachment_ids().get(0).getAttach_url());
                            intent.putExtra("thumb", RetrofitClient.server() + item.getAttachment_ids().get(0).getCover_image_url());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    // Several images: the single-thumbnail container and play icon are collapsed,
                    // and a nested grid is built instead.
                    helper.setGone(R.id.relative_video_thumb, false);
                    helper.setGone(R.id.img_play_video, false);
                    helper.setVisible(R.id.recycler_item_circle, true);
                    // A new three-column layout manager and grid adapter are created on every
                    // bind, replacing whatever the holder showed before.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                    RecyclerView recyclerView = helper.getView(R.id.recycler_item_circle);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    // The grid is capped at six cells. With 9 attachments, subList(0, 6) passes a
                    // view over the first six with count 6; with 4 attachments, all four are
                    // passed with count 4.
                    if (item.getAttachment_ids().size() > 6) {
                        recyclerView.setAdapter(new GridCircleMomentAdapter(R.layout.item_circle_grid, item.getAttachment_ids().subList(0, 6), 6));
                    } else {
                        recyclerView.setAdapter(new GridCircleMomentAdapter(R.layout.item_circle_grid, item.getAttachment_ids(), item.getAttachment_ids().size()));
                    }
                }
            }
        } else {//没有图片就什么都不显示
            // No attachments: both the thumbnail container and the grid are collapsed.
            helper.setGone(R.id.relative_video_thumb, false);
            helper.setGone(R.id.recycler_item_circle, false);
        }

        // These ids are routed to the adapter's item-child click listener, which decides what
        // detail, like, profile, follow, more, circle and series taps do.
        helper.addOnClickListener(R.id.linear_to_detail);
        helper.addOnClickListener(R.id.img_zan);
        helper.addOnClickListener(R.id.tv_num_zan);
        helper.addOnClickListener(R.id.img_header);  //用户头像
        helper.addOnClickListener(R.id.btn_to_attention); //关注按钮
        helper.addOnClickListener(R.id.img_to_below);  //更多操作
        helper.addOnClickListener(R.id.linear_to_circle); //到圈子
        helper.addOnClickListener(R.id.linear_serial); //到系列
    }

    /**
     * Returns the position itself as the view type.
     */
    @Override
    protected int getDefItemViewType(int position) {
        return position;
    }

    /**
     * Replaces the base type calculation with the raw position. Every row therefore has its own
     * view type, and RecyclerView never hands one position's holder to another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


}
