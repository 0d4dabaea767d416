package com.privevan.ui.tasks.expert.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** The row of a brain teaser; its answer options are kept in answers (brainteaser_id). */
@Entity(tableName = "tasks_expert")
data class DbExpert(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "answered") val isAnswered: Boolean,
    @ColumnInfo(name = "new") val isNew: Boolean,
    val points: Int,
    val question: String?,
    @ColumnInfo(name = "answer_number") val answerNumber: Int,
    val explanation: String?,
    val order: Int,
    @ColumnInfo(name = "is_hint_used") val isHintUsed: Boolean?
)
