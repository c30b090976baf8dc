/*
 * Maps countdown choices to codes 0, 1 and 2 for NONE, FIVE and TEN, reading any unknown code as
 * TEN and writing null as 0; FIVE_SECOND and TEN_SECOND hold 5 and 10.
 */
package com.ixbetia.eagle.video_recorder;

public enum CountDownValue {
    NONE,
    FIVE,
    TEN;
    public static final int FIVE_SECOND = 5;
    public static final int TEN_SECOND = 10;

    public static CountDownValue toCountDownValue(int value) {
        if (value == 0) {
            return NONE;
        } else if (value == 1) {
            return FIVE;
        } else {
            return TEN;
        }
    }

    public static int toInt(CountDownValue value) {
        if (value == FIVE) {
            return 1;
        } else if (value == TEN) {
            return 2;
        } else {
            return 0;
        }
    }

}
