/*
 * Checks the e-mail, sends one recovery request at a time through the user repository, and
 * publishes the outcome as a Status in State for the activity to show.
 */
package com.privevan.ui.login.passwordrecovery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privevan.api.ApiError
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.user.UserRepository

/**
 * Asks the server to mail a password recovery link to an e-mail address.
 */
class PasswordRecoveryViewModel(
    private val users: UserRepository
) : BaseViewModel<PasswordRecoveryViewModel.State>(State()) {

    fun recover(email: String) {
        // A tap during a running request is ignored, so only one request is in flight.
        if (state_.isLoading) return
        if (email.isBlank()) {
            setState(state_.copy(status = Status.EMPTY_EMAIL))
            return
        }
        // Clearing status hides the previous outcome while the request runs.
        setState(state_.copy(isLoading = true, status = null))
        subs.add(users.recoverPassword(email.trim()).subscribe({
            setState(state_.copy(isLoading = false, status = Status.SENT))
        }, ::onError))
    }

    override fun handleError(throwable: Throwable): Boolean {
        // Any ApiError counts as an unknown address and any other throwable becomes FAILED;
        // loading ends either way.
        setState(state_.copy(
            isLoading = false,
            status = if (throwable is ApiError) Status.UNKNOWN_EMAIL else Status.FAILED
        ))
        return true
    }

    enum class Status { SENT, EMPTY_EMAIL, UNKNOWN_EMAIL, FAILED }

    data class State(
        val isLoading: Boolean = false,
        val status: Status? = null
    ) : BaseViewModel.BaseState()

    class Factory(private val users: UserRepository) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PasswordRecoveryViewModel(users) as T
    }
}
