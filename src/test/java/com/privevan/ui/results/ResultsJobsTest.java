package com.privevan.ui.results;

import static com.privevan.GameRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.SupportMapFragment;
import com.google.gson.JsonObject;
import com.privevan.GameRun;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.api.objects.SubmitAnswer;
import com.privevan.api.results.struct.Results;
import com.privevan.stubs.server.GameServer;
import com.privevan.stubs.server.GameState;
import com.privevan.ui.results.data.ResultsType;
import com.privevan.ui.results.data.entities.LeaderBoard;
import com.privevan.ui.results.data.entities.LeaderBoardKt;
import com.privevan.ui.results.data.entities.TeamPosition;
import com.privevan.ui.results.tabs.leaderboard.LeaderboardFragment;
import com.privevan.ui.results.tabs.teamresult.TeamResultActivity;
import com.privevan.ui.results.tabs.teamresult.TeamResultFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J47 (results tab, leaderboard, team result) and J48 (per-task results), Fast Feet's player in event 101. */
@RunWith(RobolectricTestRunner.class)
public class ResultsJobsTest {
    private GameServer server;
    private FragmentActivity main;

    @Before
    public void openResults() throws Exception {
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
        main = GameRun.openGame(server, "liis-key", true);
    }

    @After
    public void stop() {
        GameRun.stop(server);
    }

    /** J47: the team's result, the leaderboard and its next page, new points after an answer, another team, results not out. */
    @Test
    public void resultsTabShowsTheTeamAndTheLeaderboard() throws Exception {
        View team = fragment(TeamResultFragment.class).requireView();
        assertTrue(until(() -> text(team, R.id.points_result_tv).equals("95 points")));
        assertEquals("Your team is in place 1", text(team, R.id.description));
        assertEquals(3, ((RecyclerView) team.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        ViewPager2 tabs = main.findViewById(R.id.results_view_pager);
        tabs.setCurrentItem(1);
        View board = fragment(LeaderboardFragment.class).requireView();
        RecyclerView list = board.findViewById(R.id.recycler_view);
        assertTrue(until(() -> list.getAdapter().getItemCount() == 20));
        assertEquals("Fast Feet", text(board.findViewById(R.id.my_team), R.id.team_name));
        list.scrollToPosition(19);
        assertTrue(until(() -> list.getAdapter().getItemCount() == 22));

        // a right answer (10 points and 5 as the first) shows when the leaderboard is back in view
        answer(301, 2, 110);
        tabs.setCurrentItem(0, false);
        until(() -> false, 500);
        tabs.setCurrentItem(1, false);
        list.scrollToPosition(0);
        assertTrue(until(() -> list.getChildCount() > 1 && text(list.getChildAt(0), R.id.team_points).equals("110")));

        list.getChildAt(1).performClick();
        Activity other = next(TeamResultActivity.class);
        assertTrue(until(() -> text(other, R.id.points_result_tv).equals("55 points")));
        assertEquals(View.GONE, other.findViewById(R.id.well_played).getVisibility());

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
        answer(301, 2, 110);
        answer(302, 2, 110);
        answer(303, 402, 135);
        TeamResultFragment team = fragment(TeamResultFragment.class);
        assertTrue(until(() -> team.getVm().getStateValue().getTeamResult() != null));

        Activity questions = open(team, "question", 55);
        RecyclerView rows = questions.findViewById(R.id.recycler_view);
        // 301 right, 302 wrong, 304 not answered
        assertTrue(until(() -> rows.getChildCount() == 3));
        assertEquals("Correct answer", text(rows.getChildAt(0), R.id.subtitle));
        // the row has the task's points; the firstcomer's 5 more are on its detail
        assertEquals("10 points", text(rows.getChildAt(0), R.id.points));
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
        // a photo match's detail (as its row opens it) and the rules of the task type
        com.privevan.ui.results.imagematch.detail.ImageMatchResultDetailActivity.Companion.open(open(team, "imagematch", null), 303);
        Activity photo = next(com.privevan.ui.results.imagematch.detail.ImageMatchResultDetailActivity.class);
        assertTrue(shadowOf(photo).clickMenuItem(R.id.info));
        RecyclerView rules = next(com.privevan.ui.rules.RulesActivity.class).findViewById(R.id.recycler_view);
        assertTrue(until(() -> rules.getAdapter().getItemCount() > 0));
    }

    /** The leaderboard pages on an explicit fullPg false only; time orderings show a time, no points. */
    @Test
    public void leaderboardAndTeamPositionMapping() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String team = "{\"place\": 2, \"points\": 3725, \"duration\": 90, \"disqualified\": true, \"team\": {\"id\": 7, \"title\": \"Owls\", \"image\": {\"small\": \"s.png\"}}}";
        LeaderBoard more = LeaderBoardKt.toLeaderboard(new Results(new JSONObject("{\"fullPg\": false, \"myTeam\": " + team + ", \"teams\": [" + team + "]}")), res, ResultsType.DEFAULT);
        assertTrue(more.getHasMorePages());
        assertEquals(new TeamPosition(7, "Owls", 2, 3725, "s.png", null, true), more.getMyTeam());
        assertFalse(LeaderBoardKt.toLeaderboard(new Results(new JSONObject("{\"teams\": []}")), res, ResultsType.DEFAULT).getHasMorePages());

        LeaderBoard byTime = LeaderBoardKt.toLeaderboard(new Results(new JSONObject("{\"fullPg\": true, \"teams\": [" + team + "]}")), res, ResultsType.ELAPSED_TIME);
        assertFalse(byTime.getHasMorePages());
        assertNull(byTime.getMyTeam());
        assertNull(byTime.getTeams().get(0).getPointsTotal());
        assertEquals("1 h 2 min 5 s", byTime.getTeams().get(0).getDuration());
        TeamPosition extended = LeaderBoardKt.toLeaderboard(new Results(new JSONObject("{\"teams\": [" + team + "]}")), res, ResultsType.POINTS_EXTENDED_TIME).getTeams().get(0);
        assertEquals(Integer.valueOf(3725), extended.getPointsTotal());
        assertEquals("1 min 30 s", extended.getDuration());
    }

    /** Sends an answer as the task's screen has it sent (Objects__SubmitAnswer; its offline queue is J25's) and waits for the team's points. */
    private void answer(int questionId, int answer, int teamPoints) throws InterruptedException {
        SubmitAnswer submit = new SubmitAnswer();
        submit.objectId = questionId;
        submit.answer = answer;
        submit.toSingle().subscribe(done -> { }, Throwable::printStackTrace);
        assertTrue(until(() -> {
            synchronized (server.getState()) {
                return GameState.bool(GameState.progress(server.getState().teamOf(101, 3), "objects", questionId), "isAnswered")
                        && GameState.points(server.getState().team(201)) == teamPoints;
            }
        }));
    }

    /** Opens a task type's result as a tap on its score does, and waits for its points (null: none shown). */
    private static Activity open(TeamResultFragment team, String type, Integer points) throws Exception {
        team.onTeamResultClicked(new Pair<>(type, points == null ? 0 : points));
        Activity screen = next(null);
        if (points != null) assertTrue(type, until(() -> text(screen, R.id.score).equals(points + " points")));
        else assertTrue(type, until(() -> screen.findViewById(R.id.loading).getVisibility() == View.GONE));
        return screen;
    }

    private static Activity next(Class<?> type) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 10 && intent == null; i++) intent = Start.settle();
        if (type != null) assertEquals(type.getName(), intent.getComponent().getClassName());
        return Start.start(intent);
    }

    private static List<Marker> markers(Activity screen) throws InterruptedException {
        List<Marker> markers = new ArrayList<>();
        SupportMapFragment map = (SupportMapFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        until(() -> {
            map.getExtendedMapAsync((GoogleMap m) -> markers.addAll(m.getMarkers()));
            return !markers.isEmpty();
        });
        return markers;
    }

    /** The fragment of that type with a view, in the screen or its tabs. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T fragment(Class<T> type) throws InterruptedException {
        List<Fragment> found = new ArrayList<>();
        until(() -> {
            List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
            for (int i = 0; i < all.size(); i++) {
                if (type.isInstance(all.get(i)) && all.get(i).getView() != null) found.add(all.get(i));
                if (all.get(i).isAdded()) all.addAll(all.get(i).getChildFragmentManager().getFragments());
            }
            return !found.isEmpty();
        });
        return (T) found.get(0);
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? "" : String.valueOf(view.getText());
    }
}
