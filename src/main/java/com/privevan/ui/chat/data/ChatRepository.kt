package com.privevan.ui.chat.data

import android.net.Uri

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.privevan.App
import com.privevan.api.chat.SetLastRead
import com.privevan.common.data.Database
import com.privevan.ui.chat.data.api.ChatApiDataSource
import com.privevan.ui.chat.sendimage.Draft
import com.privevan.upload.data.api.UploadApi
import com.privevan.websocket.WebSocketClient
import com.privevan.websocket.WebSocketMessage

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

import java.io.File

/**
 * The game's chat rooms. Pages of a room come from the server on request; every message that
 * is new to the app (sent from here, or fetched when the websocket tells of one, or when the app
 * returns to the front) is emitted once through getLatestMessage. Image messages are written as
 * drafts first (SendImageActivity) and sent with their image.
 */
class ChatRepository(
    appLifecycle: Lifecycle,
    private val api: ChatApiDataSource,
    private val db: Database,
    private val uploads: UploadApi,
    webSocketClient: WebSocketClient
) : LifecycleObserver {

    private val subs = CompositeDisposable()

    private val latestMessages: PublishSubject<Message> = PublishSubject.create()

    /** The newest message id known per room, so each new message is emitted once. */
    private val newestIds = mutableMapOf<String, Int>()

    private val drafts: BehaviorSubject<Map<Int, Draft>> = BehaviorSubject.createDefault(emptyMap())
    private var nextDraftId = 1

    init {
        appLifecycle.addObserver(this)
        subs.add(webSocketClient.messages.subscribe({
            if (it is WebSocketMessage.ChatMessage) fetchNewMessages(it.roomId)
        }, Timber::e))
    }

    fun getRooms(): Single<List<Room>> = api.getRooms()
        .doOnSuccess { rooms -> rooms.forEach { newestIds.putIfAbsent(it.id, it.lastMessageId ?: 0) } }

    /** The room's messages new to the app, from now on. */
    fun getLatestMessage(roomId: String): Observable<Message> = latestMessages.filter { it.roomId == roomId }

    /** A page of the room's messages older than lastMessageId (the newest page without one). */
    fun getMessages(roomId: String, lastMessageId: Int?): Single<List<Message>> =
        api.getMessages(roomId, lastMessageId, PAGE_SIZE)
            .doOnSuccess { messages -> messages.maxOfOrNull { it.id }?.let { markSeen(roomId, it) } }
            .doOnSuccess { storeSenders(it) }

    fun sendMessage(roomId: String, replyTo: Int?, text: String?, picTmpId: Int? = null): Completable =
        api.sendMessage(roomId, replyTo, text, picTmpId)
            .doOnSuccess { publishIfNew(it) }
            .ignoreElement()

    fun setLastRead(roomId: String, messageId: Int): Completable = SetLastRead()
        .apply {
            this.roomId = roomId
            this.messageId = messageId
        }
        .toSingle()
        .ignoreElement()

    fun createDraft(roomId: String, replyTo: Int?, imageUri: Uri): Int {
        val draft = Draft(nextDraftId++, roomId, replyTo, imageUri, "")
        drafts.onNext(drafts.value!! + (draft.id to draft))
        return draft.id
    }

    fun getDraft(draftId: Int): Observable<Draft> =
        drafts.filter { it.containsKey(draftId) }.map { it.getValue(draftId) }

    fun saveDraft(draft: Draft): Completable = Completable.fromAction {
        drafts.onNext(drafts.value!! + (draft.id to draft))
    }

    fun discardDraft(draftId: Int): Completable = Completable.fromAction {
        drafts.onNext(drafts.value!! - draftId)
    }

    /** Uploads the draft's image, sends it with its caption, and drops the draft. */
    fun sendDraftMessage(draftId: Int): Completable = getDraft(draftId).firstOrError()
        .flatMap { draft ->
            Single.fromCallable { fileOf(draft.imageUri!!) }
                .subscribeOn(Schedulers.io())
                .flatMap { file ->
                    uploads.createUploadData(file, PIC_TYPE_CHAT).picIdSingle
                        .doFinally { if (draft.imageUri!!.scheme != "file") file.delete() }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .map { picTmpId -> draft to picTmpId }
        }
        .flatMapCompletable { (draft, picTmpId) ->
            sendMessage(draft.roomId, draft.replyTo, draft.text.takeIf { it.isNotBlank() }, picTmpId)
                .andThen(discardDraft(draftId))
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppResumed() {
        newestIds.keys.toList().forEach { fetchNewMessages(it) }
    }

    private fun fetchNewMessages(roomId: String) {
        subs.add(api.getMessages(roomId, null, PAGE_SIZE).subscribe({ messages ->
            messages.sortedBy { it.id }.forEach { publishIfNew(it) }
        }, Timber::e))
    }

    /** The senders, as players the player info can show; a user already stored is left as is. */
    private fun storeSenders(messages: List<Message>) {
        subs.add(Completable.fromAction { messages.mapNotNull { it.user }.forEach { db.userDao().insert(it, false) } }
            .subscribeOn(Schedulers.io())
            .subscribe({}, Timber::e))
    }

    private fun publishIfNew(message: Message) {
        if (message.id > (newestIds[message.roomId] ?: 0)) {
            markSeen(message.roomId, message.id)
            latestMessages.onNext(message)
        }
    }

    private fun markSeen(roomId: String, messageId: Int) {
        if (messageId > (newestIds[roomId] ?: 0)) newestIds[roomId] = messageId
    }

    /** A file of the picked image: the file itself, or a copy of the content the uri names. */
    private fun fileOf(uri: Uri): File {
        if (uri.scheme == "file") return File(uri.path!!)
        val file = File.createTempFile("chat", ".jpg", App.context().cacheDir)
        App.context().contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }

    companion object {
        const val PAGE_SIZE = 30

        /** Upload picture type of a chat image. */
        const val PIC_TYPE_CHAT = 5
    }
}
