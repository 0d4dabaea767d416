/*
 * Supplies the map screen's fragment-scoped objects: a disposable container tied to a lifecycle,
 * the view model factory and the view model it produces. viewModelFactory gathers every dependency
 * MapViewModel needs, and viewModel hands that factory to a ViewModelProvider for the fragment.
 */
package com.privevan.map.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.privevan.common.LifecycleAwareCompositeDisposable
import com.privevan.common.di.scopes.FragmentScope
import com.privevan.common.network.NetworkStatus
import com.privevan.data.tasks.detective.DetectiveRepository
import com.privevan.data.tasks.treasure.TreasureRepository
import com.privevan.location.data.LocationRepository
import com.privevan.map.MapRepository
import com.privevan.map.MapViewModel
import com.privevan.ui.GameStorage
import com.privevan.ui.events.EventRepository
import com.privevan.ui.tasks.coder.CoderRepository
import com.privevan.ui.tasks.expert.ExpertRepository
import com.privevan.ui.tasks.golddigger.data.GoldDiggerRepository
import com.privevan.ui.tasks.groupie.GroupieRepository
import com.privevan.ui.tasks.gspot.GspotRepository
import com.privevan.ui.tasks.sprinter.SprinterRepository
import com.privevan.user.UserRepository
import com.privevan.websocket.WebSocketClient
import dagger.Module
import dagger.Provides

@Module
class MapModule {

    /** Disposed with the fragment's view. */
    @Provides @FragmentScope
    fun lifecycleAwareCompositeDisposable(lifecycle: Lifecycle) = LifecycleAwareCompositeDisposable(lifecycle)

    /**
     * Each parameter is forwarded unchanged in Factory's constructor order. A new MapViewModel
     * dependency therefore has to be added here, in Factory and in the view model's constructor.
     */
    @Provides @FragmentScope
    fun viewModelFactory(networkStatus: NetworkStatus, eventRepository: EventRepository, gspotRepository: GspotRepository,
                         locationRepository: LocationRepository, coderRepository: CoderRepository,
                         mapRepository: MapRepository, sprinterRepository: SprinterRepository,
                         treasureRepo: TreasureRepository, userRepository: UserRepository, ws: WebSocketClient,
                         crazyWolfs: GroupieRepository, expertRepo: ExpertRepository, detectiveRepo: DetectiveRepository,
                         goldDiggerRepository: GoldDiggerRepository, gameStorage: GameStorage) =
        MapViewModel.Factory(networkStatus, eventRepository, gspotRepository, locationRepository, coderRepository,
            mapRepository, sprinterRepository, treasureRepo, userRepository, ws, crazyWolfs, expertRepo, detectiveRepo,
            goldDiggerRepository, gameStorage)

    /**
     * ViewModelProvider returns the view model already held for this fragment when there is one.
     * The factory is used only when none exists, so the state survives configuration changes.
     */
    @Provides @FragmentScope
    fun viewModel(fragment: Fragment, factory: MapViewModel.Factory): MapViewModel =
        ViewModelProvider(fragment, factory).get(MapViewModel::class.java)
}
