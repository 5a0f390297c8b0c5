package com.calveno.roboapp.http;

import com.calveno.roboapp.entity.Moment.CommentsInfoEntity;
import com.calveno.roboapp.entity.circle.AllCircleMemberBean;
import com.calveno.roboapp.entity.circle.AttentionCircleEntity;
import com.calveno.roboapp.entity.circle.CircleDetailEntity;
import com.calveno.roboapp.entity.circle.CreateCircleReturnEntity;
import com.calveno.roboapp.entity.circle.GroupChatDataBean;
import com.calveno.roboapp.entity.circle.GroupMomentsTYpeEntity;
import com.calveno.roboapp.entity.circle.LinkResultBean;
import com.calveno.roboapp.entity.login.GetVerificationCodeBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL's path. Every HashMap body
 * is sent as a JSON object of its keys.
 */
public interface CircleApi {

    @POST("moment/getTitleAndImgByUrl")
    Call<LinkResultBean> getTitleAndImgByUrl(@Body HashMap map);
    /**
     * Success and error both come back through GetVerificationCodeBean. The outcome is read from
     * its fields, not from the HTTP status.
     */
    @POST("im/createGroupChat")
    Call<GetVerificationCodeBean> createGroupChat(@Body HashMap map);

    @POST("im/joinGroupChat")
    Call<GetVerificationCodeBean> joinGroupChat(@Body HashMap map);

    @POST("im/getGroupChat")
    Call<GroupChatDataBean> getGroupChat(@Body HashMap map);

    @POST("im/getGroupInfoByTid")
    Call<GroupMomentsTYpeEntity> getGroupInfoByTid(@Body HashMap map);

    /**
     * Returns the same entity type as getGroupInfoByTid and findGroupRecommendMoment, so one
     * parser serves all three.
     */
    @POST("groups/getGroupInfoWithChat")
    Call<GroupMomentsTYpeEntity> getGroupInfoWithChat(@Body HashMap map);

    @POST("groups/findGroupRecommendMoment")
    Call<GroupMomentsTYpeEntity> findGroupRecommendMoment(@Body HashMap map);

    /**
     * Note the moment/ prefix: this call lives under the moment routes even though it sits among
     * the group calls.
     */
    @POST("moment/getMomentInfo")
    Call<CircleDetailEntity> getMomentInfo(@Body HashMap map);
    /**
     * 已关注的圈子
     * @param map
     * @return
     */
    @POST("users/findUserFollowGroup")
    Call<AttentionCircleEntity> findUserFollowGroup(@Body HashMap map);
    /**
     * 已创建的（圈主）圈子
     * @param map
     * @return
     */
    @POST("users/findUserCreateGroup")
    Call<AttentionCircleEntity> findUserCreateGroup(@Body HashMap map);
    /**
     * 全部圈子
     * @param map
     * @return
     */
    @POST("groups/getAllGroup")
    Call<AttentionCircleEntity> getAllGroup(@Body HashMap map);
    /**
     * 热门圈子
     * @param map
     * @return
     */
    @POST("groups/findPopularGroup")
    Call<AttentionCircleEntity> findPopularGroup(@Body HashMap map);

    /**
     * 猜你喜欢
     * @param map
     * @return
     */
    @POST("groups/findGuessGroup")
    Call<AttentionCircleEntity> findGuessGroup(@Body HashMap map);
    /**
     * 关注的圈子信息
     */
    @POST("groups/getFollowGroup")
    Call<AttentionCircleEntity> getFollowGroup(@Body HashMap map);


    /**
     * 获取圈子全部圈友信息
     * @param map
     * @return
     */
    @POST("groups/getGroupMembers")
    Call<AllCircleMemberBean> getGroupMembers(@Body HashMap map);

    /**
     * 按类型获取圈子的朋友圈
     * @param map
     * @return
     */
    @POST("groups/getGroupMomentByType")
    Call<GroupMomentsTYpeEntity> getGroupMomentByType(@Body HashMap map);
    /**
     * 获取朋友圈评论
     * @param map
     * @return
     */
    @POST("moment/getMomentComments")
    Call<CommentsInfoEntity> getMomentComments(@Body HashMap map);
    /**
     * 创建圈子
     * @param map
     * @return
     */
    @POST("groups/createGroup")
    Call<CreateCircleReturnEntity> createGroup(@Body HashMap map);

    /**
     * 删除图片文件
     * @param id
     * @return
     */
    @GET("file/removeFile")
    Call<Object> removeFile(
            @Query("id") int[] id);
    /**
     * 关注和解绑，加入圈子
     * @param map
     * @return
     */
    @POST("groups/followGroup")
    Call<GetVerificationCodeBean> followGroup(@Body HashMap map);

    /**
     *  用户进行超级精华或者普通精华
     * @param map
     * @return
     */
    @POST("moment/setEssence")
    Call<GetVerificationCodeBean> setEssence(@Body HashMap map);
    /**
     * 朋友圈创建
     * @param map
     * @return
     */
    @POST("moment/createMoment")
    Call<GetVerificationCodeBean> createMoment(@Body HashMap map);
    /**
     * 触发这条朋友圈不感兴趣
     * @param map
     * @return
     */
    @POST("moment/uninterestedMoment")
    Call<GetVerificationCodeBean> uninterestedMoment(@Body HashMap map);
    /**
     * 用户对朋友圈的赞和取消赞
     * @param map
     * @return
     */
    @POST("moment/UserMoment")
    Call<GetVerificationCodeBean>userLikeComment(@Body HashMap map);
    /**
     * 用户对评论的赞和取消赞
     * @param map
     * @return
     */
    @POST("moment/UserLikeComment")
    Call<GetVerificationCodeBean>userZanComment(@Body HashMap map);
    /**
     * 用户删除评论
     * @param map
     * @return
     */
    @POST("moment/deleteComment")
    Call<GetVerificationCodeBean>deleteComment(@Body HashMap map);
}
