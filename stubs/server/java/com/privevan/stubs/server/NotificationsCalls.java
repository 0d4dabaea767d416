// Stands in for the game server: the Notifications__* calls.
package com.privevan.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The caller's notifications, global or of the URL's event, newest first, paged by lastId; a
 * notification is new until it has been listed (unless preserveNew) or opened.
 */
public class NotificationsCalls implements GameServer.CallGroup {
    static final int PAGE = 20;

    @Override
    public void register(GameServer server) {
        server.handle(1051, call -> {
            boolean global = call.boolParam("global");
            Integer lastId = call.body.has("lastId") && !call.body.get("lastId").isJsonNull() ? call.intParam("lastId") : null;
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : call.state.list("notifications")) {
                JsonObject record = element.getAsJsonObject();
                boolean isGlobal = record.get("eventId").isJsonNull();
                if (global ? !isGlobal : isGlobal || call.eventId == null || record.get("eventId").getAsInt() != call.eventId) continue;
                if (lastId == null || GameState.id(record.getAsJsonObject("notification")) < lastId) found.add(record.getAsJsonObject("notification"));
            }
            found.sort((a, b) -> Long.compare(b.get("ts").getAsLong(), a.get("ts").getAsLong()));
            JsonArray seen = seen(call.account());
            JsonArray page = new JsonArray();
            for (JsonObject notification : found.subList(0, Math.min(PAGE, found.size()))) {
                JsonObject view = notification.deepCopy();
                view.addProperty("isNew", seen == null || !GameState.contains(seen, GameState.id(notification)));
                page.add(view);
            }
            if (seen != null && !call.boolParam("preserveNew")) {
                for (JsonObject notification : found.subList(0, Math.min(PAGE, found.size()))) {
                    if (!GameState.contains(seen, GameState.id(notification))) seen.add(GameState.id(notification));
                }
            }
            JsonObject re = GameState.struct(1050, "notifications", page);
            re.addProperty("fullPg", page.size() == PAGE);
            return re;
        });
        server.handle(1026, call -> {
            int id = call.intParam("id");
            JsonArray seen = seen(call.requireAccount());
            if (!GameState.contains(seen, id)) seen.add(id);
            JsonObject account = call.account();
            if (!account.has("opened")) account.add("opened", new JsonArray());
            JsonObject opened = new JsonObject();
            opened.addProperty("id", id);
            opened.addProperty("isPush", call.boolParam("isPush"));
            account.getAsJsonArray("opened").add(opened);
            return GameState.status(true, null);
        });
    }

    /** The ids of the notifications the caller has seen; null when anonymous. */
    private static JsonArray seen(JsonObject account) {
        if (account == null) return null;
        if (!account.has("seenNotifications")) account.add("seenNotifications", new JsonArray());
        return account.getAsJsonArray("seenNotifications");
    }
}
