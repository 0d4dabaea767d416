/*
 * Robolectric tests of the team tab and a team's page, each against its own GameServer with the
 * app signed in as user 3 on key liis-key. The first test runs the captain's flows end to end:
 * picture and title edit, an invite sent then withdrawn, and the captaincy passed on. Each step is
 * checked against the server's state. The second test checks the table of member actions, and the
 * third opens a team page from event details. Helpers lay out the members' recycler at a fixed
 * size to reach rows, search the newest popup window for its list, and post API calls under
 * another player's key.
 */
package com.privevan.ui.teams;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.privevan.GameRun;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.jobs.BrainTeaserGroupieJobsTest;
import com.privevan.main.MainActivity;
import com.privevan.preferences.Preferences;
import com.privevan.stubs.server.GameServer;
import com.privevan.ui.elements.TeammatePopupMenu;
import com.privevan.ui.events.eventdetails.EventDetailsActivity;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The team tab of Liis, captain of "Fast Feet" (team 201, event 101), and a team's page. */
@RunWith(RobolectricTestRunner.class)
public class TeamsTest {
    /**
     * Started fresh in signIn and stopped in stopServer, so each test sees the server's seeded
     * state.
     */
    private GameServer server;

    @Before
    public void signIn() {
        server = GameServer.start();
        Preferences.INSTANCE.setApiKey("liis-key");
        Preferences.INSTANCE.setUserId(3);
    }

    @After
    public void stopServer() {
        GameRun.stop(server);
    }

    @Test
    public void captainRenamesInvitesAndPassesTheCaptaincy() throws Exception {
        // Posted under another player's key before the app opens; the tab then lists that player
        // as its second member.
        post("maris-key", "{\"_t\":1220,\"code\":\"FEET101\"}");
        MainActivity main = GameRun.openGame(server, "liis-key");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_teams);
        Start.settle();
        // requireView throws if the team tab has no view yet, which would fail the test here.
        View tab = teamsFragment(main).requireView();
        assertEquals("Fast Feet", ((TextView) tab.findViewById(R.id.team_title)).getText().toString());
        assertEquals(View.VISIBLE, row(tab, 0).findViewById(R.id.member_captain).getVisibility());
        assertEquals("Liis Tamm", name(row(tab, 0)));
        assertEquals("Maris Ozols", name(row(tab, 1)));

        ImageView image = tab.findViewById(R.id.team_image);
        assertTrue(GameRun.until(() -> image.getDrawable() instanceof BitmapDrawable)); // the seed's picture
        // Kept by reference: a new picture counts as shown only when the drawable holds a
        // different Bitmap object.
        Bitmap seedPicture = ((BitmapDrawable) image.getDrawable()).getBitmap();
        tab.findViewById(R.id.edit_team_button).performClick();
        // Start.settle returns the intent started in the meantime, and Start.start turns it into
        // the edit activity.
        Activity edit = Start.start(Start.settle());
        Start.settle();
        // a new team picture from the gallery stand-in, shown on the tab
        BrainTeaserGroupieJobsTest.nextPhoto((byte) 3);
        // Granted before the click, so the click is expected to produce a chooser intent from
        // settling.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        edit.findViewById(R.id.change_image_button).performClick();
        Intent chooser = Start.settle();
        // The result is returned for the intent the chooser wraps in EXTRA_INTENT, not for the
        // chooser itself.
        BrainTeaserGroupieJobsTest.returnResult(edit, chooser.getParcelableExtra(Intent.EXTRA_INTENT), chooser);
        assertTrue(GameRun.until(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap() != seedPicture));
        EditText title = edit.findViewById(R.id.team_title_input);
        // A blank title is refused with the empty-title error and the activity stays open; the
        // real title below saves and finishes it.
        title.setText(" ");
        edit.findViewById(R.id.save_button).performClick();
        assertEquals(edit.getString(R.string.team_error_empty_title), ((TextView) edit.findViewById(R.id.error_text)).getText().toString());
        title.setText("Swift Feet");
        edit.findViewById(R.id.save_button).performClick();
        Start.settle();
        assertTrue(edit.isFinishing());
        assertEquals("Swift Feet", team201().get("title").getAsString());

        tab.findViewById(R.id.invite_button).performClick();
        Activity invite = Start.start(Start.settle());
        ((EditText) invite.findViewById(R.id.emails_input)).setText("friend@example.org");
        // Sending finishes the invite screen, and the server stores the address as the team's
        // first invite; after settling, the tab shows it as row 2.
        invite.findViewById(R.id.send_button).performClick();
        Start.settle();
        assertTrue(invite.isFinishing());
        assertEquals("friend@example.org", team201().getAsJsonArray("invites").get(0).getAsString());
        Start.settle();
        assertEquals("Swift Feet", ((TextView) tab.findViewById(R.id.team_title)).getText().toString());
        assertEquals("friend@example.org", name(row(tab, 2)));
        // On the invite's row the action withdraws the invite directly, with no menu, leaving the
        // server's invites empty.
        row(tab, 2).findViewById(R.id.member_action).performClick();
        Start.settle();
        assertEquals(0, team201().getAsJsonArray("invites").size());

        // On a member's row the action opens a popup; idling the main looper shows it before pick
        // looks for its window.
        row(tab, 1).findViewById(R.id.member_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(main, R.string.team_make_captain);
        Start.settle();
        // The captainId moves from the signed-in user 3 to 2, the member in row 1.
        assertEquals(2, server.getState().team(201).get("captainId").getAsInt());
    }

    @Test
    public void whatAMemberMayDoByRole() {
        // The cases of the three flags: (false, false, true) allows making captain and removing,
        // (true, true, false) allows only leaving, and the other two cases allow nothing.
        assertEquals(asList(R.string.team_make_captain, R.string.team_remove_member), TeammatePopupMenu.Companion.actionsFor(false, false, true));
        assertEquals(asList(R.string.team_leave), TeammatePopupMenu.Companion.actionsFor(true, true, false));
        assertEquals(emptyList(), TeammatePopupMenu.Companion.actionsFor(true, false, true));
        assertEquals(emptyList(), TeammatePopupMenu.Companion.actionsFor(false, true, false));
    }

    @Test
    public void eventDetailsOpensARecommendingTeamsPage() throws Exception {
        Start.pointAppAtServer();
        List<Activity> screens = Start.launch();
        Activity events = screens.get(screens.size() - 1);
        EventDetailsActivity.start(events, 102);
        // getNextStartedActivity takes the intent that EventDetailsActivity.start queued on the
        // events screen.
        Activity details = Start.start(shadowOf(events).getNextStartedActivity());
        Start.settle();
        details.findViewById(R.id.recommending_team1).performClick();
        Activity page = Start.start(Start.settle());
        assertEquals(TeamActivity.class, page.getClass());
        Start.settle();
        assertEquals("Trail Blazers", ((TextView) page.findViewById(R.id.team_title)).getText().toString());
        assertEquals("Demo Player", ((TextView) page.findViewById(R.id.team_members)).getText().toString());
    }

    /** Taps the entry of the popup menu shown last. */
    private static void pick(Activity activity, int title) {
        // Popup windows are views added to the window manager; the last one added is the newest
        // popup.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        ListView list = listIn(windows.get(windows.size() - 1));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(activity.getString(title))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no menu entry " + activity.getString(title));
    }

    /**
     * Depth-first search that returns the first ListView found, or null when the tree has none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = listIn(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    private JsonObject team201() {
        return server.getState().team(201).getAsJsonObject("team");
    }

    private static TeamsFragment teamsFragment(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TeamsFragment) return (TeamsFragment) fragment;
        }
        throw new AssertionError("no team tab");
    }

    private static View row(View tab, int position) {
        RecyclerView list = tab.findViewById(R.id.members_recycler_view);
        // Without a measure and layout pass no view holders are bound, and
        // findViewHolderForAdapterPosition has nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.member_name)).getText().toString();
    }

    /** A call of another player, straight to the stand-in. */
    private void post(String apiKey, String body) throws Exception {
        // The API key and event id go in the query string, and the JSON body is posted as is.
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + server.getPort() + "/api?apiKey=" + apiKey + "&eventId=101")
                .post(RequestBody.create(body, MediaType.get("application/json")))
                .build();
        // The response is closed only to release the connection; its body is not read.
        new OkHttpClient().newCall(request).execute().close();
    }
}
