package com.privevan.map

import androidx.room.Embedded
import androidx.room.Relation
import com.privevan.map.data.QuestionTask
import com.privevan.map.data.TaskPin
import com.privevan.ui.tasks.pindetails.data.Answer

/** A question task with its pin and its answer options. */
data class QuestionData(
    @Embedded val task: QuestionTask,
    @Relation(parentColumn = "id", entityColumn = "id") val pin: TaskPin,
    @Relation(parentColumn = "id", entityColumn = "question_id") val answers: List<Answer>
) {
    /** The answer option that is right, once the server has told it (after giving up or in results). */
    val correctAnswer: Answer?
        get() = answers.firstOrNull { it.number == task.correctAnswer }
}
