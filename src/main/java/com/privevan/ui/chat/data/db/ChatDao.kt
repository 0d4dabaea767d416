package com.privevan.ui.chat.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.privevan.ui.chat.data.Message
import com.privevan.ui.tasks.groupie.data.Image
import io.reactivex.Observable

/**
 * The chat messages seen, per room. A message keeps its sender by user id (UserDao) and its
 * image in images.
 */
@Dao
interface ChatDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun _insertImage(image: Image): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun _insertMessages(messages: List<DbMessage>)

    /** A message stored again replaces the stored one. */
    @Transaction
    fun insert(messages: List<Message>) {
        _insertMessages(messages.map { it.toDbMessage(it.image?.let { image -> _insertImage(image).toInt() }) })
    }

    /** Newest first; emits again after every change of the table. */
    @Query("SELECT * FROM messages WHERE roomId = :roomId ORDER BY sequence DESC")
    fun getMessages(roomId: String): Observable<List<DbMessage>>

    @Query("SELECT * FROM messages WHERE id = :id")
    fun getMessage(id: Int): DbMessage?

    @Query("SELECT * FROM images WHERE id = :id")
    fun getImage(id: Int): Image?

    @Query("DELETE FROM messages")
    fun deleteAll()
}
