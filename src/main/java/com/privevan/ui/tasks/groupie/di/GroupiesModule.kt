/*
 * Supplies the screen's view model. One Factory per activity scope holds the repository, network
 * status and user repository. ViewModelProvider then returns the same GroupiesViewModel while the
 * activity's ViewModelStore lives.
 */
package com.privevan.ui.tasks.groupie.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.common.network.NetworkStatus
import com.privevan.ui.tasks.groupie.GroupieRepository
import com.privevan.ui.tasks.groupie.GroupiesViewModel
import com.privevan.user.UserRepository
import dagger.Module
import dagger.Provides

@Module
class GroupiesModule {

    @Provides
    @ActivityScope
    fun viewModelFactory(repo: GroupieRepository, network: NetworkStatus, users: UserRepository) =
        GroupiesViewModel.Factory(repo, network, users)

    @Provides
    @ActivityScope
    fun viewModel(activity: FragmentActivity, factory: GroupiesViewModel.Factory): GroupiesViewModel =
        ViewModelProvider(activity, factory).get(GroupiesViewModel::class.java)
}
