/*
 * Supplies the treasure list's view model from the activity's ViewModelProvider. The factory
 * builds one only when none is stored, and recreation reuses it.
 */
package com.privevan.ui.tasks.treasure.treasureList

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.data.tasks.treasure.TreasureRepository
import com.privevan.location.data.LocationRepository
import dagger.Module
import dagger.Provides

@Module
class TreasureListModule {

    @Provides
    @ActivityScope
    fun vm(activity: FragmentActivity, location: LocationRepository, treasureRepository: TreasureRepository): TreasureListViewModel =
        ViewModelProvider(activity, object : ViewModelProvider.NewInstanceFactory() {
            // create ignores modelClass, so this factory suits only the get call below.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                TreasureListViewModel(location, treasureRepository) as T
        }).get(TreasureListViewModel::class.java)
}
