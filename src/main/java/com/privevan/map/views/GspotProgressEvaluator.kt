/*
 * Interpolates whole numbers linearly for animators; fraction 0.5 from 10 to 15 gives 12.
 */
package com.privevan.map.views

import android.animation.TypeEvaluator

/**
 * Linear progress between two whole values.
 */
internal object GspotProgressEvaluator : TypeEvaluator<Int> {

    override fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int =
        startValue + (fraction * (endValue - startValue)).toInt()
}
