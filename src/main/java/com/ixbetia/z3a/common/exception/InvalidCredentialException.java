/*
 * A checked exception, so callers must catch or declare it.
 */
package com.ixbetia.z3a.common.exception;

/**
 * The server refused the sign-in; the message is the server's.
 */
public class InvalidCredentialException extends Exception {
    public InvalidCredentialException(String message) {
        super(message);
    }
}
