/*
 * Binds one row of a ranking of users by how many toys they have: rank badge, avatar, name and
 * owned count. The rank comes from the row's layout position. The want button is hidden on the row
 * whose user id matches the id stored in SPUtils.
 */
package com.calveno.roboapp.adapter.toy;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.entity.toy.RankListBean;
import com.calveno.roboapp.http.RetrofitClient;

import java.util.List;

public class RankListAdapter extends BaseQuickAdapter<RankListBean.DataBean.UserHaveToyRankingsListBean, BaseViewHolder> {

    public RankListAdapter(int layoutResId, @Nullable List<RankListBean.DataBean.UserHaveToyRankingsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankListBean.DataBean.UserHaveToyRankingsListBean item) {
        // With this library, setGone(id, true) shows a view and false hides it. The top three
        // positions show a gold, silver or bronze medal image instead of a number.
        if (helper.getLayoutPosition() == 0){
            helper.setGone(R.id.img_rank_num, true);
            helper.setGone(R.id.tv_rank_num, false);
            helper.setImageResource(R.id.img_rank_num, R.mipmap.icon_gold_medal);
        }else if (helper.getLayoutPosition() == 1){
            helper.setGone(R.id.img_rank_num, true);
            helper.setGone(R.id.tv_rank_num, false);
            helper.setImageResource(R.id.img_rank_num, R.mipmap.icon_silver_medal);
        }else if (helper.getLayoutPosition() == 2){
            helper.setGone(R.id.img_rank_num, true);
            helper.setGone(R.id.tv_rank_num, false);
            helper.setImageResource(R.id.img_rank_num, R.mipmap.icon_bronze_medal);
        }else {
            // Example: layout position 3 shows the text "4", since positions count from 0 and
            // ranks count from 1.
            helper.setGone(R.id.img_rank_num, false);
            helper.setGone(R.id.tv_rank_num, true);
            helper.setText(R.id.tv_rank_num, (helper.getLayoutPosition() + 1) + "");
        }
        Glide.with(mContext).load(RetrofitClient.server() + item.getAvatar())
                .apply(new RequestOptions().placeholder(R.mipmap.default_image).error(R.mipmap.default_image))
                .into((ImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.tv_name, item.getDisplayName());
        helper.setText(R.id.message, String.format(mContext.getString(R.string.count_have_toy), item.getHaveCount()));
        // Clicks on the want button, avatar and name go to the adapter's item-child click
        // listener, for the owning screen to handle.
        helper.addOnClickListener(R.id.btn_want);
        helper.addOnClickListener(R.id.avatar);
        helper.addOnClickListener(R.id.tv_name);

        // The stored id defaults to -1 when none is saved. It is turned into text because the
        // item's user id is compared as a String, e.g. a stored 42 matches "42".
        long myUserId = SPUtils.getInstance().getLong("userId", -1);
        if (item.getUserId().equals(myUserId + "")) {
            helper.setGone(R.id.btn_want, false);
        } else {
            helper.setGone(R.id.btn_want, true);
        }
    }
}
