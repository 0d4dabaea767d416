/*
 * Fragment-scoped Dagger component for the safe lock; it takes shared objects from GameComponent
 * and injects SafeLockFragment.
 */
package com.privevan.ui.tasks.golddigger.safe.di

import com.privevan.common.di.FragmentModule
import com.privevan.common.di.scopes.FragmentScope
import com.privevan.ui.GameComponent
import com.privevan.ui.tasks.golddigger.safe.SafeLockFragment
import dagger.Component

@FragmentScope
@Component(
    modules = [FragmentModule::class, SafeLockModule::class],
    dependencies = [GameComponent::class]
)
interface SafeLockComponent {

    fun inject(fragment: SafeLockFragment)
}
