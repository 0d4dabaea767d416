/*
 * Supplies the AR hunt's view model, built with the object passed to this module's constructor.
 */
package com.privevan.ui.tasks.treasure.treasureHunt

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.common.network.NetworkStatus
import com.privevan.data.tasks.detective.DetectiveRepository
import com.privevan.data.tasks.treasure.TreasureRepository
import com.privevan.location.data.LocationRepository
import com.privevan.ui.tasks.golddigger.data.GoldDiggerRepository
import dagger.Module
import dagger.Provides

/**
 * Carries the object the hunt looks for.
 */
@Module
class TreasureHuntModule(private val arObjectData: ArObjectData) {

    /**
     * ViewModelProvider keeps one ArGameViewModel per activity store, so the factory runs only
     * when none exists yet. A view model kept across recreation keeps the ArObjectData it was
     * first built with.
     */
    @Provides
    @ActivityScope
    fun vm(
        activity: FragmentActivity,
        networkStatus: NetworkStatus,
        detectiveRepository: DetectiveRepository,
        treasureRepository: TreasureRepository,
        goldDiggerRepository: GoldDiggerRepository,
        locationRepository: LocationRepository
    ): ArGameViewModel =
        ViewModelProvider(activity, object : ViewModelProvider.NewInstanceFactory() {
            // create ignores modelClass and always builds ArGameViewModel, so the factory fits
            // only the get call below.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ArGameViewModel(
                treasureRepository, detectiveRepository, goldDiggerRepository, networkStatus, locationRepository, arObjectData
            ) as T
        }).get(ArGameViewModel::class.java)
}
