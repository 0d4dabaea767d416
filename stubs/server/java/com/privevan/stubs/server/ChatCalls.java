// Stands in for the game server: the Chat__* calls.
package com.privevan.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat rooms of the URL's event that the caller sees (the event's rooms and those of the
 * caller's team, whose organizer room is made on first use), their messages paged old or new,
 * sending and the caller's last read message.
 */
public class ChatCalls implements GameServer.CallGroup {

    @Override
    public void register(GameServer server) {
        server.handle(1091, call -> {
            JsonArray rooms = new JsonArray();
            for (JsonObject record : rooms(call)) {
                JsonObject room = record.getAsJsonObject("room").deepCopy();
                JsonArray messages = record.getAsJsonArray("messages");
                room.addProperty("lastMessageId", messages.size() == 0 ? 0 : GameState.id(messages.get(messages.size() - 1).getAsJsonObject()));
                rooms.add(room);
            }
            return GameState.struct(1090, "rooms", rooms);
        });
        server.handle(1088, ChatCalls::getMessages);
        server.handle(1092, ChatCalls::sendMessage);
        server.handle(1230, call -> {
            room(call);
            JsonObject account = call.requireAccount();
            if (!account.has("lastRead")) account.add("lastRead", new JsonObject());
            account.getAsJsonObject("lastRead").addProperty(call.stringParam("roomId"), call.intParam("messageId"));
            return GameState.status(true, null);
        });
    }

    /** The room records the caller sees in the URL's event. */
    private static List<JsonObject> rooms(Call call) {
        int eventId = GameState.id(call.event().getAsJsonObject("event"));
        JsonObject team = call.state.teamOf(eventId, call.userId());
        Integer teamId = team == null ? null : GameState.id(team.getAsJsonObject("team"));
        List<JsonObject> rooms = new ArrayList<>();
        boolean hasSupport = false;
        for (JsonElement element : call.state.list("chat")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("eventId").getAsInt() != eventId) continue;
            boolean eventRoom = record.get("teamId").isJsonNull();
            if (eventRoom || (teamId != null && record.get("teamId").getAsInt() == teamId)) rooms.add(record);
            hasSupport |= !eventRoom && teamId != null && record.get("teamId").getAsInt() == teamId;
        }
        if (teamId != null && !hasSupport) {
            JsonObject record = new JsonObject();
            record.addProperty("eventId", eventId);
            record.addProperty("teamId", teamId);
            JsonObject room = GameState.struct(1089, "id", new JsonPrimitive("support-" + teamId));
            room.addProperty("type", "support");
            record.add("room", room);
            record.add("messages", new JsonArray());
            call.state.list("chat").add(record);
            rooms.add(record);
        }
        return rooms;
    }

    private static JsonObject room(Call call) {
        String roomId = call.stringParam("roomId");
        for (JsonObject record : rooms(call)) {
            if (record.getAsJsonObject("room").get("id").getAsString().equals(roomId)) return record;
        }
        throw new GameError("room not found", "No room " + roomId + " for you");
    }

    /** Chat__Messages: "old" pages back from lastMessageId (the newest without it), "new" forward. */
    private static JsonElement getMessages(Call call) {
        JsonObject room = room(call);
        JsonArray all = room.getAsJsonArray("messages");
        int count = call.body.has("count") ? call.intParam("count") : 20;
        boolean newer = "new".equals(call.stringParam("type"));
        Integer last = call.body.has("lastMessageId") && !call.body.get("lastMessageId").isJsonNull() ? call.intParam("lastMessageId") : null;
        List<JsonObject> page = new ArrayList<>();
        for (JsonElement element : all) {
            int id = GameState.id(element.getAsJsonObject());
            if (last == null || (newer ? id > last : id < last)) page.add(element.getAsJsonObject());
        }
        boolean fullPg = page.size() >= count;
        page = newer ? page.subList(0, Math.min(count, page.size())) : page.subList(Math.max(0, page.size() - count), page.size());
        JsonArray messages = new JsonArray();
        for (JsonObject message : page) messages.add(view(call, message, room));
        JsonObject account = call.account();
        String roomId = room.getAsJsonObject("room").get("id").getAsString();
        JsonObject re = GameState.struct(1087, "messages", messages);
        re.addProperty("fullPg", fullPg);
        re.addProperty("lastMessageId", all.size() == 0 ? 0 : GameState.id(all.get(all.size() - 1).getAsJsonObject()));
        re.addProperty("lastReadMessageId", account != null && account.has("lastRead") && account.getAsJsonObject("lastRead").has(roomId)
                ? account.getAsJsonObject("lastRead").get(roomId).getAsInt() : 0);
        return re;
    }

    /** Chat__Message as sent: its author and team as structs, the message it answers. */
    private static JsonObject view(Call call, JsonObject message, JsonObject room) {
        JsonObject view = message.deepCopy();
        JsonElement userId = view.remove("userId");
        JsonElement teamId = view.remove("teamId");
        JsonElement replyTo = view.remove("replyTo");
        if (userId != null && !userId.isJsonNull()) {
            view.add("user", call.state.user(userId.getAsInt()));
            if (!view.has("senderName")) view.addProperty("senderName", view.getAsJsonObject("user").get("name").getAsString());
        }
        JsonObject team = teamId == null || teamId.isJsonNull() ? null : call.state.team(teamId.getAsInt());
        if (team != null) view.add("team", call.state.teamView(team, call.userId()));
        if (replyTo != null && !replyTo.isJsonNull()) {
            for (JsonElement parent : room.getAsJsonArray("messages")) {
                if (GameState.id(parent.getAsJsonObject()) == replyTo.getAsInt()) view.add("parent", view(call, parent.getAsJsonObject(), room));
            }
        }
        return view;
    }

    /** Chat__SendMessage: appends the caller's message (text and/or an uploaded picture) to the room. */
    private static JsonElement sendMessage(Call call) {
        JsonObject account = call.requireAccount();
        JsonObject room = room(call);
        String text = call.stringParam("message");
        boolean hasPicture = call.body.has("picTmpId") && !call.body.get("picTmpId").isJsonNull();
        if ((text == null || text.trim().isEmpty()) && !hasPicture) throw new GameError("empty message", "Write a message first");
        int id = 0;
        for (JsonElement other : call.state.list("chat")) {
            for (JsonElement message : other.getAsJsonObject().getAsJsonArray("messages")) id = Math.max(id, GameState.id(message.getAsJsonObject()));
        }
        JsonArray messages = room.getAsJsonArray("messages");
        JsonObject team = call.state.teamOf(GameState.id(call.event().getAsJsonObject("event")), GameState.userId(account));
        JsonObject message = GameState.struct(1086, "id", new JsonPrimitive(id + 1));
        message.addProperty("sequence", messages.size() + 1);
        message.addProperty("userId", GameState.userId(account));
        if (team != null) message.addProperty("teamId", GameState.id(team.getAsJsonObject("team")));
        message.addProperty("ts", GameState.now());
        message.addProperty("message", text == null ? "" : text);
        message.addProperty("hasImage", hasPicture);
        if (hasPicture) message.add("image", ObjectsCalls.upload(call, call.intParam("picTmpId")));
        if (call.body.has("replyTo") && !call.body.get("replyTo").isJsonNull()) message.addProperty("replyTo", call.intParam("replyTo"));
        messages.add(message);
        JsonObject data = GameState.data("roomId", room.getAsJsonObject("room").get("id").getAsString());
        if (room.get("teamId").isJsonNull()) call.state.pushToEvent(room.get("eventId").getAsInt(), GameState.userId(account), "chat_message", data);
        else call.state.push(call.state.team(room.get("teamId").getAsInt()), GameState.userId(account), "chat_message", data);
        return view(call, message, room);
    }
}
