package com.privevan.websocket;

import static com.privevan.GameRun.until;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.google.gson.JsonObject;
import com.privevan.App;
import com.privevan.GameRun;
import com.privevan.R;
import com.privevan.main.MainActivity;
import com.privevan.map.MapTest;
import com.privevan.map.data.TaskPin;
import com.privevan.stubs.server.GameServer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What a team mate does on another phone reaches this one over the websocket. */
@RunWith(RobolectricTestRunner.class)
public class LiveUpdatesTest {
    private GameServer server;

    @Before
    public void setUp() {
        server = GameServer.start();
        // Maris plays in Liis's team Fast Feet, as its captain
        JsonObject team = server.getState().teamOf(101, 3);
        team.getAsJsonArray("userIds").add(2);
        team.addProperty("captainId", 2);
    }

    @After
    public void tearDown() {
        GameRun.stop(server);
    }

    @Test
    public void teamMatesAnswerAndPauseShowOnTheMap() throws Exception {
        MainActivity main = GameRun.openGame(server, "liis-key");
        WebSocketClient socket = App.Companion.gameComponent().webSocketClient();
        GoogleMap map = MapTest.map(main);
        assertTrue(until(() -> socket.isConnected() && pin(map, 301) != null && pin(map, 303) != null));

        // no question or photo match screen has been opened: the session's repositories take the answers
        assertNull(play("{\"_t\":1022,\"objectId\":301,\"answer\":2}"));
        assertNull(play("{\"_t\":1022,\"objectId\":303,\"answer\":402}"));
        assertTrue(until(() -> pin(map, 301).isCompleted() && pin(map, 303).isCompleted()));

        assertNull(play("{\"_t\":1243}"));
        assertTrue(until(() -> GameRun.shown(main, R.id.paused_overlay)));
    }

    /** The map's pin of that id, null until it is shown. */
    private static TaskPin pin(GoogleMap map, int id) {
        Marker marker = MapTest.marker(map, id);
        return marker == null ? null : (TaskPin) marker.getData();
    }

    /** Maris's phone calls the server; the error code, or null on success. */
    private String play(String body) throws Exception {
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + server.getPort() + "/api?apiKey=maris-key&eventId=101")
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String reply = response.body().string();
            return reply.contains("\"re\"") ? null : reply;
        }
    }
}
