/*
 * Binds complaint categories to rows that show a name and a checkbox mirroring each item's check
 * flag. Tapping a checkbox hands the row position to the CheckBoxClick callback, then redraws the
 * whole list so every box reflects whatever flags the callback changed.
 */
package com.calveno.roboapp.adapter.report;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.entity.Moment.AllComplaintEntity;

import java.util.List;

public class ReportSelectCheckAdapter extends BaseQuickAdapter<AllComplaintEntity.DataBean, BaseViewHolder> {
    private CheckBoxClick checkBoxClick;
    public ReportSelectCheckAdapter(int layoutResId, List<AllComplaintEntity.DataBean> data,CheckBoxClick checkBoxClick) {
        super(layoutResId, data);
        this.checkBoxClick=checkBoxClick;
    }

    @Override
    protected void convert(final BaseViewHolder helper, AllComplaintEntity.DataBean item) {
        helper.setText(R.id.tv_type_name,item.getName());
        // Both branches set the checkbox because a recycled row still carries the previous item's
        // checked state.
        if (item.isCheck()){
            helper.setChecked(R.id.check_type,true);
        }else {
            helper.setChecked(R.id.check_type,false);
        }
        helper.getView(R.id.check_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is read when the click happens, not when the row was bound.
                checkBoxClick.setCheckEnable(helper.getPosition());
                // Rebinding every row lets checkboxes on other rows show any flag changes the
                // callback made to their items.
                notifyDataSetChanged();
            }
        });
    }
    public interface CheckBoxClick{
        void setCheckEnable(int position);
    }
}
