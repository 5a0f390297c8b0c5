/*
 * Renders up to four nested replies under a parent comment, one clickable line each. Rows 0 to 2
 * show "name:content". The name span opens the author's profile, and the rest opens
 * CommentDetailActivity for the parent comment. Row 3, when present, becomes a "其他 N 条评论>" line
 * built from the count passed in. CommentParentAdapter creates it with the sliced reply list, the
 * hidden-reply count and the parent comment.
 */
package com.calveno.roboapp.adapter.comment;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.circle.CommentDetailActivity;
import com.calveno.roboapp.activity.me.OtherHomeActivity;
import com.calveno.roboapp.entity.Moment.CommentsInfoEntity;
import com.calveno.roboapp.utils.MyStringUtils;

import java.util.List;

/**
 * @Description 二级嵌套的子评论
 */
public class CommentChildAdapter extends BaseQuickAdapter<CommentsInfoEntity.DataBean, BaseViewHolder> {
    /**
     * Number of replies not shown, printed by the overflow row; it is 0 when there are three
     * replies or fewer.
     */
    private int num;
    /**
     * Parent comment handed to CommentDetailActivity by the content span; the three-argument
     * constructor leaves it unset.
     */
    private CommentsInfoEntity.DataBean dataBean;

    public CommentChildAdapter(int layoutResId, List<CommentsInfoEntity.DataBean> data, int num) {
        super(layoutResId, data);
        this.num = num;
    }

    public CommentChildAdapter(int layoutResId, List<CommentsInfoEntity.DataBean> data, int num, CommentsInfoEntity.DataBean dataBean) {
        super(layoutResId, data);
        this.num = num;
        this.dataBean = dataBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsInfoEntity.DataBean item) {
        // Overflow row: with five replies the parent passes four items and num 2, so row 3 reads
        // "其他2条评论>" instead of showing a fourth reply.
        if (helper.getPosition() >= 3) {
            helper.setTextColor(R.id.tv_sub_name, Color.parseColor("#71609F"));
            helper.setText(R.id.tv_sub_name, "其他" + num + "条评论>");
        } else {
            // The span offsets below are measured from getCreateDisplayName() but applied to the
            // text after ToDBC. A null name yields text beginning with "null:" and no spans at
            // all.
            String content = item.getCreateDisplayName() + ":" + item.getContent();
            content = MyStringUtils.ToDBC(content);
            SpannableString spannableString = new SpannableString(content);
            if (item.getCreateDisplayName() != null) {
                // Name span: colored, with no underline; a tap opens OtherHomeActivity with the
                // author's uid under "user_id".
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#71609F"));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(mContext, OtherHomeActivity.class);
                        intent.putExtra("user_id", item.getCreate_uid());
                        mContext.startActivity(intent);
                    }
                }, 0, item.getCreateDisplayName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (item.getCreateDisplayName() != null) {
                // Content span: runs from the colon to the end, in grey, and opens the parent
                // comment's detail screen.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#696969"));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(mContext, CommentDetailActivity.class);
                        intent.putExtra("data", dataBean);
                        mContext.startActivity(intent);
                    }
                }, item.getCreateDisplayName().length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // LinkMovementMethod is what lets the ClickableSpans receive taps in this TextView.
            helper.setText(R.id.tv_sub_name, spannableString);
            ((TextView) helper.getView(R.id.tv_sub_name)).setMovementMethod(LinkMovementMethod.getInstance());

        }


    }
}
