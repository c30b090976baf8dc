package com.ixbetia.platform.cv;

/** Delegate interface class for the Basketball Highlight Detector */
public abstract class BasketballHighlightDetectorDelegate {

    /**
     * Event handler for detection feedback.
     * @feedback The feedback of current detection session.
     */
    public abstract void onDetectionFeedbackUpdated(BasketballDetectionFeedback feedback);

    /**
     * Event handler for board hoop area updated.
     * @boardArea The board area of current session.
     * @hoopArea The hoop area of current session.
     */
    public abstract void onBoardHoopAreaUpdated(Rect boardArea, Rect hoopArea);

    /**
     * Event handler for shooting detected.
     */
    public abstract void onShootingDetected();

    /**
     * Event handler for scoring detected.
     */
    public abstract void onScoringDetected(BasketballScoringInfo scoringInfo);
}
