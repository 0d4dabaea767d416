package com.privevan.ui.notifications.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.privevan.ui.notifications.data.Notification
import io.reactivex.Observable

@Dao
interface NotificationDao {
    /** A notification given twice keeps its first row; NotificationsDbDataSource keeps the seen flags of a reload. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(values: List<Notification>)

    @Query("DELETE FROM notifications")
    fun deleteAll()

    /** Marks every notification up to and including maxId as seen. */
    @Query("UPDATE notifications SET is_new = 0 WHERE id <= :maxId")
    fun markAsSeen(maxId: Int)

    /** Unseen first, then newest first; emits again after every change of the table. */
    @Query("SELECT * FROM notifications ORDER BY is_new DESC, id DESC LIMIT :limit")
    fun get(limit: Int): Observable<List<Notification>>
}
