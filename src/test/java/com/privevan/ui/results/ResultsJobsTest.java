package com.privevan.ui.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.SupportMapFragment;
import com.google.gson.JsonObject;
import com.privevan.App;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.preferences.Preferences;
import com.privevan.stubs.server.GameServer;
import com.privevan.stubs.server.GameState;
import com.privevan.ui.results.tabs.leaderboard.LeaderboardFragment;
import com.privevan.ui.results.tabs.teamresult.TeamResultActivity;
import com.privevan.ui.results.tabs.teamresult.TeamResultFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Pair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** J47 (results tab, leaderboard, team result) and J48 (per-task results), Fast Feet's player in event 101. */
@RunWith(RobolectricTestRunner.class)
public class ResultsJobsTest {
    private GameServer server;
    private FragmentActivity main;

    @Before
    public void openGame() throws Exception {
        server = GameServer.start();
        synchronized (server.getState()) {
            // 20 more teams, so the leaderboard has a second page
            for (int i = 1; i <= 20; i++) {
                JsonObject team = server.getState().team(202).deepCopy();
                team.getAsJsonObject("team").addProperty("id", 1000 + i);
                team.getAsJsonObject("team").addProperty("title", "Team " + i);
                team.getAsJsonObject("taskPoints").addProperty("question", i);
                server.getState().list("teams").add(team);
            }
        }
        Preferences.INSTANCE.setApiKey("liis-key");
        Preferences.INSTANCE.setEventId(101);
        Start.pointAppAtServer();
        main = (FragmentActivity) Start.launch().get(1);
    }

    /** Answers a question as its screen does; the network callbacks tell the offline queue (WorkManager) that the device is online. */
    private void answer(int questionId, int answer) throws InterruptedException {
        App.Companion.gameComponent().questionRepository().submitAnswer(questionId, answer);
        until(() -> false, 1000);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
            callback.onCapabilitiesChanged(ShadowNetwork.newInstance(1), ShadowNetworkCapabilities.newInstance());
        }
        for (int i = 0; i < 10; i++) {
            until(() -> false, 1000);
            Object r = io.reactivex.Maybe.fromCallable(() -> App.Companion.component().persistenceDb().get(1L)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
            System.out.println("DBG " + i + " callbacks=" + shadowOf(manager).getNetworkCallbacks().size() + " req=" + (r == null ? null : ((com.privevan.ui.tasks.pindetails.data.PersistedRequest) r).getStatus()) + " points=" + GameState.points(server.getState().team(201)));
        }
    }

    @After
    public void stopServer() {
        App.Companion.unsetEventIdAndCleanDb();
        Preferences.INSTANCE.setApiKey(null);
        server.stop();
    }

    /** J47: the team's result, the leaderboard and its next page, new points after an answer, another team, results not out. */
    @Test
    public void resultsTabShowsTheTeamAndTheLeaderboard() throws Exception {
        View team = fragment(main, TeamResultFragment.class).requireView();
        assertTrue(until(() -> text(team, R.id.points_result_tv).equals("95 points")));
        assertEquals("Your team is in place 1", text(team, R.id.description));
        assertEquals(3, this.<RecyclerView>find(team, R.id.recycler_view).getAdapter().getItemCount());

        ViewPager2 tabs = main.findViewById(R.id.results_view_pager);
        tabs.setCurrentItem(1);
        View board = fragment(main, LeaderboardFragment.class).requireView();
        RecyclerView list = find(board, R.id.recycler_view);
        assertTrue(until(() -> list.getAdapter().getItemCount() == 20));
        assertEquals("Fast Feet", text(find(board, R.id.my_team), R.id.team_name));
        list.scrollToPosition(19);
        assertTrue(until(() -> list.getAdapter().getItemCount() == 22));

        // a right answer (10 points and 5 as the first) shows when the leaderboard is back in view
        answer(301, 2);
        assertTrue(until(() -> GameState.points(server.getState().team(201)) == 110));
        tabs.setCurrentItem(0, false);
        until(() -> false, 500);
        tabs.setCurrentItem(1, false);
        list.scrollToPosition(0);
        assertTrue(until(() -> list.getChildCount() > 1 && text(list.getChildAt(0), R.id.team_points).equals("110"), 20000));

        list.getChildAt(1).performClick();
        Activity mice = next(TeamResultActivity.class);
        assertTrue(until(() -> text(mice, R.id.points_result_tv).equals("55 points")));
        assertEquals(View.GONE, mice.findViewById(R.id.well_played).getVisibility());

        // before the results are out, the team result says so
        server.getState().event(101).getAsJsonObject("event").addProperty("showResults", false);
        list.getChildAt(0).performClick();
        Activity notYet = next(TeamResultActivity.class);
        assertTrue(until(() -> notYet.findViewById(R.id.error).getVisibility() == View.VISIBLE));
        assertEquals(notYet.getString(R.string.no_results_title), text(notYet.findViewById(R.id.error), R.id.title));
    }

    /** J48: each task type's result screen opened from the team result, with the run's own answers. */
    @Test
    public void teamResultOpensEachTaskTypesResult() throws Exception {
        answer(301, 2);
        answer(302, 2);
        assertTrue(until(() -> GameState.points(server.getState().team(201)) == 110));
        TeamResultFragment team = fragment(main, TeamResultFragment.class);
        assertTrue(until(() -> team.getVm().getStateValue().getTeamResult() != null));

        Activity questions = open(team, "question", 55);
        RecyclerView rows = questions.findViewById(R.id.recycler_view);
        assertTrue(until(() -> rows.getChildCount() == 2));
        assertEquals("Correct answer", text(rows.getChildAt(0), R.id.subtitle));
        assertEquals("15 points", text(rows.getChildAt(0), R.id.points));
        assertEquals("Wrong answer", text(rows.getChildAt(1), R.id.subtitle));
        rows.getChildAt(0).performClick();
        assertNotNull(next(com.privevan.ui.results.questiontask.detail.QuestionTaskResultDetailActivity.class));

        Activity sprinter = open(team, "pacman", 25);
        RecyclerView games = sprinter.findViewById(R.id.recycler_view);
        assertTrue(until(() -> games.getChildCount() == 1));
        games.getChildAt(0).performClick();
        assertEquals(3, markers(next(com.privevan.ui.results.sprinter.detail.SprinterResultDetailActivity.class)).size());

        assertEquals(1, markers(open(team, "hotcold", 0)).size());
        assertEquals(2, markers(open(team, "detective", 0)).size());
        assertEquals(3, markers(open(team, "golddigger", 0)).size() + markers(open(team, "treasure", 0)).size());
        assertEquals("0 points", markers(open(team, "coder", 0)).get(0).getTitle());
        assertTrue(text(open(team, "route", null), R.id.score).matches("Distance: 0\\.[1-9]\\d* km"));
        assertEquals("How many times a day do a clock's hands overlap?", text(open(team, "brainteaser", 0), R.id.expert_task_question));
        assertNotNull(open(team, "crazywolf", 0));
        assertNotNull(open(team, "imagematch", 0));
    }

    /** Opens a task type's result as a tap on its score does, and waits for its points (null: none shown). */
    private Activity open(TeamResultFragment team, String type, Integer points) throws Exception {
        team.onTeamResultClicked(new Pair<>(type, points == null ? 0 : points));
        Activity screen = next(null);
        if (points != null) assertTrue(type, until(() -> text(screen, R.id.score).equals(points + " points")));
        else assertTrue(type, until(() -> screen.findViewById(R.id.loading).getVisibility() == View.GONE));
        return screen;
    }

    private static Activity next(Class<?> type) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) intent = Start.settle();
        if (type != null) assertEquals(type.getName(), intent.getComponent().getClassName());
        return Start.start(intent);
    }

    private static List<com.androidmapsextensions.Marker> markers(Activity screen) throws InterruptedException {
        List<com.androidmapsextensions.Marker> markers = new ArrayList<>();
        SupportMapFragment map = (SupportMapFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        until(() -> {
            map.getExtendedMapAsync((GoogleMap m) -> markers.addAll(m.getMarkers()));
            return !markers.isEmpty();
        });
        return markers;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) throws InterruptedException {
        List<Fragment> found = new ArrayList<>();
        until(() -> {
            List<Fragment> all = new ArrayList<>(screen.getSupportFragmentManager().getFragments());
            for (int i = 0; i < all.size(); i++) {
                if (type.isInstance(all.get(i)) && all.get(i).getView() != null) found.add(all.get(i));
                if (all.get(i).isAdded()) all.addAll(all.get(i).getChildFragmentManager().getFragments());
            }
            return !found.isEmpty();
        });
        return (T) found.get(0);
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V find(View root, int id) {
        return (V) root.findViewById(id);
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? "" : String.valueOf(view.getText());
    }

    /** Runs the main looper, its clock going on with the real one, until the condition holds (20 s at most). */
    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        return until(condition, 20000);
    }

    private static boolean until(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }
}
