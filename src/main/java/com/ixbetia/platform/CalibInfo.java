/*
 * Holds a calibration outcome as one gravity value and two offset lists, hgyroOffset and
 * lgyroOffset.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class CalibInfo {
    final double gravity;
    /**
     * The final modifier fixes only the reference, and the getter hands out this same ArrayList,
     * so a caller that edits the list changes it for every holder of this object.
     */
    final java.util.ArrayList<Double> hgyroOffset;
    final java.util.ArrayList<Double> lgyroOffset;

    public CalibInfo(double gravity, java.util.ArrayList<Double> hgyroOffset, java.util.ArrayList<Double> lgyroOffset) {
        this.gravity = gravity;
        this.hgyroOffset = hgyroOffset;
        this.lgyroOffset = lgyroOffset;
    }

    public double getGravity() {
        return gravity;
    }

    public java.util.ArrayList<Double> getHgyroOffset() {
        return hgyroOffset;
    }

    public java.util.ArrayList<Double> getLgyroOffset() {
        return lgyroOffset;
    }
}
