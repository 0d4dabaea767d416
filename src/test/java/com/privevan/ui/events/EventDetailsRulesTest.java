/*
 * Tests EventDetailsViewModel directly, without screens, against a GameServer whose JSON state the
 * tests edit in place. details replaces the view model for each case: it clears the old one,
 * stores the account in Preferences, re-points the app, refreshes the user and sets the event id.
 * assertAction and join then poll with GameRun.until until the state changes. Cases run in
 * sequence within one test, so each edit of the server data carries over to the later assertions.
 */
package com.privevan.ui.events;

import static com.privevan.GameRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.privevan.App;
import com.privevan.GameRun;
import com.privevan.Start;
import com.privevan.preferences.Preferences;
import com.privevan.stubs.server.GameError;
import com.privevan.stubs.server.GameServer;
import com.privevan.ui.events.eventdetails.EventDetailsViewModel;
import com.privevan.ui.events.eventdetails.EventDetailsViewModel.State.PrimaryAction;
import com.privevan.ui.events.eventlist.EventsViewModel.CodeActivationStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the event details: which action the main button offers, and what a refused code says. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailsRulesTest {
    private GameServer server;
    /**
     * The latest view model. No owner clears it, so details and tearDown call onCleared by hand
     * before replacing or dropping it.
     */
    private EventDetailsViewModel vm;

    @Before
    public void setUp() {
        server = GameServer.start();
    }

    @After
    public void tearDown() {
        if (vm != null) vm.onCleared();
        GameRun.stop(server);
    }

    private JsonObject event(int id) {
        // The event's inner object in the server state. Edits to it change what the server sends
        // on later requests.
        return server.getState().event(id).getAsJsonObject("event");
    }

    /** The details of that event as a fresh start of the app shows them. */
    private EventDetailsViewModel details(String apiKey, Integer userId, int eventId) {
        if (vm != null) vm.onCleared();
        Preferences.INSTANCE.setApiKey(apiKey);
        // Both key and user id may be null, which gives the signed-out case.
        Preferences.INSTANCE.setUserId(userId);
        Start.pointAppAtServer();
        App.Companion.component().userRepository().refreshUser();
        vm = new EventDetailsViewModel(App.Companion.component().eventsRepository(), App.Companion.component().userRepository());
        vm.setEventId(eventId);
        return vm;
    }

    private void assertAction(PrimaryAction expected, String apiKey, Integer userId, int eventId) throws Exception {
        EventDetailsViewModel details = details(apiKey, userId, eventId);
        // The result of until is ignored; if the wait times out, the assertEquals below reports
        // the action actually reached.
        until(() -> details.getStateValue().getPrimaryAction() == expected);
        assertEquals(expected, details.getStateValue().getPrimaryAction());
    }

    @Test
    public void primaryActionPriority() throws Exception {
        // The demo account's user object. Its e-mail flag is restored right after its case, so
        // later cases are not blocked by it.
        JsonObject demo = server.getState().accountByKey("demo-key").getAsJsonObject("user");
        // signed out: sign in first, whatever the event offers
        assertAction(PrimaryAction.LOG_IN, null, null, 102);
        // an unconfirmed e-mail comes before the team's game (the demo player's team in 103)
        demo.addProperty("isEmailValidated", false);
        assertAction(PrimaryAction.CONFIRM_EMAIL, "demo-key", 1, 103);
        demo.addProperty("isEmailValidated", true);
        // a team: its results while shown and not by time, else its game
        event(103).addProperty("showResults", true);
        event(103).getAsJsonObject("settings").addProperty("resultsByTime", false);
        assertAction(PrimaryAction.SEE_RESULTS, "demo-key", 1, 103);
        event(103).getAsJsonObject("settings").addProperty("resultsByTime", true);
        // showResults stays true, yet with resultsByTime on, the action falls back to
        // CONTINUE_GAME.
        assertAction(PrimaryAction.CONTINUE_GAME, "demo-key", 1, 103);
        // no team: a ticket for sale before a code
        event(102).getAsJsonObject("settings").addProperty("onlyWithCode", true);
        assertAction(PrimaryAction.BUY_TICKET, "demo-key", 1, 102);
        // onlyWithCode is still set from the previous case, so once the ticket cannot be bought
        // the action becomes ENTER_CODE.
        event(102).getAsJsonObject("ticket").addProperty("canPurchase", false);
        assertAction(PrimaryAction.ENTER_CODE, "demo-key", 1, 102);
        // a free game only while it runs
        assertAction(PrimaryAction.ENROLL_FREE_GAME, "demo-key", 1, 101);
        // endTime is in seconds since the epoch; one minute ago means the free event is over,
        // which gives NONE.
        event(101).addProperty("endTime", System.currentTimeMillis() / 1000 - 60);
        assertAction(PrimaryAction.NONE, "demo-key", 1, 101);
    }

    @Test
    public void refusedCodesMapToTheirStatus() throws Exception {
        // every new user or event state resets the code's status, so both are loaded first
        EventDetailsViewModel details = details("demo-key", 1, 101);
        assertTrue(until(() -> details.getStateValue().getEventWithTeam() != null && details.getStateValue().getUser() != null));
        // Each code meets a different refusal in the server data: NOPE99 is unknown, SOLO24 hits a
        // full team, and PINE103 a team whose game ended.
        assertEquals(CodeActivationStatus.ERROR_INVALID, join(details, "NOPE99"));
        assertEquals(CodeActivationStatus.ERROR_TEAM_FULL, join(details, "SOLO24"));
        assertEquals(CodeActivationStatus.ERROR_TEAM_GAME_ENDED, join(details, "PINE103"));
        // another player, whose team in the code's event has played
        EventDetailsViewModel liis = details("liis-key", 3, 101);
        assertTrue(until(() -> liis.getStateValue().getEventWithTeam() != null && liis.getStateValue().getUser() != null));
        assertEquals(CodeActivationStatus.ERROR_YOUR_TEAM_ALREADY_PLAYED, join(liis, "MICE101"));
        // The server's handler for 1220 is replaced by one that throws a GameError. A code that is
        // not otherwise refused then maps to ERROR_UNKNOWN.
        server.handle(1220, call -> {
            throw new GameError("maintenance", "Codes are off today");
        });
        assertEquals(CodeActivationStatus.ERROR_UNKNOWN, join(liis, "OWLS24"));
    }

    @Test
    public void detailsShowAnEventTheListGetsLater() throws Exception {
        JsonObject paid = server.getState().event(102);
        // The server state is locked while its list changes, since the server reads it on its own
        // threads.
        synchronized (server.getState()) {
            server.getState().list("events").remove(paid);
        }
        EventDetailsViewModel details = details("demo-key", 1, 102);
        // the list comes without 102
        assertFalse(until(() -> details.getStateValue().getEventWithTeam() != null, 1500));
        synchronized (server.getState()) {
            server.getState().list("events").add(paid);
        }
        // Only this explicit refresh lets the view model receive 102.
        App.Companion.component().eventsRepository().refresh();
        assertTrue(until(() -> details.getStateValue().getEventWithTeam() != null));
    }

    private static CodeActivationStatus join(EventDetailsViewModel details, String code) throws Exception {
        // The status must be LOADING as soon as joinByCode returns, before any answer arrives; the
        // wait then lasts until it changes.
        details.joinByCode(code, true);
        assertEquals(CodeActivationStatus.LOADING, details.getStateValue().getCodeActivationStatus());
        until(() -> details.getStateValue().getCodeActivationStatus() != CodeActivationStatus.LOADING);
        return details.getStateValue().getCodeActivationStatus();
    }
}
