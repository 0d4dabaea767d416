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

import com.braintreepayments.api.dropin.DropInActivity;
import com.google.gson.JsonObject;
import com.privevan.App;
import com.privevan.GameRun;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.main.MainActivity;
import com.privevan.preferences.Preferences;
import com.privevan.stubs.MediaPickerStandInActivity;
import com.privevan.stubs.server.GameServer;
import com.privevan.stubs.server.GameState;
import com.privevan.ui.tasks.expert.ExpertListActivity;
import com.privevan.ui.tasks.groupie.GroupiesActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

/** J37 brain teasers, J38 photo/video tasks and J26 their upload in the background, from the start. */
@RunWith(RobolectricTestRunner.class)
public class BrainTeaserGroupieJobsTest {
    private GameServer server;
    private MainActivity main;

    @Before
    public void startAsPlayer() throws Exception {
        server = GameServer.start();
        // Liis of team "Fast Feet" plays event 101; one hint to use
        JsonObject liis = server.getState().accountByKey("liis-key");
        liis.getAsJsonObject("user").addProperty("hints", 1);
        Preferences.INSTANCE.setApiKey("liis-key");
        Preferences.INSTANCE.setUserId(3);
        Preferences.INSTANCE.setEventId(101);
        deviceForWorkManager();
        Start.pointAppAtServer();
        main = (MainActivity) Start.launch().get(1);
    }

    @After
    public void stop() {
        GameRun.stop(server);
    }

    @Test
    public void brainTeasersAnswerHintAndUnpaidHintPurchase() throws Exception {
        ExpertListActivity.Companion.open(main);
        Activity list = Start.start(Start.settle());
        Start.settle();
        RecyclerView rv = list.findViewById(R.id.expert_list);

        // question 1101: pick "12", use the hint (the last one), then submit: wrong
        View q1 = card(rv, 1);
        ((View) answer(q1, "12").getParent()).performClick();
        Start.settle();
        card(rv, 1).findViewById(com.privevan.virtual.R.id.use_hint_button).performClick();
        Start.settle();
        assertEquals(0, server.getState().accountByKey("liis-key").getAsJsonObject("user").get("hints").getAsInt());
        assertEquals(2, ((RecyclerView) card(rv, 1).findViewById(R.id.answers_rv)).getAdapter().getItemCount());
        card(rv, 1).findViewById(R.id.submit_button).performClick();
        Start.settle();
        JsonObject answered = server.getState().teamOf(101, 3).getAsJsonObject("progress").getAsJsonObject("brainteaser").getAsJsonObject("1101");
        assertEquals(3, answered.get("answer").getAsInt());
        // the right answer turns green (white text), no points
        assertEquals(list.getColor(R.color.white), answer(card(rv, 1), "22").getCurrentTextColor());
        assertFalse(server.getState().teamOf(101, 3).getAsJsonObject("taskPoints").has("brainteaser"));
        assertEquals(View.GONE, card(rv, 1).findViewById(R.id.submit_button).getVisibility());

        // question 1102: no hints left sends the player to the billing stand-in, who comes back unpaid
        ((View) answer(card(rv, 2), "One").getParent()).performClick();
        Start.settle();
        card(rv, 2).findViewById(com.privevan.virtual.R.id.use_hint_button).performClick();
        Start.settle();
        Start.settle();
        ((androidx.fragment.app.FragmentActivity) list).getSupportFragmentManager().getFragments();
        View buy = dialogButton((androidx.fragment.app.FragmentActivity) list);
        buy.performClick();
        Intent payment = Start.settle();
        assertEquals(DropInActivity.class.getName(), payment.getComponent().getClassName());
        returnResult(list, payment);
        Start.settle();
        assertEquals(0, server.getState().accountByKey("liis-key").getAsJsonObject("user").get("hints").getAsInt());

        card(rv, 2).findViewById(R.id.submit_button).performClick();
        Start.settle();
        JsonObject team = server.getState().teamOf(101, 3);
        assertEquals(10, team.getAsJsonObject("taskPoints").get("brainteaser").getAsInt());
    }

    @Test
    public void groupiePhotoWithConsentUploadsThroughTheWorker() throws Exception {
        GroupiesActivity.Companion.open(main);
        Activity groupies = Start.start(Start.settle());
        Start.settle();
        assertEquals(View.VISIBLE, groupies.findViewById(R.id.consent_view).getVisibility());
        groupies.findViewById(R.id.consent_agree_button).performClick();
        Start.settle();
        assertEquals(View.GONE, groupies.findViewById(R.id.consent_view).getVisibility());

        File photo = File.createTempFile("team", ".jpg");
        byte[] bytes = new byte[20000];
        Arrays.fill(bytes, (byte) 7);
        Files.write(photo.toPath(), bytes);
        MediaPickerStandInActivity.setNextFile(photo);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView rv = groupies.findViewById(R.id.groupies_list);
        card(rv, 1).findViewById(R.id.add_button).performClick();
        Intent chooser = Start.settle();
        returnResult(groupies, chooser.getParcelableExtra(Intent.EXTRA_INTENT), chooser);
        for (int i = 0; i < 5 && !server.getState().uploads.containsKey(5001); i++) Start.settle();

        assertTrue(Arrays.equals(bytes, server.getState().uploads.get(5001)));
        JsonObject progress = server.getState().teamOf(101, 3).getAsJsonObject("progress").getAsJsonObject("crazywolf").getAsJsonObject("1201");
        assertTrue(progress.get("image").getAsJsonObject().get("large").getAsString().endsWith("/media/upload-5001.jpg"));
        Start.settle();
        assertEquals(groupies.getString(R.string.change_photo), ((TextView) card(rv, 1).findViewById(R.id.add_button)).getText().toString());
    }

    /**
     * As on a device: the app runs in its default process (where WorkManager schedules work) and
     * its network is validated (WorkManager's CONNECTED constraint).
     */
    static void deviceForWorkManager() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ShadowApplication.setProcessName(app.getApplicationInfo().processName);
        android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    static View card(RecyclerView rv, int position) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 5000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        return holder.itemView;
    }

    private static TextView answer(View card, String text) {
        RecyclerView answers = card.findViewById(R.id.answers_rv);
        for (int i = 0; i < answers.getAdapter().getItemCount(); i++) {
            TextView tv = answers.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text);
            if (tv.getText().toString().equals(text)) return tv;
        }
        throw new AssertionError("no answer " + text);
    }

    private static View dialogButton(androidx.fragment.app.FragmentActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.hint_dialog_button) != null) return f.getView().findViewById(R.id.hint_dialog_button);
        }
        throw new AssertionError("no hint dialog");
    }

    /** Runs the activity the caller started for a result and hands its result back to the caller. */
    static void returnResult(Activity caller, Intent started) {
        returnResult(caller, started, started);
    }

    static void returnResult(Activity caller, Intent run, Intent started) {
        Intent intent = new Intent(run);
        if (intent.getComponent() == null) intent.setClass(caller, MediaPickerStandInActivity.class);
        Activity callee = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        ShadowActivity shadow = shadowOf(callee);
        shadowOf(caller).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
