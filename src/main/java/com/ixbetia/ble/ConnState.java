/*
 * The four states of a sensor link; no transitions between them are enforced here.
 */
package com.ixbetia.ble;

/**
 * State of the link to a sensor, posted in ConnectionInfo events.
 */
public enum ConnState {
    CONNECTING, CONNECTED, DISCONNECTED, ERROR
}
