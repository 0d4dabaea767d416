// Stands in for the game server: the Results__* calls.
package com.privevan.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The event's leaderboard by points (or by time), one team's points per task type and route, and
 * the caller's team's results of each task type, computed from what the team did in its run (the
 * progress the task calls keep): its answers, the points it earned at each task and their sum. (A
 * seeded team's taskPoints, which the leaderboard and the team's points per type count, stand for
 * play before the run, of which no task record is kept.)
 */
public class ResultsCalls implements GameServer.CallGroup {
    static final int PAGE = 20;

    @Override
    public void register(GameServer server) {
        server.handle(1068, ResultsCalls::get);
        server.handle(1070, call -> {
            checkActive(call);
            JsonObject team = call.body.has("teamId") && !call.body.get("teamId").isJsonNull() ? call.state.team(call.intParam("teamId")) : call.team();
            if (team == null || team.get("eventId").getAsInt() != GameState.id(call.event().getAsJsonObject("event"))) throw new GameError("team not found", "No such team in this event");
            JsonObject re = GameState.struct(1072, "team", result(call, team, call.state.place(team)));
            re.add("tasks", tasks(team, 1071));
            re.addProperty("hasRoute", route(call, team).getAsJsonArray("paths").size() > 0);
            return re;
        });
        server.handle(1083, call -> objects(call, 1081, "questions", 1018));
        server.handle(1085, call -> objects(call, 1084, "images", 1017));
        server.handle(1078, call -> mine(call, 1077, "games", PacmanCalls.views(call, call.team()), "points"));
        server.handle(1080, call -> mine(call, 1079, "locations", HotColdCalls.scored(call, 0, "list").getAsJsonArray("list"), "currentScore"));
        server.handle(1076, call -> {
            JsonArray questions = BrainTeaserCalls.views(call.tasks(BrainTeaserCalls.KIND), call.team());
            // a right answer earns the question's points, half of them after a hint
            for (JsonElement question : questions) {
                JsonObject view = question.getAsJsonObject();
                boolean right = view.getAsJsonObject("question").has("answer") && view.getAsJsonObject("question").get("answer").getAsInt() == view.get("correctAnswer").getAsInt();
                view.addProperty("earned", right ? (GameState.bool(view, "wasHintUsed") ? view.get("points").getAsInt() / 2 : view.get("points").getAsInt()) : 0);
            }
            return strip(mine(call, 1075, "questions", questions, "earned"), "questions");
        });
        server.handle(1074, call -> mine(call, 1073, "tasks", earned(CrazyWolfCalls.completed(call, call.team()), "status", String.valueOf(CrazyWolfCalls.ACCEPTED)), "points"));
        server.handle(1169, call -> {
            JsonArray cases = DetectiveCalls.views(call, call.team());
            // the collected clues' points, and the case's once its answer is accepted
            for (JsonElement detectiveCase : cases) {
                JsonObject view = detectiveCase.getAsJsonObject();
                int earned = GameState.bool(view, "answerAccepted") ? view.get("points").getAsInt() : 0;
                for (JsonElement clue : view.getAsJsonArray("clues")) {
                    if (GameState.bool(clue.getAsJsonObject(), "isCollected")) earned += clue.getAsJsonObject().get("points").getAsInt();
                }
                view.addProperty("earned", earned);
            }
            return strip(mine(call, 1168, "cases", cases, "earned"), "cases");
        });
        server.handle(1224, call -> mine(call, 1223, "treasure", earned(TreasureCalls.views(call, call.team()), "isFoundByYou", "true"), "points"));
        server.handle(1279, call -> mine(call, 1278, "tasks", earned(GoldDiggerCalls.views(call, call.team()), "status", String.valueOf(GoldDiggerCalls.COMPLETED)), "points"));
        server.handle(1105, call -> mine(call, 1104, "tasks", earned(call.taskList(CoderCalls.KIND, 0, "list").getAsJsonArray("list"), "isCompleted", "true"), "points"));
        server.handle(1270, call -> route(call, call.team()));
    }

    private static void checkActive(Call call) {
        JsonObject event = call.state.complete(call.event().get("event")).getAsJsonObject();
        if (!event.get("showResults").getAsBoolean()) throw new GameError("results not active", "This event shows no results");
    }

    /** Results__Results: a page of the event's teams after lastPlace, whether it is the last, and the caller's team. */
    private static JsonElement get(Call call) {
        checkActive(call);
        int eventId = GameState.id(call.event().getAsJsonObject("event"));
        boolean byTime = call.boolParam("byTime");
        List<JsonObject> teams = new ArrayList<>(call.state.teams(eventId));
        teams.sort((a, b) -> byTime ? Long.compare(duration(a), duration(b)) : Integer.compare(GameState.points(b), GameState.points(a)));
        int lastPlace = call.body.has("lastPlace") && !call.body.get("lastPlace").isJsonNull() ? call.intParam("lastPlace") : 0;
        JsonArray page = new JsonArray();
        JsonObject mine = null;
        JsonObject myTeam = call.state.teamOf(eventId, call.userId());
        for (int i = 0; i < teams.size(); i++) {
            JsonObject result = result(call, teams.get(i), i + 1);
            if (teams.get(i) == myTeam) mine = result;
            if (i + 1 > lastPlace && page.size() < PAGE) page.add(result);
        }
        JsonObject re = GameState.struct(1067, "teams", page);
        re.add("myTeam", mine);
        // fullPg: this page is the last one (as Chat__Messages has it)
        re.addProperty("fullPg", teams.size() <= lastPlace + PAGE);
        return re;
    }

    /** How long a team played, in seconds; one still playing or not started sorts last. */
    private static long duration(JsonObject team) {
        JsonObject struct = team.getAsJsonObject("team");
        if (!GameState.bool(struct, "isFinished") || !struct.has("endTime")) return Long.MAX_VALUE;
        return struct.get("endTime").getAsLong() - struct.get("startTime").getAsLong();
    }

    /** Results__Team of a team at a place. */
    private static JsonObject result(Call call, JsonObject team, int place) {
        JsonObject result = GameState.struct(1066, "team", call.state.teamView(team, call.userId()));
        long duration = duration(team);
        result.addProperty("duration", duration == Long.MAX_VALUE ? 0 : duration);
        result.addProperty("place", place);
        result.addProperty("points", GameState.points(team));
        result.addProperty("disqualified", GameState.bool(team, "disqualified"));
        return result;
    }

    /** A team's points per task type as structs of a type ({points, type}). */
    static JsonArray tasks(JsonObject team, int type) {
        JsonArray tasks = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : team.getAsJsonObject("taskPoints").entrySet()) {
            JsonObject task = GameState.struct(type, "points", entry.getValue());
            task.addProperty("type", entry.getKey());
            tasks.add(task);
        }
        return tasks;
    }

    /**
     * The caller's team's results of one task type: its tasks in a field, and the points the run
     * earned at them (the sum of each task's pointsField).
     */
    private static JsonObject mine(Call call, int type, String field, JsonArray tasks, String pointsField) {
        checkActive(call);
        JsonObject re = GameState.struct(type, field, tasks);
        int points = 0;
        for (JsonElement task : tasks) {
            JsonElement earned = task.getAsJsonObject().get(pointsField);
            if (earned != null && !earned.isJsonNull()) points += earned.getAsInt();
        }
        re.addProperty("points", points);
        return re;
    }

    /** The results without the tasks' "earned" field, which only summed them up. */
    private static JsonObject strip(JsonObject results, String field) {
        for (JsonElement task : results.getAsJsonArray(field)) task.getAsJsonObject().remove("earned");
        return results;
    }

    /** The team's photo match or question tasks (one not answered has no answer), with what the team earned at them. */
    private static JsonObject objects(Call call, int resultType, String field, int type) {
        JsonObject team = call.team();
        JsonArray items = new JsonArray();
        for (JsonElement task : call.tasks(ObjectsCalls.KIND)) {
            if (task.getAsJsonObject().get("_t").getAsInt() != type) continue;
            JsonObject view = ObjectsCalls.view(call, task.getAsJsonObject(), team);
            if (!GameState.bool(view, "isAnswered")) view.add("answer", JsonNull.INSTANCE);
            view.add("earned", GameState.progress(team, ObjectsCalls.KIND, GameState.id(view)).get("earned"));
            items.add(view);
        }
        return strip(mine(call, resultType, field, items, "earned"), field);
    }

    /** The tasks with the points the team earned at each: none where the field doesn't show it done. */
    private static JsonArray earned(JsonArray tasks, String doneField, String doneValue) {
        for (JsonElement task : tasks) {
            JsonElement done = task.getAsJsonObject().get(doneField);
            if (done == null || !done.getAsString().equals(doneValue)) task.getAsJsonObject().addProperty("points", 0);
        }
        return tasks;
    }

    /**
     * Results__Route: the places of the tasks the team did, in the order it did them, as one path,
     * and its length in metres.
     */
    static JsonObject route(Call call, JsonObject team) {
        JsonObject byEvent = call.state.root.getAsJsonObject("tasks").getAsJsonObject(String.valueOf(team.get("eventId").getAsInt()));
        List<long[]> order = new ArrayList<>();
        List<JsonObject> places = new ArrayList<>();
        if (byEvent != null && team.has("progress")) {
            for (Map.Entry<String, JsonElement> kind : byEvent.entrySet()) {
                if (!kind.getValue().isJsonArray() || !team.getAsJsonObject("progress").has(kind.getKey())) continue;
                for (JsonElement task : kind.getValue().getAsJsonArray()) {
                    JsonObject progress = team.getAsJsonObject("progress").getAsJsonObject(kind.getKey()).getAsJsonObject(String.valueOf(GameState.id(task.getAsJsonObject())));
                    JsonElement place = task.getAsJsonObject().has("coordinates") ? task.getAsJsonObject().get("coordinates") : task.getAsJsonObject().get("location");
                    if (progress == null || !progress.has("doneAt") || place == null) continue;
                    order.add(new long[]{progress.get("doneAt").getAsLong(), places.size()});
                    places.add(place.getAsJsonObject());
                }
            }
        }
        order.sort((a, b) -> Long.compare(a[0], b[0]));
        JsonArray coordinates = new JsonArray();
        double distance = 0;
        JsonObject previous = null;
        for (long[] entry : order) {
            JsonObject place = places.get((int) entry[1]);
            if (previous != null) distance += metres(previous, place);
            coordinates.add(place.deepCopy());
            previous = place;
        }
        JsonArray paths = new JsonArray();
        if (coordinates.size() > 0) paths.add(GameState.struct(1268, "coordinates", coordinates));
        JsonObject route = GameState.struct(1269, "paths", paths);
        route.add("distance", new JsonPrimitive(Math.round(distance)));
        return route;
    }

    static double metres(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("latitude").getAsDouble()), lat2 = Math.toRadians(b.get("latitude").getAsDouble());
        double dLat = lat2 - lat1, dLon = Math.toRadians(b.get("longitude").getAsDouble() - a.get("longitude").getAsDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
