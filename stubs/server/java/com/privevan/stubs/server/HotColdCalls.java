// Stands in for the game server: the HotCold__* calls.
package com.privevan.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Hot/cold points of the event as the caller's team sees them, and the team's score on them: from
 * the team's last location, the point's points times its radius over the distance (all of them,
 * and the point completed, inside the radius).
 */
public class HotColdCalls implements GameServer.CallGroup {
    static final String KIND = "hotcold";

    @Override
    public void register(GameServer server) {
        server.handle(1054, call -> {
            JsonObject points = scored(call, 1053, "points");
            int total = 0;
            for (JsonElement point : points.getAsJsonArray("points")) {
                JsonObject struct = point.getAsJsonObject();
                total += struct.has("currentScore") ? struct.get("currentScore").getAsInt() : 0;
            }
            points.addProperty("total", total);
            return points;
        });
    }

    /** The points as a struct of a type holding them in a field, each scored from the caller's team's last location. */
    static JsonObject scored(Call call, int type, String field) {
        JsonObject points = call.taskList(KIND, type, field);
        JsonObject team = call.state.teamOf(call.eventId == null ? 0 : call.eventId, call.userId());
        for (JsonElement point : points.getAsJsonArray(field)) {
            JsonObject struct = point.getAsJsonObject();
            if (team != null && team.has("lastLocation")) {
                double metres = ResultsCalls.metres(struct.getAsJsonObject("location"), team.getAsJsonObject("lastLocation").getAsJsonObject("coordinates"));
                int radius = struct.get("radius").getAsInt();
                struct.addProperty("currentScore", (int) (struct.get("points").getAsInt() * Math.min(1, radius / metres)));
                struct.addProperty("isCompleted", metres <= radius);
            }
        }
        return points;
    }
}
