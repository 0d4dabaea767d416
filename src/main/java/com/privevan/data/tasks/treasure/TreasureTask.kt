package com.privevan.data.tasks.treasure

import android.location.Location
import com.privevan.api.treasure.struct.Item

/**
 * A treasure of the treasure hunt. points is what the team earned once found; nextPoints is what
 * finding it now would earn; the websocket updates both and the found flags in place.
 */
data class TreasureTask(
    val id: Int,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val latitude: Float,
    val longitude: Float,
    val radius: Int,
    var points: Int,
    var nextPoints: Int?,
    var isFound: Boolean,
    var isFoundByYou: Boolean?
) {
    val location: Location
        get() = Location("").apply {
            latitude = this@TreasureTask.latitude.toDouble()
            longitude = this@TreasureTask.longitude.toDouble()
        }
}

fun Item.toPin(): TreasureTask = TreasureTask(
    id = id,
    title = title,
    description = description,
    imageUrl = image?.large,
    latitude = coordinates?.latitude ?: 0f,
    longitude = coordinates?.longitude ?: 0f,
    radius = radius ?: 0,
    points = points ?: 0,
    nextPoints = nextPoints,
    isFound = isFound == true,
    isFoundByYou = isFoundByYou
)
