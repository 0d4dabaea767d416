/*
 * Shows one event's details screen: a header, a list of detail items, a favourite toggle, a
 * recommending team and one primary action button whose label and click behaviour follow the view
 * model's state. The event id comes from the launch intent and is handed to the view model in
 * onCreate, and every resume asks the view model to refresh. applyState turns a State into the
 * list, header and button. Actions the view model emits arrive in onAction, which opens the main,
 * payment or another details screen and finishes this one. Permission requests started from the
 * action button are kept in subs.
 */
package com.privevan.ui.events.eventdetails

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.privevan.App
import com.privevan.GlideApp
import com.privevan.R
import com.privevan.api.events.struct.Settings
import com.privevan.common.Dates
import com.privevan.common.dp
import com.privevan.common.base.ListensForVmActions
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.common.di.ActivityModule
import com.privevan.common.extensions.getIntExtraFromIntent
import com.privevan.common.extensions.openEmail
import com.privevan.common.extensions.startActivityAsTop
import com.privevan.common.recyclerview.DontGoUnderCollapsingToolbarListener
import com.privevan.common.recyclerview.RecycleViewDecoration
import com.privevan.main.MainActivity
import com.privevan.permissions.PermissionHandler
import com.privevan.preferences.Preferences
import com.privevan.ui.elements.TeammatePopupMenu
import com.privevan.ui.events.data.EVENT_TYPE
import com.privevan.ui.events.data.Event
import com.privevan.ui.events.data.TeamInfoLight
import com.privevan.ui.events.data.isVirtual
import com.privevan.ui.events.eventdetails.EventDetailsViewModel.Action
import com.privevan.ui.events.eventdetails.EventDetailsViewModel.State.PrimaryAction
import com.privevan.ui.events.eventdetails.di.DaggerEventDetailsComponent
import com.privevan.ui.events.eventdetails.list.Adapter
import com.privevan.ui.events.eventdetails.list.Items
import com.privevan.ui.events.payment.PaymentActivity
import com.privevan.ui.image.ViewImageActivity
import com.privevan.ui.login.SocialLoginActivity
import com.privevan.ui.player.PlayerInfoActivity
import com.privevan.ui.profile.ProfileActivity
import com.privevan.ui.rules.RulesActivity
import com.privevan.ui.tasks.groupie.data.Image
import com.privevan.ui.teams.TeamActivity
import com.privevan.ui.teams.TeamMembersAdapter
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_event_details.*
import javax.inject.Inject

class EventDetailsActivity : BaseActivity<EventDetailsViewModel, EventDetailsViewModel.State>(), HasComponent,
        HasToolbar, Adapter.Callback, TeamMembersAdapter.OnUserActionListener, ListensForVmActions,
        JoinGameListener {

    /**
     * start is the entry point: it stores the event id under EXTRA_EVENT_ID, and the eventId
     * property reads it back from the same key.
     */
    companion object {
        @JvmStatic
        fun start(
                context: Context,
                eventId: Int
        ) {
            val intent = Intent(context, EventDetailsActivity::class.java)
            intent.putExtra(EXTRA_EVENT_ID, eventId)
            context.startActivity(intent)
        }

        private const val EXTRA_EVENT_ID = "EXTRA_EVENT_ID"
    }

    override val layoutRes: Int = R.layout.activity_event_details
    override val toolbarId = R.id.toolbar

    /**
     * Filled by injectDependencies together with permissions; both are lateinit, so nothing may
     * read them before injection has run.
     */
    @Inject
    override lateinit var vm: EventDetailsViewModel

    @Inject
    lateinit var permissions: RxPermissions

    /**
     * Holds the location permission subscriptions created when the action button is clicked.
     */
    override val subs = CompositeDisposable()
    /**
     * Lazy, so the adapter and its Glide request manager are only built on first read, which
     * happens in setupRecycler.
     */
    private val adapter by lazy { Adapter(GlideApp.with(this), this, this) }
    /**
     * Read from the launch intent on first use, then reused by the view model, rules, login and
     * payment calls.
     */
    private val eventId by lazy { getIntExtraFromIntent(EXTRA_EVENT_ID) }

    /**
     * Created on the first showMenu call and released in onDestroy.
     */
    private var teammateMenu: TeammatePopupMenu? = null
    /**
     * Null until the ENTER_CODE button is clicked; once set, applyState forwards each code
     * activation status to it.
     */
    private var joinGameWithCodeDialog: JoinGameWithCodeDialog? = null

    override fun injectDependencies() {
        DaggerEventDetailsComponent.builder()
                .applicationComponent(App.component())
                .activityModule(ActivityModule(this))
                .build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The recycler gets its layout manager and adapter before the view model is given the
        // event id.
        setupRecycler()
        val button = findViewById<Button>(R.id.purchase_ticket_button)
        // The purchase_ticket_button is hidden as soon as the screen is created.
        button.visibility = View.GONE

        vm.setEventId(eventId)
        image_tint.setImageResource(R.drawable.gradient_dark_bottom)
        button_buy_ticket.setOnClickListener { onBuyTicketClicked() }
        favourites_button.setOnClickListener { vm.toggleFavourite() }

        // The favourite hint is shown only when a user id is stored and the hint has not been seen
        // yet.
        favorite_info_ll.visibility = if (Preferences.userId == null || Preferences.hasSeenFavInfo())
            View.GONE else View.VISIBLE

        // Tapping the hint records it as seen, so it stays hidden from then on.
        favorite_info_ll.setOnClickListener {
            Preferences.setSeenFavInfo(true)
            favorite_info_ll.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        teammateMenu?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        PermissionHandler.dispose(this)
        // Reloads on every resume, including when returning from the login, profile or payment
        // screens.
        vm.refresh()
        // The event buttons are hidden when no user is signed in or when the isVirtual boolean
        // resource is true.
        event_buttons_fl.visibility = if (Preferences.userId == null || resources.getBoolean(R.bool.isVirtual))
            View.GONE else View.VISIBLE
    }

    /**
     * The item list is rebuilt from every state, but the header, favourite icon and buttons are
     * only touched when eventWithTeam is non-null, so a state without it leaves them as they were.
     */
    override fun applyState(state: EventDetailsViewModel.State) {
        updateItems(state)
        state.eventWithTeam?.let {
            refreshFavIcon(it.event)
            updatePrimaryAction(state.primaryAction, state.priceEuros, it.event.settings)
            share_event_button.visibility = View.GONE

            // Any transport type other than the three known ones maps to 0, which clears the icon
            // and hides it below.
            val gameTypeRes = when (it.event.settings.transportType) {
                "foot" -> R.drawable.ic_event_transport_hike
                "bicycle" -> R.drawable.ic_event_transport_bike
                "car" -> R.drawable.ic_event_transport_car
                else -> 0
            }
            game_transport_type.setImageResource(gameTypeRes)
            game_transport_type.visibility = if (gameTypeRes != 0) View.VISIBLE else View.GONE

            // Other event types set resource 0, which clears the image; visibility is decided
            // separately by isOneTaskGame.
            game_task_type.setImageResource(
                    when (it.event.type) {
                        EVENT_TYPE.GSPOT_UNLIMITED -> R.drawable.ic_event_type_gspot
                        EVENT_TYPE.SPRINTER_UNLIMITED -> R.drawable.ic_event_type_sprinter
                        else -> 0
                    }
            )

            game_task_type.visibility = if (it.event.type.isOneTaskGame()) View.VISIBLE else View.GONE
            updateHeader(it.event)

            joinGameWithCodeDialog?.setActivationStatus(state.codeActivationStatus)

            // Only the first recommending team is bound, into recommending_team1; with an empty
            // list the whole section is hidden.
            val firstInfo = it.event.recommendingTeams

            recommended_by_section.visibility = if (firstInfo.isEmpty()) View.GONE else View.VISIBLE

            if (firstInfo.isNotEmpty()) bindTeam(recommending_team1, firstInfo[0])
        }
    }

    /**
     * A favourite gets a filled heart tinted watermelon, otherwise an empty heart tinted white;
     * the background tint is dark_70 in both cases.
     */
    private fun refreshFavIcon(event: Event) {
        favourites_button.setImageResource(if (event.isFavourite) R.drawable.ic_heart_filled
        else R.drawable.ic_heart_empty)
        val bgColor = ContextCompat.getColor(this, R.color.dark_70)
        favourites_button.backgroundTintList = ColorStateList.valueOf(bgColor)
        val tintColor = resources.getColor(if (event.isFavourite) R.color.watermelon else R.color.white, null)
        favourites_button.imageTintList = ColorStateList.valueOf(tintColor)
    }

    /**
     * The team logo is loaded at 24 dp with a circle crop and set as the text view's left
     * drawable; when Glide clears the load, the placeholder takes its place. A tap stores the team
     * info in the view model before opening the team screen for that event and team.
     */
    private fun bindTeam(view: TextView, teamInfo: TeamInfoLight) {
        view.text = teamInfo.title
        GlideApp.with(this)
                .load(teamInfo.image.small)
                .transform(CircleCrop())
                .override(dp(24), dp(24))
                .into(object : CustomTarget<Drawable>() {
                    // Shows the team logo to the left of the team name
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        view.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        view.setCompoundDrawablesWithIntrinsicBounds(placeholder, null, null, null)
                    }
                })
        view.setOnClickListener {
            vm.saveTeamInfo(teamInfo)
            TeamActivity.open(this, teamInfo.eventId, teamInfo.teamId)
        }
    }

    /**
     * Every handled action finishes this screen after starting the next one. OpenEventDetails
     * opens a new details screen for the given id and closes this one. Action types not listed
     * here are ignored.
     */
    override fun onAction(action: EmitsActions.Action) {
        when (action) {
            is Action.EnterEvent -> {
                startActivityAsTop(MainActivity::class.java)
                finish()
            }
            is Action.OpenEventPayment -> {
                PaymentActivity.open(this, action.eventId, action.code)
                finish()
            }
            is Action.OpenEventDetails -> EventDetailsActivity.start(this, action.eventId).also {
                finish()
            }
        }
    }

    /**
     * When the loaded event has a gallery, the viewer opens on the whole gallery at the tapped
     * position. Otherwise it gets only the tapped image's original and large URLs.
     */
    override fun onEventImageClicked(image: Image, adapterPosition: Int) {
        val images = vm.stateValue.eventWithTeam?.event?.gallery
        if (images == null) ViewImageActivity.open(this, image.original, image.large)
        else ViewImageActivity.open(this, images, adapterPosition)
    }

    override fun onGameTypeClicked(ruleType: String) {
        RulesActivity.open(this, ruleType, eventId)
    }

    private fun updatePrimaryAction(primaryAction: PrimaryAction, ticketPrice: Float?, settings: Settings) {
        // NONE hides the whole container and returns at the label step, so the button keeps its
        // previous text and listener.
        button_container.visibility = if (primaryAction == PrimaryAction.NONE) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val isGranted = permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        val isRevoked = permissions.isRevoked(Manifest.permission.ACCESS_FINE_LOCATION)
        val checkPermission = packageManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, packageName)
        val shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val action = when (primaryAction) {
            PrimaryAction.BUY_TICKET -> getString(R.string.button_purchase_game)
            PrimaryAction.LOG_IN -> getString(R.string.button_sign_in)
            PrimaryAction.CONTINUE_GAME, PrimaryAction.ENROLL_FREE_GAME -> getString(R.string.button_continue_the_game)
            PrimaryAction.ENTER_CODE -> getString(R.string.code_button_title)
            PrimaryAction.CONFIRM_EMAIL -> getString(R.string.confirm_email_title)
            PrimaryAction.SEE_RESULTS -> getString(R.string.button_see_results)
            PrimaryAction.VIRTUAL_CONTACT_US -> getString(R.string.virtual_contact_us_button_title)
            PrimaryAction.NONE -> return
        }
        event_action_button.text = action
        // Non-virtual events label the buy button as a ticket purchase, virtual ones as a game
        // purchase.
        button_buy_ticket.setText(if (!settings.isVirtual())
            R.string.button_purchase_ticket
        else R.string.button_purchase_game)


        // BUY_TICKET shows the price block in place of the action button. The price is formatted
        // with the euro sign and ticketPrice, and the unit label shows only when ticketPerPerson
        // is false.
        if (primaryAction == PrimaryAction.BUY_TICKET) {
            price_value_tv.text = getString(R.string.ticket_pricing_currency_value, "\u20ac", ticketPrice)
            price_unit_tv.visibility = if (!settings.ticketPerPerson) View.VISIBLE else View.GONE
            price_info.visibility = View.VISIBLE
            event_action_button.visibility = View.GONE
        } else {
            price_info.visibility = View.GONE
            event_action_button.visibility = View.VISIBLE
        }

        val listener = when (primaryAction) {
            // Virtual games are enrolled right away. Outdoor games first ask for fine location, and
            // the enrolment runs on each emission whatever the grant result is; the game opens once
            // it completes. The subscription goes into subs so it is tied to this screen.
            PrimaryAction.ENROLL_FREE_GAME -> View.OnClickListener {
                // Outdoor games need the location permission before they start
                if (settings.isVirtual()) vm.enrollGame()
                else subs.add(permissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe { vm.enrollGame() })
            }
            // Same pattern as enrolment: virtual games open directly, while outdoor games open on
            // each emission of the location permission request.
            PrimaryAction.CONTINUE_GAME -> View.OnClickListener {
                if (settings.isVirtual()) vm.openGameClicked()
                else subs.add(permissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe { vm.openGameClicked() })
            }
            PrimaryAction.LOG_IN -> View.OnClickListener {
                SocialLoginActivity.open(this, eventId)
            }
            PrimaryAction.CONFIRM_EMAIL -> View.OnClickListener {
                startActivity(Intent(this, ProfileActivity::class.java))
            }
            // Results open without any permission request.
            PrimaryAction.SEE_RESULTS -> View.OnClickListener {
                vm.openGameClicked()
            }

            // Each click creates a new dialog and stores it, so later code activation statuses
            // from applyState reach the dialog that is showing.
            PrimaryAction.ENTER_CODE -> View.OnClickListener {
                joinGameWithCodeDialog = JoinGameWithCodeDialog.getInstance(this)
                joinGameWithCodeDialog?.show(supportFragmentManager, "JoinGameWithCodeDialog")
            }
            // The recipient address and the subject both come from string resources.
            PrimaryAction.VIRTUAL_CONTACT_US -> View.OnClickListener {
                openEmail(this,
                        getString(R.string.virtual_contact_us_email_address),
                        getString(R.string.virtual_contact_us_email_subject)
                )
            }

            else -> {
                return
            }
        }
        event_action_button.setOnClickListener(listener)
    }

    private fun updateHeader(event: Event) {
        event_title.text = event.title
        val eventDateText = Dates.eventDateTimeString(this, event.startTime, event.endTime)
        // An unknown date hides the date and shows the coming-soon text in the days-left view.
        if (event.settings.hasUnknownDate) {
            event_date.visibility = View.GONE
            event_days_left.visibility = View.VISIBLE
            event_days_left.setText(R.string.coming_soon)
        } else {
            // Only races show the formatted start and end; other events show the play-anytime
            // label.
            event_date.text = if (event.settings.isRace) eventDateText else getString(R.string.play_anytime_label)
            val daysLeft = Dates.daysLeftUntil(event.startTime)
            val hasStarted = Dates.secondsAgo(event.startTime)
            val hasEnded = Dates.secondsAgo(event.endTime)
            // For races the checks run in order: days left, then ended, then started. Example:
            // daysLeft 0, secondsAgo(endTime) −50 and secondsAgo(startTime) 100 gives the started
            // text, while daysLeft 3 gives the plural days-left string for 3.
            event_days_left.text = if (!event.settings.isRace) ""
            else if (daysLeft > 0) resources.getQuantityString(R.plurals.days_left_plurals, daysLeft, daysLeft)
            else if (hasEnded > 0) getString(R.string.game_has_ended)
            else if (hasStarted > 0) getString(R.string.game_has_started)
            else ""
            if (!event.settings.isRace) event_days_left.visibility = View.GONE
        }
        // The backdrop loads the large image with a cross-fade; a missing image passes null to
        // Glide.
        GlideApp.with(this)
                .load(event.image?.large)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(event_backdrop_image)
    }

    private fun updateItems(state: EventDetailsViewModel.State) {
        // The whole list is regenerated from the full state on every call.
        adapter.submitList(Items.fromState(this, state))
    }

    private fun onBuyTicketClicked() {
        // Opens payment with no code and, unlike the payment action in onAction, keeps this screen
        // open.
        PaymentActivity.open(this, eventId, null)
    }

    private fun setupRecycler() {
        with(event_details_recycler_view) {
            layoutManager = LinearLayoutManager(this@EventDetailsActivity, RecyclerView.VERTICAL, false)
            adapter = this@EventDetailsActivity.adapter
            // Ties the recycler's scrolling to the app bar so the list stays clear of the
            // collapsing toolbar.
            DontGoUnderCollapsingToolbarListener(appbar, this)
            addItemDecoration(RecycleViewDecoration(ContextCompat.getDrawable(this@EventDetailsActivity, R.drawable.divider_dark_10)))
        }
    }

    override fun removeInvite(email: String) {
        vm.removeInvite(email)
    }

    override fun showPlayerProfile(userId: Int) {
        PlayerInfoActivity.open(this, userId, false)
    }

    override fun shareLink(link: String) {
        ShareCompat.IntentBuilder.from(this)
                .setText(link)
                .setType("text/plain").startChooser()
    }

    /**
     * The menu is created once and anchored to the team members list. With no team in the current
     * state nothing is shown, and the leave and edit options follow the team's own flags.
     */
    override fun showMenu(userId: Int) {
        if (teammateMenu == null) teammateMenu = TeammatePopupMenu(this, team_members_recycler_view, vm)
        val team = vm.stateValue.eventWithTeam?.team ?: return
        teammateMenu?.showMenu(userId, team.canLeaveTeam, team.canEditMembers)
    }

    override fun isToolbarTitleDisplayed(): Boolean = false
    override fun handleError(throwable: Throwable): Boolean = false

    override fun onCodeEntered(code: String) {
        // Passes the entered code along with whether a user id is stored, so the view model knows
        // if the user is signed in.
        vm.joinByCode(code, Preferences.userId != null)
    }
}
