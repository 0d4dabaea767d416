package com.privevan.ui.tasks;

import static com.privevan.GameRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.privevan.App;
import com.privevan.GameRun;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.stubs.server.GameState;
import com.privevan.ui.tasks.gspot.GspotActivity;
import com.privevan.ui.tasks.sprinter.SprinterActivity;
import com.privevan.ui.tasks.sprinter.SprinterViewModel;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A sprinter game from its pin: refused while the server does not know it, then started, two dots collected on the way, ended; the hot/cold screen as the team comes closer. */
@RunWith(RobolectricTestRunner.class)
public class SprinterGspotJobTest {
    private TaskRun run;

    @Before
    public void start() throws Exception {
        run = new TaskRun();
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void sprinterIsStartedTwoDotsAreCollectedAndItIsEnded() throws Exception {
        run.team.addProperty("trackerId", 3); // Liis tracks the team
        run.launch(56.9485, 24.1030); // at the sprinter's start
        int before = run.points();
        SprinterActivity sprinter = (SprinterActivity) run.openPin(501);
        TaskRun.at(56.9485, 24.1030); // the game's fix
        assertTrue("can play in " + sprinter.getVm().getStateValue(), until(() -> sprinter.getVm().getStateValue().getCanPlay()));
        Button play = sprinter.findViewById(R.id.main_button);
        assertEquals(sprinter.getString(R.string.play), play.getText().toString());

        // the game has gone from the server since the app loaded it: the server answers "not found", shown as it comes
        JsonArray games = run.server.getState().root.getAsJsonObject("tasks").getAsJsonObject("101").getAsJsonArray("pacman");
        JsonElement game = games.remove(0);
        play.performClick();
        assertTrue(until(() -> "not found".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!run.progress("pacman", 501).has("startTime"));
        games.add(game);

        play.performClick();
        assertTrue("started in " + sprinter.getVm().getStateValue(), until(() -> run.progress("pacman", 501).has("startTime")));
        TaskRun.at(56.9488, 24.1036);
        assertTrue("a dot in " + sprinter.getVm().getStateValue(), until(() -> run.points() == before + 5));
        TaskRun.at(56.9492, 24.1044);
        assertTrue(until(() -> run.points() == before + 10));
        assertTrue(until(() -> "2 / 3".equals(((TextView) sprinter.findViewById(R.id.game_dots)).getText().toString())));

        sprinter.onBackPressed();
        Start.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(until(() -> GameState.bool(run.progress("pacman", 501), "finished")));
    }

    /** The dot rule: a fix within 15 m of a dot collects it (5 points each), one 20 m off does not; all dots collected end the run with its score. */
    @Test
    public void dotsNearTheFixAreCollected() throws Exception {
        run.team.addProperty("trackerId", 3);
        run.launch(56.9485, 24.1030);
        int before = run.points();
        SprinterViewModel vm = new SprinterViewModel(App.Companion.gameComponent().locationRepository(),
                App.Companion.gameComponent().sprinterRepository(), App.Companion.gameComponent().networkStatus(),
                App.Companion.gameComponent().gameSettings());
        vm.setId(501);
        TaskRun.at(56.9485, 24.1030);
        assertTrue(until(() -> vm.getStateValue().getCanPlay()));
        vm.startGame();
        assertTrue(until(() -> vm.getStateValue().getGameState() == SprinterViewModel.State.GameState.IN_PROGRESS));
        TaskRun.at(56.94898, 24.1036); // 20 m north of the first dot
        Start.settle();
        assertEquals(0, vm.getStateValue().getDotsCollected());
        TaskRun.at(56.94889, 24.1036); // 10 m north of it
        assertTrue(until(() -> vm.getStateValue().getDotsCollected() == 1 && run.points() == before + 5));
        TaskRun.at(56.9492, 24.1044);
        TaskRun.at(56.9496, 24.1052);
        assertTrue(until(() -> vm.getStateValue().getGameState() == SprinterViewModel.State.GameState.NEW_SCORE));
        assertEquals(3, vm.getStateValue().getDotsCollected());
        assertTrue(until(() -> run.points() == before + 15));
        vm.onCleared();
    }

    /** The hot/cold screen, and the map's hot/cold button after each fix; a found point stays found, with its points, when the team walks away. */
    @Test
    public void gspotTurnsHotterAsTheTeamComesCloser() throws Exception {
        run.launch(56.9510, 24.1040);
        Supplier<String> mapButton = () -> ((TextView) GameRun.view(run.main, R.id.gspot_button)).getText().toString();
        run.fix(56.9475f, 24.1118f); // some 57 m from the hidden point
        assertTrue(until(() -> "70%".equals(mapButton.get())));
        Activity gspot = run.open(run.main, GspotActivity.Companion::open);
        assertNotEquals(gspot.getString(R.string.gspot_hotter), reading(gspot));
        run.fix(56.9474f, 24.1119f); // some 45 m
        assertTrue(until(() -> gspot.getString(R.string.gspot_hotter).equals(reading(gspot))));
        run.fix(56.947f, 24.112f);
        assertTrue(until(() -> gspot.getString(R.string.gspot_found).equals(reading(gspot))));
        gspot.finish();

        run.fix(56.9510f, 24.1040f);
        Activity again = run.open(run.main, GspotActivity.Companion::open);
        assertEquals(again.getString(R.string.gspot_found), reading(again));
        assertEquals(30, run.team.getAsJsonObject("taskPoints").get("hotcold").getAsInt());
        assertEquals("100%", mapButton.get());
    }

    private static String reading(Activity gspot) {
        return ((TextView) gspot.findViewById(R.id.gspot_point_reading)).getText().toString();
    }
}
