/*
 * Turns photo files and feedback data into reactive requests. Each submit method asks UploadApi
 * for upload data for every file, waits for that file's temporary picture id, then sends the
 * server request carrying the id. Callers get the result stream paired with upload progress
 * Flowables, with null progress when no file is given. Server calls subscribe on the io scheduler
 * and deliver on the Android main thread, while getFeedbackOptions returns its source stream
 * unchanged.
 */
package com.privevan.ui.feedback.repository

import com.privevan.api.objects.SaveNewImage
import com.privevan.api.objects.struct.FeedbackOption
import com.privevan.api.privevan.select.ImageSelect
import com.privevan.api.privevan.struct.Coordinates
import com.privevan.api.privevan.struct.Status
import com.privevan.location.data.LocationRepository
import com.privevan.ui.feedback.TesterFeedback
import com.privevan.ui.user_feedback.PlayerFeedback
import com.privevan.upload.data.api.UploadApi
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class FeedbackRepository(
    private val source: FeedbackDataSource,
    private val uploads: UploadApi,
    private val locationRepository: LocationRepository
) {
    val subs = CompositeDisposable()

    fun submitNewImages(
        taskId: Int,
        fileMain: File,
        fileCloseup: File,
        coordinates: Coordinates,
        exifCoordinates: Coordinates?
    ): Triple<Single<String>, Flowable<Int>, Flowable<Int>> {
        val mainPhoto = uploads.createUploadData(fileMain, 33)
        val closeupPhoto = uploads.createUploadData(fileCloseup, 37)

        // The save request is built only after both temporary ids are emitted, main first and then
        // closeup, because closeupPhoto.picIdSingle is subscribed inside the main id's flatMap. An
        // error from either single fails resultSingle.
        val resultSingle = mainPhoto.picIdSingle.flatMap { tmpMainId: Int ->
            closeupPhoto.picIdSingle.flatMap { tmpCloseUpId: Int ->

                val request = SaveNewImage().apply {
                    objectId = taskId
                    tmpId = tmpMainId
                    closeUpTmpId = tmpCloseUpId

                    this.coordinates = coordinates
                    this.exifCoordinates = exifCoordinates
                }.addSelect(ImageSelect().medium())

                // Only the medium field of the response is kept, which is the image variant asked
                // for through addSelect(ImageSelect().medium()).
                request
                    .toSingle()
                    .map { result -> result.medium }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }

        // Both progress Flowables are returned without an observeOn to the main thread, unlike the
        // ones returned by the feedback methods.
        return Triple(
            resultSingle,
            mainPhoto.progressRequestBody.getProgress(),
            closeupPhoto.progressRequestBody.getProgress()
        )
    }

    fun submitTesterFeedback(feedbackData: TesterFeedback, file: File?): Pair<Single<Status>, Flowable<Int>?> {
        // With no file there is nothing to upload, so the progress half of the pair is null and
        // callers must check for it.
        return if (file == null) {
            val result = source.submitTesterFeedback(feedbackData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            Pair(result, null)
        } else {
            val upload = uploads.createUploadData(file, 26)

            // The temporary id from the finished upload is attached through copy(picTmpId =
            // tmpId), so the server call waits for the upload and fails if the upload fails.
            val result = upload
                .picIdSingle
                .flatMap { tmpId: Int ->
                    source.submitTesterFeedback(feedbackData.copy(picTmpId = tmpId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }

            Pair(
                result,
                upload.progressRequestBody.getProgress()
                    .observeOn(AndroidSchedulers.mainThread())
            )
        }
    }

    /**
     * Follows the same two paths as submitTesterFeedback, but the server call yields no value, so
     * flatMapCompletable chains it and the result is a Completable.
     */
    fun submitPlayerFeedback(feedbackData: PlayerFeedback, file: File?): Pair<Completable, Flowable<Int>?> {
        return if (file == null) {
            val result = source.submitPlayerFeedback(feedbackData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            Pair(result, null)
        } else {
            val upload = uploads.createUploadData(file, 26)

            val result = upload
                .picIdSingle
                .flatMapCompletable { tmpId ->
                    source.submitPlayerFeedback(feedbackData.copy(picTmpId = tmpId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }

            Pair(
                result,
                upload.progressRequestBody.getProgress()
                    .observeOn(AndroidSchedulers.mainThread())
            )
        }
    }

    fun getFeedbackOptions(): Single<List<FeedbackOption>> {
        return source.getFeedbackOptions()
    }
}
