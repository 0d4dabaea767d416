/*
 * Turns each JSON frame from the game server into one WebSocketMessage subtype. Deserializer reads
 * the frame's "type" string and builds the matching subtype from fields of its "data" object.
 * Nested objects are re-serialized into org.json objects and passed to the API struct
 * constructors, whose results are then mapped to app types (SprinterTask, SprinterDot, a treasure
 * pin). Connected and Disconnected are never produced by the deserializer, and an unknown or
 * missing type throws JsonParseException.
 */
package com.privevan.websocket

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.privevan.api.golddigger.struct.Task
import com.privevan.api.pacman.struct.Game
import com.privevan.api.pacman.struct.Location
import com.privevan.api.privevan.struct.Coordinates
import com.privevan.data.db.SprinterDot
import com.privevan.data.db.SprinterTask
import com.privevan.data.db.toSprinterTask
import com.privevan.data.tasks.treasure.TreasureTask
import com.privevan.data.tasks.treasure.toPin
import com.privevan.ui.events.data.EventState
import org.json.JSONObject
import java.lang.reflect.Type
import com.privevan.api.treasure.struct.Item as TreasureItem

/**
 * What the game server pushes over the websocket, plus the client's own Connected and
 * Disconnected. A frame is `{"type": "<kind>", "data": {...}}`; see Deserializer for the kinds.
 */
sealed class WebSocketMessage {
    object Connected : WebSocketMessage()
    object Disconnected : WebSocketMessage()

    /** Something changed on the server; reload the game data. */
    object RefreshGameData : WebSocketMessage()

    /**
     * Null when the server omits remainingTime or sends it as JSON null, because it is read
     * through the long helper.
     */
    data class GamePaused(val remainingTime: Long?) : WebSocketMessage()
    /**
     * The server's state name is upper-cased before EventState.valueOf, so a lower-case name can
     * match a constant; a name with no constant makes valueOf throw IllegalArgumentException.
     */
    data class EventStateChanged(val showResults: Boolean, val endTime: Int, val eventState: EventState) : WebSocketMessage()
    data class TeamPurchasedPlayers(val maxPlayers: Int) : WebSocketMessage()

    /** A team member answered (objectId = task, answerId = the answer or image chosen). */
    data class Answer(val objectId: Int, val answerId: Int) : WebSocketMessage()
    data class GiveUpUpdate(val objectId: Int, val answerId: Int) : WebSocketMessage()
    data class CoderUpdate(val taskId: Int, val points: Int, val completed: Boolean) : WebSocketMessage()
    /**
     * All four fields are copied from the Task parsed out of data.task, so their nullability
     * follows that struct.
     */
    data class GoldDiggerUpdate(val id: Int, val code: String?, val coordinates: Coordinates?, val status: Int?) : WebSocketMessage()

    data class SprinterStarted(val game: SprinterTask) : WebSocketMessage()
    /**
     * Built from the dot's Location, but gameId is read from the outer data object, and a null
     * visited flag counts as not visited.
     */
    data class SprinterDotCollected(val dot: SprinterDot) : WebSocketMessage()
    data class SprinterEnded(val game: SprinterTask) : WebSocketMessage()

    data class NewTreasure(val treasureTask: TreasureTask) : WebSocketMessage()
    data class TreasurePointsUpdate(val pinId: Int, val nextPoints: Int) : WebSocketMessage()
    /**
     * pointsEarned is null when it is absent or JSON null; pinId and isFoundByYou are required.
     */
    data class TreasureTaken(val pinId: Int, val isFoundByYou: Boolean, val pointsEarned: Int?) : WebSocketMessage()

    /** A new message in the chat room roomId. */
    data class ChatMessage(val roomId: String) : WebSocketMessage()
    object NewNotification : WebSocketMessage()

    class Deserializer : JsonDeserializer<WebSocketMessage> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): WebSocketMessage {
            // A frame that is not a JSON object makes asJsonObject throw IllegalStateException.
            val frame = json.asJsonObject
            // A missing data object becomes an empty one, so kinds without fields, such as refresh
            // or notification, still parse; kinds whose fields are read with get() then fail on
            // the absent value.
            val data = frame.getAsJsonObject("data") ?: JsonObject()
            // A missing type reads as null and falls through to the else branch, giving the
            // message "Unknown websocket message type null".
            return when (val type = frame.get("type")?.asString) {
                "refresh" -> RefreshGameData
                "game_paused" -> GamePaused(data.long("remainingTime"))
                "event_state" -> EventStateChanged(
                    data.get("showResults").asBoolean,
                    data.get("endTime").asInt,
                    EventState.valueOf(data.get("state").asString.uppercase()))
                "team_purchased_players" -> TeamPurchasedPlayers(data.get("maxPlayers").asInt)
                "answer" -> Answer(data.get("objectId").asInt, data.get("answerId").asInt)
                "give_up" -> GiveUpUpdate(data.get("objectId").asInt, data.get("answerId").asInt)
                "coder_update" -> CoderUpdate(data.get("taskId").asInt, data.get("points").asInt, data.get("completed").asBoolean)
                "golddigger_update" -> Task(data.struct("task"), true).let { GoldDiggerUpdate(it.id, it.code, it.coordinates, it.status) }
                "sprinter_started" -> SprinterStarted(Game(data.struct("game"), true).toSprinterTask())
                "sprinter_ended" -> SprinterEnded(Game(data.struct("game"), true).toSprinterTask())
                "sprinter_dot_collected" -> Location(data.struct("dot"), true).let {
                    SprinterDotCollected(SprinterDot(it.id, data.get("gameId").asInt, it.location.latitude, it.location.longitude, it.visited == true))
                }
                "new_treasure" -> NewTreasure(TreasureItem(data.struct("treasure"), true).toPin())
                "treasure_points_update" -> TreasurePointsUpdate(data.get("pinId").asInt, data.get("nextPoints").asInt)
                "treasure_taken" -> TreasureTaken(data.get("pinId").asInt, data.get("isFoundByYou").asBoolean, data.int("pointsEarned"))
                "chat_message" -> ChatMessage(data.get("roomId").asString)
                "notification" -> NewNotification
                else -> throw JsonParseException("Unknown websocket message type $type")
            }
        }

        // Re-serializes a Gson subtree to text and parses it again, because the struct
        // constructors take an org.json JSONObject.
        private fun JsonObject.struct(name: String) = JSONObject(getAsJsonObject(name).toString())
        // Unlike get(name).asLong, this treats an absent key and an explicit JSON null alike and
        // returns null.
        private fun JsonObject.long(name: String) = get(name)?.takeUnless { it.isJsonNull }?.asLong
        private fun JsonObject.int(name: String) = get(name)?.takeUnless { it.isJsonNull }?.asInt
    }
}
