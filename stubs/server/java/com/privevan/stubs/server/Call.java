// Stands in for the game server: one request as its handler sees it.
package com.privevan.stubs.server;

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

    public int intParam(String name) {
        if (!body.has(name) || body.get(name).isJsonNull()) throw new GameError("missing " + name, name + " is required");
        return body.get(name).getAsInt();
    }

    public String stringParam(String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }
}
