// Stands in for the game server: the Top__* calls.
package com.privevan.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The top teams (of the URL's event, or of all events) by points, a page (from 1) at a time. */
public class TopCalls implements GameServer.CallGroup {

    @Override
    public void register(GameServer server) {
        server.handle(1157, call -> {
            List<JsonObject> teams = new ArrayList<>();
            for (JsonElement team : call.state.list("teams")) {
                if (call.eventId == null || team.getAsJsonObject().get("eventId").getAsInt() == call.eventId) teams.add(team.getAsJsonObject());
            }
            teams.sort((a, b) -> Integer.compare(GameState.points(b), GameState.points(a)));
            int count = call.body.has("count") ? Math.max(1, call.intParam("count")) : 20;
            int pg = call.body.has("pg") ? Math.max(1, call.intParam("pg")) : 1;
            JsonArray items = new JsonArray();
            for (int i = (pg - 1) * count; i < Math.min(teams.size(), pg * count); i++) {
                JsonObject item = GameState.struct(1155, "team", call.state.teamView(teams.get(i), call.userId()));
                item.addProperty("place", i + 1);
                item.addProperty("points", GameState.points(teams.get(i)));
                item.addProperty("disqualified", GameState.bool(teams.get(i), "disqualified"));
                item.add("tasks", ResultsCalls.tasks(teams.get(i), 1158));
                items.add(item);
            }
            JsonObject re = GameState.struct(1156, "items", items);
            re.addProperty("count", teams.size());
            re.addProperty("pgs", (teams.size() + count - 1) / count);
            return re;
        });
    }
}
