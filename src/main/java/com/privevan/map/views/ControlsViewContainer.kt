/*
 * Holds the map screen's overlay controls and turns taps on them into ControlsUiEvent emissions
 * through UiView's emit. Callers drive public setters from event settings, game state and tracking
 * state to show, hide or restyle each button. A G-spot banner is shifted by changing its top
 * margin through a ConstraintSet transition, while its progress bar counts down over 12 seconds
 * and an Rx delay of the same length shifts it back. progressAnimator and hideNotificationSub
 * carry that in-flight banner state from one call to the next. Tracking state also picks the
 * status bar colour returned by updateTrackingInfo.
 */
package com.privevan.map.views

import android.animation.ObjectAnimator
import android.transition.TransitionManager
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.privevan.R
import com.privevan.api.events.struct.Settings
import com.privevan.api.users.struct.User
import com.privevan.common.UiEvent
import com.privevan.common.UiView
import com.privevan.common.extensions.openBrowser
import com.privevan.main.MainViewModel
import com.privevan.map.MapViewModel
import com.privevan.map.views.ControlsViewContainer.ControlsUiEvent.*
import com.privevan.permissions.PermissionHandler
import com.privevan.preferences.Preferences
import com.privevan.ui.events.data.EVENT_TYPE
import com.privevan.ui.events.data.EventState

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * Every control except the location-settings button is looked up in container; that button lives
 * in gpsAlertNotification, which init hides.
 */
class ControlsViewContainer(val container: ConstraintLayout, private val gpsAlertNotification: ConstraintLayout) :
    UiView<ControlsViewContainer.ControlsUiEvent>() {

    //Animation & slide hide
    internal var progressAnimator: ObjectAnimator? = null
    /**
     * Non-null while a hide delay is pending. showGspotWideNotification only schedules a new delay
     * when this is null, and the completion handler sets it back to null.
     */
    internal var hideNotificationSub: Disposable? = null

    //GPS-Spot
    internal val gspotButton = container.findViewById<Button>(R.id.gspot_button)
    /**
     * Each lookup runs once, at construction, so the ids must exist in the inflated layout;
     * findViewById returns null for a missing id.
     */
    private val treasureListButton = container.findViewById<ImageView>(R.id.button_open_treasure_list)
    private val openDetectiveDetailsButton = container.findViewById<ImageView>(R.id.button_open_detective_task)
    private val anytimeRegimeContainerView: FrameLayout = container.findViewById(R.id.anytime_regime_container_view)
    private val anytimeRegimeProgressTextView = container.findViewById<TextView>(R.id.anytime_regime_progress)
    private val anytimeRegimeImage = container.findViewById<ImageView>(R.id.anytime_regime_image)
    private val openExpertButton = container.findViewById<ImageView>(R.id.button_open_expert)
    private val openGroupiesButton = container.findViewById<ImageView>(R.id.button_open_groupies)
    private val myLocationButton = container.findViewById<ImageView>(com.privevan.virtual.R.id.button_my_location)
    private val addContentButton = container.findViewById<ImageView>(R.id.tester_add_pin_button)
    private val openGoldDiggerButton = container.findViewById<ImageView>(R.id.button_open_gold_digger)
    //Tracking
    private val openLocationSettingsButton = gpsAlertNotification.findViewById<Button>(R.id.button_open_location_settings) //the GPS-Disabled Notification is not in the controls container ..
    private val openTrackerSettingsButton = container.findViewById<Button>(R.id.open_tracker_settings_button)
    private val trackerWarningOverlay = container.findViewById<ConstraintLayout>(R.id.tracker_warning_overlay)
    private val trackerButton = container.findViewById<Button>(R.id.tracker_button)
    private val filterButton = container.findViewById<TextView>(com.privevan.virtual.R.id.filter_button)
    //GPS-Spot notification
    internal val gspotNotification = container.findViewById<ConstraintLayout>(R.id.gspot_notification)
    /**
     * These children are looked up inside gspotNotification, so that view must itself be found
     * before these lines run.
     */
    private val gspotNotificationTitle = gspotNotification.findViewById<TextView>(R.id.gspot_notification_title)
    private val gspotNotificationDescription = gspotNotification.findViewById<TextView>(R.id.gspot_notification_subtitle)
    internal val gspotNotificationProgressLine = gspotNotification.findViewById<ProgressBar>(R.id.gspot_notification_progress)

    /**
     * Hides the GPS alert, the tracker button and every feature button so nothing shows until a
     * setter decides, then wires each listener to a single event.
     */
    init {
        gpsAlertNotification.visibility = View.GONE
        trackerButton.visibility = View.GONE

        // The location-settings button and trackerButton both emit ShowTrackerSettings, while
        // openTrackerSettingsButton emits ActivateTracking.
        openLocationSettingsButton.setOnClickListener {
            emit(ShowTrackerSettings)
        }
        myLocationButton.setOnClickListener {
            emit(MyLocationClicked)
        }
        gspotButton.visibility = View.GONE
        treasureListButton.visibility = View.GONE
        openDetectiveDetailsButton.visibility = View.GONE
        openExpertButton.visibility = View.GONE
        openGroupiesButton.visibility = View.GONE
        openGoldDiggerButton.visibility = View.GONE

        trackerButton.setOnClickListener {
            emit(ShowTrackerSettings)
        }
        openTrackerSettingsButton.setOnClickListener {
            emit(ActivateTracking)
        }
        openExpertButton.setOnClickListener {
            emit(OpenExpertList)
        }
        openGoldDiggerButton.setOnClickListener {
            emit(OpenGoldDigger)
            // After emitting, copies the KEY_CURRENT_VALUE tag into KEY_PREVIOUS_VALUE; an unset
            // tag copies null.
            val currentValue = openGoldDiggerButton.getTag(R.id.KEY_CURRENT_VALUE) as Int?
            openGoldDiggerButton.setTag(R.id.KEY_PREVIOUS_VALUE, currentValue)
        }
        openGroupiesButton.setOnClickListener {
            emit(OpenGroupieList)
        }
        openDetectiveDetailsButton.setOnClickListener {
            emit(OpenDetectiveDetails)
        }
        treasureListButton.setOnClickListener { emit(TreasureIconClicked) }
        filterButton.setOnClickListener {
            emit(Filter)
        }
        gspotButton.setOnClickListener {
            emit(OpenGspotDetails)
        }
    }

    /**
     * A null url hides the button. Otherwise each call replaces the listener, so only the most
     * recent url is opened.
     */
    fun showAddContentButton(url: String?) {
        if (url == null) {
            addContentButton.visibility = View.GONE
        } else {
            addContentButton.visibility = View.VISIBLE
            addContentButton.setOnClickListener {
                container.context.openBrowser(url)
            }
        }
    }

    /**
     * The icon is chosen only when the button is shown, and Preferences is read at call time, so
     * the icon reflects the filters as of the last call.
     */
    fun showFilterButton(isVisible: Boolean) {
        filterButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible) {
            val drawableStrike = if (Preferences.hasModifiedFilters()) R.drawable.ic_map_filter_on else R.drawable.ic_map_filter_off
            filterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableStrike, 0)
        }
    }

    fun showTreasureListButton(visible: Boolean) {
        treasureListButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showDetectiveButton(isVisible: Boolean) {
        openDetectiveDetailsButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Works as three states: null hides the button, true shows the unread icon and false shows the
     * read icon.
     */
    fun showGoldDiggerButton(hasUnreadGoldDigger: Boolean?) {
        if (hasUnreadGoldDigger == null) {
            openGoldDiggerButton.visibility = View.GONE
        } else {
            openGoldDiggerButton.visibility = View.VISIBLE
            if (hasUnreadGoldDigger) {
                openGoldDiggerButton.setImageResource(R.drawable.ic_map_button_gold_digger_unread)
            } else {
                openGoldDiggerButton.setImageResource(R.drawable.ic_map_button_gold_digger_read)
            }
        }
    }

    /**
     * Each button needs its event flag and isInGame to both be true. The location button also
     * needs the fine-location permission at call time; for example, tracking on and in game but
     * permission denied gives GONE.
     */
    fun setVisibilities(eventSettings: Settings, isInGame: Boolean) {
        openExpertButton.visibility = if (eventSettings.hasBrainTeaser && isInGame) View.VISIBLE else View.GONE
        openGroupiesButton.visibility = if (eventSettings.hasCrazyWolves && isInGame) View.VISIBLE else View.GONE

        val showMobile = eventSettings.hasTracking && isInGame
        val isPermitted = showMobile && PermissionHandler.isGrantedSimple(myLocationButton.context, "android.permission.ACCESS_FINE_LOCATION")
        myLocationButton.visibility = if (isPermitted) View.VISIBLE else View.GONE
    }

    /**
     * Returns RED only when team tracking applies (the game is not solo and shouldTrackTeam is
     * true) and tracking is Off; every other path returns LIGHT.
     */
    fun updateTrackingInfo(tracking: MapViewModel.State.Tracking, shouldTrackTeam: Boolean, eventSettings: Settings, eventState: EventState): MainViewModel.StatusBar {
        if (!eventSettings.isSoloGame && shouldTrackTeam) {
            // The when is exhaustive over EventState: AFTER gives a white tint, MAP and INTRO give
            // a dark one. A new enum value needs a branch here.
            val tintRes: Int = when (eventState) {
                EventState.AFTER -> R.color.white
                EventState.MAP,
                EventState.INTRO -> R.color.dark
            }
            trackerButton.setTextColor(container.resources.getColor(tintRes))
            // Inside this branch isSoloGame is already false, so this sets VISIBLE. The Off case
            // below then hides the button again through removeTracker.
            trackerButton.visibility = if (!eventSettings.isSoloGame) View.VISIBLE else View.GONE
            when (tracking) {
                MapViewModel.State.Tracking.Off -> {
                    removeTracker()
                    return MainViewModel.StatusBar.RED
                }
                is MapViewModel.State.Tracking.On -> {
                    setTracker(user = tracking.user)
                }
                is MapViewModel.State.Tracking.OnMe -> {
                    setTracker(user = tracking.user)
                }
            }
            return MainViewModel.StatusBar.LIGHT
        }
        // INVISIBLE keeps the button's layout space, unlike the GONE used by removeTracker.
        trackerButton.visibility = View.INVISIBLE
        return MainViewModel.StatusBar.LIGHT
    }

    /**
     * Posted to the view's queue, so the name and visibility change later on the UI thread. A
     * removeTracker that runs before the post executes is then overridden by it.
     */
    private fun setTracker(user: User) {
        gpsAlertNotification.post {
            setTrackerUser(user)
            trackerButton.visibility = View.VISIBLE
            trackerWarningOverlay.visibility = View.GONE
        }
    }

    fun setGroupieBadge(visible: Boolean) {
        if (visible) {
            openGroupiesButton.setImageResource(R.drawable.ic_map_button_groupie_unread)
        } else {
            openGroupiesButton.setImageResource(R.drawable.ic_map_button_groupie_read)
        }
    }

    fun setExpertBadge(visible: Boolean) {
        if (visible) {
            openExpertButton.setImageResource(R.drawable.ic_map_button_expert_unread)
        } else {
            openExpertButton.setImageResource(R.drawable.ic_map_button_expert_read)
        }
    }

    /**
     * Runs immediately, not posted: it hides the tracker button and shows the warning overlay.
     */
    private fun removeTracker() {
        trackerButton.visibility = View.GONE
        trackerWarningOverlay.visibility = View.VISIBLE
    }

    /**
     * The label is set even when the button is hidden; for example, percent 42 gives "42%". Being
     * online picks the watermelon background, otherwise grey.
     */
    fun setGspotProgress(showButton: Boolean, percent: Int, isOnline: Boolean) {
        gspotButton.text = "$percent%"
        gspotButton.visibility = if (showButton) View.VISIBLE else View.GONE
        val buttonColor = if (isOnline) R.drawable.bg_rounded_watermelon_stroked else R.drawable.bg_rounded_grey_stroked
        gspotButton.setBackgroundResource(buttonColor)
    }

    /**
     * Shows the counter only for one-task games with at least one task; for example, 3 of 10 gives
     * "3/10". Only the two unlimited types set an image, so other one-task types keep the previous
     * one.
     */
    fun setHeaderProgress(completedTasks: Int, totalTasks: Int, type: EVENT_TYPE) {
        if (type.isOneTaskGame() && totalTasks > 0) {
            anytimeRegimeContainerView.visibility = View.VISIBLE
            anytimeRegimeProgressTextView.text = "$completedTasks/$totalTasks"
            if (type == EVENT_TYPE.GSPOT_UNLIMITED) {
                anytimeRegimeImage.setImageResource(R.drawable.img_anytime_gspot_counter)
            }
            if (type == EVENT_TYPE.SPRINTER_UNLIMITED) {
                anytimeRegimeImage.setImageResource(R.drawable.img_anytime_sprinter_counter)
            }
        } else {
            // Resource 0 clears the image, so a later one-task type without its own image starts
            // blank.
            anytimeRegimeContainerView.visibility = View.GONE
            anytimeRegimeImage.setImageResource(0)
        }
    }

    fun notifyEnteredGspotArea(rewardedPoints: Int) {
        val title = container.context.getString(R.string.gspot_user_entered_area)
        // rewardedPoints both selects the plural form and fills the format argument, so 1 and 5
        // can read differently.
        val description = container.resources.getQuantityString(R.plurals.hot_cold_description_in_progress, rewardedPoints, rewardedPoints)
        showGspotWideNotification(title, description)
    }

    fun notifyLeftGspotArea() {
        showGspotWideNotification(R.string.gspot_user_left_area, R.string.gspot_user_left_area_description)
    }

    fun notifyGspotNotStable() {
        showGspotWideNotification(R.string.gspot_connection_lost_title, R.string.gspot_connection_lost_description)
    }

    fun notifyFoundGspot(rewardedPoints: Int) {
        val title = container.context.getString(R.string.gspot_found)
        val description = container.resources.getQuantityString(R.plurals.hot_cold_description_completed, rewardedPoints, rewardedPoints)
        showGspotWideNotification(title, description)
    }

    /**
     * Resolves both string resources and delegates to the String overload.
     */
    private fun showGspotWideNotification(@StringRes titleId: Int, @StringRes descriptionId: Int) {
        val title = container.context.getString(titleId)
        val description = container.context.getString(descriptionId)
        showGspotWideNotification(title, description)
    }

    /**
     * Text and visibility change at once. Measuring and the margin change are posted so they run
     * after the pending layout pass.
     */
    private fun showGspotWideNotification(title: String, description: String) {
        gspotNotificationTitle.text = title
        gspotNotificationDescription.text = description
        gspotButton.visibility = View.VISIBLE
        gspotNotification.visibility = View.VISIBLE
        container.post {
            // UNSPECIFIED specs give the banner's natural height. For example, a measured 120 px
            // becomes a top margin of -120 applied through a cloned ConstraintSet, and
            // beginDelayedTransition animates the change.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            gspotNotification.measure(widthSpec, heightSpec)
            val initialHeight = gspotNotification.measuredHeight
            val endValue = ConstraintSet().apply {
                clone(container)
                setMargin(R.id.gspot_notification, ConstraintSet.TOP, -initialHeight)
            }
            TransitionManager.beginDelayedTransition(container)
            endValue.applyTo(container)
            // Cancelling first means a repeated notification restarts the bar at 100, instead of
            // two animators writing to the same progress.
            progressAnimator?.cancel()
            // Animates the "progress" property from 100 to 0 over 12000 ms, matching the 12-second
            // hide delay.
            progressAnimator = ObjectAnimator.ofInt(gspotNotificationProgressLine, "progress", 100, 0).setDuration(12000)
            progressAnimator?.start()
            // Only one hide timer exists at a time. A second notification within 12 seconds
            // restarts the bar but not the timer, so the banner returns 12 seconds after the first
            // call and uses that call's initialHeight.
            if (hideNotificationSub == null) {
                //hide gspotNotification after 12 seconds and reset to beginning state = gspotButton visible
                hideNotificationSub = Observable.just(0)
                        .delay(12, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete {
                            // Runs on the main thread once the delay completes; the animator is
                            // cancelled and cleared before the layout changes.
                            progressAnimator?.cancel()
                            progressAnimator = null

                            val endValueReset = ConstraintSet().apply {
                                clone(container)
                                // Sets the top margin to +initialHeight, the value captured when
                                // this timer was scheduled.
                                setMargin(R.id.gspot_notification, ConstraintSet.TOP, initialHeight)
                            }
                            TransitionManager.beginDelayedTransition(container)
                            endValueReset.applyTo(container)
                            // Clearing the field lets the next notification schedule a fresh
                            // timer.
                            hideNotificationSub = null
                        }
                        .subscribe()
            }
        }
    }

    private fun setTrackerUser(user: User) {
        trackerButton.text = user.name
    }

    /**
     * Each event is a singleton object, so receivers can match them with when or compare them by
     * identity.
     */
    sealed class ControlsUiEvent : UiEvent() {
        object MyLocationClicked : ControlsUiEvent()
        object OpenExpertList : ControlsUiEvent()
        object OpenGoldDigger : ControlsUiEvent()
        object OpenGroupieList : ControlsUiEvent()
        object OpenDetectiveDetails : ControlsUiEvent()
        object TreasureIconClicked : ControlsUiEvent()
        object Filter : ControlsUiEvent()
        object OpenGspotDetails : ControlsUiEvent()

        object ShowTrackerSettings : ControlsUiEvent()
        object ActivateTracking : ControlsUiEvent()
        object GspotNotificationExpired : ControlsUiEvent()
    }
}
