/*
 * Dagger component for the leaderboard fragment, scoped to the fragment. It combines the fragment
 * module and the leaderboard module with the game component's bindings.
 */
package com.privevan.ui.results.tabs.leaderboard.di

import com.privevan.common.di.FragmentModule
import com.privevan.common.di.scopes.FragmentScope
import com.privevan.ui.GameComponent
import com.privevan.ui.results.tabs.leaderboard.LeaderboardFragment
import dagger.Component

@FragmentScope
@Component(
    modules = [FragmentModule::class, LeaderboardModule::class],
    dependencies = [GameComponent::class]
)
interface LeaderboardComponent {

    fun inject(fragment: LeaderboardFragment)
}
