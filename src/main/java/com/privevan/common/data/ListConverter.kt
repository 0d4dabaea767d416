package com.privevan.common.data

import androidx.room.TypeConverter

/** Stores a list of ids as one comma-separated column: [3, 5] is "3,5", an empty list is "". */
class ListConverter {
    @TypeConverter
    fun convertMapArr(list: List<Int>): String = list.joinToString(",")

    @TypeConverter
    fun toMappedItem(value: String?): List<Int> =
        value?.split(',')?.filter { it.isNotBlank() }?.map { it.trim().toInt() } ?: emptyList()
}
