/*
 * Supplies the leaderboard tab's ViewModel for a fragment-scoped graph: a factory that holds the
 * results repository, and the ViewModel taken from the fragment's store through that factory.
 */
package com.privevan.ui.results.tabs.leaderboard.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.di.scopes.FragmentScope
import com.privevan.ui.results.data.ResultsRepository
import com.privevan.ui.results.tabs.leaderboard.LeaderboardViewModel
import dagger.Module
import dagger.Provides

@Module
class LeaderboardModule {

    @FragmentScope
    @Provides
    fun factory(results: ResultsRepository): LeaderboardViewModel.Factory = LeaderboardViewModel.Factory(results)

    /**
     * ViewModelProviders keeps one instance per fragment, so the factory only runs when none
     * exists yet.
     */
    @FragmentScope
    @Provides
    fun vm(fragment: Fragment, factory: LeaderboardViewModel.Factory): LeaderboardViewModel =
        ViewModelProviders.of(fragment, factory).get(LeaderboardViewModel::class.java)
}
