package com.calveno.roboapp.http;

import com.calveno.roboapp.entity.Moment.ShareMomentEntity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.entity.toy.RankListBean;
import com.calveno.roboapp.entity.toy.ToyCabinetBean;
import com.calveno.roboapp.entity.toy.ToyProductBean;
import com.calveno.roboapp.entity.toy.ToyScanBean;
import com.calveno.roboapp.entity.toy.WantsToyBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @功能描述 : 玩具
 */
public interface ToyApi {
    /**
     *扫描返回
     */
    @GET("toyAnalysis")
    Call<ToyScanBean> toyAnalysis(@Query("c") String userId, @Query("u") String version);
    /**
     *玩具转手
     */
    @POST("userToyCabinet/userToyTrade")
    Call<ToyScanBean> userToyTrade(@Body Map params);
    /***
     * 首次激活
     */
    @GET("activationToy")
    Call<ToyScanBean> activationToy(@Query("c") String userId, @Query("u") String version);


    /***
     * 收藏
     */
    @POST("userToyCabinet/findUserToyCabinet")
    Call<ToyCabinetBean> findUserToyCabinet(@Body Map params);

    /***
     * 查询某产品系列所有的信息
     */
    @POST("userToyCabinet/findUserProductSeriesInfo")
    Call<ToyProductBean> findUserProductSeriesInfo(@Body Map params);

    /***
     * 查询某产品
     */
    @POST("userToyCabinet/findUserProductInfo")
    Call<ToyScanBean> findUserProductInfo(@Body Map params);
    /***
     * 想要
     */
    @POST("userToyCabinet/wantsToy")
    Call<GetVerificationCodeBean> wantsToy(@Body Map params);
    /***
     * 查询想要
     */
    @POST("userToyCabinet/findUserWantsToy")
    Call<WantsToyBean> findUserWantsToy(@Body Map params);
    /***
     * 玩具数量排行
     */
    @POST("userToyCabinet/userToyCountRankings")
    Call<RankListBean> userToyCountRankings(@Body Map params);

    /***
     * 某个产品系列的分享链接
     */
    @GET("userToyCabinet/getUserProductSeriesInfo")
    Call<ShareMomentEntity> getUserProductSeriesInfo(@Query("productSeriesId") String productSeriesId, @Query("userId") String userId);

    /***
     * 某个产品的分享链接
     */
    @GET("userToyCabinet/getUserToyUrl")
    Call<ShareMomentEntity> getUserToyUrl(@Query("productId") String productId, @Query("userId") String userId, @Query("userToyId") String userToyId);
    /***
     * 玩具仓库分享链接
     */
    @GET("userToyCabinet/getUserToyCabinetListUrl")
    Call<ShareMomentEntity> getUserToyCabinetListUrl(@Query("userId") String userId);
}
