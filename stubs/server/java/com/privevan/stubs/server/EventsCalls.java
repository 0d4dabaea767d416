// Stands in for the game server: the Events__* calls.
package com.privevan.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Event reads: the lists by type, one event (by id, seo title or the URL's event), its region. */
public class EventsCalls implements GameServer.CallGroup {

    @Override
    public void register(GameServer server) {
        server.handle(1064, EventsCalls::getEventsList);
        server.handle(1003, call -> event(call, call.body.has("eventId") ? call.state.requireEvent(call.intParam("eventId")) : call.event()));
        server.handle(1154, call -> event(call, call.event()));
        server.handle(1150, call -> event(call, bySeoTitle(call, call.stringParam("seoTitle"))));
        server.handle(1210, call -> {
            JsonObject region = new JsonObject();
            region.addProperty("_t", 1209);
            region.add("points", call.event().get("region").deepCopy());
            return region;
        });
    }

    /** Events__EventsList: the events of a type as the caller sees them, and the featured one. */
    private static JsonElement getEventsList(Call call) {
        String type = call.stringParam("type");
        JsonArray events = new JsonArray();
        JsonObject featured = null;
        long now = System.currentTimeMillis() / 1000;
        long nextStart = 0;
        for (JsonElement element : call.state.list("events")) {
            JsonObject record = element.getAsJsonObject();
            if (record.has("featured") && record.get("featured").getAsBoolean()) featured = listItem(call, record);
            if (!matches(call, record, type == null ? "ALL" : type)) continue;
            events.add(listItem(call, record));
            long start = record.getAsJsonObject("event").get("startTime").getAsLong();
            if (start > now && (nextStart == 0 || start < nextStart)) nextStart = start;
        }
        JsonObject settings = call.state.root.getAsJsonObject("eventsList");
        JsonObject list = new JsonObject();
        list.addProperty("_t", 1063);
        list.add("countdownText", settings.get("countdownText"));
        list.addProperty("countdownTime", nextStart == 0 ? 0 : nextStart - now);
        list.add("defaultCountry", settings.get("defaultCountry"));
        list.add("events", events);
        list.add("featuredEvent", featured);
        return list;
    }

    private static boolean matches(Call call, JsonObject record, String type) {
        JsonObject event = call.state.complete(record.get("event")).getAsJsonObject();
        JsonObject settings = event.getAsJsonObject("settings");
        String status = event.get("status").getAsString();
        boolean past = status.equals("ended") || status.equals("finished");
        boolean mine = call.state.teamOf(GameState.id(event), call.userId()) != null;
        switch (type) {
            case "ALL":
                return true;
            case "ACTIVE":
            case "HOME":
                return !past;
            case "PAST":
                return past;
            case "MY_ACTIVE":
                return !past && mine;
            case "MY_PAST":
                return past && mine;
            case "FAVORITE":
                return isFavorite(call.account(), GameState.id(event));
            case "ACTIVE_SELF":
                return !past && settings.get("manualStart").getAsBoolean();
            case "ONLINE_WEB":
                return !past && settings.get("transportType").getAsString().equals("virtual");
            case "ANYTIME":
                return !past && (settings.get("hasUnknownDate").getAsBoolean() || settings.get("noTimeLimit").getAsBoolean());
            default:
                throw new GameError("invalid type", "No event list has type " + type);
        }
    }

    /** Events__EventsListItem: the event and, when the caller plays it, the caller's team. */
    private static JsonObject listItem(Call call, JsonObject record) {
        JsonObject item = new JsonObject();
        item.addProperty("_t", 1062);
        item.add("event", event(call, record));
        JsonObject teamRecord = call.state.teamOf(GameState.id(record.getAsJsonObject("event")), call.userId());
        if (teamRecord != null) {
            JsonObject team = call.state.teamView(teamRecord, call.userId());
            JsonObject listTeam = new JsonObject();
            listTeam.addProperty("_t", 1061);
            listTeam.add("canInvite", team.get("canInvite"));
            listTeam.add("inviteLink", team.get("inviteLink"));
            listTeam.addProperty("isPaid", team.has("isPaid") && team.get("isPaid").getAsBoolean());
            listTeam.add("team", team);
            listTeam.add("users", team.get("users").deepCopy());
            item.add("team", listTeam);
        }
        return item;
    }

    /** Events__Event as the caller sees it: favourite, rating and team are the caller's. */
    static JsonObject event(Call call, JsonObject record) {
        JsonObject event = record.getAsJsonObject("event").deepCopy();
        int id = GameState.id(event);
        JsonObject account = call.account();
        JsonObject rating = account == null ? null : account.getAsJsonObject("ratings").getAsJsonObject(String.valueOf(id));
        event.addProperty("isFavorite", isFavorite(account, id));
        event.addProperty("hasRated", rating != null);
        if (rating != null) event.add("userRating", rating.deepCopy());
        event.addProperty("hasTeam", call.state.teamOf(id, call.userId()) != null);
        return event;
    }

    private static boolean isFavorite(JsonObject account, int eventId) {
        return account != null && GameState.contains(account.getAsJsonArray("favorites"), eventId);
    }

    private static JsonObject bySeoTitle(Call call, String seoTitle) {
        for (JsonElement record : call.state.list("events")) {
            JsonElement title = record.getAsJsonObject().getAsJsonObject("event").get("seoTitle");
            if (title != null && title.getAsString().equals(seoTitle)) return record.getAsJsonObject();
        }
        throw new GameError("event not found", "No event has seo title " + seoTitle);
    }
}
