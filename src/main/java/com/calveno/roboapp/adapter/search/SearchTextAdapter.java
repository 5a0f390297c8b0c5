/*
 * Shows each search string in the row's one text view. The adapter adds no click handling of its
 * own.
 */
package com.calveno.roboapp.adapter.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveno.roboapp.R;

import java.util.List;

public class SearchTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchTextAdapter(int layoutResId, List<String> data){
        super(layoutResId,data);

    }
    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_search_text, item);
    }

}
