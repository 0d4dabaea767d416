// Stands in for the game server: its websocket (GET /wss/game?apiKey=&eventId=) and the frames it pushes.
package com.privevan.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The open websockets of signed-in players, each for one event. Handlers push text frames
 * {"type": ..., "data": {...}} to the members of a team or of an event when they change what those
 * players see.
 */
public class GameSockets {
    public static final String PATH = "/wss/game";

    private static class Open {
        final int userId;
        final int eventId;
        final WebSocket socket;

        Open(int userId, int eventId, WebSocket socket) {
            this.userId = userId;
            this.eventId = eventId;
            this.socket = socket;
        }
    }

    private final List<Open> open = new CopyOnWriteArrayList<>();

    /** Upgrades the request of a known api key for a known event; 401 or 404 otherwise. */
    MockResponse upgrade(GameState state, RecordedRequest request) {
        String apiKey = request.getRequestUrl().queryParameter("apiKey");
        String eventId = request.getRequestUrl().queryParameter("eventId");
        int userId;
        synchronized (state) {
            JsonObject account = apiKey == null ? null : state.accountByKey(apiKey);
            if (account == null) return new MockResponse().setResponseCode(401);
            if (eventId == null || !eventId.matches("\\d+") || state.event(Integer.parseInt(eventId)) == null) return new MockResponse().setResponseCode(404);
            userId = GameState.userId(account);
        }
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                open.add(new Open(userId, Integer.parseInt(eventId), socket));
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                close(socket);
                socket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                close(socket);
            }
        });
    }

    private void close(WebSocket socket) {
        open.removeIf(o -> o.socket == socket);
    }

    /**
     * Sends a frame to the sockets in an event of the users listed (every user when null), but not
     * to those of exceptUserId. Data null sends the frame without data.
     */
    void send(int eventId, JsonArray userIds, Integer exceptUserId, String type, JsonObject data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("type", type);
        if (data != null) frame.add("data", data);
        for (Open socket : open) {
            if (socket.eventId != eventId || (exceptUserId != null && socket.userId == exceptUserId)) continue;
            if (userIds == null || GameState.contains(userIds, socket.userId)) socket.socket.send(frame.toString());
        }
    }
}
