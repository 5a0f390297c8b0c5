/*
 * Inflates a menu into a dialog pinned to the bottom of the screen at full width, which is
 * dismissed by touching outside it. setMineVisible shows or hides three owner rows together. The
 * setters attach click handlers to those rows and to four share icons; the create and edit setters
 * return this for chaining. The view fields must refer to views in the inflated layout before any
 * setter runs.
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

import butterknife.ButterKnife;

import com.calveno.roboapp.R;

/**
 * 联详情的菜单：分享到 QQ/微信/朋友圈/微博，联的主人另有发布、管理、编辑
 */
public class DialogManagerSerial extends Dialog {

    /**
     * View fields used by the setters; each setter dereferences one directly.
     */
    TextView tvCreateMoment;
    LinearLayout linearToCreateMoment;
    TextView tvManager;
    LinearLayout linearManager;
    TextView tvEditMessage;
    LinearLayout linearEdit;
    ImageView qqIcon;
    ImageView wxIcon;
    ImageView wxFriendIcon;
    ImageView sinaIcon;

    public DialogManagerSerial(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        // Inflated with a null root, so width comes from the window attributes set below rather
        // than from the layout's root params.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_manager_serial, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        Window window = getWindow();
        // Uses the same style resource for the window animations as for the dialog theme.
        window.setWindowAnimations(R.style.ActionSheetDialogStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // MATCH_PARENT width applies only once setAttributes is called with the updated params.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 不是自己的联时隐藏发布、管理、编辑
     */
    public void setMineVisible(boolean visible) {
        // One flag drives all three rows, so they cannot be shown separately through this method.
        int visibility = visible ? View.VISIBLE : View.GONE;
        linearToCreateMoment.setVisibility(visibility);
        linearManager.setVisibility(visibility);
        linearEdit.setVisibility(visibility);
    }

    //发布 Moment 到这个联
    public DialogManagerSerial setOnclickCreate(View.OnClickListener listener) {
        linearToCreateMoment.setOnClickListener(listener);
        return this;
    }

    //编辑联
    public DialogManagerSerial setOnclickEdit(View.OnClickListener listener) {
        linearEdit.setOnClickListener(listener);
        return this;
    }

    //管理联
    public void setOnclickManager(View.OnClickListener listener) {
        // Returns void, unlike the create and edit setters, so it must end any chain of calls.
        linearManager.setOnClickListener(listener);
    }

    public void setOnclickQQ(View.OnClickListener listener) {
        qqIcon.setOnClickListener(listener);
    }

    public void setOnclickWx(View.OnClickListener listener) {
        wxIcon.setOnClickListener(listener);
    }

    //朋友圈
    public void setOnclickWxCircle(View.OnClickListener listener) {
        // Attaches to wxFriendIcon, separate from the wxIcon used by setOnclickWx.
        wxFriendIcon.setOnClickListener(listener);
    }

    public void setOnclickWb(View.OnClickListener listener) {
        sinaIcon.setOnClickListener(listener);
    }
}
