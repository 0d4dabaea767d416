/*
 * Dagger component, scoped to one chat fragment, that injects ChatFragment using the fragment and
 * chat modules plus whatever GameComponent exposes.
 */
package com.privevan.ui.chat.di

import com.privevan.common.di.FragmentModule
import com.privevan.common.di.FragmentPermissionsModule
import com.privevan.common.di.scopes.FragmentScope
import com.privevan.ui.GameComponent
import com.privevan.ui.chat.ChatFragment
import dagger.Component

@FragmentScope
@Component(
    modules = [FragmentModule::class, FragmentPermissionsModule::class, ChatModule::class],
    dependencies = [GameComponent::class]
)
interface ChatComponent {

    fun inject(fragment: ChatFragment)
}
