/*
 * Shows a full-screen dialog where the user types a link and confirms it. The confirm action
 * checks the text and passes it to the SendEditLink callback given at construction. A TextWatcher
 * on the input greys out the confirm label while the text is empty. Once text appears, the watcher
 * colors the label and attaches a click handler. That handler re-checks emptiness and URL form at
 * click time, then either calls sendLink or shows a toast.
 */
package com.calveno.roboapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.calveno.roboapp.R;
import com.calveno.roboapp.utils.MyStringUtils;

public class DialogInsertLink extends Dialog {
    ImageView imgClose;
    TextView tvSure;
    EditText editLink;
    private Context context;
    private Display display;
    private LayoutInflater inflater;
    private View view;
    /**
     * This is never null-checked. A null callback throws when a valid link is confirmed.
     */
    private SendEditLink sendEditLink;


    /**
     * This field runs before the constructor body, but it touches context and tvSure only on text
     * changes. By then the constructor has set context and bind has set tvSure.
     */
    private TextWatcher mEditLink = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (MyStringUtils.isEmpty(s.toString())) {
                tvSure.setTextColor(context.getResources().getColor(R.color.hintColor));
                // With empty text the label is greyed and made non-clickable, and any handler from
                // earlier typing stays attached.
                tvSure.setClickable(false);
            } else {
                tvSure.setTextColor(context.getResources().getColor(R.color.tvColor));
                tvSure.setClickable(true);
                // A new handler replaces the old one each time the text changes while non-empty.
                // It reads editLink when clicked, not the text at the time it was set.
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is checked again because it may have changed between the last
                        // edit and the click.
                        if (MyStringUtils.isEmpty(editLink.getText().toString())) {
                            ToastUtils.showShort(R.string.please_input_correct_url);
                        } else {
                            if (MyStringUtils.isUrl(editLink.getText().toString())) {
                                // Only text that passes MyStringUtils.isUrl reaches the callback.
                                // The dialog is not dismissed here.
                                sendEditLink.sendLink(editLink.getText().toString());
                            } else {
                                ToastUtils.showShort(R.string.please_input_correct_url);
                            }
                        }
                    }
                });

            }
        }
    };


    public DialogInsertLink(Context context, SendEditLink sendEditLink) {
        // This uses the AddLinkDialog style, unlike the ActionSheetDialogStyle used by the other
        // dialogs here.
        super(context, R.style.AddLinkDialog);
        this.sendEditLink = sendEditLink;
        this.context = context;
        inflater = LayoutInflater.from(context);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        initView();
    }

    private void initView() {
        view = inflater.inflate(R.layout.dialog_insert_link, null);
        setContentView(view);
        ButterKnife.bind(this, view);

       // The watcher is attached after bind, because editLink is null before it.
       editLink.addTextChangedListener(mEditLink);

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.AddLinkDialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.gravity = Gravity.CENTER;
        // Width and height both match the display, so the dialog fills the screen.
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        lp.alpha = 1.0f;

        dialogWindow.setAttributes(lp);

        this.setCanceledOnTouchOutside(true);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon dismisses without calling sendLink.
                DialogInsertLink.this.dismiss();
            }
        });
    }

    /**
     * The caller implements this to receive the confirmed link text.
     */
    public interface SendEditLink {
        void sendLink(String url);
    }

}
