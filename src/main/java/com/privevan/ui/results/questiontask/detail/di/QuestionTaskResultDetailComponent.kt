/*
 * Dagger component for the question result detail screen, scoped to the activity. It combines the
 * activity module and the detail module with the game component's bindings, then injects the
 * activity.
 */
package com.privevan.ui.results.questiontask.detail.di

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import com.privevan.ui.results.questiontask.detail.QuestionTaskResultDetailActivity
import dagger.Component

@ActivityScope
@Component(modules = [ActivityModule::class, QuestionTaskResultDetailModule::class], dependencies = [GameComponent::class])
interface QuestionTaskResultDetailComponent {

    fun inject(activity: QuestionTaskResultDetailActivity)
}
