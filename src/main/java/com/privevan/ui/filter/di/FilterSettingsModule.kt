/*
 * Provides the filter settings view model. A factory with no dependencies feeds the activity's
 * ViewModelProvider, which returns the existing instance if the activity already holds one.
 */
package com.privevan.ui.filter.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.filter.FilterSettingsViewModel
import dagger.Module
import dagger.Provides

@Module
class FilterSettingsModule {

    @Provides @ActivityScope
    fun viewmodelFactory() = FilterSettingsViewModel.Factory()

    @Provides @ActivityScope
    fun viewmodel(activity: FragmentActivity, factory: FilterSettingsViewModel.Factory): FilterSettingsViewModel =
        ViewModelProvider(activity, factory).get(FilterSettingsViewModel::class.java)
}
