/*
 * Keeps the user and the state of a picture upload for the profile screen. uploadImage sends the
 * file as the user's entity image with the stored api key, and on success calls refreshUser on the
 * repository. State.user is written only by the getUser subscription from init, so the new picture
 * appears once that stream delivers an updated user.
 */
package com.privevan.ui.profile.profile

import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.preferences.Preferences
import com.privevan.upload.data.api.UploadApi
import com.privevan.user.UserRepository
import com.privevan.user.data.User

/**
 * The user's profile; a new picture is uploaded as the user's image, then the user is fetched
 * again.
 */
class ProfileViewModel(
    private val uploads: UploadApi,
    private val users: UserRepository
) : BaseViewModel<ProfileViewModel.State>(State()) {

    init {
        subs.add(users.getUser().subscribe({ setState(state_.copy(user = it.orNull())) }, ::onError))
    }

    fun uploadImage(uri: Uri) {
        // Returns without any state change if no user is loaded or no api key is stored, so the
        // pick then has no visible effect.
        val user = state_.user ?: return
        val apiKey = Preferences.apiKey ?: return
        // Clears an earlier failure so the error text hides while the retry runs.
        setState(state_.copy(isUploading = true, uploadFailed = false))
        subs.add(uploads.uploadEntityImage(apiKey, uri, PIC_TYPE_USER, user.id).subscribe({
            setState(state_.copy(isUploading = false))
            users.refreshUser()
        }, ::onError))
    }

    /**
     * Every error that reaches this override is shown as a failed upload: the spinner stops and
     * the upload error text appears.
     */
    override fun handleError(throwable: Throwable): Boolean {
        setState(state_.copy(isUploading = false, uploadFailed = true))
        return true
    }

    data class State(
        val user: User? = null,
        val isUploading: Boolean = false,
        val uploadFailed: Boolean = false
    ) : BaseViewModel.BaseState()

    class Factory(
        private val uploads: UploadApi,
        private val users: UserRepository
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfileViewModel(uploads, users) as T
    }

    companion object {
        /** Upload picture type of a user's image. */
        const val PIC_TYPE_USER = 2
    }
}
