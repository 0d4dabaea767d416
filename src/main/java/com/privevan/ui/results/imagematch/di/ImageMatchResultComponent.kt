/*
 * An activity-scoped Dagger component for the photo match result list, joining ActivityModule and
 * ImageMatchResultModule with GameComponent's bindings to inject the activity.
 */
package com.privevan.ui.results.imagematch.di

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import com.privevan.ui.results.imagematch.ImageMatchResultActivity
import dagger.Component

@ActivityScope
@Component(modules = [ActivityModule::class, ImageMatchResultModule::class], dependencies = [GameComponent::class])
interface ImageMatchResultComponent {

    fun inject(activity: ImageMatchResultActivity)
}
