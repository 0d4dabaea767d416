/*
 * Dagger component shared by both login screens. It is built on ApplicationComponent with
 * ActivityModule and LoginModule and injects EmailLoginActivity and SocialLoginActivity.
 */
package com.privevan.ui.login

import com.privevan.ApplicationComponent
import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import dagger.Component

@ActivityScope
@Component(
    modules = [ActivityModule::class, LoginModule::class],
    dependencies = [ApplicationComponent::class]
)
interface LoginComponent {

    fun inject(activityEmail: EmailLoginActivity)

    fun inject(activity: SocialLoginActivity)
}
