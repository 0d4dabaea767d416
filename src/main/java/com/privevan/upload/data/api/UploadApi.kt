/*
 * Builds upload requests that send a disk file or a content Uri as the multipart part "Filedata"
 * to the Retrofit service. A disk file goes through ProgressRequestBody, so a progress source can
 * be handed back with the request. A content Uri goes through buildBody and ContentUriRequestBody
 * and reports no progress. Most methods turn an error string in the response into UploadException,
 * run the call on the io scheduler and deliver on the main thread. The two groupie methods return
 * the service's Single unchanged, with none of these steps.
 */
package com.privevan.upload.data.api

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap

import com.privevan.api.PrivevanApi
import com.privevan.api.crazywolf.struct.UploadRe
import com.privevan.preferences.Preferences

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MultipartBody

class UploadApi(
    private val retro: UploadRetrofit,
    private val resolver: ContentResolver
) {
    class UploadException(override val message: String) : Exception(message)

    /**
     * Preferences.apiKey!! throws NullPointerException right here if no key is stored. The body is
     * returned with the request inside MediaUploadData so the caller can follow its progress.
     */
    fun createUploadData(file: File, picType: Int): MediaUploadData {
        val requestBody = ProgressRequestBody(resolver, file)
        val filePart = MultipartBody.Part.createFormData(FORM_NAME_FILE, file.name, requestBody)
        val request = retro
                .uploadImage_NEW(Preferences.apiKey!!, picType, filePart)
                .subscribeOn(Schedulers.io())
                .map { response ->
                    val error = response.error
                    // Throwing inside map makes RxJava end the Single with onError carrying the
                    // UploadException.
                    if (error != null) {
                        throw UploadException(error)
                    }
                    response
                }
                .observeOn(AndroidSchedulers.mainThread())

        return MediaUploadData(request, requestBody)
    }

    /**
     * Does the same error check as createUploadData, but returns Single.error through flatMap
     * instead of throwing.
     */
    private fun Single<UploadResponse>.mapExceptions(): Single<UploadResponse> {
        return this.flatMap { uploadResponse ->
            val error = uploadResponse.error
            if (error == null) {
                Single.just(uploadResponse)
            } else {
                Single.error<UploadResponse>(UploadException(error))
            }
        }
    }

    fun uploadEntityImage(apiKey: String, uri: Uri, picType: Int): Single<UploadResponse> {
        val body = buildBody(resolver, uri, DEFAULT_EXTENSION_IMAGE)
        // subscribeOn comes after mapExceptions but still moves the whole upstream subscription,
        // including the network call, onto io.
        return retro.uploadImage(apiKey, picType, body)
            .mapExceptions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun uploadEntityImage(
        apiKey: String,
        uri: Uri,
        picType: Int,
        entityId: Int
    ): Single<UploadResponse> {
        val body = buildBody(resolver, uri, DEFAULT_EXTENSION_IMAGE)
        return retro.uploadImage(apiKey, picType, entityId, body)
            .mapExceptions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun uploadGroupieImage(
        apiKey: String,
        eventId: Int,
        taskId: Int,
        uri: Uri,
        filePath : String,
    ): Pair<Single<UploadRe>, Flowable<Long>> {
        // An empty filePath selects the Uri; otherwise the Uri is ignored and the file at filePath
        // is read. The Uri branch pairs with Flowable.empty, so its byte stream completes at once
        // without emitting.
        val pair = if (filePath.isEmpty()) {
            val fileBody =  buildBody(resolver, uri, DEFAULT_EXTENSION_IMAGE)
            fileBody to Flowable.empty<Long>()
        } else {
            val file = File(filePath)
            val fileBody: ProgressRequestBody = ProgressRequestBody(resolver, file)
            val body = MultipartBody.Part.createFormData(FORM_NAME_FILE, file.name, fileBody)
            body to fileBody.getUploadedBytes()
        }
        val body = pair.first
        val bytes = pair.second
        // This Single gets no scheduler switch and no error mapping, so the caller must choose
        // threads and check UploadRe itself.
        val answers = retro.uploadCrazyWolfImage(PrivevanApi.getLanguage(),apiKey, eventId, taskId, 22, body)
        return answers to bytes
    }

    /**
     * Works like uploadGroupieImage, but uses the video default extension and the service's video
     * call.
     */
    fun uploadGroupieVideo(
        apiKey: String,
        eventId: Int,
        taskId: Int,
        uri: Uri,
        filePath : String,
    ): Pair<Single<UploadRe>, Flowable<Long>> {
        val pair = if (filePath.isEmpty()) {
            val fileBody =  buildBody(resolver, uri, DEFAULT_EXTENSION_VIDEO)
            fileBody to Flowable.empty<Long>()
        } else {
            val file = File(filePath)
            val fileBody: ProgressRequestBody = ProgressRequestBody(resolver, file)
            val body = MultipartBody.Part.createFormData(FORM_NAME_FILE, file.name, fileBody)
            body to fileBody.getUploadedBytes()
        }
        val body = pair.first
        val bytes = pair.second
        val answers = retro.uploadCrazyWolfVideo(PrivevanApi.getLanguage(), apiKey, eventId, taskId, 1, body)
        return answers to bytes
    }
    companion object {
        private const val FORM_NAME_FILE = "Filedata"
        private const val MIME_OCTET = "application/octet-stream"
        private const val DEFAULT_EXTENSION_IMAGE = "jpeg"
        private const val DEFAULT_EXTENSION_VIDEO = "mp4"
        private const val FILE_NAME_TEMPLATE = "file.%s"

        /**
         * The uploaded file name comes from a fixed template, so the Uri's own name is never sent.
         */
        private fun buildBody(resolver: ContentResolver, uri: Uri, extension: String): MultipartBody.Part {
            val requestBody = ContentUriRequestBody(resolver, uri)
            val mimeType = requestBody.mimeType() ?: MIME_OCTET
            // For example, "image/png" becomes "file.png". A type that MimeTypeMap cannot map
            // falls back to the given default, giving "file.jpeg" or "file.mp4". An unknown or
            // octet-stream type becomes "file.a".
            val fileExtension = when(mimeType) {
                MIME_OCTET -> "a"
                else -> MimeTypeMap
                    .getSingleton()
                    .getExtensionFromMimeType(mimeType) ?: extension
            }

            return MultipartBody.Part.createFormData(FORM_NAME_FILE, FILE_NAME_TEMPLATE.format(fileExtension), requestBody)
        }
    }
}
