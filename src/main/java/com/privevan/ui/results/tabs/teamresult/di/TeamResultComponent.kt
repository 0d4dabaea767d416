/*
 * Injects TeamResultFragment from FragmentModule, TeamResultModule and what GameComponent exposes;
 * fragment-scoped bindings are made once per component instance.
 */
package com.privevan.ui.results.tabs.teamresult.di

import com.privevan.common.di.FragmentModule
import com.privevan.common.di.scopes.FragmentScope
import com.privevan.ui.GameComponent
import com.privevan.ui.results.tabs.teamresult.TeamResultFragment
import dagger.Component

@FragmentScope
@Component(
    modules = [FragmentModule::class, TeamResultModule::class],
    dependencies = [GameComponent::class]
)
interface TeamResultComponent {

    fun inject(fragment: TeamResultFragment)
}
