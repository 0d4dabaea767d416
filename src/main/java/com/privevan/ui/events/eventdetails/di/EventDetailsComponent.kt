package com.privevan.ui.events.eventdetails.di

import com.privevan.ApplicationComponent
import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.events.eventdetails.EventDetailsActivity
import com.privevan.ui.teams.editTeam.EditTeamActivity
import com.privevan.ui.teams.editTeam.InviteTeamMemberActivity
import dagger.Component

/**
 * Activity-scoped graph for the event details screen and the two team screens opened from it.
 */
@ActivityScope
@Component(
    modules = [ActivityModule::class, EventDetailsModule::class],
    dependencies = [ApplicationComponent::class]
)
interface EventDetailsComponent {

    fun inject(activity: EventDetailsActivity)

    fun inject(activity: EditTeamActivity)

    fun inject(activity: InviteTeamMemberActivity)
}
