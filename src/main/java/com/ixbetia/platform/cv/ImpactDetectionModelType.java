package com.ixbetia.platform.cv;

public enum ImpactDetectionModelType {
    GOLF_SIDE,        // the model for side view golf detection
    GOLF_FRONT,       // the model for front view golf detection
    BASEBALL_FRONT;   // the model for front view baseball detection
}
