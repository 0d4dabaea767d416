/*
 * Room data-access interface for question tasks and their answers. getQuestionData reads one task
 * together with its answers as a QuestionData stream inside a transaction. The UPDATE queries
 * record answers, give-ups, hints and uploaded images, and the default methods clear or rewrite
 * both tables, each within a single transaction.
 */
package com.privevan.map.data.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

import com.privevan.map.QuestionData
import com.privevan.map.data.QuestionTask
import com.privevan.ui.tasks.pindetails.data.Answer

import io.reactivex.Observable
import io.reactivex.annotations.CheckReturnValue

@Dao
interface QuestionDao {

    @CheckReturnValue
    @Transaction
    @Query("SELECT * FROM QuestionTask WHERE id = :taskId")
    abstract fun getQuestionData(taskId: Int): Observable<QuestionData>

    @Upsert
    abstract fun upsertTask(questionTask: QuestionTask): Long

    @Query("DELETE FROM QuestionTask")
    abstract fun deleteTasks()

    @Query("DELETE FROM Answer")
    abstract fun deleteAnswers()

    @Upsert
    abstract fun upsertAnswers(answers: List<Answer>)

    /**
     * Answered and given-up both store the answer id and differ only in previousAnswered, 1 versus
     * 0.
     */
    @Query("UPDATE QuestionTask SET previousAnswered = 1, previousAnswer = :answerId WHERE id =:taskId")
    abstract fun setAnswer(taskId: Int, answerId: Int)

    @Query("UPDATE QuestionTask SET previousAnswered = 0, previousAnswer = :answerId WHERE id =:taskId")
    abstract fun setGivenUp(taskId: Int, answerId: Int)

    /**
     * The hint flag and the clue link are set in one statement, so passing a null link also clears
     * any earlier clue.
     */
    @Query("UPDATE QuestionTask SET usedHintForTask = 1, clue = :link WHERE id = :taskId")
    abstract fun useHint(taskId: Int, link: String?)

    @Query("UPDATE QuestionTask SET serverImage = :imageUrl WHERE id = :taskId")
    abstract fun updateUploadedImage(taskId: Int, imageUrl: String?)

    @Transaction
    fun deleteEverything() {
        deleteAnswers()
        deleteTasks()
    }

    @Transaction
    fun upsertAll(questionDataList: List<QuestionData>, deleteNotListed: Boolean) {
        // Every answer is removed first. Tasks missing from the list are removed when
        // deleteNotListed is set, otherwise they keep their rows but lose their answers, while
        // listed tasks get their answers written back.
        deleteAnswers()
        if (deleteNotListed) {
            deleteTasks()
        }
        // Each task row is upserted before its own answers are written.
        questionDataList.forEach {
            upsertTask(it.task)
            upsertAnswers(it.answers)
        }
    }
}
