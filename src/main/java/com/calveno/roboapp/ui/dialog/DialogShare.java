/*
 * Plain dialog with the action-sheet theme; the constructor sets no content view, window layout or
 * listeners.
 */
package com.calveno.roboapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.calveno.roboapp.R;

/**
 * 分享弹窗：联详情页只保留了这个字段（判断是否显示、关闭），分享用 DialogNewShare
 */
public class DialogShare extends Dialog {

    public DialogShare(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }
}
