package com.privevan.ui.profile.register.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.common.network.NetworkStatus
import com.privevan.ui.profile.register.RegistrationViewModel
import com.privevan.user.UserRepository
import dagger.Module
import dagger.Provides

/**
 * Provides the registration ViewModel, one per component through ActivityScope. It is stored on
 * the activity, so the ViewModel and its step survive a configuration change, and the factory runs
 * only when none is stored.
 */
@Module
class RegistrationModule {

    /** The server answers whether the account could be made, so networkStatus is not consulted. */
    @ActivityScope
    @Provides
    fun vmRegistration(
        activity: FragmentActivity,
        networkStatus: NetworkStatus,
        userRepository: UserRepository
    ): RegistrationViewModel = ViewModelProviders.of(activity, RegistrationViewModel.Factory(userRepository))
        .get(RegistrationViewModel::class.java)
}
