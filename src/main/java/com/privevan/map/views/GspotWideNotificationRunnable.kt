/*
 * Enlarges the gspot button to 120% of the map icon size and moves the button list down so that
 * the button overlaps the notification's lower edge by half its new size. It then starts a
 * six-second timer whose action, HideGspotNotificationAction, receives the normal size. A
 * six-second progress animation runs alongside the timer. The timer subscription and the animator
 * are stored on the ControlsViewContainer, so a later run can cancel them.
 */
package com.privevan.map.views

import android.animation.ObjectAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import com.privevan.R
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

internal class GspotWideNotificationRunnable(
        val controlsViewContainer: ControlsViewContainer
) : Runnable {
    override fun run() {
        // Dropping the earlier timer and animator first makes a repeated run restart the countdown
        // instead of leaving a stale hide pending.
        controlsViewContainer.hideNotificationSub?.dispose()
        controlsViewContainer.progressAnimator?.cancel()
        controlsViewContainer.gspotNotificationProgressLine.progress = 0
        val normalSize = controlsViewContainer.container.resources.getDimensionPixelSize(R.dimen.map_icon_size)
        // Integer arithmetic, so a 43 px icon gives 516 / 10 = 51 px.
        val increasedSize = 12 * normalSize / 10
        val constraintSet = ConstraintSet()
        // Cloning copies the container's current constraints, so applying the set keeps them apart
        // from the new top margin.
        constraintSet.clone(controlsViewContainer.container)
        controlsViewContainer.gspotButton.layoutParams.width = increasedSize
        controlsViewContainer.gspotButton.layoutParams.height = increasedSize
        // Let the enlarged button overlap the lower edge of the notification by half its size
        constraintSet.connect(
                R.id.map_button_list,
                ConstraintSet.TOP,
                R.id.map_controls_view,
                ConstraintSet.TOP,
                controlsViewContainer.gspotNotification.height - increasedSize / 2
        )
        constraintSet.applyTo(controlsViewContainer.container)

        // Hide the notification after six seconds, while the progress line fills up
        controlsViewContainer.hideNotificationSub = Completable.timer(
                6L,
                TimeUnit.SECONDS,
                AndroidSchedulers.mainThread()
        ).subscribe(HideGspotNotificationAction(this, normalSize))

        // The 6000 ms duration matches the six-second timer, so the line fills from 0 to 100 as
        // the notification is due to hide.
        controlsViewContainer.progressAnimator = ObjectAnimator.ofObject(
                controlsViewContainer.gspotNotificationProgressLine, "progress",
                GspotProgressEvaluator, 100).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 6000L
            start()
        }
    }
}
