/*
 * Exercises the map DAOs on an in-memory Database built fresh for each test: task pins (MapDao),
 * the queue of persisted requests (PersistenceDao), photo-match tasks (ImageMatchDao) and question
 * tasks (QuestionDao). The photo-match and question tests upsert a pin with the task's id first,
 * because the combined MMGameData and QuestionData read back carry the pin with that id. pin
 * varies only id, type and points, and ids sorts pin ids so that assertions do not depend on query
 * order. Rx queries are read either through TestObservers that wait for a further emission after a
 * write, or through blockingFirst and blockingGet.
 */
package com.privevan.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.privevan.map.MMGameData;
import com.privevan.map.MMResultsData;
import com.privevan.map.QuestionData;
import com.privevan.map.data.ImageMatchTask;
import com.privevan.map.data.QuestionTask;
import com.privevan.map.data.TaskPin;
import com.privevan.map.data.database.ImageMatchDao;
import com.privevan.map.data.database.MapDao;
import com.privevan.map.data.database.PersistenceDao;
import com.privevan.map.data.database.QuestionDao;
import com.privevan.ui.tasks.pindetails.data.ActionStatus;
import com.privevan.ui.tasks.pindetails.data.Answer;
import com.privevan.ui.tasks.pindetails.data.PersistedRequest;
import com.privevan.ui.tasks.pindetails.data.RequestPriority;
import com.privevan.ui.tasks.pindetails.data.TaskImage;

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

/** The pin, offline-queue, photo-match and question tables through Database and their DAOs. */
@RunWith(RobolectricTestRunner.class)
public class MapDatabaseTest {
    /**
     * Rebuilt before every test, so no rows carry over from one test to another.
     */
    private Database db;

    @Before
    public void setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * Every pin sits at the same point later passed to getNonVisitedPinsNearby. The other fields
     * are fixed: easy difficulty, and not deleted, checked in or completed.
     */
    static TaskPin pin(int id, int type, int points) {
        return new TaskPin(id, 56.95f, 24.1f, points, 30, type, TaskPin.DIFFICULTY_EASY, null, null,
                false, null, false, false, false, false, null);
    }

    /**
     * Returns the ids sorted, so comparisons ignore the order of the query.
     */
    static List<Integer> ids(List<TaskPin> pins) {
        List<Integer> ids = new ArrayList<>();
        for (TaskPin pin : pins) ids.add(pin.getId());
        Collections.sort(ids);
        return ids;
    }

    @Test
    public void pinsUpsertDeleteOthersAndCheckIn() {
        MapDao dao = db.mapDao();
        // Subscribes before writing, so the first emission is the empty table.
        TestObserver<List<TaskPin>> pins = dao.getPins().test();
        pins.awaitCount(1);
        // The first call writes all three pins while the table is still empty.
        dao.insertAll(Arrays.asList(pin(1, 1, 10), pin(2, 1, 10), pin(3, 2, 10)), 1, false);
        // The Rx query emits again after the write.
        pins.awaitCount(2);
        // The last value holds all three pins, the question-type pin 3 included.
        assertEquals(Arrays.asList(1, 2, 3), ids(pins.values().get(pins.valueCount() - 1)));
        pins.dispose();

        // Per the assertions below, with type 1 and true, stored type-1 pins that are missing from
        // the list are flagged deleted, while pins of other types stay untouched.
        dao.insertAll(Collections.singletonList(pin(2, 1, 20)), 1, true);
        // Pin 1 is flagged deleted (off the map), pin 2 stays one row with the new points, the
        // question pin is another type and is kept.
        assertEquals(Arrays.asList(2, 3), ids(dao.getPins().blockingFirst()));
        // Pin 2 is a single row whose points changed from 10 to 20.
        assertEquals(20, dao.getPin(2).blockingGet().getPoints());
        // A flagged pin is still stored: getPin finds it even though getPins leaves it out.
        assertTrue(dao.getPin(1).blockingGet().isDeleted());

        // setCheckedIn is a Completable, and blockingAwait waits for the write before the read.
        dao.setCheckedIn(2, "Anna").blockingAwait();
        TaskPin checkedIn = dao.getPin(2).blockingGet();
        assertTrue(checkedIn.isCheckedIn());
        assertEquals("Anna", checkedIn.getUserName());
        // Checking in took pin 2 out of the nearby, not-visited result.
        assertEquals(Arrays.asList(1, 3), ids(dao.getNonVisitedPinsNearby(56.95f, 24.1f).blockingGet()));
        dao.setCompleted(3, 2).blockingAwait();
        assertTrue(dao.getPin(3).blockingGet().isCompleted());
    }

    @Test
    public void persistedRequestGetsIdAndStatus() {
        PersistenceDao dao = db.persistenceDao();
        // An id of 0 makes the database assign a key, which upsert returns. The two inserts
        // therefore get distinct ids.
        long id = dao.upsert(new PersistedRequest(0, 1083, "{}", ActionStatus.PENDING, RequestPriority.BEFORE_GAME, 7)).blockingGet();
        long other = dao.upsert(new PersistedRequest(0, 1085, null, ActionStatus.PENDING, RequestPriority.SOON, null)).blockingGet();
        assertNotEquals(id, other);

        // Only the status changes: the priority and event id read back as they were inserted.
        dao.updateStatus(id, ActionStatus.SUCCESS);
        PersistedRequest stored = dao.get(id);
        assertEquals(ActionStatus.SUCCESS, stored.getStatus());
        assertEquals(RequestPriority.BEFORE_GAME, stored.getPriority());
        assertEquals(Integer.valueOf(7), stored.getEventId());

        // deleteAll empties the whole queue. After that, get of a removed id returns null instead
        // of throwing.
        dao.deleteAll().blockingAwait();
        assertNull(dao.get(other));
    }

    @Test
    public void imageMatchTaskWithImagesPinAndAnswers() {
        ImageMatchDao dao = db.imageMatchDao();
        // The pin has the task's id 5, so getTaskGameData can return it alongside the task.
        db.mapDao().upsertPin(pin(5, 1, 10));
        List<TaskImage> images = new ArrayList<>();
        // Three images with ids 1 to 3 are stored, none of them used, while the task lists only 1
        // and 2.
        for (int i = 1; i <= 3; i++) images.add(new TaskImage(i, 100, 80, "s" + i, "m" + i, "l" + i, "o" + i, false));
        ImageMatchTask task = new ImageMatchTask(5, 10, null, "link", null, false, false, Arrays.asList(1, 2), null, null);
        dao.upsertTasks(Collections.singletonList(task));
        dao.insertImages(Collections.singletonList(task), images);

        // Only the two images named by the task come back, though three are stored.
        MMGameData data = dao.getTaskGameData(5).blockingFirst();
        assertEquals(2, data.getImages().size());
        assertEquals(5, data.getPin().getId());
        // Nothing has been chosen yet, so the chosen image is null.
        assertNull(data.getChosenImage());

        // The links follow the task's current image ids; the chosen image and the used flag stay.
        dao.updateImagesForTask(new ImageMatchTask(5, 10, null, "link", null, false, false, Collections.singletonList(3), null, null));
        // Sets image 3 as the task's chosen image.
        dao.setAnswer(5, 3);
        dao.setImageUsed(3);
        data = dao.getTaskGameData(5).blockingFirst();
        assertEquals(1, data.getImages().size());
        assertEquals(3, data.getImages().get(0).getId());
        assertEquals(3, data.getChosenImage().getId());
        // setImageUsed works on the image row by its id.
        assertTrue(dao.getImageById(3).blockingGet().isUsed());

        // After setGivenUp(5, 2), the result reports the task as given up and image 2 as the
        // correct one.
        dao.setGivenUp(5, 2);
        MMResultsData result = dao.getAllResultsRx().blockingGet().get(0);
        assertTrue(result.getTask().isGivenUp());
        assertEquals(2, result.getCorrectImage().getId());
    }

    /**
     * The 9L in the second slot matches question task 9 below. Ids are 0 and positions run from 1.
     */
    static List<Answer> answers(String... texts) {
        List<Answer> answers = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) answers.add(new Answer(0, 9L, null, i + 1, texts[i]));
        return answers;
    }

    @Test
    public void questionAnswersAreReplacedOnUpsertAll() {
        QuestionDao dao = db.questionDao();
        db.mapDao().upsertPin(pin(9, 2, 15));
        TaskPin pin = db.mapDao().getPin(9).blockingGet();
        QuestionTask task = new QuestionTask(9, 15, null, "link", null, "Which?", false, false, null, null);
        dao.upsertAll(Collections.singletonList(new QuestionData(task, pin, answers("a", "b"))), true);
        // The second upsertAll replaces the stored answers, so three remain rather than five.
        dao.upsertAll(Collections.singletonList(new QuestionData(task, pin, answers("c", "d", "e"))), true);

        // setAnswer and useHint run after both upserts, so the stored selection and hint flag are
        // what get checked.
        dao.setAnswer(9, 2);
        dao.useHint(9, "clue");
        QuestionData data = dao.getQuestionData(9).blockingFirst();
        List<String> texts = new ArrayList<>();
        for (Answer answer : data.getAnswers()) texts.add(answer.getText());
        // Sorted because the order of the answers is not fixed.
        Collections.sort(texts);
        assertEquals(Arrays.asList("c", "d", "e"), texts);
        assertEquals(Integer.valueOf(2), data.getTask().getSelectedAnswer());
        assertEquals(Boolean.TRUE, data.getTask().isHintUsed());
        assertEquals(9, data.getPin().getId());
    }
}
