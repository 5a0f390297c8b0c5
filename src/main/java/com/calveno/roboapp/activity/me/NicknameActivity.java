/*
 * Edits one profile field, either the nickname or the signature, chosen by the "type" extra. The
 * same string is also the field's key in the update request. onCreate shows the matching input,
 * filled from the cached user info in UserManager. setTvFinish rejects empty input, closes without
 * a request when nothing changed, and otherwise sends updateUserInfo. On code 0 it stores the
 * returned user info and closes. A watcher on the nickname box shows the clear button only while
 * there is text.
 */
package com.calveno.roboapp.activity.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.calveno.roboapp.R;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.UserinfoEntity;
import com.calveno.roboapp.entity.login.LoginEntity;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.RoboApi;
import com.calveno.roboapp.singleton.UserManager;
import com.calveno.roboapp.utils.MyStringUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：昵称 签名编辑
 */

public class NicknameActivity extends BaseActivity {

    ImageView imgBack;
    TextView tvTitle;
    LinearLayout linearNickname;
    LinearLayout linearSignature;
    TextView tvFinish;
    ImageView searchTvDelete;
    EditText editNickname;
    EditText editSignature;

    private UserinfoEntity userinfoEntity;
    /**
     * Holds "rt_signature" or "display_name" after onCreate; it picks the visible input and is
     * sent as the request key.
     */
    private String type = "";//判断是修改昵称还是签名


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
        ButterKnife.bind(this);
        userinfoEntity = UserManager.getSingleton().getUserinfoEntity();
        // The extra must be set; a missing extra makes type null, and the equals call on the next
        // line then throws.
        type = getIntent().getStringExtra("type");
        if (type.equals("rt_signature")) {
            tvTitle.setText(R.string.signature);
            linearSignature.setVisibility(View.VISIBLE);
            linearNickname.setVisibility(View.GONE);
            editSignature.setText(userinfoEntity.getRt_signature());
            // Moves the cursor to the end of the prefilled text.
            editSignature.setSelection(editSignature.getText().toString().length());
        } else if (type.equals("display_name")) {
            tvTitle.setText(R.string.nickname);
            linearSignature.setVisibility(View.GONE);
            linearNickname.setVisibility(View.VISIBLE);
            // The watcher is added before setText, so the prefilled nickname already triggers it
            // and shows the clear button when it is not empty.
            editNickname.addTextChangedListener(MyEdittextWatchListner);
            editNickname.setText(userinfoEntity.getDisplay_name());
            editNickname.setSelection(editNickname.getText().toString().length());
        }
    }

    void setImgBack() {
        finish();
    }

    void setSearchTvDelete() {
        // Clearing the text also runs the watcher, which hides the button again and sets the hint.
        searchTvDelete.setVisibility(View.GONE);
        editNickname.setText("");
    }

    void setTvFinish() {
        String content = "";
        // Any type other than "display_name" is handled as the signature.
        if (type.equals("display_name")) {
            content = editNickname.getText().toString();
            if (MyStringUtils.isEmpty(content)) {
                ToastUtils.showShort(R.string.input);
                return;
            }
            // When the text matches the cached value, the screen closes without a request.
            if (content.equals(userinfoEntity.getDisplay_name())){
                finish();
                return;
            }
        }
        else {
            content = editSignature.getText().toString();
            if (MyStringUtils.isEmpty(content)) {
                ToastUtils.showShort(R.string.input);
                return;
            }
            if (content.equals(userinfoEntity.getRt_signature())){
                finish();
                return;
            }
        }
        // A loading dialog stays up until either callback closes it.
        showTipDialog("",true);
        HashMap maps = new HashMap<>();
        maps.put("id", getUserId_2());
        // The body holds the user id plus the edited field, for example id and "display_name" with
        // the new name.
        maps.put(type, content);
        RoboApi roboApi = RetrofitSessionClient.getInstance(NicknameActivity.this).create(
                RoboApi.class);
        roboApi.updateUserInfo(maps).enqueue(new Callback<LoginEntity>() {
            @Override
            public void onResponse(Call<LoginEntity> call, Response<LoginEntity> response) {
                disMissTipDialog();
                // With no body the dialog closes and the screen stays open without a message.
                if (response.body() == null) {
                    return;
                }
                LoginEntity loginEntity = response.body();
                if (loginEntity.getCode() == 0) {
                    // The cached user info is replaced with the server's copy, so other screens
                    // reading UserManager see the new value.
                    UserManager.getSingleton().setUserinfoEntity(loginEntity.getData());
                    finish();
                }
                else {
                    ToastUtils.showShort(loginEntity.getError_msg());
                }
            }
            @Override
            public void onFailure(Call<LoginEntity> call, Throwable t) {
                // The loading dialog is closed on failure too; the screen stays open for another
                // try and says the update failed.
                disMissTipDialog();
                ToastUtils.showShort(R.string.update_userInfo_error);
            }
        });
    }

    /**
     * 监听昵称输入框
     */
    private TextWatcher MyEdittextWatchListner = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text hides the clear button and sets the nickname hint; any text shows the
            // button.
            if (MyStringUtils.isEmpty(s.toString())) {
                searchTvDelete.setVisibility(View.GONE);
                editNickname.setHint(R.string.nickname_change);
            } else {
                searchTvDelete.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
