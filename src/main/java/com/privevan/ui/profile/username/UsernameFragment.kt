/*
 * Name screen with one text input prefilled with the current name and saved through
 * UsernameViewModel.save. The second input and the extra button are hidden.
 */
package com.privevan.ui.profile.username

import android.view.View
import com.privevan.R
import com.privevan.ui.profile.ProfileEditFragment
import com.privevan.ui.profile.di.ProfileFragmentComponent
import com.privevan.user.data.User
import javax.inject.Inject

class UsernameFragment : ProfileEditFragment<UsernameViewModel>() {

    @Inject
    override lateinit var vm: UsernameViewModel

    override val titleRes = R.string.profile_change_name

    override fun inject(component: ProfileFragmentComponent) = component.inject(this)

    override fun setupInputs(user: User?) {
        // Only the name is edited here; the surname is neither shown nor sent.
        firstInput.setup(R.string.registration_name_hint, TYPE_TEXT, user?.name)
        secondInput.visibility = View.GONE
        extraButton.visibility = View.GONE
    }

    override fun onSaveClicked() = vm.save(firstInput.text.toString())
}
