// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a popup shown in its own
// Dialog; by default it sits at the bottom of the screen and spans its width.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BasePopupView {
    protected final Context context;
    private boolean autoOpenSoftInput;
    protected Dialog dialog;

    public BasePopupView(Context context) {
        this.context = context;
    }

    /** The popup's content; asked for once, on the first show(). */
    protected abstract View createContent();

    protected Dialog createDialog() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(createContent());
        d.getWindow().setGravity(Gravity.BOTTOM);
        d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return d;
    }

    /** Set by XPopup.Builder: the keyboard opens with the popup. */
    public void setAutoOpenSoftInput(boolean autoOpenSoftInput) {
        this.autoOpenSoftInput = autoOpenSoftInput;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        if (autoOpenSoftInput) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    protected int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
