/*
 * Validates the name and hands an editProfile call carrying only the name to the shared save flow.
 */
package com.privevan.ui.profile.username

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.ui.profile.ProfileEditViewModel
import com.privevan.user.UserRepository

class UsernameViewModel(users: UserRepository) : ProfileEditViewModel(users) {

    fun save(name: String) {
        // Blank input shows EMPTY_FIELD. Otherwise the name is sent trimmed, so " Ann " is saved
        // as "Ann".
        if (name.isBlank()) emptyField() else save(users.editProfile(name = name.trim()))
    }

    /**
     * Ignores modelClass and always builds UsernameViewModel, so it must only be used to get that
     * class.
     */
    class Factory(private val users: UserRepository) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = UsernameViewModel(users) as T
    }
}
