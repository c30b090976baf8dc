/*
 * Holds the inputs for one baseball swing computation: bat length, hand side and player height,
 * all fixed at construction. The lengths are floats with no unit or range enforced here.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class BaseballSwingAlgoContext {
    final float batLength;
    final HandSide handSide;
    final float playerHeight;

    /**
     * Arguments are stored unchecked, so a null handSide or a negative length passes through as
     * given.
     */
    public BaseballSwingAlgoContext(float batLength, HandSide handSide, float playerHeight) {
        this.batLength = batLength;
        this.handSide = handSide;
        this.playerHeight = playerHeight;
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
}
