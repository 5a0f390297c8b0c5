/*
 * Binds interaction messages into rows showing the sender's name, avatar and time, a background
 * that marks read rows, an indicator for the message kind, and a preview of the item the message
 * refers to. The resource model name decides whether the preview comes from the embedded moment or
 * from the embedded comment. When that object is missing, the preview falls back to the
 * record_delete string. Taps on the avatar and on the preview area go to the item-child click
 * listener.
 */
package com.calveno.roboapp.adapter.message;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.entity.pojoVO.MessageVO;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.utils.TimeUtils;

import java.util.List;

/**
 * intermessage Adapter
 */
public class InterMessageAdapter extends BaseQuickAdapter<MessageVO, BaseViewHolder> {
    /**
     * Used for both color lookups and the Glide scope, and only the three-argument constructor
     * sets it.
     */
    private Context context;

    public InterMessageAdapter(int layoutResId, List<MessageVO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public InterMessageAdapter(List<MessageVO> data) {
        super(data);
    }

    public InterMessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageVO item) {
        /*
        * 赋值
        * */

        if (item.isIs_read()) {
            // Read messages get the gray background and unread ones get white. Both branches set
            // it because rows are recycled.
            helper.setBackgroundColor(R.id.ll_layout, context.getResources().getColor(R.color.gray_backgroud));
        } else {
            helper.setBackgroundColor(R.id.ll_layout, context.getResources().getColor(R.color.white));
        }
        helper.setText(R.id.msg_create_name, item.getCreate_user_name());

        helper.setText(R.id.msg_create_time, TimeUtils.formateTime(item.getCreate_time()));
        // The message type picks which indicator shows: "like" and "collect" each show their own
        // icon, and every other type shows the message content as text. equals is called on this
        // value, so it has to be non-null.
        String message_type = item.getMessage_type();
        if (message_type.equals("like")) {
            helper.setGone(R.id.msg_create_like, true);
            helper.setGone(R.id.msg_create_collect, false);
            helper.setGone(R.id.msg_create_content, false);

        } else if (message_type.equals("collect")) {
            helper.setGone(R.id.msg_create_like, false);
            helper.setGone(R.id.msg_create_collect, true);
            helper.setGone(R.id.msg_create_content, false);

        } else {
            helper.setGone(R.id.msg_create_like, false);
            helper.setGone(R.id.msg_create_collect, false);
            helper.setGone(R.id.msg_create_content, true);
            helper.setText(R.id.msg_create_content, item.getContent());

        }
        Glide.with(context)
                .load(RetrofitClient.server() + item.getCreate_user_avatar())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.default_image))
                .into((ImageView) helper.getView(R.id.msg_create_avatar));


        // Calling equals on the constant means a null model name cannot cause a
        // NullPointerException. Any value other than "rt_moment", null included, is treated as a
        // comment message.
        if ("rt_moment".equals(item.getRes_model_name())) {

            // A missing moment shows the record_delete string as text, with the image and play
            // icon hidden.
            if (item.getMomentVO() == null) {
                helper.setGone(R.id.thum_text, true);
                helper.setGone(R.id.thum_img, false);
                helper.setGone(R.id.thum_play_video, false);
                helper.setText(R.id.thum_text, R.string.record_delete);
            } else {
                // The type matters only when there is at least one attachment. The cases below
                // read element 0, which this size check guarantees exists.
                if (item.getMomentVO().getAttachment_ids().size() > 0) {

                    // A null type becomes "0" because a switch on a null String throws. "0"
                    // matches no case, so it falls to the default, which shows the summary.
                    String attachment_type = (item.getMomentVO().getAttachment_type() == null) ? "0" : item.getMomentVO().getAttachment_type();

                    switch (attachment_type) {
                        // Image moment: the preview is the first attachment's thumbnail, with the
                        // play icon hidden.
                        case "1":
                            String thum_attach_url = item.getMomentVO().getAttachment_ids().get(0).getThum_attach_url();
                            helper.setGone(R.id.thum_play_video, false);
                            Glide.with(context)
                                    .load(RetrofitClient.server() + thum_attach_url)
                                    .apply(new RequestOptions()
                                            .centerCrop()
                                            .placeholder(R.mipmap.default_image))
                                    .into((ImageView) helper.getView(R.id.thum_img));
                            helper.setGone(R.id.thum_img, true);
                            helper.setGone(R.id.thum_text, false);
                            break;
                        // Video moment: the preview is the first attachment's cover image, with
                        // the play icon visible.
                        case "2":
                            String cover_image_url = item.getMomentVO().getAttachment_ids().get(0).getCover_image_url();
                            helper.setGone(R.id.thum_play_video, true);

                            Glide.with(context)
                                    .load(RetrofitClient.server() + cover_image_url)
                                    .apply(new RequestOptions()
                                            .centerCrop()
                                            .placeholder(R.mipmap.default_image))
                                    .into((ImageView) helper.getView(R.id.thum_img));
                            helper.setGone(R.id.thum_img, true);
                            helper.setGone(R.id.thum_text, false);
                            break;

                        // Text attachment: the attachment's own text is the preview.
                        case "3":
                            helper.setGone(R.id.thum_text, true);
                            helper.setGone(R.id.thum_play_video, false);

                            helper.setGone(R.id.thum_img, false);
                            helper.setText(R.id.thum_text, item.getMomentVO().getAttachment_ids().get(0).getAttach_text());
                            break;

                        // This also covers any unknown code from the server, so every type still
                        // sets all three preview views.
                        default:
                            helper.setGone(R.id.thum_text, true);
                            helper.setGone(R.id.thum_play_video, false);
                            helper.setGone(R.id.thum_img, false);
                            helper.setText(R.id.thum_text, item.getMomentVO().getSummary());
                            break;

                    }
                } else {

                    // An empty attachment list previews the summary, the same as the default case.
                    helper.setGone(R.id.thum_text, true);
                    helper.setGone(R.id.thum_play_video, false);

                    helper.setGone(R.id.thum_img, false);
                    helper.setText(R.id.thum_text, item.getMomentVO().getSummary());
                }
            }

        } else {
            // Comment messages preview the comment text, or the record_delete string when the
            // comment object is null. The image and play icon are hidden either way.
            if (item.getComment() == null) {
                helper.setGone(R.id.thum_text, true);
                helper.setGone(R.id.thum_img, false);
                helper.setGone(R.id.thum_play_video, false);
                helper.setText(R.id.thum_text, R.string.record_delete);
            } else {
                helper.setGone(R.id.thum_text, true);
                helper.setGone(R.id.thum_img, false);
                helper.setGone(R.id.thum_play_video, false);
                helper.setText(R.id.thum_text, item.getComment().getContent());
            }

        }

        // These are registered on each bind, and the listener tells the sender's avatar apart from
        // the preview area by view id.
        helper.addOnClickListener(R.id.msg_create_avatar);
        helper.addOnClickListener(R.id.thum_layout);

    }
}
