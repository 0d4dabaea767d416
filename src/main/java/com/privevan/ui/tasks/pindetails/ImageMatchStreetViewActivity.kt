/*
 * Shows one image-matching task beside a street-view panorama. In play mode the player picks which
 * listed image matches the scene. In results mode the screen shows the score, the correct image
 * and any wrong pick. open() packs the pin id and results flag into the intent, and onCreate hands
 * them to the view model. Each State the view model emits comes back through applyState, which
 * redraws the offline banner, image list, panorama, difficulty and hint controls, while taps on
 * any image go to vm.onImageClicked and its ShowImageDetails action opens the detail screen.
 */
package com.privevan.ui.tasks.pindetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment
import com.privevan.App
import com.privevan.GlideApp
import com.privevan.GlideRequests
import com.privevan.R
import com.privevan.main.TooltipDialog
import com.privevan.api.ApiError
import com.privevan.api.events.struct.Settings
import com.privevan.common.dp
import com.privevan.common.base.ListensForVmActions
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.common.di.ActivityModule
import com.privevan.common.extensions.getIntExtraFromIntent
import com.privevan.common.recyclerview.StupidListAdapter
import com.privevan.map.data.ImageMatchTask
import com.privevan.ui.GameStorage
import com.privevan.ui.elements.HintActionButton
import com.privevan.ui.elements.showFailureToast
import com.privevan.ui.elements.showSuccessToast
import com.privevan.ui.tasks.pindetails.data.TaskImage
import com.privevan.ui.tasks.pindetails.imagedetail.MatchMakerImageActivity
import com.privevan.ui.tasks.pindetails.list.Item
import com.privevan.ui.tasks.pindetails.list.ViewHolder
import com.privevan.ui.tasks.pindetails.streetview_tooltips.TooltipUiExtensions

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class ImageMatchStreetViewActivity :
    BaseActivity<ImageMatchViewModel, ImageMatchViewModel.State>(),
    HasComponent,
    ViewHolder.OnItemClickListener,
    ListensForVmActions,
    OnUseHintListener {

    override val layoutRes: Int
        get() = R.layout.activity_street_view

    /**
     * Filled by injectDependencies; like the other lateinit fields, it throws if read before
     * injection has run.
     */
    @Inject
    override lateinit var vm: ImageMatchViewModel

    @Inject
    lateinit var eventSettings: Settings

    @Inject
    lateinit var gameStorage: GameStorage

    /**
     * Only ever hidden in this class: applyState sets it to GONE on every state.
     */
    private val actionButton: Button by lazy { findViewById<Button>(R.id.pin_action_button) }

    override val subs = CompositeDisposable()
    /**
     * Holds only the payment subscriptions from onActivityResult, kept apart from subs and cleared
     * in onDestroy so their toasts cannot fire after the activity is gone.
     */
    private val subsOnDestroy = CompositeDisposable()

    /**
     * Glide requests built from the activity follow its lifecycle, so loads still pending stop
     * when it is destroyed.
     */
    internal val glide: GlideRequests by lazy { GlideApp.with(this) }

    private val pinId: Int by lazy {
        getIntExtraFromIntent(EXTRA_PIN_ID)
    }

    /**
     * A missing extra means play mode, not results mode.
     */
    private val isResults: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_IS_RESULTS, false)
    }

    private val noConnectionTv: TextView by lazy { findViewById<TextView>(com.privevan.virtual.R.id.no_connection_tv) }

    /**
     * Builds the pin-details component from the app-wide game component and this activity's
     * module, then injects vm, eventSettings and gameStorage.
     */
    override fun injectDependencies() {
        DaggerPinDetailsComponent.builder()
            .gameComponent(App.gameComponent())
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pin id and results flag must reach the view model before its states drive
        // applyState.
        vm.setTaskId(pinId, isResults)
        showTooltip()
        findViewById<ImageView>(R.id.toolbar_back_button).setOnClickListener {
            finish()
        }
        // The score line and the answers block are shown only in results mode; showResults later
        // fills them.
        findViewById<TextView>(R.id.task_results_score).visibility = if (isResults) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findViewById<ConstraintLayout>(R.id.matchmaker_results_answers).visibility = if (!isResults) {
            View.GONE
        } else {
            View.VISIBLE
        }
        setupHints()
        TooltipUiExtensions.setupTooltips(findViewById<ConstraintLayout>(R.id.tooltip_overlay))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is cleared by hand here, together with the payment subscriptions, when
        // the activity is destroyed.
        vm.onCleared()
        subsOnDestroy.clear()
    }

    /**
     * A null item or any non-image item is ignored.
     */
    override fun onItemClick(item: Item?) {
        if (item is Item.ImageItem) {
            vm.onImageClicked(item.image)
        }
    }

    override fun onAction(action: EmitsActions.Action) {
        when (action) {
            is ImageMatchViewModel.Action.ShowImageDetails ->
                MatchMakerImageActivity.open(this@ImageMatchStreetViewActivity, action.taskId, action.imageId)
        }
    }

    override fun applyState(state: ImageMatchViewModel.State) {
        val isOnline = state.isOnline

        val gameData = state.gameData

        val resultsData = state.resultsData

        // The offline banner depends only on isOnline and is updated before anything else on each
        // state.
        noConnectionTv.visibility = if (!isOnline) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // A game state that already carries a chosen image opens that image's details and finishes
        // this screen, but the rest of this method still runs on this pass.
        gameData?.chosenImage?.let {
            vm.onImageClicked(it)
            finish()
        }
        // These play-mode defaults are written on every state; in results mode showResults then
        // overrides the question text and hides the list again.
        findViewById<TextView>(R.id.pin_question_tv).setText(R.string.matchmaker_images_title_question)
        actionButton.visibility = View.GONE
        findViewById<RecyclerView>(R.id.matchmaker_images_recycler_view).visibility = View.VISIBLE

        // Results branch: the panorama gets no SDK panorama object, only the pin and the task
        // link, and the hint area is always hidden.
        resultsData
            ?.let { resultsData ->
                showResults(resultsData.task, resultsData.chosenImage, resultsData.correctImage)
                StreetViewExtensions.showStreetView(
                    supportFragmentManager,
                    resultsData.pin,
                    null,
                    resultsData.task.link
                )
                setDifficultyInfo(resultsData.pin, findViewById(R.id.difficulty_info_tv))
                findViewById<FrameLayout>(R.id.hint_info).visibility = View.GONE
            }

        gameData?.let {
            // Sorting by id keeps the grid order stable however the images arrive, for example ids
            // 7, 2, 5 show as 2, 5, 7.
            populateImageList(it.images.sortedBy { image -> image.id })
            StreetViewExtensions.showStreetView(
                supportFragmentManager,
                it.pin,
                gameData.task.streetViewPanorama,
                it.task.link
            )
            // The back-to-start button is shown and wired only when the event uses the Street View
            // SDK. The listener reads the gameData of this state and is replaced each time a new
            // state arrives.
            if (eventSettings.useStreetViewSDK) {
                findViewById<ImageButton>(R.id.back_to_start_location_button).also {
                    it.visibility = View.VISIBLE
                }.also {
                    findViewById<ImageButton>(R.id.back_to_start_location_button).setOnClickListener {
                        // Nothing happens on tap when the task has no stored panorama start point.
                        gameData.task.streetViewPanorama?.let {
                            val streetviewSDKFragment: SupportStreetViewPanoramaFragment? =
                                supportFragmentManager.findFragmentById(R.id.streetview_fragment) as SupportStreetViewPanoramaFragment
                            StreetViewExtensions.animateToStartLocation(streetviewSDKFragment, it)
                        }
                    }
                }
            }
            setDifficultyInfo(it.pin, findViewById(R.id.difficulty_info_tv))

            findViewById<FrameLayout>(R.id.hint_info).apply {
                // Hints are hidden when the event has none or the pin is already completed, and
                // shown otherwise.
                visibility = if (!eventSettings.hasHints || it.pin.isCompleted) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            findViewById<HintActionButton>(R.id.open_hints_button)
                .refresh(it.task.isHintUsed)

            // A null hint count shows an empty label rather than "null".
            findViewById<TextView>(R.id.hint_count_tv).text = state.hints?.toString() ?: ""
        }
    }

    private fun setupHints() {
        // With hints off the hint area is hidden once here, and the button gets no listener.
        if (eventSettings.hasHints) {
            findViewById<HintActionButton>(R.id.open_hints_button).setOnClickListener {
                App.component().stats().log("hints_entry_point_tapped")
                // The dialog opens only when both the hint count and the current task's isHintUsed
                // flag are known; it always counts a single task.
                vm.stateValue.hints?.let { hints ->
                    vm.stateValue.gameData?.task?.isHintUsed?.let { isHintUsed ->
                        HintInfoDialog.getInstance(
                            hintsCount = hints,
                            isHintUsed = isHintUsed,
                            taskCount = 1
                        )
                            .show(supportFragmentManager, "HintsBottomSheetDialog")
                    }
                }
            }
        } else {
            findViewById<FrameLayout>(R.id.hint_info).visibility = View.GONE
        }
    }

    private fun showResults(task: ImageMatchTask, chosenImage: TaskImage?, correctImage: TaskImage) {
        // Does nothing outside results mode, so a resultsData reaching a play-mode screen only
        // updates the panorama and difficulty.
        if (isResults) {
            findViewById<RecyclerView>(R.id.matchmaker_images_recycler_view).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.matchmaker_results_answers).visibility = View.VISIBLE

            // The plural form is chosen by task.points and the same number is formatted in, for
            // example 1 gives the singular string and 5 the plural.
            findViewById<TextView>(R.id.task_results_score).text =
                resources.getQuantityString(R.plurals.points, task.points, task.points)

            val correctImageIv = findViewById<ImageView>(R.id.correct_answer_image)
            showImageTask(correctImage, correctImageIv)

            // The correct image is shown in both cases. The incorrect frame appears only when the
            // selected answer differs, and it stays without a loaded picture if no chosen image is
            // known.
            if (task.selectedAnswer == task.correctAnswer) {
                findViewById<FrameLayout>(R.id.correct_answer_fl).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.incorrect_answer_fl).visibility = View.GONE
                findViewById<TextView>(R.id.pin_question_tv)
                    .setText(R.string.photo_task_answered_correctly_title)
            } else {
                findViewById<FrameLayout>(R.id.correct_answer_fl).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.incorrect_answer_fl).visibility = View.VISIBLE
                findViewById<TextView>(R.id.pin_question_tv)
                    .setText(R.string.photo_task_answered_incorrectly_title)
                if (chosenImage != null) {
                    val incorrectAnswerIv = findViewById<ImageView>(R.id.incorrect_answer_image)
                    showImageTask(chosenImage, incorrectAnswerIv)
                }
            }
        }
    }

    /**
     * Loads the medium image with 4 dp rounded corners converted to pixels and a cross-fade, and
     * makes a tap on it open that image's details.
     */
    private fun showImageTask(taskImage: TaskImage, view: ImageView) {
        glide.load(taskImage.medium)
            .transform(RoundedCorners(dp(4)))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view)
        view.setOnClickListener { vm.onImageClicked(taskImage) }
    }

    private fun populateImageList(images: List<TaskImage>) {
        // The adapter is created only on the first call and reused afterwards, so later states
        // just submit a new list to it.
        if (findViewById<RecyclerView>(R.id.matchmaker_images_recycler_view).adapter == null) {
            // Each row is a single ImageView loaded with the medium image and rounded corners but
            // no cross-fade; its tap goes through ImageItemClickListener to the same view model
            // call.
            val adapter = StupidListAdapter<TaskImage>(
                layoutRes = R.layout.item_bottomsheet_image_small,
                itemBinder = { itemView, image, _ ->
                    glide.load(image.medium)
                        .transform(RoundedCorners(dp(4)))
                        .into(itemView as ImageView)
                    itemView.setOnClickListener(ImageItemClickListener(this, image))
                }
            )
            findViewById<RecyclerView>(R.id.matchmaker_images_recycler_view).adapter = adapter
        }
        findViewById<RecyclerView>(R.id.matchmaker_images_recycler_view).visibility = View.VISIBLE
        // Showing the list always hides the results block, which is why showResults must run after
        // this only when results apply.
        findViewById<ConstraintLayout>(R.id.matchmaker_results_answers).visibility = View.GONE
        (findViewById<RecyclerView>(R.id.matchmaker_images_recycler_view).adapter as StupidListAdapter<TaskImage>).submitList(
            images
        )
    }

    private fun showTooltip() {
        // With no tooltip manager nothing is shown. When the manager returns the street-view
        // tooltip, it is shown and then marked seen under the same key.
        gameStorage.tooltipManager
            ?.let { tooltipManager ->
                val tooltip = tooltipManager.getTooltip("matchmaker_tooltip_streetview")

                if (tooltip != null) {
                    TooltipDialog.getInstance(tooltip).show(supportFragmentManager, "TooltipDialog")
                    tooltipManager.markAsSeen("matchmaker_tooltip_streetview")
                }
            }
    }

    /**
     * The success toast is shown before vm.useHint runs and does not wait for its result.
     */
    override fun onUseHintClicked() {
        showSuccessToast(this, getString(R.string.hint_used_success))
        vm.useHint()
    }

    override fun handleError(throwable: Throwable): Boolean =
        false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val paymentRepository = App.component().paymentRepository()

        // Only request codes the payment repository recognises are handled; other results are left
        // to the superclass.
        if (requestCode.let { paymentRepository.isPaymentData(it) }) {
            subsOnDestroy.add(
                paymentRepository.finishPayment(resultCode, data)
                    .subscribe({ responseCode ->
                        when (responseCode) {
                            // code 4 reports a successful payment
                            4 -> {
                                // Any other response code finishes silently without a toast.
                                showSuccessToast(
                                    this@ImageMatchStreetViewActivity,
                                    getString(R.string.payment_successful)
                                )
                            }
                        }
                    }, { throwable ->
                        if (throwable is ApiError.PaymentError) {
                            // Payment errors show their own description; any other failure shows a
                            // generic message and is also passed to onError.
                            showFailureToast(this@ImageMatchStreetViewActivity, throwable.errorDescription)
                        } else {
                            showFailureToast(
                                this@ImageMatchStreetViewActivity,
                                getString(R.string.unknown_error_message)
                            )
                            onError(throwable)
                        }
                    })
            )
        }
    }

    companion object {
        private const val EXTRA_PIN_ID = "EXTRA_PIN_ID"
        private const val EXTRA_IS_RESULTS = "EXTRA_IS_RESULTS"

        /**
         * Starts the screen with the two extras that pinId and isResults later read back.
         */
        fun open(context: Context, pinId: Int, isResults: Boolean) {
            Intent(context, ImageMatchStreetViewActivity::class.java)
                .also {
                    it.putExtra(EXTRA_PIN_ID, pinId)
                    it.putExtra(EXTRA_IS_RESULTS, isResults)
                }
                .also { context.startActivity(it) }
        }
    }
}
