/*
 * Provides a shared Retrofit whose client adds a sessionId header to every request and checks
 * every reply for status 886. A matching reply clears the current user, shows a toast and opens
 * the login screen after a one-second pause, and the reply is then passed on unchanged. It uses
 * RetrofitClient's base URL but its own client, with no cookies or logging.
 */
package com.calveno.roboapp.http;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.calveno.roboapp.R;
import com.calveno.roboapp.activity.login.LoginActivity;
import com.calveno.roboapp.entity.UserinfoEntity;
import com.calveno.roboapp.singleton.UserManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitSessionClient {

    /**
     * Built once by the constructor and reused afterwards; the interceptor keeps the context from
     * the first getInstance call for later redirects.
     */
    private static Retrofit retrofit;

    private static final AtomicBoolean redirecting = new AtomicBoolean(false);

    private RetrofitSessionClient(Context context) {

        OkHttpClient client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new StethoInterceptor())
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(600, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request originalResponse = chain.request();

                            Request session = originalResponse.newBuilder()
                                        .addHeader("sessionId", getSession())
                                        .method(originalResponse.method(), originalResponse.body()).
                                        build();

                            Response response = chain.proceed(session);
                            MediaType mediaType = response.body().contentType();
                            // string() reads the whole body into memory and consumes it, so it
                            // cannot be read twice; the body is rebuilt below from this text with
                            // the same media type.
                            String content = response.body().string();
                            try {
                                // A reply that is not JSON in this shape throws and is ignored; a
                                // parse that yields null is skipped by the null check.
                                BaseCallModel baseCallModel = new Gson().fromJson(content, BaseCallModel.class);
                                if (baseCallModel != null && baseCallModel.code == 886) {//登录过期
                                    // Runs on the thread executing the call, which is blocked
                                    // through the one-second pause before this reply reaches its
                                    // caller.
                                    toLogin(context);
                                }
                            } catch (Exception e) {//不是统一的json格式，直接下一步
                            }

                            // An 886 reply is still returned, so the caller's callback also sees
                            // code 886.
                            return response.newBuilder().
                                    body(ResponseBody.create(mediaType, content)).build();
                        }
                    })
                    .build();

        retrofit = new Retrofit.Builder()
                    .baseUrl(RetrofitClient.server() + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
    }

    public static Retrofit getInstance(Context mContext) {
        if (retrofit == null) {
            new RetrofitSessionClient(mContext);
        }
        return retrofit;
    }

    /**
     * Read on every request, so a sessionId saved after login takes effect without rebuilding the
     * client.
     */
    private static String getSession(){
        return SPUtils.getInstance().getString("sessionId");
    }

    /**
     * 退出登录
     */
    private void toLogin(Context context) {
        // Does nothing if the login screen is already on top or another response is already
        // opening it, so a burst of 886 responses opens it only once.
        if ("activity.login.LoginActivity".equals(ActivityUtils.getTopActivity().getLocalClassName())) {
            return;
        }
        if (!redirecting.compareAndSet(false, true)) {
            return;
        }
        ToastUtils.showShort(R.string.relogin_tip);
        try {
            //清空用户信息
            UserManager.getSingleton().setUserinfoEntity(new UserinfoEntity());

            Thread.sleep(1000);
            context.startActivity(new Intent(context, LoginActivity.class));
            ActivityUtils.finishAllActivities(true);
        } catch (InterruptedException e) {
            // If the pause is interrupted, the login screen is not opened, though the user info
            // has already been cleared.
            e.printStackTrace();
        } finally {
            // Cleared in every case, so a later expiry can redirect again once this one is done.
            redirecting.set(false);
        }

    }


}
