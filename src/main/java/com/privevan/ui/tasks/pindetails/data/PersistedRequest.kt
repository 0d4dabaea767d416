package com.privevan.ui.tasks.pindetails.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** An API request kept until it can be sent; an id of 0 gets a new row id. */
@Entity(tableName = "persisted_request")
data class PersistedRequest(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "api_method_id") val methodId: Int,
    @ColumnInfo(name = "request_body") val methodBody: String?,
    val status: ActionStatus,
    val priority: RequestPriority,
    @ColumnInfo(name = "event_id") val eventId: Int?
)
