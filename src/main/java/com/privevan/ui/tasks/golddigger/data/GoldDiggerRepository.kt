/*
 * Declares the gold digger data contract that screens observe: list items, map pins, single tasks
 * and all tasks as Observables, completion as a Completable, and results once as a Single.
 */
package com.privevan.ui.tasks.golddigger.data

import com.privevan.api.golddigger.struct.Task
import com.privevan.ui.tasks.golddigger.list.Item
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue

interface GoldDiggerRepository {

  fun clear()
  fun refresh()

  @CheckReturnValue
  fun getItemsRx(): Observable<List<Item>>

  @CheckReturnValue
  fun getPins(): Observable<List<GoldDiggerPin>>

  @CheckReturnValue
  fun getTask(taskId: Int): Observable<Task>

  @CheckReturnValue
  fun getTasksRx(): Observable<List<Task>>

  /**
   * Takes only an id, unlike the data source's completeTask, which needs a full Task.
   */
  @CheckReturnValue
  fun completeTask(id: Int): Completable

  @CheckReturnValue
  fun getResults(): Single<Triple<DoubleArray, DoubleArray, IntArray>>
}
