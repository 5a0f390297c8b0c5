/*
 * Displays the invitation code passed in the "code" intent extra and lets the user copy it to the
 * system clipboard, then shows a success dialog. The back control closes the screen.
 */
package com.calveno.roboapp.activity.me;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calveno.roboapp.R;
import com.calveno.roboapp.base.BaseActivity;

/***
 * 邀请码
 */

public class InvitationCodeActivity extends BaseActivity {

    TextView tvInviteCode;
    TextView tvCopy;
    ImageView imgBack;

    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_code);
        ButterKnife.bind(this);

        code = getIntent().getStringExtra("code");
        tvInviteCode.setText(code);
    }

    /**
     * Called by the bound click listener on img_back.
     */
    void setImgBack() {
        finish();
    }

    /**
     * Copies the code stored in onCreate, not the text view's current contents, then confirms with
     * a dialog.
     */
    void setTvCopy() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cmb.setText(code);
        showSuccessDialog(getResources().getString(R.string.copy_success));
    }
}
