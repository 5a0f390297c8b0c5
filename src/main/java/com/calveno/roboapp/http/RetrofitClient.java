package com.calveno.roboapp.http;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Used for calls that rely on the persisted cookie jar rather than a sessionId header.
 */
public class RetrofitClient {

    private static Retrofit retrofit;

    private RetrofitClient(Context context) {

        OKHttpFactory factory = new OKHttpFactory(context);

        retrofit = new Retrofit.Builder()
                    .client(factory.getOkHttpClient())
                    .baseUrl(System.getProperty("roboapp.server", "https://app-server.example:8086/app/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

    }

    /**
     * Builds a new OkHttpClient and Retrofit on every call and overwrites the static field. Only
     * the cookies carry over, through SharedPreferences.
     */
    public static Retrofit getInstance(Context mContext) {
        new RetrofitClient(mContext);
        return retrofit;
    }
}
