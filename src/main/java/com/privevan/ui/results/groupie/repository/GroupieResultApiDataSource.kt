package com.privevan.ui.results.groupie.repository

import com.privevan.api.results.GetCrazyWolf
import com.privevan.api.results.struct.CrazyWolf
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue

class GroupieResultApiDataSource {

    /**
     * The photo and video tasks with what the team sent and how it was judged, and the points.
     */
    @CheckReturnValue
    fun getResults(): Single<CrazyWolf> = GetCrazyWolf().toSingle()
}
