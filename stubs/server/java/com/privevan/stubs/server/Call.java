// Stands in for the game server: one request as its handler sees it.
package com.privevan.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The state, who asks (apiKey in the URL), for which event (eventId in the URL) and the body. */
public class Call {
    public final GameState state;
    public final String apiKey;
    public final Integer eventId;
    public final JsonObject body;

    Call(GameState state, String apiKey, Integer eventId, JsonObject body) {
        this.state = state;
        this.apiKey = apiKey;
        this.eventId = eventId;
        this.body = body;
    }

    /** The caller's account record, null when no api key is sent; an unknown key is an error. */
    public JsonObject account() {
        if (apiKey == null) return null;
        JsonObject account = state.accountByKey(apiKey);
        if (account == null) throw new GameError("invalid api key", "No user has this api key");
        return account;
    }

    /** The caller's account record; without one the call is refused. */
    public JsonObject requireAccount() {
        JsonObject account = account();
        if (account == null) throw new GameError("not authorized", "Sign in first");
        return account;
    }

    /** The caller's user id, null when anonymous. */
    public Integer userId() {
        JsonObject account = account();
        return account == null ? null : GameState.userId(account);
    }

    /** The event record of the URL's eventId. */
    public JsonObject event() {
        if (eventId == null) throw new GameError("no event", "The call needs an eventId");
        return state.requireEvent(eventId);
    }

    /** The caller's team in the URL's event; without one the call is refused. */
    public JsonObject team() {
        JsonObject team = state.teamOf(GameState.id(event().getAsJsonObject("event")), GameState.userId(requireAccount()));
        if (team == null) throw new GameError("no team", "You have no team in this event");
        return team;
    }

    /** The caller's team while its game runs (started, not paused, not finished). */
    public JsonObject playingTeam() {
        JsonObject team = team();
        JsonObject struct = team.getAsJsonObject("team");
        boolean over = struct.has("endTime") && struct.get("endTime").getAsLong() > 0 && struct.get("endTime").getAsLong() < GameState.now() && !GameState.bool(struct, "isPaused");
        if (!GameState.bool(struct, "isStarted") || GameState.bool(struct, "isPaused") || GameState.bool(struct, "isFinished") || over) {
            throw new GameError("event not active", "Your team is not playing now");
        }
        return team;
    }

    /** The URL event's seeded tasks of a kind ("objects", "pacman" ...), an empty array when it has none. */
    public JsonArray tasks(String kind) {
        JsonObject byEvent = state.root.getAsJsonObject("tasks").getAsJsonObject(String.valueOf(eventId));
        if (eventId == null || byEvent == null || !byEvent.has(kind)) return new JsonArray();
        return byEvent.getAsJsonArray(kind);
    }

    /** The seeded task of a kind with the id the body's field names. */
    public JsonObject task(String kind, String idParam) {
        int id = intParam(idParam);
        for (JsonElement task : tasks(kind)) {
            if (GameState.id(task.getAsJsonObject()) == id) return task.getAsJsonObject();
        }
        throw new GameError("not found", "No task has id " + id);
    }

    /** Every seeded task of a kind as the caller's team sees it, in a struct of a type ({"_t": type, field: [...]}). */
    public JsonObject taskList(String kind, int type, String field) {
        JsonObject team = state.teamOf(eventId == null ? 0 : eventId, userId());
        JsonArray tasks = new JsonArray();
        for (JsonElement task : tasks(kind)) tasks.add(GameState.withProgress(task.getAsJsonObject(), team, kind));
        return GameState.struct(type, field, tasks);
    }

    public boolean boolParam(String name) {
        return body.has(name) && !body.get(name).isJsonNull() && body.get(name).getAsBoolean();
    }

    public int intParam(String name) {
        if (!body.has(name) || body.get(name).isJsonNull()) throw new GameError("missing " + name, name + " is required");
        return body.get(name).getAsInt();
    }

    public String stringParam(String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }
}
