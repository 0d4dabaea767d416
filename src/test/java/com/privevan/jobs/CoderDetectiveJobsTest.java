/*
 * Drives two task flows end to end under Robolectric against a local game server. The first is a
 * coder task opened from its map pin and completed by an uploaded team location. The second is a
 * detective case whose clues are collected through simulated device fixes before a wrong and then
 * a right answer are sent. Each test gets a fresh server and a game opened with the same account
 * key, and stop tears it down. The helpers at, fix, collect and fromMap chain fixes, clicks and
 * Start.settle so that each screen opens, loads and closes in order.
 */
package com.privevan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.SupportMapFragment;
import com.google.gson.JsonObject;
import com.privevan.App;
import com.privevan.R;
import com.privevan.GameRun;
import com.privevan.Start;
import com.privevan.map.MapTest;
import com.privevan.api.privevan.struct.Coordinates;
import com.privevan.api.teams.PostLocations;
import com.privevan.api.teams.struct.TrackingLocation;
import com.privevan.main.MainActivity;
import com.privevan.map.data.CoderTaskPin;
import com.privevan.preferences.Preferences;
import com.privevan.stubs.server.GameServer;
import com.privevan.data.tasks.detective.DetectiveRepository;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Coder task from its map pin, detective case and its clues, from the start. */
@RunWith(RobolectricTestRunner.class)
public class CoderDetectiveJobsTest {
    /**
     * Created anew for every test; its state is read back to check the points the team was given.
     */
    private GameServer server;
    private MainActivity main;

    @Before
    public void startAsPlayer() throws Exception {
        server = GameServer.start();
        // Both location permissions are granted before openGame, so they are in place when the
        // game's screens first start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        main = GameRun.openGame(server, "liis-key");
    }

    @After
    public void stop() {
        GameRun.stop(server);
    }

    @Test
    public void coderTaskFromItsPinIsDoneWhenTheTeamReachesTheCode() throws Exception {
        GoogleMap map = MapTest.map(main);
        // Markers arrive asynchronously, so the test waits until at least one is on the map before
        // searching.
        GameRun.until(() -> !map.getMarkers().isEmpty());
        // Picks the marker whose data is a CoderTaskPin with id 701; if several match, the last
        // one wins.
        Marker pin = null;
        for (Marker marker : map.getMarkers()) {
            if (marker.getData() instanceof CoderTaskPin && ((CoderTaskPin) marker.getData()).getId() == 701) pin = marker;
        }
        map.performMarkerClick(pin);
        // The marker click leaves an activity start pending. Settle returns that intent and
        // Start.start launches it, and the second settle lets its content load.
        Activity coder = Start.start(Start.settle());
        Start.settle();
        assertEquals("Clock tower code", ((TextView) coder.findViewById(R.id.coder_title)).getText().toString());

        // the tracker's fix at the plate: the stand-in completes the task and pushes coder_update
        PostLocations post = new PostLocations();
        // One fix at the task's place is enough; fix stamps it with the current time in seconds.
        post.locations.add(fix(56.9505f, 24.107f));
        // The upload's result and error are ignored; the test watches the screen and the server
        // state instead.
        post.toSingle().subscribe((re, error) -> { });
        TextView points = coder.findViewById(R.id.coder_points);
        // Waits for the points label to show the plural text for a quantity of 25, which the open
        // coder screen shows once the update reaches it.
        GameRun.until(() -> points.getText().toString().equals(coder.getResources().getQuantityString(R.plurals.points, 25, 25)));
        assertEquals(coder.getResources().getQuantityString(R.plurals.points, 25, 25), ((TextView) coder.findViewById(R.id.coder_points)).getText().toString());
        // The server must hold the same 25 under coder in the team's taskPoints.
        assertEquals(25, server.getState().teamOf(101, 3).getAsJsonObject("taskPoints").get("coder").getAsInt());
    }

    @Test
    public void detectiveCollectsCluesNearbyThenAnswersWrongAndRight() throws Exception {
        Activity detective = fromMap();
        // Before any clue is collected, the answer group stays hidden.
        assertEquals(View.GONE, detective.findViewById(R.id.detective_answer_group).getVisibility());

        RecyclerView clues = detective.findViewById(R.id.detective_clues_list);
        // Collects the first two clue rows, each at its own coordinates; only after both does the
        // answer group appear.
        collect(BrainTeaserGroupieJobsTest.card(clues, 0), 56.9515, 24.1085);
        collect(BrainTeaserGroupieJobsTest.card(clues, 1), 56.946, 24.105);
        Start.settle();
        assertEquals(View.VISIBLE, detective.findViewById(R.id.detective_answer_group).getVisibility());

        ((EditText) detective.findViewById(R.id.detective_answer_input)).setText("the mayor");
        // The first answer must be rejected with the wrong-answer message.
        detective.findViewById(R.id.detective_submit_button).performClick();
        Start.settle();
        TextView message = detective.findViewById(R.id.detective_answer_message);
        assertEquals(detective.getString(R.string.detective_answer_wrong), message.getText().toString());
        ((EditText) detective.findViewById(R.id.detective_answer_input)).setText("The baker");
        DetectiveRepository cases = App.Companion.gameComponent().detectiveRepository();
        cases.setRefreshing(true); // a refresh still in flight, as the wrong answer's can be
        detective.findViewById(R.id.detective_submit_button).performClick();
        Start.settle();
        // Cleared after the submit has settled, so the case reopened below starts from a
        // repository not marked as refreshing.
        cases.setRefreshing(false);
        assertEquals(detective.getString(R.string.detective_answer_accepted), message.getText().toString());
        assertEquals(View.GONE, detective.findViewById(R.id.detective_answer_group).getVisibility());
        // An accepted answer gives the team 60 detective points on the server.
        assertEquals(60, server.getState().teamOf(101, 3).getAsJsonObject("taskPoints").get("detective").getAsInt());
        detective.finish();
        // The accepted message must still show after the case is finished and reopened from the
        // map, so it must come from stored state and not from the finished activity's views.
        assertEquals(detective.getString(R.string.detective_answer_accepted),
                ((TextView) fromMap().findViewById(R.id.detective_answer_message)).getText().toString());
    }

    /** Opens the case from the map's detective button. */
    private Activity fromMap() throws Exception {
        // Fails the test if the map's detective button never shows within until's wait.
        assertTrue(GameRun.until(() -> GameRun.shown(main, R.id.button_open_detective_task)));
        GameRun.view(main, R.id.button_open_detective_task).performClick();
        Activity detective = Start.start(Start.settle());
        Start.settle();
        return detective;
    }

    /** Opens a clue from the case, away from it (no collect), then at its place, and collects it. */
    private static void collect(View clueRow, double lat, double lon) throws Exception {
        clueRow.performClick();
        Activity clue = Start.start(Start.settle());
        // The first fix is 0.01 degrees of latitude north of the clue, about 1.1 km away, where
        // the collect button must stay hidden.
        at(lat + 0.01, lon);
        Start.settle();
        assertEquals(View.GONE, clue.findViewById(R.id.clue_collect_button).getVisibility());
        // A second fix exactly at the clue's place makes the collect button usable.
        at(lat, lon);
        Start.settle();
        clue.findViewById(R.id.clue_collect_button).performClick();
        Start.settle();
        assertEquals(clue.getString(R.string.detective_clue_collected), ((TextView) clue.findViewById(R.id.clue_status)).getText().toString());
        // Finishing the clue screen returns to the case, so the next collect call can click
        // another row.
        clue.finish();
    }

    private static void at(double lat, double lon) {
        // Each call pushes one GPS fix with 5 m accuracy through the shadow LocationManager.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(5);
        // a new fix, a minute after the last
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(1));
        // Both stamps are read after the clock advance, so each fix is newer than the one before.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
    }

    /**
     * Builds an upload fix from float coordinates, with ts as whole seconds since the epoch cast
     * to int.
     */
    private static TrackingLocation fix(float lat, float lon) {
        TrackingLocation location = new TrackingLocation();
        location.coordinates = new Coordinates();
        location.coordinates.latitude = lat;
        location.coordinates.longitude = lon;
        location.ts = (int) (System.currentTimeMillis() / 1000);
        return location;
    }
}
