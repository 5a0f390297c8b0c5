/*
 * Retrofit endpoints for following, the about and protocol pages, session removal and the login
 * score gift. about and userProtocol take no arguments, and the POSTs send a raw Map as the body.
 */
package com.calveno.roboapp.http;

import com.calveno.roboapp.entity.CodeBean;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.entity.user.AboutRoboBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @功能描述 : 用户
 */
public interface UserApi {

    /**
     * 关注用户
     */
    @POST("users/followUser")
    Call<GetVerificationCodeBean> followUser(@Body Map params);

    /**
     * 关于
     */
    @GET("users/about")
    Call<AboutRoboBean> about();

    /**
     * 协议
     */
    @GET("users/userProtocol")
    Call<AboutRoboBean> userProtocol();

    /**
     * Sends the id as the sessionId query parameter; Retrofit leaves a null id out of the URL.
     */
    @GET("users/removeSession")
    Call<GetVerificationCodeBean> removeSession(@Query("sessionId") String id);

    /***
     * 礼包发送
     */
    @POST("users/userLoginScore")
    Call<CodeBean> userLoginScore(@Body Map params);




}
