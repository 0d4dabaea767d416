/*
 * Provides the results tab view model through a fragment-scoped factory and a lookup in the
 * fragment's view model store, which builds a new view model only when the store has none.
 */
package com.privevan.ui.results.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.di.scopes.FragmentScope
import com.privevan.ui.results.ResultsViewModel
import dagger.Module
import dagger.Provides

@Module
class ResultsModule {

    @FragmentScope
    @Provides
    fun vmFactory(): ResultsViewModel.Factory = ResultsViewModel.Factory()

    @FragmentScope
    @Provides
    fun vm(fragment: Fragment, factory: ResultsViewModel.Factory): ResultsViewModel =
        ViewModelProviders.of(fragment, factory).get(ResultsViewModel::class.java)
}
