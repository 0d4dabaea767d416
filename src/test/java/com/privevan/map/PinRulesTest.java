/*
 * Checks, without a server, the rules the map's pins follow: whether a pin is hidden, close to a
 * location or playable, which filter group MapViewModel.filterOf gives each kind, and the icon of
 * a started sprinter task. pin() builds a TaskPin with every field fixed except type, difficulty,
 * latitude, check-in and completion. north() moves a pin's location a given number of metres along
 * latitude.
 */
package com.privevan.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.privevan.R;
import com.privevan.data.db.SprinterTask;
import com.privevan.map.data.TaskPin;
import com.privevan.ui.filter.Filter;
import com.privevan.ui.tasks.treasure.treasureHunt.TreasurePin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the map's pins rest on: hidden, close, playable, and the filter group of each kind. */
@RunWith(RobolectricTestRunner.class)
public class PinRulesTest {

    private static TaskPin pin(int type, int difficulty, float latitude, boolean checkedIn, boolean completed) {
        return new TaskPin(1, latitude, 24.109f, 10, 50, type, difficulty, null, null, completed, null,
                checkedIn, false, false, false, null);
    }

    private static Location north(TaskPin pin, int meters) {
        // One degree of latitude is taken as 111400 m, so 47 m adds about 0.000422 degrees.
        // Longitude stays unchanged, so the distance is purely north.
        Location location = new Location(pin.getLocation());
        location.setLatitude(location.getLatitude() + meters / 111400.0);
        return location;
    }

    @Test
    public void hiddenCloseAndPlayable() {
        TaskPin question = pin(TaskPin.TYPE_QUESTION, TaskPin.DIFFICULTY_EASY, 56.9476f, false, false);
        assertFalse(question.isHidden());
        assertTrue(new TreasurePin(2, 0f, 0f).isHidden());
        // a task pin is close within its own radius (50 m), other pins within 30 m
        assertTrue(question.isClose(north(question, 47)));
        assertFalse(question.isClose(north(question, 53)));
        TreasurePin treasure = new TreasurePin(2, 56.9476f, 24.109f);
        // The treasure stands on the question's spot, so 33 m north lies beyond the 30 m limit for
        // pins other than tasks.
        assertFalse(treasure.isClose(north(question, 33)));
        // a task is played once checked in, until completed, wherever the player is
        assertFalse(question.canPlay(north(question, 0)));
        // Checked in and not completed, the question is playable even 5000 m away; once completed,
        // it is not playable even on the spot.
        assertTrue(pin(TaskPin.TYPE_QUESTION, 1, 56.9476f, true, false).canPlay(north(question, 5000)));
        assertFalse(pin(TaskPin.TYPE_QUESTION, 1, 56.9476f, true, true).canPlay(north(question, 0)));
    }

    @Test
    public void eachKindFallsIntoItsFilterGroup() {
        assertEquals(Filter.PHOTO_HARD, MapViewModel.Companion.filterOf(pin(TaskPin.TYPE_IMAGE_MATCH, TaskPin.DIFFICULTY_HARD, 1f, false, false)));
        assertEquals(Filter.PHOTO_EASY, MapViewModel.Companion.filterOf(pin(TaskPin.TYPE_IMAGE_MATCH, TaskPin.DIFFICULTY_EASY, 1f, false, false)));
        assertEquals(Filter.QUESTION_MEDIUM, MapViewModel.Companion.filterOf(pin(TaskPin.TYPE_QUESTION, TaskPin.DIFFICULTY_MEDIUM, 1f, false, false)));
        assertEquals(Filter.CIRCLE_K, MapViewModel.Companion.filterOf(pin(TaskPin.TYPE_CIRCLE_K, 0, 1f, false, false)));
        assertEquals(Filter.TREASURE, MapViewModel.Companion.filterOf(new TreasurePin(2, 1f, 1f)));
        // A TYPE_GSPOT pin belongs to no filter group, so filterOf returns null for it.
        assertNull(MapViewModel.Companion.filterOf(pin(TaskPin.TYPE_GSPOT, 0, 1f, false, false)));
    }

    @Test
    public void aStartedSprinterShowsTheVisitedPin() {
        SprinterTask started = new SprinterTask(5, false, 600, 56.9f, 24.1f, 0, 5, 1000, 20); // 5 points a dot, not finished
        assertEquals(R.drawable.ic_pin_sprinter_pinned_visited, started.getIconRes());
    }
}
