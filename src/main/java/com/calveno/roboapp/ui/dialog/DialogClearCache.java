/*
 * Builds a centered confirmation dialog with a title, an optional cache-size line and two text
 * buttons, cancel and confirm. The constructor inflates and binds the layout, sizes the window and
 * allows dismissal by an outside touch. Chained setters then set the texts, the cache line's
 * visibility and the click handlers.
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

public class DialogClearCache extends Dialog {
    /**
     * The names cancel and sure are also used as setter parameters, which is why those setters
     * write this.cancel and this.sure.
     */
    TextView cancel;
    TextView sure;
    TextView titleTv;
    TextView tvCacheSize;
    private Context context;
    private Display display;
    private LayoutInflater inflater;
    private View view;

    public DialogClearCache(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        inflater = LayoutInflater.from(context);


        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        initView();
    }

    private void initView() {
        view = inflater.inflate(R.layout.dialog_clear_cache, null);
        setContentView(view);

        ButterKnife.bind(this, view);


        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogStyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();


        lp.gravity = Gravity.CENTER;
        // The width is 70% of the display width. For example, a 1080 px screen gives 756 px.
        lp.width = (int) (display.getWidth() * 0.7);
        lp.alpha = 1.0f;

        dialogWindow.setAttributes(lp);

        // Unlike the add-group dialog, a touch outside dismisses this one.
        this.setCanceledOnTouchOutside(true);
    }


    //设置缓存大小
    public DialogClearCache setCacheSize(String cacheSize) {
        tvCacheSize.setText(cacheSize);
        return this;
    }

    //设置取消文字
    public DialogClearCache setCancelText(String cancel) {
        this.cancel.setText(cancel);
        return this;
    }

    //设置确定文字
    public DialogClearCache setSureText(String sure) {
        this.sure.setText(sure);
        return this;
    }

    //设置缓存大小是否显示
    public DialogClearCache setCacheSizeVisible(boolean visible) {
        // GONE removes the line from layout, so the rows below close the gap. INVISIBLE would keep
        // the blank space.
        if (visible) {
            tvCacheSize.setVisibility(View.VISIBLE);
        } else {
            tvCacheSize.setVisibility(View.GONE);
        }
        return this;
    }

    //设置标题文字
    public DialogClearCache setTitle(String title) {
        titleTv.setText(title);
        return this;
    }

    //确定按钮
    public DialogClearCache setOnclickSure(final View.OnClickListener listener) {
        // The listener runs with no null check, and nothing here dismisses the dialog, so the
        // caller's listener must do it if needed.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    //确定按钮
    public DialogClearCache setOnclickSure(String content, final View.OnClickListener listener) {
        // This overload sets the label and the handler in one call. A later setSureText call still
        // replaces the label.
        sure.setText(content);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * This works like the two-argument confirm overload: it sets the cancel label, then the
     * handler.
     */
    public DialogClearCache setOnclickCancel(String content, final View.OnClickListener listener) {
        cancel.setText(content);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    //取消按钮
    public DialogClearCache setOnclickCancel(final View.OnClickListener listener) {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * This returns void, so it cannot sit in the middle of a setter chain.
     */
    public void setSureTextColor(int color) {
        sure.setTextColor(color);
    }
}
