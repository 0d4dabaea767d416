/*
 * Checks two payment rules against a local game server. The first is how GetEventPrice turns an
 * event loaded from the API into full and discounted prices. The second is how
 * PaymentRepository.finishPayment maps the billing screen's result code and nonce intent to a
 * result or an error. setUp starts the server and stores an API key and user id before pointing
 * the app at it, and tearDown stops the server after each test. The second test seeds both the
 * server's payment list and the local payment database before finishing a payment, because the
 * outcome is read back from both.
 */
package com.privevan.ui.events;

import static com.privevan.GameRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.braintreepayments.api.dropin.DropInActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privevan.App;
import com.privevan.GameRun;
import com.privevan.Start;
import com.privevan.api.ApiError;
import com.privevan.api.services.struct.CheckDiscountRe;
import com.privevan.preferences.Preferences;
import com.privevan.stubs.server.GameServer;
import com.privevan.stubs.server.GameState;
import com.privevan.ui.events.data.Event;
import com.privevan.ui.events.data.EventsApiDataSource;
import com.privevan.ui.events.pay.Payment;
import com.privevan.ui.events.pay.PaymentRepository;
import com.privevan.ui.events.payment.domain.Discount;
import com.privevan.ui.events.payment.domain.usecase.GetEventPrice;
import com.privevan.user.data.api.PaymentDbDataSource;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules a purchase rests on: the price per person, and what the billing screen's result becomes. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {
    /**
     * Started fresh in setUp for each test and stopped in tearDown, so no server state carries
     * from one test to the next.
     */
    private GameServer server;

    @Before
    public void setUp() {
        server = GameServer.start();
        Preferences.INSTANCE.setApiKey("demo-key");
        Preferences.INSTANCE.setUserId(1);
        Start.pointAppAtServer();
    }

    @After
    public void tearDown() {
        GameRun.stop(server);
    }

    @Test
    public void aPerPersonTicketCostsThePriceForEachPlayer() throws Exception {
        // getEvent is asynchronous, so the test polls with until for one value rather than
        // blocking.
        TestObserver<Event> loaded = new EventsApiDataSource().getEvent(102).test();
        assertTrue(until(() -> loaded.valueCount() == 1));
        Event event = loaded.values().get(0);
        GetEventPrice price = new GetEventPrice();
        // Without ticketPerPerson the player count is ignored, so 3 players still cost the base
        // 2500.
        assertEquals(2500, price.calculatePrices(event, null, 3).getFullPrice());
        event.getSettings().ticketPerPerson = true;
        // the event's minimum of 2 players when no count is chosen
        assertEquals(5000, price.calculatePrices(event, null, null).getFullPrice());
        // Per person the base is multiplied by the count: 2500 × 3 = 7500, and with no count 2500
        // × 2 = 5000.
        assertEquals(7500, price.calculatePrices(event, null, 3).getFullPrice());
        // Ten percent of 7500 is 750, which leaves 6750. getDiscountedPrice returns an Integer,
        // hence the boxed expected value.
        assertEquals(Integer.valueOf(6750), price.calculatePrices(event,
                new Discount("SPRING10", CheckDiscountRe.TYPE_PERCENT, 10), 3).getDiscountedPrice());
    }

    @Test
    public void billingResultsMapToPaidCancelledOrUnknown() throws Exception {
        PaymentRepository payments = App.Companion.component().paymentRepository();
        Intent nonce = new Intent().putExtra(DropInActivity.EXTRA_NONCE, "nonce-1");
        // A cancelled result gives RESULT_CANCELLED even when a nonce is present. RESULT_OK
        // without a nonce extra gives RESULT_UNKNOWN, and so does any other result code.
        assertEquals(PaymentRepository.RESULT_CANCELLED, (int) payments.finishPayment(Activity.RESULT_CANCELED, nonce).blockingGet());
        assertEquals(PaymentRepository.RESULT_UNKNOWN, (int) payments.finishPayment(Activity.RESULT_OK, new Intent()).blockingGet());
        assertEquals(PaymentRepository.RESULT_UNKNOWN, (int) payments.finishPayment(Activity.RESULT_FIRST_USER, nonce).blockingGet());

        // a payment the server has pending, as a started purchase leaves it
        JsonObject pending = GameState.data("id", 1, "userId", 1, "status", "pending");
        // The server's payments member is replaced by a list holding only this pending record, and
        // the checks below read the same object after the server changes it.
        JsonArray list = new JsonArray();
        list.add(pending);
        server.getState().root.add("payments", list);
        PaymentDbDataSource db = new PaymentDbDataSource(App.Companion.component().database());
        // The matching local record is written on the io scheduler and awaited, so it exists
        // before finishPayment looks for it.
        Completable.fromAction(() -> db.save(new Payment(0, 1, 2500, 102, PaymentRepository.TYPE_TICKET,
                PaymentRepository.STATUS_STARTED, null))).subscribeOn(Schedulers.io()).blockingAwait();

        // the stand-in declines every transaction: an error, and the payment is kept as failed
        TestObserver<Integer> declined = payments.finishPayment(Activity.RESULT_OK, nonce).test();
        // A decline shows up in three places: the observer gets a PaymentError, the latest local
        // row becomes STATUS_FAILED, and the server's record status becomes declined.
        assertTrue(until(() -> declined.errorCount() == 1));
        declined.assertError(ApiError.PaymentError.class);
        assertEquals(PaymentRepository.STATUS_FAILED, latest(db).getStatus());
        assertEquals("declined", pending.get("status").getAsString());

        // test code alone makes the server accept it
        server.handle(1204, call -> {
            JsonObject re = GameState.struct(1203, "errors", new JsonArray());
            re.addProperty("ok", true);
            return re;
        });
        TestObserver<Integer> paid = payments.finishPayment(Activity.RESULT_OK, nonce).test();
        assertTrue(until(() -> paid.valueCount() == 1));
        paid.assertValue(PaymentRepository.RESULT_PAID);
        // On success the latest local payment becomes STATUS_PAID and keeps the nonce taken from
        // the intent.
        assertEquals(PaymentRepository.STATUS_PAID, latest(db).getStatus());
        assertEquals("nonce-1", latest(db).getNonce());
    }

    /**
     * Reads the newest saved payment on the io scheduler and blocks until it is returned.
     */
    private static Payment latest(PaymentDbDataSource db) {
        return Single.fromCallable(db::getLatest).subscribeOn(Schedulers.io()).blockingGet();
    }
}
