package com.privevan.ui.speeding

import com.privevan.map.data.SpeedingPin
import com.privevan.ui.speeding.data.api.SpeedingDataSource
import io.reactivex.Single

/**
 * A speeding record: the places where the team's speed was measured, each with its speed and the
 * limit there.
 */
class SpeedingRepository(private val speedingApi: SpeedingDataSource) {

    fun getSpeeding(speedingId: Int): Single<List<SpeedingPin>> = speedingApi.getItem(speedingId).map { item ->
        item.locations.mapIndexed { index, location ->
            SpeedingPin(
                location.coordinates?.latitude ?: 0f,
                location.coordinates?.longitude ?: 0f,
                location.speed ?: 0f,
                location.speedLimit ?: 0,
                location.ts,
                index
            )
        }
    }
}
