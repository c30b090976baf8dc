/*
 * Describes one tennis swing: side and type, racquet speed, ball spin, impact region and position,
 * an int server id, a long timestamp, flags for rally start, rally end and a valid swing, and
 * rally meta data. All twelve fields are final and set by the single constructor.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class TennisMetaInfo {
    final TennisSwingSide swingSide;
    final TennisSwingType swingType;
    final float racquetSpeed;
    final float ballSpin;
    final TennisImpactResgion impactResgion;
    final Vector2 impactPosition;
    final int serverId;
    /**
     * Stored unchanged as a long; this class sets no unit for it.
     */
    final long timestamp;
    final boolean rallyStart;
    final boolean rallyEnd;
    final boolean validSwing;
    final TennisRallyMeta rallyMeta;

    /**
     * Takes twelve positional parameters, three of them booleans in a row (rallyStart, rallyEnd,
     * validSwing), so a swapped flag compiles silently. Object references are stored without null
     * checks.
     */
    public TennisMetaInfo(TennisSwingSide swingSide, TennisSwingType swingType, float racquetSpeed, float ballSpin, TennisImpactResgion impactResgion, Vector2 impactPosition, int serverId, long timestamp, boolean rallyStart, boolean rallyEnd, boolean validSwing, TennisRallyMeta rallyMeta) {
        this.swingSide = swingSide;
        this.swingType = swingType;
        this.racquetSpeed = racquetSpeed;
        this.ballSpin = ballSpin;
        this.impactResgion = impactResgion;
        this.impactPosition = impactPosition;
        this.serverId = serverId;
        this.timestamp = timestamp;
        this.rallyStart = rallyStart;
        this.rallyEnd = rallyEnd;
        this.validSwing = validSwing;
        this.rallyMeta = rallyMeta;
    }

    public TennisSwingSide getSwingSide() {
        return swingSide;
    }

    public TennisSwingType getSwingType() {
        return swingType;
    }

    public float getRacquetSpeed() {
        return racquetSpeed;
    }

    public float getBallSpin() {
        return ballSpin;
    }

    public TennisImpactResgion getImpactResgion() {
        return impactResgion;
    }

    public Vector2 getImpactPosition() {
        return impactPosition;
    }

    public int getServerId() {
        return serverId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The boolean getters use a get prefix rather than is, so callers read getRallyStart,
     * getRallyEnd and getValidSwing.
     */
    public boolean getRallyStart() {
        return rallyStart;
    }

    public boolean getRallyEnd() {
        return rallyEnd;
    }

    public boolean getValidSwing() {
        return validSwing;
    }

    public TennisRallyMeta getRallyMeta() {
        return rallyMeta;
    }
}
