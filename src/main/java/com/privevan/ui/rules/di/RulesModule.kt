/*
 * Provides the rules screen's ViewModel: a factory wrapping the repository, and the ViewModel
 * taken from the activity's store through it, so one instance survives the activity's recreation.
 */
package com.privevan.ui.rules.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.rules.RulesRepository
import com.privevan.ui.rules.RulesViewModel
import dagger.Module
import dagger.Provides

@Module
class RulesModule {

    @ActivityScope
    @Provides
    fun viewModel(activity: FragmentActivity, factory: RulesViewModel.Factory): RulesViewModel =
        ViewModelProviders.of(activity, factory).get(RulesViewModel::class.java)

    @ActivityScope
    @Provides
    fun viewModelFactory(rulesRepository: RulesRepository): RulesViewModel.Factory =
        RulesViewModel.Factory(rulesRepository)
}
