/*
 * Runs a registration screen that works in one of two modes set by the "type" intent extra. With
 * no type (-1) the user registers by email or phone: setLinearSendCode validates the chosen field,
 * and sendCode requests a verification code and starts a 60-second TimeCount that locks the send
 * button. setRelativeRight then posts the address, the code and an optional invite code. With any
 * other type the phone form is sent together with a token, avatar, gender and name taken from the
 * intent. A successful register response stores the user in UserManager and SPUtils, and
 * MainActivity replaces this screen.
 */
package com.calveno.roboapp.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calveno.roboapp.MainActivity;
import com.calveno.roboapp.R;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.entity.login.LoginEntity;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RoboApi;
import com.calveno.roboapp.singleton.UserManager;
import com.calveno.roboapp.ui.dialog.DialogToLogin;
import com.calveno.roboapp.utils.GsonUtil;
import com.calveno.roboapp.utils.MyStringUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.btn_email_register)
    Button btnEmailRegister;
    @BindView(R.id.btn_mobile_register)
    Button btnMobileRegister;
    @BindView(R.id.linear_topbar)
    LinearLayout linearTopbar;
    @BindView(R.id.relative_email)
    RelativeLayout relativeEmail;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.relative_phone)
    RelativeLayout relativePhone;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_time_code)
    TextView tvTimeCode;
    @BindView(R.id.linear_send_code)
    LinearLayout linearSendCode;
    @BindView(R.id.edit_invite_code)
    EditText editInviteCode;
    @BindView(R.id.relative_right)
    RelativeLayout relativeRight;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * false means phone mode and true means email mode; it chooses which field sendCode and
     * setRelativeRight read, and the screen starts in phone mode.
     */
    private boolean phone_or_email = false;
    /**
     * -1 when the intent carries no type; any other value selects the token branch in
     * setRelativeRight, while only 1 selects the phone-only layout in onCreate.
     */
    private int type = -1;
    /**
     * token is sent under the key named by stringToken, so both come from the launching intent and
     * the caller decides the request key.
     */
    private String token;
    private String stringToken;
    /**
     * Created once in onCreate and reused for every code request; it starts only after the server
     * accepts a send and is cancelled on a successful code registration and in onDestroy.
     */
    private TimeCount time;
    private DialogToLogin dialogToLogin;
    @BindView(R.id.register_new)
    LinearLayout registerNew;
    @BindView(R.id.register_phone_ll)
    LinearLayout registerPhoneLl;
    /**
     * Profile values from the intent, forwarded only in the token branch of setRelativeRight.
     */
    private String rt_avatar;
    private String rt_gender;
    private String display_name;
    private String rt_wx_unionid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", -1);
            token = intent.getStringExtra("token");
            stringToken = intent.getStringExtra("stringToken");
            rt_avatar = intent.getStringExtra("rt_avatar");
            rt_gender = intent.getStringExtra("rt_gender");
            display_name = intent.getStringExtra("display_name");
            rt_wx_unionid = intent.getStringExtra("rt_wx_unionid");
        }
        // type 1 shows the phone-only layout; any other value, including the -1 default, shows the
        // email/phone layout.
        if (type == 1) {
            registerPhoneLl.setVisibility(View.VISIBLE);
            registerNew.setVisibility(View.GONE);
        } else {
            registerPhoneLl.setVisibility(View.GONE);
            registerNew.setVisibility(View.VISIBLE);
        }
        // A 60000 ms total with a 1000 ms tick gives roughly one onTick per second for a minute
        // before onFinish.
        time = new TimeCount(60 * 1000, 1000);
    }

    /**
     * Countdown that disables the send-code layout while it runs and restores it when done; it
     * touches the outer activity's views, so it must not keep ticking after they are gone.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restoring both clickable and enabled lets the user request a new code once the 60 s
            // have passed.
            tvTimeCode.setTextColor(getResources().getColor(R.color.tvColor));
            tvTimeCode.setText(R.string.resend);
            linearSendCode.setClickable(true);
            linearSendCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程中禁止重新发送
            tvTimeCode.setTextColor(getResources().getColor(R.color.commonBac));
            // Setting these on every tick rather than once at the start keeps the layout disabled
            // for the whole countdown.
            linearSendCode.setClickable(false);
            linearSendCode.setEnabled(false);
            // Integer division truncates, so 42500 ms left shows "42s".
            tvTimeCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @OnClick(R.id.img_back)
    void setImgBack() {
        finish();
    }

    @OnClick(R.id.btn_email_register)
    void setBtnEmailRegister() {
        // Switching to email clears the phone, code and invite fields so values typed in phone
        // mode are not sent with the email, and swaps the buttons so only the one leading back to
        // phone mode is visible.
        phone_or_email = true;
        editPhone.setText("");
        editCode.setText("");
        editInviteCode.setText("");
        relativePhone.setVisibility(View.GONE);
        relativeEmail.setVisibility(View.VISIBLE);
        btnEmailRegister.setVisibility(View.GONE);
        btnMobileRegister.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_mobile_register)
    void setBtnMobileRegister() {
        // Mirror of setBtnEmailRegister: returns to phone mode and clears the email, code and
        // invite fields.
        phone_or_email = false;
        editEmail.setText("");
        editCode.setText("");
        editInviteCode.setText("");
        relativePhone.setVisibility(View.VISIBLE);
        relativeEmail.setVisibility(View.GONE);
        btnEmailRegister.setVisibility(View.VISIBLE);
        btnMobileRegister.setVisibility(View.GONE);

    }

    @OnClick(R.id.linear_send_code)
    void setLinearSendCode() {
        // Email mode checks emptiness and format together and shows one message; phone mode
        // reports an empty number and a malformed one separately.
        if (phone_or_email) {
            String email = editEmail.getText().toString();
            if (MyStringUtils.isEmpty(email) || !MyStringUtils.isEmail(email)) {
                ToastUtils.showShort(R.string.please_right_email);
                return;
            }
            sendCode(email, "email");
        } else {
            String phone = editPhone.getText().toString();
            if (MyStringUtils.isEmpty(phone)) {
                ToastUtils.showShort(R.string.null_phone);
                return;
            }
            if (!MyStringUtils.isPhone(phone)) {
                ToastUtils.showShort(R.string.please_right_phone);
                return;
            }
            sendCode(phone, "mobile_number");
        }

    }

    /**
     * Sends one field whose key is the second argument ("email" or "mobile_number") and whose
     * value is the address. Server code 0 starts the countdown, 1 and 2 report an already
     * registered phone or email and offer to go to login, and anything else is shown as a
     * localized error.
     */
    private void sendCode(String s, String mobile_number) {
        showTipDialog("", true);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put(mobile_number, s);
        RetrofitClient.getInstance(RegisterActivity.this).create(RoboApi.class).getVerificationCode(stringMap).enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                disMissTipDialog();
                // A null body, as Retrofit gives for a non-2xx status, ends here with only the
                // loading dialog dismissed.
                if (response.body() == null) return;
                GetVerificationCodeBean bean = response.body();
                if (bean.getCode() == 0) {
                    time.start();
                    ToastUtils.showShort(R.string.send_success);
                } else if (bean.getCode() == 1) {
                    // The dialog is created lazily and reused, and its cancel and confirm
                    // listeners are set again each time it is shown.
                    if (dialogToLogin == null) {
                        dialogToLogin = new DialogToLogin(RegisterActivity.this);
                    }
                    dialogToLogin.setTitle(R.string.already_register_to_login);
                    dialogToLogin.show();
                    dialogToLogin.setOnclickCancel(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showShort(getString(R.string.please_enter_no_register_phone));
                            dialogToLogin.dismiss();
                        }
                    }).setOnclickSure(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogToLogin.dismiss();
                            // Confirming closes every activity, this one included, before opening
                            // LoginActivity, so the app's other screens do not stay behind it.
                            ActivityUtils.finishAllActivities();
                            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                } else if (bean.getCode() == 2) {
                    // Same dialog flow as code 1, but titled for an email that is already
                    // registered.
                    if (dialogToLogin == null) {
                        dialogToLogin = new DialogToLogin(RegisterActivity.this);
                    }
                    dialogToLogin.setTitle(R.string.already_register_email_to_login);
                    dialogToLogin.show();
                    dialogToLogin.setOnclickCancel(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showShort(getString(R.string.please_enter_no_register_phone));
                            dialogToLogin.dismiss();
                        }
                    }).setOnclickSure(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogToLogin.dismiss();
                            ActivityUtils.finishAllActivities();
                            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    try {
                        // error_msg is treated as the name of a string resource. getIdentifier
                        // returns 0 when no such name exists, and getString(0) then throws; the
                        // catch only logs it, so an unknown error shows no toast.
                        int sourceID = getResources().getIdentifier(bean.getError_msg(), "string", "com.calveno.roboapp");
                        ToastUtils.showShort(getResources().getString(sourceID));
                    } catch (Exception e) {
                        Log.e("calveno", e.toString());
                    }

                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                // A network failure only dismisses the dialog: no message is shown and the
                // countdown does not start, so the user can tap again.
                disMissTipDialog();
            }
        });
    }

    @OnClick(R.id.relative_right)
    void setRelativeRight() {
        // The code is checked first in both modes, so an empty code is reported before any address
        // error.
        String code = editCode.getText().toString();
        if (MyStringUtils.isEmpty(code)) {
            ToastUtils.showShort(R.string.null_code);
            return;
        }

        String email = editEmail.getText().toString();
        String phone = editPhone.getText().toString();

        // Default mode: registers with email or phone plus the code that was sent to it.
        if (type == -1) {
            Map<String, String> stringMap = new HashMap<>();
            if (phone_or_email) {
                if (MyStringUtils.isEmpty(email)) {
                    ToastUtils.showShort(R.string.null_email);
                    return;
                }

                if (!MyStringUtils.isEmail(email)) {
                    ToastUtils.showShort(R.string.please_right_email);
                    return;
                }
                stringMap.put("email", email);
                stringMap.put("email_code", code);
            } else {
                if (MyStringUtils.isEmpty(phone)) {
                    ToastUtils.showShort(R.string.null_phone);
                    return;
                }

                if (!MyStringUtils.isPhone(phone)) {
                    ToastUtils.showShort(R.string.please_right_phone);
                    return;
                }
                stringMap.put("mobile_number", phone);
                stringMap.put("mobile_phone_code", code);

            }

            String inviteCode = editInviteCode.getText().toString();

            // The inviter key is added only when an invite code was typed.
            if (!MyStringUtils.isEmpty(inviteCode)) {
                stringMap.put("inviter", inviteCode);
            }
            showTipDialog("");
            RetrofitClient.getInstance(this).create(RoboApi.class).registerUserByCode(stringMap).enqueue(new Callback<LoginEntity>() {
                @Override
                public void onResponse(Call<LoginEntity> call, Response<LoginEntity> response) {
                    disMissTipDialog();
                    if (response.body() == null) return;
                    LoginEntity login = response.body();
                    if (login.getCode() == 0) {
                        // cancel does not call onFinish, so the send layout stays as the last tick
                        // left it.
                        time.cancel();
                        // With code 0 but no data, nothing is saved and the screen stays open.
                        if (login.getData() != null) {
                            UserManager.getSingleton().setUserinfoEntity(login.getData());
                            // The session id and the Gson-serialized user are stored separately,
                            // under "sessionId" and "userInfo".
                            SPUtils.getInstance().put("sessionId", login.getData().getSessionId());

                            String s = GsonUtil.beanToString(login.getData());
                            SPUtils.getInstance().put("userInfo", s);
                            to_main();
                        }
                    } else {
                        try {
                            int sourceID = getResources().getIdentifier(login.getError_msg(), "string", "com.calveno.roboapp");
                            ToastUtils.showShort(getResources().getString(sourceID));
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
        } else {
            // Token mode registers by phone only, so the email field is ignored here.
            if (MyStringUtils.isEmpty(phone)) {
                ToastUtils.showShort(R.string.null_phone);
                return;
            }

            if (!MyStringUtils.isPhone(phone)) {
                ToastUtils.showShort(R.string.please_right_phone);
                return;
            }

            showTipDialog("");

            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("rt_mobile_number", phone);
            stringMap.put("mobile_phone_code", code);
            // The key comes from the stringToken extra. rt_avatar, display_name and rt_gender are
            // put even when their extras were absent and so null, while rt_wx_unionid is left out
            // when null.
            stringMap.put(stringToken, token);
            stringMap.put("rt_avatar", rt_avatar);
            stringMap.put("display_name", display_name);
            stringMap.put("rt_gender", rt_gender);
            if (rt_wx_unionid != null) {
                stringMap.put("rt_wx_unionid", rt_wx_unionid);
            }
            RetrofitClient.getInstance(this).create(RoboApi.class).registerUserByToken(stringMap).enqueue(new Callback<LoginEntity>() {
                @Override
                public void onResponse(Call<LoginEntity> call, Response<LoginEntity> response) {
                    disMissTipDialog();
                    if (response.body() == null) return;
                    LoginEntity login = response.body();
                    // Unlike the default branch, the countdown is not cancelled here; onDestroy
                    // cancels it after to_main finishes this activity.
                    if (login.getCode() == 0) {
                        if (login.getData() != null) {
                            UserManager.getSingleton().setUserinfoEntity(login.getData());
                            SPUtils.getInstance().put("sessionId", login.getData().getSessionId());

                            String s = GsonUtil.beanToString(login.getData());
                            SPUtils.getInstance().put("userInfo", s);
                            to_main();
                        }
                    } else {
                        try {
                            int sourceID = getResources().getIdentifier(login.getError_msg(), "string", "com.calveno.roboapp");
                            ToastUtils.showShort(getResources().getString(sourceID));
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
    }

    private void to_main() {

        // finish removes the registration screen so that going back from MainActivity does not
        // return to it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    //任意触摸时隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hiding the keyboard for all three fields on every touch covers whichever one has focus;
        // the event then continues to normal dispatch, so clicks still work.
        KeyboardUtils.hideSoftInput(editCode);
        KeyboardUtils.hideSoftInput(editEmail);
        KeyboardUtils.hideSoftInput(editPhone);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the views of a destroyed activity.
        if (time != null) {
            time.cancel();
        }
    }
}
