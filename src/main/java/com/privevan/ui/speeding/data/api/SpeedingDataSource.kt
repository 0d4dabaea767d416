/*
 * Fetches a speeding item by id, running the request on the IO scheduler and delivering the result
 * on the main thread, so callers can set UI state directly.
 */
package com.privevan.ui.speeding.data.api

import com.privevan.api.speeding.GetItem
import com.privevan.api.speeding.struct.Item
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SpeedingDataSource {

    fun getItem(speedingId: Int): Single<Item> = GetItem()
        .apply { this.speedingId = speedingId }
        .toSingle()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
