/*
 * Builds a bottom action sheet with five text actions. A caller can give each a click listener,
 * hide or show it, and relabel the set-good and collect items. The constructor inflates the
 * layout, binds the five fields through ButterKnife, stretches the window to the display width at
 * the bottom and allows dismissal by touching outside. All setters return the dialog, so a caller
 * configures it in one chain before showing it. No setter dismisses it.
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

public class DialogReport extends Dialog {


    private Context context;
    private LayoutInflater inflater;
    private View view;
    private Display display;
    /**
     * Filled by DialogReport_ViewBinding inside initView; every setter relies on that having run
     * in the constructor.
     */
    TextView tvReport;
    TextView tvSetGood;
    TextView tvNotLike;
    TextView tvAllCollect;
    TextView tvDelete;

    public DialogReport(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        initView();
    }

    private void initView() {
        view = inflater.inflate(R.layout.dialog_report, null);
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

    /**
     * Each setOnclick method wraps the caller's listener and replaces any earlier one on that
     * view. The wrapper does not close the sheet.
     */
    public DialogReport setOnclickCollect(final View.OnClickListener listener) {
        tvAllCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public DialogReport setOnclickDelete(final View.OnClickListener listener){
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public DialogReport setOnclickNotLike(final View.OnClickListener listener){
        tvNotLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public DialogReport setOnclickReport(final View.OnClickListener listener){
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public DialogReport setOnclickSetGood(final View.OnClickListener listener) {
        tvSetGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * GONE, unlike INVISIBLE, also removes the item's space, so hidden actions leave no gap in the
     * sheet.
     */
    public DialogReport setShowGood(boolean isShow){
        if (isShow){
            tvSetGood.setVisibility(View.VISIBLE);
        }else {
            tvSetGood.setVisibility(View.GONE);
        }
        return this;
    }

    public DialogReport setShowCollect(boolean isShow){
        if (isShow){
            tvAllCollect.setVisibility(View.VISIBLE);
        }else {
            tvAllCollect.setVisibility(View.GONE);
        }
        return this;
    }

    public DialogReport setShowDelete(boolean isShow){
        if (isShow){
            tvDelete.setVisibility(View.VISIBLE);
        }else {
            tvDelete.setVisibility(View.GONE);
        }
        return this;
    }

    public DialogReport setShowReport(boolean isShow){
        if (isShow){
            tvReport.setVisibility(View.VISIBLE);
        }else {
            tvReport.setVisibility(View.GONE);
        }
        return this;
    }

    public DialogReport setShowNotlike(boolean isShow){
        if (isShow){
            tvNotLike.setVisibility(View.VISIBLE);
        }else {
            tvNotLike.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Sets only the text. The overload taking a boolean sets the icon, so the two can be called
     * independently.
     */
    public DialogReport setShowGoodTv(String state){
        tvSetGood.setText(state);
        return this;
    }

    public DialogReport setShowCollectString(String state){
        tvAllCollect.setText(state);
        return this;
    }

    /**
     * Chooses the left-hand icon: true shows icon_jinghua and false shows icon_un_jinghua. The
     * top, right and bottom drawables are cleared.
     */
    public DialogReport setShowGoodTv(boolean isJinHua){
        if (isJinHua){
            tvSetGood.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.icon_jinghua),null,null,null);
        }else {
            tvSetGood.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.icon_un_jinghua),null,null,null);

        }

        return this;
    }
}
