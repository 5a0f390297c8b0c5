/*
 * Drives a password recovery or reset screen that works by a one-time code. The user types a phone
 * number or email, and setLinearSendCode requests a code. On success the shared TimeCount locks
 * the send button for 60 seconds. setRelativeRight then sends the identifier and code to the login
 * endpoint, and a successful reply leads to_Next into ResetPasswordActivity with the user id. The
 * is_reset intent extra changes the title, limits which identifiers are accepted, and is passed on
 * to the next screen. The click methods are reached only through the listeners that ButterKnife
 * wires in onCreate.
 */
package com.calveno.roboapp.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calveno.roboapp.R;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.UserinfoEntity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.entity.login.LoginEntity;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RoboApi;
import com.calveno.roboapp.singleton.UserManager;
import com.calveno.roboapp.ui.dialog.DialogToLogin;
import com.calveno.roboapp.utils.MyStringUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordActivity extends BaseActivity {

    // Views are bound by ForgetPasswordActivity_ViewBinding
    ImageView imgBack;
    EditText editInput;
    TextView tvTimeCode;
    LinearLayout linearSendCode;
    EditText editCode;
    RelativeLayout relativeCode;
    RelativeLayout relativeRight;
    TextView forgetPassword;
    private DialogToLogin dialogToLogin;

    /**
     * Created once in onCreate. It is started by a successful code request and cancelled in
     * onDestroy, so it outlives any single request.
     */
    private TimeCount time;
    /**
     * Read once from the intent. Later it is used to check the identifier and is forwarded to
     * ResetPasswordActivity.
     */
    boolean is_reset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Must follow setContentView because binding looks the views up in the inflated layout.
        // Otherwise forgetPassword on the next lines would still be null.
        ButterKnife.bind(this);
        is_reset = getIntent().getBooleanExtra("is_reset", false);
        if (is_reset) {
            forgetPassword.setText(R.string.reset_password);
        }
        // 60000 ms in total with 1000 ms ticks. For example, 45500 ms remaining shows as "45s",
        // because onTick uses integer division.
        time = new TimeCount(60000, 1000);
    }


    //返回
    void setImgBack() {
        finish();
    }


    //发送验证码
    void setLinearSendCode() {
        String editE = editInput.getText().toString();
        //手机号/邮箱
        if (MyStringUtils.isEmpty(editE)) {
            ToastUtils.showShort(R.string.please_phone_email);
            return;
        }
        if (!MyStringUtils.isPhone(editE) && !MyStringUtils.isEmail(editE)) {
            ToastUtils.showShort(R.string.error_input);
            return;
        }

        // When resetting with a cached user, the input must equal that user's stored mobile number
        // or email. If no user is cached, the check is skipped.
        if (is_reset) {
            UserinfoEntity userinfoEntity = UserManager.getSingleton().getUserinfoEntity();
            if (userinfoEntity != null) {
                if (!editE.equals(userinfoEntity.getRt_mobile_number()) && !editE.equals(userinfoEntity.getUser_email())) {
                    ToastUtils.showShort(R.string.please_yours);
                    return;
                }
            }
        }

        // Each callback path below dismisses this progress dialog, whatever the outcome.
        showTipDialog("");
        HashMap mapCode = new HashMap<>();
        // The phone test comes first, so input passing both tests is sent as mobile_number. The
        // map always holds exactly one key.
        if (MyStringUtils.isPhone(editE)) {
            mapCode.put("mobile_number", editE);
        } else if (MyStringUtils.isEmail(editE)) {
            mapCode.put("email", editE);
        }
        RetrofitClient.getInstance(this).create(RoboApi.class).getLoginVerificationCode(mapCode).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                disMissTipDialog();
                // Retrofit leaves body() null for non-2xx replies. In that case the dialog is
                // already gone and nothing else is shown.
                if (response.body() == null) return;

                GetVerificationCodeBean body = response.body();
                // Code 0 starts the countdown. The button is re-enabled only by
                // TimeCount.onFinish.
                if (body.getCode() == 0) {
                    time.start();
                    ToastUtils.showShort(R.string.send_success);
                } else if (body.getCode() == 1) {
                    if (dialogToLogin != null) {
                        dialogToLogin = null;
                    }
                    if (dialogToLogin == null) {
                        dialogToLogin = new DialogToLogin(ForgetPasswordActivity.this);
                    }
                    dialogToLogin.setLoginText(getResources().getString(R.string.to_register));
                    dialogToLogin.setTitleText(getResources().getString(R.string.not_already_register_to_login));
                    dialogToLogin.show();
                    dialogToLogin.setOnclickCancel(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtils.showShort(getString(R.string.please_enter_already_register_phone));
                            dialogToLogin.dismiss();
                        }
                    }).setOnclickSure(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogToLogin.dismiss();
                            // This closes every open activity, including this one, before
                            // RegisterActivity is started.
                            ActivityUtils.finishAllActivities();
                            Intent intent = new Intent(ForgetPasswordActivity.this, RegisterActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_footer_up, 0);
                        }
                    });
                } else {
                    try {
                        // error_msg is looked up as a string resource name in the app package. If
                        // no such name exists, getIdentifier returns 0 and getString throws, so
                        // the error is only logged and no toast appears.
                        int resId = getResources().getIdentifier(body.getError_msg(), "string", "com.calveno.roboapp");
                        ToastUtils.showShort(getResources().getString(resId));
                    } catch (Exception e) {
                        Log.e("calveno", e.toString());
                    }
                    // Any other code puts the send button back into its "resend" state, the same
                    // state TimeCount.onFinish leaves it in.
                    tvTimeCode.setTextColor(getResources().getColor(R.color.tvColor));
                    tvTimeCode.setText(R.string.resend);
                    linearSendCode.setClickable(true);
                    linearSendCode.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                // A network failure only hides the dialog. No message is shown and the send button
                // is left as it was.
                disMissTipDialog();
            }
        });
    }


    //下一步
    void setRelativeRight() {
        String editT = editInput.getText().toString();
        String editC = editCode.getText().toString();
        // Emptiness is checked for both fields before the format test. All three failures show the
        // same error_input toast.
        if (MyStringUtils.isEmpty(editT)) {
            ToastUtils.showShort(R.string.error_input);
            return;
        }
        if (MyStringUtils.isEmpty(editC)) {
            ToastUtils.showShort(R.string.error_input);
            return;
        }

        HashMap map = new HashMap<>();
        // The code's key name follows the identifier type: mobile_phone_code goes with a phone and
        // email_code with an email.
        if (MyStringUtils.isPhone(editT)) {
            map.put("mobile_number", editT);
            map.put("mobile_phone_code", editC);
        } else if (MyStringUtils.isEmail(editT)) {
            map.put("email", editT);
            map.put("email_code", editC);
        } else {
            ToastUtils.showShort(R.string.error_input);
            return;
        }

        showTipDialog("");
        // The code is verified through the login endpoint. Its reply carries the user id that the
        // reset screen needs.
        RetrofitClient.getInstance(this).create(RoboApi.class).login(map).enqueue(new Callback<LoginEntity>() {
            @Override
            public void onResponse(Call<LoginEntity> call, Response<LoginEntity> response) {
                disMissTipDialog();
                if (response.body() == null) return;
                LoginEntity loginEntity = response.body();
                if (loginEntity.getCode() == 0) {
                    // Code 0 with null data only closes the progress dialog and does not navigate.
                    if (loginEntity.getData() != null)
                        to_Next(loginEntity.getData().getId());
                } else if (loginEntity.getCode() == 2) {
                    if (dialogToLogin != null) {
                        dialogToLogin = null;
                    }
                    if (dialogToLogin == null) {
                        dialogToLogin = new DialogToLogin(ForgetPasswordActivity.this);
                    }
                    dialogToLogin.setLoginText(getResources().getString(R.string.to_register));
                    dialogToLogin.setTitleText(getResources().getString(R.string.not_already_register_to_login));
                    dialogToLogin.show();
                    dialogToLogin.setOnclickCancel(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtils.showShort(getString(R.string.please_enter_already_register_phone));
                            dialogToLogin.dismiss();
                        }
                    }).setOnclickSure(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogToLogin.dismiss();
                            ActivityUtils.finishAllActivities();
                            Intent intent = new Intent(ForgetPasswordActivity.this, RegisterActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_footer_up, 0);
                        }
                    });
                } else {
                    try {
                        int resId = getResources().getIdentifier(loginEntity.getError_msg(), "string", "com.calveno.roboapp");
                        ToastUtils.showShort(getResources().getString(resId));
                    } catch (Exception e) {
                        Log.e("calveno", e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginEntity> call, Throwable t) {
                disMissTipDialog();
            }
        });
    }


    /**
     * Passes the user id and is_reset forward, then finishes so Back does not return to the code
     * form.
     */
    private void to_Next(long userId) {
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("is_reset", is_reset);
        startActivity(intent);
        finish();
    }


    /**
     * An inner class that writes the activity's views on every tick, so it must not outlive them.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvTimeCode.setTextColor(getResources().getColor(R.color.tvColor));
            tvTimeCode.setText(R.string.resend);
            linearSendCode.setClickable(true);
            linearSendCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Each tick disables the send button again, so it stays locked for the whole
            // countdown.
            tvTimeCode.setTextColor(getResources().getColor(R.color.commonBac));
            linearSendCode.setClickable(false);
            linearSendCode.setEnabled(false);
            tvTimeCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    //任何触摸时关闭软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before the event is dispatched on every touch, including taps on the two inputs
        // themselves.
        KeyboardUtils.hideSoftInput(editInput);
        KeyboardUtils.hideSoftInput(editCode);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views after the activity is
        // destroyed.
        if (time != null)
            time.cancel();
    }
}
