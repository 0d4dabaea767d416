package com.privevan.ui.tasks.groupie.data

import com.privevan.api.crazywolf.struct.Task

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

/**
 * A gallery picture: its image, under the picture's own id.
 */
fun com.privevan.api.privevan.struct.Pic.toImage(): Image =
    Image(id ?: 0, image?.w ?: 0, image?.h ?: 0, image?.small, image?.medium, image?.large, image?.original)
