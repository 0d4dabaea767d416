/*
 * Dagger component for the two feedback screens. It adds ActivityModule and FeedbackModule on top
 * of GameComponent's bindings and injects TesterFeedbackActivity and PlayerFeedbackActivity.
 */
package com.privevan.ui.feedback.di

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import com.privevan.ui.feedback.TesterFeedbackActivity
import com.privevan.ui.user_feedback.PlayerFeedbackActivity
import dagger.Component

@ActivityScope
@Component(
    modules = [ActivityModule::class, FeedbackModule::class],
    dependencies = [GameComponent::class]
)
interface FeedbackComponent {

    fun inject(activity: TesterFeedbackActivity)

    fun inject(feedbackActivity: PlayerFeedbackActivity)
}
