/*
 * Provides a fragment-scoped factory and gets the page view model from the fragment's own store,
 * so each pager page keeps its own instance.
 */
package com.privevan.ui.results.expert.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.di.scopes.FragmentScope
import dagger.Module
import dagger.Provides

@Module
class ExpertResultFragmentModule {

    @Provides
    @FragmentScope
    fun viewModelFactory() = ExpertResultFragmentViewModel.Factory()

    @Provides
    @FragmentScope
    fun viewModel(fragment: Fragment, factory: ExpertResultFragmentViewModel.Factory): ExpertResultFragmentViewModel =
        ViewModelProviders.of(fragment, factory).get(ExpertResultFragmentViewModel::class.java)
}
