package com.ixbetia.platform.cv;

/**
 * Indices count frames within one session; they are not timestamps. Both are stored as given.
 */
public final class HighlightSegment {

    /**
     * The index of the beginning frame in the session
     */
    final int beginFrameIndex;

    /**
     * The index of the end frame in the session
     */
    final int endFrameIndex;

    /**
     * Constructor
     * @param beginFrameIndex The index of the beginning frame in the session
     * @param endFrameIndex The index of the end frame in the session
     */
    public HighlightSegment(int beginFrameIndex, int endFrameIndex) {
        this.beginFrameIndex = beginFrameIndex;
        this.endFrameIndex = endFrameIndex;
    }

    /**
     * The index of the beginning frame in the session
     */
    public int getBeginFrameIndex() {
        return beginFrameIndex;
    }

    /**
     * The index of the end frame in the session
     */
    public int getEndFrameIndex() {
        return endFrameIndex;
    }
}
