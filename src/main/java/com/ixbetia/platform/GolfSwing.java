/*
 * Holds one swing's nine float measures, from its score through hip rotation before and after.
 * They are set once by the constructor and read through getters, and GolfReportGrowth mirrors the
 * same nine fields.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class GolfSwing {
    final float score;
    final float tempo;
    final float backswing;
    final float clubPlane;
    final float handPlane;
    final float clubSpeed;
    final float handSpeed;
    final float hipRotationBefore;
    final float hipRotationAfter;

    /**
     * All nine parameters are floats taken by position, so swapping two compiles silently. Nothing
     * is range-checked or rejected, so NaN or negative values are kept.
     */
    public GolfSwing(float score, float tempo, float backswing, float clubPlane, float handPlane, float clubSpeed, float handSpeed, float hipRotationBefore, float hipRotationAfter) {
        this.score = score;
        this.tempo = tempo;
        this.backswing = backswing;
        this.clubPlane = clubPlane;
        this.handPlane = handPlane;
        this.clubSpeed = clubSpeed;
        this.handSpeed = handSpeed;
        this.hipRotationBefore = hipRotationBefore;
        this.hipRotationAfter = hipRotationAfter;
    }

    public float getScore() {
        return score;
    }

    public float getTempo() {
        return tempo;
    }

    public float getBackswing() {
        return backswing;
    }

    public float getClubPlane() {
        return clubPlane;
    }

    public float getHandPlane() {
        return handPlane;
    }

    public float getClubSpeed() {
        return clubSpeed;
    }

    public float getHandSpeed() {
        return handSpeed;
    }

    public float getHipRotationBefore() {
        return hipRotationBefore;
    }

    public float getHipRotationAfter() {
        return hipRotationAfter;
    }
}
