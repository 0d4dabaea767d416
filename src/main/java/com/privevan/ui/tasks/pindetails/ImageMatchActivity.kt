/*
 * Shows one image-matching task pin. It reads the pin id from the launching Intent, passes it to
 * the view model in onCreate, and then redraws the whole screen in applyState each time the view
 * model emits a new State. The screen has two modes. For a pin flagged missing, the user picks a
 * main photo and a close-up photo through UploadView, and onActivityResult hands the chosen files
 * to the view model before upload. Otherwise a two-column grid shows candidate or answered images.
 * Item clicks, hints, give-up and navigation are forwarded to the view model or open other
 * activities, and ShowImageDetails actions coming back from the view model open the image detail
 * screen.
 */
package com.privevan.ui.tasks.pindetails

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privevan.App
import com.privevan.GlideApp
import com.privevan.R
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
import com.privevan.map.data.ImageMatchTask
import com.privevan.map.data.TaskPin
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

import java.io.File

import javax.inject.Inject

/**
 * Implements the item-click, hint and give-up listener interfaces so that list view holders and
 * dialogs can call straight back into this activity.
 */
class ImageMatchActivity : BaseActivity<ImageMatchViewModel, ImageMatchViewModel.State>(),
    HasComponent, ViewHolder.OnItemClickListener, HasToolbar, ListensForVmActions, OnUseHintListener,
    TaskGiveUpListener {

    /**
     * Injected by injectDependencies. onCreate calls it right after super.onCreate, so injection
     * must already have run by then.
     */
    @Inject override lateinit var vm: ImageMatchViewModel
    @Inject lateinit var gameStorage: GameStorage
    /**
     * Event-level flags that control hints, give-up and street-view navigation. navigateClicked
     * reads state.gameSettings instead, so the two sources can disagree.
     */
    @Inject lateinit var eventSettings: Settings

    /**
     * Assigned in setupPinHeader. applyState calls setPin on it, so a state applied before that
     * assignment would throw UninitializedPropertyAccessException.
     */
    private lateinit var pinHeaderView: PinHeaderView

    /**
     * Reads the extra written by open; it is resolved lazily on first access in onCreate.
     */
    private val pinId: Int by lazy { getIntExtraFromIntent(EXTRA_PIN_ID) }
    /**
     * Lazy lookups like this one only work once the layout is attached, so they must not be
     * touched before super.onCreate.
     */
    private val rv: RecyclerView by lazy { findViewById<RecyclerView>(com.privevan.virtual.R.id.pin_details_recycler_view) }
    private val navigateButton: Button by lazy { findViewById<Button>(R.id.navigate_button) }
    private val confirmAnswerButton: Button by lazy { findViewById<Button>(com.privevan.virtual.R.id.confirm_button) }
    private val noConnectionTv: TextView by lazy { findViewById<TextView>(com.privevan.virtual.R.id.no_connection_tv) }
    /**
     * A single instance serves both photo slots; the two request codes are what tell their results
     * apart.
     */
    private val uploadView: UploadView by lazy { UploadView() }
    override val toolbarId: Int = com.privevan.virtual.R.id.toolbar
    override val layoutRes = R.layout.activity_pin_details
    override val subs: CompositeDisposable = CompositeDisposable()

    private lateinit var adapter: Adapter
    /**
     * Kept so applyState can dismiss an open give-up dialog once the task becomes completed or
     * given up.
     */
    private var giveUpDialog: TaskGiveUpDialog? = null


    override fun injectDependencies() {
        DaggerPinDetailsComponent.builder()
            .gameComponent(App.gameComponent())
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    /**
     * setTaskId runs first so that later state refers to this pin. setupRecycler creates the
     * lateinit adapter that applyState needs for submitList.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.setTaskId(pinId, false)
        navigateButton.setOnClickListener { navigateClicked() }
        // The primary footer button always returns to MainActivity, whatever state the footer is
        // showing.
        findViewById<Button>(R.id.task_action_button).setOnClickListener { MainActivity.open(this) }
        findViewById<Button>(R.id.image_upload_button).setOnClickListener { vm.startUpload() }
        findViewById<Button>(R.id.task_secondary_action_button).setOnClickListener {
            PlayerFeedbackActivity.open(this, pinId)
        }
        // Button listeners are attached once here. applyState only changes their visibility,
        // enabled state and text.
        setupUploadViews()
        setupPinHeader()
        setupRecycler()
        setupHints()
        showTooltip()
    }

    /**
     * Calls vm.onCleared itself after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        vm.onCleared()
    }

    /**
     * Does nothing when gameData is null. For a virtual game with street view, it just finishes
     * and returns to the previous screen. For a virtual game without street view, it opens the
     * task link in a browser. Otherwise it navigates to the pin's latitude and longitude.
     */
    private fun navigateClicked() {
        val state = vm.stateValue
        state.gameData?.let {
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
     * When the event has no hints, the hint area is hidden here and no listener is attached.
     */
    private fun setupHints() {
        if (eventSettings.hasHints) {
            findViewById<HintActionButton>(R.id.open_hints_button).setOnClickListener {
                App.component().stats().log("hints_entry_point_tapped")
                val state = vm.stateValue
                // The dialog opens only when both the hint count and the task's hint-used flag are
                // non-null; otherwise the tap is logged and nothing else happens.
                state.hints?.let { hints ->
                    state.gameData?.task?.isHintUsed?.let { hintUsed ->
                        HintInfoDialog.getInstance(hints, hintUsed, 1).show(supportFragmentManager, "HintsBottomSheetDialog")
                    }
                }
            }
        } else {
            val hintLayout = findViewById<FrameLayout>(R.id.hint_info)
            hintLayout.visibility = View.GONE
        }
    }

    /**
     * Null items and any other item types are ignored. Both image item kinds forward their image
     * to the view model, which answers with a ShowImageDetails action.
     */
    override fun onItemClick(item: Item?) {
        when (item) {
            is Item.GiveUpItem -> { giveUpDialog = TaskGiveUpDialog.open(this) }
            is Item.ImageItem -> vm.onImageClicked(item.image)
            is Item.AnsweredImageItem -> vm.onImageClicked(item.image)
            else -> {}
        }
    }

    /**
     * Opens the detail screen with the task and image ids carried by the action.
     */
    override fun onAction(action: EmitsActions.Action) {
        when (action) {
            is ImageMatchViewModel.Action.ShowImageDetails -> MatchMakerImageActivity.open(this, action.taskId, action.imageId)
        }
    }


    /**
     * Rebuilds every piece of view state from scratch on each call, so nothing from an earlier
     * state carries over unless a view is left untouched by the branch taken.
     */
    override fun applyState(state: ImageMatchViewModel.State) {
        // Updated before the null check, so the offline banner still changes while game data has
        // not yet loaded.
        noConnectionTv.visibility = if (!state.isOnline) View.VISIBLE else View.GONE
        if (state.gameData == null) return
        val pin: TaskPin = state.gameData.pin
        val task: ImageMatchTask = state.gameData.task
        // A deleted pin shows a toast and finishes, but the method carries on rendering this
        // state.
        if (pin.isDeleted) {
            showFailureToast(this, getString(R.string.task_has_been_removed_toast, pin.id))
            finish()
        }
        val images = state.gameData.images
        val chosenImage = state.gameData.chosenImage
        // The header's feedback button is shown only when the state allows it and the isVirtual
        // resource boolean is false.
        pinHeaderView.setPin(pin, state.isTestTeam,
            state.showFeedbackButton && !resources.getBoolean(R.bool.isVirtual))
        val recycler = findViewById<RecyclerView>(R.id.pin_details_recycler_view)
        recycler.visibility = View.VISIBLE
        val giveUpBtn = findViewById<Button>(R.id.open_give_up_dialog_button)
        // Always hidden here. Give-up is offered through a list item, and only when the list
        // builder receives showGiveUpButton.
        giveUpBtn.visibility = View.GONE
        val list = ArrayList<Item>()
        // The status checkbox item is always the first item in the list, in both the missing and
        // the regular branch.
        list += Item.CheckboxesItem(
            isMissing = pin.isMissing,
            isCheckedIn = pin.isCheckedIn,
            isAnswered = pin.isCompleted,
            isGivenUp = pin.isDisabled,
            trackedUserName = state.trackedUser?.name,
            checkedInUserName = pin.userName,
            firstcomerYourTeamFound = pin.foundByYourTeam,
            firstcomerPoints = pin.firstcomerPoints,
            settings = eventSettings,
            1
        )
        // A missing pin shows the two photo pickers instead of task images; the list then holds
        // only the checkbox item.
        if (pin.isMissing) {
            UploadImageViewTool.refresh(
                findViewById(R.id.main_image_upload_view),
                isCheckedIn = pin.isCheckedIn,
                uploadProgress = state.uploadProgressMain,
                uri = state.mainImage,
                imageUrl = task.proposedImageUrl
            )
            UploadImageViewTool.refresh(
                findViewById(R.id.closeup_image_upload_view),
                isCheckedIn = pin.isCheckedIn,
                uploadProgress = state.uploadProgressCloseup,
                uri = state.closeupImage,
                imageUrl = task.proposedImageUrl
            )
            val missingLl = findViewById<ScrollView>(R.id.missing_pin_ll)
            missingLl.visibility = View.VISIBLE
            findViewById<TextView>(R.id.error_tv).visibility = View.GONE
            // Int.MIN_VALUE in the close-up progress means an error. A progress of -1, or an
            // existing proposed image URL, leads to the already-submitted footer; any other value
            // with no proposed URL leads to the not-yet-submitted layout.
            if (state.uploadProgressCloseup == Int.MIN_VALUE) {
                findViewById<TextView>(R.id.error_tv).visibility = View.VISIBLE
            } else {
                if (state.uploadProgressCloseup != -1 && task.proposedImageUrl == null) {
                    if (pin.isCheckedIn) {
                        findViewById<TextView>(R.id.add_new_photo_title_tv).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.add_new_photo_descr_tv).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.add_new_closeup_photo_descr_tv).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.task_action_view).visibility = View.VISIBLE
                        findViewById<Button>(R.id.image_upload_button).visibility = View.VISIBLE
                        findViewById<Button>(R.id.task_action_button).visibility = View.GONE
                        // For example, with both photos picked and both progress values at 0 the
                        // button is enabled. Once an upload starts and a progress value changes
                        // from 0, it is disabled again.
                        findViewById<Button>(R.id.image_upload_button).isEnabled =
                            (state.mainImage != null && state.closeupImage != null)
                                    && state.uploadProgressMain == 0 && state.uploadProgressCloseup == 0
                        findViewById<TextView>(R.id.task_action_title)
                            .setText(R.string.submit_task_photo_not_submitted_footer_title)
                        findViewById<TextView>(R.id.task_action_subtitle)
                            .setText(R.string.submit_task_photo_not_submitted_footer_description)
                    } else {
                        findViewById<TextView>(R.id.add_new_photo_title_tv).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.add_new_photo_descr_tv).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.add_new_closeup_photo_descr_tv).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.task_action_view).visibility = View.GONE
                    }
                } else {
                    findViewById<TextView>(R.id.add_new_photo_title_tv).visibility = View.GONE
                    findViewById<TextView>(R.id.add_new_photo_descr_tv).visibility = View.GONE
                    findViewById<TextView>(R.id.add_new_closeup_photo_descr_tv).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.task_action_view).visibility = View.VISIBLE
                    findViewById<Button>(R.id.image_upload_button).visibility = View.GONE
                    // After submission the close-up picker is hidden, and the footer switches to
                    // the submitted text with the MainActivity button.
                    findViewById<View>(R.id.closeup_image_upload_view).visibility = View.GONE
                    findViewById<Button>(R.id.task_action_button).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.task_action_title)
                        .setText(R.string.submit_task_photo_submitted_footer_title)
                    findViewById<TextView>(R.id.task_action_subtitle)
                        .setText(R.string.submit_task_photo_submitted_footer_description)
                }
            }
            findViewById<Button>(R.id.task_secondary_action_button).visibility = View.GONE
        } else {
            // For a regular pin, the footer reflects completed, given-up or open status, and the
            // grid holds the images.
            findViewById<Button>(R.id.image_upload_button).visibility = View.GONE
            if (pin.isCompleted) {
                giveUpDialog?.dismiss()
                giveUpDialog = null
                findViewById<LinearLayout>(R.id.task_action_view).visibility = View.VISIBLE
                findViewById<TextView>(R.id.task_action_title)
                    .setText(R.string.task_status_answer_submitted)
                findViewById<TextView>(R.id.task_action_subtitle)
                    .setText(R.string.task_status_answer_submitted_description)
                // The secondary button opens player feedback, but its visibility follows the
                // canGiveUp setting.
                findViewById<Button>(R.id.task_secondary_action_button).visibility =
                    if (eventSettings.canGiveUp) View.VISIBLE else View.GONE
            } else if (task.isGivenUp) {
                giveUpDialog?.dismiss()
                giveUpDialog = null
                findViewById<LinearLayout>(R.id.task_action_view).visibility = View.VISIBLE
                findViewById<TextView>(R.id.task_action_title)
                    .setText(R.string.has_given_up_on_task_title)
                findViewById<TextView>(R.id.task_action_subtitle)
                    .setText(R.string.has_given_up_on_task_description)
                findViewById<Button>(R.id.task_secondary_action_button).visibility =
                    if (eventSettings.canGiveUp) View.VISIBLE else View.GONE
            } else {
                findViewById<LinearLayout>(R.id.task_action_view).visibility = View.GONE
                findViewById<Button>(R.id.task_secondary_action_button).visibility = View.GONE
            }
            // If the task was given up and the correct image is known, only that image is shown,
            // marked correct. If nothing has been chosen yet, all images are listed along with the
            // optional give-up item. Otherwise the chosen image is shown with isCorrect set to
            // false.
            val correctImage = state.gameData.correctImage
            val taskItems = if (task.isGivenUp && correctImage != null) {
                Items.fromAnsweredImage(correctImage, isCorrect = true, isTaskCheckedIn = pin.isCheckedIn)
            } else {
                if (chosenImage == null) {
                    Items.fromImages(
                        pin,
                        pin.isCheckedIn,
                        images,
                        null,
                        state.showGiveUpButton
                    )
                } else {
                    Items.fromAnsweredImage(chosenImage, isCorrect = false, isTaskCheckedIn = pin.isCheckedIn)
                }
            }
            list += taskItems
        }
        // notifyDataSetChanged after submitList forces a full rebind even when the diffed list
        // looks unchanged.
        adapter.submitList(list)
        adapter.notifyDataSetChanged()

        // In street-view mode the button follows showNavigateButton only. Otherwise it is also
        // hidden once the user is checked in.
        if (eventSettings.navigateWithStreetView) {
            navigateButton.visibility = if (state.showNavigateButton) View.VISIBLE else View.GONE
            navigateButton.setText(R.string.open_street_view_button_title)
        } else {
            navigateButton.visibility = if (state.showNavigateButton && !pin.isCheckedIn) View.VISIBLE else View.GONE
            navigateButton.setText(R.string.navigate_to_location_button_title)
        }

        // Always hidden on this screen; answers are given through the image items instead.
        confirmAnswerButton.visibility = View.GONE

        val hintLayout = findViewById<FrameLayout>(R.id.hint_info)
        // Hints stay visible only while the event has hints and the pin is not completed.
        hintLayout.visibility = if (eventSettings.hasHints && !state.gameData.pin.isCompleted) View.VISIBLE else View.GONE
        findViewById<HintActionButton>(R.id.open_hints_button).refresh(task.isHintUsed)
        // Shows an empty label while the hint count is unknown.
        findViewById<TextView>(R.id.hint_count_tv).setText(state.hints?.toString() ?: "")
    }


    ///  UPLOAD IMAGE  ////////////////////////////////////////////////////////////////////////////////////////////

    private fun setupUploadViews() {
        // Both upload views contain children with the same ids, so each lookup is scoped to its
        // own container view.
        val addMainImageButton = findViewById<View>(R.id.main_image_upload_view).findViewById<TextView>(com.privevan.virtual.R.id.add_image_button)
        val changeMainImageButton = findViewById<View>(R.id.main_image_upload_view).findViewById<TextView>(com.privevan.virtual.R.id.change_image_button)

        val addCloseupImageButton = findViewById<View>(R.id.closeup_image_upload_view).findViewById<TextView>(com.privevan.virtual.R.id.add_image_button)
        val changeCloseupImageButton = findViewById<View>(R.id.closeup_image_upload_view).findViewById<TextView>(com.privevan.virtual.R.id.change_image_button)

        // With no main file yet, a tap opens the picker. If a file is already set, null is passed
        // to addMainImage instead of opening the picker.
        addMainImageButton.setOnClickListener {
            if (vm.getMainFile() == null) uploadView.requestUpload(this, REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_MAIN_IMAGE, false)
            else vm.addMainImage(null)

        }
        // Change always reopens the picker for the same slot, and the new result goes through
        // onActivityResult.
        changeMainImageButton.setOnClickListener {
            uploadView.requestUpload(this, REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_MAIN_IMAGE, false)
        }

        addCloseupImageButton.setOnClickListener {
            // Same toggle as the main slot, applied to the close-up file.
            if (vm.getCloseupFile() == null) uploadView.requestUpload(this, REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_CLOSEUP_IMAGE, false)
            else vm.addCloseupImage(null)
        }
        changeCloseupImageButton.setOnClickListener {
            uploadView.requestUpload(this, REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_CLOSEUP_IMAGE, false)
        }
    }

    ///  TOOLBAR INFO ICON  ///////////////////////////////////////////////////////////////////////////////////////

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The inflated menu supplies the info item that onOptionsItemSelected handles.
        menuInflater.inflate(R.menu.toolbar_pin_details, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Opens the rules screen with the "photo" argument and consumes the event.
            R.id.info -> { RulesActivity.open(this, "photo"); true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupPinHeader() {
        pinHeaderView = findViewById(R.id.pin_header_view)
    }

    private fun showTooltip() {
        // Shown at most once: the tooltip is marked as seen right after it is shown. Nothing
        // happens if there is no manager or no tooltip under that key.
        gameStorage.tooltipManager?.let { manager ->
            manager.getTooltip("matchmaker_tooltip")?.let {
                TooltipDialog.getInstance(it).show(supportFragmentManager, "TooltipDialog")
                manager.markAsSeen("matchmaker_tooltip")
            }
        }
    }

    private fun setupRecycler() {
        val requests = GlideApp.with(this)
        adapter = Adapter(this, requests)
        rv.adapter = adapter
        // A two-span vertical grid. SpanSizeLookup reads the adapter to decide which items take
        // the full width and which take one column.
        val layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        layoutManager.spanSizeLookup = SpanSizeLookup(adapter)
        rv.layoutManager = layoutManager
    }

    ///  HINTS  ///////////////////////////////////////////////////////////////////////////////////////////////////

    override fun onUseHintClicked() {
        // The success toast is shown before vm.useHint runs, regardless of what the view model
        // then does.
        showSuccessToast(this, getString(R.string.hint_used_success))
        vm.useHint()
    }

    override fun onGiveUp() {
        // Called back from TaskGiveUpDialog; the dialog's dismissal is handled in applyState.
        vm.onGiveUp()
    }

    ///  PHOTO UPLOAD STUFF  //////////////////////////////////////////////////////////////////////////////////////

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each request code routes to its own photo slot. The returned uri is ignored, and only a
        // non-null file is passed to the view model.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_MAIN_IMAGE) {
            val (uri: Uri?, file: File?) = uploadView.processResult(
                this,
                resultCode,
                data
            )
            file?.let { vm.addMainImage(it) }
        }
        if (requestCode == REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_CLOSEUP_IMAGE) {
            val (uri: Uri?, file: File?) = uploadView.processResult(
                this,
                resultCode,
                data
            )
            file?.let { vm.addCloseupImage(it)}
        }
    }

    override fun isToolbarTitleDisplayed(): Boolean = false

    ///  ERROR HANDLING  //////////////////////////////////////////////////////////////////////////////////////////

    override fun handleError(throwable: Throwable): Boolean {
        // Returns false for every throwable and handles nothing itself.
        return false
    }

    companion object {
        private const val EXTRA_PIN_ID = "EXTRA_PIN_ID"
        /**
         * The two codes must stay distinct, because onActivityResult relies on them alone to tell
         * the main-image result from the close-up result.
         */
        private const val REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_MAIN_IMAGE = 5748
        private const val REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_CLOSEUP_IMAGE = 5749


        /**
         * This is the only shown way to supply EXTRA_PIN_ID, which pinId reads on startup.
         */
        fun open(context: Context, pinId: Int) {
            val intent = Intent(context, ImageMatchActivity::class.java)
            intent.putExtra(EXTRA_PIN_ID, pinId)
            context.startActivity(intent)
        }
    }

}
