/*
 * Sends analytics events to both Firebase Analytics and the Facebook AppEventsLogger through the
 * single private logEvent. The public helpers fill a Bundle with fixed keys, such as event id,
 * login type, error details or notification section, and pass it on. Notification taps also queue
 * an Opened record as an offline action in the persistence database, so the open is reported to
 * the API as well as to analytics. The submitted set makes the ten-tasks event fire at most once
 * per event id for the life of one instance, and the companion object holds the event names
 * callers pass in.
 */
package com.privevan

import android.os.Bundle

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.privevan.api.PrivevanApi
import com.privevan.api.notifications.Opened
import com.privevan.preferences.Preferences
import com.privevan.ui.notifications.data.Notification
import com.privevan.ui.notifications.data.firebase.MessagingService
import com.privevan.ui.tasks.pindetails.data.RequestPriority

class Statistics(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val facebookSpy: AppEventsLogger
) {
    /**
     * Event ids whose ten-tasks event was already logged; held only in memory, so a new instance
     * starts empty.
     */
    private val submitted = mutableSetOf<Int>()

    /**
     * Setup Facebook and Firebase integrations
     */
    fun initialize(userId: Int?) {
        // The user id is set and Facebook fully initialized only for a non-null id; Firebase
        // Messaging auto-init is enabled in every case.
        if (userId != null) {
            setUserId(userId)
            FacebookSdk.fullyInitialize()
        }
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
    }

    /**
     * Set user id in Firebase analytics
     */
    fun setUserId(userId: Int?) {
        // A null id is handed to Firebase as null, not as the string "null".
        firebaseAnalytics.setUserId(userId?.toString())
    }

    /**
     * Log event with mandatory event data
     */
    fun logWithEventData(whatHappened: String, eventId: Int, eventTitle: String = "") {
        with(Bundle()) {
            putInt("event_id", eventId)
            putString("event_title", eventTitle)
            logEvent(whatHappened, this)
        }
    }

    /**
     * Log login and registration events adding the type of login to the bundle
     */
    fun logAuth(whatHappened: String, type: String) {
        with(Bundle()) {
            putString("login_type", type)
            logEvent(whatHappened, this)
        }
    }

    /**
     * Simply log event name
     */
    fun log(whatHappened: String) = logEvent(whatHappened)

    /**
     * Log error that occurred
     */
    fun logError(whatHappened: String, throwable: Throwable) =
        with(Bundle()) {
            putString("throwable", throwable.toString())
            putString("throwable_message", throwable.message)
            // A missing cause is stored as the text "null", because Kotlin's toString on a null
            // reference returns that string; a null message, by contrast, is stored as null.
            putString("throwable_cause", throwable.cause.toString())
            logEvent(whatHappened, this)
        }

    /**
     * Log if user clicked on notification that was delivered through push messaging
     */
    fun logPushNotificationClicked(notificationDataJsonString: String) {
        // Nothing to log for empty data
        if (notificationDataJsonString.isEmpty()) return

        // If parsing yields null, nothing is logged and no Opened record is queued.
        val notificationData = MessagingService.parseNotificationData(notificationDataJsonString)
        if (notificationData != null) {
            // Notifications without section data are reported with section "none".
            val section = notificationData.sectionData?.sectionName ?: "none"
            val bundle = Bundle().apply {
                // Event id 0 is sent when the API has no current event id.
                putInt("event_id", PrivevanApi.getEventId() ?: 0)
                putString("notification_type", "push")
                putString("section", section)
            }
            // For push taps the Opened id is the notification's batch; the action is queued with
            // SOON priority and any error goes to App.onError.
            Opened().apply {
                id = notificationData.batch
                isPush = true
            }.let { openedNotification ->
                App.component().persistenceDb()
                    .initiateOfflineAction(openedNotification, RequestPriority.SOON)
                    .subscribe({}, { App.onError(it) })
            }
            // The analytics event is logged whether or not the queued action later fails, since
            // failures only reach App.onError.
            logEvent("notification_tap", bundle)
        }
    }

    /**
     * Log if user clicked notification that appeared in the notification panel inside the app
     */
    fun logUiNotificationClicked(notification: Notification) =
        with(Bundle()) {
            // Local taps use the notification's own id both in the bundle and as the Opened id,
            // with isPush false.
            putInt("notification_id", notification.id)
            putInt("event_id", PrivevanApi.getEventId() ?: 0)
            putString("notification_type", "local")
            putInt("type", notification.type)
            putString("section", notification.section)

            Opened().apply {
                id = notification.id
                isPush = false
            }.let { openedNotification ->
                App.component().persistenceDb()
                    .initiateOfflineAction(openedNotification, RequestPriority.SOON)
                    .subscribe({}, { App.onError(it) })
            }
            // Push and local taps share the "notification_tap" name and are told apart by the
            // notification_type value.
            logEvent("notification_tap", this)
        }

    /**
     * Log if user came to the app from UTM campaign url
     */
    fun logUtmCampaign(parameters: Bundle) {
        // An empty parameter bundle is not logged at all.
        if (!parameters.isEmpty) {
            logEvent("campaign_details", parameters)
        }
    }

    /**
     * Log if user completed 10 tasks
     */
    fun log10TasksCompleted() {
        // With eventId 42, the first call logs and stores 42 and later calls do nothing; with a
        // null eventId nothing is logged or stored.
        val eventId = Preferences.eventId
        if (eventId != null) {
            if (!submitted.contains(eventId)) {
                submitted.add(eventId)
                logWithEventData(gameTenTasksFinished, eventId)
            }
        }
    }

    /**
     * Delegate logging to Firebase analytics and Facebook app spy
     */
    private fun logEvent(whatHappened: String, params: Bundle? = null) {
        // Every event goes first to Firebase and then to Facebook with the same name and bundle;
        // plain log calls pass a null bundle.
        firebaseAnalytics.logEvent(whatHappened, params)
        facebookSpy.logEvent(whatHappened, params)
    }

    /**
     * Event names used by callers; didTapOnNotification matches the literal that both
     * notification-tap methods log.
     */
    companion object {
        const val loginClicked = "login_tapped"
        const val ratingClicked = "store_rating_button_tap"
        const val logout = "logout"
        const val forcedLogout = "forced_logout"
        const val loginSuccess = "login"
        const val tempUserCreated = "temp_user_created"
        const val tempUserLoggedIn = "temp_user_logged_in"

        const val disagreed = "groupie_consent_disagree"
        const val agreed = "groupie_consent_agree"

        const val registrationStarted = "begin_registration"
        const val registrationStep1 = "registration_name_surname_done"
        const val registrationStep2 = "registration_email_done"
        const val registrationStep3 = "registration_password_done"
        const val registrationFinished = "finish_registration"

        const val userDidTapHintsEntryPoint = "hints_entry_point_tapped"
        const val userDidUseHint = "hint_used"
        const val userDidStartGame = "game_started_by_user"
        const val userDidEndGame = "game_ended_by_user"
        const val userDidReplayGame = "game_replayed_by_user"
        const val userDidResumeGame = "game_resumed_by_user"
        const val userDidPauseGame = "game_paused_by_user"
        const val userClickedHowToPlay = "how_to_play_button_tap"
        const val demoGameStarted = "demo_game_started"
        const val gameTenTasksFinished = "ten_tasks_finished"

        const val didCheckDonate = "donate_checkbox_tap"
        const val didTapBuyButton = "buy_button_tap"
        const val didTapDiscountCode = "discount_button_tap"

        const val purchasePlayerCheckoutStarted = "buy_teammate_button_tap"
        const val purchasePlayerCheckoutSuccess = "buy_teammate_checkout_success"
        const val purchaseHintsCheckoutStarted = "hints_buy_button_tap"
        const val purchaseHintsCheckoutSuccess = "hints_checkout_success"
        const val purchaseEventCheckoutStarted = "begin_checkout"
        const val purchaseEventCheckoutSuccess = "checkout_success"
        const val timeExtensionCheckoutStarted = "time_extension_buy_tap"
        const val purchaseTimeCheckoutSuccess = "time_extension_payment_success"
        const val purchaseTimeExtensionRefused = "time_extension_results_tap"
        const val checkoutError = "checkout_error"

        const val tappedOnOpenFilter = "filter_entry_point_button_tap"
        const val tappedApplyFilter = "filter_apply_button_tap"
        const val eventAddedToFavourites = "event_favorited"
        const val eventRemovedFromFavourites = "event_unfavorited"

        const val tappedExtendTimeOnMap = "time_extension_tap"
        const val didTapOnNotification = "notification_tap"
    }
}
