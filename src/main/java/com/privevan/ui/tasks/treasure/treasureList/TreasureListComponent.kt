/*
 * Dagger component for the treasure list screen: bindings from ActivityModule and
 * TreasureListModule, the rest from GameComponent, injected into TreasureListActivity.
 */
package com.privevan.ui.tasks.treasure.treasureList

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import dagger.Component

@ActivityScope
@Component(
    modules = [ActivityModule::class, TreasureListModule::class],
    dependencies = [GameComponent::class]
)
interface TreasureListComponent {

    fun inject(activity: TreasureListActivity)
}
