/*
 * Dagger component for the question results screen, scoped to the activity. It combines the
 * activity module and the results module with the game component's bindings, then injects the
 * activity.
 */
package com.privevan.ui.results.questiontask.di

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import com.privevan.ui.results.questiontask.QuestionTaskResultActivity
import dagger.Component

@ActivityScope
@Component(modules = [ActivityModule::class, QuestionTaskResultModule::class], dependencies = [GameComponent::class])
interface QuestionTaskResultComponent {

    fun inject(activity: QuestionTaskResultActivity)
}
