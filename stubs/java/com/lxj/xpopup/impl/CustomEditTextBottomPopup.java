// Stand-in for XPopup (com.lxj.xpopup, the fork this app uses), which no registry here serves: the
// bottom comment box, an EditText (android.R.id.edit) and a send button (android.R.id.button1);
// send hands the typed text to CommitCommentListner.commitComment and closes the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lxj.xpopup.core.BasePopupView;

public class CustomEditTextBottomPopup extends BasePopupView {

    public interface CommitCommentListner {
        void commitComment(String content);
    }

    private final LinearLayout content;
    private final EditText et;

    public CustomEditTextBottomPopup(Context context, final CommitCommentListner listner, String hint) {
        super(context);
        content = new LinearLayout(context);
        content.setPadding(dp(12), dp(8), dp(12), dp(8));
        et = new EditText(context);
        et.setId(android.R.id.edit);
        et.setHint(hint);
        et.setMaxLines(4);
        content.addView(et, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.commitComment(et.getText().toString());
                dismiss();
            }
        });
        content.addView(send);
        et.requestFocus();
    }

    @Override
    protected View createContent() {
        return content;
    }

    /** Clears the typed text. */
    public void setEt() {
        et.setText("");
    }
}
