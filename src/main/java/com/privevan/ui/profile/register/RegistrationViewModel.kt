/*
 * Drives registration as a step machine held in State.step. The entered name, surname and e-mail
 * wait in private fields until the password step calls register with all four values. next
 * validates and moves forward, back moves one step down, and register either emits Registered or
 * sends the server's errors to a matching step. The start, each completed step and the finish are
 * logged through the app's statistics.
 */
package com.privevan.ui.profile.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privevan.App
import com.privevan.Statistics
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.user.UserRepository

import io.reactivex.subjects.PublishSubject

/**
 * Registration in three steps (name and surname, e-mail, password); the account is made after the
 * last one. A step with an empty field stays, and a field the server refuses sends the user back
 * to its step with the server's text.
 */
class RegistrationViewModel(
    private val users: UserRepository
) : BaseViewModel<RegistrationViewModel.State>(State()), EmitsActions<RegistrationViewModel.Action> {

    override val actionsSubject: PublishSubject<EmitsActions.Action> = PublishSubject.create()

    /**
     * These values are kept across steps and back navigation; entering a step again overwrites
     * them.
     */
    private var name = ""
    private var surname: String? = null
    private var email = ""

    init {
        App.component().stats().log(Statistics.registrationStarted)
    }

    fun next(input: String, secondInput: String? = null) {
        // Input is ignored while the account call runs.
        if (state_.isLoading) return
        // Only the first field is checked for blank, so the surname may be left empty.
        if (input.isBlank()) {
            setState(state_.copy(error = EMPTY_FIELD))
            return
        }
        when (state_.step) {
            Step.NAME -> {
                name = input.trim()
                // A blank surname becomes null rather than an empty string: "  " gives null and "
                // Lee " gives "Lee".
                surname = secondInput?.trim()?.takeIf { it.isNotEmpty() }
                App.component().stats().log(Statistics.registrationStep1)
                setState(state_.copy(step = Step.EMAIL, error = null))
            }
            Step.EMAIL -> {
                email = input.trim()
                App.component().stats().log(Statistics.registrationStep2)
                setState(state_.copy(step = Step.PASSWORD, error = null))
            }
            Step.PASSWORD -> {
                App.component().stats().log(Statistics.registrationStep3)
                // The password is passed untrimmed and is not stored in a field.
                register(input)
            }
        }
    }

    /** Back from a later step goes to the one before; gives false on the first step. */
    fun back(): Boolean {
        val previous = when (state_.step) {
            Step.NAME -> return false
            Step.EMAIL -> Step.NAME
            Step.PASSWORD -> Step.EMAIL
        }
        // Stepping back clears the error, while the stored values stay.
        setState(state_.copy(step = previous, error = null))
        return true
    }

    private fun register(password: String) {
        setState(state_.copy(isLoading = true, error = null))
        // errors maps field names to server texts; an empty map counts as success.
        subs.add(users.register(name, surname, email, password).subscribe({ errors ->
            if (errors.isEmpty()) {
                setState(state_.copy(isLoading = false))
                App.component().stats().log(Statistics.registrationFinished)
                emit(Action.Registered)
            } else {
                // When there are several errors, the order decides: a name or surname error wins
                // over e-mail, and any other key, such as a password error, leads to the password
                // step. Example: {email: "taken"} returns to the e-mail step.
                val step = when {
                    errors.containsKey("name") || errors.containsKey("surname") -> Step.NAME
                    errors.containsKey("email") -> Step.EMAIL
                    else -> Step.PASSWORD
                }
                // Shows the text of the first entry, and isLoading false enables the button again.
                setState(state_.copy(isLoading = false, step = step, error = errors.values.first()))
            }
        }, ::onError))
    }

    override fun handleError(throwable: Throwable): Boolean {
        // A null message becomes UNKNOWN, which the activity maps to a generic string; the step
        // does not change.
        setState(state_.copy(isLoading = false, error = throwable.message ?: UNKNOWN))
        return true
    }

    enum class Step { NAME, EMAIL, PASSWORD }

    /** error: a server text, or EMPTY_FIELD / UNKNOWN. */
    data class State(
        val step: Step = Step.NAME,
        val isLoading: Boolean = false,
        val error: String? = null
    ) : BaseViewModel.BaseState()

    sealed class Action : EmitsActions.Action() {
        object Registered : Action()
    }

    class Factory(private val users: UserRepository) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = RegistrationViewModel(users) as T
    }

    companion object {
        const val EMPTY_FIELD = "EMPTY_FIELD"
        const val UNKNOWN = "UNKNOWN"
    }
}
