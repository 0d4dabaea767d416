/*
 * Dagger component for the filter settings screen. It is built on GameComponent with
 * ActivityModule and FilterSettingsModule and injects FilterSettingsActivity.
 */
package com.privevan.ui.filter.di

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import com.privevan.ui.filter.FilterSettingsActivity
import dagger.Component

@ActivityScope
@Component(dependencies = [GameComponent::class], modules = [ActivityModule::class, FilterSettingsModule::class])
interface FilterSettingsComponent {
    fun inject(filterSettingsActivity: FilterSettingsActivity)
}
