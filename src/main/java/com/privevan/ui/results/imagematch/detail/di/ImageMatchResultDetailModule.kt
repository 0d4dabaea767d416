/*
 * Supplies the detail screen's view model, which a factory builds from Settings and
 * ImageMatchRepository.
 */
package com.privevan.ui.results.imagematch.detail.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.privevan.api.events.struct.Settings
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.map.ImageMatchRepository
import com.privevan.ui.results.imagematch.detail.ImageMatchResultDetailViewModel
import dagger.Module
import dagger.Provides

@Module
class ImageMatchResultDetailModule {

    @Provides
    @ActivityScope
    fun viewModelFactory(settings: Settings, repo: ImageMatchRepository) =
        ImageMatchResultDetailViewModel.Factory(settings, repo)

    /**
     * The activity's ViewModelStore keeps the instance across configuration changes, so the
     * factory is called only when no instance is stored yet.
     */
    @Provides
    @ActivityScope
    fun viewModel(activity: FragmentActivity, factory: ImageMatchResultDetailViewModel.Factory): ImageMatchResultDetailViewModel =
        ViewModelProviders.of(activity, factory).get(ImageMatchResultDetailViewModel::class.java)
}
