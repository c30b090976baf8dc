/*
 * Four ways to sort history, with toInt and toEnum mapping to and from 0 to 3.
 */
package com.ixbetia.eagle.util;

public enum HistorySortType {
    BY_DAY,
    BY_CALENDAR,
    BY_FAVORITE,
    BY_BATS;

    public int toInt() {
        switch (this) {
            case BY_DAY:
                return 0;
            case BY_CALENDAR:
                return 1;
            case BY_FAVORITE:
                return 2;
            case BY_BATS:
                return 3;
        }
        return 0;
    }

    /**
     * This is an instance method, so a constant is needed to call it. Any value other than 0, 1 or
     * 2, including negatives, maps to BY_BATS, so the round trip holds only for 0 to 3.
     */
    public HistorySortType toEnum(int value) {
        switch (value) {
            case 0:
                return BY_DAY;
            case 1:
                return BY_CALENDAR;
            case 2:
                return BY_FAVORITE;
            default:
                return BY_BATS;
        }
    }
}
