/*
 * Shows a bottom sheet with report, add-to-blacklist and cancel text views. The sheet spans the
 * full display width and is dismissed by touching outside it. The constructor inflates the layout
 * and lets ButterKnife fill the three fields. No click behaviour is wired by default, so each
 * button does nothing until its setOnclick method is called. Every setter returns the dialog, so
 * calls can be chained before show().
 */
package com.calveno.roboapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calveno.roboapp.R;

public class DialogOtherHome extends Dialog {
    private Context context;
    private LayoutInflater inflater;
    private View view;
    private Display display;
    /**
     * Package-visible so DialogOtherHome_ViewBinding can assign them during ButterKnife.bind.
     */
    TextView tvReport;
    TextView tvAddBlackList;
    TextView tvCancel;

    public DialogOtherHome(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        // Must run in the constructor, since the setters below use fields that stay null until
        // initView binds them.
        initView();
    }

    private void initView() {
        view = inflater.inflate(R.layout.menu_other_home, null);

        setContentView(view);
        ButterKnife.bind(this,view);

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.ActionSheetDialogStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = display.getWidth(); // 设置宽度
        lp.alpha = 1.0f; // 设置透明度
        window.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
    }

    public DialogOtherHome setOnclickReport(final View.OnClickListener listener) {
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * The cancel view does not dismiss on its own; the caller's listener must call dismiss if the
     * sheet should close.
     */
    public DialogOtherHome setOnclickCancel(final View.OnClickListener listener) {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }
    /**
     * Overwrites the layout's label on the blacklist text view and returns this for chaining.
     */
    public DialogOtherHome setblacktext(String string){
        tvAddBlackList.setText(string);
        return this;
    }

    public DialogOtherHome setOnclickAddBlackList(final View.OnClickListener listener) {
        tvAddBlackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }
}
