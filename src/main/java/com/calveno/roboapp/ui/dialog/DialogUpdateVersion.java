/*
 * Shows a centred update prompt with a version line, a message, an action button and an optional
 * close icon. The constructor inflates and binds the layout and makes the close icon dismiss the
 * dialog. The chained setters can then be called straight after construction, each returning this.
 * Touching outside does not close the dialog.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calveno.roboapp.R;

public class DialogUpdateVersion extends Dialog {

    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R.id.tv_update_message)
    TextView tvUpdateMessage;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.linear_one)
    LinearLayout linearOne;
    private View view;
    private LayoutInflater inflater;

    private Display display;

    private Context context;

    /**
     * The UpdateDialog style is used both for the dialog theme and, in initView, for the window
     * animations.
     */
    public DialogUpdateVersion(Context context) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        inflater = LayoutInflater.from(context);

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        initView();
    }

    private void initView() {
        view = inflater.inflate(R.layout.dialog_update_message, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.UpdateDialog);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width is 70 percent of the display, truncated to an int: 1080 pixels give 756.
        lp.width = (int) (display.getWidth() * 0.7);
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);

        setCanceledOnTouchOutside(false);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * The button does nothing until this is called, and a tap leaves the dialog open; listener
     * decides whether to dismiss it.
     */
    public DialogUpdateVersion setOnclickOk(final View.OnClickListener listener) {
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
        return this;
    }

    /**
     * Hiding uses GONE, so the icon gives up its layout space. With the icon hidden and outside
     * touches ignored, no tap inside the dialog closes it unless the button listener does.
     */
    public DialogUpdateVersion setCloseVisible(boolean ifVis) {
        if (ifVis) {
            imgClose.setVisibility(View.VISIBLE);
        } else {
            imgClose.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Collapses or shows the linear_one section; GONE frees its space, so the views below it move
     * up.
     */
    public DialogUpdateVersion setLinearVisible(boolean ifVis) {
        if (ifVis) {
            linearOne.setVisibility(View.VISIBLE);
        } else {
            linearOne.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * The title is handled the same way, with GONE collapsing its space.
     */
    public DialogUpdateVersion setTitleVisible(boolean ifVis) {
        if (ifVis) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        return this;
    }

    public DialogUpdateVersion setTextVersion(String content) {
        tvVersionCode.setText(content);
        return this;
    }

    public DialogUpdateVersion setUpdateMessage(String content) {
        tvUpdateMessage.setText(content);
        return this;
    }

    /**
     * Only the label changes; the action comes from setOnclickOk.
     */
    public DialogUpdateVersion setBtnTrue(String content) {
        btnUpdate.setText(content);
        return this;
    }
}
