/*
 * Room data-access interface for image-match tasks, their images and the PinToImage link rows that
 * tie each task to its image ids. Reads join ImageMatchTask with ImageMatchData on pinId and
 * return MMGameData as a stream or MMResultsData as a one-shot Single. The UPDATE queries record
 * answers, give-ups, hints, used images and uploaded photos. Task rows are written by upsertTasks,
 * while insertImages and updateImagesForTask write images and rebuild links from each task's
 * imageIds, each inside one transaction.
 */
package com.privevan.map.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert

import com.privevan.map.MMGameData
import com.privevan.map.MMResultsData
import com.privevan.map.data.ImageMatchTask
import com.privevan.ui.tasks.pindetails.data.TaskImage

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue

@Dao
interface ImageMatchDao {

    @CheckReturnValue
    @Query("SELECT * FROM ImageMatchTask INNER JOIN ImageMatchData ON ImageMatchData.pinId = ImageMatchTask.id WHERE id = :id")
    abstract fun getTaskGameData(id: Int): Observable<MMGameData>

    @CheckReturnValue
    @Query("SELECT ImageMatchTask.id, correctAnswer, previousUsed, previousAnswered, previousAnswer, previousFirstCorrect, previousGivenUp FROM ImageMatchTask INNER JOIN ImageMatchData ON ImageMatchData.pinId = ImageMatchTask.id WHERE id = :id")
    abstract fun getResultData(id: Int): Single<MMResultsData>

    @CheckReturnValue
    @Query("SELECT ImageMatchTask.id, ImageMatchData.correctAnswer, previousUsed, previousAnswered, previousAnswer, previousFirstCorrect, previousGivenUp FROM ImageMatchTask INNER JOIN ImageMatchData ON ImageMatchData.pinId = ImageMatchTask.id")
    abstract fun getAllResultsRx(): Single<List<MMResultsData>>

    @CheckReturnValue
    @Query("SELECT COUNT(*) FROM ImageMatchTask")
    abstract fun countTaskImages(): Int

    @CheckReturnValue
    @Query("SELECT COUNT(*) FROM PinToImage")
    abstract fun countRelations(): Long

    @CheckReturnValue
    @Query("SELECT * FROM TaskImage WHERE id = :id")
    abstract fun getImageById(id: Int): Single<TaskImage?>

    /**
     * Marks the task answered and stores the chosen answer id; setGivenUp below stores the id too
     * but leaves previousAnswered at 0, so that flag alone tells the two outcomes apart.
     */
    @Query("UPDATE ImageMatchTask SET previousAnswered = 1, previousAnswer = :answerId WHERE id =:taskId")
    abstract fun setAnswer(taskId: Int, answerId: Int)

    @Query("UPDATE ImageMatchTask SET previousAnswered = 0, previousAnswer = :answerId WHERE id =:taskId")
    abstract fun setGivenUp(taskId: Int, answerId: Int)

    @Query("UPDATE ImageMatchTask SET usedHintForTask = 1 WHERE id = :taskId")
    abstract fun useHint(taskId: Int)

    @CheckReturnValue
    @Query("UPDATE TaskImage SET previousUsed = 1 WHERE id = :imageId")
    abstract fun setImageUsed(imageId: Int)

    @Query("UPDATE ImageMatchTask SET serverPhotoId = :imageUrl WHERE id = :taskId")
    abstract fun updateUploadedImage(taskId: Int, imageUrl: String?)

    @Upsert
    abstract fun upsertTasks(tasks: List<ImageMatchTask>)

    @Upsert
    abstract fun upsertImages(images: List<TaskImage>)

    /**
     * With IGNORE, any link row that conflicts with an existing one on its keys is skipped rather
     * than aborting the whole list insert.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertPinToImageList(pinToImageList: List<PinToImage>)

    @Transaction
    fun insertImages(tasks: List<ImageMatchTask>, images: List<TaskImage>) {
        upsertImages(images)
        // One link per task and image id, e.g. task 5 with imageIds [1, 2] and task 7 with [2]
        // yield (5,1), (5,2) and (7,2); the same image may belong to several tasks.
        val toInsert = tasks.flatMap { pin ->
            pin.imageIds.map {
                PinToImage(pin.id, it)
            }
        }
        insertPinToImageList(toInsert)
    }

    @Update
    abstract fun upsertTask(task: ImageMatchTask)

    @Query("DELETE FROM PinToImage WHERE pinId = :taskId")
    abstract fun deleteImagesForTask(taskId: Int)

    @Transaction
    fun updateImagesForTask(task: ImageMatchTask) {
        // Old links go first so ids dropped from imageIds disappear; both steps share one
        // transaction, so the task never ends up with its links removed but not rewritten.
        deleteImagesForTask(task.id)
        val toInsert = task.imageIds.map {
            PinToImage(task.id, it)
        }
        insertPinToImageList(toInsert)
    }

    @Query("DELETE FROM ImageMatchTask")
    abstract fun deleteAllTasks()

    @Query("DELETE FROM TaskImage")
    abstract fun deleteAllTaskImages()

    @Query("DELETE FROM PinToImage")
    abstract fun deleteAllPinImageLinks()

    @Transaction
    fun deleteEverything() {
        // Tasks, images and links are cleared in one transaction, so a failure partway leaves all
        // three tables as they were.
        deleteAllTasks()
        deleteAllTaskImages()
        deleteAllPinImageLinks()
    }
}
