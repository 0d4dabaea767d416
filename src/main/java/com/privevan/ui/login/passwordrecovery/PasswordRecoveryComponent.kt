/*
 * Dagger component that fills PasswordRecoveryActivity's injected fields from the application
 * component's bindings plus the activity and password recovery modules.
 */
package com.privevan.ui.login.passwordrecovery

import com.privevan.ApplicationComponent
import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import dagger.Component

@ActivityScope
@Component(
    modules = [ActivityModule::class, PasswordRecoveryModule::class],
    dependencies = [ApplicationComponent::class]
)
interface PasswordRecoveryComponent {

    fun inject(activity: PasswordRecoveryActivity)
}
