/*
 * Checks EventsApiDataSource.convertToEventWithTeam and EventRepository's refetch timing against a
 * GameServer, signed in with key liis-key and user id 3. The conversion test fetches the real list
 * once and takes event 101 and its team. It then changes their fields in place and converts again
 * after each change, so every assertion depends on the values set before it. The repository tests
 * rename the event in the server's JSON under its lock, and set the private lastRequestTime by
 * reflection to make the cached list look older or newer.
 */
package com.privevan.ui.events;

import static com.privevan.GameRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonArray;
import com.privevan.App;
import com.privevan.GameRun;
import com.privevan.Start;
import com.privevan.api.events.struct.Event;
import com.privevan.api.events.struct.EventsList;
import com.privevan.api.events.struct.EventsListItem;
import com.privevan.api.events.struct.Settings;
import com.privevan.api.teams.struct.Team;
import com.privevan.common.Option;
import com.privevan.preferences.Preferences;
import com.privevan.stubs.server.GameServer;
import com.privevan.ui.events.data.EVENT_TYPE;
import com.privevan.ui.events.data.EventState;
import com.privevan.ui.events.data.EventWithTeam;
import com.privevan.ui.events.data.EventsApiDataSource;

import java.lang.reflect.Field;
import java.util.List;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the events data rests on: an event's type and a team's state, and when the list is fetched again. */
@RunWith(RobolectricTestRunner.class)
public class EventRulesTest {
    private GameServer server;
    /**
     * JUnit creates a new test instance per test, so each test gets its own data source.
     */
    private final EventsApiDataSource api = new EventsApiDataSource();

    @Before
    public void setUp() {
        server = GameServer.start();
        Preferences.INSTANCE.setApiKey("liis-key");
        Preferences.INSTANCE.setUserId(3);
        Start.pointAppAtServer();
    }

    @After
    public void tearDown() {
        GameRun.stop(server);
    }

    private EVENT_TYPE type(Event event, Team team) {
        // Both helpers convert again on each call, so they reflect the current field values.
        return api.convertToEventWithTeam(event, team).getEvent().getType();
    }

    private EventState state(Event event, Team team) {
        return api.convertToEventWithTeam(event, team).getTeam().getEventState();
    }

    @Test
    public void typeFollowsTheGameModesAndStateTheRaceOrTheTeamsClock() throws Exception {
        // until waits for the single emission of the fetched list.
        TestObserver<EventsList> list = api.getEvents(null).test();
        assertTrue(until(() -> list.valueCount() == 1));
        EventsListItem item = null;
        // If 101 is absent, item stays null and the next line throws.
        for (EventsListItem i : list.values().get(0).events) if (i.event.id == 101) item = i;
        Event event = item.event;
        Team team = item.team.team;
        Settings s = event.settings;
        // With every game-mode flag off the type is EXPLORE_LIMITED; the cases below switch single
        // flags on.
        s.isRace = s.hasPacman = s.hasHotCold = s.hasCoder = s.hasBrainTeaser = s.hasCrazyWolves = false;
        s.hasDetective = s.hasPhotoMatching = s.hasQuestions = s.hasTreasure = false;
        assertEquals(EVENT_TYPE.EXPLORE_LIMITED, type(event, team));
        s.hasHotCold = true;
        assertEquals(EVENT_TYPE.GSPOT_UNLIMITED, type(event, team));
        s.hasHotCold = false;
        s.hasPacman = true;
        assertEquals(EVENT_TYPE.SPRINTER_UNLIMITED, type(event, team));
        s.hasTreasure = true;
        // With pacman still on, adding treasure turns the type back to EXPLORE_LIMITED.
        assertEquals(EVENT_TYPE.EXPLORE_LIMITED, type(event, team));

        // a team game: the team's own clock
        int now = (int) (System.currentTimeMillis() / 1000);
        team.isStarted = false;
        team.endTime = now - 60;
        // A team that has not started is in INTRO even when its end time has passed.
        assertEquals(EventState.INTRO, state(event, team));
        team.isStarted = true;
        assertEquals(EventState.AFTER, state(event, team));
        team.endTime = now + 600;
        assertEquals(EventState.MAP, state(event, team));
        team.endTime = null;
        // A null endTime counts as not over, so a started team stays on MAP.
        assertEquals(EventState.MAP, state(event, team));

        // a race: the event's status alone, whatever the team's clock
        s.isRace = true;
        assertEquals(EVENT_TYPE.RACE, type(event, team));
        // The team's end time is set in the past to show that a race ignores it.
        team.endTime = now - 60;
        event.status = "registration";
        assertEquals(EventState.INTRO, state(event, team));
        event.status = "not_started";
        assertEquals(EventState.INTRO, state(event, team));
        event.status = "started";
        assertEquals(EventState.MAP, state(event, team));
        event.status = "ended";
        assertEquals(EventState.AFTER, state(event, team));
        event.status = "finished";
        assertEquals(EventState.AFTER, state(event, team));
        // An unlisted status such as cancelled makes the conversion throw
        // IllegalArgumentException.
        event.status = "cancelled";
        try {
            state(event, team);
            fail("an unknown race status has no state");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void theListIsFetchedAgainWhenOlderThanAMinuteOrAskedForWithoutAnActiveEvent() throws Exception {
        EventRepository repo = App.Companion.component().eventsRepository();
        // The observer keeps every emission, and title reads the latest one.
        TestObserver<Option<EventWithTeam>> event = repo.getEvent(101, false).test();
        assertTrue(until(() -> title(event).equals("Old Town Walk")));

        rename("Walk Two");
        // A list 59 seconds old is still fresh: no new fetch happens and the rename stays unseen
        // for 1500 ms. At 61 seconds, the list is fetched again.
        setLastRequest(repo, System.currentTimeMillis() - 59_000);
        repo.getEvent(101, false);
        assertFalse(until(() -> title(event).equals("Walk Two"), 1500));
        setLastRequest(repo, System.currentTimeMillis() - 61_000);
        repo.getEvent(101, false);
        assertTrue(until(() -> title(event).equals("Walk Two")));

        // fresh, but asked for while no event is active
        rename("Walk Three");
        // With true, the list is fetched again even though it was just loaded.
        repo.getEvent(101, true);
        assertTrue(until(() -> title(event).equals("Walk Three")));
    }

    @Test
    public void anEmptyListWithNoFeaturedEventIsAFreshAnswerNotAnError() throws Exception {
        synchronized (server.getState()) {
            JsonArray events = server.getState().list("events");
            while (events.size() > 0) events.remove(0);
        }
        // refreshEvents must complete without error when the server's events list is empty.
        TestObserver<Void> refreshed = App.Companion.component().eventsRepository().refreshEvents().test();
        assertTrue(until(refreshed::isTerminated));
        refreshed.assertNoErrors();
    }

    private static String title(TestObserver<Option<EventWithTeam>> observer) {
        List<Option<EventWithTeam>> values = observer.values();
        // Returns an empty string before any emission. get() assumes the latest Option holds a
        // value.
        return values.isEmpty() ? "" : values.get(values.size() - 1).get().getEvent().getTitle();
    }

    private void rename(String title) {
        synchronized (server.getState()) {
            server.getState().event(101).getAsJsonObject("event").addProperty("title", title);
        }
    }

    private static void setLastRequest(EventRepository repo, long millis) throws Exception {
        // lastRequestTime holds milliseconds; renaming that private field makes this throw
        // NoSuchFieldException.
        Field field = EventRepository.class.getDeclaredField("lastRequestTime");
        field.setAccessible(true);
        field.setLong(repo, millis);
    }
}
