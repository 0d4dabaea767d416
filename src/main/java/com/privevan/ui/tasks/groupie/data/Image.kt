package com.privevan.ui.tasks.groupie.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** An image in its sizes (URLs); an id of 0 gets a new row id when stored. */
@Entity(tableName = "images")
data class Image(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val width: Int,
    val height: Int,
    val small: String?,
    val medium: String?,
    val large: String?,
    val original: String?
)

/** The server's image has no id of its own: it gets one when stored. Missing sizes read as 0. */
fun com.privevan.api.privevan.struct.Image.toImage() = Image(
    id = 0,
    width = w ?: 0,
    height = h ?: 0,
    small = small,
    medium = medium,
    large = large,
    original = original
)
