package com.ixbetia.platform.cv;

/** Delegate interface class for the ImpactDetector */
public abstract class ImpactDetectorDelegate {

    /**
     * Event handler for detection feedback.
     * @feedback The feedback of current detection session.
     */
    public abstract void onDetectionFeedbackUpdated(ImpactDetectionFeedback feedback);

    /**
     * Event handler for player area updated
     * @playerArea The player area of current frame.
     */
    public abstract void onPlayerAreaUpdated(Rect playerArea);

    /**
     * Event handler for impact detection.
     * @segment Result of detection.
     */
    public abstract void onImpactDetected(ImpactSegment segment);
}
