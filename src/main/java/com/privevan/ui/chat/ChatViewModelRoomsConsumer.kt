package com.privevan.ui.chat

import com.privevan.preferences.Preferences
import com.privevan.ui.chat.data.Room
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * Subscribes to each room's latest-message stream and stores the room list in state. A new room
 * list replaces the subscriptions of the one before.
 */
class ChatViewModelRoomsConsumer(private val viewModel: ChatViewModel) : Consumer<List<Room>> {
    private val roomSubs = CompositeDisposable().also { viewModel.subs.add(it) }

    override fun accept(rooms: List<Room>) {
        roomSubs.clear()
        rooms.forEach { room ->
            roomSubs.add(
                viewModel.chat.getLatestMessage(room.id)
                    .subscribe({ message ->
                        val id = message.id
                        val sender = message.user?.id
                        // Messages sent by the current user don't update the latest message id of the room
                        if (sender != Preferences.userId) {
                            // Map plus replaces any earlier id for this room, so only the newest
                            // id is kept.
                            val seenMessageIds = viewModel.stateValue.latestMessageIds.plus(room.id to id)
                            viewModel.setState(viewModel.stateValue.copy(latestMessageIds = seenMessageIds))
                        }

                        // Only the selected room's messages join the visible list; other rooms
                        // update just their latest id.
                        if (room.id == viewModel.stateValue.selectedRoomId) {
                            val updatedMessages = viewModel.stateValue.messages.plus(message)
                            viewModel.setState(viewModel.stateValue.copy(messages = updatedMessages))
                        }
                    }, ChatViewModelErrorConsumer)
            )
        }
        viewModel.setState(viewModel.stateValue.copy(rooms = rooms))
    }
}
