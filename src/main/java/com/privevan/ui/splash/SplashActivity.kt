package com.privevan.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.privevan.App
import com.privevan.R
import com.privevan.main.MainActivity
import com.privevan.preferences.Preferences
import com.privevan.ui.events.eventlist.EventsActivity
import com.privevan.ui.notifications.data.firebase.MessagingService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The launcher: the events list when no event is chosen, the game screen of the chosen event
 * otherwise. A tapped push whose target needs the chosen event cleared comes through here too.
 */
class SplashActivity : AppCompatActivity() {

    private val subs = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        if (intent.getBooleanExtra(EXTRA_LOW_MEMORY, false)) {
            Toast.makeText(this, R.string.restarted_low_memory, Toast.LENGTH_LONG).show()
        }

        val craftedData = intent.getStringExtra(EXTRA_NAVIGATION_CRAFTED_DATA)
        when {
            craftedData != null -> openPushTarget(craftedData)
            Preferences.eventId == null -> openEvents()
            else -> openChosenEvent()
        }
    }

    override fun onDestroy() {
        subs.clear()
        super.onDestroy()
    }

    private fun openPushTarget(notificationData: String) {
        App.unsetEventIdAndCleanDb()
        App.component().stats().logPushNotificationClicked(notificationData)
        startActivity(MessagingService.createTargetIntent(this, notificationData))
        finish()
    }

    /**
     * Fetching the events makes the event repository start the game of the chosen event. Offline,
     * the event stored at its last change is played; without one, the events list opens.
     */
    private fun openChosenEvent() {
        subs.add(
            App.component().eventsRepository().refreshEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when {
                        !App.isGameComponentNull() -> openGame()
                        // The event has no team any more: the repository has opened the events list.
                        Preferences.eventId == null -> finish()
                        else -> {
                            App.unsetEventIdAndCleanDb()
                            openEvents()
                        }
                    }
                }, { error ->
                    App.logError(error)
                    val storedEvent = Preferences.getEventDump()
                    if (storedEvent != null && storedEvent.event.id == Preferences.eventId) {
                        App.setActiveEvent(storedEvent)
                        openGame()
                    } else {
                        openEvents()
                    }
                })
        )
    }

    private fun openGame() {
        MainActivity.open(this)
        finish()
    }

    private fun openEvents() {
        startActivity(EventsActivity.getIntent(this))
        finish()
    }

    companion object {
        const val EXTRA_NAVIGATION_CRAFTED_DATA = "EXTRA_NAVIGATION_CRAFTED_DATA"
        const val EXTRA_LOW_MEMORY = "EXTRA_LOW_MEMORY"

        fun getIntent(context: Context): Intent = Intent(context, SplashActivity::class.java)
    }
}
