/*
 * Builds the sprinter detail ViewModel. The game given to the constructor is exposed to the graph
 * and placed in a factory, and the ViewModel provider uses that factory for the activity.
 */
package com.privevan.ui.results.sprinter.detail.di

import androidx.annotation.Nullable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.privevan.api.pacman.struct.Game
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.results.sprinter.detail.SprinterResultDetailViewModel
import dagger.Module
import dagger.Provides

/**
 * Carries the game the screen was opened with (null when the extra is missing) into the graph.
 */
@Module
class SprinterResultDetailModule(private val game: Game?) {

    @Provides
    @Nullable
    @ActivityScope
    fun game(): Game? = game

    @Provides
    @ActivityScope
    fun viewModelFactory(@Nullable game: Game?) = SprinterResultDetailViewModel.Factory(game)

    @Provides
    @ActivityScope
    fun viewModel(activity: FragmentActivity, factory: SprinterResultDetailViewModel.Factory): SprinterResultDetailViewModel =
        ViewModelProviders.of(activity, factory).get(SprinterResultDetailViewModel::class.java)
}
