/*
 * Dagger component for the sprinter detail screen, scoped to the activity. Unlike the list
 * screen's component, it has no game component dependency, so its graph holds only these two
 * modules.
 */
package com.privevan.ui.results.sprinter.detail.di

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.results.sprinter.detail.SprinterResultDetailActivity
import dagger.Component

@ActivityScope
@Component(modules = [ActivityModule::class, SprinterResultDetailModule::class])
interface SprinterResultDetailComponent {

    fun inject(activity: SprinterResultDetailActivity)
}
