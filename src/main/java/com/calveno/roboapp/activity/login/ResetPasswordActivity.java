/*
 * Lets the user set a new password for the account whose id arrives in the starting intent. The
 * finish button validates the two entries locally, then sends the password and id through
 * RoboApi's updateUserPassword call. On a zero result code the returned user data goes into
 * UserManager and SPUtils preferences, and the screen either opens MainActivity or shows a success
 * toast, depending on the is_reset extra, before closing. Any touch on the screen first hides the
 * soft keyboard for both password fields.
 */
package com.calveno.roboapp.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calveno.roboapp.MainActivity;
import com.calveno.roboapp.R;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.login.LoginEntity;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RoboApi;
import com.calveno.roboapp.singleton.UserManager;
import com.calveno.roboapp.utils.GsonUtil;
import com.calveno.roboapp.utils.MyStringUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordActivity extends BaseActivity {

  /**
   * Set by the caller: true shows a toast and returns to the previous screen after success, false
   * goes on to MainActivity.
   */
  private boolean is_reset = false;
  private long userId;

  @BindView(R.id.img_back)
  ImageView imgBack;
  @BindView(R.id.edit_password)
  EditText editPassword;
  @BindView(R.id.edit_two_password)
  EditText editTwoPassword;
  @BindView(R.id.btn_finish)
  Button btnFinish;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reset_password);
    ButterKnife.bind(this);

    Intent intent = getIntent();
    userId = intent.getIntExtra("userId", -1);
    is_reset = intent.getBooleanExtra("is_reset", false);
    // This long lookup replaces the value from the int lookup above, so userId ends as the long
    // extra, or -1 if no long is stored under that key.
    userId = intent.getLongExtra("userId", -1);
  }

  @OnClick(R.id.img_back)
  void setImgBack() {
    finish();
  }

  @OnClick(R.id.btn_finish)
  void setBtnFinish() {
    String password = editPassword.getText().toString();
    String twoPassword = editTwoPassword.getText().toString();


    // Checks run in order and stop at the first failure, each with its own toast: both fields
    // filled, both at least six characters, then equal; for example "abc12" typed twice fails the
    // length check before equality is tested.
    if (MyStringUtils.isEmpty(password) || MyStringUtils.isEmpty(twoPassword)) {
      ToastUtils.showShort(R.string.null_password);
      return;
    }
    if (password.length() < 6 || twoPassword.length() < 6) {
      ToastUtils.showShort(R.string.please_input_correct_password);
      return;
    }
    if (!password.equals(twoPassword)) {
      ToastUtils.showShort(R.string.password_not_same);
      return;
    }
    // The dialog is dismissed in both callbacks, including the null-body case, so it does not stay
    // on screen after the request ends.
    showTipDialog("");
    HashMap<String, Object> params = new HashMap<>();
    params.put("user_pass", password);
    params.put("id", userId);
    RoboApi roboApi = RetrofitClient.getInstance(ResetPasswordActivity.this).create(RoboApi.class);
    Call<LoginEntity> call = roboApi.updateUserPassword(params);
    call.enqueue(new Callback<LoginEntity>() {
      @Override
      public void onResponse(Call<LoginEntity> call, Response<LoginEntity> response) {
        disMissTipDialog();
        // A missing body, as Retrofit gives for a non-2xx HTTP status, ends here with no message
        // to the user.
        if (response.body() == null) {
          return;
        }
        LoginEntity mEntity = response.body();
        int code = mEntity.getCode();
        if (code == 0) {
          UserManager.getSingleton().setUserinfoEntity(mEntity.getData());
          // The session id and the whole user object as JSON are saved to preferences, alongside
          // the in-memory singleton.
          SPUtils.getInstance().put("sessionId", mEntity.getData().getSessionId());
          SPUtils.getInstance().put("userInfo", GsonUtil.beanToString(mEntity.getData()));
          if (!is_reset) {
            Intent intent = new Intent(ResetPasswordActivity.this, MainActivity.class);
            startActivity(intent);
          } else {
            Toast.makeText(ResetPasswordActivity.this, R.string.reset_password_success, Toast.LENGTH_SHORT).show();
          }
          // Both success branches close this screen.
          finish();
        }else {
          try {
            // The error message is the name of a string resource
            int resId = ResetPasswordActivity.this.getResources().getIdentifier(mEntity.getError_msg(), "string", "com.calveno.roboapp");
            // If no string resource matches the message, getIdentifier returns 0 and getString
            // throws, which the catch below logs instead of showing a toast.
            String error_msg = ResetPasswordActivity.this.getResources().getString(resId);
            ToastUtils.showShort(error_msg);
          }catch (Exception e){
            Log.e("calveno",e.toString());
          }
        }
      }

      @Override
      public void onFailure(Call<LoginEntity> call, Throwable t) {
        disMissTipDialog();
      }
    });
  }

  private TextWatcher mTextPassword = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
  };

  private TextWatcher mTextTwoPassword = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      String password = s.toString();
      if (password.length() < 6 || password.length() > 20) {
        ToastUtils.showShort(R.string.please_input_correct_password);
      }
    }
  };

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Runs on every touch before normal dispatch, so tapping anywhere, including on a field, first
    // closes the keyboard.
    KeyboardUtils.hideSoftInput(editPassword);
    KeyboardUtils.hideSoftInput(editTwoPassword);
    return super.dispatchTouchEvent(ev);
  }
}
