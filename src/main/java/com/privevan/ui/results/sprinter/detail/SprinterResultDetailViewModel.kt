/*
 * Builds the sprinter detail map state on demand. getGameState turns the game's dots into marker
 * options and sets a Success state holding them and the points. Nothing runs in init, so the
 * screen has to call getGameState with a context before any markers appear, and each call rebuilds
 * every marker.
 */
package com.privevan.ui.results.sprinter.detail

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.androidmapsextensions.MarkerOptions
import com.privevan.R
import com.privevan.api.pacman.struct.Game
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.ui.results.markerAt

/**
 * One sprinter game on the map: a marker per dot, collected or not, and the game's points. Without
 * a game the state stays Empty.
 */
class SprinterResultDetailViewModel(
    private val game: Game?
) : BaseViewModel<SprinterResultDetailViewModel.State>(State.Empty) {

    sealed class State : BaseState() {

        object Empty : State()

        data class Success(val markers: List<MarkerOptions>, val points: Int) : State()
    }

    /**
     * The context draws the markers' icons.
     */
    fun getGameState(context: Context) {
        // With no game, the method returns before setState, so the state stays Empty.
        val game = game ?: return
        // Dots without a location are skipped. A dot counts as visited only when visited is true,
        // so null gets the unvisited pin.
        val markers = game.locations.filter { it.location != null }.map { dot ->
            markerAt(
                context,
                dot.location.latitude.toDouble(),
                dot.location.longitude.toDouble(),
                if (dot.visited == true) R.drawable.ic_pin_sprinter_pinned_visited else R.drawable.ic_pin_sprinter_pinned_unvisited
            )
        }
        // Missing points become 0.
        setState(State.Success(markers, game.points ?: 0))
    }

    override fun handleError(throwable: Throwable) = false

    class Factory(private val game: Game?) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SprinterResultDetailViewModel(game) as T
    }
}
