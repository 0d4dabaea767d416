/*
 * Dagger component that injects TrackingForegroundService from GameComponent's bindings and the
 * objects TrackingModule builds.
 */
package com.privevan.location.tracking.di

import com.privevan.location.tracking.TrackingForegroundService
import com.privevan.ui.GameComponent
import dagger.Component

@Component(dependencies = [GameComponent::class], modules = [TrackingModule::class])
interface TrackingComponent {
    fun inject(trackingForegroundService: TrackingForegroundService)
}
