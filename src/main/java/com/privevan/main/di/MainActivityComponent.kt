/*
 * Activity-scoped Dagger component that injects MainActivity from GameComponent, ActivityModule
 * and MainActivityModule.
 */
package com.privevan.main.di

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.main.MainActivity
import com.privevan.ui.GameComponent
import dagger.Component

@ActivityScope
@Component(dependencies = [GameComponent::class], modules = [ActivityModule::class, MainActivityModule::class])
interface MainActivityComponent {
    fun inject(mainActivity: MainActivity)
}
