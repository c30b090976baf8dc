/*
 * Describes one analysed golf swing: a NoSwingReason, a timestamp, and about two dozen measures
 * covering club posture, the timing of each phase, twist rotation, club and hand speed, fit values
 * and plane values. It nests two GolfAnimInfo windows, firstHalfAnim and secondHalfAnim, for the
 * two halves of the swing animation. The class is final with final fields, so an instance is fixed
 * once its constructor runs, and every getter returns its field unchanged with no derived values.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class GolfMetaInfo {
    /**
     * noSwingReason and the measures are stored independently; no measure is zeroed or checked
     * against it here, so a reader must consult it before trusting the numbers.
     */
    final NoSwingReason noSwingReason;
    final long timeStamp;
    final float upswingClubPost;
    final float upDownFit;
    final float twistRotRate;
    final float impactClubVel;
    final float clubFaceGesture;
    final float endswingClubPost;
    /**
     * The timings from upswingTimeA through endswingTime are separate floats with no stored total,
     * and none is checked to be positive.
     */
    final float upswingTimeA;
    final float upswingTimeB;
    final float topHoldingTime;
    final float twistTime;
    final float downswing2impactTime;
    final float endswingTime;
    /**
     * Both GolfAnimInfo references are stored as given, may be null, and are neither copied nor
     * validated.
     */
    final GolfAnimInfo firstHalfAnim;
    final GolfAnimInfo secondHalfAnim;
    /**
     * swingTraceDirect, backswingRadNarrow, transTempoFast and impactFlg are ints rather than
     * booleans, and their code values are not interpreted here.
     */
    final int swingTraceDirect;
    final int backswingRadNarrow;
    final float backswingTempo;
    final int transTempoFast;
    /**
     * Hip rotation is split at the transition into before and after fields, in the same
     * before-then-after shape as the hip rotation averages in GolfAvgReport.
     */
    final float hipRotBeforeTrans;
    final float hipRotAfterTrans;
    final float impactHandVel;
    final int impactFlg;
    final float handFit;
    /**
     * clubPlane and handPlane share their names with avgClubPlane and avgHandPlane in
     * GolfAvgReport.
     */
    final float clubPlane;
    final float handPlane;

    /**
     * Twenty-seven positional arguments with long runs of floats: the compiler accepts any
     * reordering among same-typed neighbours, so callers must follow the field order exactly.
     */
    public GolfMetaInfo(NoSwingReason noSwingReason, long timeStamp, float upswingClubPost, float upDownFit, float twistRotRate, float impactClubVel, float clubFaceGesture, float endswingClubPost, float upswingTimeA, float upswingTimeB, float topHoldingTime, float twistTime, float downswing2impactTime, float endswingTime, GolfAnimInfo firstHalfAnim, GolfAnimInfo secondHalfAnim, int swingTraceDirect, int backswingRadNarrow, float backswingTempo, int transTempoFast, float hipRotBeforeTrans, float hipRotAfterTrans, float impactHandVel, int impactFlg, float handFit, float clubPlane, float handPlane) {
        this.noSwingReason = noSwingReason;
        this.timeStamp = timeStamp;
        this.upswingClubPost = upswingClubPost;
        this.upDownFit = upDownFit;
        this.twistRotRate = twistRotRate;
        this.impactClubVel = impactClubVel;
        this.clubFaceGesture = clubFaceGesture;
        this.endswingClubPost = endswingClubPost;
        this.upswingTimeA = upswingTimeA;
        this.upswingTimeB = upswingTimeB;
        this.topHoldingTime = topHoldingTime;
        this.twistTime = twistTime;
        this.downswing2impactTime = downswing2impactTime;
        this.endswingTime = endswingTime;
        this.firstHalfAnim = firstHalfAnim;
        this.secondHalfAnim = secondHalfAnim;
        this.swingTraceDirect = swingTraceDirect;
        this.backswingRadNarrow = backswingRadNarrow;
        this.backswingTempo = backswingTempo;
        this.transTempoFast = transTempoFast;
        this.hipRotBeforeTrans = hipRotBeforeTrans;
        this.hipRotAfterTrans = hipRotAfterTrans;
        this.impactHandVel = impactHandVel;
        this.impactFlg = impactFlg;
        this.handFit = handFit;
        this.clubPlane = clubPlane;
        this.handPlane = handPlane;
    }

    public NoSwingReason getNoSwingReason() {
        return noSwingReason;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public float getUpswingClubPost() {
        return upswingClubPost;
    }

    public float getUpDownFit() {
        return upDownFit;
    }

    public float getTwistRotRate() {
        return twistRotRate;
    }

    public float getImpactClubVel() {
        return impactClubVel;
    }

    public float getClubFaceGesture() {
        return clubFaceGesture;
    }

    public float getEndswingClubPost() {
        return endswingClubPost;
    }

    public float getUpswingTimeA() {
        return upswingTimeA;
    }

    public float getUpswingTimeB() {
        return upswingTimeB;
    }

    public float getTopHoldingTime() {
        return topHoldingTime;
    }

    public float getTwistTime() {
        return twistTime;
    }

    public float getDownswing2impactTime() {
        return downswing2impactTime;
    }

    public float getEndswingTime() {
        return endswingTime;
    }

    public GolfAnimInfo getFirstHalfAnim() {
        return firstHalfAnim;
    }

    public GolfAnimInfo getSecondHalfAnim() {
        return secondHalfAnim;
    }

    public int getSwingTraceDirect() {
        return swingTraceDirect;
    }

    public int getBackswingRadNarrow() {
        return backswingRadNarrow;
    }

    public float getBackswingTempo() {
        return backswingTempo;
    }

    public int getTransTempoFast() {
        return transTempoFast;
    }

    public float getHipRotBeforeTrans() {
        return hipRotBeforeTrans;
    }

    public float getHipRotAfterTrans() {
        return hipRotAfterTrans;
    }

    public float getImpactHandVel() {
        return impactHandVel;
    }

    public int getImpactFlg() {
        return impactFlg;
    }

    public float getHandFit() {
        return handFit;
    }

    public float getClubPlane() {
        return clubPlane;
    }

    public float getHandPlane() {
        return handPlane;
    }
}
