/*
 * Carries nine float growth values, fixed at construction and read through matching getters. The
 * fields line up one for one with those of GolfSwing (score, tempo, backswing, club and hand
 * plane, club and hand speed, hip rotation before and after), each with a growth prefix.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class GolfReportGrowth {
    /**
     * No range is checked, so any float, including NaN or infinity, is kept as passed.
     */
    final float growthScore;
    final float growthTempo;
    final float growthBackswing;
    final float growthClubPlane;
    final float growthHandPlane;
    final float growthClubSpeed;
    final float growthHandSpeed;
    final float growthHipRotationBefore;
    final float growthHipRotationAfter;

    /**
     * All arguments are floats taken by position, so the compiler cannot catch two swapped values.
     * Keep the order score, tempo, backswing, club plane, hand plane, club speed, hand speed, hip
     * rotation before, hip rotation after.
     */
    public GolfReportGrowth(float growthScore, float growthTempo, float growthBackswing, float growthClubPlane, float growthHandPlane, float growthClubSpeed, float growthHandSpeed, float growthHipRotationBefore, float growthHipRotationAfter) {
        this.growthScore = growthScore;
        this.growthTempo = growthTempo;
        this.growthBackswing = growthBackswing;
        this.growthClubPlane = growthClubPlane;
        this.growthHandPlane = growthHandPlane;
        this.growthClubSpeed = growthClubSpeed;
        this.growthHandSpeed = growthHandSpeed;
        this.growthHipRotationBefore = growthHipRotationBefore;
        this.growthHipRotationAfter = growthHipRotationAfter;
    }

    public float getGrowthScore() {
        return growthScore;
    }

    public float getGrowthTempo() {
        return growthTempo;
    }

    public float getGrowthBackswing() {
        return growthBackswing;
    }

    public float getGrowthClubPlane() {
        return growthClubPlane;
    }

    public float getGrowthHandPlane() {
        return growthHandPlane;
    }

    public float getGrowthClubSpeed() {
        return growthClubSpeed;
    }

    public float getGrowthHandSpeed() {
        return growthHandSpeed;
    }

    public float getGrowthHipRotationBefore() {
        return growthHipRotationBefore;
    }

    public float getGrowthHipRotationAfter() {
        return growthHipRotationAfter;
    }
}
