/*
 * Feeds a RecyclerView of NewHomentsEntity.DataBean posts, choosing one of three row layouts per
 * item from its attachment_type. getItemViewType picks the type, onCreateViewHolder inflates the
 * matching layout, and MyViewHolder looks up only the views that layout contains. onBindViewHolder
 * first fills the shared header, summary, serial, count and action views, then switches on the
 * holder's own type to fill the attachment area. Taps on the circle, serial, comment, detail and
 * user areas start activities directly, while taps on share, zan and the report icon go to the
 * OnSendCommonClickListener given at construction. The isScrolling flag, set from outside, decides
 * whether Glide requests for mContext are paused while rows bind.
 */
package com.calveno.roboapp.adapter.homepage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.circle.LookCircleDeatilActivity;
import com.calveno.roboapp.activity.circle.SerialDetailActivity;
import com.calveno.roboapp.activity.circle.WebviewActivity;
import com.calveno.roboapp.activity.home.MomentDetailActivity;
import com.calveno.roboapp.activity.me.OtherHomeActivity;
import com.calveno.roboapp.activity.moment.LookSerialDetailActivity;
import com.calveno.roboapp.adapter.circle.GridCircleMomentAdapter;
import com.calveno.roboapp.entity.NewHomentsEntity;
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

public class TieListAdapter extends RecyclerView.Adapter<TieListAdapter.MyViewHolder> {
    /**
     * Used to inflate rows, to build Glide requests and to start activities from click handlers.
     */
    private Context mContext;
    /**
     * Held by reference, with no copy made, so changes by the caller show up here only after the
     * caller notifies the adapter.
     */
    private List<NewHomentsEntity.DataBean> dataList;
    private OnSendCommonClickListener sendCommonClickListener;
    /**
     * Overwritten on every getItemViewType call, so it holds only the type of the last position
     * asked for.
     */
    public int itemType;
    /**
     * Only the four-argument constructor changes it; even when true, a post whose group_id is 0
     * hides the circle row.
     */
    private boolean isShowCircle = true;//是否显示所属圈，默认true

    public boolean isScrolling() {
        return isScrolling;
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    /**
     * Read in onBindViewHolder to decide whether Glide requests are paused; nothing in this class
     * sets it except setScrolling.
     */
    private boolean isScrolling;//RecyclerView是否在滑动过程中

    /**
     * These three values serve both as RecyclerView view types and as the viewType passed to
     * MyViewHolder, so they must stay in step with the switches in onCreateViewHolder,
     * MyViewHolder and onBindViewHolder.
     */
    public static final int ITEM_COMMON = 0;
    public static final int ITEM_VIDEO = 1;
    public static final int ITEM_URL = 2;

    public interface OnSendCommonClickListener {
        /**
         * Receives the zan tap (linear_zan) with the post and its adapter position.
         */
        void OnSendCommonClick(NewHomentsEntity.DataBean data, int position);

        void OnShareMoment(NewHomentsEntity.DataBean data, int position);

        void OnToReport(NewHomentsEntity.DataBean data, int position);
    }

    /**
     * Leaves isShowCircle at its default of true.
     */
    public TieListAdapter(Context context, List<NewHomentsEntity.DataBean> dataList, OnSendCommonClickListener sendCommonClickListener) {
        this.mContext = context;
        this.dataList = dataList;
        this.sendCommonClickListener = sendCommonClickListener;
    }

    public TieListAdapter(Context context, List<NewHomentsEntity.DataBean> dataList, OnSendCommonClickListener sendCommonClickListener, boolean isShowCircle) {
        this.mContext = context;
        this.dataList = dataList;
        this.sendCommonClickListener = sendCommonClickListener;
        this.isShowCircle = isShowCircle;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type outside the three constants, which getItemViewType never
        // returns.
        MyViewHolder holder = null;
        switch (viewType) {
            case ITEM_COMMON:
                holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homepage_one, parent, false), ITEM_COMMON);
                break;
            case ITEM_VIDEO:
                holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homepage_video, parent, false), ITEM_VIDEO);
                break;
            case ITEM_URL:
                holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homepage_url, parent, false), ITEM_URL);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: attachment_type "2" gives ITEM_VIDEO and "3" gives ITEM_URL. Any other value,
        // including null (since "2".equals(null) is false), falls through to ITEM_COMMON.
        if ("2".equals(dataList.get(position).getAttachment_type())) {
            //视频
            itemType = ITEM_VIDEO;
        } else if ("3".equals(dataList.get(position).getAttachment_type())) {
            //链接
            itemType = ITEM_URL;
        } else {
            itemType = ITEM_COMMON;
        }
        return itemType;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (isShowCircle) {
            holder.linear_to_circle.setVisibility(View.VISIBLE);
            // A group_id of 0 overrides the VISIBLE set just above, so a post with no circle never
            // shows the circle row.
            if (dataList.get(position).getGroup_id() == 0) {
                holder.linear_to_circle.setVisibility(View.GONE);
            } else {
                holder.linear_to_circle.setVisibility(View.VISIBLE);
            }
        } else {
            holder.linear_to_circle.setVisibility(View.GONE);
        }
        if (MyStringUtils.isEmpty(dataList.get(position).getSummary())) {
            holder.tv_summary.setVisibility(View.GONE);
        } else {
            holder.tv_summary.setVisibility(View.VISIBLE);
            holder.tv_summary.setText(dataList.get(position).getSummary());
            // The summary text is capped at three lines through ExpandableTextView.setMaxLine.
            holder.tv_summary.setMaxLine(3);
        }
        //系列
        if (dataList.get(position).getSerial_id() != 0) {
            holder.linear_serial.setVisibility(View.VISIBLE);
            // The index is 1-based, found by looking up this post's id in the serial's moment_ids.
            // Example: moment_ids [10, 20, 30] and id 20 give indexOf 1, index 2, and the label
            // "「name」2/3". An id missing from the list gives indexOf -1 and shows 0.
            // getSerialInfo() must be non-null whenever serial_id is not 0.
            int index = dataList.get(position).getSerialInfo().getMoment_ids().indexOf(dataList.get(position).getId()) + 1;
            holder.tv_serial_name.setText("「" + dataList.get(position).getSerialInfo().getName() + "」" + index + "/" + dataList.get(position).getSerialInfo().getMoment_ids().size());
        } else {
            holder.linear_serial.setVisibility(View.GONE);
        }

        if (MyStringUtils.isEmpty(dataList.get(position).getUserSignature())) {
            // When there is no signature, the R.string.not_signature text is shown.
            holder.tv_user_description.setText(R.string.not_signature);
        } else {
            holder.tv_user_description.setText(dataList.get(position).getUserSignature());
        }
        // create_time is converted with Long.valueOf before formatting, so it must hold a value
        // Long.valueOf accepts.
        holder.tv_time.setText(TimeUtils.formateTime(Long.valueOf(dataList.get(position).getCreate_time())));
        holder.tv_user_name.setText(dataList.get(position).getCreateDisplayName());
        holder.tv_circle_name.setText(dataList.get(position).getGroup_name());
        //评论数
        if (dataList.get(position).getComment_count() > 0) {
            holder.tv_num_comment.setVisibility(View.VISIBLE);
            holder.tv_num_comment.setText(String.valueOf(dataList.get(position).getComment_count()));
        } else {
            // INVISIBLE rather than GONE keeps the counter's space, so the icons do not shift
            // between posts with and without comments. A count of 0 or below hides it.
            holder.tv_num_comment.setVisibility(View.INVISIBLE);
        }
        //赞数
        if (dataList.get(position).getLike_count() > 0) {
            holder.tv_num_zan.setVisibility(View.VISIBLE);
            holder.tv_num_zan.setText(String.valueOf(dataList.get(position).getLike_count()));
        } else {
            // A like count of 0 or below hides the number but keeps its space, the same as the
            // comment counter.
            holder.tv_num_zan.setVisibility(View.INVISIBLE);
        }
        // Each listener captures the position passed to this bind and reads dataList at tap time,
        // and rebinding a recycled holder replaces every listener.
        holder.linear_to_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LookCircleDeatilActivity.class);
                intent.putExtra("id", dataList.get(position).getGroup_id());
                mContext.startActivity(intent);
            }
        });
        holder.linear_serial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Computed again at tap time the same way as the label, so the activity receives
                // the same 1-based index the row displays.
                int index = dataList.get(position).getSerialInfo().getMoment_ids().indexOf(dataList.get(position).getId()) + 1;
                Intent intent = new Intent(mContext, LookSerialDetailActivity.class);
                intent.putExtra("serial_id", dataList.get(position).getSerial_id());
                intent.putExtra("index", index);
                intent.putExtra("position", position);
                try {
                    // fromMe is added only when the stored "userId" equals the post's create_uid.
                    // Any exception thrown in this check is swallowed, and the intent then starts
                    // without fromMe.
                    if (Long.valueOf(SPUtils.getInstance().getLong("userId")).equals(dataList.get(position).getCreate_uid())) {
                        //自己的
                        intent.putExtra("fromMe", true);
                    }
                } catch (Exception e) {
                }
                mContext.startActivity(intent);
            }
        });
        if (dataList.get(position).isIs_like()) {
            // Uses the filled icon when isIs_like() is true and the plain icon otherwise, and sets
            // one of the two on every bind so recycled rows never keep a stale state.
            holder.img_zan.setImageResource(R.mipmap.icon_zan_true);
        } else {
            holder.img_zan.setImageResource(R.mipmap.icon_zan);
        }
        //滑动过程中暂停Glide加载
        if (isScrolling && !dataList.get(position).isLoaded()) {
            // pauseRequests acts on every request held by the Glide manager for mContext, not only
            // this row's, so one unloaded row bound during scrolling pauses all pending loads
            // until a later bind resumes them. Nothing in this class sets isLoaded.
            Glide.with(mContext).pauseRequests();
        } else {
            Glide.with(mContext).resumeRequests();
        }
        // The server's avatar path is appended to the server address. The placeholder and the
        // error state share the default image.
        Glide.with(mContext)
                .load(RetrofitClient.server() + dataList.get(position).getCreate_user_avatar())
                .apply(new RequestOptions()
                        .dontAnimate()
                        .placeholder(R.mipmap.default_image)
                        .error(R.mipmap.default_image)
                        .centerCrop())
                .thumbnail(0.5f)
                .into(holder.img_header);
        // Opens the same detail screens as linear_to_detail, but also passes isScroll=true. Serial
        // posts go to SerialDetailActivity with a SerialBean built from the serial's name and
        // moment_ids, and other posts go to MomentDetailActivity.
        holder.linear_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataList.get(position).getSerial_id() != 0) {
                    Intent intent = new Intent(mContext, SerialDetailActivity.class);
                    intent.putExtra("id", dataList.get(position).getId());
                    HomeMomentsEntity.DataBean.SerialBean serialBean = new HomeMomentsEntity.DataBean.SerialBean();
                    serialBean.setName(dataList.get(position).getSerialInfo().getName());
                    serialBean.setMoment_ids(dataList.get(position).getSerialInfo().getMoment_ids());
                    intent.putExtra("data", serialBean);
                    intent.putExtra("isScroll", true);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, MomentDetailActivity.class);
                    intent.putExtra("id", dataList.get(position).getId());
                    intent.putExtra("isScroll", true);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            }
        });
        // The same routing as the comment tap, without the isScroll extra.
        holder.linear_to_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList.get(position).getSerial_id() != 0) {
                    Intent intent = new Intent(mContext, SerialDetailActivity.class);
                    intent.putExtra("id", dataList.get(position).getId());
                    HomeMomentsEntity.DataBean.SerialBean serialBean = new HomeMomentsEntity.DataBean.SerialBean();
                    serialBean.setName(dataList.get(position).getSerialInfo().getName());
                    serialBean.setMoment_ids(dataList.get(position).getSerialInfo().getMoment_ids());
                    intent.putExtra("data", serialBean);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, MomentDetailActivity.class);
                    intent.putExtra("id", dataList.get(position).getId());
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            }
        });
        holder.linear_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so every constructor caller must
                // supply one.
                sendCommonClickListener.OnShareMoment(dataList.get(position), position);
            }
        });
        holder.linear_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommonClickListener.OnSendCommonClick(dataList.get(position), position);
            }
        });
        holder.img_to_below.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommonClickListener.OnToReport(dataList.get(position), position);
            }
        });
        holder.linear_user_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OtherHomeActivity.class);
                intent.putExtra("user_id", dataList.get(position).getCreate_uid());
                // Started through ActivityUtils rather than mContext, with the creator's
                // create_uid as user_id.
                ActivityUtils.startActivity(intent);
            }
        });
        // Switches on the holder's type, not on itemType, so only the views MyViewHolder looked up
        // for that layout are touched. Fields belonging to the other layouts are null in this
        // holder.
        switch (holder.getItemViewType()) {
            case ITEM_COMMON:
                if (dataList.get(position).getAttachment_ids().size() > 0) {
                    //判断是否是一张图
                    if (dataList.get(position).getAttachment_ids().size() == 1) {
                        holder.recycler_item_circle.setVisibility(View.GONE);
                        holder.img_thumb.setVisibility(View.VISIBLE);
                        int width = dataList.get(position).getAttachment_ids().get(0).getThum_width();
                        int height = dataList.get(position).getAttachment_ids().get(0).getThum_height();
                        int maxWidth = 73;
                        // The thumbnail's width and height, with a maxWidth of 73, are passed to
                        // ImageUtils.setAutoImageView to size the view before the image loads into
                        // it.
                        ImageUtils.setAutoImageView(mContext, holder.img_thumb, width, height, maxWidth);
                        Glide.with(mContext).load(RetrofitClient.server() + dataList.get(position).getAttachment_ids().get(0).getThum_attach_url())
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.default_image)
                                        .dontAnimate()
                                        .error(R.mipmap.default_image)
                                        .centerCrop()
                                        .override(Target.SIZE_ORIGINAL))
                                .into(holder.img_thumb);
                        holder.img_thumb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap opens the full attach_url, not the thum_attach_url shown
                                // in the row.
                                ImageUtils.showImageOne(mContext, RetrofitClient.server() + dataList.get(position).getAttachment_ids().get(0).getAttach_url());
                            }
                        });
                    } else if (dataList.get(position).getAttachment_ids().size() > 1) {
                        holder.img_thumb.setVisibility(View.GONE);
                        holder.recycler_item_circle.setVisibility(View.VISIBLE);
                        // The empty ArrayList is always replaced by one of the two branches below.
                        List<NewHomentsEntity.DataBean.AttachmentIdsBean> list = new ArrayList<>();
                        if (dataList.get(position).getAttachment_ids().size() > 9) {
                            // subList returns a view of the first nine attachments rather than a
                            // copy. Example: 12 attachments show items 0 to 8.
                            list = dataList.get(position).getAttachment_ids().subList(0, 9);
                        } else {
                            list = dataList.get(position).getAttachment_ids();
                        }
                        GridLayoutManager layoutManager;
                        GridCircleMomentAdapter adapter;
                        // The column count comes from the full attachment count: exactly 4 gives a
                        // 2x2 grid with item_circle_grid_two, and any other count from 2 to 9
                        // gives 3 columns. Because more than 9 is cut to 9, that case also gets 3
                        // columns.
                        if (dataList.get(position).getAttachment_ids().size() == 4) {
                            layoutManager = new GridLayoutManager(mContext, 2);
                            adapter = new GridCircleMomentAdapter(R.layout.item_circle_grid_two, list, list.size());
                        } else {
                            layoutManager = new GridLayoutManager(mContext, 3);
                            adapter = new GridCircleMomentAdapter(R.layout.item_circle_grid, list, list.size());
                        }
                        // A new layout manager and GridCircleMomentAdapter are built on every
                        // bind, so a recycled row never keeps the previous post's grid.
                        holder.recycler_item_circle.setLayoutManager(layoutManager);
                        holder.recycler_item_circle.setAdapter(adapter);
                    }
                } else {
                    // With no attachments, both image views are hidden so a recycled row shows
                    // none of the previous post's images.
                    holder.img_thumb.setVisibility(View.GONE);
                    holder.recycler_item_circle.setVisibility(View.GONE);
                }
                break;
            case ITEM_VIDEO:
                if (dataList.get(position).getAttachment_ids().size() > 0) {
                    holder.relative_video_thumb.setVisibility(View.VISIBLE);
                    // Both the video and cover URLs are the server address plus the first
                    // attachment's paths, and the adapter position is also passed to
                    // PlayVideoSetting.setNormalVideo.
                    PlayVideoSetting.setNormalVideo(mContext,
                            RetrofitClient.server() + dataList.get(position).getAttachment_ids().get(0).getAttach_url(),
                            RetrofitClient.server() + dataList.get(position).getAttachment_ids().get(0).getCover_image_url(),
                            position,
                            holder.gsyVideoPlayer);
                } else {
                    holder.relative_video_thumb.setVisibility(View.GONE);
                }
                break;
            case ITEM_URL:
                if (dataList.get(position).getAttachment_ids().size() > 0) {
                    // Unlike the avatar and thumbnails, the link image's attach_url is loaded as
                    // given, with no server address in front.
                    Glide.with(mContext)
                            .load(dataList.get(position).getAttachment_ids().get(0).getAttach_url())
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.icon_default_url)
                                    .dontAnimate()
                                    .error(R.mipmap.icon_default_url)
                                    .centerCrop())
                            .into(holder.img_url);
                    holder.tv_url.setText(dataList.get(position).getAttachment_ids().get(0).getAttach_text());
                } else {
                    // clear cancels any load still pending for this recycled view, so a previous
                    // post's link image cannot arrive after the default icon is set.
                    Glide.with(mContext).clear(holder.img_url);
                    holder.img_url.setImageResource(R.mipmap.icon_default_url);
                    holder.tv_url.setText("");
                }
                holder.linear_url.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The guard stops the tap before get(0) when the post has no attachment to
                        // take an action_url from.
                        if (dataList.get(position).getAttachment_ids().size() == 0) return;
                        Intent intent = new Intent(mContext, WebviewActivity.class);
                        intent.putExtra("url", dataList.get(position).getAttachment_ids().get(0).getAction_url());
                        mContext.startActivity(intent);
                    }
                });
                break;
        }

    }

    @Override
    public int getItemCount() {
        // dataList must not be null, since its size is read directly.
        return dataList.size();
    }

    /**
     * Looks up the views shared by all three layouts, then only the fields for its own viewType.
     * Fields for the other layouts stay null, which is why binding switches on getItemViewType().
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ExpandableTextView tv_summary;
        public TextView tv_user_name, tv_circle_name, tv_time, tv_num_comment, tv_num_zan, tv_num_share, tv_user_description;
        public ImageView img_thumb, img_header, img_zan, img_to_below, img_comment;
        public LinearLayout linear_user_head, linear_comment, linear_zan, linear_to_circle, linear_share, linear_to_detail;
        public RecyclerView recycler_item_circle;
        private ImageView img_play_video, img_url;
        private RelativeLayout relative_video_thumb;
        private StandardGSYVideoPlayer gsyVideoPlayer;
        private LinearLayout linear_url;
        private TextView tv_url;
        //系列
        public TextView tv_serial_name;
        public LinearLayout linear_serial;

        public MyViewHolder(View view, int viewType) {
            super(view);
            tv_num_share = view.findViewById(R.id.tv_num_share);
            linear_share = (LinearLayout) view.findViewById(R.id.linear_share);
            tv_user_description = view.findViewById(R.id.tv_user_description);
            linear_comment = (LinearLayout) view.findViewById(R.id.linear_comment);
            linear_zan = (LinearLayout) view.findViewById(R.id.linear_zan);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_summary = (ExpandableTextView) view.findViewById(R.id.tv_summary);
            img_comment = view.findViewById(R.id.img_comment);
            linear_to_circle = (LinearLayout) view.findViewById(R.id.linear_to_circle);
            linear_serial = view.findViewById(R.id.linear_serial);
            tv_serial_name = view.findViewById(R.id.tv_serial_name);
            tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
            tv_circle_name = (TextView) view.findViewById(R.id.tv_circle_name);
            tv_num_comment = (TextView) view.findViewById(R.id.tv_num_comment);
            tv_num_zan = (TextView) view.findViewById(R.id.tv_num_zan);
            img_zan = (ImageView) view.findViewById(R.id.img_zan);
            img_header = (ImageView) view.findViewById(R.id.img_header);
            linear_user_head = view.findViewById(R.id.linear_user_head);
            linear_to_detail = (LinearLayout) view.findViewById(R.id.linear_to_detail);
            img_to_below = (ImageView) view.findViewById(R.id.img_to_below);
            // img_thumb is also looked up for ITEM_VIDEO, but only the ITEM_COMMON branch of
            // onBindViewHolder uses it.
            switch (viewType) {
                case ITEM_COMMON:
                    recycler_item_circle = (RecyclerView) view.findViewById(R.id.recycler_item_circle);
                    img_thumb = (ImageView) view.findViewById(R.id.img_thumb);
                    break;
                case ITEM_VIDEO:
                    img_thumb = (ImageView) view.findViewById(R.id.img_thumb);
                    gsyVideoPlayer = view.findViewById(R.id.play_video);
                    relative_video_thumb = view.findViewById(R.id.relative_video_thumb);
                    break;
                case ITEM_URL:
                    linear_url = view.findViewById(R.id.linear_url);
                    img_url = view.findViewById(R.id.img_url);
                    tv_url = view.findViewById(R.id.tv_url);
                    break;
            }
        }
    }
}
