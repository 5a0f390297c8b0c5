/*
 * Builds a centered two-choice dialog to save a draft or delete it. The constructor inflates and
 * binds the layout and sizes the window. Two chained setters attach the caller's handlers to the
 * save and delete labels.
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

public class DialogDraft extends Dialog {
    TextView saveDraft;
    TextView delete;
    private Context context;
    private Display display;
    private LayoutInflater inflater;
    private View view;

    public DialogDraft(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        inflater = LayoutInflater.from(context);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        initView();
    }

    private void initView() {
        view = inflater.inflate(R.layout.dialog_draft, null);
        setContentView(view);
        // Binding has to come before the setters below can be used, since saveDraft and delete are
        // null until it runs.
        ButterKnife.bind(this, view);

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogStyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.gravity = Gravity.CENTER;
        // The width is 70% of the display width, truncated. For example, a 720 px screen gives 504
        // px.
        lp.width = (int) (display.getWidth() * 0.7);
        lp.alpha = 1.0f;

        dialogWindow.setAttributes(lp);

        // Tapping outside closes the dialog without calling either handler.
        this.setCanceledOnTouchOutside(true);
    }


    //保存草稿
    public DialogDraft setOnclickSave(final View.OnClickListener listener) {
        // The listener runs with no null check, and the dialog stays open unless the caller
        // dismisses it.
        saveDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }


    //删除
    public DialogDraft setOnclickDelete(final View.OnClickListener listener) {
        // Delete behaves the same way, forwarding the click to the caller's listener unchanged.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }
}
