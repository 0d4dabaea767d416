/*
 * Fetches coder tasks and coder results on the io scheduler, reshapes each response, and delivers
 * it on the Android main thread. getTasks runs the response through CoderTaskMapper.
 * getTasksResults turns the result list into three parallel arrays.
 */
package com.privevan.ui.tasks.coder.data

import com.privevan.api.coder.GetTasks
import com.privevan.api.results.GetCoder
import com.privevan.common.di.scopes.GameScope

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

@GameScope
class CoderApiDataSource @Inject constructor() {

    @CheckReturnValue
    fun getTasks() = GetTasks().toSingle()
            .subscribeOn(Schedulers.io())
            .map(CoderTaskMapper)
            .observeOn(AndroidSchedulers.mainThread())

    @CheckReturnValue
    fun getTasksResults() = GetCoder().toSingle()
        .subscribeOn(Schedulers.io())
        .map {
            // The three arrays share indexes, so entry i of each holds the latitude, longitude and
            // points of the i-th task; an empty task list gives three empty arrays.
            val coderLatitudes = DoubleArray(it.tasks.size)
            val coderLongitudes = DoubleArray(it.tasks.size)
            val coderPoints     = IntArray(it.tasks.size)

            it.tasks.forEachIndexed { index, coder ->
                coderLatitudes[index]   = coder.location.latitude.toFloat().toDouble()
                coderLongitudes[index]  = coder.location.longitude.toFloat().toDouble()
                coderPoints[index]      = coder.points
            }

            Triple<DoubleArray, DoubleArray, IntArray>(coderLatitudes, coderLongitudes, coderPoints)
        }
        .observeOn(AndroidSchedulers.mainThread())
}
