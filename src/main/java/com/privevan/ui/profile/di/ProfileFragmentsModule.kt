/*
 * Provides the ViewModel of each profile screen within FragmentScope. Each provider asks
 * ViewModelProviders for the class on the given fragment, with a factory built from the repository
 * (plus UploadApi for the profile). The fragment's ViewModel store therefore returns the same
 * instance on later requests, and the factory only constructs one when none is stored yet.
 */
package com.privevan.ui.profile.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.di.scopes.FragmentScope
import com.privevan.common.network.NetworkStatus
import com.privevan.ui.profile.email.EmailViewModel
import com.privevan.ui.profile.password.PasswordViewModel
import com.privevan.ui.profile.profile.ProfileViewModel
import com.privevan.ui.profile.username.UsernameViewModel
import com.privevan.upload.data.api.UploadApi
import com.privevan.user.UserRepository
import dagger.Module
import dagger.Provides

/**
 * The server answers whether a change went through, so networkStatus is not consulted.
 */
@Module
class ProfileFragmentsModule {

    /**
     * Each factory builds one fixed class, so it must be paired with that same class in get, as
     * every provider here does.
     */
    @FragmentScope
    @Provides
    fun vmUsername(fragment: Fragment, networkStatus: NetworkStatus, userRepository: UserRepository): UsernameViewModel =
        ViewModelProviders.of(fragment, UsernameViewModel.Factory(userRepository)).get(UsernameViewModel::class.java)

    @FragmentScope
    @Provides
    fun vmEmail(fragment: Fragment, networkStatus: NetworkStatus, userRepository: UserRepository): EmailViewModel =
        ViewModelProviders.of(fragment, EmailViewModel.Factory(userRepository)).get(EmailViewModel::class.java)

    @FragmentScope
    @Provides
    fun vmPassword(fragment: Fragment, networkStatus: NetworkStatus, userRepository: UserRepository): PasswordViewModel =
        ViewModelProviders.of(fragment, PasswordViewModel.Factory(userRepository)).get(PasswordViewModel::class.java)

    /**
     * This is the only provider that needs UploadApi, which it passes on to ProfileViewModel for
     * picture uploads.
     */
    @FragmentScope
    @Provides
    fun vmViewProfile(
        fragment: Fragment,
        networkStatus: NetworkStatus,
        uploads: UploadApi,
        userRepository: UserRepository
    ): ProfileViewModel =
        ViewModelProviders.of(fragment, ProfileViewModel.Factory(uploads, userRepository)).get(ProfileViewModel::class.java)
}
