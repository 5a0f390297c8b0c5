package com.calveno.roboapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.calveno.roboapp.activity.circle.CircleFragment;
import com.calveno.roboapp.activity.home.MainHomeFragment;
import com.calveno.roboapp.activity.me.MeFragment;
import com.calveno.roboapp.activity.me.message.ChangeMessageCount;
import com.calveno.roboapp.activity.message.MessageFragment;
import com.calveno.roboapp.activity.support.SupportFragment;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.message.WpUserVoEntity;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.SupportApi;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主界面：首页、圈子、支持、消息、我的 五个标签，切换时显示/隐藏对应的 Fragment
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private MainHomeFragment mainHomeFragment;
    private Fragment[] fragments;
    private TextView[] tabs;
    private TextView tvMessageBadge;//消息标签上的 IM 未读数
    private int currentIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvMessageBadge = findViewById(R.id.tv_message_badge);
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_circle),
                findViewById(R.id.tab_support), findViewById(R.id.tab_message), findViewById(R.id.tab_me)};
        mainHomeFragment = new MainHomeFragment();
        fragments = new Fragment[]{mainHomeFragment, new CircleFragment(), new SupportFragment(),
                new MessageFragment(), new MeFragment()};
        // 一次全部加入，之后只做显示/隐藏
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.main_container, fragment).hide(fragment);
        }
        transaction.commit();
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                selectTab(i);
            }
        }
    }

    private void selectTab(int index) {
        if (index == currentIndex) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentIndex >= 0) {
            transaction.hide(fragments[currentIndex]);
        }
        transaction.show(fragments[index]).commit();
        currentIndex = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.yellow_theme : R.color.tvColor));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取互动消息未读数，系统消息数来自推送计数
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", getUserId_2());
        RetrofitSessionClient.getInstance(this).create(SupportApi.class)
                .unReadCount(hashMap).enqueue(new Callback<WpUserVoEntity>() {
            @Override
            public void onResponse(Call<WpUserVoEntity> call, Response<WpUserVoEntity> response) {
                WpUserVoEntity entity = response.body();
                if (entity == null || entity.getCode() != 0 || entity.getData() == null) return;
                int interCount = entity.getData().getUnReadCount();
                SPUtils.getInstance().put("interMessageCount", interCount);
                int systemCount = SPUtils.getInstance().getInt("systemMessageCount", 0);
                // 首页的两个 HomeFragment 也加在本 Activity 的 FragmentManager 里
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof ChangeMessageCount) {
                        ((ChangeMessageCount) fragment).unreadCount(interCount, systemCount);
                    }
                }
            }

            @Override
            public void onFailure(Call<WpUserVoEntity> call, Throwable t) {
                Log.e("unReadCount", t.toString());
            }
        });
    }

    /**
     * MessageFragment 的云信未读数显示在消息标签上
     */
    public void changeNimMessageCount(int count) {
        if (count > 0) {
            tvMessageBadge.setText(count > 99 ? "99+" : String.valueOf(count));
            tvMessageBadge.setVisibility(View.VISIBLE);
        } else {
            tvMessageBadge.setVisibility(View.GONE);
        }
    }

    /**
     * MainHomeFragment 用 Activity 申请相机权限，结果转交给它去打开扫码
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mainHomeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
