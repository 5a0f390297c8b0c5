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

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL's path. Every Map body
 * is sent as a JSON object of its keys.
 */
public interface CircleApi {

    @POST("moment/getTitleAndImgByUrl")
    Call<LinkResultBean> getTitleAndImgByUrl(@Body Map map);
    /**
     * Success and error both come back through GetVerificationCodeBean. The outcome is read from
     * its fields, not from the HTTP status.
     */
    @POST("im/createGroupChat")
    Call<GetVerificationCodeBean> createGroupChat(@Body Map map);

    @POST("im/joinGroupChat")
    Call<GetVerificationCodeBean> joinGroupChat(@Body Map map);

    @POST("im/getGroupChat")
    Call<GroupChatDataBean> getGroupChat(@Body Map map);

    @POST("im/getGroupInfoByTid")
    Call<GroupMomentsTYpeEntity> getGroupInfoByTid(@Body Map map);

    /**
     * Returns the same entity type as getGroupInfoByTid and findGroupRecommendMoment, so one
     * parser serves all three.
     */
    @POST("groups/getGroupInfoWithChat")
    Call<GroupMomentsTYpeEntity> getGroupInfoWithChat(@Body Map map);

    @POST("groups/findGroupRecommendMoment")
    Call<GroupMomentsTYpeEntity> findGroupRecommendMoment(@Body Map map);

    /**
     * Note the moment/ prefix: this call lives under the moment routes even though it sits among
     * the group calls.
     */
    @POST("moment/getMomentInfo")
    Call<CircleDetailEntity> getMomentInfo(@Body Map map);
    /**
     * 已关注的圈子
     * @param map
     * @return
     */
    @POST("users/findUserFollowGroup")
    Call<AttentionCircleEntity> findUserFollowGroup(@Body Map map);
    /**
     * 已创建的（圈主）圈子
     * @param map
     * @return
     */
    @POST("users/findUserCreateGroup")
    Call<AttentionCircleEntity> findUserCreateGroup(@Body Map map);
    /**
     * 全部圈子
     * @param map
     * @return
     */
    @POST("groups/getAllGroup")
    Call<AttentionCircleEntity> getAllGroup(@Body Map map);
    /**
     * 热门圈子
     * @param map
     * @return
     */
    @POST("groups/findPopularGroup")
    Call<AttentionCircleEntity> findPopularGroup(@Body Map map);

    /**
     * 猜你喜欢
     * @param map
     * @return
     */
    @POST("groups/findGuessGroup")
    Call<AttentionCircleEntity> findGuessGroup(@Body Map map);
    /**
     * 关注的圈子信息
     */
    @POST("groups/getFollowGroup")
    Call<AttentionCircleEntity> getFollowGroup(@Body Map map);


    /**
     * 获取圈子全部圈友信息
     * @param map
     * @return
     */
    @POST("groups/getGroupMembers")
    Call<AllCircleMemberBean> getGroupMembers(@Body Map map);

    /**
     * 按类型获取圈子的朋友圈
     * @param map
     * @return
     */
    @POST("groups/getGroupMomentByType")
    Call<GroupMomentsTYpeEntity> getGroupMomentByType(@Body Map map);
    /**
     * 获取朋友圈评论
     * @param map
     * @return
     */
    @POST("moment/getMomentComments")
    Call<CommentsInfoEntity> getMomentComments(@Body Map map);
    /**
     * 创建圈子
     * @param map
     * @return
     */
    @POST("groups/createGroup")
    Call<CreateCircleReturnEntity> createGroup(@Body Map map);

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
    Call<GetVerificationCodeBean> followGroup(@Body Map map);

    /**
     *  用户进行超级精华或者普通精华
     * @param map
     * @return
     */
    @POST("moment/setEssence")
    Call<GetVerificationCodeBean> setEssence(@Body Map map);
    /**
     * 朋友圈创建
     * @param map
     * @return
     */
    @POST("moment/createMoment")
    Call<GetVerificationCodeBean> createMoment(@Body Map map);
    /**
     * 触发这条朋友圈不感兴趣
     * @param map
     * @return
     */
    @POST("moment/uninterestedMoment")
    Call<GetVerificationCodeBean> uninterestedMoment(@Body Map map);
    /**
     * 用户对朋友圈的赞和取消赞
     * @param map
     * @return
     */
    @POST("moment/UserMoment")
    Call<GetVerificationCodeBean>userLikeComment(@Body Map map);
    /**
     * 用户对评论的赞和取消赞
     * @param map
     * @return
     */
    @POST("moment/UserLikeComment")
    Call<GetVerificationCodeBean>userZanComment(@Body Map map);
    /**
     * 用户删除评论
     * @param map
     * @return
     */
    @POST("moment/deleteComment")
    Call<GetVerificationCodeBean>deleteComment(@Body Map map);
}
