/*
 * Bottom-sheet menu for a moment's detail page, with four share targets plus collect, report and
 * delete rows. The cancel row closes the sheet on its own. Every other row does only what the
 * caller's listener does, so that listener must dismiss the sheet if needed. The visibility and
 * label setters let the caller adjust the menu for each moment before showing it.
 */
package com.calveno.roboapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveno.roboapp.R;

/**
 * Moment 详情页的菜单：分享到 QQ/微信/朋友圈/微博，收藏、举报、删除
 */
public class DialogShareMomentDetail extends Dialog {

    private ImageView qqIcon;
    private ImageView wxIcon;
    private ImageView wxFriendIcon;
    private ImageView sinaIcon;
    private LinearLayout collect;
    private TextView tvAddCollect;
    private LinearLayout report;
    private LinearLayout delete;

    public DialogShareMomentDetail(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_moment_detail, null);
        setContentView(view);
        qqIcon = view.findViewById(R.id.qq_icon);
        wxIcon = view.findViewById(R.id.wx_icon);
        wxFriendIcon = view.findViewById(R.id.wx_friend_icon);
        sinaIcon = view.findViewById(R.id.sina_icon);
        collect = view.findViewById(R.id.collect);
        tvAddCollect = view.findViewById(R.id.tv_add_collect);
        report = view.findViewById(R.id.report);
        delete = view.findViewById(R.id.delete);
        // This is the only row wired inside the dialog; cancelling just dismisses.
        view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Window window = getWindow();
        window.setWindowAnimations(R.style.ActionSheetDialogStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    /**
     * true 显示"取消收藏"
     */
    public void setIsCollect(boolean isCollect) {
        // True picks the cancel-collect string and false the collect string; setTvCollect below
        // sets any text instead.
        tvAddCollect.setText(isCollect ? R.string.cancel_collect : R.string.collect);
    }

    public void setTvCollect(String text) {
        tvAddCollect.setText(text);
    }

    public void setShowReport(boolean show) {
        // GONE rather than INVISIBLE, so a hidden row takes no space in the sheet.
        report.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowDelete(boolean show) {
        delete.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The collect, report and delete setters return the dialog for chaining; the four share
     * setters below return nothing.
     */
    public DialogShareMomentDetail setOnclickCollect(View.OnClickListener listener) {
        collect.setOnClickListener(listener);
        return this;
    }

    public DialogShareMomentDetail setOnclickReport(View.OnClickListener listener) {
        report.setOnClickListener(listener);
        return this;
    }

    public DialogShareMomentDetail setOnclickDelete(View.OnClickListener listener) {
        delete.setOnClickListener(listener);
        return this;
    }

    public void setOnclickQQ(View.OnClickListener listener) {
        qqIcon.setOnClickListener(listener);
    }

    public void setOnclickWx(View.OnClickListener listener) {
        wxIcon.setOnClickListener(listener);
    }

    //朋友圈
    public void setOnclickWxCircle(View.OnClickListener listener) {
        wxFriendIcon.setOnClickListener(listener);
    }

    public void setOnclickWb(View.OnClickListener listener) {
        sinaIcon.setOnClickListener(listener);
    }
}
