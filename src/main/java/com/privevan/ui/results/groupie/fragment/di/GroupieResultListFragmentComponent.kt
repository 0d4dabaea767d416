/*
 * A fragment-scoped Dagger component that combines FragmentModule and the list module with the
 * bindings GameComponent exposes, then fills the fragment's injected fields through inject.
 */
package com.privevan.ui.results.groupie.fragment.di

import com.privevan.common.di.FragmentModule
import com.privevan.common.di.scopes.FragmentScope
import com.privevan.ui.GameComponent
import com.privevan.ui.results.groupie.fragment.GroupieResultListFragment
import dagger.Component

@FragmentScope
@Component(modules = [FragmentModule::class, GroupieResultListFragmentModule::class], dependencies = [GameComponent::class])
interface GroupieResultListFragmentComponent {

    fun inject(fragment: GroupieResultListFragment)
}
