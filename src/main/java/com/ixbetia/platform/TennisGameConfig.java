/*
 * Immutable holder pairing a TennisMatchType with four booleans for slots A1, A2, B1 and B2, which
 * TennisSwingDataProcessor.setMatchConfig takes as input.
 */
package com.ixbetia.platform;

public final class TennisGameConfig {

    final TennisMatchType matchType;
    final boolean sensorA1;
    final boolean sensorA2;
    final boolean sensorB1;
    final boolean sensorB2;

    /**
     * Stores every argument as given, a null matchType included; nothing checks the flags against
     * the match type.
     */
    public TennisGameConfig(TennisMatchType matchType, boolean sensorA1, boolean sensorA2, boolean sensorB1, boolean sensorB2) {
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
