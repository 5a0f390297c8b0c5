/*
 * Bottom sheet that lists followed circles for single selection. A row tap stores its position in
 * the adapter, and the confirm handler reads it back through getmPosition. With an empty list, the
 * list and the confirm button are hidden and only the follow prompt shows. The click setters
 * return the dialog so they can be chained after the constructor.
 */
package com.calveno.roboapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calveno.roboapp.R;
import com.calveno.roboapp.adapter.circle.SelectCircleAdapter;
import com.calveno.roboapp.entity.circle.AttentionCircleEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 发布前选择圈子：列出关注的圈子，点选一个后确定；没有关注的圈子时提示去关注
 */
public class DialogSelectCircle extends Dialog {

    private SelectCircleAdapter adapter;
    private View close;
    private View sure;
    private View toAttention;

    public DialogSelectCircle(Context context, List<AttentionCircleEntity.DataBean> data) {
        super(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_circle, null);
        setContentView(view);
        close = view.findViewById(R.id.img_close);
        sure = view.findViewById(R.id.sure);
        toAttention = view.findViewById(R.id.tv_to_attention);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SelectCircleAdapter(R.layout.item_select_circle, data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                // Remember the tapped row, then redraw every row against the new position so the
                // old choice loses its highlight and the new one gains it.
                adapter.setPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
        recycler.setAdapter(adapter);
        //没有关注的圈子
        if (data.size() == 0) {
            // With nothing to choose, the confirm button is hidden too, so the handler given to
            // setClickSure can only be reached when the list has at least one entry.
            recycler.setVisibility(View.GONE);
            sure.setVisibility(View.GONE);
            toAttention.setVisibility(View.VISIBLE);
        }

        Window window = getWindow();
        window.setWindowAnimations(R.style.ActionSheetDialogStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 选中的圈子在列表中的位置
     */
    public int getmPosition() {
        // Reads the position kept by the adapter, which the row click handler in the constructor
        // updates.
        return adapter.getPosition();
    }

    public DialogSelectCircle setClickClose(View.OnClickListener listener) {
        close.setOnClickListener(listener);
        return this;
    }

    public DialogSelectCircle setClickSure(View.OnClickListener listener) {
        sure.setOnClickListener(listener);
        return this;
    }

    //去关注圈子
    public DialogSelectCircle setClickToAttention(View.OnClickListener listener) {
        toAttention.setOnClickListener(listener);
        return this;
    }
}
