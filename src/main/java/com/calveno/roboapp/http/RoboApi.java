/*
 * Declares the Retrofit endpoints for accounts and social features: verification codes, login by
 * code, password or token, registration, profile and password updates, follows, score history, IM
 * group and forbidden-word calls, blacklists, search, the boot page, app version and hot searches.
 * Retrofit builds the implementation from these annotations, and each method returns a Call that
 * sends nothing until execute or enqueue is called on it. Most endpoints are POSTs whose raw Map
 * is serialized as the request body by the converter the Retrofit instance is built with, so the
 * server-side field names are set in the callers' maps. Only blacklist and findBlacklist are GETs,
 * and their arguments become query parameters instead. The users/followUser path is also declared
 * in UserApi, which parses the reply into a different response type.
 */
package com.calveno.roboapp.http;

import com.calveno.roboapp.entity.AppVersionBean;
import com.calveno.roboapp.entity.CodeBean;
import com.calveno.roboapp.entity.ScoreEntity;
import com.calveno.roboapp.entity.circle.AttentionCircleEntity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.entity.login.GuideImageBean;
import com.calveno.roboapp.entity.login.LoginEntity;
import com.calveno.roboapp.entity.message.UserFollowUserVOEntity;
import com.calveno.roboapp.entity.message.WpUserVoEntity;
import com.calveno.roboapp.entity.search.HotSearchBean;
import com.calveno.roboapp.entity.search.SearchAllUserEntity;
import com.calveno.roboapp.entity.search.SearchHomeEntity;
import com.calveno.roboapp.entity.user.BlackListEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @功能描述 : 用户
 */
public interface RoboApi {

    /**
     * 获取验证码
     */
    @POST("users/getVerificationCode")
    Call<GetVerificationCodeBean> getVerificationCode(@Body Map params);

    /**
     * 验证码登录
     */
    @POST("users/loginByVerificationCode")
    Call<LoginEntity> login(@Body Map params);

    /**
     * 密码登录
     */
    @POST("users/login")
    Call<LoginEntity> loginByPassword(@Body Map params);

    /**
     * 开机页面
     */
    @POST("home/getBootPage")
    Call<GuideImageBean> getBootPage(@Body Map params);

    /**
     * 验证token是否有效
     */
    @POST("users/loginByToken")
    Call<LoginEntity> loginByToken(@Body Map params);

    /**
     * 更新用户数据
     */
    @POST("users/updateUserInfo")
    Call<LoginEntity> updateUserInfo(@Body Map params);

    /**
     * 查看当前用户版本信息
     */
    @POST("home/getAppVersion")
    Call<AppVersionBean> getAppVersion(@Body Map params);
    /**
     * 关注用户
     */
    @POST("users/followUser")
    Call<CodeBean> followUser(@Body Map params);
    /***
     * 用户注册
     */
    @POST("users/registerUserByCode")
    Call<LoginEntity> registerUserByCode(@Body Map params);

    /***
     * 用户注册
     */
    @POST("users/registerUserByToken")
    Call<LoginEntity> registerUserByToken(@Body Map params);

    /***
     * 用户注册
     */
    @POST("users/registerMobile")
    Call<LoginEntity> registerMobile(@Body Map params);

    /***
     * 修改密码
     */
    @POST("users/updateUserPassword")
    Call<LoginEntity> updateUserPassword(@Body Map params);

    /***
     * 获取用户信息
     */
    @POST("users/getUserInfo")
    Call<WpUserVoEntity> getUserInfo(@Body Map params);

    /***
     * 获取登录验证码
     */
    @POST("users/getLoginVerificationCode")
    Call<GetVerificationCodeBean> getLoginVerificationCode(@Body Map params);

    /***
     * im
     */
    @POST("im/findForbiddenWords")
    Call<BlackListEntity> findForbiddenWords(@Body Map params);

    /***
     * 获取历史积分
     */
    @POST("users/userAppScoreList")
    Call<ScoreEntity> userAppScoreList(@Body Map params);

    /***
     * 获取我的关注
     */
    @POST("users/getMyFollow")
    Call<UserFollowUserVOEntity> getMyFollow(@Body Map params);

    /***
     * 退出群聊
     */
    @POST("im/removeUserGroupChat")
    Call<CodeBean> removeUserGroupChat(@Body Map params);

    /***
     * 删除团
     */
    @POST("im/dissolutionGroup")
    Call<CodeBean> dissolutionGroup(@Body Map params);

    /***
     * 踢人
     */
    @POST("groups/removeGroupMember")
    Call<CodeBean> removeGroupMember(@Body Map params);

    /**
     * 黑名单
     */
    @GET("users/blacklist")
    Call<CodeBean> blacklist(@Query("userId") String userId,@Query("blacklistId") String blacklistId,@Query("type") String type);


    /**
     * 黑名单查询
     */
    @GET("users/findBlacklist")
    Call<BlackListEntity> findBlacklist(@Query("userId") String userId, @Query("limit") int limit, @Query("offset") int offset);
    /***
     * 搜索综合
     */
    @POST("solrHome/searchList")
    Call<SearchHomeEntity> searchList(@Body Map params);
    /***
     * 根据标签 搜索用户
     */
    @POST("solrUser/searchList")
    Call<SearchAllUserEntity> searchListSolrUser(@Body Map params);

    /***
     * 搜索圈子
     */
    @POST("solrGroup/searchList")
    Call<AttentionCircleEntity> searchListSolrGroup(@Body Map params);



    /**
     * Posts the params map to home/getHotSearch and parses the reply into HotSearchBean. As with
     * every path in this interface there is no leading slash, so Retrofit resolves it relative to
     * the base URL and keeps any path the base URL carries when that URL ends in a slash.
     */
    @POST("home/getHotSearch")
    Call<HotSearchBean> getHotSearch(@Body Map params);
}
