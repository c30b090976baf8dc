package com.ixbetia.platform.cv;

/**
 * Passed as cameraPosition in ImpactDetectionSessionContext, once per session.
 */
public enum CameraPosition {
    BACK, // Rear camera
    FRONT; // Front camera
}
