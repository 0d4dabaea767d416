/*
 * Drives the sign-in screens under Robolectric against a local game server. Each test reaches the
 * social sign-in screen through the events list and an event's details, then goes on to Google
 * sign-in, e-mail sign-in, password recovery or registration. Start.settle follows every action
 * that talks to the server, so the asynchronous work and any screen it starts finish before the
 * assertions run. Success is judged by the API key stored in Preferences, the user held by the
 * user repository, and the screen finishing.
 */
package com.privevan.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.privevan.App;
import com.privevan.GameRun;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.preferences.Preferences;
import com.privevan.stubs.GoogleSignInStandIn;
import com.privevan.stubs.server.GameServer;
import com.privevan.ui.events.eventdetails.EventDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sign-in screens, reached from event details' sign-in action, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    private GameServer server;

    @Before
    public void startServer() {
        server = GameServer.start();
    }

    @After
    public void stopServer() {
        GameRun.stop(server);
    }

    /** From the start: the events list, an event's details, then its sign-in action. */
    private Activity openSignIn() throws Exception {
        // The app is pointed at this test's server before anything launches, and the second
        // launched screen is used to open event 101's details.
        Start.pointAppAtServer();
        Activity events = Start.launch().get(1);
        EventDetailsActivity.start(events, 101);
        // The intent returned by settle is started as the details screen, and the second settle
        // lets its content load before the action button is clicked.
        Activity details = Start.start(Start.settle());
        Start.settle();
        details.findViewById(R.id.event_action_button).performClick();
        return Start.start(Start.settle());
    }

    /**
     * Clicks a button, then starts whatever activity that click queued on the shadow; each call
     * consumes that queued intent.
     */
    private static Activity open(Activity from, int button) throws Exception {
        from.findViewById(button).performClick();
        return Start.start(shadowOf(from).getNextStartedActivity());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void googleSignIn() throws Exception {
        Activity social = openSignIn();
        social.findViewById(R.id.google_login_button).performClick();
        Intent picker = shadowOf(social).getNextStartedActivity();
        shadowOf(social).receiveResult(picker, Activity.RESULT_CANCELED, null);
        // A cancelled picker result shows the social-failure error and leaves the screen open for
        // another try.
        assertEquals(social.getString(R.string.login_error_social_failed), text(social, R.id.error_text));

        social.findViewById(R.id.google_login_button).performClick();
        picker = shadowOf(social).getNextStartedActivity();
        // A successful picker result carries only an ID token extra. After settle, the server's
        // key for that account is stored and the screen finishes.
        shadowOf(social).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignInStandIn.EXTRA_ID_TOKEN, "maris@privevan.test"));
        Start.settle();
        assertEquals("maris-key", Preferences.INSTANCE.getApiKey());
        assertTrue(social.isFinishing());
    }

    @Test
    public void emailSignIn() throws Exception {
        Activity email = open(openSignIn(), R.id.email_login_button);
        email.findViewById(R.id.login_button).performClick();
        // The empty-fields error is checked without a settle, so it is shown before any request is
        // made.
        assertEquals(email.getString(R.string.login_error_empty_fields), text(email, R.id.error_text));

        ((EditText) email.findViewById(R.id.email_input)).setText("demo@privevan.test");
        ((EditText) email.findViewById(R.id.password_input)).setText("wrong");
        email.findViewById(R.id.login_button).performClick();
        Start.settle();
        // A wrong password only fails once the server answers, hence the settle before reading the
        // error.
        assertEquals(email.getString(R.string.login_error_wrong_credentials), text(email, R.id.error_text));

        ((EditText) email.findViewById(R.id.password_input)).setText("demo1234");
        email.findViewById(R.id.login_button).performClick();
        Start.settle();
        // The correct password stores the account's key, loads its user into the repository and
        // closes the screen.
        assertEquals("demo-key", Preferences.INSTANCE.getApiKey());
        assertEquals("Demo", App.Companion.component().userRepository().getUserObject().getName());
        assertTrue(email.isFinishing());
    }

    @Test
    public void passwordRecovery() throws Exception {
        Activity email = open(openSignIn(), R.id.email_login_button);
        ((EditText) email.findViewById(R.id.email_input)).setText("nobody@privevan.test");
        // Recovery is opened after typing an address the server does not know. Sending without
        // editing the recovery screen's field reports that address as unknown.
        Activity recovery = open(email, R.id.forgot_password_button);
        recovery.findViewById(R.id.send_button).performClick();
        Start.settle();
        assertEquals(recovery.getString(R.string.password_recovery_unknown_email), text(recovery, R.id.message_text));

        ((EditText) recovery.findViewById(R.id.email_input)).setText("demo@privevan.test");
        recovery.findViewById(R.id.send_button).performClick();
        Start.settle();
        // A known address gets the sent message on the same screen, which stays open.
        assertEquals(recovery.getString(R.string.password_recovery_sent), text(recovery, R.id.message_text));
    }

    @Test
    public void registration() throws Exception {
        Activity registration = open(openSignIn(), R.id.register_button);
        EditText input = registration.findViewById(R.id.input);
        // One input field serves every registration step. Next with it empty shows the
        // empty-fields error, and otherwise advances to the next step.
        registration.findViewById(R.id.next_button).performClick();
        assertEquals(registration.getString(R.string.login_error_empty_fields), text(registration, R.id.error_text));

        // Name, e-mail and password are entered in that order, and the e-mail already belongs to
        // an existing account.
        for (String step : new String[] {"Anna", "demo@privevan.test", "secret1"}) {
            input.setText(step);
            registration.findViewById(R.id.next_button).performClick();
        }
        Start.settle();
        // The server's message is shown as-is and the flow returns to the e-mail step, so only
        // e-mail and password are entered again below.
        assertEquals("This e-mail is already taken", text(registration, R.id.error_text));
        assertEquals(registration.getString(R.string.registration_email_title), text(registration, R.id.step_title));

        input.setText("anna@privevan.test");
        registration.findViewById(R.id.next_button).performClick();
        input.setText("secret1");
        registration.findViewById(R.id.next_button).performClick();
        Start.settle();
        assertTrue(registration.isFinishing());
        assertEquals("Anna", App.Companion.component().userRepository().getUserObject().getName());
        // The new account is expected at index 4 of the server's users list, with the same key the
        // app stored.
        JsonObject account = server.getState().list("users").get(4).getAsJsonObject();
        assertEquals(Preferences.INSTANCE.getApiKey(), account.get("apiKey").getAsString());
    }
}
