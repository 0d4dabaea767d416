/*
 * Supplies the treasure detail screen's view model with location, treasure data and game settings.
 */
package com.privevan.ui.tasks.treasure.treasureInfo

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.api.events.struct.Settings
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.data.tasks.treasure.TreasureRepository
import com.privevan.location.data.LocationRepository
import dagger.Module
import dagger.Provides

@Module
class TreasureInfoModule {

    /**
     * The view model comes from the activity's ViewModelProvider. The factory runs only when no
     * instance is stored yet, and a recreated activity gets the same instance.
     */
    @Provides
    @ActivityScope
    fun vm(
        activity: FragmentActivity,
        location: LocationRepository,
        treasureRepository: TreasureRepository,
        gameSettings: Settings
    ): TreasureInfoViewModel =
        ViewModelProvider(activity, object : ViewModelProvider.NewInstanceFactory() {
            // create ignores modelClass, so the factory suits only this one get call.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                TreasureInfoViewModel(location, treasureRepository, gameSettings) as T
        }).get(TreasureInfoViewModel::class.java)
}
