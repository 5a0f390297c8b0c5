/*
 * Builds a full-width bottom sheet of actions on a post: collect, not interested, report, delete
 * and set essence. The isown flag given to the constructor decides the starting rows. Owners see
 * collect and delete, while others see collect, not interested and report. The essence row's
 * visibility and label, and the collect icon and label, are set by separate calls after
 * construction. Each row's click is forwarded to a listener the caller supplies.
 */
package com.calveno.roboapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calveno.roboapp.R;

public class DialogCommonReport extends Dialog {

    /**
     * The LinearLayout rows take the clicks. Of the text views, only tvAddCollect and tvEssence
     * are changed by this class.
     */
    LinearLayout collect;
    LinearLayout noLike;
    LinearLayout report;
    LinearLayout delete;
    TextView tvReport;
    TextView tvEssence;
    TextView tvNotLike;
    TextView tvAddCollect;
    LinearLayout essence;
    TextView tvDelete;


    private Context context;
    /**
     * This is read once in initView and has no setter, so the row set is fixed at construction.
     */
    private boolean isown;
    private Display display;
    private LayoutInflater inflater;
    private View view;


    public DialogCommonReport(Context context, boolean isown) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.isown = isown;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        initView();
    }


    private void initView() {
        view = inflater.inflate(R.layout.dialog_common_report, null);

        setContentView(view);

        ButterKnife.bind(this, view);


        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogStyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();


        // Bottom gravity with the full display width makes the window sit as a sheet along the
        // bottom edge.
        lp.gravity = Gravity.BOTTOM;
        lp.width = display.getWidth();
        lp.alpha = 1.0f;

        dialogWindow.setAttributes(lp);

        this.setCanceledOnTouchOutside(true);

        // Collect is shown in both branches. The essence row is not touched here, so it keeps its
        // layout visibility until setShowGood runs.
        if (this.isown) {
            collect.setVisibility(View.VISIBLE);
            noLike.setVisibility(View.GONE);
            report.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
        } else {
            collect.setVisibility(View.VISIBLE);
            noLike.setVisibility(View.VISIBLE);
            report.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
        }
    }


    //举报
    public DialogCommonReport setOnclickReport(final View.OnClickListener listener) {
        // None of these handlers dismiss the sheet or check the listener for null. A null listener
        // throws only when the row is tapped.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }


    //不感兴趣
    public DialogCommonReport setOnclickNoLike(final View.OnClickListener listener) {
        noLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    //收藏
    public DialogCommonReport setOnclickCollect(final View.OnClickListener listener) {
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    //删除
    public DialogCommonReport setOnclickDelete(final View.OnClickListener listener) {
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    //设置精华
    public DialogCommonReport setOnclickSetGood(final View.OnClickListener listener) {
        essence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }


    /**
     * true shows the collected icon with the cancel-collect label, and false shows the plain icon
     * with the collect label.
     */
    public void setIsCollect(boolean isCollect) {
        Drawable drawable;

        if (isCollect) {

            drawable = context.getResources().getDrawable(R.mipmap.collect_c);

            tvAddCollect.setText(R.string.cancel_collect);

        } else {

            drawable = context.getResources().getDrawable(R.mipmap.icon_collect);

            tvAddCollect.setText(R.string.collect);

        }

        // setCompoundDrawables draws with the bounds the drawable already has. Without this line
        // the bounds stay empty and the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        tvAddCollect.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Here the flag only controls whether the essence row is shown. The row's label is set
     * separately by setEssenceString.
     */
    public void setShowGood(boolean isGood) {
            essence.setVisibility(isGood ? View.VISIBLE : View.GONE);
    }


    /**
     * true gives the cancel-essence label and false gives the set-essence label. Calls to
     * setShowGood do not change it.
     */
    public void setEssenceString(boolean isGood){
        if (isGood){
            tvEssence.setText(context.getResources().getString(R.string.cancel_good));
        }else{
            tvEssence.setText(context.getResources().getString(R.string.set_good));
        }
    }

}
