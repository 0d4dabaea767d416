/*
 * Activity-scoped Dagger component for the gold digger task screen; it takes shared objects from
 * GameComponent and injects GoldDiggerTaskActivity.
 */
package com.privevan.ui.tasks.golddigger.info.di

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import com.privevan.ui.tasks.golddigger.info.GoldDiggerTaskActivity
import dagger.Component

@ActivityScope
@Component(
    modules = [ActivityModule::class, GoldDiggerTaskModule::class],
    dependencies = [GameComponent::class]
)
interface GoldDiggerTaskComponent {

    fun inject(activity: GoldDiggerTaskActivity)
}
