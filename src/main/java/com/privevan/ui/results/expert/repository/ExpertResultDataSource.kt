package com.privevan.ui.results.expert.repository

import com.privevan.api.results.GetBrainTeaser
import com.privevan.api.results.struct.BrainTeaser
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue

class ExpertResultDataSource {

    /**
     * The brain teasers with the team's answers and the correct ones, and the points earned.
     */
    @CheckReturnValue
    fun getResults(): Single<BrainTeaser> = GetBrainTeaser().toSingle()
}
