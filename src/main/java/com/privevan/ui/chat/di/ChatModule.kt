/*
 * Provides the chat view model. The factory wraps ChatRepository, and ViewModelProviders returns
 * the fragment's existing ChatViewModel when one is kept, creating one through the factory only
 * otherwise.
 */
package com.privevan.ui.chat.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.di.scopes.FragmentScope
import com.privevan.ui.chat.ChatViewModel
import com.privevan.ui.chat.data.ChatRepository
import dagger.Module
import dagger.Provides

@Module
class ChatModule {

    @FragmentScope
    @Provides
    fun vmFactory(chat: ChatRepository): ChatViewModel.Factory = ChatViewModel.Factory(chat)

    @FragmentScope
    @Provides
    fun vm(fragment: Fragment, factory: ChatViewModel.Factory): ChatViewModel =
        ViewModelProviders.of(fragment, factory).get(ChatViewModel::class.java)
}
