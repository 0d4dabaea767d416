// Stands in for the game server: its state in memory, seeded from privevan-data.json.
package com.privevan.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The data file's records (users, events, teams, tasks, chat, notifications) as one JSON tree that
 * handlers read and change. Records keep server-side keys next to the wire structs they hold.
 */
public class GameState {
    public static final String DATA_FILE = "privevan-data.json";

    public final JsonObject root;
    /** The stand-in's base URL ("{server}" in the data file). */
    public final String baseUrl;
    /** The open websockets, which handlers push to with push and pushToEvent. */
    public final GameSockets sockets = new GameSockets();
    /** The uploaded files by tmp id (UploadCalls). */
    public final Map<Integer, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    /** While set, POST /upload takes the file and never answers, as a server past the app's timeout. */
    public volatile boolean uploadsStall;

    private GameState(JsonObject root, String baseUrl) {
        this.root = root;
        this.baseUrl = baseUrl;
    }

    /** Reads the data file from the class path; "{server}" in it becomes baseUrl. */
    public static GameState load(String baseUrl) {
        try (InputStream in = GameState.class.getClassLoader().getResourceAsStream(DATA_FILE)) {
            if (in == null) throw new IllegalStateException(DATA_FILE + " is not on the class path");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{server}", baseUrl);
            return new GameState(JsonParser.parseString(text).getAsJsonObject(), baseUrl);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public JsonArray list(String name) {
        return root.getAsJsonArray(name);
    }

    public JsonObject accountByKey(String apiKey) {
        for (JsonElement account : list("users")) {
            if (apiKey.equals(account.getAsJsonObject().get("apiKey").getAsString())) return account.getAsJsonObject();
        }
        return null;
    }

    public JsonObject account(int userId) {
        for (JsonElement account : list("users")) {
            if (userId(account.getAsJsonObject()) == userId) return account.getAsJsonObject();
        }
        return null;
    }

    public static int userId(JsonObject account) {
        return account.getAsJsonObject("user").get("id").getAsInt();
    }

    /** The event record (featured, region, event struct), or null. */
    public JsonObject event(int eventId) {
        for (JsonElement record : list("events")) {
            if (id(record.getAsJsonObject().getAsJsonObject("event")) == eventId) return record.getAsJsonObject();
        }
        return null;
    }

    public JsonObject requireEvent(int eventId) {
        JsonObject record = event(eventId);
        if (record == null) throw new GameError("event not found", "No event has id " + eventId);
        return record;
    }

    public List<JsonObject> teams(int eventId) {
        List<JsonObject> teams = new ArrayList<>();
        for (JsonElement record : list("teams")) {
            if (record.getAsJsonObject().get("eventId").getAsInt() == eventId) teams.add(record.getAsJsonObject());
        }
        return teams;
    }

    /** The team record of a user in an event, or null. */
    public JsonObject teamOf(int eventId, Integer userId) {
        if (userId == null) return null;
        for (JsonObject record : teams(eventId)) {
            if (contains(record.getAsJsonArray("userIds"), userId)) return record;
        }
        return null;
    }

    /** A Users__User struct of a user. */
    public JsonObject user(int userId) {
        return account(userId).getAsJsonObject("user").deepCopy();
    }

    /** A Teams__Team struct as the viewer sees it: captain, users and the captain's rights. */
    public JsonObject teamView(JsonObject record, Integer viewerId) {
        JsonObject team = record.getAsJsonObject("team").deepCopy();
        int captainId = record.get("captainId").getAsInt();
        JsonArray users = new JsonArray();
        for (JsonElement id : record.getAsJsonArray("userIds")) users.add(user(id.getAsInt()));
        boolean isCaptain = viewerId != null && viewerId == captainId;
        boolean isMember = viewerId != null && contains(record.getAsJsonArray("userIds"), viewerId);
        team.add("captain", user(captainId));
        team.add("users", users);
        for (String right : new String[]{"canChangeImage", "canChangeTitle", "canChangeUsers", "canInvite", "canStart", "canPause", "canEnd", "canExtendTime"}) {
            team.addProperty(right, isCaptain);
        }
        team.addProperty("canLeave", isMember && !isCaptain);
        boolean running = bool(team, "isStarted") && !bool(team, "isPaused") && !bool(team, "isFinished");
        if (running && team.has("endTime") && team.get("endTime").getAsLong() > 0) team.addProperty("remainingTime", Math.max(0, team.get("endTime").getAsLong() - now()));
        JsonObject results = new JsonObject();
        results.addProperty("_t", 1144);
        results.addProperty("points", points(record));
        results.addProperty("place", place(record));
        team.add("results", results);
        return team;
    }

    /** Seconds since the epoch. */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static boolean bool(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() && object.get(name).getAsBoolean();
    }

    /** The team record of a team id, or null. */
    public JsonObject team(int teamId) {
        for (JsonElement record : list("teams")) {
            if (id(record.getAsJsonObject().getAsJsonObject("team")) == teamId) return record.getAsJsonObject();
        }
        return null;
    }

    /** A team's points: the sum of its points per task type. */
    public static int points(JsonObject teamRecord) {
        int points = 0;
        for (Map.Entry<String, JsonElement> type : teamRecord.getAsJsonObject("taskPoints").entrySet()) points += type.getValue().getAsInt();
        return points;
    }

    /** Adds points of a task type ("question", "pacman" ...) to a team. */
    public static void addPoints(JsonObject teamRecord, String type, int points) {
        JsonObject taskPoints = teamRecord.getAsJsonObject("taskPoints");
        taskPoints.addProperty(type, (taskPoints.has(type) ? taskPoints.get(type).getAsInt() : 0) + points);
    }

    /** A team's place in its event by points (1 = most). */
    public int place(JsonObject teamRecord) {
        int place = 1;
        for (JsonObject other : teams(teamRecord.get("eventId").getAsInt())) {
            if (points(other) > points(teamRecord)) place++;
        }
        return place;
    }

    /**
     * What a team did with one task of a kind ("objects", "pacman" ...): fields that overlay the
     * seeded task in the answers, kept in the team record and made on first use.
     */
    public static JsonObject progress(JsonObject teamRecord, String kind, int taskId) {
        if (!teamRecord.has("progress")) teamRecord.add("progress", new JsonObject());
        JsonObject progress = teamRecord.getAsJsonObject("progress");
        if (!progress.has(kind)) progress.add(kind, new JsonObject());
        JsonObject byId = progress.getAsJsonObject(kind);
        if (!byId.has(String.valueOf(taskId))) byId.add(String.valueOf(taskId), new JsonObject());
        return byId.getAsJsonObject(String.valueOf(taskId));
    }

    /** A copy of a seeded task with a team's progress laid over it. */
    public static JsonObject withProgress(JsonObject task, JsonObject teamRecord, String kind) {
        JsonObject view = task.deepCopy();
        if (teamRecord == null) return view;
        for (Map.Entry<String, JsonElement> field : progress(teamRecord, kind, id(task)).entrySet()) view.add(field.getKey(), field.getValue().deepCopy());
        return view;
    }

    /** Pushes a frame to the sockets of a team's members, but not to those of exceptUserId (the caller). */
    public void push(JsonObject teamRecord, Integer exceptUserId, String type, JsonObject data) {
        sockets.send(teamRecord.get("eventId").getAsInt(), teamRecord.getAsJsonArray("userIds"), exceptUserId, type, data == null ? null : complete(data).getAsJsonObject());
    }

    /** Pushes a frame to the sockets of everyone in an event, but not to those of exceptUserId. */
    public void pushToEvent(int eventId, Integer exceptUserId, String type, JsonObject data) {
        sockets.send(eventId, null, exceptUserId, type, complete(data).getAsJsonObject());
    }

    /** A frame's data from name, value pairs (numbers, booleans, strings or JSON). */
    public static JsonObject data(Object... pairs) {
        JsonObject data = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            data.add((String) pairs[i], pairs[i + 1] instanceof JsonElement ? (JsonElement) pairs[i + 1] : new Gson().toJsonTree(pairs[i + 1]));
        }
        return data;
    }

    /** A Privevan__Status struct. */
    public static JsonObject status(boolean ok, String error) {
        JsonObject status = new JsonObject();
        status.addProperty("_t", 1046);
        status.addProperty("ok", ok);
        if (error != null) status.addProperty("error", error);
        return status;
    }

    /** A struct of a type with one field holding a value ({"_t": type, name: value}). */
    public static JsonObject struct(int type, String name, JsonElement value) {
        JsonObject struct = new JsonObject();
        struct.addProperty("_t", type);
        struct.add(name, value);
        return struct;
    }

    /**
     * A copy of a struct tree in which every object with a "_t" has all the fields its type's
     * "defaults" give (and those of its "_base" type), so the app reads no missing field.
     */
    public JsonElement complete(JsonElement element) {
        if (element == null || element.isJsonNull()) return element;
        JsonElement copy = element.deepCopy();
        fill(copy);
        return copy;
    }

    private void fill(JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) fill(item);
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("_t")) addDefaults(object, object.get("_t").getAsString());
            for (Map.Entry<String, JsonElement> field : object.entrySet()) fill(field.getValue());
        }
    }

    private void addDefaults(JsonObject object, String type) {
        JsonObject defaults = root.getAsJsonObject("defaults").getAsJsonObject(type);
        if (defaults == null) return;
        for (Map.Entry<String, JsonElement> field : defaults.entrySet()) {
            if (field.getKey().equals("_base")) addDefaults(object, field.getValue().getAsString());
            else if (!object.has(field.getKey())) object.add(field.getKey(), field.getValue().deepCopy());
        }
    }

    public static boolean contains(JsonArray ids, int id) {
        for (JsonElement element : ids) {
            if (element.getAsInt() == id) return true;
        }
        return false;
    }

    public static int id(JsonObject struct) {
        return struct.get("id").getAsInt();
    }
}
