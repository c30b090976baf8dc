/*
 * Carries nine averaged golf swing measures: score, tempo, backswing, club plane, hand plane, club
 * speed, hand speed, and hip rotation before and after. No averaging happens here; each float is
 * stored once and returned unchanged. Like the other value classes in this package, it is final
 * with final fields.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class GolfAvgReport {
    final float avgScore;
    final float avgTempo;
    final float avgBackswing;
    final float avgClubPlane;
    final float avgHandPlane;
    final float avgClubSpeed;
    final float avgHandSpeed;
    /**
     * The two hip rotation averages are separate fields rather than a pair, so each must reach its
     * own constructor slot, before first and after second.
     */
    final float avgHipRotationBefore;
    final float avgHipRotationAfter;

    /**
     * All nine parameters are floats in one row, so the compiler cannot catch two swapped
     * arguments; callers must match the field order exactly.
     */
    public GolfAvgReport(float avgScore, float avgTempo, float avgBackswing, float avgClubPlane, float avgHandPlane, float avgClubSpeed, float avgHandSpeed, float avgHipRotationBefore, float avgHipRotationAfter) {
        this.avgScore = avgScore;
        this.avgTempo = avgTempo;
        this.avgBackswing = avgBackswing;
        this.avgClubPlane = avgClubPlane;
        this.avgHandPlane = avgHandPlane;
        this.avgClubSpeed = avgClubSpeed;
        this.avgHandSpeed = avgHandSpeed;
        this.avgHipRotationBefore = avgHipRotationBefore;
        this.avgHipRotationAfter = avgHipRotationAfter;
    }

    public float getAvgScore() {
        return avgScore;
    }

    public float getAvgTempo() {
        return avgTempo;
    }

    public float getAvgBackswing() {
        return avgBackswing;
    }

    public float getAvgClubPlane() {
        return avgClubPlane;
    }

    public float getAvgHandPlane() {
        return avgHandPlane;
    }

    public float getAvgClubSpeed() {
        return avgClubSpeed;
    }

    public float getAvgHandSpeed() {
        return avgHandSpeed;
    }

    public float getAvgHipRotationBefore() {
        return avgHipRotationBefore;
    }

    public float getAvgHipRotationAfter() {
        return avgHipRotationAfter;
    }
}
