/*
 * Dagger component for the treasure detail screen: bindings from ActivityModule and
 * TreasureInfoModule, the rest from GameComponent, injected into TreasureInfoActivity.
 */
package com.privevan.ui.tasks.treasure.treasureInfo

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import dagger.Component

@ActivityScope
@Component(
    modules = [ActivityModule::class, TreasureInfoModule::class],
    dependencies = [GameComponent::class]
)
interface TreasureInfoComponent {

    fun inject(activity: TreasureInfoActivity)
}
