/*
 * Groups eight Vector3 values: plus factors, multiply factors and offsets for the hAcc and lAcc
 * readings, and offsets for hGyro and lGyro. All eight are fixed at construction and returned as
 * the same references.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class SensorFactorContext {
    final Vector3 hAccPlusFactors;
    final Vector3 hAccMultiplyFactors;
    final Vector3 lAccPlusFactors;
    final Vector3 lAccMultiplyFactors;
    final Vector3 hAccOffsets;
    final Vector3 lAccOffsets;
    final Vector3 hGyroOffsets;
    final Vector3 lGyroOffsets;

    /**
     * All eight parameters share the type Vector3, so a swapped argument still compiles. The order
     * is: hAcc then lAcc plus and multiply factors, then acc offsets h and l, then gyro offsets h
     * and l.
     */
    public SensorFactorContext(Vector3 hAccPlusFactors, Vector3 hAccMultiplyFactors, Vector3 lAccPlusFactors, Vector3 lAccMultiplyFactors, Vector3 hAccOffsets, Vector3 lAccOffsets, Vector3 hGyroOffsets, Vector3 lGyroOffsets) {
        this.hAccPlusFactors = hAccPlusFactors;
        this.hAccMultiplyFactors = hAccMultiplyFactors;
        this.lAccPlusFactors = lAccPlusFactors;
        this.lAccMultiplyFactors = lAccMultiplyFactors;
        this.hAccOffsets = hAccOffsets;
        this.lAccOffsets = lAccOffsets;
        this.hGyroOffsets = hGyroOffsets;
        this.lGyroOffsets = lGyroOffsets;
    }

    public Vector3 getHAccPlusFactors() {
        return hAccPlusFactors;
    }

    public Vector3 getHAccMultiplyFactors() {
        return hAccMultiplyFactors;
    }

    public Vector3 getLAccPlusFactors() {
        return lAccPlusFactors;
    }

    public Vector3 getLAccMultiplyFactors() {
        return lAccMultiplyFactors;
    }

    public Vector3 getHAccOffsets() {
        return hAccOffsets;
    }

    public Vector3 getLAccOffsets() {
        return lAccOffsets;
    }

    public Vector3 getHGyroOffsets() {
        return hGyroOffsets;
    }

    public Vector3 getLGyroOffsets() {
        return lGyroOffsets;
    }
}
