package com.privevan.ui.tasks.expert

import androidx.room.ColumnInfo
import androidx.room.Relation
import com.privevan.ui.tasks.pindetails.data.Answer

/**
 * A brain teaser with its answer options. answerNumber is the number of the answer given (0:
 * none); isHintUsed is null when the event has no hints.
 */
data class Expert(
    val id: Int,
    @ColumnInfo(name = "answered") val isAnswered: Boolean,
    @ColumnInfo(name = "new") val isNew: Boolean,
    val points: Int,
    val question: String?,
    @ColumnInfo(name = "answer_number") val answerNumber: Int,
    val explanation: String?,
    val order: Int,
    @Relation(parentColumn = "id", entityColumn = "brainteaser_id") val answers: List<Answer>,
    @ColumnInfo(name = "is_hint_used") val isHintUsed: Boolean?
) {
    /** Position in answers of the answer given, or -1. */
    val selectedAnswerIndex: Int
        get() = answers.indexOfFirst { it.number == answerNumber }
}
