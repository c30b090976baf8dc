package com.ixbetia.platform.cv;

/**
 * The impact detection feedback.
 * This feedback will be updated through the delegate during the session.
 */
public final class ImpactDetectionFeedback {

    /**
     * True if the player is detected
     */
    final boolean playerDetected;

    /**
     * Current light condition of detection
     */
    final DetectionLightCondition lightCondition;

    /**
     * Constructor
     * @param playerDetected True if the player is detected
     * @param lightCondition Current light condition of detection
     */
    public ImpactDetectionFeedback(
            boolean playerDetected,
            DetectionLightCondition lightCondition) {
        // Reported repeatedly during a session through onDetectionFeedbackUpdated. Each instance
        // is one snapshot that pairs player detection with the light condition.
        this.playerDetected = playerDetected;
        this.lightCondition = lightCondition;
    }

    /**
     * True if the player is detected
     */
    public boolean getPlayerDetected() {
        return playerDetected;
    }

    /**
     * Current light condition of detection
     */
    public DetectionLightCondition getLightCondition() {
        return lightCondition;
    }
}
