/*
 * Fetches the hot/cold points, emits only the list and sets no scheduler of its own.
 */
package com.privevan.ui.tasks.gspot.data

import com.privevan.api.hotcold.GetPoints
import com.privevan.api.hotcold.struct.Point
import io.reactivex.Single

class GspotApiDataSource {

    fun getPoints(): Single<List<Point>> = GetPoints().toSingle().map { it.points }
}
