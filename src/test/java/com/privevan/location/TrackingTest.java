/*
 * Tests location tracking against a local game server. It covers the foreground service the game
 * starts when this account is the team's tracker, the settings screen that sets and clears the
 * tracker, and CheckInManager's rate and radius rules. setUp starts the server, keeps the team
 * object that tests preset and read back, and grants fine location. tearDown stops the server. fix
 * pushes device fixes through the shadow LocationManager, while east builds fixes at a chosen
 * distance from a pin for direct calls into CheckInManager. checkedInAt302 reads the server's
 * progress while holding the state object's monitor.
 */
package com.privevan.location;

import static com.privevan.GameRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.privevan.App;
import com.privevan.GameRun;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.location.tracking.CheckInManager;
import com.privevan.location.tracking.Frequency;
import com.privevan.location.tracking.TrackingForegroundService;
import com.privevan.location.tracking.settings.TrackingSettingsActivity;
import com.privevan.main.MainActivity;
import com.privevan.map.data.TaskPin;
import com.privevan.map.data.database.MapDao;
import com.privevan.stubs.server.GameServer;
import com.privevan.stubs.server.GameState;
import com.privevan.ui.notifications.data.firebase.SectionData;

import io.reactivex.Completable;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The tracking service of the phone that tracks the team, and the tracking settings. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    private GameServer server;
    /**
     * The team's entry in server state. Tests set its properties before opening the game and check
     * them after actions.
     */
    private JsonObject team;

    @Before
    public void setUp() {
        server = GameServer.start();
        team = server.getState().teamOf(101, 3);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        GameRun.stop(server);
    }

    /**
     * Liis tracks Fast Feet: the service runs in the foreground, a fix at question 302 checks the
     * team in there and raises the GPS rate, a fix far away lowers it, and the stored fixes reach the server.
     */
    @Test
    public void trackingServiceChecksInAndUploads() throws Exception {
        // 3 is the trackerId that activating tracking on this account writes (see
        // trackingSettings), so the opened game starts tracking.
        team.addProperty("trackerId", 3);
        MainActivity main = GameRun.openGame(server, "liis-key");
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda keep the intent it finds.
        Intent[] start = new Intent[1];
        // Polls started services until one targets TrackingForegroundService;
        // getNextStartedService consumes each intent it returns.
        assertTrue(until(() -> (start[0] = shadowOf(app).getNextStartedService()) != null && start[0].getComponent() != null
                && start[0].getComponent().getClassName().equals(TrackingForegroundService.class.getName())));
        // The service is built from that intent and created by hand, because Robolectric records a
        // started service but does not run it.
        ServiceController<TrackingForegroundService> running = Robolectric.buildService(TrackingForegroundService.class, start[0]).create();
        TrackingForegroundService service = running.get();
        // A foreground notification shows that the service went to the foreground in onCreate.
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        MapDao pins = App.Companion.gameComponent().mapDao();
        TextView rate = main.findViewById(R.id.test_frequency);
        // Allows up to 40 seconds of wall time for the check-in and the HIGH rate.
        long end = System.currentTimeMillis() + 40000;
        // Repeats the fix at the pin about once a second until pin 302 is checked in locally and
        // the rate label shows HIGH. The pin is read on the io scheduler and blocked on.
        while (System.currentTimeMillis() < end && !(pins.getPin(302).subscribeOn(Schedulers.io()).blockingGet().isCheckedIn() && rate.getText().toString().contains("HIGH"))) {
            fix(56.9476, 24.109);
            // A condition that is never true makes until wait out its full 1000 ms.
            GameRun.until(() -> false, 1000);
        }
        assertTrue(pins.getPin(302).subscribeOn(Schedulers.io()).blockingGet().isCheckedIn());
        assertTrue(rate.getText().toString().contains("HIGH"));
        // A fix far north-east of the pin must drop the rate to LOW.
        fix(57.2, 24.6);
        assertTrue(until(() -> rate.getText().toString().contains("LOW")));

        // Runs the uploader once on the io scheduler and blocks until it completes, without
        // waiting for its own timing.
        Completable.fromAction(service.getLocationUploader()::upload).subscribeOn(Schedulers.io()).blockingAwait();
        // The server must end up with both the check-in at 302 and a last location for the team.
        assertTrue(until(() -> checkedInAt302() && team.has("lastLocation")));
        running.destroy();
    }

    /** The settings screen (the "tracking" section of a notification) shows who tracks and turns it on and off. */
    @Test
    public void trackingSettings() throws Exception {
        MainActivity main = GameRun.openGame(server, "liis-key");
        // Main opened with the tracking section starts the settings screen, which is then read
        // back as the next started activity.
        Start.start(MainActivity.Companion.createIntent(main, new SectionData("tracking", null, null)));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TrackingSettingsActivity.class.getName(), open.getComponent().getClassName());
        Activity settings = Start.start(open);
        TextView status = settings.findViewById(R.id.tracking_status_tv);
        View activate = settings.findViewById(R.id.activate_tracking_button);
        // With no trackerId set in setUp, the status starts as off.
        assertTrue(until(() -> status.getText().toString().equals(settings.getString(R.string.tracking_off))));

        activate.performClick();
        assertTrue(until(() -> status.getText().toString().equals(settings.getString(R.string.tracking_by_you))));
        // Activating writes this account's 3 as trackerId, and deactivating removes the property.
        assertEquals(3, team.get("trackerId").getAsInt());
        settings.findViewById(R.id.deactivate_tracking_button).performClick();
        assertTrue(until(() -> status.getText().toString().equals(settings.getString(R.string.tracking_off))));
        assertTrue(!team.has("trackerId"));

        GameRun.setOnline(false);
        // Offline, the activate button turns disabled.
        assertTrue(until(() -> !activate.isEnabled()));
    }

    /**
     * CheckInManager's rules: HIGH within 100 m of a pin's edge, MEDIUM within 1000 m, LOW farther,
     * without pins or from an inaccurate fix; a pin is close only inside its radius.
     */
    @Test
    public void checkInRateAndRadiusRules() throws Exception {
        GameRun.openGame(server, "liis-key");
        MapDao pins = App.Companion.gameComponent().mapDao();
        // Waits until pins are stored, so pin 302 can be read.
        assertTrue(until(() -> !pins.getPins().subscribeOn(Schedulers.io()).blockingFirst().isEmpty()));
        TaskPin pin = pins.getPin(302).subscribeOn(Schedulers.io()).blockingGet();
        List<TaskPin> near = Collections.singletonList(pin);
        // A separate manager built from the game's own DAOs and device source, used only to call
        // its rules.
        CheckInManager manager = new CheckInManager(App.Companion.gameComponent().locationDao(), pins,
                App.Companion.gameComponent().locationDeviceDataSource());
        // calculateFrequency is private, so it is reached by reflection.
        Method rate = CheckInManager.class.getDeclaredMethod("calculateFrequency", Location.class, List.class);
        rate.setAccessible(true);
        // Offsets below are measured from the pin's edge: with radius r, r + 80 m gives HIGH and r
        // + 120 m gives MEDIUM.
        int edge = pin.getRadius();
        assertEquals(Frequency.HIGH, rate.invoke(manager, east(pin, edge + 80, 5), near));
        assertEquals(Frequency.MEDIUM, rate.invoke(manager, east(pin, edge + 120, 5), near));
        assertEquals(Frequency.MEDIUM, rate.invoke(manager, east(pin, edge + 950, 5), near));
        assertEquals(Frequency.LOW, rate.invoke(manager, east(pin, edge + 1050, 5), near));
        // A fix at the pin's centre with 150 m accuracy counts as inaccurate and gives LOW.
        assertEquals(Frequency.LOW, rate.invoke(manager, east(pin, 0, 150), near));
        // With no pins, even an accurate fix at the pin gives LOW.
        assertEquals(Frequency.LOW, rate.invoke(manager, east(pin, 0, 5), Collections.emptyList()));
        // A fix 3 m inside the radius is close, and one 3 m outside is not.
        assertTrue(pin.isClose(east(pin, edge - 3, 5)));
        assertFalse(pin.isClose(east(pin, edge + 3, 5)));
        manager.onDestroy();
    }

    /** A fix this far east of the pin, away from the event's clues. */
    private static Location east(TaskPin pin, int meters, float accuracy) {
        // Copies the pin's location, then moves only its longitude.
        Location location = new Location(pin.getLocation());
        // Converts meters to degrees of longitude with about 111400 m per degree scaled by
        // cos(latitude). At 56.95° that is about 60790 m per degree, so 100 m is about 0.00164°.
        location.setLongitude(location.getLongitude() + meters / (111400.0 * Math.cos(Math.toRadians(location.getLatitude()))));
        location.setAccuracy(accuracy);
        return location;
    }

    /**
     * Pushes a 5 m GPS fix stamped with the current times; unlike the jobs tests' helper, it does
     * not advance the clock.
     */
    private static void fix(double latitude, double longitude) {
        LocationManager device = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(device).simulateLocation(location);
    }

    private boolean checkedInAt302() {
        // Holds the state object's monitor while reading the team's isCheckedIn progress for
        // object 302.
        synchronized (server.getState()) {
            return GameState.bool(GameState.progress(team, "objects", 302), "isCheckedIn");
        }
    }
}
