/*
 * Supplies the question results ViewModel. The repository is taken from the graph, placed in a
 * factory, and the ViewModel provider uses that factory for the activity.
 */
package com.privevan.ui.results.questiontask.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.results.questiontask.QuestionTaskResultViewModel
import com.privevan.ui.results.questiontask.repository.QuestionTaskResultRepository
import dagger.Module
import dagger.Provides

@Module
class QuestionTaskResultModule {

    @Provides
    @ActivityScope
    fun viewModelFactory(repo: QuestionTaskResultRepository) = QuestionTaskResultViewModel.Factory(repo)

    /**
     * If the activity already holds this ViewModel, the provider returns it and the new factory
     * and repository go unused.
     */
    @Provides
    @ActivityScope
    fun viewModel(activity: FragmentActivity, factory: QuestionTaskResultViewModel.Factory): QuestionTaskResultViewModel =
        ViewModelProviders.of(activity, factory).get(QuestionTaskResultViewModel::class.java)
}
