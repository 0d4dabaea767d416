/*
 * Holds one detective case, the player's location, the online state and the progress of an answer.
 * Network changes and medium-frequency location updates feed state from construction on. setCaseId
 * chooses which case stream to follow. solve moves answerStatus through SENDING to ACCEPTED or
 * WRONG, or back to NONE on error.
 */
package com.privevan.ui.tasks.detective

import android.location.Location
import com.privevan.api.detective.struct.Case
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.network.NetworkStatus
import com.privevan.data.tasks.detective.DetectiveRepository
import com.privevan.location.data.LocationRepository
import com.privevan.location.tracking.Frequency
import com.privevan.ui.GameStorage

/**
 * A detective case: its question, its clues (collected or still to find, with their distance) and
 * the answer. An empty answer is refused here; the server judges the rest.
 */
class DetectiveDetailsViewModel(
    private val gameStorage: GameStorage,
    networkStatus: NetworkStatus,
    location: LocationRepository,
    private val detectiveRepository: DetectiveRepository
) : BaseViewModel<DetectiveDetailsViewModel.State>(DetectiveDetailsViewModel.State()) {

    enum class AnswerStatus { NONE, SENDING, EMPTY, WRONG, ACCEPTED }

    data class State(
        val case: Case? = null,
        val location: Location? = null,
        val isOnline: Boolean = true,
        val answerStatus: AnswerStatus = AnswerStatus.NONE
    ) : BaseState() {
        /**
         * False while no case is loaded; otherwise DetectiveRepository.canSolve decides.
         */
        val canSolve: Boolean get() = case != null && DetectiveRepository.canSolve(case)
    }

    init {
        subs.add(networkStatus.isOnline().subscribe { setState(state_.copy(isOnline = it)) })
        subs.add(location.getLocationUpdates(Frequency.MEDIUM).subscribe({ setState(state_.copy(location = it)) }, ::onError))
    }

    private var shownCaseId: Int? = null

    /**
     * ANY_CASE shows the first case of the game.
     */
    fun setCaseId(caseId: Int) {
        // A repeated id adds no second subscription.
        if (shownCaseId == caseId) return
        shownCaseId = caseId
        val case = if (caseId == ANY_CASE) {
            // Empty case lists are filtered out before first is taken, so first never meets an
            // empty list; no case reaches state until a non-empty list arrives.
            detectiveRepository.getCases().filter { it.isNotEmpty() }.map { it.first() }
        } else {
            detectiveRepository.getCase(caseId)
        }
        subs.add(case.subscribe({ setState(state_.copy(case = it)) }, ::onError))
    }

    fun solve(answer: String) {
        val case = state_.case ?: return
        // Blank means empty or whitespace only, for example three spaces; such an answer is
        // rejected without a request.
        if (answer.isBlank()) {
            setState(state_.copy(answerStatus = AnswerStatus.EMPTY))
            return
        }
        setState(state_.copy(answerStatus = AnswerStatus.SENDING))
        // The answer is sent trimmed, so "  knife " goes out as "knife". The reply's
        // answerAccepted gives ACCEPTED only when true; false or null gives WRONG.
        subs.add(detectiveRepository.solve(case.id, answer.trim()).subscribe({ solved ->
            setState(state_.copy(answerStatus = if (solved.answerAccepted == true) AnswerStatus.ACCEPTED else AnswerStatus.WRONG))
        }, {
            // On failure the status goes back to NONE, so the submit button is enabled again if
            // online.
            setState(state_.copy(answerStatus = AnswerStatus.NONE))
            onError(it)
        }))
    }

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        /**
         * Tells setCaseId to take the first case; open uses it as the default id.
         */
        const val ANY_CASE = -1
    }
}
