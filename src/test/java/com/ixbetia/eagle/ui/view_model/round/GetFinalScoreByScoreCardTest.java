/*
 * Checks how a score card's JSON is totalled: invoke parses the card, and the totals and the empty
 * flag are read afterwards.
 */
package com.ixbetia.eagle.ui.view_model.round;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class GetFinalScoreByScoreCardTest {

    @Test
    public void parCountsOnlyForHolesWithAScore() {
        // Hole 2 has the total "null", so only holes 1 and 3 count: score 5 + 4 = 9 and par 4 + 5
        // = 9. Counting hole 2's par would give 12.
        String card = "[{\"hole_number\":1,\"par\":\"4\",\"total\":\"5\"},"
                + "{\"hole_number\":2,\"par\":\"3\",\"total\":\"null\"},"
                + "{\"hole_number\":3,\"par\":\"5\",\"total\":\"4\"}]";
        GetFinalScoreByScoreCard result = new GetFinalScoreByScoreCard(card).invoke();
        assertFalse(result.isScoreEmpty());
        assertEquals(9, result.getTotalScore());
        assertEquals(9, result.getTotalPar());
    }

    @Test
    public void anEmptyCardIsMarkedEmpty() {
        assertTrue(new GetFinalScoreByScoreCard("").invoke().isScoreEmpty());
    }
}
