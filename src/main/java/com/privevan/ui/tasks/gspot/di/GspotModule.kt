/*
 * Supplies a Factory per activity scope, and the GspotViewModel that ViewModelProvider keeps for
 * the activity across recreation.
 */
package com.privevan.ui.tasks.gspot.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.tasks.gspot.GspotRepository
import com.privevan.ui.tasks.gspot.GspotViewModel
import dagger.Module
import dagger.Provides

@Module
class GspotModule {

    @Provides
    @ActivityScope
    fun viewmodelFactory(repo: GspotRepository) = GspotViewModel.Factory(repo)

    @Provides
    @ActivityScope
    fun viewmodel(activity: FragmentActivity, factory: GspotViewModel.Factory): GspotViewModel =
        ViewModelProvider(activity, factory).get(GspotViewModel::class.java)
}
