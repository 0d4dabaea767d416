/*
 * Activity-scoped Dagger component that combines the game component with the activity and
 * image-detail modules. It fills the @Inject fields of MatchMakerImageActivity.
 */
package com.privevan.ui.tasks.pindetails.imagedetail

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import dagger.Component

@ActivityScope
@Component(
    modules = [ActivityModule::class, MatchMakerImageModule::class],
    dependencies = [GameComponent::class]
)
interface MatchMakerImageComponent {

    fun inject(activity: MatchMakerImageActivity)
}
