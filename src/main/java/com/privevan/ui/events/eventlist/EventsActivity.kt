/*
 * Shows the event list. injectDependencies builds the events graph, onCreate wires the buttons and
 * may open a requested event's details, and onResume reloads through the view model. applyState
 * renders each state: it splits events into the user's own and the rest, each under a heading, and
 * passes the code activation status to an open join dialog. An OpenEventDetails action from the
 * view model closes that dialog and opens the event.
 */
package com.privevan.ui.events.eventlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.privevan.App
import com.privevan.GlideApp
import com.privevan.R
import com.privevan.common.base.ListensForVmActions
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.common.di.ActivityModule
import com.privevan.preferences.Preferences
import com.privevan.ui.events.LocalizationSettingsActivity
import com.privevan.ui.events.LocalizationUtils
import com.privevan.ui.events.data.EventWithTeam
import com.privevan.ui.events.di.DaggerEventsComponent
import com.privevan.ui.events.di.EventsModule
import com.privevan.ui.events.eventdetails.EventDetailsActivity
import com.privevan.ui.events.eventdetails.JoinGameListener
import com.privevan.ui.events.eventdetails.JoinGameWithCodeDialog
import com.privevan.ui.events.eventlist.filter.EventListFilter
import com.privevan.ui.events.eventlist.list.Adapter
import com.privevan.ui.events.eventlist.list.Item
import com.privevan.ui.events.notifications.GlobalNotificationsActivity
import com.privevan.ui.notifications.data.firebase.MessagingService
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_events.*
import javax.inject.Inject

/**
 * The list of events to choose from: the user's own games first, then the others, through the
 * country filter. A tap opens the event's details.
 */
class EventsActivity : BaseActivity<EventsViewModel, EventsViewModel.State>(), HasComponent,
    Adapter.Callback, ListensForVmActions, JoinGameListener {

    companion object {
        private const val EXTRA_EVENT_ID = "EXTRA_EVENT_ID"

        /**
         * With an event id, that event's details open over the list.
         */
        fun open(activity: Activity, eventId: Int? = null) {
            activity.startActivity(getIntent(activity, eventId))
        }

        /**
         * No extra is put when eventId is null, so the hasExtra check in onCreate then opens
         * nothing.
         */
        fun getIntent(context: Context, eventId: Int? = null): Intent =
            Intent(context, EventsActivity::class.java).also { intent ->
                eventId?.let { intent.putExtra(EXTRA_EVENT_ID, it) }
            }
    }

    override val layoutRes: Int = R.layout.activity_events

    @Inject
    override lateinit var vm: EventsViewModel

    override val subs = CompositeDisposable()

    private val adapter by lazy { Adapter(GlideApp.with(this), this) }

    /**
     * Kept so that state updates and OpenEventDetails can reach the dialog while it is shown; it
     * stays null until one has been opened.
     */
    private var joinGameWithCodeDialog: JoinGameWithCodeDialog? = null

    override fun injectDependencies() {
        // The filter is created here and handed to EventsModule for this activity's graph.
        DaggerEventsComponent.builder()
            .applicationComponent(App.component())
            .activityModule(ActivityModule(this))
            .eventsModule(EventsModule(EventListFilter()))
            .build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A push for another event asks for the stored event to be let go first.
        if (intent.getBooleanExtra(MessagingService.EXTRA_UNSET_EVENT_ID, false) && Preferences.eventId != null) {
            App.unsetEventIdAndCleanDb()
        }

        events_recycler_view.layoutManager = LinearLayoutManager(this)
        events_recycler_view.adapter = adapter

        events_error_tv.setOnClickListener { vm.refresh() }
        filter_country_button.setOnClickListener { showCountryChoice() }
        join_with_code_button.setOnClickListener {
            // Each tap stores a new dialog instance in place of any older one.
            joinGameWithCodeDialog = JoinGameWithCodeDialog.getInstance(this)
            joinGameWithCodeDialog?.show(supportFragmentManager, "JoinGameWithCodeDialog")
        }
        notifications_button.setOnClickListener {
            startActivity(Intent(this, GlobalNotificationsActivity::class.java))
        }
        settings_button.setOnClickListener {
            startActivity(Intent(this, LocalizationSettingsActivity::class.java))
        }

        // Runs only on first creation; after a recreate the details screen was already started,
        // and the intent still carries the extra.
        if (savedInstanceState == null && intent.hasExtra(EXTRA_EVENT_ID)) {
            // The 0 is only a fallback, since hasExtra above ensures the id was put.
            EventDetailsActivity.start(this, intent.getIntExtra(EXTRA_EVENT_ID, 0))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen comes back to the front.
        vm.refresh()
    }

    override fun applyState(state: EventsViewModel.State) {
        events_progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        events_error_tv.visibility = if (state.isError) View.VISIBLE else View.GONE

        // partition keeps the order within each group, and an event with a team counts as mine.
        // Example: events A (team), B, C (team) give my heading, A, C, then the all heading and B.
        val (mine, others) = state.events.partition { it.team != null }
        val items = mutableListOf<Item>()
        if (mine.isNotEmpty()) {
            items += Item.HeadingItem(getString(R.string.events_heading_my_games))
            items += mine.map { Item.EventItem(it) }
        }
        if (others.isNotEmpty()) {
            items += Item.HeadingItem(getString(R.string.events_heading_all_games))
            items += others.map { Item.EventItem(it) }
        }
        adapter.submitList(items)

        // A null country means no filter and shows the all-countries title.
        filter_country_button.text = state.country?.let { countryTitle(it) }
            ?: getString(R.string.events_filter_all_countries)

        // Passed on with every state so that an open dialog reflects the latest activation status.
        joinGameWithCodeDialog?.setActivationStatus(state.codeActivationStatus)
    }

    private fun countryTitle(country: String) =
        LocalizationUtils.getCountryTitle(this, Preferences.getUiLanguage(this), country)

    /**
     * The first choice shows every country's events.
     */
    private fun showCountryChoice() {
        // Sorted once, so the titles and the index used below refer to the same order.
        val countries = vm.stateValue.countries.sorted()
        val titles = listOf(getString(R.string.events_filter_all_countries)) + countries.map { countryTitle(it) }
        // Entry 0 is the all-countries choice, so entry which maps to countries[which - 1]; with
        // countries [a, b], tapping 2 selects b and tapping 0 selects null.
        AlertDialog.Builder(this)
            .setItems(titles.toTypedArray()) { _, which ->
                vm.selectCountry(if (which == 0) null else countries[which - 1])
            }
            .show()
    }

    override fun onEventClicked(eventWithTeam: EventWithTeam) {
        EventDetailsActivity.start(this, eventWithTeam.event.id)
    }

    override fun onAction(action: EmitsActions.Action) {
        when (action) {
            is EventsViewModel.Action.OpenEventDetails -> {
                // The dialog is closed and forgotten before the details open, so a later state
                // does not reach a dismissed dialog.
                joinGameWithCodeDialog?.dismiss()
                joinGameWithCodeDialog = null
                EventDetailsActivity.start(this, action.eventId)
            }
        }
    }

    override fun onCodeEntered(code: String) {
        vm.joinByCode(code)
    }

    override fun handleError(throwable: Throwable): Boolean = false
}
