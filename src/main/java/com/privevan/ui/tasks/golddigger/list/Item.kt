package com.privevan.ui.tasks.golddigger.list

import com.privevan.api.golddigger.struct.Task

/**
 * A gold digger task in the list; isUpdated while its status changed since the task was last
 * opened.
 */
data class Item(val task: Task, val isUpdated: Boolean)
