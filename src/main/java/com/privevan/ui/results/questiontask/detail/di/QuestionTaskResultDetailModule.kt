/*
 * Builds the detail screen's ViewModel. The question passed to the constructor and the game's
 * Settings go into a factory, and that factory is handed to the ViewModel provider for the
 * activity.
 */
package com.privevan.ui.results.questiontask.detail.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.privevan.api.events.struct.Settings
import com.privevan.api.objects.struct.ItemQuestion
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.results.questiontask.detail.QuestionTaskResultDetailViewModel
import dagger.Module
import dagger.Provides

/**
 * Carries the question the screen was opened with into the graph.
 */
@Module
class QuestionTaskResultDetailModule(private val itemQuestion: ItemQuestion) {

    @Provides
    @ActivityScope
    fun itemQuestion() = itemQuestion

    /**
     * Settings is not bound in this module, so it has to come from elsewhere in the component's
     * graph.
     */
    @Provides
    @ActivityScope
    fun viewModelFactory(settings: Settings, itemQuestion: ItemQuestion) =
        QuestionTaskResultDetailViewModel.Factory(settings, itemQuestion)

    /**
     * The provider returns the ViewModel already held for this activity if one exists, so the
     * factory only runs when none exists yet.
     */
    @Provides
    @ActivityScope
    fun viewModel(activity: FragmentActivity, factory: QuestionTaskResultDetailViewModel.Factory): QuestionTaskResultDetailViewModel =
        ViewModelProviders.of(activity, factory).get(QuestionTaskResultDetailViewModel::class.java)
}
