package com.privevan.ui.tasks.pindetails.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * An answer option of a question (questionId set) or of a brain teaser (brainTeaserId set); both
 * kinds share the answers table. An id of 0 gets a new row id.
 */
@Entity(tableName = "answers")
data class Answer(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "question_id") val questionId: Long?,
    @ColumnInfo(name = "brainteaser_id") val brainTeaserId: Long?,
    val number: Int,
    val text: String?
) {
    /** Not stored: null until a result tells whether this answer is the right one. */
    @Ignore
    var isCorrect: Boolean? = null
}
