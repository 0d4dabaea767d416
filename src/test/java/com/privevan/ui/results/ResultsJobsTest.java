package com.privevan.ui.results;

import static com.privevan.GameRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.SupportMapFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privevan.GameRun;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.api.ApiMethod;
import com.privevan.api.brainteaser.AnswerQuestion;
import com.privevan.api.crazywolf.SetConsent;
import com.privevan.api.crazywolf.SubmitTask;
import com.privevan.api.detective.CollectClue;
import com.privevan.api.detective.Solve;
import com.privevan.api.golddigger.EnterCode;
import com.privevan.api.objects.SubmitAnswer;
import com.privevan.api.results.struct.Results;
import com.privevan.api.results.struct.Task;
import com.privevan.api.treasure.Find;
import com.privevan.stubs.server.GameServer;
import com.privevan.stubs.server.GameState;
import com.privevan.ui.results.data.ResultsType;
import com.privevan.ui.results.data.entities.LeaderBoard;
import com.privevan.ui.results.data.entities.LeaderBoardKt;
import com.privevan.ui.results.data.entities.TeamPosition;
import com.privevan.ui.results.gspot.GspotResultActivity;
import com.privevan.ui.results.imagematch.detail.ImageMatchResultDetailActivity;
import com.privevan.ui.results.questiontask.detail.QuestionTaskResultDetailActivity;
import com.privevan.ui.results.sprinter.detail.SprinterResultDetailActivity;
import com.privevan.ui.results.tabs.leaderboard.LeaderboardFragment;
import com.privevan.ui.results.tabs.teamresult.TeamResultActivity;
import com.privevan.ui.results.tabs.teamresult.TeamResultFragment;
import com.privevan.ui.results.tabs.teamresult.list.Item.ScoreItem;
import com.privevan.ui.tasks.QuestionJobTest;
import com.privevan.ui.tasks.TaskRun;
import com.privevan.ui.tasks.pindetails.QuestionActivity;
import com.privevan.ui.tasks.pindetails.list.Item;
import com.privevan.ui.tasks.sprinter.SprinterActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The results tab, leaderboard and team result, and the per-task results of the run, Fast Feet's player in event 101. */
@RunWith(RobolectricTestRunner.class)
public class ResultsJobsTest {
    private GameServer server;
    private FragmentActivity main;

    @After
    public void stop() {
        if (server != null) GameRun.stop(server);
    }

    /** The team's result, the leaderboard and its next page, new points after an answer, another team, results not out. */
    @Test
    public void resultsTabShowsTheTeamAndTheLeaderboard() throws Exception {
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

    // Each family's result screen, opened from the team result after the run played its tasks
    // (question, photo match and sprinter in the app, the others by their task calls), shows the
    // run's own answers, points and map markers.

    /** 301 answered right (10 points, and the firstcomer's 5), 302 wrong, 304 not at all. */
    @Test
    public void questionResult() throws Exception {
        TaskRun run = play(56.9510, 24.1040, 301, 302);
        QuestionActivity right = (QuestionActivity) run.openPin(301);
        assertNotNull(GameRun.withText(right.getWindow().getDecorView(), "First team here gets 5 points")); // as the answer earns
        QuestionJobTest.answer(right, "13th");
        right.finish();
        QuestionActivity wrong = (QuestionActivity) run.openPin(302);
        QuestionJobTest.answer(wrong, "Two");
        wrong.finish();

        Activity questions = open(results(), "question", "15 points");
        RecyclerView rows = questions.findViewById(R.id.recycler_view);
        assertTrue(until(() -> rows.getChildCount() == 3));
        assertEquals("Correct answer", text(rows.getChildAt(0), R.id.subtitle));
        assertEquals("10 points", text(rows.getChildAt(0), R.id.points)); // the firstcomer's 5 are on its detail
        assertEquals("Wrong answer", text(rows.getChildAt(1), R.id.subtitle));
        assertEquals("0 points", text(rows.getChildAt(1), R.id.points));
        assertEquals(questions.getString(R.string.answer_not_submitted), text(rows.getChildAt(2), R.id.subtitle));
        rows.getChildAt(1).performClick();
        Activity detail = next(QuestionTaskResultDetailActivity.class);
        assertTrue(until(() -> detail.findViewById(R.id.answer1) != null));
        assertNotEquals(shown(detail.findViewById(R.id.answer1)), shown(detail.findViewById(R.id.answer2))); // the right one, and the team's wrong one
    }

    /** 303 matched with its right photo: 20 points and the firstcomer's 5; its detail, and the task type's rules. */
    @Test
    public void photoMatchResult() throws Exception {
        TaskRun run = play(56.9500, 24.1100, 303);
        Activity match = run.openPin(303);
        RecyclerView images = match.findViewById(com.privevan.virtual.R.id.pin_details_recycler_view);
        Activity image = run.open(match, a -> TaskRun.row(images, item -> item instanceof Item.ImageItem && ((Item.ImageItem) item).getImage().getId() == 402)
                .findViewById(com.privevan.virtual.R.id.image_view).performClick());
        image.findViewById(R.id.choose_image_button).performClick();
        assertTrue(until(() -> run.progress("objects", 303).has("earned")));
        match.finish();

        Activity photos = open(results(), "imagematch", "25 points");
        RecyclerView rows = photos.findViewById(R.id.recycler_view);
        assertTrue(until(() -> rows.getChildCount() == 1));
        assertEquals("Correct answer", text(rows.getChildAt(0), R.id.subtitle));
        assertEquals("20 points", text(rows.getChildAt(0), R.id.points));
        rows.getChildAt(0).performClick();
        Activity photo = next(ImageMatchResultDetailActivity.class);
        assertTrue(shadowOf(photo).clickMenuItem(R.id.info));
        RecyclerView rules = next(com.privevan.ui.rules.RulesActivity.class).findViewById(R.id.recycler_view);
        assertTrue(until(() -> rules.getAdapter().getItemCount() > 0));
    }

    /** A sprinter game started at its pin, one of its three dots collected (5 points); its detail shows the dots on the map. */
    @Test
    public void sprinterResult() throws Exception {
        TaskRun run = new TaskRun();
        server = run.server;
        run.team.addProperty("trackerId", 3); // Liis tracks the team
        run.launch(56.9485, 24.1030); // at the game's start
        SprinterActivity sprinter = (SprinterActivity) run.openPin(501);
        TaskRun.at(56.9485, 24.1030);
        assertTrue(until(() -> sprinter.getVm().getStateValue().getCanPlay()));
        sprinter.findViewById(R.id.main_button).performClick();
        assertTrue(until(() -> run.progress("pacman", 501).has("startTime")));
        TaskRun.at(56.9488, 24.1036);
        assertTrue(until(() -> run.progress("pacman", 501).has("visited")));
        sprinter.finish();

        Activity games = open(results(), "pacman", "5 points");
        RecyclerView rows = games.findViewById(R.id.recycler_view);
        assertTrue(until(() -> rows.getChildCount() == 1));
        assertEquals("1 of 3 dots collected", text(rows.getChildAt(0), R.id.subtitle));
        rows.getChildAt(0).performClick();
        Activity game = next(SprinterResultDetailActivity.class);
        assertEquals(3, markers(game).size());
        assertEquals("5 points", text(game, R.id.score));
    }

    /** The team's last fix at the hot/cold point scores its 30 points, its row in the team result too. */
    @Test
    public void gspotResult() throws Exception {
        play(56.9470, 24.1120).fix(56.947f, 24.112f);
        RecyclerView rows = results().requireView().findViewById(R.id.recycler_view);
        java.util.function.Predicate<Object> hotcold = item -> ((ScoreItem) item).getType().equals("hotcold");
        until(() -> ((ListAdapter<?, ?>) rows.getAdapter()).getCurrentList().stream().anyMatch(hotcold));
        View row = TaskRun.row(rows, hotcold); // the team result lists it
        assertEquals("30 points", text(row, R.id.score_points));
        row.performClick();
        Activity gspot = next(GspotResultActivity.class);
        assertTrue(until(() -> text(gspot, R.id.score).equals("30 points")));
        assertEquals("30 points", markers(gspot).get(0).getTitle());
    }

    /** The first brain teaser answered right (10 points), the second wrong, a third not at all: a page each. */
    @Test
    public void expertResult() throws Exception {
        play(56.9510, 24.1040);
        synchronized (server.getState()) {
            JsonArray teasers = server.getState().root.getAsJsonObject("tasks").getAsJsonObject("101").getAsJsonArray("brainteaser");
            JsonObject third = teasers.get(1).getAsJsonObject().deepCopy();
            third.addProperty("id", 1103);
            third.addProperty("order", 3);
            teasers.add(third);
        }
        AnswerQuestion right = new AnswerQuestion();
        right.questionId = 1101;
        right.answer = 2;
        send(right);
        AnswerQuestion wrong = new AnswerQuestion();
        wrong.questionId = 1102;
        wrong.answer = 3;
        send(wrong);
        Activity expert = open(results(), "brainteaser", "10 points");
        View first = page(expert, 0);
        assertTrue(until(() -> text(first, R.id.expert_task_points).equals("10 points")));
        assertEquals("How many times a day do a clock's hands overlap?", text(first, R.id.expert_task_question));
        View wrongPage = page(expert, 1);
        assertEquals("0 points", text(wrongPage, R.id.expert_task_points));
        assertNotEquals(shown(wrongPage.findViewById(R.id.answer1)), shown(wrongPage.findViewById(R.id.answer3))); // the right one, and the team's wrong one
        assertEquals("0 points", text(page(expert, 2), R.id.expert_task_points));
    }

    /** A team photo sent (after the consent), not judged yet: no points so far. */
    @Test
    public void groupieResult() throws Exception {
        play(56.9510, 24.1040);
        SetConsent consent = new SetConsent();
        consent.consent = true;
        send(consent);
        SubmitTask photo = new SubmitTask();
        photo.taskId = 1201;
        photo.tmpId = 77;
        send(photo);
        Activity groupie = open(results(), "crazywolf", "0 points");
        assertTrue(until(() -> groupie.findViewById(R.id.recycler_view) != null && ((RecyclerView) groupie.findViewById(R.id.recycler_view)).getChildCount() == 1));
        View row = ((RecyclerView) groupie.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("Take a team photo at the fountain.", text(row, R.id.title));
        assertEquals(groupie.getString(R.string.results_groupie_submitted), text(row, R.id.subtitle));
    }

    /** Both clues collected (5 points each) and the case solved (50): the clues on the map (the game tracks). */
    @Test
    public void detectiveResult() throws Exception {
        play(56.9510, 24.1040);
        for (int clueId : new int[] {1011, 1012}) {
            CollectClue clue = new CollectClue();
            clue.clueId = clueId;
            send(clue);
        }
        Solve solve = new Solve();
        solve.caseId = 1001;
        solve.answer = "The baker";
        send(solve);
        assertEquals(Arrays.asList("A witness", "Flour prints"), titles(markers(open(results(), "detective", "60 points"))));
    }

    /** The route from the question answered (301) to the treasure found (902): its ends, 556 m apart. */
    @Test
    public void routeResult() throws Exception {
        play(56.9510, 24.1040);
        SubmitAnswer answer = new SubmitAnswer();
        answer.objectId = 301;
        answer.answer = 2;
        send(answer);
        Find find = new Find();
        find.treasureId = 902;
        send(find);
        assertEquals(2, markers(open(results(), "route", "Distance: 0.6 km")).size());
    }

    /** The coder's plate reached (25 points), a treasure found first (15) and the safe opened (40), each on its map. */
    @Test
    public void simpleMapResults() throws Exception {
        play(56.9505, 24.1070).fix(56.9505f, 24.107f);
        Find find = new Find();
        find.treasureId = 901;
        send(find);
        EnterCode code = new EnterCode();
        code.taskId = 801;
        code.code = "1695";
        send(code);
        TeamResultFragment team = results();
        assertEquals(Arrays.asList("25 points"), titles(markers(open(team, "coder", "25 points"))));
        assertEquals(Arrays.asList("0 points", "15 points"), titles(markers(open(team, "treasure", "15 points"))));
        assertEquals(Arrays.asList("40 points"), titles(markers(open(team, "golddigger", "40 points"))));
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

    /** Sends an answer as the task's screen has it sent (Objects__SubmitAnswer); answered, the team has the points. */
    private void answer(int questionId, int answer, int teamPoints) throws InterruptedException {
        SubmitAnswer submit = new SubmitAnswer();
        submit.objectId = questionId;
        submit.answer = answer;
        send(submit);
        synchronized (server.getState()) {
            assertTrue(GameState.bool(GameState.progress(server.getState().teamOf(101, 3), "objects", questionId), "isAnswered"));
            assertEquals(teamPoints, GameState.points(server.getState().team(201)));
        }
    }

    /** Liis of Fast Feet plays event 101 from the start at (lat, lon) (the results not out yet), the team at those pins. */
    private TaskRun play(double lat, double lon, int... checkedIn) throws Exception {
        TaskRun run = new TaskRun();
        server = run.server;
        for (int id : checkedIn) run.progress("objects", id).addProperty("isCheckedIn", true);
        return run.launch(lat, lon);
    }

    /** The team's time is up, the organizers show the results and Liis opens the app again: its results tab, her team's result loaded. */
    private TeamResultFragment results() throws Exception {
        synchronized (server.getState()) {
            server.getState().teamOf(101, 3).getAsJsonObject("team").addProperty("endTime", GameState.now() - 1);
            server.getState().event(101).getAsJsonObject("event").addProperty("showResults", true);
        }
        List<Activity> screens = Start.launch();
        main = (FragmentActivity) screens.get(screens.size() - 1);
        TeamResultFragment team = fragment(TeamResultFragment.class);
        assertTrue(until(() -> team.getVm().getStateValue().getTeamResult() != null));
        return team;
    }

    /** Opens a task type's result as a tap on its row does (with the row's points), and waits for the header it shows. */
    private static Activity open(TeamResultFragment team, String type, String header) throws Exception {
        int points = 0;
        for (Task score : team.getVm().getStateValue().getTeamResult().getTaskScores()) {
            if (score.type.equals(type)) points = score.points;
        }
        team.onTeamResultClicked(new Pair<>(type, points));
        Activity screen = next(null);
        assertTrue(type + ": " + text(screen, R.id.score), until(() -> text(screen, R.id.score).equals(header)));
        return screen;
    }

    /** A page of the brain teasers' results, shown. */
    private static View page(Activity expert, int position) throws InterruptedException {
        ((ViewPager2) expert.findViewById(R.id.view_pager)).setCurrentItem(position, false);
        FragmentManager pages = ((FragmentActivity) expert).getSupportFragmentManager();
        assertTrue(until(() -> pages.findFragmentByTag("f" + position) != null && pages.findFragmentByTag("f" + position).getView() != null));
        return pages.findFragmentByTag("f" + position).requireView();
    }

    /** The colour an answer's background shows: its tint's where one covers the shape, else the shape's. */
    private static int shown(View answer) {
        ColorStateList tint = answer.getBackgroundTintList();
        if (tint != null) return tint.getColorForState(answer.getDrawableState(), tint.getDefaultColor());
        return ((GradientDrawable) answer.getBackground()).getColor().getDefaultColor();
    }

    /** A task's call as its screen sends it, answered before the test goes on. */
    private static void send(ApiMethod<?> call) throws InterruptedException {
        Object[] answer = new Object[1];
        call.toSingle().subscribe(re -> answer[0] = re, error -> answer[0] = error);
        assertTrue(until(() -> answer[0] != null));
        if (answer[0] instanceof Throwable) throw new AssertionError((Throwable) answer[0]);
    }

    private static List<String> titles(List<Marker> markers) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : markers) titles.add(marker.getTitle());
        Collections.sort(titles);
        return titles;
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
