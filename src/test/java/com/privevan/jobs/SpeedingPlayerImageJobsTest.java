/*
 * Tests three screens opened straight from the running game. The first is a speeding record with
 * its built-in organizer chat. The second is a player's info screen reached from the game chat,
 * whose result sends the chat back to the organizer room. The third is the image viewer's fallback
 * for an image that fails to load. setUp starts a fresh server and opens the game with the same
 * key. Each screen is launched by its open helper, then by starting the intent that Start.settle
 * returns. Rows are read through BrainTeaserGroupieJobsTest.card, and ChatTest reads the server's
 * last message and the chat's shown text.
 */
package com.privevan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.privevan.R;
import com.privevan.GameRun;
import com.privevan.Start;
import com.privevan.main.MainActivity;
import com.privevan.stubs.server.GameServer;
import com.privevan.ui.chat.ChatFragment;
import com.privevan.ui.chat.ChatTest;
import com.privevan.ui.image.ViewImageActivity;
import com.privevan.ui.speeding.SpeedingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Speeding record (and a message to the organizer about it), player info (from its organizer chat), image viewer, from the start. */
@RunWith(RobolectricTestRunner.class)
public class SpeedingPlayerImageJobsTest {
    private GameServer server;
    private MainActivity main;

    @Before
    public void startAsPlayer() throws Exception {
        server = GameServer.start();
        main = GameRun.openGame(server, "liis-key");
    }

    @After
    public void stop() {
        GameRun.stop(server);
    }

    @Test
    public void speedingRecordThenPlayerInfoBackToTheChat() throws Exception {
        // a speeding notification's record (Navigator type 7)
        SpeedingActivity.Companion.open(main, 1301);
        // The cast gives access to the support fragment manager, where the record's chat fragment
        // lives.
        FragmentActivity speeding = (FragmentActivity) Start.start(Start.settle());
        Start.settle();
        View row = BrainTeaserGroupieJobsTest.card(speeding.findViewById(R.id.speeding_list), 0);
        // The first record row shows the speed with its unit, colored with the over-limit color.
        assertEquals("38 km/h", ((TextView) row.findViewById(R.id.speeding_speed)).getText().toString());
        assertEquals(speeding.getColor(R.color.speeding_over), ((TextView) row.findViewById(R.id.speeding_speed)).getCurrentTextColor());

        // a message to the organizer about it, from the record's own chat (its text starts with the record's number)
        ChatFragment organizer = (ChatFragment) speeding.getSupportFragmentManager().findFragmentById(R.id.speeding_chat_container);
        // The input arrives prefilled with the violation title and the record number, and the test
        // appends its own text to it.
        EditText input = organizer.requireView().findViewById(R.id.input);
        String text = input.getText() + ": the sign was hidden";
        // Checks the prefill by its result: the title, a space, 1301, then the appended text.
        assertEquals(speeding.getString(R.string.speed_violation_title) + " 1301: the sign was hidden", text);
        input.setText(text);
        organizer.requireView().findViewById(R.id.send_button).performClick();
        Start.settle();
        // The server must store the exact text as the last message of room support-201, and the
        // open chat must show it too.
        assertEquals(text, ChatTest.lastMessage(server, "support-201").get("message").getAsString());
        assertTrue(ChatTest.shown(organizer).contains(text));
        speeding.finish();

        // in the game's chat, Jonas's name opens his info; "chat" goes back to the organizer room
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_chat);
        Start.settle();
        // Finds the chat fragment among main's fragments; if there are several, the last one wins.
        ChatFragment chat = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChatFragment) chat = (ChatFragment) fragment;
        }
        RecyclerView messages = chat.requireView().findViewById(R.id.recycler_view);
        // Clicks the author view of each message whose tag is the Integer 4. Only rows laid out in
        // the RecyclerView are checked.
        for (int i = 0; i < messages.getChildCount(); i++) {
            View sender = messages.getChildAt(i).findViewById(R.id.author_and_time);
            if (sender != null && Integer.valueOf(4).equals(sender.getTag())) sender.performClick();
        }
        // The click leaves the player screen's intent pending, and it is kept so the result can be
        // delivered against it.
        Intent info = Start.settle();
        Activity player = Start.start(info);
        Start.settle();
        assertEquals("Jonas Petraitis", ((TextView) player.findViewById(R.id.player_name)).getText().toString());
        player.findViewById(R.id.player_chat_button).performClick();
        // The chat button finishes the player screen at once.
        assertTrue(player.isFinishing());
        // Passes the player screen's result code back to main by hand, as a returning activity
        // would, with no data.
        shadowOf(main).receiveResult(info, shadowOf(player).getResultCode(), null);
        Start.settle();
        // Handling that result selects the organizer room in the chat's view model state.
        assertEquals("support-201", chat.vm.getStateValue().getSelectedRoomId());
    }

    @Test
    public void imageViewerShowsTheFallbackOfABrokenImage() throws Exception {
        // Both URLs point at the local server's port. The first is the broken image and the second
        // the other image passed to open.
        String base = "http://127.0.0.1:" + server.getPort();
        ViewImageActivity.Companion.open(main, base + "/media/broken.png", base + "/media/event-101.png");
        Activity viewer = Start.start(Start.settle());
        Start.settle();
        // The pager's first child is its RecyclerView, and its page at position 0 holds the broken
        // image.
        View page = BrainTeaserGroupieJobsTest.card(((RecyclerView) ((android.view.ViewGroup) viewer.findViewById(R.id.image_pager)).getChildAt(0)), 0);
        // The fail_load view must be visible on that page.
        assertEquals(View.VISIBLE, page.findViewById(R.id.fail_load).getVisibility());
    }
}
