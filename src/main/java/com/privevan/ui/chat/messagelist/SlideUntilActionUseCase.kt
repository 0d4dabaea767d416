package com.privevan.ui.chat.messagelist

import io.reactivex.annotations.CheckReturnValue

/**
 * Calculates a slide multiplier based on the initial, current, and trigger positions.
 *
 * This allows a view to calculate the slide until an action, instead of just from an initial position.
 */
class SlideUntilActionUseCase(private val initialPosition: Float, private val triggerPosition: Float) {

    init {
        if (initialPosition > triggerPosition) throw IllegalArgumentException("Initial cannot be larger than maximum")
    }

    var currentPosition: Float = initialPosition  // the current raw position

    /**
     * Update the raw position by adding it to the current position.
     */
    fun updatePosition(diff: Float) {
        currentPosition += diff
    }

    @CheckReturnValue
    fun resetPosition(): Float {
        currentPosition = initialPosition
        return currentPosition
    }

    fun calculate(): Float {
        // Progress toward the trigger, not clamped: 0 at the initial position, 1 at the trigger.
        // E.g. initial 10, trigger 110, current 60 gives 0.5.
        return (currentPosition - initialPosition) / (triggerPosition - initialPosition)
    }
}
