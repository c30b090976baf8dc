/*
 * Bundles the inputs of a golf swing computation: bat length, hand side, player height, swing
 * mode, grip posture and angle, a gravity vector and three gyro offset vectors. Values are fixed
 * at construction and read through getters.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class GolfSwingAlgoContext {
    final float batLength;
    final HandSide handSide;
    final float playerHeight;
    /**
     * Can only be SWING or null, since GolfSwingMode declares a single constant.
     */
    final GolfSwingMode swingMode;
    final float batGripPosture;
    final float batGripAngle;
    final Vector3 gravity;
    final Vector3 lGyroOffset;
    final Vector3 hGyroOffset;
    final Vector3 gyroOffset;

    /**
     * The four floats and the four Vector3 parameters are each same-typed and positional, so their
     * order matters. The enum and Vector3 references are stored without null checks.
     */
    public GolfSwingAlgoContext(float batLength, HandSide handSide, float playerHeight, GolfSwingMode swingMode, float batGripPosture, float batGripAngle, Vector3 gravity, Vector3 lGyroOffset, Vector3 hGyroOffset, Vector3 gyroOffset) {
        this.batLength = batLength;
        this.handSide = handSide;
        this.playerHeight = playerHeight;
        this.swingMode = swingMode;
        this.batGripPosture = batGripPosture;
        this.batGripAngle = batGripAngle;
        this.gravity = gravity;
        this.lGyroOffset = lGyroOffset;
        this.hGyroOffset = hGyroOffset;
        this.gyroOffset = gyroOffset;
    }

    public float getBatLength() {
        return batLength;
    }

    public HandSide getHandSide() {
        return handSide;
    }

    public float getPlayerHeight() {
        return playerHeight;
    }

    public GolfSwingMode getSwingMode() {
        return swingMode;
    }

    public float getBatGripPosture() {
        return batGripPosture;
    }

    public float getBatGripAngle() {
        return batGripAngle;
    }

    public Vector3 getGravity() {
        return gravity;
    }

    public Vector3 getLGyroOffset() {
        return lGyroOffset;
    }

    public Vector3 getHGyroOffset() {
        return hGyroOffset;
    }

    public Vector3 getGyroOffset() {
        return gyroOffset;
    }
}
