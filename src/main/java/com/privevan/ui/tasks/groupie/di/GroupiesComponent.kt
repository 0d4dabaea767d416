/*
 * Dagger component for the photo/video task screen: it builds on GameComponent's bindings and
 * injects GroupiesActivity.
 */
package com.privevan.ui.tasks.groupie.di

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import com.privevan.ui.tasks.groupie.GroupiesActivity
import dagger.Component

@ActivityScope
@Component(
    modules = [ActivityModule::class, GroupiesModule::class],
    dependencies = [GameComponent::class]
)
interface GroupiesComponent {

    fun inject(activity: GroupiesActivity)
}
