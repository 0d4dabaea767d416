package com.privevan.ui.tasks;

import static com.privevan.GameRun.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.SupportMapFragment;
import com.google.gson.JsonObject;
import com.privevan.GameRun;
import com.privevan.Start;
import com.privevan.api.privevan.struct.Coordinates;
import com.privevan.api.teams.PostLocations;
import com.privevan.api.teams.struct.TrackingLocation;
import com.privevan.common.Pin;
import com.privevan.main.MainActivity;
import com.privevan.stubs.server.GameServer;
import com.privevan.stubs.server.GameState;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** A run of the task jobs: Liis of team Fast Feet plays event 101 from the start (GameRun), at the old town. */
public class TaskRun {
    public final GameServer server = GameServer.start();
    public final JsonObject team = server.getState().teamOf(101, 3);
    public MainActivity main;

    public interface Opener { void open(Activity from) throws Exception; }

    /** Launches the app to the main game screen, its location at (lat, lon). */
    public TaskRun launch(double lat, double lon) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        at(lat, lon);
        main = GameRun.openGame(server, "liis-key");
        return this;
    }

    /** Opens a screen the way its caller does and lets it load. */
    public Activity open(Activity from, Opener opener) throws Exception {
        opener.open(from);
        Activity screen = Start.start(shadowOf(from).getNextStartedActivity());
        Start.settle();
        return screen;
    }

    /** Taps the map pin of that id, and lets the screen it opens load. */
    public Activity openPin(int pinId) throws Exception {
        List<GoogleMap> maps = new ArrayList<>();
        assertTrue(until(() -> GameRun.view(main, com.privevan.virtual.R.id.map_fragment) != null));
        for (androidx.fragment.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            androidx.fragment.app.Fragment map = tab.getChildFragmentManager().findFragmentById(com.privevan.virtual.R.id.map_fragment);
            if (map instanceof SupportMapFragment) ((SupportMapFragment) map).getExtendedMapAsync(maps::add);
        }
        Marker[] pin = new Marker[1];
        assertTrue("pin " + pinId, until(() -> {
            for (Marker marker : maps.get(0).getMarkers()) {
                if (marker.getData() instanceof Pin && ((Pin) marker.getData()).getId() == pinId) pin[0] = marker;
            }
            return pin[0] != null;
        }));
        return open(main, a -> maps.get(0).performMarkerClick(pin[0]));
    }

    /** The team's points on the server stand-in. */
    public int points() {
        synchronized (server.getState()) {
            return GameState.points(team);
        }
    }

    /** The team's progress on one task of a kind, as the server keeps it. */
    public JsonObject progress(String kind, int taskId) {
        synchronized (server.getState()) {
            return GameState.progress(team, kind, taskId);
        }
    }

    /** The team tracker's fix as the tracking service posts it, once the server has it. */
    public void fix(float lat, float lon) throws InterruptedException {
        TrackingLocation location = new TrackingLocation();
        location.coordinates = new Coordinates();
        location.coordinates.latitude = lat;
        location.coordinates.longitude = lon;
        location.ts = (int) (System.currentTimeMillis() / 1000);
        PostLocations post = new PostLocations();
        post.locations.add(location);
        post.toSingle().subscribe();
        assertTrue(until(() -> team.has("lastLocation")
                && team.getAsJsonObject("lastLocation").getAsJsonObject("coordinates").get("latitude").getAsFloat() == lat));
    }

    /** The device's location (the location stand-in reads Android's). */
    public static void at(double lat, double lon) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the next fix, not too fast for the location stand-in
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
    }

    /** Clicks a button of the dialog fragment shown under a tag. */
    static void clickInDialog(FragmentActivity activity, String tag, int buttonId) throws InterruptedException {
        Start.settle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.requireView().findViewById(buttonId).performClick();
        Start.settle();
    }

    /** The row of the first item of a task screen's list that matches, scrolled into view. */
    public static View row(RecyclerView list, java.util.function.Predicate<Object> item) throws InterruptedException {
        List<?> items = ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList();
        int position = 0;
        while (position < items.size() && !item.test(items.get(position))) position++;
        assertTrue("no such row in " + items, position < items.size());
        list.scrollToPosition(position);
        Start.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first view of the screen showing the text. */
    static View withText(Activity screen, String text) {
        return GameRun.withText(screen.getWindow().getDecorView(), text);
    }

    public void stop() {
        GameRun.stop(server);
    }
}
