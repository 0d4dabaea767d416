/*
 * Declares the multipart upload calls that Retrofit turns into requests; each sends one file part
 * plus query parameters, the api key among them.
 */
package com.privevan.upload.data.api

import com.privevan.api.crazywolf.struct.UploadRe
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The game server's upload endpoints: a multipart POST whose file part is "Filedata". Pictures
 * answer an UploadResponse (the temporary picture id); photo/video tasks answer the task itself
 * (UploadRe, read by ApiStructConverterFactory).
 */
interface UploadRetrofit {

    /**
     * Sends the same path, parameters and reply type as uploadImage below.
     */
    @Multipart
    @POST("upload")
    fun uploadImage_NEW(
        @Query("apiKey") apiKey: String,
        @Query("picType") picType: Int,
        @Part file: MultipartBody.Part
    ): Single<UploadResponse>

    @Multipart
    @POST("upload")
    fun uploadImage(
        @Query("apiKey") apiKey: String,
        @Query("picType") picType: Int,
        @Part file: MultipartBody.Part
    ): Single<UploadResponse>

    /**
     * Works like uploadImage, with an added entityId query parameter.
     */
    @Multipart
    @POST("upload")
    fun uploadImage(
        @Query("apiKey") apiKey: String,
        @Query("picType") picType: Int,
        @Query("entityId") entityId: Int,
        @Part file: MultipartBody.Part
    ): Single<UploadResponse>

    /**
     * A null language drops the lang parameter, because Retrofit skips null query values. The
     * reply is read as UploadRe, not as UploadResponse.
     */
    @Multipart
    @POST("upload/crazywolf")
    fun uploadCrazyWolfImage(
        @Query("lang") language: String?,
        @Query("apiKey") apiKey: String,
        @Query("eventId") eventId: Int,
        @Query("taskId") taskId: Int,
        @Query("picType") picType: Int,
        @Part file: MultipartBody.Part
    ): Single<UploadRe>

    /**
     * Works like uploadCrazyWolfImage, but sends videoType in place of picType.
     */
    @Multipart
    @POST("upload/crazywolf")
    fun uploadCrazyWolfVideo(
        @Query("lang") language: String?,
        @Query("apiKey") apiKey: String,
        @Query("eventId") eventId: Int,
        @Query("taskId") taskId: Int,
        @Query("videoType") videoType: Int,
        @Part file: MultipartBody.Part
    ): Single<UploadRe>
}
