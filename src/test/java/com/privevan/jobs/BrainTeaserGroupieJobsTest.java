/*
 * Drives the app end to end under Robolectric against the in-process GameServer stub, playing
 * event 101 as a player who starts with one hint. Each test opens a task list from MainActivity,
 * clicks through RecyclerView cards, and calls Start.settle between steps; where a screen is
 * launched, its return value is the launch intent. Assertions then read the server's stored JSON
 * state. The brain-teaser test covers answering, using a hint, and the payment screen when no
 * hints are left. The groupie tests pick a photo through MediaPickerStandInActivity and follow its
 * WorkManager upload until the server holds the bytes, including a retried timeout and a refused
 * upload.
 */
package com.privevan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.braintreepayments.api.dropin.DropInActivity;
import com.google.gson.JsonObject;
import com.privevan.App;
import com.privevan.GameRun;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.main.MainActivity;
import com.privevan.stubs.MediaPickerStandInActivity;
import com.privevan.stubs.server.GameServer;
import com.privevan.ui.tasks.expert.ExpertListActivity;
import com.privevan.ui.tasks.groupie.GroupiesActivity;
import com.privevan.upload.UploadWorker;
import com.privevan.upload.data.UploadJob;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Brain teasers, photo/video tasks and their upload in the background (and its retry rules), from the start. */
@RunWith(RobolectricTestRunner.class)
public class BrainTeaserGroupieJobsTest {
    /**
     * Each test starts its own server and stops it afterwards, so changes such as uploadsStall or
     * a removed consent do not carry over.
     */
    private GameServer server;
    /**
     * The game screen each test starts from.
     */
    private MainActivity main;

    @Before
    public void startAsPlayer() throws Exception {
        server = GameServer.start();
        // Liis of team "Fast Feet" plays event 101; one hint to use
        server.getState().accountByKey("liis-key").getAsJsonObject("user").addProperty("hints", 1);
        main = GameRun.openGame(server, "liis-key");
    }

    @After
    public void stop() {
        GameRun.stop(server);
    }

    @Test
    public void brainTeasersAnswerHintAndUnpaidHintPurchase() throws Exception {
        ExpertListActivity.Companion.open(main);
        // Start.settle returns the intent the game screen started, and Start.start launches that
        // activity.
        Activity list = Start.start(Start.settle());
        Start.settle();
        RecyclerView rv = list.findViewById(R.id.expert_list);

        // question 1101: pick "12", use the hint (the last one), then submit: wrong
        View q1 = card(rv, 1);
        ((View) answer(q1, "12").getParent()).performClick();
        Start.settle();
        card(rv, 1).findViewById(com.privevan.virtual.R.id.use_hint_button).performClick();
        Start.settle();
        // The server's hint count dropped from 1 to 0.
        assertEquals(0, server.getState().accountByKey("liis-key").getAsJsonObject("user").get("hints").getAsInt());
        // Two answers are left on the card after the hint.
        assertEquals(2, ((RecyclerView) card(rv, 1).findViewById(R.id.answers_rv)).getAdapter().getItemCount());
        card(rv, 1).findViewById(R.id.submit_button).performClick();
        Start.settle();
        JsonObject answered = server.getState().teamOf(101, 3).getAsJsonObject("progress").getAsJsonObject("brainteaser").getAsJsonObject("1101");
        // The server stores answer 3 for question 1101.
        assertEquals(3, answered.get("answer").getAsInt());
        // the right answer turns green (white text), no points
        assertEquals(list.getColor(R.color.white), answer(card(rv, 1), "22").getCurrentTextColor());
        assertFalse(server.getState().teamOf(101, 3).getAsJsonObject("taskPoints").has("brainteaser"));
        // The submit button is hidden once the question is answered, so it cannot be sent twice.
        assertEquals(View.GONE, card(rv, 1).findViewById(R.id.submit_button).getVisibility());

        // question 1102: no hints left sends the player to the billing stand-in, who comes back unpaid
        ((View) answer(card(rv, 2), "One").getParent()).performClick();
        Start.settle();
        card(rv, 2).findViewById(com.privevan.virtual.R.id.use_hint_button).performClick();
        Start.settle();
        // The test settles twice before looking for the dialog. dialogButton fails if no fragment
        // view holds the buy button yet.
        Start.settle();
        ((androidx.fragment.app.FragmentActivity) list).getSupportFragmentManager().getFragments();
        View buy = dialogButton((androidx.fragment.app.FragmentActivity) list);
        buy.performClick();
        // The buy button launches the Braintree DropInActivity, whose intent comes back from
        // settle.
        Intent payment = Start.settle();
        assertEquals(DropInActivity.class.getName(), payment.getComponent().getClassName());
        // The drop-in screen is run and its result is replayed into the list.
        returnResult(list, payment);
        Start.settle();
        // The hint count is still 0, so no hint was bought.
        assertEquals(0, server.getState().accountByKey("liis-key").getAsJsonObject("user").get("hints").getAsInt());

        card(rv, 2).findViewById(R.id.submit_button).performClick();
        Start.settle();
        JsonObject team = server.getState().teamOf(101, 3);
        // Submitting question 1102 gives the team 10 brain-teaser points.
        assertEquals(10, team.getAsJsonObject("taskPoints").get("brainteaser").getAsInt());
    }

    @Test
    public void groupiePhotoWithConsentUploadsThroughTheWorker() throws Exception {
        Activity groupies = openGroupies();
        byte[] bytes = addPhoto(groupies, (byte) 7);
        // The upload finishes in the background, so up to five settle rounds run until the server
        // holds upload 5001.
        for (int i = 0; i < 5 && !server.getState().uploads.containsKey(5001); i++) Start.settle();

        assertTrue(Arrays.equals(bytes, server.getState().uploads.get(5001)));
        JsonObject progress = server.getState().teamOf(101, 3).getAsJsonObject("progress").getAsJsonObject("crazywolf").getAsJsonObject("1201");
        // The team's progress for task 1201 now points at the uploaded file.
        assertTrue(progress.get("image").getAsJsonObject().get("large").getAsString().endsWith("/media/upload-5001.jpg"));
        Start.settle();
        RecyclerView rv = groupies.findViewById(R.id.groupies_list);
        // With a photo stored, the card's button offers to change it.
        assertEquals(groupies.getString(R.string.change_photo), ((TextView) card(rv, 1).findViewById(R.id.add_button)).getText().toString());
    }

    /** The upload worker's rules: a timeout is tried again after the back-off, a refusal fails for good; both mark the job failed, a mark the list shows once the table's observer brings it. */
    @Test
    public void uploadWorkerRetriesATimeoutAndFailsARefusal() throws Exception {
        Activity groupies = openGroupies();
        RecyclerView rv = groupies.findViewById(R.id.groupies_list);
        server.getState().uploadsStall = true; // the server takes the file and never answers
        byte[] bytes = addPhoto(groupies, (byte) 3);
        // timed out: the work waits for its next try (its run count counts the tries begun)
        assertTrue(GameRun.until(() -> uploads().stream().anyMatch(work -> work.getState() == WorkInfo.State.ENQUEUED && work.getRunAttemptCount() == 1), 40000));
        // The job row is marked as an error while the work waits for its retry.
        assertEquals(UploadJob.STATUS_ERROR, jobs().get(0).getStatus());
        // The card's error view appears once the job table's change reaches the list.
        assertTrue(GameRun.until(() -> card(rv, 1).findViewById(com.privevan.virtual.R.id.error).getVisibility() == View.VISIBLE));

        server.getState().uploadsStall = false; // the next try, after the back-off, goes through
        // The back-off delay can be long, so this waits up to 40 s for success.
        assertTrue(GameRun.until(() -> uploads().get(0).getState() == WorkInfo.State.SUCCEEDED, 40000));
        assertTrue(Arrays.equals(bytes, server.getState().uploads.get(5001)));
        // A successful upload removes its job row.
        assertTrue(jobs().isEmpty());

        // The removal runs under the state object's lock, so it cannot interleave with other code
        // that synchronizes on that object.
        synchronized (server.getState()) { // consent withdrawn elsewhere: the server refuses the next photo
            server.getState().accountByKey("liis-key").getAsJsonArray("consents").remove(new com.google.gson.JsonPrimitive(101));
        }
        addPhoto(groupies, (byte) 4);
        assertTrue(GameRun.until(() -> uploads().stream().anyMatch(work -> work.getState() == WorkInfo.State.FAILED)));
        assertEquals(1, uploads().stream().filter(work -> work.getState() == WorkInfo.State.FAILED).findFirst().get().getRunAttemptCount()); // not tried again
        // The refused job's row is marked as an error.
        assertEquals(UploadJob.STATUS_ERROR, jobs().get(0).getStatus());
        // Only the first photo is stored, so the refused one never reached the server's uploads.
        assertEquals(1, server.getState().uploads.size());
        Start.settle();
        assertTrue(GameRun.until(() -> card(rv, 1).findViewById(com.privevan.virtual.R.id.error).getVisibility() == View.VISIBLE));
    }

    private static List<WorkInfo> uploads() {
        try {
            // Work is found by the tag UploadWorker's class name. get() blocks on the future, and
            // any failure is turned into an AssertionError so the test fails.
            return WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(UploadWorker.class.getName()).get();
        } catch (Exception e) {
            // The calling test fails with the cause kept.
            throw new AssertionError(e);
        }
    }

    private static List<UploadJob> jobs() {
        // Reads the app's own database through its component. blockingFirst returns the current
        // list of jobs.
        return App.Companion.component().database().uploadJobDao().getJobs().blockingFirst();
    }

    /** The photo/video tasks, opened from the game screen, the player's consent given. */
    private Activity openGroupies() throws Exception {
        // Opens the list, then agrees to the consent screen, which must show first and hide after
        // the click.
        GroupiesActivity.Companion.open(main);
        Activity groupies = Start.start(Start.settle());
        Start.settle();
        assertEquals(View.VISIBLE, groupies.findViewById(R.id.consent_view).getVisibility());
        groupies.findViewById(R.id.consent_agree_button).performClick();
        Start.settle();
        assertEquals(View.GONE, groupies.findViewById(R.id.consent_view).getVisibility());
        return groupies;
    }

    /** Adds a photo (its bytes returned) to the first task through the gallery stand-in. */
    private static byte[] addPhoto(Activity groupies, byte fill) throws Exception {
        byte[] bytes = nextPhoto(fill);
        // Both permissions are granted up front, so the add button's click ends in the chooser
        // intent returned below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        card(groupies.findViewById(R.id.groupies_list), 1).findViewById(R.id.add_button).performClick();
        Intent chooser = Start.settle();
        // The chooser wraps the real request in EXTRA_INTENT. That inner intent is run, and the
        // result goes back against the chooser, which is the intent the screen started.
        returnResult(groupies, chooser.getParcelableExtra(Intent.EXTRA_INTENT), chooser);
        return bytes;
    }

    /** The photo the camera or gallery stand-in hands over next, filled with one byte; its bytes. */
    public static byte[] nextPhoto(byte fill) throws Exception {
        // A temporary 20000-byte file with every byte set to fill, so the server's copy can be
        // compared byte for byte.
        File photo = File.createTempFile("photo", ".jpg");
        byte[] bytes = new byte[20000];
        Arrays.fill(bytes, fill);
        Files.write(photo.toPath(), bytes);
        MediaPickerStandInActivity.setNextFile(photo);
        return bytes;
    }

    static View card(RecyclerView rv, int position) {
        // Idling the main looper applies pending adapter updates. An exact 720 by 5000 layout then
        // creates view holders, because findViewHolderForAdapterPosition returns null for items
        // that are not laid out.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 5000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        return holder.itemView;
    }

    private static TextView answer(View card, String text) {
        RecyclerView answers = card.findViewById(R.id.answers_rv);
        // Scans the answer rows in adapter order and matches on the exact text. It throws if no
        // row matches.
        for (int i = 0; i < answers.getAdapter().getItemCount(); i++) {
            TextView tv = answers.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text);
            if (tv.getText().toString().equals(text)) return tv;
        }
        throw new AssertionError("no answer " + text);
    }

    private static View dialogButton(androidx.fragment.app.FragmentActivity activity) {
        // Searches the list's fragments for the one whose view holds the hint dialog's button.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.hint_dialog_button) != null) return f.getView().findViewById(R.id.hint_dialog_button);
        }
        throw new AssertionError("no hint dialog");
    }

    /** Runs the activity the caller started for a result and hands its result back to the caller. */
    static void returnResult(Activity caller, Intent started) {
        // The started intent is the one run, so the result goes back against the same intent.
        returnResult(caller, started, started);
    }

    public static void returnResult(Activity caller, Intent run, Intent started) {
        // Works on a copy, so the caller's intent is left unchanged.
        Intent intent = new Intent(run);
        if (intent.getComponent() == null) intent.setClass(caller, MediaPickerStandInActivity.class);
        // setup takes the activity through create, start and resume, so its onCreate can set a
        // result.
        Activity callee = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        ShadowActivity shadow = shadowOf(callee);
        // The callee's result code and data are delivered to the caller as the answer to started.
        shadowOf(caller).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Loads the class named by the intent's component. A missing class becomes an
            // IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
