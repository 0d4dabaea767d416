/*
 * Base class for the profile edit screens. Subclasses supply the view model, title, field setup
 * and save action, while this class injects them, binds the shared layout and reacts to state.
 * Between onResume and onPause it follows the state to fill the fields once with the user and show
 * saving progress and errors, and it leaves the screen when the model reports Saved.
 */
package com.privevan.ui.profile

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.privevan.App
import com.privevan.R
import com.privevan.common.di.FragmentModule
import com.privevan.ui.profile.di.DaggerProfileFragmentComponent
import com.privevan.ui.profile.di.ProfileFragmentComponent
import com.privevan.user.data.User

import io.reactivex.disposables.CompositeDisposable

/**
 * One or two text fields and a save button over a ProfileEditViewModel; a save the server
 * accepts goes back to the profile.
 */
abstract class ProfileEditFragment<VM : ProfileEditViewModel> : Fragment() {

    abstract val vm: VM

    abstract val titleRes: Int

    protected val subs = CompositeDisposable()

    protected lateinit var firstInput: EditText
    protected lateinit var secondInput: EditText
    protected lateinit var extraButton: Button

    /**
     * Set once the fields hold the user's values, so later states do not overwrite what has been
     * typed.
     */
    private var inputsFilled = false

    abstract fun inject(component: ProfileFragmentComponent)

    /** Sets the fields' hints, types and first values. */
    abstract fun setupInputs(user: User?)

    abstract fun onSaveClicked()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject(DaggerProfileFragmentComponent.builder()
            .applicationComponent(App.component())
            .fragmentModule(FragmentModule(this))
            .build())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile_edit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.edit_title).setText(titleRes)
        firstInput = view.findViewById(R.id.first_input)
        secondInput = view.findViewById(R.id.second_input)
        extraButton = view.findViewById(R.id.extra_button)
        view.findViewById<Button>(R.id.save_button).setOnClickListener { onSaveClicked() }
        // A new view starts with hints and types only, and the flag is reset so the next state
        // with a user fills the fields again.
        setupInputs(null)
        inputsFilled = false
    }

    override fun onResume() {
        super.onResume()
        subs.add(vm.state.subscribe { state ->
            val view = requireView()
            if (!inputsFilled && state.user != null) {
                inputsFilled = true
                setupInputs(state.user)
            }
            view.findViewById<ProgressBar>(R.id.progress_bar).visibility = if (state.isSaving) View.VISIBLE else View.GONE
            // The save button is disabled while saving, so a second tap cannot send another save.
            view.findViewById<Button>(R.id.save_button).isEnabled = !state.isSaving
            view.findViewById<TextView>(R.id.error_text).apply {
                visibility = if (state.error == null) View.GONE else View.VISIBLE
                // EMPTY_FIELD and UNKNOWN are codes mapped to local strings; any other error
                // string is shown as it is.
                text = when (state.error) {
                    null -> ""
                    ProfileEditViewModel.EMPTY_FIELD -> getString(R.string.login_error_empty_fields)
                    ProfileEditViewModel.UNKNOWN -> getString(R.string.login_error_unknown)
                    else -> state.error
                }
            }
            applyState(state)
        })
        subs.add(vm.actions.subscribe {
            // Popping the back stack returns to the profile fragment that ProfileActivity left
            // underneath.
            if (it == ProfileEditViewModel.Action.Saved) parentFragmentManager.popBackStack()
        })
    }

    open fun applyState(state: ProfileEditViewModel.State) {}

    override fun onPause() {
        super.onPause()
        // Dropping the subscriptions here stops updates to a paused view; onResume subscribes
        // again.
        subs.clear()
    }

    protected fun EditText.setup(hintRes: Int, type: Int, value: String?) {
        setHint(hintRes)
        inputType = type
        // A null value leaves whatever text the field already has.
        if (value != null) setText(value)
    }

    companion object {
        /**
         * Capitalises the first letter of each word.
         */
        const val TYPE_TEXT = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        const val TYPE_EMAIL = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        /**
         * The password variation hides the typed characters.
         */
        const val TYPE_PASSWORD = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
}
