/*
 * Robolectric tests for the settings screen reached from the events list, run against a stub game
 * server started for each test. They cover the language row, the server switch, contact and log
 * out, profile name and password edits, and the language choice. Each test stores a seeded
 * player's API key and user id in Preferences, launches the app and clicks from screen to screen.
 * Each new activity is built from the intent the previous one started. Setup points Preferences at
 * this test's application before the server starts, and teardown undoes what the tests change.
 */
package com.privevan.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privevan.App;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.api.PrivevanApi;
import com.privevan.preferences.Preferences;
import com.privevan.stubs.server.GameServer;
import com.privevan.ui.events.LocalizationSettingsActivity;
import com.privevan.ui.events.eventlist.EventsActivity;
import com.privevan.ui.language.LanguageChoiceActivity;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The settings reached from the events list, the profile (name, password) and the language choice. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Started before each test and stopped after it; the tests read its state to check what the
     * app actually sent.
     */
    private GameServer server;

    @Before
    public void startServer() throws Exception {
        // Robolectric makes a new application per test, but Preferences keeps the file of the first
        // one it read (a process has only one); LanguageChoiceActivity reads the new one
        Object lazy = field(Preferences.class, "preferences$delegate").get(null);
        // Overwrites the delegate's cached _value by reflection, so Preferences reads and writes
        // this application's "prefs" file rather than the first test's.
        field(lazy.getClass(), "_value").set(lazy, RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE));
        server = GameServer.start();
    }

    /**
     * getDeclaredField finds only fields declared on that exact class, not inherited ones, and
     * throws NoSuchFieldException for any other name; setAccessible lets a private field be read
     * and set.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @After
    public void stopServer() {
        // Undoes what the tests change: the event, key and user, and above all the "lv" language
        // and default locale set by languageChoice. Later tests compare English texts such as
        // "English".
        App.Companion.unsetEventIdAndCleanDb();
        Preferences.INSTANCE.setApiKey(null);
        Preferences.INSTANCE.setUserId(null);
        Preferences.INSTANCE.setUiLanguage("en");
        Locale.setDefault(Locale.ENGLISH);
        server.stop();
    }

    /** Signed in as the given seeded player, from the start to the settings of the events list. */
    private Activity openSettings(String apiKey, int userId) throws Exception {
        Preferences.INSTANCE.setApiKey(apiKey);
        Preferences.INSTANCE.setUserId(userId);
        // The key and user must be stored before the launch, so the app starts signed in and the
        // events list is the second screen launched.
        Start.pointAppAtServer();
        Activity events = Start.launch().get(1);
        return open(events, events.findViewById(R.id.settings_button));
    }

    private static Activity open(Activity from, View button) throws Exception {
        button.performClick();
        // The click only records the intent; Start.start builds the activity from it, and settle
        // lets its startup finish before the test reads views.
        Activity next = Start.start(shadowOf(from).getNextStartedActivity());
        Start.settle();
        return next;
    }

    /** The settings row with this title. */
    private static View option(Activity settings, String title) {
        // the fragment tag's id names the fragment's view, the list
        ViewGroup list = settings.findViewById(R.id.localization_settings_fragment);
        // Compares titles exactly, over the list's direct children only; a missing title fails
        // with its name rather than returning null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(text(row, R.id.option_title))) return row;
        }
        throw new AssertionError("no option " + title);
    }

    private static String text(View view, int id) {
        // Fails with a ClassCastException if the id is not a TextView, and with a
        // NullPointerException if the view has no such id.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void localizationSettings() throws Exception {
        Activity settings = openSettings("maris-key", 2);
        assertEquals(LocalizationSettingsActivity.class, settings.getClass());
        assertEquals("English", text(option(settings, settings.getString(R.string.menu_option_language)), R.id.option_subtitle));

        // the tester's server switch
        option(settings, "Server").performClick();
        Start.settle();
        // The click switches the server, and both the stored name and the row's subtitle follow
        // the API's current server.
        assertEquals(PrivevanApi.getCurrentServer(), Preferences.INSTANCE.getServerName());
        assertEquals(PrivevanApi.getCurrentServer(), text(option(settings, "Server"), R.id.option_subtitle));
        // Switches on until the stub is current again, so the contact and log-out steps below
        // still reach it.
        PrivevanApi.switchServer();
        while (!GameServer.SERVER_NAME.equals(PrivevanApi.getCurrentServer())) PrivevanApi.switchServer();

        option(settings, settings.getString(R.string.contact_us)).performClick();
        // Contact only starts a chooser intent; the test checks its action and starts no activity.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());

        option(settings, settings.getString(R.string.log_out)).performClick();
        // Log out clears the API key at once, and the intent it ends with opens the events list.
        assertNull(Preferences.INSTANCE.getApiKey());
        assertEquals(EventsActivity.class.getName(), Start.settle().getComponent().getClassName());
    }

    @Test
    public void profile() throws Exception {
        Activity settings = openSettings("demo-key", 1);
        Activity profile = open(settings, option(settings, settings.getString(R.string.edit_profile)));
        assertEquals("Demo Player", text(profile.getWindow().getDecorView(), R.id.profile_name));

        profile.findViewById(R.id.change_name_button).performClick();
        Start.settle();
        EditText name = profile.findViewById(R.id.first_input);
        assertEquals("Demo", name.getText().toString());
        // A name of only a space counts as empty; the error shows with no settle, so it comes
        // before any server call.
        name.setText(" ");
        profile.findViewById(R.id.save_button).performClick();
        assertEquals(profile.getString(R.string.login_error_empty_fields), text(profile.getWindow().getDecorView(), R.id.error_text));

        name.setText("Dana");
        profile.findViewById(R.id.save_button).performClick();
        Start.settle();
        // The stub keeps the user's first name at users[0].user.name.
        assertEquals("Dana", server.getState().list("users").get(0).getAsJsonObject()
                .getAsJsonObject("user").get("name").getAsString());
        // The header shows first and last name, so "Demo Player" becomes "Dana Player" once the
        // first name is saved.
        assertEquals("Dana Player", text(profile.getWindow().getDecorView(), R.id.profile_name));

        // a new password needs the old one
        profile.findViewById(R.id.change_password_button).performClick();
        Start.settle();
        ((EditText) profile.findViewById(R.id.first_input)).setText("wrong");
        ((EditText) profile.findViewById(R.id.second_input)).setText("new1234");
        profile.findViewById(R.id.save_button).performClick();
        Start.settle();
        // A wrong old password is refused with the server's message, and the new password is not
        // saved.
        assertEquals("The old password is wrong", text(profile.getWindow().getDecorView(), R.id.error_text));
        ((EditText) profile.findViewById(R.id.first_input)).setText("demo1234");
        profile.findViewById(R.id.save_button).performClick();
        Start.settle();
        assertEquals("new1234", server.getState().accountByKey("demo-key").get("password").getAsString());
    }

    /** A name typed but not saved survives leaving the app for a moment. */
    @Test
    public void typedNameSurvivesPauseAndResume() throws Exception {
        Activity settings = openSettings("demo-key", 1);
        option(settings, settings.getString(R.string.edit_profile)).performClick();
        // Builds the profile activity under its own controller from the intent the click started,
        // so the test can pause and resume it.
        ActivityController<ProfileActivity> controller =
                Robolectric.buildActivity(ProfileActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        Activity profile = controller.get();
        Start.settle();
        profile.findViewById(R.id.change_name_button).performClick();
        Start.settle();
        EditText name = profile.findViewById(R.id.first_input);
        assertEquals("Demo", name.getText().toString());
        name.setText("Dana");
        // Pausing and resuming goes through the activity's lifecycle; the unsaved text must still
        // be in the same field afterwards.
        controller.pause().resume();
        Start.settle();
        assertEquals("Dana", name.getText().toString());
    }

    @Test
    public void languageChoice() throws Exception {
        Activity settings = openSettings("demo-key", 1);
        Activity choice = open(settings, option(settings, settings.getString(R.string.menu_option_language)));
        assertEquals(LanguageChoiceActivity.class, choice.getClass());

        ((RadioButton) choice.findViewById(R.id.lang_choice_lv)).setChecked(true);
        choice.findViewById(R.id.confirm_button).performClick();
        // One confirm sets the stored language, the API's language and the default locale
        // together.
        assertEquals("lv", Preferences.INSTANCE.getUiLanguage(choice));
        assertEquals("lv", PrivevanApi.getLanguage());
        assertEquals("lv", Locale.getDefault().getLanguage());

        // Settle returns the intent the confirm started; the events list started from it must have
        // a Latvian configuration.
        Activity events = Start.start(Start.settle());
        assertEquals(EventsActivity.class, events.getClass());
        assertEquals("lv", events.getResources().getConfiguration().getLocales().get(0).getLanguage());
        settings = open(events, events.findViewById(R.id.settings_button));
        // The subtitle names the language in its own tongue.
        assertEquals("Latviešu", text(option(settings, settings.getString(R.string.menu_option_language)), R.id.option_subtitle));
    }
}
