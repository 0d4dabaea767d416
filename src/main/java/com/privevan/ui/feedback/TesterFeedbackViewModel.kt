/*
 * Holds a tester's feedback form for one task and sends it. initialize loads the pin from both the
 * photo-match and question repositories, and the update methods record the tester's edits in
 * State. submitData packs those edits and the form's fields into a TesterFeedback, then follows
 * the upload's progress and result. Every change goes through setState with a copy of state_, and
 * every subscription is added to subs.
 */
package com.privevan.ui.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.LatLng
import com.privevan.api.privevan.struct.Coordinates
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.network.NetworkStatus
import com.privevan.map.ImageMatchRepository
import com.privevan.map.MapRepository
import com.privevan.map.QuestionData
import com.privevan.map.QuestionRepository
import com.privevan.map.data.TaskPin
import com.privevan.ui.feedback.repository.FeedbackRepository
import com.privevan.ui.tasks.pindetails.data.TaskImage
import java.io.File

/**
 * A tester's report on one task pin: difficulty, a corrected location, a photo, weak coverage and
 * a comment. The pin comes from the photo-match or the question data, whichever holds it.
 */
class TesterFeedbackViewModel(
    networkStatus: NetworkStatus,
    private val mapRepository: MapRepository,
    private val questionRepository: QuestionRepository,
    private val imageMatchRepository: ImageMatchRepository,
    private val feedbackRepository: FeedbackRepository
) : BaseViewModel<TesterFeedbackViewModel.State>(TesterFeedbackViewModel.State()) {

    /**
     * The status is NONE until submitData runs, then IN_PROGRESS, then COMPLETE or ERROR when the
     * result stream ends.
     */
    enum class ProgressState { NONE, IN_PROGRESS, ERROR, COMPLETE }

    /**
     * pin is written by whichever repository answers last. updatedLatLng and updatedDifficulty
     * stay null until the tester edits them, and they are sent as null then.
     */
    data class State(
        val isOnline: Boolean = false,
        val pin: TaskPin? = null,
        val uploadStatus: ProgressState = ProgressState.NONE,
        val taskImage: TaskImage? = null,
        val questionData: QuestionData? = null,
        val updatedLatLng: LatLng? = null,
        val updatedDifficulty: Int? = null,
        val uploadProgress: Int = 0,
        val file: File? = null
    ) : BaseState()

    /**
     * Set by initialize and sent as objectId by submitData; it is 0 if submitData runs before
     * initialize.
     */
    private var taskId = 0

    init {
        // Copies each network status change into isOnline.
        subs.add(networkStatus.isOnline().subscribe { setState(state_.copy(isOnline = it)) })
    }

    /**
     * Falls back to latitude 0, longitude 0 until a pin has loaded.
     */
    val latLng: LatLng
        get() = state_.pin?.latLng() ?: LatLng(0.0, 0.0)

    val editedLatLng: LatLng?
        get() = state_.updatedLatLng

    /**
     * Choosing a new file, or clearing it with null, resets uploadProgress to 0 so the bar does
     * not show an earlier upload's progress.
     */
    var file: File?
        get() = state_.file
        set(value) {
            setState(state_.copy(file = value, uploadProgress = 0))
        }

    /**
     * Both repositories are refreshed and then asked for the same id. Each answer overwrites pin,
     * so the later answer wins. taskImage is filled only by the photo-match source and
     * questionData only by the question source.
     */
    fun initialize(id: Int) {
        taskId = id
        imageMatchRepository.refresh()
        questionRepository.refresh()
        subs.add(imageMatchRepository.getGameDataRx(id)
            .subscribe({ setState(state_.copy(pin = it.pin, taskImage = it.correctImage)) }, ::onError))
        subs.add(questionRepository.getQuestionData(id)
            .subscribe({ setState(state_.copy(pin = it.pin, questionData = it)) }, ::onError))
    }

    fun updateLatLng(latLng: LatLng?) {
        setState(state_.copy(updatedLatLng = latLng))
    }

    fun updateDifficulty(difficulty: Int) {
        setState(state_.copy(updatedDifficulty = difficulty))
    }

    /**
     * Only edited values go out: coordinates and difficulty are null unless the tester changed
     * them.
     */
    fun submitData(isWeakSignal: Boolean, signalStrength: Int, comment: String, carrier: String) {
        val feedback = TesterFeedback(
            objectId = taskId,
            comment = comment,
            coordinates = state_.updatedLatLng?.let {
                // The request type stores floats, so the doubles from LatLng lose precision here.
                Coordinates().apply {
                    latitude = it.latitude.toFloat()
                    longitude = it.longitude.toFloat()
                }
            },
            difficulty = state_.updatedDifficulty,
            isBadSignal = isWeakSignal,
            operatorName = carrier,
            signalStrength = signalStrength
        )
        // The repository hands back a result stream and a progress stream that may be null. The
        // file in State is passed as it is, null included.
        val (result, progress) = feedbackRepository.submitTesterFeedback(feedback, state_.file)
        setState(state_.copy(uploadStatus = ProgressState.IN_PROGRESS))
        // Errors on the progress stream are ignored; only the result stream can set ERROR.
        progress?.let { subs.add(it.subscribe({ p -> setState(state_.copy(uploadProgress = p)) }, { })) }
        subs.add(result.subscribe(
            { setState(state_.copy(uploadStatus = ProgressState.COMPLETE)) },
            {
                setState(state_.copy(uploadStatus = ProgressState.ERROR, uploadProgress = Int.MIN_VALUE))
                onError(it)
            }
        ))
    }

    /**
     * Claims no error as handled.
     */
    override fun handleError(throwable: Throwable): Boolean = false

    /**
     * Returns a TesterFeedbackViewModel whatever class is requested. The unchecked cast holds only
     * when that class is TesterFeedbackViewModel.
     */
    class Factory(
        private val networkStatus: NetworkStatus,
        private val mapRepository: MapRepository,
        private val questionRepository: QuestionRepository,
        private val imageMatchRepository: ImageMatchRepository,
        private val feedbackRepository: FeedbackRepository
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            TesterFeedbackViewModel(networkStatus, mapRepository, questionRepository, imageMatchRepository, feedbackRepository) as T
    }
}
