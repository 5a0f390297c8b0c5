/*
 * Bottom sheet for choosing a serial when publishing. Tapping a row hands its list index to the
 * SelectPositionListner passed in and closes the sheet, so there is no confirm button. The add and
 * common buttons stay visible whatever the list holds; an empty list hides the list and shows the
 * prompt instead. The click setters return the dialog for chaining.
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
import com.calveno.roboapp.entity.Moment.SerialListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 发布时选择联：点一个联即选中并关闭；也可以新建联或发普通动态。没有联时提示去创建
 */
public class DialogSelectSerial extends Dialog {

    private View add;
    private View common;
    private View toAttention;

    /**
     * The listener is required up front and is final because the row click handler captures it.
     */
    public DialogSelectSerial(Context context, List<SerialListEntity.DataBean> data, final SelectPositionListner listner) {
        super(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_serial, null);
        setContentView(view);
        add = view.findViewById(R.id.tv_add);
        common = view.findViewById(R.id.tv_common);
        toAttention = view.findViewById(R.id.tv_to_attention);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<SerialListEntity.DataBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<SerialListEntity.DataBean, BaseViewHolder>(R.layout.item_select_serial, data) {
                    @Override
                    protected void convert(BaseViewHolder helper, SerialListEntity.DataBean item) {
                        // Each row shows only the serial's name.
                        helper.setText(R.id.tv_name, item.getName());
                    }
                };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                // The index refers to the data list given to the constructor, so the caller looks
                // the serial up in that same list; dismissal follows the callback.
                listner.getPosition(position);
                dismiss();
            }
        });
        recycler.setAdapter(adapter);
        //还没有联
        if (data.size() == 0) {
            // Only the list is hidden here, so with no serials the user can still create one or
            // post without one.
            recycler.setVisibility(View.GONE);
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

    //新建联
    public DialogSelectSerial setClickAdd(View.OnClickListener listener) {
        add.setOnClickListener(listener);
        return this;
    }

    //不加入联，发普通动态
    public DialogSelectSerial setClickCommon(View.OnClickListener listener) {
        common.setOnClickListener(listener);
        return this;
    }

    //没有联时去创建
    public DialogSelectSerial setClickToAttention(View.OnClickListener listener) {
        toAttention.setOnClickListener(listener);
        return this;
    }

    /**
     * 选中的联在列表中的位置
     */
    public interface SelectPositionListner {
        /**
         * Called with the tapped row's index just before the dialog dismisses itself.
         */
        void getPosition(int position);
    }
}
