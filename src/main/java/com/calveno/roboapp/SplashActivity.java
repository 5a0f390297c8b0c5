/*
 * Chooses the screen that follows the splash each time the activity resumes. When no "first_login"
 * value is stored (the -1 default), it requests boot-page data with the app version name. A reply
 * with code 0 stores the flag and opens the guide with the returned data. Any other reply, an
 * empty body or a failure falls through to selectToWhere. That method restores a saved user when a
 * "userId" is stored and then follows a deep link or opens the main screen; everyone else is sent
 * to login.
 */
package com.calveno.roboapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.calveno.roboapp.activity.guide.GuideActivity;
import com.calveno.roboapp.activity.home.MomentDetailActivity;
import com.calveno.roboapp.activity.login.LoginActivity;
import com.calveno.roboapp.activity.me.toy.ScanActivity;
import com.calveno.roboapp.activity.moment.LookSerialDetailActivity;
import com.calveno.roboapp.base.BaseActivity;
import com.calveno.roboapp.entity.UserinfoEntity;
import com.calveno.roboapp.entity.login.GuideImageBean;
import com.calveno.roboapp.http.RetrofitSessionClient;
import com.calveno.roboapp.http.RoboApi;
import com.calveno.roboapp.singleton.UserManager;
import com.calveno.roboapp.utils.GsonUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 开屏页面
 **/

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    /**
     * toNext runs here rather than in onCreate, so it runs again whenever this activity returns to
     * the front. The deep link branches start another screen without finishing this one, so coming
     * back from it re-enters this routing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        toNext();
    }

    private void toNext(){
        // -1 is the default when "first_login" was never written. It is written only after a
        // successful guide request, so a failed request is retried on the next launch.
        if(SPUtils.getInstance().getInt("first_login",-1) == -1){
            getdata();

        }else{
            selectToWhere();
        }
    }

    /*
        判断应该跳转到哪个页面
     */
    private void selectToWhere(){

        // A stored userId other than the -1 default counts as logged in, and only then is the
        // saved profile restored.
        if(SPUtils.getInstance().getLong("userId",-1)!=-1){
            //自动登陆
            try {

                // If the stored JSON cannot become a UserinfoEntity, or the result is null and
                // toString throws, the exception is only logged. The finally block still routes
                // the user, so a bad profile string does not block navigation.
                UserinfoEntity userinfoEntity = GsonUtil.stringToBean(SPUtils.getInstance().getString("userInfo"),UserinfoEntity.class);
                Log.e("demoapp", userinfoEntity.toString());
                UserManager.getSingleton().setUserinfoEntity(userinfoEntity);
            }catch (Exception e){
                Log.e("demoapp",e.toString());
            }finally {
                Intent intent = this.getIntent();
                // Only a VIEW intent with data counts as a deep link. The parameters are checked
                // in the order moment, serial, toyCode, and the first one present wins; a link with
                // none of them opens the main screen.
                if(intent!=null && Intent.ACTION_VIEW.equals(intent.getAction())) {
                    Uri uri = intent.getData();
                    if(uri!=null) {
                        //解析参数
                        String moment = uri.getQueryParameter("moment");
                        String serial = uri.getQueryParameter("serial");
                        String toyCode = uri.getQueryParameter("toyCode");
                        if(moment!=null) {
                            try {
                                Intent intent_ = new Intent(this, MomentDetailActivity.class);
                                // A moment value that is not a decimal long opens the main screen instead.
                                intent_.putExtra("id",Long.parseLong(moment));
                                startActivity(intent_);
                                // Clearing the intent means the next onResume sees no deep link.
                                // Coming back from the detail screen then leads to the main screen
                                // instead of reopening the same moment.
                                setIntent(null);
                            }catch (NumberFormatException e){
                                to_main();
                            }
                        }else if(serial!=null) {
                            try {
                                Intent intent_ = new Intent(this, LookSerialDetailActivity.class);
                                // As with moment, a serial that does not parse as a long lands in
                                // the catch and opens the main screen.
                                intent_.putExtra("serial_id",Long.parseLong(serial));
                                startActivity(intent_);
                                setIntent(null);
                            }catch (NumberFormatException e){
                                to_main();
                            }
                        }else if(toyCode!=null) {
                            Intent intent_ = new Intent(this, ScanActivity.class);
                            // The toy code is appended unchanged to a fixed URL and handed to
                            // ScanActivity under the "scan" extra.
                            intent_.putExtra("scan", "https://app.example/app/t?c=" + toyCode);
                            startActivity(intent_);
                            setIntent(null);
                        }else{
                            to_main();
                        }
                    }else{
                        to_main();
                    }
                }else{
                    to_main();
                }
            }
        }else{
            toLogin();
        }
    }

    /**
     *  获取引导页面数据
     */
    private void getdata(){
        Map<String,Object> map = new HashMap<>();
        // The request carries the installed version name so the server can pick the guide content.
        map.put("version", AppUtils.getAppVersionName());
        RetrofitSessionClient.getInstance(this).create(RoboApi.class).getBootPage(map).enqueue(new Callback<GuideImageBean>() {
            @Override
            public void onResponse(Call<GuideImageBean> call, Response<GuideImageBean> response) {
                // A null body, as on an HTTP error response, is handled like a failure and skips
                // the guide.
                if(response.body()==null){
                    selectToWhere();
                    return;
                }
                if(response.body().getCode()==0){
                    // Storing any value other than -1 stops toNext from requesting the guide on
                    // later launches.
                    SPUtils.getInstance().put("first_login",111);
                    Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
                    // The guide data travels as a Serializable extra, so its runtime type must
                    // implement Serializable or this cast throws.
                    intent.putExtra("data", (Serializable) response.body().getData());
                    startActivity(intent);
                    // Finishing removes the splash from the back stack, so pressing back in the
                    // guide does not return here.
                    finish();
                }else {
                    selectToWhere();
                }

            }

            @Override
            public void onFailure(Call<GuideImageBean> call, Throwable t) {
                selectToWhere();
            }
        });
    }

    /*
    去登陆页面
     */
    private void toLogin(){
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing keeps the splash out of the back stack, so back from login or the main screen
        // exits instead of routing again.
        finish();
    }

    /*
    去首页
     */
    private void to_main(){
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /*
    通过外部URL 带入的数据
     */
    private void getActionByUrl(){

    }

}
