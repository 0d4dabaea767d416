/*
 * Activity-scoped Dagger component for the brain teaser list screen; it draws shared objects from
 * GameComponent and injects ExpertListActivity.
 */
package com.privevan.ui.tasks.expert.di

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import com.privevan.ui.tasks.expert.ExpertListActivity
import dagger.Component

@ActivityScope
@Component(
    modules = [ActivityModule::class, ExpertModule::class],
    dependencies = [GameComponent::class]
)
interface ExpertComponent {

    fun inject(activity: ExpertListActivity)
}
