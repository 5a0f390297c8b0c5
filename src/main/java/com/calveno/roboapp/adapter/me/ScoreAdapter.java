/*
 * Lists score-earning records, each row showing the source text, the points with a leading plus
 * sign and the creation date.
 */
package com.calveno.roboapp.adapter.me;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.entity.ScoreEntity;
import com.calveno.roboapp.utils.TimeUtils;

import java.util.List;

public class ScoreAdapter extends BaseQuickAdapter<ScoreEntity.DataBean, BaseViewHolder> {

    public ScoreAdapter(int layoutResId, List<ScoreEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreEntity.DataBean item) {
        /*
        * 赋值
        * */
        helper.setText(R.id.content, item.getSource());
        // A score of 5 becomes the text "+5", and the sign is added whatever the value is.
        helper.setText(R.id.score, "+" + item.getScore());
        helper.setText(R.id.time, TimeUtils.formateTimeYYYY_MM_DD(item.getCreateTime()));

    }
}
