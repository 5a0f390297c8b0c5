package com.calveno.roboapp.activity.me.message;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.calveno.roboapp.R;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.UserinfoEntity;
import com.calveno.roboapp.entity.message.WpUserVoEntity;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.SupportApi;
import com.calveno.roboapp.singleton.UserManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息界面
 */
public class MessageActivity extends BaseActivity {

    ImageView imgBack;
    TextView tvTitle;
    LinearLayout interLiner;
    LinearLayout systemLiner;
    FrameLayout fragmentContainer;
    /**
     * redPoint is shown only while the server reports unread interactive messages.
     */
    TextView redPoint;
    private UserinfoEntity userinfoEntity;
    SupportApi supportApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        userinfoEntity = UserManager.getSingleton().getUserinfoEntity();
        tvTitle.setText(R.string.message);

        // loginIM does not use supportApi. onResume runs after onCreate, so supportApi is set
        // before its first use.
        loginIM();
        supportApi = RetrofitSessionClient.getInstance(this)
                .create(SupportApi.class);
    }

    /**
     * This runs on every resume, so returning from InterMessageActivity updates the red point. The
     * count is also stored under interMessageCount.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HashMap<String, Object> hashMap=new HashMap<>();
        hashMap.put("id",MessageActivity.this.getUserId_2());
        supportApi.unReadCount(hashMap).enqueue(new Callback<WpUserVoEntity>() {
            @Override
            public void onResponse(Call<WpUserVoEntity> call, Response<WpUserVoEntity> response) {
                WpUserVoEntity loginSuccessEntity= response.body();
                // A response with no body, or with another code, leaves the red point as it is.
                if (loginSuccessEntity != null && loginSuccessEntity.getCode()==0){
                    int count=loginSuccessEntity.getData().getUnReadCount();
                    SPUtils.getInstance().put("interMessageCount",count);
                    if (count==0){
                        redPoint.setVisibility(View.GONE);
                    }else {
                        redPoint.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<WpUserVoEntity> call, Throwable t) {
                Log.e("报错","报错");
            }
        });
    }

    /**
     * NIM登录
     */
    private void loginIM() {
        // If NIM is already logged in, the list is attached at once. Otherwise it is attached only
        // after login succeeds, and a failed login leaves the container empty.
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            addNIMUi();

        } else {
            // Without a user there is no login and no contact list.
            if (null == userinfoEntity)
                return;
            NimUIKit.login(new LoginInfo(
                    userinfoEntity.getRt_im_accid(),
                    userinfoEntity.getRt_im_token()),
                    new RequestCallback<LoginInfo>() {
                        @Override
                        public void onSuccess(LoginInfo loginInfo) {
                            addNIMUi();
                        }

                        @Override
                        public void onFailed(int code) {

                        }

                        @Override
                        public void onException(Throwable throwable) {

                        }
                    });
        }

    }

    private RecentContactsFragment fragment;

    private void addNIMUi() {
        // Reads userinfoEntity, so on the already-logged-in path this requires a non-null user as
        // well.
        NimUIKit.loginSuccess(String.valueOf(userinfoEntity.getId()));
        fragment = new RecentContactsFragment();
        // Adds a fresh fragment on each call. It runs once per onCreate through loginIM.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }

    /**
     * Bound to the back image by the view binding.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * 互动消息
     */
    void clickInterMessage(View view) {
        startActivity(new Intent(this, InterMessageActivity.class));
    }

    /**
     * 系统消息
     */
    void clickSystemMessage(View view) {
        startActivity(new Intent(this, SystemMessageActivity.class));
    }
}
