/*
 * Bottom action-sheet menu with four rows. The caller attaches a click handler to each row through
 * the four setters, and the dialog handles none of those clicks itself, so each handler decides
 * whether to dismiss the sheet.
 */
package com.calveno.roboapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calveno.roboapp.R;

/**
 * 我的 Moment 页的菜单：发布、创建联、批量加入联、批量删除
 */
public class DialogMyMoment extends Dialog {

    LinearLayout createMoment;
    LinearLayout createSerial;
    LinearLayout manager;
    LinearLayout delete;

    public DialogMyMoment(Context context) {
        // The same style serves as the dialog theme here and, below, as the window animation.
        super(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_my_moment, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        Window window = getWindow();
        window.setWindowAnimations(R.style.ActionSheetDialogStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity plus full width makes the window sit as a sheet along the lower edge of
        // the screen.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Tapping the dimmed area outside the sheet cancels it.
        setCanceledOnTouchOutside(true);
    }

    //发布 Moment
    public void setOnclickCreateMoment(View.OnClickListener listener) {
        createMoment.setOnClickListener(listener);
    }

    //创建联
    public void setOnclickCreateSerial(View.OnClickListener listener) {
        createSerial.setOnClickListener(listener);
    }

    //批量加入联
    public void setOnclickManager(View.OnClickListener listener) {
        manager.setOnClickListener(listener);
    }

    //批量删除
    public void setOnclickDelete(View.OnClickListener listener) {
        delete.setOnClickListener(listener);
    }
}
