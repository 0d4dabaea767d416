/*
 * Provides the brain teaser result view model through a factory holding the repository and a
 * lookup in the activity's view model store.
 */
package com.privevan.ui.results.expert.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.results.expert.ExpertResultViewModel
import com.privevan.ui.results.expert.repository.ExpertResultRepository
import dagger.Module
import dagger.Provides

@Module
class ExpertResultModule {

    @Provides
    @ActivityScope
    fun viewModelFactory(repo: ExpertResultRepository) = ExpertResultViewModel.Factory(repo)

    /**
     * ViewModelProviders calls the factory only when the activity has no instance yet, so a
     * recreated activity gets the already loaded view model.
     */
    @Provides
    @ActivityScope
    fun viewModel(activity: FragmentActivity, factory: ExpertResultViewModel.Factory): ExpertResultViewModel =
        ViewModelProviders.of(activity, factory).get(ExpertResultViewModel::class.java)
}
