/*
 * Binds second-level replies inside a comment thread: author, time, an optional reply-to name,
 * content, avatar and a like toggle. A like tap changes the entity and views at once, then hands
 * the entity to SendCommonClickListener. Avatar and author-name taps are registered as child
 * clicks for the owner to handle.
 */
package com.calveno.roboapp.adapter.comment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.entity.Moment.SecondCommententity;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.utils.MyStringUtils;
import com.calveno.roboapp.utils.TimeUtils;

import java.util.List;

/**
 * @Description 二级评论的adapter
 */
public class SecondCommentAdapter extends BaseQuickAdapter<SecondCommententity.DataBean, BaseViewHolder> {
    private Context context;
    /**
     * Receives each reply after its like state and count have been changed locally.
     */
    private SendCommonClickListener sendCommonClickListener;

    public interface SendCommonClickListener {
        void like_commont(SecondCommententity.DataBean dataBean);
    }

    public SecondCommentAdapter(int layoutResId, List<SecondCommententity.DataBean> data, Context context, SendCommonClickListener sendCommonClickListener) {
        super(layoutResId, data);
        this.context = context;
        this.sendCommonClickListener = sendCommonClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SecondCommententity.DataBean item) {
        helper.setText(R.id.tv_moment_name, item.getCreateDisplayName());
        helper.setText(R.id.tv_moment_time, TimeUtils.formateTimeMDHM(item.getCreate_time()));
        // With no reply target, the reply label and name are hidden with GONE and the content
        // shows as is. With a target, the content gets a ": " prefix so it follows the name; e.g.
        // name "A" and content "ok" show "A" then ": ok".
        if (MyStringUtils.isEmpty(item.getReplyDisplayName())) {
            helper.setGone(R.id.tv_back, false);
            helper.setGone(R.id.tv_reply_name, false);
            helper.setText(R.id.tv_content, item.getContent());
        } else {
            helper.setGone(R.id.tv_back, true);
            helper.setGone(R.id.tv_reply_name, true);
            helper.setText(R.id.tv_content, ": " + item.getContent());
            helper.setText(R.id.tv_reply_name, item.getReplyDisplayName());
        }
        if (item.isIs_like()) {
            helper.setImageResource(R.id.img_zan, R.mipmap.icon_zan_true);
        } else {
            helper.setImageResource(R.id.img_zan, R.mipmap.icon_zan);
        }
        // Counts of zero or less hide the number with INVISIBLE, which keeps its space in the row.
        if (item.getLike_count() > 0) {
            helper.setVisible(R.id.tv_num_moment, true);
            helper.setText(R.id.tv_num_moment, String.valueOf(item.getLike_count()));
        } else {
            helper.setVisible(R.id.tv_num_moment, false);
        }
        // Re-registered on each bind so a recycled row toggles the item it now shows. A tap flips
        // is_like and moves like_count by one; e.g. 0 and unliked becomes 1 and liked, and the
        // count appears.
        helper.getView(R.id.img_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isIs_like()) {
                    ((ImageView) helper.getView(R.id.img_zan)).setImageResource(R.mipmap.icon_zan);
                    item.setIs_like(false);
                    item.setLike_count(item.getLike_count() - 1);
                } else {
                    ((ImageView) helper.getView(R.id.img_zan)).setImageResource(R.mipmap.icon_zan_true);
                    item.setIs_like(true);
                    item.setLike_count(item.getLike_count() + 1);
                }
                if (item.getLike_count() > 0) {
                    helper.setVisible(R.id.tv_num_moment, true);
                    helper.setText(R.id.tv_num_moment, String.valueOf(item.getLike_count()));
                } else {
                    helper.setVisible(R.id.tv_num_moment, false);
                }
                sendCommonClickListener.like_commont(item);
            }
        });
        // The avatar URL is the server address plus the relative path; the placeholder and the
        // error image are both the default head image.
        Glide.with(context).load(RetrofitClient.server() + item.getCreate_avatar()).apply(
                new RequestOptions().placeholder(R.mipmap.img_hear_default).error(R.mipmap.img_hear_default)
        ).into((ImageView) helper.getView(R.id.qmui_img_header));
        // These two ids are routed to the adapter owner's child-click listener.
        helper.addOnClickListener(R.id.qmui_img_header);
        helper.addOnClickListener(R.id.tv_moment_name);
    }
}
