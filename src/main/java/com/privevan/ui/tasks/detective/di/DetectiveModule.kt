/*
 * Supplies the two detective view models to an activity. Each one comes from the activity's
 * ViewModelProvider, so a stored instance is reused. The lambda given to factory runs only when no
 * instance exists, and it closes over the injected dependencies.
 */
package com.privevan.ui.tasks.detective.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.common.network.NetworkStatus
import com.privevan.data.tasks.detective.DetectiveRepository
import com.privevan.location.data.LocationRepository
import com.privevan.ui.GameStorage
import com.privevan.ui.tasks.detective.ClueDetailsViewModel
import com.privevan.ui.tasks.detective.DetectiveDetailsViewModel
import dagger.Module
import dagger.Provides

@Module
class DetectiveModule {

    @Provides
    @ActivityScope
    fun vmDetective(
        activity: FragmentActivity,
        gameStorage: GameStorage,
        networkStatus: NetworkStatus,
        location: LocationRepository,
        detectiveRepository: DetectiveRepository
    ): DetectiveDetailsViewModel = ViewModelProvider(activity, factory {
        DetectiveDetailsViewModel(gameStorage, networkStatus, location, detectiveRepository)
    }).get(DetectiveDetailsViewModel::class.java)

    @Provides
    @ActivityScope
    fun vmClue(
        activity: FragmentActivity,
        networkStatus: NetworkStatus,
        location: LocationRepository,
        detectiveRepository: DetectiveRepository
    ): ClueDetailsViewModel = ViewModelProvider(activity, factory {
        ClueDetailsViewModel(networkStatus, location, detectiveRepository)
    }).get(ClueDetailsViewModel::class.java)

    /**
     * The returned factory ignores modelClass and casts whatever create builds, so each factory
     * must be paired with get for the very class its lambda constructs.
     */
    private fun factory(create: () -> ViewModel) = object : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }
}
