/*
 * Maps integer codes to result kinds. getByValue throws NoSuchElementException for an unknown
 * code.
 */
package com.privevan.ui.results.data

enum class ResultsType(val value: Int) {

    DEFAULT(0),
    POINTS_BASE_TIME(1),
    POINTS_EXTENDED_TIME(2),
    ELAPSED_TIME(3),
    COMPLETED_DATE(4);

    companion object {
        fun getByValue(value: Int) = values().first { it.value == value }
    }

}
