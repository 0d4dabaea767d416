/*
 * Robolectric tests of the websocket layer. Gson with WebSocketMessage.Deserializer turns {type,
 * data} frames into message values, and WebSocketClientImpl reconnects after a failure on a
 * TestScheduler installed as RxJava's io scheduler. The reconnect tests call the client's listener
 * methods directly with a DeadSocket. They count connection attempts with an OkHttp interceptor
 * that throws on every call, so nothing reaches a network. tearDown resets RxJavaPlugins so the
 * scheduler swap ends with each test.
 */
package com.privevan.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.events.data.EventState;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okio.ByteString;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The rules the live game rests on: how frames become messages, and when a failed socket reconnects. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketRulesTest {
    /**
     * Registered for the base type, so fromJson(..., WebSocketMessage.class) goes through the
     * Deserializer.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(WebSocketMessage.class, new WebSocketMessage.Deserializer()).create();

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * The type is quoted and data is pasted raw, so data must itself be valid JSON.
     */
    private WebSocketMessage parse(String type, String data) {
        return gson.fromJson("{\"type\":\"" + type + "\",\"data\":" + data + "}", WebSocketMessage.class);
    }

    @Test
    public void framesBecomeTheirMessageKinds() {
        assertEquals(WebSocketMessage.RefreshGameData.INSTANCE, parse("refresh", "{}"));
        // An explicit null remainingTime stays null rather than becoming 0.
        assertEquals(new WebSocketMessage.GamePaused(95L), parse("game_paused", "{\"remainingTime\":95}"));
        assertEquals(new WebSocketMessage.GamePaused(null), parse("game_paused", "{\"remainingTime\":null}"));
        assertEquals(new WebSocketMessage.EventStateChanged(true, 1700, EventState.AFTER),
                parse("event_state", "{\"showResults\":true,\"endTime\":1700,\"state\":\"after\"}"));
        assertEquals(new WebSocketMessage.TeamPurchasedPlayers(6), parse("team_purchased_players", "{\"maxPlayers\":6}"));
        assertEquals(new WebSocketMessage.Answer(11, 3), parse("answer", "{\"objectId\":11,\"answerId\":3}"));
        assertEquals(new WebSocketMessage.GiveUpUpdate(12, 4), parse("give_up", "{\"objectId\":12,\"answerId\":4}"));
        assertEquals(new WebSocketMessage.CoderUpdate(7, 40, true), parse("coder_update", "{\"taskId\":7,\"points\":40,\"completed\":true}"));
        // Only id and code are checked for this kind.
        WebSocketMessage.GoldDiggerUpdate gold = (WebSocketMessage.GoldDiggerUpdate)
                parse("golddigger_update", "{\"task\":{\"id\":9,\"code\":\"X1\",\"status\":2}}");
        assertEquals(9, gold.getId());
        assertEquals("X1", gold.getCode());
        assertEquals(new WebSocketMessage.TreasurePointsUpdate(5, 30), parse("treasure_points_update", "{\"pinId\":5,\"nextPoints\":30}"));
        assertEquals(new WebSocketMessage.TreasureTaken(5, false, null), parse("treasure_taken", "{\"pinId\":5,\"isFoundByYou\":false}"));
        assertEquals(new WebSocketMessage.ChatMessage("team-3"), parse("chat_message", "{\"roomId\":\"team-3\"}"));
        assertEquals(WebSocketMessage.NewNotification.INSTANCE, parse("notification", "{}"));
        // An unknown type must throw JsonParseException; any parse that returns leads to fail().
        try {
            parse("weather", "{}");
            fail("an unknown kind must not pass as a message");
        } catch (JsonParseException expected) {
        }
    }

    /** Online, a failed socket connects again after 3 s; offline, only 3 s after the network is back. */
    @Test
    public void aFailedSocketReconnectsWhenOnline() throws Exception {
        TestScheduler io = new TestScheduler();
        // Work the client puts on Schedulers.io now runs only when the test advances or triggers
        // this scheduler.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Offline from the start, so the failure below is handled as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        // The one-element array lets the owner's lambda return a registry that is created only
        // after the owner.
        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        // createUnsafe skips LifecycleRegistry's main-thread checks.
        LifecycleRegistry lifecycle = registry[0] = LifecycleRegistry.createUnsafe(owner);
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        AtomicInteger attempts = new AtomicInteger();
        // Each connection attempt is counted, then fails at once with an IOException.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            attempts.incrementAndGet();
            throw new IOException("no server");
        }).build();
        WebSocketClientImpl socket = new WebSocketClientImpl(client, new NetworkStatus(lifecycle, context),
                Uri.parse("ws://127.0.0.1:9/wss/game"));

        // Failing while offline: even 10 s of virtual time bring no attempt.
        socket.onFailure(new DeadSocket(), new IOException("dropped"), null);
        io.advanceTimeBy(10, TimeUnit.SECONDS);
        assertEquals(0, attempts.get());

        // The network comes back and the lifecycle reaches STARTED; the attempt is due 3 s later,
        // so there is none at 2 s and one at 3 s.
        shadowOf(manager).setActiveNetworkInfo(connected);
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        io.advanceTimeBy(2, TimeUnit.SECONDS);
        assertEquals(0, attempts.get());
        io.advanceTimeBy(1, TimeUnit.SECONDS);
        assertTrue(until(() -> attempts.get() >= 1, io));
        // that attempt fails too; being online, the next one waits 3 s instead of coming at once
        Thread.sleep(500); // the failure comes on OkHttp's thread
        io.advanceTimeBy(2, TimeUnit.SECONDS);
        Thread.sleep(500);
        assertEquals(1, attempts.get());
        // Advances one virtual second per poll until the second attempt arrives.
        assertTrue(until(() -> { io.advanceTimeBy(1, TimeUnit.SECONDS); return attempts.get() >= 2; }, io));
        socket.disconnect();
        // LifecycleRegistry holds its owner only weakly, so the owner is kept reachable until the
        // end of the test.
        java.lang.ref.Reference.reachabilityFence(owner);
    }

    /** A socket the server closes normally is no longer connected, so connect() opens a new one. */
    @Test
    public void aClosedSocketIsNotConnected() throws Exception {
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        AtomicInteger attempts = new AtomicInteger();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            attempts.incrementAndGet();
            throw new IOException("no server");
        }).build();
        // Uses the process lifecycle, since this test does not change network or lifecycle state.
        WebSocketClientImpl socket = new WebSocketClientImpl(client, new NetworkStatus(ProcessLifecycleOwner.get().getLifecycle(),
                RuntimeEnvironment.getApplication()), Uri.parse("ws://127.0.0.1:9/wss/game"));
        DeadSocket server = new DeadSocket();
        // A 101 response to onOpen makes the client connected.
        socket.onOpen(server, new Response.Builder().request(server.request()).protocol(Protocol.HTTP_1_1)
                .code(101).message("Switching Protocols").build());
        assertTrue(socket.isConnected());
        // A normal close with code 1000 clears the connected state, so connect() starts one new
        // attempt.
        socket.onClosed(server, 1000, "bye");
        assertFalse(socket.isConnected());
        socket.connect();
        assertTrue(until(() -> attempts.get() == 1, io));
        socket.disconnect();
    }

    /**
     * Up to 100 rounds of 50 ms, about 5 s; triggerActions runs tasks already due without moving
     * virtual time.
     */
    private static boolean until(java.util.function.BooleanSupplier condition, TestScheduler io) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            io.triggerActions();
        }
        return condition.getAsBoolean();
    }

    /**
     * A socket that sends nothing: both sends and close return false, and request() only gives the
     * listener a Request to read.
     */
    private static final class DeadSocket implements WebSocket {
        @Override public Request request() { return new Request.Builder().url("http://127.0.0.1:9/").build(); }
        @Override public long queueSize() { return 0; }
        @Override public boolean send(String text) { return false; }
        @Override public boolean send(ByteString bytes) { return false; }
        @Override public boolean close(int code, String reason) { return false; }
        @Override public void cancel() { }
    }
}
