/*
 * Room data-access interface for the Users table. Writes go through insert, which stores the
 * user's image first in its own table and passes the returned row id on to the Users row. Reads
 * return a User by id as an Observable, a Single or a nullable value, and hints are decremented in
 * place.
 */
package com.privevan.user.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.privevan.ui.tasks.groupie.data.Image
import com.privevan.user.data.User
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface UserDao {
    @Query("SELECT EXISTS(SELECT 1 FROM Users WHERE id = :id LIMIT 1)")
    fun exists(id: Int): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun _insert(user: DbUser)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun _insertImage(img: Image): Long

    fun insert(user: User, forceUpdate: Boolean = true) {
        // With forceUpdate false, a user already present is left as is; the default of true always
        // rewrites the row through REPLACE.
        if (!forceUpdate && exists(user.id)) {
            return
        }
        // -1 marks a user without an image
        _insert(toDbUser(user, user.image()?.let { _insertImage(it).toInt() } ?: -1))
    }

    /**
     * Each user goes through insert with forceUpdate true, so every existing row is replaced.
     */
    fun insert(users: List<User>) = users.forEach { insert(it) }

    @Query("SELECT * FROM Users WHERE id = :id LIMIT 1")
    fun getByIdObservable(id: Int): Observable<User>

    @Query("SELECT * FROM Users WHERE id = :id LIMIT 1")
    fun getByIdSingle(id: Int): Single<User>

    @Query("SELECT * FROM Users WHERE id = :id LIMIT 1")
    fun getById(id: Int): User?

    @Query("SELECT * FROM Users WHERE id IN (:ids)")
    fun getByIds(ids: List<Int>): List<User>

    /**
     * The numHints > 0 guard stops the count at zero; a user with 0 hints or an unknown id is left
     * unchanged.
     */
    @Query("UPDATE Users SET numHints = numHints - 1 WHERE id = :userId AND numHints > 0")
    fun decrementHints(userId: Int)
}
