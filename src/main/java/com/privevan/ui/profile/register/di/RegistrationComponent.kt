/*
 * Dagger component for RegistrationActivity, scoped to the activity and given app-wide objects by
 * ApplicationComponent. The activity builds it in injectDependencies.
 */
package com.privevan.ui.profile.register.di

import com.privevan.ApplicationComponent
import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.profile.register.RegistrationActivity
import dagger.Component

@ActivityScope
@Component(
    modules = [ActivityModule::class, RegistrationModule::class],
    dependencies = [ApplicationComponent::class]
)
interface RegistrationComponent {

    fun inject(activity: RegistrationActivity)
}
