/*
 * Runs the sign-in screen: one-time-code login by phone or email, password login, and third-party
 * authorization through ShareSDK. Clicks bound by ButterKnife check the inputs, which are copied
 * into the shared fields s_phone, s_code, s_email and s_password, then send a form map through
 * Retrofit. On response code 0 the user is stored in UserManager and SPUtils, NetEase IM login
 * starts, and MainActivity opens. change_login_type decides which inputs are visible and which
 * path the login button takes. A 60-second TimeCount locks the code label after a code is sent,
 * and cancelTime stops its finish from touching the label once the phone watcher has reset it.
 */
package com.calveno.roboapp.activity.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.stetho.common.LogUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.calveno.roboapp.MainActivity;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.circle.WebviewActivity;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.UserinfoEntity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.entity.login.LoginEntity;
import com.calveno.roboapp.entity.user.AboutRoboBean;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.RoboApi;
import com.calveno.roboapp.http.UserApi;
import com.calveno.roboapp.singleton.UserManager;
import com.calveno.roboapp.ui.dialog.DialogToLogin;
import com.calveno.roboapp.utils.GsonUtil;
import com.calveno.roboapp.utils.MyStringUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen controller whose network calls each open the tip dialog from BaseActivity and close it
 * again in both the success and failure callbacks.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id.img_wb)
    ImageView imgWb;
    @BindView(R.id.img_qq)
    ImageView imgQq;
    @BindView(R.id.input_phone)
    EditText editPhone;
    @BindView(R.id.input_email)
    EditText editEmail;
    @BindView(R.id.input_code)
    EditText editCode;
    @BindView(R.id.relative_code)
    RelativeLayout relativeCode;
    @BindView(R.id.tv_verification_code)
    TextView tvVerificationCode;
    @BindView(R.id.input_password)
    EditText editPassword;
    @BindView(R.id.relative_password)
    RelativeLayout relativePassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.linear_name_password_login)
    LinearLayout linearNamePasswordLogin;
    @BindView(R.id.linear_code_login)
    LinearLayout linearCodeLogin;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.linear_to_register)
    LinearLayout toRegister;
    /**
     * Countdown for the code label. It is created in onCreate, started after a code is sent, and
     * cancelled and set to null in onDestroy, so every use checks it for null first.
     */
    private TimeCount time;
    /**
     * When true, TimeCount.onFinish leaves the label alone. The phone watcher sets it when it
     * resets the label itself, and each successful code send clears it.
     */
    private boolean cancelTime = false;
    /**
     * false means code login, with the phone field and code row shown; true means password login,
     * with the email and password rows shown. setBtnLogin branches on it, and
     * setTvVerificationCode uses it to pick its error text.
     */
    private boolean change_login_type = false;
    /**
     * Retrofit service built once in onCreate. Only the third-party login callback uses it; the
     * other requests create their own instance.
     */
    RoboApi roboApi;
    /**
     * Values copied from the inputs by the text watchers and setBtnLogin, then read by loginByCode
     * and loginByPassword. They hold whatever was copied last.
     */
    private String s_phone, s_code, s_email, s_password;
    private DialogToLogin dialogToLogin;
    /**
     * Time of the last back press that showed the exit toast; zero until the first press.
     */
    private long mExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The watchers read the other input fields directly, so ButterKnife binding must happen
        // before they are added.
        editPhone.addTextChangedListener(mTvPhone);
        editCode.addTextChangedListener(mTvCode);
        editPassword.addTextChangedListener(mTvPassword);
        // 60 000 ms in total with a 1 000 ms tick, so the label counts down from about 60s to 1s
        // before onFinish re-enables it.
        time = new TimeCount(60 * 1000, 1000);
        roboApi = RetrofitClient.getInstance(this).create(RoboApi.class);
    }

    @OnClick(R.id.linear_to_register)
    void setToRegister() {
        startActivity(new Intent(this, RegisterActivity.class));
        overridePendingTransition(R.anim.slide_footer_up, 0);
    }

    @OnClick(R.id.tv_user_agreement)
    void setTvUserAgreement() {
        // The dialog stays up until one of the callbacks dismisses it. A null body only closes it.
        showTipDialog("", true);
        UserApi authorApi = RetrofitSessionClient.getInstance(this).create(UserApi.class);
        Call<AboutRoboBean> call = authorApi.userProtocol();
        call.enqueue(new Callback<AboutRoboBean>() {
            @Override
            public void onResponse(Call<AboutRoboBean> call, Response<AboutRoboBean> response) {
                disMissTipDialog();
                if (response.body() == null) {
                    return;
                }
                // Only code 0 opens the agreement; the data string is passed to WebviewActivity as
                // the "url" extra.
                if (response.body().getCode() == 0) {
                    String url = response.body().getData();
                    Intent intent = new Intent(LoginActivity.this, WebviewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<AboutRoboBean> call, Throwable t) {
                disMissTipDialog();
            }
        });
    }

    @OnClick(R.id.linear_name_password_login)
    void setLinearNamePasswordLogin() {
        // Switching to password mode clears the phone and code text. That fires their watchers,
        // which set the button to its low background.
        change_login_type = true;
        editPhone.setText("");
        editCode.setText("");
        editEmail.setVisibility(View.VISIBLE);
        editPhone.setVisibility(View.GONE);
        relativeCode.setVisibility(View.GONE);
        linearCodeLogin.setVisibility(View.VISIBLE);
        linearNamePasswordLogin.setVisibility(View.GONE);
        relativePassword.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.linear_code_login)
    void setLinearCodeLogin() {
        // Back to code mode. Clearing the password text also resets the button background through
        // the password watcher.
        change_login_type = false;
        editEmail.setVisibility(View.GONE);
        editPhone.setVisibility(View.VISIBLE);
        editPassword.setText("");
        editEmail.setText("");
        relativeCode.setVisibility(View.VISIBLE);
        linearCodeLogin.setVisibility(View.GONE);
        linearNamePasswordLogin.setVisibility(View.VISIBLE);
        relativePassword.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_password)
    void setTvPassword() {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }


    @OnClick(R.id.tv_verification_code)
    void setTvVerificationCode() {
        // The account is always read from the phone field, whichever mode is active.
        String account = editPhone.getText().toString();
        if (MyStringUtils.isEmpty(account)) {
            ToastUtils.showShort(R.string.null_phone);
            return;
        }
        //判断手机邮箱
        if (MyStringUtils.isPhone(account)) {
            getVerificationCode(account, "mobile_number");
        } else if (MyStringUtils.isEmail(account)) {
            getVerificationCode(account, "user_email");
        } else {
            if (change_login_type) {
                ToastUtils.showShort(R.string.please_right_email);
            } else {
                ToastUtils.showShort(R.string.please_right_phone);
            }
        }
    }

    /**
     * Posts a one-entry map under the caller's key and acts on the response code. Code 0 starts
     * the countdown, code 1 offers registration, and any other code shows a localized error and
     * re-enables the label.
     */
    private void getVerificationCode(String str, String key) {
        showTipDialog("", true);
        HashMap<String, String> map = new HashMap<>();
        map.put(key, str);
        RoboApi api = RetrofitClient.getInstance(this).create(RoboApi.class);
        Call<GetVerificationCodeBean> call = api.getLoginVerificationCode(map);
        call.enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                disMissTipDialog();
                if (response.body() == null) {
                    return;
                }
                GetVerificationCodeBean bean = response.body();
                if (bean.getCode() == 0) {
                    // Clearing cancelTime lets this countdown's onFinish restore the label again.
                    cancelTime = false;
                    if (time != null) {
                        time.start();
                    }
                    ToastUtils.showShort(R.string.send_success);
                } else {
                    // Code 1 means the account is not registered. The dialog is rebuilt on every
                    // such response and offers to go to RegisterActivity.
                    if (bean.getCode() == 1) {
                        if (dialogToLogin != null) {
                            dialogToLogin = null;
                        }
                        if (dialogToLogin == null) {
                            dialogToLogin = new DialogToLogin(LoginActivity.this);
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
                                // All activities, this one included, are finished before
                                // RegisterActivity starts, so going back from registration does
                                // not return here.
                                ActivityUtils.finishAllActivities();
                                Intent intent = new Intent(LoginActivity.this,RegisterActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_footer_up, 0);
                            }
                        });
                    } else {
                        try {
                            // error_msg is treated as a string resource name in this package. If
                            // no such resource exists, getIdentifier returns 0, getString throws,
                            // and the catch only logs, so no toast appears.
                            int s_id = getResources().getIdentifier(bean.getError_msg(), "string", "com.calveno.roboapp");
                            ToastUtils.showShort(getResources().getString(s_id));
                        } catch (Exception e) {
                            Log.e("calveno", e.toString());
                        }
                        // On any error other than code 1, the label becomes clickable again at
                        // once instead of waiting for a countdown.
                        tvVerificationCode.setTextColor(getResources().getColor(R.color.tvColor));
                        tvVerificationCode.setText(R.string.resend);
                        tvVerificationCode.setClickable(true);
                        tvVerificationCode.setEnabled(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {
                disMissTipDialog();
            }
        });
    }

    @OnClick(R.id.btn_login)
    void setBtnLogin() {
        // Code mode needs a non-empty phone field and a non-empty code. They are checked in that
        // order, so only the first missing one is reported.
        if (!change_login_type) {  //验证码登陆
            s_phone = editPhone.getText().toString();
            if (MyStringUtils.isEmpty(s_phone)) {
                ToastUtils.showShort(R.string.null_phone);
                return;
            }
            s_code = editCode.getText().toString();
            if (MyStringUtils.isEmpty(s_code)) {
                ToastUtils.showShort(R.string.null_code);
                return;
            }
            loginByCode();
        } else {//密码登陆
            // Password mode accepts either a phone number or an email in the email field. Both
            // fields must be non-empty, and the account must match one of the two formats, before
            // any request is sent.
            s_email = editEmail.getText().toString();
            s_password = editPassword.getText().toString();
            if (MyStringUtils.isEmpty(s_email)) {
                ToastUtils.showShort(R.string.error_input);
                return;
            }
            if (MyStringUtils.isEmpty(s_password)) {
                ToastUtils.showShort(R.string.null_password);
                return;
            }
            if (!MyStringUtils.isPhone(s_email) && !MyStringUtils.isEmail(s_email)) {
                ToastUtils.showShort(R.string.error_input);
                return;
            }
            loginByPassword();
        }
    }

    /**
     * 密码登陆
     */
    private void loginByPassword() {
        // Only called after setBtnLogin has checked s_email, so exactly one of the two account
        // keys is put.
        showTipDialog("");
        HashMap<String, String> map = new HashMap<>();
        //验证
        if (MyStringUtils.isPhone(s_email)) {
            map.put("rt_mobile_phone", s_email);
        } else if (MyStringUtils.isEmail(s_email)) {
            map.put("user_email", s_email);
        }
        map.put("user_pass", s_password);
        map.put("app_version", AppUtils.getAppVersionName());
        // Without READ_PHONE_STATE, the device id is sent as an empty string and getIMEI is not
        // called.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            map.put("device_id", "");
        } else {
            map.put("device_id", PhoneUtils.getIMEI());
        }
        map.put("device_name", PhoneUtils.getPhoneType());
        map.put("login_ip", DeviceUtils.getMacAddress());
        RoboApi roboApi = RetrofitClient.getInstance(this).create(RoboApi.class);
        Call<LoginEntity> call = roboApi.loginByPassword(map);
        call.enqueue(new Callback<LoginEntity>() {
            @Override
            public void onResponse(Call<LoginEntity> call, Response<LoginEntity> response) {
                disMissTipDialog();
                if (response.body() == null) {
                    return;
                }
                LoginEntity entity = response.body();
                // On code 0 with data, the user is stored in UserManager. The session id and the
                // JSON-serialized user are saved in SPUtils under "sessionId" and "userInfo", then
                // to_main logs into IM and leaves. Code 0 with null data does nothing.
                if (entity.getCode() == 0) {
                    if (entity.getData() != null) {
                        UserManager.getSingleton().setUserinfoEntity(entity.getData());      //传递UserEntity
                        SPUtils.getInstance().put("sessionId", entity.getData().getSessionId());
                        String user = GsonUtil.beanToString(entity.getData());
                        SPUtils.getInstance().put("userInfo", user);
                        to_main(entity.getData());
                    }
                } else {
                    try {
                        int s_id = getResources().getIdentifier(entity.getError_msg(), "string", "com.calveno.roboapp");
                        // Unlike the other error toasts, this one is centered on screen.
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort(getResources().getString(s_id));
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
     * 验证码登陆
     */
    private void loginByCode() {
        HashMap<String, String> map = new HashMap<>();
        if (MyStringUtils.isPhone(s_phone)) {
            map.put("mobile_number", s_phone);
            map.put("mobile_phone_code", s_code);
        } else if (MyStringUtils.isEmail(s_phone)) {
            map.put("email", s_phone);
            map.put("email_code", s_code);
        } else {
            ToastUtils.showShort(R.string.please_right_phone);
            return;
        }
        showTipDialog("");
        if (map.size() <= 0) {
            return;
        }
        RoboApi roboApi = RetrofitClient.getInstance(this).create(RoboApi.class);
        Call<LoginEntity> call = roboApi.login(map);
        call.enqueue(new Callback<LoginEntity>() {
            @Override
            public void onResponse(Call<LoginEntity> call, Response<LoginEntity> response) {
                disMissTipDialog();
                LoginEntity entity = response.body();
                if (entity == null) {
                    return;
                }
                if (entity.getCode() == 0) {    //成功获取到用户数据
                    if (entity.getData() != null) {
                        UserManager.getSingleton().setUserinfoEntity(entity.getData());      //传递UserEntity
                        SPUtils.getInstance().put("sessionId", entity.getData().getSessionId());
                        String user = GsonUtil.beanToString(entity.getData());
                        SPUtils.getInstance().put("userInfo", user);
                        to_main(entity.getData());
                    }
                } else {
                    try {
                        int s_id = getResources().getIdentifier(entity.getError_msg(), "string", "com.calveno.roboapp");
                        ToastUtils.showShort(getResources().getString(s_id));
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
     * Signs into NetEase IM with the account id and token from the login response. The result is
     * only logged; on success NimUIKit is given String.valueOf(getUserId_2()).
     */
    private void loginIM(String accid, String token) {
        // 登录
        LoginInfo info = new LoginInfo(accid, token);
        RequestCallback callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        LogUtil.e("onSuccess");
                        NimUIKit.loginSuccess(String.valueOf(getUserId_2()));
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtil.e("onFailed");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtil.e("onException");
                    }
                };
        // The IM login is asynchronous; its callers open MainActivity without waiting for it.
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }

    /**
     * Success path shared by both form logins. It starts the IM login, opens MainActivity, and
     * finishes this screen so the back key does not return to it.
     */
    private void to_main(UserinfoEntity userinfoEntity) {
        loginIM(userinfoEntity.getRt_im_accid(), userinfoEntity.getRt_im_token());
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch anywhere hides the keyboard for the phone and code fields before normal
        // dispatch continues.
        KeyboardUtils.hideSoftInput(editPhone);
        KeyboardUtils.hideSoftInput(editCode);
        return super.dispatchTouchEvent(ev);
    }


    @SuppressLint("MissingPermission")
    @OnClick({R.id.img_qq, R.id.img_wb, R.id.img_wx})
    public void onViewClicked(View view) {
        // Each icon picks a ShareSDK platform and the request key under which its user id will be
        // sent.
        switch (view.getId()) {
            case R.id.img_qq:
                tran_platform(ShareSDK.getPlatform(QQ.NAME), "rt_qq_token");
                break;
            case R.id.img_wb:
                tran_platform(ShareSDK.getPlatform(SinaWeibo.NAME), "rt_sina_token");
                break;
            case R.id.img_wx:
                tran_platform(ShareSDK.getPlatform(Wechat.NAME), "rt_wx_token");
                break;
        }
    }

    /**
     * Clears any cached authorization so authorize() always asks again. On completion, the
     * platform user id is sent to loginByToken: code 0 logs in much like to_main, and code 1 opens
     * registration with the profile prefilled.
     */
    private void tran_platform(Platform plat, String token) {
        plat.removeAccount(true);//移除授权状态和本地缓存，下次授权会重新授权
        ShareSDK.setActivity(this);
        plat.SSOSetting(false);  //设置false表示使用SSO授权方式
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // This is the user id of whichever platform authorized, and it is sent under the
                // key passed in as token.
                String QQToken = plat.getDb().getUserId();
                HashMap<String, String> map = new HashMap<>();
                // For WeChat, the unionid from the platform's local store is also sent.
                if ("Wechat".equals(plat.getName())) {
                    map.put("rt_wx_unionid", plat.getDb().get("unionid"));
                }
                map.put(token, QQToken); //授权获取的openid
                roboApi.loginByToken(map).enqueue(new Callback<LoginEntity>() {
                    @Override
                    public void onResponse(Call<LoginEntity> call, Response<LoginEntity> response) {
                        LoginEntity entity = response.body();
                        if (entity == null) {
                            return;
                        }
                        if (entity.getCode() == 0) {
                            // Same storage steps as the form logins, followed by the IM login and
                            // MainActivity with the slide-up animation.
                            UserManager.getSingleton().setUserinfoEntity(entity.getData());      //传递UserEntity
                            SPUtils.getInstance().put("sessionId", entity.getData().getSessionId());
                            String user = GsonUtil.beanToString(entity.getData());
                            SPUtils.getInstance().put("userInfo", user);
                            loginIM(entity.getData().getRt_im_accid(), entity.getData().getRt_im_token());
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_footer_up, 0);
                            finish();
                        }
                        else if (entity.getCode() == 1) {
                            // Code 1 means an unregistered platform account. RegisterActivity gets
                            // type 1, the id, the key name under "stringToken", and the avatar,
                            // name and gender from the platform store, and this screen stays open
                            // beneath it.
                            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("token", QQToken);
                            if ("Wechat".equals(plat.getName())) {
                                intent.putExtra("rt_wx_unionid", plat.getDb().get("unionid"));
                            }
                            intent.putExtra("stringToken", token);
                            intent.putExtra("rt_avatar", plat.getDb().getUserIcon());
                            // A stored gender of "1" maps to "woman"; any other value, including a
                            // missing one, maps to "man".
                            intent.putExtra("rt_gender", "1".equals(plat.getDb().get("gender")) ? "woman" : "man");
                            intent.putExtra("display_name", plat.getDb().getUserName());
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_footer_up, 0);
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginEntity> call, Throwable t) {
                        Log.e("ss", "error");
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // On an authorization error the cached account is removed again; cancelling does
                // nothing.
                plat.removeAccount(true);
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        plat.authorize();
    }

    /**
     * Inner class, so it can reach the enclosing activity's code label and cancelTime flag.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Skipped when the phone watcher has cancelled the countdown and already reset the
            // label to its first-time text.
            if (!cancelTime) {
                tvVerificationCode.setTextColor(getResources().getColor(R.color.tvColor));
                tvVerificationCode.setText(R.string.resend);
                tvVerificationCode.setClickable(true);
                tvVerificationCode.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvVerificationCode.setTextColor(getResources().getColor(R.color.commonBac));
            tvVerificationCode.setClickable(false);
            tvVerificationCode.setEnabled(false);
            // Integer division truncates, so 59 400 ms left shows "59s".
            tvVerificationCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * The only watcher that also resets the code row, besides updating the button background.
     */
    private TextWatcher mTvPhone = new TextWatcher() {
        String phone;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            phone = editable.toString();
            s_code = editCode.getText().toString();
            // Because isEmpty(phone) already implies a length below 11, this runs when the phone
            // field is emptied while a code is typed. It clears the code, cancels the countdown
            // with cancelTime set, and restores the label's first-time text.
            if (phone.length() < 11 && MyStringUtils.isEmpty(phone) && !MyStringUtils.isEmpty(s_code)) {
                editCode.setText("");
                cancelTime = true;
                if (time != null) {
                    time.cancel();
                }
                tvVerificationCode.setTextColor(getResources().getColor(R.color.tvColor));
                tvVerificationCode.setText(R.string.verification_code);
                tvVerificationCode.setClickable(true);
                tvVerificationCode.setEnabled(true);
            }
            // The button looks active only when both the phone and code fields hold text. It stays
            // clickable either way, and setBtnLogin does the real checks.
            if (!MyStringUtils.isEmpty(phone) && !MyStringUtils.isEmpty(s_code)) {
                btnLogin.setBackgroundResource(R.drawable.btn_login_high);
            } else {
                btnLogin.setBackgroundResource(R.drawable.btn_login_low);
            }
        }
    };

    private TextWatcher mTvPassword = new TextWatcher() {
        String password;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            password = editable.toString();
            // Reads the email field directly; only edits to the password field run this recolor.
            s_email = editEmail.getText().toString();
            if (!MyStringUtils.isEmpty(password) && !MyStringUtils.isEmpty(s_email)) {
                btnLogin.setBackgroundResource(R.drawable.btn_login_high);
            } else {
                btnLogin.setBackgroundResource(R.drawable.btn_login_low);
            }
        }
    };

    private TextWatcher mTvCode = new TextWatcher() {
        String code;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            code = editable.toString();
            // Also refreshes s_phone, the same field that loginByCode reads later.
            s_phone = editPhone.getText().toString();
            if (!MyStringUtils.isEmpty(code) && !MyStringUtils.isEmpty(s_phone)) {
                btnLogin.setBackgroundResource(R.drawable.btn_login_high);
            } else {
                btnLogin.setBackgroundResource(R.drawable.btn_login_low);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from touching the label after the activity is gone.
        if (time != null) {
            time.cancel();
            time = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2 000 ms exit the app. For example, a press at 10 000 toasts
            // and stores the time; a second press at 11 500 gives 1 500 and calls exitApp, while
            // one at 12 500 toasts again.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                ToastUtils.showShort(R.string.exit_app);
                mExitTime = System.currentTimeMillis();
            } else {
                AppUtils.exitApp();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu key is consumed and does nothing.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
