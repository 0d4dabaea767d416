/*
 * Plain JUnit tests, with no Robolectric runner, that call the task games' rule functions
 * directly: the safe code check, hot/cold readings from two score points, question answer rows,
 * and photo match rows in each task state. The point() and pin() helpers build minimal inputs;
 * every other value is passed inline.
 */
package com.privevan.ui.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privevan.R;
import com.privevan.api.hotcold.struct.Point;
import com.privevan.map.data.QuestionTask;
import com.privevan.map.data.TaskPin;
import com.privevan.ui.tasks.pindetails.data.Answer;
import com.privevan.ui.tasks.pindetails.data.TaskImage;
import com.privevan.ui.tasks.pindetails.list.Item;
import com.privevan.ui.tasks.pindetails.list.Items;
import com.privevan.ui.tasks.golddigger.safe.SafeLockViewModel;
import com.privevan.ui.tasks.gspot.HotCold;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The rules the task games rest on: the question's answer list, the photo match's rows, the gold digger safe's code and the hot/cold readings. */
public class TaskRulesTest {

    /**
     * Builds a hot/cold Point with id 1 and just the score and completion flag the rules read.
     */
    private static Point point(Integer score, boolean completed) {
        Point point = new Point();
        point.id = 1;
        point.currentScore = score;
        point.isCompleted = completed;
        return point;
    }

    @Test
    public void safeOpensOnlyWithItsCode() {
        // Leading and trailing spaces and letter case are ignored: " ab12 " matches "AB12".
        assertTrue(SafeLockViewModel.Companion.isCorrect(" ab12 ", "AB12"));
        assertFalse(SafeLockViewModel.Companion.isCorrect("AB13", "AB12"));
        // A blank entry never matches.
        assertFalse(SafeLockViewModel.Companion.isCorrect("  ", "AB12"));
    }

    @Test
    public void hotColdFollowsTheScore() {
        // The first argument is the earlier reading: a rise from 10 to 20 is HOTTER.
        assertEquals(HotCold.HOTTER, HotCold.Companion.of(point(10, false), point(20, false)));
        assertEquals(HotCold.COLDER, HotCold.Companion.of(point(20, false), point(10, false)));
        assertEquals(HotCold.SAME, HotCold.Companion.of(point(20, false), point(20, false)));
        // With no earlier reading the result is UNKNOWN.
        assertEquals(HotCold.UNKNOWN, HotCold.Companion.of(null, point(20, false)));
        // A completed later reading is FOUND even though the score is unchanged.
        assertEquals(HotCold.FOUND, HotCold.Companion.of(point(20, false), point(20, true)));
    }

    @Test
    public void questionAnswersAreListedInOrderAndLockOnceAnswered() {
        // The answers are given in reverse, "13th" before "12th"; the rows must come out with
        // "12th" first.
        List<Answer> answers = Arrays.asList(new Answer(2, 301L, null, 2, "13th"), new Answer(1, 301L, null, 1, "12th"));
        // No answer is stored on the task, and the argument 2 marks the answer with id 2 ("13th")
        // as selected.
        List<Item> open = Items.INSTANCE.fromQuestion(new QuestionTask(301, 10, null, "", null, "?", false, false, null, null), answers, 2, true);
        assertEquals(4, open.size()); // the question, two answers, a space
        Item.AnswerItem first = (Item.AnswerItem) open.get(1), second = (Item.AnswerItem) open.get(2);
        assertEquals("12th", first.getAnswer().getText());
        assertTrue(!first.getSelected() && second.getSelected() && first.getEnabled());
        // With 2 stored as the task's answer, the rows are disabled and marked completed.
        List<Item> answered = Items.INSTANCE.fromQuestion(new QuestionTask(301, 10, 2, "", null, "?", false, false, null, null), answers, 2, true);
        assertFalse(((Item.AnswerItem) answered.get(1)).getEnabled());
        assertTrue(((Item.AnswerItem) answered.get(1)).getQuestionCompleted());
    }

    /**
     * Pin 303 as a photo match, varying only the completed and checked-in flags.
     */
    private static TaskPin pin(boolean checkedIn, boolean completed) {
        return new TaskPin(303, 56.95f, 24.11f, 20, 30, TaskPin.TYPE_IMAGE_MATCH, 2, null, null, completed, null, checkedIn, false, false, false, null);
    }

    @Test
    public void photoMatchRowsFollowTheTaskState() {
        TaskImage first = new TaskImage(401, 10, 10, "s", "m", "l", "o", false), second = new TaskImage(402, 10, 10, "s", "m", "l", "o", false);
        List<TaskImage> images = Arrays.asList(first, second);
        // checked in: the question's heading, the images in their order, giving up where allowed, a space
        assertEquals(Arrays.asList(new Item.HeaderItem(R.string.matchmaker_images_title_question), new Item.ImageItem(first), new Item.ImageItem(second),
                Item.GiveUpItem.INSTANCE, Item.SpaceItem.INSTANCE), Items.INSTANCE.fromImages(pin(true, false), true, images, null, true));
        // not checked in: the heading asks to check in first; no giving up
        assertEquals(Arrays.asList(new Item.HeaderItem(R.string.matchmaker_images_title_check_in), new Item.ImageItem(first), new Item.ImageItem(second),
                Item.SpaceItem.INSTANCE), Items.INSTANCE.fromImages(pin(false, false), false, images, null, false));
        // a completed pin asks no check-in; a given heading wins
        assertEquals(new Item.HeaderItem(R.string.matchmaker_images_title_question), Items.INSTANCE.fromImages(pin(false, true), false, images, null, false).get(0));
        // A heading passed in replaces the check-in heading.
        assertEquals(new Item.HeaderItem(R.string.add_photo), Items.INSTANCE.fromImages(pin(false, false), false, images, R.string.add_photo, false).get(0));
        // answered: only the player's image; given up: only the correct one
        assertEquals(Arrays.asList(new Item.HeaderItem(R.string.matchmaker_your_image_title), new Item.AnsweredImageItem(second, false, true), Item.SpaceItem.INSTANCE),
                Items.INSTANCE.fromAnsweredImage(second, false, true));
        // The flags are swapped compared with the answered case, which gives the correct-image
        // heading.
        assertEquals(Arrays.asList(new Item.HeaderItem(R.string.matchmaker_correct_image_title), new Item.AnsweredImageItem(second, true, false), Item.SpaceItem.INSTANCE),
                Items.INSTANCE.fromAnsweredImage(second, true, false));
    }
}
