/*
 * Binds each moment record into one feed row: the summary, the author header, like and comment
 * counts, an optional serial label and the attached media. The row runs in one of two modes, set
 * by setSelectStyle. In select mode each row shows a checkbox and a checked background. Otherwise
 * the comment and like controls are active. Media layout is picked by attachment count and by the
 * type string: a single image, video or link card, or a grid for several images. Because rows are
 * recycled, every bind sets the visibility of each media container again.
 */
package com.calveno.roboapp.adapter.serialmoment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.circle.WebviewActivity;
import com.calveno.roboapp.adapter.circle.GridCircleAdapter;
import com.calveno.roboapp.entity.homepage.HomeMomentsEntity;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.ui.ExpandableTextView;
import com.calveno.roboapp.utils.ImageUtils;
import com.calveno.roboapp.utils.MyStringUtils;
import com.calveno.roboapp.utils.PlayVideoSetting;
import com.calveno.roboapp.utils.TimeUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Click handling is split: header, circle link, share, expand arrow, checkbox and comment icon go
 * through the base adapter's child-click mechanism, while the like area, image thumbnail and link
 * card get their own listeners here.
 */
public class SerialMomentAdapter extends BaseQuickAdapter<HomeMomentsEntity.DataBean, BaseViewHolder> {

    /**
     * Used only for colour lookups; image loading and activity starts use the base class's
     * mContext instead.
     */
    private Context context;
    /**
     * Called only from the like area, and only for rows bound while select mode is off.
     */
    private OnSendCommonClickListener sendCommonClickListener;
    /**
     * Read on every bind, so rows already on screen keep their old mode until they are bound
     * again.
     */
    private boolean isSelectStyle=false;

    public SerialMomentAdapter(int layoutResId, List<HomeMomentsEntity.DataBean> data ,Context context,OnSendCommonClickListener sendCommonClickListener) {
        super(layoutResId, data);
        this.context=context;
        this.sendCommonClickListener=sendCommonClickListener;
    }

    /**
     * Callers must rebind the rows (for example by refreshing the adapter) for a change to show on
     * visible items.
     */
    public void setSelectStyle(boolean selectStyle) {
        isSelectStyle = selectStyle;
    }

    /**
     * Receives the clicked record and the holder position read when the click happens.
     */
    public interface OnSendCommonClickListener{
        void OnSendCommonClick(HomeMomentsEntity.DataBean item, int position);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final HomeMomentsEntity.DataBean item) {
        // An empty summary hides the expandable text entirely instead of showing a blank block.
        if (MyStringUtils.isEmpty(item.getSummary())) {
            helper.setGone(R.id.tv_summary,false);
        } else {
            helper.setGone(R.id.tv_summary,true);
            ExpandableTextView tv_summary=helper.getView(R.id.tv_summary);
            tv_summary.setText(item.getSummary());
        }
        // In select mode the checkbox is forwarded to the child-click listener, and the row
        // background shows the record's isCheck state, so toggling isCheck needs a rebind to
        // repaint.
        if (isSelectStyle) {
            helper.addOnClickListener(R.id.img_select);
            helper.setGone(R.id.img_select,true);
            if (item.isCheck()) {
                helper.setBackgroundColor(R.id.linear_to_detail, context.getResources().getColor(R.color.activityBac));
                helper.setChecked(R.id.img_select,true);
            } else {
                helper.setBackgroundColor(R.id.linear_to_detail, context.getResources().getColor(R.color.white));
                helper.setChecked(R.id.img_select,false);
            }
        } else {
            helper.setGone(R.id.img_select,false);
            helper.setBackgroundColor(R.id.linear_to_detail, context.getResources().getColor(R.color.white));
            helper.addOnClickListener(R.id.img_comment);
            // The position is looked up inside onClick, not captured at bind time, so a row that
            // has moved reports where it is now.
            helper.getView(R.id.linear_zan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendCommonClickListener.OnSendCommonClick(item,helper.getPosition());
                }
            });
        }
        // A group id of 0 means the moment is not in a circle, so the circle link is hidden.
        if (item.getGroup_id()==0) {
            helper.setGone(R.id.linear_to_circle,false);
        } else {
            helper.setGone(R.id.linear_to_circle,true);
        }

        // A serial id of 0 means the moment stands alone; otherwise a label such as "Name2/3"
        // shows the 1-based place of this moment in its series.
        if (item.getSerial_id() == 0) {
            helper.getView(R.id.linear_serial).setVisibility(View.GONE);
        } else {
            helper.setVisible(R.id.linear_serial,true);
            // Example: moment_ids [5, 8, 12] and id 8 give indexOf 1, so index 2 and the label
            // "Name2/3"; an id missing from the list gives indexOf -1 and the label "Name0/3".
            int index = (item.getSerialInfo().getMoment_ids().indexOf(item.getId()))+1;
            helper.setText(R.id.tv_serial_name,  item.getSerialInfo().getName()+index+"/"+item.getSerialInfo().getMoment_ids().size());
        }
        helper.addOnClickListener(R.id.img_to_below);

        helper.addOnClickListener(R.id.linear_share);

        // Counts of zero hide the number and leave only the icon.
        if (item.getComment_count()> 0) {
            helper.setVisible(R.id.tv_num_comment, true);
            helper.setText(R.id.tv_num_comment, String.valueOf(item.getComment_count()));
        } else {
            helper.setVisible(R.id.tv_num_comment, false);
        }

        if (item.getLike_count()> 0) {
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
        // create_time is a string parsed with Long.valueOf, so a non-numeric value throws
        // NumberFormatException during binding.
        helper.setText(R.id.tv_time, TimeUtils.formateTime(Long.valueOf(item.getCreate_time())));
        helper.setText(R.id.tv_user_name,item.getCreateDisplayName());
        helper.setText(R.id.tv_circle_name,item.getGroup_name());
        // A missing signature falls back to a fixed string resource.
        if (MyStringUtils.isEmpty(item.getUserSignature())) {
            helper.setText(R.id.tv_user_description,R.string.not_signature);
        } else {
            helper.setText(R.id.tv_user_description,item.getUserSignature());
        }
        helper.addOnClickListener(R.id.img_header);
        helper.addOnClickListener(R.id.linear_to_circle);
        // The avatar path is relative and is prefixed with the server base; the default image is
        // shown both while loading and on failure.
        Glide.with(mContext).load(RetrofitClient.server() + item.getCreate_user_avatar())
                .apply(new RequestOptions().placeholder(R.mipmap.default_image).dontAnimate()
                        .error(R.mipmap.default_image).centerCrop()).into((ImageView) helper.getView(R.id.img_header));
        // Hidden by default because a recycled view may still show a thumbnail from an earlier
        // row; only the single-image branch shows it again.
        helper.setGone(R.id.img_thumb, false);
        // For one attachment, the grid and link card are hidden and the video container is shown;
        // type "1" then swaps it for an image thumbnail, "2" plays a video and "3" swaps it for a
        // link card.
        if (item.getAttachment_ids().size() == 1) {
            helper.setGone(R.id.recycler_item_circle, false);
            helper.setGone(R.id.linear_url, false);
            helper.setGone(R.id.relative_video_thumb, true);
            if ("1".equals(item.getAttachment_type())) {
                helper.setGone(R.id.relative_video_thumb, false);
                helper.setGone(R.id.img_thumb, true);
                // The stored thumbnail dimensions size the ImageView before loading, so the cell
                // takes the image's proportions.
                int thum_width = item.getAttachment_ids().get(0).getThum_width();
                int thum_height = item.getAttachment_ids().get(0).getThum_height();
                ImageUtils.setAutoImageView(mContext, (ImageView) helper.getView(R.id.img_thumb), thum_width, thum_height, 73);
                Glide.with(mContext).load(RetrofitClient.server() + item.getAttachment_ids().get(0).getAttach_url())
                        .apply(new RequestOptions().placeholder(R.mipmap.default_image).dontAnimate()
                                .error(R.mipmap.default_image).centerCrop()).into((ImageView) helper.getView(R.id.img_thumb));
                // Tapping the thumbnail opens the full image through the same server-prefixed URL.
                helper.getView(R.id.img_thumb).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageUtils.showImageOne(mContext, RetrofitClient.server() + item.getAttachment_ids().get(0).getAttach_url());
                    }
                });
            } else if ("2".equals(item.getAttachment_type())) {
                helper.setVisible(R.id.play_video, true);
                // The adapter position is passed along with the video and cover URLs, so the
                // player setup knows which row it belongs to.
                PlayVideoSetting.setNormalVideo(mContext, RetrofitClient.server() + item.getAttachment_ids().get(0).getAttach_url(),
                        RetrofitClient.server() + item.getAttachment_ids().get(0).getCover_image_url(), helper.getAdapterPosition(),
                        (StandardGSYVideoPlayer) helper.getView(R.id.play_video));
            } else if ("3".equals(item.getAttachment_type())) {
                helper.setGone(R.id.recycler_item_circle, false);
                helper.setGone(R.id.relative_video_thumb, false);
                helper.setGone(R.id.linear_url, true);
                Glide.with(mContext).load(RetrofitClient.server() + item.getAttachment_ids().get(0).getAttach_url())
                        .apply(new RequestOptions().placeholder(R.mipmap.icon_default_url).dontAnimate()
                                .error(R.mipmap.icon_default_url).centerCrop()).into((ImageView) helper.getView(R.id.img_url));
                helper.setText(R.id.tv_url, item.getAttachment_ids().get(0).getAttach_text());

                // The card's preview loads attach_url, but a tap opens WebviewActivity with
                // action_url under the extra "url".
                helper.getView(R.id.linear_url).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext, WebviewActivity.class);
                        intent.putExtra("url",item.getAttachment_ids().get(0).getAction_url());
                        mContext.startActivity(intent);
                    }
                });
            }
        } else if (item.getAttachment_ids().size()>1){
            if ("2".equals(item.getAttachment_type())) {
                helper.setGone(R.id.linear_url, false);
                helper.setGone(R.id.recycler_item_circle, false);
                helper.setVisible(R.id.play_video, true);
                helper.setGone(R.id.relative_video_thumb, true);
                PlayVideoSetting.setNormalVideo(mContext, RetrofitClient.server() + item.getAttachment_ids().get(0).getAttach_url(),
                        RetrofitClient.server() + item.getAttachment_ids().get(0).getCover_image_url(), helper.getAdapterPosition(),
                        (StandardGSYVideoPlayer) helper.getView(R.id.play_video));
            } else {
                helper.setGone(R.id.relative_video_thumb, false);
                helper.setGone(R.id.linear_url, false);
                helper.setGone(R.id.play_video, false);
                helper.setVisible(R.id.recycler_item_circle, true);
                RecyclerView view = helper.getView(R.id.recycler_item_circle);
                // The empty list is replaced by one of the branches below, so it is never used as
                // is.
                List<HomeMomentsEntity.DataBean.AttachmentIdsBean> date = new ArrayList<>();
                GridLayoutManager manager;
                GridCircleAdapter circleAdapter;
                // show at most nine images in the grid
                if (item.getAttachment_ids().size() >9) {
                    // subList gives a view of the first nine items, so twelve attachments show
                    // items 0 to 8.
                    date = item.getAttachment_ids().subList(0,9);
                } else {
                    date = item.getAttachment_ids();
                }
                // Exactly four attachments get a 2-column layout, which forms a 2x2 square; any
                // other count uses 3 columns. In select mode the grid adapter gets an extra false
                // argument.
                if (isSelectStyle) {
                    if (item.getAttachment_ids().size() == 4) {
                        manager = new GridLayoutManager(mContext, 2);
                        circleAdapter = new GridCircleAdapter(R.layout.item_circle_grid_two, date,false);
                    } else {
                        manager = new GridLayoutManager(mContext, 3);
                        circleAdapter = new GridCircleAdapter(R.layout.item_circle_grid, date,false);
                    }
                } else {
                    if (item.getAttachment_ids().size() == 4) {
                        manager = new GridLayoutManager(mContext, 2);
                        circleAdapter = new GridCircleAdapter(R.layout.item_circle_grid_two, date);
                    } else {
                        manager = new GridLayoutManager(mContext, 3);
                        circleAdapter = new GridCircleAdapter(R.layout.item_circle_grid, date);
                    }
                }
                // A new layout manager and grid adapter are created on every bind rather than
                // reused from the recycled view.
                view.setLayoutManager(manager);
                view.setAdapter(circleAdapter);
            }
        } else {
            // With no attachments, every media container is hidden so nothing is left over from a
            // recycled row.
            helper.setGone(R.id.relative_video_thumb, false);
            helper.setGone(R.id.recycler_item_circle,false);
            helper.setGone(R.id.linear_url, false);
        }
    }
}
