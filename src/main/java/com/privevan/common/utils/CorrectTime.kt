package com.privevan.common.utils

/**
 * The clock the game's times are compared with: epoch time, in the units the server uses (seconds)
 * and in milliseconds.
 */
object CorrectTime {

    fun currentMillis(): Long = System.currentTimeMillis()

    fun currentSecs(): Int = (currentMillis() / 1000L).toInt()
}
