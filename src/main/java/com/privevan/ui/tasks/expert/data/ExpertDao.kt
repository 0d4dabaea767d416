package com.privevan.ui.tasks.expert.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.privevan.ui.tasks.expert.Expert
import com.privevan.ui.tasks.pindetails.data.Answer
import io.reactivex.Observable

@Dao
interface ExpertDao {
    /** -1 when a row with this id is already stored. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun _insertExpertOrIgnore(expertTask: DbExpert): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsertTask(expert: DbExpert)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsertAnswers(answers: List<Answer>)

    /**
     * New brain teasers are inserted; stored ones get the server's fields but keep their seen and
     * hint flags. Their answer options are replaced by the given ones.
     */
    @Transaction
    fun insertExpertTasksAndAnswers(experts: List<DbExpert>, answers: List<Answer>) {
        experts.forEach {
            if (_insertExpertOrIgnore(it) == -1L) {
                _updateExpert(it.id, it.isAnswered, it.question, it.explanation, it.points, it.answerNumber)
            }
            deleteAnswersForTask(it.id)
        }
        upsertAnswers(answers)
    }

    /** Writes the whole row over the stored one and replaces its answer options. */
    @Transaction
    fun upsertTaskAndAnswers(expert: DbExpert, answers: List<Answer>) {
        upsertTask(expert)
        deleteAnswersForTask(expert.id)
        upsertAnswers(answers)
    }

    @Transaction
    fun deleteAll() {
        deleteExperts()
        deleteAnswers()
    }

    @Query("UPDATE tasks_expert SET answered = :isAnswered, question = :question, explanation = :explanation, points = :points, answer_number = :answerNumber WHERE id = :id")
    fun _updateExpert(id: Int, isAnswered: Boolean, question: String?, explanation: String?, points: Int, answerNumber: Int)

    @Query("UPDATE tasks_expert SET answered = 1, answer_number = :answerNumber, new = 0 WHERE id = :id")
    fun setExpertAnswered(id: Int, answerNumber: Int)

    @Query("DELETE FROM answers WHERE brainteaser_id = :taskId")
    fun deleteAnswersForTask(taskId: Int)

    @Query("DELETE FROM tasks_expert")
    fun deleteExperts()

    @Query("DELETE FROM answers WHERE brainteaser_id IS NOT NULL")
    fun deleteAnswers()

    /** Newest first, each with its answer options; emits again after every change. */
    @Transaction
    @Query("SELECT * FROM tasks_expert ORDER BY id DESC")
    fun getExpertTasks(): Observable<List<Expert>>

    @Query("SELECT new FROM tasks_expert WHERE id = :taskId")
    fun isTaskNew(taskId: Int): Boolean

    @Query("UPDATE tasks_expert SET new = 0 WHERE id in (:ids)")
    fun markExpertAsSeen(ids: List<Int>)
}
