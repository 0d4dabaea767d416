/*
 * Holds and loads the state of the team result screen. The constructor seeds State with the team
 * id, the results type and the game settings, and a null id marks the user's own team. Calling
 * setup starts loadTeam. That method sets the loading flag, subscribes to the repository's team
 * results and on success stores the result and the team's place. For the user's own team it also
 * refreshes the image-match and question repositories when the task scores include those task
 * types. Failures go to onError, and handleError turns two known exception types into an error
 * state.
 */
package com.privevan.ui.results.tabs.teamresult

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.api.ApiError
import com.privevan.api.UserNotFoundException
import com.privevan.api.events.struct.Settings
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.map.ImageMatchRepository
import com.privevan.map.QuestionRepository
import com.privevan.ui.results.data.ResultsRepository
import com.privevan.ui.results.data.ResultsType
import com.privevan.ui.results.data.entities.TeamResult

class TeamResultViewModel(
    private val resultsRepo: ResultsRepository,
    private val imageMatchRepo: ImageMatchRepository,
    private val questionRepo: QuestionRepository,
    resultsType: ResultsType,
    teamId: Int?,
    private val teamPlace: Int?,
    gameSettings: Settings
) : BaseViewModel<TeamResultViewModel.State>(
    State(
        teamId = teamId,
        isMyTeam = teamId == null,
        resultsType = resultsType,
        settings = gameSettings
    )
) {

    /**
     * The default NewInstanceFactory can only call a constructor with no arguments, so this
     * factory keeps the constructor arguments and passes them in.
     */
    class Factory(
        private val results: ResultsRepository,
        private val imageMatchRepo: ImageMatchRepository,
        private val questionRepo: QuestionRepository,
        private val gameSettings: Settings,
        private val resultsType: ResultsType,
        private val teamId: Int?,
        private val teamPlace: Int?
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * The cast is unchecked, and whatever class is asked for, a TeamResultViewModel is
         * returned.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TeamResultViewModel(
                resultsRepo = results,
                imageMatchRepo = imageMatchRepo,
                questionRepo = questionRepo,
                resultsType = resultsType,
                teamId = teamId,
                teamPlace = teamPlace,
                gameSettings = gameSettings
            ) as T
        }
    }

    /**
     * teamPlace stays 0 until a result arrives. isLoading and error both start false.
     */
    data class State(
        val settings: Settings,
        val teamId: Int?,
        val isMyTeam: Boolean,
        val teamPlace: Int = 0,
        val resultsType: ResultsType,
        val isLoading: Boolean = false,
        val error: Boolean = false,
        val teamResult: TeamResult? = null
    ) : BaseState()

    fun setup() {
        loadTeam()
    }

    /**
     * For "results not active" and "user not found", this clears loading, sets error and returns
     * true. Any other throwable returns false and leaves the state unchanged.
     */
    public override fun handleError(throwable: Throwable): Boolean {
        return when (throwable) {
            is ApiError.ResultsNotActiveException, is UserNotFoundException -> {
                setState(state_.copy(isLoading = false, error = true))
                true
            }
            else -> false
        }
    }

    private fun loadTeam() {
        // The loading flag is set before subscribing, so the loading state is in place before any
        // result or error comes back.
        setState(state_.copy(isLoading = true))
        // On success the place given at construction wins, and the result's own place is used only
        // when none was given. For example, a teamPlace of 3 stays 3 even if the result says 5.
        // The subscription is kept in subs.
        subs.add(
            resultsRepo
                .getTeamResults(state_.resultsType, state_.teamId)
                .subscribe(
                    { result: TeamResult ->
                        setState(
                            state_.copy(
                                isLoading = false,
                                error = false,
                                teamResult = result,
                                teamPlace = teamPlace ?: result.teamPosition.place
                            )
                        )

                        // teamId is read from the state after the copy, and the copy never changes
                        // it. So this still means "own team".
                        if (state_.teamId == null) {
                            // The task type must equal "imagematch" exactly. One matching task
                            // score is enough to trigger a refresh.
                            if (result.taskScores.any { it.type == "imagematch" }) {
                                imageMatchRepo.refresh()
                            }
                        }

                        // This check is separate from the one above, so a single result can
                        // refresh both repositories.
                        if (state_.teamId == null) {
                            // The task type must equal "question" exactly. Any match triggers a
                            // refresh of the question repository.
                            if (result.taskScores.any { it.type == "question" }) {
                                questionRepo.refresh()
                            }
                        }
                    },
                    ::onError
                )
        )
    }
}
