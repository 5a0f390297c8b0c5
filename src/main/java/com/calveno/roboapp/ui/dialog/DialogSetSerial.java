/*
 * Bottom sheet listing the user's serials with single selection, kept as a select flag on each
 * item of the caller's list. The finish handler supplied by the caller reads those flags from that
 * list to decide what to submit. An empty list shows the shared empty layout.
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
import com.calveno.roboapp.adapter.me.DialogSerialAdapter;
import com.calveno.roboapp.entity.pojoVO.SerialMomentVO;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 把选中的 Moment 加入联：列出我的联，单选一个，点完成由调用方提交
 */
public class DialogSetSerial extends Dialog {

    /**
     * Public so callers can reach the adapter directly.
     */
    public DialogSerialAdapter dialogSerialAdapter;
    private View finish;

    public DialogSetSerial(Context context, final List<SerialMomentVO> data) {
        super(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_set_serial, null);
        setContentView(view);
        finish = view.findViewById(R.id.tv_finish);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        dialogSerialAdapter = new DialogSerialAdapter(R.layout.item_dialog_serial, data, context);
        // The empty layout takes the place of rows when the list has no items.
        dialogSerialAdapter.setEmptyView(R.layout.layout_empty, recycler);
        dialogSerialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                //单选
                for (int i = 0; i < data.size(); i++) {
                    // Every item's flag is set, true only for the tapped index: with three items
                    // and a tap on index 1 the flags become false, true, false. The items belong
                    // to the caller's list, so the finish handler sees the choice there.
                    data.get(i).setSelect(i == position);
                }
                dialogSerialAdapter.notifyDataSetChanged();
            }
        });
        recycler.setAdapter(dialogSerialAdapter);

        Window window = getWindow();
        window.setWindowAnimations(R.style.ActionSheetDialogStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    //完成
    public void setFinishClickListener(View.OnClickListener listener) {
        finish.setOnClickListener(listener);
    }
}
