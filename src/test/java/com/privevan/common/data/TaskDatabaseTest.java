/*
 * Checks the sprinter, expert, groupie and upload-job DAOs against an in-memory Database built
 * fresh for each test. Several tests insert a row a second time and check which local columns
 * survive: the seen flag of experts and groupies, and the dots of sprinter games. The groupie test
 * links an upload job to its task through the task id. The upload test follows one job from insert
 * through worker assignment, progress and failure to removal.
 */
package com.privevan.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import androidx.room.Room;

import com.privevan.data.db.SprinterDao;
import com.privevan.data.db.SprinterDot;
import com.privevan.data.db.SprinterTask;
import com.privevan.ui.tasks.expert.Expert;
import com.privevan.ui.tasks.expert.data.DbExpert;
import com.privevan.ui.tasks.expert.data.ExpertDao;
import com.privevan.ui.tasks.groupie.data.Groupie;
import com.privevan.ui.tasks.groupie.data.Image;
import com.privevan.ui.tasks.groupie.data.db.GroupieDao;
import com.privevan.ui.tasks.pindetails.data.Answer;
import com.privevan.upload.data.UploadJob;
import com.privevan.upload.data.db.UploadJobDao;

import io.reactivex.observers.TestObserver;
import io.reactivex.subscribers.TestSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sprinter, brain-teaser, photo/video task and upload tables through Database and their DAOs. */
@RunWith(RobolectricTestRunner.class)
public class TaskDatabaseTest {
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
     * Builds an unfinished game with one dot per given id. Each dot sits at the game's location,
     * points back to the game id and is unvisited.
     */
    private static SprinterTask game(int id, int... dotIds) {
        SprinterTask game = new SprinterTask(id, false, 300, 56.9f, 24.1f, 50, 5, null, 40);
        List<SprinterDot> dots = new ArrayList<>();
        for (int dotId : dotIds) dots.add(new SprinterDot(dotId, id, 56.9f, 24.1f, false));
        game.setDots(dots);
        return game;
    }

    @Test
    public void sprinterGamesDotsAndVisitedFlag() {
        SprinterDao dao = db.sprinterDao();
        // Subscribes before writing, so the first emission is the empty table.
        TestObserver<List<SprinterTask>> games = dao.selectAllGames().test();
        games.awaitCount(1);
        // Game 1 gets dots 10 and 11, and game 2 gets dot 20.
        dao.insertGames(Arrays.asList(game(1, 10, 11), game(2, 20)));
        // The Rx query emits again after the write.
        games.awaitCount(2);
        assertEquals(2, games.values().get(games.valueCount() - 1).size());
        games.dispose();

        // A game no longer listed is hidden (its location cleared); the other keeps its dots.
        dao.insertGames(Collections.singletonList(game(2, 20)));
        // Game 1 is gone from the list.
        List<SprinterTask> shown = dao.selectAllGames().blockingFirst();
        assertEquals(1, shown.size());
        assertEquals(2, shown.get(0).getId());
        // Game 2 still holds its single dot 20 after the second insert.
        assertEquals(1, shown.get(0).getDots().size());

        // setDotVisited takes a dot id and endGame takes a game id. findGameById then shows both
        // changes on game 2.
        dao.setDotVisited(20);
        dao.endGame(2);
        SprinterTask played = dao.findGameById(2).blockingFirst();
        assertTrue(played.isFinished());
        assertTrue(played.getDots().get(0).isVisited());
    }

    /**
     * Here the owner id 4L goes in the third slot, matching expert 4, and the second slot is null.
     */
    private static List<Answer> answers(String... texts) {
        List<Answer> answers = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) answers.add(new Answer(0, null, 4L, i + 1, texts[i]));
        return answers;
    }

    @Test
    public void expertReloadKeepsSeenFlagAndReplacesAnswers() {
        ExpertDao dao = db.expertDao();
        // The first load has 10 points and answers "a" and "b". The task counts as new until it is
        // marked seen.
        dao.insertExpertTasksAndAnswers(Collections.singletonList(new DbExpert(4, false, true, 10, "Q?", 0, null, 1, false)), answers("a", "b"));
        assertTrue(dao.isTaskNew(4));
        dao.markExpertAsSeen(Collections.singletonList(4));

        // The reload brings 20 points and answers "c" and "d". The seen flag stays, the points
        // update, and the answers are replaced rather than added to.
        dao.insertExpertTasksAndAnswers(Collections.singletonList(new DbExpert(4, false, true, 20, "Q?", 0, null, 1, false)), answers("c", "d"));
        Expert stored = dao.getExpertTasks().blockingFirst().get(0);
        assertFalse(stored.isNew());
        assertEquals(20, stored.getPoints());
        assertEquals(2, stored.getAnswers().size());
        assertEquals("c", stored.getAnswers().get(0).getText());

        // The 2 passed in reads back as 1 from getSelectedAnswerIndex.
        dao.setExpertAnswered(4, 2);
        stored = dao.getExpertTasks().blockingFirst().get(0);
        assertTrue(stored.isAnswered());
        assertEquals(1, stored.getSelectedAnswerIndex());
    }

    /**
     * A queued job for the given task. An id of 0 lets the database assign the key.
     */
    private static UploadJob job(int taskId) {
        return new UploadJob(0, 1, taskId, UploadJob.STATUS_QUEUED, Uri.parse("file:///a.jpg"), 0, "/a.jpg", 100, 0, null);
    }

    /**
     * The fourth argument is true for every status except -1. The image list is set after
     * construction.
     */
    private static Groupie groupie(int status) {
        Groupie groupie = new Groupie(6, 1, status, status != -1, 10, "Photo", null, null, null, null, true, 1);
        groupie.set_image(Collections.singletonList(new Image(0, 10, 10, "s", "m", "l", "o")));
        return groupie;
    }

    @Test
    public void groupieUpsertKeepsOneRowAndSeenFlag() {
        GroupieDao dao = db.groupieDao();
        // The task is first inserted with status -1 and marked seen, then inserted again with
        // status 1.
        dao.insertTask(groupie(-1));
        dao.setTasksSeen(Collections.singletonList(6));
        dao.insertTask(groupie(1));
        // The job for task 6 shows up on the groupie through job().
        db.uploadJobDao().insertJob(job(6));

        List<Groupie> tasks = dao.getTasks().blockingFirst();
        // The second insert replaced the row rather than adding one, so there is one task with
        // status 1 and still seen.
        assertEquals(1, tasks.size());
        Groupie stored = tasks.get(0);
        assertEquals(1, stored.getStatus());
        assertFalse(stored.isNew());
        assertEquals("l", stored.image().getLarge());
        assertEquals(UploadJob.STATUS_QUEUED, stored.job().getStatus());
        assertEquals(1, dao.getTaskType(6));
    }

    @Test
    public void uploadJobProgressFailureAndCleanUp() {
        UploadJobDao dao = db.uploadJobDao();
        // getJobs is a Flowable, hence a TestSubscriber. The first emission is the empty table.
        TestSubscriber<List<UploadJob>> jobs = dao.getJobs().test();
        jobs.awaitCount(1);
        // insertJob returns the new row id as a long. The DAO's other calls take an int.
        int id = (int) dao.insertJob(job(6));
        jobs.awaitCount(2);
        assertEquals(id, jobs.values().get(jobs.valueCount() - 1).get(0).getId());
        jobs.dispose();

        UUID worker = UUID.randomUUID();
        // Per the assertions below, assigning a worker moves the job to STATUS_UPLOADING.
        dao.assignWorker(id, worker);
        dao.updateUploadProgress(id, 40);
        dao.setTimeOfUploadStart(id, 1000);
        // The second start time is not kept: the job still reads 1000 from the first call.
        dao.setTimeOfUploadStart(id, 2000);
        UploadJob job = dao.getJob(id);
        assertEquals(UploadJob.STATUS_UPLOADING, job.getStatus());
        assertEquals(40L, job.getUploadedBytes());
        assertEquals(1000, job.getTimeOfStart());
        assertEquals(worker, job.getWorkerUuid());
        // The Uri survives storage and compares equal to a fresh parse of the same string.
        assertEquals(Uri.parse("file:///a.jpg"), job.getUri());

        // Failing a job sets STATUS_ERROR and clears its worker UUID.
        dao.setJobFailed(id);
        job = dao.getJob(id);
        assertEquals(UploadJob.STATUS_ERROR, job.getStatus());
        assertNull(job.getWorkerUuid());
        // This removes the failed job, so getJob returns null.
        dao.deleteAllJobsWithErrors();
        assertNull(dao.getJob(id));
    }
}
