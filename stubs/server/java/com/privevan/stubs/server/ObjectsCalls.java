// Stands in for the game server: the Objects__* calls (photo match and question tasks, feedback).
package com.privevan.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * The map's photo match (1017) and question (1018) tasks as the caller's team sees them (the
 * firstcomer points they offer are the event's); answers, hints and giving up change the team's
 * task and points. Feedback on tasks is kept.
 */
public class ObjectsCalls implements GameServer.CallGroup {
    static final String KIND = "objects";

    @Override
    public void register(GameServer server) {
        server.handle(1016, call -> {
            JsonObject team = call.state.teamOf(call.eventId == null ? 0 : call.eventId, call.userId());
            JsonArray objects = new JsonArray();
            for (JsonElement task : call.tasks(KIND)) objects.add(view(call, task.getAsJsonObject(), team));
            return GameState.struct(1015, "objects", objects);
        });
        server.handle(1020, ObjectsCalls::getImages);
        server.handle(1022, ObjectsCalls::submitAnswer);
        server.handle(1251, call -> {
            JsonObject team = call.playingTeam();
            JsonObject task = call.task(KIND, "objectId");
            JsonObject progress = GameState.progress(team, KIND, GameState.id(task));
            if (!GameState.bool(progress, "wasHintUsed")) {
                JsonObject user = call.requireAccount().getAsJsonObject("user");
                int hints = user.has("hints") ? user.get("hints").getAsInt() : 0;
                if (hints <= 0) throw new GameError("no hints", "You have no hints left");
                user.addProperty("hints", hints - 1);
                progress.addProperty("wasHintUsed", true);
            }
            return view(call, task, team);
        });
        server.handle(1271, call -> {
            JsonObject team = call.playingTeam();
            JsonObject task = call.task(KIND, "objectId");
            JsonObject progress = GameState.progress(team, KIND, GameState.id(task));
            if (GameState.bool(progress, "isAnswered")) throw new GameError("already answered", "The task is answered");
            progress.addProperty("isGivenUp", true);
            call.state.push(team, call.userId(), "give_up", GameState.data("objectId", GameState.id(task), "answerId", task.get("correctAnswer").getAsInt()));
            return view(call, task, team);
        });
        server.handle(1286, call -> {
            JsonObject team = call.team();
            JsonObject task = call.task(KIND, "objectId");
            JsonObject image = upload(call, call.intParam("tmpId"));
            GameState.progress(team, KIND, GameState.id(task)).add("newImage", image);
            return image;
        });
        server.handle(1114, call -> {
            call.task(KIND, "objectId");
            JsonObject feedback = call.body.deepCopy();
            feedback.addProperty("userId", call.userId());
            call.state.list("feedback").add(feedback);
            return GameState.status(true, null);
        });
        server.handle(1218, call -> {
            JsonObject task = call.task(KIND, "objectId");
            JsonObject feedback = GameState.struct(1216, "comment", new JsonPrimitive(call.stringParam("comment") == null ? "" : call.stringParam("comment")));
            feedback.addProperty("feedback", call.stringParam("feedback") == null ? "" : call.stringParam("feedback"));
            feedback.add("options", call.body.has("options") ? call.body.get("options").deepCopy() : new JsonArray());
            JsonObject account = call.requireAccount();
            if (!account.has("playerFeedback")) account.add("playerFeedback", new JsonObject());
            account.getAsJsonObject("playerFeedback").add(String.valueOf(GameState.id(task)), feedback);
            return feedback;
        });
        server.handle(1217, call -> {
            JsonObject task = call.task(KIND, "objectId");
            JsonObject account = call.requireAccount();
            JsonElement saved = account.has("playerFeedback") ? account.getAsJsonObject("playerFeedback").get(String.valueOf(GameState.id(task))) : null;
            if (saved != null) return saved.deepCopy();
            JsonObject empty = GameState.struct(1216, "comment", new JsonPrimitive(""));
            empty.addProperty("feedback", "");
            empty.add("options", new JsonArray());
            return empty;
        });
        server.handle(1215, call -> GameState.struct(1214, "options", call.state.root.get("feedbackOptions").deepCopy()));
    }

    /** Points type of a task: photo match or question. */
    static String pointsType(JsonObject task) {
        return task.get("_t").getAsInt() == 1017 ? "imagematch" : "question";
    }

    /**
     * A task as the team sees it: its progress laid over it, the hint (as its link) once used,
     * the chosen and right images of a photo match once answered.
     */
    static JsonObject view(Call call, JsonObject task, JsonObject team) {
        JsonObject view = GameState.withProgress(task, team, KIND);
        JsonElement hint = view.remove("hint");
        view.remove("earned");
        // the firstcomer points a task offers are those an answer earns: the event's
        if (!view.has("firstcomer")) view.add("firstcomer", GameState.struct(1110, "points", settings(call).get("firstcomerPoints")));
        if (GameState.bool(view, "wasHintUsed") && hint != null) view.add("link", hint);
        if (view.get("_t").getAsInt() == 1017) {
            boolean done = GameState.bool(view, "isAnswered") || GameState.bool(view, "isGivenUp");
            if (done) view.add("correctImage", image(call, view.get("correctAnswer").getAsInt()).get("image").deepCopy());
            if (GameState.bool(view, "isAnswered")) view.add("selectedImage", image(call, view.get("answer").getAsInt()).get("image").deepCopy());
        }
        return view;
    }

    private static JsonObject images(Call call) {
        JsonObject byEvent = call.state.root.getAsJsonObject("tasks").getAsJsonObject(String.valueOf(call.eventId));
        return byEvent == null || !byEvent.has("images") ? new JsonObject() : byEvent.getAsJsonObject("images");
    }

    private static JsonObject image(Call call, int imageId) {
        JsonObject image = images(call).getAsJsonObject(String.valueOf(imageId));
        if (image == null) throw new GameError("not found", "No image has id " + imageId);
        return image;
    }

    /** Objects__Images: every photo of the photo match tasks; those the team answered with are used. */
    private static JsonElement getImages(Call call) {
        JsonObject team = call.state.teamOf(call.eventId == null ? 0 : call.eventId, call.userId());
        JsonObject images = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : images(call).entrySet()) {
            JsonObject image = entry.getValue().deepCopy().getAsJsonObject();
            boolean used = false;
            for (JsonElement task : call.tasks(KIND)) {
                JsonObject view = GameState.withProgress(task.getAsJsonObject(), team, KIND);
                used |= GameState.bool(view, "isAnswered") && view.get("answer").getAsInt() == GameState.id(image);
            }
            image.addProperty("isUsed", used);
            images.add(entry.getKey(), image);
        }
        return GameState.struct(1019, "images", images);
    }

    /**
     * Objects__SubmitAnswer: one answer a task. A right one earns the task's points (half after a
     * hint) and, as the event's first right answer, the firstcomer points; a wrong one earns none.
     */
    private static JsonElement submitAnswer(Call call) {
        JsonObject team = call.playingTeam();
        JsonObject task = call.task(KIND, "objectId");
        int taskId = GameState.id(task);
        JsonObject progress = GameState.progress(team, KIND, taskId);
        if (GameState.bool(progress, "isAnswered") || GameState.bool(progress, "isGivenUp")) throw new GameError("already answered", "The task is answered");
        int answer = call.intParam("answer");
        boolean right = answer == task.get("correctAnswer").getAsInt();
        int earned = right ? (GameState.bool(progress, "wasHintUsed") ? task.get("points").getAsInt() / 2 : task.get("points").getAsInt()) : 0;
        JsonObject settings = settings(call);
        if (right && settings.get("hasFirstcomer").getAsBoolean() && !answeredRightByAnother(call, team, taskId)) {
            JsonObject firstcomer = GameState.struct(1110, "isFound", new JsonPrimitive(true));
            firstcomer.addProperty("points", settings.get("firstcomerPoints").getAsInt());
            firstcomer.addProperty("yourTeam", true);
            progress.add("firstcomer", firstcomer);
            earned += settings.get("firstcomerPoints").getAsInt();
        }
        progress.addProperty("isAnswered", true);
        progress.addProperty("answer", answer);
        progress.addProperty("doneAt", GameState.now());
        progress.addProperty("earned", earned);
        GameState.addPoints(team, pointsType(task), earned);
        call.state.push(team, call.userId(), "answer", GameState.data("objectId", taskId, "answerId", answer));
        return view(call, task, team);
    }

    /** The settings of the call's event. */
    private static JsonObject settings(Call call) {
        return call.state.complete(call.event().get("event")).getAsJsonObject().getAsJsonObject("settings");
    }

    /** Checks the team in, by the caller, at the tasks whose radius holds the place; true when one was new. */
    static boolean checkIn(Call call, JsonObject team, JsonObject place) {
        boolean any = false;
        for (JsonElement element : call.tasks(KIND)) {
            JsonObject task = call.state.complete(element).getAsJsonObject();
            JsonObject progress = GameState.progress(team, KIND, GameState.id(task));
            if (GameState.bool(progress, "isCheckedIn") || ResultsCalls.metres(task.getAsJsonObject("coordinates"), place) > task.get("radius").getAsInt()) continue;
            progress.addProperty("isCheckedIn", true);
            progress.add("checkInUser", call.state.user(call.userId()));
            any = true;
        }
        return any;
    }

    private static boolean answeredRightByAnother(Call call, JsonObject team, int taskId) {
        for (JsonObject other : call.state.teams(call.eventId)) {
            if (other == team || !other.has("progress") || !other.getAsJsonObject("progress").has(KIND)) continue;
            JsonObject progress = other.getAsJsonObject("progress").getAsJsonObject(KIND).getAsJsonObject(String.valueOf(taskId));
            if (progress != null && progress.has("firstcomer")) return true;
        }
        return false;
    }

    /** A Privevan__Image of an uploaded file (its tmp id). */
    static JsonObject upload(Call call, int tmpId) {
        JsonObject image = new JsonObject();
        image.addProperty("_t", 1001);
        for (String size : new String[]{"small", "medium", "large", "original"}) image.addProperty(size, call.state.baseUrl + "/media/upload-" + tmpId + ".jpg");
        return image;
    }
}
