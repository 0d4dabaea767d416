/*
 * Collects a player's feedback on one task: the task id arrives as an intent extra, and the screen
 * offers option checkboxes, an optional image and a free-text comment, each handed to the view
 * model. applyState redraws the screen from each state. It marks the task as sent in Preferences
 * once submission completes and shows the success view whenever that flag is set. It also toggles
 * the loader, the offline notice and the submit button. Checkbox changes send the full list of
 * checked option ids back to the view model, and picked images return through onActivityResult.
 */
package com.privevan.ui.user_feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children

import com.google.android.flexbox.FlexboxLayout
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.privevan.App
import com.privevan.R
import com.privevan.common.dp
import com.privevan.common.UploadView
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.common.extensions.getIntExtraFromIntent
import com.privevan.common.utils.generateExifLatLng
import com.privevan.preferences.Preferences
import com.privevan.ui.elements.UploadImageViewTool
import com.privevan.ui.feedback.di.DaggerFeedbackComponent

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class PlayerFeedbackActivity : BaseActivity<PlayerFeedbackViewModel, PlayerFeedbackViewModel.State>(),
    HasToolbar,
    HasComponent {

    override val toolbarId: Int = com.privevan.virtual.R.id.toolbar

    override val layoutRes: Int = R.layout.activity_feedback_player

    @Inject
    override lateinit var vm: PlayerFeedbackViewModel

    override val subs: CompositeDisposable = CompositeDisposable()

    private var pinId: Int = 0

    private val uploadView: UploadView by lazy { UploadView() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // pinId stays 0 until it is read here, and it also keys the sent-flag that applyState
        // reads and writes in Preferences.
        pinId = getIntExtraFromIntent(PIN)
        findViewById<View>(R.id.add_image_view).setOnClickListener {
            // The same view acts as a toggle: with no file it starts the pick-or-capture flow, and
            // with a file it clears it, so a second tap removes the image.
            if (vm.file == null)
                uploadView.requestUpload(this, REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_FEEDBACK, false)
            else
                vm.file = null
        }

        findViewById<Button>(R.id.submit_user_feedback_button).setOnClickListener {
            val text = findViewById<AppCompatEditText>(R.id.comments)
            vm.submitData(text.text.toString())
        }
        vm.taskId = pinId
    }

    override fun applyState(state: PlayerFeedbackViewModel.State) {

        if (state.submissionStatus == PlayerFeedbackViewModel.ProgressState.COMPLETE) {
            Preferences.setUserFeedbackSent(pinId)
        }
        // The flag is read from Preferences rather than from the state, so a task submitted in an
        // earlier session opens straight on the success view.
        if (Preferences.isUserFeedbackSent(pinId)) {
            showSuccess()
        }

        findViewById<FrameLayout>(R.id.loader_overlay).visibility =
            (if (state.submissionStatus == PlayerFeedbackViewModel.ProgressState.IN_PROGRESS) View.VISIBLE else View.GONE)

        findViewById<TextView>(R.id.no_connection_tv).visibility =
            (if (!state.isOnline) View.VISIBLE else View.GONE)

        val finishButton = findViewById<Button>(R.id.submit_user_feedback_button)
        // Submitting needs both a connection and at least one checked option, so typing a comment
        // alone does not enable the button.
        finishButton.isEnabled = state.isOnline && state.options.isNotEmpty()

        val container = findViewById<FlexboxLayout>(R.id.choice_group)
        // Option checkboxes are built only once, on the first state with an empty group
        if (container.childCount == 0) {
            // If the first state carries no options, the group stays empty and the build is tried
            // again on the next state.
            state.feedbackOptions.forEach { option ->
                val checkBox = CheckBox(this).apply {
                    text = option.caption
                    // The tag holds the option id, and getOptions casts it back with as Int, so
                    // every child needs an Int tag.
                    tag = option.id
                    buttonDrawable = null
                    includeFontPadding = false
                    typeface = ResourcesCompat.getFont(context, R.font.fira_sans_medium)
                    textSize = 16f
                    setPaddingRelative(dp(16), 0, dp(16), 0)
                    setTextColor(getColor(R.color.text_dark))
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, dp(36)
                    ).apply {
                        val margin = dp(3)
                        setMargins(margin, margin, margin, margin)
                    }
                    setBackgroundResource(R.drawable.bg_button_lightgrey_rounded)
                }
                findViewById<FlexboxLayout>(R.id.choice_group).addView(checkBox)
                // Each emission pushes the whole checked-id list rather than the one changed box.
                // RxBinding's checkedChanges also emits the current value on subscribe, and errors
                // are swallowed.
                subs.add(
                    checkBox.checkedChanges()
                        .subscribe({
                            vm.setOptions(getOptions())
                        }, { })
                )
            }
        }
        UploadImageViewTool.refresh(
            findViewById(R.id.add_image_view), true, state.uploadProgress, state.file, null)
    }

    /**
     * Keeps child order. For example, boxes tagged 4, 7 and 9 with 4 and 9 checked yield [4, 9].
     */
    private fun getOptions() = findViewById<FlexboxLayout>(R.id.choice_group).children
        .filter { it is CheckBox && it.isChecked }
        .map { it.tag as Int }.toList()

    private fun showSuccess() {
        findViewById<LinearLayout>(R.id.feedback_submitted_view).visibility = View.VISIBLE
        findViewById<ScrollView>(R.id.feedback_submiting_view).visibility = View.GONE
    }

    override fun onResume() {
        // Each child is cast to CheckBox, so the group must hold only checkboxes. Subscriptions go
        // into the same subs container as the ones made in applyState.
        findViewById<FlexboxLayout>(R.id.choice_group).children.forEach {
            subs.add(
                (it as CheckBox).checkedChanges()
                    .subscribe({
                        vm.setOptions(getOptions())
                    }, { })
            )
        }
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_FEEDBACK) {
            // The pair's first value goes to setImage along with EXIF coordinates read from the
            // file in the second value. A null file, such as from a cancelled pick, leaves the
            // view model unchanged.
            val imageResult = uploadView.processResult(this, resultCode, data)
            val file = imageResult.second
            if (file != null) {
                vm.setImage(imageResult.first, generateExifLatLng(file))
                vm.file = file
            }
        }
    }

    override fun injectDependencies() {
        DaggerFeedbackComponent.builder()
            .gameComponent(App.gameComponent())
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    override fun handleError(throwable: Throwable): Boolean = true

    companion object {
        private const val PIN = "PIN"
        private const val REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_FEEDBACK = 2938

        /**
         * Stores taskId under PIN, which onCreate reads back into both pinId and vm.taskId.
         */
        fun open(context: Context, taskId: Int) {
            context.startActivity(Intent(context, PlayerFeedbackActivity::class.java).apply {
                putExtra(PIN, taskId)
            })
        }
    }
}
