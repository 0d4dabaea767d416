/*
 * Holds the feedback screen's state and sends one feedback. The screen sets taskId, the chosen
 * options, the photo file and its EXIF location. submitData then reads the last known location,
 * builds a PlayerFeedback and passes it with the file to FeedbackRepository. While it runs,
 * submissionStatus goes from IN_PROGRESS to COMPLETE or ERROR. Network status and the server's
 * option list stream into the state from creation, and upload progress streams in while a file is
 * sent; every subscription is added to subs.
 */
package com.privevan.ui.user_feedback

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.LatLng
import com.privevan.api.objects.struct.FeedbackOption
import com.privevan.api.privevan.struct.Coordinates
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.network.NetworkStatus
import com.privevan.location.data.LocationRepository
import com.privevan.ui.feedback.repository.FeedbackRepository
import java.io.File

/**
 * A player's feedback on a task: the server's options (at least one must be chosen), a comment and
 * an optional photo with its EXIF location. The player's last location goes along.
 */
class PlayerFeedbackViewModel(
    private val feedbackRepository: FeedbackRepository,
    networkStatus: NetworkStatus,
    private val locationRepository: LocationRepository
) : BaseViewModel<PlayerFeedbackViewModel.State>(PlayerFeedbackViewModel.State()) {

    enum class ProgressState { NONE, IN_PROGRESS, ERROR, COMPLETE }

    data class State(
        val submissionStatus: ProgressState = ProgressState.NONE,
        val isOnline: Boolean = false,
        val options: List<Int> = emptyList(),
        val feedbackOptions: List<FeedbackOption> = emptyList(),
        val uploadProgress: Int = 0,
        val file: File? = null
    ) : BaseState()

    /**
     * Must be set before submitData, because it goes out as the feedback's objectId; if it is
     * never set, 0 is sent.
     */
    var taskId: Int = 0

    /**
     * Set by setImage and cleared whenever file is set to null, so removing the photo also drops
     * its location.
     */
    private var exifCoordinates: Coordinates? = null

    /**
     * Every assignment resets uploadProgress to 0, even when the same file is assigned again.
     */
    var file: File?
        get() = state_.file
        set(value) {
            if (value == null) exifCoordinates = null
            setState(state_.copy(file = value, uploadProgress = 0))
        }

    init {
        subs.add(networkStatus.isOnline().subscribe { setState(state_.copy(isOnline = it)) })
        subs.add(feedbackRepository.getFeedbackOptions()
            .subscribe({ setState(state_.copy(feedbackOptions = it)) }, ::onError))
    }

    fun setOptions(options: List<Int>) {
        setState(state_.copy(options = options))
    }

    /**
     * Keeps only the EXIF location, converted to float Coordinates; a null exifLatLng clears it.
     */
    fun setImage(uri: Uri?, exifLatLng: LatLng?) {
        exifCoordinates = exifLatLng?.toCoordinates()
    }

    fun submitData(text: String) {
        // With no option chosen, nothing is sent and submissionStatus stays as it was.
        if (state_.options.isEmpty()) return
        setState(state_.copy(submissionStatus = ProgressState.IN_PROGRESS))
        // If the last location fails, onErrorReturn gives an empty list, so the feedback still
        // goes out with null coordinates.
        subs.add(locationRepository.lastLocation
            .map { Coordinates().apply { latitude = it.latitude.toFloat(); longitude = it.longitude.toFloat() } }
            .map { listOf(it) }
            .onErrorReturn { emptyList() }
            .flatMapCompletable { location ->
                val feedback = PlayerFeedback(taskId, text, state_.options, location.firstOrNull(), exifCoordinates)
                // Options and file are read when the location arrives, not when submitData was
                // called.
                val (result, progress) = feedbackRepository.submitPlayerFeedback(feedback, state_.file)
                // Progress values update uploadProgress; progress errors are ignored here, so only
                // result decides between COMPLETE and ERROR.
                progress?.let { subs.add(it.subscribe({ p -> setState(state_.copy(uploadProgress = p)) }, { })) }
                result
            }
            .subscribe(
                { setState(state_.copy(submissionStatus = ProgressState.COMPLETE)) },
                {
                    setState(state_.copy(submissionStatus = ProgressState.ERROR))
                    onError(it)
                }
            ))
    }

    /**
     * Narrowing Double to Float keeps about seven significant digits; for example, 52.3740300
     * becomes 52.37403f.
     */
    private fun LatLng.toCoordinates() = Coordinates().also {
        it.latitude = latitude.toFloat()
        it.longitude = longitude.toFloat()
    }

    override fun handleError(throwable: Throwable): Boolean = false

    class Factory(
        private val feedbackRepository: FeedbackRepository,
        private val networkStatus: NetworkStatus,
        private val locationRepository: LocationRepository
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * create ignores modelClass and always builds a PlayerFeedbackViewModel, so the unchecked
         * cast holds only when that class is the one asked for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PlayerFeedbackViewModel(feedbackRepository, networkStatus, locationRepository) as T
    }
}
