/*
 * Runs the paid flows through the UI against a fresh GameServer. DropInActivity handles billing,
 * and its static nonceForTests field decides whether it returns a nonce. pay starts that activity
 * from the intent the caller recorded, then hands its result code and intent back to the caller
 * through receiveResult. Each test signs in by itself: one as demo-key, the others through the
 * helper that opens the game as user 2. stopServer resets the nonce, the stored event and
 * database, and the credentials, since these are static or persisted and outlast a single test.
 */
package com.privevan.ui.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.braintreepayments.api.dropin.DropInActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.privevan.App;
import com.privevan.GameRun;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.main.MainActivity;
import com.privevan.preferences.Preferences;
import com.privevan.stubs.server.GameServer;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Ticket purchase, time extension and extra teammates, from the start: every purchase goes to the billing stand-in and stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {
    private GameServer server;

    @Before
    public void startServer() {
        server = GameServer.start();
    }

    @After
    public void stopServer() throws Exception {
        // nonceForTests is static, so it is set back to null after every test.
        setBillingNonce(null);
        App.Companion.unsetEventIdAndCleanDb();
        Preferences.INSTANCE.setApiKey(null);
        Preferences.INSTANCE.setUserId(null);
        server.stop();
    }

    /** Test code alone makes the billing stand-in hand back a paid nonce. */
    private static void setBillingNonce(String nonce) throws Exception {
        // Reflection on a private static field, so set receives null as its target.
        Field field = DropInActivity.class.getDeclaredField("nonceForTests");
        field.setAccessible(true);
        field.set(null, nonce);
    }

    /** Runs the billing stand-in the caller started and hands its result back to the caller. */
    private static void pay(Activity caller) throws Exception {
        Intent billing = null;
        // Settles up to five times until an intent is started. If none appears, billing stays null
        // and the next line throws.
        for (int i = 0; billing == null && i < 5; i++) billing = Start.settle();
        assertEquals(DropInActivity.class.getName(), billing.getComponent().getClassName());
        Activity stand_in = Start.start(billing);
        // Robolectric does not deliver the billing activity's result to the caller, so it is
        // handed over explicitly.
        shadowOf(caller).receiveResult(billing, shadowOf(stand_in).getResultCode(), shadowOf(stand_in).getResultIntent());
        Start.settle();
    }

    @Test
    public void aTicketPurchaseStaysUnpaid() throws Exception {
        Preferences.INSTANCE.setApiKey("demo-key");
        Preferences.INSTANCE.setUserId(1);
        Start.pointAppAtServer();
        // Event 102 sells tickets, and the buy button opens the payment screen.
        Activity details = EventDetailsJobsTest.details("Harbour Night Race");
        details.findViewById(R.id.button_buy_ticket).performClick();
        Activity payment = Start.start(shadowOf(details).getNextStartedActivity());
        Start.settle();
        assertEquals("\u20ac25.00", EventDetailsJobsTest.text(payment.getWindow().getDecorView(), R.id.price_value_tv));

        // The EditText is the first child of the discount container, as with the join code field.
        EditText code = (EditText) ((ViewGroup) payment.findViewById(R.id.discount_code_edittext)).getChildAt(0);
        code.setText("NOPE");
        payment.findViewById(R.id.apply_discount_button).performClick();
        Start.settle();
        assertNotNull(GameRun.withText(payment.getWindow().getDecorView(), payment.getString(R.string.invalid_invitation_code_error)));
        code.setText("SPRING10");
        payment.findViewById(R.id.apply_discount_button).performClick();
        Start.settle();
        // SPRING10 takes 10 percent off the ticket: 25.00 times 0.9 gives 22.50.
        assertEquals("\u20ac22.50", EventDetailsJobsTest.text(payment.getWindow().getDecorView(), R.id.discounted_price_tv));

        payment.findViewById(R.id.purchase_button).performClick();
        pay(payment);
        // Billing without a nonce ends as cancelled, and no team is created for user 1 in event
        // 102.
        assertEquals(payment.getString(R.string.payment_cancelled_by_user), EventDetailsJobsTest.text(payment.getWindow().getDecorView(), R.id.payment_message_tv));
        assertNull(server.getState().teamOf(102, 1));

        setBillingNonce("fake-nonce");
        payment.findViewById(R.id.purchase_button).performClick();
        pay(payment);
        // a paid billing screen still needs the server's ok, which the stand-in never gives
        assertEquals("The payment was not completed", EventDetailsJobsTest.text(payment.getWindow().getDecorView(), R.id.payment_message_tv));
        assertNull(server.getState().teamOf(102, 1));
    }

    @Test
    public void timeExtensionAndExtraTeammatesStayUnpaid() throws Exception {
        MainActivity main = openGameAsMaris();

        // Opens the time-extension offer directly. Its button shows the agreed title followed by
        // the price.
        main.openExtendTimeDialog(true);
        Start.settle();
        DialogFragment extend = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ExtendTimeDialog");
        assertEquals(main.getString(R.string.extend_time_agreed_button_title) + " \u20ac5.00", EventDetailsJobsTest.text(extend.requireView(), R.id.extend_time_button));
        extend.requireView().findViewById(R.id.extend_time_button).performClick();
        pay(main);
        assertEquals(main.getString(R.string.payment_cancelled_by_user), ShadowToast.getTextOfLatestToast());

        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_teams);
        Start.settle();
        GameRun.view(main, R.id.buy_places_button).performClick(); // tickets per person: places for sale
        Start.settle();
        DialogFragment players = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PurchasePlayerDialog");
        assertEquals("\u20ac25.00", EventDetailsJobsTest.text(players.requireView(), R.id.purchase_player_price_tv));
        players.requireView().findViewById(R.id.plus_button).performClick();
        // Each plus adds one place at 25.00, so two places cost 50.00.
        assertEquals("\u20ac50.00", EventDetailsJobsTest.text(players.requireView(), R.id.purchase_player_price_tv));
        // Toasts are reset so that the check below reads this purchase's toast, not the earlier
        // one.
        ShadowToast.reset();
        players.requireView().findViewById(R.id.purchase_player_button).performClick();
        pay(main);
        assertEquals(main.getString(R.string.payment_cancelled_by_user), ShadowToast.getTextOfLatestToast());
        JsonArray payments = server.getState().list("payments");
        // The server recorded the last payment as 5000, matching 50.00 in cents.
        assertEquals(5000, payments.get(payments.size() - 1).getAsJsonObject().get("amount").getAsInt());
        // The unpaid purchase leaves team 203 with at most four players.
        assertEquals(4, server.getState().team(203).getAsJsonObject("team").get("maxPlayers").getAsInt());
    }

    /** An open time-extension offer is there again, with its price, when the screen is made anew (e.g. turned). */
    @Test
    public void anOpenTimeExtensionOfferSurvivesRecreation() throws Exception {
        MainActivity launched = openGameAsMaris();
        // A second MainActivity is built from the launched one's intent, so its controller can
        // recreate it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launched.getIntent()).setup();
        Start.settle();
        controller.get().openExtendTimeDialog(true);
        Start.settle();
        // recreate destroys and rebuilds the activity as a configuration change does, so the
        // dialog is read from the new instance that controller.get returns.
        controller.recreate();
        Start.settle();
        DialogFragment extend = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("ExtendTimeDialog");
        assertEquals(launched.getString(R.string.extend_time_agreed_button_title) + " \u20ac5.00", EventDetailsJobsTest.text(extend.requireView(), R.id.extend_time_button));
    }

    /** Maris, whose team plays event 102 (tickets per person), at the main game screen. */
    private MainActivity openGameAsMaris() throws Exception {
        Preferences.INSTANCE.setApiKey("maris-key");
        Preferences.INSTANCE.setUserId(2);
        // With an event id stored, the launch ends on the main game screen instead of the events
        // list.
        Preferences.INSTANCE.setEventId(102);
        // Set on the server before launch, so the app loads event 102 as selling tickets per
        // person.
        server.getState().event(102).getAsJsonObject("event").getAsJsonObject("settings").addProperty("ticketPerPerson", true);
        Start.pointAppAtServer();
        List<Activity> screens = Start.launch();
        return (MainActivity) screens.get(screens.size() - 1);
    }
}
