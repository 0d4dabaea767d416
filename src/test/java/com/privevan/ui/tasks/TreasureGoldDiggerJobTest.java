package com.privevan.ui.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privevan.R;
import com.privevan.Start;
import com.privevan.ui.tasks.treasure.treasureHunt.ArGameActivity;
import com.privevan.ui.tasks.treasure.treasureList.TreasureListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J33 and J34: a gold digger safe opens only with its code; a treasure is listed, hunted and found (T3). */
@RunWith(RobolectricTestRunner.class)
public class TreasureGoldDiggerJobTest {
    private TaskRun run;

    @Before
    public void start() throws Exception {
        run = new TaskRun();
        run.progress("golddigger", 801).addProperty("status", 1); // the team stands at the safe
        run.launch(56.9498, 24.1016);
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void safeRefusesAWrongCodeAndOpensWithTheRightOne() throws Exception {
        int before = run.points();
        Activity task = run.openPin(801);
        assertEquals("Merchant's safe", ((TextView) task.findViewById(R.id.gold_digger_title)).getText().toString());
        EditText code = task.findViewById(R.id.safe_code_input);
        TextView message = task.findViewById(R.id.safe_message);

        code.setText("1234");
        task.findViewById(R.id.safe_open_button).performClick();
        assertEquals(task.getString(R.string.safe_wrong_code), message.getText().toString());
        assertEquals(before, run.points());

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
        Activity list = run.open(run.main, a -> TreasureListActivity.Companion.open(a));
        assertNotNull(TaskRun.withText(list, "Silver coin"));

        int before = run.points();
        Activity info = run.open(list, a -> ((View) TaskRun.withText(a, "Silver coin").getParent().getParent()).performClick());
        assertEquals("Silver coin", ((TextView) info.findViewById(R.id.treasure_title)).getText().toString());
        Activity hunt = run.open(info, a -> a.findViewById(R.id.treasure_hunt_button).performClick());
        assertTrue(hunt instanceof ArGameActivity);
        TaskRun.at(56.9498, 24.1016);
        Start.settle();
        View object = hunt.findViewById(R.id.ar_object);
        assertEquals(View.VISIBLE, object.getVisibility());
        object.performClick();
        Start.settle();
        assertTrue(run.progress("treasure", 901).get("isFoundByYou").getAsBoolean());
        assertEquals(before + 15, run.points());
        assertTrue(hunt.isFinishing());
    }
}
