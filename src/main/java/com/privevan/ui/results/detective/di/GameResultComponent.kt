/*
 * Activity-scoped Dagger component built on the game component; it injects the view model into
 * both detective result screens, the list and the map.
 */
package com.privevan.ui.results.detective.di

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import com.privevan.ui.results.detective.DetectiveMapResultActivity
import com.privevan.ui.results.detective.DetectiveResultActivity
import dagger.Component

@ActivityScope
@Component(modules = [ActivityModule::class, DetectiveResultsModule::class], dependencies = [GameComponent::class])
interface GameResultComponent {

    fun inject(activity: DetectiveResultActivity)

    fun inject(activity: DetectiveMapResultActivity)
}
