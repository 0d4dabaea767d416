package com.privevan.ui.results.gspot.repository

import com.privevan.api.results.GetHotCold
import com.privevan.api.results.struct.HotCold
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue

class GspotResultDataSource {

    /**
     * The hot/cold locations with the points the team scored at each, and the total.
     */
    @CheckReturnValue
    fun getResults(): Single<HotCold> = GetHotCold().toSingle()
}
