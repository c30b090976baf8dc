/*
 * Checked exception with no message and no cause; only its type signals the error.
 */
package com.ixbetia.z3a.common.exception;

/**
 * The server answered with an error.
 */
public class ServerErrorException extends Exception {
    public ServerErrorException() {
        super();
    }
}
