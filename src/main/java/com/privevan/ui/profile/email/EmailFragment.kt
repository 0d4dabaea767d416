/*
 * Sets up the shared edit screen for the e-mail: one prefilled input, saving through
 * EmailViewModel.save, and an extra button that calls sendConfirmation. applyState shows that
 * button only for an unconfirmed e-mail and changes its text once the link has been sent.
 */
package com.privevan.ui.profile.email

import android.view.View
import com.privevan.R
import com.privevan.ui.profile.ProfileEditFragment
import com.privevan.ui.profile.ProfileEditViewModel
import com.privevan.ui.profile.di.ProfileFragmentComponent
import com.privevan.user.data.User
import javax.inject.Inject

/**
 * Changes the e-mail; while it is not confirmed, the confirmation link can be sent again.
 */
class EmailFragment : ProfileEditFragment<EmailViewModel>() {

    @Inject
    override lateinit var vm: EmailViewModel

    override val titleRes = R.string.profile_change_email

    override fun inject(component: ProfileFragmentComponent) = component.inject(this)

    override fun setupInputs(user: User?) {
        firstInput.setup(R.string.email_hint, TYPE_EMAIL, user?.email)
        secondInput.visibility = View.GONE
        extraButton.setText(R.string.profile_send_confirmation)
        extraButton.setOnClickListener { vm.sendConfirmation() }
    }

    override fun applyState(state: ProfileEditViewModel.State) {
        // True only when a user is loaded, has an e-mail, and that e-mail is not validated. A null
        // user gives false, which hides the button.
        val unconfirmed = state.user?.let { it.email != null && !it.isEmailValidated } == true
        extraButton.visibility = if (unconfirmed) View.VISIBLE else View.GONE
        // The button is disabled while any call runs, since save and resend share isSaving, and
        // once confirmationSent is set.
        extraButton.isEnabled = !state.confirmationSent && !state.isSaving
        if (state.confirmationSent) extraButton.setText(R.string.profile_confirmation_sent)
    }

    override fun onSaveClicked() = vm.save(firstInput.text.toString())
}
