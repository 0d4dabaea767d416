// Stands in for the game server: the CrazyWolf__* calls (the photo/video "groupie" task).
package com.privevan.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Photo and video tasks: the caller's consent to show them, the tasks and those done, and a
 * submission of an uploaded file (tmp id), which waits for the organizer (status submitted).
 */
public class CrazyWolfCalls implements GameServer.CallGroup {
    static final String KIND = "crazywolf";
    static final int SUBMITTED = 0;
    static final int ACCEPTED = 1;

    @Override
    public void register(GameServer server) {
        server.handle(1232, call -> {
            JsonObject byEvent = call.state.root.getAsJsonObject("tasks").getAsJsonObject(String.valueOf(call.eventId));
            JsonObject consent = byEvent != null && byEvent.has("crazywolfConsent") ? byEvent.getAsJsonObject("crazywolfConsent").deepCopy()
                    : GameState.struct(1231, "title", new JsonPrimitive(""));
            consent.addProperty("consent", consented(call));
            return consent;
        });
        server.handle(1233, call -> {
            JsonObject account = call.requireAccount();
            if (!account.has("consents")) account.add("consents", new JsonArray());
            JsonPrimitive eventId = new JsonPrimitive(GameState.id(call.event().getAsJsonObject("event")));
            account.getAsJsonArray("consents").remove(eventId);
            if (call.boolParam("consent")) account.getAsJsonArray("consents").add(eventId);
            return GameState.status(true, null);
        });
        server.handle(1043, call -> call.taskList(KIND, 1042, "tasks"));
        server.handle(1145, call -> GameState.struct(1042, "tasks", completed(call, call.state.teamOf(call.eventId == null ? 0 : call.eventId, call.userId()))));
        server.handle(1044, call -> submit(call, call.intParam("tmpId")));
    }

    /** Submits an uploaded file (tmp id) as the answer of the body's taskId: the task as the team sees it. */
    static JsonObject submit(Call call, int tmpId) {
        JsonObject team = call.playingTeam();
        JsonObject task = call.task(KIND, "taskId");
        boolean asks = call.state.complete(call.event().get("event")).getAsJsonObject().getAsJsonObject("settings").get("showCrazyWolvesConsentScreen").getAsBoolean();
        if (asks && !consented(call)) throw new GameError("no consent", "Agree to show your photos first");
        JsonObject progress = GameState.progress(team, KIND, GameState.id(task));
        if (task.get("type").getAsInt() == 2) {
            JsonObject video = GameState.struct(1039, "id", new JsonPrimitive(tmpId));
            video.addProperty("tmpId", tmpId);
            video.addProperty("url", call.state.baseUrl + "/media/upload-" + tmpId + ".mp4");
            progress.add("video", video);
        } else {
            progress.add("image", ObjectsCalls.upload(call, tmpId));
        }
        progress.addProperty("completed", true);
        progress.addProperty("status", SUBMITTED);
        return GameState.withProgress(task, team, KIND);
    }

    private static boolean consented(Call call) {
        JsonObject account = call.account();
        return account != null && account.has("consents") && GameState.contains(account.getAsJsonArray("consents"), GameState.id(call.event().getAsJsonObject("event")));
    }

    /** The tasks the team has submitted. */
    static JsonArray completed(Call call, JsonObject team) {
        JsonArray tasks = new JsonArray();
        for (JsonElement task : call.tasks(KIND)) {
            JsonObject view = GameState.withProgress(task.getAsJsonObject(), team, KIND);
            if (GameState.bool(view, "completed")) tasks.add(view);
        }
        return tasks;
    }
}
