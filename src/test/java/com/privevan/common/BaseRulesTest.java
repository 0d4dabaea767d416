/*
 * Checks three groups of shared rules under Robolectric: how retryIntelligently repeats a failing
 * observable, how ApiErrorsKt sorts errors into auth and invalid-key cases, and how Dates counts
 * calendar days and renders durations. The retry test replaces RxJava's computation scheduler with
 * a TestScheduler, so retry delays pass only when the test advances virtual time. It counts
 * subscriptions through the shared calls field. tearDown resets the plugins so the replacement
 * does not reach later tests.
 */
package com.privevan.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.privevan.api.ApiError;
import com.privevan.common.base.ApiErrorsKt;
import com.privevan.common.network.ConnectionException;
import com.privevan.common.rx.RxExtensionsKt;
import com.privevan.common.utils.CorrectTime;

import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the repositories and screens rest on: retries, auth errors, day and time arithmetic. */
@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {
    /**
     * Counts subscriptions to the deferred sources in the retry test. It is shared by both halves
     * of that test, so it is reset to zero before the second source.
     */
    private int calls;

    @After
    public void tearDown() {
        // Undoes the computation-scheduler hook. Without this, later tests in the same JVM would
        // run timed operators on a TestScheduler that nothing advances.
        RxJavaPlugins.reset();
    }

    @Test
    public void retriesConnectionFailuresThreeTimesWithGrowingDelaysButNotServerAnswers() {
        TestScheduler scheduler = new TestScheduler();
        // The call counts asserted below only move as advanceTimeBy is called, so the retry delays
        // run on this scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        // defer runs its lambda on every subscription, so each retry subscribes again and bumps
        // calls. The failure is Volley's NoConnectionError wrapping a ConnectionException.
        Observable<Integer> offline = Observable.defer(() -> {
            calls++;
            return Observable.error(new NoConnectionError(new ConnectionException("offline", new IOException())));
        });
        TestObserver<Integer> observer =
                RxExtensionsKt.mapApiExceptions(RxExtensionsKt.retryIntelligently(offline)).test();

        // Traced in virtual time: try 1 happens on subscription at t=0, try 2 at t=1 s and try 3
        // at t=3 s. At t=6 s there is still no fourth try, and it comes at t=7 s. The third delay
        // is therefore longer than 3 s and at most 4 s.
        assertEquals(1, calls);
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(2, calls);
        scheduler.advanceTimeBy(2, TimeUnit.SECONDS);
        assertEquals(3, calls);
        scheduler.advanceTimeBy(3, TimeUnit.SECONDS);
        assertEquals(3, calls);
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(4, calls);
        // After the fourth try the error is passed on, and the observer sees a ConnectionException
        // rather than the NoConnectionError that was thrown.
        observer.assertError(ConnectionException.class);

        calls = 0;
        Observable<Integer> refused = Observable.defer(() -> {
            calls++;
            return Observable.error(new ApiError(ApiError.NOT_AUTHORIZED, ""));
        });
        // An ApiError coming through retryIntelligently alone reaches the observer unchanged.
        RxExtensionsKt.retryIntelligently(refused).test().assertError(ApiError.class);
        // Ten seconds covers every delay traced above, yet calls stays at 1, so a NOT_AUTHORIZED
        // answer is never retried.
        scheduler.advanceTimeBy(10, TimeUnit.SECONDS);
        assertEquals(1, calls);
    }

    @Test
    public void tellsAuthErrorsAndInvalidKeysFromOtherErrors() {
        assertTrue(ApiErrorsKt.isAuthError(new ApiError(ApiError.NOT_AUTHORIZED, "")));
        assertTrue(ApiErrorsKt.isAuthError(new AuthFailureError()));
        // An invalid API key is its own case: isInvalidApiKey accepts it, but isAuthError does
        // not.
        assertFalse(ApiErrorsKt.isAuthError(new ApiError(ApiError.INVALID_API_KEY, "")));
        assertTrue(ApiErrorsKt.isInvalidApiKey(new ApiError(ApiError.INVALID_API_KEY, "")));
        // The event-not-active subclass of ApiError does not count as an auth error.
        assertFalse(ApiErrorsKt.isAuthError(new ApiError.EventNotActiveException(ApiError.EVENT_NOT_ACTIVE, "")));
        assertFalse(ApiErrorsKt.isInvalidApiKey(new IOException()));
    }

    @Test
    public void countsCalendarDaysAndFormatsDurations() {
        int now = CorrectTime.INSTANCE.currentSecs();
        // Both values come from separate clock reads that can fall either side of a second
        // boundary, hence the tolerance of 1.
        assertEquals(CorrectTime.INSTANCE.currentMillis() / 1000, now, 1);
        // Uses local noon today, so that 12 h and 1 min later is 00:01 tomorrow.
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        noon.set(Calendar.SECOND, 0);
        noon.set(Calendar.MILLISECOND, 0);
        int todayNoon = (int) (noon.getTimeInMillis() / 1000);
        int tomorrowEarly = todayNoon + 12 * 3600 + 60;
        Dates dates = Dates.INSTANCE;
        assertEquals(0, dates.daysLeftUntil(todayNoon));
        // Only 12 h and 1 min separate the two times, yet the result is 1. Days are counted by
        // calendar date, not as 24-hour spans.
        assertEquals(1, dates.daysLeftUntil(tomorrowEarly));
        assertEquals(3, dates.daysLeftUntil(todayNoon + 3 * 86400));
        assertTrue(dates.isToday(todayNoon));
        assertTrue(dates.isYesterday(todayNoon - 86400));
        assertFalse(dates.isOnSameDay(todayNoon, tomorrowEarly));
        // The start of noon's day is 12 h earlier, which is local midnight.
        assertEquals(todayNoon - 12 * 3600, dates.dayStartTimestamp(todayNoon));
        // The assertion uses >= because the clock may tick between reading now and the call.
        assertTrue(dates.secondsAgo(now - 30) >= 30);

        // The duration strings come from the app's resources, so the formatting is checked with
        // real unit strings.
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // 3630 s is 1 h, 0 min and 30 s. The full format leaves out the zero minutes.
        assertEquals("1 h 30 s", dates.formatFullDuration(resources, 3630));
        assertEquals("15 min", dates.formatFullDuration(resources, 900));
        // 5400 s is 1 h 30 min, but formatDuration shows it as 90 min, whereas the full format
        // splits off hours.
        assertEquals("90 min", dates.formatDuration(resources, 5400));
    }
}
