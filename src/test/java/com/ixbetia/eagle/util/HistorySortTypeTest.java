/*
 * Checks that every HistorySortType survives toInt and then toEnum, and that an unknown int such
 * as -1 becomes BY_BATS. The BY_DAY receiver does not change the result here.
 */
package com.ixbetia.eagle.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HistorySortTypeTest {

    @Test
    public void eachModeComesBackFromItsIntAndOutOfRangeFallsToBats() {
        for (HistorySortType type : HistorySortType.values()) {
            assertEquals(type, HistorySortType.BY_DAY.toEnum(type.toInt()));
        }
        assertEquals(HistorySortType.BY_BATS, HistorySortType.BY_DAY.toEnum(-1));
    }
}
