/*
 * Turns Retrofit's two callback paths into three outcomes: onSuc for a parsed body, toLogin when
 * the body's code is 886, and onFail with a text message in every other case.
 */
package com.calveno.roboapp.http;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class MyCallback<T extends BaseCallModel> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Retrofit gives a null body for non-2xx replies, which becomes a message such as "404 Not
        // Found"; testing for null first means the code check never reads a null body.
        if (response.body() == null) {
            onFail(response.code() + " " + response.message());
        } else if (response.body().code == 886) {
            //账号信息过期，需要重新登录
            toLogin();
        } else {
            onSuc(response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
            onFail(t.getMessage());
        } else if (t instanceof RuntimeException) {
            onFail(t.getMessage());
        } else {
            onFail(t.getMessage());
        }
    }


    public abstract void onFail(String msg);

    public abstract void onSuc(Response<T> response);

    /**
     * 登录过期，重新登录
     */
    public abstract void toLogin();
}
