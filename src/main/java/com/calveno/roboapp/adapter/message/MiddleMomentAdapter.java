/*
 * Binds a list of moment entries into a RecyclerView feed and picks one of three row layouts for
 * each entry from its attachment type: image or plain, video, or link. getItemViewType chooses the
 * layout, onCreateViewHolder inflates it, and MyViewHolder looks up only the views that layout
 * has. onBindViewHolder fills the shared header, counters and circle or series badges, then the
 * part that belongs to that type. While an entry's checkbox flag is set, most taps toggle its
 * selection and report the position to the checkbox listener; otherwise they open detail screens
 * or go to the OnSendCommonClickListener given at construction.
 */
package com.calveno.roboapp.adapter.message;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

/**
 * Keeps the caller's list by reference, so entry flags changed by the caller or by clicks here are
 * the same objects both sides see; selection toggles from taps are written straight into the
 * entries.
 */
public class MiddleMomentAdapter extends RecyclerView.Adapter<MiddleMomentAdapter.MyViewHolder> {

    private Context mContext;
    private List<NewHomentsEntity.DataBean> dataList;
    /**
     * View-type codes that getItemViewType returns and that are passed to MyViewHolder so it knows
     * which layout-specific views to look up.
     */
    public static final int ITEM_COMMON = 0;
    public static final int ITEM_VIDEO = 1;
    public static final int ITEM_URL = 2;
    /**
     * Scratch value overwritten on every getItemViewType call; it holds the type of the last
     * position asked about, not of any particular row.
     */
    public int itemType;
    /**
     * Receives like, share and report taps; share reaches it even while checkboxes show, like and
     * report only outside checkbox mode.
     */
    private OnSendCommonClickListener sendCommonClickListener;

    public MiddleMomentAdapter(Context mContext, List<NewHomentsEntity.DataBean> dataList, OnSendCommonClickListener sendCommonClickListener) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.sendCommonClickListener = sendCommonClickListener;
    }

    /**
     * Returns the backing list itself, so callers can edit entries and then notify the adapter.
     */
    public List<NewHomentsEntity.DataBean> getData() {
        return dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type outside the three codes; getItemViewType only ever returns
        // those three.
        MyViewHolder holder = null;
        switch (viewType) {
            case ITEM_COMMON:
                holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_otherhome_img, parent, false), ITEM_COMMON);
                break;
            case ITEM_VIDEO:
                holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_otherhome_video, parent, false), ITEM_VIDEO);
                break;
            case ITEM_URL:
                holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_otherhome_url, parent, false), ITEM_URL);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Attachment type "2" means a video row and "3" a link row; any other value, including
        // null, falls back to the image row, since equals on a string literal accepts a null
        // argument.
        if ("2".equals(dataList.get(position).getAttachment_type())) {
            itemType = ITEM_VIDEO;
        }else if ("3".equals(dataList.get(position).getAttachment_type())){
            itemType = ITEM_URL;
        }else {
            itemType = ITEM_COMMON;
        }
        return itemType;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Group id 0 marks an entry outside any circle, so the circle badge is hidden.
        if (dataList.get(position).getGroup_id() == 0) {
            holder.linear_to_circle.setVisibility(View.GONE);
        } else {
            holder.linear_to_circle.setVisibility(View.VISIBLE);
        }
        if (MyStringUtils.isEmpty(dataList.get(position).getSummary())) {
            holder.tv_summary.setVisibility(View.GONE);
        } else {
            holder.tv_summary.setVisibility(View.VISIBLE);
            holder.tv_summary.setText(dataList.get(position).getSummary());
        }
        // A nonzero serial id means the entry belongs to a series; the badge shows its 1-based
        // place in the series' moment id list. For moment_ids [5, 8, 12] and id 8, indexOf gives
        // 1, so the text reads 「name」2/3; an id missing from the list gives 0/3.
        if (dataList.get(position).getSerial_id() != 0) {
            holder.linear_serial.setVisibility(View.VISIBLE);
            int index = dataList.get(position).getSerialInfo().getMoment_ids().indexOf(dataList.get(position).getId()) + 1;
            holder.tv_serial_name.setText("「" + dataList.get(position).getSerialInfo().getName() + "」" + index + "/" + dataList.get(position).getSerialInfo().getMoment_ids().size());
        } else {
            holder.linear_serial.setVisibility(View.GONE);
        }

        // Checkbox visibility and state are re-applied on every bind because a recycled holder
        // keeps the previous row's state.
        holder.item_checkbox.setVisibility(dataList.get(position).isIs_show_checkbox() ? View.VISIBLE : View.GONE);
        holder.item_checkbox.setChecked(dataList.get(position).isIs_select());

        // A dismissed entry is shrunk to zero size as well as hidden so it leaves no gap; the else
        // branch restores wrap-content height and full width, which a recycled holder needs after
        // it showed a dismissed row.
        final LinearLayout linear_to_detail = holder.linear_to_detail;
        ViewGroup.LayoutParams params = linear_to_detail.getLayoutParams();
        if (dataList.get(position).isIs_dismiss()) {
            linear_to_detail.setVisibility(View.GONE);
            params.height = 0;
            params.width=0;
        } else {
            linear_to_detail.setVisibility(View.VISIBLE);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        linear_to_detail.setLayoutParams(params);

        holder.tv_user_name.setText(dataList.get(position).getCreateDisplayName());
        holder.tv_create_time.setText(TimeUtils.formateTime(Long.valueOf(dataList.get(position).getCreate_time())));
        holder.tv_circle_name.setText(dataList.get(position).getGroup_name());

        // Zero counts use INVISIBLE rather than GONE, so the counter keeps its space and the icons
        // don't shift between rows.
        if (dataList.get(position).getComment_count() > 0) {
            holder.tv_num_comment.setVisibility(View.VISIBLE);
            holder.tv_num_comment.setText(String.valueOf(dataList.get(position).getComment_count()));
        } else {
            holder.tv_num_comment.setVisibility(View.INVISIBLE);
        }
        if (dataList.get(position).getLike_count() > 0) {
            holder.tv_num_zan.setVisibility(View.VISIBLE);
            holder.tv_num_zan.setText(String.valueOf(dataList.get(position).getLike_count()));
        } else {
            holder.tv_num_zan.setVisibility(View.INVISIBLE);
        }

		// This and most handlers below share one pattern: in checkbox mode a tap flips the entry's
		// is_select flag, mirrors it on the checkbox and reports the position; only outside that
		// mode does the tap navigate. The position is the one fixed at bind time.
		holder.linear_to_circle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dataList.get(position).isIs_show_checkbox()) {
					dataList.get(position).setIs_select(!dataList.get(position).isIs_select());
					holder.item_checkbox.setChecked(dataList.get(position).isIs_select());
					onItemClickListener.onClickCheckBox(position);
				} else {
					Intent intent = new Intent(mContext, LookCircleDeatilActivity.class);
					intent.putExtra("id", dataList.get(position).getGroup_id());
					mContext.startActivity(intent);
				}
			}
		});

		holder.linear_serial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dataList.get(position).isIs_show_checkbox()) {
					dataList.get(position).setIs_select(!dataList.get(position).isIs_select());
					holder.item_checkbox.setChecked(dataList.get(position).isIs_select());
					onItemClickListener.onClickCheckBox(position);
				} else {
					Intent intent = new Intent(mContext, LookSerialDetailActivity.class);
					intent.putExtra("serial_id", dataList.get(position).getSerial_id());
					// Same 1-based index as the series badge, passed so the series screen can open
					// at this entry.
					intent.putExtra("index", dataList.get(position).getSerialInfo().getMoment_ids().indexOf(dataList.get(position).getId()) + 1);
					// fromMe is added only when the stored current user id equals the author id;
					// any exception here is swallowed and the screen opens without the flag.
					try {
						Long currentId = SPUtils.getInstance().getLong("userId");
						Long createId = dataList.get(position).getCreate_uid();
						if (currentId.equals(createId)) {
							intent.putExtra("fromMe", true);
						}
					} catch (Exception e) {

					}
					mContext.startActivity(intent);
				}

			}
		});

        // Both branches set an icon, so a recycled row never keeps the other like state's image.
        if (dataList.get(position).isIs_like()) {
            holder.img_zan.setImageResource(R.mipmap.icon_zan_true);
        } else {
            holder.img_zan.setImageResource(R.mipmap.icon_zan);
        }
        // An empty signature shows a placeholder string resource instead.
        if (MyStringUtils.isEmpty(dataList.get(position).getUserSignature())) {
            holder.tv_user_description.setText(R.string.not_signature);
        } else {
            holder.tv_user_description.setText(dataList.get(position).getUserSignature());
        }
		// Sharing skips the checkbox check and always reaches the listener.
		holder.linear_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendCommonClickListener.OnShareMoment(dataList.get(position), position);
			}
		});
        // The avatar path is relative and gets the server base URL in front; the half-size
        // thumbnail request shows first while the full image loads.
        Glide.with(mContext)
                .load(RetrofitClient.server() + dataList.get(position).getCreate_user_avatar()).apply(new RequestOptions()
                .dontAnimate()
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .centerCrop()
        ).thumbnail(0.5f).into(holder.img_header);

		holder.linear_to_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dataList.get(position).isIs_show_checkbox()) {
					dataList.get(position).setIs_select(!dataList.get(position).isIs_select());
					holder.item_checkbox.setChecked(dataList.get(position).isIs_select());
					onItemClickListener.onClickCheckBox(position);
				} else {
					// Series entries open the series detail screen with a SerialBean built from
					// the series name and moment ids, copied into the entity type that screen
					// receives; standalone entries open the plain moment detail. Both get the list
					// position.
					if (dataList.get(position).getSerial_id() != 0) {
						Intent intent = new Intent(mContext, SerialDetailActivity.class);
						intent.putExtra("id", dataList.get(position).getId());
						String serialName = dataList.get(position).getSerialInfo().getName();
						List<Long> serialids = dataList.get(position).getSerialInfo().getMoment_ids();
						HomeMomentsEntity.DataBean.SerialBean serialBean = new HomeMomentsEntity.DataBean.SerialBean();
						serialBean.setName(serialName);
						serialBean.setMoment_ids(serialids);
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
			}
		});

		holder.linear_zan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dataList.get(position).isIs_show_checkbox()) {
					dataList.get(position).setIs_select(!dataList.get(position).isIs_select());
					holder.item_checkbox.setChecked(dataList.get(position).isIs_select());
					onItemClickListener.onClickCheckBox(position);
				} else {
					sendCommonClickListener.OnSendCommonClick(dataList.get(position), position);
				}
			}
		});

		holder.img_to_below.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dataList.get(position).isIs_show_checkbox()) {
					dataList.get(position).setIs_select(!dataList.get(position).isIs_select());
					holder.item_checkbox.setChecked(dataList.get(position).isIs_select());
					onItemClickListener.onClickCheckBox(position);
				} else {
					sendCommonClickListener.OnToReport(dataList.get(position), position);
				}
			}
		});

        // Opens the same screens as the detail tap but with isScroll set, and does not check
        // checkbox mode.
        holder.linear_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList.get(position).getSerial_id() != 0) {
                    Intent intent = new Intent(mContext, SerialDetailActivity.class);
                    intent.putExtra("id", dataList.get(position).getId());
                    String serialName = dataList.get(position).getSerialInfo().getName();
                    List<Long> serialids = dataList.get(position).getSerialInfo().getMoment_ids();
                    HomeMomentsEntity.DataBean.SerialBean serialBean = new HomeMomentsEntity.DataBean.SerialBean();
                    serialBean.setName(serialName);
                    serialBean.setMoment_ids(serialids);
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

		holder.img_header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dataList.get(position).isIs_show_checkbox()) {
					dataList.get(position).setIs_select(!dataList.get(position).isIs_select());
					holder.item_checkbox.setChecked(dataList.get(position).isIs_select());
					onItemClickListener.onClickCheckBox(position);
				} else {
					// Starts the profile screen through the utility library's startActivity rather
					// than through mContext.
					Intent intent = new Intent(mContext, OtherHomeActivity.class);
					intent.putExtra("user_id", dataList.get(position).getCreate_uid());
					ActivityUtils.startActivity(intent);
				}
			}
		});

		// holder.getItemViewType() is the type the holder was created for, so the code below uses
		// only views that layout looked up.
		switch (holder.getItemViewType()) {
            case ITEM_COMMON:
                // Exactly one attachment is shown as a single sized image; two or more go to the
                // nested grid; none hides both.
                if (dataList.get(position).getAttachment_ids().size() > 0 && dataList.get(position).getAttachment_ids().size() == 1) {
                    holder.recycler_item_circle.setVisibility(View.GONE);
                    holder.img_thumb.setVisibility(View.VISIBLE);
                    int width = dataList.get(position).getAttachment_ids().get(0).getThum_width();
                    int height = dataList.get(position).getAttachment_ids().get(0).getThum_height();
                    // Sizes the image view from the thumbnail's stored width and height before
                    // loading, so the row has its height even while the placeholder shows.
                    ImageUtils.setAutoImageView(mContext, holder.img_thumb, width, height, 73);
                    // Target.SIZE_ORIGINAL asks Glide for the thumbnail at its own pixel size
                    // rather than the view's size.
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
							if (dataList.get(position).isIs_show_checkbox()) {
								dataList.get(position).setIs_select(!dataList.get(position).isIs_select());
								holder.item_checkbox.setChecked(dataList.get(position).isIs_select());
								onItemClickListener.onClickCheckBox(position);
							} else {
								// Tapping the single image opens the full attachment URL, not the
								// thumbnail URL loaded above.
								ImageUtils.showImageOne(mContext, RetrofitClient.server() + dataList.get(position).getAttachment_ids().get(0).getAttach_url());

							}

						}
					});
                } else if (dataList.get(position).getAttachment_ids().size() > 1) {
                    holder.recycler_item_circle.setVisibility(View.VISIBLE);
                    holder.img_thumb.setVisibility(View.GONE);
                    List<NewHomentsEntity.DataBean.AttachmentIdsBean> newlist = new ArrayList<>();
                    // The grid shows at most nine attachments: with 12 attachments subList keeps
                    // the first nine, laid out three per row.
                    if (dataList.get(position).getAttachment_ids().size() > 9) {
                        newlist = dataList.get(position).getAttachment_ids().subList(0, 9);
                    } else {
                        newlist = dataList.get(position).getAttachment_ids();
                    }
                    GridLayoutManager gridLayoutManager;
                    GridCircleMomentAdapter gridCircleAdapter;
                    // Exactly four attachments use a two-column grid (two rows of two) with its
                    // own item layout; every other count uses three columns. The check uses the
                    // full count, which equals the shown count here since four is under nine.
                    if (dataList.get(position).getAttachment_ids().size() == 4) {
                        gridLayoutManager = new GridLayoutManager(mContext, 2);
                        gridCircleAdapter = new GridCircleMomentAdapter(R.layout.item_circle_grid_two, newlist, newlist.size());
                    } else {
                        gridLayoutManager = new GridLayoutManager(mContext, 3);
                        gridCircleAdapter = new GridCircleMomentAdapter(R.layout.item_circle_grid, newlist, newlist.size());
                    }
                    // A new layout manager and adapter are set on every bind; nested scrolling is
                    // turned off so the inner grid doesn't scroll by itself inside the outer list.
                    holder.recycler_item_circle.setLayoutManager(gridLayoutManager);
                    holder.recycler_item_circle.setAdapter(gridCircleAdapter);
                    holder.recycler_item_circle.setNestedScrollingEnabled(false);
                } else {
                    holder.img_thumb.setVisibility(View.GONE);
                    holder.recycler_item_circle.setVisibility(View.GONE);
                }
                break;
            case ITEM_VIDEO:
                // The first attachment supplies both the video URL and its cover image, each with
                // the server base URL in front; the player setup also gets the position.
                if (dataList.get(position).getAttachment_ids().size() > 0) {
                    holder.relative_video_thumb.setVisibility(View.VISIBLE);
                    PlayVideoSetting.setNormalVideo(mContext, RetrofitClient.server() + dataList.get(position).getAttachment_ids().get(0).getAttach_url(),
                            RetrofitClient.server() + dataList.get(position).getAttachment_ids().get(0).getCover_image_url(), position, holder.gsyVideoPlayer);
                } else {
                    holder.relative_video_thumb.setVisibility(View.GONE);
                }
                break;
            case ITEM_URL:
                if (dataList.get(position).getAttachment_ids().size() > 0) {
                    // Link attachments load their image URL as stored, without the server prefix,
                    // and show the attachment text as the link title.
                    Glide.with(mContext).load(dataList.get(position).getAttachment_ids().get(0).getAttach_url())
                            .apply(new RequestOptions().placeholder(R.mipmap.icon_default_url).dontAnimate().error(R.mipmap.icon_default_url).centerCrop())
                            .into(holder.img_url);
                    holder.tv_url.setText(dataList.get(position).getAttachment_ids().get(0).getAttach_text());
                } else {
                    // Clearing Glide's request first stops a load started for this recycled
                    // holder's earlier row from replacing the default icon.
                    Glide.with(mContext).clear(holder.img_url);
                    holder.img_url.setImageResource(R.mipmap.icon_default_url);
                    holder.tv_url.setText("");
                }
                // Outside checkbox mode a tap opens the attachment's action URL in the in-app web
                // view, and does nothing when there are no attachments.
                holder.linear_url.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dataList.get(position).isIs_show_checkbox()) {
                            dataList.get(position).setIs_select(!dataList.get(position).isIs_select());
                            holder.item_checkbox.setChecked(dataList.get(position).isIs_select());
                            onItemClickListener.onClickCheckBox(position);
                        } else if (dataList.get(position).getAttachment_ids().size() > 0) {
                            Intent intent = new Intent(mContext, WebviewActivity.class);
                            intent.putExtra("url", dataList.get(position).getAttachment_ids().get(0).getAction_url());
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
        }
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds one row's views. Fields shared by all three layouts are always looked up; the
     * type-specific ones stay null in holders of the other types, so bind code reads them only
     * under the matching view type.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout linear_comment;
        public TextView tv_user_description;
        public LinearLayout linear_share;
        public ExpandableTextView tv_summary;
        public LinearLayout linear_to_circle;
        public LinearLayout linear_serial;
        public TextView tv_serial_name, tv_user_name, tv_create_time, tv_circle_name, tv_num_comment, tv_num_zan;
        public ImageView img_zan;
        private LinearLayout linear_zan;
        public ImageView img_header;
        public LinearLayout linear_to_detail;
        public ImageView img_to_below;
        private CheckBox item_checkbox;
        private LinearLayout linear_url;
        private ImageView img_url;
        private TextView tv_url;
        public ImageView img_thumb;
        private StandardGSYVideoPlayer gsyVideoPlayer;
        private RelativeLayout relative_video_thumb;
        private ImageView img_play_video;
        public RecyclerView recycler_item_circle;


        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            linear_comment = (LinearLayout) itemView.findViewById(R.id.linear_comment);
            tv_user_description = (TextView) itemView.findViewById(R.id.tv_user_description);
            linear_share = (LinearLayout) itemView.findViewById(R.id.linear_share);
            tv_summary = (ExpandableTextView) itemView.findViewById(R.id.tv_summary);
            linear_to_circle = (LinearLayout) itemView.findViewById(R.id.linear_to_circle);
            linear_serial = (LinearLayout) itemView.findViewById(R.id.linear_serial);
            tv_serial_name = (TextView) itemView.findViewById(R.id.tv_serial_name);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_create_time = (TextView) itemView.findViewById(R.id.tv_create_time);
            tv_circle_name = (TextView) itemView.findViewById(R.id.tv_circle_name);
            tv_num_comment = (TextView) itemView.findViewById(R.id.tv_num_comment);
            tv_num_zan = (TextView) itemView.findViewById(R.id.tv_num_zan);
            img_zan = (ImageView) itemView.findViewById(R.id.img_zan);
            linear_zan = (LinearLayout) itemView.findViewById(R.id.linear_zan);
            img_header = (ImageView) itemView.findViewById(R.id.img_header);
            linear_to_detail = (LinearLayout) itemView.findViewById(R.id.linear_to_detail);
            img_to_below = (ImageView) itemView.findViewById(R.id.img_to_below);
            item_checkbox = (CheckBox) itemView.findViewById(R.id.item_checkbox);

            // Looks up only the views present in the layout inflated for this type.
            switch (viewType) {
                case ITEM_COMMON:
                    recycler_item_circle = (RecyclerView) itemView.findViewById(R.id.recycler_item_circle);
                    img_thumb = (ImageView) itemView.findViewById(R.id.img_thumb);
                    break;
                case ITEM_VIDEO:
                    img_thumb = (ImageView) itemView.findViewById(R.id.img_thumb);
                    gsyVideoPlayer = (StandardGSYVideoPlayer) itemView.findViewById(R.id.play_video);
                    relative_video_thumb = (RelativeLayout) itemView.findViewById(R.id.relative_video_thumb);
                    break;
                case ITEM_URL:
                    linear_url = (LinearLayout) itemView.findViewById(R.id.linear_url);
                    img_url = (ImageView) itemView.findViewById(R.id.img_url);
                    tv_url = (TextView) itemView.findViewById(R.id.tv_url);
                    break;
            }

        }
    }

    /**
     * Receives the position of every checkbox-mode tap; the handlers call it without a null check,
     * so it must be set before any entry shows its checkbox.
     */
    private OnItemCheckBoxClickListener onItemClickListener = null;

    public void setOnItemCheckBoxClickListener(OnItemCheckBoxClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemCheckBoxClickListener {
        void onClickCheckBox(int postion);
    }

    /**
     * Callbacks for actions the adapter leaves to its host: like, share and report, each given the
     * entry and its position at bind time.
     */
    public interface OnSendCommonClickListener {
        void OnSendCommonClick(NewHomentsEntity.DataBean data, int position);
        void OnShareMoment(NewHomentsEntity.DataBean data,int position);
        void OnToReport(NewHomentsEntity.DataBean data,int position);
    }
}
