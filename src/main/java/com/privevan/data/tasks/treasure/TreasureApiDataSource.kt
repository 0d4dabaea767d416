/*
 * Wraps three treasure API requests as RxJava Singles. Two of them ask for large images and turn
 * each returned item into a TreasureTask with toPin. The third flattens its result into parallel
 * latitude, longitude and points arrays. Only getTasksResults sets its own schedulers; the other
 * two leave threading to whoever subscribes.
 */
package com.privevan.data.tasks.treasure

import com.privevan.api.results.GetTreasure
import com.privevan.api.privevan.select.ImageSelect
import com.privevan.api.treasure.Find
import com.privevan.api.treasure.Get
import com.privevan.common.di.scopes.GameScope

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

@GameScope
class TreasureApiDataSource
@Inject constructor() {
    @CheckReturnValue
    fun getTasks(): Single<List<TreasureTask>> {
        return Get()
            .apply { addSelect(ImageSelect().large()) }
            .toSingle()
            .map { result -> result.items.map { it.toPin() } }
    }

    @CheckReturnValue
    fun claimTreasure(id: Int): Single<TreasureTask> {
        // Asks for one treasure by id, so the result is a single item and toPin is applied to it
        // directly rather than to a list.
        return Find()
            .apply {
                treasureId = id
                addSelect(ImageSelect().large())
            }
            .toSingle()
            .map { result -> result.let { item -> item.toPin() } }
    }

    @CheckReturnValue
    fun getTasksResults(): Single<Triple<DoubleArray, DoubleArray, IntArray>> {
        // The request runs on the io scheduler, and the finished arrays are delivered on the
        // Android main thread.
        return GetTreasure()
            .toSingle()
            .subscribeOn(Schedulers.io())
            .map { treasures ->
                val latitude = DoubleArray(treasures.treasure.size)
                val longitude = DoubleArray(treasures.treasure.size)
                val points = IntArray(treasures.treasure.size)

                // The three arrays share an index, so an item at position 2 with 5 points fills
                // latitude[2], longitude[2] and points[2] = 5.
                treasures.treasure.forEachIndexed { index, item ->
                    // Coordinates are narrowed to float precision before being stored.
                    latitude[index] = item.coordinates.latitude.toFloat().toDouble()
                    longitude[index] = item.coordinates.longitude.toFloat().toDouble()
                    points[index] = item.points
                }
                // An empty treasure list yields three zero-length arrays.
                Triple(latitude, longitude, points)
            }.observeOn(AndroidSchedulers.mainThread())
    }
}
