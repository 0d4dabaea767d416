/*
 * Dagger component for the sprinter results list, scoped to the activity. It combines the activity
 * module and the results module with the game component's bindings.
 */
package com.privevan.ui.results.sprinter.di

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import com.privevan.ui.results.sprinter.SprinterResultActivity
import dagger.Component

@ActivityScope
@Component(modules = [ActivityModule::class, SprinterResultModule::class], dependencies = [GameComponent::class])
interface SprinterResultComponent {

    fun inject(activity: SprinterResultActivity)
}
