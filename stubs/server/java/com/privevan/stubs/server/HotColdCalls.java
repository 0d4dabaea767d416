// Stands in for the game server: the HotCold__* calls.
package com.privevan.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Hot/cold points of the event as the caller's team sees them, and the team's score on them: from
 * the team's last location, the point's points times its radius over the distance (all of them,
 * and the point completed, inside the radius; a completed point keeps them). Each fix of the
 * playing team keeps that score as the team's hot/cold points, and a change tells the team to refresh.
 */
public class HotColdCalls implements GameServer.CallGroup {
    static final String KIND = "hotcold";

    @Override
    public void register(GameServer server) {
        server.handle(1054, call -> {
            JsonObject points = scored(call, 1053, "points");
            points.addProperty("total", total(points.getAsJsonArray("points")));
            return points;
        });
    }

    /** The team's hot/cold points, where the event has hot/cold: its score from its last location (Teams__PostLocations, while it plays). */
    static void score(Call call, JsonObject team) {
        JsonArray points = scored(call, 0, "list").getAsJsonArray("list");
        JsonObject taskPoints = team.getAsJsonObject("taskPoints");
        int total = total(points);
        if (points.size() == 0 || taskPoints.has(KIND) && taskPoints.get(KIND).getAsInt() == total) return;
        taskPoints.addProperty(KIND, total);
        call.state.push(team, null, "refresh", null);
    }

    private static int total(JsonArray points) {
        int total = 0;
        for (JsonElement point : points) {
            JsonObject struct = point.getAsJsonObject();
            total += struct.has("currentScore") ? struct.get("currentScore").getAsInt() : 0;
        }
        return total;
    }

    /** The points as a struct of a type holding them in a field, each scored from the caller's team's last location. */
    static JsonObject scored(Call call, int type, String field) {
        JsonObject points = call.taskList(KIND, type, field);
        JsonObject team = call.state.teamOf(call.eventId == null ? 0 : call.eventId, call.userId());
        for (JsonElement point : points.getAsJsonArray(field)) {
            JsonObject struct = point.getAsJsonObject();
            if (GameState.bool(struct, "isCompleted")) {
                struct.addProperty("currentScore", struct.get("points").getAsInt());
            } else if (team != null && team.has("lastLocation")) {
                double metres = ResultsCalls.metres(struct.getAsJsonObject("location"), team.getAsJsonObject("lastLocation").getAsJsonObject("coordinates"));
                int radius = struct.get("radius").getAsInt();
                struct.addProperty("currentScore", (int) (struct.get("points").getAsInt() * Math.min(1, radius / metres)));
                struct.addProperty("isCompleted", metres <= radius);
                if (metres <= radius) GameState.progress(team, KIND, GameState.id(struct)).addProperty("isCompleted", true);
            }
        }
        return points;
    }
}
