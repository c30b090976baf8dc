/*
 * Describes a badminton game as one match type plus four on/off sensor flags, A1, A2, B1 and B2.
 * The match type uses the TennisMatchType enum. The class and its fields are final, so a built
 * instance never changes, and each getter returns its field as stored.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class BadmintonGameConfig {
    final TennisMatchType matchType;
    final boolean sensorA1;
    final boolean sensorA2;
    final boolean sensorB1;
    final boolean sensorB2;

    /**
     * No argument is checked, so a null matchType is stored and later returned as null.
     */
    public BadmintonGameConfig(TennisMatchType matchType, boolean sensorA1, boolean sensorA2, boolean sensorB1, boolean sensorB2) {
        this.matchType = matchType;
        this.sensorA1 = sensorA1;
        this.sensorA2 = sensorA2;
        this.sensorB1 = sensorB1;
        this.sensorB2 = sensorB2;
    }

    public TennisMatchType getMatchType() {
        return matchType;
    }

    public boolean getSensorA1() {
        return sensorA1;
    }

    public boolean getSensorA2() {
        return sensorA2;
    }

    public boolean getSensorB1() {
        return sensorB1;
    }

    public boolean getSensorB2() {
        return sensorB2;
    }
}
