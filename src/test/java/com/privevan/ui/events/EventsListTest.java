/*
 * Launches the app against a fresh GameServer, as the account with key demo-key and user id 1, and
 * checks the events list screen and its error view. card is the row lookup that
 * EventDetailsJobsTest also uses. It lays out the list itself, so rows exist without a real window
 * size.
 */
package com.privevan.ui.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevan.GameRun;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.preferences.Preferences;
import com.privevan.stubs.server.GameServer;
import com.privevan.ui.events.eventdetails.EventDetailsActivity;
import com.privevan.ui.events.eventlist.EventsActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The events list from the start, signed in as the stand-in's demo player. */
@RunWith(RobolectricTestRunner.class)
public class EventsListTest {
    private GameServer server;

    @Before
    public void startServer() {
        server = GameServer.start();
        Preferences.INSTANCE.setApiKey("demo-key");
        Preferences.INSTANCE.setUserId(1);
        Start.pointAppAtServer();
    }

    @After
    public void stopServer() {
        GameRun.stop(server);
    }

    /** The laid-out card of the event with this title, or null. */
    static View card(Activity events, String title) {
        // A RecyclerView creates child views only for rows inside its bounds, so a fixed 720 by
        // 8000 layout decides which rows can be found.
        RecyclerView list = events.findViewById(R.id.events_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        // Children are the laid-out rows, not adapter positions. The first row whose event_title
        // equals title is returned, and rows without that view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.event_title);
            if (name != null && title.contentEquals(name.getText())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void listShowsTheEventsAndATapOpensDetails() throws Exception {
        List<Activity> screens = Start.launch();
        Activity events = screens.get(screens.size() - 1);
        assertEquals(EventsActivity.class, events.getClass());

        View free = card(events, "Old Town Walk");
        View paid = card(events, "Harbour Night Race");
        View ended = card(events, "Forest Trail");
        assertNotNull(free);
        assertNotNull(paid);
        // the demo player's favourite, and the event its team has played: greyed
        assertEquals(R.drawable.ic_heart_filled, shadowOf(((ImageView) paid.findViewById(R.id.favourited_iv)).getDrawable()).getCreatedFromResId());
        // The greyed look is a colour filter on the card image; the free event's image has none.
        assertNotNull(((ImageView) ended.findViewById(R.id.event_image_background)).getColorFilter());
        assertNull(((ImageView) free.findViewById(R.id.event_image_background)).getColorFilter());

        free.findViewById(R.id.event_image_background).performClick();
        Intent details = shadowOf(events).getNextStartedActivity();
        assertEquals(EventDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The card passes the event id as EXTRA_EVENT_ID; 0 is the default when it is missing.
        assertEquals(101, details.getIntExtra("EXTRA_EVENT_ID", 0));
    }

    @Test
    public void unreachableServerShowsTheError() throws Exception {
        // With the server stopped before launch, the list request fails and the error text is
        // shown.
        server.stop();
        List<Activity> screens = Start.launch();
        Activity events = screens.get(screens.size() - 1);
        assertEquals(View.VISIBLE, events.findViewById(R.id.events_error_tv).getVisibility());
    }
}
