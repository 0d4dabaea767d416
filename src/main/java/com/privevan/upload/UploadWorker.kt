/*
 * Runs one stored upload job in the background. start enqueues a one-time request carrying the job
 * id. doWork loads that job, records this worker's id on it, and uploads the file as an image or a
 * video depending on the task type. Progress is written to the job row while the request is
 * awaited. Any failure goes through processThrowable, which marks the job failed and chooses
 * between retry and failure.
 */
package com.privevan.upload

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.privevan.App
import com.privevan.common.data.Database
import com.privevan.common.network.NetworkQuality
import com.privevan.preferences.Preferences
import com.privevan.ui.tasks.groupie.data.toTask
import com.privevan.upload.data.api.UploadApi
import com.privevan.upload.di.DaggerWorkerComponent
import io.reactivex.disposables.Disposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import timber.log.Timber

class UploadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    companion object {
        private const val JOB_ID = "JOB_ID"

        /**
         * The work runs only while a network is connected, and each Result.retry is delayed with
         * linear backoff starting at 10 seconds.
         */
        fun start(jobId: Long) {
            val data = Data.Builder()
                .put(JOB_ID, jobId)
                .build()

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val workReq = OneTimeWorkRequest.Builder(UploadWorker::class.java)
                .setInputData(data)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                .build()

            WorkManager.getInstance().enqueue(workReq)
        }
    }

    @Inject lateinit var api: UploadApi
    @Inject lateinit var db: Database

    /**
     * Long.MIN_VALUE is the default when no id was passed, and doWork treats it as a missing id.
     */
    private val jobId: Long by lazy { inputData.getLong(JOB_ID, Long.MIN_VALUE) }

    /**
     * This is set only once the progress subscription exists, so the catch block checks
     * isInitialized before disposing.
     */
    lateinit var disposable: Disposable

    override fun doWork(): Result {
        // null when the signal information cannot be read
        val isSuperSlow = try {
            val strength = NetworkQuality.getSignalStrength(applicationContext).first
            val network = NetworkQuality.getNetworkClass(applicationContext)
            network == "2G" || strength == 1
        } catch (e: SecurityException) {
            null
        }

        // The worker retries only when it is disconnected and the signal is known to be 2G or
        // strength 1, so an unreadable signal (null) does not block the attempt.
        if (!NetworkQuality.isConnected(applicationContext) && isSuperSlow == true) {
            return Result.retry()
        }

        try {
            if (jobId == Long.MIN_VALUE) {
                throw IllegalArgumentException("no job id")
            }

            // This fills api and db, which nothing before this point may use.
            DaggerWorkerComponent.builder()
                .applicationComponent(App.component())
                .build()
                .inject(this)

            val uploadJobDao = db.uploadJobDao()
            val uploadJob = uploadJobDao.getJob(jobId) ?: throw IllegalArgumentException("no job $jobId")
            uploadJobDao.assignWorker(uploadJob.id, id)

            val type = db.groupieDao().getTaskType(uploadJob.taskId)

            // Task type 1 uploads as an image, and any other value, including a missing one,
            // uploads as a video.
            val upload = if (type == 1) {
                api.uploadGroupieImage(
                    Preferences.apiKey ?: throw IllegalStateException("api key is null"),
                    uploadJob.eventId,
                    uploadJob.taskId,
                    uploadJob.uri,
                    uploadJob.filePath
                )
            } else {
                api.uploadGroupieVideo(
                    Preferences.apiKey ?: throw IllegalStateException("api key is null"),
                    uploadJob.eventId,
                    uploadJob.taskId,
                    uploadJob.uri,
                    uploadJob.filePath
                )
            }

            val uploadRequest = upload.first
            // Every progress emission stores the value together with the current time in seconds.
            disposable = upload.second
                .subscribe(
                    {
                        db.uploadJobDao().updateUploadProgress(uploadJob.id, it)
                        db.uploadJobDao()
                            .setTimeOfUploadStart(uploadJob.id, (System.currentTimeMillis() / 1000).toInt())
                    },
                    { Timber.e("LENNY_db progress ERROR $it") }
                )

            // This blocks the worker thread until the request completes, and an error is thrown
            // into the catch below.
            val uploadRe = uploadRequest.blockingGet()
            val groupie = uploadRe.task?.toTask()

            // A null task means the server sent an error, and wrapping it in
            // IllegalArgumentException makes it end as failure, not retry.
            return if (groupie != null) {
                db.runInTransaction {
                    db.groupieDao().insertTask(groupie)
                    db.uploadJobDao().deleteJobsForTask(uploadJob.taskId)
                }
                disposable.dispose()
                Result.success()
            } else {
                processThrowable(IllegalArgumentException(uploadRe.uploadError))
            }
        } catch (e: Throwable) {
            if (::disposable.isInitialized) disposable.dispose()
            // The cause is checked first, so a timeout wrapped by the blocking call is still
            // treated as retryable.
            return e.cause?.let { processThrowable(it) } ?: processThrowable(e)
        }
    }

    /**
     * Timeouts and unknown hosts mark the job failed but ask for retry, while anything else is
     * reported to Crashlytics and fails the work permanently.
     */
    private fun processThrowable(throwable: Throwable): Result {
        return when (throwable) {
            is SocketTimeoutException, is UnknownHostException, is TimeoutException -> {
                Timber.e("LENNY_db RETRY $throwable")
                db.uploadJobDao().setJobFailed(jobId.toInt())
                Result.retry()
            }
            else -> {
                FirebaseCrashlytics.getInstance().recordException(throwable)
                db.uploadJobDao().setJobFailed(jobId.toInt())
                Timber.e("LENNY_db ERROR $throwable")
                Result.failure()
            }
        }
    }
}
