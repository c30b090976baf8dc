/*
 * Checked exception wrapping the failure as its cause; its message is the cause's toString.
 */
package com.ixbetia.z3a.common.exception;

/**
 * The server could not be reached.
 */
public class NetworkConnectionException extends Exception {
    public NetworkConnectionException(Throwable cause) {
        super(cause);
    }
}
