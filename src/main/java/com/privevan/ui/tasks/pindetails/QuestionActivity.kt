/*
 * Shows one pin's question task and sends the user's taps back to QuestionViewModel. onCreate
 * gives the view model the pin id from the intent, wires the buttons, and builds the answer grid.
 * After that, applyState redraws the header, status footer, photo-upload section, hint badge and
 * answer rows from each State snapshot. Photo picking runs through a shared UploadView: one of two
 * request codes starts the pick, and onActivityResult uses that code to route the chosen file to
 * either the main or the closeup image. Payment results are also handled in onActivityResult, and
 * their subscriptions live in subsOnDestroy until onDestroy.
 */
package com.privevan.ui.tasks.pindetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privevan.App
import com.privevan.GlideApp
import com.privevan.R
import com.privevan.api.ApiError
import com.privevan.api.events.struct.Settings
import com.privevan.common.UploadView
import com.privevan.common.base.ListensForVmActions
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.common.di.ActivityModule
import com.privevan.common.extensions.getIntExtraFromIntent
import com.privevan.common.extensions.navigateTo
import com.privevan.common.extensions.openBrowser
import com.privevan.main.MainActivity
import com.privevan.main.TooltipDialog
import com.privevan.map.views.PinHeaderView
import com.privevan.ui.GameStorage
import com.privevan.ui.elements.HintActionButton
import com.privevan.ui.elements.UploadImageViewTool
import com.privevan.ui.elements.showFailureToast
import com.privevan.ui.elements.showSuccessToast
import com.privevan.ui.events.data.isVirtual
import com.privevan.ui.rules.RulesActivity
import com.privevan.ui.tasks.pindetails.imagedetail.MatchMakerImageActivity
import com.privevan.ui.tasks.pindetails.list.Adapter
import com.privevan.ui.tasks.pindetails.list.Item
import com.privevan.ui.tasks.pindetails.list.Items
import com.privevan.ui.tasks.pindetails.list.SpanSizeLookup
import com.privevan.ui.tasks.pindetails.list.ViewHolder
import com.privevan.ui.user_feedback.PlayerFeedbackActivity

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

/**
 * Implements the list, hint and give-up callback interfaces, so answer rows, HintInfoDialog and
 * TaskGiveUpDialog call back into this activity.
 */
class QuestionActivity :
    BaseActivity<QuestionViewModel, QuestionViewModel.State>(),
    HasComponent, ViewHolder.OnItemClickListener,
    HasToolbar, ListensForVmActions,
    OnUseHintListener, TaskGiveUpListener {

    /**
     * The toolbar id comes from the com.privevan.virtual R class, while layoutRes comes from the
     * app's own R class.
     */
    override val toolbarId = com.privevan.virtual.R.id.toolbar
    override val layoutRes = R.layout.activity_pin_details

    /**
     * subs is the base-class disposable; subsOnDestroy is a separate container that only onDestroy
     * clears.
     */
    override val subs = CompositeDisposable()
    private val subsOnDestroy = CompositeDisposable()

    /**
     * These lazy lookups resolve on first access, so they must not be read before the layout is in
     * place; the first read here happens after super.onCreate.
     */
    private val rv: RecyclerView by lazy { findViewById<RecyclerView>(com.privevan.virtual.R.id.pin_details_recycler_view) }
    private val navigateButton: Button by lazy { findViewById<Button>(R.id.navigate_button) }
    private val confirmAnswerButton: Button by lazy { findViewById<Button>(com.privevan.virtual.R.id.confirm_button) }
    private val noConnectionTv: TextView by lazy { findViewById<TextView>(com.privevan.virtual.R.id.no_connection_tv) }

    @Inject
    override lateinit var vm: QuestionViewModel
    @Inject
    lateinit var eventSettings: Settings
    @Inject
    lateinit var gameStorage: GameStorage
    /**
     * Kept so that applyState can dismiss the dialog once the task becomes completed or given up.
     */
    private var giveUpDialog: TaskGiveUpDialog? = null

    /**
     * Assigned only in setupRecycler; applyState uses it on every pass, so setupRecycler must run
     * before any state is applied.
     */
    private lateinit var adapter: Adapter
    private lateinit var pinHeaderView: PinHeaderView

    /**
     * Read lazily from the EXTRA_TASK_ID extra that open() puts on the intent.
     */
    private val pinId: Int by lazy { getIntExtraFromIntent(EXTRA_TASK_ID) }
    var time = System.currentTimeMillis()

    /**
     * A single instance serves both image slots; the request code, not the instance, tells main
     * and closeup apart.
     */
    private val uploadView by lazy {
        UploadView()
    }

    override fun isToolbarTitleDisplayed(): Boolean = false

    override fun injectDependencies() {
        DaggerPinDetailsComponent.builder()
            .gameComponent(App.gameComponent())
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The task id reaches the view model before any click listener can call into it.
        vm.setTaskId(pinId, false)

        navigateButton.setOnClickListener { navigateClicked() }
        confirmAnswerButton.setOnClickListener {
            vm.onSubmitAnswerClicked()
        }
        // Leaves the task screen for MainActivity.
        findViewById<Button>(R.id.task_action_button).setOnClickListener {
            MainActivity.open(this)
        }
        findViewById<Button>(R.id.image_upload_button).setOnClickListener {
            vm.startUpload()
        }
        findViewById<Button>(R.id.task_secondary_action_button).setOnClickListener {
            PlayerFeedbackActivity.open(this, pinId)
        }
        // The returned dialog is kept so a later state change can dismiss it.
        findViewById<Button>(R.id.open_give_up_dialog_button).setOnClickListener {
            giveUpDialog = TaskGiveUpDialog.open(this)
        }

        // setupRecycler must run here because it creates the adapter that applyState submits rows
        // to.
        setupUploadViews()
        setupPinHeader()
        setupRecycler()
        setupHints()

        showTooltip()
    }

    /**
     * When the event has no hints, the hint container is hidden and no click listener is set.
     */
    private fun setupHints() {
        if (eventSettings.hasHints) {
            findViewById<HintActionButton>(R.id.open_hints_button).setOnClickListener {
                App.component().stats().log("hints_entry_point_tapped")
                // The dialog opens only when both the hint count and the task's isHintUsed flag
                // are non-null; otherwise the tap is only logged.
                vm.stateValue.hints?.let { hintCount ->
                    vm.stateValue.questionData?.task?.isHintUsed?.let { isHintUsed ->
                        HintInfoDialog.getInstance(hintCount, isHintUsed, 2)
                            .show(supportFragmentManager, "HintsBottomSheetDialog")
                    }
                }
            }
        } else {
            findViewById<FrameLayout>(R.id.hint_info).visibility = View.GONE
        }
    }

    /**
     * Calls vm.onCleared directly and then disposes any pending payment subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()

        vm.onCleared()
        subsOnDestroy.clear()
    }

    /**
     * Does nothing until questionData is loaded. A virtual game with Street View navigation closes
     * this screen, a virtual game without it opens the task link, and a non-virtual game navigates
     * to the pin's coordinates.
     */
    private fun navigateClicked() {
        val state = vm.stateValue
        vm.stateValue.questionData?.let {
            if (state.gameSettings.isVirtual()) {
                if (state.gameSettings.navigateWithStreetView) {
                    finish()
                } else {
                    openBrowser(it.task.link)
                }
            } else {
                navigateTo(it.pin.latitude, it.pin.longitude)
            }
        }
    }

    /**
     * An answer row selects its answer number; any other item, or a null one, clears the
     * selection.
     */
    override fun onItemClick(item: Item?) {
        when (item) {
            is Item.AnswerItem -> vm.onAnswerSelected(item.answer.number)
            else -> vm.onAnswerSelected(null)
        }
    }

    /**
     * Only ShowImageDetails is acted on; every other action is ignored.
     */
    override fun onAction(action: EmitsActions.Action) {
        when (action) {
            is ImageMatchViewModel.Action.ShowImageDetails -> {
                MatchMakerImageActivity.open(this, action.taskId, action.imageId)
            }
        }
    }

    /**
     * Redraws the whole screen from the snapshot. When questionData is null, only the
     * no-connection label is updated.
     */
    override fun applyState(state: QuestionViewModel.State) {
        noConnectionTv.visibility = if (state.isOnline) View.GONE else View.VISIBLE
        state.questionData?.let {
            val pin = it.pin
            val task = it.task

            // finish() does not return from this method, so the rest of this pass still renders
            // the deleted pin.
            if (pin.isDeleted) {
                val message = getString(R.string.task_has_been_removed_toast, pin.id)
                showFailureToast(this, message)
                finish()
            }

            // The feedback button is offered only when the state allows it and the
            // R.bool.isVirtual resource is false.
            findViewById<PinHeaderView>(R.id.pin_header_view).setPin(
                pin,
                state.isTestTeam,
                state.showFeedbackButton && !resources.getBoolean(R.bool.isVirtual)
            )
            findViewById<Button>(R.id.open_give_up_dialog_button).visibility =
                if (state.showGiveUpButton) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // Both views are hidden on every pass; only the missing-pin branch shows them again,
            // so a pin that stops being missing loses them.
            findViewById<ScrollView>(R.id.missing_pin_ll).visibility = View.GONE
            findViewById<Button>(R.id.image_upload_button).visibility = View.GONE

            // The branches are checked in order: missing, then completed, then given up, and
            // otherwise the task is still open.
            if (pin.isMissing) {
                // Each upload view is refreshed from the check-in flag, its own progress value,
                // its picked image and the task's proposed image URL.
                UploadImageViewTool.refresh(
                    findViewById(R.id.main_image_upload_view),
                    pin.isCheckedIn,
                    state.uploadProgressMain,
                    state.mainImage, task.proposedImageUrl
                )
                UploadImageViewTool.refresh(
                    findViewById(R.id.closeup_image_upload_view),
                    pin.isCheckedIn,
                    state.uploadProgressCloseup,
                    state.closeupImage, task.proposedImageUrl
                )

                findViewById<View>(R.id.missing_pin_ll).visibility = View.VISIBLE
                findViewById<View>(R.id.error_tv).visibility = View.GONE

                // Upload progress: Int.MIN_VALUE marks a failed upload, -1 a submitted one, 0 none yet
                if (state.uploadProgressCloseup == Int.MIN_VALUE) {
                    findViewById<View>(R.id.error_tv).visibility = View.VISIBLE
                } else if (state.uploadProgressCloseup != -1 &&
                    task.proposedImageUrl == null
                ) {

                    // Reached when the closeup upload has neither failed nor been submitted (-1)
                    // and the task has no proposed image yet.
                    if (pin.isCheckedIn) {
                        findViewById<View>(R.id.add_new_photo_title_tv).visibility = View.VISIBLE
                        findViewById<View>(R.id.add_new_photo_descr_tv).visibility = View.VISIBLE
                        findViewById<View>(R.id.add_new_closeup_photo_descr_tv).visibility = View.VISIBLE
                        findViewById<View>(R.id.task_action_view).visibility = View.VISIBLE

                        findViewById<View>(R.id.image_upload_button).visibility = View.VISIBLE
                        findViewById<View>(R.id.task_action_button).visibility = View.GONE
                        // The button is enabled only when both images are picked and both progress
                        // values are 0. For example, with both images picked and progress 0/0 it
                        // is enabled; with the closeup missing, or either progress non-zero, it is
                        // disabled.
                        findViewById<Button>(R.id.image_upload_button).isEnabled =
                            state.mainImage != null && state.closeupImage != null &&
                                state.uploadProgressMain == 0 &&
                                state.uploadProgressCloseup == 0

                        findViewById<TextView>(R.id.task_action_title)
                            .setText(R.string.submit_task_photo_not_submitted_footer_title)
                        findViewById<TextView>(R.id.task_action_subtitle)
                            .setText(R.string.submit_task_photo_not_submitted_footer_description)
                    } else {
                        // A pin that is not checked in still shows the photo prompts, but the
                        // footer stays hidden and so does the upload button, because of the reset
                        // earlier in this pass.
                        findViewById<View>(R.id.add_new_photo_title_tv).visibility = View.VISIBLE
                        findViewById<View>(R.id.add_new_photo_descr_tv).visibility = View.VISIBLE
                        findViewById<View>(R.id.add_new_closeup_photo_descr_tv).visibility = View.VISIBLE
                        findViewById<View>(R.id.task_action_view).visibility = View.GONE
                    }
                } else {
                    // A failed state is handled above, so this branch covers a submitted closeup
                    // or an existing proposed image. It hides the prompts and the closeup view and
                    // shows the footer with its back-to-main button.
                    findViewById<View>(R.id.add_new_photo_title_tv).visibility = View.GONE
                    findViewById<View>(R.id.add_new_photo_descr_tv).visibility = View.GONE
                    findViewById<View>(R.id.add_new_closeup_photo_descr_tv).visibility = View.GONE
                    findViewById<View>(R.id.task_action_view).visibility = View.VISIBLE
                    findViewById<View>(R.id.image_upload_button).visibility = View.GONE
                    findViewById<View>(R.id.closeup_image_upload_view).visibility = View.GONE
                    findViewById<View>(R.id.task_action_button).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.task_action_title)
                        .setText(R.string.submit_task_photo_submitted_footer_title)
                    findViewById<TextView>(R.id.task_action_subtitle)
                        .setText(R.string.submit_task_photo_submitted_footer_description)
                }

                // The feedback button is never offered for a missing pin.
                findViewById<View>(R.id.task_secondary_action_button).visibility = View.GONE
            } else if (pin.isCompleted) {
                // The task is no longer open, so a give-up dialog left on screen is closed.
                giveUpDialog?.dismiss()
                giveUpDialog = null

                findViewById<View>(R.id.task_action_view).visibility = View.VISIBLE
                findViewById<TextView>(R.id.task_action_title)
                    .setText(R.string.task_status_answer_submitted)
                findViewById<TextView>(R.id.task_action_subtitle)
                    .setText(R.string.task_status_answer_submitted_description)
                // This button opens PlayerFeedbackActivity (wired in onCreate), and it is shown
                // only when the event's canGiveUp setting is true.
                findViewById<Button>(R.id.task_secondary_action_button).visibility =
                    if (eventSettings.canGiveUp) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            } else if (task.isGivenUp) {
                giveUpDialog?.dismiss()
                giveUpDialog = null

                findViewById<View>(R.id.task_action_view).visibility = View.VISIBLE
                findViewById<TextView>(R.id.task_action_title)
                    .setText(R.string.has_given_up_on_task_title)
                findViewById<TextView>(R.id.task_action_subtitle)
                    .setText(R.string.has_given_up_on_task_description)
                findViewById<Button>(R.id.task_secondary_action_button).visibility =
                    if (eventSettings.canGiveUp) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            } else {
                // An open task shows no status footer and no feedback button.
                findViewById<View>(R.id.task_action_view).visibility = View.GONE
                findViewById<View>(R.id.task_secondary_action_button).visibility = View.GONE
            }

            findViewById<View>(R.id.pin_details_recycler_view).visibility = View.VISIBLE
            // The row list is rebuilt from scratch on every pass, with no diffing against the
            // previous list.
            val items = mutableListOf<Item>()

            // Always the first row.
            items.add(
                Item.CheckboxesItem(
                    isMissing = pin.isMissing,
                    isCheckedIn = pin.isCheckedIn,
                    isAnswered = state.isAnswered,
                    isGivenUp = pin.isDisabled,
                    trackedUserName = state.trackedUser?.name,
                    checkedInUserName = pin.userName,
                    firstcomerYourTeamFound = pin.foundByYourTeam,
                    firstcomerPoints = pin.firstcomerPoints,
                    settings = eventSettings,
                    2
                )
            )

            // Missing pins show only the checkbox row. For a given-up task the correct answer is
            // passed as the given answer; otherwise the user's current selection is passed.
            if (!pin.isMissing) {
                val givenAnswerId =
                    if (task.isGivenUp) {
                        task.correctAnswer
                    } else {
                        state.selectedAnswerId
                    }
                items.addAll(Items.fromQuestion(task, it.answers, givenAnswerId, state.canAnswer))
            }
            // notifyDataSetChanged after submitList forces every row to rebind, even when items
            // compare equal.
            adapter.submitList(items)
            adapter.notifyDataSetChanged()

            navigateButton.visibility = if (state.showNavigateButton) View.VISIBLE else View.GONE
            // The label follows navigateWithStreetView even for non-virtual games, although
            // navigateClicked only uses that flag for virtual ones.
            if (state.gameSettings.navigateWithStreetView) {
                navigateButton.setText(R.string.open_street_view_button_title)
            } else {
                navigateButton.setText(R.string.navigate_to_location_button_title)
            }

            confirmAnswerButton.visibility =
                if (state.showConfirmAnswerButton) View.VISIBLE else View.GONE
            // Confirm stays disabled until an answer is selected, and onItemClick clears the
            // selection again when any non-answer item is tapped.
            confirmAnswerButton.isEnabled = state.selectedAnswerId != null

            // Hints show only for events with hints and only until the pin is completed.
            findViewById<FrameLayout>(R.id.hint_info).visibility =
                if (eventSettings.hasHints && !it.pin.isCompleted) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            findViewById<HintActionButton>(R.id.open_hints_button)
                .refresh(it.task.isHintUsed)
            // A null hint count shows as empty text.
            findViewById<TextView>(R.id.hint_count_tv).text = state.hints?.toString() ?: ""
        }
    }

    /**
     * Each upload view has an add button and a change button. Add toggles: with no file it starts
     * the picker, and with a file it clears the image by passing null. Change always starts the
     * picker.
     */
    private fun setupUploadViews() {
        val mainImageAddMainButton =
            findViewById<View>(R.id.main_image_upload_view)
                .findViewById<TextView>(com.privevan.virtual.R.id.add_image_button)
        val mainImageChangeMainButton =
            findViewById<View>(R.id.main_image_upload_view)
                .findViewById<TextView>(com.privevan.virtual.R.id.change_image_button)
        val closeupImageAddMainButton =
            findViewById<View>(R.id.closeup_image_upload_view)
                .findViewById<TextView>(com.privevan.virtual.R.id.add_image_button)
        val closeupImageChangeMainButton =
            findViewById<View>(R.id.closeup_image_upload_view)
                .findViewById<TextView>(com.privevan.virtual.R.id.change_image_button)

        val addMainButtonsClickListener: (View) -> Unit = {
            if (vm.getMainFile() == null) {
                uploadView.requestUpload(this, REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_MAIN_IMAGE, false)
            } else {
                vm.addMainImage(null)
            }
        }

        val changeMainButtonsClickListener: (View) -> Unit = {
            uploadView.requestUpload(this, REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_MAIN_IMAGE, false)
        }

        val addCloseupButtonsClickListener: (View) -> Unit = {
            if (vm.getCloseupFile() == null) {
                uploadView.requestUpload(this, REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_CLOSEUP_IMAGE, false)
            } else {
                vm.addCloseupImage(null)
            }
        }

        val changeCloseupButtonsClickListener: (View) -> Unit = {
            uploadView.requestUpload(this, REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_CLOSEUP_IMAGE, false)
        }

        mainImageAddMainButton.setOnClickListener(addMainButtonsClickListener)
        mainImageChangeMainButton.setOnClickListener(changeMainButtonsClickListener)
        closeupImageAddMainButton.setOnClickListener(addCloseupButtonsClickListener)
        closeupImageChangeMainButton.setOnClickListener(changeCloseupButtonsClickListener)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates the toolbar menu whose info item is handled below.
        menuInflater.inflate(R.menu.toolbar_pin_details, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.info -> {
                // Opens the rules screen with the "question" key.
                RulesActivity.open(this, "question")
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupPinHeader() {
        pinHeaderView = findViewById(R.id.pin_header_view)
    }

    /**
     * Chooses the Street View tooltip key for virtual events. The tooltip is shown once and marked
     * seen at once; nothing happens when the manager or the tooltip is null.
     */
    private fun showTooltip() {
        val tooltipKey = if (eventSettings.isVirtual()) {
            "explorer_tooltip_streetview"
        } else {
            "explorer_tooltip"
        }
        gameStorage.tooltipManager?.let { tooltipManager ->
            tooltipManager.getTooltip(tooltipKey)?.let {
                TooltipDialog.getInstance(it).show(supportFragmentManager, "TooltipDialog")
                tooltipManager.markAsSeen(tooltipKey)
            }
        }
    }

    /**
     * Uses a two-column vertical grid. SpanSizeLookup gets the adapter so that each row's span can
     * depend on its item.
     */
    private fun setupRecycler() {
        adapter = Adapter(this, GlideApp.with(this))
        rv.adapter = adapter

        val lm = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        lm.spanSizeLookup = SpanSizeLookup(adapter)
        rv.layoutManager = lm
    }

    /**
     * The two request codes tell onActivityResult which image slot a pick result belongs to.
     */
    companion object {
        private const val EXTRA_TASK_ID = "EXTRA_TASK_ID"
        private const val REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_CLOSEUP_IMAGE = 5750
        private const val REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_MAIN_IMAGE = 5749

        /**
         * Starts this screen for a task; the id comes back through the pinId property.
         */
        fun open(context: Context, taskId: Int) {
            context.startActivity(
                Intent(context, QuestionActivity::class.java)
                    .putExtra(EXTRA_TASK_ID, taskId)
            )
        }
    }

    /**
     * The success toast is shown before vm.useHint is called, without waiting for its outcome.
     */
    override fun onUseHintClicked() {
        val message = getString(R.string.hint_used_success)
        showSuccessToast(this, message)
        vm.useHint()
    }

    /**
     * The three request-code checks are independent. The payment check comes first, and each image
     * code passes the result through the same UploadView.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val paymentRepository = App.component().paymentRepository()
        if (paymentRepository.isPaymentData(requestCode)) {
            subsOnDestroy.add(
                paymentRepository.finishPayment(resultCode, data)
                    .subscribe(
                        { paymentResult ->
                            if (paymentResult == 4) {
                                val message = getString(R.string.payment_successful)
                                showSuccessToast(this, message)
                            }
                        },
                        { error ->
                            if (error is ApiError.PaymentError) {
                                showFailureToast(this, error.errorDescription)
                            } else {
                                val message = getString(R.string.unknown_error_message)
                                showFailureToast(this, message)
                                onError(error)
                            }
                        }
                    )
            )
        }

        if (requestCode == REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_MAIN_IMAGE) {
            val result = uploadView.processResult(this, resultCode, data)
            // Only a non-null second component of the pair is forwarded, so a cancelled or empty
            // pick leaves the current image unchanged.
            result.second?.let {
                vm.addMainImage(it)
            }
        }

        if (requestCode == REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_CLOSEUP_IMAGE) {
            val result = uploadView.processResult(this, resultCode, data)
            result.second?.let {
                vm.addCloseupImage(it)
            }
        }
    }

    /**
     * Called by TaskGiveUpDialog once the user confirms giving up.
     */
    override fun onGiveUp() {
        vm.giveUp()
    }

    /**
     * Returns false for every throwable.
     */
    override fun handleError(throwable: Throwable) = false
}
