/*
 * Fragment-scoped Dagger component, depending on the game component, that injects the results tab
 * fragment with the view model from ResultsModule.
 */
package com.privevan.ui.results.di

import com.privevan.common.di.FragmentModule
import com.privevan.common.di.scopes.FragmentScope
import com.privevan.ui.GameComponent
import com.privevan.ui.results.ResultsFragment
import dagger.Component

@FragmentScope
@Component(
    modules = [FragmentModule::class, ResultsModule::class],
    dependencies = [GameComponent::class]
)
interface ResultsComponent {

    fun inject(fragment: ResultsFragment)
}
