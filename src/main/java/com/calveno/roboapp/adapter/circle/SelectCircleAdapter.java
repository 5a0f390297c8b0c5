/*
 * Shows a list of circles with one selected marker, whose row index is kept in position.
 */
package com.calveno.roboapp.adapter.circle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.entity.circle.AttentionCircleEntity;

import java.util.List;

/**
 * @Description 圈子列表显示和选择
 */
public class SelectCircleAdapter extends BaseQuickAdapter<AttentionCircleEntity.DataBean, BaseViewHolder> {
    /**
     * Index of the selected row, 0 by default. setPosition does not redraw anything, so the marker
     * moves only when the adapter rebinds its rows.
     */
    private int position = 0;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public SelectCircleAdapter(int layoutResId, List<AttentionCircleEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionCircleEntity.DataBean item) {
        helper.setText(R.id.tv_circle_name, item.getName());
        // setVisible uses INVISIBLE rather than GONE, so the marker keeps its space on unselected
        // rows.
        if (helper.getPosition() == position) {
            helper.setVisible(R.id.img_selected, true);
        } else {
            helper.setVisible(R.id.img_selected, false);
        }

    }
}
