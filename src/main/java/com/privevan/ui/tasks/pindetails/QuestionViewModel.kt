/*
 * Holds the state of one task screen: the question and chosen answer, which action buttons to
 * show, hints, the tracked user, and two images to upload with their progress. setTaskId drives
 * loading by subscribing to one task's question data and recomputing the answer and button flags
 * on every emission. Tracking starts after the first emission, and only if the game settings
 * enable it. Online status and hints are subscribed at construction, and every subscription is
 * added to subs. Each change replaces the State with a copy through setState, and an upload needs
 * both image files set first.
 */
package com.privevan.ui.tasks.pindetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.App
import com.privevan.api.events.struct.Settings
import com.privevan.api.privevan.struct.Coordinates
import com.privevan.api.users.struct.User
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.network.NetworkStatus
import com.privevan.common.utils.generateExifCoordinates
import com.privevan.location.data.LocationRepository
import com.privevan.map.QuestionData
import com.privevan.map.QuestionRepository
import com.privevan.ui.feedback.repository.FeedbackRepository
import com.privevan.user.UserRepository
import java.io.File
import javax.inject.Inject

class QuestionViewModel @Inject constructor(
  private val questionRepo: QuestionRepository,
  private val locationRepo: LocationRepository,
  private val feedbackRepo: FeedbackRepository,
  userRepo: UserRepository,
  networkStatus: NetworkStatus,
  private val gameSettings: Settings
) : BaseViewModel<QuestionViewModel.State>(State(gameSettings, isOnline = networkStatus.isOnlineNow())) {
  /**
   * Makes sure getTrackingInfo subscribes once, even though question data can emit many times and
   * setTaskId can be called for several tasks.
   */
  private var hasLoaded = false
  /**
   * Starts at 0, so a first call to setTaskId with id 0 returns at once and loads nothing.
   */
  private var taskId = 0

  data class State(
    val gameSettings: Settings,
    val questionData: QuestionData? = null,
    val selectedAnswerId: Int? = null,
    val isAnswered: Boolean = false,
    val canAnswer: Boolean = false,
    val showNavigateButton: Boolean = false,
    val showConfirmAnswerButton: Boolean = false,
    val showGiveUpButton: Boolean = false,
    val showFeedbackButton: Boolean = false,
    val isTestTeam: Boolean = false,
    val isOnline: Boolean = false,
    val hints: Int? = null,
    val trackedUser: User? = null,
    val uploadProgressMain: Int = 0,
    val uploadProgressCloseup: Int = 0,
    val mainImage: File? = null,
    val closeupImage: File? = null
  ) : BaseState()

  init {
    /**
     * The not-null assertion throws during construction if the stored event has no team.
     */
    val team = App.gameComponent().gameStorage().getEventWithTeam().team!!
    val isTestTeam = team.isTestTeam
    setState(state_.copy(isTestTeam = isTestTeam))

    subs.add(
        networkStatus.isOnline().subscribe { setState(state_.copy(isOnline = it)) }
    )

    /**
     * Without hints in the settings, no user subscription is made and hints stays null.
     */
    if (gameSettings.hasHints) {
      subs.add(
          userRepo.userRx.subscribe({ user ->
            setState(state_.copy(hints = user.hints))
          }, this::onError)
      )
    }
  }

  /**
   * distinctUntilChanged compares users by equality, so state changes only when the tracked user
   * changes, not on every tracking update.
   */
  private fun getTrackingInfo() {
    subs.add(
        locationRepo.trackingInfo
            .map { it.user }
            .distinctUntilChanged()
            .subscribe({ user ->
              setState(state_.copy(trackedUser = user))
            }, this::onError)
    )
  }

  override fun handleError(throwable: Throwable): Boolean {
    return false
  }

  fun setTaskId(taskId: Int, isResults: Boolean) {
    // Repeated calls for the same id are ignored, which avoids a second refresh and a duplicate
    // subscription.
    if (this.taskId == taskId) return
    this.taskId = taskId
    // The tasks are loaded from the server when a task screen opens (the map loads only pins).
    if (!isResults) questionRepo.refresh()
    subs.add(
        questionRepo.getQuestionData(taskId)
            .subscribe({ questionData ->
              val pin = questionData.pin
              val task = questionData.task

              val canPlay = pin.canPlay()
              // The feedback button shows for a test team. For other teams it shows only when
              // giving up is disabled and the pin is checked in.
              val showFeedbackButton = state_.isTestTeam
                  || (!gameSettings.canGiveUp && pin.isCheckedIn)

              // The server's saved answer wins, but when the task has none, the local pick is kept
              // so a re-emission does not clear it. Because && binds tighter than ||, street-view
              // navigation shows the navigate button even on a checked-in pin or when canNavigate
              // is false.
              setState(
                  state_.copy(
                      questionData = questionData,
                      selectedAnswerId = task.selectedAnswer ?: state_.selectedAnswerId,
                      isAnswered = task.selectedAnswer != null,
                      canAnswer = canPlay,
                      showNavigateButton = gameSettings.canNavigate && !pin.isCheckedIn
                          || state_.gameSettings.navigateWithStreetView,
                      showConfirmAnswerButton = canPlay,
                      showGiveUpButton = gameSettings.canGiveUp && canPlay,
                      showFeedbackButton = showFeedbackButton
                  )
              )

              if (!hasLoaded && gameSettings.hasTracking) {
                hasLoaded = true
                getTrackingInfo()
              }
            }, this::onError)
    )
  }

  fun useHint() {
    questionRepo.useHint(taskId)
  }

  internal fun onAnswerSelected(number: Int?) {
    setState(state_.copy(selectedAnswerId = number))
  }

  internal fun onSubmitAnswerClicked() {
    // Throws if no answer has been selected, so the screen must call onAnswerSelected with a
    // non-null value first.
    questionRepo.submitAnswer(taskId, state_.selectedAnswerId!!)
  }

  fun giveUp() {
    subs.add(questionRepo.giveUp(taskId).subscribe({ }, this::onError))
  }

  class Factory(
    private val questionRepo: QuestionRepository,
    private val locationRepo: LocationRepository,
    private val feedbackRepository: FeedbackRepository,
    private val userRepo: UserRepository,
    private val networkStatus: NetworkStatus,
    private val gameSettings: Settings
  ) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Always builds a QuestionViewModel, whatever modelClass asks for; the cast is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return QuestionViewModel(
          questionRepo,
          locationRepo,
          feedbackRepository,
          userRepo,
          networkStatus,
          gameSettings
      ) as T
    }
  }

  //region Upload Images
  fun getMainFile(): File? {
    return state_.mainImage
  }

  fun getCloseupFile(): File? {
    return state_.closeupImage
  }

  fun addMainImage(file: File?) {
    setState(state_.copy(mainImage = file))
  }

  fun addCloseupImage(file: File?) {
    setState(state_.copy(closeupImage = file))
  }

  fun startUpload() {
    val mainFile = state_.mainImage
    val closeupFile = state_.closeupImage

    // Nothing is uploaded until both images are present; the call is then a silent no-op.
    if (mainFile == null || closeupFile == null) {
      return
    }

    subs.add(
        locationRepo.lastLocation
            .flatMap { location ->
              val coordinates = Coordinates().apply {
                // The location's values are narrowed to Float for the Coordinates fields.
                this.latitude = location.latitude.toFloat()
                this.longitude = location.longitude.toFloat()
              }
              val (submitImageRx,
                  progressMain,
                  progressCloseup) = feedbackRepo.submitNewImages(taskId, mainFile,
                  closeupFile, coordinates, generateExifCoordinates(mainFile))
              // Progress streams may be null, in which case that progress stays at 0. On error,
              // Int.MIN_VALUE is stored as a marker outside any real progress value, and the error
              // is also reported to App.
              progressMain?.also {
                subs.add(
                    it.subscribe({ progress ->
                      setState(state_.copy(uploadProgressMain = progress))
                    }, { e ->
                      setState(state_.copy(uploadProgressMain = Int.MIN_VALUE))
                      App.onError(e)
                    })
                )
              }
              progressCloseup?.also {
                subs.add(
                    it.subscribe({ progress ->
                      setState(state_.copy(uploadProgressCloseup = progress))
                    }, { e ->
                      setState(state_.copy(uploadProgressCloseup = Int.MIN_VALUE))
                      App.onError(e)
                    })
                )
              }
              // The upload result is what flatMap returns. On success, the server's image path is
              // stored for this task. The outer subscriber ignores the value and sends failures to
              // onError.
              submitImageRx.doOnSuccess { imagePath ->
                questionRepo.updateUploadedImage(taskId, imagePath)
              }

            }
            .subscribe({

            }, this::onError)
    )
  }
  //endregion
}
