// Stands in for the game server: the Teams__* calls.
package com.privevan.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The caller's team: read it, its captain's changes (title, invites, users, captain), leaving and
 * deleting, joining by invite key, and who of the team tracks its location.
 */
public class TeamsCalls implements GameServer.CallGroup {

    @Override
    public void register(GameServer server) {
        server.handle(1207, call -> {
            int eventId = call.body.has("eventId") ? call.intParam("eventId") : GameState.id(call.event().getAsJsonObject("event"));
            JsonObject team = call.state.teamOf(eventId, GameState.userId(call.requireAccount()));
            if (team == null) throw new GameError("no team", "You have no team in this event");
            return call.state.teamView(team, call.userId());
        });
        server.handle(1188, call -> {
            JsonObject team = captainsTeam(call);
            String title = call.stringParam("title");
            if (title == null || title.trim().isEmpty()) throw new GameError("empty title", "A team needs a title");
            team.getAsJsonObject("team").addProperty("title", title.trim());
            return call.state.teamView(team, call.userId());
        });
        server.handle(1190, TeamsCalls::sendInvites);
        server.handle(1191, call -> {
            JsonArray invites = captainsTeam(call).getAsJsonObject("team").getAsJsonArray("invites");
            boolean removed = invites != null && invites.remove(new com.google.gson.JsonPrimitive(String.valueOf(call.stringParam("email"))));
            return GameState.status(removed, removed ? null : "not invited");
        });
        server.handle(1194, call -> {
            JsonObject team = captainsTeam(call);
            int userId = member(team, call.intParam("userId"));
            if (userId == team.get("captainId").getAsInt()) throw new GameError("captain", "The captain can't be removed");
            remove(call.state, team, userId);
            return call.state.teamView(team, call.userId());
        });
        server.handle(1195, call -> {
            JsonObject team = captainsTeam(call);
            team.addProperty("captainId", member(team, call.intParam("userId")));
            return call.state.teamView(team, call.userId());
        });
        server.handle(1221, call -> {
            JsonObject team = call.team();
            if (team.get("captainId").getAsInt() == call.userId()) throw new GameError("captain", "The captain can't leave the team");
            remove(call.state, team, call.userId());
            return GameState.status(true, null);
        });
        server.handle(1263, call -> {
            JsonObject team = captainsTeam(call);
            if (GameState.bool(team.getAsJsonObject("team"), "isStarted")) throw new GameError("team started", "A team that has played can't be deleted");
            call.state.list("teams").remove(team);
            return GameState.status(true, null);
        });
        server.handle(1193, call -> {
            JsonObject team = byCode(call.state, call.stringParam("key"));
            boolean needConfirmation = join(call, team, call.boolParam("forceJoin"));
            JsonObject re = GameState.struct(1192, "event", EventsCalls.event(call, call.state.requireEvent(team.get("eventId").getAsInt())));
            re.addProperty("needConfirmation", needConfirmation);
            re.add("team", call.state.teamView(team, call.userId()));
            return re;
        });
        server.handle(1013, call -> trackingInfo(call, call.team()));
        server.handle(1011, call -> {
            JsonObject team = call.team();
            if (!call.state.complete(call.event().get("event")).getAsJsonObject().getAsJsonObject("settings").get("hasTracking").getAsBoolean()) {
                throw new GameError("no tracking", "This game has no tracking");
            }
            team.addProperty("trackerId", call.userId());
            return trackingInfo(call, team);
        });
        server.handle(1012, call -> {
            JsonObject team = call.team();
            if (team.has("trackerId") && !team.get("trackerId").isJsonNull()) {
                if (team.get("trackerId").getAsInt() != call.userId()) throw new GameError("not tracker", "Another team member tracks the team");
                team.remove("trackerId");
            }
            return trackingInfo(call, team);
        });
        server.handle(1400, TeamsCalls::postLocations);
    }

    /**
     * Teams__PostLocations: the caller's location fixes, oldest first. The newest becomes the team's
     * last location; while the team plays, a fix checks it in at the tasks whose radius holds it
     * (the team's other members are told to refresh), completes coder tasks there and scores
     * hot/cold from it.
     */
    private static JsonElement postLocations(Call call) {
        JsonObject team = call.team();
        boolean playing = true;
        try {
            call.playingTeam();
        } catch (GameError notPlaying) {
            playing = false;
        }
        boolean checkedIn = false;
        for (JsonElement element : call.body.getAsJsonArray("locations")) {
            JsonObject location = element.getAsJsonObject().deepCopy();
            if (!location.has("coordinates") || location.get("coordinates").isJsonNull()) continue;
            JsonObject place = location.getAsJsonObject("coordinates");
            long ts = location.has("ts") ? location.get("ts").getAsLong() : GameState.now();
            location.addProperty("_t", 1009);
            location.addProperty("ts", ts);
            if (!team.has("lastLocation") || team.getAsJsonObject("lastLocation").get("ts").getAsLong() <= ts) team.add("lastLocation", location);
            if (!playing) continue;
            checkedIn |= ObjectsCalls.checkIn(call, team, place);
            checkedIn |= DetectiveCalls.checkIn(call, team, place);
            CoderCalls.checkIn(call, team, place, ts);
        }
        if (playing) HotColdCalls.score(call, team);
        if (checkedIn) call.state.push(team, call.userId(), "refresh", null);
        return trackingInfo(call, team);
    }

    /** The caller's team when the caller is its captain. */
    static JsonObject captainsTeam(Call call) {
        JsonObject team = call.team();
        if (team.get("captainId").getAsInt() != call.userId()) throw new GameError("not captain", "Only the captain can do this");
        return team;
    }

    private static int member(JsonObject team, int userId) {
        if (!GameState.contains(team.getAsJsonArray("userIds"), userId)) throw new GameError("user not found", "No such member in the team");
        return userId;
    }

    /** Takes a user out of a team; a team left empty is gone, one left without its captain gets the next member. */
    private static void remove(GameState state, JsonObject team, int userId) {
        JsonArray userIds = team.getAsJsonArray("userIds");
        for (int i = userIds.size() - 1; i >= 0; i--) {
            if (userIds.get(i).getAsInt() == userId) userIds.remove(i);
        }
        if (userIds.size() == 0) state.list("teams").remove(team);
        else if (team.get("captainId").getAsInt() == userId) team.addProperty("captainId", userIds.get(0).getAsInt());
        if (team.has("trackerId") && team.get("trackerId").getAsInt() == userId) team.remove("trackerId");
    }

    /** Teams__SendInvites: valid new e-mails are added to the invites; the others come back as errors. */
    private static JsonElement sendInvites(Call call) {
        JsonObject team = captainsTeam(call);
        JsonObject struct = team.getAsJsonObject("team");
        if (!struct.has("invites")) struct.add("invites", new JsonArray());
        JsonArray invites = struct.getAsJsonArray("invites");
        JsonObject errors = new JsonObject();
        JsonArray emails = call.body.has("emails") ? call.body.getAsJsonArray("emails") : new JsonArray();
        for (JsonElement element : emails) {
            String email = element.getAsString().trim();
            JsonObject account = accountByEmail(call.state, email);
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.addProperty(email, "invalid email");
            else if (invites.contains(new com.google.gson.JsonPrimitive(email))) errors.addProperty(email, "already invited");
            else if (account != null && GameState.contains(team.getAsJsonArray("userIds"), GameState.userId(account))) errors.addProperty(email, "already in team");
            else invites.add(email);
        }
        JsonObject re = GameState.struct(1189, "errors", errors);
        re.addProperty("ok", errors.size() == 0);
        return re;
    }

    static JsonObject accountByEmail(GameState state, String email) {
        for (JsonElement account : state.list("users")) {
            if (account.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) return account.getAsJsonObject();
        }
        return null;
    }

    /** The team record whose code (or invite key) this is, case ignored. */
    static JsonObject byCode(GameState state, String code) {
        if (code != null) {
            for (JsonElement record : state.list("teams")) {
                JsonObject team = record.getAsJsonObject().getAsJsonObject("team");
                if (team.get("code").getAsString().equalsIgnoreCase(code.trim())) return record.getAsJsonObject();
            }
        }
        throw new GameError("invalid code", "No team has this code");
    }

    /**
     * Joins the caller to a team. A caller with a team of the same event that has not played
     * yet must confirm (answers true) unless forceJoin, and then leaves that team.
     */
    static boolean join(Call call, JsonObject team, boolean forceJoin) {
        int userId = GameState.userId(call.requireAccount());
        int eventId = team.get("eventId").getAsInt();
        if (GameState.contains(team.getAsJsonArray("userIds"), userId)) return false;
        JsonObject event = call.state.complete(call.state.requireEvent(eventId).get("event")).getAsJsonObject();
        JsonObject struct = call.state.complete(team.get("team")).getAsJsonObject();
        if (EventsCalls.isPast(event) || struct.get("isFinished").getAsBoolean()) throw new GameError("team ended", "This team's game is over");
        int maxPlayers = Math.min(struct.get("maxPlayers").getAsInt(), event.get("maxPlayers").getAsInt());
        if (team.getAsJsonArray("userIds").size() >= maxPlayers) throw new GameError("team full", "The team is full");
        JsonObject current = call.state.teamOf(eventId, userId);
        if (current != null && GameState.bool(current.getAsJsonObject("team"), "isStarted")) {
            throw new GameError("user team ended", "Your team has already played this game");
        }
        for (JsonElement other : call.state.list("teams")) {
            JsonObject record = other.getAsJsonObject();
            JsonObject otherTeam = record.getAsJsonObject("team");
            if (record.get("eventId").getAsInt() != eventId && GameState.contains(record.getAsJsonArray("userIds"), userId)
                    && GameState.bool(otherTeam, "isStarted") && !GameState.bool(otherTeam, "isFinished")) {
                throw new GameError("multiple events", "You are playing another game now");
            }
        }
        if (current != null) {
            if (!forceJoin) return true;
            remove(call.state, current, userId);
        }
        team.getAsJsonArray("userIds").add(userId);
        return false;
    }

    /** Teams__TrackingInfo: who of the team tracks it, and where they were last. */
    private static JsonObject trackingInfo(Call call, JsonObject team) {
        boolean tracking = team.has("trackerId") && !team.get("trackerId").isJsonNull();
        JsonObject info = GameState.struct(1010, "isTracking", new com.google.gson.JsonPrimitive(tracking));
        if (tracking) info.add("user", call.state.user(team.get("trackerId").getAsInt()));
        if (tracking && team.has("lastLocation")) info.add("lastLocation", team.get("lastLocation").deepCopy());
        return info;
    }
}
