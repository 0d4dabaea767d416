/*
 * Activity-scoped Dagger component shared by the case and clue screens. It combines ActivityModule
 * and DetectiveModule with what GameComponent exposes, and it injects either activity.
 */
package com.privevan.ui.tasks.detective.di

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import com.privevan.ui.tasks.detective.ClueDetailsActivity
import com.privevan.ui.tasks.detective.DetectiveDetailsActivity
import dagger.Component

@ActivityScope
@Component(
    modules = [ActivityModule::class, DetectiveModule::class],
    dependencies = [GameComponent::class]
)
interface DetectiveComponent {

    fun inject(activity: DetectiveDetailsActivity)

    fun inject(activity: ClueDetailsActivity)
}
