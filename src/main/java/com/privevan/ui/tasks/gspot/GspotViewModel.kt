/*
 * Turns each emitted point list into rows by comparing each point with the one of the same id from
 * the previous emission, then keeps the new list as the baseline. A separate interval asks the
 * repository to refresh right away and then periodically, and both subscriptions are kept in subs.
 */
package com.privevan.ui.tasks.gspot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.api.hotcold.struct.Point
import com.privevan.common.base.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Shows each hot/cold point with its reading: hotter or colder than the last fetch. The points are
 * fetched again every REFRESH_SECONDS while the screen is open.
 */
class GspotViewModel(private val repo: GspotRepository) :
    BaseViewModel<GspotViewModel.State>(GspotViewModel.State()) {

    data class PointItem(val point: Point, val reading: HotCold)

    data class State(val items: List<PointItem> = emptyList(), val progress: Int = 0) : BaseState()

    /**
     * Empty at first, so the first list reads UNKNOWN, or FOUND for completed points. Points new
     * to a list also read UNKNOWN.
     */
    private var previous: Map<Int, Point> = emptyMap()

    init {
        subs.add(repo.getPoints()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ points ->
                val items = points.map { PointItem(it, HotCold.of(previous[it.id], it)) }
                // Must follow the mapping; set earlier, each point would be compared with itself
                // and read SAME.
                previous = points.associateBy { it.id }
                setState(state_.copy(items = items, progress = GspotRepository.progressPercent(points)))
            }, ::onError))
        /**
         * An initial delay of 0 refreshes at once. The ticks run on the interval's computation
         * scheduler, not the main thread.
         */
        subs.add(Observable.interval(0, REFRESH_SECONDS, TimeUnit.SECONDS)
            .subscribe({ repo.refresh() }, ::onError))
    }

    override fun handleError(throwable: Throwable): Boolean = false

    class Factory(private val repo: GspotRepository) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GspotViewModel(repo) as T
    }

    companion object {
        /**
         * Interval period in seconds.
         */
        const val REFRESH_SECONDS = 15L
    }
}
