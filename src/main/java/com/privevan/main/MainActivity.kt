/*
 * Hosts the main game screen: a ViewPager2 of tab fragments driven by a bottom navigation menu,
 * both built from a TabsSettings derived from the current event and team. MainViewModel state
 * flows into applyState, which updates the offline banner, the status bar colour, the tabs and the
 * unread dots, then runs showHideDialogs to open or close the game dialogs. A new dialog may open
 * only when canOpenNewDialogue finds no other one pending. Notification intents carry a JSON
 * SectionData that is routed to a tab or another screen, both on first creation and in
 * onNewIntent. Payment results come back through onActivityResult and are finished through the
 * payment repository.
 */
package com.privevan.main

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.privevan.App
import com.privevan.R
import com.privevan.api.ApiError
import com.privevan.api.PrivevanApi
import com.privevan.common.HandlesBackPressed
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.ProvidesWindowInsets
import com.privevan.common.di.ActivityModule
import com.privevan.common.extensions.hideKeyboard
import com.privevan.common.extensions.openPlayStore
import com.privevan.common.extensions.setStatusBarColor
import com.privevan.location.tracking.settings.TrackingSettingsActivity
import com.privevan.main.MainViewModel.State
import com.privevan.main.MainViewModel.StatusBar
import com.privevan.main.bottommenu.BottomMenu
import com.privevan.main.bottommenu.BottomMenu.BottomMenuUiEvent.ItemSelected
import com.privevan.main.bottommenu.MainFragmentAdapter
import com.privevan.main.di.DaggerMainActivityComponent
import com.privevan.main.dialogs.DialogState
import com.privevan.main.dialogs.EndGameDialog
import com.privevan.main.dialogs.EndGameListener
import com.privevan.main.dialogs.ExtendGameClickedListener
import com.privevan.main.dialogs.ExtendTimeDialog
import com.privevan.main.dialogs.PausedGameListener
import com.privevan.main.dialogs.ReplayDialog
import com.privevan.main.dialogs.ReplayGameListener
import com.privevan.main.dialogs.StartGameDialog
import com.privevan.main.dialogs.StartGameListener
import com.privevan.preferences.Preferences
import com.privevan.ui.chat.ChatFragment
import com.privevan.ui.elements.showFailureToast
import com.privevan.ui.elements.showSuccessToast
import com.privevan.ui.events.data.Event
import com.privevan.ui.events.data.EventState.AFTER
import com.privevan.ui.events.data.EventState.INTRO
import com.privevan.ui.events.data.EventState.MAP
import com.privevan.ui.events.data.Team
import com.privevan.ui.notifications.data.firebase.SectionData
import com.privevan.ui.results.rating.EventRatingDialog
import com.privevan.ui.speeding.SpeedingActivity
import com.privevan.ui.tasks.expert.ExpertListActivity
import com.privevan.ui.tasks.groupie.GroupiesActivity
import com.privevan.ui.tasks.pindetails.data.ActionStatus
import com.privevan.ui.tasks.treasure.treasureList.TreasureListActivity
import com.privevan.ui.teams.dialog.PurchasePlayerDialog
import com.privevan.updates.UpdatesRepository.CheckVersionResult
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_main.*
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MainActivity : BaseActivity<MainViewModel, State>(),
		HasComponent, ProvidesWindowInsets,
		ExtendGameClickedListener, ReplayGameListener, StartGameListener, PausedGameListener, EndGameListener {

	/**
	 * Set by the Dagger component in injectDependencies, and every vm.stateValue read below relies
	 * on it.
	 */
	@Inject override lateinit var vm: MainViewModel
	override val layoutRes: Int = R.layout.activity_main
	/**
	 * Holds the bottom-menu subscription added on each onResume and the delayed chat-room timer;
	 * payment subscriptions go to subsOnDestroy instead.
	 */
	override val subs = CompositeDisposable()
	override val windowInsets: Observable<WindowInsets>
		get() = vm.insets
	/**
	 * Cleared only in onDestroy, so a payment completion started in onActivityResult keeps running
	 * across pause and resume.
	 */
	private val subsOnDestroy = CompositeDisposable()
	private val paymentRepo = App.component().paymentRepository()

	/**
	 * Lazy because the view exists only after the layout is inflated; it is first read in
	 * applyState and comes from another module's R class.
	 */
	private val noConnectionTv: TextView by lazy {
		findViewById<TextView>(com.privevan.virtual.R.id.no_connection_tv)
	}

	private lateinit var bottomMenu: BottomMenu
	private lateinit var fragmentAdapter: MainFragmentAdapter

	/**
	 * canOpenNewDialogue treats a non-null value in any of the next four fields as a pending
	 * dialog, so each field must be reset to null when its dialog goes away, or later dialogs stay
	 * blocked.
	 */
	private var extendTimeDialog: ExtendTimeDialog? = null
	private var replayDialog: ReplayDialog? = null
	private var startGameDialog: StartGameDialog? = null
	private var eventRatingDialog: EventRatingDialog? = null
	private var endGameDialog: EndGameDialog? = null
	private var updateDialog: AlertDialog? = null

	/**
	 * Guards the one-time pager and menu construction in onCreate.
	 */
	private var hasBeenSetup = false
	private var purchasePlayerDialog: PurchasePlayerDialog? = null
	/**
	 * Starts at -1, meaning no item has been tapped yet; it is used to ignore reselection and to
	 * decide when dots are shown.
	 */
	private var selectedNavigationItemId: Int = -1

	override fun injectDependencies() {
		// Needs App.gameComponent() to exist, which is why open() checks for it before starting
		// this activity.
		DaggerMainActivityComponent.builder()
				.gameComponent(App.gameComponent())
				.activityModule(ActivityModule(this))
				.build()
				.inject(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Lets the content draw behind the system bars; the listener below hands the insets to the
		// view model, and windowInsets republishes them to consumers.
		window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
		findViewById<ConstraintLayout>(R.id.root).setOnApplyWindowInsetsListener { _, insets ->
			vm.setInsets(insets)
			// Returning the insets unconsumed lets child views still receive them.
			insets
		}

		if (!hasBeenSetup) {
			App.gameComponent().webSocketClient().connect()

			// team is force-unwrapped, so the state must already carry a team when the activity is
			// created.
			val eventWithTeam = vm.stateValue.eventWithTeam
			val event = eventWithTeam.event
			val team = eventWithTeam.team!!
			val tabsSettings = generateTabsSettings(event, team)
			// The pager is built before the menu because setupBottomNavigation sets
			// view_pager.currentItem, which needs the adapter in place.
			setupFragmentPager(tabsSettings)
			setupBottomNavigation(tabsSettings)
			// Only a fresh start routes from the notification extra, so a recreated activity does
			// not open the same section again.
			if (savedInstanceState == null) {
				openSectionFromNotificationIntent(intent)
			}
			hasBeenSetup = true
		}

		if (savedInstanceState != null) {
			// Rebinds restored dialogs by the fragment tags they were shown under, so
			// canOpenNewDialogue sees them and no duplicate is opened.
			extendTimeDialog = supportFragmentManager.findFragmentByTag("ExtendTimeDialog") as ExtendTimeDialog?
			replayDialog = supportFragmentManager.findFragmentByTag("ReplayDialog") as ReplayDialog?
			startGameDialog = supportFragmentManager.findFragmentByTag("StartGameDialog") as StartGameDialog?
			eventRatingDialog = supportFragmentManager.findFragmentByTag("EventRatingDialog") as EventRatingDialog?
		}

		val ll = findViewById<LinearLayout>(R.id.test_debug_info)
		// Hides the debug panel, although the TextViews below are still looked up and stored.
		ll.visibility = View.GONE

		// These are companion fields, so they outlive the activity and are set back to null in
		// onDestroy.
		tv1 = findViewById(R.id.test_gps_freq)
		tv2 = findViewById(R.id.test_pins_count)
		tv3 = findViewById(R.id.test_gps_accuracy)
		tv4 = findViewById(R.id.test_gspot_data)
		tv5 = findViewById(R.id.test_frequency)
		tv6 = findViewById(R.id.test_distance)
		tv7 = findViewById(R.id.test_socket)
	}

	override fun onResume() {
		super.onResume()
		// A new subscription is added to subs on every resume.
		subscribeToBottomClicks()
	}

	override fun onDestroy() {
		super.onDestroy()

		tv1 = null
		tv2 = null
		tv3 = null
		tv4 = null
		tv5 = null
		tv6 = null
		tv7 = null
		subsOnDestroy.clear()
		// Connections are closed only while a game component exists.
		if (!App.isGameComponentNull()) {
			App.navigator().closeConnections(this, App.gameComponent())
		}
	}

	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)
		if (intent != null) {
			openSectionFromNotificationIntent(intent)
		}
	}

	private fun openSectionFromNotificationIntent(intent: Intent) {
		val jsonSectionData = intent.extras?.getString(EXTRA_SECTION_DATA_JSON)
		// Missing or empty extras make this a no-op; a payload that parses to null throws at the
		// !! below.
		if (jsonSectionData.isNullOrEmpty()) return

		val sectionData = Gson().fromJson(jsonSectionData, SectionData::class.java)!!
		openSectionFromNotificationIntent(sectionData)
	}

	private fun openSectionFromNotificationIntent(sectionData: SectionData) {
		// Names that match no branch do nothing. Tab branches select the item in the menu and then
		// move the pager to the menu's position, because tab positions shift with TabsSettings.
		when (sectionData.sectionName) {
			"home" -> App.openGameSelectionMenu()
			"speeding" -> SpeedingActivity.open(this, sectionData.entityId!!)

			"results" -> {
				bottomMenu.selectById(R.id.navigation_results)
				// This is the same select-then-sync pattern used by the event, chat and
				// notifications branches.
				view_pager.currentItem = bottomMenu.getSelectedItemPosition()
			}

			"event" -> {
				bottomMenu.selectById(R.id.navigation_game)
				view_pager.currentItem = bottomMenu.getSelectedItemPosition()
			}

			"brainteaser" -> {
				ExpertListActivity.open(this)
			}

			"tracking" -> {
				TrackingSettingsActivity.open(this)
			}

			"treasure" -> {
				TreasureListActivity.open(this)
			}

			"crazywolf" -> {
				GroupiesActivity.open(this)
			}

			"chat" -> {
				bottomMenu.selectById(R.id.navigation_chat)
				view_pager.currentItem = bottomMenu.getSelectedItemPosition()

				// Give the chat page time to attach before opening the room
				val ss = Single.timer(2000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
						.subscribe(Consumer {
							// If the current page is not a ChatFragment when the timer fires,
							// nothing happens; entityName must be non-null for chat notifications.
							val fragment = fragmentAdapter.currentFragment
							if (fragment is ChatFragment) {
								fragment.openRoom(sectionData.entityName!!)
							}
						}, Consumer<Throwable> { it.printStackTrace() })
				subs.add(ss)
			}

			"",
			"livestream" -> {
				// An empty section name is treated the same as "livestream" and opens the
				// notifications tab.
				bottomMenu.selectById(R.id.navigation_notifications)
				view_pager.currentItem = bottomMenu.getSelectedItemPosition()
			}
		}
	}

	override fun onBackPressed() {
		// The visible fragment handles back first; if it does not, back returns to the first tab
		// and only leaves the activity from there.
		val fragment = fragmentAdapter.currentFragment
		if (fragment is HandlesBackPressed && fragment.onBackPressed()) {
			return
		}

		if (view_pager.currentItem != 0) {
			bottomMenu.select(0)
		} else {
			super.onBackPressed()
		}
	}

	override fun applyState(state: State) {
		// Runs on every state emission, so each step below must be idempotent.
		noConnectionTv.visibility = if (state.isOnline) View.GONE else View.VISIBLE

		// updateDialog is never reset, so the update alert is shown at most once per activity
		// instance and blocks canOpenNewDialogue() only while it is showing.
		if (updateDialog == null) {
			enforceVersion(state.versionState)
		}

		// Maps the view-model's status bar style to a colour resource.
		val color = when (state.statusBarColor) {
			StatusBar.DARK -> R.color.indigo_shaded
			StatusBar.LIGHT -> R.color.black_20a
			StatusBar.RED -> R.color.alert_red
		}
		setStatusBarColor(color)

		val eventWithTeam = state.eventWithTeam
		// Tabs are recomputed on every state, so the menu and pages follow changes; for example,
		// when the team leaves INTRO the game tab is swapped for chat.
		val tabsSettings = generateTabsSettings(eventWithTeam.event, requireNotNull(eventWithTeam.team))
		bottomMenu.updateSettings(tabsSettings)
		fragmentAdapter.refresh(tabsSettings)

		// The chat dot is both added and removed here, but the notifications dot is only ever
		// added here.
		if (state.hasUnreadMessages) {
			showMenuBadgeForId(R.id.navigation_chat)
		} else {
			removeMenuBadgeForId(R.id.navigation_chat)
		}

		if (state.hasUnreadNotifications) {
			showMenuBadgeForId(R.id.navigation_notifications)
		}
		showHideDialogs(state)
	}

	/**
	 * Each step reads the dialog fields that earlier steps may have just set. For example, a
	 * replay dialog opened here blocks the rating dialog until it detaches.
	 */
	private fun showHideDialogs(state: State) {
		val event = state.eventWithTeam.event
		val team = state.eventWithTeam.team

		if (team == null) return

		// Opens the time-extension upsell on its own only once, after the team reaches AFTER,
		// because openExtendTimeDialog sets the seen flag.
		if (event.settings.hasTimeExtension) {
			val timeExtensionInfo = vm.stateValue.timeExtensionInfo
			val isAnotherDialogShown = !canOpenNewDialogue()

			if (!isAnotherDialogShown
					&& team.canExtendTime
					&& timeExtensionInfo != null
					&& !Preferences.seenExtendTimeDialogUpsale
					&& team.eventState == AFTER
			) {
				openExtendTimeDialog(false)
			}

			val dialog = extendTimeDialog
			if (dialog != null && dialog.isShowing()) {
				// An open dialog is refreshed, with dismissal allowed only while the team is on
				// MAP. It is closed once extension is no longer allowed or the game is paused;
				// endTime must be present.
				dialog.refreshOrClose(DialogState(team.eventState == MAP, team.endTime!!))
				if (!team.canExtendTime || team.isPaused) {
					dialog.dismiss()
					extendTimeDialog = null
				}
			}
		}

		if (canOpenNewDialogue()) {
			// Replay is offered only when the event allows it, no replay has been attempted yet
			// (status NONE) and the team is in AFTER.
			val isReplayOpen = event.settings.canReplay && state.replayActionStatus == ActionStatus.NONE && team.eventState == AFTER
			if (isReplayOpen) replayDialog = ReplayDialog.open(this)
		}

		// A successful replay closes any replay dialog still on screen.
		if (state.replayActionStatus == ActionStatus.SUCCESS) {
			replayDialog?.dismiss()
			replayDialog = null
		}

		// The start dialog only makes sense during INTRO and while the game is not paused.
		if (startGameDialog != null && (team.eventState != INTRO || team.isPaused)) {
			startGameDialog?.dismiss()
			startGameDialog = null
		}

		// Asks for a rating after the event ends, until the event is marked as rated.
		if (canOpenNewDialogue() && team.eventState == AFTER && !event.hasBeenRated) {
			eventRatingDialog = EventRatingDialog.open(this, event.title)
		}

		if (eventRatingDialog != null && event.hasBeenRated) {
			eventRatingDialog?.dismiss()
			eventRatingDialog = null
		}
	}

	/**
	 * The first four dialogs block while their fields are non-null; the end and update dialogs
	 * block only while they are attached or showing.
	 */
	private fun canOpenNewDialogue() = startGameDialog == null &&
			replayDialog == null &&
			eventRatingDialog == null &&
			extendTimeDialog == null &&
			endGameDialog?.isAdded != true &&
			updateDialog?.isShowing != true

	private fun subscribeToBottomClicks() {
		val ss = bottomMenu.uiEvents
				.subscribe(Consumer {
					// Only ItemSelected events are handled; stream errors go to onError.
					when (it) {
						is ItemSelected -> onBottomMenuItemSelected(it.position, it.menuItem)
					}
				}, Consumer { error -> onError(error) })
		subs.add(ss)
	}

	private fun onBottomMenuItemSelected(position: Int, menuItem: MenuItem) {
		hideKeyboard(window.decorView)

		// Clearing the unread flags through the view model makes the next applyState remove the
		// chat dot.
		if (menuItem.itemId == R.id.navigation_chat) {
			vm.setState(vm.stateValue.copy(hasUnreadMessages = false))
		}
		if (menuItem.itemId == R.id.navigation_notifications) {
			vm.setState(vm.stateValue.copy(hasUnreadNotifications = false))
		}

		// Reselecting the current item does not move the pager; for example, tapping chat while on
		// chat only clears its unread flag.
		if (menuItem.itemId != selectedNavigationItemId) {
			selectedNavigationItemId = menuItem.itemId
			view_pager.currentItem = position
		}
	}

	@Deprecated("Merge opening BottomMenu with getSectionFromNotification()")
	private fun setupBottomNavigation(tabsSettings: TabsSettings) {
		val navigationView = findViewById<BottomNavigationView>(R.id.navigation)
		bottomMenu = BottomMenu(navigationView, tabsSettings)

		// When the intent has extras, the id stored under KEY_MENU_ITEM_ID is preselected before
		// the pager is synced to the menu.
		val menuItemId = intent.extras?.getInt(KEY_MENU_ITEM_ID)
		if (menuItemId != null) {
			bottomMenu.selectById(menuItemId)
		}
		view_pager.currentItem = bottomMenu.getSelectedItemPosition()
	}

	private fun setupFragmentPager(tabsSettings: TabsSettings) {
		fragmentAdapter = MainFragmentAdapter(this, tabsSettings)
		view_pager.adapter = fragmentAdapter
		// Keeps up to five neighbouring pages alive; swiping is disabled, so pages change only
		// through the menu or code.
		view_pager.offscreenPageLimit = 5
		view_pager.isUserInputEnabled = false

		val callback = object : ViewPager2.OnPageChangeCallback() {
			override fun onPageSelected(position: Int) {
				FirebaseCrashlytics.getInstance().log("User opened fragment #$position")
				// currentPosition is what fragmentAdapter.currentFragment relies on for back
				// handling and chat routing, so it must be updated before anything else reads it.
				fragmentAdapter.currentPosition = position
				bottomMenu.select(position)
			}

			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

			override fun onPageScrollStateChanged(state: Int) {}
		}

		view_pager.registerOnPageChangeCallback(callback)
	}

	fun showRules() {
		// Jumps to pager position 5; onPageSelected then moves the bottom menu to match.
		view_pager.currentItem = 5
	}

	/** UPDATE */

	private fun enforceVersion(versionState: CheckVersionResult) {
		// Only FORCE_UPDATE and RECOMMEND_UPDATE show an alert; every other result is ignored.
		when (versionState) {
			CheckVersionResult.FORCE_UPDATE -> showUpdateAlert(true)
			CheckVersionResult.RECOMMEND_UPDATE -> showUpdateAlert(false)
			else -> Unit
		}
	}

	private fun generateTabsSettings(event: Event, team: Team): TabsSettings {
		// For example, with a time limit and showResults=true, isStarted is true, so the game and
		// chat tabs are hidden and results are shown. With noTimeLimit=true and the team in INTRO,
		// the game and results tabs are shown and chat is hidden. Solo games hide the teams tab.
		val isStarted = !event.settings.noTimeLimit && event.showResults
		val showGame = !isStarted && team.eventState == INTRO
		val showChat = !isStarted && team.eventState != INTRO
		val showResults = event.settings.noTimeLimit || event.showResults
		val showTeams = !event.settings.isSoloGame
		return TabsSettings(showGame, showChat, showResults, showTeams)
	}

	private fun showUpdateAlert(forceUpdate: Boolean) {
		// A forced update uses the "required" texts, and cancelling it, by button or by back,
		// leaves for the game selection menu.
		val titleResId = if (forceUpdate) R.string.update_required_alert_title else R.string.update_available_alert_title
		val bodyResId = if (forceUpdate) R.string.update_required_alert_message else R.string.update_available_alert_message

		updateDialog = AlertDialog.Builder(this, R.style.AppTheme_Activity_UltraViolet_AlertDialog)
				.setTitle(titleResId)
				.setMessage(bodyResId)
				.setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { dialogInterface, _ ->
					dialogInterface.dismiss()
					if (forceUpdate) App.openGameSelectionMenu()
				})
				.setPositiveButton(R.string.update_app, DialogInterface.OnClickListener { dialogInterface, i ->
					dialogInterface.dismiss()
					openPlayStore()
				})
				.show()
				.apply {
					// The cancel listener is attached after show(), on the dialog that show()
					// returns.
					setOnCancelListener(DialogInterface.OnCancelListener {
						if (forceUpdate) App.openGameSelectionMenu()
					})
				}
	}

	private fun showMenuBadgeForId(menuItemId: Int) {
		// A dot is shown unless its item is already selected; chat always gets its dot when asked,
		// even while selected.
		if (selectedNavigationItemId != menuItemId || selectedNavigationItemId == R.id.navigation_chat) {
			bottomMenu.showDotForItemId(menuItemId)
		}
	}

	private fun removeMenuBadgeForId(menuItemId: Int) {
		bottomMenu.removeDotForItemId(menuItemId)
	}

	/** PURCHASE PLAYER DIALOG */

	fun openPurchasePlayerDialog() {
		// The reference is kept so payment results can close this dialog.
		purchasePlayerDialog = PurchasePlayerDialog.open(this)
	}

	private fun closePurchasePlayerDialog() {
		purchasePlayerDialog?.dismiss()
		purchasePlayerDialog = null
	}

	/** EXTEND TIME DIALOG */

	fun openExtendTimeDialog(canDismiss: Boolean) {
		val id = vm.stateValue.eventWithTeam.event.id
		val title = vm.stateValue.eventWithTeam.event.title

		// canDismiss is true when the user opens the dialog, which is also when the tap is logged;
		// the automatic upsell passes false.
		if (canDismiss) {
			App.component().stats().logWithEventData("time_extension_tap", id, title)
		}

		val timeExtensionInfo = vm.stateValue.timeExtensionInfo
		// Without extension info nothing opens and the seen flag stays unset; endTime is
		// force-unwrapped.
		if (timeExtensionInfo != null) {
			extendTimeDialog = ExtendTimeDialog.open(this, timeExtensionInfo, DialogState(canDismiss, vm.stateValue.eventWithTeam.team?.endTime!!))
			Preferences.seenExtendTimeDialogUpsale = true
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		val paymentRepo = App.component().paymentRepository()

		// Only request codes the payment repository recognises are handled; the purchase dialog
		// closes right away in that case.
		if (paymentRepo.isPaymentData(requestCode)) {
			closePurchasePlayerDialog()

			val subscription = paymentRepo.finishPayment(resultCode, data)
					.doOnSubscribe { extendTimeDialog?.isLoading(true) }
					.doOnTerminate { extendTimeDialog?.isLoading(false) }
					.subscribe({
						// A result of 4 runs the paid success path, -1 and -2 show failure toasts,
						// and any other value is ignored; the extension dialog shows loading while
						// the call runs.
						when (it) {
							4 -> onSuccessfulPayment(false)
							-1 -> showFailureToast(this, this.getString(R.string.payment_cancelled_by_user))
							-2 -> showFailureToast(this, this.getString(R.string.unknown_error_message))
						}
					}, {
						// Payment errors show their own description; any other error shows a
						// generic message and goes to onError.
						if (it is ApiError.PaymentError) {
							showFailureToast(this, it.errorDescription)
						} else {
							showFailureToast(this, this.getString(R.string.unknown_error_message))
							onError(it)
						}
					})
			subsOnDestroy.add(subscription)
		}
	}

	override fun onExtendGameClicked() {
		val timeExtensionInfo = vm.stateValue.timeExtensionInfo

		if (timeExtensionInfo != null) {
			val price = timeExtensionInfo.price
			// The buy tap is logged only for a non-zero price, but payment starts either way; the
			// API must hold a current event id.
			if (price != 0) {
				val id = vm.stateValue.eventWithTeam.event.id
				val title = vm.stateValue.eventWithTeam.event.title
				App.component().stats().logWithEventData("time_extension_buy_tap", id, title)
			}

			paymentRepo.startPaymentTime(this, PrivevanApi.getEventId()!!, timeExtensionInfo.price)
		}
	}

	override fun onDialogDetached() {
		// Clearing the field first lets showHideDialogs open a dialog that was waiting behind this
		// one.
		extendTimeDialog = null

		showHideDialogs(vm.stateValue)
	}

	/** REPLAY DIALOG */

	override fun onReplayDialogDetached() {
		this.replayDialog = null
		// Marking the replay as SUCCESS keeps the replay dialog from reopening, since it opens
		// only while the status is NONE.
		vm.setState(vm.stateValue.copy(replayActionStatus = ActionStatus.SUCCESS))
		showHideDialogs(vm.stateValue)
	}

	override fun onClickReplay() {
		val id = vm.stateValue.eventWithTeam.event.id
		val title = vm.stateValue.eventWithTeam.event.title
		App.component().stats().logWithEventData("game_replayed_by_user", id, title)
		vm.replay()
	}

	override fun onSeeResultsClicked() {

	}

	/** START GAME DIALOG */

	fun startGameClicked() {
		val event = vm.stateValue.eventWithTeam.event

		// Demo events start straight away; others first show a confirmation dialog under the tag
		// that onCreate looks up after recreation.
		if (event.settings.isDemo) {
			onStartGameClicked()
		} else {
			val startDialog: StartGameDialog = StartGameDialog.newInstance(event = event)
			startDialog.show(supportFragmentManager, "StartGameDialog")
			this.startGameDialog = startDialog
		}
	}

	override fun onStartGameClicked() {
		val id = vm.stateValue.eventWithTeam.event.id
		val title = vm.stateValue.eventWithTeam.event.title
		App.component().stats().logWithEventData("game_started_by_user", id, title)
		vm.startGame()
	}

	/** END GAME DIALOG */

	fun onSuccessfulPayment(isFree: Boolean) {
		// Both payment dialogs close before the toast; isFree only chooses the message.
		extendTimeDialog?.dismiss()
		closePurchasePlayerDialog()
		showSuccessToast(this, this.getString(if (isFree) R.string.free_payment_successful else R.string.payment_successful))
	}

	override fun onClickOpenEndDialog() {
		val startDialog: EndGameDialog = EndGameDialog()
		startDialog.show(supportFragmentManager, "EndGameDialog")
		// canOpenNewDialogue checks isAdded on this reference, so new dialogs wait while it is
		// attached.
		this.endGameDialog = startDialog
	}

	override fun onClickGameResume() {
		val id = vm.stateValue.eventWithTeam.event.id
		val title = vm.stateValue.eventWithTeam.event.title
		App.component().stats().logWithEventData("game_resumed_by_user", id, title)
		vm.resumeGame()
	}

	override fun onClickEndGame() {
		val id = vm.stateValue.eventWithTeam.event.id
		val title = vm.stateValue.eventWithTeam.event.title
		App.component().stats().logWithEventData("game_ended_by_user", id, title)
		vm.endGame()
		// Cleared after ending so the dialog no longer counts as pending.
		endGameDialog = null
	}

	override fun handleError(throwable: Throwable): Boolean {
		return false
	}

	companion object {
		private const val KEY_MENU_ITEM_ID = "KEY_MENU_ITEM_ID"
		private const val EXTRA_SECTION_DATA_JSON = "EXTRA_SECTION_DATA_JSON"
		private const val moreFrag = 5

		var tv1: TextView? = null
		var tv2: TextView? = null
		var tv3: TextView? = null
		var tv4: TextView? = null
		var tv5: TextView? = null
		var tv6: TextView? = null
		var tv7: TextView? = null

		@JvmOverloads
		fun createIntent(context: Context): Intent {
			return Intent(context, MainActivity::class.java)
		}

		fun createIntent(context: Context, sectionData: SectionData): Intent {
			return createIntent(context).apply {
				// Serialised with Gson so that openSectionFromNotificationIntent can parse it back
				// from the same extra.
				putExtra(EXTRA_SECTION_DATA_JSON, Gson().toJson(sectionData))
			}
		}

		@JvmOverloads
		fun open(context: Context) {
			// Without a game component this activity cannot inject itself, so the user goes to the
			// game selection menu instead.
			if (App.isGameComponentNull()) {
				App.openGameSelectionMenu()
			} else {
				context.startActivity(createIntent(context))
			}
		}
	}

}
