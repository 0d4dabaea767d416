/*
 * Provides LoginViewModel for a login screen. The factory takes the user repository, and the view
 * model comes from the activity's ViewModelProviders store. Each activity therefore gets its own
 * instance, which is reused across configuration changes.
 */
package com.privevan.ui.login

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.user.UserRepository
import dagger.Module
import dagger.Provides

@Module
class LoginModule {

    @ActivityScope
    @Provides
    fun viewModel(activity: FragmentActivity, factory: LoginViewModel.Factory): LoginViewModel =
        ViewModelProviders.of(activity, factory).get(LoginViewModel::class.java)

    @ActivityScope
    @Provides
    fun viewModelFactory(userRepository: UserRepository): LoginViewModel.Factory =
        LoginViewModel.Factory(userRepository)
}
