/*
 * Dagger module that, within the activity scope, builds a SprinterViewModel factory from the
 * location, sprinter, network and game-settings dependencies, then uses that factory to get the
 * activity's view model.
 */
package com.privevan.ui.tasks.sprinter.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.privevan.api.events.struct.Settings
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.common.network.NetworkStatus
import com.privevan.location.data.LocationRepository
import com.privevan.ui.tasks.sprinter.SprinterRepository
import com.privevan.ui.tasks.sprinter.SprinterViewModel
import dagger.Module
import dagger.Provides

@Module
class SprinterModule {

    /**
     * ViewModelProviders hands back the instance already stored for this activity if there is one,
     * so the factory only creates a new view model the first time.
     */
    @Provides
    @ActivityScope
    fun viewModel(activity: FragmentActivity, factory: SprinterViewModel.Factory): SprinterViewModel =
        ViewModelProviders.of(activity, factory).get(SprinterViewModel::class.java)

    @Provides
    @ActivityScope
    fun viewModelFactory(
        location: LocationRepository,
        sprinter: SprinterRepository,
        network: NetworkStatus,
        gameSettings: Settings
    )
            : SprinterViewModel.Factory =
        SprinterViewModel.Factory(
            location,
            sprinter,
            network,
            gameSettings
        )

}
