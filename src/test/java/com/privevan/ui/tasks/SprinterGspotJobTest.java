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

import com.google.gson.JsonObject;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.stubs.server.GameState;
import com.privevan.ui.tasks.gspot.GspotActivity;
import com.privevan.ui.tasks.sprinter.SprinterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J31 a sprinter game from its pin: started, two dots collected on the way, ended; J32 the hot/cold screen as the team comes closer (T2). */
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

    @Test
    public void gspotTurnsHotterAsTheTeamComesCloser() throws Exception {
        run.launch(56.9510, 24.1040);
        Activity gspot = run.open(run.main, GspotActivity.Companion::open);
        TextView reading = gspot.findViewById(R.id.gspot_point_reading);
        assertNotEquals(gspot.getString(R.string.gspot_hotter), reading.getText().toString()); // still far
        run.fix(56.9475f, 24.1118f); // near the hidden point: the next reading (every 15 s) is hotter
        assertTrue(until(() -> gspot.getString(R.string.gspot_hotter).contentEquals(
                ((TextView) gspot.findViewById(R.id.gspot_point_reading)).getText()), 25000));
    }
}
