/*
 * Binds each moment in a home feed list into one row. It fills in the summary, the serial
 * position, the follow and report controls, the counters, the like icon and the avatars. The
 * attachment area becomes a single image, a video cover or a grid of up to six images. convert
 * runs for every row as rows are recycled, so most fields are set for both their shown and hidden
 * states. Clicks either open another activity with the item's ids as Intent extras, or go to the
 * host's OnSendCommonClickListener, which handles likes, follows and reports. Two flags fixed at
 * construction decide whether the report icon is managed and whether the circle link is shown.
 */
package com.calveno.roboapp.adapter.homepage;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.circle.LookCircleDeatilActivity;
import com.calveno.roboapp.activity.circle.SerialDetailActivity;
import com.calveno.roboapp.activity.home.CircleDetailActivity;
import com.calveno.roboapp.activity.me.OtherHomeActivity;
import com.calveno.roboapp.activity.moment.LookSerialDetailActivity;
import com.calveno.roboapp.activity.video.VideoActivity;
import com.calveno.roboapp.adapter.circle.GridCircleAdapter;
import com.calveno.roboapp.entity.homepage.HomeMomentsEntity;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.ui.MyImageLoader;
import com.calveno.roboapp.utils.MyStringUtils;

import java.util.List;

public class HomeCommentsAdapter extends BaseQuickAdapter<HomeMomentsEntity.DataBean,BaseViewHolder> {

    /**
     * Receives the like, follow and report clicks. It is called from the click handlers without a
     * null check, so a null listener throws when one of those views is tapped.
     */
    private OnSendCommonClickListener sendCommonClickListener;

    /**
     * When false, convert never sets the visibility of img_to_below, so the icon keeps whatever
     * state the layout or a recycled row left it in.
     */
    private boolean isControlBelowIcon = true;//是否控制下方图标

    private boolean isShowCircle = true;//是否展示圈子

    /**
     * Keeps both flags at their default of true, so the report icon is managed and the circle link
     * is shown.
     */
    public HomeCommentsAdapter(int layoutResId, @Nullable List<HomeMomentsEntity.DataBean> data,OnSendCommonClickListener sendCommonClickListener) {
        super(layoutResId, data);

        this.sendCommonClickListener = sendCommonClickListener;
    }

    /**
     * Lets the caller turn off report-icon handling while the circle link stays shown.
     */
    public HomeCommentsAdapter(int resCommon, @Nullable List<HomeMomentsEntity.DataBean> commentData, OnSendCommonClickListener commonClickListener, boolean isControlBelowIcon) {
        super(resCommon, commentData);

        this.sendCommonClickListener = commonClickListener;

        this.isControlBelowIcon = isControlBelowIcon;
    }

    /**
     * Sets both flags explicitly.
     */
    public HomeCommentsAdapter(int resCommon, @Nullable List<HomeMomentsEntity.DataBean> commentData, OnSendCommonClickListener commonClickListener, boolean isControlBelowIcon, boolean isShowCircle) {
        super(resCommon, commentData);

        this.sendCommonClickListener = commonClickListener;

        this.isShowCircle = isShowCircle;

        this.isControlBelowIcon = isControlBelowIcon;
    }

    /**
     * Only delegates, so every row uses the single layout passed to the constructor.
     */
    @Override
    public int getItemViewType(int position){
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HomeMomentsEntity.DataBean item) {
        // With BaseQuickAdapter, setGone(id, false) gives GONE, which collapses an empty summary.
        // setVisible(id, true) restores it on a recycled row that had been collapsed.
        if(MyStringUtils.isEmpty(item.getSummary())){
            helper.setGone(R.id.tv_summary,false);
        }else{
            helper.setVisible(R.id.tv_summary,true);
            helper.setText(R.id.tv_summary,item.getSummary());
        }

        if(item.getSerial_id()!=0){
            helper.setVisible(R.id.linear_serial,true);

            // Finds the 1-based position of this moment within its serial. For example, moment_ids
            // [10, 12, 15] with id 12 gives 2, and the label becomes name + "2/3". If the id is
            // not in the list, indexOf returns -1 and the label shows 0. A nonzero serial_id
            // requires getSerialInfo() to be non-null.
            int seing = item.getSerialInfo().getMoment_ids().indexOf(item.getId())+1;

            helper.setText(R.id.tv_serial_name,item.getSerialInfo().getName()+seing+"/"+item.getSerialInfo().getMoment_ids().size());

        }else{
            helper.setGone(R.id.linear_serial,false);
        }

        // Reads the logged-in user's id once per bind. Both the follow button and the report icon
        // compare it with the author id.
        long user_id = SPUtils.getInstance().getLong("userId");//本地存储用户ID

        // The follow button appears only for authors the user does not follow yet and never on the
        // user's own posts.
        if(!item.isIs_follow()&&item.getCreate_uid()!=user_id){//如果没关注且发布者不是本人则显示关注按钮
            helper.setGone(R.id.btn_to_attention,true);
        }else{
            helper.setGone(R.id.btn_to_attention,false);
        }

        if(isControlBelowIcon){
            // The user's own posts hide the report icon, and everyone else's show it.
            if(item.getCreate_uid()==user_id){
                helper.setGone(R.id.img_to_below,false);
            }else{
                helper.setGone(R.id.img_to_below,true);
            }
        }

        if(isShowCircle){
            helper.setGone(R.id.linear_to_circle,true);
        }else{
            helper.setGone(R.id.linear_to_circle,false);
        }

        helper.setText(R.id.tv_user_name,item.getCreate_nicename())
                .setText(R.id.tv_circle_name,item.getGroup_name());

        // A zero count uses setVisible(false), which makes the view INVISIBLE rather than GONE.
        // The view keeps its space, so the neighbouring icons do not shift between rows.
        if(item.getComment_count()>0){
            helper.setVisible(R.id.tv_num_comment,true);
            helper.setText(R.id.tv_num_comment,String.valueOf(item.getComment_count()));
        }else{
            helper.setVisible(R.id.tv_num_comment,false);
        }

        if(item.getWatch_count()>0){
            helper.setVisible(R.id.tv_num_eye,true);
            helper.setText(R.id.tv_num_eye,String.valueOf(item.getWatch_count()));
        }else{
            helper.setVisible(R.id.tv_num_eye,false);
        }

        if(item.getLike_count()>0){
            helper.setVisible(R.id.tv_num_zan,true);
            helper.setText(R.id.tv_num_zan,String.valueOf(item.getLike_count()));
        }else{
            helper.setVisible(R.id.tv_num_zan,false);
        }

        // The heart image follows is_like. Only the listener's handling of the tap can change that
        // state, and the new image appears on the next bind.
        if(item.isIs_like()){
            helper.setImageResource(R.id.img_zan,R.mipmap.icon_zan_true);
        }else{
            helper.setImageResource(R.id.img_zan,R.mipmap.icon_zan);
        }

        helper.setText(R.id.tv_description,item.getGroup_description());

        // Avatar and attachment paths are relative and are prefixed with the server address.
        Glide.with(mContext).load(RetrofitClient.server()+item.getGroup_avatar())
                .apply(new RequestOptions().placeholder(R.mipmap.default_image).dontAnimate().error(R.mipmap.default_image).centerCrop())
                .thumbnail(0.5f)
                .into((ImageView) helper.getView(R.id.img_circle_avar));

        // thumbnail(0.5f) first shows a half-resolution copy while the full avatar loads. The
        // default image covers both loading and failure.
        Glide.with(mContext).load(RetrofitClient.server()+item.getCreate_user_avatar())
                .apply(new RequestOptions().placeholder(R.mipmap.default_image).dontAnimate().error(R.mipmap.default_image).centerCrop())
                .thumbnail(0.5f)
                .into((ImageView) helper.getView(R.id.img_header));

        // Exactly one attachment is shown in the single-thumbnail area, and the grid is collapsed.
        if(item.getAttachment_ids().size()>0&&item.getAttachment_ids().size()==1){
            helper.setGone(R.id.recycler_item_circle,false);
            helper.setGone(R.id.relative_video_thumb,true);
            helper.setGone(R.id.img_thumb,true);

            // For a video, the click listener on img_thumb is removed. This matters because a
            // recycled row may still hold the image-viewer listener from an earlier bind. Taps
            // then reach relative_video_thumb, which opens VideoActivity with the full video and
            // cover URLs.
            if("video".equals(item.getAttachment_ids().get(0).getAttach_type())){
                helper.setVisible(R.id.img_play_video,true);
                helper.getView(R.id.img_thumb).setOnClickListener(null);
                helper.getView(R.id.img_thumb).setClickable(false);

                Glide.with(mContext).load(RetrofitClient.server()+item.getAttachment_ids().get(0).getCover_image_url())
                        .apply(new RequestOptions().placeholder(R.mipmap.default_image).dontAnimate().error(R.mipmap.default_image).centerCrop())
                        .into((ImageView) helper.getView(R.id.img_thumb));

                helper.getView(R.id.relative_video_thumb).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, VideoActivity.class);
                        intent.putExtra("url",RetrofitClient.server()+item.getAttachment_ids().get(0).getAttach_url());
                        intent.putExtra("thumb",RetrofitClient.server()+item.getAttachment_ids().get(0).getCover_image_url());
                        mContext.startActivity(intent);
                    }
                });
            }else{
                // For an image, the play icon is collapsed. The thumbnail loads at its original
                // size, and a tap opens an XPopup image viewer that starts from this view.
                helper.setGone(R.id.img_play_video,false);

                Glide.with(mContext).load(RetrofitClient.server()+item.getAttachment_ids().get(0).getThum_attach_url())
                        .apply(new RequestOptions().placeholder(R.mipmap.default_image).dontAnimate().error(R.mipmap.default_image).centerCrop().override(Target.SIZE_ORIGINAL))
                        .into((ImageView) helper.getView(R.id.img_thumb));

                helper.getView(R.id.img_thumb).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new XPopup.Builder(mContext)
                                .asImageViewer((ImageView) helper.getView(R.id.img_thumb), RetrofitClient.server()+item.getAttachment_ids().get(0).getThum_attach_url(), -1, -1, 50, true, new MyImageLoader()).show();
                    }
                });
            }
        }else if(item.getAttachment_ids().size()>1){
            // When the first of several attachments is a video, only that video's cover is shown
            // with the same VideoActivity launch. The remaining attachments are not displayed.
            if("video".equals(item.getAttachment_ids().get(0).getAttach_type())){
                helper.setVisible(R.id.img_play_video,true);
                helper.setGone(R.id.recycler_item_circle,false);
                helper.setGone(R.id.relative_video_thumb,true);
                helper.setGone(R.id.img_thumb,true);
                helper.getView(R.id.img_thumb).setOnClickListener(null);
                helper.getView(R.id.img_thumb).setClickable(false);

                Glide.with(mContext).load(RetrofitClient.server()+item.getAttachment_ids().get(0).getCover_image_url())
                        .apply(new RequestOptions().placeholder(R.mipmap.default_image).dontAnimate().error(R.mipmap.default_image).centerCrop())
                        .into((ImageView) helper.getView(R.id.img_thumb));

                helper.getView(R.id.relative_video_thumb).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, VideoActivity.class);
                        intent.putExtra("url",RetrofitClient.server()+item.getAttachment_ids().get(0).getAttach_url());
                        intent.putExtra("thumb",RetrofitClient.server()+item.getAttachment_ids().get(0).getCover_image_url());
                        mContext.startActivity(intent);
                    }
                });
            }else{
                // The images go into a three-column grid capped at six. For example, eight
                // attachments give subList(0, 6) and two full rows. Each bind creates a new layout
                // manager and a new GridCircleAdapter for the recycled RecyclerView.
                helper.setGone(R.id.relative_video_thumb,false);
                helper.setVisible(R.id.recycler_item_circle,true);

                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
                RecyclerView recyclerView = helper.getView(R.id.recycler_item_circle);

                recyclerView.setLayoutManager(gridLayoutManager);

                if(item.getAttachment_ids().size()>6){
                    recyclerView.setAdapter(new GridCircleAdapter(R.layout.item_circle_grid,item.getAttachment_ids().subList(0,6)));
                }else{
                    recyclerView.setAdapter(new GridCircleAdapter(R.layout.item_circle_grid,item.getAttachment_ids()));
                }
            }
        }else{
            // img_thumb, relative_video_thumb and recycler_item_circle are all hidden here.
            helper.getView(R.id.img_thumb).setVisibility(View.GONE);
            helper.setGone(R.id.relative_video_thumb,false);
            helper.setGone(R.id.recycler_item_circle,false);
        }

        // Moments in a serial open SerialDetailActivity with the moment id and the whole
        // serialInfo object as extras. Other moments open CircleDetailActivity with only the id.
        helper.getView(R.id.linear_to_detail).setOnClickListener(new View.OnClickListener() {//进入详情
            @Override
            public void onClick(View view) {
                if(item.getSerial_id()!=0){
                    Intent intent = new Intent(mContext, SerialDetailActivity.class);
                    intent.putExtra("id",item.getId());
                    intent.putExtra("data",item.getSerialInfo());
                    mContext.startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext, CircleDetailActivity.class);
                    intent.putExtra("id",item.getId());
                    mContext.startActivity(intent);
                }
            }
        });

        // Tapping the heart and tapping the like count send the same callback.
        // helper.getPosition() is read when the tap happens, so the position passed is the
        // holder's current one, not the one it had at bind time.
        helper.getView(R.id.img_zan).setOnClickListener(new View.OnClickListener() {//点赞
            @Override
            public void onClick(View view) {
                sendCommonClickListener.OnSendCommonClick(item,helper.getPosition());
            }
        });

        helper.getView(R.id.tv_num_zan).setOnClickListener(new View.OnClickListener() {//点赞
            @Override
            public void onClick(View view) {
                sendCommonClickListener.OnSendCommonClick(item,helper.getPosition());
            }
        });

        helper.addOnClickListener(R.id.img_header);//添加用户头像的监听事件

        // The button is hidden and is_follow is set on the item right away. Later rebinds then
        // keep the button hidden without waiting for the listener's result.
        helper.getView(R.id.btn_to_attention).setOnClickListener(new View.OnClickListener() {//关注按钮
            @Override
            public void onClick(View view) {
                sendCommonClickListener.OnToAttention(item.getCreate_uid());

                helper.getView(R.id.btn_to_attention).setVisibility(View.GONE);

                item.setIs_follow(true);
            }
        });

        // The whole item is passed, so the host has every field it needs to build a report.
        helper.getView(R.id.img_to_below).setOnClickListener(new View.OnClickListener() {//进行举报
            @Override
            public void onClick(View view) {
                sendCommonClickListener.OnToReport(item);
            }
        });

        helper.getView(R.id.img_header).setOnClickListener(new View.OnClickListener() {//点击头像进行跳转查看用户信息
            @Override
            public void onClick(View view) {
                // Opens the author's profile with create_uid under the key "user_id".
                // ActivityUtils starts it instead of mContext.
                Intent intent = new Intent(mContext, OtherHomeActivity.class);
                intent.putExtra("user_id",item.getCreate_uid());
                ActivityUtils.startActivity(intent);
            }
        });

        helper.getView(R.id.linear_to_circle).setOnClickListener(new View.OnClickListener() {//进入圈子
            @Override
            public void onClick(View view) {
                // Opens the circle the moment belongs to, passing group_id under the key "id".
                Intent intent = new Intent(mContext, LookCircleDeatilActivity.class);
                intent.putExtra("id",item.getGroup_id());
                mContext.startActivity(intent);
            }
        });

        helper.getView(R.id.linear_serial).setOnClickListener(new View.OnClickListener() {//进入系列详情
            @Override
            public void onClick(View view) {
                // Opens the serial overview by serial_id. The detail click above opens only this
                // single moment.
                Intent intent = new Intent(mContext, LookSerialDetailActivity.class);
                intent.putExtra("serial_id",item.getSerial_id());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Implemented by the host screen. It receives the clicks that need network calls or list
     * updates, which this adapter does not perform itself.
     */
    public interface OnSendCommonClickListener{
        void OnSendCommonClick(HomeMomentsEntity.DataBean item,int position);

        void OnToAttention(long user_id);

        void OnToReport(HomeMomentsEntity.DataBean item);
    }

    /**
     * Adds nothing to BaseViewHolder, and convert works on BaseViewHolder directly.
     */
    public class HomeViewHolder extends BaseViewHolder {
        public HomeViewHolder(View view) {
            super(view);
        }
    }
}
