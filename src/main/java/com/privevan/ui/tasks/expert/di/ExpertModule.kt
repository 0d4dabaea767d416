/*
 * Supplies the brain teaser screen's view model through ViewModelProvider on the activity. The
 * activity-scoped factory is used only when no such view model exists yet, so a recreated activity
 * gets the same instance.
 */
package com.privevan.ui.tasks.expert.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.common.network.NetworkStatus
import com.privevan.ui.tasks.expert.ExpertRepository
import com.privevan.ui.tasks.expert.ExpertViewModel
import dagger.Module
import dagger.Provides

@Module
class ExpertModule {

    @Provides
    @ActivityScope
    fun viewModelFactory(expertRepo: ExpertRepository, network: NetworkStatus) = ExpertViewModel.Factory(expertRepo, network)

    @Provides
    @ActivityScope
    fun viewModel(activity: FragmentActivity, factory: ExpertViewModel.Factory): ExpertViewModel =
        ViewModelProvider(activity, factory).get(ExpertViewModel::class.java)
}
