/*
 * Dagger component for the image match result detail screen, built with GameComponent as its
 * dependency.
 */
package com.privevan.ui.results.imagematch.detail.di

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import com.privevan.ui.results.imagematch.detail.ImageMatchResultDetailActivity
import dagger.Component

@ActivityScope
@Component(modules = [ActivityModule::class, ImageMatchResultDetailModule::class], dependencies = [GameComponent::class])
interface ImageMatchResultDetailComponent {

    /**
     * Fills the activity's injected fields from the two modules and the bindings that
     * GameComponent exposes.
     */
    fun inject(activity: ImageMatchResultDetailActivity)
}
