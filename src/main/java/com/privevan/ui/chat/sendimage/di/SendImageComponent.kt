/*
 * Activity-scoped Dagger component that injects SendImageActivity, taking its bindings from the
 * activity and send-image modules and from GameComponent.
 */
package com.privevan.ui.chat.sendimage.di

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import com.privevan.ui.chat.sendimage.SendImageActivity
import dagger.Component

@ActivityScope
@Component(
    modules = [ActivityModule::class, SendImageModule::class],
    dependencies = [GameComponent::class]
)
interface SendImageComponent {

    fun inject(sendImageActivity: SendImageActivity)
}
