/*
 * Asks the user for a short line of text in a centred dialog and passes it to a GetEditContent
 * callback. The constructor inflates and binds the layout, attaches the text watcher and wires the
 * close and confirm taps; setImageHeader and setName then fill the header. While the user types,
 * the watcher switches the button background between an empty look and a filled look. Confirming
 * with text closes the dialog and then hands the text to the callback.
 */
package com.calveno.roboapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calveno.roboapp.R;
import com.calveno.roboapp.ui.GalleryView.Utils.util.ToastUtils;
import com.calveno.roboapp.ui.QMUIRadiusImageView;

public class DialogWantsToy extends Dialog {
    @BindView(R.id.img_avatar)
    QMUIRadiusImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.btn_want)
    Button btnWant;
    private View view;
    private LayoutInflater inflater;

    private Display display;

    private GetEditContent getEditContent;
    private Context context;

    /**
     * Receives the typed text after confirm is tapped with a non-empty field.
     */
    public interface GetEditContent {
        void getEditText(String content);
    }

    public DialogWantsToy(Context context, GetEditContent getEdit) {
        super(context, R.style.ActionSheetDialogStyle);
        this.getEditContent = getEdit;
        this.context = context;
        inflater = LayoutInflater.from(context);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        initView();
    }

    private void initView() {

        view = inflater.inflate(R.layout.dialog_wants_toy, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        // textWatcher is a field initializer and has already run before the constructor body calls
        // initView, so it is not null here.
        editContent.addTextChangedListener(textWatcher);

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogStyle);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (display.getWidth() * 0.7);
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);

        // Touching outside does not close the dialog; the close icon and a successful confirm both
        // dismiss it.
        setCanceledOnTouchOutside(false);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnWant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field ignores the tap and leaves the dialog open. A lone space counts
                // as text, because TextUtils.isEmpty checks only the length.
                if (!TextUtils.isEmpty(editContent.getText().toString())) {
                    dismiss();
                    getEditContent.getEditText(editContent.getText().toString());
                }
            }
        });
    }

    /**
     * Only afterTextChanged does work; the other two methods are required by the interface.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String content = editable.toString();
            if (TextUtils.isEmpty(content)) {
                // The empty look is restored whenever the field is cleared, for example by
                // deleting the last character.
                btnWant.setBackgroundResource(R.mipmap.icon_want_false);
            } else {
                btnWant.setBackgroundResource(R.mipmap.icon_btn_wants);
                // The toast appears on every change while the length is 15 or more. Typing a 15th
                // character shows it, and so does deleting from 16 back to 15; the watcher itself
                // never shortens the text.
                if (content.length() >= 15) {
                    ToastUtils.show(context, "最多可输入15个字");
                }
            }
        }
    };


    /**
     * Loads url into the avatar through Glide, tied to the dialog's context, and returns this for
     * chaining.
     */
    public DialogWantsToy setImageHeader(String url) {
        Glide.with(context)
                .load(url)
                .into(imgAvatar);
        return this;
    }

    public DialogWantsToy setName(String name) {
        tvName.setText(name);
        return this;
    }
}
