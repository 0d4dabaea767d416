/*
 * Keeps the screen state for one image-matching task: whether the player can answer, give up,
 * navigate or send feedback, and how far the upload of a main and a close-up photo has got. The
 * init block subscribes to network status, and to the tracked user and hint count when the game
 * settings call for them. Each of these subscriptions writes a new copy of State. setTaskId must
 * run first, because the upload, hint and give-up calls all read the stored task id. Photos are
 * set with addMainImage and addCloseupImage before startUpload, and one-shot navigation is sent as
 * Action values through actionsSubject.
 */
package com.privevan.ui.tasks.pindetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.App
import com.privevan.api.events.struct.Settings
import com.privevan.api.privevan.struct.Coordinates
import com.privevan.api.users.struct.User
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.common.network.NetworkStatus
import com.privevan.common.utils.generateExifCoordinates
import com.privevan.location.data.LocationRepository
import com.privevan.map.ImageMatchRepository
import com.privevan.map.MMGameData
import com.privevan.map.MMResultsData
import com.privevan.ui.feedback.repository.FeedbackRepository
import com.privevan.ui.tasks.pindetails.data.TaskImage
import com.privevan.user.UserRepository
import io.reactivex.subjects.PublishSubject
import java.io.File
import javax.inject.Inject

class ImageMatchViewModel @Inject constructor(
    private val imageMatchRepo: ImageMatchRepository,
    private val locationRepo: LocationRepository,
    private val feedbackRepo: FeedbackRepository,
    userRepo: UserRepository,
    networkStatus: NetworkStatus,
    private val gameSettings: Settings
) : BaseViewModel<ImageMatchViewModel.State>(
    State(gameSettings = gameSettings)
), EmitsActions<ImageMatchViewModel.Action> {

    /**
     * This is a PublishSubject, so an observer gets only the actions emitted after it subscribes.
     */
    override val actionsSubject: PublishSubject<EmitsActions.Action> = PublishSubject.create()

    /**
     * This is read once, at construction; later changes to the settings object do not reach it.
     */
    private val showNavigateButtonEvent: Boolean = gameSettings.canNavigate
    /**
     * Starts at 0. setTaskId skips any call whose id equals the stored one, and that includes 0
     * before any task has been set.
     */
    private var taskId = 0

    /**
     * State is never changed in place; every update is a copy passed to setState. Both upload
     * progress fields start at 0.
     */
    data class State(
        val gameSettings: Settings,
        val gameData: MMGameData? = null,
        val resultsData: MMResultsData? = null,
        val canAnswer: Boolean = false,
        val showNavigateButton: Boolean = false,
        val showGiveUpButton: Boolean = false,
        val showFeedbackButton: Boolean = false,
        val isTestTeam: Boolean = false,
        val trackedUser: User? = null,
        val hints: Int? = null,
        val isOnline: Boolean = false,
        val uploadProgressMain: Int = 0,
        val uploadProgressCloseup: Int = 0,
        val mainImage: File? = null,
        val closeupImage: File? = null
    ) : BaseState()

    init {
        /**
         * The !! throws if the stored event has no team, so the view model cannot be built before
         * a team is stored.
         */
        setState(state_.copy(isTestTeam = App.gameComponent().gameStorage().eventWithTeam.team!!.isTestTeam))

        subs.add(networkStatus
            .isOnline()
            .subscribe {
                setState(state_.copy(isOnline = it))
            })

        if (gameSettings.hasTracking) {
            // Maps each tracking update to its user and drops repeats, so the state changes only
            // when the tracked user changes.
            subs.add(
                locationRepo.trackingInfo
                    .map { it.user }
                    .distinctUntilChanged()
                    .subscribe(
                        { setState(state_.copy(trackedUser = it)) },
                        ::onError
                    )
            )
        }

        if (gameSettings.hasHints) {
            subs.add(
                userRepo.userRx
                    .subscribe(
                        { setState(state_.copy(hints = it.hints)) },
                        ::onError
                    )
            )
        }
    }

    /**
     * A second call for the same task does nothing, so a recreated screen keeps its one
     * subscription.
     */
    fun setTaskId(taskId: Int, isResults: Boolean) {
        // The id is stored before any subscription starts, so the later calls use the new task.
        if (this.taskId == taskId) return
        this.taskId = taskId
        // The tasks are loaded from the server when a task screen opens (the map loads only pins).
        if (!isResults) imageMatchRepo.refresh()
        // Results mode turns off answering and navigation. It leaves the give-up and feedback
        // flags as they were.
        if (isResults) {
            subs.add(
                imageMatchRepo
                    .getResultDataRx(taskId)
                    .subscribe(
                        { setState(state_.copy(resultsData = it, canAnswer = false, showNavigateButton = false)) },
                        ::onError
                    )
            )
        } else {
            subs.add(
                imageMatchRepo
                    .getGameDataRx(taskId)
                    .subscribe(
                        { gameData ->
                            val canPlay = gameData.pin.canPlay()
                            // Test teams always see feedback. Other teams see it only when give-up
                            // is disabled and the pin is checked in. For example, canGiveUp=false
                            // with isCheckedIn=true gives true, while canGiveUp=true gives false.
                            val showFeedbackButton = state_.isTestTeam ||
                                    (!gameSettings.canGiveUp && gameData.pin.isCheckedIn)
                            val showGiveUpButton = gameSettings.canGiveUp && canPlay
                            // The button shows if either setting is on. Both settings come from
                            // the Settings object passed at construction.
                            val showNavigateButton = showNavigateButtonEvent ||
                                    state_.gameSettings.navigateWithStreetView
                            setState(state_.copy(
                                gameData = gameData,
                                canAnswer = canPlay,
                                showNavigateButton = showNavigateButton,
                                showGiveUpButton = showGiveUpButton,
                                showFeedbackButton = showFeedbackButton
                            ))
                        },
                        ::onError
                    )
            )
        }
    }

    /**
     * Both getters read the current state, so they return null until a file has been added.
     */
    fun getMainFile(): File? = state_.mainImage
    fun getCloseupFile(): File? = state_.closeupImage

    fun addMainImage(file: File?) {
        setState(state_.copy(mainImage = file))
    }

    fun addCloseupImage(file: File?) {
        setState(state_.copy(closeupImage = file))
    }

    fun startUpload() {
        // Both photos are needed. If either one is missing, the method returns without uploading
        // and without any error.
        val mainFile = state_.mainImage ?: return
        val closeupFile = state_.closeupImage ?: return
        // Steps run in this order: last location, then the submit call, then the progress
        // subscriptions, then the success hook on the main upload.
        subs.add(
            locationRepo
                .lastLocation
                .flatMap { latLng ->
                    val coord = Coordinates().apply {
                        // Converting to Float loses precision. For example, a latitude of
                        // 51.123456789 keeps only about seven significant digits.
                        latitude = latLng.latitude.toFloat()
                        longitude = latLng.longitude.toFloat()
                    }
                    // The EXIF coordinates are read from the main file only. The location fix is
                    // sent separately, as coord.
                    val triple = feedbackRepo.submitNewImages(
                        taskId,
                        mainFile,
                        closeupFile,
                        coord,
                        generateExifCoordinates(mainFile)
                    )
                    val singleUploadMain = triple.first
                    val flowableUploadMain = triple.second
                    val flowableUploadCloseup = triple.third

                    // Int.MIN_VALUE marks a failed upload
                    flowableUploadMain?.let { flowableMain ->
                        subs.add(
                            flowableMain.subscribe(
                                { progress ->
                                    setState(state_.copy(uploadProgressMain = progress))
                                },
                                {
                                    // After a failure the main progress stays at Int.MIN_VALUE.
                                    // The error goes to App.onError, not to this view model's
                                    // onError.
                                    setState(state_.copy(uploadProgressMain = Int.MIN_VALUE))
                                    App.onError(it)
                                }
                            )
                        )
                    }
                    // A null flowable is skipped, so the close-up progress keeps its last value.
                    flowableUploadCloseup?.let { flowableCloseup ->
                        subs.add(
                            flowableCloseup.subscribe(
                                { setState(state_.copy(uploadProgressCloseup = it)) },
                                {
                                    setState(state_.copy(uploadProgressCloseup = Int.MIN_VALUE))
                                    App.onError(it)
                                }
                            )
                        )
                    }

                    // The repository stores the image URL only after the main upload succeeds. The
                    // close-up upload is not awaited here.
                    singleUploadMain.doOnSuccess { imageUrl -> imageMatchRepo.updateUploadedImage(taskId, imageUrl) }
                }
                .subscribe({ }, ::onError)
        )
    }

    internal fun onImageClicked(image: TaskImage) {
        // The action carries the current task id together with the id of the clicked image.
        emit(ImageMatchViewModel.Action.ShowImageDetails(taskId, image.id))
    }

    fun useHint() {
        // Nothing is subscribed or stored here. Any result of the call is not used.
        imageMatchRepo.useHint(taskId)
    }

    fun onGiveUp() {
        // Giving up opens the details view for the image id that the repository returns.
        subs.add(
            imageMatchRepo
                .giveUp(taskId)
                .subscribe(
                    { imageId ->
                        emit(ImageMatchViewModel.Action.ShowImageDetails(taskId, imageId))
                    },
                    ::onError
                )
        )
    }

    /**
     * This returns false for every throwable.
     */
    override fun handleError(throwable: Throwable): Boolean = false

    sealed class Action : EmitsActions.Action() {
        data class ShowImageDetails(val taskId: Int, val imageId: Int) : Action()
    }

    /**
     * Each create call builds a new ImageMatchViewModel from the same dependencies.
     */
    class Factory(
        private val imageMatchRepo: ImageMatchRepository,
        private val locationRepository: LocationRepository,
        private val feedbackRepository: FeedbackRepository,
        private val userRepo: UserRepository,
        private val networkStatus: NetworkStatus,
        private val gameSettings: Settings
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * The cast is unchecked because the type of modelClass is ignored. Asking for another
         * class fails only where the result is used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ImageMatchViewModel(imageMatchRepo, locationRepository, feedbackRepository, userRepo, networkStatus, gameSettings) as T
        }
    }

}
