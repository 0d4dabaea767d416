/*
 * Tests the More tab of a game opened through GameRun.openGame. It checks the event title, the
 * long press that builds an e-mail intent with the user id, and that each section row starts its
 * screen, ending with logout. Started intents are read from the activity's queue or, when that is
 * empty, from the application's. Rows are found by title after forcing the RecyclerView to lay
 * out.
 */
package com.privevan.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.privevan.GameRun;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.main.MainActivity;
import com.privevan.preferences.Preferences;
import com.privevan.stubs.server.GameServer;
import com.privevan.ui.events.eventlist.EventsActivity;
import com.privevan.ui.language.LanguageChoiceActivity;
import com.privevan.ui.profile.ProfileActivity;
import com.privevan.ui.rules.RulesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The More tab of a running game (Liis in event 101). */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    private GameServer server;

    @Before
    public void startServer() {
        server = GameServer.start();
    }

    @After
    public void stopServer() {
        GameRun.stop(server);
    }

    @Test
    public void sectionsOpenTheirScreensAndLogOut() throws Exception {
        // The game opens signed in with a player's key, and selecting the More item then settling
        // attaches MoreFragment.
        MainActivity main = GameRun.openGame(server, "liis-key");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_more);
        Start.settle();
        View more = moreFragment(main).requireView();
        TextView title = more.findViewById(R.id.event_title);
        assertEquals("Old Town Walk", title.getText().toString());

        assertTrue(title.performLongClick());
        // The long press starts a chooser, so the mail intent is the one wrapped in EXTRA_INTENT.
        // Its text is checked for the user id line.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("UserID____\t3"));

        // The application is passed to next so intents started from the application context are
        // found too.
        Application app = RuntimeEnvironment.getApplication();
        section(more, R.string.rule_section_rules).performClick();
        assertEquals(RulesActivity.class.getName(), next(main, app).getComponent().getClassName());
        section(more, R.string.rule_section_lang_switch).performClick();
        assertEquals(LanguageChoiceActivity.class.getName(), next(main, app).getComponent().getClassName());
        section(more, R.string.rule_section_edit_profile).performClick();
        assertEquals(ProfileActivity.class.getName(), next(main, app).getComponent().getClassName());

        // Logout starts the events list and clears both the stored API key and the event id.
        section(more, R.string.rule_section_logout).performClick();
        assertEquals(EventsActivity.class.getName(), next(main, app).getComponent().getClassName());
        assertNull(Preferences.INSTANCE.getApiKey());
        assertNull(Preferences.INSTANCE.getEventId());
    }

    /**
     * Returns the activity's next started intent, or the application's if the activity has none,
     * and removes it from that queue.
     */
    private static Intent next(Activity activity, Application app) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }

    /**
     * Finds the attached MoreFragment among the activity's fragments, and fails the test if the
     * tab was never shown.
     */
    private static MoreFragment moreFragment(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MoreFragment) return (MoreFragment) fragment;
        }
        throw new AssertionError("no more tab");
    }

    /** The row of the section with this title. */
    private static View section(View more, int titleRes) {
        // The list is measured and laid out by hand at 720×4000 so its section rows exist as child
        // views before they are searched.
        RecyclerView list = more.findViewById(R.id.rule_selection_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        String title = more.getContext().getString(titleRes);
        // Matches each row's title text against the resolved string and returns the whole row,
        // since the click is made on the row.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.rule_section_title);
            if (row.getText().toString().equals(title)) return list.getChildAt(i);
        }
        throw new AssertionError("no section " + title);
    }
}
