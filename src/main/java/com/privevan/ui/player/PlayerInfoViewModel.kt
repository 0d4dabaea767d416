/*
 * Loads one player's profile from the user repository and tracks connectivity, writing both into
 * State.
 */
package com.privevan.ui.player

import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.network.NetworkStatus
import com.privevan.user.UserRepository
import com.privevan.user.data.User

/**
 * Another player's public profile.
 */
class PlayerInfoViewModel(
    networkStatus: NetworkStatus,
    private val userRepository: UserRepository
) : BaseViewModel<PlayerInfoViewModel.State>(PlayerInfoViewModel.State()) {

    data class State(
        val user: User? = null,
        val isOnline: Boolean = true
    ) : BaseState()

    init {
        subs.add(networkStatus.isOnline().subscribe { setState(state_.copy(isOnline = it)) })
    }

    private var shownUserId: Int? = null

    fun setUserId(userId: Int) {
        // A repeated id, such as from an activity recreated over this surviving model, starts no
        // second request; a different id loads and replaces user.
        if (shownUserId == userId) return
        shownUserId = userId
        subs.add(userRepository.getPlayer(userId).subscribe({ setState(state_.copy(user = it)) }, ::onError))
    }

    override fun handleError(throwable: Throwable): Boolean = false
}
