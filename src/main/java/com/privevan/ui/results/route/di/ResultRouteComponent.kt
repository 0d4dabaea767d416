/*
 * Dagger component for the route results screen, scoped to the activity. It combines the activity
 * module and the route module with the game component's bindings, then injects the activity.
 */
package com.privevan.ui.results.route.di

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import com.privevan.ui.results.route.ResultRouteActivity
import dagger.Component

@ActivityScope
@Component(modules = [ActivityModule::class, ResultRouteModule::class], dependencies = [GameComponent::class])
interface ResultRouteComponent {

    fun inject(activity: ResultRouteActivity)
}
