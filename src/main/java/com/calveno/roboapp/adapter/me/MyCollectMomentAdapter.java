/*
 * Renders the user's collected moments, each with the author's name and avatar, a summary, a
 * month-day-hour-minute timestamp and a preview area. The attachment type code picks one of three
 * previews: an image, an image with a play icon, or text. Each preview is made by toggling which
 * of the three preview views are gone and which are visible.
 */
package com.calveno.roboapp.adapter.me;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.me.MyCollectActivity;
import com.calveno.roboapp.entity.pojoVO.MomentVO;
import com.calveno.roboapp.entity.pojoVO.UserFollowUserVO;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.utils.TimeUtils;

import java.util.List;

public class MyCollectMomentAdapter extends BaseQuickAdapter<MomentVO, BaseViewHolder> {
    /**
     * Glide scope for the avatar and thumbnail loads, and only the first constructor assigns it.
     */
    Context context;

    public MyCollectMomentAdapter(int layoutResId, List<MomentVO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public MyCollectMomentAdapter(List<MomentVO> data) {
        super(data);
    }

    /**
     * This overload takes a list of follow records and an activity but passes only the layout id
     * to the base class, so the adapter starts with no items and no Context.
     */
    public MyCollectMomentAdapter(int layoutResId, List<UserFollowUserVO> data, MyCollectActivity context) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MomentVO item) {


        helper.setText(R.id.user_name, item.getCreateDisplayName());
        helper.setText(R.id.content, item.getSummary());
        helper.setText(R.id.create_time, TimeUtils.formateTimeMDHM(item.getCreate_time()));


        Glide.with(context)
                .load(RetrofitClient.server() + item.getCreate_user_avatar())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.default_image))
                .into((ImageView) helper.getView(R.id.user_avatar));

        // Each handled case sets the visibility of all three preview views, because rows are
        // recycled and must not keep the previous item's layout.
        switch (item.getAttachment_type()) {
            // Image moment: the first attachment's thumbnail fills thum_img, and the text and play
            // icon are hidden.
            case "1":
                helper.setGone(R.id.thum_text, false);
                helper.setGone(R.id.thum_play_video, false);
                helper.setGone(R.id.thum_img, true);

                String photo_cover = item.getAttachment_ids().get(0).getThum_attach_url();
                Glide.with(context)
                        .load(RetrofitClient.server() + photo_cover)
                        .apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(R.mipmap.default_image))
                        .into((ImageView) helper.getView(R.id.thum_img));


                break;
            // Video moment: the first attachment's cover image is shown with the play icon
            // visible.
            case "2":
                helper.setGone(R.id.thum_text, false);
                helper.setGone(R.id.thum_play_video, true);
                helper.setGone(R.id.thum_img, true);

                String cover_image_url = item.getAttachment_ids().get(0).getCover_image_url();
                Glide.with(context)
                        .load(RetrofitClient.server() + cover_image_url)
                        .apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(R.mipmap.default_image))
                        .into((ImageView) helper.getView(R.id.thum_img));


                break;
            // Text attachment: the first attachment's text replaces any image.
            case "3":
                helper.setGone(R.id.thum_text, true);
                helper.setText(R.id.thum_text, item.getAttachment_ids().get(0).getAttach_text());
                helper.setGone(R.id.thum_play_video, false);
                helper.setGone(R.id.thum_img, false);


                break;
            // Type 0 shows the summary as preview text, which is the same text as the content
            // line.
            case "0":
                helper.setGone(R.id.thum_text, true);
                helper.setText(R.id.thum_text, item.getSummary());
                helper.setGone(R.id.thum_play_video, false);
                helper.setGone(R.id.thum_img, false);
                break;
            default:
                break;


        }
    }
}
