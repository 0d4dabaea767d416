/*
 * Screen for the three steps of RegistrationViewModel, reusing one input field for all of them
 * plus a second one for the surname. applyState lays the field out again only when the step
 * changes, but updates the spinner, button and error text on every state. The next button sends
 * both fields to vm.next, back asks vm.back first, and the Registered action ends the activity
 * with RESULT_OK for the caller of open.
 */
package com.privevan.ui.profile.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View

import com.privevan.App
import com.privevan.R
import com.privevan.common.base.ListensForVmActions
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.common.di.ActivityModule
import com.privevan.ui.profile.register.di.DaggerRegistrationComponent

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_registration.*

import javax.inject.Inject

/**
 * Makes an account and signs it in; finishes with RESULT_OK.
 */
class RegistrationActivity : BaseActivity<RegistrationViewModel, RegistrationViewModel.State>(),
    HasComponent, ListensForVmActions {

    @Inject
    override lateinit var vm: RegistrationViewModel

    override val layoutRes: Int = R.layout.activity_registration
    override val subs = CompositeDisposable()

    /**
     * The step last laid out. It is null until the first state, so the first applyState always
     * sets the field up.
     */
    private var shownStep: RegistrationViewModel.Step? = null

    override fun injectDependencies() {
        DaggerRegistrationComponent.builder()
            .applicationComponent(App.component())
            .activityModule(ActivityModule(this))
            .build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        next_button.setOnClickListener {
            // The second field is sent on every step, but the ViewModel reads it only on the name
            // step.
            vm.next(input.text.toString(), second_input.text.toString())
        }
    }

    override fun applyState(state: RegistrationViewModel.State) {
        // Comparing against shownStep keeps the typed text when only loading or error changes. The
        // field is cleared only when the step moves, including a move back.
        if (state.step != shownStep) {
            shownStep = state.step
            input.setText("")
            // The second field exists only for the surname on the name step.
            second_input.visibility = if (state.step == RegistrationViewModel.Step.NAME) View.VISIBLE else View.GONE
            when (state.step) {
                RegistrationViewModel.Step.NAME -> {
                    step_title.setText(R.string.registration_name_title)
                    input.setHint(R.string.registration_name_hint)
                    input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                }
                RegistrationViewModel.Step.EMAIL -> {
                    step_title.setText(R.string.registration_email_title)
                    input.setHint(R.string.email_hint)
                    input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                }
                RegistrationViewModel.Step.PASSWORD -> {
                    step_title.setText(R.string.registration_password_title)
                    input.setHint(R.string.password_hint)
                    input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
            }
        }
        progress_bar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        // Disabled while registering, in line with the ViewModel's own isLoading guard in next.
        next_button.isEnabled = !state.isLoading
        error_text.visibility = if (state.error == null) View.GONE else View.VISIBLE
        // The two codes are mapped to local strings; any other text is shown exactly as the server
        // sent it.
        error_text.text = when (state.error) {
            null -> ""
            RegistrationViewModel.EMPTY_FIELD -> getString(R.string.login_error_empty_fields)
            RegistrationViewModel.UNKNOWN -> getString(R.string.login_error_unknown)
            else -> state.error
        }
    }

    override fun onAction(action: EmitsActions.Action) {
        // Any other action is ignored.
        if (action == RegistrationViewModel.Action.Registered) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onBackPressed() {
        // vm.back returns false only on the name step, so back leaves the screen from there and
        // steps back from the later steps.
        if (!vm.back()) super.onBackPressed()
    }

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        /**
         * The caller gets the result in onActivityResult under requestCode. RESULT_OK is set only
         * after Registered.
         */
        fun open(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, RegistrationActivity::class.java), requestCode)
        }
    }
}
