package com.privevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.privevan.main.MainActivity;
import com.privevan.preferences.Preferences;
import com.privevan.stubs.server.GameServer;
import com.privevan.stubs.server.GameState;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** What the game's job tests share: a player of the free event 101 from the start, waiting, the network. */
public final class GameRun {
    private GameRun() {}

    /**
     * Signs the player in to event 101 and launches the app: the main game screen. The event's results
     * are not out yet, so the screen shows the game's tab (MainActivity hides it while an event with a
     * time limit shows its results).
     */
    public static MainActivity openGame(GameServer server, String apiKey) throws Exception {
        return openGame(server, apiKey, false);
    }

    /** The same, with the event's results out or not (out: the screen opens at the results tab). */
    public static MainActivity openGame(GameServer server, String apiKey, boolean showResults) throws Exception {
        freshWorkManager();
        validatedNetwork();
        synchronized (server.getState()) {
            server.getState().event(101).getAsJsonObject("event").addProperty("showResults", showResults);
            Preferences.INSTANCE.setUserId(GameState.userId(server.getState().accountByKey(apiKey)));
        }
        Preferences.INSTANCE.setApiKey(apiKey);
        Preferences.INSTANCE.setEventId(101);
        Start.pointAppAtServer();
        List<Activity> screens = Start.launch();
        return (MainActivity) screens.get(1);
    }

    /**
     * WorkManager keeps its instance in static fields, made with the first application of this JVM
     * (and its network callbacks); this test's application gets its own, as at a process start, whose
     * main process is this one (Robolectric's application info names none).
     */
    private static void freshWorkManager() throws Exception {
        Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build());
    }

    public static void stop(GameServer server) {
        App.Companion.unsetEventIdAndCleanDb();
        Preferences.INSTANCE.setApiKey(null);
        Preferences.INSTANCE.setUserId(null);
        server.stop();
        // the dropped socket and the cleared tables reach the open screens through the main looper:
        // they land in this test, not in the next one's set-up (which has no application yet)
        try {
            until(() -> false, 500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the main looper, its clock going on with the real one, until the condition holds (20 s at most, or the given time). */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        return until(condition, 20000);
    }

    public static boolean until(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** The view of that id in the screen or in one of its tabs (also while the pager rebinds its pages). */
    public static View view(FragmentActivity screen, int id) {
        View view = screen.findViewById(id);
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (view == null && tab.getView() != null) view = tab.getView().findViewById(id);
        }
        return view;
    }

    public static boolean shown(FragmentActivity screen, int id) {
        View view = view(screen, id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** The first view under root showing the text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static NetworkInfo connected;
    private static Network network;

    /** Takes the device off the network or puts it back (a validated one), telling the system's network callbacks. */
    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online && manager.getActiveNetworkInfo() != null) {
            connected = manager.getActiveNetworkInfo();
            network = manager.getActiveNetwork();
        }
        shadowOf(manager).setActiveNetworkInfo(online ? connected : null);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            if (online) {
                callback.onAvailable(network);
                callback.onCapabilitiesChanged(network, manager.getNetworkCapabilities(network));
            } else {
                callback.onLost(network);
            }
        }
    }

    /** The device's network as a phone's usually is: connected to the internet, validated. */
    private static void validatedNetwork() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }
}
