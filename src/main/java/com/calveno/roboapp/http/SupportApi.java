package com.calveno.roboapp.http;

import com.calveno.roboapp.entity.CodeBean;
import com.calveno.roboapp.entity.message.MessageVOEntity;
import com.calveno.roboapp.entity.message.WpUserVoEntity;
import com.calveno.roboapp.entity.support.SearchSupportEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @功能描述 : 消息与支持
 */
public interface SupportApi {


    /***
     * 按标题搜索帮助
     */
    @POST("support/searchSupportByTitle")
    Call<SearchSupportEntity> searchSupportByTitle(@Body Map params);

    /***
     * 系统消息
     */
    @POST("support/getSystemMessage")
    Call<MessageVOEntity> getSystemMessage(@Body Map params);
    /***
     * 互动消息
     */
    @POST("support/getInterMessage")
    Call<MessageVOEntity> getInterMessage(@Body Map params);

    /***
     * 消息标记为已读
     */
    @POST("support/readMessage")
    Call<CodeBean> readMessage(@Body Map params);


    /***
     * 获取消息条数
     */
    @POST("support/unReadCount")
    Call<WpUserVoEntity> unReadCount(@Body Map params);


    /***
     * 消息一键全读
     */
    @GET("support/messageReaded")
    Call<CodeBean> messageReaded(@Query("userId") String userId);






    /***
     * 反馈
     */
    @POST("users/userFeedback")
    Call<CodeBean> userFeedback(@Body Map params);


}
