package com.privevan.ui.results.detective.repository

import com.privevan.api.results.GetDetective
import com.privevan.api.results.struct.Detective
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue
import javax.inject.Inject

class DetectiveResultApiDataSource @Inject constructor() {

    /**
     * The team's detective cases with their clues and answers, and the points they earned.
     */
    @CheckReturnValue
    fun getResults(): Single<Detective> = GetDetective().toSingle()
}
