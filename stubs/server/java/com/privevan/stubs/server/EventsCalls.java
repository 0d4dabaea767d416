// Stands in for the game server: the Events__* calls.
package com.privevan.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Event reads (the lists by type, one event by id, seo title or the URL's event, its region), the
 * caller's enrolment and game control (start or resume, pause, end, replay, time extension),
 * favourites, ratings, rules, tooltips and discount codes.
 */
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
        server.handle(1129, EventsCalls::enroll);
        server.handle(1206, call -> gameRe(call, 1205, startGame(call)));
        server.handle(1243, call -> gameRe(call, 1242, pauseGame(call)));
        server.handle(1226, call -> gameRe(call, 1225, endGame(call)));
        server.handle(1245, call -> gameRe(call, 1244, replay(call)));
        server.handle(1238, call -> {
            JsonObject extension = timeExtension(call);
            JsonObject re = GameState.struct(1237, "price", extension.get("price"));
            re.add("time", extension.get("time"));
            return re;
        });
        server.handle(1241, call -> {
            timeExtension(call);
            call.team().addProperty("refusedTimeExtension", true);
            return GameState.status(true, null);
        });
        server.handle(1007, call -> favorite(call, true));
        server.handle(1008, call -> favorite(call, false));
        server.handle(1025, EventsCalls::addUserRating);
        server.handle(1097, EventsCalls::getRules);
        server.handle(1229, call -> GameState.struct(1228, "tooltips", call.state.root.get("tooltips").deepCopy()));
        server.handle(1288, call -> discount(call, call.stringParam("code")).deepCopy());
    }

    /** Events__Enroll: a new team of the caller (captain) in the URL's free event, or the caller's team. */
    private static JsonElement enroll(Call call) {
        JsonObject account = call.requireAccount();
        JsonObject record = call.event();
        JsonObject event = call.state.complete(record.get("event")).getAsJsonObject();
        int eventId = GameState.id(event);
        JsonObject team = call.state.teamOf(eventId, GameState.userId(account));
        if (team == null) {
            if (isPast(event)) throw new GameError("event not active", "The event has ended");
            if (!event.getAsJsonObject("settings").get("isFreeGame").getAsBoolean()) {
                throw new GameError("not paid", "Buy a ticket or join a team with its code");
            }
            team = newTeam(call, eventId, GameState.userId(account), call.stringParam("teamName"));
            team.getAsJsonObject("team").addProperty("maxPlayers", event.get("maxPlayers").getAsInt());
        }
        JsonObject re = GameState.struct(1208, "event", event(call, record));
        re.add("team", call.state.teamView(team, GameState.userId(account)));
        return re;
    }

    /** A new team record with its captain, a code and an invite link. */
    static JsonObject newTeam(Call call, int eventId, int captainId, String title) {
        int id = 200;
        for (JsonElement other : call.state.list("teams")) id = Math.max(id, GameState.id(other.getAsJsonObject().getAsJsonObject("team")));
        id++;
        JsonObject team = new JsonObject();
        team.addProperty("_t", 1005);
        team.addProperty("id", id);
        JsonObject captain = call.state.user(captainId);
        team.addProperty("title", title == null || title.trim().isEmpty() ? captain.get("name").getAsString() + "'s team" : title.trim());
        team.addProperty("code", "TEAM" + id);
        team.addProperty("inviteLink", call.state.baseUrl + "/join/TEAM" + id);
        JsonObject record = new JsonObject();
        record.addProperty("eventId", eventId);
        record.addProperty("captainId", captainId);
        JsonArray userIds = new JsonArray();
        userIds.add(captainId);
        record.add("userIds", userIds);
        record.add("taskPoints", new JsonObject());
        record.add("team", team);
        call.state.list("teams").add(record);
        return record;
    }

    static boolean isPast(JsonObject event) {
        String status = event.get("status").getAsString();
        return status.equals("ended") || status.equals("finished");
    }

    /** The caller's team for a game control call: only its captain may use it. */
    private static JsonObject captainsTeam(Call call) {
        JsonObject team = call.team();
        if (team.get("captainId").getAsInt() != call.userId()) throw new GameError("not captain", "Only the captain can do this");
        return team;
    }

    private static JsonObject settings(Call call) {
        return call.state.complete(call.event().get("event")).getAsJsonObject().getAsJsonObject("settings");
    }

    /** Events__StartGame: starts the team's clock, or resumes a paused game. */
    private static JsonObject startGame(Call call) {
        JsonObject record = captainsTeam(call);
        JsonObject team = record.getAsJsonObject("team");
        JsonObject event = call.state.complete(call.event().get("event")).getAsJsonObject();
        long now = GameState.now();
        if (GameState.bool(team, "isFinished") || isPast(event)) throw new GameError("event not active", "The game is over");
        if (GameState.bool(team, "isPaused")) {
            team.addProperty("isPaused", false);
            team.addProperty("endTime", now + team.get("remainingTime").getAsLong());
        } else if (!GameState.bool(team, "isStarted")) {
            JsonObject settings = event.getAsJsonObject("settings");
            if (!settings.get("manualStart").getAsBoolean() && event.get("startTime").getAsLong() > now) {
                throw new GameError("event not active", "The game has not started yet");
            }
            long gameTime = settings.get("gameTime").getAsLong() * 60;
            team.addProperty("isStarted", true);
            team.addProperty("startTime", now);
            team.addProperty("endTime", settings.get("noTimeLimit").getAsBoolean() ? 0 : now + gameTime);
            team.addProperty("remainingTime", gameTime);
        }
        return pushEventState(call, record);
    }

    /** Events__PauseGame: stops the clock with the time left kept. */
    private static JsonObject pauseGame(Call call) {
        JsonObject record = captainsTeam(call);
        JsonObject team = record.getAsJsonObject("team");
        if (!settings(call).get("canPause").getAsBoolean()) throw new GameError("cannot pause", "This game can't be paused");
        if (!GameState.bool(team, "isStarted") || GameState.bool(team, "isFinished")) throw new GameError("event not active", "The game is not running");
        if (!GameState.bool(team, "isPaused") && team.has("endTime") && team.get("endTime").getAsLong() > 0) {
            team.addProperty("remainingTime", Math.max(0, team.get("endTime").getAsLong() - GameState.now()));
        }
        team.addProperty("isPaused", true);
        call.state.push(record, call.userId(), "game_paused", GameState.data("remainingTime", team.get("remainingTime")));
        return record;
    }

    /** Events__EndGame: the team's game is over. */
    private static JsonObject endGame(Call call) {
        JsonObject record = captainsTeam(call);
        JsonObject team = record.getAsJsonObject("team");
        if (!GameState.bool(team, "isStarted")) throw new GameError("event not active", "The game has not started");
        if (!GameState.bool(team, "isFinished")) {
            team.addProperty("isFinished", true);
            team.addProperty("isDone", true);
            team.addProperty("isPaused", false);
            team.addProperty("endTime", GameState.now());
            team.addProperty("remainingTime", 0);
        }
        return pushEventState(call, record);
    }

    /** Events__Replay: the team starts over, its answers and points gone. */
    private static JsonObject replay(Call call) {
        JsonObject record = captainsTeam(call);
        if (!settings(call).get("canReplay").getAsBoolean()) throw new GameError("cannot replay", "This game can't be played again");
        JsonObject team = record.getAsJsonObject("team");
        for (String flag : new String[]{"isStarted", "isPaused", "isFinished", "isDone"}) team.addProperty(flag, false);
        team.addProperty("startTime", 0);
        team.addProperty("endTime", 0);
        team.addProperty("remainingTime", 0);
        record.add("taskPoints", new JsonObject());
        record.remove("progress");
        return pushEventState(call, record);
    }

    /**
     * Pushes event_state to the team's other members: intro before its game, map while it runs,
     * after once it is over (a race by the event's status), with the event's showResults.
     */
    private static JsonObject pushEventState(Call call, JsonObject record) {
        JsonObject event = call.state.complete(call.event().get("event")).getAsJsonObject();
        JsonObject team = call.state.complete(record.get("team")).getAsJsonObject();
        long endTime = team.get("endTime").getAsLong();
        String state;
        if (event.getAsJsonObject("settings").get("isRace").getAsBoolean()) {
            String status = event.get("status").getAsString();
            state = status.equals("started") ? "map" : isPast(event) ? "after" : "intro";
        } else if (!GameState.bool(team, "isStarted")) {
            state = "intro";
        } else {
            state = GameState.bool(team, "isFinished") || (endTime > 0 && GameState.now() > endTime) ? "after" : "map";
        }
        call.state.push(record, call.userId(), "event_state", GameState.data("showResults", event.get("showResults"), "endTime", endTime, "state", state));
        return record;
    }

    /** An Events__*GameRe of a type: the event and the team as the caller sees them. */
    private static JsonObject gameRe(Call call, int type, JsonObject teamRecord) {
        JsonObject re = GameState.struct(type, "event", event(call, call.event()));
        re.add("team", call.state.teamView(teamRecord, call.userId()));
        return re;
    }

    /** The event's time extension offer ({price, time}); refused when the event has none. */
    private static JsonObject timeExtension(Call call) {
        JsonObject record = call.event();
        if (!settings(call).get("hasTimeExtension").getAsBoolean() || !record.has("timeExtension")) {
            throw new GameError("no time extension", "This game has no time extension");
        }
        return record.getAsJsonObject("timeExtension");
    }

    /** Events__AddFavorite / RemoveFavorite: the caller's favourites, then the event. */
    private static JsonElement favorite(Call call, boolean add) {
        JsonArray favorites = call.requireAccount().getAsJsonArray("favorites");
        JsonObject record = call.state.requireEvent(call.intParam("eventId"));
        int id = GameState.id(record.getAsJsonObject("event"));
        for (int i = favorites.size() - 1; i >= 0; i--) {
            if (favorites.get(i).getAsInt() == id) favorites.remove(i);
        }
        if (add) favorites.add(id);
        return event(call, record);
    }

    /** Events__AddUserRating: the caller's rating (1-5) of the URL's event, then the event. */
    private static JsonElement addUserRating(Call call) {
        JsonObject account = call.requireAccount();
        JsonObject record = call.event();
        int rating = call.intParam("rating");
        if (rating < 1 || rating > 5) throw new GameError("invalid rating", "A rating is 1 to 5");
        JsonObject userRating = GameState.struct(1056, "rating", new com.google.gson.JsonPrimitive(rating));
        userRating.addProperty("comment", call.stringParam("comment") == null ? "" : call.stringParam("comment"));
        account.getAsJsonObject("ratings").add(String.valueOf(GameState.id(record.getAsJsonObject("event"))), userRating);
        return event(call, record);
    }

    /**
     * Events__Rules: each rules text of the data file as the rules format (a heading, a paragraph
     * and, when the text names a picture, that picture), keyed by type.
     */
    private static JsonElement getRules(Call call) {
        JsonObject rules = new JsonObject();
        for (Map.Entry<String, JsonElement> text : call.state.root.getAsJsonObject("rules").entrySet()) {
            JsonArray data = new JsonArray();
            data.add(block("heading", "h2", text.getValue().getAsJsonArray().get(0).getAsString()));
            data.add(block("paragraph", null, text.getValue().getAsJsonArray().get(1).getAsString()));
            JsonObject images = new JsonObject();
            if (text.getValue().getAsJsonArray().size() > 2) {
                JsonObject id = new JsonObject();
                id.addProperty("id", 1);
                JsonArray contents = new JsonArray();
                contents.add(id);
                JsonObject media = new JsonObject();
                media.addProperty("type", "media");
                media.addProperty("tag", "img");
                media.add("contents", contents);
                data.add(media);
                JsonObject image = new JsonObject();
                image.addProperty("_t", 1001);
                for (String size : new String[]{"small", "medium", "large", "original"}) image.add(size, text.getValue().getAsJsonArray().get(2));
                images.add("1", image);
            }
            JsonObject rule = GameState.struct(1095, "type", new com.google.gson.JsonPrimitive(text.getKey()));
            rule.addProperty("data", data.toString());
            rule.add("images", images);
            rules.add(text.getKey(), rule);
        }
        return GameState.struct(1096, "rules", rules);
    }

    private static JsonObject block(String type, String tag, String content) {
        JsonObject text = new JsonObject();
        text.addProperty("type", "text");
        text.addProperty("content", content);
        JsonArray contents = new JsonArray();
        contents.add(text);
        JsonObject block = new JsonObject();
        block.addProperty("type", type);
        if (tag != null) block.addProperty("tag", tag);
        block.add("contents", contents);
        return block;
    }

    /** The discount (Events__DiscountData) of a code, case ignored. */
    static JsonObject discount(Call call, String code) {
        JsonObject discounts = call.state.root.getAsJsonObject("discounts");
        if (code != null) {
            for (Map.Entry<String, JsonElement> discount : discounts.entrySet()) {
                if (discount.getKey().equalsIgnoreCase(code.trim())) return discount.getValue().getAsJsonObject();
            }
        }
        throw new GameError("invalid code", "No discount has this code");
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
        JsonArray recommendedBy = new JsonArray();
        if (record.has("recommendedBy")) for (JsonElement teamId : record.getAsJsonArray("recommendedBy")) recommendedBy.add(call.state.teamView(call.state.team(teamId.getAsInt()), call.userId()));
        event.add("recommendedBy", recommendedBy);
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
