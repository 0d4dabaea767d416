package com.privevan.location.data.api

import com.privevan.api.teams.ActivateTracking
import com.privevan.api.teams.DeactivateTracking
import com.privevan.api.teams.GetTrackingInfo
import com.privevan.api.teams.struct.TrackingInfo
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue

/**
 * The team's tracking: who tracks it and where it was last seen.
 */
class LocationApiDataSource {

    @CheckReturnValue
    fun getTrackingInfo(): Single<TrackingInfo> = GetTrackingInfo().toSingle()

    /**
     * Makes the signed-in user the team's tracker.
     */
    @CheckReturnValue
    fun activateTracking(): Single<TrackingInfo> = ActivateTracking().toSingle()

    @CheckReturnValue
    fun deactivateTracking(): Single<TrackingInfo> = DeactivateTracking().toSingle()
}
