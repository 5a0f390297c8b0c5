/*
 * Shows which sign-in methods are bound to the current account and lets the user bind the ones
 * that are missing. onResume calls initView, which reads the user record from UserManager and
 * marks each row whose phone number or platform token is present. onViewClicked then does one of
 * four things: reports that the row is already bound, opens the phone-binding screen, opens the
 * password-reset screen, or starts a third-party authorization through tran_platform. When an
 * authorization succeeds, the platform user id goes to updateUserInfo. The returned record
 * replaces the one in UserManager, and initView runs again to redraw the rows.
 */
package com.calveno.roboapp.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ToastUtils;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.login.ForgetPasswordActivity;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.UserinfoEntity;
import com.calveno.roboapp.entity.login.LoginEntity;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.RoboApi;
import com.calveno.roboapp.singleton.UserManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountSafeActivity extends BaseActivity {
    ImageView imgBack;
    TextView tvTitle;
    TextView phoneState;
    LinearLayout phoneLl;
    TextView wxState;
    LinearLayout wxLl;
    TextView qqState;
    LinearLayout qqLl;
    TextView sinaState;
    LinearLayout sinaLl;
    TextView facebookState;
    LinearLayout facebookLl;
    TextView twitterState;
    LinearLayout twitterLl;
    LinearLayout resetPasswordLl;

    /**
     * Snapshot of the user record, taken in initView. onViewClicked and the authorization callback
     * both read it, so it is null until the first onResume and whenever UserManager holds no user.
     */
    UserinfoEntity userinfoEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        // Only binds views here. The row labels are filled in onResume, so they are redrawn each
        // time the screen returns, for example after coming back from BoundPhoneActivity.
        ButterKnife.bind(this);

    }

    /**
     * Labels are only ever set to bounded, never reset, so a row shown as bound stays that way
     * while the screen lives. With no user record, every row keeps its layout text.
     */
    private void initView() {
        tvTitle.setText(R.string.user_and_safe);
        userinfoEntity = UserManager.getSingleton().getUserinfoEntity();
        if (userinfoEntity == null) return;
        if (userinfoEntity.getRt_mobile_number() != null) {
            phoneState.setText(R.string.bounded);
        }

        if (userinfoEntity.getRt_wx_token() != null) {
            wxState.setText(R.string.bounded);
        }
        if (userinfoEntity.getRt_qq_token() != null) {
            qqState.setText(R.string.bounded);
        }
        if (userinfoEntity.getRt_sina_token() != null) {
            sinaState.setText(R.string.bounded);
        }
        if (userinfoEntity.getRt_facebook_token() != null) {
            facebookState.setText(R.string.bounded);
        }
        // The twitter row reports the rt_ins_token field.
        if (userinfoEntity.getRt_ins_token() != null) {
            twitterState.setText(R.string.bounded);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    public void onViewClicked(View view) {
        // Without a user record, only the back and reset-password rows may proceed, because every
        // other case dereferences userinfoEntity.
        if (userinfoEntity == null && view.getId() != R.id.img_back && view.getId() != R.id.reset_password_ll) return;
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.phone_ll:
                if (userinfoEntity.getRt_mobile_number() != null) {
                    ToastUtils.showShort(R.string.registered);
                } else {
                    startActivity(new Intent(this, BoundPhoneActivity.class));

                }
                break;
            case R.id.wx_ll:
                if (userinfoEntity.getRt_wx_token() != null) {
                    ToastUtils.showShort(R.string.registered);
                } else {
                    // The string passed names the user-record field that will receive the platform
                    // user id.
                    tran_platform(ShareSDK.getPlatform(Wechat.NAME), "rt_wx_token");

                }

                break;
            case R.id.qq_ll:
                if (userinfoEntity.getRt_qq_token() != null) {
                    ToastUtils.showShort(R.string.registered);
                } else {
                    tran_platform(ShareSDK.getPlatform(QQ.NAME), "rt_qq_token");

                }

                break;
            case R.id.sina_ll:
                if (userinfoEntity.getRt_sina_token() != null) {
                    ToastUtils.showShort(R.string.registered);
                } else {
                    tran_platform(ShareSDK.getPlatform(SinaWeibo.NAME), "rt_sina_token");
                }

                break;
            case R.id.reset_password_ll:
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                intent.putExtra("is_reset", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * Starts authorization with the given platform and, once it completes, stores the platform
     * user id in the account under the field named by token. For WeChat the request map is
     * {rt_wx_unionid: stored unionid, rt_wx_token: platform user id, id: account id}. Other
     * platforms send only their token field and id. ShareSDK.setActivity gives the SDK the
     * activity to run authorization from.
     */
    private void tran_platform(Platform plat, String token) {
        ShareSDK.setActivity(this);
        plat.authorize();
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                String user_id = plat.getDb().getUserId();
                HashMap map = new HashMap<>();
                if ("Wechat".equals(plat.getName())) {
                    map.put("rt_wx_unionid", plat.getDb().get("unionid"));
                }
                map.put(token, user_id);
                // The account id is read from userinfoEntity when the callback fires, so it
                // matches the record shown at that moment.
                map.put("id", userinfoEntity.getId());
                RetrofitSessionClient.getInstance(AccountSafeActivity.this).create(RoboApi.class).updateUserInfo(map).enqueue(new Callback<LoginEntity>() {
                    @Override
                    public void onResponse(Call<LoginEntity> call, Response<LoginEntity> response) {
                        LoginEntity loginEntity = response.body();
                        // A response with no body, such as an HTTP error status, is dropped
                        // without any message.
                        if (loginEntity == null) return;
                        // Code 2 shows the account-already-registered message and changes nothing.
                        // Any other code counts as success, and the response data replaces the
                        // cached record.
                        if (loginEntity.getCode() == 2) {
                            ToastUtils.showShort(R.string.account_already_register_user);
                        } else {
                            UserManager.getSingleton().setUserinfoEntity(loginEntity.getData());
                            ToastUtils.showShort(R.string.register_success);
                            // Re-reads the new record so the newly bound row switches to bounded.
                            initView();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginEntity> call, Throwable t) {

                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Removes the account ShareSDK holds for this platform after an error, so a later
                // tap starts a new authorization.
                plat.removeAccount(true);
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
    }
}
