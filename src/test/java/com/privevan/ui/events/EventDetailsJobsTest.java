/*
 * Drives the app through Robolectric against a GameServer started fresh for each test, signed in
 * through Preferences as user 1 with key demo-key, and checks the event details screen from end to
 * end. The static helpers details, tap and text are also used by PaymentJobsTest. details launches
 * the app, finds a card with EventsListTest.card, clicks it and starts the recorded details
 * intent. tap lays out a RecyclerView and clicks the clickable ancestor of a matching text. Most
 * UI steps are followed by Start.settle before assertions, which check both the screen and the
 * server's JSON state.
 */
package com.privevan.ui.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonPrimitive;
import com.privevan.GameRun;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.main.MainActivity;
import com.privevan.preferences.Preferences;
import com.privevan.stubs.server.GameServer;
import com.privevan.ui.events.eventdetails.EventDetailsActivity;
import com.privevan.ui.rules.RulesActivity;
import com.privevan.ui.rules.selection.RuleSelectionActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Event details, joining by code, a free game, the rules page and the rule selection, from the start, signed in as the stand-in's demo player. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailsJobsTest {
    /**
     * Created in startServer and stopped in stopServer, so each test sees unmodified server data.
     */
    private GameServer server;

    @Before
    public void startServer() {
        server = GameServer.start();
        // The account key and user id are stored before Start.pointAppAtServer. The server state
        // lookups below use the same key and user id 1.
        Preferences.INSTANCE.setApiKey("demo-key");
        Preferences.INSTANCE.setUserId(1);
        Start.pointAppAtServer();
    }

    @After
    public void stopServer() {
        GameRun.stop(server);
    }

    /** The events list of the start, then the details of the tapped event. */
    static Activity details(String title) throws Exception {
        List<Activity> screens = Start.launch();
        // The last launched screen is the events list, whose class EventsListTest asserts.
        Activity events = screens.get(screens.size() - 1);
        // card returns null when no row has this title, so a missing event fails here with a
        // NullPointerException.
        EventsListTest.card(events, title).findViewById(R.id.event_image_background).performClick();
        // Robolectric only records started intents, so the details activity is built by hand from
        // the recorded one.
        Activity details = Start.start(shadowOf(events).getNextStartedActivity());
        Start.settle();
        return details;
    }

    /** Taps the nearest clickable view around the text shown in the list; gives the started screen. */
    static Intent tap(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        // A RecyclerView creates child views only for rows inside its bounds, so it is measured
        // and laid out at a fixed 720 by 8000 size before searching. Rows beyond that height
        // cannot be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        // clickable returns null when no text matches, so a missing entry fails here with a
        // NullPointerException.
        clickable(list, list, text).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Searches depth first, in child order, for a TextView whose text equals text, then walks up
     * its parents toward list and returns the first view with a click listener. If a match has no
     * such ancestor, the search goes on with later children. list itself is never returned,
     * because the walk stops before it.
     */
    private static View clickable(View list, View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != list; v = (View) v.getParent()) if (v.hasOnClickListeners()) return v;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(list, ((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Throws a NullPointerException if id is absent under root and a ClassCastException if the
     * view is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowTheEventTheFavouriteAndItsRules() throws Exception {
        Activity details = details("Old Town Walk");
        View root = details.getWindow().getDecorView();
        assertEquals("Old Town Walk", text(root, R.id.event_title));
        assertNotNull(GameRun.withText(root, "A free walk through the old town with a task of every kind."));
        assertEquals(details.getString(R.string.button_continue_the_game), text(root, R.id.event_action_button));

        // Favouriting is sent to the server, and settle lets it finish before the account's
        // favorites are read.
        details.findViewById(R.id.favourites_button).performClick();
        Start.settle();
        // JsonArray.contains compares elements with equals, so the id is wrapped as a
        // JsonPrimitive of 101, this event's id.
        assertTrue(server.getState().accountByKey("demo-key").getAsJsonArray("favorites").contains(new JsonPrimitive(101)));

        // The rules of a section, as heading, paragraph and image
        Intent intent = tap(details, R.id.event_details_recycler_view, details.getString(R.string.rule_section_about));
        Activity rules = Start.start(intent);
        Start.settle();
        RecyclerView list = rules.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        assertNotNull(GameRun.withText(list, "How to play"));
    }

    @Test
    public void aTeamCodeJoinsTheTeamAndABadOneShowsTheError() throws Exception {
        List<Activity> screens = Start.launch();
        FragmentActivity events = (FragmentActivity) screens.get(screens.size() - 1);
        events.findViewById(R.id.join_with_code_button).performClick();
        Start.settle();
        View dialog = ((DialogFragment) events.getSupportFragmentManager().findFragmentByTag("JoinGameWithCodeDialog")).requireView();
        // join_code_edittext is a container, and its first child is the EditText that takes the
        // code.
        EditText code = (EditText) ((ViewGroup) dialog.findViewById(R.id.join_code_edittext)).getChildAt(0);

        code.setText("NOPE99");
        dialog.findViewById(R.id.join_code_button).performClick();
        Start.settle();
        assertNotNull(GameRun.withText(dialog, events.getString(R.string.invalid_invitation_code_error)));

        code.setText("OWLS24");
        dialog.findViewById(R.id.join_code_button).performClick();
        // This time the intent returned by settle is used: the accepted code opens the details of
        // event 102.
        Intent next = Start.settle();
        assertEquals(EventDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102, next.getIntExtra("EXTRA_EVENT_ID", 0));
        // The server now places user 1 in team 203 for event 102.
        assertEquals(203, server.getState().teamOf(102, 1).getAsJsonObject("team").get("id").getAsInt());
    }

    @Test
    public void enrollingInTheFreeEventOpensTheGameWhoseMoreTabListsTheRules() throws Exception {
        // Granted before any screen starts, so the game screen opened after enrolment runs with
        // fine location allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity details = details("Old Town Walk");
        // For the free event 101, the action button enrols the player and opens MainActivity.
        details.findViewById(R.id.event_action_button).performClick();
        Intent next = Start.settle();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(server.getState().teamOf(101, 1));

        // The More tab's games entry lists the event's games; one opens its rules
        Activity main = Start.start(next);
        Start.settle();
        main.findViewById(R.id.navigation_more).performClick();
        Start.settle();
        // The games entry starts RuleSelectionActivity, which uses the same list id, so tap is
        // called again on the new screen.
        Activity selection = Start.start(tap(main, R.id.rule_selection_recycler_view, main.getString(R.string.rule_section_games)));
        assertEquals(RuleSelectionActivity.class, selection.getClass());
        Intent rules = tap(selection, R.id.rule_selection_recycler_view, main.getString(R.string.rule_section_explorer));
        assertEquals(RulesActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("question", rules.getStringExtra("rule_type"));
    }
}
