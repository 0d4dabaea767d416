/*
 * E-mail screen logic on top of the save flow in ProfileEditViewModel. It adds a confirmation
 * resend that reuses isSaving, so a resend and a save never overlap.
 */
package com.privevan.ui.profile.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.ui.profile.ProfileEditViewModel
import com.privevan.user.UserRepository

/**
 * Changes the e-mail, or sends the confirmation link for the current one again.
 */
class EmailViewModel(users: UserRepository) : ProfileEditViewModel(users) {

    fun save(email: String) {
        if (email.isBlank()) emptyField() else save(users.editProfile(email = email.trim()))
    }

    fun sendConfirmation() {
        if (state_.isSaving) return
        setState(state_.copy(isSaving = true, error = null))
        // Success only sets confirmationSent; the user is not fetched again here.
        subs.add(users.sendEmailConfirmation().subscribe({
            setState(state_.copy(isSaving = false, confirmationSent = true))
        }, ::onError))
    }

    /**
     * Ignores modelClass and always builds EmailViewModel, so the unchecked cast holds only when
     * it is asked for that class.
     */
    class Factory(private val users: UserRepository) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = EmailViewModel(users) as T
    }
}
