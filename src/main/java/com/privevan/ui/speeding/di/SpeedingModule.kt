/*
 * Provides the speeding screen's own SpeedingViewModel and MainViewModel, each taken from the
 * activity's ViewModel store through a factory, plus the KeyboardListener the main factory needs;
 * everything is activity-scoped.
 */
package com.privevan.ui.speeding.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.privevan.common.KeyboardListener
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.common.network.NetworkStatus
import com.privevan.main.MainViewModel
import com.privevan.ui.GameStorage
import com.privevan.ui.events.EventRepository
import com.privevan.ui.events.pay.PaymentRepository
import com.privevan.ui.speeding.SpeedingRepository
import com.privevan.ui.speeding.SpeedingViewModel
import com.privevan.updates.UpdatesRepository
import com.privevan.websocket.WebSocketClient
import dagger.Module
import dagger.Provides

/**
 * The speeding screen hosts the organizer chat, which reads the activity's MainViewModel; so the
 * screen gets one of its own here.
 */
@Module
class SpeedingModule {

    /**
     * The factory is only used when the activity's store holds no SpeedingViewModel yet.
     */
    @Provides
    @ActivityScope
    fun viewModelFactory(feedbackRepository: SpeedingRepository) = SpeedingViewModel.Factory(feedbackRepository)

    @Provides
    @ActivityScope
    fun viewModel(activity: FragmentActivity, factory: SpeedingViewModel.Factory): SpeedingViewModel =
        ViewModelProvider(activity, factory).get(SpeedingViewModel::class.java)

    /**
     * Built on this activity, so each screen gets its own listener.
     */
    @Provides
    @ActivityScope
    fun keyboardListener(activity: FragmentActivity) = KeyboardListener(activity)

    /**
     * These feed a MainViewModel that belongs to this activity, apart from any other activity's,
     * since ViewModelProvider stores it per activity.
     */
    @Provides
    @ActivityScope
    fun mainViewModelFactory(
        events: EventRepository,
        keyboardListener: KeyboardListener,
        networkStatus: NetworkStatus,
        updates: UpdatesRepository,
        paymentRepository: PaymentRepository,
        ws: WebSocketClient,
        gameStorage: GameStorage
    ) = MainViewModel.Factory(events, keyboardListener, networkStatus, updates, paymentRepository, ws, gameStorage)

    /**
     * ViewModelProvider keeps it in the activity's store, so it outlives rotation and a fragment
     * of this activity can get the same instance.
     */
    @Provides
    @ActivityScope
    fun mainViewModel(activity: FragmentActivity, factory: MainViewModel.Factory): MainViewModel =
        ViewModelProvider(activity, factory).get(MainViewModel::class.java)
}
