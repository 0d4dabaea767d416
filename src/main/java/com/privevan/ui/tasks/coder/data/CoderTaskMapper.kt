package com.privevan.ui.tasks.coder.data

import com.privevan.api.coder.struct.Tasks
import com.privevan.map.data.CoderTaskPin
import io.reactivex.functions.Function

/**
 * The server's coder tasks as map pins; a task without a location gets 0,0 (hidden on the map).
 */
object CoderTaskMapper : Function<Tasks, List<CoderTaskPin>> {

    override fun apply(tasks: Tasks): List<CoderTaskPin> = tasks.tasks.map {
        CoderTaskPin(
            id = it.id,
            latitude = it.location?.latitude ?: 0f,
            longitude = it.location?.longitude ?: 0f,
            points = it.points ?: 0,
            completed = it.isCompleted == true,
            minPoints = it.minPoints ?: 0,
            maxPoints = it.maxPoints ?: 0,
            title = it.title,
            infoTitle = it.infoTitle,
            infoText = it.infoText,
            qrData = it.qrData
        )
    }
}
