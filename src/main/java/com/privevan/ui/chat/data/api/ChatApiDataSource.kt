/*
 * Wraps the chat API calls as RxJava Singles that fetch rooms, page through a room's messages and
 * send a message. Each call converts the response into Room or Message models and delivers results
 * on the Android main thread. Both message calls attach the same image, team and user selects
 * before running, so their responses carry those related records.
 */
package com.privevan.ui.chat.data.api

import com.privevan.api.chat.GetMessages
import com.privevan.api.chat.GetRooms
import com.privevan.api.chat.SendMessage
import com.privevan.api.ApiMethod
import com.privevan.api.privevan.select.ImageSelect
import com.privevan.api.teams.select.TeamSelect
import com.privevan.api.users.select.UserSelect
import com.privevan.ui.chat.data.Message
import com.privevan.ui.chat.data.Room
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class ChatApiDataSource {
    fun getRooms(): Single<List<Room>> = GetRooms()
            .toSingle()
            .map { response -> response.rooms }
            .map { rooms -> rooms.map { Room.from(it) } }
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * lastMessageId is passed through as given and is null when omitted. The mapped messages are
     * filtered again by roomId, so any message for another room in the response is dropped.
     */
    fun getMessages(roomId: String, lastMessageId: Int? = null, pageSize: Int): Single<List<Message>> = GetMessages()
            .apply {
                count = pageSize
                this.roomId = roomId
                this.lastMessageId = lastMessageId
                type = "old"
            }
            .withMessageSelects()
            .toSingle()
            .map { response -> Message.listFrom(response, roomId) }
            .map { messages -> messages.filter { it.roomId == roomId } }
            .observeOn(AndroidSchedulers.mainThread())

    fun sendMessage(
            roomId: String,
            replyToId: Int?,
            message: String?,
            picTmpId: Int? = null
    ): Single<Message> = SendMessage()
            .apply {
                this.roomId = roomId
                this.message = message
                replyTo = replyToId
                this.picTmpId = picTmpId
            }
            .withMessageSelects()
            .toSingle()
            .map { response -> Message.from(response, roomId) }
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Adds the three selects to the request and returns it as the same ApiMethod type, so the
     * chain can continue to toSingle.
     */
    private fun <T> ApiMethod<T>.withMessageSelects(): ApiMethod<T> = addSelect(
            ImageSelect().all(),
            TeamSelect().title(),
            UserSelect().all()
    )
}
