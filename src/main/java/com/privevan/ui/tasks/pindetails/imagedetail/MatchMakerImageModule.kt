/*
 * Provides the image-detail view model in two steps. First, an activity-scoped factory is built
 * from the game storage and the image-match repository. Then ViewModelProvider uses that factory
 * to get the view model, reusing the instance already stored for the same activity.
 */
package com.privevan.ui.tasks.pindetails.imagedetail

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.map.ImageMatchRepository
import com.privevan.ui.GameStorage
import dagger.Module
import dagger.Provides

@Module
class MatchMakerImageModule {

    @Provides
    @ActivityScope
    fun viewModelFactory(gameStorage: GameStorage, imageMatchRepository: ImageMatchRepository) =
        MatchMakerImageViewModel.Factory(gameStorage, imageMatchRepository)

    @Provides
    @ActivityScope
    fun viewModel(activity: FragmentActivity, factory: MatchMakerImageViewModel.Factory): MatchMakerImageViewModel =
        ViewModelProvider(activity, factory).get(MatchMakerImageViewModel::class.java)
}
