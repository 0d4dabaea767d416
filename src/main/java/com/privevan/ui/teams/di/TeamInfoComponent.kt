/*
 * Dagger component that injects TeamsFragment from the application component plus the fragment and
 * team-info modules.
 */
package com.privevan.ui.teams.di

import com.privevan.ApplicationComponent
import com.privevan.common.di.FragmentModule
import com.privevan.common.di.scopes.FragmentScope
import com.privevan.ui.teams.TeamsFragment
import dagger.Component

@FragmentScope
@Component(
    modules = [FragmentModule::class, TeamInfoModule::class],
    dependencies = [ApplicationComponent::class]
)
interface TeamInfoComponent {

    fun inject(fragment: TeamsFragment)
}
