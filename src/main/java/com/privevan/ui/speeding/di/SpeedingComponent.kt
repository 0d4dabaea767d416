/*
 * Injects SpeedingActivity from ActivityModule, SpeedingModule and what GameComponent exposes;
 * each component instance keeps one copy of every activity-scoped binding.
 */
package com.privevan.ui.speeding.di

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import com.privevan.ui.speeding.SpeedingActivity
import dagger.Component

@ActivityScope
@Component(
    modules = [ActivityModule::class, SpeedingModule::class],
    dependencies = [GameComponent::class]
)
interface SpeedingComponent {

    fun inject(activity: SpeedingActivity)
}
