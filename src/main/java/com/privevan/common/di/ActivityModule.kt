/*
 * Hands the FragmentActivity passed to its constructor to the activity's component. It derives
 * that activity's Lifecycle and an RxPermissions from it, and each is kept once per ActivityScope
 * component.
 */
package com.privevan.common.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.privevan.common.di.scopes.ActivityScope
import com.tbruyelle.rxpermissions2.RxPermissions
import dagger.Module
import dagger.Provides

@Module
class ActivityModule(private val activity: FragmentActivity) {

    @ActivityScope
    @Provides
    fun activity(): FragmentActivity = activity

    @ActivityScope
    @Provides
    fun lifecycle(activity: FragmentActivity): Lifecycle = activity.lifecycle

    @ActivityScope
    @Provides
    fun rxPermissions(activity: FragmentActivity): RxPermissions = RxPermissions(activity)
}
