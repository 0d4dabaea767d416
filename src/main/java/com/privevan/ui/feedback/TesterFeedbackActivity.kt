/*
 * Runs the screen where a tester reviews a task pin and sends feedback: difficulty, an optional
 * corrected location, an optional image, a comment, a weak coverage flag and network signal data.
 * The open method starts the screen with the task id, and onCreate passes that id to the view
 * model. applyState redraws the screen from each State it receives. Clicks and activity results
 * send user input back to the view model, and validateData sends the final submission. The
 * presettingDifficulty flag, shared between applyState and the radio listeners, keeps difficulty
 * changes made by code from being sent as user choices.
 */
package com.privevan.ui.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import androidx.core.view.children
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.privevan.App
import com.privevan.GlideApp
import com.privevan.R
import com.privevan.api.privevan.struct.Coordinates
import com.privevan.common.UploadView
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.common.extensions.getIntExtraFromIntent
import com.privevan.common.network.NetworkQuality
import com.privevan.ui.elements.UploadImageViewTool
import com.privevan.ui.feedback.di.DaggerFeedbackComponent
import com.privevan.ui.image.ViewImageActivity
import com.privevan.ui.tasks.pindetails.data.TaskImage
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_feedback_tester.*
import javax.inject.Inject

class TesterFeedbackActivity : BaseActivity<TesterFeedbackViewModel, TesterFeedbackViewModel.State>(), HasToolbar, HasComponent {

    companion object {
        private const val PIN = "PIN"
        /**
         * Request code for the image picker or capture; onActivityResult uses it to pick out the
         * upload result.
         */
        private const val REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_FEEDBACK = 5746

        /**
         * Stores taskId under the PIN key, which onCreate reads back.
         */
        fun open(context: Context, taskId: Int) {
            val intent = Intent(context, TesterFeedbackActivity::class.java)
            intent.putExtra(PIN, taskId)
            context.startActivity(intent)
        }
    }

    @Inject
    override lateinit var vm: TesterFeedbackViewModel
    override val toolbarId: Int = com.privevan.virtual.R.id.toolbar
    override val layoutRes: Int = R.layout.activity_feedback_tester
    override val subs = CompositeDisposable()

    private val uploadView: UploadView by lazy { UploadView() }

    /**
     * True only while applyState sets the radio buttons, so the listeners in setListeners ignore
     * those changes.
     */
    private var presettingDifficulty = false

    override fun applyState(state: TesterFeedbackViewModel.State) {
        // Updated before the pin check, so the offline banner still shows while the pin is
        // loading.
        no_connection_tv.visibility = if (state.isOnline) View.GONE else View.VISIBLE

        if (state.pin == null) {
            return
        }

        // COMPLETE shows a toast and closes the screen. Statuses handled by else leave the
        // progress bar as it is.
        when(state.uploadStatus){
            TesterFeedbackViewModel.ProgressState.IN_PROGRESS -> progressBar.visibility = View.VISIBLE
            TesterFeedbackViewModel.ProgressState.ERROR -> {
                progressBar.visibility = View.GONE
                Toast.makeText(this@TesterFeedbackActivity, "Error submitting feedback", Toast.LENGTH_LONG).show()
            }
            TesterFeedbackViewModel.ProgressState.COMPLETE -> {
                progressBar.visibility = View.GONE
                Toast.makeText(this@TesterFeedbackActivity, "Submitted", Toast.LENGTH_LONG).show()
                onBackPressed()
            }
            else -> {}
        }

        // Hidden on every pass and shown again only by showTaskImage, so a type 2 pin never shows
        // a stale image.
        task_answer_image_view_container.visibility = View.GONE
        // type 1: image match task
        if (state.pin.type == 1 && state.taskImage != null) {
            task_title_tv.setText(R.string.image_match_feedback_title)
            showTaskImage(state.taskImage)
            correct_answer_tv.visibility = View.GONE
        }
        // type 2: question task
        if (state.pin.type == 2 && state.questionData != null) {
            val taskImage = state.taskImage
            task_title_tv.text = state.questionData.task.question
            correct_answer_tv.visibility = View.VISIBLE
            // A null correct answer leaves the field empty.
            correct_answer_tv.text = state.questionData.correctAnswer?.text
        }

        // The button label follows the listener's toggle: it offers a change when no edited
        // location exists, and cancel once one does.
        if (state.updatedLatLng == null) {
            edit_coordinates_button.setText(R.string.change_coordinate)
            updated_location_image.visibility = View.GONE
        } else {
            edit_coordinates_button.setText(R.string.cancel)
            updated_location_image.visibility = View.VISIBLE
        }

        // Preset from the pin only until the user picks a difficulty. Child index 0 maps to
        // difficulty 1, so a pin difficulty of 2 checks the second child. Every child of
        // difficulty_row must be a RadioButton, or the cast fails.
        if (state.updatedDifficulty == null) {
            presettingDifficulty = true
            difficulty_row.children.forEachIndexed { index, view ->
                (view as RadioButton).isChecked = index + 1 == state.pin.difficulty
            }
            presettingDifficulty = false
        }

        // Redraws the add-image view from the upload progress and the chosen file on every state.
        UploadImageViewTool.refresh(add_image_view, true, state.uploadProgress, state.file, null)
    }

    private fun showTaskImage(taskImage: TaskImage) {
        task_answer_image_view_container.visibility = View.VISIBLE
        task_answer_image_view_container.clipToOutline = true
        GlideApp.with(this).load(taskImage.medium).transition(DrawableTransitionOptions.withCrossFade()).into(task_answer_image_view_container)

        // A tap opens the full viewer with the large and medium image sources.
        task_answer_image_view_container.setOnClickListener {
            ViewImageActivity.open(this, taskImage.large, taskImage.medium)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the task id that open stored.
        val id = getIntExtraFromIntent(PIN)
        vm.initialize(id)
        setListeners()
    }

    private fun setListeners() {
        submit_tester_feedback_button.setOnClickListener {
            validateData()
        }

        edit_coordinates_button.setOnClickListener {
            // The first tap opens the location editor at the current coordinates, and its result
            // returns under code 9999. A later tap clears the edit.
            if (vm.editedLatLng == null) {
                EditLocationActivity.open(this, vm.latLng)
            } else {
                vm.updateLatLng(null)
            }
        }

        add_image_view.setOnClickListener {
            // Same toggle for the image: pick one when none is set, otherwise clear it.
            if (vm.file == null) {
                uploadView.requestUpload(this, REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_FEEDBACK, false)
            } else {
                vm.file = null
            }
        }

        // The low, medium and high buttons send difficulties 1, 2 and 3.
        difficulty_low.setOnCheckedChangeListener { _, isChecked -> if (isChecked && !presettingDifficulty) vm.updateDifficulty(1) }
        difficulty_medium.setOnCheckedChangeListener { _, isChecked -> if (isChecked && !presettingDifficulty) vm.updateDifficulty(2) }
        difficulty_high.setOnCheckedChangeListener { _, isChecked -> if (isChecked && !presettingDifficulty) vm.updateDifficulty(3) }
    }

    /**
     * Builds the feedback component from the app's game component and fills the injected vm field.
     */
    override fun injectDependencies() {
        DaggerFeedbackComponent.builder()
                .gameComponent(App.gameComponent())
                .activityModule(ActivityModule(this))
                .build()
                .inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 9999: result of EditLocationActivity
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK && data != null) {
            val result = EditLocationActivity.processResult(data)
            vm.updateLatLng(result.first)
            updated_location_image.clipToOutline = true
            GlideApp.with(this).load(result.second).into(updated_location_image)
        }
        if (requestCode == REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_FEEDBACK) {
            val (uri, file) = uploadView.processResult(this, resultCode, data)
            // Only a non-null file replaces vm.file, so a cancelled pick keeps the earlier image.
            if (file != null) {
                vm.file = file
            }
        }
    }

    private fun validateData() {
        val comment = comments.text
        val ecLatLng = vm.editedLatLng

        if (ecLatLng != null) {
            val pcLatLng = Coordinates()
            pcLatLng.latitude = ecLatLng.latitude.toFloat()
            pcLatLng.longitude = ecLatLng.longitude.toFloat()
        }

        // Takes the second value of the signal strength pair as the cellular signal.
        val cellularSignal = NetworkQuality.getSignalStrength(this).second

        val weakCoverage = weak_coverage_checkbox.isChecked

        // Sends the weak coverage flag, the signal, the comment text and the carrier name in one
        // call.
        vm.submitData(weakCoverage, cellularSignal, comment.toString(), NetworkQuality.getCarrierName(this))
    }

    /**
     * Returns true for every throwable and shows nothing here.
     */
    override fun handleError(throwable: Throwable): Boolean {
        return true
    }
}
