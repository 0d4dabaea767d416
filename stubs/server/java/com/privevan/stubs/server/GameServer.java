// Stands in for the game server: HTTP on 127.0.0.1 (okhttp's MockWebServer as the engine), state in memory.
package com.privevan.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The game server the app talks to in tests and in the start launcher. POST /api?apiKey=K&eventId=E
 * with the method as JSON; the body's "_t" picks the handler. Answers are {"re": struct} or
 * {"error": code, "description": text}. Each call group registers its handlers in {@link #GROUPS}.
 */
public class GameServer {
    /** The PrivevanServer name (Preferences.serverName) that points the app at this server. */
    public static final String SERVER_NAME = "local";

    /** A call of one "_t": its answer (the "re" struct), or a GameError. */
    public interface Handler {
        JsonElement answer(Call call);
    }

    /** A group of calls (one per api package) that registers its handlers. */
    public interface CallGroup {
        void register(GameServer server);
    }

    private static final CallGroup[] GROUPS = {
            new EventsCalls(),
            new TeamsCalls(),
            new PrivevanCalls(),
            new ObjectsCalls(),
            new ChatCalls(),
            new NotificationsCalls(),
            new ResultsCalls(),
            new PacmanCalls(),
            new TreasureCalls(),
            new CoderCalls(),
            new GoldDiggerCalls(),
            new DetectiveCalls(),
            new BrainTeaserCalls(),
            new HotColdCalls(),
            new CrazyWolfCalls(),
            new SpeedingCalls(),
            new TopCalls(),
            new ServicesCalls(),
            new UsersCalls(),
            new UploadCalls(),
    };

    private final MockWebServer http = new MockWebServer();
    private final Map<Integer, Handler> handlers = new LinkedHashMap<>();
    private final Map<String, Function<RecordedRequest, MockResponse>> routes = new LinkedHashMap<>();
    private GameState state;

    private GameServer() {
        for (CallGroup group : GROUPS) group.register(this);
        route(GameSockets.PATH, request -> state.sockets.upgrade(state, request));
    }

    /** Starts a server on 127.0.0.1 at a free port and points the "local" server name at it. */
    public static GameServer start() {
        GameServer server = new GameServer();
        try {
            server.http.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return server.dispatch(request);
                }
            });
            server.http.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.state = GameState.load("http://127.0.0.1:" + server.getPort());
        System.setProperty("privevan.localPort", String.valueOf(server.getPort()));
        return server;
    }

    public int getPort() {
        return http.getPort();
    }

    public void stop() {
        try {
            http.shutdown();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public GameState getState() {
        return state;
    }

    /** Registers the handler of one method "_t". */
    public void handle(int type, Handler handler) {
        handlers.put(type, handler);
    }

    /** Registers an endpoint other than /api (websocket, uploads, media) by path prefix. */
    public void route(String pathPrefix, Function<RecordedRequest, MockResponse> endpoint) {
        routes.put(pathPrefix, endpoint);
    }

    private MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (path.equals("/api") && "POST".equals(request.getMethod())) return api(request);
        for (Map.Entry<String, Function<RecordedRequest, MockResponse>> route : routes.entrySet()) {
            if (path.startsWith(route.getKey())) return route.getValue().apply(request);
        }
        return new MockResponse().setResponseCode(404);
    }

    private MockResponse api(RecordedRequest request) {
        JsonObject reply = new JsonObject();
        try {
            JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
            int type = body.has("_t") ? body.get("_t").getAsInt() : 0;
            Handler handler = handlers.get(type);
            if (handler == null) throw new GameError("unknown method", "No call has _t " + type);
            String eventId = request.getRequestUrl().queryParameter("eventId");
            synchronized (state) {
                Call call = new Call(state, request.getRequestUrl().queryParameter("apiKey"),
                        eventId == null ? null : Integer.valueOf(eventId), body);
                reply.add("re", state.complete(handler.answer(call)));
            }
        } catch (GameError e) {
            reply.addProperty("error", e.getMessage());
            reply.addProperty("description", e.description);
        } catch (RuntimeException e) {
            reply.addProperty("error", "server error");
            reply.addProperty("description", e.toString());
            return json(reply).setResponseCode(500);
        }
        return json(reply);
    }

    static MockResponse json(JsonObject reply) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(reply.toString());
    }
}
