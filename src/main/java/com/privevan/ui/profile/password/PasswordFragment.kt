/*
 * Password screen with two empty password inputs, old then new, both sent to
 * PasswordViewModel.save. The extra button is hidden.
 */
package com.privevan.ui.profile.password

import android.view.View
import com.privevan.R
import com.privevan.ui.profile.ProfileEditFragment
import com.privevan.ui.profile.di.ProfileFragmentComponent
import com.privevan.user.data.User
import javax.inject.Inject

class PasswordFragment : ProfileEditFragment<PasswordViewModel>() {

    @Inject
    override lateinit var vm: PasswordViewModel

    override val titleRes = R.string.profile_change_password

    override fun inject(component: ProfileFragmentComponent) = component.inject(this)

    override fun setupInputs(user: User?) {
        // Both inputs get null, so nothing is prefilled.
        firstInput.setup(R.string.profile_old_password_hint, TYPE_PASSWORD, null)
        secondInput.setup(R.string.profile_new_password_hint, TYPE_PASSWORD, null)
        extraButton.visibility = View.GONE
    }

    /**
     * The order matters: the first input is the old password and the second is the new one.
     */
    override fun onSaveClicked() = vm.save(firstInput.text.toString(), secondInput.text.toString())
}
