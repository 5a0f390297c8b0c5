/*
 * Shows each support search result as one list row with two text fields and no click handling of
 * its own.
 */
package com.calveno.roboapp.adapter.support;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;
import com.calveno.roboapp.entity.support.SearchSupportEntity;

import java.util.List;

public class SupportSubAdapter extends BaseQuickAdapter<SearchSupportEntity.DataBean, BaseViewHolder> {

    public SupportSubAdapter(int layoutResId, List<SearchSupportEntity.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSupportEntity.DataBean item) {
        // The fields cross over: post_name fills the description view and post_title fills the
        // name view.
        helper.setText(R.id.tv_description,item.getPost_name());
        helper.setText(R.id.tv_name,item.getPost_title());
    }

}
