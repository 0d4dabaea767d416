/*
 * Activity-scoped Dagger component on top of the game component that injects ExpertResultActivity
 * with the view model from ExpertResultModule.
 */
package com.privevan.ui.results.expert.di

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import com.privevan.ui.results.expert.ExpertResultActivity
import dagger.Component

@ActivityScope
@Component(modules = [ActivityModule::class, ExpertResultModule::class], dependencies = [GameComponent::class])
interface ExpertResultComponent {

    fun inject(activity: ExpertResultActivity)
}
