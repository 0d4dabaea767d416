/*
 * Dagger component, one per activity scope, that joins ActivityModule and EventsModule with
 * ApplicationComponent's bindings to inject an EventsActivity.
 */
package com.privevan.ui.events.di

import com.privevan.ApplicationComponent
import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.events.eventlist.EventsActivity
import dagger.Component

@ActivityScope
@Component(
    modules = [ActivityModule::class, EventsModule::class],
    dependencies = [ApplicationComponent::class]
)
interface EventsComponent {

    fun inject(toInject: EventsActivity)
}
