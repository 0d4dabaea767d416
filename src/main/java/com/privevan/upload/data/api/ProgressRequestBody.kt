/*
 * Streams a file into an OkHttp request body in fixed-size chunks and reports how far the upload
 * has got through two RxJava subjects. writeTo counts its own calls and reports only once that
 * count passes ignoreFirstNumberOfWriteToCalls, so earlier passes over the body stay silent.
 * getProgress and getUploadedBytes expose the subjects as main-thread Flowables that start with 0.
 * Because PublishSubject does not replay, values sent before a subscriber attaches are lost.
 * Progress ends with PROGRESS_FINISHED and then completes; the byte stream is never completed
 * here.
 */
package com.privevan.upload.data.api

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.subjects.PublishSubject

import java.io.File
import java.io.FileInputStream
import java.util.Locale

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.BufferedSink

class ProgressRequestBody(
    private val resolver: ContentResolver,
    private val mFile: File,
    private val ignoreFirstNumberOfWriteToCalls: Int = 0
) : RequestBody() {

    /**
     * Persists across calls on the same instance, so a second writeTo on this body counts as call
     * 2.
     */
    private var numWriteToCalls: Int = 0
    private val progressPublishSubject = PublishSubject.create<Int>()
    private val uploadedBytesPublishSubject = PublishSubject.create<Long>()

    /**
     * LATEST keeps only the newest pending value when the main thread falls behind, so
     * intermediate percentages may be dropped.
     */
    @CheckReturnValue
    fun getProgress(): Flowable<Int> {
        return progressPublishSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .startWith(0)
    }

    @CheckReturnValue
    fun getUploadedBytes(): Flowable<Long> {
        return uploadedBytesPublishSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .startWith(0L)
    }

    override fun contentType(): MediaType? {
        val mimeType = resolver.getType(Uri.fromFile(mFile))
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(mFile.extension.toLowerCase(Locale.ENGLISH))
            ?: "image/*"
        // Yields null if the string cannot be parsed as a media type, leaving the part without a
        // content type.
        return mimeType.toLowerCase(Locale.ENGLISH).toMediaTypeOrNull()
    }

    override fun contentLength(): Long {
        return mFile.length()
    }

    override fun writeTo(sink: BufferedSink) {
        numWriteToCalls++
        val fileLength = mFile.length()
        // 2048-byte chunks bound memory use regardless of file size.
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        val inputStream = FileInputStream(mFile)
        var uploaded: Long = 0
        var lastProgress = 0
        try {
            var read = inputStream.read(buffer)
            while (read != -1) {
                uploaded += read
                sink.write(buffer, 0, read)
                read = inputStream.read(buffer)
                // progress in thousandths, emitted only when it grows by more than 2 or reaches the end
                val percent = (PROGRESS_MAX_VALUE * uploaded / fileLength).toInt()
                // For a 100,000-byte file the first chunk gives 1000 * 2048 / 100000 = 20, which
                // is more than 2 above 0, so it is emitted; every later full chunk adds about 20
                // and is emitted too.
                if (numWriteToCalls > ignoreFirstNumberOfWriteToCalls && (percent - lastProgress > 2 || percent == PROGRESS_MAX_VALUE)) {
                    progressPublishSubject.onNext(percent)
                    uploadedBytesPublishSubject.onNext(uploaded)
                    lastProgress = percent
                }
            }
        } finally {
            // For a reported call this runs on success and on failure. Once completed, the subject
            // ignores values from any later writeTo call.
            if (numWriteToCalls > ignoreFirstNumberOfWriteToCalls) {
                progressPublishSubject.onNext(PROGRESS_FINISHED)
                progressPublishSubject.onComplete()
            }
            inputStream.close()
        }
    }

    companion object {
        /**
         * Lies outside the 0 to 1000 range of real progress values, so subscribers can tell the
         * end marker apart from a percentage.
         */
        const val PROGRESS_FINISHED = -1
        private const val PROGRESS_MAX_VALUE = 1000
        private const val DEFAULT_BUFFER_SIZE = 2048
    }
}
