/*
 * Keeps a growing list of leaderboard positions for one results type, with no team listed twice.
 * refreshResults cancels pending loads and starts over, and loadMore asks for the page after the
 * last shown place. Both pass pages to applyPage, which appends only unseen team ids and records
 * whether more pages exist. handleError stops loading and sets the error flag. Clicks leave as
 * one-off actions through actionsSubject.
 */
package com.privevan.ui.results.tabs.leaderboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.ui.results.data.ResultsRepository
import com.privevan.ui.results.data.ResultsType
import com.privevan.ui.results.data.entities.LeaderBoard
import com.privevan.ui.results.data.entities.TeamPosition

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * A leaderboard of one ordering: its first page on refresh, the next page (after the last place
 * shown) on loadMore while the server has more, and the user's own team apart.
 */
class LeaderboardViewModel(
    private val results: ResultsRepository
) : BaseViewModel<LeaderboardViewModel.State>(State()), EmitsActions<LeaderboardViewModel.Action> {

    override val actionsSubject: PublishSubject<EmitsActions.Action> = PublishSubject.create()

    /**
     * It is added to subs, so disposing subs also disposes it, while refreshResults can clear just
     * these loads.
     */
    private val loadSubs = CompositeDisposable().also { subs.add(it) }

    /**
     * Starts false, so loadMore does nothing until a page reports that more pages exist.
     */
    private var hasMorePages = false

    fun refreshResults(type: ResultsType) {
        // Clearing first cancels any page still in flight, so an old response cannot append to the
        // new list.
        loadSubs.clear()
        setState(state_.copy(isLoading = true, error = false))
        loadSubs.add(results.fetchLeaderboard(type).subscribe({ page ->
            setState(state_.copy(positions = emptyList()))
            // The list is emptied only when the new first page arrives, so the old rows stay
            // visible during the refresh. If the page has no own team, myPosition keeps its
            // previous value.
            applyPage(page)
        }, ::onError))
    }

    fun loadMore(type: ResultsType) {
        // Skipping while a load runs stops repeated calls from starting two loads for the same
        // place.
        if (state_.isLoading || !hasMorePages) return
        // With no rows there is no place to continue from, so nothing is loaded.
        val lastPlace = state_.positions.lastOrNull()?.place ?: return
        setState(state_.copy(isLoading = true, error = false))
        // Added to loadSubs so that a later refresh cancels it.
        loadSubs.add(results.fetchLeaderboard(type, lastPlace).subscribe({ applyPage(it) }, ::onError))
    }

    fun onPositionClicked(teamPosition: TeamPosition) {
        // isMyTeam compares ids with the own team's position, so it is false while myPosition is
        // null.
        emit(Action.OpenTeamResults(teamPosition, teamPosition.id == state_.myPosition?.id))
    }

    private fun applyPage(page: LeaderBoard) {
        hasMorePages = page.hasMorePages
        // Ids already shown are filtered out of the new page. For example, shown ids 1, 2, 3 and a
        // page with 3 and 4 add only 4.
        val known = state_.positions.map { it.id }.toSet()
        setState(state_.copy(
            isLoading = false,
            positions = state_.positions + page.teams.filter { it.id !in known },
            myPosition = page.myTeam ?: state_.myPosition
        ))
    }

    override fun handleError(throwable: Throwable): Boolean {
        setState(state_.copy(isLoading = false, error = true))
        return true
    }

    data class State(
        val isLoading: Boolean = false,
        val error: Boolean = false,
        val positions: List<TeamPosition> = emptyList(),
        val myPosition: TeamPosition? = null
    ) : BaseViewModel.BaseState()

    sealed class Action : EmitsActions.Action() {
        data class OpenTeamResults(val teamPosition: TeamPosition, val isMyTeam: Boolean) : Action()
    }

    class Factory(private val results: ResultsRepository) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = LeaderboardViewModel(results) as T
    }
}
