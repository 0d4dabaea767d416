/*
 * Dagger component that injects the four profile fragments. It takes their ViewModels from
 * ProfileFragmentsModule and app-wide objects from ApplicationComponent, and ProfileFragment
 * builds it with FragmentModule(this).
 */
package com.privevan.ui.profile.di

import com.privevan.ApplicationComponent
import com.privevan.common.di.FragmentModule
import com.privevan.common.di.scopes.FragmentScope
import com.privevan.ui.profile.email.EmailFragment
import com.privevan.ui.profile.password.PasswordFragment
import com.privevan.ui.profile.profile.ProfileFragment
import com.privevan.ui.profile.username.UsernameFragment
import dagger.Component

@FragmentScope
@Component(
    modules = [FragmentModule::class, ProfileFragmentsModule::class],
    dependencies = [ApplicationComponent::class]
)
interface ProfileFragmentComponent {

    fun inject(fragment: UsernameFragment)

    fun inject(fragment: EmailFragment)

    fun inject(fragment: PasswordFragment)

    fun inject(fragment: ProfileFragment)
}
