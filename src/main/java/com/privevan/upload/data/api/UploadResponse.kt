package com.privevan.upload.data.api

/**
 * The answer to a picture upload: the id of the stored (temporary) picture, or an error text.
 */
data class UploadResponse(
    val id: Int?,
    val error: String?
)
