/*
 * Plain JUnit tests, with no Android runner, of two static rules from companion objects.
 * isWithinRadius accepts a distance equal to the radius, rejects a larger one, and rejects null.
 * canSolve needs collected clues to reach minClues, and it is refused when canAnswer is false or
 * when answerAccepted is true.
 */
package com.privevan.ui.tasks.detective;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privevan.api.detective.struct.Case;
import com.privevan.api.detective.struct.Clue;
import com.privevan.data.tasks.detective.DetectiveRepository;

import org.junit.Test;

/** The detective's rules: a clue is collected within its radius; a case takes an answer with its minimum of clues. */
public class DetectiveRulesTest {

    @Test
    public void clueIsWithinItsRadiusOnlyWithAKnownDistance() {
        assertTrue(ClueDetailsViewModel.Companion.isWithinRadius(30, 30));
        assertFalse(ClueDetailsViewModel.Companion.isWithinRadius(31, 30));
        assertFalse(ClueDetailsViewModel.Companion.isWithinRadius(null, 30));
    }

    @Test
    public void caseIsSolvableWithItsMinimumOfCluesUntilAccepted() {
        Case detectiveCase = new Case();
        detectiveCase.minClues = 2;
        Clue clue = new Clue();
        clue.isCollected = true;
        detectiveCase.clues.add(clue);
        detectiveCase.clues.add(new Clue());
        // One collected clue out of two, with minClues 2, is not enough.
        assertFalse(DetectiveRepository.Companion.canSolve(detectiveCase));
        detectiveCase.clues.get(1).isCollected = true;
        assertTrue(DetectiveRepository.Companion.canSolve(detectiveCase));
        // Enough clues, but canAnswer false still refuses.
        detectiveCase.canAnswer = false;
        assertFalse(DetectiveRepository.Companion.canSolve(detectiveCase));
        // canAnswer is put back to null so that answerAccepted alone is what refuses.
        detectiveCase.canAnswer = null;
        detectiveCase.answerAccepted = true;
        assertFalse(DetectiveRepository.Companion.canSolve(detectiveCase));
    }
}
