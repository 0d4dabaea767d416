package com.privevan.ui.results.sprinter.repository

import com.privevan.api.results.GetPacman
import com.privevan.api.results.struct.Pacman
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue

class SprinterResultApiDataSource {

    /**
     * The team's sprinter games with their dots, and the points they earned.
     */
    @CheckReturnValue
    fun getResults(): Single<Pacman> = GetPacman().toSingle()
}
