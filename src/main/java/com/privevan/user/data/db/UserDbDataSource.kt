package com.privevan.user.data.db

import com.privevan.user.data.User
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.schedulers.Schedulers

/**
 * Every call runs on the io scheduler and does nothing until subscribed.
 */
class UserDbDataSource(private val dao: UserDao) {
    /**
     * With Room, a missing user arrives as an error on the Single, not as null.
     */
    @CheckReturnValue
    fun getById(id: Int): Single<User> = dao.getByIdSingle(id).subscribeOn(Schedulers.io())

    @CheckReturnValue
    fun getByIdObservable(id: Int): Observable<User> = dao.getByIdObservable(id).subscribeOn(Schedulers.io())

    // Inserts a User into the database, overwriting existing content.
    @CheckReturnValue
    fun insert(user: User): Completable = Completable
        .fromAction { dao.insert(user) }
        .subscribeOn(Schedulers.io())

    // Inserts a batch of Users into the database, overwriting existing content.
    @CheckReturnValue
    fun insert(users: List<User>): Completable = Completable
        .fromAction { dao.insert(users) }
        .subscribeOn(Schedulers.io())
}
