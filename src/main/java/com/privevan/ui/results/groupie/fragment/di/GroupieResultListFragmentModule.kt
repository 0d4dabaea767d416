/*
 * Supplies the list fragment's view model: a factory created once per fragment scope, and the
 * instance ViewModelProviders keeps in that Fragment's store, so the factory only builds one when
 * the store has none.
 */
package com.privevan.ui.results.groupie.fragment.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.di.scopes.FragmentScope
import com.privevan.ui.results.groupie.fragment.GroupieResultListViewModel
import dagger.Module
import dagger.Provides

@Module
class GroupieResultListFragmentModule {

    @Provides
    @FragmentScope
    fun viewModelFactory() = GroupieResultListViewModel.Factory()

    @Provides
    @FragmentScope
    fun viewModel(fragment: Fragment, factory: GroupieResultListViewModel.Factory): GroupieResultListViewModel =
        ViewModelProviders.of(fragment, factory).get(GroupieResultListViewModel::class.java)
}
