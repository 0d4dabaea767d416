/*
 * Exercises the Room Database's user, team, notification, payment, location and chat DAOs against
 * an in-memory instance that is built fresh for each test and closed after it. Main-thread queries
 * are allowed, so blocking DAO calls and blocking Rx reads run straight on the test thread.
 * Helpers build users, notifications and messages that share one Image, so the image columns can
 * be checked after a round trip. Each test writes through a DAO and reads back, pinning down
 * conflict handling, ordering and which columns survive a second insert.
 */
package com.privevan.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import androidx.room.EmptyResultSetException;
import androidx.room.Room;

import com.privevan.location.data.db.LocationDao;
import com.privevan.location.data.db.PostLocation;
import com.privevan.location.data.db.PostLocationKt;
import com.privevan.ui.chat.data.Message;
import com.privevan.ui.chat.data.db.ChatDao;
import com.privevan.ui.chat.data.db.DbMessage;
import com.privevan.ui.events.pay.Payment;
import com.privevan.ui.events.pay.PaymentDao;
import com.privevan.ui.notifications.data.Notification;
import com.privevan.ui.notifications.data.db.NotificationDao;
import com.privevan.ui.tasks.groupie.data.Image;
import com.privevan.user.data.User;
import com.privevan.user.data.db.DbTeam;
import com.privevan.user.data.db.UserDao;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Users, teams, notifications, payments, location fixes and chat messages through Database. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    /**
     * Rebuilt before every test, so no rows carry over from one test to another.
     */
    private Database db;

    /**
     * Its distinct "s", "m", "l" and "o" strings show which column a getter reads back; for
     * example, getLarge() returns "l".
     */
    private final Image image = new Image(0, 10, 10, "s", "m", "l", "o");

    @Before
    public void setUp() {
        // The in-memory database is dropped when it is closed in tearDown.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * Users differ only by id and name. The remaining fields and the shared image are fixed.
     */
    private User user(int id, String name) {
        return new User(id, name, null, null, true, false, 1, image);
    }

    @Test
    public void usersKeepImageHintsAndTeams() {
        UserDao dao = db.userDao();
        // The second insert of id 1 passes false and leaves the stored name as "Anna", so with
        // false an existing row is not overwritten.
        dao.insert(user(1, "Anna"), true);
        dao.insert(user(1, "Other"), false);
        assertEquals("Anna", dao.getById(1).getName());
        // The image stored with the user comes back through image().
        assertEquals("l", dao.getById(1).image().getLarge());

        // Hints never drop below zero.
        dao.decrementHints(1);
        // The second decrement runs from a count that is already at the floor.
        dao.decrementHints(1);
        assertEquals(0, dao.getByIdSingle(1).blockingGet().getHints());
        // A Single lookup of an id that is not stored ends in EmptyResultSetException rather than
        // emitting null. awaitTerminalEvent waits for that end before the assertion.
        TestObserver<User> missing = dao.getByIdSingle(2).test();
        missing.awaitTerminalEvent();
        missing.assertError(EmptyResultSetException.class);

        dao.insert(Arrays.asList(user(2, "Ben"), user(3, "Cid")));
        // The team lists users 1 and 3. getByIds gives no order the test relies on, so the names
        // are sorted before comparing.
        db.teamDao().upsert(new DbTeam(7, 1, "Wolves", -1, Arrays.asList(1, 3)));
        DbTeam team = db.teamDao().getById(7).blockingGet();
        List<String> names = new ArrayList<>();
        for (User user : dao.getByIds(team.getUserIds())) names.add(user.getName());
        Collections.sort(names);
        assertEquals(Arrays.asList("Anna", "Cid"), names);
    }

    /**
     * Notifications differ only by id and by a second value of 100 plus the id. Each one is
     * inserted as new.
     */
    private static Notification notification(int id) {
        return new Notification(id, 100 + id, 1, 0, null, true, "New", "task", "added", null, null);
    }

    @Test
    public void notificationsKeepSeenFlagAndEmitAfterMarkAsSeen() {
        NotificationDao dao = db.notificationDao();
        dao.insertAll(Arrays.asList(notification(1), notification(2), notification(3)));
        // The stream emits the current rows once, then again after each write to the table.
        TestObserver<List<Notification>> stream = dao.get(10).test();
        stream.awaitCount(1);
        dao.markAsSeen(2);
        // Waits for the emission caused by markAsSeen, so the last value reflects the seen flag.
        stream.awaitCount(2);
        // Unseen first, then newest first.
        List<Notification> shown = stream.values().get(stream.valueCount() - 1);
        assertEquals(3, shown.get(0).getId());
        assertTrue(shown.get(0).isNew());
        assertEquals(2, shown.get(1).getId());
        assertFalse(shown.get(1).isNew());
        // Disposed so the later blocking read starts a separate query.
        stream.dispose();

        dao.insertAll(Collections.singletonList(notification(1)));
        assertFalse(dao.get(10).blockingFirst().get(2).isNew());
    }

    @Test
    public void latestPaymentLocationsAndChatMessages() {
        PaymentDao payments = db.paymentDao();
        // An id of 0 lets the database assign the key. getLatest then returns that row, and its id
        // is reused below.
        payments.insert(new Payment(0, 11, 500, 3, 1, 0, null));
        Payment started = payments.getLatest();
        // Inserting with the same id and status 1 replaces the started row rather than adding one,
        // so the latest payment keeps its id and carries the new status.
        payments.insert(new Payment(started.getId(), 11, 500, 3, 1, 1, "n"));
        assertEquals(1, payments.getLatest().getStatus());
        assertEquals(started.getId(), payments.getLatest().getId());

        LocationDao locations = db.locationDao();
        // The fixes are inserted out of time order, 2000 before 1000. getAll returns them oldest
        // first, so index 0 holds time 1000.
        for (long time : new long[]{2000L, 1000L}) {
            Location location = new Location("gps");
            location.setLatitude(56.9);
            location.setLongitude(24.1);
            location.setTime(time);
            locations.insert(PostLocationKt.toPostLocation(location));
        }
        List<PostLocation> stored = locations.getAll();
        assertEquals(1000L, stored.get(0).getTime());
        // Deleting by list removes only the given fix, which leaves the one at time 2000.
        locations.delete(Collections.singletonList(stored.get(0)));
        assertEquals(1, locations.getAll().size());
        assertEquals(2000L, locations.getAll().get(0).getTime());

        ChatDao chat = db.chatDao();
        chat.insert(Arrays.asList(message(1, 1, "hi"), message(2, 2, "yo")));
        // Message 1 is inserted again with new text and replaces its "hi" row, so the room still
        // holds two messages.
        chat.insert(Collections.singletonList(message(1, 1, "hello")));
        List<DbMessage> messages = chat.getMessages("r1").blockingFirst();
        assertEquals(2, messages.size());
        // Message 2 comes before message 1 in the list, whichever insert came last.
        assertEquals("yo", messages.get(0).getText());
        assertEquals("hello", messages.get(1).getText());
        // A stored message keeps an image id, and getImage resolves it to the shared image's
        // columns.
        assertEquals("m", chat.getImage(messages.get(0).getImageId()).getMedium());
    }

    /**
     * Every message is in room "r1" with the shared image. The sequence is passed apart from the
     * id.
     */
    private Message message(int id, int sequence, String text) {
        return new Message("r1", id, "text", 100, sequence, text, "Anna", null, null, image, null);
    }
}
