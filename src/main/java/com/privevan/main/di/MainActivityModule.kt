/*
 * Supplies MainActivity's activity-scoped objects: a KeyboardListener tied to the activity, the
 * MainViewModel factory built from game-wide repositories, and the view model itself. The view
 * model lives in the activity's ViewModelStore. Once the activity has created it, a fragment
 * calling ViewModelProviders.of(activity) without a factory gets this same instance.
 */
package com.privevan.main.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.KeyboardListener
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.common.network.NetworkStatus
import com.privevan.main.MainViewModel
import com.privevan.ui.GameStorage
import com.privevan.ui.events.EventRepository
import com.privevan.ui.events.pay.PaymentRepository
import com.privevan.updates.UpdatesRepository
import com.privevan.websocket.WebSocketClient
import dagger.Module
import dagger.Provides

@Module
class MainActivityModule {

    /**
     * One listener per activity component; the same instance goes into the factory below.
     */
    @Provides @ActivityScope
    fun keyboardListener(activity: FragmentActivity) = KeyboardListener(activity)

    @Provides @ActivityScope
    fun mainViewModelFactory(events: EventRepository, keyboardListener: KeyboardListener, networkStatus: NetworkStatus,
                             updates: UpdatesRepository, paymentRepository: PaymentRepository, ws: WebSocketClient,
                             gameStorage: GameStorage) =
        MainViewModel.Factory(events, keyboardListener, networkStatus, updates, paymentRepository, ws, gameStorage)

    /**
     * Kept in the activity's ViewModelStore, where the tabs find it.
     */
    @Provides @ActivityScope
    fun mainViewModel(activity: FragmentActivity, factory: MainViewModel.Factory): MainViewModel =
        ViewModelProviders.of(activity, factory).get(MainViewModel::class.java)
}
