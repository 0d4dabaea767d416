/*
 * Streams the content a resolver serves for one uri into an OkHttp request, with the media type
 * the resolver reports. The stream is opened anew on every writeTo and closed after copying, and
 * no length is declared.
 */
package com.privevan.upload.data.api

import android.content.ContentResolver
import android.net.Uri
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.IOException

/**
 * The content behind a content (or file) uri, streamed as a request body.
 */
class ContentUriRequestBody(
    private val resolver: ContentResolver,
    private val uri: Uri
) : RequestBody() {

    fun mimeType(): String? = resolver.getType(uri)

    override fun contentType(): MediaType? = mimeType()?.toMediaTypeOrNull()

    override fun writeTo(sink: BufferedSink) {
        val input = resolver.openInputStream(uri) ?: throw IOException("Cannot read $uri")
        input.source().use { sink.writeAll(it) }
    }
}
