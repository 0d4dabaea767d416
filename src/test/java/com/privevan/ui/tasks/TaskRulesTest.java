package com.privevan.ui.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privevan.api.hotcold.struct.Point;
import com.privevan.map.data.QuestionTask;
import com.privevan.ui.tasks.pindetails.data.Answer;
import com.privevan.ui.tasks.pindetails.list.Item;
import com.privevan.ui.tasks.pindetails.list.Items;
import com.privevan.ui.tasks.golddigger.safe.SafeLockViewModel;
import com.privevan.ui.tasks.gspot.HotCold;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The rules the task games rest on: the question's answer list, the gold digger safe's code and the hot/cold readings. */
public class TaskRulesTest {

    private static Point point(Integer score, boolean completed) {
        Point point = new Point();
        point.id = 1;
        point.currentScore = score;
        point.isCompleted = completed;
        return point;
    }

    @Test
    public void safeOpensOnlyWithItsCode() {
        assertTrue(SafeLockViewModel.Companion.isCorrect(" ab12 ", "AB12"));
        assertFalse(SafeLockViewModel.Companion.isCorrect("AB13", "AB12"));
        assertFalse(SafeLockViewModel.Companion.isCorrect("  ", "AB12"));
    }

    @Test
    public void hotColdFollowsTheScore() {
        assertEquals(HotCold.HOTTER, HotCold.Companion.of(point(10, false), point(20, false)));
        assertEquals(HotCold.COLDER, HotCold.Companion.of(point(20, false), point(10, false)));
        assertEquals(HotCold.SAME, HotCold.Companion.of(point(20, false), point(20, false)));
        assertEquals(HotCold.UNKNOWN, HotCold.Companion.of(null, point(20, false)));
        assertEquals(HotCold.FOUND, HotCold.Companion.of(point(20, false), point(20, true)));
    }

    @Test
    public void questionAnswersAreListedInOrderAndLockOnceAnswered() {
        List<Answer> answers = Arrays.asList(new Answer(2, 301L, null, 2, "13th"), new Answer(1, 301L, null, 1, "12th"));
        List<Item> open = Items.INSTANCE.fromQuestion(new QuestionTask(301, 10, null, "", null, "?", false, false, null, null), answers, 2, true);
        assertEquals(4, open.size()); // the question, two answers, a space
        Item.AnswerItem first = (Item.AnswerItem) open.get(1), second = (Item.AnswerItem) open.get(2);
        assertEquals("12th", first.getAnswer().getText());
        assertTrue(!first.getSelected() && second.getSelected() && first.getEnabled());
        List<Item> answered = Items.INSTANCE.fromQuestion(new QuestionTask(301, 10, 2, "", null, "?", false, false, null, null), answers, 2, true);
        assertFalse(((Item.AnswerItem) answered.get(1)).getEnabled());
        assertTrue(((Item.AnswerItem) answered.get(1)).getQuestionCompleted());
    }
}
