/*
 * Dagger builds this activity-scoped component from the game component together with the activity
 * and pin-details modules. Each inject method fills the @Inject fields of one of the four activity
 * types.
 */
package com.privevan.ui.tasks.pindetails

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import dagger.Component

/**
 * The photo-match and question screens, each with its street-view variant.
 */
@ActivityScope
@Component(
    modules = [ActivityModule::class, PinDetailsModule::class],
    dependencies = [GameComponent::class]
)
interface PinDetailsComponent {

    fun inject(activity: ImageMatchActivity)

    fun inject(activity: ImageMatchStreetViewActivity)

    fun inject(activity: QuestionActivity)

    fun inject(activity: QuestionStreetViewActivity)
}
