// Stands in for the game server: the Pacman__* calls (the sprinter task).
package com.privevan.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Sprinter games: one team member starts a game, visits its dots for points within the game
 * time, and ends it. A team runs one game at a time; a team that tracks lets only its tracker start.
 */
public class PacmanCalls implements GameServer.CallGroup {
    static final String KIND = "pacman";

    @Override
    public void register(GameServer server) {
        server.handle(1030, call -> {
            JsonObject team = call.state.teamOf(call.eventId == null ? 0 : call.eventId, call.userId());
            return GameState.struct(1029, "games", views(call, team));
        });
        server.handle(1031, call -> {
            JsonObject team = call.playingTeam();
            JsonObject game = call.task(KIND, "gameId");
            if (active(team, call) != null) throw new GameError("active sprinter", "Your team runs a sprinter game now");
            JsonObject progress = GameState.progress(team, KIND, GameState.id(game));
            if (progress.has("startTime")) throw new GameError("not found", "This game has been played");
            if (team.has("trackerId") && team.get("trackerId").getAsInt() != call.userId()) throw new GameError("not tracker", "Only the team's tracker can start");
            progress.addProperty("startTime", GameState.now());
            progress.addProperty("userId", call.userId());
            call.state.push(team, call.userId(), "sprinter_started", GameState.data("game", view(call, game, team)));
            return view(call, game, team);
        });
        server.handle(1032, call -> {
            JsonObject team = call.team();
            JsonObject game = call.task(KIND, "gameId");
            JsonObject progress = GameState.progress(team, KIND, GameState.id(game));
            long ts = call.body.has("ts") ? call.body.get("ts").getAsLong() : GameState.now();
            if (!progress.has("startTime") || GameState.bool(progress, "finished") || ts > progress.get("startTime").getAsLong() + game.get("gameTime").getAsLong()) {
                throw new GameError("no active sprinter", "This game is not running");
            }
            if (progress.get("userId").getAsInt() != call.userId()) throw new GameError("not starter", "Only who started the game collects its dots");
            int locationId = call.intParam("locationId");
            JsonObject location = null;
            for (JsonElement element : game.getAsJsonArray("locations")) {
                if (GameState.id(element.getAsJsonObject()) == locationId) location = element.getAsJsonObject().deepCopy();
            }
            if (location == null) throw new GameError("not found", "No dot has id " + locationId);
            location.addProperty("visited", true);
            if (!progress.has("visited")) progress.add("visited", new JsonArray());
            if (!GameState.contains(progress.getAsJsonArray("visited"), locationId)) {
                progress.getAsJsonArray("visited").add(locationId);
                int points = game.get("pointsPerLocation").getAsInt();
                progress.addProperty("points", (progress.has("points") ? progress.get("points").getAsInt() : 0) + points);
                progress.addProperty("doneAt", ts);
                GameState.addPoints(team, KIND, points);
                call.state.push(team, call.userId(), "sprinter_dot_collected", GameState.data("dot", location, "gameId", GameState.id(game)));
            }
            return location;
        });
        server.handle(1033, call -> {
            JsonObject team = call.team();
            JsonObject game = active(team, call);
            if (game == null) throw new GameError("no active sprinter", "Your team runs no sprinter game");
            GameState.progress(team, KIND, GameState.id(game)).addProperty("finished", true);
            call.state.push(team, call.userId(), "sprinter_ended", GameState.data("game", view(call, game, team)));
            return view(call, game, team);
        });
    }

    /** The team's running game (started, not ended, within its time), or null. */
    private static JsonObject active(JsonObject team, Call call) {
        for (JsonElement element : call.tasks(KIND)) {
            JsonObject progress = GameState.progress(team, KIND, GameState.id(element.getAsJsonObject()));
            if (progress.has("startTime") && !GameState.bool(progress, "finished")
                    && GameState.now() <= progress.get("startTime").getAsLong() + element.getAsJsonObject().get("gameTime").getAsLong()) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonArray views(Call call, JsonObject team) {
        JsonArray games = new JsonArray();
        for (JsonElement game : call.tasks(KIND)) games.add(view(call, game.getAsJsonObject(), team));
        return games;
    }

    /** Pacman__Game as the team sees it: who started it, its visited dots, over once its time is up. */
    private static JsonObject view(Call call, JsonObject game, JsonObject team) {
        JsonObject view = GameState.withProgress(game, team, KIND);
        JsonElement userId = view.remove("userId");
        JsonElement visited = view.remove("visited");
        view.remove("doneAt");
        if (userId != null) view.add("user", call.state.user(userId.getAsInt()));
        if (view.has("startTime") && GameState.now() > view.get("startTime").getAsLong() + view.get("gameTime").getAsLong()) view.addProperty("finished", true);
        for (JsonElement location : view.getAsJsonArray("locations")) {
            location.getAsJsonObject().addProperty("visited", visited != null && GameState.contains(visited.getAsJsonArray(), GameState.id(location.getAsJsonObject())));
        }
        return view;
    }
}
