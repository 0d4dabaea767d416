/*
 * Builds the results API requests for one results view. Each method fills a request object from a
 * ResultsType and a paging or team argument. Each also attaches the same selection: small images,
 * plus team id, title, image and results. Each returns the request as a Single. The two points
 * types map to the same type strings in both methods.
 */
package com.privevan.ui.results.data.api

import com.privevan.api.results.Get
import com.privevan.api.results.GetTeam
import com.privevan.api.results.struct.DetailedTeam
import com.privevan.api.results.struct.Results
import com.privevan.api.privevan.select.ImageSelect
import com.privevan.api.teams.select.TeamSelect
import com.privevan.ui.results.data.ResultsType
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue

class ResultsApiDataSource {

    /**
     * The annotation flags callers that drop the returned Single unused.
     */
    @CheckReturnValue
    fun getResults(resultsType: ResultsType, afterPlace: Int?): Single<Results> {
        return Get().also {
            it.lastPlace = afterPlace

            // Only the two time-based types set this flag, with elapsed time false and completion
            // date true; the points types leave it null.
            it.byTime = when (resultsType) {
                ResultsType.ELAPSED_TIME -> false
                ResultsType.COMPLETED_DATE -> true
                else -> null
            }

            // Only the points types set a type string, so the time-based types send null here.
            it.type = when (resultsType) {
                ResultsType.POINTS_BASE_TIME -> "basetime"
                ResultsType.POINTS_EXTENDED_TIME -> "alltime"
                else -> null
            }
        }
            .addSelect(
                ImageSelect().small(),
                TeamSelect()
                    .id().title().image().results()
            )
            .toSingle()
    }

    @CheckReturnValue
    fun getDetailedTeam(resultsType: ResultsType, teamId: Int?): Single<DetailedTeam> {
        // Unlike getResults, no byTime flag is set, so the time-based types send neither byTime
        // nor type; a null teamId is passed on as it is.
        return GetTeam().also {
            it.teamId = teamId

            it.type = when (resultsType) {
                ResultsType.POINTS_BASE_TIME -> "basetime"
                ResultsType.POINTS_EXTENDED_TIME -> "alltime"
                else -> null
            }
        }
            .addSelect(
                ImageSelect().small(),
                TeamSelect()
                    .id().title().image().results()
            )
            .toSingle()
    }
}
