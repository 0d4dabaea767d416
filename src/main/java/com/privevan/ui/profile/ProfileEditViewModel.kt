/*
 * Holds the state that the name, e-mail and password edit screens render, and runs their saves
 * through the user repository. A subclass checks its input and then either calls emptyField or
 * passes a prepared editProfile call to save. save sets isSaving for the length of that call, then
 * either emits Saved or puts the server's text into error. The current user comes from the getUser
 * subscription started in init.
 */
package com.privevan.ui.profile

import com.privevan.api.users.struct.EditProfileRe
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.user.UserRepository
import com.privevan.user.data.User

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

/**
 * What the name, e-mail and password screens share: the user, one save at a time, and the
 * server's text for a refused field. A save the server accepts emits Saved.
 */
abstract class ProfileEditViewModel(
    protected val users: UserRepository
) : BaseViewModel<ProfileEditViewModel.State>(State()), EmitsActions<ProfileEditViewModel.Action> {

    /**
     * Backs EmitsActions. A PublishSubject hands Saved only to observers that are subscribed at
     * the moment it is emitted.
     */
    override val actionsSubject: PublishSubject<EmitsActions.Action> = PublishSubject.create()

    init {
        // orNull turns an absent user into a null user in the state.
        subs.add(users.getUser().subscribe({ setState(state_.copy(user = it.orNull())) }, ::onError))
    }

    protected fun emptyField() = setState(state_.copy(error = EMPTY_FIELD))

    protected fun save(call: Single<EditProfileRe>) {
        // A second tap while a call is running is dropped, so at most one save is in flight.
        if (state_.isSaving) return
        setState(state_.copy(isSaving = true, error = null))
        subs.add(call.subscribe({ re ->
            if (re.errors.isEmpty()) {
                setState(state_.copy(isSaving = false))
                emit(Action.Saved)
            } else {
                // Example: errors {name: "too long"} leaves isSaving false and error "too long",
                // and emits nothing.
                setState(state_.copy(isSaving = false, error = re.errors.values.first()))
            }
        }, ::onError))
    }

    override fun handleError(throwable: Throwable): Boolean {
        // isSaving has to be reset here as well; otherwise the guard in save would block every
        // later save.
        setState(state_.copy(isSaving = false, error = throwable.message ?: UNKNOWN))
        return true
    }

    /** error: a server text, or EMPTY_FIELD / UNKNOWN. */
    data class State(
        val user: User? = null,
        val isSaving: Boolean = false,
        val error: String? = null,
        val confirmationSent: Boolean = false
    ) : BaseViewModel.BaseState()

    sealed class Action : EmitsActions.Action() {
        object Saved : Action()
    }

    companion object {
        const val EMPTY_FIELD = "EMPTY_FIELD"
        const val UNKNOWN = "UNKNOWN"
    }
}
