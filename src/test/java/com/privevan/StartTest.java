package com.privevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.privevan.api.PrivevanApi;
import com.privevan.main.MainActivity;
import com.privevan.preferences.Preferences;
import com.privevan.stubs.server.GameServer;
import com.privevan.ui.events.eventlist.EventsActivity;
import com.privevan.ui.splash.SplashActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app starts against the server stand-in and the launcher routes by the chosen event. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private GameServer server;

    @Before
    public void startServer() {
        server = GameServer.start();
    }

    @After
    public void stopServer() {
        // App's companion and Preferences outlive the test's Application in this JVM
        App.Companion.unsetEventIdAndCleanDb();
        Preferences.INSTANCE.setApiKey(null);
        server.stop();
    }

    @Test
    public void noEventChosenOpensTheEventsList() throws Exception {
        Start.pointAppAtServer();
        assertEquals(GameServer.SERVER_NAME, PrivevanApi.getCurrentServer());

        List<Activity> screens = Start.launch();

        assertEquals(SplashActivity.class, screens.get(0).getClass());
        assertEquals(EventsActivity.class, screens.get(1).getClass());
        assertTrue(App.Companion.isGameComponentNull());
    }

    @Test
    public void chosenEventOpensTheGame() throws Exception {
        // the stand-in's player of team "Fast Feet" in the free event 101
        Preferences.INSTANCE.setApiKey("liis-key");
        Preferences.INSTANCE.setEventId(101);
        Start.pointAppAtServer();

        List<Activity> screens = Start.launch();

        assertEquals(MainActivity.class, screens.get(1).getClass());
        assertFalse(App.Companion.isGameComponentNull());
        assertEquals(Integer.valueOf(101), PrivevanApi.getEventId());
    }

    /** The launcher as Navigator.triggerRebirth starts it in a new process, after a game screen found no game session. */
    @Test
    public void lowMemoryRestartSaysSo() throws Exception {
        Start.pointAppAtServer();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Start.start(Intent.makeRestartActivityTask(launcher.getComponent()).putExtra(SplashActivity.EXTRA_LOW_MEMORY, true));
        assertEquals(app.getString(R.string.restarted_low_memory), ShadowToast.getTextOfLatestToast());
    }
}
