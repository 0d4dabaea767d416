/*
 * Supplies the send-image view model. One KeyboardListener per component is built from the
 * activity and handed, with ChatRepository, to the factory, which ViewModelProviders uses only
 * when the activity holds no SendImageViewModel yet.
 */
package com.privevan.ui.chat.sendimage.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.KeyboardListener
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.chat.data.ChatRepository
import com.privevan.ui.chat.sendimage.SendImageViewModel
import dagger.Module
import dagger.Provides

@Module
class SendImageModule {

    @ActivityScope
    @Provides
    fun keyboardListener(activity: FragmentActivity): KeyboardListener = KeyboardListener(activity)

    @ActivityScope
    @Provides
    fun vmFactory(chat: ChatRepository, keyboard: KeyboardListener): SendImageViewModel.Factory =
        SendImageViewModel.Factory(chat, keyboard)

    @ActivityScope
    @Provides
    fun vm(activity: FragmentActivity, factory: SendImageViewModel.Factory): SendImageViewModel =
        ViewModelProviders.of(activity, factory).get(SendImageViewModel::class.java)
}
