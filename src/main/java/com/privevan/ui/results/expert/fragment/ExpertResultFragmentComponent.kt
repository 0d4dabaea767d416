/*
 * Fragment-scoped Dagger component on the game component that injects ExpertResultFragment with
 * its page view model.
 */
package com.privevan.ui.results.expert.fragment

import com.privevan.common.di.FragmentModule
import com.privevan.common.di.scopes.FragmentScope
import com.privevan.ui.GameComponent
import dagger.Component

@FragmentScope
@Component(modules = [FragmentModule::class, ExpertResultFragmentModule::class], dependencies = [GameComponent::class])
interface ExpertResultFragmentComponent {

    fun inject(fragment: ExpertResultFragment)
}
