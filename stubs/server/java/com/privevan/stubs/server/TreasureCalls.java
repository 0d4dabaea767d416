// Stands in for the game server: the Treasure__* calls.
package com.privevan.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Treasures of the event: the first team to find one gets its points, later finders its nextPoints. */
public class TreasureCalls implements GameServer.CallGroup {
    static final String KIND = "treasure";

    @Override
    public void register(GameServer server) {
        server.handle(1117, call -> GameState.struct(1116, "items", views(call, call.state.teamOf(call.eventId == null ? 0 : call.eventId, call.userId()))));
        server.handle(1118, call -> {
            JsonObject team = call.playingTeam();
            JsonObject treasure = call.task(KIND, "treasureId");
            JsonObject progress = GameState.progress(team, KIND, GameState.id(treasure));
            if (GameState.bool(progress, "isFoundByYou")) throw new GameError("already found", "Your team has found this treasure");
            boolean first = !foundByOthers(call, team, treasure);
            int points = first ? treasure.get("points").getAsInt() : treasure.get("nextPoints").getAsInt();
            progress.addProperty("isFoundByYou", true);
            progress.addProperty("earned", points);
            progress.addProperty("doneAt", GameState.now());
            GameState.addPoints(team, KIND, points);
            call.state.push(team, call.userId(), "treasure_taken", GameState.data("pinId", GameState.id(treasure), "isFoundByYou", true, "pointsEarned", points));
            if (first) {
                for (JsonObject other : call.state.teams(call.eventId)) {
                    if (other != team) call.state.push(other, null, "treasure_points_update", GameState.data("pinId", GameState.id(treasure), "nextPoints", treasure.get("nextPoints").getAsInt()));
                }
            }
            return view(call, treasure, team);
        });
    }

    private static boolean foundByOthers(Call call, JsonObject team, JsonObject treasure) {
        for (JsonObject other : call.state.teams(call.eventId)) {
            if (other != team && other.has("progress") && GameState.bool(GameState.progress(other, KIND, GameState.id(treasure)), "isFoundByYou")) return true;
        }
        return false;
    }

    static JsonArray views(Call call, JsonObject team) {
        JsonArray items = new JsonArray();
        for (JsonElement treasure : call.tasks(KIND)) items.add(view(call, treasure.getAsJsonObject(), team));
        return items;
    }

    /** Treasure__Item as the team sees it: found (by anyone), found by the team, what it earned and what finding it now earns. */
    private static JsonObject view(Call call, JsonObject treasure, JsonObject team) {
        JsonObject view = GameState.withProgress(treasure, team, KIND);
        boolean mine = GameState.bool(view, "isFoundByYou");
        boolean others = foundByOthers(call, team, treasure);
        view.addProperty("isFound", mine || others);
        JsonElement earned = view.remove("earned");
        view.remove("doneAt");
        if (earned != null) view.add("points", earned);
        else if (others) view.add("points", treasure.get("nextPoints"));
        // what the team's next find of it is worth: its points while no team has it, nothing once the team has it
        if (mine) view.addProperty("nextPoints", 0);
        else if (!others) view.add("nextPoints", treasure.get("points"));
        return view;
    }
}
