/*
 * Binds follow-relationship rows showing the followed user's name, signature and avatar, plus a
 * follow button or an already-following button. The constructor reads the logged-in user's id once
 * from the UserManager singleton. convert then compares each record's ids with that id to hide
 * both buttons on rows that involve the current user.
 */
package com.calveno.roboapp.adapter.message;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.entity.UserinfoEntity;
import com.calveno.roboapp.entity.pojoVO.UserFollowUserVO;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.singleton.UserManager;

import java.util.List;

public class FollowUserAdapter extends BaseQuickAdapter<UserFollowUserVO, BaseViewHolder> {
    Context context;
    /**
     * The current user's id, captured at construction. It stays 0 when no user info is loaded and
     * is not refreshed if the login changes later.
     */
    long user_id;

    public FollowUserAdapter(int layoutResId, List<UserFollowUserVO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        UserinfoEntity userinfoEntity = UserManager.getSingleton().getUserinfoEntity();
        if (userinfoEntity != null) {
            user_id = userinfoEntity.getId();
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, UserFollowUserVO item) {
        /*
         * 赋值
         * */

        helper.setText(R.id.tv_name, item.getFollowed_name());
        helper.setText(R.id.description, item.getFollowed_signature());
        Glide.with(context)
                .load(RetrofitClient.server() + item.getFollowed_avatar())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.default_image))
                .into((ImageView) helper.getView(R.id.avatar));

        helper.addOnClickListener(R.id.avatar);
        helper.addOnClickListener(R.id.add_follow_ll);
        helper.addOnClickListener(R.id.already_follow);

        boolean is_mutual_attent = item.isIs_mutual_attent();
        // Shows exactly one of the two buttons, depending on whether the record is marked as
        // followed.
        if (item.isIs_followed()) {
            helper.setGone(R.id.add_follow_ll, false);
            helper.setGone(R.id.already_follow, true);
        } else {
            helper.setGone(R.id.add_follow_ll, true);
            helper.setGone(R.id.already_follow, false);
        }

        // This runs after the follow check and overrides it: if the current user is on either side
        // of the record, both buttons are hidden. For example, with user_id 7, a record with
        // follow_user_id 7 or followed_id 7 shows no button.
        if (item.getFollow_user_id() == user_id) {
            helper.setGone(R.id.add_follow_ll, false);
            helper.setGone(R.id.already_follow, false);
        } else {
            if (item.getFollowed_id() == user_id) {
                helper.setGone(R.id.add_follow_ll, false);
                helper.setGone(R.id.already_follow, false);
            }

        }


    }


}
