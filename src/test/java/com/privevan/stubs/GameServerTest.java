package com.privevan.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privevan.api.ApiError;
import com.privevan.api.ApiMethod;
import com.privevan.api.PrivevanApi;
import com.privevan.api.events.GetEvent;
import com.privevan.api.events.GetEventsList;
import com.privevan.api.events.struct.Event;
import com.privevan.api.events.struct.EventsList;
import com.privevan.api.events.struct.EventsListItem;
import com.privevan.stubs.server.GameServer;

import io.reactivex.observers.TestObserver;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The events list and one event from the game server stand-in, through PrivevanApi, Volley and OkHttp. */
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
}
