/*
 * Runs each GroupieDao call on the io scheduler: the task stream as a Flowable, and the insert,
 * seen and delete calls as Completables that do the DAO work only once subscribed.
 */
package com.privevan.ui.tasks.groupie.data.db

import com.privevan.ui.tasks.groupie.data.Groupie
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

class GroupiesDbDataSource(private val dao: GroupieDao) {

    fun getTasks(): Flowable<List<Groupie>> = dao.getTasks().subscribeOn(Schedulers.io())

    fun insertTasks(tasks: List<Groupie>): Completable =
        Completable.fromAction { dao.insertTasks(tasks) }.subscribeOn(Schedulers.io())

    fun setTasksSeen(ids: List<Int>): Completable =
        Completable.fromAction { dao.setTasksSeen(ids) }.subscribeOn(Schedulers.io())

    fun deleteAll(): Completable = Completable.fromAction { dao.deleteAll() }.subscribeOn(Schedulers.io())
}
