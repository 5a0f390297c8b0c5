package com.calveno.roboapp.http;

import com.calveno.roboapp.entity.circle.UpimageReturnIdentity;
import com.calveno.roboapp.entity.circle.UploadImgReturnPathEntity;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * @功能描述 : 上传
 */
public interface UpImageApi {

    //multipart 文件和图片上传
    @Multipart
    @POST("file/uploadImg")
    Call<UpimageReturnIdentity> uploadImg(@Part MultipartBody.Part[] files, @Part("user_id") long userId);
    /**
     * 上传图片并返回桶图片
     * @param files
     * @param userId
     * @return
     */
    @Multipart
    @POST("file/uploadImgReturnPath")
    Call<UploadImgReturnPathEntity> uploadImgReturnPath(@Part MultipartBody.Part files, @Part("user_id") long userId);
    //multipart 文件和图片上传
    @Multipart
    @POST("file/publishVideo")
    Call<UpimageReturnIdentity> publishVideo(@Part MultipartBody.Part files, @Part("user_id") long userId);


}
