package com.privevan.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privevan.api.ApiError;
import com.privevan.api.ApiMethod;
import com.privevan.api.PrivevanApi;
import com.privevan.api.events.Enroll;
import com.privevan.api.events.GetEvent;
import com.privevan.api.events.GetEventsList;
import com.privevan.api.events.struct.Event;
import com.privevan.api.events.struct.EventsList;
import com.privevan.api.events.StartGame;
import com.privevan.api.events.struct.EventsListItem;
import com.privevan.api.events.struct.StartGameRe;
import com.privevan.api.objects.SubmitAnswer;
import com.privevan.api.objects.struct.Item;
import com.privevan.api.privevan.CheckCode;
import com.privevan.api.privevan.struct.CheckCodeRe;
import com.privevan.stubs.server.GameServer;

import io.reactivex.observers.TestObserver;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The game server stand-in through PrivevanApi, Volley and OkHttp: the events, enrolling and
 * playing (points for right answers only), joining a team by its invite code, and the websocket
 * telling a team mate of an answer.
 */
@RunWith(RobolectricTestRunner.class)
public class GameServerTest {
    private GameServer server;

    @Before
    public void setUp() {
        server = GameServer.start();
        PrivevanApi.init(RuntimeEnvironment.getApplication(), new OkHttpClient(), "1.0.99", "en", GameServer.SERVER_NAME, false);
        PrivevanApi.setApiKey("demo-key");
    }

    @After
    public void tearDown() {
        PrivevanApi.dispose();
        server.stop();
    }

    private static <T> TestObserver<T> await(ApiMethod<T> method) throws Exception {
        TestObserver<T> observer = method.toSingle().test();
        // Volley delivers on the main looper
        for (int i = 0; i < 500 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return observer;
    }

    @Test
    public void listsTheEventsAndReadsOne() throws Exception {
        EventsList all = await(new GetEventsList()).assertNoErrors().values().get(0);
        assertEquals(3, all.events.size());
        assertEquals("Old Town Walk", all.featuredEvent.event.title);
        assertTrue(all.featuredEvent.event.settings.isFreeGame);

        GetEventsList myPast = new GetEventsList();
        myPast.type = GetEventsList.TYPE_MY_PAST;
        EventsListItem played = await(myPast).assertNoErrors().values().get(0).events.get(0);
        assertEquals("Trail Blazers", played.team.team.title);
        assertTrue(played.event.hasRated);

        GetEvent get = new GetEvent();
        get.eventId = 102;
        Event paid = await(get).assertNoErrors().values().get(0);
        assertEquals("Harbour Night Race", paid.title);
        assertFalse(paid.settings.isFreeGame);
        assertEquals(Integer.valueOf(2500), paid.ticket.price);
        assertTrue(paid.isFavorite);
    }

    @Test
    public void anUnknownEventIsAnApiError() throws Exception {
        GetEvent get = new GetEvent();
        get.eventId = 999;
        Throwable error = await(get).errors().get(0);
        assertTrue(error instanceof ApiError);
        assertEquals("event not found", ((ApiError) error).getServerMessage());
    }

    private static SubmitAnswer answer(int objectId, int answer) {
        SubmitAnswer submit = new SubmitAnswer();
        submit.objectId = objectId;
        submit.answer = answer;
        return submit;
    }

    @Test
    public void enrolledTeamStartsAndEarnsPointsForRightAnswersOnly() throws Exception {
        PrivevanApi.setEventId(101);
        Enroll enroll = new Enroll();
        enroll.teamName = "Demo Duo";
        assertFalse(await(enroll).assertNoErrors().values().get(0).team.isStarted);
        assertEquals("event not active", ((ApiError) await(answer(302, 1)).errors().get(0)).getServerMessage());

        StartGameRe started = await(new StartGame()).assertNoErrors().values().get(0);
        assertTrue(started.team.isStarted);
        assertTrue(started.team.remainingTime > 119 * 60);

        Item right = await(answer(302, 1)).assertNoErrors().values().get(0);
        assertTrue(right.isAnswered);
        await(answer(301, 3)).assertNoErrors();
        assertEquals("already answered", ((ApiError) await(answer(301, 2)).errors().get(0)).getServerMessage());
        // 15 for the answer and 5 for being the event's first to answer it right
        assertEquals(Integer.valueOf(20), await(new StartGame()).values().get(0).team.results.points);
    }

    private static CheckCode code(String code) {
        CheckCode check = new CheckCode();
        check.code = code;
        check.forceJoin = true;
        return check;
    }

    @Test
    public void anInviteCodeJoinsItsTeamAndABadOneIsRefused() throws Exception {
        CheckCodeRe joined = await(code("owls24")).assertNoErrors().values().get(0);
        assertEquals("Night Owls", joined.team.title);
        assertEquals(3, joined.team.users.size());
        assertTrue(joined.event.hasTeam);

        assertEquals("invalid code", ((ApiError) await(code("NOPE")).errors().get(0)).getServerMessage());
        assertEquals("team full", ((ApiError) await(code("SOLO24")).errors().get(0)).getServerMessage());
        assertEquals("team ended", ((ApiError) await(code("PINE103")).errors().get(0)).getServerMessage());
    }

    @Test
    public void aTeamMatesWebsocketHearsOfAnAnswer() throws Exception {
        await(code("FEET101")).assertNoErrors();
        BlockingQueue<String> frames = new LinkedBlockingQueue<>();
        CountDownLatch opened = new CountDownLatch(1);
        WebSocket socket = new OkHttpClient().newWebSocket(new Request.Builder()
                .url("ws://127.0.0.1:" + server.getPort() + "/wss/game?apiKey=liis-key&eventId=101").build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                opened.countDown();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                frames.add(text);
            }
        });
        assertTrue(opened.await(5, TimeUnit.SECONDS));

        PrivevanApi.setEventId(101);
        await(answer(301, 2)).assertNoErrors();
        JsonObject frame = JsonParser.parseString(frames.poll(5, TimeUnit.SECONDS)).getAsJsonObject();
        assertEquals("answer", frame.get("type").getAsString());
        assertEquals(301, frame.getAsJsonObject("data").get("objectId").getAsInt());
        assertEquals(2, frame.getAsJsonObject("data").get("answerId").getAsInt());
        socket.close(1000, null);
    }
}
