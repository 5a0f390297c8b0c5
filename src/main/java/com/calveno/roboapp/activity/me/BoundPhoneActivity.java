/*
 * Binds a mobile number to the current user account in two steps. A send-code tap checks the
 * number and requests a verification code, which starts a 60-second countdown on success. A
 * confirm tap then posts the uid, number and code to the server. The countdown timer is created
 * once in onCreate and is shared by the code request, the confirm step and onDestroy, which
 * cancels it. ButterKnife.bind connects the view fields and click handlers, so they can only be
 * used after that call.
 */
package com.calveno.roboapp.activity.me;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calveno.roboapp.R;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.entity.login.LoginEntity;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.RoboApi;
import com.calveno.roboapp.singleton.UserManager;
import com.calveno.roboapp.utils.MyStringUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoundPhoneActivity extends BaseActivity {
    ImageView imgBack;
    TextView tvType;
    EditText editPhone;
    RelativeLayout relativePhone;
    EditText editEmail;
    RelativeLayout relativeEmail;
    TextView tvTimeCode;
    LinearLayout linearSendCode;
    EditText editCode;
    RelativeLayout relativeRight;
    LinearLayout linearTopbar;

    private TimeCount time;
    private boolean phone_or_email = false;
    private String token;
    private int type = -1;
    private String stringToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound_phone);
        ButterKnife.bind(this);
        // 60000 ms total with 1000 ms ticks gives about 60 one-second updates of the label before
        // onFinish resets it.
        time = new TimeCount(60000, 1000);

    }

    /**
     * Bound to the back image click; it just closes the screen.
     */
    void setImgBack() {
        finish();
    }

    /**
     * Confirm handler that needs a non-empty code and a number that passes MyStringUtils.isPhone
     * before anything is posted; each failed check only shows a toast. The number is read again
     * from the field at tap time.
     */
    void setRelativeRight() {

        String code = editCode.getText().toString();
        if (MyStringUtils.isEmpty(code)) {
            ToastUtils.showShort(R.string.null_code);
        } else {
            String phone = editPhone.getText().toString();
            HashMap params = new HashMap<>();
            if (MyStringUtils.isPhone(phone)) {
                params.put("uid", getUserId_2());
                params.put("mobile_number", phone);
                params.put("mobile_phone_code", code);
                // Uses the session client, unlike sendCode, which uses RetrofitClient. Server
                // codes 0 to 4 each map to a toast, and only code 0 with non-null data stores the
                // user info in UserManager and closes the screen.
                RetrofitSessionClient.getInstance(this).create(RoboApi.class)
                        .registerMobile(params)
                        .enqueue(new Callback<LoginEntity>() {
                            @Override
                            public void onResponse(Call<LoginEntity> call, Response<LoginEntity> response) {
                                LoginEntity loginEntity = response.body();
                                // With Retrofit's default handling, a non-2xx reply has a null
                                // body, so it ends here with no toast.
                                if (loginEntity == null) {
                                    return;
                                }
                                if (loginEntity.getCode() == 0) {
                                    //成功
                                    if (loginEntity.getData() != null) {
                                        UserManager.getSingleton().setUserinfoEntity(loginEntity.getData());
                                        ToastUtils.showShort(getString(R.string.register_success));
                                        finish();
                                    }


                                } else if (loginEntity.getCode() == 1) {
                                    ToastUtils.showShort(getString(R.string.mobile_phone_exist));
                                } else if (loginEntity.getCode() == 2) {
                                    //邮箱已经存在
                                    ToastUtils.showShort(getString(R.string.email_exist));

                                } else if (loginEntity.getCode() == 3) {
                                    //验证码错误
                                    ToastUtils.showShort(getString(R.string.verification_code_error));
                                } else if (loginEntity.getCode() == 4) {
                                    ToastUtils.showShort(getString(R.string.update_userInfo_error));
                                }

                            }

                            @Override
                            public void onFailure(Call<LoginEntity> call, Throwable t) {
                                // A network or parse failure shows the same message as server code
                                // 4.
                                ToastUtils.showShort(getString(R.string.update_userInfo_error));
                            }
                        });
                // Runs right after enqueue, before any reply arrives, so the countdown stops as
                // soon as a valid request is sent, whatever the result.
                time.cancel();
            } else {
                ToastUtils.showShort(R.string.please_right_phone);
            }
        }

    }

    /**
     * Every touch event anywhere hides the soft keyboard for all three inputs before normal
     * dispatch, so tapping outside a field closes it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        KeyboardUtils.hideSoftInput(editCode);
        KeyboardUtils.hideSoftInput(editEmail);
        KeyboardUtils.hideSoftInput(editPhone);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Send-code handler that rejects empty and malformed numbers with different toasts; only a
     * valid number reaches sendCode, under the "mobile_number" key.
     */
    void setLinearSendCode() {
        String phone = editPhone.getText().toString();
        if (MyStringUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.null_phone);
        } else {
            if (MyStringUtils.isPhone(phone)) {
                //正确
                sendCode(phone, "mobile_number");
            } else {
                ToastUtils.showShort(R.string.please_right_phone);
            }
        }

    }

    /**
     * Posts a single {name: value} pair to the code endpoint behind a progress dialog, which is
     * dismissed on both reply and failure. Code 0 starts the countdown, code 1 shows the server's
     * error_msg, and any other code or a null body does nothing more.
     */
    private void sendCode(String value, final String name) {

        showTipDialog("", true);
        HashMap params = new HashMap<>();
        params.put(name, value);
        RetrofitClient.getInstance(this).create(RoboApi.class)
                .getVerificationCode(params).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                disMissTipDialog();
                if (response.body() != null) {
                    GetVerificationCodeBean bean = response.body();
                    if (bean.getCode() == 0) {
                        //发送成功
                        //等待60秒
                        time.start();
                        ToastUtils.showShort(R.string.send_success);
                    } else if (bean.getCode() == 1) {
                        ToastUtils.showShort(response.body().getError_msg());
                    }
                }

            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                disMissTipDialog();
            }
        });
    }

    /**
     * Updates tvTimeCode's text and color directly; the timer is created in onCreate on the UI
     * thread, so its callbacks arrive there too.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,以及计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvTimeCode.setTextColor(getResources().getColor(R.color.tvColor));
            tvTimeCode.setText(R.string.resend);
            tvTimeCode.setClickable(true);
            tvTimeCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程显示
            tvTimeCode.setTextColor(getResources().getColor(R.color.commonBac));
            // Shows whole seconds left, truncated: 59500 ms displays "59s".
            tvTimeCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they do not update tvTimeCode after the screen is destroyed.
        if (time != null) {
            time.cancel();
        }
    }


}
