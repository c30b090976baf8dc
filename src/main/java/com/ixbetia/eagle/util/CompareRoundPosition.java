/*
 * Left or right side of a round comparison; toInt gives 0 or 1.
 */
package com.ixbetia.eagle.util;

public enum CompareRoundPosition {
    LEFT,
    RIGHT;

    public int toInt() {
        switch (this) {
            case LEFT:
                return 0;
            case RIGHT:
                return 1;
        }
        return 0;
    }
}
