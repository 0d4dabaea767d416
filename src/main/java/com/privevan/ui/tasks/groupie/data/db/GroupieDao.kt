/*
 * Room access for photo/video tasks and their media. Writes run inside transactions: insertTasks
 * hands each Groupie to insertTask. insertTask first stores the submission image and video (a
 * video's thumbnail before the video) and the explanation media. It then passes a DbGroupie
 * holding the returned row ids to upsertTask, which inserts new rows and updates existing ones
 * column by column, so the stored new flag survives a refresh. Reads return Groupie with media and
 * upload jobs joined.
 */
package com.privevan.ui.tasks.groupie.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.privevan.ui.tasks.groupie.data.Groupie
import com.privevan.ui.tasks.groupie.data.Image
import com.privevan.ui.tasks.groupie.data.Video
import com.privevan.ui.tasks.groupie.data.db.entities.DbGroupie
import com.privevan.ui.tasks.groupie.data.db.entities.DbVideo
import io.reactivex.Flowable

@Dao
interface GroupieDao {
    /**
     * REPLACE returns the row id, which becomes the task's or video's reference. An Image with id
     * 0 gets a fresh row each time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun _insertImage(image: Image): Long

    /**
     * Keyed on the server's video id, so a repeated video overwrites its row, and the returned row
     * id equals that id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun _insertVideo(video: DbVideo): Long

    /** -1 when a task with this id is already stored. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun _insertTaskOrIgnore(task: DbGroupie): Long

    /**
     * One transaction covers the whole batch: if any task fails, none of the list is kept. An
     * empty list writes nothing.
     */
    @Transaction
    fun insertTasks(dbGroupies: List<Groupie>) {
        dbGroupies.forEach { insertTask(it) }
    }

    /** Stores the task's media first, then the task pointing at them. */
    @Transaction
    fun insertTask(dbGroupie: Groupie) {
        // Kotlin evaluates the arguments in written order, so all media rows are written, and
        // their ids are known, before upsertTask runs. Absent media give null ids.
        upsertTask(
            DbGroupie(
                id = dbGroupie.id,
                type = dbGroupie.type,
                status = dbGroupie.status,
                isCompleted = dbGroupie.isCompleted,
                points = dbGroupie.points,
                text = dbGroupie.text,
                imageId = dbGroupie.image()?.let { _insertImage(it).toInt() },
                videoId = dbGroupie.video()?.let { insertVideo(it).toInt() },
                explanationImageId = dbGroupie._explanationImage?.let { _insertImage(it).toInt() },
                explanationVideoId = dbGroupie._explanationVideo?.let { insertVideo(it).toInt() },
                isNew = dbGroupie.isNew,
                order = dbGroupie.order
            )
        )
    }

    /** Stores the thumbnail first, then the video pointing at it. */
    @Transaction
    fun insertVideo(video: Video): Long = _insertVideo(
        DbVideo(
            id = video.id,
            isReady = video.isReady(),
            type = video.type,
            width = video.width,
            height = video.height,
            url = video.url,
            imageId = video.thumbnail()?.let { _insertImage(it).toInt() }
        )
    )

    /** A stored task gets the new fields but keeps its seen flag. */
    @Transaction
    fun upsertTask(dbGroupie: DbGroupie) {
        // A result of -1 means the id exists. The row is then updated in place rather than
        // replaced, which leaves its new column untouched.
        if (_insertTaskOrIgnore(dbGroupie) == -1L) {
            dbGroupie.run {
                _updateTaskFields(id, type, status, isCompleted, points, text, imageId, videoId, explanationImageId, order)
                _updateTaskExplanationVideo(id, explanationVideoId)
            }
        }
    }

    /**
     * Clears task rows only; the images and videos tables keep their rows.
     */
    @Query("DELETE FROM crazy_wolves_tasks")
    fun deleteAll()

    @Query("UPDATE crazy_wolves_tasks SET type = :type, status = :status, completed = :completed, points = :points, text = :text, image_id = :imageId, video_id = :videoId, explanation_image_id = :explanationImageId, `order` = :order WHERE id = :groupId")
    fun _updateTaskFields(groupId: Int, type: Int, status: Int, completed: Boolean, points: Int, text: String?, imageId: Int?, videoId: Int?, explanationImageId: Int?, order: Int)

    @Query("UPDATE crazy_wolves_tasks SET explanation_video_id = :explanationVideoId WHERE id = :groupId")
    fun _updateTaskExplanationVideo(groupId: Int, explanationVideoId: Int?)

    /** Newest first, with their media and uploads; emits again after every change. */
    @Transaction
    @Query("SELECT * FROM crazy_wolves_tasks ORDER BY id DESC")
    fun getTasks(): Flowable<List<Groupie>>

    /** 0 for an unknown task. */
    @Query("SELECT type FROM crazy_wolves_tasks WHERE id = :taskId")
    fun getTaskType(taskId: Int): Int

    /**
     * Null when no task has this id.
     */
    @Transaction
    @Query("SELECT * FROM crazy_wolves_tasks WHERE id = :taskId")
    fun getTask(taskId: Int): Groupie?

    @Query("SELECT COUNT(*) FROM images")
    fun countEntities(): Int

    /**
     * Ids that are not in the table are skipped.
     */
    @Query("UPDATE crazy_wolves_tasks SET new = 0 WHERE id IN (:ids)")
    fun setTasksSeen(ids: List<Int>)
}
