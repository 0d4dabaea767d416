package com.privevan.upload.data.api

import io.reactivex.Single

/**
 * A picture upload not yet started: subscribing to picIdSingle sends it and gives the picture's
 * temporary id; progressRequestBody reports the bytes sent.
 */
class MediaUploadData(
    private val request: Single<UploadResponse>,
    val progressRequestBody: ProgressRequestBody
) {
    val picIdSingle: Single<Int>
        get() = request.map { it.id ?: throw UploadApi.UploadException("no picture id") }
}
