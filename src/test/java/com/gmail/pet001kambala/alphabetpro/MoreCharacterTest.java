/*
 * Tests MoreCharacter directly, without Android. The first test covers the word and extra letters
 * made by randPosGen, and the second the comparison done by checkAnswer. isRun and without from
 * LetterOrderActivityTest split a word into its run and its extras.
 */
package com.gmail.pet001kambala.alphabetpro;

import static com.gmail.pet001kambala.alphabetpro.LetterOrderActivityTest.isRun;
import static com.gmail.pet001kambala.alphabetpro.LetterOrderActivityTest.without;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MoreCharacterTest {

    @Test
    public void runOf6To11WithExtraLettersTwoPlacesOutsideAndNeverAtItsEnds() {
        // The draw is random, so 200 rounds cover many lengths and positions.
        for (int round = 0; round < 200; round++) {
            String[] wordAndExtra = new MoreCharacter().randPosGen();
            String word = wordAndExtra[0], extra = wordAndExtra[1];
            String run = without(word, extra);
            assertTrue(word, isRun(run) && run.length() >= 6 && run.length() <= 11);
            assertFalse(extra.isEmpty());
            for (char letter : extra.toCharArray()) {
                // Each extra must lie at least two letters from the run's ends. For run DEFGHI, B
                // or K pass, but C or J fail.
                assertTrue(word, letter <= run.charAt(0) - 2 || letter >= run.charAt(run.length() - 1) + 2);
            }
            assertTrue(word, word.charAt(0) == run.charAt(0) && word.endsWith(run.substring(run.length() - 1)));
        }
    }

    @Test
    public void answerCheckTakesAnyOrderButNotOtherLettersOrLengths() {
        MoreCharacter check = new MoreCharacter();
        // Equal letters in any order pass. A different letter, a third letter, or a missing letter
        // fails. "BX" against "BB" fails because the count of B differs.
        assertTrue(check.checkAnswer(new String[] {"XB", "BX"}));
        assertFalse(check.checkAnswer(new String[] {"XC", "BX"}));
        assertFalse(check.checkAnswer(new String[] {"BXB", "BX"}));
        assertFalse(check.checkAnswer(new String[] {"B", "BX"}));
        assertTrue(check.checkAnswer(new String[] {"BXB", "BBX"}));
        assertFalse("a letter drawn twice is typed twice", check.checkAnswer(new String[] {"BX", "BB"}));
    }
}
