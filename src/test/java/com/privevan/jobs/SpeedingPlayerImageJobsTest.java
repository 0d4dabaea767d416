package com.privevan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.App;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.main.MainActivity;
import com.privevan.preferences.Preferences;
import com.privevan.stubs.server.GameServer;
import com.privevan.ui.chat.ChatFragment;
import com.privevan.ui.image.ViewImageActivity;
import com.privevan.ui.player.PlayerInfoActivity;
import com.privevan.ui.speeding.SpeedingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J39 speeding record, J42 player info (from its organizer chat), J43 image viewer, from the start. */
@RunWith(RobolectricTestRunner.class)
public class SpeedingPlayerImageJobsTest {
    private GameServer server;
    private MainActivity main;

    @Before
    public void startAsPlayer() throws Exception {
        server = GameServer.start();
        Preferences.INSTANCE.setApiKey("liis-key");
        Preferences.INSTANCE.setEventId(101);
        Start.pointAppAtServer();
        main = (MainActivity) Start.launch().get(1);
    }

    @After
    public void stop() {
        App.Companion.unsetEventIdAndCleanDb();
        Preferences.INSTANCE.setApiKey(null);
        server.stop();
    }

    @Test
    public void speedingRecordThenPlayerInfoBackToTheChat() throws Exception {
        // a speeding notification's record (Navigator type 7)
        SpeedingActivity.Companion.open(main, 1301);
        FragmentActivity speeding = (FragmentActivity) Start.start(Start.settle());
        Start.settle();
        View row = BrainTeaserGroupieJobsTest.card(speeding.findViewById(R.id.speeding_list), 0);
        assertEquals("38 km/h", ((TextView) row.findViewById(R.id.speeding_speed)).getText().toString());
        assertEquals(speeding.getColor(R.color.speeding_over), ((TextView) row.findViewById(R.id.speeding_speed)).getCurrentTextColor());

        // a chat user's name opens the player's info; "chat" goes back to the chat
        Fragment chat = speeding.getSupportFragmentManager().findFragmentById(R.id.speeding_chat_container);
        assertTrue(chat instanceof ChatFragment);
        PlayerInfoActivity.Companion.open(chat, 4, true);
        Intent info = Start.settle();
        Activity player = Start.start(info);
        Start.settle();
        assertEquals("Jonas Petraitis", ((TextView) player.findViewById(R.id.player_name)).getText().toString());
        player.findViewById(R.id.player_chat_button).performClick();
        assertTrue(player.isFinishing());
        assertTrue(PlayerInfoActivity.Companion.shouldOpenChat(shadowOf(speeding).getNextStartedActivityForResult().requestCode, shadowOf(player).getResultCode()));
    }

    @Test
    public void imageViewerShowsTheFallbackOfABrokenImage() throws Exception {
        String base = "http://127.0.0.1:" + server.getPort();
        ViewImageActivity.Companion.open(main, base + "/media/broken.png", base + "/media/event-101.png");
        Activity viewer = Start.start(Start.settle());
        Start.settle();
        View page = BrainTeaserGroupieJobsTest.card(((RecyclerView) ((android.view.ViewGroup) viewer.findViewById(R.id.image_pager)).getChildAt(0)), 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.fail_load).getVisibility());
    }
}
