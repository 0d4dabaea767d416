/*
 * Both sign-in paths check their input, then pass the repository's Completable to signIn. signIn
 * sets isLoading, clears the old error and subscribes. On success it clears isLoading and emits
 * LoggedIn through actionsSubject. Failures go to onError, and handleError maps them to an Error
 * in State.
 */
package com.privevan.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privevan.api.ApiError
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.user.UserRepository

import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject

/**
 * Signs in by e-mail or with a Google token; both login screens share it.
 */
class LoginViewModel(
    private val users: UserRepository
) : BaseViewModel<LoginViewModel.State>(State()), EmitsActions<LoginViewModel.Action> {

    /**
     * A PublishSubject keeps no past values, so a LoggedIn emitted while no screen is subscribed
     * is not replayed.
     */
    override val actionsSubject: PublishSubject<EmitsActions.Action> = PublishSubject.create()

    fun emailLogin(email: String, password: String) {
        // An e-mail of only spaces counts as empty, but a password of spaces is accepted.
        if (email.isBlank() || password.isEmpty()) {
            setState(state_.copy(error = Error.EMPTY_FIELDS))
            return
        }
        // Only the e-mail is trimmed; the password is sent as typed.
        signIn(users.login(email.trim(), password))
    }

    /** A null token is a cancelled or failed Google sign-in. */
    fun googleLogin(idToken: String?) {
        if (idToken == null) {
            setState(state_.copy(error = Error.SOCIAL_FAILED))
            return
        }
        signIn(users.socialLogin(PROVIDER_GOOGLE, idToken))
    }

    private fun signIn(call: Completable) {
        // A call made while a sign-in is running is ignored, so a double tap does not start two
        // requests.
        if (state_.isLoading) return
        // Clearing the error here hides the previous message while the new attempt runs.
        setState(state_.copy(isLoading = true, error = null))
        subs.add(call.subscribe({
            setState(state_.copy(isLoading = false))
            emit(Action.LoggedIn)
        }, ::onError))
    }

    override fun handleError(throwable: Throwable): Boolean {
        // A refused sign-in is shown as wrong credentials; anything else as an unknown error.
        setState(state_.copy(
            isLoading = false,
            error = if (throwable is ApiError) Error.WRONG_CREDENTIALS else Error.UNKNOWN
        ))
        // Returning true marks every error as handled by this view model.
        return true
    }

    enum class Error { EMPTY_FIELDS, WRONG_CREDENTIALS, SOCIAL_FAILED, UNKNOWN }

    /**
     * error stays set until the next sign-in starts or another validation error replaces it.
     */
    data class State(
        val isLoading: Boolean = false,
        val error: Error? = null
    ) : BaseViewModel.BaseState()

    sealed class Action : EmitsActions.Action() {
        object LoggedIn : Action()
    }

    class Factory(private val users: UserRepository) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = LoginViewModel(users) as T
    }

    companion object {
        /**
         * Sent to socialLogin as the provider name, and also logged as the auth method by
         * SocialLoginActivity.
         */
        const val PROVIDER_GOOGLE = "google"
    }
}
