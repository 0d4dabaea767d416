/*
 * Injects RulesActivity from ActivityModule, RulesModule and what ApplicationComponent exposes;
 * activity-scoped bindings last as long as the component.
 */
package com.privevan.ui.rules.di

import com.privevan.ApplicationComponent
import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.rules.RulesActivity
import dagger.Component

@ActivityScope
@Component(
    modules = [ActivityModule::class, RulesModule::class],
    dependencies = [ApplicationComponent::class]
)
interface RulesComponent {

    fun inject(activity: RulesActivity)
}
