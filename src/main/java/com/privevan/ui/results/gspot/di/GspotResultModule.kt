/*
 * Provides the hot/cold result view model at activity scope: a factory built around the
 * repository, and the instance ViewModelProviders keeps for the FragmentActivity, so the factory
 * only runs when that activity's store holds none.
 */
package com.privevan.ui.results.gspot.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.results.gspot.GspotResultViewModel
import com.privevan.ui.results.gspot.repository.GspotResultRepository
import dagger.Module
import dagger.Provides

@Module
class GspotResultModule {

    @Provides
    @ActivityScope
    fun viewModelFactory(repo: GspotResultRepository) = GspotResultViewModel.Factory(repo)

    @Provides
    @ActivityScope
    fun viewModel(activity: FragmentActivity, factory: GspotResultViewModel.Factory): GspotResultViewModel =
        ViewModelProviders.of(activity, factory).get(GspotResultViewModel::class.java)
}
