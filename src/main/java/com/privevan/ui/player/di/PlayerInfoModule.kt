/*
 * Provides the player view model through the activity's ViewModelProvider. The anonymous factory
 * runs only when the activity holds no model yet, so a recreated activity gets the existing model
 * with its loaded player.
 */
package com.privevan.ui.player.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.common.network.NetworkStatus
import com.privevan.ui.player.PlayerInfoViewModel
import com.privevan.user.UserRepository
import dagger.Module
import dagger.Provides

@Module
class PlayerInfoModule {

    @Provides
    @ActivityScope
    fun vmPlayerInfo(activity: FragmentActivity, networkStatus: NetworkStatus, userRepository: UserRepository): PlayerInfoViewModel =
        ViewModelProvider(activity, object : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PlayerInfoViewModel(networkStatus, userRepository) as T
        }).get(PlayerInfoViewModel::class.java)
}
