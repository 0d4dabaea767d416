package com.privevan.ui.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privevan.api.hotcold.struct.Point;
import com.privevan.ui.tasks.golddigger.safe.SafeLockViewModel;
import com.privevan.ui.tasks.gspot.HotCold;

import org.junit.Test;

/** The rules the task games rest on: the gold digger safe's code and the hot/cold readings. */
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
}
