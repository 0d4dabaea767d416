/*
 * Builds the activity-scoped view models for the event details screen and the team screens. Each
 * goes through ViewModelProviders on the activity, so a factory is used only when the activity
 * holds no instance of that class yet.
 */
package com.privevan.ui.events.eventdetails.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.common.network.NetworkStatus
import com.privevan.ui.events.EventRepository
import com.privevan.ui.events.eventdetails.EventDetailsViewModel
import com.privevan.ui.teams.editTeam.InviteTeamMemberViewModel
import com.privevan.user.UserRepository
import dagger.Module
import dagger.Provides

@Module
class EventDetailsModule {

    @ActivityScope
    @Provides
    fun vm(activity: FragmentActivity, factory: EventDetailsViewModel.Factory): EventDetailsViewModel {
        // A view model that survived a configuration change is handed back instead of a new one.
        return ViewModelProviders.of(activity, factory).get(EventDetailsViewModel::class.java)
    }

    @ActivityScope
    @Provides
    fun vmFactory(events: EventRepository, user: UserRepository): EventDetailsViewModel.Factory {
        return EventDetailsViewModel.Factory(events, user)
    }

    @ActivityScope
    @Provides
    fun vmInviteTeam(
        activity: FragmentActivity,
        networkStatus: NetworkStatus,
        eventRepository: EventRepository
    ): InviteTeamMemberViewModel {
        // The inline factory ignores modelClass and builds InviteTeamMemberViewModel from the
        // injected network status and repository, which matches the one class that get requests
        // below.
        val factory = object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                InviteTeamMemberViewModel(networkStatus, eventRepository) as T
        }
        // Instances are kept per activity, so each activity injected by this graph gets its own.
        return ViewModelProviders.of(activity, factory).get(InviteTeamMemberViewModel::class.java)
    }
}
