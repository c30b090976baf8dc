/*
 * Holds the result of one badminton swing analysis, the type returned by parseData and
 * gameRallyEndedByTimer of BadmintonSwingDataProcessor. Every field is final and set only in the
 * constructor, so an instance's own values never change after it is built. The Vector2 and
 * BadmintonRallyMeta objects it refers to are not copied here and keep their own state.
 */
package com.ixbetia.platform;

public final class BadmintonMetaInfo {
    final BadmintonSwingSide swingSide;
    final BadmintonSwingType swingType;
    final float racquetSpeed;
    final float shuttleSpeed;
    final BadmintonImpactResgion impactResgion;
    final Vector2 impactPosition;
    /**
     * Plain int with no range check; parseData takes a sensorId of the same type.
     */
    final int sensorId;
    /**
     * Held as a double, while parseData receives its timestamp as a long.
     */
    final double timestamp;
    /**
     * rallyStart and rallyEnd are separate flags, so a single swing may set both, either or
     * neither; their times are in the two fields below.
     */
    final boolean rallyStart;
    final boolean rallyEnd;
    final double timestampRallyStart;
    final double timestampRallyEnd;
    final boolean validSwing;
    /**
     * BadmintonRallyMeta repeats the rally start and end timestamps that this class also stores
     * directly, so the two copies are set independently by whoever builds the object.
     */
    final BadmintonRallyMeta rallyMeta;

    /**
     * Arguments are assigned in declaration order. Neighbours of the same type, such as the two
     * float speeds, the two booleans or the two rally timestamps, can be swapped without a compile
     * error, so callers must keep the order.
     */
    public BadmintonMetaInfo(BadmintonSwingSide swingSide, BadmintonSwingType swingType, float racquetSpeed, float shuttleSpeed, BadmintonImpactResgion impactResgion, Vector2 impactPosition, int sensorId, double timestamp, boolean rallyStart, boolean rallyEnd, double timestampRallyStart, double timestampRallyEnd, boolean validSwing, BadmintonRallyMeta rallyMeta) {
        this.swingSide = swingSide;
        this.swingType = swingType;
        this.racquetSpeed = racquetSpeed;
        this.shuttleSpeed = shuttleSpeed;
        this.impactResgion = impactResgion;
        this.impactPosition = impactPosition;
        this.sensorId = sensorId;
        this.timestamp = timestamp;
        this.rallyStart = rallyStart;
        this.rallyEnd = rallyEnd;
        this.timestampRallyStart = timestampRallyStart;
        this.timestampRallyEnd = timestampRallyEnd;
        this.validSwing = validSwing;
        this.rallyMeta = rallyMeta;
    }

    public BadmintonSwingSide getSwingSide() {
        return swingSide;
    }

    public BadmintonSwingType getSwingType() {
        return swingType;
    }

    public float getRacquetSpeed() {
        return racquetSpeed;
    }

    public float getShuttleSpeed() {
        return shuttleSpeed;
    }

    public BadmintonImpactResgion getImpactResgion() {
        return impactResgion;
    }

    public Vector2 getImpactPosition() {
        return impactPosition;
    }

    public int getSensorId() {
        return sensorId;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public boolean getRallyStart() {
        return rallyStart;
    }

    public boolean getRallyEnd() {
        return rallyEnd;
    }

    public double getTimestampRallyStart() {
        return timestampRallyStart;
    }

    public double getTimestampRallyEnd() {
        return timestampRallyEnd;
    }

    public boolean getValidSwing() {
        return validSwing;
    }

    public BadmintonRallyMeta getRallyMeta() {
        return rallyMeta;
    }

}
