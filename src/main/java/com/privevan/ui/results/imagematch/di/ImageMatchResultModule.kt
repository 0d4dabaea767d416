/*
 * Provides the photo match list view model at activity scope: a factory around
 * ImageMatchRepository, and the instance ViewModelProviders keeps for the FragmentActivity, so the
 * factory runs only when that store holds none.
 */
package com.privevan.ui.results.imagematch.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.map.ImageMatchRepository
import com.privevan.ui.results.imagematch.ImageMatchResultViewModel
import dagger.Module
import dagger.Provides

@Module
class ImageMatchResultModule {

    @Provides
    @ActivityScope
    fun viewModelFactory(repo: ImageMatchRepository) = ImageMatchResultViewModel.Factory(repo)

    @Provides
    @ActivityScope
    fun viewModel(activity: FragmentActivity, factory: ImageMatchResultViewModel.Factory): ImageMatchResultViewModel =
        ViewModelProviders.of(activity, factory).get(ImageMatchResultViewModel::class.java)
}
