/*
 * Holds a tennis player's height, swinging hand, racquet model and int string tension, fixed at
 * construction and read by getters. HandSide is the same enum the golf context uses.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class TennisUserInfo {
    final float height;
    final HandSide swingHand;
    final TennisRacquetModelType racquetModel;
    final int stringTension;

    /**
     * No value is checked, so a zero height or a negative tension is kept as passed.
     */
    public TennisUserInfo(float height, HandSide swingHand, TennisRacquetModelType racquetModel, int stringTension) {
        this.height = height;
        this.swingHand = swingHand;
        this.racquetModel = racquetModel;
        this.stringTension = stringTension;
    }

    public float getHeight() {
        return height;
    }

    public HandSide getSwingHand() {
        return swingHand;
    }

    public TennisRacquetModelType getRacquetModel() {
        return racquetModel;
    }

    public int getStringTension() {
        return stringTension;
    }
}
