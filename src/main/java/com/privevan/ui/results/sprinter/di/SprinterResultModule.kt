/*
 * Supplies the sprinter results ViewModel. The repository from the graph goes into a factory, and
 * the ViewModel provider uses that factory for the activity.
 */
package com.privevan.ui.results.sprinter.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.results.sprinter.SprinterResultViewModel
import com.privevan.ui.results.sprinter.repository.SprinterResultRepository
import dagger.Module
import dagger.Provides

@Module
class SprinterResultModule {

    @Provides
    @ActivityScope
    fun viewModelFactory(repo: SprinterResultRepository) = SprinterResultViewModel.Factory(repo)

    /**
     * If the activity already holds this ViewModel, the provider returns it without calling the
     * factory.
     */
    @Provides
    @ActivityScope
    fun viewModel(activity: FragmentActivity, factory: SprinterResultViewModel.Factory): SprinterResultViewModel =
        ViewModelProviders.of(activity, factory).get(SprinterResultViewModel::class.java)
}
