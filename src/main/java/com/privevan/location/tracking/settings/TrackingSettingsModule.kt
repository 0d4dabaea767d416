/*
 * Supplies the tracking screen's view model. The factory holds the network status and
 * repositories, and ViewModelProvider calls it only when the activity's ViewModelStore has no
 * TrackingSettingsViewModel yet. A recreated activity therefore gets the same instance, with its
 * subscriptions still running.
 */
package com.privevan.location.tracking.settings

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.common.network.NetworkStatus
import com.privevan.location.data.LocationRepository
import com.privevan.user.UserRepository
import dagger.Module
import dagger.Provides

@Module
class TrackingSettingsModule {

    @Provides @ActivityScope
    fun viewModelFactory(networkStatus: NetworkStatus, location: LocationRepository, user: UserRepository) =
        TrackingSettingsViewModel.Factory(networkStatus, location, user)

    @Provides @ActivityScope
    fun viewModel(activity: FragmentActivity, factory: TrackingSettingsViewModel.Factory): TrackingSettingsViewModel =
        ViewModelProvider(activity, factory).get(TrackingSettingsViewModel::class.java)
}
