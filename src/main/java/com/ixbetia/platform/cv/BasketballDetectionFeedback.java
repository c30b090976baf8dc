package com.ixbetia.platform.cv;

/**
 * Immutable snapshot given to BasketballHighlightDetectorDelegate.onDetectionFeedbackUpdated.
 * Every field is final and set only here, with no checks, so lightCondition stays null if null is
 * passed.
 */
public final class BasketballDetectionFeedback {

    /**
     * Whether the basketball board is detected
     */
    final boolean boardDetected;

    /**
     * Whether the basketball hoop is detected
     */
    final boolean hoopDetected;

    /**
     * Current light condition
     */
    final DetectionLightCondition lightCondition;

    /**
     * Constructor
     * @param boardDetected Whether the basketball board is detected
     * @param hoopDetected Whether the basketball hoop is detected
     * @param lightCondition Current light condition
     */
    public BasketballDetectionFeedback(
            boolean boardDetected,
            boolean hoopDetected,
            DetectionLightCondition lightCondition) {
        this.boardDetected = boardDetected;
        this.hoopDetected = hoopDetected;
        this.lightCondition = lightCondition;
    }

    /**
     * Whether the basketball board is detected
     */
    public boolean getBoardDetected() {
        return boardDetected;
    }

    /**
     * Whether the basketball hoop is detected
     */
    public boolean getHoopDetected() {
        return hoopDetected;
    }

    /**
     * Current light condition
     */
    public DetectionLightCondition getLightCondition() {
        return lightCondition;
    }
}
