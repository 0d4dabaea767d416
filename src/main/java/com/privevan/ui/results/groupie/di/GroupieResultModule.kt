/*
 * Provides the photo and video result view model through a factory holding the repository and a
 * lookup in the activity's view model store.
 */
package com.privevan.ui.results.groupie.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.results.groupie.GroupiesResultViewModel
import com.privevan.ui.results.groupie.repository.GroupieResultRepository
import dagger.Module
import dagger.Provides

@Module
class GroupieResultModule {

    @Provides
    @ActivityScope
    fun viewModelFactory(repo: GroupieResultRepository) = GroupiesResultViewModel.Factory(repo)

    /**
     * The factory runs only when the activity's store has no instance yet, so a recreated activity
     * keeps the loaded tasks.
     */
    @Provides
    @ActivityScope
    fun viewModel(activity: FragmentActivity, factory: GroupiesResultViewModel.Factory): GroupiesResultViewModel =
        ViewModelProviders.of(activity, factory).get(GroupiesResultViewModel::class.java)
}
