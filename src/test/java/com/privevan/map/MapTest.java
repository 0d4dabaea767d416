/*
 * Drives the map tab of an opened game under Robolectric, against a fresh local GameServer. Fine
 * location is granted in setUp, and the shared filters are reset to their default in tearDown, so
 * a filter change does not carry into the next test. Tests reach the map through map(), which
 * waits for the tab fragment and its extended map, then find pins by id with marker() or by kind
 * with pinTypes(). Edits to the server's state are made inside synchronized blocks on the state
 * object before the game opens, so the app loads them on start. Started activities are read from
 * the shadow application and launched with Start.start.
 */
package com.privevan.map;

import static com.privevan.GameRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.SupportMapFragment;
import com.google.gson.JsonParser;
import com.privevan.App;
import com.privevan.GameRun;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.common.Pin;
import com.privevan.main.MainActivity;
import com.privevan.main.MainViewModel.StatusBar;
import com.privevan.map.data.TaskPin;
import com.privevan.map.data.database.PersistenceDbDataSource;
import com.privevan.preferences.Preferences;
import com.privevan.stubs.server.GameServer;
import com.privevan.stubs.server.GameState;
import com.privevan.ui.filter.Filter;
import com.privevan.ui.tasks.pindetails.ImageMatchStreetViewActivity;
import com.privevan.ui.tasks.pindetails.QuestionActivity;
import com.privevan.ui.tasks.pindetails.QuestionStreetViewActivity;
import com.privevan.ui.tasks.pindetails.data.ActionStatus;
import com.privevan.ui.tasks.pindetails.data.PersistedRequest;
import com.privevan.ui.filter.FilterSettingsActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map tab's pins, my location and a pin tap, its controls and bar colour; the filters; the offline queue. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    private GameServer server;

    @Before
    public void setUp() {
        server = GameServer.start();
        // Granted before any game opens, so the map may register for location updates; the first
        // test waits for a GPS listener to appear.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // Preferences.INSTANCE outlives each test, so the filter changed by filterHidesAGroup is
        // put back to the default here.
        Preferences.INSTANCE.updateFilters(Filter.Companion.getDefault());
        GameRun.stop(server);
    }

    /** A pin of each task type, my location from the device, a tap on a question pin opens the question. */
    @Test
    public void mapShowsPinsAndOpensTheTask() throws Exception {
        MainActivity main = GameRun.openGame(server, "liis-key");
        GoogleMap map = map(main);
        // The result of this until() is not asserted; the assertEquals below fails instead if the
        // seven kinds never appear.
        until(() -> pinTypes(map).size() == 7);
        // Pins of type 1 and 2 show as task1 and task2 through pinTypes(); every other kind shows
        // by its class name.
        assertEquals(new HashSet<>(Arrays.asList("task1", "task2", "SprinterTask", "CoderTaskPin", "GoldDiggerPin", "CluePin",
                "TreasurePin")), pinTypes(map));

        LocationManager device = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A GPS fix near the game's pins, stamped with the current wall clock and elapsed-realtime
        // clock.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(56.9491);
        here.setLongitude(24.1062);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // the map follows the device once the location permission is confirmed
        assertTrue(until(() -> !shadowOf(device).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty()));
        shadowOf(device).simulateLocation(here);
        // The device location marker is the one with no pin data; its latitude must match the
        // simulated fix within 1e-6 degrees.
        assertTrue(until(() -> map.getMarkers().stream().anyMatch(m -> m.getData() == null
                && Math.abs(m.getPosition().latitude - 56.9491) < 1e-6)));

        // Pin 301 is a question pin, so tapping it starts QuestionActivity, which the shadow
        // application records as the next started activity.
        map.performMarkerClick(marker(map, 301));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The map's filter screen hides the easy questions; the other pins stay. */
    @Test
    public void filterHidesAGroup() throws Exception {
        MainActivity main = GameRun.openGame(server, "liis-key");
        GoogleMap map = map(main);
        // Both pins must be loaded first; otherwise the later null check on 301 could pass without
        // the filter ever acting.
        assertTrue(until(() -> marker(map, 301) != null && marker(map, 302) != null));

        GameRun.view(main, com.privevan.virtual.R.id.filter_button).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FilterSettingsActivity.class.getName(), next.getComponent().getClassName());
        // The click only records the intent, so the filter screen is launched here by hand.
        Activity filters = Start.start(next);
        RecyclerView list = filters.findViewById(R.id.filters_list);
        String easyQuestions = filters.getString(R.string.filter_question_easy);
        // The list's rows are bound after the screen starts, so the checkbox is polled for before
        // it is clicked.
        assertTrue(until(() -> checkBox(list, easyQuestions) != null));
        checkBox(list, easyQuestions).performClick();

        // Pin 301, an easy question, disappears, while 302 stays, which shows that only that group
        // is hidden.
        assertTrue(until(() -> marker(map, 301) == null));
        assertTrue(marker(map, 302) != null);
    }

    /** An answer given offline waits in the queue and reaches the server once online. */
    @Test
    public void offlineAnswerIsSentWhenOnline() throws Exception {
        GameRun.openGame(server, "liis-key");
        PersistenceDbDataSource queue = App.Companion.component().persistenceDb();
        // Reads queue entry 1 on the io scheduler and blocks for it. Maybe.fromCallable completes
        // empty on a null result, so the supplier gives null until the request is stored.
        Supplier<PersistedRequest> stored = () -> Maybe.fromCallable(() -> queue.get(1L)).subscribeOn(Schedulers.io()).blockingGet();

        // Offline, submitAnswer(302, 1) is expected to store the request in the queue rather than
        // reach the server.
        GameRun.setOnline(false);
        App.Companion.gameComponent().questionRepository().submitAnswer(302, 1);
        assertTrue(until(() -> stored.get() != null));
        assertEquals(1022, stored.get().getMethodId());
        // The one-second wait gives any early send time to happen; afterwards the entry must still
        // be NONE and the server must not mark task 302 answered.
        Thread.sleep(1000);
        assertEquals(ActionStatus.NONE, stored.get().getStatus());
        assertFalse(answered(302));

        // Back online, the queued request is sent. Its status turns SUCCESS, and the server's
        // progress then shows the task answered.
        GameRun.setOnline(true);
        assertTrue(until(() -> stored.get().getStatus() == ActionStatus.SUCCESS));
        assertTrue(answered(302));
    }

    /** The detective button opens the case, the gold digger button the safe, the hot/cold button (the team's share) its screen; no "Add content" for a player. */
    @Test
    public void controlsOpenTheirScreens() throws Exception {
        synchronized (server.getState()) { // Fast Feet was last seen some 57 m from the hot/cold spot
            // Team 3 of event 101 gets a lastLocation stamped with the server's current time. The
            // hot/cold button's 70% is checked against this location further down.
            server.getState().teamOf(101, 3).add("lastLocation", JsonParser.parseString(
                    "{\"ts\": " + GameState.now() + ", \"coordinates\": {\"latitude\": 56.9475, \"longitude\": 24.1118}}"));
        }
        MainActivity main = GameRun.openGame(server, "liis-key");
        // opens() clicks the detective button, launches the screen it asked for, and lets it load;
        // the question shown must be the case's from the server.
        assertEquals("Who took the weather vane?", text(opens(main, R.id.button_open_detective_task), R.id.detective_question));
        // The gold digger button shows once the map's data has loaded. Waiting for it keeps the
        // following check that the add-pin button is hidden from passing only because nothing has
        // loaded yet.
        assertTrue(until(() -> GameRun.shown(main, R.id.button_open_gold_digger)));
        assertFalse(GameRun.shown(main, R.id.tester_add_pin_button)); // nothing gives a player content to add
        assertEquals("Merchant's safe", text(opens(main, R.id.button_open_gold_digger), R.id.gold_digger_title));
        // The button's label is filled in after the screen appears, so it is polled until it reads
        // 70%.
        assertTrue(until(() -> "70%".equals(text(main, R.id.gspot_button))));
        assertEquals("Found 70%", text(opens(main, R.id.gspot_button), R.id.gspot_progress));
    }

    /** In a street-view event a photo-match and a question pin open their street-view screens. */
    @Test
    public void streetViewEventOpensStreetViewScreens() throws Exception {
        synchronized (server.getState()) {
            // The street-view setting is switched on in the event's settings before the game
            // opens, so the app loads it on start.
            server.getState().event(101).getAsJsonObject("event").getAsJsonObject("settings").addProperty("navigateWithStreetView", true);
        }
        GoogleMap map = map(GameRun.openGame(server, "liis-key"));
        assertTrue(until(() -> marker(map, 301) != null && marker(map, 303) != null));
        map.performMarkerClick(marker(map, 303));
        // Pin 303 is a photo-match pin, so with street view on it opens
        // ImageMatchStreetViewActivity, and question pin 301 opens QuestionStreetViewActivity.
        assertEquals(ImageMatchStreetViewActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        map.performMarkerClick(marker(map, 301));
        assertEquals(QuestionStreetViewActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The More tab darkens the bar; back on the Game tab the map's colour is back. */
    @Test
    public void gameTabSetsItsBarColourAgain() throws Exception {
        MainActivity main = GameRun.openGame(server, "liis-key");
        assertTrue(until(() -> GameRun.shown(main, R.id.button_open_gold_digger))); // the map has loaded
        BottomNavigationView menu = main.findViewById(R.id.navigation);
        menu.setSelectedItemId(R.id.navigation_more);
        // Selecting More sets the bar to DARK; selecting Game again must move it away from DARK,
        // so the map tab sets its own colour once more.
        assertTrue(until(() -> main.getVm().getStateValue().getStatusBarColor() == StatusBar.DARK));
        menu.setSelectedItemId(R.id.navigation_game);
        assertTrue(until(() -> main.getVm().getStateValue().getStatusBarColor() != StatusBar.DARK));
    }

    /** Taps a control of the map and lets the screen it opens load. */
    private static FragmentActivity opens(MainActivity main, int buttonId) throws InterruptedException {
        GameRun.view(main, buttonId).performClick();
        // The click only records an intent in the shadow application. Start.start launches it, and
        // Start.settle lets its loading finish before the caller reads views.
        FragmentActivity screen = (FragmentActivity) Start.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Start.settle();
        return screen;
    }

    private static String text(FragmentActivity screen, int id) {
        return ((TextView) GameRun.view(screen, id)).getText().toString();
    }

    /** Whether Fast Feet has answered the task, in the server's state. */
    private boolean answered(int taskId) {
        synchronized (server.getState()) {
            // Reads the isAnswered flag of the task's entry under objects in the team's progress,
            // holding the state's lock as the other edits of the state do.
            return GameState.bool(GameState.progress(server.getState().teamOf(101, 3), "objects", taskId), "isAnswered");
        }
    }

    public static GoogleMap map(MainActivity main) throws InterruptedException {
        List<GoogleMap> map = new ArrayList<>();
        // The map tab is looked up by tag f1 once it has been added. getExtendedMapAsync hands the
        // map to a callback, so the map is collected into a list that is polled until it is
        // filled.
        assertTrue(until(() -> main.getSupportFragmentManager().findFragmentByTag("f1") != null));
        MapFragment tab = (MapFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        ((SupportMapFragment) tab.getChildFragmentManager().findFragmentById(com.privevan.virtual.R.id.map_fragment))
                .getExtendedMapAsync(map::add);
        assertTrue(until(() -> !map.isEmpty()));
        return map.get(0);
    }

    /** The kinds of the pins on the map: "task1" (photo match), "task2" (question) or the pin's class. */
    private static Set<String> pinTypes(GoogleMap map) {
        Set<String> types = new HashSet<>();
        for (Marker marker : map.getMarkers()) {
            Object pin = marker.getData();
            // Markers with no data, such as the device location, are skipped. Task pins are keyed
            // by task plus their type number, and other pins by their class's simple name.
            if (pin != null) types.add(pin instanceof TaskPin ? "task" + ((TaskPin) pin).getType() : pin.getClass().getSimpleName());
        }
        return types;
    }

    public static Marker marker(GoogleMap map, int pinId) {
        for (Marker marker : map.getMarkers()) {
            // Returns the first marker whose data is a Pin with that id, or null when none is on
            // the map; the tests use null to tell a hidden or not yet loaded pin.
            if (marker.getData() instanceof Pin && ((Pin) marker.getData()).getId() == pinId) return marker;
        }
        return null;
    }

    private static CheckBox checkBox(ViewGroup list, String text) {
        // Scans only the list's current child views, so a row not yet bound or scrolled away gives
        // null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof CheckBox && text.contentEquals(((CheckBox) child).getText())) return (CheckBox) child;
        }
        return null;
    }
}
