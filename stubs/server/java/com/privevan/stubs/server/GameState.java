// Stands in for the game server: its state in memory, seeded from privevan-data.json.
package com.privevan.stubs.server;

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

    private GameState(JsonObject root) {
        this.root = root;
    }

    /** Reads the data file from the class path; "{server}" in it becomes baseUrl. */
    public static GameState load(String baseUrl) {
        try (InputStream in = GameState.class.getClassLoader().getResourceAsStream(DATA_FILE)) {
            if (in == null) throw new IllegalStateException(DATA_FILE + " is not on the class path");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{server}", baseUrl);
            return new GameState(JsonParser.parseString(text).getAsJsonObject());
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
        return team;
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
