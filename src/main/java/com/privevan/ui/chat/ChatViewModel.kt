/*
 * Drives the chat screen from one immutable State, replaced through setState with copies of
 * state_. Loading the rooms at start records each room's newest message id and selects the first
 * room; selectRoom then loads the newest page, and loadOlderMessages pages back from the oldest
 * loaded id. Reading progress goes to Preferences and the server through saveLastMessageRead, and
 * the text being written is kept in Preferences so a new instance starts with it. One-off requests
 * to the screen go out as Actions rather than state.
 */
package com.privevan.ui.chat

import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.preferences.Preferences
import com.privevan.ui.chat.data.ChatRepository
import com.privevan.ui.chat.data.Message
import com.privevan.ui.chat.data.Room

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The team chat: its rooms, the selected room's messages (older pages on request, new ones as
 * they come), the text being written and the message it replies to, and which rooms hold
 * messages the user has not read.
 */
class ChatViewModel(
    val chat: ChatRepository
) : BaseViewModel<ChatViewModel.State>(State(text = Preferences.unsentChatMessage ?: "")),
    EmitsActions<ChatViewModel.Action> {

    /**
     * Carries the one-off Actions (image request, open send-image screen), which are not kept in
     * State.
     */
    override val actionsSubject: PublishSubject<EmitsActions.Action> = PublishSubject.create()

    private val roomsConsumer = ChatViewModelRoomsConsumer(this)

    /** Whether any room has a message newer than the last one read there; told again at each new message. */
    val hasUnreadMessagesSubject: Observable<Boolean> =
        state.map { it.hasUnread() to it.latestMessageIds }.distinctUntilChanged().map { it.first }

    /** The message being replied to; setting an id not in the list (or null) ends the reply. */
    var replyMessageId: Int? = null
        set(value) {
            field = value
            // Looks only among the loaded messages, so replyingToMessage becomes null when the id
            // is not in the current list.
            setState(state_.copy(replyingToMessage = state_.messages.find { it.id == value }))
        }

    /** A picked image opens the send-image screen with a draft of it. */
    var imageUri: Uri? = null
        set(value) {
            field = value
            val roomId = state_.selectedRoomId
            // A draft is made only for a picked image and a selected room; clearing the uri emits
            // nothing.
            if (value != null && roomId != null) {
                emit(Action.OpenSendImageView(chat.createDraft(roomId, replyMessageId, value)))
            }
        }

    /** The newest message shown to the user in the selected room. */
    var lastMessageRead: Int? = null

    /**
     * Set when an older page comes back empty, which stops further paging until another room is
     * selected.
     */
    private var olderMessagesExhausted = false

    init {
        subs.add(chat.getRooms().subscribe({ rooms ->
            setState(state_.copy(latestMessageIds = rooms.mapNotNull { room -> room.lastMessageId?.let { room.id to it } }.toMap()))
            roomsConsumer.accept(rooms)
            // Only the first room is picked, and only while the user has not chosen one.
            if (state_.selectedRoomId == null) rooms.firstOrNull()?.let { selectRoom(it.id) }
        }, ChatViewModelErrorConsumer))
    }

    fun selectRoom(roomId: String) {
        if (roomId == state_.selectedRoomId) return
        // Saves the read position of the room being left, since lastMessageRead refers to it.
        saveLastMessageRead()
        olderMessagesExhausted = false
        replyMessageId = null
        // The old list is cleared at once so the previous room's messages are not shown while
        // loading.
        setState(state_.copy(selectedRoomId = roomId, messages = emptyList(), isLoading = true))
        // The page is applied only if this room is still selected, so a slow answer for a room
        // left meanwhile is dropped.
        subs.add(chat.getMessages(roomId, null).subscribe({ messages ->
            if (state_.selectedRoomId == roomId) {
                setState(state_.copy(messages = messages, isLoading = false, scrollEvent = OneShotEvent(true)))
            }
        }, ::onError))
    }

    fun loadOlderMessages() {
        val roomId = state_.selectedRoomId ?: return
        // The oldest loaded id is the paging cursor: with messages 40 to 69 loaded, the request
        // asks for those below 40; with none loaded there is nothing to page from.
        val oldest = state_.messages.minOfOrNull { it.id } ?: return
        // Only one load runs at a time.
        if (state_.isLoading || olderMessagesExhausted) return
        setState(state_.copy(isLoading = true))
        subs.add(chat.getMessages(roomId, oldest).subscribe({ older ->
            olderMessagesExhausted = older.isEmpty()
            if (state_.selectedRoomId == roomId) {
                val known = state_.messages.map { it.id }.toSet()
                // Older messages go in front and ids already known are dropped, e.g. a page 10 to
                // 40 over 40 to 69 adds 10 to 39.
                setState(state_.copy(messages = older.filter { it.id !in known } + state_.messages, isLoading = false))
            }
        }, ::onError))
    }

    fun saveLastMessageRead() {
        val roomId = state_.selectedRoomId ?: return
        val messageId = lastMessageRead ?: return
        // Cleared so the same position is not saved twice.
        lastMessageRead = null
        // Only a newer position is saved; the baseline is the read id in State, else the stored
        // one, else 0, so with 50 stored a read of 48 is ignored.
        if (messageId <= (state_.readMessageIds[roomId] ?: Preferences.getLatestReadMessageId(roomId) ?: 0)) return
        Preferences.setLatestReadMessage(roomId, messageId)
        setState(state_.copy(readMessageIds = state_.readMessageIds + (roomId to messageId)))
        subs.add(chat.setLastRead(roomId, messageId).subscribe({}, ::onError))
    }

    fun onTextInput(text: String) {
        // Unchanged text skips the Preferences write and the state update.
        if (text == state_.text) return
        Preferences.unsentChatMessage = text
        setState(state_.copy(text = text))
    }

    fun send() {
        val roomId = state_.selectedRoomId ?: return
        if (!state_.canSend()) return
        setState(state_.copy(isSendingMessage = true))
        // The text is trimmed; canSend has already refused blank text.
        subs.add(chat.sendMessage(roomId, replyMessageId, state_.text.trim()).subscribe({
            // The stored draft and the reply end only after the server accepts the message; on
            // error the text stays.
            Preferences.unsentChatMessage = null
            replyMessageId = null
            setState(state_.copy(text = "", isSendingMessage = false, scrollEvent = OneShotEvent(true)))
        }, ::onError))
    }

    fun addImage() = emit(Action.RequestImage)

    fun imageSent() {
        imageUri = null
        replyMessageId = null
        setState(state_.copy(scrollEvent = OneShotEvent(true)))
    }

    override fun handleError(throwable: Throwable): Boolean {
        // Clears both busy flags so a failed request does not leave loading or sending stuck.
        setState(state_.copy(isLoading = false, isSendingMessage = false))
        return false
    }

    data class State(
        val rooms: List<Room> = emptyList(),
        val selectedRoomId: String? = null,
        val latestMessageIds: Map<String, Int> = emptyMap(),
        val readMessageIds: Map<String, Int?> = emptyMap(),
        val text: String = "",
        val replyingToMessage: Message? = null,
        val isLoading: Boolean = false,
        val isSendingMessage: Boolean = false,
        val messages: List<Message> = emptyList(),
        val scrollEvent: OneShotEvent<Boolean> = OneShotEvent(false)
    ) : BaseViewModel.BaseState() {

        /**
         * Also false while a send is running, which stops double sends.
         */
        fun canSend() = selectedRoomId != null && text.isNotBlank() && !isSendingMessage

        /** A room is unread when its newest message is newer than the last one read there. */
        fun hasUnread() = latestMessageIds.any { (roomId, latestId) ->
            (readMessageIds[roomId] ?: Preferences.getLatestReadMessageId(roomId) ?: 0) < latestId
        }
    }

    sealed class Action : EmitsActions.Action() {
        object RequestImage : Action()
        data class OpenSendImageView(val draftId: Int) : Action()
    }

    class Factory(private val chat: ChatRepository) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ChatViewModel(chat) as T
    }
}
