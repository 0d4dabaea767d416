// Stands in for the game server: the BrainTeaser__* calls (the expert task).
package com.privevan.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Brain teasers: one answer each, the right one earning the points (half after a hint). A hint
 * costs one of the caller's hints and takes a wrong answer away. The right answer and its
 * explanation are shown once answered.
 */
public class BrainTeaserCalls implements GameServer.CallGroup {
    static final String KIND = "brainteaser";

    @Override
    public void register(GameServer server) {
        server.handle(1037, call -> GameState.struct(1036, "questions", views(call.tasks(KIND), call.state.teamOf(call.eventId == null ? 0 : call.eventId, call.userId()))));
        server.handle(1038, call -> {
            JsonObject team = call.playingTeam();
            JsonObject question = call.task(KIND, "questionId");
            JsonObject progress = GameState.progress(team, KIND, GameState.id(question));
            if (GameState.bool(progress, "isAnswered")) throw new GameError("already answered", "The question is answered");
            int answer = call.intParam("answer");
            progress.addProperty("isAnswered", true);
            progress.addProperty("answer", answer);
            progress.addProperty("doneAt", GameState.now());
            if (answer == question.get("correctAnswer").getAsInt()) {
                int points = question.get("points").getAsInt();
                GameState.addPoints(team, KIND, GameState.bool(progress, "wasHintUsed") ? points / 2 : points);
            }
            return view(question, team);
        });
        server.handle(1252, call -> {
            JsonObject team = call.playingTeam();
            JsonObject question = call.task(KIND, "questionId");
            JsonObject progress = GameState.progress(team, KIND, GameState.id(question));
            if (!GameState.bool(progress, "wasHintUsed") && !GameState.bool(progress, "isAnswered")) {
                JsonObject user = call.requireAccount().getAsJsonObject("user");
                int hints = user.has("hints") ? user.get("hints").getAsInt() : 0;
                if (hints <= 0) throw new GameError("no hints", "You have no hints left");
                user.addProperty("hints", hints - 1);
                progress.addProperty("wasHintUsed", true);
            }
            return view(question, team);
        });
    }

    static JsonArray views(JsonArray questions, JsonObject team) {
        JsonArray views = new JsonArray();
        for (JsonElement question : questions) views.add(view(question.getAsJsonObject(), team));
        return views;
    }

    private static JsonObject view(JsonObject question, JsonObject team) {
        JsonObject view = GameState.withProgress(question, team, KIND);
        JsonElement answer = view.remove("answer");
        view.remove("doneAt");
        JsonObject text = view.getAsJsonObject("question");
        if (answer != null) text.add("answer", answer);
        if (GameState.bool(view, "wasHintUsed") && !GameState.bool(view, "isAnswered")) {
            for (Map.Entry<String, JsonElement> option : text.getAsJsonObject("answers").entrySet()) {
                if (!option.getKey().equals(question.get("correctAnswer").getAsString())) {
                    text.getAsJsonObject("answers").remove(option.getKey());
                    break;
                }
            }
        }
        if (!GameState.bool(view, "isAnswered")) {
            view.addProperty("correctAnswer", 0);
            view.addProperty("explanation", "");
        }
        return view;
    }
}
