// Stands in for the game server: the GoldDigger__* calls.
package com.privevan.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/** Gold digger safes: the code is shown once the team stands at the safe; opening it with the code gives the task's points. */
public class GoldDiggerCalls implements GameServer.CallGroup {
    static final String KIND = "golddigger";
    static final int COMPLETED = 3;

    @Override
    public void register(GameServer server) {
        server.handle(1276, call -> GameState.struct(1275, "tasks", views(call, call.state.teamOf(call.eventId == null ? 0 : call.eventId, call.userId()))));
        server.handle(1277, call -> {
            JsonObject team = call.playingTeam();
            JsonObject task = call.task(KIND, "taskId");
            JsonObject progress = GameState.progress(team, KIND, GameState.id(task));
            if (progress.has("status") && progress.get("status").getAsInt() == COMPLETED) throw new GameError("already completed", "The safe is open");
            String code = call.stringParam("code");
            if (code == null || !code.trim().equals(task.get("code").getAsString())) throw new GameError("wrong code", "The safe stays shut");
            progress.addProperty("status", COMPLETED);
            progress.addProperty("doneAt", GameState.now());
            GameState.addPoints(team, KIND, task.get("points").getAsInt());
            call.state.push(team, call.userId(), "golddigger_update", GameState.data("task", view(task, team)));
            return view(task, team);
        });
    }

    static JsonArray views(Call call, JsonObject team) {
        JsonArray tasks = new JsonArray();
        for (JsonElement task : call.tasks(KIND)) tasks.add(view(task.getAsJsonObject(), team));
        return tasks;
    }

    private static JsonObject view(JsonObject task, JsonObject team) {
        JsonObject view = GameState.withProgress(task, team, KIND);
        view.remove("doneAt");
        // the safe's code reaches a team once it stands at the safe (status inside or close)
        if (!view.has("status") || view.get("status").getAsInt() == 0) view.add("code", JsonNull.INSTANCE);
        return view;
    }
}
