/*
 * Builds one OkHttpClient per instance, with request logging, Stetho network inspection, fixed
 * timeouts and cookies persisted to SharedPreferences, for a caller to hand to Retrofit.
 */
package com.calveno.roboapp.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OKHttpFactory {

    private final OkHttpClient okHttpClient;
    /**
     * Both timeouts are in seconds: 30 to wait for data on a read, 60 to open a connection.
     */
    private static final int TIMEOUT_READ = 30;
    private static final int TIMEOUT_CONNECTION = 60;

    public OKHttpFactory(Context context) {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        // BODY logs every header and the full request and response bodies, all through the logging
        // interceptor, so it is used only in debuggable builds.
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE);

        // Cookies the server sets are kept in memory and written to SharedPreferences, so a login
        // cookie survives an app restart and is sent on later requests.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(context));

        // Logging is an application interceptor and sees each call once, while Stetho is a network
        // interceptor and sees every request actually sent.
        okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor)
                    .addNetworkInterceptor(new StethoInterceptor())
                    .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
                    .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                    .cookieJar(cookieJar)
                    .build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
