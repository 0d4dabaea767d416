/*
 * An activity-scoped Dagger component for the hot/cold result screen, joining ActivityModule and
 * GspotResultModule with GameComponent's bindings to inject the activity.
 */
package com.privevan.ui.results.gspot.di

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import com.privevan.ui.results.gspot.GspotResultActivity
import dagger.Component

@ActivityScope
@Component(modules = [ActivityModule::class, GspotResultModule::class], dependencies = [GameComponent::class])
interface GspotResultComponent {

    fun inject(activity: GspotResultActivity)
}
