/*
 * Shows a chat screen with one tab per room, a reversed message list and an input form, all driven
 * by ChatViewModel. Arguments are read and dependencies injected in onCreate, and views are wired
 * once per view in onViewCreated. Subscriptions to the view model's state and actions, and to
 * MainViewModel's insets and keyboard state, are made in onResume and cleared in onPause. Each
 * state emission goes through applyState, which updates the form, loading indicators, message list
 * and tabs, then keeps the state so the next emission can be compared with it. User input goes
 * back to the view model, and one-shot actions open media picking or the send-image screen, whose
 * results return through onActivityResult.
 */
package com.privevan.ui.chat

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.tabs.TabLayout
import com.privevan.App
import com.privevan.GlideApp
import com.privevan.R
import com.privevan.common.HandlesBackPressed
import com.privevan.common.KeyboardListener
import com.privevan.common.UploadView
import com.privevan.common.base.RxSubscriber
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.common.di.FragmentModule
import com.privevan.common.dp
import com.privevan.common.extensions.hideKeyboard
import com.privevan.common.recyclerview.OnLatestReadListener
import com.privevan.common.recyclerview.OnScrolledToEndListener
import com.privevan.common.views.NoContentView
import com.privevan.main.MainViewModel
import com.privevan.preferences.Preferences
import com.privevan.ui.chat.data.Room
import com.privevan.ui.chat.di.DaggerChatComponent
import com.privevan.ui.chat.messagelist.Adapter
import com.privevan.ui.chat.messagelist.Holder
import com.privevan.ui.chat.sendimage.SendImageActivity
import com.privevan.ui.image.ViewImageActivity
import com.privevan.ui.player.PlayerInfoActivity
import com.privevan.ui.tasks.groupie.data.Image
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Also serves as the message adapter's callback for image, user, reply and slide events, and
 * exposes subs for RxSubscriber.
 */
class ChatFragment : Fragment(), HandlesBackPressed, RxSubscriber, Adapter.Callback {

    companion object {
        /**
         * Request code for the pick-or-capture flow started by uploadView; onActivityResult passes
         * its result to uploadView.processResult.
         */
        private const val REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_CHAT = 5365
        /**
         * Request code for SendImageActivity; only a RESULT_OK result with this code marks the
         * image as sent.
         */
        private const val RC_SEND_IMAGE = 2
        private const val SHOW_ONLY_ORGANIZER_CHAT = "SHOW_ONLY_ORGANIZER_CHAT"
        private const val SPEEDING_ID = "SPEEDING_ID"

        @JvmStatic
        fun newInstance(onlyOrganizerChat: Boolean, speedingId: Int): ChatFragment {
            return ChatFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(SHOW_ONLY_ORGANIZER_CHAT, onlyOrganizerChat)
                    putInt(SPEEDING_ID, speedingId)
                }
            }
        }
    }

    /**
     * Read from arguments in onCreate. When true, the tabs are hidden, the input is prefilled with
     * the speeding text, and updateTabs selects the tab at index 1.
     */
    private var organizerOnly: Boolean = false

    /**
     * Stays -1 when no argument was given; it is only used in the organizer-only prefilled text.
     */
    private var speedingNumber: Int = -1

    @Inject
    lateinit var vm: ChatViewModel

    @Inject
    lateinit var rxPermissions: RxPermissions

    private lateinit var rv: RecyclerView

    /**
     * Holds subscriptions for the resumed period and is cleared in onPause; createSubs instead
     * lives from onCreate to onDestroy.
     */
    override val subs = CompositeDisposable()
    private val createSubs = CompositeDisposable()

    /**
     * Guards subscribeToDataIfReady so that repeated onResume calls add each subscription once
     * until onPause resets the flag.
     */
    private var isSubscribed = false

    /**
     * Set only after Dagger injection, so subscribeToDataIfReady never touches vm before it
     * exists.
     */
    private var areDependenciesInjected = false

    private val uploadView by lazy { UploadView() }

    /**
     * Last applied state. updateMessages compares the incoming state against it to choose between
     * appending, replacing and scrolling. It starts as a default State.
     */
    private var currentState = ChatViewModel.State()

    /**
     * Raw X of the previous touch during a message slide; 0 means no slide is in progress, so the
     * next event seeds it.
     */
    private var prevTouchPositionX = 0F

    /**
     * Built lazily on first use in setupRecycler, which is when the game storage lookup for the
     * solo flag runs.
     */
    private val adapter by lazy {
        Adapter(
            this,
            GlideApp.with(this),
            App.gameComponent().gameStorage().getEventWithTeam().event.settings.isSoloGame
        )
    }

    /**
     * Each access builds a new manager. Reverse layout puts position 0, the newest message, at the
     * bottom, which is why scrolling to 0 shows the latest message.
     */
    private val layoutManager: LinearLayoutManager
        get() = LinearLayoutManager(requireView().context, LinearLayoutManager.VERTICAL, true)
            .apply {
                stackFromEnd = true
            }

    /**
     * Holder currently being slid. It is set in onMessageStartedSliding and cleared on finger
     * release or in onPause.
     */
    private var messageHolder: Holder.MessageHolder? = null

    /**
     * Assigned in onActivityCreated; the unread subscription made in onCreate checks isInitialized
     * because it can emit before then.
     */
    internal lateinit var vmMain: MainViewModel

    /**
     * Lets setupTabs attach its selection listener once per view; onViewCreated resets it along
     * with the new view.
     */
    private var hasSetUp = false

    /**
     * Top system inset already added to the tab padding, so applyInsets can swap it for a new
     * value instead of stacking insets.
     */
    private var topInset = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new view has fresh tabs and padding, so the tab-listener flag and the applied inset
        // start over.
        hasSetUp = false
        topInset = 0

        // Prefills a speeding message, for example the title followed by " 12" when speedingNumber
        // is 12, and places the cursor at its end.
        if (organizerOnly) {
            with(requireView().findViewById<TabLayout>(R.id.tabs)) { visibility = View.GONE }
            val text =
                requireContext().getString(R.string.speed_violation_title) + " " + speedingNumber
            requireView().findViewById<EditText>(R.id.input).setText(text)
            vm.onTextInput(text) // the state keeps the text (and stores it as the unsent message), else the form clears it
            requireView().findViewById<EditText>(R.id.input).setSelection(requireView().findViewById<EditText>(R.id.input).text.length)
        }
        setupRecycler()
        // Once per view: the text listener would otherwise be added again on every start.
        setupForm()
        // Tapping empty space in the root layout hides the keyboard.
        requireView().findViewById<ConstraintLayout>(R.id.root).setOnClickListener { hideKeyboard(it) }

        // Chat input is disabled when running in Google Test Lab
        requireView().findViewById<EditText>(R.id.input).isEnabled = !App.isGoogleTestLab()

        // Clears the reply target in the view model when the reply banner is closed.
        requireView().findViewById<ImageButton>(R.id.close_reply_button).setOnClickListener {
            vm.replyMessageId = null
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are read before injection and before any view work, so onViewCreated can
        // already rely on organizerOnly.
        arguments?.let {
            organizerOnly = it.getBoolean(SHOW_ONLY_ORGANIZER_CHAT, false)
            speedingNumber = it.getInt(SPEEDING_ID, -1)
        }
        DaggerChatComponent.builder()
            .gameComponent(App.gameComponent())
            .fragmentModule(FragmentModule(this))
            .build()
            .inject(this)
        areDependenciesInjected = true

        // Forwards the unread flag to the activity's MainViewModel until onDestroy; values that
        // arrive before vmMain is assigned are dropped.
        createSubs.add(vm.hasUnreadMessagesSubject.subscribe({
            if (::vmMain.isInitialized) {
                vmMain.hasUnreadMessages = it
            }
        }, this::onError))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Obtained from the activity's scope, so it is the same instance that other fragments of
        // that activity get.
        vmMain = ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        // Tapping the new-messages indicator scrolls to position 0, the newest message in the
        // reversed list.
        requireView().findViewById<ImageView>(R.id.chat_new_messages).setOnClickListener { requireView().findViewById<RecyclerView>(R.id.recycler_view).smoothScrollToPosition(0) }
    }

    override fun onDestroy() {
        super.onDestroy()
        createSubs.clear()
    }

    override fun onPause() {
        super.onPause()
        // Drops the sliding holder so that no slide continues across a pause.
        messageHolder = null

        // Saves the read position before the subscriptions are cleared and isSubscribed is reset
        // for the next onResume.
        vm.saveLastMessageRead()
        subs.clear()
        isSubscribed = false
    }

    override fun onResume() {
        super.onResume()
        val rooms = (vm.stateValue as ChatViewModel.State).rooms

        // Opens the first room only when none is selected and rooms are already known; an existing
        // selection is kept.
        if (vm.stateValue.selectedRoomId == null && rooms.isNotEmpty()) {
            openRoom(rooms[0].id)
        }

        // Subscribes on each resume; the flags inside prevent double subscription and use before
        // injection.
        subscribeToDataIfReady()
    }

    override fun onBackPressed(): Boolean {
        // Back is consumed only to close the keyboard while the input has focus; returning false
        // lets the host handle it.
        if (requireView().findViewById<EditText>(R.id.input).hasFocus()) {
            hideKeyboard(requireView().findViewById<EditText>(R.id.input))
            requireView().findViewById<EditText>(R.id.input).clearFocus()
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_CHAT) {
            // Keeps only the first element of the pair returned by processResult as the image URI.
            vm.imageUri = uploadView.processResult(requireContext(), resultCode, data).first
        }

        // Checked independently of the other request codes, so a result from the player screen can
        // switch to the organizer room.
        if (PlayerInfoActivity.shouldOpenChat(
                requestCode,
                resultCode
            )
        ) {
            openOrganizerRoom()
        }

        if (requestCode == RC_SEND_IMAGE && resultCode == Activity.RESULT_OK) {
            vm.imageSent()
        }

    }

    fun openRoom(roomId: String) {
        // Selects only when the room differs from the current one, so the current room is not
        // reselected.
        if (roomId != vm.stateValue.selectedRoomId) {
            vm.selectRoom(roomId)
        }
    }

    fun openOrganizerRoom() {
        // Looks for the room of type "support"; nothing happens if there is none.
        vm.stateValue.rooms.find { it.type == "support" }?.let {
            vm.selectRoom(it.id)
        }
    }

    private fun applyState(state: ChatViewModel.State) {
        updateForm(state)
        updateLoading(state)
        updateMessages(state)
        updateTabs(state.rooms, state, state.selectedRoomId)

        // Assigned last because updateMessages reads currentState as the previous state.
        currentState = state
    }

    private fun onAction(action: EmitsActions.Action) {
        when (action) {
            // RequestImage starts the pick-or-capture flow; OpenSendImageView opens the send
            // screen with the draft id.
            ChatViewModel.Action.RequestImage -> {
                uploadView.requestUpload(
                    this,
                    REQUEST_CODE_PICK_OR_CAPTURE_MEDIA_CHAT, false
                )
            }
            is ChatViewModel.Action.OpenSendImageView -> SendImageActivity.open(
                this,
                RC_SEND_IMAGE,
                action.draftId
            )
        }
    }

    override fun onImageClicked(image: Image) {
        ViewImageActivity.open(requireContext(), image.large, image.medium)
    }

    private fun isRoomUnread(state: ChatViewModel.State, roomId: String): Boolean {
        // Unread when the room's latest message id exceeds its read id. The read id comes from
        // state, else from Preferences, else 0. For example, latest 57 with no state entry and a
        // stored 50 gives 50 < 57, so unread. A room with no latest id is never unread.
        return state.latestMessageIds[roomId]?.let { latestId ->
            val lastRead = Preferences.getLatestReadMessageId(roomId)

            (state.readMessageIds.getOrElse(
                roomId,
                { lastRead }) ?: 0) < latestId
        } ?: false
    }

    private fun updateTabs(rooms: List<Room>, state: ChatViewModel.State, roomId: String?) {
        val globalRoom = rooms.firstOrNull { it.type == "global" }
        val organizerRoom = rooms.firstOrNull { it.type == "support" }
        // Each room's dot shows its own unread flag, and the new-messages indicator follows only
        // the selected room.
        globalRoom?.let {
            val unread = isRoomUnread(state, it.id)
            requireView().findViewById<ImageView>(R.id.left_tab_unread_dot).visibility = if (unread) View.VISIBLE else View.GONE
            if (state.selectedRoomId == it.id) {
                requireView().findViewById<ImageView>(R.id.chat_new_messages).visibility = if (unread) View.VISIBLE else View.GONE
            }
        }

        organizerRoom?.let {
            val unread = isRoomUnread(state, it.id)
            requireView().findViewById<ImageView>(R.id.right_tab_unread_dot).visibility = if (unread) View.VISIBLE else View.GONE
            if (state.selectedRoomId == it.id) {
                requireView().findViewById<ImageView>(R.id.chat_new_messages).visibility = if (unread) View.VISIBLE else View.GONE
            }
        }

        // Tabs are built only while none exist; if rooms is still empty, the next state tries
        // again.
        if (requireView().findViewById<TabLayout>(R.id.tabs).tabCount == 0) {
            requireView().findViewById<TabLayout>(R.id.tabs)?.let {
                rooms.forEach { room ->
                    val tab = it.newTab().setText(getRoomName(room)).setTag(room.id)
                    it.addTab(tab)
                }
            }
            // The listener is attached after the tabs are added, so the automatic selection of the
            // first added tab does not call selectRoom.
            setupTabs()
        }

        // When the selected tab's tag differs from roomId, the matching tab is selected, which
        // fires selectRoom through the listener, and the method returns early, skipping the
        // organizer-only step.
        if (requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(requireView().findViewById<TabLayout>(R.id.tabs).selectedTabPosition)?.tag != roomId) {
            requireView().findViewById<TabLayout>(R.id.tabs).let { tabs ->
                for (i in 0..tabs.tabCount) {
                    val tab = requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(i)
                    if (tab?.tag == roomId) {
                        tab?.select()
                        return
                    }
                }
            }
        }

        // In organizer-only mode, the tab at index 1 is selected whenever it exists.
        if (organizerOnly) {
            if (requireView().findViewById<TabLayout>(R.id.tabs)?.getTabAt(1) != null) {
                requireView().findViewById<TabLayout>(R.id.tabs)?.getTabAt(1)?.select()
            }
        }
    }

    private fun updateForm(state: ChatViewModel.State) {
        val canSend = state.canSend()
        requireView().findViewById<ImageButton>(R.id.send_button).isEnabled = canSend && !App.isGoogleTestLab()

        // Chat input is disabled when running in Google Test Lab
        requireView().findViewById<EditText>(R.id.input).isEnabled = state.selectedRoomId != null && !App.isGoogleTestLab()

        // Only an empty state text clears the field; otherwise the field keeps what the user typed
        // instead of being overwritten on each state.
        if (state.text.isEmpty()) {
            requireView().findViewById<EditText>(R.id.input).text.clear()
        }

        // A reply target shows the banner with its text, rounded thumbnail and sender; without one
        // the banner is hidden.
        state.replyingToMessage?.let { replyingToMessage ->
            requireView().findViewById<ConstraintLayout>(R.id.reply_info_viewgroup).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.original_message_tv).text = replyingToMessage.text
            GlideApp.with(this)
                .load(replyingToMessage.image?.small)
                .transform(RoundedCorners(dp(4)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(requireView().findViewById<ImageView>(R.id.original_message_iv))
            // Falls back to the attached user's name when the message has no sender name.
            val senderName = replyingToMessage.senderName ?: replyingToMessage.user?.name
            requireView().findViewById<TextView>(R.id.reply_subtitle_tv).text = getString(R.string.answer_to_person_label, senderName)
        } ?: run { requireView().findViewById<ConstraintLayout>(R.id.reply_info_viewgroup).visibility = View.GONE }
    }

    private fun updateLoading(state: ChatViewModel.State) {
        adapter.setShowLoading(state.isLoading)
        val visible = state.isSendingMessage
        // INVISIBLE keeps the send button's space in the layout while the progress bar is shown.
        requireView().findViewById<ImageButton>(R.id.send_button).visibility = if (visible) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.sending_message).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateMessages(state: ChatViewModel.State) {
        val messages = state.messages
        val noContent = messages.isEmpty()

        // Visibility changes are posted, so they run after pending layout work on these views.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).post {
            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility =
                if (noContent) View.GONE else View.VISIBLE
        }
        requireView().findViewById<NoContentView>(R.id.empty_view).post {
            requireView().findViewById<NoContentView>(R.id.empty_view).visibility =
                if (noContent) View.VISIBLE else View.GONE
        }

        // Adapter and scroll work happen only when the message list actually changed.
        if (messages != currentState.messages) {
            // Measured before the adapter changes. Being unable to scroll down means the newest
            // message was already in view.
            val wasAtEnd = requireView().findViewById<RecyclerView>(R.id.recycler_view).canScrollVertically(1).not()
            val sameRoom = state.selectedRoomId == currentState.selectedRoomId

            // In the same room with more messages than before, the messages are added;
            // otherwise the whole list is replaced.
            if (sameRoom && currentState.messages.size < state.messages.size) {
                adapter.addAll(messages)
            } else {
                adapter.replaceAll(messages)
            }
            // Jumps to the newest message on the first load, on a room switch, or when the scroll
            // event returns true.
            if (currentState.messages.isEmpty() || !sameRoom || state.scrollEvent.contentIfNotHandled == true) {
                requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
            }

            // Scroll to the newest message after a short delay
            if (sameRoom && wasAtEnd) {
                requireView().findViewById<RecyclerView>(R.id.recycler_view).postDelayed({
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).smoothScrollToPosition(0)
                }, 100)
            }
        }
    }

    private fun subscribeToDataIfReady() {
        if (!isSubscribed && areDependenciesInjected) {
            isSubscribed = true
            // Four streams, all cleared together in onPause: view-model state and actions, window
            // insets, and keyboard state, where a closed keyboard removes focus from the input.
            subs.addAll(
                vm.state.subscribe(this::applyState, this::onError),
                vm.actions.subscribe(this::onAction, this::onError),
                vmMain.insets.subscribe(this::applyInsets, ::onError),
                vmMain.state.subscribe({ state ->
                    if (state.keyboardState == KeyboardListener.State.CLOSED) {
                        requireView().findViewById<EditText>(R.id.input).clearFocus()
                    }
                }, ::onError)
            )
        }
    }

    private fun applyInsets(insets: WindowInsets) {
        // Only a changed top inset touches the padding. For example, going from 0 to 63 adds 63,
        // and a later 24 removes 39.
        if (insets.systemWindowInsetTop != topInset) {
            insetTabs(topInset, insets.systemWindowInsetTop)
                .also { topInset = insets.systemWindowInsetTop }
        }
    }

    private fun insetTabs(oldTop: Int, newTop: Int) {
        requireView().findViewById<TabLayout>(R.id.tabs).let {
            it.post {
                // Subtracts the old inset and adds the new one, so any padding set elsewhere is
                // preserved.
                it.setPadding(it.paddingLeft, it.paddingTop - oldTop + newTop, it.paddingRight, it.paddingBottom)
            }
        }
    }

    private fun setupTabs() {
        if (hasSetUp.not()) {
            hasSetUp = true
            requireView().findViewById<TabLayout>(R.id.tabs)
                .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    // Tab tags hold room ids, set when the tabs are created in updateTabs.
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        vm.selectRoom(tab.tag as String)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {}

                    override fun onTabReselected(tab: TabLayout.Tab) {}
                })
        }
    }

    private fun setupRecycler() {
        rv = requireView().findViewById<RecyclerView>(com.privevan.virtual.R.id.recycler_view).apply {
            layoutManager = this@ChatFragment.layoutManager
            adapter = this@ChatFragment.adapter
        }
        requireView().findViewById<ConstraintLayout>(R.id.root).layoutTransition = LayoutTransition()

        // Asks for older messages as the list nears its end, which in the reversed layout is the
        // oldest messages at the top; 100 is passed to the listener.
        OnScrolledToEndListener(rv, { vm.loadOlderMessages() }, 100)

        // Records the id of the latest message seen, which onPause saves through
        // saveLastMessageRead.
        OnLatestReadListener(rv) { messageItem ->
            vm.lastMessageRead = messageItem.message.id
        }
    }

    /**
     * While a message slides, the list's touch listener moves that holder instead of letting the
     * list handle the gesture.
     */
    override fun onMessageStartedSliding(messageHolder: Holder.MessageHolder?) {
        this.messageHolder = messageHolder
        rv.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                event?.let {
                    if (prevTouchPositionX == 0F) {
                        prevTouchPositionX = event.rawX
                    }

                    when (it.actionMasked) {
                        MotionEvent.ACTION_MOVE -> {
                            // Apply resistance drag
                            val drag = (prevTouchPositionX - event.rawX) * 0.8f
                            prevTouchPositionX = event.rawX
                            this@ChatFragment.messageHolder?.updatePosition(drag)
                        }
                        // Release ends the slide, resets the seed, removes this listener and
                        // returns false so the list still sees the up event.
                        MotionEvent.ACTION_UP -> {
                            prevTouchPositionX = 0F
                            this@ChatFragment.messageHolder?.onSlidingStopped()
                            this@ChatFragment.messageHolder = null
                            rv.setOnTouchListener(null)
                            return false
                        }
                    }
                    // Every other event is consumed while sliding.
                    return true
                }
                return false
            }
        })
    }

    private fun setupForm() {
        requireView().findViewById<EditText>(R.id.input).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                // Every edit is forwarded to the view model. The prefilled text set in
                // onViewCreated comes before this listener exists, so it is sent there explicitly.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val text = s?.toString() ?: ""
                    vm.onTextInput(text)
                }
            }
        )
        // The keyboard's send action sends just like the send button; other editor actions are
        // left to the default handling.
        requireView().findViewById<EditText>(R.id.input).setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    vm.send()
                    true
                }
                else -> {
                    false
                }
            }
        }
        requireView().findViewById<ImageButton>(R.id.send_button).setOnClickListener {
            vm.send()
        }
        requireView().findViewById<ImageButton>(R.id.camera_button).setOnClickListener {
            vm.addImage()
        }
    }

    /**
     * Known room types get localized names; any other type is shown as its raw string.
     */
    private fun getRoomName(room: Room) = when (room.type) {
        "global" -> getString(R.string.chat_header_global)
        "support" -> getString(R.string.organizer)
        else -> room.type
    }

    override fun handleError(throwable: Throwable): Boolean {
        return false
    }

    override fun onUserClicked(userId: Int) {
        // Opens the player screen for a result, which onActivityResult can turn into opening the
        // organizer room.
        PlayerInfoActivity.open(this, userId, true)
    }

    override fun onMessageChosenReplyTo(messageId: Int) {
        // Setting the reply id in the view model leads to the reply banner that updateForm shows
        // from the next state.
        vm.replyMessageId = messageId
    }
}
