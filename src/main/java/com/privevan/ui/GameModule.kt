package com.privevan.ui

import android.net.Uri
import com.privevan.TooltipManager
import com.privevan.api.PrivevanApi
import com.privevan.api.events.GetTooltips
import com.privevan.api.events.struct.Settings
import com.privevan.common.di.scopes.GameScope
import com.privevan.common.network.NetworkStatus
import com.privevan.main.intro.IntroViewModel
import com.privevan.preferences.Preferences
import com.privevan.ui.events.EventRepository
import com.privevan.ui.events.data.EventWithTeam
import com.privevan.websocket.WebSocketClient
import com.privevan.websocket.WebSocketClientImpl
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * What one game session is built from: the active event with the player's team.
 */
@Module
class GameModule(private val eventWithTeam: EventWithTeam) {

    private val gameStorage = GameStorage(eventWithTeam)

    @Provides @GameScope
    fun vmIntro(eventRepository: EventRepository) = IntroViewModel(eventRepository)

    @Provides @GameScope
    fun compositeDisposable() = CompositeDisposable()

    /**
     * The tooltips are loaded in the background when the event has them.
     */
    @Provides @GameScope
    fun provideGameObject(): GameStorage {
        if (eventWithTeam.event.settings.hasTooltips == true && gameStorage.tooltipManager == null) {
            GetTooltips().toSingle().subscribe(
                { gameStorage.tooltipManager = TooltipManager(it.tooltips) },
                { Timber.e(it) })
        }
        return gameStorage
    }

    @Provides @GameScope
    fun provideGameSettings(): Settings = eventWithTeam.event.settings

    @Provides
    fun provideTooltipManager(): TooltipManager? = gameStorage.tooltipManager

    /**
     * The game server's websocket (ws:// for a plain-http server, wss:// otherwise), at the path of
     * PrivevanApi.WS_URL, for this event and the signed-in player.
     */
    @Provides @GameScope
    fun webSocketClient(networkStatus: NetworkStatus, client: OkHttpClient): WebSocketClient {
        val uri = Uri.parse(PrivevanApi.server.baseUrl.replaceFirst("http", "ws") + Uri.parse(PrivevanApi.WS_URL).path)
            .buildUpon()
            .appendQueryParameter(PrivevanApi.QueryParams.API_KEY, Preferences.apiKey)
            .appendQueryParameter(PrivevanApi.QueryParams.EVENT_ID, eventWithTeam.event.id.toString())
            .build()
        return WebSocketClientImpl(client, networkStatus, uri)
    }
}
