/*
 * Keeps app settings and small cached state in one private SharedPreferences file, exposed through
 * a singleton as typed properties and getter/setter pairs. Most reads and writes go through
 * prefs(), which opens the file lazily and removes two obsolete keys on first use. Nullable
 * integers use -1 for "absent", and lists and records are stored as Gson or org.json strings.
 * Filter changes are also pushed to subscribers through a BehaviorSubject. A cached event dump is
 * tagged with a version number and thrown away when that number is below the minimum.
 */
package com.privevan.preferences

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.core.content.edit
import com.google.gson.Gson
import com.privevan.App
import com.privevan.api.events.struct.EventsListItem
import com.privevan.ui.chat.data.db.LatestMessage
import com.privevan.ui.events.data.EventWithTeam
import com.privevan.ui.events.data.EventsApiDataSource
import com.privevan.ui.filter.Filter
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

object Preferences {

    /**
     * Carries no data. Each emission only signals that the stored filters changed. As a
     * BehaviorSubject it replays the latest tick to each new subscriber.
     */
    private val filterChangeTrigger: BehaviorSubject<Any> = BehaviorSubject.create<Any>()

    private const val PREFERENCES_NAME = "prefs"
    private const val KEY_LANGUAGE = "KEY_LANGUAGE"
    private const val KEY_MAP_ZOOM = "KEY_MAP_ZOOM"
    private const val KEY_API_KEY = "KEY_API_KEY"
    private const val KEY_USER_ID = "KEY_USER_ID"
    private const val KEY_PERMISSION_DENIED = "KEY_PERMISSION_DENIED"
    private const val KEY_SEEN_EXTEND_TIME_DIALOG = "KEY_SEEN_EXTEND_TIME_DIALOG"
    private const val KEY_HAS_SEEN_FAVORITES_INFO = "KEY_HAS_SEEN_FAVORITES_INFO"
    private const val KEY_SELECTED_TASK_FILTERS = "KEY_SELECTED_TASK_FILTERS"
    private const val KEY_TOOLTIPS = "KEY_TOOLTIPS"
    private const val SELECTED_MAP = "SELECTED_MAP"
    private const val KEY_EVENT_FILTER_COUNTRY = "KEY_EVENT_FILTER_COUNTRY"
    private const val KEY_SERVER_NAME = "KEY_SERVER_NAME"
    private const val KEY_FEEDBACK_SENT = "KEY_FEEDBACK_SENT"
    private const val KEY_HAS_PLAYED_BEFORE = "KEY_HAS_PLAYED_BEFORE"
    private const val KEY_FIREBASE_TOKEN = "KEY_FIREBASE_TOKEN"
    private const val KEY_UNLOCK_CODE = "KEY_UNLOCK_CODE"
    private const val KEY_TOOLTIP_STREETVIEW_STAGE = "KEY_TOOLTIP_STREETVIEW_STAGE"
    private const val KEY_EVENT_DUMP_JSON_DATA = "KEY_EVENT_DUMP_JSON_DATA"
    private const val KEY_EVENT_DUMP_VERSION = "KEY_EVENT_DUMP_VERSION"
    private const val KEY_UNSENT_CHAT_MESSAGE = "KEY_UNSENT_CHAT_MESSAGE"
    private const val KEY_LATEST_READ_MESSAGES = "KEY_LATEST_READ_MESSAGES"

    var tempUnlockingCode: String?
        get() = prefs().getString(KEY_UNLOCK_CODE, null)
        set(value) {
            // Passing null to putString removes the key, so setting null makes the getter return
            // null again.
            prefs().edit {
                putString(KEY_UNLOCK_CODE, value)
            }
        }

    var firebaseToken: String?
        get() = prefs().getString(KEY_FIREBASE_TOKEN, null)
        set(value) = prefs().edit {
            putString(KEY_FIREBASE_TOKEN, value)
        }

    var streetViewTooltipStage: Int
        get() = prefs().getInt(KEY_TOOLTIP_STREETVIEW_STAGE, 0)
        set(value) = prefs().edit {
            putInt(KEY_TOOLTIP_STREETVIEW_STAGE, value)
        }

    var unsentChatMessage: String?
        get() = prefs().getString(KEY_UNSENT_CHAT_MESSAGE, null)
        set(value) {
            prefs().edit {
                // Blank drafts are removed rather than stored, so the getter never returns
                // whitespace-only text.
                if (!value.isNullOrBlank()) {
                    putString(KEY_UNSENT_CHAT_MESSAGE, value)
                } else {
                    remove(KEY_UNSENT_CHAT_MESSAGE)
                }
            }
        }

    /**
     * The stored value is a JSON array of LatestMessage. The "[]" default makes a missing key
     * yield an empty list.
     */
    fun getLatestReadMessages(): List<LatestMessage> {
        return Gson()
            .fromJson(prefs().getString(KEY_LATEST_READ_MESSAGES, "[]")!!, Array<LatestMessage>::class.java)
            .toList()
    }

    /**
     * Read-modify-write of the whole array. Any existing entry for the room is dropped and the new
     * one is appended. For example, [(a,1),(b,2)] with (a,5) becomes [(b,2),(a,5)]. Each room
     * therefore keeps at most one entry.
     */
    fun setLatestReadMessage(roomId: String, messageId: Int) {
        val latestMessages = getLatestReadMessages()
        val data = latestMessages.find { it.roomId == roomId }
        val newList = if (data == null) {
            latestMessages + listOf(LatestMessage(roomId, messageId))
        } else {
            latestMessages.filter { it.roomId != roomId } + listOf(LatestMessage(roomId, messageId))
        }

        prefs()
            .edit()
            .putString(KEY_LATEST_READ_MESSAGES, Gson().toJson(newList))
            .apply()
    }

    /**
     * Returns null when no message has been recorded for the room.
     */
    fun getLatestReadMessageId(roomId: String): Int? {
        return getLatestReadMessages().find { it.roomId == roomId }?.messageId
    }

    /**
     * Writes an empty array rather than removing the key. Either way, getLatestReadMessages then
     * returns an empty list.
     */
    fun clearLatestReadMessages() {
        prefs()
            .edit()
            .putString(KEY_LATEST_READ_MESSAGES, "[]")
            .apply()
    }

    /**
     * Volatile so a flag set on one thread is visible to others. prefs() sets it only after
     * queuing the cleanup.
     */
    @Volatile
    private var isInitialized: Boolean = false
    private val preferences: SharedPreferences by lazy {
        // Opened on first access through the application context held by App.
        App.context().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /**
     * A stored -1 cannot be told apart from "unset" and reads as null.
     */
    var eventId: Int?
        get() = prefs()
            .getInt(KEY_EVENT_ID, -1)
            .let {
                when (it) {
                    -1 -> null
                    else -> it
                }
            }
        set(value) {
            prefs().edit {
                if (value != null) {
                    // A non-null event also records that a game has been played, which isFirstGame
                    // reads. Clearing the event does not undo that flag.
                    putInt(KEY_EVENT_ID, value)
                    putBoolean(KEY_HAS_PLAYED_BEFORE, true)
                } else {
                    remove(KEY_EVENT_ID)
                }
            }
        }

    var serverName: String
        get() = prefs()
            .getString(KEY_SERVER_NAME, "www")!!
        set(value) {
            prefs().edit {
                putString(KEY_SERVER_NAME, value)
            }
        }

    var apiKey: String?
        get() = prefs()
            .getString(KEY_API_KEY, null)
        set(value) {
            prefs()
                .edit()
                .putString(KEY_API_KEY, value)
                .apply()
        }

    /**
     * Same -1 sentinel as eventId. Null removes the key instead of storing -1.
     */
    var userId: Int?
        get() = prefs()
            .getInt(KEY_USER_ID, -1)
            .let {
                when (it) {
                    -1 -> null
                    else -> it
                }
            }
        set(value) {
            if (value == null) {
                prefs()
                    .edit()
                    .remove(KEY_USER_ID)
                    .apply()
            } else {
                prefs()
                    .edit()
                    .putInt(KEY_USER_ID, value)
                    .apply()
            }
        }

    fun setMapType(id: Int?) {
        if (id == null) {
            // Removing the key makes getMapType fall back to 1.
            prefs().edit().remove(SELECTED_MAP).apply()
        } else {
            prefs().edit().putInt(SELECTED_MAP, id).apply()
        }
    }

    fun getMapType(): Int {
        return prefs().getInt(SELECTED_MAP, 1)
    }

    var isPermissionDenied: Boolean
        get() = prefs().getBoolean(KEY_PERMISSION_DENIED, false)
        set(value) {
            prefs().edit().putBoolean(KEY_PERMISSION_DENIED, value).apply()
        }

    var seenExtendTimeDialogUpsale: Boolean
        get() = prefs().getBoolean(KEY_SEEN_EXTEND_TIME_DIALOG, false)
        set(value) {
            prefs().edit().putBoolean(KEY_SEEN_EXTEND_TIME_DIALOG, value).apply()
        }

    fun setSeenFavInfo(seen: Boolean) {
        prefs().edit().putBoolean(KEY_HAS_SEEN_FAVORITES_INFO, seen).apply()
    }

    fun hasSeenFavInfo(): Boolean {
        return prefs().getBoolean(KEY_HAS_SEEN_FAVORITES_INFO, false)
    }

    var countryFilter: String?
        get() = prefs().getString(KEY_EVENT_FILTER_COUNTRY, null)
        set(value) {
            // A null value removes the key, so the getter returns null.
            prefs().edit().putString(KEY_EVENT_FILTER_COUNTRY, value).apply()
        }

    /**
     * Reads the same file through the supplied context instead of prefs(), so the obsolete-key
     * cleanup is not triggered. Returns null when no language was set with setUiLanguage.
     */
    fun getLanguageOverride(context: Context): String? {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getString(KEY_LANGUAGE, null)
    }

    fun setUiLanguage(languageTag: String) {
        prefs().edit().putString(KEY_LANGUAGE, languageTag).apply()
    }

    /**
     * A stored language wins. Otherwise the device locales are scanned in order, and the first one
     * whose language is lv, lt or et is returned, else "en". For example, system locales [de, lt,
     * lv] give "lt".
     */
    fun getUiLanguage(context: Context): String {
        val prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        if (prefs.contains(KEY_LANGUAGE)) {
            // setUiLanguage only stores non-null tags, so a present key always has a string.
            return prefs.getString(KEY_LANGUAGE, null)!!
        }

        val runtimeLocales = Resources.getSystem().configuration.locales
        val supportedLocales = listOf(Locale("lv"), Locale("lt"), Locale("et"))

        for (i in 0 until runtimeLocales.size()) {
            val locale = runtimeLocales[i]

            for (supported in supportedLocales) {
                if (supported.language == locale.language) {
                    return supported.language
                }
            }
        }

        return Locale("en").language
    }

    fun getZoom(): Float {
        // 10 is returned when no zoom is stored or after setZoom(null).
        return prefs().getFloat(KEY_MAP_ZOOM, 10F)
    }

    fun setZoom(zoom: Float?) {
        // The first apply is Kotlin's scope function configuring the editor. The trailing apply()
        // commits the edit asynchronously.
        prefs().edit().apply {
            if (zoom == null) {
                remove(KEY_MAP_ZOOM)
            } else {
                putFloat(KEY_MAP_ZOOM, zoom)
            }
        }.apply()
    }

    fun selectedFilters(): Set<Filter> {
        // Stored names are mapped back with Filter.valueOf, which throws for a name that is not a
        // Filter constant. An absent set yields Filter.default.
        return prefs().getStringSet(KEY_SELECTED_TASK_FILTERS, null)
            ?.map { Filter.valueOf(it) }
            ?.toSet()
            ?: Filter.default
    }

    fun subscribeFilters(): Observable<Any> {
        // Seeds the subject once, so even the first subscriber gets an immediate emission and can
        // load the current filters.
        if (!filterChangeTrigger.hasValue())
            filterChangeTrigger.onNext(Any())

        // Going through a Flowable with LATEST keeps only the newest pending tick when a consumer
        // falls behind.
        return filterChangeTrigger
            .toFlowable(BackpressureStrategy.LATEST)
            .toObservable()
    }

    fun hasModifiedFilters(): Boolean {
        // Set equality, so order of selection does not matter.
        return selectedFilters() != Filter.default
    }

    fun updateFilters(newFilters: Set<Filter>) {
        // apply() updates the in-memory values right away, so subscribers woken by the next line
        // already read the new filters.
        prefs().edit {
            putStringSet(KEY_SELECTED_TASK_FILTERS, newFilters.map { it.name }.toSet())
        }
        filterChangeTrigger.onNext(Any())
    }

    fun getTooltips(): Set<String> {
        // The default makes the !! hold when nothing is stored.
        return prefs().getStringSet(KEY_TOOLTIPS, emptySet())!!
    }

    fun setTooltips(tooltips: Set<String>) {
        prefs().edit {
            putStringSet(KEY_TOOLTIPS, tooltips)
        }
    }

    fun addTooltip(tooltip: String) {
        // The + builds a new set instead of mutating the one returned by getStringSet, which
        // SharedPreferences does not allow to be modified.
        val newTooltips = getTooltips() + tooltip
        prefs().edit {
            putStringSet(KEY_TOOLTIPS, newTooltips)
        }
    }

    fun setUserFeedbackSent(objectId: Int) {
        // Copied into a mutable set for the same reason: the set returned by getStringSet must not
        // be modified in place.
        val set = prefs().getStringSet(KEY_FEEDBACK_SENT, emptySet())!!.toMutableSet()
        set.add(objectId.toString())
        prefs().edit { putStringSet(KEY_FEEDBACK_SENT, set) }
    }

    fun isUserFeedbackSent(objectId: Int): Boolean {
        // Ids are stored as decimal strings and parsed back with toInt for comparison.
        return prefs().getStringSet(KEY_FEEDBACK_SENT, emptySet())!!.find { it.toInt() == objectId } != null
    }

    private fun prefs(): SharedPreferences {
        // Drop obsolete keys on first access
        if (!isInitialized) {
            preferences.edit {
                remove(KEY_COUNTRY)
                remove(ONBOARDING_DONE)
            }
        }

        // Set after the first cleanup. Later calls just return the cached preferences.
        isInitialized = true
        return preferences
    }

    private const val KEY_COUNTRY = "KEY_COUNTRY"

    private const val ONBOARDING_DONE = "ONBOARDING_DONE"

    private const val KEY_EVENT_ID = "KEY_EVENT_ID"

    /**
     * setEventDumpVersion always writes this value, so a dump saved by setEventDump passes the
     * check in getEventDump. Older tags are discarded.
     */
    private const val MINIMUM_EVENT_DUMP_VERSION = 3093

    /**
     * Removes both the JSON and its version, so getEventDump sees no version and returns null.
     */
    fun clearEventDump() {
        prefs().edit().remove(KEY_EVENT_DUMP_JSON_DATA).apply()
        prefs().edit().remove(KEY_EVENT_DUMP_VERSION).apply()
    }

    /**
     * The JSON is written before its version tag. getEventDump checks the tag first.
     */
    fun setEventDump(event: EventsListItem) {
        prefs().edit().putString(KEY_EVENT_DUMP_JSON_DATA, event.toJSON().toString()).apply()
        setEventDumpVersion()
    }

    /**
     * No version gives null. A version below the minimum clears the dump and gives null. Otherwise
     * the JSON is rebuilt into an EventsListItem and converted with its team. An org.json parse
     * error also gives null.
     */
    fun getEventDump(): EventWithTeam? {
        if (eventDumpVersion == null) return null
        if (eventDumpVersion!! < MINIMUM_EVENT_DUMP_VERSION) {
            clearEventDump()
            return null
        }
        return prefs().getString(KEY_EVENT_DUMP_JSON_DATA, null)?.let { dumpJson ->
            try {
                val dumpObject = EventsListItem(JSONObject(dumpJson))
                EventsApiDataSource().convertToEventWithTeam(dumpObject.event, dumpObject.team!!.team)
            } catch (e: JSONException) {
                null
            }
        }
    }

    private fun setEventDumpVersion() {
        prefs().edit().putInt(KEY_EVENT_DUMP_VERSION, MINIMUM_EVENT_DUMP_VERSION).apply()
    }

    /**
     * Read with a -1 default. Any negative value is treated as no stored version.
     */
    private val eventDumpVersion: Int?
        get() = prefs()
            .getInt(KEY_EVENT_DUMP_VERSION, -1)
            .let { v ->
                when {
                    v < 0 -> null
                    else -> v
                }
            }

    /**
     * True until eventId has been set to a non-null value at least once.
     */
    val isFirstGame: Boolean get() = !prefs().getBoolean(KEY_HAS_PLAYED_BEFORE, false)
}
