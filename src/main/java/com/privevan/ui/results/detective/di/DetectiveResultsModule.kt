/*
 * Supplies the detective result view model to the activity-scoped component through a factory that
 * holds the repository.
 */
package com.privevan.ui.results.detective.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.results.detective.DetectiveResultViewModel
import com.privevan.ui.results.detective.repository.DetectiveResultRepository
import dagger.Module
import dagger.Provides

@Module
class DetectiveResultsModule {

    @Provides
    @ActivityScope
    fun viewModelFactory(repo: DetectiveResultRepository) = DetectiveResultViewModel.Factory(repo)

    /**
     * This calls viewModelFactory directly instead of taking the provided one. ViewModelProviders
     * still returns the activity's existing instance when there is one.
     */
    @Provides
    @ActivityScope
    fun viewModel(activity: FragmentActivity, repo: DetectiveResultRepository): DetectiveResultViewModel =
        ViewModelProviders.of(activity, viewModelFactory(repo)).get(DetectiveResultViewModel::class.java)
}
