/*
 * Shows one list of support search results. The list arrives ready-made in the fragment arguments
 * under "data" and is handed straight to SupportSubAdapter, with an empty layout shown when it
 * holds no entries.
 */
package com.calveno.roboapp.activity.support;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calveno.roboapp.R;
import com.calveno.roboapp.adapter.support.SupportSubAdapter;
import com.calveno.roboapp.base.BaseFragment;
import com.calveno.roboapp.entity.support.SearchSupportEntity;

import java.util.List;

/**
 * 支持搜索结果的一页（说明书或 FAQ），列表来自参数 "data"
 */
public class SupportSubFragment extends BaseFragment {

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support_sub, container, false);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The cast is unchecked because a Serializable carries no element type, so whoever creates
        // the fragment must store a List of DataBean under "data". Arguments must be set before
        // the view is created, or getSerializable is called on null.
        List<SearchSupportEntity.DataBean> data = (List<SearchSupportEntity.DataBean>) getArguments().getSerializable("data");
        SupportSubAdapter adapter = new SupportSubAdapter(R.layout.item_support_sub, data);
        adapter.setEmptyView(R.layout.layout_empty, recycler);
        recycler.setAdapter(adapter);
        return view;
    }
}
