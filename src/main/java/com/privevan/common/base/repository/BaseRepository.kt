package com.privevan.common.base.repository

interface BaseRepository {

    /**
     * Starts what the repository needs before use; repositories call it once, when built.
     */
    fun init() {
    }
}
