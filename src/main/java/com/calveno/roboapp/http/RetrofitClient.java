package com.calveno.roboapp.http;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Used for calls that rely on the persisted cookie jar rather than a sessionId header.
 */
public class RetrofitClient {

    private static Retrofit retrofit;

    /**
     * The server, without a trailing /: the system property roboapp.server, else the address the code names.
     * The API, and the pictures, pages and share links the server hands out, are all under it.
     */
    public static String server() {
        return System.getProperty("roboapp.server", "https://app-server.example:8086/app").replaceAll("/+$", "");
    }

    private RetrofitClient(Context context) {

        OKHttpFactory factory = new OKHttpFactory(context);

        retrofit = new Retrofit.Builder()
                    .client(factory.getOkHttpClient())
                    .baseUrl(server() + "/")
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
