/*
 * Exercises one request through PrivevanApi against a MockWebServer. setUp starts the server,
 * publishes its port, initializes PrivevanApi and sets the API key and event id. Each test
 * enqueues canned responses, which are served one per request in order, runs GetEvent through
 * await, then checks the parsed struct or the error and the recorded request.
 */
package com.privevan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.privevan.api.events.GetEvent;
import com.privevan.api.events.select.EventSelect;
import com.privevan.api.events.struct.Event;

import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** An ApiMethod through PrivevanApi, Volley and OkHttp to a local HTTP endpoint and back. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // MockWebServer picks a free port on each start, so the property is set anew before each
        // init.
        System.setProperty("privevan.localPort", String.valueOf(server.getPort()));
        PrivevanApi.init(RuntimeEnvironment.getApplication(), new OkHttpClient(), "1.0.99", "en", "local", false);
        PrivevanApi.setApiKey("key1");
        PrivevanApi.setEventId(7);
    }

    @After
    public void tearDown() throws Exception {
        PrivevanApi.dispose();
        server.shutdown();
    }

    private <T> TestObserver<T> await(ApiMethod<T> method) throws Exception {
        // test() subscribes at once, which starts the request.
        TestObserver<T> observer = method.toSingle().test();
        // Volley delivers on the main looper
        for (int i = 0; i < 500 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            // Up to 500 rounds of 10 ms, about 5 s; if nothing arrives, the observer is returned
            // empty and the caller's assertions fail.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return observer;
    }

    @Test
    public void methodComesBackParsedAsItsStruct() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"re\":{\"_t\":1002,\"id\":7,\"title\":\"Old town\"}}"));
        GetEvent method = new GetEvent();
        method.eventId = 7;
        method.addSelect(new EventSelect().all());

        Event event = await(method).assertNoErrors().values().get(0);

        assertEquals(Integer.valueOf(7), event.id);
        assertEquals("Old town", event.title);
        // Waits at most 1 s; null means no request reached the server.
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        // The key and event id set in setUp travel as URL query parameters, while the method
        // itself goes in the JSON body.
        assertEquals("key1", request.getRequestUrl().queryParameter("apiKey"));
        assertEquals("7", request.getRequestUrl().queryParameter("eventId"));
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals(1003, body.getInt("_t"));
        // The select added above carries the same _t as the struct in the canned response.
        assertEquals(1002, body.getJSONArray("_select").getJSONObject(0).getInt("_t"));
    }

    @Test
    public void serverErrorsComeBackAsApiErrors() throws Exception {
        // The three responses are consumed in order by the three GetEvent calls below: a 200 with
        // an error and a description, a 200 with a specific error, and a 500.
        server.enqueue(new MockResponse().setBody("{\"error\":\"team full\",\"description\":\"The team is full\"}"));
        server.enqueue(new MockResponse().setBody("{\"error\":\"event not active\"}"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"error\":\"invalid api key\"}"));

        Throwable teamFull = await(new GetEvent()).errors().get(0);
        assertTrue(teamFull instanceof ApiError);
        assertEquals("team full", ((ApiError) teamFull).getServerMessage());
        // This error text maps to the EventNotActiveException subtype rather than the plain
        // ApiError.
        assertTrue(await(new GetEvent()).errors().get(0) instanceof ApiError.EventNotActiveException);
        // Even with status 500, the body's error text becomes the exception message.
        assertEquals("invalid api key", await(new GetEvent()).errors().get(0).getMessage());
    }
}
