/*
 * Maps ActionStatus and RequestPriority to their ordinals and back.
 */
package com.privevan.common.data

import androidx.room.TypeConverter
import com.privevan.ui.tasks.pindetails.data.ActionStatus
import com.privevan.ui.tasks.pindetails.data.RequestPriority

/** Stores the queue enums of persisted_request by their position in the enum. */
class RequestEnumsConverter {
    @TypeConverter
    fun toInt(status: ActionStatus): Int = status.ordinal

    @TypeConverter
    fun toInt(priority: RequestPriority): Int = priority.ordinal

    /**
     * values()[value] throws ArrayIndexOutOfBoundsException when value is negative or not below
     * the constant count, for example 3 for an enum of three constants.
     */
    @TypeConverter
    fun actionStatusFromInt(value: Int): ActionStatus = ActionStatus.values()[value]

    @TypeConverter
    fun requestPriorityFromInt(value: Int): RequestPriority = RequestPriority.values()[value]
}
