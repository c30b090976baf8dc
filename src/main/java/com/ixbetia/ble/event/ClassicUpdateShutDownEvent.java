/*
 * Tells whether the classic sensor shut down after a successful or a failed firmware update.
 */
package com.ixbetia.ble.event;

/**
 * Posted when the classic sensor shuts down at the end of a firmware update.
 */
public class ClassicUpdateShutDownEvent {

    public enum ShutDownType {
        SUCCESS, FAILED
    }

    public ShutDownType type;

    public ClassicUpdateShutDownEvent(ShutDownType type) {
        this.type = type;
    }
}
