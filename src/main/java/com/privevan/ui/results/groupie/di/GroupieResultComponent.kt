/*
 * Activity-scoped Dagger component on the game component that injects GroupiesResultActivity with
 * the view model from GroupieResultModule.
 */
package com.privevan.ui.results.groupie.di

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import com.privevan.ui.results.groupie.GroupiesResultActivity
import dagger.Component

@ActivityScope
@Component(modules = [ActivityModule::class, GroupieResultModule::class], dependencies = [GameComponent::class])
interface GroupieResultComponent {

    fun inject(activity: GroupiesResultActivity)
}
