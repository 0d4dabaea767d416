package com.privevan.ui.teams.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.di.scopes.FragmentScope
import com.privevan.common.network.NetworkStatus
import com.privevan.ui.events.EventRepository
import com.privevan.ui.teams.TeamRepository
import com.privevan.ui.teams.TeamsViewModel
import com.privevan.user.UserRepository
import dagger.Module
import dagger.Provides

/**
 * Carries the tab's event and team ids. The team comes from the event repository, so the user,
 * team and network sources are not consulted.
 */
@Module
class TeamInfoModule(val eventId: Int, val teamId: Int) {

    @FragmentScope
    @Provides
    fun vmPlayerInfo(
        fragment: Fragment,
        networkStatus: NetworkStatus,
        userRepository: UserRepository,
        teamRepository: TeamRepository,
        eventRepository: EventRepository
    ): TeamsViewModel = ViewModelProviders.of(fragment, TeamsViewModel.Factory(eventId, eventRepository))
        .get(TeamsViewModel::class.java)
}
