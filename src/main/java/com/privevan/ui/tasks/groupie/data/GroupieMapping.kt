package com.privevan.ui.tasks.groupie.data

import com.privevan.api.crazywolf.struct.Task

/**
 * An API picture as stored locally; the database gives it its id.
 */
fun com.privevan.api.privevan.struct.Image.toImage(): Image =
    Image(0, w ?: 0, h ?: 0, small, medium, large, original)

fun com.privevan.api.privevan.struct.Video.toVideo(): Video =
    Video(id, isReady == true, type ?: 0, width, height, url, null).also { video ->
        video._image = listOfNotNull(thumbnail?.toImage())
    }

/**
 * A photo/video task from the server, with its submitted and explanation media attached for
 * GroupieDao.insertTask to store (which fills in the media ids).
 */
fun Task.toTask(): Groupie =
    Groupie(id, type ?: 1, status ?: -1, completed == true, points ?: 0, text, null, null, null, null, false, order ?: 0).also {
        it._image = listOfNotNull(image?.toImage())
        it._video = listOfNotNull(video?.toVideo())
        it._explanationImage = taskImage?.toImage()
        it._explanationVideo = taskVideo?.toVideo()
    }
