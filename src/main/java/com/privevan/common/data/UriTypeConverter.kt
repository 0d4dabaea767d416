package com.privevan.common.data

import android.net.Uri
import androidx.room.TypeConverter

/** Stores a Uri as its string form; null stays null. */
class UriTypeConverter {
    @TypeConverter
    fun toString(uri: Uri?): String? = uri?.toString()

    @TypeConverter
    fun fromString(value: String?): Uri? = value?.let { Uri.parse(it) }
}
