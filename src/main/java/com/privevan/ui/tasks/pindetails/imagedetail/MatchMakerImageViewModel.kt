/*
 * setImage stores the ids and starts two subscriptions: one puts the image into the state, the
 * other decides from the game data and the event state whether the image may be chosen.
 * chooseImage sends the answer through the repository and marks the state answered, which the
 * activity uses to close. Both subscriptions go into subs and report failures to onError.
 */
package com.privevan.ui.tasks.pindetails.imagedetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.map.ImageMatchRepository
import com.privevan.ui.GameStorage
import com.privevan.ui.events.data.EventState
import com.privevan.ui.tasks.pindetails.data.TaskImage

/**
 * One image of a photo-match task, which the player may choose as the task's answer while the
 * task can still be played.
 */
class MatchMakerImageViewModel(
    private val gameStorage: GameStorage,
    private val imageMatchRepository: ImageMatchRepository
) : BaseViewModel<MatchMakerImageViewModel.State>(State()) {

    /**
     * Kept for chooseImage; both stay 0 until setImage runs.
     */
    private var taskId = 0
    private var imageId = 0

    data class State(
        val image: TaskImage? = null,
        val canAnswer: Boolean = false,
        val isAnswered: Boolean = false
    ) : BaseState()

    fun setImage(taskId: Int, imageId: Int) {
        this.taskId = taskId
        this.imageId = imageId
        subs.add(imageMatchRepository.getImageById(imageId)
            .subscribe({ setState(state_.copy(image = it)) }, ::onError))
        subs.add(imageMatchRepository.getGameDataRx(taskId)
            .subscribe({ gameData ->
                // Answers are taken only during the game, on a checked-in task without an answer.
                val inGame = gameStorage.getEventWithTeam().team?.eventState == EventState.MAP
                // canAnswer is worked out again on each game-data emission, so a later emission
                // can overwrite the false set by chooseImage.
                setState(state_.copy(canAnswer = inGame && gameData.pin.canPlay() && !gameData.task.isGivenUp &&
                        gameData.task.selectedAnswer == null))
            }, ::onError))
    }

    fun chooseImage() {
        // canAnswer starts false, so this also blocks a tap made before the game data has arrived.
        if (!state_.canAnswer) return
        // The state is changed straight after this call returns.
        imageMatchRepository.submitAnswer(taskId, imageId)
        setState(state_.copy(canAnswer = false, isAnswered = true))
    }

    override fun handleError(throwable: Throwable): Boolean = false

    class Factory(
        private val gameStorage: GameStorage,
        private val imageMatchRepository: ImageMatchRepository
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            MatchMakerImageViewModel(gameStorage, imageMatchRepository) as T
    }
}
