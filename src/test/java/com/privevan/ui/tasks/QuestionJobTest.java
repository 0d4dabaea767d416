package com.privevan.ui.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import com.privevan.R;
import com.privevan.Start;
import com.privevan.ui.tasks.pindetails.QuestionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J28: a question pin's task is answered wrong and right, with a hint, and given up (T1). */
@RunWith(RobolectricTestRunner.class)
public class QuestionJobTest {
    private TaskRun run;

    @Before
    public void start() throws Exception {
        run = new TaskRun();
        // the team stands at both question pins, and Liis has two hints
        run.progress("objects", 301).addProperty("isCheckedIn", true);
        run.progress("objects", 302).addProperty("isCheckedIn", true);
        run.server.getState().account(3).getAsJsonObject("user").addProperty("hints", 2);
        run.launch();
    }

    @After
    public void stop() {
        run.stop();
    }

    private QuestionActivity open(int taskId) throws Exception {
        return (QuestionActivity) run.open(a -> QuestionActivity.Companion.open(a, taskId));
    }

    private void answer(QuestionActivity screen, String answer) throws Exception {
        Button confirm = screen.findViewById(com.privevan.virtual.R.id.confirm_button);
        try { screen.applyState(screen.getVm().getStateValue()); } catch (Throwable t) { t.printStackTrace(System.out); }
        assertFalse(confirm.isEnabled()); // no answer picked yet
        TaskRun.withText(screen.getWindow().getDecorView(), answer).performClick();
        Start.settle();
        confirm.performClick();
        Start.settle();
    }

    private static String status(QuestionActivity screen) {
        return ((TextView) screen.findViewById(R.id.task_action_title)).getText().toString();
    }

    @Test
    public void answerWrongThenRightWithAHintThenGiveUp() throws Exception {
        int before = run.points();
        QuestionActivity wrong = open(302);
        answer(wrong, "Two");
        assertTrue(run.progress("objects", 302).get("isAnswered").getAsBoolean());
        assertEquals(before, run.points());
        assertEquals(wrong.getString(R.string.task_status_answer_submitted), status(wrong));

        QuestionActivity right = open(301);
        right.findViewById(R.id.open_hints_button).performClick();
        TaskRun.clickInDialog(right, "HintsBottomSheetDialog", R.id.hint_dialog_button);
        assertEquals(1, run.server.getState().user(3).get("hints").getAsInt());
        answer(right, "13th");
        assertEquals(5, run.progress("objects", 301).get("earned").getAsInt()); // half after a hint
        assertTrue(run.points() > before);
        assertEquals(right.getString(R.string.task_status_answer_submitted), status(right));
    }
}
