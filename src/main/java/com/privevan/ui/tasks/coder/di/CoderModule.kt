/*
 * Supplies the coder view model to an activity. The factory is built once per activity scope. The
 * view model is fetched through the activity's ViewModelProviders store, so a stored instance
 * survives activity re-creation.
 */
package com.privevan.ui.tasks.coder.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.privevan.api.events.struct.Settings
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.common.network.NetworkStatus
import com.privevan.ui.tasks.coder.CoderRepository
import com.privevan.ui.tasks.coder.CoderViewModel
import dagger.Module
import dagger.Provides

@Module
class CoderModule {

    @Provides
    @ActivityScope
    fun viewmodelFactory(repo: CoderRepository, networkStatus: NetworkStatus, gameSettings: Settings) =
        CoderViewModel.Factory(repo, networkStatus, gameSettings)

    @Provides
    @ActivityScope
    fun viewmodel(activity: FragmentActivity, factory: CoderViewModel.Factory): CoderViewModel =
        ViewModelProviders.of(activity, factory).get(CoderViewModel::class.java)
}
