/*
 * Binds top-level comments: avatar, author, time, content and a like toggle. When replies exist,
 * it also binds a nested RecyclerView of up to four reply rows built with CommentChildAdapter. A
 * like tap updates the row's entity and views at once, then passes the changed entity to
 * sendCommonClickListener. Avatar and author-name clicks go to the owner's child-click listener.
 * Tapping a reply row, or the content span within it, opens CommentDetailActivity with the parent
 * comment.
 */
package com.calveno.roboapp.adapter.comment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.circle.CommentDetailActivity;
import com.calveno.roboapp.entity.Moment.CommentsInfoEntity;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.ui.MyGlideRequest;
import com.calveno.roboapp.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 父评论
 */
public class CommentParentAdapter extends BaseQuickAdapter<CommentsInfoEntity.DataBean, BaseViewHolder> {
    private Context context;
    /**
     * Receives each comment after its like state and count have already been changed locally.
     */
    private sendCommonClickListener sendCommonClickListener;

    public interface sendCommonClickListener {
        void like_commont(CommentsInfoEntity.DataBean dataBean);
    }

    public CommentParentAdapter(int layoutResId, List<CommentsInfoEntity.DataBean> data, Context context, sendCommonClickListener sendCommonClickListener) {
        super(layoutResId, data);
        this.context = context;
        this.sendCommonClickListener = sendCommonClickListener;

    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsInfoEntity.DataBean item) {
        MyGlideRequest request = new MyGlideRequest();
        RequestOptions option = request.getRequest(R.mipmap.img_hear_default);

        Glide.with(context).load(RetrofitClient.server() + item.getCreate_avatar())
                .apply(option).into((ImageView) helper.getView(R.id.tv_comment_user_head));
        // When the count is zero or less it is hidden with INVISIBLE, so a row with no likes shows
        // only the icon.
        if (item.getLike_count() > 0) {
            helper.setVisible(R.id.tv_num_zan, true);
            helper.setText(R.id.tv_num_zan, String.valueOf(item.getLike_count()));
        } else {
            helper.setVisible(R.id.tv_num_zan, false);
        }
        if (item.isIs_like()) {
            ((ImageView) helper.getView(R.id.img_zan)).setImageResource(R.mipmap.icon_zan_true);
        } else {
            ((ImageView) helper.getView(R.id.img_zan)).setImageResource(R.mipmap.icon_zan);
        }
        helper.addOnClickListener(R.id.tv_comment_user_head);
        helper.addOnClickListener(R.id.tv_comment_user_name);

        // Set on every bind, because setOnClickListener replaces the listener left by the previous
        // item in a recycled view.
        helper.getView(R.id.img_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips is_like and moves like_count by one in the entity itself, so a later
                // rebind shows the same state; e.g. 3 and liked becomes 2 and not liked.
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
                    helper.setVisible(R.id.tv_num_zan, true);
                    helper.setText(R.id.tv_num_zan, String.valueOf(item.getLike_count()));
                } else {
                    helper.setVisible(R.id.tv_num_zan, false);
                }
                sendCommonClickListener.like_commont(item);
            }
        });
        helper.setText(R.id.tv_comment_user_name, item.getCreateDisplayName())
                .setText(R.id.tv_time, TimeUtils.formateTime(item.getCreate_time()))
                .setText(R.id.tv_content, item.getContent());

        if (item.getChildCommentVO() != null && item.getChildCommentVO().size() > 0) {
            helper.getView(R.id.recycler_child_comment).setVisibility(View.VISIBLE);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            RecyclerView recyclerView = ((RecyclerView) helper.getView(R.id.recycler_child_comment));
            recyclerView.setLayoutManager(linearLayoutManager);
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the outer list.
            recyclerView.setNestedScrollingEnabled(false);
            int num = 0;
            List<CommentsInfoEntity.DataBean> dataBeanList = new ArrayList<>();
            // With more than three replies, num counts those beyond three and four items are kept,
            // with row 3 becoming the overflow line; e.g. 7 replies give num 4 and items 0 to 3.
            // subList returns a view of the entity's list, not a copy.
            if (item.getChildCommentVO().size() > 3) {
                num = item.getChildCommentVO().size() - 3;
                dataBeanList = item.getChildCommentVO().subList(0, 4);
            } else {
                dataBeanList = item.getChildCommentVO();
            }
            // A new child adapter is built on each bind and receives the parent item for its
            // detail links.
            CommentChildAdapter childAdapter = new CommentChildAdapter(R.layout.item_comment_children, dataBeanList, num, item);
            recyclerView.setAdapter(childAdapter);
            // A tap anywhere on a reply row opens the detail of the parent comment, not of that
            // reply.
            childAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    Intent intent = new Intent(context, CommentDetailActivity.class);
                    intent.putExtra("data", item);
                    context.startActivity(intent);
                }
            });
        } else {
            // GONE collapses the reply area for comments with a null or empty reply list.
            helper.getView(R.id.recycler_child_comment).setVisibility(View.GONE);
        }


    }
}
