/*
 * Settings screen that shows the app version and cache size and sends each tap on to logout, cache
 * clearing, feedback, account safety, the blacklist, the about page, a version check, notification
 * settings or video autoplay. ButterKnife binds the views in onCreate, and initView then fills in
 * the version and cache text. onResume re-reads the notification state and the saved autoplay flag
 * each time the screen comes back to the front. Logout and clear-cache share one confirmation
 * dialog, which is created on first use, reused with new text and listeners, and dismissed in
 * onDestroy. Network actions use Retrofit enqueue, so their results arrive in callbacks after the
 * tap handler has returned.
 */
package com.calveno.roboapp.activity.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.calveno.roboapp.R;
import com.calveno.roboapp.RoboApplication;
import com.calveno.roboapp.activity.circle.WebviewActivity;
import com.calveno.roboapp.activity.login.LoginActivity;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.AppVersionBean;
import com.calveno.roboapp.entity.UserinfoEntity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.entity.user.AboutRoboBean;
import com.calveno.roboapp.http.RetrofitClient;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.RoboApi;
import com.calveno.roboapp.http.UserApi;
import com.calveno.roboapp.singleton.UserManager;
import com.calveno.roboapp.ui.dialog.DialogClearCache;
import com.calveno.roboapp.utils.DataCleanManager;
import com.calveno.roboapp.utils.NotificationsUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_login_out)
    Button btnLoginOut;
    @BindView(R.id.version_tv)
    TextView versionTv;//版本号
    @BindView(R.id.cache_tv)
    TextView cacheTv;//缓存大小
    @BindView(R.id.clean_cache_ll)
    LinearLayout cleanCacheLl;

    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    @BindView(R.id.feedback_ll)
    LinearLayout feedbackLl;
    @BindView(R.id.account_safe)
    LinearLayout accountSafe;
    @BindView(R.id.linear_about_robo)
    LinearLayout linearAboutRobo;
    @BindView(R.id.black_list)
    LinearLayout blackList;
    @BindView(R.id.notification_push_switch)
    Switch notificationPushSwitch;
    @BindView(R.id.notification_push_ll)
    LinearLayout notificationPushLl;
    @BindView(R.id.video_switch)
    Switch videoSwitch;//视频自动播放
    @BindView(R.id.video_play_ll)
    LinearLayout videoPlayLl;
    @BindView(R.id.version_ll)
    LinearLayout versionLl;

    /**
     * Text shown in cacheTv: empty if reading the size throws, and set to "0M" right after a
     * clear, without measuring again.
     */
    String cacheSize;

    /**
     * These hold the state last shown on the two switches; onResume refreshes both, and the video
     * switch handler toggles videoIsAutoPlay from this copy.
     */
    boolean notificationEnabled;
    boolean videoIsAutoPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.setting);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is read on every resume, not once in onCreate, so a change made while the user was
        // away, such as after openPush, shows when they return.
        notificationEnabled = NotificationsUtils.isNotificationEnabled(this);
        notificationPushSwitch.setChecked(notificationEnabled);
        // SPUtils getBoolean without a default gives false for a key that was never saved, so
        // autoplay shows as off on first run.
        videoIsAutoPlay = SPUtils.getInstance().getBoolean("videoIsAutoPlay");
        videoSwitch.setChecked(videoIsAutoPlay);
    }

    private void initView() {

        //版本号
        String versionName = DataCleanManager.getVerName(this);
        versionTv.setText(versionName);
        //缓存
        cacheSize = "";
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cacheTv.setText(cacheSize);
    }


    /**
     * Reuses the shared dialog with the exit title and message; cancel only closes it, and confirm
     * runs the logout steps.
     */
    @OnClick(R.id.btn_login_out)
    void setBtnLoginOut() {
        //退出登录确认
        if (dialogClearCache == null) {
            dialogClearCache = new DialogClearCache(this);
        }
        dialogClearCache.setTitle(getString(R.string.exit));
        dialogClearCache.setCacheSize(getString(R.string.exit_info));
        // Both listeners are replaced on every call, so a confirm tap runs the action of whichever
        // handler opened the dialog last.
        dialogClearCache.show();
        dialogClearCache.setOnclickCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClearCache.dismiss();
            }
        })
                .setOnclickSure(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogClearCache.dismiss();
                        // Order: the session removal request is queued first and runs in the
                        // background; then the local user becomes an empty entity, the stored
                        // userId becomes -1, every activity is finished, NimUIKit logs out, and
                        // the login screen is started.
                        logOut();
                        UserManager.getSingleton().setUserinfoEntity(new UserinfoEntity());
                        SPUtils.getInstance().put("userId", Long.valueOf("-1"));
                        ActivityUtils.finishAllActivities();//关闭所有Activity
                        NimUIKit.logout();
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Asks the server to drop the current session id. The response body is not read and onFailure
     * is empty, so the logout in setBtnLoginOut goes ahead whatever the result.
     */
    private void logOut() {
        Retrofit retrofitClient = RetrofitClient.getInstance(this);
        UserApi userApi = retrofitClient.create(UserApi.class);
        Call<GetVerificationCodeBean> call = userApi.removeSession(getSessionId());
        call.enqueue(new Callback<GetVerificationCodeBean>() {
            @Override
            public void onResponse(Call<GetVerificationCodeBean> call, Response<GetVerificationCodeBean> response) {
                if (response.body() == null) {
                    return;
                }
            }

            @Override
            public void onFailure(Call<GetVerificationCodeBean> call, Throwable t) {

            }
        });
    }

    @OnClick(R.id.img_back)
    public void setImgBack() {
        finish();
    }

    /**
     * Shows the shared dialog with the current cache text as its message. On confirm it clears all
     * cache through DataCleanManager, shows "0M" and a success toast.
     */
    @OnClick(R.id.clean_cache_ll)
    public void onViewClicked() {
        if (dialogClearCache == null) {
            dialogClearCache = new DialogClearCache(this);
        }
        dialogClearCache.setCacheSize(cacheTv.getText().toString());
        dialogClearCache.show();
        dialogClearCache.setOnclickCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClearCache.dismiss();
            }
        })
                .setOnclickSure(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogClearCache.dismiss();
                        DataCleanManager.clearAllCache(SettingActivity.this);
                        cacheSize = "0M";
                        cacheTv.setText(cacheSize);
                        ToastUtils.showShort(R.string.clean_success);
                    }
                });
    }

    @OnClick(R.id.feedback_ll)
    public void setFeedbackLl() {
        startActivity(new Intent(SettingActivity.this, FeedbackActivity.class));
    }

    @OnClick(R.id.account_safe)
    public void setAccountSafe() {
        startActivity(new Intent(SettingActivity.this, AccountSafeActivity.class));
    }

    /**
     * Shows a loading tip, fetches the about page address through the session client and opens it
     * in WebviewActivity with "url" and "title" extras when code is 0.
     */
    @OnClick(R.id.linear_about_robo)
    void setLinearAboutRobo() {
        showTipDialog("", true);
        Retrofit retrofitSessionClient = RetrofitSessionClient.getInstance(this);
        UserApi userApi = retrofitSessionClient.create(UserApi.class);
        Call<AboutRoboBean> call = userApi.about();
        call.enqueue(new Callback<AboutRoboBean>() {
            @Override
            public void onResponse(Call<AboutRoboBean> call, Response<AboutRoboBean> response) {
                // The tip is dismissed before any check, here and in onFailure, so it goes away on
                // a null body, a non-zero code or a network error alike.
                disMissTipDialog();
                if (response.body() == null) {
                    return;
                }
                AboutRoboBean aboutRoboBean = response.body();
                if (aboutRoboBean.getCode() == 0) {
                    String webUrl = aboutRoboBean.getData();

                    Intent intent = new Intent(SettingActivity.this, WebviewActivity.class);
                    intent.putExtra("url", webUrl);
                    intent.putExtra("title", getString(R.string.about_calveno));
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<AboutRoboBean> call, Throwable t) {
                disMissTipDialog();
            }
        });

    }

    /**
     * Shared by logout and clear-cache; released in onDestroy so that no dialog window stays
     * attached to a destroyed activity.
     */
    private DialogClearCache dialogClearCache;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialogClearCache != null) {
            dialogClearCache.dismiss();
            dialogClearCache = null;
        }
    }

    @OnClick(R.id.black_list)
    public void clickBlackList() {
        startActivity(new Intent(SettingActivity.this, BlackListActivity.class));
    }

    /**
     * A single handler for two views. The notification row calls NotificationsUtils.openPush, and
     * the video switch flips the stored autoplay flag.
     */
    @OnClick({R.id.notification_push_ll, R.id.video_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notification_push_ll://通知推送
                NotificationsUtils.openPush(this);
                break;
            case R.id.video_switch://视频自动播放
                // Flips the field instead of reading the switch. Example: saved false, so the
                // switch shows off; a tap stores true in SPUtils for later launches and in
                // RoboApplication.videoIsAutoPlay for code already running.
                videoIsAutoPlay = !videoIsAutoPlay;
                SPUtils.getInstance().put("videoIsAutoPlay", videoIsAutoPlay);
                RoboApplication.videoIsAutoPlay = videoIsAutoPlay;
                break;
        }
    }

    /**
     * Sends the installed version name and platform 1 to the server. With code 0, non-null data
     * opens a fixed web address through a VIEW intent and null data shows the newest-version
     * toast; any other result shows nothing.
     */
    @OnClick(R.id.version_ll)
    public void onViewVersionClicked() {
        Map<String, Object> map = new HashMap<>();
        map.put("version", AppUtils.getAppVersionName());
        map.put("platform", 1);
        Retrofit retrofitSessionClient = RetrofitSessionClient.getInstance(this);
        RoboApi roboApi = retrofitSessionClient.create(RoboApi.class);
        Call<AppVersionBean> call = roboApi.getAppVersion(map);
        call.enqueue(new Callback<AppVersionBean>() {
            @Override
            public void onResponse(Call<AppVersionBean> call, Response<AppVersionBean> response) {
                if (response.body() == null) {
                    return;
                }
                AppVersionBean appVersionBean = response.body();
                if (appVersionBean.getCode() == 0) {
                    if (appVersionBean.getData() != null) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse("https://fir.im/4qdf");
                        intent.setData(content_url);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(R.string.newest_version);
                    }
                }
            }

            @Override
            public void onFailure(Call<AppVersionBean> call, Throwable t) {
            }
        });
    }
}
