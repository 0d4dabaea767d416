/*
 * start queues a one-time WorkManager job that holds only the row id. doWork loads that row from
 * the persistence database, posts its JSON body to the event's API URL and writes the outcome back
 * as the row's status. Only rows still in NONE are sent.
 */
package com.privevan.ui.tasks.pindetails.data

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.privevan.App
import com.privevan.api.PrivevanApi
import com.privevan.map.data.database.PersistenceDbDataSource
import com.privevan.preferences.Preferences
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Sends one stored request of the offline queue once the device is online. A request the server
 * answers (with data or with an error) is done: SUCCESS or FAILED; a request that could not reach
 * it is tried again later.
 */
class PersistedRequestWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    lateinit var persistenceDao: PersistenceDbDataSource
    lateinit var okHttp: OkHttpClient

    override fun doWork(): Result {
        // WorkManager constructs the worker with just a context and parameters, so both
        // dependencies are taken from the app component at the start of each run.
        PersistedRequestWorker_MembersInjector.injectPersistenceDao(this, App.component().persistenceDb())
        PersistedRequestWorker_MembersInjector.injectOkHttp(this, App.component().okHttpClient())

        // -1 stands for a missing id. If no row is stored for the id, the work fails and is not
        // retried.
        val id = inputData.getLong(KEY_REQUEST_ID, -1)
        val request = persistenceDao.get(id) ?: return Result.failure()
        // A row already in PENDING, SUCCESS or FAILED is left alone and the work counts as done,
        // so a later run for the same id sends nothing.
        if (request.status != ActionStatus.NONE) return Result.success()

        val httpRequest = Request.Builder()
            .url(PrivevanApi.server.getApiUrl(Preferences.apiKey, request.eventId))
            .post((request.methodBody ?: "{}").toRequestBody("application/json".toMediaType()))
            .build()
        return try {
            // use closes the response; only its body text is kept.
            val body = okHttp.newCall(httpRequest).execute().use { it.body?.string() }
            // The request counts as answered only when the body parses as a JSON object with a re
            // key. An empty body, non-JSON text or an object without re all give FAILED. Example:
            // a body of {"re":{}} gives SUCCESS.
            val isAnswered = body != null && runCatching { JSONObject(body).has("re") }.getOrDefault(false)
            persistenceDao.updateStatus(id, if (isAnswered) ActionStatus.SUCCESS else ActionStatus.FAILED)
            Result.success()
        } catch (e: IOException) {
            // Only an IOException, such as a dropped connection, leads to a retry. The status
            // stays NONE, so the next run sends the request again.
            Result.retry()
        }
    }

    companion object {
        private const val KEY_REQUEST_ID = "KEY_REQUEST_ID"

        fun start(requestId: Long) {
            val work = OneTimeWorkRequest.Builder(PersistedRequestWorker::class.java)
                .setInputData(Data.Builder().putLong(KEY_REQUEST_ID, requestId).build())
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.SECONDS)
                .build()
            // The work is enqueued without a unique name, so calling start twice for one id queues
            // two jobs. The NONE check in doWork stops a run that starts after a status has been
            // recorded.
            WorkManager.getInstance(App.context()).enqueue(work)
        }
    }
}
