/*
 * Shows a success tip dialog and dismisses it 1500 ms later.
 */
package com.calveno.roboapp.utils;

import android.content.Context;
import android.os.Handler;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 在任意页面显示成功提示，1.5 秒后自动消失（同 BaseActivity.showSuccessDialog）
 */
public class DialogUtils {

    public static void showSuccessDialog(Context context, String str) {
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(str)
                .create();
        tipDialog.show();
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tipDialog.dismiss();
            }
        }, 1500);
    }
}
