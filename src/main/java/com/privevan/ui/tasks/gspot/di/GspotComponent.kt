/*
 * Dagger component for the hot/cold screen: it builds on GameComponent's bindings and injects
 * GspotActivity.
 */
package com.privevan.ui.tasks.gspot.di

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import com.privevan.ui.tasks.gspot.GspotActivity
import dagger.Component

@ActivityScope
@Component(
    modules = [ActivityModule::class, GspotModule::class],
    dependencies = [GameComponent::class]
)
interface GspotComponent {

    fun inject(gSpotActivity: GspotActivity)
}
