package com.privevan.common.data

import androidx.room.TypeConverter
import java.util.UUID

/** Stores a UUID as its string form; null stays null. */
class UuidTypeConverter {
    @TypeConverter
    fun toString(uuid: UUID?): String? = uuid?.toString()

    @TypeConverter
    fun fromString(value: String?): UUID? = value?.let { UUID.fromString(it) }
}
