package com.privevan.ui.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.braintreepayments.api.dropin.DropInActivity;
import com.privevan.GameRun;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.jobs.BrainTeaserGroupieJobsTest;
import com.privevan.stubs.server.GameState;
import com.privevan.ui.tasks.pindetails.QuestionActivity;
import com.privevan.ui.tasks.pindetails.list.Item;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Question pins answered wrong and right (with a hint), and one given up; the hint rules. */
@RunWith(RobolectricTestRunner.class)
public class QuestionJobTest {
    private TaskRun run;

    @Before
    public void start() throws Exception {
        run = new TaskRun();
        // the team stands at the question pins, and Liis has two hints
        for (int id : new int[] {301, 302, 304}) run.progress("objects", id).addProperty("isCheckedIn", true);
        // Two hints, so both can be used on separate pins before the purchase case is reached.
        run.server.getState().account(3).getAsJsonObject("user").addProperty("hints", 2);
        // Launched at the question pins' area after the check-ins are written.
        run.launch(56.9510, 24.1040);
    }

    @After
    public void stop() {
        run.stop();
        // The error handler set in aRefusedGiveUpLeavesTheScreenWorking is global to RxJava and
        // would otherwise remain in place for later tests in the same JVM.
        RxJavaPlugins.reset();
    }

    /** Picks the answer on the question's screen and sends it (the results' tests answer so too). */
    public static void answer(QuestionActivity screen, String answer) throws Exception {
        // Looked up from the virtual R because the view belongs to that package's layout.
        Button confirm = screen.findViewById(com.privevan.virtual.R.id.confirm_button);
        // The failure message includes the view model's state, which shows why the button was
        // already enabled.
        assertFalse("state " + screen.getVm().getStateValue(), confirm.isEnabled()); // no answer picked: nothing to send
        // Finds the first AnswerItem whose text equals the given answer and taps that row's answer
        // view; row() fails if there is no such row.
        TaskRun.row(screen.findViewById(com.privevan.virtual.R.id.pin_details_recycler_view), item ->
                item instanceof Item.AnswerItem && answer.equals(((Item.AnswerItem) item).getAnswer().getText()))
                .findViewById(R.id.answer).performClick();
        // Lets the selection enable the confirm button before it is tapped.
        Start.settle();
        confirm.performClick();
        Start.settle();
    }

    /**
     * The status line under the task's action title, compared with string resources by the tests.
     */
    private static String status(QuestionActivity screen) {
        return ((TextView) screen.findViewById(R.id.task_action_title)).getText().toString();
    }

    @Test
    public void answerWrongThenRightWithAHintThenGiveUp() throws Exception {
        // Baseline, so the later checks count only the points this test earns.
        int before = run.points();
        QuestionActivity wrong = (QuestionActivity) run.openPin(302);
        answer(wrong, "Two");
        // The wrong answer is recorded as answered, yet no points are added.
        assertTrue(GameState.bool(run.progress("objects", 302), "isAnswered"));
        assertEquals(before, run.points());
        assertEquals(wrong.getString(R.string.task_status_answer_submitted), status(wrong));
        // Finished before the next pin is opened from the main screen.
        wrong.finish();

        QuestionActivity right = (QuestionActivity) run.openPin(301);
        hintButton(right).performClick();
        Start.settle();
        // The hint brings account 3 from 2 hints down to 1.
        assertEquals(1, run.server.getState().user(3).get("hints").getAsInt());
        answer(right, "13th");
        assertEquals(before + 5 + 5, run.points()); // half the points after a hint, and the first comer's 5
        assertEquals(right.getString(R.string.task_status_answer_submitted), status(right));
        right.finish();

        QuestionActivity givenUp = (QuestionActivity) run.openPin(304);
        givenUp.findViewById(R.id.open_give_up_dialog_button).performClick();
        // The confirm button lives in the dialog fragment tagged TaskGiveUpDialog.
        TaskRun.clickInDialog(givenUp, "TaskGiveUpDialog", R.id.give_up_confirm_button);
        assertTrue(GameState.bool(run.progress("objects", 304), "isGivenUp"));
        // After giving up, the screen's status shows the given-up title.
        assertEquals(givenUp.getString(R.string.has_given_up_on_task_title), status(givenUp));
    }

    /** A give-up the server refuses (a team mate answered first) leaves the screen working, with no unhandled error. */
    @Test
    public void aRefusedGiveUpLeavesTheScreenWorking() throws Exception {
        List<Throwable> unhandled = new ArrayList<>();
        // Errors that RxJava routes to its global handler are collected here instead of being
        // rethrown.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        QuestionActivity screen = (QuestionActivity) run.openPin(304);
        // Changed on the server after the screen has loaded, so the screen still offers a give-up
        // that the server now refuses.
        run.progress("objects", 304).addProperty("isAnswered", true); // answered on another phone
        screen.findViewById(R.id.open_give_up_dialog_button).performClick();
        TaskRun.clickInDialog(screen, "TaskGiveUpDialog", R.id.give_up_confirm_button);
        assertFalse(GameState.bool(run.progress("objects", 304), "isGivenUp"));
        assertFalse(screen.isFinishing());
        // OnErrorNotImplementedException is what RxJava raises when a subscription has no error
        // callback, so its absence means the refusal was handled.
        assertTrue(unhandled.toString(), unhandled.stream().noneMatch(e -> e instanceof OnErrorNotImplementedException));
    }

    /** The hint dialog's button on a question or photo match screen, the dialog opened from the hint icon. */
    static Button hintButton(FragmentActivity screen) throws Exception {
        screen.findViewById(R.id.open_hints_button).performClick();
        // A one-slot array, because the polling lambda can only assign through a final reference.
        DialogFragment[] dialog = new DialogFragment[1];
        // Polls until the dialog fragment exists and has inflated its view, since the dialog is
        // shown asynchronously.
        assertTrue(GameRun.until(() -> (dialog[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("HintsBottomSheetDialog")) != null
                && dialog[0].getView() != null));
        return dialog[0].requireView().findViewById(R.id.hint_dialog_button);
    }

    @Test
    public void hintsCountDownFromTheUsersAndWithNoneLeftThePurchaseComesBackUnpaid() throws Exception {
        // Pins 301 and 302 each use one of the two hints.
        for (int pin : new int[] {301, 302}) { // two hints, one a task
            QuestionActivity screen = (QuestionActivity) run.openPin(pin);
            hintButton(screen).performClick();
            Start.settle();
            assertTrue(GameState.bool(run.progress("objects", pin), "wasHintUsed"));
            Button used = hintButton(screen); // once used, a task's hint can't be used again
            assertFalse(used.isEnabled());
            assertEquals(screen.getString(R.string.hint_used_button_title), used.getText().toString());
            screen.finish();
        }
        // Both hints are spent.
        assertEquals(0, run.server.getState().user(3).get("hints").getAsInt());

        QuestionActivity none = (QuestionActivity) run.openPin(304);
        // Pin 304 shows a count of 0 before its dialog is opened.
        assertEquals("0", ((TextView) none.findViewById(R.id.hint_count_tv)).getText().toString());
        Button buy = hintButton(none);
        // With no hints left, the dialog's button offers more hints instead of a hint.
        assertEquals(none.getString(R.string.get_more_hints_button_title), buy.getText().toString());
        buy.performClick();
        // The started intent must target Braintree's DropInActivity.
        Intent payment = Start.settle();
        assertEquals(DropInActivity.class.getName(), payment.getComponent().getClassName());
        BrainTeaserGroupieJobsTest.returnResult(none, payment, payment); // the billing stand-in: unpaid
        Start.settle();
        // The unpaid purchase leaves the count at 0, leaves pin 304's hint unused and keeps the
        // buy button.
        assertEquals(0, run.server.getState().user(3).get("hints").getAsInt());
        assertFalse(GameState.bool(run.progress("objects", 304), "wasHintUsed"));
        assertEquals(none.getString(R.string.get_more_hints_button_title), hintButton(none).getText().toString());
    }
}
