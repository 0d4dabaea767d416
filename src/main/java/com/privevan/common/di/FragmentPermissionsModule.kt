/*
 * Builds an RxPermissions from the component's Fragment binding, kept once per FragmentScope
 * component.
 */
package com.privevan.common.di

import androidx.fragment.app.Fragment
import com.privevan.common.di.scopes.FragmentScope
import com.tbruyelle.rxpermissions2.RxPermissions
import dagger.Module
import dagger.Provides

@Module
class FragmentPermissionsModule {

    @FragmentScope
    @Provides
    fun rxPermissions(fragment: Fragment): RxPermissions = RxPermissions(fragment)
}
