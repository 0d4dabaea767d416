// Stands in for the game server: the Coder__* calls.
package com.privevan.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Coder tasks of the event as the caller's team sees them. A team that comes within a task's
 * radius (a server-side key) has found its code: the task is done for its maxPoints.
 */
public class CoderCalls implements GameServer.CallGroup {
    static final String KIND = "coder";

    @Override
    public void register(GameServer server) {
        server.handle(1100, call -> call.taskList(KIND, 1099, "tasks"));
    }

    /** Completes the team's coder tasks whose radius holds the place, and pushes coder_update to the team. */
    static void checkIn(Call call, JsonObject team, JsonObject place, long ts) {
        for (JsonElement element : call.tasks(KIND)) {
            JsonObject task = element.getAsJsonObject();
            JsonObject progress = GameState.progress(team, KIND, GameState.id(task));
            if (GameState.bool(progress, "isCompleted") || ResultsCalls.metres(task.getAsJsonObject("location"), place) > task.get("radius").getAsInt()) continue;
            int points = task.get("maxPoints").getAsInt();
            progress.addProperty("isCompleted", true);
            progress.addProperty("points", points);
            progress.addProperty("doneAt", ts);
            GameState.addPoints(team, KIND, points);
            call.state.push(team, null, "coder_update", GameState.data("taskId", GameState.id(task), "points", points, "completed", true));
        }
    }
}
