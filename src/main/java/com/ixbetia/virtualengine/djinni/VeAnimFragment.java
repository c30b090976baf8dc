/*
 * Describes one animation span with six ints, fixed at construction: a start and end index, a
 * start and end frame, and a start and end color.
 */
package com.ixbetia.virtualengine.djinni;

/**
 * Record of the 3D swing player's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/virtualengine/.
 */
public final class VeAnimFragment {
    final int startIdx;
    final int endIdx;
    final int startFrame;
    final int endFrame;
    final int startColor;
    final int endColor;

    /**
     * All six parameters are ints taken in pairs by position, so swapping index and frame
     * compiles. No check makes a start lie at or below its end.
     */
    public VeAnimFragment(int startIdx, int endIdx, int startFrame, int endFrame, int startColor, int endColor) {
        this.startIdx = startIdx;
        this.endIdx = endIdx;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public int getStartIdx() {
        return startIdx;
    }

    public int getEndIdx() {
        return endIdx;
    }

    public int getStartFrame() {
        return startFrame;
    }

    public int getEndFrame() {
        return endFrame;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }
}
