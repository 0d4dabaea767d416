/*
 * Supplies the password recovery view model. A factory is bound to the user repository, and the
 * model is obtained through the activity's ViewModelProvider, so a recreated activity receives the
 * same instance.
 */
package com.privevan.ui.login.passwordrecovery

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.user.UserRepository
import dagger.Module
import dagger.Provides

@Module
class PasswordRecoveryModule {

    @ActivityScope
    @Provides
    fun vm(activity: FragmentActivity, factory: PasswordRecoveryViewModel.Factory): PasswordRecoveryViewModel =
        ViewModelProviders.of(activity, factory).get(PasswordRecoveryViewModel::class.java)

    @ActivityScope
    @Provides
    fun vmFactory(users: UserRepository): PasswordRecoveryViewModel.Factory =
        PasswordRecoveryViewModel.Factory(users)
}
