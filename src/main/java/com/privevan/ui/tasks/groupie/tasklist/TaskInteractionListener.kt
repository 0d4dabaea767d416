/*
 * Callbacks from a task card: open a video or an image by URL, or add media for a task.
 */
package com.privevan.ui.tasks.groupie.tasklist

interface TaskInteractionListener {
    fun onVideoClicked(url: String)
    fun onImageClicked(url: String)
    fun onAddGroupieClicked(task: com.privevan.ui.tasks.groupie.data.Groupie)
}
