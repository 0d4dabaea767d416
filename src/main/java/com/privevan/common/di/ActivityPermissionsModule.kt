/*
 * Builds an RxPermissions from whatever FragmentActivity the component binds, kept once per
 * ActivityScope component; the module holds no activity itself.
 */
package com.privevan.common.di

import androidx.fragment.app.FragmentActivity
import com.privevan.common.di.scopes.ActivityScope
import com.tbruyelle.rxpermissions2.RxPermissions
import dagger.Module
import dagger.Provides

@Module
class ActivityPermissionsModule {

    @ActivityScope
    @Provides
    fun rxPermissions(activity: FragmentActivity): RxPermissions = RxPermissions(activity)
}
