package com.privevan.ui.tasks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.privevan.App;
import com.privevan.Start;
import com.privevan.preferences.Preferences;
import com.privevan.stubs.server.GameServer;

import com.google.gson.JsonObject;

import java.util.List;

/** A run of the task jobs: Liis of team Fast Feet (201) plays event 101 from the start. */
class TaskRun {
    final GameServer server = GameServer.start();
    final JsonObject team = server.getState().team(201);
    Activity main;

    interface Opener { void open(Activity from); }

    TaskRun() {
        Preferences.INSTANCE.setApiKey("liis-key");
        Preferences.INSTANCE.setEventId(101);
        Start.pointAppAtServer();
    }

    /** Launches the app to the main game screen. */
    TaskRun launch() throws InterruptedException {
        List<Activity> screens = Start.launch();
        main = screens.get(screens.size() - 1);
        return this;
    }

    /** Opens a screen the way its caller does (its open(context, ...)) and lets it load. */
    Activity open(Opener opener) throws InterruptedException {
        return open(main, opener);
    }

    Activity open(Activity from, Opener opener) throws InterruptedException {
        opener.open(from);
        Activity screen = Start.start(shadowOf(from).getNextStartedActivity());
        Start.settle();
        return screen;
    }

    /** The team's points on the server stand-in. */
    int points() {
        return com.privevan.stubs.server.GameState.points(team);
    }

    /** The team's progress on one task of a kind, as the server keeps it. */
    JsonObject progress(String kind, int taskId) {
        return com.privevan.stubs.server.GameState.progress(team, kind, taskId);
    }

    /** Clicks a button of the dialog fragment shown under a tag. */
    static void clickInDialog(FragmentActivity activity, String tag, int buttonId) throws InterruptedException {
        Start.settle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.requireView().findViewById(buttonId).performClick();
        Start.settle();
    }

    /** The first view under root showing the text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    void stop() {
        App.Companion.unsetEventIdAndCleanDb();
        Preferences.INSTANCE.setApiKey(null);
        server.stop();
    }
}
