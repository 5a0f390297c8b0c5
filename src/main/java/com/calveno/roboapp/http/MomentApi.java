/*
 * Declares the Retrofit calls for moments, comments, serial posts, complaints and share links,
 * each relative to the shared base URL. Several endpoints are declared twice with different body
 * or result types, so the method a caller picks decides how the same reply is parsed. GET methods
 * put their arguments in the query string, while POST methods send a JSON body.
 */
package com.calveno.roboapp.http;

import com.calveno.roboapp.entity.Moment.AllComplaintEntity;
import com.calveno.roboapp.entity.Moment.MomentVOsEntity;
import com.calveno.roboapp.entity.Moment.NewCommentEntity;
import com.calveno.roboapp.entity.Moment.SecondCommententity;
import com.calveno.roboapp.entity.Moment.SerialDetailEntity;
import com.calveno.roboapp.entity.Moment.SerialListEntity;
import com.calveno.roboapp.entity.Moment.SerialMomentsEntity;
import com.calveno.roboapp.entity.Moment.ShareMomentEntity;
import com.calveno.roboapp.entity.NewHomentsEntity;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;
import com.calveno.roboapp.entity.model.WpUser;
import com.calveno.roboapp.entity.pojoVO.SerialMomentVO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Some calls post a typed VO or a WpUser, others a raw Map. Gson serializes each one by its
 * field names.
 */
public interface MomentApi {
    /**
     * Posts the WpUser object as the body and parses the reply into MomentVOsEntity, while
     * myMoment posts the same type but parses into NewHomentsEntity.
     */
    @POST("moment/myCollectMoment")
    Call<MomentVOsEntity> myCollectMoment(@Body WpUser wpUser);
    /**
     * 我的朋友圈
     */
    @POST("moment/myMoment")
    Call<NewHomentsEntity> myMoment(@Body WpUser wpUser);
    //获取二级评论
    @POST("moment/getSecondaryComments")
    Call<SecondCommententity> getSecondaryComments(@Body Map map);
    //创建评论
    @POST("moment/createComment")
    Call<GetVerificationCodeBean> createComment(@Body Map map);
    /**
     * Same endpoint as createComment, but the reply is read as a NewCommentEntity rather than a
     * status-only bean.
     */
    @POST("moment/createComment")
    Call<NewCommentEntity> createNewComment(@Body Map map);
    // 创建串贴
    @POST("moment/createSerialMoment")
    Call<GetVerificationCodeBean> createSerialMoment(@Body Map map);

    // 串贴 更新串贴信息
    @POST("moment/updateSerialMoment")
    Call<GetVerificationCodeBean> updateSerialMoment(@Body Map map);
    /**
     * Overloaded on the body type. The Map form parses into SerialListEntity, while the
     * SerialMomentVO form parses into SerialMomentsEntity.
     */
    @POST("moment/getMySerialMoment")
    Call<SerialListEntity> getMySerialMoment(@Body Map map);
    /**
     * Java picks between the two overloads at compile time by the argument's declared type. A
     * SerialMomentVO held in a variable typed Object matches neither and will not compile, and a
     * Map variable always gets the SerialListEntity form.
     */
    @POST("moment/getMySerialMoment")
    Call<SerialMomentsEntity> getMySerialMoment(@Body SerialMomentVO serialMomentVO);
    /**
     * Overloaded the same way. Sending a SerialMomentVO returns moments, while sending a Map
     * returns only a status bean.
     */
    @POST("moment/momentWithSerial")
    Call<SerialMomentsEntity> momentWithSerial(@Body SerialMomentVO serialMomentVO);
    /**
     * A HashMap or any other Map argument selects this form, even when it carries the same keys as
     * a SerialMomentVO.
     */
    @POST("moment/momentWithSerial")
    Call<GetVerificationCodeBean> momentWithSerial(@Body Map map);
    //获得串贴信息
    @POST("moment/getMomentBySerialId")
    Call<SerialDetailEntity> getMomentBySerialId(@Body Map map);


    //获取所有投诉理由
    @POST("moment/getAllComplaint")
    Call<AllComplaintEntity> getAllComplaint(@Body Map map);
    //删除朋友圈
    @POST("moment/deleteMoment")
    Call<MomentVOsEntity> deleteMoment(@Body Map map);

    //用户对评论投诉
    @POST("moment/userComplaintComment")
    Call<GetVerificationCodeBean> userComplaintComment(@Body Map map);
    //用户对朋友圈投诉
    @POST("moment/userComplaintMoment")
    Call<GetVerificationCodeBean> userComplaintMoment(@Body Map map);
    //用户对评论的赞和取消赞
    @POST("moment/UserLikeComment")
    Call<GetVerificationCodeBean> UserLikeComment(@Body Map map);
    //用户对用户投诉
    @POST("users/userComplaintUser")
    Call<GetVerificationCodeBean> userComplaintUser(@Body Map map);
    //用户分享页面的连接地址
    @GET("share/getMomentUrlEncrypt")
    Call<ShareMomentEntity> getMomentUrl(
            @Query("id") String id,
            @Query("userId") String userId);
    //用户分享页面的连接地址（串贴）
    @GET("share/getMomentWithSerialUrlEncrypt")
    Call<ShareMomentEntity> getMomentWithSerialUrl(
            @Query("id") String id,
            @Query("userId") String userId);
    /**
     * All three ids are primitive longs, so each is always sent, a zero included, as in
     * userId=7&momentId=12&groupId=0.
     */
    @GET("moment/recordBrowsingBehavior")
    Call<SerialMomentsEntity> recordBrowsingBehavior(
            @Query("userId") long id,
            @Query("momentId") long momentId,
            @Query("groupId") long groupId
            );

}
