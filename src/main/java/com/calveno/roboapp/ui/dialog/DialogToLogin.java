/*
 * Centered prompt with a message and cancel and confirm buttons. Their text and click handlers
 * come from the caller, and neither button dismisses the dialog by itself.
 */
package com.calveno.roboapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calveno.roboapp.R;

/**
 * 居中的提示框：账号已注册去登录 / 未注册去注册，取消和确定两个按钮
 */
public class DialogToLogin extends Dialog {

    private TextView titleTv;
    private TextView cancel;
    private TextView sure;

    public DialogToLogin(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_to_login, null);
        setContentView(view);
        titleTv = view.findViewById(R.id.title);
        cancel = view.findViewById(R.id.cancel);
        sure = view.findViewById(R.id.sure);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The width is 70% of the screen width in pixels, e.g. 756 px on a 1080 px screen. Unlike
        // the bottom sheets, no window animation is set.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    //提示文字
    @Override
    public void setTitle(int titleId) {
        // Overrides Dialog.setTitle so the text lands in the layout's own title view rather than
        // in the window title.
        titleTv.setText(titleId);
    }

    public void setTitleText(String title) {
        titleTv.setText(title);
    }

    //确定按钮文字
    public void setLoginText(String text) {
        sure.setText(text);
    }

    public DialogToLogin setOnclickCancel(View.OnClickListener listener) {
        cancel.setOnClickListener(listener);
        return this;
    }

    public void setOnclickSure(View.OnClickListener listener) {
        sure.setOnClickListener(listener);
    }
}
