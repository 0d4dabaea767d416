/*
 * Activity-scoped Dagger component for the coder screen. It combines ActivityModule and
 * CoderModule with what GameComponent exposes, and it injects CoderActivity.
 */
package com.privevan.ui.tasks.coder.di

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import com.privevan.ui.tasks.coder.CoderActivity
import dagger.Component

@ActivityScope
@Component(
    modules = [ActivityModule::class, CoderModule::class],
    dependencies = [GameComponent::class]
)
interface CoderComponent {

    fun inject(activity: CoderActivity)
}
