/*
 * Robolectric tests drive the gold digger safe and treasure hunt screens against a game run, then
 * read points and task progress back from the server side. Before each test, safe 801's progress
 * is given status 1 and the app is launched at a fixed latitude and longitude; afterwards the run
 * is stopped. The two UI tests click through activities and settle between steps. The rules test
 * calls the repositories' onWsMessage with WebSocketMessage values and reads the outcome from
 * their Rx streams. The last test pushes messages from the server state to the team and waits on
 * GameRun.until polling.
 */
package com.privevan.ui.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privevan.App;
import com.privevan.GameRun;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.api.golddigger.struct.Task;
import com.privevan.data.tasks.treasure.TreasureRepository;
import com.privevan.data.tasks.treasure.TreasureTask;
import com.privevan.stubs.server.GameState;
import com.privevan.ui.tasks.golddigger.data.GoldDiggerPin;
import com.privevan.ui.tasks.golddigger.data.GoldDiggerRepositoryImpl;
import com.privevan.ui.tasks.treasure.treasureHunt.ArGameActivity;
import com.privevan.ui.tasks.treasure.treasureList.TreasureListActivity;
import com.privevan.ui.tasks.treasure.treasureList.TreasureListViewModel;
import com.privevan.websocket.WebSocketMessage;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A gold digger safe opens only with its code; a treasure is listed with its distance, hunted and found; their rules. */
@RunWith(RobolectricTestRunner.class)
public class TreasureGoldDiggerJobTest {
    /**
     * Recreated in start for every test, so no progress or points carry from one test to the next.
     */
    private TaskRun run;

    @Before
    public void start() throws Exception {
        run = new TaskRun();
        // Set before launch, so the app's first load already sees safe 801 in this state.
        run.progress("golddigger", 801).addProperty("status", 1); // the team stands at the safe
        // The device's position for the whole test; the later fixes in
        // treasureIsListedHuntedAndFound use this same point.
        run.launch(56.9498, 24.1016);
    }

    @After
    public void stop() {
        // Runs after every test, passed or failed, since @After always runs.
        run.stop();
    }

    @Test
    public void safeRefusesAWrongCodeAndOpensWithTheRightOne() throws Exception {
        // The baseline for both checks below: unchanged after the wrong code, and exactly 40 more
        // after the right one.
        int before = run.points();
        Activity task = run.openPin(801);
        assertEquals("Merchant's safe", ((TextView) task.findViewById(R.id.gold_digger_title)).getText().toString());
        EditText code = task.findViewById(R.id.safe_code_input);
        TextView message = task.findViewById(R.id.safe_message);

        // Read without Start.settle(): the wrong-code message is expected at once, while the
        // accepted code below needs settling before the server's status is read.
        code.setText("1234");
        task.findViewById(R.id.safe_open_button).performClick();
        assertEquals(task.getString(R.string.safe_wrong_code), message.getText().toString());
        assertEquals(before, run.points());

        // After settling, the server holds status 3 for safe 801, the team has 40 more points, and
        // the screen's status text reads completed.
        code.setText("1695");
        task.findViewById(R.id.safe_open_button).performClick();
        Start.settle();
        assertEquals(3, run.progress("golddigger", 801).get("status").getAsInt());
        assertEquals(before + 40, run.points());
        assertEquals(task.getString(R.string.gold_digger_status_completed),
                ((TextView) task.findViewById(R.id.gold_digger_status)).getText().toString());
    }

    @Test
    public void treasureIsListedHuntedAndFound() throws Exception {
        // The list opens from the main screen; its rows are then found by title with row().
        Activity list = run.open(run.main, a -> TreasureListActivity.Companion.open(a));
        View coin = row(list, "Silver coin");
        assertEquals("15 points", ((TextView) coin.findViewById(R.id.treasure_points)).getText().toString()); // no team has it yet
        TaskRun.at(56.9498, 24.1016); // the next fix
        // GameRun.until polls until the old key's row shows 535 m from the new fix; it returns
        // false on timeout, which fails the assertTrue.
        assertTrue(GameRun.until(() -> "535 m".equals(distance(list, "Old key"))));

        int before = run.points();
        // Captured from the list before the info screen opens, so the info screen must show the
        // same value without waiting for a new fix.
        String near = distance(list, "Silver coin");
        Activity info = run.open(list, a -> row(a, "Silver coin").performClick());
        assertEquals("Silver coin", ((TextView) info.findViewById(R.id.treasure_title)).getText().toString());
        assertEquals(near, ((TextView) info.findViewById(R.id.treasure_distance)).getText().toString()); // no new fix needed
        Activity hunt = run.open(info, a -> a.findViewById(R.id.treasure_hunt_button).performClick());
        assertTrue(hunt instanceof ArGameActivity);
        // A fix is sent again before settling; after that the AR object is expected to be visible
        // and clickable.
        TaskRun.at(56.9498, 24.1016);
        Start.settle();
        View object = hunt.findViewById(R.id.ar_object);
        assertEquals(View.VISIBLE, object.getVisibility());
        // The click marks 901 as found by this team on the server, adds 15 points (the worth the
        // list showed), toasts them and finishes the hunt activity.
        object.performClick();
        Start.settle();
        assertTrue(run.progress("treasure", 901).get("isFoundByYou").getAsBoolean());
        assertEquals(before + 15, run.points());
        assertEquals("15 points", ShadowToast.getTextOfLatestToast());
        assertTrue(hunt.isFinishing());
        // done: the treasure's task is found by the team, its info says so and offers no hunt
        TreasureTask found = App.Companion.gameComponent().treasureRepository().getTreasureRx(901).blockingFirst();
        assertTrue(found.isFound() && found.isFoundByYou());
        // The info activity, still open beneath the finished hunt, is expected to have taken the
        // change without being reopened.
        assertEquals(View.VISIBLE, info.findViewById(R.id.treasure_found_label).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.treasure_hunt_button).getVisibility());
        assertEquals("15 points", ((TextView) info.findViewById(R.id.treasure_points)).getText().toString()); // what it earned
    }

    /** The rules: what a treasure's next find is worth, and how the websocket's treasure and gold digger messages change a task. */
    @Test
    public void websocketUpdatesChangeTreasuresAndSafes() throws Exception {
        TreasureRepository treasures = App.Companion.gameComponent().treasureRepository();
        // Built by hand rather than through an activity, so no owner clears it; onCleared is
        // called at the end of the treasure part.
        TreasureListViewModel list = new TreasureListViewModel(App.Companion.gameComponent().locationRepository(), treasures);
        assertTrue(GameRun.until(() -> ids(list).equals(Arrays.asList(901, 902)))); // nearest first
        // 15 before any update, matching the worth the list showed in the UI test.
        assertEquals(Integer.valueOf(15), treasures.getTreasureRx(901).blockingFirst().getNextPoints());
        treasures.onWsMessage(new WebSocketMessage.TreasurePointsUpdate(901, 10)); // another team found it first
        assertEquals(Integer.valueOf(10), treasures.getTreasureRx(901).blockingFirst().getNextPoints());
        treasures.onWsMessage(new WebSocketMessage.TreasureTaken(902, false, null)); // taken by another team
        TreasureTask key = treasures.getTreasureRx(902).blockingFirst();
        // A treasure taken by another team counts as found but not by this team, is worth nothing
        // now or next, and leaves the list.
        assertTrue(key.isFound() && !key.isFoundByYou() && key.getPoints() == 0 && key.getNextPoints() == 0);
        assertEquals(Arrays.asList(901), ids(list));
        // Taken by this team with 10 points: points become 10, next points 0, and the list is left
        // empty.
        treasures.onWsMessage(new WebSocketMessage.TreasureTaken(901, true, 10));
        TreasureTask coin = treasures.getTreasureRx(901).blockingFirst();
        assertTrue(coin.isFoundByYou() && coin.getPoints() == 10 && coin.getNextPoints() == 0);
        assertTrue(ids(list).isEmpty());
        list.onCleared();

        GoldDiggerRepositoryImpl safes = (GoldDiggerRepositoryImpl) App.Companion.gameComponent().goldDiggerRepository();
        Task safe = safes.getTask(801).blockingFirst(); // opened: its status is seen
        // getTask(801) just above has read the safe, so its item is not marked updated.
        assertFalse(safes.getItemsRx().blockingFirst().get(0).isUpdated());
        GoldDiggerPin pin = safes.getPins().blockingFirst().get(0);
        assertTrue(!pin.isComplete() && pin.getIconRes() == R.drawable.ic_pin_gold_digger_pinned_visited);
        safes.onWsMessage(new WebSocketMessage.GoldDiggerUpdate(801, "1695", safe.coordinates, 3)); // a team mate opened it
        safes.onWsMessage(new WebSocketMessage.GoldDiggerUpdate(899, "0000", null, 3)); // not this event's: ignored
        pin = safes.getPins().blockingFirst().get(0);
        // The update for 801 with status 3 completes the pin and swaps its icon while keeping it
        // shown; the update for 899 adds no pin, as the size check below shows.
        assertTrue(pin.isComplete() && pin.getIconRes() == R.drawable.ic_pin_gold_digger_pinned_completed && !pin.isHidden());
        assertEquals(1, safes.getPins().blockingFirst().size());
        // The update marks the item updated until getTask(801) reads it again, which clears the
        // mark.
        assertTrue(safes.getItemsRx().blockingFirst().get(0).isUpdated());
        safes.getTask(801).blockingFirst();
        assertFalse(safes.getItemsRx().blockingFirst().get(0).isUpdated());
    }

    /** Pushes for a pin not in the list are ignored and later ones still arrive; a treasure asked for before the list loads comes once it loads. */
    @Test
    public void unknownPinsArePassedOverAndAnEarlyAskWaitsForTheList() throws Exception {
        TreasureRepository treasures = App.Companion.gameComponent().treasureRepository();
        // Waits for both the socket connection and both treasures, so the pushes below reach a
        // client that already knows 901.
        assertTrue(GameRun.until(() -> App.Companion.gameComponent().webSocketClient().isConnected()
                && treasures.getTreasuresRx().blockingFirst().size() == 2));
        GameState server = run.server.getState();
        // The three pushes go out while holding the state's monitor; the update for 901 comes
        // after the two unknown pins, so its arrival shows they did not end the stream.
        synchronized (server) {
            server.push(run.team, null, "treasure_points_update", GameState.data("pinId", 999, "nextPoints", 5)); // not this event's
            server.push(run.team, null, "treasure_taken", GameState.data("pinId", 999, "isFoundByYou", false));
            server.push(run.team, null, "treasure_points_update", GameState.data("pinId", 901, "nextPoints", 10));
        }
        assertTrue(GameRun.until(() -> treasures.getTreasureRx(901).blockingFirst().getNextPoints() == 10));

        treasures.clear(); // as before the list first loads
        // Subscribed while the list is empty; the polling below waits for either a value or an
        // error, and assertNoErrors then requires the value.
        TestObserver<TreasureTask> coin = treasures.getTreasureRx(901).test();
        assertTrue(GameRun.until(() -> coin.valueCount() > 0 || coin.errorCount() > 0));
        coin.assertNoErrors();
    }

    /** The distance a treasure's row shows. */
    private static String distance(Activity list, String title) {
        return ((TextView) row(list, title).findViewById(R.id.treasure_distance)).getText().toString();
    }

    /** A treasure's row in the list. */
    private static View row(Activity list, String title) {
        // The title's text view sits two levels below the row's root, so this depends on the row
        // layout.
        return (View) TaskRun.withText(list, title).getParent().getParent();
    }

    /**
     * Keeps the view model's order, so comparing with a list checks both order and membership.
     */
    private static List<Integer> ids(TreasureListViewModel list) {
        List<Integer> ids = new ArrayList<>();
        for (TreasureTask task : list.getStateValue().getTreasures()) ids.add(task.getId());
        return ids;
    }
}
