/*
 * Checks that both passwords are present and sends the new one together with the old one through
 * editProfile into the shared save flow.
 */
package com.privevan.ui.profile.password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.ui.profile.ProfileEditViewModel
import com.privevan.user.UserRepository

class PasswordViewModel(users: UserRepository) : ProfileEditViewModel(users) {

    fun save(oldPassword: String, newPassword: String) {
        // Uses isEmpty rather than isBlank, and nothing is trimmed, so a password made only of
        // spaces is sent exactly as typed.
        if (oldPassword.isEmpty() || newPassword.isEmpty()) {
            emptyField()
        } else {
            save(users.editProfile(password = newPassword, oldPassword = oldPassword))
        }
    }

    class Factory(private val users: UserRepository) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PasswordViewModel(users) as T
    }
}
