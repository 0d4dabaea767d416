// Stands in for the game server: the HotCold__* calls.
package com.privevan.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Hot/cold points of the event as the caller's team sees them, and the team's score on them. */
public class HotColdCalls implements GameServer.CallGroup {
    static final String KIND = "hotcold";

    @Override
    public void register(GameServer server) {
        server.handle(1054, call -> {
            JsonObject points = call.taskList(KIND, 1053, "points");
            int total = 0;
            for (JsonElement point : points.getAsJsonArray("points")) {
                JsonObject struct = point.getAsJsonObject();
                total += struct.has("currentScore") ? struct.get("currentScore").getAsInt() : 0;
            }
            points.addProperty("total", total);
            return points;
        });
    }
}
