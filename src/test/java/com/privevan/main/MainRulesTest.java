/*
 * Checks, under Robolectric, how MainViewModel's state reaches the main screen and how
 * UpdatesRepository ranks the server's app versions. Each test gets a fresh local GameServer,
 * which is stopped after the test. The first test edits the server's appVersion record before
 * opening the game, drives the view model, and polls with until() until the window and state
 * follow. The second test builds the repository directly and calls checkVersion() after each edit
 * of the record.
 */
package com.privevan.main;

import static com.privevan.GameRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.privevan.GameRun;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.stubs.server.GameServer;
import com.privevan.updates.UpdatesApiDataSource;
import com.privevan.updates.UpdatesRepository;
import com.privevan.updates.UpdatesRepository.CheckVersionResult;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MainViewModel's state as the main screen shows it: the status bar's colour, the chat's unread flag, the app version. */
@RunWith(RobolectricTestRunner.class)
public class MainRulesTest {
    private GameServer server;

    @Before
    public void setUp() {
        server = GameServer.start();
    }

    @After
    public void tearDown() {
        GameRun.stop(server);
    }

    /**
     * Returns the live appVersion object inside the server's state, so a property added to it
     * changes what the next version request receives.
     */
    private JsonObject versions() {
        return server.getState().root.getAsJsonObject("appVersion");
    }

    @Test
    public void statusBarChatBadgeAndVersionFollowTheState() throws Exception {
        // This is set before openGame, so the version state read right after the game opens
        // already compares against a newer latest version and yields RECOMMEND_UPDATE.
        versions().addProperty("latestVersion", "1.1.0");
        MainActivity main = GameRun.openGame(server, "liis-key");
        MainViewModel vm = main.getVm();
        assertEquals(CheckVersionResult.RECOMMEND_UPDATE, vm.getStateValue().getVersionState());

        vm.setStatusBarColor(MainViewModel.StatusBar.RED);
        int red = ContextCompat.getColor(main, R.color.alert_red);
        // The colour may reach the window later than the call, so until() polls the window's
        // status bar colour instead of reading it once.
        assertTrue(until(() -> main.getWindow().getStatusBarColor() == red));
        vm.setStatusBarColor(MainViewModel.StatusBar.DARK);
        int dark = ContextCompat.getColor(main, R.color.indigo_shaded);
        assertTrue(until(() -> main.getWindow().getStatusBarColor() == dark));

        // opening the chat reads its messages: the unread flag (the tab's badge) goes
        vm.setHasUnreadMessages(true);
        assertTrue(vm.getStateValue().getHasUnreadMessages());
        main.findViewById(R.id.navigation_chat).performClick();
        assertTrue(until(() -> !vm.getStateValue().getHasUnreadMessages()));
    }

    @Test
    public void versionStateFromTheServersVersions() throws Exception {
        // This test opens no game, so it points the app at the local server itself before the
        // repository and its data source are built.
        Start.pointAppAtServer();
        UpdatesRepository updates = new UpdatesRepository(new UpdatesApiDataSource());
        // The server's own versions give UP_TO_DATE. Raising latestVersion to 1.0.100 gives
        // RECOMMEND_UPDATE, and raising minVersion to the same value gives FORCE_UPDATE.
        assertEquals(CheckVersionResult.UP_TO_DATE, check(updates));
        versions().addProperty("latestVersion", "1.0.100");
        assertEquals(CheckVersionResult.RECOMMEND_UPDATE, check(updates));
        versions().addProperty("minVersion", "1.0.100");
        assertEquals(CheckVersionResult.FORCE_UPDATE, check(updates));
    }

    private static CheckVersionResult check(UpdatesRepository updates) throws Exception {
        // Subscribes through test() and waits for exactly one emitted value, then returns it. If
        // until() reports no value, assertTrue fails the test.
        TestObserver<CheckVersionResult> result = updates.checkVersion().test();
        assertTrue(until(() -> result.valueCount() == 1));
        return result.values().get(0);
    }
}
