/*
 * Feeds a home-page RecyclerView from one list of moment entries. An entry whose create_id is
 * -1000 becomes a banner row, and every other entry becomes a post card. getItemViewType picks the
 * row type, onCreateViewHolder inflates the matching layout, and MyViewhold looks up only that
 * layout's views before onBindViewHolder fills them. The banner row shows the imgList pictures and
 * opens the action URL of the dataBanner entry at the same index, so those two lists must line up.
 * Post cards load avatars and attachments through Glide with the server prefix, open detail
 * screens on taps, and pass likes, follows and reports to the OnSendCommonClickListener given to
 * the constructor.
 */
package com.calveno.roboapp.adapter.homepage;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lxj.xpopup.XPopup;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.circle.LookCircleDeatilActivity;
import com.calveno.roboapp.activity.circle.SerialDetailActivity;
import com.calveno.roboapp.activity.circle.WebviewActivity;
import com.calveno.roboapp.activity.home.CircleDetailActivity;
import com.calveno.roboapp.activity.me.OtherHomeActivity;
import com.calveno.roboapp.activity.moment.LookSerialDetailActivity;
import com.calveno.roboapp.activity.video.VideoActivity;
import com.calveno.roboapp.adapter.circle.GridCircleAdapter;
import com.calveno.roboapp.entity.homepage.BannerImageEntity;
import com.calveno.roboapp.entity.homepage.HomeMomentsEntity;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.ui.MyImageLoader;
import com.calveno.roboapp.ui.QMUIRadiusImageView;
import com.calveno.roboapp.utils.MyStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor keeps the caller's list references as given. Later changes to those lists show
 * on screen only after the caller notifies the adapter, and the follow click writes back into the
 * same dataList entries.
 */
public class HomeDitAdapter extends RecyclerView.Adapter<HomeDitAdapter.MyViewhold> {
    private Context mContext;
    /**
     * Holds both the banner sentinel entry and the posts. Adapter positions index straight into
     * this list, so the header takes a slot here and is included in getItemCount.
     */
    private List<HomeMomentsEntity.DataBean> dataList;
    /**
     * Banner picture URLs. Their order sets the banner page order, and a banner page index is also
     * used to read dataBanner.
     */
    private List<String> imgList;
    /**
     * Banner records read only on a banner click, by the page index of the clicked picture. It
     * must be at least as long as imgList, or a click on a later page goes past its end.
     */
    private List<BannerImageEntity.DataBean> dataBanner;
    private OnSendCommonClickListener sendCommonClickListener;
    public static final int ITEM_HEADER = 0;
    public static final int ITEM_COMMON = 1;
    /**
     * Keeps the last type returned by getItemViewType. It is overwritten on every call, so it says
     * nothing about any row other than the one asked about most recently.
     */
    public int itemType;

    public HomeDitAdapter(Context context, List<HomeMomentsEntity.DataBean> dataList, List<String> imgList, List<BannerImageEntity.DataBean> dataBanner, OnSendCommonClickListener sendCommonClickListener) {
        mContext = context;
        this.dataList = dataList;
        this.imgList = imgList;
        this.dataBanner = dataBanner;
        this.sendCommonClickListener = sendCommonClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A create_id of -1000 is the sentinel that makes a row the banner. Any other value,
        // including 0, gives a post card.
        if (dataList.get(position).getCreate_id() == -1000) {
            itemType = ITEM_HEADER;
        } else {
            itemType = ITEM_COMMON;
        }
        return itemType;
    }

    /**
     * 给holder绑定不同的布局
     */
    @Override
    public MyViewhold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the two known types build a holder. Any other viewType leaves this null and returns
        // it as is.
        MyViewhold holder = null;
        switch (viewType) {
            case ITEM_HEADER:
                holder = new MyViewhold(LayoutInflater.from(mContext).inflate(R.layout.item_homepage_banner, parent, false), ITEM_HEADER);
                break;
            case ITEM_COMMON:
                holder = new MyViewhold(LayoutInflater.from(mContext).inflate(R.layout.item_homepage_one, parent, false), ITEM_COMMON);
                break;
        }
        return holder;
    }

    /**
     * 调用setAdapter以及Adapter的notifyDataSetChanged方法时执行
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewhold holder, int position) {
        // Branches on the type stored in the holder, not on a fresh lookup, so the views used
        // below are the ones MyViewhold found for that layout.
        switch (holder.getItemViewType()) {
            case ITEM_HEADER:
                // With no pictures the banner gets neither an adapter nor data, so the header row
                // stays empty.
                if (imgList.size() > 0) { //判断集合是否为空
                    holder.bgaBanner.setAdapter(new BGABanner.Adapter<CardView, String>() {
                        @Override
                        public void fillBannerItem(BGABanner banner, CardView itemView, @Nullable String model, int position) {
                            ImageView img = (ImageView) itemView.findViewById(R.id.sdv_item_content);
                            // Requests an 800x300 bitmap with no fade. The 0.5 thumbnail first
                            // shows a half-size version while the full image loads.
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(model)
                                    .apply(new RequestOptions()
                                            .override(800, 300)//指定图片的尺寸
                                            .dontAnimate()//关闭动画
                                    )
                                    .thumbnail(0.5f)
                                    .into(img);
                        }
                    });
                    holder.bgaBanner.setDelegate(new BGABanner.Delegate<CardView, String>() {
                        @Override
                        public void onBannerItemClick(BGABanner banner, CardView itemView, @Nullable String model, int position) {
                            Intent intent = new Intent(mContext, WebviewActivity.class);
                            // The position here is the banner page index, not the adapter
                            // position. With three pictures, a tap on the third page reads
                            // dataBanner.get(2).
                            intent.putExtra("url", dataBanner.get(position).getAction_url());
                            ActivityUtils.startActivity(intent);
                        }
                    });
                    // The empty third list supplies no caption text for the banner pages.
                    holder.bgaBanner.setData(R.layout.item_banner, imgList, new ArrayList<String>());
                }
                break;
            case ITEM_COMMON:
                // Only adapter position 1 shows the recommend label and divider. When the banner
                // sits at position 0, that is the first post card below it.
                if (position == 1) {
                    holder.tv_recommend.setVisibility(View.VISIBLE);
                    holder.view_line.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_recommend.setVisibility(View.GONE);
                    holder.view_line.setVisibility(View.GONE);
                }
                holder.tv_description.setText(dataList.get(position).getGroup_description());
                if (MyStringUtils.isEmpty(dataList.get(position).getSummary())) { //判断简介是否为空
                    holder.tv_summary.setVisibility(View.GONE);
                } else {
                    holder.tv_summary.setVisibility(View.VISIBLE);
                    holder.tv_summary.setText(dataList.get(position).getSummary());
                }
                // A nonzero serial_id marks a post that belongs to a series, and the series block
                // shows where it falls in that series.
                if (dataList.get(position).getSerial_id() != 0L) { //连载详情
                    holder.linear_serial.setVisibility(View.VISIBLE);
                    // The part number is the post's 1-based place in the series' moment_ids. For
                    // ids [5, 9, 12] and post id 9, indexOf gives 1, so the label reads name +
                    // "2/3". An id missing from the list gives indexOf -1, so the label shows
                    // "0/3".
                    int index = dataList.get(position).getSerialInfo().getMoment_ids().indexOf(dataList.get(position).getId()) + 1;
                    holder.tv_serial_name.setText(dataList.get(position).getSerialInfo().getName() + index + "/" + dataList.get(position).getSerialInfo().getMoment_ids().size());
                } else {
                    holder.linear_serial.setVisibility(View.GONE);
                }
                holder.tv_user_name.setText(dataList.get(position).getCreate_nicename());
                holder.tv_circle_name.setText(dataList.get(position).getGroup_name());
                // Zero counts use INVISIBLE rather than GONE, so the counter keeps its width and
                // the icons in the row do not shift between cards.
                if (dataList.get(position).getComment_count() > 0) { //判断评论数是否大于0
                    holder.tv_num_comment.setVisibility(View.VISIBLE);
                    holder.tv_num_comment.setText(String.valueOf(dataList.get(position).getComment_count()));
                } else {
                    holder.tv_num_comment.setVisibility(View.INVISIBLE);
                }

                if (dataList.get(position).getWatch_count() > 0) { //判断浏览次数是否大于0
                    holder.tv_num_eye.setVisibility(View.VISIBLE);
                    holder.tv_num_eye.setText(String.valueOf(dataList.get(position).getWatch_count()));
                } else {
                    holder.tv_num_eye.setVisibility(View.INVISIBLE);
                }
                if (dataList.get(position).getLike_count() > 0) { //判断点赞数是否大于0
                    holder.tv_num_zan.setVisibility(View.VISIBLE);
                    holder.tv_num_zan.setText(String.valueOf(dataList.get(position).getLike_count()));
                } else {
                    holder.tv_num_zan.setVisibility(View.INVISIBLE);
                }
                // Click listeners are set again on every bind because holders are recycled. Each
                // listener reads dataList at the position this bind received, so it acts on the
                // entry the card currently shows.
                holder.linear_to_circle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, LookCircleDeatilActivity.class);
                        intent.putExtra("id", dataList.get(position).getGroup_id());
                        mContext.startActivity(intent);
                    }
                });
                holder.linear_serial.setOnClickListener(new View.OnClickListener() { //连载详情
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, LookSerialDetailActivity.class);
                        intent.putExtra("serial_id", dataList.get(position).getSerial_id());
                        mContext.startActivity(intent);
                    }
                });
                // Only the icon reflects the liked state here. The like count shown above comes
                // from like_count in the same entry.
                if (dataList.get(position).isIs_like()) { //判断是否点赞了
                    holder.img_zan.setImageResource(R.mipmap.icon_zan_true);
                } else {
                    holder.img_zan.setImageResource(R.mipmap.icon_zan);
                }
                // Avatar paths are appended to RetrofitClient.server(), so the data holds paths
                // relative to the server. A failed load shows default_image.
                Glide.with(mContext).load(RetrofitClient.server() + dataList.get(position).getGroup_avatar())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.default_image)
                                .dontAnimate()
                                .error(R.mipmap.default_image)
                                .centerCrop()
                        )
                        .thumbnail(0.5f)
                        .into(holder.img_circle_avar);
                Glide.with(mContext).load(RetrofitClient.server() + dataList.get(position).getCreate_user_avatar())
                        .apply(new RequestOptions()
                                .dontAnimate()
                                .placeholder(R.mipmap.default_image)
                                .error(R.mipmap.default_image)
                                .centerCrop()
                        )
                        .thumbnail(0.5f)
                        .into(holder.img_header);
                // Attachments pick the media area: none hides it, one uses the single thumbnail
                // block, and several use either a video cover or an image grid.
                if (dataList.get(position).getAttachment_ids().size() > 0) { //判断附属内容大于0
                    if (dataList.get(position).getAttachment_ids().size() == 1) { //判断是否等于1
                        holder.recycler_item_circle.setVisibility(View.GONE);
                        holder.relative_video_thumb.setVisibility(View.VISIBLE);
                        // Compares attach_type with the literal "video". Every other type,
                        // including null, takes the image branch.
                        if ("video".equals(dataList.get(position).getAttachment_ids().get(0).getAttach_type())) { //判断类型是否是视频
                            holder.img_play_video.setVisibility(View.VISIBLE);
                            // Clears any image-viewer listener left from an earlier bind of this
                            // recycled holder. Without it, a tap on the cover would open the image
                            // viewer instead of reaching the video click set on the surrounding
                            // layout.
                            holder.img_thumb.setOnClickListener(null);
                            holder.img_thumb.setClickable(false);
                            Glide.with(mContext).load(RetrofitClient.server() + dataList.get(position).getAttachment_ids().get(0).getCover_image_url())//视频缩略图
                                    .apply(new RequestOptions()
                                            .placeholder(R.mipmap.default_image)
                                            .dontAnimate()
                                            .error(R.mipmap.default_image)
                                            .centerCrop()
                                    )
                                    .into(holder.img_thumb);
                            holder.relative_video_thumb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The video screen gets the full attachment URL and the cover
                                    // URL, both built with the same server prefix.
                                    Intent intent = new Intent(mContext, VideoActivity.class);
                                    intent.putExtra("url", RetrofitClient.server() + dataList.get(position).getAttachment_ids().get(0).getAttach_url());
                                    intent.putExtra("thumb", RetrofitClient.server() + dataList.get(position).getAttachment_ids().get(0).getCover_image_url());
                                    mContext.startActivity(intent);
                                }
                            });
                        } else {//判断类型是否是图片
                            holder.img_play_video.setVisibility(View.GONE);
                            // The single image loads at its original size rather than the view's
                            // size, and the thumbnail URL is used, not attach_url.
                            Glide.with(mContext).load(RetrofitClient.server() + dataList.get(position).getAttachment_ids().get(0).getThum_attach_url())
                                    .apply(new RequestOptions()
                                            .placeholder(R.mipmap.default_image)
                                            .dontAnimate()
                                            .error(R.mipmap.default_image)
                                            .centerCrop()
                                            .override(SimpleTarget.SIZE_ORIGINAL)
                                    )
                                    .into(holder.img_thumb);
                            holder.img_thumb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens a popup image viewer from the thumbnail view, using
                                    // the same thumbnail URL that was loaded into it.
                                    new XPopup.Builder(mContext).asImageViewer(holder.img_thumb, RetrofitClient.server() + dataList.get(position).getAttachment_ids().get(0).getThum_attach_url(), -1, -1, 50, true, new MyImageLoader()).show();
                                }
                            });
                        }
                    } else if (dataList.get(position).getAttachment_ids().size() > 1) { //判断大于1张的时候
                        // With several attachments only the first decides the layout. If it is a
                        // video, just that video's cover is shown and the other attachments are
                        // not displayed.
                        if ("video".equals(dataList.get(position).getAttachment_ids().get(0).getAttach_type())) { //是否是视频-是视频 -显示单独的图片RelativeLayout，隐藏Recycler
                            holder.img_play_video.setVisibility(View.VISIBLE);
                            holder.relative_video_thumb.setVisibility(View.VISIBLE);
                            holder.recycler_item_circle.setVisibility(View.GONE);
                            holder.img_thumb.setOnClickListener(null);
                            holder.img_thumb.setClickable(false);
                            Glide.with(mContext).load(RetrofitClient.server() + dataList.get(position).getAttachment_ids().get(0).getCover_image_url())
                                    .apply(new RequestOptions()
                                            .placeholder(R.mipmap.default_image)
                                            .dontAnimate()
                                            .error(R.mipmap.default_image)
                                            .centerCrop()
                                    )
                                    .into(holder.img_thumb);
                            holder.relative_video_thumb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, VideoActivity.class);
                                    intent.putExtra("url", RetrofitClient.server() + dataList.get(position).getAttachment_ids().get(0).getAttach_url());
                                    intent.putExtra("thumb", RetrofitClient.server() + dataList.get(position).getAttachment_ids().get(0).getCover_image_url());
                                    mContext.startActivity(intent);
                                }
                            });
                        } else { //不是视频时，隐藏单独的RelativeLayout，显示Recycler
                            holder.img_play_video.setVisibility(View.GONE);
                            holder.relative_video_thumb.setVisibility(View.GONE);
                            holder.recycler_item_circle.setVisibility(View.VISIBLE);
                            // A new three-column grid manager is set on every bind, replacing the
                            // one from any earlier binding of this holder.
                            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
                            holder.recycler_item_circle.setLayoutManager(layoutManager);
                            List<HomeMomentsEntity.DataBean.AttachmentIdsBean> beanList = new ArrayList<>();
                            // At most six images are passed to the grid. For eight attachments,
                            // subList(0, 6) fills two rows of three. subList is a view backed by
                            // the entry's own list, not a copy.
                            if (dataList.get(position).getAttachment_ids().size() > 6) {
                                beanList = dataList.get(position).getAttachment_ids().subList(0, 6);
                            } else {
                                beanList = dataList.get(position).getAttachment_ids();
                            }
                            // A fresh GridCircleAdapter is built for each bind, so the grid always
                            // shows this entry's images and never those of the card the holder
                            // last showed.
                            GridCircleAdapter adapter = new GridCircleAdapter(R.layout.item_circle_grid, beanList);
                            holder.recycler_item_circle.setAdapter(adapter);
                        }
                    }
                } else { //不大于0时 ， 视屏显示的Relative和Recycler均隐藏
                    // Hides both media areas so a recycled holder does not keep a previous post's
                    // thumbnail or grid.
                    holder.relative_video_thumb.setVisibility(View.GONE);
                    holder.recycler_item_circle.setVisibility(View.GONE);
                }
                holder.linear_to_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Series posts open the series detail screen with the post id and the
                        // whole serialInfo object. Other posts open the plain detail screen with
                        // the id only.
                        if (dataList.get(position).getSerial_id() != 0) { //是否是连载
                            Intent intent = new Intent(mContext, SerialDetailActivity.class);
                            intent.putExtra("id", dataList.get(position).getId());
                            intent.putExtra("data", dataList.get(position).getSerialInfo());
                            mContext.startActivity(intent);
                        } else { //普通动态
                            Intent intent = new Intent(mContext, CircleDetailActivity.class);
                            intent.putExtra("id", dataList.get(position).getId());
                            mContext.startActivity(intent);
                        }
                    }
                });
                holder.img_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The like action is left to the listener, which gets the entry and its
                        // adapter position, for example to refresh that row afterwards.
                        sendCommonClickListener.OnSendCommonClick(dataList.get(position), position);
                    }
                });

                // The stored id falls back to the library default (-1) when no "userId" has been saved.
                // The follow button and the report icon both compare the creator against this
                // value.
                long userId = SPUtils.getInstance().getLong("userId");
                // The follow button appears only when the creator is not already followed and is
                // not the stored user. If no user id is stored, the fallback value is compared
                // instead.
                if (dataList.get(position).isIs_follow()) { //判断是否关注
                    holder.btn_to_attention.setVisibility(View.GONE);
                } else {
                    if (dataList.get(position).getCreate_uid() == userId) { //是否是自己
                        holder.btn_to_attention.setVisibility(View.GONE);
                    } else {
                        holder.btn_to_attention.setVisibility(View.VISIBLE);
                    }
                }
                // The report icon is hidden only on the stored user's own posts. Whether the
                // creator is followed does not affect it.
                if (dataList.get(position).getCreate_uid() == userId) { //是否是自己
                    holder.img_to_below.setVisibility(View.GONE);
                } else {
                    holder.img_to_below.setVisibility(View.VISIBLE);
                }
                holder.btn_to_attention.setOnClickListener(new View.OnClickListener() { //关注
                    @Override
                    public void onClick(View v) {
                        // The listener makes the follow request. The button is hidden at once and
                        // is_follow is set on the entry, so a later rebind of this row keeps the
                        // button hidden without waiting for a reload.
                        sendCommonClickListener.OnToAttention(dataList.get(position).getCreate_uid());
                        holder.btn_to_attention.setVisibility(View.GONE);
                        dataList.get(position).setIs_follow(true);
                    }
                });
                holder.img_to_below.setOnClickListener(new View.OnClickListener() { //举报
                    @Override
                    public void onClick(View v) {
                        sendCommonClickListener.OnToReport(dataList.get(position));
                    }
                });
                holder.img_header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the creator's profile screen, keyed by create_uid, through
                        // ActivityUtils rather than the adapter's context.
                        Intent intent = new Intent(mContext, OtherHomeActivity.class);
                        intent.putExtra("user_id", dataList.get(position).getCreate_uid());
                        ActivityUtils.startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override //拿到集合的大小
    public int getItemCount() {
        // Counts every entry in dataList, including the banner sentinel, so the header is one of
        // the rows.
        return dataList.size();
    }

    /**
     * Finds only the views that belong to its layout type. For a header holder every post-card
     * field stays null, and for a post holder bgaBanner stays null, so the bind branch must match
     * the holder's type.
     */
    public class MyViewhold extends RecyclerView.ViewHolder {
        private TextView tv_recommend, tv_description;
        private View view_line;
        private ImageView img_play_video;
        private RelativeLayout zan_relative, relative_video_thumb;
        public TextView tv_summary, tv_serial_name, tv_user_name, tv_circle_name, tv_num_comment, tv_num_eye, tv_num_zan,
                btn_to_attention;
        public ImageView img_zan, img_header, img_to_below;
        public QMUIRadiusImageView img_thumb, img_circle_avar;
        public LinearLayout linear_to_circle, linear_serial, linear_to_detail;
        public RecyclerView recycler_item_circle;
        public BGABanner bgaBanner;

        public MyViewhold(View view, int viewType) {
            super(view);
            // viewType comes from onCreateViewHolder and must match the layout that was just
            // inflated. Otherwise findViewById returns null for the missing ids.
            switch (viewType) {
                case ITEM_HEADER:
                    bgaBanner = (BGABanner) view.findViewById(R.id.banner_homepage);
                    break;
                case ITEM_COMMON:
                    tv_summary = (TextView) view.findViewById(R.id.tv_summary);
                    linear_to_circle = (LinearLayout) view.findViewById(R.id.linear_to_circle);
                    linear_serial = (LinearLayout) view.findViewById(R.id.linear_serial);
                    tv_serial_name = (TextView) view.findViewById(R.id.tv_serial_name);
                    tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
                    tv_circle_name = (TextView) view.findViewById(R.id.tv_circle_name);
                    tv_num_comment = (TextView) view.findViewById(R.id.tv_num_comment);
                    tv_num_zan = (TextView) view.findViewById(R.id.tv_num_zan);
                    tv_num_eye = (TextView) view.findViewById(R.id.tv_num_eye);
                    img_zan = (ImageView) view.findViewById(R.id.img_zan);
                    img_header = (ImageView) view.findViewById(R.id.img_header);
                    img_thumb = (QMUIRadiusImageView) view.findViewById(R.id.img_thumb);
                    img_circle_avar = (QMUIRadiusImageView) view.findViewById(R.id.img_circle_avar);
                    recycler_item_circle = (RecyclerView) view.findViewById(R.id.recycler_item_circle);
                    linear_to_detail = (LinearLayout) view.findViewById(R.id.linear_to_detail);
                    btn_to_attention = (TextView) view.findViewById(R.id.btn_to_attention);
                    img_to_below = (ImageView) view.findViewById(R.id.img_to_below);
                    zan_relative = (RelativeLayout) view.findViewById(R.id.zan_relative);
                    tv_recommend = (TextView) view.findViewById(R.id.tv_recommend);
                    tv_description = (TextView) view.findViewById(R.id.tv_description);
                    view_line = view.findViewById(R.id.view_line);
                    img_play_video = (ImageView) view.findViewById(R.id.img_play_video);
                    relative_video_thumb = (RelativeLayout) view.findViewById(R.id.relative_video_thumb);
                    break;
            }
        }
    }

    /**
     * Callbacks for the three actions the adapter does not carry out itself: liking a post,
     * following its creator and reporting it.
     */
    public interface OnSendCommonClickListener {
        public void OnSendCommonClick(HomeMomentsEntity.DataBean data, int position);

        public void OnToAttention(long create_uid);

        public void OnToReport(HomeMomentsEntity.DataBean dataBean);
    }
}
