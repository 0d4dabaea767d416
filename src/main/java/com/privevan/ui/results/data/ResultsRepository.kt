/*
 * Turns the data source's single-shot calls into Observables that run on the IO scheduler and map
 * the responses into UI entities. Results are delivered on the main thread. Each stream then maps
 * API exceptions and retries, and these two operators apply to the whole chain, so a retry issues
 * the request again. Resources from the app context are used to build labels for the results type.
 */
package com.privevan.ui.results.data

import com.privevan.App
import com.privevan.common.base.repository.BaseRepository
import com.privevan.common.rx.mapApiExceptions
import com.privevan.common.rx.retryIntelligently
import com.privevan.ui.events.data.isVirtual
import com.privevan.ui.results.data.api.ResultsApiDataSource
import com.privevan.ui.results.data.entities.LeaderBoard
import com.privevan.ui.results.data.entities.TeamResult
import com.privevan.ui.results.data.entities.toLeaderboard
import com.privevan.ui.results.data.entities.toTeamPosition
import com.privevan.api.results.struct.Task
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ResultsRepository(
    private val api: ResultsApiDataSource
) : BaseRepository {

    override fun init() {
        super.init()
    }

    fun getTeamResults(
        resultsType: ResultsType,
        teamId: Int?
    ): Observable<TeamResult> = api.getDetailedTeam(resultsType, teamId)
        .toObservable()
        .subscribeOn(Schedulers.io())
        .map { detailedTeam ->
            val isVirtualEvent = App.gameComponent().gameSettings().isVirtual()
            // Only for non-virtual events whose team has a route, and only when no teamId is
            // given. In that case a synthetic "route" task is put at index 0, with Int.MIN_VALUE
            // points, ahead of the real tasks.
            if (!isVirtualEvent && detailedTeam.hasRoute == true && teamId == null) {
                val routeTask = Task().apply {
                    type = "route"
                    points = Int.MIN_VALUE
                }
                // This changes the response's task list in place before it is wrapped in
                // TeamResult.
                detailedTeam.tasks.add(0, routeTask)
            }
            TeamResult(
                detailedTeam.team.toTeamPosition(App.context().resources, resultsType),
                detailedTeam.tasks
            )
        }
        .observeOn(AndroidSchedulers.mainThread())
        .mapApiExceptions()
        .retryIntelligently()

    fun fetchLeaderboard(
        resultsType: ResultsType,
        afterPlace: Int? = null
    ): Observable<LeaderBoard> {
        // afterPlace is passed to the API unchanged, and null is the default.
        return api.getResults(resultsType, afterPlace)
            .toObservable()
            .subscribeOn(Schedulers.io())
            .map { results -> results.toLeaderboard(App.context().resources, resultsType) }
            .observeOn(AndroidSchedulers.mainThread())
            .mapApiExceptions()
            .retryIntelligently()
    }

}
