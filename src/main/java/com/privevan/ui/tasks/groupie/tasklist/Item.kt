/*
 * The two row kinds of the task list: a title on top and a row per task.
 */
package com.privevan.ui.tasks.groupie.tasklist

import com.privevan.ui.tasks.groupie.data.Groupie

sealed class Item {
    data class TopTextItem(val titleRes: Int) : Item()
    data class TaskItem(val task: Groupie) : Item()
}
