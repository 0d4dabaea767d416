// Stands in for the game server: the Detective__* calls.
package com.privevan.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Detective cases: clues are collected for their points; with enough clues the team may answer
 * the case a limited number of times, and the right answer earns the case's points.
 */
public class DetectiveCalls implements GameServer.CallGroup {
    static final String KIND = "detective";
    static final String CLUES = "clues";

    @Override
    public void register(GameServer server) {
        server.handle(1164, call -> GameState.struct(1173, "cases", views(call, call.state.teamOf(call.eventId == null ? 0 : call.eventId, call.userId()))));
        server.handle(1165, call -> {
            JsonObject team = call.playingTeam();
            int clueId = call.intParam("clueId");
            for (JsonElement detectiveCase : call.tasks(KIND)) {
                for (JsonElement clue : detectiveCase.getAsJsonObject().getAsJsonArray("clues")) {
                    if (GameState.id(clue.getAsJsonObject()) != clueId) continue;
                    collect(team, clue.getAsJsonObject());
                    return GameState.withProgress(clue.getAsJsonObject(), team, CLUES);
                }
            }
            throw new GameError("not found", "No clue has id " + clueId);
        });
        server.handle(1167, call -> {
            JsonObject team = call.playingTeam();
            JsonObject detectiveCase = call.task(KIND, "caseId");
            if (!view(detectiveCase, team).get("canAnswer").getAsBoolean()) throw new GameError("cannot answer", "Collect more clues, or no tries are left");
            JsonObject progress = GameState.progress(team, KIND, GameState.id(detectiveCase));
            String answer = call.stringParam("answer") == null ? "" : call.stringParam("answer").trim();
            progress.addProperty("submissionCount", (progress.has("submissionCount") ? progress.get("submissionCount").getAsInt() : 0) + 1);
            progress.addProperty("answer", answer);
            progress.addProperty("isAnswered", true);
            if (answer.equalsIgnoreCase(detectiveCase.get("correctAnswer").getAsString())) {
                progress.addProperty("answerAccepted", true);
                progress.addProperty("doneAt", GameState.now());
                GameState.addPoints(team, KIND, detectiveCase.get("points").getAsInt());
            }
            return view(detectiveCase, team);
        });
    }

    /** Collects a clue for the team, for its points the first time; true then. */
    private static boolean collect(JsonObject team, JsonObject clue) {
        JsonObject progress = GameState.progress(team, CLUES, GameState.id(clue));
        if (GameState.bool(progress, "isCollected")) return false;
        progress.addProperty("isCollected", true);
        GameState.addPoints(team, KIND, clue.get("points").getAsInt());
        return true;
    }

    /** Collects the clues whose radius holds the place; true when one was new. */
    static boolean checkIn(Call call, JsonObject team, JsonObject place) {
        boolean any = false;
        for (JsonElement detectiveCase : call.tasks(KIND)) {
            for (JsonElement element : detectiveCase.getAsJsonObject().getAsJsonArray("clues")) {
                JsonObject clue = call.state.complete(element).getAsJsonObject();
                if (ResultsCalls.metres(clue.getAsJsonObject("coordinates"), place) <= clue.get("radius").getAsInt()) any |= collect(team, clue);
            }
        }
        return any;
    }

    static JsonArray views(Call call, JsonObject team) {
        JsonArray cases = new JsonArray();
        for (JsonElement detectiveCase : call.tasks(KIND)) cases.add(view(detectiveCase.getAsJsonObject(), team));
        return cases;
    }

    /** Detective__Case as the team sees it: its clues, whether it may answer, the answer once solved or out of tries. */
    private static JsonObject view(JsonObject detectiveCase, JsonObject team) {
        JsonObject view = GameState.withProgress(detectiveCase, team, KIND);
        view.remove("doneAt");
        JsonArray clues = new JsonArray();
        int collected = 0;
        for (JsonElement clue : detectiveCase.getAsJsonArray("clues")) {
            JsonObject clueView = GameState.withProgress(clue.getAsJsonObject(), team, CLUES);
            if (GameState.bool(clueView, "isCollected")) collected++;
            clues.add(clueView);
        }
        view.add("clues", clues);
        int submissions = view.has("submissionCount") ? view.get("submissionCount").getAsInt() : 0;
        boolean accepted = GameState.bool(view, "answerAccepted");
        boolean outOfTries = submissions >= view.get("submissions").getAsInt();
        view.addProperty("canAnswer", team != null && !accepted && !outOfTries && collected >= view.get("minClues").getAsInt());
        if (!accepted && !outOfTries) view.addProperty("correctAnswer", "");
        return view;
    }
}
