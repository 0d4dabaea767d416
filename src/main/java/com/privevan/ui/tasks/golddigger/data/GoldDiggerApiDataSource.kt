/*
 * Wraps the gold digger API requests as RxJava Singles: fetching tasks, submitting a task's code,
 * and turning results into map-ready arrays. Each call delivers its result on the Android main
 * thread.
 */
package com.privevan.ui.tasks.golddigger.data

import com.privevan.api.golddigger.EnterCode
import com.privevan.api.golddigger.GetTasks
import com.privevan.api.golddigger.struct.Task
import com.privevan.api.results.GetGoldDigger
import com.privevan.api.privevan.select.ImageSelect
import com.privevan.common.di.scopes.GameScope
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@GameScope
class GoldDiggerApiDataSource @Inject constructor() {

  @CheckReturnValue
  fun getTasks(): Single<List<com.privevan.api.golddigger.struct.Task>> {
    // Task images are requested in medium and large sizes.
    return GetTasks()
        .addSelect(ImageSelect().medium().large())
        .toSingle()
        .map { it.tasks }
        .observeOn(AndroidSchedulers.mainThread())
  }

  @CheckReturnValue
  fun completeTask(task: Task): Single<Task> {
    // Sends the id and code already held on the given task and emits the Task the request yields.
    return EnterCode()
        .apply {
          taskId = task.id
          code = task.code
        }
        .addSelect(ImageSelect().medium().large())
        .toSingle()
        .observeOn(AndroidSchedulers.mainThread())
  }

  @CheckReturnValue
  fun getTasksResults(): Single<Triple<DoubleArray, DoubleArray, IntArray>> {
    return GetGoldDigger()
        .toSingle()
        .subscribeOn(Schedulers.io())
        .map {
          // The three arrays are index-aligned, so entry i of each belongs to task i. A task
          // without coordinates leaves 0.0, 0.0 and 0 points at its index; if the third task lacks
          // coordinates, latitudes[2] is 0.0.
          val latitudes = DoubleArray(it.tasks.size)
          val longitudes = DoubleArray(it.tasks.size)
          val points = IntArray(it.tasks.size)
          it.tasks.forEachIndexed { index, task ->
            task.coordinates?.let {
              // Going through Float reduces each coordinate to float precision before it is
              // widened back.
              latitudes[index] = it.latitude.toFloat().toDouble()
              longitudes[index] = it.longitude.toFloat().toDouble()
              points[index] = task.points
            }
          }
          Triple(latitudes, longitudes, points)
        }
        .observeOn(AndroidSchedulers.mainThread())
  }
}
