/*
 * Tests the main screen and the game's lifecycle against a local game server. It covers the tabs,
 * the offline banner and opening at a notification's section. It then walks the game through
 * start, pause, resume, end and replay, and checks the rating dialog that follows a finished game.
 * setUp keeps the team's nested team object, whose flags such as isStarted, isPaused and
 * isFinished the tests preset before opening the game and poll afterwards. dialog returns a dialog
 * fragment only once its view exists, and click waits for that first, so each step waits for the
 * dialog the previous step opened.
 */
package com.privevan.main;

import static com.privevan.GameRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.privevan.GameRun;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.stubs.server.GameServer;
import com.privevan.stubs.server.GameState;
import com.privevan.ui.notifications.data.firebase.SectionData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main game screen, the game's control from intro to end, and the rating. */
@RunWith(RobolectricTestRunner.class)
public class MainGameTest {
    private GameServer server;
    private JsonObject team;

    @Before
    public void setUp() {
        server = GameServer.start();
        // The nested team object holds the game flags that these tests change and poll.
        team = server.getState().teamOf(101, 3).getAsJsonObject("team");
    }

    @After
    public void tearDown() {
        GameRun.stop(server);
    }

    /** The tabs of a running team game, the offline banner, a notification's section. */
    @Test
    public void mainScreen() throws Exception {
        MainActivity main = GameRun.openGame(server, "liis-key");
        Menu menu = ((BottomNavigationView) main.findViewById(R.id.navigation)).getMenu();
        assertNotNull(menu.findItem(R.id.navigation_game));
        assertNotNull(menu.findItem(R.id.navigation_teams));
        // A running game shows game and teams tabs but no results tab.
        assertNull(menu.findItem(R.id.navigation_results));

        // The no-connection banner follows the online flag both ways.
        GameRun.setOnline(false);
        assertTrue(until(() -> GameRun.shown(main, R.id.no_connection_tv)));
        GameRun.setOnline(true);
        assertTrue(until(() -> !GameRun.shown(main, R.id.no_connection_tv)));

        // A second main activity started for the livestream section selects the notifications tab.
        MainActivity fromNotification = (MainActivity) Start.start(
                MainActivity.Companion.createIntent(main, new SectionData("livestream", null, null)));
        assertEquals(R.id.navigation_notifications,
                ((BottomNavigationView) fromNotification.findViewById(R.id.navigation)).getSelectedItemId());
    }

    /** The captain starts the game from the intro, pauses, resumes, ends it, and replays it. */
    @Test
    public void startPauseResumeEndReplay() throws Exception {
        // Unstarted, so the intro's start button is shown when the game opens.
        team.addProperty("isStarted", false);
        MainActivity main = GameRun.openGame(server, "liis-key");

        // The screen's start button opens StartGameDialog, whose own button with the same id
        // confirms the start.
        GameRun.view(main, R.id.start_game_button).performClick();
        click(main, "StartGameDialog", R.id.start_game_button);
        // Waits for both the server flag and the pause button, so the UI and the server agree.
        assertTrue(until(() -> GameState.bool(team, "isStarted") && GameRun.shown(main, R.id.pause_button)));

        GameRun.view(main, R.id.pause_button).performClick();
        assertTrue(until(() -> GameState.bool(team, "isPaused") && GameRun.shown(main, R.id.paused_overlay)));
        GameRun.view(main, R.id.resume_button).performClick();
        assertTrue(until(() -> !GameState.bool(team, "isPaused") && GameRun.shown(main, R.id.pause_button)));

        // Ending also goes through a confirming dialog whose button shares the screen button's id.
        GameRun.view(main, R.id.end_game_button).performClick();
        click(main, "EndGameDialog", R.id.end_game_button);
        // Ending sets isFinished on the server and opens the replay dialog.
        assertTrue(until(() -> GameState.bool(team, "isFinished") && dialog(main, "ReplayDialog") != null));

        // Replay clears isStarted and brings back the start button.
        click(main, "ReplayDialog", R.id.replay_button);
        assertTrue(until(() -> !GameState.bool(team, "isStarted") && GameRun.shown(main, R.id.start_game_button)));
    }

    /** Closing the end dialog without ending leaves the later dialogs free: the game ends, the replay dialog opens. */
    @Test
    public void aCancelledEndDialogDoesNotBlockTheReplay() throws Exception {
        MainActivity main = GameRun.openGame(server, "liis-key");
        GameRun.view(main, R.id.end_game_button).performClick();
        // Cancelling must close the end dialog before the game is ended another way.
        click(main, "EndGameDialog", R.id.cancel_button);
        assertTrue(until(() -> dialog(main, "EndGameDialog") == null));
        main.getVm().endGame(); // the game ends another way (e.g. from a team mate's phone)
        assertTrue(until(() -> GameState.bool(team, "isFinished") && dialog(main, "ReplayDialog") != null));
    }

    /**
     * After the game the rating dialog sends the stars and the comment; too short a comment for 2 stars can't be sent.
     * The comment still counts when the dialog was paused and resumed first.
     */
    @Test
    public void ratingAfterTheGame() throws Exception {
        MainActivity main = openRatingAfterTheGame();
        // The rating dialog's view is kept and reused after the lifecycle steps below.
        View rating = dialog(main, "EventRatingDialog").requireView();
        rating.findViewById(R.id.star2).performClick();
        DialogFragment ratingDialog = dialog(main, "EventRatingDialog");
        // Steps the dialog down to STARTED and back to RESUMED, as a pause and resume. The comment
        // typed afterwards must still count.
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(ratingDialog, Lifecycle.State.STARTED).commitNow();
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(ratingDialog, Lifecycle.State.RESUMED).commitNow();
        ((EditText) rating.findViewById(R.id.rating_comments_edit_text)).setText("meh");
        assertTrue(until(() -> !rating.findViewById(R.id.submit_rating_button).isEnabled()));
        ((EditText) rating.findViewById(R.id.rating_comments_edit_text)).setText("Too few tasks near the river");
        assertTrue(until(() -> rating.findViewById(R.id.submit_rating_button).isEnabled()));
        rating.findViewById(R.id.submit_rating_button).performClick();

        // Ratings sit under the account, keyed by the event id as the string 101.
        JsonObject ratings = server.getState().accountByKey("liis-key").getAsJsonObject("ratings");
        assertTrue(until(() -> ratings.has("101")));
        assertEquals(2, ratings.getAsJsonObject("101").get("rating").getAsInt());
        // After sending, the dialog is gone or hidden.
        assertFalse(dialog(main, "EventRatingDialog") != null && dialog(main, "EventRatingDialog").isVisible());
    }

    /** "Not now" closes the rating dialog and sends nothing, though stars were picked. */
    @Test
    public void notNowSendsNoRating() throws Exception {
        MainActivity main = openRatingAfterTheGame();
        dialog(main, "EventRatingDialog").requireView().findViewById(R.id.star4).performClick();
        click(main, "EventRatingDialog", R.id.cancel_rating_button);
        assertTrue(until(() -> dialog(main, "EventRatingDialog") == null || !dialog(main, "EventRatingDialog").isVisible()));
        JsonObject ratings = server.getState().accountByKey("liis-key").getAsJsonObject("ratings");
        // until with a 2000 ms limit must time out, meaning no rating reached the server in that
        // time.
        assertFalse(until(() -> ratings.has("101"), 2000));
    }

    /** Liis's team has finished; past the replay dialog, the rating dialog is open. */
    private MainActivity openRatingAfterTheGame() throws Exception {
        // A finished team with an end time makes the opened game show the replay dialog.
        team.addProperty("isFinished", true);
        team.addProperty("endTime", 1735707200);
        MainActivity main = GameRun.openGame(server, "liis-key");
        assertTrue(until(() -> dialog(main, "ReplayDialog") != null));
        // Show results moves on from the replay dialog to the rating dialog.
        click(main, "ReplayDialog", R.id.show_results_button);
        assertTrue(until(() -> dialog(main, "EventRatingDialog") != null));
        return main;
    }

    private static DialogFragment dialog(MainActivity main, String tag) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null when the tag is missing, the fragment is not a dialog, or its view is not
        // created yet, so callers can poll until the dialog is ready.
        return fragment instanceof DialogFragment && fragment.getView() != null ? (DialogFragment) fragment : null;
    }

    private static void click(MainActivity main, String dialogTag, int buttonId) throws InterruptedException {
        // Waits for the dialog's view before clicking, so a dialog still being created does not
        // fail the click.
        assertTrue(until(() -> dialog(main, dialogTag) != null));
        dialog(main, dialogTag).requireView().findViewById(buttonId).performClick();
    }

}
