/*
 * Adapts a gold digger Task into a map Pin, taking its icon and its completion state from a
 * numeric status.
 */
package com.privevan.ui.tasks.golddigger.data

import com.privevan.R
import com.privevan.api.golddigger.struct.Task
import com.privevan.common.Pin

class GoldDiggerPin(
    override val id: Int,
    override val latitude: Float,
    override val longitude: Float,
    override val points: Int,
    val radius: Int,
    val status: Int
) : Pin(id, latitude, longitude, points) {

  /**
   * A task carries no radius of its own; it gets the default check-in radius of pins (30 m).
   */
  constructor(task: Task) : this(
      task.id,
      task.coordinates?.latitude ?: 0f,
      task.coordinates?.longitude ?: 0f,
      task.points ?: 0,
      30,
      task.status ?: 0
  )

  /**
   * Status 0 is unvisited, 1 and 2 share the visited icon, and 3 is completed; any other value
   * throws when the icon is read.
   */
  override val iconRes: Int
    get() = when (status) {
      0 -> R.drawable.ic_pin_gold_digger_pinned_unvisited
      1, 2 -> R.drawable.ic_pin_gold_digger_pinned_visited
      3 -> R.drawable.ic_pin_gold_digger_pinned_completed
      else -> {
        throw IllegalArgumentException("This status is unknown")
      }
    }

  /**
   * Only status 3 counts as complete, so visited pins (1, 2) do not.
   */
  override fun isComplete(): Boolean = status == 3
}
