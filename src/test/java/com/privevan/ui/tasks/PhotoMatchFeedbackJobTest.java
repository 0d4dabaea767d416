package com.privevan.ui.tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privevan.GameRun;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.jobs.BrainTeaserGroupieJobsTest;
import com.privevan.ui.feedback.TesterFeedbackActivity;
import com.privevan.ui.tasks.pindetails.list.Item;
import com.privevan.ui.user_feedback.PlayerFeedbackActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A photo match answered with its image, and a missing pin's new photos, player feedback, tester feedback with a moved location. */
@RunWith(RobolectricTestRunner.class)
public class PhotoMatchFeedbackJobTest {
    private TaskRun run;

    @Before
    public void start() throws Exception {
        run = new TaskRun();
        // Written to the server state before launch(), so the state is already in place when the
        // app first opens the game.
        run.progress("objects", 303).addProperty("isCheckedIn", true);
        // Exactly one hint, so the hint test expects the count to go from 1 to 0 after a single
        // use.
        run.server.getState().account(3).getAsJsonObject("user").addProperty("hints", 1);
        // launch() sets the device location first and then opens the main game screen at that
        // point.
        run.launch(56.9500, 24.1100);
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void photoMatchIsAnsweredWithTheRightImage() throws Exception {
        // Read first so that the points check later is relative to this value and not to the
        // fixture's total.
        int before = run.points();
        Activity match = run.openPin(303);
        RecyclerView list = match.findViewById(com.privevan.virtual.R.id.pin_details_recycler_view);
        // Finds the list row whose ImageItem has image id 402, taps its image view, and returns
        // the activity that the tap started.
        Activity image = run.open(match, a -> TaskRun.row(list, item -> item instanceof Item.ImageItem && ((Item.ImageItem) item).getImage().getId() == 402)
                .findViewById(com.privevan.virtual.R.id.image_view).performClick());
        // Choosing the image sends the answer; settle() lets it reach the server before the screen
        // is checked.
        image.findViewById(R.id.choose_image_button).performClick();
        Start.settle();
        assertTrue(image.isFinishing());
        // 25 points in all: 20 for the matched pin plus 5.
        assertEquals(before + 20 + 5, run.points()); // and the first comer's 5
        // The match screen underneath now shows the submitted status instead of offering an
        // answer.
        assertEquals(match.getString(R.string.task_status_answer_submitted),
                ((TextView) match.findViewById(R.id.task_action_title)).getText().toString());
    }

    @Test
    public void hintOnAPhotoMatchCountsDownAndShowsUsed() throws Exception {
        FragmentActivity match = (FragmentActivity) run.openPin(303);
        // hintButton opens the hints dialog and returns its button; the click spends the account's
        // only hint.
        QuestionJobTest.hintButton(match).performClick();
        TextView count = match.findViewById(R.id.hint_count_tv);
        // The counter updates asynchronously, so this polls until it reads "0" rather than
        // checking once.
        assertTrue(GameRun.until(() -> "0".contentEquals(count.getText())));
        assertEquals(0, run.server.getState().user(3).get("hints").getAsInt());
        // Opened again, the dialog's button is disabled and titled as used.
        Button used = QuestionJobTest.hintButton(match);
        assertFalse(used.isEnabled());
        assertEquals(match.getString(R.string.hint_used_button_title), used.getText().toString());
    }

    @Test
    public void missingPinGetsNewPhotosFromTheCameraAndTheGallery() throws Exception {
        // Index 3 of event 101's objects; the next line checks that this entry really is pin 303,
        // so a reordered fixture fails here and not in a later, harder to read assertion.
        JsonObject task = run.server.getState().root.getAsJsonObject("tasks").getAsJsonObject("101").getAsJsonArray("objects").get(3).getAsJsonObject();
        assertEquals(303, task.get("id").getAsInt());
        task.addProperty("needsPhoto", true); // the organizer asks for new photos of the spot
        // The app needs this permission to have the camera write its picture into the media store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity match = run.openPin(303);
        Button upload = match.findViewById(R.id.image_upload_button);
        // the device's media store, which Robolectric lacks: the camera writes its picture there, the app reads it back
        ByteArrayOutputStream shot = new ByteArrayOutputStream();
        // Row 1 under the external images URI: the place where the camera's output is written and
        // read back.
        Uri stored = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        // Bytes that the camera writes to the URI collect in shot.
        shadowOf(match.getContentResolver()).registerOutputStream(stored, shot);
        // Each open of the URI replays whatever shot holds at that moment, so the read returns
        // what was written.
        shadowOf(match.getContentResolver()).registerInputStreamSupplier(stored, () -> new ByteArrayInputStream(shot.toByteArray()));

        // Main photo from the camera, filled with 1s.
        byte[] main = addPhoto(match, R.id.main_image_upload_view, true, (byte) 1);
        assertFalse(upload.isEnabled()); // the closeup is still missing: nothing to send
        // Closeup from the gallery, filled with 2s; with both slots filled the upload button
        // becomes enabled.
        byte[] closeup = addPhoto(match, R.id.closeup_image_upload_view, false, (byte) 2);
        assertTrue(upload.isEnabled());
        upload.performClick();
        // Settles up to five times until both uploads have arrived, then settles once more so the
        // UI catches up.
        for (int i = 0; i < 5 && run.server.getState().uploads.size() < 2; i++) Start.settle();
        Start.settle();

        assertArrayEquals(main, run.server.getState().uploads.get(5001));
        assertArrayEquals(closeup, run.server.getState().uploads.get(5002));
        // The pin's new image points at the first upload's file.
        assertTrue(run.progress("objects", 303).getAsJsonObject("newImage").get("medium").getAsString().endsWith("/media/upload-5001.jpg"));
        assertEquals(match.getString(R.string.submit_task_photo_submitted_footer_title),
                ((TextView) match.findViewById(R.id.task_action_title)).getText().toString());
        // After submission the upload button is hidden, not merely disabled.
        assertEquals(View.GONE, upload.getVisibility());
    }

    /** Taps a photo slot's add button; the camera (or gallery) stand-in answers with a new photo, whose bytes this returns. */
    private static byte[] addPhoto(Activity screen, int slot, boolean camera, byte fill) throws Exception {
        byte[] bytes = BrainTeaserGroupieJobsTest.nextPhoto(fill);
        screen.findViewById(slot).findViewById(com.privevan.virtual.R.id.add_image_button).performClick();
        // settle() returns the intent that was started, here the chooser.
        Intent chooser = Start.settle();
        // The camera path uses the chooser's first initial intent; the gallery path uses the
        // intent wrapped in EXTRA_INTENT.
        Intent picker = camera ? (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0] : chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        BrainTeaserGroupieJobsTest.returnResult(screen, picker, chooser);
        Start.settle();
        return bytes;
    }

    @Test
    public void playerFeedbackNeedsAnOptionAndIsSentWithItsComment() throws Exception {
        // Opens player feedback for pin 301 from the main screen, the way the app opens it.
        Activity feedback = run.open(run.main, a -> PlayerFeedbackActivity.Companion.open(a, 301));
        assertTrue(!feedback.findViewById(R.id.submit_user_feedback_button).isEnabled()); // no option picked
        ((CheckBox) TaskRun.withText(feedback, "The question is unclear")).setChecked(true);
        // Lets the checked option enable the submit button before it is tapped.
        Start.settle();
        ((EditText) feedback.findViewById(R.id.comments)).setText("Two answers fit");
        feedback.findViewById(R.id.submit_user_feedback_button).performClick();
        Start.settle();
        // Stored on account 3 under playerFeedback, keyed by the pin id as a string.
        JsonObject sent = run.server.getState().account(3).getAsJsonObject("playerFeedback").getAsJsonObject("301");
        assertEquals("Two answers fit", sent.get("comment").getAsString());
        // The checked option is recorded as the number 2, first in the options array.
        assertEquals(2, sent.getAsJsonArray("options").get(0).getAsInt());
        // The submitted view appears instead of the form.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.feedback_submitted_view).getVisibility());
    }

    @Test
    public void testerFeedbackMovesThePin() throws Exception {
        Activity tester = run.open(run.main, a -> TesterFeedbackActivity.Companion.open(a, 301));
        // The edit button opens the location editor as a separate activity.
        Activity edit = run.open(tester, a -> a.findViewById(R.id.edit_coordinates_button).performClick());
        edit.findViewById(R.id.submit_location).performClick();
        Start.settle();
        // The editor only sets its result intent; Robolectric does not pass it back on its own.
        Intent result = shadowOf(edit).getResultIntent();
        assertNotNull(result);
        // Hands the editor's result to the tester screen manually, as a successful return.
        shadowOf(tester).receiveResult(edit.getIntent(), Activity.RESULT_OK, result);
        Start.settle();
        // Once a location is moved, the edit button offers Cancel.
        assertEquals(tester.getString(R.string.cancel), ((TextView) tester.findViewById(R.id.edit_coordinates_button)).getText().toString());
        ((EditText) tester.findViewById(R.id.comments)).setText("The pin is across the street");
        tester.findViewById(R.id.submit_tester_feedback_button).performClick();
        Start.settle();
        JsonArray all = run.server.getState().list("feedback");
        // The newest entry in the server's feedback list is the one just sent.
        JsonObject sent = all.get(all.size() - 1).getAsJsonObject();
        assertEquals(301, sent.get("objectId").getAsInt());
        assertEquals("The pin is across the street", sent.get("comment").getAsString());
        // Compared to within 0.001 degrees.
        assertEquals(56.951, sent.getAsJsonObject("coordinates").get("latitude").getAsDouble(), 0.001);
        assertFalse(sent.has("difficulty")); // the pin's own difficulty was only preset, not picked
    }
}
