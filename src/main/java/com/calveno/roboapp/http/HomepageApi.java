/*
 * Declares the Retrofit calls for the home feed: the banner and moment-list calls post a Map as a
 * JSON body, while findHomeRecommend sends query parameters instead; each reply parses into its
 * entity class.
 */
package com.calveno.roboapp.http;

import com.calveno.roboapp.entity.NewHomentsEntity;
import com.calveno.roboapp.entity.homepage.BannerImageEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomepageApi {
    @POST("home/getHomePageBanner")
    Call<BannerImageEntity> getHomePageBanner(@Body Map map);
    /**
     * userId is a primitive, so it is always sent; Retrofit leaves a null state out of the query
     * string.
     */
    @GET("home/findHomeRecommend")
    Call<NewHomentsEntity> findHomeRecommend(
            @Query("userId") long userId,
            @Query("state") String state
    );

    @POST("home/getHomeMoments")
    Call<NewHomentsEntity> getHomeMoments(@Body Map map);
    @POST("home/findHomeMoments")
    Call<NewHomentsEntity> findHomeMoments(@Body Map map);

    /**
     * 用户关注
     * @param map
     * @return
     */
    @POST("moment/findFollowMoments")
    Call<NewHomentsEntity> findFollowMoments(@Body Map map);
}
