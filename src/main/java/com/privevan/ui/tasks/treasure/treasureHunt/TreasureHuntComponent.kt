/*
 * Dagger component for the AR hunt screen: bindings from ActivityModule and TreasureHuntModule,
 * others from GameComponent, injected into ArGameActivity.
 */
package com.privevan.ui.tasks.treasure.treasureHunt

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import dagger.Component

@ActivityScope
@Component(
    modules = [ActivityModule::class, TreasureHuntModule::class],
    dependencies = [GameComponent::class]
)
interface TreasureHuntComponent {

    fun inject(activity: ArGameActivity)
}
