/*
 * Activity-scoped Dagger component that injects TrackingSettingsActivity from GameComponent,
 * ActivityModule and TrackingSettingsModule.
 */
package com.privevan.location.tracking.settings

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import dagger.Component

@ActivityScope
@Component(dependencies = [GameComponent::class], modules = [ActivityModule::class, TrackingSettingsModule::class])
interface TrackingSettingsComponent {
    fun inject(activity: TrackingSettingsActivity)
}
