/*
 * Supplies the route ViewModel. MapRepository from the graph goes into a factory, and the
 * ViewModel provider uses that factory for the activity.
 */
package com.privevan.ui.results.route.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.map.MapRepository
import com.privevan.ui.results.route.ResultRouteViewModel
import dagger.Module
import dagger.Provides

@Module
class ResultRouteModule {

    @Provides
    @ActivityScope
    fun viewModelFactory(mapRepository: MapRepository) = ResultRouteViewModel.Factory(mapRepository)

    /**
     * The provider reuses a ViewModel the activity already holds, so the factory only builds one
     * the first time.
     */
    @Provides
    @ActivityScope
    fun viewModel(activity: FragmentActivity, factory: ResultRouteViewModel.Factory): ResultRouteViewModel =
        ViewModelProviders.of(activity, factory).get(ResultRouteViewModel::class.java)
}
